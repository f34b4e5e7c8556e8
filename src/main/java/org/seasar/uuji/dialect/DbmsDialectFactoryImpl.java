/*
 * Picks a DbmsDialect for a named data source by asking each configured prototype dialect, in
 * array order, whether it applies to the database's JDBC metadata, and caches the result per
 * resolved data source name. getDialect resolves the name through the DataSourceFactory and checks
 * the cache. On a miss it calls findDialect, which opens a connection, tests the prototypes and
 * returns a freshly created, initialized copy of the first match. The data source factory must be
 * set before getDialect is called. If the dialects array is left empty, a lookup that misses the
 * cache throws DialectNotFoundRuntimeException.
 */
package org.seasar.uuji.dialect;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.extension.jdbc.util.ConnectionUtil;
import org.seasar.extension.jdbc.util.DataSourceUtil;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.ClassUtil;
import org.seasar.uuji.DbmsDialect;
import org.seasar.uuji.DbmsDialectFactory;
import org.seasar.uuji.exception.DialectNotFoundRuntimeException;

/**
 * {@link DbmsDialectFactory}の実装クラスです。
 * 
 */
public class DbmsDialectFactoryImpl implements DbmsDialectFactory {

    /**
     * Per-name dialect cache shared by every thread that calls getDialect; an entry is added only
     * after a successful findDialect.
     */
    private ConcurrentHashMap<String, DbmsDialect> cache
        = new ConcurrentHashMap<String, DbmsDialect>();

    private DataSourceFactory dataSourceFactory;
    /**
     * Prototype dialects, used only for their isApplied test; their order decides which one wins.
     */
    private DbmsDialect[] dialects = new DbmsDialect[0];

    public DataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public void setDataSourceFactory(
        @ParameterName("dataSourceFactory") final DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public DbmsDialect[] getDialects() {
        return dialects;
    }

    public void setDialects(
        @ParameterName("dialects") final DbmsDialect[] dialects) {
        this.dialects = dialects;
    }

    public DbmsDialect getDialect(
        @ParameterName("dataSourceName") final String dataSourceName) {
        String name = dataSourceFactory.getDataSourceName(dataSourceName);
        if (name == null) {
            // ConcurrentHashMap does not accept null keys, so a null name is cached, and looked up
            // in findDialect, as the empty string.
            name = "";
        }
        DbmsDialect dialect = cache.get(name);
        if (dialect != null) {
            return dialect;
        }
        dialect = findDialect(name);
        // Two threads that miss at once may both run findDialect; putIfAbsent keeps the first
        // stored instance, but each thread returns the one it built, so callers can briefly hold
        // different instances for the same name.
        cache.putIfAbsent(name, dialect);
        return dialect;
    }

    protected DbmsDialect findDialect(
        @ParameterName("dataSourceName") final String dataSourceName) {
        // The connection is closed in the finally block whether a dialect matched, none matched,
        // or isApplied or initialize threw.
        DataSource ds = dataSourceFactory.getDataSource(dataSourceName);
        Connection con = DataSourceUtil.getConnection(ds);
        try {
            DatabaseMetaData dbMetaData = ConnectionUtil.getMetaData(con);
            // The first dialect whose isApplied accepts the metadata wins, so a catch-all such as
            // GenericDialect belongs last. Each data source initializes an instance of its own.
            for (DbmsDialect dialect : dialects) {
                if (dialect.isApplied(dbMetaData)) {
                    // ClassUtil.newInstance creates the copy reflectively, so each dialect class
                    // needs a constructor usable without arguments.
                    dialect = (DbmsDialect) ClassUtil.newInstance(dialect.getClass());
                    dialect.initialize(dbMetaData);
                    return dialect;
                }
            }
        } finally {
            ConnectionUtil.close(con);
        }
        // Reached only when no prototype accepted the metadata, including when the dialects array
        // is empty; the connection is already closed by then.
        throw new DialectNotFoundRuntimeException(dataSourceName);
    }
}
