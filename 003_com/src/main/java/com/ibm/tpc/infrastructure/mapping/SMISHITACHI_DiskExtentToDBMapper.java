/*
 * Persists a HITACHI_DiskExtent instance by dropping the storage pool reference when the pool is
 * primordial or unflagged, letting the parent mapper write the extent row, then passing the new
 * extent ID to a second mapper that persists the volume-to-extent link. Results of both writes are
 * merged into one MapperResult.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISHITACHI_DiskExtentToDBMapper extends SMISCIM_StorageExtentToDBMapper 
{
	public static RegistrationData[] getRegistrationData() {
		
		String mCIMClass = "HITACHI_DiskExtent";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		
		RegistrationData registrationData =
			new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new RegistrationData[] {registrationData};
	}
	
	@Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
        MapperResult mReturnResult = new MapperResult();
        /*
         * Extent
         */
        String mPrimordial = (String)pParams.get("ref_storagepool_primordial");
        // A missing flag counts as primordial, so the extent is stored without a pool link; any
        // other value, such as "0", keeps it.
        if (mPrimordial == null || mPrimordial.equalsIgnoreCase("1")) {
            pParams.remove("ref_storagepool_id");
        }
        mReturnResult = super.persist(pConn, pParams, pScanID);
        Hashtable mAllRows = mReturnResult.getAllRows();
        // The extent ID is read back from the row the parent mapper just wrote, so this step must
        // come after super.persist.
        String mExtID = (String)((Hashtable)mAllRows.get(StorageExtent.getTablename())).get(StorageExtent.getColumnInfo("STORAGE_EXTENT_ID"));
        // The ID goes into the shared pParams so the Volume2Extent mapper below can link the
        // volume to this extent.
        pParams.put("ref_storageextent_id", mExtID);
        /*
         * Volume2Extent
         */
        DBAttributeMapper mapperVol2Ext = new SMISHITACHI_Volume2ExtentToDBMapper();
        MapperResult res = mapperVol2Ext.persist(pConn, pParams, pScanID);
        // A null result from the link mapper adds nothing, and the extent result is still
        // returned.
        if (res != null)
            mReturnResult.addMapperResult(res);
        logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }
}
