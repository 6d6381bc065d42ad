/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
 * what the tab strip shows: the count (a), each title (c) and the indicator, under the names the
 * code implements.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    /** getCount */
    public abstract int a();

    /** getTitleView */
    public abstract IPagerTitleView c(Context context, int index);

    /** The indicator, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
