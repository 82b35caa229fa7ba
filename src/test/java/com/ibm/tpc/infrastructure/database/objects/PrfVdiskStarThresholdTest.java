package com.ibm.tpc.infrastructure.database.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.DriverManager;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBStatement;

/** The threshold table's retrieve by TIME_ID, on a schema of the repository's PostgreSQL of its own. */
class PrfVdiskStarThresholdTest {

    private static DBConnection con;

    @BeforeAll
    static void schema() throws java.lang.Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        con = DBConnection.getDBConnection(DriverManager.getConnection("jdbc:db2://127.0.0.1:5432/TPCDB", "tpc", "tpc"));
        DBStatement s = con.createStatement();
        s.executeUpdate("drop schema if exists TEST_VDISK_STAR_THRESHOLD cascade");
        s.executeUpdate("create schema TEST_VDISK_STAR_THRESHOLD");
        s.executeUpdate("set current schema = TEST_VDISK_STAR_THRESHOLD");
        s.executeUpdate("create table T_PRF_VDISK_STAR_THRESHOLD (TIME_ID integer, READ_IO_PERC integer,"
            + " WRITE_IO_PERC integer, READ_E_TIME_PERC integer, WRITE_E_TIME_PERC integer, READ_HITS_PERC integer)");
        s.executeUpdate("insert into T_PRF_VDISK_STAR_THRESHOLD values (7, 11, 21, 31, 41, 51)");
        s.close();
    }

    @AfterAll
    static void drop() throws java.lang.Exception {
        con.createStatement().executeUpdate("drop schema TEST_VDISK_STAR_THRESHOLD cascade");
        con.close();
    }

    @Test
    void staticRetrieveGivesTheThresholdRow() throws java.lang.Exception {
        Hashtable<Object, Object> in = new Hashtable<>();
        in.put(PrfVdiskStarThreshold.getColumnInfo("TIME_ID"), "7");
        Object row = PrfVdiskStarThreshold.retrieve(con, in);
        assertEquals(51, ((PrfVdiskStarThreshold) row).getReadHitsPerc());
    }
}
