/*
 * Holds a dialog's root content view and finds its child views by id. Each view found is kept in a
 * SparseArray of weak references, so repeat lookups skip the tree search. setText and
 * setOnClickListener use that lookup and do nothing for ids that are not found.
 */
package com.obletia.digestionpatient.ui.view.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 *
 * 辅助类，对应控件的缓存，将控件的实例保存起来
 * 
 */
class ViewHolder {
    private View rootView = null;

    private SparseArray<WeakReference<View>> viewCache = new SparseArray<>();

    public ViewHolder() {

    }

    /**
     * 根据LayoutId创建ViewHolder
     */
    public ViewHolder(Context context, int layoutId) {
        this();
        // Inflated with a null parent. The layout params come from the setContentView call in
        // DialogController.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 设置RootView
     */
    public void setView(View view) {
        rootView = view;
    }

    /**
     * 设置文字
     */
    public void setText(int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 获取RootView
     */
    public View getView() {
        return rootView;
    }

    /**
     * 在RootView中查找控件
     */
    public <T extends View> T findViewById(int viewId) {
        // Needs rootView set, either by the layout constructor or by setView, before any lookup.
        View view = null;

        // A cleared weak reference yields null, which falls through to a new search and a new
        // cache entry.
        WeakReference<View> ref = viewCache.get(viewId);
        if (ref != null) {
            view = ref.get();
        }
        if (view == null) {
            // 根据id，在rootView内，找到具体的View
            view = rootView.findViewById(viewId);
            // Ids not found are not cached, so they are searched again on each call.
            if (view != null) {
                // 得到的View，放入到缓存中，这里用了一个弱引用，防止泄漏
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }
        // Unchecked cast: a wrong T shows up as a ClassCastException at the caller.
        return (T) view;
    }
}
