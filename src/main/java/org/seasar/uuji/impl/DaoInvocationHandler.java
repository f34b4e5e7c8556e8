package org.seasar.uuji.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DaoMetadataFactory;

/**
 * Implements a DAO interface through a {@link java.lang.reflect.Proxy}: each call runs the command
 * that the DAO's metadata holds for the method.
 */
public class DaoInvocationHandler implements InvocationHandler {

    private DaoMetadataFactory daoMetadataFactory;

    private Class daoClass;

    public DaoMetadataFactory getDaoMetadataFactory() {
        return daoMetadataFactory;
    }

    public void setDaoMetadataFactory(
        @ParameterName("daoMetadataFactory") final DaoMetadataFactory daoMetadataFactory) {
        this.daoMetadataFactory = daoMetadataFactory;
    }

    public Class getDaoClass() {
        return daoClass;
    }

    public void setDaoClass(@ParameterName("daoClass") final Class daoClass) {
        this.daoClass = daoClass;
    }

    public Object invoke(
        @ParameterName("proxy") final Object proxy,
        @ParameterName("method") final Method method,
        @ParameterName("args") final Object[] args) {
        // The metadata is looked up on every call, so a rebuilt one applies to the next call.
        return daoMetadataFactory.getMetadata(daoClass).getCommand(method).execute(args);
    }

}
