// Stand-in for SlimAdapter (net.idik:slimadapter), which no registry serves: only the members this app calls.
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/** Binds one data item of type T to its row through the row's injector. */
public interface SlimInjector<T> {

    void onInject(T data, IViewInjector injector);
}
