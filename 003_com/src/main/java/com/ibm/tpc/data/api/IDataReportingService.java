package com.ibm.tpc.data.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.syrerio.itsrm.repository.RUCluster;
import com.syrerio.itsrm.repository.RUComputerGroup;
import com.syrerio.itsrm.repository.RUDBCompGroup;
import com.syrerio.itsrm.repository.RUSSGroupData;

import java.util.HashMap;

/**
 * Interface for methods used to report the data collected from the database
 */
public interface IDataReportingService
{
	/**
	 * Gets an array of rdbm instances
	 * @return String array of rdbm instances
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException 
	 */
	String[] getRDBMSInstances() throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Gets the attributes of rdbm instances.
	 * @param instanceNames the list of instances you want the attributes of; or null for all
	 * @param atts the specific attributes you want; or null for all
	 * @return a HashMap of attributes for a given rdbm instance
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException 
	 * @throws MissingParameterException 
	 */
	HashMap[] getRDBMSInstanceAttributes(String[] instanceNames, String[] atts) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Gets an array of all clusters
	 * @return RUCluster array of clusters
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	RUCluster[] getClusters() throws TPCRemoteException, TPCServerException;
	
	/**
	 * Gets the attributes of all storage subsystems and returns an Array of
	 * RUSSGroupData
	 * @return RUSSGroupData - Array of Storage Subsystem Attributes
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException 
	 * @throws MissingParameterException 
	 */
	RUSSGroupData[] getSSGroupAttributes() throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Gets an array of database component data
	 * @return RUDBCompGroup array of component definitions
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 * @throws InvalidParameterException
	 */
	RUDBCompGroup[] getDBCompGroup() throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Gets an array of computer groups
	 * @return RUComputerGroup array of computer group definitions
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 * @throws InvalidParameterException 
	 * @throws MissingParameterException 
	 */
	RUComputerGroup[] getComputerGroups() throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Will run the IAO  types of algorithm against TPC configuration data.
	 * @param tpcs
	 * @param type
	 * @return TPCServer array
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	TPCServer[] processRollupUID(TPCServer tpcs, short type) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Will get the IP address, hostname and port from Windows or AIX in the maximo component table, given the serial number
	 * and model number.  This information is used to do any push data collections from TPC server.
	 * @param tpcs
	 * @return TPCServer - object
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	TPCServer getDataServerInfo(TPCServer tpcs) throws TPCRemoteException, TPCServerException;

	/**
	 * Will return the port which data server is running
	 */
	int getDataServerPort();

	/**
	 * Get the RDBMS physical disks for a given computer.
	 * @param name
	 * @param whereClause
	 * @return String Array of physical disks
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException 
	 */
	String[] getPhysicalDisksForComputer(String name, HashMap whereClause) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Will get all the attributes for physical disks for a given computer and return an array of 
	 * HashMap attributes.
	 * @param objectIDs
	 * @param attributes
	 * @return HashMap[] - Rdbm physical disk attributes
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 */
	HashMap[] getComputerPhysicalDiskAttributes(String[] objectIDs, String[] attributes) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;
	
	/**
	 * Get the VM disks for a given computer.
	 * @param name
	 * @param whereClause
	 * @return String Array of VM disks
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	String[] getVMDisksForComputer(String name, HashMap whereClause) throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Will get all the attributes for VM disks for a given computer and return an array of 
	 * HashMap attributes.
	 * @param objectIDs
	 * @param attributes
	 * @return HashMap[] - VM disk attributes
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 */
	HashMap[] getComputerVMDiskAttributes(String[] objectIDs, String[] attributes) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Returns a list of all storage resource group LUN sets in the system.
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 */
	SRG[] getAllStorageResourceGroups() throws TPCRemoteException, TPCServerException;
	
	/**
	 * Returns a list of all application groups in the system.
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 */
	SRG[] getAllApplicationGroups() throws TPCRemoteException, TPCServerException;
	
	/**
	 * Retrieves elements of the named storage resource group.
	 * @param objectId the object ID of the storage resource group
	 */
	SRGElement[] getStorageResourceGroupElements(String objectId) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;
	
	/**
	 * Retrieves elements of the named application group.  
	 * @param objectId the object ID of the application group
	 */
	SRGElement[] getApplicationGroupElements(String objectId) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;
	
	/**
	 * Get all the file systems for a given file server.
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 */
	String[] getFilesystemsForServer(String objid, HashMap whereClause) throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Get all of the exports for a given file server.
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 */
	String[] getExportsForServer(String objid, HashMap whereClause) throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Get all of the VGs for a given computer.
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 */
	String[] getVGsForComputer(String objid, HashMap whereClause) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Will get all the attributes for VGs for a given computer and return an array of 
	 * HashMap attributes.
	 * @param objectIDs
	 * @param attributes
	 * @return HashMap[] - VG attributes
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 */
	HashMap[] getVGAttributes(String[] objectIDs, String[] attributes) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;
	
	/**
	 * Get the VMs for a given hypervisor.
	 * @param name
	 * @param whereClause
	 * @return String Array of VMs
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	String[] getVMsForHypervisor(String name, HashMap whereClause) throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Will get all the attributes for the given VMs and return an array of 
	 * HashMap attributes.
	 * @param objectIDs
	 * @param attributes
	 * @return HashMap[] - VM attributes
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 */
	HashMap[] getVMAttributes(String[] objectIDs, String[] attributes) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException;

	/**
	 * Returns attributes of the specified storage resource group's members.
	 * @param elements list of storage resource group members
	 * @param attributes list of attributes to retrieve
	 * @throws TPCRemoteException 
	 * @throws TPCServerException 
	 * @throws InvalidParameterException 
	 * @throws MissingParameterException 
	 */
	public HashMap[] getGroupMemberAttributes(SRGElement[] elements, String[] attributes) throws TPCRemoteException,
			TPCServerException, InvalidParameterException, MissingParameterException;
}
