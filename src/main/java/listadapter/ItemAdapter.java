/*
 * Backs a ListView with MenuEntry rows, each drawn as a single TextView with a start icon. Every
 * read (count, item, id, view) goes through a snapshot copy of items held in cachedItems. The
 * snapshot is taken on first use and reused until cachedItems is set to null. Section headers are
 * drawn bold and reported as not tappable.
 */
package listadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import menuitems.MenuEntry;
import menuitems.SectionItem;

/**
 * Rows of menu entries, each an icon and a label. Section items are headers that cannot be tapped.
 */
public class ItemAdapter extends BaseAdapter {

    /**
     * Callers edit this directly; their edits show only after cachedItems is cleared.
     */
    public List<MenuEntry> items = new ArrayList<>();
    /** Entries with an icon; when above 0, rows without one keep the icon's space. */
    public int iconCount;
    /** Section headers among the entries. */
    public int sectionCount;
    /** The rows as shown; null after items change, and then rebuilt from items. */
    public List<MenuEntry> cachedItems;
    /** Whether a change to items is announced with notifyDataSetChanged. */
    public boolean notifyOnChange = true;
    private final Context context;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copying keeps later edits to items from changing the rows under the ListView between a count
     * and a row fetch. With empty items the snapshot is empty and getCount is 0.
     */
    private List<MenuEntry> rows() {
        if (cachedItems == null) {
            cachedItems = new ArrayList<>(items);
        }
        return cachedItems;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public MenuEntry getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The entry id is also the item id, so entries with the same id also share an item id.
        return getItem(position).id;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Answers from sectionCount alone, so callers must keep it in step with the SectionItem
        // rows they add; disabled ordinary entries are not counted in it.
        return sectionCount == 0;
    }

    @Override
    public boolean isEnabled(int position) {
        MenuEntry entry = getItem(position);
        // SectionItems are built with enabled false, and the type check keeps them untappable even
        // so.
        return entry.enabled && !(entry instanceof SectionItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuEntry entry = getItem(position);
        // Rows are recycled, so every property is set on each call; a reused view that carries a
        // header's bold face or another row's icon is fully overwritten.
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at density 2.0 the padding is 24 px and the icon 48
        // px, and the int cast drops fractions, so at 1.75 the padding is 21 px.
        int padding = (int) (12 * density);
        int iconSize = (int) (24 * density);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        // The one-argument setTextSize uses sp units.
        row.setTextSize(18);
        row.setTypeface(null, entry instanceof SectionItem ? Typeface.BOLD : Typeface.NORMAL);
        row.setText(entry.label);
        Drawable icon = entry.icon;
        // When any entry has an icon, iconless rows get a transparent drawable, so they still
        // reserve the icon width plus padding and all labels line up.
        if (icon == null && iconCount > 0) {
            icon = new ColorDrawable(Color.TRANSPARENT);
        }
        if (icon != null) {
            // setCompoundDrawablesRelative uses the bounds as given, so without setBounds the icon
            // would draw at zero size.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        row.setCompoundDrawablesRelative(icon, null, null, null);
        return row;
    }
}
