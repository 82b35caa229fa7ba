package com.syrerio.itsrm.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.srm.utils.runtime.Environment;
import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.ChargeBack.gui.OnlineExec;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.request.SerializedKeyVault;
import com.syrerio.itsrm.server.TestDataServer;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;
import com.syrerio.srm.util.SRMCrypto;

/**
 * The GUI behind the licence gate (PLAN.md): the test's own repository licensed as an installation
 * of the data and device products leaves it, its Data server started through BehindTheGate, and
 * `GuiMain 127.0.0.1:<port> -enableLegacy` run as its users run it, on a display (Xvfb), by a user of
 * this machine: the navigation tree filled from the server and a panel with the server's data, and
 * a probe job saved to the server and read back into its editor; the predefined rows as the GUI
 * reads them (Job Management's default scan, Chargeback's profiles). The installation's Device
 * server runs beside it (TestDeviceServer, registered in T_RES_SERVER as an installation registers
 * it), so that the GUI signs on to both and shows the device managers.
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
        device.start();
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
