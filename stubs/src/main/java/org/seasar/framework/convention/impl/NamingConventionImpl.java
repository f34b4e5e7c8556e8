/*
 * Stand-in for the naming convention that the host hands in, written from this project's calls.
 */
package org.seasar.framework.convention.impl;

import org.seasar.framework.convention.NamingConvention;

public class NamingConventionImpl implements NamingConvention {

    public String getDaoSuffix() {
        return "Dao";
    }

}
