/*
 * Stores CIM data gathered by a volume probe and maps extent object paths to database ids.
 * persistVolumeOrPool copies an instance's properties into a table and adds subsystem, namespace,
 * service URL and optional pool references. It then chooses a mapper by class name, SMI-S version,
 * model and CIMOM level, and persists inside a deadlock-retry loop wrapped with change detection.
 * getExtentIDFromCIMObjectPath turns the four key properties of an extent path into one nested SQL
 * query. Both methods take their own connection and close it themselves. They share only the
 * configuration and volume-management objects handed to the constructor.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.DiskMonitorHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.CreationClassName;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.SystemNames;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Random;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * sub-Probe class for Volume Probe
 */
public class SubProbeVolume
{
    /**
     * Supplies the subsystem, its CIM object path, the CIMOM and the capability data that
     * persistVolumeOrPool reads. It is dereferenced without a null check.
     */
    ConfigurationParameter cParams;
    private final static String PROCESSID_PREFIX = "C";
    private static IEventMonitorService eventMonitor = null;
    /**
     * Provides the unique identifier handed to change detection and is told about modified
     * entities after a pool-linked persist.
     */
    private VolumeManagement cVolumeManagement = null;

    public SubProbeVolume(ConfigurationParameter pParams, VolumeManagement pVolumeManagement)
    {
        cParams = pParams;
        cVolumeManagement = pVolumeManagement;
    }

    /**
     * Persists a single Volume or Pool in a separate transaction
     *
     * @param pPoolString deviceID of a pool
     * @param pNewVolume Path of the newly created volume. <code>null</code> if pool inst is requested
     */
    public MapperResult persistVolumeOrPool(CIMInstance pInst, String pPoolString, CIMObjectPath pNewVolume) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "persistVolumeOrPool", new Object[] {pInst, pPoolString, pNewVolume} );
        MapperResult mRes = null;
        try
        {
            // Original class name handed to the mapper lookup
            String bOriginalClassname = null;
            // The Hitachi thin-provisioning class wins even when a new volume path is given.
            // Otherwise a non-null pNewVolume selects the volume class and null selects the pool
            // class. The choice is passed as the last argument to findMapper.
            if (pInst.getClassName().equalsIgnoreCase("HITACHI_AllocatedFromThinProvisioningPool"))
                bOriginalClassname = "HITACHI_AllocatedFromThinProvisioningPool";
            else if (pNewVolume != null)
                bOriginalClassname = "CIM_StorageVolume";
            else
                bOriginalClassname = "CIM_StoragePool";

            DBConnection mCon = null;
            ChangeDetection mChangeDetection = null;
            Hashtable mParam = CIMInstanceHelper.getAllPropertiesIntoHashTable(pInst);
            try
            {
                mCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
                // With auto-commit off, the persist and the change-detection steps each end in an
                // explicit commit below.
                mCon.setAutoCommit(false);
                StorageSubsystem mStorageSystem = cParams.getStorageSubsystem();

                StoragePool mSP = null;
                if (pPoolString != null)
                {
                    // The pool is looked up by device ID within this subsystem. A null pPoolString
                    // leaves mSP null, so no pool references are added and no modified-entity
                    // notice is sent.
                    mSP = ExternalKeyManager.getStoragePool(pPoolString, mStorageSystem.getSubsystemId(), mCon);
                }
                // Ends the lookup's transaction before the mapper starts writing.
                mCon.commit();
                // Reference values go into the table as strings, so numeric ids are converted
                // first.
                DBHelper.putObjectIntoHashtable(mParam, "ref_toplevelsystem_id", Integer.toString(mStorageSystem.getSubsystemId()));
                DBHelper.putObjectIntoHashtable(mParam, "ref_toplevelsystem_name", mStorageSystem.getName());
                DBHelper.putObjectIntoHashtable(mParam, "ref_toplevelsystem_nameformat", Integer.toString(mStorageSystem.getNameFormat()));

                DBHelper.putObjectIntoHashtable(mParam, "ref_namespace", cParams.getStorageSubsystemCIMOP().getNamespace());
                DBHelper.putObjectIntoHashtable(mParam, "ref_serviceurl", cParams.getCimom().getServiceUrl());
                if (mSP != null)
                {
                    DBHelper.putObjectIntoHashtable(mParam, "ref_storagepool_id", Integer.toString(mSP.getPoolId()));
                    DBHelper.putObjectIntoHashtable(mParam, "ref_classname", mSP.getClassName());
                }

                DBAttributeMapper mMapper = MapperRouter.getMapperRouter().findMapper(pInst.getClassName(),
                                                                                      cParams.getCapability().getSmisVersion(),
                                                                                      mStorageSystem.getModel(),
                                                                                      cParams.getCimom().getSoftwareLevel(),
                                                                                      null,
                                                                                      bOriginalClassname);
                // With no mapper nothing is persisted and the method returns null, so callers must
                // allow a null result.
                if (mMapper != null)
                {
                    int mRetries = 0;
                    // The count covers all attempts: with the default 2, a second deadlock is
                    // rethrown to the outer catch.
                    int mDeadlockRetries = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetries", 2);
                    // The upper bound, in milliseconds, for the random wait between attempts.
                    int mMaxRetryInterval = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetryInterval", 5000);
                    // If Probe.Deadlock.MaxRetries is set to 0 or less, the loop never runs and
                    // the method returns null without persisting.
                    while (mRetries < mDeadlockRetries)
                    {
                        try
                        {
                            // A new ChangeDetection is made on each attempt; only the latest one
                            // is cancelled by the outer catch.
                            mChangeDetection = new ChangeDetection(mCon);
                            mRes = mMapper.persist(mCon, mParam, null);
                            HashMap mTouchedEntities = new HashMap();
                            // Entities touched by this persist are collected from both the
                            // inserted and the updated rows so change detection can report them.
                            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mRes.getInsertedRows()));
                            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mRes.getUpdatedRows()));
                            // The persisted rows are committed before change detection completes.
                            // A deadlock inside complete therefore retries the whole attempt, and
                            // persist runs again over data that is already committed.
                            mCon.commit();
                            String uniqueID= cVolumeManagement.getUniqueIdentifier();
                            mChangeDetection.complete(mCon, mTouchedEntities, uniqueID, TPCEvent.AlertTopLevelType.STORAGESYSTEM, mStorageSystem.getSubsystemId(), TPCEvent.AlertCat.STORAGESYSTEM);
                            mCon.commit();
                            if(mSP!=null){
                                // The notice is sent only when a pool reference was resolved.
                                cVolumeManagement.indicateModifiedEntity(uniqueID);
                            }
                            break;
                        }
                        catch (SQLException exp)
                        {
                            // Deadlocks are retried while attempts remain; any other SQL error,
                            // or the last deadlock, goes to the outer catch, which rolls back
                            // and cancels change detection.
                            if (SQLExceptionHelper.isDeadlock(mCon, exp) && mRetries + 1 < mDeadlockRetries)
                            {
                                // The wait is a random value in [0, interval) times the attempt
                                // number. For example, an interval of 5000, a random draw of 3200
                                // and mRetries raised to 1 gives 3200 ms. A configured interval of
                                // 0 or less makes nextInt throw, which the outer catch then wraps.
                                Random mRandomGen = new Random();
                                mLTH.traceWarning("Deadlock during retry (" + mRetries + "/" + mDeadlockRetries + ")");
                                mRetries++;
                                try
                                {
                                    long mWaitInt = (long) mRandomGen.nextInt(mMaxRetryInterval) * mRetries;
                                    mLTH.traceHigh("Waiting for " + mWaitInt + "msecs before retrying deadlocked operations");
                                    // An interrupt during the wait is swallowed and the retry goes
                                    // ahead.
                                    Thread.sleep(mWaitInt);
                                }
                                catch (InterruptedException pIE) {}
                            }
                            else
                            {
                                throw exp;
                            }
                        }
                    }
                }
                else
                {
                    mLTH.traceHigh("Could not retrieve mapper");
                }
            }
            catch (Exception e)
            {
                try
                {
                    // The try/finally makes sure cancel runs even if rollback throws. In that case
                    // the rollback's SQLException leaves the method unwrapped instead of the
                    // exception below.
                    if (mCon != null)
                        mCon.rollback();
                }
                finally
                {
                    if (mChangeDetection != null)
                        mChangeDetection.cancel();
                }
                // Every failure, SQL or not, is rethrown as a server exception with the original
                // as its cause.
                throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
            }
            finally
            {
                if (mCon != null)
                {
                    try
                    {
                        mCon.close();
                    }
                    catch (SQLException pEx)
                    {
                        // A close failure is traced, not thrown, so it cannot replace the result
                        // or an earlier exception.
                        mLTH.traceError(pEx.getMessage(), pEx);
                    }
                }
            }
        }

        finally
        {
            // Logs the result even when the method throws.
            mLTH.exit(mRes);
        }
        return mRes;
    }

    /**
     * returns the extentID from a CIMObjectPath of an extent
     *
     * @param pExtentPath CIMObjectPath of the extent
     * @return extentID from the database
     */
    public String getExtentIDFromCIMObjectPath(CIMObjectPath pExtentPath)
    {
        // Stays null when no extent row matches.
        String mRes = null;

        // The connection is obtained outside the try, and the finally closes it even if the key
        // reads fail.
        DBConnection mCon = ServiceUtils.getConnection();
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentIDFromCIMObjectPath", new Object[] { pExtentPath } );
        try
        {
            // The four key values are cast to String. A non-String value throws
            // ClassCastException, which the SQLException catch below does not wrap.
            String mCreationClassName = (String) CIMInstanceHelper.getCIMKeyValue(pExtentPath, "CreationClassName");
            String mDeviceID = (String) CIMInstanceHelper.getCIMKeyValue(pExtentPath, "DeviceID");
            String mSystemCreationClassName = (String) CIMInstanceHelper.getCIMKeyValue(pExtentPath, "SystemCreationClassName");
            String mSystemName = (String) CIMInstanceHelper.getCIMKeyValue(pExtentPath, "SystemName");
            String mSchema = mCon.getSchema();

            // Each key value is placed inside a quoted LIKE pattern after escapeQuotes. Any % or _
            // in a value therefore acts as a wildcard, and a missing key becomes the text null
            // inside the literal.
            String mSelectCreationClassName = "select ID from " + mSchema + "." + CreationClassName.getTablename() +
                                              " where NAME like '" + escapeQuotes(mCreationClassName) + "'";
            String mSelectSystemCreationClassName = "select ID from " + mSchema + "." + CreationClassName.getTablename() +
                                                    " where NAME like '" + escapeQuotes(mSystemCreationClassName) + "'";
            String mSelectSystemName = "select SYSTEM_NAMES_ID from " + mSchema + "." + SystemNames.getTablename() +
                                       " where SYSTEM_NAME like '" + escapeQuotes(mSystemName) + "'";

            // Combines the three subqueries with DEVICE_ID to pick the extent on its class, system
            // class, system name and device ID.
            String mCompleteSQL = "select STORAGE_EXTENT_ID from " + mSchema + "." + StorageExtent.getTablename()+ " where " +
                                  "CREATION_CLASS_NAME_ID in (" + mSelectCreationClassName + ")" +
                                  " and SYSTEM_CREATION_CLASS_NAME_ID in (" + mSelectSystemCreationClassName + ")" +
                                  " and SYSTEM_NAMES_ID in (" + mSelectSystemName + ")" +
                                  " and DEVICE_ID like '" + escapeQuotes(mDeviceID) + "'";

            mLTH.traceInfo("Sending DB2 complex query for ExtentCOP to ExtentID: " + mCompleteSQL);
            DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mCompleteSQL, null);
            // When several rows match, the last one read is returned.
            while (mDBR.next())
            {
                mRes = mDBR.getString(1);
            }
            mDBR.close();
            mCon.commit();
        }
        catch (SQLException mEx)
        {
            try
            {
                // A rollback failure is ignored so the original SQLException is the one wrapped.
                mCon.rollback();
            }
            catch (SQLException bInnerEx)
            {
            }
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx,mLTH);
        }
        finally
        {
            if (mCon != null)
            {
                try
                {
                    mCon.close();
                }
                catch (SQLException pEx)
                {
                    mLTH.traceError(pEx.getMessage(), pEx);
                }
            }
        	mLTH.exit(mRes);
        }
        return mRes;
    }

    /**
     * Doubles single quotes so the value can be used inside a quoted SQL literal.
     */
    private static String escapeQuotes(String pValue)
    {
        // Doubling each quote turns a'b into a''b, so the value stays inside its quoted literal;
        // null passes through unchanged.
        return pValue == null ? null : pValue.replace("'", "''");
    }
}
