/*
 * Full-screen image viewer. The path in the "imagePath" extra is loaded into a zoomable PhotoView
 * with the toolbar hidden, and a tap on the image closes the screen.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.ActivityUtils;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.drag_view)
    PhotoView mPhotoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initViews() {
        // getExtras() is read without a check, so the starting intent must carry an extras bundle
        // with "imagePath".
        ImageLoader.load(this, getIntent().getExtras().getString("imagePath"), mPhotoView);
        mPhotoView.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarVisible(false);
        ActivityUtils.adjustStatusBar(this);
    }

}
