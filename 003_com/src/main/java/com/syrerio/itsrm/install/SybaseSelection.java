package com.syrerio.itsrm.install;

import com.syrerio.itsrm.Db.agent.sybase.SybaseDiscovery;
import com.syrerio.itsrm.Db.agent.sybase.SybaseServer;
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
 * Installer page that picks a Sybase instance and DBA login. Its text fields are keyed by SERVER,
 * HOST and PORT. Validation hands the connection test to a LongRunningProcess that calls go() and
 * then status().
 */
public class SybaseSelection extends InstallPanel implements ListSelectionListener, ActionListener, LongRunner
{
  private JPanel          panel;
  private JTable          selectionTable;
  private SybaseServer[]  tableData;
  private TTextField      dbaUser;
  private JPasswordField  password;
  private TTextField      jdbcDriver;
  private JButton         browseButton;
  private String          lastServer;
  private String          lastHost;
  private String          lastPort;
  private String          lastUser;
  private String          lastPasswd;
  private String          lastDriver;
  private SybaseDiscovery sybaseDiscovery;
  /**
   * The order must match SERVER, HOST, PORT and INSTANCE_LABELS. The port field is 5 wide and
   * holds at most 5 characters.
   */
  private TTextField[]    instanceFields = { TTextField.newTTextField(16, 11, false),
                                             TTextField.newTTextField(16, 128, false),
                                             TTextField.newTTextField(5, 5, true) };
  private static final int SERVER = 0;
  private static final int HOST   = 1;
  private static final int PORT   = 2;
  private static final String[] INSTANCE_LABELS = { "INS0048L", "INS2027L", "INS2028L" };
  private static final int SERVER_COL =  0;
  private static final int HOST_COL   =  1;
  private static final int PORT_COL   =  2;
  private static final String[] COL_HEADERS = { "INS2121T", "INS2018T", "INS2023T" };
  private static final int VISIBLE_ROWS = 3;

  private boolean longRunnerStatus;

  /**
   * Builds the page once and caches it in panel. Later calls return the same components, so
   * discovery runs only on the first call.
   */
  JComponent getDisplay()
  {
    if (panel == null)
    {
      sybaseDiscovery = new SybaseDiscovery(Install.isWindows);
      tableData = sybaseDiscovery.getSybaseServers();
      String[] jdbcDriverArray = sybaseDiscovery.getJdbcDriver(null);

      String title = MessageLog.getMessageNoID("INS2122T");
      JPanel instancePanel = new JPanel();
      instancePanel.setBorder(GuiUtil.getBorder(title));
      instancePanel.setLayout(new BoxLayout(instancePanel, BoxLayout.Y_AXIS));
      instancePanel.setOpaque(false);

      Box tablePanel = null;
      // The server table and its caption appear only when discovery found servers. With none,
      // tablePanel stays null and the edit label below changes to match.
      if (tableData != null && tableData.length > 0)
      {
        JLabel label = new BlackLabel(MessageLog.getMessageNoID("INS2123T"));
        Box labelPanel = Box.createHorizontalBox();
        labelPanel.add(Box.createRigidArea(new Dimension(10, 1)));
        labelPanel.add(label);
        labelPanel.add(Box.createGlue());

        JScrollPane scrollPane = makeTable();
        tablePanel = Box.createHorizontalBox();
        tablePanel.add(Box.createRigidArea(new Dimension(20, 1)));
        tablePanel.add(scrollPane);
        tablePanel.add(Box.createGlue());

        instancePanel.add(labelPanel);
        instancePanel.add(Box.createRigidArea(new Dimension(4, 4)));
        instancePanel.add(tablePanel);
      }

      /* Panel for editing repository information */
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets.top = 8;
      gbc.insets.bottom = 2;
      gbc.insets.left = 0;
      JPanel editPanel = GuiUtil.getPanel();
      editPanel.setOpaque(false);
      // This relies on tablePanel being null exactly when no discovered servers are listed.
      String editLabel = (tablePanel == null) ? "INS2026T" : "INS2025T";
      editPanel.add(new BlackLabel(MessageLog.getMessageNoID(editLabel)), gbc);
      gbc.insets.top = 2;
      for (int i = 0; i < INSTANCE_LABELS.length; i++)
      {
        gbc.insets.left = 10;
        gbc.gridwidth = 1;
        String msgID = INSTANCE_LABELS[i];
        editPanel.add(new BlackLabel(MessageLog.getMessageNoID(msgID)), gbc);
        gbc.insets.left = 4;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        editPanel.add(instanceFields[i], gbc);
      }
      GuiUtil.completePanel(editPanel);
      instancePanel.add(editPanel);

      title = MessageLog.getMessageNoID("INS2030T");
      JPanel connectPanel = GuiUtil.getTitledBorderedPanel(title);
      connectPanel.setOpaque(false);
      gbc.insets.left = 0;
      gbc.insets.right = 4;
      gbc.gridwidth = 1;
      JLabel label = new BlackLabel(MessageLog.getMessageNoID("INS2124L"));
      connectPanel.add(label, gbc);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      dbaUser = TTextField.newTTextField("sa", 10, 30, false);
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
      // With no discovered driver the field starts empty, and validation fails until the user
      // browses or types a path.
      String driverName = "";
      if (jdbcDriverArray != null && jdbcDriverArray.length > 0)
        driverName = jdbcDriverArray[0];
      jdbcDriver = TTextField.newTTextField(driverName, 32, 128, false);
      connectPanel.add(jdbcDriver, gbc);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets.left = 10;
      browseButton = new JButton(MessageLog.getMessageNoID("INS2034L"));
      browseButton.setOpaque(false);
      browseButton.addActionListener(this);
      connectPanel.add(browseButton, gbc);
      GuiUtil.completePanel(connectPanel);

      panel = new BackGroundPanel(false);
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(instancePanel);
      panel.add(connectPanel);
    }
    return panel;
  }

  /**
   * Validates information the user has entered to identify the Sybase instance
   * we will be managing and information the user has entered to allow us to
   * connect to the instance as a DBA.<br>
   * If all the information is not complete, logs the lack of information to the
   * message log and returns false. If the entries are the same as those of the
   * previous validation, returns true. Otherwise stores the connection
   * attributes, starts a long running process that fetches installation
   * information about the specified database instance and returns false.
   * @return true only if the entries match the previously validated ones.
   */
  boolean validateEntries()
  {
    String server, host, port;
    String user, driver, passwd;
    try
    {
      server = getRequiredField(instanceFields[SERVER], "INS2125E");
      host = getRequiredField(instanceFields[HOST], "INS2126E");
      port = getRequiredField(instanceFields[PORT], "INS2127E");
      user = getRequiredField(dbaUser, "INS2128E");
      driver = getRequiredField(jdbcDriver, "INS2129E");
      // The password is not required, and an empty password is accepted as "".
      char[] pArray = password.getPassword();
      passwd = String.valueOf(pArray);
    }
    catch (GeneralException e)
    {
      MessageLog.logMessage(e.getMessage());
      return false;
    }

    // If nothing changed since the last check, the earlier background connect already ran.
    // Returning true then lets the page advance without reconnecting. The password and driver path
    // are compared case-sensitively, and the other entries ignore case.
    if (com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastServer, server)
        && com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastHost, host)
        && com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastPort, port)
        && com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(lastUser, user)
        && com.syrerio.itsrm.common.Util.stringsEqual(lastPasswd, passwd)
        && com.syrerio.itsrm.common.Util.stringsEqual(lastDriver, driver))
      return true;

    // For example, host "dbhost" and port "5000" give "jdbc:sybase:Tds:dbhost:5000". The server
    // name is not part of the URL.
    StringBuffer buffer = new StringBuffer(64);
    buffer.append("jdbc:sybase:Tds:");
    buffer.append(host);
    buffer.append(':');
    buffer.append(port);
    InstallData.repositoryURL = buffer.toString();
    InstallData.jdbcDrivers = new String[1];
    InstallData.jdbcDrivers[0] = driver;
    // Backslashes become forward slashes before the suffix checks below, so a Windows path and a
    // Unix path are treated alike.
    InstallData.jdbcDrivers[0] = InstallData.jdbcDrivers[0].replace('\\', '/');
    InstallData.repositoryDriver = "com.sybase.jdbc.SybDriver";
    // A .jar path selects the jdbc2 driver class, and any other path keeps the default class.
    if (InstallData.jdbcDrivers[0].endsWith(".jar"))
      InstallData.repositoryDriver = "com.sybase.jdbc2.jdbc.SybDriver";
    // A path ending in "classes" is a class directory. It gets a trailing '/', so "C:\x\classes"
    // becomes "C:/x/classes/".
    if (InstallData.jdbcDrivers[0].endsWith("classes"))
    {
      StringBuilder builder = new StringBuilder();
      builder.append(InstallData.jdbcDrivers[0]);
      builder.append('/');
      InstallData.jdbcDrivers[0] = builder.toString();
    }
    Properties p = new Properties();
    p.put("user", user);
    if (passwd != null)
      p.put("password", passwd);
    p.put("charset", "iso_1");
    InstallData.connectProperties = p;

    // The values are remembered before the connect runs. status() clears lastHost on failure, so
    // the next validation tries again and does not return true.
    lastServer = server;
    lastHost = host;
    lastPort = port;
    lastUser = user;
    lastPasswd = passwd;
    lastDriver = driver;

    // Returns false because the page may advance only after the background check succeeds.
    new LongRunningProcess(this, DbmsSelection.dbmsSelection);

    return false;
  }

  /**
   * Gets the trimmed text from the text controlled by <b>field</b>.
   * If the text is <code>null</code>, brings the field into focus and throws
   * a GeneralException containing msgID.
   * @param field the TextField controlling the text.
   * @param msgID ID of the message for the GeneralException.
   * @return the trimmed text within <b>field</b>.
   * @throws GeneralException if the resulting text is <code>null</code>.
   */
  private String getRequiredField(JTextField field, String msgID)
  throws GeneralException
  {
    // Trimmed text that counts as null, such as a blank field, moves focus to the field and aborts
    // validation with msgID.
    String value = TextUtil.getTrimmedText(field);
    if (TextUtil.isNull(value))
    {
      field.requestFocus();
      throw new GeneralException(msgID);
    }
    return value;
  }

  /**
   * Attempts to connect to the Sybase database as a DBA. If successful, fetches
   * basic install-required information about the database instance. If we are
   * successful, sets longRunnerStatus to true.
   */
  public void go()
  {
    // Reset first, so a failed connection reports false even after an earlier success.
    longRunnerStatus = false;

    Connection dbc = DbmsSelection.setRepositoryConnection();
    if (dbc != null)
    {
      longRunnerStatus = true;

      InstallData.deviceArray = sybaseDiscovery.getDevices(dbc);

      // The connection is closed only after the devices are read from it.
      InstallData.repositoryConnection.closeConnection(dbc);
    }
  }

  /**
   * Called after the installer's long-running process (go()) returns. If it
   * failed, the last host is cleared so the entries are validated again.
   * @return longRunnerStatus variable, which is set to true if we were able to
   *         connect to the database and fetch the information required.
   */
  public boolean status()
  {
    // Clearing one remembered value is enough to make the next validateEntries() comparison fail.
    if (!longRunnerStatus)
      lastHost = null;

    return longRunnerStatus;
  }

  /**
   * Processes user's selection of the jdbc driver to be used when connecting
   * to the Sybase database.
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == browseButton)
    {
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle(MessageLog.getMessageNoID("INS2036L"));
      fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      fc.setFileFilter(new JdbcFileFilter());
      // With the all-files filter removed, the dialog offers only directories and names accepted
      // by JdbcFileFilter.
      fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());

      // The dialog opens in the folder of the current driver path, taken from the text field.
      File file = new File(TextUtil.getTrimmedText(jdbcDriver));
      fc.setCurrentDirectory(file.getParentFile());
      int status = fc.showDialog(panel, MessageLog.getMessageNoID("INS2035L"));
      if (status == JFileChooser.APPROVE_OPTION)
      {
        try
        {
          // The canonical path resolves relative parts. If that fails, the field keeps its old
          // text.
          String jDriver = fc.getSelectedFile().getCanonicalPath();
          jdbcDriver.setText(jDriver);
        }
        catch (IOException e1)
        {
          // Do nothing if something bad happens
        }
      }
    }
  }

  /**
   * Constructs the scrolling table listing all currently installed Sybase
   * database instances.
   * @return the scrolling table listing all currently installed Sybase database
   *         instances.
   */
  private JScrollPane makeTable()
  {
    // Sorting reorders tableData in place. The model and valueChanged() both index this same
    // array, so table rows map directly to servers.
    Arrays.sort(tableData);
    selectionTable = new JTable();
    // Columns are added by hand below so their headers come from message IDs and their widths can
    // be set.
    selectionTable.setAutoCreateColumnsFromModel(false);
    TableDataModel dataModel = new TableDataModel();
    selectionTable.setModel(dataModel);
    int totalWidth = 0;

    selectionTable.getColumnModel();
    TableCellRenderer cr = null;
    Component crc = null;
    for (int i = 0; i < COL_HEADERS.length; i++)
    {
      TableColumn column = new TableColumn(i);
      String header = MessageLog.getMessageNoID(COL_HEADERS[i]);
      column.setHeaderValue(header);
      selectionTable.addColumn(column);

      //decide how big this table column has to be
      if (cr == null) cr = selectionTable.getCellRenderer(0, 0);
      crc = cr.getTableCellRendererComponent(selectionTable, header, false, false, 0, 0);
      int maxWidth = crc.getPreferredSize().width;
      for (int j = 0; j < tableData.length; j++)
      {
        String s = (String)dataModel.getValueAt(j, i);
        if (s != null)
        {
          crc = cr.getTableCellRendererComponent(selectionTable, s, false, false, j, i);
          int width = crc.getPreferredSize().width;
          if (width > maxWidth) maxWidth = width;
        }
      }
      // Each column's width is the widest of its header and its cells, plus the spacing on both
      // sides.
      maxWidth += selectionTable.getIntercellSpacing().width * 2;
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

    JScrollPane scrollPane = new JScrollPane(selectionTable);
    scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    // The total width also reserves room for the vertical scroll bar, so AUTO_RESIZE_OFF columns
    // are not clipped when scrolling.
    totalWidth += selectionTable.getColumnCount() * selectionTable.getIntercellSpacing().width;
    totalWidth += scrollPane.getVerticalScrollBar().getMaximumSize().width;
    Dimension d = scrollPane.getPreferredSize();
    d.width = totalWidth;
    // The height is four rows, which is the header plus VISIBLE_ROWS data rows. VISIBLE_ROWS
    // itself is not read.
    d.height = selectionTable.getRowHeight() * 4;
    scrollPane.setPreferredSize(d);
    d = scrollPane.getMaximumSize();
    d.width = totalWidth;
    scrollPane.setMaximumSize(d);
    scrollPane.setColumnHeaderView(selectionTable.getTableHeader());
    setOpaque(scrollPane);
    return scrollPane;
  }

  /**
   * Sets all the components or subcomponents in a top-level component so that
   * they are not opaque.
   * JTextComponent does not respond well to setOpaque(false), so any
   * JTextComponent in <b>c</b> is skipped.
   * @param c top-level component to set non-opaque.
   */
  public static void setOpaque(JComponent c)
  {
    // Recurses through every nested JComponent and stops at text components, so their backgrounds
    // stay painted.
    c.setOpaque(false);
    Component[] cArray = c.getComponents();
    for (int i = 0; i < cArray.length; i++)
    {
      Component child = cArray[i];
      if (child instanceof JComponent && !(child instanceof JTextComponent))
      {
        setOpaque((JComponent)child);
      }
    }
  }

  /**
   * Copies the selected server into the edit fields. The user can still edit them before
   * validating.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    if (event.getSource() == selectionTable.getSelectionModel())
    {
      int row = selectionTable.getSelectedRow();
      // The row is -1 when the selection is cleared, and the fields keep their text in that case.
      if (row >= 0)
      {
        SybaseServer ss = tableData[row];
        instanceFields[SERVER].setText(ss.getServer());
        instanceFields[HOST].setText(ss.getHost());
        instanceFields[PORT].setText(ss.getPort());
      }
    }
  }

  ///////////////////////////////////////////////////////////////////
  // Inner classes
  ///////////////////////////////////////////////////////////////////

  private class TableDataModel extends AbstractTableModel
  {
    public int getColumnCount() { return COL_HEADERS.length; }
    public int getRowCount() { return tableData.length; }
    public Object getValueAt(int row, int col)
    {
      SybaseServer server = tableData[row];
      switch (col)
      {
        case SERVER_COL:
          return server.ssName;
        case HOST_COL:
          return server.ssHost;
        default:
          // Any column other than server or host returns the port.
          return server.ssPort;
      }
    }
  }

  /**
   * Constrains selectable files to jconn2*.jar
   */
  private class JdbcFileFilter extends FileFilter
  {
    private String description = MessageLog.getMessageNoID("INS2150L");
    private final static String jdbcPrefix = "jconn2";
    private final static String jdbcSuffix = ".jar";
    public String getDescription() { return description; }
    public boolean accept(File file)
    {
      String name = file.getName();
      // Directories are always accepted so the user can navigate. Among files, only names such as
      // "jconn2.jar" match. The check is case-sensitive.
      return (file.isDirectory() || (name.startsWith(jdbcPrefix) && name.endsWith(jdbcSuffix)));
    }
  }
}
