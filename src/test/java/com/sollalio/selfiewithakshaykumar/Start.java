// Starts the app: launches the launcher activity in Robolectric and prints its view tree.
package com.sollalio.selfiewithakshaykumar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Not a surefire test (its name does not end in Test). Run: see README.md. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Lets the class run as a plain Java program through JUnitCore: each failure's stack trace
     * goes to stderr, and the exit code is 0 only if start() passed.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The launcher activity is found from the manifest through the package manager rather than
        // named here.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // Loaded by reflection from the launch intent's class name, which makes the cast
        // unchecked.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("Started " + a.getClass().getName());
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View v, String indent) {
        // Views with no id (a non-positive id) print without an id; the others print their
        // resource entry name.
        String id = v.getId() > 0 ? " id=" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
        // Depth-first walk, two more spaces of indent per level, with sizes as laid out by
        // setup().
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
