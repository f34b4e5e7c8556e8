/*
 * Stand-in for the outside framework's BeanDescFactory, written from this project's calls.
 */
package org.seasar.framework.beans.factory;

import org.seasar.framework.beans.BeanDesc;

public final class BeanDescFactory {

    private BeanDescFactory() {
    }

    public static BeanDesc getBeanDesc(final Class beanClass) {
        return new BeanDesc();
    }

}
