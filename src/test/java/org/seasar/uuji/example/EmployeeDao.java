package org.seasar.uuji.example;

import org.seasar.uuji.GenericDao;

/**
 * The DAO of the table EMPLOYEE: the table name comes from the short class name less "Dao".
 */
public interface EmployeeDao extends GenericDao {
}
