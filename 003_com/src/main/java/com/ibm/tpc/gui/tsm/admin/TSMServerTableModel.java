/*
 * Supplies the cell values for a table of server details held by a TSMServerDDI. The constructor
 * fixes the column headers and reads the row count from the DDI once. Each getTableDataItem call
 * then looks up the server for that row in the DDI's current server list and picks one of its
 * getters by column index.
 */
package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.tsm.common.model.GUITSMServerDetail;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

public class TSMServerTableModel extends TJCTableData {

    // Server Table Column Headers
    public static final String[] COL_NAMES = {
        GuiUtil.getString("TSM_SERVTAB_TSM_SERVER"),
        GuiUtil.getString("TSM_SERVTAB_LABEL"),
        GuiUtil.getString("TSM_SERVTAB_VERSION"),
        GuiUtil.getString("TSM_SERVTAB_STATUS"),
        GuiUtil.getString("TSM_SERVTAB_HOST_PORT"),
        GuiUtil.getString("TSM_SERVTAB_PLATFORM"),
        GuiUtil.getString("TSM_SERVTAB_CLIENT_COUNT"),
        GuiUtil.getString("TSM_SERVTAB_STORAGE_POOLS_USED_CAPACITY"),
        GuiUtil.getString("TSM_SERVTAB_STORAGE_POOLS_UNUSED_CAPACITY"),
        GuiUtil.getString("TSM_SERVTAB_DATABASE_USED_CAPACITY"),
        GuiUtil.getString("TSM_SERVTAB_DATABASE_UNUSED_CAPACITY")
    };

	//--------------------------------------------------------------------------
	// Class Member Definition
	//--------------------------------------------------------------------------

    private static final int COL_TSM_SERVER                     = 0;
    /**
     * Each index must match the position of its header in COL_NAMES, so reordering one list means
     * reordering the other.
     */
    private static final int COL_TSM_LABLE                      = 1;
    private static final int COL_TSM_VERSION                    = 2;
    private static final int COL_TSM_STATUS                     = 3;
    private static final int COL_TSM_HOST_PORT                  = 4;
    private static final int COL_TSM_PLATFORM                   = 5;    
    private static final int COL_TSM_CLIENT_COUNT               = 6;
    private static final int COL_TSM_STORAGE_POOLS_USED_CAPACITY        = 7;  
    private static final int COL_TSM_STORAGE_POOLS_UNUSED_CAPACITY      = 8;
    private static final int COL_TSM_DATABASE_USED_CAPACITY     = 9;
    private static final int COL_TSM_DATABASE_UNUSED_CAPACITY   = 10;   

    
	/**
	 * Set to the header count, 11, in the constructor.
	 */
	private int cColumnCount = 0;
    private TSMServerDDI cDDI = null;
    
    /**
     * pDDI must be non-null, because getRowCount is called on it at once; the row count is only a
     * snapshot taken at this point.
     */
    public TSMServerTableModel(TSMServerDDI pDDI) {
        cDDI = pDDI;
        columnNames = COL_NAMES;
    	cColumnCount = COL_NAMES.length;
    	rowCount = cDDI.getRowCount();
    }

    /**
     * Return data item for the specified row and column.
     *
     * @param row Zero based table row index.
     * @param col Zero based table column index.
     *
     * @return Indexed table data item from host Vector.
     */
    public Object getTableDataItem(int row, int col) {
        try {
            // A row outside the server list makes elementAt throw ArrayIndexOutOfBoundsException,
            // which the catch below turns into an empty cell.
            GUITSMServerDetail mServer = (GUITSMServerDetail) cDDI.getServers().elementAt(row);

            // Sanity check
            if (mServer == null) {
                // A null entry in the list shows the literal text "null" in every column of that
                // row.
                return "null";
            }

            String mTmpStr = null;
            Integer mTmpInt = null;
            
            switch (col) {
                case COL_TSM_SERVER:
                    return mServer.getName() ;
                   
                case COL_TSM_LABLE:
                    return  mServer.getLabel() ;                    
                    
                case COL_TSM_VERSION:
                    // Needs a non-null version, since a NullPointerException from toString is not
                    // caught below.
                    return  mServer.getVersion().toString() ;

                case COL_TSM_STATUS:
                    return  mServer.getConnectionStatus() ;
                    
                case COL_TSM_HOST_PORT:
                    // String concatenation turns host "srv1" and port 1500 into "srv1:1500"; a
                    // null port would appear as "srv1:null".
                    return  mServer.getHostname()+":"+mServer.getPort() ;
                    
                case COL_TSM_PLATFORM:
                    return  mServer.getPlatform() ;
                    
                case COL_TSM_CLIENT_COUNT:
                    return  mServer.getClientCount() ;

                case COL_TSM_STORAGE_POOLS_USED_CAPACITY:
                    return  mServer.getStoragePoolsUsedCapacity() ;
                    
                case COL_TSM_STORAGE_POOLS_UNUSED_CAPACITY:
                    return  mServer.getStoragePoolsUnusedCapacity() ;
           
                case COL_TSM_DATABASE_USED_CAPACITY:
                    return  mServer.getDatabaseUsedCapacity() ;
                    
                case COL_TSM_DATABASE_UNUSED_CAPACITY:
                    return  mServer.getDatabaseUnusedCapacity() ;
  
                default:
                    // Any column index outside 0 to 10 yields an empty cell.
                    return "";
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        // Reached only when the row index was out of range and the exception was caught.
        return "";
    }

}
