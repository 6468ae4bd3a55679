/*
 * Describes question content as an ordered list of display elements (text, sized images, LaTeX
 * formulas with a fallback image URL, and a shared line-break marker) that the render provider
 * turns into drawable elements. Simple collects elements in a mutable list, and Helper.concat
 * joins several displays with a line break between each pair.
 */
package com.alrolia.question.contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface RenderDisplay {

    List<Element> getElements();

    interface Element {
        /**
         * A single shared instance compared by identity, since the provider matches it with ==, so
         * a line break must use this constant rather than a new Element.
         */
        Element LINE_BREAK = new Element() {
            @Override
            public String toString() {
                return "</br>";
            }
        };
        interface Text extends Element {
            String getText();
        }

        interface Image extends Element {
            String getUrl();

            int getWidth();

            int getHeight();
        }

        interface Formula extends Element {
            String getLatex();
            String getFallbackUrl();
        }
    }

    /**
     * Displays with no content share this instance; its list is immutable, so callers must not add
     * to it.
     */
    RenderDisplay EMPTY = new RenderDisplay() {
        @Override
        public List<Element> getElements() {
            return Collections.emptyList();
        }

        @Override
        public String toString() {
            return "";
        }
    };

    class Simple implements RenderDisplay {

        private final List<Element> elements = new ArrayList<>();

        public Simple addElement(Element element) {
            elements.add(element);
            return this;
        }

        public Simple addDisplay(RenderDisplay display) {
            elements.addAll(display.getElements());
            return this;
        }

        @Override
        public List<Element> getElements() {
            // Returns a copy, so callers can change the result without changing this display.
            return new ArrayList<>(this.elements);
        }
    }

    class Helper {

        /**
         * Null or zero arguments give EMPTY; otherwise each display is appended with LINE_BREAK
         * between neighbours, e.g. (a, b, c) gives a's elements, break, b's, break, c's, and a
         * single display still gets a new Simple.
         */
        public static RenderDisplay concat(RenderDisplay... question) {
            if (question == null || question.length == 0) {
                return EMPTY;
            } else {
                Simple result = new Simple();
                for (int i = 0; i < question.length; i++) {
                    if (i > 0) {
                        result.addElement(Element.LINE_BREAK);
                    }
                    result.addDisplay(question[i]);
                }
                return result;
            }
        }
    }
}
