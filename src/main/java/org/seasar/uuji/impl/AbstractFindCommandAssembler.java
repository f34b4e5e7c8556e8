package org.seasar.uuji.impl;

import java.lang.reflect.Method;
import java.util.Map;

import org.seasar.extension.jdbc.ResultSetFactory;
import org.seasar.framework.beans.BeanDesc;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.beans.factory.BeanDescFactory;
import org.seasar.uuji.ColumnMetadata;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.TableMetadata;

/**
 * {@link DaoCommandAssembler} の <code>find</code> メソッドの実装を助ける抽象クラスです。
 * 
 */
public abstract class AbstractFindCommandAssembler extends
        AbstractCommandAssembler {

    protected static final String FIND = "find";

    private ResultSetFactory resultSetFactory;

    /**
     * 検索結果の結果セットを扱うファクトリを返します。
     * 
     * @return resultSetFactory
     * @see #setResultSetFactory(ResultSetFactory)
     */
    public ResultSetFactory getResultSetFactory() {
        return resultSetFactory;
    }

    /**
     * 検索結果の結果セットを扱うファクトリを設定します。
     * 
     * @param resultSetFactory
     *            resultSetFactory
     */
    public void setResultSetFactory(
        @ParameterName("resultSetFactory") final ResultSetFactory resultSetFactory) {
        this.resultSetFactory = resultSetFactory;
    }

    @Override
    protected boolean isMatch(
        @ParameterName("daoMetadata") final DaoMetadata daoMetadata,
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("method") final Method method) {
        // Case-sensitive prefix test: findAll and findByName match, but FindAll does not.
        return method.getName().startsWith(FIND);
    }

    protected static String composeSql(
            @ParameterName("tableMetadata") final TableMetadata tableMetadata,
            @ParameterName("daoClass") final Class daoClass,
            @ParameterName("method") final Method method) {
        final StringBuffer buf = new StringBuffer(100);

        // select
        buf.append("SELECT ");
        // Columns follow TableMetadata index order; for example, EMP_NO/empNo and ENAME/ename give
        // "SELECT EMP_NO AS empNo, ENAME AS ename FROM EMP".
        for (int i = 0; i < tableMetadata.getColumnMetadataSize(); i++) {
            if (i > 0) {
                buf.append(", ");
            }
            final ColumnMetadata cm = tableMetadata.getColumnMetadata(i);
            buf.append(cm.getColumnName());
            buf.append(" AS ");
            buf.append(cm.getPropertyName());
        }

        // from
        buf.append(" FROM ").append(tableMetadata.getTableName());

        // where
        appendWhere(buf, tableMetadata, daoClass, method);
        return buf.toString();
    }

    protected static void appendWhere(
            @ParameterName("buf") final StringBuffer buf,
            @ParameterName("tableMetadata") final TableMetadata tableMetadata,
            @ParameterName("daoClass") final Class daoClass,
            @ParameterName("method") final Method method) {
        Class[] paramTypes = method.getParameterTypes();
        // A method without parameters gets no WHERE clause at all, so the query selects every row.
        if (paramTypes.length == 0) {
            return;
        }
        BeanDesc beanDesc = BeanDescFactory.getBeanDesc(daoClass);
        // paramNames[i] is used alongside paramTypes[i], so both arrays must describe the
        // parameters in the same order.
        String[] paramNames = beanDesc.getMethodParameterNames(method);

        // Tracks whether a term has been written; this decides both the opening WHERE and whether
        // later non-Map terms need a leading AND.
        boolean added = false;
        for (int i = 0; i < paramTypes.length; i++) {
            // A parameter named after a column's property, such as empNo, names that column.
            String column = tableMetadata.hasColumnMetadataByPropertyName(paramNames[i])
                ? tableMetadata.getColumnMetadataByPropertyName(paramNames[i]).getColumnName()
                : paramNames[i];
            String s = column + " = /*" + paramNames[i] + "*/?";
            Class paramType = paramTypes[i];
            if (Map.class.isAssignableFrom(paramType)) {
                // A Map gives one term per column, kept when the map holds a value under the
                // column's property name; the parser drops the AND of the first term emitted.
                s = "";
                for (int j = 0; j < tableMetadata.getColumnMetadataSize(); j++) {
                    ColumnMetadata cm = tableMetadata.getColumnMetadata(j);
                    // A nested name such as cond.empNo binds to the map's entry under the column's
                    // property name.
                    String name = paramNames[i] + "." + cm.getPropertyName();
                    s += " /*IF " + name + " != null*/AND " + cm.getColumnName() + " = /*"
                        + name + "*/?/*END*/";
                }
            } else if (paramType.isPrimitive() == false) {
                s = " /*IF " + paramNames[i] + " != null*/" + (added ? "AND " : "") + s + "/*END*/";
            } else {
                // A primitive can never be null, so its term is always present.
                s = " " + (added ? "AND " : "") + s;
            }
            if (added == false) {
                buf.append(" /*BEGIN*/WHERE");
                buf.append(s);
                added = true;
            } else {
                buf.append(s);
            }
        }
        // Every parameter writes a term, so added is true here whenever the method has parameters,
        // and the BEGIN block is always closed.
        if (added) {
            buf.append("/*END*/");
        }
    }

}
