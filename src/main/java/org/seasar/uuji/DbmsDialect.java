/*
 * Database-specific behaviour chosen through JDBC DatabaseMetaData: whether this dialect applies,
 * setup from that metadata, identifier case storage and identifier conversion.
 */
package org.seasar.uuji;

import java.sql.DatabaseMetaData;

import org.seasar.framework.beans.annotation.ParameterName;

public interface DbmsDialect {

	boolean isApplied(@ParameterName("dbMetaData") DatabaseMetaData dbMetaData);
	void initialize(@ParameterName("dbMetaData") DatabaseMetaData dbMetaData);

	boolean storesUpperCaseIdentifiers();
	boolean storesLowerCaseIdentifiers();

	String convertIdentifier(@ParameterName("identifier") String identifier);

}
