/*
 * Runs a fabric probe job in one of two scopes, chosen from the job parameters. The topology scope
 * collects, for each requested fabric, the CIMOMs and detectable switches recorded in the database
 * and tests each CIMOM connection. It builds one fabric entry per CIMOM, with that CIMOM's
 * switches under it, and stores zone capabilities. It then groups fabrics by the CIMOM URL chosen
 * to serve them and hands each group to the Router under a process name registered in the static
 * block. Afterwards it launches one zoning probe per fabric, through the stored zone data source
 * or, when that fails, through another reachable CIMOM that sees the fabric. The zoning-only scope
 * does the same data-source selection and dispatches one zoning collection per fabric.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.CIMOMSelector.SwitchConnectionData;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * A DiscoverProcess whose only public method besides the constructor is process; every other
 * method is private and works through the shared helpers mLTH and mFPU plus the static
 * FabricDbAccess and CIMOMManager calls.
 */
public class FabricSMISProbeDispatcher extends DiscoverProcess implements CIMNames {

	public final static String COPYRIGHT = 
		"\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	/**
	 * Trace helper used by every method for entry, exit, info, warning and exception records,
	 * alongside the optional job logger taken from each request.
	 */
	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	/**
	 * Probe utility that reads the job log name, the schedule id and the probe policy and
	 * approach, builds fabric and switch object paths, and fetches fabric instances and zone
	 * capabilities.
	 */
	private FabricProbeUtility mFPU = new FabricProbeUtility();

	static {
		// Runs once at class load and registers seven process names with the router singleton.
		// collectDataFromSingleFabric, collectPartialTopologyData and collectZoningFromSMIS are
		// the names this class later puts in the "Request" entry of its dispatch parameters, so a
		// name changed here must also be changed at those dispatch sites. This one follows
		// CIM_ElementConformsToProfile from a CIM_RegisteredProfile, passed as IN_SYSTEM_PROFILE,
		// to CIM_AdminDomain.
		Router.getRouter().addProcess("collectFabricFromRegisteredProfile",
				new AssociatorCIMQuery(
						"Collect AdminDomain from RegisteredProfile",
						Query.associators("CIM_RegisteredProfile",
								"CIM_ElementConformsToProfile",
								"CIM_AdminDomain", null, null),
								"IN_SYSTEM_PROFILE", CIMInstance.class.getName(), false));
		Router.getRouter().addProcess("collectDataFromSingleFabric",
				new ProbeFabricSingletonProcess("collectDataFromSingleFabric", true));
		// The three ENUM_ processes each run a single enumerate-instances query over one CIM
		// class: admin domains, computer systems and components.
		Router.getRouter().addProcess("ENUM_ADMINDOMAIN",  
				new SimpleCIMDiscoverProcess("Collect AdminDomain", false, 
						new Query[] { Query.enumerateInstancesQuery("CIM_AdminDomain") }, false)); 
		Router.getRouter().addProcess("ENUM_COMPUTERSYSTEM_FAB",  
				new SimpleCIMDiscoverProcess("Collect ComputerSystem", false, 
						new Query[] { Query.enumerateInstancesQuery("CIM_ComputerSystem") }, false)); 
		Router.getRouter().addProcess("ENUM_COMPONENT",  
				new SimpleCIMDiscoverProcess("Collect Component", false, 
						new Query[] { Query.enumerateInstancesQuery("CIM_Component") }, false)); 
		Router.getRouter().addProcess("collectZoningFromSMIS",
				new ProbeFabricZoningProcess("collectZoningFromSMIS", true));
		Router.getRouter().addProcess("collectPartialTopologyData",
				new PartialTopologyProbeProcess("collectPartialTopologyData", true));
	}

	/**
	 * The two arrays run in parallel: parameter FABRICS has type String[] and parameter DEVICEID
	 * has type String[]. Both are passed to the DiscoverProcess constructor with the description
	 * and the main-process flag.
	 */
	public FabricSMISProbeDispatcher(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess, new String[] { "FABRICS", "DEVICEID" }, 
				new String[] { String[].class.getName(), String[].class.getName() });
	}

	/**
	 * Returns rc 1 when FABRICS is absent or empty. Otherwise it selects a pass by PROBE_SCOPE: an
	 * absent value or TOPOLOGY_ZONING runs probeTopologyZoning, ZONING runs probeZoning, and any
	 * other value returns rc 0 without probing. Because of this guard, both probe methods can read
	 * FABRICS as a non-empty array.
	 */
	@Override
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
		final String method = "process";
		mLTH.traceEntry(this, method, new Object[] { pParameters });
		ILogger mJobLogger = pRequest.getJobLogger();

		String[] mFabric = (String[]) pParameters.get("FABRICS");
		if (mFabric == null || (mFabric != null && mFabric.length == 0)) {
			mLTH.traceInfo(this, method,
          "NO Fabrics PassedIn.  Have all CIMOMs which can see the targeted Fabric(s) been deleted from TPC?");
          if (Configuration.debug)
    		  System.out.println("NO Fabrics PassedIn.  Have all CIMOMs which can see the targeted Fabric(s) been deleted from TPC?");
      if (mJobLogger != null)
          mJobLogger.message(IRecordType.TYPE_INFO, getClass()
  		      .getName(), method,"BTAFM5001E");
			return new TPCResult(1);
		} else if (mFabric.length < 15) {
			String sFabrics = ""; 
			for (int i = 0; i < mFabric.length; i++) {
				sFabrics += mFabric[i] + " ";
			}
			mLTH.traceInfo(this, method, "Fabrics to be probed = " + sFabrics);
		}

		// A missing PROBE_SCOPE is treated as TOPOLOGY_ZONING, so callers that predate the
		// parameter still get the full probe.
		String mProbeScope = (String) (pParameters.get("PROBE_SCOPE") == null ? "TOPOLOGY_ZONING" : pParameters.get("PROBE_SCOPE"));
		if (mProbeScope.equals("TOPOLOGY_ZONING")) {
			return probeTopologyZoning(pRequest, pParameters);
		} else if (mProbeScope.equals("ZONING")) {
			return probeZoning(pRequest, pParameters);
		}

		// Reached only for a scope other than the two known values; the request succeeds with
		// nothing probed.
		TPCResult mResult = new TPCResult(0);
		mLTH.traceExit(this, method, mResult.getRc());
		return mResult;
	}

	/**
	 * Compared with column 3 of each switch row from getSwitchFrmCimkeyswitch; only rows whose
	 * value equals this string are kept as probe targets.
	 */
	private static String DETECTABLE = "1";
	/**
	 * Returns one list per reachable CIMOM that sees fabricWWN. Element 0 is the fabric entry,
	 * which carries the SwitchConnectionData, and the remaining elements are that CIMOM's
	 * detectable switches. rcref is an out parameter: any per-CIMOM problem sets rcref[0] to 1,
	 * and success never resets it, so a failure recorded earlier by the caller survives. Example:
	 * a fabric seen by CIMOMs A and B, with A unreachable, yields one list from B and rcref[0] =
	 * 1. Only a failing URL lookup throws to the caller.
	 */
	private ArrayList<ArrayList<FabricEntityData>> getInstanceDataForFabric(String fabricWWN, Request pRequest, int[] rcref) throws Exception {
		final String method = "getInstanceDataForFabric";
		ILogger mJobLogger = pRequest.getJobLogger();
		ArrayList<ArrayList<FabricEntityData>> results = new ArrayList<ArrayList<FabricEntityData>>();

		// using this fabric, find the cimom URLs in the fabric
		String[] mCimomUrls = null;
		// A database failure here is logged and rethrown, and probeTopologyZoning then aborts the
		// whole probe with rc 1.
		try {
			mCimomUrls = FabricDbAccess
			.getCimomURLsInFabric(new String[] { fabricWWN });
		} catch (Exception e) {
			if (mJobLogger != null) {
				mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass()
						.getName(), method, e);
			}
			throw e;
		}
		// Returning early here keeps the empty-result summary below from running on an empty URL
		// array.
		if (mCimomUrls == null
				|| (mCimomUrls != null && mCimomUrls.length == 0)) {
			mLTH
			.traceWarning(
					this,
					method,
					"Data source could not be retrieved from TPC database for fabric : "
					+ fabricWWN + ".");
			if (Configuration.debug)
				System.err
				.println("Data source could not be retrieved from TPC database for fabric : "
						+ fabricWWN + ".");
			if (mJobLogger != null)
				mJobLogger.message(IRecordType.TYPE_ERR, getClass()
						.getName(), method, "BTAFM5015E", fabricWWN);
			rcref[0] = 1;
			return results;
		}

		for (String cimomURL : mCimomUrls) {

			ArrayList<FabricEntityData> cimomResults = new ArrayList<FabricEntityData>();

			// using this cimom URL, TEST the connection to CIMOM.
			// If we are still able to connect to cimom, get info about the
			// switches in the fabric
			int cimomID = CIMOMManager.getCIMOMManager().getCIMOMIDforServiceURL(
					cimomURL);
			// Only one CIMOM is passed to the connection test, so only status 0 is read. A false
			// second argument is passed; its meaning is defined by CIMOMManager.
			CIMOM mCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(cimomID);
			CIMOMConnectionStatus[] bStatus = CIMOMManager.getCIMOMManager()
			.testCIMOMConnection(new CIMOM[] { mCimom }, false);
			if (bStatus[0].isSuccess()) {
				// retrieve the namesapce for this CimomId from T_RES_CIMOM2NAMESPACE
				Cimom2namespace mCimom2Namespace = null;
				// Only the first namespace registered for the CIMOM is used. An empty array or a
				// failed lookup lands in the catch, which leaves mCimom2Namespace null and is
				// reported below as a missing T_RES_CIMOM2NAMESPACE entry.
				try {
					Cimom2namespace[] cimom2ns = CimomDbAccess
					.getNamespacesFrmCimomID(cimomID, null);
					mCimom2Namespace = FabricDbAccess
					.retrieveCimom2namespace(cimom2ns[0]
					                                  .getCimNamespaceId());
				} catch (Exception e) {
					mCimom2Namespace = null;
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass()
								.getName(), method, e);
					}
				}

				if (mCimom2Namespace == null) {
					mLTH
					.traceWarning(
							this,
							method,
							"Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for cimom ID "
							+ cimomID);
					if (Configuration.debug)
						System.err
						.println("Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for cimom id "
								+ cimomID);
					if (mJobLogger != null)
						mJobLogger.message(IRecordType.TYPE_ERR, getClass()
								.getName(), method, "BTAFM5015E", fabricWWN);
					rcref[0] = 1;
				} else {
					ArrayList<String[]> mSwitchList = null;
					// isQLogicWWN selects the third argument of the switch lookup, (short) 1 or
					// (short) -1. The same choice is made in probeZoning, so the two passes see
					// the same switch rows.
					boolean isQLogicFabric = FabricDbAccess
					.isQLogicWWN(fabricWWN);
					try {
						if (isQLogicFabric) {
							mSwitchList = FabricDbAccess
							.getSwitchFrmCimkeyswitch(
									mCimom2Namespace
									.getCimNamespaceId(),
									fabricWWN, (short) 1);
						} else {
							mSwitchList = FabricDbAccess
							.getSwitchFrmCimkeyswitch(
									mCimom2Namespace
									.getCimNamespaceId(),
									fabricWWN, (short) -1);
						}
					} catch (Exception e) {
						mSwitchList = null;

						if (mJobLogger != null) {
							mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass()
									.getName(), method, e);
						}
					}

					if (mSwitchList == null
							|| (mSwitchList != null && mSwitchList
									.size() == 0)) {
						// Create a message indicating that we were
						// unable to find a switch in which to
						// send queries for the fabric in question.
						mLTH.traceWarning(this, method,
								"Unable to retrieve switch for fabric "
								+ fabricWWN);
						if (Configuration.debug)
							System.err
							.println("Unable to retrieve switch for fabric "
									+ fabricWWN);
						if (mJobLogger != null)
							mJobLogger.message(IRecordType.TYPE_ERR, getClass()
									.getName(), method, "BTAFM5003E",
									fabricWWN);
						rcref[0] = 1;
					} else {
						// only include detectable switches
						final ArrayList mSwitchListAdjust = new ArrayList();
						for (final Iterator itr = mSwitchList.iterator(); itr
						.hasNext();) {
							final String[] switchinfo = (String[]) (itr.next());
							final String SUBPROFILE = switchinfo[3];
							if (SUBPROFILE.equals(DETECTABLE)) {
								mSwitchListAdjust.add(switchinfo);
							}
						}
						// mSwitchListAdjust is never null here, so this branch is taken exactly
						// when the lookup returned rows but none was detectable.
						if (mSwitchListAdjust == null
								|| (mSwitchListAdjust != null && mSwitchListAdjust
										.size() == 0)) {
							// Create a message indicating that we were
							// unable to find a switch in which to
							// send queries for the fabric in question.
							mLTH.traceWarning(this, method,
									"Unable to retrieve switch for fabric "
									+ fabricWWN);
							if (Configuration.debug)
								System.err
								.println("Unable to retrieve switch for fabric "
										+ fabricWWN);
							if (mJobLogger != null)
								mJobLogger.message(IRecordType.TYPE_ERR, getClass().getName(),
										method, "BTAFM5003E", fabricWWN);
							rcref[0] = 1;
						} else {
							// The filtered rows replace the list's contents in place, so the loop
							// below and the mSwitchList.get(0) call inside it see only detectable
							// switches.
							mSwitchList.clear();
							mSwitchList.addAll(mSwitchListAdjust);

							FabricEntityData fabricData = null;
							// Each switch becomes a key-only CIMInstance, built from its object
							// path, wrapped in FabricEntityData under its own name and subprofile.
							for (String[] switchInfo : mSwitchList) {
								// -- Switch --
								CIMObjectPath mSwitchCop = mFPU
								.getFabricOrSwitchCOP(switchInfo[1],
										mCimom2Namespace.getNamespace(),
										switchInfo[0]);
								CIMInstance mSwitchInst = new CIMInstance(
										mSwitchCop, mSwitchCop.getKeys());

								FabricEntityData mSData = new FabricEntityData();
								mSData.setDataFromInstance("", mSwitchInst);
								mSData.setName(switchInfo[0]);
								mSData.setSubProfile(switchInfo[2]);

								// The fabric entry is built only once, on the first switch, so it
								// sits at index 0 ahead of every switch. Its SwitchConnectionData
								// pairs this CIMOM and namespace with the first switch's name and
								// object path, which the fabric lookup below and later dispatches
								// use.
								if (cimomResults.isEmpty()) {

									// -- fabric instance --
									CIMOMSelector.SwitchConnectionData mNewCimom =
										new CIMOMSelector.SwitchConnectionData(mCimom,
												(String)mSwitchList.get(0)[0],
												mCimom2Namespace.getNamespace(),
												mCimom2Namespace.getCimNamespaceId(),
												mSwitchCop
										);
									// in the brocade1 namespace the fabric path is built
									// from the fabric WWN instead of asked from the switch
									CIMInstance mFabricInst = null;

									// For the namespace literal tested here, the fabric object
									// path is built directly from the fabric WWN with class
									// "Brocade_Fabric". For any other namespace,
									// getFabricFrmSwitch asks the CIMOM for the fabric through the
									// first switch.
									if (!mCimom2Namespace.getNamespace().equals(
									"root/brocade1")) {

										mFabricInst = mFPU
										.getFabricFrmSwitch(
												pRequest,
												mSwitchInst,
												mNewCimom);

									} else {

										CIMObjectPath mFabricCop = mFPU
										.getFabricOrSwitchCOP(
												"Brocade_Fabric",
												mCimom2Namespace
												.getNamespace(),
												fabricWWN);
										mFabricInst = new CIMInstance(
												mFabricCop,
												mFabricCop.getKeys());

									}
									// The entry's name is always the requested WWN, whatever the
									// instance holds. The subprofile is copied from the first
									// switch.
									fabricData = new FabricEntityData();
									fabricData.setDataFromInstance("",
											mFabricInst);
									fabricData.setName(fabricWWN);
									fabricData.setSubProfile(
										   switchInfo[2]);
									fabricData.setCIMOM(mNewCimom);
									cimomResults.add(fabricData);
								}
								cimomResults.add(mSData);
							}
							// A list is added only after at least one detectable switch was found,
							// so every returned list holds the fabric plus one or more switches.
							results.add(cimomResults);
						}
					}
				}
			} else {
				// An unreachable CIMOM is skipped; the fabric can still be probed through any
				// other CIMOM in the URL array.
				mLTH.traceWarning(this, method, 
						"The CIMOM, " + cimomURL + ", could not be reached and will be ignored.");
				if (Configuration.debug)
					System.err.println("The CIMOM, " + cimomURL + ", could not be reached and will be ignored.");
				if (mJobLogger != null) 
					mJobLogger.message(IRecordType.TYPE_ERR, getClass().getName(), method, "BTAFM4306E", cimomURL, bStatus[0]);
				rcref[0] = 1;
			}
		}
		// Reports when no CIMOM produced a list. The URLs are joined with commas and the trailing
		// comma is removed: {"a","b"} becomes "a,b," and then "a,b". The buffer is non-empty
		// because the URL array was checked to be non-empty above.
		if (results.isEmpty()) {
			final StringBuffer cimomURLList = new StringBuffer();
			for (String cimomURL : mCimomUrls) {
				cimomURLList.append(cimomURL);
				cimomURLList.append(",");
			}
			cimomURLList.deleteCharAt(cimomURLList.length()-1);
			mLTH
			.traceWarning(
					this,
					method,
					"No Fabrics Found"
					+ " to be probed using data source(s): "
					+ cimomURLList
					+ ".");
			if (Configuration.debug)
				System.err
				.println("No Fabrics Found"
						+ " to be probed using data source(s): "
						+ cimomURLList
						+ ".");
			if (mJobLogger != null)
				mJobLogger.message(IRecordType.TYPE_ERR, getClass()
						.getName(), method, "BTAFM5002E", cimomURLList);
			rcref[0] = 1;
		}
		return results;
	}

	/**
	 * Runs the topology and zoning probe in stages. First it resolves the fabrics for the
	 * schedule, updates T_RES_ZONE_DATASOURCE and gathers per-CIMOM fabric and switch lists. Next
	 * it stores zone capabilities, picks one fabric entry per distinct fabric object path, selects
	 * a CIMOM for each and dispatches topology requests. Finally it launches zoning probes through
	 * the zone data source or alternate CIMOMs. Setup failures return rc 1 at once; per-fabric
	 * problems set rc to 1 and processing continues.
	 */
	private TPCResult probeTopologyZoning(Request pRequest, Map pParameters) {
		final String method = "probeTopologyZoning";
		mLTH.traceEntry(this, method);
		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;
		TPCResult mResult = new TPCResult(rc);
		try {
			// The schedule id comes from the job log name and the device server run number. It
			// keys both the fabric selection and the policy lookup below.
			String mJobLogName = mFPU.retrieveJobLogName(pRequest, mJobLogger);
			String mDevSrvRunNum = pRequest.getDeviceServerRunNumber();
			int mScheduleId = mFPU.retrieveScheduleIdFromJobLogName(pRequest, mJobLogName, mDevSrvRunNum);

			String[] mFabricsInput = (String[]) pParameters.get("FABRICS");
			String[] mFabrics = null;
			try {
				// Any failure to resolve the scheduled fabrics ends the probe with rc 1 before
				// anything is dispatched.
				mFabrics = FabricDbAccess.getFabrics4ScheduledProbeTask(mScheduleId, mFabricsInput);
			} catch (Exception e) {
				rc = 1;
				return (mResult = new TPCResult(rc));
			}
			// Equivalent to mFabrics being non-null and non-empty. The else branch at the end
			// reports that no fabric exists for the schedule.
			if (mFabrics != null && (mFabrics == null || mFabrics.length != 0)) {
				boolean resetResourceTypeDeviceIdNeeded = false;
				int fabricID2RunJobs = -1;
				// Only for a single-fabric task is the fabric id resolved.
				// resetResourceTypeDeviceIdNeeded then makes every dispatch below carry
				// RESOURCE_TYPE and DEVICEID. A failure here is only traced and leaves both values
				// at their defaults.
				if (mFabrics.length == 1) {
					// get the fabric_id from T_RES_JOBS table for device_server_instance and run_id
					try {
						if (FabricDbAccess.probeTaskContainsOneFabric(mScheduleId, Integer.parseInt(mDevSrvRunNum))) {
							resetResourceTypeDeviceIdNeeded = true; 
							fabricID2RunJobs = FabricDbAccess.getFabricIdFromWWN(mFabrics[0]);
						}
					} catch (Exception e) {
						mLTH.traceWarning(this, method, "Not able to successfully get fabric id for this probe task from T_RES_JOBS.");
					}
				}

				// Element 0 is the probe policy and element 1 is the probe approach. Only "0" and
				// "1" produce job log messages. Approach "1" also changes how fabrics are grouped
				// per CIMOM before dispatch.
				String[] mPolicyApproach = mFPU.getProbePolicyAndApproach(pRequest, mScheduleId, mFabrics);
				String mProbePolicy = mPolicyApproach[0]; 
				String mProbeApproach = mPolicyApproach[1];
				if (mJobLogger != null) {
					if (mProbePolicy.equals("0"))
						mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0616I");
					else if (mProbePolicy.equals("1"))
						mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0617I");
					if (mProbeApproach.equals("0"))
						mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0614I");
					else if (mProbeApproach.equals("1"))
						mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0615I");
				}

				// Each fabric's zone data source row is updated before any collection starts. A
				// failure marks rc but does not stop the other fabrics.
				for (int i = 0; i < mFabrics.length; i++)  {
					try {
						mFPU.upateZoneDataSourceTable(mFabrics[i]);

					} catch (Exception e) {
						mLTH.traceWarning(this, method, "Cannot successfully add entry in this probe task to T_RES_ZONE_DATASOURCE");
						if (Configuration.debug)
							System.err.println("Cannot successfully add entry in this probe task to T_RES_ZONE_DATASOURCE");
						if (mJobLogger != null)
							mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
						rc = 1;
					}
				}

				final ArrayList<ArrayList<FabricEntityData>> fabricSwitchInfo = new ArrayList<ArrayList<FabricEntityData>>(); 

				// rcref starts from the current rc, so an earlier failure is not lost when
				// getInstanceDataForFabric succeeds. An exception from it ends the whole probe
				// with rc 1.
				for (int i = 0; i < mFabrics.length; i++) {

					String fabricWWN = mFabrics[i];
					try {
						int[] rcref = new int[] { rc };
						fabricSwitchInfo.addAll(getInstanceDataForFabric(fabricWWN, pRequest, rcref));
						rc = rcref[0];
					} catch (Exception e) {
						rc = 1;
						return (mResult = new TPCResult(rc));
					}
				} // for i : mFabrics.length

				// An empty result means no CIMOM could be reached for any fabric, so the fabrics'
				// existence cannot be confirmed and nothing is dispatched.
				if (fabricSwitchInfo.isEmpty()) {
					// Create a message indicating that we were
					// unable to find a cimom in which to ultimately
					// perform the fabric-probe on
					// (we couldn't contact any cimom so we do
					// not know if the fabric even exists)
					rc = 1;
					return (mResult = new TPCResult(rc));
				}   

				// The distinct fabric WWNs are taken from the Name property of each list's fabric
				// instance. A fabric seen through two CIMOMs produces two lists but only one WWN,
				// and that WWN list drives the capability and zoning stages.
				ArrayList mFabricSwitchInfo[] = fabricSwitchInfo.toArray(new ArrayList[fabricSwitchInfo.size()]);
				ArrayList<String> mFabricWWNList = new ArrayList<String>();
				for (int i = 0; i < mFabricSwitchInfo.length; i++) {
					ArrayList mFabricSwitchList = mFabricSwitchInfo[i];
					CIMInstance mFabricInst = ((FabricEntityData)mFabricSwitchList.get(0)).getInstance("");
					String mFabricWWN = (String)CIMInstanceHelper.getCIMProperyValue(mFabricInst, "Name");
					if (!mFabricWWNList.contains(mFabricWWN))
						mFabricWWNList.add(mFabricWWN);
				}

				// updateFabswCapability returns 1 on any failure. Its outcome only affects rc and
				// never stops the topology dispatch.
				int rst = updateFabswCapability(pRequest, mFabricWWNList, mFabricSwitchInfo, mProbeApproach);
				if (rst == 1)
					rc = 1;

				// Deduplicates by fabric object path string. The first list for a path becomes the
				// probe entry, with its switches as sub-entities. Later lists for the same path
				// only add their CIMOM to mFabricInst2Cimom. The copy matters because remove(0)
				// must not change mFabricSwitchInfo, whose index 1 the zoning stage reads as a
				// list's first switch.
				ArrayList mList4TopologyProbe = new ArrayList();
				ArrayList<String> mUniqueFabricInst = new ArrayList<String>();
				HashMap mFabricInst2Cimom = new HashMap();
				for (int i = 0; i < mFabricSwitchInfo.length; i++) {
					ArrayList mFSList = new ArrayList();  // copy the element in fabricSwitchInfo
					mFSList.addAll(mFabricSwitchInfo[i]);
					FabricEntityData mFData = (FabricEntityData)mFSList.get(0);
					String mFOptStr = mFData.getInstance("").getObjectPath().toString();
					if (!mUniqueFabricInst.contains(mFOptStr)) {
						mUniqueFabricInst.add(mFOptStr);
						ArrayList<SwitchConnectionData> mCimomList = new ArrayList<SwitchConnectionData>();
						mCimomList.add(mFData.getCIMOM());
						mFabricInst2Cimom.put(mFOptStr, mCimomList);
						mFSList.remove(0);
						if (mFSList == null || (mFSList != null && mFSList.size() == 0)) {
							mLTH.traceWarning(this, method, "No switches are found for Fabric " + mFData.getName());
							if (mJobLogger != null)
								mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5005E", mFData.getName());
							rc = 1;
						} else {
							mFData.setSubEntities(mFSList);
							mList4TopologyProbe.add(mFData);
						}
					} else {
						ArrayList mCimomList = (ArrayList)mFabricInst2Cimom.get(mFOptStr);
						mCimomList.add(mFData.getCIMOM());
					}
				}
				// Maps a CIMOM service URL to the fabrics to be probed through it. Fabrics grouped
				// under one URL can be sent together in one request when the approach is "1".
				Hashtable<String,ArrayList<FabricEntityData>> mCimom2Fabric = new Hashtable<String,ArrayList<FabricEntityData>>();
				for (int i = 0; i < mList4TopologyProbe.size(); i++) {
					FabricEntityData mFData = (FabricEntityData)mList4TopologyProbe.get(i);
					CIMInstance mFInstance = mFData.getInstance("");
					// The lower-cased CreationClassName, together with isCISCOProxyCIMOMforFabric,
					// decides how the CIMOM is chosen: by selector lookup for the listed class
					// names and proxy CIMOMs, or per switch from embedded CIMOMs otherwise.
					String mCCName = ((String)CIMInstanceHelper.getCIMProperyValue(mFInstance, "CreationClassName")).toLowerCase();

					if ((mCCName.indexOf("brocade") != -1) || (mCCName.indexOf("ibm") != -1) 		
							|| (mCCName.indexOf("mcdata") != -1) || FabricDbAccess.isCISCOProxyCIMOMforFabric(mFData)) {

						ArrayList mCimomList = (ArrayList)mFabricInst2Cimom.get(mFInstance.getObjectPath().toString());
						ArrayList mSList = mFData.getSubEntities();
						SwitchConnectionData mCimomInfo = null;

						//------------- find selected cimom of non-proxy cimom from embedded switches
						boolean isfound = false;
						// For each switch in turn, CIMOMSelectorDbHelper candidates are sorted and
						// checked. The first candidate that has a registered CIMOM whose service
						// URL matches one of the CIMOMs that saw this fabric is taken. The two
						// flags end all three loops at the first match.
						for (int j = 0; j < mSList.size(); j++) {
							String mSname = ((FabricEntityData)mSList.get(j)).getName();

							try {
								CIMOMSelectorDbHelper.CIMOMInformation[] mCimomInfos = CIMOMSelectorDbHelper.Switch.
								getCimomInformation(mSname);
								if (mCimomInfos.length > 0) {
									// Arrays.sort relies on the natural ordering of
									// CIMOMInformation, so the preference order among candidates
									// is defined by that class.
									java.util.Arrays.sort(mCimomInfos);

									for (int l = 0; l < mCimomInfos.length; l++) {
										CIMOMSelectorDbHelper.CIMOMInformation mcinfo = mCimomInfos[l];
										int mCimomId = mcinfo.getId();
										RegisteredCimom mregCimom = FabricDbAccess.retrieveRegisteredCimom(mCimomId);
										if (mregCimom != null) {
											for (int cimomIdx = 0; cimomIdx < mCimomList.size(); cimomIdx++) {
												SwitchConnectionData msdata = (SwitchConnectionData)mCimomList.get(cimomIdx);
												if (mregCimom.getServiceUrl().equals(msdata.getCimom().getServiceUrl())) {
													CIMOM mCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(
															mCimomId);
													mCimomInfo = new SwitchConnectionData(mCimom, null,
															mcinfo.getNamespace(),
															mcinfo.getNamespaceId(),
															(CIMObjectPath)null);
													isfound = true;
													break;
												}
											}
										}
										if (isfound)
											break;
									}								
								}
							} catch (Exception ignore) {}
							if (isfound) 
								break;
						}

						// Without a CIMOM for this fabric the method returns rc 1 at once, so
						// fabrics later in the list are not dispatched and no zoning probe is
						// launched.
						if (mCimomInfo == null) {
							mLTH.traceWarning(this, method, "CIMOM is not available.");
							if (Configuration.debug)
								System.out.println("CIMOM is not available.");
							if (mJobLogger != null)
								mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5010E");
							rc = 1;
							return (mResult = new TPCResult(rc));
						}

						// Every switch of the fabric gets the chosen CIMOM. The clear and addAll
						// keep the same sub-entity list object, which the dispatch loop reads
						// again through getSubEntities.
						ArrayList mSwitchWithCimomList = new ArrayList();
						ArrayList mSwitchList = mFData.getSubEntities();
						for (int m = 0; m < mSwitchList.size(); m++) {
							FabricEntityData mSData = (FabricEntityData)mSwitchList.get(m);
							mSData.setCIMOM(mCimomInfo);
							mSwitchWithCimomList.add(mSData);
						}
						mSwitchList.clear();
						mSwitchList.addAll(mSwitchWithCimomList);

						String mCimUrl = mCimomInfo.getCimom().getServiceUrl();
						// A fabric is added to its CIMOM's group unless one with the same name is
						// already there, so a URL never lists a fabric twice.
						if (mCimom2Fabric.containsKey(mCimUrl)) {
							ArrayList mFList = (ArrayList)mCimom2Fabric.get(mCimUrl);

							boolean found = false;
							for (int n = 0; n < mFList.size(); n++) {
								FabricEntityData mfd = (FabricEntityData) mFList.get(n);
								if (mfd.getName().equals(mFData.getName())) {
									found = true;
									break;
								}
							}
							if (!found)
								mFList.add(mFData);
						} else {
							ArrayList mFList = new ArrayList();
							mFList.add(mFData);
							mCimom2Fabric.put(mCimUrl, mFList);
						}
					} else {
						// The remaining class names are probed per switch. Only switches for which
						// isCiscoWWN or isQLogicWWN holds, and for which getEmbedSwitchCimom found
						// a reachable CIMOM, are kept.
						ArrayList mSwitchList = mFData.getSubEntities();
						ArrayList mSwitchWithCimomList = new ArrayList();
						for (int k = 0; k < mSwitchList.size(); k++) {
							FabricEntityData mSwitchData = (FabricEntityData)mSwitchList.get(k);
							if (FabricDbAccess.isCiscoWWN(mSwitchData.getName()) || FabricDbAccess.isQLogicWWN(mSwitchData.getName())) {
								getEmbedSwitchCimom(mSwitchData);
								if (mSwitchData.getCIMOM() != null)
									mSwitchWithCimomList.add(mSwitchData);
							}						
						}
						mSwitchList.clear();
						mSwitchList.addAll(mSwitchWithCimomList);

						if (mSwitchList.isEmpty()) {
							mLTH.traceWarning(this, method, "CIMOM is not available.");
							if (mJobLogger != null)
								mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5010E");
							rc = 1;
							// Removing entry i and decrementing i keeps the loop in step. For
							// example, removing index 2 sets i to 1, and the loop increment
							// returns to 2, which now holds the next fabric.
							mList4TopologyProbe.remove(i--);
							continue;
						}
						ArrayList mFList = new ArrayList();
						mFList.add(mFData);
						// The fabric is keyed by the CIMOM of its first remaining switch, which is
						// also the CIMOM the dispatch loop reads from sub-entity 0.
						mCimom2Fabric.put(((FabricEntityData)mSwitchList.get(0)).getCIMOM().getCimom().getServiceUrl(), mFList);
					}
				}

				ArrayList mAdjustList4TopologyProbe = new ArrayList();
				// With approach "1", one fabric per CIMOM URL is dispatched. The first fabric is
				// taken out of each group, and the remainder stays in the map to travel as that
				// request's FABRICS list. Example: URL u holds [F1, F2, F3]; F1 is dispatched and
				// u now maps to [F2, F3]. Any other approach dispatches every fabric separately.
				// Hashtable enumeration order is unspecified, so the order of dispatch across URLs
				// is too.
				if (mCimom2Fabric != null && mCimom2Fabric.size() > 0 && mProbeApproach.equalsIgnoreCase("1")) {
					Enumeration mKeys = mCimom2Fabric.keys();
					while (mKeys.hasMoreElements()) {
						String mCimomUrl = (String)mKeys.nextElement();
						ArrayList mlist = (ArrayList)mCimom2Fabric.get(mCimomUrl);
						mAdjustList4TopologyProbe.add((FabricEntityData)mlist.get(0));
						mlist.remove(0);
					}
				} else {
					mAdjustList4TopologyProbe.addAll(mList4TopologyProbe);
				}

				// Builds one parameter table per fabric. Its entries carry the fabric, its
				// admin-domain instance, the approach, the grouped fabrics, the scope and, where
				// needed, CIMOM credentials and the single-fabric identifiers.
				for (int i = 0; i < mAdjustList4TopologyProbe.size(); i++) {
					FabricEntityData mFData = (FabricEntityData)mAdjustList4TopologyProbe.get(i);
					CIMInstance mFInstance = mFData.getInstance("");
					String mCCName = ((String)CIMInstanceHelper.getCIMProperyValue(mFInstance, "CreationClassName")).toLowerCase();
					{
						Hashtable<String, Object> mParams = new Hashtable<String, Object>();						
						mParams.put("FABRIC", mFData);
						mParams.put("IN_SYSTEM_ADMINDOMAIN", mFData.getInstance(""));

						boolean isUsingEnumApproach = false;
						// A class name containing "cisco", when no proxy CIMOM serves the fabric,
						// always uses approach "0", whatever the schedule's approach. Only the
						// other fabrics can use approach "1" here.
						if (mCCName.indexOf("cisco") != -1 && !FabricDbAccess.isCISCOProxyCIMOMforFabric(mFData)) {
							mParams.put("PROBE_APPROACH", "0");
						} else {
							mParams.put("PROBE_APPROACH", mProbeApproach);
							if (mProbeApproach.equalsIgnoreCase("1"))
								isUsingEnumApproach = true;
						}

						// All switches of the fabric were given the same CIMOM above, so
						// sub-entity 0 stands for the whole fabric.
						SwitchConnectionData mCimomInfo = ((FabricEntityData)mFData.getSubEntities().get(0)).getCIMOM();

						// Class names containing "qlgc" never get a FABRICS list. For the others,
						// the map's list for this CIMOM is sent. Under approach "1" that list
						// holds the other fabrics grouped with this one.
						if (mCCName.indexOf("qlgc") == -1) {
							Object mFObj = mCimom2Fabric.get(mCimomInfo.getCimom().getServiceUrl());
							if (mFObj != null) {
								ArrayList mFList = (ArrayList)mFObj;
								if (mFList != null && mFList.size() > 0) {
									mParams.put("FABRICS", mFList);
								}
							}
						}

						mParams.put("PROBE_SCOPE", "TOPOLOGY_ZONING");

						// Only with approach "0", or with a proxy CIMOM under approach "1", are
						// CIMOM credentials passed. The array order is always service URL,
						// namespace, user id and encrypted password, the same order used for the
						// zoning probes below.
						if ((FabricDbAccess.isBrocadeWWN(mFData.getName()) || 
								FabricDbAccess.isIBMWWN(mFData.getName()) ||
								FabricDbAccess.isMcDataWWN(mFData.getName()) ||
								FabricDbAccess.isCISCOProxyCIMOMforFabric(mFData))
								&& mProbeApproach.equals("0")
						) {  
							mParams.put("populate_scan_id", "true");
							mParams.put("CIMOM",
									new String[] { 
										mCimomInfo.getCimom().getServiceUrl(),
										mCimomInfo.getCimNamespace(),
										mCimomInfo.getCimom().getUserId(),
										mCimomInfo.getCimom().getEncryptedPassword()
									} 
							);
						} else if (FabricDbAccess.isCISCOProxyCIMOMforFabric(mFData) && mProbeApproach.equals("1")) {
							// We are using a proxy cimom to probe a Cisco switch
							mParams.put("populate_scan_id", "true"); 
							mParams.put("CIMOM",
									new String[] { 
										mCimomInfo.getCimom().getServiceUrl(),
										mCimomInfo.getCimNamespace(),
										mCimomInfo.getCimom().getUserId(),
										mCimomInfo.getCimom().getEncryptedPassword()
									} 
							);
						}
						// These two entries are set only when the task was found to cover exactly
						// one fabric; the resource type value is passed as the literal shown.
						if (resetResourceTypeDeviceIdNeeded) {
							// the probe task covers a single fabric: pass its resource type and fabric id
							mParams.put("RESOURCE_TYPE", (short)114);
							mParams.put("DEVICEID", fabricID2RunJobs);
						}
						Map mDispatchParams = new HashMap();
						Object[] reqType = null;
			    	
						// Brocade, IBM and McData fabrics are probed as a whole,
						// other fabrics through the partial topology probe
						if (FabricDbAccess.isBrocadeWWN(mFData.getName()) ||	
								FabricDbAccess.isIBMWWN(mFData.getName()) ||
								FabricDbAccess.isMcDataWWN(mFData.getName())
						) {  
							reqType = new Object[]{ "collectDataFromSingleFabric", mParams };
						} else {
							reqType = new Object[]{ "collectPartialTopologyData", mParams };
						}

						mDispatchParams.put("Request",
								reqType 									

						);

						// perform returns manager identifiers. The probe waits on them only when
						// isCiscoWWN is true; for other fabrics dispatch returns at once and the
						// loop continues.
						String[] mManager = Router.getRouter().perform(
								Discover.frontEndProcessHandler, mDispatchParams,
								Integer.toString(pRequest.getId()));
						mLTH.traceInfo(this, method,
								"frontEndProcessHandler called with: " + mDispatchParams);

						//If it is a Cisco Switch then we need to synchronously wait
						//until the data is retrieved from the provider

						if (FabricDbAccess.isCiscoWWN(mFData.getName())) {
							Router.getRouter().waitTilComplete(mManager);
						}
					}
				}

				// All four maps are keyed by fabric WWN. cimomsForFabricHitMap holds fabric
				// entries from CIMOMs other than the zone data source, and
				// subprofilesForFabricHitMap holds the first switch's subprofile from those
				// entries. fabricsZoneProbedLaunched marks fabrics whose zoning source was
				// settled, and fabricsNoConnectAnyZSDSHitMap marks fabrics whose data source
				// failed with no alternate recorded yet. The last two are used as sets with null
				// values.
				HashMap cimomsForFabricHitMap = new HashMap();
				HashMap fabricsNoConnectAnyZSDSHitMap = new HashMap();
				HashMap subprofilesForFabricHitMap = new HashMap();
				HashMap fabricsZoneProbedLaunched = new HashMap();
				// Only WWNs for which isBrocadeWWN, isIBMWWN or isMcDataWWN holds take part in
				// zoning. Each is matched against every per-CIMOM list gathered earlier.
				for (int i = 0; i < mFabricWWNList.size(); i++) {
					String mFabricWWN = mFabricWWNList.get(i);
					if (FabricDbAccess.isBrocadeWWN(mFabricWWN) || FabricDbAccess.isIBMWWN(mFabricWWN)
							|| FabricDbAccess.isMcDataWWN(mFabricWWN)) {
						
						for (int j = 0; j < mFabricSwitchInfo.length; j++) {
							ArrayList mFSList = mFabricSwitchInfo[j];
							FabricEntityData mFData = (FabricEntityData)mFSList.get(0);
							String mFwwn = mFData.getName();
							// A list of size 1 holds only the fabric entry and no switches, so it
							// is reported and skipped.
							if (mFSList == null || (mFSList != null && mFSList.size() == 1)) {
								mLTH.traceWarning(this, method, "No switches are found for Fabric " + mFwwn);
								if (mJobLogger != null)
									mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5005E", mFwwn);
								rc = 1;
								continue;
							}
							
							if (mFwwn.equals(mFabricWWN)) {
								// Get ZoneDatasource entry from T_RES_ZONE_DATASOURCE
								ZoneDatasource mZDS = null;
								try {
									// The zone data source row names the CIMOM chosen to read this
									// fabric's zoning. A failed lookup skips only this list.
									mZDS = FabricDbAccess.retrieveZoneDatasource(mFwwn);

								} catch (Exception e) {
									mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_ZONE_DATASOURCE for fabric " + mFabricWWN);
									if (Configuration.debug)
										System.err.println("Cannot successfully get entry from T_RES_ZONE_DATASOURCE for fabric " + mFabricWWN);
									if (mJobLogger != null)
										mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
									rc = 1;
									continue;
								}
								if (mZDS == null) {
									mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_ZONEDATASOURCE for fabric " + mFabricWWN);
									if (Configuration.debug)
										System.err.println("Cannot successfully get entry from T_RES_ZONEDATASOURCE for fabric " + mFabricWWN);
									if (mJobLogger != null)
										mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5015E", mFabricWWN);
									rc = 1;
								} else {
									// return CIMOM from data source
									CIMOM mCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(mZDS.getDataSourceId());
									if ( mCimom == null ) {
										mLTH.traceWarning(this, method, "The Zone Data Source could NOT be retrieved from TPC database for fabric  " + mFabricWWN);
										if (Configuration.debug)
											System.err.println("The Zone Data Source could NOT be retrieved from TPC database for fabric  " + mFabricWWN);
									}

									// is_izsds is true only when the CIMOM that produced this list
									// is the zone data source CIMOM; a data source not known to
									// CIMOMManager leaves it false.
									boolean is_izsds = false;
									if (mCimom != null) {
										is_izsds = (mFData.getCIMOM().getCimom().getServiceUrl().equals(mCimom.getServiceUrl()));
									}
									final boolean supports_alternate_redundant_zsds = !FabricDbAccess.isHeterogeneousFabricWWN(mFabricWWN) &&
									(FabricDbAccess.isBrocadeWWN(mFabricWWN) || FabricDbAccess.isIBMWWN(mFabricWWN)
											|| FabricDbAccess.isMcDataWWN(mFabricWWN));
									// An entry from another CIMOM is only saved as an
									// alternate.
									if (!is_izsds) {
										{
											// A list from any other CIMOM is only remembered as an
											// alternate, together with its first switch's
											// subprofile. continue prevents launching zoning from
											// it here.
											java.util.ArrayList cimomList = 
												(java.util.ArrayList)cimomsForFabricHitMap.get(mFwwn);
											if (cimomList == null)
												cimomList = new java.util.ArrayList();
											cimomList.add(mFData);
											cimomsForFabricHitMap.put(mFwwn, cimomList);
											subprofilesForFabricHitMap.put(mFwwn, ((FabricEntityData)mFSList.get(1)).getSubProfile());
										}
										continue;
									} else {

										// In this branch is_izsds is true, so mCimom is non-null
										// and both the connection test and the still-managing
										// check run.
										CIMOMConnectionStatus[] bStatus
										= {CIMOMConnectionStatus.UNKNOWN};
										boolean isZSDatSourceStillManagingFabric = false;
										if (mCimom != null) {
											bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(new CIMOM[]{mCimom}, false);
											isZSDatSourceStillManagingFabric
											= FabricDbAccess.isZSDatSourceStillManagingFabric(
													mCimom.getServiceUrl(),
													mFabricWWN);
										}
										// Falls back either when the data source is unreachable or
										// when it no longer manages the fabric.
										if( !bStatus[0].isSuccess() || (!isZSDatSourceStillManagingFabric && is_izsds)) {
											if (is_izsds) {
												if (!isZSDatSourceStillManagingFabric) {
													mLTH.traceWarning(this, method, "The Zone Data Source is not managing fabric " + mFabricWWN + " anymore");
													if (Configuration.debug)
														System.err.println("The Zone Data Source is not managing fabric " + mFabricWWN + " anymore");
												} else {
													mLTH.traceWarning(this, method, "The Zone Data Source could NOT be contacted for fabric " + mFabricWWN);
													if (Configuration.debug)
														System.err.println("The Zone Data Source could NOT be contacted for fabric " + mFabricWWN);
													if (mJobLogger != null)
														mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5016E", mFabricWWN);
												}
											} else if (mCimom != null) {
												mLTH.traceWarning(this, method, "The alternate redundant Zone Data Source (" + mFData.getCIMOM().getCimom().getServiceUrl() + ") could NOT be contacted for fabric " + mFabricWWN);
											}
											rc = 1;

											// if the zsds was not available and the fabric is Brocade/IBM/McData, then try find a dscim 
											java.util.ArrayList cimomsForFabricAlreadyPassed = (java.util.ArrayList)cimomsForFabricHitMap.get(mFabricWWN);
											if (cimomsForFabricAlreadyPassed == null) {
												fabricsNoConnectAnyZSDSHitMap.put(mFabricWWN, null);
												continue;
											} else {
												boolean alternateFound = false;
												try {
													for (int m=0; m < cimomsForFabricAlreadyPassed.size(); m++) {
														String alternateCimomUrl	
														= ((FabricEntityData)cimomsForFabricAlreadyPassed.get(m)).
														getCIMOM().getCimom().getServiceUrl();
														// Each alternate is retested from its URL. The first
														// reachable one replaces mZDS and mCimom, and the
														// fabric is then marked as launched.
														int cimomID = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(alternateCimomUrl);
														CIMOM bCimom = CIMOMManager.getCIMOMManager()
														.getCIMMOMByDBKey(cimomID);
														bStatus = CIMOMManager.getCIMOMManager()
														.testCIMOMConnection(new CIMOM[]{bCimom});
														if (bStatus[0].isSuccess()) {
															mLTH.traceWarning(this, method, "The alternate redundant Zone Data Source (" + alternateCimomUrl + ") will be used to probe zoning for fabric " + mFabricWWN);
															Cimom2namespace[] cimom2ns = CimomDbAccess.
															getNamespacesFrmCimomID(cimomID, null);

															// /////////////////////////////////////////////////////////////////////////
															// this fabric will be tried to be loaded over this alternate data source
															mZDS = new ZoneDatasource(mFabricWWN, 
																	cimom2ns[0].getCimNamespaceId(), cimomID, 3);
															mCimom = bCimom;
															if (fabricsNoConnectAnyZSDSHitMap.containsKey(mFabricWWN))
																fabricsNoConnectAnyZSDSHitMap.remove(mFabricWWN);
															fabricsZoneProbedLaunched.put(mFabricWWN, null);
															alternateFound = true;
															break;
														}									
													}

												} catch (Exception e) {
													if (mJobLogger != null)
														mJobLogger.exception(IRecordType.TYPE_ERROR_EXC,
																getClass().getName(), method, e);
													rc = 1;
													return (mResult = new TPCResult(rc));
												}
												if (!alternateFound)
													continue;
											}
										} else {
											// The data source answered and still manages the
											// fabric, so its own row drives the zoning probe
											// below.
											fabricsZoneProbedLaunched.put(mFabricWWN, null);
										}
									}

									Cimom2namespace mCN = null;
									try {
										// The namespace of the chosen data source supplies both
										// the CIM namespace for the request and the namespace id
										// for the switch lookup.
										mCN = FabricDbAccess.retrieveCimom2namespace(mZDS.getNamespaceId());

									} catch (Exception e) {
										mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
										if (Configuration.debug)
											System.err.println("Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
										if (mJobLogger != null)
											mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
										rc = 1;
										continue;
									}
									if (mCN != null) {
										// launch the zoning probe for this fabric
										boolean needSwitch = false;
										FabricEntityData mSWData = null;
										// When isQLogicWWN holds, switches from index 1 on are
										// searched for one that has a T_RES_CIMKEY_SWITCH row in
										// this namespace. The first such switch is sent as
										// TOPENTITY_COMPUTERSYSTEM and supplies the subprofile.
										// Otherwise the subprofile comes from the first switch at
										// index 1.
										if (FabricDbAccess.isQLogicWWN(mFData.getName())) {
											for (int k = 1; k < mFSList.size(); k++) {
												mSWData = (FabricEntityData)mFSList.get(k);
												String mSwitchwwn = mSWData.getName();

												// Get CimkeySwitch entry from T_RES_CIMKEY_SWITCH
												CimkeySwitch mCSwitch = null;
												try {
													mCSwitch = FabricDbAccess.retrieveCimkeySwitch(
															mSwitchwwn, 
															mCN.getCimNamespaceId(), 
															(short)1);		

												} catch (Exception e) {
													mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_CIMKEY_SWITCH for switch " + mSwitchwwn);
													if (Configuration.debug)
														System.err.println("Cannot successfully get entry from T_RES_CIMKEY_SWITCH for switch " + mSwitchwwn);
													if (mJobLogger != null)
														mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
													rc = 1;
													continue;
												}

												if (mCSwitch != null) {
													needSwitch = true;
													break;
												}
											}
										}

										if (needSwitch)
											mFData.setSubProfile(mSWData.getSubProfile());
										else
											mFData.setSubProfile(((FabricEntityData)mFSList.get(1)).getSubProfile());

										// The zoning request goes through
										// Discover.probeFabricViaSMIS with scope ZONING, the probe
										// approach and the data source's credentials in the usual
										// four-element order.
										java.util.Hashtable<String,Object> properties = new java.util.Hashtable<String,Object> ();
										properties.put("TOPENTITY_ADMINDOMAIN", mFData);
										properties.put("PROBE_APPROACH", mProbeApproach);
										properties.put("PROBE_SCOPE", "ZONING");
										properties.put("populate_scan_id", "true");
										properties.put("CIMOM", (String[])(new String[] { 
												mCimom.getServiceUrl(),
												mCN.getNamespace(),
												mCimom.getUserId(),
												mCimom.getEncryptedPassword() 
										}));

										if (needSwitch)
											properties.put("TOPENTITY_COMPUTERSYSTEM", mSWData);
										properties.put("FABRICS", new String[] { mFabricWWN });
										Router.getRouter().perform(Discover.probeFabricViaSMIS, properties, Integer.toString(pRequest.getId()));
										mLTH.traceInfo(this, method, "Discover.probeFabricViaSMIS for zoning probe from probeTopologyZoning called with: " + properties);
										// The break ends the scan of lists for this WWN after one
										// launch, so this loop starts at most one zoning probe per
										// fabric.
										break;
									} else {
										mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
										if (Configuration.debug)
											System.err.println("Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
										if (mJobLogger != null)
											mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5015E", mFabricWWN);
										rc = 1;
									}
								}
							}					
						}
					}
				}

				// The second pass covers eligible fabrics without a launch that are not
				// heterogeneous and have recorded alternates. Each alternate is tried in order,
				// and the first reachable one becomes an in-memory data source.
				for (final Iterator itr = mFabricWWNList.iterator(); itr.hasNext();) {
					final String fabricWwn = (String)itr.next();
					if (FabricDbAccess.isBrocadeWWN(fabricWwn) || FabricDbAccess.isIBMWWN(fabricWwn)
							|| FabricDbAccess.isMcDataWWN(fabricWwn)) {
						final java.util.ArrayList cimomList = 
							(java.util.ArrayList)cimomsForFabricHitMap.get(fabricWwn);
						final boolean supports_alternate_redundant_zsds = !FabricDbAccess.isHeterogeneousFabricWWN(fabricWwn) &&
						(FabricDbAccess.isBrocadeWWN(fabricWwn) || FabricDbAccess.isIBMWWN(fabricWwn)
								|| FabricDbAccess.isMcDataWWN(fabricWwn));
						if (!fabricsZoneProbedLaunched.containsKey(fabricWwn)  && supports_alternate_redundant_zsds
								&& cimomList != null) {
							try {
								ZoneDatasource mZDS = null;
								FabricEntityData mFData = null;
								for (int m=0; m < cimomList.size(); m++) {
									mFData = (FabricEntityData)cimomList.get(m);
									final int cimomID = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(
											mFData.getCIMOM().getCimom().getServiceUrl());
									final CIMOM bCimom = CIMOMManager.getCIMOMManager()
									.getCIMMOMByDBKey(cimomID);
									final CIMOMConnectionStatus[] bStatus = CIMOMManager.getCIMOMManager()
									.testCIMOMConnection(new CIMOM[]{bCimom});
									if (bStatus[0].isSuccess()) {
										mLTH.traceWarning(this, method, "The alternate redundant Zone Data Source (" + mFData.getCIMOM().getCimom().getServiceUrl() + ") will be used to probe zoning for fabric " + fabricWwn);
										final Cimom2namespace[] cimom2ns = CimomDbAccess.
										getNamespacesFrmCimomID(cimomID, null);
										mZDS = new ZoneDatasource(
												fabricWwn,
												cimom2ns[0].getCimNamespaceId(), cimomID, 3);
										fabricsZoneProbedLaunched.put(fabricWwn, null);
										break;
									}									
								}
								Cimom2namespace mCN = null;
								try {
									if (mZDS != null) {
										mCN = FabricDbAccess.retrieveCimom2namespace(mZDS.getNamespaceId());
									}
								} catch (Exception e) {
									mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
									if (Configuration.debug)
										System.err.println("Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
									if (mJobLogger != null)
										mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
									rc = 1;
									break;
								} 
								if (mCN == null) {
									mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
									if (Configuration.debug)
										System.err.println("Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace_id " + mZDS.getNamespaceId());
									if (mJobLogger != null)
										mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5015E", fabricWwn);
									rc = 1;
									break;
								} 

								// mFData is the alternate entry that the loop above stopped on.
								// Its CIMOM supplies the URL and credentials, and the subprofile
								// saved in the first pass is restored on it.
								if (mFData != null) {
									mFData.setSubProfile((String)subprofilesForFabricHitMap.get(fabricWwn));

									final java.util.Hashtable<String,Object> properties = new java.util.Hashtable<String,Object> ();
									properties.put("TOPENTITY_ADMINDOMAIN", mFData);
									properties.put("PROBE_APPROACH", mProbeApproach);
									properties.put("PROBE_SCOPE", "ZONING");
									properties.put("populate_scan_id", "true");
									properties.put("CIMOM", (String[])(new String[] { 
											mFData.getCIMOM().getCimom().getServiceUrl(),
											mCN.getNamespace(),
											mFData.getCIMOM().getCimom().getUserId(),
											mFData.getCIMOM().getCimom().getEncryptedPassword() 
									}));
									properties.put("FABRICS", new String[] { fabricWwn });
									Router.getRouter().perform(Discover.probeFabricViaSMIS, properties, Integer.toString(pRequest.getId()));
									mLTH.traceInfo(this, method, "Discover.probeFabricViaSMIS for zoning probe from probeTopologyZoning called with: " + properties);
								}
							} catch (Exception e) {
								if (mJobLogger != null)
									mJobLogger.exception(IRecordType.TYPE_ERROR_EXC,
											getClass().getName(), method, e);
								rc = 1;
							}
						}
					}
				}

				// The third pass reports every eligible fabric that still has no zoning source
				// after both passes and marks rc 1.
				for (final Iterator itr = mFabricWWNList.iterator(); itr.hasNext();) {
					final String fabricWwn = (String)itr.next();
					if (FabricDbAccess.isBrocadeWWN(fabricWwn) || FabricDbAccess.isIBMWWN(fabricWwn)
							|| FabricDbAccess.isMcDataWWN(fabricWwn)) {	
						final boolean supports_alternate_redundant_zsds = !FabricDbAccess.isHeterogeneousFabricWWN(fabricWwn) &&
						(FabricDbAccess.isBrocadeWWN(fabricWwn) || FabricDbAccess.isIBMWWN(fabricWwn)
								|| FabricDbAccess.isMcDataWWN(fabricWwn));
						if (!fabricsZoneProbedLaunched.containsKey(fabricWwn) && 
								supports_alternate_redundant_zsds) {
							mLTH.traceWarning(this, method, 
									"Selected ZoneSet Data Source was not available, nor " +
									"any alternate redundant ZoneSet Data Source, for fabric " + fabricWwn);
							if (mJobLogger != null)
								mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5016E", fabricWwn);
							rc = 1;
						}
					}
				}
			} else {
				// Reached when the schedule resolves to no fabrics; this is treated as a failure.
				mLTH.traceWarning(this, method, "No fabric is found for schedule_id = " + mScheduleId);
				if (Configuration.debug)
					System.err.println("No fabric is found for schedule_id = " + mScheduleId);
				rc = 1;
				return (mResult = new TPCResult(rc));
			}

		} finally {
			// The finally block always traces the exit and builds the result from the final rc.
			// The normal path returns this result. Early returns had already built their own
			// result from the same rc.
			mLTH.traceExit(this, method, rc);
			mResult = new TPCResult(rc);
		}
		return mResult;
	} // probeTopologyZoning

	/**
	 * Zoning-only pass. For each fabric without virtual fabrics it reads the zone data source,
	 * checks that its CIMOM is reachable and still manages the fabric, and otherwise tries another
	 * CIMOM that sees the fabric. It then builds fabric and switch entries from the first switch
	 * row and dispatches collectZoningFromSMIS. The approach defaults to "1" and the schedule id
	 * to -1 when the lookups fail. FABRICS is non-empty because process checked it.
	 */
	private TPCResult probeZoning(Request pRequest, Map pParameters) {
		final String method = "probeZoning";
		mLTH.traceEntry(this, method);
		ILogger mJobLogger = pRequest.getJobLogger();
		String[] mFabric = (String[]) pParameters.get("FABRICS");
		String mProbeApproach = "1";  // default is using enumeration approach
		String mProbePolicy = "0";
		int mScheduleId = -1;
		try {
			String mJobLogName = mFPU.retrieveJobLogName(pRequest, mJobLogger);
			mScheduleId = mFPU.retrieveScheduleIdFromJobLogName(pRequest, mJobLogName, pRequest.getDeviceServerRunNumber());
			String[] mPolicyApproach = mFPU.getProbePolicyAndApproach(pRequest, mScheduleId, mFabric);			
			mProbePolicy = mPolicyApproach[0];
			mProbeApproach = mPolicyApproach[1];
			if (mJobLogger != null) {
				if (mProbePolicy.equalsIgnoreCase("0"))
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0616I");
				else if (mProbePolicy.equalsIgnoreCase("1")) 
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0617I");

				if (mProbeApproach.equalsIgnoreCase("0"))
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0618I");
				else if (mProbeApproach.equalsIgnoreCase("1"))
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0619I");
			}
		} catch (Exception e) {
			// A failed policy lookup is only traced; the pass continues with the defaults set
			// above.
			mLTH.traceException(this, method, e, "Probe approach not retrieved correctly: " + mFabric);
		}

		boolean resetResourceTypeDeviceIdNeeded = false;
		int fabricID2RunJobs = -1;
		// Same single-fabric rule as the topology pass: RESOURCE_TYPE and DEVICEID are added to
		// the dispatch only when the task holds exactly one fabric.
		if (mFabric.length == 1) {
			// get the fabric_id from T_RES_JOBS table for device_server_instance and run_id
			try {
				if (FabricDbAccess.probeTaskContainsOneFabric(mScheduleId, Integer.parseInt(pRequest.getDeviceServerRunNumber()))) {
					resetResourceTypeDeviceIdNeeded = true; 
					fabricID2RunJobs = FabricDbAccess.getFabricIdFromWWN(mFabric[0]);
				}
			} catch (Exception e) {
				mLTH.traceWarning(this, method, "Not able to successfully get fabric id for this probe task from T_RES_JOBS.");
			}
		}
		int rc = 0;
		try {
			boolean has_virt_fabrics = false;
			for (int i = 0; i < mFabric.length; i++) {
				String mFabricWWN = mFabric[i];

				try {
					java.util.ArrayList virtualFabrics = FabricDbAccess.getVirtualFabricsInFabric(mFabricWWN);
					has_virt_fabrics = virtualFabrics.size() > 0;
				} catch (Exception e) {
					mLTH.traceWarning(this, method, "Exception caught while getting virtual fabrics for "
							+ mFabricWWN);
					mLTH.traceException(this, method, e);

				}

				// A fabric with virtual fabrics is skipped here without changing rc.
				if (has_virt_fabrics) {
					continue;
				}

				// Get ZoneDatasource entry from T_RES_ZONEDATASOURCE
				ZoneDatasource mZDataSrc = null;
				try {
					mZDataSrc = FabricDbAccess.retrieveZoneDatasource(mFabricWWN);
				} catch (Exception e) {
					mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_ZONEDATASOURCE for fabric " + mFabricWWN);						
					if (Configuration.debug)
						System.err.println("Cannot successfully get entry from T_RES_ZONEDATASOURCE for fabric " + mFabricWWN);
					if (mJobLogger != null)
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
					rc = 1;
					continue;
				}
				if (mZDataSrc == null) {
					mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_ZONEDATASOURCE for fabric " + mFabricWWN);						
					if (Configuration.debug)
						System.err.println("Cannot successfully get entry from T_RES_ZONEDATASOURCE for fabric " + mFabricWWN);
					if (mJobLogger != null)
						mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5015E", mFabricWWN);
					rc = 1;
				} else { 
					// return CIMOM from data source
					CIMOM mCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(mZDataSrc.getDataSourceId());

					CIMOMConnectionStatus[] bStatus
					= {CIMOMConnectionStatus.UNKNOWN};
					boolean isZSDatSourceStillManagingFabric = false;
					if (mCimom != null) {
						bStatus = CIMOMManager.getCIMOMManager().
						testCIMOMConnection(new CIMOM[]{mCimom}, false);
						isZSDatSourceStillManagingFabric
						= FabricDbAccess.isZSDatSourceStillManagingFabric(
								mCimom.getServiceUrl(),
								mFabricWWN);
					}
					// rcBeforeFabric snapshots rc so that a working alternate can clear this
					// fabric's failure. Example: rc 0 before the fabric, then 1 after the failure,
					// then back to 0 once an alternate connects.
					if( !bStatus[0].isSuccess() || !isZSDatSourceStillManagingFabric) {
						final int rcBeforeFabric = rc;
						if (!isZSDatSourceStillManagingFabric) {
							mLTH.traceWarning(this, method,
							"The Zone Data Source is not managing fabric " + mFabricWWN + " anymore");
							if (Configuration.debug)
								System.err.println("The Zone Data Source is not managing fabric " + mFabricWWN + " anymore");

						} else {
							mLTH.traceWarning(this, method, 
							"The Zone Data Source could NOT be contacted for fabric " + mFabricWWN);
							if (Configuration.debug)
								System.err.println("The Zone Data Source could NOT be contacted for fabric " + mFabricWWN);
							if (mJobLogger != null)
								mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5016E", mFabricWWN);
						}
						rc = 1;

						// if the zsds was not available and the fabric is Brocade/IBM/McData, then try find a dscim 
						if (!FabricDbAccess.isHeterogeneousFabricWWN(mFabricWWN) && (FabricDbAccess.isBrocadeWWN(mFabricWWN) || FabricDbAccess.isIBMWWN(mFabricWWN)
								|| FabricDbAccess.isMcDataWWN(mFabricWWN))) {
							String[] cimoms4wwn = null;
							boolean alternateFound = false;
							try {
								cimoms4wwn = FabricDbAccess.getCimomURLsInFabric(new String[] { mFabricWWN });

								final String zsdsURL = FabricDbAccess.getZSDataSourceCimomUrlForFabric(mFabricWWN);
								// The current zone data source URL, compared case-insensitively,
								// is excluded. The first other CIMOM that passes the connection
								// test is used through an in-memory ZoneDatasource built from its
								// first namespace.
								for (int m=0; m < cimoms4wwn.length; m++) {
									if (!cimoms4wwn[m].equalsIgnoreCase(zsdsURL)) {
										final int cimomID = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(cimoms4wwn[m]);

										final CIMOM bCimom = CIMOMManager.getCIMOMManager()
										.getCIMMOMByDBKey(cimomID);
										bStatus = CIMOMManager.getCIMOMManager()
										.testCIMOMConnection(new CIMOM[]{bCimom});
										if (bStatus[0].isSuccess()) {
											mLTH.traceWarning(this, method, "The alternate redundant Zone Data Source (" + cimoms4wwn[m] + ") will be used to probe zoning for fabric " + mFabricWWN);
											final Cimom2namespace[] cimom2ns = CimomDbAccess.
											getNamespacesFrmCimomID(cimomID, null);
											mZDataSrc = new ZoneDatasource(
													mFabricWWN,
													cimom2ns[0].getCimNamespaceId(), cimomID, 3);
											rc = rcBeforeFabric;

											// When the recorded data source CIMOM could not be
											// found by its key, the alternate is also stored as
											// the fabric's zone data source. A failure to store it
											// is only traced, and the probe continues with the
											// alternate.
											if (mCimom == null) {
												try {
													FabricDbAccess.setFabricZSDataSource(mFabricWWN, cimoms4wwn[m]);
												} catch (Exception e) {
													// the zone datasource still got a chance to be probed this way
													mLTH.traceException(this, method, e);
												}
											}
											mCimom = bCimom;
											alternateFound = true;
											break;
										}									
									}
								}
							} catch (Exception e) {
								if (mJobLogger != null)
									mJobLogger.exception(IRecordType.TYPE_ERROR_EXC,
											getClass().getName(), method, e);
								rc = 1;
								// An exception while searching alternates ends the whole pass with
								// rc 1, so the remaining fabrics are not probed.
								return (new TPCResult(rc));
							}
							if (!alternateFound)
								continue;
						} else {
							continue;
						}
					}

					Cimom2namespace mCimom2Namespace = null;
					try {
						mCimom2Namespace = FabricDbAccess.retrieveCimom2namespace(
								mZDataSrc.getNamespaceId());

					} catch (Exception e) {
						mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace id " + mZDataSrc.getNamespaceId());
						if (Configuration.debug)
							System.err.println("Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace id " + mZDataSrc.getNamespaceId());
						if (mJobLogger != null)
							mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
						rc = 1;
						continue;
					}
					if (mCimom2Namespace == null) {
						mLTH.traceWarning(this, method, "Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace id " + mZDataSrc.getNamespaceId());
						if (Configuration.debug)
							System.err.println("Cannot successfully get entry from T_RES_CIMOM2NAMESPACE for namespace id " + mZDataSrc.getNamespaceId());
						if (mJobLogger != null)
							mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5015E", mFabricWWN);
						rc = 1;
					} else {
						// Same switch lookup as getInstanceDataForFabric, but there is no
						// detectability filter: the first returned row alone is used as the entry
						// switch.
						ArrayList mSwitchList = null;
						boolean isQLogicFabric = FabricDbAccess.isQLogicWWN(mFabricWWN);
						try {
							if(isQLogicFabric) {
								mSwitchList = FabricDbAccess.getSwitchFrmCimkeyswitch(mCimom2Namespace.getCimNamespaceId(), mFabricWWN, (short)1);
							} else {
								mSwitchList = FabricDbAccess.getSwitchFrmCimkeyswitch(mCimom2Namespace.getCimNamespaceId(), mFabricWWN, (short)-1);
							}
						} catch (Exception e) {
							mLTH.traceWarning(this, method, "Unable to retrieve switch for fabric " + mFabricWWN);
							if (Configuration.debug)
								System.err.println("Unable to retrieve switch for fabric " + mFabricWWN);
							if (mJobLogger != null)
								mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
							rc = 1;
							continue;
						}

						if (mSwitchList == null || (mSwitchList != null && mSwitchList.size() == 0)) {
							// Create a message indicating that we were 
							// unable to find a switch in which to 
							// send queries for the fabric in question.
							mLTH.traceWarning(this, method, "Unable to retrieve switch for fabric " + mFabricWWN);
							if (Configuration.debug)
								System.err.println("Unable to retrieve switch for fabric " + mFabricWWN);
							if (mJobLogger != null)
								mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5003E", mFabricWWN);
							rc = 1;
						} else {
							String[] mSwitchInfo = (String[])mSwitchList.get(0);
							String mClassPrefix = mSwitchInfo[1];

							CIMObjectPath mSwitchCop = mFPU.getFabricOrSwitchCOP(mClassPrefix, mCimom2Namespace.getNamespace(), mSwitchInfo[0]);
							CIMInstance mSwitchInst = new CIMInstance(mSwitchCop, mSwitchCop.getKeys());
							FabricEntityData mSData = new FabricEntityData();
							mSData.setDataFromInstance("", mSwitchInst);
							mSData.setName(mSwitchInfo[0]);
							mSData.setSubProfile(mSwitchInfo[2]); 

							// The connection data pairs the chosen CIMOM with the first switch's
							// name, namespace and object path, and is attached to the fabric entry
							// sent to the zoning process.
							SwitchConnectionData mNewCimom = new SwitchConnectionData(mCimom, mSwitchInfo[0], mCimom2Namespace.getNamespace(), 
									mCimom2Namespace.getCimNamespaceId(), mSwitchCop);

							// in the brocade1 namespace the fabric path is built
							// from the fabric WWN instead of asked from the switch
							CIMInstance mFabricInst = null;
							// The same namespace literal rule as in getInstanceDataForFabric
							// decides whether the fabric path comes from the WWN or from the
							// switch.
							if( !mCimom2Namespace.getNamespace().equals("root/brocade1") ) {
								mFabricInst = mFPU.getFabricFrmSwitch(pRequest, mSwitchInst, mNewCimom);	
							} else {
								CIMObjectPath mFabricCop = mFPU.getFabricOrSwitchCOP("Brocade_Fabric", 
										mCimom2Namespace.getNamespace(), mFabricWWN);
								mFabricInst = new CIMInstance(mFabricCop, mFabricCop.getKeys());
							}
							FabricEntityData mFData = new FabricEntityData();
							mFData.setDataFromInstance("", mFabricInst);
							mFData.setName(mFabricWWN);
							mFData.setSubProfile(mSwitchInfo[2]); 
							mFData.setCIMOM(mNewCimom);

							// parameters for the zoning probe
							Hashtable<String, Object> mParams = new Hashtable<String, Object>();
							// Only when isQLogicWWN holds is the switch sent as
							// TOPENTITY_COMPUTERSYSTEM alongside the fabric.
							if (isQLogicFabric) {
								mParams.put("TOPENTITY_COMPUTERSYSTEM", mSData);
							}
							mParams.put("TOPENTITY_ADMINDOMAIN", mFData);

							mParams.put("PROBE_APPROACH", mProbeApproach);
							mParams.put("CIMOM", (String[]) (new String[] { 
									mCimom.getServiceUrl(), 
									mCimom2Namespace.getNamespace(), 
									mCimom.getUserId(), 
									mCimom.getEncryptedPassword() } ));
							// probe_inactive_zone is set only in this zoning-only pass; the zoning
							// launches from probeTopologyZoning do not send it.
							mParams.put("probe_inactive_zone", "true");
							mParams.put("PROBE_SCOPE", "ZONING");
							mParams.put("populate_scan_id", "true");

							if (resetResourceTypeDeviceIdNeeded) {
								// the probe task covers a single fabric: pass its resource type and fabric id
								mParams.put("RESOURCE_TYPE", (short)114);
								mParams.put("DEVICEID", fabricID2RunJobs);
							}
							// dispatch the zoning collection for this fabric
							Map<String, Object> mDispatchParams = new HashMap<String, Object>();

							mDispatchParams.put("Request", 
									new Object[] { "collectZoningFromSMIS", mParams }
							);
							// The collection is dispatched without waiting, so rc reflects only
							// the setup for each fabric, not the outcome of the collection.
							Router.getRouter().perform(Discover.frontEndProcessHandler,
									mDispatchParams, Integer.toString(pRequest.getId()));
							mLTH.traceInfo(this, method,
									"frontEndProcessHandler for zoning probe called with: " + mDispatchParams);
						}
					}
				}
			} //for i
		}
		finally {
			mLTH.traceExit(this, method, rc);
		}
		return new TPCResult(rc);
	} // probeZoning

	/**
	 * Stores zone capabilities for fabrics for which isBrocadeWWN, isIBMWWN or isMcDataWWN holds,
	 * using the per-CIMOM list whose CIMOM is the fabric's zone data source. It returns 0, or 1
	 * after any failure. Failures skip only the current fabric or switch. A fabric without a data
	 * source or registered CIMOM is only traced and does not change rc.
	 */
	private int updateFabswCapability(Request pRequest, ArrayList mFabricWWNList, 
			ArrayList[] mFabricSwitchInfo, String mProbeApproach)
	{
		final String method = "updateFabswCapability";
		mLTH.traceEntry(this, method);
		ILogger mJobLogger = pRequest.getJobLogger();
		int rc = 0;
		try {

			for (int i = 0; i < mFabricWWNList.size(); i++) {
				final String mFWwn = ((String)mFabricWWNList.get(i));
				if (FabricDbAccess.isBrocadeWWN(mFWwn) 
						|| FabricDbAccess.isIBMWWN(mFWwn) 
						|| FabricDbAccess.isMcDataWWN(mFWwn)) {

					ZoneDatasource mZDS = null;
					try  {
						mZDS = FabricDbAccess.retrieveZoneDatasource(mFWwn);
					} catch (Exception e) {
						mLTH.traceException(this, method, e);
						if (mJobLogger != null)
							mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
						rc = 1;
						continue;
					} 
					if (mZDS == null) {
						mLTH.traceInfo(this, method, "No zone data source found for Fabric " + mFWwn); 
					} else {
						int mRegisteredCimomId = mZDS.getDataSourceId();
						RegisteredCimom mRegCimom = null;
						 
						try  {
							mRegCimom = FabricDbAccess.retrieveRegisteredCimom(mRegisteredCimomId);	
						} catch (Exception e) {
							mLTH.traceException(this, method, e);
							if (mJobLogger != null)
								mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
							rc = 1;
							continue;
						}
						if (mRegCimom != null) {
							ArrayList mFSList = null;
							String mFabricWWN = null;
							String mSList = null;
							SwitchConnectionData mCimomInfo = null;
							FabricEntityData mFData = null;
							CIMInstance mFInst = null;
							boolean found = false;
							// Finds the list whose fabric Name equals the WWN and whose CIMOM URL
							// equals the registered data source URL. Its switch names are then
							// quoted and joined: switches A and B give "'A','B',".
							for (int j = 0; j < mFabricSwitchInfo.length; j++) {

								// The list is copied so that remove(0) strips the fabric entry
								// from the copy only; mFabricSwitchInfo stays intact for the
								// caller's later stages.
								mFSList = new ArrayList(); 
								mFSList.addAll(mFabricSwitchInfo[j]);
								mFData = (FabricEntityData)mFSList.get(0);

								mFInst = ((FabricEntityData)mFSList.get(0)).getInstance("");
								mFabricWWN = (String)CIMInstanceHelper.getCIMProperyValue(mFInst, "Name");

								mCimomInfo = mFData.getCIMOM();
								if (mFWwn.equals(mFabricWWN)) {
									if (mCimomInfo.getCimom().getServiceUrl().equals(mRegCimom.getServiceUrl())) {
										found = true;
										mFSList.remove(0);
										mSList = "";
										for (int m = 0; m < mFSList.size(); m++) {
											String mSWWN = ((FabricEntityData)mFSList.get(m)).getName();
											mSList += "'" + mSWWN + "',";
										}
										break;
									}									
								}
							}

							if (found && mSList != "") {
								CIMInstance mZoneCapability = null;
								CIMProperty[] mZoneCapabilityProps = null;
								// When isQLogicWWN holds, capabilities are read and stored per
								// switch through the data source CIMOM. continue then skips the
								// fabric-level path below.
								if (FabricDbAccess.isQLogicWWN(mFWwn)) {
									for(int m = 0; m < mFSList.size(); m++) {
										FabricEntityData mSData = ((FabricEntityData)mFSList.get(m));
										mSData.setCIMOM(mCimomInfo);
										final String mSwitchWwn = (String)CIMInstanceHelper.
										getCIMProperyValue(mSData.getInstance(""), "Name");

										try {
											// The WWN, the literal version parts and the flag are
											// passed as given. A false result substitutes default
											// capability properties instead of querying the CIMOM.
											final boolean isOK 
											= FabricDbAccess.verifySwitchFirmwareInFabric(
													mFWwn, "5", "2", "1", "b",
													true);
											if (!isOK) {
												mZoneCapabilityProps
												= FabricDbAccess.createDefaultBrocadeSMISZoneCapabilities();
												mLTH.traceWarning(this, method, "Using generated zone capabilities for fabric " +
														mFWwn + " and switch " + mSwitchWwn);
											} else {
												// Approach "0" runs the registered collection
												// process for the computer system; approach "1"
												// reads the capability by CIM enumeration.
												if (mProbeApproach.equals("0"))
													mZoneCapability = mFPU.getZoneCapability(pRequest, mSData, "collectZoneCapabilityFromComputerSystem");
												else if (mProbeApproach.equals("1"))
													mZoneCapability = mFPU.getZoneCapabilityFrmComputerSystemViaCIMEnum(pRequest, mSData);	
												mZoneCapabilityProps = mZoneCapability.getProperties();
											}
										} catch (Exception e) {
											mLTH.traceException(this, method, e);
											if (mJobLogger != null)
												mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
											rc = 1;
											continue;
										}
										if (mZoneCapabilityProps != null) {
											final String mSwitchStr = "'" + mSwitchWwn + "'";
											Hashtable mCIMPropertiesToPersist
											= CIMProcessor.convertPropertiesToHashtable(mZoneCapabilityProps,
													new Hashtable());
											try {
												FabricDbAccess.setFabSwCapability(mCIMPropertiesToPersist, mSwitchStr);
											} catch (Exception e) {
												mLTH.traceException(this, method, e);
												if (mJobLogger != null)
													mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
												rc = 1;
											}			
										} else {
											mLTH.traceInfo(this, method, "No CIMInstance of zone capability found for Switch " + mSwitchWwn);
										}
									}
									continue;
								}
								
								
								// The trailing comma is removed, turning "'A','B'," into
								// "'A','B'", the switch list key passed to setFabSwCapability.
								mSList = mSList.substring(0, mSList.length() - 1);
								try {
									final boolean isOK 
									= FabricDbAccess.verifySwitchFirmwareInFabric(
											mFWwn, "5", "2", "1", "b",
											true);
									if (!isOK) {
										mZoneCapabilityProps
										= FabricDbAccess.createDefaultBrocadeSMISZoneCapabilities();
										mLTH.traceWarning(this, method, "Using generated zone capabilities for fabric " +
												mFWwn + " and switches " + mSList);
									} else {
										if (mProbeApproach.equals("0"))
											mZoneCapability = mFPU.getZoneCapability(pRequest, mFData, "collectZoneCapabilityFromAdminDomain");
										else if (mProbeApproach.equals("1"))
											mZoneCapability = mFPU.getZoneCapabilityFrmAdminDomainViaCIMEnum(pRequest, mFData, mFInst.getClassName().toLowerCase());	
										// A null capability instance leaves the properties null,
										// which is reported below rather than stored.
										if (mZoneCapability != null)
											mZoneCapabilityProps = mZoneCapability.getProperties();
									}
								} catch (Exception e) {
									mLTH.traceException(this, method, e);
									if (mJobLogger != null)
										mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
									rc = 1;
									continue;
								}
								// The CIM properties are converted into a table and persisted for
								// every switch in the quoted list at once.
								if (mZoneCapabilityProps != null) {
									Hashtable mCIMPropertiesToPersist
									= CIMProcessor.convertPropertiesToHashtable(mZoneCapabilityProps,
											new Hashtable());
									try {
										FabricDbAccess.setFabSwCapability(mCIMPropertiesToPersist, mSList);
									} catch (Exception e) {
										mLTH.traceException(this, method, e);
										if (mJobLogger != null)
											mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
										rc = 1;
									}			
								} else {
									mLTH.traceInfo(this, method, "No CIMInstance of zone capability found for Fabric " + mFWwn);
								}
							}
						} else {
							mLTH.traceInfo(this, method, "No registered cimom found for registered cimom id = " + mRegisteredCimomId);
						}
					}
				}
			}
		} finally {
			mLTH.traceExit(this, method, rc);
		}
		return rc;
	}

	/**
	 * Sets the switch's CIMOM to connection data built from its embedded T_RES_CIMKEY_SWITCH row
	 * and namespace. This happens only when a connection test against that device path succeeds.
	 * Any missing row, failed lookup or failed test leaves null. The caller drops switches whose
	 * CIMOM is null.
	 */
	private void getEmbedSwitchCimom(FabricEntityData mSData) {

		final String method = "getEmbedSwitchCimom";
		mLTH.traceEntry(this, method);
		SwitchConnectionData mCimomInfo = null;
		try {
			final String mSwitchWwn = mSData.getName();
			CimkeySwitch mCS = null;
			try {
				mCS = FabricDbAccess.retrieveEmbedCimkeySwitch(mSwitchWwn);	
			} catch (Exception e) {
				mLTH.traceException(this, method, e);
			}
			if (mCS != null) {
				Cimom2namespace mCN = null;
				try {
					mCN
					= FabricDbAccess.retrieveCimom2namespace(mCS.getCimNamespaceId());
				} catch (Exception e) {
					mLTH.traceException(this, method, e);
				}
				if (mCN != null) {
					CIMObjectPath mPath = ExternalKeyManager.getJSR48CIMObjectPath(mCS, mCN.getNamespace());
					CIMOM mCimom = CIMOMSelectorDbHelper.getCimom(mCN.getCimomId());
					// The test includes the switch's object path, so it checks that the device is
					// visible through the CIMOM and not just that the CIMOM answers; only the
					// status at index 0 is read.
					CimomAndDeviceStatus bStatus = CIMOMManager.getCIMOMManager()
					.testCIMOMConnection(new CIMOM[]{mCimom}, mPath);
					if (bStatus.getCimomStatus(0).isSuccess()) {
						mCimomInfo = new SwitchConnectionData(mCimom, mSwitchWwn, mCN.getNamespace(),
								mCN.getCimNamespaceId(),
								mPath);
					}
				}
			}

			// A switch for which isCiscoWWN holds and whose CIMOM isCISCOProxyCIMOM reports as a
			// proxy is cleared to null, so the per-switch path drops it.
			if(FabricDbAccess.isCiscoWWN(mSwitchWwn) && FabricDbAccess.isCISCOProxyCIMOM( mCimomInfo ) )
			{
				mCimomInfo = null;
			}
			mSData.setCIMOM(mCimomInfo);
		} finally {
			mLTH.traceExit(this, method);
		}
		return;
	}

	/**
	 * Re-probes topology for one fabric through each scanner related to a switch that
	 * getQlogicSwitchFrmF2TMode returns. It passes that switch's port-related element ids along
	 * with T_Mode and approach "1". Lookup failures are traced or ignored and simply stop the
	 * chain.
	 */
	private void handleQLogicSwitchFrmF2TMode(Request pRequest, String mFabric) {
		final String method = "handleQLogicSwitchFrmF2TMode";
		mLTH.traceEntry(this, method, mFabric);
		// re-probe the related scanners of a QLogic switch found in F2T mode
		int eletIdsToRemove[] = null;
		String switchFrmF2TMode = "";
		try {
			switchFrmF2TMode = FabricDbAccess.getQlogicSwitchFrmF2TMode(mFabric);
		} catch (Exception ignore) {}

		if (switchFrmF2TMode != null && switchFrmF2TMode != "") {
			try {
				eletIdsToRemove = FabricDbAccess.
				getSwitchPortRelatedElementIDsForSwitch(switchFrmF2TMode);
			} catch (Exception ignore) {
				mLTH.traceException(this, method, ignore);
			}

			// Scanners are looked up only when some element ids were returned; each scanner id
			// yields one collectPartialTopologyData request.
			if(eletIdsToRemove != null && eletIdsToRemove.length > 0) {
				ArrayList mScanerIdList = new ArrayList();

				try {
					mScanerIdList = FabricDbAccess.getScannerId4FabricProbe(eletIdsToRemove, mFabric);
				} catch (Exception ignore) {
					mLTH.traceException(this, method, ignore);
				}
				if (mScanerIdList != null && mScanerIdList.size() > 0) {
					for (int i = 0; i < mScanerIdList.size(); i++) {
						String mScannerid = (String)mScanerIdList.get(i);
						// The CIMOM URL is the text between the first ':' and the first '+' of the
						// scanner id; for example "s:url+n" gives "url". An id without '+' makes
						// substring throw, and nothing here catches it.
						String mCIMOMUrl = mScannerid.substring(mScannerid.indexOf(":") + 1,
								mScannerid.indexOf("+"));
						FabricEntityData mFData = new FabricEntityData();
						mFData.setName(mFabric);

						Hashtable<String, Object> mParams = new Hashtable<String, Object>();						
						mParams.put("FABRIC", mFData);
						mParams.put("populate_scan_id", "true");
						// Only the URL is passed in the CIMOM array, without the namespace or
						// credentials used elsewhere.
						mParams.put("CIMOM",	new String[] { mCIMOMUrl });
						mParams.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
						mParams.put("T_Mode", "T_Mode");
						mParams.put("elementid", eletIdsToRemove);
						mParams.put("PROBE_APPROACH", "1");

						Map mDispatchParams = new HashMap();

						mDispatchParams.put("Request",
								new Object[] { "collectPartialTopologyData", mParams }
						);
						Router.getRouter().perform(
								Discover.frontEndProcessHandler, mDispatchParams,
								Integer.toString(pRequest.getId()));
					}
				}
			}
		}
	}
}
