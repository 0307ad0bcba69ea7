package com.obletia.digestionpatient.ui.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.MainActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Base activity: puts the layout of getLayoutId() under the shared nav bar of activity_base, binds
 * views with ButterKnife, then calls initData(Bundle), initViews(), initView(Bundle), init(Bundle)
 * and initData() in that order; each screen overrides the pair it uses.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Fields collected across the consultation screens and submitted as one request.
     */
    public static Map<String, Object> globalData = new HashMap<>();

    public Activity activity;
    protected Context mContext;
    protected Context context;

    protected ImageView navBackView;
    protected ImageView navRightView;
    private TextView navTitleView;
    private TextView navPlusView;
    private View toolbar;

    private BroadcastReceiver actionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        context = this;
        // MainActivity drops the map when it is destroyed; the next screen starts a new one.
        if (globalData == null) {
            globalData = new HashMap<>();
        }
        setContentView(R.layout.activity_base);
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        toolbar = findViewById(R.id.toolbar);
        navBackView = findViewById(R.id.iv_nav_back);
        navTitleView = findViewById(R.id.tv_nav_title);
        navRightView = findViewById(R.id.iv_nav_right);
        navPlusView = findViewById(R.id.actionbar_tv_plus);
        // A screen that binds iv_nav_back to its own click handler replaces this listener.
        navBackView.setOnClickListener(v -> onBackPressed());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        initView(savedInstanceState);
        init(savedInstanceState);
        initData();
    }

    public abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    public void setNavTitle(String title) {
        navTitleView.setText(title);
    }

    public void setTitleText(String title) {
        setNavTitle(title);
    }

    public void setToolbarTitle(String title) {
        setNavTitle(title);
    }

    /**
     * Shows the right icon for a non-zero drawable and hides it for 0.
     */
    public void setNavTitleAndRightIcon(String title, int iconRes) {
        setNavTitle(title);
        navRightView.setImageResource(iconRes);
        navRightView.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
    }

    public void setNavTitleAndPlusText(String title, String plusText) {
        setNavTitle(title);
        navPlusView.setText(plusText);
        navPlusView.setVisibility(View.VISIBLE);
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * For screens whose header image runs under a transparent status bar.
     */
    public void initStatusBar(Activity activity, boolean toolbarVisible) {
        setToolbarVisible(toolbarVisible);
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Used by fragments that bring their own Toolbar; needs a theme without an action bar.
     */
    public void setupToolbar(Toolbar toolbar, boolean backArrow, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(backArrow);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Subscriptions using this converter are disposed when the activity reaches ON_DESTROY.
     */
    public <X> AutoDisposeConverter<X> bindUntilDestroy() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public <X> AutoDisposeConverter<X> bindLifecycle() {
        return bindUntilDestroy();
    }

    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return bindUntilDestroy();
    }

    public <X> AutoDisposeConverter<X> bindToLifecycle() {
        return bindUntilDestroy();
    }

    /**
     * Receives the results SmartHomeServiceBase broadcasts under MainActivity's class name and
     * passes each to onSmartHomeResult until the activity is destroyed.
     */
    public void setNeedsReceiver(boolean needsReceiver) {
        if (!needsReceiver || actionReceiver != null) {
            return;
        }
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle action = intent.getBundleExtra("action");
                onSmartHomeResult(intent, action.getString("name"), action.getInt("type"),
                        action.getBoolean("result"), action.getString("message"));
            }
        };
        IntentFilter filter = new IntentFilter(MainActivity.class.getName());
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 a receiver is exported; the signature permission keeps other apps out.
            registerReceiver(actionReceiver, filter, getPackageName() + ".permission.ACTION", null);
        }
    }

    public void onSmartHomeResult(Intent intent, String action, int type, boolean result, String json) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }
}
