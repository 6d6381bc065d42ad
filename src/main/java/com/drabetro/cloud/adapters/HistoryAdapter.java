/*
 * Shows history entries as rows with a title, date, thumbnail and delete button, and sizes each
 * row from the screen width when its holder is created. Callers pass in the whole list with
 * setItems and register row and delete callbacks, which are attached during binding. The adapter
 * registers itself for text-size events on construction, and each event rebinds every row so the
 * title picks up the current large text size. unregister ends that registration.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortato.utils.ImageLoaderUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.HistoryEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.utils.ImageLoaderUtil2;

import java.util.ArrayList;

import com.nortato.utils.DensityUtils;
import xunwu.jxtvcn.nortato.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * Starts empty, so getItemCount is zero before setItems runs. setItems swaps in the caller's
     * list reference rather than adding to it.
     */
    ArrayList<HistoryEntity> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    private OnItemChildClickListener childClickListener;

    public HistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The registration lasts until unregister is called, so the owner should pair the two
        // calls.
        TextSizeUtil.registerTextSizeEvent(this);
    }

    /**
     * The size is read on every bind, so a rebind is enough to apply a changed setting.
     */
    private void applyTextSize(TextView textView) {
        textView.setTextSize(TextSizeUtil.getLargeTextSize(context));
    }

    /**
     * Nothing here calls this directly; it is reached through the registration made in the
     * constructor, and the full rebind re-runs applyTextSize on every title.
     */
    @Keep
    public void afterTextSizeChange(EBTextSizeEntity entity) {
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder viewHolder, int i) {
        viewHolder.titleView.setText(items.get(i).getTitle());
        applyTextSize(viewHolder.titleView);
        viewHolder.dateView.setText(items.get(i).getPublished());
        ImageLoaderUtil2.displayImage2(items.get(i).getThumb(), viewHolder.thumbView, ImageLoaderUtils.optionsForType(15));
        // Listeners are attached at bind time, so the setters must run before rows are bound. The
        // delete listener is attached only when the row listener is also set.
        if (null != clickListener) {
            viewHolder.historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects moves and
                    // removals since binding. It can be RecyclerView.NO_POSITION if the row has
                    // left the adapter.
                    clickListener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            });
            if (childClickListener != null) {
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        childClickListener.onItemChildClick(viewHolder.getAdapterPosition(), viewHolder.itemView);
                    }
                });
            }
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_history, viewGroup, false));
    }

    public void unregister() {
        TextSizeUtil.unregisterTextSizeEvent(this);
    }

    @Override
    public int getItemCount() {
        // The result is always items.size(), which is zero for an empty list.
        return items.size() > 0 ? items.size() : 0;
    }

    public void setItems(ArrayList<HistoryEntity> items) {
        // A null list is ignored and the current rows stay as they are.
        if (items == null) return;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(int position, View itemView);
    }

    /**
     * This is an inner class, so the constructor can read the adapter's context for screen
     * measurements.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private Button deleteButton;
        private TextView dateView;
        private TextView titleView;
        private RelativeLayout historyLayout;
        private ImageView thumbView;

        public HistoryViewHolder(View view) {
            super(view);
            deleteButton = (Button) view.findViewById(R.id.btnDelete);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            historyLayout = (RelativeLayout) view.findViewById(R.id.rlHistory);
            thumbView = (ImageView) view.findViewById(R.id.ivThumb);
            // Row height is a quarter of the screen width
            LinearLayout.LayoutParams historyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int viewWidth = DensityUtils.getScreenWidth(context);
            historyParams.width = viewWidth;
            // For example, a 1080 px screen gives rows 270 px tall.
            historyParams.height = viewWidth / 4;
            historyLayout.setLayoutParams(historyParams);
            // Thumbnail takes a third of the remaining width at a 16:9 ratio
            RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int width = (viewWidth - DensityUtils.dpToPx(context, 10)) / 3;
            // For example, with a 1080 px screen and 10 dp = 30 px: (1080 - 30) / 3 = 350 wide and
            // 350 * 9 / 16 = 196 tall after integer division.
            int height = width * 9 / 16;
            thumbParams.addRule(RelativeLayout.CENTER_VERTICAL);
            thumbParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            thumbParams.width = width;
            thumbParams.height = height;
            thumbParams.rightMargin = DensityUtils.dpToPx(context, 10);
            thumbView.setLayoutParams(thumbParams);
            // Delete button is a square as tall as the thumbnail
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // This uses the thumbnail height, so the 1080 px example gives a 196 × 196 button.
            layoutParams.height = height;
            layoutParams.width = height;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            deleteButton.setLayoutParams(layoutParams);
        }
    }

}
