/*
 * Generic table access where every row is a Map: reading all rows, one row by Integer id or rows
 * matching a condition map, and inserting, updating or deleting one row, each returning an int.
 */
package org.seasar.uuji;

import java.util.Map;

import org.seasar.framework.beans.annotation.ParameterName;

public interface GenericDao {

	/** 条件無しに全行取得する */
	Map[] findAll();

	/** IDを指定して単数行を取得する */
	Map find(@ParameterName("id") Integer id);

	/** 条件に合致した行を取得する */
	Map[] findByCondition(@ParameterName("condition") Map condition);

	/** 行を追加する */
	int insert(@ParameterName("row") Map row);

	/** 行を更新する */
	int update(@ParameterName("row") Map row);

	/** 行を削除する */
	int delete(@ParameterName("row") Map row);
}
