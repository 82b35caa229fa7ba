/*
 * Post-collection step for a filer subsystem. It resolves the subsystem record from the
 * SUBSYSTEMID parameter, counts its detectable NSDs and sums the physical size of the logical
 * disks behind them. For licenses that are not manual it also counts enclosures, then writes these
 * values back in one update. All queries share one connection opened in process, which is
 * committed after each step and rolled back on failure, with the error rethrown as a server
 * exception.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelperFactory;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.SonasNsd;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

/**
 * This process will query and set the filers with N_DISKS and PHYSICAL_DISK_CAPACITY
 */
public class FilerPostCollectionProcess extends DiscoverProcess {

    /**
     * Unique string used as a class name for the logger and tracer
     */
    private static final String CLASS_NAME = FilerPostCollectionProcess.class.getName();

    /**
     * This is the registration
     *
     * @return RegistrationData[]
     */
    public static RegistrationData[] getRegistrationData() {
        return new RegistrationData[] { //
                new RegistrationData(null,
                        null,
                        null,
                        null,
                        null,
                        null) };
    }

    /**
     * Constructor, which defines the name of the class and the parameters required by this class.
     */
    public FilerPostCollectionProcess() {
        // Only DEVICEID is declared as a required Integer parameter. SUBSYSTEMID is read in
        // process without being declared here.
        super("Filer Post Collection Process",
                false,
                new String[] { "DEVICEID" },
                new String[] { java.lang.Integer.class.getName() });
    }

    /* Override process
     * @see com.ibm.tpc.DiscoverProcess#process(com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
     */
    @Override
    public TPCResult process(final Request pRequest, final Map pParameters) throws ParameterException {
        final String methodName = "process";

        final ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pRequest, pParameters);

        // Starts as failure code 1 and is replaced with 0 only after the final commit.
        TPCResult mReturn = new TPCResult(1);

        DBConnection mCon = null;
        try {

            // DEVICEID is cast to String and parsed. A non-numeric value throws outside the inner
            // try, so it skips the rollback and message wrapping but still reaches the finally
            // block.
            final int mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
            final String mSSID = (String) pParameters.get("SUBSYSTEMID");

            try {
                mCon = ServiceUtils.getConnectionOrException();

                final StorageSubsystem mStorageSubsystem = ExternalKeyManager
                        .getStorageSubsystem(mSSID, mCon);
                // Each calc method below also commits after its query, so every read runs in its
                // own short unit of work.
                mCon.commit();

                final int mNDisks = calcNDisks(loggerAndTracer, mCon, mDeviceID);
                final double mPhysicalDiskCapacity = calcPhysicalDiskCapacity(loggerAndTracer, mCon, mDeviceID);

                // Create a Storage Subsystem entry holding only the updated columns
                final StorageSubsystem mOnlyUpdatedColumns = new StorageSubsystem();
                // Only name and name format are copied from the looked-up record. No other field
                // of it is carried over to the object that gets updated.
                mOnlyUpdatedColumns.setName(mStorageSubsystem.getName());
                mOnlyUpdatedColumns.setNameFormat(mStorageSubsystem.getNameFormat());
                mOnlyUpdatedColumns
                .setPhysicalDiskCapacity(mPhysicalDiskCapacity);
                mOnlyUpdatedColumns
                .setNDisks(mNDisks);

                // calcNEnclosures counts the distinct redundancy IDs of the server nodes,
                // unless the license was defined manually
                if (mStorageSubsystem.getUserDefinedLicense() != DBConstants.UserDefinedLicense.MANUAL.getUserDefLic()) {
                    // When the license is manual, no enclosure count is set on this object, so no
                    // recomputed value is written.
                    final short mNEnclosures = calcNEnclosures(mCon, mDeviceID, mStorageSubsystem, loggerAndTracer);
                    mOnlyUpdatedColumns.setEnclosureCount(mNEnclosures);
                }

                mOnlyUpdatedColumns.update(mCon);
                mCon.commit();

                // return good return code
                mReturn = new TPCResult(0);
            } catch (Exception mEx) {

                // Exception Handler
                try {
                    // mCon is still null if getConnectionOrException itself threw, so there is
                    // nothing to roll back.
                    if (mCon != null) {
                        mCon.rollback();
                    }
                } catch (final SQLException pEx) {
                    // empty
                }

                // Every exception from the inner block, including lookup and SQL failures, is
                // wrapped under HWN021503E and thrown. The method therefore returns normally only
                // with code 0.
                throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx,
                        LogTraceHelperFactory.getLTHelper((String)null, this, "process", null, null),
                        loggerAndTracer, CLASS_NAME, methodName);
            }
        } finally {
            // Runs on every path, including the rethrow above. A close failure is only traced, so
            // it does not replace the exception already in flight.
            if (mCon != null) {
                try {
                    mCon.close();
                } catch (final SQLException mEx) {
                    ITracer.error(loggerAndTracer, CLASS_NAME,
                            methodName, mEx.getMessage(), mEx);
                }
            }
            closeJobLoggerAndTracerWhenNotFromRequest(pRequest, loggerAndTracer);
        }

        return mReturn;
    }

    /**
     * @param loggerAndTracer
     * @param mCon
     * @param mDeviceID
     * @return number of detectable disks
     * @throws SQLException
     */
    protected int calcNDisks(ILoggerAndITracer loggerAndTracer, DBConnection mCon, int mDeviceID) throws SQLException {
        final String methodName = "calcNDisks";

        // Example: for device 12 this counts rows of the NSD table with DETECTABLE = 1 and
        // SUBSYSTEM_ID = 12.
        final String mSQL = "select count(*) from "
                + SonasNsd.getTablename()
                + " where " + "DETECTABLE" + " = 1 AND "
                + "SUBSYSTEM_ID" + " = " + mDeviceID;

        ITracer.info(loggerAndTracer, CLASS_NAME,
                methodName, "Sending DB2 complex query for N_Disks: " + mSQL);

        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        // count(*) yields a single row, so the loop assigns once. 0 remains only if no row comes
        // back.
        int mNDisks = 0;
        while (mDBR.next()) {
            mNDisks = mDBR.getInt(1);
            ITracer.debug(loggerAndTracer, CLASS_NAME,
                    methodName, "Result: " + Double.toString(mNDisks));
        }
        // The result set is closed before the commit, and the commit ends this read before the
        // next query runs.
        mDBR.close();
        mCon.commit();
        return mNDisks;
    }

    /**
     * @param loggerAndTracer
     * @param mCon
     * @param mDeviceID
     * @return physical disk capacity
     * @throws SQLException
     */
    protected double calcPhysicalDiskCapacity(ILoggerAndITracer loggerAndTracer, DBConnection mCon, int mDeviceID)
            throws SQLException {
        final String methodName = "calcPhysicalDiskCapacity";

        // Joins each detectable NSD of the subsystem to its logical disk by LOGICAL_DISK_ID and
        // sums PHYSICAL_SIZE. The tabs are only whitespace inside the SQL text.
        final String mSQL = "select" + " sum(PHYSICAL_SIZE) "
                + "\tfrom " + LogicalDisk.getTablename() + " ldisk "
                + "\tinner join " + SonasNsd.getTablename() + " NSD "
                + "\t\ton"
                + " NSD." + "LOGICAL_DISK_ID"
                + " = ldisk." + "LOGICAL_DISK_ID"
                + " AND NSD." + "DETECTABLE" + " = 1 "
                + "\t\t\twhere NSD." + "SUBSYSTEM_ID" + " = " + mDeviceID;

        ITracer.info(loggerAndTracer, CLASS_NAME,
                methodName, "Sending DB2 complex query for PhysicalDiskCapacity: "
                        + mSQL);

        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        // Stays 0 if the query returns no row.
        double mPhysicalDiskCapacity = 0;
        while (mDBR.next()) {
            mPhysicalDiskCapacity = mDBR.getDouble(1);
            ITracer.debug(loggerAndTracer, CLASS_NAME,
                    methodName, "Result: " + Double.toString(mPhysicalDiskCapacity));
        }
        mDBR.close();
        mCon.commit();
        return mPhysicalDiskCapacity;
    }

    /**
     * Method implements the ENCLOSURE_COUNT calculation for SONAS/GPFS systems
     * @param pCon	DBConnection
     * @param pDeviceID	int subsystemId
     * @param mStorageSubsystem
     * @param loggerAndTracer
     * @return short NEnclosures
     * @throws SQLException
     */
    protected short calcNEnclosures(DBConnection pCon, int pDeviceID, StorageSubsystem mStorageSubsystem, ILoggerAndITracer loggerAndTracer) throws SQLException {
        // Defaults to one enclosure for every OS type other than 40. The query below runs only for
        // type 40.
        short numberOfEnclosures = 1;
        short osType = mStorageSubsystem.getOsType();
        // SONAS systems
        if (osType == 40) {
            // Counts distinct detectable redundancy entries flagged as server nodes that are
            // linked to this subsystem's NSDs. Example: NSDs served by nodes with redundancy IDs
            // 3, 3 and 5 give 2.
            String mSQL = "SELECT COUNT(DISTINCT NODE.REDUNDANCY_ID)"
            + " FROM T_RES_NSD2REDUNDANCY NSD2NODE"
            + " INNER JOIN T_RES_REDUNDANCY NODE ON NSD2NODE.REDUNDANCY_ID"
            + " = NODE.REDUNDANCY_ID AND NODE.DETECTABLE = 1 AND NSD2NODE.SERVER_NODE"
            + " = 1 INNER JOIN T_RES_SONAS_NSD NSD on NSD2NODE.LOGICAL_DISK_ID"
            + " = NSD.LOGICAL_DISK_ID"
            + " WHERE NSD.SUBSYSTEM_ID = " + pDeviceID;
            // The SQL is handed to SubsystemPostCollectionProcess, which runs it and converts the
            // count to a short.
            numberOfEnclosures = SubsystemPostCollectionProcess.calculateNumberOfEnclosures(loggerAndTracer, pCon, mSQL);
        }
        return numberOfEnclosures;
    }
}
