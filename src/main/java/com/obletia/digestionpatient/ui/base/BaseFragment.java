/*
 * Builds each fragment's view from the layout id a subclass supplies, binds it with ButterKnife,
 * then calls the subclass hooks initView and initData in that order before returning the view. The
 * Context from onAttach is kept for subclasses, toolbar setup is passed on to the host activity,
 * and bindLifecycle gives Rx chains a converter that disposes them when the fragment reaches
 * ON_DESTROY.
 */
package com.obletia.digestionpatient.ui.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseFragment extends Fragment {

    private int layoutId;

    /**
     * Assigned in onAttach, so it is null until the fragment is attached.
     */
    protected Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        // Binding runs before initView so that the subclass's bound fields are already filled when
        // initView reads them; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, root);
        initView(root);
        initData();
        return root;

    }

    protected void setupToolbar(Toolbar toolbar, boolean backArrow, String title) {
        // The cast needs the host to be a BaseActivity; any other host throws ClassCastException
        // here.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setupToolbar(toolbar, backArrow, title);
    }

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    protected abstract int getLayoutResId();
    protected abstract void initView(View root);
    protected abstract void initData();


    /**
     * Pass to Observable.as(...); the subscription is disposed when this fragment's lifecycle
     * reaches ON_DESTROY.
     */
    public <X> AutoDisposeConverter<X> bindLifecycle() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public int getLayoutId() {
        return layoutId;
    }


}
