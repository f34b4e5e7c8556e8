/*
 * Stand-in for the outside framework's BeanDesc, written from this project's calls.
 */
package org.seasar.framework.beans;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.seasar.framework.beans.annotation.ParameterName;

/**
 * Describes a class; here, the names of its methods' parameters.
 */
public class BeanDesc {

    /**
     * Reads each name from the parameter's {@link ParameterName}; a parameter without one gets
     * null. A method inherited from a super-interface carries the annotations of its declaration.
     */
    public String[] getMethodParameterNames(final Method method) {
        final Annotation[][] annotations = method.getParameterAnnotations();
        final String[] names = new String[annotations.length];
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ParameterName) {
                    names[i] = ((ParameterName) annotation).value();
                }
            }
        }
        return names;
    }

}
