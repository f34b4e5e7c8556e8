/*
 * Describes one table column: its Java type, column name, mapped property name and primary key
 * flag.
 */
package org.seasar.uuji;

public interface ColumnMetadata {

	Class getColumnType();
	String getColumnName();
	String getPropertyName();
	boolean isPrimaryKey();
	
}
