/*
 * Contract for a view that supplies RxLifecycle transformers bound to itself.
 */
package com.alrolia.commonbase.interfaces;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IRxLifecycleView {

    <T> LifecycleTransformer<T> bindLifecycle();
}
