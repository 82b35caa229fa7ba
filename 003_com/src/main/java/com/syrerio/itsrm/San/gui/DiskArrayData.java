package com.syrerio.itsrm.San.gui;

import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.TieringInfoTableModel;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ComputersAdjuster;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class DiskArrayData.
 * 
 */
public class DiskArrayData implements GuiRequestor {

  /**
   * The array entry whose nlID keys the info request sent from getComponent.
   */
  private NameList diskArray;
  private JPanel panel; // panel containing disk array information

  // used to separate fields
  public static final int GROUP_SEPARATION = 12;

  /**
   * The tier table is only filled and placed on the panel when a cluster has tiering info.
   */
  public DiskGuiTable table = new DiskGuiTable();
  public TieringInfoTableModel tableModel;
  private JPanel tablePanel = new JPanel();
  
  /**
   * Capacity renderer used in the tier table
   */
  private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();
  
  /** Creates new DiskArrayData */
  public DiskArrayData(NameList pDiskArray) {

    // The panel stays null until getComponent first runs, so no request is sent before then.
    diskArray = pDiskArray;
    panel = null;
  }

  /**
   * Method addItem.
   * 
   * @param panel
   * @param c
   * @param msgID
   * @param value
   */
  public static void addItem(Container panel, GridBagConstraints c,
      String msgID, String value) {

    // add the description
    String s = MessageLog.getMessageNoID(msgID);
    JLabel label = new JLabel(s);
    label.setFont(BaseTree.boldFont);
    label.setForeground(Color.black);
    // The label takes one grid cell, and the value then closes the row with gridwidth 0
    // (REMAINDER).
    c.gridwidth = 1;
    panel.add(label, c);

    // add the value
    if (value == null || value.trim().length() == 0 || value.trim().equals("-1")) {
      // Null, blank or "-1" all show the same placeholder text, so callers can pass -1 for a
      // missing number.
      value = GuiUtil.getString("STG0019T");
    }
    label = new JLabel(value);
    label.setFont(BaseTree.plainFont);
    label.setForeground(Color.black);
    c.gridwidth = 0;
    // The value gets its own left inset of 24, and the caller's inset is put back because the same
    // constraints object is shared by every row.
    int leftMargin = c.insets.left;
    c.insets.left = 24;
    panel.add(label, c);
    c.insets.left = leftMargin;
  }

  /**
   * Method getComponent.
   * 
   * @return JComponent
   * @see com.syrerio.itsrm.gui.GuiRequestor#getComponent()
   */
  public JComponent getComponent() {

    // The panel is built and requested once; later calls return the same panel, filled or not.
    if (panel != null) {
      return panel;
    }

    panel = new JPanel(new GridBagLayout());

    Request request = GuiRequest.makeDiskArrayInfoRequest(diskArray.nlID);
    // The panel is returned before handleResponse fills it, so it may still be empty when first
    // shown.
    GuiClient.doRequest(this, request);

    return panel;
  }

  /**
   * Method handleResponse.
   * 
   * @param status
   * @param response
   * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, Response)
   */
  @Override
  public void handleResponse(short status, Response response) {

    // Statuses above 4 are dropped, which leaves the panel empty.
    if (status > 4) {
      return;
    }

    // get the disk array structure
    NasFiler[] responseData = (NasFiler[]) response.responseData;

    // Only the first entry of the response is read; the response is assumed to hold at least one
    // filer.
    NasFiler parentStruct = responseData[0];
    Computer diskArray = parentStruct.nfComputer;

    // add the title (name)
    String s;

    // OS types 21, 38, 44 and 54 are treated as clusters here and in DiskArrayTreeNode, so the
    // lists have to stay in step.
    if (diskArray.cmpOSType != 21
        && diskArray.cmpOSType != 38
        && diskArray.cmpOSType != 44
        && diskArray.cmpOSType != 54) {
      s = MessageLog.getMessageNoID("SAG0006L", parentStruct.nfAlias);
    } else { // cluster
      s = MessageLog.getMessageNoID("SAG0071L", parentStruct.nfAlias);
    }
    JLabel label = new JLabel(s);
    label.setFont(BaseTree.boldFont);
    label.setForeground(Color.black);
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 0;
    c.insets.left = 40;
    c.insets.top = 30;
    c.insets.bottom = 20;
    // The title gets a larger top and bottom gap; the rows after it reset top to 0 and use the
    // group gap below.
    panel.add(label, c);
    c.insets.top = 0;
    c.insets.bottom = GROUP_SEPARATION;

    addItem(panel, c, "STG1103L", parentStruct.nfLdapTree.getLtName());

    c.insets.bottom = 0;

    // add information specific to the disk array type
    if (diskArray.cmpOSType != 21
        && diskArray.cmpOSType != 38
        && diskArray.cmpOSType != 44
        && diskArray.cmpOSType != 54) {
      makeDiskArrayPanel(diskArray, c);
    } else { // cluster
      makeClusterPanel(diskArray, c);
    }

    // last probe time: this makes sense for all types of disk
    // array
    if (diskArray.cmpLastProbeTime != 0 && diskArray.cmpLastProbeTime != -1) {
      DateFormat df = DateFormat.getDateTimeInstance();
      Date timestamp = new Date(diskArray.cmpLastProbeTime);
      s = TableCellStrings.DateRenderer(timestamp, df);
      addItem(panel, c, "STG1119L", s);
      // cmpProbeStatus indexes probeStatus directly and has to be inside that array's range.
      s = ComputersAdjuster.probeStatus[diskArray.cmpProbeStatus];
      addItem(panel, c, "STG1120L", s);
    } else {
      addItem(panel, c, "STG1119L", GuiUtil.getString("STG0019T"));
      addItem(panel, c, "STG1120L", GuiUtil.getString("DBG0108L"));
    }

    // probing server: the server itself for CIMOM managed devices,
    // otherwise the probing computer
    if ( diskArray.cmpProbingCompID < 0 ) {
      s = MessageLog.getMessageNoID("SAG0025L");
    } else {
      // For CIMOM managed types and type 44, the probing server is this server, not a computer ID.
      if (Constants.isCimomManaged(diskArray.cmpOSType)
          || Constants.isCimomAndSNMPManaged(diskArray.cmpOSType)
          || diskArray.cmpOSType == 44) {
        s = GuiClient.serverStatusResp.serverName;
      } else {
        s = GuiMain.getComputer(diskArray.cmpProbingCompID).gcTSName;
      }
    }
    addItem(panel, c, "SAG0011L", s);

    // Called after all rows are added, so that the panel layout is finished.
    GuiUtil.completePanel(panel);
  }

  /**
   * Method makeDiskArrayPanel.
   * 
   * @param diskArray
   * @param c
   */
  private void makeDiskArrayPanel(Computer diskArray, GridBagConstraints c) {

    // manufacturer
    String da = diskArray.cmpManufacturer;
    // cmpManufacturer must not be null here, unlike cmpOSVersion below, which is checked.
    if (diskArray.cmpManufacturer.toLowerCase().equals("unknown")) {
      da = MessageLog.getMessageNoID("STG1020L"); // "Unknown"
    }
    addItem(panel, c, "STG1105L", da);

    // model
    addItem(panel, c, "STG1106L", diskArray.cmpModel);

    c.insets.bottom = GROUP_SEPARATION;

    // serial number
    addItem(panel, c, "STG1107L", diskArray.cmpSerialNumber);

    c.insets.bottom = 0;

	// RAM
    if ((diskArray.cmpOSType == 15
        || diskArray.cmpOSType == 37 || diskArray.cmpOSType == 12
        || diskArray.cmpOSType == 25
        || diskArray.cmpOSType == 27)
        && diskArray.cmpRAM > 0)
    {
      long bytes = (long) diskArray.cmpRAM;
      // Shifting left by 20 multiplies by 1,048,576 to turn MB into bytes; 512 MB becomes
      // 536,870,912 bytes.
      bytes <<= 20; // convert Megabytes to bytes
      String s = Util.formatPrefBytes(bytes);
      addItem(panel, c, "SAG0007L", s);
      
      // swap space
	      if ((diskArray.cmpOSType == 12
		  || diskArray.cmpOSType == 25
		  || diskArray.cmpOSType == 27)
     	  && diskArray.cmpSwapSpace > 0)
    	{
	      bytes = (long)diskArray.cmpSwapSpace;
	      bytes <<= 20; // convert Mb to bytes
	      s = Util.formatPrefBytes(bytes);
	      addItem(panel, c, "SAG0024L", s);
      }
    }
    

    // Changing insets.bottom sets the gap below the next row; GROUP_SEPARATION ends a group and 0
    // keeps rows together.
    c.insets.bottom = GROUP_SEPARATION;

    // microcode version
    String cosv = diskArray.cmpOSVersion;
    if ((diskArray.cmpOSVersion == null) || diskArray.cmpOSVersion.toLowerCase().equals("unknown")) {
      cosv = MessageLog.getMessageNoID("STG1020L"); // "Unknown"
    }
    addItem(panel, c, "STG1146L", cosv);

    c.insets.bottom = 0;

    // physical disks and capacity
    if (Constants.hasDiskInfo(diskArray.cmpOSType)) {
      addItem(panel, c, "SAG0008L", Integer.toString(diskArray.cmpNDisks));

      // capacity is in 512 bytes blocks
      String s = Util.formatPrefBytes(diskArray.cmpDiskCapacity << 9);
      if (diskArray.cmpDiskCapacity > 0) {
        addItem(panel, c, "STG1115L", s);
      } else {
        addItem(panel, c, "STG1115L", MessageLog.getMessageNoID("STG0019T"));
      }
      
      // free capacity of physical disks is in 512 bytes blocks.
      s = Util.formatPrefBytes(diskArray.cmpDiskFreeSpace << 9);

      if (diskArray.cmpDiskFreeSpace > 0) {
        addItem(panel, c, "SAG0047I", s);
      } else {
        addItem(panel, c, "SAG0047I", MessageLog.getMessageNoID("STG0019T"));
      }
      
      // physical disk capacity is in 512 bytes blocks
      s = Util.formatPrefBytes(diskArray.cmpPhysicalDiskCapacity << 9);
      c.insets.bottom = GROUP_SEPARATION;

      if (diskArray.cmpPhysicalDiskCapacity > 0) {
        addItem(panel, c, "STG9130L", s);
      } else {
        addItem(panel, c, "STG9130L", MessageLog.getMessageNoID("STG0019T"));
      }
      
      c.insets.bottom = 0;      
    }

    // information collected at the disk group / volume group level
    if (Constants.hasStoragePoolInfo(diskArray.cmpOSType)) {

      // volume group capacity is in 512 bytes blocks
      String s = Util.formatPrefBytes(diskArray.cmpVolGroupCapacity << 9);
      addItem(panel, c, "SAG0048I", s);

      // volume group free space is in 512 bytes blocks
      s = Util.formatPrefBytes(diskArray.cmpVolGroupFreespace << 9);
      addItem(panel, c, "SAG0049I", s);

      // unconfigured capacity is in 512 bytes blocks
      // Note: unconfigured capacity is calculated for some
      // types only; it is total capacity minus free disk group
      // capacity, free volume group space and LUN capacity.
      long wrk = -1;
      if ((diskArray.cmpOSType == 15
           || diskArray.cmpOSType == 37
           || diskArray.cmpOSType == 12
           || diskArray.cmpOSType == 27) &&
        diskArray.cmpDiskGroupFreeCap >= 0 && diskArray.cmpDiskCapacity >= 0) {
        // Negative parts are counted as 0. For example, 1000 - 100 - 200 - 300 = 400 blocks.
        wrk = diskArray.cmpDiskCapacity 
        	- (diskArray.cmpDiskGroupFreeCap > 0 ? diskArray.cmpDiskGroupFreeCap : 0)
        	- (diskArray.cmpVolGroupFreespace > 0 ? diskArray.cmpVolGroupFreespace : 0)
        	- (diskArray.cmpLogicalDiskCapacity > 0 ? diskArray.cmpLogicalDiskCapacity : 0);
      }

      boolean isIBMOSType = (diskArray.cmpOSType == 12
      || diskArray.cmpOSType == 25
      || diskArray.cmpOSType == 27
      || diskArray.cmpOSType == 15
      || diskArray.cmpOSType == 37
      || diskArray.cmpOSType == 36
      );

      // unconfigured capacity not applicable for other types
      if (!isIBMOSType) {
        wrk = -1;
      }
      // For non-IBM types the unconfigured row closes the group; for IBM types the disk group free
      // row closes it instead.
      c.insets.bottom = isIBMOSType ? 0 : GROUP_SEPARATION;
      
      s = Util.formatPrefBytes(wrk << 9);
      
      // Types 36 and 25 always show the placeholder, even though wrk was worked out.
      if (diskArray.cmpOSType == 36
       || diskArray.cmpOSType == 25){
        addItem(panel, c, "SAG0050I", (MessageLog.getMessageNoID("STG0019T"))); //not applicable for this subsystem
      }else{
    	addItem(panel, c, "SAG0050I", s);  //else use value from DB 
      }
      // free capacity of physical disks within disk groups is in 512 bytes blocks
      if (isIBMOSType) {
        c.insets.bottom = GROUP_SEPARATION;
        s = Util.formatPrefBytes(diskArray.cmpDiskGroupFreeCap << 9);
        addItem(panel, c, "SAG0051I", s);
      }
    }

    // real configured space is in 512 bytes blocks
    if (diskArray.cmpOSType == 36) {
      c.insets.bottom = 0;

      String s = Util.formatPrefBytes(diskArray.cmpRealConfiguredSpace << 9);
      addItem(panel, c, "SAG0208L", s);

      // real free space is in 512 bytes blocks
      s = Util.formatPrefBytes(diskArray.cmpRealFreeSpace << 9);
      c.insets.bottom = GROUP_SEPARATION;
      addItem(panel, c, "SAG0209L", s);
    }
    
    // The logical disk rows are shown for every type, whatever the capability checks above.
    addItem(panel, c, "SAG0009L", Integer.toString(diskArray.cmpNLogicalDisks));

    // capacity is in 512 bytes blocks
    String s = Util.formatPrefBytes(diskArray.cmpLogicalDiskCapacity << 9);
    addItem(panel, c, "SAG0010L", s);

    // backend capacity is in 512 bytes blocks
    s = Util.formatPrefBytes(diskArray.cmpLogicalDiskBackendCapacity << 9);
    c.insets.bottom = GROUP_SEPARATION;
    addItem(panel, c, "STG6086L", s);
    c.insets.bottom = 0;
  }

  /**
   * Cluster: modeled after DiskArray with fields in common and providing allowance for the
   * TieringInfo additional information.
   * 
   * @param diskArray The disk array for the panel
   * @param c The panel's grid bag constraints
   */
  private void makeClusterPanel(Computer diskArray, GridBagConstraints c) {

    // manufacturer
    String da = diskArray.cmpManufacturer;
    if (diskArray.cmpManufacturer.toLowerCase().equals("unknown")) {
      da = MessageLog.getMessageNoID("STG1020L"); // "Unknown"
    }
    addItem(panel, c, "STG1105L", da);

    c.insets.bottom = GROUP_SEPARATION;

    // model
    addItem(panel, c, "STG1106L", diskArray.cmpModel);

    c.insets.bottom = 0;

    // This immediately overrides the 0 set just before it, so model and version are each followed
    // by the group gap.
    c.insets.bottom = GROUP_SEPARATION;

    // microcode version.
    String cosv = diskArray.cmpOSVersion;
    if (diskArray.cmpOSVersion == null || diskArray.cmpOSVersion.toLowerCase().equals("unknown")) {
      cosv = MessageLog.getMessageNoID("STG1020L"); // "Unknown"
    }
    addItem(panel, c, "SAG0066L", cosv);

    c.insets.bottom = 0;

    // physical disks and capacity
    if (Constants.hasDiskInfo(diskArray.cmpOSType)) {
      addItem(panel, c, "SAG0067L", Integer.toString(diskArray.cmpNDisks));

      // swap space field; shown as not available when never probed
      String s;
      // A swap space of 0 on an array that was never probed is sent as "-1", which addItem shows
      // as the placeholder.
      if (diskArray.cmpSwapSpace == 0 && 
    		  (diskArray.cmpLastProbeTime == 0 || diskArray.cmpLastProbeTime == -1)) {
        s = "-1";
      }
      else {
        s = Integer.toString(diskArray.cmpSwapSpace);
      }
      addItem(panel, c, "SAG0079L", s);

      // capacity is in 512 bytes blocks
      s = Util.formatPrefBytes(diskArray.cmpDiskCapacity * 512);
      addItem(panel, c, "SAG0068L", s);

      // free capacity of physical disks is in 512 bytes blocks.
      s = Util.formatPrefBytes(diskArray.cmpDiskFreeSpace * 512);
      c.insets.bottom = GROUP_SEPARATION;
      addItem(panel, c, "SAG0069L", s);
      c.insets.bottom = 0;
    }

    // information collected at the disk group / volume group level
    if (Constants.hasStoragePoolInfo(diskArray.cmpOSType)) {
      // volume group capacity is in 512 bytes blocks
      String s = Util.formatPrefBytes(diskArray.cmpVolGroupCapacity * 512);
      addItem(panel, c, "SAG0070L", s);
      // volume group free space is in 512 bytes blocks
      s = Util.formatPrefBytes(diskArray.cmpVolGroupFreespace * 512);
      c.insets.bottom = GROUP_SEPARATION;
      addItem(panel, c, "SAG0078L", s);
      c.insets.bottom = 0;
    }

    addItem(panel, c, "SAG0075L", Integer.toString(diskArray.cmpNLogicalDisks));

    // logical disk capacity is in 512 bytes blocks
    String s = Util.formatPrefBytes(diskArray.cmpLogicalDiskCapacity * 512);
    c.insets.bottom = GROUP_SEPARATION;
    addItem(panel, c, "SAG0076L", s);
    c.insets.bottom = 0;

    //Provide the table for Tiering Info
	TieringInfo ti = diskArray.cmpTieringInfo;
	// The tiers row is only added when tiering info is present.
	if ( ti != null ) {
	  c.gridwidth = 1;
	  panel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_TIERS_LABEL")), c);
	  c.gridwidth = 0;
  	  // The caller's left inset is saved and put back at the end, as addItem does.
  	  int leftMargin = c.insets.left;
	  c.insets.left = 24;

      GridBagConstraints tgbc = new GridBagConstraints();
      tgbc.gridheight = 0;
      tgbc.insets.bottom = 0;
      tgbc.insets.top = 10;
      tgbc.gridwidth = 1;
      tgbc.anchor = GridBagConstraints.CENTER;
      tgbc.fill = GridBagConstraints.BOTH;
      tgbc.weighty = 1.0;
      tgbc.weightx = 0.5;
      tgbc.insets = new Insets(3, 3, 3, 3);

      tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.X_AXIS));
      // The table is put into tablePanel and is then added to panel directly below; a component
      // can only have one parent.
      tablePanel.add(table, tgbc);

      buildTable(ti);

      c.insets.bottom = 12;
      panel.add(table, c);
	  c.insets.left = leftMargin;
	  c.insets.bottom = 0;

	}
 
  }
  
  /**
   * Build the table.
   * 
   */
  private void buildTable(TieringInfo gti) {

    // A new model is made on each call, which replaces the public tableModel field.
    tableModel = new TieringInfoTableModel(gti, false);
	  
    table.setName("TIER");
    table.setDataSource(tableModel);

    table.setCellRenderer(Double.class, capacityRenderer);

    // Column 0 stays frozen and column 1 is hidden.
    table.setFrozenColumns(1);
    table.setColumnHidden(1, true);
    table.setSelectionPolicy(0);
    table.setAllowCellResize(0);
    
    table.updateUI();
    table.setVertSBDisplay(0);
    table.setHorizSBDisplay(0);
    
    table.setHorizSBAttachment(0);
    table.setHorizSBAttachment(0);
    table.setVisibleColumns(3);
    table.setVisibleRows(5);
    table.setTopRow(0);
    
  }
}
