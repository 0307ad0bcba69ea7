/*
 * Turns prep-record lists into int arrays and shows them on MPAndroidChart CombinedCharts. Word
 * records are bucketed into 16 slots (four dose indexes by four quarter-hour periods) by
 * sumScoresByInterval, which sums values, or by buildDoseFlags, which sets a flag value per slot;
 * image records become one score each via extractScores. showWordChart turns such an array into
 * bar data through buildBarData, where walk data is split by classifyScore into a two-colour
 * stack, and showScoreChart turns scores into a single smoothed line. setupChart holds the
 * settings that don't depend on data and attaches a DrinkDetailMarkerView, which reads the same x
 * positions back as pack and cup numbers.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 图表配置与数据构建工具类
 *
 * 职责：
 * - 配置柱状图（走路、喝药）的坐标轴、图例等
 * - 构建BarDataSet与对应的对象
 * - 配置折线图（评分）的坐标轴、数据集
 * - 处理数据逻辑（计算平均值、构造映射关系、分类着色）
 *
 */
public class DrinkDetailChartUtil {

    /**
     * Results of classifyScore, also used as positions in the two-part stack built by
     * buildStackedBars: 0 is the first stack part and colour, 1 the second.
     */
    private static final int WALK_INDEX = 1;
    private static final int DRINK_INDEX = 0;

    /**
     * 配置CombinedChart通用属性 + MarkerView
     */
    public static void setupChart(Context context,
                            CombinedChart chart,
                            List<GasPrepareDetailImgBean> beans,
                            String type,
                            String name) {

        // The marker gets the same bean list, type and name so its refreshContent can label a
        // tapped entry; setChartView lets the marker use the chart's bounds when it is drawn.
        DrinkDetailMarkerView mv = new DrinkDetailMarkerView(context, R.layout.view_drink_detail_marker,
                beans,type,name);
        mv.setChartView(chart);
        chart.setMarker(mv);

        // Zoom, scale and drag are all turned off, so a touch only highlights an entry and opens
        // the marker.
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBorders(false);
        chart.setDragEnabled(false);
        chart.setDescription(null);
        chart.setNoDataText("暂无数据");
        // Bars are drawn first so a line, when present, lies on top of them.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });

        Legend l = chart.getLegend();
        // The legend wraps onto more rows when the stack labels don't fit in one.
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // Only the left axis is used; every data set built below depends on LEFT, so the right
        // axis is hidden.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(-0.5f);
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // A minimum of -0.5 puts the zero line a little above the bottom edge, so zero values
        // don't sit on the chart border.
        leftAxis.setAxisMinimum(-0.5f);
    }


    // 按杯次和分钟所在的15分钟时段累计数值
    public static int[] sumScoresByInterval(List<GasPrepareDetailWordBean> beans, String type) {
        // Slot number is dose index * 4 + quarter: doseTime 2 with a record at minute 40 lands in
        // 2 * 4 + 2 = 10.
        int[] result = new int[16];
        
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                try {
                    GasPrepareDetailWordBean bean = beans.get(i);
                    // -1 is treated as index 0 and 999 as index 3; any other index outside 0 to 3
                    // makes the slot fall outside the array, the exception is caught and that
                    // record is skipped.
                    int index = bean.getDoseTime() == -1 ? 0 : bean.getDoseTime(); // 默认第一杯
                    if (index == 999) {
                        index = 3;
                    }

                    // 分数
                    String scoreStr = "0";
                    // A walk record's content has "走了" and "步" removed and the rest parsed, so
                    // "走了1200步" gives 1200; each matching "喝药" record counts 1. A record whose
                    // word type doesn't match the requested type adds 0, and content that doesn't
                    // parse throws and the record is skipped.
                    if ("走路".equals(type) && bean.getWordType().equals("走路")) {
                        scoreStr = bean.getContent().replace("走了", "").replace("步", "");
                    } else if ("喝药".equals(type) && bean.getWordType().equals("喝药")) {
                        scoreStr = "1";
                    }
                    int score = Integer.valueOf(scoreStr);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(bean.getCreateTime());
                    // Only the minute is used, not the hour, so records from different hours with
                    // the same dose and quarter add together. Minute 15 still falls in the first
                    // quarter, and the last branch takes minutes 46 to 59.
                    int minIndex = Integer.valueOf(calendar.get(Calendar.MINUTE) + "");
                    if (minIndex <= 15) {
                        if (result[index * 4] != 0) {
                            // A slot that is already filled adds the new value to itself: an old
                            // value of 1000 and a new 2000 give 3000.
                            result[index * 4] += score;
                        } else {
                            result[index * 4] += score;
                        }
                    } else if (minIndex > 15 && minIndex <= 30) {
                        if (result[index * 4 + 1] != 0) {
                            result[index * 4 + 1] += score;
                        } else {
                            result[index * 4 + 1] += score;
                        }
                    } else if (minIndex > 30 && minIndex <= 45) {
                        if (result[index * 4 + 2] != 0) {
                            result[index * 4 + 2] += score;
                        } else {
                            result[index * 4 + 2] += score;
                        }
                    } else if (minIndex > 45 && minIndex <= 60) {
                        if (result[index * 4 + 3] != 0) {
                            result[index * 4 + 3] += score;
                        } else {
                            result[index * 4 + 3] += score;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }



    // 按记录序号（每4条一组）和分钟所在的15分钟时段，非第一杯的时段标记为250
    public static int[] buildDoseFlags(List<GasPrepareDetailWordBean> beans, String type) {
        // Unlike sumScoresByInterval, the group of four slots comes from the record's position in
        // the list (positions 0-3 use slots 0-3, 4-7 use slots 4-7 and so on), and the dose index
        // only decides the value: 250 when it isn't 0, else 0. Records from position 16 on are
        // ignored.
        int[] result = new int[16];
        
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                try {
                    GasPrepareDetailWordBean bean = beans.get(i);
                    int index = bean.getDoseTime() == -1 ? 0 : bean.getDoseTime(); // 默认第一杯
                    if (index == 999) {
                        index = 3;
                    }

                    // 分数
                    String scoreStr = "0";
                    if ("走路".equals(type) && bean.getWordType().equals("走路")) {
                        scoreStr = bean.getContent().replace("走了", "").replace("步", "");
                    } else if ("喝药".equals(type) && bean.getWordType().equals("喝药")) {
                        scoreStr = "1";
                    }
                    // The parse still runs, so walk content that isn't a number throws and skips
                    // this record before any slot is set.
                    int score = Integer.valueOf(scoreStr);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(bean.getCreateTime());
                    int minIndex = Integer.valueOf(calendar.get(Calendar.MINUTE) + "");
                    // A later record that falls in the same slot overwrites the earlier value
                    // rather than adding to it. Example: the record at position 5, minute 20,
                    // doseTime 2 falls in group 1, quarter 1, so result[5] = 250.
                    if (i < 4) {
                        if (minIndex <= 15) {
                            if (index != 0) {
                                result[0] = 250;
                            } else {
                                result[0] = 0;
                            }
                        } else if (minIndex > 15 && minIndex <= 30) {
                            if (index != 0) {
                                result[1] = 250;
                            } else {
                                result[1] = 0;
                            }
                        } else if (minIndex > 30 && minIndex <= 45) {
                            if (index != 0) {
                                result[2] = 250;
                            } else {
                                result[2] = 0;
                            }
                        } else if (minIndex > 45 && minIndex <= 60) {
                            if (index != 0) {
                                result[3] = 250;
                            } else {
                                result[3] = 0;
                            }
                        }
                    } else if (i < 8) {
                        if (minIndex <= 15) {
                            if (index != 0) {
                                result[4] = 250;
                            } else {
                                result[4] = 0;
                            }
                        } else if (minIndex > 15 && minIndex <= 30) {
                            if (index != 0) {
                                result[5] = 250;
                            } else {
                                result[5] = 0;
                            }
                        } else if (minIndex > 30 && minIndex <= 45) {
                            if (index != 0) {
                                result[6] = 250;
                            } else {
                                result[6] = 0;
                            }
                        } else if (minIndex > 45 && minIndex <= 60) {
                            if (index != 0) {
                                result[7] = 250;
                            } else {
                                result[7] = 0;
                            }
                        }
                    } else if (i < 12) {
                        if (minIndex <= 15) {
                            if (index != 0) {
                                result[8] = 250;
                            } else {
                                result[8] = 0;
                            }
                        } else if (minIndex > 15 && minIndex <= 30) {
                            if (index != 0) {
                                result[9] = 250;
                            } else {
                                result[9] = 0;
                            }
                        } else if (minIndex > 30 && minIndex <= 45) {
                            if (index != 0) {
                                result[10] = 250;
                            } else {
                                result[10] = 0;
                            }
                        } else if (minIndex > 45 && minIndex <= 60) {
                            if (index != 0) {
                                result[11] = 250;
                            } else {
                                result[11] = 0;
                            }
                        }
                    } else if (i < 16) {
                        if (minIndex <= 15) {
                            if (index != 0) {
                                result[12] = 250;
                            } else {
                                result[12] = 0;
                            }
                        } else if (minIndex > 15 && minIndex <= 30) {
                            if (index != 0) {
                                result[13] = 250;
                            } else {
                                result[13] = 0;
                            }
                        } else if (minIndex > 30 && minIndex <= 45) {
                            if (index != 0) {
                                result[14] = 250;
                            } else {
                                result[14] = 0;
                            }
                        } else if (minIndex > 45 && minIndex <= 60) {
                            if (index != 0) {
                                result[15] = 250;
                            } else {
                                result[15] = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Gives one parsed score per bean, in list order, so array index i matches bean i; the marker
     * relies on that to find a line point's record.
     */
    public static int[] extractScores(List<GasPrepareDetailImgBean> beans) {
        int[] result = null;
        try {
            // A null list makes size() throw here, so null is returned. If a score fails to parse,
            // the array is still returned with that entry and all after it left at 0.
            result = new int[beans.size()];
            if (beans != null) {
                for (int i = 0; i < beans.size(); i++) {
                    GasPrepareDetailImgBean bean = beans.get(i);
                    int index = bean.getTimes() == -1 ? 0 : bean.getTimes(); // 默认第一杯
                    if (index == 999) {
                        index = 3;
                    }
                    result[i] = Integer.valueOf(bean.getScore());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects the 16-slot array from sumScoresByInterval or buildDoseFlags; each array index
     * becomes a bar at that x.
     */
    public static void showWordChart(CombinedChart mWalkChart, int[] datas, String type) {
        CombinedData combinedData = new CombinedData();
        combinedData.setData(buildBarData(datas, type));

        XAxis xAxis = mWalkChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // The x range runs from -0.5 to the last x + 0.25, e.g. -0.5 to 15.25 for 16 slots, so the
        // first bar isn't cut off at the left edge.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);
        xAxis.setGranularity(1f);
        xAxis.setAxisMaximum(combinedData.getXMax() + 0.25f);
        mWalkChart.setNoDataText("暂无数据");
        mWalkChart.setData(combinedData);
        mWalkChart.invalidate();
    }

    /**
     * Draws one line point per score at x = array index, as built by extractScores; with 5 scores
     * the x axis spans 0 to 4.25.
     */
    public static void showScoreChart(CombinedChart mScoreChart, int[] mChartScoresTime) {
        mScoreChart.setNoDataText("暂无数据");
        CombinedData lineCombined = new CombinedData();
        lineCombined.setData(buildLineData(mChartScoresTime));
        XAxis scoreXAxis = mScoreChart.getXAxis();
        scoreXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        scoreXAxis.setAxisMinimum(0f);
        scoreXAxis.setDrawGridLines(false);
        scoreXAxis.setEnabled(false);
        scoreXAxis.setGranularity(1f);
        scoreXAxis.setAxisMaximum(lineCombined.getXMax() + 0.25f);
        mScoreChart.setDragEnabled(false);
        mScoreChart.setData(lineCombined);
        mScoreChart.invalidate();
    }

    // 构建柱状数据（走路用堆叠，喝药用单色）
    private static BarData buildBarData(int[] rawData, String type) {
        BarData barData;

        // "喝药" data becomes one plain data set in a single colour; any other type is treated as
        // walk data and built as two-part stacks.
        if (type.equals("喝药")) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < rawData.length; i++) {
                entries.add(new BarEntry(i, rawData[i]));
            }
            BarDataSet set = new BarDataSet(entries, "喝药时间");
            int color = Color.rgb(64, 224, 162);
            int highlightColor = Color.rgb(64, 224, 162);
            set.setColor(color);
            set.setValueTextColor(highlightColor);
            set.setValueTextSize(10f);
            set.setDrawValues(false);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            barData = new BarData(set);
        } else {
            ArrayList<BarEntry> entries = buildStackedBars(rawData);
            // The set label is empty; the legend shows the two stack labels from string resources,
            // matched in order to the two colours and thus to DRINK_INDEX and WALK_INDEX.
            BarDataSet set = new BarDataSet(entries, "");
            String[] labels = {
                    MyApplication.appContext.getString(R.string.sensor_value_walk_1),
                    MyApplication.appContext.getString(R.string.sensor_value_walk_2)
            };
            set.setColors(new int[]{
                    Color.rgb(254, 90, 22),
                    Color.rgb(34, 210, 107)
            });
            set.setValueTextSize(10f);
            set.setDrawValues(false);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setStackLabels(labels);
            barData = new BarData(set);
        }

        return barData;
    }


    // 构建折线图数据
    private static LineData buildLineData(int[] scores) {
        LineData data = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();
        // Point x is the array index, which the marker uses to index the bean list.
        for (int i = 0; i < scores.length; i++) {
            entries.add(new Entry(i, scores[i]));
        }
        LineDataSet set = new LineDataSet(entries, "肠道准备评分");

        int colorLine = Color.rgb(49, 169, 237);
        set.setColor(colorLine);
        set.setLineWidth(2.5f);

        set.setCircleColor(colorLine);
        set.setCircleRadius(5f);
        set.setFillColor(colorLine);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(49, 169, 237));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        data.addDataSet(set);
        return data;
    }

    //构建堆叠数据
    private static ArrayList<BarEntry> buildStackedBars(int[] datas) {
        // Every value fills exactly one of the two stack parts, chosen by classifyScore: 800
        // becomes {800, 0} in the first colour, 1200 becomes {0, 1200} in the second. The other
        // part is 0, so the bar's total height equals the value.
        ArrayList<BarEntry> entries = new ArrayList<>();
        Float originalValue = 0f;
        for (int i = 0; i < datas.length; i++) {
            int value = datas[i];
            originalValue = new Float(value);
            switch (classifyScore(value)) {
                case 0:
                    entries.add(new BarEntry(i, new float[]{originalValue, 0f}));
                    break;
                case 1:
                    entries.add(new BarEntry(i, new float[]{0f, originalValue}));
                    break;
            }
        }
        return entries;
    }

    // 简单分类
    public static int classifyScore(int score) {
        // Values of 1000 or more give WALK_INDEX (1); anything lower, including 0 and negatives,
        // gives DRINK_INDEX (0). The marker uses the same 1000 threshold to pick its background.
        if (score >= 1000) {
            if (score >= 1000) {
                return WALK_INDEX;
            } else {
                return DRINK_INDEX;
            }
        } else {
            return DRINK_INDEX;
        }
    }
}
