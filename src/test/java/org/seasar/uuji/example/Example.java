/*
 * Wires the library by hand and runs one DAO against H2. createDataSource makes a named in-memory
 * database with the EMPLOYEE table. createDao builds one DataSourceFactoryImpl and one DaoHelper
 * and shares them among the dialect factory, the table metadata factory factory and the
 * assemblers. It hands the metadata and command assemblers to DaoMetadataFactoryImpl and puts that
 * factory behind a DaoInvocationHandler in a proxy. Every setter runs before the proxy is
 * returned, because invoke uses the metadata factory on the first call.
 */
package org.seasar.uuji.example;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.seasar.extension.dao.helper.DaoHelper;
import org.seasar.extension.dao.helper.impl.DaoHelperImpl;
import org.seasar.extension.datasource.impl.DataSourceFactoryImpl;
import org.seasar.extension.jdbc.impl.BasicResultSetFactory;
import org.seasar.extension.jdbc.impl.BasicStatementFactory;
import org.seasar.framework.convention.impl.NamingConventionImpl;
import org.seasar.uuji.DaoMetadataAssembler;
import org.seasar.uuji.DbmsDialect;
import org.seasar.uuji.dialect.DbmsDialectFactoryImpl;
import org.seasar.uuji.dialect.GenericDialect;
import org.seasar.uuji.impl.AbstractCommandAssembler;
import org.seasar.uuji.impl.AbstractFindCommandAssembler;
import org.seasar.uuji.impl.DaoInvocationHandler;
import org.seasar.uuji.impl.DaoMetadataFactoryImpl;
import org.seasar.uuji.impl.DataSourceNameAssembler;
import org.seasar.uuji.impl.DeleteCommandAssembler;
import org.seasar.uuji.impl.InsertCommandAssembler;
import org.seasar.uuji.impl.MapArrayFindCommandAssembler;
import org.seasar.uuji.impl.MapFindCommandAssembler;
import org.seasar.uuji.impl.TableMetadataAssembler;
import org.seasar.uuji.impl.TableMetadataFactoryFactoryImpl;
import org.seasar.uuji.impl.TableNameAssembler;
import org.seasar.uuji.impl.UpdateCommandAssembler;

/**
 * Does the host's part, which a DI container and its AOP proxies would do: wires the library's
 * components through their setters and implements a DAO interface with a proxy. main calls each
 * method of {@link EmployeeDao} on an H2 in-memory table EMPLOYEE.
 */
public class Example {

    /**
     * alice is inserted with salary 300 and bob with no salary entry. After bob's salary is set to
     * 250 and updated, and alice's row is deleted, the last findAll shows only the row of id 2.
     */
    public static void main(String[] args) throws SQLException {
        EmployeeDao dao = createDao(createDataSource("example"), EmployeeDao.class);

        Map<String, Object> alice = new HashMap<String, Object>();
        alice.put("id", 1);
        alice.put("empNo", "E001");
        alice.put("name", "Alice");
        alice.put("salary", 300);
        System.out.println("insert(" + alice + ") = " + dao.insert(alice));
        Map<String, Object> bob = new HashMap<String, Object>();
        bob.put("id", 2);
        bob.put("empNo", "E002");
        bob.put("name", "Bob");
        System.out.println("insert(" + bob + ") = " + dao.insert(bob));
        System.out.println("findAll() = " + Arrays.toString(dao.findAll()));

        System.out.println("find(2) = " + dao.find(2));
        Map<String, Object> condition = new HashMap<String, Object>();
        condition.put("name", "Alice");
        System.out.println("findByCondition(" + condition + ") = "
                + Arrays.toString(dao.findByCondition(condition)));

        bob.put("salary", 250);
        System.out.println("update(" + bob + ") = " + dao.update(bob));
        // alice still holds every column, but GenericDaoTest deletes with a map of the id alone,
        // so the key, id 1, is what picks the row.
        System.out.println("delete(" + alice + ") = " + dao.delete(alice));
        System.out.println("findAll() = " + Arrays.toString(dao.findAll()));
    }

    /**
     * An H2 in-memory database of that name, with an empty table EMPLOYEE.
     */
    public static DataSource createDataSource(String name) throws SQLException {
        JdbcDataSource dataSource = new JdbcDataSource();
        // Without DB_CLOSE_DELAY=-1, H2 drops an in-memory database when its last connection
        // closes. The table would vanish after this try block, since each DAO call opens a
        // connection of its own.
        dataSource.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            // The DEFAULT 100 is what an insert with a null salary leaves in SALARY.
            st.execute("CREATE TABLE EMPLOYEE (ID INTEGER PRIMARY KEY, EMP_NO VARCHAR(10),"
                    + " NAME VARCHAR(40), SALARY INTEGER DEFAULT 100)");
        }
        return dataSource;
    }

    /**
     * Wires the components as a DI container would and returns a proxy that implements daoClass
     * on dataSource.
     */
    public static <T> T createDao(DataSource dataSource, Class<T> daoClass) {
        DataSourceFactoryImpl dataSourceFactory = new DataSourceFactoryImpl();
        // The first data source added becomes the default, and DaoHelperImpl names none for any
        // DAO, so every DAO built here uses this one.
        dataSourceFactory.addDataSource("example", dataSource);
        DaoHelper daoHelper = new DaoHelperImpl();

        DbmsDialectFactoryImpl dialectFactory = new DbmsDialectFactoryImpl();
        dialectFactory.setDataSourceFactory(dataSourceFactory);
        // With a single dialect, a database it does not apply to makes getDialect throw
        // DialectNotFoundRuntimeException.
        dialectFactory.setDialects(new DbmsDialect[] { new GenericDialect() });

        TableMetadataFactoryFactoryImpl tableMetadataFactoryFactory = new TableMetadataFactoryFactoryImpl();
        tableMetadataFactoryFactory.setDataSourceFactory(dataSourceFactory);
        tableMetadataFactoryFactory.setDialectFactory(dialectFactory);
        tableMetadataFactoryFactory.setDaoHelper(daoHelper);

        DataSourceNameAssembler dataSourceNameAssembler = new DataSourceNameAssembler();
        dataSourceNameAssembler.setDaoHelper(daoHelper);
        TableNameAssembler tableNameAssembler = new TableNameAssembler();
        // With this naming convention, EmployeeDao maps to EMPLOYEE, and so does GenericDaoTest's
        // own EmployeeDao in another package, since the short name is the same.
        tableNameAssembler.setNamingConvention(new NamingConventionImpl());
        tableNameAssembler.setDaoHelper(daoHelper);
        TableMetadataAssembler tableMetadataAssembler = new TableMetadataAssembler();
        tableMetadataAssembler.setTableMetadataFactoryFactory(tableMetadataFactoryFactory);

        // The same array goes to the metadata factory at the end, so each assembler must be fully
        // set up by then.
        AbstractCommandAssembler[] commandAssemblers = { new MapArrayFindCommandAssembler(),
                new MapFindCommandAssembler(), new InsertCommandAssembler(),
                new UpdateCommandAssembler(), new DeleteCommandAssembler() };
        for (AbstractCommandAssembler assembler : commandAssemblers) {
            assembler.setDataSourceFactory(dataSourceFactory);
            assembler.setDialectFactory(dialectFactory);
            assembler.setStatementFactory(BasicStatementFactory.INSTANCE);
            // Only the two find assemblers read result sets, so only they take a result set
            // factory.
            if (assembler instanceof AbstractFindCommandAssembler) {
                ((AbstractFindCommandAssembler) assembler)
                        .setResultSetFactory(BasicResultSetFactory.INSTANCE);
            }
        }

        DaoMetadataFactoryImpl daoMetadataFactory = new DaoMetadataFactoryImpl();
        daoMetadataFactory.setAssemblers(new DaoMetadataAssembler[] { dataSourceNameAssembler,
                tableNameAssembler, tableMetadataAssembler });
        daoMetadataFactory.setCommandAssemblers(commandAssemblers);

        DaoInvocationHandler handler = new DaoInvocationHandler();
        handler.setDaoMetadataFactory(daoMetadataFactory);
        handler.setDaoClass(daoClass);
        // Proxy.newProxyInstance throws IllegalArgumentException unless daoClass is an interface.
        // Using its own class loader keeps the interface visible to the proxy, and the cast checks
        // the result's type.
        return daoClass.cast(Proxy.newProxyInstance(daoClass.getClassLoader(),
                new Class[] { daoClass }, handler));
    }

}
