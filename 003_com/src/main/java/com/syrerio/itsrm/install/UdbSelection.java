/*
 * Builds and checks an installer panel where the user picks a discovered UDB database and enters
 * the DBA user, password and JDBC driver path. On the first call, getDisplay runs discovery and
 * fills a single-selection table from the databases it finds. When a row is selected, valueChanged
 * copies it into udbDB and into the read-only alias field. validateEntries reads the fields,
 * derives the driver jars, URL and driver class into InstallData, starts a background check and
 * returns false; a later call with the same values returns true. During migration the check is
 * this class's go and status, and status clears the cached alias on failure so the next validation
 * runs the check again.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * 
 * Installation panel for defining a garden variety UDB connection.
 * 
 */
public class UdbSelection extends InstallPanel implements
        ListSelectionListener, ActionListener, LongRunner {
    /**
     * Built once by getDisplay and returned on every later call; it is also the parent of the file
     * chooser dialog.
     */
    private JPanel panel;
    private JTable selectionTable;
    /**
     * Databases returned by discovery, where table row i shows tableData[i]; it may be null, which
     * gives an empty table.
     */
    private FoundUDBDatabase[] tableData;
    /**
     * Database in the selected row, or null when no row is selected; validateEntries copies it
     * into InstallData.
     */
    private FoundUDBDatabase udbDB;
    private TTextField dbaUser;
    private JPasswordField password;
    private TTextField jdbcDriver;
    private TTextField udbAlias;
    private JButton browseButton;
    /**
     * Values from the last validation that started a check; validateEntries compares against them
     * to skip a recheck, and status clears lastAlias on failure to force a new check.
     */
    private String lastAlias;
    private String lastUser;
    private String lastPasswd;
    private String lastDriver;
    private String dftDbPath;
    /**
     * Model column indexes used by TableDataModel; COL_HEADERS holds the matching header message
     * IDs in the same order: alias, name, path, instance.
     */
    private static final int ALIAS_COL = 0;
    private static final int NAME_COL = 1;
    private static final int PATH_COL = 2;
    private static final int INSTANCE_COL = 3;
    private static final String[] COL_HEADERS = { "INS2203L", "INS2204L",
            "INS2205L", "INS2226L" };
    /**
     * Number of table rows shown without scrolling; makeTable sizes the scroll pane to this many
     * rows plus one for the header.
     */
    private static final int VISIBLE_ROWS = 3;
    private UdbDiscovery pUdbDiscovery;
    /**
     * Result of the last go run, read by status.
     */
    private boolean longRunnerStatus;

    /**
     * Decide whether this panel should be displayed.
     * 
     * @return true if it should, false if not
     */
    boolean shouldBeDisplayed() {
        // Hidden only in maintenance mode without a UDB migration; a fresh install or a migration
        // shows it.
        if (InstallData.maint && !InstallData.udbMigrate) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Build the display.
     * 
     * @see com.syrerio.itsrm.install.InstallPanel#getDisplay()
     */
    JComponent getDisplay() {
        // Discovery and layout run only on the first call, so later calls keep the user's
        // selection and typed values.
        if (panel == null) {
            String title;
            String msgID;

            pUdbDiscovery = new UdbDiscovery(Install.isWindows);
            tableData = pUdbDiscovery.getUdbInstances();
            // May be null or empty; only its first entry is used, to prefill the driver field
            // below.
            String[] jdbcDriverArray = pUdbDiscovery.getJDBCDrivers();

            title = MessageLog.getMessageNoID("INS2206L");
            JPanel instancePanel = new JPanel();
            instancePanel.setBorder(GuiUtil.getBorder(title));
            instancePanel.setLayout(new BoxLayout(instancePanel,
                    BoxLayout.Y_AXIS));
            instancePanel.setOpaque(false);

            Box tablePanel = null;
            Box labelPanel = null;

            // Left and right side columns are a fixed width by Box.createRigidArea.

            JLabel labela = new BlackLabel(MessageLog.getMessageNoID("INS2207T"));

            labelPanel = Box.createHorizontalBox();
            labelPanel.add(Box.createRigidArea(new Dimension(10, 1)));
            labelPanel.add(labela);
            labelPanel.add(Box.createGlue());

            // makeTable sets selectionTable and registers this panel as the selection listener, so
            // it must run after tableData is loaded above.
            JScrollPane scrollPane = makeTable();
            tablePanel = Box.createHorizontalBox();
            tablePanel.add(Box.createRigidArea(new Dimension(20, 1)));
            tablePanel.add(scrollPane);
            tablePanel.add(Box.createGlue());

            instancePanel.add(labelPanel);
            instancePanel.add(Box.createRigidArea(new Dimension(4, 4)));
            instancePanel.add(tablePanel);

            // Display database alias

            GridBagConstraints gbc = new GridBagConstraints();
            // One constraints object is reused for every grid-bag panel here, and each inset and
            // gridwidth value carries over until it is changed, so reordering these assignments
            // shifts the layout.
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets.top = 8;
            gbc.insets.bottom = 2;
            gbc.insets.left = 0;

            JPanel editPanel = GuiUtil.getPanel();
            editPanel.setOpaque(false);

            gbc.insets.top = 2;
            gbc.insets.left = 10;
            gbc.gridwidth = 1;
            msgID = "INS2210L";
            editPanel.add(new BlackLabel(MessageLog.getMessageNoID(msgID)), gbc);

            // Read-only, and filled only by valueChanged from the selected row, so validation
            // stops with the alias error until a row is chosen.
            udbAlias = TTextField.newTTextField("", 8, 8, false);
            udbAlias.setEditable(false);
            gbc.insets.left = 4;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            editPanel.add(udbAlias, gbc);
            GuiUtil.completePanel(editPanel);

            instancePanel.add(editPanel);

            // Fields for connecting to database.

            title = MessageLog.getMessageNoID("INS2030T");
            JPanel connectPanel = GuiUtil.getTitledBorderedPanel(title);
            connectPanel.setOpaque(false);

            gbc.insets.left = 0;
            gbc.insets.right = 4;
            gbc.gridwidth = 1;
            JLabel label = new BlackLabel(MessageLog.getMessageNoID("INS2211L"));
            connectPanel.add(label, gbc);
            // REMAINDER ends the grid-bag row after the field, so each label and field pair sits
            // on its own row.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            dbaUser = TTextField.newTTextField("", 10, 30, false);
            connectPanel.add(dbaUser, gbc);

            gbc.gridwidth = 1;
            label = new BlackLabel(MessageLog.getMessageNoID("INS2032L"));
            connectPanel.add(label, gbc);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            password = new JPasswordField(10);
            connectPanel.add(password, gbc);

            gbc.gridwidth = 1;
            label = new BlackLabel(MessageLog.getMessageNoID("INS2033L"));
            connectPanel.add(label, gbc);

            gbc.insets.top = 8;
            String driverName = "";
            // With no discovered drivers the field starts empty, and the user must type or browse
            // to a path.
            if (jdbcDriverArray != null && jdbcDriverArray.length > 0) {
                driverName = jdbcDriverArray[0];
            }

            jdbcDriver = TTextField.newTTextField(driverName, 32, 128, false);
            connectPanel.add(jdbcDriver, gbc);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets.left = 10;
            browseButton = new JButton(MessageLog.getMessageNoID("INS2034L"));
            browseButton.setOpaque(false);
            browseButton.addActionListener(this);
            connectPanel.add(browseButton, gbc);

            GuiUtil.completePanel(connectPanel);

            // Assemble entire panel
            panel = new BackGroundPanel(false);
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.add(instancePanel);
            panel.add(connectPanel);
        }
        return panel;
    }

    /**
     * Validates entries.
     * 
     * @return true if the values are unchanged since the last successful
     *         check; otherwise false, with the check started in the
     *         background.
     */
    boolean validateEntries() {
        String alias;
        String user;
        String driver;
        String passwd;
        // Fields are checked in the order alias, user, driver; the first empty one gets focus, its
        // message is logged, and validation returns false.
        try {
            alias = getRequiredField(udbAlias, "INS2212E");
            user = getRequiredField(dbaUser, "INS2213E");
            driver = getRequiredField(jdbcDriver, "INS2129E");

            char[] pArray = password.getPassword();
            // The password is not required and may be an empty string.
            passwd = String.valueOf(pArray);
        } catch (GeneralException e) {
            MessageLog.logMessage(e.getMessage());
            return false;
        }

        // If these are the same values as last time, don't need to do anything
        // more.

        if ((com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastAlias,
                alias))
                && (com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(
                        lastUser, user))
                && (com.syrerio.itsrm.common.Util.stringsEqual(lastPasswd,
                        passwd)) && (com.syrerio.itsrm.common.Util.stringsEqual(
                        lastDriver, driver))) {
            // Alias and user compare ignoring case, password and driver exactly; reaching here
            // means the earlier background check passed, because status clears lastAlias on
            // failure.
            return true;
        }

        // Other values provided--need to check whether they are valid.

        // Set variables needed by tests.

        StringBuffer repoURLbuffer = new StringBuffer(64);
        String reposDriver;
        // The file name at the end of the driver path chooses the jar list, URL and driver class;
        // e.g. "/opt/sql/java/db2java.zip" loses its 11-character name to give "/opt/sql/java/",
        // then lists "/opt/sql/java/db2jcc.jar" followed by the zip itself.
        if (driver.endsWith("db2java.zip")) {
            String path = driver.substring(0, driver.length() - 11);
            InstallData.jdbcDrivers = new String[2];
            InstallData.jdbcDrivers[0] = path + "db2jcc.jar";
            InstallData.jdbcDrivers[1] = driver;
            repoURLbuffer.append("jdbc:db2://localhost/" + alias);
            reposDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
        } else if (driver.endsWith("db2jcc.jar")) {
            // "db2jcc.jar" is 10 characters, so "/opt/sql/java/db2jcc.jar" gives "/opt/sql/java/"
            // and the license jar from the same directory; only this case puts port 50000 in the
            // URL.
            String path = driver.substring(0, driver.length() - 10);
            InstallData.jdbcDrivers = new String[2];
            InstallData.jdbcDrivers[0] = path + "db2jcc.jar";
            InstallData.jdbcDrivers[1] = path + "db2jcc_license_cisuz.jar";
            repoURLbuffer.append("jdbc:db2://localhost:50000/" + alias);
            reposDriver = "com.ibm.db2.jcc.DB2Driver";
        } else {
            // Any other path is used alone as the single driver entry, with the same URL and
            // driver class as the zip case.
            InstallData.jdbcDrivers = new String[1];
            InstallData.jdbcDrivers[0] = driver;
            repoURLbuffer.append("jdbc:db2://localhost/" + alias);
            reposDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
        }

        InstallData.repositoryURL = repoURLbuffer.toString();

        // udbDB comes from the table selection; valueChanged is the only code that writes the
        // alias field, and it sets udbDB in the same step.
        InstallData.udbDB = udbDB;
        InstallData.udbInstance = udbDB.udbInstance;
        InstallData.repositoryDriver = reposDriver;

        // Connection properties always carry "user", and carry "password" when it is non-null.
        Properties p = new Properties();
        p.put("user", user);
        if (passwd != null) {
            p.put("password", passwd);
        }
        InstallData.connectProperties = p;

        InstallData.udbDBAUser = user;
        InstallData.udbDBAPswd = passwd;

        // set tests to run next time
        lastAlias = alias;
        lastUser = user;
        lastPasswd = passwd;
        lastDriver = driver;

        // set at end because it's used in tests
        if (Install.isWindows) {
            InstallData.serverUser = user;
        } else {
            InstallData.serverUser = "root";
        }
        // Null when the system property is not set.
        InstallData.udbPath = System.getProperty("TivoliTSRM.udb.path");
        // The check runs through LongRunningProcess, with this panel passed as the second argument
        // during migration and the shared DbmsSelection instance passed otherwise; returning false
        // means the entries are not accepted yet.
        if (InstallData.udbMigrate) {
            new LongRunningProcess(this, this);
        } else {
            new LongRunningProcess(this, DbmsSelection.dbmsSelection);
        }
        return false;
    }

    /**
     * Gets a required field, throwing an exception if it is null.
     * 
     * @param field
     *            text field
     * @param msgID
     *            message ID of error message to display
     * @return value as a String
     */
    private String getRequiredField(JTextField field, String msgID)
            throws GeneralException {
        // The trimmed text is rejected when TextUtil.isNull reports it empty; focus moves to that
        // field, and the exception carries the message ID back to validateEntries.
        String value = TextUtil.getTrimmedText(field);
        if (TextUtil.isNull(value)) {
            field.requestFocus();
            throw new GeneralException(msgID);
        }
        return value;
    }

    // ------------------------------------------------------------------------
    // LongRunner methods

    public void go() {
        // Sets the DB2 instance environment from the selected database and opens the repository
        // connection with the InstallData values just stored; success needs both a readable
        // version and UdbUtil's approval of it.
        String version = null;
        longRunnerStatus = false;
        UdbUtil.setDb2InstanceEnv(InstallData.udbDB.udbInstance);
        Connection dbc = DbmsSelection.setRepositoryConnection();
        // A null connection leaves longRunnerStatus false, so status reports failure.
        if (dbc != null) {
            version = UdbUtil.getUdbVersion(dbc);
            if (version != null) {
                longRunnerStatus = true;
            }
            longRunnerStatus = longRunnerStatus
                    && UdbUtil.isSupportedUdbVersion(dbc);
            // Closed through the repository connection helper whenever a connection was opened,
            // including when the version is not supported.
            InstallData.repositoryConnection.closeConnection(dbc);
        }
    }

    /**
     * On failure lastAlias is cleared, so the next validateEntries cannot take the
     * unchanged-values shortcut and runs the check again.
     */
    public boolean status() {
        if (!longRunnerStatus) {
            lastAlias = null;
        }
        return longRunnerStatus;
    }

    // ------------------------------------------------------------------------
    // ActionListener methods

    /**
     * Display file chooser for locating jdbc driver jars
     */
    public void actionPerformed(ActionEvent e) {
        // Only the browse button registers this listener here; events from other sources are
        // ignored.
        if (e.getSource() == browseButton) {
            JFileChooser fc = new JFileChooser();
            fc.setDialogTitle(MessageLog.getMessageNoID("INS2036L"));
            fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            fc.setFileFilter(new JdbcFileFilter());
            fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());

            // Set the dialog's initial directory to be the directory of the
            // driver currently entered.

            File file = new File(TextUtil.getTrimmedText(jdbcDriver));
            // For an empty field or a bare file name getParentFile returns null, and JFileChooser
            // then opens in its default directory.
            fc.setCurrentDirectory(file.getParentFile());

            // Show the dialog; JFileChooser.APPROVE_OPTION is returned if
            // they hit OK
            int status = fc.showDialog(panel, MessageLog
                    .getMessageNoID("INS2035L"));
            if (status == JFileChooser.APPROVE_OPTION) {
                try {
                    // The canonical path replaces the field text; if that path cannot be resolved,
                    // the field keeps its old value.
                    String jDriver = fc.getSelectedFile().getCanonicalPath();
                    jdbcDriver.setText(jDriver);
                } catch (IOException e1) {
                    // ignore
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    //

    /**
     * Creates the table with a list of UDB databases.
     */
    private JScrollPane makeTable() {
        selectionTable = new JTable();
        // Columns are added by hand below with localized headers, so creating them from the model
        // is turned off.
        selectionTable.setAutoCreateColumnsFromModel(false);
        // Removing the table's TAB binding stops TAB from moving between cells.
        selectionTable.getInputMap().put(KeyStroke.getKeyStroke("TAB"), "none");
        selectionTable.addKeyListener(new KeyAdapter() {
            // Arrow, Home and End keys stay with the table for row navigation, and any other key
            // moves focus to the next component.
            public void keyPressed(KeyEvent event) {
                switch (event.getKeyCode()) {
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_HOME:
                case KeyEvent.VK_END:
                    break;
                default:
                    selectionTable.transferFocus();
                    break;
                }
            }
        });

        // Set the data model
        TableDataModel dataModel = new TableDataModel();
        selectionTable.setModel(dataModel);

        int totalWidth = 0;
        selectionTable.getColumnModel();
        TableCellRenderer cr = null;
        Component crc = null;

        // Each column's width is the widest preferred width among its header and all its cells,
        // all drawn with the renderer of cell (0,0), plus twice the intercell spacing; e.g. a
        // header of 60 and a widest cell of 90 with spacing 1 gives 92.
        for (int i = 0; i < COL_HEADERS.length; i++) {
            TableColumn column = new TableColumn(i);
            String header = MessageLog.getMessageNoID(COL_HEADERS[i]);
            column.setHeaderValue(header);
            selectionTable.addColumn(column);

            // Determine the maximum column width
            if (cr == null) {
                cr = selectionTable.getCellRenderer(0, 0);
            }
            crc = cr.getTableCellRendererComponent(selectionTable, header,
                    false, false, 0, 0);
            int maxWidth = crc.getPreferredSize().width;

            if (tableData != null) {
                for (int j = 0; j < tableData.length; j++) {
                    String s = (String) dataModel.getValueAt(j, i);
                    if (s != null) {
                        crc = cr.getTableCellRendererComponent(selectionTable,
                                s, false, false, j, i);
                        int width = crc.getPreferredSize().width;
                        if (width > maxWidth) {
                            maxWidth = width;
                        }
                    }
                }
            }
            // allow for inter cell spacing
            maxWidth += selectionTable.getIntercellSpacing().width * 2;

            // set the width
            column.setPreferredWidth(maxWidth);
            totalWidth += maxWidth;
        }

        selectionTable.setRowSelectionAllowed(true);
        selectionTable.setColumnSelectionAllowed(false);
        selectionTable.setCellSelectionEnabled(false);
        selectionTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        ListSelectionModel sm = selectionTable.getSelectionModel();
        sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sm.addListSelectionListener(this);

        // Create a scroll pane for the table
        JScrollPane scrollPane = new JScrollPane(selectionTable);
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Determine the actual preferred width
        totalWidth += selectionTable.getColumnCount()
                * selectionTable.getIntercellSpacing().width;
        totalWidth += scrollPane.getVerticalScrollBar().getMaximumSize().width;

        // Set the preferred width and height (one extra row for the header)
        Dimension d = scrollPane.getPreferredSize();
        d.width = totalWidth;
        // Fits VISIBLE_ROWS rows plus the header; e.g. a row height of 16 gives 16 * (3 + 1) = 64.
        d.height = selectionTable.getRowHeight() * (VISIBLE_ROWS + 1);
        scrollPane.setPreferredSize(d);

        // Set the max width
        d = scrollPane.getMaximumSize();
        // Capping the maximum width stops the vertical BoxLayout from stretching the table wider
        // than its columns.
        d.width = totalWidth;
        scrollPane.setMaximumSize(d);

        // Set the column heads for the scroll pane based on the table's
        // column heads
        scrollPane.setColumnHeaderView(selectionTable.getTableHeader());

        setOpaque(scrollPane);
        return scrollPane;
    }

    /**
     * Make the component and all its children transparent.
     * 
     * @param c
     *            component
     */
    public static void setOpaque(JComponent c) {
        // Recurses through JComponent descendants but skips text components and everything inside
        // them, so those keep their own opacity.
        c.setOpaque(false);

        Component[] cArray = c.getComponents();
        for (int i = 0; i < cArray.length; i++) {
            Component child = cArray[i];
            if (child instanceof JComponent
                    && !(child instanceof JTextComponent)) {
                setOpaque((JComponent) child);
            }
        }
    }

    /**
     * Called when the selection of the databases table changes.
     */
    public void valueChanged(ListSelectionEvent event) {
        if (event.getSource() == selectionTable.getSelectionModel()) {
            // The selection is cleared first, so a deselected table leaves udbDB null and the
            // alias field empty, and validation then fails on the alias.
            udbDB = null;
            udbAlias.setText(null);
            if (tableData == null) {
                return;
            }
            int row = selectionTable.getSelectedRow();
            // getSelectedRow returns -1 when no row is selected.
            if (row >= 0) {
                udbDB = tableData[row];
                udbAlias.setText(udbDB.udbAlias);
            }
        }
    }

    /**
     * Table model for the discovered databases.
     */
    private class TableDataModel extends AbstractTableModel {
        /**
         * Reads the outer tableData directly, so the table shows whatever array discovery
         * returned.
         */
        public int getColumnCount() {
            return COL_HEADERS.length;
        }

        public int getRowCount() {
            if (tableData == null) {
                return 0;
            }
            return tableData.length;
        }

        public Object getValueAt(int row, int col) {
            // With no data getRowCount is 0, so the table itself never asks for this placeholder.
            if (tableData == null) {
                return " ";
            }

            FoundUDBDatabase db = tableData[row];

            switch (col) {
            case ALIAS_COL:
                return db.udbAlias;
            case NAME_COL:
                return db.udbName;
            case INSTANCE_COL:
                return db.udbInstance;
            // PATH_COL and any unknown column index both return the path.
            case PATH_COL:
            default:
                return db.udbPath;
            }
        }

    }

    /**
     * File filter for JDBC driver files.
     */
    private class JdbcFileFilter extends FileFilter {
        private String description;

        /**
         * Constructor.
         */
        public JdbcFileFilter() {
            description = MessageLog.getMessageNoID("INS2214L");
        }

        /**
         * Returns the description of this filter.
         * 
         * @return the description of this filter
         */
        public String getDescription() {
            return description;
        }

        /**
         * Tests the specified file, returning true if the file is accepted,
         * false otherwise. True is returned if the file is a directory or a
         * file name <code>db2java.zip</code>.
         * 
         * @param file
         *            The <code>File</code> to test
         * @return true if the file is to be accepted
         */
        public boolean accept(File file) {
            // Directories pass so the user can navigate; a file must be named exactly db2java.zip,
            // with case counting, so other driver files that validateEntries also handles are not
            // listed here.
            if (file.isDirectory()) {
                return true;
            }
            String name = file.getName();

            return (name.compareTo("db2java.zip") == 0);
        }
    }
}
