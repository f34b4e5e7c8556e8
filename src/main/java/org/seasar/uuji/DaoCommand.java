/*
 * One executable operation behind a DAO method, run with that call's argument array.
 */
package org.seasar.uuji;

import org.seasar.framework.beans.annotation.ParameterName;

public interface DaoCommand {

	Object execute(@ParameterName("args") Object[] args);

}
