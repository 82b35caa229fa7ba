package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.FilesystemData.InodeUnit;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.SonasNsd;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Volgroup;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACCPResource.CPResourceType;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate.Action;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.FormatUtils;
import com.ibm.tpc.smac.util.SmacCombinatoricsUtil;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFileset;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFilesystem;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacLogicalDisk;
import com.ibm.tpc.smac.util.SmacModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 
 * Base implementation for a SONAS storage service class recipe.  Brings together and performs the following:
 * <ul>
 *   <li>Defines the common resource types for SONAS storage systems :
 *     <ul>
 *       <li>Storage System  (STORAGE_SYSTEM)</li>
 *       <li>File System (FILE_SYSTEM)</li>
 *     </ul>
 *   </li>
 *   <li>Defines the common subsystem type for SONAS storage systems : {@code "SONAS"}</li>
 *   <li>Implements {@code fetchFreeNSDs}</li>
 *   <li>Implements {@code calculateWastedSpacePercentageForNsdCombination}</li>
 *   <li>Implements {@code getCandidateNSDCombination}</li>
 * </ul>
 * 
 * @see com.ibm.tpc.smac.serviceclass.recipe.BaseFileRecipe
 */

abstract class BaseSonasRecipe extends BaseFileRecipe implements ISMACServiceClassRecipe {
	
	protected static String sSQLSubsystemNSDs = null;
	protected static String sSQLNSDs = null;
	
	public static final int MAX_FILESYSTEM_NAME_LENGTH = 256;
	public static final int MAX_FILESET_NAME_LENGTH = 255;	
	
	/**
	 * Constructs the components of a SONAS recipe including:
	 * <ul>
	 *   <li>SONAS subsystem type</li>
	 *   <li>STORAGE_SYSTEM resource type</li>
	 *   <li>FILE_SYSTEM resource type</li>
	 * </ul> 
	 */
	public BaseSonasRecipe() {
		// Add the SONAS subsystem type support
		addSubsystemType("SONAS");
		
		// Add storage system and file system resource types with appropriate query strings for SMAC callback 
		addSupportedResourceTypesWithValidationSQLString(CPResourceType.STORAGE_SYSTEM, createSubsystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));
		addSupportedResourceTypesWithValidationSQLString(CPResourceType.FILE_SYSTEM, createFileSystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));
		
		// Create SQL statements dealing with the NSDs of a subsystem that
		// meet all of the conditions below:
		// 1 - detectable is true
		// 2 - NSD is the head of a lineage (parentId not > 0 - watch out for parentId set to -1)
		// 3 - NSD is from a supported subsystem type
		// 4 - subsystem id is required to get resources only for the provided subsystem
		// NSDs in the 'system' pool with NSD type 0 are flagged as DU creation candidates

		if (sSQLSubsystemNSDs == null) {
			sSQLSubsystemNSDs = "select " +
					"subsys.SUBSYSTEM_ID, " +
					"subsys.NAME, " +
					"COALESCE(subsys.USER_PROVIDED_NAME, subsys.DISPLAY_NAME, subsys.NAME)," +
					"subsys.TYPE, " +
					"lgd.LOGICAL_DISK_ID, " +
					"lgd.NAME, " +
					"lgd.PHYSICAL_SIZE, " +
					"lgd.PHYSICAL_SIZE as FREE_CAPACITY, " +
					"lgd.CONSOLIDATED_STATUS, " +
					" subsys.CONSOLIDATED_STATUS, " +
					" CASE WHEN (volpool.NAME = 'system' and snsd.TYPE = 0) THEN 1 ELSE 0 " +
					" END as DU_CREATE_CANDIDATE," +
					" subsys.DETECTABLE, subsys.OS_TYPE" +
					" from " + LogicalDisk.getTablename() + " as lgd " +
					" inner join " + SonasNsd.getTablename() + " as snsd on snsd.LOGICAL_DISK_ID = lgd.LOGICAL_DISK_ID" +
					" inner join " + StorageSubsystem.getTablename() + " as subsys on subsys.SUBSYSTEM_ID = snsd.SUBSYSTEM_ID" +
					" left outer join " + Volgroup.getTablename() + " as volpool on volpool.VOLGROUP_ID = lgd.VOLGROUP_ID" +
					" where (lgd.PARENT_LOGDISK_ID is null or lgd.PARENT_LOGDISK_ID < 1) and lgd.DETECTABLE = 1" +
					" and subsys.TYPE in (" + getSubsystemTypeList() + ")" + 
					" and subsys.SUBSYSTEM_ID = ?";
		}

		// Create SQL string dealing with a single NSD
		if (sSQLNSDs == null) {
			sSQLNSDs = "select " +
					"subsys.SUBSYSTEM_ID, " +
					"subsys.NAME, " +
					"COALESCE(subsys.USER_PROVIDED_NAME, subsys.DISPLAY_NAME, subsys.NAME)," +
					"subsys.TYPE, " +
					"lgd.LOGICAL_DISK_ID, " +
					"lgd.NAME, " +
					"lgd.PHYSICAL_SIZE, " +
					"lgd.PHYSICAL_SIZE as FREE_CAPACITY, " +
					"lgd.CONSOLIDATED_STATUS, " +
					" subsys.CONSOLIDATED_STATUS, " +
					" CASE WHEN (volpool.NAME = 'system' and snsd.TYPE = 0) THEN 1 ELSE 0 " +
					" END as DU_CREATE_CANDIDATE," +
					" subsys.DETECTABLE, subsys.OS_TYPE" +
					" from " + LogicalDisk.getTablename() + " as lgd " +
					" inner join " + SonasNsd.getTablename() + " as snsd on snsd.LOGICAL_DISK_ID = lgd.LOGICAL_DISK_ID" +
					" inner join " + StorageSubsystem.getTablename() + " as subsys on subsys.SUBSYSTEM_ID = snsd.SUBSYSTEM_ID" +
					" left outer join " + Volgroup.getTablename() + " as volpool on volpool.VOLGROUP_ID = lgd.VOLGROUP_ID" +
					" where (lgd.PARENT_LOGDISK_ID is null or lgd.PARENT_LOGDISK_ID < 1) and lgd.DETECTABLE = 1" +
					" and subsys.TYPE in (" + getSubsystemTypeList() + ")" + 
					" and lgd.LOGICAL_DISK_ID = ?";
		}
	}

	/**
	 * Identifies all available network shared disks (NSDs) for use in creating file system and extending file systems.
	 * Optionally known Filers are filtered based on inclusion and exclusion maps. Returns all NSDs organized by Filer
	 * and stored in the Filer map provided
	 * 
	 * @param pFilerMap is a Map containing {@code SmacFilerModels} to be used for recording the available resources {@code SmacLogicalDisk}
	 * @param pResourceList is a list of SMACCPResource which has the resources for processing
	 * @param pInclusionMap is a Map containing a set of resources to include
	 * @param pExclusionMap is a Map containing a set of resources to exclude
	 * @param pDefaultServiceClass is a flag indicating whether the default service class is processing
	 * @param pDBCon is the DBConnection to perform the fetch against
	 * @throws SQLException if there is a problem querying the database
	 * @isobject false
	 * 
	 */
	protected void fetchFreeNSDs(Map<Integer, SmacFilerModel> pFilerMap,  List<SMACCPResource> pResourceList, 
			Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass, DBConnection pDBCon) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchFreeNSDs", null);

		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		// Map to map the resource types with respective CPResources and SQL queries
		Map<CPResourceType, String> bQueries = new HashMap<CPResourceType, String>();
		bQueries.put(CPResourceType.STORAGE_SYSTEM, BaseSonasRecipe.sSQLSubsystemNSDs);
		bQueries.put(CPResourceType.NETWORK_SHARED_DISK, BaseSonasRecipe.sSQLNSDs);

		try {
			// Process each resource in list
			for (SMACCPResource bCPResource : pResourceList) {
				// Get the SQL query to perform against the current resource
				String bStmtSql = bQueries.get(bCPResource.getResourceType());
				// If the resource type is not supported, skip it
				if (bStmtSql == null)
					continue;
				// Create and execute a prepared statement
				mStmt = pDBCon.prepareStatement(bStmtSql);
				mStmt.setInt(1, bCPResource.getResourceId());

				boolean skipFilerCheck = false;
				boolean bIsFilerInInclusionMap = false;
				boolean bIsFilerInExclusionMap = false;
				boolean bIsFilerIncluded = false;
				mRes = mStmt.executeQuery();
				while (mRes.next()) {
					
					// Get autoid, name and filer metadata for processing
					int bFilerAutoid = mRes.getInt(1);
					String bFilerName = mRes.getString(2);
					String bFilerDispayName = mRes.getString(3);
					String bFilerType = mRes.getString(4);
					// Get NSD metadata
					int bAutoId = mRes.getInt(5);
					String bName = mRes.getString(6);
					long bCapacity = mRes.getLong(7);
					bCapacity = bCapacity > 0 ? bCapacity*512 : 0;
					long bFreeCapacity = mRes.getLong(8);
					bFreeCapacity = bFreeCapacity > 0 ? bFreeCapacity*512 : 0;
					short bConsolidatedStatus = mRes.getShort(9);
					// Get filer consolidated status
					short ssConsolidatedStatus = mRes.getShort(10);
				 	short bDuCreationCandidate = mRes.getShort(11);
					boolean bIsDuCreationCandidate = bDuCreationCandidate == 1 ? true : false;	
					// Get filer detectable flag
					boolean ssDetectable = mRes.getShort(12) != 0;
					// get filer os type
					String ssOsType = mRes.getString(13);

					// Create NSD and attach to filer
					SmacFilerModel.SmacLogicalDisk mFS = new SmacLogicalDisk(bAutoId, bName, bCapacity, bFreeCapacity, bConsolidatedStatus, bIsDuCreationCandidate);
					// Get model - performed here since needs data from the record anyway
					SmacFilerModel bFiler = pFilerMap.get(bFilerAutoid);

					// Check inclusion and exclusion maps to see if this Filer can be processed once per filer per resource
					// before processing NSDs for this resource
					if (!skipFilerCheck) {
						// Check filer specifically first in the inclusion map
						int filerTypeID = CPResourceType.STORAGE_SYSTEM.getTypeId();
						bIsFilerInInclusionMap = pInclusionMap.containsKey(filerTypeID) &&
								pInclusionMap.get(filerTypeID).contains(bFilerAutoid);
						// Check filer specifically first in the exclusion map
						bIsFilerInExclusionMap = pExclusionMap.containsKey(filerTypeID) &&
								pExclusionMap.get(filerTypeID).contains(bFilerAutoid);
						bIsFilerIncluded = bIsFilerInInclusionMap || 
								(pDefaultServiceClass && !bIsFilerInExclusionMap);
						// Filer check now completed for this resource
						skipFilerCheck = true;
					}
					// Check the inclusion and exclusion maps to see if this NSD can be processed
					// Check storage system by type and exclusively by autoid in the maps
					int nsdTypeID = CPResourceType.NETWORK_SHARED_DISK.getTypeId();
					boolean bIsNSDInInclusionMap = pInclusionMap.containsKey(nsdTypeID) &&
							pInclusionMap.get(nsdTypeID).contains(bAutoId);
					boolean bIsNSDInExclusionMap = pExclusionMap.containsKey(nsdTypeID) &&
							pExclusionMap.get(nsdTypeID).contains(bAutoId);

					boolean bIsNSDIncluded = bIsNSDInInclusionMap ||
							(bIsFilerIncluded && !bIsNSDInExclusionMap);

					if (bIsNSDIncluded) {
						// Only filers that have at least 1 eligible device are to be stored
						if (bFiler == null) {
							// Not previously add so create it
							bFiler = new SmacFilerModel(bFilerAutoid);
							bFiler.setName(bFilerName);
							bFiler.setDisplayName(bFilerDispayName);
							bFiler.setType(bFilerType);
							bFiler.setConsolidatedStatus(ssConsolidatedStatus);
							bFiler.setDetectable(ssDetectable);
							bFiler.setOsType(ssOsType);
							pFilerMap.put(bFilerAutoid, bFiler);
						}
						bFiler.addSMACLogicalDisk(mFS);
					}
				}
				// Close the first query results each time 
				mRes.close();
				mStmt.close();
			}
		} finally {
			// Close the last query results 
			if (mRes != null )
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "+e.getMessage());
				} 
			if (mStmt != null )
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "+e.getMessage());
				} 
			mLTH.exit(null);
		}
	}
	
	/**
	 * Creates a new filesystem for the selected filer given the list of NSDs specified
	 * 
	 * @param pClusterKey is a String specifying the cluster name or cluster IP address 
	 * @param pFileSystemName is a String specifying the filesystem name to create on the Filer
	 * @param pNSDList is a Set of {@code SmacLogicalDisks} to use when creating the filesystem
	 * @return String containing the external key which uniquely identifies the filesystem
	 */
	protected String createFilesystem(String pClusterKey, String pFileSystemName, Set<SmacLogicalDisk> pNSDList, ISMACJobHelper pJobHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFilesystem", new Object[] {pClusterKey, pFileSystemName, pNSDList});
		
		ArrayList<String> mFSDiskList = new ArrayList<String>();
		List<FilesystemData> mFSDataList = new ArrayList<FilesystemData>();
		String mFileSystemExtKey = null;
		try {
			// Create the new filesystem with only required storage devices; leverage the static method indicating filesystem create (not modify)
			FilesystemData mFSData = FilesystemData.newMakeFilesystemData(pFileSystemName, pClusterKey);
			
			for (SmacLogicalDisk bFSLogicalDisk : pNSDList) {
				// Add the NSD name to the list for later creation
				mFSDiskList.add(bFSLogicalDisk.getName());
			}
			// Add the disks and the initial number of inodes
			try {
				mFSData.setDisks(mFSDiskList.toArray(new String[mFSDiskList.size()]));
				mFSData.setNumInodes(4096, InodeUnit.NO_UNIT);
			} catch (InvalidDataException invEx) {
				mLTH.traceError("Unable to set disk information necessary for filesystem creation.", invEx);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", invEx.getMessage(), mLTH);
			}
			mFSDataList.add(mFSData);
			
			// Create the filesystem via the DM disk service API and wait for async job to complete 
			TPCAsyncResult mAsyncResultCreate = DiskManager.get().createFilesystems(mFSDataList);
			// Wait for the async job to finish and handle the API call through the SMAC job helper
			mAsyncResultCreate = pJobHelper.handleAPIcall(mAsyncResultCreate);
			if (mAsyncResultCreate.getRc() == 0) {
				// Get the subtask results then the first subtask results, which should be the filesystem uid
				TPCResult[] bSubResults = mAsyncResultCreate.getSubResults();
				// If expected result does not exist return an error
				if (bSubResults.length != 0) {
					String[] bDataSet = (String[]) bSubResults[0].getResults();
					if (bDataSet.length != 0) {
						// The expected filesystem uid is in the first position
						mFileSystemExtKey = bDataSet[0];
					}
				}
				if (mFileSystemExtKey == null) {
					mLTH.traceError("Unexpected format of file system creation job result: " + mAsyncResultCreate.toString() , null);
					throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
				} else {
					mLTH.traceInfo("Successfully created new file system with external key " + mFileSystemExtKey);
				}
			}  else {
				mLTH.traceError("Creation of the file system with the name " + pFileSystemName + " on filer " + pClusterKey + " failed.", mAsyncResultCreate.getReturnException());
				throw DiskMessageHelper.getSMACServerException(mAsyncResultCreate, mLTH);
			} 
			
			// Set the inodes to the maximum supported
			// Set new filesystem num inodes to an invalid value first, so we later find out from error message what max is
			TPCAsyncResult mAsyncResultModify = configureNumInodes(999999999999L, mFileSystemExtKey, pJobHelper);
			if (mAsyncResultModify.getRc() == 0) {
				mLTH.traceError("Expected error didn't happen when trying to configure file system for invalid number of inodes", null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			}
			String errMsg = mAsyncResultModify.getSubJobResults()[0].getMessage();
			mLTH.traceInfo("Modifying num inodes to invalid number resulted in the following (expected) error: " + errMsg);
			long maxNumInodes = 0;
			int strStart;
			
			// First try to get the maximum from a message of the form "... Valid values are <min> through <max>."
			strStart = errMsg.indexOf("Valid values are ");
			if (strStart > -1) {
				String str = errMsg.substring(errMsg.indexOf("Valid values are "));
				if (str != null) {
					str = str.substring(0, str.indexOf("."));
					if (str != null) {
						String[] words = str.split(" ");
						if (words.length >= 5 && words[4].equals("through")) {
							maxNumInodes = Long.parseLong(words[5]);
							mLTH.traceInfo("Increasing number of inodes to max supported: " + maxNumInodes);
						}
					}
				}
			}
			
			// Otherwise try a message of the form "... Total file system capacity allows up to <max> inodes."
			if (maxNumInodes == 0) {
				strStart = errMsg.indexOf("Total file system capacity allows");
				if (strStart > -1) {
					String str = errMsg.substring(errMsg.indexOf("Total file system capacity allows"));
					if (str != null) {
						str = str.substring(0, str.indexOf("."));
						if (str != null) {
							String[] words = str.split(" ");
							if (words.length >= 8 && words[4].equals("allows")) {
								maxNumInodes = Long.parseLong(words[7]);
								mLTH.traceInfo("Increasing number of inodes to max supported: " + maxNumInodes);
							}
						}
					}
				}	
			}
			
			if (maxNumInodes == 0) {
				mLTH.traceError("Unsupported format of error message, cannot determine max number of inodes: " + errMsg, null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			}
			
			// Now actually set it with correct max number of inodes
			mAsyncResultModify = configureNumInodes(maxNumInodes, mFileSystemExtKey, pJobHelper);
			if (mAsyncResultModify.getRc() == 0) {
				// That's a success so do nothing
			}  else {
				mLTH.traceError("Setting the number of inodes to " + maxNumInodes + " failed.", mAsyncResultModify.getReturnException());
				throw DiskMessageHelper.getSMACServerException(mAsyncResultModify, mLTH);		
			}
			return mFileSystemExtKey;
		} finally { 
			mLTH.exit(mFileSystemExtKey);
		}
	}
	
	/**
	 * Configure the maximum number of inodes for a newly created file system
	 * 
	 * @param numInodes is a long
	 * @param mFileSystemExtKey is a String
	 */
	private TPCAsyncResult configureNumInodes(long numInodes, String mFileSystemExtKey, ISMACJobHelper pJobHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "configureNumInodes", new Object[] {numInodes, mFileSystemExtKey});
		
		FilesystemData mFSData = FilesystemData.newModifyFilesystemData(mFileSystemExtKey);

		List<FilesystemData> mFSDataList = new ArrayList<FilesystemData>();
		// Now set max # inodes for the new filesystem (in units of K)
		try {
			mFSData.setNumInodes((int) (numInodes >> 10), InodeUnit.K);
		} catch (InvalidDataException invEx) {
			mLTH.traceError("Unable to set disk information necessary for filesystem modification.", invEx);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", invEx.getMessage(), mLTH);
		}
		mFSDataList.clear();
		mFSDataList.add(mFSData);
		
		// Modify the filesystem with the max # of inodes via the DM disk service API
		TPCAsyncResult mAsyncResultModify = DiskManager.get().modifyFilesystems(mFSDataList);		
		// Wait for the async modify job to complete
		mAsyncResultModify = DiskManager.get().waitForJobToComplete(mAsyncResultModify.getJobId());
		mLTH.exit(mAsyncResultModify);
		return mAsyncResultModify;
		
	}
	
	/**
	 * Adds the NSDs listed to the selected filesystem
	 * 
	 * @param pClusterKey is the identifier for the File Server to use
	 * @param pFileSystemName is the file system to extend
	 * @param pAddNSDList is a Set of {@code SmacLogicalDisk} the NSDs to extend the file system
	 * @return String containing the external key which uniquely identifies the filesystem
	 */
	protected String extendFilesystem(String pClusterKey, String pFileSystemName, Set<SmacLogicalDisk> pAddNSDList, ISMACJobHelper pJobHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "extendFilesystem", new Object[] {pClusterKey, pAddNSDList});
		ArrayList<String> mFSDiskList = new ArrayList<String>();
		List<FilesystemData> mFSDataList = new ArrayList<FilesystemData>();
		String mFileSystemExtKey = null;
		try {
			// Extend the existing filesystem; leverage the static method indicating filesystem modify (not create)
			FilesystemData mFSData = FilesystemData.newModifyFilesystemData(pFileSystemName + '+' + pClusterKey);
			
			for (SmacLogicalDisk bFSLogicalDisk : pAddNSDList) {
				// Add the NSD name to the list for later add
				mFSDiskList.add(bFSLogicalDisk.getName());
			}
			// Add the disks and then attempt to validate() for sufficient attributes
			try {
				mFSData.setAddDisks(mFSDiskList.toArray(new String[mFSDiskList.size()]));
				mFSData.validate();
			} catch (InvalidDataException invEx) {
				mLTH.traceError("Unable to set mandatory input parameter for the extension of filesystem " + pFileSystemName + ". ", invEx);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", invEx.getMessage(), mLTH);
			}
			mFSDataList.add(mFSData);
			
			// Extend the filesystem via the DM disk service API and wait for async job to complete 
			TPCAsyncResult mAsyncResultModify = DiskManager.get().modifyFilesystems(mFSDataList);
			// Wait for the async modify job to finish and handle the API call through the SMAC job helper
			mAsyncResultModify = pJobHelper.handleAPIcall(mAsyncResultModify); 
			if (mAsyncResultModify.getRc() == 0) {
				// Get the subtask results then the first subtask results, which should be the filesystem uid
				TPCResult[] bSubResults = mAsyncResultModify.getSubResults();
				// If expected result does not exist return an error
				if (bSubResults.length != 0) {
					String[] bDataSet = (String[]) bSubResults[0].getResults();
					if (bDataSet.length != 0) {
						// The expected filesystem uid is in the first position
						mFileSystemExtKey = bDataSet[0];
					}
				}
				if (mFileSystemExtKey == null) {
					mLTH.traceError("Unexpected format of file system extension job result: " + mAsyncResultModify.toString(), null);
					throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
				} else {
					mLTH.traceInfo("Successfully extended existing file system with external key " + mFileSystemExtKey);
				}
			}  else {
				mLTH.traceError("Extension of the file system with the name " + pFileSystemName + " on filer " + pClusterKey + " failed.", mAsyncResultModify.getReturnException());
				throw DiskMessageHelper.getSMACServerException(mAsyncResultModify, mLTH);			
			} 	
			return mFileSystemExtKey;
		} finally { 
			mLTH.exit(mFileSystemExtKey);
		}
	}

	/**
	 * Calculates the wasted space percentage for a provided NSD combination
	 * 
	 * This method returns the percentage of space that will be 'unusable'
	 * when this DU is created. The method assumes that when a DU is created,
	 * an NSD (or NSDs) are allocated and the entire volume consumed.
	 * 
	 * @param pNsdCombination is a Set of {@code SmacFilerModel.SmacLogicalDisks} 
	 * @param pDuRequestedSize is a long containing the DU requested size
	 * @return double representing the wasted space percentage (100 - usable percentage) or -1 if not available
	 */	
	protected double calculateWastedSpacePercentageForNsdCombination(Set<SmacLogicalDisk> pNsdCombination, long pDuRequestedSize) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "calculateWastedSpacePercentageForNsdCombination", new Object[] {pNsdCombination, pDuRequestedSize});

		long mFreeCapacityOnNSDs = 0L;
		double mRemainderPercentage = -1;
		
		try {
			// Get the free capacity for this NSD combination
			for (SmacLogicalDisk bNSD : pNsdCombination) {
				mFreeCapacityOnNSDs += bNSD.getFreeCapacity();
			}
			// If this combination of NSDs is able to provide enough capacity
			// then evaluate them further
			if (mFreeCapacityOnNSDs >= pDuRequestedSize) {
				// Calculate the unused percentage 
				mRemainderPercentage = 100.0 - pDuRequestedSize * 100.0 / mFreeCapacityOnNSDs;
			}
			return mRemainderPercentage;
		} finally { 
			mLTH.exit(mRemainderPercentage);
		}
	}


	/**
	 * Determines the optimal NSD combination as determined by provisioning the lowest amount of space in excess of what is requested.
	 * This is determined by iterating over all possible combinations and figuring out what amount of space each combination provides.
	 * In the end the combination that provides the least excess space is selected, hence the optimal combination.
	 * 
	 * @param pFreeNSDs is a Set of {@code SmacLogicalDisk} to evaluate against
	 * @param pDuRequestedSize is in bytes
	 * @param pFilesystemCreation indicates if the creation path to use NSDs with du creation candidates only
	 * 
	 * @return Set of {@code SmacLogicalDisk} as the NSD combination, empty if none provides enough capacity
	 */
	protected HashSet<SmacLogicalDisk> getCandidateNSDCombination(Set<SmacLogicalDisk> pFreeNSDs, long pDuRequestedSize, boolean pFilesystemCreation) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCandidateNSDCombination", new Object[] {pFreeNSDs, pDuRequestedSize});

		// The following loop sets up all possible combinations of the available NSDs. For each combination,
		// calculateWastedSpacePercentageForNsdCombination determines the percentage of its free capacity that remains
		// unused after a DU of the requested capacity has been created, or -1 if the combination cannot provide the
		// requested capacity. The combination with the lowest remaining percentage is returned, since this results
		// in the least amount of unusable space after the DU has been created.

		long NOT_ENOUGH_FREE_SPACE = -1;
		double mLowestPercentage = -1;
		HashSet<SmacLogicalDisk> bOptimalNSDCombination = new HashSet<SmacLogicalDisk>();
		// iterate over this N choose K until we've got all the combinations
		for(int index = 1; index <= pFreeNSDs.size(); index++){
			SmacCombinatoricsUtil<SmacLogicalDisk> bCi = new SmacCombinatoricsUtil<SmacLogicalDisk>(index, new ArrayList<SmacLogicalDisk>(pFreeNSDs));
			for (ArrayList<SmacLogicalDisk> bNsdCombinations : bCi) {
				if (bNsdCombinations != null) {
					// if we are building a filesystem (creation), then only use combinations with at least one creation candidate NSD
					if (pFilesystemCreation) {
						boolean bHasCreationCandidate = false;
						for (SmacLogicalDisk smacLogicalDisk : bNsdCombinations) {
							if (smacLogicalDisk.isDuCreationCandidate()) {
								bHasCreationCandidate = true;
								break;
							}
						}
						if (!bHasCreationCandidate)
							continue;
					}
						
					// Calculate the percentage of remaining space in relation to the DU request
					double remainderToReqSizePercentage = calculateWastedSpacePercentageForNsdCombination(new HashSet<SmacLogicalDisk>(bNsdCombinations), pDuRequestedSize);
					// If the new percentage is lower than the lowest one so far (or none has been found yet),
					// then keep the new percentage and NSD combination.
					if (remainderToReqSizePercentage != NOT_ENOUGH_FREE_SPACE && (mLowestPercentage > remainderToReqSizePercentage || mLowestPercentage == NOT_ENOUGH_FREE_SPACE)) {
						mLowestPercentage = remainderToReqSizePercentage;
						bOptimalNSDCombination = new HashSet<SmacLogicalDisk>(bNsdCombinations);
					}
				}
			}
		}
		mLTH.exit(bOptimalNSDCombination);
		return bOptimalNSDCombination;
	}
	 
	/**
	 * Prepares the modification of a SONAS Delivery Unit by processing the existing DU and modified DU to eventually return 
	 * the necessary action and resource object(s) in the form of an {@code ISMACRecipeDuCreationCandidate} such 
	 * that the DU can be modified via execution of the proposed action. Based on the change in capacity of the DU, 
	 * either NSD allocation and subsequent extension of the file system, or simply a quota adjustment for the modification can be performed. 
	 * In both cases, the export information of the existing DU and modified DU is compared.  If there is a change, the 
	 * export configuration is updated with the new export information even if the other operations are not performed.
	 * 
	 * @param pDeliveryUnitResource SMACDUResource
	 * @param pExistingDU ISMACDeliveryUnit
	 * @param pModifiedDU ISMACDeliveryUnit
	 * @param pSubsystem SMACCPResource
	 * @param pInclusionMap Map
	 * @param pExclusionMap Map
	 * @param pDefaultServiceClass boolean
	 * @return ISMACRecipeDuCreationCandidate interface containing the action and Filer(Model) used to attempt modifying the file system, might be null
	 * @isobject false
	 */
	@Override
	public ISMACRecipeDuCreationCandidate planDeliveryUnitModification(SMACDUResource pDeliveryUnitResource,
			ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU, SMACCPResource pSubsystem, Map<Integer, List<Integer>> pInclusionMap,
			Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDeliveryUnitModification", new Object[] {pDeliveryUnitResource, pExistingDU, pModifiedDU, pSubsystem, pInclusionMap, pExclusionMap, pDefaultServiceClass});
		SMACDUFilePlan mDuPlan = null;
		SmacFilerModel bFilerModel = null;
		try {
			if (pDeliveryUnitResource.getResourceType()!= SMACDUResource.DUResourceType.FILESET) {
				mLTH.traceError("Unable to modify delivery unit due to wrong resource type.", null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			}

			// FILESET is the only resource type for the delivery unit. The fileset resource provides
			// a reference to the id of the parent file system. The id and name of this filesystem (mFilesystemName) 
			// are needed in order to configure the quota for the fileset.
			// Additionally, smacFilesystem is created from the existing delivery unit, which is then used to
			// compare the input capacity with the available capacity on the file system in order to determine
			// whether a filesystem extension is necessary.
			String mClusterKey = getClusterKeyForSubsystemId(pSubsystem.getResourceId());
			String mFilesystemName = getParentFilesystemName(pDeliveryUnitResource.getResourceId());
			String mFileSystemKey = mFilesystemName + "+" + mClusterKey ;  
			// Prepare always needed objects
			HashMap<String, Object>[] bFilesystemAttr = DiskManager.get().getFilesystemAttributes(new String[]{ mFileSystemKey });
			long mFilesystemAvailableSpace = ((Long)bFilesystemAttr[0].get("AVAILABLESPACE")).longValue()*512;
			long mFilesystemCapacity = ((Long)bFilesystemAttr[0].get("CAPACITY")).longValue()*512;
			int mFilesystemID = ((Integer)bFilesystemAttr[0].get("FILESYSTEM_ID")).intValue();
			SmacFilesystem smacFilesystem = new SmacFilesystem(mFilesystemID, mFilesystemName, mFilesystemCapacity, mFilesystemAvailableSpace, cStorageIsolation == ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE ? SmacFilesystem.Isolation.SHARED : SmacFilesystem.Isolation.EXCLUSIVE, (short)0 );
			SmacFileset fileset = new SmacFileset(pDeliveryUnitResource.getResourceId(), getFilesetName(pDeliveryUnitResource.getResourceId()), pExistingDU.getDUFileAccessInfo().getDURootDirectory(), pExistingDU.getDUUsedCapacity(), pExistingDU.getDUTotalCapacity(), smacFilesystem);
			Set<SmacFileset> smacFilesets = new HashSet<SmacFileset>();
			smacFilesets.add(fileset);

			// First look for difference in capacity
			if ( pModifiedDU.getDUTotalCapacity() != -1 && pModifiedDU.getDUTotalCapacity() != pExistingDU.getDUTotalCapacity()) {

					mLTH.traceInfo("Comparing capacities: FS capacity: " + mFilesystemCapacity + ", available: " + mFilesystemAvailableSpace + ", DU current capacity: " + pExistingDU.getDUTotalCapacity() + ", DU modified capacity: " + pModifiedDU.getDUTotalCapacity());


				if (mFilesystemAvailableSpace >= pModifiedDU.getDUTotalCapacity() - pExistingDU.getDUTotalCapacity() &&
					mFilesystemCapacity >= pModifiedDU.getDUTotalCapacity()) {

					// Enough space is available on the file system, don't extend it (just modify the quota).
					// Though SmacFilerModel is not needed for modifying the file system, we still provide the filer's information
					// in order for both DUs (fileset and filesystem type) to have consistent structure for lineages building.
					bFilerModel = new SmacFilerModel( pSubsystem.getResourceId());

					StorageSubsystem bSubsystem = CIMOMSelectorDbHelper.Subsystem.getSubsystem(pSubsystem.getResourceId()); 
					String bName = bSubsystem.getUserProvidedName() != null ? bSubsystem.getUserProvidedName() : bSubsystem.getDisplayName(); 
					bFilerModel.setDisplayName(bName);
					bFilerModel.setType(bSubsystem.getType());

					bFilerModel.setSMACFilesets(smacFilesets);	
					bFilerModel.addSMACFilesystem(smacFilesystem);
					
				} else {
					// select NSDs only from existing filer for file system allocation
					ArrayList<SMACCPResource> bResourceList = new ArrayList<SMACCPResource>();
					bResourceList.add(pSubsystem);
					Map<Integer, SmacFilerModel> bFilerMap = new HashMap<Integer, SmacFilerModel>();
					// determine the free NSDs of the filer
					bFilerMap = getFilerModel(bResourceList, pInclusionMap, pExclusionMap, pDefaultServiceClass);
					
					bFilerModel = bFilerMap.get(pSubsystem.getResourceId());
					
					// Determine the size of the file system extension in order to get the optimal NSD list for the file system extension.
					long bRequestedExtensionSize = Math.max(pModifiedDU.getDUTotalCapacity() - pExistingDU.getDUTotalCapacity() - mFilesystemAvailableSpace, pModifiedDU.getDUTotalCapacity() - mFilesystemCapacity);
					mLTH.traceInfo("Attempting to extend FS size by " + bRequestedExtensionSize + " bytes...");
					if (bFilerModel == null) {
						throw new InvalidParameterException(1, new TPCMessage("HWNCA0005E", new String[] {FormatUtils.formatBytesToGiBConversion(pModifiedDU.getDUTotalCapacity())}));
					}
					// now determine the best nsd choice (empty if no combination provides enough capacity)
					HashSet<SmacLogicalDisk> bOptimalNsdCombination = getCandidateNSDCombination(bFilerModel.getSMACLogicalDisks(), bRequestedExtensionSize, false);
				
					if (bOptimalNsdCombination.isEmpty()) {
						throw new InvalidParameterException(1, new TPCMessage("HWNCA0005E", new String[] {FormatUtils.formatBytesToGiBConversion(pModifiedDU.getDUTotalCapacity())}));
					}
					
					// re-set the filer model with only the recommended NSDs
					bFilerModel.setSMACLogicalDisks(bOptimalNsdCombination);
					
					HashSet<SmacFilesystem> filesystems = new HashSet<SmacFilesystem>();
					filesystems.add(smacFilesystem);
					bFilerModel.setSMACFilesystems(filesystems);
					
					mLTH.traceInfo("Successfully extended existing file system with name " + mFilesystemName + 
							"on filer " + mClusterKey + " (ss id=" + pSubsystem.getResourceId() + ").");
				
				}
				mDuPlan = new SMACDUFilePlan( 0.0, bFilerModel, this, pExistingDU); 
				mDuPlan.setAction(Action.MODIFY);
				mDuPlan.setDuResource(pDeliveryUnitResource);
				pModifiedDU.setDUServiceInstanceName(pExistingDU.getDUServiceInstanceName());
				mDuPlan.setModifiedDeliveryUnitDetails(pModifiedDU);
			}

			// Check for export parameters changes next
			SMACDUFilePlan.ExportModificationPlan bEmp = SMACDUFilePlan.ExportModificationPlan.createModificationPlan(pExistingDU.getDUFileAccessInfo(), pModifiedDU.getDUFileAccessInfo());
			if (! bEmp.isEmptyPlan() ||	// something is different between existing and modified
				( pModifiedDU.getDUDescription() != null && ( pExistingDU.getDUDescription() == null || ! pExistingDU.getDUDescription().equals( pModifiedDU.getDUDescription())))){ // the DU description has changed
			 	// plans are needed to get execute method
				if (bFilerModel == null) {
					bFilerModel= new SmacFilerModel( pSubsystem.getResourceId());
					bFilerModel.setSMACFilesets(smacFilesets);	
					bFilerModel.addSMACFilesystem(smacFilesystem);
				}
				if (mDuPlan == null) {
					mDuPlan = new SMACDUFilePlan( 0.0, bFilerModel, this, pExistingDU); 
				}
				
				mDuPlan.setAction(Action.MODIFY);
				mDuPlan.setDuResource(pDeliveryUnitResource);
				pModifiedDU.setDUServiceInstanceName(pExistingDU.getDUServiceInstanceName());
				mDuPlan.setModifiedDeliveryUnitDetails(pModifiedDU);		
			} 
			if ( mDuPlan != null )
				// set the plan or have an empty plan
				mDuPlan.addExportModificationPlan(bEmp);
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, null);
		} catch (TPCServerException tpcEx) {
			// Got TPCServerException => Modification was not successful
			mLTH.traceError("Modification of DU was not successful.",tpcEx);
			throw tpcEx;
		} finally { 
			mLTH.exit(null);
		}
		return mDuPlan;

	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.serviceclass.recipe.BaseFileRecipe#ensureAlphaNumericString(java.lang.String)
	 */
	@Override
	protected String ensureAlphaNumericString( String pName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "ensureAlphaNumericString", new Object[] {pName});
		String mCheckedName = null;
		try {
			mCheckedName = replaceInvalidChars(pName, mLTH);
		} finally { 
			mLTH.exit(mCheckedName);
		}
		return mCheckedName;
	}
	
	@Override
	protected void modifyDU(ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU, SMACDUResource pDeliveryUnitResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper) throws TPCServerException, InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDU", new Object[] {pDeliveryUnitResource, pExistingDU, pModifiedDU, pSmacModel});
		SmacFilerModel mFilerModel = null;
		SMACCPResource mSubsystem = null;
		try {
			
			if (pDeliveryUnitResource.getResourceType() == SMACDUResource.DUResourceType.FILESET) {
				if( pSmacModel == null || ! ( pSmacModel instanceof SmacFilerModel)) {
					mLTH.traceError("Unable to modify delivery unit due to missing model parameter or wrong type.", null);
					throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
				} 
				mFilerModel = (SmacFilerModel) pSmacModel;
				mSubsystem = mFilerModel.getSubsystem();
			} else {
				mLTH.traceError("Unable to modify delivery unit due to wrong resource type.", null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			}			
			
			// FILESET is the only resource type for the delivery unit. The fileset resource provides
			// a reference to the id of the parent file system. The id and name of this filesystem (mFilesystemName) 
			// are needed in order to configure the quota for the fileset.
			String mClusterKey = getClusterKeyForSubsystemId(mSubsystem.getResourceId());
			// Get the filesetName for later quota modification
			String mFilesetName = getFilesetName(pDeliveryUnitResource.getResourceId());
			String mFilesystemName = getParentFilesystemName(pDeliveryUnitResource.getResourceId());
			String mFileSystemKey = mFilesystemName + "+" + mClusterKey ;  
			// Check if the modified delivery unit has a different storage capacity
			if ( pModifiedDU.getDUTotalCapacity() != -1 && pModifiedDU.getDUTotalCapacity() != pExistingDU.getDUTotalCapacity()) {
				// Use the NSDs selected during planning for the file system extension
				Set<SmacLogicalDisk> bOptimalNsdCombination = mFilerModel.getSMACLogicalDisks();
				// Allocate all new NSDs
				if (!bOptimalNsdCombination.isEmpty()) {
					extendFilesystem(mClusterKey, mFilesystemName, bOptimalNsdCombination, pJobHelper);
					mLTH.traceInfo("Successfully extended existing file system with name " + mFilesystemName + 
							"on filer " + mClusterKey + " (ss id=" + mSubsystem.getResourceId() + ").");
				}
				// Configure the hard quota on the fileset
				setHardQuotaForFileset(mFileSystemKey, mFilesetName, pModifiedDU.getDUTotalCapacity(), pJobHelper);
				pExistingDU.setDUTotalCapacity( pModifiedDU.getDUTotalCapacity());
			}

			// Bring the exports up to date
			modifyExportsForDUPath(mClusterKey, pExistingDU, pModifiedDU, pJobHelper);
			pExistingDU.setDUFileAccessInfo( pModifiedDU.getDUFileAccessInfo());			
			// update the export ID in the smac delivery unit table
			String mClusterId = SONASDBHelper.getClusterIdFromDB(mClusterKey);
			int mExportID = -1;
			if (mClusterId != null && !mClusterId.isEmpty())
				mExportID = SONASDBHelper.getExportID(pModifiedDU.getDUName(), Integer.parseInt(mClusterId));
			if (mExportID > 0) {
				// update smac delivery unit table
				SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitWithExportID(SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyId(pExistingDU.getDUId()), mExportID);
			}
			String curDesc = pModifiedDU.getDUDescription();
			if (curDesc != null && curDesc.trim().length() > 0) {
				modifyFileset(mFilesetName+"+"+mFileSystemKey, curDesc, pJobHelper);
			}
		
		} catch (TPCServerException tpcEx) {
			// Got TPCServerException => Modification was not successful
			mLTH.traceError("Modification of enhanced isolation DU was not successful.",tpcEx);
			throw tpcEx;
		} finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Replaces invalid characters in the proposed name
	 * 
	 * @param pName is a String which is the proposed new name for the entity
	 * @param pLTH is a LogTraceHelper that can be passed in from calling method containing log and trace information
	 * @return String representing the validated alphanumeric name
	 */	
	public static String replaceInvalidChars( String pName, LogTraceHelper pLTH) {
		// The allowed character set excludes the following characters:
		//		" \ / : | % < > * + = ; , ? [SPACE]
		// shell characters that need to be escaped:
		//		[ ] & $ ( )
		// and control characters (\u0000 - \u001F)

		String ALLOWED_FIRST_ENTITY_CHAR_REGEXP = "[[^\"\\\\/:|%<>*+=;,? \\[\\]&$()]&&[^\\u0000-\\u001F]]";
		String ALLOWED_ENTITY_CHAR_REGEXP = "[[^\"\\\\/:|%<>*+=;,? \\[\\]&$()]&&[^\\u0000-\\u001F]]";
		
		// If the name contains leading invalid characters, filter them out here.
		// Then replace each run of remaining invalid characters with a single underscore.
		
		String mCheckedName;
		StringBuffer bBuffer = new StringBuffer(pName);
		int pos = 0;
		while (pos < bBuffer.length()) {
			// Move along until we find a char which is acceptable as first character for the entity name
			if(!Pattern.matches(ALLOWED_FIRST_ENTITY_CHAR_REGEXP,bBuffer.subSequence(pos,(pos+1)))) {
				if (!(pos == bBuffer.length()-1)) { 
					// We're in the middle of the name, so keep going
					pos++;
				} else {
					// We're at the last char, so remove everything before it and stop
					if (pos != 0) {
						bBuffer.delete(0, pos);
						pLTH.traceInfo("Filtered out " + pos + " illegal characters at the beginning. Intermediate result: " + bBuffer.toString());
					}
					// Exit loop
					break;
				}
			} else {
				// We found the first acceptable char; remove everything before it
				if (pos != 0) {
					bBuffer.delete(0, pos);
					pLTH.traceInfo("Filtered out " + pos + " illegal characters at the beginning. Intermediate result: " + bBuffer.toString());
				}
				// Exit loop
				break;
			}
		}
		boolean bInvalidCharFound = false;
		for (int pos1 = 0; pos1 < bBuffer.length(); pos1++ ) {
			
			// Check whether the char is acceptable within the entity name
			if (!Pattern.matches(ALLOWED_ENTITY_CHAR_REGEXP,bBuffer.subSequence(pos1,(pos1+1)))) {

				if (!bInvalidCharFound) {
					// First invalid char of a run: replace it with an underscore
					bBuffer.replace(pos1, pos1+1, "_");
					bInvalidCharFound= true;
				} else {
					// Found another illegal char in a row, remove it
					bBuffer.replace(pos1, pos1+1, "");
					pos1--;
				}
			} else {
				// Hit a valid char, so enable replacing of invalid chars again
				bInvalidCharFound= false;
			}
		}
		mCheckedName = bBuffer.toString();
		return mCheckedName;
	}
}
