/*
 * Builds a dialog in code, with a title line above a plain list of option labels. A tapped row
 * closes the dialog and hands the listener from setOnSelectListener the original options list plus
 * that option's label and value. The listener must be set before the first tap.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obletia.digestionpatient.bean.DictTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of one dictionary type; choosing one closes the dialog and hands back the
 * whole option list with the chosen label and value.
 */
public class DictSelectDialog extends Dialog {
    private final TextView titleView;

    private OnSelectListener listener;

    public DictSelectDialog(Activity activity, final ArrayList<DictTypeBean> options) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setText("请选择");
        titleView.setPadding(32, 32, 32, 16);
        root.addView(titleView);
        // Labels keep the order of options, so a row position indexes options directly. For
        // example, row 2 reports options.get(2)'s label and value.
        List<String> labels = new ArrayList<>();
        for (DictTypeBean option : options) {
            labels.add(option.getLabel());
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onSelect(options, options.get(position).getLabel(), options.get(position).getValue());
        });
        root.addView(list);
        setContentView(root);
    }

    /**
     * Shows or hides the title line. The title text stays as the constructor set it.
     */
    public void isTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(List<DictTypeBean> list, String label, String value);
    }
}
