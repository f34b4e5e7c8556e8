/*
 * Describes one table's columns, reachable by column name, property name or index, with a count
 * and the primary keys as strings. Lookups by column or property name declare runtime exceptions
 * for names that are not found. Callers such as UpdateDynamicCommand therefore test with the
 * matching has... method before fetching.
 */
package org.seasar.uuji;

import org.seasar.extension.jdbc.ColumnNotFoundRuntimeException;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.exception.PropertyOfTableNotFoundRuntimeException;

public interface TableMetadata {

	String getTableName();
	ColumnMetadata getColumnMetadataByColumnName(@ParameterName("columnName") String columnName) throws ColumnNotFoundRuntimeException;
	ColumnMetadata getColumnMetadataByPropertyName(@ParameterName("propertyName") String propertyName) throws PropertyOfTableNotFoundRuntimeException;
	ColumnMetadata getColumnMetadata(@ParameterName("index") int index);
	boolean hasColumnMetadataByColumnName(@ParameterName("columnName") String columnName);
	boolean hasColumnMetadataByPropertyName(@ParameterName("propertyName") String propertyName);
	int getColumnMetadataSize();
	String[] getPrimaryKeys();

}
