/*
 * Turns the current row of a PlaylistDatabase cursor into a Track, reading each column by the name
 * used in the table's CREATE statement.
 */
package photography.inc.maxplayer.db;

import android.database.Cursor;

import photography.inc.maxplayer.model.Track;

/**
 * Reads the Track of a playlist row.
 */
public class TrackCursorMapper {

    public static Track map(Cursor cursor) {
        Track track = new Track();
        // The id is the playlist row _id, which removeTrack matches. Folder id and folder name
        // stay unset.
        track.setId(cursor.getString(cursor.getColumnIndex("_id")));
        track.setTitle(cursor.getString(cursor.getColumnIndex("track_name")));
        track.setPath(cursor.getString(cursor.getColumnIndex("stream")));
        track.setSource(cursor.getString(cursor.getColumnIndex("type")));
        track.setDuration(cursor.getString(cursor.getColumnIndex("track_duration")));
        track.setDateAdded(cursor.getString(cursor.getColumnIndex("publishedAt")));
        return track;
    }
}
