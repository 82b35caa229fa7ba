/*
 * Runs the post-collection capacity updates for A9K subsystems, replacing the parent class's
 * versions with SQL that writes space and savings columns of the subsystem table. Most methods
 * build a statement around the subsystem id, run it through DiskCIMProcessor's deadlock-retry
 * update and commit at once. Effective capacity comes from the subsystem record when positive.
 * Otherwise it is the primordial pool's managed space times a reduction factor, and a feature
 * toggle picks which factor. The volume-based data reduction factors are computed once and kept in
 * two instance fields for later calls on the same instance.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class overrides the methods of the XIVPostCollectionProcess class
 * with specific code for the A9k.
 */
public class A9KPostCollectionProcess extends XIVPostCollectionProcess
{

    /**
     * Passed as the class name to every ITracer.info call here.
     */
    private static final String className = A9KPostCollectionProcess.class.getName();

    /**
     * The subsystem id is appended directly after the trailing "SUBSYSTEM_ID=". Column 3 is the
     * unreduced space raised to at least the used space and capped at capacity. Column 4 is the
     * used space capped at capacity, and column 5 is the capacity. For example, unreduced 20, used
     * 30 and capacity 100 give 30, 30 and 100.
     */
    private static final String REDUC_VOL_QUERY = "SELECT SVID, ELEMENT_NAME, min(max(UNREDUCED_CAPACITY,USED_SPACE),CAPACITY)," +
                                                "min(USED_SPACE,CAPACITY),CAPACITY FROM " +
            StorageVolume.getTablename() + " WHERE " +
            "DETECTABLE=1 and " +
            "SUBSYSTEM_ID=";

    // data reduction factors, calculated once per instance and then reused
    private double dataReductionFactor = -1.0;
    /**
     * -1.0 means not yet computed. Both fields are set together, and computed values are never
     * below 1.0, so the cache test on dataReductionFactor also covers this field.
     */
    private double effDataReductionFactor = -1.0;

    /**
     * Returns the registration data of the Post Collection Process (PCP).
     *
     * @return the registration data of the Post Collection Process (PCP).
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // The PCP name plus system vendor "IBM" and system product "A14" are given; the remaining
        // three slots are null.
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData(
                        "SubsystemPostCollectionProcess", //name of PCP
                        null,  //vendor
                        null,  // product
                        "IBM",  // system vendor
                        "A14", // system product
                        null   // postProcessClass
                ),
        };
    }

    @Override
    protected void updateUnallocatableSpace(ITracer tracer, DBConnection mCon, StorageSubsystem mDevice)
    throws SQLException {
        String methodName = "updateUnallocatableSpace";
        // The effective capacity is computed first and baked into the SQL as a literal.
        int mDeviceID = mDevice.getSubsystemId();
        // The effective capacity is computed in Java and embedded in the CASE, and the ELSE
        // branch subtracts the same computed value.
        long effCapacityTotal = calcSubsystemEffectiveCapacity((ILoggerAndITracer) tracer, mCon, mDeviceID, mDevice)[0];
        // For example, effective capacity 800 and VOLUME_SPACE 1000 give 200. Effective capacity
        // 1200 gives MAX(0,-200) = 0. A -1 marker from calcSubsystemEffectiveCapacity gives 0
        // through the first branch.
        String unallocatable_space = "UPDATE " +
        StorageSubsystem.getTablename() +
                " SET UNALLOCATABLE_SPACE = CASE WHEN " + effCapacityTotal + " <= 0 THEN 0 ELSE MAX(0," +
                "VOLUME_SPACE-" + effCapacityTotal +
                ") END  WHERE " +
                "SUBSYSTEM_ID = " + mDeviceID ;
        int mReturn = -1;

        // execute the Query
        ITracer.info(tracer, className, methodName, "Invoking query " + unallocatable_space);
        // The int result is only logged. The commit makes the update durable before the next step.
        mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, unallocatable_space, null);
        mCon.commit();
        ITracer.info(tracer, className, methodName, "Updated UNALLOCATABLE_SPACE for " + mReturn + " subsystem: " + mDeviceID);

    }

    @Override
    protected void updateUnallocatableSpace(ITracer tracer, DBConnection mCon, int mDeviceID)
    throws SQLException {
        String methodName = "updateUnallocatableSpace";
        // Same rule as the other overload, but it reads the EFF_CAPACITY_TOTAL column already
        // stored on the row instead of a value computed in Java.
        String unallocatable_space = "UPDATE " +
        StorageSubsystem.getTablename() +
                " SET UNALLOCATABLE_SPACE = CASE WHEN EFF_CAPACITY_TOTAL <= 0 THEN 0 ELSE MAX(0," +
                "VOLUME_SPACE-EFF_CAPACITY_TOTAL" +
                ") END  WHERE " +
                "SUBSYSTEM_ID = " + mDeviceID ;
        int mReturn = -1;

        // execute the Query
        ITracer.info(tracer, className, methodName, "Invoking query " + unallocatable_space);
        mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, unallocatable_space, null);
        mCon.commit();
        ITracer.info(tracer, className, methodName, "Updated UNALLOCATABLE_SPACE for " + mReturn + " subsystem: " + mDeviceID);

    }


    @Override
    protected void updateUsedVolumeSpace(ITracer tracer, DBConnection mCon, int mDeviceID,
            String mSysType) throws SQLException {
        String methodName = "updateUsedVolumeSpace";

        // the used volume space is taken from the primordial pool
        String sql = "UPDATE " +
                        StorageSubsystem.getTablename() +
                        " SET USED_VOLUME_SPACE = (SELECT " +
                        "TOTAL_MANAGED_SPACE-" +
                        "TOTAL_AVAILABLE_SPACE" +
                        " FROM " + StoragePool.getTablename() +
                        " WHERE PRIMORDIAL=1 AND DETECTABLE=1 AND SUBSYSTEM_ID=" + mDeviceID +
                        ") WHERE SUBSYSTEM_ID=" + mDeviceID;

        int mReturn = -1;


        // execute the Query
        ITracer.info(tracer, className, methodName, "Invoking query " + sql);
        mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, sql, null);
        mCon.commit();
        ITracer.info(tracer, className, methodName, "Updated USED_VOLUME_SPACE for " + mReturn + " subsystem: " + mDeviceID);

    }

    //CHECKSTYLE:OFF
    @Override
    protected TPCResult updateCompressionActive(ILoggerAndITracer tracer, DBConnection mCon,
            int mDeviceID)
    //CHECKSTYLE:ON
    throws SQLException {
        //empty implementation, just return OK result
        return new TPCResult(0);
    }

    @Override
    protected long[] calcSubsystemEffectiveCapacity(ILoggerAndITracer tracer, DBConnection mCon,
            int mDeviceID,
            StorageSubsystem mSystem)
    throws SQLException {
        // Index 0 holds the effective capacity and index 1 holds the volume space, which is copied
        // from the subsystem object unchanged.
        long[] retVal = new long[2];

        retVal[0] = mSystem.getEffCapacityTotal();
        retVal[1] = mSystem.getVolumeSpace();

        // A positive stored effective capacity is returned as is. Only zero or negative values
        // trigger the pool-based derivation.
        if (retVal[0] <= 0) {
            long physSpace = 0;

            DBPreparedStatement ps = null;
            String sql = "SELECT TOTAL_MANAGED_SPACE" +
                    " FROM " + StoragePool.getTablename() +
                    " WHERE PRIMORDIAL=1 AND DETECTABLE=1 AND SUBSYSTEM_ID=" + mDeviceID;
            try {
                ps = mCon.prepareStatement(sql);
                DBResultSet rs = ps.executeQuery();
                // Only the first matching pool row is read. physSpace stays 0 when there is none.
                if (rs.next())
                    physSpace = rs.getLong(1);
                // The commit ends the read transaction on the shared connection.
                mCon.commit();
            } finally {
                if (ps != null) {
                    try {
                        // Errors from close are swallowed so they cannot replace the result or an
                        // exception already thrown from the try block.
                        ps.close();
                    }
                    catch (Exception exception) {}
                }
            }

            // With the post-1202 firmware toggle on, use the data reduction factor of the volumes
            if (Toggles.FlashA9K_Post1202Firmware.isToggleOn()) {
                // Passing true selects the capacity-weighted factor. For example, physSpace 1000
                // and factor 1.5 give 1500, truncated to long.
                retVal[0] = (long) (physSpace * this.calcSubsystemDataReductionFactor(tracer, mCon, mDeviceID, mSystem, true));
            }
            // Else execute original calculation
            else {
                // For example, physSpace 1000, deduplication 2.0 and compression 1.5 give 3000.
                // Negative factors yield a non-positive product, which the next check handles.
                retVal[0] = (long) (physSpace * mSystem.getDeduplicationFactor() * mSystem.getCompressionFactor());
            }

            // A non-positive result becomes -1, which the CASE in updateUnallocatableSpace maps to
            // an unallocatable space of 0.
            if (retVal[0] <= 0) retVal[0] = -1;

        }

        return retVal;
    }

    //CHECKSTYLE:OFF
    @Override
    protected double calcSubsystemCompressionFactor(ILoggerAndITracer tracer, DBConnection mCon,
            int mDeviceID,
            StorageSubsystem mSystem, boolean bEffCap)
    //CHECKSTYLE:ON
    throws SQLException {
        // For A9K compression is not supported

        return -1;
    }

    /**
     * The factors are computed from the volumes returned by REDUC_VOL_QUERY. dataReductionFactor
     * is total unreduced space over total reduced space. effDataReductionFactor is total capacity
     * over the sum of each volume's capacity divided by its own reduction factor. bEffCap chooses
     * which one is returned.
     */
    protected double calcSubsystemDataReductionFactor(ITracer tracer, DBConnection mCon, int mDeviceID, StorageSubsystem mSystem, boolean bEffCap)
    throws SQLException {

        // already calculated return values
        if (this.dataReductionFactor >= 1.0)
            return bEffCap ? this.effDataReductionFactor : this.dataReductionFactor;

        long reducedCapacity = 0;
        long unreducedCapacity = 0;
        long reducedEffCapacity = 0;
        long unreducedEffCapacity = 0;
        DBPreparedStatement ps = null;
        String sql = REDUC_VOL_QUERY + mDeviceID;
        try {
            ps = mCon.prepareStatement(sql);
            DBResultSet rs = ps.executeQuery();
            while (rs.next()) {
                long unred_space = rs.getLong(3);
                long red_space   = rs.getLong(4);
                long virt_cap    = rs.getLong(5);
                double red_factor = 1.0;
                // This guards against division by zero and against factors below 1. Such volumes
                // count with factor 1.0.
                if (red_space > 0 && red_space <= unred_space)
                    red_factor = (double) unred_space / red_space;
                reducedCapacity += red_space;
                unreducedCapacity += unred_space;
                // The compound assignment truncates the double sum back to long. For example,
                // capacity 100, unreduced 60 and reduced 20 give factor 3 and add 33, not 33.33.
                reducedEffCapacity += virt_cap / red_factor;
                unreducedEffCapacity += virt_cap;
            }
        }
        finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception exception) {}
            }
        }

        double redFac = 1.0;
        // Continuing the example, 100 over 33 gives an effective factor of about 3.03, while 60
        // over 20 gives a plain factor of 3.0.
        if (reducedCapacity > 0 && reducedCapacity <= unreducedCapacity)
            redFac = (double) unreducedCapacity / reducedCapacity;
        this.dataReductionFactor = redFac;

        redFac = 1.0;
        if (reducedEffCapacity > 0 && reducedEffCapacity <= unreducedEffCapacity)
            redFac = (double) unreducedEffCapacity / reducedEffCapacity;
        this.effDataReductionFactor = redFac;

        return bEffCap ? this.effDataReductionFactor : this.dataReductionFactor;
    }

    @Override
    protected void updateDeduplicationSavings(ITracer tracer, DBConnection mCon, int mDeviceID)
    throws SQLException {
        String methodName = "updateDeduplicationSavings";

        // Savings are the summed UNREDUCED_CAPACITY of data-reduction volumes times (1 -
        // 1/factor). For example, 1000 and a factor of 2.0 give 500. With no matching rows the
        // subquery is NULL, so the column becomes NULL. The subsystem filter leaves at most one
        // group.
        String mSQL4DeduplicationSavingsStatement = "UPDATE " +
        StorageSubsystem.getTablename() +
                " SET DEDUPLICATION_SAVINGS = (SELECT SUM( SV.UNREDUCED_CAPACITY" +
                ") * (1.0 - 1.0 / Double( SS.DEDUPLICATION_FACTOR ))" +
                "\t\tfrom " + StorageSubsystem.getTablename() + " SS " +
                "\t\tInner Join " + StorageVolume.getTablename() +
                " SV on SV." +
                "SUBSYSTEM_ID" +
                " = SS.SUBSYSTEM_ID" +
                "\t\tWHERE SS.DEDUPLICATION_FACTOR >= 1.0 AND SV.IS_DATAREDUCTION = 1 AND SS." +
                "SUBSYSTEM_ID = " + mDeviceID +
                "\t\tGROUP BY SS.DEDUPLICATION_FACTOR) WHERE SUBSYSTEM_ID = " + mDeviceID;

        // execute the statement
        int mReturn = -1;

        // execute the Query
        ITracer.info(tracer, className, methodName, "Invoking query " + mSQL4DeduplicationSavingsStatement);
        mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQL4DeduplicationSavingsStatement, null);
        mCon.commit();
        ITracer.info(tracer, className, methodName, "Updated subsystem: " + mReturn);
    }

    /**
     * Updates UNREDUCED_CAPACITY of the subsystem from its volumes and then
     * calculates COMPRESSION_SAVINGS from it.
     */
    @Override
    protected void updateCompressionSavings(ITracer tracer, DBConnection mCon, int mDeviceID)
    throws
    SQLException {
        // **** Calculate the compressionSavings
        final String methodName = "updateCompressionSavings";
        // first Update UNREDUCED_CAPACITY from volumes

        final String unreducedCapacitySql = "UPDATE "
            + StorageSubsystem.getTablename() + " SUB SET UNREDUCED_CAPACITY = (SELECT SUM( SV.UNREDUCED_CAPACITY) from "
            + StorageVolume.getTablename() + " SV WHERE SV.SUBSYSTEM_ID = SUB.SUBSYSTEM_ID) where "
            + "SUBSYSTEM_ID = ?";



        // The single ColumnInfo-keyed parameter binds the "?" and is reused for both statements.
        Hashtable<ColumnInfo, Object> params = new Hashtable(1);
        params.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), mDeviceID);
        DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, unreducedCapacitySql, params);


        // now calculate savings
        final String mSQL4CompressionSavingsStatement = "UPDATE "
            + StorageSubsystem.getTablename() + " SUB SET COMPRESSION_SAVINGS = (SELECT "
            + "CASE WHEN COMPRESSION_FACTOR >= 1.0 THEN UNREDUCED_CAPACITY / "
            + "(CASE WHEN DEDUPLICATION_FACTOR >= 1.0 THEN DEDUPLICATION_FACTOR ELSE 1.0 END) "
            + "* (1.0 - 1.0 / COMPRESSION_FACTOR) ELSE 0.0 END "
            + " FROM " + StorageSubsystem.getTablename() + " WHERE SUBSYSTEM_ID = SUB.SUBSYSTEM_ID ) WHERE "
                + "SUBSYSTEM_ID = ?";


        // the subsystem id is passed as ?-parameter of the query
        ITracer.info(tracer, className, methodName, "Updated COMPRESSION_SAVINGS for device  " + mDeviceID);
        DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQL4CompressionSavingsStatement, params);

        // One commit covers both updates.
        mCon.commit();
    }

} // end class
