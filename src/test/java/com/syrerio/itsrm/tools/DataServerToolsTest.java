package com.syrerio.itsrm.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import devices.StorageResourceAgent;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.common.Report;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSvpHandlers;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.server.TestDataServer;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * The tools and the job that work with the Data server, each from its own start, against the
 * server of a repository of their own, begun behind the licence gate (TestDataServer.startLicensed)
 * in a home with the product laid in (TestDataServer.product): Export's export and import of the
 * definitions, RegisterDBList's registration of a database list (through the storage resource agent
 * of a host, devices.StorageResourceAgent), and the batch report job that the
 * GUI's request defines, up to the report that the server's launcher (batchreport.sh) writes.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class DataServerToolsTest {

    private static final String DATABASE = "tpcdb_dbtools2";

    private Path work;

    private Path home;

    private int port;

    private Process server;

    private StorageResourceAgent agent;

    @BeforeAll
    void startBehindTheGate(@TempDir Path dir) throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the Data server runs as root");
        work = dir;
        TestRepository.install(DATABASE, work);
        TestRepository.license(DATABASE, 1);
        port = TestDataServer.freePort();
        home = TestDataServer.home(work.resolve("home"), DATABASE, port, "adm");
        TestDataServer.product(home);
        server = TestDataServer.startLicensed(home);
        // a host with the storage resource agent, reached by SSH, as its registration leaves it in the
        // repository of the server (registered at its first start), which reads its agents as it starts
        assertEquals(0, TestDataServer.stop(home, server));
        Files.delete(home.resolve("log/server_000001.log"));
        agent = new StorageResourceAgent("sra", "sra-secret", work.resolve("sra"), 0);
        try (Connection con = TestRepository.connect(DATABASE);
                PreparedStatement host = con.prepareStatement("insert into tpc.t_res_host (computer_id, guid, host_name,"
                    + " network_name, ip_address, os_type, time_zone, product_states) values (9901, ?, 'sra1', 'sra1',"
                    + " '127.0.0.1', 1, 'UTC', ?)");
                PreparedStatement sra = con.prepareStatement("insert into tpc.t_res_agent (computer_id, port_number, server_id,"
                    + " state, time_stamp, product_versions, build_number, install_loc, comm_type, user_id, password)"
                    + " select 9901, 22, server_id, '1', current_timestamp, ?, 1, ?, 8, 'sra', ? from tpc.t_res_server")) {
            host.setString(1, "0123456789abcdef0123456789abcdef");
            host.setBytes(2, new byte[10]);
            host.executeUpdate();
            sra.setBytes(1, new byte[] { 5, 2, 4, 5, 2, 4, 5, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }); // 5.2.4 of products 0-2
            sra.setString(2, work.resolve("sra").toString());
            sra.setString(3, Encrypt.encrypt("sra-secret"));
            assertEquals(1, sra.executeUpdate());
        }
        server = TestDataServer.startLicensed(home, "-Ddevices.port.22=" + agent.getPort());
    }

    @AfterAll
    void stopServer() throws Exception {
        if (agent != null)
            agent.close();
        if (server != null)
            assertEquals(0, TestDataServer.stop(home, server));
    }

    /** Sends a request to the server's GUI service from the home (its node key), as the GUI sends it. */
    public static final class GuiRequest {
        public static void main(String[] args) throws Exception {
            Request request;
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(Path.of(args[1])))) {
                request = (Request) in.readObject();
            }
            Response response = new SocketTransceiver(new Socket("127.0.0.1", Integer.parseInt(args[0])), "127.0.0.1")
                .transmitRequest(request, null);
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Path.of(args[2])))) {
                out.writeObject(response);
            }
        }
    }

    private Serializable gui(int subType, Serializable data) throws Exception {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[RequestCode.STORM_GUI];
        request.subType = (short) subType;
        request.flags = Request.MUST_COMPLETE;
        request.requestData = data;
        Path in = Files.createTempFile(work, "request", ".ser"), out = Files.createTempFile(work, "response", ".ser");
        try (ObjectOutputStream o = new ObjectOutputStream(Files.newOutputStream(in))) {
            o.writeObject(request);
        }
        TestDataServer.client(home, GuiRequest.class, String.valueOf(port), in.toString(), out.toString());
        try (ObjectInputStream i = new ObjectInputStream(Files.newInputStream(out))) {
            Response response = (Response) i.readObject();
            assertTrue(response.status <= 4, () -> response.status + " " + response.errorMessage + " " + response.responseData);
            return response.responseData;
        }
    }

    /** A batch report as the GUI's report dialog makes it, with the alert of its job (JobAlertEditor). */
    private static Report report(String name, int subtype, ScheduleHeader when) {
        Report report = new Report((short) 36);
        report.creator = "admin";
        report.setName(name);
        report.scheduleType = when.scheduleType;
        report.startYear = when.startYear;
        report.startMonth = when.startMonth;
        report.startDay = when.startDay;
        report.batchReport = new BatchReport();
        report.batchReport.grr = new GuiReportReq();
        report.batchReport.grr.excludeUnmanagedServers = true;
        report.batchReport.grr.reportType = GuiReportReq.FREE_SPACE;
        report.batchReport.grr.reportSubtype = subtype;
        report.batchReport.grr.rowsToReturn = 1000;
        report.batchReport.reportType = BatchReport.HTML_REPORT;
        report.batchReport.scriptName = "";
        report.batchReport.fileMask = BatchReport.keywords[0] + "." + BatchReport.keywords[1];
        report.computerID = -300; // written on the server
        report.alert = new AlertDefinition();
        report.alert.aldCreator = "admin";
        report.alert.aldEnabled = true;
        report.alert.aldType = 10;
        report.alert.aldCondition = 32;
        report.alert.aldThresholdValue = -1.0;
        report.alert.aldScriptComputerID = -1;
        return report;
    }

    private List<String> column(String query) throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.execute("set search_path to tpc");
            List<String> values = new ArrayList<>();
            for (ResultSet rs = s.executeQuery(query); rs.next();)
                values.add(rs.getString(1));
            return values;
        }
    }

    @Test
    void exportWritesTheDefinitionsAndImportsThemAgain() throws Exception {
        GroupDefinition group = new GroupDefinition();
        group.creator = "admin";
        group.setName("servers");
        group.groupType = 0; // computers
        group.forRetrieve = false;
        int groupID = ((GroupDefinition) gui(GuiSvpHandlers.GROUP_DEF, group)).ID;
        // a report by that computer group, next year
        ScheduleHeader once = new ScheduleHeader();
        once.scheduleType = ScheduleHeader.ONCE;
        once.startYear = (short) (Calendar.getInstance().get(Calendar.YEAR) + 1);
        once.startMonth = 1;
        once.startDay = 1;
        Report report = report("weekly", GuiReportReq.BY_COMP_GROUP, once);
        report.batchReport.grr.selectedResources = new int[] { groupID };
        int reportID = ((Report) gui(GuiSvpHandlers.REPORT_DEF, report)).ID;

        Path file = work.resolve("definitions.exp");
        String exported = TestDataServer.client(home, Export.class, "-e", file.toString());
        assertTrue(exported.contains("GEN1024I: Exporting the computer group admin.servers.")
            && exported.contains("GEN1014I: Exporting the report admin.weekly.") && exported.contains("GEN1007I"), exported);
        Map<String, CreateHeader> definitions = new HashMap<>();
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            for (;;) {
                CreateHeader definition = (CreateHeader) in.readObject();
                definitions.put(definition.getName(), definition);
            }
        } catch (EOFException end) {
            // all read
        }
        assertEquals(0, ((GroupDefinition) definitions.get("servers")).groupType);
        assertArrayEquals(new int[] { groupID }, ((Report) definitions.get("weekly")).batchReport.grr.selectedResources);

        // deleted as the GUI deletes them (their entries of its lists), then imported with new ids
        NameList deleted = new NameList();
        deleted.nlID = groupID;
        deleted.nlName = "admin.servers";
        gui(GuiSvpHandlers.DELETE_GROUP, deleted);
        deleted.nlID = reportID;
        gui(GuiSvpHandlers.DELETE_REPORT, deleted);
        String imported = TestDataServer.client(home, Export.class, "-i", file.toString());
        assertTrue(imported.contains("GEN1011I: Import completed successfully."), imported);
        int newGroupID = Integer.parseInt(column("select group_id from t_group where name = 'servers'").get(0));
        Report retrieve = new Report((short) 36);
        retrieve.ID = Integer.parseInt(column("select schedule_id from t_schedule where name = 'weekly'").get(0));
        assertNotEquals(groupID, newGroupID);
        assertArrayEquals(new int[] { newGroupID }, ((Report) gui(GuiSvpHandlers.REPORT_DEF, retrieve)).batchReport.grr.selectedResources);
    }

    @Test
    void registerDBListSendsEachDatabaseOfItsListToTheServer() throws Exception {
        Path list = work.resolve("databases.txt");
        Files.writeString(list, "# the sales databases\n[oracle]\n  sra1, ORCL, system, secret, 1521\n \t \n"
            + "dbhost2, dbhost3, SALES, system, secret, 1522, /opt/oracle/ojdbc.jar\ndbhost4, HR\n");
        Path out = work.resolve("registerdblist.out");
        Process tool = TestRepository.start(RegisterDBList.class, Map.of(), home.toFile(), out, List.of("-Dtsnm.baseDir=" + home));
        tool.getOutputStream().write((list + "\n").getBytes());
        tool.getOutputStream().close();
        assertTrue(tool.waitFor(2, TimeUnit.MINUTES));
        assertEquals(0, tool.exitValue(), () -> TestRepository.tail(out));
        String log;
        try (var logs = Files.list(home)) {
            log = Files.readString(logs.filter(f -> f.getFileName().toString().startsWith("dbRegLog")).findFirst().get());
        }
        // each database goes to the server, which registers it through the agent of its scanning host
        assertTrue(log.contains("GEN7081I: Registering the database ORCL.") && log.contains("The database ORCL on sra1 is being registered.")
            && log.contains("GEN7081I: Registering the database SALES.") && log.contains("The host dbhost3 is unknown."), log);
        assertEquals(List.of("ORCL 1521 9901"), column("select rdbms_name || ' ' || rdbms_port || ' ' || scanning_comp_id from t_res_rdbms"));
        assertTrue(log.contains("GEN7083E: The input dbhost4, HR is not valid."), log);
    }

    @Test
    void registerDBListGoesOnPastALineWhosePortIsMistyped() throws Exception {
        Path list = work.resolve("mistyped.txt");
        Files.writeString(list, "[oracle]\nsra1, HR, system, secret, 15z1\ndbhost5, PAY\n");
        Path out = work.resolve("mistyped.out");
        Process tool = TestRepository.start(RegisterDBList.class, Map.of(), home.toFile(), out, List.of("-Dtsnm.baseDir=" + home));
        tool.getOutputStream().write((list + "\n").getBytes());
        tool.getOutputStream().close();
        assertTrue(tool.waitFor(2, TimeUnit.MINUTES));
        Path logFile;
        try (var logs = Files.list(home)) {
            // the newest log, as its name ends in the time of the run
            logFile = logs.filter(f -> f.getFileName().toString().startsWith("dbRegLog")).max(Path::compareTo).get();
        }
        String log = Files.readString(logFile);
        Files.delete(logFile); // the other case reads the one log of its own run
        // the line with the mistyped port is reported and skipped, and the list goes on
        assertEquals(0, tool.exitValue(), () -> TestRepository.tail(out));
        assertTrue(log.contains("GEN7083E: The input dbhost5, PAY is not valid."), log);
    }

    @Test
    void agentOutputIsReadPastABlankLine() throws Exception {
        // the agent's output as the server reads a registered database back (Rdbms.loadRdbms), a blank line in its header
        Path output = work.resolve("blank.out");
        Files.writeString(output, "[Header]\n[Rdbms]\nname,port\n\n[Database]\nname,size\n[/Header]\n[Rdbms]\nORCL,1521\n[/Rdbms]\n",
            StandardCharsets.UTF_16BE);
        ParserAPI parser = new ParserAPI(output.toString());
        assertArrayEquals(new String[] { "name", "size" }, parser.getEntityHeader("Database"));
        parser.closeParserAPI();
    }

    @Test
    void batchReportJobWritesTheReportThatTheGuiDefines() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.execute("set search_path to tpc");
            s.executeUpdate("insert into t_res_filesystem (filesystem_id, computer_id, mount_point, filesystem_type, remote_mount,"
                + " capacity, used_space, free_space) values (9851, 985, '/export', 1, 0, 1000000, 400000, 600000),"
                + " (9852, 985, '/home', 1, 0, 2000000, 500000, 1500000)");
            s.executeUpdate("insert into t_res_share (resource_id, resource_type, computer_id, filesystem_id)"
                + " values (9851, 3, 985, 9851), (9852, 3, 985, 9852)");
        }
        Path reports = Files.createDirectories(work.resolve("reports"));
        Report report = report("nightly", GuiReportReq.BY_FILESYSTEM, new ScheduleHeader()); // filesystem free space by filesystem, now
        report.batchReport.destination = reports.toString();
        int reportID = ((Report) gui(GuiSvpHandlers.REPORT_DEF, report)).ID;

        List<String> rc = List.of();
        for (int i = 0; i < 600 && rc.isEmpty(); i++) {
            Thread.sleep(100);
            rc = column("select return_code from t_run_jobs where schedule_id = " + reportID + " and finish_time > 0");
        }
        assertEquals(List.of("0"), rc, () -> TestRepository.tail(home.resolve("log/Scheduler_000001.log")));
        String page = Files.readString(reports.resolve("admin.nightly.html"));
        assertTrue(page.contains("Filesystem Free Space: By Filesystem") && page.contains("/export") && page.contains("/home"), page);
        String job = Files.readString(Path.of(column("select log_file_name from t_run_jobs where schedule_id = " + reportID).get(0)));
        assertTrue(job.contains("STA2002I: 3 rows were written.") && job.contains("STA2003I"), job);
    }
}
