/*
 * Binds video list items into one of two card layouts, picked once for the whole adapter by the
 * constructor's viewType: 2 uses black_video_item with BlackVideoViewHolder, and any other value
 * uses item_view_pager with VideoViewHolder. On each full bind the item is stamped with the
 * current member id and the site id, its liked state is reloaded from the local database, counts
 * are shown with text placeholders for zero, and click handlers for share, comments, like,
 * attention and account are attached. A like click goes through requestDigg, which on success
 * updates the card, stores the item locally and reports the event. Partial binds with an
 * UPDATE_ATTENTION payload only refresh the attention control.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ShareDialogs;
import library.database.LocalDatabase;
import app.localdb.AppDbManager;

import com.drabetro.cloud.activities.CommentFloorListFiveActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.nortato.utils.ImageLoaderUtils;
import com.drabetro.cloud.blackvideoList.entity.VideoListEntity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.nortato.utils.ScreenUtils;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.flyco.roundview.RoundTextView;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * @Packate_name : app.videolist
 */
public class VideoListAdapter extends BaseRecyclerAdapter<VideoListEntity.ListsBean> {
    private Context context;
    /**
     * Sent as a string with like requests and comment screens, and stamped onto every item during
     * bind so the local like lookup can match it.
     */
    private int siteId;
    /**
     * Like count and icon tint when the item is not liked; highlightColor is used once it is.
     */
    private int normalColor;
    private int highlightColor;
    /**
     * Chosen for the whole adapter, not per row; onCreateItemViewHolder and every holder cast read
     * it, so all rows use one layout.
     */
    private int viewType;
    /**
     * Optional; attention clicks do nothing while it is null.
     */
    private ItemClickListener listener;

    public VideoListAdapter(Context context, int siteId, int viewType) {
        super(context);
        this.context = context;
        this.siteId = siteId;
        this.viewType = viewType;
        highlightColor = context.getResources().getColor(R.color.color_F5964F);
        normalColor = context.getResources().getColor(com.zt.player.R.color.color_ffffff);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        /**
         * Receives the clicked attention view and the position captured when the row was last
         * bound.
         */
        void onItemClick(View v, int position);
    }

    /**
     * Stores the liked item through AppDbManager; the item already carries the member and site ids
     * set during bind, which hasLocalZan later matches on. Failures are only printed, so the like
     * then shows only until the next bind.
     */
    private void saveZan(VideoListEntity.ListsBean listsBean) {
        LocalDatabase db = new AppDbManager(context);
        try {
            db.save(listsBean);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * An item already marked liked only shows the zan_over toast and sends no request.
     */
    private void diggBlackVideo(VideoListEntity.ListsBean listsBean, BlackVideoViewHolder viewHolder) {
        if (!listsBean.isZan()) {
            requestDigg(listsBean, viewHolder);
        } else {
            ToastUtils.show(context, context.getString(R.string.zan_over));
        }
    }


    /**
     * Same rule as diggBlackVideo, for the item_view_pager holder.
     */
    private void diggVideo(VideoListEntity.ListsBean listsBean, VideoViewHolder viewHolder) {
        if (!listsBean.isZan()) {
            requestDigg(listsBean, viewHolder);
        } else {
            ToastUtils.show(context, context.getString(R.string.zan_over));
        }
    }

    /**
     * Sends the content id and site id as strings with the current member id; all effects of a
     * like happen only inside onSuccess.
     */
    private void requestDigg(VideoListEntity.ListsBean listsBean, RecyclerViewWithHeaderFooter.BaseViewHolder viewHolder) {
        CTMediaCloudRequest.getInstance().requestDigg("" + listsBean.getContentid(),
                "" + siteId, AccountUtils.getMemberId(context), new CmsSubscriber<String>(mContext) {
                    @Override
                    public void onSuccess(String decode) {
                        // Casts by the adapter-wide viewType, which matches the holder type
                        // onCreateItemViewHolder created for every row.
                        if (viewType == 2) {
                            VideoListAdapter.BlackVideoViewHolder blackHolder = (VideoListAdapter.BlackVideoViewHolder) viewHolder;
                            // Shows the old count plus one before the item's own count is raised
                            // below; with digg 5 the card shows 6 and the item then holds 6, so a
                            // later bind shows the same number.
                            blackHolder.digCountView.setText("" + (listsBean.getDigg() + 1));
                            blackHolder.digCountView.setTextColor(highlightColor);
                            blackHolder.bDigView.setColorFilter(highlightColor);
                        } else {
                            VideoViewHolder holder = (VideoViewHolder) viewHolder;
                            holder.digCountView.setText("" + (listsBean.getDigg() + 1));
                            holder.digCountView.setTextColor(highlightColor);
                            holder.vDigView.setColorFilter(highlightColor);
                        }

                        ToastUtils.show(context, context.getString(R.string.zan_success));

                        // The stored item lets hasLocalZan report the like on later binds, and
                        // setZan(true) blocks a second request until then.
                        saveZan(listsBean);
                        listsBean.setZan(true);
                        listsBean.setDigg(listsBean.getDigg() + 1);
                        // Reports the like through reportShare with code 40001 and a screen label
                        // that depends on viewType.
                        AnalyticsReporter.getInstance().reportShare(String.valueOf(listsBean.getContentid()), listsBean.getShare_url(),
                                viewType == 2 ? "黑幕布竖视频列表" : "竖视频播放",
                                40001,
                                listsBean.getAccount_name());
                    }

                    @Override
                    public void onFailure(String message) {
                        // Leaves the item unliked, so the user can tap again to retry.
                        ToastUtils.show(VideoListAdapter.this.mContext, context.getString(R.string.zan_fail));
                    }

                });
    }

    /**
     * True when the zans table holds any row for this content, site and member id; a query
     * exception counts as not liked.
     */
    private boolean hasLocalZan(VideoListEntity.ListsBean listsBean) {
        boolean zan = false;
        LocalDatabase db = new AppDbManager(context);
        try {
            String sql = "SELECT * from zans where contentid =? and siteid =?" +
                    " and memberid =?";
            String[] condition = new String[]{"" + listsBean.getContentid(), "" + listsBean.getSiteid(),
                    listsBean.getMemberid()};
            List<VideoListEntity.ListsBean> list = db.query(sql, condition, VideoListEntity.ListsBean.class);
            if (list != null && list.size() > 0) {
                zan = true;
            }
            return zan;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }



    /**
     * An app id of 0 is sent as 4; other values pass through unchanged.
     */
    private void openComments(VideoListEntity.ListsBean lists) {
        Intent intent = new Intent(mContext, CommentFloorListFiveActivity.class);
        intent.putExtra("topicSourceId", "" + lists.getContentid());
        intent.putExtra("app_id", lists.getAppid() == 0 ? 4 : lists.getAppid());
        intent.putExtra("share_site_id", "" + siteId);
        mContext.startActivity(intent);
    }

    /**
     * Builds a NewsDetailEntity from the item for the share dialog, with the same rule that app id
     * 0 becomes 4.
     */
    private void openNewsDetail(VideoListEntity.ListsBean lists) {
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setTitle(lists.getTitle());
        entity.setShare_url(lists.getShare_url());
        entity.setSummary(lists.getSummary());
        entity.setShare_image(lists.getThumb());
        entity.appId = lists.getAppid() == 0 ? 4 : lists.getAppid();
        ShareDialogs.showShareDialogFromFive(mContext, entity, null);
    }

    /**
     * Opens the account page by account id and applies activity animation 0.
     */
    private void openAccount(VideoListEntity.ListsBean lists) {
        Intent intent = new Intent(context, PublicPlatformDetailActivity.class);
        intent.putExtra("accountid", "" + lists.getAccountId());
        context.startActivity(intent);
        AnimationUtil.setActivityAnimation(context, 0);
    }


    /**
     * With no payload the full bind runs through the base class; otherwise each payload must be a
     * String, and values other than UPDATE_ATTENTION are ignored.
     */
    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            //做局部更新
            for (int i = 0; i < payloads.size(); i++) {
                String type = (String) payloads.get(i);
                switch (type) {
                    case "UPDATE_ATTENTION":
                        if (viewType == 2) {
                            // Layout 2 redraws the attention text from the item's subscribe flag,
                            // while the other layout just hides its attention icon.
                            updateAttentionText((RoundTextView) holder.itemView.findViewById(R.id.tv_attention),
                                    mList.get(position));
                        } else {
                            ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        VideoListEntity.ListsBean lists = mList.get(position);
        // Stamping the member and site ids here is what makes the local lookup and a later saveZan
        // match the current user and site; the database query runs on every full bind.
        lists.setMemberid(AccountUtils.getMemberId(context));
        lists.setSiteid(siteId);
        boolean zan = hasLocalZan(lists);

        lists.setZan(zan);

        if (viewType == 2) {
            BlackVideoViewHolder viewHolder = (BlackVideoViewHolder) holder;
            //赋值
            if (lists.getCtmedia_info() != null) {
                viewHolder.accountNameView.setText(lists.getCtmedia_info().getAccount_name());
                viewHolder.certifyView.setText(lists.getCtmedia_info().getCertification());
                ImageLoaderUtils.displayWithCache(mContext, lists.getCtmedia_info().getAvatar(), viewHolder.avatarView, ImageLoaderUtils.headIconOptions());
            } else {
                viewHolder.accountView.setVisibility(View.GONE);
            }

            viewHolder.titleView.setText(lists.getTitle());
            // Both states are set on every bind because recycled holders may still show another
            // item's like color.
            viewHolder.digCountView.setTextColor(zan ? highlightColor : normalColor);
            viewHolder.bDigView.setColorFilter(zan ? highlightColor : normalColor);
            ImageLoaderUtils.display(mContext, lists.getThumb(), viewHolder.thumbView);
            // Shares is a string, so empty or "0" shows the label "分享"; comments and digg are
            // numbers, so 0 shows "评论" or "点赞" and, for example, 12 shows "12".
            viewHolder.shareCountView.setText(TextUtils.isEmpty(lists.getShares()) || TextUtils.equals("0", lists.getShares()) ? "分享" : lists.getShares());
            viewHolder.commentCountView.setText(lists.getComments() != 0 ? lists.getComments() + "" : "评论");
            viewHolder.digCountView.setText(lists.getDigg() != 0 ? lists.getDigg() + "" : "点赞");
            // Items marked white drop the dark alpha overlay.
            viewHolder.backgroundAlphaView.setVisibility(lists.isWhite() ? View.GONE : View.VISIBLE);
            if (lists.getCtmedia_info() != null) {
                updateAttentionText(viewHolder.attentionView, lists);
            }

            // These listeners close over this bind's item and position and are replaced on every
            // rebind.
            viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsDetail(lists);
                }
            });

            viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComments(lists);
                }
            });

            viewHolder.digLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diggBlackVideo(lists, viewHolder);
                }
            });

            viewHolder.attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the position from this bind, not a fresh lookup at click time.
                        listener.onItemClick(v, position);
                    }
                }
            });

            viewHolder.accountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAccount(lists);
                }
            });
            viewHolder.accountView.setVisibility(lists.isIs_bind_ctmedia() ? View.VISIBLE : View.GONE);
        } else {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // For app id 308 the title line shows the account name and the content line shows the
            // title; other items show title and summary.
            viewHolder.titleView.setText(lists.getAppid() == 308 ? lists.getAccount_name() : lists.getTitle());
            viewHolder.contentView.setText(lists.getAppid() == 308 ? lists.getTitle() : lists.getSummary());
            viewHolder.digCountView.setTextColor(zan ? highlightColor : normalColor);
            viewHolder.vDigView.setColorFilter(zan ? highlightColor : normalColor);
            ImageLoader.getInstance().displayImage(lists.getAvatar(), viewHolder.avatarView, ImageLoaderUtils.headIconOptions());
            ImageLoader.getInstance().displayImage(lists.getThumb(), viewHolder.thumbView);
            viewHolder.shareCountView.setText(TextUtils.isEmpty(lists.getShares()) || TextUtils.equals("0", lists.getShares()) ? "分享" : lists.getShares());
            viewHolder.commentCountView.setText(lists.getComments() != 0 ? lists.getComments() + "" : "评论");
            viewHolder.digCountView.setText(lists.getDigg() != 0 ? lists.getDigg() + "" : "点赞");

            // This layout makes the count texts themselves clickable, while the black layout uses
            // the enclosing linear layouts.
            viewHolder.shareCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsDetail(lists);
                }
            });
            viewHolder.commentCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComments(lists);
                }
            });
            viewHolder.ganyunZanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diggVideo(lists, viewHolder);
                }
            });
            viewHolder.attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAccount(lists);

                }
            });
            // The avatar, and with it the account page, is reachable only for app id 308.
            viewHolder.avatarView.setVisibility(lists.getAppid() == 308 ? View.VISIBLE : View.GONE);
            // The attention icon shows only while getIs_sub() is 0.
            viewHolder.attentionView.setVisibility(lists.getIs_sub() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires the item's ctmedia_info to be non-null; unsubscribed shows "关注" in color_ffffff,
     * subscribed shows "已关注" in color_999999.
     */
    public void updateAttentionText(RoundTextView roundTextView, VideoListEntity.ListsBean listsBean) {
        if (!listsBean.getCtmedia_info().isIs_subscribe()) {
            roundTextView.setTextColor(mContext.getResources().getColor(com.zt.player.R.color.color_ffffff));
            roundTextView.setText("关注");
        } else {
            roundTextView.setTextColor(mContext.getResources().getColor(com.zt.player.R.color.color_999999));
            roundTextView.setText("已关注");
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the adapter's field, so the row type RecyclerView passes in does
        // not affect it.
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(this.viewType == 2 ? R.layout.black_video_item : R.layout.item_view_pager, parent, false);
        return this.viewType == 2 ? new BlackVideoViewHolder(convertView) : new VideoViewHolder(convertView);
    }

    class VideoViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private TextView titleView;
        private CircleImageView avatarView;
        private TextView contentView;
        private TextView shareCountView;
        private TextView commentCountView;
        private TextView digCountView;
        private ImageView attentionView;
        private ImageView thumbView;
        private ImageView vDigView;
        private ProgressBar loadingBar;
        private LinearLayout ganyunZanLayout;

        /**
         * Looks up the views of the item_view_pager layout; the loading bar id comes from another
         * library's R class.
         */
        public VideoViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            avatarView = (CircleImageView) view.findViewById(R.id.video_img);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            shareCountView = (TextView) view.findViewById(R.id.tv_share_count);
            commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
            digCountView = (TextView) view.findViewById(R.id.tv_dig_count);
            attentionView = (ImageView) view.findViewById(R.id.iv_attention);
            thumbView = (ImageView) view.findViewById(R.id.img_thumb);
            vDigView = (ImageView) view.findViewById(R.id.iv_v_dig);
            loadingBar = (ProgressBar) view.findViewById(com.lzy.widget.R.id.loading);
            ganyunZanLayout = (LinearLayout) view.findViewById(R.id.ll_ganyun_zan);
        }
    }


    class BlackVideoViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private ImageView backgroundAlphaView;
        private TextView accountNameView;
        private TextView certifyView;
        private CircleImageView avatarView;
        private TextView titleView;
        private TextView shareCountView;
        private RoundTextView attentionView;
        private TextView commentCountView;
        private TextView digCountView;
        private ImageView bDigView;
        private LinearLayout shareLayout;
        private LinearLayout commentLayout;
        private LinearLayout digLayout;
        private LinearLayout accountLayout;
        private View accountView;

        private ImageView thumbView;
        private View videoContainer;

        public BlackVideoViewHolder(View view) {
            super(view);
            // Looks up the views of the black_video_item layout, including the attention
            // RoundTextView that updateAttentionText restyles.
            backgroundAlphaView = (ImageView) view.findViewById(R.id.bac_alpha);
            accountNameView = (TextView) view.findViewById(R.id.account_name);
            certifyView = (TextView) view.findViewById(R.id.certify);
            avatarView = (CircleImageView) view.findViewById(R.id.video_img);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            shareCountView = (TextView) view.findViewById(R.id.tv_share_count);
            attentionView = (RoundTextView) view.findViewById(R.id.tv_attention);
            commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
            digCountView = (TextView) view.findViewById(R.id.tv_dig_count);
            bDigView = (ImageView) view.findViewById(R.id.iv_b_dig);

            shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
            commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
            digLayout = (LinearLayout) view.findViewById(R.id.ll_dig);
            accountLayout = (LinearLayout) view.findViewById(R.id.ll_account);
            accountView = view.findViewById(R.id.account_view);
            thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
            videoContainer = view.findViewById(R.id.video_container);
            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            // Gives the video container a 16:9 box as wide as the screen; a 1080-pixel width
            // yields 1080 * 9 / 16 = 607 after integer division.
            int height = screenWidth * 9 / 16;
            videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, height));
        }
    }
}
