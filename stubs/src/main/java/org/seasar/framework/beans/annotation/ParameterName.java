/*
 * Stand-in for the outside framework's ParameterName annotation, written from this project's calls.
 */
package org.seasar.framework.beans.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a method or constructor parameter, so that it can be read at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParameterName {

    String value();

}
