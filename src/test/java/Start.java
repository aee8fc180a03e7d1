/*
 * Robolectric test that boots whichever activity the manifest marks as launcher, so the app can
 * run without a device. It throws a NullPointerException if the package has no launch intent.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android's launcher would: resolves the manifest's launcher intent and launches
 * that activity, with the Android log on the console. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        // Sends android.util.Log output to standard out.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate and resume, and then makes it
        // visible.
        Robolectric.buildActivity(activity, launch).setup();
    }
}
