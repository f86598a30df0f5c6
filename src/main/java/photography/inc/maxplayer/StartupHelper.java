package photography.inc.maxplayer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Work done at every start of the app.
 */
public class StartupHelper {
    /**
     * The key under which the main screen saves the list/grid choice (0 list, 1 grid).
     */
    public static final String VIEW_MODE_KEY = "view_mode";

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Restores the saved list/grid choice into BaseActivity.viewMode.
     */
    public static void onAppStart(Context context) {
        BaseActivity.viewMode = preferences(context).getInt(VIEW_MODE_KEY, 0);
    }
}
