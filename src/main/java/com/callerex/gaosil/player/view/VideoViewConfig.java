/*
 * Immutable global player settings are built once through Builder. Each setter returns the builder
 * so calls chain, and build copies the builder's values into final fields.
 */
package com.callerex.gaosil.player.view;

import com.callerex.gaosil.player.PlayerFactory;

/**
 * 播放器全局配置
 */
public class VideoViewConfig {

    public final PlayerFactory playerFactory;
    public final boolean enabled;

    private VideoViewConfig(Builder builder) {
        playerFactory = builder.playerFactory;
        enabled = builder.enabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private PlayerFactory playerFactory;
        private boolean enabled;

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        /**
         * @param enabled whether the players log their state changes
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Setter calls made after build do not change a config that was already built, because its
         * values were copied.
         */
        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
