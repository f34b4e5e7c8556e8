/*
 * Returns the metadata that describes a DAO class, looked up by the class.
 */
package org.seasar.uuji;

import org.seasar.framework.beans.annotation.ParameterName;

public interface DaoMetadataFactory {

    DaoMetadata getMetadata(@ParameterName("daoClass") Class daoClass);

}
