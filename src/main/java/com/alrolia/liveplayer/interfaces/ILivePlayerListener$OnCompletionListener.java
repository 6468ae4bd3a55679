package com.alrolia.liveplayer.interfaces;

/**
 * Declares no methods, so it serves only as a marker type.
 */
public interface ILivePlayerListener$OnCompletionListener {
}
