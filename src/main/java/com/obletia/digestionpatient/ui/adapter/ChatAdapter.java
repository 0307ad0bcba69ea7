/*
 * Renders a consultation chat as one RecyclerView list: row 0 is a header built from an
 * InquiryRecordBean, and every later row shows messages[position - 1] as a sent or received text
 * or picture bubble. getItemViewType picks the row kind from the message's sender and content type
 * codes, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the shifted
 * index to the holder's bind. The header fills three horizontal image strips and keeps shared URI
 * lists and view maps that the ImageWatcher reads when a thumbnail is tapped. setInquiryRecord
 * must be called before the header shows anything, and it also supplies the other party's avatar.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.bean.MessageItemBean;
import com.obletia.digestionpatient.ui.activity.PhotoActivity;
import com.obletia.digestionpatient.utils.CircleTransform;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are offset by one: with three messages getItemCount returns 4, position 0 is the header and
 * position 3 binds messages.get(2).
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to load images, build the image viewer and start PhotoActivity from clicks.
     */
    private Activity activity;
    /**
     * Avatar of the user from the inquiry record, shown on received bubbles; empty until
     * setInquiryRecord runs.
     */
    private String userAvatar = "";
    /**
     * Read from SpUtils under the key "avatar" once, when the adapter is built, and shown on sent
     * bubbles; later changes to that stored value are not picked up.
     */
    private String myAvatar = "";
    private List<MessageItemBean.MessagesBean> messages = new ArrayList<>();
    /**
     * Stays null until setInquiryRecord; while null the header binds nothing and keeps its layout
     * defaults.
     */
    private InquiryRecordBean inquiryRecord;

    /**
     * Image viewer shared by the three header strips; it is created in HeaderViewHolder's
     * constructor, so it is null until the header row has been created.
     */
    private ImageWatcher imageLoader;

    // 图片查看工具用到的图片地址与控件
    private List<Uri> medicineImageUris = new ArrayList<>();
    private List<Uri> examResultUris = new ArrayList<>();
    private List<Uri> diseaseHistoryUris = new ArrayList<>();
    /**
     * Each map is keyed by a thumbnail's index in its URL list and is passed to ImageWatcher.show
     * together with the URI list of the same strip.
     */
    private SparseArray<ImageView> medicineImageViews = new SparseArray<>();
    private SparseArray<ImageView> examResultViews = new SparseArray<>();
    private SparseArray<ImageView> diseaseHistoryViews = new SparseArray<>();

    public ChatAdapter(Activity activity, List<MessageItemBean.MessagesBean> messages) {
        this.activity = activity;
        // The adapter keeps the caller's list itself, not a copy, so messages added to that list
        // show up once the adapter is notified.
        this.messages = messages;
        this.myAvatar = SpUtils.getString(activity, "avatar");
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the messages hold.
        if (position == 0) return 0;

        // Sender type "20" maps to the outgoing layouts and "10" to the incoming ones; content
        // type "10" is text and "20" a picture. Example: sender "10" with content "20" gives 5, a
        // received picture.
        MessageItemBean.MessagesBean message = messages.get(position - 1);
        if (TextUtils.equals("20", message.getSendUserType())) {
            if (TextUtils.equals("10", message.getContentType())) {
                // send text
                return 2;
            } else if (TextUtils.equals("20", message.getContentType())) {
                // send pic
                return 4;
            }
        } else if (TextUtils.equals("10", message.getSendUserType())) {
            if (TextUtils.equals("10", message.getContentType())) {
                // receive text
                return 3;
            } else if (TextUtils.equals("20", message.getContentType())) {
                // receive pic
                return 5;
            }
        }
        // Any other combination, including a null code, ends here with -1.
        return -1;
    }

    /**
     * View types 0, 2, 3, 4 and 5 each map to their own layout and holder class, inflated with the
     * application context and no parent.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new HeaderViewHolder(View.inflate(MyApplication.appContext, R.layout.layout_chat_header, null));
                break;
            case 2:
                holder = new SendTextViewHolder(View.inflate(MyApplication.appContext, R.layout.layout_msg_item_to, null));
                break;
            case 3:
                holder = new ReceiveTextViewHolder(View.inflate(MyApplication.appContext, R.layout.layout_msg_item_receive, null));
                break;
            case 4:
                holder = new SendPicViewHolder(View.inflate(MyApplication.appContext, R.layout.layout_msg_item_pic_to, null));
                break;
            case 5:
                holder = new ReceivePicViewHolder(View.inflate(MyApplication.appContext, R.layout.layout_msg_item_pic_receive, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which RecyclerView set from getItemViewType, so
        // each cast matches the class created for that type.
        switch (holder.getItemViewType()) {
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind();
                break;
            case 2:
                SendTextViewHolder sendTextViewHolder = (SendTextViewHolder) holder;
                // Subtracts one for the header row so the holder indexes messages directly.
                sendTextViewHolder.bind(position - 1);
                break;
            case 3:
                ReceiveTextViewHolder receiveTextViewHolder = (ReceiveTextViewHolder) holder;
                receiveTextViewHolder.bind(position - 1);
                break;
            case 4:
                SendPicViewHolder sendPicViewHolder = (SendPicViewHolder) holder;
                sendPicViewHolder.bind(position - 1);
                break;
            case 5:
                ReceivePicViewHolder receivePicViewHolder = (ReceivePicViewHolder) holder;
                receivePicViewHolder.bind(position - 1);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the message count for the header, so an empty list still shows the header
        // alone.
        return messages.size() + 1;
    }

    /**
     * Stores the record, takes the other party's avatar from its user and rebinds every row; the
     * record and its user must be non-null because both are dereferenced here.
     */
    public void setInquiryRecord(InquiryRecordBean inquiryRecord) {
        this.inquiryRecord = inquiryRecord;
        this.userAvatar = inquiryRecord.getUser().getAvatar();
        // A full refresh is needed because the header reads inquiryRecord and every received
        // bubble reads userAvatar.
        this.notifyDataSetChanged();
    }

    /**
     * Header row: a text summary of the inquiry plus three horizontal thumbnail strips for
     * prescription, earlier diagnosis and recent examination images, each hidden with its label
     * when the record has no images of that kind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, diseaseView, diseaseDescView, needHelpView, howLongView,
                timestampView,
                allergyView, diseaseHisView,
                checkResultLabel, prescriptionLabel, diagnosisResultLabel;
        private RecyclerView checkResultList, diseaseImageList, diagnosisResultList;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The shared viewer is built here, so each header holder created replaces imageLoader;
            // the status bar offset is 25dp converted to pixels, and failed loads show
            // error_picture.
            imageLoader = ImageWatcherHelper.with(activity)
                    .setTranslucentStatus(DensityUtil.dp2px(activity, 25.0F))
                    .setErrorImageRes(R.mipmap.error_picture)
                    .setLoader(new CircleTransform())
                    .create();
            titleView = itemView.findViewById(R.id.tv_chat_title);
            diseaseView = itemView.findViewById(R.id.tv_disease);
            diseaseDescView = itemView.findViewById(R.id.tv_disease_desc);
            needHelpView = itemView.findViewById(R.id.tv_need_help);
            howLongView = itemView.findViewById(R.id.tv_how_long);
            timestampView = itemView.findViewById(R.id.timestamp);
            // 过敏史
            allergyView = itemView.findViewById(R.id.tv_guo_min_his);
            diseaseHisView = itemView.findViewById(R.id.tv_disease_his);
            checkResultList = itemView.findViewById(R.id.rv_check_result);
            diseaseImageList = itemView.findViewById(R.id.rv_disease);
            diagnosisResultList = itemView.findViewById(R.id.rv_zhenduan_result);
            checkResultLabel = itemView.findViewById(R.id.tv_check_result);
            prescriptionLabel = itemView.findViewById(R.id.tv_disease_chufang);
            diagnosisResultLabel = itemView.findViewById(R.id.tv_zhenduan_result);

            // Each strip scrolls sideways and needs its own layout manager, since one manager
            // cannot serve two RecyclerViews.
            checkResultList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            diseaseImageList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            diagnosisResultList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * Runs on each rebind, so each strip with images gets a fresh SlimAdapter and its URI list
         * and view map are rebuilt every time.
         */
        public void bind() {
            if (inquiryRecord != null) {
                titleView.setText("标题:" + inquiryRecord.getCommuTitle());
                // Each template comes from string resources and goes through Html.fromHtml, so the
                // resource text may carry markup around the inserted value.
                diseaseView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_disesse), inquiryRecord.getDiseaseRecord())));
                diseaseDescView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_disesse_desc), inquiryRecord.getChiefComplaint())));
                needHelpView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_need_help), inquiryRecord.getNeedHelp())));

                // A null or empty allergy record shows the template with "无" instead of an empty
                // value; the disease history below follows the same rule.
                if (!TextUtils.isEmpty(inquiryRecord.getAllergyRecord())) {
                    allergyView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_guo_min), inquiryRecord.getAllergyRecord())));
                } else {
                    allergyView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_guo_min), "无")));
                }

                if (!TextUtils.isEmpty(inquiryRecord.getDiseasehisRecord())) {
                    diseaseHisView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_diease_his), inquiryRecord.getDiseasehisRecord())));
                } else {
                    diseaseHisView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_diease_his), "无")));
                }

                howLongView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_txt_how_long), inquiryRecord.getDiseasePeriod())));
                timestampView.setText(inquiryRecord.getReceiptTime());

                // The list is used without a null check, so the record must return a non-null
                // list; an empty one hides the strip and the prescription label.
                final List<String> medicineImageUrls = inquiryRecord.getMedicineImageUrls();
                if (medicineImageUrls.size() > 0) {
                    diseaseImageList.setVisibility(View.VISIBLE);
                    prescriptionLabel.setVisibility(View.VISIBLE);
                    // 处方图片
                    SlimAdapter.create()
                            .register(R.layout.item_one_img_chat, new SlimInjector<String>() {
                                @Override
                                public void onInject(final String url, IViewInjector holder) {
                                    ImageLoader.loadImageWithPlaceholder(activity, url, R.drawable.pic_doctor_default01, (ImageView) holder.findViewById(R.id.iv_item_one_img));
                                    holder.clicked(R.id.iv_item_one_img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // On tap, the real tapped view replaces the entry at
                                            // the URL's index so the viewer starts from it;
                                            // indexOf gives the first match, so a URL listed twice
                                            // maps to the earlier slot.
                                            medicineImageViews.put(medicineImageUrls.indexOf(url), (ImageView) v);
                                            imageLoader.show((ImageView) v, medicineImageViews, medicineImageUris);
                                        }
                                    });
                                }
                            })
                            .attachTo(new RecyclerView[]{diseaseImageList})
                            .updateData(medicineImageUrls);
                    // Rebuilt after the strip is attached; taps can only come later, so the lists
                    // are complete by then. Clearing first keeps a rebind from appending a second
                    // copy of the URIs.
                    medicineImageUris.clear();
                    for (int i = 0; i < medicineImageUrls.size(); i++) {
                        medicineImageUris.add(Uri.parse(medicineImageUrls.get(i)));
                        // Seeds a placeholder ImageView at every index so the map has an entry for
                        // each URI until a tap replaces it. Example: three URLs give keys 0, 1 and
                        // 2.
                        medicineImageViews.put(i, new ImageView(activity));
                    }
                } else {
                    diseaseImageList.setVisibility(View.GONE);
                    prescriptionLabel.setVisibility(View.GONE);
                }

                // Same pattern as the prescription strip, using diseaseHistoryUris and
                // diseaseHistoryViews, shown under the diagnosis label.
                final List<String> diseaseHistoryUrls = inquiryRecord.getDiseasehisImageUrls();
                if (diseaseHistoryUrls.size() > 0) {
                    diagnosisResultList.setVisibility(View.VISIBLE);
                    diagnosisResultLabel.setVisibility(View.VISIBLE);
                    //既往的诊断结果或医嘱
                    SlimAdapter.create()
                            .register(R.layout.item_one_img_chat, new SlimInjector<String>() {
                                @Override
                                public void onInject(final String url, IViewInjector holder) {
                                    ImageLoader.loadImageWithPlaceholder(activity, url, R.drawable.pic_doctor_default01, (ImageView) holder.findViewById(R.id.iv_item_one_img));
                                    holder.clicked(R.id.iv_item_one_img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            diseaseHistoryViews.put(diseaseHistoryUrls.indexOf(url), (ImageView) v);
                                            imageLoader.show((ImageView) v, diseaseHistoryViews, diseaseHistoryUris);
                                        }
                                    });
                                }
                            })
                            .attachTo(new RecyclerView[]{diagnosisResultList})
                            .updateData(diseaseHistoryUrls);
                    diseaseHistoryUris.clear();
                    for (int i = 0; i < diseaseHistoryUrls.size(); i++) {
                        diseaseHistoryUris.add(Uri.parse(diseaseHistoryUrls.get(i)));
                        diseaseHistoryViews.put(i, new ImageView(activity));
                    }
                } else {
                    diagnosisResultList.setVisibility(View.GONE);
                    diagnosisResultLabel.setVisibility(View.GONE);
                }

                // Same pattern again for examination images, shown in checkResultList with its own
                // URI list and view map.
                final List<String> examResultUrls = inquiryRecord.getExamResultImageUrils();
                if (examResultUrls.size() > 0) {
                    checkResultList.setVisibility(View.VISIBLE);
                    checkResultLabel.setVisibility(View.VISIBLE);
                    //checkResultList 最近检查
                    SlimAdapter.create()
                            .register(R.layout.item_one_img_chat, new SlimInjector<String>() {
                                @Override
                                public void onInject(final String url, IViewInjector holder) {
                                    ImageLoader.loadImageWithPlaceholder(activity, url, R.drawable.pic_doctor_default01, (ImageView) holder.findViewById(R.id.iv_item_one_img));
                                    holder.clicked(R.id.iv_item_one_img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            examResultViews.put(examResultUrls.indexOf(url), (ImageView) v);
                                            imageLoader.show((ImageView) v, examResultViews, examResultUris);
                                        }
                                    });
                                }
                            })
                            .attachTo(new RecyclerView[]{checkResultList})
                            .updateData(examResultUrls);
                    examResultUris.clear();
                    for (int i = 0; i < examResultUrls.size(); i++) {
                        examResultUris.add(Uri.parse(examResultUrls.get(i)));
                        examResultViews.put(i, new ImageView(activity));
                    }
                } else {
                    checkResultList.setVisibility(View.GONE);
                    checkResultLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Outgoing text bubble: right-side layout with the user's own avatar from myAvatar.
     */
    class SendTextViewHolder extends RecyclerView.ViewHolder {
        TextView timestampView;
        TextView messageView;
        ImageView avatarView;
        LinearLayout contentLayout;

        public SendTextViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.right_layout);
            messageView = itemView.findViewById(R.id.right_msg);
            timestampView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_right_avator);
        }

        void bind(int position) {
            // position here is already the message index, shifted by onBindViewHolder.
            timestampView.setText(messages.get(position).getCreateDate());
            messageView.setText(messages.get(position).getContentText());
            ImageLoader.loadAvatar(activity, myAvatar, avatarView);
        }
    }

    /**
     * Incoming text bubble: left-side layout with the avatar from the inquiry record, which stays
     * empty until setInquiryRecord runs.
     */
    class ReceiveTextViewHolder extends RecyclerView.ViewHolder {
        TextView timestampView;
        TextView messageView;
        ImageView avatarView;
        LinearLayout contentLayout;

        public ReceiveTextViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.left_layout);
            messageView = itemView.findViewById(R.id.left_msg);
            timestampView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_left_avator);
        }

        void bind(int position) {
            timestampView.setText(messages.get(position).getCreateDate());
            messageView.setText(messages.get(position).getContentText());
            ImageLoader.loadAvatar(activity, userAvatar, avatarView);
        }
    }

    /**
     * Outgoing picture bubble; tapping the picture opens it in PhotoActivity.
     */
    class SendPicViewHolder extends RecyclerView.ViewHolder {
        TextView timestampView;
        ImageView picView;
        ImageView avatarView;
        LinearLayout contentLayout;

        public SendPicViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.right_layout);
            picView = itemView.findViewById(R.id.iv_pic_to);
            timestampView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_right_avator);
        }

        void bind(final int position) {
            timestampView.setText(messages.get(position).getCreateDate());

            ImageLoader.loadAvatar(activity, myAvatar, avatarView);
            ImageLoader.loadImage(activity, messages.get(position).getContentImage(), picView);

            // The listener is set again on every bind, so a recycled holder opens its current
            // message's image, not the one it showed before.
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // PhotoActivity receives the image address under the key "imagePath".
                    bundle.putString("imagePath", messages.get(position).getContentImage());
                    IntentUtils.startActivityWithBundle(activity, PhotoActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Incoming picture bubble; same tap behaviour as SendPicViewHolder, but with the other party's
     * avatar.
     */
    class ReceivePicViewHolder extends RecyclerView.ViewHolder {
        TextView timestampView;
        ImageView picView;
        ImageView avatarView;
        LinearLayout contentLayout;

        public ReceivePicViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.right_layout);
            picView = itemView.findViewById(R.id.iv_pic_receive);
            timestampView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_left_avator);
        }

        void bind(final int position) {
            timestampView.setText(messages.get(position).getCreateDate());

            ImageLoader.loadImage(activity, messages.get(position).getContentImage(), picView);
            ImageLoader.loadAvatar(activity, userAvatar, avatarView);

            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imagePath", messages.get(position).getContentImage());
                    IntentUtils.startActivityWithBundle(activity, PhotoActivity.class, bundle);
                }
            });
        }
    }
    /**
     * Returns the viewer built by the header holder, or null if no header row has been created
     * yet.
     */
    public ImageWatcher getImageLoader() {
        return imageLoader;
    }

}
