/*
 * Base for the extent indication handlers. Its own handle returns null, and subclasses replace it.
 * The static helpers let those subclasses look up a stored extent by its CIM keys across a set of
 * subsystems, remove the extent's volume-to-extent rows, and clear disk-group references to it.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Base indication handler for all indications listened for an extent.
 *
 */
public class ExtentIndicationHandler extends CIMIndicationHandler {

  public static final String GENERIC_CLASS = "CIM_StorageExtent";
  
  /**
   * Constructor
   * 
   * @see com.ibm.tpc.disk.monitor.CIMIndicationHandler#CIMIndicationHandler(java.lang.String, java.lang.String, com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent)
   */  
  public ExtentIndicationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);

  }

  /**
   * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(LogTraceHelper, String)
   */
  @Override
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    // not implemented here, is only used as base class
    return null;
  }
  
  /**
   * The subsystem IDs are tried in array order, and the first extent found is returned. For
   * example, with {4, 9} and the extent stored under 9, retrieve fails for 4 and then succeeds for
   * 9. An empty array, or no match anywhere, returns null.
   */
  protected static StorageExtent getExtent( DBConnection pConnection, String pCreationClassName,
      String pSystemCreationClassName, String pSystemName, String pDeviceID, 
      int[] pSubsystems ) throws SQLException
  {
    for ( int i = 0 ; i < pSubsystems.length ; i++ )
    {
      // A new object is built for each subsystem, so a failed retrieve leaves no state behind for
      // the next try.
      StorageExtent mExtent = new StorageExtent();
      mExtent.setCreationClassName(pCreationClassName);
      mExtent.setSystemCreationClassName(pSystemCreationClassName);
      mExtent.setSystemNames(pSystemName);
      mExtent.setDeviceId(pDeviceID);
      
      mExtent.setSubsystemId( pSubsystems[i] );
      
      if ( mExtent.retrieve(pConnection) ) return mExtent;
    }
    
    return null;
  }
  

  protected static void deleteVolume2Extent( DBConnection pConnection, int pAffectedExtent ) throws SQLException
  {
    Hashtable htWhere = new Hashtable();
    htWhere.clear();
    htWhere.put(Volume2extent.getColumnInfo("STORAGE_EXTENT_ID"), 
        String.valueOf(pAffectedExtent));
    // Deletes every Volume2extent row whose STORAGE_EXTENT_ID equals the given extent ID, which is
    // passed as a string.
    Volume2extent.deletes(pConnection, htWhere);    
  }
  
  protected static void detachDiskGroup( DBConnection pConnection, StorageExtent pExtent ) throws SQLException
  {
    Hashtable mParameters = new Hashtable();
    mParameters.put(TResDiskGroupTable.getColumnInfo("STORAGE_EXTENT_ID") , new Integer( pExtent.getStorageExtentId()));
    
    // Sets STORAGE_EXTENT_ID to a typed NULL on each disk-group row that references the extent.
    // The single placeholder is bound from mParameters, keyed by the column's info.
    String mQueryString = "UPDATE " + TResDiskGroupTable.getTablename() + " SET " + "STORAGE_EXTENT_ID" + 
    " = CAST(NULL AS INTEGER) WHERE " + "STORAGE_EXTENT_ID" + " = (?)";
    ComplexQuery.sqlUpdate( pConnection, mQueryString, mParameters );    
  }
  

}
