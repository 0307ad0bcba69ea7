/*
 * Shows a web page from the descUrl extra and asks the user to agree or cancel, returning the
 * choice to the caller through the activity result. initData reads the intent extras into fields,
 * and initViews configures the WebView and starts loading. onViewClicked turns the agree, cancel
 * and back taps into a result: cancel gives RESULT_CANCELED, while agree either gives RESULT_OK
 * directly or first goes through a yes/no dialog driven by the sex and tips extras. The inner
 * WebClient keeps http(s) navigation inside the view, hands other schemes to the system, and
 * toggles the progress bar through the shared loading flag.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

public class StomachReservationConfirmActivity extends BaseActivity {

    @BindView(R.id.pb_web)
    ProgressBar progressBar;

    @BindView(R.id.wv_wcj_confirm)
    WebView web;

    @BindView(R.id.tv_wcj_confirm_view)
    View tv_wcj_confirm_view;

    /**
     * Filled from intent extras in initData. These empty-string initial values are replaced by
     * whatever getString returns, which is null for a missing key.
     */
    private String title = "";
    private String descUrl = "";
    private String sex = "";

    private String noTips = "";
    private String tips = "";

    private String confirmView = "";

    /**
     * Set in onPageStarted and cleared in shouldOverrideUrlLoading; onPageFinished hides the
     * progress bar only while this is true.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stomach_reservation_confirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every extra is read from getExtras(), so the activity must be started with an extras
        // bundle.
        title = getIntent().getExtras().getString("title");
        descUrl = getIntent().getExtras().getString("descUrl");
        tips = getIntent().getExtras().getString("tips");
        noTips = getIntent().getExtras().getString("notips");
        sex = getIntent().getExtras().getString("sex");
        confirmView = getIntent().getExtras().getString("confirm_view");

        setNavTitle(title);

        // Presence decides, not content: any confirm_view string, even an empty one, hides the
        // view, and only a missing key (null) shows it.
        if (confirmView != null) {
            tv_wcj_confirm_view.setVisibility(View.GONE);
        } else {
            tv_wcj_confirm_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initViews() {
        web.setWebViewClient(new WebClient());
        web.setInitialScale(100);
        web.requestFocus();
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check skips progress updates once the bound field has been cleared.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

        });

        // Downloads are not handled in the WebView; the URL is handed to whichever app handles
        // ACTION_VIEW for it.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Returning true consumes every long press, so the WebView's own long-press behaviour,
        // such as text selection, does not start.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // 设置缓存
        WebSettings settings = web.getSettings();
        // setMixedContentMode exists only from Lollipop (API 21). Compatibility mode lets some
        // http subresources load inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network each time. Wide viewport plus overview
        // mode fit the page to the screen width.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Relies on initData having already set descUrl.
        web.loadUrl(descUrl);
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_wcj_confirm_cancel,
            R.id.tv_wcj_confirm_agree})
    public void onViewClicked(View view) {
        // Back finishes without setting a result, so the caller sees the platform default of
        // RESULT_CANCELED; cancel sets that result explicitly.
        switch (view.getId()) {
            case R.id.iv_nav_back:
                IntentUtils.finishActivity(this);
                break;
            case R.id.tv_wcj_confirm_cancel:
                setResult(Activity.RESULT_CANCELED);
                IntentUtils.finishActivity(this);
                break;
            case R.id.tv_wcj_confirm_agree:
                try {
                    // Only the exact string "1" skips the question. A null sex or any other value
                    // shows the dialog with the tips text.
                    if ("1".equals(sex)) {
                        setResult(Activity.RESULT_OK);
                        IntentUtils.finishCurrentActivity();
                    } else {
                        final NormalDialog dialog = new NormalDialog(activity);
                        dialog.isTitleShow(false).bgColor(getResources().getColor(R.color.colorWhite))
                                .cornerRadius(10.0f)
                                .content(tips)
                                .contentGravity(Gravity.CENTER)
                                .contentTextColor(getResources().getColor(R.color.colorBlackText))
                                .dividerColor(getResources().getColor(R.color.colorDivider))
                                .btnTextSize(new float[]{15.5f, 15.5f})
                                .btnText("是", "否")
                                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain), getResources().getColor(R.color.colorMain)})
                                .btnPressColor(getResources().getColor(R.color.colorBackground))
                                .widthScale(0.85f)
                                .show();
                        dialog.setCanceledOnTouchOutside(false);
                        // Buttons map in order. The first ("是", yes) leads to showPregnantTip and
                        // ends in RESULT_CANCELED; the second ("否", no) returns RESULT_OK.
                        dialog.setOnBtnClickL(new OnBtnClickL[]{
                                () -> {
                                    dialog.dismiss();
                                    showPregnantTip();
                                }, () -> {
                            dialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            IntentUtils.finishCurrentActivity();
                        }
                        });
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows a one-button notice made of a string resource followed by the page title. Its only
     * button ends the screen with RESULT_CANCELED, so a yes in the first dialog always ends in
     * RESULT_CANCELED.
     */
    private void showPregnantTip() {
        final MaterialDialog dialog = new MaterialDialog(activity);
        dialog.isTitleShow(false).bgColor(getResources().getColor(R.color.colorWhite))
                .cornerRadius(10.0f)
                .content("\n" + getResources().getString(R.string.stomach_confirm_pregnant_yes_tip) + title + "\n")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(getResources().getColor(R.color.colorBlackText))
                .btnNum(1)
                .btnTextSize(new float[]{15.5f})
                .btnText("是")
                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain)})
                .btnPressColor(getResources().getColor(R.color.colorBackground))
                .widthScale(0.85f)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL[]{() -> {
            dialog.dismiss();
            setResult(Activity.RESULT_CANCELED);
            IntentUtils.finishCurrentActivity();
        }});
    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https URLs are reloaded in this same WebView. Returning true below stops
            // the WebView's own navigation, so the page is loaded only through this call.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                view.loadUrl(url);
            } else {
                // 非 http(s) 链接交给系统处理
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector, together with the BROWSABLE category,
                    // means only apps that declare themselves browsable can receive the link.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }

            // Resets the flag, so until the next onPageStarted, onPageFinished leaves the progress
            // bar as it is.
            loading = false;

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loading) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            loading = true;

            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Uses the older error callback that takes an error code. Any reported load error shows a
         * dialog whose only button closes the screen.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AlertDialog dialog = new AlertDialog.Builder(StomachReservationConfirmActivity.this).create();
            dialog.setTitle("ERROR");
            dialog.setMessage(description);
            // -2 is DialogInterface.BUTTON_NEGATIVE; pressing it finishes the screen without
            // setting a result.
            dialog.setButton(-2, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    IntentUtils.finishCurrentActivity();
                }
            });
            dialog.show();
        }
    }
}
