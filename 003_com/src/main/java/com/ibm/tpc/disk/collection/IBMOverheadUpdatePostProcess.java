/*
 * Recomputes the redundancy value of each storage volume in one subsystem from the extents mapped
 * to it, overriding the base redundancy update step. It registers for that step under the vendor
 * key "IBM". The work is one SQL update built from the table names, run through a deadlock-retry
 * helper and then committed.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;

import java.sql.SQLException;

public class IBMOverheadUpdatePostProcess extends OverheadUpdatePostProcess {

	@Override
	protected void updateRedundancy(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

	    // Per volume, max equals avg only when all linked extents share one redundancy value,
	    // which is then stored; mixed values store -1. Example: extents 1 and 1 give 1, while
	    // extents 1 and 2 give max 2 with an avg below 2, so -1. A volume with no linked extents
	    // makes the subquery null, so coalesce keeps its current REDUNDANCY.
	    String mSQL = "update "
	    		+ StorageVolume.getTablename()+" as sv "
	            +" set "
	            +"REDUNDANCY"
	            +" = "
	            +" coalesce( (select case when max(se.redundancy) != avg(se.redundancy) then -1 "
	            	+ "else max(se.redundancy) end as redundancy "
	            	 + "from "
	            	 + StorageExtent.getTablename()
	            	 +" se,"
	            	 +Volume2extent.getTablename()
	            	 + " ve "
	            	 + "where sv."
	            	 +"SVID"
	            	 +"   = ve."
	            	 +"VOLUME_ID"+" "
	            	 + "and ve."
	            	 +"STORAGE_EXTENT_ID"
	            	 + " = se."
	            	 + "STORAGE_EXTENT_ID" +"), "
	            	 + "sv."
	            	 + "REDUNDANCY"+") "
	            + " where "
	            + "SUBSYSTEM_ID"
	        	+ " = " 
	        	+ mDeviceID ;
	    mLTH.traceInfo("Sending DB2 complex query for updateRedundancy: "+mSQL);
	
	    // The device ID is concatenated into the SQL text, so no bind parameters are passed.
	    int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQL, null);
	    // The helper's change only becomes durable with this commit.
	    mCon.commit();
	    mLTH.traceInfo("Updated rows : "+mReturn);
	}
	
	public IBMOverheadUpdatePostProcess() {
	
		// Declares a single input parameter, DEVICEID, typed as Integer.
		super("IBM Overhead Update Post Process", false,new String[]{"DEVICEID"},new String[]{Integer.class.getName()});
	
	    LogTraceHelper mLTH = LogTraceHelper.entry(this, "IBMOverheadUpdatePostProcess", null);
	    mLTH.exit(null);
	}
	
	public static DiscoverProcess.RegistrationData[] getRegistrationData() {
	    return new DiscoverProcess.RegistrationData[]{
	    		new DiscoverProcess.RegistrationData("OverheadUpdatePostProcess", null , null, "IBM", null, null)
	    };
	}
}
