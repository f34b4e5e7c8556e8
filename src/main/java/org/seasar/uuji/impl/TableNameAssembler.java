/*
 * Derives a DAO's table name from its class name and stores it on the DaoMetadata. It takes the
 * short class name, strips the DAO suffix from the naming convention, and converts the rest with
 * DaoHelper. Both setters must be called before assemble. TableMetadataAssembler reads the stored
 * name, so this assembler must run first.
 */
package org.seasar.uuji.impl;

import org.seasar.extension.dao.helper.DaoHelper;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.convention.NamingConvention;
import org.seasar.framework.util.ClassUtil;
import org.seasar.framework.util.StringUtil;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DaoMetadataAssembler;

public class TableNameAssembler implements DaoMetadataAssembler {

    private NamingConvention namingConvention;

    private DaoHelper daoHelper;

    public NamingConvention getNamingConvention() {
        return namingConvention;
    }

    public void setNamingConvention(@ParameterName("namingConvention") NamingConvention namingConvention) {
        this.namingConvention = namingConvention;
    }

    public DaoHelper getDaoHelper() {
        return daoHelper;
    }

    public void setDaoHelper(@ParameterName("daoHelper") DaoHelper daoHelper) {
        this.daoHelper = daoHelper;
    }

    public void assemble(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass) {

        String shortClassName = ClassUtil.getShortClassName(daoClass);
        // Example: class EmployeeDao with suffix "Dao" gives "Employee" before conversion.
        String tableName = StringUtil.trimSuffix(shortClassName, namingConvention.getDaoSuffix());
        // DaoHelper turns the Java-style name into the database naming form used for metadata
        // lookup.
        tableName = daoHelper.fromJavaToRdbmsName(tableName);
        daoMetadata.setTableName(tableName);

    }

}
