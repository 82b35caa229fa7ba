/*
 * Converts the stored keys of one subsystem's volumes, pools, extents and physical volumes to a
 * new form built from the CIM system name, for DS8k, DS6k and ESS registrations at 1.0.2 and
 * 1.0.3. process resolves the subsystem from SUBSYSTEMID, reads the system name from the Name
 * property of the CIM_ComputerSystem parameter, and calls the four set*_PK methods in turn on one
 * shared connection. Each method selects the subsystem's rows and skips those already in the new
 * form. For each remaining row it deletes any object already holding the target key, then updates
 * the row in place with deadlock retry. Each method commits its own work, and process commits
 * again at the end.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class CIMOMDowngradePopProcessESS11toESS103 extends DiscoverProcess {

    public CIMOMDowngradePopProcessESS11toESS103() {
        this("PrimaryKey Update Pop Processing");
    }

    protected CIMOMDowngradePopProcessESS11toESS103(String pName) {
        // Parameter names and type names are paired by position: CIMOM is a String array, TL_CS a
        // CIMObjectPath, and the other five are Strings.
        super(pName, false, new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM",
                "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" }, new String[] {
                String.class.getName(), String.class.getName(),
                String[].class.getName(), CIMObjectPath.class.getName(),
                String.class.getName(), String.class.getName(),
                String.class.getName() });
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "CIMOMDowngradePopProcessESS11toESS103", null);
        mLTH.exit(null);
    }

    public static RegistrationData[] getRegistrationData() {
        RegistrationData[] mRD1 = IBMDeviceRegistrationDataHelper
                .generateDS8kRegistrationData(
                        "CIMOMDowngradePopProcessESS11toESS103", "1.0.2");
        RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper
                .generateDS6kRegistrationData(
                        "CIMOMDowngradePopProcessESS11toESS103", "1.0.2");
        RegistrationData[] mRD3 = IBMDeviceRegistrationDataHelper
                .generateESSRegistrationData(
                        "CIMOMDowngradePopProcessESS11toESS103", "1.0.2");

        RegistrationData[] mRD4 = IBMDeviceRegistrationDataHelper
                .generateDS8kRegistrationData(
                        "CIMOMDowngradePopProcessESS11toESS103", "1.0.3");
        RegistrationData[] mRD5 = IBMDeviceRegistrationDataHelper
                .generateDS6kRegistrationData(
                        "CIMOMDowngradePopProcessESS11toESS103", "1.0.3");
        RegistrationData[] mRD6 = IBMDeviceRegistrationDataHelper
                .generateESSRegistrationData(
                        "CIMOMDowngradePopProcessESS11toESS103", "1.0.3");
        // The result length is the sum of the six lengths, and each arraycopy starts at the
        // running total of the lengths before it. Entries therefore keep the order DS8k, DS6k, ESS
        // for 1.0.2, followed by the same three for 1.0.3.
        RegistrationData[] mReturn = new RegistrationData[mRD1.length
                + mRD2.length + mRD3.length + mRD4.length + mRD5.length
                + mRD6.length];
        System.arraycopy(mRD1, 0, mReturn, 0, mRD1.length);
        System.arraycopy(mRD2, 0, mReturn, mRD1.length, mRD2.length);
        System.arraycopy(mRD3, 0, mReturn, mRD1.length + mRD2.length,
                mRD3.length);
        System.arraycopy(mRD4, 0, mReturn, mRD1.length + mRD2.length
                + mRD3.length, mRD4.length);
        System.arraycopy(mRD5, 0, mReturn, mRD1.length + mRD2.length
                + mRD3.length + mRD4.length, mRD5.length);
        System.arraycopy(mRD6, 0, mReturn, mRD1.length + mRD2.length
                + mRD3.length + mRD4.length + mRD5.length, mRD6.length);
        return mReturn;
    }

    public TPCResult process(Request pRequest, Map pParameters)
            throws ParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process",
                new Object[] { pRequest, pParameters });
        // Assume Error...
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;
        try {
            // The parsed value is discarded; this only checks that DEVICEID is a decimal integer,
            // and a bad or missing value goes straight to the catch block.
            Integer.parseInt((String) pParameters.get("DEVICEID"));
            String mSSID = (String) pParameters.get("SUBSYSTEMID");
            CIMInstance mComputerSystem = (CIMInstance) pParameters
                    .get("CIM_ComputerSystem");
            // The system name is the prefix used to recognise converted rows and, for pools, the
            // new instance id. A missing CIM_ComputerSystem parameter makes this line throw a
            // NullPointerException, which is handled by the catch block.
            String mSystemName = (String) mComputerSystem
                    .getProperty("Name").getValue();

            mCon = ServiceUtils.getConnection();
            StorageSubsystem mStorageSubsystem = ExternalKeyManager
                    .getStorageSubsystem(mSSID, mCon);

            // Runs in the order volumes, pools, extents, physical volumes. Each method commits
            // before returning, so a failure in a later one only rolls back that method's
            // uncommitted updates; earlier conversions stay committed.
            CIMOMDowngradePopProcessESS11toESS103.this.setStorageVolume_PK(
                    Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);
            CIMOMDowngradePopProcessESS11toESS103.this.setStoragePool_PK(
                    Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);
            CIMOMDowngradePopProcessESS11toESS103.this
                    .setStorageExtent_PK(
                            Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);
            CIMOMDowngradePopProcessESS11toESS103.this
                    .setPhysicalVolume_PK(
                            Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);

            // If we get this far... success!
            mReturn = new TPCResult(0);

            // Success is set before the commit, but a failing commit still reaches the catch
            // block, which resets the result to failure.
            mCon.commit();

        } catch (Exception pEx) {
            if (mCon != null) {
                try {
                    mCon.rollback();
                } catch (SQLException pInnerEx) {
                }
            }

            // Mark this thing as failed.
            mReturn = new TPCResult(1);
            // The failure result is set before throwing so the trace exit in finally records it;
            // only a successful run reaches the return statement.
            throw DiskMessageHelper.getTPCServerException("HWN021503E",
                    pEx.getMessage(), pEx, mLTH);
        } finally {
            if (mCon != null) {
                try {
                    mCon.close();
                } catch (SQLException pInnerEx) {
                }
            }
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Gives every not yet converted volume of the subsystem name format 6 and a 32-character name:
     * 28 zeros followed by the last four characters of the old name, lowercased. pSSID is the
     * decimal subsystem id and goes into the SQL without quotes.
     */
    private void setStorageVolume_PK(String pSSID, String pSystemName,
            DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "StorageVolume_PK",
                new Object[] { pCon, pSSID });
        try {
            int mReturn = 0;
            // Update the names for the volumes
            String mSQLStatement = new StringBuilder().append(
                    "select NAME,NAME_FORMAT,SVID from ").append(
                    StorageVolume.getTablename()).append(" where (").append(
                    "SUBSYSTEM_ID").append(" = ").append(pSSID)
                    .append(")").toString();
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement,
                    null);
            while (mDBResult.next()) {

                String mOldSVName = mDBResult.getString(1);
                String mNameFormat = String.valueOf(mDBResult.getShort(2));
                String mSVID = String.valueOf(mDBResult.getInt(3));
                String mNewNameFormat = "6";

                // A row is skipped only when it is already format 6 and its name does not start
                // with the system name; a format-6 name still carrying the system-name prefix is
                // converted again.
                if (mNameFormat.equalsIgnoreCase(mNewNameFormat)) {
                    if (!mOldSVName.startsWith(pSystemName))
                        // Already converted. Skip.
                        continue;
                }

                // Example: an old name ending in 12AB becomes 0000000000000000000000000000
                // followed by 12ab. A name shorter than four characters makes substring throw,
                // which aborts this method and the whole process.
                String mNewSVName = "0000000000000000000000000000"
                        + mOldSVName.substring(mOldSVName.length() - 4,
                                mOldSVName.length()).toLowerCase();

                // Removes any volume already stored under the new name, format and subsystem so
                // the renamed row can take that key; any exception from the delete is ignored and
                // the update still runs.
                try {
                    StorageVolume mVolume = new StorageVolume();
                    mVolume.setName(mNewSVName);
                    mVolume.setNameFormat(Short.parseShort(mNewNameFormat));
                    mVolume.setSubsystemId(Integer.parseInt(pSSID));
                    mVolume.delete(pCon);

                } catch (Exception mEx) {
                    // We do not expect an exception here. But just in case
                }

                // The row is located by SVID, so only this volume is renamed; the new name is
                // quote-escaped because it is built from stored data.
                String mSQLUpdateStatement = new StringBuilder().append(
                        "update ").append(StorageVolume.getTablename())
                        .append(" set ").append("NAME")
                        .append(" = ").append("'").append(
                                escapeLiteral(mNewSVName)).append(
                                "' ,").append("NAME_FORMAT")
                        .append(" = ").append(mNewNameFormat).append(" where ")
                        .append(" ").append("SVID").append(
                                " = ").append(mSVID).toString();

                mLTH.traceHigh("Invoking query " + mSQLUpdateStatement);
                // The helper returns the affected row count, which is summed only for the trace
                // message after the loop.
                int mRet = DiskCIMProcessor.updateComplexQueryDeadlockRetry(
                        pCon, mSQLUpdateStatement, null);
                mReturn += mRet;

            }
            // Committing here makes the volume renames durable even if a later step of process
            // fails.
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Gives each unconverted pool an instance id built from the system name and a matching class
     * name id. Pools whose old id contains -P become volume-space pools, and all others become
     * primordial pools.
     */
    private void setStoragePool_PK(String pSSID, String pSystemName,
            DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "StoragePool_PK",
                new Object[] { pCon, pSSID });
        try {
            int mReturn = 0;
            String mNewPrimordialClassName = "IBMTSESS_PrimordialStoragePool";
            String mNewExtentPoolClassName = "IBMTSESS_VolumeSpace";
            String mNewPrimordialClassNameID = "0";
            String mNewExtentPoolClassNameID = "0";

            // Both class name ids must be greater than zero. If either lookup fails on both
            // attempts, the method returns without touching any pool and without committing.
            short mClassID = Normalizer
                    .CreationClassNameGetID(pCon, mNewExtentPoolClassName);
            if (mClassID > 0)
                mNewExtentPoolClassNameID = String.valueOf(mClassID);
            else {
                mClassID = Normalizer.CreationClassNameGetID(pCon,
                        mNewExtentPoolClassName);
                if (mClassID > 0)
                    mNewExtentPoolClassNameID = String.valueOf(mClassID);
                else
                    return;
            }

            mClassID = Normalizer.CreationClassNameGetID(pCon,
                    mNewPrimordialClassName);
            if (mClassID > 0)
                mNewPrimordialClassNameID = String.valueOf(mClassID);
            else {
                mClassID = Normalizer.CreationClassNameGetID(pCon,
                        mNewPrimordialClassName);
                if (mClassID > 0)
                    mNewPrimordialClassNameID = String.valueOf(mClassID);
                else
                    return;
            }
            String mSQLStatement = new StringBuilder().append(
                    "select INSTANCE_ID,POOL_ID from ").append(
                    StoragePool.getTablename()).append(" where (").append(
                    "SUBSYSTEM_ID").append(" = ").append(pSSID)
                    .append(")").toString();
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement,
                    null);
            while (mDBResult.next()) {

                String mOldInstanceID = mDBResult.getString(1);
                String mPoolID = String.valueOf(mDBResult.getInt(2));
                String mNewInstanceID;
                String mNewClassName = mNewPrimordialClassName;
                String mNewClassNameID = mNewPrimordialClassNameID;

                // An instance id that already starts with the system name is treated as converted.
                if (mOldInstanceID.startsWith(pSystemName)) {
                    // Already converted. Skip.
                    continue;
                }

                mNewInstanceID = pSystemName;

                // Only a -P found after the first character marks a volume-space pool. Example:
                // with system name SYS1, old id X-P7 becomes SYS1-vs7 with the volume-space class,
                // while an old id without -P becomes SYS1 with the primordial class.
                int mVsIndex = mOldInstanceID.indexOf("-P");
                if (mVsIndex > 0) {
                    // This is a -P type. The others are Primordial

                    mNewInstanceID += "-vs"
                            + mOldInstanceID.substring(mVsIndex + 2,
                                    mOldInstanceID.length());
                    mNewClassName = mNewExtentPoolClassName;
                    mNewClassNameID = mNewExtentPoolClassNameID;
                }

                // Deletes any pool already stored under the new instance id, class and subsystem
                // before the rename; exceptions are ignored.
                try {
                    StoragePool mPool = new StoragePool();
                    mPool.setInstanceId(mNewInstanceID);
                    mPool.setClassName(mNewClassName);
                    mPool.setSubsystemId(Integer.parseInt(pSSID));
                    mPool.delete(pCon);

                } catch (Exception mEx) {
                    // We do not expect an exception here. But just in case
                }

                // The update is keyed on POOL_ID and writes the numeric class name id, not the
                // class name itself.
                String mSQLUpdateStatement = new StringBuilder().append(
                        "update ").append(StoragePool.getTablename()).append(
                        " set ").append("INSTANCE_ID").append(
                        " = ").append("'").append(escapeLiteral(mNewInstanceID))
                        .append("' ,")
                        .append("CLASS_NAME_ID").append(" = ")
                        .append(mNewClassNameID).append(" where ").append(" ")
                        .append("POOL_ID").append(" = ").append(
                                mPoolID).toString();

                mLTH.traceHigh("Invoking query " + mSQLUpdateStatement);
                int mRet = DiskCIMProcessor.updateComplexQueryDeadlockRetry(
                        pCon, mSQLUpdateStatement, null);
                mReturn += mRet;
            }
            
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Moves each physical volume of the subsystem onto the system-names id of the current system
     * name. Systems whose name starts with 2105 are left as they are.
     */
    private void setPhysicalVolume_PK(String pSSID, String pSystemName,
            DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "PhysicalVolume_PK",
                new Object[] { pCon, pSSID });
        try {
            if (pSystemName.startsWith("2105"))
                // ESS. Nothing to do.
                return;
            int mReturn = 0;
            String mNewSystemNameID = "0";

            // An id of zero or less means the system name has no entry, and the method returns
            // without changes or a commit.
            short mSystemNameID = Normalizer.SystemNamesGetID(pCon, pSystemName);
            if (mSystemNameID > 0)
                mNewSystemNameID = String.valueOf(mSystemNameID);
            else
                return;

            String mSQLStatement = new StringBuilder().append(
                    "select DEVICE_ID,PHYSICAL_VOLUME_ID,SYSTEM_NAMES_ID from ")
                    .append(
                    PhysicalVolume.getTablename()).append(" where (").append(
                    "SUBSYSTEM_ID").append(" = ").append(pSSID)
                    .append(")").toString();
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement,
                    null);
            while (mDBResult.next()) {

                String mOldDeviceID = mDBResult.getString(1);
                String mPVID = String.valueOf(mDBResult.getInt(2));
                short mOldSystemNameID = mDBResult.getShort(3);

                // Rows already carrying the current system-names id need no update.
                if (mOldSystemNameID == mSystemNameID) {
                    // Already there. Skip.
                    continue;
                }

                // Deletes any physical volume stored under this device id and the new system name
                // before the update; exceptions are ignored.
                try {
                    PhysicalVolume mVolume = new PhysicalVolume();
                    mVolume.setDeviceId(mOldDeviceID);
                    mVolume.setSystemNames(pSystemName);
                    mVolume.delete(pCon);

                } catch (Exception mEx) {
                    // We do not expect an exception here. But just in case
                }

                // Only SYSTEM_NAMES_ID changes; the device id is kept, and the row is located by
                // PHYSICAL_VOLUME_ID.
                String mSQLUpdateStatement = new StringBuilder().append(
                        "update ").append(PhysicalVolume.getTablename()).append(
                        " set ").append("SYSTEM_NAMES_ID")
                        .append(" = ").append(mSystemNameID).append(" where ")
                        .append(" ").append("PHYSICAL_VOLUME_ID")
                        .append(" = ").append(mPVID).toString();

                mLTH.traceHigh("Invoking query " + mSQLUpdateStatement);
                int mRet = DiskCIMProcessor.updateComplexQueryDeadlockRetry(
                        pCon, mSQLUpdateStatement, null);
                mReturn += mRet;

            }
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Shortens extent device ids to the text after -R, and adds a dg prefix when the system name
     * starts with 2105.
     */
    private void setStorageExtent_PK(String pSSID, String pSystemName,
            DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "StorageExtent_PK",
                new Object[] { pCon, pSSID });
        try {
            int mReturn = 0;

            // Update the device ids for the extents
            String mSQLStatement = new StringBuilder().append(
                    "select DEVICE_ID,STORAGE_EXTENT_ID from ").append(
                    StorageExtent.getTablename()).append(" where (").append(
                    "SUBSYSTEM_ID").append(" = ").append(pSSID)
                    .append(")").toString();
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement,
                    null);
            while (mDBResult.next()) {

                String mOldDeviceID = mDBResult.getString(1);
                String mSEID = String.valueOf(mDBResult.getInt(2));

                // A row is processed only when its device id starts with the system name or with
                // IBM.; every other row is skipped.
                if (!mOldDeviceID.startsWith(pSystemName)) {
                    if (!mOldDeviceID.startsWith("IBM.")) {
                        // Old style. Nothing to do.
                        continue;
                    }
                }

                // Example: device id IBM.X-R3 becomes 3, or dg3 for a system name starting with
                // 2105. A matching row with no -R after its first character is left unchanged.
                int mDgPos = mOldDeviceID.indexOf("-R");
                if (mDgPos > 0) {
                    mDgPos += 2;

                    String mNewDeviceID = mOldDeviceID.substring(mDgPos,
                            mOldDeviceID.length());
                    if (pSystemName.startsWith("2105"))
                        mNewDeviceID = "dg" + mNewDeviceID;

                    // Deletes any extent already stored under the new device id in this subsystem
                    // before the rename; exceptions are ignored.
                    try {
                        StorageExtent mExtent = new StorageExtent();
                        mExtent.setDeviceId(mNewDeviceID);
                        mExtent.setSubsystemId(Integer.parseInt(pSSID));
                        mExtent.delete(pCon);

                    } catch (Exception mEx) {
                        // We do not expect an exception here. But just in case
                    }

                    // The row is located by STORAGE_EXTENT_ID, and the new device id is
                    // quote-escaped before it goes into the literal.
                    String mSQLUpdateStatement = new StringBuilder().append(
                            "update ")
                            .append(StorageExtent.getTablename()).append(
                                    " set ").append("DEVICE_ID")
                            .append(" = ").append("'").append(
                                    escapeLiteral(mNewDeviceID))
                            .append("'").append(" where ").append(" ").append(
                                    "STORAGE_EXTENT_ID").append(" = ")
                            .append(mSEID).toString();

                    mLTH.traceHigh("Invoking query " + mSQLUpdateStatement);
                    int mRet = DiskCIMProcessor.updateComplexQueryDeadlockRetry(
                            pCon, mSQLUpdateStatement, null);
                    mReturn += mRet;
                }
            }
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example, a'b
     * becomes a''b.
     */
    private static String escapeLiteral(String pValue) {
        return pValue == null ? null : pValue.replace("'", "''");
    }
}
