/*
 * Builds an instance of the first type argument that a subclass passes to its generic parent
 * class. Any failure is logged under a tag made from the object's text, and the method then
 * returns null.
 */
package com.branolor.tbfy.util;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public class ArmsUtils {

    private ArmsUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 泛型实例化
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o) {
        T t = null;
        // Takes o's direct generic superclass and reads its first actual type argument, then calls
        // that class's first public constructor with no arguments; a superclass without type
        // arguments or a constructor that needs arguments ends in one of the catch blocks.
        try {
            t = (T) ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0]).getConstructors()[0].newInstance();
        } catch (InstantiationException e) {
            Log.e("ArmsUtils" + o.toString(), e.getMessage());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.e("ArmsUtils" + o.toString(), e.getMessage());
            e.printStackTrace();
        } catch (ClassCastException e) {
            Log.e("ArmsUtils" + o.toString(), e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Log.e("ArmsUtils" + o.toString(), e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("ArmsUtils" + o.toString(), e.getMessage());
            e.printStackTrace();
        }

        return t;
    }
}
