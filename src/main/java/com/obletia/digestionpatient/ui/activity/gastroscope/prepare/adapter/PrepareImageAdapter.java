/*
 * List adapter for a preparation record's photos. Each row shows a score, an ordinal with a
 * creation time, and an image loaded from a fixed base address joined to the item's path. The list
 * is taken from the GasPrepareBean at construction, and the bean itself is kept to read the
 * medicine name. Binding errors are caught per row and printed, so a bad item leaves that row
 * showing whatever its recycled view last held.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PrepareImageAdapter extends BaseAdapter {

    private List<GasPrepareDetailImgBean> detailImgs = new ArrayList<>();
    private GasPrepareBean prepareBean;
    private LayoutInflater inflater;
    private Context context;


    public PrepareImageAdapter(Context context, GasPrepareBean prepareBean) {
        super();
        this.context = context;
        // Replaces the empty default list with the bean's own list; getCount calls size() on it,
        // so getDetailImg must not return null.
        this.detailImgs = prepareBean.getDetailImg();
        this.prepareBean = prepareBean;
        inflater = LayoutInflater.from(context);
    }

    public List<GasPrepareDetailImgBean> getDetailImgs() {
        return detailImgs;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller has to trigger a refresh.
     */
    public void setDetailImgs(List<GasPrepareDetailImgBean> detailImgs) {
        this.detailImgs = detailImgs;
    }

    @Override
    public int getCount() {
        return detailImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetailImgAt(position);
    }

    public GasPrepareDetailImgBean getDetailImgAt(int position) {
        return detailImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the holder in the tag lets recycled views skip the
            // lookups.
            convertView = inflater.inflate(R.layout.item_gastro_prepare_detail_image, null);
            convertView.setTag(new PrepareImageHolder(convertView));

        }
        bindItem(position, getDetailImgAt(position), (PrepareImageHolder) convertView.getTag());

        return convertView;
    }

    private void bindItem(int position, GasPrepareDetailImgBean bean, PrepareImageHolder holder) {
        try {
            // A times of -1 or none becomes 0, and a missing medicine name counts as the second drug.
            int times = bean.getTimes() != null && bean.getTimes().intValue() != -1 ? bean.getTimes().intValue() : 0,
                    max = String.valueOf(prepareBean.getMedicalName()).contains("聚乙二醇电") ? 2 : 3;
            if (String.valueOf(prepareBean.getMedicalName()).contains("聚乙二醇电")) {

            } else {
            }
            times = (times == 999 ? max : times) + 1;

            holder.scoreText.setText(bean.getScore() + "分");
            // The ordinal is one-based, so position 0 shows as the first bowel movement, and the
            // creation time goes on a second line.
            holder.timeText.setText("第" + (position + 1) + "次排便" + "\n" + "排便时间：" + bean.getCreateTimeStr());

            // drop the trailing slash of the base address before appending the image path
            String url = "http://media.example/".substring(0, "http://media.example/".length() - 1) + bean.getUri();
            // The image is loaded into this row's ImageView through the project's ImageLoader
            // helper, using the joined URL.
            ImageLoader.load(context, url, holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the three views of one row so that bindItem can reach them through the tag.
     */
    protected class PrepareImageHolder {
        private TextView timeText;
        private TextView scoreText;
        private ImageView image;

        public PrepareImageHolder(View convertView) {
            timeText = convertView.findViewById(R.id.tv_dose_time);
            scoreText = convertView.findViewById(R.id.tv_score);
            image = convertView.findViewById(R.id.ivPrepare);
        }
    }
}
