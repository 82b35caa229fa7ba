package com.ibm.tpc.groups.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConstants.SRG_TYPE;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/** Group deletion on a repository of its own, in a JVM of its own. */
class GroupManagerUtilTest {

    static final String DATABASE = "tpcdb_groupdelete";

    @TempDir
    Path work;

    @Test
    void aGroupIsDeletedWithTheChildrenNoKeptGroupHolds() throws Exception {
        TestRepository.install(DATABASE, work);
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            // application groups (FLAGS 6): 91 holds 92, 93 and 95; 95 is held by 90 too and holds 94
            s.executeUpdate("insert into tpc.T_GROUP (GROUP_ID, CREATOR, NAME, GROUP_TYPE, FLAGS, PROPAGATED_STATUS, ACK_STATUS) values"
                + " (90, 'TPCUser', 'g90', 179, 6, 0, 0), (91, 'TPCUser', 'g91', 179, 6, 0, 0), (92, 'TPCUser', 'g92', 179, 6, 0, 0),"
                + " (93, 'TPCUser', 'g93', 179, 6, 0, 0), (94, 'TPCUser', 'g94', 179, 6, 0, 0), (95, 'TPCUser', 'g95', 179, 6, 0, 0)");
            s.executeUpdate("insert into tpc.T_GROUP2RES (RESOURCE_ID, GROUP_ID, PARENT_ID, RES_TYPE, RES_INDICATOR, ANCESTORS) values"
                + " (92, 91, 91, 179, 3, '91'), (93, 91, 91, 179, 3, '91'), (95, 91, 91, 179, 3, '91'), (95, 90, 90, 179, 3, '90'),"
                + " (94, 95, 95, 179, 3, '91:95'), (94, 95, 95, 179, 3, '90:95')");
            // the Device server's logging settings in the home's conf
            Path conf = TestRepository.CLASSES.toPath().resolve("device/conf");
            try (Stream<Path> files = Files.list(conf)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Files.copy(file, Files.createDirectories(work.resolve("conf")).resolve(file.getFileName()));
                }
            }
            Path out = work.resolve("delete.out");
            TestRepository.start(Delete.class, Map.of(), work.toFile(), out,
                List.of("-Dtpc.environment=Device_Server", "-Dtsnm.baseDir=" + work), DATABASE).waitFor(2, TimeUnit.MINUTES);
            // 92 and 93 go with 91; 95 stays for 90, and 94 for 95
            List<Integer> left = new ArrayList<>();
            try (ResultSet rs = s.executeQuery("select GROUP_ID from tpc.T_GROUP where GROUP_ID between 90 and 95 order by 1")) {
                while (rs.next()) {
                    left.add(rs.getInt(1));
                }
            }
            assertEquals(List.of(90, 94, 95), left, TestRepository.tail(out));
        }
    }

    public static class Delete {
        public static void main(String[] args) {
            try {
                // the event correlator's logger, as the Device server's start sets it
                LogConstants.traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");
                DBConnPoolDataSource.initialize("com.ibm.db2.jcc.DB2Driver", TestRepository.url(args[0]), "TPC", "tpc", "tpc", 4);
                GroupManagerUtil.deleteGroup(91, SRG_TYPE.USER_DEFINED_GROUP, true, false, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            System.exit(0);
        }
    }
}
