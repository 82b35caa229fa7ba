package com.syrerio.itsrm.install;

import com.syrerio.itsrm.Db.agent.oracle.OracleDiscovery;
import com.syrerio.itsrm.Db.agent.oracle.OracleInstance;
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
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.Arrays;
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
 * Panel for selecting the Oracle instance and the DBA connection
 * used for the repository.
 *
 * Derived Classes: None
 */

public class OracleSelection extends InstallPanel implements ListSelectionListener, ActionListener, LongRunner {

    /**
     * Main container panel
     */
    private JPanel panel;

    /**
     * Displays information about available Oracle instances for the user to select.
     */
    private JTable selectionTable;

    /**
     * Oracle instances available to the user.
     */
    private OracleInstance[] tableData;

    /**
     * User name of a database user with DBA privileges.
     */
    private TTextField dbaUser;

    /**
     * Password for dbaUser.
     */
    private JPasswordField password;

    /**
     * Driver for the type 4 JDBC Driver.
     */
    private TTextField jdbcDriver;

    /**
     * Browse button
     */
    private JButton browseButton;

    /**
     * Values from the last connection attempt
     */

    private String lastHost;
    private String lastPort;
    private String lastSID;
    private String lastUser;
    private String lastPasswd;
    private String lastDriver;

    private OracleDiscovery oracleDiscovery;

    /**
     * Oracle instance fields.
     */
    private TTextField instanceFields[] = {
        TTextField.newTTextField(16, 128, false),
        TTextField.newTTextField(5, 5, true),
        TTextField.newTTextField(8, 8, false)
    };

    /**
     * Field index constants
     */

    private static final int HOST = 0;
    private static final int PORT = 1;
    private static final int SID  = 2;

    /**
     * Panel entry labels
     */

    private static final String INSTANCE_LABELS[] = {
        "INS2027L",
        "INS2028L",
        "INS2029L"
    };

    /**
     * Selection table column number constants.
     */

    private static final int TNS_SERVICE_COL  = 0;
    private static final int HOST_COL         = 1;
    private static final int SID_COL          = 2;
    private static final int GLOBAL_NAME_COL  = 3;
    private static final int INSTANCE_NAME_COL    = 4;
    private static final int SERVICE_NAEM_COL = 5;
    private static final int PORT_COL         = 6;

    /**
     * Selection table column headers.
     */

    private static final String COL_HEADERS[] = {
        "INS2017T",
        "INS2018T",
        "INS2019T",
        "INS2020T",
        "INS2021T",
        "INS2022T",
        "INS2023T"
   };

   /**
    * Number of rows visible at a time in the table
    */
    private static final int VISIBLE_ROWS = 3;

    /**
     * Status returned from go().
     */
    private boolean longRunnerStatus;

    //=======================================================================

    /**
     * Create the panel.
     */
    JComponent getDisplay() {

        // The panel is built once; later calls return the same instance, so discovery runs only on
        // the first display and edits made to the fields survive going back and forth between
        // panels.
        if (panel==null) {

           // Discover available Oracle instances

           oracleDiscovery = new OracleDiscovery(Install.isWindows);
           // tableData may be null or empty when discovery finds nothing; the table section is
           // then omitted and the user must type host, port and SID by hand.
           tableData = oracleDiscovery.getOracleInstances();
           String[] jdbcDriverArray = oracleDiscovery.getJdbcDriver();

           String title;

           /***************************************************
            * Create the table box.  This box includes a title
            * and the Oracle instance table.
            *******************************************************/

           title = MessageLog.getMessageNoID("INS2016T");
            JPanel instancePanel = new JPanel();

           instancePanel.setBorder(GuiUtil.getBorder(title));
           instancePanel.setLayout(new BoxLayout(instancePanel,BoxLayout.Y_AXIS));
           instancePanel.setOpaque( false );

           Box tablePanel = null;

           // Add the table

           if(tableData != null &&
               tableData.length > 0){

                /* Create the table title */

                JLabel label = new BlackLabel(MessageLog.getMessageNoID("INS2024T"));

                Box labelPanel = Box.createHorizontalBox();
                labelPanel.add(Box.createRigidArea(new Dimension(10,1)));
                labelPanel.add(label);
                labelPanel.add(Box.createGlue());

                /* Create a scrollable table */

                JScrollPane scrollPane = makeTable();       

                tablePanel = Box.createHorizontalBox();
                tablePanel.add(Box.createRigidArea(new Dimension(20,1)));
                tablePanel.add(scrollPane);
                tablePanel.add(Box.createGlue());

                // Add the table box to the middle box panel.

                instancePanel.add(labelPanel);
                instancePanel.add(Box.createRigidArea(new Dimension(4,4)));
                instancePanel.add(tablePanel);
            }

            /********************************************************
             * Create the instance box.  This box includes the host
             * name, port and SID for an Oracle instance.  These fields
             * are filled in from the Oracle instance selected in the
             * table.  If a user wants to specify some other
             * Oracle instance the fields can be updated manually.
             *********************************************************/

           GridBagConstraints gbc = new GridBagConstraints();

           gbc.anchor = GridBagConstraints.WEST;
           gbc.gridwidth = GridBagConstraints.REMAINDER;
           gbc.insets.top = 8;
           gbc.insets.bottom = 2;
           gbc.insets.left = 0;

           JPanel editPanel = GuiUtil.getPanel();
           editPanel.setOpaque( false );

           // The heading over the host, port and SID fields depends on whether a table of
           // discovered instances is shown above it.
           String editLabel = ( tablePanel == null ? "INS2026T" : "INS2025T" );

           editPanel.add(new BlackLabel(MessageLog.getMessageNoID(editLabel)),gbc);

           gbc.insets.top = 2;

           // Each label occupies one grid cell and its field takes the rest of the row, so
           // INSTANCE_LABELS and instanceFields must stay the same length and in HOST, PORT, SID
           // order.
           for (int i=0; i<INSTANCE_LABELS.length; i++) {
             gbc.insets.left = 10;
             gbc.gridwidth = 1;
             String msgID = INSTANCE_LABELS[i];
             editPanel.add(new BlackLabel(MessageLog.getMessageNoID(msgID)),gbc);
             gbc.insets.left = 4;
             gbc.gridwidth = GridBagConstraints.REMAINDER;
             editPanel.add(instanceFields[i],gbc);
           }

           GuiUtil.completePanel(editPanel);
           instancePanel.add(editPanel);

           /********************************************************************
            * Create the connect box.  This box includes the user name, password
            * and driver for connecting to the database.  The connection is used
            * to get the name of the primary data file.  A DBA user is
            * needed for this connection.
            **********************************************************************/

           title = MessageLog.getMessageNoID("INS2030T");

           JPanel connectPanel = GuiUtil.getTitledBorderedPanel(title);
           connectPanel.setOpaque( false );
           gbc.insets.left= 0;
           gbc.insets.right = 4;
           gbc.gridwidth = 1;

           JLabel label = new BlackLabel(MessageLog.getMessageNoID("INS2031L"));
           connectPanel.add(label,gbc);
           gbc.gridwidth = GridBagConstraints.REMAINDER;
           // The DBA user defaults to "system"; the field accepts at most 30 characters.
           dbaUser = TTextField.newTTextField("system",10,30, false);
           connectPanel.add(dbaUser,gbc);

           gbc.gridwidth = 1;
           label = new BlackLabel(MessageLog.getMessageNoID("INS2032L"));
           connectPanel.add(label,gbc);
           gbc.gridwidth = GridBagConstraints.REMAINDER;
           password = new JPasswordField(10);
           connectPanel.add(password,gbc);

           gbc.gridwidth = 1;
           label = new BlackLabel(MessageLog.getMessageNoID("INS2033L"));
           connectPanel.add(label,gbc);
           gbc.insets.top = 8;

           String driverName = "";
           // Only the first driver path returned by discovery is offered; with none the field
           // starts empty and validation will ask for it.
           if(jdbcDriverArray !=null && jdbcDriverArray.length> 0){
              driverName = jdbcDriverArray[0];
           }
           jdbcDriver = TTextField.newTTextField(driverName,32,128, false);
           connectPanel.add(jdbcDriver,gbc);
           gbc.gridwidth = GridBagConstraints.REMAINDER;
           gbc.insets.left = 10;
           browseButton = new JButton(MessageLog.getMessageNoID("INS2034L"));
           browseButton.setOpaque( false );
           browseButton.addActionListener(this);
           connectPanel.add(browseButton,gbc);

           GuiUtil.completePanel(connectPanel);

           // Add the panels to the main display panel
           panel = new BackGroundPanel(false);
           panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
           panel.add(instancePanel);
           panel.add(connectPanel);
        }

        return panel;
    }

    /**
     * Validate all panel values.  Verify that all input fields are
     * non-null.  If the connection fields have changed since the last
     * validation, try a database connection.
     *
     * @return True if everything is OK.
     */
    boolean validateEntries() {

        String host;
        String port;
        String sid;
        String user;
        String driver;
        String passwd;

        // Verify that the field_texts are non-null.
        try
        {
            // Fields are checked in screen order and the first empty one takes focus and stops
            // validation, so only one error message is logged per attempt.
            host = getRequiredField(instanceFields[HOST],"INS2040E");
            port = getRequiredField(instanceFields[PORT],"INS2041E");
            sid  = getRequiredField(instanceFields[SID],"INS2042E");
            user = getRequiredField(dbaUser,"INS2043E");
            driver   = getRequiredField(jdbcDriver,"INS2045E");

            char[] pArray = password.getPassword();

            // Must specify a password

            if(pArray == null ||
                pArray.length == 0){
                password.requestFocus();
                throw new GeneralException("INS2044E");
            }

            // The password is kept as a String so it can be compared with the previous attempt and
            // placed into the connection properties.
            passwd = String.valueOf(pArray);

        }
        catch (GeneralException e)  {
            MessageLog.logMessage(e.getMessage());
            return false;
        }

        // Verify the connection fields

        if(com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastHost,host) &&
           com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastPort,port) &&
           com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastSID,sid) &&
           com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastUser,user) &&
           com.syrerio.itsrm.common.Util.stringsEqual(lastPasswd,passwd) &&
           com.syrerio.itsrm.common.Util.stringsEqual(lastDriver,driver)){
            return true;
        }

        // Set up for the database connection.

        StringBuffer buffer = new StringBuffer(64);    
        // Thin driver URL in host:port:SID form, for example host "db1", port "1521", SID "ORCL"
        // gives jdbc:oracle:thin:@db1:1521:ORCL.
        buffer.append("jdbc:oracle:thin:@");           
        buffer.append(host);                           
        buffer.append(':');                            
        buffer.append(port);
        buffer.append(':');
        buffer.append(sid);

        InstallData.repositoryURL = buffer.toString();
        InstallData.repositoryDriver = "oracle.jdbc.driver.OracleDriver";
        InstallData.jdbcDrivers = new String[1];
        InstallData.jdbcDrivers[0] = driver;
        Properties p = new Properties();
        p.put("user",user);
        p.put("password",passwd);
        InstallData.connectProperties = p;

        // Remember the last connection

        lastHost = host;
        lastPort = port;
        lastSID = sid;
        lastUser = user;
        lastPasswd = passwd;
        lastDriver = driver;

        // Try to connect to the database.  Check for success asynchronously.  
        // If successful, get the name of the primary data file

        new LongRunningProcess(this,DbmsSelection.dbmsSelection);

        // The result of the connection check is reported asynchronously.

        return false;
    }

    /**
     * Trim a string field and verify that it is non-null.
     * @param field The field.
     * @param msgID The message logged if the field is empty.
     *
     * @return The trimmed field text.
     * @exception com.syrerio.itsrm.common.GeneralException If the field text is null. 
     */
    private String getRequiredField(JTextField field,String msgID) throws GeneralException {

        // Surrounding blanks are removed, so a field holding only spaces counts as empty.
        String value = TextUtil.getTrimmedText(field);

        if (TextUtil.isNull(value)) {
          field.requestFocus();
          throw new GeneralException(msgID);
        }

        return value;
   }

   /**
    * Establish a repository connection and get the name of the 
    * primary data file.
    */

    public void go() {

        // Establish a database connection 

        longRunnerStatus = false;

        // A null connection leaves longRunnerStatus false, which status() reports as a failure.
        Connection dbc = DbmsSelection.setRepositoryConnection();

        // If the connection succeeds, get the primary data file name.  Disconnect
        // when done.

        if(dbc != null){

           longRunnerStatus = true;
           InstallData.dataFile = oracleDiscovery.getDataFileName(dbc);

           // The connection is opened only to read the data file name and is closed immediately
           // afterwards.
           InstallData.repositoryConnection.closeConnection(dbc);
        }

    }

    /**
     * Returns true if we were successful in connecting to the database and getting
     * the data file name.
     *
     * @return True if the connection succeeded.
     */
    public boolean status() {

        // Clearing a single remembered value is enough to make the equality check in
        // validateEntries fail, forcing a new connection attempt.
        if(!longRunnerStatus){

           // Allow the connection fields to be re-checked.

           lastHost = null;
        }

        return longRunnerStatus;
    }

    //======================================================================
    // Action Listener
    //

    public void actionPerformed(ActionEvent e) {

        if (e.getSource()==browseButton) {

            JFileChooser fc = new JFileChooser();

            fc.setDialogTitle(MessageLog.getMessageNoID("INS2036L"));
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setFileFilter(new JdbcFileFilter());
            // Removing the accept-all filter limits the chooser to directories and files that
            // JdbcFileFilter allows.
            fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());

            File file = new File(TextUtil.getTrimmedText(jdbcDriver));

            // Starts browsing in the folder of the driver path already entered; an empty or bare
            // file name has no parent, and the chooser then opens at its default directory.
            fc.setCurrentDirectory(file.getParentFile());

            int status = fc.showDialog(panel,MessageLog.getMessageNoID("INS2035L"));
            if (status==JFileChooser.APPROVE_OPTION) {
                try {
                    String jDriver = fc.getSelectedFile().getCanonicalPath();
                    jdbcDriver.setText(jDriver);
                } catch (IOException be) {
                }
            }
        }
    }

    /**
     * Return a scrollable JTable displaying the sorted Oracle data.
     *
     * @return A scrollable table.
     */
    private JScrollPane makeTable() {

        // Sort the instances.

        java.util.Arrays.sort(tableData);

        selectionTable = new JTable();

        // Columns are added by hand below so each can get a localized header and a width fitted to
        // its contents.
        selectionTable.setAutoCreateColumnsFromModel(false);

        // This table model is what handles the relationship between the
        // user-interface table and the data

        TableDataModel dataModel = new TableDataModel();
        selectionTable.setModel(dataModel);
        int totalWidth = 0;

        selectionTable.getColumnModel();

        TableCellRenderer cr = null;
        Component crc = null;

        // Set the column widths based on the data size
        for (int i=0; i < COL_HEADERS.length; i++) {

            TableColumn column = new TableColumn(i);

            String header = MessageLog.getMessageNoID(COL_HEADERS[i]);

            column.setHeaderValue(header);

            selectionTable.addColumn(column);

            // The renderer for cell 0,0 is taken once and reused to measure every header and cell.
            if (cr == null) {
                cr = selectionTable.getCellRenderer(0,0);
               }

            crc = cr.getTableCellRendererComponent(selectionTable, header, false, false, 0, 0);

            // Adjust the column width to allow for the table header
            
            int maxWidth = crc.getPreferredSize().width;

            // Adjust for each row

            for (int j = 0; j < tableData.length; j++) {

                String s = (String)dataModel.getValueAt(j,i);

                if ( s != null) {

                    crc = cr.getTableCellRendererComponent(selectionTable, s, false, false, j, i);

                    int width = crc.getPreferredSize().width;

                    if (width > maxWidth) {
                        maxWidth = width;
                    }
                }
            }

            // Adjust for the space between columns.
            
            maxWidth += selectionTable.getIntercellSpacing().width * 2;
            column.setPreferredWidth(maxWidth);
            totalWidth += maxWidth;
        }

        selectionTable.setRowSelectionAllowed(true);   // Rows may be selected
        selectionTable.setColumnSelectionAllowed(false); // Columns may not
        selectionTable.setCellSelectionEnabled(false); // Cells may NOT be selected by the mouse.
        selectionTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Only allow a single selection

        ListSelectionModel sm = selectionTable.getSelectionModel();
        sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        //Listen for row selection events.
        sm.addListSelectionListener(this);

        JScrollPane scrollPane = new JScrollPane(selectionTable);

        scrollPane.setBorder(new EmptyBorder(0,0,0,0));

        // Total width also covers per-column spacing and a vertical scroll bar, so no horizontal
        // scroll bar is needed.
        totalWidth += selectionTable.getColumnCount() * selectionTable.getIntercellSpacing().width;
        totalWidth += scrollPane.getVerticalScrollBar().getMaximumSize().width;

        Dimension d = scrollPane.getPreferredSize();

        d.width = totalWidth;
        // One row height more than VISIBLE_ROWS leaves room for the header; with 3 visible rows
        // the height is 4 row heights.
        d.height = selectionTable.getRowHeight() * (VISIBLE_ROWS + 1);
        scrollPane.setPreferredSize(d);

        d = scrollPane.getMaximumSize();
        d.width = totalWidth;
        scrollPane.setMaximumSize(d);

    
        // The header is set explicitly because the table is assembled by hand rather than left to
        // default setup.
        scrollPane.setColumnHeaderView(selectionTable.getTableHeader());

        setOpaque(scrollPane);

        return scrollPane;
    }

    /**
     * Sets the parent panel and all it's children to be transparent
     *
     * @param   c The parent panel
     */

    public static void setOpaque(JComponent c) {

      c.setOpaque(false);

      Component[] cArray = c.getComponents();

      for(int i=0;i<cArray.length;i++){
        Component child = cArray[i];

        if(child instanceof JComponent &&
           !(child instanceof JTextComponent)){
           setOpaque((JComponent) child);
        }
      }
    }

    /**
     * Table row listener.  When a table instance is selected fill in the
     * input fields with the Oracle instance information for the selected row.
     *
     * @param event  Table row selection event.
     */
    public void valueChanged(ListSelectionEvent event) {

        // Rows map straight to tableData entries; a row of -1 means the selection was cleared and
        // the fields keep their current values.
        if (event.getSource() == selectionTable.getSelectionModel() ) {

            int row = selectionTable.getSelectedRow();

            if(row >= 0){

               OracleInstance oi = tableData[row];
               instanceFields[HOST].setText(oi.oiHost);
               instanceFields[PORT].setText(oi.getPort());
               instanceFields[SID].setText(oi.getSID());
            }
        }
    }

    //=======================================================================
    // Implements the data model used to manage the user-interface table
    //

    private class TableDataModel extends AbstractTableModel {

        public int getColumnCount() {
            return COL_HEADERS.length;
        }

        public int getRowCount() {
            return tableData.length;
        }

        /**
         * Get the value at a location in the table.
         * @param row Row index.
         * @param col Column index.
         *
         * @return The desired value.
         */
        public Object getValueAt(int row, int col) {
            OracleInstance instance = tableData[row];

            switch (col) {
                case TNS_SERVICE_COL:
                    return instance.oiNetServiceName;
                case HOST_COL:
                    return instance.oiHost;
                case SID_COL:
                    return instance.oiSID;
                case GLOBAL_NAME_COL:
                    return instance.oiGlobalName;
                case INSTANCE_NAME_COL:
                    return instance.oiInstanceName;
                case SERVICE_NAEM_COL:
                    return instance.oiServiceName;
                case PORT_COL:
                // Column indexes outside 0 through 5 fall through to the port value.
                default:
                    return instance.oiPort;
            }

        }
    }

    /**
     * Implements a file filter for looking for the SRM JDBC
     * type 4 driver.
     *
     * Derived Classes:None
     */
    private class JdbcFileFilter extends javax.swing.filechooser.FileFilter {

        private String description;

        private static final String jdbcPrefix = "classes";
        private static final String jdbcSuffix = ".zip";

        public JdbcFileFilter() {
            description = MessageLog.getMessageNoID("INS2037L");
        }

        public String getDescription() {
            return description;
        }

        /**
         * Determines whether this file is accepted by the file-chooser.
         * We want to allow the user to select directories, but restrict
         * the file selection to files with an name start with classes
         * and ending with .zip.
         *
         * @return True if this file matches the filter specification and makes it to
         * the list of files the file-chooser displays.
         */
        public boolean accept(File file) {

            String name = file.getName();

            // Directories are always accepted so the user can move through folders; otherwise a
            // name must start with "classes" and end with ".zip".
            return file.isDirectory() || (name.startsWith(jdbcPrefix) && name.endsWith(jdbcSuffix));
        }
    }

}

/* End of OracleSelection.java */
