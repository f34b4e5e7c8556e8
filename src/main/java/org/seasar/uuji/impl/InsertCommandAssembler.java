/*
 * Builds the INSERT command for DAO methods whose names start with "insert" and registers it on
 * the DaoMetadata under that method. The SQL is composed once from the table metadata already
 * stored on the DaoMetadata. Each column and each value sits inside an IF comment on its property,
 * so a property left null drops both its column and its bind value from the statement.
 */
package org.seasar.uuji.impl;

import java.lang.reflect.Method;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.ColumnMetadata;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.TableMetadata;
import org.seasar.uuji.command.UpdateDynamicCommand;

public class InsertCommandAssembler extends AbstractCommandAssembler {

    private static final String INSERT = "insert";

    @Override
    protected boolean isMatch(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {
        // The prefix test is case-sensitive: "insertAll" matches, but "doInsert" and "Insert" do
        // not.
        return method.getName().startsWith(INSERT);
    }

    @Override
    protected boolean doAssemble(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {

        // composeSql dereferences the table metadata, so the DaoMetadata must already carry it
        // (TableMetadataAssembler sets it); otherwise this fails before any command is registered.
        UpdateDynamicCommand command = new UpdateDynamicCommand(daoMetadata, getDataSourceFactory(),
                getDialectFactory(), getStatementFactory(),
                composeSql(daoMetadata.getTableMetadata(), daoClass, method));
        daoMetadata.addCommand(method, command);
        return true;
    }

    protected static String composeSql(@ParameterName("tableMetadata") TableMetadata tableMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {
        StringBuffer buf = new StringBuffer(200);
        buf.append("INSERT INTO ");
        buf.append(tableMetadata.getTableName());

        buf.append(" (/*BEGIN*/");
        for (int i = 0; i < tableMetadata.getColumnMetadataSize(); i++) {

            ColumnMetadata columnMetadata = tableMetadata.getColumnMetadata(i);
            String cname = columnMetadata.getColumnName();
            String pname = columnMetadata.getPropertyName();

            String s = "/*IF " + pname + " != null*/" + (i != 0 ? ", " : "") + cname + "/*END*/";

            buf.append(s);
        }
        buf.append("/*END*/) VALUES (/*BEGIN*/");
        for (int i = 0; i < tableMetadata.getColumnMetadataSize(); i++) {

            ColumnMetadata columnMetadata = tableMetadata.getColumnMetadata(i);
            String pname = columnMetadata.getPropertyName();

            String s = "/*IF " + pname + " != null*/" + (i != 0 ? ", " : "") + "/*" + pname + "*/?/*END*/";
            buf.append(s);
        }
        buf.append("/*END*/)");

        return buf.toString();

    }

}
