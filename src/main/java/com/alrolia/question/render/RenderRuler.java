/*
 * Lays out render elements within a set width, reporting the total height and a list of placed
 * fragments, each an element with its bounds and index range.
 */
package com.alrolia.question.render;

import android.graphics.RectF;

import java.util.List;
import java.util.Locale;

public interface RenderRuler {

    void addElement(RenderElement element);

    float getHeight();

    void setWidth(float width);

    List<Meta> getResult();

    /**
     * start and end form the index range passed to the element's draw, and the view uses bounds
     * for both hit testing and drawing.
     */
    class Meta {
        final RectF bounds;
        final RenderElement element;
        private int start;
        private int end;

        public Meta(RenderElement element, float left, float top, float right, float bottom, int start, int end) {
            this.element = element;
            this.bounds = new RectF(left, top, right, bottom);
            this.start = start;
            this.end = end;
        }

        int getEnd() {
            return end;
        }

        int getStart() {
            return start;
        }

        @Override
        public String toString() {
            return String.format(Locale.CHINA, "[%d,%d]%s:%s", start, end, bounds, element);
        }

        /**
         * Keeps the top fixed and moves the bottom, e.g. top 10 with v 30 gives bottom 40.
         */
        public void setHeight(float v) {
            bounds.bottom = bounds.top + v;
        }

        public void setRight(float v) {
            bounds.right = v;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
