/*
 * Handles CIM indications about fabric entities, meaning switches, ports, blades, node ports,
 * nodes and deletions, by dispatching on the indication type to one handler per kind. Each handler
 * rebuilds CIMOM connection data from the request parameters and walks CIM associations through
 * FabricProbeUtility. It then persists what it found inside a FabricCIMProcessor session,
 * serialised on one static lock. The request's scanner id is set lazily as "PFST:" plus the
 * service URL, "+", and the fabric WWN; later steps read the fabric WWN back from it, and the
 * deletion path requires it to be unset on entry. Handlers return 0 or 1, and a nonzero result
 * makes process request a topology probe of the fabric.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.infrastructure.history.detectability.interfaces.DetectabilityConstants;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

/**
 * Indication dispatcher built on the generic fabric probe process; it adds the CIMNames constants
 * to the class scope by implementing that interface.
 */
public class FabricSMISInquiryDispatcher extends ProbeFabricGenericProcess
										 implements CIMNames {
	/**
	 * Per-instance tracing helper used by every method here, and passed on to the static
	 * prepareDetectabilityService.
	 */
	private FabricLogTraceHelper mFLTH = new FabricLogTraceHelper();
	/**
	 * Per-instance helper that performs all CIM association queries and most database persistence
	 * calls of the handlers.
	 */
	private FabricProbeUtility mFPU = new FabricProbeUtility();

	// Serialises the persistence work of the indication handlers
	private static Object lock = new Object();

	/**
	 * @param pDescription
	 * @param pIsMainProcess
	 */
	public FabricSMISInquiryDispatcher(String pDescription, boolean pIsMainProcess) {
		// Declares to the superclass one expected parameter, "entity_caught_by_indication", whose
		// value must be a CIMInstance.
		super(pDescription, pIsMainProcess,
			new String[] {"entity_caught_by_indication"},
			new String[] {CIMInstance.class.getName()});
	}

	@Override
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
		String method = "process";

		ILogger mJobLogger = pRequest.getJobLogger();
		// The entity must be a CIMInstance; only its object path is used here for tracing, while
		// the handlers read the full instance again from the map.
		CIMObjectPath mEntity = ((CIMInstance) pParameters.get("entity_caught_by_indication")).getObjectPath();
		// Index 0 of the CIMOM array is the service URL; getSwitchConnectionData expects five
		// entries in total.
		String[] mCimom = (String[]) pParameters.get("CIMOM");
		String mIndicationType = (String) pParameters.get("indication_type");

		mFLTH.traceEntry(this, method, "ENTITY = " + mEntity.toString() + ", CIMOM = " + mCimom[0] + ", " +
			"INDICATION TYPE = " + mIndicationType);

		// Defaults to return code 0, so an indication type that matches none of the branches below
		// counts as success and triggers no fallback probe.
		TPCAsyncResult mTRst = new TPCAsyncResult(0);

		try {

			// Creation and modification share one handler for switches, ports and blades; node
			// ports and nodes only have creation handlers, and deletion has its own.
			if (mIndicationType.equals("switch_creation") ||
				mIndicationType.equals("switch_modification")) {
				mTRst = new TPCAsyncResult(processSwitchIndicationHandler(pRequest, pParameters));
			}
			else if (mIndicationType.equals("port_creation") ||
				mIndicationType.equals("port_modification")) {
				mTRst = new TPCAsyncResult(processPortIndicationHandler(pRequest, pParameters));
			}
			else if (mIndicationType.equals("blade_creation") ||
				mIndicationType.equals("blade_modification")) {
				mTRst = new TPCAsyncResult(processBladeIndicationHandler(pRequest, pParameters));
			}
			else if (mIndicationType.equals("node_port_creation")) {
				mTRst = new TPCAsyncResult(processNodePortIndicationHandler(pRequest, pParameters));
			}
			else if (mIndicationType.equals("node_creation")) {
				mTRst = new TPCAsyncResult(processNodeIndicationHandler(pRequest, pParameters));
			}
			else if (mIndicationType.equals("deletion")) {
				mTRst = new TPCAsyncResult(processDeletionIndicationHandler(pRequest, pParameters));
			}
		}
		finally {
            // Done in finally so the result is recorded even when a handler throws. In that case
            // it is the default rc 0 object, and the fallback probe below is not reached because
            // the exception leaves the method.
            ServiceUtils.completedJobResults.put(pRequest.getDeviceServerRunNumber(), mTRst);
    		mFLTH.traceExit(this, method, mTRst.getRc());
		}

		// Invoke fabric probe for the associated fabric, if the mini probe has failed
		if (mTRst.getRc() != 0)
		{
			// Runs only after a nonzero handler result; any failure while starting the fallback
			// probe is logged and swallowed so the failed result is still returned.
			try
			{
				Hashtable properties = new Hashtable();
				String[] fabrics = new String[1];
				// The fabric WWN comes from the part of the scanner id after the first "+"; a
				// handler that failed before setting a scanner id leaves this null and no probe is
				// started.
				String fabricWwn = getFabricWWNFrmScannerId(pRequest.getScannerId());
				if (fabricWwn != null)
				{
					fabrics[0] = fabricWwn;
					properties.put("FABRICS", fabrics);
					properties.put("FABRICS", fabrics);
					// The fallback probe is restricted to topology scope for the single fabric in
					// the FABRICS array.
					properties.put("PROBE_SCOPE", "TOPOLOGY");
					if (mJobLogger != null)
					{
						mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
							"BTAFM0606I", fabricWwn);
					}
					// Hands the probe request to the discovery service proxy obtained from the
					// control engine, using the Discover.probeFabric operation.
					ControlEngine.getDiscoveryServiceProxy().discover(Discover.probeFabric, properties);
				}
				else
				{
					mFLTH.traceInfo(this, method, "mini probe failed and subsequently unable " +
						"to invoke fabric probe since fabric wwn could not be obtained from scanner id");
				}
			}
			catch (Exception e)
			{
				if (mJobLogger != null)
				{
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}
				mFLTH.traceInfo(this, method, "Exception while trying to invoke fabric probe after a failed mini probe");
				mFLTH.traceException(this, method, e);
			}
		}

		return mTRst;		
	}

	/**
	 * @param pRequest
	 * @param pParameters
	 */
	private int processSwitchIndicationHandler(Request pRequest, Map pParameters) {
		// Handles switch creation and modification in a fixed order. It fetches the registered
		// profiles, skips creations no switch profile covers, runs a full device discovery on the
		// CIMOM under the lock and waits for it, then fills the switch entity data and finds its
		// fabric. It sets the scanner id before the profile data and blade and port collection
		// that depend on it. Intermediate failures set rc to 1 but do not stop the later steps.
		String method = "processSwitchIndicationHandler";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;

		FabricEntityData mSData = new FabricEntityData();
		String mSWwn = null;
		String mFWwn = null;

		ArrayList mProfileList = null;
		String[] mFabricProfileSubProfile = new String[2];
		try {
			// Null only when the CIMOM array does not have exactly five entries.
			CIMOMSelector.SwitchConnectionData mCimom = getSwitchConnectionData(pParameters);
			if (mCimom == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM5010E");
				}

				mFLTH.traceWarning(this, method, "CIMOM is not available.");
				return (rc = 1);
			}

			try {
				// A failure here is logged and marks rc 1, but processing continues with a null
				// profile list.
				mProfileList = mFPU.getFabricProfiles(pRequest, mCimom);
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceWarning(this,
					method, "Cannot retrieve RegisteredProfile for CIMOM " + mCimom.getCimom().getServiceUrl());
				rc = 1;
			}

			// A null or empty profile list is only recorded as a failure. For a creation, the
			// profile check below then finds no switch profile and the method returns early.
			if (mProfileList == null ||
				(mProfileList != null && mProfileList.size() == 0)) {
				mFLTH.traceWarning(this, method, "RegisteredProfile is null");
				rc = 1;
			}

			CIMInstance mSInst = (CIMInstance) (pParameters.get("entity_caught_by_indication"));
			CIMObjectPath mSwitch = mSInst.getObjectPath();

			// The switch's "Name" property is used as its WWN for all database lookups in this
			// method.
			mSWwn = (String) CIMInstanceHelper.getCIMProperyValue(mSInst, "Name");

			String mIndicationType = (String) pParameters.get("indication_type");

			// A newly created switch is only probed further if a switch profile supports it.
			if (mIndicationType.equals("switch_creation") && 
				!isSwitchProfileSupportedSwitch(pRequest, mCimom, mSwitch, mProfileList)) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM0655I", mSWwn);
				}
				mFLTH.traceInfo(this, method, "Switch profile doesn't support switch " + mSWwn + ". No further probe process for this switch");
				return rc;
			}

			// The lock is held for the whole discovery job, so every other handler's persistence
			// step waits until it finishes.
			synchronized (lock) 
			{
				IDiscover discoverProxy = (IDiscover)ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
				// Starts a device discovery against this CIMOM's service URL only and gets back an
				// asynchronous result carrying the job id.
				TPCAsyncResult mAsyncDiscoverRst = CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(new String[] {mCimom.getCimom().getServiceUrl()});

				// Wait for the submitted probe job to finish...
				String mJob = mAsyncDiscoverRst.getJobId();
				// Blocks this thread until the submitted discovery job completes.
				ServiceUtils.waitForJobToComplete(mJob);
				lock.notifyAll();
			}

			mSData.setName(mSWwn);
			mSData.setCIMOM(mCimom);
			mSData.setDataFromInstance("", mSInst);
			// The new-entity flag is decided after the discovery job above has finished, by
			// checking whether the WWN is known in the database.
			if (!FabricDbAccess.isExistingSwitchInDB(mSWwn))
				mSData.setNewEntity(true);

			// Get fabric where the switch is located
			CIMInstance mFInst = getFabricFrmSwitch(pRequest, mSInst, mCimom);

			// A missing fabric marks failure but the method continues, so mFWwn stays null for the
			// scanner id built next.
			if (mFInst == null)
				rc = 1;
			else
				mFWwn = (String) CIMInstanceHelper.getCIMProperyValue(mFInst, "Name");


			// A scanner id set by the caller is kept. Otherwise the id is "PFST:" + service URL +
			// "+" + fabric WWN, the format getFabricWWNFrmScannerId splits at the first "+".
			if (pRequest.getScannerId() == null)
				pRequest.setScannerId("PFST" + ":" + mCimom.getCimom().getServiceUrl() +
					"+" + mFWwn);

			// Populate registered profile(s) of namespaces
			// Update the fabswCapability db objects depending on the type of profile(switch, blade, fabwidecomp)
			// Populate job type for switch
			mFPU.setSwitchProfileSubProfileSMISVersion(pRequest, mCimom, mSData, mProfileList);

			// Sets the event instance again under the empty key after the profile step, so
			// populateBladePort reads the switch's own instance from there.
			mSData.setDataFromInstance("", mSInst);

			int rst;

			synchronized (lock)
			{
				// Blade and port collection and persistence run under the shared lock, so they
				// cannot interleave with other handlers' persistence.
				rst = populateBladePort(pRequest, mCimom, mSData);
				lock.notifyAll();
			}

			if (rst == 1) rc = 1;
		}
		catch (Exception e) {
			if (mJobLogger != null) {
				mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
			}
			mFLTH.traceException(this, method, e, "Failed to process switch indication for " + mSWwn);
			return (rc = 1);			
		}
		finally {
			mFLTH.traceExit(this, method, rc);
		}

		return rc;		
	}

	/**
	 * @param pRequest
	 * @param pParameters
	 */
	private int processPortIndicationHandler(Request pRequest, Map pParameters) {
		// Handles port creation and modification. N ports and FC-to-Ethernet ports with a Brocade
		// or IBM WWN, or a McData WWN behind a DCFM integrated agent, only get their port-to-port
		// link refreshed or marked missing, then the method returns. Other ports get
		// disabled-state handling and their switch resolved. A known switch leads to persisting
		// the port, blade link, connected port and node, while an unknown switch, or a McData port
		// needing resynchronisation, is handled as a switch indication instead.
		String method = "processPortIndicationHandler";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;

		String mPortWwn = null;
		FabricEntityData mPData = new FabricEntityData();

		CloseableIterator mNodeEnum = null;
		// Default for when the caller did not pass the resynchronisation flag.
		boolean is_maybe_port_synch_chg = true; // treat this port to be a possible port being re-synchronized in case this information is not being passed in
		try
		{
			// A missing key yields null, and unboxing it throws; the empty catch keeps the default
			// true.
			is_maybe_port_synch_chg = ((Boolean)pParameters.get("Flag Indication as possible port synch change")).booleanValue();
		}
		catch (Exception e)
		{
			;
		}

		try {
			CIMOMSelector.SwitchConnectionData mCimom = getSwitchConnectionData(pParameters);
			if (mCimom == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM5010E");
				}
				mFLTH.traceWarning(this, method, "CIMOM is not available.");
				return (rc = 1);
			}

			CIMInstance mPortInst = (CIMInstance) (pParameters.get("entity_caught_by_indication"));
			CIMObjectPath mPort = mPortInst.getObjectPath();

			// The port's "PermanentAddress" is used as its WWN for every database lookup below.
			mPortWwn = (String) CIMInstanceHelper.getCIMProperyValue(mPortInst,
				"PermanentAddress");
			mPData.setDataFromInstance("", mPortInst);
			mPData.setCIMOM(mCimom);
			mPData.setName(mPortWwn);

			// PortType arrives as an unsigned 16-bit CIM value and is narrowed to a short for the
			// comparisons with 14 and 18.
			short port_type = ((UnsignedInteger16) ((CIMProperty) mPortInst.getProperty("PortType")).getValue()).shortValue();
			
			String cimUrl = mCimom.getCimom().getServiceUrl();

			/*
			 *  The disabled port processing below is only done for N ports of Brocade, IBM and
			 *  (via DCFM integrated agent) McData switches
			 */
			if (port_type == 14 /* N Port */ || port_type == 18 /* FC to Ethernet Port Link*/)
			{

				// Stays false when the agent check fails, so McData ports then fall through to the
				// general path.
				boolean isDCFMIA = false;
				try
				{
					// Looks up the registered CIMOM id for this service URL, then that CIMOM's
					// software level, to decide whether it is a DCFM integrated agent.
					int mcimomID = CimomDbAccess.getRegCimomIDForCimomURL(cimUrl, LogManagerFactory
							.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger")); 
					RegisteredCimom mRC = FabricDbAccess.retrieveRegisteredCimom(mcimomID);
					isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mRC.getSoftwareLevel(), null, mCimom.getCimNamespace());
				}
				catch (Exception e)
				{
					isDCFMIA = false;
					mFLTH.traceException(this, method, e, "Get exception in checking if CIMOM is DCFM integrated agent.");
				}

				// McData WWNs take this short path only behind a DCFM integrated agent; all other
				// vendors skip it.
				if (FabricDbAccess.isBrocadeWWN(mPortWwn)
					|| FabricDbAccess.isIBMWWN(mPortWwn)
					|| (isDCFMIA && FabricDbAccess.isMcDataWWN(mPortWwn)))
				{
					// The whole short path, including its database reads and CIM calls, runs under
					// the shared lock and returns from inside it.
					synchronized (lock) 
					{
						// Get the operational status, consolidated status, portid and enabled state using the port WWN.
						String[] portAttribList = {"OPERATIONAL_STATUS",
								"CONSOLIDATED_STATUS",
								"PORT_ID",
								"ENABLED_STATE" };
						// One WWN is passed, so the attributes are in fieldMap[0]; PORT_ID is null
						// when the port is not in the database.
						HashMap[] fieldMap = FabricDbAccess.getPortAttributes(new String[] {mPortWwn},portAttribList);
		 
						// Get portid from the port WWN.
						Integer mSrcPortId = (Integer)fieldMap[0].get("PORT_ID");

						// If scanner id is null then use one of the probe scanner ids of the port for this CIMOM
						if ((pRequest.getScannerId() == null) && (mSrcPortId != null))
						{
							// Picks the first of the port's scanner ids that starts with "PFST"
							// and contains this CIMOM's URL; indexOf must be greater than 0
							// because the prefix occupies position 0.
							String mScannerId = null;
							String scannerIds[] = FabricDbAccess.getScannerIDsForElement(""+mSrcPortId);
							for (String mScanner:scannerIds)
							{
								if (mScanner.startsWith("PFST"))
								{
									if (mScanner.indexOf(cimUrl) > 0)
									{
										mScannerId = mScanner;
										break;
									}
								}
							}
							if ((mScannerId != null) && (mScannerId.length() > 0))
							{
								pRequest.setScannerId(mScannerId);
							}
						}

						// Fills mPData's sub-entities with the ports connected to this port; a
						// failure marks rc 1 but processing continues.
						int rst = getConnectedPortFrmPort(pRequest, mPData, mPort, mCimom);

						if (rst == 1)
							rc = 1;

						// Only the first connected port is persisted as the target of this port.
						ArrayList mTgtPortList = mPData.getSubEntities();
						if (mTgtPortList != null && mTgtPortList.size() > 0)
						{
							FabricEntityData mTgtPortData = (FabricEntityData) (mTgtPortList).get(0);
							CIMInstance mTgPortInst = mTgtPortData.getInstance("");
							// The source port id is passed as text, so a null PORT_ID becomes the
							// string "null".
							rst = persistTargetPort(pRequest, mTgPortInst, ""+mSrcPortId, mPortWwn);
							
							if (rst == 1) 
								rc = 1;
						}

						// No connected port: mark the port2port relationships of this port as missing
						else
						{
							ArrayList port2portList = null;
							// Cleared because processDeletionIndicationHandler returns 1 without
							// doing anything when the request already has a scanner id.
							pRequest.setScannerIdNULL();
							try
							{
								port2portList = FabricDbAccess.getPort2PortIDsForPorts(new String[] {mSrcPortId.toString()});
							}
							catch (Exception e) {
								mFLTH.traceException(this, method, e);
								rc = 1;
							}

							// With no stored port-to-port rows there is nothing to mark missing,
							// so the method returns with the current rc.
							if (port2portList == null || port2portList.size() == 0) {
								mFLTH.traceInfo(this, method,
										"No port2port connection is found for port " + mPortWwn);
								lock.notifyAll();
								return rc;
							}
				
							// The deletion handler casts each element id to Integer, so the string
							// ids from the database are converted first.
							ArrayList portConns = new ArrayList(port2portList.size());
							Iterator iter = port2portList.iterator();
							while (iter.hasNext())
							{
							    String idStr = (String) iter.next();
							    Integer id = new Integer(idStr);
							    portConns.add(id);
							}

							// No "scanner" key is passed, so the deletion handler looks up the
							// scanners of each port-to-port id itself and only uses those
							// containing the CIMOM URL.
							Hashtable properties = new Hashtable();
							properties.put("entities_set_not_found_by_indication", portConns);
							properties.put("CIMOM", pParameters.get("CIMOM"));
						    // Replaces rc with the deletion result, so a failure recorded earlier
						    // in this branch is dropped if the deletion succeeds.
						    rc = processDeletionIndicationHandler(pRequest, properties);
						}

						lock.notifyAll();

						return rc;
					}
				} 
			}
			
			// For McData N ports that may be a port synch change the whole switch is reprocessed
			boolean is_switch_processing_needed = false;
			// Only McData N or FC-to-Ethernet ports flagged as a possible resynchronisation force
			// the whole switch to be processed again, through the switch handler in the else
			// branch below.
			if ((FabricDbAccess.isMcDataWWN(mPortWwn)) &&
				(port_type == 14 || port_type == 18) &&
				is_maybe_port_synch_chg)
			{
				is_switch_processing_needed = true;
			}
			
			// For a disabled (or not applicable) N port, mark its port2port relationships as missing
			try
			{
				// Runs for N and FC-to-Ethernet ports that did not take the short path above; any
				// exception here is only traced and does not change rc.
				if ((port_type == 14 || port_type == 18))
				{
					String portAttribList[] = {"PORT_ID"};
 					HashMap fieldMap[] = FabricDbAccess.getPortAttributes(new String[] {mPortWwn},portAttribList);
					Integer origPortID = (Integer)fieldMap[0].get("PORT_ID");

					// EnabledState 3 is disabled and 6 is not applicable; in both cases the port's
					// existing port-to-port links are marked missing.
					short enabledState = ((UnsignedInteger16) ((CIMProperty) mPortInst.getProperty("EnabledState")).getValue()).shortValue();
					if ((enabledState == 3 /* Disabled */) || (enabledState == 6 /* not applicable */))
					{
						// Skips ports that are not in the database or have a non-positive id.
						if ((origPortID != null) && (origPortID.intValue() > 0))
						{
							String portIDs[] = new String[] {origPortID.toString()};
							ArrayList portConnStr = FabricDbAccess.getPort2PortIDsForPorts(portIDs);

							ArrayList portConns = new ArrayList(portConnStr.size());
							Iterator iter = portConnStr.iterator();
							while (iter.hasNext())
							{
							    String idStr = (String) iter.next();
							    Integer id = new Integer(idStr);
							    portConns.add(id);
							}

							Hashtable properties = new Hashtable();
							properties.put("entities_set_not_found_by_indication", portConns);
							properties.put("CIMOM", pParameters.get("CIMOM"));
						    // Its return code is ignored. Because the deletion handler needs an
						    // unset scanner id, this step only acts when the request has none. It
						    // then leaves the request holding the last scanner id it used.
						    processDeletionIndicationHandler(pRequest, properties);	
						}
						else
						{
							mFLTH.traceWarning(this, method, "The portWWN:" + mPortWwn + " does not have a TPC portID in T_RES_PORT DB table. " +
									"Processing for this disabled port will be skipped.");
						}
					}
				}
			}
			catch (Exception e)
			{
				mFLTH.traceInfo(this, method, "Exception while trying to check for disabled ports:");
				mFLTH.traceException(this, method, e);
			}

			// A port without an associated ComputerSystem ends the handler with 1.
			CIMInstance mSwitchInst = getSwitchFrmPort(pRequest, mPortInst, mCimom, mPortWwn);
			if (mSwitchInst == null) {
				mFLTH.traceInfo(this, method,
					"This port has no associated ComputerSystem. No further processing is done.");
				return (rc = 1);
			}

			// A missing Dedicated array is treated like a switch; only a present array lacking the
			// switch value stops processing.
			UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[]) CIMInstanceHelper.getCIMProperyValue(mSwitchInst,
				"Dedicated");
			List<UnsignedInteger16> mDedicated = null;

			if (mDedicatedArray != null)
				mDedicated = Arrays.asList(mDedicatedArray);
			
			// Non-switch systems end with the current rc, normally 0.
			if (mDedicated != null && !mDedicated.contains(DiscoveryConstants.DEDICATED_SWITCH)) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM0654I");
				}

				mFLTH.traceInfo(this, method, "This port is NOT from Switch. No further processing is done.");
				return rc;
			}


			String mSWWN = (String) CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name");
			// A known switch gets only port-level persistence unless a McData resynchronisation
			// forces the switch path.
			if (FabricDbAccess.isExistingSwitchInDB(mSWWN) && !is_switch_processing_needed)
			{
				String fabricWwn;
				// The fabric comes from the database by port WWN; an unknown fabric ends the
				// handler with 1 before anything is persisted.
				fabricWwn = FabricDbAccess.getFabricWWNForSwitchPortWWN(mPortWwn);
				if (fabricWwn == null || fabricWwn.length() == 0)
				{
					mFLTH.traceWarning(this, method, "Cannot process port indication for unknown fabric. Node: " + mPort.toString());
					return 1;
				}
				if (pRequest.getScannerId() == null)
				{
					pRequest.setScannerId("PFST" + ":" + mCimom.getCimom().getServiceUrl() +
						"+" + fabricWwn);
				}

				// Check whether blade/director switch or not
				// if blade then obtain the associated bladeid
				ArrayList mBladeInfoList = new ArrayList(3);
				// Blade support is read from the switch's stored capability data; when true,
				// mBladeInfoList receives the blade id, start port index and ports per blade that
				// persistPort needs.
				boolean isSupportBlade = isSupportBlade(mSWWN, mCimom);
				if (isSupportBlade) {
					int rst = getBladeFrmPort(pRequest, mPortInst, mCimom, mPortWwn, mBladeInfoList);
					if (rst == 1) rc = 1;
				}

				// Obtain the connected port for this src port based on the PEP relationship
				// IN_SYSTEM_PROTOCOLENDPOINTSOURCE --> IN_SYSTEM_PROTOCOLENDPOINT -->
				// IN_SYSTEM_PROTOCOLENDPOINTTARGET -->
				int rst = getConnectedPortFrmPort(pRequest, mPData, mPort, mCimom);
				if (rst == 1) rc = 1;

				synchronized (lock)
				{
					// Uses the scanner id of the request, which was set above if it was missing.
					rst = persistPort(pRequest, mPData, mSWWN, mCimom, mBladeInfoList, isSupportBlade, pRequest.getScannerId());
					lock.notifyAll();
				}

				// Associate the node(via node port) attached to this src port as well
				// persist the node port, node port to node relationship
				if (rst == 0)
				{
					// Only after the port was persisted successfully is the node behind its
					// connected port looked up and stored.
					Hashtable mParams = new Hashtable();
					CIMInstance mTgtPortInst = null;
					// The first connected port is taken as the node port.
					if (mPData.getSubEntities() != null &&
						mPData.getSubEntities().size() > 0) {
						mTgtPortInst = ((FabricEntityData) (mPData.getSubEntities()).get(0)).getInstance("");
					}

					if (mTgtPortInst != null) {
						// The collector parameters carry URL, namespace, user id and encrypted
						// password in that order, unlike the five-entry input array.
						mParams.put("CIMOM", new String[] {
							mCimom.getCimom().getServiceUrl(),
							mCimom.getCimNamespace(),
							mCimom.getCimom().getUserId(),
							mCimom.getCimom().getEncryptedPassword()});
						mParams.put("IN_SYSTEM_TARGETFCPORT", mTgtPortInst);

						try {
							// Finds the node's logical port group from its FC port; the
							// enumeration is closed in the finally block.
							mNodeEnum = mFPU.getEntityFromCIM(pRequest, mParams, "collectLogicalPortFromFCPort");
						}
						catch (Exception e) {
							if (mJobLogger != null) {
								mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
							}
	
							mFLTH.traceException(this, method, e, "Failed to retrieve node ports from node logical port group");
							rc = 1;
						}
	
						CIMInstance mNodeInst;
						// Only the first node returned is persisted.
						if (mNodeEnum != null && mNodeEnum.hasNext()) {
							mNodeInst = (CIMInstance) mNodeEnum.next();
							
							synchronized (lock) 
							{
								// persist node and node port once port and blade are persisted
								mFPU.persistNodeAndPort(pRequest, mTgtPortInst, mNodeInst, null, pRequest.getScannerId());
								lock.notifyAll();
							}
						}
					}
				}
				if (rst == 1)
					rc = 1;

			}
			else {
				// Reuses the caller's parameter map, replacing the entity with the switch instance
				// so the switch handler reads it.
				pParameters.put("entity_caught_by_indication", mSwitchInst);
				if (is_switch_processing_needed)
				{
					// A modification skips the profile-support check that creations go through in
					// the switch handler.
					pParameters.put("indication_type", "switch_modification");
				}
				else
				{
					pParameters.put("indication_type", "switch_creation");
				}
				int rst = processSwitchIndicationHandler(pRequest, pParameters);

				if (rst == 1) rc = 1;
			}
		}
		catch (Exception e) {
			if (mJobLogger != null) {
				mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
			}

			mFLTH.traceException(this, method, e, "Failed to process port indication for " +
				mPortWwn);
			return (rc = 1);			
		}
		finally {
			// Closes the node enumeration on every exit path, including when it was never opened.
			mFPU.closeEnumeration(mNodeEnum);
			mFLTH.traceExit(this, method, rc);
		}

		return rc;		
	}

	/**
	 * @param pRequest
	 * @param pParameters
	 */
	private int processNodeIndicationHandler(Request pRequest, Map pParameters) {
		// Handles a node, arriving as a logical port group. It collects the node's FC ports, and
		// for each one finds the connected switch port, its fabric and database port id. It
		// persists node, node port and link under the lock, then finds the computer system of the
		// port group and persists the node with its host storage relation. A failure for one node
		// port marks rc 1 and moves on, except an unknown fabric, which ends the method.
		String method = "processNodeIndicationHandler";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;
		CloseableIterator mSystemEnum = null;
		CloseableIterator mNodePortsEnum = null;
		DBConnection mConnection = null;

		try {
			CIMOMSelector.SwitchConnectionData mCimom = getSwitchConnectionData(pParameters);
			if (mCimom == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM5010E");
				}
				mFLTH.traceWarning(this, method, "CIMOM is not available.");
				return (rc = 1);
			}

			CIMInstance mNodeInst = (CIMInstance) (pParameters.get("entity_caught_by_indication"));
			CIMObjectPath mNode = mNodeInst.getObjectPath();

			Hashtable mParams = new Hashtable();
			// Connection data for the collectors, ordered URL, namespace, user id, encrypted
			// password.
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_LOGICALPORTGROUP", mNodeInst);

			try {
				// Lists the FC ports of the node's logical port group.
				mNodePortsEnum = mFPU.getEntityFromCIM(pRequest, mParams, "collectFCPortFromLogicalPortGroup");
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceException(this, method, e, "Failed to retrieve node ports from node logical port group");
				rc = 1;
			}

			ArrayList nodePortsInstList = new ArrayList();
			String nodeID = null;
			
			// An empty result is only warned about; the loops below then do nothing and the system
			// step still runs.
			if (mNodePortsEnum == null || !mNodePortsEnum.hasNext())
			{
				mFLTH.traceWarning(this, method, "No node ports found for node: " + mNode.toString());
			}
			// Reads the whole enumeration into a list first; a failing element is logged, marked
			// rc 1 and skipped.
			while (mNodePortsEnum != null && mNodePortsEnum.hasNext()) {
				try
				{
					CIMInstance nodePortInst = (CIMInstance) mNodePortsEnum.next();
					nodePortsInstList.add(nodePortInst);
					mFLTH.traceInfo(this, method, "Node Port found: " + nodePortInst.getObjectPath().toString() +
							" for node " + mNode.toString());
				}
				catch (Exception e) {
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}

					mFLTH.traceException(this, method, e, "Failed to retrieve node ports from node logical port group");
					rc = 1;
				}
			}	
			
			Iterator iter = nodePortsInstList.iterator();
			CIMInstance mNodePortInst = null;
			String mNodePortWwn = null;
			while (iter.hasNext())
			{
				mNodePortInst = (CIMInstance)iter.next();
 
				FabricEntityData mPData = new FabricEntityData();
				mPData.setDataFromInstance("", mNodePortInst);
	
				mNodePortWwn = (String) CIMInstanceHelper.getCIMProperyValue(mNodePortInst,
					"PermanentAddress");
	
				mPData.setCIMOM(mCimom);
				mPData.setName(mNodePortWwn);
	
				// Obtain port from the nodeport
				getConnectedPortFrmPort(pRequest, mPData, mNodePortInst.getObjectPath(), mCimom);
				
				ArrayList switchPortList = mPData.getSubEntities();
				// A node port with no connected switch port is counted as a failure and the next
				// node port is tried.
				if (switchPortList == null || (switchPortList != null && switchPortList.size() == 0)) 
				{				
					mFLTH.traceWarning(this, method, "Failed to retrieve switch port which connects to node port : " + mNodePortWwn);					
					rc=1;
					continue;
				}
	
				try {
					String switchPortWwn = null;
					String switchPortId = null;
					// Only the first connected port is treated as the switch port.
					CIMInstance mSwitchPortInst = ((FabricEntityData) (switchPortList).get(0)).getInstance("");
	
					switchPortWwn = (String) CIMInstanceHelper.getCIMProperyValue(mSwitchPortInst,
						"PermanentAddress");
	
					// Get fabric wwn for the port
					String fabricWwn;
					// The fabric comes from the database first, and through the CIM switch and
					// fabric associations only when the database has none.
					fabricWwn = FabricDbAccess.getFabricWWNForSwitchPortWWN(switchPortWwn);
					if (fabricWwn == null || fabricWwn.length() == 0)
					{
						fabricWwn = getFabricForSwitchPort(pRequest, mSwitchPortInst, mCimom);
					}
					if (fabricWwn == null || fabricWwn.length() == 0)
					{
						mFLTH.traceWarning(this, method, "Cannot process node indication for unknown fabric. Node: " + mNode.toString());
						// Returns at once, skipping the remaining node ports and the system step;
						// the finally blocks still close the connection and enumerations.
						return 1;
					}
					if (pRequest.getScannerId() == null)
					{
						pRequest.setScannerId("PFST" + ":" + mCimom.getCimom().getServiceUrl() +
							"+" + fabricWwn);
					}
	
					// A Port keyed by WWN with name format 1 is retrieved from the database to
					// obtain its port id.
					Port mPort = new Port();
					mPort.setName(switchPortWwn);
					mPort.setNameFormat((short) 1);
					mConnection = ServiceUtils.getConnection();
					
					// Only warned about; retrieve still runs with the null connection.
					if (mConnection == null) {
						mFLTH.traceWarning(this, method, "No DBConnection retrieved");
					}
					
					mPort.retrieve(mConnection);
	
					synchronized (lock)
					{
						// Persists node port, node and the link to the switch port, identified by
						// its database id and WWN.
						mFPU.persistNodeAndPortAndTgtPort(pRequest, mNodePortInst, mNodeInst, new Integer(mPort.getPortId()).toString(), switchPortWwn,
							pRequest.getScannerId());
						lock.notifyAll();
					}
					mFLTH.traceInfo(this, method, "Node Port to switch port persisted: " +
						mNodePortWwn + " " + switchPortWwn);

					// Closed and cleared here so neither finally block closes it a second time.
					mConnection.close();
					mConnection = null;
				}
				catch (Exception e) {
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}
	
					mFLTH.traceException(this, method, e, "Failed to persist port2port");
					rc = 1;
				}
				finally
				{
					// Closes the connection when the steps above threw before the normal close.
					if (mConnection != null)
					{
						try
						{
							mConnection.close();
						}
						catch (SQLException se)
						{
						}
					}
				}
			}

			// Associate the system to the node based on the LPG relationship
			// and persist the node to HostStorageDomain relationship if the system supports it
			mParams.clear();
			// Rebuilt after clear() because the map still held only the collector keys needed for
			// this lookup.
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_LOGICALPORTGROUP", mNodeInst);

			CIMInstance mNodeSystem = null;
			try {
				// Finds the computer system owning the node's logical port group.
				mSystemEnum = mFPU.getEntityFromCIM(pRequest, mParams, "collectComputerSystemFromLogicalPortGroup");
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceException(this, method, e, "Failed to retrieve systems from node logical port group");
				rc = 1;
			}

			// Get the only expected system instance
			if (mSystemEnum != null && mSystemEnum.hasNext()) {
				// Only the first system is used.
				mNodeSystem = (CIMInstance) mSystemEnum.next();
				
				mFLTH.traceInfo(this, method, "Node System found: " + mNodeSystem.getObjectPath().toString() +
					" for node " + mNode.toString());

				try {
					synchronized (lock) {
						// Persistence of the node with its system's host storage relation runs
						// under the shared lock.
						mFPU.persistNodeAndHostStg(pRequest, mNodeSystem, mNodeInst, null, pRequest.getScannerId());
						lock.notifyAll();
					}
				}
				catch (Exception e) {
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}

					mFLTH.traceException(this, method, e, "Failed to persist node systems and node logical port group");
					rc = 1;
				}
			}
		}
		finally {
			// Both enumerations and any open connection are closed on every exit path; close
			// failures are ignored.
			mFPU.closeEnumeration(mSystemEnum);
			mFPU.closeEnumeration(mNodePortsEnum);
			
			if (mConnection != null)
			{
				try
				{
					mConnection.close();
				}
				catch (Exception e)
				{
				}
			}
			mFLTH.traceExit(this, method, rc);
		}

		return rc;		
	}


	/**
	 * @param pRequest
	 * @param pParameters
	 */
	private int processBladeIndicationHandler(Request pRequest, Map pParameters) {
		// Handles a blade, arriving as a logical module. When its switch is not in the database,
		// the indication is turned into a switch creation for that switch and the blade itself is
		// not persisted. Otherwise it adds ModuleNumber to the instance, resolves the blade's
		// physical package and its ports with their connected ports. It sets the scanner id from
		// the switch's detectable fabric and persists the blade under the lock. The method has no
		// catch clause, so an exception leaves it through process.
		String method = "processBladeIndicationHandler";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;

		FabricEntityData mBData = new FabricEntityData();

		try {
			CIMOMSelector.SwitchConnectionData mCimom = getSwitchConnectionData(pParameters);			
			if (mCimom == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM5010E");
				}

				mFLTH.traceWarning(this, method, "CIMOM is not available.");
				return (rc = 1);
			}

			CIMInstance mBladeInst = (CIMInstance) (pParameters.get("entity_caught_by_indication"));
			CIMObjectPath mBlade = mBladeInst.getObjectPath();

			mBData.setDataFromInstance("", mBladeInst);
			mBData.setCIMOM(mCimom);

			// A blade whose switch cannot be found ends with 1.
			CIMInstance mSwitchInst = getSwitchFrmBlade(pRequest, mBladeInst, mCimom);
			if (mSwitchInst == null) return (rc = 1);

			String mSWWN = (String) CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name");

			// A blade of an unknown switch is turned into a switch creation for the switch
			// instance. The blade itself is not persisted on this
			// path.
			if (!FabricDbAccess.isExistingSwitchInDB(mSWWN)) {
				 CIMProperty<String> mName = new CIMProperty<String>("Name", CIMDataType.STRING_T, mSWWN);
				 CIMProperty<String> mCreationClassName = new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, mSwitchInst.getClassName());
				 CIMObjectPath mSCop = new CIMObjectPath(mSwitchInst.getClassName(), mCimom.getCimNamespace(), new CIMProperty[] {mName, mCreationClassName});

				// Rewrites the caller's parameter map so the switch handler processes the switch
				// instance as a creation.
				pParameters.put("entity_caught_by_indication", mSwitchInst);
				pParameters.put("indication_type", "switch_creation");

				int rst = processSwitchIndicationHandler(pRequest, pParameters);

				if (rst == 1) rc = 1;
			}
			else {
				// Copies ModuleNumber onto the instance as an explicit uint16 property;
				// addInstanceProperty returns a new instance, which replaces the local reference.
				UnsignedInteger16 mSlotNum = (UnsignedInteger16)
					CIMInstanceHelper.getCIMProperyValue(mBladeInst, "ModuleNumber");
				CIMProperty<UnsignedInteger16> mNewProperty = new CIMProperty<UnsignedInteger16>("ModuleNumber", CIMDataType.UINT16_T, mSlotNum);
				mBladeInst = CIMInstanceHelper.addInstanceProperty(mBladeInst, mNewProperty);
			
				// The physical package is required; without it the handler ends with 1.
				CIMInstance mPhyPkgInst = getPhyPkg4Blade(pRequest, mBladeInst, mCimom);
				if (mPhyPkgInst == null) return (rc = 1);

				// The package instance is stored under the "PHYSICALPACKAGING_FAB" key beside the
				// blade instance.
				mBData.setDataFromInstance("PHYSICALPACKAGING_FAB", mPhyPkgInst);

				// Get port from blade
				int rst = getPortFrmBlade(pRequest, mBData, mBlade, mCimom);

				// Get fabric wwn for the switch
				try {
					String fabricWwn;
					// A failure resolving the fabric WWN ends the handler with 1 before anything
					// is persisted.
					fabricWwn = FabricDbAccess.getDetectableFabricWithTheseSwitches(new String[] {mSWWN});
					if (pRequest.getScannerId() == null)
						pRequest.setScannerId("PFST" + ":" + mCimom.getCimom().getServiceUrl() +
							"+" + fabricWwn);
				}
				catch (Exception e) {
					mFLTH.traceException(this, method, e);
					return (rc = 1);
				}

				synchronized (lock)
				{
					// Blade persistence runs under the shared lock.
					rst = persistBlade(pRequest, mSWWN, mBData);
					lock.notifyAll();
				}
				if (rst == 1) rc = 1;
			}
		}
		finally {
			mFLTH.traceExit(this, method, rc);
		}

		return rc;		
	}

	/**
	 * Marks the given elements as missing for each probe scanner of the CIMOM they belong to.
	 *
	 * @param pRequest
	 * @param pParameters
	 */
	private int processDeletionIndicationHandler(Request pRequest, Map pParameters) {
		// Marks elements missing per scanner. It first groups the element ids by scanner id,
		// either under the caller-given scanner or under every scanner each element belongs to.
		// Then, for each scanner whose id contains the CIMOM URL and under the lock, it sets that
		// scanner id on the request and starts a fabric processor. It reports every other
		// probe-status entry of the scanner as updated, leaving the given ids unreported. It needs
		// the request's scanner id to be unset on entry.
		String method = "processDeletionIndicationHandler";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;

		try {
			// Only the service URL at index 0 is used, to select which scanners are processed.
			String[] mCimom = (String[]) pParameters.get("CIMOM");
			String cimomUrl = mCimom[0];
			// The list must hold Integer element ids.
			ArrayList elementIDList = (ArrayList) pParameters.get("entities_set_not_found_by_indication");
			Object scannerObj = pParameters.get("scanner");
			HashMap scanner2IDsMap = new HashMap();
			// A missing scanner or the "EMPTY_SCANNER" marker means each element's scanners are
			// looked up. For example, ids [7, 9] with 7 in scanners A and B and 9 only in A give
			// A→[7, 9] and B→[7].
			if ((scannerObj == null) || ("" + scannerObj).equals("EMPTY_SCANNER"))
			{
				Iterator iter = elementIDList.iterator();
				while (iter.hasNext())
				{
					Integer id = (Integer)iter.next();
					String[] scanners = FabricDbAccess.getScannerIDsForElement(id.toString());
					for(int i = 0; i < scanners.length; i ++)
					{
						ArrayList idList = (ArrayList)scanner2IDsMap.get(scanners[i]);
						if(idList == null)
							idList = new ArrayList();
						idList.add(id);
						scanner2IDsMap.put(scanners[i], idList);
					}
				}
			}
			else
			{
				// A given scanner takes the whole id list as it is.
				scanner2IDsMap.put(""+scannerObj, elementIDList);
			}

			Iterator scannerIter = scanner2IDsMap.keySet().iterator();
			while (scannerIter.hasNext())
			{
				String scanner = (String)scannerIter.next();
				// Scanners of other CIMOMs are skipped, because their ids do not contain this
				// service URL.
				if (scanner.indexOf(cimomUrl) >= 0)
				{
					synchronized (lock)
					{
						
						mFLTH.traceInfo(this, method, "Lock on scanner = " + scanner + ", idList = " + (ArrayList)scanner2IDsMap.get(scanner));
						
						FabricCIMProcessor mProcessor = new FabricCIMProcessor(scanner);
						try
						{
							// Returns 1 when a scanner id is already set, which is why callers
							// clear it first. The processor created above is still ended and shut
							// down by the finally.
							if (pRequest.getScannerId() != null)
							{
								mFLTH.traceWarning(this, method, "Cannot keep on processing for scanner " + scanner + " and element IDs " +
										(ArrayList)scanner2IDsMap.get(scanner));
								rc = 1;
								return rc;
							}
							else
							{
								pRequest.setScannerId(scanner);
							}

							// Get Fabric WWN 
							String fabricWWN = getFabricWWNFrmScannerId(pRequest.getScannerId());

							if (fabricWWN != null)
							{
								int fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
								mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.FABRIC, fabricId);
								mProcessor.start(pRequest.getId());

								ArrayList idList = (ArrayList)scanner2IDsMap.get(scanner);
								// Copies the Integer ids into an int array for
								// prepareDetectabilityService.
								int ids[] = new int[idList.size()];
								Iterator idIter = idList.iterator();
								int count=0;
								while (idIter.hasNext())
								{
									ids[count] = ((Integer)idIter.next()).intValue();
									count++;
								}

								mFLTH.traceInfo(this, method, "Setting EPS.FOUND = 0 for scanner_id " + scanner +
									"; element_ids: " + idList.toString());
								// The ids are passed as the omit list. Every other probe-status
								// entry of this scanner is reported as updated, which leaves
								// exactly these elements unreported.
								prepareDetectabilityService(scanner, mFLTH, ids);
					
							}
						}
						finally
						{
							// Always ends the processor with status true, whether or not the
							// fabric was found.
							mProcessor.end(true, pRequest.getId());
							mProcessor.shutdown();
							mProcessor = null;
						}
						
						mFLTH.traceInfo(this, method, "Release lock on scanner = " + scanner + ", idList = " + (ArrayList)scanner2IDsMap.get(scanner));
					
						lock.notifyAll();
						// Clears the scanner id only while more scanners remain, so the next
						// iteration passes the check at its start; the last scanner id processed
						// stays on the request.
						if (scannerIter.hasNext())
							pRequest.setScannerIdNULL();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any exception, including a missing CIMOM array, ends the handler with 1.
			mFLTH.traceException(this, method, e);
			rc = 1;
		}
		finally {
			mFLTH.traceExit(this, method);
		}

		return rc;		
	}

	private CIMInstance getFabricFrmSwitch(Request pRequest, CIMInstance mSwitchInst,
		CIMOMSelector.SwitchConnectionData mCimom) {
		// Returns the first fabric associated with the switch through collectFabricFrmSwitch, or
		// null. Null covers both an empty result and an exception, and both cases write the job
		// message and warning in the finally.
		String method = "getFabricFrmSwitch";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		CIMInstance mFabric = null;
		CloseableIterator mFabrics = null;

		try {
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_COMPUTERSYSTEM", mSwitchInst);

			mFabrics = mFPU.getEntityFromCIM(pRequest, mParams, "collectFabricFrmSwitch");
			if (mFabrics != null && mFabrics.hasNext()) {
				mFabric = (CIMInstance) mFabrics.next();
			}
		}
		catch (Exception e) {
			if (mJobLogger != null) {
				mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
			}

			mFLTH.traceException(this, method, e, "Cannot retrieve Fabric for Switch " +
				CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
		}
		finally {
			if (mFabric == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, 
						"BTAFM5017E",
						(String) CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
				}

				mFLTH.traceWarning(this,
					method, "No fabric retrieved via CIM associator call for Switch " +
					CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
			}

			mFPU.closeEnumeration(mFabrics);
			mFLTH.traceExit(this, method);
		}

		return mFabric;
	}


	private String getFabricForSwitchPort(Request pRequest,
										  CIMInstance mSwitchPortInst,
										  CIMOMSelector.SwitchConnectionData mCimom)
	{
		// Resolves a switch port's fabric WWN in two CIM steps: the port's computer system, then
		// that system's fabric through getFabricFrmSwitch. It returns the fabric's Name, or null
		// when either step finds nothing.
		String method = "getFabricForSwitchPort";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		CIMInstance mSwitch = null;
		CloseableIterator mSwitches = null;

		String mFWwn = null;

		try {
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getPassword()});
			mParams.put("IN_SYSTEM_FCPORT", mSwitchPortInst);

			mSwitches = mFPU.getEntityFromCIM(pRequest, mParams, "collectComputerSystemFromFCPort");
			if (mSwitches != null && mSwitches.hasNext()) {
				mSwitch = (CIMInstance) mSwitches.next();
			}
		}
		catch (Exception e) {
			if (mJobLogger != null) {
				mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
			}

			mFLTH.traceException(this, method, e, "Cannot retrieve Switch for Switch Port " +
				CIMInstanceHelper.getCIMProperyValue(mSwitchPortInst, "Name"));
		}
		finally {
			mFPU.closeEnumeration(mSwitches);
			if (mSwitch == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, 
						"BTAFM5017E",
						(String) CIMInstanceHelper.getCIMProperyValue(mSwitchPortInst, "Name"));
				}

				mFLTH.traceWarning(this,
					method, "No switch retrieved via CIM associator call for Switch Port " +
					CIMInstanceHelper.getCIMProperyValue(mSwitchPortInst, "Name"));
			}

			mFLTH.traceExit(this, method);
		}

		// Called with whatever the lookup above produced, including null when no switch was found.
		CIMInstance fabricInst = getFabricFrmSwitch(pRequest, mSwitch, mCimom);
		if (fabricInst != null)
			mFWwn = (String) CIMInstanceHelper.getCIMProperyValue(fabricInst, "Name");

		return mFWwn;
	}

	private int populateBladePort(Request pRequest,
		CIMOMSelector.SwitchConnectionData mCimom,
		FabricEntityData mSData) throws Exception {
		// Collects and persists a switch's blades and ports inside one FabricCIMProcessor session
		// bound to the request's scanner id. When the sub profile contains "BLAD", it runs the
		// blade, port-via-blade and control-processor-blade steps. If the processor then holds no
		// switch blades, it runs the port-via-switch step. The processor is ended with the outcome
		// as status.
		String method = "populateBladePort";
		mFLTH.traceEntry(this, method);

		int rc = 0;
		FabricCIMProcessor mProcessor = null;
		ILogger mJobLogger = pRequest.getJobLogger();

		try {
			// Needs the scanner id set by the switch handler before this call.
			mProcessor = new FabricCIMProcessor(pRequest.getScannerId());
			try {
				// A failed switch lookup here is only traced; the same lookup below decides
				// whether the method stops.
				mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, FabricDbAccess.retrieveSwitch(mSData.getName()).getSwitchId());
			}
			catch (Exception e1) {
				mFLTH.traceException(this, method, e1, "Exception in retrieving Switch from TPC DB");
			}
			
			mProcessor.start(pRequest.getId());

			// A null omit list means every existing probe-status entry of the scanner is reported
			// as updated before collection starts.
			prepareDetectabilityService(pRequest.getScannerId(), mFLTH, null);

			String mRegisteredSubProfile = mSData.getSubProfile();

			/*** Collect blades and associated ports ***/
			Hashtable mParam = new Hashtable();
			mParam.put("SWITCH", mSData.getName());
			mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mSData.getInstance(""));
			mParam.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParam.put("ref_toplevelsystem_cimom2namespaceid",
				new Integer(mCimom.getCimNamespaceId()).toString());

			// Adds timeout settings for the collection steps to the shared parameter table.
			mFPU.setTimeout(pRequest, mParam);

			Switch mSwitch = null;

			try	{
				mSwitch = FabricDbAccess.retrieveSwitch(mSData.getName());
			}
			catch (Exception e1) {
				mFLTH.traceException(this, method, e1, "Exception in retrieving Switch from TPC DB");
				rc=1;
			}

			// Integer.MIN_VALUE as switch id is treated like a missing switch.
			if (mSwitch == null || mSwitch.getSwitchId() == Integer.MIN_VALUE) {
					mFLTH.traceWarning(this, method, "Cannot retrieve Switch from TPC DB");
					rc=1;
					return rc;
			}

			// Key references that let the processor tie the collected blades and ports to this
			// switch, CIMOM and namespace.
			Hashtable mSwitchKey = new Hashtable();
			mSwitchKey.put("ref_switch_wwn", mSData.getName());
			mSwitchKey.put("ref_toplevelsystem_id", ""+mSwitch.getSwitchId());
			mSwitchKey.put("ref_serviceurl", mCimom.getCimom().getServiceUrl());
			mSwitchKey.put("ref_namespace", mCimom.getCimNamespace());
			mProcessor.setDBReferences(mSwitchKey);

			// For Brocade switches check whether the agent is a DCFM integrated agent
			boolean isDCFMIA = false;
			String mCCName = (String) CIMInstanceHelper.getCIMProperyValue(mSData.getInstance(""), "CreationClassName");
			// Only switches whose CreationClassName contains "Brocade_" are checked for a DCFM
			// integrated agent; others use the non-DCFM control-processor-blade step.
			if (mCCName.indexOf("Brocade_") != -1)
			{
				String cimomUrl = mCimom.getCimom().getServiceUrl();	
				int mcimomID = CimomDbAccess.getRegCimomIDForCimomURL(cimomUrl, LogManagerFactory
					.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger")); 
				RegisteredCimom mRC = FabricDbAccess.retrieveRegisteredCimom(mcimomID);

				try
				{
					isDCFMIA= FabricDbAccess.isDCFMIntegratedAgent(mRC.getSoftwareLevel(), mCCName, null);
				}
				catch (Exception e)
				{
					isDCFMIA = false;
					mFLTH.traceException(this, method, e, "Get exception in checking if CIMOM is DCFM integrated agent.");
				}
			}
			
			ArrayList mSteps = new ArrayList();			
			boolean mStatus = false;
			// Uses the same "BLAD" substring test as isSupportBlade.
			if (mRegisteredSubProfile != null && mRegisteredSubProfile.indexOf("BLAD") != -1) {
				mSteps.add(getStepCollectBladesFromSwitch(mProcessor,
					new FabricProgressLogger(mJobLogger,
						mSData.getName(),
						"BTAFM0601I",
						"BTAFM0600I",
						"BTAFM0602I",
						"BTAFM5000E")));

				mSteps.add(getStepCollectPortFromSwitchViaBlade(mProcessor,
					new FabricProgressLogger(mJobLogger,
						mSData.getName(),
						"BTAFM0603I",
						"BTAFM0609I",
						"BTAFM0604I",
						"BTAFM5000E")));

				if (!isDCFMIA) {
					mSteps.add(getStepCollectCPBladesFromSwitch(mProcessor,
						new FabricProgressLogger(mJobLogger,
							mSData.getName(),
							"BTAFM0663I",
							"BTAFM0664I",
							"BTAFM0665I",
							"BTAFM5000E")));
				}
				else
				{
					// Behind a DCFM integrated agent, control-processor blades are collected with
					// a separate step using the same messages.
					mSteps.add(getStepCollectCPBladesFromSwitchViaDCFMIA(mProcessor,
						new FabricProgressLogger(mJobLogger,
							mSData.getName(),
							"BTAFM0663I",
							"BTAFM0664I",
							"BTAFM0665I",
							"BTAFM5000E")));
				}

				String mRequestId = Integer.toString(pRequest.getId());
						
				mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
				// A fresh list, so the direct port step below runs alone and the blade steps are
				// not repeated.
				mSteps = new ArrayList();

				rc = mStatus ? 0:1;
			}

			// Without blades collect the ports directly from the switch
			if (mProcessor.getcDBSwitchBlade().size() == 0) {
				mFLTH.traceInfo(this, method, "getStepCollectPortFromSwitchViaSwitch is being run for " + mSData.getName());

				mSteps.add(getStepCollectPortFromSwitchViaSwitch(mProcessor,
					new FabricProgressLogger(mJobLogger,
						mSData.getName(),
						"BTAFM0603I",
						"BTAFM0609I",
						"BTAFM0604I",
						"BTAFM5000E")));

				String mRequestId = Integer.toString(pRequest.getId());

				mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
			}
			// A blade-step failure is kept. Otherwise the last step list decides, and when no step
			// ran at all, mStatus stays false and rc becomes 1.
			if (rc != 1) rc = mStatus ? 0:1;

		}
		finally {
			// Ends the session as failed whenever rc is nonzero, including the early return when
			// the switch is not in the database.
			if (mProcessor!=null) {
				boolean status=true;

				if (rc !=0) status = false;

					mProcessor.end(status, pRequest.getId());
					mProcessor.shutdown();
					mProcessor = null;

			}
			mFLTH.traceExit(this, method, rc);
		}

		return rc;
	}

	private CIMOMSelector.SwitchConnectionData getSwitchConnectionData(Map pParameters) {
		// Builds connection data from the five-entry CIMOM array laid out as service URL, CIM
		// namespace, interop namespace, user id and password. Any other length gives null. The
		// result has no switch name, namespace id -1 and no object path.
		String method = "getSwitchConnectionData";
		mFLTH.traceEntry(this, method);

		CIMOMSelector.SwitchConnectionData mSCData = null;

		try {
			String[] mCimom = (String[]) pParameters.get("CIMOM");
			if (mCimom.length != 5) {
				mFLTH.traceWarning(this, method, "CIMOM doesn't have enough information");
				return mSCData;
			}

			CIMOM mc = new CIMOM();
			mc.setInteropSchemaNamespace(mCimom[2]);
			mc.setPassword(mCimom[4]);
			mc.setServiceUrl(mCimom[0]);
			mc.setUserId(mCimom[3]);
			mSCData = new CIMOMSelector.SwitchConnectionData(mc,
				null,
				mCimom[1],
				-1,
				(CIMObjectPath)null);
		}
		finally {
			mFLTH.traceExit(this, method);
		}

		return mSCData;
	}

	/**
	 * Collects product, SAP and software of the switch and persists the switch.
	 *
	 * @param pRequest
	 * @param mSData
	 * @param mSCop
	 * @param mFabricWWN
	 * @param mProcessor
	 */
	private void populateSwitch(Request pRequest, FabricEntityData mSData,
		CIMObjectPath mSCop, String mFabricWWN, FabricCIMProcessor mProcessor) throws Exception {

		// Collects product, access point and software of a switch through CIM associations, then
		// saves the capability data and the switch. A new switch inserts capability data and uses
		// the returned id. An existing one rebuilds its connection data with switch name,
		// namespace id and object path before updating, and passes id -1. A failing collection
		// step is traced and rethrown, skipping the rest.
		String method = "populateSwitch";
		mFLTH.traceEntry(this, method);

		mSData.getName();

		try {
			// Save the switch instance from event
			CIMInstance mSInst = mSData.getInstance("");

			// Construct a new instance from the object path
			mSData.setDataFromInstance("", new CIMInstance(mSCop, mSCop.getKeys()));

			// Get features
			try {
				mFPU.getProductOfSwitchViaCIMAssoc(mSData, pRequest);
			}
			catch (Exception e) {
				mFLTH.traceException(this, method, e, "Exception in getProductOfSwitch");
				throw e;
			}

			// Get sap/serviceurl
			try {
				mFPU.getSAPForSystemViaCIMAssoc(mSData, pRequest);
			}
			catch (Exception e) {
				mFLTH.traceException(this, method, e, "Exception in getSAPForSystem");
				throw e;
			}

			// Get software of device
			try {
				mFPU.getSoftwareOfDeviceViaCIMAssoc(mSData, pRequest);
			}
			catch (Exception e) {
				mFLTH.traceException(this, method, e, "Exception in getSoftwareofDevice");
				throw e;
			}

			int mFabswCapId = -1;

			if (mSData.isNewEntity()) {
				mFabswCapId = mFPU.persistFabSWCapabilityData(pRequest, mSData, null);
			}
			else {
				// The namespace id is read from the database for this switch, namespace and
				// service URL.
				CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
				int mNamespaceId = FabricDbAccess.getNamespaceIdForSwitch(mSData.getName(), mCimom.getCimNamespace(),
					mCimom.getCimom().getServiceUrl());

				CIMOM mc = new CIMOM();
				mc.setInteropSchemaNamespace(mCimom.getCimom().getInteropSchemaNamespace());
				mc.setPassword(mCimom.getCimom().getPassword());
				mc.setServiceUrl(mCimom.getCimom().getServiceUrl());
				mc.setUserId(mCimom.getCimom().getUserId());
				CIMOMSelector.SwitchConnectionData mNewCimom = new CIMOMSelector.SwitchConnectionData(mc,
					mSData.getName(),
					mCimom.getCimNamespace(),
					mNamespaceId,
					mSCop);
				mSData.setCIMOM(mNewCimom);

				mFPU.updateFabSWCapabilityData(pRequest, mSData, null);
			}

			// Restores the event instance before the switch is persisted.
			mSData.setDataFromInstance("", mSInst);

			mFPU.persistSwitch(pRequest, mSData, mFabricWWN, mFabswCapId, null, mProcessor);

		}
		finally {
			mFLTH.traceExit(this, method);
		}
	}

	private CIMInstance getSwitchFrmPort(Request pRequest, CIMInstance mPortInst,
		CIMOMSelector.SwitchConnectionData mCimom, String mPortWWN) {
		// Returns the first ComputerSystem associated with the FC port, or null. Null covers both
		// an empty result and an exception, and both write the job message and the warning.
		String method = "getSwitchFrmPort";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		CIMInstance mSwitch = null;
		CloseableIterator mSwitches = null;

		try {
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_FCPORT", mPortInst);

			mSwitches = mFPU.getEntityFromCIM(pRequest, mParams, "collectComputerSystemFromFCPort");
			if (mSwitches != null && mSwitches.hasNext()) {
				mSwitch = (CIMInstance) mSwitches.next();
			}
		}
		catch (Exception e) {
			if (mJobLogger != null) {
				mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
			}

			mFLTH.traceException(this, method, e, "Cannot retrieve Switch for Port " + mPortWWN);
		}
		finally
		{
			mFPU.closeEnumeration(mSwitches);
			if (mSwitch == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, 
						"BTAFM5019E", mPortWWN);
				}

				mFLTH.traceWarning(this, method,
					"No Switch retrieved via CIM associator call for port " +
					mPortWWN);
			}

			mFLTH.traceExit(this, method);
		}

		return mSwitch;
	}

    private String getFabricWWNFrmScannerId(String pScannerId) {
		// Returns everything after the first "+" of the scanner id, or null when the id is null or
		// has no "+". For example, "PFST:" + url + "+W1" gives "W1".
		String method = "getFabricWWNFrmScannerId";
		mFLTH.traceEntry(this, method, pScannerId);
		String fabricWwn = null;
	
		if (pScannerId != null)
		{
			int idx = pScannerId.indexOf("+");
			if (idx != -1)
			{
				fabricWwn = pScannerId.substring(idx+1);
			}
		}
		mFLTH.traceExit(this, method, fabricWwn);
		return fabricWwn;
	}

	/**
	 * Determines whether the switch supports blades by looking for the blade
	 * sub profile in its fabric switch capability data.
	 *
	 * @param mSWWN
	 * @param mCimom
	 * @return
	 */
	boolean isSupportBlade(String mSWWN, CIMOMSelector.SwitchConnectionData mCimom) {
		// Defaults to true. It returns false when the capability data cannot be read or its SMI-S
		// sub profiles do not contain "BLAD"; a failure resolving the namespace id propagates to
		// the caller.
		String method = "isSupportBlade";
		mFLTH.traceEntry(this, method);

		boolean isSupportBlade = true;

		try {
			int mNameSpaceId = FabricDbAccess.getNamespaceIdForSwitch(mSWWN,
				mCimom.getCimNamespace(), mCimom.getCimom().getServiceUrl());
			FabswCapabilityData mFabCapData = null;

			try {
				mFabCapData = FabricDbAccess.getFabSwCapabilityForSwitch(mSWWN, mNameSpaceId);
			}
			catch (Exception e4) {
				mFLTH.traceException(this, method, e4, "Failed to retrieve FabswCapabilityData for Switch " + mSWWN);
				return (isSupportBlade = false);
			}

			String mSubProfile = mFabCapData.getSmisSubProfiles();
			if (mSubProfile == null || mSubProfile.indexOf("BLAD") == -1) {
				isSupportBlade = false;
			}
		}
		finally {
			mFLTH.traceExit(this, method);
		}

		return isSupportBlade;
	}


	/**
	 * Adds the blade id, the start switch port index and the number of ports of the port's blade to mRst.
	 */
	private int getBladeFrmPort(Request pRequest, CIMInstance mPortInst,
		CIMOMSelector.SwitchConnectionData mCimom, String mPortWwn, ArrayList mRst) {

		// Follows FC port to logical module to physical package and looks up the blade id by
		// serial number and manufacturer. A missing ModuleNumber or NumPorts stays -1. The three
		// values are only added at the end, so on an early return mRst stays empty, and
		// persistPort treats the blade information as absent.
		String method = "getBladeFrmPort";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;

		int mRefBladeId = -1;
		CIMInstance mBladeInst = null;
		CIMInstance mBladePkgInst = null;

		CIMInstance mBladeProduct = null;

		String mBladeSerialNumber = null;
		String mBladeVendor = null;

		// Starting port number
		int mStartSwitchPortIndex = -1;

		// Number of switch ports supported by this blade
		int mNumOfPortPerBlade = -1;

		try {
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_FCPORT", mPortInst);

			CloseableIterator mBlades = null;
			try {
				mBlades = mFPU.getEntityFromCIM(pRequest, mParams, "collectLogicalModuleFromFCPort");
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceException(this, method, e, "Failed to retrieve Blade for Port " + mPortWwn);
				rc = 1;
			}

			if (mBlades != null && mBlades.hasNext()) {
				mBladeInst = (CIMInstance) mBlades.next();
			}

			// Closed right after taking the first module, since only one blade per port is used.
			mFPU.closeEnumeration(mBlades);

			if (mBladeInst == null)
			{
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, 
						"BTAFM5020E", mPortWwn);
				}

				mFLTH.traceWarning(this, method, "Failed to retrieve Blade for Port " + mPortWwn);
				rc = 1;
				return rc;
			}

			// Get the number of sw ports supported by a blade,
			// their start index for association based on ModuleNumber and NumPorts in the LogicalModule
			Object mStartSwitchIndexObj = CIMInstanceHelper.getCIMProperyValue(mBladeInst,
				"ModuleNumber");
			if (mStartSwitchIndexObj != null) {
				mStartSwitchPortIndex = ((UnsignedInteger16) mStartSwitchIndexObj).intValue();
			}

			Object mNumOfPortPerBladeObj = CIMInstanceHelper.getCIMProperyValue(mBladeInst, "NumPorts");
			if (mNumOfPortPerBladeObj != null) {
				mNumOfPortPerBlade = ((UnsignedInteger16) mNumOfPortPerBladeObj).intValue();
			}

			mBladePkgInst = getPhyPkg4Blade(pRequest, mBladeInst, mCimom);
			if (mBladePkgInst == null) return (rc = 1);

			mBladeSerialNumber = (String) CIMInstanceHelper.getCIMProperyValue(mBladePkgInst, "SerialNumber");
			mBladeVendor = (String) CIMInstanceHelper.getCIMProperyValue(mBladePkgInst, "Manufacturer");

			// The blade id comes from the database, keyed by the physical package's serial number
			// and manufacturer.
			mRefBladeId = FabricDbAccess.getBladeId(mBladeSerialNumber, mBladeVendor);
			mRst.add("" + mRefBladeId);
			mRst.add("" + mStartSwitchPortIndex);
			mRst.add("" + mNumOfPortPerBlade);
		}
		finally {
			mFLTH.traceExit(this, method, rc);
		}

		return rc;
	}


	private int getConnectedPortFrmPort(Request pRequest,
		FabricEntityData mPData, CIMObjectPath mPortCop, CIMOMSelector.SwitchConnectionData mCimom) {

		// Walks three association levels: FC port to its protocol endpoints, each endpoint to its
		// connected endpoints, each of those to their FC ports. Every port found becomes a
		// sub-entity. A failing call marks rc 1 and that branch is skipped. Sub-entities are only
		// replaced when at least one port was found, so an empty walk leaves mPData unchanged.
		String method = "getConnectedPortFrmPort";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;

		CIMInstance mPEPSrcInst = null;
		CIMInstance mPEPTgtInst = null;

		CloseableIterator mPEPSrc = null;
		CloseableIterator mPEPTgt = null;
		CloseableIterator mPortTgt = null;

		ArrayList mSubList = new ArrayList();

		try {
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			// Only the key properties from the object path are sent to the collector.
			mParams.put("IN_SYSTEM_FCPORT", new CIMInstance(mPortCop, mPortCop.getKeys()));

			try {
				mPEPSrc = mFPU.getEntityFromCIM(pRequest, mParams, "collectProtocolEndPointFromFCPort");
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceException(this, method, e, "Failed to retrieve protocolendpoint from port");
				rc = 1;
			}

			if (mPEPSrc == null) return rc;

			while (mPEPSrc.hasNext()) {
				mPEPSrcInst = (CIMInstance) mPEPSrc.next();
				// The same parameter table is reused, and each level overwrites its input key
				// before the next query.
				mParams.put("IN_SYSTEM_PROTOCOLENDPOINTSOURCE", mPEPSrcInst);

				mPEPTgt = null;
				try {
					mPEPTgt = mFPU.getEntityFromCIM(pRequest, mParams, "collectProtocolEndPointFromProtocolEndPoint");
				}
				catch (Exception e) {
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}
	
					mFLTH.traceException(this, method, e, "Failed to retrieve protocolendpoint from protocolendpoint");
					rc = 1;
				}

				if (mPEPTgt == null) continue;

				while (mPEPTgt.hasNext()) {
					mPEPTgtInst = (CIMInstance) mPEPTgt.next();
					mParams.put("IN_SYSTEM_PROTOCOLENDPOINTTARGET", mPEPTgtInst);

					
					mPortTgt = null;
					try {
						mPortTgt = mFPU.getEntityFromCIM(pRequest, mParams, "collectFCPortFromProtocolEndPoint");
					}
					catch (Exception e) {
						if (mJobLogger != null) {
							mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
						}
		
						mFLTH.traceException(this, method, e, "Failed to retrieve fcport from protocolendpoint");
						rc = 1;
					}

					if (mPortTgt == null) continue;
					
					while (mPortTgt.hasNext()) {
						FabricEntityData mFPortData = new FabricEntityData();
						mFPortData.setDataFromInstance("", (CIMInstance) mPortTgt.next());
						mSubList.add(mFPortData);
					}
				}
			}

			if (mSubList.size() > 0) {
				mPData.setSubEntities(mSubList);
			}
			
		}
		finally {
			mFPU.closeEnumeration(mPEPSrc);
			mFPU.closeEnumeration(mPEPTgt);
			mFPU.closeEnumeration(mPortTgt);
			mFLTH.traceExit(this, method, rc);
		}

		return rc;
	}

	private int persistPort(Request mRequest,
		FabricEntityData mPortData, String mSwitchWWN, CIMOMSelector.SwitchConnectionData mCimom,
		ArrayList mBladeInfoList, boolean isSupportBlade, String mScanID) {

		// Persists one switch port within its own processor session bound to mScanID. Without
		// blade support it persists the topology for the switch and port and returns. With blade
		// support it persists the port with its blade data and takes the new ref_port_id, then
		// links blade and port and persists the first connected port as target. The session always
		// ends with status depending on rc.
		String method = "persistPort";
		mFLTH.traceEntry(this, method);

		MapperResult mMapperRst = null;
		FabricCIMProcessor mProcessor = null;

		int rc = 0;
		String mPortName = mPortData.getName();
		String mPortId = null;

		try
		{
			mProcessor = new FabricCIMProcessor(mScanID);
			
			int topLvlId=0;
			
			// Stays 0 when no switch WWN is given.
			if (mSwitchWWN !=null) topLvlId = FabricDbAccess.getSwitchIdFromWWN(mSwitchWWN);
			mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, topLvlId);

			mProcessor.start(mRequest.getId());
			prepareDetectabilityService(mScanID, mFLTH, null);

			if (!isSupportBlade) {
				// Without blade support just persist the port and its port to port relationship
				FabricEntityData mSData = new FabricEntityData();
				mSData.setName(mSwitchWWN);
				mSData.setCIMOM(mCimom);

				try
				{
					rc = mFPU.persistTopology(mRequest, mProcessor, mScanID, mSData, mPortData, null);
				}
				catch (Exception e)
				{
					rc = 1;
				}

				// Returning here still runs the finally, which ends the session with the
				// persistTopology result.
				return rc;
			}

			String mBladeId = null;
			String mStartAreaIndex = null;		
			int mNumOfPortPerBlade = 0;
			// The blade information is only used when all three entries are present; otherwise the
			// blade id and start index stay null and the port count 0.
			Object mEntry0 = mBladeInfoList.size() > 2 ? mBladeInfoList.get(0) : null;
			Object mEntry1 = mBladeInfoList.size() > 2 ? mBladeInfoList.get(1) : null;
			Object mEntry2 = mBladeInfoList.size() > 2 ? mBladeInfoList.get(2) : null;
			
			// The entries are strings and -1 marks a missing value. For example, ["12", "-1",
			// "16"] gives blade id "12", no start index and 16 ports per blade.
			if (mEntry0 != null && Integer.parseInt((String)mEntry0) != -1)
				mBladeId = "" + mBladeInfoList.get(0);

			if (mEntry0 != null && Integer.parseInt((String)mEntry1) != -1)
				mStartAreaIndex = "" + mBladeInfoList.get(1);
				
			if (mEntry0 != null && Integer.parseInt((String)mEntry2) != -1)
				mNumOfPortPerBlade = Integer.parseInt((String)mBladeInfoList.get(2));

			try {
				mMapperRst = mFPU.persistBladePort(mRequest, mPortData, mSwitchWWN, mBladeId, mCimom,
					mNumOfPortPerBlade, mStartAreaIndex, mProcessor, mScanID, null);
			}
			catch (Exception e) {
				mFLTH.traceException(this, method, e, "Failed to persist port " + mPortName);
				rc = 1;
				return rc;
			}

			// The database id of the persisted port comes back as the "ref_port_id" key reference;
			// without it the blade link and target port are not written.
			if (mMapperRst != null)
				mPortId = mMapperRst.getKeyReferences().get("ref_port_id");
				
			if (mPortId == null) {
				mFLTH.traceWarning(this, method,
					"REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);
				rc = 1;
				return rc;
			}		

			try
			{
				mFPU.persistBlade2Port(mRequest, mBladeId, mPortId, mProcessor, mScanID);
			}
			catch (Exception e) {
				mFLTH.traceException(this, method, e, "Failed to persist to Blade2Port");
				rc = 1;
			}
			
			// Only the first connected port is persisted as target; an empty list is only warned
			// about.
			ArrayList mTgtPortList = mPortData.getSubEntities();
			if (mTgtPortList != null && (mTgtPortList != null && mTgtPortList.size() != 0)) {
				FabricEntityData mTgtPortData = (FabricEntityData) (mTgtPortList).get(0);
				CIMInstance mStgPortInst = mTgtPortData.getInstance("");
				try
				{
					mFPU.persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, null, mProcessor, mScanID, null);
				}
				catch (Exception e)
				{
					mFLTH.traceException(this, method, e, "Exception in Persist target port of " + CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
					rc=1;
				}
			}
			else
			{
				mFLTH.traceWarning(this, method, "Target port list is null or empty.");
			}

		} catch (Exception e) {
			mFLTH.traceWarning(this, method, "Exception when persisting portwith portid " + mPortId);

			if (Configuration.debug) System.err.println("Exception when persisting portwith portid " + mPortId);
			mFLTH.traceException(this, method, e);
			
			rc = 1;
		}

		finally {
			if (mProcessor != null) {
				boolean status=true;

				if (rc !=0) status = false;
					mProcessor.end(status, mRequest.getId());
					mProcessor.shutdown();
					mProcessor = null;
			}

			mFLTH.traceExit(this, method, rc);
		}

		return rc;
	}

	/**
	 * @param pRequest
	 * @param mBladeInst
	 * @param mCimom
	 * @return
	 */
	private CIMInstance getSwitchFrmBlade(Request pRequest, CIMInstance mBladeInst, CIMOMSelector.SwitchConnectionData mCimom)  {
		// Returns the first ComputerSystem associated with the logical module, or null, writing
		// the job message and warning in both the empty and the exception case.
		String method = "getSwitchFrmBlade";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		CIMInstance mSwitch = null;
		CloseableIterator mSwitches = null;

		try {
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_LOGICALMODULE", mBladeInst);

			mSwitches = mFPU.getEntityFromCIM(pRequest, mParams,
				"collectComputerSystemFromLogicalModule");
			if (mSwitches != null && mSwitches.hasNext()) {
				mSwitch = (CIMInstance) mSwitches.next();
			}
		}
		catch (Exception e) {
			if (mJobLogger != null) {
				mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
			}

			mFLTH.traceException(this, method, e, "Cannot retrieve Switch for blade" +
				mBladeInst.getObjectPath().toString());
		} finally {
			mFPU.closeEnumeration(mSwitches);
			if (mSwitch == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM5022E", mBladeInst.getObjectPath().toString());
				}

				mFLTH.traceWarning(this, method,
					"No Switch retrieved via CIM associator call for blade.");
			}

			mFLTH.traceExit(this, method);
		}

		return mSwitch;
	}


	/**
	 * @param mRequest
	 * @param mBladeInst
	 * @param mCimom
	 */
	private CIMInstance getPhyPkg4Blade(Request mRequest, CIMInstance mBladeInst,
		CIMOMSelector.SwitchConnectionData mCimom) {
		// Returns the first physical package of the logical module, or null. A failing collector
		// call is logged but gives null like an empty result.
		String method = "getPhyPkg4Blade";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = mRequest.getJobLogger();
		CIMInstance mBladePkgInst = null;
		CloseableIterator mBladePkg = null;

		try {
			// Only used for the job message; a missing ModuleNumber becomes the text "null".
			String mSlotNum = "" +
				(UnsignedInteger16) CIMInstanceHelper.getCIMProperyValue(mBladeInst, "ModuleNumber");
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_LOGICALMODULE", mBladeInst);

			try {
				mBladePkg = mFPU.getEntityFromCIM(mRequest, mParams,
					"collectPhysicalPackageFromLogicalModule");
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceException(this, method, e,
					"Failed to retrieve physical package for blade");
			}

			if (mBladePkg != null && mBladePkg.hasNext()) {
				mBladePkgInst = (CIMInstance) mBladePkg.next();
			}

			if (mBladePkgInst == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, 
						"BTAFM5012E", mSlotNum);
				}

				mFLTH.traceWarning(this, method, "Failed to retrieve physicalpackage for blade " +
					mBladeInst.getObjectPath().toString());
			}
		}

		finally {
			mFPU.closeEnumeration(mBladePkg);
			mFLTH.traceExit(this, method);
		}

		return mBladePkgInst;
	}

	/**
	 * @param mRequest
	 * @param mBData
	 * @param mBlade
	 * @param mCimom
	 * @return
	 */
	private int getPortFrmBlade(Request mRequest, FabricEntityData mBData,
		CIMObjectPath mBlade, CIMOMSelector.SwitchConnectionData mCimom) {

		// Lists the FC ports of the logical module and adds each one, with its connected ports
		// from getConnectedPortFrmPort, as a sub-entity of the blade. The list is set even when
		// empty. When the port query itself failed, nothing is set and 1 is returned.
		String method = "getPortFrmBlade";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		ArrayList mSubList = new ArrayList();
		
		CloseableIterator mPorts = null;

		try {
			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			// Only the key properties from the object path are sent to the collector.
			mParams.put("IN_SYSTEM_LOGICALMODULE", new CIMInstance(mBlade, mBlade.getKeys()));

			try {
				mPorts = mFPU.getEntityFromCIM(mRequest, mParams,
					"collectFCPortFromLogicalModule");
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceException(this, method, e, "Failed to retrieve fcport for blade");
				rc = 1;
			}
			
			if (mPorts == null) return rc;
			
			while (mPorts.hasNext()) {
				CIMInstance mPortInst = (CIMInstance) mPorts.next();
				FabricEntityData mPData = new FabricEntityData();
				mPData.setDataFromInstance("", mPortInst);

				int rst=0;
				rst= getConnectedPortFrmPort(mRequest, mPData, mPortInst.getObjectPath(), mCimom);
				if (rst ==1)
					rc = 1;
				
				mSubList.add(mPData);
			}

			mBData.setSubEntities(mSubList);
		}
		finally {
			mFPU.closeEnumeration(mPorts);
			mFLTH.traceExit(this, method, rc);
		}

		return rc;
	}

	/**
	 * @param pRequest
	 * @param mSWWN
	 * @param mBData
	 */
	private int persistBlade(Request pRequest, String mSWWN, FabricEntityData mBData) {
		// Persists the blade's topology within its own processor session bound to the request's
		// scanner id. Any exception gives 1 without a trace, and the session is ended as failed.
		String method = "persistBlade";
		mFLTH.traceEntry(this, method);

		String mScanId = pRequest.getScannerId();
		FabricCIMProcessor mProcessor = new FabricCIMProcessor(mScanId);

		int rc=0;
		try {
			int topLvlId=0;

			if (mSWWN !=null) topLvlId = FabricDbAccess.getSwitchIdFromWWN(mSWWN);
			mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, topLvlId);
			mProcessor.start(pRequest.getId());
			prepareDetectabilityService(mScanId, mFLTH, null);

			rc = mFPU.persistTopologyBlade(pRequest, mProcessor, null, mSWWN, mBData, null);
		} catch (Exception e) {
			rc = 1;
		}
		finally {
			if (mProcessor!=null) {
				boolean status=true;

				if (rc !=0) status = false;
					mProcessor.end(status, pRequest.getId());
					mProcessor.shutdown();
					mProcessor = null;

			}
			mFLTH.traceExit(this, method, rc);
		}

		return rc;
	}


	private boolean isSwitchProfileSupportedSwitch(Request pRequest,
										  CIMOMSelector.SwitchConnectionData mCimom,
										  CIMObjectPath mSwitch,
										  ArrayList mProfiles) {
		// True when some registered profile whose RegisteredName contains "Switch" associates a
		// switch with the same object path text as mSwitch. A null profile list or a failing
		// association query counts as no support.
		String method = "isSwitchProfileSupportedSwitch";
		mFLTH.traceEntry(this, method, mSwitch.toString());

		boolean isSwitchProfileSupported = false;
		
		try
		{
			if (mProfiles != null)
			{
				for(int m = 0; m < mProfiles.size(); m++)
				{
					CIMInstance mProfileInstance = (CIMInstance)mProfiles.get(m);
					if (mProfileInstance != null )
					{
						String mName = (String) CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
		
						//Checking for switch profiles only
						if (mName.indexOf("Switch") != -1)
						{
							CloseableIterator mSwitchViaCIM = null;
		
							Hashtable mp = new Hashtable();
							// Queries the interop schema namespace instead of the CIM namespace
							// the other lookups use.
							mp.put("CIMOM", new String[] {
								mCimom.getCimom().getServiceUrl(),
								mCimom.getCimom().getInteropSchemaNamespace(),
								mCimom.getCimom().getUserId(),
								mCimom.getCimom().getEncryptedPassword()});
			
							mp.put("IN_SYSTEM_PROFILE", mProfileInstance);
			
							try {
								mSwitchViaCIM = mFPU.getEntityFromCIM(pRequest, mp, "collectSwitchFromRegisteredProfile");
							}
							catch (Exception e) {
								mFLTH.traceException(this, method, e, "Exception in getting switch from switch profile.");
							}
			
							if (mSwitchViaCIM != null)
							{
								while (mSwitchViaCIM.hasNext())
								{
									CIMInstance cs = (CIMInstance) mSwitchViaCIM.next();
									// A match needs the two object paths to render as equal
									// strings.
									if (cs.getObjectPath().toString().equals(mSwitch.toString()))
									{
										isSwitchProfileSupported = true;
										break;
									}
								}
							}

							mFPU.closeEnumeration(mSwitchViaCIM);
						}
					}
				}
			}
		}
		finally
		{
			mFLTH.traceExit(this, method, Boolean.valueOf(isSwitchProfileSupported));
		}

		return isSwitchProfileSupported;
	}

	public static void prepareDetectabilityService(String scannerID, FabricLogTraceHelper mFLTH, int[] omit_ids) throws Exception
	{
    	// Reports elements as still present for a scanner. It reads the scanner's element probe
    	// status entries and, for each whose element id is not in omit_ids, maps its element type
    	// code to a table and id column. It then calls DetectabilityService.tableUpdated. For
    	// example, type 20 with id 55 gives table "T_RES_PORT" and PORT_ID "55". Types without a
    	// mapping are warned about and skipped. The connection is committed and closed in all
    	// cases.
    	String method = "prepareDetectabilityService";
	    String className = new String("FabricSMISInquiryDispatcher");
		mFLTH.traceEntry(className, method);

		// Omitted ids are keyed by their string form; the values are only placeholders.
		Hashtable htOmit = new Hashtable();
		if (omit_ids != null)
		{
			for(int i = 0; i < omit_ids.length; i++)
				htOmit.put(new Integer(omit_ids[i]).toString(), new Object());
		}
		DBConnection connection = ServiceUtils.getConnection();

		try
		{
			ElementProbeStatus[] eps = FabricDbAccess.getElementProbeStatusEntriesForScanner(connection, scannerID);
	
			for(int i = 0; i < eps.length; i ++)
			{
				short element_type = eps[i].getElementType();
				int element_id = eps[i].getElementId();
	
				// An element listed in omit_ids is never reported.
				if(htOmit.get(new Integer(element_id).toString()) == null)
				{
	
					String tableName;
					String autoGenIdField;
					switch(element_type)
					{
						case 2:
							tableName = "T_RES_CIMKEY_PORT";
							autoGenIdField = "CIMKEY_PORT_ID";
							break;
						case 12:
							tableName = "T_RES_HBA";
							autoGenIdField = "HBA_ID";
							break;
						case 14:
							tableName = "T_RES_NODE";
							autoGenIdField = "NODE_ID";
							break;
						case 15:
							tableName = "T_RES_NODE2HBA";
							autoGenIdField = "NODE2HBA_ID";
							break;
						case 16:
							tableName = "T_RES_PE2NODE";
							autoGenIdField = "PE2NODE_ID";
							break;
						case 17:
							tableName = "T_RES_PHY_PE";
							autoGenIdField = "PHY_PE_ID";
							break;
						case 20:
							tableName = "T_RES_PORT";
							autoGenIdField = "PORT_ID";
							break;
						case 21:
							tableName = "T_RES_PORT2PORT";
							autoGenIdField = "PORT2PORT_ID";
							break;
						case 29:
							tableName = "T_RES_SWITCH_BLADE";
							autoGenIdField = "SWITCH_BLADE_ID";
							break;
						case 30:
							tableName = "T_RES_SWITCH2PORT";
							autoGenIdField = "SWITCH2PORT_ID";
							break;
						case 68:
							tableName = "T_RES_BLADE2PORT";
							autoGenIdField = "BLADE2PORT_ID";
							break;
						case 87:
							tableName = DetectabilityConstants.FABRIC_TRUNK_NAME;
							autoGenIdField = "TRUNK_ID";
							break;
						default:
							tableName = null;
							autoGenIdField = null;
							// An unmapped type is left unreported for this scanner and only warned
							// about.
							mFLTH.traceWarning(className, method, "Element type " + element_type + " found by previous SMIS Fabric topology Probe may be set as missing by post-Indication mini probe!!" );
					}
					if(tableName != null)
					{
						Hashtable ht = new Hashtable();
						ht.put(autoGenIdField, Integer.toString(element_id));
						DetectabilityService.tableUpdated(scannerID, tableName, ht);
					}
				}
			}
		}
		finally
		{
			if(connection != null)
			{
				try
				{
					// Commit and close failures are traced and not rethrown.
					connection.commit();
				}
				catch (Exception e)
				{
					mFLTH.traceException(className, method, e);
				}
	
				try
				{
					connection.close();
				}
				catch (Exception e)
				{
					mFLTH.traceException(className, method, e);
				}
			}
			mFLTH.traceExit(className, method);
		}
	}

	/**
	 * @param pRequest
	 * @param pParameters
	 */
	private int processNodePortIndicationHandler(Request pRequest, Map pParameters) {
		// Handles a node port. It finds the node's logical port group through the port, takes the
		// node id from the database by the node's Name, and stops with the current rc when there
		// is none. Otherwise it finds the connected switch port, its fabric and database port id,
		// sets the scanner id if unset, and persists the node port and link under the lock.
		String method = "processNodePortIndicationHandler";
		mFLTH.traceEntry(this, method);

		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;
		CloseableIterator mNodeEnum = null;

		try {
			CIMOMSelector.SwitchConnectionData mCimom = getSwitchConnectionData(pParameters);
			if (mCimom == null) {
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method,
						"BTAFM5010E");
				}

				mFLTH.traceWarning(this, method, "CIMOM is not available.");
				return (rc = 1);
			}

			CIMInstance mNodePortInst = (CIMInstance) (pParameters.get("entity_caught_by_indication"));
			CIMObjectPath mNodePort = mNodePortInst.getObjectPath();

			Hashtable mParams = new Hashtable();
			mParams.put("CIMOM", new String[] {
				mCimom.getCimom().getServiceUrl(),
				mCimom.getCimNamespace(),
				mCimom.getCimom().getUserId(),
				mCimom.getCimom().getEncryptedPassword()});
			mParams.put("IN_SYSTEM_TARGETFCPORT", mNodePortInst);

			try {
				mNodeEnum = mFPU.getEntityFromCIM(pRequest, mParams, "collectLogicalPortFromFCPort");
			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				mFLTH.traceException(this, method, e, "Failed to retrieve node from node port");
				rc = 1;
			}

			// A node port without a node ends the handler with 0 unless the lookup itself failed.
			if (mNodeEnum == null || !mNodeEnum.hasNext())
			{
				mFLTH.traceInfo(this, method, "No node found for node port: " + mNodePort.toString());
				return rc;
			}

			CIMInstance nodeInst = null;
			if (mNodeEnum != null && mNodeEnum.hasNext())
			{
				try
				{
					nodeInst = (CIMInstance) (mNodeEnum.next());
					mFLTH.traceInfo(this, method, "Node found: " + nodeInst.getObjectPath().toString() +
						" for node port " + mNodePort.toString());
				}
				catch (Exception e)
				{
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}
	
					mFLTH.traceException(this, method, e, "Failed to retrieve node from node port");
					rc = 1;
				}
			}

			// Get node id for the node
			String nodeID = null;
			if (nodeInst != null)
			{
				String mNodeWwn = (String) CIMInstanceHelper.getCIMProperyValue(nodeInst, "Name");
				try
				{
					Integer nodeIDInt = FabricDbAccess.getNodeIdFromName(mNodeWwn);
					if (nodeIDInt != null)
					{
						nodeID = ""+nodeIDInt;
					}
				}
				catch (Exception e)
				{
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					}

					mFLTH.traceException(this, method, e, "Failed to retrieve node id from TPC DB");
					rc = 1;
				}
			}

			// The id was built by concatenation, so the text "null" is treated like a missing id.
			if ((nodeID == null) || ((nodeID != null) && (nodeID.equalsIgnoreCase("null"))))
			{
				if (mJobLogger != null) {
					mJobLogger.text(IRecordType.TYPE_INFO, getClass().getName(), method,
						"No node id is found in TPCDB.");
				}
				return rc;
			}
			
			FabricEntityData mPData = new FabricEntityData();
			Object mNodePortWwn = null;

			mPData.setDataFromInstance("", mNodePortInst);

 			// Falls back to DeviceID when the port has no PermanentAddress.
 			mNodePortWwn = CIMInstanceHelper.getCIMProperyValue(mNodePortInst,
					"PermanentAddress");
				if (mNodePortWwn == null) {
					mNodePortWwn = CIMInstanceHelper.getCIMProperyValue(mNodePortInst,
							"DeviceID");
			}

			mPData.setCIMOM(mCimom);
			mPData.setName(""+mNodePortWwn);

			// Its return code is ignored; the next step relies on at least one connected port, and
			// otherwise the access throws and the catch below sets rc 1.
			getConnectedPortFrmPort(pRequest, mPData, mNodePort, mCimom);
		
			// Persist the node port to switch port relationship
			try {
				CIMInstance mSwitchPortInst = ((FabricEntityData) (mPData.getSubEntities()).get(0)).getInstance("");

				String switchPortWwn = (String) CIMInstanceHelper.getCIMProperyValue(mSwitchPortInst,
						"PermanentAddress");

				// Get fabric wwn for the port
				String fabricWwn;
				fabricWwn = FabricDbAccess.getFabricWWNForSwitchPortWWN(switchPortWwn);
				if (fabricWwn == null || fabricWwn.length() == 0)
				{
					fabricWwn = getFabricForSwitchPort(pRequest, mSwitchPortInst, mCimom);
				}
				if (fabricWwn == null || fabricWwn.length() == 0)
				{
					mFLTH.traceWarning(this, method, "Cannot process node port indication for unknown fabric. Node port: " + mNodePort.toString());
					return 1;
				}
				if (pRequest.getScannerId() == null)
				{
					pRequest.setScannerId("PFST" + ":" + mCimom.getCimom().getServiceUrl() +
						"+" + fabricWwn);
				}

				// Built by concatenation, so a missing port id is passed on as the text "null".
				String switchPortId = ""+FabricDbAccess.getPortIdFromName(switchPortWwn);

				synchronized (lock)
				{
					mFPU.persistNodePortAndTgtPort(pRequest, mNodePortInst, nodeID, switchPortId, switchPortWwn, pRequest.getScannerId());
					lock.notifyAll();
				}

			}
			catch (Exception e) {
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
				}

				rc = 1;
			}
		}
		finally {
			mFPU.closeEnumeration(mNodeEnum);
			mFLTH.traceExit(this, method, rc);
		}

		return rc;		
	}

	/**
	 * @param pRequest
	 * @param mTgPortInst
	 * @param mSrcPortId
	 * @param mSrcPortWWN
	 */
	private int persistTargetPort(Request pRequest, CIMInstance mTgPortInst, String mSrcPortId, String mSrcPortWWN) {
		// Persists a connected target port for a source port within its own processor session. The
		// session's top-level switch is found from the source port id and is 0 when the id is
		// null. Exceptions are traced with the target's WWN and give 1, and the session is ended
		// with status depending on rc.
		String method = "persistTargetPort";
		mFLTH.traceEntry(this, method);

		String mScanId = pRequest.getScannerId();
		FabricCIMProcessor mProcessor = new FabricCIMProcessor(mScanId);

		int rc=0;
		try {
			int topLvlId=0;

			if (mSrcPortId != null) topLvlId = FabricDbAccess.getSwitchIdFromPort(mSrcPortId);
			mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, topLvlId);
			mProcessor.start(pRequest.getId());
			prepareDetectabilityService(mScanId, mFLTH, null);

			mFPU.persistTgtPort(pRequest, mTgPortInst, mSrcPortId, mSrcPortWWN, null, mProcessor, mScanId, null);
		} catch (Exception e) {
			mFLTH.traceException(this, method, e, "Exception in Persist target port of " +
				CIMInstanceHelper.getCIMProperyValue(mTgPortInst, "PermanentAddress"));
			rc = 1;
		}
		finally {
			if (mProcessor!=null) {
				boolean status=true;

				if (rc !=0) status = false;
					mProcessor.end(status, pRequest.getId());
					mProcessor.shutdown();
					mProcessor = null;

			}
			mFLTH.traceExit(this, method, rc);
		}

		return rc;		
	}
}
