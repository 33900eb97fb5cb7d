/*
 * Plain data for one list row. The id, label and enabled flag are fixed at construction, while
 * icon stays mutable so it can be attached after the entry is made.
 */
package menuitems;

import android.graphics.drawable.Drawable;

/**
 * One row of a menu list: an id handed back when tapped, a label and an optional icon.
 */
public class MenuEntry {

    public final int id;
    public final CharSequence label;
    /** Whether the row can be tapped. */
    public final boolean enabled;
    public Drawable icon;

    public MenuEntry(int id, CharSequence label, boolean enabled) {
        this.id = id;
        this.label = label;
        this.enabled = enabled;
    }
}
