/*
 * Marks storage volumes of one subsystem with a copy relationship code: 1 for source only, 2 for
 * target only, 3 for both. process reads the subsystem id and two sets of volume serial numbers
 * from the DBAttributeMapper thread-local cache, which earlier collection steps must have filled.
 * It writes the codes through DiskCIMProcessor.updateComplexQueryDeadlockRetry on one connection.
 * It then derives the same three codes from detectable flash copy pairs in t_res_copy_pair,
 * committing after every statement.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

public class CopyRelationshipUpdatePostProcess extends DiscoverProcess {

	// Standard constructor

	public CopyRelationshipUpdatePostProcess() {
		// Registers as a non-main process taking one DEVICEID parameter of type Integer.
		super("Copy Relationship Update Post Process", false,
				new String[] { "DEVICEID" },
				new String[] { Integer.class.getName() });

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "CopyRelationshipUpdatePostProcess", null);

		mLTH.exit(null);
	}

	/**
	 * Lets subclasses supply their own description, main-process flag and parameter name and type
	 * lists.
	 */
	public CopyRelationshipUpdatePostProcess(String pDescription,
            boolean pIsMainProcess,
            String[] pParameters,
            String[] pParameterTypes) {
        super(pDescription, pIsMainProcess, pParameters, pParameterTypes);
    }
	
	

	
    /**
     * Main method to handle request.
     * @param pRequest Requestobject
     * @param pParameters parametermap
     *
     * @throws ParameterException
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters)
        throws ParameterException
    {

    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest, pParameters });
        // Starts as failure code 1 and becomes 0 only after every update has committed, so any
        // exception leaves 1 for the exit trace.
        TPCResult  mReturn = new TPCResult(1);

        DBConnection mDBConn;
        
        // Obtained outside the try, so a failure here propagates without reaching the close in
        // finally.
        mDBConn = ServiceUtils.getConnection();
        try {

        	// The cache must hold this key before the process runs; an absent entry fails at
        	// unboxing with an unchecked exception, which the SQLException handler below does not
        	// catch.
        	int subsystemId = ((Integer) DBAttributeMapper.getThreadLocalCache().get("ref_toplevelsystem_id")).intValue();
        	
        	// Either set may be null; the remote-copy updates below run only when at least one of
        	// them is present.
        	Set<String> sourceVdisksIds = (Set<String>) DBAttributeMapper.getThreadLocalCache().get("ref_rcmap_source_volume_id");
        	Set<String> targetVdisksIds = (Set<String>) DBAttributeMapper.getThreadLocalCache().get("ref_rcmap_target_volume_id");
        	
        	// update copy relationship type for source and target volumes. 
    		if (sourceVdisksIds != null || targetVdisksIds != null ) {
    			StringBuffer sources = new StringBuffer();
    			StringBuffer targets = new StringBuffer();
    			StringBuffer both    = new StringBuffer();
    			
    			if (sourceVdisksIds != null) {
	    			// Splits ids into disjoint lists: for sources {A,B} and targets {B,C}, A goes
	    			// to sources and B to both, and the second loop puts only C in targets. Each
	    			// id is quoted with embedded quotes doubled, and a trailing comma follows
	    			// every entry.
	    			for(String el : sourceVdisksIds) {
	    				if (targetVdisksIds != null && targetVdisksIds.contains(el)) {
	    					both.append("'"+String.valueOf(el).replace("'", "''")+"',");
	    				} else {
	    					sources.append("'"+String.valueOf(el).replace("'", "''")+"',");
	    				}
	    			}
    			}
    			if (targetVdisksIds != null) {
	    			for(String el : targetVdisksIds) {
	    				if (sourceVdisksIds != null && sourceVdisksIds.contains(el)) {
	    					continue;
	    				}
		    			targets.append("'"+String.valueOf(el).replace("'", "''")+"',");
	    			}
    			}
    			

    			
    			// Skipped when the list is empty, so no statement ends with an empty IN (); the
    			// last comma is dropped first, turning 'A','B', into 'A','B'.
    			if (sources.length() > 0) {
    				sources.deleteCharAt(sources.length()-1);				
					String sqlUpdateSource = "update "
						+ StorageVolume.getTablename()
						+ " set "
						+ "RC_RELATIONSHIP"
						+ " = 1 "
						+ " where "
						+ "SUBSYSTEM_ID"
						+ " = "
						+ String.valueOf(subsystemId)
						+ " and "
						+ "SERIAL_NUMBER"
						+ " IN "
						+ "("
						+ sources
						+ ") ";
				
					// Each statement commits on its own, so a failure in a later one leaves the
					// earlier updates in place.
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateSource,null);
					mDBConn.commit();
    			} // end if (sources.length() > 0)
    			
    			if (targets.length() > 0) {
    				targets.deleteCharAt(targets.length()-1);				
					String sqlUpdateTarget = "update "
						+ StorageVolume.getTablename()
						+ " set "
						+ "RC_RELATIONSHIP"
						+ " = 2 "
						+ " where "
						+ "SUBSYSTEM_ID"
						+ " = "
						+ String.valueOf(subsystemId)
						+ " and "
						+ "SERIAL_NUMBER"
						+ " IN "
						+ "("
						+ targets
						+ ") ";
				
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateTarget,null);
					mDBConn.commit();
    			} // end if (targets.length() > 0)
    			
    			// Because the three lists are disjoint, the order of these three updates does not
    			// change the outcome.
    			if (both.length() > 0) {
    				both.deleteCharAt(both.length()-1);				
					String sqlUpdateBoth = "update "
						+ StorageVolume.getTablename()
						+ " set "
						+ "RC_RELATIONSHIP"
						+ " = 3 "
						+ " where "
						+ "SUBSYSTEM_ID"
						+ " = "
						+ String.valueOf(subsystemId)
						+ " and "
						+ "SERIAL_NUMBER"
						+ " IN "
						+ "("
						+ both
						+ ") ";
				
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateBoth,null);
					mDBConn.commit();
    			} // end if (both.length() > 0)
    			
    		} // end  if (sourceVdisksIds != null || targetVdisksIds != null )
        	


        	// update copy relationship type for flash copy source volumes. 
			String sqlUpdateSource = "update "
				+ "t_res_storage_volume"
				+ " set "
				+ "copy_relationship"
				+ " = 1 "
				+ " where "
				+ "subsystem_id"
				+ " = "
				+ String.valueOf(subsystemId)
				+ " and exists (SELECT "
				+ "copy_pair_id"
				+ " from "
				+ "t_res_copy_pair"
				+ " where "
				+ "source_svid"
				+ "="
				+ "t_res_storage_volume"
				+ "."
				+ "svid"
        		+ " and "
        		+ "detectable" 
        		+ "=1 and "
        		+ "copy_type"
        		+ " = "
        		+ DBConstants.CopyType.FLASH_COPY.getType()
        		+ ")";
		
			// Sets 1 on each volume of the subsystem whose svid is the source of a detectable
			// flash copy pair.
			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateSource,null);
			mDBConn.commit();
			
			
			// update copy relationship type for flash copy target volumes. 
			String sqlUpdateTarget = "update "
				+ "t_res_storage_volume"
				+ " set "
				+ "copy_relationship"
				+ " = 2 "
				+ " where "
				+ "subsystem_id"
				+ " = "
				+ String.valueOf(subsystemId)
				+ " and exists (SELECT "
				+ "copy_pair_id"
				+ " from "
				+ "t_res_copy_pair"
				+ " where "
				+ "target_svid"
				+ "="
				+ "t_res_storage_volume"
				+ "."
				+ "svid"
        		+ " and "
        		+ "detectable" 
        		+ "=1 and "
        		+ "copy_type"
        		+ " = "
        		+ DBConstants.CopyType.FLASH_COPY.getType()
        		+ ")";
		
			// Sets 2 for flash copy targets, overwriting a 1 written just above when a volume is
			// also a source.
			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateTarget,null);
			mDBConn.commit();

			
			// update copy relationship type for volumes that are flash copy source and target. 
			String sqlUpdateBoth = "update "
				+ "t_res_storage_volume"
				+ " set "
				+ "copy_relationship"
				+ " = 3 "
				+ " where "
				+ "subsystem_id"
				+ " = "
				+ String.valueOf(subsystemId)
				+ " and exists (SELECT "
				+ "copy_pair_id"
				+ " from "
				+ "t_res_copy_pair"
				+ " where "
				+ "source_svid"
				+ "="
				+ "t_res_storage_volume"
				+ "."
				+ "svid"
        		+ " and "
        		+ "detectable" 
        		+ "=1 and "
        		+ "copy_type"
        		+ " = "
        		+ DBConstants.CopyType.FLASH_COPY.getType()
        		+ ") and exists (SELECT "
				+ "copy_pair_id"
				+ " from "
				+ "t_res_copy_pair"
				+ " where "
				+ "target_svid"
				+ "="
				+ "t_res_storage_volume"
				+ "."
				+ "svid"
        		+ " and "
        		+ "detectable" 
        		+ "=1 and "
        		+ "copy_type"
        		+ " = "
        		+ DBConstants.CopyType.FLASH_COPY.getType()
        		+ ")";
		
			// Runs last so that volumes matching both subqueries end with 3 rather than the 1 or 2
			// set by the two previous statements.
			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateBoth,null);
			mDBConn.commit();

        	
			mReturn = new TPCResult(0);
        } catch(SQLException e) {
        	mLTH.traceError(e.getMessage(), e);
        	
        	// Rethrows as a server exception with message key HWN021503E after tracing, while
        	// mReturn stays 1.
        	throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        		
        } finally {
            if(mDBConn != null) {
                try {
					// A failure to close is only traced, so it never replaces the result or an
					// exception already in flight.
					mDBConn.close();
				} catch (SQLException pEx) {
					mLTH.traceError(pEx.getMessage(), pEx);
				}
            }
            mLTH.exit(mReturn);
        }
        return mReturn;
    } 

}
