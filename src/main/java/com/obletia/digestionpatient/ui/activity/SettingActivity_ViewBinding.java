/*
 * Connects SettingActivity's setting rows and exit button to its fields and sends their clicks to
 * one handler. The constructor finds each view by id under the source view and writes typed
 * references into the activity. It also keeps every clickable view in its own field so unbind can
 * remove the listeners later. Every listener calls target.onViewClicked with the clicked View, so
 * the activity tells the rows apart by the view's id. unbind may run only once: it clears target
 * first, and a second call finds null and throws.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  private SettingActivity target;

  /**
   * These view fields exist only so unbind can detach listeners. The about row and exit button
   * have no activity field, so only these fields hold them.
   */
  private View viewSettingCache;

  private View viewSettingUpdate;

  private View viewSettingService;

  private View viewSettingPrivate;

  private View viewSettingAbout;

  private View viewSettingExit;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is missing, so a layout
    // without any one of these rows fails the whole bind.
    view = Utils.findRequiredView(source, R.id.tv_setting_cache, "field 'tv_Cache' and method 'onViewClicked'");
    target.tv_Cache = Utils.castView(view, R.id.tv_setting_cache, "field 'tv_Cache'", SuperTextView.class);
    viewSettingCache = view;
    // The debouncing listener drops rapid repeated clicks before forwarding the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_update, "field 'tv_Update' and method 'onViewClicked'");
    target.tv_Update = Utils.castView(view, R.id.tv_setting_update, "field 'tv_Update'", SuperTextView.class);
    viewSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Vibrate and voice rows are bound as fields only, with no click listener, so unbind has no
    // view field to clear for them.
    target.mTvSettingVibrate = Utils.findRequiredViewAsType(source, R.id.tv_setting_vibrate, "field 'mTvSettingVibrate'", SuperTextView.class);
    target.mTvSettingVoice = Utils.findRequiredViewAsType(source, R.id.tv_setting_voice, "field 'mTvSettingVoice'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_service, "field 'tvSettingService' and method 'onViewClicked'");
    target.tvSettingService = Utils.castView(view, R.id.tv_setting_service, "field 'tvSettingService'", SuperTextView.class);
    viewSettingService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_private, "field 'tvSettingPrivate' and method 'onViewClicked'");
    target.tvSettingPrivate = Utils.castView(view, R.id.tv_setting_private, "field 'tvSettingPrivate'", SuperTextView.class);
    viewSettingPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The about row and exit button get only a listener; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'onViewClicked'");
    viewSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_exit, "method 'onViewClicked'");
    viewSettingExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local before clearing the field lets the method null the activity's
    // fields while still marking the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the activity stops referencing views after unbinding.
    target.tv_Cache = null;
    target.tv_Update = null;
    target.mTvSettingVibrate = null;
    target.mTvSettingVoice = null;
    target.tvSettingService = null;
    target.tvSettingPrivate = null;

    // Each anonymous listener captures target, so clearing the listeners drops those references
    // from the views.
    viewSettingCache.setOnClickListener(null);
    viewSettingCache = null;
    viewSettingUpdate.setOnClickListener(null);
    viewSettingUpdate = null;
    viewSettingService.setOnClickListener(null);
    viewSettingService = null;
    viewSettingPrivate.setOnClickListener(null);
    viewSettingPrivate = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingExit.setOnClickListener(null);
    viewSettingExit = null;
  }
}
