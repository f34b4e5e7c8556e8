/*
 * Stand-in for the outside framework's NamingConvention, written from this project's calls.
 */
package org.seasar.framework.convention;

public interface NamingConvention {

    /**
     * The suffix that DAO class names end with.
     */
    String getDaoSuffix();

}
