package com.ibm.tpc.gui.disk.volume;

import com.ibm.math.BigDecimal;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * Table model for the volume list. The column order must match the SYS_ constants used in
 * getTableDataItem.
 */
public class VolumeTableModel extends TJCTableData {
    private VolumeDDI aDDI;
    
    private static final String[] COL_NAMES =
    {
	GuiUtil.getString("DISK_VOLUME_LABEL"),
	GuiUtil.getString("DISK_SUBSYSTEM_LABEL"), 		
        GuiUtil.getString("DISK_COMMON_SUBSYSTEM_LABEL"), 		
	GuiUtil.getString("DISK_LCU_LABEL"),
	GuiUtil.getString("DISK_TYPE_LABEL"),      		
	GuiUtil.getString("DISK_VOLUME_SPACE"),			
	GuiUtil.getString("DISK_UNIT_LABEL")
    };
    
    private static final int SYS_VOLID  = 0;
    private static final int SYS_SUBID  = 1;
    private static final int SYS_SUBNAME  = 2;
    private static final int SYS_LCU  = 3;
    private static final int SYS_TYPE    = 4;
    private static final int SYS_SIZE = 5;
    private static final int SYS_UNIT = 6;    
    /**
     * No column in COL_NAMES matches this index, so a request for it falls through to an empty
     * string.
     */
    private static final int SYS_ASSIGN = 7;
    
    public static final int FILTER_NONE = 0;     
    public static final int FILTER_BY_ARRAY = 1; 
    public static final int FILTER_BY_HOST = 2;   
    public static final int FILTER_ALL = 3;      

    // create the model
    VolumeTableModel(VolumeDDI ddi) {
        aDDI = ddi;
	
	columnNames = COL_NAMES;

        // The row count is taken once at construction time and does not follow later changes to
        // the DDI.
        rowCount = aDDI.getRowCount();

    }
    
    /** Method that gets the (row,column) table data of a volume.
     *  If the column is recognized, the corresponding table data is returned; otherwise
     * 	a blank string is returned.
     * @param row the row in which the data occurs
     * @param col the column in which the data occurs
     * @return an Object whose string representation gets displayed - a String, Double or BigInteger
     */
    public Object getTableDataItem(int row,int col) {

		// An out-of-range row surfaces as ArrayIndexOutOfBoundsException from the DDI and is shown
		// as a blank cell.
		try {				
	    		GUIVolume vol = aDDI.getRowDataAt(row);
				switch(col) {
				case SYS_VOLID:
					return GUIEntityUtil.getDisplayText(vol.getDeviceId());
				case SYS_SUBID:
					return GUIEntityUtil.getDisplayText(vol.getSubsystemDeviceId());
				case SYS_LCU:
					return GUIEntityUtil.getDisplayText(vol.getLcu());    
                case SYS_SUBNAME:
                    return GUIEntityUtil.getDisplayText(vol.getSubsystemName());
				case SYS_TYPE:
					if (vol.getFormat() == 0)
						return GuiUtil.getString("DISK_FB_LABEL");
					else if ((vol.getFormat() == 1) || (vol.getFormat() == 2))
						return GuiUtil.getString("DISK_CKD_LABEL");
					return "";    
				case SYS_SIZE:
					// Uses the same conversion as the details panel. GB comes back as a Double.
					// Cylinders come back as a BigInteger, rounded half up and then truncated, so
					// the two views agree.
					switch (vol.getFormat()) { 
					case 0:
						return new Double(GUIEntityUtil.convertStorageCapacity(vol.getCapacity(), 0, 3, 10));
					case 1:
						switch (aDDI.subsystem.getType()) {
						case 0:
							return BigDecimal.valueOf(vol.getCapacity()).divide(new BigDecimal("798720"),4).toBigInteger();
						case 2:
						case 3:
							return BigDecimal.valueOf(vol.getCapacity()).divide(new BigDecimal("712140"),4).toBigInteger();
						default:
							return "";
						}
					case 2:
						switch (aDDI.subsystem.getType()) {
						case 0:
							return BigDecimal.valueOf(vol.getCapacity()).divide(new BigDecimal("860160"),4).toBigInteger();
						case 2:
						case 3:
							return BigDecimal.valueOf(vol.getCapacity()).divide(new BigDecimal("849960"),4).toBigInteger();
						default:
							return "";
						}
					default:
						return "";
					}
				case SYS_UNIT:    
					if (vol.getFormat() == 0) {
						return GuiUtil.getString("DISK_GB_LABEL");
					} else if ((vol.getFormat() == 1) || (vol.getFormat() == 2)) {
						return GuiUtil.getString("DISK_CYL_LABEL");
					}
					return "";
				default:
					return "";											
				}
		}catch (ArrayIndexOutOfBoundsException arrayex) {
	   		// row is out of range
			return "";
		}
	   }

    /**
     * checks to see if the argument String is null or empty
     * @param text String to check
     * @return boolean indicating whether or not the argument was null or empty
     */
    public boolean checkIfNull(String text) {
		// The empty string counts as null. Whitespace-only text does not.
		if ((text == null) || (text.equals("")))
	    	return true;
		else
	   		return false;
	}

}
