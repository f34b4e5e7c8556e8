/*
 * Template for assemblers that turn one DAO method into a command. assemble first asks the
 * subclass whether the method fits (isMatch) and only then builds and registers the command
 * (doAssemble). The boolean result tells the caller whether this assembler took the method;
 * DaoMetadataFactoryImpl stops offering the method to further assemblers after the first true. The
 * three injected factories are handed to the commands that subclasses create, so they need to be
 * set before assembling.
 */
package org.seasar.uuji.impl;

import java.lang.reflect.Method;

import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.extension.jdbc.StatementFactory;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DaoCommandAssembler;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DbmsDialectFactory;

/**
 * {@link DaoCommandAssembler} の実装を助ける抽象クラスです。
 * 
 */
public abstract class AbstractCommandAssembler implements DaoCommandAssembler {

    private DataSourceFactory dataSourceFactory;

    private DbmsDialectFactory dialectFactory;

    private StatementFactory statementFactory;

    public DataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public void setDataSourceFactory(
        @ParameterName("dataSourceFactory") final DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public DbmsDialectFactory getDialectFactory() {
        return dialectFactory;
    }

    public void setDialectFactory(
        @ParameterName("dialectFactory") final DbmsDialectFactory dialectFactory) {
        this.dialectFactory = dialectFactory;
    }

    public StatementFactory getStatementFactory() {
        return statementFactory;
    }

    public void setStatementFactory(
        @ParameterName("statementFactory") final StatementFactory statementFactory) {
        this.statementFactory = statementFactory;
    }

    public boolean assemble(
        @ParameterName("daoMetadata") final DaoMetadata daoMetadata,
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("method") final Method method) {
        // A false from isMatch returns false without calling doAssemble, which lets the next
        // assembler in line try the same method.
        if (isMatch(daoMetadata, daoClass, method) == false) {
            return false;
        }
        return doAssemble(daoMetadata, daoClass, method);
    }

    /**
     * Selection test; the subclasses shown decide by a method-name prefix alone.
     */
    protected abstract boolean isMatch(
        @ParameterName("daoMetadata") final DaoMetadata daoMetadata,
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("method") final Method method);

    /**
     * Builds the command, registers it on the metadata, and returns whether the method is now
     * handled.
     */
    protected abstract boolean doAssemble(
        @ParameterName("daoMetadata") final DaoMetadata daoMetadata,
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("method") final Method method);

}
