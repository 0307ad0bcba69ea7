// Stand-in for SlimAdapter (net.idik:slimadapter), which no registry serves: only the members this app calls.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

/** Sets up the views of one row by id; each setter returns the injector for chaining. */
public interface IViewInjector {

    View findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector textColor(int id, int color);

    IViewInjector image(int id, int drawableRes);

    IViewInjector visibility(int id, int visibility);

    IViewInjector visible(int id);

    IViewInjector gone(int id);

    IViewInjector clicked(int id, View.OnClickListener listener);
}
