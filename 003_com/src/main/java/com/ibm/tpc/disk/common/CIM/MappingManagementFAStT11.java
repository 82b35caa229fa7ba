package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * This class implements the mapping of volumes for the IBM FAStT storage
 * subsystems controlled by an SMI-S provider Version 1.1.
 * 
 * A mapping of a volume onto a host port is described by an instance of the 
 * CIM object type CIM_ProtocolControllerForUnit, an association between the
 * instance that represents the volume and the instance of the
 * ProtocolController that represents the host port. The general methods for
 * specifying new mappings and removing existing mappings are inherited from
 * the parent class MappingManagementMultiplePortSMIS11; this class adapts
 * them to the FAStT provider, e.g. by retrying assignments with different
 * DeviceNumbers when the requested ones are already in use.
 */
public class MappingManagementFAStT11 
extends MappingManagementMultiplePortSMIS11
{

  /**
   * The constructor, which the plugin calls for initialization of the 
   * MappingManagement object for the FAStT Storage Subsystem. 
   * @param pPlugin reference to the Storage Configuration Plugin class 
   * <i>com.ibm.tpc.disk.control.StorageConfigurationPlugin</i>
   * @param pCIMClient The CIM client that is used for building message requests 
   * to the
   * CIM Agent that represents the FAStT Storage Subsystem.
   * @param pStorageSystem The storage system COP.
   * @param pCapablities the capabilities for the storage subsystem
   * @param pStorageSystemID the unique id for the storage subsystem
   * @param pToken the token for the requested/primary domain
   * @see com.ibm.tpc.disk.control.StorageConfigurationPlugin
   */
  public MappingManagementFAStT11(
      StorageConfigurationPlugin pPlugin,
      CIMClientWrapper pCIMClient,
      CIMObjectPath pStorageSystem,
      CapabilityData pCapablities,
      String pStorageSystemID,
      Token pToken)
  {
    super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
  }
  
  /**
   * <p>Description:
   * This method is used to either validate a Protocol Controller for use within
   * an attach operation or an unassign operatin. The DS Provider chooses a 
   * default DeviceNumber of 0, for the ProtocolController created when
   * a ProtocolControllerForUnit is created between a volume and a host 
   * that has no existing ProtocolController.  We will treat this ProtocolController
   * as "un-usable" for most operations.
   * @param mCOP CIMObjectPath representing the Protocol Controller
   * to be verified.
   * @return null, if the ProtocolController is not suitable for
   * use within the attach operation, otherwise return the CIMObjectPath of 
   * the ProtocolController as-is.
   */
  public CIMObjectPath validateProtocolController(CIMObjectPath mCOP)
  {
    // Unassign must be able to reach the controller that has DeviceNumber 0, so the zero check
    // below is skipped for that API method.
    if (cPlugin.getParams().getAPIMethodName().
        equalsIgnoreCase("unassignStorageVolumesFromWWPNs"))
    {
      // This is an unassign operation.    
      return mCOP;
    }
    
    // Validate DeviceID.
    String mDeviceID = (String) CIMInstanceHelper.getCIMKeyValue(mCOP, "DeviceID");   
    // An empty DeviceID or one made only of zeros, with or without the "LSISSI:" prefix, is
    // rejected. So "0", "000" and "LSISSI:0" all return null, while "10" or "LSISSI:01" pass.
    if ((mDeviceID.matches("0*")) || (mDeviceID.matches("LSISSI:0*")))
    {     
      /* Always use abort because we have no way to distinquish primordial
       * PC from user selected DeviceNumber of "0"
       */
      return null;
    }
    return mCOP;
  }
  
  /**
   * <p>Description: <br>
   * Attach volumes to PC with retries to attempt a different DeviceNumber
   * if user selected DeviceNumber already in use.
   * @throws TPCServerException
   */
  public ArrayList<VolumeAssignments> attachDevices(
      ProtocolControllerToPrivileges pProtocolController,
      CIMObjectPath[] pVolumeCOPs,
      String[] pVolumeIDs,
      String[] pDeviceNumbers,
      AssignStorageVolumesParameter pParams ) throws TPCServerException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
        "attachDevices", new Object[]
        { pProtocolController, pVolumeCOPs,
           pVolumeIDs, pDeviceNumbers });
    
    ArrayList<VolumeAssignments> mNewVolumeAssignments = 
          new ArrayList<VolumeAssignments>(); 
    
    try
    {
      if (pVolumeCOPs.length > 0)
      {
        // Create the mapping.
        // For FAStT controller, first get the FC port WWPNs before the masking is 
        // created, then do the mapping.  This is because the query fails once 
        // masking is created for FAStT.
        String[] mFCPortWWPNs = getFCPortWWPNs(pProtocolController.getProtocolController());
        String[] mDeviceNumbers = pDeviceNumbers;
        // The retry budget and starting offset come from configuration, with defaults of 2 and 0.
        // With the defaults, at most three exposePaths attempts are made, using offsets 0, 1 and 2
        // for the regenerated numbers.
        int mRetries = DiskManagerConfigSvc.getIntConfigValue(
            "Configuration.FAStTAssignRetries", 2);
        int mDeviceNumberOffset = DiskManagerConfigSvc.getIntConfigValue(
            "Configuration.FAStTAssignDeviceNumberOffset", 0);
        boolean mSuccess = false;
        while(!mSuccess)
        {
          try
          {
            CIMObjectPath[] mModifiedPCs = exposePaths
                (pParams.getCapability(),  
                    // Device Configuration service
                 pProtocolController.getProtocolController(),  
                                                      // IBMTPG_SCSIProtocolController 
                    pParams.getVolumeNamesForCOPs(pVolumeCOPs), // volume names 
                    null,          // initiatorWWPNsArray, use for unassign        
                    null,          // targetWWPNsArray, use for unassign
                    mDeviceNumbers);  // use for attach
              // For add or remove exposed path the return value is the modified
              // IBMTPG_SCSIProtocolController object paths.
            
            mSuccess = true;
            /*
             * If a ProtocolController has been
             * modified, then the input COP can not be used because the
             * ElementName has been changed to "MP" (multiple privileges).
             * Therefore this method will verify the modified mPC contains the
             * same ElementName as "Association ID" and if not, will pick the
             * correct mPC and update the protocolController entry.
             */
            checkModifiedProtocolControllers(pProtocolController, mModifiedPCs);
            
            /*
             * The DeviceNumbers can ONLY be obtained after the mapping has been 
             * created.
             */
            
            /*
             * Build the list of volume assignments, which is returned to the 
             * command caller.
             */
            String[] mAssignedDeviceNumbers = 
                      getDeviceNumbers(pProtocolController.getProtocolController(),
                                       pParams.getVolumeCOPs());
            
            mNewVolumeAssignments.addAll(
                TPCConfigurationResultHelper
                .createMappingResults(pProtocolController.getPrivilegeToWWPNs(),
                    pVolumeIDs, mAssignedDeviceNumbers, 
                    mFCPortWWPNs, pProtocolController.getProtocolController(),
                    cToken));
            
            pParams.setTPCAsyncResult(TPCResultHelper.
                addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), 
                    mNewVolumeAssignments, pParams.getAPIMethodName()));
          }
          catch(TPCServerException e)
          {
            // setDeviceNumbers may itself rethrow e, or a "no free number" error, which ends the
            // loop early even when retries remain.
            if (mRetries > 0)
            {
              // Replacement numbers are chosen by avoiding those already used on this
              // ProtocolController, then shifted by the current offset.
              mDeviceNumbers = setDeviceNumbers(pProtocolController, 
                  pVolumeIDs, mDeviceNumberOffset, e);
              --mRetries;
              ++mDeviceNumberOffset;
            }
            else
            {
              throw e;
            }
          }
        }
      }
    }
    finally
    {
      mLTH.exit(mNewVolumeAssignments);
    }
    return mNewVolumeAssignments;
  }
 
  
  /**
   * Retrieves the ProtocolControllers for the given StorageHardwareIDs on 
   * FAStT. If ProtocolControllers are NOT found for a StorageHardwareID then
   * the StorageHardwareID is added to the list given as second parameter, or,
   * if that list is null, an exception is thrown.
   * 
   * @param pStorageHardwareIDs List of StorageHardwareIDs for which to find
   * ProtocolControllers
   * @param pStorageHardwareIDsWithoutProtocolController List of
   * StorageHardwareIDs for which this method could not find ProtocolControllers
   * @return List of ProtocolControllers and their associated Initiator Ports
   * @throws TPCServerException
   */
  public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForStorageHardwareIDs
    (ArrayList<StorageHardwareID> pStorageHardwareIDs,
     ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutProtocolController)
      throws TPCServerException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
        "retrieveProtocolControllersForStorageHardwareIDs",
        new Object[]
          { pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController });
    
    ArrayList<ProtocolControllerToPrivileges> mProtocolControllers = null;
    
    try
    {
      // Build PrivilegesManagement object for the specified host.
      PrivilegeManagement mPrivilegeManagement = cPlugin.getPrivilegeManagement();
      
      ArrayList<PrivilegeToWWPNs> bPrivileges =
        mPrivilegeManagement.retrievePrivilegesForInitiators(
          pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController);
      
      // Create an ArrayList<PrivilegeToWWPNs> to hold the
      // privileges we can not find protocol controllers for.  We will ignore
      // this array.
      ArrayList<PrivilegeToWWPNs> mPrivilegesWithoutPC = new ArrayList<PrivilegeToWWPNs>();
      
      // Protocol Controllers should be generated for SMIS 1.1
      boolean mFailIfNotFound = false;
      // A null list means the caller expects every ID to have a controller, so any unmatched WWPN
      // becomes HWN021614E. Otherwise unmatched IDs are collected into that list for a later
      // creation step.
      if (pStorageHardwareIDsWithoutProtocolController == null)
        mFailIfNotFound = true;  
             
      // Now retrieve the existing protocol controllers that are already assigned
      // to these privileges because we will use them to extract the DeviceNumbers
      // for all StorageHardwareIDs in the privilege.
      mProtocolControllers = retrieveProtocolControllersForPrivileges(bPrivileges,
          mPrivilegesWithoutPC);
      
      // Create a list of the WWPNs which were associated with the Protocol Controllers
      // returned by retrieveProtocolControllersForPrivileges.
      // So we can tell for which StorageHardwareIDs we were unable
      // to adequately query for Protocol Controllers.
      ArrayList<String> mWWPNsWithPC = new ArrayList<String>();
      for (int i = 0; i < mProtocolControllers.size(); i++)
      {
        ProtocolControllerToPrivileges mThisPCTP = mProtocolControllers.get(i);
        mWWPNsWithPC.addAll(mThisPCTP.getWWPNs());
      }
      
      // Now if the given WWPN is not in the list of already known WWPNs
      // for Existing Protocol Controllers then this StorageHardwareID will have
      // Protocol Controllers created for it in a later step
      for (int i = 0; i < pStorageHardwareIDs.size(); i++)
      {
        // WWPN matching here is case-sensitive, unlike the case-insensitive lookup in
        // createMappingExposePathsWithoutProtocolController.
        if (! mWWPNsWithPC.contains(pStorageHardwareIDs.get(i).getWWPN()))
        {
          if (mFailIfNotFound)
          {
            // We should NEVER get here with a NULL 4th parameter to
          // this method call because it indicates we should generate
          // Protocol Controllers if needed (as is needed for SMIS 1.1) 
            TPCServerException bEx = DiskMessageHelper.getTPCServerException(
                "HWN021614E",
                pStorageHardwareIDs.get(i).getWWPN(),
                cPlugin.getParams().getStorageSubsystemID(), mLTH);
            throw bEx;
          }
          else
            pStorageHardwareIDsWithoutProtocolController.add(pStorageHardwareIDs.get(i));
        }
      }
    } // End try
    finally
    {
      mLTH.exit(mProtocolControllers);
    }
    return mProtocolControllers;
  }
    
  
  /**
   * Exposes the volumes to the selected initiator WWPNs that have no
   * ProtocolController yet, retrying with other DeviceNumbers if needed,
   * and adds the resulting volume assignments to pNewVolumeAssignments.
   */
   protected void createMappingExposePathsWithoutProtocolController(
      AssignStorageVolumesParameter pParams,
      ArrayList<VolumeAssignments> pNewVolumeAssignments,
      ArrayList<String> pWWPNsWithPC)
    throws TPCServerException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
        "createMappingExposePathsWithoutProtocolController",
        new Object[]{pParams, pNewVolumeAssignments, pWWPNsWithPC});
    
     
    try
    {
    /*
     * Now create the ProtocolControllerForUnit instances for: 
     *  - Hosts for which no mPC exists
     * Start by building a WWPN list.
     */ 
    
    ArrayList<String> mWWPNsWithoutPC = new ArrayList<String>();
    for (int i = 0; i < pParams.getInitiatorWWPNsArray().length; i++)
    {
      // A case-insensitive match means WWPNs that differ only in letter case count as already
      // having a controller.
      if (! ParameterHelper.listContainsStringIgnoreCase(
        pWWPNsWithPC,
          pParams.getInitiatorWWPNsArray()[i]))
      {
        /*
         * If the list of WWPNs which have PCs does not contain this WWPN then
         * Generate a list of all Host WWPNs for which there is no PC.  
         * If all WWPNs have an PC, skip the next steps...
         */
        mWWPNsWithoutPC.add(pParams.getInitiatorWWPNsArray()[i]);
        
        /*
         * Target Port WWPNs are not handled here for FAStT.
         */
      } // end if the List of WWPNs with PCs does not contain this WWPN...
    } // end for each initiator WWPN...
    
    // Perform the last steps if user has selected some WWPNs without PCs.
    if (mWWPNsWithoutPC.size() != 0)
    {
      int mRetries = DiskManagerConfigSvc.getIntConfigValue(
          "Configuration.FAStTAssignRetries", 2);
      int mDeviceNumberOffset = DiskManagerConfigSvc.getIntConfigValue(
          "Configuration.FAStTAssignDeviceNumberOffset", 0);
      String[] mDeviceNumbers = pParams.getDeviceNumbers();
      boolean mSuccess = false;
      while(!mSuccess)
      {
        try
        {
          // A null controller makes exposePaths create new controllers for the given initiators
          // instead of adding to an existing one.
          CIMObjectPath[] mCreatedPCs = exposePaths(
              pParams.getCapability(),
              null,  // use only for addExisting
              pParams.getVolumeNames(),
              pParams.getInitiatorWWPNsArray(),
              pParams.getTargetPortWWPNs(),
              mDeviceNumbers);
      
          mSuccess = true;

          /*
           * Analyze created PCs:
           */
          
          /*
           * If the Protocol Controllers which are returned for SMIS 1.1
           * are just primordial Protocol Controllers, then we have to find
           * them via their associations, because through the association the 
           * Protocol Controller will change from primordial to non-primordial
           */
          
          boolean isPrimordial = false;
          // If any returned controller has a zero DeviceID, the whole returned set is replaced by
          // the controllers found through the volumes' associations.
          for(int i = 0; i < mCreatedPCs.length; i++)
          {
            if(validateProtocolController(mCreatedPCs[i]) == null)
            {
              isPrimordial = true;
            }
          }
          // Controllers are collected across all volumes and kept only once each. The list can
          // include controllers of other hosts mapped to the same volumes.
          if(isPrimordial)
          {
            CIMObjectPath [] vols = pParams.getVolumeCOPs();
            ArrayList<CIMObjectPath> pcs = new ArrayList<CIMObjectPath>();
            for(int i = 0; i < vols.length; i++)
            {
              CloseableIterator<CIMObjectPath> pccops = cCimClient.associatorNames(
                  vols[i], 
                  "CIM_ProtocolControllerForUnit",
                  null,
                  null,
                  null, 
                  mLTH);
              try
              {
                while(pccops.hasNext())
                {
                  CIMObjectPath thepccop = pccops.next();
                  if(!pcs.contains(thepccop))
                  {
                    pcs.add(thepccop);
                  }
                }
              }
              finally
              {
                // Closing is best-effort. A close failure is swallowed so it cannot hide an error
                // raised while iterating.
                if(pccops != null)
                {
                  try
                  {
                    pccops.close();
                  }
                  catch(Exception ignore){}
                }
              }
            }
            mCreatedPCs = (CIMObjectPath[]) pcs.toArray(new CIMObjectPath[pcs.size()]);
          }
          
          for (int i = 0; i < mCreatedPCs.length; i++)
          {
            String[] bDeviceNumbers = getDeviceNumbers(
                mCreatedPCs[i], pParams.getVolumeCOPs());
            String[] bFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[i]);

            // This lookup does not depend on i, so the same hardware IDs are fetched on every pass
            // and used for each created controller.
            ArrayList<StorageHardwareID> bStorageHardwareIds =
                cPlugin.getHardwareIDManagement().
                  retrieveStorageHardwareIDs(mWWPNsWithoutPC, true);
            
            ArrayList<VolumeAssignments> bNewVolumeAssignments = 
              TPCConfigurationResultHelper.
                createMappingResultsForStorageHardwareIDs(bFCPortWWPNs,
                  bStorageHardwareIds, pParams.getVolumeIDs(), 
                    bDeviceNumbers, pParams, 
                      cPlugin.getHardwareIDManagement(), mCreatedPCs[i], cToken);
                                                    
            pParams.setTPCAsyncResult(TPCResultHelper.
              addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), 
                bNewVolumeAssignments, pParams.getAPIMethodName()));
            pNewVolumeAssignments.addAll(bNewVolumeAssignments);    
            bNewVolumeAssignments = null;
          }
   
        }
        catch(javax.wbem.WBEMException e)
        {
          mLTH.traceError("Internal error: CIMException", e);
          
          throw DiskMessageHelper.getTPCServerException("HWN021515E",
              "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);
        }
        catch(TPCServerException e)
        {
          if (mRetries > 0)
          {
            // Replacement numbers are sized from the volume names, since no existing controller is
            // available to read used numbers from.
            mDeviceNumbers = setDeviceNumbers(null,
                pParams.getVolumeNames(), mDeviceNumberOffset, e);
            ++mDeviceNumberOffset;
            --mRetries;
          }
          else
          {
            throw e;
          }
        }
      } // end End while
    } // end if at least one WWPN without PC was selected
    
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  private String[] setDeviceNumbers(
      ProtocolControllerToPrivileges pProtocolController,
      String[] pVolumeIDs,
      int pDeviceNumberOffset,
      TPCServerException pException)
    {
      LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
          "setDeviceNumbers",
          new Object[]{pProtocolController, pVolumeIDs,
                    new Integer(pDeviceNumberOffset), pException});
      
      // The array is sized from pVolumeIDs, so callers must pass one entry per volume being
      // exposed.
      String[] mDeviceNumbers = new String[pVolumeIDs.length];     

      try
      {
        // Only an HWN021515E failure whose cause text contains "INVALID PARAMETER" or the
        // LUN-in-use message is treated as a DeviceNumber collision; the comparison upper-cases
        // both the cause and cLUNUsed, so case does not matter. Any other failure is rethrown
        // unchanged, which ends the caller's retry loop.
        if( ("HWN021515E".equals(pException.getTPCMessage().getMsgId()))  &&
            ((pException.getCause().toString().toUpperCase().indexOf(cInvalidParam) != -1) ||
             (pException.getCause().toString().toUpperCase().indexOf(cLUNUsed.toUpperCase()) != -1) ))
        {
          ArrayList<String> bExistingDeviceNumbers = new ArrayList<String>();

          // With a null controller, which is the case for hosts that have no ProtocolController
          // yet, the in-use list stays empty, so candidates are just 0 plus the offset, then
          // upward.
          if (pProtocolController != null)
          {
            bExistingDeviceNumbers = getDeviceNumbersOfProtocolController(
                pProtocolController.getProtocolController());
          }        
          int bNumberToTest = 0;

          for (int i = 0; i < mDeviceNumbers.length; i++)
          {
            // bNumberToTest is shared across volumes and never reset, so each volume starts its
            // search where the previous one stopped. A candidate is skipped if either the bare
            // number or the number plus the offset is already in use, and the value assigned is
            // the number plus the offset.
            for (int j = 0; j < 256; j++)
            {
              // Skip numbers that are already in use
              if (bExistingDeviceNumbers.
                    contains(Integer.toString(bNumberToTest)) || 
                  bExistingDeviceNumbers.
                    contains(Integer.toString(bNumberToTest + pDeviceNumberOffset)))
              {
                // After a number is assigned it is advanced, so the next volume in the same
                // call gets a different candidate.
                ++bNumberToTest;
              }
              else
              {
                mDeviceNumbers[i] = Integer.toString(bNumberToTest + pDeviceNumberOffset);
                ++bNumberToTest;
                break;
              }
            }
            // The inner loop tries at most 256 candidates per call. If they are all in use, no
            // number is assigned and the assignment fails with HWN021503E.
            if (mDeviceNumbers[i] == null)
            {
              TPCServerException bEx = DiskMessageHelper.
                getTPCServerException("HWN021503E", null, mLTH);
              mLTH.traceError("All possible 255 DeviceNumbers are already used", bEx);
              throw bEx;
            }
          }
          return mDeviceNumbers;
        }
        else
        {
          throw pException;
        }
      }
      finally
      {
        mLTH.exit(mDeviceNumbers);
      }
    }
   private static String cLUNUsed =
   "the logical unit number (LUN) is already in use by the Access Volume";
   private static String cInvalidParam =
   "INVALID PARAMETER";
}
