/*
 * Stand-in for the data source factory that the host hands in, written from this project's calls.
 */
package org.seasar.extension.datasource.impl;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.framework.util.StringUtil;

/**
 * Holds the data sources it is given by name; the first one given is the default.
 */
public class DataSourceFactoryImpl implements DataSourceFactory {

    private final Map<String, DataSource> dataSources = new HashMap<String, DataSource>();

    private String defaultDataSourceName;

    public void addDataSource(final String name, final DataSource dataSource) {
        if (dataSources.isEmpty()) {
            defaultDataSourceName = name;
        }
        dataSources.put(name, dataSource);
    }

    public DataSource getDataSource(final String name) {
        return dataSources.get(getDataSourceName(name));
    }

    public String getDataSourceName(final String name) {
        return StringUtil.isEmpty(name) ? defaultDataSourceName : name;
    }

}
