package com.alrolia.question.contract;

import com.alrolia.question.render.RenderElement;

public interface QuestionRenderContract$Provider {
    /**
     * Turns one display element into a drawable element using config.
     */
    RenderElement createElement(RenderDisplay.Element element, QuestionRenderContract$Config config);
}
