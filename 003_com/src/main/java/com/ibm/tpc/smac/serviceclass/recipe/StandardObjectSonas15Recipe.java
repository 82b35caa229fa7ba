package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.ExportProtocol;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.ProtocolOptions;
import com.ibm.tpc.infrastructure.database.objects.QuotaDefinition;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServerException;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.ComplianceReport;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFileset;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFilesystem;
import com.ibm.tpc.smac.util.SmacModel;
import com.ibm.tpc.smac.util.SmacWssRestUtility;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recipe to be used for SONAS recipe to create Object containers.
 *
 */
public class StandardObjectSonas15Recipe extends BaseObjectRecipe implements ISMACServiceClassRecipe {

	public StandardObjectSonas15Recipe() {

		// SONAS is the only subsystem type this recipe accepts. The validation query below is
		// built from the type list, so a type added after this line is not covered by it.
		addSubsystemType("SONAS");

		addSupportedResourceTypesWithValidationSQLString(SMACCPResource.CPResourceType.STORAGE_SYSTEM,
				createSubsystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));
	}

	@Override
	protected SMACDUResource createDU(SmacModel pResources, ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobStatus) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDU", new Object[] { pResources, pDeliveryUnit, pJobStatus });
		SMACDUResource mDUResource = null;

		try {
			mDUResource = new SMACDUResource(pDeliveryUnit.getDUId(), SMACDUResource.DUResourceType.OBJECT_CONTAINER);

			// This check must run before the cast below, since only a filer model exposes
			// filesets.
			if (!(pResources instanceof SmacFilerModel)) {
				mLTH.traceError("Configuration of SONAS object DU was not successful due to an invalid model being passed as an argument.",
						new IllegalArgumentException(pResources.getClass().getName()));
				throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
			}

			Iterator<SmacFileset> it = ((SmacFilerModel) pResources).getSMACFilesets().iterator();
			// An empty fileset set raises the same error as a wrong model type.
			if (!it.hasNext()) {
				mLTH.traceError("At least one fileset should be selected for the creation of the new object DU",
						new IllegalArgumentException(pResources.getClass().getName()));
				throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
			}

			// use the first filset for the object container
			SmacFileset fileset = it.next();

			// The name is built from the DU name and service instance name, made unique against
			// the containers that already exist on this filer and fileset, and limited to 255
			// characters.
			String objectContainerName = generateEntityName(
					pDeliveryUnit.getDUName(),
					pDeliveryUnit.getDUServiceInstanceName(),
					getExistingObjectContainerNames(pResources.getAutoId(), fileset.getAutoid()),
					null, 255);

			// The trailing slash is added so the container name can be appended to the URI. A null
			// fileset URI becomes the text "null/".
			String uri = fileset.getUri() + "/";

			// force https at uri.
			try {
				if (uri.startsWith("http:")) {
					mLTH.traceWarning("Forcing https-protocol for uri "+uri+".");
					String tmp = uri.substring(uri.indexOf("//"));
					uri = "https:"+tmp;
				}

			} catch (Exception e) {
				mLTH.traceError("Failed to force https-protocol for uri "+uri+".", e);
			}

			// create object container
			pJobStatus.addLogMessage("HWNCA0037I", new String[] { objectContainerName });

			SMACDeliveryUnit createdDU = new SmacWssRestUtility().createContainer(uri, objectContainerName, pDeliveryUnit);

			// When creation does not report COMPLETE, nothing is stored and no error is raised.
			// The resource is still returned, but the job is not marked as complete.
			if (createdDU.getDUCompletionStatus() == ISMACDeliveryUnit.DUCompletionStatus.COMPLETE) {
				// report that container was created and associated to the fileset
				pJobStatus.addLogMessage("HWNCA0038I", new String[] { objectContainerName });

				//overwrite the new du id to make sure the du that is being created has the correct resource id
				createdDU.setDUId(pDeliveryUnit.getDUId());
				// insert the new DU into the db right away
				SMACDeliveryUnitManager.SQLUtil.insertObjectDu(createdDU, pResources.getAutoId(), fileset.getAutoid(), createdDU.getDUName());

				pJobStatus.updatePercentageComplete((short) 100);
				pJobStatus.updateResourceForDeliveryUnit(mDUResource);
			}
		} catch (Exception e) {
			mLTH.traceError(e.getMessage(), e);
			pJobStatus.addLogMessage("HWNCA0023E", new String[] { e.getMessage() });
			throw new SMACServerException(new TPCMessage("HWNCA0023E", new String[] { e.getMessage() }), e, new TPCAsyncResult(0));
		} finally {
			mLTH.exit(mDUResource);
		}

		return mDUResource;
	}

	@Override
	protected void fillFilerModel(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
			Map<Integer, List<Integer>> inclusionMap,Map<Integer, List<Integer>> exclusionMap,boolean defaultServiceClass, DBConnection pDBCon) throws SQLException {
		fetchObjectFilesets(pFilerMap, pResourceList, inclusionMap,exclusionMap,defaultServiceClass, pDBCon);
	}

	/**
	 * Get the list of object filesets that are associated to the given subsystem
	 *
	 * @return - the sql query for the list of filesets of a particular subsystem
	 */
	protected String getObjectDetailsQueryForSubsystem() {

		StringBuilder bBuilder = new StringBuilder();

		// There is one row per object-protocol fileset of the subsystem bound to the parameter.
		// The column order must match the getXxx indexes used in fetchObjectFilesets.
		bBuilder.append("select").append(" subsys.").append("SUBSYSTEM_ID").append(", fs.")
				.append("FILESYSTEM_ID").append(", fs.")
				.append("NAME").append(", fs.").append("CAPACITY").append(", fs.")
				.append("FREE_SPACE").append(", lgd.")
				.append("CONSOLIDATED_STATUS").append(", fileset.").append("NAS_FILESET_ID")
				.append(", fileset.").append("NAME")
				.append(", protopt.").append("URI").append(", fileset.").append("USED_SPACE")
				.append(", qd.").append("HARD_DISK_LIMIT").append(", subsys.")
				.append("CONSOLIDATED_STATUS").append(", subsys.").append("DETECTABLE")
				.append(" from ").append(Filesystem.getTablename()).append(" as fs, ").append(Host.getTablename())
				.append(" as host, ").append(StorageSubsystem.getTablename())
				.append(" as subsys, ").append(DevicePersonality.getTablename()).append(" as dp, ")
				.append(LogicalDisk.getTablename()).append(" as lgd, ")
				.append(Export.getTablename()).append(" as export, ").append(ExportProtocol.getTablename()).append(" as prot, ")
				.append(ProtocolOptions.getTablename()).append(" protopt, ")
				.append(NasFileset.getTablename()).append(" as fileset ")
				// join the quota definition of each fileset (if any)
				.append(" left outer join ")
				.append("( ")
				.append("   (")
				.append("select max(a.").append("T_RES_ATTRIBUTE_ID")
				.append(") as ").append("T_RES_ATTRIBUTE_ID")
				.append("      , a.").append("TPC_SERVER_ID")
				.append("      , a.").append("RESOURCE_ID")
				.append("      , a.").append("RESOURCE_TYPE")
				.append("      , a.").append("ATTRIBUTE_ID")
				.append("      , a.").append("ATTRIBUTE_TYPE")
				.append("    from ").append(Attribute.getTablename()).append(" as a ")
				.append("    group by a.").append("TPC_SERVER_ID")
				.append("      , a.").append("RESOURCE_ID")
				.append("      , a.").append("RESOURCE_TYPE")
				.append("      , a.").append("ATTRIBUTE_ID")
				.append("      , a.").append("ATTRIBUTE_TYPE")
				.append("    having a.").append("RESOURCE_TYPE")
				.append(" = ").append(207)
				.append("       and a.").append("ATTRIBUTE_TYPE")
				.append(" = ").append(19)
				.append("   ) as att ")
				.append("   join ")
				.append(QuotaDefinition.getTablename()).append(" qd")
				.append("   on qd.").append("QUOTA_ID").append(" = att.").append("ATTRIBUTE_ID")
				.append("   and qd.").append("DETECTABLE").append(" = 1")
				.append(" )").append(" on fileset.").append("NAS_FILESET_ID").append(" = att.")
				.append("RESOURCE_ID")
				.append(" where ").append(" fs.").append("DETECTABLE").append(" = 1")
				.append(" and protopt.").append("DETECTABLE").append(" = 1")
				.append(" and export.").append("DETECTABLE").append(" = 1").append(" and prot.")
				.append("DETECTABLE").append(" = 1").append(" and fileset.")
				.append("DETECTABLE").append(" = 1").append(" and lgd.").append("DETECTABLE")
				.append(" = 1").append(" and fs.").append("COMPUTER_ID").append(" = host.")
				.append("COMPUTER_ID").append(" and fs.").append("LOGICAL_DISK_ID").append(" = lgd.")
				.append("LOGICAL_DISK_ID")
				.append(" and host.").append("COMPUTER_ID").append(" = dp.")
				.append("COMPUTER_ID").append(" and dp.").append("SUBSYSTEM_ID")
				.append(" = subsys.").append("SUBSYSTEM_ID").append(" and subsys.")
				.append("TYPE").append(" in (").append(getSubsystemTypeList()).append(")")
				.append(" and export.").append("EXPORT_ID")
				.append(" = prot.").append("EXPORT_ID").append(" and fs.")
				.append("FILESYSTEM_ID").append(" = export.").append("FILESYSTEM_ID")
				.append(" and prot.").append("EXPORT_PROTOCOL_ID").append(" = protopt.")
				.append("EXPORT_PROTOCOL_ID").append(" and fileset.").append("FILESYSTEM_ID")
				.append(" = fs.").append("FILESYSTEM_ID").append(" and export.").append("PATH")
				.append(" = fileset.").append("PATH").append(" and prot.")
				// only exports of the object protocol
				.append("PROTOCOL_TYPE").append(" = ").append(7)
				.append(" and subsys.")
				.append("SUBSYSTEM_ID").append(" = ?");

		return bBuilder.toString();
	}

	protected void fetchObjectFilesets(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
			Map<Integer, List<Integer>> pInclusionMap,Map<Integer, List<Integer>> pExclusionMap,boolean pDefaultServiceClass, DBConnection pDBCon) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchObjectFilesets", new Object[] { pFilerMap, pResourceList, pInclusionMap,pExclusionMap } );

		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		try {
			for (SMACCPResource bSMACResource : pResourceList) {
				// Check for storage systems that match the subsystem types that we
				// are interested in and for those create the filer model objects
				// from the filesets attached to them
				if (bSMACResource.getResourceType() == SMACCPResource.CPResourceType.STORAGE_SYSTEM && isCPResourceValid(bSMACResource)) {
					List<Integer> bFilesystems=null;
					// With an empty inclusion map the list is empty, so for a service class that
					// is not the default every filesystem is left out. If the map has entries but
					// no key 3, the list is null and nothing is left out.
					if (pInclusionMap.isEmpty())
						bFilesystems = new ArrayList<Integer>();
					else
						bFilesystems = pInclusionMap.get(Integer.valueOf(3));
					mStmt = pDBCon.prepareStatement(getObjectDetailsQueryForSubsystem());
					mStmt.setInt(1, bSMACResource.getResourceId());
					mRes = mStmt.executeQuery();
					while (mRes.next()) {
						int bFilerAutoid = mRes.getInt(1);
						int bFilesystemAutoid = mRes.getInt(2);
						String bFilesystemName = mRes.getString(3);
						long bCapacity = mRes.getLong(4);
						// Columns 4, 5, 10 and 11 are read as counts of 512-byte units and turned
						// into bytes, so 8 becomes 4096. A zero, negative or SQL NULL value
						// (getLong returns 0 for NULL) is stored as 0.
						bCapacity = bCapacity > 0 ? bCapacity * 512 : 0;
						long bFreeSpace = mRes.getLong(5);
						bFreeSpace = bFreeSpace > 0 ? bFreeSpace * 512 : 0;
						short bConsolidatedStatus = mRes.getShort(6);

						int bFilesetAutoid = mRes.getInt(7);
						String bFilesetName = mRes.getString(8);
						String bFilesetUri = mRes.getString(9);
						long bFilesetUsedSpace = mRes.getLong(10);
						bFilesetUsedSpace = bFilesetUsedSpace > 0 ? bFilesetUsedSpace * 512 : 0;
						
						long quotaHardDiskLimit = mRes.getLong(11);
						quotaHardDiskLimit = quotaHardDiskLimit > 0 ? quotaHardDiskLimit * 512 : 0;

						short ssConsolidatedStatus = mRes.getShort(12);
						boolean ssDetectable = (mRes.getShort(13) != 0);

						SmacFilesystem mFS = new SmacFilerModel.SmacFilesystem(bFilesystemAutoid, bFilesystemName,bCapacity,bFreeSpace,
								SmacFilesystem.Isolation.SHARED, bConsolidatedStatus);
						SmacFileset mFSET = new SmacFileset(bFilesetAutoid, bFilesetName, bFilesetUri, bFilesetUsedSpace,quotaHardDiskLimit, mFS);

						SmacFilerModel bFiler = pFilerMap.get(bFilerAutoid);
						// A filesystem counts as excluded when the exclusion map has it under key
						// 3. For a service class that is not the default, that result is replaced
						// by the inclusion test, so the exclusion map then has no effect.
						boolean bFilesystemIsExcluded=pExclusionMap.containsKey(3)
								&& pExclusionMap.get(3).contains(new Integer(bFilesystemAutoid)) ;
						if (!pDefaultServiceClass)
							bFilesystemIsExcluded=(bFilesystems!=null && !bFilesystems.contains(bFilesystemAutoid));
						
						// A filer model is created only when one of its filesets passes the
						// filter. A filer whose filesets are all excluded never appears in the
						// map.
						if (!bFilesystemIsExcluded){
						// One row comes back per fileset, so the filer's status and detectable
						// flag are taken from its first accepted row only.
						if (bFiler == null) {
							bFiler = new SmacFilerModel(bFilerAutoid);
							bFiler.setConsolidatedStatus(ssConsolidatedStatus);
							bFiler.setDetectable(ssDetectable);
							pFilerMap.put(bFilerAutoid, bFiler);
						}

						bFiler.addSMACFileset(mFSET);
						}

					}

					// The statement and result set are closed on each pass because the next
					// storage system reassigns both. The finally block then closes the last pair a
					// second time, and any failure there is only logged.
					mRes.close();
					mStmt.close();

				}

			}
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
				}
			}
			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
				}
			}

			mLTH.exit(null);
		}
	}

	/**
	 * The capacity of existing delivery units is not calculated by this recipe.
	 *
	 * @param pDUList
	 *            - List<SMACDUResource> with all the object service class delivery units
	 * @param pExclusionMap
	 * 					A map which maps each {@link ISMACServiceClassRecipe#setSupportedResourceTypes(java.util.Set) resource type} to a corresponding
	 * 					{@link SMACCPResource#getResourceId() resource id} which has been excluded manually by the user
	 * @param pCPResources
	 * 					the resources of the service class
	 * 
	 * @return always 0
	 */
	@Override
	public long calcCapacityForExistingDUs(List<SMACDUResource> pDUList, Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pCPResources) {
		// No capacity is counted for existing object DUs, whatever the arguments are.
		return 0;
	}

	@Override
	public ISMACRecipeDuCreationCandidate selectResourcesForDUCreation(List<SMACCPResource> pResourceList,
			ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, List<Integer>> pInclusionMap,Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass) {
		Map<Integer, SmacFilerModel> mFilerMap = new HashMap<Integer, SmacFilerModel>();

		// The empty map created above is discarded and replaced by the filer model.
		mFilerMap = getFilerModel(pResourceList, pInclusionMap,pExclusionMap,pDefaultServiceClass);

		// select the resources for DU creation
		return selectResourcesForDUCreation(pDeliveryUnitDetails, mFilerMap);
	}

	/**
	 * Here we check all the filesets for enough free space.
	 *
	 * @param pDeliveryUnitDetails
	 *            - contains details about the delivery unit being created
	 * @param pFilerMap
	 *            - the filer model
	 *
	 * @return <p>
	 *         The resources to be respectively used for the creation of a
	 *         delivery unit, or null if no fileset has enough space.
	 *         </p>
	 */
	protected SMACDUObjectPlan selectResourcesForDUCreation(ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, SmacFilerModel> pFilerMap) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "selectResourcesForDUCreation", new Object[] { pDeliveryUnitDetails, pFilerMap });

		// The placeholder plan starts with score -1 and a filer id of -1, and it is returned only
		// after a fileset has been chosen.
		SMACDUObjectPlan mCandidateResources = new SMACDUObjectPlan(-1.0, new SmacFilerModel(-1), this, pDeliveryUnitDetails);

		try {
			mLTH.traceInfo("Check all filesets for enough free space.");

			SmacFileset candidateFileSet = null;
			SmacFilerModel mCandidateConfig = null;
			for (Integer bFilerAutoId : pFilerMap.keySet()) {

				SmacFilerModel mFiler = pFilerMap.get(bFilerAutoId);
				Set<SmacFileset> bFilesets = mFiler.getSMACFilesets();

				for (SmacFileset fileset : bFilesets) {

					// Check for enough space in current RecipeFileset
					if (fileset.getMaxSize() >= pDeliveryUnitDetails.getDUTotalCapacity()
							&& fileset.getFilesystem().getConsolidatedStatus() == 0) {

						// check if using the fileset leads to a better candidate (more free space is assumed better)
						if ((candidateFileSet == null) || (fileset.getMaxSize() > candidateFileSet.getMaxSize())) {
							candidateFileSet = fileset;

							// The candidate is a new model that copies only the filer's name,
							// display name and type, so it holds just the chosen fileset.
							mCandidateConfig = new SmacFilerModel(bFilerAutoId);
							mCandidateConfig.setName(mFiler.getName());
							mCandidateConfig.setDisplayName(mFiler.getDisplayName());
							mCandidateConfig.setType(mFiler.getType());
						}
					}
				}
			}

			// Null is returned when no fileset qualifies, not the placeholder plan built above.
			// The placeholder plan is still what gets traced on exit.
			if (mCandidateConfig == null) {
				return null;
			}

			// add the files to the new filer model
			mCandidateConfig.addSMACFileset(candidateFileSet);

			mCandidateResources.setSmacModel(mCandidateConfig);
			// The score falls as the fileset's maximum size grows, so a fileset of 1000 gives
			// 0.001 and one of 500 gives 0.002. The score is not set when no fileset qualifies.
			mCandidateResources.setScore(1.0 / (double) candidateFileSet.getMaxSize());

		} finally {
			mLTH.exit(mCandidateResources);
		}

		return mCandidateResources;

	}

	/**
	 * Create a sql query for checking if the given subsystem is attached to a subsystem that matches the allowed types for the recipe
	 *
	 * @param pSubsysTypeList - the list of subsystem types allowed by this recipe
	 * @return - the sql query to use to check if the given subsystem matches the allowed types
	 */
	protected String createSubsystemValidationQueryForSubsystemTypes(String pSubsysTypeList) {
		StringBuilder bBuilder = new StringBuilder();

		// The query returns a count for the subsystem bound to the single parameter. Because of
		// the joins, a single matching fileset is enough to give a non-zero count.
		bBuilder.append("select count(*) from ").append(DevicePersonality.getTablename()).append(" as dp")
				.append(" join ").append(StorageSubsystem.getTablename()).append(" as subSystem on dp.").append("SUBSYSTEM_ID")
					.append(" = subSystem.").append("SUBSYSTEM_ID")
				.append(" join ").append(Host.getTablename()).append(" as host on host.").append("COMPUTER_ID")
					.append(" = dp.").append("COMPUTER_ID")
				.append(" join ").append(Filesystem.getTablename()).append(" as fs on fs.").append("COMPUTER_ID")
					.append(" = host.").append("COMPUTER_ID")
				.append(" join ").append(Export.getTablename()).append(" as export on export.").append("FILESYSTEM_ID")
					.append(" = fs.").append("FILESYSTEM_ID")
				.append(" join ").append(ExportProtocol.getTablename()).append(" as prot on prot.").append("EXPORT_ID")
					.append(" = export.").append("EXPORT_ID")
				.append(" join ").append(ProtocolOptions.getTablename()).append(" as protopts on protopts.").append("EXPORT_PROTOCOL_ID")
					.append(" = prot.").append("EXPORT_PROTOCOL_ID")
				.append(" join ").append(NasFileset.getTablename()).append(" as fileset on export.").append("PATH")
					.append(" = fileset.").append("PATH")
				.append(" where subSystem.").append("TYPE").append(" in (")
					.append(pSubsysTypeList).append(") ")
				// check that the subsys is a filer
				.append(" and dp.").append("IS_NAS_FILER").append(" = '1'")
				// only exports of the object protocol
				.append(" and prot.").append("PROTOCOL_TYPE").append(" = ").append(7)
				.append(" and protopts.").append("DETECTABLE").append(" = 1")
				.append(" and export.").append("DETECTABLE").append(" = 1")
				.append(" and fs.").append("DETECTABLE").append(" = 1")
				.append(" and fileset.").append("DETECTABLE").append(" = 1")

				// check that none of the nodes associated to this subsystem id runs version 1.4
				.append(" AND "). append(" ( ")
				.append("   (SELECT COUNT(*) FROM ").append(TResRedundancyTable.getTablename()).append(" AS NODE")
				.append("      WHERE NODE.").append("SUBSYSTEM_ID").append(" = subSystem.").append("SUBSYSTEM_ID")
				.append("        AND NODE.").append("DETECTABLE").append(" = 1")
				.append("   )").append("   = ")
				.append("   (SELECT SUM(CASE WHEN LOCATE('1.4', NODE.").append("VERSION")
				.append(") = 1 THEN 0 ELSE 1 END) FROM ").append(TResRedundancyTable.getTablename()).append(" AS NODE ").append("      WHERE NODE.").append("SUBSYSTEM_ID")
				.append(" = subSystem.").append("SUBSYSTEM_ID")
				.append("        AND NODE.").append("DETECTABLE").append(" = 1")
				.append("   )")
				.append(" ) ")

				// condition on the subsys id param for the query
				.append(" AND dp.").append("SUBSYSTEM_ID").append(" = ?");

		return bBuilder.toString();
	}

	/**
	 * Returns an ISMACServiceClass for an object Service Class created from this Recipe and containing values calculated from
	 * the associated Storage Subsystems in the database.
	 *
	 * @param pResourceList A list of SMACCPResources to use for the Recipe (see documentation for TPC internal class 'SMACCPResource' for more details)
	 * @param inclusionMap
	 * 					A map which maps each {@link ISMACServiceClassRecipe#setSupportedResourceTypes(java.util.Set) resource type} to a corresponding
	 * 					{@link SMACCPResource#getResourceId() resource id} which has been included manually by the user
	 * @param exclusionMap
	 * 					A map which maps each {@link ISMACServiceClassRecipe#setSupportedResourceTypes(java.util.Set) resource type} to a corresponding
	 * 					{@link SMACCPResource#getResourceId() resource id} which has been excluded manually by the user
	 * @param defaultServiceClass
	 * 					Set this value to "true" if it should be used to create a new Service Class
	 *
	 * @return a ISMACServiceClass containing the summed up fileset capacities of all filers
	 */
	@Override
	public ISMACServiceClass getCapacityValuesForResources(List<SMACCPResource> pResourceList, Map<Integer, List<Integer>> inclusionMap,Map<Integer, List<Integer>> exclusionMap,boolean defaultServiceClass) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapacityValuesForResources", null);
		SMACServiceClass mRecipeCapacity = new SMACServiceClass(getSupportedDUType());

		try {
			Map<Integer, SmacFilerModel> mFilerMap = getFilerModel(pResourceList, inclusionMap,exclusionMap,defaultServiceClass);

			// now add up the capacities for the definition object
			for (Integer pFilerAutoId : mFilerMap.keySet()) {
				SmacFilerModel bFiler = mFilerMap.get(pFilerAutoId);

				long bFilerFilesetMaxFree = bFiler.getMaxFreeFilesetCapacity();
				long bFilerFilesetTotal = bFiler.getFilesetCapacity();
				long bFilerFilesetTotalFree = bFiler.getFreeFilesetCapacity();
				long bUnavailableFilesetTotal = bFiler.getUnavailableFilesetCapacity();

				long bMaxDUSizeForFiler = bFilerFilesetMaxFree;
				// The maximum DU size is the largest free fileset capacity on any single filer,
				// while free, total and unavailable capacities are summed across all filers.
				if (bMaxDUSizeForFiler > mRecipeCapacity.getMaxDuSize()) {
					mRecipeCapacity.setMaxDUSize(bMaxDUSizeForFiler);
				}

				mRecipeCapacity.setFreeCapacity(mRecipeCapacity.getFreeCapacity() + bFilerFilesetTotalFree);
				mRecipeCapacity.setTotalCapacity(mRecipeCapacity.getTotalSpace() + bFilerFilesetTotal);
				mRecipeCapacity.setUnavailableCapacity(mRecipeCapacity.getUnavailableCapacity() + bUnavailableFilesetTotal);

			}

		} finally {
			mLTH.exit(mRecipeCapacity);
		}

		return mRecipeCapacity;
	}
	
	/**
	 * Verifies if the given String contains only alpha numeric characters. <br>
	 * This class overwrites this method in order to replace {@link SMACCPResource} names with no alphanumeric characters: ,@'^?;]|\+=[.& blank into names without such characters.
	 * 
	 * @param pName
	 *            The input String
	 * @return The String containing only alphanumeric characters, brackets and underscore characters.
	 * @see BaseSonasRecipe#replaceInvalidChars(String pName, LogTraceHelper pLog)
	 */
	@Override
	protected String ensureAlphaNumericString(String pName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "ensureAlphaNumericString", new Object[] { pName });
		String mCheckedName = null;
		try {
			mCheckedName = BaseSonasRecipe.replaceInvalidChars(pName, mLTH);
		} finally {
			mLTH.exit(mCheckedName);
		}
		return mCheckedName;
	}

	/**
	 * Not yet implemented
	 *
	 * @param pDeliveryUnitResource - The delivery unit being modified
	 * @param pExistingDU      - the existing DU
	 * @param pModifiedDU      - the new (modified) DU
	 * @param pSubsystem       - the subsystem
	 * @param pInclusionMap
	 * 					A map which maps each {@link ISMACServiceClassRecipe#setSupportedResourceTypes(java.util.Set) resource type} to a corresponding
	 * 					{@link SMACCPResource#getResourceId() resource id} which has been included manually by the user
	 * @param pExclusionMap
	 * 					A map which maps each {@link ISMACServiceClassRecipe#setSupportedResourceTypes(java.util.Set) resource type} to a corresponding
	 * 					{@link SMACCPResource#getResourceId() resource id} which has been excluded manually by the user
	 * @param pDefaultServiceClass
	 * 					Set this value to "true" if it should be used to create a new Service Class
	 * @return always null
	 */
	@Override
	public ISMACRecipeDuCreationCandidate planDeliveryUnitModification(SMACDUResource pDeliveryUnitResource, ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU,
			SMACCPResource pSubsystem,Map<Integer, List<Integer>> pInclusionMap,Map<Integer, List<Integer>> pExclusionMap,boolean pDefaultServiceClass) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDeliveryUnitModification",
				new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU, pSubsystem,pInclusionMap,pExclusionMap,pDefaultServiceClass });
		SMACDUObjectPlan mDuPlan = null;

		// not yet implemented here
		mLTH.exit(mDuPlan);
		// Null is always returned, so no modification plan is ever offered.
		return mDuPlan;
	}

	/**
	 * Not yet implemented.
	 */
	@Override
	protected void modifyDU(ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU, SMACDUResource pDeliveryUnitResource, SmacModel pSmacModel, ISMACJobHelper pJobStatus) throws TPCServerException, InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDU", new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU, pSmacModel });

		try {
			// Not yet implemented here

			mLTH.traceError("Unable to modify object delivery unit for SONAS 1.5.", null);

			// Every modification request is rejected with HWN021503E.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Deletes a container from an SMAC delivery unit
	 *
	 * @param pDUBean - the bean represents the SMAC Delivery Unit we are going to delete
	 * @param pDeliveryUnitResource - The delivery unit being deleted
	 * @param pSmacModel - model of resources that will be used for the delivery unit
	 * @param pJobHelper - The jobHelper
	 * @return an empty map
	 */
	@Override
	public Map<Integer, List<Integer>> deleteDU(ISMACDeliveryUnit pDUBean, SMACDUResource pDeliveryUnitResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDU", new Object[] { pDUBean, pDeliveryUnitResource, pSmacModel, pJobHelper });

		try {

			pJobHelper.addLogMessage("HWNCA0039I", new String[] { pDUBean.getDUName() });

			// The container is removed before the DU tables are cleaned, so a failed removal
			// leaves the database rows in place.
			new SmacWssRestUtility().deleteContainer(pDUBean);

			pJobHelper.addLogMessage("HWNCA0040I", new String[] { pDUBean.getDUName() });

			cleanDUtables(pDUBean.getDUId());
			
		} catch (Exception e) {
			mLTH.traceError(e.getMessage(), e);
			pJobHelper.addLogMessage("HWNCA0026E", new String[] { e.getMessage() });
			throw new SMACServerException(new TPCMessage("HWNCA0026E", new String[] { e.getMessage() }), e, new TPCAsyncResult(0));
		} finally {
			// A new empty map is traced on exit and a different one is returned, so neither
			// carries any data.
			mLTH.exit(new HashMap<Integer, List<Integer>>());
		}

		return new HashMap<Integer, List<Integer>>();
	}
	
	@Override
	public ComplianceReport checkCompliance(List<Integer> resourceIdList) {
		// no observations will be found by this Recipe
		return null;
	}
}
