/*
 * Fills the given DAO metadata with details read from the DAO class.
 */
package org.seasar.uuji;

import org.seasar.framework.beans.annotation.ParameterName;

public interface DaoMetadataAssembler {

	void assemble(@ParameterName("daoMetadata") DaoMetadata metadata, @ParameterName("daoClass") Class daoClass);

}
