/*
 * Holds a shared zero-length float array. Its static initializer builds several standard empty
 * values and reads the Collections empty constants once at class load, keeping none of them.
 */
package com.alrolia.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Empty {
    public static final float[] EMPTY_FLOATS = new float[0];

    static {
        new String();
        new Long(0L);
        new Float(0.0F);
        new Double(0.0);
        new Integer(0);
        Set set = Collections.EMPTY_SET;
        Map map = Collections.EMPTY_MAP;
        List list = Collections.EMPTY_LIST;
        new HashMap<>();
    }
}
