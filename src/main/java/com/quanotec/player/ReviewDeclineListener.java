/*
 * Does nothing on click; it is the "No" button of the rating prompt, so declining only closes it.
 */
package com.quanotec.player;

import android.content.DialogInterface;

public final class ReviewDeclineListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int 卡) {}
}
