/*
 * Runtime exception reporting that a property could not be found for a table. The table name and
 * property name are passed, in that order, as the two message arguments of code EUJI0003, and are
 * kept for getTableName and getPropertyName.
 */
package org.seasar.uuji.exception;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.exception.SRuntimeException;

/**
 * Entityのプロパティを見つけることができないことを表す例外です。
 * 
 */
public class PropertyOfTableNotFoundRuntimeException extends SRuntimeException {

    private static final long serialVersionUID = 1L;

    private String tableName;

    private String propertyName;

    /**
     * インスタンスを構築します。
     * 
     * @param tableName
     *            テーブル名
     * @param propertyName
     *            プロパティ名
     */
    public PropertyOfTableNotFoundRuntimeException(
        @ParameterName("tableName") final String tableName,
        @ParameterName("propertyName") final String propertyName) {
        // The array order fixes which message argument is the table and which is the property;
        // swapping them would mislabel the message.
        super("EUJI0003", new Object[] { tableName, propertyName });
        this.tableName = tableName;
        this.propertyName = propertyName;
    }

    /**
     * テーブル名を返します。
     * 
     * @return テーブル名
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * プロパティ名を返します。
     * 
     * @return プロパティ名
     */
    public String getPropertyName() {
        return propertyName;
    }

}
