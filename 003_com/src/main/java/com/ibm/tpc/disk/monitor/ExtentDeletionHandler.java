package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.cim.CIMObjectPath;

/**
 * Indication handler for extent deletions at the CIMOM. By this handler, the storage extent is deleted from the TPC-R repository.
 *
 */
public class ExtentDeletionHandler extends ExtentIndicationHandler implements ICIMIndicationHandler
{

  /**
   * Registration data for instance delete handler class
   * 
   * @return getRegistrationData RegistrationData[] contains the names of provider classes, different from 
   * the class this class derives.
   */  
  public static RegistrationData[] getRegistrationData()
  {
    // These registrations match the creation handler, so every extent class that can be created
    // can also be deleted.
    RegistrationData mR1 = new RegistrationData("CIM_StorageExtent", "CIM_InstDeletion");
    RegistrationData mR3 = new RegistrationData("IBMTSESS_StorageExtent", "CIM_InstDeletion");
    RegistrationData mR5 = new RegistrationData("IBMTSSVC_BackendVolume", "CIM_InstDeletion");
    
    return new RegistrationData[] {mR1, mR3, mR5};
  }

  /**
   * Constructor
   * @param pIndicationClassname indication class name of the handler
   * @param pCIMClassname CIM class name to get mapper data of the indication
   * @param pEvent indication event for the handler
   * 
   */
  public ExtentDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
  {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * Handles the indication event by locating the removed extent instance in TPCR, deleting it from
   * TPCR.
   * The volume to extent relationships are removed and the disk group is detached from the extent. 
   * 
   * EVENT PROCESSING
   * - handle event to the TPC event engine (for Event analytics)
   */
  @Override
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
  {
    DBConnPoolDataSource dbpool;
     
    int[] mSubsystemIds;
    
    DBConnection mConn = null;
    
    CIMObjectPath mExtentCop = getEvent().getSourceCop();
    
    try
    {
    
      // Extract Extent keys
      String mCreationClassName = (String) mExtentCop.getKey("CreationClassName").getValue();
      // Each of these keys must be present on the object path; a missing key throws a
      // NullPointerException, which is not caught here.
      String mSystemCreationClassName = (String) mExtentCop.getKey("SystemCreationClassName").getValue();
      String mSystemName = (String) mExtentCop.getKey("SystemName").getValue();
      String mDeviceID = (String) mExtentCop.getKey("DeviceID").getValue();
      
      String mCimomId = getEvent().getCIMOM().getServiceId();
      String mNamespace = getEvent().getCIMNameSpace();
      
      // Retrieve DB
      dbpool = DBConnPoolDataSource.getInstance();
      mConn = (DBConnection) dbpool.getPooledConnection();
      
      try
      {
        // The search is limited to subsystems managed through this CIMOM and namespace.
        mSubsystemIds = DiskMonitorHelper.getManagedSubsystems(mConn, mCimomId, mNamespace);
        
        // Get Storage extent
        StorageExtent mExtent = null;
        int mSubsystemId = 0;
        for (int i = 0; i < mSubsystemIds.length && mExtent == null; i++)
        {
          mSubsystemId = mSubsystemIds[i];
          mExtent = getExtent(mConn, mCreationClassName, mSystemCreationClassName, 
              mSystemName, mDeviceID, new int[] {mSubsystemId});
        }
        
        // An extent that is not in the repository is not an error; the handler still reports
        // success.
        if (mExtent != null)
        {
          try
          {
            // Dependent rows are removed or detached before the extent itself is deleted, so that
            // no volume mapping or disk group still points at the extent id.
            deleteVolume2Extent(mConn, mExtent.getStorageExtentId());
            detachDiskGroup(mConn, mExtent );
            
            RemoveMissingUtils.removeStorageResourceGroupMember(mConn, 197, String.valueOf(mExtent.getStorageExtentId()));
            
            mExtent.delete(mConn);
            
            mConn.commit();
            
            // Create event
            LinkedList mIds = new LinkedList();
            // The id is read after delete; this relies on the object keeping its id in memory
            // after the row is gone.
            mIds.add(Integer.toString(mExtent.getStorageExtentId()));
            
            Map mTouchedEntities = new HashMap(); 
            // This touched-entities map is built but never passed on.
            mTouchedEntities.put( TResStorageExtentTable.getTablename(), mIds );
            
            // The state change is reported against the managed subsystem under which the extent
            // was found.
            Processor.getEventMonitorProxy().handleDeviceStateChange(pProcessID,
                StorageExtent.getTablename(), Integer.toString(mExtent.getStorageExtentId()),
                1, 0, 
                TPCEvent.AlertTopLevelType.STORAGESYSTEM, mSubsystemId, 
                TPCEvent.AlertCat.STORAGESYSTEM);                
            
            // update Event Engine
            Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
            
          }
          catch (Exception e)
          {
            // Only errors during the delete sequence are rolled back; an SQLException from the
            // subsystem or extent lookup goes straight to the outer catch, after the connection is
            // closed.
            mConn.rollback();
            throw new RuntimeException(e);
          }
        }
        
      }
      finally
      {
        if (mConn != null)
        {
          mConn.close();
        }
      }
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e);
    }
    
    return HandlingResult.SUCCESS;
  }
  
}
