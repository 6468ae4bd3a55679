/*
 * Lets a view supply an RxLifecycle transformer that ends streams with its lifecycle.
 */
package com.alrolia.question.utils;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IRxLifecycleView {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
