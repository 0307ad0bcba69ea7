/*
 * Runs the welcome guide. Two stacked banners show three background and three foreground images in
 * matching order, and the foreground banner's enter and skip controls open MainActivity and finish
 * this screen. A separate dialog shows the service-terms and privacy notice with two tappable
 * links, each opening WebActivity with a url and title, and an agree control that opens
 * MainActivity. ColoredClickableSpan supplies the styling for those links.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.flyco.dialog.widget.base.BaseDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

import java.lang.ref.WeakReference;

/**
 * 描述：欢迎页
 */
public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.banner_guide_background)
    BGABanner mBannerGuideBackground;
    @BindView(R.id.banner_guide_foreground)
    BGABanner mBannerGuideForeground;
    @BindView(R.id.tv_guide_skip)
    TextView mTvGuideSkip;
    @BindView(R.id.btn_guide_enter)
    Button mBtnGuideEnter;
    WeakReference<BGABanner> foregroundBannerRef;
    WeakReference<BGABanner> backgroundBannerRef;
    private BaseDialog protocolDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //隐藏标题栏
        setToolbarVisible(false);
        BGALocalImageSize bannerSize = new BGALocalImageSize(720, 1280, 320,
                640);
        // bannerSize is still held by a local variable, so get() below returns it rather than
        // null.
        WeakReference<BGALocalImageSize> bannerSizeRef = new WeakReference<>(bannerSize);
        // Both banners take three drawables in the same order, so background and foreground pages
        // line up one to one.
        mBannerGuideBackground.setData(bannerSizeRef.get(), ImageView.ScaleType.CENTER_CROP,
                R.drawable.pic_01_01,
                R.drawable.pic_02_01,
                R.drawable.pic_03_01);
        mBannerGuideForeground.setData(bannerSizeRef.get(), ImageView.ScaleType.CENTER_CROP,
                R.drawable.pic_01_02,
                R.drawable.pic_02_02,
                R.drawable.pic_03_02);


    }

    @Override
    protected void initViews() {
        //进入到主页面
        mBannerGuideForeground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Enter and skip both land here: open MainActivity, drop the banner fields, then
                // finish so this screen leaves the back stack.
                IntentUtils.openActivity(GuidePageActivity.this, MainActivity.class);
                //回收引用
                mBannerGuideBackground = null;
                mBannerGuideForeground = null;
                //结束当前页面
                finish();
            }
        });
    }

    private void showProtocolDialog() {
        protocolDialog = new BaseDialog(activity, true) {
            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(true);
                View v = View.inflate(mContext, R.layout.dialog_protocol_privacy, null);
                TextView protocol_privacy = v.findViewById(R.id.tv_protocol_privacy);
                TextView agree = v.findViewById(R.id.tv_agree);
                // Agree only opens MainActivity; this listener does not dismiss the dialog.
                agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startActivity(GuidePageActivity.this, MainActivity.class);
                    }
                });
                return v;
            }

            @Override
            public void setUiBeforShow() {
                // The span offsets below are character indexes into this exact text, start
                // inclusive and end exclusive, so editing the text means recomputing them.
                SpannableString c = new SpannableString("为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。请您务必谨慎阅读、充分理解《服务条款》和《隐私政策》各条款。如您不同意内容中任一条款，您应立即停止使用本应用服务。如您同意，请点击“同意”开始接受我们的服务。");
                // Each link calls super.onClick, which does nothing in ColoredClickableSpan, then
                // opens WebActivity with the page url and a title.
                c.setSpan(new ColoredClickableSpan(GuidePageActivity.this, Color.parseColor("#4a90d6"), false) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                        Bundle b = new Bundle();
                        b.putString("url", "http://docs.example/html/patient/serviceTerms.html");
                        b.putString("title", "服务条款");
                        IntentUtils.startActivityWithExtras(mContext, WebActivity.class, b);
                    }
                }, 82, 88, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                c.setSpan(new ColoredClickableSpan(GuidePageActivity.this, Color.parseColor("#4a90d6"), false) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                        Bundle b = new Bundle();
                        b.putString("url", "http://docs.example/html/patient/privacyPolicy.html");
                        b.putString("title", "隐私政策");
                        IntentUtils.startActivityWithExtras(mContext, WebActivity.class, b);
                    }
                }, 89, 95, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // This looks up the view through the activity, not the dialog view inflated in
                // onCreateView().
                TextView protocol_privacy = findViewById(R.id.tv_protocol_privacy);
                // LinkMovementMethod routes taps to the ClickableSpans; without it the links are
                // drawn but do not respond. The highlight color tints a link while it is pressed.
                protocol_privacy.setMovementMethod(LinkMovementMethod.getInstance());
                protocol_privacy.setHintTextColor(Color.parseColor("#ffffff"));
                protocol_privacy.setHighlightColor(Color.parseColor("#36969696"));
                protocol_privacy.setText(c);
            }
        };
        protocolDialog.show();
    }

    /**
     * Link span whose look the caller sets: updateDrawState paints the text in textColor and turns
     * the underline on or off in place of the default link style. Its onClick does nothing, so
     * each use overrides it to act on a tap.
     */
    public class ColoredClickableSpan extends ClickableSpan {

        private int textColor;
        private boolean underlined;
        private Context context;

        public ColoredClickableSpan(Context context, int textColor, boolean underlined) {
            this.context = context;
            this.textColor = textColor;
            this.underlined = underlined;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(textColor);
            ds.setUnderlineText(underlined);
        }

        @Override
        public void onClick(View widget) {

        }
    }
}
