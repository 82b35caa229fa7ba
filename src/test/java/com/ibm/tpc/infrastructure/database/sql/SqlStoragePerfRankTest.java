package com.ibm.tpc.infrastructure.database.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.sql.DriverManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.DBStatement;

/**
 * The rank queries' joins with the advisor's filter, on a schema of the repository's PostgreSQL of
 * its own. Their select lists use DB2's date and time functions, so the rows are counted.
 */
class SqlStoragePerfRankTest {

    private static DBConnection con;

    @BeforeAll
    static void schema() throws Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        con = DBConnection.getDBConnection(DriverManager.getConnection("jdbc:db2://127.0.0.1:5432/TPCDB", "tpc", "tpc"));
        DBStatement s = con.createStatement();
        s.executeUpdate("drop schema if exists TEST_PERF_RANK cascade");
        s.executeUpdate("create schema TEST_PERF_RANK");
        s.executeUpdate("set current schema = TEST_PERF_RANK");
        s.executeUpdate("create table T_RES_STORAGE_SUBSYSTEM (SUBSYSTEM_ID integer, VENDOR_ID integer, MODEL_ID integer)");
        s.executeUpdate("create table T_RES_VENDOR (VENDOR_ID integer)");
        s.executeUpdate("create table T_RES_MODEL (MODEL_ID integer)");
        s.executeUpdate("create table T_RES_DISK_GROUP (DISK_GROUP_ID integer, SUBSYSTEM_ID integer, STORAGE_EXTENT_ID integer)");
        s.executeUpdate("create table T_RES_STORAGE_EXTENT (STORAGE_EXTENT_ID integer, POOL_ID integer)");
        s.executeUpdate("create table T_RES_STORAGE_POOL (POOL_ID integer, SUBSYSTEM_ID integer, PRIMORDIAL integer)");
        s.executeUpdate("create table T_PRF_DSRANK (ELEMENT_ID integer, TIME_ID integer)");
        s.executeUpdate("create table T_PRF_DSARRAY (ELEMENT_ID integer, TIME_ID integer)");
        s.executeUpdate("create table T_PRF_TIMESTAMP (TIME_ID integer)");
        s.executeUpdate("insert into T_RES_STORAGE_SUBSYSTEM values (1, 2, 3)");
        s.executeUpdate("insert into T_RES_VENDOR values (2)");
        s.executeUpdate("insert into T_RES_MODEL values (3)");
        s.executeUpdate("insert into T_RES_DISK_GROUP values (4, 1, 5)");
        s.executeUpdate("insert into T_RES_STORAGE_EXTENT values (5, 6)");
        s.executeUpdate("insert into T_RES_STORAGE_POOL values (6, 1, 0), (7, 1, 0)");
        s.executeUpdate("insert into T_PRF_DSRANK values (4, 8)");
        s.executeUpdate("insert into T_PRF_DSARRAY values (4, 8)");
        s.executeUpdate("insert into T_PRF_TIMESTAMP values (8)");
        s.close();
    }

    @AfterAll
    static void drop() throws Exception {
        con.createStatement().executeUpdate("drop schema TEST_PERF_RANK cascade");
        con.close();
    }

    @Test
    void oneRowPerRankSampleInASubsystemWithTwoPools() throws Exception {
        Field f = SqlStoragePerfRank.class.getDeclaredField("sqlArray");
        f.setAccessible(true);
        for (String sql : (String[]) f.get(null)) {
            DBStatement s = con.createStatement();
            DBResultSet rs = s.executeQuery("SELECT COUNT(*) " + sql.substring(sql.indexOf("FROM"))
                + " WHERE SS.SUBSYSTEM_ID = 1 AND SP.PRIMORDIAL=0 AND DG.DISK_GROUP_ID=4");
            rs.next();
            assertEquals(1, rs.getInt(1));
            s.close();
        }
    }
}
