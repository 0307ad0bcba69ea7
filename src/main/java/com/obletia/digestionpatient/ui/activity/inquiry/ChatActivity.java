/*
 * Runs a patient's chat with a doctor for one inquiry, identified by the headerId passed in the
 * intent. initData starts two parallel requests: the inquiry record, which enables the reward and
 * end-consult actions and can hide the input bar, and the first page of history. Once the history
 * request ends, whether it succeeds or fails, a ten-second poll starts appending new messages.
 * Pull-to-refresh fetches older pages, using the oldest loaded message's createDate as the cursor,
 * and prepends them to the same messages list the adapter displays. Sending text or a picked image
 * posts a multipart request and shows the message locally only after the server accepts it.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.bean.MessageItemBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.FeedBackActivity;
import com.obletia.digestionpatient.ui.activity.Reward2DoctorActivity;
import com.obletia.digestionpatient.ui.activity.order.MyDoctorOrderActivity;
import com.obletia.digestionpatient.ui.adapter.ChatAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatActivity extends BaseActivity {

    /**
     * Sent as the contentType form part; sendMessage also compares against the image value to
     * decide whether to attach a file.
     */
    private final static int MESSAGE_TYPE_TEXT = 10;
    private final static int MESSAGE_TYPE_IMAGE = 20;
    @BindView(R.id.rv_common_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_sendmessage)
    EditText mEtSendmessage;
    @BindView(R.id.btn_send)
    TextView mBtnSend;
    @BindView(R.id.edittext_layout)
    RelativeLayout mEdittextLayout;
    @BindView(R.id.fab_reward)
    TextView mFabReward;
    @BindView(R.id.fab_comment)
    FloatingActionButton mFabComment;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.bar_bottom)
    LinearLayout ll_bottom;
    private ChatAdapter adapter;
    private LinearLayoutManager layoutManager;
    private InquiryRecordBean inquiryRecord;
    private String title;
    /**
     * Overwritten by the intent extra in initView; sent as revUserId and forwarded to the reward
     * screen.
     */
    private String doctorId = "";
    private NormalDialog confirmDialog;
    private String patientUserId = "";

    /**
     * Inquiry id from the intent extra "id"; it keys the history, polling, send, feedback and
     * detail requests.
     */
    private String headerId = "";
    //这个是用来存放聊天记录的
    List<MessageItemBean.MessagesBean> messages = new ArrayList<>();
    /**
     * Scratch list reused for each history page: cleared, filled and reversed, then prepended to
     * messages.
     */
    List<MessageItemBean.MessagesBean> historyMessages = new ArrayList<>();
    /**
     * Built at the start of each send and added to messages only in that request's success
     * callback.
     */
    private MessageItemBean.MessagesBean pendingMessage;
    /**
     * Paging cursor sent as "last": empty for the first page, otherwise the createDate of the
     * oldest loaded message.
     */
    private String lastCreateDate = "";

    private MultipartBody.Part imagePart;
    private String imagePath = "";
    /**
     * Set when a send fails with an error containing 问完; endConsult then returns to the order list
     * instead of opening feedback.
     */
    private boolean consultFinished = false;
    /**
     * Set once and never reset, so although startMessagePolling runs after every history load,
     * only one interval is ever started.
     */
    private boolean pollingStarted = false;
    /**
     * One Bundle shared by every screen opened from here, so keys put for one destination remain
     * in it for later ones.
     */
    private Bundle extras = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Turns off pull-up loading; only the refresh listener below is wired to loading.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Read once here; patientUserId may be null or empty, and loadMessages falls back to the
        // stored value in that case.
        headerId = getIntent().getStringExtra("id");
        doctorId = getIntent().getStringExtra("doctorId");
        patientUserId = getIntent().getStringExtra("patientUserId");
        title = getIntent().getStringExtra("title");
        setNavTitle(title);
        mEtSendmessage.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEdittextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
            } else {
                mEdittextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
            }
        });
        //开始上下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With an empty list the cursor is still empty, so a refresh before anything has
                // loaded requests the first page again.
                if (messages.size() > 0) {
                    lastCreateDate = messages.get(0).getCreateDate();
                }
                loadMessages();
            }
        });
    }

    /**
     * 初始化聊天列表并加载数据
     */
    @Override
    protected void initData() {
        // The adapter is given the messages list itself; every later change mutates that list in
        // place and then notifies the adapter.
        adapter = new ChatAdapter(this, messages);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        // 设置文字改变监听，用来监听是否可以发送消息
        RxTextView.textChanges(mEtSendmessage)
                .map(CharSequence::length)
                .subscribe(length -> {
                    // textChanges emits the current text when subscribed, so this also runs once
                    // at start; an empty field gives length 0 and the gray stroke style.
                    if (length > 0) {
                        mBtnSend.setTextColor(getResources().getColor(R.color.white));
                        mBtnSend.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    } else {
                        mBtnSend.setBackgroundResource(R.drawable.rectangle_ova_gray_stroke);
                        mBtnSend.setTextColor(getResources().getColor(R.color.color_959595));
                    }
                });

        // 监听界面变化，有变化自动滚动到底部
        mRecyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> {
            // A shrinking bottom edge, as when the soft keyboard takes space, triggers a scroll to
            // the last item after 100 ms so the newest message stays visible once the layout
            // settles.
            if (bottom < oldBottom) {
                mRecyclerView.postDelayed(() -> mRecyclerView.scrollToPosition(adapter.getItemCount() - 1), 100);
            }
        });
        // Both requests run in parallel; inquiryRecord stays null until its response arrives, and
        // the reward button does nothing until then.
        loadInquiryRecord();
        loadMessages();
    }

    /**
     * Six ids are routed here; et_sendmessage matches no case, so a tap on the input field does
     * nothing in this method.
     */
    @OnClick({R.id.fab_reward, R.id.tv_confirm_complete, R.id.btn_more, R.id.btn_send, R.id.fab_comment, R.id.et_sendmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_reward:
                extras.putString("doctorId", doctorId);
                // Does nothing if tapped before loadInquiryRecord has succeeded, since inquiryRecord
                // is still null then.
                if (inquiryRecord == null) {
                    break;
                }
                extras.putString("doctorName", inquiryRecord.getUser().getName());
                extras.putString("doctorAvatar", inquiryRecord.getUser().getAvatar());
                IntentUtils.startActivity(this, Reward2DoctorActivity.class, extras);
                break;
            case R.id.tv_confirm_complete:
                // Confirming this dialog calls endConsult; cancelling only dismisses it.
                showConfirmDialog(ChatActivity.this, "您确定完成吗？确定后将退出此次复诊");
                break;
            case R.id.btn_more:
                // The request code is matched in onActivityResult, which sends the picked image.
                ImagePickerUtils.openGallery(this,1, null, ImagePickerUtils.REQUEST_CODE);
                break;
            case R.id.btn_send:
                // Trimmed, so input made only of spaces counts as empty and is not sent.
                String content = mEtSendmessage.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendMessage(MESSAGE_TYPE_TEXT, content, "");
                } else {
                    ToastUtils.show3((Context) this, (CharSequence) "不能发送空消息");
                }
                break;
            case R.id.fab_comment:
                // Opens feedback without ending the consult; headerId and userId identify the
                // inquiry.
                extras.putString("headerId", headerId);
                extras.putString("userId", patientUserId);
                IntentUtils.startActivity(this, FeedBackActivity.class, extras);
                break;
        }
    }

    /**
     * 弹出结束复诊对话框
     */
    public void showConfirmDialog(final Context mContext, String content) {
        // Each call replaces the field with a fresh dialog, so onDestroy can dismiss only the
        // latest one.
        confirmDialog = new NormalDialog(mContext);
        confirmDialog.isTitleShow(false).bgColor(ContextCompat.getColor(mContext, R.color.colorWhite)).cornerRadius(10).content(content).contentGravity(Gravity.CENTER).
                contentTextColor(ContextCompat.getColor(mContext, R.color.colorBlackText))
                .dividerColor(ContextCompat.getColor(mContext, R.color.colorDivider))
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{ContextCompat.getColor(mContext, R.color.colorMain), ContextCompat.getColor(mContext, R.color.colorMain)})
                .btnPressColor(ContextCompat.getColor(mContext, R.color.colorBackground)).widthScale(.85f).show();
        confirmDialog.setCanceledOnTouchOutside(true);
        // The first action belongs to the cancel button and the second to the confirm button,
        // matching the btnText order.
        confirmDialog.setOnBtnClickL(
                () -> confirmDialog.dismiss(),
                () -> {
                    confirmDialog.dismiss();
                    endConsult();
                }
        );
    }

    /**
     * 结束复诊
     */
    private void endConsult() {
        // Without a loaded inquiry record there is no id to close, so the confirmation has no
        // effect.
        if (inquiryRecord == null) {
            return;
        }
        ApiClient.getInstance().create(ApiService.class)
                .closeInquiry(inquiryRecord.getId(), patientUserId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Only a send failure containing 问完 sets this; then every activity except
                        // MyDoctorOrderActivity is finished, followed by this one.
                        if (consultFinished) {
                            IntentUtils.finishAllExcept(MyDoctorOrderActivity.class);
                            ChatActivity.this.finish();
                        } else {//进入评价页面
                            // Raises the global ORDER_LIST_STALE flag before FeedBackActivity
                            // replaces this screen.
                            Constants.ORDER_LIST_STALE = true;
                            Toast.makeText(activity, "已结束复诊", Toast.LENGTH_SHORT).show();
                            extras.putString("headerId", headerId);
                            extras.putString("userId", patientUserId);
                            IntentUtils.startActivityAndFinish(ChatActivity.this, FeedBackActivity.class, extras);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * 发送消息
     *
     * @param type 消息类型
     */
    private void sendMessage(int type, String message, String url) {
        LoadingDialog.show(this, false, "正在发送消息...");
        // Stamped with the current time and "20", the value also sent below as sendUserType,
        // before the request starts.
        pendingMessage = new MessageItemBean.MessagesBean(DateUtil.formatDateTime(new Date()), "20", type + "", message, url);
        // Reset on every send so a text message never carries the previous image part.
        imagePart = null;
        //对于图片消息，封装成Multipart
        if (type == MESSAGE_TYPE_IMAGE) {
            // For images url is a local file path; the file is uploaded as the chatImg form field
            // under its own file name.
            File file = new File(url);
            RequestBody requestImg = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            imagePart = MultipartBody.Part.createFormData("chatImg", file.getName(), requestImg);
        }
        // Each field is its own text/plain part; for an image, contentText is the empty message
        // string.
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody headerIdBody = RequestBody.create(MediaType.parse("text/plain"), headerId);
        RequestBody sendUserIdBody = RequestBody.create(MediaType.parse("text/plain"), patientUserId);
        RequestBody revUserIdBody = RequestBody.create(MediaType.parse("text/plain"), doctorId);
        // Every message sent from this screen uses sender type 20 and receiver type 10.
        RequestBody sendUserType = RequestBody.create(MediaType.parse("text/plain"), "20");
        RequestBody revUserType = RequestBody.create(MediaType.parse("text/plain"), "10");
        RequestBody contentType = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type));
        RequestBody contentText = RequestBody.create(MediaType.parse("text/plain"), message);
        params.put("headerId", headerIdBody);
        params.put("sendUserId", sendUserIdBody);
        params.put("revUserId", revUserIdBody);
        params.put("sendUserType", sendUserType);
        params.put("revUserType", revUserType);
        params.put("contentType", contentType);
        params.put("contentText", contentText);
        // The raw cast lets an anonymous ApiObserver2 be passed to subscribe; bindUntilDestroy
        // ties the subscription to the activity's lifetime.
        ObservableSubscribeProxy subscription = (ObservableSubscribeProxy) ApiClient.getInstance().create(ApiService.class)
                .uploadMessage(params, imagePart)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy());
        subscription.subscribe(new ApiObserver2<BaseBean>() {
            @Override
            protected void onSuccess(Object data) {
                LoadingDialog.dismiss();
                // The message appears only after the server accepts it; the input is cleared for
                // image sends too, although they never read it.
                messages.add(pendingMessage);
                adapter.notifyItemInserted(messages.size());
                mRecyclerView.scrollToPosition(messages.size());
                mEtSendmessage.setText("");
            }

            @Override
            protected void onFailure(String errorMsg) {
                LoadingDialog.dismiss();
                // Only errors whose text contains 问完 are handled: the flag is set and the server
                // text is shown in the confirm dialog, so confirming ends the consult and returns
                // to the order list.
                if (errorMsg.contains("问完")) {
                    consultFinished = true;
                    showConfirmDialog(ChatActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 开始轮询接收消息
     */
    private void startMessagePolling() {
        if (pollingStarted) {
            return;
        }
        pollingStarted = true;
        // The first tick comes after 10 s, then one every 10 s, and each tick fires one listNews
        // request for this inquiry; the observer below ignores the ticks themselves.
        Observable.interval(10, 10, TimeUnit.SECONDS)
                .doOnNext(aLong -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("headerId", headerId);
                    params.put("userId", patientUserId);
                    ApiClient.getInstance().create(ApiService.class)
                            .listNews(params)
                            .compose(RxSchedulers.ioMain())
                            .subscribe(new ApiObserver2<BaseBean<List<MessageItemBean.MessagesBean>>>() {
                                @Override
                                protected void onSuccess(Object data) {
                                    // This local list shadows the field, hence the
                                    // ChatActivity.this.messages qualifier below.
                                    List<MessageItemBean.MessagesBean> messages = (List<MessageItemBean.MessagesBean>) data;
                                    if (messages.size() > 0) {
                                        // Reversed like history pages, then appended at the end;
                                        // for example, three new messages at list size 40 occupy
                                        // indices 40 to 42.
                                        Collections.reverse(messages);
                                        ChatActivity.this.messages.addAll(ChatActivity.this.messages.size(), messages);
                                        adapter.notifyDataSetChanged();
                                        mRecyclerView.scrollToPosition(ChatActivity.this.messages.size());
                                    }
                                }

                                @Override
                                protected void onFailure(String errorMsg) {

                                }
                            });
                })
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This fires only if the interval chain itself errors; each listNews
                        // failure goes to its own empty onFailure.
                        Toast.makeText(activity, "刷新出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last dialog shown, if any, so it does not outlive the activity window.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 加载历史聊天记录
     */
    private void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("headerId", headerId);
        // TextUtils.isEmpty treats null and "" alike, so a missing intent extra falls back to the
        // stored patientUserId.
        if (!TextUtils.isEmpty(patientUserId)) {
            params.put("userId", patientUserId);
        } else {
            params.put("userId", SpUtils.getString(this, "patientUserId"));
        }
        // Empty on the first load; after a refresh it carries the oldest loaded createDate so the
        // request continues from there.
        params.put("last", lastCreateDate);
        ApiClient.getInstance().create(ApiService.class)
                .listMessages(params)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<MessageItemBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        MessageItemBean mMessageItemBean = (MessageItemBean) data;
                        historyMessages.clear();
                        historyMessages.addAll(mMessageItemBean.getMessages());
                        // Reversed, then inserted at index 0, so the whole page goes ahead of
                        // everything already shown and index 0 stays the source of the next
                        // cursor.
                        Collections.reverse(historyMessages);
                        messages.addAll(0, historyMessages);
                        adapter.notifyDataSetChanged();
                        // After an older page, scrolling to historyMessages.size() + 1 keeps the
                        // view near the previous top; with 20 prepended messages this is position
                        // 21. The first load scrolls to the end.
                        if (!TextUtils.isEmpty(lastCreateDate)) {
                            mRecyclerView.scrollToPosition(historyMessages.size() + 1);
                        } else {
                            mRecyclerView.scrollToPosition(messages.size());
                        }
                        // Both outcomes stop the refresh spinner and call startMessagePolling, so
                        // polling begins after the first load however that load ends.
                        mSmartRefreshLayout.finishRefresh();
                        startMessagePolling();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mSmartRefreshLayout.finishRefresh();
                        startMessagePolling();
                    }
                });
    }

    /**
     * 加载问诊记录
     */
    private void loadInquiryRecord() {
        ApiClient.getInstance().create(ApiService.class)
                .getInquiryDetail(headerId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<InquiryRecordBean>>() {

                    @Override
                    protected void onSuccess(Object data) {
                        inquiryRecord = (InquiryRecordBean) data;
                        // The adapter receives the record as well; commuStatus "99" hides the
                        // whole bottom bar, so no more messages can be typed or sent.
                        adapter.setInquiryRecord(inquiryRecord);
                        if (TextUtils.equals("99", inquiryRecord.getCommuStatus())) {//会话已结束
                            ll_bottom.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {

                    }
                });
    }

    @Override
    public void onBackPressed() {//适配器未处理返回键时才退出
        if (!adapter.getImageLoader().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with the gallery's request code is handled; the first selected
        // item's compressed path is sent as an image message with empty text.
        if (resultCode == RESULT_OK && requestCode == ImagePickerUtils.REQUEST_CODE) {
            List<LocalMedia> list = MediaResultUtils.obtainMedia(data);
            LocalMedia localMedia = list.get(0);
            imagePath = localMedia.getCompressPath();
            sendMessage(MESSAGE_TYPE_IMAGE, "", imagePath);
        }
    }
}
