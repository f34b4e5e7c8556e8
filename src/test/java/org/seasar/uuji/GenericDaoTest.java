/*
 * Tests each GenericDao method through a proxy built by Example.createDao. Each test runs on a new
 * H2 in-memory database that setUp fills with three EMPLOYEE rows. Results are checked either
 * through the DAO itself or by reading the table with plain JDBC in tableRow. Two further tests
 * check that a DAO of a missing table fails on its first call, and that the metadata factory keeps
 * one DaoMetadata per DAO class until that class file gets a newer modification time.
 */
package org.seasar.uuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.seasar.extension.dataset.TableNotFoundRuntimeException;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.uuji.example.Example;
import org.seasar.uuji.impl.DaoInvocationHandler;

/**
 * The example's DAO with a finder of its own; the same short name gives it the same table.
 */
interface EmployeeDao extends org.seasar.uuji.example.EmployeeDao {

    /**
     * The test expects findByEmpNo("E002") to return the row whose EMP_NO is E002, so the
     * annotated name empNo is what picks the column.
     */
    Map[] findByEmpNo(@ParameterName("empNo") String empNo);

}

/**
 * The DAO of a table that doesn't exist.
 */
interface MissingDao extends GenericDao {
}

/**
 * The GenericDao methods, through the example's wiring, on a new H2 database per test.
 */
public class GenericDaoTest {

    /**
     * Static, so it keeps counting across the new instance JUnit makes for each test. Every test
     * therefore gets its own database name; DB_CLOSE_DELAY=-1 keeps a named database alive, and
     * reusing a name would run CREATE TABLE EMPLOYEE on a table that already exists.
     */
    private static int databases;

    private DataSource dataSource;

    private EmployeeDao dao;

    @Before
    public void setUp() throws SQLException {
        dataSource = Example.createDataSource("generic" + databases++);
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            // Ids 2 and 3 share the name Bob and ids 1 and 3 share the salary 300, so only a
            // condition on both name and salary singles out id 3.
            st.execute("INSERT INTO EMPLOYEE VALUES (1, 'E001', 'Alice', 300),"
                    + " (2, 'E002', 'Bob', 200), (3, 'E003', 'Bob', 300)");
        }
        dao = Example.createDao(dataSource, EmployeeDao.class);
    }

    /**
     * Reads the arguments as key, value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException at the last key; HashMap takes the null values the tests use.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The table's row of that id, read with plain JDBC, as a string of its column values.
     */
    private String tableRow(int id) throws SQLException {
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = con.prepareStatement(
                        "SELECT ID, EMP_NO, NAME, SALARY FROM EMPLOYEE WHERE ID = ?")) {
            ps.setInt(1, id);
            try (ResultSet rs = ps.executeQuery()) {
                // A NULL column gives getObject null, which the concatenation prints as "null", as
                // in "2,null,Robert,200"; the method returns null when no row has the id.
                return rs.next() ? rs.getObject(1) + "," + rs.getObject(2) + "," + rs.getObject(3)
                        + "," + rs.getObject(4) : null;
            }
        }
    }

    @Test
    public void insertAddsTheRowAndLeavesNullValuesOut() throws SQLException {
        assertEquals(1, dao.insert(map("id", 4, "empNo", "E004", "name", "Dave", "salary", null)));
        // SALARY keeps its column default, 100, since the null left the column out.
        assertEquals("4,E004,Dave,100", tableRow(4));
    }

    @Test
    public void findAllReturnsEveryRowKeyedByPropertyName() {
        Map[] rows = dao.findAll();
        assertEquals(3, rows.length);
        // The assertions take the rows in id order, 1 to 3, as they were inserted.
        assertEquals("E001", rows[0].get("empNo"));
        assertEquals("Bob", rows[2].get("name"));
    }

    @Test
    public void deleteRemovesTheRowOfTheKey() throws SQLException {
        assertEquals(1, dao.delete(map("id", 2)));
        assertNull(tableRow(2));
        assertEquals("3,E003,Bob,300", tableRow(3));
    }

    @Test
    public void findReturnsTheRowOfTheIdOrNull() {
        assertEquals("Bob", dao.find(2).get("name"));
        assertNull(dao.find(9));
    }

    @Test
    public void findByConditionMatchesEveryNonNullEntry() {
        // The null empNo adds no test on EMP_NO; name Bob and salary 300 then leave only id 3, and
        // a null condition matches all three rows.
        Map[] rows = dao.findByCondition(map("name", "Bob", "salary", 300, "empNo", null));
        assertEquals(1, rows.length);
        assertEquals(3, rows[0].get("id"));
        assertEquals(3, dao.findByCondition(null).length);
    }

    @Test
    public void updateSetsThePropertiesThatTheRowHolds() throws SQLException {
        // Unlike insert, update writes the null, so EMP_NO becomes NULL. SALARY, which the map
        // lacks, keeps 200, and row 1 stays as it was because only the row of id 2 changes.
        assertEquals(1, dao.update(map("id", 2, "name", "Robert", "empNo", null)));
        assertEquals("2,null,Robert,200", tableRow(2));
        assertEquals("1,E001,Alice,300", tableRow(1));
    }

    @Test
    public void ownFinderNamesTheColumnOfItsParameter() {
        Map[] rows = dao.findByEmpNo("E002");
        assertEquals(1, rows.length);
        assertEquals(2, rows[0].get("id"));
    }

    @Test
    public void daoOfAMissingTableFails() {
        // Building the proxy touches no database; the failure comes only on the call, when invoke
        // asks for the metadata.
        MissingDao missing = Example.createDao(dataSource, MissingDao.class);
        assertThrows(TableNotFoundRuntimeException.class, () -> missing.findAll());
    }

    @Test
    public void metadataIsRebuiltOnceTheDaoClassFileIsNewer() throws Exception {
        // getInvocationHandler throws IllegalArgumentException for an object that is not a proxy;
        // the cast holds because createDao installs a DaoInvocationHandler.
        DaoMetadataFactory factory = ((DaoInvocationHandler) Proxy.getInvocationHandler(dao))
                .getDaoMetadataFactory();
        DaoMetadata metadata = factory.getMetadata(EmployeeDao.class);
        assertSame(metadata, factory.getMetadata(EmployeeDao.class));
        // new File(URI) throws IllegalArgumentException for a URI inside a jar, so this test needs
        // the test classes as plain files.
        File classFile = new File(EmployeeDao.class.getResource("EmployeeDao.class").toURI());
        // Moves the file's time two seconds ahead, so it is newer than when the first metadata was
        // built.
        assertTrue(classFile.setLastModified(classFile.lastModified() + 2000));
        DaoMetadata rebuilt = factory.getMetadata(EmployeeDao.class);
        assertNotSame(metadata, rebuilt);
        assertSame(rebuilt, factory.getMetadata(EmployeeDao.class));
    }

}
