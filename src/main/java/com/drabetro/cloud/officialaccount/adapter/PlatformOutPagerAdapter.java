/*
 * Supplies pager pages from a caller-owned list of NewPublicPlatformFragment instances, held by
 * reference, so the list's size and order decide the pages.
 */
package com.drabetro.cloud.officialaccount.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drabetro.cloud.adapters.LazyFragmentPagerAdapter;
import com.drabetro.cloud.officialaccount.fragment.NewPublicPlatformFragment;

import java.util.List;

public class PlatformOutPagerAdapter extends LazyFragmentPagerAdapter {
   private List<NewPublicPlatformFragment> fragments;

   public PlatformOutPagerAdapter(FragmentManager fm, List<NewPublicPlatformFragment> fragments) {
      super(fm);
      this.fragments = fragments;
   }

   @Override
   public int getCount() {
      return fragments.size();
   }

   @Override
   public Fragment getItem(int position) {
      return fragments.get(position);
   }

   @Override
   public int getItemPosition(Object object) {
      // Returning POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged
      // and fetch it again from the list.
      return POSITION_NONE;
   }
}
