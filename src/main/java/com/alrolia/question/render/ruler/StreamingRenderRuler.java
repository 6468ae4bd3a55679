/*
 * Lays out render elements left to right into lines of a fixed width, recording each run of
 * consecutive segments of one element on one line as a Meta. setWidth clears all state, so it must
 * run first. addElement then fills the current line. flushLine gives the line's tallest height to
 * its Metas and moves committedHeight down. getResult flushes the last line.
 */
package com.alrolia.question.render.ruler;

import com.alrolia.question.render.RenderElement;
import com.alrolia.question.render.RenderRuler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StreamingRenderRuler implements RenderRuler {

    private final List<Meta> metas = new ArrayList<>();
    /**
     * A live read-only view, so later layout calls change what earlier callers hold.
     */
    private final List<Meta> readonlyMetas = Collections.unmodifiableList(metas);
    private final List<Meta> lineMetas = new ArrayList<>();

    private float width;

    private float committedHeight = 0;
    private float lineWidth = 0;
    private float lineHeight = 0;

    @Override
    public void setWidth(float maxWidth) {
        this.metas.clear();
        width = maxWidth;
        this.committedHeight = 0;
        this.lineWidth = 0;
        this.lineHeight = 0;
        lineMetas.clear();
    }

    @Override
    public float getHeight() {
        return committedHeight + lineHeight;
    }

    @Override
    public List<Meta> getResult() {
        flushLine();
        return readonlyMetas;
    }

    /**
     * 向排版 ruler 中添加 element，
     * 可能会自动换行
     *
     * @param ele 需要添加的 element
     */
    @Override
    public void addElement(RenderElement ele) {
        int end = 0;
        Meta curMeta = null;
        while (ele.canBreakAt(end)) {
            // Also catches a line overfilled by a segment wider than the whole line, which is
            // placed alone on an empty line.
            if (width <= lineWidth) {
                // 当行结束的时候，不能再进行此行的渲染
                // 提交当前行
                flushLine();
                curMeta = null;
            }
            float restWidth = width - lineWidth;

            float nWidth = ele.measureWidth(end, restWidth, width);
            float nHeight = ele.measureHeight(end, restWidth, nWidth);

            // With width 100 and segment widths 30, 30, 50, the first two share a Meta whose right
            // is 60; the third finds rest 40, moves to a new line and opens a new Meta at left 0.
            if (nWidth > restWidth && lineWidth != 0) {
                // 放不下这个元素，写到下一行；当前行为空时不换行，避免死循环

                // 按整行宽度重新测量
                nWidth = ele.measureWidth(end, width, width);
                nHeight = ele.measureHeight(end, width, nWidth);

                flushLine();
                curMeta = null;
            }

            if (curMeta == null) {
                // 开始新的 meta
                curMeta = new Meta(ele, lineWidth, committedHeight, lineWidth, committedHeight, end, end);
                lineMetas.add(curMeta);
                metas.add(curMeta);
            }

            // end 不包含在内
            end++;
            curMeta.setEnd(end);

            curMeta.setRight(lineWidth += nWidth);
            lineHeight = Math.max(lineHeight, nHeight);
        }
    }

    private StreamingRenderRuler flushLine() {
        if (!lineMetas.isEmpty()) {
            for (Meta meta : lineMetas) {
                // Every Meta on the line gets the same height, the tallest measured on that line.
                meta.setHeight(this.lineHeight);
            }
            committedHeight += lineHeight;
            lineMetas.clear();
            this.lineHeight = 0;
            this.lineWidth = 0;
        }
        return this;
    }
}
