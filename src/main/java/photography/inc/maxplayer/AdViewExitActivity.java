/*
 * Exit screen built around AppInfo.getMoreApps: a ListView shows only the app names, and a tap
 * passes the matching app's name and package name to TapToStartActivity.openStore. Exit sends the
 * "ACTION_CLOSE" broadcast and then finishes this activity. Cancel only finishes this activity.
 */
package photography.inc.maxplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import photography.inc.maxplayer.TapToStartActivity.AppInfo;

/**
 * Exit screen: lists the more apps (a tap opens its store page); Exit closes the app through the
 * start screen's "ACTION_CLOSE" broadcast, Cancel goes back.
 */
public class AdViewExitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // apps is final so that the click listener can read it. names is filled in the same order
        // as apps, so a list position is also an index into apps.
        final ArrayList<AppInfo> apps = AppInfo.getMoreApps();
        ArrayList<String> names = new ArrayList<String>();
        for (AppInfo app : apps) {
            names.add(app.getName());
        }
        ListView list = (ListView) findViewById(R.id.more_apps);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the adapter built on names, so apps.get(position) is the app
                // whose name was tapped.
                TapToStartActivity.openStore(AdViewExitActivity.this, apps.get(position).getName(),
                        apps.get(position).getPackageName());
            }
        });

        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent before finish, so any receiver registered for
                // "ACTION_CLOSE" can close its own screen; finish then removes this one.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
