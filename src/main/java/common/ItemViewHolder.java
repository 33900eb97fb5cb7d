/*
 * Plain holder for one saved-URL row's views, with no behaviour of its own.
 */
package common;

import android.view.View;
import android.widget.TextView;

/** The views of one saved-URL row. */
public class ItemViewHolder {
    public View rootView;
    public TextView title;
    public View deleteButton;
}
