/*
 * Builds a tabbed Swing pane that shows one disk's details: general info, host paths, probe data,
 * history, the array LUN behind the disk and its mapping to a hypervisor. The info tab is
 * requested from the server during construction. The other tabs are filled lazily the first time
 * stateChanged sees them selected. Each server request records its kind in serverRequestType, and
 * handleResponse uses that field, together with the payload's runtime type, to decide which tab to
 * build. On the probe tab, three combo boxes hold pending desired settings; itemStateChanged
 * tracks the edits, Apply sends them through actionPerformed, and a successful answer promotes
 * them to the saved values.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.San.gui.HostPathTable;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.DiskPath;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.common.VMwareDiskMappingToHypervisor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiUpdateRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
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
 * Tabs are added in a fixed order: info and paths always, probe and history only for non-internal
 * disks, then the array tab when any disk array is installed, then the hypervisor map tab when the
 * disk belongs to a virtual machine. The last two store their real positions in LUN_INDEX and
 * MAP_TO_HYPERVISOR_INDEX.
 */
public class DiskData extends JTabbedPane
    implements ChangeListener, GuiRequestor, ActionListener, ItemListener
{
// Static constants

private static GridBagLayout gridBag=new GridBagLayout();
/**
 * These constraints are static, so every DiskData shares one set; the constructor applies the same
 * settings again each time. GridBagLayout copies the constraints when a component is added, so a
 * later change only affects components added after it.
 */
private static GridBagConstraints
             gbcFill_1=new GridBagConstraints(), // initial filler columns
             gbcFill_2=new GridBagConstraints(), //    "
             gbcLabel =new GridBagConstraints(), // label column (left-justified)
             gbcLast = new GridBagConstraints(); // last column in row(left-justified)

private static String MB=MessageLog.getMessageNoID("GEN0189T"); // MB
/**
 * Shown in createInfoTab in place of a negative target or LUN ID.
 */
private static String NA=MessageLog.getMessageNoID("GEN0185T"); // N/A

// Instance variables
private JPanel hTab=new JPanel(new BorderLayout()); // history tab main panel

/**
 * Tab titles, each padded with two spaces on both sides.
 */
private String INFO=    "  "+MessageLog.getMessageNoID("STG1140L")+"  ",
               PATHS=   "  "+MessageLog.getMessageNoID("STG6055L")+"  ",
               PROBE=   "  "+MessageLog.getMessageNoID("STG1141L")+"  ",
               HISTORY= "  "+MessageLog.getMessageNoID("STG1142L")+"  ",
               LUN=     "  "+MessageLog.getMessageNoID("SAG0512L")+"  ",
               MAP_TO_HYPERVISOR=   "  "+MessageLog.getMessageNoID("STG8006L")+"  ";

private String TRUE=MessageLog.getMessageNoID("GUI0121T"),
               FALSE=MessageLog.getMessageNoID("GUI0122T"),
               YES=MessageLog.getMessageNoID("GUI0121T"),
               NO=MessageLog.getMessageNoID("GUI0122T"),
               ON=MessageLog.getMessageNoID("GUI0123T"),
               OFF=MessageLog.getMessageNoID("GUI0124T"),
               READ=MessageLog.getMessageNoID("GUI0125T"),
               WRITE=MessageLog.getMessageNoID("GUI0126T"),
               BOTH=MessageLog.getMessageNoID("GUI0127T"),
               NONE=MessageLog.getMessageNoID("GUI0128T"),
               UNKNOWN=MessageLog.getMessageNoID("GUI0129T");
				
/**
 * Last selected tab index, also copied into myDDI.tabDisplayed so the holder can see which tab is
 * showing.
 */
private int currentIndex=0;

// Tab indexes
protected static final int INFO_INDEX=0,
                           PATH_INDEX=1,
                           PROBE_INDEX=2,
                           HISTORY_INDEX=3;
/**
 * 50 means that the tab is absent. It is above any index this pane reaches, so it never equals the
 * selected index, and getTabCount() never exceeds it, until the tab is added and its real position
 * is written here.
 */
protected int LUN_INDEX=50;
protected int MAP_TO_HYPERVISOR_INDEX=50;

// path tab components
private boolean pathTabCreated=false;
/**
 * Filled once by getPathInfo; the scroll pane is the component actually added as the paths tab.
 */
private JPanel pathPanel=new JPanel(new BorderLayout());
private JScrollPane
    pathTab=new JScrollPane(pathPanel);

/**
 * Kind of the most recent request: 0 for info, PROBE_INDEX, LUN_INDEX, MAP_TO_HYPERVISOR_INDEX or
 * CHANGE_DESIRED_SETTINGS. Only one value is kept, so handleResponse reads each answer in the
 * light of the last request sent.
 */
private int serverRequestType;
/**
 * 101 is far above any tab index used here, so the answer to a settings update is never read as a
 * tab load.
 */
private static final int CHANGE_DESIRED_SETTINGS=101;

// history tab components
private boolean
    histTabCreated=false;
/**
 * Set by isSVCClusterOrStorwize from the array type. It decides which extra info rows appear and
 * how chunk offsets and sizes are scaled in the info tree.
 */
private boolean
    isSVCorStorwize=false,
    isFAStT=false;

private int diskID,ctlrID;
/**
 * Null until the first info answer arrives. getPathInfo returns early while it is null, and Apply
 * writes the pending settings into it before sending.
 */
private Disk disk;

private String path;
private int computerID; // ID of computer in which the DevAccess was discovered
/**
 * Source of the array type, enclosure, logical disk ID and virtual machine membership. This pane
 * also writes back tabDisplayed and logicalDiskID.
 */
private DiskDDI myDDI;

/**
 * newAWRE, newARRE and newNER carry pending desired settings in from the caller; a newAWRE of -1
 * makes createProbeTab treat them as absent.
 */
public DiskData (int diskID,String path,int computerID,byte newAWRE,byte newARRE,byte newNER,DiskDDI myDDI,
                 int controllerID,int isInternal)
{
    this.diskID=diskID;
    this.ctlrID=controllerID;
    this.path=path;
    this.computerID=computerID;
    this.newAWRE=newAWRE;
    this.newARRE=newARRE;
    this.newNER=newNER;
    this.myDDI=myDDI;
    // The combo boxes list Disk.STATES without its first entry, so n states give n-1 choices;
    // truncate and translateSetting convert between stored values and these positions.
    String[] diskSettings=new String[Disk.STATES.length-1];
    System.arraycopy(Disk.STATES,1,diskSettings,0,diskSettings.length);

    pdDskDesiredAWRE=new TComboBox(diskSettings);
    pdDskDesiredARRE=new TComboBox(diskSettings);
    pdDskDesiredNoErrRcvry=new TComboBox(diskSettings);

    // Called for its side effect on isSVCorStorwize, which must be set before any info answer
    // builds the tree.
    isSVCClusterOrStorwize(myDDI.diskArrayType);
    // The info tab is selected first, so its data is requested at once instead of waiting for a
    // tab change.
    getInfo();
    addTab(INFO,iTab);
    addTab(PATHS,pathTab);

    // Skipping these two tabs shifts the later ones down. For example, an internal disk with an
    // array installed gets its array tab at index 2, the same number as PROBE_INDEX.
    if (isInternal==0) { //if disk is internal, dont add probe tab
    	addTab(PROBE,pTab);
    	addTab(HISTORY,hTab);
    }
	
    if (GuiUtil.isAnyDiskArrayInstalled()) {
        lTab=new JPanel(new BorderLayout());
        // Read before addTab, so the count equals the position the new tab takes.
        LUN_INDEX=getTabCount();
        addTab(LUN,lTab);
        // The tab starts enabled only for a positive logical disk ID. handleResponse evaluates
        // this again with the ID from the info answer.
        setEnabledAt(LUN_INDEX,myDDI.logicalDiskID>0); // enable Array tab if this is an array disk
    }
    // Added after every other tab, so MAP_TO_HYPERVISOR_INDEX is the last position.
    conditionallyAddMapTab();
    // The listener is registered only after all tabs exist, so adding tabs does not trigger any
    // lazy loads.
    addChangeListener(this);


    // The first filler column spans 40 rows and takes all spare vertical weight, which keeps the
    // label and value rows packed at the top.
    gbcFill_1.gridheight=40;
    gbcFill_1.weighty=1.0;
    gbcFill_1.ipadx=60;

    // The second filler spans four columns and takes the spare horizontal weight.
    gbcFill_2.gridwidth=4;
    gbcFill_2.weightx=1.0;

    // A label cell ends with gbcLast, which takes the rest of its row, so each label/value pair
    // forms one row.
    gbcLabel.anchor=GridBagConstraints.WEST;
    gbcLabel.ipadx=30;

    gbcLast.anchor=GridBagConstraints.WEST;
    gbcLast.gridwidth=GridBagConstraints.REMAINDER;
    // Apply stays disabled until a pending change exists, which createProbeTab or itemStateChanged
    // decide.
    applyButton.setEnabled(false);
}

/**
 * Delegates with isInternal 0, which yields the full tab set including probe and history.
 */
public DiskData(int diskID,String path,int computerID,byte newAWRE,byte newARRE,byte newNER,DiskDDI myDDI,int controllerID) {
this(diskID,path,computerID,newAWRE,newARRE,newNER,myDDI,controllerID,0);
}

/**
 * Guards selection changes made inside stateChanged itself, so that selecting the probe tab there
 * triggers no lazy load.
 */
private boolean tabReset = false;
/**
 * Loads each tab's content the first time it is selected. The created flags are set only once
 * content is built, so a failed or unanswered request is sent again on a later visit.
 */
public void stateChanged (ChangeEvent e)
{
    if(!tabReset){
        currentIndex=getSelectedIndex();
        myDDI.tabDisplayed=currentIndex;
        // LUN_INDEX and MAP_TO_HYPERVISOR_INDEX are not constants, so they can't be case labels.
        // Mapping them to -1 sends them to default, and it also stops a collision. For an internal
        // disk the array tab is at 2, which would otherwise fall into the PROBE_INDEX case.
        switch (currentIndex==LUN_INDEX || currentIndex==MAP_TO_HYPERVISOR_INDEX ? -1 : currentIndex) {
        case INFO_INDEX:
            if(!infoTabCreated)
                getInfo();
            break;
        case PATH_INDEX:
            if(!pathTabCreated)
                getPathInfo();
            break;
        case PROBE_INDEX:
            if(!probeTabCreated)
                getProbeInfo();
            break;
        case HISTORY_INDEX:
            if(!histTabCreated){
                // The history table is built directly, without going through handleResponse.
                hTab.add(new DiskHistTable(diskID,myDDI.diskArrayType),BorderLayout.CENTER);
                histTabCreated=true;
            }
            break;
        default:
            if (currentIndex==LUN_INDEX) {
                if (!lunTabCreated)
                    getLunInfo();
            }
            else if (currentIndex==MAP_TO_HYPERVISOR_INDEX) {
                if (!mapToHypervisorTabCreated)
                    getDiskMapToHypervisorInfo();
            }
            break;
        }
    }
    else{ // switch to the probe tab without reacting to the change
        // Only reached while the flag is already set; the selection is forced to the probe tab
        // with the guard held.
        tabReset = true;
        setSelectedIndex(PROBE_INDEX);
        tabReset = false;
    }
}
		
/**
 * Sets isSVCorStorwize only for array type codes 21, 38, 44 and 54, and never clears it. The
 * return value is the field itself, so once one call has set it, later calls return true whatever
 * code they get.
 */
private boolean isSVCClusterOrStorwize(short osType) {
    if(osType==21 || osType==38 ||
        osType==44 || osType==54)
        isSVCorStorwize = true;
    return isSVCorStorwize;
}


private void getInfo () {
    // 0 equals INFO_INDEX, which handleResponse tests to read the answer as a DevAccess.
    serverRequestType=0;
    Request request=new Request();
    // Keyed by both disk and controller ID, as passed to the constructor.
    GuiRequest.diskInfo(request,diskID,ctlrID);
    GuiClient.doRequest(this,request);
}


/**
 * Builds the paths tab from the disk already loaded by the info request, so this needs no server
 * call of its own.
 */
private void getPathInfo ()
{
    // With no disk loaded yet, this returns without setting pathTabCreated. handleResponse calls
    // it again once the info answer arrives, if the paths tab is still selected.
    if (disk==null)
        return;
    boolean isEnabled = disk.dskHostPaths !=null;
    Container container;
    if (isEnabled) {
      // Data paths are preferred whenever host paths exist, but the table is only shown at all
      // when dskHostPaths is non-null.
      if (disk.dskDataPaths != null)
    	  container = new HostPathTable(disk.dskDataPaths);
      else
    	  container = new HostPathTable(disk.dskHostPaths);
    } else {
        // With no host paths, a bold centred message takes the table's place.
        String s = MessageLog.getMessageNoID("STG0020M");
        JLabel label = new JLabel(s);
        label.setForeground(Color.black);
        label.setFont(BaseTree.boldFont);
        container = new JPanel(new GridBagLayout());
        container.add(label, new GridBagConstraints());
    }
    pathPanel.add(container,BorderLayout.CENTER);
    pathPanel.revalidate();
    // Set on both branches, so the message is never rebuilt.
    pathTabCreated=true;
}

private void getProbeInfo ()
{
    // Sets serverRequestType before sending, so the answer is read as probe data.
    serverRequestType=PROBE_INDEX;
    Request request=new Request();
    GuiRequest.diskProbeInfo(request,diskID);
    GuiClient.doRequest(this,request);
}
private void getLunInfo ()
{
    // Uses myDDI.logicalDiskID, which handleResponse may already have replaced with the value from
    // the info answer.
    serverRequestType=LUN_INDEX;
    Request request=new Request();
    GuiRequest.lunInfo(request,myDDI.logicalDiskID);
    GuiClient.doRequest(this,request);
}

/**
 * Status values up to 4 count as success. Anything higher is dropped silently, and the tab's
 * created flag stays false so that revisiting the tab requests it again.
 */
public void handleResponse (short status,Response response)
{
    if (status<=4) {
        // A DevAccess payload is read as info even when serverRequestType holds another kind.
        if (serverRequestType==INFO_INDEX || response.responseData instanceof DevAccess) {
            DevAccess da=(DevAccess)response.responseData;
            if (da!=null && da.daDevice instanceof Disk) {
                disk=(Disk)da.daDevice;
                // True only when the array tab was added; otherwise LUN_INDEX is still 50. For
                // example, with five tabs and the array tab at 4, 5 > 4 holds, so the ID is stored
                // and the tab is re-enabled.
                if (getTabCount() > LUN_INDEX) {
                    myDDI.logicalDiskID=disk.dskLogicalDiskID;
                    setEnabledAt(LUN_INDEX,disk.dskLogicalDiskID>0);
                }
            }
            else if (da!=null && da.daDevice instanceof Device) {
                // A device that isn't a Disk is wrapped in a Disk with unknown defaults, so
                // getPathInfo and Apply always find a Disk.
                disk = new Disk();
                disk.initUnknown();
                disk.initDevice(da.daDevice);
            }
            if (da!=null)
                createInfoTab(da);
            // Covers the case where the user opened the paths tab before the info answer came
            // back.
            if (!pathTabCreated && getSelectedIndex()==PATH_INDEX)
                getPathInfo();
        }
        else if (serverRequestType==PROBE_INDEX && response.responseData instanceof Disk) {
            Disk disk = (Disk)response.responseData;
            createProbeTab(disk);
        }
        else if (serverRequestType==LUN_INDEX) {
            createLunTab((Lun)response.responseData);
        }
        else if (serverRequestType==CHANGE_DESIRED_SETTINGS) {
            // Only after the server accepts the update do the pending values become the saved
            // ones, so Reset and later comparisons use the confirmed settings.
            oldAWRE=newAWRE;
            oldARRE=newARRE;
            oldNER=newNER;
            applyButton.setEnabled(false);
            resetButton.setEnabled(false);
        }
        else if (serverRequestType==MAP_TO_HYPERVISOR_INDEX) {
            createMapToHypervisorTabTab((VMwareDiskMappingToHypervisor)response.responseData);
        }
    }
}


/**
 * Set at the start of createInfoTab, so selecting the info tab again sends no further request.
 */
private boolean infoTabCreated=false;
private JPanel iTab=new JPanel(new BorderLayout());

/**
 * Fills the info tab from a DevAccess: a grid of label/value rows above a tree of the chunks on
 * the disk. The tree scrolls in the centre of iTab.
 */
private void createInfoTab (DevAccess da)
{
    // make a panel to hold the members and their contents
    JPanel iPanel=GuiMain.getBorderedPanel();
    // ...and make a panel to handle the scrolling
    JScrollPane sPanel = new JScrollPane();

    // now glue them in the tab panel
    iTab.add(iPanel,BorderLayout.NORTH);
    iTab.add(sPanel,BorderLayout.CENTER);

    JLabel
        ilComputer=new JLabel(MessageLog.getMessageNoID("STG6023L")),
        ilPath=new JLabel(MessageLog.getMessageNoID("STG1219L")),
        ilTarget=new JLabel(MessageLog.getMessageNoID("STG1144L")),
        ilLUN=new JLabel(MessageLog.getMessageNoID("STG1145L")),
        ilMfr=new JLabel(MessageLog.getMessageNoID("STG1105L")),
        ilModel=new JLabel(MessageLog.getMessageNoID("STG1106L")),
        ilFirmWare=new JLabel(MessageLog.getMessageNoID("STG1146L")+"    "),
        ilSerNum=new JLabel(MessageLog.getMessageNoID("STG1107L")),
        ilMfrDate=new JLabel(MessageLog.getMessageNoID("STG1147L")),
        ilIsVirtual=new JLabel(MessageLog.getMessageNoID("STG9205L")+"    "),
        ilIsEncryptable=new JLabel(MessageLog.getMessageNoID("STG9223L")+"    "),
        ilIsEncrypted=new JLabel(MessageLog.getMessageNoID("STG9224L")+"    "),
        ilIsSolidState=new JLabel(MessageLog.getMessageNoID("STG9225L")+"    "),
        ilUseCount=new JLabel(MessageLog.getMessageNoID("STG1148L")+"    "),
        ilMultiPort=new JLabel(MessageLog.getMessageNoID("STG1150L")),
        ilUnsupported=new JLabel(MessageLog.getMessageNoID("STG1151L")),
        ilDiscovered=new JLabel(MessageLog.getMessageNoID("STG1134L")+"    "),
        ilTier=new JLabel(MessageLog.getMessageNoID("STG9228L")+"    "),
        ilRaidLevel=new JLabel(MessageLog.getMessageNoID("STG7568L")+"    "),
        ilMdisk=new JLabel(MessageLog.getMessageNoID("SAG0072L")+"    "),
        idComputer=new JLabel(),
        idPath=new JLabel(),
        idTarget=new JLabel(),
        idLUN=new JLabel(),
        idMfr=new JLabel(),
        idIsVirtual=new JLabel(),
        idIsSolidState=new JLabel(),
        idIsEncryptable=new JLabel(),
        idIsEncrypted=new JLabel(),
        idModel=new JLabel(),
        idFirmWare=new JLabel(),
        idSerNum=new JLabel(),
        idMfrDate=new JLabel(),
        idUseCount=new JLabel(),
        idMultiPort=new JLabel(),
        idUnsupported=new JLabel(),
        idDiscovered=new JLabel(),
        idTier=new JLabel(),
        idRaidLevel=new JLabel(),
        idMdisk=new JLabel(),
        iBlank1=new JLabel(" "),
        iBlank2=new JLabel(" ");

    JLabel
        iFiller1=new JLabel(" "),
        iFiller2=new JLabel(" "),
        iFiller3=new JLabel("                  ");

    // Set before filling, so a tab change during the build doesn't send a second request.
    infoTabCreated=true;

// Disk object or DevAccess object?
    Disk dsk=new Disk();
    // A plain device gets a Disk with unknown defaults, so every dsk field read below exists.
    if (!(da.daDevice instanceof Disk)) {
        dsk.initUnknown();
        dsk.initDevice(da.daDevice);
    } else {
        dsk=(Disk)da.daDevice;
    }
    // Called before any dsk field is read below.
    dsk.unpack();

    String devicePath=null;
    int deviceTargetID=0;
    int deviceLunID=0;
    DiskPath[] dps=dsk.dskDataPaths;
    // Finds the data path whose name equals the path given to the constructor, and takes its
    // target and LUN. Only the first match is used.
    if (dps!=null) {
        //get the path that we moused over from the devAccess hostPaths
    	//needs to use dskDataPaths as well as these have system_disk set up correctly
        for (int i=0 ; i<dps.length ; i++) {
            if (dps[i].dpPathName.equals(path)) {
                devicePath=dps[i].dpPathName;
                deviceTargetID=dps[i].dpTarget;
                deviceLunID=dps[i].dpLUN;
                break;
            }
        }
    }

    // if not on the list of paths, use the last path...may not be the same one we moused over
    if (devicePath==null) {
    	// use path passed in if available
    	if (path != null)
    		devicePath=path;
    	else
    		devicePath=da.daPath;
        // Target and LUN then come from the DevAccess, even when the path given to the constructor
        // is displayed.
        deviceTargetID=da.daNewTarget;
        deviceLunID=da.daNewLUN;
    }
    String s;

    idComputer.setText(myDDI.enclosure);
    idPath.setText(devicePath);
    // Negative IDs show as NA; other values are converted by Util.charToHex and prefixed with 0x,
    // using width 6 for the target and 4 for the LUN.
    if (deviceTargetID<0)
        idTarget.setText(NA);
    else{
        s="0x"+Util.charToHex(Integer.toString(deviceTargetID),6);
        idTarget.setText(s);
    }
    if (deviceLunID<0)
        idLUN.setText(NA);
    else{
        s="0x"+Util.charToHex(Integer.toString(deviceLunID),4);
        idLUN.setText(s);
    }


    // Bit value 1 of devFlags forces the unknown text. So does any casing of the word unknown from
    // the device.
    if ((dsk.devFlags&1)!=0)
        idMfr.setText(UNKNOWN);
    else if (dsk.devManufacturer.toLowerCase().equals("unknown"))
        idMfr.setText(UNKNOWN);
    else
        idMfr.setText(dsk.devManufacturer);
    if (Util.isEmpty(dsk.devModel))
        idModel.setText(UNKNOWN);
    else
        idModel.setText(dsk.devModel);
    // Empty model and firmware strings also show the unknown text.
    if (Util.isEmpty(dsk.devFirmwareRev))
        idFirmWare.setText(UNKNOWN);
    else
        idFirmWare.setText(dsk.devFirmwareRev);

// display enclosure and disk serial numbers
    if ((dsk.devFlags&2)!=0)
        idSerNum.setText(UNKNOWN);
    else if(Util.isEmpty(dsk.devSubsystemSerialNumber) || 
    	"NETWORK APPLIANCE".equals(dsk.devManufacturer) || "NETAPP".equals(dsk.devManufacturer))
        idSerNum.setText(dsk.devSerialNumber);
    else
        idSerNum.setText(dsk.devSubsystemSerialNumber+"/"+dsk.devSerialNumber);

    // Bit value 2 of devFlags already forced unknown serials above. Dates below 86,400,000 ms,
    // which is one day after the epoch, are treated as not set and show unknown.
    idMfrDate.setText( (dsk.devManufactureDate<86400000L ? UNKNOWN :
        DateFormat.getDateTimeInstance().format(new Date(dsk.devManufactureDate))) );
    idUseCount.setText(numFormat(dsk.devUseCount));
    idMultiPort.setText(dsk.devMultiPort ? TRUE : FALSE);
    idUnsupported.setText(dsk.devUnsupportedModel ? TRUE : FALSE);
    idIsVirtual.setText(dsk.dskIsVirtualized ? TRUE : FALSE);
    idIsEncryptable.setText(dsk.dskIsEncryptable ? TRUE : FALSE);
    idIsEncrypted.setText(dsk.dskIsEncrypted ? TRUE : FALSE);
    idRaidLevel.setText(dsk.dskRaidLevel);
    // A null tiering block leaves both the solid-state and tier values blank.
    TieringInfo ti=dsk.dskTieringInfo;
    if (null!=ti) {
        // True only when the tier name is exactly generic_ssd.
        idIsSolidState.setText("generic_ssd".equals(ti.tier) ? TRUE : FALSE);
        idTier.setText(ti.tier);
    }
    idDiscovered.setText(DateFormat.getDateTimeInstance().format(new Date(dsk.devDiscoveredTime)));

    // Filler row that fixes the column widths before the first real row.
    iPanel.add(iFiller1,gbcFill_1);
    iPanel.add(iFiller2,gbcFill_2);
    iPanel.add(iFiller3, gbcLast);

    iPanel.add(iBlank1,gbcLast);

    // row 1: Computer,Path
    iPanel.add(ilComputer, gbcLabel);
    iPanel.add(idComputer, gbcLast);

    iPanel.add(ilPath, gbcLabel);
    iPanel.add(idPath, gbcLast);

    // row 2: Target,LUN,UseCount
    iPanel.add(ilTarget,gbcLabel);
    iPanel.add(idTarget,gbcLast);

    iPanel.add(ilLUN,gbcLabel);
    iPanel.add(idLUN,gbcLast);

    iPanel.add(ilUseCount,gbcLabel);
    iPanel.add(idUseCount,gbcLast);


    iPanel.add(iBlank1,gbcLast);

    // row 6: Mfr,Model,F/W
    iPanel.add(ilMfr,gbcLabel);
    iPanel.add(idMfr,gbcLast);

    iPanel.add(ilModel,gbcLabel);
    iPanel.add(idModel,gbcLast);

    iPanel.add(ilFirmWare,gbcLabel);
    iPanel.add(idFirmWare,gbcLast);

    // Row 7: Serial number
    iPanel.add(ilSerNum,gbcLabel);
    iPanel.add(idSerNum,gbcLast);

    // row 8: Manufacture date
    iPanel.add(ilMfrDate,gbcLabel);
    iPanel.add(idMfrDate,gbcLast);

    // row 9: IsVirtual,Encryption
    iPanel.add(ilIsVirtual,gbcLabel);
    iPanel.add(idIsVirtual,gbcLast);

    iPanel.add(ilIsEncryptable,gbcLabel);
    iPanel.add(idIsEncryptable,gbcLast);

    iPanel.add(ilIsEncrypted,gbcLabel);
    iPanel.add(idIsEncrypted,gbcLast);

    // The solid-state row appears only when the disk has no data paths, and the tier row only when
    // tiering info exists.
    if (dps==null) {  // tiering values are valid at this describe level only
        iPanel.add(ilIsSolidState,gbcLabel);
        iPanel.add(idIsSolidState,gbcLast);
    }
    if (null!=ti) {
        iPanel.add(ilTier,gbcLabel);
        iPanel.add(idTier,gbcLast);
    }
    iPanel.add(ilDiscovered,gbcLabel);
    iPanel.add(idDiscovered,gbcLast);

    iPanel.add(iBlank2,gbcLast);

    // row 10: MultiPort,Unsupported
    iPanel.add(ilMultiPort,gbcLabel);
    iPanel.add(idMultiPort,gbcLast);
    iPanel.add(ilUnsupported,gbcLabel);
    iPanel.add(idUnsupported,gbcLast);

    // Only when isSVCorStorwize is set and the disk is not virtualized: the RAID level row if the
    // disk has chunks, otherwise the mdisk row if lunSSID is set.
    if (isSVCorStorwize && !dsk.dskIsVirtualized) {
        if (dsk.dskChunk != null) {
            iPanel.add(ilRaidLevel, gbcLabel);
            iPanel.add(idRaidLevel, gbcLast);
        }
        else if (dsk.lunSSID != null) {
            iPanel.add(ilMdisk, gbcLabel);
            // An empty lunSSID shows a fixed message instead of a blank value.
            if (dsk.lunSSID.length() == 0)
                idMdisk.setText(MessageLog.getMessageNoID("SAG0025L"));
            else
                idMdisk.setText(dsk.lunSSID);
            iPanel.add(idMdisk, gbcLast);
        }
    }


    iPanel.add(new JLabel(" "),gbcLast);

// Set up the tree and its line style
    DefaultMutableTreeNode root=new DefaultMutableTreeNode(path);
    JTree myTree=new JTree(root); // this is to show the path/disk match
    DefaultTreeModel myModel=(DefaultTreeModel)myTree.getModel();
    myTree.putClientProperty("JTree.lineStyle","Angled");

    Chunk chk=dsk.dskChunk;
    String startLength,endLength;
    // When isSVCorStorwize is set and the disk is not virtualized: with no chunks, one node spans
    // the whole disk, otherwise there is one node per chunk with its disk ID and size.
    if (isSVCorStorwize && !dsk.dskIsVirtualized) {
        if (chk==null) {
            startLength=Util.formatPrefBytes(0L);
            // Capacity is counted in 512-byte units; for example, 2,048 units give 1,048,576
            // bytes.
            endLength=Util.formatPrefBytes(dsk.dskCapacity*512L);
            root.add(new DefaultMutableTreeNode(MessageLog.getMessageNoID("STG1242L",new Object[]{startLength,endLength})));
        }
        else {
            for (; chk!=null; chk=chk.chkNextOnDisk) {
                endLength=Util.formatPrefBytes(chk.chkSize*chk.chkUnitSize);
                root.add(new DefaultMutableTreeNode(
                    MessageLog.getMessageNoID("STG9453L",new Object[]{Integer.valueOf(chk.chkDiskID),endLength})));
            }
        }
    }
    else {
        // Every other case: one node per chunk, following chkNextOnDisk until null, with offset
        // and size as a start/size pair.
        for (; chk!=null; chk=chk.chkNextOnDisk) {
            if (isSVCorStorwize) {// for SVC, offset and size are in MB
                // Here offset and size are in MB. For example, an offset of 3 becomes 3 ×
                // 1,048,576 = 3,145,728 bytes.
                startLength=Util.formatPrefBytes(chk.chkOffset*1048576L);
                endLength=Util.formatPrefBytes(chk.chkSize*1048576L);
            }
            else {
                // Here both are counts of chkUnitSize; for example, an offset of 10 with a unit of
                // 512 gives 5,120 bytes.
                startLength=Util.formatPrefBytes(chk.chkOffset*chk.chkUnitSize);
                endLength=Util.formatPrefBytes(chk.chkSize*chk.chkUnitSize);
            }
            root.add(new DefaultMutableTreeNode(MessageLog.getMessageNoID("STG1242L",new Object[]{startLength,endLength})));
        }
    }
    // add component to scroll panel
    sPanel.setViewportView(myTree);
    // Makes the tree redraw the children that were added to the root after the tree was built.
    myModel.nodeStructureChanged(root);
}


// "Probe" Components
private boolean probeTabCreated=false;

/**
 * pPanel and mapPanel in every DiskData use the single static gridBag layout instance.
 */
private JPanel pPanel=new JPanel(gridBag);
private JScrollPane
pTab=new JScrollPane(pPanel);

/**
 * Message IDs that also serve as action commands; actionPerformed compares the command against
 * these same references.
 */
private static final String
    APPLY="STG1153L",
    RESET="STG1154L";

// disk data
private TComboBox
    pdDskDesiredAWRE,
    pdDskDesiredARRE,
    pdDskDesiredNoErrRcvry;
protected JButton
    applyButton=new JButton(MessageLog.getMessageNoID(APPLY));
private JButton
    resetButton=new JButton(MessageLog.getMessageNoID(RESET));

/**
 * old* hold the settings last read or confirmed by the server; new* hold the pending ones. Apply
 * is offered only while the two sets differ.
 */
protected byte oldAWRE,oldARRE,oldNER,newAWRE,newARRE,newNER;

// maps a stored setting to a combo box index
private static byte truncate (byte value)
{
    // Maps a stored setting to a combo position: 0 and 1 both give 0, 2 gives 1, and 3 gives 2.
    if (value<1)
        value=1;
    return (byte)(value-1);
}

/**
 * Fills the probe tab from a Disk with its history. Fixed rows come first, then a
 * write/read/verify error grid, then actual versus desired settings with the Apply and Reset
 * buttons.
 */
private void createProbeTab (Disk d)
{
// define all the stuff first, so we don't clutter up the if statements
    JLabel
        plDskSectorSize=new JLabel(MessageLog.getMessageNoID("STG1155L")),
        plDskSectorsPerAvgTrack=new JLabel(MessageLog.getMessageNoID("STG1156L")+"    "),
        plDskSectorsPerOuterTrack=new JLabel(MessageLog.getMessageNoID("STG1157L")),
        plDskSectorsPerInnerTrack=new JLabel(MessageLog.getMessageNoID("STG1158L")),
        plDskHeads=new JLabel(MessageLog.getMessageNoID("STG1159L")),
        plDskCylinders=new JLabel(MessageLog.getMessageNoID("STG1160L")),
        plDskLogicalBlockSize=new JLabel(MessageLog.getMessageNoID("STG1161L")),
        plDskCapacity=new JLabel(MessageLog.getMessageNoID("STG3334L")),
        plDskRPM=new JLabel(MessageLog.getMessageNoID("STG1163L")),
        plDskMinutesPoweredOn=new JLabel(MessageLog.getMessageNoID("STG1164L")),
        plDskSpareBlocks=new JLabel(MessageLog.getMessageNoID("STG1165L")),
        plDskWriteProtected=new JLabel(MessageLog.getMessageNoID("STG1166L")),
        plDskCacheEnabled=new JLabel(MessageLog.getMessageNoID("STG1167L")),
        plDskAutoWriteRealloc=new JLabel(MessageLog.getMessageNoID("STG1168L")),
        plDskAutoReadRealloc=new JLabel(MessageLog.getMessageNoID("STG1169L")),
        plDskNoErrorRecovery=new JLabel(MessageLog.getMessageNoID("STG1170L")+"    "),
        plActual=new JLabel(MessageLog.getMessageNoID("STG1171L")+"    "),
        plDesired=new JLabel(MessageLog.getMessageNoID("STG1172L")),
        plDskFailurePredicted=new JLabel(MessageLog.getMessageNoID("STG1173L")),
        plDkhPrimaryDefects=new JLabel(MessageLog.getMessageNoID("STG1174L")),
        plDkhGrownDefects=new JLabel(MessageLog.getMessageNoID("STG1175L")),
        plWrite=new JLabel(MessageLog.getMessageNoID("STG1152L")+"             "),
        plRead=new JLabel(MessageLog.getMessageNoID("STG1176L")+"              "),
        plVerify=new JLabel(MessageLog.getMessageNoID("STG1177L")),
        plDkhRecoveredErrors=new JLabel(MessageLog.getMessageNoID("STG1178L")),
        plDkhUnrecoveredErrors=new JLabel(MessageLog.getMessageNoID("STG1179L")),
        plDkhBytes=new JLabel(MessageLog.getMessageNoID("STG1180L")),
        plDkhNonMediumErrors=new JLabel(MessageLog.getMessageNoID("STG1181L")),
        plDkhTimestamp=new JLabel(MessageLog.getMessageNoID("STG1182L")),
        plDkhTemperature=new JLabel(MessageLog.getMessageNoID("STG1183L")),
        plDkhFreeSpace=new JLabel(MessageLog.getMessageNoID("STG4131L")),
        pdDskSectorSize=new JLabel(),
        pdDskSectorsPerAvgTrack=new JLabel(),
        pdDskSectorsPerOuterTrack=new JLabel(),
        pdDskSectorsPerInnerTrack=new JLabel(),
        pdDskHeads=new JLabel(),
        pdDskCylinders=new JLabel(),
        pdDskLogicalBlockSize=new JLabel(),
        pdDskCapacity=new JLabel(),
        pdDskRPM=new JLabel(),
        pdDskMinutesPoweredOn=new JLabel(),
        pdDskSpareBlocks=new JLabel(),
        pdDskWriteProtected=new JLabel(),
        pdDskCacheEnabled=new JLabel(),
        pdDskAutoWriteRealloc=new JLabel(),
        pdDskAutoReadRealloc=new JLabel(),
        pdDskNoErrorRecovery=new JLabel(),
        pdDskFailurePredicted=new JLabel(),
        pdDkhPrimaryDefects=new JLabel(),
        pdDkhGrownDefects=new JLabel(),
        pdDkhRecoveredWriteErrors=new JLabel(),
        pdDkhUnrecoveredWriteErrors=new JLabel(),
        pdDkhBytesWritten=new JLabel(),
        pdDkhRecoveredReadErrors=new JLabel(),
        pdDkhUnrecoveredReadErrors=new JLabel(),
        pdDkhBytesRead=new JLabel(),
        pdDkhRecoveredVerifyErrors=new JLabel(),
        pdDkhUnrecoveredVerifyErrors=new JLabel(),
        pdDkhNonMediumErrors=new JLabel(),
        pdDkhTimestamp=new JLabel(),
        pdDkhTemperature=new JLabel(),
        pdDkhFreeSpace=new JLabel();


    pdDskDesiredAWRE.setEditable(false);
    pdDskDesiredARRE.setEditable(false);
    pdDskDesiredNoErrRcvry.setEditable(false);

    // Listeners are added before the selections at 784, so any selection change there also runs
    // itemStateChanged, which recomputes the new* values and the button states from the combos.
    pdDskDesiredAWRE.addItemListener(this);
    pdDskDesiredARRE.addItemListener(this);
    pdDskDesiredNoErrRcvry.addItemListener(this);

    applyButton.setToolTipText(MessageLog.getMessageNoID("STG1185T"));
    applyButton.addActionListener(this);
    applyButton.setActionCommand(APPLY);
    resetButton.setToolTipText(MessageLog.getMessageNoID("STG1186T"));
    resetButton.addActionListener(this);
    resetButton.setActionCommand(RESET);

    applyButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_APPLY"));
    GuiUtil.setAccessible(applyButton, applyButton.getText(), applyButton.getText());

    resetButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_RESET"));
    GuiUtil.setAccessible(resetButton, resetButton.getText(), resetButton.getText());

// make some filler lables, so that the first couple of lines look good on the page
    JLabel  pFiller1=new JLabel(" "),
    pFiller2=new JLabel(" "),
    pFiller3=new JLabel(" ");



    // Set before the fields are filled, so a tab change during the build doesn't send a second
    // probe request.
    probeTabCreated=true;
    DiskHistory dh=d.dskHistory;

// now fill in the text
    pdDskSectorSize.setText(numFormat(d.dskSectorSize));
    pdDskSectorsPerAvgTrack.setText(numFormat(d.dskSectorsPerAvgTrack));
    pdDskSectorsPerOuterTrack.setText(numFormat(d.dskSectorsPerOuterTrack));
    pdDskSectorsPerInnerTrack.setText(numFormat(d.dskSectorsPerInnerTrack));
    pdDskHeads.setText(numFormat(d.dskHeads));
    pdDskCylinders.setText(numFormat(d.dskCylinders));
    pdDskLogicalBlockSize.setText(numFormat(d.dskLogicalBlockSize));
    // A zero capacity shows a fixed message. Otherwise the capacity is counted in 512-byte units,
    // as on the info tab.
    if(d.dskCapacity==0)
    	pdDskCapacity.setText(MessageLog.getMessageNoID("BTM0570L"));
    else
    	pdDskCapacity.setText(Util.formatPrefBytes(d.dskCapacity*512L));
    pdDskRPM.setText(numFormat(d.dskRPM));
    pdDskMinutesPoweredOn.setText(GuiUtil.formatElapsed(d.dskMinutesPoweredOn));
    pdDskSpareBlocks.setText(numFormat(d.dskSpareBlocks));
    pdDskWriteProtected.setText(d.dskWriteProtected ? ON : OFF);
    String temp;
    // Two flags give four texts: read disabled with write enabled shows WRITE, both off shows
    // NONE, both on shows BOTH, and read only shows READ.
    if (d.dskReadCacheDisabled)
        temp=(d.dskWriteCacheEnabled ? WRITE : NONE);
    else
        temp=(d.dskWriteCacheEnabled ? BOTH : READ);
    pdDskCacheEnabled.setText(temp);
    pdDskAutoWriteRealloc.setText(d.dskAutoWriteRealloc ? ON : OFF);
    pdDskAutoReadRealloc.setText(d.dskAutoReadRealloc ? ON : OFF);
    pdDskNoErrorRecovery.setText(d.dskNoErrorRecovery ? ON : OFF);
    pdDskFailurePredicted.setText(d.dskFailurePredicted ? YES : NO);

    // The server's desired values become the baseline that pending edits are compared against.
    oldAWRE=d.dskDesiredAWRE;
    oldARRE=d.dskDesiredARRE;
    oldNER=d.dskDesiredNoErrRcvry;
    
    // No pending values (newAWRE is -1) or values equal to the baseline leave both buttons off.
    // Otherwise the pending values are copied into d, so the combos below show them.
    if(newAWRE==-1 || (oldAWRE==newAWRE && oldARRE==newARRE && oldNER==newNER)){
    	applyButton.setEnabled(false);
    	resetButton.setEnabled(false);
    }else{// show the pending desired values
    	d.dskDesiredARRE=newARRE;
    	d.dskDesiredAWRE=newAWRE;
    	d.dskDesiredNoErrRcvry=newNER;
    	// Apply is offered only to users with an admin capability; Reset is always offered.
    	applyButton.setEnabled(GuiMain.capabilities.isAnyAdmin());
    	resetButton.setEnabled(true);
    }
    pdDskDesiredAWRE.setSelectedIndex(truncate(d.dskDesiredAWRE));
    pdDskDesiredARRE.setSelectedIndex(truncate(d.dskDesiredARRE));
    pdDskDesiredNoErrRcvry.setSelectedIndex(truncate(d.dskDesiredNoErrRcvry));

    pdDkhPrimaryDefects.setText(numFormat(dh.dkhPrimaryDefects));
    pdDkhGrownDefects.setText(numFormat(dh.dkhGrownDefects));
    pdDkhRecoveredWriteErrors.setText(numFormat(dh.dkhRecoveredWriteErrors));
    pdDkhUnrecoveredWriteErrors.setText(numFormat(dh.dkhUnrecoveredWriteErrors));
    pdDkhBytesWritten.setText(GuiUtil.formatBytes(dh.dkhBytesWritten)+"      ");
    pdDkhRecoveredReadErrors.setText(numFormat(dh.dkhRecoveredReadErrors));
    pdDkhUnrecoveredReadErrors.setText(numFormat(dh.dkhUnrecoveredReadErrors));
    pdDkhBytesRead.setText(GuiUtil.formatBytes(dh.dkhBytesRead)+"      ");
    pdDkhRecoveredVerifyErrors.setText(numFormat(dh.dkhRecoveredVerifyErrors));
    pdDkhUnrecoveredVerifyErrors.setText(numFormat(dh.dkhUnrecoveredVerifyErrors));
    pdDkhNonMediumErrors.setText(numFormat(dh.dkhNonMediumErrors));
    pdDkhTimestamp.setText(DateFormat.getDateTimeInstance().format(new Date(dh.dkhTimestamp)));
    pdDkhTemperature.setText(numFormat(dh.dkhTemperature));
    // Free space is in 512-byte units, like capacity.
    pdDkhFreeSpace.setText(Util.formatPrefBytes(dh.dkhFreeSpace*512L));


// put everything on the panel....

    // first line
    pPanel.add(pFiller1,gbcFill_1);
    // Filler row that fixes column widths, as on the info tab.
    pPanel.add(pFiller2,gbcFill_2);
    pPanel.add(pFiller3,gbcLast);


    pPanel.add(plDskSectorSize,gbcLabel);
    pPanel.add(pdDskSectorSize,gbcLast);

// next line
    pPanel.add(plDskSectorsPerAvgTrack,gbcLabel);
    pPanel.add(pdDskSectorsPerAvgTrack,gbcLast);

    pPanel.add(plDskSectorsPerOuterTrack,gbcLabel);
    pPanel.add(pdDskSectorsPerOuterTrack,gbcLast);

    pPanel.add(plDskSectorsPerInnerTrack,gbcLabel);
    pPanel.add(pdDskSectorsPerInnerTrack,gbcLast);

// ...etc.
    pPanel.add(plDskHeads,gbcLabel);
    pPanel.add(pdDskHeads,gbcLast);

    pPanel.add(plDskCylinders,gbcLabel);
    pPanel.add(pdDskCylinders,gbcLast);

    pPanel.add(plDskLogicalBlockSize,gbcLabel);
    pPanel.add(pdDskLogicalBlockSize,gbcLast);

    pPanel.add(plDskCapacity,gbcLabel);
    pPanel.add(pdDskCapacity,gbcLast);

    pPanel.add(plDskRPM,gbcLabel);
    pPanel.add(pdDskRPM,gbcLast);

    pPanel.add(plDskMinutesPoweredOn,gbcLabel);
    pPanel.add(pdDskMinutesPoweredOn,gbcLast);

    pPanel.add(new JLabel(" "),gbcLast);

    pPanel.add(plDskSpareBlocks,gbcLabel);
    pPanel.add(pdDskSpareBlocks,gbcLast);

    pPanel.add(plDskWriteProtected,gbcLabel);
    pPanel.add(pdDskWriteProtected,gbcLast);

    pPanel.add(plDskCacheEnabled,gbcLabel);
    pPanel.add(pdDskCacheEnabled,gbcLast);

    pPanel.add(plDskFailurePredicted,gbcLabel);
    pPanel.add(pdDskFailurePredicted,gbcLast);

    pPanel.add(new JLabel(" "),gbcLast);

    pPanel.add(plDkhTimestamp,gbcLabel);
    pPanel.add(pdDkhTimestamp,gbcLast);

    pPanel.add(plDkhFreeSpace,gbcLabel);
    pPanel.add(pdDkhFreeSpace,gbcLast);

    pPanel.add(new JLabel(" "),gbcLast);

    pPanel.add(plDkhPrimaryDefects,gbcLabel);
    pPanel.add(pdDkhPrimaryDefects,gbcLast);

    pPanel.add(plDkhGrownDefects,gbcLabel);
    pPanel.add(pdDkhGrownDefects,gbcLast);

// continue
    pPanel.add(plDkhNonMediumErrors,gbcLabel);
    pPanel.add(pdDkhNonMediumErrors,gbcLast);

    pPanel.add(plDkhTemperature,gbcLabel);
    pPanel.add(pdDkhTemperature,gbcLast);

    pPanel.add(new JLabel(" "),gbcLast);


// next line
    pPanel.add(new JLabel(" "),gbcLabel);
    // Header for a three-column grid. A blank label sits first so the Write, Read and Verify
    // headings stay over their value columns.
    pPanel.add(plWrite,gbcLabel);
    pPanel.add(plRead,gbcLabel);
    pPanel.add(plVerify,gbcLast);

    pPanel.add(plDkhRecoveredErrors,gbcLabel);
    pPanel.add(pdDkhRecoveredWriteErrors,gbcLabel);
    pPanel.add(pdDkhRecoveredReadErrors,gbcLabel);
    pPanel.add(pdDkhRecoveredVerifyErrors,gbcLast);

// next line
    pPanel.add(plDkhUnrecoveredErrors,gbcLabel);
    pPanel.add(pdDkhUnrecoveredWriteErrors,gbcLabel);
    pPanel.add(pdDkhUnrecoveredReadErrors,gbcLabel);
    pPanel.add(pdDkhUnrecoveredVerifyErrors,gbcLast);

// next line
    pPanel.add(plDkhBytes,gbcLabel);
    pPanel.add(pdDkhBytesWritten,gbcLabel);
    pPanel.add(pdDkhBytesRead,gbcLabel);

    pPanel.add(new JLabel(" "),gbcLast);


// next line
    pPanel.add(new JLabel(" "),gbcLabel);
    // Header for the settings rows: actual value in the middle column and the desired combo in the
    // last.
    pPanel.add(plActual,gbcLabel);
    pPanel.add(plDesired,gbcLast);

    pPanel.add(plDskAutoWriteRealloc,gbcLabel);
    pPanel.add(pdDskAutoWriteRealloc,gbcLabel);
    pPanel.add(pdDskDesiredAWRE,gbcLast);

// continue
    pPanel.add(plDskAutoReadRealloc,gbcLabel);
    pPanel.add(pdDskAutoReadRealloc,gbcLabel);
    pPanel.add(pdDskDesiredARRE,gbcLast);


// continue
    pPanel.add(plDskNoErrorRecovery,gbcLabel);
    pPanel.add(pdDskNoErrorRecovery,gbcLabel);
    pPanel.add(pdDskDesiredNoErrRcvry,gbcLast);

// buttons
    pPanel.add(new JLabel(" "),gbcLast);  // extra line

    // Two blank label cells push the buttons under the actual and desired columns.
    pPanel.add(new JLabel(" "),gbcLabel);  // Fill column
    pPanel.add(new JLabel(" "),gbcLabel);  // Fill column

    pPanel.add(applyButton,gbcLabel);
    pPanel.add(resetButton,gbcLast);
}

// "Array" Components
private boolean
lunTabCreated=false;

/**
 * Created only when a disk array is installed; null otherwise.
 */
private JPanel
lTab; // LUN main pane

/**
 * Builds the array tab from a Lun: a label/value grid on top and the logical volume tree below.
 * The payload is used without a null check.
 */
private void createLunTab (Lun lun)
{
// Make a panel to hold the members and their contents
    JPanel lPanel=GuiMain.getBorderedPanel();

    JLabel
        llLUN=new JLabel(MessageLog.getMessageNoID("SAG0514L")),
        llAlias=new JLabel(MessageLog.getMessageNoID("SAG0513L")),
        llMfr=new JLabel(MessageLog.getMessageNoID("STG1105L")),
        llModel=new JLabel(MessageLog.getMessageNoID("STG1106L")),
        llSerNum=new JLabel(MessageLog.getMessageNoID("SAG0502L")),

        ldLUN=new JLabel(),
        ldAlias=new JLabel(),
        ldMfr=new JLabel(),
        ldModel=new JLabel(),
        ldSerNum=new JLabel(),
        lBlank1=new JLabel(" "),
        lBlank2=new JLabel(" ");

    JLabel
        lFiller1=new JLabel(" "),
        lFiller2=new JLabel(" "),
        lFiller3=new JLabel("                  ");

    lunTabCreated=true;

    ldLUN.setText(lun.lunName);
    ldAlias.setText(lun.lunDaAlias);
    // Any casing of unknown shows a fixed message instead.
    if (lun.lunDaManufacturer.toLowerCase().equals("unknown"))
        ldMfr.setText(MessageLog.getMessageNoID("STG1020L"));
    else
        ldMfr.setText(lun.lunDaManufacturer);
    ldModel.setText(lun.lunDaModel);
    ldSerNum.setText(lun.lunDaSerialNumber);

    // gbcLabel is static and shared, so its right inset is widened only for this tab and restored
    // at 1015. Components added here keep 16, because the layout copied the constraints when they
    // were added.
    int savedRight=gbcLabel.insets.right;
    gbcLabel.insets.right=16;

    lPanel.add(lFiller1,gbcFill_1);
    lPanel.add(lFiller2,gbcFill_2);
    lPanel.add(lFiller3,gbcLast);

    lPanel.add(llLUN,gbcLabel);
    lPanel.add(ldLUN,gbcLast);

    // The WWN row appears only for a non-empty WWN.
    if (!Util.isEmpty(lun.lunWWN)) {
        JLabel
            llLUNWWN=new JLabel(MessageLog.getMessageNoID("SAG0620L")),
            ldLUNWWN=new JLabel();
        ldLUNWWN.setText(lun.lunWWN);
        lPanel.add(llLUNWWN,gbcLabel);
        lPanel.add(ldLUNWWN,gbcLast);
    }
    lPanel.add(lBlank1,gbcLast);

    lPanel.add(llAlias,gbcLabel);
    lPanel.add(ldAlias,gbcLast);

    lPanel.add(llMfr,gbcLabel);
    lPanel.add(ldMfr,gbcLast);

    lPanel.add(llModel,gbcLabel);
    lPanel.add(ldModel,gbcLast);

    lPanel.add(llSerNum,gbcLabel);
    lPanel.add(ldSerNum,gbcLast);

    lPanel.add(lBlank2,gbcLast);
    gbcLabel.insets.right=savedRight;

    // The logical disk handed to getLvTree carries the LUN name in ldPath.
    lun.lunLogicalDisk.ldPath=lun.lunName;

    lTab.add(lPanel,BorderLayout.NORTH);
    lTab.add(LogicalVolumeData.getLvTree(lun.lunLogicalDisk,lun.lunOSType),BorderLayout.CENTER);
}

/**
 * Apply sends the pending settings, and handleResponse confirms them. Reset restores the combos
 * and pending values to the saved settings without a server call.
 */
public void actionPerformed (ActionEvent event)
{
    String source=event.getActionCommand();

    // Identity comparison works because createProbeTab set these same String objects as the
    // buttons' commands.
    if (source==APPLY) {
        // disk is the object loaded by the info answer; the update request is built from it with
        // the pending settings.
        disk.dskDesiredAWRE=newAWRE;
        disk.dskDesiredARRE=newARRE;
        disk.dskDesiredNoErrRcvry=newNER;
        serverRequestType=CHANGE_DESIRED_SETTINGS;
        Request request=new Request();
        GuiUpdateRequest.updateDisk(request,disk);
        GuiClient.doRequest(this,request);
    }
    else if (source==RESET) {
        // These selections fire itemStateChanged, which recomputes new* from the combos. The next
        // lines then restore the exact stored values: an old value of 1 maps to position 0, which
        // translateSetting would read back as 0, not 1.
        pdDskDesiredAWRE.setSelectedIndex(truncate(oldAWRE));
        pdDskDesiredARRE.setSelectedIndex(truncate(oldARRE));
        pdDskDesiredNoErrRcvry.setSelectedIndex(truncate(oldNER));
        newAWRE=oldAWRE;
        newARRE=oldARRE;
        newNER=oldNER;
        // Pending now equals saved, so both buttons go off.
        applyButton.setEnabled(false);
        resetButton.setEnabled(false);
    }
}

// maps a combo box index back to a stored setting
private static byte translateSetting (JComboBox combo)
{
    // Reverses truncate: position 0 gives 0, position 1 gives 2, and position 2 gives 3. Stored
    // values 0 and 1 both show at position 0 and come back as 0.
    byte index=(byte)combo.getSelectedIndex();
    if (index!=0)
        index++;
    return index;
}

/**
 * Runs on any change in the three combos. It reads all three each time, so the pending set always
 * matches what is shown, and it turns on the buttons only when the set differs from the saved one.
 */
public void itemStateChanged (ItemEvent event)
{
    newAWRE=translateSetting(pdDskDesiredAWRE);
    newARRE=translateSetting(pdDskDesiredARRE);
    newNER=translateSetting(pdDskDesiredNoErrRcvry);

    if (oldAWRE==newAWRE && oldARRE==newARRE && oldNER==newNER) {
        applyButton.setEnabled(false);
        resetButton.setEnabled(false);
    }
    else {
        // As in createProbeTab, Apply also needs an admin capability.
        applyButton.setEnabled(GuiMain.capabilities.isAnyAdmin());
        resetButton.setEnabled(true);
    }
}

/**
 * One formatter per pane; numFormat sets its fraction limit before each use.
 */
private DecimalFormat d0Fmt=new DecimalFormat();

/**
 * The int and short overloads widen to long, so all three share the same negative-value rule.
 */
private String numFormat (int num)
{
    return numFormat((long)num);
}

private String numFormat (short num)
{
    return numFormat((long)num);
}

private String numFormat (long num)
{
    d0Fmt.setMaximumFractionDigits(2);
    // Negative numbers show a fixed message. Others are formatted with grouping separators and at
    // most two fraction digits; for example, 1234567 gives 1,234,567 in an English locale.
    return num<0 ? MessageLog.getMessageNoID("STG0019T") : d0Fmt.format(num);
}


// Map to Hypervisor Components
private boolean
    mapToHypervisorTabCreated=false;
/**
 * Both stay null unless conditionallyAddMapTab adds the tab.
 */
private JPanel mapPanel=null;
private JScrollPane mapToHypervisorTab=null;

/**
 * A null myDDI counts as not belonging to a virtual machine.
 */
private boolean belongsToVirtualMachine() {
	return (myDDI != null) ? myDDI.belongsToVirtualMachine(): false;
}

private boolean belongsToMappedVirtualMachine() {
	return (myDDI != null) ? myDDI.belongsToMappedVirtualMachine(): false;
}

/**
 * The tab is added only for virtual machine disks. It is enabled only when that machine is mapped,
 * so an unmapped one shows a greyed tab that can't be selected or loaded.
 */
private void conditionallyAddMapTab() {
	if (belongsToVirtualMachine()) {
		mapPanel=new JPanel(gridBag);
		mapToHypervisorTab=new JScrollPane(mapPanel);
		MAP_TO_HYPERVISOR_INDEX=getTabCount();
		addTab(MAP_TO_HYPERVISOR,mapToHypervisorTab);
		setEnabledAt(MAP_TO_HYPERVISOR_INDEX, belongsToMappedVirtualMachine());
	}
}


private void getDiskMapToHypervisorInfo ()
{
    // Keyed by disk ID and the ID of the computer in which the disk was discovered.
    serverRequestType=MAP_TO_HYPERVISOR_INDEX;
    Request request=new Request();
    GuiRequest.diskMapToHypervisorInfo(request,diskID,computerID);
    GuiClient.doRequest(this,request);
}

/**
 * Fills the map tab once; later calls do nothing because of the created flag.
 */
private void createMapToHypervisorTabTab(VMwareDiskMappingToHypervisor mapInfo) {
	if (!mapToHypervisorTabCreated) {
		mapToHypervisorTabCreated=true;
		
	    JLabel  pFiller1=new JLabel(" "),
	    		pFiller2=new JLabel(" "),
	    		pFiller3=new JLabel(" ");
	    
    	mapPanel.add(pFiller1,gbcFill_1);
    	mapPanel.add(pFiller2,gbcFill_2);
    	mapPanel.add(pFiller3,gbcLast);

	    // A null mapping shows only a message, and the tab still counts as created.
	    if (mapInfo == null) {
	    	JLabel noMapMessage=new JLabel(MessageLog.getMessageNoID("STG8007M"));
	    	mapPanel.add(noMapMessage,gbcLast);	    	
	    	return;
	    }

	    JLabel  pDiskPathOnVm=new JLabel(MessageLog.getMessageNoID("STG8008L")),
				pVmGuestComputerName=new JLabel(MessageLog.getMessageNoID("STG8009L")),
	    		pVmName=new JLabel(MessageLog.getMessageNoID("STG8003L")),
	    		pVmHypervisor=new JLabel(MessageLog.getMessageNoID("STG8004L")),
	    		pMappingType=new JLabel(MessageLog.getMessageNoID("STG8010L"));
	    
	    mapPanel.add(pDiskPathOnVm,gbcLabel);
	    mapPanel.add(new JLabel(mapInfo.diskPathOnVm),gbcLast);
	    mapPanel.add(new JLabel(" "),gbcLast);
	    
	    mapPanel.add(pVmGuestComputerName,gbcLabel);
	    mapPanel.add(new JLabel(mapInfo.vmGuestComputerName),gbcLast);
	    
	    mapPanel.add(pVmName,gbcLabel);
	    mapPanel.add(new JLabel(mapInfo.vmName),gbcLast);
	    
	    mapPanel.add(pVmHypervisor,gbcLabel);
	    mapPanel.add(new JLabel(mapInfo.hypervisorName),gbcLast);
	    mapPanel.add(new JLabel(" "),gbcLast);
	    
	    mapPanel.add(pMappingType,gbcLabel);
	    // Types 2, 3 and 4 each get their own text; any other value shows an empty label.
	    int mappingType=mapInfo.mappingType;
	    String mappingTypeStr="";
	    switch (mappingType) {			
			case 2: 
				mappingTypeStr=MessageLog.getMessageNoID("STG8011T");
				break;
			case 3:
				mappingTypeStr=MessageLog.getMessageNoID("STG8012T");
				break;
			case 4:
				mappingTypeStr=MessageLog.getMessageNoID("STG8013T");
				break;
			default:
				break;
	    }
	    mapPanel.add(new JLabel(mappingTypeStr),gbcLast);

	    // Types 2 and 3 also show the file on the hypervisor, and type 2 shows its file system
	    // too.
	    if (mappingType==2 || mappingType==3) {
	    	mapPanel.add(new JLabel(" "),gbcLast);
	    	mapPanel.add(new JLabel(MessageLog.getMessageNoID("STG8014L")),gbcLabel);
	    	mapPanel.add(new JLabel(mapInfo.fileOnHypervisor),gbcLast);
	    }
	    
	    if (mappingType==2) {
	    	mapPanel.add(new JLabel(MessageLog.getMessageNoID("STG8015L")),gbcLabel);
	    	mapPanel.add(new JLabel(mapInfo.filesystemOnHypervisor),gbcLast);
	    }

    	mapPanel.add(new JLabel(" "),gbcLast);
    	mapPanel.add(new JLabel(MessageLog.getMessageNoID("STG8016L")),gbcLabel);
    	String disksOnHypervisor="";
    	// Joins the hypervisor disk paths with commas; for example, two entries a and b give "a,
    	// b", and an empty array gives an empty label.
    	for (int i=0; i<mapInfo.diskPathOnHypervisor.length; i++) 
    		disksOnHypervisor+= (i>0 ? ", " : "") + mapInfo.diskPathOnHypervisor[i];
	    mapPanel.add(new JLabel(disksOnHypervisor),gbcLast);
	}
}

}
