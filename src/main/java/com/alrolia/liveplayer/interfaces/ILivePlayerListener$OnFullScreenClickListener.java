package com.alrolia.liveplayer.interfaces;

import android.view.View;

public interface ILivePlayerListener$OnFullScreenClickListener {

    /**
     * Passes the clicked view, so one shared listener can tell its sources apart.
     */
    void onFullScreenClick(View v);
}
