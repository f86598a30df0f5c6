/*
 * Item menu for the Track passed in EXTRA_TRACK: it shows the title and two buttons. Play hands
 * the same Track to PlayerActivity_hdmax. The second button depends on EXTRA_IS_FAVORITE, default
 * false: false inserts the track into PlaylistDatabase.FAVORITES, true deletes it from the
 * playlist named by EXTRA_PLAYLIST_NAME. Either way the menu then closes.
 */
package photography.inc.maxplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import photography.inc.maxplayer.db.PlaylistDatabase;
import photography.inc.maxplayer.model.Track;

/**
 * Menu of one track (EXTRA_TRACK): Play, and Add to favorites or, from a playlist
 * (EXTRA_IS_FAVORITE), Remove from that playlist (EXTRA_PLAYLIST_NAME).
 */
public class MenuActivitymain_hdmax extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_hdmax);

        final Track track = getIntent().getParcelableExtra("EXTRA_TRACK");
        final boolean isFavorite = getIntent().getBooleanExtra("EXTRA_IS_FAVORITE", false);
        ((TextView) findViewById(R.id.title)).setText(track.getTitle());

        findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivitymain_hdmax.this, PlayerActivity_hdmax.class)
                        .putExtra("EXTRA_TRACK", track));
            }
        });

        Button favoriteButton = (Button) findViewById(R.id.btnFavorite);
        favoriteButton.setText(isFavorite ? "Remove from favorites" : "Add to favorites");
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaylistDatabase db = new PlaylistDatabase(MenuActivitymain_hdmax.this);
                if (isFavorite) {
                    // The delete matches both playlist name and row _id. track.getId() holds that
                    // _id when the Track was read from a playlist row by TrackCursorMapper.
                    db.removeTrack(getIntent().getStringExtra("EXTRA_PLAYLIST_NAME"), track.getId());
                } else {
                    db.addTrack(PlaylistDatabase.FAVORITES, track);
                }
                // After finish the main screen resumes and rebuilds its section, so the change is
                // listed there.
                finish();
            }
        });
    }
}
