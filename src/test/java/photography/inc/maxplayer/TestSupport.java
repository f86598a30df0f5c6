package photography.inc.maxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared steps of the tests: the device's videos, waiting for background work, and the main screen
 * as Tap to start opens it.
 */
public class TestSupport {

    /**
     * The MediaStore's videos, in an in-memory table that answers the app's queries as they are.
     */
    public static class Videos extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, duration INTEGER,"
                    + " date_added INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "" + db.insert("video", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Registers the videos "Video 00" to "Video nn" (125 s each, in folders "a" and "b" by turns).
     */
    public static Videos videos(int count) {
        Videos videos = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, String.format("Video %02d", i));
            values.put(MediaStore.Video.Media.DATA, "/sdcard/Movies/video" + i + ".mp4");
            values.put(MediaStore.Video.Media.DURATION, 125000);
            values.put(MediaStore.Video.Media.DATE_ADDED, 1500000000L + i);
            values.put(MediaStore.Video.Media.BUCKET_ID, i % 2 == 0 ? "a" : "b");
            values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, i % 2 == 0 ? "A" : "B");
            videos.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        return videos;
    }

    /**
     * Runs the main looper until the condition holds, while background work goes on.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!condition.call()) throw new AssertionError("timed out");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    /**
     * The start screen as the launcher starts it.
     */
    public static TapToStartActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(TapToStartActivity.class, launch).setup().get();
    }

    /**
     * The main screen as Tap to start opens it (ads off, no ad service).
     */
    public static MainActivity_hdmax openMain() {
        AppConfig.adsEnabled = false;
        AppConfig.adServiceUrl = "http://127.0.0.1:1/";
        TapToStartActivity start = start();
        start.findViewById(R.id.btnTapToStart).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        MainActivity_hdmax main = Robolectric.buildActivity(MainActivity_hdmax.class, intent).setup().get();
        idle();
        return main;
    }

    /**
     * The view that fills the main screen's container: the current section.
     */
    public static <T extends View> T section(MainActivity_hdmax main) {
        idle();
        return (T) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
    }
}
