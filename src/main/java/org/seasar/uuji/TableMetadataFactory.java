/*
 * Returns the metadata for one table, looked up by table name.
 */
package org.seasar.uuji;

import org.seasar.framework.beans.annotation.ParameterName;

public interface TableMetadataFactory {

    public TableMetadata getMetadata(@ParameterName("tableName") String tablename);

}
