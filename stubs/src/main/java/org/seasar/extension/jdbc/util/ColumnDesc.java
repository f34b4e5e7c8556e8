/*
 * Stand-in for the outside framework's ColumnDesc, written from this project's calls.
 */
package org.seasar.extension.jdbc.util;

/**
 * A column's name and java.sql.Types value, as the database metadata reports them.
 */
public class ColumnDesc {

    private final String name;

    private final int sqlType;

    public ColumnDesc(final String name, final int sqlType) {
        this.name = name;
        this.sqlType = sqlType;
    }

    public String getName() {
        return name;
    }

    public int getSqlType() {
        return sqlType;
    }

}
