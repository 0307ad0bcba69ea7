/*
 * List adapter for a fixed 19-question anxiety questionnaire, one row per question, each with a
 * RadioGroup of score buttons. When a button is checked, its id is recorded in scores under the
 * row position so that recycled row views can restore their selection, and the button's label is
 * parsed as an integer and written into the matching field of detailBean. After every change the
 * total across the bean's twenty score fields is recomputed and stored back in the bean.
 * setDetailBean must be called before the user taps any row, since the listener writes straight
 * into that bean.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GasPrepareDetailMentalBean;

public class MentalScoreAdapter extends BaseAdapter {

    /**
     * Maps a row position to the view id of the checked RadioButton, not to the score itself; an
     * entry is removed when that row's group is cleared.
     */
    public SparseIntArray scores = new SparseIntArray();
    private GasPrepareDetailMentalBean detailBean;
    private LayoutInflater inflater;
    private Context context;


    public MentalScoreAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public GasPrepareDetailMentalBean getDetailBean() {
        return detailBean;
    }

    /**
     * Set this before rows become tappable; ScoreChangeListener and updateTotalScore dereference
     * detailBean without a null check.
     */
    public void setDetailBean(GasPrepareDetailMentalBean detailBean) {
        this.detailBean = detailBean;
    }

    @Override
    public int getCount() {
        // Fixed at 19 to match the question texts for cases 0 through 18 in bindHolder.
        return 19;
    }

    @Override
    public Object getItem(int position) {
        return getPosition(position);
    }

    /**
     * Rows carry no data object, so the item is simply its position boxed as an Integer.
     */
    public Integer getPosition(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, and the holder is cached in the tag so recycled views
            // skip the findViewById calls.
            convertView = inflater.inflate(R.layout.item_gastro_mental, null);
            convertView.setTag(new MentalViewHolder(convertView));
        }

        MentalViewHolder holder = (MentalViewHolder) convertView.getTag();
        bindHolder(position, holder);
        return convertView;
    }

    private void bindHolder(final int position, MentalViewHolder holder) {
        // The old listener must be detached first: a recycled view still carries the listener of
        // its previous position, and clearCheck or check would otherwise fire it, overwriting or
        // deleting that other row's entry in scores and the bean.
        holder.scoreGroup.setOnCheckedChangeListener(null);
        holder.scoreGroup.clearCheck();
        // indexOfKey returns a negative value when the row has no answer; otherwise the saved
        // button id is re-checked with no listener attached, so nothing is re-scored.
        if (scores.indexOfKey(position) > -1) {
            holder.scoreGroup.check(scores.get(position));
        } else {
            holder.scoreGroup.clearCheck();
        }
        // A fresh listener tied to this position is attached only after the restored state is in
        // place.
        holder.scoreGroup.setOnCheckedChangeListener(new ScoreChangeListener(position, holder));

        // The position selects the question text; positions outside 0 to 18 keep the recycled
        // view's old text, which cannot happen while getCount is 19.
        switch (position) {
            case 0:
                holder.contentText.setText("1.我觉得比平常容易紧张和着急");
                break;
            case 1:
                holder.contentText.setText("2.我无缘无故地感到害怕");
                break;
            case 2:
                holder.contentText.setText("3.我容易心里烦乱或觉得惊恐");
                break;
            case 3:
                holder.contentText.setText("4.我觉得我可能将要发疯");
                break;
            case 4:
                holder.contentText.setText("5.我觉得一切都好，也不会发生什么不幸");
                break;
            case 5:
                holder.contentText.setText("6.我手脚发抖打颤");
                break;
            case 6:
                holder.contentText.setText("7.我因为头痛、颈痛和背痛而苦恼");
                break;
            case 7:
                holder.contentText.setText("8.我感觉容易衰弱和疲乏");
                break;
            case 8:
                holder.contentText.setText("9.我觉得心跳得很快");
                break;
            case 9:
                holder.contentText.setText("10.我因为一阵阵头晕而苦恼");
                break;
            case 10:
                holder.contentText.setText("11.我有晕倒发作，或觉得要晕倒似的");
                break;
            case 11:
                holder.contentText.setText("12.我吸气呼气都感到很容易");
                break;
            case 12:
                holder.contentText.setText("13.我的手脚麻木和刺痛");
                break;
            case 13:
                holder.contentText.setText("14.我因为胃痛和消化不良而苦恼");
                break;
            case 14:
                holder.contentText.setText("15.我常常要小便");
                break;
            case 15:
                holder.contentText.setText("16.我的手脚常常是干燥温暖的");
                break;
            case 16:
                holder.contentText.setText("17.我脸红发热");
                break;
            case 17:
                holder.contentText.setText("18.我容易入睡并且一夜睡得很好");
                break;
            case 18:
                holder.contentText.setText("19.我做恶梦");
                break;
        }
    }

    /**
     * Listener bound to a single row position; a new instance is created each time a row view is
     * bound.
     */
    private class ScoreChangeListener implements RadioGroup.OnCheckedChangeListener {

        private int position;
        private MentalViewHolder holder;

        public ScoreChangeListener(int position, MentalViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @SuppressWarnings("ResourceAsColor")
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Stays 0 if no child reports checked, and that 0 is then written into the bean.
            int score = 0;
            // clearCheck reports -1, which leads to the else branch and drops the stored answer.
            if (checkedId > -1) {
                scores.put(this.position, checkedId);
                // Every child of the group is cast to RadioButton, and the checked one's label is
                // parsed as the score, so a button labelled "3" yields 3, while a non-numeric
                // label throws NumberFormatException.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) group.getChildAt(i);
                    if (btn.isChecked()) {
                        score = Integer.valueOf("" + btn.getText());
                        break;
                    }
                }
                // Rows from question 9 on map one case later, since case 8 (easySitStill) has no
                // row in this list.
                switch (position < 8 ? position : position + 1) {
                    // Example: row 8, the ninth question, becomes case 9 and sets heart beat, and
                    // row 18 becomes case 19 and sets nightmares; case 8 is never reached from a
                    // row.
                    case 0:
                        detailBean.setNerves(score);
                        break;
                    case 1:
                        detailBean.setAfraid(score);
                        break;
                    case 2:
                        detailBean.setFret(score);
                        break;
                    case 3:
                        detailBean.setCraze(score);
                        break;
                    case 4:
                        detailBean.setHappiness(score);
                        break;
                    case 5:
                        detailBean.setHandShaking(score);
                        break;
                    case 6:
                        detailBean.setHeadache(score);
                        break;
                    case 7:
                        detailBean.setTiredEasily(score);
                        break;
                    case 8:
                        detailBean.setEasySitStill(score);
                        break;
                    case 9:
                        detailBean.setHeartBeat(score);
                        break;
                    case 10:
                        detailBean.setHeadDistress(score);
                        break;
                    case 11:
                        detailBean.setFaint(score);
                        break;
                    case 12:
                        detailBean.setEasyBreath(score);
                        break;
                    case 13:
                        detailBean.setHandNumb(score);
                        break;
                    case 14:
                        detailBean.setStomachacheIndigestion(score);
                        break;
                    case 15:
                        detailBean.setUrinateFrequently(score);
                        break;
                    case 16:
                        detailBean.setHandWarm(score);
                        break;
                    case 17:
                        detailBean.setFaceWarm(score);
                        break;
                    case 18:
                        detailBean.setEasySleep(score);
                        break;
                    case 19:
                        detailBean.setNightmares(score);
                        break;
                }
            } else {
                // Only the position-to-id entry is removed here, so the row shows as unanswered
                // when it is next bound.
                if (scores.indexOfKey(this.position) > -1) {
                    scores.removeAt(scores.indexOfKey(this.position));
                }
            }
            // Runs on both branches, so the stored total is refreshed after every check and every
            // clear.
            updateTotalScore();
        }
    }

    /**
     * Sums all twenty bean fields, including easySitStill, which no row sets, so that field adds
     * whatever value the bean already holds.
     */
    private void updateTotalScore() {
        int total = detailBean.getNerves() + detailBean.getAfraid() + detailBean.getFret() + detailBean.getCraze() +
                detailBean.getHappiness() + detailBean.getHandShaking() + detailBean.getHeadache() + detailBean.getTiredEasily() +
                detailBean.getEasySitStill() + detailBean.getHeartBeat() + detailBean.getHeadDistress() + detailBean.getFaint() +
                detailBean.getEasyBreath() + detailBean.getHandNumb() + detailBean.getStomachacheIndigestion() + detailBean.getUrinateFrequently() +
                detailBean.getHandWarm() + detailBean.getFaceWarm() + detailBean.getEasySleep() + detailBean.getNightmares();
        detailBean.setTotalScore(total);
    }

    /**
     * Cached in each row view's tag; only contentText and scoreGroup are used by bindHolder.
     */
    protected class MentalViewHolder {
        private TextView countText;
        private TextView contentText;
        private RadioGroup scoreGroup;
        private RadioButton score1Button, score2Button, score3Button, score4Button;

        public MentalViewHolder(View convertView) {
            countText = convertView.findViewById(R.id.tv_count);
            contentText = convertView.findViewById(R.id.tv_content);
            scoreGroup = convertView.findViewById(R.id.rg_score);
            score1Button = convertView.findViewById(R.id.rb_score_1);
            score2Button = convertView.findViewById(R.id.rb_score_2);
            score3Button = convertView.findViewById(R.id.rb_score_3);
            score4Button = convertView.findViewById(R.id.rb_score_4);
        }
    }
}
