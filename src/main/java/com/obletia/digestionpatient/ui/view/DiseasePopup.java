/*
 * One-column disease picker. The tapped row is highlighted through DiseaseAdapter, then the popup
 * closes and reports that disease's id and name.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;

import com.obletia.digestionpatient.bean.DiseaseBean;
import com.obletia.digestionpatient.ui.adapter.DiseaseAdapter;

import java.util.List;

/**
 * 疾病筛选
 */
public class DiseasePopup extends ListPopup {
    private final DiseaseSelectListener listener;

    public DiseasePopup(Activity activity, DiseaseSelectListener listener, final List<DiseaseBean> diseases) {
        super(activity, 1);
        this.listener = listener;
        final DiseaseAdapter adapter = new DiseaseAdapter(activity, diseases);
        // -1 means no row is highlighted at the start.
        adapter.setSelectedPosition(-1);
        lists[0].setAdapter(adapter);
        lists[0].setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            dismiss();
            // The id is passed as code and the name as label.
            listener.onSelect(diseases.get(position).getId(), diseases.get(position).getName());
        });
    }

    @Override
    protected void onCancel() {
        listener.onCancel();
    }

    public interface DiseaseSelectListener {
        void onCancel();

        void onSelect(String code, String label);
    }
}
