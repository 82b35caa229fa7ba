package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.cim.CIMObjectPath;

/*
 * This is the handler for deletion of "physical package".
 * 
 */
public class ESSPhysicalPackageDeletionHandler
  extends ESSPhysicalPackageIndicationHandler
  implements ICIMIndicationHandler
{
  public final static String COPYRIGHT =
       "\n    Licensed Materials - Property of Northwind Ltd."
     + "\n    5608-VC4"
     + "\n    (c) Copyright Northwind Ltd. 2005  All Rights Reserved."
     + "\n    US Government Users Restricted Rights - Use, duplication or"
     + "\n    disclosure restricted by GSA ADP Schedule Contract with"
     + "\n    Northwind Ltd.\n";

  
  /**
   * One entry ties this handler to deletion indications for IBMTSESS_PhysicalPackage.
   */
  public static CIMIndicationHandler.RegistrationData[] 
    getRegistrationData()
  {
    // we registrate a listener publicly for a specific
    // instance, which is appropriate for the whole class
    RegistrationData mR1 = 
      new CIMIndicationHandler.RegistrationData
      (
        "IBMTSESS_PhysicalPackage", 
        "CIM_InstDeletion"
      );
      
    return new CIMIndicationHandler.RegistrationData[] {mR1};
  }
  
  public ESSPhysicalPackageDeletionHandler(
    final String pIndicationClassname,
    final String pCIMClassname,
    final CIMIndicationEvent pEvent)
  {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * Main entry into the indication deletion.  Determines the
   * <code>DiskGroup</code> from the tag in the CIM object path and removes
   * it together with its physical volumes from the repository.  Also
   * cleans up storage resource group memberships of the removed volumes.
   * 
   */
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
  {
    CIMObjectPath mCop = getEvent().getSourceCop();
    // The package's Tag key is used as the DiskGroup tag. A path lacking the key throws here,
    // before any connection is taken.
    String mInstanceId = (String) mCop.getKey("Tag").getValue();
    
    // Both return values are discarded.
    getEvent().getCIMOM().getServiceId();
    getEvent().getCIMNameSpace();

    try
    {
      DBConnPoolDataSource mDBDataSrc =
        DBConnPoolDataSource.getInstance();
      DBConnection mConnection = (DBConnection) 
        mDBDataSrc.getPooledConnection();
  
      try
      {
        DiskGroup mDiskGroup = getDiskGroup(mConnection, mInstanceId);
        // getDiskGroup() as shown never returns null, so this branch always runs, even when
        // retrieve() found no row.
        if (mDiskGroup != null)
        {
          PhysicalVolume[] mAffectedPhysicalVolumes = 
            this.getAffectedPhysicalVolumes(mConnection,
            mDiskGroup.getDiskGroupId());
          
          try
          {
            // Handle user defined table information
            // Storage resource group membership
            ArrayList mVolumeIds = new ArrayList();
            for (int bI = 0; bI < mAffectedPhysicalVolumes.length; bI++)
            {
              
              // Memberships are removed before each volume row is deleted, all inside the
              // transaction committed below.
              RemoveMissingUtils.removeStorageResourceGroupMember
              (
                mConnection, 
                198, 
                String.valueOf(mAffectedPhysicalVolumes[bI].getPhysicalVolumeId())
              );
              
              mAffectedPhysicalVolumes[bI].delete(mConnection);
              mVolumeIds.add(Integer.toString(
                mAffectedPhysicalVolumes[bI].getPhysicalVolumeId()));
            }
            
            // The disk group is deleted after its volumes, so no deleted group is left with
            // volumes still referring to it.
            mDiskGroup.delete(mConnection);

            LinkedList mDiskGroupIds = new LinkedList();
            mDiskGroupIds.add(Integer.toString(mDiskGroup.getDiskGroupId()));
            
            // The state change and model update after this point run on committed data. If they
            // fail, rollback is still called, but the deletes are already committed.
            mConnection.commit();
            
            // Built but never passed on in the code shown.
            Map mTouchedEntities = new HashMap();
            mTouchedEntities.put(
              TResDiskGroupTable.getTablename(), mDiskGroupIds);
            mTouchedEntities.put(
              TResPhysicalVolumeTable.getTablename(), mVolumeIds);
            
            // get the subsystem id of the disk group that we are 
            // deleting so that it can be passed to the component
            // state change.
            int bSubsystemId = Integer.parseInt(
              TPCEventDBAccessor.getSubsystemIDForDiskGroupID(
                Integer.toString(mDiskGroup.getDiskGroupId())));

            // Handle the component state changes that this may require
            Processor.getEventMonitorProxy().
              handleDeviceStateChange(
                  pProcessID,
                  DiskGroup.getTablename(),
                  Integer.toString(mDiskGroup.getDiskGroupId()),
                  1,
                  0,
                  TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                  bSubsystemId,
                  TPCEvent.AlertCat.STORAGESYSTEM);

            // Start of real-time event processing
            Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
          }
          catch (Exception e)
          {
            // A failing rollback is rethrown in place of the original exception.
            try
            {
              pLTH.traceError("Database update failed, calling rollback()", e);
              mConnection.rollback();
            }
            catch (Throwable pT)
            {
              throw pT;
            }
            throw new RuntimeException(e);
          }
        }
      }
      finally
      {
        if (mConnection!=null)
        {
          mConnection.close();
        }
      }
    }
    catch (SQLException pE)
    {
      throw new RuntimeException(pE);
    } 
      
    return HandlingResult.SUCCESS;
  
  }
}
