package com.ibm.tpc.gui.disk.common;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import java.util.Vector;

/**
 * Tabular model used to display tiering info.
 *
 */
public class TieringInfoTableModel extends TJCTableData {
	public static final long serialVersionUID = 20050727170516L;
	
	/**
	 * One entry per table row, in the order the rows are displayed.
	 */
	GUITieringInfo[] aDDI;
	
	private static final String[] COL_NAMES_GB = { GuiUtil.getString("DISK_SUBSYSTEMS_TIER_LABEL"), //$NON-NLS-1$
	        GuiUtil.getString("DISK_SUBSYSTEMS_TIER_DISK_COUNTS"), //$NON-NLS-1$
	        GuiUtil.getString("DISK_SUBSYSTEMS_TIER_CAPACITY_GB"), //$NON-NLS-1$
	        GuiUtil.getString("DISK_SUBSYSTEMS_TIER_FREE_CAPACITY_GB") //$NON-NLS-1$
	};
	
	private static final String[] COL_NAMES = { GuiUtil.getString("DISK_SUBSYSTEMS_TIER_LABEL"), //$NON-NLS-1$
	        GuiUtil.getString("DISK_SUBSYSTEMS_TIER_DISK_COUNTS"), //$NON-NLS-1$
	        GuiUtil.getString("DISK_SUBSYSTEMS_TIER_CAPACITY"), //$NON-NLS-1$
	        GuiUtil.getString("DISK_SUBSYSTEMS_TIER_FREE_CAPACITY") //$NON-NLS-1$
	};
	
	private boolean onlyGB = false;
	
	public static final int TIER_COL = 0;
    public static final int TIER_DISK_COUNT_COL = 1;
    public static final int TIER_CAPACITY_COL = 2;
    public static final int TIER_FREE_CAPACITY_COL = 3;
	
    /**
     * One entry per column, returned by getRenderers.
     */
    private int[] rendererArray = null;
	/**
	 * Constructs a <code>TieringInfoTableModel</code>
	 * @param tieringInfos an array of GUITieringInfo objects, one per row
	 * @param onlyGB whether capacities are shown as numbers in GB
	 */
	public TieringInfoTableModel(GUITieringInfo[] tieringInfos, final boolean onlyGB) {
		this.aDDI = tieringInfos;
		this.onlyGB = onlyGB;
		// The column headers follow the same choice as the cell values, so the GB header labels
		// appear only when the values are GB numbers.
		if(onlyGB) {
		    columnNames=COL_NAMES_GB;
		} else {
		    columnNames=COL_NAMES;
		}
		rowCount=(this.aDDI == null) ? 0 : this.aDDI.length;
		
		// Sized from COL_NAMES, which has the same length as COL_NAMES_GB, so it fits either
		// header set. The tier column keeps the default value 0.
		rendererArray = new int[ COL_NAMES.length ];
		rendererArray[ TIER_DISK_COUNT_COL ] = 5;
		rendererArray[ TIER_CAPACITY_COL ] = 5;
		rendererArray[ TIER_FREE_CAPACITY_COL ] = 5;
	}
	
	public TieringInfoTableModel(TieringInfo tieringInfo, boolean onlyGB) {
	    this( parseTieringInfo(tieringInfo), onlyGB );
	}
	
	/**
	 * Get an array of {@link GUITieringInfo} objects from a set of linked {@link TieringInfo} objects.
	 * Returns null if there are none.
	 */
	private static GUITieringInfo[] parseTieringInfo(TieringInfo tieringInfo) {
		GUITieringInfo[] retVal = null;
		
		final Vector<GUITieringInfo> val = new Vector<GUITieringInfo>();
		// Walks the tiNext chain from the first element and keeps its order.
		for(;tieringInfo!=null;tieringInfo = tieringInfo.tiNext) {
			val.add( GUITieringInfo.getInstance(tieringInfo) );
		}
			
		if(val.size()>0){
			retVal = val.toArray( new GUITieringInfo[ val.size() ] );
		}
		return retVal;
	}
	
    public int[] getRenderers() {
        return this.rendererArray;
    }    
    
	/**
	 * Retrieves an individual table cell
	 * @param row the requested row
	 * @param col the requested column
	 * @return an Object
	 */
	public Object getTableDataItem(int row, int col) {
		// A row outside aDDI is caught below and shown as an empty string instead of throwing.
		try {
			final GUITieringInfo tier = aDDI[row];
			switch (col) {
			case TIER_COL:
				return GUIEntityUtil.getDisplayText( tier.getTier() );
			case TIER_DISK_COUNT_COL:
				return new Integer( GUIEntityUtil.getDisplayText( Integer.valueOf( tier.getMdiskCount() ) ) );
			case TIER_CAPACITY_COL:
				// GB mode returns a Double for TableCapacityRenderer. Otherwise the value is a
				// preformatted String.
				if(onlyGB) {
					return new Double(GUIEntityUtil.convertStorageCapacity(tier.getTierCapacity(), 0, 3, 10));
				}else {
					return Util.formatPrefBytes(tier.getTierCapacity());	
				}								
			case TIER_FREE_CAPACITY_COL:
				if(onlyGB) {
					return new Double(GUIEntityUtil.convertStorageCapacity(tier.getTierFreeCapacity(), 0, 3, 10));
				}else {
					return Util.formatPrefBytes(tier.getTierFreeCapacity());	
				}				
			// Columns beyond TIER_FREE_CAPACITY_COL show an empty cell.
			default:
				return "";
			}
		} catch (ArrayIndexOutOfBoundsException arrayex) {
			return "";
		}
	}
}
