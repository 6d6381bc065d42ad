/*
 * Shows a top search bar whose visibility and icons follow the kit configuration from
 * TemplateManager, and opens SearchSelectionActivity when the search area is tapped. Construction
 * inflates the layout from getLayoutId, registers this view as the click listener on the search
 * layout and the scan icon, then runs refreshKitVisibility. That step may hide the search bar,
 * reveal a single scan button or request hot search words. The setters store the type, menu id,
 * category and site flag, which are read only at click time and passed on as intent extras.
 */
package com.drabetro.cloud.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.SearchSelectionActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.HotWordEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class TopSearchView extends RelativeLayout implements View.OnClickListener
{

    private TextView searchIconView;

    private TextView searchTextView;

    private TextView scanIconView;

    /**
     * Defaults to empty, which is sent as the pptv extra if setType is never called.
     */
    private String type = "";

    private View searchLayout;

    private int menuId;

    private String category = "";

    private boolean pptvSiteId = false;

    public TopSearchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    public TopSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * Called from the constructor through initView, so an override runs before any subclass fields
     * are initialised.
     */
    protected int getLayoutId()
    {
        return R.layout.top_search_view;
    }

    private void requestHotWords()
    {
        CTMediaCloudRequest.getInstance().requestHotSearchWords(HotWordEntity.class, new CmsBackgroundSubscriber<HotWordEntity>(getContext()) {
            @Override
            public void onSuccess(HotWordEntity entity) {
                if (entity != null && entity.data != null && entity.data.size() == 0) {
                }

            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    protected void refreshKitVisibility()
    {
        // An empty kit list hides the search bar and skips the rest, including the hot-word
        // request.
        List<MenuEntity> kitList = TemplateManager.getKitConfiguration(getContext());
        if (kitList.size() == 0)
        {
            searchLayout.setVisibility(GONE);
            return;
        }
        for (MenuEntity menu : kitList)
        {
            // This local menuId shadows the field. Only kit id 1 restyles the search icon and sets
            // the hint.
            int menuId = menu.getMenuid();
            switch (menuId)
            {
            case 1:
                BgTool.setTextColorAndIcon(
                        getContext(),
                        searchIconView,
                        R.string.text_icon_search,
                        R.color.color_tv_unselected_textcolor,
                        true);
                searchTextView.setHint(R.string.search_text);
                break;
            }
        }
        // A configuration holding only kit id 2 hides the search bar and shows the standalone scan
        // button instead, with this view as its click listener.
        if (kitList.size() == 1 && kitList.get(0).getMenuid() == 2)
        {
            searchLayout.setVisibility(GONE);
            TextView scanTextView = (TextView) findViewById(R.id.single_scan);
            BgTool.setTextColorAndIcon(getContext(), scanTextView, R.string.text_icon_scan, R.color.color_888888, true);
            scanTextView.setVisibility(VISIBLE);
            scanTextView.setOnClickListener(this);
        }
        // Hot words are requested only if the search bar is still visible after the checks above.
        if (searchLayout.getVisibility() == VISIBLE)
        {
            requestHotWords();
        }
    }

    protected void initView()
    {
        RelativeLayout.inflate(getContext(), getLayoutId(), this);

        searchIconView = (TextView) findViewById(R.id.tv_search_icon);
        searchTextView = (TextView) findViewById(R.id.tv_search);
        scanIconView = (TextView) findViewById(R.id.tv_scan_icon);
        scanIconView.setOnClickListener(this);

        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);

        refreshKitVisibility();
    }

    @Override
    public void onClick(View v)
    {
        // The cast requires this view to live in an Activity context, and it runs for every click
        // before the id is checked.
        Activity activity = (Activity) getContext();
        switch (v.getId())
        {
        // The extras carry the setter values as they stand at the moment of the click. Any other
        // clicked id falls to default and does nothing.
        case R.id.search_layout:
            Intent intent = new Intent(activity, SearchSelectionActivity.class);
            intent.putExtra("pptv", type);
            intent.putExtra("menuid", menuId);
            intent.putExtra("category", category);
            intent.putExtra("isPPTVSiteId", pptvSiteId);
            activity.startActivity(intent);
            return;
        default:
            break;
        }
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setHintText(String text)
    {
        searchTextView.setHint(text);
    }
    
    public void setHintTextColor(int color){
    	searchTextView.setHintTextColor(color);
    }

    public void setMenuId(int menuId)
    {
        this.menuId = menuId;
    }

    public void setPPTVSiteId(boolean id)
    {
        pptvSiteId = id;
    }

    public void setSearchColor(int color)
    {
        BgTool.setTextColorAndIcon(getContext(), searchIconView, R.string.text_icon_search, color, true);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setSearchLayoutColor(int color)
    {
        // The argument is used as a drawable resource id passed to getDrawable, not as a colour
        // value.
        searchLayout.setBackground(getResources().getDrawable(color));
    }

    public void setType(String type)
    {
        this.type = type;
    }

}
