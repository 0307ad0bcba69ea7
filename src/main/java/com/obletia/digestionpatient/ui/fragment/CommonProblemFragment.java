/*
 * Shows a web page inside a WebView and lets the user share a screenshot of the scroll view that
 * holds it. initView sets up the WebView's clients and settings, then loads the URL taken from the
 * "url" argument. initData listens on the RxBus for RefreshEvent messages, and a "showShare" event
 * starts a delayed share after a storage write permission check. A share reuses the URI cached in
 * SpUtils under "SHARE_URI" when one exists; otherwise it captures the scroll view, writes a PNG,
 * caches its URI and path, and opens a chooser. onDestroyView tears down the WebView, the
 * subscription and pending handler work, then deletes the saved image and clears the cached URI.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.event.RefreshEvent;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.utils.ImageUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

public class CommonProblemFragment extends BaseFragment {
    private static final String TAG = "CommonProblemFragment";
    RecyclerView recyclerView;
    @BindView(R.id.pb_web)
    ProgressBar progressBar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.sc_web)
    protected ScrollView scMustKonw;
    @BindView(R.id.button_download)
    View buttonDownload;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private String videoContent;
    private String dataTitle;
    private String dataContent;
    private String dataSource;
    private String hintText;
    private String extraText;
    private boolean pageLoading = false;//用于判断网页是否加载完
    /**
     * When true, onPageFinished schedules a capture of the scroll view three seconds after the
     * page loads and hands it to ImageShareTask, which only caches the image URI.
     */
    private boolean captureAfterLoad = false;
    private PopupWindow menuPopup;//菜单PopupWindow
    private PopupWindow popupWindow;
    /**
     * Default address, also restored in initView when the "url" argument is null or empty.
     */
    private String url = "http://www.baidu.com";
    private boolean loginRequired = false;
    final int sdkVersion = Build.VERSION.SDK_INT;


    /**
     * Stores type under the TAG key and param2 as a Serializable under "url"; initView reads back
     * only "url", casting it to String. Returns null only if building the Bundle or fragment
     * throws.
     */
    public static CommonProblemFragment newInstance(String type, String param2) {
        CommonProblemFragment fragment = null;
        try {
            Bundle args = new Bundle();
            args.putString(TAG, type);
            args.putSerializable("url", param2);
            fragment = new CommonProblemFragment();
            fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        scMustKonw.scrollTo(0, 0);
        MobclickAgent.setSessionContinueMillis(1000L);
        MobclickAgent.setScenarioType(getActivity(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // FLAG_SECURE keeps the window's content out of system screenshots and non-secure
        // displays; the in-app capture used for sharing draws the view directly and is not blocked
        // by it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Must run before onDestroyView, which calls abandonAudioFocus on this manager and would
        // throw on null.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (null != videoContent && videoContent.contains(getResources().getString(R.string.str_video))) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        buttonDownload.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(hintText)) {
            tvHint.setVisibility(View.GONE);
            tvHint.setText(getResources().getString(R.string.web_tips_hint));
        }
        url = (String) getArguments().getSerializable("url");
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com";
        }
        if (loginRequired && SpUtils.getBoolean(getActivity(), "is_login") && !TextUtils.isEmpty(hintText)) {
        }
        // WebPageClient keeps http and https links inside this WebView and drives the progress
        // bar's visibility.
        web.setWebViewClient(new WebPageClient());

        // The comparison is strict, so API 19 itself still gets the 280 percent scale and only API
        // 20 and above get 100 percent.
        if (Build.VERSION.SDK_INT > 19) {
            web.setInitialScale(100);
        } else {
            web.setInitialScale(280);
        }

        web.requestFocus();
        // Copies load progress (0 to 100) into the progress bar; the null check covers the window
        // after unbind has cleared the field.
        web.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                if (progressBar != null)
                    progressBar.setProgress(progress);
                super.onProgressChanged(view, progress);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Downloads are passed to an external app as an ACTION_VIEW intent. Clearing the component
        // and selector leaves the system to choose the handler, and when no app handles the URI
        // the ActivityNotFoundException is caught, so the tap does nothing.
        web.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Returning true consumes the long press, so the WebView's own long-press handling such as
        // text selection does not start.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings ws = web.getSettings();
        // Mixed content modes exist only from Lollipop; compatibility mode lets an HTTPS page load
        // some plain-HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network, so the page never shows a stale
        // cached copy.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);

        ws.setUseWideViewPort(true);

        // Loading comes last so the clients and settings above are already in place for the first
        // page's callbacks.
        web.loadUrl(url);

    }

    /**
     * Runs the delayed share and delayed capture on the thread that created the fragment;
     * onDestroyView clears its queue.
     */
    protected Handler handler = new Handler();
    private Disposable refreshDisposable;

    @Override
    protected void initData() {
        getArguments();
        // Results are observed on the main thread because the handler posts, permission requests
        // and startActivity calls that follow must run there. The Disposable is kept so
        // onDestroyView can end the subscription.
        refreshDisposable = RxBus.getDefault().toObservable(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RefreshEvent>() {
            @Override
            public void accept(RefreshEvent event) throws Exception {
                try {
                    if (event.type.equals("showShare")) {
                        // lastShareClickTime is static, so the one-second window is shared by
                        // every instance. Example: events at t=5000 and t=5800 give dt 5000 and
                        // 800, so only the first passes; a third at t=6200 gives dt 1200 and
                        // passes.
                        long nowTime = System.currentTimeMillis();
                        long dt = (nowTime - lastShareClickTime);  //两次点击间间隔时间
                        if (dt > 1000) {
                            lastShareClickTime = nowTime;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A grant remembered from onRequestPermissionsResult skips the
                                    // check. Otherwise an ungranted permission triggers a request,
                                    // and its result arrives in onRequestPermissionsResult, which
                                    // shares on success.
                                    if (storagePermissionGranted) {
                                        shareScreenshot();
                                    } else if (ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_READ_STORAGE);
                                    } else {
                                        shareScreenshot();
                                    }
                                }
                            }, 100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognize the storage permission
     * reply.
     */
    private static final int REQUEST_READ_STORAGE = 6;
    private static final int REQUEST_CODE_PLACEHOLDER = 5;
    private static long lastShareClickTime = 0;

    /**
     * Once "SHARE_URI" is set, later calls reuse that image without recapturing, so the shared
     * picture stays the same until onDestroyView clears the key. If the capture, the file write or
     * the URI lookup yields null, nothing is shown.
     */
    private void shareScreenshot() {
        String uriStr = SpUtils.getString(context, "SHARE_URI");
        if (!TextUtils.isEmpty(uriStr)) {
            Uri uri = Uri.parse(uriStr);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
            shareIntent.setType("image/*");  //设置分享内容的类型
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
            //创建分享的Dialog
            shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.str_share));
            startActivity(shareIntent);
        } else if (null != scMustKonw) {
            Bitmap bitmap = ImageUtils.captureView(scMustKonw);
            File file = null;
            if (null != bitmap) {
                file = saveBitmapToFile("imgweb", bitmap);
                if (null != file) {
                    Uri uri = ImageUtils.getFileUri(getActivity(), file);
                    if (null != uri) {//分离出Uri
                        // Caching the URI makes the next call take the first branch and skip the
                        // capture and file write.
                        SpUtils.putString(context, "SHARE_URI", uri.toString());
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
                        shareIntent.setType("image/*");  //设置分享内容的类型
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
                        //创建分享的Dialog
                        shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.str_share));
                        startActivity(shareIntent);
                    }
                }
            }
        }

    }

    /**
     * Saves a bitmap off the main thread and shares the resulting URI on the main thread, but only
     * while shareOnResult is true.
     */
    class ImageShareTask extends AsyncTask<Bitmap, Void, Uri> {

        @Override
        protected Uri doInBackground(Bitmap... params) {
            return saveBitmapAndGetUri(params);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            shareImageUri(uri);
        }

        /**
         * Only params[0] is used; a null array, a failed write or a null URI returns null, and
         * "SHARE_URI" is written only when a URI was obtained.
         */
        protected Uri saveBitmapAndGetUri(Bitmap... params) {
            Uri uri = null;
            File file = null;
            if (null != params) {
                file = saveBitmapToFile("imgweb", params[0]);
                if (null != file) {
                    uri = ImageUtils.getFileUri(getActivity(), file);
                    if (null != uri) {//分离出Uri
                        SpUtils.putString(context, "SHARE_URI", uri.toString());
                    }
                }
            }
            return uri;
        }

        /**
         * Called from onPostExecute on the main thread; resetting shareOnResult after opening the
         * chooser limits it to one chooser each time the flag is set.
         */
        protected void shareImageUri(Uri uri) {
            super.onPostExecute(uri);
            if (shareOnResult) {
                Log.e("ss", "onPostExecute:");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
                shareIntent.setType("image/*");  //设置分享内容的类型
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
                //创建分享的Dialog
                shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.str_share));
                startActivity(shareIntent);
                shareOnResult = false;
            }
        }
    }

    /**
     * WebView print adapters exist only from KITKAT; the job uses default print attributes, and
     * older systems get a toast instead.
     */
    public void printWebPage() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);

            // Get a print adapter instance
            PrintDocumentAdapter printAdapter = web.createPrintDocumentAdapter();

            // Create a print job with name and adapter instance
            String jobName = " Document";
            PrintJob printJob = printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.str_toast_sys_no_support), Toast.LENGTH_SHORT).show();
        }
    }

    private void prepareWebResources() {
    }

    /**
     * Forwards the fragment's resume to the WebView; the null check covers the time after unbind
     * has cleared the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != web) {
            web.onResume();
        }
    }

    private void releaseWebResources() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != web) {
            web.onPause();
        }
    }

    /**
     * Disposing the subscription and clearing the handler stop share events and delayed runnables
     * from touching the destroyed WebView and scroll view. The saved PNG is deleted only when a
     * URI was cached, and the key is then emptied so the next instance captures a fresh image.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != web) {
            web.destroy();
        }
        if (null != refreshDisposable && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        handler.removeCallbacks(null);
        // Passing null removes every pending runnable and message, including the 100 ms share and
        // the 3 s capture.
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(SpUtils.getString(context, "SHARE_URI"))) {
            deleteFile(SpUtils.getString(context, "SHARE_PATH"));
        }
        SpUtils.putString(context, "SHARE_URI", "");
        //释放焦点
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Gates the chooser in ImageShareTask.shareImageUri, which clears it after use; onPageFinished
     * sets it false before starting the task.
     */
    private boolean shareOnResult = false;

    /**
     * Routes link clicks, tracks page start and finish, and builds an error dialog when a load
     * fails.
     */
    class WebPageClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            Log.e(TAG, "shouldOverrideUrlLoading: " + url);
            // http and https links reload in this WebView; any other scheme goes to an external
            // activity, and every failure there, including a missing handler, is swallowed.
            // Returning true in both cases tells the WebView the client handled the URL.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                view.loadUrl(url);
            } else {
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only reacts once onPageStarted has set pageLoading, so the progress bar is hidden
            // and the capture scheduled only after a load began.
            if (pageLoading) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

                if (captureAfterLoad) {
                    // The three-second delay gives the page time to render before the scroll view
                    // is captured.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (null != scMustKonw) {
                                try {
                                    Bitmap bitmap = ImageUtils.captureView(scMustKonw);
                                    shareOnResult = false;
                                    new ImageShareTask().execute(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, 3000);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            pageLoading = true;
            try {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds an error dialog that shows the failure description; its OK button calls
         * IntentUtils.finishAll.
         */
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {


            AlertDialog errorDialog = new AlertDialog.Builder(getActivity()).create();
            errorDialog.setTitle("ERROR");
            errorDialog.setMessage(description);
            errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.finishAll();
                }
            });
        }

    }

    /**
     * Writes the bitmap as a PNG named after fileName (for example "imgweb" becomes
     * "/sdcard/imgweb.png"), deleting any old file first so it is overwritten. Any exception
     * returns null and leaves "SHARE_PATH" unchanged; on success the path is stored there so
     * onDestroyView can delete the file.
     */
    public File saveBitmapToFile(String fileName, Bitmap mBitmap) {
        File filePic = null;
        try {
            File dir = new File("/sdcard/");
            if (!dir.exists())
                dir.mkdir();

            filePic = new File("/sdcard/" + fileName + ".png");
            ImageUtils.getFileUri(getActivity(), filePic);

            if (filePic.exists()) filePic.delete();
            filePic.createNewFile();

            FileOutputStream fos = new FileOutputStream(filePic);
            // The quality value 100 is ignored for PNG, which is lossless.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        SpUtils.putString(context, "SHARE_PATH", filePic.getPath());
        return filePic;
    }

    private AudioManager audioManager;
    private boolean audioFocusRequested = false;
    /**
     * Acts only while audioFocusRequested is true; on a permanent focus loss it asks for transient
     * focus again.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (audioFocusRequested) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    //重新申请焦点占用
                    requestAudioFocus();
                }
            }
        }
    };

    /**
     * Requests transient focus on the music stream, which asks other players to pause for a while.
     */
    private void requestAudioFocus() {
        //请求音频焦点停止其他播放的音乐
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {// == 1
        }
    }

    /**
     * Returns true only when the path exists, is a regular file and was deleted; directories are
     * left alone and return false.
     */
    private boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + sPath + "成功！");
                flag = true;
            }
        }
        return flag;
    }

    private final int shareDelayMs = 1000;
    /**
     * Set by onRequestPermissionsResult; once true, the share path skips the runtime permission
     * check.
     */
    boolean storagePermissionGranted = false;


    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled. An empty grantResults array, as when the
        // request is cancelled, counts as a denial, and a grant shares at once.
        switch (requestCode) {
            case REQUEST_READ_STORAGE:
                // Check if the only required permission has been granted
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareScreenshot();
                    storagePermissionGranted = true;
                } else {
                    storagePermissionGranted = false;
                }
                break;
        }

    }

}
