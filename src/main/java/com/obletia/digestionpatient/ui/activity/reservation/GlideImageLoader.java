package com.obletia.digestionpatient.ui.activity.reservation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

// Loads the image with Glide and reports each load state to the callback.
class GlideImageLoader implements ImageWatcher.Loader {
  /**
   * Forwards Glide's ready, failed and started events to the callback's matching methods.
   */
  @Override
  public void load(Context context, Uri uri, final ImageWatcher.LoadCallback callback) {
    // The target has no view, so results reach the caller only through these methods. The
    // placeholder and error drawables may be null.
    Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
      @Override
      public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        callback.onResourceReady(resource);
      }

      @Override
      public void onLoadFailed(@Nullable Drawable errorDrawable) {
        callback.onLoadFailed(errorDrawable);
      }

      @Override
      public void onLoadStarted(@Nullable Drawable placeholder) {
        callback.onLoadStarted(placeholder);
      }
    });
  }
}
