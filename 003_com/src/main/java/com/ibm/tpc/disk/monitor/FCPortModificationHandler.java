/*
 * Handles a modification indication for a Fibre Channel port by reading the port instance and its
 * top-level system from the event's CIM agent, then persisting both through attribute mappers on
 * one pooled database connection. The system is persisted first because its key references are
 * copied into the port's parameters before the port is persisted. Identifiers of rows inserted or
 * updated by both persists are collected and handed to change detection after a first commit, then
 * a second commit follows and the event monitor is told the model changed. Every failure is
 * rethrown as a RuntimeException, so SUCCESS is the only value returned.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * This class handles CIM indications indication, that an existing CIM_FCPort has been modified.
 * <br><br>
 *
 */
public class FCPortModificationHandler
        extends FCPortIndicationHandler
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
        // A single registration routes modification indications on CIM_FCPort to this handler.
        RegistrationData mR1 = new RegistrationData("CIM_FCPort", "CIM_InstModification");

        return new RegistrationData[] { mR1 };
    }

    /**
     * Creates an instance of the <code>FCPortModificationHandler</code>.
     *
     * @param pIndicationClassname The class name of the registration entry that was matched with
     *                             the incoming event
     * @param pCIMClassname The class name on which the indication has been registered
     * @param pEvent The event which is used for handling the indication. The event has been dequeued
     *               from the IndicationHandlerQueue.
     */
    public FCPortModificationHandler(String pIndicationClassname,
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
        CIMObjectPath mFcPortCop = getEvent().getSourceCop();
        CIMInstance mFcPort;
        CIMInstance mTopLevelCS;

        try
        {
            mFcPort = getEvent().getSourceInstance();

            // The top-level system is resolved from the port's object path, and the SMI-S version
            // read from it goes into the inherited mSMISVersion field, which both mapper lookups
            // below depend on.
            mTopLevelCS = getAttachedTopLevelSystem(mFcPortCop);

            mSMISVersion = getSMISVersion(mTopLevelCS);
        }
        catch (WBEMException e)
        {
            // CIM and timeout errors end handling with an unchecked exception rather than a
            // FAILURE result, and no database work has started at this point.
            throw new RuntimeException(e);
        }
        catch (DiskManagerTimeoutException e)
        {
            throw new RuntimeException(e);
        }

        try
        {
            DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

            // Declared outside the inner try so the rollback path can cancel it; it is assigned
            // before that try begins, so it is not null when cancel runs.
            ChangeDetection mChangeDetection = null;

            try
            {
                MapperRouter mMapperRouter = MapperRouter.getMapperRouter();

                // The system mapper is chosen by the system's actual class plus the block-server
                // dedication, while the port mapper below is chosen by the registered class name;
                // both use the version read above.
                DBAttributeMapper mAttributeMapperSystem =
                    mMapperRouter.findMapper(mTopLevelCS.getClassName(),
                                             mSMISVersion,
                                             null,
                                             null,
                                             Dedicated.getValue(Dedicated.BLOCK_SERVER),
                                             "CIM_ComputerSystem");

                DBAttributeMapper mAttributeMapperPort =
                    mMapperRouter.findMapper(getCIMClassname(),
                                             mSMISVersion,
                                             null,
                                             null,
                                             null,
                                             "CIM_FCPort");

                mChangeDetection = new ChangeDetection(mConnection);

                try
                {
                    // Collects, per the helper's grouping, the identifiers of rows inserted or
                    // updated by both persists, which change detection later receives.
                    Map mTouchedEntities = new HashMap();

                    Hashtable mParamsSubsystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mTopLevelCS);

                    String mServiceUrl = getEvent().getCIMOM().getServiceUrl();

                    // The service URL and namespace tell the mapper which agent and namespace the
                    // system came from; the port gets the same URL but its own path's namespace.
                    mParamsSubsystem.put("ref_serviceurl",
                                         mServiceUrl);

                    mParamsSubsystem.put("ref_namespace",
                                         mTopLevelCS.getObjectPath().getNamespace());

                    MapperResult mMapperResult = mAttributeMapperSystem.persist(mConnection,
                                                                                mParamsSubsystem,
                                                                                pProcessID);

                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                               MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));

                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                               MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));

                    Hashtable mParamsPort = CIMInstanceHelper.getAllPropertiesIntoHashTable(mFcPort);

                    mParamsPort.put("ref_serviceurl",
                                    mServiceUrl);

                    mParamsPort.put("ref_namespace",
                                    mFcPortCop.getNamespace());

                    // Adds the system's key references so the port mapper receives the values that
                    // tie the port row to its system row; on a shared key name the system value
                    // overwrites the port's own property.
                    mParamsPort.putAll(mMapperResult.getKeyReferences());

                    mMapperResult = mAttributeMapperPort.persist(mConnection,
                                                                 mParamsPort,
                                                                 pProcessID);

                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                               MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));

                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                               MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));

                    // The first commit makes the system and port rows durable before change
                    // detection runs over the touched entities.
                    mConnection.commit();

                    mChangeDetection.complete(mConnection,
                                              mTouchedEntities,
                                              pProcessID);

                    // The second commit covers whatever change detection did on the same
                    // connection.
                    mConnection.commit();

                    // notify the event monitor that the model has been updated
                    com.ibm.tpc.discovery.parser.Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
                }
                catch (Exception e)
                {
                    try
                    {
                        // Discards the uncommitted work; if rollback itself throws, cancel still
                        // runs in the finally and the rollback exception propagates instead of the
                        // wrapped original.
                        mConnection.rollback();
                    }
                    finally
                    {
                        mChangeDetection.cancel();
                    }

                    throw new RuntimeException(e);
                }
            }
            finally
            {
                // The connection is returned to the pool on every path, including failures in
                // mapper lookup or change detection setup.
                if (mConnection != null)
                {
                    mConnection.close();
                }
            }
        }
        catch (SQLException e)
        {
            // Errors from obtaining, committing or closing the connection that reach here are
            // wrapped unchecked as well.
            throw new RuntimeException(e);
        }

        // Reached only after both persists, both commits and the model update notification
        // succeeded.
        return HandlingResult.SUCCESS;
    }
}
