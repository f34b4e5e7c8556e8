/*
 * Base for identifier generators. It holds the target property name and dialect, runs a select
 * through BasicSelectHandler to fetch one value, and writes a value into a row map under the
 * property name. Subclasses combine executeSql and setIdentifier(Map, Object) to produce and store
 * a key.
 */
package org.seasar.uuji.id;

import java.util.Map;

import javax.sql.DataSource;

import org.seasar.extension.jdbc.ResultSetHandler;
import org.seasar.extension.jdbc.impl.BasicSelectHandler;
import org.seasar.extension.jdbc.impl.ObjectResultSetHandler;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.exception.EmptyRuntimeException;
import org.seasar.uuji.DbmsDialect;
import org.seasar.uuji.IdentifierGenerator;

/**
 * 主キーを発行する{@link IdentifierGenerator}の基本となる抽象クラスです。
 * 
 * @see org.seasar.uuji.IdentifierGenerator
 */
public abstract class AbstractIdentifierGenerator implements
        IdentifierGenerator {

    /**
     * A single static handler is shared by all generators; ObjectResultSetHandler yields the first
     * column of the first row of the result.
     */
    private static ResultSetHandler resultSetHandler = new ObjectResultSetHandler();

    private String propertyName;

    private DbmsDialect dialect;

    /**
     * インスタンスを構築します。
     * 
     * @param propertyName
     *            プロパティ名
     * @param dialect
     *            {@link DbmsDialect}
     */
    public AbstractIdentifierGenerator(
            @ParameterName("propertyName") final String propertyName,
            @ParameterName("dialect") final DbmsDialect dialect) {
        this.propertyName = propertyName;
        this.dialect = dialect;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public DbmsDialect getDialect() {
        return dialect;
    }

    protected Object executeSql(
            @ParameterName("ds") final DataSource ds,
            @ParameterName("sql") final String sql,
            @ParameterName("args") final Object[] args) {
        // A new BasicSelectHandler is built on every call, so no statement state is kept between
        // calls; args fill the SQL's bind markers in order.
        BasicSelectHandler handler = new BasicSelectHandler(ds, sql,
                resultSetHandler);
        return handler.execute(args);
    }

    protected void setIdentifier(
            @ParameterName("row") final Map<String, Object> row,
            @ParameterName("value") final Object value) {
        if (propertyName == null) {
            // The property name is checked when a value is written rather than in the constructor,
            // so a generator without one fails only when it tries to set a value.
            throw new EmptyRuntimeException("propertyName");
        }
        // Overwrites any value already stored under the same key in the row.
        row.put(propertyName, value);
    }

}
