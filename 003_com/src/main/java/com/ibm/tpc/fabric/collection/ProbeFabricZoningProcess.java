/*
 * Collects the zoning configuration of one fabric from a CIM agent and stores it through a
 * FabricCIMProcessor: zone sets, zones, aliases, members and the links between them. The
 * collection is skipped when the stored zone database checksums match, as reported by
 * FabricProbeUtility.isZoneDBChecksumsMatch. process chooses a collection path from the
 * PROBE_APPROACH parameter. processZoningViaAssoc runs step objects through processSteps.
 * processZoningViaEnum enumerates instances and association paths up front, matches them by
 * object-path strings and persists them in dependency order. Both paths hold per-fabric access
 * from ZoningTablesAccessControl and return it in finally only when it was granted. The class-name
 * fields are written during enumeration and read while links are persisted, so enumeration must
 * come first on the same instance.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * The persist methods run in a fixed order (zone sets, zones, aliases, then links), because each
 * link step looks up database ids that the earlier steps stored in per-run maps keyed by
 * object-path strings.
 */
public class ProbeFabricZoningProcess extends ProbeFabricGenericProcess implements CIMNames {
	/**
	 * Trace helper that records entry, exit, warning and exception events for the methods of this
	 * class.
	 */
	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	
	/**
	 * Association class name stored by the second vendor chain of getCommonZoneInfo;
	 * persistZoneInZSet writes it as creationclassnameid on every zone-to-zone-set link, including
	 * links between fake inactive copies. It stays null until a branch sets it, and a later run
	 * keeps the old value if no branch matches.
	 */
	private String mZoneInZsetClassName = null;
	/**
	 * Written by getAliasInfo for the vendor branch it takes; persistAliasInZone copies it into
	 * each zone-to-alias link, so getAliasInfo must run before persistAliasInZone.
	 */
	private String mAliasInZoneClassName = null;
	/**
	 * Written by getCommonZoneInfo; persisMemAndMemInZoneOrAlias puts it on zone-to-member links,
	 * both for the real zone and for a fake inactive zone copy, when the member instance is
	 * present in the member map.
	 */
	private String mMemInZoneClassName = null;
	/**
	 * Written by getAliasInfo; used as creationclassnameid on alias-to-member links when the
	 * member instance is known.
	 */
	private String mMemInAliasClassName = null;
	
	// Constructor
	public ProbeFabricZoningProcess(final String description, final boolean mainProcess) {
		// Passes the description and main-process flag up, with one parameter name, FABRIC, whose
		// type is given as the String class name.
		super(description, mainProcess, new String[]{"FABRIC"}, new String[]{String.class.getName()});	
	}
		
	// process method
	@Override
	public TPCResult process(final Request pRequest,
		final Map pParameters) throws ParameterException {
		// Decides whether to probe, runs at most one collection path, and may refresh the stored
		// checksums. The returned TPCResult holds 0 after success or a skipped probe, and 1 when
		// the chosen path reported any failure.
		final String method = "process"; //$NON-NLS-1$
		mLTH.traceEntry(this,method);

		int rc = 0;
		
		// A new utility is created per call; it gives the probe policy, the checksum comparison
		// and the timeouts.
		FabricProbeUtility mFPU = new FabricProbeUtility();
		
		// Get the fabric wwn from scanner parameters.
		final FabricEntityData mFData = (FabricEntityData)pParameters.get("TOPENTITY_ADMINDOMAIN");
		// The fabric WWN is the name of the admin domain entity; if the TOPENTITY_ADMINDOMAIN
		// entry is missing, this line throws before any database or agent work.
		final String mFabricWWN = mFData.getName();
		// The agent service URL is paired with the WWN below to ask whether this is the first
		// probe of the fabric through this agent.
		final String mFabricCIMOM = mFData.getCIMOM().getCimom().getServiceUrl();
		
		// Holds the policy array returned per schedule; index 1 is the probe approach string read
		// below.
		String mPolicyApproachFromDB[] = null;
		// "-1" stands for no approach found; only "0" or "1" from a schedule count as found, and
		// only then are the checksums compared.
		String mProbeApproachFromDB = "-1";
		
		// Get the probe policy and approach from db
		Integer fabricID = null;
		DBHelper dbh = null;
    	try{
    		dbh = new DBHelper();
    		// The first-probe flag is placed in DBAttributeMapper's thread-local cache under
    		// ref_subsystem_migrated before any entity is handled, so code running on this thread
    		// during the probe can read it.
    		boolean isFirstProbe = dbh.isFirstProbeCIMOM(mFabricWWN, mFabricCIMOM);
    		DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", isFirstProbe);    		
			fabricID = FabricDbAccess.getFabricIdFromWWN(mFabricWWN);
			List scheduleIDs = FabricDbAccess.getProbePolicyScheduleIds(fabricID);
			List scheduledIDsForFabricGroups = FabricDbAccess.getProbePolicyScheduleIdsForFabricGroups(fabricID);
			// Schedules of the fabric itself come before schedules of its fabric groups in the
			// merged list, so a direct schedule that yields an approach wins over a group
			// schedule.
			scheduleIDs.addAll(scheduledIDsForFabricGroups); // just merge two lists
			Iterator it = scheduleIDs.iterator();
			// Example: merged ids [5, 9] where schedule 5 gives "-1" and 9 gives "1": the loop
			// reads 5, keeps going, reads 9 and breaks with approach "1". With an empty list the
			// value stays "-1".
			while (it.hasNext()) {
				int scheduleId = ((Integer)it.next()).intValue();
				// Each call replaces the previous result, so after the loop the approach comes
				// from the first schedule that gave "0" or "1", or else from the last one tried.
				mPolicyApproachFromDB = mFPU.getProbePolicyAndApproach(pRequest, scheduleId, new String[] {mFabricWWN});
				mProbeApproachFromDB = mPolicyApproachFromDB[1];
	    		if (mProbeApproachFromDB.equals("0") || mProbeApproachFromDB.equals("1"))
	    			break;
	    	}
		} catch (Exception e) {
			// Any exception in the lookups resets the approach to "-1". The checksum comparison is
			// then skipped and the collection below still runs.
			mProbeApproachFromDB = "-1";
		} finally {
			// clean up resources
			if (dbh != null) {
	    		// The helper is closed in finally, so its resources are released whether the
	    		// lookups succeed or throw.
	    		dbh.close(); 
	    	}
		}
		
		// Stays false unless an approach was found and the utility reports matching checksums;
		// false means the collection path runs.
		boolean checksumsMatchSkipProbe = false;
		// compare the zone db checksums only when a probe approach was found
		if(!mProbeApproachFromDB.equals("-1"))
			checksumsMatchSkipProbe = mFPU.isZoneDBChecksumsMatch(pRequest, pParameters);
		// Starts true when skipping, so a skipped run still counts as collected for the checksum
		// refresh at the end; a probe run sets it only after a path returns.
		boolean mZoningCollected = checksumsMatchSkipProbe;
		
		if(checksumsMatchSkipProbe == false) {
			// Process the zoning info collected from the device
			try{
				// The path is chosen from the PROBE_APPROACH request parameter, not from the
				// database value above, which only decides whether checksums are compared. Any
				// value other than "0" or "1" collects nothing and leaves mZoningCollected false,
				// which also prevents the checksum refresh.
				final String mProbeApproach = (String)pParameters.get("PROBE_APPROACH");
				if(mProbeApproach.equals("0")) {
					// "0" selects the association path, driven by step objects; rc becomes 1 if
					// any of its steps failed.
					rc = processZoningViaAssoc(pRequest, pParameters);
					mZoningCollected = true;
				} else if(mProbeApproach.equals("1")) {
					// "1" selects the enumeration path, which lists all zoning classes and then
					// persists them in order.
					rc = processZoningViaEnum(pRequest, pParameters);
					mZoningCollected = true;
				}
				// clean up cimkeys table
				FabricDbAccess.cleanUpZoningCimkeys();
			} finally {
				// End the trace entry
				mLTH.traceExit(this,method,rc);
			}
		} else {
			// the checksums match, so the zoning probe is skipped
			ILogger mJobLogger = pRequest.getJobLogger();
			// The skip is only logged, with the agent URL; rc stays 0, so the result is success.
			mJobLogger.message(IRecordType.TYPE_INFO,this,method,"TSANMLegacyParserJob_SameBenchmark", new String[]{"SMIS Zoning",mFData.getCIMOM().getCimom().getServiceUrl()});
		}		
	
		// The checksums are refreshed after a skipped run or a successful collection, but only
		// for a fabric of this kind that is not heterogeneous. The next probe compares against
		// these stored values.
		if(rc == 0 && mZoningCollected && FabricDbAccess.isBrocadeWWN(mFabricWWN) && !FabricDbAccess.isHeterogeneousFabricWWN(mFabricWWN)) {
			// Worked cases: skipped run gives rc 0 and collected true, so the refresh runs for a
			// matching fabric; approach "1" with one failed step gives rc 1, so the old checksums
			// stay; approach "2" gives collected false, so nothing is refreshed.
			updateZoneDBChecksumForFabric(pRequest, mFData, mFabricWWN);
		}
		// The refresh result is not used; the returned code depends only on the collection path.
		return new TPCResult(rc);
	}
	
	
	// Collect all data required to populate zoning info - associations	
	private int processZoningViaAssoc (final Request pRequest, final Map pParameters){
		// Association path: takes the zoning-table lock, ties the processor to the fabric,
		// namespace and agent type, runs the step lists, then in finally returns the lock and ends
		// the processor with a status based on rc.
		final String method = "processZoningViaAssoc"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = pRequest.getJobLogger();
		// Stored in the processor references as probe_inactive_zone and compared below to choose
		// the step sequence.
		final String probeInactiveZone = "true";
		int rc=0;
		// Holds the result of the latest processSteps call; each false sets rc to 1, while later
		// steps still run.
		boolean mStatus = true;
		// Cleared below when the admin domain's subprofile string lacks "ZA", which switches to
		// the step sequences without alias steps.
		boolean supportZoneAlias = true;
		
		// Created before try so that finally can always end and shut it down, even after an early
		// return.
		FabricCIMProcessor mProcessor = new FabricCIMProcessor(pRequest.getScannerId());
		FabricProbeUtility mFPU = new FabricProbeUtility();
		String fabricWWN = "";
		// Starts as WAIT so that, if the request below throws, finally does not return access that
		// was never granted.
		ZoningTablesAccessControl.ZoningTablesAccessState access = ZoningTablesAccessControl.ZoningTablesAccessState.WAIT ; 
		try{
			FabricEntityData mTopEntity_AdminDomain=null;
			Object mobj=null;
			// The WWN taken from the scanner id keys the access control and the fabric id lookup;
			// the admin domain's Name property, read later, fills the processor references.
			fabricWWN = FabricAlertUtility.getFabricWWNFromCIMScannerId(pRequest.getScannerId());
			// The request returns GRANTED, WAIT or ERROR; only GRANTED lets collection go on.
			access = ZoningTablesAccessControl.INSTANCE.requestAccessControl(fabricWWN, ZoningTablesAccessControl.ZoningTablesAccessType.PROBE, mJobLogger);
			if (access == ZoningTablesAccessControl.ZoningTablesAccessState.ERROR) 	{
				mJobLogger.message(IRecordType.TYPE_ERR,this,method,"BTAFM0682E", fabricWWN); 
				// Returning inside try still runs finally, which skips returnAccessControl because
				// access is not GRANTED.
				return 1;
			}
			else if (access == ZoningTablesAccessControl.ZoningTablesAccessState.WAIT) {
				mJobLogger.message(IRecordType.TYPE_ERR,this,method,"BTAFM0683E", fabricWWN); 
				// A busy lock also ends this run with 1 rather than waiting; the message names the
				// fabric WWN.
				return 1;
			}
			
			// Get AdminDomain topEntity
			mobj = pParameters.get("TOPENTITY_ADMINDOMAIN");
			// The admin domain entry is optional in the map, but it is used without a check below;
			// if it is absent, a NullPointerException reaches the outer catch and rc becomes 1.
			if(mobj!=null)
			{
				mTopEntity_AdminDomain = (FabricEntityData)mobj;
			}
			
			// Get ComputerSystem topEntity
			FabricEntityData mTopEntity_ComputerSystem = null;
			// The computer system entry may be absent; in that case the computer-system steps are
			// skipped and only admin-domain steps run.
			mobj = pParameters.get("TOPENTITY_COMPUTERSYSTEM");
			if(mobj!=null)
			{
				mTopEntity_ComputerSystem = (FabricEntityData)mobj;
			}
			
			String mSubProfile = mTopEntity_AdminDomain.getSubProfile();
			// Example: subprofile "ZA,ZC" keeps alias support; "ZC" or a null subprofile turns it
			// off. The inner null test repeats the outer one and changes nothing.
			if (mSubProfile == null || (mSubProfile != null && mSubProfile.indexOf("ZA") == -1)){
				supportZoneAlias = false;
			}
			
			// The Name property of the admin domain's CIM instance becomes ref_fabric_wwn in the
			// processor references and names the fabric in progress messages.
			final String mTopEntityName = (String)CIMInstanceHelper.getCIMProperyValue(mTopEntity_AdminDomain.getInstance(""), "Name");
			
			// This flag picks the fabric-type-specific variants of the step factories for zone
			// sets and members throughout the method.
			final boolean isBrocade = FabricDbAccess.isBrocadeWWN(mTopEntityName);
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0620I",mTopEntityName); //$NON-NLS-1$
			}

			// get fabric id from fabric wwn
			int fabricId = -1;
			try {
				// If the lookup throws, fabricId stays -1 and rc becomes 1, but collection still
				// runs; finally then ends the processor with a failed status.
				fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
			} catch (final Exception e) {
				rc = 1;
			}
			
			//set some of the foreign keys
	    	mProcessor.initializeForFabric(null,
	    			null,
	    			null,
	    			TPCEvent.AlertTopLevelType.FABRIC,
	    			fabricId);
			
			// set up the FK's to pass into processor
			final Hashtable<String, String> mTopEntityKey = new Hashtable<String, String>();
			// These references are handed to the processor before start, so every entity it
			// handles carries the fabric name, the inactive-zone flag, the namespace id and the
			// agent-type flag.
			mTopEntityKey.put("ref_fabric_wwn", mTopEntityName);
			mTopEntityKey.put("probe_inactive_zone", probeInactiveZone);	
			
			// The CIMOM parameter array holds the service URL at index 0 and the namespace at
			// index 1.
			final String[] cimom = (String[])pParameters.get("CIMOM");
			final String cimomUrl = cimom[0];
			final String namespace = cimom[1];
			// The namespace id is looked up from the URL and namespace pair and stored as
			// ref_nspace_id.
			final String nspaceID = CimomDbAccess.getCIMNamespaceID(cimomUrl, namespace, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			mTopEntityKey.put("ref_nspace_id", nspaceID);
			// The registered CIMOM record supplies the software level that the agent-type check
			// below needs.
			int mcimomID = CimomDbAccess.getRegCimomIDForCimomURL(cimomUrl, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			RegisteredCimom mRC = FabricDbAccess.retrieveRegisteredCimom(mcimomID);
			
			// Check if the CIMOM is the DCFM integrated agent
			boolean isDCFMIA = false;
			try {
				// Any exception, including one from a null record, is traced and treated as false,
				// so collection goes on with DCFM set to "false".
				isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mRC.getSoftwareLevel(), null, namespace);
			} catch (final Exception e){ 
				isDCFMIA = false;
				mLTH.traceException(this, method, e, "Get exception in checking if CIMOM is DCFM integrated agent."); //$NON-NLS-1$
			} 
			
			// The flag is stored as the string "true" or "false" under the key DCFM, because the
			// reference table holds only strings.
			if(isDCFMIA){
				mTopEntityKey.put("DCFM", "true");
			} else {
				mTopEntityKey.put("DCFM", "false");
			}
			
			// References must be set before start so that the transaction begins with them in
			// place.
			mProcessor.setDBReferences(mTopEntityKey);			
			
			// Start the transactions for DB inserts
			mProcessor.start(pRequest.getId());
						
			// Collect and process zoning info
			final String mRequestId = Integer.toString(pRequest.getId());
			// These counters stay 0 unless the computer-system steps run; then each takes the
			// count from its progress logger and seeds the matching admin-domain logger through
			// setCount. Example: 2 zone sets found on the switch make the admin-domain zone-set
			// logger start at 2.
			int mNumZoneSet = 0;
			int mNumZone = 0;
			int mNumZoneMem = 0;
			int mNumZoneAlias = 0;
			Hashtable mParam = null;
			FabricProgressLogger mFPL = null;
			ArrayList mSteps = null;
			

			if(probeInactiveZone.equals("false"))
			{
				// Collect and process ZoneSet
				mParam = new Hashtable();
		    	// Steps read their inputs from this map: the top instance under
		    	// IN_SYSTEM_ADMINDOMAIN, and the CIMOM array.
		    	mParam.put("IN_SYSTEM_ADMINDOMAIN", mTopEntity_AdminDomain.getInstance(""));
		    	mParam.put("CIMOM", (String[])pParameters.get("CIMOM"));
		    
		    	// Add a timeout value to the parameter map
		    	mFPU.setTimeout(pRequest, mParam);
		    		    	
		    	// For fabrics that fail this WWN check, zone sets and zones run as two steps in
		    	// one processSteps call, with progress messages from the loggers themselves.
		    	if(!FabricDbAccess.isMcDataWWN(mTopEntityName))
		    	{		    		
		    		mSteps = new ArrayList();
		    		mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0627I", "BTAFM0628I", "BTAFM0629I", "BTAFM5014E");
		    		mFPL.setCount(mNumZoneSet);
		    		if(isBrocade)
		    		{
		    			mSteps.add(getStepCollectZoneSetsFromAdminDomainForBrocade(mProcessor, mFPL));
		    		}
		    		else
		    		{
		    			mSteps.add(getStepCollectZoneSetsFromAdminDomain(mProcessor, mFPL));
		    		}
		    		
	    			// Each step keeps the logger passed at its creation, so assigning a new logger
	    			// to mFPL here does not change the step already in the list.
	    			mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0630I", "BTAFM0631I", "BTAFM0632I", "BTAFM5014E");
	    			mFPL.setCount(mNumZone);
	    			mSteps.add(getStepCollectZonesFromAdminDomain(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		if(!mStatus)
		    			rc = 1;
		    	}
		    	else
		    	{
		    		mSteps = new ArrayList();
		    		// In this branch the third message id is null, and the count message is logged
		    		// directly after processSteps from the processor's zone-set count instead.
		    		mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0627I", "BTAFM0628I", null, "BTAFM5014E");
		    		mFPL.setCount(mNumZoneSet);
		    		mSteps.add(getStepCollectZoneSetsFromAdminDomain(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		mJobLogger.message(IRecordType.TYPE_INFO,getClass().getName(), "complete", "BTAFM0629I", Integer.toString(mProcessor.getZSetCount()), mTopEntityName);
		    		if(!mStatus)
		    			rc = 1;
		    		
		    		mSteps = new ArrayList();
	    			mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0630I", "BTAFM0631I", null, "BTAFM5014E");
	    			mFPL.setCount(mNumZone);
	    			mSteps.add(getStepCollectZonesFromAdminDomain(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		mJobLogger.message(IRecordType.TYPE_INFO,getClass().getName(), "complete", "BTAFM0632I", Integer.toString(mProcessor.getZoneCount()), mTopEntityName);
		    		if(!mStatus)
		    			rc = 1;

		    		
		    	}
		
		    	// Collect and process Zone Member from CIM_ZoneMembershipSettingDataMember
		    	mSteps = new ArrayList();
		    	// Member collection reuses mParam, so it still holds the admin-domain instance and
		    	// the timeout set above.
		    	mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0638I", null, null, "BTAFM5014E");
		    	mFPL.setCount(mNumZoneMem);
		    	if(isBrocade)
		    	{
		    		mSteps.add(getStepCollectZoneMemFromZoneADForBrocade(mProcessor, mFPL));
		    	}
		    	else
		    	{
		    		mSteps.add(getStepCollectZoneMemFromZoneAD(mProcessor, mFPL));
		    	}
		    	mStatus = processSteps(mSteps, mParam,  mRequestId, mJobLogger);
		    	mJobLogger.message(IRecordType.TYPE_INFO,getClass().getName(), "complete", "BTAFM0639I", Integer.toString(mProcessor.getZoneMemCount()), mTopEntityName);
		    	if(!mStatus)
		    		rc = 1;
	    	}
		    else
		    {
				// The switch-level sequence runs only when a computer system entity was passed;
				// otherwise the admin-domain sequence below starts with zero seed counts.
				if(mTopEntity_ComputerSystem != null)
				{
					// Collect and process ZoneSet from the computer system
					final String mTopCSName = (String)CIMInstanceHelper.getCIMProperyValue(mTopEntity_ComputerSystem.getInstance(""), "Name");
					
					mParam = new Hashtable();
			    	// The computer-system steps find their top instance under
			    	// IN_SYSTEM_COMPUTERSYSTEM rather than under the admin-domain key.
			    	mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mTopEntity_ComputerSystem.getInstance(""));
			    	mParam.put("CIMOM", (String[])pParameters.get("CIMOM"));
			    	
			    	// Add a timeout value to the parameter map
			    	mFPU.setTimeout(pRequest, mParam);
				    
		    		mSteps = new ArrayList();
		    		mFPL = new FabricProgressLogger(mJobLogger, mTopCSName, "BTAFM0621I", null, null, "BTAFM5000E");
		    	
		    		mSteps.add(getStepCollectZoneSetsFromComputerSystem(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		if(!mStatus)
		    			rc = 1;
		    		
		    		// The count reached by the switch-level logger is kept so that the
		    		// admin-domain zone-set logger continues from it.
		    		mNumZoneSet = mFPL.getCount();
		    		
	    			// Collect and process Zone from the computer system
		    		mSteps = new ArrayList();
		    		mFPL = new FabricProgressLogger(mJobLogger, mTopCSName, "BTAFM0622I", null, null, "BTAFM5000E");
		    	
		    		mSteps.add(getStepCollectZonesFromComputerSystem(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		if(!mStatus)
		    			rc = 1;
		    		
		    		mNumZone = mFPL.getCount();
		    		
	    			// With alias support the switch sequence collects aliases, then members
	    			// through aliases and through zones; without it only zone members are
	    			// collected.
	    			if(supportZoneAlias)
	    			{
	    				// Collect and process ZoneAlias from the computer system
		    			mSteps = new ArrayList();
	    				mFPL = new FabricProgressLogger(mJobLogger, mTopCSName, "BTAFM0623I", null, null, "BTAFM5000E");
	    			
	    				mSteps.add(getStepCollectZoneAliasFromComputerSystem(mProcessor, mFPL));
			    	
	    				mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
			    		if(!mStatus)
			    			rc = 1;
			    		
	    				// The alias count is later given to the admin-domain alias logger through
	    				// setCount.
	    				mNumZoneAlias = mFPL.getCount();
			    		
		    			// Collect and process Zone Member from CIM_ZoneMembershipSettingDataMember from the computer system
		    			mSteps = new ArrayList();
		    			
		    			mFPL = new FabricProgressLogger(mJobLogger, mTopCSName, "BTAFM0624I", null, null, "BTAFM5000E");
		    			// Members reached through aliases are collected before members and aliases
		    			// reached through zones; both steps run in one processSteps call.
		    			mSteps.add(getStepCollectZoneMemFromZoneAliasCS(mProcessor, mFPL));
		    			mFPL = new FabricProgressLogger(mJobLogger, mTopCSName, "BTAFM0625I", null, null, "BTAFM5000E");
		    			// A separate logger instance is made for the second step, so the two steps
		    			// report progress separately.
		    			mSteps.add(getStepCollectZoneMemAndAliasFromZoneCS(mProcessor, mFPL));
				    	
		    			mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    			if(!mStatus)
		    				rc = 1;
	    			}
				    else
				    {
				    	// For devices which does NOT support ZoneAlias
		    			mSteps = new ArrayList();
		    			
		    			mFPL = new FabricProgressLogger(mJobLogger, mTopCSName, "BTAFM0626I", null, null, "BTAFM5000E");
		    			// Devices without alias support get members directly from zones on the
		    			// switch.
		    			mSteps.add(getStepCollectZoneMemFromZoneCS(mProcessor, mFPL));
				    	
		    			mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    			if(!mStatus)
		    				rc = 1;
				    }
				}
	    	
	    		// Collect and process ZoneSet from the admin domain
	    		if(mParam != null)
	    		{
	    			// The map is reused: clear drops the computer-system entry, so admin-domain
	    			// steps see only the admin domain, the CIMOM array and a fresh timeout. mParam
	    			// is null here only when no computer system was passed.
	    			mParam.clear();
	    		}
	    		else
	    		{
			    	mParam = new Hashtable();
	    		}
	    		
	    		mParam.put("IN_SYSTEM_ADMINDOMAIN", mTopEntity_AdminDomain.getInstance(""));
			    mParam.put("CIMOM", (String[])pParameters.get("CIMOM"));
			    
		    	// Add a timeout value to the parameter map
		    	mFPU.setTimeout(pRequest, mParam);
			    		    	
		    	// For this WWN type both steps share one processSteps call; for the other type
		    	// below, zone sets and zones run separately, each followed by an explicit count
		    	// message.
		    	if(!FabricDbAccess.isMcDataWWN(mTopEntityName))
		    	{
		    		mSteps = new ArrayList();
		    		mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0627I", "BTAFM0628I", "BTAFM0629I", "BTAFM5014E");
		    		// Seeded with the count from the switch-level zone sets, or 0 if the switch
		    		// sequence did not run.
		    		mFPL.setCount(mNumZoneSet);
		    		
		    		if(isBrocade)
		    		{
		    			mSteps.add(getStepCollectZoneSetsFromAdminDomainForBrocade(mProcessor, mFPL));
		    		}
		    		else
		    		{
		    			mSteps.add(getStepCollectZoneSetsFromAdminDomain(mProcessor, mFPL));
		    		}
		    		
	    			// A new logger is built for zones and seeded with the zone count reached on
	    			// the switch.
	    			mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0630I", "BTAFM0631I", "BTAFM0632I", "BTAFM5014E");
	    			mFPL.setCount(mNumZone);
	    			mSteps.add(getStepCollectZonesFromAdminDomain(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		if(!mStatus)
		    			rc = 1;
		    	}
		    	else
		    	{
		    		mSteps = new ArrayList();
		    		mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0627I", "BTAFM0628I", null, "BTAFM5014E");
		    		mFPL.setCount(mNumZoneSet);
		    		mSteps.add(getStepCollectZoneSetsFromAdminDomain(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		// The count comes from the processor, which counts zone sets across both the
		    		// switch-level and admin-domain steps of this run.
		    		mJobLogger.message(IRecordType.TYPE_INFO,getClass().getName(), "complete", "BTAFM0629I", Integer.toString(mProcessor.getZSetCount()), mTopEntityName);
		    		if(!mStatus)
		    			rc = 1;
		    		
		    		mSteps = new ArrayList();
	    			mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0630I", "BTAFM0631I", null, "BTAFM5014E");
	    			mFPL.setCount(mNumZone);
	    			mSteps.add(getStepCollectZonesFromAdminDomain(mProcessor, mFPL));
		    	
		    		mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
		    		// The zone count message also reads the processor's running total.
		    		mJobLogger.message(IRecordType.TYPE_INFO,getClass().getName(), "complete", "BTAFM0632I", Integer.toString(mProcessor.getZoneCount()), mTopEntityName);
		    		if(!mStatus)
		    			rc = 1;
		    	}
		    
		    	// Same alias decision as on the switch side; the subprofile check above applies to
		    	// both levels.
		    	if(supportZoneAlias)
		    	{
		    		// Collect and process ZoneAlias from the admin domain
	    			mSteps = new ArrayList();
	    		
	    			// Seeded with the switch-level alias count, so the admin-domain progress
	    			// continues from it.
	    			mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0633I", "BTAFM0634I", "BTAFM0635I", "BTAFM5014E");
	    			mFPL.setCount(mNumZoneAlias);
	    			mSteps.add(getStepCollectZoneAliasFromAdminDomain(mProcessor, mFPL));
			    	
	    			mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
			    	if(!mStatus)
			    		rc = 1;
			    	
			    	// Collect and process Zone Member from CIM_ZoneMembershipSettingDataMember from the admin domain
	    			mSteps = new ArrayList();
	    			mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0636I", null, null, "BTAFM5014E");
	    			// Members through aliases come first, then members and aliases through zones,
	    			// each with a fabric-type-specific variant.
	    			if(isBrocade)
	    			{
	    				mSteps.add(getStepCollectZoneMemFromZoneAliasADForBrocade(mProcessor, mFPL));
	    			}
	    			else
	    			{
	    				mSteps.add(getStepCollectZoneMemFromZoneAliasAD(mProcessor, mFPL));
	    			}
	    			mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0637I", null, null, "BTAFM5014E");
	    			if(isBrocade)
	    			{
	    				mSteps.add(getStepCollectZoneMemAndAliasFromZoneADForBrocade(mProcessor, mFPL));
	    			}
	    			else
	    			{
	    				mSteps.add(getStepCollectZoneMemAndAliasFromZoneAD(mProcessor, mFPL));
	    			}
			    	
	    			mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
	    			// The member count covers every member the processor has handled in this run,
	    			// from both levels.
	    			mJobLogger.message(IRecordType.TYPE_INFO,getClass().getName(), "complete", "BTAFM0639I", Integer.toString(mProcessor.getZoneMemCount()), mTopEntityName);
			    	if(!mStatus)
			    		rc = 1;	    	
		    	}
		    	else
		    	{
		    		// For devices which does NOT support ZoneAlias
		    		mSteps = new ArrayList();
		    		// Without alias support, members come straight from zones, with the logger
		    		// seeded from mNumZoneMem.
		    		mFPL = new FabricProgressLogger(mJobLogger, mTopEntityName, "BTAFM0638I", null, null, "BTAFM5014E");
		    		mFPL.setCount(mNumZoneMem);
		    		if(isBrocade)
		    		{
		    			mSteps.add(getStepCollectZoneMemFromZoneADForBrocade(mProcessor, mFPL));
		    		}
		    		else
		    		{
		    			mSteps.add(getStepCollectZoneMemFromZoneAD(mProcessor, mFPL));
		    		}
		    	
		    		mStatus = processSteps(mSteps, mParam,  mRequestId, mJobLogger);
		    		mJobLogger.message(IRecordType.TYPE_INFO,getClass().getName(), "complete", "BTAFM0639I", Integer.toString(mProcessor.getZoneMemCount()), mTopEntityName);
		    		if(!mStatus)
		    			rc = 1;
		    	}
		    }
		}catch(final Exception e){
			// Any exception in the sequence is logged to the job log and turns the run into a
			// failure; finally still releases access and ends the processor.
			mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this, method, e);
			rc = 1;
		}
		finally
		{
			// Access is returned only when it was granted, which matches the single successful
			// request above.
			if(access == ZoningTablesAccessControl.ZoningTablesAccessState.GRANTED) {
				ZoningTablesAccessControl.INSTANCE.returnAccessControl(fabricWWN);
			}
			if (mProcessor != null) {
	            boolean status = true;
	            // end receives false whenever rc is nonzero, including failures from single steps
	            // or the fabric id lookup.
	            if (rc != 0) {
	                status = false;
	            }
	            
	            mProcessor.end(status, pRequest.getId());  
	            // shutdown follows end; the reference is then cleared.
	            mProcessor.shutdown();
	            mProcessor = null;
	        }
			mLTH.traceExit(this, method, rc);
		}
        
		// Returns 0 only if every step succeeded and no exception occurred.
		return rc;
	}
	
	// Collect all data required to populate zoning info - enumeration
	private int processZoningViaEnum (final Request pRequest, final Map pParameters){
		// Enumeration path: reads the top entities and the alias subprofile, builds connection
		// data from the CIMOM array, and hands off to the variant with or without aliases.
		final String method = "processZoningViaEnum"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = pRequest.getJobLogger();
		// Passed to the variant without aliases; the variant with aliases receives its own literal
		// "true".
		final String probeInactiveZone = "true";
		
		int rc=0;
		boolean supportZoneAlias = true;
		
		
		try{
			FabricEntityData mTopEntity_AdminDomain=null;
			Object mobj=null;
			
			// Get AdminDomain topEntity
			mobj = pParameters.get("TOPENTITY_ADMINDOMAIN");
			// As in the association path, a missing admin domain entry makes the subprofile read
			// below throw; here nothing catches that inside the method, so it reaches process.
			if(mobj!=null)
			{
				mTopEntity_AdminDomain = (FabricEntityData)mobj;
			}
			
			// Get ComputerSystem topEntity
			FabricEntityData mTopEntity_ComputerSystem = null;
			mobj = pParameters.get("TOPENTITY_COMPUTERSYSTEM");
			if(mobj!=null)
			{
				mTopEntity_ComputerSystem = (FabricEntityData)mobj;
			}
			
			String mSubProfile = mTopEntity_AdminDomain.getSubProfile();
			// Same "ZA" rule as the association path, without the repeated null test.
			if(mSubProfile == null || mSubProfile.indexOf("ZA") == -1){
				supportZoneAlias=false;
			}
			
			final String mTopEntityName = (String)CIMInstanceHelper.getCIMProperyValue(mTopEntity_AdminDomain.getInstance(""), "Name");
			
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0620I",mTopEntityName); //$NON-NLS-1$
			}

			final String[] mCimomArray = (String[])pParameters.get("CIMOM");
			final CIMOM mCimom = new CIMOM();
			// The CIMOM array here is read with user id at index 2 and password at index 3, in
			// addition to the URL and namespace used elsewhere.
			mCimom.setServiceUrl(mCimomArray[0]);
			mCimom.setUserId(mCimomArray[2]);
			mCimom.setPassword(mCimomArray[3]);
			// The connection data carries the namespace from index 1, with -1 and a null object
			// path for the remaining arguments.
			final CIMOMSelector.SwitchConnectionData mCimomData = new CIMOMSelector.SwitchConnectionData(mCimom, null, mCimomArray[1], -1, (CIMObjectPath)null);
			
			try{
				if(supportZoneAlias == false){
					// Without aliases the inactive-zone flag is passed on; any nonzero result
					// becomes rc 1.
					final int rst = probeZoneViaEnumWithoutAlias(pRequest, probeInactiveZone, mTopEntity_AdminDomain, mTopEntity_ComputerSystem, mCimomData);
					if(rst != 0)
						rc = 1;
				}else{
					// With aliases the variant reads alias instances and alias associations as
					// well.
					final int rst = probeZoneViaEnumWithAlias(pRequest, mTopEntity_AdminDomain, mTopEntity_ComputerSystem, mCimomData);
					if(rst != 0)
						rc = 1;
				}
			}catch(final Exception e){
				// DiscoveryException and other exceptions from either variant are traced here, not
				// written to the job log, and give rc 1.
				mLTH.traceException(this, method, e);
				rc = 1;
			}
		}
		finally
		{
			mLTH.traceExit(this, method, rc);
		}
        
		return rc;
	}
	
	/**
	 * Takes the zoning-table lock for the fabric, enumerates zone sets, zones, members and their
	 * associations without alias lists, and persists them; the lock is returned in finally when
	 * granted.
	 */
	private int probeZoneViaEnumWithoutAlias(final Request mRequest, final String probeInactiveZone, final FabricEntityData mAdminDomain, final FabricEntityData mComputerSystem, final CIMOMSelector.SwitchConnectionData mCimom) throws DiscoveryException 
	{
		final String method = "probeZoneViaEnumWithoutAlias"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		int rc = 0;
		ZoningTablesAccessControl.ZoningTablesAccessState access = ZoningTablesAccessControl.ZoningTablesAccessState.WAIT ; 
		try{
			// Each list and map is filled by getCommonZoneInfo and then read by
			// populateZoneDefintionWithoutAlias; they exist only for this call.
			ArrayList mZSetInFabricList = new ArrayList();
			ArrayList mZoneInFabricList = new ArrayList();
			
			ArrayList mZSetInSwitchList = new ArrayList();
			ArrayList mZoneInSwitchList = new ArrayList();
			
			ArrayList mHostedColList = new ArrayList();
				
			HashMap mZSetMap = new HashMap();
			HashMap mZoneMap = new HashMap();
				
			HashMap mMemMap = new HashMap();
			
			ArrayList mZoneInZSetList = new ArrayList();
			ArrayList mMemInZoneList = new ArrayList();
				
			// Here the lock is keyed by the admin domain name, while the association path keys it
			// by the WWN derived from the scanner id.
			access = ZoningTablesAccessControl.INSTANCE.requestAccessControl(mAdminDomain.getName(), ZoningTablesAccessControl.ZoningTablesAccessType.PROBE, mRequest.getJobLogger());
			if (access == ZoningTablesAccessControl.ZoningTablesAccessState.ERROR) 	{
				mRequest.getJobLogger().message(IRecordType.TYPE_ERR,this,method,"BTAFM0682E", mAdminDomain.getName()); 
				// As in the association path, ERROR and WAIT both end the call with 1 and finally
				// skips returning access.
				return 1;
			} else if (access == ZoningTablesAccessControl.ZoningTablesAccessState.WAIT) {
				mRequest.getJobLogger().message(IRecordType.TYPE_ERR,this,method,"BTAFM0683E", mAdminDomain.getName()); 
				return 1;
			}
				
			// The lowercased class name of the admin domain instance selects the vendor branches
			// in getCommonZoneInfo.
			final String mCName = mAdminDomain.getInstance("").getClassName().toLowerCase();
			// Both alias lists are passed as null, so alias enumeration is skipped inside
			// getCommonZoneInfo.
			getCommonZoneInfo(mRequest, mHostedColList, mZSetInFabricList, mZoneInFabricList, null, mZSetInSwitchList, mZoneInSwitchList, null, mZSetMap, mZoneMap, mMemMap, mZoneInZSetList, mMemInZoneList, mCimom, mCName);
			// Only a result of exactly 1 marks failure; populateZoneDefintionWithoutAlias returns
			// only 0 or 1.
			int rst = populateZoneDefintionWithoutAlias(mRequest, probeInactiveZone, mAdminDomain, mComputerSystem, mHostedColList, mZSetInFabricList, mZoneInFabricList, mZSetInSwitchList, mZoneInSwitchList, mZSetMap, mZoneMap, mMemMap, mZoneInZSetList, mMemInZoneList);
			if(rst == 1)
				rc = 1;
		}finally{
			if(access == ZoningTablesAccessControl.ZoningTablesAccessState.GRANTED) {
				ZoningTablesAccessControl.INSTANCE.returnAccessControl(mAdminDomain.getName());
			}
			mLTH.traceExit(this, method, rc);
		}
        // Exceptions from enumeration pass through finally to the caller, which maps them to rc 1.
        return rc;
	}
	
	/**
	 * Variant with aliases: after the common enumeration it also collects alias instances and
	 * alias associations, then persists aliases and their links along with zone sets, zones and
	 * members.
	 */
	private int probeZoneViaEnumWithAlias(final Request mRequest, final FabricEntityData mAdminDomain, final FabricEntityData mComputerSystem, final CIMOMSelector.SwitchConnectionData mCimom) throws DiscoveryException 
	{
		final String method = "probeZoneViaEnumWithAlias"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		int rc = 0;
		ZoningTablesAccessControl.ZoningTablesAccessState access = ZoningTablesAccessControl.ZoningTablesAccessState.WAIT ; 
		try{
			ArrayList mZSetInFabricList = new ArrayList();
			ArrayList mZoneInFabricList = new ArrayList();
			ArrayList mAliasInFabricList = new ArrayList();
			
			ArrayList mZSetInSwitchList = new ArrayList();
			ArrayList mZoneInSwitchList = new ArrayList();
			ArrayList mAliasInSwitchList = new ArrayList();
			
			ArrayList mHostedColList = new ArrayList();
				
			HashMap mZSetHash = new HashMap();
			HashMap mZoneHash = new HashMap();
			HashMap mMemHash = new HashMap();
			
			ArrayList mZoneInZSetList = new ArrayList();
			ArrayList mMemInZoneList = new ArrayList();
				
			// The lock is requested by admin domain name, and finally returns it only when
			// granted.
			access = ZoningTablesAccessControl.INSTANCE.requestAccessControl(mAdminDomain.getName(), ZoningTablesAccessControl.ZoningTablesAccessType.PROBE, mRequest.getJobLogger());
			if (access == ZoningTablesAccessControl.ZoningTablesAccessState.ERROR) 	{
				mRequest.getJobLogger().message(IRecordType.TYPE_ERR,this,method,"BTAFM0682E", mAdminDomain.getName()); 
				return 1;
			} else if (access == ZoningTablesAccessControl.ZoningTablesAccessState.WAIT) {
				mRequest.getJobLogger().message(IRecordType.TYPE_ERR,this,method,"BTAFM0683E", mAdminDomain.getName()); 
				return 1;
			}
				
			final String mCName = mAdminDomain.getInstance("").getClassName().toLowerCase();
			// Real alias lists are passed here, so the vendor branches that support aliases also
			// fill them.
			getCommonZoneInfo(mRequest, mHostedColList, mZSetInFabricList, mZoneInFabricList, mAliasInFabricList, mZSetInSwitchList, mZoneInSwitchList, mAliasInSwitchList, mZSetHash, mZoneHash, mMemHash, mZoneInZSetList, mMemInZoneList, mCimom, mCName);
			
			// Maps each alias object-path string to its instance; filled by getAliasInfo and
			// filtered by getHostedComponent.
			final HashMap mAliasHash = new HashMap();
			
			final ArrayList mAliasInZone = new ArrayList();
			final ArrayList mMemInAlias = new ArrayList();
			
			// For this class-name branch, alias links arrive mixed into the zone lists; they must
			// be moved out after getCommonZoneInfo fills those lists and before persistence, since
			// getAliasInfo adds no association lists for this branch.
			if(mCName.toLowerCase().indexOf("cisco") != -1){
				getAliasInfoFromZoneInfo(mRequest, mZoneInZSetList, mMemInZoneList, mAliasInZone, mMemInAlias);
			}
			// Enumerates alias instances for every branch, and alias association lists only for
			// the branches that define them.
			getAliasInfo(mRequest, mAliasHash, mAliasInZone, mMemInAlias, mCimom, mCName);
			
			// The result of the population call becomes rc directly, so any persistence failure
			// returns 1.
			rc = populateZoneDefintionWithAlias(mRequest, "true", mAdminDomain, mComputerSystem, mHostedColList, mZSetInFabricList, mZoneInFabricList, mAliasInFabricList, mZSetInSwitchList, mZoneInSwitchList, mAliasInSwitchList, mZSetHash, mZoneHash, mMemHash, mAliasHash, mZoneInZSetList, mMemInZoneList, mAliasInZone, mMemInAlias);
		}finally{
			if(access == ZoningTablesAccessControl.ZoningTablesAccessState.GRANTED) {
				ZoningTablesAccessControl.INSTANCE.returnAccessControl(mAdminDomain.getName());
			}
			mLTH.traceExit(this, method, rc);
		}
        return rc;
	}
	
	// Collect common zone info for all fabric types - CIMOM exceptions are passed to the caller
	private void getCommonZoneInfo(final Request mRequest, final ArrayList mHostedColList, final ArrayList mZSetInFabricList, final ArrayList mZoneInFabricList, final ArrayList mAliasInFabricList, final ArrayList mZSetInSwitchList, final ArrayList mZoneInSwitchList, final ArrayList mAliasInSwitchList, final HashMap mZSetList, final HashMap mZoneList, final HashMap mMemList, final ArrayList mZoneInZSetList, final ArrayList mMemInZoneList, final CIMOMSelector.SwitchConnectionData mCimom, final String mCName) throws DiscoveryException {
		final String method = "getCommonZoneInfo"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		
		FabricProbeUtility mFPU = new FabricProbeUtility();
		
		try{
			// The agent URL is used only in progress messages.
			String mCimomUrl = mCimom.getCimom().getServiceUrl();
			// The substrings are tested in the order written and the first match wins, so a class
			// name matching several substrings takes the earliest branch. A class name matching
			// none fills no hosting lists.
			if(mCName.toLowerCase().indexOf("cisco") != -1){
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0662I", mCimomUrl); //$NON-NLS-1$
				}
				
				// One enumeration of hosting associations covers zone sets, zones and aliases for
				// this branch; the loop below sorts each entry by the class name of its Dependent.
				mHostedColList.addAll(mFPU.enumInstanceNames("CISCO_ZoneHostedCollection", null, "ENUM_ZONHOSTEDCOLLECTION_CISCO", mCimom, mRequest));

				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mHostedColList.size(), mCimomUrl); //$NON-NLS-1$
				}
					
				CIMObjectPath mDependentCop = null;
				CIMObjectPath mobj = null;
				String ccName = null;
						
				final Iterator iter = mHostedColList.iterator();
				while(iter.hasNext()){
					mobj = (CIMObjectPath)iter.next();
					// The Dependent key is the hosted element's object path; its class name
					// decides the target list.
					mDependentCop = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "Dependent");
					ccName = mDependentCop.getObjectName();
					if(ccName.equalsIgnoreCase("CISCO_Zone")){
						mZoneInFabricList.add(mobj);
					}else if(ccName.equalsIgnoreCase("CISCO_ZoneAlias")){
						// This list is null in the variant without aliases, so an alias entry here
						// would fail with a NullPointerException that the caller catches.
						mAliasInFabricList.add(mobj);
					}else if(ccName.equalsIgnoreCase("CISCO_ZoneSet")){
						mZSetInFabricList.add(mobj);
					}else{
						//unrecognized creationclassname
						mLTH.traceWarning(this, method, "Zoning entity CreationClassName not recognized: "+ccName);
					}
				}
			}
			else if(mCName.toLowerCase().indexOf("brocade") != -1) {
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0656I", mCimomUrl); //$NON-NLS-1$
				}
				mZSetInFabricList.addAll(mFPU.enumInstanceNames("Brocade_ZoneSetInFabric", null, "ENUM_ZSET_IN_FABRIC_B", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZSetInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0657I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInFabricList.addAll(mFPU.enumInstanceNames("Brocade_ZoneInFabric", null, "ENUM_ZONE_IN_FABRIC_B", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				// Alias hosting associations are enumerated only when the caller passed a list,
				// that is, in the variant with aliases.
				if(mAliasInFabricList != null){
					if(mJobLogger != null)
					{
						mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0658I", mCimomUrl); //$NON-NLS-1$
					}
					mAliasInFabricList.addAll(mFPU.enumInstanceNames("Brocade_ZoneAliasInFabric", null, "ENUM_ALIAS_IN_FABRIC_B", mCimom, mRequest));
					if(mJobLogger != null)
					{
						mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mAliasInFabricList.size(), mCimomUrl); //$NON-NLS-1$
					}
				}
			} else if(mCName.toLowerCase().indexOf("ibm") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0656I", mCimomUrl); //$NON-NLS-1$
				}
				mZSetInFabricList.addAll(mFPU.enumInstanceNames("IBM_ZoneSetInFabric", null, "ENUM_ZSET_IN_FABRIC_I", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZSetInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0657I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInFabricList.addAll(mFPU.enumInstanceNames("IBM_ZoneInFabric", null, "ENUM_ZONE_IN_FABRIC_I", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mAliasInFabricList != null){
					if(mJobLogger != null)
					{
						mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0658I", mCimomUrl); //$NON-NLS-1$
					}
					mAliasInFabricList.addAll(mFPU.enumInstanceNames("IBM_ZoneAliasInFabric", null, "ENUM_ALIAS_IN_FABRIC_I", mCimom, mRequest));
					if(mJobLogger != null)
					{
						mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mAliasInFabricList.size(), mCimomUrl); //$NON-NLS-1$
					}
				}
			} else if(mCName.toLowerCase().indexOf("mcdata") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0656I", mCimomUrl); //$NON-NLS-1$
				}
				mZSetInFabricList.addAll(mFPU.enumInstanceNames("McDATA_HostedZoneSet", null, "ENUM_ZSET_IN_FABRIC_M", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZSetInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0657I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInFabricList.addAll(mFPU.enumInstanceNames("McDATA_HostedZone", null, "ENUM_ZONE_IN_FABRIC_M", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
			} else if(mCName.toLowerCase().indexOf("qlgc") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0656I", mCimomUrl); //$NON-NLS-1$
				}
				mZSetInFabricList.addAll(mFPU.enumInstanceNames("QLGC_FabricZoneSet", null, "ENUM_ZSET_IN_FABRIC_Q", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZSetInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0657I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInFabricList.addAll(mFPU.enumInstanceNames("QLGC_FabricZone", null, "ENUM_ZONE_IN_FABRIC_Q", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInFabricList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0659I", mCimomUrl); //$NON-NLS-1$
				}
				// This branch also reads switch-level hosting associations, which populate methods
				// combine with the fabric-level ones when a computer system entity exists.
				mZSetInSwitchList.addAll(mFPU.enumInstanceNames("QLGC_FCSwitchZoneSet", null, "ENUM_ZSET_IN_SWITCH_Q", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZSetInSwitchList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0660I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInSwitchList.addAll(mFPU.enumInstanceNames("QLGC_FCSwitchZone", null, "ENUM_ZONE_IN_SWITCH_Q", mCimom, mRequest));
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInSwitchList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mAliasInSwitchList != null){
					if(mJobLogger != null)
					{
						mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0661I", mCimomUrl); //$NON-NLS-1$
					}
					mAliasInSwitchList.addAll(mFPU.enumInstanceNames("QLGC_FCSwitchZoneAlias", null, "ENUM_ALIAS_IN_SWITCH_Q", mCimom, mRequest));
					if(mJobLogger != null)
					{
						mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mAliasInSwitchList.size(), mCimomUrl); //$NON-NLS-1$
					}
				}
			}
			
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0642I", mCimomUrl); //$NON-NLS-1$
			}
			// The instance maps are later looked up with the string form of an object path, from
			// getHostedComponent and the persist methods, so the keys returned by enumZoneInstance
			// must use that same form.
			mZSetList.putAll(mFPU.enumZoneInstance("CIM_ZoneSet", "ENUM_ZSET", mCimom, mRequest));
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZSetList.size(), mCimomUrl); //$NON-NLS-1$
			}
			
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0643I", mCimomUrl); //$NON-NLS-1$
			}
			mZoneList.putAll(mFPU.enumZoneInstance("CIM_Zone", "ENUM_ZONE", mCimom, mRequest));
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneList.size(), mCimomUrl); //$NON-NLS-1$
			}
			
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0644I", mCimomUrl); //$NON-NLS-1$
			}
			// Member instances for all zones and aliases go into one map;
			// persisMemAndMemInZoneOrAlias looks them up by the SettingData path string.
			mMemList.putAll(mFPU.enumZoneInstance("CIM_ZoneMembershipSettingData", "ENUM_MEMBER", mCimom, mRequest));
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemList.size(), mCimomUrl); //$NON-NLS-1$
			}
			
			// This second chain tests substrings in a different order from the first chain, so
			// each chain picks its branch on its own. With no match the association lists stay
			// empty and the class-name fields keep their prior values.
			if(mCName.toLowerCase().indexOf("brocade") != -1) {
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0646I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInZSetList.addAll(mFPU.enumInstanceNames("Brocade_ZoneInZoneSet", null, "ENUM_ZONEINZSET_B", mCimom, mRequest));
				// The field is set together with the list, so persistZoneInZSet labels links with
				// the class that produced them.
				mZoneInZsetClassName = "Brocade_ZoneInZoneSet";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInZSetList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0647I", mCimomUrl); //$NON-NLS-1$
				}
				mMemInZoneList.addAll(mFPU.enumInstanceNames("Brocade_ZoneMembershipSettingDataInZone", null, "ENUM_MEMINZONE_B", mCimom, mRequest));
				mMemInZoneClassName = "Brocade_ZoneMembershipSettingDataInZone";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInZoneList.size(), mCimomUrl); //$NON-NLS-1$
				}
			} else if(mCName.toLowerCase().indexOf("mcdata") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0646I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInZSetList.addAll(mFPU.enumInstanceNames("McDATA_ZoneInZoneSet", null, "ENUM_ZONEINZSET_M", mCimom, mRequest));
				mZoneInZsetClassName = "McDATA_ZoneInZoneSet";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInZSetList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0647I", mCimomUrl); //$NON-NLS-1$
				}
				mMemInZoneList.addAll(mFPU.enumInstanceNames("McDATA_ZoneMembershipInZone", null, "ENUM_MEMINZONE_M", mCimom, mRequest));
				mMemInZoneClassName = "McDATA_ZoneMembershipInZone";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInZoneList.size(), mCimomUrl); //$NON-NLS-1$
				}
			} else if(mCName.toLowerCase().indexOf("qlgc") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0646I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInZSetList.addAll(mFPU.enumInstanceNames("QLGC_MemberOfZoneSet", null, "ENUM_ZONEINZSET_Q", mCimom, mRequest));
				mZoneInZsetClassName = "QLGC_MemberOfZoneSet";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInZSetList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0647I", mCimomUrl); //$NON-NLS-1$
				}
				mMemInZoneList.addAll(mFPU.enumInstanceNames("QLGC_ZoneElementSettingData", null, "ENUM_MEMINZONE_Q", mCimom, mRequest));
				mMemInZoneClassName = "QLGC_ZoneElementSettingData";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInZoneList.size(), mCimomUrl); //$NON-NLS-1$
				}
			} else if(mCName.toLowerCase().indexOf("cisco") != -1){	// Cisco 			
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0650I", mCimomUrl); //$NON-NLS-1$
				}
				// For this branch one association class carries zone-set membership and also
				// zone-in-collection entries, which getAliasInfoFromZoneInfo moves out later.
				mZoneInZSetList.addAll(mFPU.enumInstanceNames("CISCO_ZoneMemberOfCollection", null, "ENUM_MEMBEROFCOLLECTION_CISCO", mCimom, mRequest));
				mZoneInZsetClassName = "CISCO_ZoneMemberOfCollection";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInZSetList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0651I", mCimomUrl); //$NON-NLS-1$
				}
				// Likewise this list mixes members of zones and of aliases until
				// getAliasInfoFromZoneInfo separates them by the ManagedElement class.
				mMemInZoneList.addAll(mFPU.enumInstanceNames("CISCO_ElementSettingData", null, "ENUM_ELEMENTSETTINGDATA_CISCO", mCimom, mRequest));
				mMemInZoneClassName = "CISCO_ElementSettingData";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInZoneList.size(), mCimomUrl); //$NON-NLS-1$
				}
			} else if(mCName.toLowerCase().indexOf("ibm") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0646I", mCimomUrl); //$NON-NLS-1$
				}
				mZoneInZSetList.addAll(mFPU.enumInstanceNames("IBM_ZoneInZoneSet", null, "ENUM_ZONEINZSET_I", mCimom, mRequest));
				mZoneInZsetClassName = "IBM_ZoneInZoneSet";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mZoneInZSetList.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0647I", mCimomUrl); //$NON-NLS-1$
				}
				mMemInZoneList.addAll(mFPU.enumInstanceNames("IBM_ZoneMembershipSettingDataInZone", null, "ENUM_MEMINZONE_I", mCimom, mRequest));
				mMemInZoneClassName = "IBM_ZoneMembershipSettingDataInZone";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInZoneList.size(), mCimomUrl); //$NON-NLS-1$
				}
			}
		}finally{
			mLTH.traceExit(this, method);
		}
	}
		
	/**
	 * Enumerates the alias instances and, for vendor branches that have them, the alias-to-zone
	 * and member-to-alias association lists, recording the class names used on their links.
	 */
	private void getAliasInfo(final Request mRequest, final HashMap mAlias, final ArrayList mAliasInZone, final ArrayList mMemInAlias, final CIMOMSelector.SwitchConnectionData mCimom, final String mCName) throws DiscoveryException {
		final String method = "getAliasInfo"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		
		FabricProbeUtility mFPU = new FabricProbeUtility();
		
		try{
			String mCimomUrl = mCimom.getCimom().getServiceUrl();
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0645I", mCimomUrl); //$NON-NLS-1$
			}
			// Alias instances are enumerated for every class name, including ones whose alias
			// associations come from getAliasInfoFromZoneInfo instead.
			mAlias.putAll(mFPU.enumZoneInstance("CIM_NamedAddressCollection", "ENUM_ALIAS", mCimom, mRequest));
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mAlias.size(), mCimomUrl); //$NON-NLS-1$
			}
			
			// Only three branches fill the association lists here; other class names add nothing
			// to them and leave the two class-name fields unchanged.
			if(mCName.toLowerCase().indexOf("brocade") != -1) {
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0649I", mCimomUrl); //$NON-NLS-1$
				}
				mAliasInZone.addAll(mFPU.enumInstanceNames("Brocade_ZoneAliasInZone", null, "ENUM_ALIASINZONE_B", mCimom, mRequest));
				mAliasInZoneClassName = "Brocade_ZoneAliasInZone";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mAliasInZone.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0648I", mCimomUrl); //$NON-NLS-1$
				}
				mMemInAlias.addAll(mFPU.enumInstanceNames("Brocade_ZoneMembershipSettingDataInZoneAlias", null, "ENUM_MEMINALIAS_B", mCimom, mRequest));
				mMemInAliasClassName = "Brocade_ZoneMembershipSettingDataInZoneAlias";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInAlias.size(), mCimomUrl); //$NON-NLS-1$
				}
			} else if(mCName.toLowerCase().indexOf("qlgc") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0649I", mCimomUrl); //$NON-NLS-1$
				}
				mAliasInZone.addAll(mFPU.enumInstanceNames("QLGC_MemberOfZone", null, "ENUM_ALIASINZONE_Q", mCimom, mRequest));
				mAliasInZoneClassName = "QLGC_MemberOfZone";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mAliasInZone.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0648I", mCimomUrl); //$NON-NLS-1$
				}
				mMemInAlias.addAll(mFPU.enumInstanceNames("QLGC_ZoneAliasElementSettingData", null, "ENUM_MEMINALIAS_Q", mCimom, mRequest));
				mMemInAliasClassName = "QLGC_ZoneAliasElementSettingData";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInAlias.size(), mCimomUrl); //$NON-NLS-1$
				}
			} else if(mCName.toLowerCase().indexOf("ibm") != -1){		
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0649I", mCimomUrl); //$NON-NLS-1$
				}
				mAliasInZone.addAll(mFPU.enumInstanceNames("IBM_ZoneAliasInZone", null, "ENUM_ALIASINZONE_I", mCimom, mRequest));
				mAliasInZoneClassName = "IBM_ZoneAliasInZone";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mAliasInZone.size(), mCimomUrl); //$NON-NLS-1$
				}
				
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0648I", mCimomUrl); //$NON-NLS-1$
				}
				mMemInAlias.addAll(mFPU.enumInstanceNames("IBM_ZoneMembershipSettingDataInZoneAlias", null, "ENUM_MEMINALIAS_I", mCimom, mRequest));
				mMemInAliasClassName = "IBM_ZoneMembershipSettingDataInZoneAlias";
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0653I", "" + mMemInAlias.size(), mCimomUrl); //$NON-NLS-1$
				}
			}
		}
		finally
		{
			 mLTH.traceExit(this, method);
		}	
	}
	
	/**
	 * Splits the mixed association lists in place: zone-in-collection entries whose Collection is
	 * a zone go to the alias-in-zone list, and member entries whose ManagedElement is an alias go
	 * to the member-in-alias list.
	 */
	private void getAliasInfoFromZoneInfo(final Request mRequest, final ArrayList mZoneInZSetList, final ArrayList mMemInZoneList, final ArrayList mAliasInZone, final ArrayList mMemInAlias){
		final String method = "getAliasInfoFromZoneInfo"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		// The job logger is fetched but not used in this method.
		mRequest.getJobLogger();
		try{
			int i=0;
			// The index moves on only when nothing is removed, because remove shifts later entries
			// down. Example: [Z1, S, Z2] where the Z entries have a zone as Collection: i=0
			// removes Z1, giving [S, Z2]; S is kept and i becomes 1; Z2 is removed; the result is
			// [S].
			while(i<mZoneInZSetList.size()){
				final CIMObjectPath mobj = (CIMObjectPath)mZoneInZSetList.get(i);
				// The Collection key's class name decides the move; entries whose Collection is a
				// zone set stay as zone-in-zone-set links.
				final CIMObjectPath mCollectionCop = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "Collection");
				final String ccName = mCollectionCop.getObjectName();
				if(ccName.equalsIgnoreCase("CISCO_Zone")){
					mAliasInZone.add(mobj);
					mZoneInZSetList.remove(i);
				}
				else{
					i++;
				}
			}
				
			int i1=0;
			// Same in-place removal pattern for members; only entries whose ManagedElement class
			// is the alias class are moved.
			while(i1<mMemInZoneList.size()){
				final CIMObjectPath mobj = (CIMObjectPath)mMemInZoneList.get(i1);
				final CIMObjectPath mManagedElementCop = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "ManagedElement");
				final String ccName = mManagedElementCop.getObjectName();
				if(ccName.equalsIgnoreCase("CISCO_ZoneAlias")){
					mMemInAlias.add(mobj);
					mMemInZoneList.remove(i1);
				}
				else{
					i1++;
				}
			}
		}finally{
			mLTH.traceExit(this, method);
		}
	}
	
	/**
	 * Selects the hosted zone sets and zones, decides whether fake inactive copies are needed,
	 * then persists zone sets, zones, zone-to-zone-set links and members in that order with its
	 * own processor, ending it with a status based on rc.
	 */
	private int populateZoneDefintionWithoutAlias(final Request mRequest, final String probeInactiveZone, final FabricEntityData mAdminDomain, final FabricEntityData mComputerSystem, final ArrayList mHostedColList, final ArrayList mZSetInFabricList, final ArrayList mZoneInFabricList, final ArrayList mZSetInSwitchList, final ArrayList mZoneInSwitchList, final HashMap mZSetMap, final HashMap mZoneMap, final HashMap mMemMap, final ArrayList mZoneInZSetList, final ArrayList mMemInZoneList)
	{
		final String method = "populateZoneDefintionWithoutAlias"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		// This processor is separate from the one in the association path and is ended and shut
		// down in finally.
		FabricCIMProcessor mProcessor = new FabricCIMProcessor(mRequest.getScannerId());
		int rc = 0;
		try{
			ArrayList mZSet = new ArrayList();
			ArrayList mZone = new ArrayList();
			
			final String mTopName = mAdminDomain.getName();
			// For WWNs passing any of the four type checks, zone sets and zones come from their
			// own fabric-level and switch-level lists; for others, the single hosting list serves
			// both.
			if(FabricDbAccess.isBrocadeWWN(mTopName) || FabricDbAccess.isMcDataWWN(mTopName) || FabricDbAccess.isIBMWWN(mTopName) || FabricDbAccess.isQLogicWWN(mTopName)) {				
				mZSet = getHostedComponent(mRequest, probeInactiveZone, mAdminDomain, mZSetInFabricList, mZSetMap);
				// Switch-level components are added only when the inactive-zone flag is "true" and
				// a computer system entity exists.
				if(probeInactiveZone.equals("true") && mComputerSystem != null) {
					mZSet.addAll(getHostedComponent(mRequest, probeInactiveZone, mComputerSystem, mZSetInSwitchList, mZSetMap));
				}
				
				mZone = getHostedComponent(mRequest, probeInactiveZone, mAdminDomain, mZoneInFabricList, mZoneMap);
				if(probeInactiveZone.equals("true") && mComputerSystem != null) {
					mZone.addAll(getHostedComponent(mRequest, probeInactiveZone, mComputerSystem, mZoneInSwitchList, mZoneMap));
				}
			} else {
				// Using the same hosting list for zone sets and zones works because
				// getHostedComponent keeps only Dependents found in the map it is given, so zone
				// sets and zones fall apart by map.
				mZSet = getHostedComponent(mRequest, probeInactiveZone, mAdminDomain, mHostedColList, mZSetMap);
				if(probeInactiveZone.equals("true") && mComputerSystem != null) {
					mZSet.addAll(getHostedComponent(mRequest, probeInactiveZone, mComputerSystem, mHostedColList, mZSetMap));
				}
						
				mZone = getHostedComponent(mRequest, probeInactiveZone, mAdminDomain, mHostedColList, mZoneMap);
				if(probeInactiveZone.equals("true") && mComputerSystem != null) {
					mZone.addAll(getHostedComponent(mRequest, probeInactiveZone, mComputerSystem, mHostedColList, mZoneMap));
				}
			}
			
			boolean isFakeCopyOfActZsetNecessary = false;
			// Fake inactive copies are considered only for WWNs passing this type check; for all
			// others the flag stays false and no extra rows are made.
			if(FabricDbAccess.isMcDataWWN(mTopName)){
				isFakeCopyOfActZsetNecessary = isFakeInactiveCopyOfActiveZsetNecessary(mZSet);			
			}
			
			// get fabric id from fabric wwn
			final String fabricWWN = FabricAlertUtility.getFabricWWNFromCIMScannerId(mRequest.getScannerId());
	    	int fabricId = -1;

	    	try {
	    		fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
			} catch (final Exception e) {
				// A failed lookup leaves fabricId -1 and marks the run failed, but persistence
				// still goes ahead.
				rc = 1;
			}

	    	//set some of the foreign keys
	    	mProcessor.initializeForFabric(null,
	    			null,
	    			null,
	    			TPCEvent.AlertTopLevelType.FABRIC,
	    			fabricId);
			
			// Start the transactions for DB inserts
			mProcessor.start(mRequest.getId());
			
			// Populate Zone Set
			final HashMap mZSetDataMap = new HashMap();
			// Maps each real zone-set id to its fake copy id; filled by persistZSet and read by
			// persistZoneInZSet.
			final HashMap mZSetExtraMap = new HashMap();
			// Ids of active zone sets, used by persistZoneInZSet to mark links as active.
			final ArrayList mActiveZSetList = new ArrayList();
			// Zone sets must be persisted first because the link step needs their ids from
			// mZSetDataMap.
			int rst = persistZSet(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZSet, mZSetDataMap, mZSetExtraMap, mActiveZSetList, isFakeCopyOfActZsetNecessary);
			if(mJobLogger != null)
			{
				// The reported count adds the fake copies: 3 zone sets with 1 fake copy gives 4.
				// The null test on the map can never succeed, since the map is created just above.
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0629I", "" + (mZSet.size()+((mZSetExtraMap==null||(mZSetExtraMap!=null&&mZSetExtraMap.isEmpty()))?0:mZSetExtraMap.size())), mAdminDomain.getName()); 
			}
			if(rst == 1)
				rc = 1;
			
			// Populate Zone
			final HashMap mZoneDataMap = new HashMap();
			final HashMap mZoneExtraMap = new HashMap();
			// Zones are persisted next; their ids in mZoneDataMap are needed by the
			// zone-to-zone-set and member steps.
			rst = persistZone(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZone, mZoneDataMap, mZoneExtraMap, isFakeCopyOfActZsetNecessary);
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0632I", "" + (mZone.size()+((mZoneExtraMap==null||(mZoneExtraMap!=null&&mZoneExtraMap.isEmpty()))?0:mZoneExtraMap.size())), mAdminDomain.getName()); //$NON-NLS-1$
			}
			if(rst == 1)
				rc = 1;
		
			// Populate Zone in Zoneset
			rst = persistZoneInZSet(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZSetDataMap, mZoneDataMap, mZoneInZSetList, mZSetExtraMap, mZoneExtraMap, mActiveZSetList, isFakeCopyOfActZsetNecessary);
			if(rst == 1)
				rc = 1;
		
			// Populate Member, Member in Zone
			final HashMap mMemDataMap = new HashMap();
			// The zone instance map is passed so members of active zones are flagged active; the
			// extra map lets members also link to fake zone copies.
			rst = persisMemAndMemInZoneOrAlias(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZoneDataMap, mMemMap, mMemInZoneList, mMemDataMap, true, mZoneExtraMap, mZoneMap, isFakeCopyOfActZsetNecessary);
			if(rst == 1)
				rc = 1;

			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0639I", "" + mProcessor.getZoneMemCount(), mAdminDomain.getName());
			}
		}catch(final Exception e){
			// Exceptions are only traced here and not written to the job log; rc 1 makes finally
			// end the processor with a failed status.
			mLTH.traceException(this, method, e);
			rc = 1;
		}finally
		{
			if (mProcessor != null) {
	            boolean status = true;
	            if (rc != 0) {
	                status = false;
	            }
	            
	            mProcessor.end(status, mRequest.getId());  
	            mProcessor.shutdown();
	            mProcessor = null;
	        }
			mLTH.traceExit(this, method);
		}
		return rc;
	}
	
	/**
	 * Persists zone sets, zones and aliases, then zone-to-zone-set links, zone-to-alias links,
	 * zone members and alias members, in that order, with its own processor. No fake inactive
	 * copies are made on this path.
	 */
	private int populateZoneDefintionWithAlias(final Request mRequest, final String probeInactiveZone, final FabricEntityData mAdminDomain, final FabricEntityData mComputerSystem, final ArrayList mHostedColList, final ArrayList mZSetInFabricList, final ArrayList mZoneInFabricList, final ArrayList mAliasInFabricList, final ArrayList mZSetInSwitchList, final ArrayList mZoneInSwitchList, final ArrayList mAliasInSwitchList, final HashMap mZSetMap, final HashMap mZoneMap, final HashMap mMemMap, final HashMap mAliasMap, final ArrayList mZoneInZSetList, final ArrayList mMemInZoneList, final ArrayList mAliasInZoneList, final ArrayList mMemInAliasList)
	{
		final String method = "populateZoneDefintionWithAlias"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		FabricCIMProcessor mProcessor = new FabricCIMProcessor(mRequest.getScannerId());
		int rc = 0;
		try{
			ArrayList mZSet = new ArrayList();
			ArrayList mZone = new ArrayList();
			ArrayList mAlias = new ArrayList();
			
			final String mTopName = mAdminDomain.getName();
			
			// Fabric-level zone sets are always taken; switch-level ones are added below when a
			// computer system entity exists.
			mZSet = getHostedComponent(mRequest, probeInactiveZone, mAdminDomain, mZSetInFabricList, mZSetMap);
			if(probeInactiveZone.equals("true") && mComputerSystem != null)
			{
				mZSet.addAll(getHostedComponent(mRequest, probeInactiveZone, mComputerSystem, mZSetInSwitchList, mZSetMap));
			}
			
			mZone = getHostedComponent(mRequest, probeInactiveZone, mAdminDomain, mZoneInFabricList, mZoneMap);
			if(probeInactiveZone.equals("true") && mComputerSystem != null)
			{
				mZone.addAll(getHostedComponent(mRequest, probeInactiveZone, mComputerSystem, mZoneInSwitchList, mZoneMap));
			}
			
			// Fabric-level aliases are read only if the list has entries; otherwise mAlias stays
			// the empty list made above, so the addAll below always has a list.
			if(mAliasInFabricList != null && mAliasInFabricList.size() > 0){
				mAlias = getHostedComponent(mRequest, probeInactiveZone, mAdminDomain, mAliasInFabricList, mAliasMap);
			}
			if(probeInactiveZone.equals("true") && mComputerSystem != null){
				// The switch-level alias list may be empty; getHostedComponent then returns an
				// empty list.
				mAlias.addAll(getHostedComponent(mRequest, probeInactiveZone, mComputerSystem, mAliasInSwitchList, mAliasMap));
			}
			
			// get fabric id from fabric wwn
			int topLvlId = 0;
			if(mTopName != null) {
				// If mTopName is null, topLvlId stays 0; a lookup exception goes to the catch
				// below before the processor starts.
				topLvlId = FabricDbAccess.getFabricIdFromWWN(mTopName);
			}

	    	//set some of the foreign keys
	    	mProcessor.initializeForFabric(null,
	    			null,
	    			null,
	    			TPCEvent.AlertTopLevelType.FABRIC,
	    			topLvlId);
			
			// Start the transactions for DB inserts
			mProcessor.start(mRequest.getId());
			
			// Populate Zone Set
			final HashMap mZSetDataMap = new HashMap();
			final HashMap mZSetExtraMap = new HashMap();
			final ArrayList mActiveZSetList = new ArrayList();
			// false turns off the fake-copy logic for zone sets on this path.
			int rst = persistZSet(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZSet, mZSetDataMap, mZSetExtraMap, mActiveZSetList, false);			
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0629I", "" + (mZSet.size()+((mZSetExtraMap==null||(mZSetExtraMap!=null&&mZSetExtraMap.isEmpty()))?0:mZSetExtraMap.size())), mAdminDomain.getName()); 
			}
			if(rst == 1)
				rc = 1;
			
			// Populate Zone
			final HashMap mZoneDataMap = new HashMap();
			final HashMap mZoneExtraMap = new HashMap();
			rst = persistZone(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZone, mZoneDataMap, mZoneExtraMap, false);
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0632I", "" + (mZone.size()+((mZoneExtraMap==null||(mZoneExtraMap!=null&&mZoneExtraMap.isEmpty()))?0:mZoneExtraMap.size())), mAdminDomain.getName()); //$NON-NLS-1$
			}
			if(rst == 1)
				rc = 1;
			
			final HashMap mAliasDataMap = new HashMap();
			// Aliases must be persisted before the alias links, which look up ids in
			// mAliasDataMap.
			rst = persistAlias(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mAlias, mAliasDataMap);
			if(mJobLogger != null)
			{
				// Unlike zone sets and zones, the alias count has no fake copies to add.
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0635I", "" + mAlias.size(), mAdminDomain.getName()); //$NON-NLS-1$
			}
			if(rst == 1)
				rc = 1;
		
			// Populate Zone in Zoneset
			rst = persistZoneInZSet(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZSetDataMap, mZoneDataMap, mZoneInZSetList, mZSetExtraMap, mZoneExtraMap, mActiveZSetList, false);
			if(rst == 1)
				rc = 1;
			
			// Populate Alias in Zone
			rst = persistAliasInZone(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZoneDataMap, mAliasDataMap, mAliasInZoneList);
			if(rst == 1)
				rc = 1;
		
			// Populate Member, Member in Zone
			final HashMap mMemDataMap = new HashMap();
			// The same member id map is passed to both member calls, so a member already stored
			// for a zone is reused for an alias without being written again.
			rst = persisMemAndMemInZoneOrAlias(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mZoneDataMap, mMemMap, mMemInZoneList, mMemDataMap, true, mZoneExtraMap, mZoneMap, false);
			if(rst == 1)
				rc = 1;
			
			// Populate Member, Member in Alias
			rst = persisMemAndMemInZoneOrAlias(mRequest, mRequest.getScannerId(), mProcessor, mAdminDomain, mAliasDataMap, mMemMap, mMemInAliasList, mMemDataMap, false, null, null, false);
			if(rst == 1)
				rc = 1;

			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0639I", "" + mProcessor.getZoneMemCount(), mAdminDomain.getName()); //$NON-NLS-1$
			}
		}catch(final Exception e){
			mLTH.traceException(this, method, e);
			rc = 1;
		}finally{
			if (mProcessor != null) {
	            boolean status = true;
	            if (rc != 0) {
	                status = false;
	            }
	            
	            mProcessor.end(status, mRequest.getId());  
	            mProcessor.shutdown();
	            mProcessor = null;
	        }
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	// Analyze the HostedCollection instances to find out the Zoneset, Zone or Alias hosted by topEntity instance
	
	private ArrayList getHostedComponent(final Request mRequest, final String probeInactiveZone, final FabricEntityData mTopEntity, final ArrayList mHostedColList, final HashMap mHostedCmpMap)
	{
		// Returns the instances hosted by the given top entity: those whose hosting association
		// has the top entity's path as Antecedent and whose Dependent is a key in the map. Each
		// match is added once per association, so a list with two entries for one Dependent yields
		// the instance twice.
		final String method = "getHostedComponent"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ArrayList mHostedCopList = new ArrayList();
		
		try{
			// An empty association list or empty map returns an empty list without any comparison.
			if(mHostedColList != null && mHostedColList.size() > 0 && mHostedCmpMap != null && mHostedCmpMap.size() > 0)
			{
				final CIMObjectPath mTopCop = mTopEntity.getInstance("").getObjectPath();
				mTopEntity.getName();
				
				CIMObjectPath mTopTmp = null;
				CIMObjectPath mCmpTmp = null;
				
				CIMObjectPath mobj = null;
				
				final Iterator iter = mHostedColList.iterator();
				while(iter.hasNext())
				{
					mobj = (CIMObjectPath)iter.next();
					mTopTmp = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "Antecedent");
					// Paths are compared as strings, so the match depends on both paths printing
					// identically, keys included.
					if(mTopTmp.toString().equals(mTopCop.toString()))
					{
						mCmpTmp = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "Dependent");
					
						// A Dependent missing from the map is skipped; this is how one hosting
						// list is split into zone sets, zones or aliases.
						final Object mCmpInstObj = mHostedCmpMap.get(mCmpTmp.toString());
						if(mCmpInstObj != null)
						{
							mHostedCopList.add((CIMInstance)mCmpInstObj);
						}
					}
				}
			}
		}finally{
			mLTH.traceExit(this, method);
		}

		return mHostedCopList;
	}
	
	
	/**
	 * For each zone set instance, builds a property table with references, persists it through the
	 * processor, and records its database id by object path. For qualifying active zone sets it
	 * also persists an inactive copy and maps the real id to the copy id.
	 */
	private int persistZSet(final Request mRequest, final String mScanId, final FabricCIMProcessor mProcessor, final FabricEntityData mAdminDomain, final ArrayList mZSet, final HashMap mZSetDataMap, final HashMap mZSetExtraMap, final ArrayList mActiveZsetList, final boolean isFakeCopyNecessary)
	{
		final String method = "persistZSet"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		String mRefZSetId = null;
		String mExtraZSetId = null;
		MapperResult mMapperRst = null;
		try{
			// Without a mapper nothing is persisted and 1 is returned; finally still traces the
			// exit.
			final DBAttributeMapper mMapper = getMapper("CIM_ZoneSet", "CIM_ZoneSet");
			if(mMapper == null)
			{
				mLTH.traceWarning(this,method,"No mapper found for CIM_ZoneSet"); //$NON-NLS-1$
				if(Configuration.debug)
				{
					System.err.println("No mapper found for CIM_ZoneSet"); //$NON-NLS-1$
				}
				rc = 1;
				return rc;
			}
				
			Hashtable pCIMPropertiesToPersist;
			CIMInstance mZSetInst = null;
			
			final Iterator iter = mZSet.iterator();
			// Namespace, namespace id and URL come from the admin domain's CIMOM data and are the
			// same for every zone set.
			final String namespace = mAdminDomain.getCIMOM().getCimNamespace();
			final String nspaceID = CimomDbAccess.getCIMNamespaceID(mAdminDomain.getCIMOM().getCimom().getServiceUrl(), namespace, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			final String cimUrl = mAdminDomain.getCIMOM().getCimom().getServiceUrl();
			
			// Check if the CIMOM is the DCFM integrated agent
			boolean isDCFMIA = false;
			// The agent-type check is done once per call; any failure counts as false, which
			// allows fake copies.
			try {
				final int mcimomID = CimomDbAccess.getRegCimomIDForCimomURL(cimUrl, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
				final RegisteredCimom mRC = FabricDbAccess.retrieveRegisteredCimom(mcimomID);
				isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mRC.getSoftwareLevel(), null, namespace);
			} catch (final Exception e){ 
				isDCFMIA = false;
				mLTH.traceException(this, method, e, "Get exception in checking if CIMOM is DCFM integrated agent."); //$NON-NLS-1$
			}
			
			while(iter.hasNext())
			{
				mRefZSetId = null;
				mMapperRst = null;
				pCIMPropertiesToPersist = null;
				mZSetInst = (CIMInstance)iter.next();
	    		
	    		// CIM properties become a table; the keys are read below in lowercase, as in
	    		// active.
	    		pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mZSetInst.getProperties(), new Hashtable());
	    		pCIMPropertiesToPersist.put("creationclassnameid", mZSetInst.getClassName());
	    		pCIMPropertiesToPersist.put("originalcimclassname", "CIM_ZoneSet");
	    		
				pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName()); 
				// Read before persisting, since the copy logic below needs the original value.
				final String mActive = (String)pCIMPropertiesToPersist.get("active"); //$NON-NLS-1$
				pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
				pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
				pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);
				if(isDCFMIA){
					pCIMPropertiesToPersist.put("DCFM", "true");
				} else {
					pCIMPropertiesToPersist.put("DCFM", "false");
				}
				
				try{
					// The mapper result's key references give the new row's ref_zset_id.
					mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "CIM_ZoneSet", pCIMPropertiesToPersist, mMapper, mRequest.getJobLogger());
				} 
				catch(final Exception e){
					mLTH.traceWarning(this,method,"Exception in persist zone set");
					if(Configuration.debug)
					{
						System.err.println("Exception in persist zone set");
					}
					if(mJobLogger != null)
					{
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}
					rc = 1;
					// A failure on one zone set is recorded in rc and the loop moves on to the
					// next, so the other zone sets are still persisted.
					continue;
				}

				if(mMapperRst != null)
				{
					mRefZSetId = mMapperRst.getKeyReferences().get("ref_zset_id");
				}

				if(mRefZSetId != null)
				{
					// Zone sets without an id are left out of the map, so links to them are
					// skipped later.
					mZSetDataMap.put(mZSetInst.getObjectPath().toString(), mRefZSetId);
					// The active list is later tested with contains against ids from mZSetDataMap,
					// so it holds the same string ids.
					if(mActive.equalsIgnoreCase(new String("true"))){
						mActiveZsetList.add(mRefZSetId);
					}
				}
				
				// for mcdata, also persist an inactive copy of the active zone set
				if(isDCFMIA==false){
					// A copy is made only for active zone sets in the fixed namespace literal,
					// when the caller's flag is set and this id is not yet a copy value. Example:
					// real id "12" gives a copy "13" and the entry 12→13.
					if(namespace.equals("root/mcdata") && mActive.equals("true") && !(mZSetExtraMap.containsValue(mRefZSetId)) && isFakeCopyNecessary){
						// set active to false
						pCIMPropertiesToPersist.put("active", "false");
						// The same property table is persisted again, now with active set to
						// "false".
						mMapperRst = null;
						try{
							mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "CIM_ZoneSet", pCIMPropertiesToPersist, mMapper, mRequest.getJobLogger());
						} 
						catch(final Exception e){
							mLTH.traceWarning(this,method,"Exception in persist zone set");
							if(Configuration.debug)
							{
								System.err.println("Exception in persist zone set");
							}
							if(mJobLogger != null)
							{
								mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
							}
							rc = 1;
							// A failed copy does not remove the real zone set's entries already
							// recorded above.
							continue;
						}
	
						if(mMapperRst != null)
						{
							mExtraZSetId = mMapperRst.getKeyReferences().get("ref_zset_id");
						}
	
						if(mRefZSetId != null && mExtraZSetId != null)
						{
							// Only pairs with both ids are recorded; persistZoneInZSet reads this
							// map to link copies.
							mZSetExtraMap.put(mRefZSetId,mExtraZSetId);
						}
					}
				}
			}
		}finally{
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	
	/**
	 * Same pattern as persistZSet for zones, keyed by ref_zone_id. A fake copy is marked both
	 * inactive and with fake_inactive "true".
	 */
	private int persistZone(final Request mRequest, final String mScanId, final FabricCIMProcessor mProcessor, final FabricEntityData mAdminDomain, final ArrayList mZone, final HashMap mZoneDataMap, final HashMap mZoneExtraMap, final boolean isFakeCopyNecessary)
	{
		final String method = "persistZone"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		String mRefZoneId = null;
		String mExtraZoneId = null;
		MapperResult mMapperRst = null;
		try{
		
			// Without a mapper, 1 is returned and no zone is persisted.
			final DBAttributeMapper mMapper = getMapper("CIM_Zone", "CIM_Zone");
			if(mMapper == null)
			{
				mLTH.traceWarning(this,method,"No mapper found for CIM_Zone"); //$NON-NLS-1$
				if(Configuration.debug)
				{
					System.err.println("No mapper found for CIM_Zone"); //$NON-NLS-1$
				}
				rc = 1;
				return rc;
			}
			
			Hashtable pCIMPropertiesToPersist;
			CIMInstance mZoneInst = null;
			final String namespace = mAdminDomain.getCIMOM().getCimNamespace();
			final String nspaceID = CimomDbAccess.getCIMNamespaceID(mAdminDomain.getCIMOM().getCimom().getServiceUrl(), namespace, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			final String cimUrl = mAdminDomain.getCIMOM().getCimom().getServiceUrl();
			// Check if the CIMOM is the DCFM integrated agent
			boolean isDCFMIA = false;
			try {
				final int mcimomID = CimomDbAccess.getRegCimomIDForCimomURL(cimUrl, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
				final RegisteredCimom mRC = FabricDbAccess.retrieveRegisteredCimom(mcimomID);
				isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mRC.getSoftwareLevel(), null, namespace);
			} catch (final Exception e){ 
				isDCFMIA = false;
				mLTH.traceException(this, method, e, "Get exception in checking if CIMOM is DCFM integrated agent."); //$NON-NLS-1$
			}
			final Iterator iter = mZone.iterator();
			while(iter.hasNext())
			{
				mRefZoneId = null;			
				mMapperRst = null;
				pCIMPropertiesToPersist = null;
				mZoneInst = (CIMInstance)iter.next();
			
				// Each zone gets the same reference keys as a zone set, with CIM_Zone as original
				// class.
				pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mZoneInst.getProperties(), new Hashtable());
	    		pCIMPropertiesToPersist.put("originalcimclassname", "CIM_Zone");
				pCIMPropertiesToPersist.put("creationclassnameid", mZoneInst.getClassName());
				pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName());	
		    	pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
		    	pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
		    	pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);

		    	// Read from the table before any change; the copy condition below compares it with
		    	// "true".
		    	final String mActive = (String)pCIMPropertiesToPersist.get("active");
		    	
				// copy of the properties for a possible mcdata fake inactive zone
				final Hashtable mMcDataHash = new Hashtable();
				// The copy is taken before handleEntity, so the fake zone is built from the table
				// as it was before that call.
				mMcDataHash.putAll(pCIMPropertiesToPersist);
		    	
		    	try{

					// A failure skips the zone's id entry and its copy, and the loop goes on.
					mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "CIM_Zone", pCIMPropertiesToPersist, mMapper, mRequest.getJobLogger());
				} 
				catch(final Exception e){
					mLTH.traceWarning(this,method,"Exception in persist zone");
					if(Configuration.debug)
					{
						System.err.println("Exception in persist zone");
					}
					if(mJobLogger != null)
					{
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}
					rc = 1;
					continue;
				}

				if(mMapperRst != null)
				{
					mRefZoneId = mMapperRst.getKeyReferences().get("ref_zone_id");
				}

				if(mRefZoneId != null)
				{
					// Zones without an id are missing from the map, so their links and members are
					// skipped later.
					mZoneDataMap.put(mZoneInst.getObjectPath().toString(), mRefZoneId);
				}
				
				if(isDCFMIA==false){
					// Same copy conditions as zone sets: not the integrated agent, the namespace
					// literal, active "true", flag set, and the id not yet a copy value.
					if(namespace.equals("root/mcdata") && mActive.equals("true") && !(mZoneExtraMap.containsValue(mRefZoneId)) && isFakeCopyNecessary){
						// set active to false and fake_inactive to true
						mMcDataHash.put("active", "false");
						// Only the zone copy gets this extra flag; zone set copies get only active
						// "false".
						mMcDataHash.put("fake_inactive", "true");
						mMapperRst = null;
						try{
							mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "CIM_Zone", mMcDataHash, mMapper, mRequest.getJobLogger());
						} 
						catch(final Exception e){
							mLTH.traceWarning(this,method,"Exception in persist zone");
							if(Configuration.debug)
							{
								System.err.println("Exception in persist zone");
							}
							if(mJobLogger != null)
							{
								mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
							}
							rc = 1;
							continue;
						}
	
						if(mMapperRst != null)
						{
							mExtraZoneId = mMapperRst.getKeyReferences().get("ref_zone_id");
						}
	
						if(mRefZoneId != null && mExtraZoneId != null)
						{
							// The entry maps the real zone id to its copy id, for copy links in
							// persistZoneInZSet and persisMemAndMemInZoneOrAlias.
							mZoneExtraMap.put(mRefZoneId,mExtraZoneId);
						}
					}
	
				}
				
			}
		}finally{
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	/**
	 * Persists each alias instance with the usual references and records its ref_alias_id by
	 * object path for the alias link steps.
	 */
	private int persistAlias(final Request mRequest, final String mScanId, final FabricCIMProcessor mProcessor, final FabricEntityData mAdminDomain, final ArrayList mAlias, final HashMap mAliasDataMap)
	{
		final String method = "persistAlias"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		String mRefAliasId = null;
		MapperResult mMapperRst = null;
		try{
		
			final DBAttributeMapper mMapper = getMapper("CIM_NamedAddressCollection", "CIM_NamedAddressCollection");
			if(mMapper == null)
			{
				mLTH.traceWarning(this,method,"No mapper found for CIM_NamedAddressCollection"); //$NON-NLS-1$
				if(Configuration.debug)
				{
					System.err.println("No mapper found for CIM_NamedAddressCollection"); //$NON-NLS-1$
				}
				rc = 1;
				return rc;
			}
			
			Hashtable pCIMPropertiesToPersist;
			CIMInstance mAliasInst = null;
					
			final String namespace = mAdminDomain.getCIMOM().getCimNamespace();
			final String nspaceID = CimomDbAccess.getCIMNamespaceID(mAdminDomain.getCIMOM().getCimom().getServiceUrl(), namespace, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			final Iterator iter = mAlias.iterator();
			
			while(iter.hasNext())
			{
				mRefAliasId = null;
				mMapperRst = null;
				pCIMPropertiesToPersist = null;
				mAliasInst = (CIMInstance)iter.next();
			
	    		pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mAliasInst.getProperties(), new Hashtable());
	    		pCIMPropertiesToPersist.put("originalcimclassname", "CIM_NamedAddressCollection");
	    		pCIMPropertiesToPersist.put("creationclassnameid", mAliasInst.getClassName());
	    		pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName());
				pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
				pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
				pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);
				
				try{
					mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "CIM_NamedAddressCollection", pCIMPropertiesToPersist, mMapper, mRequest.getJobLogger());
				} 
				catch(final Exception e){
					mLTH.traceWarning(this,method,"Exception in persist alias");
					if(Configuration.debug)
					{
						System.err.println("Exception in persist alias");
					}
					if(mJobLogger != null)
					{
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}
					rc = 1;
					// A failed alias is skipped, so its links will find no id and are left out.
					continue;
				}

				if(mMapperRst != null)
				{
					mRefAliasId = mMapperRst.getKeyReferences().get("ref_alias_id");
				}

				if(mRefAliasId != null)
				{
					// Keyed by the alias's object-path string, matching the Member and
					// ManagedElement lookups in the link steps.
					mAliasDataMap.put(mAliasInst.getObjectPath().toString(), mRefAliasId);
				}
			}
		}finally{
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	/**
	 * For each zone-in-zone-set association whose two ends both have ids, writes a link with an
	 * active flag taken from the active zone set list, and a second link between the fake copies
	 * when both ends have one.
	 */
	private int persistZoneInZSet(final Request mRequest, final String mScanId, final FabricCIMProcessor mProcessor, final FabricEntityData mAdminDomain, final HashMap mZSetDataMap, final HashMap mZoneDataMap, final ArrayList mZoneInZSetList, final HashMap mZSetExtraMap,
			final HashMap mZoneExtraMap, final ArrayList mActiveZSetList, final boolean isFakeCopyNecessary)
	{
		final String method = "persistZoneInZSet"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		String mActive;
		int rc = 0;
		try{
		
			// ZSet2Zone serves as both the persisted and the original class name in the mapper
			// lookup.
			final String mOriCIMClassName = "ZSet2Zone";
			final DBAttributeMapper mMapper = getMapper(mOriCIMClassName, mOriCIMClassName);
			if(mMapper == null)
			{
				mLTH.traceWarning(this,method,"No mapper found for " + mOriCIMClassName); //$NON-NLS-1$
				if(Configuration.debug)
				{
					System.err.println("No mapper found for " + mOriCIMClassName); //$NON-NLS-1$
				}
				rc = 1;
				return rc;
			}
				
			Hashtable pCIMPropertiesToPersist;
			CIMObjectPath mObj = null;
			
			Object mZSetRefIdObj = null;
			Object mZoneRefIdObj = null;
			
			CIMObjectPath mCollection;
			CIMObjectPath mMember;
			final String namespace = mAdminDomain.getCIMOM().getCimNamespace();
			final String nspaceID = CimomDbAccess.getCIMNamespaceID(mAdminDomain.getCIMOM().getCimom().getServiceUrl(), namespace, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			
			final Iterator iter = mZoneInZSetList.iterator();
			while(iter.hasNext()){
				mObj = (CIMObjectPath)iter.next();
				
				// The Collection key is the zone set; associations to zone sets that were not
				// persisted are skipped.
				mCollection = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mObj, "Collection");
				mZSetRefIdObj = mZSetDataMap.get(mCollection.toString());
				if(mZSetRefIdObj != null)
				{
					// The Member key is the zone; a missing zone id also skips the link.
					mMember = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mObj, "Member");
					mZoneRefIdObj = mZoneDataMap.get(mMember.toString());
					if(mZoneRefIdObj != null)
					{
						pCIMPropertiesToPersist = new Hashtable();
						pCIMPropertiesToPersist.put("originalcimclassname", mOriCIMClassName);
						pCIMPropertiesToPersist.put("ref_zset_id", "" + mZSetRefIdObj);
		    			pCIMPropertiesToPersist.put("ref_zone_id", "" + mZoneRefIdObj);
		    			pCIMPropertiesToPersist.put("creationclassnameid", mZoneInZsetClassName);	
		    			pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName()); 
	    				pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
	    				pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
	    				pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);
	    				mActive = "0";
	    				// Example: zone set id "12" in the active list gives active "1"; any other
	    				// gives "0". The else branch sets the same "0" as the default.
	    				if(mActiveZSetList.contains(mZSetRefIdObj)){
	    					mActive = "1";
	    				}
	    				else{
	    					mActive = "0";
	    				}
	    				pCIMPropertiesToPersist.put("active", mActive);
	    			
		    			try{
							// A failed link sets rc but does not stop the copy link or later
							// associations.
							mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mOriCIMClassName, pCIMPropertiesToPersist, mMapper, mRequest.getJobLogger());
						} 
						catch(final Exception e){
							mLTH.traceWarning(this,method,"Exception in persist zset2zone");
							if(Configuration.debug)
							{
								System.err.println("Exception in persist zset2zone");
							}
							if(mJobLogger != null)
							{
								mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
							}
							rc = 1;
						}
						
						// also link the fake inactive copies of the zone set and zone
						if(mZSetExtraMap!=null && mZoneExtraMap!=null && mZSetExtraMap.get(""+mZSetRefIdObj)!=null && mZoneExtraMap.get(""+mZoneRefIdObj)!=null && isFakeCopyNecessary){
							// Runs only when both the zone set and the zone have copies; example:
							// entries 12→13 and 40→41 give a second link between 13 and 41. The
							// table is cleared and refilled, and this copy link gets no active
							// entry.
							pCIMPropertiesToPersist.clear();
							pCIMPropertiesToPersist.put("originalcimclassname", mOriCIMClassName);
							pCIMPropertiesToPersist.put("ref_zset_id", ""+mZSetExtraMap.get(""+mZSetRefIdObj));
		    				pCIMPropertiesToPersist.put("ref_zone_id", ""+mZoneExtraMap.get(""+mZoneRefIdObj));
		    				pCIMPropertiesToPersist.put("creationclassnameid", mZoneInZsetClassName);	
		    				pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName());
	    					pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
	    					pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
	    					pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);
	    					try{
								mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mOriCIMClassName, pCIMPropertiesToPersist, mMapper, mRequest.getJobLogger());
							} 
							catch(final Exception e){
								mLTH.traceWarning(this,method,"Exception in persist zset2zone");
								if(Configuration.debug)
								{
									System.err.println("Exception in persist zset2zone");
								}
								if(mJobLogger != null)
								{
									mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
								}
								rc = 1;
							}
						}
					}
					
				}
			}
		}finally{
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	
	/**
	 * Writes a zone-to-alias link for each association whose Collection is a persisted zone and
	 * whose Member is a persisted alias.
	 */
	private int persistAliasInZone(final Request mRequest, final String mScanId, final FabricCIMProcessor mProcessor, final FabricEntityData mAdminDomain, final HashMap mZoneDataMap, final HashMap mAliasDataMap, final ArrayList mAliasInZoneList){
		final String method = "persistAliasInZone"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		try{
			final String mOriCIMClassName = "Zone2Alias";
			
			final DBAttributeMapper mMapper = getMapper(mOriCIMClassName, mOriCIMClassName);
			if(mMapper == null)
			{
				mLTH.traceWarning(this,method,"No mapper found for " + mOriCIMClassName); //$NON-NLS-1$
				if(Configuration.debug)
				{
					System.err.println("No mapper found for " + mOriCIMClassName); //$NON-NLS-1$
				}
				rc = 1;
				return rc;
			}
			
			Hashtable pCIMPropertiesToPersist;
			CIMObjectPath mobj = null;
			
			Object mAliasRefIdObj = null;
			Object mZoneRefIdObj = null;
			
			CIMObjectPath mCollection;
			CIMObjectPath mMember;
			final String namespace = mAdminDomain.getCIMOM().getCimNamespace();
			final String nspaceID = CimomDbAccess.getCIMNamespaceID(mAdminDomain.getCIMOM().getCimom().getServiceUrl(), namespace, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			
			final Iterator iter = mAliasInZoneList.iterator();		
			while(iter.hasNext()){
				mobj = (CIMObjectPath)iter.next();
				
				// Associations whose zone or alias was not persisted are skipped silently, without
				// setting rc.
				mCollection = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "Collection");
				mZoneRefIdObj = mZoneDataMap.get(mCollection.toString());
				if(mZoneRefIdObj != null)
				{
					mMember = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "Member");
					mAliasRefIdObj = mAliasDataMap.get(mMember.toString());
					
					if(mAliasRefIdObj != null){
						pCIMPropertiesToPersist = new Hashtable();
						pCIMPropertiesToPersist.put("originalcimclassname", mOriCIMClassName);
						pCIMPropertiesToPersist.put("ref_alias_id", "" + mAliasRefIdObj);
		    			pCIMPropertiesToPersist.put("ref_zone_id", "" + mZoneRefIdObj);
		    			// The class name comes from the field set in getAliasInfo for the matching
		    			// branch.
		    			pCIMPropertiesToPersist.put("creationclassnameid", this.mAliasInZoneClassName);
		    			pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName()); 
		    			pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
		    			pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
		    			pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);
		    			
		    			try{
							mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mOriCIMClassName, pCIMPropertiesToPersist, mMapper, mRequest.getJobLogger());
						} 
						catch(final Exception e){
							mLTH.traceWarning(this,method,"Exception in persist alias2zone");
							if(Configuration.debug)
							{
								System.err.println("Exception in persist alias2zone");
							}
							if(mJobLogger != null)
							{
								mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
							}
							rc = 1;
						}
					}
					
				}
			}
		}finally{
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	
	/**
	 * Persists members reached through zones or aliases and links them. Each member is written
	 * once, and its id is cached by SettingData path in mMemDataMap, which the caller may share
	 * between the zone call and the alias call. When isMemInZone is true, members are also linked
	 * to fake zone copies.
	 */
	private int persisMemAndMemInZoneOrAlias(final Request mRequest, final String mScanId, final FabricCIMProcessor mProcessor, final FabricEntityData mAdminDomain, final HashMap mZoneOrAliasDataMap, final HashMap mMemMap, final ArrayList mMemInZoneOrAliasList, final HashMap mMemDataMap, final boolean isMemInZone, final HashMap mZoneExtraMap, final HashMap mZoneInstMap, final boolean isFakeCopyNecessary){
		final String method = "persisMemAndMemInZoneOrAlias"; //$NON-NLS-1$
		mLTH.traceEntry(this, method);
		final ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		
		CIMObjectPath mMgmtElt = null;
		CIMObjectPath mSettingData = null;
		MapperResult mMapperRst = null;
		String mRefMemId = null;
		
		try{
		
			final String mOriCIMClassNameForMem = "CIM_ZoneMembershipSettingData";
			// Member rows always use CIM_ZoneMembershipSettingData; the link mapper below depends
			// on isMemInZone.
			final DBAttributeMapper mMemMapper = getMapper(mOriCIMClassNameForMem, mOriCIMClassNameForMem);
			if(mMemMapper == null)
			{
				mLTH.traceWarning(this,method,"No mapper found for " + mOriCIMClassNameForMem); //$NON-NLS-1$
				if(Configuration.debug)
				{
					System.err.println("No mapper found for " + mOriCIMClassNameForMem); //$NON-NLS-1$
				}
				rc = 1;
				return rc;
			}
			final String namespace = mAdminDomain.getCIMOM().getCimNamespace();
			final String nspaceID = CimomDbAccess.getCIMNamespaceID(mAdminDomain.getCIMOM().getCimom().getServiceUrl(), namespace, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
			
			DBAttributeMapper mZoneOrAlias2MemMapper = null;
			// Zone2Member links members to zones, and Alias2Member links them to aliases; a
			// missing mapper returns 1 before any member is written.
			if(isMemInZone){
				mZoneOrAlias2MemMapper = getMapper("Zone2Member", "Zone2Member");
			}
			else{
				mZoneOrAlias2MemMapper = getMapper("Alias2Member", "Alias2Member");
			}
			
			if(mZoneOrAlias2MemMapper == null)
			{
				
				if(isMemInZone){
					mLTH.traceWarning(this,method,"No mapper found for Zone2Member"); //$NON-NLS-1$
					if(Configuration.debug)
					{
						System.err.println("No mapper found for Zone2Member");
					}
				}
				else{
					mLTH.traceWarning(this,method,"No mapper found for Alias2Member"); //$NON-NLS-1$
					if(Configuration.debug)
					{
						System.err.println("No mapper found for Alias2Member");
					}
				}
				rc = 1;
				return rc;
			}
			
			// Active zones are gathered from the zone instance map by path string; when the map is
			// null, as in the alias call, no association counts as active.
			final HashMap actZonesMap = new HashMap();
			if(mZoneInstMap != null){
				// iterate over zones and pick out active ones
				final Iterator iter = mZoneInstMap.keySet().iterator();
		    	while(iter.hasNext())
		    	{
		    		// get the zone CIMObjectPath and store active zones by CIMObjectPath
		    		final String mZnCopStr = (String)iter.next();
		    		final CIMInstance mZoneInst = (CIMInstance)mZoneInstMap.get(mZnCopStr);
		    		// Reads the Active property's value as a string and keeps zones whose value
		    		// equals "true", ignoring case.
		    		final String mActive = mZoneInst.getProperty("Active").getValue().toString();
		    		if(mActive.equalsIgnoreCase("true")){
		    			actZonesMap.put(mZnCopStr, mZoneInst);
		    		}
		    	}
			}
			
			Hashtable pCIMPropertiesToPersist;
			CIMObjectPath mobj = null;
			Object mZoneOrAliasRefIdObj = null;
			Object mMemRefObj = null;
			final Iterator iter = mMemInZoneOrAliasList.iterator();
			while(iter.hasNext()){
				mRefMemId = null;
				mobj = (CIMObjectPath)iter.next();
				
				mMgmtElt = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "ManagedElement");
				// ManagedElement is the zone or alias; associations whose owner was not persisted
				// are skipped without changing rc.
				mZoneOrAliasRefIdObj = mZoneOrAliasDataMap.get(mMgmtElt.toString());
				if(mZoneOrAliasRefIdObj != null)
				{							
					// Check if the zone is active
					final boolean active = (actZonesMap.get(mMgmtElt.toString()) != null);
					
					// SettingData is the member's path, the key both for the instance map and for
					// the id cache.
					mSettingData = (CIMObjectPath)CIMInstanceHelper.getCIMKeyValue(mobj, "SettingData");
					mMemRefObj = mMemDataMap.get(mSettingData.toString());
					// Only a member not yet cached is persisted, so it carries the active flag of
					// the first association that reached it. Example: a member seen first under an
					// inactive zone is stored inactive, and later active zones reuse that row.
					if(mMemRefObj == null){
						mMapperRst = null;
						pCIMPropertiesToPersist = new Hashtable();
						// If the instance is missing, the table stays empty, nothing is persisted,
						// and the missing id is reported below with rc 1.
						final Object mMemInstObj = mMemMap.get(mSettingData.toString());
						if(mMemInstObj != null)
						{
							pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(((CIMInstance)mMemInstObj).getProperties(), new Hashtable());
						}
						
			    		if(pCIMPropertiesToPersist.size() > 0){
			    			pCIMPropertiesToPersist.put("originalcimclassname", mOriCIMClassNameForMem);
			    			pCIMPropertiesToPersist.put("creationclassnameid", ((CIMInstance)mMemInstObj).getClassName());
							pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName());	
							pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
							pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
							pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);
							// The active flag is stored as the string form of a Boolean.
							pCIMPropertiesToPersist.put("active", new Boolean(active).toString());
			    			
			    			try{
								mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mOriCIMClassNameForMem, pCIMPropertiesToPersist, mMemMapper, mRequest.getJobLogger());
							} 
							catch(final Exception e){
								mLTH.traceWarning(this,method,"Exception in persist zone member");
								if(Configuration.debug)
								{
									System.err.println("Exception in persist zone member");
								}
								if(mJobLogger != null)
								{
									mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
								}
								rc = 1;
								continue;
							}
			    			if(mMapperRst != null)
							{
								mRefMemId = mMapperRst.getKeyReferences().get("ref_member_id");
								// The new id is cached at once, so later associations to the same
								// member skip persistence.
								mMemDataMap.put(mSettingData.toString(), mRefMemId);
							}
			    		}
					}
					else{
						// A cached id is reused; the string concatenation turns the stored value
						// into a string.
						mRefMemId = "" + mMemRefObj;
					}
					
					if(mRefMemId != null){
						pCIMPropertiesToPersist = new Hashtable();
						if(isMemInZone){
							pCIMPropertiesToPersist.put("originalcimclassname", "Zone2Member");
			    			pCIMPropertiesToPersist.put("ref_member_id", mRefMemId);
			    			pCIMPropertiesToPersist.put("ref_zone_id", "" + mZoneOrAliasRefIdObj);
			    			// Reference keys and the class name are added only when the member
			    			// instance is known; the link row otherwise holds only its two ids,
			    			// original class and, for zones, no active flag.
			    			final Object mMemInstObj = mMemMap.get(mSettingData.toString());
			    			if(mMemInstObj!=null){
			    				pCIMPropertiesToPersist.put("creationclassnameid", this.mMemInZoneClassName);
			    				pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName());	
			    				pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
				    			pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
				    			pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);
				    			pCIMPropertiesToPersist.put("active", new Boolean(active).toString());
			    			}
			    			
			    			try{
								mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "Zone2Member", pCIMPropertiesToPersist, mZoneOrAlias2MemMapper, mRequest.getJobLogger());
							} 
							catch(final Exception e){
								mLTH.traceWarning(this,method,"Exception in persist zone2member");
								if(Configuration.debug)
								{
									System.err.println("Exception in persist zone2member");
								}
								if(mJobLogger != null)
								{
									mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
								}
								rc = 1;
							}
			    			
							// also link the member to the fake inactive copy of the zone
			    			if(mZoneExtraMap!=null && mZoneExtraMap.get(""+mZoneOrAliasRefIdObj)!=null && isFakeCopyNecessary){
			    				// The member is also linked to the zone's fake copy, using the
			    				// same active flag as the link to the real zone.
			    				pCIMPropertiesToPersist.clear();
			    				pCIMPropertiesToPersist.put("originalcimclassname", "Zone2Member");
			    				pCIMPropertiesToPersist.put("ref_member_id", mRefMemId);
			    				pCIMPropertiesToPersist.put("ref_zone_id", ""+mZoneExtraMap.get(""+mZoneOrAliasRefIdObj));
			    				if(mMemInstObj!=null){
			    					pCIMPropertiesToPersist.put("creationclassnameid", this.mMemInZoneClassName);
			    					pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName());	
			    					pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
				    				pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
				    				pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);			    			
			    				}
			    				pCIMPropertiesToPersist.put("active", new Boolean(active).toString());
			    				try{
				    				mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "Zone2Member", pCIMPropertiesToPersist, mZoneOrAlias2MemMapper, mRequest.getJobLogger());
									} 
									catch(final Exception e){
										mLTH.traceWarning(this,method,"Exception in persist zone2member");
										if(Configuration.debug)
										{
											System.err.println("Exception in persist zone2member");
										}
										if(mJobLogger != null)
										{
											mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
										}
										rc = 1;
									}
			    			}
						}
						else{
			    			// Alias links always get an active entry, even when the member
			    			// instance is unknown.
			    			pCIMPropertiesToPersist.put("originalcimclassname", "Alias2Member");
			    			pCIMPropertiesToPersist.put("ref_member_id", mRefMemId);
			    			pCIMPropertiesToPersist.put("ref_alias_id", "" + mZoneOrAliasRefIdObj);
			    			final Object mMemInstObj = mMemMap.get(mSettingData.toString());
			    			if(mMemInstObj!=null){
			    				pCIMPropertiesToPersist.put("creationclassnameid", this.mMemInAliasClassName);
			    				pCIMPropertiesToPersist.put("ref_fabric_wwn", mAdminDomain.getName()); 
			    				pCIMPropertiesToPersist.put("ref_serviceurl", mAdminDomain.getCIMOM().getCimom().getServiceUrl());
				    			pCIMPropertiesToPersist.put("ref_namespace", mAdminDomain.getCIMOM().getCimNamespace());
				    			pCIMPropertiesToPersist.put("ref_nspace_id", nspaceID);			    			
			    			}
			    			pCIMPropertiesToPersist.put("active", new Boolean(active).toString());
			    			
							try{
								mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, "Alias2Member", pCIMPropertiesToPersist, mZoneOrAlias2MemMapper, mRequest.getJobLogger());
							} 
							catch(final Exception e){
								mLTH.traceWarning(this,method,"Exception in persist alias2member");
								if(Configuration.debug)
								{
									System.err.println("Exception in persist alias2member");
								}
								if(mJobLogger != null)
								{
									mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
								}
								rc = 1;
							}
						}
						
					}
					else{
						// Reached when the member could not be persisted or had no instance; the
						// association is counted as a failure.
						mLTH.traceWarning(this,method,"No reference id retrieved for zone member");
						if(Configuration.debug)
						{
							System.err.println("No reference id retrieved for zone member");
						}
						rc = 1;
					}
				}
			}
		}finally{
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	/**
	 * Finds the DBAttributeMapper for a persisted class name and an original class name through
	 * MapperRouter, passing null for the other criteria; returns null when none exists, and each
	 * caller then gives up with rc 1.
	 */
	private DBAttributeMapper getMapper(final String pCIMClassNameToPersist, final String mOriginalCIMClassName)
	{
		final String methodName = "getMapper"; //$NON-NLS-1$
		mLTH.traceEntry(this,methodName,new Object[]{pCIMClassNameToPersist,mOriginalCIMClassName,null,null});
		
		DBAttributeMapper mMapper = null;
		try{
			// Only the two class names guide the lookup; every caller here passes the same name
			// for both.
			mMapper = MapperRouter.getMapperRouter().findMapper(pCIMClassNameToPersist, null, null, null, null, mOriginalCIMClassName);
			
			if(mMapper == null)
			{
				mLTH.traceWarning(this,methodName,"DB Mapper does not exist for " + pCIMClassNameToPersist + " or original class " + mOriginalCIMClassName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				if(Configuration.debug)
				{
					System.err.println("DB Mapper does not exist for " + pCIMClassNameToPersist + " or original class " + mOriginalCIMClassName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
		}
		finally
		{
			mLTH.traceExit(this,methodName);
		}
		
		return mMapper;
	}
	
	/**
	 * Checks whether an inactive copy of the active zone set has to be created.
	 * @param mZsets the zone set CIMInstances
	 * @return false if there is no active zone set or an inactive zone set has the same name
	 */
	private boolean isFakeInactiveCopyOfActiveZsetNecessary(final ArrayList mZsets){
		
		final String methodName = "isFakeInactiveCopyOfActiveZsetNecessary"; //$NON-NLS-1$
		mLTH.traceEntry(this,methodName,new Object[]{mZsets,null,null});
		
		try{
			// Single pass: inactive names seen before an active zone set are kept in a list, later
			// ones are compared with the active name directly. Example: [inactive A, active A]
			// gives false through the list; [active B, inactive C] gives true.
			final ArrayList inactiveZsets = new ArrayList();
			Iterator iter = mZsets.iterator();
			String activeZsetName = null;
			String inactiveZsetName = null;
			while(iter.hasNext()){
				
				final CIMInstance zSet = (CIMInstance)iter.next();
				// The Active and ElementName properties are read as strings; Active must equal
				// "true" exactly, with case.
				final String active = zSet.getProperty("Active").getValue().toString();
				
				if(active.equals("true")){
					activeZsetName = zSet.getProperty("ElementName").getValue().toString();
				}
				else{
					inactiveZsetName = zSet.getProperty("ElementName").getValue().toString();
					if(activeZsetName!=null){
						if(activeZsetName.equals(inactiveZsetName)){
							return false;
						}
					}
					else{
						inactiveZsets.add(inactiveZsetName);
					}
				}
			}
			
			// If several zone sets are active, only the last active name is compared with the
			// collected inactive names.
			if(activeZsetName!=null && inactiveZsets.contains(activeZsetName))
				return false;
			else if(activeZsetName == null){
				// there is no active zone set, no need to make a fake copy of active zone set
				return false; 
			}
			
			return true;
		}
		finally
		{
			mLTH.traceExit(this,methodName);
		}
	}
	
	/**
	 * Reads the active and defined zone database checksums from the fabric's zone service and
	 * stores them for the fabric. If either is missing, the store does not succeed, or anything
	 * throws, both stored values are set to "0". Always returns 0.
	 */
	private int updateZoneDBChecksumForFabric(final Request pRequest, final FabricEntityData mFData, final String mFabricWWN) {
		final String method = "updateZoneDBChecksumForFabric"; //$NON-NLS-1$
		mLTH.traceEntry(this, method, "Fabric: " + mFabricWWN);
		final ILogger mJobLogger = pRequest.getJobLogger();
		int rc=0;
		
		final FabricProbeUtility mFPU = new FabricProbeUtility();
		CIMInstance mZoneServiceInst = null;
		try{
			// The zone service instance is fetched through the utility, using the admin domain's
			// instance and a fixed label.
			mZoneServiceInst = mFPU.getZoneService(pRequest, mFData, mFData.getInstance(""), "collectZoneServiceFromAdminDomain");
			final Object mActChecksum = CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst, "ActiveZoneDBChecksum");
			final Object mDefChecksum = CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst, "DefinedZoneDBChecksum");
			boolean mCheckSumUpdated = false;
			// Both checksums must be present; one missing value leaves mCheckSumUpdated false,
			// which leads to the reset below.
			if(mActChecksum != null && mDefChecksum != null){
				mCheckSumUpdated = FabricDbAccess.setZoneDBChecksumsForFabric(mFabricWWN, mActChecksum.toString(), mDefChecksum.toString());
			}else{
				mLTH.traceWarning(this.getClass().getName(), method, "Checksums were not retrieved correctly from the SMIS Agent for " + mFabricWWN);
			}
			
			
			//if checksums did not get updated, set them to zero
			if (!mCheckSumUpdated)
			{
				// The same message and reset follow both a failed store and missing values.
				if(mJobLogger != null)
				{
					mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0666I", mFabricWWN);
				}
				mLTH.traceWarning(this.getClass().getName(), method, "Checksums have not been updated for " + mFabricWWN + " and will bet set to 0.");
				// Any failure of the reset is ignored, so this method itself never fails the
				// probe.
				try{FabricDbAccess.setZoneDBChecksumsForFabric(mFabricWWN,"0","0");}catch(final Exception ignoreThis){}
			}
			
		}
		catch (final Exception e){
			// Exceptions are traced, and the checksums are reset as in the non-exception path.
			mLTH.traceException(this, method, e);
			if(mJobLogger != null)
			{
				mJobLogger.message(IRecordType.TYPE_INFO,this,method,"BTAFM0666I", mFabricWWN);
			}
			mLTH.traceWarning(this.getClass().getName(), method, "Checksums have not been updated for " + mFabricWWN + " and will bet set to 0.");
			try{FabricDbAccess.setZoneDBChecksumsForFabric(mFabricWWN,"0","0");}catch(final Exception ignoreThis){}
		}
		finally
		{
			mLTH.traceExit(this, method,rc);
		}
		// rc is never changed from 0, and process ignores this return value anyway.
		return rc;
	}

}
