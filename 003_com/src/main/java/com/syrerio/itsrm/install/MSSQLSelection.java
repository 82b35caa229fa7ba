package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.filechooser.FileFilter;

//-------------------------------------------------------------------------------------------------
// The user specifies the host on which the MS SQL Server database will reside,
// the port used to access it, and credentials to use when creating the database.
//-------------------------------------------------------------------------------------------------
public class MSSQLSelection extends InstallPanel implements LongRunner, ActionListener {

  /**
   * Together with the other last* fields, holds the values of the most recent connection attempt
   * so an unchanged Next press skips reconnecting; status() nulls lastHost after a failure so the
   * next press reconnects.
   */
  private String lastHost;
  private String lastPort;
  private String lastUser;
  private String lastPassword;
  private String lastClasspath;

  private JPanel panel;
  private TComboBox hostSelection;
  private TTextField userInput;
  private TTextField portInput;
  private JPasswordField passwordInput;
  private MSSQLDiscovery pMSSQLDiscovery;
  private TTextField jdbcDriver;
  private JButton browseButton;

  /**
   * Set by go() on the worker run and read by status(); it is true only when a repository
   * connection was obtained.
   */
  private boolean longRunnerStatus;

  //-----------------------------------------------------------------------------------------------
  // Returns the panel, creating it if it hasn't yet been created.
  //-----------------------------------------------------------------------------------------------
  JComponent getDisplay() {

    // Built only once, so returning to this panel keeps whatever the user typed.
    if (panel == null) {

      // Get the list of possible hosts.
      pMSSQLDiscovery = new MSSQLDiscovery();
      // Discovery runs before the combo box is built because the combo box is seeded with its
      // results; the box stays editable so an unlisted instance can be typed.
      String[] hostList = pMSSQLDiscovery.getMSSQLInstances();

      GridBagConstraints gbcL = new GridBagConstraints();
      gbcL.gridwidth = GridBagConstraints.REMAINDER;
      gbcL.anchor = GridBagConstraints.WEST;
      gbcL.insets.left = 20;

      GridBagConstraints gbcF = new GridBagConstraints();
      gbcF.gridwidth = GridBagConstraints.REMAINDER;
      gbcF.anchor = GridBagConstraints.WEST;
      gbcF.insets.top = 8;
      gbcF.insets.left = 8;
      gbcF.weightx = 1.0;

      // Create a panel using a background image.
      String title = MessageLog.getMessageNoID("INS0037T");
      panel = new BackGroundPanel(false);
      panel.setLayout(new GridBagLayout());
      panel.setBorder(GuiUtil.getBorder(title));

      // Display instructions.
      JLabel label = new JLabel(MessageLog.getMessageNoID("INS0038L"));
      panel.add(label, gbcL);

      label.setOpaque(false);
      gbcL.gridwidth = 1;
      gbcL.insets.top = 8;
      gbcL.insets.left = 30;

      // Display prompt and input for MS SQL Server instance.
      label = new BlackLabel(MessageLog.getMessageNoID("INS2027L"));
      panel.add(label, gbcL);

      label.setOpaque(false);
      hostSelection = new TComboBox(hostList);
      hostSelection.setEditable(true);
      hostSelection.setMinimumSize(new Dimension(30,0));
      hostSelection.setBackground(Color.white);
      panel.add(hostSelection, gbcF);

      // Display prompt and input for MS SQL Server port.
      label = new BlackLabel(MessageLog.getMessageNoID("INS2028L"));
      panel.add(label, gbcL);

      label.setOpaque(false);
      // The port field defaults to 1433, the usual SQL Server port.
      portInput = TTextField.newTTextField("1433", 5, 5, true);
      panel.add(portInput, gbcF);

      // Display prompt and input for MS SQL Server admin user name.
      label = new BlackLabel(MessageLog.getMessageNoID("INS0039L"));
      panel.add(label, gbcL);

      label.setOpaque(false);
      userInput = TTextField.newTTextField("sa", 10, 30, false);
      panel.add(userInput, gbcF);

      // Display prompt and input for MS SQL Server admin user password.
      label = new BlackLabel(MessageLog.getMessageNoID("INS2032L"));
      panel.add(label, gbcL);

      label.setOpaque(false);
      passwordInput = new JPasswordField(10);
      panel.add(passwordInput, gbcF);

      // Display prompt and input for JDBC driver.
      gbcL.gridwidth = 1;
      label = new BlackLabel(MessageLog.getMessageNoID("INS2033L"));
      panel.add(label, gbcL);

      gbcF.insets.top = 8;
      gbcF.gridwidth = 1;
      // Set a default for jdbcDriver
      String currentDir = System.getProperty("user.dir");
      // The default driver path is resolved against the working directory, e.g. a working
      // directory of C:\inst gives C:\inst\server\lib\Sprinta2000.jar.
      String driverName  = currentDir + File.separatorChar + "server" + File.separatorChar + "lib" + File.separatorChar + "Sprinta2000.jar";
      jdbcDriver = TTextField.newTTextField(driverName, 32, 128, false);
      panel.add(jdbcDriver, gbcF);

      // Display button to choose MS SQL Server JDBC drivers for repository.
      gbcF.insets.left = 0;
      // The field and the button share a row because both have gridwidth 1; the blank label after
      // them ends that row.
      browseButton = new JButton(MessageLog.getMessageNoID("INS2034L"));

      browseButton.setOpaque(false);
      browseButton.addActionListener(this);
      panel.add(browseButton, gbcF);

      // Provide white space below button.
      label = new JLabel(" ");
      gbcF.gridwidth = GridBagConstraints.REMAINDER;
      gbcF.insets.left = 0;
      panel.add(label, gbcF);
    }

    return panel;
  }

  //-----------------------------------------------------------------------------------------------
  // Ensures that the host, user, and password fields have been entered.  Connects to the MS SQL
  // Server instance, and starts a long running process to determine the names of the associated
  // data and log files.
  //-----------------------------------------------------------------------------------------------
  boolean validateEntries() {

    String hostT;
    String userT;
    String portT;
    String passwdT;
    String classpathT;

    try {
      hostT = (String)hostSelection.getSelectedItem();
      if (TextUtil.isNull(hostT)) {
        hostSelection.requestFocus();
        throw new GeneralException("INS0040E");
      }

      userT = TextUtil.getTrimmedText(userInput);
      if (TextUtil.isNull(userT)) {
        userInput.requestFocus();
        throw new GeneralException("INS0041E");
      }

      portT = TextUtil.getTrimmedText(portInput);
      if (TextUtil.isNull(portT)) {
        portInput.requestFocus();
        throw new GeneralException("INS3020E");
      }

      // Only a null array is rejected, so an empty password is accepted.
      char[] pArray = passwordInput.getPassword();
      if (pArray == null) {
        passwordInput.requestFocus();
        throw new GeneralException("INS0042E");
      }
      passwdT = String.valueOf(pArray);

      classpathT = TextUtil.getTrimmedText(jdbcDriver);
      if (TextUtil.isNull(classpathT)) {
        jdbcDriver.requestFocus();
        throw new GeneralException("INS2129E");
      }

// validate that the appropriate jar file is there
      String jdriver = null;
      String jpath = null;
     // The split at the last separator is only used to check the file name; an index of 0 is
     // treated like no separator, so the whole text becomes the name.
     int idx = classpathT.lastIndexOf(File.separator);
      if (idx > 0) {
        jdriver = classpathT.substring(idx+1);
        jpath = classpathT.substring(0, idx+1);
      } else {
        jdriver = classpathT;
        jpath = "";
      }

      // The file name must match one of the jar names that setDriver handles, ignoring case; any
      // other name is refused before a connection is tried.
      if ( (!jdriver.equalsIgnoreCase("sprinta2000.jar")) && (!jdriver.equalsIgnoreCase("msbase.jar"))
            && (!jdriver.equalsIgnoreCase("mssqlserver.jar")) && (!jdriver.equalsIgnoreCase("msutil.jar"))
           && (!jdriver.equalsIgnoreCase("base.jar")) && (!jdriver.equalsIgnoreCase("sqlserver.jar"))
            && (!jdriver.equalsIgnoreCase("util.jar")) ) {
        jdbcDriver.requestFocus();
        throw new GeneralException("INS3021E");
      }

    } catch (GeneralException e) {
      MessageLog.logMessage(e.getMessage());
      return false;
    }

    // Only connect to the MS SQL instance if the host, user, password,
    // or classpath fields have been modified.
    if (com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(hostT, lastHost) &&
        com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(userT, lastPort) &&
        com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(userT, lastUser) &&
        com.syrerio.itsrm.common.Util.stringsEqual(passwdT, lastPassword) &&
        com.syrerio.itsrm.common.Util.stringsEqual(classpathT, lastClasspath)) {
      return true;
    }

    // The MS SQL Server URL is different,
    // depending upon the version of MS SQL server being used.
    lastHost = setDriver(hostT, portT, classpathT);

    Properties p = new Properties();
    p.put("user", userT);
    p.put("password", passwdT);
    // The credentials are stored globally before the worker starts, because go() connects using
    // InstallData.
    InstallData.connectProperties = p;

    lastUser = userT;
    lastPassword = passwdT;
    lastClasspath = classpathT;

    // This returns false so the wizard does not advance yet; the long running process calls go()
    // and then reports the outcome through status().
    new LongRunningProcess(this, DbmsSelection.dbmsSelection);
    return false;
  }


	//-----------------------------------------------------------------------------------------------
	/*
	 * The user name and password for connecting to the MS SQL database is known.
	 * Determine the names used for the data and log files.
	 */
	//-----------------------------------------------------------------------------------------------
	public void go() {

		// Cleared first so that a missing connection leaves the status as failed.
		longRunnerStatus = false;
		Connection dbc = DbmsSelection.setRepositoryConnection();
		if (dbc != null) {
			longRunnerStatus = true;
			// Only the first two entries are used: index 0 is the data file and index 1 is the log
			// file.
			String[] files =  pMSSQLDiscovery.getFileNames(dbc);
			InstallData.dataFile = files[0];
			InstallData.logFile = files[1];
			InstallData.repositoryConnection.closeConnection(dbc);
		}
	}


  public void actionPerformed(ActionEvent e) {

    //Create a file chooser
    final JFileChooser fc = new JFileChooser();
    fc.setDialogTitle(MessageLog.getMessageNoID("INS2036L"));
    fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

    fc.setFileFilter(new JdbcFileFilter()); // only show .jar and .zip files
    // Set the filter to only accept our specific files.
    fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());

    // The chooser opens in the folder of the current field text; a bare file name has no parent,
    // so the chooser falls back to its default folder.
    File file = new File(TextUtil.getTrimmedText(jdbcDriver));

    fc.setCurrentDirectory(file.getParentFile());

    int status = fc.showDialog(panel, MessageLog.getMessageNoID("INS2035L"));

    if (status == JFileChooser.APPROVE_OPTION) {
        try {
          // If the canonical path cannot be resolved, the IOException is ignored and the field
          // keeps its old text.
          String jDriver = fc.getSelectedFile().getCanonicalPath();
          jdbcDriver.setText(jDriver);
        } catch (IOException ioe) {
        }
      }
  }

  private class JdbcFileFilter extends FileFilter {
    // Accept all directories and names with a suffix of .jar or .zip

    //The description of this filter
    private String description = MessageLog.getMessageNoID("INS3022L");


       //Accept all directories and jars.
    static private final String jdbcSuffix  = ".jar";
    static private final String jdbcSuffix2 = ".zip";

    public String getDescription() {
      return description;
      }

    public boolean accept(File file) {
      String name = file.getName();
      // The suffix match is case-sensitive, so a name like X.JAR is hidden even though
      // validateEntries accepts any case.
      return  (file.isDirectory() ||
               name.endsWith(this.jdbcSuffix) ||
               name.endsWith(this.jdbcSuffix2));
    }
  } // end of class MSSQLSelection.JdbcFileFilter

  /**
   * Returns null for an unrecognised jar name. Each driver family rewrites the shared InstallData
   * URL, driver class and jar list together, so those three always come from the same branch.
   */
  protected static String setDriver(String host, String port, String driver) {

    String driverJar = null;
    String driverPath = null;
    int index = driver.lastIndexOf(File.separator);
    if (index > 0) {
      driverJar = driver.substring(index+1);
      driverPath = driver.substring(0, index+1);
    } else {
      driverJar = driver;
      driverPath = "";
    }


    if (driverJar.equalsIgnoreCase("sprinta2000.jar")) {
      InstallData.jdbcDrivers = new String[1];
      InstallData.jdbcDrivers[0] = driver;
      InstallData.repositoryURL    = "jdbc:inetdae7:" + host + ":" + port;
      InstallData.repositoryDriver = "com.inet.tds.TdsDriver";
    } else if ( (driverJar.equalsIgnoreCase("msbase.jar")) || (driverJar.equalsIgnoreCase("mssqlserver.jar")) || (driverJar.equalsIgnoreCase("msutil.jar"))){
      // Drop whatever follows the last slash of the host
      int hostIndex = host.lastIndexOf('/');
      if (hostIndex > 0) {
        host = host.substring(0,hostIndex);
      }
      // Turn any remaining slashes into back slashes
      host = host.replace('/', '\\');

      // All three jars of the family are listed next to the chosen one, whichever of the three the
      // user picked.
      InstallData.jdbcDrivers = new String[3];
      InstallData.jdbcDrivers[0] = driverPath + "msbase.jar";
      InstallData.jdbcDrivers[1] = driverPath + "mssqlserver.jar";
      InstallData.jdbcDrivers[2] = driverPath + "msutil.jar";
      InstallData.repositoryURL    = "jdbc:microsoft:sqlserver://" + host + ":" + port + ";SelectMethod=Cursor";
      InstallData.repositoryDriver = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
    } else if ( (driverJar.equalsIgnoreCase("base.jar")) || (driverJar.equalsIgnoreCase("sqlserver.jar")) || (driverJar.equalsIgnoreCase("util.jar"))){
      // Drop whatever follows the last slash of the host
      int hostIndex = host.lastIndexOf('/');
      if (hostIndex > 0) {
        host = host.substring(0,hostIndex);
      }
      // Turn any remaining slashes into back slashes
      host = host.replace('/', '\\');

      InstallData.jdbcDrivers = new String[3];
      InstallData.jdbcDrivers[0] = driverPath + "base.jar";
      InstallData.jdbcDrivers[1] = driverPath + "sqlserver.jar";
      InstallData.jdbcDrivers[2] = driverPath + "util.jar";
      InstallData.repositoryURL    = "jdbc:datadirect:sqlserver://" + host + ":" + port;
      InstallData.repositoryDriver = "com.ddtek.jdbc.sqlserver.SQLServerDriver";
    } else {
       MessageLog.logMessage("INS3021E");
       return null;
    }


    return host;
  }

  //-----------------------------------------------------------------------------------------------
  // Returns true on success, false on failure.
  //-----------------------------------------------------------------------------------------------
  public boolean status() {
    if (!longRunnerStatus) {
      // Clearing lastHost guarantees the unchanged-input shortcut fails next time, so the
      // connection is retried.
      lastHost = null; // empty these values to force an update next time
    }
    return longRunnerStatus;
  }
}
