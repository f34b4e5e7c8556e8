/*
 * Per-DAO-class state shared by its commands: table name, data source name, table metadata and a
 * command for each method. AbstractCommand reads the data source name on every call to resolve its
 * data source and dialect. UpdateDynamicCommand reads the table metadata to choose which map keys
 * to bind.
 */
package org.seasar.uuji;

import java.lang.reflect.Method;

import org.seasar.framework.beans.annotation.ParameterName;

public interface DaoMetadata {

    public boolean isModified();

    public String getTableName();
    public void setTableName(@ParameterName("tableName") String tableName);

    public String getDataSourceName();
    public void setDataSourceName(@ParameterName("dataSourceName") String dataSourceName);

    public TableMetadata getTableMetadata();
    public void setTableMetadata(@ParameterName("tableMetadata") TableMetadata metadata);

    public DaoCommand getCommand(@ParameterName("method") Method method);
    public void addCommand(@ParameterName("method") Method method, @ParameterName("command") DaoCommand command);

}
