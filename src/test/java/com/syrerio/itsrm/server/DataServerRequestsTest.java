package com.syrerio.itsrm.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.totalstorage.storageclient.data.api.TSRMCLI;
import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.UnixStopAgent;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiConnect;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.request.Authenticator;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.tools.ShowLocks;

/**
 * The Data server's request service, with the clients' own code against it. The test begins behind
 * the licence gate: its own repository is licensed as a licensed installation leaves it,
 * and the server starts from Server.main's own start and serve through BehindTheGate, which leaves
 * LicenseManager as a licensed run of getKeys does; its start moves the alert recipients stored
 * without a domain to the default domain. Then TSRMCLI signs on with a user of this
 * machine and runs a command, ShowLocks lists the locks, its request on a single sign-on session
 * is served for the user's password and refused for a wrong one, an agent registers (its Reporter's
 * AgentRegReq), is stored and listed by TSRMCLI, the GUI signs on through GuiClient, and
 * UnixStopServer stops the server.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DataServerRequestsTest {

    private static final String DATABASE = "tpcdb_dataserver";

    private static final String USER = "tdsrv" + ProcessHandle.current().pid() % 100000;

    private static final String PASSWORD = "Server-pw 1";

    private Path work;

    private Path home;

    private int port;

    private Process server;

    private static int command(String input, String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes());
        }
        process.getInputStream().readAllBytes();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return process.exitValue();
    }

    @BeforeAll
    void startBehindTheGate(@TempDir Path dir) throws Exception {
        work = dir;
        assumeTrue(new UnixSystem().getUid() == 0, "the Data server runs as root");
        TestRepository.install(DATABASE, work);
        TestRepository.license(DATABASE, 1);
        // an alert's recipients as entered before a default domain was set: the last has no newline
        try (Connection con = TestRepository.connect(DATABASE);
                PreparedStatement domain = con.prepareStatement("update tpc.t_config_settings set smtp_dflt_domain = ?");
                PreparedStatement alert = con.prepareStatement("insert into tpc.t_alert_email (alert_id, recipients) values (1, ?)")) {
            domain.setString(1, "example.com");
            domain.executeUpdate();
            alert.setString(1, "ops\nlead@example.org\nadmin");
            alert.executeUpdate();
        }
        command("", "useradd", "-M", "-N", "-g", "users", "-G", "adm", USER);
        assertEquals(0, command(USER + ":" + PASSWORD + "\n", "chpasswd"));
        port = TestDataServer.freePort();
        home = TestDataServer.home(work.resolve("home"), DATABASE, port, "adm");
        server = TestDataServer.startLicensed(home);
    }

    @AfterAll
    void removeUserAndServer() throws Exception {
        if (server != null)
            server.destroyForcibly();
        if (new UnixSystem().getUid() == 0)
            command("", "userdel", USER);
    }

    private String[] cli(String command) {
        return new String[] { "-s", "127.0.0.1", "-p", String.valueOf(port), "-u", USER, "-w", PASSWORD, command };
    }

    @Test
    @Order(1)
    void cliSignsOnAndRunsACommand() throws Exception {
        assertEquals("5.2.4", TestDataServer.client(home, TSRMCLI.class, cli("getServerVersion")).trim());
    }

    @Test
    @Order(1)
    void cliWithAWrongPasswordIsRefusedAtSignOn() throws Exception {
        String[] args = cli("getServerVersion");
        args[7] = "wrong";
        String printed = TestDataServer.client(home, TSRMCLI.class, args);
        assertTrue(printed.trim().endsWith("Unknown server error occured"), printed);
    }

    @Test
    @Order(1)
    void startMovesEveryAlertRecipientToTheDefaultDomain() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            ResultSet alert = s.executeQuery("select recipients from tpc.t_alert_email where alert_id = 1");
            assertTrue(alert.next());
            assertEquals("ops@example.com\nlead@example.org\nadmin@example.com\n", alert.getString(1));
        }
    }

    @Test
    @Order(2)
    void showLocksListsTheLocks() throws Exception {
        String locks = TestDataServer.client(home, ShowLocks.class, "127.0.0.1", String.valueOf(port));
        assertTrue(locks.startsWith("Server Side Locks As Of: "), locks);
        assertFalse(locks.contains("Unable") || locks.contains("GEN0"), locks);
    }

    @Test
    @Order(2)
    void singleSignOnWithAWrongPasswordIsRefused() throws Exception {
        String signedOn = TestDataServer.client(home, SingleSignOnLocks.class, String.valueOf(port), USER, PASSWORD);
        assertTrue(signedOn.trim().endsWith("status 0"), signedOn);
        String refused = TestDataServer.client(home, SingleSignOnLocks.class, String.valueOf(port), USER, "wrong");
        assertTrue(refused.trim().endsWith("status 12 GEN0333E"), refused);
    }

    @Test
    @Order(3)
    void agentRegistrationIsStored() throws Exception {
        // the agent of this machine: its settings as its installer writes them, the machine's GUID
        // and the installation's node key (made by the first that needed it, ShowLocks)
        Path agentHome = work.resolve("agent"), config = Files.createDirectories(agentHome.resolve("config"));
        Files.createDirectories(agentHome.resolve("log"));
        int agentPort = TestDataServer.freePort();
        Files.writeString(config.resolve("agent.config"), new String(Agent.class.getResourceAsStream("/agent/config/agent.config")
            .readAllBytes()).replace("agentPort=9510", "agentPort=" + agentPort).replace("serverPort=9550", "serverPort=" + port));
        Files.copy(Agent.class.getResourceAsStream("/agent/config/AgentTraceLog.config"), config.resolve("AgentTraceLog.config"));
        Files.copy(home.resolve("config/guid"), config.resolve("guid"));
        Files.copy(home.resolve("config/node.key"), config.resolve("node.key"));
        List<String> baseDir = List.of("-Dtsnm.baseDir=" + agentHome);
        Process agent = TestRepository.start(Agent.class, Map.of(), agentHome.toFile(), agentHome.resolve("agent.out"), baseDir);
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            String host = null;
            for (int i = 0; i < 600 && host == null; i++) {
                Thread.sleep(100);
                ResultSet row = s.executeQuery("select h.host_name from tpc.t_res_agent a, tpc.t_res_host h where a.port_number = "
                    + agentPort + " and a.state = '1' and a.computer_id = h.computer_id and h.guid = '"
                    + Files.readString(config.resolve("guid")).trim() + "'");
                host = row.next() ? row.getString(1) : null;
            }
            assertTrue(host != null, "the agent is registered and up: " + TestRepository.tail(home.resolve("log/server_000001.log")));
            // the server lists its host now
            assertEquals(host, TestDataServer.client(home, TSRMCLI.class, cli("getHosts")).trim());
        } finally {
            Process stop = TestRepository.start(UnixStopAgent.class, Map.of(), agentHome.toFile(), agentHome.resolve("stop.out"), baseDir);
            assertTrue(stop.waitFor(60, TimeUnit.SECONDS) && agent.waitFor(60, TimeUnit.SECONDS), "the agent stops");
        }
    }

    @Test
    @Order(4)
    void guiSignsOn() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the GUI needs a display (Xvfb)");
        String signedOn = TestDataServer.client(home, GuiSignOn.class, String.valueOf(port), USER, PASSWORD);
        assertTrue(signedOn.contains("server " + port + ", administrator true"), signedOn);
    }

    @Test
    @Order(5)
    void unixStopServerStopsIt() throws Exception {
        assertEquals(0, TestDataServer.stop(home, server));
        assertTrue(Files.readString(home.resolve("log/server_000001.log")).contains("SRV0013I"));
    }

    /**
     * ShowLocks' request on a single sign-on session (authentication subtype 3) of the user and
     * password given; prints the answer's status and the message of its exception.
     */
    public static final class SingleSignOnLocks {

        public static void main(String[] args) throws Exception {
            SocketTransceiver.setInitAuthenticationMethod(Authenticator.SSO_AUTHENTICATION);
            SocketTransceiver.setSingleSignonUserInformation(args[1], args[2]);
            Request request = new Request();
            request.typeCode = RequestCode.SERVER;
            request.subType = 6;
            request.serviceName = RequestCode.serviceNames[1];
            request.flags = 5;
            request.requestData = new LockResource();
            SocketTransceiver transceiver = new SocketTransceiver(new Socket("127.0.0.1", Integer.parseInt(args[0])), "127.0.0.1");
            Response response = transceiver.transmitRequest(request, null);
            transceiver.close();
            System.out.println("status " + response.status + (response.getException() == null ? "" : " " + response.getException().messageID));
        }
    }

    /**
     * The GUI as its users run it, `GuiMain 127.0.0.1:<port>`: the user and password typed in its
     * login dialog and OK pressed, which sends GuiClient's server status and sign-on; the dialogs
     * that follow are closed, their texts printed.
     */
    public static final class GuiSignOn {

        public static void main(String[] args) throws Exception {
            new Thread(() -> GuiMain.main(new String[] { "127.0.0.1:" + args[0] }), "GuiMain").start();
            GuiConnect login = null;
            while (login == null) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof GuiConnect && w.isShowing())
                        login = (GuiConnect) w;
            }
            GuiConnect dialog = login;
            java.lang.reflect.Field id = GuiConnect.class.getDeclaredField("idF"), pwd = GuiConnect.class.getDeclaredField("pwdF");
            id.setAccessible(true);
            pwd.setAccessible(true);
            // typed on the event thread, as the user types (off it, the text fields' listeners may deadlock with the dialog's painting)
            JTextField idField = (JTextField) id.get(dialog);
            JPasswordField pwdField = (JPasswordField) pwd.get(dialog);
            SwingUtilities.invokeAndWait(() -> {
                idField.setText(args[1]);
                pwdField.setText(args[2]);
            });
            SwingUtilities.invokeLater(dialog.getRootPane().getDefaultButton()::doClick);
            for (int i = 0; i < 600 && (dialog.isShowing() || GuiMain.prefs == null); i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w != dialog && w.isShowing()) {
                        System.out.println("dialog: " + ((JDialog) w).getTitle());
                        for (Component c : ((JDialog) w).getContentPane().getComponents())
                            if (c instanceof JOptionPane && ((JOptionPane) c).getMessage() instanceof String)
                                System.out.println("  " + ((JOptionPane) c).getMessage());
                        SwingUtilities.invokeLater(w::dispose);
                    }
            }
            System.out.println("signed on to " + GuiClient.serverStatusResp.serverName + ", server " + GuiClient.serverStatusResp.listenerPort
                + ", administrator " + GuiMain.prefs.administrator);
            System.exit(0);
        }
    }
}
