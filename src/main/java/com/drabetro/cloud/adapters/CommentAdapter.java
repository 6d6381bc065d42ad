package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.CommentHelper;

import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.views.CommentActionMenu;
import com.drabetro.cloud.views.CommentFloorItemFourView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import xunwu.jxtvcn.nortato.R;

/**
 * The comment list of a content's comment page (a ListView): section headers (comment id 0) and
 * comments with their quoted floors, like count and place. Tapping a comment opens its menu
 * (reply, report, delete); tapping the like sends it once.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final String contentId;
    private final int appId;
    private final String shareSiteId;
    private final boolean showFloors;
    private long topicId;
    private ArrayList<CommentEntity> comments = new ArrayList<>();
    private HashMap<Long, Boolean> likeStates, opposeStates;

    public CommentAdapter(Context context, String contentId, int appId, String shareSiteId, boolean showFloors) {
        this.context = context;
        this.contentId = contentId;
        this.appId = appId;
        this.shareSiteId = shareSiteId;
        this.showFloors = showFloors;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    /** Like states known from elsewhere, by comment id; they win over the ones recorded here. */
    public void setLikeStates(HashMap<Long, Boolean> likeStates) {
        this.likeStates = likeStates;
        notifyDataSetChanged();
    }

    public void setOpposeStates(HashMap<Long, Boolean> opposeStates) {
        this.opposeStates = opposeStates;
        notifyDataSetChanged();
    }

    public void setCommentList(ArrayList<CommentEntity> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void addCommentList(ArrayList<CommentEntity> more) {
        if (more != null) {
            comments.addAll(more);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public CommentEntity getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isLiked(CommentEntity entity) {
        Boolean known = likeStates == null ? null : likeStates.get(entity.comment_id);
        return known != null ? known : CommentHelper.isCommentPraised(appId, topicId, contentId, entity.comment_id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.view_comment_list_item, parent, false);
        CommentEntity entity = getItem(position);
        TextView tag = view.findViewById(R.id.comments_tag_tv);
        View contentLayout = view.findViewById(R.id.comment_floor_item_content_layout);
        if (entity.comment_id == 0) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(entity.content);
            contentLayout.setVisibility(View.GONE);
            return view;
        }
        tag.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayWithCache(context, entity.passport.img_url, (ImageView) view.findViewById(R.id.comment_floor_item_icon), ImageLoaderUtils.commentIconOptions());
        ((TextView) view.findViewById(R.id.comment_floor_item_name)).setText(entity.passport.nickname);
        ((TextView) view.findViewById(R.id.comment_floor_item_datetime)).setText(TimerUtils.friendly_time_comment(context, entity.create_time * 1000L));
        ((TextView) view.findViewById(R.id.comment_floor_item_location)).setText(TextUtils.isEmpty(entity.ip_location) ? context.getString(R.string.unknown) : entity.ip_location);
        ((TextView) view.findViewById(R.id.comment_floor_item_content)).setText(entity.content);
        view.findViewById(R.id.ll_full_text).setVisibility(View.GONE);
        CommentFloorItemFourView floor = view.findViewById(R.id.comment_floor_item_floor);
        if (showFloors && entity.comments != null && !entity.comments.isEmpty()) {
            floor.setVisibility(View.VISIBLE);
            floor.setData((Activity) context, entity.comments, entity.comments.size(), true,
                    new CommentActionMenu((Activity) context, topicId, contentId, appId, shareSiteId), topicId, contentId, appId, shareSiteId);
        } else {
            floor.setVisibility(View.GONE);
        }
        TextView likeIcon = view.findViewById(R.id.comment_floor_item_like_icon);
        boolean liked = isLiked(entity);
        BgTool.setTextColorAndIcon(context, likeIcon, liked ? R.string.text_icon_comment_supported : R.string.text_icon_comment_support,
                context.getResources().getColor(liked ? R.color.color_d0021b : R.color.color_979797));
        ((TextView) view.findViewById(R.id.comment_floor_item_like)).setText(String.valueOf(entity.support_count));
        view.findViewById(R.id.ll_comment_floor_item_like).setOnClickListener(v -> like(entity));
        contentLayout.setOnClickListener(v -> CommentHelper.showCommentMenu((Activity) context, topicId, contentId, appId, shareSiteId, entity,
                () -> {
                    comments.remove(entity);
                    notifyDataSetChanged();
                }));
        return view;
    }

    private void like(CommentEntity entity) {
        if (isLiked(entity)) {
            ToastUtils2.showShortRes(R.string.zan_over);
            return;
        }
        CTMediaCloudRequest.getInstance().requestCommentSupport(entity.comment_id, new CmsSubscriber(context) {
            @Override
            public void onSuccess(Object data) {
                entity.support_count++;
                CommentHelper.recordComment(appId, topicId, contentId, entity);
                ToastUtils2.showShortRes(R.string.zan_success);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                ToastUtils2.showShortText(error);
            }
        });
    }
}
