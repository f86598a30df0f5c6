/*
 * Lists tracks with a title, a thumbnail loaded from the track path, and a play icon shown only on
 * the selected row. The constructor copies the given tracks into ArrayAdapter's own storage with
 * addAll, and getView reads them back through getItem. Rows are reused through a holder kept in
 * the view tag.
 */
package photography.inc.maxplayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import photography.inc.maxplayer.R;
import photography.inc.maxplayer.app.MyApp;
import photography.inc.maxplayer.model.Track;
import photography.inc.maxplayer.utils.ImageLoader;

public class TrackListAdapter extends ArrayAdapter<Track> {

    protected LayoutInflater inflater;
    protected MyApp app;
    private int layoutResId = R.layout.row_track_list_video;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Defaults to 0, so the first row shows the play icon until another position is set.
     */
    private int selectedPosition;
    private ArrayList<Track> tracks;

    public TrackListAdapter(Context context, ArrayList<Track> tracks) {
        // Passing 0 as the resource is fine here because getView inflates its own layout.
        super(context, 0);
        this.context = context;
        this.tracks = tracks;
        this.inflater = LayoutInflater.from(context);

        app = MyApp.getInstance();
        this.imageLoader = app.getImageLoader();

        addAll(tracks);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not refresh the list; the play icon moves only after the caller calls
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TrackRowHolder holder;

        if (convertView == null) {
            convertView = this.inflater.inflate(layoutResId, parent, false);
            holder = new TrackRowHolder();


            holder.titleView =  (TextView) convertView.findViewById(R.id.title);
            holder.thumbView =  (ImageView) convertView.findViewById(R.id.image);
            holder.playIcon =   (ImageView) convertView.findViewById(R.id.play);

            convertView.setTag(holder);

        } else {
            holder = (TrackRowHolder) convertView.getTag();
        }

        Track track = getItem(position);

        holder.titleView.setText(track.getTitle());
        String path = track.getPath();
        imageLoader.display(path, holder.thumbView);

        // Both branches set visibility, so a recycled row does not keep the icon from the position
        // it showed before.
        if(getSelectedPosition() == position) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class TrackRowHolder {
        private TextView titleView;
        private ImageView thumbView;
        private ImageView playIcon;
    }
}
