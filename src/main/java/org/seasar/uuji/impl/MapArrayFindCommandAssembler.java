/*
 * Registers a select command for find methods, as accepted by the superclass, whose declared
 * return type is Map[]. The SQL comes from the inherited composeSql, and rows are handed to a
 * MapArrayResultSetHandler. Parameter names and types are recorded on the command so it can bind
 * method arguments by name.
 */
package org.seasar.uuji.impl;

import java.lang.reflect.Method;
import java.util.Map;

import org.seasar.extension.jdbc.impl.MapArrayResultSetHandler;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.beans.factory.BeanDescFactory;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.command.SelectDynamicCommand;

public class MapArrayFindCommandAssembler extends AbstractFindCommandAssembler {

    @Override
    protected boolean isMatch(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {
        // The superclass test runs first, so a Map[] return alone is never enough to match.
        if (!super.isMatch(daoMetadata, daoClass, method)) {
            return false;
        }
        Class returnType = method.getReturnType();
        // The component type is compared by identity: Map[] matches, but HashMap[] or Object[]
        // does not.
        return returnType.isArray() && returnType.getComponentType() == Map.class;
    }

    @Override
    protected boolean doAssemble(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {

        SelectDynamicCommand command = new SelectDynamicCommand(daoMetadata, getDataSourceFactory(),
                getDialectFactory(), getStatementFactory(), composeSql(daoMetadata
                        .getTableMetadata(), daoClass, method), new MapArrayResultSetHandler());
        // Parameter names come from the DAO class's BeanDesc and types from reflection; both
        // arrays follow the method's parameter order.
        command.setArgNames(BeanDescFactory.getBeanDesc(daoClass).getMethodParameterNames(method));
        command.setArgTypes(method.getParameterTypes());
        command.setResultSetFactory(getResultSetFactory());
        daoMetadata.addCommand(method, command);
        return true;
    }

}
