/*
 * Resolves inflated layout roots to their binding classes for this module's data binding layouts.
 * A layout resource id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a small local index.
 * The root view's tag is then checked against the one tag that layout must carry before the
 * matching binding is built. getLayoutId runs the other way, from tag string back to layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns variable ids into names through
 * InnerBrLookup. The two tables and the switch must list the same layouts in step, and
 * collectDependencies names the library mappers that cover layouts this class does not know.
 */
package com.calnolor.cj_yun;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.calnolor.cj_yun.binding.ActivityBroadcastDetailBinding;
import com.calnolor.cj_yun.binding.ActivityLiveRoomListBinding;
import com.calnolor.cj_yun.binding.AgreementBindingImpl;
import com.calnolor.cj_yun.binding.ArticleDetailBindingImpl;
import com.calnolor.cj_yun.binding.CommentItemBindingImpl;
import com.calnolor.cj_yun.binding.CommentListBindingImpl;
import com.calnolor.cj_yun.binding.FragmentTvShowLibraryItemBinding;
import com.calnolor.cj_yun.binding.FragmentTvShowLiveBinding;
import com.calnolor.cj_yun.binding.FragmentTvShowLiveTopBinding;
import com.calnolor.cj_yun.binding.LoadingRecyclerBindingImpl;
import com.calnolor.cj_yun.binding.MagicIndicatorBindingImpl;
import com.calnolor.cj_yun.binding.NewsPagerBindingImpl;
import com.calnolor.cj_yun.binding.RecyclerBindingImpl;
import com.calnolor.cj_yun.binding.RefreshListBindingImpl;
import com.calnolor.cj_yun.binding.SearchPagerBindingImpl;
import com.calnolor.cj_yun.binding.SearchResultBindingImpl;
import com.calnolor.cj_yun.binding.SplashVideoBindingImpl;
import com.calnolor.cj_yun.binding.VideoDetailBindingImpl;
import com.calnolor.cj_yun.binding.VideoNewsDetailBindingImpl;
import com.calnolor.cj_yun.binding.VrTitleBindingImpl;
import com.calnolor.cj_yun.binding.VrVideoPlayerBindingImpl;
import com.calnolor.cj_yun.binding.WebConfirmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through static tables, so one instance can serve any
 * number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id handled here to a local index from 1 to 22, and the switch in
   * getDataBinder is keyed on these indices, so a new layout needs both an entry here and a
   * matching case. The 22 is only the initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Index 0 is never assigned because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder reads 0 as a layout this mapper does not handle.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_broadcast_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_room_list, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_account1, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_account2, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vr_video_play, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_g_service, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_goods_detail, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.five_fragment_newsitem, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_broadcast, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_list, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_broadcast, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_show_library, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_show_library_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_show_live, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_show_live_top, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_tv, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_detail_top, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_recyclerview, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_collection_detail, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_splash, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vr_splash, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vrvideo, 22);
  }

  /**
   * Builds the binding for a single-root layout. The view must already carry its layout tag: a
   * null tag throws RuntimeException, and a tag that differs from the one string expected for that
   * layout throws IllegalArgumentException naming the layout and the tag received. Layout ids
   * absent from the table fall through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: R.layout.fragment_tv_show_live gives 14, and case 14 accepts only the tag
    // "layout/fragment_tv_show_live_0" and returns a FragmentTvShowLiveBinding. Any layout id not
    // in the table gives 0 and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views of other
      // layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case calls equals on the literal, so a tag that is not a String fails the match and
        // reaches the throw instead of causing a cast error.
        case  1: {
          if ("layout/activity_broadcast_detail_0".equals(tag)) {
            return new ActivityBroadcastDetailBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_broadcast_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_live_room_list_0".equals(tag)) {
            return new ActivityLiveRoomListBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_room_list is invalid. Received: " + tag);
        }
        // The binding class for a case is not derived from the layout name; case 3, for example,
        // builds an AgreementBindingImpl for activity_logout_account1. When a layout is renamed or
        // added, the class must be set here explicitly.
        case  3: {
          if ("layout/activity_logout_account1_0".equals(tag)) {
            return new AgreementBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_account1 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_logout_account2_0".equals(tag)) {
            return new WebConfirmBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_account2 is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_vr_video_play_0".equals(tag)) {
            return new VideoDetailBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_vr_video_play is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/aty_g_service_0".equals(tag)) {
            return new SearchResultBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for aty_g_service is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/aty_goods_detail_0".equals(tag)) {
            return new VideoNewsDetailBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for aty_goods_detail is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/five_fragment_newsitem_0".equals(tag)) {
            return new RefreshListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for five_fragment_newsitem is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_broadcast_0".equals(tag)) {
            return new RecyclerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_broadcast is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_program_list_0".equals(tag)) {
            return new LoadingRecyclerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_list is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_tv_broadcast_0".equals(tag)) {
            return new NewsPagerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_broadcast is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_tv_show_library_0".equals(tag)) {
            return new MagicIndicatorBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_show_library is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_tv_show_library_item_0".equals(tag)) {
            return new FragmentTvShowLibraryItemBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_show_library_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_tv_show_live_0".equals(tag)) {
            return new FragmentTvShowLiveBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_show_live is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_tv_show_live_top_0".equals(tag)) {
            return new FragmentTvShowLiveTopBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_show_live_top is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_watch_tv_0".equals(tag)) {
            return new SearchPagerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watch_tv is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_comment_detail_top_0".equals(tag)) {
            return new CommentItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_detail_top is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_comment_recyclerview_0".equals(tag)) {
            return new CommentListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_recyclerview is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/view_video_collection_detail_0".equals(tag)) {
            return new ArticleDetailBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_video_collection_detail is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/view_video_splash_0".equals(tag)) {
            return new SplashVideoBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_video_splash is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_vr_splash_0".equals(tag)) {
            return new VrTitleBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_vr_splash is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_vrvideo_0".equals(tag)) {
            return new VrVideoPlayerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_vrvideo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, since every known index either returns a
    // binding or throws.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. A null tag and a tag missing from
   * InnerLayoutIdLookup both yield 0, so callers test for 0. Example: "layout/view_vrvideo_0"
   * returns R.layout.view_vrvideo.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup, so the map is built on the
    // first tag lookup and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The unboxing is guarded because HashMap.get returns null for an absent key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose inflation yields several root views. A null or empty array returns
   * null at once. For a layout in the table, only the first view's tag is checked, and a missing
   * tag throws; no case here builds a binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a variable id into its name through InnerBrLookup. Ids other than 0 and 1 return null,
   * as SparseArray.get does for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the libraries whose layouts this module can also inflate. Every call
   * builds a new list and new mapper instances, always in this order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zt.player.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table, initialized only when convertBrIdToString first
   * touches it. Id 0 is the catch-all entry, and id 1 is the bean variable that
   * ActivityBroadcastDetailBinding notifies in setItem.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. Each key is "layout/" plus the layout
   * name plus "_0", the same literal getDataBinder checks, so a tag changed in one place must be
   * changed in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Keys must be unique, because a repeated put would silently replace the earlier layout id.
      sKeys.put("layout/activity_broadcast_detail_0", R.layout.activity_broadcast_detail);
      sKeys.put("layout/activity_live_room_list_0", R.layout.activity_live_room_list);
      sKeys.put("layout/activity_logout_account1_0", R.layout.activity_logout_account1);
      sKeys.put("layout/activity_logout_account2_0", R.layout.activity_logout_account2);
      sKeys.put("layout/activity_vr_video_play_0", R.layout.activity_vr_video_play);
      sKeys.put("layout/aty_g_service_0", R.layout.aty_g_service);
      sKeys.put("layout/aty_goods_detail_0", R.layout.aty_goods_detail);
      sKeys.put("layout/five_fragment_newsitem_0", R.layout.five_fragment_newsitem);
      sKeys.put("layout/fragment_broadcast_0", R.layout.fragment_broadcast);
      sKeys.put("layout/fragment_program_list_0", R.layout.fragment_program_list);
      sKeys.put("layout/fragment_tv_broadcast_0", R.layout.fragment_tv_broadcast);
      sKeys.put("layout/fragment_tv_show_library_0", R.layout.fragment_tv_show_library);
      sKeys.put("layout/fragment_tv_show_library_item_0", R.layout.fragment_tv_show_library_item);
      sKeys.put("layout/fragment_tv_show_live_0", R.layout.fragment_tv_show_live);
      sKeys.put("layout/fragment_tv_show_live_top_0", R.layout.fragment_tv_show_live_top);
      sKeys.put("layout/fragment_watch_tv_0", R.layout.fragment_watch_tv);
      sKeys.put("layout/view_comment_detail_top_0", R.layout.view_comment_detail_top);
      sKeys.put("layout/view_comment_recyclerview_0", R.layout.view_comment_recyclerview);
      sKeys.put("layout/view_video_collection_detail_0", R.layout.view_video_collection_detail);
      sKeys.put("layout/view_video_splash_0", R.layout.view_video_splash);
      sKeys.put("layout/view_vr_splash_0", R.layout.view_vr_splash);
      sKeys.put("layout/view_vrvideo_0", R.layout.view_vrvideo);
    }
  }
}
