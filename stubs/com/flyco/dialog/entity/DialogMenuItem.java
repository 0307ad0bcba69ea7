// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), which no registry serves: only the members this app calls.
package com.flyco.dialog.entity;

/** One entry of a NormalListDialog: its text and an optional icon (0 for none). */
public class DialogMenuItem {

    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
