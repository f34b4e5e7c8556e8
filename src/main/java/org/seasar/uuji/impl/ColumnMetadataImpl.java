/*
 * Immutable description of one mapped column: its database name, Java type, primary-key flag and
 * the entity property it maps to. The constructor rejects a null column name, type or property
 * name, so the getters for these never return null.
 */
package org.seasar.uuji.impl;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.AssertionUtil;
import org.seasar.uuji.ColumnMetadata;

/**
 * {@link ColumnMetadata}の実装クラスです。
 * 
 */
public class ColumnMetadataImpl implements ColumnMetadata {

    private String columnName;

    private Class columnType;

    private boolean primaryKey;

    /**
     * Used as the SELECT alias and as the bind-variable name in the SQL the command assemblers
     * compose.
     */
    private String propertyName;

    public ColumnMetadataImpl(
            @ParameterName("columnName") final String columnName,
            @ParameterName("columnType") final Class columnType,
            @ParameterName("primaryKey") final boolean primaryKey,
            @ParameterName("propertyName") final String propertyName) {
        // All three checks run before any field is assigned; primaryKey is a primitive and needs
        // no check.
        AssertionUtil.assertNotNull("columnName is null", columnName);
        AssertionUtil.assertNotNull("columnType is null", columnType);
        AssertionUtil.assertNotNull("propertyName is null", propertyName);
        this.columnName = columnName;
        this.columnType = columnType;
        this.primaryKey = primaryKey;
        this.propertyName = propertyName;
    }

    public Class getColumnType() {
        return columnType;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public String getPropertyName() {
        return propertyName;
    }

}
