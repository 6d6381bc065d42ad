/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the view that marks the current tab; it gets the tabs' bounds and the pager's moves. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
