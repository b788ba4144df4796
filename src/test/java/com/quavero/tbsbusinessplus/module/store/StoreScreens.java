package com.quavero.tbsbusinessplus.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_User;
import com.quavero.tbsbusinessplus.module.store.ui.Act_User_Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Steps of the store tests: the store opened from Frag_User, editors opened from its rows. */
abstract class StoreScreens extends AppTest {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    Act_Main main;
    /** The intents that opened the store (from Frag_User) and the last editor (from the store). */
    Intent storeIntent;
    Intent editorIntent;

    /** Opens the store from Frag_User's first row (我的店铺) and waits for it to load. */
    Act_User_Store openStore() {
        signedIn();
        main = Robolectric.buildActivity(Act_Main.class).setup().get();
        main.findViewById(R.id.rb_user).performClick();
        await("user rows", () -> userRows().findViewHolderForAdapterPosition(0) != null);
        userRows().findViewHolderForAdapterPosition(0).itemView.performClick();
        storeIntent = awaitStarted(main, Act_User_Store.class);
        return loadStore(storeIntent);
    }

    /** The store as Frag_User opens it (an empty bundle of extras), started directly. */
    Act_User_Store store() {
        signedIn();
        return loadStore(new Intent(app(), Act_User_Store.class).putExtras(new Bundle()));
    }

    RecyclerView userRows() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Frag_User) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no Frag_User");
    }

    Act_User_Store loadStore(Intent intent) {
        Act_User_Store store = Robolectric.buildActivity(Act_User_Store.class, intent).setup().get();
        await("store", () -> !text(store, R.id.tv_company_honor).isEmpty());
        return store;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view of the screen (after the main looper has run, as ButterKnife lets one tap through a frame). */
    static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Taps a row of the store and opens the editor it starts, with the extras it was given. */
    <T extends Activity> T editor(Act_User_Store store, int row, Class<T> screen) {
        tap(store, row);
        editorIntent = awaitStarted(store, screen);
        return Robolectric.buildActivity(screen, parcelled(editorIntent)).setup().get();
    }

    /** The editor's 7777 result, handed to the store as Android would. */
    Intent answer(Act_User_Store store, Activity editor) {
        await("result of " + editor.getClass().getSimpleName(), editor::isFinishing);
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(7777, shadow.getResultCode());
        shadowOf(store).receiveResult(editorIntent, 7777, parcelled(shadow.getResultIntent()));
        return shadow.getResultIntent();
    }

    /** The intent as another screen gets it: written to a Parcel and read back (extras copied). */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Views of this class in the latest dialog, in layout order. */
    static <V extends View> List<V> inDialog(Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, found);
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the button of the latest dialog that shows this text. */
    static void tapInDialog(String label) {
        for (Button button : inDialog(Button.class)) {
            if (label.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Answers the gallery the editor opened with a new PNG file. */
    static void pick(Activity editor) {
        pick(editor, png("pick.png"));
    }

    /** Answers the gallery the editor opened with this file. */
    static void pick(Activity editor, File file) {
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static File png(String name) {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Asserts the server serves the test PNG at this URL. */
    static void assertServed(String url) {
        assertTrue(url, url.contains("/files/upload-"));
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(Base64.encodeToString(PNG, 0), Base64.encodeToString(in.readAllBytes(), 0));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the grid cell at this position (the add cell or an image's delete mark). */
    static void tapCell(Activity editor, int position, int view) {
        RecyclerView grid = editor.findViewById(R.id.recyclerview);
        await("cell " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        (view == 0 ? cell : cell.findViewById(view)).performClick();
    }
}
