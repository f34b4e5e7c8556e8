/*
 * Holds one table's column metadata, indexed by column name and by property name in two
 * case-insensitive maps, plus the primary-key column names in the order they were added.
 * addColumnMetadata is the only method that fills these structures. Name lookups throw when
 * nothing is found, while the has-methods return a boolean.
 */
package org.seasar.uuji.impl;

import org.seasar.extension.jdbc.ColumnNotFoundRuntimeException;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.ArrayUtil;
import org.seasar.framework.util.CaseInsensitiveMap;
import org.seasar.uuji.ColumnMetadata;
import org.seasar.uuji.TableMetadata;
import org.seasar.uuji.exception.PropertyOfTableNotFoundRuntimeException;

public class TableMetadataImpl implements TableMetadata {

    private String tableName;

    /**
     * Both maps receive every column in addColumnMetadata; positional access uses the column-name
     * map.
     */
    private CaseInsensitiveMap columnMetadataByColumnNameCache = new CaseInsensitiveMap();
    private CaseInsensitiveMap columnMetadataByPropertyNameCache = new CaseInsensitiveMap();

    /**
     * Starts empty, so getPrimaryKeys returns a zero-length array rather than null for a table
     * without keys.
     */
    private String[] primaryKeys = new String[] {};

    /**
     * Leaves tableName null until setTableName is called.
     */
    public TableMetadataImpl() {
    }

    public TableMetadataImpl(@ParameterName("tableName") String tableName) {
        setTableName(tableName);
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(@ParameterName("tableName") String tableName) {
        this.tableName = tableName;
    }

    public ColumnMetadata getColumnMetadataByColumnName(@ParameterName("columnName") String columnName)
            throws ColumnNotFoundRuntimeException {
        // The lookup ignores case: "ename" finds a column added as "ENAME".
        ColumnMetadata cm = (ColumnMetadata) columnMetadataByColumnNameCache.get(columnName);
        if (cm != null) {
            return cm;
        }
        throw new ColumnNotFoundRuntimeException(tableName, columnName);
    }

    public ColumnMetadata getColumnMetadataByPropertyName(
            @ParameterName("propertyName") String propertyName)
            throws PropertyOfTableNotFoundRuntimeException {
        ColumnMetadata cm = (ColumnMetadata) columnMetadataByPropertyNameCache.get(propertyName);
        if (cm != null) {
            return cm;
        }
        throw new PropertyOfTableNotFoundRuntimeException(tableName, propertyName);
    }

    public ColumnMetadata getColumnMetadata(@ParameterName("index") int index) {
        // The index follows insertion order in the column-name map, while getColumnMetadataSize
        // counts the property-name map. Loops from 0 to that size stay in range while column names
        // and property names are each distinct ignoring case.
        return (ColumnMetadata) columnMetadataByColumnNameCache.get(index);

    }

    public boolean hasColumnMetadataByColumnName(@ParameterName("columnName") String columnName) {
        return columnMetadataByColumnNameCache.containsKey(columnName);
    }

    public boolean hasColumnMetadataByPropertyName(
            @ParameterName("propertyName") String propertyName) {
        return columnMetadataByPropertyNameCache.containsKey(propertyName);
    }

    public int getColumnMetadataSize() {
        return columnMetadataByPropertyNameCache.size();
    }

    /**
     * Adding a column whose name or property equals an existing one, ignoring case, replaces that
     * map entry.
     */
    public void addColumnMetadata(@ParameterName("columnMetadata") ColumnMetadata columnMetadata) {

        // column name cache
        columnMetadataByColumnNameCache.put(columnMetadata.getColumnName(), columnMetadata);
        // property name cache
        columnMetadataByPropertyNameCache.put(columnMetadata.getPropertyName(), columnMetadata);
        // primary key
        if (columnMetadata.isPrimaryKey()) {
            // Each key column name is appended, so the array keeps the order in which key columns
            // were added.
            primaryKeys = (String[]) ArrayUtil.add(primaryKeys, columnMetadata.getColumnName());
        }
    }

    public String[] getPrimaryKeys() {
        return primaryKeys;
    }

}
