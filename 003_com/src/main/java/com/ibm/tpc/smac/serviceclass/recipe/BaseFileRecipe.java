package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.CacheSourceData;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.QuotaData;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Filesystem.FilesystemCursor;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk.LogicalDiskCursor;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.NasFileset.NasFilesetCursor;
import com.ibm.tpc.infrastructure.database.objects.SonasNsd;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.smac.api.ISMACDUFileAccess;
import com.ibm.tpc.smac.api.ISMACDUFileAccess.ISMACCifsExport;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCFileAdvancedProperties;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCFileAttributes;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACCPResource.CPResourceType;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.impl.SMACDUFileAccess;
import com.ibm.tpc.smac.serviceclass.SMACFileServiceClassBase;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.ComplianceReport;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFileset;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFilesystem;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFilesystem.Isolation;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacLogicalDisk;
import com.ibm.tpc.smac.util.SmacModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseFileRecipe extends BaseSmacRecipe implements
		ISMACServiceClassRecipe {

	protected static final String[] SPECIALPURPOSE_FILESYSTEM_PREFIXES = {
			SMACFileServiceClassBase.getSmacPredefinedFilesystemsPrefix(),
			SMACFileServiceClassBase.getSmacCreatedParentFilesystemNamePrefix() };

	/**
	 * Maximum length of automatically generated export names.
	 */
	public static final int MAX_EXPORT_NAME_LENGTH = 72;

	/**
	 * Value for optional parameter. If defined in the parameter string, file
	 * sets which created by this recipe should be of type INDEPENDENT.
	 */
	public static final String INDEPENDENT_FILESET_PROPERTY = "IndependentFSet=true";

	/**
	 * If set to true, a FILESET, as main resource, always must be created
	 * independent.
	 */
	private boolean cIsFilesetIndependent = false;

	/**
	 * Storage isolation type of the service class.
	 */
	protected ISMACSCFileAttributes.StorageIsolation cStorageIsolation;

	/**
	 * Type of the main file set to be created.
	 */
	protected ISMACSCFileAdvancedProperties.FileSetType cFileSetType = ISMACSCFileAdvancedProperties.FileSetType
			.getDefault();

	/**
	 * Query that is used to check for a dedicated filer how many file sets are
	 * in one file system. Columns: file set id, file system id, file set count.
	 */
	public static final String COMPLIANCE_CHECK_QUERY = "select " +
			" nfs." + "NAS_FILESET_ID" + ", " + " fs."
			+ "FILESYSTEM_ID" + ", " + " (select count("
			+ "NAS_FILESET_ID" + ") from "
			+ TResNasFilesetTable.getTablename() + " nfs" + " where nfs."
			+ "FILESYSTEM_ID" + " = fs."
			+ "FILESYSTEM_ID" + ") as count "
			+ " from "
			+ TResNasFilesetTable.getTablename()
			+ " nfs "
			+ " left outer join "
			+ TResFilesystemTable.getTablename()
			+ " fs on fs."
			+ "FILESYSTEM_ID"
			+ " = nfs."
			+ "FILESYSTEM_ID"
			+ " where nfs."
			+ "NAS_FILESET_ID"
			+ " in (ID_LIST)";

	/**
	 * Host replacement setting for access paths.
	 */
	private ISMACSCFileAdvancedProperties.AccessPathHostReplacement cAccessPathHostReplacement = ISMACSCFileAdvancedProperties.AccessPathHostReplacement
			.getDefault();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.smac.serviceclass.recipe.BaseSmacRecipe#
	 * getSupportedDUType()
	 */
	@Override
	public ISMACDeliveryUnit.DUType getSupportedDUType() {
		return ISMACDeliveryUnit.DUType.FILE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.smac.serviceclass.recipe.BaseSmacRecipe#
	 * setOptionalParameters(java.lang.String)
	 */
	@Override
	protected void setOptionalParameters(String pParameters) {

		if (pParameters != null) {

			// \b word boundaries keep the property from matching inside a longer token. Any
			// occurrence anywhere in the string enables independent filesets. The flag is only
			// ever set to true here, never reset.
			Matcher matcher = Pattern.compile(
					"(\\b" + INDEPENDENT_FILESET_PROPERTY + "\\b)").matcher(
					pParameters);
			if (matcher.find() && matcher.groupCount() == 1) {
				cIsFilesetIndependent = true;
			}
		}
		// The raw string is stored whether or not the property matched, and it is stored even when
		// it is null.
		cOptionalParameters = pParameters;
	}

	/**
	 * Create validation query to check if the user provided subsystemID from
	 * the wizard can be used for file based recipes.
	 * 
	 * 
	 * @param pSubsysTypeList
	 *            Comma separated list of the allowed subsystem types.
	 * 
	 * @return query string with one parameter(subSystem ID)
	 */
	protected String createSubsystemValidationQueryForSubsystemTypes(
			String pSubsysTypeList) {

		StringBuilder sb = new StringBuilder();
		sb.append("select count(*) from ");
		sb.append(DevicePersonality.getTablename());
		sb.append(" as dp inner join ");
		sb.append(StorageSubsystem.getTablename());
		sb.append(" as subSystem on dp.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" = subSystem.");
		sb.append("SUBSYSTEM_ID");

		sb.append(" where subSystem.");
		sb.append("TYPE");
		sb.append(" in (");
		sb.append(pSubsysTypeList);
		sb.append(") ");
		sb.append(" and dp.");
		sb.append("IS_NAS_FILER");
		sb.append(" = '1' and dp.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" = ?");

		return sb.toString();
	}

	/**
	 * Create validation query to check if the user provided filesystemID from
	 * the wizard can be used for file based recipes.
	 * 
	 * @param pSubsysTypeList
	 *            Comma separated list of the allowed subsystem types.
	 * 
	 * @return query string with one parameter(fileSystem ID)
	 */
	protected String createFileSystemValidationQueryForSubsystemTypes(
			String pSubsysTypeList) {

		StringBuilder sb = new StringBuilder();
		sb.append("select count(*) from ");
		sb.append(Filesystem.getTablename());
		sb.append(" as fs inner join ");
		sb.append(DevicePersonality.getTablename());
		sb.append(" as ds on fs.");
		sb.append("COMPUTER_ID");
		sb.append(" = ds.");
		sb.append("COMPUTER_ID");
		sb.append(" inner join ");
		sb.append(StorageSubsystem.getTablename());
		sb.append(" as ss on ds.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" = ss.");
		sb.append("SUBSYSTEM_ID");

		sb.append(" where ss.");
		sb.append("TYPE");
		sb.append(" in (");
		sb.append(pSubsysTypeList);
		sb.append(") and fs.");
		sb.append("FILESYSTEM_ID");
		sb.append(" = ? ");

		return sb.toString();
	}

	/**
	 * Create validation query to check if the user provided logical disk ID
	 * from the wizard can be used for file based recipes.
	 * 
	 * @param pSubsysTypeList
	 *            Comma separated list of the allowed subsystem types.
	 * 
	 * @return query string with one parameter(Logical Disk ID)
	 */
	protected String createNSDValidationQueryForSubsystemTypes(
			String pSubsysTypeList) {

		StringBuilder sb = new StringBuilder();
		sb.append("select count(*) from ");
		sb.append(SonasNsd.getTablename());
		sb.append(" as nsd inner join ");
		sb.append(StorageSubsystem.getTablename());
		sb.append(" as ss on nsd.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" = ss.");
		sb.append("SUBSYSTEM_ID");

		sb.append(" where ss.");
		sb.append("TYPE");
		sb.append(" in (");
		sb.append(pSubsysTypeList);
		sb.append(") and nsd.");
		sb.append("LOGICAL_DISK_ID");
		sb.append(" = ? ");

		return sb.toString();
	}

	/**
	 * Fetches all SONAS file system candidate resources for the service class.
	 * 
	 * 
	 * @param pFilerMap
	 *            The map that is filled with the resulting filers.
	 * 
	 * @param pResourceList
	 *            The list of user selected candidate resources.
	 * 
	 * @param pInclusionMap
	 *            A map containing all resources that were included (as CP
	 *            resource entries).
	 * 
	 * @param pExclusionMap
	 *            A map containing all resources that were excluded (as CP
	 *            resource entries).
	 * 
	 * @param pDefaultServiceClass
	 *            Flag indicating if this service class is a default service
	 *            class that gets created during initial discovery or if this is
	 *            a new one that was manually created by the customer.
	 * 
	 * @param pDBCon
	 *            An open database connection to run the queries with.
	 * 
	 * @throws SQLException
	 */
	protected void fetchSharedFilesystems(
			Map<Integer, SmacFilerModel> pFilerMap,
			List<SMACCPResource> pResourceList,
			Map<Integer, List<Integer>> pInclusionMap,
			Map<Integer, List<Integer>> pExclusionMap,
			boolean pDefaultServiceClass, DBConnection pDBCon)
			throws SQLException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"fetchSharedFilesystems", new Object[] { pResourceList });
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		Map<CPResourceType, String> bQueries = new HashMap<CPResourceType, String>();
		bQueries.put(CPResourceType.STORAGE_SYSTEM,
				getSQLFilesystemsForSubsystem());
		bQueries.put(CPResourceType.FILE_SYSTEM, getSQLFilesystems());

		try {

			for (SMACCPResource bSMACResource : pResourceList) {

				String bStmtSql = bQueries.get(bSMACResource.getResourceType());

				// Resource types other than storage system and file system have no query and are
				// skipped.
				if (bStmtSql == null) {

					continue;
				}

				// The statement and result set of the previous resource are already closed at the
				// end of each iteration. The finally block only closes the last ones, or the ones
				// left open by an exception.
				mStmt = pDBCon.prepareStatement(bStmtSql);
				mStmt.setInt(1, bSMACResource.getResourceId());

				int bFilerAutoid;
				String bFilerName;
				String bFilerType;
				int bFilesystemAutoid;
				String bFilesystemName;
				long bCapacity;
				long bFreeSpace;
				short bConsolidatedStatus;
				boolean skipFilerCheck = false, bIsFilerInInclusionMap = false, bIsFilerInExclusionMap = false, bIsFilerIncluded = false, bIsFSInInclusionMap, bIsFSInExclusionMap, bIsFSIncluded;

				mRes = mStmt.executeQuery();
				while (mRes.next()) {

					bFilerAutoid = mRes.getInt(1);
					bFilerName = mRes.getString(2);
					String bFilerDispayName = mRes.getString(3);
					bFilerType = mRes.getString(4);
					bFilesystemAutoid = mRes.getInt(5);
					bFilesystemName = mRes.getString(6);
					bCapacity = mRes.getLong(7);
					// Capacity and free space come back in 512-byte blocks. For example, 2,048
					// blocks is 1,048,576 bytes. Zero or negative values are stored as 0.
					bCapacity = bCapacity > 0 ? bCapacity * 512 : 0;
					bFreeSpace = mRes.getLong(8);
					bFreeSpace = bFreeSpace > 0 ? bFreeSpace * 512 : 0;
					bConsolidatedStatus = mRes.getShort(9);
					short ssConsolidatedStatus = mRes.getShort(10);
					boolean ssDetectable = (mRes.getShort(11) != 0);
					String ssOsType = mRes.getString(12);

					SmacFilesystem mFS = new SmacFilesystem(bFilesystemAutoid,
							bFilesystemName, bCapacity, bFreeSpace,
							SmacFilesystem.Isolation.SHARED, bConsolidatedStatus);

					SmacFilerModel bFiler = pFilerMap.get(bFilerAutoid);

					// All rows of one query belong to the same filer, so the
					// filer only needs to be checked once per query.
					if (!skipFilerCheck) {

						int filerTypeID = SMACCPResource.CPResourceType.STORAGE_SYSTEM
								.getTypeId();
						bIsFilerInInclusionMap = pInclusionMap
								.containsKey(filerTypeID)
								&& pInclusionMap.get(filerTypeID).contains(
										bFilerAutoid);
						bIsFilerInExclusionMap = pExclusionMap
								.containsKey(filerTypeID)
								&& pExclusionMap.get(filerTypeID).contains(
										bFilerAutoid);

						// A filer counts as included if it was selected explicitly. For a default
						// service class it is also included when it was simply not excluded.
						bIsFilerIncluded = bIsFilerInInclusionMap
								|| (pDefaultServiceClass && !bIsFilerInExclusionMap);
						skipFilerCheck = true;
					}

					// Check if file system is explicitly selected or excluded
					int fsTypeID = CPResourceType.FILE_SYSTEM.getTypeId();
					bIsFSInInclusionMap = pInclusionMap.containsKey(fsTypeID)
							&& pInclusionMap.get(fsTypeID).contains(
									bFilesystemAutoid);
					bIsFSInExclusionMap = pExclusionMap.containsKey(fsTypeID)
							&& pExclusionMap.get(fsTypeID).contains(
									bFilesystemAutoid);

					// File system is included if it was selected directly as
					// candidate or indirectly(selecting whole filer) as part of
					// the filer(and not explicitly excluded).
					bIsFSIncluded = bIsFSInInclusionMap
							|| (bIsFilerIncluded && !bIsFSInExclusionMap);

					if (bIsFSIncluded) { // bIsFSIncluded

						// A filer is created lazily from the first included row. Filers that have
						// no included file system never enter the map.
						if (bFiler == null) { // bFiler == null

							bFiler = new SmacFilerModel(bFilerAutoid);
							bFiler.setName(bFilerName);
							bFiler.setDisplayName(bFilerDispayName);
							bFiler.setType(bFilerType);
							bFiler.setConsolidatedStatus(ssConsolidatedStatus);
							bFiler.setDetectable(ssDetectable);
							bFiler.setOsType(ssOsType);
							pFilerMap.put(bFilerAutoid, bFiler);

						} // bFiler == null

						bFiler.addSMACFilesystem(mFS);

					} // bIsFSIncluded

				}

				mRes.close();
				mStmt.close();

			} // bSMACResource

		} finally {

			if (mRes != null)
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "
							+ e.getMessage());
				}

			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "
							+ e.getMessage());
				}
			}

			mLTH.exit(null);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.smac.serviceclass.recipe.BaseSmacRecipe#
	 * getCandidateResourceDetails(java.util.Set, java.util.Map, java.util.Map,
	 * boolean)
	 */
	@Override
	public Set<SMACServiceClassCandidateResource> getCandidateResourceDetails(
			Set<SMACCPResource> pCPResources,
			Map<Integer, List<Integer>> pInclusionMap,
			Map<Integer, List<Integer>> pExclusionMap,
			boolean pDefaultServiceClass) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getCandidateResourceDetails", null);

		Set<SMACServiceClassCandidateResource> candResources = new HashSet<SMACServiceClassCandidateResource>();

		try {

			Map<Integer, SmacFilerModel> mSSMap = getFilerModel(new ArrayList<SMACCPResource>(
					pCPResources), pInclusionMap, pExclusionMap,
					pDefaultServiceClass);
			Short.parseShort("1");
			Short.parseShort("0");

			for (SmacFilerModel bSS : mSSMap.values()) {
				for (SmacLogicalDisk bNSD : bSS.getSMACLogicalDisks()) {
					SMACServiceClassCandidateResource scCandidate = createSCCandidateResourceBean(
							bNSD.getAutoId(),
							CPResourceType.NETWORK_SHARED_DISK,
							bNSD.getName(),
							bNSD.getFreeCapacity(),
							bNSD.getConsolidatedStatus(),
							bSS.getAutoId(),
							bSS.getOsType(),
							bSS.getDisplayName(),
							bSS.isDetectable(),
							bSS.getConsolidatedStatus());
					candResources.add(scCandidate);
				}
				for (SmacFilesystem bFS : bSS.getSMACFilesystem()) {
					SMACServiceClassCandidateResource scCandidate = createSCCandidateResourceBean(
							bFS.getAutoid(),
							CPResourceType.FILE_SYSTEM,
							bFS.getName(),
							bFS.getFreeCapacity(),
							bFS.getConsolidatedStatus(),
							bSS.getAutoId(),
							bSS.getOsType(),
							bSS.getDisplayName(),
							bSS.isDetectable(),
							bSS.getConsolidatedStatus());
					candResources.add(scCandidate);
				}
			}

			return candResources;

		} finally {

			mLTH.exit(candResources);
		}
	}

	protected String createFileset(String pFilesystemKey, String pFileSetName,
			ISMACJobHelper pJobStatus, String pFileSetComment) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFileset",
				new Object[] { pFilesystemKey, pFileSetName });
		ArrayList<FilesetData> mOpData = new ArrayList<FilesetData>();
		String mFileSetExtKey = null;

		try {

			FilesetData fsData = FilesetData.newMakeFilesetData(pFileSetName,
					pFilesystemKey);

			// Independence is requested if either the recipe parameter string or the advanced
			// property FileSetType asks for it.
			if (cIsFilesetIndependent
					|| cFileSetType
							.equals(ISMACServiceClass.ISMACSCFileAdvancedProperties.FileSetType.INDEPENDENT)) {
				// set independent flag
				try {
					fsData.setIndependent(true);
				} catch (InvalidDataException e) {
					mLTH.traceError(
							"Unable to set fileset type to independent "
									+ "despite having been requested in T_SMAC_RECIPE.PARAMETER_STRING.",
							e);
					throw DiskMessageHelper
							.getTPCServerException("HWN021503E", null, mLTH);
				}
			}
			// If the comment is rejected, the fileset is still created, just without a comment.
			// modifyFileset handles the same rejection differently: it returns early with a
			// warning.
			if (pFileSetComment != null && pFileSetComment.length() > 0) {
				try {
					fsData.setComment(pFileSetComment);
				} catch (InvalidDataException e) {
					// continue without comment
					mLTH.traceWarning("Unable to set fileset comment in FilesetData: "
							+ pFileSetComment);
				}
			}

			mOpData.add(fsData);

			TPCAsyncResult mAsyncResultCreate = DiskManager.get()
					.createFilesets(mOpData);

			mAsyncResultCreate = pJobStatus.handleAPIcall(mAsyncResultCreate);
			if (mAsyncResultCreate.getRc() != 0) {

				mLTH.traceError("Creation of file set with name "
						+ pFileSetName + " on file system with key "
						+ pFilesystemKey + " failed.",
						mAsyncResultCreate.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultCreate, mLTH);
			}

			// extract new file set key
			TPCResult[] bSubResults = mAsyncResultCreate.getSubResults();
			// The new external key is expected as the first String of the first sub-result. Any
			// other shape ends up at the null check below and fails.
			if (bSubResults.length != 0) {
				String[] bDataSet = (String[]) bSubResults[0].getResults();
				if (bDataSet.length != 0) {
					mFileSetExtKey = bDataSet[0];
				}
			}
			if (mFileSetExtKey == null) {
				mLTH.traceError("Unexpected format of file set creation job result: "
						+ mAsyncResultCreate.toString(), null);
				throw DiskMessageHelper
						.getTPCServerException("HWN021503E", null, mLTH);
			}

			mLTH.traceInfo("Successfully created new file set with external key "
					+ mFileSetExtKey);

			return mFileSetExtKey;

		} finally {

			mLTH.exit(mFileSetExtKey);
		}
	}

	protected void linkFileset(String pFilesetKey, String pPath,
			ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "linkFileset",
				new Object[] { pFilesetKey, pPath });
		ArrayList<FilesetData> mOpData = new ArrayList<FilesetData>();

		try {

			FilesetData fsData = FilesetData.newLinkFilesetData(pFilesetKey,
					pPath);
			mOpData.add(fsData);

			TPCAsyncResult mAsyncResultLink = DiskManager.get().linkFilesets(
					mOpData);

			mAsyncResultLink = pJobHelper.handleAPIcall(mAsyncResultLink);
			if (mAsyncResultLink.getRc() != 0) {

				mLTH.traceError("Linking the file set with key "
						+ pFilesetKey + " to junction point " + pPath
						+ " failed.", mAsyncResultLink.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultLink, mLTH);
			}

			mLTH.traceInfo("Sucessfully linked file set with external key "
					+ pFilesetKey + " to path " + pPath);

		} finally {

			mLTH.exit(null);
		}
	}

	protected void modifyFileset(String pFileSetKey, String pFileSetComment,
			ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyFileset",
				new Object[] { pFileSetKey, pFileSetComment });
		ArrayList<FilesetData> mOpData = new ArrayList<FilesetData>();

		try {

			FilesetData fsData = FilesetData.newModifyFilesetData(pFileSetKey);

			if (pFileSetComment != null && pFileSetComment.length() > 0) {
				try {
					fsData.setComment(pFileSetComment);
				} catch (InvalidDataException e) {
					mLTH.traceWarning("Unable to set fileset comment: "
							+ pFileSetComment + ", returning");
					// A rejected comment ends the modification without calling the modify API. The
					// job is marked with a warning instead of an error.
					pJobHelper
							.markWarning();
					return;
				}
			}

			mOpData.add(fsData);

			TPCAsyncResult mAsyncResultModify = DiskManager.get()
					.modifyFilesets(mOpData);

			mAsyncResultModify = pJobHelper.handleAPIcall(mAsyncResultModify);
			if (mAsyncResultModify.getRc() != 0) {

				mLTH.traceError("Modification of file set with key "
						+ pFileSetKey + " failed.",
						mAsyncResultModify.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultModify, mLTH);
			}

			mLTH.traceInfo("Successfully modified file set with external key "
					+ pFileSetKey);

		} finally {

			mLTH.exit(pFileSetKey);

		}
	}

	protected void makeCacheSource(String pName, String pPath,
			String pClusterKey, HashMap<String, CacheSourceData.ClientMode> pClients) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "makeCacheSource",
				new Object[] { pName, pPath, pClusterKey, pClients });
		ArrayList<CacheSourceData> mOpData = new ArrayList<CacheSourceData>();

		try {

			CacheSourceData cacheSourceData = CacheSourceData.newMakeCacheSourceData(pName, pPath, pClusterKey, pClients);
			mOpData.add(cacheSourceData);
			TPCAsyncResult mAsyncResultLink = DiskManager.get()
					.createCacheSources(mOpData);

			// The immediate return code is not checked; wait for the job and
			// rely on its result instead.
			mAsyncResultLink = DiskManager.get().waitForJobToComplete(
					mAsyncResultLink.getJobId());

			if (mAsyncResultLink.getRc() != 0) {

				mLTH.traceError("Creating a cache data source with the following name:  "
								+ pName
								+ " and path:  "
								+ pPath
								+ " on the cluster: "
								+ pClusterKey
								+ " failed.",
						mAsyncResultLink.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultLink, mLTH);
			}

			mLTH.traceInfo("Sucessfully created a cache data source with name  "
					+ pName + " and path " + pPath + " on the cluster : "
					+ pClusterKey);

		} finally {

			mLTH.exit(null);
		}
	}

	protected void removeCacheSource(String pCacheSourceKey) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCacheSource",
				new Object[] { pCacheSourceKey });
		ArrayList<CacheSourceData> mOpData = new ArrayList<CacheSourceData>();

		try {

			CacheSourceData cacheSourceData = CacheSourceData.newRemoveCacheSourceData(pCacheSourceKey);
			mOpData.add(cacheSourceData);
			TPCAsyncResult mAsyncResultLink = DiskManager.get()
					.removeCacheSources(mOpData);

			// The removal result is taken from the finished job, not from the immediate call
			// return.
			mAsyncResultLink = DiskManager.get().waitForJobToComplete(
					mAsyncResultLink.getJobId());

			if (mAsyncResultLink.getRc() != 0) {

				mLTH.traceError("Removing the cache data source with the following name:  "
								+ pCacheSourceKey + " failed.",
						mAsyncResultLink.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultLink, mLTH);
			}

			mLTH.traceInfo("Sucessfully removed the cache data source with name  "
					+ pCacheSourceKey);

		} finally {

			mLTH.exit(null);
		}
	}
	
	protected void makeCacheCopy(List<CacheData> pRemoteCopiesList) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "makeCacheCopy",
				new Object[] { pRemoteCopiesList });

		try {

			// A null or empty list is rejected before any job is submitted.
			if (pRemoteCopiesList == null || pRemoteCopiesList.size() <= 0) {
				
				mLTH.traceError(
						"No list of remote caching copies to be creaded was passed in!", new NullPointerException());
				throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
			}

			TPCAsyncResult mAsyncResultLink = DiskManager.get()
					.createCaches(pRemoteCopiesList);

			// The immediate return code is not checked; wait for the job and
			// rely on its result instead.
			mAsyncResultLink = DiskManager.get().waitForJobToComplete(
					mAsyncResultLink.getJobId());

			if (mAsyncResultLink.getRc() != 0) {

				mLTH.traceError("Creating the cache filesets failed.",
						mAsyncResultLink.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultLink, mLTH);
			}

			mLTH.traceInfo("Sucessfully created the cache filesets requested");

		} finally {

			mLTH.exit(null);
		}
	}

	protected void removeCacheCopy(String pCacheCopyKey) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCacheCopy",
				new Object[] { pCacheCopyKey });
		ArrayList<CacheData> mOpData = new ArrayList<CacheData>();

		try {

			CacheData cacheCopyData = CacheData.newRemoveCacheData(pCacheCopyKey);
			mOpData.add(cacheCopyData);
			TPCAsyncResult mAsyncResultLink = DiskManager.get()
					.removeCaches(mOpData);

			mAsyncResultLink = DiskManager.get().waitForJobToComplete(
					mAsyncResultLink.getJobId());

			if (mAsyncResultLink.getRc() != 0) {

				mLTH.traceError("Removing the cache fileset with the following name:  "
								+ pCacheCopyKey + " failed.",
						mAsyncResultLink.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultLink, mLTH);
			}

			mLTH.traceInfo("Sucessfully removed the cache fileset with the following name:  "
					+ pCacheCopyKey);

		} finally {

			mLTH.exit(null);
		}
	}

	protected void setHardQuotaForFileset(String pFilesystemKey,
			String pFilesetName, long pQuotaSizeInByte,
			ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setHardQuotaForFileset", new Object[] { pFilesystemKey,
						pFilesetName, pQuotaSizeInByte });
		List<QuotaData> mQuotaDataList = new ArrayList<QuotaData>();

		try {

			QuotaData mQuotaData = QuotaData.newSetQuotaData(pFilesystemKey,
					QuotaData.QuotaType.FILESET, pFilesetName);

			HashMap<Integer, QuotaData.SpaceLimitUnit> bQuotaSizeAndProperUnit = new HashMap<Integer, QuotaData.SpaceLimitUnit>(
					1);

			// A zero quota bypasses the conversion and is sent as 0 with NO_UNIT. The converter
			// would otherwise turn 0 into a 256 KB minimum.
			if (pQuotaSizeInByte == 0) {
				bQuotaSizeAndProperUnit.put(0, QuotaData.SpaceLimitUnit.NO_UNIT);
			} else {
				bQuotaSizeAndProperUnit = calculateProperUnitForHardQuotaSize(pQuotaSizeInByte);
			}

			// The map holds exactly one entry in every path shown, so this check only guards
			// against a future converter that returns nothing.
			if (bQuotaSizeAndProperUnit.isEmpty()) {

				mLTH.traceError(
						"Failed to determine a proper unit for hard quota size of "
								+ pQuotaSizeInByte + " bytes.", null);

				throw DiskMessageHelper
						.getTPCServerException("HWN021503E", null, mLTH);
			}

			// The single map entry carries both the size, as the key, and its unit, as the value.
			Integer bQuotaSize = bQuotaSizeAndProperUnit.keySet().iterator()
					.next();

			QuotaData.SpaceLimitUnit bQuotaUnit = bQuotaSizeAndProperUnit
					.get(bQuotaSize);

			try {

				mQuotaData.setHardLimitSpace(bQuotaSize, bQuotaUnit);

			} catch (InvalidDataException e) {

				mLTH.traceError(
						"Unable to set quota data because of invalid parameters.",
						e);
				throw DiskMessageHelper.getTPCServerException("HWN021503E",
						null, mLTH);

			}

			mQuotaDataList.add(mQuotaData);

			TPCAsyncResult mAsyncResultQuota = DiskManager.get().setQuotas(
					mQuotaDataList);
			mAsyncResultQuota = pJobHelper
					.handleAPIcall(mAsyncResultQuota);

			if (mAsyncResultQuota.getRc() != 0) {

				mLTH.traceError("Setting the hard quota of "
						+ pQuotaSizeInByte + " bytes on file set with name "
						+ pFilesetName + " in file system with key "
						+ pFilesystemKey + " failed.",
						mAsyncResultQuota.getReturnException());

				throw DiskMessageHelper.getSMACServerException(
						mAsyncResultQuota, mLTH);
			}

			mLTH.traceInfo("Successfully created hard-quota of "
					+ pQuotaSizeInByte + " bytes (" + bQuotaSize + bQuotaUnit
					+ ") for file set with name " + pFilesetName
					+ " on file system with external key " + pFilesystemKey);

		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Converts a size in bytes into the smallest unit (starting with KB) in
	 * which the value, rounded up, fits into a 32 bit integer.
	 * 
	 * @param pQuotaSizeInBytes
	 *            Size in bytes.
	 * @return HashMap with a size in the most suitable unit and the unit.
	 */
	private HashMap<Integer, QuotaData.SpaceLimitUnit> calculateProperUnitForHardQuotaSize(
			long pQuotaSizeInBytes) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"calculateProperUnitForHardQuotaSize", new Object[] { pQuotaSizeInBytes });

		final int QUOTA_MINIMUM_SIZE = 256;

		long mQuotaSizeInProperUnit = pQuotaSizeInBytes;
		int mConversionsSteps = 0;

		HashMap<Integer, QuotaData.SpaceLimitUnit> mReturnMap = new HashMap<Integer, QuotaData.SpaceLimitUnit>(
				1);

		try {

			// Rounds up on each divide by 1024, so a partial unit never shrinks the quota.
			// Example: 1,048,577 bytes becomes 1025 KB after one step, because the remainder
			// forces +1. The loop always runs at least once, so the smallest unit returned is KB,
			// never bytes.
			do {
				if ((mQuotaSizeInProperUnit % 1024) != 0) {

					mQuotaSizeInProperUnit = ((mQuotaSizeInProperUnit / 1024) + 1);
				} else {

					mQuotaSizeInProperUnit /= 1024;
				}
				mConversionsSteps++;

			} while (mQuotaSizeInProperUnit > Integer.MAX_VALUE); // we convert the quota size until it fits into
													// a 32 bit integer

			switch (mConversionsSteps) {

			case 1:
				// The 256 KB floor applies only in the K branch. Sizes that need M or larger are
				// already far above it.
				if (mQuotaSizeInProperUnit < QUOTA_MINIMUM_SIZE) {

					// quota size has to be at least 256 KB
					mQuotaSizeInProperUnit = QUOTA_MINIMUM_SIZE;
				}
				// The cast is lossless because the loop only exits once the value is at most
				// Integer.MAX_VALUE.
				mReturnMap.put((int) mQuotaSizeInProperUnit,
						QuotaData.SpaceLimitUnit.K);
				break;
			case 2:
				mReturnMap.put((int) mQuotaSizeInProperUnit,
						QuotaData.SpaceLimitUnit.M);
				break;
			case 3:
				mReturnMap.put((int) mQuotaSizeInProperUnit,
						QuotaData.SpaceLimitUnit.G);
				break;
			case 4:
				mReturnMap.put((int) mQuotaSizeInProperUnit,
						QuotaData.SpaceLimitUnit.T);
				break;
			case 5:
				mReturnMap.put((int) mQuotaSizeInProperUnit,
						QuotaData.SpaceLimitUnit.P);
				break;
			// A long can need up to 7 divisions by 1024. Any size that needs more than 5 steps
			// falls through to size 0 with NO_UNIT, the same pair the caller sends for an explicit
			// zero quota.
			default:
				mReturnMap.put(0, QuotaData.SpaceLimitUnit.NO_UNIT);
			}

			return mReturnMap;

		} finally {

			mLTH.exit(mQuotaSizeInProperUnit);
		}
	}

	/**
	 * Returns the mount point for a Filesystem.
	 * 
	 * @param pFilesystemId
	 *            ID of the file system.
	 * @return Mount point path; an exception is thrown if the file system is
	 *         not found.
	 */
	protected String getMountPointForFileSystemId(int pFilesystemId) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getMountPointForFileSystemId", new Object[] { Integer.valueOf(pFilesystemId) });

		DBConnection mDBCon = null;
		String mMountPoint = null;

		try {

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(Filesystem.getColumnInfo("FILESYSTEM_ID"), pFilesystemId);

			Filesystem fs = Filesystem.retrieve(mDBCon, where);

			if (fs == null) {
				mLTH.traceError("Unable to get mount point for file system with id="
								+ pFilesystemId, null);
				throw DiskMessageHelper
						.getTPCServerException("HWN021503E", mLTH);
			}

			mMountPoint = fs.getMountPoint();

			return mMountPoint;

		} catch (SQLException e) {

			mLTH.traceError(
					"Unable to get mount point for file system with id="
							+ pFilesystemId, e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);

		} finally {

			if (mDBCon != null)
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "
							+ e.getMessage());
				}

			mLTH.exit(mMountPoint);
		}
	}

	/**
	 * Returns all file set names on a file system. Queries TPC-D.
	 * 
	 * @param pFileSystemExtKey
	 *            External key of the file system.
	 * @return Set of file set names.
	 */
	protected HashSet<String> getExistingFileSetNames(String pFileSystemExtKey) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExistingFileSetNames", new Object[] { pFileSystemExtKey });

		HashSet<String> mFileSetNames = new HashSet<String>();

		try {

			HashMap filterAttrs = new HashMap();
			filterAttrs.put("DETECTABLE", (short) 1);

			String[] bFSExtKeys = DiskManager.get().getFilesetsForFilesystem(
					pFileSystemExtKey, filterAttrs);

			if (bFSExtKeys != null) {

				for (String fsExtKey : bFSExtKeys) {

					try {

						mFileSetNames.add(ExternalKeyConverter
								.obtainFilesetKeyParts(fsExtKey, mLTH)[0]);

					} catch (IDParseException e) {

						mLTH.traceError(
								"Failed to extract file set name from external file set key: "
										+ fsExtKey, e);
						throw DiskMessageHelper.getTPCServerException(
								"HWN021503E", mLTH);
					}
				}
			}

			return mFileSetNames;

		} finally {

			mLTH.exit(mFileSetNames);
		}
	}

	/**
	 * Returns all file system names on a cluster. Queries TPC-D.
	 * 
	 * @param pClusterExtKey
	 *            External key of the cluster.
	 * @return Set of file system names.
	 */
	protected HashSet<String> getExistingFileSystemNames(String pClusterExtKey) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExistingFileSystemNames",
				new Object[] { pClusterExtKey });

		HashSet<String> mFileSystemNames = new HashSet<String>();

		try {

			HashMap filterAttrs = new HashMap();
			filterAttrs.put("DETECTABLE", (short) 1);

			String[] bFSExtKeys = DiskManager.get().getFilesystemsForCluster(
					pClusterExtKey, filterAttrs);

			if (bFSExtKeys != null) {

				for (String fsExtKey : bFSExtKeys) {

					try {

						mFileSystemNames.add(ExternalKeyConverter
								.obtainFilesystemKeyParts(fsExtKey, mLTH)[0]);

					} catch (IDParseException e) {

						mLTH.traceError(
								"Failed to extract file system name from external file system key: "
										+ fsExtKey, e);
						throw DiskMessageHelper.getTPCServerException(
								"HWN021503E", mLTH);
					}
				}
			}

			return mFileSystemNames;

		} finally {

			mLTH.exit(mFileSystemNames);
		}
	}

	/**
	 * Returns all export names on a cluster. Queries TPC-D.
	 * 
	 * @param pClusterExtKey
	 *            External key of the cluster.
	 * @return Set of export names.
	 */
	protected HashSet<String> getExistingExportNames(String pClusterExtKey) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExistingExportNames", new Object[] { pClusterExtKey });

		HashSet<String> mExportNames = new HashSet<String>();

		try {

			HashMap filterAttrs = new HashMap();
			filterAttrs.put("DETECTABLE", (short) 1);

			String[] bExportKeys = DiskManager.get().getExportsForCluster(
					pClusterExtKey, filterAttrs);

			if (bExportKeys != null) {

				for (String exportKey : bExportKeys) {

					try {

						mExportNames.add(ExternalKeyConverter
								.obtainFilesystemKeyParts(exportKey, mLTH)[0]);

					} catch (IDParseException e) {

						mLTH.traceError(
								"Failed to extract export name from external export key: "
										+ exportKey, e);
						throw DiskMessageHelper.getTPCServerException(
								"HWN021503E", mLTH);
					}
				}
			}

			return mExportNames;

		} finally {

			mLTH.exit(mExportNames);
		}
	}

	/**
	 * Returns a list of filesystem name prefixes that are not allowed for this
	 * service class when using enhanced isolation.
	 * 
	 * @return Filesystem name prefixes that are not allowed.
	 */
	protected List<String> getForbiddenFilesystemPrefixesForEnhancedIsolation() {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getForbiddenFilesystemPrefixesForEnhancedIsolation", null);

		List<String> mPrefixList = new ArrayList<String>();

		try {

			for (String prefix : SPECIALPURPOSE_FILESYSTEM_PREFIXES) {
				mPrefixList.add(prefix);
			}

			return mPrefixList;

		} finally {

			mLTH.exit(mPrefixList);
		}
	}

	/**
	 * Delete a DU that was created by this service class.
	 * 
	 * Default implementation, file system based recipes may override it. Note
	 * that the job helper must never be null if this method is called.
	 * 
	 * @param pDUBean
	 *            Contains the details to be deleted.
	 * @param pDeliveryUnit
	 *            DeliveryUnitResources (SMAC internal) representing the DU that
	 *            is requested for deletion.
	 * @param pSmacModel
	 *            SMAC internal representation of model data used for deletion.
	 * @param pJobHelper
	 *            The job helper for automatic state management and progress
	 *            updates.
	 * 
	 * @return The id of the removed file system, or null if no file system
	 *         was removed.
	 */
	@Override
	protected Map<Integer, List<Integer>> deleteDU(ISMACDeliveryUnit pDUBean,
			SMACDUResource pDeliveryUnit, SmacModel pSmacModel,
			ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDU",
				new Object[] { pDUBean, pDeliveryUnit, pSmacModel, pJobHelper });

		Map<Integer, List<Integer>> mResourcesToRemove = null;

		String mClusterKey = null;
		String mFilesystemName = null;
		String mFilesetName = null;
		List<String> mExportNameList = null;
		SMACCPResource mSubsystem = null;

		try {

			// Get some values first that are used further below

			// subsystem
			mSubsystem = pSmacModel.getSubsystem();

			// cluster key
			mClusterKey = getClusterKeyForSubsystemId(mSubsystem
					.getResourceId());

			// export name and filesystem/fileset name
			mExportNameList = pDUBean.getDUFileAccessInfo() == null ? null
					: pDUBean.getDUFileAccessInfo().getShareNameList();

			// Export name
			if (mExportNameList != null) {

				for (String bExportName : mExportNameList) {

					// External keys are joined with "+". An export key is name+cluster, a
					// filesystem key is fs+cluster, and a fileset key is fileset+fs+cluster.
					String bExportKey = bExportName + "+" + mClusterKey;
					removeExport(bExportKey, pJobHelper);
				}
			}

			// Object access export is named after the DU
			if (pDUBean.getDUObjectAccessInfo() != null) {
				String bExportKey = pDUBean.getDUName() + "+" + mClusterKey;
				removeExport(bExportKey,
						pJobHelper);
			}

			// Fileset names
			if (pDeliveryUnit.getResourceType() == SMACDUResource.DUResourceType.FILESET) {

				mFilesetName = getFilesetName(pDeliveryUnit.getResourceId());

				// Filesystem names
				mFilesystemName = getParentFilesystemName(pDeliveryUnit
						.getResourceId());

				// This key is not used. The key at the end of the method is rebuilt from
				// mFilesystemName.
				String bFilesystemKey = mFilesystemName + "+" + mClusterKey;
				String bFilesetKey = mFilesetName + "+" + mFilesystemName + "+"
						+ mClusterKey;
				// The fileset is removed before the check below, so when its parent file system is
				// evaluated, the fileset no longer counts toward it.
				removeFileset(bFilesetKey, pJobHelper);
				
			}
			// Filesystem names
			else if (pDeliveryUnit.getResourceType() == SMACDUResource.DUResourceType.FILESYSTEM) {

				mFilesystemName = getFilesystemName(pDeliveryUnit
						.getResourceId());

			} else {

				mLTH.traceError("Unable to delete delivery unit due to wrong resource type.", null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
				
			}

			String bFilesystemKey = mFilesystemName + "+" + mClusterKey;
			// The file system is unmounted before it is removed. It is touched only when no other
			// user still needs it.
			if (!isFilesystemStillNeeded(bFilesystemKey, false)) {
				// Integer.parseInt throws NumberFormatException if the helper returns null or a
				// non-numeric id.
				int bFilesystemId = Integer.parseInt(SONASDBHelper
					.getFilesystemIdFromDB(bFilesystemKey));
				// Unmount and remove the file system
				unmountFilesystem(bFilesystemKey, pJobHelper);
				removeFilesystem(bFilesystemKey, pJobHelper);
				// Key 3 holds the ids of file systems removed by this call. Null is returned when
				// the file system is kept.
				mResourcesToRemove = new HashMap<Integer, List<Integer>>();
				mResourcesToRemove.put(3, new ArrayList<Integer>());
				mResourcesToRemove.get(3).add(bFilesystemId);
			}

		} catch (TPCServerException e) {

			mLTH.traceError("Deletion of du resource id "
					+ pDeliveryUnit.getResourceId() + " of  type "
					+ pDeliveryUnit.getResourceType() + " has failed.", e);
			throw e;
		} finally {

			mLTH.exit(mResourcesToRemove);
		}

		return mResourcesToRemove;
	}

	/**
	 * Removes / deletes a share (export).
	 * 
	 * @param pExportKey
	 *            External key of the export.
	 * @param pJobHelper
	 *            The job helper that controls this service call.
	 */
	protected void removeExport(String pExportKey, ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeExport",
				new Object[] { pExportKey });
		List<ExportData> exportDataList = new ArrayList<ExportData>();

		try {

			ExportData exportData = ExportData.newRemoveExportData(pExportKey);
			exportDataList.add(exportData);
			TPCAsyncResult mAsyncResult = DiskManager.get().removeExports(exportDataList);

			mAsyncResult = pJobHelper.handleAPIcall(mAsyncResult);
			if (mAsyncResult.getRc() != 0) {

				mLTH.traceError("Removing the share with key " + pExportKey
						+ " failed.", mAsyncResult.getReturnException());

				throw DiskMessageHelper.getSMACServerException(mAsyncResult,
						mLTH);
			}

			mLTH.traceInfo("Successfully removed export with external key "
					+ pExportKey);

		} catch (InvalidParameterException e) {
			mLTH.traceError("Unable to remove export because of invalid parameters.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Removes / deletes a file set.
	 * 
	 * @param pFileSetExtKey
	 *            External key of the file set to remove.
	 * @param pJobHelper
	 *            The job helper that controls this service call.
	 */
	protected void removeFileset(String pFileSetExtKey,
			ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFileset",
				new Object[] { pFileSetExtKey });
		ArrayList<FilesetData> mOpData = new ArrayList<FilesetData>();

		try {

			FilesetData fsData = FilesetData.newRemoveFilesetData(pFileSetExtKey);
			mOpData.add(fsData);
			TPCAsyncResult mAsyncResultRemove = DiskManager.get().removeFilesets(mOpData);
			mAsyncResultRemove = pJobHelper.handleAPIcall(mAsyncResultRemove);

			if (mAsyncResultRemove.getRc() != 0) {

				mLTH.traceError("Removal of file set with external key " + pFileSetExtKey + " failed.",
								mAsyncResultRemove.getReturnException());
				throw DiskMessageHelper.getSMACServerException(mAsyncResultRemove, mLTH);
			}

			mLTH.traceInfo("Successfully removed fileset with external key "
					+ pFileSetExtKey);

		} catch (InvalidParameterException e) {

			mLTH.traceError("Unable to remove fileset because of invalid parameters.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			
		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Unmounts a filesystem for a cluster server node.
	 * 
	 * @param pFilesystemKey
	 *            External key of the file system to unmount.
	 * @param pJobHelper
	 *            The job helper that controls this service call.
	 */
	protected void unmountFilesystem(String pFilesystemKey,
			ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "unmountFilesystem",
				new Object[] { pFilesystemKey });
		List<FilesystemData> filesystemDataList = new ArrayList<FilesystemData>();

		try {

			FilesystemData filesystemData = FilesystemData
					.newUnmountFilesystemData(pFilesystemKey);
			filesystemDataList.add(filesystemData);

			TPCAsyncResult mAsyncResult = DiskManager.get()
					.unmountFilesystems(filesystemDataList);

			mAsyncResult = pJobHelper.handleAPIcall(mAsyncResult);
			if (mAsyncResult.getRc() != 0) {

				mLTH.traceError("Unmounting the filesystem with key "
						+ pFilesystemKey + " failed.",
						mAsyncResult.getReturnException());

				throw DiskMessageHelper.getSMACServerException(mAsyncResult,
						mLTH);
			}

			mLTH.traceInfo("Successfully unmounted filesystem with external key "
					+ pFilesystemKey);

		} catch (InvalidParameterException e) {

			mLTH.traceError("Unable to unmount filesystem because of invalid parameters.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			
		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Removes / deletes a File system.
	 * 
	 * @param pFilesystemKey
	 *            External key of the file system to remove.
	 * @param pJobHelper
	 *            The job helper that controls this service call.
	 */
	protected void removeFilesystem(String pFilesystemKey, ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFilesystem",
				new Object[] { pFilesystemKey });
		List<FilesystemData> filesystemDataList = new ArrayList<FilesystemData>();

		try {

			FilesystemData filesystemData = FilesystemData.newRemoveFilesystemData(pFilesystemKey);
			filesystemDataList.add(filesystemData);
			TPCAsyncResult mAsyncResult = DiskManager.get().removeFilesystems(filesystemDataList);

			mAsyncResult = pJobHelper.handleAPIcall(mAsyncResult);
			if (mAsyncResult.getRc() != 0) {

				mLTH.traceError("Removing the filesystem with key " + pFilesystemKey + " failed.",
								mAsyncResult.getReturnException());
				throw DiskMessageHelper.getSMACServerException(mAsyncResult, mLTH);
			}

			mLTH.traceInfo("Successfully deleted filesystem with external key " + pFilesystemKey);

		} catch (InvalidParameterException e) {

			mLTH.traceError("Unable to remove filesystem because of invalid parameters.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			
		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Determines the cluster key for a given filer.
	 * 
	 * @param pSubsystemId
	 *            Subsystem ID of the filer.
	 * @return The cluster key.
	 */
	protected String getClusterKeyForSubsystemId(int pSubsystemId) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getClusterKeyForSubsystemId",
				new Object[] { Integer.valueOf(pSubsystemId) });

		String mClusterKey = null;

		try {

			StorageSubsystem bSubsystem = CIMOMSelectorDbHelper.Subsystem
					.getSubsystem(pSubsystemId);

			String bClusterKey[] = DiskManager.get().getClustersForSubsystem(
					ExternalKeyConverter.frameKeyStorageSubsystem(bSubsystem
							.getName(), bSubsystem.getNameFormat()), null);

			// multiple clusters are not supported => log error and throw
			if (bClusterKey.length > 1) {

				mLTH.traceError(
						"Filer " + bSubsystem.getName()
								+ " has multiple clusters. "
								+ "That is an unsupported configuration", null);
				throw DiskMessageHelper.getTPCServerException("HWN020003E",
						bClusterKey, mLTH);
			}

			mClusterKey = bClusterKey[0];

			return mClusterKey;

		} catch (SQLException e) {

			mLTH.traceError(
					"Unable to get the cluster key for subsystem id "
							+ pSubsystemId + ".", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);

		} finally {

			mLTH.exit(mClusterKey);
		}
	}

	/**
	 * Creates exports (shares) in TPC-D for a file path (likely the file
	 * system's DU root path or a fileset path).
	 * 
	 * @param pClusterKey
	 *            External key of the cluster to which the server belongs.
	 * @param pDUPath
	 *            File path which should be shared.
	 * @param pDeliveryUnit
	 *            DU information for export(s) creation.
	 * @param pJobHelper
	 *            The job helper that controls this service call.
	 */
	protected void createExportsForDUPath(String pClusterKey, String pDUPath,
			ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"createExportsForDUPath", new Object[] { pClusterKey, pDUPath, pDeliveryUnit });
		List<ExportData> exportDataList = new ArrayList<ExportData>();

		// The name is generated before the try block, so a failure while looking up existing
		// exports is not translated by the catch below.
		String bShareName = generateEntityName(pDeliveryUnit.getDUName(),
				pDeliveryUnit.getDUServiceInstanceName(),
				getExistingExportNames(pClusterKey),
				null,
				MAX_EXPORT_NAME_LENGTH);

		// File access wins over object access. A DU with both gets only CIFS and NFS, not WSS.
		try {

			ExportData exportData = ExportData.newMakeExportData(bShareName, pClusterKey, pDUPath);
			boolean haveExport = false;

			// Get CIFS settings too
			if (pDeliveryUnit.getDUFileAccessInfo() != null) {
				// owner
				exportData.setOwner(pDeliveryUnit.getDUFileAccessInfo()
						.getDUOwner());

				// CIFS
				// Cifs per delivery unit
				ISMACCifsExport cifse = pDeliveryUnit.getDUFileAccessInfo()
						.getCifsExport();
				if (cifse != null) {

					HashMap<ExportData.CIFS_ProtocolOption, Boolean> cifsOptionsMap = new HashMap<ExportData.CIFS_ProtocolOption, Boolean>();

					cifsOptionsMap.put(
							ExportData.CIFS_ProtocolOption.CIFS_BROWSEABLE,
							cifse.getIsBrowsable());
					cifsOptionsMap.put(
							ExportData.CIFS_ProtocolOption.CIFS_HIDEUNREADABLE,
							cifse.getIsHideUnreadable());
					cifsOptionsMap.put(
							ExportData.CIFS_ProtocolOption.CIFS_READ_ONLY,
							cifse.getIsReadOnly());

					// get ACL entry list, create an entry for ExportData
					List<ISMACCifsExport.ISMACCifsACLEntry> aclEntryList = cifse
							.getCifsACLEntryList();
					// Unlike the modify path, an empty ACL list passes null here rather than a
					// "none" token.
					List<ExportData.ACLToken> aclTokenList = null;
					if (aclEntryList != null && aclEntryList.size() > 0) {

						aclTokenList = new ArrayList<ExportData.ACLToken>();

						// convert every single entry to an ACL token
						for (ISMACCifsExport.ISMACCifsACLEntry aACLEntry : aclEntryList) {

							ExportData.ACLToken aACLToken = exportData
									.getNewACLToken();

							aACLToken.setClient(aACLEntry.getCifsPrincipal());

							// translate the current Access Type
							switch (aACLEntry.getCifsAccessType()) {
							case READ:
								aACLToken.setAclvalue(ExportData.ACLValue.AC_READ);
								break;
							case CHANGE:
								aACLToken.setAclvalue(ExportData.ACLValue.AC_WRITE);
								break;
							case FULL:
								aACLToken.setAclvalue(ExportData.ACLValue.AC_FULL);
								break;
							}

							// translate the current authorization type
							switch (aACLEntry.getAuthorizationType()) {
							case ALLOW:
								aACLToken.setAclaccess(ExportData.ACLAccess.AC_ALLOWED);
								break;
							case DENY:
								aACLToken.setAclaccess(ExportData.ACLAccess.AC_DENIED);
								break;
							}

							aclTokenList.add(aACLToken);
						}
					}
					exportData.setCIFSOption(cifsOptionsMap, cifse
							.getCifsComment(), aclTokenList, null);
					exportData.setCIFS(ExportData.ProtocolState.ON);
					haveExport = true;
				}

				List<ISMACDUFileAccess.ISMACNfsExport> nfseList = pDeliveryUnit.getDUFileAccessInfo().getNfsExportList();

				if (nfseList != null && nfseList.size() > 0) {

					exportData.setNFSClientOption(buildNFSTokenList(exportData, nfseList));
					exportData.setNFS(ExportData.ProtocolState.ON);
					haveExport = true;
				}
			}
			else if (pDeliveryUnit.getDUObjectAccessInfo() != null) {
				// owner
				exportData.setOwner(pDeliveryUnit.getDUObjectAccessInfo().getDUOwner());
				
				// Object access exports are always read-write
				HashMap<ExportData.WSS_ProtocolOption, Boolean> wssOptionsMap = new HashMap<ExportData.WSS_ProtocolOption, Boolean>();
				
				wssOptionsMap.put(ExportData.WSS_ProtocolOption.WSS_READWRITE, Boolean.valueOf(true));
				
				exportData.setWSSOption(wssOptionsMap);
				exportData.setWSS(ExportData.ProtocolState.ON);
				haveExport = true;
			}
			
			// If neither CIFS, NFS nor object access is requested, no export is created at all.
			if (!haveExport) {
				mLTH.traceInfo("No exports specified in DU input - nothing to export, returning");
				return;
			}

			exportDataList.add(exportData);

			TPCAsyncResult mAsyncResult = DiskManager.get().createExports(exportDataList);

			mAsyncResult = pJobHelper.handleAPIcall(mAsyncResult);
			if (mAsyncResult.getRc() != 0) {

				mLTH.traceError("Creating a share with name " + bShareName + " at DU root dir " + pDUPath + " failed.", 
								mAsyncResult.getReturnException());

				throw DiskMessageHelper.getSMACServerException(mAsyncResult, mLTH);
			}

		} catch (InvalidDataException e) {
			
			mLTH.traceError("Unable to create export because of invalid parameters.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			
		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Modifies the export (share) of a DU.
	 * 
	 * @param pClusterKey
	 *            External key of the cluster to which the server belongs.
	 * @param pExistingDU
	 *            DU information containing existing exports and associated path
	 *            on the file system.
	 * @param pModifiedDU
	 *            Describes modifications.
	 * @param pJobHelper
	 *            The job helper that controls this service call.
	 */
	protected void modifyExportsForDUPath(String pClusterKey,
			ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU,
			ISMACJobHelper pJobHelper) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"modifyExportsForDUPath", new Object[] { pClusterKey, pExistingDU, pModifiedDU });
		List<ExportData> exportDataList = new ArrayList<ExportData>();

		try {

			// This assumes the existing DU has file access info. A DU without it throws
			// NullPointerException here.
			List<String> bShareNameList = pExistingDU
					.getDUFileAccessInfo().getShareNameList();
			String bShareName = null;

			if (bShareNameList != null && bShareNameList.size() > 0) {
				// Get the share name
				bShareName = bShareNameList.get(0);
			}

			SMACDUFilePlan.ExportModificationPlan bModPlan = SMACDUFilePlan.ExportModificationPlan
					.createModificationPlan(pExistingDU
							.getDUFileAccessInfo(),
							pModifiedDU
									.getDUFileAccessInfo());
			
			if (bModPlan.isEmptyPlan()) {
				
				return;
				
			} else if (bModPlan.isCreationPlan()) {
				
				String rootDir = pExistingDU.getDUFileAccessInfo().getDURootDirectory();
				((SMACDUFileAccess) pModifiedDU.getDUFileAccessInfo()).setDURootDirectory(rootDir);
				((SMACDUFileAccess) pModifiedDU.getDUFileAccessInfo()).setDUParentDUId(
						pExistingDU.getDUFileAccessInfo().getDUParentDUId());
				pModifiedDU.setDUName(pExistingDU.getDUName());
				pModifiedDU.setDUServiceInstanceName(pExistingDU.getDUServiceInstanceName());
				
				mLTH.traceInfo("DU didn't have a share yet, creating one");
				createExportsForDUPath(pClusterKey, rootDir, pModifiedDU, pJobHelper);
				
				return;
			}			
				
			// Build the share ID based on the existing file share name
			String bShareKey = bShareName + "+" + pClusterKey;

			// Create modify description
			ExportData exportData = ExportData.newModifyExportData(bShareKey);

			// Translate acl description
			ISMACCifsExport cifsSettings = bModPlan.getCifsExport();
			if (bModPlan.getCifsExportAction() == ISMACRecipeDuCreationCandidate.Action.CREATE
					|| bModPlan.getCifsExportAction() == ISMACRecipeDuCreationCandidate.Action.MODIFY) {

				HashMap<ExportData.CIFS_ProtocolOption, Boolean> cifsOptionsMap = new HashMap<ExportData.CIFS_ProtocolOption, Boolean>();
				
				cifsOptionsMap
				.put(ExportData.CIFS_ProtocolOption.CIFS_BROWSEABLE, cifsSettings.getIsBrowsable());
				cifsOptionsMap
				.put(ExportData.CIFS_ProtocolOption.CIFS_HIDEUNREADABLE, cifsSettings.getIsHideUnreadable());
				cifsOptionsMap
				.put(ExportData.CIFS_ProtocolOption.CIFS_READ_ONLY, cifsSettings.getIsReadOnly());
				

				// get ACL entry list, create an entry for ExportData
				List<ISMACCifsExport.ISMACCifsACLEntry> aclEntryList = cifsSettings
						.getCifsACLEntryList();
				List<ExportData.ACLToken> aclTokenList = new ArrayList<ExportData.ACLToken>();
				if (aclEntryList != null && aclEntryList.size() > 0) {

					// convert every single entry to an ACL token
					for (ISMACCifsExport.ISMACCifsACLEntry aACLEntry : aclEntryList) {

						ExportData.ACLToken aACLToken = exportData
								.getNewACLToken();

						aACLToken.setClient(aACLEntry.getCifsPrincipal());

						// translate the current Access Type
						switch (aACLEntry.getCifsAccessType()) {
						case READ:
							aACLToken.setAclvalue(ExportData.ACLValue.AC_READ);
							break;
						case CHANGE:
							aACLToken.setAclvalue(ExportData.ACLValue.AC_WRITE);
							break;
						case FULL:
							aACLToken.setAclvalue(ExportData.ACLValue.AC_FULL);
							break;
						}

						// translate the current authorization type
						switch (aACLEntry.getAuthorizationType()) {
						case ALLOW:
							aACLToken
									.setAclaccess(ExportData.ACLAccess.AC_ALLOWED);
							break;
						case DENY:
							aACLToken
									.setAclaccess(ExportData.ACLAccess.AC_DENIED);
							break;
						}

						aclTokenList.add(aACLToken);
					}
				} else {
					// without ACL entries a "none" token is passed
					aclTokenList.add(exportData.getACLTokenForNone());
				}
				exportData.setCIFSOption(cifsOptionsMap, cifsSettings
						.getCifsComment(), aclTokenList, null);
				exportData.setCIFS(ExportData.ProtocolState.ON);
			} else if (bModPlan.getCifsExportAction() == ISMACRecipeDuCreationCandidate.Action.DELETE) {
				// Was an export, therefore OFF
				exportData.setCIFS(ExportData.ProtocolState.OFF);
			} else { // bModPlan.getCifsExportAction() == null
				exportData.setCIFS(ExportData.ProtocolState.NO_VALUE);
			}

			boolean bSkipModify = false;
			// Translate NFS settings
			if (bModPlan.getNfsExportAction() == ISMACRecipeDuCreationCandidate.Action.CREATE) {
				if (bModPlan.getAddNfsExportList().size() > 0) {
					exportData.setNFSAdd(buildNFSTokenList(exportData, bModPlan.getAddNfsExportList()));
					exportData.setNFS(ExportData.ProtocolState.NO_VALUE);
				} else {
					bSkipModify = true;
				}
			}
			else if (bModPlan.getNfsExportAction() == ISMACRecipeDuCreationCandidate.Action.MODIFY) {
				if (bModPlan.getAddNfsExportList().size() > 0 || 
						bModPlan.getModifyNfsExportList().size() > 0 ||
						bModPlan.getRemoveNfsExportList().size() > 0) {
					exportData.setNFSAdd(buildNFSTokenList(exportData, bModPlan.getAddNfsExportList()));
					exportData.setNFSChange(buildNFSTokenList(exportData, bModPlan.getModifyNfsExportList()));
					exportData.setNFSRemove(buildNFSTokenList(exportData, bModPlan.getRemoveNfsExportList()));
					exportData.setNFS(ExportData.ProtocolState.NO_VALUE);
				} else {
					bSkipModify = true;
				}
			} else if (bModPlan.getNfsExportAction() == ISMACRecipeDuCreationCandidate.Action.DELETE) {
				exportData.setNFS(ExportData.ProtocolState.OFF);	
			} else {
				exportData.setNFS(ExportData.ProtocolState.NO_VALUE);
			}

			// The call is made when NFS has something to do, or when CIFS has an action. Both
			// CREATE-empty and MODIFY-empty NFS plans without a CIFS action skip it.
			if (!bSkipModify || bModPlan.getCifsExportAction() != null) {
				
				exportDataList.add(exportData);
				TPCAsyncResult mAsyncResult = DiskManager.get().modifyExports(exportDataList);

				mAsyncResult = pJobHelper.handleAPIcall(mAsyncResult);
				if (mAsyncResult.getRc() != 0) {

					mLTH.traceError("Modify share " + bShareName + " at DU root dir "
							+ pExistingDU.getDUFileAccessInfo().getDURootDirectory()
							+ " failed.", mAsyncResult.getReturnException());

					throw DiskMessageHelper.getSMACServerException(mAsyncResult, mLTH);
				}
			}
			
			// Reordering is a second, separate modify call after the first one. It sends the
			// reorder list as changes starting at position "0".
			if (bModPlan.getNfsExportAction() == ISMACRecipeDuCreationCandidate.Action.MODIFY && bModPlan.getReorderNfsExportList().size() > 0) {
				
				ExportData exportDataReorder = ExportData.newModifyExportData(bShareKey);
				exportDataReorder.setNFSChange(buildNFSTokenList(exportDataReorder, bModPlan.getReorderNfsExportList()));
				exportDataReorder.setNFSChangePosition("0");

				exportDataList.clear();
				exportDataList.add(exportDataReorder);
				TPCAsyncResult mAsyncResult = DiskManager.get().modifyExports(exportDataList);
				mAsyncResult = pJobHelper.handleAPIcall(mAsyncResult);
				
				if (mAsyncResult.getRc() != 0) {

					mLTH.traceError("Reordering NFS clients of share " + bShareName + " at DU root dir "
							+ pExistingDU.getDUFileAccessInfo().getDURootDirectory()
							+ " failed.", mAsyncResult.getReturnException());

					throw DiskMessageHelper.getSMACServerException(mAsyncResult, mLTH);
				}
			}

		} catch (InvalidDataException e) {
			
			mLTH.traceError("Unable to modify export because of invalid parameters.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			
		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Builds the NFS client tokens for an export, sorted by the input order.
	 * 
	 * @param expData
	 *            The export for which the list should be built.
	 * @param nfsExportsList
	 *            Input list from which the tokens will be built.
	 * @return The list of NFS tokens for the export.
	 */
	private List<ExportData.NFSToken> buildNFSTokenList(ExportData expData,
			List<ISMACDUFileAccess.ISMACNfsExport> nfsExportsList) {
		
		ArrayList<ExportData.NFSToken> nfsTokenList = new ArrayList<ExportData.NFSToken>();

		// This sorts the caller's list in place, so that tokens follow the elements' natural
		// order.
		Collections.sort(nfsExportsList);

		for (ISMACDUFileAccess.ISMACNfsExport export : nfsExportsList) {
			ExportData.NFSToken tok = expData.getNewNFSToken();
			HashMap<ExportData.NFS_ProtocolOption, Boolean> nfsOptionMap = new HashMap<ExportData.NFS_ProtocolOption, Boolean>();
			// Root squash is the inverse of the NoRootSquash flag.
			nfsOptionMap.put(ExportData.NFS_ProtocolOption.NFS_ROOT_SQUASH,
					Boolean.valueOf(!export.getIsNoRootSquash()));
			nfsOptionMap.put(ExportData.NFS_ProtocolOption.NFS_ASYNC, Boolean
					.valueOf(export.getIsAsync()));
			nfsOptionMap.put(ExportData.NFS_ProtocolOption.NFS_SECURE, Boolean
					.valueOf(export.getIsSecurePort()));
			nfsOptionMap.put(ExportData.NFS_ProtocolOption.NFS_R0, Boolean
					.valueOf(export.getIsReadOnly()));

			tok.setClientName(export.getClientHost());
			tok.setPosition(export.getPosition());
			tok.setOptionMap(nfsOptionMap);
			nfsTokenList.add(tok);
		}

		return nfsTokenList;
	}

	/**
	 * Returns the name of the fileset with the given ID.
	 * 
	 * @param pFilesetId
	 *            ID of the fileset to return the name.
	 * @return The fileset name or null if not found.
	 */
	protected static String getFilesetName(int pFilesetId) {

		LogTraceHelper mLTH = LogTraceHelper.entry(BaseFileRecipe.class
				.getName(), "getFilesetName",
				new Object[] { Integer.valueOf(pFilesetId) });

		DBConnection mDBCon = null;
		NasFilesetCursor mNFSC = null;
		NasFileset mNFS = null;

		String mReturnVal = null;

		try {

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			// Expect only a single return value
			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(NasFileset.getColumnInfo("NAS_FILESET_ID"),
					pFilesetId);

			mNFSC = NasFileset.getCursor(mDBCon, where, null);

			if (mNFSC.next()) {
				mNFS = mNFSC.getObject();
			}
			mNFSC.close();

			// Null is returned when no row matches. Only the first row is used when several match.
			mReturnVal = (mNFS != null) ? mNFS.getName() : null;
			return mReturnVal;

		} catch (SQLException e) {

			mLTH.traceError("Unable to query fileset name for fileset id "
					+ pFilesetId + ".", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);

		} finally {

			try {
				if (mNFSC != null)
					mNFSC.close();
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: "
						+ e.getMessage());
			}

			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "
						+ e.getMessage());
			}

			mLTH.exit(mReturnVal);
		}
	}

	/**
	 * Returns the path of the fileset with the given ID.
	 * 
	 * @param pFilesetId The fileset ID to query for.
	 * 
	 * @return Fileset path or null if fileset not found.
	 */
	protected String getFilesetPath(int pFilesetId) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFilesetPath",
				new Object[] { Integer.valueOf(pFilesetId) });

		DBConnection mDBCon = null;
		NasFilesetCursor mNFSC = null;
		NasFileset mNFS = null;

		String mReturnVal = null;

		try {

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			// Expect only a single return value
			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(NasFileset.getColumnInfo("NAS_FILESET_ID"),
					pFilesetId);

			mNFSC = NasFileset.getCursor(mDBCon, where, null);

			if (mNFSC.next()) {
				mNFS = mNFSC.getObject();
			}
			mNFSC.close();

			mReturnVal = (mNFS != null) ? mNFS.getPath() : null;
			return mReturnVal;

		} catch (SQLException e) {

			mLTH.traceError("Unable to query fileset path for fileset id "
					+ pFilesetId + ".", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);

		} finally {

			try {
				if (mNFSC != null)
					mNFSC.close();
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: "
						+ e.getMessage());
			}

			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "
						+ e.getMessage());
			}

			mLTH.exit(mReturnVal);
		}
	}

	/**
	 * Returns the name of the file system with the given ID.
	 * 
	 * @param pFilesystemId
	 *            ID of the file system to return the name.
	 * @return The file system name or null if not found.
	 */
	protected String getFilesystemName(int pFilesystemId) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFilesystemName",
				new Object[] { Integer.valueOf(pFilesystemId) });

		DBConnection mDBCon = null;
		FilesystemCursor mFSC = null;
		Filesystem mFS = null;

		String mReturnVal = null;

		try {

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			// Expect only a single return value
			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(Filesystem.getColumnInfo("FILESYSTEM_ID"), pFilesystemId);

			mFSC = Filesystem.getCursor(mDBCon, where, null);

			if (mFSC.next()) {
				mFS = mFSC.getObject();
			}
			mFSC.close();

			mReturnVal = (mFS != null) ? mFS.getName() : null;
			return mReturnVal;

		} catch (SQLException e) {

			mLTH.traceError("Unable to query filesystem name for filesystem id "
							+ pFilesystemId + ".", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);

		} finally {

			try {
				if (mFSC != null)
					mFSC.close();
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: "
						+ e.getMessage());
			}

			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "
						+ e.getMessage());
			}

			mLTH.exit(mReturnVal);
		}
	}

	/**
	 * Returns the parent file system name for the given file set id.
	 * 
	 * @param pFilesetId
	 *            File set id to get the parent file system name for.
	 * @return The file system name or null if not found.
	 */
	protected static String getParentFilesystemName(int pFilesetId) {

		LogTraceHelper mLTH = LogTraceHelper.entry(BaseFileRecipe.class
				.getName(), "getParentFilesystemName",
				new Object[] { Integer.valueOf(pFilesetId) });

		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		String mParentFilesystemName = null;

		// Select FS name from FS and that fileset ID
		String mFilesystemNameSql = "SELECT " + Filesystem.getTablename() + "."
				+ "NAME" + " FROM " + Filesystem.getTablename()
				+ " JOIN " + NasFileset.getTablename() + " ON "
				+ Filesystem.getTablename() + "."
				+ "FILESYSTEM_ID"
				+ " = " + NasFileset.getTablename() + "."
				+ "FILESYSTEM_ID" 
				+ " WHERE " + "NAS_FILESET_ID" + " = ?";

		try {

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			mStmt = mDBCon.prepareStatement(mFilesystemNameSql);

			mStmt.setInt(1, pFilesetId);

			mRes = mStmt.executeQuery();
			// Null is returned when the fileset has no row or no joined file system.
			if (mRes.next()) {
				mParentFilesystemName = mRes.getString("NAME");
			}
			mRes.close();

			mStmt.close();

			return mParentFilesystemName;

		} catch (SQLException e) {

			mLTH.traceError(
					"Unable to retrieve parent filesystem name for fileset id "
							+ pFilesetId + ".", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);

		} finally {

			if (mRes != null)
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "
							+ e.getMessage());
				}

			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH
							.traceWarning("Unable to close prepared statement properly: "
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

			mLTH.exit(mParentFilesystemName);
		}
	}

	/**
	 * Checks if a file system is still required by this or other service
	 * classes.
	 * 
	 * @param pFilesystemKey
	 *            File system to check.
	 * @param pIsDeletionPlanned
	 *            Flag that indicates if the function is called to plan an
	 *            upcoming deletion.
	 * 
	 * @return True if the file system is still required, false otherwise.
	 */
	protected abstract boolean isFilesystemStillNeeded(String pFilesystemKey,
			boolean pIsDeletionPlanned);

	/**
	 * Returns the logical disk id of a logical disk with the given name.
	 * 
	 * @param pLogicalDiskName
	 *            The name of the logical disk to query for.
	 * 
	 * @return Logical disk id or -1 if no logical disk was found.
	 */
	protected int getLogicalDiskIDForName(String pLogicalDiskName) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getLogicalDiskIDForName", new Object[] { pLogicalDiskName });

		DBConnection mDBCon = null;
		LogicalDiskCursor mLGDC = null;
		LogicalDisk mLGD = null;

		int mReturnVal = -1;

		try {

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			// Expect only a single return value
			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(LogicalDisk.getColumnInfo("NAME"), pLogicalDiskName);

			// Only the first logical disk with this name is used. Names that are not unique give
			// an arbitrary match.
			mLGDC = LogicalDisk.getCursor(mDBCon, where, null);

			if (mLGDC.next()) {
				mLGD = mLGDC.getObject();
			}
			mLGDC.close();

			if (mLGD != null) {
				mReturnVal = mLGD.getLogicalDiskId();
			}
			return mReturnVal;

		} catch (SQLException e) {

			mLTH.traceError(
					"Unable to query logical disk id for logical disk name "
							+ pLogicalDiskName + ".", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);

		} finally {

			try {
				if (mLGDC != null)
					mLGDC.close();
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: "
						+ e.getMessage());
			}

			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "
						+ e.getMessage());
			}

			mLTH.exit(mReturnVal);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.smac.serviceclass.recipe.BaseSmacRecipe#
	 * setServiceClassAttributes(java.util.Properties)
	 */
	@Override
	public void setServiceClassAttributes(Properties pAttributes)
			throws SMACValidationException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setServiceClassAttributes", new Object[] { pAttributes });

		Set<String> missingAttributes = new HashSet<String>();
		Set<String> invalidAttributes = new HashSet<String>();

		try {

			// Null is treated as empty, which then reports STORAGE_ISOLATION as missing.
			if (pAttributes == null) {
				// No properties given, treat as empty
				pAttributes = new Properties();
			}

			Set<String> propNames = new HashSet<String>(pAttributes
					.stringPropertyNames());

			String key, valStr;
			short valShort;

			// Set properties and check for invalid attributes
			key = "STORAGE_ISOLATION";
			if (propNames.contains(key)) {

				propNames.remove(key);
				valStr = pAttributes.getProperty(key);

				try {

					// A non-numeric or out-of-range value throws and is recorded as invalid. An
					// unknown code maps to null and is also invalid.
					valShort = Short.valueOf(valStr);
					ISMACSCFileAttributes.StorageIsolation bStorageIsolation = ISMACSCFileAttributes.StorageIsolation
							.getStorageIsolation(valShort);

					if (bStorageIsolation != null) {
						cStorageIsolation = bStorageIsolation;
					} else {
						invalidAttributes.add(key);
					}

				} catch (Exception e) {
					invalidAttributes.add(key);
				}

			}
			// Not set -> missing
			else {
				missingAttributes.add(key);
			}

			// Every known key is removed from propNames, so whatever remains is unknown and fails
			// validation.
			Set<String> unknownAttributes = propNames;

			if (missingAttributes.size() > 0 || invalidAttributes.size() > 0
					|| unknownAttributes.size() > 0) {
				SMACValidationException ex = new SMACValidationException(
						new TPCMessage("HWN021503E", new String[] {}));
				mLTH.traceError(
						"Validaton of service class attributes failed!", ex);
				if (unknownAttributes.size() > 0) {
					mLTH
							.traceError("Unknown service class attributes: "
									+ Arrays
											.toString(unknownAttributes
													.toArray(new String[unknownAttributes
															.size()])), null);
				}
				if (missingAttributes.size() > 0) {
					mLTH
							.traceError("Missing service class attributes: "
									+ Arrays
											.toString(missingAttributes
													.toArray(new String[missingAttributes
															.size()])), null);
				}
				if (invalidAttributes.size() > 0) {
					mLTH
							.traceError("Invalid service class attributes: "
									+ Arrays
											.toString(invalidAttributes
													.toArray(new String[invalidAttributes
															.size()])), null);
				}
				throw ex;
			}

		} finally {

			mLTH.exit(null);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.smac.serviceclass.recipe.BaseSmacRecipe#
	 * setServiceClassAdvancedProperties(java.util.Properties)
	 */
	@Override
	protected void setServiceClassAdvancedProperties(
			Properties pAdvancedProperties) throws SMACValidationException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setServiceClassAdvancedProperties",
				new Object[] { pAdvancedProperties });

		Set<String> missingProperties = new HashSet<String>();
		Set<String> invalidProperties = new HashSet<String>();

		// Missing or invalid advanced properties are collected but never reported or thrown. The
		// defaults or previous values just stay in place, and unknown keys are ignored.
		try {

			if (pAdvancedProperties == null) {
				// If no properties are given, keep the defaults
				pAdvancedProperties = new Properties();
			}

			Set<String> propNames = new HashSet<String>(pAdvancedProperties
					.stringPropertyNames());

			// Remove known values and check if values are as expected

			String key, valStr;
			short valShort;

			key = "Fileset Type";
			if (propNames.contains(key)) {

				propNames.remove(key);

				valStr = pAdvancedProperties.getProperty(key);

				try {

					valShort = Short.valueOf(valStr);
					ISMACSCFileAdvancedProperties.FileSetType fst = ISMACSCFileAdvancedProperties.FileSetType
							.getFileSetType(valShort);

					if (fst != null) {
						cFileSetType = fst;
					} else {
						invalidProperties.add(key);
					}

				} catch (Exception e) {
					invalidProperties.add(key);
				}

			} else {
				missingProperties.add(key);
			}

			key = "AccessPath Host Replacement";
			if (propNames.contains(key)) {

				propNames.remove(key);

				valStr = pAdvancedProperties.getProperty(key);

				try {

					valShort = Short.valueOf(valStr);
					ISMACSCFileAdvancedProperties.AccessPathHostReplacement aphr = ISMACSCFileAdvancedProperties.AccessPathHostReplacement
							.getAccessPathHostReplacement(valShort);

					if (aphr != null) {
						cAccessPathHostReplacement = aphr;
					} else {
						invalidProperties.add(key);
					}

				} catch (Exception e) {
					invalidProperties.add(key);
				}

			} else {
				missingProperties.add(key);
			}

		} finally {

			mLTH.exit(null);
		}
	}

	/**
	 * Returns the query for all candidate file systems of a subsystem.
	 * 
	 * @return Query string with one parameter (subsystem ID).
	 */
	protected String getSQLFilesystemsForSubsystem() {
		StringBuilder sb = new StringBuilder();
		sb
				.append("select subsys.SUBSYSTEM_ID, subsys.NAME, COALESCE(subsys.USER_PROVIDED_NAME, subsys.DISPLAY_NAME, subsys.NAME)"
						+ ",subsys.TYPE, fs.FILESYSTEM_ID, fs.NAME, fs.CAPACITY, fs.FREE_SPACE, lgd.CONSOLIDATED_STATUS, subsys.CONSOLIDATED_STATUS, subsys.DETECTABLE, subsys.OS_TYPE from ");
		sb.append(Filesystem.getTablename());
		sb.append(" as fs, ");
		sb.append(Host.getTablename());
		sb.append(" as host, ");
		sb.append(StorageSubsystem.getTablename());
		sb.append(" as subsys, ");
		sb.append(DevicePersonality.getTablename());
		sb.append(" as dp, ");
		sb.append(LogicalDisk.getTablename());
		sb.append(" as lgd");

		// Only detectable file systems are listed. The status column comes from the logical disk,
		// not from the file system.
		sb.append(" where fs.");
		sb.append("DETECTABLE");
		sb.append(" = 1 and fs.");
		sb.append("COMPUTER_ID");
		sb.append(" = host.");
		sb.append("COMPUTER_ID");
		sb.append(" and fs.");
		sb.append("LOGICAL_DISK_ID");
		sb.append(" = lgd.");
		sb.append("LOGICAL_DISK_ID");
		sb.append(" and host.");
		sb.append("COMPUTER_ID");
		sb.append(" = dp.");
		sb.append("COMPUTER_ID");
		sb.append(" and dp.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" = subsys.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" and subsys.");
		sb.append("TYPE");
		sb.append(" in (");
		sb.append(getSubsystemTypeList());
		// The only difference from getSQLFilesystems is this filter: by subsystem instead of by
		// file system.
		sb.append(") and subsys.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" = ?");

		return sb.toString();
	}

	/**
	 * Returns the query for a single candidate file system.
	 * 
	 * @return Query string with one parameter (file system ID).
	 */
	protected String getSQLFilesystems() {
		StringBuilder sb = new StringBuilder();
		sb
				.append("select subsys.SUBSYSTEM_ID, subsys.NAME, COALESCE(subsys.USER_PROVIDED_NAME, subsys.DISPLAY_NAME, subsys.NAME)"
						+ ",subsys.TYPE, fs.FILESYSTEM_ID, fs.NAME, fs.CAPACITY, fs.FREE_SPACE, lgd.CONSOLIDATED_STATUS, subsys.CONSOLIDATED_STATUS, subsys.DETECTABLE, subsys.OS_TYPE from ");
		sb.append(Filesystem.getTablename());
		sb.append(" as fs, ");
		sb.append(Host.getTablename());
		sb.append(" as host, ");
		sb.append(StorageSubsystem.getTablename());
		sb.append(" as subsys, ");
		sb.append(DevicePersonality.getTablename());
		sb.append(" as dp, ");
		sb.append(LogicalDisk.getTablename());
		sb.append(" as lgd");

		sb.append(" where fs.");
		sb.append("DETECTABLE");
		sb.append(" = 1 and fs.");
		sb.append("COMPUTER_ID");
		sb.append(" = host.");
		sb.append("COMPUTER_ID");
		sb.append(" and fs.");
		sb.append("LOGICAL_DISK_ID");
		sb.append(" = lgd.");
		sb.append("LOGICAL_DISK_ID");
		sb.append(" and host.");
		sb.append("COMPUTER_ID");
		sb.append(" = dp.");
		sb.append("COMPUTER_ID");
		sb.append(" and dp.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" = subsys.");
		sb.append("SUBSYSTEM_ID");
		sb.append(" and subsys.");
		sb.append("TYPE");
		sb.append(" in (");
		sb.append(getSubsystemTypeList());
		sb.append(") and fs.");
		sb.append("FILESYSTEM_ID");
		sb.append(" = ?");

		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.tpc.smac.api.ISMACServiceClass#planDeliveryUnitDeletion(com.ibm
	 * .tpc.smac.api.ISMACDeliveryUnit,
	 * com.ibm.tpc.smac.api.SMACDUResource,
	 * com.ibm.tpc.smac.api.SMACCPResource)
	 */
	@Override
	public ISMACRecipeDuCreationCandidate planDeliveryUnitDeletion(
			ISMACDeliveryUnit pDeliveryUnitDetails,
			SMACDUResource pDeliveryUnitResource, SMACCPResource pSubsystem) {

		SmacFilerModel model = new SmacFilerModel(pSubsystem.getResourceId());

		if (pDeliveryUnitResource.getResourceType() == SMACDUResource.DUResourceType.FILESET) {

			String mClusterKey = getClusterKeyForSubsystemId(pSubsystem
					.getResourceId());
			String mFilesystemName = getParentFilesystemName(pDeliveryUnitResource
					.getResourceId());
			String mFileSystemKey = mFilesystemName + "+" + mClusterKey;

			HashMap[] bFilesystemAttr = DiskManager.get()
					.getFilesystemAttributes(new String[] { mFileSystemKey });
			// Only the first entry is read, because exactly one key was requested.
			int mFilesystemID = (Integer) bFilesystemAttr[0]
					.get("FILESYSTEM_ID");
			// The filesystem attributes are also in 512-byte blocks and are converted to bytes
			// here, the same way fetchSharedFilesystems does it. The casts assume the attribute
			// map holds Integer and Long values under these keys. A missing key makes the unboxing
			// throw NullPointerException.
			long mFilesystemAvailableSpace = (Long) bFilesystemAttr[0]
					.get("AVAILABLESPACE") * 512;
			long mFilesystemCapacity = (Long) bFilesystemAttr[0]
					.get("CAPACITY") * 512;

			SmacFilesystem filesystem = new SmacFilesystem(
					mFilesystemID,
					mFilesystemName,
					mFilesystemCapacity,
					mFilesystemAvailableSpace,
					(cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE) ? Isolation.SHARED
							: Isolation.EXCLUSIVE, (short) 0);
			SmacFileset fileset = new SmacFileset(
					pDeliveryUnitResource.getResourceId(),
					getFilesetName(pDeliveryUnitResource.getResourceId()),
					pDeliveryUnitDetails.getDUFileAccessInfo()
							.getDURootDirectory(), pDeliveryUnitDetails
							.getDUUsedCapacity(), pDeliveryUnitDetails
							.getDUTotalCapacity(), filesystem);

			Set<SmacFileset> filesets = new HashSet<SmacFileset>();
			filesets.add(fileset);

			model.setSMACFilesets(filesets);

			// This is called with the deletion-planning flag, so the implementation can account
			// for the fileset whose deletion is being planned.
			if (!isFilesystemStillNeeded(mFileSystemKey, true)) {

				// Must be set to delete
				model.setFilesystemToDelete(filesystem);
			}

		}

		try {

			StorageSubsystem bSubsystem = CIMOMSelectorDbHelper.Subsystem
					.getSubsystem(pSubsystem.getResourceId());
			// The user-provided name is preferred, and the display name is the fallback.
			String bName = (bSubsystem.getUserProvidedName() != null) ? bSubsystem
					.getUserProvidedName()
					: bSubsystem.getDisplayName();

			model.setDisplayName(bName);
			model.setType(bSubsystem.getType());

		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e
					.getMessage(), e, null);
		}

		SMACDUFilePlan delPlan = new SMACDUFilePlan(0.0, model, this,
				pDeliveryUnitDetails);
		delPlan.setDuResource(pDeliveryUnitResource);
		delPlan.setAction(ISMACRecipeDuCreationCandidate.Action.DELETE);

		return delPlan;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.tpc.smac.serviceclass.recipe.BaseSmacRecipe#deleteDUSnapshot(
	 * com.ibm.tpc.smac.api.ISMACDeliveryUnit,
	 * com.ibm.tpc.smac.api.ISMACDUSnapshot,
	 * com.ibm.tpc.smac.api.SMACDUResource,
	 * com.ibm.tpc.smac.util.SmacModel,
	 * com.ibm.tpc.smac.api.ISMACJobHelper)
	 */
	@Override
	protected void deleteDUSnapshot(ISMACDeliveryUnit pDUBean,
			ISMACDUSnapshot pDUSnapshotBean,
			SMACDUResource pDeliveryUnitResource, SmacModel pSmacModel,
			ISMACJobHelper pJobHelper) {

		// Not supported for file based recipes, Nothing to do
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.tpc.smac.api.ISMACServiceClass#planDUSnapshotDeletion(com.ibm
	 * .tpc.smac.api.ISMACDeliveryUnit,
	 * com.ibm.tpc.smac.api.ISMACDUSnapshot,
	 * com.ibm.tpc.smac.api.SMACDUResource,
	 * com.ibm.tpc.smac.api.SMACCPResource)
	 */
	@Override
	public ISMACRecipeDuCreationCandidate planDUSnapshotDeletion(
			ISMACDeliveryUnit pDUBean, ISMACDUSnapshot pDUSnapshotBean,
			SMACDUResource pDeliveryUnitResource, SMACCPResource pSubsystem) {

		return null;
	}

	/**
	 * Check the file set compliance of a file system.
	 * 
	 * @param resourceIdList
	 *            Ids of the file sets to check.
	 * 
	 * @return Report in which a file set is compliant if not more than 1 file
	 *         set is on its file system.
	 */
	@Override
	public ComplianceReport checkCompliance(List<Integer> resourceIdList) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkCompliance",
				new Object[] { resourceIdList });
		ComplianceReport resourceComplianceReport = new ComplianceReport();
		resourceComplianceReport
				.setResourceType(SMACDUResource.DUResourceType.FILESET);
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		try {

			// with shared storage every resource is compliant
			if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE) {
				for (int resourceId : resourceIdList) {
					resourceComplianceReport.addCompliantResource(resourceId);
				}
			} else if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.DEDICATED_STORAGE) {

				mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
						.getPooledConnection();

				StringBuilder resList = new StringBuilder();
				// The ids are inlined into the IN clause as a comma list, for example 5,7,9. An
				// empty id list produces "in ()", which is not valid SQL.
				for (int i = 0; i < resourceIdList.size(); i++) {
					resList.append(resourceIdList.get(i));
					if (i + 1 < resourceIdList.size()) {
						resList.append(",");
					}
				}

				String sql = COMPLIANCE_CHECK_QUERY;
				// replaceAll treats "ID_LIST" as a regex. That is harmless here because it
				// contains no metacharacters.
				mStmt = mDBCon.prepareStatement(sql.replaceAll("ID_LIST",
						resList.toString()));

				mRes = mStmt.executeQuery();

				// process the result
				while (mRes.next()) {

					int collIndex = 1;
					int filesetId = mRes.getInt(collIndex++);
					// file system id is not needed
					collIndex++;
					int filesetPerFilesystemCount = mRes.getInt(collIndex++);
					// a file set sharing its file system with others is not
					// compliant
					if (filesetPerFilesystemCount > 1) {
						resourceComplianceReport.addNotCompliantResource(filesetId);
					} else {
						resourceComplianceReport.addCompliantResource(filesetId);
					}
				}
			}

		} catch (SQLException e) {

			mLTH.traceError("Unable to retrieve resource compliance properties.", e);

			try {

				// Rollback is attempted only if a connection was obtained. A failed rollback is
				// logged, and the original error is still thrown.
				if (mDBCon != null)
					mDBCon.rollback();

			} catch (SQLException e1) {

				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}

			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
			
		} finally {

			try {
				if (mRes != null)
					mRes.close();
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
			}

			try {
				if (mStmt != null)
					mStmt.close();
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
			}

			try {
				if (mDBCon != null)
					mDBCon.close();
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
			}

			mLTH.exit(resourceComplianceReport);
		}

		return resourceComplianceReport;
	}

}
