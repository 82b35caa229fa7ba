package com.ibm.tpc.vmmgr.api;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.vmmgr.api.impl.VMKeystoreException;

import java.security.cert.Certificate;

/**
 * Manages VMware data sources, their hypervisors and keystore certificates. Array-based methods
 * take batches of data sources or IDs.
 */
public interface IVMDatasourceManagementService {

    /**
     * This method tests the connection to the given hypervisor data sources. It
     * will log into the remote system using the provided user credentials. If
     * the connection succeeds, logout is performed, returning a null result for
     * the given index. In case of a failure in connection, the reason for the
     * failure is populated in the result message for the corresponding index
     * 
     * @param pDatasources
     *            the datasources to be tested
     * 
     * @return messages for any of the datasource if there is a failure,
     *         otherwise will be null
     * 
     */
    public VMWareConnectionStatus[] testConnection(VMWareDatasource [] pDatasources) throws TPCRemoteException, TPCServerException;
    
    
    /**
     * This method adds those hypervisor data sources to the database that are
     * tested to be valid.
     * 
     * @param pDatasources
     *            the hypervisor data sources to add
     * 
     * @return resultMessages messages for each of the datasources.
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public String[] addVMWareDatasources(VMWareDatasource [] pDatasources) throws TPCRemoteException, TPCServerException;

    
    /**
     * This method is used for updating the hypervisor data sources.
     * 
     * @param pDatasources
     *            the hypervisor datasource to be modified
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public void modifyDatasources(VMWareDatasource [] pDatasources)
            throws TPCRemoteException, TPCServerException;
    
    
    /**
     * Removes the data sources with the given IDs.
     */
    public void deleteDatasources(String[]pDataSourceIds ) throws TPCRemoteException, TPCServerException;
    
    /**
     * Deletes the given hypervisors and returns a TPCResult array for them.
     */
    public TPCResult [] deleteHypervisors (String[] pHypervisorIds) throws TPCRemoteException, TPCServerException;
                                            
    
    /**
     * This method provides a list of all data sources.
     * 
     * @return pArray an array of strings with the IDs of the data sources.
     *         Returns a 0-sized array if there are no data sources.
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public String[] getDatasourceIDs() throws TPCRemoteException,
            TPCServerException;

    /**
     * This method returns the data sources with the given IDs.
     * 
     * @param pDataSourceIDs
     *            the IDs of the data sources to return. If this array is empty,
     *            all data sources will be returned.
     * 
     * @return pDataSources an array of pDataSources. The order of the pDataSources in
     *         this array is undefined. If a datasource is not found, the
     *         hypervisor element is set to null.
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     * 
     */
    public VMWareDatasource[] getVMwareDatasources(String[] pDataSourceIDs)
            throws TPCRemoteException, TPCServerException;
   

    /**
     * This method returns all the datasources
     * 
     * @return pDatasources an array of pDatasources. The order of the pDatasources in this array
     *         is undefined.
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public VMWareDatasource[] getVMwareDatasources() throws TPCRemoteException,
            TPCServerException;
    
    /**
     * This method returns the array of VMWareHypervisor objects with the given
     * IDs.
     * 
     * @param pIDs
     *            the IDs of the hypervisors to return. If this array is empty,
     *            all hypervisors for this VMManager will be returned. 
     * 
     * @return pHypervisors an array of pHypervisors. The order of the hypervisors in this
     *         array is undefined. If no hypervisors are found for the given
     *         IDs, a 0-sized array is returned.
     * 
     */
    public VMWareHypervisor[] getVMwareHypervisors(String[] pIDs)
            throws TPCRemoteException, TPCServerException;

    /**
     * Returns all the hypervisors.
     * 
     * @return all hypervisors
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public VMWareHypervisor[] getVMwareHypervisor() throws TPCRemoteException,
            TPCServerException;
    
    
    /**
     * This method is used to get all the hypervisor records for the given list
     * of datasources
     * 
     * @param pDatasourceIDs
     *            the IDs of the datasources that contains the hypervisors
     * 
     * @return VMWareHypervisor[]
     * 
     * throws TPCRemoteException
     * throws TPCServerException
     */
    public VMWareHypervisor[] getHypervisorsForDatasources(
            String[] pDatasourceIDs) throws TPCRemoteException,
            TPCServerException;

    /**
     * Adds the certificate to the keystore under the given alias. Keystore errors surface as
     * VMKeystoreException.
     */
    public void importCertificate(String pAlias, Certificate pCertificate, boolean pForce) throws VMKeystoreException, TPCServerException;
    
    
    /**
     * Gets the certificate presented by the given data source.
     */
    public Certificate getCertificateFromDatasource(VMWareDatasource pDatasource) throws TPCRemoteException, TPCServerException;
    /**
     * This method is used to check whether the user has admin role or not on
     * vmware esx server.
     * 
     * @param pDatasources
     *            array of data sources
     * 
     * @return for each data source true if the user has admin role and
     *         false otherwise
     *   
     * 
     * throws TPCRemoteException
     * throws TPCServerException
     */
    public boolean[] getDatasourceAdminRole(VMWareDatasource[] pDatasources) throws TPCRemoteException, TPCServerException;
    
    
    /**
     * Tests the connection for one hypervisor through the given data source, updates its status
     * and reports the outcome as a TPCResult.
     */
    public TPCResult testDeviceConnectionAndUpdateStatus(String pHypervisorId, VMWareDatasource pDatasource) throws TPCServerException, TPCRemoteException;
    
    /**
     * This method registers VMware Vcenter Extension.
     *
     * @param pDatasource VMWareDatasource.
     * @throws TPCRemoteException Thrown if an error occurs.
     * @throws TPCServerException Thrown if an error occurs.
     */
    public void registerVMWareExtension(VMWareDatasource pDatasource, String pVifVendorId, String pVifVendorName, String pVifUrlFragment, String pVifVersion) throws TPCRemoteException, TPCServerException;

    /**
     * This method registers VASA provider with SMS
     * 
     * @param pDatasources
     * @param pExtensionId
     * @param pServerName
     * @param pExtVersion
     * @param pExtUrlFragment
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public void registerVASAProvider( VMWareDatasource pDatasources, String pExtensionId, String pServerName, String pExtVersion, String pExtUrlFragment) throws TPCRemoteException, TPCServerException;

}
