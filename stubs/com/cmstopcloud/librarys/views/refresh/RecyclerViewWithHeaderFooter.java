/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: a RecyclerView that shows header views above and footer views below its adapter's items. */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewWithHeaderFooter extends RecyclerView {

    private static final int HEADER_TYPE = Integer.MIN_VALUE, FOOTER_TYPE = Integer.MIN_VALUE + 1000;

    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    private Adapter inner;
    private final Wrapper wrapper = new Wrapper();

    public RecyclerViewWithHeaderFooter(Context context) {
        super(context);
    }

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class BaseViewHolder extends ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends BaseViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    /** addHeaderView, under the obfuscated name the code calls */
    public void b(View view) {
        addHeaderView(view);
    }

    public void addFooterView(View view) {
        footers.add(view);
        wrapper.notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(wrapper.observer);
        }
        inner = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(wrapper.observer);
        }
        if (adapter instanceof BaseRecyclerViewAdapter) {
            footers.addAll(((BaseRecyclerViewAdapter<?>) adapter).footers);
        }
        super.setAdapter(adapter == null ? null : wrapper);
    }

    /** The adapter the code set, not the one that adds headers and footers. */
    @Override
    public Adapter getAdapter() {
        return inner;
    }

    /** Shows the headers, then the items of the adapter the code set, then the footers. */
    private class Wrapper extends Adapter<ViewHolder> {

        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        private int items() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + items() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + position;
            }
            position -= headers.size();
            return position < items() ? inner.getItemViewType(position) : FOOTER_TYPE + position - items();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                return new BaseViewHolder(detached(headers.get(viewType - HEADER_TYPE)));
            }
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
                return new BaseViewHolder(detached(footers.get(viewType - FOOTER_TYPE)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detached(View view) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int item = position - headers.size();
            if (item >= 0 && item < items()) {
                inner.onBindViewHolder(holder, item, payloads);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() >= FOOTER_TYPE + 1000) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
