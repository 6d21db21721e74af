/*
 * A method annotation kept at runtime so it can be read by reflection. It names Valid classes, and
 * the array is empty when no value is given.
 */
package com.branolor.tbfy.util.action.annotation;

import com.branolor.tbfy.util.action.action.Valid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Interceptor {
    Class<? extends Valid>[] value() default {};
}
