/*
 * Loads the table metadata for a DAO and stores it on its DaoMetadata. It picks the metadata
 * factory for the DAO's data source name and asks it for the DAO's table name.
 * setTableMetadataFactoryFactory must be called before assemble, and the table name must already
 * be set on the DaoMetadata, as TableNameAssembler does.
 */
package org.seasar.uuji.impl;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DaoMetadataAssembler;
import org.seasar.uuji.TableMetadata;
import org.seasar.uuji.TableMetadataFactory;
import org.seasar.uuji.TableMetadataFactoryFactory;

public class TableMetadataAssembler implements DaoMetadataAssembler {

    private TableMetadataFactoryFactory tableMetadataFactoryFactory;

    public TableMetadataFactoryFactory getTableMetadataFactoryFactory() {
        return tableMetadataFactoryFactory;
    }

    public void setTableMetadataFactoryFactory(
            @ParameterName("tableMetadataFactoryFactory") TableMetadataFactoryFactory tableMetadataFactoryFactory) {
        this.tableMetadataFactoryFactory = tableMetadataFactoryFactory;
    }

    public void assemble(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass) {

        // TableMetadataFactoryFactoryImpl maps a null data source name to "", so DAOs without a
        // name share the default factory.
        TableMetadataFactory factory = tableMetadataFactoryFactory.getFactory(daoMetadata
                .getDataSourceName());

        // Metadata is cached per table name inside the factory, and a table with no columns found
        // raises TableNotFoundRuntimeException here.
        TableMetadata tableMetadata = factory.getMetadata(daoMetadata.getTableName());
        daoMetadata.setTableMetadata(tableMetadata);
    }

}
