/*
 * Binds a comment list where each CommentEntity is either a header tag row (comment_id 0) or a
 * full comment. A full comment has an avatar, nickname, time, IP location, like button, nested
 * reply floor and collapsible text. A Boolean list kept parallel to the adapter data records, per
 * position, whether that row's reply floor was expanded; appendComments and replaceComments keep
 * it aligned, and convert reads it by position. Likes go through SupportClickListener, which sends
 * the request, and SupportCallback, which updates the count on success. One CommentActionMenu is
 * built lazily on the first bind and shared by all rows.
 */
package com.nortato.view.tvlive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.CommentHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.activities.CommentFloorListFourActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.CommentEntity;
import com.nortato.utils.ScreenUtils;
import com.drabetro.cloud.views.CommentActionMenu;
import com.drabetro.cloud.views.CommentFloorItemFourView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nortato.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class CommentListAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    /**
     * Must be set through setContentId before the first row is bound, because the shared action
     * menu captures this value only once.
     */
    long contentId;
    String sourceId;
    int sourceType;
    private String referer;
    /**
     * Expanded-floor flag per data position. Its size must match the data, or list.get in convert
     * throws IndexOutOfBoundsException.
     */
    private List<Boolean> list = new ArrayList<>();
    private CommentActionMenu actionMenu;
    private boolean fromCommentList = false;
    /**
     * Raw Y of the latest ACTION_DOWN on any row; one field is enough since a single touch
     * sequence is handled at a time.
     */
    private float downY;

    public CommentListAdapter(String sourceId, int sourceType, String referer) {
        super(R.layout.view_comment_list_item);
        new LinkedList<>();
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.referer = referer;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    /**
     * Null or empty input is ignored. One false flag is added per comment alongside the data; for
     * example, 10 rows plus 3 new comments gives 13 flags, the 3 new ones false.
     */
    public void appendComments(List<CommentEntity> comments) {
        if (comments != null && comments.size() != 0) {
            for (int i = 0; i < comments.size(); ++i) {
                this.list.add(false);
            }

            this.getData().addAll(comments);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentEntity entity) {
        // mContext must be an Activity, since the menu, the floor view and the comment menu all
        // cast it.
        if (actionMenu == null)
            this.actionMenu = new CommentActionMenu((Activity) this.mContext,
                    contentId, sourceId, sourceType, referer);
        ImageView icon = baseViewHolder.getView(R.id.comment_floor_item_icon);
        TextView name = baseViewHolder.getView(R.id.comment_floor_item_name);
        TextView time = baseViewHolder.getView(R.id.comment_floor_item_datetime);
        TextView content = baseViewHolder.getView(R.id.comment_floor_item_content);
        CommentFloorItemFourView floor = baseViewHolder.getView(R.id.comment_floor_item_floor);
        TextView tag = baseViewHolder.getView(R.id.comments_tag_tv);
        GradientDrawable drawable = (GradientDrawable) tag.getBackground();
        drawable.setColors(TemplateManager.getGradientThemeColor(mContext));
        RelativeLayout contentLayout = baseViewHolder.getView(R.id.comment_floor_item_content_layout);
        RelativeLayout titleLayout = baseViewHolder.getView(R.id.rl_title_comment_floor_item);
        if (highlighted) {
            titleLayout.setBackgroundColor(mContext.getResources().getColor(com.zt.player.R.color.color_ffffff));
        }
        TextView address = baseViewHolder.getView(R.id.comment_floor_item_location);
        TextView addressIcon = baseViewHolder.getView(R.id.comment_floor_item_location_icon);
        TextView zan = baseViewHolder.getView(R.id.comment_floor_item_like);
        TextView zanIcon = baseViewHolder.getView(R.id.comment_floor_item_like_icon);
        LinearLayout zanLayout = baseViewHolder.getView(R.id.ll_comment_floor_item_like);
        LinearLayout detailLayout = baseViewHolder.getView(R.id.ll_full_text);
        TextView detailText = baseViewHolder.getView(R.id.tv_full_text);
        ImageView detailIcon = baseViewHolder.getView(R.id.iv_full_text);
        int mindex = baseViewHolder.getLayoutPosition();
        // comment_id 0 marks a section tag row: its content becomes the tag label and the comment
        // body is hidden.
        if (entity.comment_id == 0) {
            tag.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            tag.setText(entity.content);
        } else {
            tag.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (entity.comments == null || entity.comments.size() == 0) {
                floor.setVisibility(View.GONE);
            } else {
                floor.setVisibility(View.VISIBLE);
                // Marks this position's floor as fully shown and rebinds so setData receives true.
                // mindex is the position captured at bind time.
                floor.setOnShowAllListener(() -> {
                    list.set(mindex, true);
                    notifyDataSetChanged();
                });
                floor.setData((Activity) this.mContext, new ArrayList<>(entity.comments), entity.comments.size(),
                        list.get(mindex), actionMenu, contentId, sourceId, sourceType, referer);
            }
            // template 5 shows the nickname in dark grey
            if (TemplateManager.getTemplates(mContext) == 5) {
                name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.color_0a78cd));
            }
            name.setText(entity.passport.nickname);
            ImageLoaderUtils.displayWithCache(this.mContext, entity.passport.img_url, icon, ImageLoaderUtils.commentIconOptions());
            // With system comments on, create_time is multiplied by 1000 in long arithmetic before
            // formatting; otherwise it is passed unchanged.
            String timeText = ActivityUtils.isOpenSysComment(mContext) ? TimerUtils.friendly_time_comment(this.mContext, entity.create_time * 1000L) :
                    TimerUtils.friendly_time_comment(this.mContext, entity.create_time);
            String ipLocation = entity.ip_location;
            time.setText(timeText);
            address.setText(TextUtils.isEmpty(ipLocation) ? mContext.getString(R.string.unknown) : ipLocation);
            BgTool.setTextColorAndIcon(this.mContext, addressIcon, R.string.text_icon_comment_location, com.zt.player.R.color.color_999999, true);
            // INVISIBLE rather than GONE keeps the like area's space in the layout when system
            // comments are off.
            if (ActivityUtils.isOpenSysComment(mContext)) {
                zanLayout.setVisibility(View.VISIBLE);
            } else {
                zanLayout.setVisibility(View.INVISIBLE);
            }
            boolean supported = CommentHelper.isCommentPraised(sourceType, contentId, sourceId, entity.comment_id);
            // Liked comments use the second gradient theme colour. The liked state comes from
            // CommentHelper, not from the entity.
            int color = supported ? TemplateManager.getGradientThemeColor(mContext)[1] : mContext.getResources().getColor(R.color.color_979797);
            int resId = supported ? R.string.text_icon_comment_supported : R.string.text_icon_comment_support;
            BgTool.setTextColorAndIcon(this.mContext, zanIcon, resId, color);
            // The listener captures the liked state at bind time; the next rebind installs a fresh
            // listener with the current state.
            zanLayout.setOnClickListener(new SupportClickListener(this, supported, entity, zanIcon));
            zan.setText(entity.support_count + "");
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a delete, the list reloads only when the host is
                    // CommentFloorListFourActivity; other hosts show just the toast.
                    CommentHelper.showCommentMenu((Activity) mContext, contentId, sourceId, sourceType, referer, entity, new CommentHelper.OnCommentDeletedListener() {
                        @Override
                        public void onDeleted() {
                            ToastUtils.show(mContext, mContext.getString(R.string.delete_success));
                            if (mContext instanceof CommentFloorListFourActivity) {
                                ((CommentFloorListFourActivity) mContext).refreshComments();
                            }
                        }
                    });
                }
            });
            content.setText(entity.content);
            // Collapsed text is capped at 5 lines, the same count used by the overflow check
            // below.
            content.setMaxLines(entity.isShowAll ? Integer.MAX_VALUE : 5);
            detailText.setText(entity.isShowAll ? R.string.put_away : R.string.full_text);
            // Clearing first matters because a recycled view keeps its last fill-after rotation.
            // An expanded row is then flipped to 180 degrees instantly, with duration 0.
            detailIcon.clearAnimation();
            if (entity.isShowAll) {
                RotateAnimation expanded = new RotateAnimation(180, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                expanded.setDuration(0);
                expanded.setFillAfter(true);
                detailIcon.startAnimation(expanded);
            }
            String contentDetail = content.getText() != null ? content.getText().toString() : "";
            // Estimates overflow by comparing the text's single-line width with five usable line
            // widths. Example: on a 1080px screen where 77dp is 231px, one line is 849px, so text
            // measuring over 4245px gets the full-text toggle.
            if (content.getPaint().measureText(contentDetail) > (ScreenUtils.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.DIMEN_77DP)) * 5) {
                detailLayout.setVisibility(View.VISIBLE);
                detailLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        content.clearAnimation();
                        content.getHeight();
                        // isShowAll is flipped on the entity itself, so the state survives
                        // rebinding and recycling. The icon rotates 180 to 0 on collapse and 0 to
                        // 180 on expand, over 350 ms.
                        if (entity.isShowAll) {
                            entity.isShowAll = false;
                            content.getLineHeight();
                            RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(350);
                            animation.setFillAfter(true);
                            detailIcon.startAnimation(animation);
                            detailText.setText(R.string.full_text);
                            content.setMaxLines(5);
                        } else {
                            entity.isShowAll = true;
                            content.getLineHeight();
                            content.getLineCount();
                            RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(350);
                            animation.setFillAfter(true);
                            detailIcon.startAnimation(animation);
                            detailText.setText(R.string.put_away);
                            content.setMaxLines(Integer.MAX_VALUE);
                        }
                    }
                });
            } else {
                detailLayout.setVisibility(View.GONE);
            }
            baseViewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //竖向或者鼠标向上移动较大时不显示show actionMenu
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_DOWN:
                            downY = event.getRawY();
                            break;
                        // The menu opens at the press point's raw Y. For example, down at 600 and
                        // up at 603 gives deltaY 3 and shows the menu; up at 620 does not.
                        case MotionEvent.ACTION_UP:

                            float deltaY = event.getRawY() - downY;
                            //竖向或者鼠标向上移动较大时不显示show actionMenu
                            if (Math.abs(deltaY) < 5 && !ActivityUtils.isOpenSysComment(mContext)) {
                                actionMenu.show(v, (int) downY, entity);
                            }
                            break;
                    }
                    // Returning true consumes every event that reaches the item view, so the item
                    // view's own click handling does not run.
                    return true;
                }
            });
        }
    }

    /**
     * Null or empty input leaves the current comments and flags untouched, so this method cannot
     * clear the list. Otherwise the flags are rebuilt all false, which collapses every floor.
     */
    public void replaceComments(List<CommentEntity> comments) {
        if (comments != null && comments.size() != 0) {
            this.setNewData(comments);
            this.list.clear();

            for (int i = 0; i < comments.size(); ++i) {
                this.list.add(false);
            }
            this.notifyDataSetChanged();
        }
    }

    private boolean highlighted = false;

    /**
     * Static and holding the adapter explicitly, so SupportCallback can reach the adapter's
     * context and fields through it.
     */
    static class SupportClickListener implements View.OnClickListener {

        final CommentListAdapter adapter;
        final boolean supported;
        final CommentEntity entity;
        final TextView likeIconView;

        SupportClickListener(CommentListAdapter commentListAdapter, boolean supported, CommentEntity entity, TextView likeIcon) {
            this.adapter = commentListAdapter;
            this.supported = supported;
            this.entity = entity;
            this.likeIconView = likeIcon;
        }

        @Override
        public void onClick(View v) {
            // Already-liked comments only get a toast; no request is sent.
            if (!supported) {
                CTMediaCloudRequest.getInstance().requestCommentSupport(entity.comment_id,
                        new SupportCallback(this, adapter.mContext));
            } else {
                ToastUtils.show(adapter.mContext, adapter.mContext.getResources().getString(R.string.zan_over));
            }
        }
    }

    /**
     * Callback for the like request: on failure it toasts the error, on success it updates the
     * row.
     */
    static class SupportCallback extends CmsSubscriber {

        final SupportClickListener outerInstance;

        SupportCallback(SupportClickListener outerInstance, Context context) {
            super(context);
            this.outerInstance = outerInstance;
        }

        @Override
        public void onFailure(String error) {
            ToastUtils.show(outerInstance.adapter.mContext, error);
        }

        @Override
        public void onSuccess(Object data) {
            // Sets the icon directly for immediate feedback, then raises the local count and
            // rebinds so the new number shows. The like is then recorded through CommentHelper so
            // that later binds read the comment as liked.
            BgTool.setTextColorAndIcon(outerInstance.adapter.mContext, outerInstance.likeIconView, R.string.text_icon_comment_supported, R.color.color_d0021b, true);
            outerInstance.entity.support_count++;
            outerInstance.adapter.notifyDataSetChanged();
            ToastUtils.show(outerInstance.adapter.mContext, outerInstance.adapter.mContext.getResources().getString(R.string.zan_success));
            CommentHelper.recordComment(outerInstance.adapter.sourceType, outerInstance.adapter.contentId, outerInstance.adapter.sourceId, outerInstance.entity);
            if (outerInstance.adapter.mContext instanceof CommentFloorListFourActivity) {
                ((CommentFloorListFourActivity) outerInstance.adapter.mContext).refreshComments();
            }
        }
    }
}
