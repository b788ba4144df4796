/*
 * Stand-in for the option picker (com.bigkoo.pickerview.view.OptionsPickerView,
 * Android-PickerView 4.x): up to three linked wheels (android.widget.NumberPicker) in a bottom
 * Dialog (see PickerDialog). Wheel 2 lists options2.get(wheel 1), wheel 3 lists
 * options3.get(wheel 1).get(wheel 2); turning a wheel refills the wheels after it, starting them
 * at their first item (whether turned by hand or by setValue). Texts come from
 * IPickerViewData.getPickerViewText(), else toString(). An empty wheel shows one blank, disabled
 * row and counts as index 0. Submit reports the three indexes to OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final PickerDialog frame;
    private final Wheel wheel1;
    private final Wheel wheel2;
    private final Wheel wheel3;

    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        frame = new PickerDialog(builder.context, builder.cancelText, builder.cancelColor,
                builder.titleText, builder.submitText, builder.submitColor, 18,
                builder.dividerColor, builder.bgColor);
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheel3 = newWheel();
        wheel1.onChanged = new Runnable() {
            @Override
            public void run() {
                fillWheel2(0);
                fillWheel3(0);
            }
        };
        wheel2.onChanged = new Runnable() {
            @Override
            public void run() {
                fillWheel3(0);
            }
        };
        frame.onSubmit(new PickerDialog.SubmitAction() {
            @Override
            public void submit(View submitButton) {
                if (OptionsPickerView.this.builder.listener != null) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(
                            selected(wheel1), selected(wheel2), selected(wheel3), submitButton);
                }
            }
        });
    }

    /**
     * The wheels' lists; options2 / options3 may be null for fewer wheels. The wheels start on the
     * builder's setSelectOptions indexes.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(wheel1, options1, builder.option1);
        fillWheel2(builder.option2);
        fillWheel3(builder.option3);
    }

    public void show() {
        frame.dialog.show();
    }

    private Wheel newWheel() {
        Wheel wheel = new Wheel(builder.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.contentTextSize, builder.context.getResources().getDisplayMetrics()));
        }
        frame.content.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void fillWheel2(int select) {
        fill(wheel2, item(options2, wheel1), select);
    }

    private void fillWheel3(int select) {
        List<List<T>> forWheel1 = item(options3, wheel1);
        fill(wheel3, forWheel1 == null ? null : item(forWheel1, wheel2), select);
    }

    /** list.get(wheel's index), or null when there is no such item. */
    private static <E> E item(List<E> list, NumberPicker wheel) {
        int index = selected(wheel);
        return list != null && index < list.size() ? list.get(index) : null;
    }

    /** The wheel's index; 0 for an empty wheel. */
    private static int selected(NumberPicker wheel) {
        return wheel.isEnabled() ? wheel.getValue() : 0;
    }

    private static void fill(Wheel wheel, List<?> items, int select) {
        boolean empty = items == null || items.isEmpty();
        String[] texts = new String[empty ? 1 : items.size()];
        if (empty) {
            texts[0] = "";
        } else {
            for (int i = 0; i < texts.length; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item);
            }
        }
        wheel.filling = true;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(select, texts.length - 1)));
        wheel.setEnabled(!empty);
        wheel.filling = false;
    }

    /** A NumberPicker that reports every change of its value, by hand or by setValue. */
    private static final class Wheel extends NumberPicker {

        Runnable onChanged;
        boolean filling;

        Wheel(Context context) {
            super(context);
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    changed();
                }
            });
        }

        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (old != getValue()) {
                changed();
            }
        }

        private void changed() {
            if (!filling && onChanged != null) {
                onChanged.run();
            }
        }
    }
}
