/*
 * Shows a grid of recommended accounts and picks the Weibo or WeChat recommendation request by the
 * "type" argument. afterViewInit gives the grid an empty adapter and calls loadData. loadData is
 * guarded by isLoading, so only one request runs at a time; the flag is cleared in both callbacks.
 * On success the adapter receives the returned list; a null list shows the empty view, and a
 * failure shows the failed view, whose click reloads. Tapping an icon opens the item's url in
 * LinkActivity for type 0, or otherwise opens WeChatSubscripActivity with the item's id and name.
 */
package com.drabetro.cloud.wechatandweibo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.adapters.ImageGridBaseAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.TwoWeiEntity;
import com.drabetro.cloud.utils.ImageLoaderUtil2;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.cloud.wechatandweibo.activity.WeChatSubscripActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class FiveWeiboWeChatFragment extends BaseFragment {
    /**
     * 0 selects the Weibo request and url links; any other value selects WeChat. It stays 0 when
     * the fragment has no arguments.
     */
    private int type;
    private GridView gridView;
    private LoadingView loadingView;
    private MenuGridAdapter adapter;
    /**
     * Set when a request starts and cleared in both callbacks. loadData and the failure retry both
     * check it, so a second request is not sent while one is pending.
     */
    private boolean isLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.weibo_name_gridview;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (type == 0) {
            CTMediaCloudRequest.getInstance().requestWeiBoRecommendList(TwoWeiEntity.class, new CmsSubscriber<TwoWeiEntity>(currentActivity) {
                @Override
                public void onSuccess(TwoWeiEntity bean) {
                    isLoading = false;
                    // Only a null list counts as empty here; an empty non-null list is handed to
                    // the adapter and leaves the grid blank instead of showing the empty view.
                    if (bean.getList() != null) {
                        loadingView.stopLoading();
                        adapter.setData(bean.getList());
                    } else {
                        loadingView.showEmpty();
                    }
                }

                @Override
                public void onFailure(String error) {
                    isLoading = false;
                    loadingView.showFailed();
                }
            });
        } else {
            // Mirrors the Weibo branch and differs only in which request is sent.
            CTMediaCloudRequest.getInstance().requestWeChatRecommendList(TwoWeiEntity.class, new CmsSubscriber<TwoWeiEntity>(currentActivity) {
                @Override
                public void onSuccess(TwoWeiEntity bean) {
                    isLoading = false;
                    if (bean.getList() != null) {
                        loadingView.stopLoading();
                        adapter.setData(bean.getList());
                    } else {
                        loadingView.showEmpty();
                    }
                }

                @Override
                public void onFailure(String error) {
                    isLoading = false;
                    loadingView.showFailed();
                }
            });
        }
    }

    @Override
    protected void afterViewInit() {
        loadingView.startLoading();
        // The adapter starts with an empty list, so the grid is bound before any data arrives;
        // setData fills it later.
        adapter = new MenuGridAdapter(currentActivity, new ArrayList<>());
        gridView.setAdapter(adapter);
        loadData();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView(View view) {
        TitleView titleView = findView(R.id.title_view);
        titleView.setVisibility(View.GONE);
        loadingView = findView(R.id.loading_view);
        loadingView.setOnTouchListener(this);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Clicks on the failure view are ignored while a request is still pending.
                if (!isLoading) {
                    loadingView.startLoading();
                    loadData();
                }
            }
        });
        gridView = findView(R.id.weibo_name_grid);
        gridView.setVisibility(View.VISIBLE);
    }


    /**
     * 查看更多菜单适配器
     */
    class MenuGridAdapter extends ImageGridBaseAdapter<TwoWeiEntity.MetaData> {
        /**
         * Shows the default background while loading or when the uri is empty, and a separate
         * image on failure. It also caches in memory, decodes RGB_565 bitmaps, scales exactly and
         * honours EXIF orientation.
         */
        private DisplayImageOptions options;
        /**
         * Holds the item most recently bound; each getItemView call overwrites it.
         */
        TwoWeiEntity.MetaData item;

        public MenuGridAdapter(Context context, List<TwoWeiEntity.MetaData> data) {
            init(context, data);
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading_more_default_bg)
                    .showImageForEmptyUri(R.drawable.loading_more_default_bg)
                    .showImageOnFail(R.drawable.loadfail_more_default_bg)
                    .cacheInMemory(true)
                    .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                    .resetViewBeforeLoading(false).displayer(new SimpleBitmapDisplayer())
                    .build();
        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and looks up child views only for a new row; recycled rows reuse the holder
            // stored in the tag.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adp_gac_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.lgv_menu_image);
                holder.name = (TextView) convertView.findViewById(R.id.lgv_menu_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            item = list.get(position);
            holder.name.setText(item.getName());
            ImageLoaderUtil2.displayImageWithContext(currentActivity, item.getIcon(), holder.icon, R.drawable.loading_more_default_bg, options);
            // A fresh listener is attached on every bind, carrying the current position, so a
            // recycled row opens the item it now shows.
            holder.icon.setOnClickListener(new ItemClickListener(position));
            return convertView;
        }


        /**
         * 菜单点击事件
         */
        class ItemClickListener implements View.OnClickListener {
            private int position;
            private TwoWeiEntity.MetaData item;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The item is looked up at click time from the adapter's list, so it reflects any
                // data replaced since binding.
                item = list.get(position);
                // The listener is only attached to the icon, whose id this matches.
                if (v.getId() == R.id.lgv_menu_image) {
                    Intent intent = new Intent();
                    if (type == 0) {
                        String url = item.getUrl();
                        // TextUtils.isEmpty covers both null and "", so items without a link do
                        // nothing when tapped.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        intent.setClass(currentActivity, LinkActivity.class);
                        intent.putExtra("isNoTitle", false);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        // "id" and "title" are the extras WeChatSubscripActivity reads to choose
                        // its category and title.
                        intent.setClass(currentActivity, WeChatSubscripActivity.class);
                        intent.putExtra("id", item.getWechatid());
                        intent.putExtra("type", type);
                        intent.putExtra("title", item.getName());
                        startActivity(intent);

                    }

                }
            }
        }

        class ViewHolder {
            private ImageView icon;
            private TextView name;
        }
    }
}
