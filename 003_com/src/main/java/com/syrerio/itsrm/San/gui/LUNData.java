/*
 * Builds the detail view for a single LUN, laid out as a tabbed pane. getComponent creates the
 * tabs once and sends an asynchronous logical-unit request with this object as the requestor.
 * handleResponse then receives a LogicalDisk and adds two tabs. The first holds an attribute panel
 * from makeTopPanel above a logical-volume tree; the second holds a host-path table and is
 * disabled when there are no host paths. The selected tab index lives in the LogicalUnitDDI passed
 * in. It is restored when the response arrives and updated by stateChanged on each tab change.
 * handleResponse adds to the pane created in getComponent.
 */
package com.syrerio.itsrm.San.gui;

import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.TieringInfoTableModel;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.gui.LogicalVolumeData;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  LUN Data
 */
public class LUNData implements GuiRequestor, ChangeListener {

   private static String MB = MessageLog.getMessageNoID("GEN0189T");
   private LogicalUnitDDI ddi;
   private NameList computer;
   private int lunID;
   private JTabbedPane tabs;
   /**
    * Filled by buildTable, which runs only when the LogicalDisk carries tiering info.
    */
   public DiskGuiTable table = new DiskGuiTable();
   public TieringInfoTableModel tableModel;
   private JPanel tablePanel = new JPanel();
   /**
    * Static, so every LUNData instance shares one renderer; buildTable applies it to Double cells.
    */
   private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();

   /**
    * Localized yes/no text for the two encryption rows in makeTopPanel.
    */
   private String TRUE  = MessageLog.getMessageNoID("GUI0121T");
   private String FALSE = MessageLog.getMessageNoID("GUI0122T");

/**
 * public constructor
 */
public LUNData(int pLUNID, NameList pComputer, LogicalUnitDDI pDDI) {
   lunID = pLUNID;
   computer = pComputer;
   ddi = pDDI;
}

/**
 * Get the LUN data
 */
public JComponent getComponent() {
   // A null tabs marks the first call, so later calls return the same pane without sending another
   // request.
   if (tabs == null) {
/* get logical unit */
      Request request = GuiRequest.makeLogicalUnitRequest(computer.nlID, lunID);
      // The reply comes back later through handleResponse, which fills the pane created next.
      GuiClient.doRequest(this, request);
      tabs = new JTabbedPane();
   }
   return tabs;
}

/**
 * Looks up a message with at most one parameter; a null optionalParm passes a null parameter array
 * rather than an array holding null.
 */
private static void addAttribute(Container panel, GridBagConstraints c,
   String msgID, String optionalParm) {
   Object[] parms;
   if (optionalParm == null) {
      parms = null;
   }
   else {
      parms = new Object[1];
      parms[0] = optionalParm;
   }

   String s = MessageLog.getMessageNoID(msgID, parms);
   addAttributeX(panel, c, s);
}

/**
 * Adds at the caller's constraints; any inset changes the caller made to c stay in force for later
 * rows.
 */
private static void addAttributeX(Container panel, GridBagConstraints c, String attribute) {
   JLabel label = new JLabel(attribute);
   label.setForeground(Color.black);
   label.setFont(BaseTree.plainFont);
   panel.add(label, c);
}

/**
 * A single GridBagConstraints is reused for every row, so each block sets insets.top and
 * insets.bottom explicitly: bottom 12 ends a group and bottom 0 keeps rows together. The layout
 * branches on computer.nlID2, and isCKD is set only in the 12/25/27 branch.
 */
private Component makeTopPanel(LogicalDisk ld) {
   boolean isCKD = false;
   JPanel panel = new JPanel(new GridBagLayout());
   GridBagConstraints c = new GridBagConstraints();
   c.insets.left = 40;
   c.insets.top = 30;
   c.anchor = GridBagConstraints.WEST;

   String ldType;
   // These four nlID2 values get their own layout; handleResponse and LUNTreeLabel test the same
   // four values.
   if (computer.nlID2 == 21 || computer.nlID2 == 38 ||
      computer.nlID2 == 44 || computer.nlID2 == 54) {
      String lunName = ld.ldPath;
      // Keeps only the text before the first colon, so "abc:1" becomes "abc". index > 0 means a
      // path that starts with a colon is left whole.
      int index = ld.ldPath.indexOf(":");
      if (index > 0) {
         lunName = ld.ldPath.substring(0, index);
      }

      DiskArrayData.addItem(panel, c, "SAG0077L", lunName);
      c.insets.top = 0;
      c.insets.bottom = 12;
      DiskArrayData.addItem(panel, c, "STG4500L", computer.nlName);

      c.insets.bottom = 0;
      // Capacity and overhead are counted in 512-byte units, so 2048 becomes 1048576 bytes. The L
      // suffix makes the product at least a long.
      DiskArrayData.addItem(panel, c, "STG3356L", Util.formatPrefBytes(ld.ldCapacity*512L));
      DiskArrayData.addItem(panel, c, "STG3355L", Util.formatPrefBytes(ld.ldOverhead*512L));

      // ldType indexes VDISK_TYPES directly.
      String typeSuffix = LogicalDisk.VDISK_TYPES[ld.ldType];

      ldType = typeSuffix;
   }
   else {
      if ( computer.nlID2 == 15 || computer.nlID2 == 37 || computer.nlID2 == 18) {
         DiskArrayData.addItem(panel, c, "SAG0514L", ld.ldPath);
         c.insets.top = 0;
         DiskArrayData.addItem(panel, c, "SAG0619L", ld.ldName);
      } else if (computer.nlID2 == 12 || computer.nlID2 == 25 || computer.nlID2 == 27 ) {
         String lunName = ld.ldPath;
         // For nlID2 12, the flag comes from a leading "0" in the path; for 25 and 27, it comes
         // from the storage type below.
         if (computer.nlID2 == 12 && lunName.startsWith("0")) {
            isCKD = true;
         }
         if (computer.nlID2 == 25 || computer.nlID2 == 27) {
            isCKD = LogicalDisk.isCKD(ld.ldStorageType);
            // Append the device id to the LUN name
            if (! Util.isEmpty(lunName)) {
               // A path "V1" with device id 7 gives "V1 (7)"; an empty path gives "(7)".
               lunName = lunName + " (" + ld.ldDeviceId + ")";
            } else {
               lunName = "(" + ld.ldDeviceId + ")";
            }

            // This changes ld in place, so the overhead row below is formatted from -1.
            if (ld.ldSpaceEfficient) {
               // overhead is not shown for space-efficient volumes
               ld.ldOverhead = -1;
            }
         }

     DiskArrayData.addItem(panel, c, "SAG0514L", lunName);
      } else if ( computer.nlID2 == 14 || computer.nlID2 == 53 ) {
        DiskArrayData.addItem(panel, c, "SAG0514L", ld.ldPath);
      } else if (computer.nlID2 == 36) {
         ld.ldOverhead = -1;  // Disable overhead data for these devices
      } else
      DiskArrayData.addItem(panel, c, "SAG0514L", ld.ldPath);

      c.insets.top = 0;
      c.insets.bottom = 12;
      DiskArrayData.addItem(panel, c, "STG4201L", computer.nlName);

      c.insets.bottom = 0;
      // Shifting left by 9 multiplies by 512, the same unit conversion as the other branch: 4 << 9
      // = 2048.
      DiskArrayData.addItem(panel, c, "STG3336L", Util.formatPrefBytes(ld.ldCapacity<<9));
      DiskArrayData.addItem(panel, c, "SAG0647L", Util.formatPrefBytes(ld.ldRealCapacity<<9));
      DiskArrayData.addItem(panel, c, "STG3354L", Util.formatPrefBytes(ld.ldOverhead<<9));

      // Codes below 13 index TYPES; 78, 82 and 83 map to single letters, and any other code falls
      // back to TYPES[7].
      if (ld.ldType < 13) {
         ldType = LogicalDisk.TYPES[ld.ldType];
      }
      else {
         String typeSuffix;
         switch (ld.ldType) {
            case 78: typeSuffix = "N"; break;
            case 82: typeSuffix = "R"; break;
            case 83: typeSuffix = "S"; break;
            default: typeSuffix = LogicalDisk.TYPES[7]; break;
         }

         ldType = typeSuffix;
      }
   }

   c.insets.bottom = 0;
   DiskArrayData.addItem(panel, c, "STG1132L", ldType);

   // -1 means no RAID row; any other value indexes VolGroup.CONFIGS.
   if (ld.ldRaid != -1) {
      DiskArrayData.addItem(panel, c, "STG7568L", VolGroup.CONFIGS[ld.ldRaid]);
   }

   c.insets.bottom = 0;
   DiskArrayData.addItem(panel, c, "STG9223L", ld.ldIsEncryptable ? TRUE : FALSE);
   c.insets.bottom = 12;
   DiskArrayData.addItem(panel, c, "STG9224L", ld.ldIsEncrypted ? TRUE : FALSE);
   c.insets.bottom = 12;

   TieringInfo ti = ld.ldTieringInfo;
   // The tiering block is added only when tiering info exists: two easy-tier rows, then a bold
   // label and the table on one row.
   if (null != ti) {
      c.insets.bottom = 0;
      DiskArrayData.addItem(panel, c, "STG9226L", GUITieringInfo.getNLSEasyTier(ti.easyTier));
      c.insets.bottom = 12;
      DiskArrayData.addItem(panel, c, "STG9227L", GUITieringInfo.getNLSEasyTierStatus(ti.easyTierStatus));
      // A width of 1 for the label and REMAINDER for the table places them side by side. The left
      // inset is narrowed to 24 and restored from leftMargin afterwards.
      c.gridwidth = 1;
      panel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_TIERS_LABEL")), c);
      c.gridwidth = GridBagConstraints.REMAINDER;
      int leftMargin = c.insets.left;
      c.insets.left = 24;

      GridBagConstraints tgbc = new GridBagConstraints();
      tgbc.gridheight = GridBagConstraints.REMAINDER;
      tgbc.insets.bottom = 0;
      tgbc.insets.top = 10;
      tgbc.gridwidth = 1;
      tgbc.anchor = GridBagConstraints.CENTER;
      tgbc.fill = GridBagConstraints.BOTH;
      tgbc.weighty = 1.0;
      tgbc.weightx = 0.5;
      tgbc.insets = new Insets(3,3,3,3);
      tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.X_AXIS));
      tablePanel.add(table, tgbc);
      // Configures the shared table and tableModel fields before the table is placed in the panel.
      buildTable(ti);
      c.insets.bottom = 12;
      panel.add(table, c);

      c.insets.left = leftMargin;
      c.insets.bottom = 0;
   }

   c.insets.bottom = 0;
   short copyServices = ld.ldCopyServices;
   String copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_NONE_LABEL");
   // Code 3 maps to the both label, 2 to target and 1 to source; any other value keeps the none
   // label.
   if (copyServices == 3) {
      copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_BOTH_LABEL");
   }
   else if (copyServices == 2) {
      copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_TARGET_LABEL");
   }
   else if (copyServices == 1) {
      copyServicesString = GuiUtil.getString("DISK_FLASHCOPY_SOURCE_LABEL");
   }
   DiskArrayData.addItem(panel, c, "STG1225L", copyServicesString);

   // Bold heading; the attribute lines after it are indented to 60.
   String s = MessageLog.getMessageNoID("STG3257L");
   JLabel label = new JLabel(s);
   label.setForeground(Color.black);
   label.setFont(BaseTree.boldFont);
   c.gridwidth = GridBagConstraints.REMAINDER;
   panel.add(label, c);
   c.insets.left = 60;

   // Shows the parameterized message with the source path when a snapshot source is known,
   // otherwise the message without a parameter.
   if (ld.isSnapshot()) {
      String parm;
      if (ld.ldSnapSource != null) {
         parm = ld.ldSnapSource.ldPath;
      }
      else {
         parm = null;
      }
      String msgID;
      if (parm != null) {
         msgID = "SAG0013L";
      }
      else {
         msgID = "SAG0012L";
      }
      addAttribute(panel, c, msgID, parm);
   }

   if (ld.isVCMDB()) {
      addAttribute(panel, c, "SAG0014L", null);
   }

   byte replicationMode = ld.getReplicationMode();
   // 0 adds no replication line; 1 picks one message and any other nonzero value picks the other.
   if (replicationMode != 0) {
      String msgID;
      if (replicationMode == 1) {
         msgID = "SAG0015L";
      }
      else {
         msgID = "SAG0016L";
      }
      addAttribute(panel, c, msgID, null);
   }

   // Exactly one of the two exposure messages is always added.
   if (ld.notExposed()) {
      addAttribute(panel, c, "SAG0017L", null);
   }
   else {
      addAttribute(panel, c, "SAG0201L", null);
   }

   // if it is a CKD lun, set flag as true so the LUN panel will show CKD
   if (isCKD) {
      addAttributeX(panel, c, "CKD");
   }

   panel.add(Box.createVerticalStrut(14), c);
   GuiUtil.completePanel(panel);
   return panel;
}

/**
 * Handle response
 */
public void handleResponse(short status, Response response) {
   // A status above 4 is treated as failure and leaves the pane without tabs.
   if (status > 4) {
      return;
   }
/* make tabs */
   LogicalDisk ld = (LogicalDisk)response.responseData;

   Component topPanel = makeTopPanel(ld);

   Container mainTab = new JPanel(new BorderLayout());
   mainTab.add(topPanel, BorderLayout.NORTH);
   // The computer type is passed on as a short to choose the tree's content.
   mainTab.add(LogicalVolumeData.getLvTree(ld, (short)computer.nlID2), BorderLayout.CENTER);

   String s = MessageLog.getMessageNoID("STG7620L");

   // The same four nlID2 values as in makeTopPanel choose a different title for the main tab.
   if (computer.nlID2 == 21 || computer.nlID2 == 38 ||
         computer.nlID2 == 44 || computer.nlID2 == 54) {
      s = MessageLog.getMessageNoID("STG3357L");
   }
   tabs.addTab(s, mainTab);

   // With null host paths, the second tab shows a centered message and is disabled below.
   boolean isEnabled = ld.ldHostPaths != null;
   Container container;
   if (isEnabled) {
      container = new HostPathTable(ld.ldHostPaths);
   }
   else {
      s = MessageLog.getMessageNoID("STG0020M");
      JLabel label = new JLabel(s);
      label.setForeground(Color.black);
      label.setFont(BaseTree.boldFont);
      container = new JPanel(new GridBagLayout());
      container.add(label, new GridBagConstraints());
   }

   s = MessageLog.getMessageNoID("SAG0019L");
   tabs.addTab(s, container);

   // Index 1 is the host-path tab, because the main tab was added first.
   tabs.setEnabledAt(1, isEnabled);

   // Restores the tab last chosen for this LUN; the listener is added afterwards, so this restore
   // does not fire stateChanged.
   tabs.setSelectedIndex(ddi.tabIndex);
   tabs.addChangeListener(this);
}


//------------------------------------------------------------------------------------------------
//    change tab
//------------------------------------------------------------------------------------------------
public void stateChanged(ChangeEvent event) {
    // Saves the choice in the shared DDI, where getHelpID reads it and handleResponse restores it.
    ddi.tabIndex = tabs.getSelectedIndex();
}

/**
 * Build the tiering table
 */
private void buildTable(TieringInfo ti) {

   tableModel = new TieringInfoTableModel(ti, false);
   table.setName("TIER");
   table.setDataSource(tableModel);
   table.setCellRenderer(Double.class, capacityRenderer);
   // Freezes the first column and hides columns 1 and 3 of the model.
   table.setFrozenColumns(1);

   table.setColumnHidden(1,true);
   table.setColumnHidden(3,true);

   table.setSelectionPolicy(0);
   table.setAllowCellResize(0);
   table.updateUI();

   table.setVertSBDisplay(0);
   table.setHorizSBDisplay(0);
   table.setHorizSBAttachment(0);

   table.setHorizSBAttachment(0);
   // Sizes the view to 3 visible columns and 5 rows, scrolled to the first row.
   table.setVisibleColumns(3);
   table.setVisibleRows(5);
   table.setTopRow(0);
}
}
