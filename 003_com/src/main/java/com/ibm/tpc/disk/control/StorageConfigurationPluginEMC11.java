package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementEMC11;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.DeleteStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * This class describes the plug-in for EMC based on the SMI-S standard (v1.1 and later).
 * The plug-in provides the implementation for EMC storage subsystems.
 * If one method of the base class needs to be changed for this vendor
 * the method is overwritten here.<br/>
 * <br/>
 */
public class StorageConfigurationPluginEMC11 extends StorageConfigurationPluginSMIS11{
    
    /**
     * constructor method.
     * 
     * @param pParams configuration parameter.
     */
    public StorageConfigurationPluginEMC11(ConfigurationParameter pParams)
    {
        super(pParams);
    }
    
    /**
     * getDefaultSupportedVolumeSizeRange method.<br/>
     * The method overwrites the super method.<br/>
     * 
     * Uses the pool size.
     * 
     * @param pStoragePool StoragePool in which the extension must be found
     * @param pStoragePoolCIMOP StoragePool CIMOP
     * @return range[minNoOfBlocks,maxNoOfBlocks,TargetedGranularity]
     * @throws TPCServerException failure
     * @throws InvalidParameterException failure
     * @throws MissingParameterException failure
     */
    @Override
    public long[] getDefaultSupportedVolumeSizeRange(StoragePool pStoragePool, CIMObjectPath pStoragePoolCIMOP)
         throws TPCServerException, InvalidParameterException, MissingParameterException
     {
         LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDefaultSupportedVolumeSizeRange",
                                                    new Object[] { pStoragePool,pStoragePoolCIMOP});
         
         // The slots are preset to -1 so the exit trace logs -1 if the pool lookup throws.
         long[] mResult = new long[3];
         mResult[0] = -1;
         mResult[1] = -1;
         mResult[2] = -1;
         try
         {
             mResult[0] = 1;
             //use the total available space
             mResult[1] = pStoragePool.getTotalAvailableSpace() * 512L;
             mResult[2] = 1;
             return mResult;
         }
         finally
         {
             mLTH.exit(mResult);
         }
     }
    /**
     * getMappingManagement method
     * get the instance of the MappingManagement used by this subsystem
     * @return the MappingManagement
     */
    @Override
    public MappingManagement getMappingManagement()
    {
        if (cMappingManagement == null)
        {
            // Both branches build the same MappingManagementEMC11, so getOneHwIdPerView() has no
            // effect on the result here.
            if (cParams.getCapability().getOneHwIdPerView()==0)
            {
                cMappingManagement =
                                     new MappingManagementEMC11(this, cParams.getCIMClientWrapper(),
                                                                   cParams.getStorageSubsystemCIMOP(), cParams.getCapability(),
                                                                   cParams.getStorageSubsystemID(), cParams.getToken());
            }
            else
            {
                cMappingManagement =
                                     new MappingManagementEMC11(this, cParams.getCIMClientWrapper(),
                                                                   cParams.getStorageSubsystemCIMOP(), cParams.getCapability(),
                                                                   cParams.getStorageSubsystemID(), cParams.getToken());
            }
            
        }
        return cMappingManagement;
    }

    /**
     * getPrivilegeManagement method
     * get the instance of the PrivilegeManagement used by this subsystem
     * @return the PrivilegeManagement
     */
    @Override
    public PrivilegeManagement getPrivilegeManagement()
    {
        // PrivilegeManagementSMIS11 is created once and cached for later calls.
        if (cPrivilegeManagement == null)
        {
            cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(),
                                                              cParams.getStorageSubsystemCIMOP(), 
                                                              cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cPrivilegeManagement;
    }
    
    /**
     * deleteStorageVolumes method.<br/>
     * This method deletes storage volumes on the subsystem<br/>
     * (Special for EMC: when deleting a LUN also the protocol controller (hide volume) has to be deleted)
     * @param pParam parameter for deleting storage volumes
     * @return the result for each StorageVolumeOperationPropertiesTPC, order corresponds to the delete requests
     * @throws NotAvailableException failure
     * @throws Exception failure
     */
    @Override
    public TPCAsyncResult[] deleteStorageVolumes(DeleteStorageVolumesParameter pParam)
        throws NotAvailableException, Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), this, "deleteStorageVolumes",
                                                   new Object[] { pParam });
        TPCAsyncResult[] mAllResults;
        CIMClientWrapper bCimClient = null;
        try
        {
            //create an own connection with extended timeout for this operation
            bCimClient = new CIMClientWrapper(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(), pParam
                .getCimom().getServiceUrl(), pParam.getCimom().getInteropSchemaNamespace());

            // The timeout is 20 × 60 × 1000 = 1,200,000 ms.
            bCimClient.setTimeout(20 * 60 * 1000L); // 20min in ms
            pParam.setCIMClientWrapper(bCimClient);
            
            CIMObjectPath[] mStorageVolumeCIMOPs = pParam.getStorageVolumeCIMOPs();
           
            //
            // Special for EMC: when deleting a LUN also the protocol controller (hide volume) has to be deleted
            //
            
            //first get all protocolcontrollers which have the volumes set
            ArrayList mPCsWithVolumes = new ArrayList();
            ArrayList mVolumesWithoutPCs = new ArrayList();
            // The list must be filled before any volume is deleted, because afterwards the volumes
            // no longer link to their controllers. mVolumesWithoutPCs is filled by the call but is
            // not read again here.
            mPCsWithVolumes = getMappingManagement().retrieveProtocolControllersForVolumes(mStorageVolumeCIMOPs, mVolumesWithoutPCs);
            
            if (mPCsWithVolumes.size()>0)
            {
                //hide the volumes from the protocol controllers
                String[] mLUNNames = new String[mStorageVolumeCIMOPs.length];
                StorageVolume[] mStorageVolumes = pParam.getStorageVolumes();
                for (int i=0; i<mStorageVolumes.length; i++)
                {
                    mLUNNames[i] = mStorageVolumes[i].getName();
                }
                //put the PC list into an array
                CIMObjectPath[] mPCsWithVolumesArray = new CIMObjectPath[mPCsWithVolumes.size()];
                for (int i=0; i<mPCsWithVolumes.size(); i++)
                {
                    mPCsWithVolumesArray[i] = ((ProtocolControllerToPrivileges)mPCsWithVolumes.get(i)).getProtocolController();
                }
                // The volumes are hidden from every controller first, so a controller left with no
                // units can be deleted before the volumes themselves go.
                getMappingManagement().hidePaths(mPCsWithVolumesArray, pParam.getCapability(), mLUNNames, null, null);
                
                //now check if some of mPCsWithVolumes can be deleted due to hidden all their volumes
                for ( int i=0; i<mPCsWithVolumesArray.length; i++ )
                {
                    ArrayList mVolumes = getMappingManagement().retrieveProtocolControllerForUnit(mPCsWithVolumesArray[i]);
                    // A null or empty unit list means the controller is now unused and gets
                    // deleted. Any failure here propagates, and the volume delete is then skipped.
                    if ( mVolumes==null || mVolumes.isEmpty() )
                    {
                        //then we have no volume for this protocol controller -> it can be deleted
                        pParam.getCIMClientWrapper().deleteInstance(mPCsWithVolumesArray[i], mLTH);
                    }
                }
                
            }

            //now delete the volumes
            mAllResults = super.deleteStorageVolumes(pParam);
            
            //refresh the cognos report tables
            refreshMQTTablesForCognosSubsystemReports(mLTH);
        
        }
        finally
        {
            // This closes only the connection opened in this method. pParam still points at the
            // closed wrapper afterwards.
            if (bCimClient!=null)
            {
                bCimClient.close();
                bCimClient = null;
            }
        }
        return mAllResults;
    }

    
    
}
