/*
 * Wraps one JSON-wrapped RenderDisplayVO and delegates its elements and text to it. It starts from
 * a shared default whose display has no elements and prints as an empty string. When the wrapped
 * value is null, both methods fall back to RenderDisplay's EMPTY.
 */
package com.alrolia.question.bean;

import com.alrolia.annotation.KeepFields;
import com.alrolia.enhance.gson.JsonTo;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.utils.Null;

import java.util.Collections;
import java.util.List;

@KeepFields
public class ValueRenderDisplayVO implements RenderDisplay {
    /**
     * The anonymous subclass overrides both methods, so this default works without verify ever
     * running. It is shared by every instance whose value is not replaced.
     */
    public static final JsonTo<RenderDisplayVO> DEFAULT_VALUE = new JsonTo<>(new RenderDisplayVO() {
        @Override
        public List<Element> getElements() {
            return Collections.emptyList();
        }

        @Override
        public String toString() {
            return "";
        }
    });

    private JsonTo<RenderDisplayVO> value = DEFAULT_VALUE;

    @Override
    public List<Element> getElements() {
        return Null.orDefault(value.get(), EMPTY).getElements();
    }

    @Override
    public String toString() {
        return Null.orDefault(value.get(), EMPTY).toString();
    }
}
