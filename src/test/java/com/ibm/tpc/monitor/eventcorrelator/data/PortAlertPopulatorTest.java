package com.ibm.tpc.monitor.eventcorrelator.data;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.server.Alert;

/** Port status alerts, in a server JVM of its own on a schema of its own: port 5 of subsystem 3, alerts on 133 and 134. */
class PortAlertPopulatorTest {

    @TempDir
    Path dir;

    @Test
    void offlineAndOnlineTakeTheirOwnConditionAndMessage() throws Exception {
        try (Connection c = TestRepository.connect("tpcdb"); Statement s = c.createStatement()) {
            s.executeUpdate("drop schema if exists TEST_PORT_ALERT cascade");
            s.executeUpdate("create schema TEST_PORT_ALERT");
            s.executeUpdate("set search_path = TEST_PORT_ALERT");
            s.executeUpdate("create table T_RES_PORT (PORT_ID integer, SUBSYSTEM_ID integer, HBA_ID integer, DISPLAY_NAME varchar(64))");
            s.executeUpdate("create table T_RES_HBA (HBA_ID integer, HOST_ID integer)");
            s.executeUpdate("create table T_RES_DATA_PATH (INITIATOR_PORT_ID integer, TARGET_PORT_ID integer)");
            s.executeUpdate("create table T_RES_SERVER (COMPUTER_ID integer, SERVER_TYPE integer)");
            s.executeUpdate("create table T_GROUP2RES (GROUP_ID integer, RES_TYPE integer, RESOURCE_ID integer)");
            s.executeUpdate("create table T_RES_DEVICE_PERSONALITY (SUBSYSTEM_ID integer, COMPUTER_ID integer)");
            s.executeUpdate("create table T_RES_ATTRIBUTE (ATTRIBUTE_ID integer, EXCLUDE char(1), ATTRIBUTE_TYPE integer,"
                + " RESOURCE_TYPE integer, RESOURCE_ID integer)");
            s.executeUpdate("create table T_ALERT_DEFINITION (ALERT_ID integer, CONDITION smallint, ENABLED char(1))");
            s.executeUpdate("insert into T_RES_PORT values (5, 3, 0, 'port5')");
            s.executeUpdate("insert into T_ALERT_DEFINITION values (7, 133, '1'), (8, 134, '1')");
            s.executeUpdate("insert into T_RES_ATTRIBUTE values (7, '0', 81, 78, 3), (8, '0', 81, 78, 3)");
            Path out = dir.resolve("port.out");
            TestRepository.run(Populate.class, Map.of(), dir.toFile(), out);
            s.executeUpdate("drop schema TEST_PORT_ALERT cascade");
            String text = Files.readString(out);
            assertTrue(text.contains("status 2: 133 ALR4288W: The port port5 of") && text.contains("status 1: 134 ALR4289I: The port port5 of"),
                TestRepository.tail(out));
        }
    }

    public static class Populate {
        public static void main(String[] args) {
            try {
                System.setProperty("tpc.environment", "Data Server");
                DBConnPoolDataSource.initialize("com.ibm.db2.jcc.DB2Driver", TestRepository.url("tpcdb"), "TEST_PORT_ALERT", "tpc", "tpc", 2);
                for (int status : new int[] { PortAlertPopulator.cOFFLINE, PortAlertPopulator.cONLINE }) {
                    Alert a = new PortAlertPopulator().populateOperationalStatusChange("5", 0, status, null, 3, null);
                    System.out.println("status " + status + ": "
                        + (a == null ? "no alert" : a.getAlertDefinition().aldCondition + " " + a.getSimpleLogMsg()));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            System.exit(0);
        }
    }
}
