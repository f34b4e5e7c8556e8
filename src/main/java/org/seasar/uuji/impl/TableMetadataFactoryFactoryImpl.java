/*
 * Supplies one TableMetadataFactory per data source name. Each factory is created lazily from the
 * data source and dialect registered under that name, then kept in a concurrent cache. All three
 * setters must be called before the first getFactory, because createFactory uses each of them.
 */
package org.seasar.uuji.impl;

import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.seasar.extension.dao.helper.DaoHelper;
import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DbmsDialect;
import org.seasar.uuji.DbmsDialectFactory;
import org.seasar.uuji.TableMetadataFactory;
import org.seasar.uuji.TableMetadataFactoryFactory;

public class TableMetadataFactoryFactoryImpl implements TableMetadataFactoryFactory {

    private DataSourceFactory dataSourceFactory;

    private DbmsDialectFactory dialectFactory;

    private DaoHelper daoHelper;

    /**
     * Keyed by data source name, with null stored as "" because ConcurrentHashMap rejects null
     * keys.
     */
    private ConcurrentHashMap<String, TableMetadataFactory> cache = new ConcurrentHashMap<String, TableMetadataFactory>();

    public DataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public void setDataSourceFactory(
            @ParameterName("dataSourceFactory") DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public DbmsDialectFactory getDialectFactory() {
        return dialectFactory;
    }

    public void setDialectFactory(@ParameterName("dialectFactory") DbmsDialectFactory dialectFactory) {
        this.dialectFactory = dialectFactory;
    }

    public DaoHelper getDaoHelper() {
        return daoHelper;
    }

    public void setDaoHelper(@ParameterName("daoHelper") DaoHelper daoHelper) {
        this.daoHelper = daoHelper;
    }

    public TableMetadataFactory getFactory(@ParameterName("dataSourceName") String dataSourceName) {
        if (dataSourceName == null) {
            // Normalizing null also makes a null name and an empty name share one factory.
            dataSourceName = "";
        }
        TableMetadataFactory factory = cache.get(dataSourceName);
        if (factory != null) {
            return factory;
        }
        // Two threads may both miss the cache and create factories; putIfAbsent keeps the first
        // one. The other thread still returns its own uncached instance, and later calls get the
        // cached one.
        factory = createFactory(dataSourceName);
        cache.putIfAbsent(dataSourceName, factory);
        return factory;
    }

    protected TableMetadataFactory createFactory(
            @ParameterName("dataSourceName") String dataSourceName) {
        // The data source and the dialect are looked up under the same name, so they describe the
        // same database.
        DataSource dataSource = dataSourceFactory.getDataSource(dataSourceName);
        DbmsDialect dialect = dialectFactory.getDialect(dataSourceName);
        return new TableMetadataFactoryImpl(dataSource, dialect, daoHelper);
    }
}
