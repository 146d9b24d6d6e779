/*
 * Takes the launcher activity named by the package manager's launch intent and builds it through
 * its full setup. It then walks the window's view tree depth-first, so texts print in child-index
 * order.
 */
package com.drasavel.anandnogarbo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the device's launcher would, under Robolectric, and prints what its first
 * screen shows. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity the manifest marks as MAIN and LAUNCHER;
        // it returns null if there is none, and getComponent would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by the manifest's name, and asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create through resume and visible, so the views are attached before they are
        // read.
        print(Robolectric.buildActivity(activity, launch).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden texts are
        // skipped; buttons are TextViews and print as well.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // A parent prints before its children, which are visited in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
