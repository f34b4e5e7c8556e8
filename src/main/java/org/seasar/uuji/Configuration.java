/*
 * Supplies the default column names for the identifier and the version number.
 */
package org.seasar.uuji;

public interface Configuration {

	String getDefaultIdColumnName();
	String getDefaultVersionNoColumnName();

}
