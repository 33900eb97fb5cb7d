/*
 * Does nothing on click; it is the "no" button of the delete dialog, which then just closes.
 */
package com.quanotec.player;

import android.content.DialogInterface;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {}
}
