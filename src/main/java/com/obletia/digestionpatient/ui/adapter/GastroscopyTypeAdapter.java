/*
 * Expandable list over a two-level tree of gastroscopy types: each top-level type is a group, its
 * getSubList entries are the children, and both levels are drawn by bindRow as a stock
 * multiple-choice row. Check state is read from each bean's isChecked on every bind, so callers
 * change the beans and then refresh the list. The fields are protected so OrderTypeAdapter can
 * reuse them when it wraps the group rows.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;

import com.obletia.digestionpatient.bean.GastroscopyTypeBean;

import java.util.List;

/**
 * Gastroscopy types as groups with their sub-types as children; each row shows the name and
 * whether it is checked.
 */
public class GastroscopyTypeAdapter extends BaseExpandableListAdapter {
    protected Activity activity;

    protected List<GastroscopyTypeBean> types;

    public GastroscopyTypeAdapter(Activity activity, List<GastroscopyTypeBean> types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public int getGroupCount() {
        return types.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<GastroscopyTypeBean> subList = types.get(groupPosition).getSubList();
        // A type with no sub-list is a group with zero children rather than an error.
        return subList == null ? 0 : subList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return types.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Relies on getChildrenCount having reported a non-empty sub-list for this group.
        return types.get(groupPosition).getSubList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the list changes, so they are declared
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindRow(types.get(groupPosition), convertView, parent, 0);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bindRow((GastroscopyTypeBean) getChild(groupPosition, childPosition), convertView, parent, 2);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Children are indented by the given number of full-width spaces.
     */
    private View bindRow(GastroscopyTypeBean type, View convertView, ViewGroup parent, int indent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        CheckedTextView row = (CheckedTextView) convertView;
        // new char[indent] holds indent NUL characters, each replaced by a full-width space;
        // indent 2 puts two spaces before the name, indent 0 leaves the name alone.
        row.setText(new String(new char[indent]).replace('\0', '　') + type.getName());
        row.setChecked(type.isChecked());
        return row;
    }
}
