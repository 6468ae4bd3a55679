package com.alrolia.question.contract;

/**
 * Mutable render settings; every setter returns this so calls chain. Fields start at zero, so an
 * unset scale turns every positive image size into zero.
 */
public class QuestionRenderContract$Config {
    private int padding;
    private int color;
    private float fontSize;

    public QuestionRenderContract$Config setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public QuestionRenderContract$Config setColor(int color) {
        this.color = color;
        return this;
    }

    public QuestionRenderContract$Config setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public float getFontSize() {
        return fontSize;
    }

    private float scale;

    public float getScale() {
        return scale;
    }

    public QuestionRenderContract$Config setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public int getColor() {
        return color;
    }

    public int getPadding() {
        return padding;
    }

    public QuestionRenderContract$Config setScaleHint(float scaleHint) {
        return this;
    }
}
