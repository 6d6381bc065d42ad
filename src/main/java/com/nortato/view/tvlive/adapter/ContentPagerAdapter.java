/*
 * Supplies fragments and their tab titles to a ViewPager through FragmentStatePagerAdapter, using
 * the list references passed to the constructor.
 */
package com.nortato.view.tvlive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments = new ArrayList<>();

	private List<String> titles = new ArrayList<>();

	public ContentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The page count comes from titles, so fragments needs at least as many entries or getItem
		// throws.
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
