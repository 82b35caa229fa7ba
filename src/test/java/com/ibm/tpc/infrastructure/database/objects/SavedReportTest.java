package com.ibm.tpc.infrastructure.database.objects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBStatement;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SavedReportTest {

    private static DBConnection con;

    @BeforeAll
    static void schema() throws java.lang.Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        con = DBConnection.getDBConnection(DriverManager.getConnection("jdbc:db2://127.0.0.1:5432/TPCDB", "tpc", "tpc"));
        DBStatement s = con.createStatement();
        s.executeUpdate("drop schema if exists TEST_H4_SAVEDREPORT cascade");
        s.executeUpdate("create schema TEST_H4_SAVEDREPORT");
        s.executeUpdate("set current schema = TEST_H4_SAVEDREPORT");
        s.executeUpdate("create table T_SAVED_REPORT (REPORT_ID integer, DEFINITION bytea)");
        s.close();
    }

    @AfterAll
    static void drop() throws java.lang.Exception {
        con.createStatement().executeUpdate("drop schema TEST_H4_SAVEDREPORT cascade");
        con.close();
    }

    @Test
    void insertKeepsBinaryDefinition() throws java.lang.Exception {
        byte[] states = {(byte) 0xFF, 1, (byte) 0x80};
        SavedReport a = new SavedReport();
        a.setReportId(1);
        a.setDefinition(states);
        a.insert(con);
        ResultSet rs = con.createStatement().executeQuery("select DEFINITION from T_SAVED_REPORT");
        rs.next();
        assertArrayEquals(states, rs.getBytes(1));
    }
}
