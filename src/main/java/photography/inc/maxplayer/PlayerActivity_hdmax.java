/*
 * Plays one video and lists its neighbours. onCreate collects the videos that share the track's
 * MediaStore folder (BUCKET_ID), sorted by title. If there are none it uses the track alone, then
 * finds the track's index by path. play marks that row in the adapter and starts the VideoView on
 * its path. Taps on the list go through the same play method, so the highlight and the playing
 * video stay in step.
 */
package photography.inc.maxplayer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.VideoView;

import java.util.ArrayList;

import photography.inc.maxplayer.adapters.TrackListAdapter;
import photography.inc.maxplayer.model.Track;

/**
 * Player: plays the track (EXTRA_TRACK) and lists the videos of its folder; a tap plays another.
 */
public class PlayerActivity_hdmax extends BaseActivity implements AdapterView.OnItemClickListener {
    private VideoView videoView;
    private TrackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_hdmax);

        Track track = getIntent().getParcelableExtra("EXTRA_TRACK");
        ArrayList<Track> tracks = new ArrayList<Track>();
        // Tracks built from playlist rows carry no folder id, so they skip the query and are
        // listed alone.
        if (track.getFolderId() != null) {
            Cursor cursor = MainActivity_hdmax.queryVideos(this, MediaStore.Video.Media.BUCKET_ID + " = ?",
                    new String[]{track.getFolderId()});
            while (cursor.moveToNext()) {
                tracks.add(MainActivity_hdmax.videoTrack(cursor));
            }
            // The cursor is closed here because the rows have already been copied into Tracks.
            cursor.close();
        }
        // Keeps the list non-empty, so play has a row at index 0 even when the folder query finds
        // nothing.
        if (tracks.isEmpty()) tracks.add(track);

        videoView = (VideoView) findViewById(R.id.video_view);
        adapter = new TrackListAdapter(this, tracks);
        ListView trackList = (ListView) findViewById(R.id.track_list);
        trackList.setAdapter(adapter);
        trackList.setOnItemClickListener(this);

        int position = 0;
        for (int i = 0; i < tracks.size(); i++) {
            // Paths are compared because a playlist track's id is its playlist row _id, not a
            // MediaStore id. The last match wins, and no match leaves position 0.
            if (tracks.get(i).getPath().equals(track.getPath())) position = i;
        }
        play(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        play(position);
    }

    private void play(int position) {
        adapter.setSelectedPosition(position);
        // Redraws the rows so the new selection is shown.
        adapter.notifyDataSetChanged();
        videoView.setVideoPath(adapter.getItem(position).getPath());
        videoView.start();
    }
}
