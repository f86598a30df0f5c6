/*
 * ListView whose rows can be reordered by touch. The long-click listener set in the constructor
 * records the pressed row. onTouchEvent waits for the finger to lift, finds the row under it and,
 * if that row differs, asks the adapter to move the row, then calls the DropListener with both
 * positions. The adapter must be a DragSortCursorAdapter. A cancel, or a lift outside any row,
 * just drops the pick.
 */
package photography.inc.maxplayer.dragsortlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list in which a long press picks a row up and lifting the finger over another row drops it
 * there: the adapter's moveItem moves the row, then the drop listener is told.
 */
public class DragSortListView extends ListView {
    /**
     * Row picked up by the last long press, or INVALID_POSITION while nothing is being dragged.
     */
    private int dragPosition = INVALID_POSITION;
    private DropListener dropListener;

    public interface DropListener {
        void drop(int from, int to);
    }

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (dragPosition != INVALID_POSITION && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            int from = dragPosition;
            int to = pointToPosition((int) event.getX(), (int) event.getY());
            // Cleared before any move, so the next gesture starts fresh even when this one lands
            // nowhere.
            dragPosition = INVALID_POSITION;
            // Example: a long press on row 0 and a lift over row 2 give from 0 and to 2, so a, b,
            // c becomes b, c, a, and the event is consumed. Otherwise normal ListView handling
            // runs.
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from) {
                ((DragSortCursorAdapter) getAdapter()).moveItem(from, to);
                if (dropListener != null) dropListener.drop(from, to);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
