/*
 * Robolectric tests that drive the main screen end to end. They seed videos with
 * TestSupport.videos or favorites with addFavorites, open MainActivity_hdmax, and check the rows
 * of the shown section, the drawer highlight, drag reordering, the list/grid setting and the
 * search field. setUp resets the static viewMode before each test because it outlives any one
 * activity. The helpers read row texts, drawer rows, background colours and cursor columns.
 */
package photography.inc.maxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static photography.inc.maxplayer.TestSupport.idle;
import static photography.inc.maxplayer.TestSupport.openMain;
import static photography.inc.maxplayer.TestSupport.section;
import static photography.inc.maxplayer.TestSupport.videos;
import static photography.inc.maxplayer.TestSupport.waitUntil;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import photography.inc.maxplayer.db.PlaylistDatabase;
import photography.inc.maxplayer.dragsortlist.DragSortListView;
import photography.inc.maxplayer.model.Track;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // viewMode is static, so a grid choice left by one test would otherwise change the column
        // count in the next.
        BaseActivity.viewMode = 0;
        TestSupport.grantPermissions();
    }

    static void addFavorites(String... titles) {
        // Uses the same database name and context the app uses, so the screens see these rows.
        PlaylistDatabase db = new PlaylistDatabase(RuntimeEnvironment.getApplication());
        for (String title : titles) {
            Track track = new Track();
            track.setTitle(title);
            // Only title and path are set; the other columns are stored as null.
            track.setPath("/sdcard/" + title + ".mp4");
            db.addTrack(PlaylistDatabase.FAVORITES, track);
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View drawerRow(MainActivity_hdmax main, int position) {
        idle();
        // Idles the main looper first so the RecyclerView has laid out its rows and the highlight
        // reflects the latest click.
        return ((RecyclerView) main.findViewById(R.id.drawer_list)).getChildAt(position);
    }

    static int background(View view) {
        // Casts to ColorDrawable, so a row with any other kind of background fails the test with a
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static String[] titles(ListAdapter adapter, String column) {
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            // Expects each adapter item to be a Cursor already positioned on that row, so the
            // column is read straight from it.
            Cursor cursor = (Cursor) adapter.getItem(i);
            titles[i] = cursor.getString(cursor.getColumnIndex(column));
        }
        return titles;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void videosShowTitlesDurationsAndAnAdEveryFifthRow() {
        videos(10);
        GridView list = section(openMain());
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getChildAt(i);
            assertEquals(String.format("Video %02d", i), text(row, R.id.title));
            assertEquals("Duratation: 2:05", text(row, R.id.time));
            // Row 4 shows the native ad unit and row 9 the ad placeholder; every other row hides
            // both.
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, row.findViewById(R.id.native_ad_unit).getVisibility());
            assertEquals(i == 9 ? View.VISIBLE : View.GONE, row.findViewById(R.id.fl_adplaceholder).getVisibility());
        }
        assertEquals("Sample ad", text(list.getChildAt(4), R.id.native_ad_title));
        assertEquals("Sample app", text(list.getChildAt(9), R.id.appinstall_headline));
    }

    @Test
    public void aRecycledAdRowKeepsOneAdChoicesIconAndNoRowClick() {
        videos(5);
        MainActivity_hdmax main = openMain();
        GridView list = section(main);
        View row = list.getChildAt(4);
        // Binding the same recycled view to the ad position three times must still leave exactly
        // one AdChoices icon.
        for (int i = 0; i < 3; i++) list.getAdapter().getView(4, row, list);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ad_choices_container)).getChildCount());
        // The former ad view is rebound as video row 0, and a click on it must start no activity.
        list.getAdapter().getView(0, row, list);
        row.findViewById(R.id.main_item_view).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void videoRowsShowTheVideosThumbnail() throws Exception {
        videos(1);
        DataSource video = DataSource.toDataSource("/sdcard/Movies/video0.mp4");
        // The shadow retriever returns this 64x48 frame for video 0's path whenever a thumbnail is
        // decoded from it.
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ImageView thumbnail = (ImageView) ((GridView) section(openMain())).getChildAt(0).findViewById(R.id.thumbnail);
        // Thumbnails are decoded on a background thread and set later on the main thread, so the
        // test polls until the bitmap is there.
        waitUntil(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null);
        // The height matches the 48-pixel frame handed to the shadow.
        assertEquals(48, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void favoritesShowsTheSavedFavoritesAndHighlightsItsRow() {
        addFavorites("First", "Second");
        MainActivity_hdmax main = openMain();
        int gray = main.getResources().getColor(R.color.selected_gray);
        // At start the Videos row (0) carries the selected gray.
        assertEquals(gray, background(drawerRow(main, 0)));

        drawerRow(main, 1).performClick();
        GridView list = section(main);
        // Two favorites give two children, in the order addFavorites inserted them.
        assertEquals(2, list.getChildCount());
        assertEquals("First", text(list.getChildAt(0), R.id.title));
        assertEquals("Second", text(list.getChildAt(1), R.id.title));
        assertEquals(gray, background(drawerRow(main, 1)));
        assertEquals(Color.TRANSPARENT, background(drawerRow(main, 0)));
    }

    @Test
    public void aPressedDrawerRowIsHighlightedUntilReleased() {
        MainActivity_hdmax main = openMain();
        int gray = main.getResources().getColor(R.color.selected_gray);
        long now = SystemClock.uptimeMillis();
        // A DOWN with no following UP is a press, not a click, so only the pressed look should
        // change.
        drawerRow(main, 2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(gray, background(drawerRow(main, 2)));
        drawerRow(main, 2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertEquals(Color.TRANSPARENT, background(drawerRow(main, 2)));
        // Cancel removes the pressed look, while the selected row 0 keeps its gray.
        assertEquals(gray, background(drawerRow(main, 0)));
    }

    @Test
    public void arrangingMovesARowAndFavoritesKeepsTheNewOrder() {
        addFavorites("a", "b", "c");
        MainActivity_hdmax main = openMain();
        drawerRow(main, 2).performClick();
        DragSortListView list = section(main);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, list.getChildAt(0).getTop() + 5, 0));
        // Advancing the clock past the long-press timeout fires the long click, which picks up row
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // Lifting over row 2 drops the row there, so a, b, c becomes b, c, a.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 10, list.getChildAt(2).getTop() + 5, 0));
        idle();
        assertEquals("b", text(list.getChildAt(0), R.id.title));
        assertEquals("a", text(list.getChildAt(2), R.id.title));

        // A new activity reads Favorites back from the database, which shows that the drop
        // listener saved the order.
        main = openMain();
        drawerRow(main, 1).performClick();
        GridView favorites = section(main);
        // Titles come from the adapter's cursor items in position order, not from laid-out views.
        assertEquals("b c a", String.join(" ", titles(favorites.getAdapter(), "track_name")));
    }

    @Test
    public void gridModeUsesGridRowsAndIsRestoredAtStart() {
        videos(3);
        MainActivity_hdmax main = openMain();
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(1);
        // Idling delivers the spinner selection, which stores viewMode 1 and rebuilds the section.
        idle();
        GridView grid = section(main);
        assertEquals(2, grid.getNumColumns());
        // Grid rows use a layout without main_item_view.
        assertNull(grid.getChildAt(0).findViewById(R.id.main_item_view));
        assertEquals("Video 00", text(grid.getChildAt(0), R.id.title));

        // The static field is reset so that onAppStart has to read 1 back from the preferences the
        // spinner saved.
        BaseActivity.viewMode = 0;
        StartupHelper.onAppStart(RuntimeEnvironment.getApplication());
        assertEquals(1, BaseActivity.viewMode);
        grid = section(openMain());
        assertEquals(2, grid.getNumColumns());
        assertNotNull(grid.getChildAt(0).findViewById(R.id.menuButton));
        assertNull(grid.getChildAt(0).findViewById(R.id.main_item_view));
    }

    @Test
    public void searchListsTheMatchingVideosAndPlaysTheChosenOne() throws Exception {
        videos(12);
        MainActivity_hdmax main = openMain();
        final AutoCompleteTextView search = (AutoCompleteTextView) main.findViewById(R.id.search);
        // The filter runs TITLE LIKE '%1%', which matches Video 01, Video 10 and Video 11 of the
        // twelve titles, sorted by title.
        search.setText("1");
        // The filter runs off the main thread, so the test waits for the adapter count instead of
        // reading it at once.
        waitUntil(() -> search.getAdapter().getCount() == 3);
        assertEquals("Video 01 Video 10 Video 11", String.join(" ", titles(search.getAdapter(), "title")));

        search.showDropDown();
        idle();
        // Selection 1 is the second match, Video 10.
        search.setListSelection(1);
        search.performCompletion();
        Track track = shadowOf(main).getNextStartedActivity().getParcelableExtra("EXTRA_TRACK");
        assertEquals("/sdcard/Movies/video10.mp4", track.getPath());
        // setStringConversionColumn(1) puts the TITLE column into the field when the completion is
        // chosen.
        assertEquals("Video 10", search.getText().toString());
    }
}
