package com.alrolia.liveplayer.interfaces;

/**
 * Hides and shows the control view; neither method takes arguments.
 */
public interface ILivePlayerListener$OnControlViewActionListener {

    void hide();

    void show();
}
