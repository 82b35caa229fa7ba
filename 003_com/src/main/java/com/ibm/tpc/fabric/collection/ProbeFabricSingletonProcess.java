package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTrunkTable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/* ********************************************************************************
 * This class is used to probe the fabric information via pre-defining some
 * processes
 * 
 */
public class ProbeFabricSingletonProcess
	extends ProbeFabricGenericProcess
	implements CIMNames {

	/* copyright message */
	public static final String COPYRIGHT =
		"\n"
			+ "    Licensed Materials - Property of Acme\n"
			+ "    5608-VC4\n"
			+ "    (c) Copyright Acme Inc. 2005  All Rights Reserved.\n"
			+ "    US Government Users Restricted Rights - Use, duplication or\n"
			+ "    disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "    Acme Inc.\n";

	/**
	 * Shared by every call on this instance, so trace output from overlapping calls on one
	 * instance is interleaved.
	 */
	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

	/**
	 * Used by the enumeration path; processSubEntitiesInSwitchViaAssoc creates its own local
	 * utility and does not use this field.
	 */
	private FabricProbeUtility mFPU = new FabricProbeUtility();

	static {
	
		// Registered once when the class loads, so the process names below can be resolved by the
		// Router before any instance runs.
		Router.getRouter().addProcess( 
				"collectSwitchFrmFabric",
				new AssociatorCIMQuery(
					"Collect ComputerSystem from AdminDomain",
					Query.associators(
						"CIM_AdminDomain",
						"CIM_Component",
						"CIM_ComputerSystem",
						null,
						null),
					"IN_SYSTEM_ADMINDOMAIN",
					CIMInstance.class.getName(),
					false));
		
		// Collect all instances of data from one single switch
		Router.getRouter().addProcess( 
				"collectDataFromSingleSwitch", 
				new ProbeSwitchSingletonProcess( 
					"collectDataFromSingleSwitch",
					false ));

		// Topology probe using CIM approach = enumeration
		Router.getRouter().addProcess( 
				"topologyProbeViaEnum",
				new ProbeFabricTopologyEnumProcess(
					"topologyProbeViaEnum",
					false ));
	}

	/**
	 * constructor
	 */
	public ProbeFabricSingletonProcess(String description, boolean mainProcess) {
		// require param listing (FABRIC)
		// Params: { java.lang.String Name }
		super(
			description,
			mainProcess,
			new String[] { "FABRIC" },
			new String[] { String.class.getName()
		});
	}

	/**
	 * main process method
	 * 
	 * @param pRequest
	 *            - request
	 * @param pParameters
	 *            - all the parameters passed down from previous process
	 */
	@Override
	public com.ibm.tpc.common.api.TPCResult process( Request pRequest,
			Map pParameters)
			throws ParameterException, DiscoveryException, SQLException {

		// Method name passed to every trace and job log call so their entries can be matched.
		final String method = "process";

		// integer used to indicate the return value of this process
		int rc = 0;

		mLTH.traceEntry(this, method);

		// The new utility is discarded; only its constructor runs.
		new FabricProbeUtility();

		// Get the fabric information
		FabricEntityData mFData = (FabricEntityData) pParameters.get("FABRIC");
		// A missing "FABRIC" parameter fails here with a NullPointerException, before the DBHelper
		// is created.
		String mFabricWWN = mFData.getName();
		// The fabric WWN and this service URL together are the key for the first-probe check.
		String mFabricCIMOM = mFData.getCIMOM().getCimom().getServiceUrl();
		
		// Closed in the finally block below, whatever path the probe takes.
		DBHelper dbh = new DBHelper();
		boolean isFirstProbe = false;
		try {
		// The result goes into the thread-local mapper cache, so later mapping on this thread sees
		// whether this fabric and CIMOM pair is being probed for the first time.
		isFirstProbe = dbh.isFirstProbeCIMOM(mFabricWWN, mFabricCIMOM);
		DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", isFirstProbe);
		
		// Output - process the fabric topology information
		int mTRst = 0;
		// A missing "PROBE_APPROACH" throws a NullPointerException. Values other than "0" and "1"
		// run neither probe and leave mTRst at 0, so the port check still runs.
		String mProbeApproach = (String) pParameters.get("PROBE_APPROACH");

		/*
		 * Approach 0 = association, Approach 1 = enumeration
		 */
		if (mProbeApproach.equals("0")) {

			// Returns 1 when a fabric has no switches, when a switch is missing from the database,
			// or when a step or trunk persistence fails.
			mTRst = processTopologyProbeViaAssoc(pRequest, pParameters);

		} else if (mProbeApproach.equals("1")) {

			// Returns 1 only when the fabric has no switches; the enumeration itself is handed to
			// the Router.
			mTRst = processTopologyProbeViaEnum(pRequest, pParameters);
		}

		// If the value is 1, then the whole probe process end with errors.
		if (mTRst == 1) {

			// On topology failure the port check is skipped and the process ends with rc 1.
			rc = 1;

		} else {

			// An SQL error during the port check is only traced, so rc keeps its last value of 0
			// or 3.
			try {

				// A set removes a fabric listed under both "FABRIC" and "FABRICS", but only as far
				// as FabricEntityData equality allows.
				Set<FabricEntityData> fabrics = new HashSet<>();
				fabrics.add((FabricEntityData) pParameters.get("FABRIC"));

				// "FABRICS" holds the other fabrics served by the same CIMOM. It is absent when
				// there is only one.
				Object moreFabrics = pParameters.get("FABRICS");

				if (moreFabrics != null) {

					// Any List is accepted here; the association path requires an ArrayList.
					List<FabricEntityData> temp = (List) moreFabrics;
					fabrics.addAll(temp);

				}

				// Every fabric is checked even after a hit, so each switch without ports gets its
				// own warning.
				for (FabricEntityData fed : fabrics) {

					// Each fabric's own name is used here, not the primary fabric WWN.
					List<String> switchWWN = FabricDbAccess
							.getSwitchIDsWIthNoSMISFoundPorts(fed.getName());

					// rc 3 marks success with warnings: the topology was probed, but at least one
					// switch has no ports found through SMI-S.
					if (!switchWWN.isEmpty()) {

						rc = 3;

						/* Log a warning */
						ILogger mJobLogger = pRequest.getJobLogger();

						// The job logger can be null, so every job message is guarded.
						if (mJobLogger != null) {

							mJobLogger.message(IRecordType.TYPE_WARNING,
									getClass().getName(), method, "BTAFM0689W",
									switchWWN);

						}

						// The trace is written whether or not a job logger exists.
						mLTH.traceWarning(this, method,
								"No ports found for the switch : "
										+ switchWWN);

					}

				}

			} catch (SQLException e) {

				// Failing to check switch ports does not fail the probe.
				mLTH.traceWarning(
						this,
						method,
						"SQL exception encountered while trying to check "
								+ "if all switches have ports: " + e);

			}

		}
		} finally {
			// Runs on exceptions too, so the DBHelper is always closed once it has been created.
			dbh.close();
			// The traced rc can differ from the one returned when an exception is thrown.
			mLTH.traceExit(this, method, rc);
		}

		// 0 means success, 1 means failure, 3 means success with switches lacking ports.
		return new TPCResult(rc);
	}

	/*
	 * Use association to collect switch collection in a fabric
	 * 
	 * @param pRequest - Request
	 * 
	 * @param pParameters - all the parameter passing in from previous process
	 * 
	 * @throws DiscoveryException
	 */
	private int processTopologyProbeViaAssoc( Request pRequest,
			 Map pParameters)
			throws DiscoveryException, SQLException {

		// Used for tracing and for job log entries.
		final String method = "processTopologyProbeViaAssoc";

		// integer used to indicate the return value of this method
		int rc = 0;

		mLTH.traceEntry(this, method);

		// Initialize the job logger
		ILogger mJobLogger = pRequest.getJobLogger();

		// Get the fabric information
		ArrayList mSList = null;
		// Updated on each pass so the no-switch messages name the fabric that failed.
		String mFabricWWN = null;

		// The finally block only traces the exit; exceptions from dispatching or switch probing
		// propagate to process.
		try {

			/* Get switch list from the fabric FabricEntityData */
			// support multiple fabrics per CIMOM
			ArrayList mFabricsFrmSameCimomList = new ArrayList();
			// The primary fabric comes first so it is always probed before any other fabric from
			// the same CIMOM.
			mFabricsFrmSameCimomList.add((FabricEntityData) pParameters
					.get("FABRIC"));
			// The cast below needs an ArrayList; any other List in "FABRICS" throws
			// ClassCastException.
			Object mMoreFabricsFrmSameCimom = pParameters.get("FABRICS");
			// Without "FABRICS" only the primary fabric is probed.
			if (mMoreFabricsFrmSameCimom != null) {
				// A duplicate uses List.contains, so it relies on FabricEntityData.equals, and the
				// first occurrence is kept.
				ArrayList mMoreFabricsFrmSameCimomList = (ArrayList) mMoreFabricsFrmSameCimom;
				// Order is kept, so fabrics are probed in the order they were given.
				for (int k = 0; k < mMoreFabricsFrmSameCimomList.size(); k++) {
					// The check keeps duplicates of the primary fabric from being added twice.
					if (!mFabricsFrmSameCimomList
							.contains((FabricEntityData) mMoreFabricsFrmSameCimomList
									.get(k))) {
						// Only fabrics not already listed are added.
						mFabricsFrmSameCimomList
								.add((FabricEntityData) mMoreFabricsFrmSameCimomList
										.get(k));
					}
				}
			}

			// Fabrics are probed one after another; the first fabric with no switches ends the
			// whole method with 1.
			Iterator iterFabrics = mFabricsFrmSameCimomList.iterator();
			while (iterFabrics.hasNext()) {
				// Each fabric entry carries its own switch list and CIMOM connection.
				FabricEntityData mFData = (FabricEntityData) iterFabrics.next();

				// Also used by the vendor check below.
				mFabricWWN = mFData.getName();

				// The job logger can be null, so every job message is guarded.
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, this, method,
							"BTAFM0606I", mFabricWWN);
				}

				// Gives the switches of this fabric, which are the sub-entities probed below.
				mSList = mFData.getSubEntities();
				
				// A null list and an empty list are handled the same way.
				if (mSList == null || (mSList != null && mSList.size() == 0)) {
					// The trace is written whether or not a job logger exists.
					mLTH.traceWarning(this, method,
							"No switches are found for Fabric " + mFabricWWN);
					// Logged at info level even though the message key ends in E.
					if (mJobLogger != null) {
						mJobLogger.message(IRecordType.TYPE_INFO, getClass()
								.getName(), method, "BTAFM5005E", mFabricWWN);
					}
					// Later fabrics are not probed. Returning here from inside try still runs the
					// exit trace.
					return 1;
				}
				
				// Reports how many switches will be probed.
				if(mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(),
							method, "BTAFM0605I", "" + mSList.size());
				}

				// Always false here, so registered-platform handling is never switched on in this
				// path.
				boolean isRegisteredPlatformSupported = false;
				// the return value of this call is not used
				((FabricEntityData) mSList.get(0)).getCIMOM();

				// Non-Cisco fabrics are probed inline. Cisco fabrics dispatch one job per switch.
				if (!FabricDbAccess.isCiscoWWN(mFabricWWN)) {

					// Get multiple sub-entities (switches) in one single fabric
					if (processSubEntitiesInSwitchViaAssoc(pRequest, mSList,
							isRegisteredPlatformSupported) != 0) {
						rc = 1;
					}

				} else {

					// Get multiple sub-entities (switches) in one single fabric
					for (int index = 0; index < mSList.size(); index++) {

						// Each switch entry carries its own CIMOM, which may differ from the
						// fabric's.
						FabricEntityData mSData = (FabricEntityData) mSList
								.get(index);
						// We might need to put mRegisteredPlatformEnabled from
						// FabricEntityData to SwitchEntityData
						// and check it in singleton switch probe, so we can
						// skip some CIM calls.
						if (isRegisteredPlatformSupported)
							mSData.setRegisteredPlatformEnabled(true);

						// Initialize all input parameters for single switch
						// probe
						Hashtable mParams = new Hashtable();
						// "SWITCH" holds the whole entry here. The enumeration path puts the
						// switch list under this key instead.
						mParams.put("SWITCH", mSData);
						// Each switch job gets its own fabric entry, not the primary one.
						mParams.put("FABRIC", mFData);
						// Always set for Cisco switches. The enumeration path sets it only for
						// some vendors.
						mParams.put("populate_scan_id", "true");
						// Becomes the text "null" when no scope was given.
						mParams.put("PROBE_SCOPE", ""
								+ pParameters.get("PROBE_SCOPE"));
						// pass more fabrics
						if (pParameters.get("FABRICS") != null) {
							mParams.put("FABRICS", pParameters.get("FABRICS"));
						}
						// connection data of the CIMOM including the namespace
						CIMOMSelector.SwitchConnectionData mCimomInfo = mSData
								.getCIMOM();
						// The order of the four connection values matters to the receiving
						// process: service URL, namespace, user ID, encrypted password.
						mParams
								.put(
										"CIMOM",
										new String[] {
												mCimomInfo
														.getCimom()
														.getServiceUrl(),
												mCimomInfo
														.getCimNamespace(),
												mCimomInfo
														.getCimom().getUserId(),
												mCimomInfo
														.getCimom()
														.getEncryptedPassword() });
							
						// The front-end handler expects the "Request" entry as a pair of process
						// name and parameter table.
						Map mDispatchParams = new HashMap();
						mDispatchParams.put("Request", new Object[] {
								"collectDataFromSingleSwitch", mParams });

						// The request id is passed as a string. rc is not set from this call, so
						// these dispatches never change the result.
						Router.getRouter().perform(
								Discover.frontEndProcessHandler,
								mDispatchParams, Integer.toString(pRequest
										.getId()));
					}
				}

			}

		} finally {

			// Traced at exit of every path, including early returns and exceptions.
			mLTH.traceExit(this, method, rc);
		}

		// For Cisco fabrics this is always 0. Otherwise it is 1 if any non-Cisco fabric probed
		// failed.
		return rc;
	}

	/*
	 * Use enumeration to collect switch collection in a fabric
	 * 
	 * @param pRequest - Request
	 * 
	 * @param pParameters - all the parameter passing in from previous process
	 * 
	 * @throws DiscoveryException
	 */
	private int processTopologyProbeViaEnum( Request pRequest,
			 Map pParameters)
			throws DiscoveryException {

		// Used for tracing and for job log entries.
		final String method = "processTopologyProbeViaEnum";

		// Get the fabric information
		FabricEntityData mFData = (FabricEntityData) pParameters.get("FABRIC");
		// The name is also used by the vendor checks below.
		String mFabricWWN = mFData.getName();

		// trace the entry point
		mLTH.traceEntry(this, method, mFabricWWN);

		// initialize the job logger
		ILogger mJobLogger = pRequest.getJobLogger();

		// id used to indicate the return value of this method
		int rc = 0;

		// get the switch list to make sure there is a need to continue
		ArrayList mSList = null;

		// The finally block only traces the exit, which happens on every path.
		try {

			// The job logger can be null, so every job message is guarded.
			if (mJobLogger != null) {

				// Only the primary fabric is probed here; "FABRICS" is passed on as given.
				mJobLogger.message(IRecordType.TYPE_INFO, this, method,
						"BTAFM0606I", mFabricWWN);
			}

			// Gives the switches of this fabric.
			mSList = mFData.getSubEntities();

			// A null list and an empty list are handled the same way.
			if (mSList == null || (mSList != null && mSList.size() == 0)) {
				// The trace is written whether or not a job logger exists.
				mLTH.traceWarning(this, method,
						"No switches are found for Fabric " + mFabricWWN);

				// Logged at info level even though the message key ends in E.
				if (mJobLogger != null) {
					// Same message as in the association path.
					mJobLogger.message(IRecordType.TYPE_INFO, getClass()
							.getName(), method, "BTAFM5005E", mFabricWWN);
				}

				// Returning from inside try still runs the exit trace.
				return 1;
			}
			
			// Reports how many switches were found.
			if(mJobLogger != null) {
				mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(),
						method, "BTAFM0605I", "" + mSList.size());
			}
			
			/* Check if the CIMOM is a DCFM integrated agent */
			CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData) mSList
					.get(0)).getCIMOM();

			// Together with the namespace this decides whether the CIMOM counts as an integrated
			// agent.
			String mSoftwareLevel = mCimom.getCimom().getSoftwareLevel();
			// The namespace takes part in the integrated-agent check.
			String mNamespace = mCimom.getCimNamespace();
			// The first switch's CIMOM stands for all switches of the fabric.
			boolean isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(
					mSoftwareLevel, null, mNamespace);

			// The extra host and storage enumeration runs only for Brocade fabrics behind an
			// integrated agent.
			if (FabricDbAccess.isBrocadeWWN(mFabricWWN) && isDCFMIA) {

				// A null target list means the results come back as the return value.
				ArrayList mComponentList = mFPU.enumInstance("CIM_Component",
						null, "ENUM_COMPONENT", mCimom, pRequest);

				// Filled by enumInstance as a side effect.
				ArrayList mHostStgList = new ArrayList();
				// Fills mHostStgList with every ComputerSystem the CIMOM reports.
				mFPU.enumInstance("CIM_ComputerSystem", mHostStgList,
						"ENUM_COMPUTERSYSTEM_FAB", mCimom, pRequest);

				// Get the computer systems that are components of the fabric
				ArrayList mHostStgInstList = new ArrayList();
				// Without any computer systems the filter is skipped and the list stays empty.
				if (mHostStgList.size() > 0) {
					// Keeps only computer systems that CIM_Component links to this fabric.
					mHostStgInstList = getHostStgInFabric(mHostStgList,
							mComponentList, mFData.getInstance("")
									.getObjectPath());
				}

				// Switches are only changed when at least one computer system belongs to the
				// fabric.
				if (mHostStgInstList.size() > 0) {
					// Every switch is given the same list object.
					for (int i = 0; i < mSList.size(); i++) {

						FabricEntityData mSData = (FabricEntityData) mSList
								.get(i);

						// We might need to put mRegisteredPlatformEnabled from
						// FabricEntityData to SwitchEntityData
						// and check it in singleton switch probe, so we can
						// skip some CIM calls.
						mSData.setRegisteredPlatformEnabled(true);
						// The filtered list replaces the switch's existing sub-entities.
						mSData.setSubEntities(mHostStgInstList);
					}
				}
			}

			/* Call process topologyProbeEnum */
			Hashtable mParam = new Hashtable();
			// The topology process reads the fabric entry under this key.
			mParam.put("FABRIC", mFData);
			// Unlike the association path, "SWITCH" holds the whole switch list here.
			mParam.put("SWITCH", mSList);
			// "FABRICS" is copied only when present, since Hashtable does not accept null values.
			if (pParameters.get("FABRICS") != null) {
				// Other fabrics are passed on unchanged.
				mParam.put("FABRICS", pParameters.get("FABRICS"));
			}
			// populate_scan_id for Brocade, IBM, McDATA and QLogic fabrics
			if (FabricDbAccess.isBrocadeWWN(mFabricWWN)
					|| FabricDbAccess.isIBMWWN(mFabricWWN)
					|| FabricDbAccess.isMcDataWWN(mFabricWWN)
					|| FabricDbAccess.isQLogicWWN(mFabricWWN)) {
				// Other vendors get no scan id setting.
				mParam.put("populate_scan_id", "true");
			}
			// Becomes the text "null" when no scope was given.
			mParam.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));
			// connection data of the CIMOM including the namespace
			mParam
					.put(
							"CIMOM",
							new String[] {
									mCimom
											.getCimom().getServiceUrl(),
									mCimom
											.getCimNamespace(),
									mCimom
											.getCimom().getUserId(),
									mCimom
											.getCimom().getEncryptedPassword() });

			// rc is not set from this call, so this method returns 1 only when no switches were
			// found.
			Router.getRouter().perform("topologyProbeViaEnum", mParam,
					new Integer(pRequest.getId()).toString());
			
		} finally {

		// Traced at exit of every path, including the early return.
		mLTH.traceExit(this, method, rc);
		}

		// 0 unless the fabric had no switches.
		return rc;
	}

	/**
	 * Filters mHostStgList down to the instances that some CIM_Component in mComponentList places
	 * under the given fabric. Object paths are compared as strings.
	 */
	private ArrayList getHostStgInFabric(ArrayList mHostStgList,
			ArrayList mComponentList, CIMObjectPath mFabricCIMOpt) {

		// Returns an empty list when nothing matches.
		ArrayList<CIMInstance> mRst = new ArrayList();

		// Reused on every pass of the loop below.
		CIMObjectPath mGroupCop = null;
		// Set only when the group component matches the fabric.
		CIMObjectPath mPartCop = null;

		// Each component link is checked once; this costs one scan of the host list per matching
		// link.
		for (int i = 0; i < mComponentList.size(); i++) {

			// determine the group component
			mGroupCop = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(
					(CIMInstance) mComponentList.get(i), "GroupComponent");

			// determine that we have a relationship at hand
			if (mGroupCop.toString().equals(mFabricCIMOpt.toString())) {

				// determine the part component
				mPartCop = (CIMObjectPath) CIMInstanceHelper
						.getCIMProperyValue((CIMInstance) mComponentList.get(i),
								"PartComponent");

				// determine if the part component is in the host STG list
				for (int j = 0; j < mHostStgList.size(); j++) {

					// Object paths are compared by their string form, so formatting differences
					// make a match fail.
					if (((CIMInstance) mHostStgList.get(j)).getObjectPath()
							.toString().equals(mPartCop.toString())) {

						// A system linked by several component links is added once for each link.
						mRst.add((CIMInstance) mHostStgList.get(j));

						// Stops at the first match for this link.
						break;
					}
				}
			}
		}

		// Order follows the component list, not the host list.
		return mRst;
	}

	/*
	 * Process all switches in the Fabric
	 * 
	 * @param mRequest - the Request object that encapsulates the context under
	 * which this process is being run.
	 * 
	 * @param mSList - the ArrayList that contains the switch data to be
	 * collected
	 * 
	 * @param isRegisteredPlatformSupported - is Registered Platforms support in
	 * CIMOM
	 * 
	 * @throws DiscoveryException
	 */
	private int processSubEntitiesInSwitchViaAssoc( Request mRequest,
			 ArrayList mSList,
			 boolean isRegisteredPlatformSupported)
			throws DiscoveryException, SQLException {

		// Used for tracing and for job log entries.
		final String method = "processSubEntitiesInSwitchViaAssoc";

		// Traced at entry; the finally block below ends and shuts down the processor.
		mLTH.traceEntry(this, method);

		// Initialize the job logger
		ILogger mJobLogger = mRequest.getJobLogger();
		// 1 if any switch or the trunk persistence failed. The early return for a missing switch
		// bypasses later switches.
		int rc = 0;

		// utility used to set the timeouts
		FabricProbeUtility mFPU = new FabricProbeUtility();

		// Create CIM processor
		FabricCIMProcessor mProcessor = new FabricCIMProcessor(mRequest
				.getScannerId());

		// The finally block ends and shuts down the processor even after an early return or an
		// exception.
		try {

			// Overwritten by each switch, so only the rc update keeps earlier failures.
			boolean mStatus = true;

			// get the fabric wwn from the scanner id
			String fabricWWN = FabricAlertUtility
					.getFabricWWNFromCIMScannerId(mRequest.getScannerId());
			/*
			 * make fabricId default to -1 just in case we get an exception.
			 */
			int fabricId = -1;
			// The lookup is wrapped so a failure does not stop the probe.
			try {
				// On failure rc becomes 1 and the processor is initialized with -1, but the
				// switches are still probed.
				fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
			} catch (Exception e) {
				// This failure makes the processor end with status false.
				rc = 1;
			}

			// Initialize the database references
			mProcessor.initializeForFabric(null, null, null,
					TPCEvent.AlertTopLevelType.FABRIC, fabricId);
			// Tell performance data processor to start the scans
			mProcessor.start(mRequest.getId());

			// collects the trunks discovered on every switch of the fabric,
			// so that all trunks of the fabric are processed together once
			// all switches have been probed
			HashMap<String, ArrayList<Object>> trunkMap = new HashMap<String, ArrayList<Object>>();

			// Switches are probed in list order, each through its own steps.
			for (int i = 0; i < mSList.size(); i++) {
				// Each switch entry carries its own CIMOM and instance.
				FabricEntityData mSData = (FabricEntityData) mSList.get(i);

				// Brocade and blade detection below uses indexOf on this value and on mCCName; a
				// null sub profile throws NullPointerException.
				String mRegisteredSubProfile = mSData.getSubProfile();

				// The switch instance is the starting point of the association queries.
				CIMInstance mSwitchInst = mSData.getInstance("");
				// Lower-cased so the "brocade" checks match any case.
				String mCCName = ((String) CIMInstanceHelper
						.getCIMProperyValue(mSwitchInst, "CreationClassName"))
						.toLowerCase();

				// Probe switch
				Hashtable<String, Object> mParam = new Hashtable<String, Object>();
				// Only the switch name goes in here, not the whole entry.
				mParam.put("SWITCH", mSData.getName());
				// Get back the switch collection
				mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mSData.getInstance(""));

				// Retrieve and utilize the cimom
				CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();

				// put to cache when discover toplevel
				mParam
						.put("CIMOM", new String[] {

						mCimom.getCimom().getServiceUrl(),
								mCimom.getCimNamespace(),
								mCimom.getCimom().getUserId(),
								mCimom.getCimom().getEncryptedPassword() });
				// put ref_cimom2ns to facilitate cache look-ups
				mParam.put("ref_toplevelsystem_cimom2namespaceid", new Integer(
						mCimom.getCimNamespaceId()).toString());

				// Brocade switches also need their chassis and CP blade associations seeded with
				// the switch instance.
				if (mCCName.indexOf("brocade") != -1) {
					// Get back the switch collection
					mParam.put("IN_SYSTEM_collectBrocadeChassisAssoc", mSData
							.getInstance(""));
					// The CP blade association starts from the same switch instance.
					mParam.put("IN_SYSTEM_collectBrocadePhysicalCPBlade",
							mSData.getInstance(""));

				}

				// set the timeout for the request
				mFPU.setTimeout(mRequest, mParam);

				/*
				 * Pay attention to the DCFM software version and its
				 * corresponding symbol
				 */
				boolean isDCFMIA = false;
				// The integrated-agent check only applies to Brocade switches.
				if (mCCName.indexOf("brocade") != -1) {
					// Only the software level and class name are used here; the namespace is null,
					// unlike the enumeration path.
					String mSMISVersion = mCimom.getCimom().getSoftwareLevel();
					// Decides below which CP blade step is used.
					isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(
							mSMISVersion, mCCName, null);
				}

				/*
				 * Double check to make sure the switch actually
				 * exists in the database before we begin the query for a
				 * single switch.
				 */
				Switch mSwitch = null;
				// The lookup is wrapped so an exception counts the same as a missing switch.
				try {
					// An exception is traced and the switch is treated as not in the database.
					mSwitch = FabricDbAccess.retrieveSwitch(mSData.getName());
				} catch (Exception e) {
					// The exception is only traced; the null check below handles it.
					mLTH.traceException(this, method, e);
				}
				// A missing switch ends the whole method, so later switches and trunk persistence
				// are skipped.
				if (mSwitch == null) {
					// we have a fatal problem here!
					mJobLogger.message(IRecordType.TYPE_ERR, this, method,
							"BTAFM4107E", mSData.getName());
					// Returning here still runs the finally block, which ends the processor with
					// failure.
					return 1;
				}
				// database references of the switch
				Hashtable<String, String> mSwitchKey = new Hashtable<String, String>();
				// These keys tie the rows the processor writes to this switch and its CIMOM.
				mSwitchKey.put("ref_switch_wwn", mSData.getName());
				// Built from the switch found in the database.
				mSwitchKey.put("ref_toplevelsystem_id", ""
						+ mSwitch.getSwitchId());
				// The service URL and namespace name the CIMOM this switch came from.
				mSwitchKey.put("ref_serviceurl", mCimom.getCimom()
						.getServiceUrl());
				// Completes the switch key set for the processor.
				mSwitchKey.put("ref_namespace", mCimom.getCimNamespace());

				// Now pass these into the processor
				mProcessor.setDBReferences(mSwitchKey);

				// ////////////// Start update CP collection for blades from
				// Brocade switches ////////////////////

				// Initialize progress logger
				final String mLevel4 = "BTAFM5000E";
				// create steps
				ArrayList mSteps = new ArrayList();

				// Brocade steps are only added when registered platforms are supported, which this
				// class never sets. Otherwise the generic steps below apply.
				if (mCCName.indexOf("brocade") != -1) {

					// Always false when called from the association path, so this branch is not
					// reached there.
					if (isRegisteredPlatformSupported) {
						// Switches with a blade sub-profile are probed blade by blade.
						if (mRegisteredSubProfile.indexOf("BLAD") != -1) {
							// Blades come first, so the port step can run through them.
							mSteps
									.add(getStepCollectBladesFromSwitch(
											mProcessor,
											new FabricProgressLogger(mJobLogger,
													mSData.getName(), "BTAFM0601I",
													"BTAFM0600I", "BTAFM0602I",
													mLevel4)));
							// Ports and node systems are collected through the blades.
							mSteps
									.add(getStepCollectPortAndNodeCSFromSwitchViaBlade(
											mProcessor,
											new FabricProgressLogger(mJobLogger,
													mSData.getName(), "BTAFM0603I",
													"BTAFM0609I", "BTAFM0604I",
													mLevel4)));
							// Agents that are not integrated use the plain CP blade step.
							if (!isDCFMIA) {
								mSteps
										.add(getStepCollectCPBladesFromSwitch(
												mProcessor,
												new FabricProgressLogger(
														mJobLogger, mSData
																.getName(),
														"BTAFM0663I",
														"BTAFM0664I",
														null, mLevel4)));

							} else {
								// The integrated-agent variant also gets the CP count message.
								mSteps
										.add(getStepCollectCPBladesFromSwitchViaDCFMIA(
												mProcessor,
												new FabricProgressLogger(
														mJobLogger, mSData
																.getName(),
														"BTAFM0663I",
														"BTAFM0664I",
														"BTAFM0665I", mLevel4)));

							}
						} else {
							// Switches without blades are probed through the switch itself.
							mSteps
									.add(getStepCollectPortAndNodeCSFromSwitchViaSwitch(
											mProcessor,
											new FabricProgressLogger(mJobLogger,
													mSData.getName(), "BTAFM0603I",
													"BTAFM0609I", "BTAFM0604I",
													mLevel4)));
						}
					}
				}
				// Applies whenever the Brocade registered-platform branch added no steps, which
				// covers all non-Brocade switches.
				if (mSteps.size() == 0) {
					// Switches with a blade sub-profile are probed blade by blade.
					if (mRegisteredSubProfile.indexOf("BLAD") != -1) {
						// Blades come first, so the port step can run through them.
						mSteps
								.add(getStepCollectBladesFromSwitch(
										mProcessor,
										new FabricProgressLogger(mJobLogger, mSData
												.getName(), "BTAFM0601I",
												"BTAFM0600I", "BTAFM0602I",
												mLevel4)));
						// Unlike the Brocade branch, this collects only ports through the blades.
						mSteps
								.add(getStepCollectPortFromSwitchViaBlade(
										mProcessor,
										new FabricProgressLogger(mJobLogger, mSData
												.getName(), "BTAFM0603I",
												"BTAFM0609I", "BTAFM0604I",
												mLevel4)));
						// Agents that are not integrated use the plain CP blade step.
						if (!isDCFMIA) {
							// No completion message key is given for this step.
							mSteps
									.add(getStepCollectCPBladesFromSwitch(
											mProcessor,
											new FabricProgressLogger(
													mJobLogger, mSData
															.getName(),
													"BTAFM0663I", "BTAFM0664I",
													null, mLevel4)));
						} else {
							// The integrated-agent variant also gets the CP count message.
							mSteps
									.add(getStepCollectCPBladesFromSwitchViaDCFMIA(
											mProcessor,
											new FabricProgressLogger(
													mJobLogger, mSData
															.getName(),
													"BTAFM0663I", "BTAFM0664I",
													"BTAFM0665I", mLevel4)));
						}
					} else {
						// Switches without blades are probed through the switch itself.
						mSteps
								.add(getStepCollectPortFromSwitchViaSwitch(
										mProcessor,
										new FabricProgressLogger(mJobLogger, mSData
												.getName(), "BTAFM0603I",
												"BTAFM0609I", "BTAFM0604I",
												mLevel4)));
					}
				}
				// Brocade switches also report their trunks as redundancy sets, which feed the
				// trunk map.
				if (mCCName.indexOf("brocade") != -1) {
					mSteps
							.add(getStepCollectRedundancySetFromComputerSystem(
									mProcessor,
									new FabricProgressLogger(mJobLogger, mSData
											.getName(), "BTAFM0691I",
											"BTAFM0692I", "BTAFM0690I", mLevel4)));
				}

				/* Trunks collected over all switches */
				mParam.put("data4postprocessing", trunkMap);

				// request id as string
				String mRequestId = Integer.toString(mRequest.getId());

				// Process all steps
				mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);

				/* Trunks collected over all switches */
				trunkMap = (HashMap<String, ArrayList<Object>>) mParam
						.get("data4postprocessing");

				// ////////////// End update CP collection for blades from
				// Brocade switches ////////////////////

				// for non-DCFM Integrated Agent
				if (mRegisteredSubProfile.indexOf("BLAD") != -1 && !isDCFMIA) {
					// Reports how many CP blades the processor has counted so far. The count is
					// not reset between switches.
					mJobLogger.message(IRecordType.TYPE_INFO, getClass()
							.getName(), "complete", "BTAFM0665I", Integer
							.toString(mProcessor.getCPCount()), mSData
							.getName());
				}

				// One failed switch makes rc 1, and later switches cannot set it back to 0.
				int rst = (mStatus == true) ? 0 : 1;
				// Keeps an earlier failure.
				rc = (rst == 1) ? 1 : rc;
			}

			// persist the data at this point
			// as we have collected all the trunks we need.
			boolean trunkResult = processTrunks(getClass().getName(), mJobLogger,
					trunkMap, mRequest.getScannerId());
			// A failure to persist trunks fails the whole probe.
			if (!trunkResult) {
				// Makes the processor end with status false.
				rc = 1;
			}
		} finally {

			// Always true here, since the processor is created before try.
			if (mProcessor != null) {

				// The processor's end status follows rc: any failure reports false.
				boolean status = true;
				// rc 3 cannot occur here, so anything not 0 means failure.
				if (rc != 0) {
					status = false;
				}

				// Ends the scan before shutting the processor down.
				mProcessor.end(status, mRequest.getId());

				// Shuts the processor down after ending the scan.
				mProcessor.shutdown();
				// The reference is dropped once the processor is shut down.
				mProcessor = null;

			}
		}

		// 0 only when every switch's steps and the trunk persistence succeeded.
		return rc;
	}

	/**
	 * Persists the set of trunks at the fabric's level of scope. This method
	 * gets called at the end of the fabric probe, after all switches of the
	 * fabric have been probed, and stores the ISL trunks.
	 * 
	 * @param classname -
	 *            the classname to be printed into the logger for reference
	 * @param mJobLogger -
	 *            the job logger
	 * @param trunkMap -
	 *            the trunk map that we persist here
	 * @param scanId -
	 *            the scanId that we are processing
	 * @throws com.ibm.tpc.disk.discovery.DiscoveryException
	 */
	private boolean processTrunks(String classname,
			 ILogger mJobLogger,
			 HashMap<String, ArrayList<Object>> trunkMap, String scanId)
			throws com.ibm.tpc.disk.discovery.DiscoveryException, SQLException {

		// Used for tracing and for job log entries.
		final String methodName = "processTrunks";

		// The entry trace records how many trunks are about to be persisted.
		mLTH.traceEntry(this, methodName, trunkMap.size());

		/* result is true when no problems occur during persistence */
		boolean result = true;
		// Reset for each trunk before its ports are checked.
		boolean foundICLTrunk = false;

		/* data structure for getting an advanced connection */
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

		// One pooled connection is used for every query and update below; it is closed when this
		// method ends.
		DBConnection connection = (DBConnection) ds.getPooledConnection();
		try {

		/* map entry that we are dealing with */
		Iterator it;

		/* CCP entry that we stacked with the basic switch data */
		Hashtable cCPHash = null;
		// Initialize mappers for use in the loop
		MapperRouter mr = MapperRouter.getMapperRouter();

		// Fails before any trunk is touched if no mapper exists for redundancy sets.
		DBAttributeMapper mMapper = mr.findMapper("CIM_RedundancySet", null,
				null, null);
		// Without a mapper no trunk can be persisted, so this throws instead of returning false.
		if (mMapper == null) {
			throw new DiscoveryException("No Mapper found for "
					+ "CIM_RedundancySet", null);
		}

		/*
		 * Collect the instance ids of all trunks
		 */
		List<String> instanceIds = new ArrayList<String>();
		// The full id list is built before the loop, so each trunk's mapper call sees every trunk
		// of this scan.
		for (String instanceId : trunkMap.keySet()) {
			instanceIds.add(instanceId);
		}

		// One entry per trunk instance id; the value is the list of member port tables.
		it = trunkMap.entrySet().iterator();

		/* Each discovered trunk */
		while (it.hasNext()) {

			// Each trunk starts as not ICL.
			foundICLTrunk = false;

			/* Our map element */
			Map.Entry pairs = (Map.Entry) it.next();

			/* Initialize the task */
			cCPHash = new Hashtable();

			/* Now we need to fill this CCP with lots of stuff */
			cCPHash.put("instanceid", pairs.getKey());

			// Looked up again for every trunk.
			String TYPE_ISL = DBConstants.getValueFromKey("Trunk_Types",
					"ISL_TRUNK");
			// Every trunk persisted here is typed as an ISL trunk.
			cCPHash.put("trunktpctype", TYPE_ISL);
			// originalcimclassname is needed for updating the trunk
			cCPHash.put("originalcimclassname", "CIM_RedundancySet");
			/*
			 * the set of all instance id's being processed. This goes to the
			 * lower level mappers such that trunks not part of the current
			 * scan set are not mistakenly marked as deleted.
			 */
			cCPHash.put("instidlist", instanceIds);

			// mark the trunk as detectable
			cCPHash.put("detectable", 1);

			/* Zero out base data */
			Long speed = (long) 0;
			// Each port entry is a Hashtable of mapped values.
			List<Hashtable> portList = (List) pairs.getValue();
			// Collects device ids for the "ports" entry.
			List<String> portWwnList = new ArrayList<String>();
			// Holds the quoted device ids joined by commas for the SQL IN lists below.
			String portWwnString = new String();

			/*
			 * Sum up the speed and collect the port names of the trunk
			 * members; a port discriminator of 9 marks an ICL trunk, which is
			 * skipped.
			 */
			for (Hashtable port : portList) {

				// The redundancy set's own entry is mixed in with the port entries. Its values are
				// copied into the trunk table and can overwrite "instanceid" and the other keys
				// set above.
				if (port.get("originalcimclassname") != null
						&& "CIM_RedundancySet".equals(port.get(
								"originalcimclassname").toString())) {

					/* Place the trunk values into the object */
					cCPHash.putAll(port);

				}

				// The discriminator may be a list printed as "[a, b]", so brackets and spaces are
				// stripped before splitting.
				if (port.get("portdiscriminator") != null) {

					// Works on the printed form of the value.
					String portDiscriminator = "" + port.get("portdiscriminator");

					// An empty discriminator is skipped.
					if (portDiscriminator.length() > 0) {

						// For example "[4, 9]" becomes "4" and "9", which marks an ICL trunk.
						String[] portDiscrElements = portDiscriminator
								.replace("[", "").replace("]", "")
								.replace(" ", "").split(",");
						// Stops at the first "9".
						for (String elem : portDiscrElements) {
							// Only an exact element "9" counts; "19" does not.
							if (elem.equals("9")) {
								// Marks the whole trunk as ICL.
								foundICLTrunk = true;
								// Stops scanning this port's discriminator elements.
								break;
							}
						}
					}
				}

				// Ports after an ICL marker are not read, and the trunk is not persisted.
				if (foundICLTrunk) {
					// The port loop ends at the first ICL marker.
					break;
				}

				// A speed that is not numeric throws NumberFormatException and aborts the
				// persistence.
				if (port.get("speed") != null) {
					// Speeds of all member ports are added up.
					speed += Long.valueOf("" + port.get("speed"));
				}

				// Ports without a device id add nothing to the port list or the SQL lists.
				if (port.get("deviceid") != null) {
					// The device id is the port name used in the SQL lists.
					String deviceId = "" + port.get("deviceid");
					// The port list keeps the raw ids, unquoted.
					portWwnList.add(deviceId);

					// quotes are doubled as the name is used in SQL literals
					String quotedDeviceId = "'" + deviceId.replace("'", "''")
							+ "'";

					// The first id starts the list; later ids are appended after a comma.
					if (portWwnString.isEmpty()) {

						// The first device id starts the list.
						portWwnString = quotedDeviceId;

					} else {

						// For example 'a' then 'b' gives 'a','b'.
						portWwnString = portWwnString + "," + quotedDeviceId;

					}
				}

			}

			// ICL trunks are skipped entirely: they are neither persisted nor linked to ports.
			if (!foundICLTrunk) {

				// nominal speed of the trunk
				cCPHash.put("nominalspeed", speed / 2);

				// The raw port ids are handed to the mapper.
				cCPHash.put("ports", portWwnList);

				// look up the switches the trunk ports belong to
				ArrayList<String> switchWwns = new ArrayList<String>();
				// An empty IN list would be invalid SQL, so the lookup is skipped when no port had
				// a device id.
				if (!portWwnString.isEmpty()) {

					// The WHERE clause on trp turns the left joins into inner joins in effect, so
					// only switches with a matching port are returned.
					String getSwitchWwnForPorts = " select distinct trs.switch_wwn "
							+ "from t_res_switch trs "
							+ " left join t_res_switch2port s2p on trs.switch_wwn = s2p.switch_wwn "
							+ " left join t_res_port trp on s2p.port_id = trp.port_id "
							+ " where trp.name in ("
							+ portWwnString
							+ ")";

					// Closed through its statement in the finally block below.
					DBResultSet resultSet = null;
					// A failed lookup marks the result false, but the trunk is still persisted
					// without "displayname".
					try {

						// The query result comes back as a DBResultSet.
						resultSet = ComplexQuery.sqlQuery(connection,
								getSwitchWwnForPorts, null);
						// The commit comes right after the read and before the rows are fetched.
						connection.commit();

						// "displayname" is set only when a result set comes back, and may be an
						// empty list.
						if (resultSet != null) {
							// Each distinct switch WWN is collected.
							while (resultSet.next()) {
								// Each value is stored as text.
								switchWwns.add(resultSet.getObject(1) + "");
							}

							// The switch WWNs are stored under "displayname".
							cCPHash.put("displayname", switchWwns);
						}

					} catch (SQLException e) {
						/* We hate this condition! */
						result = false;
						// The trace is written whether or not a job logger exists.
						mLTH.traceWarning(this, methodName,
								"Cannot retrieve Switch WWn for Port Wwns ");
						// Also printed to standard error when debug output is on.
						if (Configuration.debug) {
							System.err
									.println("Cannot retrieve Switch WWn for Port Wwns ");
						}
						// The job logger can be null.
						if (mJobLogger != null) {
							mJobLogger.exception(IRecordType.TYPE_ERROR_EXC,
									getClass().getName(), methodName, e);
						}
					} finally {
						// The result set is closed through its statement.
						try {
							// Nothing to close when the query threw.
							if (resultSet != null) {
								// Closing the statement also releases its result set.
								resultSet.getStatement().close();
							}
						} catch (SQLException e) {
							/* We hate this condition! */
							result = false;
							// A close failure also makes the result false.
							mLTH.traceWarning(this, methodName,
									"Exception in close result set");
							// Also printed to standard error when debug output is on.
							if (Configuration.debug) {
								System.err
										.println("Exception in close result set");
							}
							// The job logger can be null.
							if (mJobLogger != null) {
								mJobLogger.exception(IRecordType.TYPE_ERROR_EXC,
										getClass().getName(), methodName, e);
							}
						}
					}

				}

				/* Now the object is persisted with all the changes! */
				MapperResult mapperResult = mMapper.persist(connection, cCPHash,
						scanId);

				// Stays empty when the mapper reports no trunk row, and then no port is updated.
				String persistedTrunkId = "";

				// An updated row takes precedence over an inserted one.
				if (mapperResult.getUpdatedRows() != null
						&& mapperResult.getUpdatedRows().get(
								TResFabricTrunkTable.getTablename()) != null) {
					// The trunk id is read from the updated row.
					persistedTrunkId = ""
							+ ((Hashtable) mapperResult.getUpdatedRows().get(
									TResFabricTrunkTable.getTablename()))
									.get("TRUNK_ID");
				} else if (mapperResult.getInsertedRows() != null
						&& mapperResult.getInsertedRows().get(
								TResFabricTrunkTable.getTablename()) != null) {
					// The trunk id is read from the inserted row.
					persistedTrunkId = ""
							+ ((Hashtable) mapperResult.getInsertedRows().get(
									TResFabricTrunkTable.getTablename()))
									.get("TRUNK_ID");
				}

				// With no device ids portWwnString is empty, so the update's IN list is empty and
				// the statement fails. The failure is caught and the result becomes false.
				if (persistedTrunkId != null && !persistedTrunkId.isEmpty()) {
					// Links every member port to the persisted trunk.
					String updateTrunkIdQuery = "update T_RES_PORT set TRUNK_ID = '"
							+ persistedTrunkId
							+ "' where name in ("
							+ portWwnString + ")";

					// Closed in the finally block below.
					DBPreparedStatement ps = null;
					// Any failure marks the result false without stopping the other trunks.
					try {
						// The statement is prepared from the finished SQL text.
						ps = connection.prepareStatement(updateTrunkIdQuery);

						// The port update is committed on its own, separately from the mapper's
						// persist.
						ps.executeUpdate();

						// Committed per trunk.
						connection.commit();
					} catch (Exception e) {
						/* We hate this condition! */
						result = false;
						// The trace is written whether or not a job logger exists.
						mLTH.traceWarning(this, methodName,
								"Exception in updating T_RES_PORT.TRUNK_ID");
						// Also printed to standard error when debug output is on.
						if (Configuration.debug) {
							System.err
									.println("Exception in updating T_RES_PORT.TRUNK_ID");
						}
						// The job logger can be null.
						if (mJobLogger != null) {
							mJobLogger.exception(IRecordType.TYPE_ERROR_EXC,
									getClass().getName(), methodName, e);
						}
					} finally {
						// Nothing to close when preparing the statement failed.
						if (ps != null) {
							// The statement is closed after every attempt.
							try {
								// A close failure also makes the result false.
								ps.close();
							} catch (Exception e) {
								/* We hate this condition! */
								result = false;
								// The trace text is the same as for the result-set close above.
								mLTH.traceWarning(this, methodName,
										"Exception in close result set");
								// Also printed to standard error when debug output is on.
								if (Configuration.debug) {
									System.err
											.println("Exception in close result set");
								}
								// The job logger can be null.
								if (mJobLogger != null) {
									mJobLogger.exception(
											IRecordType.TYPE_ERROR_EXC,
											getClass().getName(), methodName, e);
								}
							}
						}

					}
				}
			}

		}

		} finally {
			// Returns the pooled connection.
			connection.close();
		}

		// The exit trace records whether every trunk was persisted without error.
		mLTH.traceExit(this, methodName, result);
		// False if any lookup, update or close failed; mapper exceptions propagate instead.
		return result;

	}

}
