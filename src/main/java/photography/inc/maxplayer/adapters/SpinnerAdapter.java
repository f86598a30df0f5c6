/*
 * Supplies spinner rows from a string array, using one layout for the closed spinner and another
 * for its drop-down list; both layouts must contain a TextView with id text.
 */
package photography.inc.maxplayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import photography.inc.maxplayer.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private static int spinnerItemLayout = R.layout.simple_spinner_item_hdmax;
    private static int dropDownLayout = R.layout.simple_spinner_dropdown_item;
    private LayoutInflater inflater;
    private Context context;
    private Category category;

    public SpinnerAdapter(Context context, String[] items, Category category) {
        super(context, spinnerItemLayout, items);
        this.context = context;
        this.category = category;
        this.inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRowView(dropDownLayout, position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRowView(spinnerItemLayout, position, convertView, parent);
    }

    /**
     * Inflates a fresh view on every call and ignores convertView, so every row in both modes is
     * built anew; setText throws if the layout has no R.id.text view.
     */
    public View createRowView(int layout, int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text);

        text.setText(getItem(position));

        return view;
    }

    /**
     * The adapter only stores the given value and does not change its rows by it.
     */
    public enum Category {
        FAVORITE, FOLDERS, VIDEOS
    }
}
