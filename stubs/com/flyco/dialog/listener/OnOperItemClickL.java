// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), which no registry serves: only the members this app calls.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
