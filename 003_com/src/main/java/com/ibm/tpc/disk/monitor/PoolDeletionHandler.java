package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.cim.CIMObjectPath;

/**
 * This class handles CIM indications indication, that a single pool (CIM_StoragePool)
 * has been deleted.
 * <br><br>
 *
 */
public class PoolDeletionHandler
    extends PoolIndicationHandler
    implements ICIMIndicationHandler
{
    /** Constant for specifying the copyright */
    public static final String COPYRIGHT =
        "\n    Licensed Materials - Property of Example Vendor" +
        "\n    5608-VC4" +
        "\n    (c) Copyright Example Vendor Inc. 2005  All Rights Reserved." +
        "\n    US Government Users Restricted Rights - Use, duplication or" +
        "\n    disclosure restricted by GSA ADP Schedule Contract with" +
        "\n    Example Vendor Inc.\n";

    /**
     * Returns the registration specification.
     *
     * @return The registration specification.
     */
    public static RegistrationData[] getRegistrationData()
    {
        // Only deletion of CIM_StoragePool is registered here; the vendor pool classes from the
        // creation handler are not.
        RegistrationData mR1 = new RegistrationData("CIM_StoragePool", "CIM_InstDeletion");

        return new RegistrationData[] { mR1 };
    }

    /**
     * Creates an instance of the <code>PoolDeletionHandler</code>.
     *
     * @param pIndicationClassname The class name of the registration entry that was matched with
     *                             the incoming event
     * @param pCIMClassname The class name on which the indication has been registered
     * @param pEvent The event which is used for handling the indication. The event has been dequeued
     *               from the IndicationHandlerQueue.
     */
    public PoolDeletionHandler(String pIndicationClassname,
                               String pCIMClassname,
                               CIMIndicationEvent pEvent)
    {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.CIMIndicationHandler#handle(LogTraceHelper, String)
     */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
    {
        CIMObjectPath mPoolCop = getEvent().getSourceCop();

        // The pool is found by its InstanceID key; a path without that key fails here with a
        // NullPointerException.
        String mInstanceId = (String)mPoolCop.getKey("InstanceID").getValue();

        String mCimomId = getEvent().getCIMOM().getServiceId();

        String mNamespace = getEvent().getCIMNameSpace();

        try
        {
            DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

            try
            {
                // The search is limited to subsystems managed by this CIMOM and namespace, so
                // equal InstanceIDs from other sources are not matched.
                int[] mSubsystemIds = DiskMonitorHelper.getManagedSubsystems(mConnection, mCimomId, mNamespace);

                StoragePool mPool = getPool(mConnection,
                                            mInstanceId,
                                            mSubsystemIds,
                                            mPoolCop.getObjectName());

                // An unknown pool is ignored and the result is still SUCCESS.
                if (mPool != null)
                {
                    int mPoolID = mPool.getPoolId();
                    String mmPoolID = String.valueOf(mPoolID);

                    // list for containing the IDs of all the volumes affected by the deletion of the pool
                    int[] mAffectedVolumes = getAffectedVolumes(mConnection, mPool);

                    boolean bEntityHasDetectableAttribute = false;
                    // first check if "DETECTABLE" column is available
                    if(StoragePool.getColumnInfo("DETECTABLE") != null) {
                       bEntityHasDetectableAttribute = true;
                    }

                    try
                    {
                        try
                        {
                           if(bEntityHasDetectableAttribute){
                              changeDetectableAttributeForStoragePool(mConnection,
                                                                      "0",
                                                                      new java.lang.Integer(mmPoolID));
                           } else {
                              // detach the extents of this pool
                              detachExtents(mConnection, mPool);
                              // Volumes go before the pool row and its group membership, so no
                              // volume is left pointing at a deleted pool.
                              DiskMonitorHelper.deleteVolumes(mConnection, mAffectedVolumes);
                              // remove storage pool resource group membership
                              RemoveMissingUtils.removeStorageResourceGroupMember(mConnection, 190, String.valueOf(mPool.getPoolId()));
                              // delete the pool
                              mPool.delete(mConnection);
                           }
                           // Both branches commit here; on failure only the database change is
                           // rolled back and no events are sent.
                           mConnection.commit();
                        }
                        catch (Exception e)
                        {
                            mConnection.rollback();
                            throw new RuntimeException(e);
                        }

                        // convert the list of IDs to a list of Strings
                        ArrayList mVolumeIds = new ArrayList();
                        // The volume IDs are reported as strings to match the pool ID entry.
                        for (int i=0; i<mAffectedVolumes.length; i++)
                        {
                            mVolumeIds.add(Integer.toString(mAffectedVolumes[i]));
                        }

                        // collect all the affected entity ids
                        Map mTouchedEntities = new HashMap();

                        LinkedList mIds = new LinkedList();
                        mIds.add(Integer.toString(mPool.getPoolId()));
                        mTouchedEntities.put(TResStoragePoolTable.getTablename(), mIds);
                        mTouchedEntities.put(TResStorageVolumeTable.getTablename(), mVolumeIds);

                        // determine SubsystemID of the subsystem the pool belongs to
                        int bSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForPoolID(Integer.toString(mPool.getPoolId())));

                        // create a state change event for the deleted pool
                        Processor.getEventMonitorProxy().handleDeviceStateChange(pProcessID,
                                                                                 StoragePool.getTablename(),
                                                                                 Integer.toString(mPool.getPoolId()),
                                                                                 1,
                                                                                 0,
                                                                                 TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                                                                                 bSubsystemId,
                                                                                 TPCEvent.AlertCat.STORAGESYSTEM);

                        // notify the event monitor that the model has been updated
                        Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException(e);
                    }
                }
            }
            finally
            {
                if (mConnection != null)
                {
                    mConnection.close();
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
