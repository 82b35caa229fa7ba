/*
 * Runs the client's main window. The constructor parses the launch arguments, builds the menus,
 * toolbar, tree and data split pane, and shows the window. It then connects through an SSO token
 * or the login dialog and, when asked, runs a context launch. Panels are shown as DataDisplayInfo
 * entries: setView places one on the right, setPrevNext drives the back and next buttons from the
 * history, and nullDDI stands for the About panel or dashboard when nothing else is open.
 * actionPerformed dispatches the menu and toolbar events by their source. Most helpers are static
 * and work on shared statics such as pGuiMain, splitPane, glassPane and the computer cache, so the
 * constructor must have run before they are called.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.gui.autoconfig.AutoConfigWizard;
import com.ibm.tpc.gui.elem.DmcLauncher;
import com.ibm.tpc.gui.elem.PerspectiveButton;
import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.lic.launcher.LaunchVehicle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.page.JCFlow;
import com.syrerio.itsrm.ChargeBack.gui.CBTreeLabel;
import com.syrerio.itsrm.Db.gui.DbTreeLabel;
import com.syrerio.itsrm.TStorm.gui.DiskMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.ReplicationMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.StormTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TapeMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.UserPrefEditorSM;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.PrintOptions;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.dashboard.DashMain;
import com.syrerio.itsrm.gui.lic.LICArguments;
import com.syrerio.itsrm.gui.lic.LICConstants;
import com.syrerio.itsrm.gui.lic.LICContextLaunch;
import com.syrerio.itsrm.gui.lic.LICExternalTaskReceiver;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The frame is its own listener: actionPerformed handles menu items and buttons, mousePressed and
 * mouseReleased give the back and next buttons their history popups, menuSelected refreshes the
 * View menu, and keyPressed handles the tree mnemonic and Ctrl+M.
 */
public class GuiMain extends JFrame implements ActionListener, MouseListener, MenuListener, KeyListener {
	private static final long serialVersionUID = 1L;
	// Operating Systems
    public static boolean winHost = System.getProperty ("os.name", " ").regionMatches (true, 0, "win", 0, 3);

    public static final String LAF_MOTIF_CLASS = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    public static final String LAF_METAL_CLASS = "javax.swing.plaf.metal.MetalLookAndFeel";
    public static final String LAF_GTK_CLASS = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";

    /**
     * Computed once during class initialization, so the look and feel and the global fonts are
     * installed before any component of this class is built; null when setSystemLAF failed.
     */
    public static final String LAF = setSystemLAF ();

    static final String copyright =
        "Licensed Materials - Property of Example Corp\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
    	"US Government Users Restricted Rights - Use, duplication \n" +
    	"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * When false the window is painted before the login step; when true it is shown only after
     * login.
     */
    static boolean DEMO_MODE = false;
    /**
     * Set by the constructor when any command-line argument is exactly "preview52".
     */
    static boolean preview52_mode = false;

    /**
     * Optional feature switches filled in by the constructor from the launch arguments; the legacy
     * switch turns all of them on.
     */
    public static boolean enableProvisioning = false;
    public static boolean enableCloudCapacityPools = false;
    public static boolean enableDataSources = false;
    public static boolean enableDeviceManagement = false;
    public static boolean historyRetentionEnabled = false;
    public static boolean alertDispositionEnabled = false;
    public static boolean servicesManagementEnabled = false;
    public static boolean enableAlerting = false;

    static Color preview52_color = Color.gray;
    static Color hiding_color = Color.cyan;
    static final String VERSION = "5.2.4";

    /**
     * Blank icon as wide as the status light icons, so history popup entries without a light stay
     * aligned with those that have one.
     */
    private static Icon blankIcon = IconFactory.getBlankIcon (IconFactory.getRedLightIcon().getIconWidth());

    private String server;			// Server name
    /**
     * Cache of computers keyed by computer ID. Null means not loaded: getComputer fills it lazily,
     * createComputerTable replaces it, and disconnectFromServer drops it.
     */
    private static Hashtable<Integer,GComputer> computerTable = null;

    /**
     * The single main window. It is set early in the constructor and cleared on close, and the
     * static helpers dereference it, so they must not run before construction.
     */
    public static GuiMain pGuiMain;	// Main GUI panel reference
    public static BaseTree pBaseTree;

    protected static String userName;
    /**
     * Its lookAndFeel field is set by the constructor and again by every successful
     * setLookAndFeel.
     */
    public static UserPreferences prefs = new UserPreferences ();

    public static PerspectiveButton perspectiveButton = null;

    /**
     * Placeholder display entry for the About panel or dashboard. Its panel is non-null only while
     * it is the shown view, since setView clears it for any other entry, or after a print of the
     * dashboard. The cancel handling tests exactly that.
     */
    public static DataDisplayInfo nullDDI = new DataDisplayInfo ();
    private static DashMain dashMain;
    public static DashTotalsRow dashTotalsRow;
    private static SplashPanel splashPanel;

    /**
     * Class names of the looks offered in the menu, filled by the constructor in the same order as
     * the radio items.
     */
    private static String[] lafClassNames;

    // Messages...
    private static final String TITLE       = MessageLog.getMessageNoID ("GUI0000T") + GuiUtil.getString ("COLON");
    /**
     * showNull and disconnectFromServer compare the server field with this constant by identity,
     * so setServer must be given this very instance to mark the disconnected state.
     */
    private static final String NOT_CONNECTED = MessageLog.getMessageNoID ("GUI0010T");

    private static final String CONNECTION  = GuiUtil.getString ("LABEL_CONNECTION_MENU");
    private static final String NEW_CONNECTION = MessageLog.getMessageNoID ("GUI0012L");
    private static final String ERR_GET_COMP = MessageLog.getMessageNoID ("GUI0016M"); // error getting computer from server

    private static final String PREFERENCES = GuiUtil.getString ("LABEL_PREFERENCES_MENU");
    private static final String LOOK_AND_FEEL = MessageLog.getMessageNoID ("GUI0112T");
    private static final String PREF_EDIT = MessageLog.getMessageNoID ("GUI5079L");

    private static final String FILE       = GuiUtil.getString ("LABEL_FILE_MENU");
    private static final String FILE_SAVE = MessageLog.getMessageNoID ("GUI5006L");
    private static final String FILE_SAVE_AS = MessageLog.getMessageNoID ("GUI5007L");
    private static final String FILE_EXPORT = MessageLog.getMessageNoID ("GUI5069L");
    private static final String FILE_PRINT = MessageLog.getMessageNoID ("GUI5098L");
    private static final String FILE_PRINT_TREE = MessageLog.getMessageNoID ("GUI5099L");
    private static final String FILE_REFRESH_ALERTS = MessageLog.getMessageNoID ("GUI2047L");
    private static final String FILE_CLOSE = MessageLog.getMessageNoID ("GUI5008L");
    private static final String FILE_EXIT = MessageLog.getMessageNoID ("GUI2046L");

    private static final String VIEW       = GuiUtil.getString ("LABEL_VIEW_MENU");

    private static final String TREE = MessageLog.getMessageNoID ("GUI0152L");
    private static final String DISCONNECT_TITLE = MessageLog.getMessageNoID ("GUI0132T");
    private static final String DISCONNECT_WARNING = MessageLog.getMessageNoID ("GUI0133T");

    private static final String SYNCH = "SYN";

    /**
     * The left side holds the tree panel; the right side holds the data view that setView swaps.
     */
    public static JSplitPane splitPane;
    private static JScrollPane treePane;	// scroll pane for BaseTree

    private static JScrollPane dataPane;	// scroll pane for data panels

    private static JPanel holderPane;

    private static Component glassPane;
    public static Container contentPane;
    private static GlassPaneMouseListener glassML;

    private JMenuBar menuBar = new JMenuBar ();

    private JMenu connection_menu = new JMenu ();	// connection menu
    private JMenuItem connectChange = new JMenuItem (); // change connection

    private JMenu fileMenu = new JMenu ();	// file menu
    /**
     * Stays -1 until setSessionID stores a value.
     */
    private static int sessionID = -1;

    /**
     * Pixel width of long message text areas; getActualRows divides the measured text width by it
     * to estimate the row count.
     */
    private final static int MESSAGE_AREA_WIDTH = 500;

    /**
    * Menu item that is only enabled when the user is a proper admin for the
    * current data and the product is installed, unless it is forced on.
    */
    public static class myJMenuItem extends JMenuItem
    {
	private static final long serialVersionUID = 1L;

	@Override
	public void setEnabled (boolean state)
	{
	    // Passes product code 0, so only the admin check and the installed check for code 0
	    // decide.
	    setEnabled (state, 0);
	}
	// END setEnabled

	public void setEnabled (boolean state, int productCode)
	{
	    // Enabled only when the caller asks for it, the user passes isProperAdmin for the current
	    // panel, and the product is installed. isProperAdmin also updates curProperAdmin as a side
	    // effect.
	    super.setEnabled ((state) && (isProperAdmin()) && (GuiUtil.isInstalled (productCode)));
	}
	// END setEnabled

	public void setEnabledForced()
	{
	    // Skips both checks; activateActions uses it to restore a saved enabled state that the
	    // checks could otherwise veto.
	    super.setEnabled (true);
	}
    }

    /**
     * Static so that other classes can enable these items; every setEnabled call on them still
     * goes through the myJMenuItem checks.
     */
    public static myJMenuItem fileSave = new myJMenuItem ();
    public static myJMenuItem fileSaveAs = new myJMenuItem ();	// file save object
    public static myJMenuItem fileExport = new myJMenuItem ();	// export object
    public static myJMenuItem filePrint = new myJMenuItem ();	// print object (data)
    public static myJMenuItem filePrintTree = new myJMenuItem ();	// print object (tree)
    public static JMenuItem fileClose = new JMenuItem ();

    /**
     * Index of the role that isProperAdmin last required, set as a side effect of the node check.
     * It indexes showNoSaveMsg, which has seven slots, and TPCCapabilities.roleNames. The values
     * assigned are 1 to 6, and 4 selects a fixed message instead of a role name.
     */
    public static int curProperAdmin = 5;
    private static boolean pmGuiSimulation = false;
    public static int serverComputerID = 0;	// computer ID of the server's machine (GuiConnect.getServerComputerID); 0 until known

    /**
     * Declared as JMenuItem but built as myJMenuItem, so the overridden setEnabled still applies
     * through dynamic dispatch.
     */
    private JMenuItem fileRefreshAlerts = new myJMenuItem ();
    private JMenuItem fileExit;					// exit the program

    private JMenu viewMenu = new JMenu ();			// view menu
    private JMenuItem viewSynch = new JMenuItem ();
    private JMenuItem viewRefresh = new JMenuItem ();
    /**
     * Selected while the tree panel is in the split pane; toggling it adds or removes leftPanel.
     */
    private JCheckBoxMenuItem showTree = new JCheckBoxMenuItem ();  // hide/show tree

    private JMenu preferencesMenu = new JMenu ();	// preferences menu

    private JMenu lookAndFeelMenu = new JMenu ();		// lookAndFeel menu
    private JMenuItem prefEdit = new JMenuItem ();	// view/edit preferences
    private JMenuItem prefEditSM = new JMenuItem ();	// view/edit preferences - SM

    public static WindowMenu windowMenu = null;		// window menu

    private JMenu helpMenu = new JMenu ();

    public JPanel toolbarPane = new JPanel ();
    public JPanel toolbarAllPane = new JPanel ();
    public JPanel toolbarStopPane = new JPanel ();
    public static ProgressBarPanel progressBarPanel;

    private JToolBar toolBar = new JToolBar ();
    private JToolBar toolBarElemgr = new JToolBar ();

    private JButton nextButton = new JButton ();
    private JButton backButton = new JButton ();
    private JButton printButton = new JButton ();

    public static JButton stopButton = new JButton ();
    public static JButton cancelButton = new JButton ();
    public static JButton refreshButton = new JButton ();
    public static JButton autoConfigWizardButton = new JButton ();
    public static JButton jobManagementButton = new JButton ();

    // LIC Support
    public static DmcLauncher dmcLauncher = new DmcLauncher ();

    private BaseTreeNode selectedNode;	// currently selected node or null

    private JLabel treeTitle;
    private JPanel leftPanel;

    public static String adminGroup;

    /**
     * One warning flag per curProperAdmin value; true means the no-authority warning may still be
     * shown. The constructor and disconnectFromServer reset all seven to true.
     */
    private static boolean[] showNoSaveMsg = new boolean[7];
    public static AtomicBoolean isNapiMigrationNeeded = new AtomicBoolean (false);

    /**
     * This button is enabled only when the current user has the authority
     * to save changes to the current object and the product is installed.
     */
    public static class SaveJButton extends JButton
    {
	private static final long serialVersionUID = 1L;

	public SaveJButton()
	{
	    // set a default tooltip text indicating to save the changes
	    setToolTipText (MessageLog.getMessageNoID("GUI5009T"));
	}

	@Override
	public void setToolTipText (String text)
	{
	    // fall back to the default tooltip text indicating to save the changes
	    if ((text != null) && (!text.equals("")))
		super.setToolTipText (text);
	    else
		super.setToolTipText (MessageLog.getMessageNoID("GUI5009T"));
	}

	@Override
	public void setEnabled (boolean state)
	{
	    // Product code 0 and no product message, so only the admin and installed checks apply.
	    setEnabled (state, 0, false);
	}

	public void setEnabled (boolean state, int productCode, boolean showNoProductMsg)
	{
	    // Evaluated first because it also sets curProperAdmin, which picks the warning flag and
	    // the warning text below.
	    boolean properAdmin = isProperAdmin();
	    boolean productAvailable;

	    // With showNoProductMsg set, the overload that also takes a message key and the main
	    // window is used; otherwise the plain installed check is used.
	    if (showNoProductMsg)
		productAvailable = GuiUtil.isInstalled (productCode, "GUI0265T", pGuiMain);
	    else
		productAvailable = GuiUtil.isInstalled (productCode);

	    super.setEnabled ((state) && (properAdmin) && (productAvailable));

	    // give a warning msg if the button should be enabled, but the
	    // user is not a proper admin for this, and we haven't already given a
	    // warning msg of this type
	    if ((state) && (productAvailable) && (!properAdmin) && (showNoSaveMsg[curProperAdmin]))
	    {
		String s;
		// The flag is cleared before the dialog, so the warning appears once per role until a
		// disconnect. Example: on a node under a DiskMgrTreeLabel without disk authority,
		// curProperAdmin is 2; the first setEnabled(true) warns and later calls stay silent.
		showNoSaveMsg[curProperAdmin] = false;
		// Value 4 comes from the TPCTreeLabel branch, which accepts any admin role, so a fixed
		// text is used instead of a role name.
		if (curProperAdmin == 4)
		    s = GuiUtil.getString ("GUI0166T");
		else
		{
		    Object[] args = { TPCCapabilities.roleNames[curProperAdmin] };
		    s = MessageLog.getMessageNoID ("GUI0154T", args);
		}
		JOptionPane.showMessageDialog (pGuiMain, s, MessageLog.getMessageNoID ("GUI0153T"),
						JOptionPane.WARNING_MESSAGE);
	    }
	}
	// END setEnabled

	public void setEnabledForced()
	{
	    super.setEnabled (true);
	}
    }
    // END class SaveJButton

    public static SaveJButton saveButton = new SaveJButton ();

    /**
     * Determines whether or not the user has at least admin/maint authority
     * over the data in the current data panel.
     */
    public static boolean isProperAdmin()
    {
	boolean isAdminForMgr = false;

	// With no current panel, or a panel without a tree node, the answer is true, so restrictions
	// only apply to panels tied to a tree node. curProperAdmin is left unchanged on those paths.
	DataDisplayInfo ddi = DataDisplayInfo.getCurrent();
	if (ddi == null)
	    isAdminForMgr = true;
	else
	{
	    BaseTreeNode treeNode = ddi.treeNode;
	    if (treeNode != null)
		isAdminForMgr = isProperAdmin(treeNode);
	    else
		isAdminForMgr = true;
	}

	return (isAdminForMgr);
    }

    /**
     * Determines whether or not the user has at least admin/maint authority
     * over the data in the specified tree node.
     *
     * @param treeNode the node to check
     * @return true if the user has the authority to edit the specified node
     */
    private static boolean isProperAdmin (BaseTreeNode treeNode)
    {
	boolean isAdminForMgr = false;

	if (treeNode != null)
	{
	    // getPath runs from the root, so path[0] is the root and path[1] the manager node directly
	    // below it. A length under 2 means the node is the root itself, which gives false.
	    TreeNode[] path = treeNode.getPath();
	    int len = path.length;

	    // first, if the path length is too short to be below Mgr, return false
	    if (len < 2)
		return (false);

	    // the manager node decides which capability is required
	    TreeNode mgrNode = path[1];
	    // Each manager label type maps to one capability check and one curProperAdmin value.
	    // Example: a node three levels under a FabricMgrTreeLabel has that label at path[1], so
	    // the result is capabilities.isFabricAdmin() and curProperAdmin becomes 3. capabilities
	    // must be set before any node below a manager is checked.
	    if (mgrNode instanceof AdminTreeLabel)
	    {
		isAdminForMgr = capabilities.isTpcAdmin();
		curProperAdmin = 5;
	    }
	    else if (mgrNode instanceof TPCTreeLabel)
	    {
		isAdminForMgr =  capabilities.isAnyAdmin();
		curProperAdmin = 4;
	    }
	    else if (mgrNode instanceof StormTreeLabel)
	    {
		isAdminForMgr = capabilities.isDataAdmin();
		curProperAdmin = 1;
	    }
	    else if (mgrNode instanceof DbTreeLabel)
	    {
		isAdminForMgr = capabilities.isDataAdmin();
		curProperAdmin = 1;
	    }
	    else if (mgrNode instanceof CBTreeLabel)
	    {
		isAdminForMgr = capabilities.isDataAdmin();
		curProperAdmin = 1;
	    }
	    else if (mgrNode instanceof DiskMgrTreeLabel)
	    {
		isAdminForMgr = capabilities.isDiskAdmin();
		curProperAdmin = 2;
	    }
	    else if (mgrNode instanceof FabricMgrTreeLabel)
	    {
		isAdminForMgr = capabilities.isFabricAdmin();
		curProperAdmin = 3;
	    }
	    else if (mgrNode instanceof TapeMgrTreeLabel)
	    {
		isAdminForMgr = capabilities.isTapeAdmin();
		curProperAdmin = 6;
	    }
	    else if (mgrNode instanceof ReplicationMgrTreeLabel)
	    {
		// Replication shares curProperAdmin 2 with the disk manager, so both use the same warning
		// flag and role name.
		isAdminForMgr = capabilities.isRMAdmin();
		curProperAdmin = 2;
	    }
	    else
		curProperAdmin = 5;
	}

	// An unknown manager type or a null node yields false; an unknown type also resets
	// curProperAdmin to 5.
	return (isAdminForMgr);
    }
    // END isProperAdmin

    protected static GuiApplet applet = null;

    public static final Color blueGreen = new Color (64, 204, 204);
    public static final Color dustyRose = new Color (204, 102, 102);
    public static final Color purple   = new Color (150, 0, 150);
    public static final Color brightRed = new Color (255, 0, 0);
    public static final Color coral     = new Color (255, 120, 60);
    public static final Color dkCoral   = new Color (220, 35, 35);
    public static final Color ltPink    = new Color (255, 210, 210);
    public static final Color leafGreen = new Color (188, 255, 50);
    public static final Color blueSky   = new Color (150, 150, 255);
    public static final Color greySky   = new Color (200, 200, 255);
    public static final Color swimPool  = new Color (200, 255, 255);
    public static final Color ltYellow  = new Color (255, 255, 150);
    public static final Color hotPink   = new Color (255, 140, 255);
    public static final Color teal      = new Color (0, 100, 200);
    public static final Color sage      = new Color (180, 220, 180);
    public static final Color bronze    = new Color (200, 100, 0);
    public static final Color ocre      = new Color (200, 150, 0);
    public static final Color peaGreen  = new Color (200, 220, 0);
    public static final Color moss      = new Color (150, 150, 50);
    public static final Color seaweed   = new Color (100, 100, 0);
    public static final Color violet    = new Color (150, 110, 150);
    public static final Color darkBlue  = new Color (0, 0, 200);

    /**
     * Installed by the constructor as the chart library's default colors, 31 entries in the order
     * listed.
     */
    public static final Color[] chartColors = {Color.blue, darkBlue, brightRed, dkCoral, coral, Color.orange, Color.yellow,
					peaGreen, leafGreen, Color.green, blueGreen, Color.cyan, teal,
					purple, Color.magenta, violet, dustyRose, bronze, ocre,
					moss, seaweed, Color.gray, ltYellow, ltPink, Color.pink,
					hotPink, blueSky, greySky, swimPool, sage, Color.white };

    /**
     * Original content pane background, saved by the constructor and restored whenever setView
     * shows a panel inside the scroll pane.
     */
    private static Color background;
    /**
     * Component that had the focus when guiEnabled(false) blocked input; focus returns to it on
     * re-enable and on the Alt tree mnemonic.
     */
    private static Component savedComponentWithFocus = null;

    // security values: to be checked for capabilities
    public static TPCCapabilities capabilities;

    // hash table of report nodes
    public static HashMap pReptNodeHashTable
	= new HashMap (32);

    // tree node selections for topology of various types
    public static Vector topoComputerSelections = null;
    public static Vector topoSubsystemSelections = null;
    public static Vector topoHypervisorSelections = null;
    public static Vector topoFabricSelections = null;
    public static Vector topoTapeSelections = null;

    // and first Strings to be used as defaults, as well
    public static String firstSubsystem = null;
    public static String firstFabric = null;

    // For SSO login
    // Save the SSO token userid and pwd
	public static String userid = null;
	/**
	 * This and userid are filled by the constructor from the parsed arguments; the user id is also
	 * handed to the context launch classes.
	 */
	public static String pwd = null;

	/**
	 * Created at most once: both the constructor and launchLICMain create it only while it is
	 * still null.
	 */
	public static LICExternalTaskReceiver receiver = null;

    /**
    * @param args command line arguments
    */
    public static void main( String[] args )
    {
	// No applet is passed, so closing the window ends the process through System.exit.
	new GuiMain( args, null );
    }

    /**
    * @param args command line arguments, e.g. "preview52"
    */
    public GuiMain( String[] args, GuiApplet applet )
    {
		// Parsed first because its status and switches drive the feature flags, the error dialogs
		// and the context launch below.
		LICArguments gargs = LICArguments.getArguments(args);

		// Sorting a copy keeps args in its original order for createServerList later, while
		// binarySearch gets the sorted array it needs.
		String[] myArgs = new String [args.length];
		System.arraycopy (args,0, myArgs,0, args.length);
		Arrays.asList (myArgs);
		Arrays.sort (myArgs);

		if (Arrays.binarySearch (myArgs, "preview52") >= 0)
		{
		    preview52_mode = true;
		}

		// enableLegacy turns on all the optional features
		if (gargs.isEnableLegacy())
		{
		    enableProvisioning = true;
		    enableCloudCapacityPools = true;
		    enableDataSources = true;
		    enableDeviceManagement = true;
		    historyRetentionEnabled = true;
		    alertDispositionEnabled = true;
		    servicesManagementEnabled = true;
		    enableAlerting = true;
		}
		else
		{
			// Only the legacy switch turns on history retention and alert disposition; this path
			// leaves those two as they were.
			enableProvisioning = gargs.isEnableProvisioning();
			enableCloudCapacityPools = gargs.isEnableCloudCapacityPools();
			enableDataSources = gargs.isEnableDataSources();
			enableDeviceManagement = gargs.isEnableDeviceManagement();
			servicesManagementEnabled = gargs.isEnableServicesManagement();
			enableAlerting = gargs.isEnableAlerting();
		}

		// Applies the look and feel installed during class initialization to this frame and
		// records it in the preferences.
		SwingUtilities.updateComponentTreeUI(this);
		prefs.lookAndFeel = LAF;

		GuiMain.applet = applet;

		// pGuiMain must be assigned before setServer and the other static helpers below are
		// reached, since they dereference it.
		setVisible (false);
		pGuiMain = this;
		for (int i = 0; i < 7; i++)
		    showNoSaveMsg[i] = true;

		splitPane = new JSplitPane ();
		treePane = new JScrollPane ();
		dataPane = new JScrollPane ();

		GuiUtil.setAccessible (pGuiMain, TITLE, TITLE);

		URL iURL = GuiMain.class.getResource ("images/icon.gif");
		this.setIconImage (Toolkit.getDefaultToolkit().getImage (iURL));

		glassPane = getGlassPane ();
		contentPane = getContentPane ();

		// Saved before any panel is shown, so setView can restore the default background later.
		background = contentPane.getBackground();

		setServer (NOT_CONNECTED);
		// Closing goes through TSWindow to windowClosing, which keeps the window open when the
		// disconnect is refused.
		setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);

		JCStyle.setDefaultColors (chartColors);
		setLocation (0, 0);
		contentPane.setLayout (new BorderLayout( 0, 0));
		// The window takes the full screen width and 26 pixels less than the screen height; a
		// 1920x1080 screen gives 1920x1054.
		Dimension screenSize = getToolkit().getScreenSize(); // for opening main window
    		int screenWidth = screenSize.width;
    		int screenHeight = screenSize.height - 26;
		setSize( screenWidth, screenHeight );

		this.setJMenuBar( menuBar );
		// Heavyweight popups get their own native windows, so they stay on top of any heavyweight
		// components in the frame.
		javax.swing.JPopupMenu.setDefaultLightWeightPopupEnabled( false );

		fileMenu.setText (FILE);		// Elements of the file menu
		fileMenu.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_FILEMENU"));
		GuiUtil.setAccessible (fileMenu, FILE, FILE);
		menuBar.add (fileMenu);
		fileSave.setText (FILE_SAVE);
		fileSave.setActionCommand ("Save");
		fileSave.setEnabled (false);
		// Ctrl+S saves; Save As below uses Ctrl+Alt+S.
		fileSave.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
		GuiUtil.setAccessible (fileSave, FILE_SAVE, FILE_SAVE);
		fileMenu.add (fileSave);

		viewMenu.setText( VIEW );
		viewMenu.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_VIEWMENU"));
		GuiUtil.setAccessible (viewMenu, VIEW, VIEW);
		menuBar.add( viewMenu );
		 showTree.setActionCommand ("tree");
		 showTree.setText (TREE);
		 showTree.setSelected( true );
		GuiUtil.setAccessible (showTree, TREE, TREE);
		viewMenu.add( showTree );
		String s = MessageLog.getMessageNoID ("GUI0066L");
		viewSynch.setText (s);
		viewSynch.setActionCommand (SYNCH);
		viewSynch.addActionListener (this);
		GuiUtil.setAccessible (viewSynch, SYNCH, SYNCH);
		viewMenu.add (viewSynch);
		String refreshTitle = GuiUtil.getString ("DMC_TOOLBAR_REFRESH");
		viewRefresh.setText (refreshTitle);
		viewRefresh.setEnabled (false);
		viewRefresh.addActionListener (this);
		GuiUtil.setAccessible (viewRefresh, refreshTitle, refreshTitle);
		viewMenu.add (viewRefresh);
		// menuSelected runs each time the View menu opens and recomputes whether synch is
		// available.
		viewMenu.addMenuListener( this );


		fileSaveAs.setText (FILE_SAVE_AS);
		fileSaveAs.setActionCommand ("SaveAs");
		fileSaveAs.setEnabled (false);
		fileSaveAs.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK | Event.ALT_MASK));
		GuiUtil.setAccessible (fileSaveAs, FILE_SAVE_AS, FILE_SAVE_AS);
		fileMenu.add (fileSaveAs);
		fileExport.setText (FILE_EXPORT);
		fileExport.setActionCommand ("Export");
		fileExport.setEnabled (false);
		GuiUtil.setAccessible (fileExport, FILE_EXPORT, FILE_EXPORT);
		fileMenu.add (fileExport);
		filePrint.setText (FILE_PRINT);
		filePrint.setActionCommand ("Print");
		filePrint.addActionListener (this);
		GuiUtil.setAccessible (filePrint, FILE_PRINT, FILE_PRINT);
		fileMenu.add (filePrint);
		filePrintTree.setText (FILE_PRINT_TREE);
		filePrintTree.setActionCommand ("PrintTree");
		filePrintTree.addActionListener (this);
		GuiUtil.setAccessible (filePrintTree, FILE_PRINT_TREE, FILE_PRINT_TREE);
		fileMenu.add (filePrintTree);
		fileRefreshAlerts.setText (FILE_REFRESH_ALERTS);
		fileRefreshAlerts.addActionListener (this);
		GuiUtil.setAccessible (fileRefreshAlerts, FILE_REFRESH_ALERTS, FILE_REFRESH_ALERTS);
		fileMenu.add (fileRefreshAlerts);
		fileClose.setText (FILE_CLOSE);
		fileClose.setActionCommand ("Close");
		fileClose.setEnabled (true);
		fileClose.addActionListener (this);
		GuiUtil.setAccessible (fileClose, FILE_CLOSE, FILE_CLOSE);
		fileMenu.add (fileClose);
		fileExit = new JMenuItem (FILE_EXIT);
		fileMenu.add (fileExit);
		fileExit.addActionListener (this);
		GuiUtil.setAccessible (fileExit, FILE_EXIT, FILE_EXIT);

		connection_menu.setText (CONNECTION);
		connection_menu.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CONNECTION"));
		GuiUtil.setAccessible (connection_menu, CONNECTION, CONNECTION);
		menuBar.add (connection_menu);
		connectChange.setText (NEW_CONNECTION);
		GuiUtil.setAccessible (connectChange, NEW_CONNECTION, NEW_CONNECTION);
		connection_menu.add (connectChange);

		preferencesMenu.setText (PREFERENCES);
		preferencesMenu.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_PREFERENCES"));
		GuiUtil.setAccessible (preferencesMenu, PREFERENCES, PREFERENCES);
		menuBar.add (preferencesMenu);

		lookAndFeelMenu.setText (LOOK_AND_FEEL);
		GuiUtil.setAccessible (lookAndFeelMenu, LOOK_AND_FEEL, LOOK_AND_FEEL);
		preferencesMenu.add (lookAndFeelMenu);
		prefEdit.setText (PREF_EDIT);
		prefEdit.setActionCommand (PREF_EDIT);
		GuiUtil.setAccessible (prefEdit, PREF_EDIT, PREF_EDIT);
		preferencesMenu.add (prefEdit);

		windowMenu = new WindowMenu();
		menuBar.add( windowMenu );

		menuBar.add( helpMenu );
		String helpText = GuiUtil.getString ("LABEL_HELP_MENU");
		helpMenu.setText(helpText);
		helpMenu.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_HELP"));
		GuiUtil.setAccessible (helpMenu, helpText, helpText);
		new Help().createMenu(helpMenu);
		initConstraints(); 

		LookAndFeel laf = UIManager.getLookAndFeel();
		String currentLafClassName = laf.getClass().getName();

		ButtonGroup lookAndFeelGroup = new ButtonGroup();

		// Collect the installed look and feels, skipping Windows on other
		// hosts as well as GTK+ and Nimbus. The valid entries are chained
		// first, since their number is not known until the whole list
		// has been traversed.
		NameList head = null;
		int nValidLAFs = 0;
		JRadioButtonMenuItem rb;
		UIManager.LookAndFeelInfo[] installedLafs = UIManager.getInstalledLookAndFeels();
		int i;

		// traverse the available L&F list, counting and saving valid entries
		for (i = 0; i < installedLafs.length; i++)
		{
		    String lafName = installedLafs[i].getName();
		    // Windows is kept only on Windows hosts, and null names are dropped.
		    if ((lafName != null) && (winHost || (! lafName.equalsIgnoreCase ("windows"))))
		    {
			if (lafName.equalsIgnoreCase ("GTK+"))
			    System.out.println ("Skipping GTK L&F");
			else if (lafName.equalsIgnoreCase ("Nimbus"))
			    System.out.println ("Skipping Nimbus L&F");
			else
			{
			    // save this valid entry
			    NameList element = new NameList();
			    element.nlID = i;		   // index in installedLafs
			    element.nlName = lafName;
			    element.nlNext = head;
			    // Prepending reverses the order, so the menu lists the kept entries last to first.
			    // Example: Metal, Nimbus, Motif and Windows on a non-Windows host keeps Metal and
			    // Motif; the menu shows Motif then Metal, and nValidLAFs is 2.
			    head = element;

			    nValidLAFs++;
			}
		    }
		}
		// end traversal of available laf array

		// now that we know how big it has to be, allocate the
		// laf class name array
		lafClassNames = new String [nValidLAFs];

		// now traverse the saved chain to build the arrays
		i = 0;
		while (head != null)
		{
		    // lafClassNames[i] lines up with the i-th radio item in the menu, which setLAFbutton
		    // relies on when it reads the popup components by index.
		    lafClassNames[i] = installedLafs[head.nlID].getClassName();

		    boolean buttonState = false;
		    // Only the item matching the active look and feel starts selected.
		    if (currentLafClassName.equals (lafClassNames[i]))
			buttonState = true;

		    rb = new JRadioButtonMenuItem (head.nlName, buttonState);
		    // The class name is the action command; actionPerformed hands it to setLookAndFeel for
		    // any radio menu item.
		    rb.setActionCommand (lafClassNames[i]);
		    lookAndFeelGroup.add (rb);
		    lookAndFeelMenu.add (rb);
		    rb.addActionListener (this);

		    i++;
		    head = head.nlNext;
		}
		// END building the arrays

		/*
		***********
		* Toolbar *
		***********
		*/

		contentPane.add( "North", toolbarAllPane );
		// The toolbar row holds the button panel on the left and the progress bar on the right.
		toolbarAllPane.setLayout (new BorderLayout( 0, 0));
		toolbarAllPane.add( "West", toolbarPane );

		stopButton.setIcon (IconFactory.getStopIcon());
		stopButton.setToolTipText ("   " + MessageLog.getMessageNoID ("GUI0042T", null) + "   ");
		stopButton.setMargin (new Insets (2,2, 2,2));
		stopButton.setEnabled (false);
		// The progress bar panel is given the stop button along with its label text.
		progressBarPanel = new ProgressBarPanel (stopButton, MessageLog.getMessageNoID ("GUI8358L", null), 3000);
		toolbarAllPane.add ("East", progressBarPanel);
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled (false);

		toolbarPane.setLayout( new FlowLayout(FlowLayout.LEADING) );

		// create perspective button
		perspectiveButton = new PerspectiveButton();

		// The perspective button and toolBarElemgr are added only with device management; the
		// autoconfig button and its listener follow the same rule.
		if (enableDeviceManagement)
		{
		    toolbarPane.add( perspectiveButton );
		    toolbarPane.add( toolBarElemgr );
		}
		toolbarPane.add( toolBar );

		refreshButton.setToolTipText (GuiUtil.getString ("DMC_TOOLBAR_REFRESH"));
		refreshButton.setIcon (IconFactory.getRefreshIcon ());
		refreshButton.setRolloverIcon (IconFactory.getRefreshIcon ());
		refreshButton.setVerticalTextPosition (SwingConstants.BOTTOM);
		refreshButton.setHorizontalTextPosition (SwingConstants.CENTER);
		refreshButton.setMargin (new Insets (2,2, 2,2));
		refreshButton.addMouseListener (this);
		refreshButton.setEnabled (false);
		// Hidden at start; activateActions swaps its visibility with the main toolbar.
		toolBarElemgr.setVisible (false);// Off by default here
		backButton.setToolTipText ("   " + MessageLog.getMessageNoID ("GUI0007L", null) + "   ");
		backButton.setIcon (IconFactory.getBackIcon( ));
		backButton.setRolloverIcon (IconFactory.getRolloverBackIcon());
		backButton.setVerticalTextPosition (SwingConstants.BOTTOM);
		backButton.setHorizontalTextPosition (SwingConstants.CENTER);
		backButton.setMargin (new Insets (2,2, 2,2));
		backButton.addMouseListener (this);
		backButton.setEnabled( false );
		toolBar.add( backButton );
		nextButton.setToolTipText (MessageLog.getMessageNoID ("GUI0008L", null));
		nextButton.setIcon (IconFactory.getNextIcon( ));
		nextButton.setRolloverIcon (IconFactory.getRolloverNextIcon());
		nextButton.setVerticalTextPosition (SwingConstants.BOTTOM);
		nextButton.setHorizontalTextPosition (SwingConstants.CENTER);
		nextButton.setMargin (new Insets (2,2, 2,2));
		nextButton.addMouseListener (this);
		nextButton.setEnabled( false );
		toolBar.add( nextButton );
		toolBar.addSeparator();
		// SAVE button
	    saveButton.setIcon (IconFactory.getSaveIcon());
	    saveButton.setRolloverIcon (IconFactory.getRolloverSaveIcon());
	    saveButton.setVerticalTextPosition (SwingConstants.BOTTOM);
	    saveButton.setHorizontalTextPosition (SwingConstants.CENTER);
	    saveButton.setMargin (new Insets (2,2, 2,2));
	    saveButton.setEnabled (false);
	    saveButton.setActionCommand ("Save");
	    toolBar.add (saveButton);
		toolBar.addSeparator();
		printButton.setToolTipText ("   " + MessageLog.getMessageNoID ("GUI0009L", null) + "   ");
		printButton.setIcon (IconFactory.getPrintIcon());
		printButton.setRolloverIcon (IconFactory.getRolloverPrintIcon());
		printButton.setVerticalTextPosition (SwingConstants.BOTTOM);
		printButton.setHorizontalTextPosition (SwingConstants.CENTER);
		printButton.setMargin (new Insets (2,2, 2,2));
		toolBar.add (printButton);
		toolBar.addSeparator();

		 // CANCEL button
		cancelButton.setToolTipText (MessageLog.getMessageNoID ("GUI5010T"));
		cancelButton.setIcon (IconFactory.getRaggedBlackXIcon());
		cancelButton.setRolloverIcon (IconFactory.getRaggedRedXIcon());
		cancelButton.setVerticalTextPosition (SwingConstants.BOTTOM);
		 cancelButton.setHorizontalTextPosition (SwingConstants.CENTER);
		cancelButton.setMargin (new Insets (2,2, 2,2));
		cancelButton.setActionCommand ("Cancel");
		toolBar.add (cancelButton);
		toolBar.addSeparator ();
		 // end CANCEL button
		
		// AutoConfig button
		autoConfigWizardButton.setIcon (IconFactory.getAutoConfigIcon ());
		 autoConfigWizardButton.setToolTipText(GuiUtil.getString ("AUTOCONFIG_COMMON_TITLE")  );
		 autoConfigWizardButton.setMargin (new Insets (2,2, 2,2));
		 autoConfigWizardButton.setEnabled( true );
		 // Added only with device management and left invisible here; the connection change hides
		 // it again.
		 autoConfigWizardButton.setVisible( false );
		 if (enableDeviceManagement)
		 {
		     toolBar.add( autoConfigWizardButton );
		 }// end AutoConfig
		// Job Management button
		jobManagementButton.setIcon (IconFactory.getJobManagementIcon ());
		jobManagementButton.setToolTipText (MessageLog.getMessageNoID("GUI0287T", null));
		jobManagementButton.setMargin (new Insets (2,2, 2,2));
		jobManagementButton.setEnabled (true);
		 toolBar.add (jobManagementButton);
		// END Job Management
		jobManagementButton.setEnabled (false);

		perspectiveButton.setEnabled(false);
		// Queued on the event thread, so rollover is switched on only after the events pending
		// now.
		enableRollover();

		contentPane.add ("Center", splitPane );
		splitPane.setBounds( 0, 0, 0, 0 );

		treePane.setOpaque (true);

		// left side: the tree title above the tree pane
		leftPanel = new JPanel (new BorderLayout (2, 2));

		treeTitle = new JLabel (GuiUtil.getString ("LABEL_TREE_TITLE"));
		treeTitle.setOpaque (false);
		treeTitle.setDisplayedMnemonic (GuiUtil.getMnemonic("MNEMONIC_TREE_TITLE"));
		treeTitle.setLabelFor (pBaseTree);
		leftPanel.add (treeTitle, BorderLayout.NORTH);

		leftPanel.add (treePane, BorderLayout.CENTER);

		splitPane.add( leftPanel, JSplitPane.LEFT );
		
		treePane.setBounds( 1, 1, 182, 798 );

		// The tree is built here and placed in the scroll pane's viewport; setView later replaces
		// the right side of the split pane.
		pBaseTree = new BaseTree ();
		pBaseTree.setBackground (Color.white);
		pBaseTree.setToolTipText( "" );
		pBaseTree.putClientProperty( "JTree.lineStyle", "Angled" );
		treePane.getViewport().add( pBaseTree );
		pBaseTree.setBounds( 0, 0, 179, 795 );

		splitPane.add (dataPane, JSplitPane.RIGHT);
		dataPane.setBounds( 193, 1, 406, 798 );

		// Routes the window close event to windowClosing.
		TSWindow aTSWindow = new TSWindow();
		addWindowListener( aTSWindow );

		// Listeners are attached after every item exists; the autoconfig button gets one only with
		// device management.
		showTree.addActionListener (this);
		connectChange.addActionListener (this);
		prefEdit.addActionListener (this);
		prefEditSM.addActionListener (this);
		refreshButton.addActionListener (this);
		backButton.addActionListener (this);
		nextButton.addActionListener (this);
		printButton.addActionListener (this);
		stopButton.addActionListener (this);
		cancelButton.addActionListener (this);
		if (enableDeviceManagement)
		    autoConfigWizardButton.addActionListener (this);
		jobManagementButton.addActionListener (this);

		// One listener takes mouse and motion events on the glass pane while guiEnabled(false)
		// shows it; guiEnabled also calls its setStopBounds.
		glassML = new GlassPaneMouseListener (stopButton, glassPane, contentPane, this);
		glassPane.addMouseListener (glassML);
		glassPane.addMouseMotionListener (glassML);

		// The placeholder view goes into a holder panel rather than the scroll pane.
		nullDDI.displayInScrollPane = false;
		nullDDI.setDescription (MessageLog.getMessageNoID ("STG8807L"));
		splashPanel = new SplashPanel ();

		dashMain = new DashMain ();
		// No server is connected yet, so showNull puts the About panel on the right.
		showNull (false);

		String msg1;
		Vector cnames;
		String title;
		int msgType;
		String batFile = new String();

	    // The batch file name for this host type is filled into the usage messages.
	    if (winHost)
	   		batFile = LICConstants.winBatFile;
	    else
	   		batFile = LICConstants.unixBatFile;

		int ret = gargs.getStatus();

	    userid = gargs.getUserid();
	    pwd = gargs.getPasswd();

	    // Status -2 closes with an error. Statuses -1, 6 and 7 close with an error and a function
	    // table. Status 2 closes with the same text shown as information. Status 10 shows an error
	    // and continues, and other values fall through. The returns run even when windowClosing
	    // keeps the window, so construction stops there; when the disconnect succeeds and there is
	    // no applet, the process exits before the window is shown.
	    switch (ret)
		{

		    case -2:
			msg1 = MessageLog.getMessageNoID ("GUI8246E", batFile);
			title = MessageLog.getMessageNoID ("GUI0000T");
			msgType = JOptionPane.ERROR_MESSAGE;
			JOptionPane.showMessageDialog(this, msg1, title, msgType);
			windowClosing();
			return;
		    
		    case -1:
		    case 6:
		    case 7:
			msg1 = MessageLog.getMessageNoID ("GUI8247E", batFile);
			cnames = new ContextLaunch(userid).getFunctions();
			title = MessageLog.getMessageNoID ("GUI0000T");
			msgType = JOptionPane.ERROR_MESSAGE;
			displayLICHelpMessage (msg1, cnames, title, msgType);
			windowClosing();
			return;

		    case 2:
			msg1 = MessageLog.getMessageNoID ("GUI8247E", batFile);
			cnames = new LICContextLaunch(userid).getFunctions();
			title = MessageLog.getMessageNoID ("GUI0067L");
			msgType = JOptionPane.INFORMATION_MESSAGE;
			displayLICHelpMessage (msg1, cnames, title, msgType);
			windowClosing();
			return;
		
		    case 10:
			JOptionPane.showMessageDialog(this, MessageLog.getMessageNoID("GUI8253E", gargs.getFunction()), MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
			break;
		}

		// Status 4 keeps the existing server list; every other context launch builds it from the
		// servers named in the arguments.
		if (gargs.isContextLaunch())		// If args contain options, do a context launch before display
	    {
			// context launch will create the server list
			if (ret != 4)
				GuiConnect.createServerList (gargs.getServers());
			GuiConnect.setContext (true);	// If a context launch, set the context variables
	    }
		else
		{
			// Without a context launch, the whole argument list is handed to the server list.
			GuiConnect.createServerList (args);
		}
		// The tree stays hidden until a connection is made.
		BaseTree.pBaseTree.setVisible (false);

		if (!DEMO_MODE)
		{
		    // The divider starts at 27% of the screen width, 518 pixels on a screen 1920 wide.
		    splitPane.setDividerLocation ((int) (screenSize.width * .27));
		    setVisible( true );			// this is to PAINT it
		}

		// Start Launch Vehicle
		LaunchVehicle.getInstance();

		// Status 9 only adds an error dialog naming the user id; start-up continues.
		if (ret == 9)
		{
			JOptionPane.showMessageDialog(this, MessageLog.getMessageNoID("GUI8256E", gargs.getUserid()), MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
		}

		GuiConnect connect = null;
		boolean connected = false;
		boolean ldapServerDown = false;
		// SSO login
		TokenConnect tk = null;

		// A token login is tried first. The login dialog is used only if the token did not
		// connect, did not report the LDAP server as down, and this is not a JWS launch.
		if (LICArguments.getSSOToken() != null)
		{
			tk = new TokenConnect(LICArguments.getSSOToken(), gargs);
			connected = tk.getConnected();
			ldapServerDown = tk.isLdapServerDown();
		}
		
		if (!connected && !ldapServerDown && !gargs.isJWSLaunch())
		{
			// Use the login dialog
			connect = new GuiConnect();
			connected = connect.connected();
		}
		
		// A context launch that is also a JWS launch gets its task receiver here, whatever the
		// login result.
		if (gargs.isContextLaunch() && gargs.isJWSLaunch())
	    {
			if (receiver == null)
				receiver = LICExternalTaskReceiver.getInstance (gargs.getLICServerName(), pGuiMain);
	    }

		if (DEMO_MODE)
		{
			splitPane.setDividerLocation ((int) (screenSize.width * .27));
			setVisible( true );			// this is to PAINT it
		}
		// Focus moves from the help menu to the tree; the frame's key listener serves the tree
		// mnemonic and Ctrl+M.
		helpMenu.setNextFocusableComponent(pBaseTree);
		addKeyListener(this);
		BaseTree.pBaseTree.setSelectionRow(0);
		BaseTree.pBaseTree.requestFocus();

		// The context launch runs only after a dialog login, so a token login never reaches it,
		// and statuses 3 and -1 are excluded. A JWS launch without a receiver creates one. Any
		// other case, including a JWS launch whose receiver already exists, selects the function,
		// and results 3 and 2 each show their own error.
		if ((connect != null) && (connected) && (gargs.isContextLaunch()) && (ret != 3) && (ret != -1))
		{
		    if ((gargs.isJWSLaunch()) && (receiver == null))
				receiver = LICExternalTaskReceiver.getInstance (gargs.getLICServerName(), pGuiMain);
		    else
		    {
				int done = -1;
				LICContextLaunch claunch = null;
		
			claunch = new LICContextLaunch (userid);
			done = claunch.select (gargs);
		
				if (done == 3)
				{
					JOptionPane.showMessageDialog(this, MessageLog.getMessageNoID("GUI8245E"), MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
				}
				else
					if (done == 2)
					{
						JOptionPane.showMessageDialog(this, MessageLog.getMessageNoID("GUI8248E", gargs.getFunction()), MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
					}
		    }
		}
    }
    // END GuiMain constructor
    
	public static void launchLICMain(String[] args) {
		// Handles arguments passed to an already running window. It uses pGuiMain, which must be
		// set, and repeats the constructor's status checks.
		LICArguments gargs = LICArguments.getArguments(args);
		String msg1;
		Vector cnames;
		String title;
		int msgType;
		String batFile = new String();
		GuiMain main = pGuiMain;

		// Same host test as the static winHost field.
		boolean winHost = false;
		String osName = System.getProperty("os.name", " ");
		if (osName.regionMatches(true, 0, "win", 0, 3))
			winHost = true;

		if (winHost)
			batFile = LICConstants.winBatFile;
		else
			batFile = LICConstants.unixBatFile;

		int ret = gargs.getStatus();

		switch (ret) {
		case -2:
			msg1 = MessageLog.getMessageNoID("GUI8246E", batFile);
			title = MessageLog.getMessageNoID("GUI0000T");
			msgType = JOptionPane.ERROR_MESSAGE;
			JOptionPane.showMessageDialog(main, msg1, title, msgType);
			main.windowClosing();
			return;

		case -1:
		case 6:
		case 7:
			msg1 = MessageLog.getMessageNoID("GUI8247E", batFile);
			cnames = new ContextLaunch(gargs.getUserid()).getFunctions();
			title = MessageLog.getMessageNoID("GUI0000T");
			msgType = JOptionPane.ERROR_MESSAGE;
			displayLICHelpMessage(msg1, cnames, title, msgType);
			main.windowClosing();
			return;

		case 2:
			msg1 = MessageLog.getMessageNoID("GUI8247E", batFile);
			cnames = new LICContextLaunch(gargs.getUserid()).getFunctions();
			title = MessageLog.getMessageNoID("GUI0067L");
			msgType = JOptionPane.INFORMATION_MESSAGE;
			displayLICHelpMessage(msg1, cnames, title, msgType);
			main.windowClosing();
			return;

		// Every other status, 9 and 10 included, builds the server list as the constructor does.
		// Unless the status is 3 or -1, it also creates the task receiver if none exists yet.
		default:
			if (gargs.isContextLaunch()) { // If args contain options, do a context launch before display
				// context launch will create the server list
				if (ret != 4)
					GuiConnect.createServerList(gargs.getServers());
				GuiConnect.setContext(true);
			} else {
				GuiConnect.createServerList(args);
			}

			if (ret != 3 && ret != -1 && receiver == null)
				receiver = LICExternalTaskReceiver.getInstance(gargs.getLICServerName(), pGuiMain);
			return;
		} // end switch
	}

    public void keyPressed(KeyEvent e)
    {
	// Alt plus the tree title's mnemonic returns focus to the component saved by guiEnabled, or
	// else selects the first tree row.
	if ((e.isAltDown()) && (e.getKeyCode() == treeTitle.getDisplayedMnemonic()) )
	{
	    if (savedComponentWithFocus != null)
		savedComponentWithFocus.requestFocus();
	    else
	    {
		pBaseTree.setSelectionRow( 0 );
		pBaseTree.requestFocus();
	    }
	}
	// Ctrl+M opens the selected node's popup menu at the top-left of its row, through a synthetic
	// mouse event built from the path bounds.
	if ((e.isControlDown() && (e.getKeyCode() ==  KeyEvent.VK_M))
		&& (BaseTree.selectedNode != null))
	{
	    Rectangle r = pBaseTree.getPathBounds(BaseTree.selectedPath);
	    BaseTree.selectedNode.showPopupMenu(new MouseEvent(pBaseTree, 0, 0, 0, (int)r.getX(), (int)r.getY(), 1, false));
	}
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    private void windowClosing()
    {
	// clean up the temporary launcher files first
	try
	{
	    // Any exception from the cleanup is swallowed, so the disconnect below still runs.
	    LaunchVehicle.cleanupAllTempFileForms();
	}
	catch (Exception e){}

	// If the disconnect is refused because panels with changes are kept, the window stays open.
	if (disconnectFromServer ())
	{
	    pGuiMain = null;
	    // As an application the process ends; inside an applet, the thread waiting on the applet
	    // is woken and the window is disposed.
	    if (applet == null)
		System.exit (0);
	    else
	    {
		// notify needs the applet's monitor, hence the synchronized block.
		synchronized (applet)
		{
		    applet.notify();
		}
		this.dispose();
	    }
	}
    }

    private class TSWindow extends WindowAdapter
    {
	@Override
	public void windowClosing( WindowEvent event )
	{
	    GuiMain.this.windowClosing();
	}

    } // END of class TSWindow

	// Implement the MouseListener interface methods
    public void mouseExited (MouseEvent event)
    {
    }

    public void mouseEntered (MouseEvent event)
    {
    }

    public void mouseClicked (MouseEvent event)
    {
    }

    /**
     * Both press and release are checked because the popup trigger arrives on different events on
     * different platforms.
     */
    public void mousePressed (MouseEvent event)
    {
	checkPopup( event );
    }

    public void mouseReleased (MouseEvent event)
    {
	checkPopup( event );
    }

    private void checkPopup( MouseEvent event )
    {
	// Only the back and next buttons register this listener, so the source is a button.
	JButton jb = (JButton)event.getSource();

	if (!event.isPopupTrigger())	// Only pop up on right buttons
	    return;

	if (jb.isEnabled())
	{
	    // Walks the history away from the current entry and adds one item per entry, with the
	    // signed step count as action command. Three later entries give "1", "2" and "3"; earlier
	    // entries give "-1", "-2" and so on.
	    boolean forward = jb == nextButton;
	    JPopupMenu pm = new JPopupMenu();
	    DataDisplayInfo ddi = DataDisplayInfo.getCurrent();
	    int i = 0;
	    while ((ddi = forward?ddi.getNext():ddi.getPrev()) != null)
	    {
		JMenuItem mi = new JMenuItem( ddi.toString() );
		mi.addActionListener( this );
		mi.setActionCommand( Integer.toString( forward? ++i:--i) );
		// A red light marks pending changes, a green one an editable entry, and the blank icon
		// everything else.
		if( ddi.changesPending())
		    mi.setIcon( IconFactory.getRedLightIcon());
		else
		{
		    if( ddi.isEditable())
			mi.setIcon( IconFactory.getGreenLightIcon());
		    else
			mi.setIcon( blankIcon );
		}
		pm.add( mi );
	    }
	    // The popup opens next to the button's right edge.
	    pm.show( jb, jb.getWidth(), 0 );
	}
    }

    private void setSelectedNode ()
    {
	// Reset first, so every early return leaves it null.
	selectedNode = null;

	DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent();
	if (currentDDI == null)
	    return;

	BaseTreeNode ddiTreeNode = currentDDI.treeNode;
	if (ddiTreeNode == null)
	    return;

	TreeNode[] arrayPath = BaseTree.MyTree.getPathToRoot (ddiTreeNode);
	if ((arrayPath == null) || (arrayPath.length == 0))
	    return;

	// The node counts only if its path reaches the tree root, that is, if it is still attached to
	// the tree.
	if (arrayPath[0] == (TreeNode) BaseTree.MyTree.getRoot())
	    selectedNode = ddiTreeNode;
    }
    // END setSelectedNode

    public void menuCanceled( MenuEvent e ) {}
    public void menuDeselected( MenuEvent e ) {}
    public void menuSelected( MenuEvent e )
    {
	setSelectedNode();
	// Synch is offered only for an attached node while the perspective button's selection is 0.
	viewSynch.setEnabled (selectedNode != null && perspectiveButton.current_selection == 0);
    }
    
    public void actionPerformed (ActionEvent event)
    {
        // Branch order matters. Radio items and every named item are matched before the generic
        // JMenuItem branch, which would otherwise treat them as history popup entries.
        Object source = event.getSource();
	
	if (source == connectChange)
	{
	    // A new login dialog opens only after a successful disconnect.
	    if (disconnectFromServer())
	    {
		perspectiveButton.setEnabled (false);
		jobManagementButton.setEnabled (false);
		if (enableDeviceManagement)
		    autoConfigWizardButton.setVisible (false);
		new GuiConnect();
	    }
	}
	else if (source == fileExit)
	{
	    windowClosing();
	}
	else if (source == fileRefreshAlerts)
	{
	    AlertManager.refreshAlerts();
	}
	else if (source == showTree)
	{
		if (showTree.isSelected ())
			 splitPane.add( leftPanel, JSplitPane.LEFT);
		else
			splitPane.remove (leftPanel);
	}
	else if (source == prefEdit)
	    new UserPrefEditor();
	else if (source == prefEditSM)
	    new UserPrefEditorSM();
	else if (source == backButton)
	{
	    // While the placeholder view is shown (ddiCurr is nullDDI), back redisplays the current
	    // history entry itself; otherwise it moves one entry back. setPrevNext enables the button
	    // by the same rule.
	    DataDisplayInfo prev = DataDisplayInfo.getCurrent();
	    if (ddiCurr != nullDDI) prev = prev.getPrev();

	    if (prev != null)
		prev.reDisplay();
	}
	else if (source == nextButton)
	{
	    // getCurrent is used without a null check; setPrevNext enables this button only when a
	    // next entry exists.
	    DataDisplayInfo next = DataDisplayInfo.getCurrent().getNext();
	    if (next != null)
		next.reDisplay();
	}
	else if ((source == printButton) || (source == filePrint))
	{
	    // print the dashboard when it is showing
	    DataDisplayInfo printer = DataDisplayInfo.getCurrent();
	    // With no current entry, or while the dashboard is on screen, the dashboard is printed
	    // through nullDDI under its title.
	    if ((printer == null) || (dashMain.getDisplayedDashboard().isShowing()))
	    {
		nullDDI.panel = dashMain.getDisplayedDashboard();
		nullDDI.setDescription (dashMain.getTitle());
		printer = nullDDI;
	    }

	    printer.printData( null );
	}
	else if( source == filePrintTree )
	{
	    printTree( BaseTree.root );
	}
	else if (source == stopButton)
	{
	    endRequestWait();
	}
	else if ((source == autoConfigWizardButton) && (enableDeviceManagement))
	{
	    openAutoConfigWizard (-1);
	}
	else if ((source == cancelButton) || (source == GuiMain.fileClose))
	{
	    // when the null panel holds a real panel, go back to the previous one;
	    // otherwise close the current one
	    if (nullDDI.panel != null) {
		DataDisplayInfo prev = DataDisplayInfo.getCurrent();
		if (ddiCurr != nullDDI) prev = prev.getPrev();

		if (prev != null)
		    prev.reDisplay();
	    }
	    else {
	    	DataDisplayInfo curr = DataDisplayInfo.getCurrent();

	    	if(curr != null) {
	    		curr.fileClose();
	    	}
	    }
	    // When nothing is left in the history, the window list is disabled.
	    if( DataDisplayInfo.getRoot() == null )
	    {
		windowMenu.setShowWindowsEnabled( false );
	    }
	}
	else if ((JRadioButtonMenuItem.class.isInstance (source)))
	{
	    setLookAndFeel (event.getActionCommand());
	}
	else if (source == viewSynch)
	{
		// selectedNode was computed by menuSelected when the View menu opened.
		BaseTree.pBaseTree.reselect (selectedNode, false);
	}
	else if (source == viewRefresh)
	{
	    // Refresh from the View menu acts as a click on the toolbar refresh button.
	    refreshButton.doClick();
	}
	else if (JMenuItem.class.isInstance (source)) // items of the back/next popup menu
	{
	    // The signed step count set by checkPopup is split into a direction and a distance.
	    // Example: "-2" gives forward false and two getPrev steps from the current entry.
	    int ddiNum = Integer.decode (event.getActionCommand()).intValue();
	    boolean forward = ddiNum > 0;
	    ddiNum = forward ? ddiNum : -ddiNum;	// Remember which direction to jump
	    DataDisplayInfo ddi = DataDisplayInfo.getCurrent();
	    int i = 0;
	    while (i++ < ddiNum)
		ddi = forward ? ddi.getNext () : ddi.getPrev ();
	    ddi.reDisplay();
	}
	else if (source == jobManagementButton)
	{
	    JobManagementDDI.displayJobManagementPanel (null);
	}
      
    }
    // END actionPerformed

    public static void openAutoConfigWizard (int whereToJump)
    {
	// Opens the wizard without a device list.
	openAutoConfigWizard (whereToJump, null);
    }

    public static void openAutoConfigWizard (int whereToJump, ArrayList<DeviceConnection> devlist)
    {
	// The dialog is modal, so setVisible at the end blocks until it closes.
	JDialog wizardDialog = null;
	wizardDialog = new JDialog (pGuiMain);
	wizardDialog.setModal (true);
	wizardDialog.setSize (new Dimension (AutoConfigWizard.getAcWizWidth(), AutoConfigWizard.getAcWizHeight()));
	wizardDialog.setTitle (GuiUtil.getString ("AUTOCONFIG_COMMON_TITLE"));

	AutoConfigWizard acPanel;
	if (devlist != null)
	    acPanel = new AutoConfigWizard (whereToJump, devlist);
	else
	    acPanel = new AutoConfigWizard (whereToJump);

	// Closing is left to the wizard panel, which is also the dialog's window listener.
	wizardDialog.setDefaultCloseOperation (JDialog.DO_NOTHING_ON_CLOSE);
	wizardDialog.addWindowListener (acPanel);
	JScrollPane scrollPane = new JScrollPane();
	scrollPane.getViewport().add (acPanel);

	Container pane = wizardDialog.getContentPane();
	pane.add( scrollPane, BorderLayout.CENTER );

	// The position comes from the wizard as an x, y pair.
	int[] loc = AutoConfigWizard.getDialogLocation();
	wizardDialog.setLocation( loc[0] , loc[1] );

	wizardDialog.pack();
	acPanel.validate();

	// Open "modal" dialog here
	wizardDialog.setVisible (true);
    }
    // end initializing AutoConfig Wizard

    // print tree
    public void printTree( BaseTreeNode treeNode )
    {
	PrintOutputChooser chooser = new PrintOutputChooser();

	// CSV and formatted output are not offered; null options end the print.
	chooser.allowCSV (false);
	chooser.allowFormatted (false);

	PrintOptions options = chooser.getOptions (true, true);

	if (options == null)
	    return;
	else
	{
	    options.creator = getUserName();
	    options.title = MessageLog.getMessageNoID ("GEN0194L");
	    options.fileMask = TREE;
	    // Output types 2 to 5 need a file name first; a null name ends the print.
	    if ((options.outputType == 2) ||
		(options.outputType == 3) ||
		(options.outputType == 4) ||
		(options.outputType == 5))
	    {
		options.fileName = PrintTableData.getFileName (options);
		if (options.fileName == null)
		    return;
	    }

	    // Type 1 previews the subtree and returns before any printer is set up.
	    if (options.outputType == 1)
	    {
		BaseTree.setPrintableSubTree (treeNode);
		new PrintPreviewPanel (pBaseTree, false);
		return;
	    }

	    // A printer lookup error is shown; a null printer then ends the print.
	    try
	    {
		PrintManager.getPrinter (options);
	    }
	    catch (Exception e)
	    {
		GuiMain.displayNonTpcException (e);
	    }

	    if (options.printer == null)
		return;

	    flow = new JCFlow (options.document);
	    options.printTitle (flow);

	    // html output
	    if (options.outputType == 3)
	    {
		// HTML collapses runs of spaces, so levels are marked with five dots each; the field keeps
		// this value for later prints from this window.
		INDENT_CHARS = ".....";

		OutputStreamWriter osw = null;
		PrintWriter writer = null;
		try
		{
		    // Without an output file no writer is made and nothing is written.
		    if (options.outFile != null)
			osw = new OutputStreamWriter (options.outFile,"UTF-8");
		}
		catch (Exception e)
		{
		    GuiMain.displayNonTpcException (e);
		}

		if (options.outFile != null)
		    writer = new PrintWriter (osw, true);

		if (writer != null)
		{
		    writer.println( "<html>" );
		    writer.println( "<head>" );
		    writer.print( "<title>" );
		    if( options.title != null) writer.print(options.title);
		    writer.println( "</title>" );
		    writer.println( " " );
		    writer.println( "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" );
		    writer.println( "<style type=\"text/css\">" );
		    writer.println( "   .title   { color: #000066  }" );
		    writer.println( "</style>" );
		    writer.println( " " );
		    writer.println( "</head>" );
		    writer.println( "<body>" );
		    writer.println( " " );
		    writer.print( "<h2 class=\"title\">" );
		    if( options.title != null) writer.print(options.title);
		    writer.println( "</h2>" );
		    writer.println( " " );
		    writer.print( "<h4 class=\"title\">" );
		    writer.print( MessageLog.getMessageNoID ("GEN0192L") );
		    writer.print( " " );
		    writer.print( getUserName() );
		    writer.print( "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" );
		    writer.print( MessageLog.getMessageNoID ("GEN0193L") );
		    writer.print( " " );
		    writer.print( Util.formatDateTime( Calendar.getInstance().getTime() ) );
		    writer.println( "</h4>" );
		    writer.println( " " );
		    writer.println( "<p>" );
		    // The subtree lines go inside one paragraph, each ended by a line break tag.
		    printHTMLSubtree( treeNode, writer );
		    writer.println( "</p>" );
		    writer.println( " " );
		    writer.println( "</body>" );
		    writer.println( "</html>" );
		    writer.close();
		}
	    }
	    else
	    {
		// Other outputs print through the flow, using the blank indent table indexed by depth
		// below the start node.
		indenters = indentBlanks;
		printSubtree( treeNode );
		PrintManager.printDocument( options );
		// The flow is dropped after printing; the next print creates a new one.
		flow = null;
	    }
	}
    }
    // BEGIN print tree support
    JCFlow flow = null;
    /**
     * Shared state of the recursive printers. flow is the target and indentLevel the depth below
     * the start node. expanded is rewritten for each node and read by that node's own call before
     * it recurses.
     */
    int indentLevel = 0;
    boolean expanded;

    final static String[] indentDots = {
	"",
	".....",
	"..........",
	"...............",
	"....................",
	".........................",
	"..............................",
	"...................................",
	"........................................",
	".............................................",
	"..................................................",
	"......................................................." };

    /**
     * Indexed by indentLevel in printSubtree; the twelve entries cover levels 0 to 11.
     */
    final static String[] indentBlanks = {
	"                                   ",
	"                                        ",
	"                                             ",
	"                                                  ",
	"                    ",
	"                         ",
	"                              ",
	"                                   ",
	"                                        ",
	"                                             ",
	"                                                  ",
	"                                                       " };

     /**
      * One unit per tree level in createTreeIndent: five blanks until an HTML print switches it to
      * dots.
      */
     private String INDENT_CHARS = "     ";

    String[] indenters;

    /**
     * The entry last passed to setView, possibly nullDDI; unlike DataDisplayInfo.getCurrent(), it
     * tells whether the placeholder is showing.
     */
    private static DataDisplayInfo ddiCurr;

    private void printSubtree (BaseTreeNode subtree)
    {
	// Each line is printed in the node's color.
	flow.getCurrentTextStyle().setColor (subtree.nodeColor);

	flow.print (indenters[ indentLevel ]);

	// Nodes that allow children get "- " when expanded in the tree and "+ " when collapsed; leaves
	// get two blanks so names line up.
	if (subtree.getAllowsChildren())
	{
	    if (pBaseTree.isExpanded (new TreePath (subtree.getPath())))
	    {
		flow.print( "- " );
		expanded = true;
	    }
	    else
	    {
		flow.print( "+ " );
		expanded = false;
	    }
	}
	else
	    flow.print( "  " );

	flow.print (subtree.toString() );

	flow.newLine();

	// Only expanded branches are walked, depth first. Example: an expanded root with a collapsed
	// child A prints "- root", then "+ A" one level in, without A's children.
	if (subtree.getAllowsChildren() && expanded)
	{
	    indentLevel++;
	    Enumeration enumeration = subtree.children();
	    while( enumeration.hasMoreElements() )
		printSubtree( (BaseTreeNode) enumeration.nextElement() );
	    indentLevel--;
	}
    }
    // end of printSubtree method

    private String createTreeIndent (BaseTreeNode subtree)
    {
	// Uses the absolute depth from the tree root, not the depth below the start node; a level-3
	// node with dot indenting gets 15 dots.
	StringBuffer buffer = new StringBuffer ();

	buffer.append( "" );
	int depthFromRoot = subtree.getLevel ();
	while (depthFromRoot > 0)
	{
	    buffer.append (INDENT_CHARS);
	    --depthFromRoot;
	}

	return buffer.toString();
    }
    // end of createTreeIndent method

    private void printHTMLSubtree (BaseTreeNode subtree, PrintWriter writer)
    {
	boolean usingFontColor = false;
	// A node whose color is not Color.black gets a font tag with two hex digits per RGB component;
	// (255, 120, 60) gives #ff783c.
	if( subtree.nodeColor != Color.black )
	{
	    usingFontColor = true;
	    writer.print( "<font color=\"#" );
	    writer.print( String.format( "%02x", subtree.nodeColor.getRed() ) );
	    writer.print( String.format( "%02x", subtree.nodeColor.getGreen() ) );
	    writer.print( String.format( "%02x", subtree.nodeColor.getBlue() ) );
	    writer.print( "\"/>" );
	}

	writer.print (createTreeIndent (subtree));
	if (subtree.getAllowsChildren())
	{
	    if (pBaseTree.isExpanded (new TreePath (subtree.getPath())))
	    {
		writer.print( "- " );
		expanded = true;
	    }
	    else
	    {
		writer.print( "+ " );
		expanded = false;
	    }
	}
	else
	    writer.print( "  " );

	writer.print (subtree.toString());
	if( usingFontColor )
	    writer.print( "</font>" );
	writer.println( "<br>" );

	// The recursion follows the same expanded rule as printSubtree.
	if (subtree.getAllowsChildren() && expanded)
	{
	    Enumeration enumeration = subtree.children();
	    while( enumeration.hasMoreElements() )
		printHTMLSubtree( (BaseTreeNode) enumeration.nextElement(), writer );
	}
    }

	// End print tree support

    public static void endRequestWait ()
    {
	// Cancels every outstanding client request, then unblocks the window.
	GuiClient.cancelAll ();
	guiEnabled (true);
    }

    /**
    * LAF menu handler
    */
    protected void setLookAndFeel( String lafClassName )
    {
	String newLAF = null;
	// Only class names offered in the menu are accepted; any other name returns quietly.
	for (int i = 0; i < lafClassNames.length; i++)
	    if (lafClassName.equals (lafClassNames[i]))
		newLAF = lafClassNames[i];

	if (newLAF == null)
	    return;

	try
	{
	    // The divider's center is kept across the switch, since the new look may use a different
	    // divider size. Example: location 300 and size 10 give 305; with a new size of 6 the
	    // location becomes 302.
	    int dividerLocation = splitPane.getDividerLocation() + splitPane.getDividerSize()/2;
	    UIManager.setLookAndFeel (newLAF);
	    prefs.lookAndFeel = newLAF;
	    SwingUtilities.updateComponentTreeUI (this);
	    splitPane.setDividerLocation (dividerLocation - splitPane.getDividerSize()/2);
	    DataDisplayInfo ddiNode = DataDisplayInfo.getRoot();
	    if( ddiNode != null )
	    {
		if( ddiCurr != null )
		    ddiCurr.loseFocus();
		// Panels are dropped after the current one loses focus, so they are rebuilt under the new
		// look when it is redisplayed.
		ddiNode.makeAllPanelsNull();
		if( ddiCurr != null )
		    ddiCurr.reDisplay();
	    }
	    enableRollover();
	}
	catch (Exception e)
	{
	    // A failed switch only warns; if UIManager rejects the class, prefs.lookAndFeel is not
	    // changed.
	    String[] args = {lafClassName};
	    JOptionPane.showMessageDialog (this, MessageLog.getMessageNoID ("GUI0109M", args),
			    MessageLog.getMessageNoID ("GUI0110T", null), JOptionPane.WARNING_MESSAGE);
	}
    }
    // END setLookAndFeel

    protected void setLAFbutton()
    {
	JPopupMenu pop = lookAndFeelMenu.getPopupMenu();
	String lafClassName = UIManager.getLookAndFeel().getClass().getName();

	for (int i = 0; i < lafClassNames.length; i++)
	{
	    // Relies on the popup holding only the radio items, in the order of lafClassNames.
	    JRadioButtonMenuItem rb = (JRadioButtonMenuItem) pop.getComponent( i );
	    if( rb.getActionCommand().equals( lafClassName ) )
	    {
		rb.setSelected( true );
	    }
	}
    } // END of setLAFbutton method

    /**
    * Enables rollover on the toolbar buttons once the pending events
    * have been processed.
    */
    private void enableRollover ()
    {
	java.awt.EventQueue.invokeLater (new Runnable ()
	{
	    public void run ()
	    {       
		backButton.setRolloverEnabled (true);
		nextButton.setRolloverEnabled (true);
		printButton.setRolloverEnabled (true);
		saveButton.setRolloverEnabled (true);
		cancelButton.setRolloverEnabled (true);
		jobManagementButton.setRolloverEnabled (true);
	    }
	});
    }
    // end enableRollover method

    /**
    * Enables or disables the GUI while a request is running, using the
    * glass pane, the stop button and the wait cursor.
    */
    protected static void guiEnabled (boolean enabled)
    {
	glassPane.setVisible (!enabled);	// glass pane blocks input while disabled
	// Focus goes back to the saved component, or to the tree when none was saved.
	if (savedComponentWithFocus != null)
	    savedComponentWithFocus.requestFocus();
	else
	    pBaseTree.requestFocus();
	stopButton.setEnabled (!enabled);
	progressBarPanel.setProgress (!enabled);
	if (enabled) // If we are enabling, reset the cursor
	{
	    glassPane.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    pGuiMain.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	// If we are disabling, and the stop button does not have the focus,
	// take the focus away from the focus owner
	else
	    if (savedComponentWithFocus != stopButton)
	    {
		// When blocking, the current focus owner is saved and focus moves to the stop button; this
		// is skipped when the saved component already is the stop button.
		savedComponentWithFocus = pGuiMain.getFocusOwner();	// Save what has the focus
		stopButton.requestFocus();
		glassML.setStopBounds();
		glassPane.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		pGuiMain.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    }
    }
    // END guiEnabled method

    public static void setServer( String server )
    {
	// Needs pGuiMain; the title is the fixed prefix followed by the server text.
	pGuiMain.setTitle( TITLE + server );
	pGuiMain.server = server;
    }
    // END setServer method

    /**
    * Get the saved computer information.
    */
    public static GComputer getComputer( int computerID )
    {
	return getComputer( computerID, false );
    }
    // END getComputer method

    /**
    * Get one computer, might have to get entire computer list.
    */
    public static synchronized GComputer getComputer( int computerID, boolean bForceLookup )
    {
	// Synchronized on the class like createComputerTable, so the cache is never rebuilt by both at
	// once.
	Integer iComputerID = new Integer( computerID );
	// On first use, or when forced, the whole table is rebuilt from the chain returned for -2,
	// walked through gcNext.
	if (computerTable == null || bForceLookup)
	{
	    computerTable = new Hashtable<Integer, GComputer>();
	    for (GComputer computer = GuiClient.getComputer (-2);
		    computer != null; computer = computer.gcNext)
		computerTable.put (new Integer (computer.gcComputerID), computer);
	}

	GComputer computer = computerTable.get (iComputerID);
	// A miss falls back to a lookup of the single ID. A found computer whose manufacturer is
	// "unknown" in any case gets the localized text. A missing one is cached as a placeholder
	// named ERR_GET_COMP, so later calls for that ID do not ask the server again until the table
	// is rebuilt.
	if (computer == null)
	{
	    computer = GuiClient.getComputer( computerID );
	    if (computer != null)
	    {
		if (computer.gcManufacturer.toLowerCase().equals ("unknown"))
		    computer.gcManufacturer = MessageLog.getMessageNoID ("GUI0129T");
		computerTable.put (iComputerID, computer);
	    }
	    else	// unknown computer
	    {
		computer = new GComputer();
		computer.gcComputerID = computerID;
		computer.gcTSName = ERR_GET_COMP;
		computerTable.put (iComputerID, computer);
	    }
	}
	return computer;
    }
    // END getComputer method

    /**
    * Create a computer table
    */
    public static synchronized void createComputerTable( short status, Response response )
    {
	// A status above 4, a null response or null data leaves the current table untouched.
	if (status > 4)
	{
	    return;
	}
	if (response == null || response.responseData == null)
	{
	    return;
	}

	GComputer computer;
	try
	{
	    // An unpack failure is printed and also leaves the table as it was.
	    computer = GComputer.unpackList( (GComputer[])response.responseData );
	}
	catch( Exception ex )
	{
	    ex.printStackTrace();
	    return;
	}

	// On success the whole table is replaced by the unpacked chain.
	computerTable = new Hashtable<Integer, GComputer>();
	while (computer != null)
	{
	    computerTable.put (new Integer (computer.gcComputerID), computer);
	    computer = computer.gcNext;
	}
    }
    // END createComputerTable method

    /**
    * Show the default Dashboard when no objects are being shown.
    */
    public static void showNull()
    {
	showNull( false );
    }

    public static void showNull( boolean rotate )
    {
	// The current entry loses focus before the placeholder takes its place.
	if (DataDisplayInfo.getCurrent() != null)
	    DataDisplayInfo.getCurrent().loseFocus();

	// Identity compare with NOT_CONNECTED. While disconnected, or before dashboard totals arrive,
	// the About panel is shown; otherwise the dashboard for dashTotalsRow is shown, rotated when
	// asked.
	if( pGuiMain.server == NOT_CONNECTED || dashTotalsRow == null )
	{
	    nullDDI.panel = About.getAboutPanel();
	}
	else
	{
	    nullDDI.panel = dashMain.getDashboard( dashTotalsRow, rotate );
	}

	setView( nullDDI );
    }
    // END showNull method

    /**
	* Set the title in the title bar: title, server -- text.
	*/
    public static void setTheTitle( String s )
    {
	StringBuffer buf = new StringBuffer( 100 );
	buf.append( TITLE );
	buf.append( pGuiMain.server );
	buf.append( " -- " );
	buf.append( s );
	pGuiMain.setTitle( buf.toString() );
    }

    /**
    * Display a panel in the data area.
    */
    static void setView( DataDisplayInfo ddi )
    {
	// Showing any real entry clears the placeholder's panel, which the cancel handling reads as
	// the placeholder not being shown.
	if (ddi != nullDDI)
	    nullDDI.panel = null;

	ddiCurr = ddi;

	// The divider position is saved, since replacing the right component can move it.
	int dividerLocation = splitPane.getDividerLocation();
	// Scrolling entries reuse dataPane with the saved background; others get a new borderless
	// holder panel on white.
	if (ddi.displayInScrollPane)
	{
	    splitPane.add (dataPane, JSplitPane.RIGHT);
	    dataPane.setViewportView (ddi.panel);
	    SwingUtilities.updateComponentTreeUI (ddi.panel);
	    contentPane.setBackground (background);
	}
	else
	{
	    holderPane = new JPanel();
	    holderPane.setLayout (new BorderLayout());
	    holderPane.setBorder (new EmptyBorder (0, 0, 0, 0));
	    holderPane.setBounds (193, 1, 406, 798);
	    holderPane.add (ddi.panel, BorderLayout.CENTER);
	    splitPane.add (holderPane, JSplitPane.RIGHT);
	    SwingUtilities.updateComponentTreeUI (holderPane);

	    contentPane.setBackground (Color.white);
	}
	splitPane.setDividerLocation (dividerLocation);
	// The tree selection follows the shown entry.
	pBaseTree.reselect( ddi.treeNode );
	SwingUtilities.updateComponentTreeUI( dataPane );

	setPrevNext();
	StringBuffer buf = new StringBuffer( 100 );
	buf.append( TITLE );
	buf.append( pGuiMain.server );
	// The title gets the entry's description except for the placeholder, plus a marker when the
	// UseOldTopoBackend system property is "true" in any case.
	if( ddi != nullDDI )
	{
	    buf.append( " -- " );
	    buf.append( ddi.getDescription() );
	}

	if (System.getProperty( "UseOldTopoBackend", "false" ).toLowerCase().equals( "true" ))
	    buf.append( " (UseOldTopoBackend)" );

	pGuiMain.setTitle( buf.toString() );
    }
    // END setView method

    public static void setPrevNext()
    {
	DataDisplayInfo currDDI = DataDisplayInfo.getCurrent();
	DataDisplayInfo backDDI = null;
	DataDisplayInfo nextDDI = null;
	if (currDDI != null)
	{
	    // Print is enabled only when the current entry has a panel; with no current entry, print
	    // keeps its state and back and next are disabled.
	    pGuiMain.printButton.setEnabled (currDDI.panel != null);
	    nextDDI = currDDI.getNext();
	    // While the placeholder is shown, back leads to the current entry itself, matching the
	    // back button handler.
	    if (ddiCurr == nullDDI)
		backDDI = currDDI;
	    else
		backDDI = currDDI.getPrev();
	}
	pGuiMain.backButton.setEnabled (backDDI != null);
	pGuiMain.nextButton.setEnabled (nextDDI != null);

	// Rollover states are cleared so no button keeps a stale highlight after the change.
	pGuiMain.backButton.getModel().setRollover (false);
	pGuiMain.nextButton.getModel().setRollover (false);
	pGuiMain.printButton.getModel().setRollover (false);
    }
    // END setPrevNext

    // set while a disconnect is running; read by other classes
    public static boolean disconnectInProcess = false;

    /**
    * Disconnect from the server.
    */
    public static boolean disconnectFromServer()
    {
	disconnectInProcess = true;
	// Entries without changes are removed silently; then the user is asked about the ones with
	// changes.
	DataDisplayInfo.removeAllWithoutChanges();

	removeAllDDIChanged();

	// all panels are closed, so the disconnect can proceed
	if (DataDisplayInfo.getCurrent() == null)
	{
	    // Preferences are saved only when a server was connected, judged by identity with
	    // NOT_CONNECTED.
	    if (pGuiMain.server != NOT_CONNECTED)
	    {
		GuiClient.saveUserPrefs ();
	    }
	    // Everything tied to the server is reset here and below: computer cache, install flags,
	    // title, tree, status response and warning flags, with the About panel shown.
	    computerTable = null;
	    // reset the install flags in case we reconnect to a host with other products installed
	    GuiUtil.clearInstallFlags ();
	    setServer (NOT_CONNECTED);
	    BaseTree.pBaseTree.collapseBranch (BaseTree.root);
	    BaseTree.pBaseTree.setVisible (false);
	    GuiClient.serverStatusResp = null;
	    showNull( false );
	    disconnectInProcess = false;

	    for (int i = 0; i < 7; i++)
		showNoSaveMsg[i] = true;
	    return (true);
	}
	else
	{	    // a panel with unsaved changes is still open, show it again
		// Kept entries are shown again, and false tells callers to stay connected.
		DataDisplayInfo.getCurrent().reDisplay();
	    return (false);
	}
    }
    // END disconnectFromServer method

    /**
    * Ask whether to discard the panels with changes, and remove them if so.
    */
    public static void removeAllDDIChanged()
    {
	DataDisplayInfo currDDI = DataDisplayInfo.getCurrent();
	if (currDDI != null)
	{
	    String[] options = { MessageLog.getMessageNoID ("GUI0113L"), 
				    MessageLog.getMessageNoID ("GUI0114L") };
	    // The answer starts at 0, the discard option, so users without authority over the current
	    // node are not asked and their entries are removed; a null tree node also counts as no
	    // authority.
	    int answer = 0;
	    BaseTreeNode treeNode = currDDI.treeNode;
	    if (isProperAdmin (treeNode))
		answer = JOptionPane.showOptionDialog (  pGuiMain, DISCONNECT_WARNING, DISCONNECT_TITLE,
		    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1] );
	    // The dialog's default button is the second option; only the first option removes the
	    // entries.
	    if( answer == 0 )
		removeAllDDI();
	}
    }
    // END removeAllDDIChanged method

    /**
    * Remove all the DDIs, so that a disconnect can proceed.
    */
    private static void removeAllDDI()
    {
	DataDisplayInfo currDDI;
	// Removes entries until none is current; each remove call must make another entry current or
	// leave none.
	while ((currDDI = DataDisplayInfo.getCurrent()) != null)
	    currDDI.remove();

	if( DataDisplayInfo.getRoot() == null )
	{
	    windowMenu.setShowWindowsEnabled( false );
	}
    }

    public static int displayMessage (String msg, int msgType)
    {
        // These overloads treat msg as starting with a message ID.
        return (displayMessage ((Component) null, msg, null, msgType, true));
    }

    public static int displayMessage (Component parent, String msg, int msgType)
    {
        return (displayMessage (parent, msg, null, msgType, true));
    }

    public static int displayMessage (Component parent, String msg, String title, int msgType, boolean hasMsgID)
    {
        int selection = JOptionPane.CANCEL_OPTION;

        // without a message ID, use the entire string as the message text
        // and a title that matches the message type
        String text = "";
        // Without an ID the whole text is shown, and a null title comes from the message type;
        // other types keep a null title.
        if (! hasMsgID)
        {
            text = msg;
            if (title == null)
                switch (msgType)
                {
                    case JOptionPane.INFORMATION_MESSAGE:
                    case JOptionPane.PLAIN_MESSAGE:
                        title = GuiUtil.getString ("INFOMSG_TITLE");
                        break;
                    case JOptionPane.ERROR_MESSAGE:
                        title = GuiUtil.getString ("ERRORMSG_TITLE");
                        break;
                    case JOptionPane.WARNING_MESSAGE:
                        title = GuiUtil.getString ("WARNMSG_TITLE");
                        break;
                    case JOptionPane.QUESTION_MESSAGE:
                        title = GuiUtil.getString ("CONFIRMMSG_TITLE");
                        break;
		}
        }
        else
        {
			// With an ID, msg must contain a space: the part before the first space becomes the
			// title and the rest the text, so "AB12 Disk full" gives title "AB12" and text "Disk
			// full". A supplied title keeps the whole msg as text.
			int index = msg.indexOf (" ");
        String msgID = msg.substring (0, index);
        text = msg.substring (index + 1);

		if (title == null)
            title = msgID;
        else
            text = msg;
        }

        // Long texts become a scrolled text area.
        Object ta = getMsgTextArea (text);

        // Only QUESTION_MESSAGE returns the yes or no choice; every other type returns
        // CANCEL_OPTION.
        if (msgType == JOptionPane.QUESTION_MESSAGE)
			selection =  JOptionPane.showConfirmDialog (parent, ta, title, JOptionPane.YES_NO_OPTION);
		else
			JOptionPane.showMessageDialog (parent, ta, title, msgType);

        return selection;
    }

	/**
	* Shows a confirm dialog; with an ID the message starts with its ID.
	*/
	public static int displayConfirmMessage (Component parent, String msg, int msgType, boolean hasID)
    {
        int selection = JOptionPane.CANCEL_OPTION;

		String text = "";
		// The title is the confirm title unless hasID is set; then the text before the first space
		// becomes the title, as in displayMessage.
		int index = msg.indexOf (" ");
		String msgID = GuiUtil.getString ("CONFIRMMSG_TITLE");
		if (hasID)
		{
			msgID = msg.substring (0, index);
			text = msg.substring (index + 1);
		}
		else
			text = msg;

        Object ta = getMsgTextArea (text);

		// msgType is passed in the option-type position, so it selects the buttons.
		selection =  JOptionPane.showConfirmDialog (parent, ta, msgID, msgType );
        return selection;
    }

	/**
	* Shows a message, with bracketed parts in italics, above a table of functions.
	*/
	public static void displayLICHelpMessage (String msg1, Vector msg2, String title, int msgType)
	{
	    JPanel mpanel = new JPanel ();
	    mpanel.setLayout (new BoxLayout (mpanel, BoxLayout.PAGE_AXIS));

	    // msg2 holds the table rows; the two header names come from message keys.
	    Vector<String> cnames = new Vector<String> ();
	    cnames.add (MessageLog.getMessageNoID ("STG1033L"));
	    cnames.add (MessageLog.getMessageNoID ("STG9153L"));

	    DefaultTableModel df = new DefaultTableModel (msg2, cnames);
	    JTextPane jtextpane = new JTextPane ();
	    jtextpane.setEditable (false);
	    jtextpane.setBackground (background);

	    Style def = StyleContext.getDefaultStyleContext ().getStyle (StyleContext.DEFAULT_STYLE);
	    final StyledDocument doc = jtextpane.getStyledDocument ();

	    final Style italics = doc.addStyle ("italic", def);
	    StyleConstants.setItalic (italics, true);

	    try
	    {
		// Bracketed parts are set in italics with their brackets. Example: "Run [name] now" splits
		// into "Run " and "name] now", giving plain "Run ", italic "[name]" and plain " now".
		String[] textParts = msg1.split ("\\[");
		doc.insertString (doc.getLength (), textParts[0], def);
		for (int i = 1; i < textParts.length; i++)
		{
		    String[] keyParts = textParts[i].split ("\\]");
		    doc.insertString (doc.getLength (), "[" + keyParts[0] + "]", italics);
		    if (keyParts.length > 1)
			doc.insertString (doc.getLength (), keyParts[1], def);
		}
	    }
		catch (BadLocationException e)
	    {
			e.printStackTrace();
	    }

	    jtextpane.setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));
	    mpanel.add (jtextpane);
	    mpanel.add (Box.createRigidArea(new Dimension (0, 5)));

	    JTable table = new JTable (df);
	    JScrollPane scrollpane = new JScrollPane (table);
	    scrollpane.setPreferredSize (new Dimension (80, 150));
	    mpanel.add (scrollpane);

	    JOptionPane.showMessageDialog (GuiMain.pGuiMain, mpanel, title, msgType);
	}

    // long texts are wrapped in a scrolled JTextArea, short ones are returned as they are
    public static Object getMsgTextArea (String text)
        {
        // Five rows and wrapping are passed, but the row count is recomputed from the text.
        return (getMsgTextArea (text, 5, true));
	}

    private static Object getMsgTextArea (String text, int rows, boolean wrap)
        {
        int columnSize = 100;
	Object ta;

		// Texts longer than 100 characters go into a wrapping, read-only text area in a scroll
		// pane; shorter ones are returned as the string itself.
		if (text.length() > 100.0)
		{
	    JTextArea jt = new JTextArea (text);

	    int rowSize = getActualRows (jt);

				jt.setEditable (false);
            jt.setLineWrap (wrap);
            jt.setWrapStyleWord (true);
	    jt.setSize (new Dimension (MESSAGE_AREA_WIDTH, 1));
	    jt.setPreferredSize (new Dimension (MESSAGE_AREA_WIDTH, 1));
	    // One row more than the estimate: text 1230 pixels wide needs ceil(1230/500) = 3 rows, so
	    // 4 are set.
	    jt.setRows (rowSize + 1);
	    ta = new JScrollPane (jt);
        }
        else
            ta = text;
        return (ta);
	}
    // END getMsgTextArea

    private static int getActualRows (JTextArea jt)
		{
	FontMetrics fm = jt.getFontMetrics (jt.getFont ());
	String text = jt.getText ();
	// Measured as one unwrapped line in the text area's own font.
	int strWidth = SwingUtilities.computeStringWidth (fm, text);
	// number of message area widths the text needs
	int rowSize = (int) Math.ceil (strWidth / (MESSAGE_AREA_WIDTH * 1.0));
	return (rowSize);
	}
    // END getActualRows

    /**
    * Display an error message.
    */
    public static void displayErrorMessage( String msg )
    {
	// msg must start with a message ID and a space, as displayMessage requires.
	displayMessage ((Component) null, msg, JOptionPane.ERROR_MESSAGE);
    }
    // END displayErrorMessage method

    /**
    * Display an error message
    */
    public static void displayErrorMessage( Component parent, String msg, String title )
    {
	displayMessage (parent, msg, title, JOptionPane.ERROR_MESSAGE, true);
    }
    // END displayErrorMsg

    /**
    * Display a general exception.
    */
    public static void displayException (GeneralException e)
    {
	// The exception's message is treated as starting with a message ID.
	displayErrorMessage (e.getMessage());
    }
    // END displayException

    public static void displayNonTpcException (Exception e)
    {
	// Shown without a message ID, so the whole text appears under the error title.
	displayMessage (null, e.getMessage(), null, JOptionPane.ERROR_MESSAGE, false);
    }
    // END displayNonTpcException

    public static Border getBorder( String title )
    {
	return GuiUtil.getBorder( title );
    }
    // END getBorder method

    /**
    * Get the TPC etched border.
    */
    public static Border getBorder()
    {
	return GuiUtil.getBorder();
    }
    // END getBorder method

    /**
    * Get the user name on this client system.
    */
    public static String getUserName()
    {
	// Read once from user.name, with a single blank when the property is missing, then cached.
	if( userName == null )
	    userName = System.getProperty( "user.name", " " );

	return userName;
    }
    // END getUserName method

    /**
    * Initialize the constraints.
    */
    public static void initConstraints()
    {
    }
    // END initConstraints method

    /**
    * Get a panel.
    */
    public static JPanel getPanel()
    {
	return GuiUtil.getPanel();
    }
    // END getPanel method

    /**
    * Initialize the panel.
    */
    public static void initPanel( JPanel panel )
    {
	GuiUtil.initPanel( panel );
    }
    // END initPanel method

    /**
    * Get a panel with a nice border.
    */
    public static JPanel getBorderedPanel()
    {
	return GuiUtil.getBorderedPanel();
    }
    // END getBorderedPanel method

    /**
    * Get a panel with a nice border and a title border.
    */
    public static JPanel getTitledBorderedPanel( String title )
    {
	return GuiUtil.getTitledBorderedPanel( title );
    }
    // END getTitledBorderedPanel method

    /**
    * 	Complete a panel.
    */
    public static void completePanel( JPanel panel )
    {
	GuiUtil.completePanel( panel );
    }
    // END completePanel method

    /**
    * Confirm that delete is wanted.
    */
    public static boolean confirmDelete( Component parent, String object )
		{
			// No label is given, so the general delete question is used.
			return confirmDelete (parent, object, null);
		}
	// END confirmDelete

	public static boolean confirmDelete (Component parent, String object, String objectLabel)
    {
		String title;
		// A null object gives the generic title and question; a label equal to either monitor
		// label picks the permanent-delete question.
		if( object == null )
	    title = MessageLog.getMessageNoID ("GUI0045L");
		else
	    {
	    Object[] args = { object };
	    title = MessageLog.getMessageNoID ("GUI0048L", args);
	    }

		String question = null;
		if( object == null )
	    question = MessageLog.getMessageNoID ("GUI0100M", null);
		else if (objectLabel != null && (objectLabel.equals (GuiUtil.getString ("PERF_SWITCH_PERF_MONITORS")) || objectLabel.equals (GuiUtil.getString ("PERF_SUBSYSTEM_PERF_MONITORS"))))
		{
			question = GuiUtil.getString ("CONFIRM_DELETE_PERM_MONITOR", object);
		}
		else
			question = GuiUtil.getString ("CONFIRM_DELETE", object);

	int response = JOptionPane.showConfirmDialog( parent,
	    getMsgTextArea( question ), title,
	    JOptionPane.YES_NO_OPTION );

	// True only for the first button; OK_OPTION and YES_OPTION share the value 0.
	return response == JOptionPane.OK_OPTION;
    }
    // END confirmDelete method

    public static boolean confirmDelete( Component parent )
    {
	// A null object, so the generic title and question are used.
	return confirmDelete( parent, null );
		}
	// END confirmDelete

    private static String setSystemLAF ()
    {
	String laf = null;
	try
	{
	    // Off Windows the system look and feel is used, with Motif replacing GTK or a missing
	    // name; on Windows the system look and feel is used as it is.
	    if (! winHost)
	    {
		laf = UIManager.getSystemLookAndFeelClassName ();
		if (laf == null)
		    laf = LAF_MOTIF_CLASS;
		else if (laf.equalsIgnoreCase (LAF_GTK_CLASS))
		{
		    System.out.println ("Setting L&F to Motif");
		    laf = LAF_MOTIF_CLASS;
		}
	    }
	    else
		laf = UIManager.getSystemLookAndFeelClassName();

	    System.out.println ("Setting L&F to " + laf);
	    UIManager.setLookAndFeel (laf);

	    Locale locale = Locale.getDefault ();
	    // Chinese, Korean and Japanese locales get 12-point Dialog fonts. A font.size property
	    // then overrides the size for any locale, so Japanese with font.size=14 ends at 14-point
	    // Dialog.
	    if ((locale.getLanguage ().equalsIgnoreCase ("zh")) || (locale.getLanguage ().equalsIgnoreCase ("ko")) || (locale.getLanguage ().equalsIgnoreCase ("ja")))
	    {
		// Chinese, Korean and Japanese use 12 font size
		int pSize = 12;
		setFontSizeGlobal (pSize, locale);
	    }

	    String pGlobalSize = System.getProperty ("font.size");
	    if ((pGlobalSize != null) && (! pGlobalSize.equalsIgnoreCase ("")))
	    {
		int pSize = Integer.valueOf( pGlobalSize ).intValue ();
		setFontSizeGlobal (pSize, locale);
	    }
	}
	catch (Exception e)
	{
	    // A look and feel that cannot be set, or a non-numeric font.size, shows a warning and
	    // returns null; a look and feel installed before the failure stays installed.
	    String[] args = {laf};
	    JOptionPane.showMessageDialog (null, MessageLog.getMessageNoID ("GUI0109M", args),
			    MessageLog.getMessageNoID ("GUI0110T", null), JOptionPane.WARNING_MESSAGE);
	return (null);
	}

	return (laf);
    }

    /**
    * Sets the font size globally for all components.
    * Chinese, Korean and Japanese use the "Dialog" font.
    * It is also used to change the font size for all components with the font.size property.
    */
    public static void setFontSizeGlobal (int size, Locale locale)
    {
	// Every Font entry in the defaults is replaced with the same style at the new size; Chinese,
	// Korean and Japanese also switch the family to Dialog.
	Enumeration enumeration = UIManager.getDefaults ().keys();
	while (enumeration.hasMoreElements())
	{
	    Object key = enumeration.nextElement();
	    Object value = UIManager.get (key);
	    if( value instanceof Font )
	    {
		Font f = ( Font )value;
		if (locale.getLanguage ().equalsIgnoreCase ("zh") || locale.getLanguage ().equalsIgnoreCase ("ko") || locale.getLanguage ().equalsIgnoreCase ("ja"))
		    UIManager.put (key, new FontUIResource ("Dialog", f.getStyle(), size));
		else
		    UIManager.put (key, new FontUIResource( f.getName(), f.getStyle(), size));
	    }
	}
    }
    // END setFontSizeGlobal method

    /** Whether the performance-manager requests are answered by a simulator in the GUI (set from the unit-test tree). */
    public static boolean isPmGuiSimulation()
    {
	return pmGuiSimulation;
    }

    public static void setPmGuiSimulation (boolean enabled)
    {
	pmGuiSimulation = enabled;
    }

    public static int getSessionID()
    {
	return sessionID;
    }
    
    public static void setSessionID (int sessionID)
    {
	GuiMain.sessionID = sessionID;
    }
    
    public static GuiApplet getApplet()
    {
	return applet;
    }

    public void activateActions (boolean bactivate)
    {
	// Passing false saves each item's enabled state before disabling it; passing true restores
	// from those saved arrays. So false must come first, or the initial defaults are restored.
	if (bactivate)
	{
		connection_menu.setEnabled (true);
		preferencesMenu.setEnabled (true);
		windowMenu.setEnabled (true);

	    for (int i = 0; i < file_menu_items.length; i++)
	    {
		if (file_menu_items[i] != null)
		{
		    // myJMenuItem applies its own checks in setEnabled, so a saved true is restored with
		    // setEnabledForced.
		    file_menu_items[i].setEnabled (file_menu_items_enabled[i]);
		    if (file_menu_items[i] instanceof myJMenuItem)
		    {
			boolean enabled = file_menu_items_enabled[i];
			if (enabled)
			    ((myJMenuItem) file_menu_items[i]).setEnabledForced();
		    }
		}
	    }

	    for (int i = 0; i < view_menu_items.length; i++)
	    {
		if (view_menu_items[i] != null)
		{
		    view_menu_items[i].setEnabled (view_menu_items_enabled[i]);
		    // View refresh works the other way: disabled while actions are active, enabled while
		    // they are not.
		    if (view_menu_items[i] == viewRefresh)
			view_menu_items[i].setEnabled (false);
		}
	    }

	    // The main toolbar and toolBarElemgr swap visibility.
	    toolBar.setVisible (true);
	    toolBarElemgr.setVisible (false);
	}
	else
	{
		connection_menu.setEnabled (false);
		preferencesMenu.setEnabled (false);
		windowMenu.setEnabled (false);
	    for (int i = 0; i < file_menu_items.length; i++)
	    {
		if (file_menu_items[i] != null)
		{
		    file_menu_items_enabled[i] = file_menu_items[i].isEnabled ();
		    file_menu_items[i].setEnabled (false);
		}
	    }

	    for (int i = 0; i < view_menu_items.length; i++)
	    {
		if (view_menu_items[i] != null)
		{
		    view_menu_items_enabled[i] = view_menu_items[i].isEnabled ();
		    if (view_menu_items[i] == viewRefresh)
			view_menu_items[i].setEnabled (true);
		    else
			view_menu_items[i].setEnabled (false);
		}
	    }

	    toolBar.setVisible (false);
	    toolBarElemgr.setVisible (true);
	}
    }
    // END activateActions

    // saved enabled states of the file and view menu items
    private boolean[] file_menu_items_enabled = { false, false, false, true, true, true, true };
    /**
     * Instance field initializers run before the constructor body, and these items come from
     * fields declared earlier, so the arrays hold real items; each enabled array is parallel by
     * index to its item array.
     */
    private JMenuItem[] file_menu_items = {
		    fileSave,
		    fileSaveAs,
		    fileExport,
		    filePrint,
		    filePrintTree,
		    fileRefreshAlerts,
		    fileClose };

    /**
     * Parallel to view_menu_items by index.
     */
    private boolean[] view_menu_items_enabled = { true, false, false };
    private JMenuItem[] view_menu_items = {
		    showTree,
		    viewSynch,
		    viewRefresh };

    public static void setHelp( JComponent comp, String helpId )
    {
	// The help ID is set on the main window; both the Help key and F1 on comp show help while the
	// window has focus.
	Help.setHelpID( pGuiMain, helpId );
	comp.registerKeyboardAction( Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke( KeyEvent.VK_HELP, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW );
	comp.registerKeyboardAction( Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW );
    }
    // END setHelp method

    public static boolean isRunningOnServer ()
    {
		InetAddress[] localAdr = null;
		InetAddress[] serverAdr = null;
		String server = pGuiMain.server;

	try
	{
	    // Addresses are compared rather than names: any shared address counts as the same machine,
	    // and a name that does not resolve gives false.
	    localAdr = InetAddress.getAllByName (InetAddress.getLocalHost ().getHostName ());
	    // compare addresses, since the local and server names
	    // may differ (short name vs. fully qualified)
	    serverAdr = InetAddress.getAllByName (server);
	}
	catch (UnknownHostException e)
	{
	    return false;
	}

	for (int i = 0; i < localAdr.length; i++)
	{
	    for (int j = 0; j < serverAdr.length; j++)
	    {
		if (localAdr[i].getHostAddress ().equals (serverAdr[j].getHostAddress ()))
		    return true;
	    }
	}

	return false;
    }
}
