/*
 * Runtime exception for a table that has no primary key. The table name is the single message
 * argument of code EUJI0002 and can also be read through getTableName; DeleteCommandAssembler
 * throws it while composing a DELETE statement.
 */
package org.seasar.uuji.exception;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.exception.SRuntimeException;

/**
 * 主キーが見つからないことを表す例外です。
 * 
 */
public class PrimaryKeyNotFoundRuntimeException extends SRuntimeException {

    private static final long serialVersionUID = 1L;

    private String tableName;

    /**
     * インスタンスを構築します。
     * 
     * @param tableName
     *            テーブル名
     */
    public PrimaryKeyNotFoundRuntimeException(
        @ParameterName("tableName") final String tableName) {
        super("EUJI0002", new Object[] { tableName });
        this.tableName = tableName;
    }

    /**
     * テーブル名を返します。
     * 
     * @return テーブル名
     */
    public String getTableName() {
        return tableName;
    }

}
