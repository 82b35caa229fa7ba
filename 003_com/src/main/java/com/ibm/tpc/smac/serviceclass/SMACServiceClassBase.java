package com.ibm.tpc.smac.serviceclass;

import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass2resource;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.api.impl.SMACManager;
import com.ibm.tpc.smac.common.SMACInputBLOB;
import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.ibm.tpc.smac.resources.SMACMessages;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.serviceclass.recipe.BaseSMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.ComplianceReport;
import com.ibm.tpc.smac.util.FormatUtils;
import com.ibm.tpc.smac.util.SmacScheduleHelper;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.TPlanInputs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A service class as the provisioning service runs it: its definition (name, id, type, quality
 * requirements, advanced properties), the recipes that build delivery units (DUs) for it, the
 * resources assigned to it (included or excluded, from T_SMAC_SERVICE_CLASS2RESOURCE), the
 * capacity pools it is restricted to and the resource tags it requires. It plans, creates,
 * modifies and deletes DUs through the best recipe, gathers the capacity and the candidate
 * resources of capacity pools and keeps the compliance state of its DUs.
 * Subclasses give the DU type specific parts: the default resources of a default service class,
 * the subsystem of a DU resource and the quality requirements of a capacity pool resource.
 */
public abstract class SMACServiceClassBase {

	protected final String cServiceClassName;
	protected final int cServiceClassID;
	protected final List<ISMACServiceClassRecipe> cRecipeList;
	protected final boolean cDefaultServiceClass;
	protected final ISMACDeliveryUnit.DUType cServiceClassType;
	/** Ids of the capacity pools the service class is restricted to; empty if unrestricted. */
	protected final Set<Integer> cServiceClassRestrictions;
	/** The resource tags a resource must carry to serve this service class. */
	protected final Set<String> cServiceClassTags;
	protected final Properties cServiceClassAdvancedProps;
	/** The type of the resources that back this service class's DUs. */
	protected final SMACDUResource.DUResourceType cDUResourceType;
	/** The definition of the service class as stored in T_SMAC_SERVICE_CLASS. */
	protected final ServiceClass cServiceClassDef;

	private static final String SELECT_ASSIGNED_RESOURCES = "SELECT RESOURCE_ID, RESOURCE_TYPE, IS_EXCLUSION FROM "
			+ ServiceClass2resource.getTablename() + " WHERE SC_ID = ?";

	protected SMACServiceClassBase(String pServiceClassName, int pServiceClassID,
			List<ISMACServiceClassRecipe> pServiceClassRecipes, boolean pDefaultServiceClass,
			ISMACDeliveryUnit.DUType pServiceClassType, Set<Integer> pServiceClassRestrictions,
			Set<String> pServiceClassTags, Properties pServiceClassAdvancedProps,
			SMACDUResource.DUResourceType pDUResourceType) {
		cServiceClassName = pServiceClassName;
		cServiceClassID = pServiceClassID;
		cRecipeList = pServiceClassRecipes != null ? pServiceClassRecipes : new ArrayList<ISMACServiceClassRecipe>();
		cDefaultServiceClass = pDefaultServiceClass;
		cServiceClassType = pServiceClassType;
		cServiceClassRestrictions = pServiceClassRestrictions != null ? pServiceClassRestrictions : new HashSet<Integer>();
		cServiceClassTags = pServiceClassTags != null ? pServiceClassTags : new HashSet<String>();
		cServiceClassAdvancedProps = pServiceClassAdvancedProps != null ? pServiceClassAdvancedProps : new Properties();
		cDUResourceType = pDUResourceType;
		cServiceClassDef = new ServiceClass();
		cServiceClassDef.setScId(pServiceClassID);
		cServiceClassDef.setName(pServiceClassName);
		cServiceClassDef.setType(pServiceClassType.getId());
		cServiceClassDef.setIsDefault(pDefaultServiceClass ? "1" : "0");
	}

	protected SMACServiceClassBase(ServiceClass pServiceClass, List<ISMACServiceClassRecipe> pServiceClassRecipes,
			Set<Integer> pServiceClassRestrictions, Set<String> pServiceClassTags,
			Properties pServiceClassAdvancedProps, SMACDUResource.DUResourceType pDUResourceType) {
		cServiceClassName = pServiceClass.getName();
		cServiceClassID = pServiceClass.getScId();
		cRecipeList = pServiceClassRecipes != null ? pServiceClassRecipes : new ArrayList<ISMACServiceClassRecipe>();
		cDefaultServiceClass = "1".equals(pServiceClass.getIsDefault());
		cServiceClassType = ISMACDeliveryUnit.DUType.getType(pServiceClass.getType());
		cServiceClassRestrictions = pServiceClassRestrictions != null ? pServiceClassRestrictions : new HashSet<Integer>();
		cServiceClassTags = pServiceClassTags != null ? pServiceClassTags : new HashSet<String>();
		cServiceClassAdvancedProps = pServiceClassAdvancedProps != null ? pServiceClassAdvancedProps : new Properties();
		cDUResourceType = pDUResourceType;
		cServiceClassDef = pServiceClass;
	}

	/** Adds the resources a default service class serves without explicit assignment. */
	protected abstract void addDefaultResources(Map<Integer, List<Integer>> pInclusionMap,
			Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pResourceList);

	/** The storage system that holds the given DU resource. */
	protected abstract SMACCPResource getSubsystem(SMACDUResource pDUResource);

	/** Whether a capacity pool resource meets the quality requirements of this service class. */
	protected boolean doesResourceFulfillSCReqs(SMACCPResource pSmacCpResource) {
		return true;
	}

	public String getServiceClassName() {
		return cServiceClassName;
	}

	public int getServiceClassID() {
		return cServiceClassID;
	}

	public ISMACDeliveryUnit.DUType getServiceClassType() {
		return cServiceClassType;
	}

	public boolean isRestrictedToCapacityPools() {
		return !cServiceClassRestrictions.isEmpty();
	}

	public Set<Integer> getRestrictedCapacityPools() {
		return cServiceClassRestrictions;
	}

	/** The capacity pool resource types that at least one recipe of the service class handles. */
	public Set<SMACCPResource.CPResourceType> getSupportedRessourceTypes() {
		Set<SMACCPResource.CPResourceType> mTypes = EnumSet.noneOf(SMACCPResource.CPResourceType.class);
		for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
			mTypes.addAll(bRecipe.getSupportedCPResourceTypes());
		}
		return mTypes;
	}

	/** Whether at least one recipe of the service class can work with the resource. */
	public boolean isCPResourceValid(SMACCPResource pCPResource) {
		for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
			if (bRecipe.isCPResourceValid(pCPResource)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the resource is valid for a recipe and meets the service class requirements. */
	public boolean isCPResourceSupported(SMACCPResource pCPResource) {
		return isCPResourceValid(pCPResource) && doesResourceFulfillSCReqs(pCPResource);
	}

	/**
	 * Fills the inclusion and exclusion maps (resource type id to resource ids) with the resources
	 * assigned to this service class.
	 */
	protected void fillResourceAssignmentMaps(Map<Integer, List<Integer>> pInclusionMap,
			Map<Integer, List<Integer>> pExclusionMap) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fillResourceAssignmentMaps", new Object[] {cServiceClassID});
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			mStmt = mDBCon.prepareStatement(SELECT_ASSIGNED_RESOURCES);
			mStmt.setInt(1, cServiceClassID);
			mRes = mStmt.executeQuery();
			while (mRes.next()) {
				boolean bExcluded = "1".equals(mRes.getString(3) == null ? null : mRes.getString(3).trim());
				addToMap(bExcluded ? pExclusionMap : pInclusionMap, mRes.getShort(2), mRes.getInt(1));
			}
		} catch (SQLException e) {
			mLTH.traceError("Unable to query service class to resource assignments.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			close(mRes, mStmt, mDBCon, mLTH);
			mLTH.exit(null);
		}
	}

	/**
	 * Excludes the resources that lack one of the resource tags the service class requires, and
	 * the resources that do not meet its requirements.
	 */
	protected void filterResourcesByResourceTags(Map<Integer, List<Integer>> pInclusionMap,
			Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pResourceList) {
		for (SMACCPResource bResource : pResourceList) {
			if (!bResource.getResourceTags().containsAll(cServiceClassTags) || !doesResourceFulfillSCReqs(bResource)) {
				int bType = bResource.getResourceType().getTypeId();
				List<Integer> bIncluded = pInclusionMap.get(bType);
				if (bIncluded != null) {
					bIncluded.remove(Integer.valueOf(bResource.getResourceId()));
				}
				List<Integer> bExcluded = pExclusionMap.get(bType);
				if (bExcluded == null || !bExcluded.contains(bResource.getResourceId())) {
					addToMap(pExclusionMap, bType, bResource.getResourceId());
				}
			}
		}
	}

	protected static void addToMap(Map<Integer, List<Integer>> pMap, int pType, int pResourceId) {
		List<Integer> mIds = pMap.get(pType);
		if (mIds == null) {
			mIds = new ArrayList<Integer>();
			pMap.put(pType, mIds);
		}
		mIds.add(pResourceId);
	}

	/** The inclusion map [0] and exclusion map [1] of the service class for the given resources. */
	@SuppressWarnings("unchecked")
	private Map<Integer, List<Integer>>[] getAssignmentMaps(List<SMACCPResource> pResourceList) {
		Map<Integer, List<Integer>> mInclusionMap = new HashMap<Integer, List<Integer>>();
		Map<Integer, List<Integer>> mExclusionMap = new HashMap<Integer, List<Integer>>();
		fillResourceAssignmentMaps(mInclusionMap, mExclusionMap);
		if (cDefaultServiceClass) {
			addDefaultResources(mInclusionMap, mExclusionMap, pResourceList);
		}
		filterResourcesByResourceTags(mInclusionMap, mExclusionMap, pResourceList);
		return new Map[] {mInclusionMap, mExclusionMap};
	}

	/** Details of the resources among the given ones that can hold DUs of this service class. */
	public Set<SMACServiceClassCandidateResource> getCandidateResources(Set<SMACCPResource> pCPResources) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCandidateResources", new Object[] {pCPResources});
		Set<SMACServiceClassCandidateResource> mCandidates = new HashSet<SMACServiceClassCandidateResource>();
		try {
			Map<Integer, List<Integer>>[] mMaps = getAssignmentMaps(new ArrayList<SMACCPResource>(pCPResources));
			for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
				Set<SMACServiceClassCandidateResource> bCandidates = bRecipe.getCandidateResourceDetails(pCPResources,
						mMaps[0], mMaps[1], cDefaultServiceClass);
				if (bCandidates != null) {
					mCandidates.addAll(bCandidates);
				}
			}
			return mCandidates;
		} finally {
			mLTH.exit(mCandidates);
		}
	}

	/**
	 * Gathers the capacity values of the given resources for this service class (per resource the
	 * best a recipe offers) and the capacity of its DUs per capacity pool.
	 *
	 * @param pResources the resources of all capacity pools looked at
	 * @param pResourceTree the resources of each capacity pool, by capacity pool id
	 */
	public ISMACSCCapacityCalculator gatherCapacityInformation(Set<SMACCPResource> pResources,
			Map<Integer, List<SMACCPResource>> pResourceTree) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "gatherCapacityInformation", new Object[] {pResources});
		SMACSCCapacityCalculator mCalc = new SMACSCCapacityCalculator(cServiceClassID, cServiceClassName,
				cServiceClassType, isRestrictedToCapacityPools() ? cServiceClassRestrictions : null);
		try {
			if (cServiceClassType == ISMACDeliveryUnit.DUType.BLOCK) {
				mCalc.setVdiskMirroringEnabled(ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring
						.getUseVdiskMirroring(cServiceClassDef.getUseVdiskMirroring()));
			}
			List<SMACCPResource> mResources = new ArrayList<SMACCPResource>(pResources);
			Map<Integer, List<Integer>>[] mMaps = getAssignmentMaps(mResources);

			Map<SMACCPResource, SMACSCCapacityCalculator.CapacityValues> mCapacities = new HashMap<SMACCPResource, SMACSCCapacityCalculator.CapacityValues>();
			for (SMACCPResource bResource : mResources) {
				if (!isCPResourceValid(bResource)) {
					continue;
				}
				SMACSCCapacityCalculator.CapacityValues bBest = null;
				for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
					if (!bRecipe.isCPResourceValid(bResource)) {
						continue;
					}
					ISMACServiceClass bValues = bRecipe.getCapacityValuesForResources(Collections.singletonList(bResource),
							mMaps[0], mMaps[1], cDefaultServiceClass);
					if (bValues != null && (bBest == null || bValues.getTotalSpace() > bBest.getTotalCapacity())) {
						bBest = new SMACSCCapacityCalculator.CapacityValues();
						bBest.setTotalCapacity(bValues.getTotalSpace());
						bBest.setFreeCapacity(bValues.getFreeCapacity());
						bBest.setUnavailableCapacity(bValues.getUnavailableCapacity());
						bBest.setMaxDuSize(bValues.getMaxDuSize());
					}
				}
				if (bBest != null) {
					mCapacities.put(bResource, bBest);
				}
			}
			mCalc.setCapacityValuesForResource(mCapacities);

			// The DUs of this service class count in the capacity pool they were created in.
			Map<Integer, Long> mDUCapacities = new HashMap<Integer, Long>();
			Map<Integer, List<SMACDUResource>> mDUsPerPool = new HashMap<Integer, List<SMACDUResource>>();
			for (DeliveryUnit bDU : SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitsDBbyServiceClass(cServiceClassID)) {
				SMACDUResource.DUResourceType bType = SMACDUResource.DUResourceType.getType(bDU.getResourceType());
				if (bDU.getResourceId() < 0 || bType == null || pResourceTree == null || !pResourceTree.containsKey(bDU.getCpId())) {
					continue;
				}
				List<SMACDUResource> bList = mDUsPerPool.get(bDU.getCpId());
				if (bList == null) {
					bList = new ArrayList<SMACDUResource>();
					mDUsPerPool.put(bDU.getCpId(), bList);
				}
				bList.add(new SMACDUResource(bDU.getResourceId(), bType));
			}
			for (Map.Entry<Integer, List<SMACDUResource>> bEntry : mDUsPerPool.entrySet()) {
				long bCapacity = 0L;
				for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
					bCapacity += bRecipe.calcCapacityForExistingDUs(bEntry.getValue(), mMaps[1], pResourceTree.get(bEntry.getKey()));
				}
				if (bCapacity > 0) {
					mDUCapacities.put(bEntry.getKey(), bCapacity);
				}
			}
			mCalc.setCapacitiesValuesForDUs(mDUCapacities);
			return mCalc;
		} finally {
			mLTH.exit(mCalc);
		}
	}

	/**
	 * Selects the best DU creation candidate of all recipes (the lowest score) for the DU from the
	 * resources of its capacity pool; throws HWNCA0005E when no recipe finds room for it.
	 */
	private ISMACRecipeDuCreationCandidate selectDUCreationCandidate(ISMACDeliveryUnit pDeliveryUnit) {
		List<SMACCPResource> mResources = com.ibm.tpc.smac.SMACCapacityPoolFactory.get()
				.getSMACCapacityPool(pDeliveryUnit.getDUCapacityPoolId(), true).getResourceList();
		Map<Integer, List<Integer>>[] mMaps = getAssignmentMaps(mResources);
		ISMACRecipeDuCreationCandidate mSelected = null;
		for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
			ISMACRecipeDuCreationCandidate bCandidate = bRecipe.selectResourcesForDUCreation(mResources,
					pDeliveryUnit, mMaps[0], mMaps[1], cDefaultServiceClass);
			if (bCandidate != null && (mSelected == null || bCandidate.getScore() < mSelected.getScore())) {
				mSelected = bCandidate;
			}
		}
		if (mSelected == null) {
			throw new InvalidParameterException(1, new TPCMessage("HWNCA0005E",
					new String[] {FormatUtils.formatBytesToGiBConversion(pDeliveryUnit.getDUTotalCapacity())}));
		}
		verifyNameLengthAndDuplication(mSelected);
		return mSelected;
	}

	/** Lets the model of the candidate check the names of the resources it will create. */
	protected void verifyNameLengthAndDuplication(ISMACRecipeDuCreationCandidate pCandidate) {
		if (pCandidate instanceof BaseSMACRecipeDuCreationCandidate
				&& ((BaseSMACRecipeDuCreationCandidate) pCandidate).getSmacModel() != null) {
			((BaseSMACRecipeDuCreationCandidate) pCandidate).getSmacModel().verifyNameLengthAndDuplication(pCandidate);
		}
	}

	/** Adds the service class to the details of a provisioning task. */
	protected void addServiceClassPropertiesToPlan(ProvisioningUserTaskDetails pTaskDetails) {
		if (pTaskDetails != null) {
			pTaskDetails.setDuServiceClassId(cServiceClassID);
			pTaskDetails.setDuServiceClassName(cServiceClassName);
			pTaskDetails.setDuType(cServiceClassType);
			pTaskDetails.setAdminApprovalRequired(cServiceClassDef.getApprovalRequired() == 1);
		}
	}

	/**
	 * Plans the creation of the DU: the best recipe candidate is stored as a disabled schedule (a
	 * provisioning task), the DU record is inserted with the schedule, and the candidate reserves
	 * its resources. A conflicting reservation starts over, up to Prov.Conflict.maxRetry times.
	 */
	public SMACPlanInvoker planDUCreation(ISMACDeliveryUnit pDeliveryUnit) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDUCreation", new Object[] {pDeliveryUnit});
		DBConnection mConn = null;
		try {
			mConn = ServiceUtils.getConnectionOrException();
			int mMaxRetries = com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc.getIntConfigValue("Prov.Conflict.maxRetry", 3);
			for (int mRetries = 0; ; mRetries++) {
				ISMACRecipeDuCreationCandidate mCandidate = selectDUCreationCandidate(pDeliveryUnit);
				SMACPlanInvoker mPlan = new SMACPlanInvoker();
				mPlan.setName(FormatUtils.getUniqJobName(pDeliveryUnit));
				mPlan.creator = (pDeliveryUnit.getOwner() != null && !pDeliveryUnit.getOwner().isEmpty())
						? pDeliveryUnit.getOwner() : "TPCUser";
				mPlan.setRelatedResourcesMap(mCandidate.getRelatedResources());
				mPlan = SmacScheduleHelper.getSmacScheduleHelper().schedulePlan(mPlan);
				if (mPlan == null || mPlan.ID <= 0) {
					throw new TPCServerException(new TPCMessage("HWNCA0005E", new String[] {
							FormatUtils.formatBytesToGiBConversion(pDeliveryUnit.getDUTotalCapacity())}));
				}
				pDeliveryUnit.setScheduleId(mPlan.ID);
				pDeliveryUnit.setDUCompliance((short) 1);
				if (SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyNameAndSIName(pDeliveryUnit.getDUName(),
						pDeliveryUnit.getDUServiceInstanceName()) != null) {
					SMACManager.get().cleanupPlan(mPlan.ID);
					throw new InvalidParameterException(1, new TPCMessage("HWNCA0006E",
							new String[] {pDeliveryUnit.getDUName(), pDeliveryUnit.getDUServiceInstanceName()}));
				}
				DeliveryUnit mNewDU = SMACDeliveryUnitManager.SQLUtil.insertDeliveryUnit(pDeliveryUnit, cServiceClassID);
				pDeliveryUnit.setDUId(mNewDU.getDuId());
				mCandidate.finalizePlan(mNewDU.getDuId());

				ProvisioningUserTaskDetails mTaskDetails = mCandidate.getProvisioningTaskDetails();
				addServiceClassPropertiesToPlan(mTaskDetails);
				mPlan.setProvisioningUserTaskDetails(mTaskDetails);
				mPlan.setDeliveryUnitPlan(mCandidate);

				TPlanInputs mInputs = new TPlanInputs(mConn.getConnection());
				mInputs.insert(mPlan, new SMACInputBLOB(mPlan), pDeliveryUnit.getUserTicket());
				mInputs.commit();

				if (mCandidate.handleResourceReservation(mPlan.ID)) {
					return mPlan;
				}
				mLTH.traceWarning("Conflicting Reservation during " + mRetries + ". plan creation detected.");
				SMACManager.get().cleanupPlan(mPlan.ID);
				if (mRetries >= mMaxRetries) {
					throw new TPCServerException(new TPCMessage("HWNCA0061E", null));
				}
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} catch (GeneralException ex) {
			throw new TPCServerException(new TPCMessage(ex.getMessageID(), toInserts(ex.getArgs())));
		} finally {
			if (mConn != null) {
				try {
					mConn.close();
				} catch (SQLException e) {
					mLTH.traceError(e.getMessage(), e);
				}
			}
			mLTH.exit(null);
		}
	}

	/** Creates the DU at once through the best recipe candidate. */
	public void createDU(ISMACDeliveryUnit pDeliveryUnit) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDU", new Object[] {pDeliveryUnit});
		try {
			ISMACRecipeDuCreationCandidate mCandidate = selectDUCreationCandidate(pDeliveryUnit);
			if (SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyNameAndSIName(pDeliveryUnit.getDUName(),
					pDeliveryUnit.getDUServiceInstanceName()) != null) {
				throw new InvalidParameterException(1, new TPCMessage("HWNCA0006E",
						new String[] {pDeliveryUnit.getDUName(), pDeliveryUnit.getDUServiceInstanceName()}));
			}
			pDeliveryUnit.setDUCompliance((short) 1);
			DeliveryUnit mNewDU = SMACDeliveryUnitManager.SQLUtil.insertDeliveryUnit(pDeliveryUnit, cServiceClassID);
			pDeliveryUnit.setDUId(mNewDU.getDuId());
			mCandidate.finalizePlan(mNewDU.getDuId());
			runPlan(mCandidate, "HWNCA0023E");
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Deletes the resource of the DU through the first recipe that plans its deletion; true when it
	 * is deleted, so that the DU record can go.
	 */
	public boolean deleteDU(ISMACDeliveryUnit pDeliveryUnit, SMACDUResource pDUResource, String pOwner) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDU", new Object[] {pDeliveryUnit, pDUResource, pOwner});
		boolean mDeleted = false;
		try {
			SMACCPResource mCPResource = getSubsystem(pDUResource);
			ISMACRecipeDuCreationCandidate mPlan = null;
			for (int i = 0; i < cRecipeList.size() && mPlan == null; i++) {
				mPlan = cRecipeList.get(i).planDeliveryUnitDeletion(pDeliveryUnit, pDUResource, mCPResource);
			}
			if (mPlan == null) {
				throw new TPCServerException(new TPCMessage("HWNCA0010E",
						new String[] {cServiceClassName, pDeliveryUnit.getDUName()}));
			}
			mDeleted = runPlan(mPlan, "HWNCA0026E");
			return mDeleted;
		} finally {
			mLTH.exit(mDeleted);
		}
	}

	/** Modifies the DU's resource through the first recipe that plans the modification. */
	public void modifyDU(ISMACDeliveryUnit pDeliveryUnit, ISMACDeliveryUnit pModifiedDeliveryUnit,
			SMACDUResource pDUResource) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDU", new Object[] {pDeliveryUnit, pModifiedDeliveryUnit, pDUResource});
		try {
			SMACCPResource mCPResource = getSubsystem(pDUResource);
			List<SMACCPResource> mResources = new ArrayList<SMACCPResource>();
			if (mCPResource != null) {
				mResources.add(mCPResource);
			}
			Map<Integer, List<Integer>>[] mMaps = getAssignmentMaps(mResources);
			ISMACRecipeDuCreationCandidate mPlan = null;
			for (int i = 0; i < cRecipeList.size() && mPlan == null; i++) {
				mPlan = cRecipeList.get(i).planDeliveryUnitModification(pDUResource, pDeliveryUnit,
						pModifiedDeliveryUnit, mCPResource, mMaps[0], mMaps[1], cDefaultServiceClass);
			}
			if (mPlan == null) {
				throw new TPCServerException(new TPCMessage("HWNCA0011E",
						new String[] {cServiceClassName, pDeliveryUnit.getDUName()}));
			}
			runPlan(mPlan, "HWNCA0023E");
		} finally {
			mLTH.exit(null);
		}
	}

	/** Deletes a snapshot of the DU through the first recipe that plans it; true when deleted. */
	public boolean deleteDUSnapshot(ISMACDeliveryUnit pDeliveryUnit, ISMACDUSnapshot pSnapshot,
			SMACDUResource pDUResource) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDUSnapshot", new Object[] {pDeliveryUnit, pSnapshot, pDUResource});
		boolean mDeleted = false;
		try {
			SMACCPResource mCPResource = getSubsystem(pDUResource);
			ISMACRecipeDuCreationCandidate mPlan = null;
			for (int i = 0; i < cRecipeList.size() && mPlan == null; i++) {
				mPlan = cRecipeList.get(i).planDUSnapshotDeletion(pDeliveryUnit, pSnapshot, pDUResource, mCPResource);
			}
			if (mPlan == null) {
				throw new TPCServerException(new TPCMessage("HWNCA0010E",
						new String[] {cServiceClassName, pDeliveryUnit.getDUName()}));
			}
			mDeleted = runPlan(mPlan, "HWNCA0026E");
			return mDeleted;
		} finally {
			mLTH.exit(mDeleted);
		}
	}

	/**
	 * Runs a plan at once; the DU takes the resulting state. A failure is thrown as a server
	 * exception with the given message (HWNCA0023E, HWNCA0026E) around the cause.
	 */
	private boolean runPlan(ISMACRecipeDuCreationCandidate pPlan, String pFailureMsgId) {
		TPCResult mResult = executeProvisioningPlan(pPlan);
		if (mResult.getRc() != 0) {
			String mCause = mResult.getTPCMessage() != null ? mResult.getTPCMessage().getLocalizedMessage() : "";
			throw new TPCServerException(new TPCMessage(pFailureMsgId, new String[] {mCause}));
		}
		return true;
	}

	/**
	 * Executes a DU plan through the recipe that made it, with a job helper that logs to the job of
	 * the plan and keeps the DU's progress. rc 0 when it succeeds, -1 with the message otherwise.
	 */
	public TPCResult executeProvisioningPlan(ISMACRecipeDuCreationCandidate pDeliveryUnitPlan) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "executeProvisioningPlan", new Object[] {pDeliveryUnitPlan});
		TPCResult mResult = new TPCResult();
		mResult.setResults(new Object[] {pDeliveryUnitPlan.getAction()});
		SMACJobHelper mJobHelper = SMACJobHelper.getDUCreationJobHelper(pDeliveryUnitPlan.getDeliveryUnitDetails(), cServiceClassID);
		mJobHelper.cAction = pDeliveryUnitPlan.getAction();
		try {
			ISMACServiceClassRecipe mRecipe = null;
			for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
				if (bRecipe.getClass().getName().equals(pDeliveryUnitPlan.getSMACRecipeJavaClass())) {
					mRecipe = bRecipe;
				}
			}
			if (mRecipe == null) {
				throw new TPCServerException(new TPCMessage("HWNCA0020E",
						new String[] {pDeliveryUnitPlan.getSMACRecipeJavaClass()}));
			}
			mRecipe.executeDeliveryUnitPlan(pDeliveryUnitPlan, mJobHelper);
			mResult.setRc(mJobHelper.isMarkedError() ? -1 : 0);
			if (mJobHelper.cLastError != null) {
				mResult.setTPCMessage(mJobHelper.cLastError);
			}
		} catch (TPCRuntimeException e) {
			mLTH.traceError("Execution of the provisioning plan failed.", e);
			mJobHelper.markError();
			mJobHelper.addLogMessage(e.getTPCMessage().getMsgId(), e.getTPCMessage().getMsgInserts());
			mResult.setRc(-1);
			mResult.setTPCMessage(e.getTPCMessage());
			mResult.setReturnException(e);
		} catch (RuntimeException e) {
			mLTH.traceError("Execution of the provisioning plan failed.", e);
			mJobHelper.markError();
			mJobHelper.addLogMessage("HWN021503E");
			mResult.setRc(-1);
			mResult.setTPCMessage(new TPCMessage("HWN021503E", null));
			mResult.setReturnException(e);
		} finally {
			mJobHelper.complete();
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/** Checks the DUs of this service class and stores whether each is compliant. */
	public void updateComplianceStatusForAllAssociatedResources() {
		updateComplianceStatusForResources(SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitsDBbyServiceClass(cServiceClassID));
	}

	/**
	 * Checks the resources of the given DUs against the recipes of this service class: a resource
	 * that one recipe reports compliant is compliant, the others are not.
	 */
	public void updateComplianceStatusForResources(List<DeliveryUnit> pDeliveryUnits) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForResources", new Object[] {pDeliveryUnits});
		try {
			Map<SMACDUResource.DUResourceType, List<Integer>> mResourcesPerType = new HashMap<SMACDUResource.DUResourceType, List<Integer>>();
			for (DeliveryUnit bDU : pDeliveryUnits) {
				SMACDUResource.DUResourceType bType = SMACDUResource.DUResourceType.getType(bDU.getResourceType());
				if (bDU.getResourceId() >= 0 && bType != null) {
					if (!mResourcesPerType.containsKey(bType)) {
						mResourcesPerType.put(bType, new ArrayList<Integer>());
					}
					mResourcesPerType.get(bType).add(bDU.getResourceId());
				}
			}
			for (Map.Entry<SMACDUResource.DUResourceType, List<Integer>> bEntry : mResourcesPerType.entrySet()) {
				Set<Integer> bCompliant = new HashSet<Integer>();
				for (ISMACServiceClassRecipe bRecipe : cRecipeList) {
					ComplianceReport bReport = bRecipe.checkCompliance(bEntry.getValue());
					if (bReport != null && (bReport.getResourceType() == null || bReport.getResourceType() == bEntry.getKey())) {
						bCompliant.addAll(bReport.getCompliantResourceIdsList());
					}
				}
				List<Integer> bNotCompliant = new ArrayList<Integer>(bEntry.getValue());
				bNotCompliant.removeAll(bCompliant);
				SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitsCompliance(new ArrayList<Integer>(bCompliant), bEntry.getKey(), true);
				SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitsCompliance(bNotCompliant, bEntry.getKey(), false);
			}
		} finally {
			mLTH.exit(null);
		}
	}

	private static String[] toInserts(Object[] pArgs) {
		if (pArgs == null) {
			return null;
		}
		String[] mInserts = new String[pArgs.length];
		for (int i = 0; i < pArgs.length; i++) {
			mInserts[i] = String.valueOf(pArgs[i]);
		}
		return mInserts;
	}

	private static void close(DBResultSet pRes, DBPreparedStatement pStmt, DBConnection pCon, LogTraceHelper pLTH) {
		try {
			if (pRes != null) pRes.close();
			if (pStmt != null) pStmt.close();
			if (pCon != null) pCon.close();
		} catch (SQLException e) {
			pLTH.traceWarning("Unable to close database resources properly: " + e.getMessage());
		}
	}

	@Override
	public String toString() {
		return "Service class " + cServiceClassName + " (id=" + cServiceClassID + ", type=" + cServiceClassType + ")";
	}

	/**
	 * The job helper of a DU plan run: logs to the job log of the DU's provisioning task (or to the
	 * trace when the DU has no task), keeps the DU's progress and resource in its record, waits for
	 * the jobs the recipes start, records the resources they create in the service class, holds
	 * the exclusive creation locks and, when complete, sets the DU's final state.
	 */
	public static class SMACJobHelper implements ISMACJobHelper {

		private static final Map<String, ReentrantLock> cLocks = new ConcurrentHashMap<String, ReentrantLock>();

		private final ISMACDeliveryUnit cDeliveryUnit;
		private final int cServiceClassId;
		private final ILogger cJobLogger;
		private final LogTraceHelper cLTH;
		private final Set<String> cHeldLocks = new HashSet<String>();
		private ISMACRecipeDuCreationCandidate.Action cAction = ISMACRecipeDuCreationCandidate.Action.CREATE;
		private TPCMessage cLastError = null;
		private boolean cMarkedWarning = false;
		private boolean cMarkedError = false;

		private SMACJobHelper(ISMACDeliveryUnit pDeliveryUnit, int pServiceClassId, ILogger pJobLogger) {
			cDeliveryUnit = pDeliveryUnit;
			cServiceClassId = pServiceClassId;
			cJobLogger = pJobLogger;
			cLTH = LogTraceHelper.entry(this, "SMACJobHelper", new Object[] {pDeliveryUnit, pServiceClassId});
		}

		/** A job helper for the DU, with the log of the job that runs its provisioning task. */
		public static SMACJobHelper getDUCreationJobHelper(ISMACDeliveryUnit pDeliveryUnit, int pServiceClassId) {
			ILogger mJobLogger = null;
			if (pDeliveryUnit != null && pDeliveryUnit.getScheduleId() > 0) {
				try {
					ProvisioningUserTaskDetails mDetails = new ProvisioningUserTaskDetails();
					SmacScheduleHelper.getSmacScheduleHelper().retrievePlanExtraDetails(mDetails, pDeliveryUnit.getScheduleId());
					mJobLogger = DeviceServerLogAndTraceManager.getJobLogger(pDeliveryUnit.getScheduleId(),
							mDetails.getSidRunNumber(), mDetails.getJobRunNumber(), SMACMessages.CLASS_NAME);
				} catch (TPCRuntimeException | java.io.IOException e) {
					// no job log: the messages go to the trace
				}
			}
			return new SMACJobHelper(pDeliveryUnit, pServiceClassId, mJobLogger);
		}

		@Override
		public void updatePercentageComplete(final short pPercentageComplete) {
			SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(cDeliveryUnit,
					pPercentageComplete, null, null, null);
		}

		@Override
		public void updateResourceForDeliveryUnit(final SMACDUResource pUpdatedDUResource) {
			SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(cDeliveryUnit, (short) -1,
					null, null, pUpdatedDUResource);
		}

		/** Assigns the resources created for the DU (by resource type id) to the service class. */
		@Override
		public void persistCreatedResources(final Map<Integer, List<Integer>> pCreatedResourceIds) {
			DBConnection mDBCon = null;
			try {
				mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				for (Map.Entry<Integer, List<Integer>> bEntry : pCreatedResourceIds.entrySet()) {
					for (Integer bId : bEntry.getValue()) {
						ServiceClass2resource bRow = new ServiceClass2resource(cServiceClassId, bId,
								bEntry.getKey().shortValue(), "0");
						if (!bRow.retrieve(mDBCon)) {
							bRow = new ServiceClass2resource(cServiceClassId, bId, bEntry.getKey().shortValue(), "0");
							bRow.insert(mDBCon);
						}
					}
				}
				mDBCon.commit();
			} catch (SQLException e) {
				cLTH.traceError("Unable to assign the created resources to service class " + cServiceClassId + ".", e);
				throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, cLTH);
			} finally {
				close(null, null, mDBCon, cLTH);
			}
		}

		@Override
		public void startExclusiveDuCreation(final String pStartValues) {
			ReentrantLock mLock = cLocks.computeIfAbsent(pStartValues, k -> new ReentrantLock());
			mLock.lock();
			synchronized (cHeldLocks) {
				cHeldLocks.add(pStartValues);
			}
		}

		@Override
		public void stopExclusiveDuCreation(final String pLockPathProp) {
			synchronized (cHeldLocks) {
				ReentrantLock mLock = cLocks.get(pLockPathProp);
				if (cHeldLocks.remove(pLockPathProp) && mLock != null && mLock.isHeldByCurrentThread()) {
					mLock.unlock();
				}
			}
		}

		@Override
		public void stopExclusiveDuCreation() {
			for (String bPath : new ArrayList<String>(cHeldLocks)) {
				stopExclusiveDuCreation(bPath);
			}
		}

		/** Waits for the job that an API call started; a failed job marks an error. */
		@Override
		public TPCAsyncResult handleAPIcall(TPCAsyncResult pAsyncResult) {
			TPCAsyncResult mResult = pAsyncResult;
			if (pAsyncResult != null && pAsyncResult.getJobId() != null
					&& !TPCAsyncResult.INVALID_JOB_ID.equals(pAsyncResult.getJobId())
					&& (pAsyncResult.getStatus() == TPCAsyncResult.SUBMITTED
							|| pAsyncResult.getStatus() == TPCAsyncResult.RUNNING
							|| pAsyncResult.getStatus() == TPCAsyncResult.WAITING)) {
				mResult = ServiceUtils.waitForJobToComplete(pAsyncResult.getJobId());
			}
			if (mResult == null || mResult.getStatus() == TPCAsyncResult.FAILED
					|| mResult.getStatus() == TPCAsyncResult.PARTIAL_FAILURE || mResult.getStatus() == TPCAsyncResult.CANCELLED) {
				markError();
			} else if (mResult.getStatus() == TPCAsyncResult.WARNING) {
				markWarning();
			}
			return mResult;
		}

		@Override
		public void addLogMessage(String pNewMessage, Object[] pVariables) {
			if (pNewMessage != null && pNewMessage.length() > 9 && pNewMessage.charAt(9) == 'E') {
				cLastError = new TPCMessage(pNewMessage, toInserts(pVariables));
			}
			if (cJobLogger != null) {
				cJobLogger.log(pNewMessage, pVariables == null ? new Object[0] : pVariables);
			} else {
				cLTH.traceInfo(new TPCMessage(pNewMessage, toInserts(pVariables)).getLocalizedMessage());
			}
		}

		@Override
		public void addLogMessage(String pNewMessage) {
			addLogMessage(pNewMessage, null);
		}

		/**
		 * Ends the run: releases the locks, and sets the DU's final state - complete, or error
		 * (change failed for a modification) with the last error message - and closes the log.
		 */
		@Override
		public void complete() {
			stopExclusiveDuCreation();
			if (cDeliveryUnit != null && cDeliveryUnit.getDUId() > 0
					&& cAction != ISMACRecipeDuCreationCandidate.Action.DELETE
					&& cAction != ISMACRecipeDuCreationCandidate.Action.DELETE_SNAPSHOT) {
				ISMACDeliveryUnit.DUCompletionStatus mStatus = !cMarkedError ? ISMACDeliveryUnit.DUCompletionStatus.COMPLETE
						: cAction == ISMACRecipeDuCreationCandidate.Action.MODIFY
								? ISMACDeliveryUnit.DUCompletionStatus.CHANGE_FAILED : ISMACDeliveryUnit.DUCompletionStatus.ERROR;
				SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitWithCompletionStatusInfo(cDeliveryUnit,
						(short) 100, mStatus, cMarkedError && cLastError != null ? cLastError.getLocalizedMessage() : "", null);
			}
			if (cJobLogger != null) {
				cJobLogger.closeLogger();
			}
			cLTH.exit(cMarkedError ? "error" : cMarkedWarning ? "warning" : "complete");
		}

		@Override
		public void resetMarkedErrorAndWarning() {
			cMarkedError = false;
			cMarkedWarning = false;
		}

		@Override
		public void markWarning() {
			cMarkedWarning = true;
		}

		@Override
		public void markError() {
			cMarkedError = true;
		}

		@Override
		public boolean isMarkedWarning() {
			return cMarkedWarning;
		}

		@Override
		public boolean isMarkedError() {
			return cMarkedError;
		}
	}
}
