package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.DiskMonitorHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * This process discovers backend volumes from an SVC back-end storage subsystem.
 *
 */
public class SubProbeSVCExtent extends DiscoverProcess {

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Acme Systems\n"

			+ "    5608-VC4\n"

			+ "    (c) Copyright Acme Systems 2005  All Rights Reserved.\n"

			+ "    US Government Users Restricted Rights - Use, duplication or\n"

			+ "    disclosure restricted by GSA ADP Schedule Contract with\n"

			+ "    Acme Systems.\n";

	/**
	 * Not used as an entry point; the work is done by performProbe, which the caller invokes
	 * directly.
	 */
	public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException, Exception {

		return null;

	}

	public SubProbeSVCExtent() {

		super("subProbeSvcExtent", false, new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "CAPABILITY", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" }, new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), CapabilityData.class.getName(), CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName() });

	}

	public SubProbeSVCExtent(String description, boolean mainProcess) {

		super(description, mainProcess, new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "CAPABILITY", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" }, new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), CapabilityData.class.getName(), CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName() });

	}

	public static DiscoverProcess.RegistrationData[] getRegistrationData() {

		return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData(

				"subProbeSvcExtent", 	// name

				null,

				"In Band Virtualization", 	// device type

				"IBM", 	// device vendor

				null,

				null)

		};

	}

	/**

     * 

     * probe to discover SVC backend volumes

     * @param pCimClient - WBEM connection client

     * @param pSubsystem - The subsystem being probed

     * @param pCimom - CIMOM object for the CIMOM being talked to

     * @param pCapability - Capability data for the subsystem

     * @param pConcretePoolID - Pool Id of the owning pool if known

     * @param pExtentCOPs - array of CIMObjectPaths for each extent to be created (note that this list should

     *                      only contain one element if pConcretePoolID is null)

     * @throws SQLException 

     */

	public void performProbe(CIMClientWrapper pCimClient, StorageSubsystem pSubsystem, CIMOM pCimom, CapabilityData pCapability, String pConcretePoolID, ArrayList pExtentCOPs) throws SQLException {

		// pConcretePoolID is left out of the trace arguments, so it does not show up in entry
		// traces.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "performProbe", new Object[] { pCimClient, pSubsystem, pCimom, pCapability, pExtentCOPs });

		try {

			CIMObjectPath mExtentPath = null;

			CIMInstance mExtentInstance = null;

			DBAttributeMapper mMapper = null;

			// A mapper is chosen by SMI-S version, subsystem model and CIMOM software level; when
			// no combination matches, the probe fails before any connection is opened.
			mMapper = MapperRouter.getMapperRouter().findMapper("IBMTSSVC_BackendVolume", pCapability.getSmisVersion(), pSubsystem.getModel(), pCimom.getSoftwareLevel());

			if (mMapper == null) {

				RuntimeException e = new RuntimeException("Could not retrieve mapper for IBMTSSVC_BackendVolume.");

				mLTH.traceError("SVC extent subprobe failed.", e);

				throw e;

			}

			// This process takes its own pooled connection and owns it, closing it in the outer
			// finally, so its commits are independent of any connection the caller holds.
			DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			try {

				// For updating history

				ChangeDetection mChangeDetection = new ChangeDetection(mConnection);

				try {

					// Probe each extent

					for (int i = 0; i < pExtentCOPs.size(); i++) {

						mExtentPath = (CIMObjectPath) pExtentCOPs.get(i);

						mExtentInstance = pCimClient.getInstance(mExtentPath, true, // propagated, not localOnly

								false, // includeClassOrigin

								null, // propertyList

								mLTH);

						Hashtable mParam = CIMInstanceHelper.getAllPropertiesIntoHashTable(mExtentInstance);

						DBHelper.putObjectIntoHashtable(mParam, "ref_toplevelsystem_id", Integer.toString(pSubsystem.getSubsystemId()));

						// Once resolved from the first extent, pConcretePoolID is reused for every
						// later extent, which is why the list should hold one element when no pool
						// is given. If the lookup returns null, each later extent looks it up
						// again.
						if (pConcretePoolID == null) {

							// If we weren't given a pool then find it

							pConcretePoolID = getPoolIdFromExtent(mConnection, pCimClient, pSubsystem, mExtentPath, mExtentInstance);

							// Mode "0" marks a pool found through the extent's association; "2"
							// marks one supplied by the caller. Their meaning is left to the
							// mapper.
							mParam.put("mode", "0");

						} else {

							mParam.put("mode", "2");

						}

						// May store a null pool id when the extent has no pool or that pool is not
						// in the inventory; persisting still goes ahead.
						DBHelper.putObjectIntoHashtable(mParam, "ref_storagepool_id", pConcretePoolID);

						MapperResult mResult = mMapper.persist(mConnection, mParam, null);

						// Collect the identifiers of touched extents for change detection

						HashMap mTouchedEntities = new HashMap();

						DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mResult.getUpdatedRows()));

						// Each extent is committed on its own, so a failure partway through keeps
						// earlier extents and rolls back only the current one.
						mConnection.commit();

						// save and commit those as well
						mChangeDetection.complete(mConnection, mTouchedEntities, new StringBuffer().append("C").append(CIMOMManager.getUniqueNumberString()).toString());

						mConnection.commit();

					}

					// Clearing the reference after a full loop prevents finally from cancelling
					// history that completed normally; on any exception it stays set and is
					// cancelled.
					mChangeDetection = null;

				} catch (Exception e) {

					if (mConnection != null) {

						mConnection.rollback();

					}

					mLTH.traceError("Extent db update failed.", e);

					// Checked failures are wrapped unchecked, so database and CIM errors both
					// surface as RuntimeException to the caller.
					throw new RuntimeException(e);

				} finally {

					if (mChangeDetection != null) {

						mChangeDetection.cancel();

					}

				}

			} finally {

				if (mConnection != null) {

					mConnection.close();

				}

			}

		} finally {

			mLTH.exit(null);

		}

	}

	/**

     * Looks up the database id of the pool the extent belongs to.
     * Returns null if there is no associated pool or it is not in the database.

     * @throws DiskManagerTimeoutException 

     */

	private String getPoolIdFromExtent(DBConnection pConnection, CIMClientWrapper pCimClient, StorageSubsystem pSubsystem, CIMObjectPath pExtentCop, CIMInstance pExtentInstance) throws SQLException, DiskManagerTimeoutException, WBEMException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPoolIdFromExtent", new Object[] { pConnection, pCimClient, pSubsystem, pExtentCop, pExtentInstance });

		String mResult = null;

		CloseableIterator mPoolEnum = null;

		try {

			mPoolEnum =

					(CloseableIterator) pCimClient

							.associatorNames(pExtentCop, "CIM_ConcreteComponent", "CIM_StoragePool", null,

									null, mLTH);

			// With no association there is nothing to link the extent to, so null is returned
			// instead of failing the probe.
			if (!mPoolEnum.hasNext()) {

				mLTH.traceWarning(new StringBuffer()

						.append("No pool associated to backend volume ")

						.append(pExtentCop.toString())

						.toString());

				// Stop == no pool to associate to

				mLTH.exit(null);

				return null;

			}

			// Only the first associated pool is used; any further associations are ignored.
			CIMObjectPath mPoolCop = (CIMObjectPath) mPoolEnum.next();

			StoragePool mPool = new StoragePool();

			// A pool is identified by its InstanceID key together with the subsystem id and CIM
			// class name; a path with no InstanceID key throws a NullPointerException here.
			mPool.setInstanceId(mPoolCop.getKey("InstanceID").getValue().toString());

			mPool.setSubsystemId(pSubsystem.getSubsystemId());

			mPool.setClassName(mPoolCop.getObjectName());

			if (!mPool.retrieve(pConnection)) {

				mLTH.traceWarning(new StringBuffer()

						.append("Associated pool not found in database: ")

						.append(mPoolCop.toString())

						.toString());

				// Stop in this case, the pool is not in the inventory

				mLTH.exit(null);

				return null;

			}

			mResult = Integer.toString(mPool.getPoolId());

		} finally {

			// The enumeration is closed on every path, including the early returns, and close
			// failures are ignored so they cannot hide the real result.
			if (mPoolEnum != null)

				try {

					mPoolEnum.close();

				} catch (Exception ignore) {
				}

			mLTH.exit(mResult);

		}

		return mResult;

	}

}
