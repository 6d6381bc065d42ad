/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves:
 * a list adapter over a list of items, with item clicks. Subclasses make and bind their view holders
 * under any of the names the code uses (createItemViewHolder or onCreateItemViewHolder,
 * bindItemViewHolder or onBindItemViewHolder) and give view types through getItemType,
 * getItemStyle or getContentItemViewType.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.BaseViewHolder> {

    /** Item clicks; the code implements one of the three names. */
    public interface OnItemClickListener {
        default void onItemClick(int position, View view) {
            onItemClicked(position, view);
        }

        default void onItemClicked(int position, View view) {
            onRecyclerItemClick(position, view);
        }

        default void onRecyclerItemClick(int position, View view) {
        }
    }

    public interface ListItemClickHelp extends OnItemClickListener {
    }

    protected Context mContext;
    protected Context context;
    protected final List<T> mList = new ArrayList<>();
    protected final List<T> dataList = mList;
    protected final List<T> list = mList;
    protected OnItemClickListener mOnItemClickListener;
    final List<View> footers = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public List<T> getList() {
        return mList;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public int getDataSize() {
        return mList.size();
    }

    public void appendToList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void replaceList(List<T> list) {
        mList.clear();
        appendToList(list);
    }

    /** appendToList under the name the app calls. */
    public void addData(List<T> list) {
        appendToList(list);
    }

    /** The list's new content (replaceList under the name the app calls). */
    public void setDataList(List<T> list) {
        replaceList(list);
    }

    /** replaceList under the other names the app calls. */
    public void setData(List<T> list) {
        replaceList(list);
    }

    public void refreshList(List<T> list) {
        replaceList(list);
    }

    public void setList(List<T> list) {
        replaceList(list);
    }

    /** A view below the items, shown by the RecyclerViewWithHeaderFooter this adapter is set on. */
    public void addFooterView(View view) {
        footers.add(view);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public boolean isItemClickable(int position) {
        return true;
    }

    public boolean isItemEnabled(int position) {
        return true;
    }

    /** Whether the list reports the items it shows to statistics. */
    protected boolean needExposure() {
        return false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public int getItemType(int position) {
        return getItemStyle(position);
    }

    public int getItemStyle(int position) {
        return getContentItemViewType(position);
    }

    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RecyclerViewWithHeaderFooter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no view holder");
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, final int position) {
        bindItemViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null && isItemClickable(position) && isItemEnabled(position)) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
    }

    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        if (holder instanceof RecyclerViewWithHeaderFooter.ItemViewHolder) {
            bindItemViewHolder((RecyclerViewWithHeaderFooter.ItemViewHolder) holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        onBindItemViewHolder((RecyclerViewWithHeaderFooter.BaseViewHolder) holder, position);
    }

    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
    }
}
