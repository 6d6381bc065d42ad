/*
 * Binds one row of a member's activity feed: each ListBean becomes a card with the shared member's
 * name and avatar, the post time, either a plain comment or a reply block, and a preview of the
 * commented content with counters. convert does all the per-row work. It calls the two span
 * builders for clickable names and account links, applyAnswerTag for appid 3089 titles, and
 * formatTime and formatDuration for text. The member shown in every row is held in one field that
 * setMember replaces. Rows are recycled, so convert sets the visibility of each alternative block
 * explicitly on every bind.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.activities.PersonalHomePageActivity;
import com.drabetro.cloud.entities.PersonalHomeListEntity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import xunwu.jxtvcn.nortato.R;

public class PersonalHomePageAdapter extends BaseQuickAdapter<PersonalHomeListEntity.ListBean, BaseViewHolder> {

    /**
     * Used for resources, Glide loads and for starting activities when a span is clicked; the span
     * handlers call startActivity on it directly.
     */
    private Context context;

    /**
     * One member drawn in the name and avatar views of every row. It starts as an empty bean, so
     * convert works before setMember is called.
     */
    private PersonalHomeListEntity.MemberBean member;

    public PersonalHomePageAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        member = new PersonalHomeListEntity.MemberBean();
    }

    /**
     * Wraps the whole text in one clickable span that draws in the given color without underline
     * and opens PersonalHomePageActivity with to_memberid. Clicks only fire on a TextView with
     * LinkMovementMethod, which convert sets after each use. Because the span is
     * SPAN_EXCLUSIVE_EXCLUSIVE, text appended to the returned builder later lies outside it.
     */
    private SpannableStringBuilder createMemberSpan(final String text, final int color, final String memberid){
        final SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalHomePageActivity.class);
                intent.putExtra("to_memberid", memberid);
                context.startActivity(intent);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Works like createMemberSpan, but a click opens PublicPlatformDetailActivity with an int
     * accountid extra.
     */
    private SpannableStringBuilder createAccountSpan(final String text, final int color, final int accountid){
        final SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublicPlatformDetailActivity.class);
                intent.putExtra("accountid", accountid);
                context.startActivity(intent);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 格式转换，传入的秒，转输出成时分秒
     */
    private String formatDuration(int time){
        String duration = "";

        // Zero or negative seconds give an empty string. From 3600 up, an hours field is added:
        // 3725 gives 1 h with 125 s left, which is 2 min 5 s, so "01:02:05". 125 gives "02:05".
        // Fields are only zero-padded to two digits, so 360000 prints as "100:00:00".
        if(time <= 0){
            return "";
        }else if(time >= 3600){
            int hour = time/3600;
            int minute = (time%3600)/60;
            int second = time%60;

            duration = (hour < 10 ? "0":"") + hour + ":" + (minute < 10 ? "0":"") + minute + ":" + (second < 10 ? "0":"") + second;
        }else{
            int minute = time/60;
            int second = time%60;

            duration = (minute < 10 ? "0":"") + minute + ":" + (second < 10 ? "0":"") + second;
        }

        return duration;
    }


    /**
     * Prefixes the title with "回答" and draws those two characters as an outlined badge in
     * color_4a90e2 through a ReplacementSpan. v must be a TextView, because the text is set
     * through a cast below.
     */
    private void applyAnswerTag(View v, String title) {
        // The highlight color is what the selection paints when LinkMovementMethod reacts to a
        // touch; here it is white.
        if(v instanceof TextView) {
            ((TextView) v).setHighlightColor(context.getResources().getColor(com.zt.player.R.color.color_ffffff));
        }
        CharSequence charSequence = "回答" + title;
        SpannableString taggedTitle = new SpannableString(charSequence);
        taggedTitle.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                // Reserves the measured width of "回答" plus 10dp, so the badge's 5dp-inset text and
                // border fit before the title text.
                return (int) paint.measureText(text, start, end) + context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP);
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                             Paint paint) {
                // The same Paint draws the rest of the line, so the color is saved here and
                // restored at the end.
                int oldColor = paint.getColor();
                int fontSize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_13DP);
                float length = paint.measureText(text, start, end);

                paint.setColor(context.getResources().getColor(R.color.color_4a90e2));
                paint.setStyle(Paint.Style.STROKE);
                // The outline covers the text width plus 5dp and the full line height from top to
                // bottom, with 2dp corner radii.
                RectF border = new RectF(x, top, x + (int) length + context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_5DP), bottom);
                canvas.drawRoundRect(border, context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_2DP), context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_2DP), paint);

                paint.setColor(context.getResources().getColor(R.color.color_4a90e2));
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(fontSize);
                // The badge text is drawn 5dp right of the border's left edge, on the line's
                // baseline y, at 13dp.
                canvas.drawText(text, start, end, x + context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_5DP), y, paint);

                paint.setColor(oldColor);
            }
        }, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) v).setText(taggedTitle);
        ((TextView) v).setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 时间戳转换时间
     */
    public static String formatTime(String timeStr){
        // The string is read as seconds and multiplied by 1000 because Date expects milliseconds.
        // SimpleDateFormat then formats it in the device's default time zone.
        Long timesamp = new Long(timeStr); // 时间戳
        Date date = new Date(timesamp * 1000); // 如果时间戳为10位数
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedTime = "";

        try {
            formattedTime = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalHomeListEntity.ListBean item) {
        // Registers these child views so their taps reach the adapter's item-child click listener
        // instead of the row click. The handler has to tell them apart by view id.
        helper.addOnClickListener(R.id.rl_share_layout)
                .addOnClickListener(R.id.rl_comment_layout)
                .addOnClickListener(R.id.rl_zan_layout)
                .addOnClickListener(R.id.rl_pic_layout)
                .addOnClickListener(R.id.rl_share_layout2)
                .addOnClickListener(R.id.rl_comment_layout2)
                .addOnClickListener(R.id.rl_content_layout);

        // Skipped only when setMember was given null.
        if (member != null) {
            if(!TextUtils.isEmpty(member.getNickname())){
                helper.setText(R.id.txt_name, member.getNickname());
            }
            Glide.with(context).load(member.getThumb()).into((ImageView) helper.getView(R.id.iv_avatar));// 头像地址
        }

        // create_time must be a numeric seconds string, since formatTime parses it as a number.
        if(!TextUtils.isEmpty(item.getCreate_time())){
            helper.setText(R.id.txt_date, formatTime(item.getCreate_time()));// 发布时间
        }

        //评论
        if(item.getReply_comment() == null){
            //评论判断
            helper.setBackgroundColor(R.id.rl_all_content_layout, context.getResources().getColor(com.zt.player.R.color.color_ffffff));
            // Plain-comment layout: white background, txt_title visible, and both reply views
            // hidden.
            helper.setGone(R.id.txt_comment, false);// 评论者评论的内容
            helper.setGone(R.id.txt_reply, false);// 回复谁谁谁的回复
            helper.setGone(R.id.txt_title, true);// 评论的内容

            // txt_title is filled only when there is a comment. For appid 3089 it reads "向" +
            // clickable account name + "提出了一个问题"; otherwise it shows the raw comment.
            if(!TextUtils.isEmpty(item.getComment())){
                //此节点为评论的问政的问题，需要处理点击事件，跳转到一个公众号详情
                String appid = item.getContent() != null ? item.getContent().getAppid() : null;// 评论评论的应用的ID
                // appid is parsed only when content exists. A missing account name yields an empty
                // clickable span, so the sentence reads without a name.
                if (item.getContent() != null && Integer.parseInt(appid) == 3089) {
                    helper.setText(R.id.txt_title,
                            new SpannableStringBuilder("向").append(createAccountSpan(TextUtils.isEmpty(item.getContent().getAccount_name()) ? "" : item.getContent().getAccount_name(),
                                    context.getResources().getColor(R.color.color_4a90e2), item.getContent().getAccount_id())).append("提出了一个问题"));
                    ((TextView) helper.getView(R.id.txt_title))
                            .setMovementMethod(LinkMovementMethod.getInstance());//键接生效
                } else {
                    helper.setText(R.id.txt_title, item.getComment());// 评论的内容
                }
            }
        }else{
            //回复判断
            helper.setBackgroundColor(R.id.rl_all_content_layout, context.getResources().getColor(R.color.color_f7f7f7));
            // Reply layout: grey background, txt_title hidden, and txt_comment and txt_reply
            // shown.
            helper.setGone(R.id.txt_title, false);// 评论的内容
            helper.setGone(R.id.txt_comment, true);// 评论者评论的内容
            helper.setGone(R.id.txt_reply, true);// 回复谁谁谁的回复

            // A clickable "nickname：" span that opens that member's page. It is built once and
            // used in both lines below.
            SpannableStringBuilder txt_reply = createMemberSpan(item.getReply_comment().getNickname() + "：", context.getResources().getColor(com.zt.player.R.color.color_999999), item.getReply_comment().getMemberid());

            // The append copies txt_reply's current text and span into a new builder before the
            // next append changes txt_reply. With nickname A and comment hi, this line reads
            // "回复A：hi".
            helper.setText(R.id.txt_reply, new SpannableStringBuilder("回复").append(txt_reply).append(item.getComment()));// 回复谁谁谁的回复
            ((TextView) helper.getView(R.id.txt_reply))
                    .setMovementMethod(LinkMovementMethod.getInstance());//键接生效

            // This append mutates txt_reply itself. The exclusive span stays on the nickname part
            // only, so with reply content ok this shows "A：ok" with just "A：" clickable.
            helper.setText(R.id.txt_comment, txt_reply.append(item.getReply_comment().getContent()));//评论者评论的内容
            ((TextView) helper.getView(R.id.txt_comment))
                    .setMovementMethod(LinkMovementMethod.getInstance());//键接生效

        }


        // Rows without content skip the preview, the bottom bar and the counters entirely.
        if(item.getContent() != null){
            //评论的应用id
            String appid = item.getContent().getAppid();
            // appid 3089 switches to the bottom bar without the like control, and every other
            // appid shows the regular bar. Both bars are set on each bind, so a recycled row shows
            // exactly one.
            if (Integer.valueOf(appid) == 3089) {
                //此为问政的应用id，显示无点赞的底部栏
                helper.setGone(R.id.ll_bottom_no_zan_layout, true);
                helper.setGone(R.id.ll_bottom_layout, false);
            }else{
                helper.setGone(R.id.ll_bottom_no_zan_layout, false);
                helper.setGone(R.id.ll_bottom_layout, true);
            }

            //标题
            if(!TextUtils.isEmpty(item.getContent().getTitle())){
                //如果是问政的内容,则标题处理为回答的样式
                if (Integer.valueOf(appid) == 3089) {
                    // For appid 3089 the title gets the "回答" badge from applyAnswerTag; other
                    // titles are set as plain text. An empty title is not set at all.
                    applyAnswerTag(helper.getView(R.id.txt_content_title), item.getContent().getTitle());// 评论的标题
                } else {
                    helper.setText(R.id.txt_content_title, item.getContent().getTitle());// 评论的标题
                }
            }

            //图片
            Glide.with(context).load(item.getContent().getThumb()).into((ImageView) helper.getView(R.id.iv_pic));// icon地址

            // appid decides how the thumbnail area is decorated. Values other than 1 to 4 leave
            // the video and gallery overlays as they are.
            switch (Integer.valueOf(appid)){
                case 1: //资讯
                    helper.setVisible(R.id.rl_video_layout, false);
                    helper.setVisible(R.id.rl_gallery_layout,false);
                    break;
                case 2: //图集
                    // The gallery item count is turned into text by string concatenation and shown
                    // on the gallery overlay.
                    helper.setText(R.id.txt_pic_num, item.getContent().getGallery_total() + "");
                    helper.setVisible(R.id.rl_video_layout, false);
                    helper.setVisible(R.id.rl_gallery_layout,true);
                    break;
                case 3: //链接
                    helper.setVisible(R.id.rl_video_layout, false);
                    helper.setVisible(R.id.rl_gallery_layout,false);

                    // Loading the link icon into the same ImageView replaces the thumbnail request
                    // started above, because Glide clears a target's earlier request.
                    Glide.with(context).load(R.drawable.personal_lj).into((ImageView) helper.getView(R.id.iv_pic));
                    break;
                case 4: //视频
                    int time = item.getContent().getPlaytime();
                    helper.setText(R.id.txt_video_duration, formatDuration(time));// 视频播放时间

                    // A playtime of 0 hides the duration overlay; formatDuration would return an
                    // empty string for it anyway.
                    if(time == 0){
                        helper.setVisible(R.id.rl_video_layout, false);
                    }else{
                        helper.setVisible(R.id.rl_video_layout, true);
                    }

                    helper.setVisible(R.id.rl_gallery_layout,false);
                    break;
            }


            //点赞
            if (!TextUtils.isEmpty(item.getContent().getDigg())) {
                // A like count of "0" shows the label 赞 instead of a number.
                if (item.getContent().getDigg().equals("0")) {
                    helper.setText(R.id.txt_zan_num, "赞");
                } else {
                    helper.setText(R.id.txt_zan_num, item.getContent().getDigg() + "");// 点赞数量
                }

            }

            //评论
            if (!TextUtils.isEmpty(item.getContent().getComments())) {
                // The same comment count is written to both bottom-bar variants.
                helper.setText(R.id.txt_comment_num, item.getContent().getComments() + "");
                helper.setText(R.id.txt_comment_num2, item.getContent().getComments() + "");
            }

            //分享
            helper.setText(R.id.txt_share_num, item.getContent().getShares() + "");// 分享数量
            // The share count also goes to both bar variants. Unlike likes and comments, it is
            // written without an empty check.
            helper.setText(R.id.txt_share_num2, item.getContent().getShares() + "");// 分享数量
        }
    }

    /**
     * Replaces the member drawn on every row. Rows already on screen change only when they are
     * bound again.
     */
    public void setMember(PersonalHomeListEntity.MemberBean member) {
        this.member = member;
    }
}
