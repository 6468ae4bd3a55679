/*
 * A minimal string-keyed store; the implementations shown return null from get on a miss.
 */
package com.alrolia.question.utils;

public interface Cache<T> {
    T get(String key);

    void put(String key, T value);
}
