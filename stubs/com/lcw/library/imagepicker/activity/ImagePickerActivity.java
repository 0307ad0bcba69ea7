// Stands in for the lcw image picker (com.lcw.library:imagepicker:2.2.7), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The picking screen: a grid of the device's pictures (and videos, if asked for), newest first.
 * A tap picks or unpicks one; the confirm button returns the picked paths.
 */
public class ImagePickerActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final ConfigManager config = ConfigManager.getInstance();
    private final SelectionManager selection = SelectionManager.getInstance();
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selection.removeAll();
        selection.setMaxCount(config.getMaxCount());
        if (config.isShowImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (config.isShowVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(config.getTitle());
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        confirm = new Button(this);
        bar.addView(confirm);
        root.addView(bar);
        final int cell = getResources().getDisplayMetrics().widthPixels / 4;
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(ImagePickerActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(4, 4, 4, 4);
                boolean picked = selection.isImageSelect(paths.get(position));
                view.setBackgroundColor(picked ? Color.rgb(34, 210, 107) : Color.TRANSPARENT);
                view.setAlpha(picked ? 0.6f : 1f);
                if (config.getImageLoader() != null) {
                    config.getImageLoader().loadImage(view, paths.get(position));
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!selection.addImageToSelectList(paths.get(position))) {
                    Toast.makeText(ImagePickerActivity.this, "最多只能选" + config.getMaxCount() + "项",
                            Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                updateConfirm();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, new ArrayList<>(selection.getSelectPaths()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        updateConfirm();
        setContentView(root);
    }

    private void query(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateConfirm() {
        int count = selection.getSelectPaths().size();
        confirm.setText("确定(" + count + "/" + config.getMaxCount() + ")");
        confirm.setEnabled(count > 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader loader = config.getImageLoader();
        if (loader != null) {
            loader.clearMemoryCache();
        }
    }
}
