/*
 * Horizontal strip of 80dp square tiles built in code, each an image with a delete icon in its
 * corner. The caller owns the path list; the adapter only reads it, and updateItems swaps in
 * another list and redraws. Clicks go back out through whichever listener was supplied: add and
 * delete through OnAddDeleteListener, image taps through OnImageViewClickListener, or else through
 * OnDrawableClickListener when the add/delete listener also implements it.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImageLoader;

import java.util.List;

/**
 * Row of picked images for upload. An item "+" is the add tile; every other item is an image path
 * with a delete mark. Built with an OnImageViewClickListener the row only shows the images.
 * The adapter attaches itself to the RecyclerView it is given.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    private Activity activity;

    private List<String> items;

    private OnAddDeleteListener addDeleteListener;

    private OnImageViewClickListener imageViewClickListener;

    public ImageGridAdapter(Activity activity, List<String> items, RecyclerView recyclerView, OnAddDeleteListener listener) {
        this.activity = activity;
        this.items = items;
        this.addDeleteListener = listener;
        recyclerView.setAdapter(this);
    }

    /**
     * Grid type 0, the only one, is the plain add/delete row.
     */
    public ImageGridAdapter(Activity activity, int type, List<String> items, RecyclerView recyclerView, OnAddDeleteListener listener) {
        this(activity, items, recyclerView, listener);
    }

    public ImageGridAdapter(Activity activity, List<String> items, RecyclerView recyclerView, OnImageViewClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.imageViewClickListener = listener;
        recyclerView.setAdapter(this);
    }

    public void updateItems(List<String> items) {
        // The new list replaces the old reference rather than being copied, so the caller's later
        // edits to it appear after the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tiles are 80dp square with an 8dp right margin as the gap; DensityUtil turns both into
        // pixels for the screen density.
        int size = DensityUtil.dp2px(activity, 80);
        FrameLayout tile = new FrameLayout(activity);
        RecyclerView.LayoutParams tileParams = new RecyclerView.LayoutParams(size, size);
        tileParams.setMargins(0, 0, DensityUtil.dp2px(activity, 8), 0);
        tile.setLayoutParams(tileParams);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the tile; the delete icon is added second so it draws on top, pinned to
        // the top end corner.
        tile.addView(image, new FrameLayout.LayoutParams(size, size));
        ImageView delete = new ImageView(activity);
        delete.setImageResource(android.R.drawable.ic_delete);
        tile.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ViewHolder(tile, image, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String path = items.get(position);
        // The add tile returns early, so it gets no image load, no visible delete mark and none of
        // the image-tap handling below; because views are recycled, the image path below sets
        // visibility and listeners again on every bind.
        if ("+".equals(path)) {
            holder.image.setImageResource(R.drawable.btn_me_add_02);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(v -> addDeleteListener.onAddClick());
            return;
        }
        ImageLoader.load(activity, path, holder.image);
        // Without an add/delete listener the row is view-only, so the delete mark is hidden.
        holder.delete.setVisibility(addDeleteListener == null ? View.GONE : View.VISIBLE);
        // getAdapterPosition is read at click time rather than the bound position, so the index
        // stays right after earlier items are removed.
        holder.delete.setOnClickListener(v -> addDeleteListener.onDeleteClick(holder.getAdapterPosition()));
        holder.image.setOnClickListener(v -> {
            // An explicit image-click listener wins; otherwise a drawable listener gets the
            // Drawable currently shown, and a plain OnAddDeleteListener ignores image taps.
            if (imageViewClickListener != null) {
                imageViewClickListener.onItemViewClick(holder.getAdapterPosition(), v);
            } else if (addDeleteListener instanceof OnDrawableClickListener) {
                ((OnDrawableClickListener) addDeleteListener).onItemClick(holder.getAdapterPosition(), holder.image.getDrawable());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    public interface OnAddDeleteListener {
        void onDeleteClick(int position);

        void onAddClick();
    }

    /**
     * Also told when an image is tapped, with the drawable it shows.
     */
    public interface OnDrawableClickListener extends OnAddDeleteListener {
        void onItemClick(int position, Drawable drawable);
    }

    public interface OnImageViewClickListener {
        void onItemViewClick(int position, View view);
    }
}
