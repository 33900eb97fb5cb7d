/*
 * A dialog whose whole content is one ListView backed by the ItemAdapter it creates. Callers fill
 * adapter.items, call refresh and set listener; a row tap then passes the tapped entry's id to
 * that listener. The builder only wraps a new dialog.
 */
package com.quanotec.player;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import listadapter.ItemAdapter;

/**
 * A dialog listing the adapter's rows (icon and label); a tapped row's entry id goes to listener.
 */
public class QualityDialog extends Dialog {

    /** Told the entry id of a tapped row. */
    public interface OnEntryClick {
        void onEntryClick(int entryId);
    }

    /**
     * Public so callers can fill its items before showing; the list reads its rows through it.
     */
    public ItemAdapter adapter;
    public OnEntryClick listener;

    public QualityDialog(Context context) {
        super(context);
        adapter = new ItemAdapter(context);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        // The listener is read at tap time, so it may be set or replaced after construction; with
        // none set, a tap does nothing.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onEntryClick(adapter.getItem(position).id);
            }
        });
        setContentView(list);
    }

    /** Shows the adapter's current rows again. */
    public void refresh() {
        // ItemAdapter rebuilds its row snapshot only when cachedItems is null, so a caller that
        // changed items must also clear cachedItems for new rows to appear.
        adapter.notifyDataSetChanged();
    }

    public static class QualityDialogBuilder {

        public QualityDialog dialog;

        public QualityDialogBuilder(Context context) {
            dialog = new QualityDialog(context);
        }
    }
}
