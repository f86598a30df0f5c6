/*
 * Feeds a RecyclerView of navigation drawer rows, each a name with an icon on its left, and
 * reports row clicks to a listener by adapter position. Two positions drive the highlight:
 * touchedPosition follows the finger while a row is pressed, and selectedPosition is set from
 * outside. A row gets the selected_gray background if it matches either one. Changing either
 * position re-binds the old and the new row so their backgrounds refresh.
 */
package photography.inc.maxplayer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {
    private List<DrawerItem> items;
    private DrawerItemListener listener;
    /**
     * NO_POSITION (-1) means no row is pressed; setTouchedPosition skips negative values when it
     * notifies.
     */
    private int touchedPosition = RecyclerView.NO_POSITION;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    public void setListener(DrawerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawer_row, parent, false);

        final DrawerViewHolder holder = new DrawerViewHolder(itemView);
        // The touch listener only tracks which row is pressed. Returning false for DOWN, MOVE, UP
        // and CANCEL leaves those events unconsumed, so the click listener below still fires.
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchedPosition(holder.getAdapterPosition());
                        return false;

                    case MotionEvent.ACTION_MOVE:
                        return false;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        setTouchedPosition(RecyclerView.NO_POSITION);
                        return false;

                    // Any other action returns true and is consumed here.
                    default:
                        return true;
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it stays correct after rows above it are
                // inserted or removed.
                if (listener != null) listener.onItemClick(holder.getAdapterPosition());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), null, null, null);

        // Both checks are needed: without the touched check, pressing an unselected row would give
        // no feedback.
        if (selectedPosition == position || touchedPosition == position) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.selected_gray));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Re-binds the old row so it loses its highlight and the new row so it gains it; going from 2
     * to -1 re-binds only row 2.
     */
    private void setTouchedPosition(int position) {
        int oldPosition = touchedPosition;
        touchedPosition = position;
        if (oldPosition >= 0) notifyItemChanged(oldPosition);
        if (position >= 0) notifyItemChanged(position);
    }

    public void setSelectedPosition(int position) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = position;
        // Neither position is range-checked here, so callers pass an index inside the list.
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    public static class DrawerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
        }
    }
}
