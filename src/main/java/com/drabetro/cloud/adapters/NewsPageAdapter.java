package com.drabetro.cloud.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drabetro.cloud.entities.MenuChildEntity;

import java.util.List;

/** The pages of a news container: one fragment a sub-menu, titled by the menu's name, kept by the menu's id. */
public abstract class NewsPageAdapter extends UpdatableFragmentPagerAdapter {

    protected List<MenuChildEntity> menuList;

    public NewsPageAdapter(FragmentManager fm, List<MenuChildEntity> menuList) {
        super(fm);
        this.menuList = menuList;
    }

    public void setMenuList(List<MenuChildEntity> menuList) {
        this.menuList = menuList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public long getItemId(int position) {
        return menuList.get(position).getMenuid();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = menuList.indexOf(((Fragment) object).getArguments().getSerializable("entity"));
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menuList.get(position).getName();
    }
}
