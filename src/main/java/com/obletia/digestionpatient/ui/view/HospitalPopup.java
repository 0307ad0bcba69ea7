/*
 * One-column hospital picker that lists hospital names. A tap closes it and reports the chosen
 * hospital's id as code along with its name.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;

import com.obletia.digestionpatient.bean.HospitalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院筛选
 */
public class HospitalPopup extends ListPopup {
    private final HospitalSelectListener listener;

    public HospitalPopup(Activity activity, HospitalSelectListener listener, final List<HospitalBean> hospitals) {
        super(activity, 1);
        this.listener = listener;
        // Names are built in list order, so the row position also indexes hospitals.
        List<String> names = new ArrayList<>();
        for (HospitalBean hospital : hospitals) {
            names.add(hospital.getName());
        }
        lists[0].setAdapter(names(names));
        lists[0].setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onSelect(hospitals.get(position).getId(), hospitals.get(position).getName());
        });
    }

    @Override
    protected void onCancel() {
        listener.onCancel();
    }

    public interface HospitalSelectListener {
        void onCancel();

        void onSelect(String code, String name);
    }
}
