/*
 * Sets an identifier into a row map using a data source; isSelfGenerate reports a boolean mode.
 */
package org.seasar.uuji;

import java.util.Map;

import javax.sql.DataSource;

import org.seasar.framework.beans.annotation.ParameterName;

public interface IdentifierGenerator {

	boolean isSelfGenerate();
	void setIdentifier(@ParameterName("row") Map row, @ParameterName("ds") DataSource ds);

}
