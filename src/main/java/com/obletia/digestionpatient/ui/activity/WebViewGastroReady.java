/*
 * Shows a web page passed in the "url" extra inside a WebView and lets the page send the user to
 * GastroReadyListActivity. initData colours the status bar, hides the progress bar, sets up the
 * analytics session and reads the url, falling back to a default address. It then configures
 * WebSettings, installs a client that keeps navigation in this view, loads the page and registers
 * a script bridge named "xwtmed_url". It uses progressBar and web straight away, so the bindings
 * from WebViewGastroReady_ViewBinding must be in place before initData runs.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;

public class WebViewGastroReady extends BaseActivity{

    @BindView(R.id.pb_web)
    ProgressBar progressBar;//进度条
    @BindView(R.id.web)
    WebView web;

    @BindView(R.id.iv_nav_right)
    ImageView iv_Right;

    @BindView(R.id.actionbar_plus)
    TextView mActionPlus;

    private PopupWindow popupWindow;
    /**
     * MODE_FIVE and MODE_SIX are protected constants; the code in this class never reads them.
     */
    protected static final int MODE_FIVE = 5;
    protected static final int MODE_SIX = 6;

    /**
     * Replaced in initData by the intent extra; this initial value is used only when the extra is
     * missing or empty.
     */
    protected String url = "http://www.baidu.com";

    //--音量--
    protected AudioManager audioManager;

    protected String lastUrl = "";

    protected Handler handler = new Handler();
    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_web;
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("预约检查");

        // Colouring the status bar needs API 21. The try block catches and prints any failure, so
        // the page still loads.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Colour the status bar
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        progressBar.setVisibility(View.GONE);
        //友盟
        MobclickAgent.setSessionContinueMillis(1000L);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and both fall
        // back to the default.
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com";
        }

        WebSettings webSettings = web.getSettings();// 取得WebView设置

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The app marker is appended straight onto the default agent string with no separator, so
        // pages see it as part of the last token.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "DigestionPatient");

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // 打开JS 打开DOM缓存、缓存模式
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The cache mode is set to LOAD_NO_CACHE here and again further down; both calls use the
        // same value.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        //支持内容重新布局
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        // 8 * 1024 * 1024 = 8,388,608 bytes for the app cache limit.
        webSettings.setAppCacheMaxSize( 8 * 1024 * 1024 ) ;                        //缓存最多可以有8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();//设置缓存
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE);
        // Loading the url in the same view and returning true keeps every link click inside this
        // WebView rather than handing it to another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //use javascript
                view.getSettings().setJavaScriptEnabled(true) ;
                view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true) ;
                view.loadUrl(url);
                return true;
            }
        });

        web.loadUrl(url);

        // js通信接口
        web.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void gotoAPPView(String position){
                if(!TextUtils.isEmpty(position) && position.equals("assessment_list")){
                    // finish() removes this page, so pressing back from the list screen does not
                    // return here.
                    finish();
                    IntentUtils.openActivity(activity,GastroReadyListActivity.class);
                }
            }
        }, "xwtmed_url");
    }

    @Override
    protected void initViews() {
    }
}
