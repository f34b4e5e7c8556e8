/*
 * Returns the dialect for a named data source; commands pass DaoMetadata's data source name.
 */
package org.seasar.uuji;

import org.seasar.framework.beans.annotation.ParameterName;

public interface DbmsDialectFactory {

    DbmsDialect getDialect(@ParameterName("dataSourceName") String dataSourceName);

}
