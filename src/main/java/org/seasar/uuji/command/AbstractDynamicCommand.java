/*
 * Adds dynamic SQL to the base command: the SQL text is parsed into a node tree whenever it is
 * set. Each call builds a fresh SqlContext from its arguments and lets the tree write the SQL and
 * bind variables into it. The context then goes back to the subclass that executes the statement.
 * Argument names and types default to the configured arrays, and arguments beyond those arrays get
 * positional names.
 */
package org.seasar.uuji.command;

import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.extension.jdbc.StatementFactory;
import org.seasar.extension.sql.Node;
import org.seasar.extension.sql.SqlContext;
import org.seasar.extension.sql.context.SqlContextImpl;
import org.seasar.extension.sql.parser.SqlParserImpl;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DbmsDialectFactory;

public abstract class AbstractDynamicCommand extends AbstractCommand {

	/**
	 * Set from setSql during the superclass constructor. It has no initializer, so this class's
	 * field initializers, which run afterwards, do not overwrite it.
	 */
	private Node rootNode;
	private String[] argNames = new String[0];
	private Class[] argTypes = new Class[0];

	public AbstractDynamicCommand(
			@ParameterName("daoMetadata") DaoMetadata daoMetadata,
			@ParameterName("dataSourceFactory") DataSourceFactory dataSourceFactory,
			@ParameterName("dialectFactory") DbmsDialectFactory dialectFactory,
			@ParameterName("statementFactory") StatementFactory statementFactory,
			@ParameterName("sql") String sql) {
		super(daoMetadata, dataSourceFactory, dialectFactory, statementFactory, sql);
	}

	public void setSql(@ParameterName("sql") String sql) {
		super.setSql(sql);
		this.rootNode = new SqlParserImpl(sql).parse();
	}

	/**
	 * argNames を取得します。
	 * 
	 * @return argNames argNames
	 */
	public String[] getArgNames() {
		return argNames;
	}

	/**
	 * argNames を設定します。
	 * 
	 * @param argNames argNames
	 */
	public void setArgNames(@ParameterName("argNames") String[] argNames) {
		this.argNames = argNames;
	}

	/**
	 * argTypes を取得します。
	 * 
	 * @return argTypes argTypes
	 */
	public Class[] getArgTypes() {
		return argTypes;
	}

	/**
	 * argTypes を設定します。
	 * 
	 * @param argTypes argTypes
	 */
	public void setArgTypes(@ParameterName("argTypes") Class[] argTypes) {
		this.argTypes = argTypes;
	}

	protected SqlContext apply(@ParameterName("args") Object[] args, @ParameterName("argNames") String[] argNames,
			@ParameterName("argTypes") Class[] argTypes) {
		SqlContext ctx = createSqlContext(args, argNames, argTypes);
		rootNode.accept(ctx);
		return ctx;
	}

	/**
	 * Argument i is bound under argNames[i], or under "$" plus its 1-based position once past the
	 * end of that array. Its type is argTypes[i], else the value's runtime class, and it stays
	 * null for a null value. Example: args {5, null, "x"}, names {"id"} and types {Integer.class}
	 * bind id=5:Integer, $2=null:null and $3="x":String. A null args array yields an empty
	 * context.
	 */
	protected SqlContext createSqlContext(@ParameterName("args") Object[] args,
			@ParameterName("argNames") String[] argNames, @ParameterName("argTypes") Class[] argTypes) {
		if (argNames == null) argNames = this.argNames;
		if (argTypes == null) argTypes = this.argTypes;
		SqlContext ctx = new SqlContextImpl();
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				Class argType = null;
				if (args[i] != null) {
					if (i < argTypes.length) {
						argType = argTypes[i];
					} else {
						argType = args[i].getClass();
					}
				}
				if (i < argNames.length) {
					ctx.addArg(argNames[i], args[i], argType);
				} else {
					ctx.addArg("$" + (i + 1), args[i], argType);
				}
			}
		}
		return ctx;
	}


}
