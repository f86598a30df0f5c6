/*
 * Holds the views of one promoted-app grid cell, looked up by id once when the holder is built:
 * the icon image, the name text, the card container and the layout whose background the adapter
 * sets for each position.
 */
package photography.inc.maxplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public RelativeLayout container;
    public LinearLayout adLayout;


    public AppViewHolder(View v) {
        super(v);
        icon = (ImageView) v.findViewById(R.id.appicon);
        name = (TextView) v.findViewById(R.id.appname);
        container = (RelativeLayout) v.findViewById(R.id.rel_cardList);
        adLayout = (LinearLayout) v.findViewById(R.id.ll_adl);

    }
}
