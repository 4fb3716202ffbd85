package com.base.mvp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view's presenter field; the base activity/fragment creates value() with its no-arg
 * constructor and attaches the view to it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CreatePresenterAnnotation {
    Class<?> value();
}
