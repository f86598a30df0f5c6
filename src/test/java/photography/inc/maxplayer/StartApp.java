/*
 * Launches the start screen through the launcher intent, against an AdService on a free local
 * port. It then prints the button label, each featured app's name, the native ad title and the
 * number of more apps. It asserts nothing and is run to read the output.
 */
package photography.inc.maxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adservice.AdService;

/**
 * The start (README): launches TapToStartActivity in Robolectric as the launcher does, against the
 * ad-service replacement, and prints what the start screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose any free port. Its URL is put in AppConfig before the
        // activity is built.
        AdService service = new AdService(0);
        AppConfig.adServiceUrl = service.url();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class, launch).setup().get();
        // Polls at most 100 times at 50 ms each, about 5 s. Each pass runs the main looper so that
        // posted results reach the screen. The loop stops once more apps arrive, and printing goes
        // ahead even if they never do.
        for (int i = 0; i < 100 && TapToStartActivity.AppInfo.getMoreApps().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The button's label is the text of its first child.
        System.out.println("Button: " + ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.btnTapToStart)).getChildAt(0)).getText());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.ad_recycle_view);
        // The grid may be absent, so the loop checks for null before counting children.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            System.out.println("Featured app: " + ((TextView) grid.getChildAt(i).findViewById(R.id.appname)).getText());
        }
        System.out.println("Native ad: " + ((TextView) activity.findViewById(R.id.native_ad_title)).getText());
        System.out.println("More apps: " + TapToStartActivity.AppInfo.getMoreApps().size());
        // Stopping the server frees its port.
        service.stop();
    }
}
