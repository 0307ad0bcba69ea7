package com.obletia.digestionpatient.ui.activity.image;

import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.g.g;
import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.R;
import com.lcw.library.imagepicker.h.b_2;

/**
 *  Glide 图片加载器
 */
public class GlideImageLoader implements b_2 {

    /**
     * Shared options for the normal load: RGB_565 decoding plus placeholder and error images.
     */
    private g options = new g().m().u()
            .b(com.bumptech.glide.load.b_2.PREFER_RGB_565)
            .f(R.mipmap.icon_image_default)
            .h(R.mipmap.icon_image_error);

    /**
     * Options for the load that passes true to e, with only an error image and no placeholder.
     */
    private g noCacheOptions = new g()
            .e(true)
            .h(R.mipmap.icon_image_error);

    // 使用 options 配置加载图片
    @Override
    public void a(ImageView imageView, String path) {
        d_2.c(imageView.getContext())
                .b(path)
                .a(options)
                .a(imageView);
    }

    // 使用 noCacheOptions 配置加载图片
    @Override
    public void b(ImageView imageView, String path) {
        d_2.c(imageView.getContext())
                .b(path)
                .a(noCacheOptions)
                .a(imageView);
    }

    @Override
    public void a() {
        // Calls g on the Glide instance for the application context, then runs the picker step;
        // any exception from the picker step is caught and passed to a_2.b.
        d_2.b(MyApplication.appContext).g();
        try {
            // a() is called twice; the null check only holds if it returns the same object both
            // times.
            if (com.lcw.library.imagepicker.f.b_2.a() != null) {
                com.lcw.library.imagepicker.f.b_2.a().e();
            }
        } catch (Exception e) {
            com.google.a.a.a.a.a.a_2.b(e);
        }
    }
}
