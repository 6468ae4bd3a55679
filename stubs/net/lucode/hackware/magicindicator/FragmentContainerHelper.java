/*
 * Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator,
 * published only on JitPack, which the build's registry does not serve): drives attached indicators
 * from page selections made without a ViewPager. Selections jump; there is no scroll animation.
 */
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastSelectedIndex = -1;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        attachMagicIndicator(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    /**
     * Tells the indicators that {@code selectedIndex} is now selected. Selecting the already
     * selected index does nothing.
     */
    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(0);
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }
}
