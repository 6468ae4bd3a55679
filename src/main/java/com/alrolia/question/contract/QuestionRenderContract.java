/*
 * Declares how question content is rendered. A presenter is given a target RenderView, the
 * RenderDisplay to draw and a Config, then renders everything as one RxJava Completable. A
 * provider turns each RenderDisplay.Element into a RenderElement using that same Config.
 */
package com.alrolia.question.contract;

import com.alrolia.mvp.Contract;
import com.alrolia.question.render.RenderView;
import io.reactivex.Completable;
import com.alrolia.question.render.RenderElement;

public interface QuestionRenderContract {

    /**
     * Mutable rendering settings. Each setter returns the same instance so calls can be chained,
     * and any field left unset keeps the Java default of zero.
     */
    class Config {
        private int padding;
        private int color;
        private float fontSize;

        public QuestionRenderContract.Config setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public QuestionRenderContract.Config setColor(int color) {
            this.color = color;
            return this;
        }

        public QuestionRenderContract.Config setFontSize(float fontSize) {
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

        public QuestionRenderContract.Config setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public int getColor() {
            return color;
        }

        public int getPadding() {
            return padding;
        }

        public QuestionRenderContract.Config setScaleHint(float scaleHint) {
            return this;
        }
    }

    interface Presenter extends Contract.Presenter {
        void submit(RenderView textView, RenderDisplay renderDisplays, QuestionRenderContract.Config config);

        Completable renderAll();
    }

    interface Provider {
        RenderElement createElement(RenderDisplay.Element element, QuestionRenderContract.Config config);
    }
}
