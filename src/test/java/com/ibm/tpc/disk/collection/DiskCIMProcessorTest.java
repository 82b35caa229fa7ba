package com.ibm.tpc.disk.collection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.step.PersistStorageSettingForVolume;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.install.TestRepository;

/**
 * The probe's processor and a step of it, each in a Device server JVM of its own (its logging
 * settings in the home's conf), on a schema of the repository's PostgreSQL of its own.
 */
class DiskCIMProcessorTest {

    @TempDir
    Path home;

    /** The output of Probe's case in a Device server JVM. */
    private String run(String scenario) throws Exception {
        Path conf = TestRepository.CLASSES.toPath().resolve("device/conf");
        try (Stream<Path> files = Files.list(conf)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Files.copy(file, Files.createDirectories(home.resolve("conf")).resolve(file.getFileName()));
                }
            }
        }
        Path out = home.resolve("probe.out");
        Process p = TestRepository.start(Probe.class, Map.of(), home.toFile(), out,
            List.of("-Dtpc.environment=Device_Server", "-Dtsnm.baseDir=" + home), scenario);
        if (!p.waitFor(2, TimeUnit.MINUTES)) {
            p.destroyForcibly();
        }
        return Files.readString(out);
    }

    @Test
    void lookupsWorkOnTheNewConnectionAfterAReconnect() throws Exception {
        try (Connection c = TestRepository.connect("tpcdb"); Statement s = c.createStatement()) {
            s.executeUpdate("drop schema if exists TEST_DISK_PROBE cascade");
            s.executeUpdate("create schema TEST_DISK_PROBE");
            s.executeUpdate("create table TEST_DISK_PROBE.T_RES_CIMOM2NAMESPACE (CIM_NAMESPACE_ID integer, NAMESPACE varchar(64), CIMOM_ID integer)");
            s.executeUpdate("create table TEST_DISK_PROBE.T_RES_REGISTERED_CIMOM (REG_CIMOM_ID integer, SERVICE_URL varchar(64))");
            s.executeUpdate("insert into TEST_DISK_PROBE.T_RES_CIMOM2NAMESPACE values (5, 'root/ibm', 3)");
            s.executeUpdate("insert into TEST_DISK_PROBE.T_RES_REGISTERED_CIMOM values (3, 'https://svc:5989')");
            String out = run("reconnect");
            s.executeUpdate("drop schema TEST_DISK_PROBE cascade");
            assertTrue(out.contains("namespace after reconnect: 5"), out);
        }
    }

    @Test
    void everyStorageSettingJobCarriesTheServiceUrl() throws Exception {
        String out = run("storagesetting");
        assertTrue(out.contains("resource ids: [https://svc:5989, https://svc:5989]"), out);
    }

    @Test
    void sblimInstancePropertiesAreConverted() throws Exception {
        String out = run("sblim");
        assertTrue(out.contains("properties: {volumeoid=12, antecedent={instance=IBMTSSVC_IOGroup, name=io_grp0}}"), out);
    }

    public static class Probe {
        public static void main(String[] args) {
            try {
                if (args[0].equals("reconnect")) {
                    reconnect();
                } else if (args[0].equals("sblim")) {
                    sblim();
                } else {
                    storageSetting();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            System.exit(0);
        }

        /** A namespace lookup, the connection closed, the processor's reconnect, the lookup again. */
        private static void reconnect() throws Exception {
            DBConnPoolDataSource.initialize("com.ibm.db2.jcc.DB2Driver", "jdbc:db2://127.0.0.1:5432/TPCDB", "TEST_DISK_PROBE", "tpc", "tpc", 4);
            DiskCIMProcessor processor = new DiskCIMProcessor("scan1");
            processor.getNamespaceID("https://svc:5989", "root/ibm", null);
            java.lang.reflect.Field connection = com.ibm.tpc.discovery.parser.GenericProcessor.class.getDeclaredField("connection");
            connection.setAccessible(true);
            ((DBConnection) connection.get(processor)).close();
            try {
                processor.getNamespaceID("https://svc:5989", "root/ibm", null);
            } catch (SQLException e) {
                processor.handleSQLException(null, e, "test");
            }
            System.out.println("namespace after reconnect: " + processor.getNamespaceID("https://svc:5989", "root/ibm", null));
        }

        /** The properties of an instance of the SBLIM client, as the SVC controller step reads them. */
        private static void sblim() {
            org.sblim.wbem.cim.CIMObjectPath group = new org.sblim.wbem.cim.CIMObjectPath("IBMTSSVC_IOGroup");
            group.addKey("Name", new org.sblim.wbem.cim.CIMValue("io_grp0", null));
            org.sblim.wbem.cim.CIMInstance view = new org.sblim.wbem.cim.CIMInstance();
            view.setProperties(new java.util.Vector<>(List.of(
                new org.sblim.wbem.cim.CIMProperty("VolumeOID", new org.sblim.wbem.cim.CIMValue("12", null)),
                new org.sblim.wbem.cim.CIMProperty("Antecedent", new org.sblim.wbem.cim.CIMValue(group, null)))));
            System.out.println("properties: " + com.ibm.tpc.discovery.parser.CIMProcessor.convertPropertiesToHashtable(view.getAllProperties(), new Hashtable()));
        }

        /** Two volumes' storage settings persisted by one step. */
        @SuppressWarnings("unchecked")
        private static void storageSetting() throws Exception {
            java.lang.reflect.Field requests = Router.class.getDeclaredField("cRequestMap");
            requests.setAccessible(true);
            ((Map<String, Request>) requests.get(Router.getRouter())).put("9",
                new Request(9, "1", null, null, false, true, false, "scan1", 0, 0, "msg"));
            List<String> ids = new ArrayList<>();
            DiskCIMProcessor processor = new DiskCIMProcessor("scan1") {
                public String getNamespaceID(String pServiceURL, String pNamespace, LogTraceHelper pLTH) {
                    return "5";
                }
                public Object[] getVolumeKeys(Hashtable pVolumeCOP, int pNamespaceID) {
                    return new Object[] { "vol", 1, 42, 7 };
                }
                public void handleEntity(JobInfo pJob, String pClassName, Hashtable pProperties) {
                    ids.add(pJob.getResourceId());
                }
            };
            PersistStorageSettingForVolume step = new PersistStorageSettingForVolume(processor);
            for (int i = 0; i < 2; i++) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("DEVICEID", "42");
                parameters.put("CIMOM", new String[] { "https://svc:5989", "root/ibm" });
                parameters.put("CIM_StorageVolume", new CIMInstance(new CIMObjectPath("CIM_StorageVolume", "root/ibm"), new CIMProperty<?>[0]));
                parameters.put("CIM_StorageSetting", new CIMInstance(new CIMObjectPath("CIM_StorageSetting", "root/ibm"), new CIMProperty<?>[0]));
                step.process("9", parameters);
            }
            System.out.println("resource ids: " + ids);
        }
    }
}
