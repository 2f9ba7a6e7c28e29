/*
 * The caller hands in a list of NewLocalMedia and a cap. getItemCount and getItemViewType work out
 * the grid from the list size alone, and onBindViewHolder draws either the add cell or an image
 * with its overlays. Clicks go out through three listeners: the add cell calls onAddPicClick,
 * retry passes its position on, and delete removes the image and then passes on the old position.
 * The adapter never changes upload flags itself, and setList and setSelectMax do not notify, so
 * the caller must update each NewLocalMedia and call a notify method.
 */
package com.lanlevan.xiaodangrecycle.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.NewLocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images with a trailing "add" cell while fewer than selectMax are shown. Each
 * image shows its upload state from NewLocalMedia: a spinner while loading, a retry overlay on
 * error. The list given to setList is kept (not copied), so a delete also removes the image
 * from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Only position list.size() is the add cell; every other position is an image.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty so the grid shows just the add cell before setList is called. setList must not
     * pass null, since getItemCount reads its size.
     */
    private List<NewLocalMedia> list = new ArrayList<>();
    /**
     * Defaults to a cap of six, so once the list holds six images the add cell disappears.
     */
    private int selectMax = 6;
    private OnRetryListener onRetryListener;
    private OnDeleteListener onDeleteListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnRetryListener {
        void retry(int position);
    }

    public interface OnDeleteListener {
        void delete(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<NewLocalMedia> list) {
        this.list = list;
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 6: three images give four cells, the last being the add cell; six
        // images give six cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals list.size(), so the add type only appears
        // while there is room.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Both kinds share one layout and holder, and holders are reused, so each branch sets
        // every overlay and listener it needs instead of trusting the old state.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_menu_add);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.delete.setVisibility(View.GONE);
            holder.transBg.setVisibility(View.GONE);
            holder.loading.setVisibility(View.GONE);
            holder.retry.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Returning here keeps list.get from being called with list.size(), which would be out
            // of bounds.
            return;
        }
        NewLocalMedia media = list.get(position);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getImageUrl is read as a local file path, not a web address.
        Glide.with(context).load(new File(media.getImageUrl())).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.transBg.setVisibility(media.isShowTransBg() ? View.VISIBLE : View.GONE);
        holder.loading.setVisibility(media.isLoading() ? View.VISIBLE : View.GONE);
        holder.retry.setVisibility(media.isError() ? View.VISIBLE : View.GONE);
        // Clears any add-cell listener a reused holder may still carry, so tapping an image does
        // not open the picker.
        holder.itemView.setOnClickListener(null);
        holder.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, because positions shift after a delete and the
                // bound position could be stale.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && onRetryListener != null) {
                    onRetryListener.retry(index);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // NO_POSITION occurs while the holder is being removed or laid out. The size check
                // keeps a stale index from removing past the end.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                // Removes from the caller's own list first, so the list has already shrunk by the
                // time delete runs: deleting index 1 of [a, b, c] leaves [a, c] and then calls
                // delete(1).
                list.remove(index);
                // Refreshes everything, since each later image moves up one place and the add cell
                // may come back, as when six images drop to five.
                notifyDataSetChanged();
                if (onDeleteListener != null) {
                    onDeleteListener.delete(index);
                }
            }
        });
    }

    /**
     * One holder type serves both the add cell and the image cells; every id it looks up must
     * exist in item_grid_image_layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;
        View transBg;
        ProgressBar loading;
        TextView retry;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.grid_image);
            delete = view.findViewById(R.id.grid_image_delete);
            transBg = view.findViewById(R.id.grid_image_trans_bg);
            loading = view.findViewById(R.id.grid_image_loading);
            retry = view.findViewById(R.id.grid_image_retry);
        }
    }
}
