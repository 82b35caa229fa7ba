/*
 * Asks a GUI server for a logical volume, a vdisk copy or a filesystem, and builds Swing panels
 * from the reply: a filesystem details panel with a used/free pie chart, and a logical volume
 * details panel above a tree of mirrors, chunk collections, disks and chunks. The private
 * constructor stores the IDs and sends the request through GuiClient.doRequest with itself as
 * requestor. handleResponse then chooses its branch with the same tests getInfo used. With a DDI
 * the panels become tabs and tab changes are copied back to the DDI; getFsPanel, getLvPanel and
 * build instead hand back a single panel. The GridBag constraints are static, so every instance
 * shares them.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCPieChart;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * <p>
 * Description: 
 * Class to display a logical disk in a tree.
 * </p>
 */

public class LogicalVolumeData extends JTabbedPane 
implements ChangeListener, ReportingObjectBuilder, GuiRequestor {
	/**
	 * Static layout and constraints are shared by every instance and by both createFS and
	 * createLV, so changing one constraint changes every panel built afterwards.
	 */
	private static GridBagLayout gridBag = new GridBagLayout();	
	/**
	 * The four constraint objects are filled in by the private constructor; each construction
	 * writes the same values again.
	 */
	private static GridBagConstraints gbcFill_1 = new GridBagConstraints();
	private static GridBagConstraints gbcFill_2 = new GridBagConstraints();
	private static GridBagConstraints gbcLabel = new GridBagConstraints();
	private static GridBagConstraints gbcLast = new GridBagConstraints();
	private static final Dimension DIM11 = new Dimension(1, 1);
	/**
	 * Padded with two spaces on each side and used as tab titles.
	 */
	private static final String LOGICALVOLUME = "  " + MessageLog.getMessageNoID("STG1215T") + "  ";
	private static final String FILESYSTEM = "  " + MessageLog.getMessageNoID("STG1216T") + "  ";
	private static final String YES = MessageLog.getMessageNoID("GUI0121T");
	private static final String NO = MessageLog.getMessageNoID("GUI0122T");
	private static final String MIRROR = MessageLog.getMessageNoID("STG1238L");
	private static final String STRIPE = MessageLog.getMessageNoID("STG1239L");
	private static final String DISK = MessageLog.getMessageNoID("STG1240L");
	private static final String LUN = MessageLog.getMessageNoID("SAG0515L");
	private static final String CHUNK = MessageLog.getMessageNoID("STG1241L");
	private static final String LENGTH = MessageLog.getMessageNoID("STG1242L");
    /**
     * Appended to the mount point only when a filesystem is shown through a DDI without a logical
     * volume (lvID below zero).
     */
    private static final String NOT_MOUNTED =
    	"                     " + MessageLog.getMessageNoID("STG1133T");		

	/**
	 * A value of -1 marks the ID as unused; the static helpers pass -1 for whichever of lvID, fsID
	 * and computerID they don't need.
	 */
	private int lvID;
	private int fsID;
	private int computerID;
	/**
	 * Tab index selected after a logical volume reply that carries a filesystem.
	 */
	private int tabToDisplay;
	/**
	 * When null, no tabs are added and no change listener is registered; the instance then only
	 * fills lvPanel or fsPanel.
	 */
	private LogicalVolumeDDI ddi;
	/**
	 * Notified only in the filesystem branch of handleResponse.
	 */
	private FilesystemSettable fsSettable;
	
	/**
	 * Handed out by getLvPanel; createLV puts the details panel in its north and the tree in its
	 * center.
	 */
	private JPanel lvPanel = new JPanel();
	/**
	 * Handed out by getFsPanel; createFS replaces its viewport with a freshly built panel.
	 */
	private JScrollPane fsPanel = new JScrollPane();

	/**
	 * Constructor when requesting data for a DDI
	 * @param lvId the ID of the logical volume to use
	 * @param fsId the ID of the filesystem to use
	 * @param computerId the ID of the computer the logical volume belongs to
	 * @param tabToDisplay
	 * @param ddi DataDisplayInterface component to pass changed state to
	 */
	public LogicalVolumeData(int lvId, int fsId, int computerId, int tabToDisplay,
			LogicalVolumeDDI ddi) {
			// Delegates with no FilesystemSettable, since that callback is only used by
			// getFsPanel.
			this(lvId,fsId,computerId,tabToDisplay,ddi,null);
	}
			
			/**
	 * Constructor used for a DDI and for the standalone panels
	 * @param lvId the ID of the logical volume to use
	 * @param fsId the ID of the filesystem to use
	 * @param computerId the ID of the computer the logical volume belongs to
	 * @param tabToDisplay
	 * @param ddi DataDisplayInterface component to pass changed state to
	 * @param fsSettable receives the filesystem once it has been loaded
	 */
	private LogicalVolumeData(int lvId, int fsId, int computerId, int tabToDisplay,
			LogicalVolumeDDI ddi, FilesystemSettable fsSettable) {
		lvID = lvId;
		fsID = fsId;
		computerID = computerId;
		this.tabToDisplay = tabToDisplay;
		this.ddi = ddi;
		this.fsSettable = fsSettable;
		// getInfo reads ddi, lvID, fsID and computerID, so all the fields above must be set before
		// it runs.
		getInfo();
		// Only a DDI-backed instance gets a token preferred size and tab tracking; standalone and
		// report panels skip both.
		if (ddi != null) {
			setPreferredSize(DIM11);
			addChangeListener(this);  // ONLY set if not building a component for report writer
		}
		// fill_1 is a 40-row spacer taking all vertical weight, fill_2 spans four columns and
		// takes horizontal weight, labels sit west with padding, and gbcLast ends each row.
		gbcFill_1.gridheight = 40; 
		gbcFill_1.weighty = 1.0;
		gbcFill_1.ipadx = 60;
		gbcFill_2.gridwidth = 4;    
		gbcFill_2.weightx = 1.0;    
		gbcLabel.anchor = GridBagConstraints.WEST; 
		gbcLabel.ipadx = 30;
		gbcLast.anchor = GridBagConstraints.WEST; 
		gbcLast.gridwidth = GridBagConstraints.REMAINDER; 
			
	}
    /**
     * Sends no request; used only so build can be called.
     */
    public LogicalVolumeData() {
	}
/**
 * Build the component for the report writer
 */
    public Component build(Object obj) {
		// The object must be a Filesystem, or the cast throws; its logical disk and computer IDs
		// select the volume to show.
		Filesystem fs = (Filesystem)obj;
        return getLvPanel(fs.fsLogicalDiskID,fs.fsComputerID);			
    }
	//=========================================================================
	// Public methods not part of DCI processing
	//=========================================================================
	public static JComponent getFsPanel(int fsId,FilesystemSettable fsSettable) {
		// lvID of -1 and a null DDI send getInfo down the filesystem branch; the panel is not
		// added as a tab, and fsSettable is told the filesystem when the reply is handled.
		LogicalVolumeData lvd = new LogicalVolumeData(-1,fsId,-1,0,null,fsSettable);
		return lvd.fsPanel;
	}
	/**
	 * Returns a Panel containing a JTree with the LV's structure - this panel
	 * can be used to add into a containing panel   
	 * @param lvId the ID of the logical volume
	 * @param computerId the ID of the computer the logical volume belongs to
	 */
	public static JComponent getLvPanel(int lvId,int computerId) {
		// A positive lvId requests logical volume info; with no DDI, handleResponse skips the
		// filesystem panel and fills only lvPanel. An lvId of zero or less would send a filesystem
		// request for fsID -1 instead.
		LogicalVolumeData lvd = new LogicalVolumeData(lvId,-1,computerId,0,null,null);
		return lvd.lvPanel;
	}

	private boolean tabReset = false; 

	//=========================================================================
	// Changed State interface - detect and tab changes
	//=========================================================================
	/**  This state changes whenever tabs change within this class */
    public void stateChanged( ChangeEvent e ) {
		// Registered only when ddi is non-null. setSelectedIndex in handleResponse also triggers
		// it, so the DDI sees that selection too.
		ddi.tabDisplayed = getSelectedIndex();
    }

	//=========================================================================
	// GUIServer interface methods
	//=========================================================================
	/**
	 * Request info from GuiServer.
	 * 
	 */
	private void getInfo( ) {
		// Branch order matters: a vdisk copy is tested first, then a positive lvID, else the
		// filesystem by fsID; handleResponse casts the reply according to the same order.
		Request request = new Request();
		if (ddi!=null && ddi.isVdiskCopy()) {
			GuiRequest.vdiskCopyDetails(request,computerID,lvID,ddi.getCopyId());
		} else
		if( lvID > 0 ) {		
			GuiRequest.logicalVolumeInfo(request,lvID,computerID);
		}
		else {
			GuiRequest.filesystemInfo(request,fsID);
		}
		// The reply is delivered to handleResponse on this object.
		GuiClient.doRequest(this,request);
	}


	/**
	 * Handle response - display the returned logical disk and/or filesystem.
	 * @param status the status of the request
	 * @param response contains the object for us to display
	 */
	public void handleResponse(short status,Response response) {
		// Any status above 4 is dropped and nothing is built.
		if (status > 4) return;
		if (ddi!=null && ddi.isVdiskCopy()) {
			// A vdisk copy reply is a bare LogicalDisk, not a Share, so no filesystem tab is built
			// here.
			LogicalDisk ld = (LogicalDisk)response.responseData;
			createLV(ld);
			if (ddi!=null && ld.ldFilesystem != null) {
				setSelectedIndex(tabToDisplay);			
			}
		} else if( lvID > 0 ) {
			// Here the reply is a Share wrapping the LogicalDisk. createFS runs before createLV,
			// so the filesystem tab, when present, comes before the volume tab.
			Share sh = (Share)response.responseData;
			LogicalDisk ld = (LogicalDisk)sh.shResource;
			if (ddi!=null) createFS(ld.ldFilesystem,sh);
			createLV(ld);
			// The tab is selected only when a filesystem exists, because createFS adds no tab for
			// a null filesystem.
			if (ddi!=null && ld.ldFilesystem != null) {
				setSelectedIndex(tabToDisplay);			
			}
		}
		else {
			// Filesystem-only reply: the Share's resource is the Filesystem, and the callback runs
			// after its panel is built.
			Share sh = (Share)response.responseData;
			createFS((Filesystem)sh.shResource,sh);
			if (fsSettable != null) {
				fsSettable.setFilesystem((Filesystem)sh.shResource);
			}
		}
	}

	//=========================================================================
	// Display create the filesystem info panel
	//=========================================================================
    private void createFS(Filesystem fs,Share sh) {

    	// Don't print anything if we don't have a filesystem
    	if (fs==null)
    	    return;
    	
        // A new panel is made on each call; the tab is added only for a DDI.
        JPanel panel = new JPanel(gridBag);
        fsPanel.setViewportView(panel);
        if (ddi!=null) add(FILESYSTEM,fsPanel);

	    JLabel lComputerID = new JLabel(MessageLog.getMessageNoID("STG1102L"));
	    JLabel lType = new JLabel(MessageLog.getMessageNoID("STG1232L"));
	    JLabel lUseCount  = new JLabel(MessageLog.getMessageNoID("STG1221L"));
	    JLabel lMountPoint  = new JLabel(MessageLog.getMessageNoID("STG1230L"));
	    JLabel lPhysicalSize = new JLabel(MessageLog.getMessageNoID("STG3352L"));
	    JLabel lCapacity = new JLabel(MessageLog.getMessageNoID("STG3350L"));
	    JLabel lProbeTime = new JLabel(MessageLog.getMessageNoID("STG1182L"));
	    JLabel lScanTime = new JLabel(MessageLog.getMessageNoID("STG1233L"));
	    JLabel lDiscovered = new JLabel(MessageLog.getMessageNoID("STG1134L") + "    ");
	    JLabel lRemovedTime = new JLabel(MessageLog.getMessageNoID("STG1229L"));
	    JLabel lMaxFiles = new JLabel(MessageLog.getMessageNoID("STG1234L") + "    ");
	    JLabel lUsedInodes = new JLabel(MessageLog.getMessageNoID("STG1235L"));
	    JLabel lFreeInodes = new JLabel(MessageLog.getMessageNoID("STG1236L"));
	    
	    // Used and Free space labels
	    String sUsedSpace = MessageLog.getMessageNoID("STG1237L");
	    String sFreeSpace = MessageLog.getMessageNoID("STG1184L");
	    JLabel lUsedSpace = new JLabel(sUsedSpace);
	    JLabel lFreeSpace = new JLabel(sFreeSpace);
	    
    	JLabel dComputerID = new JLabel();
    	JLabel dType = new JLabel();
	    JLabel dUseCount  = new JLabel();
	    JLabel dMountPoint  = new JLabel();
	    JLabel dPhysicalSize = new JLabel();
	    JLabel dCapacity= new JLabel();
	    JLabel dScanTime= new JLabel();
	    JLabel dProbeTime= new JLabel();
	    JLabel dDiscovered= new JLabel();
	    JLabel dRemovedTime= new JLabel();
	    JLabel dMaxFiles= new JLabel();
	    JLabel dUsedInodes= new JLabel();
	    JLabel dFreeInodes= new JLabel();
	    
	    // Data points for used and free space
	    JLabel dUsedSpace = new JLabel();
	    JLabel dFreeSpace = new JLabel();

	    // Arrays for the chart
	    double[][] chartY = { { fs.fsUsedSpace * 512L }, {fs.fsFreeSpace * 512L}};
	    String[] chartL = {	sUsedSpace, sFreeSpace };

	    ChartOptions defaults = new ChartOptions();
	    defaults.isTitleCustomizable = false;
	    // Only reportType is set on this request object before it is passed to the chart.
	    GuiReportReq dummyGrr = new GuiReportReq();
	    dummyGrr.reportType = 2;
	    TJCPieChart chart = new TJCPieChart(null,
		        new JCDefaultDataSource( (double[][]) null,
		        chartY,
		        null, chartL, " "),
		        21, false,
		        defaults,
		        dummyGrr);

	    ChartDataView dView = chart.getDataView(0);     

	    // Series order follows chartY and chartL: series 0 is used space, series 1 free space.
	    dView.getChartStyle(0).setFillColor(Color.blue);
	    dView.getChartStyle(1).setFillColor(Color.magenta);
	    chart.getHeader().setVisible(false); //Hide the title in the header
	    // Axis values are truncated to long and shown as byte sizes.
	    dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {  	    	
	    	public Object makeLabel(double value, int precision) {
	    		return new String(GuiUtil.formatBytes((long) value));
	    	}	    	
	    }); 
	    
    	dComputerID.setText(GuiMain.getComputer(fs.fsComputerID).gcTSName);
		// A type of -1 gets a fixed message; any other type indexes TYPES at fsType+1, so type 0
		// reads TYPES[1].
		if( fs.fsType == -1 ) {
	    	dType.setText(MessageLog.getMessageNoID("STG1020L"));
		}
		else {
	    	dType.setText(Filesystem.TYPES[(int)(fs.fsType+1)]);
		}
	    dUseCount.setText(numFormat(fs.fsUseCount));
	    dMountPoint.setText(fs.fsMountPoint+((lvID < 0 && ddi != null)?NOT_MOUNTED:" "));
	    // Physical size and capacity are also in 512-byte units.
	    dPhysicalSize.setText(Util.formatPrefBytes(fs.fsPhysicalSize * 512L));
	    dCapacity.setText(Util.formatPrefBytes(fs.fsCapacity * 512L));
	    // Times earlier than one day after the epoch are shown blank
if (fs.fsScanTime < 86400000L) dScanTime.setText(" ");
else
	    dScanTime.setText(DateFormat.getDateTimeInstance().format(new Date(fs.fsScanTime)));
// Probe and removed times come from the Share, while scan and discovered times come from the
// Filesystem.
if (sh.shScanTime < 86400000L) dProbeTime.setText(" ");
else
	    dProbeTime.setText(DateFormat.getDateTimeInstance().format(new Date(sh.shScanTime)));
if (fs.fsDiscoveredTime < 86400000L) dDiscovered.setText(" ");
else
	    dDiscovered.setText(DateFormat.getDateTimeInstance().format(new Date(fs.fsDiscoveredTime)));
if (sh.shRemovedTime < 86400000L) dRemovedTime.setText(" ");
else
	    dRemovedTime.setText(DateFormat.getDateTimeInstance().format(new Date(sh.shRemovedTime)));
	    
	    // File and inode counts are not shown for filesystems of type TYPES[9]
	    if(Filesystem.TYPES[(int)(fs.fsType+1)].equalsIgnoreCase(Filesystem.TYPES[9])){
	    	// The same message numFormat shows for negative counts.
	    	dMaxFiles.setText(MessageLog.getMessageNoID("STG0019T"));
	    	dUsedInodes.setText(MessageLog.getMessageNoID("STG0019T"));
	    	dFreeInodes.setText(MessageLog.getMessageNoID("STG0019T"));
	    } else {
	    	// Negative counts turn into the STG0019T message through numFormat.
	    	dMaxFiles.setText(numFormat(fs.fsMaxFiles));
	    	dUsedInodes.setText(numFormat(fs.fsUsedInodes));
	    	dFreeInodes.setText(numFormat(fs.fsFreeInodes));
	    }
	    
	    // Modifying the used and free space data
	    dUsedSpace.setText(Util.formatPrefBytes(fs.fsUsedSpace * 512L));
	    dFreeSpace.setText(Util.formatPrefBytes(fs.fsFreeSpace * 512L));
	    
		// The first row holds a tall spacer, a wide spacer and a row end, which set the column
		// layout for the label/value rows below.
		panel.add(new JLabel(" "),gbcFill_1);
		panel.add(new JLabel(" "),gbcFill_2);
		panel.add(new JLabel("     "),gbcLast);

		// Each field is a label with gbcLabel followed by its value with gbcLast, giving one row
		// per pair in the order added.
		panel.add(lComputerID,gbcLabel);
		panel.add(dComputerID,gbcLast);
		panel.add(lType,gbcLabel);
		panel.add(dType,gbcLast);
		panel.add(lUseCount,gbcLabel);
		panel.add(dUseCount,gbcLast);
		panel.add(lMountPoint,gbcLabel);
		panel.add(dMountPoint,gbcLast);
		panel.add(lPhysicalSize,gbcLabel);
		panel.add(dPhysicalSize,gbcLast);
		panel.add(lCapacity,gbcLabel);
		panel.add(dCapacity,gbcLast);
	    
		// Blank row between the size fields and the time fields.
		panel.add(new JLabel(" "),gbcLast);
		panel.add(lProbeTime,gbcLabel);
		panel.add(dProbeTime,gbcLast);
		panel.add(lScanTime,gbcLabel);
		panel.add(dScanTime,gbcLast);
		panel.add(lDiscovered,gbcLabel);
		panel.add(dDiscovered,gbcLast);
		panel.add(lRemovedTime,gbcLabel);
		panel.add(dRemovedTime,gbcLast);
		panel.add(lMaxFiles,gbcLabel);
		panel.add(dMaxFiles,gbcLast);
		panel.add(lUsedInodes,gbcLabel);
		panel.add(dUsedInodes,gbcLast);
		panel.add(lFreeInodes,gbcLabel);
		panel.add(dFreeInodes,gbcLast);
		panel.add(lUsedSpace,gbcLabel);
		panel.add(dUsedSpace,gbcLast);
		panel.add(lFreeSpace,gbcLabel);
		panel.add(dFreeSpace,gbcLast);
		panel.add(new JLabel(" "),gbcLast);
	    
		// An empty label cell puts the chart in the value column.
		panel.add(new JLabel(" "),gbcLabel);
		panel.add(chart,gbcLast);
	}
	//=========================================================================
	// Display create the Logical Disk panel with it's mini tree
	//=========================================================================
	private void createLV(LogicalDisk ld) {

		// The bordered details panel goes north in lvPanel and the tree goes in the center.
		JPanel dPanel=GuiMain.getBorderedPanel();
		BorderLayout bLayout = new BorderLayout();
	    // Without a DDI osType stays -1, so getLvTree uses the plain path as root name and each
	    // chunk's unit size.
	    short osType = -1;
		lvPanel.setLayout(bLayout);
		lvPanel.add(dPanel,BorderLayout.NORTH);
		if (ddi!=null) {
			// With a DDI this tab is added after any filesystem tab from createFS.
			add(LOGICALVOLUME,lvPanel);
			osType = ddi.getOSType();
		}
	    
	    JLabel lPath = new JLabel(MessageLog.getMessageNoID("STG1219L")); 
	    JLabel lCapacity = new JLabel(MessageLog.getMessageNoID("STG3307L")); 
	    JLabel lUseCount  = new JLabel(MessageLog.getMessageNoID("STG1221L"));
	    JLabel lType = new JLabel(MessageLog.getMessageNoID("STG1222L") + "    ");
	    JLabel lIsSwap = new JLabel(MessageLog.getMessageNoID("STG1223L"));
	    JLabel lOverhead = new JLabel(MessageLog.getMessageNoID("STG3353L"));
	    JLabel lFlashCopy = new JLabel(MessageLog.getMessageNoID("STG1225L"));
	    JLabel dPath = new JLabel();
	    JLabel dCapacity= new JLabel();
	    JLabel dUseCount  = new JLabel();
	    JLabel dType = new JLabel();
	    JLabel dIsSwap = new JLabel();
	    JLabel dOverhead = new JLabel();
	    JLabel dFlashCopy = new JLabel();
	    
	    dPath.setText(ld.ldPath);
	    dCapacity.setText(Util.formatPrefBytes(ld.ldCapacity * 512L));
	    dUseCount.setText(numFormat(ld.ldUseCount));
        // Types below 13 index TYPES directly; 78, 82 and 83 are shown as N, R and S; any other
        // value falls back to TYPES[7].
        if(ld.ldType<13) {
            dType.setText(LogicalDisk.TYPES[ld.ldType]);
        }
        else {
            switch(ld.ldType) {
            case 78 :
	    		dType.setText("N");
                break;
            case 82:
	    		dType.setText("R");
                break;
            case 83:
	    		dType.setText("S");
                break;
            default:
	    		dType.setText(LogicalDisk.TYPES[7]);
                break;
            }
        }
	    dIsSwap.setText(ld.ldIsSwap?YES:NO);
	    // Overhead is in 512-byte units, like capacity.
	    dOverhead.setText(Util.formatPrefBytes(ld.ldOverhead * 512L));
	    
	    short copyServices = ld.ldCopyServices;
	    String copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_NONE_LABEL");
	    // 1 means source, 2 target, 3 both; any other value, 0 included, keeps the "none" label.
	    if (copyServices==1) {
	    	copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_SOURCE_LABEL");
	    } else
	    if (copyServices==2) {
	    	copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_TARGET_LABEL");
	    } else
	    if (copyServices==3) {
	    	copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_BOTH_LABEL");
	    }
	    dFlashCopy.setText(copyServicesString);
	    	    
		// Same opening spacer row as the filesystem panel.
		dPanel.add(new JLabel(" "),gbcFill_1);
		dPanel.add(new JLabel(" "),gbcFill_2);
		dPanel.add(new JLabel("     "),gbcLast);
	
		dPanel.add(lPath,gbcLabel);
		dPanel.add(dPath,gbcLast);
		dPanel.add(lCapacity,gbcLabel);
		dPanel.add(dCapacity,gbcLast);
		dPanel.add(lUseCount,gbcLabel);
		dPanel.add(dUseCount,gbcLast);
		dPanel.add(lType,gbcLabel);
		dPanel.add(dType,gbcLast);
		dPanel.add(lIsSwap,gbcLabel);
		dPanel.add(dIsSwap,gbcLast);
		dPanel.add(lOverhead,gbcLabel);
		dPanel.add(dOverhead,gbcLast);
		dPanel.add(lFlashCopy,gbcLabel);
		dPanel.add(dFlashCopy,gbcLast);
		dPanel.add(new JLabel(" "),gbcLast);
		
		// Build the tree 
		lvPanel.add(getLvTree(ld,osType),BorderLayout.CENTER);
	}
	
	/**
	 * Builds a scroll pane holding a tree of the logical disk's mirror copies,
	 * chunk collections, disks and chunks.
	 * @param ld the logical disk to display
	 * @param osType the display type of the owning computer
	 * @return the scroll pane containing the tree
	 */
	public static JComponent getLvTree(LogicalDisk ld,short osType) {
	    // Static, so callers can build the tree without an instance; only ld and osType decide its
	    // content.
	    JScrollPane sPanel = new JScrollPane();
	    // Set the tree root name depending on the display type
		String lunName = ld.ldPath;
		// For these types the path stays the root name, and when it has no colon past the first
		// character and the copy ID is not negative the ID is appended: path "vd1" with copy 0
		// gives "vd1 - 0".
		if( osType == 21 ||
		    osType == 38 ||
		    osType == 44 ||
		    osType == 54 ) {
				int index = -1;
				if (ld.ldPath != null) index = ld.ldPath.indexOf(":");
				if (index <= 0 && ld.ldVdiskCopyId >= 0) {
					lunName = lunName.concat(" - " + ld.ldVdiskCopyId);
				}
		} else 
		if( osType == 14 ||
		    osType == 53 ) {
			// These types use the disk's name instead of its path.
			lunName = ld.ldName;
		} else 
		if( osType == 25 || osType == 27 ) {
			// These types add the device ID in parentheses, as "path (id)", or just "(id)" when
			// the path is empty.
			if (!Util.isEmpty(lunName)) {
				lunName = lunName + " (" + ld.ldDeviceId + ")";
			} else {
				lunName = "(" + ld.ldDeviceId + ")";
			}
		}
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(lunName);
	    // Leaf display follows each node's allowsChildren flag, so disk and collection nodes show
	    // as folders and chunk nodes, set below, as leaves.
	    JTree myTree = new JTree(root,true);
		DefaultTreeModel myModel = (DefaultTreeModel)myTree.getModel();   
        myTree.putClientProperty("JTree.lineStyle","Angled");

        // For each mirror copy in the LV
        DefaultMutableTreeNode lvNode = root;
		ld.unpack();
		// Walks the mirror chain. The first mirror's content hangs from root; every later mirror
		// gets its own child of root, because lvNode is set to null at the end of each pass.
		while(ld != null ) {
			if ( lvNode != root ) {  // first mirror copy uses root
				String ldType;
	            if( osType == 21 ) {
					// Type 21 names mirrors from VDISK_TYPES; other types use the same mapping as
					// createLV.
					ldType = LogicalDisk.VDISK_TYPES[ld.ldType];
	            } else {
		            if(ld.ldType<13) {
		                ldType = LogicalDisk.TYPES[ld.ldType];
		            }
		            else {
		                switch(ld.ldType) {
		                    case 78 :
				    			ldType = "N";
		                        break;
		                    case 82:
				    			ldType = "R";
		                        break;
		                    case 83:
				    			ldType = "S";
		                        break;
		                    default:
				    			ldType = LogicalDisk.TYPES[7];
		                        break;
		                }
		            }
	            }
		    	// A non-empty path replaces the type name as the mirror label.
		    	if(!Util.isEmpty(ld.ldPath)) ldType = ld.ldPath;
	            lvNode = new DefaultMutableTreeNode(ldType); 
		    
		    	root.add(lvNode);
	            }
            ChunkCollection cc = ld.ldCollectionList;
            DefaultMutableTreeNode ccNode = null;
            while (cc != null ) {
                // For type 0 no collection node is made and disk nodes attach straight to the
                // mirror node.
                if(ld.ldType != 0) {
                    ccNode = new DefaultMutableTreeNode(
                        ChunkCollection.TYPES[(int)cc.ccType]);
                    lvNode.add(ccNode);
                }
                Chunk chk = cc.ccChunkList;
                int disk = -1;
                DefaultMutableTreeNode dNode = null;
                while (chk != null ) {
                    // Consecutive chunks on the same disk share one disk node; a disk that comes
                    // back after another disk gets a second node, since disk is reset only per
                    // collection.
                    if( chk.chkDiskID != disk ) {
						// Device type 5 is labelled LUN, anything else DISK, followed by the
						// manufacturer.
						String type = chk.chkDisk.devType==5 ? LUN : DISK;
                        dNode = new DefaultMutableTreeNode( 
                        	type + " -  " + chk.chkDisk.devManufacturer);
                        if(ld.ldType != 0) 
                            ccNode.add(dNode);
                        else
                            lvNode.add(dNode);
                            disk = chk.chkDiskID;
                    }
					String startLength;
					String endLength;
					// Chunk offsets and sizes are in megabytes for this display type
					if( osType == 21 ) {
						// For example an offset of 10 becomes 10,485,760 bytes.
						startLength = Util.formatPrefBytes(chk.chkOffset * 1048576L);
						endLength = Util.formatPrefBytes(chk.chkSize * 1048576L);
					} else {
						// Elsewhere offset and size are scaled by each chunk's own unit size.
						startLength = Util.formatPrefBytes(chk.chkOffset * chk.chkUnitSize);
						endLength = Util.formatPrefBytes(chk.chkSize * chk.chkUnitSize);
					}
                    // The label fills template STG1241L with the start and length strings.
                    DefaultMutableTreeNode cNode = new DefaultMutableTreeNode(
                        	MessageLog.getMessageNoID("STG1241L",
                            new Object[] { startLength, endLength } ));
                    dNode.add( cNode );
                    cNode.setAllowsChildren( false );
                    chk = chk.chkNextInCollection;
                }
                cc = cc.ccNext;
            }
            ld = ld.ldNextMirror;
            lvNode = null; // ensure we use previous mirror node as sibling node
        }
        // Tells the model the whole structure changed once building is done, then expands every
        // node before the tree is placed in the scroll pane.
        myModel.nodeStructureChanged( root );
        TreeSelector.expandAll(myTree);
        sPanel.setViewportView( myTree );
        return sPanel;
	}
    /**
     * Per-instance formatter; the int, short and byte overloads widen to long and share it.
     */
    private DecimalFormat d0Fmt = new DecimalFormat();
    private String numFormat(int num) {
        return numFormat((long)num);
    }
    private String numFormat(short num) {
        return numFormat((long)num);
    }
    private String numFormat(byte num) {
        return numFormat((long)num);
    }
    private String numFormat(long num) {
        d0Fmt.setMaximumFractionDigits(2);
        // Negative values show the STG0019T message; others are formatted with the default
        // locale's grouping, for example 12345 as "12,345" in an English locale.
        return num < 0 ? MessageLog.getMessageNoID("STG0019T") : d0Fmt.format(num);
    }    
    /**
     * Callback given to getFsPanel; it receives the Filesystem from the reply after its panel has
     * been built.
     */
    public interface FilesystemSettable 
    {
    	public void setFilesystem(Filesystem fs);
    }
}
