/*
 * Handles DAO methods whose names start with "delete" by building a DELETE statement keyed on the
 * table's primary key columns and registering an UpdateDynamicCommand for it. The command receives
 * the metadata, the three injected factories and the composed SQL.
 */
package org.seasar.uuji.impl;

import java.lang.reflect.Method;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.ColumnMetadata;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.TableMetadata;
import org.seasar.uuji.command.UpdateDynamicCommand;
import org.seasar.uuji.exception.PrimaryKeyNotFoundRuntimeException;

public class DeleteCommandAssembler extends AbstractCommandAssembler {

    private static final String DELETE = "delete";

    @Override
    protected boolean isMatch(
        @ParameterName("daoMetadata") final DaoMetadata daoMetadata,
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("method") final Method method) {
        return method.getName().startsWith(DELETE);
    }

    @Override
    protected boolean doAssemble(
        @ParameterName("daoMetadata") final DaoMetadata daoMetadata,
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("method") final Method method) {
        // The SQL is composed once, at assembly time, so a table without primary keys fails while
        // the DAO metadata is being built rather than when the method is called.
        final UpdateDynamicCommand command = new UpdateDynamicCommand(
            daoMetadata, getDataSourceFactory(), getDialectFactory(),
            getStatementFactory(), composeSql(daoMetadata.getTableMetadata(),
                daoClass, method));
        daoMetadata.addCommand(method, command);
        // Once the name matched, the method is always claimed, so later assemblers never see it.
        return true;
    }

    protected static String composeSql(
        @ParameterName("tableMetadata") final TableMetadata tableMetadata,
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("method") final Method method) {
        final StringBuffer buf = new StringBuffer(200);
        buf.append("DELETE FROM ");
        buf.append(tableMetadata.getTableName());
        buf.append(" WHERE ");

        String[] keys = tableMetadata.getPrimaryKeys();
        if (keys.length == 0) {
            throw new PrimaryKeyNotFoundRuntimeException(tableMetadata
                .getTableName());
        }
        for (int i = 0; i < keys.length; i++) {
            ColumnMetadata columnMetadata = tableMetadata
                .getColumnMetadataByColumnName(keys[i]);
            String s = (i != 0 ? " AND " : "") + columnMetadata.getColumnName()
                + " = /*" + columnMetadata.getPropertyName() + "*/?";
            buf.append(s);
        }
        return buf.toString();
    }
}
