/*
 * Metadata assembler that copies the data source name the DaoHelper reports for a DAO class into
 * that class's metadata. The helper must be injected before assemble is called; a null result is
 * stored as is.
 */
package org.seasar.uuji.impl;

import org.seasar.extension.dao.helper.DaoHelper;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DaoMetadataAssembler;

/**
 * データソース名を読み込むアセンブラです。
 * 
 */
public class DataSourceNameAssembler implements DaoMetadataAssembler {

    private DaoHelper daoHelper;

    /**
     * daoHelper を返します。
     * 
     * @return daoHelper
     * @see #setDaoHelper(DaoHelper)
     */
    public DaoHelper getDaoHelper() {
        return daoHelper;
    }

    /**
     * daoHelper を設定します。
     * 
     * @param daoHelper
     *            daoHelper
     */
    public void setDaoHelper(
            @ParameterName("daoHelper") final DaoHelper daoHelper) {
        this.daoHelper = daoHelper;
    }

    public void assemble(
            @ParameterName("daoMetadata") final DaoMetadata daoMetadata,
            @ParameterName("daoClass") final Class daoClass) {
        // Overwrites any data source name an earlier assembler may have set on the same metadata.
        daoMetadata.setDataSourceName(daoHelper.getDataSourceName(daoClass));
    }

}
