package org.seasar.uuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import org.seasar.uuji.example.EmployeeDao;
import org.seasar.uuji.example.Example;

/**
 * The GenericDao methods, through the example's wiring, on a new H2 database per test.
 */
public class GenericDaoTest {

    private static int databases;

    private DataSource dataSource;

    private EmployeeDao dao;

    @Before
    public void setUp() throws SQLException {
        dataSource = Example.createDataSource("generic" + databases++);
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            st.execute("INSERT INTO EMPLOYEE VALUES (1, 'E001', 'Alice', 300),"
                    + " (2, 'E002', 'Bob', 200), (3, 'E003', 'Bob', 300)");
        }
        dao = Example.createDao(dataSource, EmployeeDao.class);
    }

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
        assertEquals("E001", rows[0].get("empNo"));
        assertEquals("Bob", rows[2].get("name"));
    }

    @Test
    public void deleteRemovesTheRowOfTheKey() throws SQLException {
        assertEquals(1, dao.delete(map("id", 2)));
        assertNull(tableRow(2));
        assertEquals("3,E003,Bob,300", tableRow(3));
    }

}
