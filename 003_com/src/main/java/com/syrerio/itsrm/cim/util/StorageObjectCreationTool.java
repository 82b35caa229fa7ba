package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.cim.access.CIMObjectRetrievalTool;
import com.syrerio.itsrm.cim.lun.LunUtility;
import com.syrerio.itsrm.cim.objects.Disk;
import com.syrerio.itsrm.cim.objects.DiskGroup;
import com.syrerio.itsrm.cim.objects.FCPort;
import com.syrerio.itsrm.cim.objects.HardwareAccount;
import com.syrerio.itsrm.cim.objects.LogicalSubSystem;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.StorageExtent;
import com.syrerio.itsrm.cim.objects.StoragePool;
import com.syrerio.itsrm.cim.objects.StorageSystem;
import com.syrerio.itsrm.cim.objects.StorageSystemDetail;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMDateTime;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.UnsignedInt16;
import org.sblim.wbem.cim.UnsignedInt64;

/**
 * This class creates the storage objects (disks, disk groups, ports, pools,
 * volumes, storage systems) from the instances returned by the cimom and
 * includes the methods that discover their components.
 */
public class StorageObjectCreationTool {

	/**
	 * This instance field is shadowed by the local of the same name in createDisk, and every
	 * method is static, so the field is never written.
	 */
	private long sizeKB;

	/**
	 * createDisk
	 * 
	 * This method will create a disk object from the supplied disk instance
	 * 
	 * @param client
	 * @param diskInst
	 * @param ssvendor
	 * @return
	 */
	public static Disk createDisk(TivCIMClient client, CIMInstance diskInst,
			String ssvendor) throws CIMException, StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createDisk", "client, diskInst, ssvendor");

		// get the disk object path and create the disk object
		CIMObjectPath diskcop = client.getObjectPath(diskInst);
		Disk a_disk = new Disk(diskcop.toString());
		a_disk.setNamespace(client.getNameSpace().getNameSpace());

		// get the disk product
		CIMInstance dprodInst = CIMCommonTool.getProductInstanceFromDevice(
				diskcop, client);
		// The vendor falls back from Vendor to Manufacturer and then to the storage system vendor
		// passed in, so it is null only when all three are null.
		String vendor = (String)client.getValue(dprodInst, "Vendor");
		if (vendor == null) {
			vendor = (String)client.getValue(dprodInst, "Manufacturer");
			if (vendor == null) {
				vendor = ssvendor;
			}
		}
		a_disk.setVendor(vendor);

		// set the cim id of the disk
		a_disk.setCimId((String)client.getValue(diskInst, "DeviceID"));

		// set the block size
		UnsignedInt64 defaultblocksize = (UnsignedInt64)client.getValue(diskInst, "DefaultBlockSize", "UnsignedInt64");
		// The block size properties are dereferenced without a null check, so a CIMOM that omits
		// DefaultBlockSize, MaxBlockSize or MinBlockSize makes createDisk throw
		// NullPointerException; intValue() also truncates values above Integer.MAX_VALUE.
		a_disk.setDefaultBlockSize(defaultblocksize.intValue());

		// set the element name
		a_disk.setElementName((String)client.getValue(diskInst, "ElementName"));

		// set whether the media is locked or not
		Boolean isLocked = (Boolean)client.getValue(diskInst, "MediaIsLocked", "Boolean");
		a_disk.setIsLocked(isLocked);

		// set the maximum block size
		UnsignedInt64 maxblocksize = (UnsignedInt64)client.getValue(diskInst, "MaxBlockSize", "UnsignedInt64");
		a_disk.setMaxBlockSize(maxblocksize.intValue());

		// set the minimum block size
		UnsignedInt64 minblocksize = (UnsignedInt64)client.getValue(diskInst, "MinBlockSize", "UnsignedInt64");
		a_disk.setMinBlockSize(minblocksize.intValue());

		// set whether the media needs cleaning
		Boolean needsCleaning = (Boolean)client.getValue(diskInst, "NeedsCleaning", "Boolean");
		a_disk.setNeedsCleaning(needsCleaning);

		// set the security
		UnsignedInt16 security = (UnsignedInt16)client.getValue(diskInst, "Security", "UnsignedInt16");
		// Security is used directly as an array index, so a value outside the bounds of the
		// constant table throws ArrayIndexOutOfBoundsException; a missing Security value throws
		// NullPointerException.
		a_disk.setSecurity(Constants.CIMV27_MEDIA_ACCESS_DEVICE_SECURITY[security.intValue()]);

		// get the disk size
		UnsignedInt64 maxmediasize = (UnsignedInt64)client.getValue(diskInst, "MaxMediaSize", "UnsignedInt64");

		// set the size in KB
		short prodID = Constants.getProductID((String)client.getValue(diskInst, "SystemName", "String"));

		// MaxMediaSize is scaled by 1000/1024 before truncation, so a value of 1024000 becomes
		// 1000000 KB; the float keeps only about seven significant digits, so very large sizes
		// lose their low digits before the cast to long.
		float sizeKB = maxmediasize.floatValue() * 1000 / 1024;
		// The cast truncates toward zero, so any fractional KB is dropped and a size below 1.024
		// units stores 0, which triggers the zero-size warning further down.
		long longSizeKB = ((long)sizeKB);
		a_disk.setSize(longSizeKB);
		// For cimom vendor 4 the extent and physical package are read only when the first
		// OperationalStatus entry is not 6; a disk whose status is 6 keeps the size computed from
		// MaxMediaSize. The vector must be non-empty or get(0) throws.
		if (client.getCimomVendor() == 4) {
			Vector opStatus = (Vector)client.getValue(diskInst,
					"OperationalStatus");
			UnsignedInt16 dskStatus = (UnsignedInt16)opStatus.get(0);
			if (dskStatus.shortValue() != 6) {
				// This overwrites the size set just above with the extent-based value, so the
				// order matters: moving these calls before setSize would let the MaxMediaSize
				// value win.
				setDiskDriveCapacity(client, diskcop, a_disk);
				// This replaces the vendor chosen from the product instance with the physical
				// package manufacturer when one is associated.
				setDiskManModelSerial(client, diskcop, a_disk);
			}
		} else if (client.getCimomVendor() == 3) {
			// For cimom vendor 3 the extent size, package data and firmware are always fetched,
			// with no status check; any failure here propagates as a StorageException out of
			// createDisk.
			setDiskDriveCapacity(client, diskcop, a_disk);
			setDiskManModelSerial(client, diskcop, a_disk);
			a_disk.setVersion(getDiskDriveFirmware(client, diskcop));
		} else if ((prodID == 25)
				|| (prodID == 27)) {
			// For products 25 and 27 the vendor taken from the product instance is overwritten
			// with the disk's own Manufacturer, which may be null.
			a_disk.setVendor((String)client.getValue(diskInst, "Manufacturer",
					"String"));
			a_disk.setVersion((String)client.getValue(diskInst,
					"FirmwareLevel", "String"));
			a_disk.setModel((String)client.getValue(diskInst, "Model", "String"));
		}

		// issue the warning message if the disk size is 0
		if (a_disk.getSize() <= 0) {
			MessageLog.logMessage("BTM0574W", a_disk.getCimId());
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createDisk", a_disk);
		return a_disk;
	}

	/**
	 * createFCPort
	 * 
	 * This method will create an FC Port
	 * 
	 * @param client
	 * @param ssvendor
	 * @param fcPortInst
	 * @param getcomponents
	 * @return
	 * @throws StorageException
	 * @throws CIMException
	 */
	public static FCPort createFCPort(TivCIMClient client, String ssvendor,
			CIMInstance fcPortInst, boolean getcomponents)
			throws StorageException, CIMException {
		// get the fcport object path and create the port object
		CIMObjectPath portcop = client.getObjectPath(fcPortInst);
		FCPort a_port = new FCPort(portcop.toString());
		a_port.setNamespace(client.getNameSpace().getNameSpace());
		a_port.setVendor(ssvendor);

		// get the device id
		a_port.setCimId((String)client.getValue(fcPortInst, "DeviceID"));

		// set the port number
		int pkg = client.getCimPackage();
		// Packages 1 and 3 use the string DeviceID as the port number; other packages use
		// PortNumber unless the product is 25 or 27, which also use DeviceID.
		if ((pkg == 1) || (pkg == 3)) {
			a_port.setPortNo((String)client.getValue(fcPortInst, "DeviceID"));
		} else {
			short prodID = Constants.getProductID((String)client.getValue(
					fcPortInst, "SystemName", "String"));
			if ((prodID == 25)
					|| (prodID == 27)) {
				a_port.setPortNo((String)client.getValue(fcPortInst, "DeviceID",
						"String"));
			} else {
				// PortNumber is dereferenced without a null check, so a port that omits it makes
				// createFCPort throw NullPointerException.
				UnsignedInt16 portno = (UnsignedInt16)client.getValue(
						fcPortInst, "PortNumber", "UnsignedInt16");
				a_port.setPortNo(portno.toString());
			}
		}

		// get the permanent address as a string
		a_port.setWWN((String)client.getValue(fcPortInst, "PermanentAddress"));

		// if components were requested, then go get the hwaccounts
		if (getcomponents) {
			// The returned port replaces a_port; discoverConnectedHWAccounts can return null when
			// the privilege lookup fails, and that null is then returned to the caller.
			a_port = discoverConnectedHWAccounts(ssvendor, a_port, portcop,
					client);
		}
		return a_port;
	}

	/**
	 * createStoragePool
	 * 
	 * This method will create a storage pool object from the discovered 
	 * storage pool instance.
	 * 
	 * @param client
	 * @param ssvendor
	 * @param poolInst
	 * @param getcomponents
	 * @return
	 * @throws StorageException
	 * @throws CIMException
	 */
	public static StoragePool createStoragePool(TivCIMClient client,
			String ssvendor, CIMInstance poolInst, boolean getcomponents)
			throws StorageException, CIMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createStoragePool", "client, ssvendor, poolInst, getcomponents");

		// kValue is the divisor per unit step: 1024 by default and 1000 for cimom vendor 4, so a
		// TotalManagedSpace of 2000000000 gives 2.0 GB for vendor 4 and about 1.86 GB otherwise.
		float kValue = 1024;
		int pkg = client.getCimPackage();
		// get the storage pool path and create the pool object
		CIMObjectPath poolcop = client.getObjectPath(poolInst);
		StoragePool a_pool = new StoragePool(poolcop.toString());
		a_pool.setNamespace(client.getNameSpace().getNameSpace());
		a_pool.setVendor(ssvendor);
		// set the cim id
		a_pool.setCimId((String)client.getValue(poolInst, "InstanceID"));

		if (client.getCimomVendor() == 4) {
			kValue = 1000;
		}

		if ((client.getCimomVendor() == 3)
				|| (client.getCimomVendor() == 4)) {
			// For cimom vendors 3 and 4 the redundancy is set here; the package check further down
			// may set it again with the same call.
			a_pool.setRedundancy(CIMCommonTool.poolRaidLevel(poolInst, client));
		}
		// set the element name
		if ((client.getCimomVendor() == 4)
				&& (poolcop.getObjectName().endsWith("StorageDiskPool"))) {
			a_pool.setElementName((String)client.getValue(poolInst, "Name"));
		} else {
			a_pool.setElementName((String)client.getValue(poolInst,
					"ElementName"));
		}
		// set the operational status (only retrieving the first one)
		Vector opStatus = (Vector)client.getValue(poolInst,
				"OperationalStatus");
		// Only the first OperationalStatus entry is kept; a missing vector defaults the status to
		// 3, but an empty vector makes get(0) throw.
		if (opStatus != null) {
			UnsignedInt16 poolStatus = (UnsignedInt16)opStatus.get(0);
			a_pool.setStatus(poolStatus.shortValue());
		} else {
			// default status if not reported
			a_pool.setStatus(new Short("3"));
		}

		if (client.getSpecification() == 2) {
			if ((pkg == 13) || (pkg == 10) || (pkg == 7) || (pkg == 2)) {
				Float capacity = (Float)client.getValue(poolInst, "cap");
				// The cap and free values are scaled from decimal gigabytes to binary gigabytes: a
				// cap of 100 gives 100 * 10^9 / 2^30, about 93.13.
				float capacityGb = (capacity.floatValue() * 1000 * 1000 * 1000)
						/ (1024 * 1024 * 1024);
				a_pool.setCapacity(capacityGb);
				Float freecap = (Float)client.getValue(poolInst, "free");
				float freecapGb = (freecap.floatValue() * 1000 * 1000 * 1000)
						/ (1024 * 1024 * 1024);
				a_pool.setFreeCap(freecapGb);
				// Available space is the free capacity times kValue, so 93.13 GB becomes about
				// 95367 with the default 1024, and is then truncated to a long.
				float freespaceMb = freecapGb * kValue;
				a_pool.setTotalAvailableSpace((long)freespaceMb);
			} else if (pkg == 15) {
				UnsignedInt64 capacity = (UnsignedInt64)client.getValue(poolInst,
						"logicalCap");
				// Package 15 reads logicalCap and logicalFree; either may be absent, and the pool
				// then keeps its default capacity or free capacity.
				if (capacity != null) {
					float totalspaceGb = new Float(capacity.doubleValue()
							/ kValue / kValue / kValue);
					a_pool.setCapacity(totalspaceGb);
				}
				UnsignedInt64 freespace = (UnsignedInt64)client.getValue(poolInst,
						"logicalFree");
				if (freespace != null) {
					float freespaceGb = new Float(freespace.doubleValue()
							/ kValue / kValue / kValue);
					a_pool.setFreeCap(freespaceGb);
					float freespaceMb = freespaceGb * kValue;
					a_pool.setTotalAvailableSpace((long)freespaceMb);
				}
			} else {
				UnsignedInt64 totalspace = (UnsignedInt64)client.getValue(poolInst,
						"TotalManagedSpace");
				// For cimom vendor 4 a TotalManagedSpace whose signed long view is negative,
				// meaning the unsigned value is above Long.MAX_VALUE, is clamped to zero before
				// the conversion.
				if ((client.getCimomVendor() == 4) && (totalspace != null)
						&& (totalspace.longValue() < 0)) {
					totalspace = new UnsignedInt64("0");
				}
				if (totalspace != null) {
					// Bytes are divided by kValue three times to get GB, so 1073741824 bytes gives
					// 1.0 with kValue 1024.
					float totalspaceGb = new Float(totalspace.doubleValue()
							/ kValue / kValue / kValue);
					a_pool.setCapacity(totalspaceGb);
				}
				UnsignedInt64 freespace = (UnsignedInt64)client.getValue(poolInst,
						"RemainingManagedSpace");
				if (freespace != null) {
					float freespaceGb = new Float(freespace.doubleValue()
							/ kValue / kValue / kValue);
					a_pool.setFreeCap(freespaceGb);
					float freespaceMb = freespaceGb * kValue;
					a_pool.setTotalAvailableSpace((long)freespaceMb);
				}
			}
		} else {
			// get the total available space
			UnsignedInt64 totalspace = (UnsignedInt64)client.getValue(poolInst,
					"TotalAvailableSpace");
			// TotalAvailableSpace is scaled by 10^6/2^20, so 1048576 becomes 1000000; the value
			// must be present or floatValue() throws.
			float totalspaceMb = (totalspace.floatValue() * 1000 * 1000)
					/ (1024 * 1024);
			long totalavailspaceMb = (long)totalspaceMb;
			a_pool.setTotalAvailableSpace(totalavailspaceMb);
			if (pkg == 1) {
				// set total and free cap
				Float capacity = (Float)client.getValue(poolInst, "cap");
				float capacityGb = (capacity.floatValue() * 1000 * 1000 * 1000)
						/ (1024 * 1024 * 1024);
				a_pool.setCapacity(capacityGb);
				Float freecap = (Float)client.getValue(poolInst, "free");
				float freecapGb = (freecap.floatValue() * 1000 * 1000 * 1000)
						/ (1024 * 1024 * 1024);
				a_pool.setFreeCap(freecapGb);
			}

		}

		// set the meta properties, including disk group,
		// number of volumes, and redundancy level
		if ((pkg == 15)
				|| (pkg == 13)
				|| (pkg == 10)
				|| (pkg == 7)
				|| (pkg == 2)
				|| (pkg == 1)) {
			// Package 15 reports basedon as a vector, while the other listed packages report it as
			// a single string; each uses a different setDiskGroup overload.
			if (pkg == 15) {
				a_pool.setDiskGroup((Vector)client.getValue(poolInst, "basedon"));
			} else {
				a_pool.setDiskGroup(((String)client.getValue(poolInst,
						"basedon")));
			}
			short prodID = Constants.getProductID((String)client.getValue(
					poolInst, "SystemName", "String"));
			// Products 12, 25 and 27 record their product ID as the storage system type; products
			// 25 and 27 also record ranks and storage type.
			if (prodID == 12) {
				a_pool.setStorageSystemType((short)12);
			}
			if ((prodID == 25)
					|| (prodID == 27)) {
				a_pool.setStorageSystemType(prodID);
				a_pool.setRanks((Vector)client.getValue(poolInst, "RankID",
						"Vector"));
				a_pool
						.setArch(Constants.getRankStorageType((String)client
								.getValue(poolInst, "StorageType", "String")));
			}
			// set the lss
			a_pool.setLSS(((String)client.getValue(poolInst, "lss")));

			// set the number of volumes
			UnsignedInt16 nVolumes;
			// The volume count property is named NumOfvols for package 15 and volumes otherwise; a
			// missing value throws NullPointerException.
			if (pkg == 15) {
				nVolumes = (UnsignedInt16)client.getValue(poolInst, "NumOfvols");
			} else {
				nVolumes = (UnsignedInt16)client.getValue(poolInst, "volumes");
			}
			a_pool.setNVolumes(nVolumes.intValue());

			a_pool
					.setRedundancy(CIMCommonTool.poolRaidLevel(poolInst, client));
		}
		if (getcomponents) {
			// the disks are discovered before the volumes
			if ((client.getCimomVendor() != 2)
					&& (client.getNameSpace().getNameSpace().indexOf("XP") < 0)) {
				a_pool = discoverDisks(a_pool, client);
			}
			a_pool = discoverVolumes(a_pool, client);
			// Volumes that came back without a pool ID inherit this pool's CIM ID, so every volume
			// on the pool ends up with a non-null ID after this loop.
			for (int vidx = 0; vidx < a_pool.getVolumes().size(); vidx++) {
				if (((Volume)a_pool.getVolumes().get(vidx)).getStoragePoolID() == null) {
					((Volume)a_pool.getVolumes().get(vidx)).setStoragePoolID(a_pool
							.getCimId());
				}
			}
			// A count of zero from the instance is replaced by the number of volumes actually
			// discovered.
			if (a_pool.getNVolumes() == 0) {
				a_pool.setNVolumes(a_pool.getVolumes().size());
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createStoragePool", a_pool);

		return a_pool;
	}

	/**
	 * createHWAccount
	 * 
	 * This method will create a hardware account given the hardware
	 * account instance that is returned from the cimom.
	 * 
	 * @param client
	 * @param ssvendor
	 * @param hwaccinst
	 * @return
	 * @throws CIMException
	 */
	public static HardwareAccount createHWAccount(TivCIMClient client,
			String ssvendor, CIMInstance hwaccinst) throws CIMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createHWAccount", "client, ssvendor, hwaccinst");
		// get the hwaccount cop and create the hwaccount obj
		CIMObjectPath hwaccountcop = client.getObjectPath(hwaccinst);
		HardwareAccount a_hwaccount = new HardwareAccount(hwaccountcop
				.toString());
		a_hwaccount.setNamespace(client.getNameSpace().getNameSpace());
		a_hwaccount.setVendor(ssvendor);
		// set the cim id
		if (client.getSpecification() == 2) {
			String cimid_z = (String)client.getValue(hwaccinst, "InstanceID");
			a_hwaccount.setCimId(cimid_z);
			// check for wwn
			UnsignedInt16 idType = (UnsignedInt16)client.getValue(hwaccinst,
					"IDType");
			// Only ID types 2 and 3 store StorageID as the WWN and ElementName as the host name;
			// other ID types keep only the CIM ID.
			if ((idType.intValue() == 2)
					|| (idType.intValue() == 3)) {
				String wwn = (String)client.getValue(hwaccinst, "StorageID");
				a_hwaccount.setWWN(wwn);

				// check for hostname
				String host = (String)client.getValue(hwaccinst, "ElementName");
				if (host != null) {
					a_hwaccount.setHostName(host);
				}
			}
		} else if (client.getSpecification() == 1) {
			String cimid_z = (String)client.getValue(hwaccinst, "Name");
			a_hwaccount.setCimId(cimid_z);
			// With specification 1 and package 1, Name serves as both the CIM ID and the WWN.
			if (client.getCimPackage() == 1) {
				a_hwaccount.setWWN(cimid_z);
				String host = (String)client.getValue(hwaccinst, "SystemName");
				a_hwaccount.setHostName(host);
			}

		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createHWAccount", a_hwaccount);
		return a_hwaccount;
	}

	/**
	 * createDiskGroup
	 * 
	 * This method will create a DiskGroup object from instance supplied.
	 * 
	 * @param client
	 * @param dgroupInst
	 * @param getcomponents
	 * @return
	 * @throws StorageException
	 * @throws CIMException
	 */
	public static DiskGroup createDiskGroup(TivCIMClient client,
			CIMInstance dgroupInst, boolean getcomponents)
			throws StorageException, CIMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createDiskGroup", "client, dgroupInst, getcomponents");
		DiskGroup a_dgroup = null;
		int pkg = client.getCimPackage();
		// get the DiskGroup path and create the DiskGroup object
		CIMObjectPath diskGroupCop = client.getObjectPath(dgroupInst);
		a_dgroup = new DiskGroup(diskGroupCop.toString());
		a_dgroup.setNamespace(client.getNameSpace().getNameSpace());
		if (client.getSpecification() == 2) {
			a_dgroup.setCimId((String)client.getValue(dgroupInst, "DeviceID"));

			// the order of operation:
			// 1. from diskGroup, get associated disks
			// 2. for some packages, find the disk whose ElementName contains
			// the CIM ID of the diskGroup, otherwise take the first disk
			// 3. from that disk, find the physical package
			// 4. get the width, location, element name, etc from the physical
			// package
			Enumeration enum_disks = client.associatorNames(
					diskGroupCop,
					"CIM_MediaPresent",
					"CIM_DiskDrive");
			boolean same_disk_group = false;
			CIMObjectPath diskCop = null;
			String diskElementName = null;
			if ((pkg == 15)
					|| (pkg == 13)
					|| (pkg == 10)
					|| (pkg == 7)
					|| (pkg == 2)) {
				// For these packages the first associated disk whose ElementName contains the
				// group's CIM ID is chosen; if none matches, same_disk_group stays false and width
				// and location are not set. A disk with a null ElementName throws
				// NullPointerException.
				while ((enum_disks.hasMoreElements()) && (!same_disk_group)) {
					diskCop = (CIMObjectPath)enum_disks.nextElement();
					diskElementName = (String)client.getValue(diskCop,
							"ElementName");
					if (diskElementName.indexOf(a_dgroup.getCimId()) >= 0) {
						same_disk_group = true;
					}
				}
			} else {
				// Other packages simply take the first associated disk, if there is one.
				if (enum_disks.hasMoreElements()) {
					diskCop = (CIMObjectPath)enum_disks.nextElement();
					same_disk_group = true;
				}
			}
			CIMInstance packageInst = null;

			if (same_disk_group) {
				// now go visit PhysicalPackage for disk width and
				// disk group location
				Enumeration enum_physicalPackage = client.associators(diskCop,
						"CIM_Realizes",
						"CIM_PhysicalPackage");
				if (enum_physicalPackage.hasMoreElements()) {
					// dgroupInst is replaced by the physical package instance, so ElementName,
					// Replaceable, Removable, OtherIdentifyingInfo and Manufacturer below are read
					// from the package rather than the disk group whenever a package was found.
					dgroupInst = (CIMInstance)enum_physicalPackage
							.nextElement();
					if (pkg == 15) {
						UnsignedInt16 numOfDataDisks = (UnsignedInt16)client
								.getValue(dgroupInst, "NumOfDataDisks",
										"UnsignedInt16");
						a_dgroup.setWidth(numOfDataDisks.intValue());
					} else {
						Float width = (Float)client.getValue(dgroupInst,
								"width", "Float");
						a_dgroup.setWidth(width.intValue());
					}
					if ((pkg == 15)
							|| (pkg == 13)
							|| (pkg == 10)
							|| (pkg == 7)
							|| (pkg == 2)) {
						try {
							String location = (String)client.getValue(
									dgroupInst, "location", "String");
							// The location is expected to contain "Adapter Pair X," then "Port
							// (loop) Y," then "Disk Group Z"; for example "Adapter Pair 1, Port
							// (loop) A, Disk Group 3" yields "1", " A" would need the comma to
							// follow, and "3". A missing marker gives indexOf -1 plus the marker
							// length, so parsing yields wrong text or throws; any exception is
							// only traced, and none of the three values is set.
							int index1 = location.indexOf("Adapter Pair ")
									+ (new String("Adapter Pair ")).length();
							int index2 = location.indexOf(',', index1);
							String adaptPair = location.substring(index1,
									index2);
							index1 = location.indexOf("Port (loop) ")
									+ (new String("Port (loop) "))
											.length();
							index2 = location.indexOf(',', index1);
							String loop = location.substring(index1, index2);
							index1 = location.indexOf("Disk Group ")
									+ (new String("Disk Group ")).length();
							String array = location.substring(index1);
							a_dgroup.setESSAdapterPair(adaptPair);
							a_dgroup.setESSLoop(loop);
							a_dgroup.setESSArray(array);
						}

						catch (Exception aale) {
							if (TraceLogger.enableTrace)
								TraceLogger.exception(
										StorageObjectCreationTool.class
												.getName(),
										"createDiskGroup", aale);
						}
					}
				}
			}
		} else {
			a_dgroup.setCimId((String)client.getValue(dgroupInst, "Tag"));
			Float width = (Float)client.getValue(dgroupInst, "width", "Float");
			a_dgroup.setWidth(width.intValue());

		}
		a_dgroup.setElementName((String)client
				.getValue(dgroupInst, "ElementName"));
		// whether the disk group is replaceable
		Boolean isReplaceable = (Boolean)client.getValue(dgroupInst,
				"Replaceable", "Boolean");
		// Replaceable and Removable are passed as objects and may be null if the instance does not
		// report them.
		a_dgroup.setReplaceable(isReplaceable);

		// whether the disk group is removable from the system
		Boolean isRemovable = (Boolean)client.getValue(dgroupInst,
				"Removable", "Boolean");
		a_dgroup.setRemovable(isRemovable);

		// any other identifying information
		a_dgroup.setOtherInfo((String)client.getValue(dgroupInst,
				"OtherIdentifyingInfo"));

		// set the manufacturer
		a_dgroup
				.setVendor((String)client.getValue(dgroupInst, "Manufacturer"));

		if (getcomponents) {
			a_dgroup = discoverDisks(a_dgroup, client);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createDiskGroup", a_dgroup);
		return a_dgroup;
	}

	/**
	 * createArraySite
	 * 
	 * This method creates an ArraySite object(and returns a disk group) from
	 * the CIMInstance.  An array site is a set of disks. This will be an
	 * abstraction that we will use so it can be returned as a diskgroup type
	 * object.  Attributes will be mapped to the expected diskgroup attribute.
	 * 
	 * @param client
	 * @param asiteInst
	 * @return
	 */
	public static DiskGroup createArraySite(TivCIMClient client,
			CIMInstance asiteInst) throws StorageException, CIMException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createArraySite", "client, asiteInst");
		DiskGroup a_asite = null;
		// The package is read but not used in this method.
		client.getCimPackage();
		// get the ArraySite path and create the ArraySite object
		CIMObjectPath arraySiteCop = client.getObjectPath(asiteInst);
		a_asite = new DiskGroup(arraySiteCop.toString());
		a_asite.setNamespace(client.getNameSpace().getNameSpace());
		// set the dgroup name
		a_asite.setCimId((String)client.getValue(asiteInst, "Tag"));
		// set the disk group width
		UnsignedInt16 numOfDataDisks = (UnsignedInt16)client.getValue(
				asiteInst, "NumOfDataDisks", "UnsignedInt16");
		a_asite.setWidth(numOfDataDisks.intValue());
		// set some packaging info
		try {
			String location = (String)client.getValue(asiteInst, "location",
					"String");
			// This uses the same "Adapter Pair " and "Disk Group " markers as createDiskGroup but
			// has no loop part; parse errors are only traced and neither value is set.
			int index1 = location.indexOf("Adapter Pair ")
					+ (new String("Adapter Pair ")).length();
			int index2 = location.indexOf(',', index1);
			String adaptPair = location.substring(index1, index2);
			index1 = location.indexOf("Disk Group ")
					+ (new String("Disk Group ")).length();
			String array = location.substring(index1);
			a_asite.setESSAdapterPair(adaptPair);
			a_asite.setESSArray(array);
		}

		catch (Exception aale) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"createArraySite", aale);
		}

		a_asite.setElementName((String)client.getValue(asiteInst,
				"ElementName"));
		// whether the disk group is replaceable
		Boolean isReplaceable = (Boolean)client.getValue(asiteInst,
				"Replaceable", "Boolean");
		a_asite.setReplaceable(isReplaceable);

		// whether the disk group is removable from the system
		Boolean isRemovable = (Boolean)client.getValue(asiteInst, "Removable",
				"Boolean");
		a_asite.setRemovable(isRemovable);

		// any other identifying information
		a_asite.setOtherInfo((String)client.getValue(asiteInst,
				"OtherIdentifyingInfo"));

		// set the manufacturer
		a_asite.setVendor((String)client.getValue(asiteInst, "Manufacturer"));

		// set the rank if one exists
		a_asite.setRank((String)client.getValue(asiteInst, "RankID", "String"));

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createArraySite", a_asite);
		return a_asite;
	}

	/**
	 * createStorageExtent
	 * 
	 * This method creates a Storage Extent object from the CIM Instance.
	 * 
	 * @param client
	 * @param extentInst
	 * @return
	 */
	public static StorageExtent createStorageExtent(TivCIMClient client,
			CIMInstance extentInst) throws StorageException, CIMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createStorageExtent", "client, extentInst");
		StorageExtent an_extent = null;
		client.getCimPackage();
		// get the extent path and create the extent object
		CIMObjectPath extentCop = client.getObjectPath(extentInst);
		an_extent = new StorageExtent(extentCop.toString());
		an_extent.setNamespace(client.getNameSpace().getNameSpace());
		an_extent
				.setCimId((String)client.getValue(extentInst, "DeviceID", "String"));
		an_extent.setElementName((String)client.getValue(extentInst,
				"ElementName", "String"));
		// set the size - numOfBlocks x blockSize
		UnsignedInt64 numOfBlocks = (UnsignedInt64)client.getValue(extentInst,
				"NumberOfBlocks", "UnsignedInt64");
		UnsignedInt64 blockSize = (UnsignedInt64)client.getValue(extentInst,
				"BlockSize", "UnsignedInt64");
		// The byte size is computed in float, so large extents lose precision before being cast to
		// long and divided by 512; for example 1000 blocks of 512 bytes gives 1000 units.
		float extentSize = (numOfBlocks.floatValue() * blockSize.floatValue());
		// convert bytes to 512-byte units
		long extSize = ((long)extentSize) / 512;
		an_extent.setSize(extSize);
		// get the disk group widths (NumOfDataDisks)
		Vector numOfDataDisks = (Vector)client.getValue(extentInst,
				"NumOfDataDisks", "UnsignedInt16");
		an_extent.setWidths(numOfDataDisks);
		// set the status
		an_extent.setStatus(Constants.getRankStatus((String)client.getValue(
				extentInst, "diskGrpStatus", "String")));
		// set the rank group
		an_extent.setGroup(Constants.getRankGroup((String)client.getValue(
				extentInst, "RankGroup", "String")));
		// set the storage type
		an_extent.setStorageType(Constants.getRankStorageType((String)client
				.getValue(extentInst, "StorageType", "String")));
		// set the redundancy
		an_extent.setRedundancy(Constants.getRedundancy((String)client.getValue(
				extentInst, "Redundancy", "String")));
		// add the array IDs as array names
		an_extent.addArrayName((Vector)client.getValue(extentInst, "ArrayIDs", "Vector"));
		// add the vendor
		an_extent.setVendor(Constants.CIMOM_VENDORS[client.getCimomVendor()]);
		// add the pool number that the extent belongs to
		String poolNo = (String)client.getValue(extentInst, "StoragePoolNumber",
				"String");
		an_extent.setStoragePoolNumber(poolNo);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createStorageExtent", an_extent);
		return an_extent;
	}

	/**
	 * createVolume
	 * 
	 * This method will create a Volume object and fill in properties using the 
	 * supplied arguments. This is the entry-point method into the fillVolumeProps
	 * method.
	 * 
	 * @param client
	 * @param ssvendor
	 * @param volinst
	 * @param getStorPoolID
	 * @return
	 * @throws StorageException
	 * @throws CIMException
	 */
	public static Volume createVolume(TivCIMClient client, String ssvendor,
			CIMInstance volinst, boolean getStorPoolID) throws StorageException,
			CIMException {

		CIMObjectPath volcop = client.getObjectPath(volinst);
		Volume a_vol = new Volume(volcop.toString());
		// All property mapping is delegated to fillVolumeProps, which logs CIM failures and still
		// returns the partly filled volume.
		a_vol = fillVolumeProps(client, ssvendor, volinst, volcop, getStorPoolID,
				a_vol);
		return a_vol;
	}

	/**
	 * fillVolumeProps
	 * 
	 * This method will take the properties of an instance and map them to
	 * the properties of a volume. The original volume object and cop are
	 * supplied as arguments.
	 * 
	 * @param client
	 * @param ssvendor
	 * @param volinst
	 * @param volcop
	 * @param getStorPoolID
	 * @param a_vol
	 */
	private static Volume fillVolumeProps(TivCIMClient client, String ssvendor,
			CIMInstance volinst, CIMObjectPath volcop, boolean getStorPoolID,
			Volume a_vol) throws StorageException, CIMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"fillVolumeProps",
					"client, ssvendor, volinst, volcop, getStorPoolID, a_vol");
		try {
			int pkg = client.getCimPackage();
			// set the namespace and vendor
			a_vol.setNamespace(client.getNameSpace().getNameSpace());
			a_vol.setVendor(ssvendor);
			// set the device id - setCimId
			String deviceid = (String)client.getValue(volinst, "DeviceID");
			a_vol.setCimId(deviceid);
			// set the name
			String name = (String)client.getValue(volinst, "ElementName");
			a_vol.setName(name);
			// set the raid level - setRaidLevel
			a_vol.setRaidLevel(CIMCommonTool.volumeRaidLevel(volinst, client));
			// set the virtual server - setVS
			if ((pkg == 15)
					|| (pkg == 13)
					|| (pkg == 10)
					|| (pkg == 7)
					|| (pkg == 2)) {
				a_vol.setVS((String)client.getValue(volinst, "vs"));
				Boolean iscontrolled = (Boolean)client.getValue(volinst,
						"Controlled");
				a_vol.setIsControlled(iscontrolled);
			} else if (pkg == 1) {
				// Package 1 sets the RAID level a second time with the same call before reading vs
				// and Controlled.
				a_vol.setRaidLevel(CIMCommonTool.volumeRaidLevel(volinst, client));
				a_vol.setVS((String)client.getValue(volinst, "vs"));
				Boolean iscontrolled = (Boolean)client.getValue(volinst,
						"Controlled");
				a_vol.setIsControlled(iscontrolled);
			}
			// set the number of blocks
			UnsignedInt64 nbrblk = (UnsignedInt64)client.getValue(volinst,
					"NumberOfBlocks", "UnsignedInt64");
			a_vol.setNbrBlocks(nbrblk.longValue());
			// set the blocksize
			UnsignedInt64 blksize = (UnsignedInt64)client.getValue(volinst,
					"BlockSize", "UnsignedInt64");
			a_vol.setBlocksize(blksize.longValue());

			// determine if the Capacity should be set by cap or Nbr of blks and blksize
			Double capacity;
			// Capacity is taken from the cap property only when the block count is zero and the
			// package is 13, 10, 7 or 2; otherwise it is blocks times block size divided by 2^30,
			// so 2097152 blocks of 512 bytes gives 1.0 GB.
			if ((a_vol.getNbrBlocks() == 0)
					&& ((pkg == 13)
							|| (pkg == 10)
							|| (pkg == 7)
							|| (pkg == 2))) {
				Float cap = (Float)client.getValue(volinst, "cap", "Float");
				capacity = new Double(cap.doubleValue());
			} else {
				// set the capacity in GB (nbrblk * bytes per block / 1073741824)
				capacity = new Double(nbrblk.doubleValue()
						* blksize.doubleValue() / (1024 * 1024 * 1024));
			}
			a_vol.setCapacity(capacity.floatValue());

			// set the lun id
			String lunid = "unknown/unknown";
			// Cimom vendor 2 never builds a LUN ID, so its volumes keep "unknown/unknown".
			if (client.getCimomVendor() != 2) {
				lunid = LunUtility.buildLunID(volinst, client.getCimomVendor(),
						client);
			}
			a_vol.setLUNID(lunid);

			// set the rank from the based-on extents
			short prodID = Constants.getProductID((String)client.getValue(
					volinst, "SystemName", "String"));
			if ((prodID == 25)
					|| (prodID == 27)) {
				Enumeration e = client.associators(volcop,
						"CIM_BasedOn",
						"CIM_StorageExtent");
				// Each based-on extent overwrites the rank, so only the last extent returned is
				// kept.
				while (e.hasMoreElements()) {
					a_vol
							.setRank((String)client.getValue(
									(CIMInstance)e.nextElement(), "DeviceID",
									"String"));
				}
			}

			if (getStorPoolID) // set storagPoolID
			{
				Enumeration enum_pools = client.associators(volcop,
						"CIM_AllocatedFromStoragePool",
						"CIM_StoragePool");
				if (enum_pools.hasMoreElements()) {
					CIMInstance poolInst = (CIMInstance)enum_pools
							.nextElement();
					// for this cimom the pool id is the part of the pool name
					// before the first dot
					if (client.getCimomVendor() == 4) {
						// For cimom vendor 4 the pool ID is the pool Name up to its first dot; a
						// name with no dot, or one starting with a dot, is used whole.
						String poolid = (String)client.getValue(poolInst, "Name");
						int i = poolid.indexOf(".");
						if (i > 0) {
							poolid = poolid.substring(0, i);
						}
						a_vol.setStoragePoolID(poolid);

					} else {
						String poolid = (String)client.getValue(poolInst, "InstanceID");
						a_vol.setStoragePoolID(poolid);
					}
				}
			}

		} catch (CIMException ce) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"fillVolumeProps", ce);
			StorageException se = new StorageException("BTM0044E",
					new Object[] { a_vol.getObjPathString() });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			MessageLog.logMessage("BTM0044E", new Object[] { a_vol.getObjPathString() });
			MessageLog.logException(se);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"fillVolumeProps", a_vol);
		return a_vol;
	}

	/**
	 * createLogicalSubsystem
	 * 
	 * This method will create a Logicial Subsystem from the supplied parameters.
	 * 
	 * @param client
	 * @param lssid
	 * @param sscop
	 * @return
	 * @throws StorageException
	 */
	public static LogicalSubSystem createLogicalSubsystem(TivCIMClient client,
			String lssid, CIMObjectPath sscop) throws StorageException {
		LogicalSubSystem lss = new LogicalSubSystem();
		lss.setName(lssid);
		lss.setArch(0);
		// The new subsystem is filled with the pools whose lss value matches lssid, without their
		// disks or volumes.
		lss = discoverStoragePools(sscop, lss, client, false);
		return lss;
	}

	/**
	 * createStorageSystem
	 * 
	 * This method will create a StorageSystem from the SystemInstance returned
	 * from the cimom.
	 * 
	 * @param client
	 * @param ssInst
	 * @param namespace
	 * @return
	 * @throws StorageException
	 * @throws CIMException
	 */
	public static StorageSystem createStorageSystem(TivCIMClient client,
			CIMInstance ssInst, String namespace) throws StorageException,
			CIMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createStorageSystem", "client, ssInst, namespace");
		// get the storage system object path and create the ss
		CIMObjectPath sscop = client.getObjectPath(ssInst);
		StorageSystem ss = new StorageSystem(sscop.toString());
		ss.setCimomVendor(client.getCimomVendor());
		// get the vendor from the product instance
		CIMInstance prodinstance = CIMCommonTool.getProductInstance(sscop,
				client);
		String ssvendor = (String)client.getValue(prodinstance, "Vendor",
				"String");
		ss.setVendor(ssvendor);

		// set the model
		ss.setModel((String)client.getValue(prodinstance, "Name", "String"));

		// set the Product ID
		if ((client.getCimomVendor() == 4 || client
				.getCimomVendor() == 2)) {
			ss.setProductID(null);
		} else if ((client.getCimPackage() == 15)
				|| (client.getCimPackage() == 13)
				|| (client.getCimPackage() == 7)
				|| (client.getCimPackage() == 1)
				|| (client.getCimPackage() == 2)
				|| (client.getCimPackage() == 10)) {
			ss.setProductID((String)client.getValue(prodinstance,
					"IdentifyingNumber"));

		} else if (client.getCimomVendor() == 3)
		{
			ss.setProductID((String)client.getValue(prodinstance, "ElementName"));
		}

		ss.setCimId((String)client.getValue(ssInst, "Name"));
		ss.setNamespace(namespace);
		// the identifying description and the other identifying info reports the
		// various advanced properties
		Vector vec_info = (Vector)client.getValue(ssInst, "OtherIdentifyingInfo");

		if (client.getCimomVendor() == 2) {
			String elementName = (String)client.getValue(ssInst, "ElementName");
			// For cimom vendor 2 the IP is the part of ElementName after the first '@'; a name
			// starting with '@' or without one leaves the IP unset.
			int i = elementName.indexOf("@");
			if (i > 0) {
				ss.setIP(elementName.substring(i + 1));
			}

		}
		else if (client.getCimomVendor() == 4) {
			String caption = (String)client.getValue(ssInst, "Caption");
			ss.setNetworkName(caption);
		}
		else if (client.getCimPackage() == 5)
		{
			String elementName = (String)client.getValue(ssInst, "ElementName");
			ss.setNetworkName(elementName);
		}

		// Under specification 1 a two-entry OtherIdentifyingInfo is taken as IP then another
		// value; a null vector falls through to the branch below.
		if ((client.getSpecification() == 1)
				&& (vec_info != null) && (vec_info.size() == 2)) {
			ss.setIP((String)vec_info.get(0));
		} else {
			Vector vec_infotypes = (Vector)client.getValue(ssInst,
					"IdentifyingDescriptions");

			if (client.getCimPackage() == 5) {
				// Package 5 uses only the first identifying description and matches it against the
				// node WWN format to set the serial number from the CIM ID.
				setMatchingEngenioProperty(ss, (String)vec_infotypes.get(0), ss.getCimId());
			}
			// make sure both vectors are not null before we try to iterate
			else if (vec_infotypes != null && vec_info != null)
			{
				// Iteration stops at the shorter of the two vectors, so unmatched trailing entries
				// are ignored.
				int min = Math.min(vec_infotypes.size(), vec_info.size());
				for (int k = 0; k < min; k++) {
					setMatchingSSProperty(ss, (String)vec_infotypes.get(k),
						vec_info.get(k));
				}
			}

		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createStorageSystem", ss);

		return ss;
	}

	/**
	 * createStorageSystemDetail
	 * 
	 * This method will create a Storage System Detail Object
	 * 
	 * @param client
	 * @param ssInst
	 * @param getVolumes
	 * @param getFCPorts
	 * @return
	 * @throws StorageException
	 * @throws CIMException
	 */
	public static StorageSystemDetail createStorageSystemDetail(
			TivCIMClient client, CIMInstance ssInst, boolean getVolumes,
			boolean getFCPorts) throws StorageException, CIMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"createStorageSystemDetail",
					"client, ssInst, getVolumes, getFCPorts");

		// 1st set the common set of props before branching
		StorageSystemDetail ssd = new StorageSystemDetail();
		CIMObjectPath sscop = client.getObjectPath(ssInst);
		CIMInstance prodinstance = CIMCommonTool.getProductInstance(sscop,
				client);
		int pkg = client.getCimPackage();

		ssd.setCimId((String)client.getValue(ssInst, "Name"));
		ssd.setNamespace(client.getNameSpace().getNameSpace());
		ssd.setObjPathString(sscop.toString());
		ssd.setCodeLevel((String)client.getValue(prodinstance, "Version"));
		ssd.setProductName((String)client.getValue(prodinstance, "Name"));
		ssd.setVendor((String)client.getValue(prodinstance, "Vendor"));
		// A null vendor becomes an empty string so that later port discovery always has a non-null
		// vendor.
		if (ssd.getVendor() == null) {
			ssd.setVendor("");
		}

		Vector vec_infotypes = (Vector)client.getValue(ssInst,
				"IdentifyingDescriptions", "Vector");
		Vector vec_info = (Vector)client.getValue(ssInst,
				"OtherIdentifyingInfo", "Vector");
		// An empty IdentifyingDescriptions is reported; a missing one is not.
		if (vec_infotypes != null && vec_infotypes.isEmpty())
			MessageLog.logMessage("BTM0552W", "IdentifyingDescriptions",
					sscop.toString());
		if (vec_info != null && vec_info.isEmpty())
			MessageLog.logMessage("BTM0552W", "OtherIdentifyingInfo",
					sscop.toString());
		// set the property named by the NameFormat
		String nameFormat = (String)client.getValue(ssInst, "NameFormat");
		String name = (String)client.getValue(ssInst, "Name");
		setMatchingSSProperty(ssd, nameFormat, name);

		if ((pkg == 15)
				|| (pkg == 13)
				|| (pkg == 10)
				|| (pkg == 7)
				|| (pkg == 2)
				|| (pkg == 1)) {

			ssd.setNvs((String)client.getValue(ssInst, "nvs"));
			ssd.setCache((String)client.getValue(ssInst, "cache"));
			String prodserial = (String)client.getValue(ssInst, "Name");
			// Name is expected to be "product.serial"; with no dot indexOf gives -1, the serial
			// becomes the whole name, and substring(0, -1) throws.
			int index = prodserial.indexOf(".");
			ssd.setSerialNo(prodserial.substring(index + 1));
			ssd.setProductID(prodserial.substring(0, index));

			// use the code level property
			if ((vec_infotypes == null || vec_infotypes.isEmpty())
					|| (Constants.getProductID(ssd.getProductID()) == 25)
					|| (Constants.getProductID(ssd.getProductID()) == 27)) {
				ssd.setCodeLevel((String)client.getValue(ssInst, "codelevel"));
			}
			// A two-entry OtherIdentifyingInfo is taken as IP then node WWN; otherwise the
			// descriptions are walked up to the shorter of the two vectors when both are present.
			if (vec_info != null && vec_info.size() == 2) {
				ssd.setIP((String)vec_info.get(0));
				ssd.setNodeWWN((String)vec_info.get(1));
			} else if (vec_infotypes != null && vec_info != null) {
				int min = Math.min(vec_infotypes.size(), vec_info.size());
				for (int i = 0; i < min; i++) {
					setMatchingSSProperty(ssd, (String)vec_infotypes.get(i),
							vec_info.get(i));
				}
			}

			// get the model
			if (pkg == 15) {
				ssd.setModel((String)client.getValue(ssInst, "Model"));
			} else {
				ssd.setModel((String)client.getValue(ssInst, "model"));
			}

		} else
		{
			if (client.getCimomVendor() == 3) {
				// The cache size is the sum over child systems from getFAStTCacheSize, which
				// throws StorageException if the CIM lookup fails.
				ssd.setCache(Long.toString(getFAStTCacheSize(client, sscop)));
				if (client.getCimPackage() == 5) {
					ssd.setProductID(client, prodinstance);
					ssd.setModel((String)client.getValue(prodinstance, "Name"));
				} else {
					ssd.setModel((String)client.getValue(ssInst, "ProductID"));
				}
				ssd.setCodeLevel((String)client.getValue(prodinstance,
						"Version"));

				// The product ID is overwritten with the instance's ProductID after the package 5
				// branch set it from the product instance.
				ssd.setProductID((String)client.getValue(ssInst, "ProductID"));

			} else if (client.getCimomVendor() == 2)
			{
				// the model is the part of the name before the first dot
				int z = name.indexOf(".");
				if (z > 0) {
					ssd.setModel(name.substring(0, z));
				}

				// process the additional properties
				if ((vec_infotypes != null) && (vec_info != null)) {

					int min = Math
							.min(vec_infotypes.size(), vec_info.size());
					for (int i = 0; i < min; i++) {
						setMatchingSSProperty(ssd, (String)vec_infotypes
								.get(i), vec_info.get(i));
					}
				}

				// for the code level, get the component computer system and
				// then the version of its installed software element
				try {
					// A failure while looking up the code level is only traced, so the detail
					// keeps the product Version set earlier.
					Enumeration enum_me = client
							.associatorNames(
									sscop,
									"CIM_ComponentCS",
									"CIM_ComputerSystem",
									"GroupComponent", "PartComponent");
					if (enum_me.hasMoreElements()) {
						CIMObjectPath ccsop = (CIMObjectPath)enum_me
								.nextElement();
						Enumeration enum_isw = client
								.associators(
										ccsop,
										"CIM_InstalledSoftwareElement",
										"CIM_SoftwareElement");
						if (enum_isw.hasMoreElements()) {
							CIMInstance isw = (CIMInstance)enum_isw
									.nextElement();
							ssd
									.setCodeLevel((String)client.getValue(isw,
											"Version"));
						}
					}
				} catch (CIMException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(
								StorageObjectCreationTool.class.getName(),
								"createStorageSystemDetail", e);
				}
			} else if (client.getCimomVendor() == 4) {

				ssd.setModel((String)client.getValue(ssInst, "Caption"));

				if ((vec_infotypes != null) && (vec_info != null)) {

					int min = Math
							.min(vec_infotypes.size(), vec_info.size());
					for (int i = 0; i < min; i++) {
						setMatchingSSProperty(ssd, (String)vec_infotypes
								.get(i), vec_info.get(i));
					}
				}

			} else
			{
				ssd.setModel((String)client.getValue(prodinstance, "Name"));

				if ((vec_infotypes != null) && (vec_info != null)) {

					int min = Math
							.min(vec_infotypes.size(), vec_info.size());
					for (int i = 0; i < min; i++) {
						setMatchingSSProperty(ssd, (String)vec_infotypes
								.get(i), vec_info.get(i));
					}
				}
			}

		}
		if (getVolumes) {
			ssd = discoverVolumes(ssd, sscop, client);
		}
		if (getFCPorts) {
			ssd = discoverFCPorts(ssd, sscop, client, false);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"createStorageSystemDetail", ssd);
		return ssd;
	}

	/*****************************************************************************
	 * The following methods are "helper" routines for the public create
	 * methods.
	 ****************************************************************************/

	private static FCPort discoverConnectedHWAccounts(String ssvendor,
			FCPort fcport, CIMObjectPath fcportcop, TivCIMClient client)
			throws StorageException {
		try {
			if (client.getSpecification() == 2) {
				HashMap map = new HashMap();
				Enumeration enum_controllers = client
						.associatorNames(
								fcportcop,
								"CIM_ProtocolControllerForPort",
								"CIM_SCSIProtocolController");
				CIMObjectPath controllercop = null;
				CIMObjectPath privilegecop = null;
				CIMObjectPath hwaccountCOP = null;
				CIMInstance hwaccountinst = null;
				HardwareAccount a_hwaccount = null;
				Enumeration enum_privileges = null;
				Enumeration enum_storagehwids = null;
				CIMClass hwaClass = null;
				while (enum_controllers.hasMoreElements()) {
					// for each controller, get privilege
					controllercop = (CIMObjectPath)enum_controllers
							.nextElement();
					try {
						enum_privileges = client
								.associatorNames(
										controllercop,
										"CIM_AuthorizedTarget",
										"CIM_Privilege");

					} catch (CIMException ce) {
						// A failed privilege lookup returns null instead of the port, and
						// createFCPort passes that null to its caller.
						return null;
					}

					// for each privilege, get storage hardware ids
					while (enum_privileges.hasMoreElements()) {
						privilegecop = (CIMObjectPath)enum_privileges
								.nextElement();
						enum_storagehwids = client
								.associatorNames(
										privilegecop,
										"CIM_AuthorizedSubject",
										"CIM_StorageHardwareID");
						while (enum_storagehwids.hasMoreElements()) {
							hwaccountCOP = (CIMObjectPath)enum_storagehwids
									.nextElement();
							if (hwaClass == null) {
								hwaClass = client
										.getClassWithQualifiers(hwaccountCOP);
							}
							// add each hardware account only once
							if (map.get(hwaccountCOP.toString()) == null) {
								hwaccountinst = client
										.getInstance(hwaccountCOP, hwaClass);
								a_hwaccount = createHWAccount(client, ssvendor,
										hwaccountinst);
								fcport.addHWAccount(a_hwaccount);
								map
										.put(hwaccountCOP.toString(),
												hwaccountCOP);
							}
						}
					}

				}
				return fcport;
			} else
			{
				Enumeration enum_controllers = client
						.associatorNames(
								fcportcop,
								"CIM_ConcreteIdentity",
								"CIM_SCSIController");
				Vector vec_acis = new Vector();
				CIMObjectPath controllercop = null;
				Boolean isavtrue = null;
				Enumeration enum_acis = null;
				while (enum_controllers.hasMoreElements()) {
					// check AuthorizationView and if it's true then AuthorizationTarget
					controllercop = (CIMObjectPath)enum_controllers
							.nextElement();
					isavtrue = (Boolean)client.getValue(controllercop,
							"AuthorizationView");
					// A null AuthorizationView throws NullPointerException; only controllers where
					// it is true contribute access control entries.
					if (isavtrue.booleanValue()) {
						enum_acis = client
								.associatorNames(
										controllercop,
										"CIM_AuthorizationTarget",
										"CIM_AccessControlInformation");
						while (enum_acis.hasMoreElements()) {
							vec_acis.add(enum_acis.nextElement());
						}
					}
				}
				CIMObjectPath acicop = null;
				CIMInstance hwaccountinst = null;
				HardwareAccount a_hwaccount = null;
				Enumeration enum_hwaccounts = null;
				CIMObjectPath HWAccountCOP = null;
				CIMClass hwaClass = null;
				// Unlike the specification 2 branch, accounts are not de-duplicated here, so one
				// reached through several entries is added more than once.
				for (int i = 0; i < vec_acis.size(); i++) {
					acicop = (CIMObjectPath)vec_acis.get(i);
					enum_hwaccounts = client.associatorNames(acicop,
							"CIM_AuthorizationSubject",
							"CIM_HardwareAccount");
					while (enum_hwaccounts.hasMoreElements()) {
						HWAccountCOP = (CIMObjectPath)enum_hwaccounts
								.nextElement();
						if (hwaClass == null) {
							hwaClass = client
									.getClassWithQualifiers(HWAccountCOP);
						}
						hwaccountinst = client.getInstance(HWAccountCOP,
								hwaClass);
						// This check runs only once an account is found; a null vendor with no
						// accounts does not throw.
						if (ssvendor == null) {
							throw new StorageException("BTM0004E",
									new Object[] { fcport.getWWN() });
						}
						a_hwaccount = createHWAccount(client, ssvendor,
								hwaccountinst);
						fcport.addHWAccount(a_hwaccount);
					}
				}
				return fcport;
			}

		} catch (CIMException ce) {
			StorageException se = new StorageException("BTM0004E",
					new Object[] { fcport.getWWN() });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			MessageLog.logMessage("BTM0004E", new Object[] { fcport.getWWN() });
			MessageLog.logException(se);
			return fcport;
		}
	}

	/**************************************************************************
	 * discoverDisks
	 * 
	 * This method will go discover and create disk components associated with the
	 * supplied diskGroup.
	 * 
	 **************************************************************************/
	private static DiskGroup discoverDisks(DiskGroup origdgroup,
			TivCIMClient client) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"discoverDisks", "origdgroup, client");
		CIMObjectPath dgcop = ObjectPathFactory.buildCIMObjectPath(origdgroup
				.getObjPathString());

		try {
			Enumeration enum_disks = null;
			int pkg = client.getCimPackage();
			MessageLog.logMessage("BTM0553I", origdgroup.getCimId());

			if ((pkg == 15)
					|| (pkg == 13)
					|| (pkg == 10)
					|| (pkg == 7)
					|| (pkg == 2)) {
				enum_disks = client
						.associatorNames(
								dgcop,
								"CIM_MediaPresent",
								"CIM_DiskDrive");
			} else if (pkg == 1) {
				enum_disks = client
						.associatorNames(
								dgcop,
								"CIM_Realizes",
								"CIM_DiskDrive");
			} else {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(StorageObjectCreationTool.class.getName(),
							"discoverDisks", origdgroup);
				return origdgroup;
			}

			CIMInstance diskInst = null;
			Disk a_disk = null;
			CIMClass diskClass = null;
			while (enum_disks.hasMoreElements()) {
				CIMObjectPath diskCOP = (CIMObjectPath)enum_disks
						.nextElement();
				if (diskClass == null) {
					diskClass = client.getClassWithQualifiers(diskCOP);
				}
				diskInst = client.getInstance(diskCOP, diskClass);
				a_disk = createDisk(client, diskInst, origdgroup.getVendor());
				origdgroup.addDisk(a_disk);
			}

			// warn if the last disk reported no size
			if (a_disk != null && a_disk.getSize() == 0) {
				MessageLog.logMessage("BTM0552W", "MaxMediaSize", Disk.class
						.getName());
			}

		} catch (CIMException ce) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"discoverDisks", ce);
			StorageException se = new StorageException("BTM0021E",
					new Object[] { dgcop.toString() });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			MessageLog.logMessage("BTM0021E", new Object[] { dgcop.toString() });
			MessageLog.logException(se);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"discoverDisks", origdgroup);

		return origdgroup;
	}

	/**************************************************************************
	 * discoverDisks
	 * 
	 * This method will go discover and create disk components associated with the
	 * supplied pool.
	 * 
	 **************************************************************************/
	private static StoragePool discoverDisks(StoragePool origpool,
			TivCIMClient client) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"discoverDisks", "origpool, client");

		CIMObjectPath poolcop = ObjectPathFactory.buildCIMObjectPath(origpool
				.getObjPathString());
		try {

			MessageLog.logMessage("BTM0554I", origpool.getCimId());

			if (client.getSpecification() == 2) {
				CIMObjectPath extentCop = null;
				Enumeration enum_disks = null;
				CIMInstance diskInst = null;
				Disk a_disk = null;
				CIMClass diskClass = null;
				Enumeration enum_extents = null;
				// If the ConcreteComponent association fails, the more general Component
				// association is tried; a failure there falls to the outer handler.
				try {
					enum_extents = client
							.associatorNames(
									poolcop,
									"CIM_ConcreteComponent",
									"CIM_StorageExtent");
				} catch (CIMException concrex) {
					enum_extents = client
							.associatorNames(
									poolcop,
									"CIM_Component",
									"CIM_StorageExtent");
				}

				if (!enum_extents.hasMoreElements()) {
					MessageLog.logMessage("BTM0092W", poolcop.toString());
				}
				int count = 0;
				while (enum_extents.hasMoreElements()) {
					extentCop = (CIMObjectPath)enum_extents.nextElement();
					enum_disks = client
							.associatorNames(
									extentCop,
									"CIM_MediaPresent",
									"CIM_DiskDrive");
					if (!enum_disks.hasMoreElements()) {
						MessageLog.logMessage("BTM0550W", poolcop.toString());
					}
					while (enum_disks.hasMoreElements()) {
						count++;
						// report progress every 50 disks
						if (count % 50 == 0) {
							MessageLog
									.logMessage("BTM0555I", new Integer(count));
						}
						CIMObjectPath diskcop = (CIMObjectPath)enum_disks
								.nextElement();
						// Disks already added to the pool, keyed by object path string, are
						// skipped, so a disk shared by several extents or volumes is created once.
						if (origpool.getDisk(diskcop.toString()) == null) {
							if (diskClass == null) {
								diskClass = client
										.getClassWithQualifiers(diskcop);
							}
							diskInst = client.getInstance(diskcop, diskClass);
							a_disk = createDisk(client, diskInst, origpool
									.getVendor());
							origpool.addDisk(a_disk);
						}
					}
				}
				MessageLog.logMessage("BTM0569I", new Integer(count));
			} else
			{
				Enumeration enum_vols = client.associatorNames(poolcop,
						"CIM_AllocatedFromStoragePool",
						"CIM_StorageVolume");
				CIMObjectPath volcop = null;
				CIMObjectPath diskcop = null;
				CIMInstance diskInst = null;
				Disk a_disk = null;
				CIMClass diskClass = null;
				while (enum_vols.hasMoreElements()) {
					volcop = (CIMObjectPath)enum_vols.nextElement();
					Enumeration enum_disks = client
							.associatorNames(
									volcop,
									"CIM_MediaPresent",
									"CIM_DiskDrive");
					while (enum_disks.hasMoreElements()) {
						diskcop = (CIMObjectPath)enum_disks.nextElement();
						if (origpool.getDisk(diskcop.toString()) == null) {
							if (diskClass == null) {
								diskClass = client
										.getClassWithQualifiers(diskcop);
							}
							diskInst = client.getInstance(diskcop, diskClass);
							a_disk = createDisk(client, diskInst, origpool
									.getVendor());
							origpool.addDisk(a_disk);
						}
					}
				}

			}
		} catch (CIMException ce) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"discoverDisks", ce);
			// CIM failures during disk discovery only log a warning, so the pool is returned with
			// whatever disks were added before the failure.
			MessageLog.logMessage("BTM0551W", poolcop.toString(), ce.toString());
			// only a warning is logged here, the pool is still returned
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"discoverDisks");
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"discoverDisks", origpool);
		return origpool;
	}

	private static StorageSystemDetail discoverFCPorts(
			StorageSystemDetail origssd, CIMObjectPath sscop,
			TivCIMClient client, boolean getcomponents) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"discoverFCPorts", "origssd, sscop, client, getcomponents");

		try {
			// get the vendor, will be used for all port objects
			String ssvendor = null;
			ssvendor = origssd.getVendor();
			if (ssvendor == null)
			{
				ssvendor = "";
			}

			// get the fc ports of the system and of its child systems
			getFCPortsFromParentOrChild(origssd, sscop, ssvendor, client,
					getcomponents);

			Enumeration enum_children = CIMCommonTool.getChildSystems(sscop,
					client);
			while (enum_children.hasMoreElements()) {
				CIMObjectPath childCOP = (CIMObjectPath)enum_children
						.nextElement();
				getFCPortsFromParentOrChild(origssd, childCOP, ssvendor, client,
						getcomponents);
			}
		} catch (CIMException ce) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"discoverFCPorts", ce);

			StorageException se = new StorageException("BTM0005E",
					new Object[] { sscop.toString() });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			MessageLog.logMessage("BTM0005E", new Object[] { sscop.toString() });
			MessageLog.logException(se);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"discoverFCPorts", origssd);
		return origssd;

	}

	private static void getFCPortsFromParentOrChild(
			StorageSystemDetail origssd, CIMObjectPath sscop, String ssvendor,
			TivCIMClient client, boolean getcomponents) throws CIMException,
			StorageException {
		String[] props = getFCPortProps(client);
		Enumeration enum_fcports = client.associators(sscop,
				"CIM_SystemDevice",
				"CIM_FCPort",
				props);
		CIMInstance portinst = null;
		FCPort a_port = null;
		CIMClass portClass = null;

		while (enum_fcports.hasMoreElements()) {
			portinst = (CIMInstance)enum_fcports.nextElement();
			if (portClass == null) {
				portClass = client.getClassWithQualifiers(client
						.getObjectPath(portinst));
			}
			portinst = client.addQualifiers(portinst, portClass);
			// The vendor is re-read from the detail object for each port, so the empty-string
			// default from discoverFCPorts does not apply; a null vendor throws.
			ssvendor = origssd.getVendor();
			if (ssvendor == null) {
				throw new StorageException("BTM0038E",
						new Object[] { sscop.toString() });
			}
			a_port = createFCPort(client, ssvendor, portinst, getcomponents);
			origssd.addFCPort(a_port);
		}
	}

	private static String[] getFCPortProps(TivCIMClient client) {
		String[] props = null;
		int pkg = client.getCimPackage();
		// Package 1 passes null to fetch all properties; other packages fetch only the four
		// properties createFCPort reads.
		if (pkg == 1) {
			props = null;

		} else {
			Vector propsvec = new Vector();
			propsvec.add("DeviceID");
			propsvec.add("PermanentAddress");
			propsvec.add("PortNumber");
			propsvec.add("SystemName");
			// convert vec to array
			props = new String[propsvec.size()];
			for (int pi = 0; pi < propsvec.size(); pi++) {
				props[pi] = (String)propsvec.get(pi);
			}
			propsvec = null;

		}

		return props;

	}

	private static LogicalSubSystem discoverStoragePools(
			CIMObjectPath sscop, LogicalSubSystem origlss, TivCIMClient client,
			boolean getcomponents) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"discoverStoragePools", "sscop, origlss, client, getcomponents");
		String lssid = origlss.getName();
		try {
			// get the vendor, will be used for all objects
			String ssvendor = CIMCommonTool.getVendorName(sscop, client);
			// other packages are not supported
			int pkg = client.getCimPackage();
			// Packages other than 15, 13, 10, 7, 2 and 1 throw BTM0016E, which is not a
			// CIMException and so leaves this method.
			if ((pkg != 15)
					&& (pkg != 13)
					&& (pkg != 10)
					&& (pkg != 7)
					&& (pkg != 2)
					&& (pkg != 1)) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(StorageObjectCreationTool.class.getName(),
							"discoverStoragePools");
				throw new StorageException("BTM0016E", null);
			}
			Enumeration enum_pools = client.associatorNames(sscop,
					"CIM_HostedStoragePool",
					"CIM_StoragePool");
			CIMInstance poolInst = null;
			CIMClass poolClass = null;
			while (enum_pools.hasMoreElements()) {
				CIMObjectPath poolCOP = (CIMObjectPath)enum_pools
						.nextElement();
				if (poolClass == null) {
					poolClass = client.getClassWithQualifiers(poolCOP);
				}
				poolInst = client.getInstance(poolCOP, poolClass);
				// get the lss from the pool
				String testlssid = (String)client.getValue(poolInst, "lss");
				// if so then create the pool and add to the lss
				if (lssid.equalsIgnoreCase(testlssid)) {
					StoragePool a_pool = createStoragePool(client, ssvendor,
							poolInst, getcomponents);
					origlss.addStoragePool(a_pool);
				}
			}

		} catch (CIMException ce) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"discoverStoragePools", ce);
			StorageException se = new StorageException("BTM0019E",
					new Object[] { lssid });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			MessageLog.logMessage("BTM0019E", new Object[] { lssid });
			MessageLog.logException(se);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"discoverStoragePools", origlss);
		return origlss;
	}

	/**************************************************************************
	 * discoverVolumes
	 * 
	 * This method will go discover and create the volumes associated with the
	 * supplied pool.
	 * @param origpool
	 * @param client
	 * @return
	 */
	private static StoragePool discoverVolumes(StoragePool origpool,
			TivCIMClient client) throws StorageException {

		Vector vecVols = CIMObjectRetrievalTool.getVolumesGivenStoragePool(
				origpool.getObjPathString(), client, origpool.getVendor());

		for (int i = 0; i < vecVols.size(); i++) {
			origpool.addVolume((Volume)vecVols.get(i));
		}
		return origpool;
	}

	/**************************************************************************
	 * discoverVolumes
	 * 
	 * This method will go discover and create the volumes associated with the
	 * supplied subsystem.
	 * @param origssd
	 * @param sscop
	 * @param client
	 * @return
	 */
	private static StorageSystemDetail discoverVolumes(
			StorageSystemDetail origssd, CIMObjectPath sscop,
			TivCIMClient client) throws StorageException {

		String sscimObjStr = origssd.getObjPathString();

		Vector vecVols = CIMObjectRetrievalTool.getVolumesGivenStorageSystem(
				sscimObjStr, client, origssd.getVendor());

		for (int i = 0; i < vecVols.size(); i++) {
			origssd.addVolume((Volume)vecVols.get(i));
		}

		return origssd;
	}

	/***************************************************************************
	 * setMatchingSSProperty
	 * 
	 * Based on the nameformat the value of the properties is selected and set.
	 * @param sss
	 * @param nameformat
	 * @param value
	 */
	private static void setMatchingSSProperty(StorageSystemDetail sss,
			String nameformat, Object value) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"setMatchingSSProperty", "sss, nameformat, value");

		if (nameformat == null) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"setMatchingSSProperty");
			return;
		}
		// The order of these tests matters: a format containing WWN is taken as a WWN before any
		// IP or DNS test, and an IP value is kept only when it has a dot after its first
		// character.
		if (nameformat.indexOf("WWN") >= 0) {
			sss.setNodeWWN((String)value);
		} else if (nameformat.equalsIgnoreCase("T11PlatformID"))
		{
			sss.setT11PlatformID((String)value);
		} else if (nameformat.indexOf("IP") >= 0) {
			// A value that is not a String throws ClassCastException here, and a null value throws
			// NullPointerException.
			if (((String)value).indexOf('.') > 0)
			{
				sss.setIP((String)value);
			}
		}
		// domain name
		else if (nameformat.indexOf("DNS") >= 0)
		{
			sss.setNetworkName((String)value);
		}
		else if (nameformat.indexOf("SerialNumber") >= 0) {
			sss.setSerialNo((String)value);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"setMatchingSSProperty");

	}

	private static void setMatchingEngenioProperty(StorageSystem ss,
			String nameformat, String name) {
		String nodeWWNFormat = Constants.CIMV28_HWIDTYPES[2];

		if (nameformat != null && nameformat.indexOf(nodeWWNFormat) >= 0) {
			ss.setSerialNbr(name); // set the serial number
		}
	}

	/***************************************************************************
	 * setMatchingSSProperty
	 * 
	 * Based on the nameformat the value of the properties is selected and set.
	 * @param ss
	 * @param nameformat
	 * @param value
	 */
	private static void setMatchingSSProperty(StorageSystem ss,
			String nameformat, Object value) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"setMatchingSSProperty", "ss, nameformat, value");

		if (nameformat == null) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"setMatchingSSProperty");
			return;
		}

		// Here DNS is tested before IP, and both DNS and "User Assigned Description" set the
		// network name.
		if (nameformat.indexOf("DNS") >= 0) {
			ss.setNetworkName((String)value);
		} else if (nameformat.indexOf("IP") >= 0) {
			if (((String)value).indexOf('.') > 0)
			{
				ss.setIP((String)value);
			}
		}
		else if (nameformat.indexOf("SerialNumber") >= 0) {
			ss.setSerialNbr((String)value);
		} else if (nameformat.indexOf("User Assigned Description") >= 0) {
			ss.setNetworkName((String)value);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"setMatchingSSProperty");

	}

	private static long getFAStTCacheSize(TivCIMClient client,
			CIMObjectPath sscop) 
				throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"getFAStTCacheSize", "client, sscop");
		CIMObjectPath stor_proc_cop = null;

		try {
			Enumeration storprocessors = CIMCommonTool.getChildSystems(
					sscop, client);
			CIMInstance ci = null;
			UnsignedInt64 cachesize = null;
			long cache_total = 0;
			CIMClass spClass = null;
			while (storprocessors.hasMoreElements()) {
				stor_proc_cop = (CIMObjectPath)storprocessors.nextElement();
				if (spClass == null) {
					spClass = client.getClassWithQualifiers(stor_proc_cop);
				}
				ci = client.getInstance(stor_proc_cop, spClass);
				cachesize = (UnsignedInt64)client.getValue(ci,
						"CacheMemorySize", "UnsignedInt64");
				cache_total = cache_total + cachesize.longValue();
			}

			// convert the bytes size to MB
			if ((client.getCimVersion() == 2)
					&& (client.getCimPackage() < 5)) {
				cache_total = cache_total / (1024 * 1024);
			}
			// A total still above Integer.MAX_VALUE is divided by 2^20 again, so such a value is
			// taken as bytes as well.
			if (cache_total > 2147483647) {
				cache_total = cache_total / (1024 * 1024);
			}

			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"getFAStTCacheSize", cache_total);
			return cache_total;
		} catch (CIMException ce) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"getFAStTCacheSize", ce);
			StorageException se = new StorageException("BTM0470E",
					new Object[] { sscop.toString() });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"getFAStTCacheSize");
			throw se;

		}
	}

	/***************************************************************************
	 * setDiskDriveCapacity
	 * 
	 * Given a disk this method will set the capacity and block size for
	 * the diskproperties
	 * @param client
	 * @param diskcop
	 * @param a_disk
	 */
	private static void setDiskDriveCapacity(TivCIMClient client,
			CIMObjectPath diskcop, Disk a_disk) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"setDiskDriveCapacity", "client, diskcop, a_disk");
		try {
			Enumeration enum_ddriveextent = client.associatorNames(diskcop,
					"CIM_MediaPresent", "CIM_StorageExtent");
			if (enum_ddriveextent.hasMoreElements()) {
				CIMObjectPath ddriveextentCOP = (CIMObjectPath)enum_ddriveextent
						.nextElement();
				CIMInstance ddriveextentInst = client
						.getInstance(ddriveextentCOP);
				UnsignedInt64 blocksize = (UnsignedInt64)client.getValue(
						ddriveextentInst, "BlockSize", "UnsignedInt64");
				UnsignedInt64 numofblcks = (UnsignedInt64)client.getValue(
						ddriveextentInst, "NumberOfBlocks", "UnsignedInt64");
				a_disk.setBlockSize(blocksize.intValue());

				// the device size is retrieved from the extent and will be
				// reported in kilobytes
				int cimom = client.getCimomVendor();

				// The extent size is reported in KB: cimom vendor 3 divides bytes by 1024, others
				// by 1000, so 1000000 blocks of 512 bytes gives 500000 or 512000 respectively.
				float size = 0.0f;
				if (cimom == 3) {
					size = (blocksize.floatValue() * numofblcks.floatValue())
							/ 1024;
				} else {
					size = (blocksize.floatValue() * numofblcks.floatValue())
							/ 1000;
				}
				long longSize = (long)size;
				a_disk.setSize(longSize);
			}
		} catch (CIMException ce) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"setDiskDriveCapacity", ce);
			StorageException se = new StorageException("BTM0459E",
					new Object[] { diskcop.toString() });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"setDiskDriveCapacity");
			throw se;
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"setDiskDriveCapacity", e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"setDiskDriveCapacity");
			throw new StorageException("BTM0459E", new Object[] { diskcop
					.toString() }, null, e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"setDiskDriveCapacity");

	}

	/***************************************************************************
	 * setDiskManModelSerial
	 * 
	 * Sets the manufacturer model and serial number for the supplied disk object.
	 * @param client
	 * @param diskcop
	 * @param a_disk
	 */
	private static void setDiskManModelSerial(TivCIMClient client,
			CIMObjectPath diskcop, Disk a_disk) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"setDiskManModelSerial", "client, diskcop, a_disk");
		try {
			Enumeration enum_ddrivecomp = client.associatorNames(diskcop,
					"CIM_Realizes", "CIM_PhysicalPackage");
			if (enum_ddrivecomp.hasMoreElements()) {
				CIMObjectPath ddrivecompCOP = (CIMObjectPath)enum_ddrivecomp
						.nextElement();
				CIMInstance ddrivecompInst = client
						.getInstance(ddrivecompCOP);
				String manufacturer = (String)client.getValue(ddrivecompInst,
						"Manufacturer");
				a_disk.setVendor(manufacturer);
				// set the Model
				String model = (String)client.getValue(ddrivecompInst, "Model");
				a_disk.setModel(model);
				// set the Serial Number
				String serial = (String)client.getValue(ddrivecompInst,
						"SerialNumber");
				a_disk.setSerialNum(serial);
				// set the manufactured date
				CIMDateTime datetime = (CIMDateTime)client.getValue(ddrivecompInst,
						"ManufactureDate");
				// A missing ManufactureDate leaves the date at 0.
				long timeSinceEpoch = 0L;
				if (datetime != null) {
					timeSinceEpoch = CIMCommonTool
							.convertFromCIMDateFormat(datetime.toString());
				}
				a_disk.setManufacturedDate(timeSinceEpoch);
			}
		} catch (CIMException ce) {
			// log and then continue
			MessageLog.logMessage("BTM0566W", diskcop.toString());
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"setDiskManModelSerial", e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"setDiskManModelSerial");
			throw new StorageException("BTM0460E", new Object[] { diskcop
					.toString() }, null, e);

		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"setDiskManModelSerial");

	}

	/***************************************************************************
	 * getDiskDriveFirmware
	 * 
	 * Gets the firmware version for the supplied disk location.
	 * 
	 * @param client
	 * @param diskcop
	 * @return
	 */
	private static String getDiskDriveFirmware(TivCIMClient client,
			CIMObjectPath diskcop) throws StorageException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StorageObjectCreationTool.class.getName(),
					"getDiskDriveFirmware", "client, diskcop");
		String firmware = null;
		String assocClass = null;
		// CIM version 3 uses ElementSoftwareIdentity and other versions use
		// DeviceSoftwareIdentity; only the first identity found is read, and null is returned when
		// there is none.
		if (client.getCimVersion() == 3) {
			assocClass = "CIM_ElementSoftwareIdentity";
		} else {
			assocClass = "CIM_DeviceSoftwareIdentity";
		}
		try {
			Enumeration enum_ddriveident = client
					.associatorNames(diskcop, assocClass,
							"CIM_SoftwareIdentity");
			if (enum_ddriveident.hasMoreElements()) {
				CIMObjectPath ddriveidentCOP = (CIMObjectPath)enum_ddriveident
						.nextElement();
				CIMInstance ddriveidentInst = client.getInstance(
						ddriveidentCOP, false);
				firmware = (String)client.getValue(ddriveidentInst,
						"VersionString");
			}
		} catch (CIMException ce) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"getDiskDriveFirmware", ce);
			StorageException se = new StorageException("BTM0461E",
					new Object[] { diskcop.toString() });
			se.addException(new StorageException("BTM0002E",
					new Object[] { ce.toString() }, null, ce));
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"getDiskDriveFirmware");
			throw se;
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(StorageObjectCreationTool.class.getName(),
						"getDiskDriveFirmware", e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(StorageObjectCreationTool.class.getName(),
						"getDiskDriveFirmware");
			throw new StorageException("BTM0461E", new Object[] { diskcop
					.toString() }, null, e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StorageObjectCreationTool.class.getName(),
					"getDiskDriveFirmware", firmware);

		return firmware;
	}
}
