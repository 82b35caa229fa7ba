/*
 * Shows one table row per CimomDeviceInfo. Column 0 holds getCimomIP and column 1 holds
 * getManagedDeviceString, both read when the table asks for a cell.
 */
package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.server.req.CimomManagedDeviceReq;

public class ManagedDevicesTableModel extends TJCTableData	  {
	
    public final String[] COL_NAMES = {  GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_URL"),
                                         GuiUtil.getString("CIMOM_MANAGED_DEVICES"),
                                           };
    public static final int CIMOM_URL =0;
    public static final int MANAGED_DEVICES= 1;
    

    private CimomManagedDeviceReq.CimomDeviceInfo[] cimomInfo;

    
    public ManagedDevicesTableModel(final CimomManagedDeviceReq.CimomDeviceInfo[] data ) {
    	
        columnNames = COL_NAMES;
        cimomInfo = data;
        // data must be non-null, since its length sets the row count.
        rowCount = data.length;
       
    }
  
   /**
    * This is the method where we will fill up the table with data from the cimomInfo.
    */
         
    public Object getTableDataItem(int row, int col) 
  {
 	    String dataToReturn = null;
	try {	
       	CimomManagedDeviceReq.CimomDeviceInfo currentCimInfo = cimomInfo[row];
        switch (col) {
           	case (CIMOM_URL):{
        	   dataToReturn = currentCimInfo.getCimomIP();
        	   break;
           	}
            case(MANAGED_DEVICES):
            {
            	 dataToReturn = currentCimInfo.getManagedDeviceString();
            	 break; 
            	
            }
            // Any column other than the two known indices shows an empty cell.
            default:{
            dataToReturn = "";
            }
         	
            }
		}
        catch (IndexOutOfBoundsException arrayex) {
		   	// A row beyond the array also yields an empty cell instead of an exception.
		   	dataToReturn = "";
		   }
		   return dataToReturn;
		  }
   
   
}
