package com.syrerio.itsrm.license;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The class is the main key administrator application.
 * As such, its local fields reside even when other major classes are added to or removed from it.
 */
public class KeyMain extends JFrame implements ActionListener, MouseListener {

    Connection connection;
    Driver repositoryDriver;
    String jdbcClass = "com.inet.tds.TdsDriver";
    String repositoryURL = "jdbc:inetdae:keydb.example";
    JPanel flowPanel;
    JButton closeButton;
    static VersionNode[] versionArray;
    static VersionNode version;
    static JPanel contentPane;
    static JPanel[] panels = new JPanel[9];
    static int panelIndex = 0;
    boolean connected;
    GridBagConstraints gbcEast = new GridBagConstraints();
    GridBagConstraints gbcLast = new GridBagConstraints();
    Insets insetA = new Insets(5, 6, 6, 20);
    Insets insetB = new Insets(5, 0, 6, 20);
    Insets insetC = new Insets(5, 0, 6, 0);
    public static final byte NO = 0;
    public static final byte YES = 1;
    public static final String ID_CUSTOMER = "******* MAX CUSTOMER NUMBER *******";


    /**
     * Main method - everything starts here
     * @param args no args
     */
    public static void main (String[] args) {
        KeyMain frame = new KeyMain();
        frame.setVisible(true);
    }

    /**
     * Constructor - sets up the basic database connection
     */
    public KeyMain () {

        // Basic frame setup
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("License Key Command Center");
        setSize(780, 640);
        setLocation(0, 0);
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        GuiMain.initConstraints();
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets = insetC;

        // Connect to database
        connect();

        // Basic button panels
        flowPanel = GuiMain.getPanel();
        closeButton = new JButton("Close");
        flowPanel.add(closeButton, gbcLast);
        GuiMain.completePanel(flowPanel);
        contentPane.add(flowPanel, BorderLayout.SOUTH);

        // Add first panel
        panels[0] = new KeyCustomer(connection);
        contentPane.add(panels[0], BorderLayout.CENTER);

        // Add required listeners
        addWindowListener(new TSWindow(this));
        closeButton.addActionListener(this);

        // Other startup
        getVersions();
    }

    /**
     * Add a new panel to the main window.
     * @param    panel   the new panel
     */
    public static void addPanel (JPanel panel) {
        // Only the top panel is removed. Earlier panels stay in the array, so Close can restore
        // them as they were.
        contentPane.remove(panels[panelIndex]);
        panelIndex++;
        // The array has 9 slots, so at most 8 panels can be stacked above the first one.
        panels[panelIndex] = panel;
        contentPane.add(panels[panelIndex], BorderLayout.CENTER);
        // The content pane is already shown, so the swap needs a new layout and a repaint to
        // appear.
        contentPane.revalidate();
        contentPane.repaint();
    }

    /**
     * Look up the product name for a product code.
     * @param    productCode byte product code
     * @return   String      product name
     */
    public static String getProductName (byte productCode) {
        // versionArray is filled only by getVersions in the constructor. With several versions per
        // product code, the first match wins.
        for (int i=0; i<versionArray.length; i++)
            if (versionArray[i].productCode == productCode)
                return versionArray[i].name;
        return "unknown product code";
    }

    /**
     * Retrieve user readable names of all current CCH products.<p>
     * The data is read from consecutive message keys until a message repeats.
     */
    private void getVersions() {

        int keyNumber;
        String prevVersion, inputText;
        // Slot 0 is unused and entries start at index 1, so a repeat must occur before index 999.
        String[] inputVersions = new String[999];

        // This starting value is not expected as a message text, so the first key is never taken
        // as a repeat.
        prevVersion = "!@#$%^&*()_+";
        for (keyNumber=1; true; keyNumber++) {
            if (keyNumber < 10)
                inputText = "KEY00" + Integer.toString(keyNumber);
            else if (keyNumber < 100)
                inputText = "KEY0" + Integer.toString(keyNumber);
            else
                inputText = "KEY" + Integer.toString(keyNumber);
            inputVersions[keyNumber] = MessageLog.getMessageNoID(inputText);
            if (prevVersion.equals(inputVersions[keyNumber])) {
                // Keys are read until one returns the same text as the key before it. The repeated
                // text and its first occurrence are both dropped, so if KEY001 to KEY003 are real
                // and KEY004 and KEY005 match, the loop breaks at 5 and keeps 3 entries.
                keyNumber = keyNumber - 2;
                break;
            }
            prevVersion = inputVersions[keyNumber];
        }
        versionArray = new VersionNode[keyNumber];

        for (int keyIndex=0; keyIndex<keyNumber; keyIndex++) {
            // keyIndex 0 maps to KEY001, which is stored at inputVersions[1].
            inputText = inputVersions[keyIndex + 1];
            version = new VersionNode();
            versionArray[keyIndex] = version;
            // Fixed positions: character 0 is the one-digit product code, characters 2 and 3 are
            // the version ("07" gives 7), and the name starts at character 8.
            version.productCode = (byte) Integer.parseInt(inputText.substring(0,1));
            version.version   = Integer.parseInt(inputText.substring(2,4));
            version.name      = inputText.substring(8);
            version.qualifiedName = version.name + " " + version.version;
        }
    }

    /**
     * Log on to the CCH keys repository (database).
     */
    private void connect () {

        // Get connection class
        if (connection == null) {
            try {
                // Loading the driver class registers it, so DriverManager can find it by URL.
                Class.forName(jdbcClass);
            } catch (ClassNotFoundException e) {
                System.out.println("KeyMain: class not found");
            }
            try {
                repositoryDriver = DriverManager.getDriver(repositoryURL);
            } catch (SQLException e) {
                System.out.println("KeyMain: driver get failed");
                System.out.println(e);
            }
        }

        // Connect to network database
        Properties databaseProperties = new Properties();
        databaseProperties.put("user", "keyadmin");
        databaseProperties.put("password", "<password>");
        try {
            connection = repositoryDriver.connect(repositoryURL, databaseProperties);
            // With auto-commit off, changes made through this connection take effect only when
            // committed.
            connection.setAutoCommit(false);
            connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        } catch (SQLException e) {
            System.out.println("KeyMain: database connect failed");
            System.out.println(e);
        }
    }

    /**
     * Log off of the CCH keys repository (database).
     */
    private void disconnect () {

        // Logoff database connection
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException e) { }
            connection = null;
        }
    }

    /**
     * Respond to main window being closed.
     */
    private void windowClosing () {
    }

    /**
     * Respond to mouse button clicks.
     * @param e MouseEvent
     */
    public void mouseClicked (MouseEvent e) {}

    /**
     * Respond to mouse enter event.
     * @param e MouseEvent
     */
    public void mouseEntered (MouseEvent e) {}

    /**
     * Respond to mouse exit event.
     * @param e MouseEvent
     */
    public void mouseExited (MouseEvent e) {}

    /**
     * Respond to mouse button presses.
     * @param e MouseEvent
     */
    public void mousePressed (MouseEvent e) {}

    /**
     *  Respond to mouse button releases.
     * @param e MouseEvent
     */
    public void mouseReleased (MouseEvent e) {}

    /**
     * Respond to all action events.
     * @param    e   action event
     */
    public void actionPerformed (ActionEvent e) {

        Object field;
        field = e.getSource();

        if (field == closeButton) {
            // On the first panel, Close ends the program. Otherwise it goes back one panel.
            if (panelIndex < 1) {
                 disconnect();
                 System.exit(0);
            } else {
                contentPane.remove(panels[panelIndex]);
                panelIndex--;
                contentPane.add(panels[panelIndex], BorderLayout.CENTER);
                contentPane.revalidate();
                contentPane.repaint();
            }
        }
    }

    /**
     * Inner class to add an adapter for handling the window closing event.
     */
    private static class TSWindow extends WindowAdapter {
        private final KeyMain keyMain;

        private TSWindow (KeyMain keyMain) {
            this.keyMain = keyMain;
        }

        public void windowClosing (WindowEvent e) {
                // The connection is closed before the JVM exits.
                keyMain.disconnect();
                System.exit(0);
        }
    }
}
