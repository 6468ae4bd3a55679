/*
 * Callbacks for a live player toolbar's back, more, switch and refresh actions.
 */
package com.alrolia.liveplayer.interfaces;

public interface ILivePlayerTooBarControlListener {

    void onBackClick();

    void onMoreClick();

    void onSwitchClick();

    void onRefreshClick();
}
