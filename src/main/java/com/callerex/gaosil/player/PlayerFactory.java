package com.callerex.gaosil.player;

/**
 * 播放器内核工厂: GslVideoView plays through the platform media player, so a factory only names the
 * kernel the app chose; it is kept in the global VideoViewConfig.
 */
public abstract class PlayerFactory {
}
