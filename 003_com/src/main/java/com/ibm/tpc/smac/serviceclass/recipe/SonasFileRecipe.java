package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.smac.SMACDeliveryUnitHndlr;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCFileAttributes;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACHealthStatus;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.SMACFileServiceClassBase;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.SmacFilerModel;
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

/**
 * This recipe is responsible for the processing of data appropriate to the context of SONAS NAS file systems, 
 * filesets, NSDs, NetGroups and exports.
 * It contains recipe-specific filter data and NAS-specific logic for resource calculation and handling.
 */
public class SonasFileRecipe extends BaseSonasRecipe implements ISMACServiceClassRecipe
{
  /**
   * The value by which the priority calculated is multiplied in order to get a final score.
   */
  private static final int SMAC_PRIORITY_MULITPLIER = 1000;


  /**
   * Constructor.
   * Registers the supported attributes of this recipe.
   */
  public SonasFileRecipe()
  {
    // Only NSDs are registered as supported resource types. The query restricts them to the
    // subsystem types of this recipe.
    this.addSupportedResourceTypesWithValidationSQLString(
        SMACCPResource.CPResourceType.NETWORK_SHARED_DISK,
        createNSDValidationQueryForSubsystemTypes(getSubsystemTypeList()));
  }


  /**
   * Constructs a filer model in accordance with the configured isolation type.
   *
   * @param pFilerMap Existing set of candidate filers and common resources.
   * @param pResourceList List of cp resources to take into consideration for optimal resource calculation. 
   * @param inclusionMap Map containing the resources to include.
   * @param exclusionMap Map containing the resources to exclude.
   * @param defaultServiceClass Should rank exclusions be applied? 
   * @param pDBCon Database connection descriptor.
   * @throws SQLException SQL Error.
   */
  @Override
  protected void fillFilerModel(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList, 
      Map<Integer,List<Integer>> inclusionMap, Map<Integer,List<Integer>> exclusionMap, boolean defaultServiceClass, DBConnection pDBCon) throws SQLException
  {
    if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE)
    {
      // Free NSDs are needed under both isolation types. Existing shared file systems are fetched
      // only for shared storage, where a DU may be placed into or extend one of them. Any other
      // isolation value leaves the map unchanged.
      fetchFreeNSDs(pFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, pDBCon);
      fetchSharedFilesystems(pFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, pDBCon);
    }
    else if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.DEDICATED_STORAGE)
    {
      fetchFreeNSDs(pFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, pDBCon);
    }
  }


  /**
   * Select resources for creating the delivery unit of the service class.
   * Processing is made in accordance with the current isolation model.
   * 
   * @param pResourceList List of cp resources to take into consideration for optimal resource calculation.
   * @param pDeliveryUnitDetails Details of delivery unit to be created. Chiefly the delivery unit size.
   * @param inclusionMap Map containing the resources to include.
   * @param exclusionMap Map containing the resources to exclude.
   * @param defaultServiceClass Should rank exclusions be applied?
   * @return supports multiple CP resources types.
   */
  @Override
  public SMACDUFilePlan selectResourcesForDUCreation(List<SMACCPResource> pResourceList, ISMACDeliveryUnit pDeliveryUnitDetails,
      Map<Integer, List<Integer>> inclusionMap, Map<Integer, List<Integer>> exclusionMap, boolean defaultServiceClass) 
  {
    // The empty map is discarded, because the next line replaces it.
    Map<Integer, SmacFilerModel> mFilerMap =  new HashMap<Integer, SmacFilerModel>();
    mFilerMap = getFilerModel(pResourceList, inclusionMap, exclusionMap,defaultServiceClass);
    return selectResourcesForDUCreation(pDeliveryUnitDetails, mFilerMap);
  } 


  /**
   * Select resources for creating the delivery unit of the service class.
   * Processing is made in accordance with the current isolation model.
   * 
   * @param pDeliveryUnitDetails Details of delivery unit to be created. Chiefly the delivery unit size.
   * @param pFilerMap Existing set of candidate filers and common resources.
   * @return supports multiple CP resources types.
   */
  protected SMACDUFilePlan selectResourcesForDUCreation(ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, SmacFilerModel> pFilerMap)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "selectResourcesForDUCreation", new Object[]{pDeliveryUnitDetails, pFilerMap});
    SMACDUFilePlan mCandRes = null;

    if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE)
    {
      mCandRes = selectResourcesForDUCreationNormalIsolation(pDeliveryUnitDetails, pFilerMap);
    }
    else if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.DEDICATED_STORAGE)
    {
      mCandRes = selectResourcesForDUCreationEnhancedIsolation(pDeliveryUnitDetails, pFilerMap);
    }
    else
    {
      // Any unsupported isolation type leads to a null plan.
      mLTH.traceWarning("Non-support storage isolation type: " + cStorageIsolation);
    }

    mLTH.exit(mCandRes);
    return mCandRes;
  }


  /**
   * Find the optimal set of resources to place the new DU by using normal isolation.
   *
   * @param pDeliveryUnitDetails The size of the delivery unit to be placed.
   * @param pFilerMap The map of filer information. Key is SmacFilerModel id and value is the filer with it's fs and nsds. 
   */
  protected SMACDUFilePlan selectResourcesForDUCreationNormalIsolation(ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, SmacFilerModel> pFilerMap)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "selectResourcesForDUCreationNormalIsolation", new Object[]{pDeliveryUnitDetails, pFilerMap});
    SMACDUFilePlan mCandidateResources = new SMACDUFilePlan(-1.0, new SmacFilerModel(-1), this, pDeliveryUnitDetails);
    SmacFilerModel mCandidateConfig;
    try
    {
      mLTH.traceInfo("Check all Filesystems for enough free space.");

      /* Start with SMAC filesystems with enough free capacity. */
      for (Integer bFilerAutoId : pFilerMap.keySet())
      {  
        SmacFilerModel mFiler = pFilerMap.get(bFilerAutoId);
        Set<SmacFilesystem> bSharedFilesystems = mFiler.getSMACFilesystem();
        for (SmacFilesystem bSharedFS : bSharedFilesystems)
        {
          if (bSharedFS.getFreeCapacity() >= pDeliveryUnitDetails.getDUTotalCapacity()
              && bSharedFS.getConsolidatedStatus() == 0)
          {
            mCandidateConfig = new SmacFilerModel(bFilerAutoId.intValue());
            mCandidateConfig.setName(mFiler.getName());
            mCandidateConfig.setDisplayName(mFiler.getDisplayName());
            mCandidateConfig.setType(mFiler.getType());
            mCandidateConfig.addSMACFilesystem(bSharedFS);

            /* 
             * Calculate the score with type 1 because the selected resource is a single bSharedFS.
             * filer_id->{DataModel<fs[id_of_selected_smac_fs],NSD list[null]>}
             */
            double bScore = getScoreForCandidateResourceCombination(
                mCandidateConfig, pDeliveryUnitDetails.getDUTotalCapacity(), 1);
            double lowestScore = mCandidateResources.getScore();
            if (lowestScore == -1 || lowestScore > bScore)
            {
              mLTH.traceInfo("Selected Resources " + mCandidateConfig + " with score " + bScore);
              mCandidateResources.setScore(bScore);
              mCandidateResources.setSmacModel(mCandidateConfig);
            }
          }
        }
      }

      /* Only consider options to use unallocated space if no option could be constructed just from a single file system. */
      if (mCandidateResources.getScore() == -1 && mCandidateResources.getSmacModel().getAutoId() == -1)
      {
        for (Integer bFilerAutoId : pFilerMap.keySet())
        {  
          boolean mNsdCapacityTooSmall = false;

          SmacFilerModel mFiler = pFilerMap.get(bFilerAutoId);
          Set<SmacFilesystem> bSharedFilesystems = mFiler.getSMACFilesystem();

          /* Remove all SMAC filesystems with bad status from the list. */
          Set<SmacFilesystem> uselessFileSystemsSet = new HashSet<SmacFilesystem>();
          for (SmacFilesystem bSharedFS : bSharedFilesystems)
          {
            if (bSharedFS.getConsolidatedStatus() != 0)
            {
              mLTH.traceInfo("Removing Filesystem with bad status " + bSharedFS);
              uselessFileSystemsSet.add(bSharedFS);
            }
          }
          // This removes file systems from the set returned by the filer, not from a copy. That
          // changes the filer model held in pFilerMap for any later caller.
          bSharedFilesystems.removeAll(uselessFileSystemsSet);

          /* Remove all NSDs with bad status from the list of free NSDs. */
          Set<SmacLogicalDisk> bFreeNSDs = mFiler.getSMACLogicalDisks();
          Set<SmacLogicalDisk> uselessNSDsSet = new HashSet<SmacLogicalDisk>();
          for (SmacLogicalDisk bFreeNsd : bFreeNSDs)
          {
            if (bFreeNsd.getConsolidatedStatus() != 0)
            {
              mLTH.traceInfo("Removing NSD with bad status " + bFreeNsd);
              uselessNSDsSet.add(bFreeNsd);
            }
          }
          // Like the file system pruning above, this removes NSDs from the filer's own set.
          bFreeNSDs.removeAll(uselessNSDsSet);

          if (bFreeNSDs.isEmpty())
          {
            /* No free unallocated capacity, continue to the next filer. */
            continue;
          }

          for (SmacFilesystem bSharedFS : bSharedFilesystems)
          {
            // The flag is set as soon as any healthy file system exists, whether or not an NSD
            // combination is found for it. The type 3 branch below therefore runs only when the
            // filer has no usable file system left at all.
            mNsdCapacityTooSmall = true;
            /*
             * Because the free space on current smac filesystem was not enough to accommodate the DU,
             * only find a combination of free unallocated LDs which will let the DU fit within it.
             */
            HashSet<SmacLogicalDisk> bOptimalNsdCombination = getCandidateNSDCombination(bFreeNSDs, 
                pDeliveryUnitDetails.getDUTotalCapacity() - bSharedFS.getFreeCapacity(), false);

            if (!bOptimalNsdCombination.isEmpty())
            {
              /* Create a copy, for comparison purposes, of the smac fs under consideration */
              mCandidateConfig = new SmacFilerModel(bFilerAutoId.intValue());
              mCandidateConfig.setName(mFiler.getName());
              mCandidateConfig.setDisplayName(mFiler.getDisplayName());
              mCandidateConfig.setType(mFiler.getType());
              mCandidateConfig.addSMACFilesystem(bSharedFS);
              // The combination set is stored directly in the candidate, not copied.
              mCandidateConfig.setSMACLogicalDisks(bOptimalNsdCombination);

              /* 
               * Calculate the score with type 2 because the selected resource is the combination of bSharedFS and free bOptimalNsdCombination.
               * filer_id->{DataModel<fs[id_of_selected_smac_fs],NSD list[id1, id2, ..., ...]>}
               */
              double bScore = getScoreForCandidateResourceCombination(
                  mCandidateConfig, pDeliveryUnitDetails.getDUTotalCapacity(), 2);

              double lowestScore = mCandidateResources.getScore();
              if (lowestScore == -1 || lowestScore > bScore)
              {
                mCandidateResources.setScore(bScore);
                mCandidateResources.setSmacModel(mCandidateConfig);
                mLTH.traceInfo("Selected Resources " + mCandidateResources + " with score " + bScore);
              }
            }
          }

          // This is reached only when the filer has no healthy file system left, which means the
          // DU needs a brand-new file system built from the NSDs alone.
          if (bSharedFilesystems.isEmpty() && !mNsdCapacityTooSmall)
          {
            /* No SMAC filesystems to use, find the optimal NSD combination and set  all resources of interest to be created. */
            HashSet<SmacLogicalDisk> bOptimalNsdCombination = getCandidateNSDCombination(bFreeNSDs, pDeliveryUnitDetails.getDUTotalCapacity(), true);

            if (!bOptimalNsdCombination.isEmpty())
            {
              mCandidateConfig = new SmacFilerModel(bFilerAutoId.intValue());
              mCandidateConfig.setSMACLogicalDisks(bOptimalNsdCombination);

              /* 
               * Calculate the score with type 3 because the selected resources contain only a bOptimalNsdCombination to build the whole fs.
               * filer_id->{DataModel<fs[null],NSD list[id1, id2, ..., ...]>}
               */
              double bScore = getScoreForCandidateResourceCombination(
                  mCandidateConfig, pDeliveryUnitDetails.getDUTotalCapacity(), 3);

              double lowestScore = mCandidateResources.getScore();
              if (lowestScore == -1 || lowestScore > bScore)
              {
                // The new file system name is generated only when this candidate becomes the
                // current best. A losing candidate leaves no name behind. The 256 is passed as the
                // length limit for the generated name.
                mCandidateConfig.setNewFilesystemName(generateEntityName(
                    SMACFileServiceClassBase.getSmacCreatedParentFilesystemNamePrefix(),
                    pDeliveryUnitDetails.getDUServiceClassName(),
                    getExistingFileSystemNames(getClusterKeyForSubsystemId(bFilerAutoId.intValue())),
                    null, 256));
                mCandidateResources.setScore(bScore);
                mCandidateResources.setSmacModel(mCandidateConfig);
                mLTH.traceInfo("Selected Resources " + mCandidateResources + " with score " + bScore);
              }
            }
          }
        }
      }

      // Null means no placement was found on any filer. Callers must handle a null plan.
      if (mCandidateResources.getScore() == -1 && mCandidateResources.getSmacModel().getAutoId() == -1)
      { 
        return null;
      }
      return mCandidateResources;
    }
    finally
    {
      mLTH.exit(mCandidateResources);
    }
  }


  /**
   * Find the optimal set of resources to place the new DU by using enhanced isolation.
   *
   * @param pDeliveryUnitDetails The size of the delivery unit to be placed.
   * @param pFilerMap The map of filer information. Key is SmacFilerModel id and value is the filer with it's fs and nsds. 
   */
  protected SMACDUFilePlan selectResourcesForDUCreationEnhancedIsolation(ISMACDeliveryUnit pDeliveryUnitDetails, Map<Integer, SmacFilerModel> pFilerMap)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "selectResourcesForDUCreationEnhancedIsolation", new Object[]{pDeliveryUnitDetails, pFilerMap});
    SMACDUFilePlan mCandidateResources = new SMACDUFilePlan(-1.0, new SmacFilerModel(-1), this, pDeliveryUnitDetails);
    try
    {
      for (Integer pFilerAutoId : pFilerMap.keySet())
      {
        SmacFilerModel mFiler = pFilerMap.get(pFilerAutoId);

        /* Remove all NSD with bad status from the list of free NSDs. */
        Set<SmacLogicalDisk> bFreeNSDs = mFiler.getSMACLogicalDisks();
        Set<SmacLogicalDisk> uselessNSDsSet = new HashSet<SmacLogicalDisk>();
        for (SmacLogicalDisk bFreeNsd : bFreeNSDs)
        {
          if (bFreeNsd.getConsolidatedStatus() != 0)
          {
            uselessNSDsSet.add(bFreeNsd);
          }
        }
        bFreeNSDs.removeAll(uselessNSDsSet);

        // The call inside does not depend on index, so every pass requests the same combination.
        // The filer whose combination wastes the least space becomes the plan. If no NSDs are
        // left, the loop body never runs.
        for (int index = 1; index <= bFreeNSDs.size(); index++)
        {
          /* Find a combination of free unallocated NSDs which will let the DU fit within a new file system. */
          HashSet<SmacLogicalDisk> bOptimalNsdCombination = getCandidateNSDCombination(
              bFreeNSDs, pDeliveryUnitDetails.getDUTotalCapacity(), true);

          if (!bOptimalNsdCombination.isEmpty())
          {
            double bScore = calculateWastedSpacePercentageForNsdCombination(bOptimalNsdCombination, pDeliveryUnitDetails.getDUTotalCapacity());
            double lowestScore = mCandidateResources.getScore();
            if (lowestScore == -1 || lowestScore > bScore)
            {
              /* Assign a copy of the selected NSD combination to the filer */
              mFiler.setSMACLogicalDisks(new HashSet<SmacLogicalDisk>(bOptimalNsdCombination));
              // The name is generated from the DU name and service instance name, avoiding existing
              // names and forbidden prefixes, with a limit of 256.
              mFiler.setNewFilesystemName(generateEntityName(pDeliveryUnitDetails.getDUName(), pDeliveryUnitDetails.getDUServiceInstanceName(),
                  getExistingFileSystemNames(getClusterKeyForSubsystemId(pFilerAutoId.intValue())),
                  getForbiddenFilesystemPrefixesForEnhancedIsolation(), 256));
              mCandidateResources.setSmacModel(mFiler);
              mCandidateResources.setScore(bScore);
            }
          }
        }
      }

      // if the score remains at -1 it means that no successful combination could be found
      if (mCandidateResources.getScore() == -1 && mCandidateResources.getSmacModel().getAutoId() == -1)
      { 
        return null;
      }
      return mCandidateResources;
    }
    finally
    {
      mLTH.exit(mCandidateResources);
    }
  }

  /**
   *  Creates a delivery unit within the given filesystem and on the given filer.
   *  The following steps will be performed:
   *  - Creates or extends the file system if needed
   *  - Creates a new fileset
   *  - Links the fileset
   *  - Sets the corresponding quota for the fileset
   *  - Creates the exports for the fileset path
   *  - Returns the fileset
   *  
   *  @param pFilerResources The info of filer with filesystem and nsds used for this filer.
   *  @param pDeliveryUnit The delivery unit that will be created.
   *  @param pJobHelper The callback object to the job.
   *  @return the DU resource of the created fileset.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected SMACDUResource createDU(SmacModel pFilerResources, ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobHelper)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDU", new Object[]{pFilerResources, pDeliveryUnit});
    SMACDUResource mDUResource = null;
    if (!(pFilerResources instanceof SmacFilerModel))
    {
      mLTH.traceError("Configuration of DU was not successful due to an invalid model being passed as an argument.", 
          new IllegalArgumentException(pFilerResources.getClass().getName()));
      throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
    }
    SmacFilerModel mFilerModel = (SmacFilerModel)pFilerResources;

    String newFilesystemname = mFilerModel.getNewFilesystemName();
    try
    {
      Set<SmacFilesystem> mFileSystems = mFilerModel.getSMACFilesystem();
      Set<SmacLogicalDisk> mLogicalDisks = mFilerModel.getSMACLogicalDisks();
      String mClusterKey = getClusterKeyForSubsystemId(mFilerModel.getAutoId());
      String mExtFileSystemKey = null;
      int mFileSystemId = -1;
      int mFileSetId = -1;
      Map<Integer, List<Integer>> bResourcesToPersist = null;

      if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.SHARED_STORAGE)
      {
        /* In the case of mFileSystems being empty, a new file system will have to be created. */
        if (mFileSystems.isEmpty() && mLogicalDisks.size() > 0)
        {
          mExtFileSystemKey = createFilesystem(mClusterKey, newFilesystemname, mLogicalDisks, pJobHelper);
          mFileSystemId = Integer.valueOf(SONASDBHelper.getFilesystemIdFromDB(mExtFileSystemKey));

          // persist the created file system
          bResourcesToPersist = new HashMap<Integer, List<Integer>>();
          // The key 3 tags the list as file system ids in the map passed to
          // persistCreatedResources. It is recorded right after creation so the new file system is
          // known to the job before the later steps can fail.
          bResourcesToPersist.put(3, new ArrayList<Integer>());
          bResourcesToPersist.get(3).add(mFileSystemId);
          pJobHelper.persistCreatedResources(bResourcesToPersist);

          mLTH.traceInfo("Successfully created new file system with name " + newFilesystemname + " (id=" + mFileSystemId  + ") on filer " + mClusterKey + " (ss id=" + mFilerModel.getAutoId() + ").");
        }
        /* In the case of mLogicalDisks not being empty, the existing file system must be extended. */
        else if (mFileSystems.size() == 1 && mLogicalDisks.size() > 0)
        {
          SmacFilesystem bFS = mFileSystems.iterator().next();
          String bFileSystemName = bFS.getName();
          mFileSystemId = bFS.getAutoid();
          mExtFileSystemKey = extendFilesystem(mClusterKey, bFileSystemName, mLogicalDisks, pJobHelper);

          //Nothing to put into the DB here

          mLTH.traceInfo("Successfully extended existing file system with name " + bFileSystemName + " (id=" + mFileSystemId  + ") on filer " + mClusterKey + " (ss id=" + mFilerModel.getAutoId() + ").");
        }
        /* In the case of mFileSystems being of size 1 but mLogicalDisks being empty, there is nothing to do here. */
        else if (mFileSystems.size() == 1 && mLogicalDisks.isEmpty())
        {
          SmacFilesystem bFS = mFileSystems.iterator().next();
          String bFileSystemName = bFS.getName();
          mFileSystemId = bFS.getAutoid();
          // The external file system key has the form "name+clusterKey", the same form that
          // createFilesystem and extendFilesystem are expected to return for the fileset calls
          // below.
          mExtFileSystemKey = bFileSystemName + "+" + mClusterKey;

          //Nothing to put into the DB here

          mLTH.traceInfo("No further actions needed for file system  with name " + bFileSystemName + " (id=" + mFileSystemId  + ") on filer " + mClusterKey + " (ss id=" + mFilerModel.getAutoId() + "). It has sufficient free capacity.");
        }
        else
        {
          mLTH.traceError("Failed to configure normal isolation DU due to an invalid set of input parameters: " + mFilerModel.toString(), null);
          TPCServerException exc = new TPCServerException(new TPCMessage("HWN021503E", null));
          mLTH.traceError("HWN021503E", exc);
          throw exc;
        }
      }
      else if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.DEDICATED_STORAGE)
      {
        /* Always create a new file system. */
        mExtFileSystemKey = createFilesystem(mClusterKey, newFilesystemname, mFilerModel.getSMACLogicalDisks(), pJobHelper);
        mFileSystemId = Integer.valueOf(SONASDBHelper.getFilesystemIdFromDB(mExtFileSystemKey)); 

        mLTH.traceInfo("Successfully created new file system with name " + newFilesystemname + " (id=" + mFileSystemId  + ") on filer " + mClusterKey + " (ss id=" + mFilerModel.getAutoId() + ").");
      }
      pJobHelper.updatePercentageComplete((short) 20);

      /* Create a new file set on the file system. */
      String mFileSetName = generateEntityName(pDeliveryUnit.getDUName(), pDeliveryUnit.getDUServiceInstanceName(),
          getExistingFileSetNames(mExtFileSystemKey), null, 255);

      String mExtFileSetKey = createFileset(mExtFileSystemKey, mFileSetName, pJobHelper, pDeliveryUnit.getDUDescription());

      // Look up the ID of the new file set
      mFileSetId = SONASDBHelper.getFilesetID(mFileSetName, mFileSystemId);
      mDUResource = new SMACDUResource(mFileSetId,SMACDUResource.DUResourceType.FILESET);

      pJobHelper.updatePercentageComplete((short) 40);

      // record the created resource for the delivery unit
      pJobHelper.updateResourceForDeliveryUnit(mDUResource);

      // The junction path is the file system mount point followed by the fileset name.
      String mJunctionPoint = getMountPointForFileSystemId(mFileSystemId) + "/" + mFileSetName;

      // Link the file set
      linkFileset(mExtFileSetKey, mJunctionPoint, pJobHelper);

      pJobHelper.updatePercentageComplete((short) 60);

      setHardQuotaForFileset(mExtFileSystemKey, mFileSetName, pDeliveryUnit.getDUTotalCapacity(), pJobHelper);

      pJobHelper.updatePercentageComplete((short) 80);

      /*
       * retrieve the attributes of the newly created fileset as a hashmap
       * we are expecting the mArray to have size 1 because we are querying only 1 fileset, which has to exist, so mArray[0] cannot be null
       */
      HashMap mArray[] = DiskManager.get().getFilesetAttributes(new String[] { mExtFileSetKey });

      //Get value of PATH from the above HashMap
      String bDUPath = (String) mArray[0].get("PATH");

      createExportsForDUPath(mClusterKey, bDUPath, pDeliveryUnit, pJobHelper);

      String mClusterId = SONASDBHelper.getClusterIdFromDB(mClusterKey);
      int mExportID = -1;
      // The export id stays -1 when the cluster id cannot be found, and -1 is what gets written to
      // the delivery unit.
      if (mClusterId != null && !mClusterId.isEmpty())
      {
        mExportID = SONASDBHelper.getExportID(pDeliveryUnit.getDUName(), Integer.parseInt(mClusterId));
      }

      mLTH.traceInfo("Successfully configured delivery unit of service class " + pDeliveryUnit.getDUServiceClassName()
          + " built on resource with id " + mFileSetId + " and with resource type " + SMACDUResource.DUResourceType.FILESET);
      DeliveryUnit du = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyId(pDeliveryUnit.getDUId());
      SMACDeliveryUnitManager.SQLUtil.updateDeliveryUnitWithExportID(du, mExportID);
      //Query the status to see whether fileset is marked as missing
      SMACDeliveryUnitHndlr hndlr = SMACDeliveryUnitHndlr.get(ISMACDeliveryUnit.DUType.getType(du.getType()));
      SMACDUResource res = new SMACDUResource(du.getResourceId(), (SMACDUResource.DUResourceType.getType(du.getResourceType())));
      SMACHealthStatus heatlhStatus = hndlr.getDeliveryUnitHealthStatus(res);
      // A fileset reported as MISSING only causes a trace and a pause. The method still returns
      // the resource normally.
      if (heatlhStatus.getId() == SMACHealthStatus.MISSING.getId())
      {
        mLTH.traceError("The DU with id " + du.getDuId() + " and fileset id " + du.getResourceId() + " has the health status MISSING", null);
        // Wait 10 seconds before returning
        Thread.sleep(10000);
      }
    }
    catch( TPCServerException tpcEx )
    {
      mLTH.traceError("Configuration of DU was not successful.", tpcEx);
      throw tpcEx;
    }
    catch( Exception ex )
    {
      mLTH.traceError("Configuration of DU was not successful due to an unexpected problem.", ex);
      throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
    }
    finally
    {
      mLTH.exit(mDUResource);
    }
    return mDUResource;
  }


  /**
   * Determines the score based on the size of unused space supplied in the resource combination, the size of the space to contain and the priority
   * of the given resource combination type.What is more given that we achieve the wanted size is that we waste more or less space. The goal is to minimize 
   * wasted space. This function returns precedence to sharedFilesystems before free unallocated LDs.
   *
   * @param pResCombinations The candidate resources.
   * @param pDuRequestedSize The size requested for the resources to contain.
   * @param pPriority The priority of the kind of resources composed. From 1 to 3, where 1 is preferred.
   * @return The score for the input params.
   */
  protected double getScoreForCandidateResourceCombination(SmacFilerModel pResCombinations, long pDuRequestedSize, int pPriority)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getScoreForCandidateResourceCombination", new Object[]{pResCombinations, pDuRequestedSize, pPriority});
    double mScore = Double.MAX_VALUE;
    long mUsedCapacity = 0;
    long mTotalCapacity = 0;
    try
    {
      Set<SmacFilesystem> bSharedFS = pResCombinations.getSMACFilesystem();

      /* Get used and total capacities from shared file systems. */
      for (SmacFilesystem bFS : bSharedFS)
      {
        mUsedCapacity += (bFS.getCapacity() - bFS.getFreeCapacity());
        mTotalCapacity += bFS.getCapacity();
      }

      Set<SmacLogicalDisk> bFreeNSDs = pResCombinations.getSMACLogicalDisks();

      /* Get used and total capacities from NSDs, used is already accounted for due to bFreeNSDs being free LDs. */
      for (SmacLogicalDisk bNSD : bFreeNSDs)
      {
        mTotalCapacity += bNSD.getCapacity();
      }
    }
    catch (Throwable e)
    {
      mLTH.exit(mScore);
      throw e;
    }

    // Lower scores win. Each priority step adds 1000, so a type 1 candidate always beats any type
    // 2 one, and type 2 always beats type 3, as long as the fraction stays below 1000. The
    // fraction is the fill ratio after placing the DU. For example, a 100 GB file system with 60
    // GB used and a 30 GB DU at priority 1 gives 1000 + 90/100 = 1000.9. If the total capacity is
    // zero, the division yields infinity or NaN instead of throwing.
    mScore = pPriority * SMAC_PRIORITY_MULITPLIER + (mUsedCapacity + (double) pDuRequestedSize) / (double) mTotalCapacity;
    mLTH.exit(mScore);
    return mScore;
  }

  /**
   * @param pFilesystemKey     a filesystem key
   * @param pPrecheck optional flag to perform the check for filesystem deletion before the fileset is deleted.
   * @return                   true if the filesystem is still needed and false if the filesystem is not needed anymore
   */
  @Override
  protected boolean isFilesystemStillNeeded(String pFilesystemKey, boolean pPrecheck)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFilesystemStillNeeded", new Object[]{pFilesystemKey, pPrecheck});
    boolean mIsFilesystemStillNeeded = true;
    List<String> mFilesetNames = new ArrayList<String>();

    // There is a filter that defines which filesets are detectable
    HashMap bFilterAttrs = new HashMap();
    bFilterAttrs.put("DETECTABLE", (short) 1);

    // Get external keys for all filesets within the given filesystem satisfying the above filter and check whether the DU filesets still exist
    String bFSExtKeys[] = DiskManager.get().getFilesetsForFilesystem(pFilesystemKey, bFilterAttrs);

    // A null result counts as no filesets. The size checks below then keep the file system as
    // still needed.
    if (bFSExtKeys != null)
    {
      for (String fsExtKey : bFSExtKeys)
      {
        String[] fsKeyParts = null;
        try
        {
          fsKeyParts = ExternalKeyConverter.obtainFilesetKeyParts(fsExtKey, mLTH);
          // The first key part is taken as the fileset name.
          mFilesetNames.add(fsKeyParts[0]);
        }
        catch (IDParseException e)
        {
          mLTH.traceError("Failed to extract file set name from external file set key: " + fsExtKey, e);
          throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
        }
      }
    }

    /*
     * The filesystem is not needed anymore if only the root fileset remains,
     * or, when prechecking before the fileset is deleted, if two filesets remain.
     * On shared storage this only applies to filesystems created by SMAC.
     */
    if (cStorageIsolation == ISMACSCFileAttributes.StorageIsolation.DEDICATED_STORAGE)
    {
      // During the precheck the fileset about to be deleted still exists. Two remaining filesets
      // therefore mean the root fileset plus the DU fileset. Only the count is checked, not the
      // names.
      if (pPrecheck)
      {
        if (mFilesetNames.size() == 2)
        {
          mIsFilesystemStillNeeded = false;
        }
      }
      else
      {
        // After the deletion, only a single fileset named "root" marks the file system as no
        // longer needed.
        if (mFilesetNames.size() == 1 && mFilesetNames.get(0).equals("root"))
        {
          mIsFilesystemStillNeeded = false;
        }
      }
      return mIsFilesystemStillNeeded;
    }
    else
    {
      // On shared storage, only file systems whose key starts with the prefix used for file
      // systems created by this code can be reported as not needed. Any other file system is
      // always kept.
      if (pFilesystemKey.startsWith(SMACFileServiceClassBase.getSmacCreatedParentFilesystemNamePrefix()))
      {
        if (pPrecheck)
        {
          if (mFilesetNames.size() == 2)
          {
            mIsFilesystemStillNeeded = false;
          }
        }
        else
        {
          if (mFilesetNames.size() == 1 && mFilesetNames.get(0).equals("root"))
          {
            mIsFilesystemStillNeeded = false;
          }
        }
      }
    }
    // The dedicated branch returns earlier without this exit trace.
    mLTH.exit(mIsFilesystemStillNeeded);

    return mIsFilesystemStillNeeded;
  }

  /**
   * This handler calculates the capacity for existing DUs by adding up nsd capacities of the nsds the DU's filesystem is based on.
   * The resources that get excluded from the calculation are defined within the exclusion list given
   * in <b>pExclusionMap</b>: filers are looked up under key 117 and logical disks under key 11.
   *
   * If e.g. a DU's filesystem created logical disks of a filer not included in the exclusionMap  that were marked for exclusion, the filesystem's capacity must also
   * get excluded because it must be considered as occupied.
   *
   * @param pDUList the DU list.
   * @param pExclusionMap map containing the exclusion list.
   * @param pCPResources List of CP Resources.
   * @return the requested maximum available DU capacity.
   */
  @Override
  public long calcCapacityForExistingDUs(List<SMACDUResource> pDUList, Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pCPResources)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "calcCapacityForExistingDUs", new Object[] { pDUList, pExclusionMap, pCPResources });
    // capacities are only calculated for dedicated storage (enhanced isolation)
    if (cStorageIsolation != ISMACSCFileAttributes.StorageIsolation.DEDICATED_STORAGE)
    {
      mLTH.exit(0);
      return 0L;
    }
    long mTotalDUCapacity = 0;

    /* Go through the DU resource list and calculate the overall capacity. */
    for (SMACDUResource bDU : pDUList)
    {
      SMACCPResource bContainingSubsystem = getSubsystem(bDU);
      if (bContainingSubsystem == null)
      {
        mLTH.traceWarning("Subsystem for DU resource could not be determined, ignoring. DU resource details:\n" + bDU);
        continue;
      }
      /* Exclude the NSDs of the subsystem if it is excluded itself in the exclusion map. */
      if (pExclusionMap.containsKey(117)&& pExclusionMap.get(117).contains(bContainingSubsystem.getResourceId()))
      {
        /* only add DU resources within included subsystems to the DU list, don't add anything */
        continue;
      }
      for (SMACCPResource bCPRes : pCPResources)
      {
        // Only DUs whose subsystem appears in pCPResources are counted. If it matched more than
        // once, its NSDs would be added more than once.
        if (bCPRes.getResourceId() == bContainingSubsystem.getResourceId()&& bCPRes.getResourceType() == bContainingSubsystem.getResourceType())
        {
          /* prepare the filesystem name passed as parameter to getNSDsForFilesystem. It is built from
                  * the filesystem name and the cluster key.
                  */
          String bFilesystemName = getParentFilesystemName(bDU.getResourceId());
          String bClusterKey = getClusterKeyForSubsystemId(bContainingSubsystem.getResourceId());
          String bFileSystemKey = bFilesystemName + "+" + bClusterKey;

          // There might be more than one NSD assigned to the filesystem
          String[] bNSDsForDU = DiskManager.get().getNSDsForFilesystem(bFileSystemKey,null);

          for (int i = 0; i < bNSDsForDU.length; i++)
          {
            // retrieve the attributes of the nsd
            HashMap bNSDAttr[] = DiskManager.get().getNSDAttributes(new String[] {bNSDsForDU[i] });

            //Calculate nsdName
            String bNSDName = (String) bNSDAttr[0].get("NAME");

            /* Exclude the NSDs for purposes of the capacity calculation if they should be excluded. */
            if (pExclusionMap.containsKey(11)
                && pExclusionMap.get(11).contains(
                    getLogicalDiskIDForName(bNSDName)))
            {
              /* excluded NSD, don't add its capacity */
              continue;
            }

            /* Calculate the overall capacity. */
            mTotalDUCapacity += ((Long) bNSDAttr[0].get("AVAILABLESPACE")) * 512L;
          }
        }
      }
    }

    mLTH.exit(mTotalDUCapacity);
    return mTotalDUCapacity;
  }

}
