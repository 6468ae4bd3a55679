/*
 * Unchecked error raised when a display element cannot be rendered.
 */
package com.alrolia.question.exception;

import com.alrolia.APPRuntimeException;

public class RenderException extends APPRuntimeException {
    public RenderException(String message) {
        super(message);
    }
}
