package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;

import javax.cim.CIMObjectPath;

/**
 * Handles deletion of a disk drive by marking its physical volume with state "0" instead of
 * deleting the row.
 */
public class DiskDriveDeletionHandler extends DiskDriveIndicationHandler
implements ICIMIndicationHandler
{

public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-VC4\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n"; //$NON-NLS-1$

/**
* identifies CIM indication this handler is dealing with
*
* @return RegistrationData[] array of registration data for every type of handled indication
*/
public static CIMIndicationHandler.RegistrationData[] getRegistrationData()
{
// Registers this handler only for deletion indications of CIM_DiskDrive.
CIMIndicationHandler.RegistrationData mR1 =
new CIMIndicationHandler.RegistrationData( "CIM_DiskDrive" , "CIM_InstDeletion" ); //$NON-NLS-1$ //$NON-NLS-2$
return new CIMIndicationHandler.RegistrationData[]
{mR1};

}

/**
* all handlers have to register themselves before they will be called
* therefore the collection of CIMIndicationHandlers know on which CIMIndication
* class sub class they are registered
*
*/
public DiskDriveDeletionHandler( String pIndicationClassname, String pCIMClassname , CIMIndicationEvent pEvent )
{
super( pIndicationClassname, pCIMClassname, pEvent );
}

public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
{    
   // These two results are discarded; the calls have no effect beyond whatever the getters
   // themselves do.
   getEvent().getCIMOM().getServiceId();
   getEvent().getCIMNameSpace();
   CIMObjectPath mDiskCop=getEvent().getSourceCop();   
   // Throws if the object path has no DeviceID key; the value is not used afterwards.
   String mDeviceId = (String)mDiskCop.getKey("DeviceID").getValue(); //$NON-NLS-1$

   
        DBConnection mConnection;
         try {
             mConnection = (DBConnection)
             DBConnPoolDataSource.getInstance().getPooledConnection();
         try {
     
             // get physical volume id from disk drive
             String mPhysicalVolumeID = getPhysicalVolumeID(mConnection, mDiskCop);
             if (mPhysicalVolumeID == null) {
                 // drive is not known in the database, nothing to mark
                 return HandlingResult.SUCCESS;
             }

             // State values passed to the device-state-change event: 1 before, 0 now, matching the
             // "0" written below.
             int psStateBefore = 1;
             int psStateNow = 0;
         // set the state of the disk drive to "0"
         
         changeDetectableAttributeForDiskDrive(mConnection, "0", new Integer(mPhysicalVolumeID));
            
         // Committed before the subsystem lookup and event notifications, so a failure there rolls
         // back nothing.
         mConnection.commit();

         // parseInt throws NumberFormatException if no subsystem ID is found for the drive.
         int bSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForDiskDriveID(mPhysicalVolumeID));
         
        
         Processor.getEventMonitorProxy().handleDeviceStateChange(pProcessID,  
                     PhysicalVolume.getTablename(),    mPhysicalVolumeID,  psStateBefore, psStateNow, TPCEvent.AlertTopLevelType.STORAGESYSTEM,   
                     bSubsystemId, TPCEvent.AlertCat.STORAGESYSTEM );
         


         Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
 
         } catch (Exception e) {
             try {
                 pLTH.traceError(ROLLBACK_MSG, e);
                 mConnection.rollback();
             } catch (Throwable e1) {
                 // A rollback failure propagates in place of the original exception.
                 throw e1;
             }
            throw new RuntimeException(e);
        } finally {
            if (mConnection != null) {
               mConnection.close();
            }
        }
     } catch (SQLException pE) {
        throw new RuntimeException(pE);
    }
         
return HandlingResult.SUCCESS;      
}

}
