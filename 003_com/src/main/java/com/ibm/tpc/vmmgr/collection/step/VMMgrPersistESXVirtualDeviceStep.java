/*
 * Persists the virtual devices of one VMware virtual machine as part of a discovery request.
 * process reads the hypervisor, the VM, a file-info map, a host SCSI disk map and a map of
 * database references from the parameter map. It then builds one property container for each
 * virtual disk with a supported backing, one for each virtual Ethernet card and one for each guest
 * IP address, adds the VM's database references to each, and passes the whole list to
 * persistDataWithProcessor. Disk containers are also linked to their backing file and, for raw
 * disk mappings, to a host SCSI disk by LUN UUID. These links use the cFileInfoMap and
 * cHostScsiDiskMap fields, so process must fill both fields before createVirtualDiskContainer
 * runs.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.collection.VMMgrProcessor;
import com.ibm.tpc.vmmgr.collection.object.HostScsiDisk;
import com.ibm.tpc.vmmgr.collection.object.VirtualMachine;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfGuestNicInfo;
import com.vmware.vim25.ArrayOfVirtualDevice;
import com.vmware.vim25.GuestNicInfo;
import com.vmware.vim25.VirtualController;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualEthernetCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VMMgrPersistESXVirtualDeviceStep extends VMMgrDiscoverStep {
	
	/**
	 * Used as the class name in text trace records; entry and exit records use
	 * getClass().getName() instead, which differs when a subclass runs this step.
	 */
	protected String className = VMMgrPersistESXVirtualDeviceStep.class.getName();

	/**
	 * key = full path of filename
	 * value = ObjectPropertyContainer of FileInfo / Virtual Machine 
	 */
	protected Map cFileInfoMap = null;

	/**
	 * key = UUID of HostScsiDisk
	 * value = ObjectPropertyContainer of HostScsiDisk
	 */
	protected Map cHostScsiDiskMap = null;
	
	/**
	 * Both constructors pass null for the first two base-class arguments and differ only in
	 * whether a progress logger is supplied.
	 */
	public VMMgrPersistESXVirtualDeviceStep(GenericProcessor pProcessor) {
		super(null, null, pProcessor);
	}
	
	public VMMgrPersistESXVirtualDeviceStep(GenericProcessor pProcessor,
			IProgressLogger pProgressLogger) {
		super(null, null, pProcessor, pProgressLogger);
	}

	/**
	 * Returns true only when every stage, including persistence, completes. DiscoveryException and
	 * ClassCastException are traced and rethrown; other exceptions propagate without the error
	 * trace. progressLogger.exit and the exit trace run in every case.
	 */
	@Override
	public boolean process(String discoverRequest, Map pParameters)
			throws Exception {

		String methodName = "process"; //$NON-NLS-1$
		boolean mResult = false;
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(),
					methodName, new Object[] { discoverRequest, pParameters });
		}

		progressLogger.entry();
		try {
			Router.getRouter().getRequest(discoverRequest).getScannerId();

			// Extract essential data
			HypervisorContainer mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER");	//$NON-NLS-1$

			// Maps a key produced by VMMgrProcessor.getDBReferenceKey(container) to that object's
			// database references; the same lookup scheme is used for the VM, backing files and
			// host SCSI disks.
			Map mKeyReferences = (Map) pParameters.get("PARAM_DBREFERENCES");		//$NON-NLS-1$
			
			// VirtualScsiDisk need FileInfo, copy FileInfoMap into class attribute
			cFileInfoMap = (Map) pParameters.get("PARAM_FILEINFO_CONTAINER_MAP");	//$NON-NLS-1$

			// The keys of this map are not used; only its values are read, and they are re-keyed
			// by UUID below.
			Map mOriginalHostScsiDiskMap = (Map) pParameters.get("PARAM_HOSTSCSIDISK_CONTAINER_MAP");	//$NON-NLS-1$

			// Virtual Machine is essential for either IP address or to create VirtualDisk, VirtualNic, etc.
			ObjectPropertyContainer mVirtualMachine = (ObjectPropertyContainer) pParameters.get("PARAM_VIRTUALMACHINE_CONTAINER");	//$NON-NLS-1$
			// The VM container is required; if the parameter is absent this line throws
			// NullPointerException, which the catch blocks below neither trace nor handle.
			String mVMName = (String) mVirtualMachine.getAllProperties().get(VirtualMachine.NAME.name());
			// May be null; createGuestNicContainers replaces a null hostname with an empty string.
			String mVMGuestHostname = (String) mVirtualMachine.getAllProperties().get(VirtualMachine.GUEST_HOSTNAME.name());

			// May be null when the VM has no reference entry; each later merge of these references
			// checks for null first. A non-Hashtable value raises ClassCastException, which is
			// traced and rethrown.
			Hashtable mVMDBReferences = (Hashtable) mKeyReferences.get(VMMgrProcessor.getDBReferenceKey(mVirtualMachine));		// DB references of the VM, added to its VirtualDisks, VirtualEthernetCards and GuestNics

			// cHostScsiDisk need to be copied into an internal Map keyed by UUID
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,
					className,
					methodName,
					"Creating internal HostScsiDiskMap from existing for hypervisor {0}, VM {1} ", //$NON-NLS-1$
					new Object[] { mHypervisor.getName(), mVMName });
			}

			// Rebuilt on each call so that createVirtualDiskContainer can find a raw disk
			// mapping's host disk directly by its backing LunUuid. If two containers share a UUID,
			// the later one overwrites the earlier one.
			cHostScsiDiskMap = new HashMap();
			Iterator bIt = mOriginalHostScsiDiskMap.values().iterator();
			while(bIt.hasNext()) {
				ObjectPropertyContainer mCont = (ObjectPropertyContainer) bIt.next();
				String bUuid = (String) mCont.getAllProperties().get(HostScsiDisk.UUID.name());
				cHostScsiDiskMap.put(bUuid, mCont);
			}
			
			
			// Order of entries: disks and Ethernet cards in device-array order, then one entry per
			// guest IP address.
			List mDeviceList = new ArrayList();
			
			// get all VirtualDevices of this VM
			VirtualDevice[] mVirtDevices = null;

			// When the VM has no hardware device property, mVirtDevices stays null, and the null
			// check in both loop conditions skips all device handling.
			ArrayOfVirtualDevice arrayVirtDevices = (ArrayOfVirtualDevice) mVirtualMachine.getAllProperties().get(VirtualMachine.CONFIG_HARDWARE_DEVICE.name());

			if (arrayVirtDevices != null) {
				List<VirtualDevice> listVirtDevices = arrayVirtDevices.getVirtualDevice();
				mVirtDevices = listVirtDevices.toArray(new VirtualDevice[0]);
			}
			

			// create a map for VirtualDevice instances to expedite retrieval by 'key' during further processing
			Map mDeviceMap = new HashMap();
			
			// Filled in a separate pass before any disk is handled, because a disk's controller
			// may appear later in the array than the disk itself. If two devices share a key, the
			// later device wins.
			for (int bHwCtr = 0; mVirtDevices != null && bHwCtr < mVirtDevices.length; bHwCtr++) {
				// VirtualDisk, VirtualEthernetCard are identified by VirtualDevice.key
				mDeviceMap.put(new Integer(mVirtDevices[bHwCtr].getKey()), mVirtDevices[bHwCtr]);
			}
			

			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,
					className,
					methodName,
					"Handling VirtualDevices of Hypervisor {0}, VM {1} ", //$NON-NLS-1$
					new Object[] { mHypervisor.getName(), mVMName });
			}

			// Create VirtualDisk and VirtualEthernetCard for a given VM
			for (int bHwCtr = 0; mVirtDevices != null && bHwCtr < mVirtDevices.length; bHwCtr++) {

				// Devices that are neither a VirtualDisk nor a VirtualEthernetCard, including the
				// controllers themselves, produce no container.
				if (mVirtDevices[bHwCtr] instanceof VirtualDisk) {

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,
							className,
							methodName,
							"Handling VirtualDisk {0} of Hypervisor {1}, VM {2}. ", //$NON-NLS-1$
							new Object[] { mVirtDevices[bHwCtr].getDeviceInfo().getLabel(), mHypervisor.getName(), mVMName });
					}

					// A container is always returned, but TYPE is set only for flat version 2 and
					// raw disk mapping version 1 backings; the TYPE checks below use that to
					// filter.
					ObjectPropertyContainer bCont = this.createVirtualDiskContainer(mHypervisor.getName(), mVMName, (VirtualDisk) mVirtDevices[bHwCtr], mDeviceMap, mKeyReferences);
					
					// Linkage between VirtualDisk and Volume, LogicalFile, VirtualMachine
					if (mVMDBReferences != null && bCont.getAllProperties().containsKey(com.ibm.tpc.vmmgr.collection.object.VirtualDisk.TYPE.name())) {
						// Merged after the disk's file and host-disk references, so if a key
						// appears in both, the VM's value replaces the disk's value.
						bCont.getAllProperties().putAll(mVMDBReferences);
					}
					
					// only disks with a supported backing info get a TYPE
					if (bCont.getAllProperties().containsKey(com.ibm.tpc.vmmgr.collection.object.VirtualDisk.TYPE.name())) {

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
									"Adding VirtualDisk for hypervisor {0}, VM {1}: {2} ", //$NON-NLS-1$
									new Object[] { mHypervisor.getName(), mVMName, bCont });
						}
						
						// Disks built without TYPE are dropped here and never persisted.
						mDeviceList.add(bCont);

					}

				} else if (mVirtDevices[bHwCtr] instanceof VirtualEthernetCard) {

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,
							className,
							methodName,
							"Handling VirtualEthernetCard {0} of Hypervisor {1}, VM {2}. ", //$NON-NLS-1$
							new Object[] { mVirtDevices[bHwCtr].getDeviceInfo().getLabel(), mHypervisor.getName(), mVMName });
					}
					
					// Ethernet cards have no TYPE filter; every card found is added to the list.
					ObjectPropertyContainer bCont = this.createVirtualEthernetCardContainer(mHypervisor.getName(), mVMName, (VirtualEthernetCard) mVirtDevices[bHwCtr]);
					// Linkage between NetworkAdapter (NIC) and VirtualMachine
					if (mVMDBReferences != null) {
						bCont.getAllProperties().putAll(mVMDBReferences);
					}

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							"Adding VirtualEthernetCard for hypervisor {0}, VM {1}: {2} ", //$NON-NLS-1$
							new Object[] { mHypervisor.getName(), mVMName, bCont });
					}
					
					mDeviceList.add(bCont);
				}
			}
			
			
			// add the IP addresses of the guest NICs
			
			GuestNicInfo[] guestNicInfoData = null;
			// When the VM has no guest network property, guestNicInfoData stays null and no guest
			// NIC containers are created.
			ArrayOfGuestNicInfo arrayGuestNicInfoData = (ArrayOfGuestNicInfo) mVirtualMachine.getAllProperties().get(VirtualMachine.GUEST_NET.name());

			if (arrayGuestNicInfoData != null) {
				List<GuestNicInfo> listGuestNicInfoData = arrayGuestNicInfoData.getGuestNicInfo();
				guestNicInfoData = listGuestNicInfoData.toArray(new GuestNicInfo[0]);
			}
			
			if (guestNicInfoData != null) {
				for (GuestNicInfo guestNicInfo : guestNicInfoData) {

					// A NIC with no IP addresses yields an empty list; a NIC with two addresses
					// yields two containers.
					List<ObjectPropertyContainer> containers = this.createGuestNicContainers(mHypervisor.getName(), mVMGuestHostname, guestNicInfo);
					
					for (ObjectPropertyContainer container : containers) {
						
						// Linkage between GuestNic and VirtualMachine
						if (mVMDBReferences != null) {
							container.getAllProperties().putAll(mVMDBReferences);
						}

						mDeviceList.add(container);
					}
				}
			}

			
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_INFO,
						className,
						methodName,
						"Persisting VirtualDevices of Hypervisor {0}, VM {1} : {2}. ",	//$NON-NLS-1$
						new Object[] { mHypervisor.getName(), mVMName, mDeviceList });
			}

			// Called even when mDeviceList is empty, for example for a VM whose only disks have
			// unsupported backings and that has no cards or guest IPs.
			persistDataWithProcessor(mDeviceList, discoverRequest, pParameters);

			// Set only after persistence returns, so the exit trace in the finally block reports
			// false whenever an exception escapes.
			mResult = true;

		} catch (DiscoveryException bEx) {

			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Discovery step failed. " //$NON-NLS-1$
								+ TraceHelper.getStackTraceMsg(bEx));
			}

			// Rethrows the same exception object so the caller sees the original type and stack.
			throw bEx;
			
		} catch (ClassCastException bEx) {

			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Discovery step failed. " //$NON-NLS-1$
								+ TraceHelper.getStackTraceMsg(bEx));
			}

			throw bEx;
			
		} finally {
			progressLogger.exit();

			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(),
						methodName, mResult);
			}
		}

		
		return mResult;
	}
	
	/**
	 * Precondition: process has already set cFileInfoMap and cHostScsiDiskMap for the current VM.
	 * Sets the label and unit number, then the bus number if the controller is found, then TYPE
	 * and the references if the backing is supported.
	 */
	private ObjectPropertyContainer createVirtualDiskContainer(String pHypervisorName, String pVMName, VirtualDisk pDisk, Map pDeviceMap, Map pKeyReferences) throws Exception {
		String methodName = "createVirtualDiskContainer"; //$NON-NLS-1$
		Integer mDiskKey = new Integer(pDisk.getKey());
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(),
				methodName, new Object[] { pHypervisorName, pVMName, mDiskKey, pDeviceMap, pKeyReferences });
		}

		ObjectPropertyContainer mDiskCont = new ObjectPropertyContainer("VirtualDisk");	//$NON-NLS-1$

		mDiskCont.addProperty(com.ibm.tpc.vmmgr.collection.object.VirtualDisk.DEVICEINFO_LABEL.name(), pDisk.getDeviceInfo().getLabel());
		// A null unit number throws NullPointerException here, which aborts the whole step.
		mDiskCont.addProperty(com.ibm.tpc.vmmgr.collection.object.VirtualDisk.UNITNUMBER.name(), pDisk.getUnitNumber().toString());
		
		// VirtualController
		VirtualController mController = (VirtualController) pDeviceMap.get(pDisk.getControllerKey());
		// If the controller key is not in the device map, SCSI_ADAPTER_NO is left unset and the
		// disk is still processed. Example: a disk with controller key 1000 whose controller has
		// bus number 0 gets SCSI_ADAPTER_NO "0".
		if (mController != null) {
			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Using VirtualController with ControllerKey {0} for disk {1} of Hypervisor {2}, VM {3} ", //$NON-NLS-1$
					new Object[] { pDisk.getControllerKey(), pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName });
			}
			
			mDiskCont.addProperty(com.ibm.tpc.vmmgr.collection.object.VirtualDisk.SCSI_ADAPTER_NO.name(), new Integer(mController.getBusNumber()).toString());
			
		} else {

			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
					"Missing VirtualController with ControllerKey {0} for disk {1} of Hypervisor {2}, VM {3} ", //$NON-NLS-1$
					new Object[] { pDisk.getControllerKey(), pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName });
			}
	
		}
		
		// VirtualDiskFlatVer2BackingInfo => VirtualDisk 2
		if (pDisk.getBacking() instanceof VirtualDiskFlatVer2BackingInfo) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Handling VirtualDiskFlatVer2BackingInfo for disk {0} of Hypervisor {1}, VM {2} ", //$NON-NLS-1$
					new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName });
			}
			
			// TYPE is set before the file lookup, so the disk is kept by process even if no file
			// reference is found.
			mDiskCont.addProperty(com.ibm.tpc.vmmgr.collection.object.VirtualDisk.TYPE.name(), "2");	//$NON-NLS-1$
		
			VirtualDiskFlatVer2BackingInfo bBackingInfo = (VirtualDiskFlatVer2BackingInfo) pDisk.getBacking();
			String bFileName = bBackingInfo.getFileName();
			// find FileInfo or VirtualMachine having path [datastore] filename
			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Disk {0} of Hypervisor {1}, VM {2} maps to file {3} ", //$NON-NLS-1$
					new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName, bFileName });
			}
			
			// The link takes two lookups: the backing file name to a container via cFileInfoMap,
			// then that container's reference key to database references via pKeyReferences. If
			// the second lookup finds nothing, the miss is only traced.
			ObjectPropertyContainer bFileInfo = (ObjectPropertyContainer) cFileInfoMap.get(bFileName);
			
			Map bFileInfoDBReferences = (Map) pKeyReferences.get(VMMgrProcessor.getDBReferenceKey(bFileInfo));
			
			if (bFileInfoDBReferences != null) {
				mDiskCont.getAllProperties().putAll(bFileInfoDBReferences);
				
			} else {
				
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
						"Unable to find File reference for VirtualDiskFlatVer2BackingInfo disk {0} of Hypervisor {1}, VM {2}, {3} ", //$NON-NLS-1$
						new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName, bFileName });
				}
			}
			
			
		} else if (pDisk.getBacking() instanceof VirtualDiskRawDiskMappingVer1BackingInfo) {
			// VirtualDiskRawDiskMappingVer1BackingInfo => VirtualDisk 3
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Handling VirtualDiskRawDiskMappingVer1BackingInfo for disk {0} of Hypervisor {1}, VM {2} ", //$NON-NLS-1$
					new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName });
			}

			// As with the flat backing, TYPE is set first, so a raw disk mapping is persisted even
			// without a file or host-disk link.
			mDiskCont.addProperty(com.ibm.tpc.vmmgr.collection.object.VirtualDisk.TYPE.name(), "3");	//$NON-NLS-1$

			VirtualDiskRawDiskMappingVer1BackingInfo bBackingInfo = (VirtualDiskRawDiskMappingVer1BackingInfo) pDisk.getBacking();

			String bFileName = bBackingInfo.getFileName();
			// find FileInfo or VirtualMachine having path [datastore] filename
			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Disk {0} of Hypervisor {1}, VM {2} maps to file {3} ", //$NON-NLS-1$
					new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName, bFileName });
			}
			
			ObjectPropertyContainer bFileInfo = (ObjectPropertyContainer) cFileInfoMap.get(bFileName);
			
			Map bFileInfoDBReferences = (Map) pKeyReferences.get(VMMgrProcessor.getDBReferenceKey(bFileInfo));
			
			if (bFileInfoDBReferences != null) {
				mDiskCont.getAllProperties().putAll(bFileInfoDBReferences);
				
			} else {
				
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
						"Unable to find File reference for VirtualDiskRawDiskMappingVer1BackingInfo disk {0} of Hypervisor {1}, VM {2}, {3} ", //$NON-NLS-1$
						new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName, bFileName });
				}
			}
			
			
			// Only raw disk mappings with a LUN UUID are linked to a host SCSI disk. These
			// references are merged after the file references, so a key present in both keeps the
			// host disk's value.
			if (bBackingInfo.getLunUuid() != null) {
				// link to the physical volume via the HostScsiDisk of the LUN
				ObjectPropertyContainer bHostScsiDisk = (ObjectPropertyContainer) cHostScsiDiskMap.get(bBackingInfo.getLunUuid());
				
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Disk {0} of Hypervisor {1}, VM {2} has backingInfo LunUuid {3} : {4} ", //$NON-NLS-1$
						new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName, bBackingInfo.getLunUuid(), bHostScsiDisk });
				}
				
				Map bHostScsiDiskDBReferences = (Map) pKeyReferences.get(VMMgrProcessor.getDBReferenceKey(bHostScsiDisk));
				
				if (bHostScsiDiskDBReferences != null) {
					mDiskCont.getAllProperties().putAll(bHostScsiDiskDBReferences);

				} else {
					
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
							"Unable to find physical volume reference for Disk {0}, LunUuid {3} of Hypervisor {1}, VM {2}", //$NON-NLS-1$
							new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName, bBackingInfo.getLunUuid() });
					}
				}
				
			}
			

		} else {
			// VirtualDiskSparseVer1BackingInfo, VirtualDiskSparseVer2BackingInfo unknown
			
			if (traceLogger.isLogging()) {
				// Any other backing type gets no TYPE, so process drops the disk. Building
				// getClass().getName() for the trace assumes the backing is non-null while tracing
				// is on.
				traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
					"Unsupported VirtualDisk backing info for disk {0} of Hypervisor {1}, VM {2}: {3} ", //$NON-NLS-1$
					new Object[] { pDisk.getDeviceInfo().getLabel(), pHypervisorName, pVMName, pDisk.getBacking().getClass().getName() });
			}
			
		}
		
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mDiskCont);
		}
		
		return mDiskCont;
	}

	/**
	 * Only the MAC address is recorded; the link to the VM is added afterwards by process through
	 * the VM's database references.
	 */
	private ObjectPropertyContainer createVirtualEthernetCardContainer(String pHypervisorname, String pVMName, VirtualEthernetCard pCard) {
		ObjectPropertyContainer mCont = new ObjectPropertyContainer("VirtualEthernetCard");	//$NON-NLS-1$
		
		mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.VirtualEthernetCard.macAddress.name(), pCard.getMacAddress());
		
		return mCont;
	}

	/**
	 * Produces one container per IP address of the guest NIC. A null or empty address list yields
	 * an empty list, never null, so process adds nothing for that NIC.
	 */
	private List<ObjectPropertyContainer> createGuestNicContainers(String pHypervisorname, String mVMGuestHostname, GuestNicInfo pNicInfo) {
		List<ObjectPropertyContainer> mResultList = new ArrayList();
		
		List<String> ipAddresses = pNicInfo.getIpAddress();
		
		if (ipAddresses != null && ipAddresses.size() > 0) {
			for (String ipAddress : ipAddresses) {
				ObjectPropertyContainer mCont = new ObjectPropertyContainer("GuestNicInfo");	//$NON-NLS-1$
				
				mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.GuestNicInfo.ipAddress.name(), ipAddress);
				// Every guest NIC container gets the same fixed type value, whatever the address
				// family.
				mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.GuestNicInfo.type.name(), "4");	//$NON-NLS-1$
				// All containers from one VM share the guest hostname as networkName, or an empty
				// string when the VM reports none.
				mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.GuestNicInfo.networkName.name(), mVMGuestHostname == null ? "" : mVMGuestHostname);	//$NON-NLS-1$
				
				mResultList.add(mCont);
			}
		}

		return mResultList;
	}
	
}
