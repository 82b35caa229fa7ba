package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * The IBM ESS and DS6000 specific capability update post-processing logic.
 */
public class ESSCapabilityUpdatePostProcess extends CapabilityUpdatePostProcess {

	/**
	 * Instantiates a new ESS capability update post process.
	 */
	public ESSCapabilityUpdatePostProcess() {
		// This name identifies the process in traces. The same constructor serves both ESS and
		// DS6000 devices.
		super("ESS/DS6K CapabilityData Update Post Processing"); //$NON-NLS-1$
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"ESSCapabilityUpdatePostProcess", null);
		mLTH.exit(null);
	}
	
	/**
	 * Instantiates a new ESS capability update post process.
	 * 
	 * @param pName the process name
	 */
	protected ESSCapabilityUpdatePostProcess(String pName) {
		super(pName);
	}
	
	/**
	 * Gets the registration data. 
	 * 
	 * @return the registration datas
	 */
	public static DiscoverProcess.RegistrationData[] getRegistrationData() {
		// Both registration sets are merged into one array, with the DS6000 entries first, so that
		// this one class handles both device families.
		DiscoverProcess.RegistrationData[] mRD1 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("CapabilityUpdatePostProcess", null);
		DiscoverProcess.RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("CapabilityUpdatePostProcess", null);
		DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[mRD1.length+mRD2.length];
		System.arraycopy(mRD1,0,mReturn,0,mRD1.length);
		System.arraycopy(mRD2,0,mReturn,mRD1.length,mRD2.length);
		return mReturn;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.collection.CapabilityUpdatePostProcess#getNumberOfVolumes(com.ibm.tpc.infrastructure.database.DBConnection, com.ibm.tpc.infrastructure.database.objects.StorageSubsystem)
	 */
	@Override
	protected int getNumberOfVolumes( DBConnection pCon, StorageSubsystem pSubSystem) {
		// This is a fixed volume capacity that is not read from the database. The connection and
		// subsystem arguments are ignored.
		return 8192;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.collection.CapabilityUpdatePostProcess#getRAIDLevels(com.ibm.tpc.infrastructure.database.DBConnection, int)
	 */
	@Override
	protected String getRAIDLevels( DBConnection pCon, int pDeviceID) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getRAIDLevels", new Object[] {pCon, new Integer(pDeviceID) }); //$NON-NLS-1$
		StringBuffer mReturnBuffer = new StringBuffer();
		String mReturn = null;
		try
		{
			DBResultSet mDBResult = null;
			String mSchema = pCon.getSchema();
			// The subsystem id is an int, so concatenating it cannot change the query's shape. The
			// schema is prefixed explicitly because the table name does not carry one.
			String mSQLStatement = "select DISTINCT " + "RAID_LEVEL"
									+ " from " + mSchema + "." + StoragePool.getTablename()
									+ " where (" + "SUBSYSTEM_ID" + " = " + pDeviceID + ")"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			mLTH.traceHigh("Invoking query " + mSQLStatement); //$NON-NLS-1$
			mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
			String mCurrRaid = null;
			while (mDBResult.next())
			{
				mCurrRaid = mDBResult.getString(1);
				if (mCurrRaid != null)
				{
					mReturnBuffer.append(mCurrRaid.trim());
					mReturnBuffer.append(","); //$NON-NLS-1$
				}
			}
			mDBResult.close();
			mLTH.traceHigh("Query result: " + mReturnBuffer.toString()); //$NON-NLS-1$
			mReturn = mReturnBuffer.toString();
			// The trailing comma is removed. When there are no non-null RAID levels the result is
			// "", and consolidation then also returns "".
			mReturn = mReturn.trim().length() > 0 ? mReturn.substring(0,mReturn.length()-1) : ""; //$NON-NLS-1$
			mReturn = consolidateRAIDLevels(mReturn);
			return mReturn;
		}
		finally
		{
			mLTH.exit(mReturn);
		}
	}
	
	/**
	 * Eliminates any duplicate RAID levels and keeps only the entries
	 * starting with "raid", in sorted order.
	 * 
	 * @param pLevelString the string of comma separated RAID types
	 * 
	 * @return the consolidated RAID levels
	 */
	private String consolidateRAIDLevels(String pLevelString) {
		// A TreeSet both removes duplicates and sorts the levels. For example,
		// "raid5,raid10,raid5" becomes "raid10,raid5", because the ordering is lexical.
		SortedSet<String> mReturnSet = new TreeSet<String>();
		// Spaces and commas are both treated as separators, so entries such as "raid5, raid10"
		// split cleanly. The match on "raid" is case-sensitive, so "RAID5" is dropped.
		StringTokenizer mRAIDTok = new StringTokenizer(pLevelString," ,",false); //$NON-NLS-1$
		String mCurrTok = null;
		while (mRAIDTok.hasMoreTokens())
		{
			mCurrTok = mRAIDTok.nextToken();
			if (mCurrTok.startsWith("raid")) //$NON-NLS-1$
			{
				mReturnSet.add(mCurrTok);
			}
		}
		StringBuffer mReturnBuffer = new StringBuffer();
		Iterator<String> mRAIDIt = mReturnSet.iterator();
		while (mRAIDIt.hasNext())
		{
			mCurrTok = mRAIDIt.next();
			mReturnBuffer.append(mCurrTok);
			mReturnBuffer.append(",");
		}
		String mReturn = mReturnBuffer.toString();
		mReturn = mReturn.trim().length() > 0 ? mReturn.substring(0,mReturn.length()-1) : ""; //$NON-NLS-1$
		return mReturn;
	}

}
