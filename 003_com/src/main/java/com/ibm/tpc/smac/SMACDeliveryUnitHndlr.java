/*
 * Base class for the per-type delivery unit handlers. A static registry maps each DUType to its
 * subclass handler, and get(DUType) returns that handler. Create, plan, modify and delete
 * operations validate their input, find the unit's service class and hand the storage work to it.
 * They then update the delivery-unit database rows and rebuild a view bean through
 * getDeliveryUnitAttributes, which mixes the stored record with live capacity and health read
 * through subclass-supplied SQL. For block units, the SMAC.createUnmanagedServer property can
 * first register an agentless server for the unit's host ports.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.agentless.AgentlessServer;
import com.ibm.tpc.agentless.AgentlessServerResult;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnitSnapshot;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDUBlockAccess;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit.DUCompletionStatus;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit.DUType;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACDUResource.DUResourceType;
import com.ibm.tpc.smac.api.SMACHealthStatus;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.impl.SMACDUSnapshot;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.api.impl.SMACManager;
import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.ibm.tpc.smac.serviceclass.SMACServiceClassBase;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacHost;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SMACDeliveryUnitHndlr implements ISMACDeliveryUnitHndlr {

	/**
	 * Filled once by the static initializer below and never changed afterwards, so every caller of
	 * get(DUType) shares the same handler per type.
	 */
	private static Map<DUType, SMACDeliveryUnitHndlr> stDeliveryUnitHndlrs = new EnumMap<DUType, SMACDeliveryUnitHndlr>(
			DUType.class);

	/**
	 * SQL keyed by resource type; the statement takes the resource id as its only parameter, and
	 * column 1 of the first row is read as a count of 512-byte blocks.
	 */
	private Map<SMACDUResource.DUResourceType, String> stUsedSpaceSQLs;
	/**
	 * Same contract as the used-space SQL. A missing row makes getDeliveryUnitTotalCapacity return
	 * -1, which callers treat as "no live value".
	 */
	private Map<SMACDUResource.DUResourceType, String> stTotalSpaceSQLs;
	/**
	 * Column 1 of the first row is read as a short and mapped through
	 * SMACHealthStatus.getHealthStatus; no row means MISSING.
	 */
	private Map<SMACDUResource.DUResourceType, String> stHealthStatusSQLs;

	static {
		// Registers the file, block and object handlers through each subclass's own get(), so all
		// three are in place before get(DUType) can be called.
		stDeliveryUnitHndlrs.put(DUType.FILE, SMACFileDeliveryUnitHndlr
				.get());
		stDeliveryUnitHndlrs.put(DUType.BLOCK, SMACBlockDeliveryUnitHndlr
				.get());
		stDeliveryUnitHndlrs.put(DUType.OBJECT,
				SMACObjectDeliveryUnitHndlr.get());
	}

	/**
	 * Returns the registered handler for the type; a type that has no entry in the registry raises
	 * InvalidParameterException HWNCA0002E, carrying the type's name.
	 */
	public static SMACDeliveryUnitHndlr get(DUType pType)
			throws InvalidParameterException {
		if (stDeliveryUnitHndlrs.containsKey(pType)) {
			return stDeliveryUnitHndlrs.get(pType);
		} else {
			throw new InvalidParameterException(
					1, new TPCMessage(
							"HWNCA0002E", new String[] { pType.toString() }));
		}
	}

	/**
	 * Subclasses pass their three SQL maps. The references are stored as given, so the capacity
	 * and health queries use whatever entries those maps hold when the query runs.
	 */
	public SMACDeliveryUnitHndlr(
			Map<SMACDUResource.DUResourceType, String> pUsedSpacSQLMap,
			Map<SMACDUResource.DUResourceType, String> pTotalSpaceSQLMap,
			Map<SMACDUResource.DUResourceType, String> pHealthStatusSQLMap) {
		stUsedSpaceSQLs = pUsedSpacSQLMap;
		stTotalSpaceSQLs = pTotalSpaceSQLMap;
		stHealthStatusSQLs = pHealthStatusSQLMap;
	}

	/**
	 * Plans, without creating, a unit under the reserved internal instance name and returns the
	 * task details of the plan built by its service class.
	 */
	@Override
	public IProvisioningUserTaskDetails planDeliveryUnitCreation(
			ISMACDeliveryUnit pDeliveryUnit,
			List<SMACVolProvAttributes> additionalVolAttrs) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"planDeliveryUnitCreation", new Object[] { pDeliveryUnit });
		SMACPlanInvoker dUPlan = null;

		// Only a single-unit plan is accepted; any extra volume attribute entry is rejected before
		// anything else is checked.
		if ((additionalVolAttrs != null) && (additionalVolAttrs.size() > 0)) {
			throw new InvalidParameterException(
					2, new TPCMessage(
							"HWN020003E",
							new String[] { "multiple DUs not supported" }));
		}
		try {
			String pDUServiceInstanceName = pDeliveryUnit
					.getDUServiceInstanceName();
			// Planning accepts only the reserved name "_TPC_internal_" (ignoring case).
			// createDeliveryUnit rejects names that start with it, so planned and user-created
			// units never share instance names.
			if (!pDUServiceInstanceName.equalsIgnoreCase("_TPC_internal_"))
				throw new InvalidParameterException(
						1,
						new TPCMessage("HWN020003E",
								new String[] { "serviceInstanceName:"
										+ pDUServiceInstanceName }));
			// Changes the caller's object: the timestamp text is appended to the reserved name, so
			// each planned unit gets its own instance name.
			pDeliveryUnit
					.setDUServiceInstanceName(new String(pDUServiceInstanceName
							+ SQLUtil.getTimestamp().toString()));
			assertTypeSpecificParams(pDeliveryUnit);
			SMACServiceClassBase sc = SMACServiceClassManager
					.getSMACServiceClassManager()
					.getServiceClassByTypeAndName(pDeliveryUnit.getDUType(),
							pDeliveryUnit.getDUServiceClassName());
			// An unknown service class is a parameter error here (HWNCA0033E), whereas the create,
			// modify and delete paths report HWN021503E as a server error.
			if (sc == null) {
				InvalidParameterException exc = new InvalidParameterException(
						1,
						new TPCMessage("HWNCA0033E",
								new String[] { pDeliveryUnit
										.getDUServiceClassName() }));

				mLTH.traceError("HWNCA0033E", exc);
				throw exc;
			}
			dUPlan = sc.planDUCreation(pDeliveryUnit);
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);
		} finally {
			// Runs on both the normal and the exception path, so the exit trace shows null
			// whenever planning did not finish.
			mLTH.exit(dUPlan);
		}
		return dUPlan.getProvisioningUserTaskDetails();
	}

	@Override
	public ISMACDeliveryUnit createDeliveryUnit(ISMACDeliveryUnit pDeliveryUnit) {
		// Validates the request, lets the service class create the unit, then reads the new row
		// back to update compliance and build the returned bean.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDeliveryUnit",
				new Object[] { pDeliveryUnit });
		ISMACDeliveryUnit mDeliveryUnit = null;

		try {
			String pDUServiceInstanceName = pDeliveryUnit
					.getDUServiceInstanceName();

			// A null or empty instance name fails with MissingParameterException before any other
			// check.
			if (pDUServiceInstanceName == null
					|| pDUServiceInstanceName.isEmpty())
				throw new MissingParameterException(
						1, new TPCMessage(
								"HWN020002E",

								new String[] { "serviceInstanceName" }));
			// Both sides are lowercased, so any spelling of the reserved prefix is rejected, for
			// example "_tpc_INTERNAL_x".
			if (pDUServiceInstanceName.toLowerCase().startsWith(
					"_TPC_internal_".toLowerCase()))
				throw new InvalidParameterException(
						1,
						new TPCMessage("HWN020003E",
								new String[] { "serviceInstanceName:"
										+ pDUServiceInstanceName }));
			assertTypeSpecificParams(pDeliveryUnit);
			SMACServiceClassBase sc = SMACServiceClassManager
					.getSMACServiceClassManager()
					.getServiceClassByTypeAndName(pDeliveryUnit.getDUType(),
							pDeliveryUnit.getDUServiceClassName());
			if (sc == null) {
				TPCServerException exc = new TPCServerException(new TPCMessage(
						"HWN021503E", null));
				mLTH.traceError("HWN021503E", exc);
				throw exc;
			}
			// Read on each call; only the value "true", in any case, turns on server registration,
			// and only for block units.
			String crtServer = SMACManager.get().getSmacPropertyValue(
					"SMAC.createUnmanagedServer");

			if ((pDeliveryUnit.getDUType() == ISMACDeliveryUnit.DUType.BLOCK)
					&& (crtServer != null)
					&& (crtServer.equalsIgnoreCase("true"))) {
				// Server registration runs before the service class creates the unit, and a
				// failure here stops the creation.
				createUnmanagedServer(pDeliveryUnit);
			}

			sc.createDU(pDeliveryUnit);

			// The row written by createDU is found again by unit name plus instance name, and its
			// id drives the compliance update and the returned bean.
			DeliveryUnit newDU = SMACDeliveryUnitManager.SQLUtil
					.getDeliveryUnitDBbyNameAndSIName(
							pDeliveryUnit.getDUName(),
							pDeliveryUnit.getDUServiceInstanceName());

			// Compliance is recalculated for this one unit only.
			SMACServiceClassManager.getSMACServiceClassManager()
					.updateComplianceStatusForDeliveryUnits(
							Arrays.asList(newDU.getDuId()));

			mDeliveryUnit = getDeliveryUnitAttributes(newDU);
		} finally {
			mLTH.exit(mDeliveryUnit);
		}
		return mDeliveryUnit;
	}

	@Override
	public void deleteDeliveryUnit(DeliveryUnit pDURecord,
			ISMACDeliveryUnit pDeliveryUnit) {
		// Removes the unit through its service class and deletes the database row only when the
		// service class reports success.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDeliveryUnit",
				new Object[] { pDURecord, pDeliveryUnit });

		try {
			assertTypeSpecificDeletionParams(pDeliveryUnit);
			SMACDUResource bDUResource = new SMACDUResource(
					pDURecord.getResourceId(),
					DUResourceType.getType(pDURecord.getResourceType()));

			// The bean is built from the stored record; for COMPLETE and CHANGE_* states it
			// already carries type-specific attributes from getDeliveryUnitAttributes.
			ISMACDeliveryUnit mDUBean = getDeliveryUnitAttributes(pDURecord);
			// ERROR units do not get type-specific attributes from getDeliveryUnitAttributes, so
			// they are added here, but only when a backing resource id exists (greater than 0).
			if ((pDURecord.getResourceId() > 0)
					&& (mDUBean.getDUCompletionStatus() == DUCompletionStatus.ERROR)) {
				populateTypeSpecificAttributes(
						(SMACDeliveryUnit) mDUBean, bDUResource);
			}
			SMACServiceClassBase sc = SMACServiceClassManager
					.getSMACServiceClassManager()
					.getServiceClassByTypeAndId(
							DUType.getType(pDURecord.getType()),
							pDURecord.getScId());
			if (sc == null) {
				TPCServerException exc = new TPCServerException(new TPCMessage(
						"HWN021503E", null));
				mLTH.traceError("HWN021503E", exc);
				throw exc;
			}
			// The owner passed to the service class comes from the request object, not from the
			// stored record.
			boolean isDeleted = sc.deleteDU(mDUBean, bDUResource,
					pDeliveryUnit.getOwner());
			// When the service class returns false, the row stays, so the unit remains listed.
			if (isDeleted) {
				SMACDeliveryUnitManager.SQLUtil
						.deleteDeliveryUnit(pDURecord.getDuId());
			}
		} finally {
			mLTH.exit(null);
		}
	}

	@Override
	public ISMACDeliveryUnit getDeliveryUnitAttributes(DeliveryUnit pDURecord) {
		// Builds the bean without snapshot data; the bean's snapshot list is then never set here.
		return getDeliveryUnitAttributes(pDURecord, null);
	}

	@Override
	public ISMACDeliveryUnit getDeliveryUnitAttributes(DeliveryUnit pDURecord,
			List<DeliveryUnitSnapshot> pDUSnapshots) {
		// Copies the stored record into a new bean and adds live capacity and health for units in
		// a settled state.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getDeliveryUnitAttributes", new Object[] { pDURecord });
		SMACDeliveryUnit mDeliveryUnit = null;

		try {
			mDeliveryUnit = new SMACDeliveryUnit();
			mDeliveryUnit.setDUCapacityPoolId(pDURecord.getCpId());
			mDeliveryUnit.setDUDescription(pDURecord.getDescription());
			mDeliveryUnit.setDUId(pDURecord.getDuId());
			mDeliveryUnit.setDUName(pDURecord.getName());
			mDeliveryUnit.setDUCompletionStatus(DUCompletionStatus
					.getCompletionStatus(pDURecord.getCompletionStatus()));
			mDeliveryUnit.setPercentageComplete(pDURecord
					.getPercentageComplete());
			mDeliveryUnit.setErrorMessage(pDURecord.getErrorMessage());

			if (pDURecord.getUserTicket() != null) {
				mDeliveryUnit.setUserTicket(pDURecord.getUserTicket());
			}
			mDeliveryUnit.setOwner(pDURecord.getOwner());
			String scName = null;
			// A negative service class id means the record has no class; the bean's class name is
			// then null.
			if (pDURecord.getScId() >= 0) {
				SMACServiceClassBase sc = SMACServiceClassManager
						.getSMACServiceClassManager()
						.getServiceClassByTypeAndId(
								DUType.getType(pDURecord.getType()),
								pDURecord.getScId());
				if (sc == null) {
					TPCServerException exc = new TPCServerException(
							new TPCMessage("HWN021503E", null));
					mLTH.traceError("HWN021503E", exc);
					throw exc;
				}
				scName = sc.getServiceClassName();
			}
			mDeliveryUnit.setDUServiceClassName(scName);
			mDeliveryUnit.setDUServiceInstanceName(pDURecord.getSiName());
			mDeliveryUnit.setDURequestedCapacity(pDURecord.getCapacity());
			mDeliveryUnit.setDUType(DUType.getType(pDURecord.getType()));
			// Only the id, name and comment of each snapshot are copied; an empty list still sets
			// an empty snapshot list on the bean.
			if (null != pDUSnapshots) {
				List<ISMACDUSnapshot> bList = new ArrayList<ISMACDUSnapshot>();
				for (DeliveryUnitSnapshot mSnapshot : pDUSnapshots) {
					SMACDUSnapshot bSnap = new SMACDUSnapshot();
					bSnap.setSnapshotId(mSnapshot.getDuSnapId());
					bSnap.setSnapshotName(mSnapshot.getName());
					bSnap.setSnapshotComment(mSnapshot.getComment());
					bList.add(bSnap);
				}
				mDeliveryUnit.setDUSnapshots(bList);
			}

			// Live values are read only for COMPLETE and the CHANGE_* states; units in any other
			// state keep the bean's default capacity and health.
			if ((mDeliveryUnit.getDUCompletionStatus() == DUCompletionStatus.COMPLETE)
					|| (mDeliveryUnit.getDUCompletionStatus() == DUCompletionStatus.CHANGE_PLANNED)
					|| (mDeliveryUnit.getDUCompletionStatus() == DUCompletionStatus.CHANGE_SCHEDULED)
					|| (mDeliveryUnit.getDUCompletionStatus() == DUCompletionStatus.CHANGE_FAILED)
					|| (mDeliveryUnit.getDUCompletionStatus() == DUCompletionStatus.CHANGE_REJECTED)) {
				// Only when both resource id and type are negative is the unit treated as having
				// no resource. If just one is negative, the queries below still run.
				if ((pDURecord.getResourceId() < 0)
						&& (pDURecord.getResourceType() < 0)) {
					mDeliveryUnit.setDUUsedCapacity(-1L);
					mDeliveryUnit.setDUTotalCapacity(-1L);
					mDeliveryUnit.setDUHealthStatus(SMACHealthStatus.MISSING);
				} else {
					SMACDUResource res = new SMACDUResource(
							pDURecord.getResourceId(),
							DUResourceType.getType(pDURecord
									.getResourceType()));
					mDeliveryUnit.setDUUsedCapacity(getDeliveryUnitUsedCapacity(res));
					mDeliveryUnit.setDUTotalCapacity(getDeliveryUnitTotalCapacity(res));
					// -1 means the total-space SQL returned no row, so the requested capacity from
					// the record is shown instead. For example, a record capacity of 10737418240
					// is returned when the resource has no total-space row.
					if (mDeliveryUnit.getDUTotalCapacity() == -1L) {
						mDeliveryUnit.setDUTotalCapacity(pDURecord
								.getCapacity());
					}
					mDeliveryUnit.setDUHealthStatus(getDeliveryUnitHealthStatus(res));
					// The subclass adds the type-specific attributes, such as those tied to the
					// resource, to the bean.
					populateTypeSpecificAttributes(mDeliveryUnit, res);
				}
			}
		} finally {
			mLTH.exit(mDeliveryUnit);
		}
		return mDeliveryUnit;
	}

	@Override
	public ISMACDeliveryUnit modifyDeliveryUnit(DeliveryUnit pDURecord,
			ISMACDeliveryUnit pDeliveryUnit) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDeliveryUnit",
				new Object[] { pDURecord, pDeliveryUnit });
		ISMACDeliveryUnit mNewDeliveryUnit = null;
		try {
			// The current state is captured before any change, for validation and for comparison
			// after the service class has run.
			ISMACDeliveryUnit mOldDeliveryUnit = getDeliveryUnitAttributes(pDURecord);

			String crtServer = SMACManager.get().getSmacPropertyValue(
					"SMAC.createUnmanagedServer");

			// Same optional server registration as in createDeliveryUnit, done before the
			// modification is validated.
			if ((pDeliveryUnit.getDUType() == ISMACDeliveryUnit.DUType.BLOCK)
					&& (crtServer != null)
					&& (crtServer.equalsIgnoreCase("true"))) {
				createUnmanagedServer(pDeliveryUnit);
			}

			assertTypeSpecificModificationParams(mOldDeliveryUnit,
					pDeliveryUnit);
			SMACServiceClassBase sc = SMACServiceClassManager
					.getSMACServiceClassManager()
					.getServiceClassByTypeAndId(
							DUType.getType(pDURecord.getType()),
							pDURecord.getScId());
			SMACDUResource bDUResource = new SMACDUResource(
					pDURecord.getResourceId(),
					DUResourceType.getType(pDURecord.getResourceType()));
			if (sc == null) {
				TPCServerException exc = new TPCServerException(new TPCMessage(
						"HWN021503E", null));
				mLTH.traceError("HWN021503E", exc);
				throw exc;
			}
			sc.modifyDU(mOldDeliveryUnit, pDeliveryUnit, bDUResource);

			// The row is rewritten when the description reference or the total capacity differs
			// from the previous bean. The previous total is the live value, or the requested
			// capacity when no live value exists.
			if ((pDeliveryUnit.getDUDescription() != mOldDeliveryUnit.getDUDescription()) ||
			     (pDeliveryUnit.getDUTotalCapacity()    != mOldDeliveryUnit.getDUTotalCapacity())) {
			  SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnit(
					pDURecord, pDeliveryUnit);
			}

			// The row is reread by id so the returned bean shows what is now stored, not the
			// request.
			DeliveryUnit du = SMACDeliveryUnitManager.SQLUtil
					.getDeliveryUnitDBbyId(pDURecord.getDuId());
			mNewDeliveryUnit = getDeliveryUnitAttributes(du);
		} finally {
			mLTH.exit(mNewDeliveryUnit);
		}
		return mNewDeliveryUnit;
	}

	/**
	 * Runs the used-space SQL for the resource type and converts blocks to bytes. It returns -1
	 * when the query yields no row.
	 */
	protected long getDeliveryUnitUsedCapacity(SMACDUResource pResource) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getDeliveryUnitUsedCapacity", new Object[] { pResource });
		// The SQL result counts 512-byte blocks; for example, 2048 blocks become 1048576 bytes.
		final int BLOCK_SIZE = 512;

		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		long mUsedCapacity = -1L;
		SMACDUResource.DUResourceType resourceType = pResource
				.getResourceType();
		int resourceId = pResource.getResourceId();

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();
			mStmt = mDBCon.prepareStatement(stUsedSpaceSQLs.get(pResource
					.getResourceType()));
			mStmt.setInt(1, resourceId);
			mRes = mStmt.executeQuery();
			if (mRes.next()) {
				long usedCapacity = mRes.getLong(1);
				mUsedCapacity = usedCapacity * BLOCK_SIZE;
			}

			// Closed on the normal path; the finally block closes again to cover the error path.
			mRes.close();
			mStmt.close();
		} catch (SQLException e) {
			// The failure is traced with the resource type and id, then rethrown as HWN021802E.
			// Close failures in finally are only logged as warnings.
			mLTH.traceError(
					"Unable to retrieve used space for "
							+ resourceType.toString() + " with id="
							+ resourceId + " !", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "
							+ e.getMessage());
				}
			}
			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "
							+ e.getMessage());
				}
			}
			// The pooled connection is closed last, after the statement and result set that depend
			// on it.
			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "
							+ e.getMessage());
				}
			}
			mLTH.exit(mUsedCapacity);
		}

		return mUsedCapacity;
	}

	/**
	 * Mirrors the used-space query with the total-space SQL. A -1 result, meaning no row, is what
	 * getDeliveryUnitAttributes replaces with the requested capacity.
	 */
	protected long getDeliveryUnitTotalCapacity(
			SMACDUResource pResource) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getDeliveryUnitTotalCapacity", new Object[] { pResource });
		final int BLOCK_SIZE = 512;

		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		long mTotalCapacity = -1L;
		SMACDUResource.DUResourceType resourceType = pResource
				.getResourceType();
		int resourceId = pResource.getResourceId();

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();
			mStmt = mDBCon.prepareStatement(stTotalSpaceSQLs.get(pResource
					.getResourceType()));
			mStmt.setInt(1, resourceId);
			mRes = mStmt.executeQuery();
			if (mRes.next()) {
				long totalCapacity = mRes.getLong(1);
				// Block count times 512 gives bytes, as in the used-space query.
				mTotalCapacity = totalCapacity * BLOCK_SIZE;
			}

			mRes.close();
			mStmt.close();
		} catch (SQLException e) {
			mLTH.traceError(
					"Unable to retrieve total space for "
							+ resourceType.toString() + " with id="
							+ resourceId + " !", e);
			// SQL errors abort the bean build with HWN021802E; they are not turned into -1.
			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "
							+ e.getMessage());
				}
			}
			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "
							+ e.getMessage());
				}
			}
			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "
							+ e.getMessage());
				}
			}
			mLTH.exit(mTotalCapacity);
		}

		return mTotalCapacity;
	}

	/**
	 * Returns MISSING when the health SQL finds no row for the resource; otherwise the status maps
	 * the short code in column 1.
	 */
	public SMACHealthStatus getDeliveryUnitHealthStatus(
			SMACDUResource pResource) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getDeliveryUnitHealthStatus", new Object[] { pResource });

		// UNKNOWN is returned only if no statement result is processed; an SQL error throws
		// instead of returning it.
		SMACHealthStatus mHealthStatus = SMACHealthStatus.UNKNOWN;

		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		SMACDUResource.DUResourceType resourceType = pResource
				.getResourceType();
		int resourceId = pResource.getResourceId();

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();
			mStmt = mDBCon.prepareStatement(stHealthStatusSQLs.get(pResource
					.getResourceType()));
			mStmt.setInt(1, resourceId);
			mRes = mStmt.executeQuery();
			if (mRes.next()) {
				mHealthStatus = SMACHealthStatus.getHealthStatus(mRes
						.getShort(1));
			} else {
				mHealthStatus = SMACHealthStatus.MISSING;
			}

			mRes.close();
			mStmt.close();
		} catch (SQLException e) {
			mLTH.traceError(
					"Unable to retrieve health status for "
							+ resourceType.toString() + " with id="
							+ resourceId + " !", e);
			// As with the capacity queries, the SQL error is traced with the resource type and id
			// and rethrown as HWN021802E.
			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "
							+ e.getMessage());
				}
			}
			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "
							+ e.getMessage());
				}
			}
			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "
							+ e.getMessage());
				}
			}
			mLTH.exit(mHealthStatus);
		}

		return mHealthStatus;
	}

	/**
	 * Subclass check for creation and planning requests; it runs before the service class is
	 * looked up.
	 */
	protected abstract void assertTypeSpecificParams(
			ISMACDeliveryUnit pDeliveryUnit);

	/**
	 * Subclass check comparing the stored unit with the requested change. It runs after the
	 * optional server registration and before the service class is resolved.
	 */
	protected abstract void assertTypeSpecificModificationParams(
			ISMACDeliveryUnit pOldDeliveryUnit,
			ISMACDeliveryUnit pDeliveryUnit);

	/**
	 * Subclass check for deletion requests, run before anything is read or deleted.
	 */
	protected abstract void assertTypeSpecificDeletionParams(
			ISMACDeliveryUnit pDeliveryUnit);

	/**
	 * Subclass hook that adds type-specific attributes for the given resource to the bean.
	 */
	protected abstract void populateTypeSpecificAttributes(
			SMACDeliveryUnit pDeliveryUnit, SMACDUResource pResource);

	/**
	 * Chooses a host name for a subsystem in three steps: the user-defined property configured for
	 * the DU type, then the service class's host replacement, then the default.
	 */
	protected String createHostnameReplacement(ISMACDeliveryUnit.DUType mDuType,
			int subsysAutoId, String serviceClassName, String defaultHostname)
			throws SQLException {
		String bReplacedHostname = null;

		String bUserDefinedPropertyFromRecipe = SMACDeliveryUnitManager.SQLUtil
				.getUDPPropertyForDUType(mDuType);
		// When the DU type has a property name configured, that property's value is read for the
		// subsystem.
		if (bUserDefinedPropertyFromRecipe != null) {
			bReplacedHostname = SMACDeliveryUnitManager.SQLUtil
					.getUDPForSubsystemId(subsysAutoId,
							bUserDefinedPropertyFromRecipe);
		}

		ISMACServiceClass.ISMACSCFileAdvancedProperties.AccessPathHostReplacement hostReplacement = SMACDeliveryUnitManager.SQLUtil
				.getHostReplacementPropertyForServiceClass(serviceClassName,
						mDuType);
		// A host replacement other than NONE overrides the previous step, even when its own lookup
		// returns null. For example, id 2 reads property "UDP2".
		if ((hostReplacement != null)
				&& (!(hostReplacement
						.equals(ISMACServiceClass.ISMACSCFileAdvancedProperties.AccessPathHostReplacement.NONE)))) {
			String udpString = "UDP" + hostReplacement.getId();
			bReplacedHostname = SMACDeliveryUnitManager.SQLUtil
					.getUDPForSubsystemId(subsysAutoId, udpString);
		}
		// Null or whitespace-only values fall back to the default name; other values are returned
		// trimmed, so "  host1 " becomes "host1".
		if ((bReplacedHostname == null)
				|| (bReplacedHostname.trim().length() <= 0)) {
			bReplacedHostname = defaultHostname;
		} else {
			bReplacedHostname = bReplacedHostname.trim();
		}
		return bReplacedHostname;
	}

	/**
	 * Runs a creation plan through its service class. When no class can be found, it instead logs
	 * an error to the unit's creation job and completes that job.
	 */
	public TPCResult executeProvisioningPlan(
			ISMACRecipeDuCreationCandidate mDeliveryUnitPlan)
			throws TPCServerException {
		ISMACDeliveryUnit deliveryUnit = mDeliveryUnitPlan
				.getDeliveryUnitDetails();
		TPCResult tpcResult = new TPCResult();
		// Holds the plan's action; the results are replaced entirely when a service class runs the
		// plan.
		tpcResult.setResults(new Object[] { mDeliveryUnitPlan.getAction() });
		SMACServiceClassBase sc = null;
		int scId = -1;
		ProvisioningUserTaskDetails taskDetails = mDeliveryUnitPlan
				.getProvisioningTaskDetails();
		// Plans with task details find the class by id. An unknown id leaves sc null, so it is
		// reported through the job instead of being thrown.
		if (taskDetails != null) {
			scId = taskDetails.getDuServiceClassId();
			try {
				sc = SMACServiceClassManager.getSMACServiceClassManager()
						.getServiceClassById(scId);
			} catch (InvalidParameterException e) {
				// an unknown service class is reported below through sc == null
			}
		} else {
			// Without task details, the class is found by type and name, and scId stays -1 for the
			// job helper.
			sc = SMACServiceClassManager.getSMACServiceClassManager()
					.getServiceClassByTypeAndName(deliveryUnit.getDUType(),
							deliveryUnit.getDUServiceClassName());
		}
		if (sc == null) {
			// The result returns rc 0 with the action; the HWNCA0063E message is written only to
			// the job log, which is then completed.
			tpcResult.setRc(0);

			SMACServiceClassBase.SMACJobHelper jobHelper = SMACServiceClassBase.SMACJobHelper
					.getDUCreationJobHelper(deliveryUnit, scId);
			jobHelper.addLogMessage("HWNCA0063E", new Object[] { deliveryUnit
					.getDUServiceClassName() });
			jobHelper.complete();
		}

		else {
			tpcResult = sc.executeProvisioningPlan(mDeliveryUnitPlan);
		}

		return tpcResult;
	}

	/**
	 * Collects host names and initiator port names from the block access info, then hands them to
	 * the list-based overload.
	 */
	private void createUnmanagedServer(ISMACDeliveryUnit deliveryUnit)
			throws TPCServerException {
		String methodName = "createUnmanagedServer";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
				new Object[] { deliveryUnit });
		try {
			ISMACDUBlockAccess blockAccess = deliveryUnit
					.getDUBlockAccessInfo();

			// Insertion-ordered sets drop duplicates but keep first-seen order, so the first FC
			// host, or the first iSCSI host when no FC entry lists one, becomes the server name.
			Set<String> hosts = new LinkedHashSet();
			Set<String> ports = new LinkedHashSet();

			if (blockAccess.getFCAccessInfos() != null) {
				for (ISMACDUBlockAccess.ISMACFCAccessInfo access : blockAccess
						.getFCAccessInfos()) {
					hosts.addAll(access.getHosts());
					// FC entries contribute WWPNs and iSCSI entries contribute iSCSI names, both
					// into the same port set.
					ports.addAll(access.getHostWWPN());
				}
			}
			if (blockAccess.getIScsiAccessInfos() != null) {
				for (ISMACDUBlockAccess.ISMACIScsiAccessInfo access : blockAccess
						.getIScsiAccessInfos()) {
					hosts.addAll(access.getHosts());
					ports.addAll(access.getHostIScsiNames());
				}
			}

			createUnmanagedServer(new ArrayList(hosts), new ArrayList(ports));
		} catch (TPCRemoteException e) {
			// A remote failure is rethrown as a server exception carrying the same message, which
			// aborts the calling create or modify.
			throw new TPCServerException(e.getTPCMessage());
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Registers the ports with the agentless server service: it creates a server when all ports
	 * are new and otherwise adds the remaining ports to an existing host.
	 */
	private void createUnmanagedServer(List<String> hosts,
			List<String> initiatorPorts) throws TPCRemoteException {
		IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry
				.bindLocal("AgentlessServerService",
						IAgentlessServerManagerService.class);

		String methodName = "_createUnmanagedServer";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "_createUnmanagedServer",
				new Object[] { hosts, initiatorPorts });

		// With no ports, nothing is registered and the method returns.
		if (initiatorPorts.isEmpty()) {
			mLTH.exit("No initiator ports specified for host, skipping.");
			return;
		}

		String[] portNames = initiatorPorts
				.toArray(new String[0]);

		String hostName = null;

		// The suggested name is requested even when a host is supplied; it is used only when the
		// host list is null or empty, and a null suggestion ends the method.
		String suggestedHostName = agentlessServerService
				.getSuggestedHostName(portNames);
		if ((hosts != null) && (!(hosts.isEmpty())))
			hostName = hosts.get(0);
		else {
			hostName = suggestedHostName;
			if (hostName == null) {
				mLTH.exit("No hostName, skipping.");
				return;
			}
		}

		// A copy of the ports is passed to getHostsforPorts and inspected afterwards. Its size
		// then decides the branch: empty returns, the full port count creates a server, and any
		// other size adds the remaining ports to a host.
		Set<String> unassignedPorts = new HashSet(initiatorPorts);

		Set<SmacHost> smacHosts = SMACUtil.getHostsforPorts(unassignedPorts);

		if (unassignedPorts.isEmpty()) {
			mLTH.exit("Server exists: " + hostName);
			return;
		}

		if (unassignedPorts.size() == portNames.length) {
			mLTH.traceInfo("Adding server: " + hostName);
			List<AgentlessServer> newServers = new ArrayList();
			// osType is passed unchanged to the AgentlessServer constructor.
			short osType = 46;

			AgentlessServer server = new AgentlessServer(0, hostName, null,
					osType, false, null, null, portNames);

			newServers.add(server);
			List<AgentlessServerResult> result = agentlessServerService
					.createAgentlessServers(newServers);

			mLTH.traceInfo("Server creation result: "
					+ result.get(0).getTPCMessage()
							.getLocalizedMessage());

			TPCMessage rMsg = result.get(0)
					.getTPCMessage();
			// A result message of any type other than 1 is handled here. HWNAS0007W adds the ports
			// to the host found by name, which must have a positive autoid; HWNAS0004E is only
			// traced; any other message is thrown.
			if (rMsg.getMsgType() != 1) {
				if ("HWNAS0007W".equals(rMsg.getMsgId())) {
					SmacHost host = SMACUtil.getInstance().lookupHostAttrByHostName(
							hostName);
					if ((host == null) || (host.getAutoid() <= 0)) {
						throw new TPCRemoteException(rMsg);
					}

					agentlessServerService.addPorts(host.getAutoid(), portNames);
				} else if ("HWNAS0004E".equals(rMsg.getMsgId())) {
					mLTH.traceInfo("Ports belong to another server.");
				} else
					throw new TPCRemoteException(rMsg);
			}
		} else {
			portNames = unassignedPorts.toArray(new String[0]);
			// Only the first host returned for the ports receives the remaining ports, even if
			// several hosts were returned.
			int computerId = smacHosts.iterator().next().getAutoid();
			mLTH.traceInfo("Adding port names to computerId " + computerId + " :"
					+ unassignedPorts);
			agentlessServerService.addPorts(computerId, portNames);
		}
		mLTH.exit(null);
	}

	@Override
	public void deleteDUSnapshot(DeliveryUnit pDURecord,
			DeliveryUnitSnapshot pDUSnapshot) {
		// Deletes one snapshot, calling the service class only when the snapshot has a backing
		// resource.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDUSnapshot",
				new Object[] { pDURecord, pDUSnapshot });

		try {
			boolean isDeleted = true;
			// A snapshot whose resource id is 0 or less has nothing to remove in storage, so only
			// its database row is deleted.
			if (pDUSnapshot.getResourceId() > 0) {
				SMACDUResource bDUResource = new SMACDUResource(
						pDUSnapshot.getResourceId(),
						DUResourceType.getType(pDUSnapshot.getResourceType()));
				SMACServiceClassBase sc = SMACServiceClassManager
						.getSMACServiceClassManager()
						.getServiceClassByTypeAndId(
								DUType.getType(pDURecord.getType()),
								pDURecord.getScId());
				if (sc == null) {
					TPCServerException exc = new TPCServerException(
							new TPCMessage("HWN021503E", null));
					mLTH.traceError("HWN021503E", exc);
					throw exc;
				}
				// The unit bean carries just this snapshot, identified only by its id, so the
				// service class sees a single snapshot to remove.
				ISMACDeliveryUnit mExistingDeliveryUnit = getDeliveryUnitAttributes(pDURecord);
				SMACDUSnapshot duSnapshot = new SMACDUSnapshot();
				duSnapshot.setSnapshotId(pDUSnapshot.getDuSnapId());

				List<ISMACDUSnapshot> snapList = new ArrayList<ISMACDUSnapshot>();
				snapList.add(duSnapshot);
				((SMACDeliveryUnit) mExistingDeliveryUnit)
						.setDUSnapshots(snapList);

				isDeleted = sc.deleteDUSnapshot(mExistingDeliveryUnit,
						duSnapshot, bDUResource);
			}
			// The row is removed when the service class confirms, or when no resource existed;
			// otherwise it stays.
			if (isDeleted) {
				SMACDeliveryUnitManager.SQLUtil
						.deleteDeliveryUnitSnapshot(pDUSnapshot.getDuSnapId());
			}
		} finally {
			mLTH.exit(null);
		}
	}
}
