/*
 * Contract for a component that reloads its content without arguments.
 */
package com.alrolia.commonbase.interfaces;

public interface IRefreshAble {

    void refresh();
}
