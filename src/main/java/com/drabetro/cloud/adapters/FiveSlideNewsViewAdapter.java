/*
 * Shows slide cards with a rounded thumbnail, a bold title and a bold type tag over a content
 * background. contentVisible, set through setContentVisible, chooses between showing tag, title
 * and background or hiding all three. Text-size events registered in the constructor trigger a
 * full rebind that reapplies the medium size, and unregister reverses that registration through
 * TextSizeUtil. bindTag turns an appid into a type label for items with poster_id 0, and shows the
 * ad label on other items only when has_ident is set.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.nortato.utils.ImageLoaderUtils;

import xunwu.jxtvcn.nortato.R;

public class FiveSlideNewsViewAdapter extends CardAdapter<NewItem> {

    /**
     * Read on every bind, so a change reaches cards only when they are rebound.
     */
    private boolean contentVisible = true;
    /**
     * Passed to each holder at creation time; calling setListener after holders exist does not
     * reach them.
     */
    protected CardItemClickListener listener;

    public FiveSlideNewsViewAdapter(Context context) {
        this.context = context;
        TextSizeUtil.registerTextSizeEvent(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eventType) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseSlideViewHolder holder, int position) {
        SlideNewsViewHolder slideNewsViewHolder = (SlideNewsViewHolder) holder;
        NewItem item = items.get(position);
        // Null entries are skipped, leaving the holder's views as they were.
        if (item == null){
            return;
        }

        slideNewsViewHolder.titleView.setText(item.getTitle());
        slideNewsViewHolder.titleView.getPaint().setFakeBoldText(true);
        slideNewsViewHolder.tagView.getPaint().setFakeBoldText(true);

        // Loads the thumbnail with the image loader's rounded-corner option of 15.
        ImageLoaderUtils.loadImage(context, item.getThumb(), slideNewsViewHolder.imageView,
                ImageLoaderUtils.roundCornerOption(15));

        if (contentVisible){
            bindTag(item, slideNewsViewHolder.tagView);
            applyTextSize(slideNewsViewHolder.titleView);
            slideNewsViewHolder.background.setBackgroundResource(R.drawable.shape_five_slide_view_content_bg);
        } else {
            slideNewsViewHolder.tagView.setVisibility(View.GONE);
            slideNewsViewHolder.titleView.setVisibility(View.GONE);
            // With content hidden the backdrop is removed so only the image shows.
            slideNewsViewHolder.background.setBackground(null);
        }
    }

    @Override
    public BaseSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.five_slide_view_item, parent, false);
        return new SlideNewsViewHolder(view, listener);
    }

    /**
     * Reverses the registration made in the constructor.
     */
    public void unregister(){
        TextSizeUtil.unregisterTextSizeEvent(this);
    }

    public void setListener(CardItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the card's views once per holder so binding does not repeat findViewById.
     */
    public class SlideNewsViewHolder extends BaseSlideViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView tagView;
        private TextView sourceView;
        private RelativeLayout background;

        public SlideNewsViewHolder(View itemView, CardItemClickListener listener) {
            super(itemView, listener);

            imageView = (ImageView) itemView.findViewById(R.id.five_slide_image);
            titleView = (TextView) itemView.findViewById(R.id.five_slide_title);
            tagView = (TextView) itemView.findViewById(R.id.five_slide_tag);
            sourceView = (TextView) itemView.findViewById(R.id.five_slide_source);
            background = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        }
    }

    // tag text follows the content type; posters only show the ad tag when flagged
    private void bindTag(NewItem item, TextView tagView){
        // Visibility is reset first because an earlier bind on this recycled view may have hidden
        // the tag.
        tagView.setVisibility(View.VISIBLE);
        int contentId = item.getPoster_id();
        // With poster_id 0 the label follows appid; for example appid 4 shows the video label,
        // while an unlisted appid such as 6 hides the tag.
        if (contentId == 0) {
            int appid = item.getAppid();
            switch (appid) {
                case -9:
                    tagView.setText(R.string.stick);
                    break;
                case 1:
                    tagView.setText(R.string.hot_article);
                    break;
                case 5:
                    tagView.setText(R.string.audio);
                    break;
                case 3:
                    tagView.setText(R.string.link);
                    break;
                case 2:
                    tagView.setText(R.string.gallery);
                    break;
                case 4:
                    tagView.setText(R.string.video);
                    break;
                case 12:
                    tagView.setText(R.string.activity);
                    break;
                case 700:
                    tagView.setText(R.string.political_official_account);
                    break;
                case 10:
                    tagView.setText(R.string.special);
                    break;
                case 8:
                    tagView.setText(R.string.vote);
                    break;
                case 11:
                    tagView.setText(R.string.live);
                    break;
                case 13:
                    tagView.setText(R.string.survey);
                    break;
                case 308:
                    tagView.setText(R.string.platform_account);
                    break;
                default:
                    tagView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Items with a non-zero poster_id show the ad label only when has_ident is true.
            if (item.isHas_ident()) {
                tagView.setText(R.string.ad);
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the medium size on every call, so the rebind after a text-size event picks up the new
     * value.
     */
    private void applyTextSize(TextView titleView) {
        titleView.setTextSize(TextSizeUtil.getMediumTextSize(context));
    }

    /**
     * Takes effect on the next bind; cards already shown change only after the adapter is
     * refreshed.
     */
    public void setContentVisible(boolean visible){
        this.contentVisible = visible;
    }

}
