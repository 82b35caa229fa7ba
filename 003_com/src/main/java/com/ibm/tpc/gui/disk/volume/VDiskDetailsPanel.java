/*
 * Builds a read-only Swing property sheet for one VDisk. It lays out bold captions and value
 * labels in two GridBagLayout columns, adds an optional Easy Tier table, and adds a table of the
 * non-primary copies. The constructor stores the VDisk and its DDI. It then passes a callback to
 * DiskDataAccessor that fills the shared MDisk fields from the lookup's response. getComponent
 * builds every row and returns this panel. Inside getComponent, the copies table is built last,
 * after the MDisk group, type and MDisk ID/name labels exist, because building it overwrites those
 * labels with the primary copy's values.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.TieringInfoTableModel;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIMDisk;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.ibm.tpc.gui.disk.common.model.GUIVDisk;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

/**
 * Panel showing the detail properties of a VDisk.
 */
public class VDiskDetailsPanel extends JPanel implements ActionListener {
  /**
   * The subsystem of this DDI supplies the ID that is sent with the MDisk lookup in
   * getMDisksForVDisk.
   */
  private VDiskDDI                         theVdDDI;
  /**
   * Holds the lookup response cast to a HashMap. Only its values, each cast to GUIMDisk, are read.
   */
  private HashMap                          hmapMDofVD;
  /**
   * The callback clears this vector and then replaces it with a new vector built from the response
   * map's values.
   */
  private Vector                           mdisksForVDisk = new Vector();
  private GUIVDisk                         vdisk;
  private JLabel                           lbVdisk;
  private JLabel                           lbVdiskName;
  private JLabel                           lbIOGroupID;
  private JLabel                           lbIOGroupName;
  private JLabel                           lbStatus;
  private JLabel                           lbMDiskGroupID;
  private JLabel                           lbMDiskGroupName;
  private JLabel                           lbCapacity;
  private JLabel                           lbEasyTier;
  private JLabel                           lbEasyTierStatus;
  private JLabel                           lbType;
  private JLabel                           lbFormatted;
  private JLabel                           lbMDiskID;
  private JLabel                           lbMDiskName;
  private JLabel                           lbFlashCopy;
  private JLabel                           lbFlashCopyID;
  private JLabel                           lbFlashCopyName;
  private JLabel                           lbMMID;
  private JLabel                           lbMMName;
  private JLabel                           lbIOTH;
  private JLabel                           lbPrefNode;
  private JLabel                           lbMapped;
  private JLabel                           lbFastWrite;
  private JLabel                           lbUID;
  private JLabel                           lbCopies;
  private JPanel                           propPanel      = new JPanel();
  /**
   * Set by the lookup callback to a comma-joined list of MDisk ID prefixes. It stays null until
   * the callback runs with an accepted status.
   */
  private String                           mdiskids;
  private String                           mdiskNames;
  Vector                                   portvec        = new Vector();
  /**
   * True when the VDisk reports at least one mirror. It is set only in the constructor.
   */
  private boolean                          hasVDiskMirrors = false;
  /**
   * This table is filled by buildTable(GUITieringInfo[]) and shown inside tablePanel. That happens
   * only when the VDisk has tiering entries.
   */
  public DiskGuiTable                      table          = new DiskGuiTable();
  public TieringInfoTableModel    tableModel;
  private JPanel         tablePanel     = new JPanel();
  /**
   * Static, so every panel instance shares one renderer for Double cells in the tier table.
   */
  private static JCCellRenderer            capacityRenderer = new TableCapacityRenderer();

  public VDiskDetailsPanel(VDiskDDI ddi, GUIVDisk vd) {
    theVdDDI = ddi;
    vdisk = vd;

    if (vd.getMirrorCount() > 0) {
      hasVDiskMirrors = true;
    }

    // The lookup key is vd.getName(), the same value shown in the UID row, not the device ID shown
    // as the name.
    getMDisksForVDisk(vd.getName());
  }

  public JComponent getComponent() {
    setLayout(new FlowLayout(FlowLayout.LEFT));
    propPanel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(3, 21, 3, 3);

    // Each row sets the caption at gridx 0 and the value at gridx 1 on the same gridy. rowNr++ is
    // applied only on the second assignment, so both cells share the row before it advances. For
    // example, both cells go to row 0, and rowNr then becomes 1.
    int rowNr = 0;

    // VDisk ID:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_VDISK_ID_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbVdisk = new JLabel();
    lbVdisk.setText(GUIEntityUtil.getDisplayText(vdisk.getVolumeId()));
    propPanel.add(lbVdisk, c);

    // VDisk Name:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_NAME_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbVdiskName = new JLabel();
    lbVdiskName.setText(GUIEntityUtil.getDisplayText(vdisk.getDeviceId()));
    propPanel.add(lbVdiskName, c);

    // IO Group ID:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_IOGROUPID_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbIOGroupID = new JLabel();
    lbIOGroupID.setText(GUIEntityUtil.getDisplayText(vdisk.getIoGrpId()));
    propPanel.add(lbIOGroupID, c);

    // IO Group Name:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_IOGROUPNAME_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbIOGroupName = new JLabel();
    lbIOGroupName.setText(GUIEntityUtil.getDisplayText(vdisk.getIoGroupName()));
    propPanel.add(lbIOGroupName, c);

    // Status:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_STATUS_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbStatus = new JLabel();
    // Status codes map as 1 to online, 0 to offline and 2 to degraded. Any other code shows N/A.
    if (vdisk.getNativeStatus() == 1) {
      lbStatus.setText(GuiUtil.getString("DISK_ONLINE_LABEL"));
    } else if (vdisk.getNativeStatus() == 0) {
      lbStatus.setText(GuiUtil.getString("DISK_OFFLINE_LABEL"));
    } else if (vdisk.getNativeStatus() == 2) {
      lbStatus.setText(GuiUtil.getString("DISK_DEGRADED_LABEL"));
    } else {
      lbStatus.setText(GuiUtil.getString("DISK_NA_LABEL"));
    }
    propPanel.add(lbStatus, c);

    // MDisk Group Name:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_MDISKGROUPNAME_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbMDiskGroupName = new JLabel();
    // If a primary copy exists, buildTable() later replaces this text with that copy's pool name.
    lbMDiskGroupName.setText(GUIEntityUtil.getDisplayText(vdisk.getStoragePoolName()));
    propPanel.add(lbMDiskGroupName, c);

    // Capacity:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_CAPACITY_LABEL_MB")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbCapacity = new JLabel();
    // The converted value is shown with two decimals in the default locale, under a caption whose
    // key ends in MB.
    double inByteCapacity = GUIEntityUtil.convertStorageCapacity(vdisk.getCapacity(), 0, 2, 10);
    lbCapacity.setText(GUIEntityUtil.getNumberString(new Double(inByteCapacity), 2, Locale.getDefault()));
    propPanel.add(lbCapacity, c);

    GUITieringInfo[] tiers = vdisk.getTieringInfo();
    // The Easy Tier, status and tiers rows appear only when at least one tiering entry exists.
    // They use three rows, which pushes every later row down. Only the first entry supplies the
    // Easy Tier and status text.
    if(null != tiers && tiers.length >0){
    // EasyTier
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_EASY_TIER")), c);

    c.gridx = 1;
    c.gridy = rowNr++;

    lbEasyTier = new JLabel();
    lbEasyTier.setText(GUIEntityUtil.getDisplayText(tiers[0].getEasyTier()));
    propPanel.add(lbEasyTier, c);

    // EasyTier Status
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_EASY_TIER_STATUS")), c);

    c.gridx = 1;
    c.gridy = rowNr++;

    lbEasyTierStatus = new JLabel();
    lbEasyTierStatus.setText(GUIEntityUtil.getDisplayText(tiers[0].getEasyTierStatus()));
    propPanel.add(lbEasyTierStatus, c);

    

    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_TIERS_LABEL")), c);

    c.gridx = 1;
    c.gridy = rowNr++;
    // Now create the GridBagConstraints object used to set the table panel in place
    GridBagConstraints tgbc = new GridBagConstraints();
    tgbc.gridheight = GridBagConstraints.REMAINDER;
    tgbc.insets.bottom = 0;
    tgbc.insets.top = 10;
    tgbc.gridwidth= 1;
    tgbc.anchor = GridBagConstraints.CENTER;
    tgbc.fill = GridBagConstraints.BOTH;
    tgbc.weighty = 1.0;
    tgbc.weightx = 0.5;
    tgbc.insets = new Insets(3, 3, 3, 3);
    tablePanel.setLayout(new BoxLayout(tablePanel,BoxLayout.X_AXIS));
    tablePanel.add(table,tgbc);
    // The table is already inside tablePanel. This call gives it its data model and display
    // settings.
    buildTable(tiers);
    // Add the table panel to the container
    propPanel.add(tablePanel, c);

    }
    // Vdisk Type:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_TYPE_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbType = new JLabel();
    // Type codes map as 0 to sequential, 1 to striped and 3 to image. Any other code, including 2,
    // shows N/A. buildTable() may overwrite this text with the primary copy's type.
    if (vdisk.getType() == 0) {
      lbType.setText(GuiUtil.getString("DISK_SEQUENTIAL_LABEL"));
    } else if (vdisk.getType() == 1) {
      lbType.setText(GuiUtil.getString("DISK_STRIPED_LABEL"));
    } else if (vdisk.getType() == 3) {
      lbType.setText(GuiUtil.getString("DISK_IMAGE_LABEL"));
    } else {
      lbType.setText(GuiUtil.getString("DISK_NA_LABEL"));
    }
    propPanel.add(lbType, c);

    // Formatted:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_FORMATTED_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbFormatted = new JLabel();
    if (vdisk.isFormatted() == true) {
      lbFormatted.setText(GuiUtil.getString("DISK_YES_LABEL"));
    } else {
      lbFormatted.setText(GuiUtil.getString("DISK_NO_LABEL"));
    }
    propPanel.add(lbFormatted, c);

    // MDisk ID:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_MDISKID_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    // Created empty on purpose. buildTable() fills it with the primary copy's MDisk IDs. It stays
    // blank if no copy is primary or no copies exist.
    lbMDiskID = new JLabel();
    propPanel.add(lbMDiskID, c);

    // MDisk Name:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_MDISKNAME_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbMDiskName = new JLabel();
    propPanel.add(lbMDiskName, c);

    // Flashcopy: None, Source, Target, Both
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_FLASHCOPY_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbFlashCopy = new JLabel();
    // Copy relationship codes map as 1 to source, 2 to target and 3 to both. Any other value keeps
    // the None text set first.
    int fc = vdisk.getCopyRelationship();
    String temp = GuiUtil.getString("DISK_FLASHCOPY_NONE_LABEL");
    if (fc == 3) {
      temp = GuiUtil.getString("DISK_FLASHCOPY_BOTH_LABEL");
    } else if (fc == 2) {
      temp = GuiUtil.getString("DISK_FLASHCOPY_TARGET_LABEL");
    } else if (fc == 1) {
      temp = GuiUtil.getString("DISK_FLASHCOPY_SOURCE_LABEL");
    }
    lbFlashCopy.setText(GUIEntityUtil.getDisplayText(temp));
    propPanel.add(lbFlashCopy, c);

    // Flashcopy ID:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_FLASHCOPYID_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbFlashCopyID = new JLabel();
    lbFlashCopyID.setText(GUIEntityUtil.getDisplayText(vdisk.getFlashCopyId()));
    propPanel.add(lbFlashCopyID, c);

    // Flashcopy Name:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_FLASHCOPYNAME_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbFlashCopyName = new JLabel();
    lbFlashCopyName.setText(GUIEntityUtil.getDisplayText(vdisk.getFlashCopyName()));
    propPanel.add(lbFlashCopyName, c);

    // Metromirror ID:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_METROMIRRORID_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbMMID = new JLabel();
    lbMMID.setText(GUIEntityUtil.getDisplayText(vdisk.getMetroMirrorId()));
    propPanel.add(lbMMID, c);

    // Metromirror Name:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_METROMIRRORNAME_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbMMName = new JLabel();
    lbMMName.setText(GUIEntityUtil.getDisplayText(vdisk.getMetroMirrorName()));
    propPanel.add(lbMMName, c);

    // IO Throttling:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_IOTHROTTLING_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbIOTH = new JLabel();
    // This value is written as a raw number with String.valueOf, unlike the neighbouring rows,
    // which go through getDisplayText.
    lbIOTH.setText(String.valueOf(vdisk.getIoThrottling()));
    propPanel.add(lbIOTH, c);

    // Preferred Node:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_PREFNODE_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbPrefNode = new JLabel();
    lbPrefNode.setText(GUIEntityUtil.getDisplayText(vdisk.getPreferredNodeForIO()));
    propPanel.add(lbPrefNode, c);

    // Mapped To A Host:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_MAPPEDTOAHOST_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbMapped = new JLabel();
    if (vdisk.isAssigned() == true) {
      lbMapped.setText(GuiUtil.getString("DISK_YES_LABEL"));
    } else {
      lbMapped.setText(GuiUtil.getString("DISK_NO_LABEL"));
    }
    propPanel.add(lbMapped, c);

    // Fast Write State:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_FASTWRITE_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbFastWrite = new JLabel();
    // Fast write states map as 0 to empty, 1 to not empty and 2 to corrupt. Any other value leaves
    // the label with no text.
    if (vdisk.getFastWriteState() == 0) {
      lbFastWrite.setText(GuiUtil.getString("DISK_FASTWRITE_STATE_EMPTY"));
    } else if (vdisk.getFastWriteState() == 1) {
      lbFastWrite.setText(GuiUtil.getString("DISK_FASTWRITE_STATE_NOTEMPTY"));
    } else if (vdisk.getFastWriteState() == 2) {
      lbFastWrite.setText(GuiUtil.getString("DISK_FASTWRITE_STATE_CORRUPT"));
    }
    propPanel.add(lbFastWrite, c);

    // UID:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_UID_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;
    lbUID = new JLabel();
    lbUID.setText(GUIEntityUtil.getDisplayText(vdisk.getName()));
    propPanel.add(lbUID, c);

    // Copies:
    c.gridx = 0;
    c.gridy = rowNr;
    propPanel.add(new BoldLabel(GuiUtil.getString("DISK_VDISK_COPIES_LABEL")), c);
    c.gridx = 1;
    c.gridy = rowNr++;

    // The copies row does not use this label. Its value cell is the scroll pane returned by
    // buildTable() below.
    lbCopies = new JLabel();
    // buildTable() writes into lbMDiskGroupName, lbType, lbMDiskID and lbMDiskName when it meets a
    // primary copy. It must therefore run after those labels are created above.
    propPanel.add(buildTable(), c);

    // Under the FlowLayout set at the start of this method, propPanel is placed at the left of
    // this panel.
    add(propPanel, BorderLayout.BEFORE_LINE_BEGINS);

    return this;
  }
  /*
   * This method will build the table that will be used to display tiering information
   */
  private void buildTable(GUITieringInfo[] gti) {
      // A new model is made on every call and replaces any earlier one as the table's data source.
      tableModel = new TieringInfoTableModel(gti,true);
      table.setName("TIER");
      table.setDataSource(tableModel);
      table.setCellRenderer(Double.class,capacityRenderer);
      // The first column stays frozen while scrolling. Columns 1 and 3 are hidden, so the three
      // visible columns come from the remaining ones. At most five rows show at once.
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
      table.setVisibleColumns(3);
      table.setVisibleRows(5);
      table.setTopRow(0);
  }

  /**
   * Builds the table of mirror copies. Each non-primary copy becomes one row of ID, pool, type,
   * MDisk IDs and MDisk names. The primary copy is not given a row; its values are written into
   * the property labels instead.
   */
  private Component buildTable() {
    // Column names
    String columnNames[] = { GuiUtil.getString("DISK_VDISK_COPYID_LABEL"),
        GuiUtil.getString("DISK_MDISKGROUPNAME_LABEL"), GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_TYPE_LABEL"),
        GuiUtil.getString("DISK_MDISKID_LABEL"), GuiUtil.getString("DISK_MDISKNAME_LABEL") };

    // Data for the table
    Object data[][];

    // Get the number of copies
    Vector vdCopies = vdisk.getCopies();
    int size = 0;
    if (vdCopies != null) {
      size = vdCopies.size();
    }
    if (size > 0) {
      // The primary copy is not added to the data array, only the mirror copies are added.
      // Note: size-1 is the size of the mirror copies array
      data = new Object[size - 1][5];
    } else {
      // With a null or empty copies vector, the table has headers and no rows, and the property
      // labels keep their earlier text.
      data = new Object[0][5];
    }

    // Populate the table
    int j = 0;
    for (int i = 0; i < size; i++) {
      GUIVDisk.Copy copy = (GUIVDisk.Copy) vdisk.getCopies().get(i);
      if (copy.isPrimary() == false) {
        // Vdisk copy ID
        data[j][0] = Short.toString(copy.getMCopyId());

        // MDisk Group Name
        data[j][1] = copy.getMdiskGroupName();

        // Type
        switch (copy.getType()) {
          case 0:
            data[j][2] = GuiUtil.getString("DISK_SEQUENTIAL_LABEL");
            break;
          case 1:
            data[j][2] = GuiUtil.getString("DISK_STRIPED_LABEL");
            break;
          case 3:
            data[j][2] = GuiUtil.getString("DISK_IMAGE_LABEL");
            break;
          default:
            data[j][2] = GuiUtil.getString("DISK_NA_LABEL");
            break;
        }

        // MDisk IDs
        String mMDiskIdsLabel = "";
        // The IDs are joined with ", ", and a separator is added only when another element
        // follows. For example, IDs 4, 7 and 9 become "4, 7, 9", and an empty vector gives "".
        Enumeration mDiskData = copy.getMdiskIds().elements();
        while (mDiskData.hasMoreElements()) {
          mMDiskIdsLabel = mMDiskIdsLabel.concat(mDiskData.nextElement().toString());
          if (mDiskData.hasMoreElements()) {
            mMDiskIdsLabel = mMDiskIdsLabel.concat(", ");
          }
        }
        data[j][3] = mMDiskIdsLabel;

        // MDisk names
        String mMDiskNames = "";
        mDiskData = copy.getMdiskNames().elements();
        while (mDiskData.hasMoreElements()) {
          mMDiskNames = mMDiskNames.concat(mDiskData.nextElement().toString());
          if (mDiskData.hasMoreElements()) {
            mMDiskNames = mMDiskNames.concat(", ");
          }
        }
        data[j][4] = mMDiskNames;

        j++;
      } else {
        // Copy is a primary copy, add it to the labels instead
        lbMDiskGroupName.setText(copy.getMdiskGroupName());
        switch (copy.getType()) {
          case 0:
            lbType.setText(GuiUtil.getString("DISK_SEQUENTIAL_LABEL"));
            break;
          case 1:
            lbType.setText(GuiUtil.getString("DISK_STRIPED_LABEL"));
            break;
          case 3:
            lbType.setText(GuiUtil.getString("DISK_IMAGE_LABEL"));
            break;
          default:
            lbType.setText(GuiUtil.getString("DISK_NA_LABEL"));
            break;
        }
        String mMDiskIds = "";
        Enumeration mData = copy.getMdiskIds().elements();
        while (mData.hasMoreElements()) {
          mMDiskIds = mMDiskIds.concat(mData.nextElement().toString());
          if (mData.hasMoreElements()) {
            mMDiskIds = mMDiskIds.concat(", ");
          }
        }
        // The primary copy's IDs use the same ", " joining as the mirror rows, so both read alike.
        lbMDiskID.setText(mMDiskIds);

        String mMDiskNames = "";
        mData = copy.getMdiskNames().elements();
        while (mData.hasMoreElements()) {
          mMDiskNames = mMDiskNames.concat(mData.nextElement().toString());
          if (mData.hasMoreElements()) {
            mMDiskNames = mMDiskNames.concat(", ");
          }
        }
        lbMDiskName.setText(mMDiskNames);
      }
    }

    // This local JTable is separate from the DiskGuiTable field used for tiers.
    JTable table = new JTable(data, columnNames);
    // Disabling the table blocks editing and selection. AUTO_RESIZE_OFF keeps the natural column
    // widths instead of squeezing them to the viewport, so the scroll pane scrolls horizontally.
    table.setEnabled(false);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // Wrap the table in a borderless scroll pane
    JScrollPane scrollPane = new JScrollPane(table);
    // The empty border lets the copies table sit in the value column without a visible frame.
    scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    return scrollPane;
  }

  /**
   * Gets a complete set of MDisks at once.
   * 
   * @param vdiskID
   *          the VDisk ID
   */
  public void getMDisksForVDisk(String vdiskID) {
    // The accessor is fetched as a shared instance. The callback, subsystem ID and VDisk key are
    // all handed to it in one call.
    DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
    diskAccessor.getMDisksForVDisk(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        // Only a status of 4 or less is handled. For any other status, all the MDisk fields keep
        // their previous values.
        if (status <= 4) {
          GUIMDisk md = null;
          mdiskids = new String();
          mdiskNames = new String();
          hmapMDofVD = (HashMap) response.responseData;
          String mid = new String();
          int iplus = -1;
          // The old contents are cleared first. If the response map is null, the vector stays
          // empty and both strings stay "".
          mdisksForVDisk.removeAllElements();
          if (hmapMDofVD != null) {
            mdisksForVDisk = new Vector(hmapMDofVD.values());
            int size = mdisksForVDisk.size();
            for (int i = 0; i < size; i++) {
              md = (GUIMDisk) mdisksForVDisk.get(i);
              mid = md.getId();
              // Only the part of each MDisk ID before the first '+' is kept, so "12+x" becomes
              // "12". Each ID must therefore contain a '+'.
              iplus = mid.indexOf('+');
              mid = mid.substring(0, iplus);
              mdiskids = mdiskids + mid;
              mdiskNames = mdiskNames + md.getName();
              // Items are joined with a bare comma, with no space, in the map's iteration order,
              // not sorted. For example, two MDisks give "a,b".
              if (i + 1 < size) {
                mdiskids = mdiskids + ',';
                mdiskNames = mdiskNames + ',';
              }
            }
          }
        }
      }
    }, theVdDDI.subsystem.getId(), vdiskID);
  }

  /**
   * Declared to satisfy ActionListener. Invoking it does nothing.
   */
  public void actionPerformed(ActionEvent e) {
  }
}
