package com.obletia.digestionpatient.ui.activity.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.R;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 *  Glide 图片加载器
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Shared options for the normal load: RGB_565 decoding plus placeholder and error images.
     */
    private RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.icon_image_default)
            .error(R.mipmap.icon_image_error);

    /**
     * Options for the load that skips the memory cache, with only an error image and no placeholder.
     */
    private RequestOptions noCacheOptions = new RequestOptions()
            .skipMemoryCache(true)
            .error(R.mipmap.icon_image_error);

    // 使用 options 配置加载图片
    @Override
    public void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .into(imageView);
    }

    // 使用 noCacheOptions 配置加载图片
    @Override
    public void loadPreImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(noCacheOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Clears Glide's memory cache for the application context, then the picker's selection;
        // any exception from the picker step is caught and its stack trace printed.
        Glide.get(MyApplication.appContext).clearMemory();
        try {
            // getInstance() is called twice; the null check only holds if it returns the same
            // object both times.
            if (SelectionManager.getInstance() != null) {
                SelectionManager.getInstance().removeAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
