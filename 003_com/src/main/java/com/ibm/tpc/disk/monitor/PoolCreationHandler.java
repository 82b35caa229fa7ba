/*
 * Handles creation indications for storage pools by reading the new pool, its top-level storage
 * system and the pool's storage extents from the CIM agent, then persisting system, pool and
 * extents in that order on one pooled connection. Each later persist receives the key references
 * of the earlier ones, so the pool gets the system keys and every extent gets both the system and
 * pool keys. Once the pool is stored, the extents already recorded for it are detached before the
 * extents read from the agent are persisted. A single commit ends the transaction; alerts are then
 * processed from the system persist result and the event monitor is notified. Failures are
 * rethrown unchecked, so SUCCESS is the only result returned.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.wbem.WBEMException;

/**
 * This class handles CIM indications indication, that a single pool (CIM_StoragePool/IBMTSESS_VolumeSpace/
 * IBMTSSVC_StoragePool) has been created.
 * <br><br>
 *
 */
public class PoolCreationHandler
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
        // Three registrations share this handler: creation indications on the generic pool class
        // and on two further pool classes.
        RegistrationData mR1 = new RegistrationData("CIM_StoragePool", "CIM_InstCreation");

        RegistrationData mR2 = new RegistrationData("IBMTSESS_VolumeSpace", "CIM_InstCreation");

        RegistrationData mR3 = new RegistrationData("IBMTSSVC_StoragePool", "CIM_InstCreation");

        return new RegistrationData[] { mR1, mR2, mR3 };
    }

    /**
     * Creates an instance of the <code>PoolCreationHandler</code>.
     *
     * @param pIndicationClassname The class name of the registration entry that was matched with
     *                             the incoming event
     * @param pCIMClassname The class name on which the indication has been registered
     * @param pEvent The event which is used for handling the indication. The event has been dequeued
     *               from the IndicationHandlerQueue.
     */
    public PoolCreationHandler(String pIndicationClassname,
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
        CIMInstance mPool;
        CIMInstance mStorageSystem;
        Vector mStorageExtents;

        try
        {
            mPool = getEvent().getSourceInstance();

            // The top-level system is resolved from the pool instance, and its SMI-S version is
            // stored in the inherited mSMISVersion field used by every mapper lookup below.
            mStorageSystem = getTopLevelSystemInstance(mPool);

            mSMISVersion = getSMISVersion(mStorageSystem);

            // All CIM reads finish here, before any connection is taken, so an agent error or
            // timeout leaves the database untouched; an empty vector means the extent loop
            // persists nothing.
            mStorageExtents = getStorageExtentInstances(mPool);
        }
        catch (WBEMException e)
        {
            // CIM and timeout errors end handling with an unchecked exception instead of a FAILURE
            // result.
            throw new RuntimeException(e);
        }
        catch (DiskManagerTimeoutException e)
        {
            throw new RuntimeException(e);
        }

        // Both mappers are looked up before a connection is taken; the system mapper uses the
        // system's actual class and the block-server dedication, the pool mapper the registered
        // class name.
        DBAttributeMapper mAttributeMapperStorageSubsystem = MapperRouter.getMapperRouter().findMapper(mStorageSystem.getClassName(),
                                                                                                       mSMISVersion,
                                                                                                       null,
                                                                                                       null,
                                                                                                       Dedicated.getValue(Dedicated.BLOCK_SERVER),
                                                                                                       "CIM_ComputerSystem");

        DBAttributeMapper mAttributeMapperPool = MapperRouter.getMapperRouter().findMapper(getCIMClassname(),
                                                                                           mSMISVersion,
                                                                                           null,
                                                                                           null,
                                                                                           null,
                                                                                           "CIM_StoragePool");

        String mServiceUrl = getEvent().getCIMOM().getServiceUrl();

        // The service URL and namespace tell the mapper which agent and namespace the system came
        // from; the pool and each extent get the same URL with their own path's namespace.
        Hashtable mParamsStorageSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageSystem);

        mParamsStorageSystem.put("ref_serviceurl",
                                 mServiceUrl);

        mParamsStorageSystem.put("ref_namespace",
                                 mStorageSystem.getObjectPath().getNamespace());

        Hashtable mParamsPool = CIMInstanceHelper.getAllPropertiesIntoHashTable(mPool);

        mParamsPool.put("ref_serviceurl",
                        mServiceUrl);

        mParamsPool.put("ref_namespace",
                        mPool.getObjectPath().getNamespace());

        // The pool parameters carry the registered class name, while each extent below carries its
        // own actual class.
        mParamsPool.put("ref_classname", getCIMClassname());

        try
        {
            DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

            try
            {
                Map mTouchedEntities = new HashMap();

                // The system is persisted first because its key references must be available to
                // the pool and extent parameters.
                MapperResult mMapperResult = mAttributeMapperStorageSubsystem.persist(mConnection,
                                                                                      mParamsStorageSystem,
                                                                                      pProcessID);

                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                           MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));

                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                           MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));

                // Gives the pool mapper the system's key values; on a shared key name the system
                // value overwrites the pool's own property.
                mParamsPool.putAll(mMapperResult.getKeyReferences());

                MapperResult mMapperResultPool = mAttributeMapperPool.persist(mConnection,
                                                                              mParamsPool,
                                                                              pProcessID);

                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                           MapperResult.convertRowsToIdentifiers(mMapperResultPool.getInsertedRows()));

                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                           MapperResult.convertRowsToIdentifiers(mMapperResultPool.getUpdatedRows()));

                // detach the existing extents from the persisted pool
                LinkedList mPoolIDs = (LinkedList)mTouchedEntities.get(StoragePool.getTablename());

                // Touched entities are grouped by table name, so the pool's list exists only if
                // the pool persist inserted or updated a row; otherwise nothing is detached.
                if ( (mPoolIDs != null) && (!mPoolIDs.isEmpty()) )
                {
                    // Only the first pool identifier is used: an identifier of "42" becomes the
                    // integer 42 for detachExtents, while a non-numeric value raises
                    // NumberFormatException, which the catch below turns into a rollback.
                    Object mPoolID = mPoolIDs.getFirst();

                    detachExtents(mConnection, Integer.parseInt(mPoolID.toString()));
                }

                // Each extent gets its own mapper lookup because the lookup is keyed by that
                // extent's actual class.
                for (int i = 0; i < mStorageExtents.size(); i++)
                {
                    CIMInstance mActualStorageExtent = (CIMInstance)mStorageExtents.elementAt(i);

                    DBAttributeMapper mAttributeMapperExtent = MapperRouter.getMapperRouter().findMapper(mActualStorageExtent.getClassName(),
                                                                                                         mSMISVersion,
                                                                                                         null,
                                                                                                         null,
                                                                                                         null,
                                                                                                         "CIM_StorageExtent");

                    Hashtable mParamsStorageExtent = CIMInstanceHelper.getAllPropertiesIntoHashTable(mActualStorageExtent);

                    mParamsStorageExtent.put("ref_classname", mActualStorageExtent.getClassName());

                    mParamsStorageExtent.put("ref_serviceurl",
                                             mServiceUrl);

                    mParamsStorageExtent.put("ref_namespace",
                                             mActualStorageExtent.getObjectPath().getNamespace());

                    mParamsStorageExtent.putAll(mMapperResult.getKeyReferences());

                    // Pool keys are added after system keys, so where both supply the same key
                    // name the pool value is the one persisted with the extent.
                    mParamsStorageExtent.putAll(mMapperResultPool.getKeyReferences());

                    MapperResult mMapperResultExtent = mAttributeMapperExtent.persist(mConnection,
                                                                                      mParamsStorageExtent,
                                                                                      pProcessID);

                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                               MapperResult.convertRowsToIdentifiers(mMapperResultExtent.getInsertedRows()));

                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                               MapperResult.convertRowsToIdentifiers(mMapperResultExtent.getUpdatedRows()));
                }

                // One commit covers the system, the pool, the detach and every extent, so a
                // failure anywhere before it rolls back all of them.
                mConnection.commit();

                // Alerts are processed from the system persist result only, with two empty tables;
                // the pool and extent results are not passed.
                AlertProcessor.processAlerts(pProcessID,
                                             mMapperResult,
                                             new Hashtable<String, List<String>>(),
                                             new Hashtable<String, List<String>>());

                // notify the event monitor that the model has been updated
                Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
            }
            catch (Exception e)
            {
                try
                {
                    // Discards the uncommitted work; if rollback itself throws, that throwable
                    // propagates instead of the wrapped original exception.
                    mConnection.rollback();
                }
                catch (Throwable e1)
                {
                    throw e1;
                }

                throw new RuntimeException(e);
            }
            finally
            {
                // The connection is returned to the pool on every path, whether the transaction
                // committed or rolled back.
                if (mConnection != null)
                {
                    mConnection.close();
                }
            }
        }
        catch (SQLException e)
        {
            // Errors from obtaining or closing the connection are wrapped unchecked as well.
            throw new RuntimeException(e);
        }

        // Reached only after the commit, alert processing and model update notification succeeded.
        return HandlingResult.SUCCESS;
    }
}
