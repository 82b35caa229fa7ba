package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.smac.SMACDeliveryUnitHndlr;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit.DUType;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACCPResource.CPResourceType;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACDUResource.DUResourceType;
import com.ibm.tpc.smac.api.SMACHealthStatus;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate.Action;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.serviceclass.recipe.SMACDUFilePlan.ExportModificationPlan;
import com.ibm.tpc.smac.util.FormatUtils;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFileset;
import com.ibm.tpc.smac.util.SmacFilerModel.SmacFilesystem;
import com.ibm.tpc.smac.util.SmacModel;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recipe implementation for a Storwize V7000U file service class.
 * 
 */
public class StorwizeV7000UFileRecipe extends BaseFileRecipe implements ISMACServiceClassRecipe
{
	/**
	 * auto-generated serial ID
	 */
	private static final long serialVersionUID = -6376431004338410797L;
	
	/**
	 * The maximum length of a filesystem name
	 */
	public final static int MAX_FILESYSTEM_NAME_LENGTH = 256;
	
	/**
	 * The maximum length of a fileset name
	 */
	public final static int MAX_FILESET_NAME_LENGTH = 255;
	
	/**
	* Constructor
	*/
	public StorwizeV7000UFileRecipe()
	{	  
		this.addSubsystemType ("Storwize V7000U");
		// Validation queries are built from the subsystem type list, so the type has to be added
		// before they are created.
		addSupportedResourceTypesWithValidationSQLString (CPResourceType.STORAGE_SYSTEM, createSubsystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));
		addSupportedResourceTypesWithValidationSQLString (CPResourceType.FILE_SYSTEM, createFileSystemValidationQueryForSubsystemTypes(getSubsystemTypeList()));
	}
	
	/**
	 * Fetches all existing {@link SmacFilesystem}s from the CP which match fileset criteria and
	 * fills them into the respective {@link SmacFilerModel}. Passed filer map is supposed to 
	 * already contain all filesystems from the CP which are eligible to be used for provisioning
	 * with consolidated filesystems and consolidated filesets taken into consideration.
	 * 
	 * @param pFilerMap Filer map with all eligible sharedFilesystems. Only existing file systems on eligible filers are taken into consideration.
	 * @param pResourceList List of {@link SMACCPResource}s from which the model to work on should be generated. Used to determine a list of file systems used by filesets
	 * @param inclusionMap A map of cluster keyd to export names that should be included in the planning. This map may be <code>null</code> or empty.
	 * @param exclusionMap A map of cluster keys to export names that should be excluded from the planning. This map may be <code>null</code> or empty.
	 * @param defaultServiceClass Indicator if the current service class in question is used as default
	 * @param pDBCon A {@link DBConnection} which can be used for optional DB access.
	 * 
	 * @throws SQLException In case of an exceptional condition within DB communication.
	 */
	@Override
	protected void fillFilerModel(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList, Map<Integer, List<Integer>> inclusionMap, Map<Integer, List<Integer>> exclusionMap, boolean defaultServiceClass, DBConnection pDBCon) throws SQLException
	{
		// shared storage service class, we must consider existing filesystems
		if (cStorageIsolation == StorageIsolation.SHARED_STORAGE)
			fetchSharedFilesystems(pFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, pDBCon);
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe#selectResourcesForDUCreation(java.util.List, com.ibm.tpc.smac.api.ISMACDeliveryUnit, java.util.Map, java.util.Map, boolean)
	 */
	@Override
	public SMACDUFilePlan selectResourcesForDUCreation (List<SMACCPResource> pResourceList, ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, List<Integer>> inclusionMap, Map<Integer, List<Integer>> exclusionMap, boolean defaultServiceClass)
	{
		Map<Integer,SmacFilerModel> mFilerMap = new HashMap<Integer,SmacFilerModel>();
	         
		// Get a map of filer configurations based on CP Resources matching the criteria
		mFilerMap = getFilerModel(pResourceList, inclusionMap, exclusionMap, defaultServiceClass);
	     
		// The filer map passed on is the one built from the CP resources after applying the
		// inclusion and exclusion maps.
		return selectResourcesForDUCreation (pDeliveryUnitDetails, mFilerMap);
	}

	
	/**
	 * The internal algorithm to select a resource for DU creation. The logic of the selection differs per service class type. This method is examined for each recipe.
	 * @param pDeliveryUnitDetails Details of the DU (size)
	 * @param pFilerMap A map of filer IDs to filer models with their filesystems. The filesystem with the lowest calculated score fits best.
	 * @return A recipe containing the DU resource -or- null if a DU cannot be created.
	 */
	protected SMACDUFilePlan selectResourcesForDUCreation (ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, SmacFilerModel> pFilerMap)
	{
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "selectResourcesForDUCreation", new Object[] { pDeliveryUnitDetails, pFilerMap });
	         
		// Initializing the candidate resource...
		SMACDUFilePlan mCandidateResources = new SMACDUFilePlan(-1.0, new SmacFilerModel(-1), this, pDeliveryUnitDetails);
	         
		try
		{	         
			mLTH.traceInfo ("Check all Filesystems for enough free space.");
			for (Integer pFilerAutoId : pFilerMap.keySet())
			{
				SmacFilerModel mFiler = pFilerMap.get(pFilerAutoId);
	                
				Set<SmacFilesystem> bSharedFilesystems = mFiler.getSMACFilesystem();
				for (SmacFilesystem bSharedFS : bSharedFilesystems)
				{
					// Only filesystems with enough free space which are not consolidated are candidates
					if (bSharedFS.getFreeCapacity() >= pDeliveryUnitDetails.getDUTotalCapacity() && bSharedFS.getConsolidatedStatus() == 0)
					{
	                    double mUsedCapacity = bSharedFS.getCapacity() - bSharedFS.getFreeCapacity();
	                    // The score is 1000 plus the fill ratio the filesystem would reach after
	                    // placing the DU. For example, capacity 100, used 40 and DU 20 give 1000 +
	                    // 60/100 = 1000.6, so the least-filled result wins. The ratio is at most 1
	                    // because free space must cover the DU, which keeps every real score above
	                    // 1000 and apart from the -1 sentinel.
	                    double bScore = 1000 + (mUsedCapacity + pDeliveryUnitDetails.getDUTotalCapacity()) / bSharedFS.getCapacity();
	                    double lowestScore = mCandidateResources.getScore();
	                    // A score of -1 marks a plan that has no candidate yet. Because the
	                    // comparison is strict, a tie keeps the first filesystem found, and that
	                    // depends on HashMap and Set iteration order.
	                    if (lowestScore == -1 || lowestScore > bScore)
						{
							// A fresh filer model holds only the chosen filesystem, so createDU
							// later sees exactly one filesystem and passes its size check.
							SmacFilerModel bCandidateFilerconfig = new SmacFilerModel(pFilerAutoId);
							bCandidateFilerconfig.setName(mFiler.getName());
							bCandidateFilerconfig.setDisplayName(mFiler.getDisplayName());
							bCandidateFilerconfig.setType(mFiler.getType());
							bCandidateFilerconfig.addSMACFilesystem(bSharedFS);
							mLTH.traceInfo("Selected Resources "+ bCandidateFilerconfig + " with score "+ bScore);
							mCandidateResources.setScore(bScore);
							mCandidateResources.setSmacModel(bCandidateFilerconfig);
						}
					} // end if
				} // end for
			} // end for
	         
			// Return the ISMACRecipeDuCreationCandidate, containing the planned DU-to-resource assignment
			if (mCandidateResources.getScore() != -1 || mCandidateResources.getSmacModel().getAutoId() != -1)
			{
				return mCandidateResources;
			}
			else
				return null;
		}
		finally
		{
			mLTH.exit(mCandidateResources.toString());
		}
	}
	
	/**
	 * Creates the actual delivery unit on the subsystem based on the plan passed in (pFilerResources). 
	 * @param pFilerResources A plan in the format of a {@link SmacModel}. However the smac model for File Service classes is of type {@link SmacFilerModel} already and can therefore be casted
	 * @param pDeliveryUnit The corresponding DU instance.
	 * @param pJobHelper Job helper to report on progress updates. 
	 * @return A representation of the newly created fileset as {@link SMACDUResource} object.
	 */
	@Override
	protected SMACDUResource createDU (SmacModel pFilerResources, ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobHelper)
	{
		final LogTraceHelper mLTH = LogTraceHelper.entry (this, "createDU", new Object[] { pFilerResources,  pDeliveryUnit });
		SMACDUResource mDUResource = null;
	         
		// Check if the model is of the correct type
		if (!(pFilerResources instanceof SmacFilerModel))
		{
			// The model's class name is recorded in the trace so the wrong type can be identified.
			// Note that a null model would throw NullPointerException here.
			mLTH.traceError ("Configuration of normal isolation DU was not successful due to an invalid model being passed as an argument.", new IllegalArgumentException (pFilerResources.getClass().getName()));
			throw DiskMessageHelper.getTPCServerException ("HWN021503E", mLTH);
		}
        
		try
		{          
			Set<SmacFilesystem> mFileSystems =  ((SmacFilerModel)pFilerResources).getSMACFilesystem();
			String mClusterKey= getClusterKeyForSubsystemId (pFilerResources.getAutoId());
			String mExtFileSystemKey = null;

			// The plan must name exactly one filesystem, which selectResourcesForDUCreation
			// ensures. Zero or several filesystems make the target ambiguous, so the method fails
			// before touching the subsystem.
			if (mFileSystems.size() != 1)
			{
				mLTH.traceError ("Failed to configure normal isolation DU due to an invalid set of input parameters: " + pFilerResources.toString (), null);
				throw new TPCServerException (new TPCMessage ("HWN021503E", null));
			}
             
			SmacFilesystem bFS = mFileSystems.iterator().next();
			String bFileSystemName = bFS.getName();
			int  mFileSystemId =bFS.getAutoid();
			
			// Extended filesystem keys take the form "<filesystem>+<cluster key>". For example,
			// filesystem "gpfs0" on cluster key "C1" gives "gpfs0+C1".
			mExtFileSystemKey = bFileSystemName+"+"+mClusterKey;
			// Generate a unique fileset name with filesystem as criteria...
            String mFileSetName = generateEntityName(pDeliveryUnit.getDUName(), pDeliveryUnit.getDUServiceInstanceName(), getExistingFileSetNames(mExtFileSystemKey), null, MAX_FILESET_NAME_LENGTH);
            
			String mExtFileSetKey = createFileset (mExtFileSystemKey, mFileSetName, pJobHelper, pDeliveryUnit.getDUDescription());
	        
			// The fileset id is looked up by name within the parent filesystem id, so the
			// generated name has to be unique there.
			int mFileSetId = SONASDBHelper.getFilesetID(mFileSetName, mFileSystemId);
			
			mDUResource = new SMACDUResource (mFileSetId, SMACDUResource.DUResourceType.FILESET);
			pJobHelper.updatePercentageComplete ((short)25);
			
			// The resource is registered with the job right after the fileset exists. That way a
			// later failure still leaves the created fileset attached to the delivery unit.
			pJobHelper.updateResourceForDeliveryUnit (mDUResource);
			
			// The fileset is linked at "<filesystem mount point>/<fileset name>".
			String mJunctionPoint = getMountPointForFileSystemId (mFileSystemId) + "/" + mFileSetName;
 
			// The fileset has to be linked before its quota and exports are set, because the
			// export uses the PATH attribute read back after linking.
			linkFileset(mExtFileSetKey,mJunctionPoint, pJobHelper);
			pJobHelper.updatePercentageComplete ((short)50);
	         
			// Configure fileset quota
			setHardQuotaForFileset(mExtFileSystemKey, mFileSetName, pDeliveryUnit.getDUTotalCapacity(), pJobHelper);
			pJobHelper.updatePercentageComplete ((short)75);

			// set share
			HashMap[] fsAttrs = DiskManager.get().getFilesetAttributes (new String[] { mExtFileSetKey });
			// Only one fileset key is requested, so the first element of the attribute array
			// belongs to it.
			String bDUPath = (String) fsAttrs[0].get("PATH");
	        
			createExportsForDUPath (mClusterKey, bDUPath, pDeliveryUnit, pJobHelper);
			
			/*
			 * Get the exportID from the database. To find the export ID from the database, we need to first
			 * get the cluster ID from the database and using this cluster ID along with the export name, we
			 * can find the corresponding export ID from the database.
			 */
			String mClusterId = SONASDBHelper.getClusterIdFromDB(mClusterKey);
			
			// The export id stays -1 when no cluster id is found, and -1 is then written to the
			// delivery unit record.
			int mExportID = -1;
			if (mClusterId != null && !mClusterId.isEmpty()) {
				// Exports are looked up by the delivery unit name within the numeric cluster id.
				// parseInt throws when the id is not numeric, and the generic catch turns that
				// into HWN021503E.
				mExportID = SONASDBHelper.getExportID(pDeliveryUnit.getDUName(), Integer.parseInt(mClusterId)); 
			}
			
			mLTH.traceInfo("Successfully configured delivery unit of service class " + pDeliveryUnit.getDUServiceClassName() + " built on resource with id " + mFileSetId + " and with resource type " + SMACDUResource.DUResourceType.FILESET);
			
			/*
			 * After successfully creating the fileset and export, update the database with the newly found export ID.
			 */
			DeliveryUnit du = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyId(pDeliveryUnit.getDUId());
			
			SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitWithExportID(du, mExportID);

			// If the new DU is still reported as missing, wait before returning
			SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(DUType.getType(du.getType()));
			SMACDUResource res = new SMACDUResource(du.getResourceId(), DUResourceType.getType(du.getResourceType()));
			SMACHealthStatus heatlhStatus = hndlr.getDeliveryUnitHealthStatus(res);
			// A newly created DU that is still reported MISSING gets a 10-second pause before the
			// method returns. It is not checked again afterwards.
			if(heatlhStatus.getId() == SMACHealthStatus.MISSING.getId()){
				mLTH.traceError("The DU with id " + du.getDuId() + " and fileset id " + du.getResourceId() + " has the health status MISSING",null);
				Thread.sleep(10000);
			}
			
			return mDUResource;
		}
		catch (TPCServerException tpcEx)
		{
			mLTH.traceError ("Configuration of normal isolation DU was not successful.", tpcEx);
			throw tpcEx;
		}
		catch (Exception ex)
		{
			mLTH.traceError ("Configuration of normal isolation DU was not successful due to an unexpected problem.", ex);
			// Any unexpected exception, including an interrupted sleep or a parse failure, is
			// wrapped in the same HWN021503E server exception.
			throw DiskMessageHelper.getTPCServerException ("HWN021503E", mLTH);
		}
		finally
		{
			mLTH.exit(mDUResource);
		}
	}
	
	/**
	 * Recipe implementations have to return true if a filesystem is still needed by the service instances (deliver unit 
	 * assignments). If calculation results in false, this filesystem will be removed on the subsystem by the base implementation.
	 * The removal may be characterized as pre-check; in a sense whether a filesystem is removed/modified or not depends on 
	 * whether the last/first delivery unit on that filesystem is deleted/created. 
	 * 
	 * @param pFilesystemKey extended key of the filesystem to be checked
	 * @param pPrecheck flag to indicate whether the filesystem is checked before a modification is planned which might impact basic calculations. For instance, if true,
	 * 		  concurrently planned deletion of another DU might have already removed the last fileset reference even though the DU model has not been modified yet.
	 * @return true if the filesystem is still needed, false if not
	 */
	@Override
	protected boolean isFilesystemStillNeeded (String pFilesystemKey, boolean pPrecheck)
	{
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFilesystemStillNeeded", new Object[] { pFilesystemKey });
		// This recipe always reports the filesystem as still needed, so the base implementation
		// never removes it.
		boolean mIsFilesystemStillNeeded = true;
		
		// Default behavior
		mLTH.exit (mIsFilesystemStillNeeded);
		return mIsFilesystemStillNeeded;
	}
	
	/**
	 * Modifies if capacity has changed for the delivery unit passed in. It assumes that the filesystem has been 
	 * expanded (if feedback from planModify indicates so, caller will make that happen) before this function is called. 
	 * 
	 * @param pExistingDU the existing DU
	 * @param pModifiedDU A delivery unit representation of the modified DU.
	 * @param pSmacModel this model is used to retrieve the subsystem
	 * @param pJobHelper Job helper to report on progress updates. 
	 * 
	 * @throws TPCServerException In case of unexpected errors. 
	 * @throws InvalidParameterException In case of invalid returned values 
	 */
	@Override
	protected void modifyDU(ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU , SMACDUResource pDeliveryUnitResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper) throws TPCServerException, InvalidParameterException
	{
		final LogTraceHelper mLTH = LogTraceHelper.entry (this, "modifyDU", new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU, pSmacModel });
		SMACCPResource pSubsystem = pSmacModel.getSubsystem();
		
		try
		{
		
			String mClusterKey= getClusterKeyForSubsystemId (pSubsystem.getResourceId());
			String mFilesetName = getFilesetName (pDeliveryUnitResource.getResourceId());
			String mFilesystemName = getParentFilesystemName(pDeliveryUnitResource.getResourceId());
			String mFileSystemKey = mFilesystemName + "+" + mClusterKey;
			
			// A total capacity of -1 means the capacity was not specified. The quota is changed
			// only when a real, different capacity is requested.
			if ((pModifiedDU.getDUTotalCapacity() != -1) && (pModifiedDU.getDUTotalCapacity() != pExistingDU.getDUTotalCapacity()))
			{
				setHardQuotaForFileset(mFileSystemKey, mFilesetName, pModifiedDU.getDUTotalCapacity(), pJobHelper);
				// The existing DU is updated in memory to match the new quota, so later steps see
				// the capacity that was applied.
				pExistingDU.setDUTotalCapacity(pModifiedDU.getDUTotalCapacity());
			}
			
			
			modifyExportsForDUPath(mClusterKey, pExistingDU, pModifiedDU, pJobHelper);
			
			/*
			 * We need to update the database of TPC with the newly found export ID. To find the export ID from the database,
			 * we need to first get the cluster ID from the database and using this cluster ID along with the export name,
			 * we can find the corresponding export ID from the database.
			 */
			String mClusterId = SONASDBHelper.getClusterIdFromDB(mClusterKey);
			
			int mExportID = -1;
			if (mClusterId != null && !mClusterId.isEmpty()) {
				mExportID = SONASDBHelper.getExportID(pModifiedDU.getDUName(), Integer.parseInt(mClusterId)); 
			}
			
			/*
			 * After successfully modifying the export, update the database with the newly found export ID.
			 */
			if(mExportID > 0)
			{
				SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitWithExportID(SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyId(pModifiedDU.getDUId()), mExportID);
			}			
			
			String curDesc = pModifiedDU.getDUDescription(); 
			// If the user has removed the description, the existing fileset description is kept
			if (curDesc != null && curDesc.trim().length() > 0)
			{
				// The fileset key is "<fileset>+<filesystem>+<cluster key>".
				modifyFileset(mFilesetName + "+" + mFileSystemKey, curDesc, pJobHelper);
			}
		}
		catch (TPCServerException tpcEx)
		{
			mLTH.traceError ("Modification of enhanced isolation DU was not successful.", tpcEx);
			throw tpcEx;
		}
		finally
		{
			mLTH.exit(null);
		}
	}
	
    /**
     * Provide the capacity of the shared filesystem in KB. This method is a no-op.
     * 
     * @param pDUList A list of delivery units of the given service class which are not yet been created.
     * @param pExclusionMap A map of cluster keys to export names that should be excluded in the planning step. This map may be <code>null</code> or empty.
     * @param pCPResources A list of subsystem resources, e.g. filesystems, potential exports. The list is potentially empty.
     * 
     * @return Always 0
     */
	@Override
	public long calcCapacityForExistingDUs(List<SMACDUResource> pDUList, Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pCPResources)
	{
		// Always returns 0, whatever the input.
		return 0;
	}
	
    /**
     * This must be implemented by the child recipes in order to remove not allowed characters and to provide
     * a name which conforms to the recipe criteria.
     * @param pName Name to be made "safe".
     * @return String conforming to recipe criteria
     */
	@Override
	protected String ensureAlphaNumericString (String pName)
	{
		final LogTraceHelper mLTH = LogTraceHelper.entry (this, "ensureAlphaNumericString", new Object[] {pName});
		String mCheckedName = null;
		try
		{
			 mCheckedName = BaseSonasRecipe.replaceInvalidChars (pName, mLTH);
		}
		finally
		{
			mLTH.exit (mCheckedName);
		}		
		
		return mCheckedName;
	}
	
	
	/**
	 * Verifies if the common provisioning resource is valid based on its type and additional criteria related to the recipe.
	 * 
	 * @param pCPResource The Resource which should be validated
	 * @return true if the resource is valid, false if not
	 */
	@Override
	public boolean isCPResourceValid(SMACCPResource pCPResource)
	{
		// Default behavior
		return super.isCPResourceValid (pCPResource);
	}
	
	/**
	 * Computes the DU change plan without allocating any new resources. 
	 * For shared fileset only filesystem is picked, any capacity change is allocated from filesystem.
	 * If DU is not specifying capacity (i.e. -1) or it passes same capacity as existing DU then filesystem is not used in modify plan
	 * @param pDeliveryUnitResource the resource that should be modified. 
	 * @param pExistingDU The existing delivery unit DB entity object. The propery DeliveryUnitDetails is not filled and needs to be filled by the caller
	 * @param pModifiedDU The modified delivery unit object. The property DeliveryUnitDBEntity is not filled and needs to be filled by the caller
	 * @param pInclusionMap inclusion map from service class
	 * @param pExclusionMap exclusion map from service class
	 * @return a {@link SMACDUFilePlan} if change needs to happen it or null if the resource can be as is 
	 */
	@Override
	public ISMACRecipeDuCreationCandidate planDeliveryUnitModification (SMACDUResource pDeliveryUnitResource , ISMACDeliveryUnit pExistingDU , ISMACDeliveryUnit pModifiedDU, SMACCPResource pSubsystem,  Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass)
	{
		final LogTraceHelper mLTH = LogTraceHelper.entry (this, "planDeliveryUnitModification", new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU, pSubsystem, pInclusionMap, pExclusionMap, pDefaultServiceClass });
		SMACDUFilePlan mDuPlan = null;
		SmacFilerModel bFilerModel = null;
		boolean mSkipDUSizeChange = false;
		try
		{
			String mClusterKey= getClusterKeyForSubsystemId (pSubsystem.getResourceId());
			String mFilesystemName = getParentFilesystemName (pDeliveryUnitResource.getResourceId());
			
			String mFileSystemKey = mFilesystemName+"+"+mClusterKey;
			HashMap[] bFilesystemAttr = DiskManager.get().getFilesystemAttributes (new String[]{  mFileSystemKey });
			
			// Both attributes are multiplied by 512 on the assumption that they are reported in
			// 512-byte blocks; e.g. 2,097,152 blocks * 512 = 1,073,741,824 bytes (1 GiB). The long
			// multiplier keeps the product in 64-bit arithmetic.
			long mFilesystemAvailableSpace = (Long)bFilesystemAttr[0].get("AVAILABLESPACE") * 512L;
			long mFilesystemCapacity = (Long)bFilesystemAttr[0].get("CAPACITY") * 512L;

			int mFilesystemID = (Integer)bFilesystemAttr[0].get("FILESYSTEM_ID");				
			
			// Set up SMACFilesystem.Isolation (shared vs exclusive) according to this specific service class
			SmacFilesystem smacFilesystem = new SmacFilesystem (mFilesystemID, mFilesystemName, mFilesystemCapacity, mFilesystemAvailableSpace, 
								cStorageIsolation == StorageIsolation.SHARED_STORAGE ? SmacFilesystem.Isolation.SHARED : SmacFilesystem.Isolation.EXCLUSIVE,
								(short) 0);
	
			// Set up SMACFileset 
			SmacFileset fileset = new SmacFileset (pDeliveryUnitResource.getResourceId(), 
												   getFilesetName(pDeliveryUnitResource.getResourceId()), 
												   pExistingDU.getDUFileAccessInfo().getDURootDirectory(), 
												   pExistingDU.getDUUsedCapacity(),
												   pExistingDU.getDUTotalCapacity(), 
												   smacFilesystem);
			
			Set<SmacFileset> smacFilesets = new HashSet<SmacFileset>();
			smacFilesets.add(fileset);
			
			// Prepare DU size modification plan only in case specified capacity is different than existing capacity
			if ((pModifiedDU.getDUTotalCapacity() == -1) || (pModifiedDU.getDUTotalCapacity() == pExistingDU.getDUTotalCapacity()))
			{
				mSkipDUSizeChange = true;
			}

			if (!mSkipDUSizeChange)
			{
				// Check if the filesystem has sufficient AVAILABLE space in case filesystem needs to be expanded for shared fileset
				
				/**
				 * Filesystem availableSpace vs. (modifiedDU capacity- existing DU capacity): It is an expression to determine the additional capacity available for extension
				 * for example: pre-existing DU size = 100gb, modified DU size = 120gb, filesystem availableSpace = 25gb
				 * result = 120gb - 100gb = 20gb
				 * i.e. more capacity than available 
				 * Filesystem capacity vs. modified DU (which is the total size of filesystems which must be sufficient - which is not the case on the example
				 */
				if ((mFilesystemAvailableSpace < (pModifiedDU.getDUTotalCapacity() - pExistingDU.getDUTotalCapacity())) || (mFilesystemCapacity < pModifiedDU.getDUTotalCapacity()))
				{
					// This fails the planning before any subsystem change, reporting the requested
					// size in GiB.
					throw new InvalidParameterException(1, new TPCMessage("HWNCA0005E", new String[]{FormatUtils.formatBytesToGiBConversion(pModifiedDU.getDUTotalCapacity())}));
				}
					
				// Build the DU plan for the size change with the existing fileset and its filesystem
				bFilerModel = new SmacFilerModel(pSubsystem.getResourceId());
				bFilerModel.setSMACFilesets(smacFilesets);
				bFilerModel.addSMACFilesystem(smacFilesystem);
				
				mDuPlan = new SMACDUFilePlan(0.0, bFilerModel, this, pExistingDU);
            	mDuPlan.setAction(Action.MODIFY);
            	mDuPlan.setDuResource(pDeliveryUnitResource);
            	mDuPlan.setModifiedDeliveryUnitDetails(pModifiedDU);
			}

			// Set up export related data -> ensure the modification of the exportDetails object, e.g. if the quota size has 
			// changed, the SMACDUFilePlan should contain the appropriate plan, too
			// Note: if the modification planning results in an export-free plan then the exportModificationPlan will return a non-null value
			ExportModificationPlan bEmp = ExportModificationPlan.createModificationPlan(pExistingDU.getDUFileAccessInfo(), pModifiedDU.getDUFileAccessInfo());
			// A plan is also needed when only the exports change, or when a new non-null
			// description differs from the existing one. A description removed to null does not by
			// itself cause a plan.
			if (!bEmp.isEmptyPlan() || (pModifiedDU.getDUDescription() != null && (pExistingDU.getDUDescription() == null || !pExistingDU.getDUDescription().equals(pModifiedDU.getDUDescription()))))
			{
				// The filer model and the plan may already exist from the size-change branch and
				// are reused so that the size settings are kept.
				if (bFilerModel == null)
				{
					bFilerModel = new SmacFilerModel(pSubsystem.getResourceId());
					bFilerModel.setSMACFilesets(smacFilesets);
					bFilerModel.addSMACFilesystem(smacFilesystem);
				}
				if (mDuPlan == null)
				{
					mDuPlan = new SMACDUFilePlan (0.0, bFilerModel, this, pExistingDU);
				}
                mDuPlan.setAction (Action.MODIFY);
                mDuPlan.setDuResource (pDeliveryUnitResource);
                // The service instance name is carried over from the existing DU so the modified
                // details stay tied to the same instance.
                pModifiedDU.setDUServiceInstanceName(pExistingDU.getDUServiceInstanceName());
                mDuPlan.setModifiedDeliveryUnitDetails (pModifiedDU);
			}
			
			if (mDuPlan != null)
			{
				// The export plan is attached whenever a plan exists, even if it is empty, for
				// example when only the size changed.
				mDuPlan.addExportModificationPlan(bEmp);
			}
		}
		catch (TPCServerException tpcEx)
		{
			mLTH.traceError ("Modification of enhanced isolation DU was not successful.", tpcEx);
			throw tpcEx;
		}
		finally
		{
			mLTH.exit(null);
		}
		
		// Returns null when neither size, exports nor description changed, which means the DU can
		// stay as it is.
		return mDuPlan;
	}
}
