package com.ibm.tpc.gui.config.common;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.server.req.CimomManagedDeviceReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

/**
 *  Table data for a list of devices managed by a CIMOM. 
 */   
public class CimomManagedDeviceTableModel extends TJCTableData
{
  public final String[] COL_NAMES = {
    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),
    MessageLog.getMessageNoID("STG1132L"),
    MessageLog.getMessageNoID("STG1280L")
  };
  
  public static final int DS_NAME   = 0;   // "Name" column
  public static final int DS_TYPE   = 1;   // "Type" column
  public static final int DS_IP   = 2;   // "IP Address" column

  // ArrayList of CimomManagedDevice objects
  public ArrayList devices;  

  /**
     *  Init the column names
     *  Init the row count
     */

  public CimomManagedDeviceTableModel(ArrayList devices) 
  {
    this.devices = devices;
    columnNames = COL_NAMES;

    // A null list is kept as is and reported as zero rows, so no row is ever requested from it.
    if (devices != null)
    {
      rowCount = devices.size();
    }
    else
    {
      rowCount = 0;
    }
  }


  /**
     *  Return the data value for this column and row. 
     *
     *  @param row  the row of the cell being requested
     *  @param col  the column of the cell being requested
     *
     *  @returns The String object representing the cell.
     */  
  public Object getTableDataItem(int row, int col)
  {
    try
    {
      // An index outside the list throws from ArrayList.get as IndexOutOfBoundsException, which
      // this catch does not cover; only an array index error falls through to the empty string.
      CimomManagedDeviceReq.CimomManagedDevice device = (CimomManagedDeviceReq.CimomManagedDevice)devices.get(row);
      
      switch(col)
      {
      case DS_NAME:
        {
          // The name falls back from display name to logical name to WWN, taking the first that is
          // not null.
          if (device.display_name != null) {
            return GUIEntityUtil.getDisplayText(device.display_name);
          } else if (device.logical_name != null) {
            return GUIEntityUtil.getDisplayText(device.logical_name);
          } else {
            return GUIEntityUtil.getDisplayText(device.wwn);
          }
        }

      case DS_TYPE:
        {
          return GUIEntityUtil.getDisplayText(device.ss_type);
        }
        
      case DS_IP:
        {
            // An empty or missing address shows a message text instead of a blank cell.
            if (Util.isEmpty(device.ip_address))
                return MessageLog.getMessageNoID("STG0019T");
            else
                return GUIEntityUtil.getDisplayText(device.ip_address);
        }
      }
    }
    catch (ArrayIndexOutOfBoundsException arrayex)
    {
    }
    
    // Reached for a column other than the three known ones, or after a caught index error.
    return "";
  } 
}
