/*
 * Per-DAO-class holder for the table name, data source name, table metadata and one command per
 * method name, all filled in by assemblers. When built from a class, it records the class's
 * resource file and that file's modification time. isModified then reports whether the file has
 * been touched since, which the factory uses to rebuild stale metadata.
 */
package org.seasar.uuji.impl;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.ResourceUtil;
import org.seasar.uuji.DaoCommand;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.TableMetadata;

/**
 * {@link DaoMetadata}のデフォルト実装です。
 * 
 */
public class DaoMetadataImpl implements DaoMetadata {

    private File file;

    private long lastModified;

    private String tableName;

    private String dataSourceName;

    private TableMetadata tableMetadata;

    private ConcurrentHashMap<String, DaoCommand> commands = new ConcurrentHashMap<String, DaoCommand>();

    /**
     * インスタンスを構築します。
     */
    public DaoMetadataImpl() {
    }

    /**
     * インスタンスを構築します。
     * 
     * @param daoClass
     *            DAOクラス
     */
    public DaoMetadataImpl(@ParameterName("daoClass") final Class daoClass) {
        // ResourceUtil may find no file for the class; then file stays null and isModified always
        // returns false.
        setFile(ResourceUtil.getResourceAsFileNoException(daoClass));
    }

    protected void setFile(@ParameterName("file") final File file) {
        if (file == null) {
            return;
        }
        this.file = file;
        // The modification time is captured only here and never refreshed, so once the file
        // changes, isModified keeps returning true for this instance.
        lastModified = file.lastModified();
    }

    public boolean isModified() {
        if (file == null) {
            return false;
        }
        return file.lastModified() > lastModified;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(
        @ParameterName("tableName") final String tableName) {
        this.tableName = tableName;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(
        @ParameterName("dataSourceName") final String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public TableMetadata getTableMetadata() {
        return tableMetadata;
    }

    public void setTableMetadata(
        @ParameterName("tableMetadata") final TableMetadata tableMetadata) {
        this.tableMetadata = tableMetadata;
    }

    /**
     * Looked up by method name only, so overloaded methods share one command.
     */
    public DaoCommand getCommand(@ParameterName("method") final Method method) {
        return commands.get(method.getName());
    }

    public void addCommand(
        @ParameterName("method") final Method method,
        @ParameterName("command") final DaoCommand command) {
        // putIfAbsent keeps the first command registered for a name; a later overload with the
        // same name does not replace it.
        commands.putIfAbsent(method.getName(), command);
    }

}
