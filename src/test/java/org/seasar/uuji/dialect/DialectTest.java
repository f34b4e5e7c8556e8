/*
 * Tests how DbmsDialectFactoryImpl picks a dialect for a data source and how GenericDialect
 * converts identifiers. Each test uses private H2 in-memory databases whose URL settings change
 * how H2 stores unquoted names.
 */
package org.seasar.uuji.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.DatabaseMetaData;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.seasar.extension.datasource.impl.DataSourceFactoryImpl;
import org.seasar.uuji.DbmsDialect;
import org.seasar.uuji.exception.DialectNotFoundRuntimeException;

public class DialectTest {

    /**
     * A dialect factory over a new private H2 in-memory database with the given settings.
     */
    private static DbmsDialectFactoryImpl dialectFactory(String settings, DbmsDialect dialect) {
        JdbcDataSource dataSource = new JdbcDataSource();
        // An empty name after "mem:" makes a private database for each connection, and the
        // settings follow after ";"; with settings "" the URL is just "jdbc:h2:mem:".
        dataSource.setURL("jdbc:h2:mem:" + settings);
        DataSourceFactoryImpl dataSourceFactory = new DataSourceFactoryImpl();
        // As the first data source added, "main" is the default, which is what getDialect(null)
        // resolves to.
        dataSourceFactory.addDataSource("main", dataSource);
        DbmsDialectFactoryImpl factory = new DbmsDialectFactoryImpl();
        factory.setDataSourceFactory(dataSourceFactory);
        factory.setDialects(new DbmsDialect[] { dialect });
        return factory;
    }

    @Test
    public void noDialectApplies() {
        DbmsDialectFactoryImpl factory = dialectFactory("", new GenericDialect() {
            public boolean isApplied(DatabaseMetaData dbMetaData) {
                return false;
            }
        });
        // The only dialect turns every database down, so no dialect applies.
        assertThrows(DialectNotFoundRuntimeException.class, () -> factory.getDialect(null));
    }

    @Test
    public void genericDialectTakesTheIdentifierCaseFromTheDatabase() {
        // The expected results are "EMPLOYEE" for H2's default of upper case, "employee" with
        // DATABASE_TO_LOWER and "Employee", kept as given, when neither folding is on.
        assertEquals("EMPLOYEE",
                dialectFactory("", new GenericDialect()).getDialect(null).convertIdentifier("Employee"));
        assertEquals("employee", dialectFactory(";DATABASE_TO_LOWER=TRUE", new GenericDialect())
                .getDialect(null).convertIdentifier("Employee"));
        assertEquals("Employee", dialectFactory(";DATABASE_TO_UPPER=FALSE", new GenericDialect())
                .getDialect(null).convertIdentifier("Employee"));
    }

    @Test
    public void eachDataSourceKeepsTheIdentifierCaseOfItsDatabase() {
        DbmsDialectFactoryImpl factory = dialectFactory("", new GenericDialect());
        JdbcDataSource lower = new JdbcDataSource();
        lower.setURL("jdbc:h2:mem:;DATABASE_TO_LOWER=TRUE");
        ((DataSourceFactoryImpl) factory.getDataSourceFactory()).addDataSource("lower", lower);
        assertEquals("EMPLOYEE", factory.getDialect("main").convertIdentifier("Employee"));
        assertEquals("employee", factory.getDialect("lower").convertIdentifier("Employee"));
        // Repeats the first check after "lower" was asked, so the case found for one data source
        // must not carry over to another.
        assertEquals("EMPLOYEE", factory.getDialect("main").convertIdentifier("Employee"));
    }

}
