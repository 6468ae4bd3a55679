/*
 * Question stem content that, once verify runs, exposes the main display's elements followed by
 * its images as one list. getElements and toString read only the list that verify builds, so
 * verify has to run first. Afterwards the raw main and image fields are cleared.
 */
package com.alrolia.question.bean;

import com.alrolia.annotation.KeepFields;
import com.alrolia.enhance.gson.JsonTo;
import com.alrolia.enhance.gson.Verify;
import com.alrolia.question.contract.RenderDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@KeepFields
public class QuestionContentVO implements RenderDisplay, Verify {
    // 题干分类
    private JsonTo<RenderDisplayVO> main;
    // 题目图片
    private JsonTo<ImageVO[]> image;

    /**
     * Stays null until verify runs, so toString would throw before then.
     */
    private List<Element> mVerifiedElements;

    @Override
    public List<Element> getElements() {
        return mVerifiedElements;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Element element : getElements()) {
            sb.append(element);
        }
        return sb.toString();
    }

    @Override
    public void verify() {
        // main and its wrapped value are required, and requireNonNull throws if either is missing.
        // image may be absent, but when present it must hold a value.
        RenderDisplayVO main = Objects.requireNonNull(this.main.get());

        List<Element> elements = new ArrayList<>(main.getElements());

        // 图片追加在题干之后，每张图片前换行
        if (image != null) {
            for (ImageVO image : Objects.requireNonNull(this.image.get())) {
                elements.add(Element.LINE_BREAK);
                elements.add(image);
            }
        }

        mVerifiedElements = elements;
        // Clearing these makes verify a one-shot call, because a second call finds main null.
        image = null;
        this.main = null;
    }

    @KeepFields
    private static class ImageVO implements Element.Image {
        private String url;

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return String.format("<img src='%s'/>", getUrl());
        }

        @Override
        public int getWidth() {
            return Integer.MIN_VALUE;
        }

        @Override
        public int getHeight() {
            return Integer.MIN_VALUE;
        }
    }
}
