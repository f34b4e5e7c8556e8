/*
 * Stand-in for the outside framework's SqlContext, written from this project's calls.
 */
package org.seasar.extension.sql;

/**
 * Holds the arguments that a parsed SQL text is rendered against, and collects the SQL and the
 * bind variables that the rendering gives.
 */
public interface SqlContext {

    /**
     * Names are matched without case.
     */
    void addArg(String name, Object value, Class type);

    /**
     * The argument's value; a dotted name a.b reads b from the Map argument a. An unknown name
     * gives null.
     */
    Object getArg(String name);

    Class getArgType(String name);

    void addSql(String sql);

    void addSql(String sql, Object[] bindVariables, Class[] bindVariableTypes);

    String getSql();

    Object[] getBindVariables();

    Class[] getBindVariableTypes();

    /**
     * False for a BEGIN block until a term in it is emitted.
     */
    boolean isEnabled();

    void setEnabled(boolean enabled);

}
