/*
 * SQLite store for the favorites and any other named playlist, kept in one table where
 * playlist_name separates the lists. addTrack appends with the next position. getTracks returns a
 * cursor ordered by position for the cursor adapters. removeTrack deletes by playlist and _id, and
 * saveOrder rewrites the positions after a drag. Each method gets its own readable or writable
 * database from the helper.
 */
package photography.inc.maxplayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import photography.inc.maxplayer.model.Track;

/**
 * The playlists: one row per track of a playlist, in the columns that the playlist adapters read,
 * kept in the order of position.
 */
public class PlaylistDatabase extends SQLiteOpenHelper {
    public static final String FAVORITES = "Favorites";
    private static final String TABLE = "playlist";

    public PlaylistDatabase(Context context) {
        // Database file "playlists.db" at version 1; onCreate builds the table on first open.
        super(context, "playlists.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is required by Android cursor adapters. track_name, stream, type, track_duration and
        // publishedAt are the names that TrackCursorMapper and the list adapters read.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " playlist_name TEXT, track_name TEXT, stream TEXT, type TEXT, artwork TEXT,"
                + " track_duration TEXT, publishedAt TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the track at the end of the playlist.
     */
    public void addTrack(String playlistName, Track track) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("playlist_name", playlistName);
        values.put("track_name", track.getTitle());
        values.put("stream", track.getPath());
        values.put("type", track.getSource());
        values.put("track_duration", track.getDuration());
        values.put("publishedAt", track.getDateAdded());
        // Next position within this playlist only. With positions 0, 1 and 2 it gives 3. For an
        // empty playlist MAX is NULL and IFNULL turns it into 0.
        values.put("position", DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(position) + 1, 0) FROM "
                + TABLE + " WHERE playlist_name = ?", new String[]{playlistName}));
        db.insert(TABLE, null, values);
    }

    public void removeTrack(String playlistName, String id) {
        getWritableDatabase().delete(TABLE, "playlist_name = ? AND _id = ?", new String[]{playlistName, id});
    }

    public Cursor getTracks(String playlistName) {
        // Null columns selects every column, including _id. The caller owns the cursor and must
        // close it.
        return getReadableDatabase().query(TABLE, null, "playlist_name = ?", new String[]{playlistName},
                null, null, "position");
    }

    /**
     * Saves the order of the rows: the first _id of the list gets position 0.
     */
    public void saveOrder(List<String> ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < ids.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("position", i);
            // Matches on _id alone, which the autoincrement key keeps unique across playlists, so
            // list index i becomes that row's position.
            db.update(TABLE, values, "_id = ?", new String[]{ids.get(i)});
        }
    }
}
