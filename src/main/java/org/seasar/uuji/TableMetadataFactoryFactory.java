/*
 * Returns the table metadata factory for a named data source.
 */
package org.seasar.uuji;

import org.seasar.framework.beans.annotation.ParameterName;

public interface TableMetadataFactoryFactory {

    public TableMetadataFactory getFactory(@ParameterName("dataSourceName") String dataSourceName);

}
