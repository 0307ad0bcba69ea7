/*
 * Shows the patient's bean total and two task lists, daily and other, each drawn by its own
 * SlimAdapter into its own RecyclerView. initView sets up both lists and hands the adapters the
 * still-empty dailyTasks and otherTasks lists. initData then shows a loading dialog and fetches
 * the coin summary for the stored patientAppId. On success it writes the total into tv_Beans,
 * appends the tasks and notifies both adapters. Clicks on the nav icon, the instructions text and
 * the detail text all reach onViewClicked, which opens either a web page or the record screen.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.MyCoinsBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的豆豆页面
 */
public class MyBeansActivity
        extends BaseActivity
{
    /**
     * 控件
     */
    @BindView(R.id.rv_beans_everyday)
    RecyclerView rv_Everyday;
    @BindView(R.id.rv_beans_other)
    RecyclerView rv_Other;
    @BindView(R.id.tv_my_beans_share)
    SuperTextView tv_Share;
    @BindView(R.id.tv_my_beans)
    TextView tv_Beans;
    @BindView(R.id.tv_my_beans_login)
    SuperTextView tv_Login;
    /**
     * 用到的类
     */
    private SlimAdapter otherAdapter;
    private SlimAdapter dailyAdapter;
    /**
     * Starts empty and is replaced only in onSuccess, which writes the same value into tv_Beans,
     * so the label keeps its layout text until a response arrives.
     */
    private String totalPoints = "";

    /**
     * Both lists exist before initView runs so they can be handed to the adapters before any data
     * is loaded; initData fills them later and never swaps them for new list objects.
     */
    private List<MyCoinsBean.DailyTaskBean> dailyTasks = new ArrayList<>();
    private List<MyCoinsBean.OtherTaskBean> otherTasks = new ArrayList<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_my_beans;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setNavTitle("");
        rv_Everyday.setLayoutManager(new LinearLayoutManager(this));
        rv_Other.setLayoutManager(new LinearLayoutManager(this));
        rv_Everyday.setItemAnimator(new DefaultItemAnimator());
        rv_Other.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, and
        // disabling nested scrolling keeps these lists out of a parent's nested scroll; both lists
        // get the same settings.
        rv_Other.setHasFixedSize(true);
        rv_Other.setNestedScrollingEnabled(false);
        rv_Everyday.setHasFixedSize(true);
        rv_Everyday.setNestedScrollingEnabled(false);

        // Each daily row puts the task name at the top left in black text, and at the bottom left
        // a reward label built from the task's point value, in light yellow.
        dailyAdapter = SlimAdapter.create()
                .register(R.layout.item_my_coins, new SlimInjector<MyCoinsBean.DailyTaskBean>() {
                    @Override
                    public void onInject(MyCoinsBean.DailyTaskBean item, IViewInjector holder) {
                        SuperTextView superTextView = (SuperTextView) holder.findViewById(R.id.tv_item_my_coins);
                        superTextView.setLeftTopString(item.getTaskName())
                                .setLeftTopTextColor(ContextCompat.getColor(MyBeansActivity.this, R.color.colorBlackText))
                                .setLeftBottomString("奖励" + item.getPoint() + "胃豆")
                                .setLeftBottomTextColor(ContextCompat.getColor(MyBeansActivity.this, R.color.colorYellowLight));
                        // Only an isDone equal to the string "1" shows the normal icon; any other
                        // value, null included, shows the pressed icon, since TextUtils.equals
                        // compares null without throwing.
                        if (TextUtils.equals("1",item.getIsDone())) {
                            superTextView.setRightIcon(R.drawable.btn_me_collection_normal);
                        } else {
                            superTextView.setRightIcon(R.drawable.btn_me_collection_pressed);
                        }
                    }
                })
                .attachTo(rv_Everyday)
                .updateData(dailyTasks);

        // Uses the same row layout and the same rendering rules as the daily list, so both lists
        // look alike and differ only in their data.
        otherAdapter = SlimAdapter.create()
                .register(R.layout.item_my_coins,new SlimInjector<MyCoinsBean.OtherTaskBean>() {
                    @Override
                    public void onInject(MyCoinsBean.OtherTaskBean item, IViewInjector holder) {
                        SuperTextView superTextView = (SuperTextView) holder.findViewById(R.id.tv_item_my_coins);
                        superTextView.setLeftTopString(item.getTaskName())
                                .setLeftTopTextColor(ContextCompat.getColor(MyBeansActivity.this, R.color.colorBlackText))
                                .setLeftBottomString("奖励" + item.getPoint() + "胃豆")
                                .setLeftBottomTextColor(ContextCompat.getColor(MyBeansActivity.this, R.color.colorYellowLight));
                        if (TextUtils.equals("1",item.getIsDone())) {
                            superTextView.setRightIcon(R.drawable.btn_me_collection_normal);
                        } else {
                            superTextView.setRightIcon(R.drawable.btn_me_collection_pressed);
                        }
                    }
                })
                .attachTo(rv_Other)
                .updateData(otherTasks);
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in both onSuccess and onFailure, so it closes whichever way the
        // request ends.
        LoadingDialog.show(this);
        // The request sends the patientAppId read from SpUtils and passes through the shared
        // scheduler transformer before its result reaches the observer.
        ApiClient.createRetrofit().create(ApiService.class)
                .getMyCoins(SpUtils.getString(this, "patientAppId"))
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<MyCoinsBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.dismiss();
                        // The payload is cast to MyCoinsBean for each read; the total goes into
                        // tv_Beans as it arrives, with no formatting.
                        totalPoints = ((MyCoinsBean)data).getTotalPoint();
                        tv_Beans.setText(totalPoints);
                        // Tasks are appended to the lists the adapters already hold rather than
                        // replacing them, and each adapter is then notified so its rows are
                        // redrawn.
                        dailyTasks.addAll(((MyCoinsBean)data).getDailyTask());
                        otherTasks.addAll(((MyCoinsBean)data).getOtherTask());
                        dailyAdapter.notifyDataSetChanged();
                        otherAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Tells the three bound click views apart by view id; the detail text opens
     * MyBeansRecordActivity with no extras, while the other two share one branch.
     */
    @OnClick({R.id.iv_nav_right, R.id.tv_my_beans_detail, R.id.tv_my_beans_instructions})
    public void onViewClicked(View v) {
        Bundle bundle;
        switch (v.getId())
        {
            case R.id.iv_nav_right:
            // The nav icon and the instructions text share this branch with the same title and
            // the same url, so both open WebActivity with the instructions page.
            case R.id.tv_my_beans_instructions:
                bundle = new Bundle();
                bundle.putString("title", "胃豆说明");
                if (v.getId() == R.id.iv_nav_right || v.getId() == R.id.tv_my_beans_instructions) {
                    bundle.putString("url","https://b-ssl.duitang.com/uploads/item/201705/07/20170507202825_42eNh.thumb.700_0.jpeg");
                }
                IntentUtils.startActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_my_beans_detail:
                    IntentUtils.startActivity(this, MyBeansRecordActivity.class);
                break;
        }
    }
}
