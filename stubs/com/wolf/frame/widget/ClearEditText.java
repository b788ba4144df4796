/*
 * Stand-in for the app framework's com.wolf.frame.widget.ClearEditText (no registry serves it).
 * Written from the project's callers: an EditText from XML with a button that clears it.
 */
package com.wolf.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An EditText that shows a clear button at its right end while it has focus and holds text;
 * tapping the button empties it (TextWatchers see the change as usual). A right (or end) drawable
 * given in XML is used as the button; otherwise a grey round cross is drawn.
 * It overrides only callbacks of its own (text, focus, touch), so listeners the caller adds and
 * setInputType keep working as on any EditText.
 */
public class ClearEditText extends EditText {

    private Drawable clearIcon;
    /** Whether the drawables from XML are start/end ones (else left/right). */
    private boolean relative;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // XML may give start/end or left/right drawables; the end slot is set through the same
        // kind of setter, so the other drawables given in XML stay.
        Drawable[] relativeDrawables = getCompoundDrawablesRelative();
        relative = relativeDrawables[0] != null || relativeDrawables[2] != null;
        Drawable given = relative ? relativeDrawables[2] : getCompoundDrawables()[2];
        if (given == null) {
            int size = Math.round(18 * getResources().getDisplayMetrics().density);
            given = new CrossDrawable(size);
        }
        if (given.getBounds().isEmpty()) {
            given.setBounds(0, 0, given.getIntrinsicWidth(), given.getIntrinsicHeight());
        }
        clearIcon = given;
        updateClearIcon();
    }

    private Drawable[] currentDrawables() {
        return relative ? getCompoundDrawablesRelative() : getCompoundDrawables();
    }

    /** Shows the button while focused and not empty; hides it otherwise. */
    private void updateClearIcon() {
        if (clearIcon == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = currentDrawables();
        Drawable wanted = show ? clearIcon : null;
        if (drawables[2] != wanted) {
            if (relative) {
                setCompoundDrawablesRelative(drawables[0], drawables[1], wanted, drawables[3]);
            } else {
                setCompoundDrawables(drawables[0], drawables[1], wanted, drawables[3]);
            }
        }
    }

    private boolean isClearIconShown() {
        return clearIcon != null && currentDrawables()[2] == clearIcon;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            int right = getWidth() - getPaddingRight();
            int left = right - clearIcon.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The clear button: a grey disc with a white cross.
     */
    private static final class CrossDrawable extends Drawable {

        private final int size;
        private final Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint cross = new Paint(Paint.ANTI_ALIAS_FLAG);

        CrossDrawable(int size) {
            this.size = size;
            disc.setColor(Color.parseColor("#BBBBBB"));
            cross.setColor(Color.WHITE);
            cross.setStrokeWidth(Math.max(2f, size / 9f));
            cross.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(cx, cy, radius, disc);
            float arm = radius * 0.45f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, cross);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, cross);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            disc.setAlpha(alpha);
            cross.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            disc.setColorFilter(colorFilter);
            cross.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
