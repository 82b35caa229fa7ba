package com.syrerio.itsrm.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.gui.thinprovisioning.ThinProvisioningProfileNode;
import com.ibm.srm.utils.runtime.Environment;
import com.ibm.tpc.gui.config.ConfigOptionDialog;
import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.ChargeBack.gui.OnlineExec;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.request.SerializedKeyVault;
import com.syrerio.itsrm.server.TestDataServer;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IEventCorrelatorFactory;
import com.syrerio.srm.util.SRMCrypto;

/**
 * The GUI behind the licence gate: the test's own repository licensed as an installation
 * of the data and device products leaves it, its Data server started through BehindTheGate, and
 * `GuiMain 127.0.0.1:<port> -enableLegacy` run as its users run it, on a display (Xvfb), by a user of
 * this machine: the navigation tree filled from the server and a panel with the server's data, and
 * a probe job saved to the server and read back into its editor; the predefined rows as the GUI
 * reads them (Job Management's default scan, Chargeback's profiles); the Alert Log, Create Filesystem
 * Group and Thin Provisioning Profiles on rows of the test's own. The installation's Device
 * server runs beside it (TestDeviceServer, registered in T_RES_SERVER as an installation registers
 * it), so that the GUI signs on to both and shows the device managers; and, with the Device server
 * too, on a repository of their own, Administrative Services (a predefined discovery job, the
 * Device server's services, the retention and configuration history settings); an alert that the
 * Device server sends in the Data server's alert log.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class GuiBehindTheGateTest {

    private static final String DATABASE = "tpcdb_gui2";

    private static final String USER = "tgui" + ProcessHandle.current().pid() % 100000;

    private static final String PASSWORD = "Gui-pw 2";

    private Path home;

    private int port;

    private Process server;

    private TestDeviceServer device;

    private static void command(String input, String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes());
        }
        process.getInputStream().readAllBytes();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
    }

    @BeforeAll
    void startBehindTheGate(@TempDir Path work) throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the Data server runs as root");
        assumeFalse(GraphicsEnvironment.isHeadless(), "the GUI needs a display (Xvfb)");
        TestRepository.install(DATABASE, work);
        // the bit masks that TPCLUMInfo.registerLicense saves for TPC (the device functions) and TPCSEL (the data ones),
        // and the edition that the Device server's licence checks read
        TestRepository.license(DATABASE, 1, 9, TestDeviceServer.LICENSED_PRODUCT);
        command("", "useradd", "-M", "-N", "-g", "users", "-G", "adm", USER);
        command(USER + ":" + PASSWORD + "\n", "chpasswd");
        port = TestDataServer.freePort();
        home = TestDataServer.home(work.resolve("home"), DATABASE, port, "adm");
        // the installation's keys (the sealed passwords, the servers' requests to each other) in both homes
        new SerializedKeyVault().getKeyForNode();
        device = TestDeviceServer.home(work.resolve("device"), DATABASE);
        for (String key : new String[] { "srm.key", "node.key" }) {
            Files.copy(Path.of(Environment.getNodeConfigurationDirectory(), key), home.resolve("config/" + key),
                StandardCopyOption.REPLACE_EXISTING);
            Files.copy(Path.of(Environment.getNodeConfigurationDirectory(), key), device.home.resolve("config/" + key),
                StandardCopyOption.REPLACE_EXISTING);
        }
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement(); PreparedStatement ps = con.prepareStatement(
                "insert into tpc.T_RES_SERVER (SERVER_ID, SERVER_NAME, SERVER_TOKEN, PORT_NUMBER, SERVER_TYPE, PASSWORD)"
                    + " select IDENTIFIER, '127.0.0.1', 0, ?, 1, ? from tpc.T_IDENTIFIER where ID_TYPE = 1")) {
            // the Device server's users: the group of this machine's user, Administrator
            s.executeUpdate("insert into tpc.T_RES_TPC_GROUP (TPC_GROUP_ID, GROUP_NAME, REALM) values (1, 'adm', 'TPCRealm')");
            s.executeUpdate("insert into tpc.T_RES_TPC_GROUP2_ROLE (TPC_GROUP_ID, TPC_ROLE_ID) values (1, 1)");
            ps.setInt(1, device.port);
            ps.setString(2, SRMCrypto.encrypt(TestDeviceServer.HOST_PASSWORD));
            ps.executeUpdate();
            s.executeUpdate("update tpc.T_IDENTIFIER set IDENTIFIER = IDENTIFIER + 1 where ID_TYPE = 1");
        }
        server = TestDataServer.startLicensed(home);
        // after the Data server, which registers itself where the Device server's alerts find it
        device.start().awaitServices();
    }

    @AfterAll
    void stopServerAndUser() throws Exception {
        if (server != null)
            TestDataServer.stop(home, server);
        if (device != null)
            device.close();
        if (new UnixSystem().getUid() == 0)
            command("", "userdel", USER);
    }

    private String session(String job) throws Exception {
        return TestDataServer.client(home, Session.class, String.valueOf(port), USER, PASSWORD, job);
    }

    @Test
    void treeFillsFromTheServerAndAPanelShowsItsData() throws Exception {
        String out = session("panel");
        assertTrue(out.contains("tree: [Administrative Services, Storage Resource Manager, Data Manager, "), out);
        // nodes named by the GUI's bundles (Util.getString), not by their keys
        assertTrue(out.contains("Administrative Services/Services: [Data Server"), out);
        assertTrue(out.contains("Storage Resource Manager/Reporting/Data Sources: [CIMOM Agents]"), out);
        // the Configuration Utility's services: the Data server as it registered itself, its repository
        assertTrue(out.contains("data server: [" + port + ", Up, ") && out.contains(", " + TestRepository.url(DATABASE) + "]"), out);
    }

    @Test
    void probeIsSavedAndReadBack() throws Exception {
        String out = session("probe");
        // its creator the user who signed on (the Device server's sign-on)
        assertTrue(out.contains("read back: " + USER + " first probe [Computer Groups, TPCUser.Default Computer Group]"), out);
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement();
                ResultSet row = s.executeQuery("select creator, enabled from tpc.t_schedule where name = 'first probe'")) {
            assertTrue(row.next());
            assertEquals(USER + " 1", row.getString(1) + " " + row.getString(2));
        }
    }

    @Test
    void predefinedRowsShowInJobManagementAndChargeback() throws Exception {
        String out = session("predefined");
        assertTrue(out.contains("default scan: [TPCUser, Scan, Scans all file systems for their largest files, "), out);
        assertTrue(out.contains("profiles: [TPCUser.Summary by Owner, TPCUser.Summary by Database User]"), out);
        assertTrue(out.contains("then: Online Execution") && !out.contains("NullPointerException"), out);
    }

    @Test
    void alertLogListsTheAlerts() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.executeUpdate("insert into tpc.t_alert_definition (alert_id, name, creator, is_client_alert) values (4601, 'low memory', 'root', 0)");
            // an alert of this alert on the server's host: its memory (condition 1) has shrunk
            s.executeUpdate("insert into tpc.t_alert_log (alert_log_id, alert_id, alert_condition, notify_user, threshold_type,"
                + " threshold_value, violating_value, previous_value, first_alert_time, last_alert_time, alert_count, state, resource_type,"
                + " resource_id, violator_type, violator_id, computer_id, product_id, dbms_type, msg, sev, resource_name, toplevel_id)"
                + " select 4601, 4601, 1, 'root', '0', 0, 0, 0, current_timestamp, current_timestamp, 1, '0', 1, computer_id, 1,"
                + " computer_id, computer_id, 1, '0', 'low memory', 'W', host_name, computer_id from tpc.t_res_host");
        }
        String out = session("alertlog");
        assertTrue(out.contains("Alert Log/All: [0, ") && out.contains(", Computer, ") && out.contains(", root, low memory, "), out);
        // the Computer node counts it among its conditions, though it also stands for the disks' (type 10)
        assertTrue(out.contains("marked: [All, Computer]"), out);
    }

    /**
     * An inband change notification posted to the Device server as InbandChangeAgent posts it: the
     * alert of the enabled definition of its condition (178) goes to the Data server, whose Alerter
     * logs it.
     */
    @Test
    void deviceServersAlertIsLogged() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.executeUpdate("insert into tpc.t_alert_definition (alert_id, name, creator, is_client_alert, condition, enabled, exported,"
                + " product_id, alert_type, threshold_type, snmp_trap, tec_event, os_log, email, dbms_type)"
                + " values (5201, 'inband events', 'root', 0, 178, '1', '0', 3, 0, '0', '0', '0', '0', '0', '0')");
            // the cool-off before the event goes on (30 s unless set)
            s.executeUpdate("insert into tpc.T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT) values ('EventCoolOffPeriod', '1000', 'DeviceServer')");
        }
        IEventCorrelatorFactory correlator = (IEventCorrelatorFactory) ServiceRegistry.bind(device.url(),
            IEventCorrelatorFactory.SERVICE_NAME, IEventCorrelatorFactory.class,
            BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        correlator.postEvent("<InbandEvents>\n<InbandEvent EventType=\"Deactivated\" TimeStamp=\""
            + new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz").format(new Date()) + "\">\n"
            + "<Source Name=\"switch1\" Address=\"127.0.0.5\"/>\n</InbandEvent>\n</InbandEvents>\n");
        String logged = null;
        for (int i = 0; i < 120 && logged == null; i++) {
            Thread.sleep(500);
            try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement();
                    ResultSet row = s.executeQuery("select alert_condition, msg from tpc.t_alert_log where alert_id = 5201")) {
                logged = row.next() ? row.getShort(1) + " " + row.getString(2) : null;
            }
        }
        assertTrue(logged != null && logged.startsWith("178 ") && logged.contains("127.0.0.5"), logged);
    }

    @Test
    void createFilesystemGroupListsTheFileSystems() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            // a file system of the server's host, as a probe stores it, with its share
            s.executeUpdate("insert into tpc.t_res_filesystem (filesystem_id, mount_point, computer_id, remote_mount, filesystem_type,"
                + " scanning_comp_id) select 4602, '/data46', computer_id, 0, 1, computer_id from tpc.t_res_host");
            s.executeUpdate("insert into tpc.t_res_share (t_res_share_id, computer_id, resource_id, resource_type, removed_time)"
                + " select 4602, computer_id, 4602, 3, '1970-01-01 00:00:00' from tpc.t_res_host");
        }
        String out = session("fsgroup");
        assertTrue(out.contains("available: [") && out.contains(", /data46]") && !out.contains("dialog: "), out);
    }

    @Test
    void thinProvisioningProfilesListTheirTable() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.executeUpdate("insert into tpc.t_res_thin_provisioning_profile (profile_id, name, \"desc\", over_allocation_bound)"
                + " values (4603, 'thin46', 'volumes of the tests', 150)");
        }
        String out = session("thinprofiles");
        assertTrue(out.contains("Thin Provisioning Profiles: [thin46, volumes of the tests]"), out);
    }

    @Test
    void administrativeServicesOpenWithBothServers(@TempDir Path work) throws Exception {
        // a repository of this test's own, licensed for the whole suite, with the Device server
        // registered as its installer registers it (its host password sealed), and both servers
        // holding the installation's keys
        String database = "tpcdb_gui47";
        TestDeviceServer.licensedRepository(database, work, "adm", 1);
        TestDeviceServer device = TestDeviceServer.home(work.resolve("device"), database);
        try (Connection con = TestRepository.connect(database); Statement s = con.createStatement()) {
            s.executeUpdate("insert into tpc.T_RES_SERVER (SERVER_ID, SERVER_NAME, SERVER_TOKEN, PORT_NUMBER, SERVER_TYPE, PASSWORD)"
                + " values (1, '127.0.0.1', 0, " + device.port + ", 1, '" + SRMCrypto.encrypt(TestDeviceServer.HOST_PASSWORD) + "')");
        }
        int dataPort = TestDataServer.freePort();
        Path data = TestDataServer.home(work.resolve("data"), database, dataPort, "adm");
        new SerializedKeyVault().getKeyForNode();
        for (String key : new String[] { "node.key", "srm.key" })
            for (Path home : new Path[] { data, device.home })
                Files.copy(Path.of(Environment.getNodeConfigurationDirectory(), key), home.resolve("config/" + key),
                    StandardCopyOption.REPLACE_EXISTING);
        Process dataServer = TestDataServer.startLicensed(data);
        try {
            device.start().awaitServices();
            String out = TestDataServer.client(data, Session.class, String.valueOf(dataPort), USER, PASSWORD, "admin");
            assertTrue(out.contains("discovery job: [Creator, TPCUser, Name, CIMOM Discovery, Description, Discovers the CIMOM agents "), out);
            assertTrue(out.contains("device server: [Device Server, ") && out.contains(", Basic Inventory, ") && out.contains(", TSM Manager, "), out);
            assertTrue(out.contains("resource history: [6, 4, 2, 6, 4, 2, "), out);
            assertTrue(out.contains("configuration history: 12 hours, 14 days") && out.contains("read back: 6 hours, 21 days"), out);
            assertTrue(out.contains("errors: []"), out);
        } finally {
            try {
                device.close();
            } finally {
                TestDataServer.stop(data, dataServer);
            }
        }
    }

    @Test
    void systemReportsAreNamedAndOptimizationAnalysisOpens() throws Exception {
        String out = session("reports");
        // the system reports by their names in the GUI's bundles, not by their keys
        assertTrue(out.contains("Storage Resource Manager/Reporting/System Reports/Data: [") && out.contains(", Disk Defects, ")
            && !out.contains("TREE_OSREPORT_"), out);
        // its editor, with the schedule panel's choices
        assertTrue(out.contains("Create Optimization Analysis: [Begin immediately, Run once at, Server Time, Time zone]"), out);
    }

    /**
     * The GUI in a JVM of its own: signs on in its login dialog, closes the dialogs that follow,
     * prints the tree's top nodes (for the panel, also the Services and Data Sources nodes' children),
     * then opens the Configuration Utility and either prints the Data server's row of its services,
     * or presses "Probe Default Computer Group Now" on its Data Manager tab, names the probe, and
     * prints what the probe's editor reads back from the server. Its other jobs: the predefined
     * rows, and the system reports with Create Optimization Analysis.
     */
    public static final class Session {

        private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
            for (int i = 0; i < 600; i++) {
                T t = found.get();
                if (t != null && !Boolean.FALSE.equals(t))
                    return t;
                Thread.sleep(100);
            }
            throw new IllegalStateException("not shown");
        }

        private static <T extends Component> List<T> find(Container root, Class<T> type) {
            List<T> all = new ArrayList<>();
            for (Component c : root.getComponents()) {
                if (type.isInstance(c) && c.isShowing())
                    all.add(type.cast(c));
                if (c instanceof Container)
                    all.addAll(find((Container) c, type));
            }
            return all;
        }

        private static JDialog dialog(String button) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && !(w instanceof GuiConnect)
                        && find((JDialog) w, AbstractButton.class).stream().anyMatch(b -> button.equals(b.getText())))
                    return (JDialog) w;
            return null;
        }

        private static void click(Container in, String text) throws Exception {
            AbstractButton button = waitFor(() -> find(in, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null));
            SwingUtilities.invokeLater(button::doClick);
        }

        private static TreePath select(String path) throws Exception {
            JTree tree = GuiMain.pBaseTree;
            TreePath found = waitFor(() -> {
                for (int i = 0; i < tree.getRowCount(); i++) {
                    TreePath p = tree.getPathForRow(i);
                    if (path.endsWith(p.getLastPathComponent().toString()) && path.equals(name(p)))
                        return p;
                    if (path.startsWith(name(p) + "/"))
                        SwingUtilities.invokeLater(() -> tree.expandPath(p));
                }
                return null;
            });
            SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(found));
            return found;
        }

        private static String name(TreePath path) {
            StringBuilder name = new StringBuilder();
            for (int i = 1; i < path.getPathCount(); i++)
                name.append(i > 1 ? "/" : "").append(path.getPathComponent(i));
            return name.toString();
        }

        /** What found gives, or the text of a message dialog that shows instead (the server's error). */
        private static Object orDialog(Supplier<Object> found) throws InterruptedException {
            return waitFor(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JOptionPane.class).isEmpty()) {
                        List<String> texts = new ArrayList<>();
                        find((JDialog) w, JTextComponent.class).forEach(t -> texts.add(t.getText()));
                        return "dialog: " + texts;
                    }
                return found.get();
            });
        }

        /** The row of a table of the panel that shows the text, as its cells' texts. */
        private static List<String> row(Container panel, String text) {
            for (JTable table : find(panel, JTable.class))
                for (int r = 0; r < table.getRowCount(); r++) {
                    List<String> cells = new ArrayList<>();
                    for (int c = 0; c < table.getColumnCount(); c++) {
                        Object cell = table.getValueAt(r, c);
                        cells.add(cell instanceof JLabel ? ((JLabel) cell).getText() : String.valueOf(cell));
                    }
                    if (cells.contains(text))
                        return cells;
                }
            return null;
        }

        /**
         * The Alert Log's node All with the test's alert; Create Filesystem Group of
         * its node's pop-up menu, with the Available tree's first computer expanded; the Thin
         * Provisioning Profiles panel as its node shows it when selected (Disk Manager's tree needs
         * a Device server).
         */
        private static void screens(String job) throws Exception {
            Container panel = GuiMain.pGuiMain.getContentPane();
            if (job.equals("alertlog")) {
                TreePath all = select("Storage Resource Manager/Alerting/Alert Log/All");
                System.out.println("Alert Log/All: " + orDialog(() -> row(panel, "low memory")));
                // the active alerts that the panel's refresh brings mark the nodes that they concern (red as the tree paints them)
                TreeNode log = (TreeNode) all.getParentPath().getLastPathComponent();
                System.out.println("marked: " + waitFor(() -> {
                    List<String> red = new ArrayList<>();
                    for (int i = 0; i < log.getChildCount(); i++)
                        if (Color.red.equals(((BaseTreeNode) log.getChildAt(i)).nodeColor))
                            red.add(log.getChildAt(i).toString());
                    return red.isEmpty() ? null : red;
                }));
            } else if (job.equals("fsgroup")) {
                TreePath groups = select("Data Manager/Monitoring/Groups/Filesystem");
                JPopupMenu menu = ((EditableObjectLabel) groups.getLastPathComponent()).createPopup();
                for (Component item : menu.getComponents())
                    if (item instanceof AbstractButton && "Create Filesystem Group".equals(((AbstractButton) item).getText()))
                        SwingUtilities.invokeLater(((AbstractButton) item)::doClick);
                Object available = orDialog(() -> {
                    List<JTree> trees = find(panel, JTree.class);
                    return trees.size() > 1 && trees.get(1).getRowCount() > 0 ? trees.get(1) : null;
                });
                if (available instanceof JTree) {
                    JTree tree = (JTree) available;
                    SwingUtilities.invokeAndWait(() -> tree.expandRow(0));
                    available = orDialog(() -> {
                        List<String> rows = new ArrayList<>();
                        for (int r = 0; r < tree.getRowCount(); r++)
                            rows.add(tree.getPathForRow(r).getLastPathComponent().toString());
                        return rows.size() > 1 ? rows : null;
                    });
                }
                System.out.println("available: " + available);
            } else {
                SwingUtilities.invokeAndWait(() -> new ThinProvisioningProfileNode(new BaseTreeNode()).select(null));
                System.out.println("Thin Provisioning Profiles: " + orDialog(() -> row(panel, "thin46")));
            }
        }

        /** Job Management's row of the default scan, Chargeback's profiles, then its other node. */
        private static void predefined() throws Exception {
            waitFor(GuiMain.jobManagementButton::isEnabled);
            SwingUtilities.invokeLater(GuiMain.jobManagementButton::doClick);
            Container panel = GuiMain.pGuiMain.getContentPane();
            System.out.println("default scan: " + waitFor(() -> {
                for (JTable table : find(panel, JTable.class))
                    for (int r = 0; r < table.getRowCount(); r++)
                        if ("Scan".equals(String.valueOf(table.getValueAt(r, 1)))) {
                            List<String> cells = new ArrayList<>();
                            for (int c = 0; c < table.getColumnCount(); c++)
                                cells.add(String.valueOf(table.getValueAt(r, c)));
                            return cells;
                        }
                return null;
            }));
            select("Chargeback/Parameter Definition");
            System.out.println("profiles: " + waitFor(() -> {
                List<String> selected = new ArrayList<>();
                for (JComboBox<?> combo : find(panel, JComboBox.class))
                    if (combo.getSelectedItem() instanceof NameList)
                        selected.add(combo.getSelectedItem().toString());
                return selected.size() == 2 ? selected : null;
            }));
            select("Chargeback/Online Execution");
            waitFor(() -> !find(panel, OnlineExec.class).isEmpty());
            System.out.println("then: Online Execution");
        }

        /** The texts of a panel's labels and text fields, in their order. */
        private static List<String> texts(Container panel) {
            List<String> texts = new ArrayList<>();
            for (JComponent c : find(panel, JComponent.class))
                if (c instanceof JLabel || c instanceof JTextComponent)
                    texts.add(c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText());
            return texts;
        }

        /** The texts of the error dialogs that have come up (the launchpad aside), which are closed. */
        private static List<String> errorDialogs() {
            List<String> errors = new ArrayList<>();
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    if (!(w instanceof ConfigOptionDialog))
                        errors.add(texts((JDialog) w).toString());
                    SwingUtilities.invokeLater(w::dispose);
                }
            return errors;
        }

        /**
         * Administrative Services with the Device server up: a predefined discovery job's editor,
         * the Device server's services, Resource History Retention after the empty list of Data
         * Agents was opened, Configuration History Settings changed, saved and read back anew; the
         * error dialogs on the way.
         */
        private static void admin() throws Exception {
            Container panel = GuiMain.pGuiMain.getContentPane();
            List<String> errors = new ArrayList<>(errorDialogs());
            select("Administrative Services/CIMOM Agents/CIMOM");
            System.out.println("discovery job: " + waitFor(() -> {
                List<String> shown = texts(panel);
                int creator = shown.indexOf("Creator");
                return creator < 0 ? null : shown.subList(creator, creator + 6);
            }));
            TreePath path = select("Administrative Services/Services/Device Server");
            SwingUtilities.invokeLater(() -> GuiMain.pBaseTree.expandPath(path));
            TreeNode services = (TreeNode) path.getLastPathComponent();
            System.out.println("device server: " + waitFor(() -> {
                List<String> children = new ArrayList<>();
                for (int i = 0; i < services.getChildCount(); i++)
                    children.add(services.getChildAt(i).toString());
                return children.isEmpty() ? null : children;
            }));
            errors.addAll(errorDialogs());
            TreePath agents = select("Administrative Services/Configuration/Data Agents");
            SwingUtilities.invokeAndWait(() -> GuiMain.pBaseTree.expandPath(agents));
            waitFor(GuiClient::nonePending);
            SwingUtilities.invokeAndWait(() -> { });
            select("Administrative Services/Configuration/Resource History Retention");
            System.out.println("resource history: " + waitFor(() -> {
                List<String> kept = new ArrayList<>();
                if (texts(panel).contains("History Retention"))
                    find(panel, JTextField.class).forEach(f -> kept.add(f.getText()));
                return kept.isEmpty() ? null : kept;
            }));
            select("Administrative Services/Configuration/Configuration History Settings");
            List<JTextField> fields = waitFor(() -> texts(panel).contains("Configuration History Settings") ? find(panel, JTextField.class) : null);
            System.out.println("configuration history: " + fields.get(0).getText() + " hours, " + fields.get(1).getText() + " days");
            SwingUtilities.invokeAndWait(() -> {
                fields.get(0).setText("6");
                fields.get(1).setText("21");
            });
            SwingUtilities.invokeAndWait(GuiMain.saveButton::doClick);
            waitFor(GuiClient::nonePending);
            select("Administrative Services/Configuration/Resource History Retention");
            select("Administrative Services/Configuration/Configuration History Settings");
            List<JTextField> read = waitFor(() -> texts(panel).contains("Configuration History Settings")
                && !find(panel, JTextField.class).contains(fields.get(0)) ? find(panel, JTextField.class) : null);
            System.out.println("read back: " + read.get(0).getText() + " hours, " + read.get(1).getText() + " days");
            errors.addAll(errorDialogs());
            System.out.println("errors: " + errors);
        }

        /** The Data system reports' names, then Create Optimization Analysis of Storage Optimizer's pop-up menu. */
        private static void reports() throws Exception {
            JTree tree = GuiMain.pBaseTree;
            TreePath data = select("Storage Resource Manager/Reporting/System Reports/Data");
            SwingUtilities.invokeLater(() -> tree.expandPath(data));
            TreeNode shown = (TreeNode) data.getLastPathComponent();
            System.out.println(name(data) + ": " + waitFor(() -> {
                List<String> children = new ArrayList<>();
                for (int i = 0; i < shown.getChildCount(); i++)
                    children.add(shown.getChildAt(i).toString());
                return children.contains("Storage Availability") ? children : null;
            }));
            TreePath optimizer = select("Disk Manager/Storage Optimizer");
            Rectangle at = tree.getPathBounds(optimizer);
            // the right button on the node, as BaseTree's mouse listener takes it
            SwingUtilities.invokeAndWait(() -> {
                MouseEvent press = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, at.x + 5, at.y + at.height / 2, 1, true, MouseEvent.BUTTON3);
                for (java.awt.event.MouseListener l : tree.getMouseListeners())
                    l.mousePressed(press);
            });
            JMenuItem create = waitFor(() -> {
                for (Window w : Window.getWindows())
                    for (JMenuItem item : find(w, JMenuItem.class))
                        if ("Create Optimization Analysis".equals(item.getText()))
                            return item;
                return null;
            });
            SwingUtilities.invokeLater(create::doClick);
            Container panel = GuiMain.pGuiMain.getContentPane();
            System.out.println("Create Optimization Analysis: " + waitFor(() -> {
                List<String> radios = new ArrayList<>();
                find(panel, JRadioButton.class).forEach(r -> radios.add(r.getText()));
                return radios.contains("Begin immediately") ? radios : null;
            }));
        }

        public static void main(String[] args) throws Exception {
            new Thread(() -> GuiMain.main(new String[] { "127.0.0.1:" + args[0], "-enableLegacy" }), "GuiMain").start();
            GuiConnect login = waitFor(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof GuiConnect && w.isShowing())
                        return (GuiConnect) w;
                return null;
            });
            SwingUtilities.invokeAndWait(() -> {
                find(login, JTextField.class).get(0).setText(args[1]);
                find(login, JPasswordField.class).get(0).setText(args[2]);
            });
            SwingUtilities.invokeLater(login.getRootPane().getDefaultButton()::doClick);
            // the Device server's absence, the unusable device licence and the welcome dialog
            TreeNode root = (TreeNode) GuiMain.pBaseTree.getModel().getRoot();
            waitFor(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && w != login)
                        SwingUtilities.invokeLater(w::dispose);
                return !login.isShowing() && root.getChildCount() > 0;
            });
            List<String> top = new ArrayList<>();
            for (int i = 0; i < root.getChildCount(); i++)
                top.add(root.getChildAt(i).toString());
            System.out.println("tree: " + top);
            if (args[3].equals("predefined")) {
                predefined();
                System.exit(0);
            }
            if (List.of("alertlog", "fsgroup", "thinprofiles").contains(args[3])) {
                screens(args[3]);
                System.exit(0);
            }
            if (args[3].equals("admin")) {
                admin();
                System.exit(0);
            }
            if (args[3].equals("reports")) {
                reports();
                System.exit(0);
            }
            for (String node : args[3].equals("panel") ? new String[] { "Administrative Services/Services", "Storage Resource Manager/Reporting/Data Sources" } : new String[0]) {
                TreeNode shown = (TreeNode) select(node).getLastPathComponent();
                List<String> children = new ArrayList<>();
                for (int i = 0; i < shown.getChildCount(); i++)
                    children.add(shown.getChildAt(i).toString());
                System.out.println(node + ": " + children);
            }
            select("Storage Resource Manager/Configuration Utility");
            Container panel = GuiMain.pGuiMain.getContentPane();
            if (args[3].equals("panel")) {
                List<String> row = waitFor(() -> {
                    for (JTable table : find(panel, JTable.class))
                        for (int r = 0; r < table.getRowCount(); r++)
                            for (int c = 0; c < table.getColumnCount(); c++)
                                if (args[0].equals(String.valueOf(table.getValueAt(r, c)))) {
                                    List<String> cells = new ArrayList<>();
                                    for (int k = 0; k < table.getColumnCount(); k++) {
                                        Object cell = table.getValueAt(r, k);
                                        cells.add(cell instanceof JLabel ? ((JLabel) cell).getText() : String.valueOf(cell));
                                    }
                                    return cells;
                                }
                    return null;
                });
                System.out.println("data server: " + row);
            } else {
                JTabbedPane tabs = waitFor(() -> find(panel, JTabbedPane.class).stream().findFirst().orElse(null));
                SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Data Manager")));
                click(panel, "Probe Default Computer Group Now");
                JDialog name = waitFor(() -> dialog("Cancel"));
                SwingUtilities.invokeAndWait(() -> find(name, JTextField.class).get(0).setText("first probe"));
                click(name, "OK");
                // "Probe submitted. Would you like to view the job status now?": no, to its definition
                click(waitFor(() -> dialog("No")), "No");
                String read = waitFor(() -> {
                    List<JTree> trees = find(panel, JTree.class);
                    List<String> labels = new ArrayList<>();
                    find(panel, JLabel.class).forEach(l -> labels.add(l.getText()));
                    if (trees.size() < 3 || !labels.contains("first probe") || trees.get(2).getRowCount() < 2)
                        return null;
                    JTree selected = trees.get(2);
                    List<String> rows = new ArrayList<>();
                    for (int r = 0; r < selected.getRowCount(); r++)
                        rows.add(selected.getPathForRow(r).getLastPathComponent().toString());
                    return labels.get(labels.indexOf("first probe") - 2) + " first probe " + rows;
                });
                System.out.println("read back: " + read);
            }
            System.exit(0);
        }
    }
}
