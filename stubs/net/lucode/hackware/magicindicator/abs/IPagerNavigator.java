/*
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator, published only
 * on JitPack, which the build's registry does not serve): what a MagicIndicator shows and forwards
 * page events to. Only the members the app's navigators and the indicator use.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the indicator starts showing this navigator. */
    void onAttachToMagicIndicator();

    /** Called when the indicator stops showing this navigator. */
    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
