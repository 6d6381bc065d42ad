package com.nortato.db.tvlive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectBroadcastManagerTest {

    @Test
    public void aFavouriteChannelStaysUntilRemoved() {
        CollectBroadcastManager favourites = CollectBroadcastManager.getInstance();
        assertFalse(favourites.isCollected(12));
        favourites.add(12);
        favourites.add(12);
        assertTrue(favourites.isCollected(12));
        assertFalse(favourites.isCollected(13));
        favourites.remove(12);
        assertFalse(favourites.isCollected(12));
    }
}
