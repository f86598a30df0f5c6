/*
 * Shows a playlist's tracks from a cursor in list or grid rows and opens a track menu from each
 * row's menu button. Grid mode is read once from BaseActivity.viewMode at construction and swaps
 * in the grid row layout. bindView lets SimpleCursorAdapter fill the mapped columns, then sets
 * duration, published date and thumbnail itself, and tags the menu button with the cursor
 * position. onClick moves the cursor to that position, maps the row to a Track and starts
 * MenuActivitymain_hdmax marked as a favorite, with the playlist name.
 */
package photography.inc.maxplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import photography.inc.maxplayer.BaseActivity;
import photography.inc.maxplayer.MenuActivitymain_hdmax;
import photography.inc.maxplayer.R;
import photography.inc.maxplayer.app.MyApp;
import photography.inc.maxplayer.db.TrackCursorMapper;
import photography.inc.maxplayer.model.Track;
import photography.inc.maxplayer.utils.ImageLoader;

public class FavoriteTrackAdapter extends SimpleCursorAdapter implements View.OnClickListener{
    private Context context;
    private int layoutResId;
    protected LayoutInflater inflater;
    private ImageLoader imageLoader;
    private boolean gridMode;
    /**
     * Only forwarded, as the EXTRA_PLAYLIST_NAME extra, when a menu button is clicked.
     */
    private String playlistName;

    public FavoriteTrackAdapter(FragmentActivity activity, int layout, Cursor cursor, String[] from, int[] to, String playlistName) {
        super(activity, layout, cursor, from, to, 0);
        this.layoutResId = layout;
        this.playlistName = playlistName;
        this.context = activity;
        inflater = LayoutInflater.from(activity);
        imageLoader = MyApp.getInstance().getImageLoader();

        // set grid mode
        gridMode = BaseActivity.viewMode != 0;

        // Any viewMode other than 0 means grid; the layout passed to the constructor is then not
        // used by newView.
        if(gridMode)
            layoutResId = R.layout.row_video_grid_hdmax;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating with a null parent means the inflater applies no layout params from a parent.
        return inflater.inflate(layoutResId, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);

        ImageView menuButton = (ImageView) view.findViewById(R.id.menuButton);
        TextView timeView = (TextView) view.findViewById(R.id.time);
        TextView publishedAtView = (TextView) view.findViewById(R.id.titlePublishedAt);

        // The thumbnail comes from the stream column, not the artwork column.
        String artwork = cursor.getString(cursor.getColumnIndex("stream"));
        cursor.getString(cursor.getColumnIndex("type"));
        cursor.getString(cursor.getColumnIndex("artwork"));
        String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
        String publishedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));

        // Rows are recycled, so the position is stored on the button at each bind and read back in
        // onClick.
        menuButton.setTag(cursor.getPosition());
        menuButton.setOnClickListener(this);

        timeView.setVisibility(View.VISIBLE);

        timeView.setText(duration);

        // load thumbnail
        ImageView tv = (ImageView) view.findViewById(R.id.thumbnail);
        // Clearing the image first keeps a recycled row from showing the previous track's
        // thumbnail while the loader works.
        tv.setImageBitmap(null);
        imageLoader.display(artwork, tv);

        // The chosen layout may lack this view, so findViewById can return null here.
        if (publishedAtView != null)
            publishedAtView.setText(publishedAt);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.menuButton) {
            Integer position = (Integer) v.getTag();
            Cursor cursor = getCursor();
            // Moves the adapter's own cursor, which then stays at the clicked row.
            cursor.moveToPosition(position);
            Track track = TrackCursorMapper.map(cursor);

            this.context.startActivity(
                    new Intent(this.context, MenuActivitymain_hdmax.class)
                    .putExtra("EXTRA_TRACK", track)
                    .putExtra("EXTRA_IS_FAVORITE", true)
                    .putExtra("EXTRA_PLAYLIST_NAME", playlistName)
            );
        }
    }
}
