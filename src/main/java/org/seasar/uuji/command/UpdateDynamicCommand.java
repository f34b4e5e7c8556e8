/*
 * Runs a dynamic update whose sole argument is a Map of property values. Only keys that the table
 * metadata knows as properties are bound, each with its column's Java type and a has_ flag. The
 * resulting SQL runs through a new BasicUpdateHandler, whose result is returned.
 */
package org.seasar.uuji.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.seasar.extension.datasource.DataSourceFactory;
import org.seasar.extension.jdbc.StatementFactory;
import org.seasar.extension.jdbc.impl.BasicUpdateHandler;
import org.seasar.extension.sql.SqlContext;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DbmsDialectFactory;
import org.seasar.uuji.TableMetadata;

public class UpdateDynamicCommand extends AbstractDynamicCommand {

	public UpdateDynamicCommand(
			@ParameterName("daoMetadata") DaoMetadata daoMetadata,
			@ParameterName("dataSourceFactory") DataSourceFactory dataSourceFactory,
			@ParameterName("dialectFactory") DbmsDialectFactory dialectFactory,
			@ParameterName("statementFactory") StatementFactory statementFactory,
			@ParameterName("sql") String sql) {
		super(daoMetadata, dataSourceFactory, dialectFactory, statementFactory, sql);
	}

	public Object execute(@ParameterName("args") Object[] args) {
		// Any other argument shape, such as several arguments or a single non-Map, is rejected
		// with the arguments listed in the message.
		if (args.length == 1 && (args[0] instanceof Map)) {
			SqlContext ctx = apply((Map)args[0]);
			BasicUpdateHandler updateHandler = new BasicUpdateHandler(getDataSource(), ctx.getSql(), getStatementFactory());
			return updateHandler.execute(ctx.getBindVariables(), ctx.getBindVariableTypes());
		}
		throw new IllegalArgumentException(Arrays.toString(args));
	}

	protected SqlContext apply(@ParameterName("argMap") Map argMap) {
		List<Object> argList = new ArrayList<Object>();
		List<String> argNameList = new ArrayList<String>();
		List<Class> argTypeList = new ArrayList<Class>();
		TableMetadata tableMetadata = this.getDaoMetadata().getTableMetadata();
		// Keys must be Strings, and keys with no matching property are dropped. Example:
		// {name=null, age=3, foo=1} on a table with name and age columns binds name,
		// has_name=TRUE, age=3 and has_age=TRUE in the map's key order. Because name's value is
		// null, createSqlContext gives it a null type.
		for (Iterator i = argMap.keySet().iterator(); i.hasNext();) {
			String argName = (String)i.next();
			Object arg = argMap.get(argName);
			if (tableMetadata.hasColumnMetadataByPropertyName(argName)) {
				argList.add(arg);
				argNameList.add(argName);
				argTypeList.add(tableMetadata.getColumnMetadataByPropertyName(argName).getColumnType());
				// has_<property> tells the SET of an update that the row holds the property, even
				// as null.
				argList.add(Boolean.TRUE);
				argNameList.add("has_" + argName);
				argTypeList.add(Boolean.class);
			}
		}
		return super.apply(
				argList.toArray(),
				argNameList.toArray(new String[argNameList.size()]),
				argTypeList.toArray(new Class[argTypeList.size()]));
	}

}
