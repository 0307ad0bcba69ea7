// Stand-in for SlimAdapter (net.idik:slimadapter), which no registry serves: only the members this app calls.
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are chosen by the class of each data item: every
 * registered injector names its item type, and the first one whose type fits an item binds it.
 */
public class SlimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Class<?>> types = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector> injectors = new ArrayList<>();
    private List<?> data;

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        types.add(itemType(injector.getClass()));
        layouts.add(layoutRes);
        injectors.add(injector);
        return this;
    }

    public SlimAdapter attachTo(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setAdapter(this);
        }
        return this;
    }

    /** Shows the given list; the adapter keeps the list itself, so later changes show on notify. */
    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No injector registered for " + (item == null ? "null" : item.getClass().getName()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        injectors.get(holder.getItemViewType()).onInject(data.get(position), new RowInjector(holder.itemView));
    }

    /** The type argument the injector's class gives SlimInjector, or Object when it gives none. */
    private static Class<?> itemType(Class<?> injectorClass) {
        for (Class<?> c = injectorClass; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    return arg instanceof Class ? (Class<?>) arg : Object.class;
                }
            }
        }
        return Object.class;
    }

    private static class RowInjector implements IViewInjector {
        private final View row;

        RowInjector(View row) {
            this.row = row;
        }

        @Override
        public View findViewById(int id) {
            return row.findViewById(id);
        }

        @Override
        public IViewInjector text(int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return this;
        }

        @Override
        public IViewInjector textColor(int id, int color) {
            ((TextView) findViewById(id)).setTextColor(color);
            return this;
        }

        @Override
        public IViewInjector image(int id, int drawableRes) {
            ((ImageView) findViewById(id)).setImageResource(drawableRes);
            return this;
        }

        @Override
        public IViewInjector visibility(int id, int visibility) {
            findViewById(id).setVisibility(visibility);
            return this;
        }

        @Override
        public IViewInjector visible(int id) {
            return visibility(id, View.VISIBLE);
        }

        @Override
        public IViewInjector gone(int id) {
            return visibility(id, View.GONE);
        }

        @Override
        public IViewInjector clicked(int id, View.OnClickListener listener) {
            findViewById(id).setOnClickListener(listener);
            return this;
        }
    }
}
