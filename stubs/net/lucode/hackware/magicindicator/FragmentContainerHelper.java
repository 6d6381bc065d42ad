/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the helper that animates indicators on page switches; it keeps the animation's interpolator and duration (e). */
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

import java.util.Arrays;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> indicators;
    private Interpolator interpolator;
    private int duration = 150;

    public FragmentContainerHelper(MagicIndicator... indicators) {
        this.indicators = Arrays.asList(indicators);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** setDuration */
    public void e(int duration) {
        this.duration = duration;
    }
}
