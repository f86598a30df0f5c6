package photography.inc.maxplayer.dragsortlist;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;

/**
 * Cursor adapter whose rows can be moved: list positions are mapped to the cursor positions in the
 * order that moveItem made.
 */
public class DragSortCursorAdapter extends SimpleCursorAdapter {
    private final ArrayList<Integer> order = new ArrayList<Integer>();

    public DragSortCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        for (int i = 0; c != null && i < c.getCount(); i++) {
            order.add(i);
        }
    }

    /**
     * Takes the row at from out and puts it in at to, so moving 0 to 2 in a, b, c gives b, c, a.
     */
    public void moveItem(int from, int to) {
        order.add(to, order.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(order.get(position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(order.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(order.get(position), convertView, parent);
    }
}
