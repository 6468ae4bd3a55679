package com.callerex.gsl.manager.playback

private class SceneChangeHandler: (String, Boolean) -> Unit {

    private var history: String? = null

    override fun invoke(data: String, active: Boolean) {
        if (!active) return
        // Inactive calls leave history unchanged, and repeated data raises no scene event.
        if (data == history) return
        GslPlaybackTimer.eventer.onSceneChanged(data)
        history = data
    }

}
