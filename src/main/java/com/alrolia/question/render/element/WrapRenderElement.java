/*
 * A shared zero-height element whose single 32767-wide segment overfills any line, forcing the
 * ruler to wrap before and after it.
 */
package com.alrolia.question.render.element;

public class WrapRenderElement extends BaseRenderElement<BaseRenderElement.Data> {

    public static final WrapRenderElement instance = new WrapRenderElement();

    private WrapRenderElement() {
        super(new BaseRenderElement.Data());

        this.setSizes(0, Short.MAX_VALUE);
    }
}
