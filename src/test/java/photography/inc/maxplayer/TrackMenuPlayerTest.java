/*
 * Tests the per-row menu and the player, starting from the main screen as Tap to start opens it.
 * Videos or favorites are stored before openMain is called. openMenu taps a row's menu button in
 * the current section and builds MenuActivitymain_hdmax from the recorded intent. drawerRow
 * switches sections, and PlaylistDatabase is read directly to confirm what a tap stored.
 */
package photography.inc.maxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photography.inc.maxplayer.MainScreenTest.addFavorites;
import static photography.inc.maxplayer.MainScreenTest.drawerRow;
import static photography.inc.maxplayer.MainScreenTest.text;
import static photography.inc.maxplayer.TestSupport.idle;
import static photography.inc.maxplayer.TestSupport.openMain;
import static photography.inc.maxplayer.TestSupport.section;
import static photography.inc.maxplayer.TestSupport.videos;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photography.inc.maxplayer.db.PlaylistDatabase;
import photography.inc.maxplayer.model.Track;

@RunWith(RobolectricTestRunner.class)
public class TrackMenuPlayerTest {

    @Before
    public void setUp() {
        // viewMode is static, so it is reset before each test. openMenu expects the section to be
        // a GridView.
        BaseActivity.viewMode = 0;
        TestSupport.grantPermissions();
    }

    /**
     * row is counted among the section's child views.
     */
    private static MenuActivitymain_hdmax openMenu(MainActivity_hdmax main, int row) {
        GridView list = section(main);
        list.getChildAt(row).findViewById(R.id.menuButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuActivitymain_hdmax.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivitymain_hdmax.class, intent).setup().get();
    }

    @Test
    public void aVideoRowsMenuAddsTheTrackToFavorites() {
        videos(3);
        MainActivity_hdmax main = openMain();
        // Row 1 is expected to be Video 01 at video1.mp4, so rows here follow the order in which
        // videos were inserted.
        MenuActivitymain_hdmax menu = openMenu(main, 1);
        Track track = menu.getIntent().getParcelableExtra("EXTRA_TRACK");
        assertEquals("/sdcard/Movies/video1.mp4", track.getPath());
        // The default is true, so false shows that the extra was sent as false for a video not in
        // favorites.
        assertFalse(menu.getIntent().getBooleanExtra("EXTRA_IS_FAVORITE", true));
        assertEquals("Video 01", text(menu.getWindow().getDecorView(), R.id.title));
        assertEquals("Add to favorites", text(menu.getWindow().getDecorView(), R.id.btnFavorite));

        menu.findViewById(R.id.btnFavorite).performClick();
        assertTrue(menu.isFinishing());
        // Drawer row 1 opens Favorites, which must now hold the one track added.
        drawerRow(main, 1).performClick();
        GridView favorites = section(main);
        assertEquals(1, favorites.getChildCount());
        assertEquals("Video 01", text(favorites.getChildAt(0), R.id.title));
        // The provider's 125000 ms duration shows as 2:05.
        assertEquals("2:05", text(favorites.getChildAt(0), R.id.time));
    }

    @Test
    public void aFavoriteRowsMenuRemovesTheTrackFromFavorites() {
        addFavorites("First", "Second");
        MainActivity_hdmax main = openMain();
        drawerRow(main, 1).performClick();
        MenuActivitymain_hdmax menu = openMenu(main, 0);
        assertEquals("Favorites", menu.getIntent().getStringExtra("EXTRA_PLAYLIST_NAME"));
        assertEquals("Remove from favorites", text(menu.getWindow().getDecorView(), R.id.btnFavorite));

        menu.findViewById(R.id.btnFavorite).performClick();
        assertTrue(menu.isFinishing());
        // A new PlaylistDatabase reads the stored rows, so the removal must have been written and
        // not only hidden from the screen.
        Cursor left = new PlaylistDatabase(RuntimeEnvironment.getApplication()).getTracks(PlaylistDatabase.FAVORITES);
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals("Second", left.getString(left.getColumnIndex("track_name")));
    }

    @Test
    public void playOpensThePlayerOnTheTrackAndATapPlaysAnother() {
        videos(6);
        // Row 2 is Video 02 at video2.mp4.
        MenuActivitymain_hdmax menu = openMenu(openMain(), 2);
        menu.findViewById(R.id.btnPlay).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        PlayerActivity_hdmax player = Robolectric.buildActivity(PlayerActivity_hdmax.class, intent).setup().get();
        idle();

        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        ListView list = (ListView) player.findViewById(R.id.track_list);
        assertEquals("/sdcard/Movies/video2.mp4", shadowOf(video).getVideoPath());
        // Videos alternate between folders a and b, so Video 02's folder a holds 00, 02 and 04.
        // The list's 3 rows match that folder, and the play marker sits on row 1, the current
        // track.
        assertEquals(3, list.getChildCount());
        assertEquals("Video 00", text(list.getChildAt(0), R.id.title));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.play).getVisibility());

        // Position 2 is Video 04. Tapping it plays video4.mp4 and moves the play marker from row 1
        // to row 2.
        list.performItemClick(list.getChildAt(2), 2, 2);
        idle();
        assertEquals("/sdcard/Movies/video4.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.play).getVisibility());
    }
}
