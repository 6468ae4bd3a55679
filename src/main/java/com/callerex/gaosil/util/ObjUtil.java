package com.callerex.gaosil.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjUtil {

    /**
     * 判空规则
     * object == null
     * object instanceof String && object.equals(“”)
     * object instanceof Map && object.isEmpty()
     * object instanceof Collection && object.isEmpty()
     * object.getClass().isArray() && Array.getLength(object)==0
     * object instanceof Object[] && object.length==0
     */
    public static boolean isEmpty(Object object) {
        // Branch order matters because specific types are tested first. Bitmaps and drawables of
        // zero size count as empty, and so do JSON values with no entries.
        if (object == null)
            return true;
        else if (object instanceof String)
            return ((String) object).length() == 0;
        else if (object instanceof Map)
            return ((Map<?, ?>) object).isEmpty();
        else if (object instanceof Collection)
            return ((Collection<?>) object).isEmpty();
        else if (object.getClass().isArray())
            return Array.getLength(object) == 0;
        else if (object instanceof Object[])
            return ((Object[]) object).length == 0;
        else if (object instanceof Bitmap)
            return isInvalidBitmap((Bitmap) object);
        else if (object instanceof Drawable)
            return isInvalidDrawable((Drawable) object);

        else if (object instanceof JSONObject)
            return ((JSONObject) object).length() <= 0;
        else if (object instanceof JSONArray)
            return ((JSONArray) object).length() <= 0;

        // Any other type counts as empty only when toString() is empty, e.g. a StringBuilder
        // holding no characters.
        return object.toString().length() <= 0;
    }

    /**
     * This is the plain negation of isEmpty, with the same rules for every type.
     */
    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * Bitmap无效判断 true: 对象无效 false: 对象有效
     *
     * @param bitmap 原始bitmap
     * @return 结果
     */
    private static boolean isInvalidBitmap(Bitmap bitmap) {
        // A bitmap with zero width or height is treated like null.
        return bitmap == null
                || bitmap.getHeight() <= 0
                || bitmap.getWidth() <= 0;
    }

    /**
     * Drawable无效判断 true: 对象无效 false: 对象有效
     *
     * @return 结果
     */
    private static boolean isInvalidDrawable(Drawable drawable) {
        // A drawable that reports no intrinsic size (-1) counts as empty even if it can draw.
        return drawable == null
                || drawable.getIntrinsicHeight() <= 0
                || drawable.getIntrinsicWidth() <= 0;
    }

}
