/*
 * Binds a drag-sortable list of tracks from a cursor and keeps its own ordered list of track ids
 * in step with the user's drags. The constructor copies the _ID column of every cursor row into
 * trackIds. Each moveItem then moves the same id from the old index to the new one, so getTrackIds
 * gives the on-screen order. Rows show the track_name column as the title and load a thumbnail
 * from the stream column.
 */
package photography.inc.maxplayer.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

import photography.inc.maxplayer.R;
import photography.inc.maxplayer.app.MyApp;
import photography.inc.maxplayer.dragsortlist.DragSortCursorAdapter;
import photography.inc.maxplayer.utils.ImageLoader;

public class DraggableTrackAdapter extends DragSortCursorAdapter {

    protected LayoutInflater inflater;
    /**
     * getTrackIds returns this list itself, so callers holding it see later moves.
     */
    final LinkedList<String> trackIds = new LinkedList<String>();
    private Context context;
    private int layoutResId;
    private ImageLoader imageLoader;

    public DraggableTrackAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layout;
        this.imageLoader = MyApp.getInstance().getImageLoader();

        // Requires an _ID column in the cursor; an empty cursor makes moveToFirst false and leaves
        // trackIds empty.
        if (c.moveToFirst()) {
            do {
                trackIds.add(c.getString(c.getColumnIndex(MediaStore.Audio.Media._ID)));
            } while (c.moveToNext());
        }
    }

    public LinkedList<String> getTrackIds() {
        return trackIds;
    }

    @Override
    public void moveItem(int oldPosition, int newPosition) {
        super.moveItem(oldPosition, newPosition);

        Log.i("drop old", trackIds.toString());

        // Remove, then insert at the new index: for ids [a,b,c], moving 0 to 2 removes a to give
        // [b,c], then inserts at index 2 to give [b,c,a].
        String id = trackIds.remove(oldPosition);
        trackIds.add(newPosition, id);

        Log.i("drop new", trackIds.toString());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new TrackItemHolder();

            holder.titleView =  (TextView) convertView.findViewById(R.id.title);

            holder.thumbView =  (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(holder);

        } else {
            holder = (TrackItemHolder) convertView.getTag();
        }

        Cursor cursor = (Cursor) getItem(position);
        // Concatenating with an empty string turns a null column value into the text "null" rather
        // than passing null on.
        String title = "" + cursor.getString(cursor.getColumnIndex("track_name"));
        String artwork = cursor.getString(cursor.getColumnIndex("stream"));

        holder.titleView.setText(title);

        // Same concatenation as the title: a null stream value reaches the loader as the text
        // "null".
        this.imageLoader.display("" + artwork, holder.thumbView);

        return convertView;
    }

    private static class TrackItemHolder {
        private TextView titleView;
        private ImageView thumbView;
    }
}
