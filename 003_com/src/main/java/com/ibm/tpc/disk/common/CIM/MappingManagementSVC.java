package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.HardwareIDCollection;
import com.ibm.tpc.disk.control.util.IOGroup;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.wbem.WBEMException;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

public class MappingManagementSVC extends MappingManagement
{
    /**
     * Creates the config service
     * 
     * @param pPlugin Plugin
     * @param pCIMClient CIMClient to Device
     * @param pStorageSystem The Set CIMObjectPath for the desired API Set
     * @param pStorageSystemID The ID of the assigned storage system
     */
    public MappingManagementSVC(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, 
            CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID, Token pToken)
    {
        super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
        
        // The capability data is also kept in this class's field, in addition to being passed to
        // the parent.
        cCapablities = pCapablities;
    }
        
    /** Retrieves the IOGroup of a given ProtocolController
     * 
     * @param pProtocolControllerToPrivileges A ProtocolControllerToPrivileges object
     * 		containing the ProtocolController COP, the privileges and the wwpns of the privilege
     * @return returns the CIMObjectPath of the IOGroup of the ProtocolController
     * @throws TPCServerException 
     */
    public CIMObjectPath retrieveIOGroupOfProtocolController(ProtocolControllerToPrivileges pProtocolControllerToPrivileges)
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, 
    			"retrieveIOGroupsOfProtocolController", new Object[0]); 
    	
    	CIMObjectPath mIOGroup = null;
    	CloseableIterator mIOGroupEnum = null;
    	
    	try
    	{
            // Follows the controller-to-IOGroup association from the controller side; the loop
            // keeps the last path returned, and null is returned if there is none.
            mIOGroupEnum = (CloseableIterator) cCimClient.associatorNames(pProtocolControllerToPrivileges.getProtocolController(),
            		"IBMTSSVC_SystemController", 
                    "IBMTSSVC_IOGroup",
                    "PartComponent", 
                    "GroupComponent", 
                    mLTH);
            
            //shoud only be one
            while (mIOGroupEnum.hasNext()) {
            	mIOGroup = (CIMObjectPath)mIOGroupEnum.next();
			}
    	} 
    	catch (WBEMException e)
    	{ 
    		mLTH.traceError("Internal error: WBEMException",	e); 
			// The CIM error is converted to a TPCServerException that carries the client
			// description and the cause.
			throw DiskMessageHelper.getTPCServerException( 
					"HWN021515E", 
					"associatorNames", 
					cCimClient.toString(), e.toString(), 
					e, mLTH);
		} finally { 
    		// Closing in finally releases the enumeration on both success and failure; it may
    		// still be null if associatorNames threw.
    		CIMClientWrapper.closeEnumeration(mIOGroupEnum);    		
    		mLTH.exit(mIOGroup); 
    	} 
    	
    	return mIOGroup; 
    }
        
    /** Creates a Protocol Controller for one IO Group with the given initiator
     *  
     * @param pIOGroupCOP A CIMObjectPath to an IOGroup
     * @param pInitiator A CIMObjectPath to the initiator (StorageHardwareID or HardwareID Collection)
     * @param pPrivilege not used
     * @return The Protocol Controller 
     * @throws TPCServerException 
     */
    protected CIMObjectPath createProtocolControllerWithPorts(CIMObjectPath pIOGroupCOP, 
    		CIMObjectPath pInitiator, CIMObjectPath pPrivilege) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createProtocolControllerWithPorts",
        		new Object[] {pIOGroupCOP, pInitiator, pPrivilege});
        
        CIMObjectPath mProtocolController = null;
        try
        {
	        Vector mInParams = new Vector();
	        CIMArgument[] mOutParams = new CIMArgument[5];
	
	        // The value 2 is passed as a 16-bit unsigned Protocol argument; Ports carries the
	        // IOGroup path string with the part up to its first colon removed.
	        mInParams.add(new CIMArgument("Protocol", CIMDataType.UINT16_T, new UnsignedInteger16(2)));         
	        mInParams.add(new CIMArgument("Ports", CIMDataType.STRING_ARRAY_T, putCOPsIntoString(new CIMObjectPath[] {pIOGroupCOP})));
	        // Identity may be a single StorageHardwareID or a HardwareID collection, so one call
	        // covers either a single wwpn or a whole host collection.
	        mInParams.add(new CIMArgument("Identity", CIMDataType.getDataType(pInitiator), pInitiator));
	      
	        invokeCIMMethod(getControllerConfigurationService(), "CreateProtocolControllerWithPorts", 
	                (CIMArgument[]) mInParams.toArray(new CIMArgument[0]), mOutParams); 
	
	        // Only the output argument named ProtocolController is read; if it is absent the
	        // method returns null and callers store that null.
	        for (int i = 0; i < mOutParams.length; i++)
	        {
	            CIMArgument bOut = mOutParams[i];
	            if (bOut != null && bOut.getName().compareTo("ProtocolController") == 0)
	            {
	            	mProtocolController = (CIMObjectPath)bOut.getValue();
	            }
	        }           
        }
        finally
        {
            mLTH.exit(mProtocolController);
        }
        
		return mProtocolController;
    }
    
    /** Method that creates Protocol Controllers for all given IOGroups and the given HostNames
     * It checks if there are already existing HostCollections to the given HostID and removes this HostID then
     * It creates the ProtocolControllers for all combinations between single Host Names and IO Groups plus the 
     * ProtocolControllers for each Host Collection for each IO Group
     * 
     * @param pStorageHardwareIDs 
     * @param pIOGroupCOPs ArrayList<CIMObjectPath> with the CIMObjectPaths of the IO Groups
     * @return ArrayList<ProtocolControllerToPrivileges>
     * @throws TPCServerException 
     */
    public ArrayList createProtocolControllers(ArrayList pStorageHardwareIDs, ArrayList pIOGroupCOPs) throws TPCServerException
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createProtocolControllers",
    			new Object[] {pStorageHardwareIDs, pIOGroupCOPs});
        
        ArrayList mProtocolControllers = new ArrayList();
        try
        {
        
	        ArrayList mStorageHardwareIDsWithoutCollection = new ArrayList();
	        //Check if all HardwareIDs are assigned to a HardwareID Collection
	        ArrayList mHardwareIDCollections = cPlugin.getHardwareIDManagement().retrieveCollectionsForStorageHardwareIDs(pStorageHardwareIDs, mStorageHardwareIDsWithoutCollection);        
	        
	        // The result size is IOGroups times (collections plus IDs without a collection), and
	        // each entry records its IOGroup, since later attachment filters volumes by that
	        // IOGroup.
	        for (int bIOGroupLoop = 0; bIOGroupLoop < pIOGroupCOPs.size(); bIOGroupLoop++)
	        {
	        	for (int i = 0; i < mHardwareIDCollections.size(); i++)
	        	{
		            //For each Collection over each IOGroup create a ProtocolController with all wwpns
		            CIMObjectPath bProtocolControllerCOP = createProtocolControllerWithPorts((CIMObjectPath)pIOGroupCOPs.get(bIOGroupLoop), ((HardwareIDCollection)mHardwareIDCollections.get(i)).getHardwareIDCollectionCOP(), null);            
		            
		            // The privilege lists every ID of the collection, so wwpn counting later sees
		            // all of its ports and not just one.
		            List mHWIDsOfCollection = ((HardwareIDCollection)mHardwareIDCollections.get(i)).getStorageHardwareIDs();
		            
		            //Create a ProtocolController to the PrivilegesToWWPNs object based on the StorageHardwareIDs of the Collection, which form the privilege
		            ProtocolControllerToPrivileges mNewPC = new ProtocolControllerToPrivileges(bProtocolControllerCOP, 
		            		new PrivilegeToWWPNs(null, (StorageHardwareID[])mHWIDsOfCollection.toArray(new StorageHardwareID[mHWIDsOfCollection.size()])));
	                
		            mNewPC.setIOGroup((CIMObjectPath)pIOGroupCOPs.get(bIOGroupLoop));
		            
		            mProtocolControllers.add(mNewPC);
	        	}
	        	
	            for (int i = 0; i < mStorageHardwareIDsWithoutCollection.size(); i++)
	            {    
	            	CIMObjectPath bProtocolControllerCOP = createProtocolControllerWithPorts((CIMObjectPath)pIOGroupCOPs.get(bIOGroupLoop), 
	            			((StorageHardwareID)mStorageHardwareIDsWithoutCollection.get(i)).getStorageHardwareIDCOP(), null);            
	            	
	            	ProtocolControllerToPrivileges mProtocolController = new ProtocolControllerToPrivileges(bProtocolControllerCOP, 
	            			new PrivilegeToWWPNs(null, (StorageHardwareID)mStorageHardwareIDsWithoutCollection.get(i)));
	                
	                mProtocolController.setIOGroup((CIMObjectPath)pIOGroupCOPs.get(bIOGroupLoop));
	                
					mProtocolControllers.add(mProtocolController);
	            }            
	        }        
        } finally {
            mLTH.exit(mProtocolControllers);
        }        
        return mProtocolControllers;
    }
        
    /** Method that returns all Protocol Controllers for the given HostIDs and the IOGroups used by the HostIDs
     * for all IOGroups where the hostPorts are assignable to the given volumes
     * via a ProtocolController the old ProtocolController is used else new ProtocolControllers are created
     * 
     * @param pStorageHardwareIDs An ArrayList<StorageHardwareID> with all StorageHardwareIDs that get mapped
     * @param pNewStorageHardwareIDs An ArrayList with the storageHardwareIDs to which new ProtocolControllers needs to be created
     * @param pParams An AssignStorageVolumesParameter object with one or more ManagedHost objects with the Mapping Request
     * @return ArrayList with ProtocolController to which the mapping can be created 
     */
    public ArrayList getProtocolControllersForMappings(ArrayList pStorageHardwareIDs,
    		ArrayList pNewStorageHardwareIDs,
    		AssignStorageVolumesParameter pParams) throws TPCServerException
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getProtocolControllersForMappings",
    			new Object[] {pStorageHardwareIDs, pNewStorageHardwareIDs, pParams});
    	
    	ArrayList mProtocolControllersToUse = new ArrayList();
    	try 
    	{	
	    	// The clone lets IDs be removed from the old list without changing the caller's list.
	    	ArrayList mOldStorageHardwareIDs = (ArrayList)pStorageHardwareIDs.clone();
	    	ArrayList mNewStorageHardwareIDs = new ArrayList();
	    	
	    	if (!pNewStorageHardwareIDs.isEmpty())
	    	{
	    		for (int i = 0; i < pNewStorageHardwareIDs.size(); i++)
				{
					// Assumes every new ID is also in pStorageHardwareIDs; otherwise indexOf
					// returns -1 and get(-1) throws IndexOutOfBoundsException.
					int bIndex = pStorageHardwareIDs.indexOf(pNewStorageHardwareIDs.get(i));
					mNewStorageHardwareIDs.add(pStorageHardwareIDs.get(bIndex));
					mOldStorageHardwareIDs.remove(pStorageHardwareIDs.get(bIndex));
	    		}
			}
	    	
	    	ArrayList mStorageHardwareIDsWithoutPCs = new ArrayList();
	    	
	    	// Only old IDs are looked up for reusable controllers; those found without any
	    	// controller are collected into mStorageHardwareIDsWithoutPCs.
	    	ArrayList mExistingProtocolControllers = 
	    		retrieveProtocolControllersForMappings(mOldStorageHardwareIDs, mStorageHardwareIDsWithoutPCs, pParams.getVolumeCOPs());      
	    	
	    	//Filter IOGroups for ProtocolControllers that can be reused in this mapping operation
	        for (int i = 0; i < mExistingProtocolControllers.size(); i++) 
	        {
	            ProtocolControllerToPrivileges bProtocolControllerToPrivileges = (ProtocolControllerToPrivileges)mExistingProtocolControllers.get(i);
	            // The IOGroup must be set before the filter below, which compares by its ID.
	            bProtocolControllerToPrivileges.setIOGroup(retrieveIOGroupOfProtocolController(bProtocolControllerToPrivileges));
	            
	            //If the ProtocolController is from an IOGroup to which the volumes should be mapped
	            //it can be used for mapping
	            if (pParams.getDifferentIOGroupIDs().contains(bProtocolControllerToPrivileges.getIOGroupID()))
	            { 
	                mProtocolControllersToUse.add(bProtocolControllerToPrivileges);
	            }
	        }
	        
	        //only for the missing IOGroups create new ProtocolControllers
	        ArrayList mNewProtocolControllers = createProtocolControllersForSomeIOGroups(pParams,
	        		mProtocolControllersToUse, mOldStorageHardwareIDs, mStorageHardwareIDsWithoutPCs);
	        
	        mProtocolControllersToUse.addAll(mNewProtocolControllers);
	            
	        // New IDs and old IDs without any controller both get fresh controllers in every
	        // requested IOGroup.
	        mStorageHardwareIDsWithoutPCs.addAll(mNewStorageHardwareIDs);
	        
	        mNewProtocolControllers = createProtocolControllers(mStorageHardwareIDsWithoutPCs, pParams.getDifferentIOGroupCOPs());
	        
	        mProtocolControllersToUse.addAll(mNewProtocolControllers);
	        
	        return mProtocolControllersToUse;		
    	} finally { 
    		 mLTH.exit(mProtocolControllersToUse); 
    	}
    }
    
    /** 
     * Creates ProtocolControllers for all given StorageHardwareIDs to the given IOGroups with one ProtocolController per IOGroup
     * 
     * @param pParams 
     * @param pProtocolControllersToUse
     * @param pStorageHardwareIDs
     * @param pStorageHardwareIDsWithoutPCs 
     * @return Returns new ProtocolControllers for all given StorageHardwareIDs for the given IO Groups
     */
    protected ArrayList createProtocolControllersForSomeIOGroups(AssignStorageVolumesParameter pParams, 
    		ArrayList pProtocolControllersToUse, ArrayList pStorageHardwareIDs, ArrayList pStorageHardwareIDsWithoutPCs)
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createProtocolControllersForSomeIOGroups",
    			new Object[] {pParams, pProtocolControllersToUse, pStorageHardwareIDs, pStorageHardwareIDsWithoutPCs});
    	
    	ArrayList mNewProtocolControllers = new ArrayList();
    	try {	    
	        //get the StorageHardwareIDs already there
	        ArrayList mWWPNsWithPC = new ArrayList();
	        for (int i = 0; i < pProtocolControllersToUse.size(); i++)
	        {
	            ProtocolControllerToPrivileges bControllerToPrivileges = (ProtocolControllerToPrivileges) pProtocolControllersToUse.get(i);
	            mWWPNsWithPC.addAll(bControllerToPrivileges.getWWPNs());
	        }
	        
	        // Each reusable controller contributes the wwpns of its privilege. The expected total
	        // is IOGroups times IDs that already have controllers, e.g. 2 IOGroups and 3 old IDs
	        // of which 1 has none gives 2 * 2 = 4; on a match every old ID is covered in every
	        // IOGroup and nothing is created.
	        if (mWWPNsWithPC.size() == pParams.getDifferentIOGroupIDs().size() * 
	        			(pStorageHardwareIDs.size() - pStorageHardwareIDsWithoutPCs.size()))
	        {
	            //no need to create new ProtocolControllers for StorageHardwareIDs with IOGroups, because all StorageHardwareIDs to all
	        	//the IOGroups have Protocol Controllers
	        	// nothing to do
	        	return mNewProtocolControllers;
	        }
	        
	        // More controllers than that product means some ID or IOGroup is covered twice, so the
	        // request fails with HWN021529E instead of building on an ambiguous set.
	        if (pProtocolControllersToUse.size() > pParams.getDifferentIOGroupIDs().size() * (pStorageHardwareIDs.size() - pStorageHardwareIDsWithoutPCs.size()))
	        {
	        	TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021529E", cCimClient.toString(), mLTH);
	        	mLTH.traceError("Retrieved more ProtocolControllers than expected", bEx);
	            throw (bEx);
	        }
	           
	        //sort the ProtocolControllers for each IOGroup, finds how many IOGroups were already used
	        ArrayList mIOGroups = new ArrayList();
	
	        // Groups the reusable controllers by IOGroup ID; IOGroup is looked up with indexOf, so
	        // its equality decides which controllers share a group, and the first controller seen
	        // supplies the group's path.
	        for (int i = 0; i < pProtocolControllersToUse.size(); i++)
	        {
	            ProtocolControllerToPrivileges bProtocolControllerToPrivileges = (ProtocolControllerToPrivileges)pProtocolControllersToUse.get(i);
	            
	            int bIndex = mIOGroups.indexOf(new IOGroup(bProtocolControllerToPrivileges.getIOGroupID()));
	            
	            IOGroup bIOGroup;
	            if (bIndex == -1)
	            {
	                //Create a new IOGroup object
	                bIOGroup = new IOGroup(bProtocolControllerToPrivileges.getIOGroupID());
	                //Store the COP
	                bIOGroup.setIOGroupCOP(bProtocolControllerToPrivileges.getIOGroupCOP());
	                
	                mIOGroups.add(bIOGroup);            	
	            } else {
	                bIOGroup = (IOGroup)mIOGroups.get(bIndex);
	            }
	            
	            bIOGroup.addProtocolControllerToPrivileges(bProtocolControllerToPrivileges);
	        }
	        
	        for (int bIOGroupLoop = 0; bIOGroupLoop < mIOGroups.size(); bIOGroupLoop++)
	        {
	        	IOGroup bIOGroup = (IOGroup)mIOGroups.get(bIOGroupLoop);
	            //get the StorageHardwareIDs for each IOGroup and check if these are all!!!
	            List bWWPNsOfIOGroup = bIOGroup.getStorageHardwareIDs();
	            ArrayList bStorageHardwareIDsWithoutPCForThisIOGroup = new ArrayList();
	            for (int i = 0; i < pStorageHardwareIDs.size(); i++)
	            {
	            	// Comparison is by string and ignores case, so a wwpn differing only in letter
	            	// case counts as already covered in this IOGroup.
	            	if (!ParameterHelper.listContainsStringIgnoreCase(bWWPNsOfIOGroup, pStorageHardwareIDs.get(i).toString()))
	                {
	            		bStorageHardwareIDsWithoutPCForThisIOGroup.add(pStorageHardwareIDs.get(i));
	                }
	            }
	            
	            ArrayList bIOGroupCOPs = new ArrayList();
	            bIOGroupCOPs.add(bIOGroup.getIOGroupCOP());
	            
	            mNewProtocolControllers.addAll(createProtocolControllers(bStorageHardwareIDsWithoutPCForThisIOGroup, bIOGroupCOPs));
	        }
	        // IOGroups with no reusable controller at all are not in mIOGroups; for those, every
	        // given ID needs a new controller.
	        if (pParams.getDifferentIOGroupIDs().size() != mIOGroups.size())
	        {
	            Iterator bDifferentIOGroupIDIterator = pParams.getDifferentIOGroupIDs().iterator();
	            ArrayList bUnhandledIOGroupCOPs = new ArrayList();
	            while (bDifferentIOGroupIDIterator.hasNext())
	            {             
	                boolean bContained = false;
	                Integer bCurrentIOGroupID = (Integer)bDifferentIOGroupIDIterator.next();
	                Iterator bHandledIOGroupIterator = mIOGroups.iterator();
	                while (bHandledIOGroupIterator.hasNext())
	                {
	                    IOGroup bHandledIOGroup = (IOGroup)bHandledIOGroupIterator.next();
	                    if (bHandledIOGroup.getIOGroupID().equals(bCurrentIOGroupID))
	                    {
	                        bContained = true;
	                        break;
	                    }
	                }
	                
	                if (!bContained) {
	                    // Relies on getDifferentIOGroupIDs and getDifferentIOGroupCOPs being
	                    // parallel lists in the same order, so an ID's index also locates its
	                    // path.
	                    bUnhandledIOGroupCOPs.add(pParams.getDifferentIOGroupCOPs().get(
	                        pParams.getDifferentIOGroupIDs().indexOf(bCurrentIOGroupID)));                
	                }
	            }
	            
	            if (bUnhandledIOGroupCOPs.size() > 0) {
	                mNewProtocolControllers.addAll(createProtocolControllers(pStorageHardwareIDs, bUnhandledIOGroupCOPs));
	            }
	        }
    	} finally {
    		mLTH.exit(mNewProtocolControllers);
    	}
        
        return mNewProtocolControllers;
    }
    
    /** 
     * Method checks which of the given volumes are assigned to the Protocol Controller
     *  
     * @param pVolumeCOPs CIMOBjectPaths of volumes
     * @param pAllVolumesOfPC ArrayList<CIMObjectPath> with the volume CIMObjectPaths of the ProtocolController
     * @return Returns an array with only the CIMObjectPaths of the volumes that are attached already 
     */
    protected CIMObjectPath[] checkVolumesOfPC(CIMObjectPath[] pVolumeCOPs, ArrayList pAllVolumesOfPC)
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "checkVolumesOfPC",
    			new Object[] {pVolumeCOPs, pAllVolumesOfPC});
    	
    	ArrayList volumesAttached = new ArrayList();
    	try {
	        for (int i = 0; i < pVolumeCOPs.length; i++)
	        {
	            // contains uses CIMObjectPath equality, so a path differing from the controller's
	            // list in any compared field is not reported as attached.
	            if (pAllVolumesOfPC.contains(pVolumeCOPs[i])) {
	                volumesAttached.add(pVolumeCOPs[i]);
	            }
	        }
    	} finally {
    		mLTH.exit(volumesAttached);
    	}
        
        // Order follows pVolumeCOPs; an empty input gives an empty array, not null.
        return (CIMObjectPath[])volumesAttached.toArray(new CIMObjectPath[0]);
    }
    
    /**
     * Attaches only the volumes of pParams that belong to the IOGroup of the ProtocolController,
     * using the super method.
     */
    public ArrayList attachDevices(ProtocolControllerToPrivileges pProtocolController, CIMObjectPath[] pVolumeCOPs, String[] pVolumeIDs, String[] pDeviceNumbers, AssignStorageVolumesParameter pParams) throws TPCServerException
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "attachDevices",
    			new Object[] {pProtocolController, pVolumeCOPs, pVolumeIDs, pDeviceNumbers});
    	
    	ArrayList mNewVolumeAssignments = new ArrayList();
    	try {
	        //only to the same IOGroup Volumes can be attached
	    	ArrayList mVolumeCOPs = new ArrayList();
	        ArrayList mVolumeIDs = new ArrayList();
	        ArrayList mVolumes = new ArrayList();
	        ArrayList mDeviceNumbers = new ArrayList();
	        
	        for (int i = 0; i < pParams.getVolumeIDs().length; i++)
	        {
	        	// pParams arrays are treated as parallel per volume, with IOGroupIDs, VolumeCOPs,
	        	// Volumes and DeviceNumbers sharing index i; the pVolumeCOPs, pVolumeIDs and
	        	// pDeviceNumbers arguments are not used for this selection.
	        	if (pProtocolController.getIOGroupID().intValue() == pParams.getIOGroupIDs()[i].intValue())
	            {
	        		mVolumeCOPs.add(pParams.getVolumeCOPs()[i]);
	        		mVolumeIDs.add(pParams.getVolumeIDs()[i]);
	        		mVolumes.add(pParams.getVolumes()[i]);
	        		mDeviceNumbers.add(pParams.getDeviceNumbers()[i]);
	            }
	        }
	        	        
	        // If no volume belongs to this IOGroup, empty arrays are passed on to the parent.
	        mNewVolumeAssignments = 
	        	super.attachDevices(pProtocolController, 
	        			(CIMObjectPath[])mVolumeCOPs.toArray(new CIMObjectPath[0]), 
	        			(String[])mVolumeIDs.toArray(new String[0]), 
	        			(String[])mDeviceNumbers.toArray(new String[0]), pParams);        
    	} finally {
    		mLTH.exit(mNewVolumeAssignments);
    	}
    	
    	return mNewVolumeAssignments;
    }
      
    /**
     *  Puts all CIMObjectPaths of IOGroups into a string to call the CreateProtocolControllerWithPorts method
     * 
     * @param pCOPs
     * @return String[] with CIMObjectPath of IOGroups
     */
    protected String[] putCOPsIntoString(CIMObjectPath[] pCOPs)
    {
        String[] bCOPStrings = new String[pCOPs.length];
        
        for (int i = 0; i < bCOPStrings.length; i++)
        {
            bCOPStrings[i] = pCOPs[i].toString();
            
            // Keeps only the text after the first colon of each path string, so a path of the form
            // "prefix:rest" becomes "rest"; a string with no colon gives indexOf -1, so
            // substring(0) leaves it whole.
            bCOPStrings[i] = bCOPStrings[i].substring(bCOPStrings[i].indexOf(":") + 1);
        }
        
        return bCOPStrings;
    }    
}
