/*
 * Serves an array of GUIVolume objects as table rows, one row per array element, with seven
 * columns whose headers come from localized strings. getTableDataItem reads a cell by indexing the
 * array with the row and switching on the column, and the volume's format code decides the type
 * text, how the size is given and the unit. The array and rowCount are set separately through
 * setVolumes and setRowCount. A caller must set both and then call deleteRow, or fire its own
 * events, for the table to see the change.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * This is a TableData source for
 * Subsystem Volume objects.
 */
public class    VolumeListModel extends TJCTableData {

    /**
     * Column indexes, in the same order as COL_NAMES; getTableDataItem switches on these.
     */
    private final static int VOLUME_ID = 0, DEVICE_ID = 1, SUBSYSTEM_NAME = 2, LCU = 3, TYPE = 4, SIZE = 5, UNIT = 6;

    private final static String[] COL_NAMES = {
    	Util.getString("PERF_COL_VOLUME_ID"), 
    	Util.getString("PERF_COL_SUBSYSTEM_ID"),
        Util.getString("PERF_COL_SUBSYSTEM_NAME"),
    	Util.getString("PERF_COL_LCU"),
    	Util.getString("PERF_COL_TYPE"), 
    	Util.getString("PERF_COL_SIZE"), 
    	Util.getString("PERF_COL_UNIT")};
    	
    private GUIVolume[] volumes;


    /**
     * Create a new empty data source.
     */
    VolumeListModel() {

        // An empty model: no rows and a null array, which moveSelected treats as empty when this
        // model is the target.
        columnNames = COL_NAMES;
        rowCount = 0;
        volumes = null;
    }

    /**
     * Create a new data source.
     * @param volumes the data for this table
     */
    VolumeListModel(GUIVolume[] volumes) {

        columnNames = COL_NAMES;
        // The array must be non-null, since a null array throws NullPointerException here; it is
        // stored as given, not copied.
        rowCount = volumes.length;
        this.volumes = volumes;
    }

    /**
     * @param row                the table row for this cell value
     * @param col               the table column for this cell value
     * @see TJCTableData
     */
    public Object getTableDataItem (int row, int col) {

        // row must be below volumes.length; a larger index throws ArrayIndexOutOfBoundsException.
        switch (col) {

            case VOLUME_ID:
                return volumes[row].getDeviceId();


            case DEVICE_ID:
                return volumes[row].getSubsystemDeviceId();

            case SUBSYSTEM_NAME:
                return volumes[row].getSubsystemName();

            case LCU:
                return volumes[row].getLcu();

            case TYPE:
                return getFormat(volumes[row]);

            case SIZE:
                // Format 0 gives a Double from convertStorageCapacity on the raw capacity, formats
                // 1 and 2 give the capacity as a Long, and any other format gives an empty string,
                // so this column can hold mixed types.
                switch (volumes[row].getFormat()) {
                	case 0:
                        return new Double(
                		        GUIEntityUtil.convertStorageCapacity(
                                volumes[row].getCapacity(),
                                0,
                                3, 
                                2));
                			
                	case 1:
                	case 2:
                        return new Long(volumes[row].getCapacity());
                         
                	default:
                		return "";
                }

            case UNIT:
                return getVolumeUnit(volumes[row]);
                
            // Column indexes outside 0 to 6 give null.
            default:
                return null;
        }
    }
    
    private String getFormat(GUIVolume vol) {
    	
    	int type = vol.getFormat();
    	
    	// Formats 1 and 2 share one text, and any unknown format gets the "other" text, so this
    	// never returns a key-less case.
    	switch (type) {
    		case 0:
    			return Util.getString("PERF_TEXT_VOLUME_FORMAT_FB");
    			
    		case 1:
    		case 2:
    			return Util.getString("PERF_TEXT_VOLUME_FORMAT_CKD");
    			
    		default:
    			return Util.getString("PERF_TEXT_VOLUME_FORMAT_OTHER");
    	}
    }

    private String getVolumeUnit(GUIVolume vol) {
    	
    	int type = vol.getFormat();
    	
    	// Splits formats the same way as the SIZE column; an unknown format gives an empty string,
    	// matching SIZE.
    	switch (type) {
    	
    		case 0:
    			return Util.getString("PERF_LABEL_UNITS_GB");
    			
    		case 1:
    		case 2:
    		
    			return Util.getString("PERF_TEXT_VOLUME_UNIT_CYL");
    		
    		default:
    			return "";
    	}
    }
    
    private String getSize(GUIVolume vol) {
    
    	int type = vol.getFormat();
    	
    	switch (type) {
    	
    		case 0:
    			return Util.getString("PERF_LABEL_UNITS_GB");
    			
    		case 1:
    		case 2:
    		
    			return Util.getString("PERF_TEXT_VOLUME_UNIT_CYL");
    		
    		default:
    			return "";
    	}
    }

	/**
     * Notifies the <code>TJCTableData</code> super class that
     * the number of rows and the data have changed.
     *
     */
    public void deleteRow() {

    	// Changes no data and only fires events, so call it after setVolumes and setRowCount.
    	fireNumRowsChanged();
    	fireDataReset();
    }
    
    /**
     * Gets the volumes.
     */
    public GUIVolume[] getVolumes() {
        return volumes;
    }

    /**
     * Sets the volumes, returns void.
     *
     * @param data the volumes
     */
    public void setVolumes(GUIVolume[] data) {
        // Stores the array as given; rowCount is not updated here.
        volumes = data;
    }

    /**
     * Just sets the rowCount count.
     */
    public void setRowCount(int count) {
    	rowCount = count;
    }
}
