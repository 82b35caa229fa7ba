/*
 * Swing front end for copying repository tables by import or export over JDBC, with helpers that
 * run operating-system commands. main reads the configuration into the static config and connInfo,
 * builds the single ImportExport frame and opens the warning dialog. Dialogs then report back as
 * property-change events: a choice sets the static choice (1 is import), options may lead to
 * table-choice dialogs or ConnectDlg, and a changed connection ends in connect(). The Run button
 * reconnects, fills tablist and starts an ImportExportClosure or ImportExportClosure2 worker with
 * this frame. The worker can then read the connection, options, buttons and stop state through the
 * getters. Driver, connection and mode live in static and instance fields that every step shares.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Is both the main window and the listener for its own buttons, menu and dialogs, so each user
 * action and each dialog result is dispatched from actionPerformed or propertyChange.
 */
public class ImportExport extends JFrame implements ActionListener,
		PropertyChangeListener, MouseListener, AbstractImportExport {
	/**
	 * Open repository connection, or null when none is open; connect and connreset set it, and
	 * disconnect commits, closes and clears it.
	 */
	public Connection connection;
	/**
	 * Driver that connect uses; disconnect and a failed connect set it to null, so the next
	 * connect has to find a driver again.
	 */
	public static Driver repositoryDriver;
	/**
	 * Set after each UDB connect that had a driver; connect copies it back into repositoryDriver
	 * for UDB, so a UDB reconnect after disconnect skips loadDriver.
	 */
	public static Driver udbDriver;

	public static boolean isWindows;

	public static ConfigInfo config;

	public static ConnInfo connInfo;

	/**
	 * 1 selects import and any other value export, as gettablist and actionPerformed read it; the
	 * ChoiceDlg.choiceChanged event replaces it.
	 */
	public static int choice = 1;

	public static char filesep;

	// Drivers & Data Source Strings
	public static String[] oraJdbc;

	public static String[] sybJdbc;

	public static String[] intJdbc;

	public static String[] udbJdbc;

	public static String[] sqlJdbc;

	public static String[] cldJdbc;

	/**
	 * Replaced by the OptionInfo carried in each OptionsDlg event, so dialogs opened later get the
	 * latest options.
	 */
	public OptionInfo optInfo;

	/**
	 * cat, schema, tname, ttype and pattern are both the search inputs and the per-row outputs of
	 * getAllTables; after the scan getCat and getSchema return the values of the last table row.
	 */
	public String cat = "";

	public String schema = "";

	public String tname = "";

	public String ttype = "";

	public String pattern = "";

	/**
	 * Table names for the worker; rebuilt on each Run except for a UDB export with isUseDB2Export,
	 * which leaves it as it was.
	 */
	public Vector tablist;

	public boolean connected;
	/**
	 * Set once in main from checkDB2Properties; on OptionsDlg.displayDB2ExportOption it makes
	 * propertyChange choose DB2ExportDlg over the table-choice dialog.
	 */
	public boolean isDB2nLocal = false;

	/**
	 * Set by main to true only when the first command-line argument is one particular flag.
	 */
	public static boolean me;

	/**
	 * The one frame main creates; the static doChoice and the table-list queries go through it, so
	 * they need main to have run first.
	 */
	public static ImportExport ieMain;

	public RepoWarningDlg warningDlg;

	private String errorMessage;

	public static final String ZIPFILENAME = "TPCRepo";

	public static final String SUMMARYFILENAME = "RepocopySummary";

	/**
	 * Passed as the type filter to DatabaseMetaData.getTables, so views and system tables are not
	 * listed.
	 */
	String[] tabtypes = { "TABLE" };

	/**
	 * Process last started by runExternalPrograms; executeCommand keeps its process in a local
	 * variable instead.
	 */
	private Process process = null;

	/**
	 * The '_' here is an unescaped LIKE wildcard, so 't_%' matches any name of two or more
	 * characters beginning with t; indid < 2 keeps one sysindexes row per table.
	 */
	public static final String MSSQL_OBJECTS = "select distinct object_name(i.id) from  sysindexes i where i.name like 't_%' and i.indid < 2 ";

	/**
	 * With '/' declared as the escape, 'T/_%' matches a literal underscore, so only names
	 * beginning with T_ are selected.
	 */
	public static final String ORACLE_OBJECTS = "select table_name from sys.all_tables where table_name like 'T/_%' ESCAPE '/'";

	/**
	 * The 'T%' pattern has no separator before order by; the query text still ends with ordering
	 * by the first column.
	 */
	public static final String INTERBASE_OBJECTS = "select distinct rdb$relation_name  from rdb$relations where rdb$relation_name like 'T%'order by 1 ";

	JPanel flowPanel;

	JScrollPane sp;

	static JPanel contentPane;
	
	JMenu fileMain = new JMenu(MessageLog.getMessageNoID("GUI5005L"));

	JMenuItem filePrint = new JMenuItem(MessageLog.getMessageNoID("GUI5098L"));

	JMenuItem fileExit = new JMenuItem(MessageLog.getMessageNoID("GUI2046L"));

	JMenuItem helpCont = new JMenuItem(GuiUtil.getString("LABEL_REPOCOPY_CONTENTS"), KeyEvent.VK_C);

	JMenuItem helpAbout = new JMenuItem(MessageLog.getMessageNoID("GUI0074L")
			+ "...", KeyEvent.VK_A);

	/**
	 * Progress bar and label are updated only through addProgressStep and setProgressLabel.
	 */
	JProgressBar pBar = new JProgressBar();

	JLabel pLabel;

	/**
	 * Read-only log area; almost every status and error line is appended here and also printed to
	 * standard output.
	 */
	JTextArea tb;

	/**
	 * Start carries the reconfigure label and reopens ChoiceDlg; Run stays disabled until connect
	 * succeeds; Cancel is enabled only while a worker runs.
	 */
	public JButton dbStart;

	public JButton dbRun;

	public JButton dbCancel;

	public SwingWorker runExp;

	public SwingWorker runImp;

	/**
	 * Holds the worker started by Run; Cancel and getStop both act on it.
	 */
	public SwingWorker runObj;

	GridBagConstraints gbcEast = new GridBagConstraints();

	GridBagConstraints gbcLast = new GridBagConstraints();

	Insets insetA = new Insets(5, 6, 6, 20);

	Insets insetB = new Insets(5, 0, 6, 20);

	Insets insetC = new Insets(5, 0, 6, 0);

	/**
	 * Keys of the summary properties, indexed by the TPCVersion, ExportMethod and DB2LookFile
	 * constants below (0, 1, 2).
	 */
	public static final String[] summaryProperties = { "TPCVersion",
			"ExportMethod", "DB2LookFile" };
	/**
	 * EXPORTCMD and IMPORTCMD are short codes 0 and 1; EXPORTDB2 and EXPORTREPO are the two
	 * export-method string values.
	 */
	public static final short EXPORTCMD = 0;
	public static final short IMPORTCMD = 1;
	public static final short TPCVersion = 0;
	public static final short ExportMethod = 1;
	public static final short DB2LookFile = 2;
	public static final String EXPORTDB2 = "DB2";
	public static final String EXPORTREPO = "REPO";

	public static void main(String args[]) {
		try {
			// A logger setup failure is printed but does not stop startup, unlike a configuration
			// failure below.
			NativeLogManager.initImportExportTraceLogger();
		} catch (LocalizableException le) {
			le.print();
		}

		// Nothing else can run without the configuration, so a failed read or an exception returns
		// before any window exists.
		config = new ConfigInfo();

		// read() tells whether a server installation was found, and sets the platform
		try {
			if (!config.read()) {
				System.out.println(GuiUtil.getString("READ_TPC_CONFIG_FAILED"));
				return;
			}
		} catch (LocalizableException le) {
			le.print();
			return;
		}
		// isWindows must be copied after config.read(), because read() is what sets the platform
		// on ConfigInfo.
		isWindows = ConfigInfo.isWindows;
		if (isWindows == true)
			filesep = '\\';
		else
			filesep = '/';

		// All connection settings come from the configuration; ConnectDlg may later swap in a new
		// ConnInfo through propertyChange.
		connInfo = new ConnInfo(config.getDriver(), config.getURL(), config
				.getUser(), config.getPasswd(), config.getDBTS(), config
				.getSchemaName(), config.getdbClassPath(), config.getType());

		// Keep all Cloudscape-related files in the cloudscape subfolder of the working directory
		System.setProperty("db2j.system.home",
				System.getProperty("user.dir", ".")
				+ File.separatorChar
				+ "cloudscape");

		// Reset here and set only when the first argument exactly matches the flag; null or empty
		// arguments leave it false.
		me = false;
		if (args != null) {
			if (args.length > 0) {
				if (args[0].equals("-jordan")) {
					me = true;
				}
			}
		}

		// The constructor reads no static configuration beyond message text, so the frame can be
		// built before isDB2nLocal is known.
		ieMain = new ImportExport();

		// For DB2,
		//  	check if DB2 URL is local (3 tokens) or
		//   remote (4 tokens).
		ieMain.isDB2nLocal = ieMain.checkDB2Properties();

		ieMain.setVisible(true);
		// The usage warning comes first; its OK button goes on to the choice dialog
		ieMain.warningDlg = new RepoWarningDlg(ieMain);
		ieMain.warningDlg.setVisible(true);
	}

	/**
		 * check if DB2 properties are set for LOCAL or remote
		 * @return boolean whether properties are LOCAL or remote
		 *
		 * if boolean true, then LOCAL; else remote.
		 */
	boolean checkDB2Properties() {
		// Local or remote is judged from the colon-separated URL only. The URL must have at least
		// three tokens, since tempString is read in both branches.
		String dbName = null;
		String hostName = null;
		boolean isDB2nLocal = false; 

		// Only DBMS type UDB is examined; for every other type the method returns false
		// without looking at the URL.
		if (connInfo.getDbmsType() == DbmsType.UDB) {
			StringTokenizer tokenizer = new StringTokenizer(connInfo.getDriverURL(), ":");
			String token = null;
			String tempString = null;
			int tokenCount = 0;

			while(tokenizer.hasMoreElements()){
				token = tokenizer.nextToken();
				if (++tokenCount == 3) {
					tempString = token;
				}
			}

			// Only exactly three tokens count as a database name; four or more tokens always take
			// the host branch.
			if (tokenCount == 3) {
				// tempString has the DB name and is local DB2 -- (eg. dbName)
				dbName = tempString;
				isDB2nLocal = true;
			} else {
				// tempString has the host name -- (eg. //hostname            )
				hostName = tempString.substring(2, tempString.length()); //remove the leading '//' string
				String localHostName = null;
				try {
					// If the local host name cannot be found, the connection is treated as remote.
					localHostName = InetAddress.getLocalHost().getHostName();
				} catch (UnknownHostException ex) {
					return isDB2nLocal;
				}

				// create logic that states if hostname compare basic names
				if ((hostName.indexOf(localHostName) != -1) // (if we use only the local name of the machine) are same the same -- for local
						|| (hostName.compareToIgnoreCase("localhost") == 0)) { // is the same, with wacking - for local
					isDB2nLocal = true; //local
				} else if (localHostName.indexOf(hostName) != -1) { // (if we use the full name of the machine) -- for local w/ domain names given
					isDB2nLocal = true; //local
				}
			}
		}
		return isDB2nLocal;
	}

	public ImportExport() {
		// Create window
		URL iURL = GuiUtil.class.getResource("images/icon.gif");
		setIconImage(Toolkit.getDefaultToolkit().getImage(iURL));
		optInfo = new OptionInfo();

		// Closing the window still exits the process, because TSWindow disconnects and calls
		// System.exit; DISPOSE_ON_CLOSE only governs the frame itself.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle(GuiUtil.getString("LABEL_REPOCOPY_MAINTITLE"));
		setSize(780, 400);
		setLocation(0, 0);
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.insets = insetC;
		flowPanel = new JPanel();
		pBar.setSize(20, 75);
		tb = new JTextArea(10, 65);
		tb.setEditable(false);
		tb.setAutoscrolls(true);
		sp = new JScrollPane(tb);
		sp.setAutoscrolls(true);
		dbStart = new JButton();
		dbStart.setText(GuiUtil.getString("BUTTON_REPOCOPY_RECONFIGURE"));
		dbStart.setActionCommand("Start");

		dbStart.addActionListener(this);
		dbRun = new JButton();
		dbRun.setText(GuiUtil.getString("BUTTON_REPOCOPY_RUN"));
		dbRun.setActionCommand("Import");
		dbRun.addActionListener(this);
		// Run and Cancel start disabled: Run is enabled by a successful connect, Cancel by
		// starting a worker.
		dbRun.setEnabled(false);
		dbCancel = new JButton();
		dbCancel.setText(GuiUtil.getString("LABEL_CANCEL"));
		dbCancel.setActionCommand("Cancel");
		dbCancel.addActionListener(this);
		dbCancel.setEnabled(false);
		flowPanel.add(sp, BorderLayout.NORTH);
		flowPanel.add(dbRun);
		flowPanel.add(dbStart);
		flowPanel.add(dbCancel);

		buildMenu();

		contentPane.add(flowPanel, BorderLayout.CENTER);

		// Routes the window close button to disconnect and exit, the same path as File > Exit.
		addWindowListener(new TSWindow(this));

	}

	/**
	 * The <b>buildMenu</b> method creates the menus to be displayed at the top
	 * of the window
	 */
	private void buildMenu() {
		// Only the File menu with Exit is attached; Exit reaches windowClosing through
		// actionPerformed.
		JMenuBar jmenubar = new JMenuBar();
		setJMenuBar(jmenubar);
		jmenubar.add(fileMain);

		//file menu items
		fileExit.setActionCommand("Exit");
		fileExit.setEnabled(true);
		fileExit.addActionListener(this);

		fileMain.add(fileExit);

	}

	/**
	 * Opens the connection described by connInfo and reports it in the log. It chooses a driver
	 * (remembered UDB driver, then loadDriver, then DriverManager lookup), connects with user and
	 * password properties, and sets the commit mode. If connection is already non-null the driver
	 * search is skipped but a new connection is still opened, so callers disconnect first.
	 */
	private void connect() {
		tb.setText("");

		// UDB reuses the driver remembered from the last UDB connection
		if (connInfo.getDbmsType() == DbmsType.UDB) {
			repositoryDriver = udbDriver;
		}

		//	Check for driver class first
		if (connection == null) {
			if (repositoryDriver == null)  
			{
				loadDriver();
			}
			// Fallback when loadDriver found nothing: Class.forName loads the driver class on the
			// JVM classpath, and DriverManager is then asked for a driver that accepts the URL.
			// Errors are shown, but the method goes on and reports the missing connection below.
			if (repositoryDriver == null)
			{
				try {
					Class.forName(connInfo.getDriverClass());
				}
				catch (ClassNotFoundException e1) {
					errorMessage = MessageLog.getMessageNoID("GUI2500E",
							new Object[] { connInfo.getDriverClass()});
					JOptionPane.showMessageDialog(this, errorMessage,
							"GUI2500E", JOptionPane.ERROR_MESSAGE);
					tb.append("GUI2500E " + errorMessage + "\n");

					tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e1
							.getMessage()));
					tb.append("\n");

					System.out.println("GUI2500E " + errorMessage + "\n");

					System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e1
							.getMessage()));
				} 
				catch (Exception e1) {
					errorMessage = MessageLog.getMessageNoID("GUI2525E",
							new Object[] { e1.getMessage()});
					tb.append(errorMessage + "\n\n");
					System.out.println(errorMessage + "\n\n");
				}
				//  check that we find the url
				try {
					repositoryDriver = DriverManager.getDriver(connInfo.getDriverURL());
				}
				catch (SQLException e2) {
					errorMessage = MessageLog.getMessageNoID("GUI2505E",
							new Object[] { connInfo.getDriverClass()});
					JOptionPane.showMessageDialog(this, errorMessage,
							"GUI2505E", JOptionPane.ERROR_MESSAGE);
					tb.append("GUI2505E " + errorMessage + "\n");

					tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e2
							.getMessage()));
					tb.append("\n");

					System.out.println("GUI2505E " + errorMessage + "\n");

					System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e2
							.getMessage()));
				} 
				catch (Exception e1) {
					errorMessage = MessageLog.getMessageNoID("GUI2525E",
							new Object[] { e1.getMessage()});
					tb.append(errorMessage + "\n\n");
					System.out.println(errorMessage + "\n\n");
				}
			}
		}

		// The same property set is built in connreset, so the two must be changed together.
		Properties properties = new Properties();
		properties.put("user", connInfo.getUser());
		properties.put("password", connInfo.getPassword());
		// SQLSERVER is the only type given the database name as a connection property;
		// the others are expected to carry it in the URL.
		if (connInfo.getDbmsType() == DbmsType.SQLSERVER)
			properties.put("database", connInfo.getDatabase());

		try {
			// With no driver no connection is attempted, so connection stays null and the failure
			// branch below runs.
			if (repositoryDriver != null) {
				connection = repositoryDriver.connect(connInfo.getDriverURL(),
						properties);
				//  DB2 uses manual commit
				if (connection != null) {
					// Under UDB work is committed only by explicit commits, including the commit
					// disconnect and connreset make before closing.
					if (connInfo.getDbmsType() == DbmsType.UDB) {
						connection.setAutoCommit(false);
						System.out.println("============= connect: set autoCommit false \n");
					} else {
						connection.setAutoCommit(true);
					}
				}

				//  Remember the UDB driver
				if (connInfo.getDbmsType() == DbmsType.UDB)
					udbDriver = repositoryDriver;
			}
		} 
		catch (SQLException e3) {
			errorMessage = MessageLog.getMessageNoID("GUI2510E");
			tb.append("GUI2510E " + errorMessage + "\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e3.getMessage()));
			tb.append("\n");

			System.out.println("GUI2510E " + errorMessage + "\n");
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e3.getMessage()));

			// Clearing the driver makes the next connect search for it again instead of retrying
			// one that just failed.
			repositoryDriver = null;
		}

		// On failure Start stays enabled so the user can reconfigure, and Run is disabled so no
		// worker starts from the buttons.
		if (connection == null) {
			errorMessage = MessageLog.getMessageNoID("GUI2510E");
			JOptionPane.showMessageDialog(this, errorMessage, "GUI2510E",
					JOptionPane.ERROR_MESSAGE);

			tb.append("GUI2510E " + errorMessage + "\n");

			System.out.println("GUI2510E " + errorMessage + "\n");

			dbStart.setEnabled(true);
			dbRun.setEnabled(false);

		} else {
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_CONNECTEDTO",
							dbType(connInfo.getDbmsType())));
			tb.append("\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_URL", connInfo
					.getDriverURL()));
			tb.append("\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_CLASS", connInfo
					.getDriverClass()));
			tb.append("\n");
			// Type 5 (named CLOUDSCAPE by dbType) gets no database line; every other type reports
			// connInfo.getDatabase().
			if (connInfo.getDbmsType() != 5) {
				tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DATABASE", connInfo
						.getDatabase()));
				tb.append("\n");
			}
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_USER", connInfo.getUser()));
			tb.append("\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_OPTIONS"));
			tb.append("\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DIR",
					new String[] {optInfo.getDirLoc()} ));
			tb.append("\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DELIMITER",
					new String[] {optInfo.getDelim()} ));
			tb.append("\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_QUOTE",
					new String[] {optInfo.getQuote()} ));
			tb.append("\n");
			// Import (choice 1) reports the delete-before-insert option; export reports the
			// column-headings option.
			if (choice == 1)
				tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DEL_INSERT",
						new Boolean(optInfo.getDelete()).toString()));
			else
				tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_HEADINGS",
						new Boolean(optInfo.getHeadings()).toString()));

			tb.append("\n");

			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_CONNECTEDTO",
					dbType(connInfo.getDbmsType())));
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_URL", connInfo
					.getDriverURL()));
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_CLASS",
					connInfo.getDriverClass()));
			if (connInfo.getDbmsType() != 5)
				System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DATABASE",
					connInfo.getDatabase()));
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_USER",
					connInfo.getUser()));
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_OPTIONS"));
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DIR", new String[] {optInfo.getDirLoc()} ));
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DELIMITER", new String[] {optInfo.getDelim()} ));
			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_QUOTE", new String[] {optInfo.getQuote()} ));
			if (choice == 1)
				tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DEL_INSERT",
						new Boolean(optInfo.getDelete()).toString()));
			else
				tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_HEADINGS",
						new Boolean(optInfo.getHeadings()).toString()));

			dbStart.setEnabled(true);
			dbRun.setEnabled(true);

		}
	}

	/**
	 * Commits before closing, which matters for UDB because connect turns autocommit off there.
	 * The fields are cleared and Run is disabled even when commit or close throws.
	 */
	private void disconnect() {
		if (connection != null) {
			try {
				if (connection != null)
				{
					connection.commit();
					connection.close();
				}
			} 
			catch (SQLException e) {
				errorMessage = MessageLog.getMessageNoID("GUI2520E");
				tb.append("GUI2520E " + errorMessage + "\n");
				System.out.println("GUI2520E " + errorMessage + "\n");
			}
			// Clearing repositoryDriver forces driver lookup on the next connect, except for UDB,
			// where connect restores udbDriver.
			connection = null;
			repositoryDriver = null;
			dbRun.setEnabled(false);
		}
	}

	/**
	 * Commits and closes any open connection, then reopens with the current repositoryDriver and
	 * connInfo, using the same properties and commit rule as connect. It does no driver lookup, no
	 * status report and no button changes.
	 */
	private void connreset() {
		if (connection != null) {
			try {
				if (connection != null)
				{
					connection.commit();
					connection.close();
				}
			} 
			catch (SQLException e) {
				errorMessage = MessageLog.getMessageNoID("GUI2520E");
				tb.append("GUI2520E " + errorMessage + "\n");
				System.out.println("GUI2520E " + errorMessage + "\n");
			}
		}

		// If repositoryDriver is null no new connection is made and the field keeps the closed
		// connection object.
		Properties properties = new Properties();
		properties.put("user", connInfo.getUser());
		properties.put("password", connInfo.getPassword());
		if (connInfo.getDbmsType() == DbmsType.SQLSERVER)
			properties.put("database", connInfo.getDatabase());

		try {
			if (repositoryDriver != null) {
				connection = repositoryDriver.connect(connInfo.getDriverURL(),
						properties);
				//  DB2 uses manual commit
				if (connection != null) {
					if (connInfo.getDbmsType() == DbmsType.UDB) {
						connection.setAutoCommit(false);
						System.out.println("============= connreset: set autoCommit false \n");
					} else {
						connection.setAutoCommit(true);
					}
				}
			}
		} 
		catch (SQLException e3) {
			errorMessage = MessageLog.getMessageNoID("GUI2510E");
			tb.append("GUI2510E " + errorMessage + "\n");
			tb.append(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e3.getMessage()));
			tb.append("\n");

			System.out.println("GUI2510E " + errorMessage + "\n");

			System.out.println(GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", e3.getMessage()));
		} 
		catch (Exception e1) {
			errorMessage = MessageLog.getMessageNoID("GUI2525E",
					new Object[] { e1.getMessage()});
			tb.append(errorMessage + "\n\n");
			System.out.println(errorMessage + "\n\n");
		}

	}

	/**
	 * Shared by the File > Exit item; TSWindow does the same for the close button.
	 */
	private void windowClosing() {
		disconnect();
		System.exit(0);
	}

	/**
	 * The MouseListener callbacks have no behaviour.
	 */
	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Dispatches by comparing the event source to each component, so a component without a branch
	 * here does nothing when clicked.
	 */
	public void actionPerformed(ActionEvent e) {
		//		Retrieve the object that generated the actionEvent so that the correct branch can be executed
		Object source = e.getSource();

		//		Menu item "Exit"
		if (source == fileExit) {
			windowClosing();
		}

		else if (source == dbStart) {
			doChoice();
		}

		else if (source == dbRun) {
			// Each Run starts from a fresh connection and a fresh table list, so options or
			// connection settings changed since the last run take effect.
			disconnect();
			connect();
			gettablist();

			try {
				// Run the import or export on a SwingWorker thread
				dbStart.setEnabled(false);
				dbRun.setEnabled(false);
				dbCancel.setEnabled(true);
				// Import (choice 1) uses ImportExportClosure; every other choice uses
				// ImportExportClosure2.
				if (choice == 1) {
					runObj = new ImportExportClosure(this);
					runObj.start();
				}

				else {
					runObj = new ImportExportClosure2(this);

					runObj.start();

				}

				// Cursor type 0 is the default cursor; it restores the wait cursor (type 3) that
				// getAllTables set.
				setCursor(Cursor.getPredefinedCursor(0));
			}
			catch (Exception e1) {
				errorMessage = MessageLog.getMessageNoID("GUI2525E",
						new Object[] { e1.getMessage()});
				tb.append(errorMessage + "\n\n");
				System.out.println(errorMessage + "\n\n");
			}
		}

		else if (source == helpCont) {
			errorMessage = MessageLog.getMessageNoID("GUI2515E");
			JOptionPane.showMessageDialog(this, errorMessage, "GUI2515E",
					JOptionPane.ERROR_MESSAGE);
		}

		else if (source == helpAbout) {
			errorMessage = MessageLog.getMessageNoID("GUI2515E");
			JOptionPane.showMessageDialog(this, errorMessage, "GUI2515E",
					JOptionPane.ERROR_MESSAGE);
		}

		else if (source == dbCancel) {
			// Cancel is enabled only after Run has assigned runObj; getStop reads the stop state
			// of the same worker.
			runObj.interrupt();
		}
	}

	public void addMessage(String mess) {
		tb.append(mess);
		// Moving the caret to the end of the document keeps the newest line visible in the scroll
		// pane.
		tb.setCaretPosition(tb.getDocument().getLength());
		repaint();
	}

	/**
	 * Passes runObj's stop state on to the caller.
	 */
	public boolean getStop() {
		return runObj.getStop();
	}

	private void gettablist() {
		if (choice == 1) { // CHOICE == 1 means IMPORT
			getAllTables();
			return;
		}

		// CHOICE == 2 mean EXPORT
		if (connInfo.getDbmsType() == DbmsType.UDB) {
			// With isUseDB2Export the table list is not rebuilt. Otherwise export type 0 lists
			// every table and the other types ask the catalog for a subset.
			if (ieMain.optInfo.isUseDB2Export()) {
				return; // Do not build the table list
			} else if (ieMain.optInfo.getExportType() == 0) {
				getAllTables();
			} else {
				getSelectedTables();
			}
		} else { //Oracle, MSSQL
			getAllTables();
		}

	}

	/**
	 * Fills tablist from the subset query for UDB only; other types return at once and keep the
	 * earlier list.
	 */
	private void getSelectedTables() {
		if (connInfo.getDbmsType() != DbmsType.UDB) {
			return;
		}

		ResultSet rs = null;

		try {
			short tableOption = ieMain.optInfo.getExportType();

			// An export type outside 1 to 3 yields a null result set, and the exception from
			// rs.next() is reported by the generic catch below.
			rs = getSubsetTables(tableOption);
			tablist = new Vector();
			int count = 0;
			while (rs.next()) {
				tablist.add(rs.getString(1));
				count++;
			}

			System.out.println("total tables to be exported = " + count);

		} catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
			if (true) {
				tb.append("Import/Export: gettablist() Sql Error: "
						+ sqlexception.getMessage() + "\n\n");
				System.out.println("Import/Export: gettablist() Sql Error: "
						+ sqlexception.getMessage());
			}
		} catch (Exception e1) { //capture the non-sql type throwables
			errorMessage = MessageLog.getMessageNoID("GUI2525E",
					new Object[] { e1.getMessage() });
			tb.append(errorMessage + "\n\n");
			System.out.println(errorMessage + "\n\n");
		} finally {
			try {
				if (rs != null) {
					// Closing the statement behind the result set releases both the
					// PreparedStatement from the subset query and, by JDBC rules, its result set.
					rs.getStatement().close();
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Creates a list of subset of table that are to be exported
	 * 
	 * @param exportType
	 * @return List of table
	 * @throws SQLException
	 */
	public ResultSet getSubsetTables(short exportType) throws SQLException {

		// Types 1 and 2 use the exclusion-list query, type 3 the tablespace query, and any other
		// value returns null.
		if ((exportType == 1)
				|| (exportType == 2)) {
			return getSubsetTableList(exportType);
		} else if (exportType == 3) {
			return getSubsetTableNoPM(exportType);
		}
		return null;

	}

	/**
	 * Type 3 lists the creator's tables in the two named tablespaces only. The result set is
	 * returned open, and the caller closes it through its statement.
	 */
	private ResultSet getSubsetTableNoPM(short exportType) throws SQLException {
		if (exportType != 3) {
			return null;
		}

		// The "\t" is a tab inside the SQL text and only acts as whitespace between the
		// conditions.
		String sql = "select name from sysibm.systables "
				+ " where creator=?\tand type='T' and TBSPACE in ('TPCTBSPKEYS','TPCTBSPDATA')";

		System.out.println("SQL for table list = " + sql);
		
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// The creator is upper-cased to match the stored names in the catalog; it is the only
			// bound parameter.
			String schema = connInfo.getCreator().toUpperCase();
			ps = ieMain.connection.prepareStatement(sql);
			ps.setString(1, schema);

			rs = ps.executeQuery();
			
			return rs;

		}
        catch (SQLException sqle) {
            throw sqle;
        }

	}

	/**
	 * Builds one query that lists the creator's tables minus fixed name lists. Type 1 also drops
	 * the PM tablespace and PM tables, and type 2 drops only the history tables. The result set is
	 * returned open for the caller to close.
	 */
	private ResultSet getSubsetTableList(short exportType) throws SQLException {
		if ((exportType != 1)
				&& (exportType != 2)) {
			return null;
		}

		// Both lists are literal SQL fragments joined into the statement text; only the creator is
		// bound as a parameter.
		String histTablesToSkip = "'T_STAT_PING_HIST', 'T_STAT_COMP_HIST', "
				+ "'T_STAT_TIME_HIST','T_STAT_USER_HIST', 'T_STAT_GROUP_HIST', 'T_STAT_SPACE_HIST',"
				+ "'T_STAT_FS_HIST', 'T_STAT_DB_SUM_HIST', 'T_STAT_FTYPE_HIST'";

		String pmTablesToSkip = "'T_PRF_T_DSPORT', 'T_PRF_X_DSPORT', "
				+ "'T_PMM_MONITOR_POLICY', 'T_PMM_MONITOR_STATE', "
				+ "'T_PMM_THRESHOLD_POLICY', 'T_PMM_THRESHOLD', 'T_PMM_FILTER', 'T_PMM_EXCEPTION', "
				+ "'T_PMM_COUNTER', 'T_PMM_METRIC', "
				+ "'T_PMM_WORKLOAD_PROFILE_CMP', "
				+ "'T_PMM_BSP_CAPABILITIES', 'T_PMM_BSP_BLOCK_MANIFEST'";

		// Trace for type 2: "... and  name not in (" + history list + ")". Type 1 gives "...
		// TBSPACE not in 'TPCTBSPPM' and name not in (" + PM list + ", " + history list + ")".
		String sql = "select name from SYSIBM.SYSTABLES where creator = ? and TYPE = 'T' and ";
		if (exportType == 1) {
			sql = sql + " TBSPACE not in 'TPCTBSPPM' and name not in ("
					+ pmTablesToSkip + ", ";
		} else {
			sql = sql + " name not in (";
		}
		sql = sql + histTablesToSkip + ")";

		System.out.println("SQL for table list = " + sql);

		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			String schema = connInfo.getCreator().toUpperCase();
			ps = ieMain.connection.prepareStatement(sql);
			ps.setString(1, schema);

			rs = ps.executeQuery();
			
			return rs;

		} 
        catch (SQLException sqle) {
            throw sqle;
        }

	}

	private void getAllTables() 
	{
		// tablist is replaced before the query, so a failed query leaves an empty list, not the
		// previous one.
		tablist = new Vector();
		Statement statement = null;
		ResultSet resultset = null;
		cat = connInfo.getDatabase();
		schema = connInfo.getCreator();
		// Oracle, UDB and Cloudscape (5) store unquoted names in upper case, so they use
		// "T%" and an upper-cased schema; the other types match "t%".
		pattern = "t%";
				
		if(connInfo.getDbmsType() == DbmsType.ORACLE) 
		{
			pattern = "T%";
			schema = schema.toUpperCase();
		}
		else if(connInfo.getDbmsType() == 4)
		{
			cat = "";
			schema = "";
		}
		else if(connInfo.getDbmsType() == DbmsType.UDB)
		{
			cat = "";
			pattern = "T%";
			schema = schema.toUpperCase();
		}
		else if (connInfo.getDbmsType() == 5)
		{
			cat = null;
			pattern = "T%";
			schema = "APP";
		}
			
		try {
			// Cursor type 3 is the wait cursor; actionPerformed resets it to the default after
			// starting the worker.
			setCursor(Cursor.getPredefinedCursor(3));
			statement = connection.createStatement();
			
			// A null catalog (type 5) leaves the catalog out of the search, while an empty one is
			// passed to the driver as given.
			resultset = connection.getMetaData().getTables(cat,  schema,  pattern, tabtypes);

			// Each row overwrites cat, schema, tname and ttype, so after the loop they hold the
			// last table; with no rows they keep the search values set above.
			while (resultset.next()) {
				cat = resultset.getString(1);
				schema = resultset.getString(2);
				tname = resultset.getString(3);
				ttype = resultset.getString(4);
				tablist.add(tname);
			}
		} 
		catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
			if (true) {
				tb.append("Import/Export: gettablist() Sql Error: "
						+ sqlexception.getMessage() + "\n\n");
				System.out.println("Import/Export: gettablist() Sql Error: "
						+ sqlexception.getMessage());
			}
		} 
		catch (Exception e1) //capture the non-sql type throwables
		{
			errorMessage = MessageLog.getMessageNoID("GUI2525E",
					new Object[] { e1.getMessage()});
			tb.append(errorMessage + "\n\n");
			System.out.println(errorMessage + "\n\n");
		}
		try 
		{
			if (statement != null)
				statement.close();
			if (resultset != null)
				resultset.close();
		} 
		catch (SQLException sqlexception) 
		{
			sqlexception.printStackTrace();
			if (true) 
			{
				tb.append("Import/Export: gettablist Sql Error: " + 
									sqlexception.getMessage() + "\n\n");
				System.out.println("Import/Export: gettablist Sql Error: " 
									+ sqlexception.getMessage());
			}
		} 
		catch (Exception e1) //capture the non-sql type throwables
		{
			errorMessage = MessageLog.getMessageNoID("GUI2525E",
					new Object[] { e1.getMessage()});
			tb.append(errorMessage + "\n\n");
			System.out.println(errorMessage + "\n\n");
		}
	}

	/*	 Executes an OS-specific command and echoes its output and error
	 * streams to the console.
	 */
	public int runExternalPrograms(String progname, File dirname) {
		// Returns 0 on success and -1 when the command cannot start, reading its output fails, the
		// wait is interrupted or the exit code is not zero. Standard output is read line by line
		// on this thread while a StrmCopier thread copies standard error to System.out.
		int error = 0;

		BufferedReader in = null;
		BufferedReader err = null;
		try {
			if (dirname == null) {
				// The one-string form of exec splits the command at whitespace, so a path
				// containing spaces breaks the command; executeCommand takes an array for that
				// reason.
				process = Runtime.getRuntime().exec(progname);
			} else {
				process = Runtime.getRuntime().exec(progname, null, dirname);
			}

			in = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			err = new BufferedReader(new InputStreamReader(process
					.getErrorStream()));
			// Standard error is drained on its own thread so that a full error pipe cannot block
			// the child while this thread reads standard output.
			ImportExport.StrmCopier errcp = new ImportExport.StrmCopier(
					process.getErrorStream(), System.out);
			errcp.start();
			try {
				String strIn = "";

				// Reading until null means the child has closed its standard output, normally at
				// exit.
				while ((strIn = in.readLine()) != null) {
					System.out.println(strIn);
				}
			} catch (IOException ioe) {
				System.out.println("IOException: " + ioe.getMessage());
				error = -1;
			}
			try {
				// Joining the copier before waitFor ensures the whole error output is printed
				// before the result is reported.
				errcp.join();
			} catch (InterruptedException ie) {
				error = -1;
			}

			try {
				// Example: a command that exits with code 3 prints a failure line with error code
				// 3 and makes the method return -1.
				if (process.waitFor() != 0) {
					System.err.println("Command '" + progname + "' failed."
							+ "  Error code = "
							+ process.exitValue());
					error = -1;
				}
			} catch (InterruptedException ie) {
				System.err.println("Command '" + progname + "' got interrupted");
				error = -1;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			error = -1;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (err != null) {
					err.close();
				}
			} 
			catch (IOException ioe) {
				//Ignore
			}
		}

		return error;
	}

	/*	 Executes an OS-specific command, copying its output and error
	 * streams to the console on separate threads.
	 *
	 * String[] also works around spaces in file names. With a log file name both
	 * streams go to that file instead.
	 */
	public int executeCommand(String[] progname, File dirname, String logfile) {
		// Local variable, so unlike runExternalPrograms this method leaves the process field
		// unchanged.
		Process process = null;

		int retval = 0;

		try {
			if (dirname == null) {
				process = Runtime.getRuntime().exec(progname);
			} else {
				process = Runtime.getRuntime().exec(progname, null, dirname);
			}

			// With a log file, standard output and standard error share one auto-flushing stream,
			// so chunks of up to 1024 bytes from the two may interleave in the file.
			PrintStream log = logfile == null ? null : new PrintStream(new FileOutputStream(logfile), true);
			ImportExport.StrmCopier outcp = new ImportExport.StrmCopier(
					process.getInputStream(), log == null ? System.out : log);
			ImportExport.StrmCopier errcp = new ImportExport.StrmCopier(
					process.getErrorStream(), log == null ? System.err : log);

			outcp.start();
			errcp.start();
			// Closing the child's standard input right away gives it end-of-file if it reads
			// input, instead of waiting.
			process.getOutputStream().close();
			try {
				// A non-zero exit code makes the result -1, but the copiers are still joined so
				// the output is complete.
				if (process.waitFor() != 0) {
					System.err.println("Command '" + Arrays.toString(progname) + "' failed."
							+ "  Error code = "
							+ process.exitValue());

					retval = -1;
				}
			} catch (InterruptedException ie) {
				System.err.println("Command '" + Arrays.toString(progname) + "' got interrupted");
				retval = -1;
			}
			// The copiers are joined before the log is closed, so no copier writes to a closed
			// stream.
			outcp.join();
			errcp.join();
			if (log != null)
				log.close();
		} 
		catch (Exception e) {
			retval = -1;
			e.printStackTrace();
		}

		return retval;
	}

	/**
	 * Joins the arguments with single spaces, for display only: {"a", "b c"} becomes "a b c",
	 * losing the argument boundary.
	 */
	public String verboseCommand(String[] cmd) {
		return String.join(" ", cmd);
	}

	public OptionInfo getOptInfo() {
		return optInfo;
	}

	/**
	 * The window always runs interactively, so both silent flags are false.
	 */
	public boolean isSilentImport() {
		return false;
	}

	public boolean isSilentExport() {
		return false;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * Returns the Start (reconfigure) button, typed as Object.
	 */
	public Object getDbConfig() {
		return dbStart;
	}

	public Object getDbRun() {
		return dbRun;
	}

	public Object getDbCancel() {
		return dbCancel;
	}

	/**
	 * After getAllTables this is the schema of the last row read, not necessarily the search
	 * schema.
	 */
	public String getSchema() {
		return schema;
	}

	public String getCat() {
		return cat;
	}

	public boolean isDB2nLocal() {
		return isDB2nLocal;
	}

	/* Tokenizes a string ... similiar to splitting the CLASSPATH */
	public String[] tokenizeString(String tokenize, String separator) {
		if (tokenize == null)
			return null;
		
		StringTokenizer st = new StringTokenizer(tokenize, separator);
		String[] tokenizedString;

		if (st == null) {
			return null;
		} else {
			tokenizedString = new String[st.countTokens()];

			int i = 0;
			while (st.hasMoreTokens()) {
				tokenizedString[i] = st.nextToken();
				i++;
			}
		}

		return tokenizedString;
	}

	/**
	 * Disconnects first, so the new ConnInfo from ConnectDlg.connectionChanged is applied by a
	 * connect that starts from no connection.
	 */
	private void changeConnection() {
		disconnect();
		ConnectDlg connectdlg = new ConnectDlg(this, connInfo);
		connectdlg.addPropertyChangeListener(this);
		connectdlg.show();
	}

	private void doOptions() {
		// Each dialog here adds this frame as its property-change listener, and propertyChange
		// turns the dialog's events into the next step.
		OptionsDlg optdlg = new OptionsDlg(this, optInfo, choice);
		optdlg.addPropertyChangeListener(this);
		optdlg.show();
	}

	private void showTableChoices() {		
		ExportTableOptionsDlg tableChoices = new ExportTableOptionsDlg(this,optInfo);
		tableChoices.addPropertyChangeListener(this);
		tableChoices.show();
	}

	private void showDB2ExportChoices() {
		DB2ExportDlg db2ExpChoices = new DB2ExportDlg(this,optInfo);
		db2ExpChoices.addPropertyChangeListener(this);
		db2ExpChoices.show();
	}

	/**
	 * Static but depends on ieMain, so it works only after main has created the frame.
	 */
	static void doChoice() {
		ChoiceDlg cdlg = new ChoiceDlg(ieMain, choice);
		cdlg.addPropertyChangeListener(ieMain);
		cdlg.show();
	}

	/**
	 * Advances the bar by one step and revalidates; the bar's bounds are not checked here.
	 */
	private void addProgressStep(JProgressBar pBar) {
		pBar.setValue(pBar.getValue() + 1);
		pBar.revalidate();
		return;
	}

	private void setProgressLabel(JLabel pLabel, int record) {
		pLabel.setText(Integer.toString(record));
		pLabel.revalidate();
		return;
	}

	/**
	 * Drives the dialog chain: a choice leads to options; options lead to the DB2 export or
	 * table-choice dialog, or to ConnectDlg through changeConnection; a changed connection leads
	 * to connect. Each new value is cast to the expected type, and unknown property names are
	 * ignored.
	 */
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		if (propertychangeevent.getPropertyName().equals(
				"ConnectDlg.connectionChanged")) {
			Object obj = propertychangeevent.getNewValue();
			connInfo = (ConnInfo) obj;
			connect();
		}
		else if (propertychangeevent.getPropertyName().equals("OptionsDlg.displayDB2ExportOption")) {
			Object obj = propertychangeevent.getNewValue();
			optInfo = (OptionInfo) obj;
			if (ieMain.isDB2nLocal) {
				showDB2ExportChoices();
			} else {
				showTableChoices();
			}
		}
		else if (propertychangeevent.getPropertyName()
				.equals("OptionsDlg.ShowTableChoices")) {
			Object obj = propertychangeevent.getNewValue();
			optInfo = (OptionInfo) obj;
			showTableChoices();
		}
		else if (propertychangeevent.getPropertyName().equals("OptionsDlg.OptionsChanged")) {
			Object obj = propertychangeevent.getNewValue();
			optInfo = (OptionInfo) obj;
			changeConnection();
		}
		else if (propertychangeevent.getPropertyName().equals("ChoiceDlg.choiceChanged")) {
			Object obj = propertychangeevent.getNewValue();
			Integer choiceValue = (Integer) obj;
			choice = choiceValue.intValue();
			doOptions();
		}
		else if (propertychangeevent.getPropertyName().equals("DisplayChoices")) {
			doChoice();
		}
		else if (propertychangeevent.getPropertyName().equals("DisplayOptions")) {
			doOptions();
		}
	}

	/**
	 * Loads the driver class through a URLClassLoader over the configured jars and creates an
	 * instance, which connect uses directly through Driver.connect. DriverManager is not involved,
	 * so the class need not be on the JVM classpath. On any failure repositoryDriver is set to
	 * null and connect falls back to Class.forName.
	 */
	private void loadDriver() 
	{
		URL[] urlArray = null;
		Driver driver = null;

		// Search order: configured database class path entries, then connInfo's class path
		// entries, then the server zip.
		String[] jdbcClassPath = split(config.getdbClassPath());

		jdbcClassPath = addpath(jdbcClassPath, 
								split(connInfo.getClassPath()));
		jdbcClassPath = addpath(jdbcClassPath, config.getServerZip());
			
		String[] driverName = new String[1];
		driverName[0] = connInfo.getDriverClass();

		if (jdbcClassPath != null) 
		{
			int j = 0;
			int nbrFiles = 0;
			
			if (jdbcClassPath != null)
				nbrFiles = jdbcClassPath.length;

			try 
			{
				// Each entry becomes a file URL with no host; a relative entry stays relative in
				// the URL.
				urlArray = new URL[nbrFiles];

				if (jdbcClassPath != null) 
				{
					for (int i = 0; i < jdbcClassPath.length; i++) 
					{
						urlArray[j] =
								new URL("file",	null, jdbcClassPath[i]);
						j++;
					}
				}

			} 
			catch (Exception broken_url)
			{
			}
		}

		String url = "";

		for (int i = 0; i < driverName.length; i++) {
			try 
			{
				Class clazz;

				if (urlArray == null) 
				{
					//					try to find or load it from current JVM classpath
					clazz = Class.forName(driverName[i]);
				} 
				else 
				{
					// A new loader is built on each call; its parent is the system class loader,
					// so classes already on the JVM classpath are found first.
					ClassLoader loader = new URLClassLoader(urlArray);

					clazz = Class.forName(driverName[i], true, loader);
				}

				// The driver is created by newInstance and used without DriverManager
				// registration.
				driver = (Driver) clazz.newInstance();
			} 

			catch (ClassNotFoundException driver_loading_error) 
			{
				//				try to find original information
				url = "";
				
				if (urlArray == null) 
				{
					url = "None";
				} 
				else 
				{
					int z = 0;
					while (z < urlArray.length) 
					{
						url = url + urlArray[z].getFile() + " : ";
						z++;
					}
				}
			} 
			catch (InstantiationException driver_loading_error) 
			{
			} 
			catch (IllegalAccessException driver_loading_error) 
			{
			}
		}
		// Null here when loading failed, which connect treats as no driver found.
		repositoryDriver = driver;
	}

	/**
	 * Splits a class path at the platform path separator; null or empty input gives null. Example
	 * with ':': "a.jar:b.jar" gives {"a.jar", "b.jar"}, and "a.jar:" gives {"a.jar", ""}.
	 */
	private String[] split(String path) 
	{
		Vector classes = new Vector();
		int end = 0;
		
		if (path == null || path.length() < 1)
			return null;
		
		end = path.indexOf(File.pathSeparatorChar);

		// A separator at index 0 ends the loop at once, so the whole string is kept as a single
		// entry.
		while (end > 0) 
		{
			String newcp = path.substring(0, end);
			String rem = path.substring(end + 1, path.length());

			end = rem.indexOf(File.pathSeparatorChar);

			classes.add(newcp);
			path = rem;
		}
		// Whatever follows the last separator is always added, so the result has at least one
		// entry.
		classes.add(path);

		String[] paths = new String[classes.size()];

		for (int i = 0; i < classes.size(); i++) 
		{
			paths[i] = classes.get(i).toString();
		}
		
		return paths;
	}

	/**
	 * Appends one entry; a null or empty entry returns the array unchanged, and a null or empty
	 * array gives a one-element array.
	 */
	private String[] addpath(String[] paths, String path) 
	{
		if (path == null || path.length() < 1)
			return paths;

		if (paths == null || paths.length < 1) 
		{
			String[] newpaths = new String[1];

			newpaths[0] = path;
			return newpaths;
		}

		String[] newpaths = new String[paths.length + 1];
		int i;
		
		for (i = 0; i < paths.length; i++) 
		{
			newpaths[i] = paths[i];
		}
		
		newpaths[i] = path;

		return newpaths;
	}

	/**
	 * Concatenates two arrays, keeping order: {"a"} and {"b", "c"} give {"a", "b", "c"}. If either
	 * is null or empty the other is returned as it is.
	 */
	private String[] addpath(String[] paths, String[] path) 
	{
		if (path == null || path.length < 1)
			return paths;

		if (paths == null || paths.length < 1) 
		{
			return path;
		}

		String[] newpaths;
		if (paths == null || paths.length < 1) 
		{
			newpaths = new String[1];
		} 
		else 
		{
			newpaths = new String[paths.length + path.length];
		}

		int i;
		
		for (i = 0; i < paths.length; i++) {
			newpaths[i] = paths[i];
		}

		for (int j = 0; j < path.length; j++) 
		{
			newpaths[i] = path[j];
			i++;
		}
		
		return newpaths;
	}

	/**
	 * Maps a DBMS type code to the name shown in the log; codes 4, 5 and 6 are matched as
	 * literals, and any other unmatched code gives "UNKNOWN".
	 */
	private String dbType(int i) 
	{
		if (i == 4)
		{
			return "INTERBASE";
		}
		if (i == 6)
		{
			return "JDBC";
		}
		if (i == DbmsType.ORACLE)
		{
			return "ORACLE";
		}
		if (i == DbmsType.SQLSERVER)
		{
			return "SQLSERVER";
		}
		if (i == DbmsType.SYBASE)
		{
			return "SYBASE";
		}
		if (i == DbmsType.UDB)
		{
			return "UDB";
		}
		if (i == 5)
		{
			return "CLOUDSCAPE";
		}
		return "UNKNOWN";
	}

	/* Method to copy a stream */
	private static class StrmCopier extends Thread {
		/**
		 * Copies one child stream to a PrintStream on its own thread.
		 */
		InputStream instrm = null;

		PrintStream outstrm = null;

		StrmCopier(InputStream istrm, PrintStream ostrm) 
		{
			instrm = istrm;
			outstrm = ostrm;
		}

		public void run() 
		{
			try 
			{
				byte[] buf = new byte[1024];
				int len;

				// Zero-byte reads are skipped, and copying stops only at end of stream (-1).
				len = this.instrm.read(buf);
				while (len >= 0) 
				{
					if (len > 0)
						outstrm.write(buf, 0, len);
					len = this.instrm.read(buf);
				}

				// Only the input is closed; the output may be System.out or System.err, which must
				// stay open.
				instrm.close();

			} 
			catch (IOException ioe) 
			{
				// A copy error is written to the same output stream, so it appears in the log file
				// when one is used.
				this.outstrm.println("Could not copy stream!!");
				ioe.printStackTrace();
				ioe.printStackTrace(outstrm);
			}
		}
	}

	/**
	 * Window listener that ends the whole process when the frame is closed.
	 */
	private static class TSWindow extends WindowAdapter {
		private TSWindow(ImportExport importexport) {
			importExport = importexport;
		}

		/**
		 * Disconnecting first commits and closes any open connection before the JVM exits.
		 */
		public void windowClosing(WindowEvent windowevent) {
			importExport.disconnect();
			System.exit(0);
		}

		private final ImportExport importExport;

	}

}
