/*
 * Stand-in for the outside framework's DaoHelper, written from this project's calls.
 */
package org.seasar.extension.dao.helper;

public interface DaoHelper {

    /**
     * The name of the data source that daoClass uses; null for the default one.
     */
    String getDataSourceName(Class daoClass);

    /**
     * A Java name such as EmpDept as a database name such as EMP_DEPT.
     */
    String fromJavaToRdbmsName(String javaName);

    /**
     * A database name such as EMP_NO as a Java name such as empNo.
     */
    String fromRdbmsToJavaName(String rdbmsName);

}
