// Stands in for PictureSelector (com.github.LuckSiege.PictureSelector:picture_library:v2.2.3), which no registry
// serves: own code written from this app's callers, with only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picking screen: a grid of the device's pictures (and videos for ofAll), newest first. A tap
 * picks or unpicks one; the confirm button returns the picked media.
 */
public class PictureSelectorActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private Button confirm;
    private int maxSelectNum;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MAX_SELECT_NUM, 9);
        List<LocalMedia> selection = (List<LocalMedia>) getIntent().getSerializableExtra(PictureSelectionModel.EXTRA_SELECTION);
        if (selection != null) {
            for (LocalMedia media : selection) {
                picked.add(media.getPath());
            }
        }
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (getIntent().getIntExtra(PictureSelectionModel.EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofAll()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirm = new Button(this);
        root.addView(confirm);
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
                ImageView view = convertView == null ? new ImageView(PictureSelectorActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(4, 4, 4, 4);
                boolean isPicked = picked.contains(paths.get(position));
                view.setBackgroundColor(isPicked ? Color.rgb(34, 210, 107) : Color.TRANSPARENT);
                view.setAlpha(isPicked ? 0.6f : 1f);
                Glide.with(PictureSelectorActivity.this).load(new File(paths.get(position))).into(view);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!picked.remove(path)) {
                    if (picked.size() >= maxSelectNum) {
                        Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + maxSelectNum + "张图片",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        picked.add(path);
                    }
                }
                adapter.notifyDataSetChanged();
                updateConfirm();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean compress = getIntent().getBooleanExtra(PictureSelectionModel.EXTRA_COMPRESS, false);
                List<LocalMedia> result = new ArrayList<>();
                for (String path : picked) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    if (compress) {
                        // Runs on the main thread during the tap, whereas the library compresses
                        // with Luban off the main thread.
                        media.setCompressPath(compress(path, result.size()));
                    }
                    result.add(media);
                }
                setResult(RESULT_OK, PictureSelector.putIntentResult(result));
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
        confirm.setText("完成(" + picked.size() + "/" + maxSelectNum + ")");
        confirm.setEnabled(!picked.isEmpty());
    }

    /**
     * Writes the picture scaled to at most 1280 pixels a side as a JPEG in the cache folder and
     * returns its path; a file that is no picture (a video) or cannot be written keeps its own path.
     */
    private String compress(String path, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(PictureFileUtils.getDiskCacheDir(this), System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
