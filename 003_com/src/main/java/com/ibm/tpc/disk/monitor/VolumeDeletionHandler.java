/*
 * Handles deletion indications for storage volumes. It resolves the volume's database id from the
 * event, then either marks the volume not detectable or deletes its row, commits, and tells the
 * event monitor about the device state change and the model update. getRegistrationData gives the
 * CIM class and indication pairs that route deletions here. A volume that is not in the database
 * is traced and still reported as success. A failed update is rolled back and reported as failure,
 * and an SQLException that escapes the inner block becomes a RuntimeException.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Handler class for all volume deletion indications.
 *
 */
public class VolumeDeletionHandler extends VolumeIndicationHandler implements ICIMIndicationHandler
{

	public static final String 
	COPYRIGHT = 
		"\n    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"+ 
		"    US Government Users Restricted Rights - Use, duplication or\n"+ 
		"    disclosure restricted by GSA ADP Schedule Contract with\n"+
		"    IBM Corp.\n";

    public static RegistrationData[] getRegistrationData() 
    {
        // Each entry pairs a volume CIM class with the CIM_InstDeletion indication class, so all
        // three volume flavours share this handler.
        RegistrationData mR1 = new RegistrationData("CIM_StorageVolume", "CIM_InstDeletion");
        RegistrationData mR3 = new RegistrationData("IBMTSESS_Volume", "CIM_InstDeletion");
        RegistrationData mR5 = new RegistrationData("IBMTSSVC_StorageVolume", "CIM_InstDeletion");

        return new RegistrationData[]{mR1, mR3, mR5};
    }
    
	/***
	 * Constructor.
	 * @param pIndicationClassname @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 * @param pCIMClassname @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 * @param pEvent @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 */
	public VolumeDeletionHandler(	final String pIndicationClassname,
								final String pCIMClassname,
								final CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname,
			pCIMClassname,
			pEvent);
	}

	/**
	 * Handle this VolumeDeletionHandler job object
	 * @param pLTH LogTraceHelper of the calling object for log tracing output
	 * @param pProcessID ProcessID of the Instance Indication process (ProbeJob)
	 * @return HandlingResult
	 */
	@Override
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
        try {
            // The pooled connection is closed in the finally block below, whether the handler
            // succeeds, fails or finds no volume.
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                // Determine volume id from CIM path or TPC instance id
                int mVolumeId = DiskMonitorHelper.getVolumeId(mConnection,getEvent(),getEvent().getSourceCop());
                pLTH.traceHigh("Processing instance delete indication for volume id "+Integer.toString(mVolumeId));
                
                // When the StorageVolume metadata has a DETECTABLE column, the volume is kept and
                // flagged instead of removed, so its history stays in the table.
                boolean bEntityHasDetectableAttribute = false;
                if (StorageVolume.getColumnInfo("DETECTABLE")!=null) {
                	bEntityHasDetectableAttribute = true;
                }
                try {  //transaction 
                    if (bEntityHasDetectableAttribute) {
                    	 // Passing "0" is one of the two values
                    	 // changeDetectableAttributeForStorageVolume accepts; any other string
                    	 // would update no row.
                    	 VolumeIndicationHandler.changeDetectableAttributeForStorageVolume(mConnection, "0", new Integer(mVolumeId));
                    }
                    else
                    {
                        // actually delete volume
                        DiskMonitorHelper.deleteVolume(mConnection, mVolumeId);
                    }
                    //persists changes to DB
                    mConnection.commit();
                    LinkedList mVolumeIdStrings = new LinkedList();
                    mVolumeIdStrings.add(Integer.toString(mVolumeId));
                    Map mTouchedEntities = new HashMap();
                    mTouchedEntities.put(TResStorageVolumeTable.getTablename(), mVolumeIdStrings);


                    // The subsystem id is looked up by volume id and parsed as an int, so the
                    // alert can be scoped to the owning storage system.
                    int bSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForVolumeID(Integer.toString(mVolumeId)));
                    Processor.getEventMonitorProxy().handleDeviceStateChange(pProcessID, StorageVolume.getTablename(), Integer.toString(mVolumeId), 
                     		1, 0, TPCEvent.AlertTopLevelType.STORAGESYSTEM, bSubsystemId, TPCEvent.AlertCat.STORAGESYSTEM);
                    Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
                } 
                catch (Exception e)
                {
                    // Any exception from the update, the commit or the notifications ends here,
                    // and the handler returns FAILURE instead of throwing.
                    pLTH.traceError("database update failed, perfoming rollback", e);
                    mConnection.rollback();
                    return HandlingResult.FAILURE;
                }
            }
            finally 
            {
                if (mConnection != null) mConnection.close();   
            }
        } 
        catch (DiskMonitorHelper.NotFoundException e)
        {
            // A volume that was never stored needs no change, so this case falls through to
            // SUCCESS.
            pLTH.traceHigh("The volume "+getEvent().getSourceCop().toString()+" wasn't present in the database");
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
		return HandlingResult.SUCCESS;
	}
}
