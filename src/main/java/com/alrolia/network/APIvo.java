/*
 * Marks value objects as Serializable; it declares no members of its own.
 */
package com.alrolia.network;

import java.io.Serializable;

public interface APIvo extends Serializable {
}
