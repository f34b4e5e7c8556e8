/*
 * Registers a select command for find methods, as accepted by the superclass, whose declared
 * return type is exactly Map. It is built like the Map[] variant but uses a MapResultSetHandler.
 * Parameter names and types are set so the dynamic SQL can bind arguments by name.
 */
package org.seasar.uuji.impl;

import java.lang.reflect.Method;
import java.util.Map;

import org.seasar.extension.jdbc.impl.MapResultSetHandler;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.beans.factory.BeanDescFactory;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.command.SelectDynamicCommand;

public class MapFindCommandAssembler extends AbstractFindCommandAssembler {

    @Override
    protected boolean isMatch(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {
        if (!super.isMatch(daoMetadata, daoClass, method)) {
            return false;
        }
        // Identity comparison: a method declared to return HashMap or Object does not match.
        return method.getReturnType() == Map.class;
    }

    @Override
    protected boolean doAssemble(@ParameterName("daoMetadata") DaoMetadata daoMetadata,
            @ParameterName("daoClass") Class daoClass, @ParameterName("method") Method method) {

        SelectDynamicCommand command = new SelectDynamicCommand(daoMetadata, getDataSourceFactory(),
                getDialectFactory(), getStatementFactory(), composeSql(daoMetadata
                        .getTableMetadata(), daoClass, method), new MapResultSetHandler());
        // Argument names and types are recorded in the same parameter order, letting the command
        // bind arguments by name.
        command.setArgNames(BeanDescFactory.getBeanDesc(daoClass).getMethodParameterNames(method));
        command.setArgTypes(method.getParameterTypes());
        command.setResultSetFactory(getResultSetFactory());
        daoMetadata.addCommand(method, command);
        return true;
    }

}
