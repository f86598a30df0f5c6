/*
 * Checks four rules that the screens depend on: how durations are formatted, how
 * DraggableTrackAdapter reorders rows, how PlaylistDatabase adds, removes and orders tracks per
 * playlist, and how Track survives a Parcel. Each test builds its own objects under Robolectric,
 * so the tests share nothing.
 */
package photography.inc.maxplayer;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import photography.inc.maxplayer.adapters.DraggableTrackAdapter;
import photography.inc.maxplayer.db.PlaylistDatabase;
import photography.inc.maxplayer.model.Track;
import photography.inc.maxplayer.utils.TimeFormat;

/**
 * The rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Joins the track_name of every row after the cursor's current position, so a playlist reads
     * as one string such as "cad". Pass a cursor that has not been moved yet.
     */
    private static String titles(Cursor cursor) {
        StringBuilder titles = new StringBuilder();
        while (cursor.moveToNext()) titles.append(cursor.getString(cursor.getColumnIndex("track_name")));
        return titles.toString();
    }

    @Test
    public void durationsAreMinutesUnderAnHourAndHoursFromAnHour() {
        // The argument is whole seconds: 125 is 2 min 5 s, and the seconds are padded to two
        // digits.
        assertEquals("2:05", TimeFormat.formatDuration(125));
        // 3599 is one second under an hour, so it still shows as minutes and seconds.
        assertEquals("59:59", TimeFormat.formatDuration(3599));
        // 3725 = 3600 + 120 + 5, so it shows as 1 h 2 min 5 s, with the minutes padded as well.
        assertEquals("1:02:05", TimeFormat.formatDuration(3725));
    }

    @Test
    public void movedRowsKeepTheirNewOrder() {
        // The _id values are what getItemId reports, as the final check shows. Ids 1 to 3 go with
        // titles a to c.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "track_name", "stream"});
        cursor.addRow(new Object[]{1, "a", "/a"});
        cursor.addRow(new Object[]{2, "b", "/b"});
        cursor.addRow(new Object[]{3, "c", "/c"});
        DraggableTrackAdapter adapter = new DraggableTrackAdapter(RuntimeEnvironment.getApplication(),
                R.layout.row_track_list_video, cursor, new String[]{"track_name"}, new int[]{R.id.title}, 0);
        // Moving position 0 to 2 takes out id 1 and puts it at the end, so b and c move up: 2, 3,
        // 1.
        adapter.moveItem(0, 2);
        assertEquals(Arrays.asList("2", "3", "1"), adapter.getTrackIds());
        // Moves apply to the current order, not to the cursor's: position 2 now holds id 1, and
        // moving it to 1 gives 2, 1, 3.
        adapter.moveItem(2, 1);
        assertEquals(Arrays.asList("2", "1", "3"), adapter.getTrackIds());
        // getItem and getItemId must follow the moved order as well. Column 1 is track_name, so
        // each row adds its title and then its id.
        String shown = "";
        for (int i = 0; i < 3; i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            shown += row.getString(1) + adapter.getItemId(i);
        }
        assertEquals("b2a1c3", shown);
    }

    @Test
    public void aPlaylistAddsAtTheEndRemovesAndSavesItsOrder() {
        PlaylistDatabase db = new PlaylistDatabase(RuntimeEnvironment.getApplication());
        for (String title : new String[]{"a", "b", "c"}) {
            Track track = new Track();
            track.setTitle(title);
            db.addTrack(PlaylistDatabase.FAVORITES, track);
            db.addTrack("Other", track);
        }
        // rows 1, 3, 5 are a, b, c of Favorites; 2, 4, 6 those of Other
        db.removeTrack(PlaylistDatabase.FAVORITES, "3");
        // Row 2 belongs to Other, so removing it under Favorites must leave both playlists as they
        // were. The final "ab" for Other confirms that row 2 survives.
        db.removeTrack(PlaylistDatabase.FAVORITES, "2");
        db.removeTrack("Other", "6");
        // Favorites now holds only rows 1 and 5, which are a and c.
        assertEquals("ac", titles(db.getTracks(PlaylistDatabase.FAVORITES)));

        // saveOrder takes ids without a playlist name. Putting 5 before 1 places c ahead of a.
        db.saveOrder(Arrays.asList("5", "1"));
        Track track = new Track();
        track.setTitle("d");
        // A track added after a saved order goes at the end, giving c, a, d.
        db.addTrack(PlaylistDatabase.FAVORITES, track);
        assertEquals("cad", titles(db.getTracks(PlaylistDatabase.FAVORITES)));
        // Other lost only row 6, and saveOrder did not change its order.
        assertEquals("ab", titles(db.getTracks("Other")));
    }

    @Test
    public void aTrackTravelsThroughAParcel() {
        // Each of the seven fields gets a distinct value, so a field that is skipped or swapped
        // between writeToParcel and CREATOR shows up as a mismatch.
        Track track = new Track();
        track.setId("7");
        track.setTitle("Title");
        track.setPath("/sdcard/v.mp4");
        track.setDuration("2:05");
        track.setDateAdded("1/1/20");
        track.setFolderId("f");
        track.setSource("inc");
        Parcel parcel = Parcel.obtain();
        track.writeToParcel(parcel, 0);
        // Reading starts at the current position, so the position is rewound to 0 after writing.
        parcel.setDataPosition(0);
        Track copy = Track.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("7", "Title", "/sdcard/v.mp4", "2:05", "1/1/20", "f", "inc"),
                Arrays.asList(copy.getId(), copy.getTitle(), copy.getPath(), copy.getDuration(),
                        copy.getDateAdded(), copy.getFolderId(), copy.getSource()));
    }
}
