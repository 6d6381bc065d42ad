/*
 * A ViewPager adapter that keeps one Fragment per item id rather than per position, so pages
 * follow their items when positions shift. instantiateItem and destroyItem queue add/remove
 * operations on one shared transaction, opened lazily by whichever runs first, and finishUpdate
 * commits it at once. Live fragments and the SavedState of destroyed ones sit in two
 * LongSparseArrays keyed by item id. That lets a re-created page get its old state back, and
 * saveState/restoreState carry both maps across a configuration change.
 */
package com.drabetro.cloud.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可更新的FragmentPagerAdapter
 */
public abstract class UpdatableFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private final FragmentManager fragmentManager;
    /**
     * Pending transaction for the current update pass; null between passes, set on the first add
     * or remove and cleared by finishUpdate.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;
    /**
     * State of fragments removed while their item still exists, keyed by item id and handed back
     * to the next fragment built for that id.
     */
    private LongSparseArray<Fragment.SavedState> savedStates;
    /**
     * Fragments currently added, keyed by item id; instantiateItem checks here first so an id
     * never gets a second fragment.
     */
    private LongSparseArray<Fragment> fragments;



    public UpdatableFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
        savedStates= new LongSparseArray<>();
        fragments = new LongSparseArray<>();
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The lookup uses the id, not the position, so a page whose position changed still finds
        // its existing fragment.
        long itemId = getItemId(position);

        // Do we already have this fragment?
        Fragment fragment = fragments.get(itemId);
        if (fragment != null) {
            return fragment;
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        fragment = getItem(position);


        // A state saved in destroyItem is applied before the fragment is added, so the new
        // instance resumes where the old one stopped.
        Fragment.SavedState savedState = savedStates.get(itemId);
        if (savedState != null) {
            fragment.setInitialSavedState(savedState);
        }

        // New pages start hidden; setPrimaryItem turns the menu and the visibility hint on only
        // for the page in view.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        fragments.put(itemId, fragment);
        // The tag "f" plus the id matches the key format saveState and restoreState use.
        currentTransaction.add(container.getId(), fragment,
                "f" + itemId);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // getItemPosition is read before the fragment is removed from the map; POSITION_NONE means
        // the item left the data set, so its state is dropped rather than kept.
        int itemPosition = getItemPosition(object);

        long itemId = -1L;
        // The id is found by a reverse lookup on the fragment, since the position argument may no
        // longer match the id after a data change.
        int index = fragments.indexOfValue(fragment);
        if (index != -1) {
            itemId = fragments.keyAt(index);
            fragments.removeAt(index);
        }

        if (fragment.isAdded() && itemPosition != POSITION_NONE) {
            savedStates.put(itemId, fragmentManager.saveFragmentInstanceState(fragment));
        } else {
            savedStates.remove(itemId);
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only the previous and the new primary fragment change, so repeated calls for the same
        // page do nothing.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // commitNow runs the queued adds and removes before the pager measures its pages, and
            // "allowing state loss" keeps it from throwing after the host has saved its state.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // Saved states go under their id as a string key, plus a "states" array listing those ids,
        // so restoreState knows which keys to read back.
        if (savedStates.size() > 0) {
            state = new Bundle();
            long[] itemIds = new long[savedStates.size()];
            for (int i = 0; i < savedStates.size(); i++) {
                Fragment.SavedState entry = savedStates.valueAt(i);
                itemIds[i] = savedStates.keyAt(i);
                state.putParcelable(Long.toString(itemIds[i]), entry);
            }
            state.putLongArray("states", itemIds);
        }
        // Only fragments still added are stored, through the FragmentManager reference mechanism
        // under "f" plus id; the result stays null if both maps are empty.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.valueAt(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                long key = fragments.keyAt(i);

                String dataKey = "f" +key;
                fragmentManager.putFragment(state, dataKey, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(classLoader);
            long[] states = bundle.getLongArray("states");
            savedStates.clear();
            fragments.clear();
            if (states != null) {
                for (long id : states) {
                    savedStates.put(id,
                            (Fragment.SavedState) bundle.getParcelable(Long.toString(id)));
                }
            }
            // Only keys starting with "f" are fragment references: "states" and the bare numeric
            // state keys never match. Stripping the "f" gives back the id, so "f7" maps to item 7.
            for (String dataKey : bundle.keySet()) {
                if (dataKey.startsWith("f")) {
                    Fragment f = fragmentManager.getFragment(bundle, dataKey);
                    if (f != null) {
                        // Restored fragments start with their menu hidden until setPrimaryItem
                        // picks the visible one.
                        f.setMenuVisibility(false);
                        fragments.put(Long.parseLong(dataKey.substring(1)), f);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + dataKey);
                    }
                }
            }
        }
    }

    /**
     * Return a unique identifier for the item at the given position.
     */
    public long getItemId(int position) {
        // By default the id is the position, so pages are tied to positions unless a subclass
        // returns stable per-item ids.
        return position;
    }
}
