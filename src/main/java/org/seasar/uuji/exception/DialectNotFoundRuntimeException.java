/*
 * Runtime exception raised when no configured dialect accepts a data source's metadata. It carries
 * the data source name both as the message argument for code EUJI0001 and through
 * getDataSourceName.
 */
package org.seasar.uuji.exception;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.exception.SRuntimeException;

/**
 * Dialectが見つからないことを表す例外です。
 * 
 */
public class DialectNotFoundRuntimeException extends SRuntimeException {

    private static final long serialVersionUID = 1L;

    private String dataSourceName;

    /**
     * インスタンスを構築します。
     * 
     * @param dataSourceName
     *            DataSource名
     */
    public DialectNotFoundRuntimeException(
        @ParameterName("dataSourceName") final String dataSourceName) {
        // The name is passed as the only message argument, while the field keeps it for callers
        // that need it programmatically.
        super("EUJI0001", new Object[] { dataSourceName });
        this.dataSourceName = dataSourceName;
    }

    /**
     * DataSource名を返します。
     * 
     * @return DataSource名
     */
    public String getDataSourceName() {
        return dataSourceName;
    }

}
