/*
 * Persists the link between a mirror extent and the storage extent it is based on. Unless a
 * storage extent ID is already given, it resolves the antecedent's device ID within the top-level
 * subsystem to one. It then merges the dependent's key properties into pParams and looks up the
 * volume copy by volume ID and copy ID. That copy's ID becomes the mirror extent ID before the
 * parent mapper runs. Every failed lookup returns an empty MapperResult.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <pre>
 * IBMTSSVC_MirrorExtentBasedOn
 * 
 * Associates a mirror extent (dependent) with the storage extent (antecedent)
 * it is based on.
 * </pre>
 */
public class SMISIBMTSSVC_MirrorExtentBasedOnToDBMapper extends SMISIBMTSSVC_MirrorExtentToDBMapper
{
	/**
	 * The extent count is copied under the count key so the parent mapper finds it there.
	 */
	private static final String sCount = "count";
	private static final String sExtentCount = "extentcount";

	public static RegistrationData[]  getRegistrationData()
    {
        String mCIMClass = "IBMTSSVC_MirrorExtentBasedOn";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;

        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[] { mR1 };
    }
    
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
			throws SQLException
	{
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});
		MapperResult mReturnResult = null;

        try
		{
	        if ( pParams.get(sExtentCount) != null )
				pParams.put(sCount, pParams.get(sExtentCount));

			// The storage pool reference is always dropped before persisting.
			pParams.remove("ref_storagepool_id");
			
			// Look up the storage extent we point to
			if ( (String) pParams.get("ref_storageextent_id") == null)
			{
	            Hashtable mExtentCOP   	    = (Hashtable) pParams.get("antecedent");
	            String mRefSystemName       = (String) pParams.get("ref_system_name");
	            String mTopLevelSystemName  = (String) pParams.get("ref_toplevelsystem_name");
	            
	            // Without a system name, the part of the top-level system name before the first
	            // colon is used, so "ABC:123" gives "ABC"; the antecedent's system name must equal
	            // one of the two names.
	            if ( mRefSystemName == null )
	            	mRefSystemName = mTopLevelSystemName.substring(0, mTopLevelSystemName.indexOf(':'));
	            
	            if ( mExtentCOP == null || mExtentCOP.isEmpty() || !(mRefSystemName.equals(mExtentCOP.get("systemname")) || mTopLevelSystemName.equals(mExtentCOP.get("systemname"))) )
	            {			
	                return new MapperResult();
	            }
	            
	            //Look up the StorageExtent matching parsed deviceid and subsystem id
	            String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");
	            String mDeviceID    = (String) mExtentCOP.get("deviceid");
	            
	            StorageExtent mExtent = new StorageExtent();
	            // The subsystem ID is parsed here; a missing or non-numeric value throws, which
	            // the catch below logs before an empty result is returned.
	            mExtent.setSubsystemId(Integer.parseInt(mSubsystemID));
	            mExtent.setDeviceId(mDeviceID);
	            
	            if ( mExtent.retrieve(pConn) )
	            {
					String mExtentID = String.valueOf(mExtent.getStorageExtentId());
					pParams.put("ref_storageextent_id", mExtentID);
	            }
	            else
	                return new MapperResult();
			}
			
			// The dependent's key map is removed and merged into pParams, and its "instance" entry
			// is moved to ref_classname.
			Hashtable mMirrorExtentCOP = (Hashtable) pParams.remove("dependent");
			if ( (mMirrorExtentCOP == null) || mMirrorExtentCOP.isEmpty() )
				return new MapperResult();

	        pParams.remove("antecedent");
	        pParams.putAll(mMirrorExtentCOP);
			pParams.put("ref_classname", pParams.remove("instance"));
			
			String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");
			String mVolumeId = (String) pParams.get("storagevolumeid");
			String mCopyId = (String) pParams.get("copyid");

			// The volume copy is looked up from the volume id and copy id of the dependent.
			if (mVolumeId != null && mCopyId != null) {
	
			    VdiskCopy bCopy = new VdiskCopy();
				bCopy.setSubsystemId(Integer.parseInt(mSubsystemID));
				bCopy.setVolumeId(mVolumeId);
				bCopy.setCopyId(Short.parseShort(mCopyId));
	
				if (bCopy.retrieve(pConn)) {
					
					/* the volume copy id is used as the mirror extent id */
					pParams.put("ref_mirrorextent_id", Integer.toString(bCopy.getVdiskCopyId()));
				
					mReturnResult = super.persist(pConn, pParams, pScanID);
	
				}
			}
			if (mReturnResult == null)
				mReturnResult = new MapperResult();
	    	logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
	        return mReturnResult;
		} catch (Exception e) {
			logException(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e,
					"Persisting the mirror extent failed.");
			if (e instanceof SQLException)
				throw (SQLException) e;
		} finally {
			logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		}
	    // returning empty result if nothing was persisted
	    if (mReturnResult == null)
	    	return new MapperResult();
	    
	    return mReturnResult;
	}
	
}
