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
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * SAN Volume Controller Upgrade Processing. This class handles cleaning 
 * up existing database entries when upgrading from SVC 1.1 and older verions.
 */
public class CIMOMUpgradePopProcessSVC11 extends DiscoverProcess {

    /**
     * Constructor 1. Default Constructor.
     */
    public CIMOMUpgradePopProcessSVC11() {
        this("PrimaryKey Update Pop Processing"); //$NON-NLS-1$
    }

    /**
     * Constructor 2. Specialized Constructor.
     * @param pName
     */
    protected CIMOMUpgradePopProcessSVC11(String pName) {
        // Registers the parameter names this step expects and, position by position, the Java type
        // of each; both arrays must stay the same length and in the same order.
        super(pName, false,
              new String[] {
                  "DEVICEID", "SUBSYSTEMID", //$NON-NLS-1$ //$NON-NLS-2$
                  "CIMOM", //$NON-NLS-1$
                  "TL_CS", //$NON-NLS-1$
                  "MODEL", "VENDOR", //$NON-NLS-1$ //$NON-NLS-2$
                  "CIMOMSWLVL" }, //$NON-NLS-1$
              new String[] { String.class.getName(), String.class.getName(),
                  String[].class.getName(),
                  CIMObjectPath.class.getName(), String.class.getName(),
                  String.class.getName(), String.class.getName() });

        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                                                   "CIMOMUpgradePopProcessSVC11", null); //$NON-NLS-1$
        mLTH.exit(null);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.tpc.DiscoverProcess#getRegistrationData()
     */
    public static RegistrationData[] getRegistrationData() {
        return new RegistrationData[] { new RegistrationData(
                                                             "CIMOMUpgradePopProcessSVC11", null, //$NON-NLS-1$
                                                             "Storage Virtualizer", //$NON-NLS-1$
                                                             "IBM", //$NON-NLS-1$
                                                             null, null) };
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.tpc.DiscoverProcess#process(com.ibm.tpc.discovery.interfaces.Request,
     *      java.util.Map)
     */
    public TPCResult process(Request pRequest, Map pParameters)
        throws ParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", //$NON-NLS-1$
                                                   new Object[] { pRequest,
                                                       pParameters });
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;

        try {
            // DEVICEID arrives as a string and is parsed here, so a missing or non-numeric value
            // fails before any connection is opened and is reported through the catch below.
            int mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID")); //$NON-NLS-1$
            String mSSID = (String) pParameters.get("SUBSYSTEMID"); //$NON-NLS-1$
            // CIM_ComputerSystem is not among the registered parameter names, so its Name
            // property is read only when the instance is supplied.
            CIMInstance mComputerSystem = 
            	(CIMInstance) pParameters.get("CIM_ComputerSystem"); //$NON-NLS-1$
            String mSystemName = mComputerSystem == null ? null
            	: (String) mComputerSystem.getProperty("Name").getValue().getValue(); //$NON-NLS-1$
            // One connection carries every step; both helpers commit on it as well, so the
            // rollback in the catch only undoes work done since the last of those commits.
            mCon = ServiceUtils.getConnection();

            // Get the StorageSubsystem instance going so volumes can be thinned
            StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(
                                                                        mSSID, mCon);

            // Rekey the old volumes, dropping duplicates that already carry the new key
            setStorageVolume_PK(Integer.toString(mStorageSubsystem.getSubsystemId()),
            				    mSystemName, mCon);

            // Change the Class Name on any StoragePools which were from older CIMs.
            setStoragePool_PK(Integer.toString(mStorageSubsystem.getSubsystemId()),
    				          mSystemName, mCon);

            // The result becomes success only after both helpers have returned; any exception
            // leaves it at failure.
            mReturn = new TPCResult(0);
            mCon.commit();
        } catch (Exception pEx) {
            // Rollback and close failures are swallowed so that the original exception is the one
            // reported.
            if (mCon != null) {
                try {
                    mCon.rollback();
                } catch (SQLException pInnerEx) {
                }
            }
            mReturn = new TPCResult(1);
            // The cause is wrapped as HWN021503E; callers never see a failed result returned, only
            // this exception.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", //$NON-NLS-1$
                                                          pEx.getMessage(),
                                                          pEx, mLTH);
        } finally {
            if (mCon != null) {
                try {
                    mCon.close();
                } catch (SQLException pInnerEx) {
                }
            }
            // Runs on success and failure alike, so the trace exit always records the final
            // result.
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Updates the StorageVolume table: every volume of the subsystem with
     * NameFormat 1 gets its VPD page 83 data as Name and NameFormat 9.
     * Any existing entry that already carries the new key is deleted first.
     * 
     * @param pSSID
     *            Subsystem ID.
     * @param pCon
     *            Connection to work with.
     */
    private void setStorageVolume_PK(String pSSID, String pSystemName,
                                     DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                                                   "setStorageVolume_PK", new Object[] { pCon, pSSID }); //$NON-NLS-1$
        try {
            int mReturn = 0;
            // Selects only NameFormat 1 rows of this subsystem; rekeyed rows get format 9, so a
            // second run finds nothing left to change.
            String mSQLStatement = (new StringBuffer("select ")) //$NON-NLS-1$
                .append("NAME") //$NON-NLS-1$
                .append(",") //$NON-NLS-1$
                .append("NAME_FORMAT") //$NON-NLS-1$
                .append(",") //$NON-NLS-1$
                .append("SVID,") //$NON-NLS-1$
                .append("VPD_PAGE83_DATA from ") //$NON-NLS-1$
                .append(StorageVolume.getTablename())
                .append(" where (").append("SUBSYSTEM_ID") //$NON-NLS-1$ //$NON-NLS-2$
                .append(" = ").append(pSSID).append(" and ") //$NON-NLS-1$ //$NON-NLS-2$
                .append("NAME_FORMAT") //$NON-NLS-1$
                .append(" = ").append("1").append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                .toString();
            mLTH.traceHigh((new StringBuffer("Invoking query ")) //$NON-NLS-1$
                .append(mSQLStatement).toString());
            DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement,
                                                          null);
            while (mDBResult.next()) {
                String mOldSVName = mDBResult.getString(1);
                String mOldNameFormat = String.valueOf(mDBResult.getShort(2));
                String mSVID = String.valueOf(mDBResult.getInt(3));
                // A row without VPD data has no new key to take, so it is left as it is.
                String mVPDPage83 = mDBResult.getString(4);
                if (mVPDPage83 == null)
                    continue;
                String mNewSVName = mVPDPage83;
                String mNewNameFormat = "9"; //$NON-NLS-1$
    			// try to delete our duplicate
    			try {
    				StorageVolume mVolume = new StorageVolume();		
    				mVolume.setVpdPage83Data(mVPDPage83);
    				mVolume.setNameFormat(Short.parseShort(mNewNameFormat));
    				mVolume.setName(mNewSVName);
    				mVolume.setSubsystemId(Integer.parseInt(pSSID));
    				mVolume.delete(pCon);
    			} catch (Exception e) {
    				// ignore failure
    			}           
                // Single quotes in the VPD data are doubled so the SQL literal stays intact; for
                // example, a'b is written as 'a''b'.
                String mSQLUpdateStatement = (new StringBuffer("update ")) //$NON-NLS-1$
                    .append(StorageVolume.getTablename())
                    .append(" set ").append("NAME") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(" = ").append("'").append(mNewSVName.replace("'", "''")).append("' ,") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    .append("NAME_FORMAT") //$NON-NLS-1$
                    .append(" = ").append(mNewNameFormat).append(" where ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(" ").append("SVID") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(" = ").append(mSVID) //$NON-NLS-1$
                    .toString();
                mLTH.traceHigh((new StringBuffer("Invoking query ")) //$NON-NLS-1$
                    .append(mSQLUpdateStatement).toString());
                // The update is matched by SVID alone, since each row read above carries its own
                // SVID; the return value counts updated rows for the trace.
                mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,
                                                                                    mSQLUpdateStatement,
                                                                                    null);
            }
            // Commits the volume changes independently of the pool step, so a later pool failure
            // leaves them in place.
            pCon.commit();
            mLTH.traceInfo(new StringBuffer("Updated rows : ").append( //$NON-NLS-1$
                                                                       mReturn).toString());
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Updates the StoragePool table: non-primordial pools whose class is not
     * IBMTSSVC_ConcreteStoragePool get that class, and primordial pools whose
     * instance id lacks the IBMTSSVC: prefix are deleted.
     * 
     * @param pSSID
     *            Subsystem ID.
     * @param pCon
     *            Connection to work with.
     */
    private void setStoragePool_PK(String pSSID, String pSystemName,
                                   DBConnection pCon) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                                                   "setStoragePool_PK", new Object[] { pCon, pSSID }); //$NON-NLS-1$
        try {
            int mReturn = 0;
            String mNewStoragePoolClassName = "IBMTSSVC_ConcreteStoragePool"; //$NON-NLS-1$
            String mNewStoragePoolClassNameID = "0"; //$NON-NLS-1$        

            // A positive id means the class name is known; zero or negative is treated as
            // unavailable.
            short mClassID = Normalizer.CreationClassNameGetID(pCon,
                    mNewStoragePoolClassName);
            if (mClassID > 0)
                mNewStoragePoolClassNameID = String.valueOf(mClassID);
            else {
            	// The same lookup is made a second time; if it still yields no positive id, the
            	// method returns without touching any pool.
            	mClassID = Normalizer.CreationClassNameGetID(pCon,
            			mNewStoragePoolClassName);
            	if (mClassID <= 0)
            		// no class id available, nothing to update
            		return;
            	mNewStoragePoolClassNameID = String.valueOf(mClassID);
            }

            // Only non-primordial pools of this subsystem with another class id are selected, so
            // pools already converted are skipped on a later run.
            String mSQLStatement = (new StringBuffer("select ")) //$NON-NLS-1$
                .append("INSTANCE_ID,POOL_ID from ") //$NON-NLS-1$
                .append(StoragePool.getTablename())
                .append(" where (").append("SUBSYSTEM_ID") //$NON-NLS-1$ //$NON-NLS-2$
                .append(" = ").append(pSSID).append(" and ") //$NON-NLS-1$ //$NON-NLS-2$
                .append("CLASS_NAME_ID").append(" != ") //$NON-NLS-1$ //$NON-NLS-2$
                .append(mNewStoragePoolClassNameID)
                .append(" and ").append("PRIMORDIAL").append(" = ").append(0).append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                .toString();
            mLTH.traceHigh((new StringBuffer("Invoking query ")) //$NON-NLS-1$
                .append(mSQLStatement).toString());
            DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement,
                                                          null);
            while (mDBResult.next()) {
                String mOldInstanceID = mDBResult.getString(1);
                String mPoolID = String.valueOf(mDBResult.getInt(2));
                String mNewClassName = mNewStoragePoolClassName;
                String mNewClassNameID = mNewStoragePoolClassNameID;
                // try to delete pre-existing entry
    			try {
    				StoragePool mPool = new StoragePool();
    				mPool.setClassName(mNewClassName);
    				mPool.setSubsystemId(Integer.parseInt(pSSID));
    				mPool.setInstanceId(mOldInstanceID);
    				mPool.delete(pCon);
    			} catch (Exception e) {
    				// ignore failure
    			}
                // Updates the class id by POOL_ID alone; the instance id stays unchanged.
                String mSQLUpdateStatement = (new StringBuffer("update ")) //$NON-NLS-1$
                    .append(StoragePool.getTablename()).append(" set ") //$NON-NLS-1$
                    .append("CLASS_NAME_ID") //$NON-NLS-1$
                    .append(" = ").append(mNewClassNameID).append(" where ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(" ").append("POOL_ID") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(" = ").append(mPoolID) //$NON-NLS-1$
                    .toString();
                mLTH.traceHigh((new StringBuffer("Invoking query ")) //$NON-NLS-1$
                    .append(mSQLUpdateStatement).toString());
                mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,
                                                                                    mSQLUpdateStatement,
                                                                                    null);
            }
            // Remove primordial pools whose instance id lacks the IBMTSSVC prefix
            String mSQLDeleteStatement = (new StringBuffer("delete from ")) //$NON-NLS-1$
                .append(StoragePool.getTablename())
                .append(" where (").append("INSTANCE_ID") //$NON-NLS-1$ //$NON-NLS-2$
                .append(" NOT LIKE ").append("'IBMTSSVC:%'")  //$NON-NLS-1$ //$NON-NLS-2$
                .append(" and ").append("SUBSYSTEM_ID") //$NON-NLS-1$ //$NON-NLS-2$
                .append(" = ").append(pSSID).append(" and ") //$NON-NLS-1$ //$NON-NLS-2$
                .append("PRIMORDIAL").append(" = ").append(1).append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                .toString();
            mLTH.traceHigh((new StringBuffer("Invoking query ")) //$NON-NLS-1$
                .append(mSQLDeleteStatement).toString());
            mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon,
                                                                                mSQLDeleteStatement,
                                                                                null);
            // Commits the pool changes; the caller commits again afterwards.
            pCon.commit();
            mLTH.traceInfo(new StringBuffer("Updated rows : ").append( //$NON-NLS-1$
                                                                       mReturn).toString());
        } finally {
            mLTH.exit(null);
        }
    }
}
