/*
 * Binding for the broadcast detail screen. It shows a TvBroadcastItemEntity's name, alias and
 * playbill name in three text views, and the other screen views come through
 * BroadcastDetailBaseBinding. setItem stores the item, marks it dirty and schedules a rebind, and
 * executeBindings then reads the item and writes the texts. Dirty state lives in mDirtyFlags and
 * is read and cleared under the instance lock.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.o.a_2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.entities.TvBroadcastPlayBill;
import com.drabetro.cloud.views.LoadingView;
import com.nortato.view.tvlive.widget.BackgroundAnimationRelativeLayout;
import com.calnolor.cj_yun.R;

public class ActivityBroadcastDetailBinding extends BroadcastDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 15 are resolved by id. Slots 0 to 3 are not listed here and are filled by
        // mapBindings from the views' binding tags, which is why the array size is 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discview, 4);
        sViewsWithIds.put(R.id.ll_title_view, 5);
        sViewsWithIds.put(R.id.tv_back, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        sViewsWithIds.put(R.id.llPlayOption, 8);
        sViewsWithIds.put(R.id.ll_collect_share, 9);
        sViewsWithIds.put(R.id.tv_collect, 10);
        sViewsWithIds.put(R.id.tv_comment, 11);
        sViewsWithIds.put(R.id.ivLast, 12);
        sViewsWithIds.put(R.id.ivPlayOrPause, 13);
        sViewsWithIds.put(R.id.ivNext, 14);
        sViewsWithIds.put(R.id.loading_view, 15);
    }

    /**
     * Bit 1 means the item changed and bit 2 means invalidateAll. Bits 4 and 8 record, during
     * executeBindings, whether the playbill was present or absent. Starting at -1 sets every bit,
     * so the first pass evaluates everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityBroadcastDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * A null item is accepted; executeBindings then sets the name and alias texts to null and the
     * playbill text to the fallback string.
     */
    @Override
    public void setItem(TvBroadcastItemEntity item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // variable id 1 is "bean"
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setItem that arrives during this pass
        // marks a fresh change for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvBroadcastItemEntity item = this.item;
        java.lang.String itemPlaybillName = null;
        java.lang.String itemName = null;
        String itemAlias = null;
        TvBroadcastPlayBill itemPlaybill = null;
        int itemPlaybillNullInt = 0;

        // Mask 3 covers both an item change and a full invalidation; either one re-reads every
        // item property.
        if ((dirtyFlags & 3L) != 0) {

                if (item != null) {
                    // read item.playbill
                    itemPlaybill = item.getPlaybill();
                    // read item.alias
                    itemAlias = item.getAlias();
                    // read item.name
                    itemName = item.getName();
                }


                // read item.playbill == null
                itemPlaybillNullInt = ((itemPlaybill) == (null)) ? 1 : 0;
            // Example: an item whose getPlaybill returns null gives itemPlaybillNullInt 1, sets
            // bit 8 and skips reading a name, so the text becomes excellent_bill. A non-null
            // playbill sets bit 4, and its getName result is used.
            if((dirtyFlags & 3L) != 0) {
                if(itemPlaybillNullInt != 0) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
                // The inner null check is still needed because the initial -1 flags already have
                // bit 4 set even when the playbill is null.
                if ((dirtyFlags & 4L) != 0) {

                        if (itemPlaybill != null) {
                            // read item.playbill.name
                            itemPlaybillName = itemPlaybill.getName();
                        }
                }

                    // read item.playbill == null ? excellent_bill : item.playbill.name
                    itemPlaybillName = ((itemPlaybillNullInt) != (0)) ? (this.tvPlaybill.getResources().getString(R.string.excellent_bill)) : (itemPlaybillName);
        }
        // All three texts are written together whenever the item or the whole binding is dirty,
        // and null values clear the views.
        if ((dirtyFlags & 3L) != 0) {

            a_2.b(this.tvAlias, itemAlias);
            a_2.b(this.tvPlaybill, itemPlaybillName);
            a_2.b(this.tvName, itemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts, and other ids return false. A value that
        // is not a TvBroadcastItemEntity throws ClassCastException.
        if (1 == variableId) {
            setItem((TvBroadcastItemEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
        
    private ActivityBroadcastDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BackgroundAnimationRelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (LoadingView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            );
        // The tags on the root and the three bound text views are cleared once they are captured,
        // so only the tag set by setRootTag remains.
        this.backgroundLayout.setTag(null);
        this.tvAlias.setTag(null);
        this.tvPlaybill.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
