/*
 * Post-processes an SVC NAPI collection. parse hands the process output to NAPI_DS_SVC_Parser,
 * which fills the DiskCIMProcessor. dbPostProcess then runs a fixed chain of database update steps
 * on the same request and parameter map, and it skips the remaining gated steps after the first
 * non-zero result. updateCopyRelationship recomputes the flash copy and remote copy flags of the
 * subsystem's volumes from copy pairs in the database and from id sets kept in DBAttributeMapper's
 * thread-local cache, so it must run on the thread that filled that cache.
 * invokeOptimizationAnalysisTasks starts volume reclamation and then tier planning for a
 * subsystem.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.BackendStorageUpdatePostProcess;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.NsdToVolumeUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCBackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCOverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPrimordialPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * <b>Description - Post-processing class for SVC CLI collection.</b>
 * </pre>
 */

public class SVC_CLI_PostProcess extends NAPIProbePostProcess {

    /**
     * <pre>
     * <b>Description - Constructor which sets the postProcess description and whether it is the main process.</b>
     * </pre>
     * 
     * @param description, a String.
     * @param isMainProcess a boolean, true if it is the main process.
     */
    public SVC_CLI_PostProcess(final String description,
            final boolean isMainProcess) {
        // Passes the description and main-process flag unchanged to NAPIProbePostProcess.
        super(description, isMainProcess);
    }

    @Override
    public void parse( Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH ) throws DiscoveryException {

        // The device model is set on the processor before parsing, and the parser also gets the
        // known cluster taken from that same processor.
        pDiskCIMProcessor.setDeviceModel( "NAPI_SVC" ); 
        NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser( pDiskCIMProcessor );
        parser.setJobLogger( pLTH );
        parser.processOutputFile( new BufferedReader( pOutputFile ), pDiskCIMProcessor.getKnownCluster() );

    }

    @Override
    public TPCResult dbPostProcess( Request pDiscoverRequest, Map pParameters) throws Exception {
        SVCBackendControllerUpdatePostProcess pSVCBackendControllerUpdatePostProcess;
        StoragePoolUpdatePostProcess pSVCPoolUpdatePostProcess;
        SVCPrimordialPoolUpdatePostProcess pSVCPrimordialStoragePoolUpdatePostProcess;
        SvcPostCollectionProcess pSvcPostCollectionProcess;
        NsdToVolumeUpdatePostProcess pNsdToVolumeUpdatePostProcess;
        ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess;
        SVCExtentUpdatePostProcess pSVCExtentUpdatePostProcess;
        SVCOverheadUpdatePostProcess pSVCOverheadUpdatePostProcess;
        ChunkAndDiskHistoryProcessing chunkproc;
        BackendStorageUpdatePostProcess beStoragePrpc;
        // Starts at rc 0. Each gated step below replaces the result, so once one returns a
        // non-zero rc every later gated step is skipped and that result is what is returned.
        TPCResult mResult = new TPCResult( 0 );

        if (mResult.getRc()==0) {
            pSVCBackendControllerUpdatePostProcess = new SVCBackendControllerUpdatePostProcess();
            mResult = pSVCBackendControllerUpdatePostProcess.process( pDiscoverRequest, pParameters );
        }

        // run ExtentUpdatePostProcess and ISAssignedGenericUpdatePostProcess before PoolUpdatePostProcess
        if (mResult.getRc()==0) {
            pSVCExtentUpdatePostProcess = new SVCExtentUpdatePostProcess();
            mResult = pSVCExtentUpdatePostProcess.process( pDiscoverRequest, pParameters );
        }


        if (mResult.getRc()==0) {
            pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
            mResult = pISAssignedGenericUpdatePostProcess.process( pDiscoverRequest, pParameters );
        }

        if (mResult.getRc()==0) {
            pSVCPoolUpdatePostProcess = new SVCPoolUpdatePostProcess();
            mResult = pSVCPoolUpdatePostProcess.process( pDiscoverRequest, pParameters );
        }

        if (mResult.getRc()==0) {
            pSVCPrimordialStoragePoolUpdatePostProcess = new SVCPrimordialPoolUpdatePostProcess();
            mResult = pSVCPrimordialStoragePoolUpdatePostProcess.process( pDiscoverRequest, pParameters );
        }

        // Runs no matter what the earlier steps returned, and its result is discarded, so it can
        // never stop the chain.
        pSvcPostCollectionProcess = new SvcPostCollectionProcess();
        pSvcPostCollectionProcess.process(pDiscoverRequest, pParameters);
        if (mResult.getRc()==0) {
            pNsdToVolumeUpdatePostProcess = new NsdToVolumeUpdatePostProcess();
            mResult = pNsdToVolumeUpdatePostProcess.process( pDiscoverRequest, pParameters );
        }
        
        // Created outside the check because the same instance is used again for the read IO
        // capability step further down.
        chunkproc = new ChunkAndDiskHistoryProcessing();
        if (mResult.getRc()==0){
        	// A false from ssPostProcessing is turned into rc 1, which skips every later gated
        	// step.
        	if (!chunkproc.ssPostProcessing(pParameters)) 	
        		mResult = new TPCResult(1);
        }
        
		beStoragePrpc = new BackendStorageUpdatePostProcess();
		if (mResult.getRc() == 0) {
			if (!beStoragePrpc.ssPostProcessing(pDiscoverRequest, pParameters)) {
				mResult = new TPCResult(1);
			}
		}

        if (mResult.getRc()==0) {
            pSVCOverheadUpdatePostProcess = new SVCOverheadUpdatePostProcess();
            mResult = pSVCOverheadUpdatePostProcess.process( pDiscoverRequest, pParameters );
        }
        if ( mResult.getRc()==0) {
        		// Reads SUBSYSTEMID from the parameter map as a String and runs only when all
        		// earlier gated steps succeeded.
        		chunkproc.CalculateSVCReadIOCapability((String)pParameters.get("SUBSYSTEMID"));
        }
        // perform subsystem postprocessing for Agentless server        
        try {						
        	// Always attempted, even after a failure. Any exception here, including one from a
        	// missing service, is swallowed and leaves the returned result unchanged.
        	IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal( "AgentlessServerService",
				IAgentlessServerManagerService.class );
        	agentlessServerService.subsystemPostProcessing(pParameters);	
		} catch (Exception e) {
			//agentlessServerService may not exist
		}
        
        return mResult;
    }

    /**
     * <pre><b>
     * Description - Update copy relationship.
     * </pre></b>
     */
    @Override
    protected void updateCopyRelationship() throws Exception {

        // Get a database connection
        DBConnection mDBConn = ServiceUtils.getConnection();

        try {
            // Subsystem id and both remote copy id sets come from the thread-local cache, and the
            // id is inserted as text into every statement below.
            String subsystemId = (String) DBAttributeMapper.getThreadLocalCache().get( "ref_toplevelsystem_id" ); // subsystem id

            Set<String> sourceVdisksIds = (Set<String>) DBAttributeMapper.getThreadLocalCache().get( "ref_rcmap_source_volume_id" );
            Set<String> targetVdisksIds = (Set<String>) DBAttributeMapper.getThreadLocalCache().get( "ref_rcmap_target_volume_id" );

            // Set copy relationship column to NONE
            String sqlUpdateNone = "update t_res_storage_volume set rc_relationship = " +  DBConstants.CopyRelationship.NONE.getValue()+", copy_relationship = "+ DBConstants.CopyRelationship.NONE.getValue() + " where subsystem_id = "
            + subsystemId + " and detectable = 1";
            // Every detectable volume first goes back to NONE in both columns, which clears flags
            // from earlier runs before the flash copy passes set them again. Each update is
            // committed on its own, so earlier steps stay applied if a later one throws.
            DiskCIMProcessor.updateComplexQueryDeadlockRetry( mDBConn, sqlUpdateNone, null);
            mDBConn.commit();

            // Set copy relationship column to SOURCE
            String sqlUpdateSource = "update t_res_storage_volume set copy_relationship = " +  DBConstants.CopyRelationship.SOURCE.getValue() + " where subsystem_id = "
            + subsystemId + " and exists (SELECT copy_pair_id from t_res_copy_pair where source_svid=t_res_storage_volume.svid and detectable=1 and copy_type = "  
            + DBConstants.CopyType.FLASH_COPY.getType() + ")";
            // A volume that is both flash copy source and target gets SOURCE in the pass above,
            // then TARGET here, then SOURCE_AND_TARGET in the next pass, so these three passes
            // must keep this order.
            DiskCIMProcessor.updateComplexQueryDeadlockRetry( mDBConn, sqlUpdateSource, null );
            mDBConn.commit();

            // Set copy relationship column to TARGET
            String sqlUpdateTarget = "update t_res_storage_volume set copy_relationship = " +  DBConstants.CopyRelationship.TARGET.getValue() + " where subsystem_id = "
            + subsystemId + " and exists (SELECT copy_pair_id from t_res_copy_pair where target_svid=t_res_storage_volume.svid and detectable=1 and copy_type = "  
            + DBConstants.CopyType.FLASH_COPY.getType() + ")";
            DiskCIMProcessor.updateComplexQueryDeadlockRetry( mDBConn, sqlUpdateTarget, null );
            mDBConn.commit();

            // Update case where volume is source and target
            String sqlUpdateBoth = "update t_res_storage_volume set copy_relationship = " +  DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue() + " where subsystem_id = "
            + subsystemId + 
            " and exists (SELECT copy_pair_id from t_res_copy_pair where source_svid=t_res_storage_volume.svid and detectable=1 and copy_type = "
            + DBConstants.CopyType.FLASH_COPY.getType() + ") and exists (SELECT copy_pair_id from t_res_copy_pair where target_svid=t_res_storage_volume.svid and detectable=1 and copy_type = "
            + DBConstants.CopyType.FLASH_COPY.getType() + ")";
            DiskCIMProcessor.updateComplexQueryDeadlockRetry( mDBConn, sqlUpdateBoth, null);
            mDBConn.commit();

            // Now update the remote copy relationship from the cached source and target volume ids
            if ( sourceVdisksIds!=null && targetVdisksIds!=null ) {

	            // Remote copy flags stay at NONE when either cached set is missing.
	            StringBuffer sources = new StringBuffer(); // Sources to be updated
	            StringBuffer targets = new StringBuffer(); // Targets to be updated
	            StringBuffer both = new StringBuffer(); // Copies that are both source and target
	
	            // Splits ids into three groups. For example, sources {1,2} and targets {2,3} give
	            // both = 2, sources = 1 and targets = 3. Ids are trimmed and parsed as long, so a
	            // non-numeric id throws NumberFormatException and stops all remaining updates.
	            for ( String el : sourceVdisksIds ) {
	                if (targetVdisksIds.contains( el )) {
	                    both.append( Long.parseLong( el.trim() ) + "," );
	                }
	                else {
	                    sources.append( Long.parseLong( el.trim() ) + "," );
	                }
	            }
	
	
	            // Only ids absent from the source set are added here, because shared ids were
	            // already placed in both.
	            for ( String el : targetVdisksIds ) {
	                if (!sourceVdisksIds.contains( el )) {
	                    targets.append( Long.parseLong( el.trim() ) + "," );
	                }
	            }
	
	            if (sources.length() > 0) {
	                // Drops the trailing comma, so "1,5," becomes "1,5" inside IN (...). An empty
	                // group skips its update entirely, which keeps an empty IN list out of the
	                // SQL.
	                sources.deleteCharAt( sources.length()-1 );
	                sqlUpdateSource = "update "+StorageVolume.getTablename()+" set "+"RC_RELATIONSHIP"+" = " + 
	                DBConstants.CopyRelationship.SOURCE.getValue() + 
	                " where "+"SUBSYSTEM_ID"+" = "+String.valueOf( subsystemId )+" and "+"VOLUME_ID"+" IN "+("(")+(sources)+(") ");
	
	
	                DiskCIMProcessor.updateComplexQueryDeadlockRetry( mDBConn, sqlUpdateSource, null );
	                mDBConn.commit();
	            }
	
	            if (targets.length() > 0) {
	                targets.deleteCharAt( targets.length()-1 );
	                sqlUpdateTarget = "update "+StorageVolume.getTablename()+" set "+"RC_RELATIONSHIP"+" = " + 
	                DBConstants.CopyRelationship.TARGET.getValue() + " where "+"SUBSYSTEM_ID"+" = "+String.valueOf( subsystemId )+" and "+"VOLUME_ID"+" IN "+("(")+(targets)+(") ");
	
	
	                DiskCIMProcessor.updateComplexQueryDeadlockRetry( mDBConn, sqlUpdateTarget, null );
	                mDBConn.commit();
	            }
	
	            if (both.length() > 0) {
	                both.deleteCharAt( both.length()-1 );
	                sqlUpdateBoth = "update "+StorageVolume.getTablename()+" set "+"RC_RELATIONSHIP"+" = " + 
	                DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue() + " where "+"SUBSYSTEM_ID"+" = "+String.valueOf( subsystemId )+" and "+"VOLUME_ID"+" IN "+("(")+(both)+(") ");
	
	
	                DiskCIMProcessor.updateComplexQueryDeadlockRetry( mDBConn, sqlUpdateBoth, null );
	                mDBConn.commit();
	            }
            }
        }
        finally {
            // Closes the connection on success or failure, and close errors are ignored so any
            // earlier exception is the one that propagates.
            if (mDBConn!=null) {
                try {
                    mDBConn.close();
                }

                catch( SQLException pEx ) {
                }
            }
        }
    }
	
	@Override
	protected void invokeOptimizationAnalysisTasks(int subsystemID) {
		// Volume reclamation is requested before tier planning for the given subsystem.
		invokeVolumeReclamationTask(subsystemID);
		invokeTierPlanningTask(subsystemID);
	}
}
