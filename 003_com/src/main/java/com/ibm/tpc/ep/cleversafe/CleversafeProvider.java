/*
 * Collects configuration and status from a DSNet storage system through
 * DSNetSystemConfigurationClient and writes it as comma-separated name,value lines: one record per
 * device, drive, storage pool group, device set, vault, site, access pool and mirror. The collect
 * and update methods each build a fresh authentication request and client from the stored address,
 * user name and password, then return or fill a DSNetSystem. The print methods read that object
 * and write to a PrintWriter the caller supplies. Besides the raw fields, they derive fault
 * tolerance and health statuses by cross-referencing devices, device sets, vaults and access pools
 * through the lookup helpers at the end. The only state shared between calls is softwareLevel. The
 * no-argument collectBasicDSNetFields or collectAllDSNetConfiguration sets it, and printVaults
 * reads it to choose how vault storage risk is computed, so one of them should run first.
 */
package com.ibm.tpc.ep.cleversafe;

import com.ibm.cleversafe.client.api.DSNetSystemConfigurationClient;
import com.ibm.cleversafe.client.exception.CleversafeAuthenticationException;
import com.ibm.cleversafe.client.exception.CleversafeInvocationException;
import com.ibm.cleversafe.client.exception.InvalidInputException;
import com.ibm.cleversafe.client.model.DSNetAccessPool;
import com.ibm.cleversafe.client.model.DSNetBasicInfo;
import com.ibm.cleversafe.client.model.DSNetDiskDrive;
import com.ibm.cleversafe.client.model.DSNetIDA;
import com.ibm.cleversafe.client.model.DSNetMirror;
import com.ibm.cleversafe.client.model.DSNetSite;
import com.ibm.cleversafe.client.model.DSNetStoragePool;
import com.ibm.cleversafe.client.model.DSNetStoragePoolGroup;
import com.ibm.cleversafe.client.model.DSNetSystem;
import com.ibm.cleversafe.client.model.DSNetSystemConfigurationHandler;
import com.ibm.cleversafe.client.model.DSNetSystemDevice;
import com.ibm.cleversafe.client.model.DSNetVault;
import com.ibm.cleversafe.client.utils.CleversafeAuthenticationRequest;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.ep.common.NapiUtilities;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the connection settings and the firmware level seen at the last collection. No client
 * object is kept, so every remote call builds and authenticates its own.
 */
public class CleversafeProvider {
	/**
	 * Address, user name and stored password of the system. The password is passed through
	 * SVCKeyUploadUtil.safeDecrypt each time a request is built, not when the constructor runs.
	 */
	String objectIp;
	String objectUserName;
	String objectPassword;
	/**
	 * Request timeout handed to each DSNetSystemConfigurationClient. The constructor always
	 * overwrites this default with its own argument.
	 */
	private int timeout = 60000;
	/**
	 * Device type names matched against DSNetSystemDevice.getDeviceType().
	 * getDSNetDeviceListbyType compares them with equals, so case matters there, while the print
	 * methods use equalsIgnoreCase.
	 */
	private static final String MANAGER = "manager";
	private static final String ACCESSER = "accesser";
	private static final String SLICESTOR = "slicestor";
	/**
	 * Firmware level from the last successful collection, null until collectBasicDSNetFields() or
	 * collectAllDSNetConfiguration sets it. printVaults compares it with COS_VERSION_310 to choose
	 * between two storage risk calculations.
	 */
	private String softwareLevel = null;
	/**
	 * Version parts passed to NapiUtilities.isVRMFEqualOrHigher together with softwareLevel in
	 * printVaults.
	 */
	private static int[] COS_VERSION_310 = {3,10,0,117};

	/** 
	 * Instantiates a new CleversafeProvider.
	 *
	 * @param objectIp CleversafeProvider IP address
	 * @param objectUserName Authentication username
	 * @param objectPassword Authentication password
	 * @param max_pagination_times Max Rest API pagination times
	 */
	public CleversafeProvider(String objectIp, String objectUserName, String objectPassword, int max_pagination_times,int timeout) {
		// Stores the settings only. No connection is opened until one of the authenticate, collect
		// or update methods runs.
		this.objectIp = objectIp;
		this.objectPassword = objectPassword;
		this.objectUserName = objectUserName;
		this.timeout = timeout;
	}

	/**
	 * Invokes REST API to authenticate CleversafeProvider
	 * @throws CleversafeInvocationException 
	 * @throws CleversafeAuthenticationException 
	 * @throws InvalidInputException 
	 */
	public void authenticateObjectStorage() throws CleversafeAuthenticationException, CleversafeInvocationException, InvalidInputException {
		// The password goes through SVCKeyUploadUtil.safeDecrypt before it reaches the request.
		// The client exists only for this call, and the method returns normally only when
		// checkAuthentication does not throw.
		CleversafeAuthenticationRequest authRequest = new CleversafeAuthenticationRequest(objectIp, objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword));
		DSNetSystemConfigurationClient dsNetSysCfgClient = new DSNetSystemConfigurationClient(authRequest,timeout);
		dsNetSysCfgClient.checkAuthentication();
	}
	
	/**
	 * Collects basic cluster properties
	 *
	 * @return DSNetBasicInfo object
	 * @throws CleversafeInvocationException 
	 * @throws CleversafeAuthenticationException 
	 */
	public DSNetBasicInfo collectBasicDSNetFields() throws CleversafeAuthenticationException, CleversafeInvocationException {
		// Same per-call request and client as authenticateObjectStorage. Nothing is cached between
		// methods, so each call authenticates again.
		CleversafeAuthenticationRequest authRequest = new CleversafeAuthenticationRequest(objectIp, objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword));
		DSNetSystemConfigurationClient dsNetSysCfgClient = new DSNetSystemConfigurationClient(authRequest,timeout);
		DSNetBasicInfo dsNetBasicInfo = dsNetSysCfgClient.getBasicDiscoveryInfo();
		// softwareLevel is recorded before the manager check, so it is updated even when the
		// method then throws.
		softwareLevel = dsNetBasicInfo.getFirmwareLevel();
		// Even though we don't get an exception, if we don't have managerUUID something went wrong.  Set the concise msg ""
		if (dsNetBasicInfo.getManagerUUID() == null)
			throw new CleversafeInvocationException("");
		return dsNetBasicInfo;
	}
	
	/**
	 * Builds the basic info from an already collected DSNetSystem, with no remote call, by handing
	 * its device list to DSNetSystemConfigurationHandler. Unlike the no-argument overload, it
	 * leaves softwareLevel unchanged.
	 */
	public DSNetBasicInfo collectBasicDSNetFields(DSNetSystem dsNetSystem) throws CleversafeAuthenticationException, CleversafeInvocationException {
		List<DSNetSystemDevice> deviceList = dsNetSystem.getDeviceList();
		DSNetSystemConfigurationHandler dsNetConfigurationHandler = new DSNetSystemConfigurationHandler();
		DSNetBasicInfo dsNetBasicInfo = dsNetConfigurationHandler.getBasicInfo(deviceList);
		// Even though we don't get an exception, if we don't have managerUUID something went wrong.  Set the concise msg ""
		if (dsNetBasicInfo.getManagerUUID() == null)
			throw new CleversafeInvocationException("");
		// Capacity fields are filled from the whole system only after the manager UUID is known to
		// be present.
		dsNetConfigurationHandler.updateDSNetBasicInfowithCapacity(dsNetBasicInfo, dsNetSystem);
		return dsNetBasicInfo;
	}
	
	/**
	 * Collects storage pools, vaults and access pools, all DSNetSystem properties for given a DS appliance
	 *
	 * @return DSNetSystem object
	 * @throws Exception 
	 */
	public DSNetSystem collectAllDSNetConfiguration() throws Exception {
		// Fetches the whole configuration in one getSystemConfiguration call.
		CleversafeAuthenticationRequest authRequest = new CleversafeAuthenticationRequest(objectIp, objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword));
		DSNetSystemConfigurationClient dsNetSysCfgClient = new DSNetSystemConfigurationClient(authRequest,timeout);
		DSNetSystem dsNetSystem = dsNetSysCfgClient.getSystemConfiguration();
		// The firmware level comes from the first device whose type equals "manager" exactly. When
		// there is no manager, softwareLevel keeps its previous value.
		List<DSNetSystemDevice> managerList = getDSNetDeviceListbyType(dsNetSystem, MANAGER);
		if (managerList != null && managerList.size() > 0) {
			DSNetSystemDevice manager = managerList.get(0);
			softwareLevel = manager.getFirmwareLevel();
		}
		return dsNetSystem;
	}
	
	/**
	 * Collects vaults and its associated entities for given DS appliance
	 *
	 * @return DSNetSystem object
	 * @throws Exception 
	 */
	public DSNetSystem collectAllVaults(DSNetSystem dsNetSystem) throws Exception {
		// Adds vaults and the IDA list to the caller's DSNetSystem and returns that same instance.
		// Its other lists stay as they were.
		CleversafeAuthenticationRequest authRequest = new CleversafeAuthenticationRequest(objectIp, objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword));
		DSNetSystemConfigurationClient dsNetSysCfgClient = new DSNetSystemConfigurationClient(authRequest,timeout);
		List<DSNetVault> dsNetVaultsList = dsNetSysCfgClient.getConfiguredVaults();
		dsNetSystem.setVaultsList(dsNetVaultsList);
		dsNetSystem.setIdaList(dsNetSysCfgClient.getConfiguredDSNetIDAList());
		return dsNetSystem;
	}
	
	/**
	 * Invokes REST API to get DSNet Device Status details
	 *
	 * @return DSNetSystem object
	 * @throws Exception 
	 */
	public DSNetSystem updateDSNetStatus(DSNetSystem dsNetSystem) throws Exception {
		// Passes the caller's DSNetSystem to updateSystemStatus and returns the same instance; no
		// new system object is created here.
		CleversafeAuthenticationRequest authRequest = new CleversafeAuthenticationRequest(objectIp, objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword));
		DSNetSystemConfigurationClient dsNetSysCfgClient = new DSNetSystemConfigurationClient(authRequest,timeout);
		dsNetSysCfgClient.updateSystemStatus(dsNetSystem);
		return dsNetSystem;
	}
	
	/**
	 * Prints basic discovery info 
	 * @param dsNetBasicInfo collected DS Net basic info Fields object
	 * @param writer
	 */
	public void printStorageSubSystemDiscoveryInfo(DSNetBasicInfo dsNetBasicInfo,PrintWriter writer) {
		// A null info writes nothing. The last println writes an explicit newline plus its own
		// line end, which leaves a gap after the block.
		if (dsNetBasicInfo != null) {
			writer.println("cluster_name" + "," +dsNetBasicInfo.getManagerHostName());
			writer.println("cluster_id" + "," + dsNetBasicInfo.getManagerUUID());
			writer.println("release_level" + "," + dsNetBasicInfo.getFirmwareLevel());
			writer.println("device_ip" + "," + dsNetBasicInfo.getManagerIP());
			writer.println("capacity" + "," + dsNetBasicInfo.getDsNetCapacity());
			writer.println("utilization" + "," + dsNetBasicInfo.getDsNetUtilization());
			writer.println("\n");
		}
	}
		
	/**
	 * Prints Properties for DSNetDevices
	 * @param dsNetSystem collected DS Net Fields object
	 * @param writer
	 */
	public void printSystemDevices(DSNetSystem dsNetSystem,PrintWriter writer) {
		// Writes one record per device: a "Properties,<section>" header, the common fields, then
		// fields for its type, closed by a blank line. A null device list writes nothing.
		List<DSNetSystemDevice> dsNetSystemDeviceList = dsNetSystem.getDeviceList();
		String sectionName = "";
		if (dsNetSystemDeviceList != null) {
			for (DSNetSystemDevice dsNetSystemDevice : dsNetSystemDeviceList) {
				// The device type, compared ignoring case, chooses the section name used in the
				// header line.
				if(dsNetSystemDevice.getDeviceType().equalsIgnoreCase(ACCESSER))
					sectionName = "cleversafedeviceaccesser";
				else if (dsNetSystemDevice.getDeviceType().equalsIgnoreCase(SLICESTOR))
					sectionName = "cleversafedeviceslicestor";
				else if (dsNetSystemDevice.getDeviceType().equalsIgnoreCase(MANAGER))
					sectionName = "cleversafedevicemanager";
				writer.println("Properties" + "," + sectionName);
				// Uses print with embedded "\n" separators. The trailing "\n" ends the last field,
				// because print adds no line end of its own.
				writer.print("Id" + "," + dsNetSystemDevice.getId()
				+"\n"+"uuid" + "," + dsNetSystemDevice.getUuid()
				+"\n"+"hostname" + "," + dsNetSystemDevice.getHostname()
				+"\n"+"ipaddress" + "," + dsNetSystemDevice.getIp()
				+"\n"+"deviceType" + "," + dsNetSystemDevice.getDeviceType()
				+"\n"+"site" + "," + dsNetSystemDevice.getSite()
				+"\n"+"orphaned" + "," + dsNetSystemDevice.getOrphaned()
				+"\n"+"healthStatus" + "," + dsNetSystemDevice.getHealthStatus()
				+"\n"+"pingable" + "," + dsNetSystemDevice.getPingable()
				+"\n"+"pollable" + "," + dsNetSystemDevice.getPollable()
				+"\n"+"firmwareLevel" + "," + dsNetSystemDevice.getFirmwareLevel()+"\n");

				// Write the drive failure thresholds and counts for slice stors
				if(dsNetSystemDevice.getDeviceType().equalsIgnoreCase(SLICESTOR)) {
					// Slicestors also report drive thresholds and counts.
					// printSliceStorStorageRisk uses the same values below.
					writer.print("driveFailureWarningThreshold" + "," + dsNetSystemDevice.getDriveWarningThreshold() 
					+"\n"+"driveFailureErrorThreshold" + "," + dsNetSystemDevice.getDriveErrorThreshold() 
					+"\n"+"driveErrorCount" + "," + dsNetSystemDevice.getFailedDrivesCount()  
					+"\n"+"driveTotalCount" + "," + dsNetSystemDevice.getTotalDrivesCount()+"\n");
				}
				// The site name is looked up by exact site id. When no site matches, the line is
				// left out.
				DSNetSite dsNetSite = getDSNetSite(dsNetSystem,dsNetSystemDevice.getSite());
				if(dsNetSite != null) 
					writer.println("sitename" + "," + dsNetSite.getName());
				// Cabinet, type model and serial number lines appear only when the device has
				// them.
				if (dsNetSystemDevice.getCabinet() != null) {
					writer.println("cabinetid" + "," + dsNetSystemDevice.getCabinet().getId());
					writer.println("cabinetslot" + "," + dsNetSystemDevice.getCabinet().getSlot());
				}
				if (dsNetSystemDevice.getTypeModel() != null)
					writer.println("typemodel" + "," + dsNetSystemDevice.getTypeModel());					
				if (dsNetSystemDevice.getSerialNumber() != null)
					writer.println("serialnumber" + "," + dsNetSystemDevice.getSerialNumber());					
				// For accessers, the "\n" in the value plus println's line end give the blank line
				// that closes the record. The other branches close it with println("") or with a
				// "\n" on the devicesetid line.
				if (dsNetSystemDevice.getDeviceType().equalsIgnoreCase(ACCESSER)) {
					writer.println("accessPool" + "," + dsNetSystemDevice.getAccessPool()+"\n");					
				}
				else if (dsNetSystemDevice.getDeviceType().equalsIgnoreCase(SLICESTOR)) {
					// Slicestor records add storage risk, capacity, utilization and the id of
					// their device set.
					printSliceStorStorageRisk(dsNetSystemDevice, writer);
					writer.println("capacity" + "," + dsNetSystemDevice.getCapacity());
					writer.println("utilization" + "," + dsNetSystemDevice.getUtilization());
					
					// The device set is the first storage pool whose slicestor list contains this
					// device id.
					DSNetStoragePool dsNetStoragePool = getDSNetDeviceSet(dsNetSystem,dsNetSystemDevice.getId());
					if(dsNetStoragePool!= null)
						writer.println("devicesetid" + "," + dsNetStoragePool.getId()+"\n");					
					else writer.println("");
				}
				else	writer.println("");
			}
		}
	}
	
	/**
	 * Writes storagerisk and storageriskstatus for one slicestor. Outside the error case tested
	 * first, the risk is the drive error threshold minus failed drives, floored at 0. Example with
	 * error threshold 4 and warning threshold 2: 1 failed drive gives 3 and ok, 2 failed give 2
	 * and warning, 5 failed give 0 and error.
	 */
	public void printSliceStorStorageRisk(DSNetSystemDevice dsNetSystemDevice, PrintWriter writer) {
		// If SliceStor core status is error AND (pingable is false OR pollable is false)...then we should set storage risk neg to 0, error status.
		if ((dsNetSystemDevice.getHealthStatus().equalsIgnoreCase("error")) && 
			(!dsNetSystemDevice.getPingable().equalsIgnoreCase("true") || !dsNetSystemDevice.getPollable().equalsIgnoreCase("true"))) {
			writer.println("storagerisk,0");
			writer.println("storageriskstatus,error");
		}
		else {
			writer.println("storagerisk" + "," + Math.max(0, dsNetSystemDevice.getDriveErrorThreshold() - dsNetSystemDevice.getFailedDrivesCount()));
			// Error is tested before warning, so a failed count that reaches both thresholds
			// reports error.
			if (dsNetSystemDevice.getFailedDrivesCount() >= dsNetSystemDevice.getDriveErrorThreshold()) {
				writer.println("storageriskstatus,error");
			}
			else if (dsNetSystemDevice.getFailedDrivesCount() >= dsNetSystemDevice.getDriveWarningThreshold()) {
				writer.println("storageriskstatus,warning");
			}
			else {
				writer.println("storageriskstatus,ok");
			}			
		}
	}
		
	/**
	 * Prints Properties for Disk Drive of SLICE STORs
	 * @param dsNetSystem collected DS Net Fields object
	 * @param writer
	 */
	public void printDiskDrives(String sectionName, DSNetSystem dsNetSystem,PrintWriter writer) {
		// Only slicestor drives are written, one record each, closed by a blank line. The device
		// list is read without a null check, so the system must already hold one.
		final String osDriveLC = "OS Drive".toLowerCase();
		List<DSNetSystemDevice> deviceList = dsNetSystem.getDeviceList();
		for(DSNetSystemDevice device : deviceList) {
			if (device.getDeviceType().equalsIgnoreCase(SLICESTOR)) {
				List<DSNetDiskDrive> driveList = device.getDriveList();
				if (driveList != null) {
					for (DSNetDiskDrive drive : driveList) {
						final String id = drive.getId();
						// A drive counts as an OS disk, and is skipped, when its id contains "os
						// drive" or its usage contains "os". Both are compared in lower case.
						final boolean isOSdisk = (id != null && id.toLowerCase().indexOf(osDriveLC) >= 0) 
												|| (drive.getDriveUsage() != null && drive.getDriveUsage().toLowerCase().indexOf("os") >= 0);
						if (!isOSdisk) {
							writer.println("Properties" + "," + sectionName);
							writer.println("Id" + "," + drive.getId() 
							+"\n"+"uuid" + "," + drive.getUuid() 
							+"\n"+"model" + "," + drive.getTypeModel() 
							+"\n"+"serialnumber" + "," + drive.getSerialNumber() 
							+"\n"+"scsiname" + "," + drive.getScsiname() 
							+"\n"+"capacity" + "," + drive.getCapacity() 
							+"\n"+"healthstatus" + "," + drive.getHealthStatus() 
							+"\n"+"firmwareLevel" + "," + drive.getFirmwareLevel()); 
							// Links the drive record to its slicestor by device id.
							writer.println("slicestorid" + "," + device.getId());
							writer.println("");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Prints Properties for StoragePoolGroup section
	 * @param dsNetSystem collected DS Net Fields object
	 * @param writer
	 */
	public void printStoragePool(String sectionName, DSNetSystem dsNetSystem,PrintWriter writer) {
		// Writes one record per storage pool group with its fields and a derived fault tolerance.
		// The fault tolerance is the smallest healthy slicestor count over the group's device sets
		// minus the highest IDA threshold of the vaults on them. Example: sets with 4 and 6
		// healthy slicestors and a highest threshold of 3 give 4 - 3 = 1, which is warning; 0 or
		// less is error, 2 or more is ok.
		List<DSNetStoragePoolGroup> dsNetStoragePoolGroupsList = dsNetSystem.getStoragePoolGroupList();
		if (dsNetStoragePoolGroupsList != null) {
			for (DSNetStoragePoolGroup dsNetStoragePoolGroup : dsNetStoragePoolGroupsList) {
				writer.println("Properties" + "," + sectionName);
				writer.println("Id" + "," + dsNetStoragePoolGroup.getId() 
				+"\n"+"name" + "," + dsNetStoragePoolGroup.getName() 
				+"\n"+"packedStorageEnabled" + "," + dsNetStoragePoolGroup.getPackedStorageEnabled() 
				+"\n"+"analyticsEnabled" + "," + dsNetStoragePoolGroup.getAnalyticsEnabled() 
				+"\n"+"capacity" + "," + dsNetStoragePoolGroup.getCapacity() 
				+"\n"+"utilization" + "," + dsNetStoragePoolGroup.getUtilization() 
				+"\n"+"vaultscount" + "," + dsNetStoragePoolGroup.getVaultsCount());
				
				List<String> storagepoollist = dsNetStoragePoolGroup.getStoragePoolList();
				// Running values over the group's device sets. maxIDAThreshold keeps the largest
				// threshold seen. The minimum healthy count starts at 0, and the first set's count
				// replaces it. isCDPool marks a set whose vault IDA width is larger than its
				// slicestor count.
				int maxIDAThreshold = 0;
				int minHealthySliceStorsInAStoragePool = 0;
		        short sliceStorsCount = 0;
		        String dsNetStoragePools = "";
		        int devicesetCount = storagepoollist.size();
				boolean isCDPool = false;
		        int max_unhealthy_devices_in_a_storagepool = 0;
		        
				for (String storagepoolid : storagepoollist ) {
					// Ids are joined with a trailing ":" that is cut off before printing, so
					// "a:b:" becomes "a:b".
					dsNetStoragePools = dsNetStoragePools + storagepoolid + ":";
					DSNetStoragePool storagepool = getDSNetDeviceSetById(dsNetSystem,storagepoolid);
					int totalSliceStors_in_a_storagepool = storagepool.getSliceStors().size();
					int unhealthyslicestors = 0;
					sliceStorsCount += totalSliceStors_in_a_storagepool;
					for (String slicestorid : storagepool.getSliceStors() ) {
						// A slicestor counts as unhealthy when its health status is "error" or
						// "unconfigured", case ignored.
						DSNetSystemDevice slicestordevice = getDeviceFromList(dsNetSystem.getDeviceList(),slicestorid);
						if (slicestordevice.getHealthStatus().equalsIgnoreCase("error") ||
							slicestordevice.getHealthStatus().equalsIgnoreCase("unconfigured"))
							unhealthyslicestors++;
					}
					int healthy_slicestors = totalSliceStors_in_a_storagepool - unhealthyslicestors;					
					if (unhealthyslicestors > max_unhealthy_devices_in_a_storagepool) {
						max_unhealthy_devices_in_a_storagepool = unhealthyslicestors;
					}
					// getMaxIDAForStoragePool returns null when no vault uses the pool. Such a pool
					// adds no IDA threshold and does not mark the group.
					DSNetIDA maxIDAForStoragePool = getMaxIDAForStoragePool(dsNetSystem.getVaultsList(),storagepoolid);
					// Only a strictly higher threshold replaces the running maximum.
					if (maxIDAForStoragePool != null && maxIDAForStoragePool.getThreshold() > maxIDAThreshold) {
						maxIDAThreshold = maxIDAForStoragePool.getThreshold();
					}
					// A width above the set's slicestor count means some slicestor holds more than
					// one pillar. That case keeps the group's own health status even when the
					// fault tolerance is 0 or less.
					if (maxIDAForStoragePool != null && maxIDAForStoragePool.getWidth() > totalSliceStors_in_a_storagepool) {
						isCDPool = true;
					}
					if (minHealthySliceStorsInAStoragePool == 0) {
						minHealthySliceStorsInAStoragePool = healthy_slicestors;
					}
					else if (healthy_slicestors < minHealthySliceStorsInAStoragePool) {
						minHealthySliceStorsInAStoragePool = healthy_slicestors;
					}
				}
				
				// Example: smallest healthy count 5 and highest threshold 3 give 2, which is ok.
				int faulttolerance = minHealthySliceStorsInAStoragePool - maxIDAThreshold;
				String faulttolerancestatus = "ok";
				if (faulttolerance == 1) faulttolerancestatus = "warning";
				else if (faulttolerance <= 0) faulttolerancestatus = "error";
				// Both branches print the same five lines. Only the ContainedDeviceSets value
				// differs: the trailing colon is dropped when any id was added.
				if (dsNetStoragePools.length() > 1) {
					writer.println("slicestorcount" + "," + sliceStorsCount);
					writer.println("ContainedDeviceSets"+","+dsNetStoragePools.subSequence(0, dsNetStoragePools.length()-1));
					writer.println("devicesetcount" + "," + devicesetCount);
					writer.println("faulttolerance" + "," + faulttolerance);
					writer.println("faulttolerancestatus" + "," + faulttolerancestatus);
				}
				else {
					writer.println("slicestorcount" + "," + sliceStorsCount);
					writer.println("ContainedDeviceSets"+","+dsNetStoragePools);
					writer.println("devicesetcount" + "," + devicesetCount);
					writer.println("faulttolerance" + "," + faulttolerance);
					writer.println("faulttolerancestatus" + "," + faulttolerancestatus);
				}
				// fault tolerance is at most 0 and all IDAs have width less than equal to slicestors in storage pools
				// then health status will be error even though drive failures are not crossing the drive error threshold
				if (faulttolerance <= 0 && isCDPool == false) 
					writer.println("healthStatus" + "," + "error");
				else 
					writer.println("healthStatus" + "," + dsNetStoragePoolGroup.getHealthStatus());
				
				// Blank line closing the group record.
				writer.println("");
			}
		}
	}
	
	/**
	 * Prints Properties for StoragePool section
	 * @param dsNetStoragePoolsList collected DS Net storage pool objects
	 * @param writer
	 */
	public void printDeviceSets(String sectionName, List<DSNetStoragePool> dsNetStoragePoolsList, PrintWriter writer) {
		// Writes one record per device set with its stored fields, its slicestor count and its
		// vault count. A colon-joined SliceStors line closes each record.
		if (dsNetStoragePoolsList != null) {
			for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolsList) {
				writer.println("Properties" + "," + sectionName);
				writer.println("Id" + "," + dsNetStoragePool.getId() 
				+"\n"+"name" + "," + dsNetStoragePool.getName() 
				+"\n"+"usage" + "," + dsNetStoragePool.getUsage() 
				+"\n"+"capacity" + "," + dsNetStoragePool.getCapacity() 
				+"\n"+"freeSpace" + "," + dsNetStoragePool.getFreeSpace() 
				+"\n"+"percentageOfFreeSpace" + "," + dsNetStoragePool.getPercentageOfFreeSpace() 
				+"\n"+"good" + "," + dsNetStoragePool.getGood()
				+"\n"+"failing" + "," + dsNetStoragePool.getFailing() 
				+"\n"+"failed" + "," + dsNetStoragePool.getFailed() 
				+"\n"+"totalDrives" + "," + dsNetStoragePool.getTotalDrives() 
				+"\n"+"storagePool" + "," + dsNetStoragePool.getStoragePoolGroup() 
				+"\n"+"healthStatus" + "," + dsNetStoragePool.getHealthStatus() 
				+"\n"+"width" + "," + dsNetStoragePool.getWidth() 
				+"\n"+"slicestorcount" + "," + dsNetStoragePool.getSliceStors().size() 
				+"\n"+"vaultscount" + "," + dsNetStoragePool.getVaultsCount());
				
				// Slicestor ids joined with ":" and the trailing colon removed. An empty list
				// prints "SliceStors," with no value. The embedded "\n" plus println add the blank
				// line that closes the record.
				String sliceStors = "";
				if (dsNetStoragePool.getSliceStors() != null) {
					for (String sliceStorId : dsNetStoragePool.getSliceStors()) {
						sliceStors = sliceStors + sliceStorId + ":";
					}
				}
				if (sliceStors.length() > 1)
					writer.println("SliceStors"+","+sliceStors.subSequence(0, sliceStors.length()-1)+"\n");
				else
					writer.println("SliceStors"+","+sliceStors+"\n");
			}
		}
	}
	

	/**
	 * Prints Properties for Vault section
	 * @param dsNetSystem collected DS Net Fields object
	 * @param writer
	 */
	public void printVaults(String sectionName, DSNetSystem dsNetSystem, PrintWriter writer) {
		// Writes one record per vault: its stored fields, IDA values, creation date, associated
		// device sets, storage fault tolerance and access fault tolerance, closed by a blank line.
		List<DSNetVault> dsNetVaultsList = dsNetSystem.getVaultsList();
		if (dsNetVaultsList != null) {
			for (DSNetVault dsNetVault : dsNetVaultsList) {
				writer.println("Properties" + "," + sectionName);
				// The description is trimmed, its line feeds are removed and its carriage returns
				// become spaces, so the value stays on one output line.
				writer.println("Id" + "," + dsNetVault.getId()
				+"\n"+"uuid" + "," + dsNetVault.getUuid()
				+"\n"+"name" + "," + dsNetVault.getName()					
				+"\n"+"description" + "," + dsNetVault.getDescription().trim().replace("\n", "").replace("\r", " ")	
				+"\n"+"alertLevel" + "," + dsNetVault.getAlertLevel()					
				+"\n"+"type" + "," + dsNetVault.getType()					
				+"\n"+"allottedSize" + "," + dsNetVault.getAllottedSize()					
				+"\n"+"usableSize" + "," + dsNetVault.getUsableSize()					
				+"\n"+"segmentSize" + "," + dsNetVault.getSegmentSize()					
				+"\n"+"usedPhysicalSizeFromStorage" + "," + dsNetVault.getUsedPhysicalSizeFromStorage()					
				+"\n"+"usedLogicalSizeFromStorage" + "," + dsNetVault.getUsedLogicalSizeFromStorage()					
				+"\n"+"estimateUsableUsedLogicalSizeFromStorage" + "," + dsNetVault.getEstimateUsableUsedLogicalSizeFromStorage()					
				+"\n"+"estimateUsableTotalLogicalSizeFromStorage" + "," + dsNetVault.getEstimateUsableTotalLogicalSizeFromStorage()					
				+"\n"+"vaultPurpose" + "," + dsNetVault.getVaultPurpose()					
				+"\n"+"allotmentUsage" + "," + dsNetVault.getAllotmentUsage()					
				+"\n"+"softQuota" + "," + dsNetVault.getSoftQuota()					
				+"\n"+"hardQuota" + "," + dsNetVault.getHardQuota()					
				+"\n"+"allotmentQuota" + "," + dsNetVault.getAllotmentQuota()					
				+"\n"+"storageHealth" + "," + dsNetVault.getStorageHealth()					
				+"\n"+"accessHealth" + "," + dsNetVault.getAccessHealth()
				+"\n"+"idaid" + "," + dsNetVault.getIDA().getId()
				+"\n"+"width" + "," + dsNetVault.getIDA().getWidth()
				+"\n"+"threshold" + "," + dsNetVault.getIDA().getThreshold()
				+"\n"+"readThreshold" + "," + dsNetVault.getIDA().getReadThreshold()
				+"\n"+"writeThreshold" + "," + dsNetVault.getIDA().getWriteThreshold()
				+"\n"+"sitescount" + "," + dsNetVault.getSitesCount()
				+"\n"+"accesspoolcount" + "," + dsNetVault.getAccessPoolCount());
				
				if (dsNetVault.getCreationDate() != null) {
					// Commas become "-" so the date adds no further comma to the name,value line.
					String creationdate = dsNetVault.getCreationDate().replace(",", "-");
					writer.println("creationdate" +","+ creationdate);
				}
				
				// The storage pool group id is written once, taken from the first associated
				// device set as found in the system's storage pool list. Every associated set then
				// writes its own id and sizes from the vault's copy.
				if (dsNetVault.getAssociatedStoragePools() !=null) {
					List<DSNetStoragePool> dsNetStoragePoolList = dsNetVault.getAssociatedStoragePools();
					short count = 0;
					for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolList) {
						DSNetStoragePool storagePoolFromList = getStoragePoolFromList(dsNetSystem.getStoragePoolList(),dsNetStoragePool.getId()); 
						if (count == 0) {
							writer.println("AssociatedStoragePool_Id" + "," + storagePoolFromList.getStoragePoolGroup());
							count++;
						}
						writer.println("AssociatedDeviceSet_Id" + "," + dsNetStoragePool.getId() 
						+"\n"+"AssociatedStoragePool_AllotedSize" + "," + dsNetStoragePool.getAllottedSize()
						+"\n"+"AssociatedStoragePool_UsableSize" + "," + dsNetStoragePool.getUsableSize()
						+"\n"+"AssociatedStoragePool_estimateUsableUsedLogicalSizeFromStorage" + "," + dsNetStoragePool.getEstimateUsableUsedLogicalSizeFromStorage()
						+"\n"+"AssociatedStoragePool_estimateUsableTotalLogicalSizeFromStorage" + "," + dsNetStoragePool.getEstimateUsableTotalLogicalSizeFromStorage());
					}
				}
				String faulttolerancestatus = "ok";
				// The starting value is the IDA risk, width minus write threshold plus one. For
				// example, width 12 and write threshold 10 give 3.
				int faulttolerance = getVaultIDARisk(dsNetVault);
				// When softwareLevel is at or above COS_VERSION_310, the risk is recomputed from
				// slicestor drive failures. The returned list holds the risk at index 0 and the
				// status at index 1; a shorter list keeps the IDA risk and ok.
				if (NapiUtilities.isVRMFEqualOrHigher(softwareLevel, COS_VERSION_310) ) {
					List<Object> storageRiskObject = calculateIDAStorageRiskbyDiskFailures(faulttolerance,dsNetVault,dsNetSystem);
					if (storageRiskObject != null && storageRiskObject.size() > 1) {
						faulttolerance = (Integer)storageRiskObject.get(0); 
						faulttolerancestatus = (String)storageRiskObject.get(1);
					}
					writer.println("storagepoolfaulttolerance" + "," + faulttolerance);
					writer.println("storagepoolfaulttolerancestatus" + "," + faulttolerancestatus);					
				}else {
					// Otherwise the number stays the IDA risk and the status follows the vault's
					// storage health. "userWarning" or "threshold" give warning, "below" (matched
					// with equals, so case matters) or "readable" give error, and any other value
					// gives ok.
					String storagestatus = dsNetVault.getStorageHealth();
					if(storagestatus.equalsIgnoreCase("userWarning") || storagestatus.equalsIgnoreCase("threshold"))
						faulttolerancestatus = "warning";
					else if (storagestatus.equals("below") || storagestatus.equalsIgnoreCase("readable"))
						faulttolerancestatus = "error";
					writer.println("storagepoolfaulttolerance" + "," + faulttolerance);
					writer.println("storagepoolfaulttolerancestatus" + "," + faulttolerancestatus);					
				}
				// The access fault tolerance lines are added only when the vault has associated
				// access pools.
				CleversafeProvider.this.printAccessRiskForVaults(dsNetVault, dsNetSystem, writer);
				writer.println("");
			}
		}
	}

	// Storage risk and status of a vault by slicestor drive failures
	private List<Object> calculateIDAStorageRiskbyDiskFailures(int vaultStorageRisk, DSNetVault dsNetVault , DSNetSystem dsNetSystem) {
		// Gathers the slicestors of every device set of the vault and counts those in error or
		// with no drive margin left. It then sorts them by ascending risk and picks one of two
		// formulas by comparing the IDA width with the slicestor count. The result is a
		// two-element list, an Integer risk and a String status.
		List<Object> storageRiskObject = new ArrayList<Object>();
        List<DSNetSystemDevice> sliceStorList = new ArrayList<DSNetSystemDevice>();
        List<DSNetStoragePool> storagepoollist = dsNetVault.getAssociatedStoragePools();
        short ida_storage_risk_status_error_count = 0;
        if (storagepoollist != null) {
			for (DSNetStoragePool storagePool : storagepoollist) {
				DSNetStoragePool dsNetStoragePool = getDSNetDeviceSetById(dsNetSystem,storagePool.getId());
				for (String slicestorid : dsNetStoragePool.getSliceStors() ) {
					DSNetSystemDevice slicestordevice = getDeviceFromList(dsNetSystem.getDeviceList(),slicestorid);
					sliceStorList.add(slicestordevice);
					// A slicestor counts toward the error total when its health is "error" or when
					// its failed drives reach its drive error threshold.
					if(slicestordevice.getHealthStatus().equalsIgnoreCase("error") || 
					   slicestordevice.getDriveErrorThreshold()-slicestordevice.getFailedDrivesCount() <= 0)
						ida_storage_risk_status_error_count++;
				}
			}
        }
		// Sort slicestors by ascending storage risk
        Collections.sort(sliceStorList, new Comparator<DSNetSystemDevice>() {
        	@Override
        	public int compare(final DSNetSystemDevice device1, final DSNetSystemDevice device2) {        		
        		// Per-device risk is 0 for a device in error, otherwise the drive margin floored
        		// at 0. The else branch below sums this same value, so the lowest risks come
        		// first.
        		Integer storagerisk2 = (device2.getHealthStatus().equalsIgnoreCase("error") ? Integer.valueOf(0) : 
        								Integer.valueOf(Math.max(0, device2.getDriveErrorThreshold() - device2.getFailedDrivesCount())));
        		Integer storagerisk1 = (device1.getHealthStatus().equalsIgnoreCase("error") ? Integer.valueOf(0) : 
    				Integer.valueOf(Math.max(0, device1.getDriveErrorThreshold() - device1.getFailedDrivesCount())));
        	    return (storagerisk1.compareTo(storagerisk2));
        	}
        });
        // Defaults used when neither branch changes them: risk 0 and status ok.
        int ida_storage_risk = 0;
        String ida_storage_risk_status = "ok";
        
        // More IDA pillars than slicestors means each node holds several pillars. Example: width
        // 12 over 6 slicestors gives 2 per node, and write threshold 8 starts the risk at 12 - 8 +
        // 1 = 5. An unreachable slicestor in error then removes 2, and a reachable one in error
        // with 2 failed drives removes 2, leaving 1, which is warning.
        if (dsNetVault.getIDA().getWidth() > sliceStorList.size()) {
        	// Integer division, raised to at least 1.
        	int numPillarsPerNode = Math.max(dsNetVault.getIDA().getWidth() / sliceStorList.size(), 1);
			
			// Only slicestors in error lower this starting value. A reachable one (both pingable
			// and pollable are "true") loses its failed drive count, and an unreachable one loses
			// a whole node's pillars.
			ida_storage_risk = dsNetVault.getIDA().getWidth() - dsNetVault.getIDA().getWriteThreshold() + 1;
			for (DSNetSystemDevice slicestor : sliceStorList) {
				if(slicestor.getHealthStatus().equalsIgnoreCase("error")) {
          			if ( slicestor.getPingable().equalsIgnoreCase("true") && slicestor.getPollable().equalsIgnoreCase("true") )
          				ida_storage_risk = ida_storage_risk - slicestor.getFailedDrivesCount();
          			else  //Ping/Poll errors
          				ida_storage_risk = ida_storage_risk - numPillarsPerNode;
				}
				// The risk is floored at 0 and the loop stops there.
				if(ida_storage_risk < 0) {
					ida_storage_risk = 0;
					break;
				}
			}
          
			// 0 is error, 1 or 2 is warning, and above 2 stays ok.
			if(ida_storage_risk == 0)
				ida_storage_risk_status = "error";
			else if (ida_storage_risk > 0 && ida_storage_risk <= 2)
				ida_storage_risk_status = "warning";
        }else { // slicestor count is at least the IDA width
			// Otherwise the risk is the sum of the vaultStorageRisk lowest per-device risks. For
			// example, vaultStorageRisk 3 and sorted risks 0, 1, 2, 4 sum to 3.
			for(int i=0; i < vaultStorageRisk; i++ ) {
				DSNetSystemDevice device = sliceStorList.get(i);
				int storagerisk = (device.getHealthStatus().equalsIgnoreCase("error") ? 0 : 
						   Math.max(0, device.getDriveErrorThreshold() - device.getFailedDrivesCount()));
                
				 ida_storage_risk += storagerisk;
			}
			// The status is error when the error count reaches vaultStorageRisk and warning when
			// it is exactly one less, for example 2 of 3. Fewer errors leave it ok.
			if (ida_storage_risk_status_error_count >= vaultStorageRisk)
				ida_storage_risk_status = "error";
			else if (ida_storage_risk_status_error_count == (vaultStorageRisk-1))
				ida_storage_risk_status = "warning";
        }
        // Index 0 holds the Integer risk and index 1 the String status. printVaults reads them in
        // that order.
        storageRiskObject.add(0, Integer.valueOf(ida_storage_risk));
        storageRiskObject.add(1, ida_storage_risk_status);
		return storageRiskObject;
	}
	
	/**
	 * The fault tolerance is the total of healthy accessers over every access pool of the vault.
	 * For example, two pools of 2 accessers with one unhealthy give 1 + 2 = 3. The status is ok
	 * when every accesser is available; otherwise it is warning at exactly 1 and error at 0 or
	 * less. Nothing is written when the vault has no access pool list.
	 */
	private void printAccessRiskForVaults(DSNetVault dsNetVault,DSNetSystem dsNetSystem, PrintWriter writer) {
		int faulttolerance = 0;
		CleversafeUtil.Status faulttolerancestatus = CleversafeUtil.Status.OK;
		short totalaccessers = 0;
		short totalavailableaccessers = 0;
		if (dsNetVault.getAssociatedAccessPools() !=null) {
			List<DSNetAccessPool> accessPools = dsNetVault.getAssociatedAccessPools();
			for (DSNetAccessPool accessPool : accessPools) {
				short accessersinapool = 0;
				short unhealthyaccessersinapool = 0;
				List<String> accesserList = accessPool.getAccessDevicesList();
				if (accesserList != null && accesserList.size() > 0) {
					accessersinapool = (short)accesserList.size();
					totalaccessers += accesserList.size();
					for (String accesserid : accesserList) {
						DSNetSystemDevice accesserdevice = getDeviceFromList(dsNetSystem.getDeviceList(),accesserid);
						// "error" or "unconfigured" (case ignored) count as unhealthy. Every other
						// accesser counts as available.
						if (accesserdevice.getHealthStatus().equalsIgnoreCase("error") ||
							(accesserdevice.getHealthStatus().equalsIgnoreCase("unconfigured")))
							unhealthyaccessersinapool++;
						else totalavailableaccessers++;
					}
					// Adds this pool's healthy accessers to the vault-wide total.
					faulttolerance += (accessersinapool - unhealthyaccessersinapool);
				}
			}
			faulttolerancestatus = CleversafeUtil.Status.OK;
			if(totalaccessers == 0 && faulttolerance == 0)
				faulttolerancestatus = CleversafeUtil.Status.OK;
			// The status is ok whenever all accessers are available, so the thresholds below apply
			// only when at least one is unhealthy.
			if (totalaccessers == totalavailableaccessers) {
				faulttolerancestatus = CleversafeUtil.Status.OK;
			}
			else {
				if (faulttolerance == 1) {
					faulttolerancestatus = CleversafeUtil.Status.WARNING;
				}
				if (faulttolerance <= 0) {
					faulttolerancestatus = CleversafeUtil.Status.ERROR;
				}
			}
			writer.println("accesspoolfaulttolerance" + "," + faulttolerance);
			// The status text comes from CleversafeUtil.Status.getStatus().
			writer.println("accesspoolfaulttolerancestatus" + "," + faulttolerancestatus.getStatus());
		}
	}
	
	/**
	 * Prints Properties for Sites section
	 * @param dsNetSystem collected DS Net Fields object
	 * @param writer
	 */
	public void printSites(String sectionName, DSNetSystem dsNetSystem, PrintWriter writer) {
		// Writes one record per site: its fields, vault, accesser and slicestor counts,
		// capacities, overall health, storage fault tolerance and accesser fault tolerance, closed
		// by a blank line.
		List<DSNetSite> siteList = dsNetSystem.getSiteList();
		if (siteList != null) {
			for (DSNetSite dsNetSite : siteList) {
				writer.println("Properties" + "," + sectionName);
				// A null description prints as empty. Otherwise it is flattened onto one line, as
				// for vaults.
				writer.println("Id" + "," + dsNetSite.getId()
				+"\n"+"name" + "," + dsNetSite.getName()
				+"\n"+"company" + "," + dsNetSite.getCompany()
				+"\n"+"abbreviation" + "," + dsNetSite.getAbbreviation()
				+"\n"+"description" + "," + (dsNetSite.getDescription() == null ? "" : 
						                    dsNetSite.getDescription().trim().replace("\n", "").replace("\r", " ")));
				if(dsNetSystem.getVaultsList() != null) {
	        		// The vault count is the number of vaults with at least one slicestor on this
	        		// site.
	        		int vaultsCount = getVaultsForSite(dsNetSystem,dsNetSite.getId()).size();
	        		writer.println("vaultscount"+","+vaultsCount);
				}
				
				// Site ids are compared ignoring case here, while the device type must match
				// exactly.
				List<DSNetSystemDevice> accesserdeviceList = getDSNetDeviceListbyType(dsNetSystem, ACCESSER, dsNetSite.getId());
				if (accesserdeviceList != null) {
					writer.println("accessercount"+","+accesserdeviceList.size());
				}
				List<DSNetSystemDevice> slicestordeviceList = getDSNetDeviceListbyType(dsNetSystem, SLICESTOR, dsNetSite.getId());
				if (slicestordeviceList != null) {
					writer.println("slicestorcount"+","+slicestordeviceList.size());
				}
				// Capacities are summed from the slicestors' strings with Long.parseLong. A value
				// that fails to parse writes the exception message as its own line, followed by
				// "totalcapacity,0".
				try {
					String totalcapacity = "" + getSiteTotalCapacity(dsNetSystem, dsNetSite.getId());
					writer.println("totalcapacity" + "," + totalcapacity);
				} catch (Exception e) {
					writer.println(e.getMessage());
					writer.println("totalcapacity" + "," + "0");
				}
				// A parse failure here writes only "utilization,0", without the message.
				try {
					String allocatedcapacity = "" + getSiteAllocatedCapacity(dsNetSystem, dsNetSite.getId());
					writer.println("utilization" + "," + allocatedcapacity);
				} catch (Exception e) {
					writer.println("utilization" + "," + "0");
				}
				
				// Overall site health from getSiteHealth, combining device set, access pool and
				// storage pool group states.
				writer.println("healthStatus" + "," + getSiteHealth(dsNetSystem, dsNetSite.getId()));
				// The storage and accesser fault tolerance lines follow the health line.
				CleversafeProvider.this.printStorageRiskForSites(dsNetSite, dsNetSystem, writer);
				CleversafeProvider.this.printAccessRiskForSites(dsNetSite, dsNetSystem, writer);
				writer.println("");
			}
		}
	}
	
	/**
	 * Takes the lowest vault IDA risk from getMaxRiskIDAForStoragePool over every device set with
	 * at least one slicestor on the site, and reports it as faulttolerance. 1 is warning, and 0 or
	 * less is error. For example, sets with risks 3 and 2 give 2, which is ok. If no set has a
	 * slicestor on the site, the value stays 0 and the status is error.
	 */
	private void printStorageRiskForSites(DSNetSite dsNetSite,DSNetSystem dsNetSystem, PrintWriter writer) {
		int maxStorageRisk = 0;
        List<DSNetStoragePoolGroup> dsNetStoragePoolGroupList = dsNetSystem.getStoragePoolGroupList();
        for(DSNetStoragePoolGroup dsNetStoragePoolGroup: dsNetStoragePoolGroupList) {
        	List<String> storagepoollist = dsNetStoragePoolGroup.getStoragePoolList();
        	for (String storagepoolid : storagepoollist ) {
        		DSNetStoragePool storagepool = getDSNetDeviceSetById(dsNetSystem,storagepoolid);
        		List<String> slicestors = storagepool.getSliceStors();
        		boolean slicestorsonthesite = false;
        		for (String slicestorid : slicestors) {
    				DSNetSystemDevice slicestordevice = getDeviceFromList(dsNetSystem.getDeviceList(),slicestorid);
    				// The site match here uses equals, so case matters.
    				if(slicestordevice.getSite().equals(dsNetSite.getId())) 
    					slicestorsonthesite = true;
        		}
        		if (slicestorsonthesite == true) {
        			int maxstorageriskforstoragepool = getMaxRiskIDAForStoragePool(dsNetSystem.getVaultsList(),storagepoolid);
    				// 0 means no device set has been taken yet, so the first set's value is taken
    				// directly. After that, only a smaller value replaces it.
    				if (maxStorageRisk == 0) {
    					maxStorageRisk = maxstorageriskforstoragepool;
    				}
    				else if (maxstorageriskforstoragepool < maxStorageRisk)
    				{
    					maxStorageRisk = maxstorageriskforstoragepool;
    				}
        		}
        	}
        }
        int faulttolerance = maxStorageRisk;
        CleversafeUtil.Status faulttolerancestatus = CleversafeUtil.Status.OK;
        if (faulttolerance == 1) {
        	faulttolerancestatus = CleversafeUtil.Status.WARNING;
        }
        else if (faulttolerance <= 0) {
        	faulttolerancestatus = CleversafeUtil.Status.ERROR;
        }

        writer.println("faulttolerance" + "," + faulttolerance);
        writer.println("faulttolerancestatus" + "," + faulttolerancestatus.getStatus());
	}
	
	/**
	 * Counts only accessers on this site, with site ids compared ignoring case, across every
	 * access pool in the system. It reports as minaccessers the healthy count of the pool with the
	 * fewest healthy site accessers. The status is recomputed after each pool with accessers: ok
	 * while every site accesser seen so far is available, otherwise warning at 1 and error at 0 or
	 * less.
	 */
	private void printAccessRiskForSites(DSNetSite dsNetSite,DSNetSystem dsNetSystem, PrintWriter writer) {
		int faulttolerance = 0;
		CleversafeUtil.Status faulttolerancestatus = CleversafeUtil.Status.OK;
		int totalaccessers = 0;
		int totalavailableaccessers = 0;
		if (dsNetSystem.getAccesPoolList() !=null) {
			
			for (DSNetAccessPool accessPool : dsNetSystem.getAccesPoolList()) {
				short accessersinapool = 0;
				short unhealthyaccessersinapool = 0;
				List<String> accesserList = accessPool.getAccessDevicesList();
				if (accesserList != null && accesserList.size() > 0) {
					for (String accesserid : accesserList) {
						DSNetSystemDevice accesserdevice = getDeviceFromList(dsNetSystem.getDeviceList(),accesserid);
						// Accessers on other sites are skipped entirely and affect neither the
						// counts nor the status.
						if (accesserdevice.getSite().equalsIgnoreCase(dsNetSite.getId())) {
							accessersinapool++;
							totalaccessers++;
							if (accesserdevice.getHealthStatus().equalsIgnoreCase("error")||
								(accesserdevice.getHealthStatus().equalsIgnoreCase("unconfigured")))
								unhealthyaccessersinapool++;
							else totalavailableaccessers++; 
						}
					}
					// While the running value is 0, it takes the next pool's healthy count
					// directly. After that, only pools with accessers on this site can lower it.
					if(faulttolerance == 0)
						faulttolerance = accessersinapool - unhealthyaccessersinapool;
					else if (accessersinapool > 0 && (accessersinapool - unhealthyaccessersinapool) < faulttolerance)
						faulttolerance = accessersinapool - unhealthyaccessersinapool;
					if(totalaccessers == 0)
						faulttolerancestatus = CleversafeUtil.Status.OK;
					if ((totalaccessers == totalavailableaccessers)) {
						faulttolerancestatus = CleversafeUtil.Status.OK;
					}
					else if (faulttolerance == 1) {
						faulttolerancestatus = CleversafeUtil.Status.WARNING;
					}
					else if (faulttolerance <= 0) {
						faulttolerancestatus = CleversafeUtil.Status.ERROR;
					}
				}
			}
		}

		// When there is no access pool list, both lines still print, with 0 and ok.
		writer.println("minaccessers" + "," + faulttolerance);
		writer.println("accesspoolfaulttolerancestatus" + "," + faulttolerancestatus.getStatus());
	}

	/**
	 * Prints Properties for AccessPools
	 * @param accessPoolList collected DS Net access pool objects
	 * @param writer
	 */
	public void printAccessPools(String sectionName, List<DSNetAccessPool> accessPoolList,PrintWriter writer) {
		// Writes one record per access pool, with colon-joined lists of deployed vaults, accesser
		// ids and deployed mirrors, each with the trailing colon cut off. The "\n" after
		// DeployedMirrors closes the record.
		if (accessPoolList != null) {
			for (DSNetAccessPool dsNetAccessPool : accessPoolList) {
				writer.println("Properties" + "," + sectionName);
				writer.println("Id" + "," + dsNetAccessPool.getId()
				+"\n"+"name" + "," + dsNetAccessPool.getName()
				+"\n"+"uuid" + "," + dsNetAccessPool.getUuid()
				+"\n"+"protocolType" + "," + dsNetAccessPool.getProtocolType());
				if (dsNetAccessPool.getDescription() != null && 
					dsNetAccessPool.getDescription().length() > 0 && 
					dsNetAccessPool.getDescription().contains("\n")) 
					writer.println("description" + ","  +  dsNetAccessPool.getDescription().replace("\n", "").trim().replace("\r", " "));
				else
					writer.println("description" + "," + " ");
				// The deployed vault and deployed mirror lists are iterated without a null check,
				// so the pool must supply both.
				String deployedVaults="";
				for (String deployedVault : dsNetAccessPool.getDeployedVaults()) {
					deployedVaults = deployedVaults + deployedVault + ":";
				}
				if(deployedVaults.length() > 1)
					writer.println("DeployedVaults" + "," + deployedVaults.subSequence(0, deployedVaults.length()-1));
				else
					writer.println("DeployedVaults" + "," + deployedVaults);
				// AccessDeviceIds and healthStatus are written only when the pool has an accesser
				// list. Both branches print the pool's own stored health status.
				if(dsNetAccessPool.getAccessDevicesList() !=null) {
					String accessDevices = "";
					for (String accessDevice : dsNetAccessPool.getAccessDevicesList()) {
						accessDevices = accessDevices + accessDevice + ":";
					}
					if(accessDevices.length() > 1) {
						writer.println("AccessDeviceIds" + "," + accessDevices.subSequence(0, accessDevices.length()-1));
						writer.println("healthStatus" + "," + dsNetAccessPool.getHealthStatus());
					}
					else {
						writer.println("AccessDeviceIds" + "," + accessDevices);					
						writer.println("healthStatus" + "," + dsNetAccessPool.getHealthStatus());
					}
				}
				String deployedMirrors="";
				for (String deployedMirror : dsNetAccessPool.getDeployedMirrorsList()) {
					deployedMirrors = deployedMirrors + deployedMirror + ":";
				}
				if(deployedMirrors.length() > 1)
					writer.println("DeployedMirrors" + "," + deployedMirrors.subSequence(0, deployedMirrors.length()-1)+"\n");
				else
					writer.println("DeployedMirrors" + "," + deployedMirrors+"\n");
			}
		}
	}

	
	/**
	 * Prints Properties for Mirrors section
	 * @param dsNetSystem collected DS Net Fields object
	 * @param writer
	 */
	public void printMirrors(String sectionName, DSNetSystem dsNetSystem, PrintWriter writer) {
		List<DSNetMirror> mirrorList = dsNetSystem.getMirrorsList();
		List<DSNetVault> vaultList = dsNetSystem.getVaultsList();
		List<DSNetAccessPool> accessPoolList = dsNetSystem.getAccesPoolList();
		
		if (mirrorList != null) {
			for (DSNetMirror dsNetMirror : mirrorList) {
				writer.println("Properties" + "," + sectionName);
				writer.println("Id" + "," + dsNetMirror.getId()
				+"\n"+"name" + "," + dsNetMirror.getName()
				+"\n"+"uuid" + "," + dsNetMirror.getUuid()
				+"\n"+"readThreshold" + "," + dsNetMirror.getReadThreshold()
				+"\n"+"writeThreshold" + "," + dsNetMirror.getWriteThreshold()
				+"\n"+"description" + "," + dsNetMirror.getDescription().trim().replace("\n", "").replace("\r", " "));
				
				String accessPools="";
				for (String accessPool : dsNetMirror.getAccessPoolsList()) {
					accessPools = accessPools + accessPool + ":";
				}
				if(accessPools.length()> 1) 
					writer.println("AccessPool" + "," + accessPools.subSequence(0, accessPools.length()-1));
				else
					writer.println("AccessPool" + "," + accessPools);
				
				// Counts accessers over all of the mirror's access pools. accesserId ends as the
				// last one seen, so it is printed only when the count is exactly 1 and is
				// otherwise left empty.
				int accesserCount = 0;
				String accesserId = null;
				for (String accessPoolId : dsNetMirror.getAccessPoolsList()) {
					DSNetAccessPool accessPool = getAccessPoolFromList(accessPoolList,accessPoolId);
					if (accessPool.getAccessDevicesList() != null) {
						for (String accessDeviceId : accessPool.getAccessDevicesList()) {
							accesserCount++;
							accesserId = accessDeviceId;
						}
					}
				}
				writer.println("accesserCount" + ","  + accesserCount);
				if(accesserCount == 1)
					writer.println("accesserId" + "," + accesserId);
				else writer.println("accesserId" + ",");
				
				String sourceVaultId = dsNetMirror.getSourceVaultId();
				String targetVaultId = dsNetMirror.getTargetVaultId();
				// Vaults are found by case-insensitive id. A side whose vault is missing writes
				// none of its lines and counts as ok in printHealthStatusForMirrors.
				DSNetVault sourceVault = getVaultFromList(vaultList,sourceVaultId);
				DSNetVault targetVault = getVaultFromList(vaultList,targetVaultId);
				if (sourceVault != null) {
					writer.println("sourceVaultId" + "," + sourceVaultId);
					writer.println("sourceVaultName" + "," + sourceVault.getName());
					List<DSNetStoragePool> dsNetStoragePoolListSource = sourceVault.getAssociatedStoragePools();
					for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolListSource) {
						// For each associated device set, writes the id of its storage pool group
						// and the set's name, both taken from the system's storage pool list.
						DSNetStoragePool storagePoolFromList = getStoragePoolFromList(dsNetSystem.getStoragePoolList(),dsNetStoragePool.getId());
						writer.println("sourceStoragePoolId" + "," + storagePoolFromList.getStoragePoolGroup());
						writer.println("sourceStoragePoolName" + "," + storagePoolFromList.getName());						
					}
				}
				if (targetVault !=null) {
					writer.println("targetVaultId" + "," + targetVaultId);
					writer.println("targetVaultName" + "," + targetVault.getName());					
					List<DSNetStoragePool> dsNetStoragePoolListTarget = targetVault.getAssociatedStoragePools();
					for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolListTarget) {
						DSNetStoragePool storagePoolFromList = getStoragePoolFromList(dsNetSystem.getStoragePoolList(),dsNetStoragePool.getId());
						writer.println("targetStoragePoolId" + "," + storagePoolFromList.getStoragePoolGroup());
						writer.println("targetStoragePoolName" + "," + storagePoolFromList.getName());						
					}
				}
				
				// A site is reported for a side when that vault has a slicestor there. A vault
				// spread over several sites therefore writes one pair of lines per site.
				List<DSNetSite> siteList = dsNetSystem.getSiteList();
				if (siteList != null) {
					for (DSNetSite dsNetSite : siteList) {
						if(dsNetSystem.getVaultsList() != null) {
			        		List<DSNetVault> vaults = getVaultsForSite(dsNetSystem,dsNetSite.getId());
			        		for(DSNetVault vault : vaults) {
			        			if (vault.getId().equalsIgnoreCase(sourceVaultId)) {
			        				writer.println("sourceSiteId" + "," + dsNetSite.getId());
			        				writer.println("sourceSiteName" + "," + dsNetSite.getName());
			        			}
			        			if (vault.getId().equalsIgnoreCase(targetVaultId)) {
			        				writer.println("targetSiteId" + "," + dsNetSite.getId());
			        				writer.println("targetSiteName" + "," + dsNetSite.getName());			        				
			        			}
			        		}
						}
					}
				}
				// Combined health of the two vaults, closing the mirror record together with the
				// blank line.
				printHealthStatusForMirrors(sourceVault,targetVault,dsNetSystem,writer);
				writer.println("");
			}
		}
	}
	
	/**
	 * Each side is ok when its vault is missing or its storage health is "ok". Otherwise it is
	 * warning when the vault's access health is "threshold" or "userWarning", and error for any
	 * other access health. The written status is error if either side is error, else warning if
	 * either is warning, else ok.
	 */
	public void printHealthStatusForMirrors(DSNetVault sourceVault,DSNetVault targetVault,DSNetSystem dsNetSystem,PrintWriter writer) {
		String healthStatus = "ok";
		String sourceHealthStatus = "ok";
		String targetHealthStatus = "ok";
		final String thresholdAlert = "threshold";
		final String userWarningAlert = "userWarning";
		//storageHealth check for source and remote vaults
		if (sourceVault != null && !(sourceVault.getStorageHealth().equalsIgnoreCase("ok"))) {
			if( sourceVault.getAccessHealth().equalsIgnoreCase(thresholdAlert) || sourceVault.getAccessHealth().equalsIgnoreCase(userWarningAlert)){
				sourceHealthStatus = "warning";
			}else 
				sourceHealthStatus = "error";
		}
		if (targetVault != null && !(targetVault.getStorageHealth().equalsIgnoreCase("ok"))) {
			if( targetVault.getAccessHealth().equalsIgnoreCase(thresholdAlert) || targetVault.getAccessHealth().equalsIgnoreCase(userWarningAlert)){
				targetHealthStatus = "warning";
			}else 
				targetHealthStatus = "error";					
		}
		// Error on either side takes precedence over a warning on the other.
		if(sourceHealthStatus.equalsIgnoreCase("error") || targetHealthStatus.equalsIgnoreCase("error"))
			healthStatus = "error";
		else if(sourceHealthStatus.equalsIgnoreCase("warning") || targetHealthStatus.equalsIgnoreCase("warning"))
			healthStatus = "warning";
		writer.println("healthStatus" + "," + healthStatus);
	}
	

	/**
	 * Calculates health status for an DS appliance site
	 * @param dsNetSystem collected DS Net Fields object
	 * @param siteid Cleversafe DS appliance site id
	 * @return String OK,WARNING,ERROR status
	 */
	public String getSiteHealth(DSNetSystem dsNetSystem, String siteid ) {
		// Combines three checks into "ok", "warning" or "error". Storage: a device set whose
		// slicestors on the site are all in error makes it error, and partial errors make it
		// warning. Access pools are checked the same way. Finally, a storage pool group touching
		// the site with a health of "error" or "warning" raises the storage result. Error on
		// either side wins over warning.
		String storagehealth = "ok";
		List<DSNetStoragePool> dsNetStoragePoolsList = dsNetSystem.getStoragePoolList(); 
		if(dsNetStoragePoolsList != null) {
			short storagehealthwarning = 0;
			short storagehealtherror = 0;

			for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolsList) {
				short errorCount = 0;
				short slicestorsonthesite = 0;
				List<String> slicestors = dsNetStoragePool.getSliceStors();
				for (String slicestorid : slicestors) {
					DSNetSystemDevice slicestorDevice = getDeviceFromList(dsNetSystem.getDeviceList(),slicestorid);
					if (slicestorDevice.getSite().equals(siteid)) {
						slicestorsonthesite++;
						if (slicestorDevice.getHealthStatus().equalsIgnoreCase("error")) {
							errorCount++;
						}
					}
				}
				// Device sets without slicestors on the site are ignored. The break stops the scan
				// at the first fully failed set, because one is enough for error.
				if (slicestorsonthesite > 0) {
					if (slicestorsonthesite == errorCount) {
						storagehealtherror++;
						break;
					}
					else if (errorCount > 0) {
						storagehealthwarning++;
					}
				}
			}
			if (storagehealtherror > 0)
				storagehealth = "error";
			else if (storagehealthwarning > 0)
				storagehealth = "warning";
		}
		String accessHealth = "ok";
		List<DSNetAccessPool> dsNetAccessPoolList = dsNetSystem.getAccesPoolList();
		if (dsNetAccessPoolList != null) {
			short accesshealthwarning = 0;
			short accesshealtherror = 0;
			for (DSNetAccessPool dsNetAccessPool : dsNetAccessPoolList) {
				short errorCount = 0;
				short accessersonthesite = 0;
				List<String> accesserList = dsNetAccessPool.getAccessDevicesList();
				for (String accesserid : accesserList) {
					DSNetSystemDevice accesserDevice = getDeviceFromList(dsNetSystem.getDeviceList(),accesserid);
					if (accesserDevice.getSite().equals(siteid)) {
						accessersonthesite++;
						if (accesserDevice.getHealthStatus().equalsIgnoreCase("error")) {
							errorCount++;
						}
					}
				}
				// Evaluated once per pool after all of its accessers. The state becomes error when
				// every accesser of some pool on this site is in error, and a partial failure in a
				// pool counts as a warning.
				if (accessersonthesite > 0) {
					if (accessersonthesite == errorCount) {
						accesshealtherror++;
						break;
					}
					else if (errorCount > 0) {
						accesshealthwarning++;
					}
				}
			}
			if (accesshealtherror > 0)
				accessHealth = "error";
			else if (accesshealthwarning > 0)
				accessHealth = "warning";
		}
		
		short storagePoolGroupWarningCount = 0;
		short storagePoolGroupErrorCount = 0;
		List<DSNetStoragePoolGroup> dSNetStoragePoolGroupList = dsNetSystem.getStoragePoolGroupList();
		if (dSNetStoragePoolGroupList != null) {
			for( DSNetStoragePoolGroup dSNetStoragePoolGroup : dSNetStoragePoolGroupList) {
				List<String> storagePoolList = dSNetStoragePoolGroup.getStoragePoolList();
				if (storagePoolList != null) {
					for (String storagePoolId: storagePoolList) {
						DSNetStoragePool dSNetStoragePool = getStoragePoolFromList(dsNetSystem.getStoragePoolList(), storagePoolId);
						if (dSNetStoragePool != null) {
							List<String> sliceStorList = dSNetStoragePool.getSliceStors();
							if (sliceStorList != null) {
								// For each device set, only the first slicestor on the site
								// matters. Once it is found in a group with warning or error
								// health, that group is counted for the set and the inner loop
								// stops.
								for (String sliceStorId : sliceStorList) {
									DSNetSystemDevice sliceStorDevice = getDeviceFromList(dsNetSystem.getDeviceList(), sliceStorId);
									if (sliceStorDevice.getSite().equals(siteid)) {
										if (dSNetStoragePoolGroup.getHealthStatus().equalsIgnoreCase("warning")) {
											storagePoolGroupWarningCount++;
											break;
										}
										else if (dSNetStoragePoolGroup.getHealthStatus().equalsIgnoreCase("error")) {
											storagePoolGroupErrorCount++;
											break;
										}
									}
								}
							}
						}
					}
				}
			}
			
			// A group error overrides the storage result. A group warning applies only when
			// storage is not already error.
			if (storagePoolGroupErrorCount > 0) 
				storagehealth = "error";
			else if(storagePoolGroupWarningCount > 0 && (!storagehealth.equalsIgnoreCase("error")))
				storagehealth = "warning";
		}
		
		if (storagehealth.equalsIgnoreCase("error") || accessHealth.equalsIgnoreCase("error"))
			return "error";
		else if (storagehealth.equalsIgnoreCase("warning") || accessHealth.equalsIgnoreCase("warning"))
			return "warning";
		else return "ok";
		
	}
	
	/**
	 * A vault is included once when any slicestor of any of its associated device sets is on the
	 * site, with site ids matched exactly. Both loops stop after adding it, so no vault appears
	 * twice. The vault list must be non-null, which printSites and printMirrors check before
	 * calling.
	 */
	public List<DSNetVault> getVaultsForSite(DSNetSystem dsNetSystem,String site) {
		List<DSNetVault> dsNetVaultsList = dsNetSystem.getVaultsList();
		List<DSNetVault> dsNetVaultsListForSite = new ArrayList<DSNetVault>();
		
		for (DSNetVault vault : dsNetVaultsList) {
			List<DSNetStoragePool> storagePoolList = vault.getAssociatedStoragePools();
			if (storagePoolList !=null) {
				for (DSNetStoragePool storagePool : storagePoolList) {
					boolean foundvaultonstoragepool = false;
					String storagePoolId = storagePool.getId();
					DSNetStoragePool dsNetStoragePool = getStoragePoolFromList(dsNetSystem.getStoragePoolList(),storagePoolId);
					List<String> slicestors = dsNetStoragePool.getSliceStors();
					for (String slicestorid : slicestors) {
						DSNetSystemDevice slicestorDevice = getDeviceFromList(dsNetSystem.getDeviceList(),slicestorid);
						if (slicestorDevice.getSite().equals(site)) {
							dsNetVaultsListForSite.add(vault);
							foundvaultonstoragepool = true;
							break;
						}
					}
					if (foundvaultonstoragepool)
						break;
				}
			}
		}
		return dsNetVaultsListForSite;
	}
	
	/**
	 * Linear search by case-insensitive id. It returns null for a null list or no match, and the
	 * first match when ids repeat.
	 */
	private DSNetStoragePool getStoragePoolFromList(List<DSNetStoragePool> dsNetStoragePoolList,String id) {
		if (dsNetStoragePoolList != null) {
			for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolList) {
				if (dsNetStoragePool.getId().equalsIgnoreCase(id)) {
					return dsNetStoragePool;
				}
			}			
		}
		return null;
	}
	
	/**
	 * Returns List<DSNetSystemDevice> list of type of DS appliance devices
	 * (Manager/Accesser/Slicestor)
	 * @param dsNetSystem collected DS system fields object
	 * @param type Manager/Accesser/Slicestor
	 * @return List<DSNetSystemDevice> list of type of DS appliance devices
	 * (Manager/Accesser/Slicestor)
	 */
	public List<DSNetSystemDevice> getDSNetDeviceListbyType(DSNetSystem dsNetSystem, String type) {
		// Exact, case-sensitive type match. Returns a new list that is empty when nothing matches.
		List<DSNetSystemDevice> allDeviceList = dsNetSystem.getDeviceList();
		List<DSNetSystemDevice> deviceSubList = new ArrayList<DSNetSystemDevice>();
		for (DSNetSystemDevice dsNetSystemDevice : allDeviceList)
			if (dsNetSystemDevice.getDeviceType().equals(type))
				deviceSubList.add(dsNetSystemDevice);
		return deviceSubList;
	}
	
	/**
	 * Returns List<DSNetSystemDevice> list of type of DS appliance devices
	 * (Accesser/Slicestor) for given a site 
	 * @param dsNetSystem collected DS system fields object
	 * @param type Accesser/Slicestor
	 * @param site site id of the device
	 * @return List<DSNetSystemDevice> list of type of DS appliance devices
	 * (Accesser/Slicestor)
	 */
	public List<DSNetSystemDevice> getDSNetDeviceListbyType(DSNetSystem dsNetSystem, String type,String site) {
		// The type is matched exactly and the site ignoring case. The result is a new list, empty
		// when no device qualifies.
		List<DSNetSystemDevice> allDeviceList = dsNetSystem.getDeviceList();
		List<DSNetSystemDevice> deviceSubList = new ArrayList<DSNetSystemDevice>();
		for (DSNetSystemDevice dsNetSystemDevice : allDeviceList)
			if (dsNetSystemDevice.getDeviceType().equals(type) && dsNetSystemDevice.getSite().equalsIgnoreCase(site))
				deviceSubList.add(dsNetSystemDevice);
		return deviceSubList;
	}
	
	/**
	 * Returns DSNetSite object for given a DSNetSite id
	 * @param dsNetSystem collected DS system fields object
	 * @param Id DS appliance device Site id
	 * @return DSNetSite object
	 */
	public DSNetSite getDSNetSite(DSNetSystem dsNetSystem, String Id)  {
		// Site ids are compared exactly. Returns null when the list is null or no site matches.
		List<DSNetSite> dsNetSiteList = dsNetSystem.getSiteList();
		if (dsNetSiteList != null) {
			for (DSNetSite dsNetSite : dsNetSiteList)
				if (dsNetSite.getId().equals(Id))
					return dsNetSite;
		}
		return null;
	}
	
	/**
	 * Returns DSNetStoragePool object for given a StoragePool set id
	 * @param dsNetSystem collected DS system fields object
	 * @param Id DS appliance StoragePool set id
	 * @return DSNetStoragePool object
	 */
	public DSNetStoragePool getDSNetDeviceSetById(DSNetSystem dsNetSystem, String Id)  {
		// Device set ids are matched ignoring case, unlike getDSNetDeviceSet, which matches
		// slicestor ids exactly.
		List<DSNetStoragePool> dsNetStoragePoolsList = dsNetSystem.getStoragePoolList(); 
		if (dsNetStoragePoolsList != null) {
			for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolsList)
				if (dsNetStoragePool.getId().equalsIgnoreCase(Id)) 
					return dsNetStoragePool;
		}
		return null;
	}
	
	/**
	 * Returns DSNetStoragePool object for given a slicestor id
	 * @param dsNetSystem collected DS system fields object
	 * @param Id DS appliance slicestor id
	 * @return DSNetStoragePool object
	 */
	public DSNetStoragePool getDSNetDeviceSet(DSNetSystem dsNetSystem, String Id)  {
		// Returns the first device set that lists the given slicestor id, compared exactly. Sets
		// with a null slicestor list are skipped.
		List<DSNetStoragePool> dsNetStoragePoolsList = dsNetSystem.getStoragePoolList(); 
		if (dsNetStoragePoolsList != null) {
			for (DSNetStoragePool dsNetStoragePool : dsNetStoragePoolsList) {
				if (dsNetStoragePool.getSliceStors() != null) {
					for (String sliceStorId : dsNetStoragePool.getSliceStors()) {
						if ( sliceStorId.equals(Id))
							return dsNetStoragePool;
					}
				}
			}
		}
		return null;		
	}
	
	/**
	 * Returns total capacity for given DS appliance site
	 * @param dsNetSystem collected DS system fields object
	 * @param  siteid DS appliance Site id
	 * @return totalCapacity long total capacity
	 */
	public long  getSiteTotalCapacity(DSNetSystem dsNetSystem, String siteid)  {
		// Sums the capacity strings of slicestors on the site. A non-numeric value makes
		// Long.parseLong throw NumberFormatException, which printSites catches.
		long totalCapacity = 0;
        List<DSNetSystemDevice> dsNetSystemDeviceList = dsNetSystem.getDeviceList();
        for (DSNetSystemDevice dsNetSystemDevice : dsNetSystemDeviceList)
                if ((dsNetSystemDevice.getSite().equals(siteid)) &&
                	(dsNetSystemDevice.getDeviceType().equals(SLICESTOR)))
                		totalCapacity += Long.parseLong(dsNetSystemDevice.getCapacity());
        return totalCapacity;
	}
	
	/**
	 * Returns total allocated capacity for given DS appliance site
	 * @param dsNetSystem collected DS system fields object
	 * @param  siteid DS appliance Site id
	 * @return totalCapacity long total allocated capacity
	 */
	public long  getSiteAllocatedCapacity(DSNetSystem dsNetSystem, String siteid)  {
		// Works like getSiteTotalCapacity but over the utilization strings, so a parse failure
		// propagates the same way.
		long totalAllocatedCapacity = 0;
        List<DSNetSystemDevice> dsNetSystemDeviceList = dsNetSystem.getDeviceList();
        for (DSNetSystemDevice dsNetSystemDevice : dsNetSystemDeviceList)
                if ((dsNetSystemDevice.getSite().equals(siteid)) &&
                	(dsNetSystemDevice.getDeviceType().equals(SLICESTOR)))
                		totalAllocatedCapacity += Long.parseLong(dsNetSystemDevice.getUtilization());
        return totalAllocatedCapacity;
	}
	
	/**
	 * Returns storage pool fault tolerance
	 * @param dsNetVaultList DSNetVault objects list
	 * @param  storagePoolId storage pool id 
	 * @return  faulttolerance lowest IDA risk of the vaults on the storage pool
	 */
	public int getMaxRiskIDAForStoragePool(List<DSNetVault> dsNetVaultList, String storagePoolId) {
		// Returns the lowest getVaultIDARisk among vaults that use the device set, or 0 when none
		// does. For example, vaults with risks 4 and 3 give 3. Because 0 also means not yet set,
		// the first matching vault's value is taken directly.
		int faulttolerance = 0;
		if(dsNetVaultList != null) {
			for (DSNetVault vault: dsNetVaultList) {
				List<DSNetStoragePool> storagePoolList = vault.getAssociatedStoragePools();
				for (DSNetStoragePool storagepool : storagePoolList) {
					if (storagepool.getId().equalsIgnoreCase(storagePoolId)) {
						if(faulttolerance == 0)
							faulttolerance = getVaultIDARisk(vault);
						else if (getVaultIDARisk(vault) < faulttolerance)
							faulttolerance = getVaultIDARisk(vault);
					}
				}
			}
		}
		return faulttolerance;
	}
	
	/**
	 * Returns the IDA with the highest threshold for given a storage pool 
	 * @param dsNetVaultList DSNetVault objects list
	 * @param  storagePoolId storage pool id 
	 * @return  maxIDA  IDA with the highest threshold, or null if no vault uses the storage pool
	 */
	public DSNetIDA getMaxIDAForStoragePool(List<DSNetVault> dsNetVaultList, String storagePoolId) {
		DSNetIDA maxIDA = null;
		int maxthreshold = 0;
		if(dsNetVaultList != null) {
			for (DSNetVault vault: dsNetVaultList) {
				List<DSNetStoragePool> storagePoolList = vault.getAssociatedStoragePools();
				for (DSNetStoragePool storagepool : storagePoolList) {
					if (storagepool.getId().equalsIgnoreCase(storagePoolId)) {
						DSNetIDA ida = vault.getIDA();
						// Only a strictly higher threshold replaces the current choice, so ties
						// keep the first IDA found, and an IDA with threshold 0 or less is never
						// chosen.
						if (ida.getThreshold() > maxthreshold) {
							maxIDA = ida;
							maxthreshold = ida.getThreshold(); 
						}
					}
				}
			}
		}
		return maxIDA;
	}
	
	/**
	 * Returns vault storage risk
	 * @param vault
	 * @return  IDA width minus write threshold plus one, or -1 for no vault
	 */
	private int getVaultIDARisk(DSNetVault vault) {
		// For example, width 9 and write threshold 7 give 9 - 7 + 1 = 3.
		if(vault != null) return vault.getIDA().getWidth() - vault.getIDA().getWriteThreshold() + 1; 
		return -1;
	}

	/**
	 * Returns DSNetSystemDevice object for given a list of devices 
	 * @param dsNetSystemDeviceList
	 * @param  id search key 
	 * @return  DSNetSystemDevice
	 */
	private DSNetSystemDevice getDeviceFromList(List<DSNetSystemDevice> dsNetSystemDeviceList,String id) {
		// Linear search over devices by case-insensitive id. Returns null when the list is null or
		// no id matches.
		if (dsNetSystemDeviceList != null) {
			for (DSNetSystemDevice dsNetSystemDevice : dsNetSystemDeviceList) {
				if (dsNetSystemDevice.getId().equalsIgnoreCase(id))
					return dsNetSystemDevice;
			}
		}
		return null;
	}
	
	/**
	 * Returns DSNetVault object for given a list of vaults 
	 * @param dsNetVaultsList
	 * @param  id search key 
	 * @return  DSNetVault object
	 */
	private DSNetVault getVaultFromList(List<DSNetVault> dsNetVaultsList,String id) {
		// Linear search over vaults by case-insensitive id. A null id or a missing vault returns
		// null, which printMirrors treats as an absent side.
		if (dsNetVaultsList != null) {
			for (DSNetVault dsNetVault : dsNetVaultsList) {
				if (dsNetVault.getId().equalsIgnoreCase(id))
					return dsNetVault;
			}
		}
		return null;
	}
	
	/**
	 * Returns DSNetAccessPool object for given a list of access pools 
	 * @param dsNetAccessPoolList
	 * @param  id search key 
	 * @return DSNetAccessPool object
	 */
	private DSNetAccessPool getAccessPoolFromList(List<DSNetAccessPool> dsNetAccessPoolList,String id) {
		// Linear search over access pools by case-insensitive id. Returns null when the list is
		// null or no pool matches.
		if (dsNetAccessPoolList != null) {
			for (DSNetAccessPool dsNetAccessPool : dsNetAccessPoolList) {
				if (dsNetAccessPool.getId().equalsIgnoreCase(id))
					return dsNetAccessPool;
			}
		}
		return null;
	}
}
