package com.quavero.tbsbusinessplus;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavero.tbsbusinessplus.config.ServerUrl;
import com.quavero.tbsbusinessplus.module.welcome.ui.Act_Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.DecorServer;

/**
 * The start: starts the server replacement on this machine, points the app at it, launches the
 * app under Robolectric as Android would (the Application from the manifest, then the launcher
 * activity) and prints what its first screen shows.
 * Run with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        DecorServer server = DecorServer.start(Integer.getInteger("tbs.server.port", 0));
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        System.out.println("== server replacement on http://127.0.0.1:" + server.port() + "/");
        Activity activity = Robolectric.buildActivity(Act_Welcome.class).setup().get();
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        System.out.println("   shows: " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + dialog.getClass().getSimpleName());
            System.out.println("   shows: " + texts(dialog.getWindow().getDecorView()));
        }
        server.stop();
    }

    /** The texts of the shown TextViews (buttons too) under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown()) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
