/*
 * Immutable pair of a drawer row label and its icon, which DrawerAdapter reads when it binds a
 * row.
 */
package photography.inc.maxplayer;

import android.graphics.drawable.Drawable;

public class DrawerItem {
    private String name;
    private Drawable icon;

    public DrawerItem(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
