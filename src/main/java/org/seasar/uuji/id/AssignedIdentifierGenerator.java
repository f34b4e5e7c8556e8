/*
 * Generator for keys the caller assigns itself: setIdentifier leaves the row untouched and
 * isSelfGenerate reports true.
 */
package org.seasar.uuji.id;

import java.util.Map;

import javax.sql.DataSource;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DbmsDialect;

/**
 * 主キーの値をアサインする(発行しない){@link IdentifierGenerator}の実装クラスです。
 * 
 * @see org.seasar.uuji.IdentifierGenerator
 */
public class AssignedIdentifierGenerator extends AbstractIdentifierGenerator {

    /**
     * インスタンスを構築します。
     * 
     * @param propertyName
     *            プロパティ名
     * @param dialect
     *            {@link DbmsDialect}
     */
    public AssignedIdentifierGenerator(
            @ParameterName("propertyName") final String propertyName,
            @ParameterName("dialect") final DbmsDialect dialect) {
        super(propertyName, dialect);
    }

    /**
     * Does nothing with the row or the data source, so whatever key value the caller already put
     * in the row is what gets used.
     */
    public void setIdentifier(
            @ParameterName("row") final Map row,
            @ParameterName("ds") final DataSource ds) {
    }

    public boolean isSelfGenerate() {
        return true;
    }
}
