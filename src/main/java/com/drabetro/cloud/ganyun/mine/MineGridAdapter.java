/*
 * Fills grid cells that each show an entity's name and an image loaded from its URI. Each item
 * view is reused through a holder kept in the view's tag, so child views are looked up by id only
 * once per inflated view. The list, context and imageLoader fields are inherited from
 * ImageGridBaseAdapter.
 */
package com.drabetro.cloud.ganyun.mine;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.ImageGridBaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import xunwu.jxtvcn.nortato.R;

public class MineGridAdapter extends ImageGridBaseAdapter<MineItemEntity> {
    @Override
    protected View getItemView(int pPosition, View pConvertView, ViewGroup pParent) {
        GridViewHolder viewHolder;
        // A view is inflated only when there is no recycled one, and its holder is stored as the
        // tag so the else branch can take the found child views back.
        if (pConvertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied against the grid.
            pConvertView = LayoutInflater.from(context).inflate(R.layout.mine_fragment_grid_item_view, null);
            viewHolder = new GridViewHolder(pConvertView);
            pConvertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) pConvertView.getTag();
        }
        // Text and image request are set on every call, new or recycled, so a recycled cell shows
        // this position's data.
        viewHolder.bind(list.get(pPosition));
        return pConvertView;
    }

    private class GridViewHolder {
        private TextView title;
        private ImageView icon;

        public GridViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.text);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }

        public void bind(MineItemEntity entity) {
            title.setText(entity.getName());
            // Options are rebuilt on each bind: a placeholder while loading, the default icon for
            // an empty URI or a failed load, memory and disk caching, EXACTLY scaling, and RGB_565
            // bitmaps at 2 bytes per pixel instead of ARGB_8888's 4.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_square_thumb)
                    .showImageForEmptyUri(R.drawable.icon_mine_default)
                    .showImageOnFail(R.drawable.icon_mine_default).cacheInMemory(true)
                    .cacheOnDisc(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
                    .displayer(new SimpleBitmapDisplayer()).build();
            imageLoader.displayImage(entity.getImage(), icon, options);
        }
    }
}
