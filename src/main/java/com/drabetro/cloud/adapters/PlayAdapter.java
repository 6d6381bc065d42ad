/*
 * Builds the list behind a playback detail screen: a first row holding one program description
 * card and, when hasSecondary is set, a second row holding a horizontal strip of episodes.
 * getItemViewType turns the row position and hasSecondary into a view type, onCreateViewHolder
 * turns that into a holder, and each holder builds its own nested RecyclerView and adapter. The
 * episode strip uses numbered cells for series and thumbnail cards when isVariety is set. Holders
 * share screenWidth for sizing, itemClickListener for share and episode clicks, and the
 * episodeAdapter/varietyAdapter fields that later refresh calls rely on. The selected episode is
 * kept as an isClick flag on each detail entry of the first entity.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Keep;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.PPTVDetailsEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import com.nortato.utils.DensityUtils;
import de.greenrobot.event.EventBus;
import xunwu.jxtvcn.nortato.R;

/**
 * Outer adapter with one or two rows; nested holders read its context, screenWidth, isVariety and
 * listener directly, so those must be set before any holder is created.
 */
public class PlayAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
    private Context context;
    /**
     * When true the adapter shows two rows (program detail plus episode strip); when false it
     * shows only the description row.
     */
    private boolean hasSecondary = false;
    /**
     * Read when an EpisodeSectionHolder is created and bound, so it picks both that holder's
     * layout and which inner strip adapter is used.
     */
    private boolean isVariety = false;
    /**
     * Rows 0 and 1 bind this list when hasSecondary is true; only the first element's fields are
     * shown by the detail and episode holders.
     */
    private List<PPTVDetailsEntity> infoList = new ArrayList<>();
    private PlayAdapter.OnItemClickListener itemClickListener;
    /**
     * Bound by the description row (view type 1004), which is the only row when hasSecondary is
     * false.
     */
    private List<PPTVDetailsEntity> rawList = new ArrayList<>();
    private List<PPTVDetailsEntity> entities = new ArrayList<>();
    /**
     * Screen width in pixels from DensityUtils, captured once in init; every size computed by the
     * holders is a fraction of it.
     */
    private int screenWidth;
    /**
     * Set each time an EpisodeSectionHolder binds in variety mode; setVarietyDataAndNotify and
     * variety clicks call notifyDataSetChanged on it, so it is null until that bind has happened.
     */
    private EpisodeSectionHolder.VarietyAdapter varietyAdapter;
    /**
     * Set each time an EpisodeSectionHolder binds in series mode; setDataAndNotify and episode
     * clicks dereference it, so they need that bind to have run first.
     */
    private EpisodeSectionHolder.EpisodeAdapter episodeAdapter;
    /**
     * Assigned by the EpisodeSectionHolder constructor, so it refers to the strip list of the most
     * recently created section holder.
     */
    private RecyclerView recyclerView;

    /**
     * Single-row form: hasSecondary stays false, so only the description row is shown and it binds
     * this list.
     */
    public PlayAdapter(Context context, List<PPTVDetailsEntity> list) {
        this.context = context;
        this.rawList = list;
        init(context);
    }

    /**
     * Two-row form when hasSecondary is true; the list is bound by both the detail row and the
     * episode row.
     */
    public PlayAdapter(Context context, List<PPTVDetailsEntity> list, boolean hasSecondary) {
        this.context = context;
        this.infoList = list;
        this.hasSecondary = hasSecondary;
        init(context);
    }

    /**
     * Same as the two-row form, but isVariety switches the episode strip to thumbnail cards
     * counted in issues rather than episodes.
     */
    public PlayAdapter(Context context, List<PPTVDetailsEntity> list, boolean hasSecondary, boolean isVariety) {
        this.context = context;
        this.infoList = list;
        this.hasSecondary = hasSecondary;
        this.isVariety = isVariety;
        init(context);
    }

    /**
     * Every name and section title is resized through this, so a text size change applies to all
     * of them on the next bind.
     */
    private void applyTextSize(TextView textView) {
        textView.setTextSize(TextSizeUtil.getLargeTextSize(context));
    }

    /**
     * DensityUtils is initialised before the screen width is read from it; registering here means
     * every constructor subscribes the adapter to text size events.
     */
    private void init(Context context) {
        TextSizeUtil.registerTextSizeEvent(this);
        DensityUtils.init(context);
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity event) {
        notifyDataSetChanged();
    }

    /**
     * The count matches getItemViewType: with hasSecondary the positions 0 and 1 map to types 1000
     * and 1001, otherwise only position 0 with type 1004 exists.
     */
    @Override
    public int getItemCount() {
        if (hasSecondary) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Example: hasSecondary true gives 1000 for row 0 and 1001 for row 1; hasSecondary false gives
     * 1004 for row 0. The fallback 0 is not reached while getItemCount limits rows to those
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (hasSecondary) {
                return 1000;
            } else {
                return 1004;
            }
        }
        if (position == 1) {
            if (hasSecondary) {
                return 1001;
            }
        }
        return 0;
    }

    /**
     * The holder class decides which list is bound: detail and episode rows take infoList, the
     * description row takes rawList; the third argument is a fixed value, not the row's view type.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int i) {
        if (holder instanceof PlayAdapter.DetailListHolder) {
            ((PlayAdapter.DetailListHolder) holder).bind(infoList, i, 37);
        } else if (holder instanceof PlayAdapter.DescriptionListHolder) {
            ((PlayAdapter.DescriptionListHolder) holder).bind(rawList, i, 37);
        } else if (holder instanceof PlayAdapter.EpisodeSectionHolder) {
            ((PlayAdapter.EpisodeSectionHolder) holder).bind(infoList, i, 37);
        }
    }

    /**
     * Maps each view type from getItemViewType to its holder; any other type yields null.
     */
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new PlayAdapter.DetailListHolder(R.layout.play_item, parent, viewType);
            case 1004:
                return new PlayAdapter.DescriptionListHolder(R.layout.play_item, parent, viewType);
            case 1001:
                return new PlayAdapter.EpisodeSectionHolder(R.layout.play_episode_item, parent, viewType);
        }
        return null;
    }

    /**
     * Must be set before the user taps share or an episode, because the click handlers call it
     * without a null check.
     */
    public void setOnItemClickListener(PlayAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps fields; nothing is redrawn until the caller notifies the adapter.
     */
    public void setData(List<PPTVDetailsEntity> entities, boolean hasS) {
        this.entities = entities;
        this.hasSecondary = hasS;
    }

    /**
     * Refreshes only the series strip, so episodeAdapter must already exist from a bound
     * EpisodeSectionHolder in series mode.
     */
    public void setDataAndNotify(List<PPTVDetailsEntity> entities, boolean hasS) {
        this.entities = entities;
        this.hasSecondary = hasS;
        episodeAdapter.notifyDataSetChanged();
    }

    /**
     * Changes the fields without a redraw; an existing EpisodeSectionHolder keeps the layout it
     * chose from isVariety when it was created.
     */
    public void setVarietyData(List<PPTVDetailsEntity> entities, boolean hasS, boolean isVariety) {
        this.entities = entities;
        this.isVariety = isVariety;
        this.hasSecondary = hasS;
    }

    /**
     * Refreshes only the variety strip, so varietyAdapter must already exist from a bound
     * EpisodeSectionHolder in variety mode.
     */
    public void setVarietyDataAndNotify(List<PPTVDetailsEntity> entities, boolean hasS, boolean isVariety) {
        this.entities = entities;
        this.isVariety = isVariety;
        this.hasSecondary = hasS;
        varietyAdapter.notifyDataSetChanged();
    }

    public void registerEventBus() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * Callbacks from the holders: onShareClick gets the card position, onEpisodeClick gets the
     * index into the first entity's detail list.
     */
    public interface OnItemClickListener {
        void onShareClick(View view, int position);//分享

        void onEpisodeClick(View view, int position);//选集

    }

    /**
     * Description card for the single-row layout; reads its fields from the entity at the bound
     * position.
     */
    private class ProgramInfoHolder extends BaseViewHolder2<List<PPTVDetailsEntity>> {
        private TextView nameView;
        private TextView descriptionView;
        private TextView shareView;
        private TextView cacheView;
        private TextView ratingView;
        private TextView descContentView;
        private TextView scoreView;
        private ImageView shareIcon;
        private ImageView cacheIcon;
        /**
         * Tracks whether the description body is shown; it lives on the holder, so it survives
         * rebinds of the same view.
         */
        boolean expanded = false;

        public ProgramInfoHolder(int layoutResId, ViewGroup parent, int viewType) {
            super(layoutResId, parent, viewType);

            scoreView = (TextView) itemView.findViewById(R.id.tvReDu);
            descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            shareView = (TextView) itemView.findViewById(R.id.tvShare);
            cacheView = (TextView) itemView.findViewById(R.id.tvHuanCun);
            ratingView = (TextView) itemView.findViewById(R.id.tvRePing);
            shareIcon = (ImageView) itemView.findViewById(R.id.ivShare);
            cacheIcon = (ImageView) itemView.findViewById(R.id.ivHuanCun);
            descContentView = (TextView) itemView.findViewById(R.id.tvDesContent);
            // Fake bold draws the title heavier through the paint without needing a bold typeface.
            Paint name = nameView.getPaint();
            name.setFakeBoldText(true);
        }

        //里面是要刷新的数据
        @Override
        public void bind(List<PPTVDetailsEntity> items, int position, int viewType) {
            super.bind(items, position, viewType);
            PPTVDetailsEntity entity = items.get(position);
            // A null entry leaves the card showing whatever it last displayed.
            if (entity == null) return;
            Log.d("PlayAdapter", "refreshData: " + entity.getTitle());
            nameView.setText(entity.getTitle());
            applyTextSize(nameView);

            String pv = entity.getPv() + " 热评";
            ratingView.setText(pv);
            PPTVDetailsEntity.PptvBean pptv;
            // Some responses wrap the program fields in a nested data object; when that object is
            // absent, the outer bean itself holds them.
            if (entity.getPptv().getData() == null) {
                pptv = entity.getPptv();
            } else {
                pptv = entity.getPptv().getData();
            }
            // Each "$$" pair in the program type becomes a space, e.g. "Drama$$Romance" shows as
            // "Drama Romance"; a null or empty type shows as empty.
            String type = pptv.getProgramType();
            if (!StringUtils2.isEmpty(type)) {
                type = type.replaceAll("[\\$][\\$]", " ");
            } else {
                type = "";
            }
            // A null or empty score falls back to "8.5", so a score of "" with type "Drama" shows
            // "8.5 / Drama".
            String score = "8.5";
            if (pptv.getScore() != null && pptv.getScore().length() > 0) {
                score = pptv.getScore();
            }
            String rank = score + " / " + type;
            scoreView.setText(rank);//评级
            // The body text is set only when a description exists; otherwise the view keeps its
            // previous text.
            if (pptv.getDescription() != null && pptv.getDescription().length() > 0) {
                descContentView.setText(pptv.getDescription());
            }

            // Share taps on both the text and its icon report this card's position to the
            // listener.
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onShareClick(v, position);
                }
            });
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onShareClick(v, position);
                }
            });
            // Cache taps only show a short toast.
            cacheView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "点击缓存", Toast.LENGTH_SHORT).show();
                }
            });
            cacheIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "点击缓存", Toast.LENGTH_SHORT).show();
                }
            });
            // Each tap flips the body between visible and gone and records the new state in
            // expanded.
            descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!expanded) {
                        descContentView.setVisibility(View.VISIBLE);
                        expanded = true;
                    } else {
                        descContentView.setVisibility(View.GONE);
                        expanded = false;
                    }
                }
            });

        }
    }

    /**
     * Detail card for the two-row layout; apart from the title null check and hit count, it reads
     * all fields from the first entity in the list.
     */
    private class ProgramDetailHolder extends BaseViewHolder2<List<PPTVDetailsEntity>> {
        private TextView nameView;
        private TextView scoreView;//加评级
        private TextView shareView;
        private TextView cacheView;
        private TextView ratingView;
        private TextView descriptionView;
        private TextView descContentView;
        private ImageView shareIcon;
        private ImageView cacheIcon;
        /**
         * Same role as in the description card: remembers whether the body is currently shown.
         */
        boolean expanded = false;

        public ProgramDetailHolder(int layoutResId, ViewGroup parent, int viewType) {
            super(layoutResId, parent, viewType);
            descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            cacheView = (TextView) itemView.findViewById(R.id.tvHuanCun);
            shareIcon = (ImageView) itemView.findViewById(R.id.ivShare);
            cacheIcon = (ImageView) itemView.findViewById(R.id.ivHuanCun);
            scoreView = (TextView) itemView.findViewById(R.id.tvReDu);
            ratingView = (TextView) itemView.findViewById(R.id.tvRePing);
            shareView = (TextView) itemView.findViewById(R.id.tvShare);
            descContentView = (TextView) itemView.findViewById(R.id.tvDesContent);
            Paint name = nameView.getPaint();
            name.setFakeBoldText(true);
        }

        //里面是要刷新的数据
        @Override
        public void bind(List<PPTVDetailsEntity> items, int position, int viewType) {
            super.bind(items, position, viewType);
            // The null check uses the bound position, while the text comes from the first entity.
            if (items.get(position).getTitle() != null) {
                nameView.setText(items.get(0).getTitle());
            }
            applyTextSize(nameView);
            if (String.valueOf(items.get(position).getPv()) != null) {
                String pv = items.get(position).getPv() + " 热评";
                ratingView.setText(pv);
            }

            if (String.valueOf(items.get(0).getPv()) != null) {
                String pv1 = String.valueOf(items.get(0).getPv());
            }
            // Program type gets the same "$$"-to-space replacement as the description card,
            // staying empty when null.
            String type = "";
            if (items.get(0).getPptv().getProgramType() != null) {
                type = items.get(0).getPptv().getProgramType();
                type = type.replaceAll("[\\$][\\$]", " ");
            }

            // Latest update number and total count stay empty strings when absent, so they vanish
            // from the summary line.
            String day = "";
            if (items.get(0).getPptv().getNewUpdate() != null) {
                day = String.valueOf(items.get(0).getPptv().getNewUpdate());
            }
            String totalEpisode = "";
            if (items.get(0).getPptv().getTotalnumber() != null) {
                totalEpisode = items.get(0).getPptv().getTotalnumber();
            }
            String score = "8.5";
            if (items.get(0).getPptv().getScore() != null && items.get(0).getPptv().getScore().length() > 0) {
                score = items.get(0).getPptv().getScore();
            }
            String rank = "";
            // Example: score "9.1", type "Drama", update 12 and total "40" give "9.1 / Drama /
            // 更新至12集 共40集"; in variety mode the unit 集 becomes 期, and an empty total drops the
            // whole 共 part.
            if (!isVariety) {
                rank = score + " / " + type + " / " + "更新至" + day + "集 ";
                if (!StringUtils2.isEmpty(totalEpisode)) {
                    rank = rank + "共" + totalEpisode + "集";
                }
            } else {
                rank = score + " / " + type + " / " + "更新至" + day + "期 ";
                if (!StringUtils2.isEmpty(totalEpisode)) {
                    rank = rank + "共" + totalEpisode + "期";
                }
            }

            scoreView.setText(rank);//评级
            // Body text is replaced only when the first entity has a non-empty description.
            if (items.get(0).getPptv().getDescription() != null && items.get(0).getPptv().getDescription().length() > 0) {
                descContentView.setText(items.get(0).getPptv().getDescription());
            }
            // Click handlers mirror the description card: share reports the position, cache shows
            // a toast, and the description label toggles the body.
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onShareClick(v, position);
                }
            });
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onShareClick(v, position);
                }
            });
            cacheView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "点击缓存", Toast.LENGTH_SHORT).show();
                }
            });
            cacheIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "点击缓存", Toast.LENGTH_SHORT).show();
                }
            });
            descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!expanded) {
                        descContentView.setVisibility(View.VISIBLE);
                        expanded = true;
                    } else {
                        descContentView.setVisibility(View.GONE);
                        expanded = false;
                    }
                }
            });

        }
    }

    /**
     * One numbered cell in the series strip; its size comes from screenWidth so the strip scales
     * with the screen.
     */
    private class EpisodeNumberHolder extends BaseViewHolder2<List<PPTVDetailsEntity>> {
        private TextView episodeNumberView;
        private RelativeLayout episodeContainer;

        public EpisodeNumberHolder(int layoutResId, ViewGroup parent, int viewType) {
            super(layoutResId, parent, viewType);
            episodeNumberView = (TextView) itemView.findViewById(R.id.tvEpisode);
            episodeContainer = (RelativeLayout) itemView.findViewById(R.id.rlEpisode);

            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // With a 1080-pixel screen, width is (int)(1080/6.46)=167 and height
            // (int)(1080/4.26)=253, roughly the 2:3 width to height the comment gives.
            itemParams.width = (int) (screenWidth / 6.46);
            itemParams.height = (int) (screenWidth / 4.26);//宽高比3：2
            itemView.setLayoutParams(itemParams);

            //圈圈
            RelativeLayout.LayoutParams episodeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The round number badge is square; at 1080 pixels it is (int)(1080/7.8)=138 on each
            // side, pinned to the right with a 15dp top margin.
            episodeParams.height = (int) (screenWidth / 7.8);
            episodeParams.width = (int) (screenWidth / 7.8);
            episodeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            episodeParams.topMargin = DensityUtils.dip2px(context, 15);
            episodeContainer.setLayoutParams(episodeParams);
        }

        //里面是要刷新的数据
        @Override
        public void bind(final List<PPTVDetailsEntity> item, final int position, int viewType) {
            super.bind(item, position, viewType);
            // The position indexes the first entity's detail list; an isClick of 1 colours the
            // number red, anything else black.
            if (item.get(0).getPptv().getDetail().get(position).getIsClick() == 1) {
                episodeNumberView.setTextColor(Color.parseColor("#F10707"));

            } else {
                episodeNumberView.setTextColor(Color.parseColor("#000000"));
            }
            // Numbers are shown 1-based: position 0 displays "1".
            episodeNumberView.setText("" + (position + 1));

            // The listener is told first; then the loop sets isClick to 1 only at this position
            // and 0 everywhere else, so at most one cell is highlighted after the redraw.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onEpisodeClick(v, position);
                    for (int i = 0; i < item.get(0).getPptv().getDetail().size(); i++) {
                        if (i == position) {
                            item.get(0).getPptv().getDetail().get(position).setIsClick(1);
                        } else {
                            item.get(0).getPptv().getDetail().get(i).setIsClick(0);
                        }
                    }
                    // Redraws through the shared episodeAdapter field, which is the adapter most
                    // recently created by an EpisodeSectionHolder bind.
                    episodeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Thumbnail card for the variety strip, showing an issue title, image and issue number from
     * the first entity's detail list.
     */
    private class VarietyHolder extends BaseViewHolder2<List<PPTVDetailsEntity>> {
        private TextView titleView;
        private TextView updateView;
        private RelativeLayout thumbContainer;
        private ImageView thumbView;
        private LinearLayout itemContainer;

        public VarietyHolder(int layoutResId, ViewGroup parent, int viewType) {
            super(layoutResId, parent, viewType);
            updateView = (TextView) itemView.findViewById(R.id.tvNewUpdate);
            titleView = (TextView) itemView.findViewById(R.id.tvVarietyTitle);
            thumbView = (ImageView) itemView.findViewById(R.id.ivVarietyThumb);
            thumbContainer = (RelativeLayout) itemView.findViewById(R.id.rlVarietyThumb);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.llItem);
             LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The card is screenWidth/2.52 wide; at 1080 pixels that is 428.
            itemParams.width = (int) (screenWidth / 2.52);
            itemContainer.setLayoutParams(itemParams);

            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            thumbParams.width = (int) (screenWidth / 2.52);
            // The cast applies before the division, so at 1080 pixels the height is 428/16=26
            // (integer division) times 9, giving 234 rather than 240.
            thumbParams.height = (int) (screenWidth / 2.52) / 16 * 9;//宽高比16：9
            thumbContainer.setLayoutParams(thumbParams);
        }

        //里面是要刷新的数据
        @Override
        public void bind(final List<PPTVDetailsEntity> items, final int position, int viewType) {
            super.bind(items, position, viewType);
            // Highlight rule matches the numbered cells: isClick of 1 gives a red title, anything
            // else black.
            if (items.get(0).getPptv().getDetail().get(position).getIsClick() == 1) {
                titleView.setTextColor(Color.parseColor("#F10707"));

            } else {
                titleView.setTextColor(Color.parseColor("#000000"));
            }
            if (items.get(0).getPptv().getDetail().get(position).getSingletitle() != null) {
                titleView.setText(items.get(0).getPptv().getDetail().get(position).getSingletitle());

            }
            // The thumbnail loads only when a URL is present, so a missing one leaves whatever
            // image the recycled view last showed.
            if (items.get(0).getPptv().getDetail().get(position).getSingleThumbnails() != null) {
                //参数1是上下文对象,Url是图片路径,imageView是控件对象,options是图片显示设置选项对象
                ImageLoaderUtils.displayWithCache(context, items.get(0).getPptv().getDetail().get(position).getSingleThumbnails(), thumbView, ImageLoaderUtils.optionsForType(15));

            }
            // Issue number text is built from the detail's seq followed by 期.
            if (items.get(0).getPptv().getDetail().get(position) != null) {
                updateView.setText(items.get(0).getPptv().getDetail().get(position).getSeq() + "期");
            }

            // Same selection logic as the numbered cells: notify the listener, mark only this
            // index as clicked, then redraw the variety strip.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onEpisodeClick(v, position);
                    for (int i = 0; i < items.get(0).getPptv().getDetail().size(); i++) {
                        if (i == position) {
                            items.get(0).getPptv().getDetail().get(position).setIsClick(1);
                        } else {
                            items.get(0).getPptv().getDetail().get(i).setIsClick(0);
                        }
                    }
                    varietyAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Second row of the outer list: a section title above a horizontal strip whose adapter depends
     * on isVariety.
     */
    private class EpisodeSectionHolder extends BaseViewHolder2<List<PPTVDetailsEntity>> {
        private TextView selectView;
        private LinearLayout listContainer;
        private LinearLayout selectContainer;
        /**
         * Ensures the spacing decoration is added once per holder, since each added decoration
         * would stack more spacing on every rebind.
         */
        private boolean decorationAdded = false;

        public EpisodeSectionHolder(int layoutResId, ViewGroup parent, int viewType) {
            super(layoutResId, parent, viewType);
            // Writes the outer recyclerView field, not a field of this holder; bind uses that
            // shared field.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rvDescription);
            selectView = (TextView) itemView.findViewById(R.id.tvSelect);
            applyTextSize(selectView);
            Paint name = selectView.getPaint();
            name.setFakeBoldText(true);
            selectContainer = (LinearLayout) itemView.findViewById(R.id.ll_tv_select);
            listContainer = (LinearLayout) itemView.findViewById(R.id.ll_rv_Select);
            // isVariety is read only here at creation time; for series, at 1080 pixels the title
            // bar is 1080/8=135 high with bottom-aligned text and the strip is (int)(1080/4.5)=240
            // high.
            if (!isVariety) {
                LinearLayout.LayoutParams selectContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                selectContainerParams.width = screenWidth;
                selectContainerParams.height = screenWidth / 8;
                selectContainer.setLayoutParams(selectContainerParams);
                LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                selectParams.setMargins(DensityUtils.dip2px(context, 10), 0, 0, 0);
                selectParams.gravity = Gravity.BOTTOM;
                selectView.setLayoutParams(selectParams);
                LinearLayout.LayoutParams recyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyParams.width = screenWidth;
                recyParams.height = (int) (screenWidth / 4.5);
                listContainer.setLayoutParams(recyParams);
            } else {
                // For variety the title bar is (int)(1080/7.81)=138 high at 1080 pixels with
                // centred text, and the strip has a 10dp left margin and wraps its content height.
                LinearLayout.LayoutParams selectContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                selectContainerParams.width = screenWidth;
                selectContainerParams.height = (int) (screenWidth / 7.81);

                selectContainer.setLayoutParams(selectContainerParams);
                LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                selectParams.setMargins(DensityUtils.dip2px(context, 10), 0, 0, 0);
                selectParams.gravity = Gravity.CENTER_VERTICAL;
                selectView.setLayoutParams(selectParams);

                LinearLayout.LayoutParams recyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyParams.setMargins(DensityUtils.dip2px(context, 10), 0, 0, 0);
                listContainer.setLayoutParams(recyParams);

            }
        }

        //里面是要刷新的数据
        @Override
        public void bind(List<PPTVDetailsEntity> items, int position, int viewType) {
            super.bind(items, position, viewType);
            // Builds the same style for every position: a white spacing of 2 between cards.
            GridItemDecoration cardSpacingDecoration = new GridItemDecoration() {
                @Override
                public GridItemDecoration.DecorationSpec getDecorationSpec(int position) {
                    GridItemDecoration.DecorationStyle cardStyle = new GridItemDecoration.DecorationStyle();
                    cardStyle.color = context.getResources().getColor(com.zt.player.R.color.color_ffffff);
                    cardStyle.spacing = 2;
                    return cardStyle;
                }
            };
            if (!decorationAdded) {
                recyclerView.addItemDecoration(cardSpacingDecoration);
                decorationAdded = true;
            }
            // Each bind installs a fresh horizontal layout manager and a fresh adapter over the
            // given list.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The new adapter is stored in the outer field so later click handlers and the notify
            // methods redraw this strip.
            if (isVariety) {
                varietyAdapter = new VarietyAdapter(items);
                recyclerView.setAdapter(varietyAdapter);
            } else {
                episodeAdapter = new EpisodeAdapter(items);
                recyclerView.setAdapter(episodeAdapter);
            }

        }

        /**
         * Strip adapter for variety shows; each cell is a VarietyHolder bound to the shared list
         * and its own position.
         */
        private class VarietyAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
            private List<PPTVDetailsEntity> items = new ArrayList<PPTVDetailsEntity>();

            public VarietyAdapter(List<PPTVDetailsEntity> item) {
                this.items = item;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                holder.bind(items, position, 2);
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VarietyHolder(R.layout.item_episode_variety, parent, viewType);
            }

            @Override
            public int getItemCount() {
                // The list must hold at least one element, since get(0) runs before any check; the
                // count is the size of the first entity's detail list, or 0 when the bean, the
                // detail list or its content is missing.
                if (items.get(0) != null && items.get(0).getPptv() != null && items.get(0).getPptv().getDetail() != null && items.get(0).getPptv().getDetail().size() > 0) {
                    return items.get(0).getPptv().getDetail().size();
                } else {
                    return 0;
                }
            }
        }

        /**
         * Strip adapter for series; each cell is an EpisodeNumberHolder bound to the shared list
         * and its own position.
         */
        private class EpisodeAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
            private List<PPTVDetailsEntity> items = new ArrayList<PPTVDetailsEntity>();

            public EpisodeAdapter(List<PPTVDetailsEntity> item) {
                this.items = item;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                holder.bind(items, position, 2);
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new EpisodeNumberHolder(R.layout.item_episode_tv, parent, viewType);
            }

            /**
             * Same counting rule as the variety strip: size of the first entity's detail list, 0
             * when any link is null or the list is empty, and a non-empty outer list is required.
             */
            @Override
            public int getItemCount() {
                if (items.get(0) != null && items.get(0).getPptv() != null && items.get(0).getPptv().getDetail() != null && items.get(0).getPptv().getDetail().size() > 0) {
                    return items.get(0).getPptv().getDetail().size();
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * First row when hasSecondary is true: a vertical nested list holding exactly one
     * ProgramDetailHolder card.
     */
    private class DetailListHolder extends BaseViewHolder2<List<PPTVDetailsEntity>> {
        /**
         * This holder's own list view; it hides the outer recyclerView field inside this class.
         */
        private RecyclerView recyclerView;

        public DetailListHolder(int layoutResId, ViewGroup parent, int viewType) {
            super(layoutResId, parent, viewType);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rvDescription);
        }

        @Override
        public void bind(List<PPTVDetailsEntity> items, int position, int viewType) {
            super.bind(items, position, viewType);
            // A new layout manager and DetailAdapter are made on every bind, so the card is
            // rebuilt whenever the outer row is rebound.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            PlayAdapter.DetailListHolder.DetailAdapter detailAdapter = new PlayAdapter.DetailListHolder.DetailAdapter(items);
            recyclerView.setAdapter(detailAdapter);
        }

        /**
         * Always reports one item, so the detail card is bound at position 0.
         */
        private class DetailAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
            List<PPTVDetailsEntity> items = new ArrayList<PPTVDetailsEntity>();

            public DetailAdapter(List<PPTVDetailsEntity> item) {
                this.items = item;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                holder.bind(items, position, 2);
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PlayAdapter.ProgramDetailHolder(R.layout.description_item, parent, viewType);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        }

    }

    /**
     * Only row when hasSecondary is false: a vertical nested list holding exactly one
     * ProgramInfoHolder card.
     */
    private class DescriptionListHolder extends BaseViewHolder2<List<PPTVDetailsEntity>> {
        private RecyclerView recyclerView;

        public DescriptionListHolder(int layoutResId, ViewGroup parent, int viewType) {
            super(layoutResId, parent, viewType);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rvDescription);
        }

        @Override
        public void bind(List<PPTVDetailsEntity> items, int position, int viewType) {
            // Like the detail row, each bind replaces the layout manager and adapter of the nested
            // list.
            super.bind(items, position, viewType);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            PlayAdapter.DescriptionListHolder.DescriptionAdapter descriptionListAdapter = new PlayAdapter.DescriptionListHolder.DescriptionAdapter(items);
            recyclerView.setAdapter(descriptionListAdapter);
        }

        /**
         * Fixed at one item, so ProgramInfoHolder binds position 0 of the list it is given.
         */
        private class DescriptionAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
            List<PPTVDetailsEntity> items = new ArrayList<PPTVDetailsEntity>();

            public DescriptionAdapter(List<PPTVDetailsEntity> item) {
                this.items = item;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position) {
                holder.bind(items, position, 2);
            }

            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PlayAdapter.ProgramInfoHolder(R.layout.description_item, parent, viewType);
            }

            /**
             * Returning 1 without checking the list means the card binds get(0) even if the list
             * is empty.
             */
            @Override
            public int getItemCount() {
                return 1;
            }
        }
    }
}
