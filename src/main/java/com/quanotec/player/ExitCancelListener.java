/*
 * Does nothing on click; MainActivity uses it as the "no" button of the exit prompt.
 */
package com.quanotec.player;

import android.content.DialogInterface;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {}
}
