/*
 * Links AboutActivity's version TextView to its layout view when constructed, and clears that link
 * again in unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class AboutActivity_ViewBinding implements Unbinder
{
  private AboutActivity target;

  
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source)
  {
    this.target = target;
    target.tv_Version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_Version'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    AboutActivity target = this.target;
    // unbind works only once: target is nulled below, so a second call finds null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.tv_Version = null;
  }
}
