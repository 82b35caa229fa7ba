package com.ibm.tpc.infrastructure.database.migration.performance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ibm.log.LevelLogger;
import com.ibm.log.PDLogger;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

class T_PRF_DSPORTTest {

    private static final String SCHEMA = "TEST_H3_DSPORT";

    @Test
    void eachPortKeepsItsOwnStatistics() throws Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        try (Connection con = DriverManager.getConnection("jdbc:db2://127.0.0.1:5432/TPCDB", "tpc", "tpc");
                Statement s = con.createStatement()) {
            s.executeUpdate("drop schema if exists " + SCHEMA + " cascade");
            s.executeUpdate("create schema " + SCHEMA);
            s.executeUpdate("set current schema = " + SCHEMA);
            String[] cols = new VPIOPORT(null, null).getSourceColumnNames();
            StringBuilder vp = new StringBuilder("create table VPIOPORT (P_TASK int, M_MACH_SN varchar(16), PC_PORT_ID int,"
                + " PC_DATE_B date, PC_TIME_B time, PC_DATE_E date, PC_TIME_E time");
            StringBuilder dsport = new StringBuilder("create table T_PRF_DSPORT (");
            for (int i = 7; i < cols.length; i++) {
                vp.append(", ").append(cols[i]).append(" int");
            }
            for (String c : new T_PRF_DSPORT().getTargetColumnNames()) {
                dsport.append(c).append(" int, ");
            }
            s.executeUpdate(vp.append(")").toString());
            s.executeUpdate(dsport.append("primary key (TIME_ID, ELEMENT_ID))").toString());
            s.executeUpdate("create table T_PRF_TIMESTAMP (TIME_ID int, START_DATE_DEV varchar(8), START_TIME_DEV varchar(8),"
                + " DEV_ID int, COMP_TYPE int)");
            s.executeUpdate("create table T_RES_PORT (PORT_ID int, NAME varchar(32))");
            s.executeUpdate("insert into T_RES_PORT values (101, 'SN70'), (102, 'SN71')");
            s.executeUpdate("insert into VPIOPORT (P_TASK, M_MACH_SN, PC_PORT_ID, PC_DATE_B, PC_TIME_B) values"
                + " (1, 'SN7', 0, '2024-01-02', '10:00:00'), (1, 'SN7', 1, '2024-01-02', '10:00:00')");
            try {
                T_PRF_DSPORT table = new T_PRF_DSPORT();
                table.init(new Logger(new LevelLogger()), new Tracer(new PDLogger()), con, SCHEMA, con, SCHEMA);
                assertEquals(2, table.migrate());
                List<Integer> ids = new ArrayList<>();
                ResultSet rs = s.executeQuery("select ELEMENT_ID from T_PRF_DSPORT order by 1");
                while (rs.next()) {
                    ids.add(rs.getInt(1));
                }
                assertEquals(List.of(101, 102), ids);
            } finally {
                s.executeUpdate("drop schema " + SCHEMA + " cascade");
            }
        }
    }
}
