// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), which no registry serves: only the members this app calls.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/** An alert whose buttons share the bottom row, split by dividers. */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
    }
}
