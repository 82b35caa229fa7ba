package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;

/**
 * The monitoring's report repositories, each installed by its own program from its start (driver,
 * URL, user, password) in a JVM of its own, on a repository of this test's own: the database
 * reports (product 2) and the host reports (product 1) in T_SAVED_REPORT, each with its report
 * request; a second run of the host reports adds none (the table's key refuses them) and a second
 * run of the database reports replaces them, each leaving the others and a user's report.
 */
class StorageAlertRepoInstallTest {

    /**
     * Separate from SilentServerInstallTest's database, since install drops and recreates the
     * database it is given.
     */
    private static final String DATABASE = "tpcdb_installers";

    private static int install(Class<?> main, Path work) throws Exception {
        // The programs take driver, URL, user and password in this order; they run with
        // target/classes as their folder.
        return TestRepository.run(main, Map.of(), TestRepository.CLASSES, work.resolve(main.getSimpleName() + ".out"),
            "com.ibm.db2.jcc.DB2Driver", TestRepository.url(DATABASE), "tpc", "tpc");
    }

    private static int count(Statement s, int product) throws Exception {
        // product_code is compared as quoted text: product 2 gives '2'.
        ResultSet rs = s.executeQuery("select count(*) from tpc.t_saved_report where product_code = '" + product + "'");
        rs.next();
        return rs.getInt(1);
    }

    private static GuiReportReq definition(Statement s, int report) throws Exception {
        ResultSet rs = s.executeQuery("select definition from tpc.t_saved_report where report_id = " + report);
        rs.next();
        // The definition column holds a GuiReportReq in Java serialization.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(rs.getBytes(1)))) {
            return (GuiReportReq) in.readObject();
        }
    }

    @Test
    void eachInstallsItsSavedReports() throws Exception {
        Path work = Files.createTempDirectory("storagealert");
        TestRepository.install(DATABASE, work);
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            // Emptied so the counts below start at 0 whatever the repository installer left.
            s.executeUpdate("delete from tpc.t_saved_report");

            assertEquals(0, install(StorageAlertDBRepoInstall.class, work));
            assertEquals(17, count(s, 2));
            GuiReportReq grr = definition(s, 219);
            assertEquals(51, grr.reportType);
            assertEquals(20, grr.rowsToReturn);
            assertEquals(0, count(s, 1));

            assertEquals(0, install(StorageAlertOSRepoInstall.class, work));
            assertEquals(36, count(s, 1));
            assertEquals(8, definition(s, 203).reportType);

            // a report that a user saved (the GUI's ids are above 399), then the host reports again
            s.executeUpdate("insert into tpc.t_saved_report (creator, name, report_id, product_code) values ('tpc', 'mine', 400, '1')");
            assertEquals(0, install(StorageAlertOSRepoInstall.class, work));
            // 37 is the 36 host reports plus the user's report: the second run added none and
            // removed nothing.
            assertEquals(37, count(s, 1));
            assertEquals(17, count(s, 2));
            ResultSet mine = s.executeQuery("select name from tpc.t_saved_report where report_id = 400");
            assertEquals("mine", mine.next() ? mine.getString(1) : null);

            // the where clauses of the predefined profiles that the host reports' installer writes
            ResultSet where = s.executeQuery("select count(*) from tpc.t_stat_definition where text is not null");
            assertEquals(7, where.next() ? where.getInt(1) : 0);

            // Still 17 after a second run, so the database reports are replaced, not added, and
            // the 37 host rows stay.
            assertEquals(0, install(StorageAlertDBRepoInstall.class, work));
            assertEquals(17, count(s, 2));
            assertEquals(37, count(s, 1));
        }
    }
}
