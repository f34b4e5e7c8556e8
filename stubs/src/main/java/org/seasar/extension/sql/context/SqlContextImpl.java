/*
 * Stand-in for the outside framework's SqlContextImpl, written from this project's calls.
 */
package org.seasar.extension.sql.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.seasar.extension.sql.SqlContext;
import org.seasar.framework.util.CaseInsensitiveMap;

/**
 * Collects the rendered SQL text and bind variables in the order they are added. Whenever a parent
 * is set, every getArg and getArgType call goes to the parent, so a child context's own arguments
 * are never read.
 */
public class SqlContextImpl implements SqlContext {

    private final SqlContext parent;

    private final CaseInsensitiveMap args = new CaseInsensitiveMap();

    private final CaseInsensitiveMap argTypes = new CaseInsensitiveMap();

    private final StringBuilder sql = new StringBuilder();

    private final List<Object> bindVariables = new ArrayList<Object>();

    private final List<Class> bindVariableTypes = new ArrayList<Class>();

    private boolean enabled = true;

    public SqlContextImpl() {
        this(null);
    }

    /**
     * A context that renders a part of parent's SQL against parent's arguments.
     */
    public SqlContextImpl(final SqlContext parent) {
        this.parent = parent;
    }

    public void addArg(final String name, final Object value, final Class type) {
        args.put(name, value);
        argTypes.put(name, type);
    }

    public Object getArg(final String name) {
        if (parent != null) {
            return parent.getArg(name);
        }
        final int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return args.get(name);
        }
        final Object owner = getArg(name.substring(0, dot));
        return owner instanceof Map ? ((Map) owner).get(name.substring(dot + 1)) : null;
    }

    public Class getArgType(final String name) {
        return parent != null ? parent.getArgType(name) : (Class) argTypes.get(name);
    }

    public void addSql(final String sql) {
        this.sql.append(sql);
    }

    public void addSql(final String sql, final Object[] bindVariables,
            final Class[] bindVariableTypes) {
        this.sql.append(sql);
        this.bindVariables.addAll(Arrays.asList(bindVariables));
        this.bindVariableTypes.addAll(Arrays.asList(bindVariableTypes));
    }

    public String getSql() {
        return sql.toString();
    }

    public Object[] getBindVariables() {
        return bindVariables.toArray();
    }

    public Class[] getBindVariableTypes() {
        return bindVariableTypes.toArray(new Class[bindVariableTypes.size()]);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

}
