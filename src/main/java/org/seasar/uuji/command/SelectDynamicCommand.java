/*
 * Runs a dynamic SELECT: each call turns its arguments into SQL and bind variables through the
 * inherited parse tree, using the configured argument names and types. It passes them, with the
 * data source and statement factory, to a new BasicSelectHandler. The ResultSetHandler given to
 * the constructor shapes the returned object, and the result set factory defaults to
 * BasicResultSetFactory.INSTANCE.
 */
package org.seasar.uuji.command;

import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.extension.jdbc.ResultSetFactory;
import org.seasar.extension.jdbc.ResultSetHandler;
import org.seasar.extension.jdbc.StatementFactory;
import org.seasar.extension.jdbc.impl.BasicResultSetFactory;
import org.seasar.extension.jdbc.impl.BasicSelectHandler;
import org.seasar.extension.sql.SqlContext;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DbmsDialectFactory;

public class SelectDynamicCommand extends AbstractDynamicCommand {

	private ResultSetHandler resultSetHandler;
	private ResultSetFactory resultSetFactory = BasicResultSetFactory.INSTANCE;

	public SelectDynamicCommand(
			@ParameterName("daoMetadata") DaoMetadata daoMetadata,
			@ParameterName("dataSourceFactory") DataSourceFactory dataSourceFactory,
			@ParameterName("dialectFactory") DbmsDialectFactory dialectFactory,
			@ParameterName("statementFactory") StatementFactory statementFactory,
			@ParameterName("sql") String sql,
			@ParameterName("resultSetHandler") ResultSetHandler resultSetHandler) {
		super(daoMetadata, dataSourceFactory, dialectFactory, statementFactory, sql);
		this.resultSetHandler = resultSetHandler;
	}

	/**
	 * resultSetFactory を取得します。
	 * 
	 * @return resultSetFactory resultSetFactory
	 */
	public ResultSetFactory getResultSetFactory() {
		return resultSetFactory;
	}

	/**
	 * resultSetFactory を設定します。
	 * 
	 * @param resultSetFactory resultSetFactory
	 */
	public void setResultSetFactory(@ParameterName("resultSetFactory") ResultSetFactory resultSetFactory) {
		this.resultSetFactory = resultSetFactory;
	}

	/**
	 * resultSetHandler を設定します。
	 * 
	 * @param resultSetHandler resultSetHandler
	 */
	public void setResultSetHandler(@ParameterName("resultSetHandler") ResultSetHandler resultSetHandler) {
		this.resultSetHandler = resultSetHandler;
	}

	/**
	 * resultSetHandler を取得します。
	 * 
	 * @return resultSetHandler resultSetHandler
	 */
	public ResultSetHandler getResultSetHandler() {
		return resultSetHandler;
	}

	public Object execute(@ParameterName("args") Object[] args) {
		// Passing null for names and types makes createSqlContext fall back to the arrays set
		// through setArgNames and setArgTypes.
		SqlContext ctx = apply(args, null, null);
		// A new handler is built on each call because the SQL text varies with the arguments, and
		// the data source is resolved anew each time.
		BasicSelectHandler selectHandler = new BasicSelectHandler(
				getDataSource(),
				ctx.getSql(),
				resultSetHandler,
				getStatementFactory(),
				resultSetFactory);
		return selectHandler.execute(ctx.getBindVariables(), ctx.getBindVariableTypes());
	}

}
