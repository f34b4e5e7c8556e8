/*
 * Stand-in for the outside framework's DataSourceFactory, written from this project's calls.
 */
package org.seasar.extension.datasource;

import javax.sql.DataSource;

public interface DataSourceFactory {

    /**
     * The data source of that name; null or "" name the default one.
     */
    DataSource getDataSource(String name);

    /**
     * The name that getDataSource resolves the given name to.
     */
    String getDataSourceName(String name);

}
