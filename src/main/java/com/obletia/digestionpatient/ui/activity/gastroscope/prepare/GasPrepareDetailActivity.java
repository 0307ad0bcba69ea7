/*
 * Shows the preparation details of one gastroscopy: initData reads the gastroscopy id and medicine
 * name from the intent and prepares the walk and drink charts, then initViews shows a loading
 * dialog and requests the preparation record. The response carries four JSON strings that are
 * parsed separately and merged into one GasPrepareBean, which feeds the image list and the three
 * CombinedCharts. initViews relies on gastroscopyId and medicineName from initData, so initData
 * must run first. The prepareBean and hasScoreData fields are set by the network callback, and
 * onViewClicked reads hasScoreData to decide whether the score chart may be shown.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailMentalBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.adapter.PrepareImageAdapter;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule.DrinkDetailChartUtil;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

public class GasPrepareDetailActivity extends BaseActivity {
    @BindView(R.id.sv_parent)
    ScrollView svParent;
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @BindView(R.id.chart_prepare_walk)
    CombinedChart chartPrepareWalk;
    @BindView(R.id.chart_prepare_score)
    CombinedChart chartPrepareScore;
    @BindView(R.id.chart_prepare_drink)
    CombinedChart chartPrepareDrink;
    @BindView(R.id.lv_prepare_imgs)
    ListView lvPrepareImgs;
    @BindView(R.id.lv_score)
    View lvScore;
    @BindView(R.id.lv_walk)
    View lvWalk;
    @BindView(R.id.lv_drink)
    View lvDrink;
    @BindView(R.id.ll_prepare_imgs)
    View llPrepareImgs;
    @BindView(R.id.img_walk)
    ImageView imgWalk;
    @BindView(R.id.img_score)
    ImageView imgScore;
    @BindView(R.id.img_drink)
    ImageView imgDrink;

    private PrepareImageAdapter adapter;
    /**
     * Rebuilt from the detail JSON on a successful response; it stays null before that and when
     * the detail string parses to null.
     */
    private GasPrepareBean prepareBean;
    private String gastroscopyId;
    private String medicineName;
    /**
     * Set only when extractScores returns a non-null array; onViewClicked needs it before it shows
     * the score chart.
     */
    private boolean hasScoreData = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_prepare_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.title_prepare_detail));
        // Both extras are read from getExtras(), which returns null for an intent without extras,
        // so this line then throws.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");

        // The walk and drink charts get no image data at this point; the score chart is set up
        // later in the callback, once getDetailImg() is available.
        DrinkDetailChartUtil.setupChart(activity, chartPrepareWalk, null,
                "", medicineName);
        DrinkDetailChartUtil.setupChart(activity, chartPrepareDrink, null,
                "", medicineName);

    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(medicineName)) {
            if (medicineName.contains("")) {
                medicineName = medicineName.replace("", "");
                tvMedicineName.setText(medicineName);
            } else {
                tvMedicineName.setText(medicineName);
            }
        }
        // The text is set whatever the checks above found, so a null or empty name also reaches
        // the TextView.
        tvMedicineName.setText(medicineName);
        // The drink tab icon starts pressed, the same icon state the lv_drink branch of
        // onViewClicked sets.
        imgDrink.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_time_pressed));
        // The dialog is dismissed on every exit of the observer: after success, in the catch block
        // and in onFailure.
        LoadingDialog.show(this);
        // ioToMain moves the result to the main thread, which the view updates in onSuccess need.
        ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId)
                .compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver<BaseBean<GasPrepareBean>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            // The response is cast to GasPrepareBean, and its four getters supply
                            // JSON strings; a failed cast or malformed JSON ends in the catch
                            // block below.
                            GasPrepareBean jsonClass = (GasPrepareBean) o;
                            prepareBean = new Gson().fromJson(jsonClass.getGasPrepareDetailGson(), GasPrepareBean.class);
                            // The TypeToken keeps the generic element type, so Gson builds a List
                            // of GasPrepareDetailWordBean rather than a list of maps.
                            List<GasPrepareDetailWordBean> words =
                                    new Gson().fromJson(jsonClass.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
                                    }.getType());
                            List<GasPrepareDetailImgBean> imgs =
                                    new Gson().fromJson(jsonClass.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
                                    }.getType());
                            GasPrepareDetailMentalBean mental =
                                    new Gson().fromJson(jsonClass.getGasPrepareDetailMentalGson(), GasPrepareDetailMentalBean.class);
                            // Gson returns null for a null JSON string; in that case the parsed
                            // words, images and mental data are dropped with it.
                            if (prepareBean != null) {
                                prepareBean.setWord(words);
                                prepareBean.setDetailImg(imgs);
                                prepareBean.setMental(mental);
                            }
                            // The image section is hidden when there is no bean or its image list
                            // is null or empty, so an empty list never reaches the adapter.
                            if (prepareBean == null || prepareBean.getDetailImg() == null || prepareBean.getDetailImg().size() == 0) {
                                llPrepareImgs.setVisibility(View.GONE);
                            } else {
                                llPrepareImgs.setVisibility(View.VISIBLE);
                                // The adapter receives the whole bean rather than just the image
                                // list.
                                adapter = new PrepareImageAdapter(activity, prepareBean);
                                lvPrepareImgs.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                            // All three charts are filled only when a word list exists; otherwise
                            // they keep the setup from initData and hasScoreData stays false.
                            if (prepareBean != null && prepareBean.getWord() != null) {
                                List<GasPrepareDetailWordBean> doses = new LinkedList<>();
                                for (GasPrepareDetailWordBean b : prepareBean.getWord()) {
                                    if (b.getDoseTime() == 1 || b.getDoseTime() == 0 || b.getDoseTime() == -1) {
                                        doses.add(b);
                                    }
                                }

                                // The walk chart takes interval sums from the word list and the
                                // drink chart takes dose flags from the same list, while the score
                                // values come from the image list.
                                int[] wordsWalk = DrinkDetailChartUtil.sumScoresByInterval(prepareBean.getWord(), "");
                                int[] wordsDrink = DrinkDetailChartUtil.buildDoseFlags(prepareBean.getWord(), "");
                              int[]   scoreValues = DrinkDetailChartUtil.extractScores(prepareBean.getDetailImg());
                                if (scoreValues != null) {
                                    hasScoreData = true;
                                }

                                DrinkDetailChartUtil.showWordChart(chartPrepareWalk, wordsWalk, "");
                                DrinkDetailChartUtil.showWordChart(chartPrepareDrink, wordsDrink, "");
                                // Setup must come before showScoreChart so the chart has its image
                                // data when the scores are drawn.
                                DrinkDetailChartUtil.setupChart(activity, chartPrepareScore, prepareBean.getDetailImg(), null, medicineName);
                                DrinkDetailChartUtil.showScoreChart(chartPrepareScore, scoreValues);
                            }

                            LoadingDialog.dismiss();
                        } catch (Exception e) {
                            // The exception is only printed; the dismiss below keeps the loading
                            // dialog from staying open after a parse error.
                            e.printStackTrace();
                            LoadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // On failure only the dialog is dismissed, so the charts and image list
                        // keep their earlier state.
                        LoadingDialog.dismiss();
                    }
                });
    }


    /**
     * Each branch marks its own tab icon pressed and the other two normal, then makes its chart
     * visible; INVISIBLE rather than GONE keeps every chart's layout space.
     */
    @OnClick({R.id.lv_score, R.id.lv_walk, R.id.lv_drink})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.lv_score:
                    imgScore.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_score_pressed));
                    imgWalk.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_step_normal));
                    imgDrink.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_time_normal));
                    // The icons change in any case, but the charts only switch when score data
                    // exists; otherwise the chart shown before stays visible.
                    if (hasScoreData) {
                        chartPrepareScore.setVisibility(View.VISIBLE);
                        chartPrepareWalk.setVisibility(View.INVISIBLE);
                        chartPrepareDrink.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.lv_walk:
                    chartPrepareWalk.setVisibility(View.VISIBLE);
                    chartPrepareScore.setVisibility(View.INVISIBLE);
                    chartPrepareDrink.setVisibility(View.INVISIBLE);
                    imgWalk.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_step_pressed));
                    imgScore.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_score_normal));
                    imgDrink.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_time_normal));
                    break;

                case R.id.lv_drink:
                    imgDrink.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_time_pressed));
                    imgScore.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_score_normal));
                    imgWalk.setImageDrawable(getResources().getDrawable(R.drawable.btn_intestinal_step_normal));
                    chartPrepareDrink.setVisibility(View.VISIBLE);
                    chartPrepareWalk.setVisibility(View.INVISIBLE);
                    chartPrepareScore.setVisibility(View.INVISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
