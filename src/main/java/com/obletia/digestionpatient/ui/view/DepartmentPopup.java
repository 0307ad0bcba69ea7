/*
 * One-column picker that lists department names. A tap closes it and reports that department's id
 * and name.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;

import com.obletia.digestionpatient.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室筛选
 */
public class DepartmentPopup extends ListPopup {
    private final DepartmentSelectListener listener;

    public DepartmentPopup(Activity activity, DepartmentSelectListener listener, final List<DepartmentBean> departments) {
        super(activity, 1);
        this.listener = listener;
        // Names are copied in list order, so a row position maps straight back to
        // departments.get(position).
        List<String> names = new ArrayList<>();
        for (DepartmentBean department : departments) {
            names.add(department.getName());
        }
        lists[0].setAdapter(names(names));
        lists[0].setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // The department id is what the listener receives as code.
            listener.onSelect(departments.get(position).getId(), departments.get(position).getName());
        });
    }

    @Override
    protected void onCancel() {
        listener.onCancel();
    }

    public interface DepartmentSelectListener {
        void onCancel();

        void onSelect(String code, String name);
    }
}
