package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.TieringInfoTableModel;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.common.VolGroup;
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

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** class used when a NSD is selected in the BaseTree, it provides more internal details about the NSD
  */
public class IFSNSDData extends JTabbedPane implements ChangeListener, GuiRequestor {

  private GridBagConstraints gbcFill_1 = new GridBagConstraints();
  private GridBagConstraints gbcFill_2 = new GridBagConstraints();
  private GridBagConstraints gbcLabel = new GridBagConstraints();
  private GridBagConstraints gbcLast = new GridBagConstraints();

  private JLabel blank1 = new JLabel(" ");
  private JLabel blank11 = new JLabel(" ");
  private JLabel blank3 = new JLabel(" ");

  private final static String NSD =
      "  " + MessageLog.getMessageNoID("STG1140L") + "  ";
  private final static String PROBE =
      "  " + MessageLog.getMessageNoID("STG1142L") + "  ";
  private final static String CORR =
      "  " + MessageLog.getMessageNoID("SAG0512L") + "  ";

  private JScrollPane nsdTab = new JScrollPane();
  private JScrollPane probeTab = new JScrollPane();
  private JScrollPane corTab = new JScrollPane();
  // tabbed JPanel indexes
  protected static final int INFO_INDEX = 0;
  protected static final int PROBE_INDEX = 1;
  protected static final int CORR_INDEX = 2;

  private boolean infoTabCreated = false;
  private boolean probeTabCreated = false;
  private boolean corrTabCreated = false;

  private String TRUE = MessageLog.getMessageNoID("GUI0121T");
  private String FALSE = MessageLog.getMessageNoID("GUI0122T");

  // used to keep track of the request asked for
  private int requestID = -1;
  // the info about the nsd
  private HashMap<Object, Object> NSDData = null;
  private NameList nsdInfo = null;

  /** Create the JPanel with information on the NSD in the TabbedPane
    * @param nsdInfo A nsd nameList object
    */
  public IFSNSDData(NameList nsdInfo) {
    this.nsdInfo = nsdInfo;

    // gridheight 35 and ipadx 60 make the left blank cell span the rows and indent the content by
    // 60 pixels.
    gbcFill_1.gridheight = 35;
    gbcFill_1.weighty = 1.0;
    gbcFill_1.ipadx = 60;

    gbcFill_2.gridwidth = 2;
    gbcFill_2.weightx = 1.0;
    gbcLabel.anchor = GridBagConstraints.WEST;

    gbcLast.anchor = GridBagConstraints.WEST;
    // REMAINDER ends the grid row, so each label/value pair takes one line.
    gbcLast.gridwidth = GridBagConstraints.REMAINDER;

    // get the nsd info required by the information tab
    getNSDInfo();

    // The listener is added before the tabs, so the first addTab selects index 0 and fires
    // stateChanged while infoTabCreated is false, which can send a second info request.
    addChangeListener(this);

    addTab(NSD, nsdTab);
    addTab(PROBE, probeTab);
    addTab(CORR, corTab);

  } //end constructor

  /** request nsd information
    * the request data will be stored in NSDData
    */
  private void getNSDInfo() {
    // set the request ID to infoTab
    requestID = INFO_INDEX;
    Request request = new Request();
    // request all info on the nsd
    GuiRequest.getIFSNSDInfo(request, nsdInfo.nlID);
    GuiClient.doRequest(this, request);
  } //end getNSDInfo

  /**
    * handle Correlation information
    */
  private void getCorrelationInfo() {
    // set the request ID to the one for all info on the lun
    requestID = CORR_INDEX;
    // send the ID of the lun and the subystem number
    // to get all the info on it
    Request request =
        GuiRequest.makeLogicalUnitRequest(-1, ((Integer) NSDData.get("svid")));
    GuiClient.doRequest(this, request);

  } //end getCorrelationInfo

  /**
    * Handle the Response from a request
    * request could be for the nsd info or the correlation info
    * @param status  success or fail
    * @param response the data requested
    */
  public void handleResponse(short status, Response response) {
    // Statuses above 4 are treated as failures; the tab content stays unbuilt, so a later switch
    // to the info tab asks for the data again.
    if (status > 4) {
      return;
    }

    // requestID names the last request sent, so the latest request decides how any incoming
    // response is read.
    switch (requestID) {
      case INFO_INDEX:
        // the data is a HashMap with requested values
        NSDData = (HashMap) response.responseData;
        // set the corr tab to disable if nsd is unmapped
        if ( ((Integer) NSDData.get("svid")).intValue() == -1 || nsdInfo.nlInfo1 == 39 ) {
            // A svid of -1 or an nlInfo1 of 39 disables the correlation tab, because its request
            // is keyed on svid.
            this.setEnabledAt(CORR_INDEX, false);
        }
        // NSDData must be set before this call, since createInfoPanel reads every field from it.
        createNSD();
        break;

      case CORR_INDEX:
        // only a logicalDisk Object in response
        LogicalDisk ld = (LogicalDisk) response.responseData;

        createCorrTab(ld);
        break;

      default:
        return;
    }

  } //end handleResponse

  /**
    *Action listener for tab switch action
    *the tabs panel is rebuilt only if not done already
    *@param e ChangeEvent
    */
  public void stateChanged(ChangeEvent e) {
    switch (this.getSelectedIndex()) {
      case INFO_INDEX:
        // The flag is set only in createNSD, so each visit asks for the data again until a good
        // response arrives.
        if (!infoTabCreated) {
          getNSDInfo();
        }
        break;
      case PROBE_INDEX:
        if (!probeTabCreated) {
          // The history table is built once on the first visit and reused afterwards.
          probeTab.setViewportView(new DiskHistTable(nsdInfo.nlID, (short) -1));
          probeTabCreated = true;
        }
        break;
      case CORR_INDEX:
        if (!corrTabCreated) {
          // The flag is set as soon as the request is sent, so a failed response leaves the
          // correlation tab empty until a new IFSNSDData is made.
          getCorrelationInfo();
          corrTabCreated = true;
        }
        break;
    }
  } //end stateChanged

  /**
    * Create the panel with the information tab
    */
  private void createNSD() {
    JPanel nsdPanel = createInfoPanel();

    // bord panel
    GridBagConstraints gbcb = new GridBagConstraints();
    gbcb.anchor = GridBagConstraints.FIRST_LINE_START;
    gbcb.weightx = 1.0;
    gbcb.weighty = 1.0;

    JPanel borderPanel = new JPanel(new GridBagLayout());
    // add border with fill and weigth
    borderPanel.add(new JLabel(" "), gbcFill_1);
    borderPanel.add(new JLabel(" "), gbcFill_2);
    borderPanel.add(new JLabel(" "), gbcLast);
    // add the info panel
    borderPanel.add(nsdPanel, gbcb);

    // set the proper tab
    nsdTab.setViewportView(borderPanel);

    infoTabCreated = true;
  } //end NSD

  /**
    * Create the panel correlation tab
    */
  private void createCorrTab(LogicalDisk ld) {
    // The left inset of the shared gbcLast is saved and put back at once, so later users of
    // gbcLast keep its original indent.
    int leftin = gbcLast.insets.left;
    gbcLast.insets.left = 20;
    JPanel corrPanel = new JPanel(new GridBagLayout());
    // The panel is built before the insets are put back, and nothing is added with gbcLast in
    // between, so the temporary value of 20 affects nothing.
    gbcLast.insets.left = leftin;

    makeTopPanel(corrPanel, ld);

    // bord panel
    GridBagConstraints gbcb = new GridBagConstraints();
    gbcb.anchor = GridBagConstraints.FIRST_LINE_START;
    gbcb.weightx = 1.0;
    gbcb.weighty = 1.0;

    JPanel borderPanel = new JPanel(new GridBagLayout());
    // add border with fill and weigth
    borderPanel.add(new JLabel(" "), gbcFill_1);
    borderPanel.add(new JLabel(" "), gbcFill_2);
    borderPanel.add(new JLabel(" "), gbcLast);
    // add the info panel
    borderPanel.add(corrPanel, gbcb);

    // set the proper tab
    corTab.setViewportView(borderPanel);
  } //end createCorrTab

  /**
    * Create the panel with the information tab
    * @return the built panel
    */
  private JPanel createInfoPanel() {

    GridBagLayout gridBag = new GridBagLayout();

    JPanel infoPanel = new JPanel(gridBag);

    JLabel title =
        new JLabel(MessageLog.getMessageNoID("STG9625L"));

    JLabel lName = new JLabel(MessageLog.getMessageNoID("STG9617L") + "    ");
    JLabel lUID = new JLabel(MessageLog.getMessageNoID("STG9613L") + "    ");
    JLabel lfGroup =
        new JLabel(MessageLog.getMessageNoID("STG9614L") + "    ");
    JLabel lType = new JLabel(MessageLog.getMessageNoID("STG1132L") + "    ");

    JLabel lPoolName =
        new JLabel(MessageLog.getMessageNoID("STG9652L") +
                   "    ");
    JLabel lStatus = new JLabel(MessageLog.getMessageNoID("STG9608L") + "    ");

    JLabel lDiskSpace =
        new JLabel(MessageLog.getMessageNoID("STG1115L") + "    ");
    JLabel lAvSpace =
        new JLabel(MessageLog.getMessageNoID("STG5515L") + "    ");

    JLabel dName = new JLabel();
    JLabel dUID = new JLabel();
    JLabel dType = new JLabel();
    JLabel dfGroup = new JLabel();
    JLabel dPoolName = new JLabel();
    JLabel dStatus = new JLabel();
    JLabel dDiskSpace = new JLabel();
    JLabel dAvSpace = new JLabel();

    // Each key must be present in the response map, or toString throws a NullPointerException.
    dName.setText(NSDData.get("name").toString());
    dUID.setText(NSDData.get("uid").toString());
    dPoolName.setText(NSDData.get("volg_name").toString());
    dfGroup.setText(NSDData.get("failure_group").toString());
    // sizes are in 512 byte blocks
    dDiskSpace.setText(GuiUtil.getFormattedCapacity(((BigDecimal)
            NSDData.get("physical_size")).doubleValue() *
         512));
    dAvSpace.setText(GuiUtil.getFormattedCapacity(((BigDecimal)
            NSDData.get("available_size")).doubleValue() *
         512));

    // Codes 0 to 2 have their own text; any other value gets a generic message.
    switch (((Integer) NSDData.get("type")).intValue()) {
      case 0:
        dType.setText(MessageLog.getMessageNoID("STG9618L"));
        break;
      case 1:
        dType.setText(MessageLog.getMessageNoID("STG9619L"));
        break;
      case 2:
        dType.setText(MessageLog.getMessageNoID("STG9620L"));
        break;
      default:
        dType.setText(MessageLog.getMessageNoID("ADG0283T"));
        break;
    }

    switch (((Integer) NSDData.get("operational_status")).intValue()) {
      case 0:
        dStatus.setText(MessageLog.getMessageNoID("ADG0007L"));
        break;
      case 1:
        dStatus.setText(MessageLog.getMessageNoID("GUI0229L"));
        break;
      case 2:
        dStatus.setText(MessageLog.getMessageNoID("GUI0230L"));
        break;
      default:
        dStatus.setText(MessageLog.getMessageNoID("GUI0129T"));
        break;
    }

    infoPanel.add(title, gbcLast);

    // blank1 is added a second time at the end; Swing moves the component, so only the last spot
    // keeps it.
    infoPanel.add(blank1, gbcLast);
    infoPanel.add(blank3, gbcLast);

    infoPanel.add(lName, gbcLabel);
    infoPanel.add(dName, gbcLast);
    infoPanel.add(lUID, gbcLabel);
    infoPanel.add(dUID, gbcLast);
    infoPanel.add(blank11, gbcLast);
    infoPanel.add(lfGroup, gbcLabel);
    infoPanel.add(dfGroup, gbcLast);
    infoPanel.add(lType, gbcLabel);
    infoPanel.add(dType, gbcLast);
    infoPanel.add(lPoolName, gbcLabel);
    infoPanel.add(dPoolName, gbcLast);
    infoPanel.add(lStatus, gbcLabel);
    infoPanel.add(dStatus, gbcLast);

    infoPanel.add(lDiskSpace, gbcLabel);
    infoPanel.add(dDiskSpace, gbcLast);
    infoPanel.add(lAvSpace, gbcLabel);
    infoPanel.add(dAvSpace, gbcLast);
    infoPanel.add(blank1, gbcLast);

    return infoPanel;
  } //end createInfoPanel

  /**
    * Build the panel that shows the details and attributes of a lun.
    * @param panel  panel that will be the parent.
    * @param ld  lun to be used for details.
    */
  private Component makeTopPanel(JPanel panel, LogicalDisk ld) {
    // the service has no means to report CKD
    boolean isCKD = false;

    // Position in y needed to know to which line of panel to add to
    int yloc = 10;
    final int GROUP_SEPARATION = 12;
    GridBagConstraints c = new GridBagConstraints();

    c.insets.left = 0;
    c.insets.top = 30;
    c.anchor = GridBagConstraints.WEST;

    c.gridy = yloc;

    c.gridx = 0;
    String lunName = ld.ldPath;
    // The text before the first colon is used as the LUN name; with no colon, or a colon in
    // position 0, the whole path is kept.
    int index = ld.ldPath.indexOf(":");
    if (index > 0) {
      lunName = ld.ldPath.substring(0, index);
    }

    addItem(panel, c, "SAG0077L", lunName);
    c.insets.top = 0;
    c.insets.bottom = GROUP_SEPARATION;

    c.insets.bottom = 0;

    yloc += 2; c.gridy = yloc;
    // Capacity and overhead are counts of 512-byte blocks; the long multiplier avoids int
    // overflow.
    addItem(panel, c, "STG3356L",
            Util.formatPrefBytes(ld.ldCapacity * 512L));
    yloc += 2; c.gridy = yloc;
    addItem(panel, c, "STG3355L",
            Util.formatPrefBytes(ld.ldOverhead * 512L));

    // ldType is used as an index, so an out-of-range value throws ArrayIndexOutOfBoundsException.
    String ldType = LogicalDisk.VDISK_TYPES[ld.ldType];
    c.insets.bottom = 0;
    yloc += 2; c.gridy = yloc;
    addItem(panel, c, "STG1132L", ldType);
    // A RAID value of -1 means there is none, so the row is skipped.
    if (ld.ldRaid != -1) {
      yloc += 2; c.gridy = yloc;
      addItem(panel, c, "STG7568L",
              VolGroup.CONFIGS[ld.ldRaid]);
    }

    c.insets.bottom = 0;
    yloc += 2; c.gridy = yloc;
    addItem(panel, c, "STG9223L", ld.ldIsEncryptable ? TRUE :
                                                       FALSE);
    c.insets.bottom = GROUP_SEPARATION;
    yloc += 2; c.gridy = yloc;
    addItem(panel, c, "STG9224L", ld.ldIsEncrypted ? TRUE :
                                                     FALSE);
    c.insets.bottom = GROUP_SEPARATION;

    TieringInfo ti = ld.ldTieringInfo;
    if (null != ti) {
      c.insets.bottom = 0;
      yloc += 2; c.gridy = yloc;
      addItem(panel, c, "STG9226L",
              GUITieringInfo.getNLSEasyTier(ti.easyTier));
      c.insets.bottom = GROUP_SEPARATION;

      yloc += 2; c.gridy = yloc;
      addItem(panel, c, "STG9227L",
              GUITieringInfo.getNLSEasyTierStatus(ti.easyTierStatus));

      /* Create a table and give it a table mode that defines
       * what should be displayed in the table.
       */
      c.gridwidth = 1;
      // The tier header takes one row and the table goes one column to the right in the next row.
      yloc++; c.gridy = yloc;
      panel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_TIERS_LABEL")), c);
      final int xloc = c.gridx;
      c.gridx = xloc + 1;
      yloc++; c.gridy = yloc;

      c.weighty = 0;
      c.fill = GridBagConstraints.BOTH;

      final DiskGuiTable table = new DiskGuiTable();
      buildTable(ti, table);
      panel.add(table, c);

      /* Reset the constraints
       */
      c.gridx = xloc;
      c.anchor = GridBagConstraints.WEST;
      c.weighty = 0;
      c.insets.top = 0;
      c.fill = GridBagConstraints.NONE;
    }
    c.insets.bottom = 0;

    final short copyServices = ld.ldCopyServices;
    String copyServicesString =
        GuiUtil.getString("DISK_FLASHCOPY_NONE_LABEL");
    // Value 3 means source and target; any value other than 1 to 3 shows "none".
    if (copyServices == 3) {
      copyServicesString =
          GuiUtil.getString("DISK_FLASHCOPY_BOTH_LABEL");
    } else if (copyServices == 2) {
      copyServicesString =
          GuiUtil.getString("DISK_FLASHCOPY_TARGET_LABEL");
    } else if (copyServices == 1) {
      copyServicesString =
          GuiUtil.getString("DISK_FLASHCOPY_SOURCE_LABEL");
    }
    yloc++; c.gridy = yloc;
    addItem(panel, c, "STG1225L", copyServicesString);

    String s = MessageLog.getMessageNoID("STG3257L");
    JLabel label = new JLabel(s);
    label.setForeground(Color.black);
    label.setFont(com.syrerio.itsrm.gui.BaseTree.boldFont);

    yloc++; c.gridy = yloc;
    panel.add(label, c);
    c.insets.left = 60;

    // if lun is a source or target, display the other member
    if (ld.isSnapshot()) {

      String parm;

      if (ld.ldSnapSource != null) {
        parm = ld.ldSnapSource.ldPath;
      } else {
        parm = null;
      }

      // source or target
      String msgID;
      if (parm != null) {
        msgID = "SAG0013L";
      } else {
        msgID = "SAG0012L";
      }

      // The snapshot text goes to the right of the Attributes header on the same row; gridx is not
      // reset, so later attributes stay in that column.
      c.gridy = yloc; c.gridx++;
      addAttribute(panel, c, msgID, parm);
    }

    if (ld.isVCMDB()) {
      yloc++; c.gridy = yloc;
      addAttribute(panel, c, "SAG0014L", null);
    }

    final byte replicationMode = ld.getReplicationMode();
    if (replicationMode != 0) {
      String msgID;
      if (replicationMode == 1) {
        msgID = "SAG0015L";
      } else {
        msgID = "SAG0016L";
      }
      yloc++;
      c.gridy = yloc;
      addAttribute(panel, c, msgID, null);
    }

    /*** Second column starts here ***/
    c.gridy = yloc;
    // The exposure attribute starts a second column on the last row used.
    c.insets.left = 24; c.gridx++;
    if (ld.notExposed()) {
      addAttribute(panel, c, "SAG0017L", null);
    } else {
      addAttribute(panel, c, "SAG0201L", null);
    }

    if (isCKD) {
      yloc++; c.gridy = yloc;
      addAttributeX(panel, c, "CKD");
    }

    /* Here only to force bottom of panel separation for border */
    yloc += 2; c.gridy = yloc;
    // This strut only adds bottom spacing inside the border.
    panel.add(Box.createVerticalStrut(14), c);

    GuiUtil.completePanel(panel);
    return panel;
  } //end makeTopPanel

  /**
    * special function to build the easy tier table.
    */
  private void buildTable(TieringInfo gti, DiskGuiTable table) {
    final JCCellRenderer capacityRenderer = new TableCapacityRenderer();
    final TieringInfoTableModel tableModel = new TieringInfoTableModel(gti, false);

    table.setName("TIER");
    table.setDataSource(tableModel);
    table.setCellRenderer(Double.class, capacityRenderer);

    // The first column stays frozen; columns 1 and 3 are hidden, which leaves 3 visible.
    table.setFrozenColumns(1);
    table.setColumnHidden(1, true);
    table.setColumnHidden(3, true);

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
  } // end buildTable

  /**
    * Add an ATTRIBUTE item to the panel.
    */
  private void addAttribute(Container panel,
                            GridBagConstraints c,
                            String msgID,
                            String optionalParm) {
    Object[] parms;
    // With a null parm the message is fetched without substitution.
    if (optionalParm == null) {
      parms = null;
    } else {
      parms = new Object[1];
      parms[0] = optionalParm;
    }

    // could have parms as null
    String s = MessageLog.getMessageNoID(msgID, parms);

    addAttributeX(panel, c, s);
  } //end addAttribute

  /**
    * Add an ATTRIBUTE item to the panel.
    */
  private void addAttributeX(Container panel, GridBagConstraints c, String attribute) {
    JLabel label = new JLabel(attribute);
    label.setForeground(Color.black);
    label.setFont(com.syrerio.itsrm.gui.BaseTree.plainFont);
    panel.add(label, c);
  } //end addAttributeX

  /**
    * Add a key:value item to the panel.
    * 2Cols
    * If the value is null, empty or -1 then 'not available' is printed
    */
  private void addItem(Container panel,
                       GridBagConstraints c,
                       String msgID,
                       String value) {
    String s = MessageLog.getMessageNoID(msgID);
    JLabel label = new JLabel(s);
    label.setFont(com.syrerio.itsrm.gui.BaseTree.boldFont);
    label.setForeground(Color.black);

    c.gridwidth = 1;
    panel.add(label, c);

    // Null, blank or "-1" values show the not-available text.
    if (value == null || value.trim().length() == 0 || value.trim().equals("-1")) {
      value = GuiUtil.getString("STG0019T");
    }

    label = new JLabel(value);
    label.setFont(com.syrerio.itsrm.gui.BaseTree.plainFont);
    label.setForeground(Color.black);
    c.gridwidth = GridBagConstraints.REMAINDER;

    // Reset Insets to indent item
    int leftMargin = c.insets.left;
    // The value goes one column right with a 24-pixel indent, and gridx and the inset are restored
    // afterwards so the caller's constraints do not change.
    final int xloc = c.gridx;
    c.insets.left = 24;
    c.gridx = xloc + 1;

    panel.add(label, c);

    // Reset Insets
    c.insets.left = leftMargin;
    c.gridx = xloc;
  } //end addItem
} //end IFSNSDData
