/*
 * Shows one web page in a WebView, set up from intent extras, and adds optional share, collect or
 * print, and fullscreen-video actions around it. initView reads the extras, sets up the nav-bar
 * buttons, installs PageWebViewClient and a WebChromeClient, and only then loads the URL, so the
 * first page's callbacks reach them. Page callbacks drive the loading dialog and the progress bar.
 * When sharing is on, they also schedule a delayed capture of the ScrollView to a PNG whose
 * content URI is cached in SpUtils under SHARE_URI. The share button reuses that cached URI or
 * captures on demand, and onDestroy deletes the saved file and clears the cache. Collect state
 * comes from the server and is held in a static flag that finish() reads to choose the result.
 */
package com.obletia.digestionpatient.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CollectedStatusBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.CommonProblemActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.ImageUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.LogUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * webView
 *
 */

@SuppressWarnings("deprecation")
public class WebActivity extends BaseActivity {
    /**
     * Nav title taken from the "title" extra; when it is empty, onReceivedTitle fills it once from
     * the page's own title.
     */
    private String title = "";
    /**
     * Replaced in initView by the "url" extra and then loaded; it is also appended to the text
     * shared for video pages.
     */
    private String url = "http://www.baidu.com";
    /**
     * Set true in onPageStarted and false in shouldOverrideUrlLoading; onPageFinished hides the
     * progress bar and schedules the share capture only while it is true.
     */
    private boolean pageLoading = false;
    /**
     * From the "share" extra; shows the share button and turns on the automatic capture after a
     * page finishes.
     */
    private boolean shareEnabled = false;
    private String content;//分享的数据
    /**
     * From the "collect" extra; shows mActionPlus, whose click prints, opens the gastroscopy
     * record, or toggles collection.
     */
    private boolean collectEnabled = false;
    /**
     * From the "isRefresh" extra; when set, finish() returns RESULT_OK unless the article is still
     * collected.
     */
    private boolean refreshOnFinish = false;
    /**
     * Intent extras, kept so the ID-card dialog can forward them with "comeFrom" added.
     */
    private Bundle arguments;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.actionbar_plus)
    TextView mActionPlus;
    @BindView(R.id.pb_web)
    ProgressBar progressBar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_nav_right)
    ImageView iv_Right;
    @BindView(R.id.sc_web)
    protected ScrollView scMustKonw;
    @BindView(R.id.button_download)
    View buttonDownload;//下载按钮
    private String webType;//资讯和图文辨别
    private String gastroscopyId;//胃镜Id是否来源分享需要的
    /**
     * When not empty, mActionPlus prints the page instead of collecting, and the collected-status
     * request is skipped.
     */
    private String printHint;//点击收藏换成打印
    /**
     * Shared match-parent params, used for both the fullscreen container and the video view placed
     * in it.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while fullscreen video is shown; showCustomView and exitFullscreen both use
     * it as their guard.
     */
    private View customView;
    private FullscreenContainer fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Login state read at creation; onRestart compares it with the stored flag to detect a login
     * made in another screen.
     */
    private boolean loggedIn = false;
    private String articleId;
    /**
     * Read from SpUtils and sent together with articleId in every collect request.
     */
    private String patientAppId;
    /**
     * Label from the "UApp" extra, empty by default; it picks the analytics page name and decides
     * whether the ID-card dialog can appear.
     */
    private String uApp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
    }

    /**
     * The more icon opens CommonProblemActivity; no other view is bound to this handler.
     */
    @OnClick({R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                IntentUtils.startActivity(activity, CommonProblemActivity.class);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MobclickAgent.setSessionContinueMillis(1000L);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        patientAppId = SpUtils.getString(this, "patientAppId");
        loggedIn = SpUtils.getBoolean(this, "is_login");
        // Precondition: the launching intent carries extras, because every read below dereferences
        // this bundle.
        arguments = getIntent().getExtras();
        title = arguments.getString("title");
        printHint = arguments.getString("printHint");
        webType = arguments.getString("webType");
        this.url = arguments.getString("url");
        gastroscopyId = arguments.getString("gastroscopyId");
        imageUrl = arguments.getString("imageUrl");
        shareEnabled = arguments.getBoolean("share", false);
        content = arguments.getString("content");
        refreshOnFinish = arguments.getBoolean("isRefresh", false);
        collectEnabled = arguments.getBoolean("collect", false);
        articleId = arguments.getString("articleId", "");
        uApp = arguments.getString("UApp", "");
        // Optional "bean" extra; when present, mActionPlus opens GastroReadyActivity instead of
        // collecting, and no collected-status request is made.
        gastroscopyDetail = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        if (!TextUtils.isEmpty(title)) {
            this.setNavTitle(title);
        }
        buttonDownload.setVisibility(View.GONE);
        if (webType != null && webType.contains(getResources().getString(R.string.str_video))) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        if (arguments != null) {
            title = arguments.getString("title");
            if (title != null && title.contains("问题")) {
            }
        }
        if (!TextUtils.isEmpty(printHint)) {
            tvHint.setVisibility(View.GONE);
            mActionPlus.setBackground(getResources().getDrawable(R.drawable.btn_home_download));
            tvHint.setText(getResources().getString(R.string.web_tips_hint));
        }
        // The share button shares text for video pages and a captured image of the ScrollView for
        // every other page.
        if (shareEnabled) {
            ((RelativeLayout) findViewById(R.id.rl_doctor_name)).setVisibility(View.VISIBLE);
            iv_Right.setVisibility(View.VISIBLE);
            iv_Right.setImageResource(R.drawable.btn_home_share);

            iv_Right.setOnClickListener(v -> {
                // Video pages share plain text made of the title, a share label and the URL; a
                // subject is added only when the title is not null.
                if (webType != null && webType.contains(getResources().getString(R.string.str_video))) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String subject = title;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, title + "(" + getResources().getString(R.string.str_ty_share) + ")" + url);
                    if (subject != null) {
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    }
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.str_ty_share)));
                } else {
                    try {
                        // lastShareTime is static, so a tap within shareDelayMs of the last
                        // accepted tap, in any instance, is ignored; taps at 5000 and 5600 ms give
                        // a gap of 600, which is not over 1000, so the second tap is dropped.
                        long currTime = System.currentTimeMillis();
                        if (currTime - lastShareTime > shareDelayMs) {
                            lastShareTime = currTime;
                            // After 100 ms it shares at once if permission was already recorded;
                            // otherwise it checks WRITE_EXTERNAL_STORAGE and either requests it,
                            // with sharing then done in onRequestPermissionsResult, or shares
                            // directly.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (permissionGranted) {
                                        shareWebContent();
                                    } else {
                                        if (ContextCompat.checkSelfPermission(WebActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(WebActivity.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    REQUEST_STORAGE);
                                        } else {
                                            shareWebContent();
                                        }
                                    }
                                }
                            }, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            iv_Right.setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.rl_web_root)).setBackgroundColor(getResources().getColor(R.color.white));
            ((RelativeLayout) findViewById(R.id.rl_doctor_name)).setVisibility(View.GONE);
        }
        if (collectEnabled) {
            mActionPlus.setVisibility(View.VISIBLE);
            if (gastroscopyDetail != null) {
                mActionPlus.setBackground(getResources().getDrawable(R.drawable.my_orde_btn_record));
            }
            mActionPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at click time from SpUtils rather than from loggedIn, so a
                    // login made after the screen opened takes effect at once.
                    if (SpUtils.getBoolean(WebActivity.this, "is_login")) {
                        if (!TextUtils.isEmpty(printHint))
                        //准备事项进行打印
                        {
                            printWebContent();
                        } else {//否则进行收藏
                            if (gastroscopyDetail != null) {//返回胃镜信息记录
                                //返回记录操作
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", gastroscopyDetail);
                                bundle.putSerializable("medicineName", gastroscopyDetail.getPrepareMedicineName());
                                bundle.putSerializable("gastroscopyId", gastroscopyId);
                                IntentUtils.startActivity(activity, GastroReadyActivity.class, bundle);
                            } else if (isCollected) {
                                cancelCollect();
                            } else {
                                addCollect();
                            }
                        }
                    } else {
                        IntentUtils.startActivity(WebActivity.this, LoginActivity.class);
                    }
                }
            });
            // The starting icon state is fetched only when the button acts as a collect toggle,
            // meaning there is no printHint and no gastroscopy bean.
            if (SpUtils.getBoolean(this, "is_login")) { //判断是否已经登录
                if (TextUtils.isEmpty(printHint) && gastroscopyDetail == null) {
                    //请求网络
                    loadCollectedStatus();
                }
            }
        }

        web.setWebViewClient(new PageWebViewClient());
        // Initial scale is 280 for the prepare title or on API 19 and below, and 100 otherwise;
        // with an empty title no scale is set.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals(getResources().getString(R.string.str_prapare))) {
                web.setInitialScale(280);
            } else {
                if (Build.VERSION.SDK_INT > 19) {
                    web.setInitialScale(100);
                } else {
                    web.setInitialScale(280);
                }
            }
        }
        web.requestFocus();
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Only fills an empty title, so the page title is used at most once and never
                // overrides a title passed in the extras.
                if (TextUtils.isEmpty(WebActivity.this.title)) {
                    WebActivity.this.title = title;
                    WebActivity.this.setNavTitle(title);
                }
            }

            @Override
            public View getVideoLoadingProgressView() {

                FrameLayout frameLayout = new FrameLayout(WebActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
            }
        });

        // Downloads are passed to an external app as a browsable ACTION_VIEW intent; clearing the
        // component and selector makes it resolve by action, data and category alone.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                startActivity(intent);
            }
        });
        // Consumes long presses by returning true, so the WebView's default long-press handling
        // never runs.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // JavaScript is on, caching is off so each load goes to the network, wide viewport with
        // overview mode fits the page to the screen width, and zoom is allowed; Lollipop and later
        // also allow mixed content in compatibility mode.
        WebSettings webSettings = web.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        web.loadUrl(url);
    }

    /**
     * Reuses the image URI cached under SHARE_URI when there is one; otherwise it captures
     * scMustKonw, saves it as imgweb.png, caches the URI and shares it. The cache is cleared only
     * in onDestroy, so within one screen the first image is always reused.
     */
    private void shareWebContent() {
        Uri uri = null;
        if (!TextUtils.isEmpty(SpUtils.getString(activity, "SHARE_URI"))) {
            uri = Uri.parse(SpUtils.getString(activity, "SHARE_URI"));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.str_share)));
        } else {
            if (scMustKonw != null) {
                Bitmap shareImage = ImageUtils.getScrollViewBitmap(scMustKonw);
                if (shareImage != null) {
                    File file = saveBitmap("imgweb", shareImage);
                    if (file != null) {
                        uri = ImageUtils.getUriForFile(activity, file);
                        if (uri != null) {
                            SpUtils.putString(activity, "SHARE_URI", uri.toString());
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.str_share)));
                        }
                    }
                }
            }
        }

    }

    /**
     * Puts the video view inside a FullscreenContainer on the window's decor view and keeps the
     * callback for exitFullscreen; a second request while one is showing is rejected at once
     * through its own callback.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(this);
        fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
        customView = view;
        // Passing false turns FLAG_FULLSCREEN on; see setFullscreenFlag for the mapping.
        setFullscreenFlag(false);
        customViewCallback = callback;
    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask changes only that bit: enable=true writes 0 and
     * clears it, enable=false sets it.
     */
    private void setFullscreenFlag(boolean enable) {
        final int layout_params = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(layout_params, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverses showCustomView: clears the fullscreen bit, detaches the container, resets the guard
     * and tells the WebView the view is gone. customViewCallback is always set together with
     * customView, so it is not null here.
     */
    private void exitFullscreen() {
        if (customView != null) {
            setFullscreenFlag(true);

            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(fullscreenContainer);

            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            web.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returning from LoginActivity lands here; a login seen for the first time updates loggedIn
     * and fetches collect state under the same conditions as initView.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (collectEnabled && !loggedIn) {
            if (SpUtils.getBoolean(this, "is_login")) {
                //网络请求
                loggedIn = true;
                if (TextUtils.isEmpty(printHint) && gastroscopyDetail == null) {
                    //请求网络
                    loadCollectedStatus();
                }
            }
        }
    }

    /**
     * Static, so it is shared by all WebActivity instances and kept after finish; only server
     * responses change it.
     */
    private static boolean isCollected = false;

    /* 加载数据
     */
    private void loadCollectedStatus() {
        // Asks the server whether articleId is collected: "0" means not collected and "1" means
        // collected, each with its icon. Any other value leaves flag and icon as they were, and
        // failures are ignored. bindUntilDestroy stops delivery after the activity is destroyed.
        ApiClient.getInstance()
                .create(ApiService.class)
                .isKnowledgeCollected(articleId, patientAppId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<CollectedStatusBean>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        CollectedStatusBean bean = (CollectedStatusBean) o;
                        if (TextUtils.equals(bean.isCollected, "0")) {
                            isCollected = false;
                            mActionPlus.setBackgroundResource(R.drawable.btn_knowledge_65000collection);
                        } else if (TextUtils.equals(bean.isCollected, "1")) {
                            isCollected = true;
                            mActionPlus.setBackgroundResource(R.drawable.btn_knowledge_collection_pressed);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {

                    }
                });
    }

    /* 删除收藏
     */
    private void cancelCollect() {
        // On success it switches to the uncollected icon, toasts and clears the flag; on failure
        // icon and flag stay the same.
        ApiClient.getInstance()
                .create(ApiService.class)
                .cancelKnowledgeCollect(articleId, patientAppId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mActionPlus.setBackgroundResource(R.drawable.btn_knowledge_65000collection);
                        Toast.makeText(WebActivity.this, getResources().getString(R.string.str_cancel_collection), Toast.LENGTH_SHORT).show();
                        isCollected = false;
                    }

                    @Override
                    protected void onFailure(String errorMsg) {

                    }
                });
    }

    /* 添加收藏
     */
    private void addCollect() {
        // Mirrors cancelCollect: on success it shows the pressed icon, toasts and sets the flag;
        // on failure nothing changes.
        ApiClient.getInstance()
                .create(ApiService.class)
                .collectKnowledge(articleId, patientAppId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mActionPlus.setBackgroundResource(R.drawable.btn_knowledge_collection_pressed);
                        Toast.makeText(WebActivity.this, getResources().getString(R.string.str_toast_collection_success), Toast.LENGTH_SHORT).show();
                        isCollected = true;
                    }

                    @Override
                    protected void onFailure(String errorMsg) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // RESULT_OK is set only when refreshOnFinish is on and the article is not collected;
        // otherwise no result is set and the default stays.
        if (refreshOnFinish) {
            if (!isCollected) {
                setResult(RESULT_OK);
            }
        }
        super.finish();
    }

    /**
     * Handles navigation inside the page and drives the loading dialog, the progress bar, the
     * delayed share capture and the error dialog.
     */
    class PageWebViewClient extends WebViewClient {

        private int retryLimit = 100;
        private Handler delayHandler = new Handler();
        private Runnable idleTask = new Runnable() {
            @Override
            public void run() {


            }
        };


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // http and https links load in this same WebView; any other scheme goes to an external
            // app, and a failure such as no matching app is swallowed. Always returning true means
            // the WebView never loads the URL by itself.
            if (!TextUtils.isEmpty(url)
                    && (url.startsWith("http:") || url.startsWith("https:"))) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    WebActivity.this.startActivity(intent);
                } catch (Exception e) {
                }
            }
            pageLoading = false;
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Shows the ID-card dialog after any page finishes when uApp holds the record label
            // and no idcardNo is stored.
            if (uApp.contains("我的病历") && TextUtils.isEmpty(SpUtils.getString(activity, "idcardNo"))) {
                showIdCardDialog(activity);
            }
            LoadingDialog.dismissLoading();
            if (pageLoading) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // When sharing is on, it captures the ScrollView 3000 ms after the page finishes
                // and saves it in the background. shareAfterCapture is cleared first, so the task
                // only caches the URI and opens no chooser.
                if (shareEnabled) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scMustKonw != null) {
                                Bitmap bitmap = ImageUtils.getScrollViewBitmap(scMustKonw);
                                shareAfterCapture = false;
                                new ShareImageTask().execute(bitmap);
                            }
                        }
                    }, 3000);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the loading dialog for every navigation, including link loads started from
            // shouldOverrideUrlLoading.
            LoadingDialog.showLoading(WebActivity.this, getResources().getString(R.string.str_dialog_show_load));
            pageLoading = true;
            try {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Shows the failure description in a dialog whose OK button calls IntentUtils.goBack.
            AlertDialog alertDialog = new AlertDialog.Builder(WebActivity.this).create();
            alertDialog.setTitle("ERROR");
            alertDialog.setMessage(description);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            IntentUtils.goBack();
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult to pick out the storage request.
     */
    private static final int REQUEST_STORAGE = 6;
    /**
     * Once true, the share button skips the permission check.
     */
    boolean permissionGranted = false;
    private static long lastShareTime = 0;
    private final int shareDelayMs = 1000;
    /**
     * Black full-screen host for video that consumes every touch, so none reach the views beneath
     * it.
     */
    private static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * When true, ShareImageTask opens the share chooser after saving; otherwise it only caches the
     * URI.
     */
    private boolean shareAfterCapture = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // On a grant it shares at once and records the grant; a denial or an empty result
                // array leaves sharing off until the next tap.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWebContent();
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as PNG to /sdcard/<bitName>.png, replacing any older file, and records the
     * path under SHARE_PATH so onDestroy can delete it. Every caller passes "imgweb", so each
     * capture overwrites the same file. Any exception returns null.
     */
    public File saveBitmap(String bitName, Bitmap mBitmap) {
        File f = null;
        FileOutputStream fOut = null;
        try {
            File file = new File("/sdcard/");
            if (!file.exists()) {
                file.mkdir();
            }
            f = new File("/sdcard/" + bitName + ".png");
            ImageUtils.getUriForFile(this, f);
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            fOut = new FileOutputStream(f);

            // PNG is lossless, so the quality argument of 100 does not change the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        SpUtils.putString(activity, "SHARE_PATH", f.getPath());
        return f;
    }

    /**
     * Holds a bitmap and a shareRequested flag; shareBitmap saves the bitmap on a worker thread
     * and shares it afterwards only if shareRequested is set.
     */
    class ShareImageHolder {

        boolean shareRequested = false;

        Bitmap bitmap = null;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void shareBitmap() {
            new SaveAndShareTask().execute(bitmap);
        }

        class SaveAndShareTask extends AsyncTask<Bitmap, Integer, Uri> {
            @Override
            protected Uri doInBackground(Bitmap... bitmaps) {
                return saveBitmapUri(bitmaps);
            }

            @Override
            protected void onPostExecute(Uri result) {
                onImageSaved(result);
            }


            /**
             * Saves only the first bitmap and caches its content URI under SHARE_URI; the URI is
             * returned to onPostExecute on the main thread.
             */
            protected Uri saveBitmapUri(Bitmap... bitmaps) {
                Uri uri = null;
                if (bitmaps != null) {
                    File file = saveBitmap("imgweb", bitmaps[0]);
                    if (file != null) {
                        uri = ImageUtils.getUriForFile(activity, file);
                        if (uri != null) {
                            SpUtils.putString(activity, "SHARE_URI", uri.toString());
                        }
                    }
                    Log.e("ss", "run: 第二次" + uri.toString());
                }
                return uri;
            }

            /**
             * Opens the chooser only when shareRequested is set and clears it afterwards, so one
             * request shares once.
             */
            protected void onImageSaved(Uri uri) {
                super.onPostExecute(uri);
                if (shareRequested) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.str_share)));
                    shareRequested = false;
                }
            }
        }
    }

    private final Handler handler = new Handler();

    /**
     * Saves the captured bitmap on a worker thread and caches its URI; the value from
     * saveAndGetUri is what onShareImageReady receives on the main thread.
     */
    class ShareImageTask extends AsyncTask<Bitmap, Integer, Uri> {
        @Override
        protected Uri doInBackground(Bitmap... bitmaps) {
            return saveAndGetUri(bitmaps);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            onShareImageReady(uri);
        }

        protected Uri saveAndGetUri(Bitmap... bitmaps) {
            if (bitmaps != null) {
                File file = saveBitmap("imgweb", bitmaps[0]);
                if (file != null) {
                    saveShareUri(file);
                }
            }
            return null;
        }

        protected void onShareImageReady(Uri result) {
            super.onPostExecute(result);
            if (shareAfterCapture) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, result);
                startActivity(Intent.createChooser(shareIntent,
                        getResources().getString(R.string.str_share)));
                shareAfterCapture = false;
            }
        }
    }

    /**
     * Caches the content URI for the saved file under SHARE_URI, converted to text by string
     * concatenation.
     */
    private void saveShareUri(File file) {
        Uri uri = ImageUtils.getUriForFile(activity, file);
        SpUtils.putString(activity, "SHARE_URI", uri + "");
    }

    /**
     * Returns true only when an existing regular file was deleted; a missing path, a directory or
     * a failed delete gives false.
     */
    private boolean deleteSingleFile(String filePath) {
        boolean result = false;
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView, then starts an analytics page named by the first label found in
        // uApp; the session resume is reported only when uApp is not empty.
        if (web != null) {
            web.onResume();
        }
        try {
            if (!TextUtils.isEmpty(uApp)) {
                if (uApp.contains("胃肠镜检查明细")) {
                    MobclickAgent.onPageStart("GastroReadyDetail");
                } else if (uApp.contains("健康知识")) {
                    MobclickAgent.onPageStart("KnowledgeInfo");
                } else if (uApp.contains("我的病历")) {
                    MobclickAgent.onPageStart("MyCaseRecord");
                }
                MobclickAgent.onResume(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView and ends the analytics page under the raw uApp value when it is not
        // empty.
        if (web != null) {
            web.onPause();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            web.onPause();
        }
        if (!TextUtils.isEmpty(uApp)) {
            MobclickAgent.onPageEnd(uApp);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and drops all pending handler posts, so a queued share capture
        // never runs afterwards. The saved image is deleted only when a URI was cached, and
        // SHARE_URI is then cleared so the next screen captures a new image.
        super.onDestroy();
        if (web != null) {
            web.destroy();
        }
        handler.removeCallbacks(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(SpUtils.getString(activity, "SHARE_URI"))) {
            deleteSingleFile(SpUtils.getString(activity, "SHARE_PATH"));
        }
        SpUtils.putString(activity, "SHARE_URI", "");
        // Releases any audio focus held through audioFocusListener.
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    File pdfFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/PDFTest.pdf");
    File printOutputFile;
    PrintDocumentAdapter printDocumentAdapter;
    PageRange[] pageRanges;
    ParcelFileDescriptor printDescriptor;

    /**
     * On API 19 and later it prints the current page through the WebView's own print adapter with
     * default attributes; older systems get a toast instead.
     */
    public void printWebContent() {
        if (Build.VERSION.SDK_INT >= 19) {
            PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
            String jobName = " Document";
            PrintDocumentAdapter printAdapter = web.createPrintDocumentAdapter();
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            printManager.print(jobName, printAdapter,
                    builder.build());
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_toast_sys_no_support), Toast.LENGTH_SHORT).show();
        }
    }

    GastroscopyDetailBean gastroscopyDetail;

    private AudioManager audioManager;

    /**
     * When focus is lost for good while playingMedia is true, it asks again for transient focus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (playingMedia && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }
        }
    };

    /**
     * Asks for transient focus on the music stream; the listener above receives later focus
     * changes.
     */
    private void requestAudioFocus() {
        int result = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        }
    }

    private boolean playingMedia = false;

    private String imageUrl;
    private ScreenshotTask screenshotTask;
    private Handler delayHandler = new Handler();
    final int retryDelay = 100;

    /**
     * Captures the ScrollView 2000 ms later through ScreenshotTask on delayHandler.
     */
    protected void scheduleScreenshot() {
        screenshotTask = new ScreenshotTask(scMustKonw);
        delayHandler.postDelayed(screenshotTask, 2000);
    }

    /**
     * Holds the ScrollView through a WeakReference, so a pending task does not keep the view
     * alive.
     */
    private class ScreenshotTask implements Runnable {

        private WeakReference<ScrollView> scrollRef;
        private WeakReference<View> previewView;

        public ScreenshotTask(ScrollView scrollView) {
            scrollRef = new WeakReference<>(scrollView);
        }

        @Override
        public void run() {
            try {
                captureScrollView(scrollRef);
            } catch (Exception e) {
                LogUtils.e(e, "初始化数据异常");
            }
        }

    }

    /**
     * Same save-and-cache steps as shareWebContent but without opening a chooser; any exception,
     * including a cleared reference, is only logged.
     */
    protected void captureScrollView(WeakReference<ScrollView> scrollRef) {
        try {
            Bitmap screenShot = ImageUtils.getScrollViewBitmap(scrollRef.get());
            if (screenShot != null) {
                File file = saveBitmap("imgweb", screenShot);
                if (file != null) {
                    Uri mFileUri = ImageUtils.getUriForFile(activity, file);
                    SpUtils.putString(activity, "SHARE_URI", mFileUri.toString());
                }
            }
        } catch (Exception e) {
            LogUtils.e(e, "更新AQI异常");
        }
    }

    /**
     * 删除文件夹
     * 按路径删除文件夹以及文件夹里面所有文件，使用两个方法
     *
     * @param folderPath
     */
    public void deleteFolder(String folderPath) {
        try {
            // 删除完里面所有内容
            deleteFolderContents(folderPath);
            String filePath = folderPath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            // 删除空文件夹
            myFilePath.delete();
        } catch (Exception e) {
            System.out.println("删除文件夹操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path
     */
    public void deleteFolderContents(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            //deleteFolderContents()方法和deleteFolder()方法相互调用删除文件夹
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            //如果本次对象是文件，就删除
            if (temp.isFile()) {
                temp.delete();
            }
            //如果本次对象是文件夹，就先用删除文件夹下所有文件然后再删除文件夹
            if (temp.isDirectory()) {
                deleteFolderContents(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                deleteFolder(path + "/" + tempList[i]);// 再删除空文件夹
            }
        }
    }

    /**
     * webViews添加身份证认证弹框窗口
     *
     * @param context
     */
    public void showIdCardDialog(Context context) {
        new BaseDialog(context, true) {
            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                View inflate = View.inflate(context, R.layout.dialog_id_layout, null);
                return inflate;
            }

            @Override
            public void setUiBeforShow() {
                TextView tvCancelLeft = findViewById(R.id.tv_cancel_left);
                TextView tvConfirmRight = findViewById(R.id.tv_confirm_right);

                tvCancelLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.this.finish();
                        dismiss();
                    }
                });
                tvConfirmRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arguments.putString("comeFrom", "主账号");
                        IntentUtils.launchActivity(WebActivity.this, PersonalInfoActivity.class, arguments);
                        dismiss();
                    }
                });
            }
        }.show();
    }
}
