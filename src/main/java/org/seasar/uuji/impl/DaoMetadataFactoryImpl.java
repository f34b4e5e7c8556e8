/*
 * Builds and caches the metadata for each DAO class. On a cache miss, or when the cached entry
 * reports that its class file changed, createMetadata makes a new DaoMetadataImpl and runs every
 * metadata assembler over it in array order. It then offers each public method of the class to the
 * command assemblers and finally replaces the cache entry. Metadata assemblers run first because
 * command assemblers such as DeleteCommandAssembler read the table metadata they fill in.
 */
package org.seasar.uuji.impl;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentMap;

import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.tiger.CollectionsUtil;
import org.seasar.uuji.DaoCommandAssembler;
import org.seasar.uuji.DaoMetadata;
import org.seasar.uuji.DaoMetadataAssembler;
import org.seasar.uuji.DaoMetadataFactory;

public class DaoMetadataFactoryImpl implements DaoMetadataFactory {

    private DaoMetadataAssembler[] assemblers = new DaoMetadataAssembler[0];

    private DaoCommandAssembler[] commandAssemblers = new DaoCommandAssembler[0];

    /**
     * Keyed by DAO class; entries are replaced on rebuild and never removed.
     */
    private final ConcurrentMap<Class<?>, DaoMetadata> metadataCache = CollectionsUtil
        .newConcurrentHashMap();

    public DaoMetadataAssembler[] getAssemblers() {
        return assemblers;
    }

    public void setAssemblers(
        @ParameterName("assemblers") DaoMetadataAssembler[] assemblers) {
        this.assemblers = assemblers;
    }

    /**
     * commandAssemblers を返します。
     * 
     * @return commandAssemblers
     * @see #setCommandAssemblers(DaoCommandAssembler[])
     */
    public DaoCommandAssembler[] getCommandAssemblers() {
        return commandAssemblers;
    }

    /**
     * commandAssemblers を設定します。
     * 
     * @param commandAssemblers
     *            commandAssemblers
     */
    public void setCommandAssemblers(
        @ParameterName("commandAssemblers") final DaoCommandAssembler[] commandAssemblers) {
        this.commandAssemblers = commandAssemblers;
    }

    public DaoMetadata getMetadata(
        @ParameterName("daoClass") final Class daoClass) {
        DaoMetadata metadata = metadataCache.get(daoClass);
        if (metadata != null) {
            // A cached entry whose file is newer than when it was read is rebuilt rather than
            // returned.
            if (metadata.isModified() == false) {
                return metadata;
            }
        }
        return createMetadata(daoClass);
    }

    protected DaoMetadata createMetadata(
        @ParameterName("daoClass") final Class<?> daoClass) {
        DaoMetadata metadata = new DaoMetadataImpl(daoClass);
        applyAssemblers(daoClass, metadata);
        applyCommandAssemblers(daoClass, metadata);
        // Two concurrent misses each build their own metadata; put lets the last one stay cached,
        // while each caller returns the instance it built.
        metadataCache.put(daoClass, metadata);
        return metadata;
    }

    protected void applyAssemblers(
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("metadata") final DaoMetadata metadata) {
        for (DaoMetadataAssembler assembler : assemblers) {
            assembler.assemble(metadata, daoClass);
        }
    }

    protected void applyCommandAssemblers(
        @ParameterName("daoClass") final Class daoClass,
        @ParameterName("metadata") final DaoMetadata metadata) {
        // getMethods returns public methods, inherited ones included, in no guaranteed order.
        Method[] methods = daoClass.getMethods();
        for (Method method : methods) {
            for (DaoCommandAssembler assembler : commandAssemblers) {
                // Only the first assembler returning true handles a method, and a method that no
                // assembler matches gets no command. The array's order therefore matters:
                // DeleteCommandAssembler, for example, claims any name beginning with "delete".
                if (assembler.assemble(metadata, daoClass, method)) {
                    break;
                }
            }
        }
    }

}
