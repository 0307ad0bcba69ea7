package com.obletia.digestionpatient.ui.activity.reservation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.a.a.b_2;

// Loads the image with Glide and reports each load state to the callback.
class GlideImageLoader implements b_2.f {
  /**
   * Forwards Glide's ready, failed and started events to the callback's a, c and b, in that order.
   */
  @Override
  public void a(Context context, Uri uri, final b_2.e callback) {
    // The target has no view, so results reach the caller only through these methods. The
    // placeholder and error drawables may be null.
    Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
      @Override
      public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        callback.a(resource);
      }

      @Override
      public void onLoadFailed(@Nullable Drawable errorDrawable) {
        callback.c(errorDrawable);
      }

      @Override
      public void onLoadStarted(@Nullable Drawable placeholder) {
        callback.b(placeholder);
      }
    });
  }
}
