package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/*******************************************************************************
 * DESCRIPTION: <CODE>SMISEMC_SpareStoragePoolToDBMapper</CODE> maps EMC spare
 * storage pool attributes to the storage_pool columns in the TPC database.<br>
 * If the spare storage pool classes change or are extended this mapper class
 * has to be adapted.
 *
 ******************************************************************************/
public class SMISEMC_SpareStoragePoolToDBMapper extends SMISCIM_StoragePoolToDBMapper
{

	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "Symm_SpareStoragePool";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		mCIMClass = "Clar_SpareStoragePool";
		RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		
		mCIMClass = "EMC_SpareStoragePool";
		RegistrationData mR3 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		

		return new RegistrationData[] { mR1, mR2 ,mR3 };
	}

	// used attribute names
	private static final String sREMAININGMANAGEDSPACE = "remainingmanagedspace";
	private static final String sTOTALMANAGEDSPACE = "totalmanagedspace";
	private static final String sTOTALMANAGEDLOGICALSPACE = "totalmanagedlogicalspace";

	// helper names used from superclass
	protected static final String sAVAILABLESPACE = "remainingmanagedspace_availablespace";
	/**
	 * These keys must match the helper names the superclass reads, or the zero values here are
	 * ignored.
	 */
	protected static final String sCAPACITY = "totalmanagedspace_capacity";

	/**
	 * Forces every managed and available space value to "0" before the superclass runs, so the
	 * stored pool never reports capacity.
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				new Object[] { pConn, pParams, pScanID });
		// a spare pool provides no managed space of its own
		pParams.put(sCAPACITY, "0");
		pParams.put(sTOTALMANAGEDSPACE, "0");
		pParams.put(sTOTALMANAGEDLOGICALSPACE, "0");

		pParams.put(sAVAILABLESPACE, "0");
		pParams.put(sREMAININGMANAGEDSPACE, "0");

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		// mark the referenced drives as spare disks
		
		mReturnResult.addKeyReference("ref_spare_disk", Boolean.TRUE.toString());
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				mReturnResult);
		return mReturnResult;
	}

	

}
