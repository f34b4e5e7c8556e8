/*
 * Base for DAO commands that holds what every command needs: the DAO metadata, factories for data
 * sources, dialects and statements, and the SQL text. The constructor checks each of these for
 * null and then stores them through the setters. A subclass that overrides a setter, as
 * AbstractDynamicCommand does with setSql, therefore sees its override run during construction.
 * The data source and dialect are not stored; each call looks them up from the data source name
 * held in the metadata.
 */
package org.seasar.uuji.command;

import javax.sql.DataSource;

import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.extension.jdbc.StatementFactory;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.AssertionUtil;
import org.seasar.uuji.DaoCommand;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DbmsDialect;
import org.seasar.uuji.DbmsDialectFactory;

public abstract class AbstractCommand implements DaoCommand {

	private DaoMetadata daoMetadata;
	private DataSourceFactory dataSourceFactory;
	private DbmsDialectFactory dialectFactory;
	private StatementFactory statementFactory;
	private String sql;

	public AbstractCommand(
			@ParameterName("daoMetadata") DaoMetadata daoMetadata,
			@ParameterName("dataSourceFactory") DataSourceFactory dataSourceFactory,
			@ParameterName("dialectFactory") DbmsDialectFactory dialectFactory,
			@ParameterName("statementFactory") StatementFactory statementFactory,
			@ParameterName("sql") String sql) {
		AssertionUtil.assertNotNull("daoMetadata is null", daoMetadata);
		AssertionUtil.assertNotNull("dataSourceFactory is null", dataSourceFactory);
		AssertionUtil.assertNotNull("dialectFactory is null", dialectFactory);
		AssertionUtil.assertNotNull("statementFactory is null", statementFactory);
		AssertionUtil.assertNotNull("sql is null", sql);
		// Assigning through the setters rather than the fields lets overrides run here.
		// AbstractDynamicCommand relies on this to parse the SQL, which happens before the
		// subclass's own field initializers run.
		setDaoMetadata(daoMetadata);
		setDataSourceFactory(dataSourceFactory);
		setDialectFactory(dialectFactory);
		setStatementFactory(statementFactory);
		setSql(sql);
	}

	/**
	 * daoMetadata を取得します。
	 * 
	 * @return daoMetadata daoMetadata
	 */
	public DaoMetadata getDaoMetadata() {
		return daoMetadata;
	}

	/**
	 * daoMetadata を設定します。
	 * 
	 * @param daoMetadata daoMetadata
	 */
	public void setDaoMetadata(@ParameterName("daoMetadata") DaoMetadata daoMetadata) {
		this.daoMetadata = daoMetadata;
	}

	/**
	 * dataSourceFactory を取得します。
	 * 
	 * @return dataSourceFactory dataSourceFactory
	 */
	public DataSourceFactory getDataSourceFactory() {
		return dataSourceFactory;
	}

	/**
	 * dataSourceFactory を設定します。
	 * 
	 * @param dataSourceFactory dataSourceFactory
	 */
	public void setDataSourceFactory(@ParameterName("dataSourceFactory") DataSourceFactory dataSourceFactory) {
		this.dataSourceFactory = dataSourceFactory;
	}

	/**
	 * dialectFactory を取得します。
	 * 
	 * @return dialectFactory dialectFactory
	 */
	public DbmsDialectFactory getDialectFactory() {
		return dialectFactory;
	}

	/**
	 * dialectFactory を設定します。
	 * 
	 * @param dialectFactory dialectFactory
	 */
	public void setDialectFactory(@ParameterName("dialectFactory") DbmsDialectFactory dialectFactory) {
		this.dialectFactory = dialectFactory;
	}

	/**
	 * statementFactory を設定します。
	 * 
	 * @param statementFactory statementFactory
	 */
	public void setStatementFactory(@ParameterName("statementFactory") StatementFactory statementFactory) {
		this.statementFactory = statementFactory;
	}

	/**
	 * statementFactory を取得します。
	 * 
	 * @return statementFactory statementFactory
	 */
	public StatementFactory getStatementFactory() {
		return statementFactory;
	}

	/**
	 * sql を取得します。
	 * 
	 * @return sql sql
	 */
	public String getSql() {
		return sql;
	}

	/**
	 * sql を設定します。
	 * 
	 * @param sql sql
	 */
	public void setSql(@ParameterName("sql") String sql) {
		this.sql = sql;
	}

	/**
	 * Resolved on every call from the metadata's current data source name, so changing that name
	 * in DaoMetadata redirects later executions without rebuilding the command.
	 */
	protected DataSource getDataSource() {
		return dataSourceFactory.getDataSource(daoMetadata.getDataSourceName());
	}

	/**
	 * Resolved per call and keyed by the same data source name as getDataSource.
	 */
	protected DbmsDialect getDialect() {
		return dialectFactory.getDialect(daoMetadata.getDataSourceName());
	}

}
