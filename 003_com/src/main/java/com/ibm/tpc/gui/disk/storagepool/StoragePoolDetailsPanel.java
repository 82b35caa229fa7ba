/*
 * Shows a storage pool's attributes in a label grid, with an optional tier table and, for eligible
 * pools, a backend section whose type, RAID type, disk type and disk count can be edited when the
 * subsystem is virtual. The two-argument constructor makes two blocking server requests: one
 * refreshes the pool's flags and one loads the backend lookup tables. getComponent then builds the
 * widgets and records the initial combo text and disk count as snapshot strings, which hasChanged
 * compares against. Saving goes through the shared application save button and file-save item.
 * saveAll turns the selected text back into IDs, sends them asynchronously and, on success,
 * updates the snapshot and the pool. The panel must attach to those shared controls through
 * addListeners and detach through losingFocus.
 */
package com.ibm.tpc.gui.disk.storagepool;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.TieringInfoTableModel;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Serves as the ActionListener both for its own backend combo boxes and for the application-wide
 * save button and file-save item, so actionPerformed tells these sources apart by the event
 * source.
 */
public class StoragePoolDetailsPanel extends JPanel implements ActionListener
{	
	/**
	 * Lookup tables use this ID for their unknown entry. getBackendTypeList keeps it out of the
	 * combo item lists, and getStringValue shows the unknown label for it.
	 */
	public static final int DEFAULT_STAR_ID_VALUE = 1;
	
	// the internal ids for backend type, raid type, and disk type
	private static final int STAR_BACKEND_TYPE_INTERNAL_ID				=2;
	
	private static final int STAR_BACKEND_DISK_TYPE_SAS15000_ID	=5;
	private static final int STAR_BACKEND_DISK_TYPE_SAS10000_ID	=6;
	private static final int STAR_BACKEND_DISK_TYPE_NEARLINE_SAS7200_ID	=7;
	private static final int STAR_BACKEND_DISK_TYPE_SSD_ID =8;

	/**
	 * Created by buildTable from the pool's tiering info. It stays null when the pool has no
	 * tiers.
	 */
	public TieringInfoTableModel tableModel;
	/**
	 * Supplies the subsystem shown in the header and is redisplayed after a save. Only the
	 * two-argument constructor sets it.
	 */
	private StoragePoolDDI poolDDI;

	public DiskGuiTable table = new DiskGuiTable();
	/**
	 * Because this is static, one renderer instance is shared by the tier tables of every panel.
	 * It is registered for Double cells.
	 */
	private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();

    /**
     * The extent request overwrites this pool's hybrid and virtual flags. A successful save writes
     * the chosen backend IDs, disk count and theoretical IO back into it.
     */
    private StoragePoolObject pool;
    /**
     * Holds the label/value grid that getComponent builds row by row.
     */
    private JPanel poolPanel = new JPanel();
    /**
     * Wraps the tier table so it fits into one cell of the grid.
     */
    private JPanel tablePanel = new JPanel();

    private JLabel lbName;
    private JLabel lbOperationalStatus;
    private JLabel lbPoolSpaceGB;
    private JLabel lbConfigRealSpaceGB;
    private JLabel lbAvailableSpaceGB;
    private JLabel lbAvialableRealSpaceGB;
    private JLabel lbEasyTier;
    private JLabel lbEasyTierStatus;
    private JLabel lbRAIDLevel;
    private JLabel lbNumOfVolumes;
    private JLabel lbNumOfDisks;
    private JLabel lbEncryptable;
    private JLabel lbEncrypted;
    private JLabel lbSolidState;

    /**
     * Stays null unless getComponent decides to show the backend section. hasChanged treats null
     * as meaning no changes are possible.
     */
    private GridBagPanel backendSSInfoPanel = null;
        
    // all backend panel item, will be changed only if the subsystem type is Virtual
    private JComboBox  cbBackendType;
    /**
     * These combo boxes are created only when the backend section is built for a virtual
     * subsystem. getData, updatePoolInfo and hasChanged read them.
     */
    private JComboBox  cbBackendRAIDType;
    private JComboBox  cbBackendDiskType;
    /**
     * Editable disk count field for virtual subsystems. Its text is validated on each key release
     * and again before saving.
     */
    private JTextField lbBackendDiskCount;
    /**
     * Rewritten with the value returned by a successful save.
     */
    private JLabel	   lbTheoreticalIOCapability;
    
    /**
     * Lookup tables from the backend info request, keyed by ID. Each entry maps a column name such
     * as NAME, TYPE or DESCRIPTION to its value. All three stay null if that request fails.
     */
    private HashMap <Integer, HashMap<String, Object>> backendTypesMap = null;
    private HashMap <Integer, HashMap<String, Object>> backendRAIDTypesMap = null;
    private HashMap <Integer, HashMap<String, Object>> backendDiskTypesMap = null;

    /**
     * Reverse maps from display text to ID, filled by getBackendTypeList. The RAID map holds the
     * bare TYPE text without the RAID prefix, and the unknown label maps to the default ID.
     */
    private HashMap <String, Integer> backendTypeValue2IDMap = new HashMap <String, Integer>();
    private HashMap <String, Integer> backendRAIDTypeValue2IDMap = new HashMap <String, Integer>();
    private HashMap <String, Integer> backendDiskTypeValue2IDMap = new HashMap <String, Integer>();
    
	// values for the combo boxes
	private ArrayList<String> backendTypeList = null;
	private ArrayList<String> backendRAIDTypeList = null;
	private ArrayList<String> backendDiskTypeList = null;
    
	/**
	 * Snapshot of the displayed selections and disk count, taken when the panel is built and again
	 * after each successful save. hasChanged compares the widgets with these strings.
	 */
	private String backendTypeString = null;
	private String backendRAIDTypeString = null;
	private String backendDiskTypeString = null;
	private String backendDiskCountString = null;

	/**
	 * Carries the saveAll argument into the asynchronous save callback, which reads this field
	 * rather than the parameter.
	 */
	private boolean redisplay = false;
	
	//This is pulled from the display text in the display panel for the easytier status.
	private String easyTierStatus = "";

	// This flag tells us if we are dealing with an internal or virtual platform.
	private boolean isVirtual = true;
	
	/**
	 * Request order matters. The extent request runs first so that the pool's virtual flag, read
	 * just after it, reflects the server. The backend info request then uses isVirtual to decide
	 * whether to drop the internal backend type.
	 */
	public StoragePoolDetailsPanel(StoragePoolObject iPool, StoragePoolDDI ddi)
	{		
		pool = iPool;
		
		poolDDI = ddi;
		
    	//Get inPool PoolExtentInfo from STAR
    	getPoolExtentInfo();
		
		// keep the default when the isVirtual flag is missing
		if(pool.getIsVirtual()!= null)
			isVirtual = pool.getIsVirtual();

		getSTARBackendSSInfo();
	}
	
	/**
	 * Sets only the pool. poolDDI stays null and no lookup tables are loaded, so getComponent,
	 * which reads poolDDI, depends on the other constructor.
	 */
	public StoragePoolDetailsPanel(StoragePoolObject iPool)
	{		
		pool = iPool;
	}
	
    /**
     * Builds the widgets and returns this panel. In each row a bold label goes in column 0 and its
     * value in column 1 on the same gridy, because rowNr advances only after the value is placed.
     * For example, the name pair sits on row 0 and the subsystem pair on row 1. The method ends by
     * hooking into the shared save controls, which start disabled.
     */
    public JComponent getComponent()
    {       
		setLayout(new FlowLayout(FlowLayout.LEFT));
		
		poolPanel.setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST; 
		gbc.insets = new Insets(3, 21, 3, 3);
		
		// pool name
		int rowNr = 0;
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.POOL_NAME), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbName = new JLabel(
				com.ibm.tpc.gui.common.model.GUIEntityUtil.getDisplayText(pool.getName()));
		poolPanel.add(lbName, gbc);
		
		// storage subsystem name
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.STORAGE_SUBSYSTEM_NAME), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		poolPanel.add(new JLabel(
				com.ibm.tpc.gui.common.model.GUIEntityUtil.getDisplayText(poolDDI.getSubsystem().getDeviceId())), gbc);
		
		// operational status
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.OPERATIONAL_STATUS), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbOperationalStatus = new JLabel(GraphModelUtilities.getOperationalStatus(pool.getOperationalStatus()));
		poolPanel.add(lbOperationalStatus, gbc);
		
		// pool space
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.POOL_SPACE_GB), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbPoolSpaceGB = new JLabel(GraphModelUtilities.byte2GBString(pool.getTotalPoolSpaceGB()));
		poolPanel.add(lbPoolSpaceGB, gbc);
		
		// Configured real space, can be null
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.CONFIG_REAL_SPACE_GB), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbConfigRealSpaceGB = new JLabel(GraphModelUtilities.byte2GBString(pool.getConfigRealSpaceGB()));
		poolPanel.add(lbConfigRealSpaceGB, gbc);
		
		// available space, can be null
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.AVAIL_SPACE_GB), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbAvailableSpaceGB = new JLabel(GraphModelUtilities.byte2GBString(pool.getAvailableSpaceGB()));
		poolPanel.add(lbAvailableSpaceGB, gbc);

		// available real space, can be null
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.AVAIL_REAL_SPACE_GB), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbAvialableRealSpaceGB = new JLabel(GraphModelUtilities.byte2GBString(pool.getAvialableRealSpaceGB()));
		poolPanel.add(lbAvialableRealSpaceGB, gbc);

		// get the tier info from storage pool object
		GUITieringInfo[]  tiers = pool.getTieringInfo();
		if (null != tiers && tiers.length > 0) 
		{
			// easy tier
			gbc.gridx = 0;
			gbc.gridy = rowNr;
			poolPanel.add(new BoldLabel(StoragePoolAttrLabels.EASY_TIER), gbc);	
			gbc.gridx = 1;
			gbc.gridy = rowNr++;			
			lbEasyTier = new JLabel();
			lbEasyTier.setText(GUITieringInfo.getNLSEasyTier(tiers[0].getEasyTier()));
			poolPanel.add(lbEasyTier, gbc);
			
			// easy tier status
			gbc.gridx = 0;
			gbc.gridy = rowNr;
			poolPanel.add(new BoldLabel(StoragePoolAttrLabels.EASY_TIER_STATUS), gbc);	
			gbc.gridx = 1;
			gbc.gridy = rowNr++;			
			lbEasyTierStatus = new JLabel();
			// Keeps the status display text so the backend section check further down can compare
			// it with the active label. Without tiers it stays empty and never matches.
			easyTierStatus = GUIEntityUtil.getDisplayText(tiers[0].getEasyTierStatus());
			lbEasyTierStatus.setText(GUITieringInfo.getNLSEasyTierStatus(tiers[0].getEasyTierStatus()));
			poolPanel.add(lbEasyTierStatus, gbc);
			
			// tier info
			GridBagConstraints tgbc = new GridBagConstraints();		
			tgbc.gridheight = GridBagConstraints.REMAINDER;
			tgbc.insets.bottom = 0;
			tgbc.insets.top = 10;
			tgbc.gridwidth=1;
			tgbc.anchor=GridBagConstraints.CENTER;
			tgbc.fill=GridBagConstraints.BOTH;
			tgbc.weighty=1.0;
			tgbc.weightx=0.5;
			tgbc.insets=new Insets(3,3,3,3);
			gbc.gridx = 0;
			gbc.gridy = rowNr;
			poolPanel.add(new BoldLabel(StoragePoolAttrLabels.TIERS), gbc);	
			gbc.gridx = 1;
			gbc.gridy = rowNr++;
			tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.X_AXIS));
			tablePanel.add(table, tgbc);
			// The table gets its model and settings here, before tablePanel is placed in the grid.
			buildTable(tiers);
			poolPanel.add(tablePanel, gbc);	
		}
		
		// RAID 0, 1, 5, 6, 10, unknown.
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.RAID_LEVEL), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		String raidLevel = pool.getRAIDLevel();
		// Plain text replacement, so raid5 is shown as RAID 5 and raid10 as RAID 10.
		lbRAIDLevel  = new JLabel(raidLevel.replace("raid", "RAID "));
		poolPanel.add(lbRAIDLevel, gbc);

		// Num of Volumes
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.NUM_OF_VIRTUAL_DISKS), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbNumOfVolumes = new JLabel(pool.getNumOfVolumes().toString());
		poolPanel.add(lbNumOfVolumes, gbc);
		
		// Num of Disks/Drives
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.NUM_OF_MANAGED_DISKS), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		lbNumOfDisks = new JLabel(pool.getNumOfDisks().toString());
		poolPanel.add(lbNumOfDisks, gbc);

		// is encryptable
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.IS_ENCRYPTABLE), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		// Boolean.TRUE.equals treats a null flag the same as false, so it shows the no label.
		if (Boolean.TRUE.equals(pool.getIsEncryptable()))
		{
			lbEncryptable = new JLabel(StoragePoolAttrLabels.LABEL_YES);
		}
		else
		{
			lbEncryptable = new JLabel(StoragePoolAttrLabels.LABEL_NO);				
		}
		poolPanel.add(lbEncryptable, gbc);
		
		// is encrypted
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.IS_ENCRYPTED), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		if (Boolean.TRUE.equals(pool.getIsEncrypted()))
		{
			lbEncrypted = new JLabel(StoragePoolAttrLabels.LABEL_YES);
		}
		else
		{
			lbEncrypted = new JLabel(StoragePoolAttrLabels.LABEL_NO);				
		}
		poolPanel.add(lbEncrypted, gbc);
		
		// SSD, NonSSD, Mixed, Unkonwn
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		poolPanel.add(new BoldLabel(StoragePoolAttrLabels.TYPES_OF_DISK), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;			
		lbSolidState = new JLabel(GraphModelUtilities.getSolidState(pool.getIsSolidState()));
		poolPanel.add(lbSolidState, gbc);
		
		// Only show the STAR panel for known, non-hybrid, non-mixed pools with disks and no active easy tier.
		// The easyTierStatus is set in the easytier block just above this.
		if (pool.getIsVirtual() != null && !GraphModelConstant.SSD_MIXED.equals(pool.getIsSolidState()) &&
				!easyTierStatus.equalsIgnoreCase(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ACTIVE")) &&
				!(pool.getIsHybrid()) &&
				pool.getNumOfDisks().intValue()!=0)
		{
			// Storage Subsystem (Back-end) type, RAID type, and disk type 
			// in the section Storage Subsystem (Back-end) Info
			gbc.gridx = 0;
			// The backend section spans five columns and gets more top space than the rows above
			// it.
			gbc.gridy = rowNr++;
			gbc.gridwidth = 5;
						
			gbc.insets = new Insets(10, 21, 3, 3);
						
			backendSSInfoPanel = buildBackendSubsystemPanel();
	        poolPanel.add(backendSSInfoPanel, gbc);
		}
		
		add(poolPanel, BorderLayout.BEFORE_LINE_BEGINS);
		// Pairs with losingFocus, which detaches this panel from the shared save controls again.
		addListeners();		
		return this;
    }
    
    /**
     * Binds the tier model to the table, renders Double cells as capacities and freezes the first
     * column. The visible area is limited to three columns and five rows, starting at the top row.
     */
    private void buildTable(GUITieringInfo[]  gti)
    {
        tableModel = new TieringInfoTableModel(gti,true);
        table.setName("TIER");
        // JCDataSource methods of the table model
        table.setDataSource(tableModel);
        table.setCellRenderer(Double.class,capacityRenderer);
        table.setFrozenColumns(1);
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
     * Builds the titled backend section. For a virtual subsystem the four values are editable, and
     * their initial text is stored in the snapshot strings. Otherwise they appear as read-only
     * labels, and the backend type is always shown as the internal label.
     */
    private GridBagPanel buildBackendSubsystemPanel()
    {
    	GridBagPanel gridbag = new GridBagPanel();
        gridbag.setLayout(new FlowLayout(FlowLayout.LEFT));
    	// This label exists only to read the default label font. The bold title font and the plain
    	// description font are derived from it.
    	JLabel fakeLabel = new JLabel("Junk");
    	Font font = fakeLabel.getFont();

    	// add a border
		TitledBorder border = new TitledBorder(
				null,
				StoragePoolAttrLabels.BACKEND_STORAGE_SUBSYSTEM_INFO,
				javax.swing.border.TitledBorder.LEADING,
				javax.swing.border.TitledBorder.TOP,
				font.deriveFont(Font.BOLD),
				null);

    	// Add a outer border with no title. It provides white space.
    	gridbag.setBorder(new TitledBorder(border));
    	gridbag.setDefaultAnchor(GridBagConstraints.LINE_START);
        
        JPanel backendSSPanel = new JPanel();
        backendSSPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST; 
		gbc.insets = new Insets(0, 15, 5, 0);
		
		int rowNr = 0;
		
		//first row in the panel
		gbc.gridx = 0;
		gbc.gridy = rowNr++;
		gbc.gridwidth = 3;
		JTextArea descLabel;
		// The description text depends on whether the values can be edited here.
		if(isVirtual)
		{
			descLabel = new JTextArea(StoragePoolAttrLabels.BACKEND_STORAGE_SUBSYSTEM_DESCRIPTION);
		}
		else
		{
			descLabel = new JTextArea(StoragePoolAttrLabels.BACKEND_INTERNAL_DISKS_ONLY_DESCRIPTION);
		}
		// The text area is made to look and act like a wrapping label: no background, border,
		// editing or focus, and 80 columns wide.
		descLabel.setOpaque(false);
		descLabel.setBorder(null);
		descLabel.setEditable(false);
		descLabel.setLineWrap(true);
		descLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		descLabel.setBackground(getBackground());
		descLabel.setColumns(80);
		descLabel.setRequestFocusEnabled(false);
		descLabel.setFocusable(false);
		descLabel.setFont(font.deriveFont(Font.PLAIN));
		backendSSPanel.add(descLabel, gbc);
		
		//2nd row in the panel
		gbc.insets = new Insets(3, 15, 3, 0);
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		gbc.gridwidth =1;
		
		backendSSPanel.add(new BoldLabel(StoragePoolAttrLabels.BACKEND_TYPE), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		if (isVirtual)
		{
			// The combo is filled before setComboBoxValue selects by display text, so the stored
			// ID's text is already among the items when it is chosen.
			cbBackendType = createComboBox(backendTypesMap, "NAME", backendTypeList, backendTypeValue2IDMap);
			backendTypeString = setComboBoxValue(cbBackendType, pool.getBackendType(), backendTypesMap, "NAME");
			backendSSPanel.add(cbBackendType,gbc);
		}
		else
		{
			JLabel tfBackendType = new JLabel(StoragePoolAttrLabels.BACKEND_TYPE_INTERNAL);
			backendSSPanel.add(tfBackendType,gbc);
		}
		
		//3rd row in the panel
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		backendSSPanel.add(new BoldLabel(StoragePoolAttrLabels.BACKEND_RAID_TYPE),gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		
		if (isVirtual)
		{
			cbBackendRAIDType = createComboBox(backendRAIDTypesMap, "TYPE", backendRAIDTypeList, backendRAIDTypeValue2IDMap);
			backendRAIDTypeString = setComboBoxValue(cbBackendRAIDType, pool.getBackendRAIDType(), backendRAIDTypesMap, "TYPE");
			backendSSPanel.add(cbBackendRAIDType, gbc);
		}
		else
		{
			// Uses the same text conversion as the combos, so a null ID, the default ID or a
			// missing entry all show the unknown label.
			JLabel tfBackendRAIDType = new JLabel(getStringValue(pool.getBackendRAIDType(), backendRAIDTypesMap, "TYPE"));
			backendSSPanel.add(tfBackendRAIDType, gbc);
		}
		
		//4th row in the panel
		rowNr++;	// skip 1 row
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		backendSSPanel.add(new BoldLabel(StoragePoolAttrLabels.BACKEND_DISK_TYPE), gbc);
		gbc.gridx = 1;
		gbc.gridy = rowNr++;

		if (isVirtual)
		{
			cbBackendDiskType = createComboBox(backendDiskTypesMap, "DESCRIPTION", backendDiskTypeList, backendDiskTypeValue2IDMap);
			backendDiskTypeString = setComboBoxValue(cbBackendDiskType, pool.getBackendDiskType(), backendDiskTypesMap, "DESCRIPTION");
			backendSSPanel.add(cbBackendDiskType, gbc);
		}
		else
		{
			JLabel tfBackendDiskType = new JLabel(getStringValue(pool.getBackendDiskType(), backendDiskTypesMap, "DESCRIPTION"));
			backendSSPanel.add(tfBackendDiskType, gbc);
		}

		//5th row in the panel
		rowNr++;	// skip 1 row
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		backendSSPanel.add(new BoldLabel(StoragePoolAttrLabels.BACKEND_DISK_COUNT), gbc);	
		gbc.gridx = 1;
		gbc.gridy = rowNr++;
		
		lbBackendDiskCount = new JTextField(10);
		lbBackendDiskCount  = TTextField.newTTextField( 10, 10, true );

		// A missing backend disk count is shown as 0.
		String diskCount = "0";

		if (pool.getBackendDiskCount() != null)
		{
			diskCount = pool.getBackendDiskCount().toString();
		}
		
		if (isVirtual)
		{
			lbBackendDiskCount.setText(diskCount);

	    // set the string
			backendDiskCountString = lbBackendDiskCount.getText();

			// Each key release revalidates the text. If it parses, the save controls are enabled
			// or disabled according to hasChanged; if not, an error is shown at once.
			lbBackendDiskCount.addKeyListener(new KeyAdapter() {
			    public void keyReleased(KeyEvent e) { 
			    	isBackendDiskCountValid(true);
					} 
			});
	    
	    backendSSPanel.add(lbBackendDiskCount,gbc);
		}
		else
		{
			JLabel tfBackendDiskCount = new JLabel(diskCount);
			backendSSPanel.add(tfBackendDiskCount,gbc);
		}

		//6th row in the panel
		gbc.gridx = 0;
		gbc.gridy = rowNr;
		backendSSPanel.add(new BoldLabel(StoragePoolAttrLabels.BACKEND_THEORETICAL_IO_CAPABILITY), gbc);	
		
		gbc.gridx = 1;
		// A null theoretical IO is shown as empty text. updatePoolInfo replaces it after a save.
		lbTheoreticalIOCapability = new JLabel(pool.getBackendTheoIOCapabilities() == null ? "" : pool.getBackendTheoIOCapabilities().toString());
		backendSSPanel.add(lbTheoreticalIOCapability,gbc);
		gbc.gridx = 2;
		gbc.gridy = rowNr++;
		// The unit label sits in column 2, next to the value in column 1.
		backendSSPanel.add(new JLabel(StoragePoolAttrLabels.DISK_IO_PER_SECOND), gbc);
				
		gridbag.add(backendSSPanel, gbc);
        return gridbag;
    }

    /**
     * The combo's first item is always the unknown label, followed by the sorted values of
     * columnName. RAID TYPE values get a RAID prefix, so 5 is shown as RAID 5. With no lookup map
     * the combo holds only the unknown label. The value-to-ID map passed in is filled as a side
     * effect.
     */
    private JComboBox createComboBox(HashMap<Integer, HashMap<String, Object>> backendMap, String columnName, ArrayList<String> list, HashMap<String, Integer> map)
    {
    		JComboBox comboBox = new JComboBox();
    		comboBox.addItem(StoragePoolAttrLabels.DISK_COMMON_UNKNOWN);
    	if (backendMap == null)
    	{
    		return comboBox;
    	}

    	list = getBackendTypeList(backendMap, columnName, map);
    	for (int i=0; i<list.size(); i++)
    	{
    		if (columnName.equals("TYPE"))
    			comboBox.addItem("RAID " + list.get(i));
    		else
    			comboBox.addItem(list.get(i));
    	}

    	return comboBox;
    }
    
    // the comboBox value will be set either the value from the StoragePoolObect or Unknown
    private String setComboBoxValue(JComboBox comboBox, Integer intValue, HashMap<Integer, HashMap<String, Object>> map, String attr)
    {
    	// Returns the same text it selects, so the caller's snapshot string matches the combo.
    	String stringValue = getStringValue(intValue, map, attr);

    	comboBox.setSelectedItem(stringValue);

    	// The listener is attached only after the initial selection, so that setSelectedItem does
    	// not reach actionPerformed while the panel is being built.
    	comboBox.addActionListener(this);

    	return stringValue;
    }
    
    /**
     * Looks up the attr column for intValue. A null ID, a null map, missing text or the default ID
     * all give the unknown label. For TYPE the text gets a RAID prefix: an ID whose TYPE is 5
     * yields RAID 5, matching the item createComboBox built for it.
     */
    private String getStringValue(Integer intValue, HashMap<Integer, HashMap<String, Object>> map, String attr)
    {
    	String stringValue = null;
        if (intValue != null && map != null)
        {
        	stringValue = (String) map.get(intValue).get(attr);
        }

        if(intValue != null && stringValue != null && !intValue.equals(DEFAULT_STAR_ID_VALUE))
        {
        	if(attr.equals("TYPE"))
        		stringValue = "RAID " + stringValue;
    	}
        else
        {
        	stringValue = StoragePoolAttrLabels.DISK_COMMON_UNKNOWN;
        }
        return stringValue;
    }
    
    /**
     * Blocks on a synchronous request while the wait cursor is shown, then takes the three lookup
     * tables from the nested response map keyed by the StoragePoolObject constants. A failed
     * response with a message shows that message. A missing response, or a failure with no
     * message, shows a generic error naming the pool, and the tables stay null.
     */
    private void getSTARBackendSSInfo()
    {
    	// get the StarInfo Hashmap from STAR server
    	GUIRequestData reqData = new GUIRequestData((short) 22);
    	Request request = GuiRequest.newRequest((short) 69, reqData);
	    request.flags = Request.MUST_COMPLETE;

	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	    Response response = GuiClient.doSynchronousRequest(request);

	    setCursor(Cursor.getDefaultCursor());

	    // handle the response from the server
        if ((response != null) && (response.status <= 4))
        {
            HashMap<Integer, HashMap<Integer, HashMap<String, Object>>> starInfo = (HashMap)response.responseData;
            
            backendTypesMap = starInfo.get(StoragePoolObject.BACKEND_TYPE);
            backendRAIDTypesMap = starInfo.get(StoragePoolObject.BACKEND_RAID_TYPE);
            backendDiskTypesMap = starInfo.get(StoragePoolObject.BACKEND_DISK_TYPE);

            // For a virtual subsystem the internal backend type is removed before any combo is
            // built, so it cannot be selected.
            if (pool.getIsVirtual() != null && isVirtual)
            {
            	removeInternalDiskValues();
            }
        }
        else if ((response != null) && (response.errorMessage != null))
        {
            String errorMsg = response.errorMessage;
            JOptionPane.showMessageDialog(
                    GuiMain.pGuiMain, errorMsg,  GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(
                    GuiMain.pGuiMain, GuiUtil.getString("GUI0192E", pool.getName()),  "GUI0192E", JOptionPane.ERROR_MESSAGE);
        }    	
    }
    
    
    /**
     * Sends the pool itself as the storagepool parameter and copies only the hybrid and virtual
     * flags from the returned pool. On failure the pool keeps its own flags and an error dialog is
     * shown.
     */
    private void getPoolExtentInfo()
    {
    
    	// get the StoragePoolInfo Hashmap from STAR server
    	GUIRequestData reqData = new GUIRequestData((short) 24);
    	reqData.addParameter("storagepool", pool);
    	Request request = GuiRequest.newRequest((short) 69, reqData);
	    request.flags = Request.MUST_COMPLETE;

	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	    Response response = GuiClient.doSynchronousRequest(request);

	    setCursor(Cursor.getDefaultCursor());

	    // handle the response from the server
        if ((response != null) && (response.status <= 4))
        {
            updatePoolExtentInfo((StoragePoolObject)response.responseData);
        }
        else if ((response != null) && (response.errorMessage != null))
        {
            String errorMsg = response.errorMessage;
            JOptionPane.showMessageDialog(
                    GuiMain.pGuiMain, errorMsg,  GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(
                    GuiMain.pGuiMain, GuiUtil.getString("GUI0192E", pool.getName()),  "GUI0192E", JOptionPane.ERROR_MESSAGE);
        }    	
    }
    
    
    private void updatePoolExtentInfo(StoragePoolObject inPool)
    {
    	pool.setIsHybrid(inPool.getIsHybrid());
    	pool.setIsVirtual(inPool.getIsVirtual());
    }
    
    
    public void setPool(StoragePoolObject pool)
    {
        this.pool = pool;
    }

    protected StoragePoolObject getPool()
    {
        return pool;
    }
             
    /**
     * Stops without a request if the disk count is not an integer. Otherwise it sends the selected
     * IDs and the count for this pool through DiskDataAccessor and returns at once, leaving the
     * rest to the callback.
     */
    public void saveAll(final boolean isRedisplay)
    {        
        redisplay = isRedisplay;
                
        // validate the disk count, must be an integer
        if (!isBackendDiskCountValid(false))
        {
        	return;
        }
        	
        HashMap<String, Integer> attributes = getData();
        
        DiskDataAccessor.getInstance().setStoragePoolSTARAttributes(
            new GuiRequestor()
        {	
        	
            public void handleResponse(short status, Response response)
            {
                // On success the response carries the new theoretical IO. Only a non-negative
                // value updates the snapshot and the pool; a negative or missing value leaves
                // hasChanged still reporting changes.
                if (status <= 4)
                {
                	// if everything is OK, the backendTheoreticalIO should be returned. set it in the pool object
                	Object respData = response.responseData;
                	if (respData != null)
                	{
                		int theoreticalIO = ((Integer)respData).intValue();
                		if (theoreticalIO >= 0)
                		{
                			updatePoolInfo(theoreticalIO);
                            
                            // update the pool backendType/raidType/diskType in the DDI
                            if (redisplay)
                            {
    							poolDDI.reDisplay();
                            }
                		}
                	}
                }
                else 
                {
                    if (response.errorMessage != null)
                    {
                        String errorMsg = response.errorMessage;
                        JOptionPane.showMessageDialog(
                                GuiMain.pGuiMain, errorMsg,  GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(
                                GuiMain.pGuiMain, GuiUtil.getString("GUI0191E", pool.getName()),  "GUI0191E", JOptionPane.ERROR_MESSAGE);
                    }
                    
                    // After a failure the DDI is redisplayed whatever the redisplay flag says.
                    poolDDI.reDisplay();					
                }
            }            	
        },   pool.getPoolId(), attributes);
    }
       
    /**
     * Maps each displayed selection back to its ID through the value-to-ID maps. The RAID text
     * loses its first five characters, which are the RAID prefix, so RAID 10 becomes 10, the form
     * stored in the RAID map. This reads the combo boxes, so it relies on the panel having been
     * built for a virtual subsystem.
     */
    private HashMap<String, Integer> getData()
    {                
        HashMap<String, Integer> attributes = new HashMap<String, Integer>();

        // map the selected backend type to its id
        String backendType = (String)cbBackendType.getSelectedItem();
        attributes.put("BACKEND_TYPE", backendTypeValue2IDMap.get(backendType));
    
        String backendRAIDType = (String)cbBackendRAIDType.getSelectedItem();

        // store the RAID_TYPE only, 
        if (!backendRAIDType.equals(StoragePoolAttrLabels.DISK_COMMON_UNKNOWN))
        {
        	backendRAIDType = backendRAIDType.substring(5, backendRAIDType.length());
        }
        
        attributes.put("BACKEND_RAID_TYPE", backendRAIDTypeValue2IDMap.get(backendRAIDType));

        String backendDiskType = (String)cbBackendDiskType.getSelectedItem();

        attributes.put("BACKEND_DISK_TYPE", backendDiskTypeValue2IDMap.get(backendDiskType));

        String backendDiskCount = lbBackendDiskCount.getText();
        // saveAll validates this same text just before calling here, so the parse succeeds.
        attributes.put("BACKEND_DISK_COUNT", new Integer(backendDiskCount));

        return attributes;
    }    
    
    /**
     * Accepts any text that parses as an int, including negative values such as -5. Empty text or
     * a value beyond Integer.MAX_VALUE fails: it shows an error quoting that maximum, returns
     * focus to the field and disables saving. Only with checkChange set does a valid count also
     * toggle the save controls from hasChanged.
     */
    private boolean isBackendDiskCountValid(boolean checkChange)
    {
    	// disk count string and integer 
    	try 
    	{
    		String sDiskCount = lbBackendDiskCount.getText();
    		new Integer(sDiskCount);
        	if (checkChange)
        	{
        		if (hasChanged()) 
        		{				
        			GuiMain.saveButton.setEnabled(true);
        			GuiMain.fileSave.setEnabled(true);
        		}
        		else
        		{
        			GuiMain.saveButton.setEnabled(false);
        			GuiMain.fileSave.setEnabled(false);
        		}
        	}
    	}
    	catch(NumberFormatException ex)
    	{
        	JOptionPane.showMessageDialog(
        			GuiMain.pGuiMain,
        			GuiUtil.getString("GUI0193E", new Integer(Integer.MAX_VALUE).toString()), 
        			"GUI0193E",	
        			JOptionPane.ERROR_MESSAGE);
    		lbBackendDiskCount.requestFocus();

    		// disable saving until the count is valid
        	GuiMain.saveButton.setEnabled(false);
        	GuiMain.fileSave.setEnabled(false);
            return false;
    	}		
    	return true;

    }
    
    /**
     * Makes the current selections the new snapshot, so hasChanged returns false until the next
     * edit. It also writes the IDs, the count and the theoretical IO into the pool, stripping the
     * RAID prefix the same way getData does.
     */
    private void updatePoolInfo(int theoreticalIO)
    {
      	backendTypeString = (String)cbBackendType.getSelectedItem();
       	backendRAIDTypeString = (String)cbBackendRAIDType.getSelectedItem();
       	backendDiskTypeString = (String)cbBackendDiskType.getSelectedItem();
       	backendDiskCountString = lbBackendDiskCount.getText();

       	lbTheoreticalIOCapability.setText(new Integer(theoreticalIO).toString());
       	
       	
       	pool.setBackendType(backendTypeValue2IDMap.get(backendTypeString));
       	
       	// we need to store raidType only, 
       	String raidType = new String(backendRAIDTypeString);
       	if (!backendRAIDTypeString.equals(StoragePoolAttrLabels.DISK_COMMON_UNKNOWN))
       	{
       		raidType = backendRAIDTypeString.substring(5, backendRAIDTypeString.length());
       	}
       	// update RAID value		
		pool.setBackendRAIDType(backendRAIDTypeValue2IDMap.get(raidType));
		
       	pool.setBackendDiskType(backendDiskTypeValue2IDMap.get(backendDiskTypeString));
       	pool.setBackendDiskCount(new Integer(backendDiskCountString));
       	pool.setBackendTheoIOCapabilities(new Integer(theoreticalIO));
    }
    
    /**
     * Registers this panel with the application-wide save button and file-save item and disables
     * both until an edit is made.
     */
    public void addListeners()
    {
    	GuiMain.saveButton.setEnabled(false);
    	GuiMain.saveButton.addActionListener(this);
    	GuiMain.fileSave.setEnabled(false);
    	GuiMain.fileSave.addActionListener(this);
    }
    
    /**
     * Reverses addListeners: it disables the shared controls, clears the save button tooltip and
     * stops their clicks from reaching this panel.
     */
    public void losingFocus()
    {
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);

		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
    }

    /**
     * With changes pending, a click on a shared save control saves and redisplays, while a combo
     * edit enables saving. Without changes both controls are disabled, so selecting the original
     * value again turns saving back off.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        
    	if (this.hasChanged())
    	{
	        if (source == GuiMain.saveButton || source == GuiMain.fileSave)
	        {
	        	saveAll(true);
	        }
	        else
	        {
				GuiMain.saveButton.setEnabled(true);
	        	GuiMain.fileSave.setEnabled(true);
	        }
    	}
    	else
		{
			GuiMain.saveButton.setEnabled(false);
	    	GuiMain.fileSave.setEnabled(false);
		}
    }
    
    /**
     * Asks whether to save pending edits and returns a flag. Yes saves and returns isRedisplay
     * unchanged, Cancel forces true, and No or closing the dialog returns isRedisplay unchanged.
     * Without changes no dialog appears.
     */
    public boolean changesPending(boolean isRedisplay)
    {
    	if (this.hasChanged())
    	{
            int action = JOptionPane.showConfirmDialog(
                    this, GuiUtil.getString("DISK_MDISKGROUP_DETAILS_SAVE_LABEL",
                    		com.ibm.tpc.gui.common.model.GUIEntityUtil.getDisplayText(pool.getName())),
                    GuiUtil.getString("DISK_MDISKGROUP_DETAILS_SAVE_TITLE"),
                    JOptionPane.YES_NO_CANCEL_OPTION);

            switch (action)
            {
                case JOptionPane.YES_OPTION:
                	saveAll(isRedisplay);
                	break;

                case JOptionPane.CANCEL_OPTION:
                    isRedisplay = true;
                    break;

                	// No response we just continue.
                case JOptionPane.NO_OPTION: 
                default:
                	break;
            }
        }
        return isRedisplay;
    }
    
	/**
	 * Compares the four widgets with the snapshot strings as text. Any difference counts, so a
	 * disk count edited from 4 to 04 is a change even though both parse to 4. A panel without the
	 * backend section, or for a non-virtual subsystem, always reports no change.
	 */
	public boolean hasChanged() 
	{
		// Only a shown panel of a virtual subsystem can have changes.
		if (backendSSInfoPanel != null && isVirtual)
		{
			// even if the value in a comboBox be changed, but ends up being its original value, no need to save/refresh
			if (((String)cbBackendType.getSelectedItem()).equals(backendTypeString) &&
					((String)cbBackendRAIDType.getSelectedItem()).equals(backendRAIDTypeString) &&
					((String)cbBackendDiskType.getSelectedItem()).equals(backendDiskTypeString) &&
					lbBackendDiskCount.getText().equals(backendDiskCountString))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}
    
	// get a list of strings of a column(field) from backendMap
		// and fill in map which maps between the name and the id
	// the map will be used later to map from the selected item (String) to the id.
    private ArrayList<String> getBackendTypeList(HashMap<Integer, HashMap<String, Object>> backendMap, String columnName, HashMap<String, Integer> map)
    {
    	// get all possible values from STAR and sort them
    	ArrayList<String> list = new ArrayList<String>();
    	Integer ID;
    	int id;
    	
    	// Walks every entry. The default ID goes into map under the unknown label only; every
    	// other ID adds its columnName text to the list and maps that text to the ID. If two IDs
    	// share a text, the map keeps the later one and the list holds the text twice. Sorting is
    	// alphabetical, so 10 comes before 5.
    	Iterator<Integer> iterator = backendMap.keySet().iterator();
    	while (iterator.hasNext())
    	{
    		ID = iterator.next();
    		id = ID.intValue();
    		
    		if (id == DEFAULT_STAR_ID_VALUE)	// the unknown id goes into the map only
    		{
    			map.put(StoragePoolAttrLabels.DISK_COMMON_UNKNOWN, ID);
    		}
    		else
    		{
	    		String stringValue = (String)backendMap.get(ID).get(columnName);
	    		
	    		map.put(stringValue, ID);
	        	list.add(stringValue);
    		}
    	}
    	
    	// sort out the list
    	Collections.sort(list);
    	
    	return list;
    }
    
    private void removeInternalDiskValues()
    {
    	// Removes the entry in place from the fetched table. It runs only for virtual subsystems,
    	// before any combo is built.
    	backendTypesMap.remove(Integer.valueOf(STAR_BACKEND_TYPE_INTERNAL_ID));
    }

}
