/*
 * Turns one method of a DAO class into a command within the given DAO metadata, reporting the
 * outcome as a boolean.
 */
package org.seasar.uuji;

import java.lang.reflect.Method;

import org.seasar.framework.beans.annotation.ParameterName;

public interface DaoCommandAssembler {

    boolean assemble(@ParameterName("daoMetadata") DaoMetadata metadata, @ParameterName("daoClass") Class daoClass,
            @ParameterName("method") Method method);
}
