/*
 * Computes per-storage-subsystem aggregate capacities and counts after a disk collection and
 * writes them back to the subsystem record. process reads DEVICEID and SUBSYSTEMID, looks up the
 * subsystem, and runs a fixed series of calc methods on one shared connection. The query-based
 * calc methods each commit after reading. Their results go onto a fresh StorageSubsystem, which is
 * updated and committed; then change detection runs and the event monitor is notified under one
 * generated process id. The update steps follow: redundancy (skipped for DS8000), encryption
 * capability, the three thin-provisioning columns and the data-reduction hooks. Many protected
 * methods are hooks whose defaults here return a Long.MIN_VALUE marker or do nothing, and the
 * loggerAndTracer field carries the caller's tracer into the later steps.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResEnclosureTable;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.infrastructure.database.tables.TResCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.infrastructure.database.tables.TResViewSsluncmpTable;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskHistTable;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The post disk collection process that handles all work that has to be done after a disk collection
 */
public class SubsystemPostCollectionProcess extends DiscoverProcess
{
    /**
     * Returns the registration data of this process.
     */
    public static RegistrationData[] getRegistrationData()
    {
        // Returns one entry whose key is the simple class name, "SubsystemPostCollectionProcess",
        // with source, installation parameters, query parameters, failure actions and statistics
        // all null. That key differs from the display name "Subsystem Post Collection Process"
        // that the constructor passes to the superclass.
        return new RegistrationData[]{
                                      new RegistrationData(SubsystemPostCollectionProcess.class.getSimpleName(), null, // source
                                      null, // inst parms
                                      null, // query params
                                      null, // failure actions 
                                      null) // statistics
        };
    }
    
    /**
     * Constructor sets up the process for execution but performs no actual processing work. All work
     * done in process() method.
     */
    public SubsystemPostCollectionProcess()
    {
        // Declares DEVICEID as the single key a caller passes in the parameter map, with its value
        // typed as Integer, and turns progress-manager monitoring off. process also reads
        // SUBSYSTEMID from the same map although it is not among these declared keys. DEVICEID is
        // read through String.valueOf, so an Integer or a numeric String both parse.
        super("Subsystem Post Collection Process", false, // have progress manager provide monitoring?
              new String[]{"DEVICEID"}, // keys app must pass in HashMap to process()
              new String[]{Integer.class.getName()}); // value class types of process parms
        // The constructor only opens and closes a trace entry. No connection is opened and no
        // query runs until process is called.
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "SubsystemPostCollectionProcess", null);
        mLTH.exit(null);
    }
    
    /** The job's logger and tracer of the caller that hands one in. */
    protected ILoggerAndITracer loggerAndTracer = null;

    /** Updates the subsystem aggregations, tracing the steps of the newer systems to the given tracer. */
    public TPCResult process(final Request pRequest, final Map pParameters, final ILoggerAndITracer pLoggerAndTracer) throws ParameterException
    {
        // Stores the caller's tracer in the instance field before delegating, so the
        // thin-provisioning and data-reduction steps reached from the two-argument process receive
        // it. The field is not reset afterwards, so a later two-argument call on the same instance
        // reuses this tracer.
        loggerAndTracer = pLoggerAndTracer;
        return process(pRequest, pParameters);
    }

    /**
     * Updates the subsystem aggregations of the device given in the parameters.
     */
    @Override
    @SuppressWarnings("unchecked")
    public TPCResult process(final Request pRequest, final Map pParameters) throws ParameterException
    {
        // This trace entry spans the whole run and is exited in the finally block with mReturn. A
        // failed run is therefore traced with result code 1 even though the exception itself
        // leaves the method.
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[]{pRequest, pParameters});

        // Starts as the failure code 1, and only the last statement of the inner try replaces it
        // with 0. Any exception from an earlier step leaves 1 as the traced result.
        TPCResult mReturn = new TPCResult(1);

        // The connection is obtained before the try. If getConnection throws, the finally block is
        // not entered and there is nothing to close. Every later step of the run, including the
        // calc methods, the subsystem update and change detection, shares this one connection.
        DBConnection mCon = ServiceUtils.getConnection();

        try
        {
            // extract necessary info from DiscoverRequest
            final int mDeviceID = Integer.parseInt(String.valueOf(pParameters.get("DEVICEID")));
            // A SUBSYSTEMID that is not a String throws ClassCastException here, also outside the
            // inner catch. This value is the external key used for the lookup, while the numeric
            // DEVICEID is what all the SQL below filters on.
            final String mSSID = (String) pParameters.get("SUBSYSTEMID");

            try
            {
                // look up the Storage Subsystem
                final StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
                // Commits right after the lookup so its unit of work ends before the calc methods
                // start. The query-based calc methods in this class also commit after reading, so
                // the figures come from separate units of work rather than from one snapshot.
                mCon.commit();

                // determine schema we are working under
                mCon.getSchema();

                // get the capacity
                final double mTotalCapacity = calcTotalManagedSpace(mLTH, mCon, mDeviceID);
                // The calc methods run in this fixed order on the shared connection. In this class
                // none uses another's result; the only combination is the allocated capacity
                // derived below from total managed and remaining capacity. An SQLException from
                // any of them reaches the catch, which rolls back and throws HWN021503E.
                final double mRemainingCapacity = calcRemainingCapacity(mLTH, mCon, mDeviceID);
                final double mCapacity = calcVGCapacity(mLTH, mCon, mDeviceID);
                final double mAvailableSpace = calcTotalAvailableSpace(mLTH, mCon, mDeviceID);
                // In this class calcDGFreeSpace runs no query and returns Long.MIN_VALUE as a
                // double. That value reaches the DG free space column through the long cast
                // further down.
                final double mDGCap = calcDGFreeSpace(mLTH, mCon, mDeviceID);
                final double mVGRealConfiguredSpace = calcVGRealConfiguredSpace(mLTH, mCon, mDeviceID);
                // calcVGRealFreeSpace is static, so this call runs this class's version even on a
                // subclass instance. Unlike the neighbouring calc methods, it cannot be
                // overridden.
                final double mVGRealFreeSpace = calcVGRealFreeSpace(mLTH, mCon, mDeviceID);

                final double mDiskCapacity = calcDiskCapacity(mLTH, mCon, mDeviceID);
                // The LUN, provided backend, backend, unused backend, overhead and usable LUN
                // figures come back as long and are stored without casts. The disk, physical disk,
                // visible LUN, assigned and z/OS figures stay double.
                final long mLunCapacity = calcLunCapacity(mLTH, mCon, mDeviceID);
                final long mProvidedBackendCapacity = calcProvidedBackendCapacity(mLTH, mCon, mDeviceID);
                // In this class calcBackendCapacity and the following calcUnusedBackendCapacity
                // are Long.MIN_VALUE markers without a query, and both go into the record
                // unchanged.
                final long mBackendCapacity = calcBackendCapacity(mLTH, mCon, mDeviceID);
                final long mUnusedBackendCapacity = calcUnusedBackendCapacity(mLTH, mCon, mDeviceID);
                final long mOverhead = calcOverhead(mLTH, mCon, mDeviceID);
                final long mUsableLunCapacity = calcUsableLunCapacity(mLTH, mCon, mDeviceID);
                final double mPhysicalDiskCapacity = calcPhysicalDiskCapacity(mLTH, mCon, mDeviceID);
                final double mDatamgrVisibleLunCapacity = calcDatamgrVisibleLunCapacity(mLTH, mCon, mDeviceID);
                final int mNDisks = calcNDisks(mLTH, mCon, mDeviceID);
                // The LUN count is either the storage volume count or the vdisk copy count, chosen
                // as traced in calcNLuns.
                final int mNLuns = calcNLuns(mLTH, mCon, mDeviceID);
                final double mLgldiskAssignedCapacity = calcLgldiskAssignedCapacity(mLTH, mCon, mDeviceID);
                final double mLunCapacityZos = calcLunCapacityZos(mLTH, mCon, mDeviceID);

                // if we got some information, store it
                final StorageSubsystem mOnlyUpdatedColumns = new StorageSubsystem();
                // If the lookup found no subsystem, getName throws NullPointerException here, and
                // the catch rolls back and converts it to HWN021503E. The fresh object carries
                // only the name and name format copied from the looked-up record, plus the
                // computed values set below.
                mOnlyUpdatedColumns.setName(mStorageSubsystem.getName());
                mOnlyUpdatedColumns.setNameFormat(mStorageSubsystem.getNameFormat());

                // update all fields
                mOnlyUpdatedColumns.setAllocatedCapacity((long) mTotalCapacity - (long) mRemainingCapacity);
                // The same truncated remaining capacity is stored as available capacity. The VG
                // free space below comes from calcTotalAvailableSpace, which sums a different pool
                // column.
                mOnlyUpdatedColumns.setAvailableCapacity((long) mRemainingCapacity);
                mOnlyUpdatedColumns.setVgCapacity((long) mCapacity);
                mOnlyUpdatedColumns.setVgFreespace((long) mAvailableSpace);
                // The Long.MIN_VALUE marker survives this cast. -2^63 is exactly representable as
                // a double, and casting it back to long yields Long.MIN_VALUE.
                mOnlyUpdatedColumns.setDgFreespace((long) mDGCap);
                mOnlyUpdatedColumns.setVgRealConfiguredSpace((long) mVGRealConfiguredSpace);
                mOnlyUpdatedColumns.setVgRealFreeSpace((long) mVGRealFreeSpace);
                // DiskCapacity is stored as a double, but calcDiskCapacity reads its SQL sum with
                // getLong. The value arriving here is therefore the whole number that getLong
                // produced, widened back to double.
                mOnlyUpdatedColumns.setDiskCapacity(mDiskCapacity);
                mOnlyUpdatedColumns.setLunCapacity(mLunCapacity);
                mOnlyUpdatedColumns.setProvidedBackendCapacity(mProvidedBackendCapacity);
                mOnlyUpdatedColumns.setBackendStorageCapacity(mBackendCapacity);
                mOnlyUpdatedColumns.setUnusedBackendCapacity(mUnusedBackendCapacity);
                mOnlyUpdatedColumns.setOverhead(mOverhead);
                mOnlyUpdatedColumns.setUsableLunCapacity(mUsableLunCapacity);
                mOnlyUpdatedColumns.setPhysicalDiskCapacity(mPhysicalDiskCapacity);
                mOnlyUpdatedColumns.setDatamgrVisibleLunCapacity(mDatamgrVisibleLunCapacity);

                mOnlyUpdatedColumns.setNLuns(mNLuns);
                mOnlyUpdatedColumns.setNDisks(mNDisks);
                mOnlyUpdatedColumns.setLgldiskAssignedCapacity(mLgldiskAssignedCapacity);
                mOnlyUpdatedColumns.setLunCapacityZos(mLunCapacityZos);

                // Writes the computed values for this subsystem through the shared connection, and
                // nothing is committed until the commit before change detection. The LUN_CAPACITY
                // written here is what the non-SVC branch of updateVolumeSpace later copies into
                // VOLUME_SPACE, so this update has to precede
                // updateSubsystemThinProvisioningSpace.
                mOnlyUpdatedColumns.update(mCon);

                // ChangeDetection is built on the same connection before the commit and completed
                // after it, with the map of touched entities assembled below.
                final ChangeDetection changeDetection = new ChangeDetection(mCon);

                // The touched-entities map links the storage subsystem table name to a list
                // holding this device id as a String. It is the single entity reported to change
                // detection in this run.
                final LinkedList list = new LinkedList();
                list.add(String.valueOf(mDeviceID));

                final HashMap mTouchedEntities = new HashMap();
                mTouchedEntities.put(TResStorageSubsystemTable.getTablename(), list);

                // The process id is "D" followed by a number from CIMOMManager. The same id is
                // handed to change detection and then to the event monitor, which ties the two
                // together.
                final String cProcID = "D" + CIMOMManager.getUniqueNumberString();

                // commit any changes already 
                mCon.commit();

                // Reports the changes under the storage-system top-level alert type and category,
                // keyed by the subsystem id of the looked-up record rather than the numeric device
                // id.
                changeDetection.complete(mCon, mTouchedEntities, cProcID, TPCEvent.AlertTopLevelType.STORAGESYSTEM, mStorageSubsystem.getSubsystemId(), TPCEvent.AlertCat.STORAGESYSTEM);
                
                // The change detection work is committed before the event monitor hears about
                // cProcID, so the monitor is notified only after those changes are committed.
                mCon.commit();

                // Notifies the event monitor under the same cProcID. If this throws, the catch
                // rolls back uncommitted work, and there is none from this method at this point
                // because of the preceding commit.
                Processor.getEventMonitorProxy().handleModelUpdate(cProcID);

                // Redundancy is skipped only for the exact type DS8000, ignoring case; a null
                // type is not DS8000, so redundancy is updated for it.
                if (!"DS8000".equalsIgnoreCase(mStorageSubsystem.getType()))
                {
                    // In this class updateRedundancy is an empty hook, so the DS8000 test changes
                    // behaviour only where a subclass overrides it.
                    updateRedundancy(mLTH, mCon, mDeviceID);
                }

                //Update disk encryption capability.
                updateEncryptionForSS(mLTH, mCon, mDeviceID);
                //Update subsystem thin provisioning space.
                updateSubsystemThinProvisioningSpace(mLTH, mCon, mDeviceID, mStorageSubsystem.getType());
                //Update the data reduction of the systems that report it.
                updateUnallocatableSpace(loggerAndTracer, mCon, mStorageSubsystem);
                // These steps receive the loggerAndTracer field, which stays null unless the
                // three-argument process set it. In this class, updateUnallocatableSpace with a
                // StorageSubsystem and the two savings hooks do nothing, and
                // updateCompressionActive returns success. The TPCResult it returns is not checked
                // here.
                updateCompressionActive(loggerAndTracer, mCon, mDeviceID);
                updateDeduplicationSavings(loggerAndTracer, mCon, mDeviceID);
                updateCompressionSavings(loggerAndTracer, mCon, mDeviceID);

                // Success is reported only after every step above has finished without throwing.
                mReturn = new TPCResult(0);
            }
            catch (Exception mEx)
            {
                // rollback any changes made before this exception occurred
                try
                {
                    // Rollback undoes only the work since the last commit. The subsystem update,
                    // change detection, the encryption update and the thin-provisioning updates
                    // each commit on their own, so a late failure leaves them stored. An
                    // SQLException from the rollback itself is dropped, so the original exception
                    // is the one wrapped and thrown.
                    if (mCon != null)
                    {
                        mCon.rollback();
                    }
                }
                catch (SQLException pEx)
                {
                    // ignore this error
                }

                // construct server exception to log this exception
                throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx, mLTH);
            }
        }
        finally
        {
            // close the connection
            if (mCon != null)
            {
                try
                {
                    // A close failure is traced but not thrown, so it neither replaces the result
                    // nor masks an exception already leaving the method.
                    mCon.close();
                }
                catch (SQLException pEx)
                {
                    mLTH.traceError(pEx.getMessage(), pEx);
                }
            }

            // Exits the trace entry with the final result: 0 after a full run, 1 if anything
            // threw.
            mLTH.exit(mReturn);
        }

        // Reached only after a full run, because the catch rethrows. The result returned here
        // therefore holds 0.
        return mReturn;
    }

    /**
     * Calculates the remaining capacity: the sum of the REMAINING_MANAGED_SPACE columns of all
     * detectable non-primordial Storage Pools associated with the given storage subsystem.
     * 
     * @param pLTH trace helper
     * @param pCon database connection 
     * @param pDeviceID the device id
     * @return the remaining Capacity 
     * @throws SQLException
     */
    protected double calcRemainingCapacity(final LogTraceHelper pLTH, final DBConnection pCon, final int pDeviceID) throws SQLException
    {
        // The device id is an int appended as text, so only its decimal digits and sign enter the
        // SQL. The filter keeps detectable, non-primordial pools, child pools included. Example: a
        // top-level pool with 400 remaining and its child pool with 100 remaining sum to 500 here,
        // while calcTotalManagedSpace, which requires PARENT_POOL_ID IS NULL, counts only the
        // parent's total.
        final String mSQL = new StringBuilder().append("select SUM(").append("REMAINING_MANAGED_SPACE").append(") from ").append(
                                                                                                                                            StoragePool.getTablename()).append(
                                                                                                                                                                               " where (").append(
                                                                                                                                                                                                  "SUBSYSTEM_ID").append(
                                                                                                                                                                                                                                   " = ").append(
                                                                                                                                                                                                                                                 "" +
                                                                                                                                                                                                                                                         pDeviceID)
                        .append(" AND ")
                        .append("PRIMORDIAL")
                        .append(" = 0")
                        .append(" AND ")
                        .append("DETECTABLE").append(" = 1)").toString();

        pLTH.traceInfo("Sending DB2 complex query for RemainingCapacity: " + mSQL);

        // SUM without GROUP BY yields one row, so the loop below runs once and keeps that row's
        // value. The starting value 0 remains only if no row at all comes back.
        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mRemainingCapacity = 0;
        while (mDBR.next())
        {
            mRemainingCapacity = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mRemainingCapacity));
        }

        // Closes the result set and commits so this read's unit of work ends before the next calc
        // method runs on the shared connection.
        mDBR.close();
        pCon.commit();

        return mRemainingCapacity;

    }

    /**
     * Calculates the total managed space: the sum of the TOTAL_MANAGED_SPACE columns of all
     * detectable non-primordial top-level Storage Pools associated with the given storage subsystem.
     * 
     * @param pLTH trace helper
     * @param pCon database connection 
     * @param pDeviceID the device id
     * @return the total
     * @throws SQLException 
     */
    protected double calcTotalManagedSpace(final LogTraceHelper pLTH, final DBConnection pCon, final int pDeviceID) throws SQLException
    {

        // Select the SUM of the TOTAL_MANAGED_SPACE of all non Primordial
        // Storage Pools associated with this Storage Subsystem
        final String mSQL = new StringBuilder().append("select SUM(").append("TOTAL_MANAGED_SPACE").append(") from ").append(
                                                                                                                                        StoragePool.getTablename()).append(
                                                                                                                                                                           " where (").append(
                                                                                                                                                                                              "SUBSYSTEM_ID").append(
                                                                                                                                                                                                               " = ").append(
                                                                                                                                                                                                                             "" +
                                                                                                                                                                                                                                     pDeviceID)
                        .append(" AND ")
                        .append("PRIMORDIAL")
                        .append(" = 0")
                        .append(" AND ")
                        .append("PARENT_POOL_ID").append(" IS NULL").append(" AND ").append("DETECTABLE").append(" = 1)").toString();

        // Only top-level, non-primordial, detectable pools count here. Example: a parent pool with
        // 1000 total managed space and a child pool with 300 yield 1000. In process, this total
        // minus the remaining capacity gives the allocated capacity.
        pLTH.traceInfo("Sending DB2 complex query for TotalCapacity: " + mSQL);

        // Run the Query
        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mTotalCapacity = 0;
        // The single aggregate row overwrites the starting 0 with the sum.
        while (mDBR.next())
        {
            mTotalCapacity = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mTotalCapacity));
        }

        // Closing and committing here ends the read before process calls the next calc method.
        mDBR.close();
        pCon.commit();

        return mTotalCapacity;
    }

    /**
     * Calculates the VG Capacity: the sum of the CAPACITY columns of all detectable non-primordial
     * top-level Storage Pools associated with the given storage subsystem.
     * 
     * @param pLTH trace helper
     * @param pCon database connection 
     * @param pDeviceID the device id
     * @return the vgCapacity
     * @throws SQLException
     */
    protected double calcVGCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {

        // Select the sum of the VGCapacity columns for Storage Pools
        // associated with this Storage Subsystem
        final String mSQL = new StringBuilder().append("select SUM(").append("CAPACITY").append(") from ").append(
                                                                                                                            StoragePool.getTablename()).append(
                                                                                                                                                               " where (").append(
                                                                                                                                                                                  "SUBSYSTEM_ID").append(
                                                                                                                                                                                                                   " = ").append(
                                                                                                                                                                                                                                 "" +
                                                                                                                                                                                                                                         pDeviceID)
                        .append(" AND ")
                        .append("PRIMORDIAL")
                        .append(" = 0")
                        .append(" AND ")
                        .append("PARENT_POOL_ID").append(" IS NULL").append(" AND ").append("DETECTABLE").append(" = 1)").toString();

        // Uses the same top-level pool filter as calcTotalManagedSpace but sums CAPACITY. process
        // truncates the result to long and stores it as the VG capacity.
        pLTH.traceInfo("Sending DB2 complex query for VgCapacity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        // mCapacity receives the single SUM row and is copied into mVGCapacity after the loop.
        // Both hold 0 only if no row is returned.
        double mCapacity = 0;
        double mVGCapacity;
        while (mDBR.next())
        {
            mCapacity = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mCapacity));
        }
        mVGCapacity = mCapacity;
        // The result set is closed and the connection committed before returning, as in the other
        // query-based calc methods.
        mDBR.close();
        pCon.commit();

        return mVGCapacity;
    }

    /**
     * Calculates the Total Available Space: the sum of the TOTAL_AVAILABLE_SPACE columns of all
     * detectable non-primordial Storage Pools associated with the given storage subsystem.
     * 
     * @param pLTH trace helper
     * @param pCon database connection 
     * @param pDeviceID the device id
     * @return the total available space
     * @throws SQLException
     */
    protected double calcTotalAvailableSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {

        // Select the sum of the TotalAvailableSpace columns for Storage Pools
        // associated with this Storage Subsystem
        final String mSQL = new StringBuilder().append("select SUM(").append("TOTAL_AVAILABLE_SPACE").append(") from ").append(
                                                                                                                                          StoragePool.getTablename()).append(
                                                                                                                                                                             " where (").append(
                                                                                                                                                                                                "SUBSYSTEM_ID").append(
                                                                                                                                                                                                                                 " = ").append(
                                                                                                                                                                                                                                               "" +
                                                                                                                                                                                                                                                       pDeviceID)
                        .append(" AND ")
                        .append("PRIMORDIAL")
                        .append(" = 0")
                        .append(" AND ")
                        .append("DETECTABLE").append(" = 1)").toString();

        // Sums TOTAL_AVAILABLE_SPACE over detectable non-primordial pools, child pools included
        // because there is no PARENT_POOL_ID condition. process truncates it and stores it as the
        // VG free space; available capacity comes from calcRemainingCapacity instead.
        pLTH.traceInfo("Sending DB2 complex query for VGFreespace: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mAvailableSpace = 0;
        while (mDBR.next())
        {
            // The aggregate row replaces the starting 0; the loop body runs once for the single
            // SUM row.
            mAvailableSpace = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mAvailableSpace));
        }

        mDBR.close();
        pCon.commit();

        return mAvailableSpace;
    }

    /**
     * Calculates the VG Real Configured Space: the sum of the CONFIGURED_SPACE columns of all
     * detectable non-primordial top-level Storage Pools associated with the given storage subsystem.
     * 
     * @param pLTH trace helper
     * @param pCon database connection 
     * @param pDeviceID the device id
     * @return VG Real Configured Space
     * @throws SQLException
     */
    protected double calcVGRealConfiguredSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {

        // Select the sum of the VGRealConfiguredSpace columns for Storage Pools
        // associated with this Storage Subsystem
        final String mSQL = new StringBuilder().append("select SUM(").append("CONFIGURED_SPACE").append(") from ").append(
                                                                                                                                     StoragePool.getTablename()).append(
                                                                                                                                                                        " where (").append(
                                                                                                                                                                                           "SUBSYSTEM_ID").append(
                                                                                                                                                                                                                            " = ").append(
                                                                                                                                                                                                                                          "" +
                                                                                                                                                                                                                                                  pDeviceID).append(
                                                                                                                                                                                                                                                                    " AND ")
                        .append("PRIMORDIAL")
                        .append(" = 0")
                        .append(" AND ")
                        .append("PARENT_POOL_ID").append(" IS NULL").append(" AND ").append("DETECTABLE").append(" = 1)").toString();

        // Sums CONFIGURED_SPACE over top-level pools only, like calcTotalManagedSpace. Example: a
        // parent configured at 800 with a child configured at 200 gives 800.
        pLTH.traceInfo("Sending DB2 complex query for VgRealConfiguredSpace: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);
        double mVGRealConfiguredSpace = 0;
        while (mDBR.next())
        {
            // The single aggregate row replaces the starting 0.
            mVGRealConfiguredSpace = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mVGRealConfiguredSpace));

        }

        // Ends the read's unit of work before the next calc method runs on the shared connection.
        mDBR.close();
        pCon.commit();

        return mVGRealConfiguredSpace;
    }

    /**
     * Calculates the VG Real Free Space: the sum of the FREE_SPACE columns of all detectable
     * non-primordial Storage Pools associated with the given storage subsystem.
     * 
     * @param pLTH trace helper
     * @param pCon database connection 
     * @param pDeviceID the device id
     * @return VG Real Free Space
     * @throws SQLException
     */
    protected static double calcVGRealFreeSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {

        // Select the sum of the FREE_SPACE columns for Storage Pools
        // associated with this Storage Subsystem
        final String mSQL = new StringBuilder().append("select SUM(").append("FREE_SPACE").append(") from ").append(
                                                                                                                             StoragePool.getTablename()).append(
                                                                                                                                                                " where (").append(
                                                                                                                                                                                   "SUBSYSTEM_ID").append(
                                                                                                                                                                                                                    " = ").append(
                                                                                                                                                                                                                                  "" +
                                                                                                                                                                                                                                          pDeviceID).append(
                                                                                                                                                                                                                                                            " AND ")
                        .append("PRIMORDIAL")
                        .append(" = 0")
                        .append(" AND ")
                        .append("DETECTABLE").append(" = 1)").toString();

        // This query has no PARENT_POOL_ID condition, so child pools add to the free space.
        // calcVGRealConfiguredSpace, by contrast, counts top-level pools only.
        pLTH.traceInfo("Sending DB2 complex query for VgRealConfiguredSpace: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);
        double mVGRealFreeSpace = 0;
        while (mDBR.next())
        {
            // The single SUM row replaces the starting 0; the loop body runs once.
            mVGRealFreeSpace = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mVGRealFreeSpace));

        }

        // The result set is closed and the connection committed, as in the instance calc methods.
        mDBR.close();
        pCon.commit();

        return mVGRealFreeSpace;
    }

    /**
     * The DGFreeSpace. Not calculated by default; returns the "not set" marker value.
     * 
     * @param pLTH trace helper
     * @param pCon database connection 
     * @param pDeviceID the device id
     * @return the DG Free Space
     * @throws SQLException
     */
    protected double calcDGFreeSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Long.MIN_VALUE is widened to double here without a query or commit. process casts it
        // back to long, which yields exactly Long.MIN_VALUE again.
        return Long.MIN_VALUE;
    }

    /**
     * Hook for subclasses to update redundancy information; nothing to do by default.
     */
    protected void updateRedundancy(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // no actions currently necessary
    }

    /**
     * Hook for subclasses to update cache information; nothing to do by default.
     */
    protected void updateCache(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // no actions currently necessary
    }

    /**
     * Calculate count of physical disks belonging to a storage subsystem
     * 
     *     Attributes: NDisks
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return int n_disks
     * @throws SQLException
     */
    protected int calcNDisks(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // The schema name read from the connection prefixes the physical volume table in this
        // query.
        final String mSchema = pCon.getSchema();
        final String mSQL = new StringBuilder().append("SELECT COUNT(PHYSICAL_VOLUME_ID) AS n_disks ").append(
                                                                                                               " FROM ").append(mSchema).append(
                                                                                                                                                    ".").append(
                                                                                                                                                                TResPhysicalVolumeTable.getTablename()).append(
                                                                                                                                                                                                               " WHERE subsystem_id = ").append(
                                                                                                                                                                                                                                                pDeviceID).append(
                                                                                                                                                                                                                                                                  " AND detectable = 1 ")
                        .toString();

        pLTH.traceInfo("Sending DB2 complex query for NDisks: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        int mNDisks = 0;
        while (mDBR.next())
        {
            // COUNT counts the non-null PHYSICAL_VOLUME_ID values of the subsystem's detectable
            // disks. Over no matching rows, COUNT gives 0, so a subsystem without detectable disks
            // stores 0.
            mNDisks = mDBR.getInt(1);
            pLTH.traceInfo("Result: " + Integer.toString(mNDisks));
        }

        mDBR.close();
        pCon.commit();

        return mNDisks;
    }

    /**
     * Calculate count of LUNs belonging to a storage subsystem.
     * Uses the count of vdisk copies if there are any, otherwise the count of storage volumes.
     * 
     *     Attributes: NLuns
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return int n_luns
     * @throws SQLException
     */
    protected int calcNLuns(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        final String mSchema = pCon.getSchema();
        // The first UNION branch counts the subsystem's detectable storage volumes and tags that
        // row with ORD 1. The schema prefix is taken from the connection, as in calcNDisks.
        String mSQL = new StringBuilder().append("SELECT COUNT(SV.SVID) AS N_LUNS, 1 AS ORD ").append(
                                                                                                     " FROM ").append(mSchema).append(
                                                                                                                                      ".").append(
                                                                                                                                                  TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                                                 " SV").append(
                                                                                                                                                                                                               " WHERE SV.SUBSYSTEM_ID = ").append(
                                                                                                                                                                                                                                                   pDeviceID).append(
                                                                                                                                                                                                                                                                     " AND SV.DETECTABLE = 1 ").append(
                                                                                                                                                                                                                                                                                                       " UNION").toString();
        // The second branch counts the subsystem's detectable vdisk copies as ORD 2, and ORDER BY
        // ORD puts the volume count first. The ORD column also keeps the two rows distinct, so
        // UNION does not merge them when both counts are equal.
        mSQL = new StringBuilder().append(mSQL).append(" SELECT COUNT(VCOPY.VDISK_COPY_ID) AS N_LUNS, 2 AS ORD ").append(
                                                                                                                          " FROM ").append(
                                                                                                                                           mSchema).append(
                                                                                                                                                           ".").append(
                                                                                                                                                                       TResVdiskCopyTable.getTablename()).append(
                                                                                                                                                                                                                 " VCOPY").append(
                                                                                                                                                                                                                                  " WHERE VCOPY.SUBSYSTEM_ID = ").append(
                                                                                                                                                                                                                                                                         pDeviceID).append(
                                                                                                                                                                                                                                                                                           " AND VCOPY.DETECTABLE = 1 ").append(
                                                                                                                                                                                                                                                                                                                                " ORDER BY ORD")

                .toString();

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        int mNLuns = 0;
        // The volume count is read first and replaced by the vdisk-copy count only when that count
        // is greater than zero. Example: 40 volumes and 52 copies give 52; 40 volumes and 0 copies
        // give 40; 40 volumes and 30 copies give 30, because the positive copy count wins
        // regardless of size.
        if (mDBR.next())
        {
            mNLuns = mDBR.getInt("N_LUNS");
            pLTH.traceInfo("Result: " + Integer.toString(mNLuns));
            if (mDBR.next() && mDBR.getInt("N_LUNS") > 0)
            {
                mNLuns = mDBR.getInt("N_LUNS");
                pLTH.traceInfo("Result: " + Integer.toString(mNLuns));
            }
        }

        // Closing and committing ends the read before process moves on.
        mDBR.close();
        pCon.commit();

        return mNLuns;
    }

    /**
     * Calculate the assigned logical disk capacity belonging to a storage subsystem.
     * 
     *     Attributes: LgldiskAssignedCapacity
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return lgldiskAssignedCapacity
     * @throws SQLException
     */
    protected double calcLgldiskAssignedCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        final String mSchema = pCon.getSchema();
        // Sums the subsystem's volumes that are assigned (is_assigned = 1), detectable and of
        // non-negative capacity. The CAST to DOUBLE makes the sum a floating-point value, which is
        // then read with getDouble.
        final String mSQL = new StringBuilder().append("SELECT Sum(Cast (capacity AS DOUBLE)) AS lgldisk_assigned_capacity ").append(
                                                                                                                                     " FROM ").append(
                                                                                                                                                      mSchema).append(
                                                                                                                                                                      ".").append(
                                                                                                                                                                                  TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                                                                                " WHERE  is_assigned = 1 ")

                .append(" AND detectable = 1 ").append(" AND capacity >= 0 ").append(" AND subsystem_id =").append(pDeviceID)

                .toString();

        pLTH.traceInfo("Sending DB2 complex query for LgldiskAssignedCapacity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mLgldiskAssignedCapacity = 0;
        while (mDBR.next())
        {
            // The aggregate row replaces the starting 0; the loop runs once for the single row.
            mLgldiskAssignedCapacity = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mLgldiskAssignedCapacity));
        }

        mDBR.close();
        pCon.commit();

        return mLgldiskAssignedCapacity;
    }

    /**
     * Calculate LUN Capacity of z/OS formatted volumes belonging to a storage subsystem.
     * 
     *     Attributes: LunCapacityZos
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return lunCapacityZos
     * @throws SQLException
     */
    protected double calcLunCapacityZos(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Counts only volumes whose format is 5, 6 or 7, under the same detectable and
        // non-negative capacity conditions. Unlike calcLgldiskAssignedCapacity, the table name is
        // not prefixed with the connection's schema here.
        final String mSQL = new StringBuilder().append("SELECT Sum(Cast (capacity AS DOUBLE)) AS lun_capacity_zos ").append(
                                                                                                                            " FROM ").append(
                                                                                                                                             TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                                           " WHERE  format IN ( 5, 6, 7 ) ")
                .append(" AND detectable = 1 ").append(" AND capacity >= 0 ").append(" AND subsystem_id = ").append(pDeviceID).toString();

        pLTH.traceInfo("Sending DB2 complex query for LunCapacityZos: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mLunCapacityZos = 0;
        while (mDBR.next())
        {
            // The single SUM row replaces the starting 0.
            mLunCapacityZos = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mLunCapacityZos));
        }

        mDBR.close();
        pCon.commit();

        return mLunCapacityZos;
    }

    /**
     * Calculate Disk Capacity belonging to a storage subsystem
     * 
     *     Attributes: DiskCapacity
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return DiskCapacity
     * @throws SQLException
     */
    protected double calcDiskCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Sums capacity from the disk statistics history table for the disk ids in an IN list.
        // Those ids are the subsystem's detectable physical volumes whose FLAGS is null or below
        // 1, together with the subsystem's storage extents of non-negative total capacity. Only
        // history rows with statistic_type '3' and non-negative capacity count. Because the IN
        // list is a UNION, an id present in both sources matches each history row once, not twice.
        final String mSQL = new StringBuilder().append("(SELECT Sum(capacity) AS disk_capacity ").append(
                                                                                                           " FROM ").append(TStatDiskHistTable.getTablename()).append(
                                                                                                                                                                          " WHERE  disk_id IN (SELECT physical_volume_id ").append(
                                                                                                                                                                                                                                   " FROM ").append(
                                                                                                                                                                                                                                                    TResPhysicalVolumeTable.getTablename()).append(
                                                                                                                                                                                                                                                                                                   " WHERE  subsystem_id = ").append(
                                                                                                                                                                                                                                                                                                                                     pDeviceID).append(
                                                                                                                                                                                                                                                                                                                                                       "       AND detectable = 1 ").append(
                                                                                                                                                                                                                                                                                                                                                                                        " AND (").append(
                                                                                                                                                                                                                                                                                                                                                                                                         "FLAGS").append(
                                                                                                                                                                                                                                                                                                                                                                                                                               " is null or ").append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                      "FLAGS").append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            " < 1 )")
                .append(" UNION ").append(" SELECT storage_extent_id ").append(" FROM ").append(TResStorageExtentTable.getTablename()).append(
                                                                                                                                              " WHERE  subsystem_id = ").append(
                                                                                                                                                                                pDeviceID).append(
                                                                                                                                                                                                  " AND total_capacity >= 0) ").append(
                                                                                                                                                                                                                                       " AND statistic_type = '3' ").append(
                                                                                                                                                                                                                                                                            " AND capacity >= 0) ")

                .toString();

        pLTH.traceInfo("Sending DB2 complex query for DiskCapcity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mDiskCapacity = 0;
        while (mDBR.next())
        {
            // The sum is read with getLong and then widened to double, so what returns is the
            // whole number that getLong produced.
            mDiskCapacity = mDBR.getLong(1);
            pLTH.traceInfo("Result: " + Double.toString(mDiskCapacity));
        }

        // The result set is closed and the connection committed before returning.
        mDBR.close();
        pCon.commit();

        return mDiskCapacity;
    }

    /**
     * Calculate Lun Capacity belonging to a storage subsystem
     * 
     *     Attributes: LunCapacity
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return LunCapacity
     * @throws SQLException
     */
    protected long calcLunCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Sums the subsystem's detectable volumes of non-negative capacity; the parentheses wrap
        // the whole SELECT. process stores the result as LUN_CAPACITY, and updateVolumeSpace later
        // copies that column into VOLUME_SPACE for non-SVC types.
        final String mSQL = new StringBuilder().append("(SELECT Sum(capacity) AS lun_capacity ").append(
                                                                                                          " FROM ").append(TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                         " WHERE  subsystem_id = ").append(
                                                                                                                                                                                                           pDeviceID).append(
                                                                                                                                                                                                                             " AND detectable = 1 ").append(
                                                                                                                                                                                                                                                            " AND capacity >= 0) ")

                .toString();

        pLTH.traceInfo("Sending DB2 complex query for LunCapacity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        long mLunCapacity = 0;
        while (mDBR.next())
        {
            // Read as long, so the returned type matches the LunCapacity setter that process
            // calls.
            mLunCapacity = mDBR.getLong(1);
            pLTH.traceInfo("Result: " + Long.toString(mLunCapacity));
        }

        mDBR.close();
        pCon.commit();

        return mLunCapacity;
    }

    /**
     * Calculate Backend Capacity belonging to a storage subsystem
     * 
     *     Attributes: ProvidedBackendCapacity
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return ProvidedBackendCapacity
     * @throws SQLException
     */
    protected long calcProvidedBackendCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Only volumes with a positive mdisk_id count, on top of the detectable and non-negative
        // capacity conditions. Example: volumes of 100 with mdisk_id 5, 50 with mdisk_id null and
        // 30 with mdisk_id 0 sum to 100.
        final String mSQL = new StringBuilder().append("(SELECT Sum(capacity) AS provided_backend_capacity ").append(
                                                                                                                     " FROM ").append(
                                                                                                                                      TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                                    " WHERE  subsystem_id = ").append(
                                                                                                                                                                                                                      pDeviceID).append(
                                                                                                                                                                                                                                        " AND detectable = 1 ").append(
                                                                                                                                                                                                                                                                       " AND capacity >= 0 ").append(
                                                                                                                                                                                                                                                                                                         " AND mdisk_id IS NOT NULL ").append(
                                                                                                                                                                                                                                                                                                                                              " AND mdisk_id > 0) ")

                .toString();

        pLTH.traceInfo("Sending DB2 complex query for ProvidedBackendCapacity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        long mProvidedBackendCapacity = 0;
        while (mDBR.next())
        {
            // The single aggregate row replaces the starting 0.
            mProvidedBackendCapacity = mDBR.getLong(1);
            pLTH.traceInfo("Result: " + Long.toString(mProvidedBackendCapacity));
        }

        mDBR.close();
        pCon.commit();

        return mProvidedBackendCapacity;
    }

    /**
     * Calculate Backend Storage Capacity belonging to a storage subsystem.
     * Not calculated by default; returns the "not set" marker value.
     * 
     *     Atribute Name: BackendCapacity
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return BackendCapacity
     * @throws SQLException
     */
    protected long calcBackendCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Long.MIN_VALUE is returned without a query, and process stores it unchanged as the
        // backend storage capacity.
        return Long.MIN_VALUE;
    }

    /**
     * Calculate Unused Backend Capacity belonging to a storage subsystem.
     * Not calculated by default; returns the "not set" marker value.
     * 
     *     Attribute Name: UnusedBackendCapacity
     *     
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return UnusedBackendCapacity
     * @throws SQLException
     */
    protected long calcUnusedBackendCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Like calcBackendCapacity, this returns Long.MIN_VALUE without a query, and the marker is
        // stored as the unused backend capacity.
        return Long.MIN_VALUE;
    }

    /**
     * Calculate the Overhead belonging to a storage subsystem
     * 
     *     Atribute Name: OverHead
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return OverHead
     * @throws SQLException
     */
    protected long calcOverhead(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Sums OVERHEAD over the subsystem's detectable volumes and skips negative overhead
        // values. Example: overheads of 5, -1 and 3 give 8.
        final String mSQL = new StringBuilder().append("SELECT Sum (overhead) AS overhead ").append(
                                                                                                    " FROM ").append(TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                   " WHERE  subsystem_id = ").append(
                                                                                                                                                                                                     pDeviceID).append(
                                                                                                                                                                                                                       " AND detectable = 1 ").append(
                                                                                                                                                                                                                                                      " AND overhead >= 0 ")

                .toString();

        pLTH.traceInfo("Sending DB2 complex query for Overhead: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        long mOverhead = 0;
        while (mDBR.next())
        {
            // The aggregate row replaces the starting 0, read as long.
            mOverhead = mDBR.getLong(1);
            pLTH.traceInfo("Result: " + Long.toString(mOverhead));
        }

        mDBR.close();
        pCon.commit();

        return mOverhead;
    }

    /**
     * Calculate the usable lun capacity belonging to a storage subsystem
     * 
     *     Atribute Name: UsableLunCapacity
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return long UsableLunCapacity
     * @throws SQLException
     */
    protected long calcUsableLunCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Keeps volumes whose snap_source_id is negative, is_vcmdb is '0', replication_mode is not
        // '2' and copy_relationship is neither 2 nor 3, with non-negative capacity and detectable
        // = 1. A row holding NULL in any of these compared columns fails that comparison in SQL
        // and is left out of the sum.
        final String mSQL = new StringBuilder().append("(SELECT Sum(capacity) AS usable_lun_capacity ").append(
                                                                                                                " FROM ").append(
                                                                                                                                 TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                               " WHERE  subsystem_id =  ").append(
                                                                                                                                                                                                                  pDeviceID).append(
                                                                                                                                                                                                                                    " AND snap_source_id < 0 ").append(
                                                                                                                                                                                                                                                                       " AND is_vcmdb = '0' ").append(
                                                                                                                                                                                                                                                                                                      " AND replication_mode <> '2' ").append(
                                                                                                                                                                                                                                                                                                                                              " AND copy_relationship <> 2 ").append(
                                                                                                                                                                                                                                                                                                                                                                                     " AND copy_relationship <> 3 ").append(
                                                                                                                                                                                                                                                                                                                                                                                                                            " AND capacity >= 0 ").append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                              " AND detectable = 1) ")

                .toString();

        pLTH.traceInfo("Sending DB2 complex query for UsableLunCapacity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        long mUsableLunCapacity = 0;
        while (mDBR.next())
        {
            // The single SUM row replaces the starting 0, read as long.
            mUsableLunCapacity = mDBR.getLong(1);
            pLTH.traceInfo("Result: " + Long.toString(mUsableLunCapacity));
        }

        mDBR.close();
        pCon.commit();

        return mUsableLunCapacity;
    }

    /**
     * Calculate Physical Disk Capacity belonging to a storage subsystem
     * 
     *     Attributes: PhysicalDiskCapacity
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return PhysicalDiskCapacity
     * @throws SQLException
     */
    protected double calcPhysicalDiskCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Sums the capacity of the subsystem's detectable physical volumes, skipping negative
        // capacities. The CAST to DOUBLE makes the sum floating point, read with getDouble.
        final String mSQL = new StringBuilder().append("SELECT Sum(Cast (pv.capacity AS DOUBLE)) AS physical_disk_capacity ").append(
                                                                                                                                     " FROM ").append(
                                                                                                                                                      TResPhysicalVolumeTable.getTablename()).append(
                                                                                                                                                                                                     " pv ").append(
                                                                                                                                                                                                                    " WHERE  pv.subsystem_id = ").append(
                                                                                                                                                                                                                                                         pDeviceID).append(
                                                                                                                                                                                                                                                                           " AND pv.detectable = 1 ").append(
                                                                                                                                                                                                                                                                                                             " AND pv.capacity >= 0 ")

                .toString();

        pLTH.traceInfo("Sending DB2 complex query for PhysicalDiskCapacity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mPhysicalDiskCapacity = 0;
        while (mDBR.next())
        {
            // The aggregate row replaces the starting 0.
            mPhysicalDiskCapacity = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mPhysicalDiskCapacity));
        }

        mDBR.close();
        pCon.commit();

        return mPhysicalDiskCapacity;
    }

    /**
     * Calculate the Data Manager visible LUN Capacity belonging to a storage subsystem
     * 
     *     Attributes: DataMgrVisibleLunCapacity
     * 
     * @param pLTH
     * @param pCon
     * @param pDeviceID
     * @return DatamgrVisibleLunCapacity
     * @throws SQLException
     */
    protected double calcDatamgrVisibleLunCapacity(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // The inner UNION collects distinct (disk id, capacity, subsystem id) rows from two
        // sources. The first is the correlation view joined to the disk statistics table on
        // physical volume id. The second is detectable volumes with a positive mdisk_id and
        // non-negative capacity, using svid as the disk id. Only the outer WHERE restricts to this
        // subsystem, and UNION counts an identical row from both branches once.
        final String mSQL = new StringBuilder().append("SELECT Sum(Cast (l.capacity AS DOUBLE)) AS datamgr_visible_lun_capacity ").append(
                                                                                                                                           " FROM ").append(
                                                                                                                                                            "  (SELECT DISTINCT d.disk_id, ").append(
                                                                                                                                                                                                  " d.capacity, ").append(
                                                                                                                                                                                                                          " corr.subsystem_id ").append(
                                                                                                                                                                                                                                          " FROM ").append(
                                                                                                                                                                                                                                                           TResViewSsluncmpTable.getTablename()).append(
                                                                                                                                                                                                                                                                                                        " corr, ")
                .append(TStatDiskTable.getTablename()).append(" d ").append(" WHERE  corr.physical_volume_id = d.disk_id ").append(" UNION ")
                .append(" SELECT DISTINCT svid AS disk_id, ").append(" capacity, ").append(" subsystem_id ").append(" FROM ").append(
                                                                                                                                      TResStorageVolumeTable.getTablename()).append(
                                                                                                                                                                                    " WHERE  capacity >= 0 ")
                .append(" AND detectable = 1 ").append(" AND mdisk_id IS NOT NULL ").append(" AND mdisk_id > 0) l ").append(
                                                                                                                           " WHERE  l.subsystem_id = ").append(
                                                                                                                                                               pDeviceID).toString();

        pLTH.traceInfo("Sending DB2 complex query for DatamgrVisibleLunCapacity: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        double mDatamgrVisibleLunCapacity = 0;
        while (mDBR.next())
        {
            // The single SUM row replaces the starting 0.
            mDatamgrVisibleLunCapacity = mDBR.getDouble(1);
            pLTH.traceInfo("Result: " + Double.toString(mDatamgrVisibleLunCapacity));
        }

        // The result set is closed and the connection committed, ending the read.
        mDBR.close();
        pCon.commit();

        return mDatamgrVisibleLunCapacity;
    }

    /**
     * Having an unencrypted drive means the SS is not encrypted. Having an encrypted drive means
     * the SS is encrypted. This is implemented as a MAX() of the IS_ENCRYPTABLE column of the
     * physical volumes, and the result is written to the DISK_ENCRYPTION column of the capability
     * data.
     * 
     * @param pLTH 
              trace helper
     * @param pCon 
              database connection 
     * @param pDeviceID 
              device id
      * @return true if updated successfully.
     * @throws SQLException
     */
    protected boolean updateEncryptionForSS(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Unlike the calc queries, a disk with a NULL DETECTABLE also counts here. MAX picks the
        // highest IS_ENCRYPTABLE among the subsystem's disks. Example: values 0, 0 and 1 give 1.
        String mSQL = new StringBuilder().append("SELECT MAX(IS_ENCRYPTABLE) AS IS_ENCRYPTABLE ").append(
                " FROM ").append(
                TResPhysicalVolumeTable.getTablename()).append(
                " WHERE  (DETECTABLE = 1 OR DETECTABLE IS NULL) ").append(
                " AND subsystem_id = ").append(pDeviceID).toString();

        pLTH.traceInfo("Sending DB2 complex query for EncryptionForSS: " + mSQL);

        final DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);

        // -1 is kept only if the query returns no row. The aggregate normally yields one row,
        // which overwrites it.
        short isEncryptable = -1;

        while (mDBR.next())
        {
            isEncryptable = mDBR.getShort(1);
            pLTH.traceInfo("Result: " + Short.toString(isEncryptable));
        }

        // We now must Update the TRES_CAPABILITY_DATA table with the appropriate value!
        int updateCount = -1;
        // Writes the same value into DISK_ENCRYPTION of every capability-data row of the
        // subsystem, concatenating the short into the SQL text. The result set from the query
        // above stays open until after this update.
        mSQL = "UPDATE " + TResCapabilityDataTable.getTablename()
                + " set DISK_ENCRYPTION = " + isEncryptable
                + " WHERE subsystem_id = " + pDeviceID;
        pLTH.traceInfo("UPDATING TABLE: " + mSQL);

        updateCount = ComplexQuery.sqlUpdate(pCon, mSQL, null);

        //close ResultSet
        mDBR.close();
        pCon.commit();
        // Returns true when at least one capability row was updated and false when the subsystem
        // has none. process does not read this value.
        return updateCount > 0;
    }

    /**
     * Updates the unallocatable space, the used volume space and the volume space of the Sub-System.
     * 
     * @param pLTH 
              trace helper
     * @param pCon 
              database connection 
     * @param pDeviceID 
              device id
     * @param pSysType 
              subsystem type
     * @throws SQLException
     */
    protected void updateSubsystemThinProvisioningSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID, String pSysType) throws SQLException
    {

        // The three steps run in this order, and each commits on its own. The first two receive
        // the loggerAndTracer field, while updateVolumeSpace receives pLTH, which this method
        // traces into but does not exit.
        pLTH.traceEntry(new Object[]{
                                     "updateSubsystemThinProvisioningSpace", pDeviceID, pSysType});

        // The ITracer overloads ignore their tracer argument and open their own LogTraceHelper
        // entry, so passing the field works even when it is still null.
        updateUnallocatableSpace(loggerAndTracer, pCon, pDeviceID);
        updateUsedVolumeSpace(loggerAndTracer, pCon, pDeviceID, pSysType);
        // The non-SVC branch of updateVolumeSpace copies LUN_CAPACITY from the subsystem row, so
        // it depends on the value process stored before this step.
        updateVolumeSpace(pLTH, pCon, pDeviceID, pSysType);
    }

    /*
     * The steps of the systems that report effective capacity and data reduction (A9000): the
     * unallocatable and used volume space go to the updates above, the others do nothing here.
     */
    protected void updateUnallocatableSpace(ITracer tracer, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // The tracer argument is not read. A new LogTraceHelper entry named after this method is
        // passed to the SQL version, which exits it in its finally block.
        updateUnallocatableSpace(LogTraceHelper.entry(this, "updateUnallocatableSpace", null), pCon, pDeviceID);
    }

    protected void updateUsedVolumeSpace(ITracer tracer, DBConnection pCon, int pDeviceID, String pSysType) throws SQLException
    {
        // As with the unallocatable-space bridge, the tracer argument is ignored, and a fresh
        // entry is handed to the SQL version together with the system type that picks its
        // statement.
        updateUsedVolumeSpace(LogTraceHelper.entry(this, "updateUsedVolumeSpace", null), pCon, pDeviceID, pSysType);
    }

    /** Unallocatable space from the system's current effective capacity; nothing beyond the update by id here. */
    protected void updateUnallocatableSpace(ITracer tracer, DBConnection pCon, StorageSubsystem pDevice) throws SQLException
    {
    }

    protected TPCResult updateCompressionActive(ILoggerAndITracer tracer, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // Reports success without a query in this class. process calls it but does not inspect the
        // returned result.
        return new TPCResult(0);
    }

    /** The effective capacity (total, then volume space) of the system as stored. */
    protected long[] calcSubsystemEffectiveCapacity(ILoggerAndITracer tracer, DBConnection pCon, int pDeviceID, StorageSubsystem pSystem) throws SQLException
    {
        // Reads only the values already held on pSystem; no query runs. Example: a system with
        // effective total 800 and volume space 500 gives {800, 500}.
        return new long[]{pSystem.getEffCapacityTotal(), pSystem.getVolumeSpace()};
    }

    protected double calcSubsystemCompressionFactor(ILoggerAndITracer tracer, DBConnection pCon, int pDeviceID, StorageSubsystem pSystem, boolean bEffCap) throws SQLException
    {
        // Returns the compression factor already held on pSystem, without a query and whatever
        // bEffCap is.
        return pSystem.getCompressionFactor();
    }

    protected void updateDeduplicationSavings(ITracer tracer, DBConnection pCon, int pDeviceID) throws SQLException
    {
    }

    protected void updateCompressionSavings(ITracer tracer, DBConnection pCon, int pDeviceID) throws SQLException
    {
    }

    /** The number of enclosures that the given count query returns; 1 when it returns no row. */
    public static short calculateNumberOfEnclosures(ILoggerAndITracer loggerAndTracer, DBConnection pCon, String pSQL) throws SQLException
    {
        // Traces the caller's SQL before running it. The query text comes entirely from the
        // caller, and this method only reads its first column.
        ITracer.info(loggerAndTracer, SubsystemPostCollectionProcess.class.getName(), "calculateNumberOfEnclosures", "Invoking query " + pSQL);
        DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, pSQL, null);
        try
        {
            // Returns the first column of the first row as a short; further rows are ignored. The
            // default 1 applies only when no row comes back, so a row holding 0 returns 0.
            return mDBR.next() ? mDBR.getShort(1) : 1;
        }
        finally
        {
            // Close and commit run in the finally block, whether the read succeeds or throws. If
            // close throws, the commit is skipped and that exception leaves the method.
            mDBR.close();
            pCon.commit();
        }
    }

    /**
     * Gives the enclosures of the system that the device reports no license weight for the weight
     * of one enclosure, so that the enclosure count sums them.
     */
    public static TPCResult updateEnclosureWeight(ILoggerAndITracer loggerAndTracer, DBConnection pCon, int pDeviceID)
    {
        // try-with-resources closes the statement on both the success and the failure path. Only
        // this subsystem's enclosures whose LICENSE_WEIGHT is NULL change, and existing weights
        // stay as they are. Example: weights null, null and 2 become 1, 1 and 2.
        try (DBPreparedStatement mPS = pCon.prepareStatement("UPDATE " + TResEnclosureTable.getTablename()
                + " SET LICENSE_WEIGHT = 1 WHERE SUBSYSTEM_ID = ? AND LICENSE_WEIGHT IS NULL"))
        {
            // The device id is bound as a statement parameter rather than concatenated into the
            // SQL.
            mPS.setInt(1, pDeviceID);
            // The commit follows a successful update, and the changed-row count is traced. An
            // SQLException from the update or the commit is traced and reported as TPCResult 1
            // without a rollback here.
            int mReturn = mPS.executeUpdate();
            pCon.commit();
            ITracer.info(loggerAndTracer, SubsystemPostCollectionProcess.class.getName(), "updateEnclosureWeight", "Updated enclosures: " + mReturn);
            return new TPCResult(0);
        }
        catch (SQLException pEx)
        {
            ITracer.error(loggerAndTracer, SubsystemPostCollectionProcess.class.getName(), "updateEnclosureWeight", "Cannot update the enclosure weight", pEx);
            return new TPCResult(1);
        }
    }

    /**
     * Update the unallocatable space.
     *
     * @param pLTH 
            trace helper
     * @param pCon 
            database connection 
     * @param pDeviceID 
            device id
     * @throws SQLException
     */
    protected void updateUnallocatableSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID) throws SQLException
    {
        // The caller's pLTH receives the entry trace and is exited in the finally block below, so
        // the caller should not exit it again.
        pLTH.traceEntry(new Object[]{
                                     "updateUnallocatableSpace", pDeviceID});

        // Sets UNALLOCATABLE_SPACE to the sum over the subsystem's detectable non-primordial
        // pools, child pools included because there is no PARENT_POOL_ID condition. If no pool
        // matches, the SQL SUM is NULL and the column is set to NULL.
        String mSQL4UnallocatableSpaceStatement = new StringBuilder().append("UPDATE ").append(
                                                                                                                                                      StorageSubsystem.getTablename()).append(
                                                                                                                                                                                              " ")
                //Update the UNALLOCATABLE_SPACE column.
                .append("SET ").append("UNALLOCATABLE_SPACE").append(" = ")
                //Compute the sum of all the Storage Pools
                //UNALLOCATABLE_SPACE column value
                .append("(SELECT SUM(").append("UNALLOCATABLE_SPACE")
                .append(") ")
                .append(" FROM ")
                .append(StoragePool.getTablename())
                .append(
                        " ")
                .append(" WHERE ").append("PRIMORDIAL").append(" = 0 AND ").append("SUBSYSTEM_ID").append(
                                                                                                                               " = ").append(
                                                                                                                                             pDeviceID).append(
                                                                                                                                                               " AND ")
                .append("DETECTABLE").append(" = 1) ")
                //for the given Subsystem
                .append("WHERE ").append(
                                         "SUBSYSTEM_ID").append(
                                                                               " = ")
                .append(pDeviceID).toString();

        // -1 is what the exit trace shows if the update throws before returning a count.
        int mReturn = -1;
        try
        {
            pLTH.traceHigh("Invoking query " + mSQL4UnallocatableSpaceStatement);
            // The update runs through DiskCIMProcessor.updateComplexQueryDeadlockRetry, and the
            // count it returns is what gets traced. The commit happens only when that call returns
            // normally.
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQL4UnallocatableSpaceStatement, null);
            pCon.commit();
            pLTH.traceInfo("Updated subsystem: " + mReturn);
        }
        finally
        {
            // Exits the entry in finally, so the entry is closed and the count or -1 traced even
            // when the update throws.
            pLTH.exit(mReturn + "");
        }
    }

    /**
     * Update the used volume space.
     *
     * @param pLTH 
            trace helper
     * @param pCon 
            database connection 
     * @param pDeviceID 
            device id
     * @param pSysType 
            subsystem type
     * @throws SQLException
     */
    protected void updateUsedVolumeSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID, String pSysType) throws SQLException
    {
        pLTH.traceEntry(new Object[]{
                                     "updateUsedVolumeSpace", pDeviceID, pSysType});

        // For non-SVC types, each detectable volume of the subsystem contributes MIN(CAPACITY,
        // MAX(USED_SPACE, REAL_CAPACITY)) using scalar MIN and MAX, and the results are summed.
        // Example: capacity 100, used space 30 and real capacity 40 give MIN(100, 40) = 40.
        String mSQL4NonSvcUsedVolumeSpaceStatement = new StringBuilder().append("UPDATE ").append(
                                                                                                                                                      StorageSubsystem.getTablename()).append(
                                                                                                                                                                                              " ")
                //Update the USED_VOLUME_SPACE column.
                .append("SET ").append("USED_VOLUME_SPACE").append(" = ")
                //Compute the sum of all the Volumes
                //USED_VOLUME_SPACE column value
                .append("(SELECT SUM(MIN(").append("SV.").append("CAPACITY").append(", ").append("MAX(SV.").append(
                                                                                                                               "USED_SPACE").append(
                                                                                                                                                                ", SV.").append(
                                                                                                                                                                                "REAL_CAPACITY").append(
                                                                                                                                                                                                                    "))) ").append(
                                                                                                                                                                                                                                   "FROM ").append(
                                                                                                                                                                                                                                                   StorageVolume.getTablename()).append(
                                                                                                                                                                                                                                                                                        " SV ")
                //for the given Subsystem
                .append("WHERE SV.").append("SUBSYSTEM_ID").append(
                                                                               " = ").append(pDeviceID).append(
                                                                                                               " AND SV.").append(
                                                                                                                                  "DETECTABLE").append(
                                                                                                                                                                   " = 1) ").append("WHERE ").append(
                                                                                                                                                                                                     "SUBSYSTEM_ID").append(
                                                                                                                                                                                                                                           " = ").append(
                                                                                                                                                                                                                                                         pDeviceID)
                .toString();

        // For SVC-like types, used and real capacity come from the vdisk copies joined on SVID,
        // capped by the volume capacity. A volume with two copies contributes once per copy.
        // Example: capacity 100 with copies of (30, 40) and (60, 50) gives 40 + 60 = 100.
        String mSQL4SvcUsedVolumeSpaceStatement = new StringBuilder().append("UPDATE ").append(
                                                                                                                                                      StorageSubsystem.getTablename()).append(
                                                                                                                                                                                              " ")
                //Update the USED_VOLUME_SPACE column.
                .append("SET ").append("USED_VOLUME_SPACE").append(" = ")
                //Compute the sum of all the Volumes
                //USED_VOLUME_SPACE column value
                .append("(SELECT SUM(MIN(SV.").append("CAPACITY").append(", ").append("MAX(VC.").
                //SVC specific.
                append("USED_CAPACITY").append(", VC.").append("REAL_CAPACITY").append("))) ")
                .append(" FROM ")
                .append(StorageVolume.getTablename())
                .append(" SV JOIN ")
                .append(VdiskCopy.getTablename())
                //SVC Specific
                .append(" VC ON SV.").append("SVID").append(" = VC.").append("SVID").append(" ").append(" WHERE SV.").append(
                                                                                                                                                   "SUBSYSTEM_ID").append(
                                                                                                                                                                                      " = ").append(
                                                                                                                                                                                                    pDeviceID).append(
                                                                                                                                                                                                                      " AND SV.").append(
                                                                                                                                                                                                                                         "DETECTABLE").append(
                                                                                                                                                                                                                                                                          " = 1) ")
                //for the given Subsystem
                .append("WHERE ").append("SUBSYSTEM_ID").append(
                                                                               " = ").append(
                                                                                             pDeviceID)
                .toString();

        int mReturn = -1;
        try
        {
            // A null system type runs neither statement, and -1 is traced.
            if (pSysType != null)
            {
                // The match is exact and case-sensitive against three names, unlike the
                // case-insensitive DS8000 test in process. Any other non-null type takes the
                // non-SVC statement.
                if (pSysType.equals("SVC") || pSysType.equals("Storwize") || pSysType.equals("Storwize V7000U"))
                {
                    pLTH.traceHigh("Invoking query " + mSQL4SvcUsedVolumeSpaceStatement);
                    mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQL4SvcUsedVolumeSpaceStatement, null);
                    pCon.commit();
                    pLTH.traceInfo("Updated subsystem: " + mReturn);
                }
                else
                {
                    pLTH.traceHigh("Invoking query " + mSQL4NonSvcUsedVolumeSpaceStatement);
                    mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQL4NonSvcUsedVolumeSpaceStatement, null);
                    pCon.commit();
                    pLTH.traceInfo("Updated subsystem: " + mReturn);
                }
            }
        }
        finally
        {
            // Exits pLTH in finally with the update count, or -1 when no statement ran or the
            // update threw.
            pLTH.exit(mReturn + "");
        }
    }

    /**
     * Update the volume space.
     *
     * @param pLTH 
            trace helper
     * @param pCon 
            database connection 
     * @param pDeviceID 
            device id
     * @param pSysType  
            subsystem type
     * @throws SQLException
     */
    protected void updateVolumeSpace(LogTraceHelper pLTH, DBConnection pCon, int pDeviceID, String pSysType) throws SQLException
    {
        pLTH.traceEntry(new Object[]{
                                     "updateVolumeSpace", pDeviceID, pSysType});

        // For non-SVC types, VOLUME_SPACE is copied from the LUN_CAPACITY column of the same
        // subsystem row. The result is therefore whatever value process or an earlier run stored
        // there.
        String mSQL4NonSvcVolumeSpaceStatement = new StringBuilder().append("UPDATE ")
                .append(StorageSubsystem.getTablename())
                .append(" ")
                //Where the volume space is lun capacity for Non SVC storage subsystems.
                .append("SET ").append("VOLUME_SPACE").append(" = ").append("LUN_CAPACITY")
                //for the given Subsystem
                .append(" ")
                .append("WHERE ")
                .append("SUBSYSTEM_ID")
                .append(" = ")
                .append(pDeviceID)
                .toString();

        // For SVC-like types, the volume capacities are summed over the join with the vdisk
        // copies, so a volume appears once per copy. Example: a detectable volume of 100 with two
        // copies adds 200. Volumes without copies add nothing, and no matching row at all leaves a
        // NULL sum.
        String mSQL4SvcVolumeSpaceStatement = new StringBuilder().append("UPDATE ")
                .append(StorageSubsystem.getTablename())
                .append(" ")
                //Update the VOLUME_SPACE column.
                .append("SET ").append("VOLUME_SPACE").append(" = ")
                //Compute the sum of all the Volumes
                .append("(SELECT SUM(").append("SV.").append("CAPACITY").append(") ")
                //VOLUME_SPACE column value
                .append(" FROM ")
                .append(StorageVolume.getTablename())
                .append(" SV JOIN ")
                .append(VdiskCopy.getTablename())
                .append(" VC ON SV.").append("SVID").append(" = VC.").append("SVID").append(" ").append(" WHERE SV.").append(
                                                                                                                                                   "SUBSYSTEM_ID").append(
                                                                                                                                                                                      " = ").append(
                                                                                                                                                                                                    pDeviceID).append(
                                                                                                                                                                                                                      " AND SV.").append(
                                                                                                                                                                                                                                         "DETECTABLE").append(
                                                                                                                                                                                                                                                                          " = 1 AND SV.").append(
                                                                                                                                                                                                                                                                                                 "CAPACITY").append(
                                                                                                                                                                                                                                                                                                                                "" +
                                                                                                                                                                                                                                                                                                                                        " >=0) ").append("WHERE ").append(
                                                                                                                                                                                                                                                                                                                                                                          "SUBSYSTEM_ID").append(
                                                                                                                                                                                                                                                                                                                                                                                                                " = ").append(
                                                                                                                                                                                                                                                                                                                                                                                                                              pDeviceID)
                .toString();

        int mReturn = -1;
        try
        {
            // With a null type no statement runs, and the traced count stays -1.
            if (pSysType != null)
            {
                // The same three exact, case-sensitive type names as in updateUsedVolumeSpace
                // choose the SVC statement.
                if (pSysType.equals("SVC") || pSysType.equals("Storwize") || pSysType.equals("Storwize V7000U"))
                {
                    pLTH.traceHigh("Invoking query " + mSQL4SvcVolumeSpaceStatement);
                    mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQL4SvcVolumeSpaceStatement, null);
                    pCon.commit();
                    pLTH.traceInfo("Updated subsystem: " + mReturn);
                }
                else
                {
                    pLTH.traceHigh("Invoking query " + mSQL4NonSvcVolumeSpaceStatement);
                    mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQL4NonSvcVolumeSpaceStatement, null);
                    pCon.commit();
                    pLTH.traceInfo("Updated subsystem: " + mReturn);
                }
            }
        }
        finally
        {
            // Exits the caller's pLTH here. This is also the entry that
            // updateSubsystemThinProvisioningSpace traced into, so that method does not exit it
            // itself.
            pLTH.exit(mReturn + "");
        }
    }

    /**
     * Update the SubSystem thin provision space. This method is used for triggering the update subsystem
     * thin provisioning space separately.
     * 
     * @param pDeviceID - the subsystem id.
     * @param pSysType - the system type.
     * @throws SQLException
     */
    public void updateSubsystemThinProvisioningSpace(int pDeviceID, String pSysType) throws SQLException
    {
        // Standalone entry point that opens its own connection and trace entry, for running the
        // three thin-provisioning updates outside process. The loggerAndTracer field is used as
        // set, and it may be null on an instance that never ran the three-argument process.
        LogTraceHelper mLTH = LogTraceHelper.entry("updateSubsystemThinProvisioningSpace", "updateSubsystemThinProvisioningSpace", new Object[]{
                                                                                                                                               "" + pDeviceID, pSysType});
        // The connection is obtained before the try, so a failure to get it leaves nothing to
        // close and the trace entry is not exited.
        DBConnection connection = ServiceUtils.getConnection();
        try
        {
            // Each of the three updates commits on its own. An SQLException therefore leaves the
            // earlier updates stored and propagates to the caller after the finally block closes
            // the connection.
            updateSubsystemThinProvisioningSpace(mLTH, connection, pDeviceID, pSysType);
        }
        finally
        {

            try
            {
                // Closes only an open connection, and a close failure is traced rather than
                // thrown.
                if (connection != null && !connection.isClosed())
                {
                    connection.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceError("Failed to close DBConnection", e);
            }

            // The entry is exited here, after updateVolumeSpace has already exited the same
            // helper.
            mLTH.exit(null);
        }
    }

    /**
     * Update the SubSystem UnallocatableSpace. This method is used for triggering the update of the
     * subsystem unallocatable space separately.
     * 
     * @param pDeviceID - the subsystem id.
     * @throws SQLException
     */
    public void updateSubsystemUnallocatableSpace(int pDeviceID) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry("updateSubsystemUnallocatableSpace", "updateSubsystemUnallocatableSpace", new Object[]{
                                                                                                                                           "" + pDeviceID});

        // Builds the same unallocatable-space update as updateUnallocatableSpace, including the
        // NULL result when the subsystem has no matching pool, but runs it on a connection of its
        // own.
        String mSQLStatement = new StringBuilder().append("UPDATE ").append(
                                                                            StorageSubsystem.getTablename()).append(
                                                                                                                    " ")
                .append("SET ").append("UNALLOCATABLE_SPACE").append(" = ").append(
                                                                                                  "(SELECT SUM(").append(
                                                                                                                         "UNALLOCATABLE_SPACE").append(
                                                                                                                                                                 ") ")
                .append(" FROM ").append(
                                         StoragePool.getTablename()).append(
                                                                            " ")
                .append(" WHERE ").append("PRIMORDIAL").append(" = 0 AND ").append("SUBSYSTEM_ID").append(
                                                                                                                               " = ").append(
                                                                                                                                             pDeviceID).append(
                                                                                                                                                               " AND ").append(
                                                                                                                                                                               "DETECTABLE").append(
                                                                                                                                                                                                              " = 1) ")
                .append("WHERE ").append("SUBSYSTEM_ID").append(" = ").append(pDeviceID).toString();

        int mReturn = -1;
        DBConnection connection = null;
        try
        {
            // The connection is obtained inside the try, so a failure to get it still runs the
            // finally block. That is why the close is guarded by a null check.
            connection = ServiceUtils.getConnection();
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            // The count returned by the DiskCIMProcessor call is traced after a successful commit.
            // An SQLException propagates to the caller once the finally block has closed the
            // connection and exited the trace with -1.
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(connection, mSQLStatement, null);
            connection.commit();
            mLTH.traceInfo("Updated subsystem: " + mReturn);
        }
        finally
        {
            try
            {
                // Closes only an open, non-null connection. A close failure is traced, so it
                // cannot replace an exception already leaving the method.
                if (connection != null && !connection.isClosed())
                {
                    connection.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceError("Failed to close DBConnection", e);
            }
            mLTH.exit(mReturn + "");
        }
    }
}
