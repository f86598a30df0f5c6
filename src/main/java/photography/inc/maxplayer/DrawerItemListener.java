/*
 * Callback that DrawerAdapter calls with the clicked row's adapter position.
 */
package photography.inc.maxplayer;

public interface DrawerItemListener {
    public void onItemClick(int position);
}
