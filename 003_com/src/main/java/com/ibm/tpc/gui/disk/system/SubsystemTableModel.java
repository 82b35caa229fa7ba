/*
 * Supplies the cell values for a table of storage subsystems, one row per subsystem held by a
 * SubsystemDDI. The constructor fills the inherited columnNames and rowCount fields. Each
 * getTableDataItem call fetches the subsystem for the row and switches on the column index, whose
 * constants follow the COL_NAMES order. Cells come back as display strings, Double capacities,
 * "NA" placeholders or a JLabel for status.
 */
package com.ibm.tpc.gui.disk.system;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import java.text.NumberFormat;

import javax.swing.JLabel;

/**
 * Cell contents are computed on demand from the subsystem list; no per-row values are cached here.
 */
public class SubsystemTableModel extends TJCTableData {
																	
	/**
	 * Holds the subsystem list that each cell lookup indexes by row number.
	 */
	private SubsystemDDI aDDI;
	
	/**
	 * Header at position i belongs to the column constant of value i, so reordering this array
	 * without renumbering the constants puts values under the wrong headers.
	 */
	public static final String[] COL_NAMES = { 														
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_SYSID_LABEL"), 
			GuiUtil.getString("DISK_COMMON_LABEL"),
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_TYPE_LABEL"), 
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_MODEL_LABEL"), 
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_STATUS_LABEL"), 
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_UNUSEDCAP_LABEL"),
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_USEDCAP_LABEL"),
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_REALCONFIGSPACE_LABEL"),
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_REALFREESPACE_LABEL"),
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_TIERS_LABEL"),
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_TIER_CAPACITIES_LABEL"),
			GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_TIER_FREE_CAPACITIES_LABEL")
											};
	public static final int SYS_ID = 0;									
	public static final int SYS_NAME = 1;													
	public static final int SYS_TYPE = 2;
	public static final int SYS_MODEL = 3;
	public static final int SYS_STATUS = 4;
	public static final int SYS_USED = 5;
	public static final int SYS_UNUSED = 6;
	public static final int SYS_REALCONFIGSPACE = 7;
	public static final int SYS_REALFREESPACE = 8;
	public static final int SYS_TIERS = 9;
	public static final int SYS_TIER_CAPACITIES = 10;
	public static final int SYS_TIER_FREE_CAPACITIES = 11;
	/**
	 * Joins per-tier entries, so two tiers A and B render as "A; B".
	 */
	private static final String TierSeparator = "; ";
	
	/**
	 * rowCount is taken once here, so later changes to the DDI's list do not change the row count
	 * this model reports.
	 */
	SubsystemTableModel(SubsystemDDI ddi) {
		aDDI = ddi;
		columnNames = COL_NAMES;
		rowCount = aDDI.getSubsystems().size();
	}
	
	/**
	 * Picks the subsystem at the given row and returns the value for the requested column index.
	 */
	public Object getTableDataItem(int row, int col) {
		try {
			// If the row is past the list's end, elementAt raises ArrayIndexOutOfBoundsException,
			// which the catch at the bottom turns into an empty cell.
			GUIStorageSubsystem sys = (GUIStorageSubsystem) aDDI.getSubsystems().elementAt(row);
			switch (col) {
				case SYS_ID: {
					return GUIEntityUtil.getDisplayText(sys.getDeviceId());
				}
				case SYS_NAME: {
					return GUIEntityUtil.getDisplayText(sys.getUserProvidedName());
				}
				case SYS_TYPE: {
					// Each numeric type code maps to a localized type name; since every test is a
					// distinct equality check, the order of the branches does not affect the
					// result.
					if (sys.getType()==0) 
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_ESS");
					else if (sys.getType()==1) {  					
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS4000");
					}
					else if (sys.getType()==13) { 					
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS5000");
					}
					else if (sys.getType()==2) {   
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS6000");
					}  
					else if (sys.getType()==3) {   
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS8000");
					}  
					else if (sys.getType()==4) {   
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SVC");
					}  
					else if (sys.getType()==14) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_STORWIZE");
					}
					else if (sys.getType()==5) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HDS");
					}     
					else if (sys.getType()==6) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_EMC");
					}
					else if (sys.getType()==7) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HP");
					}
					else if (sys.getType()==8) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SUN");
					}
					else if (sys.getType()==9) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_FUJITSU");
					}
					else if (sys.getType()==11) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_NETAPP");
					}
					else if (sys.getType()==10) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HPXP");
					}
					 else if (sys.getType()==12) {
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_XIV");
					}
					else if (sys.getType()==15) {
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
					}
					else if (sys.getType()==16) {
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");
					}
					else if (sys.getType()==99) {     
						return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_OTHER");					
					}
				
					// unknown types fall through to the model text
					break;
				}
				case SYS_MODEL: {
					return GUIEntityUtil.getDisplayText(sys.getModel()); 
				}
				case SYS_STATUS: {
					// Status is returned as a JLabel built from the entity rather than as plain
					// text.
					JLabel lb = GUIEntityUtil.getEntityStateLabel(sys);
					return lb;
				}				
				case SYS_USED: {
					// Type code 16, shown with the SONAS key, gets "NA" in both capacity columns.
					if( sys.getType() == 16)
						return "NA";
					// Column 5, whose header is the unused-capacity label, shows getUnusedCapacity
					// converted with arguments 0, 3, 10 and boxed as a Double.
					return new Double(GUIEntityUtil.convertStorageCapacity(
							sys.getUnusedCapacity(), 0, 3, 10));
				}
				case SYS_UNUSED: {
					if( sys.getType() == 16)
						return "NA";
					// Column 6, headed by the used-capacity label, shows getUsedCapacity with the
					// same conversion.
					return new Double(GUIEntityUtil.convertStorageCapacity(sys.getUsedCapacity(), 
							0, 3, 10));
				}
				case SYS_REALCONFIGSPACE: {
					// Real configured space is only relevant for XIV
					if( (sys.getType() == 12) )
						return new Double(GUIEntityUtil.convertStorageCapacity(sys.getRealConfiguredSpace(),
										0, 3, 10));
					else
						return "NA";
				}
				case SYS_REALFREESPACE: {
					// real free space is only relevant for XIV
					if( (sys.getType() == 12) )
						return new Double(GUIEntityUtil.convertStorageCapacity(sys.getRealFreeSpace(),
										0, 3, 10));
					else
						return "NA";
				}
				case SYS_TIERS: {
					GUITieringInfo[] guiTieringInfo = sys.getTieringInfo();
					String tiers = "NA";
					// A null or empty tier array leaves the cell as "NA"; otherwise the separator
					// goes before every tier except the first.
					if (null != guiTieringInfo && guiTieringInfo.length > 0) {
						tiers = "";
						for (int i = 0; i < guiTieringInfo.length; i++) {
							if (i > 0)
								tiers = tiers + TierSeparator;
							tiers = tiers + GUIEntityUtil.getDisplayText(guiTieringInfo[i].getTier());
						}
					}
					return tiers;
				}
				case SYS_TIER_CAPACITIES: {
					GUITieringInfo[] guiTieringInfo = sys.getTieringInfo();
					String cap = "NA";
					if (null != guiTieringInfo && guiTieringInfo.length > 0) {
						cap = "";
						for (int i = 0; i < guiTieringInfo.length; i++) {
							if (i > 0)
								cap = cap + TierSeparator;
							// Tier capacities use 2 as the last conversion argument instead of 10,
							// and are formatted per tier with the default-locale NumberFormat, so
							// the cell is text rather than a Double.
							cap = cap + NumberFormat.getInstance().format(GUIEntityUtil.convertStorageCapacity(
									guiTieringInfo[i].getTierCapacity(), 0, 3, 2));
						}
					}
					return cap;
				}
				case SYS_TIER_FREE_CAPACITIES: {
					GUITieringInfo[] guiTieringInfo = sys.getTieringInfo();
					String free = "NA";
					if (null != guiTieringInfo && guiTieringInfo.length > 0) {
						free = "";
						for (int i = 0; i < guiTieringInfo.length; i++) {
							if (i > 0)
								free = free + TierSeparator;
							// Same joining and formatting as the tier capacities, applied to each
							// tier's free capacity.
							free = free + NumberFormat.getInstance().format(GUIEntityUtil.convertStorageCapacity(
									guiTieringInfo[i].getTierFreeCapacity(), 0, 3, 2));
						}
					}
					return free;
				}
				// Column indexes outside 0 to 11 give an empty cell.
				default:
					return "";
			}
			// Reached only through the break in the type column, when the type code matches none
			// of the listed values.
			return GUIEntityUtil.getDisplayText(sys.getModel());
		} catch (ArrayIndexOutOfBoundsException arrayex) {
			return "";
		}
	}
}
