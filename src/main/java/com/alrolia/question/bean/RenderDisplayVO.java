/*
 * Converts a line-based layout into a flat element list. Each line lists references, by key and
 * type, into a map of element data, and verify resolves them into text, formula or image elements
 * with a line break between lines. getElements and toString read only the list that verify builds,
 * and the raw Line and Object fields are dropped afterwards. An image's size comes from its
 * explicit width and ratio when both are present, and otherwise from pixel strings in its style.
 */
package com.alrolia.question.bean;

import com.alrolia.annotation.KeepFields;
import com.alrolia.enhance.gson.Verify;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.question.exception.RenderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@KeepFields
public class RenderDisplayVO implements RenderDisplay, Verify {

    // 行信息
    private List<List<ElementIndexVO>> Line;
    // 题目元素对象
    private Map<Integer, ElementInfoVO> Object;

    /**
     * transient keeps this derived list out of serialization, such as Gson's, which skips
     * transient fields.
     */
    private transient List<Element> mVerifiedElements;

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
        // Both fields are required, and a missing one throws NullPointerException before any
        // element is built.
        List<List<ElementIndexVO>> line = Objects.requireNonNull(Line);
        Map<Integer, ElementInfoVO> object = Objects.requireNonNull(Object);

        // The capacity allows for one element per map entry plus one break per line.
        List<Element> elements = new ArrayList<>(object.size() + line.size());

        for (int i = 0, len = line.size(); i < len; i++) {
            // 行与行之间插入换行
            if (i > 0) elements.add(Element.LINE_BREAK);
            for (ElementIndexVO ref : line.get(i)) {
                // Every referenced key must be in the map, or verify throws. A key referenced
                // twice yields two separate elements.
                ElementInfoVO info = Objects.requireNonNull(object.get(ref.key));

                // The type match is exact and case-sensitive. An unknown type throws
                // RenderException, so mVerifiedElements stays null and the raw fields are kept.
                switch (ref.type) {
                    case "Text":
                        elements.add(info.createTextElement());
                        break;
                    case "Formula":
                        elements.add(info.createFormulaElement());
                        break;
                    case "Image":
                        elements.add(info.createImageElement());
                        break;
                    default:
                        throw new RenderException("不支持渲染元素类型：" + ref.type);
                }
            }
        }

        mVerifiedElements = elements;
        // Reached only when every reference resolves, so the raw data is dropped only on success.
        Object = null;
        Line = null;
    }

    @KeepFields
    private static class ElementIndexVO {
        private int key;
        private String type;
    }

    @KeepFields
    private static class ElementInfoVO {
        private String content;
        private Data data;

        /**
         * The returned elements read this info object's fields each time their getters are called,
         * not when they are created.
         */
        Element createTextElement() {
            return new Element.Text() {
                @Override
                public String getText() {
                    return content;
                }

                @Override
                public String toString() {
                    return content;
                }
            };
        }

        /**
         * The LaTeX comes from data.content and the fallback URL from data.src, and toString
         * prints the LaTeX.
         */
        Element createFormulaElement() {
            return new Element.Formula() {
                @Override
                public String getFallbackUrl() {
                    return data.src;
                }

                @Override
                public String getLatex() {
                    return data.content;
                }

                @Override
                public String toString() {
                    return getLatex();
                }
            };
        }

        Element createImageElement() {
            return new Element.Image() {
                @Override
                public String getUrl() {
                    return data.src;
                }

                @Override
                public int getWidth() {
                    return data.getImageWidth();
                }

                @Override
                public int getHeight() {
                    return data.getImageHeight();
                }

                @Override
                public String toString() {
                    // Prints the resolved size, so an image without any usable size shows
                    // Integer.MIN_VALUE in both attributes.
                    return String.format("<img src='%s' height='%d' width='%d'/>", getUrl(), getHeight(), getWidth());
                }
            };
        }

        @KeepFields
        private static class Data {
            private String src;
            private String content;
            /**
             * Starts as the shared DEFAULT_STYLE, whose null width and height parse to
             * Integer.MIN_VALUE. The getters still check for null, because the field can be set to
             * null.
             */
            private Style style = DEFAULT_STYLE;
            // 图片宽度
            private Integer width;
            // 图片原始宽高比
            private Float ar;

            private static final Style DEFAULT_STYLE = new Style();

            /**
             * Explicit width wins only when ar is also set, and otherwise the style is used. For
             * example, width 300 with ar 0.5 gives a width of 300 and a height of 150.
             */
            public int getImageWidth() {
                if (width != null && ar != null) {
                    return width;
                }

                if (style != null) {
                    return style.getWidthPixels();
                }

                return 0;
            }

            public int getImageHeight() {
                if (width != null && ar != null) {
                    // The cast truncates, so width 300 with ar 0.333 gives 99.9, which becomes 99.
                    return (int) (width * ar);
                }

                if (style != null) {
                    return style.getHeightPixels();
                }

                return 0;
            }

            @KeepFields
            static class Style {
                private String width;
                private String height;

                public int getWidthPixels() {
                    return parsePixels(width);
                }

                public int getHeightPixels() {
                    return parsePixels(height);
                }

                /**
                 * "120px" gives 120 and "12.7px" gives 12. A null value, "auto" or "50%" fails to
                 * parse and gives Integer.MIN_VALUE.
                 */
                private int parsePixels(String pixels) {
                    float res;
                    try {
                        res = Float.parseFloat(pixels.replace("px", ""));
                    } catch (Exception ignored) {
                        return Integer.MIN_VALUE;
                    }
                    return (int) res;
                }
            }
        }
    }
}
