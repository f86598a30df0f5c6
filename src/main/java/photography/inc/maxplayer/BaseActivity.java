package photography.inc.maxplayer;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

// Base activity that applies shared window and orientation settings
public class BaseActivity extends FragmentActivity {

    public static volatile boolean pendingFlag;
    public static volatile boolean lockPortrait;
    public static volatile boolean keepScreenOn;
    public static volatile boolean previewFlag;
    public static volatile int currentRequestCode;
    public static volatile int viewMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup lock to Portrait orientation
        if (lockPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Setup the right UI Behaviour
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Check if the screen needs to be kept on or not
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Hide the action bar
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.hide();
        }

    }

    // Put the given fragment into the container
    protected void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }


}
