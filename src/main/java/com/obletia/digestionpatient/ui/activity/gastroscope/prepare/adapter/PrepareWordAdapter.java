/*
 * List adapter for a preparation record's text entries. Each row shows an entry's type, its
 * content and a shortened creation time split across two lines. The list is supplied by the caller
 * and read directly on every getCount and getView call.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;

import java.util.ArrayList;
import java.util.List;

public class PrepareWordAdapter extends BaseAdapter {

    private List<GasPrepareDetailWordBean> words = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PrepareWordAdapter(Context context, List<GasPrepareDetailWordBean> words) {
        super();
        this.context = context;
        // Keeps the caller's list reference instead of the empty default, so a null list makes
        // getCount throw.
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    public List<GasPrepareDetailWordBean> getWords() {
        return words;
    }

    /**
     * Does not call notifyDataSetChanged; the list view sees the new list only when the caller
     * refreshes it.
     */
    public void setWords(List<GasPrepareDetailWordBean> words) {
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return getWord(position);
    }

    public GasPrepareDetailWordBean getWord(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gastro_prepare_detail_word, null);
            convertView.setTag(new PrepareWordHolder(convertView));
        }

        // The word is looked up on every bind, so the list must still contain the position the
        // list view asks for.
        bindWord(getWord(position), (PrepareWordHolder) convertView.getTag());
        return convertView;
    }

    private void bindWord(GasPrepareDetailWordBean word, PrepareWordHolder holder) {
        holder.typeText.setText(word.getWordType());
        holder.contentText.setText(word.getContent());
        // Drops the first five characters, so a value shorter than five throws
        // StringIndexOutOfBoundsException and a null value throws NullPointerException; a value
        // shaped like yyyy-MM-dd HH:mm becomes MM-dd HH:mm.
        String time = word.getCreateTimeStr().substring(5, word.getCreateTimeStr().length());
        // Every space becomes a line break, so the example above shows MM-dd over HH:mm.
        holder.timeText.setText(time.replace(" ", "\n"));
    }

    /**
     * Row views are cached in the tag so that getView looks them up once per inflated row.
     */
    protected class PrepareWordHolder {
        private TextView typeText;
        private TextView contentText;
        private TextView timeText;

        public PrepareWordHolder(View convertView) {
            typeText = convertView.findViewById(R.id.tv_type);
            contentText = convertView.findViewById(R.id.tv_content);
            timeText = convertView.findViewById(R.id.tv_create_time);
        }
    }
}
