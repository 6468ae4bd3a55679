package com.callerex.gaosil.controller;

import com.callerex.gaosil.model.media_resource.DefinitionMediaResource;

import java.util.List;

/**
 * 控制器通用接口
 * */
public interface GslMediaPlayerControl {

    /**
     * 全局设置静音
     */
    void setMuted(boolean muted);

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stopPlayback();

    /**
     * 切换清晰度
     * */
    void switchDefinition(String definition);

    /**
     * 视频总时长
     */
    long getDuration();

    /**
     * 当前进度
     */
    long getCurrentPosition();

    /**
     * 跳转进度
     */
    void seekTo(long pos);

    /**
     * 是否播放中
     */
    boolean isPlaying();

    /**
     * 缓冲百分比
     */
    int getBufferedPercentage();

    /**
     * 释放播放器
     */
    void release();

    /**
     * 判断播放器是否处于可用状态
     */
    boolean isPrepared();

    /**
     * 设置倍速
     * */
    void setSpeed(float speed);

    /**
     * 清晰度列表
     * */
    List<DefinitionMediaResource> getDefinitionData();
}
