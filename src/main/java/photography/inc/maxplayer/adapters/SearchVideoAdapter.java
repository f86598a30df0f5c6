/*
 * Shows video search results from a MediaStore video cursor, one fixed row layout per result, with
 * the title and a thumbnail loaded from the file path. Both the normal rows and the drop-down rows
 * go through bindVideoRow, so a change to what a row shows needs editing only there.
 */
package photography.inc.maxplayer.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import photography.inc.maxplayer.R;
import photography.inc.maxplayer.app.MyApp;
import photography.inc.maxplayer.utils.ImageLoader;

public class SearchVideoAdapter extends SimpleCursorAdapter {

    /**
     * Static so it can be passed to the super constructor, where instance fields cannot yet be
     * used.
     */
    private static int layoutResId =  R.layout.row_search_video;
    protected Context context;
    protected LayoutInflater inflater;
    private final ImageLoader imageLoader;

    public SearchVideoAdapter(Context context, Cursor cursor, String[] from, int[] to) {
        super(context,
                layoutResId, cursor, from, to, 0);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = MyApp.getInstance().getImageLoader();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layoutResId, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // Runs after the base binding, so its title text replaces any mapped value in the same
        // view.
        bindVideoRow(view, cursor);
    }

    private View bindVideoRow(View view,  Cursor cursor) {
        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView tv = (ImageView) view.findViewById(R.id.thumbnail);

        String ttl = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

        title.setText(ttl);
        // Clears the recycled row's old image before the loader sets the new one.
        tv.setImageBitmap(null);
        imageLoader.display(data, tv);
        return view;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call instead of reusing convertView, then binds the cursor
        // that getItem returns after moving it to position.
        View view = inflater.inflate(layoutResId, parent, false);
        Cursor cursor = (Cursor) getItem(position);
        return bindVideoRow(view, cursor);
    }
}
