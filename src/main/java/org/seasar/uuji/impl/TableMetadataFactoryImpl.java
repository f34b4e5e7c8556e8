/*
 * Reads a table's definition through JDBC DatabaseMetaData and turns it into TableMetadata,
 * caching the result per dialect-converted table name. On a cache miss createMetadata opens a
 * connection and looks up primary keys and columns, first under the connection's user name and
 * then without it. The connection is closed on every path. Each column becomes a
 * ColumnMetadataImpl with a value type from its SQL type, a primary-key flag, and a Java property
 * name derived by DaoHelper.
 */
package org.seasar.uuji.impl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.seasar.extension.dao.helper.DaoHelper;
import org.seasar.extension.dataset.TableNotFoundRuntimeException;
import org.seasar.extension.jdbc.types.ValueTypes;
import org.seasar.extension.jdbc.util.ColumnDesc;
import org.seasar.extension.jdbc.util.ConnectionUtil;
import org.seasar.extension.jdbc.util.DataSourceUtil;
import org.seasar.extension.jdbc.util.DatabaseMetaDataUtil;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.log.Logger;
import org.seasar.framework.util.AssertionUtil;
import org.seasar.framework.util.CaseInsensitiveMap;
import org.seasar.uuji.ColumnMetadata;
import org.seasar.uuji.DbmsDialect;
import org.seasar.uuji.TableMetadata;
import org.seasar.uuji.TableMetadataFactory;

public class TableMetadataFactoryImpl implements TableMetadataFactory {

    private static Logger logger = Logger.getLogger(TableMetadataFactoryImpl.class);

    private DataSource dataSource;

    private DbmsDialect dialect;

    private DaoHelper daoHelper;

    /**
     * The key is the name after dialect.convertIdentifier, so two spellings that the dialect
     * converts to the same identifier share one entry.
     */
    private ConcurrentHashMap<String, TableMetadata> cache = new ConcurrentHashMap<String, TableMetadata>();

    public TableMetadataFactoryImpl(@ParameterName("dataSource") DataSource dataSource,
            @ParameterName("dialect") DbmsDialect dialect,
            @ParameterName("daoHelper") DaoHelper daoHelper) {
        // A null argument is rejected here rather than failing later inside createMetadata.
        AssertionUtil.assertNotNull("dataSource", dataSource);
        AssertionUtil.assertNotNull("dialect", dialect);
        AssertionUtil.assertNotNull("daoHelper", daoHelper);
        this.dataSource = dataSource;
        this.dialect = dialect;
        this.daoHelper = daoHelper;
    }

    public TableMetadata getMetadata(@ParameterName("tableName") String tableName) {
        // Conversion happens before the cache lookup, so the cache key, the catalog lookups and
        // the stored table name all use the converted form.
        tableName = dialect.convertIdentifier(tableName);
        TableMetadata tableMetadata = cache.get(tableName);
        if (tableMetadata != null) {
            return tableMetadata;
        }
        tableMetadata = createMetadata(tableName);
        // As with the factory cache, a concurrent miss may build metadata twice; only the first
        // instance is kept, and the other caller receives its own copy.
        cache.putIfAbsent(tableName, tableMetadata);
        return tableMetadata;
    }

    protected TableMetadata createMetadata(@ParameterName("tableName") String tableName) {
        Connection con = DataSourceUtil.getConnection(dataSource);
        try {
            DatabaseMetaData dbMetaData = ConnectionUtil.getMetaData(con);
            String userName = DatabaseMetaDataUtil.getUserName(dbMetaData);
            // The user name is converted the same way as the table name, so both match the
            // catalog's identifier form.
            userName = dialect.convertIdentifier(userName);

            Set primaryKeySet = DatabaseMetaDataUtil.getPrimaryKeySet(dbMetaData, userName,
                    tableName);

            // The retry with a null user name covers tables that the first lookup, scoped to the
            // connection user, does not return.
            if (primaryKeySet.isEmpty()) {
                primaryKeySet = DatabaseMetaDataUtil.getPrimaryKeySet(dbMetaData, null, tableName);
                if (primaryKeySet.isEmpty()) {
                    // A missing primary key is only logged and the metadata is still built;
                    // UpdateCommandAssembler then rejects this table with
                    // PrimaryKeyNotFoundRuntimeException.
                    logger.log("WUJI0001", new Object[] { tableName });
                }
            }
            // Columns are looked up independently of the key lookup, and whichever key set was
            // found above is reused for both column attempts.
            CaseInsensitiveMap columnDescs = DatabaseMetaDataUtil.getColumnMap(dbMetaData,
                    userName, tableName);
            if (!columnDescs.isEmpty()) {
                return createMetadata(tableName, columnDescs, primaryKeySet);
            }

            columnDescs = DatabaseMetaDataUtil.getColumnMap(dbMetaData, null, tableName);
            if (!columnDescs.isEmpty()) {
                return createMetadata(tableName, columnDescs, primaryKeySet);
            }
        } finally {
            // The finally block closes the connection on a normal return, on an exception, and
            // before the not-found exception below.
            ConnectionUtil.close(con);
        }
        // Reached only when both column lookups returned an empty map.
        throw new TableNotFoundRuntimeException(tableName);
    }

    protected TableMetadata createMetadata(@ParameterName("tableName") String tableName,
            @ParameterName("columnDescs") CaseInsensitiveMap columnDescs,
            @ParameterName("primaryKeySet") Set primaryKeySet) {

        TableMetadataImpl tableMetadata = new TableMetadataImpl(tableName);
        // Positional get walks the map in its stored column order, which is the order
        // addColumnMetadata records and getColumnMetadata(i) later returns.
        for (int i = 0; i < columnDescs.size(); i++) {
            ColumnDesc cd = (ColumnDesc) columnDescs.get(i);
            // Key membership is tested with the column name exactly as the ColumnDesc reports it.
            boolean pk = primaryKeySet.contains(cd.getName());
            ColumnMetadata columnMetadata = new ColumnMetadataImpl(cd.getName(), ValueTypes
                    .getType(cd.getSqlType()), pk, daoHelper.fromRdbmsToJavaName(cd.getName()));
            tableMetadata.addColumnMetadata(columnMetadata);
        }
        return tableMetadata;
    }

}
