/*
 * Builds the UPDATE command for DAO methods whose names start with "update" and registers it on
 * the DaoMetadata. The SET list covers only non-key columns, each guarded by a has_<property>
 * condition. The WHERE clause equates every primary-key column with its property. A table without
 * primary keys makes assembly throw PrimaryKeyNotFoundRuntimeException.
 */
package org.seasar.uuji.impl;

import java.lang.reflect.Method;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.ColumnMetadata;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.TableMetadata;
import org.seasar.uuji.command.UpdateDynamicCommand;
import org.seasar.uuji.exception.PrimaryKeyNotFoundRuntimeException;

public class UpdateCommandAssembler extends AbstractCommandAssembler {

    private static final String UPDATE = "update";

    @Override
    protected boolean isMatch(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {
        // Case-sensitive prefix test: "updateName" matches, "doUpdate" does not.
        return method.getName().startsWith(UPDATE);
    }

    @Override
    protected boolean doAssemble(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {

        // If composeSql throws for a keyless table, the exception leaves doAssemble before
        // addCommand, so no command is registered.
        UpdateDynamicCommand command = new UpdateDynamicCommand(daoMetadata, getDataSourceFactory(),
                getDialectFactory(), getStatementFactory(), composeSql(daoMetadata
                        .getTableMetadata(), daoClass, method));
        daoMetadata.addCommand(method, command);
        return true;
    }

    protected static String composeSql(@ParameterName("tableMetadata") TableMetadata tableMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {
        StringBuffer buf = new StringBuffer(200);
        buf.append("UPDATE ");
        buf.append(tableMetadata.getTableName());
        buf.append(" SET /*BEGIN*/");
        for (int i = 0; i < tableMetadata.getColumnMetadataSize(); i++) {

            ColumnMetadata columnMetadata = tableMetadata.getColumnMetadata(i);
            // Key columns are left out of SET because they identify the row in WHERE.
            if (!columnMetadata.isPrimaryKey()) {
                String cname = columnMetadata.getColumnName();
                String pname = columnMetadata.getPropertyName();

                String s = "/*IF has_" + pname + "*/" + (i != 0 ? ", " : "") + cname + " = " + "/*"
                        + pname + "*//*END*/";

                buf.append(s);
            }
        }
        buf.append("/*END*/ WHERE ");
        String[] keys = tableMetadata.getPrimaryKeys();
        // The check runs after the SET part is built, so the exception carries only the table
        // name.
        if (keys.length == 0) {
            throw new PrimaryKeyNotFoundRuntimeException(tableMetadata.getTableName());
        }
        for (int i = 0; i < keys.length; i++) {
            ColumnMetadata columnMetadata = tableMetadata.getColumnMetadataByColumnName(keys[i]);
            String s = (i != 0 ? " AND " : "") + columnMetadata.getColumnName() + " = " + "/*"
                    + columnMetadata.getPropertyName() + "*/?";
            buf.append(s);
        }

        return buf.toString();

    }

}
