package com.drabetro.cloud.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.FiveNewsItemFragment;

import java.util.List;

/** The home's (template 5) news pages: each sub-menu's news list. */
public class FiveNewsPageAdapter extends NewsPageAdapter {

    private final String pageSource;

    public FiveNewsPageAdapter(FragmentManager fm, List<MenuChildEntity> menuList, String pageSource, int targetMenuId, boolean changeViewByLink) {
        super(fm, menuList);
        this.pageSource = pageSource;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new FiveNewsItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("entity", menuList.get(position));
        args.putString("pageSource", pageSource);
        fragment.setArguments(args);
        return fragment;
    }
}
