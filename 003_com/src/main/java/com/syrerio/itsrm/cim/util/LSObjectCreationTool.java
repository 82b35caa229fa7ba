/*
 * Builds the inventory objects Cluster, ManagedDisk, VirtualDisk, ManagedDiskGroup,
 * BackendController and FCPort from CIM instances fetched through a TivCIMClient. Each public
 * create method takes the instance's object path as the new object's identity, reads named
 * properties with client.getValue, and narrows unsigned CIM numbers into Java primitives,
 * converting some capacities from megabytes to bytes. Cluster creation needs at least one
 * associated node and a resolvable vendor and throws StorageException otherwise. The per-component
 * creators instead log a message and return null when a CIMException occurs inside their property
 * reads. The private discover helpers walk associations from a group or cluster and call the
 * creators once per associated element, and branches on client.getCimPackage() or
 * getSpecification() pick association class names, property names and property lists.
 */
package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.cim.objects.BackendController;
import com.syrerio.itsrm.cim.objects.Cluster;
import com.syrerio.itsrm.cim.objects.FCPort;
import com.syrerio.itsrm.cim.objects.ManagedDisk;
import com.syrerio.itsrm.cim.objects.ManagedDiskGroup;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.VirtualDisk;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt16;
import org.sblim.wbem.cim.UnsignedInt32;
import org.sblim.wbem.cim.UnsignedInt64;
import org.sblim.wbem.cim.UnsignedInt8;

/**
 * Holds only static methods and no fields, so separate calls share nothing except the client and
 * the objects passed in.
 */
public class LSObjectCreationTool {
	
	/**
	 * Creates a Cluster that is used by a discover command.
	 * 
	 * @param client client implementation
	 * @param clusterInst Instance of the Cluster to create a Cluster object for
	 * @param namespace namespace that subsystem is defined in
	 * @return Cluster object
	 * @throws StorageException if no node or no vendor is found for the cluster
	 * @throws CIMException in CIMOM transaction is not complete
	 */
	public static Cluster createCluster(TivCIMClient client,
			CIMInstance clusterInst, String namespace) throws StorageException,
			CIMException {
		// Entry and exit traces are guarded by TraceLogger.enableTrace, so the argument
		// description string is passed on only when tracing is on.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"createCluster", "client, clusterInst, namespace");
		}
		
		// The object path's string form becomes the Cluster's identity, and the same path is used
		// below to query associations.
		CIMObjectPath clustercop = client.getObjectPath(clusterInst);
		Cluster cluster = new Cluster(clustercop.toString());
		Enumeration enum_Nodes = null;
		
		// The association used to find member nodes depends on the CIM package the client reports:
		// CIM_ParticipatingCS for package 3 and CIM_ComponentCS for any other value.
		int cimPackage = client.getCimPackage();
		if (cimPackage == 3) {
			enum_Nodes = client.associatorNames(clustercop, "CIM_ParticipatingCS", "CIM_ComputerSystem");
		}
		else {
			enum_Nodes = client.associatorNames(clustercop, "CIM_ComponentCS", "CIM_ComputerSystem");
		}
		
		// A cluster with no associated computer system is rejected with BTM0055E, carrying the
		// cluster path. The exit trace is written first because the normal exit at the end of the
		// method is never reached.
		if (!enum_Nodes.hasMoreElements()) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createCluster");
			}
			throw new StorageException("BTM0055E", new Object[] {clustercop
					.toString() } );
		}
		// Only the first node returned is used, and the cluster's vendor is resolved from that
		// node rather than from the cluster instance.
		CIMObjectPath nodecop = (CIMObjectPath) enum_Nodes.nextElement();
		
		// get the vendor name
		cluster.setVendor(CIMCommonTool.getVendorName(nodecop, client));
		
		// A null vendor is rejected with BTM0056E, so any Cluster this method returns carries a
		// non-null vendor.
		if (cluster.getVendor() == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createCluster");
			}
			throw new StorageException("BTM0056E", new Object[] {clustercop
					.toString() } );
		}
		
		// Name becomes the CIM id and ElementName the display name. The values are cast straight
		// to String, so a property of another type throws ClassCastException.
		cluster.setCimId((String) client.getValue(clusterInst,  "Name"));
		cluster.setElementName((String) client.getValue(clusterInst, "ElementName"));
		cluster.setNamespace(namespace);
		
		// The two vectors are parallel: element k of IdentifyingDescriptions labels element k of
		// OtherIdentifyingInfo.
		Vector vec_info = (Vector) client.getValue(clusterInst, "OtherIdentifyingInfo");
		Vector vec_infotypes = (Vector) client.getValue(clusterInst, "IdentifyingDescriptions");
		
		// The loop is bounded by the descriptions vector, so the info vector must have at least as
		// many entries or get(k) throws. Each pair goes to setMatchingClusterProperty, which keeps
		// only the four address fields it recognises.
		for (int k = 0; k < vec_infotypes.size(); k++) {
			setMatchingClusterProperty(cluster, (String) vec_infotypes.get(k), vec_info.get(k));
		}
		
		// The result is copied into traceResult so the exit trace and the return report the same
		// reference.
		Cluster traceResult = cluster;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"createCluster", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Creates a Cluster object that holds information about the Cluster.
	 * 
	 * @param client client implementation
	 * @param clusterInst Instance of the Cluster to create a Cluster object for
	 * @param namespace namespace that subsystem is defined in
	 * @param getComponents whether the FC ports of the cluster are discovered as well
	 * @return Cluster object
	 * @throws StorageException if no node or no vendor is found for the cluster
	 * @throws CIMException in CIMOM transaction is not complete
	 */
	public static Cluster createClusterDetail(TivCIMClient client,
			CIMInstance clusterInst, String namespace, boolean getComponents) 
	throws StorageException, CIMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"createClusterDetail", "client, clusterInst, namespace");
		}
		
		// Everything up to the identifying-info loop repeats createCluster, including the BTM0055E
		// and BTM0056E checks. The capacity, statistics and status fields after that loop exist
		// only in the detail variant.
		CIMObjectPath clustercop = client.getObjectPath(clusterInst);
		Cluster cluster = new Cluster(clustercop.toString());
		Enumeration enum_Nodes = null;
		
		int cimPackage = client.getCimPackage();
		if (cimPackage == 3) {
			enum_Nodes = client.associatorNames(clustercop, "CIM_ParticipatingCS", "CIM_ComputerSystem");
		}
		else {
			enum_Nodes = client.associatorNames(clustercop, "CIM_ComponentCS", "CIM_ComputerSystem");
		}
		
		if (!enum_Nodes.hasMoreElements()) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createClusterDetail");
			}
			throw new StorageException("BTM0055E", new Object[] {clustercop
					.toString() } );
		}
		CIMObjectPath nodecop = (CIMObjectPath) enum_Nodes.nextElement();
		
		// get the vendor name
		cluster.setVendor(CIMCommonTool.getVendorName(nodecop, client));
		
		if (cluster.getVendor() == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createClusterDetail");
			}
			throw new StorageException("BTM0056E", new Object[] {clustercop
					.toString() } );
		}
		
		cluster.setCimId((String) client.getValue(clusterInst,  "Name"));
		cluster.setElementName((String) client.getValue(clusterInst, "ElementName"));
		cluster.setNamespace(namespace);
		
		Vector vec_info = (Vector) client.getValue(clusterInst, "OtherIdentifyingInfo");
		Vector vec_infotypes = (Vector) client.getValue(clusterInst, "IdentifyingDescriptions");
		
		for (int k = 0; k < vec_infotypes.size(); k++) {
			setMatchingClusterProperty(cluster, (String) vec_infotypes.get(k), vec_info.get(k));
		}
		
		// capacities are given in bytes or in megabytes, depending on the Units qualifier
		UnsignedInt64 allocatedCapacity = (UnsignedInt64)client.getValue(clusterInst, "AllocatedCapacity");
		// The Units qualifier is read from the instance's own property and dereferenced directly,
		// so the instance must have been fetched with qualifiers. A value equal to "Bytes" (any
		// case) is stored as is, and any other unit is treated as megabytes.
		CIMProperty allCapProp = clusterInst.getProperty("AllocatedCapacity");
		String units = (String) allCapProp.getQualifier("Units").getValue().getValue();
		if (units.equalsIgnoreCase("Bytes")) {
   		    cluster.setAllocatedCapacity(allocatedCapacity.longValue());
		} else {
   		    // The megabyte value is scaled by 1024 × 1024 in long arithmetic. For example, an
   		    // AllocatedCapacity of 2048 becomes 2048 × 1048576 = 2147483648 bytes.
   		    long allocatedCapacityInBytes = (long) (allocatedCapacity.longValue() * 1024 * 1024);
   		    cluster.setAllocatedCapacity(allocatedCapacityInBytes);
		}
		
		// AvailableCapacity is stored as the cluster's free space, using the same Units rule and
		// megabyte scaling as AllocatedCapacity.
		UnsignedInt64 availableCapacity = (UnsignedInt64)client.getValue(clusterInst, "AvailableCapacity");
		CIMProperty avCapProp = clusterInst.getProperty("AvailableCapacity");
		units = (String) avCapProp.getQualifier("Units").getValue().getValue();
		if (units.equalsIgnoreCase("Bytes")) {
   		    cluster.setFreespace(availableCapacity.longValue());
		} else {
   		    long availableCapacityInBytes = (long) (availableCapacity.longValue() * 1024 * 1024);
   		    cluster.setFreespace(availableCapacityInBytes);
		}
		
		// The property name is spelled BackendstorageCapacity, with a lowercase s, and the same
		// unit handling applies.
		UnsignedInt64 backendCapacity = (UnsignedInt64)client.getValue(clusterInst, "BackendstorageCapacity");
		CIMProperty backCapProp = clusterInst.getProperty("BackendstorageCapacity");
		units = (String) backCapProp.getQualifier("Units").getValue().getValue();
		if (units.equalsIgnoreCase("Bytes")) {
   		    cluster.setBackendStorageCapacity(backendCapacity.longValue());
		} else {
   		    long backendCapacityInBytes = (long) (backendCapacity.longValue() * 1024 * 1024);
   		    cluster.setBackendStorageCapacity(backendCapacityInBytes);
		}
		
		// FcPortSpeed has no Units check and is stored exactly as the provider reports it.
		UnsignedInt64 fcPortSpeed = (UnsignedInt64)client.getValue(clusterInst, "FcPortSpeed");
		cluster.setFCPortSpeed(fcPortSpeed.longValue());
		
		// RequiredMemory and StatisticsFrequency are UnsignedInt32 values narrowed to int with
		// intValue().
		UnsignedInt32 reqMemory = (UnsignedInt32)client.getValue(clusterInst, "RequiredMemory");
		cluster.setRequiredMemory(reqMemory.intValue());
		
		UnsignedInt32 statFreq = (UnsignedInt32)client.getValue(clusterInst, "StatisticsFrequency");
		cluster.setStatFrequency(statFreq.intValue());
		
		// StatisticsStatus is handed over as a Boolean object, not unboxed, so a missing value
		// reaches setStatCollection as null without failing here.
		Boolean statStatus = (Boolean)client.getValue(clusterInst, "StatisticsStatus");
		cluster.setStatCollection(statStatus);
		
		// PoolCapacity follows the same Units rule, and a non-Bytes value is multiplied by 1048576
		// before it is stored.
		UnsignedInt64 poolCapacity = (UnsignedInt64)client.getValue(clusterInst, "PoolCapacity");
		CIMProperty poolCapProp = clusterInst.getProperty("PoolCapacity");
		units = (String) poolCapProp.getQualifier("Units").getValue().getValue();
		if (units.equalsIgnoreCase("Bytes")) {
   		    cluster.setPoolCapacity(poolCapacity.longValue());
		} else {
   		    long poolCapacityInBytes = (long) (poolCapacity.longValue() * 1024 * 1024);
   		    cluster.setPoolCapacity(poolCapacityInBytes);
		}
		
		// ClusterID and ClusterName repeat the Name and ElementName values already stored as CIM
		// id and element name. The code level comes from the lowercase property codelevel.
		cluster.setClusterID((String)client.getValue(clusterInst, "Name"));
		cluster.setClusterName((String)client.getValue(clusterInst, "ElementName"));
		cluster.setCodeLevel((String)client.getValue(clusterInst, "codelevel"));
		
		// Only the first OperationalStatus entry is used, as an index into
		// Constants.MEDIA_OP_STATUS. An empty vector, or a code at or beyond the table's length,
		// throws an unchecked exception instead of a StorageException.
		Vector opStatus = (Vector)client.getValue(clusterInst, "OperationalStatus");
		UnsignedInt16 clStatus = (UnsignedInt16) opStatus.get(0);
		cluster.setOperationalStatus(Constants.MEDIA_OP_STATUS[clStatus.shortValue()]);
		
		// FC ports are collected only on request. discoverFCPorts adds them to the same Cluster
		// object, and on a CIMException it logs BTM0717E and keeps the ports gathered so far
		// instead of failing the call.
		if (getComponents) {
			// discover the FCPorts of the cluster
			cluster = discoverFCPorts(cluster, clustercop, client);
		}
		
		Cluster traceResult = cluster;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"createClusterDetail", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Creates a ManagedDisk object that holds information about the ManagedDisk.
	 * 
	 * @param client client implementation
	 * @param clVendor name of vendor client is connected to
	 * @param bvInst Instance holding information fo the backend drive
	 * @param namespace namespace that subsystem is defined in
	 * @return ManagedDisk object, or null if its data could not be read
	 * @throws StorageException 
	 * @throws CIMException in CIMOM transaction is not complete
	 */
	public static ManagedDisk createManagedDisk(TivCIMClient client,
			String clVendor, CIMInstance bvInst, String namespace) 
	throws StorageException, CIMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"createManagedDisk", "client, clVendor, bvInst, namespace");
		}
		
		// The object path is resolved outside the try block, so a CIMException from getObjectPath
		// reaches the caller instead of producing a null result.
		CIMObjectPath bvcop = client.getObjectPath(bvInst);
		ManagedDisk a_md = new ManagedDisk(bvcop.toString());
		
		// Any CIMException raised by the property reads in this block is turned into a BTM0710E
		// log entry and a null return. Casting and index errors are not caught.
		try {
		    a_md.setNamespace(namespace);
		    a_md.setVendor(clVendor);
		    
		    // SystemName is stored as the disk's cluster IP.
		    String clusterip = (String)client.getValue(bvInst, "SystemName");
		    
		    a_md.setClusterIP(clusterip);
		    
		    String deviceid = (String)client.getValue(bvInst, "DeviceID");
		    a_md.setCimId(deviceid);
		    
		    String elementName = (String)client.getValue(bvInst, "ElementName");
		    a_md.setElementName(elementName);
		    
		    // Access and Availability are UnsignedInt16 codes stored raw as short, with no table
		    // lookup.
		    UnsignedInt16 access = (UnsignedInt16)client.getValue(bvInst, "Access");
		    a_md.setAccess(access.shortValue());
		    
		    UnsignedInt16 availability = (UnsignedInt16)client.getValue(bvInst, "Availability");
		    a_md.setAvailability(availability.shortValue());
		    
		    // BlockSize arrives as UnsignedInt64 but is narrowed to int, while NumberOfBlocks and
		    // ConsumableBlocks keep the full long.
		    UnsignedInt64 blockSize = (UnsignedInt64)client.getValue(bvInst, "BlockSize");
		    a_md.setBlockSize(blockSize.intValue());
		    
		    UnsignedInt64 numberBlocks = (UnsignedInt64)client.getValue(bvInst, "NumberOfBlocks");
		    a_md.setNumberOfBlocks(numberBlocks.longValue());
		    
		    UnsignedInt64 consumeableBlocks = (UnsignedInt64)client.getValue(bvInst, "ConsumableBlocks");
		    a_md.setConsumableBlocks(consumeableBlocks.longValue());
		    
		    UnsignedInt64 capacity = (UnsignedInt64)client.getValue(bvInst, "Capacity");
		    // This uses the same Units qualifier rule as the cluster capacities. A Capacity of 512
		    // in megabytes is stored as 512 × 1048576 = 536870912 bytes.
		    CIMProperty capProp = bvInst.getProperty("Capacity");
		    String units = (String) capProp.getQualifier("Units").getValue().getValue();
		    if (units.equalsIgnoreCase("Bytes")) {
	   		    a_md.setCapacity(capacity.longValue());
		    } else {
	   		    long capacityInBytes = (long) (capacity.longValue() * 1024 * 1024);
	   		    a_md.setCapacity(capacityInBytes);
		    }
		    
		    // The pairs are matched by setMatchingControllerProperty, which copies the owning
		    // controller's name, type, WWNN and id onto the disk.
		    Vector vec_info = (Vector) client.getValue(bvInst, "OtherIdentifyingInfo");
		    Vector vec_infotypes = (Vector) client.getValue(bvInst, "IdentifyingDescriptions");
			
		    for (int k = 0; k < vec_infotypes.size(); k++) {
			    setMatchingControllerProperty(a_md, (String)vec_infotypes.get(k), vec_info.get(k));
		    }
		    
		    String poolID = (String)client.getValue(bvInst, "PoolID");
		    a_md.setPoolID(poolID);
		    
		    String poolName = (String)client.getValue(bvInst, "PoolName");
		    a_md.setPoolName(poolName);
		    
		    // The first OperationalStatus code is stored as a raw short. Unlike the cluster's
		    // status, it is not mapped through Constants.MEDIA_OP_STATUS.
		    Vector opStatus = (Vector)client.getValue(bvInst, "OperationalStatus");
		    UnsignedInt16 bvStatus = (UnsignedInt16) opStatus.get(0);
		    a_md.setOperationalStatus(bvStatus.shortValue());
		    
		    // QuorumIndex is an UnsignedInt8 widened to short.
		    UnsignedInt8 quorumIndex = (UnsignedInt8)client.getValue(bvInst, "QuorumIndex");
		    a_md.setQuorumIndex(quorumIndex.shortValue());
		    
		}
		catch (CIMException ce) {
			// The exception is traced, a message naming the disk path is logged, and the
			// half-filled object is dropped so the caller receives null.
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"createManagedDisk", ce);
			}
			
			MessageLog.logMessage("BTM0710E", new Object[] {bvcop
					.toString() } );
			
			a_md = null;
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createManagedDisk");
			}
		}
		
		ManagedDisk traceResult = a_md;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"createManagedDisk", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Creates a VirtualDisk object that holds information about the VirtualDisk.
	 * 
	 * @param client client implementation
	 * @param clVendor name of vendor client is connected to
	 * @param vdInst Instance holding information for the volume
	 * @param namespace namespace that subsystem is defined in
	 * @param vec_allBasedOn all CIM_BasedOn instances, used to build the extent table
	 * @return VirtualDisk object, or null if its data could not be read
	 * @throws StorageException 
	 * @throws CIMException in CIMOM transaction is not complete
	 */
	public static VirtualDisk createVirtualDisk(TivCIMClient client,
			String clVendor, CIMInstance vdInst, String namespace, Vector vec_allBasedOn) 
	throws StorageException, CIMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"createVirtualDisk", "client, clVendor, vdInst, namespace");
		}
		
		Enumeration enum_SCSI = null;
		// The volume's object path serves both as the VirtualDisk identity and as the key source
		// compared against every CIM_BasedOn Dependent during extent building.
		CIMObjectPath vdcop = client.getObjectPath(vdInst);
		VirtualDisk a_vd = new VirtualDisk(vdcop.toString());
		
		try {
		    a_vd.setNamespace(namespace);
		    a_vd.setVendor(clVendor);
		    
		    String clusterip = (String)client.getValue(vdInst, "SystemName");
		    a_vd.setClusterIP(clusterip);
		    
		    String deviceid = (String)client.getValue(vdInst, "DeviceID");
		    a_vd.setCimId(deviceid);
		    
		    String elementName = (String)client.getValue(vdInst, "ElementName");
		    a_vd.setElementName(elementName);
		    
		    a_vd.setStoragePoolID((String)client.getValue(vdInst, "PoolID"));
		    a_vd.setStoragePoolName((String)client.getValue(vdInst, "PoolName"));
		    
		    // CIM package 3 finds the LUN through CIM_SCSILUN references, and any other package
		    // through CIM_ProtocolControllerForUnit references.
		    int cimPackage = client.getCimPackage();
		    if (cimPackage == 3) {
		    	enum_SCSI = client.referenceNames(vdcop, "CIM_SCSILUN");
		    }
		    else {
		    	enum_SCSI = client.referenceNames(vdcop, "CIM_ProtocolControllerForUnit");
		    }
		    // Only the first reference is used. A volume with no reference gets a null LUN id
		    // instead of an error.
		    if (enum_SCSI.hasMoreElements()) {
			    CIMObjectPath SCSIcop = (CIMObjectPath) enum_SCSI.nextElement();
			    // UniqueID is read from the reference's object path, so it must be one of that
			    // path's keys.
			    String uniqueID = (String)client.getValue(SCSIcop, "UniqueID");
			    // The LUN id joins two fixed slices with "/": characters 10 to 15 and 26 to 31 of
			    // UniqueID, giving a 13-character result. A UniqueID shorter than 32 characters
			    // throws StringIndexOutOfBoundsException, which the CIMException handler does not
			    // catch.
			    String lunID = uniqueID.substring(10,16) + "/" + uniqueID.substring(26, 32);
			    a_vd.setLUNID(lunID);
		    }
		    else {
		    	a_vd.setLUNID(null);
		    }
		    
		    // Controlled is passed on as a Boolean object without unboxing.
		    Boolean controlled = (Boolean)client.getValue(vdInst, "Controlled");
		    a_vd.setIsControlled(controlled);
		    
		    UnsignedInt64 nbrblk = (UnsignedInt64)client.getValue(vdInst, "NumberOfBlocks");
		    a_vd.setNbrBlocks(nbrblk.longValue());
		    
		    UnsignedInt64 blksize = (UnsignedInt64)client.getValue(vdInst, "BlockSize");
		    a_vd.setBlocksize(blksize.longValue());
		    
		    // ExtentStatus is read here, but only its first element is used further down.
		    Vector extentStatus = (Vector)client.getValue(vdInst, "ExtentStatus"); 
		    
		    // GroupID and GroupName are stored as the volume's redundancy group id and name.
		    String groupID = (String)client.getValue(vdInst, "GroupID");
		    a_vd.setRedundancyGrpID(groupID);
		    
		    String groupName = (String)client.getValue(vdInst, "GroupName");
		    a_vd.setRedundancyGrpName(groupName);
		   
		    // The first ExtentStatus code indexes Constants.EXTENT_STATUS. The text is wrapped in
		    // a one-element array because the setter takes an array.
		    UnsignedInt16 extentStat = (UnsignedInt16) extentStatus.get(0);
		    
		    String[] extentS = new String[1];
		    extentS[0] = Constants.EXTENT_STATUS[extentStat.shortValue()];
		    a_vd.setExtentStatus(extentS);
		    
		    // Type arrives as UnsignedInt32 and is narrowed to short. After it, the extent table
		    // is built from the shared CIM_BasedOn vector, which must already be loaded by the
		    // caller.
		    UnsignedInt32 diskType = (UnsignedInt32)client.getValue(vdInst, "Type"); 
		    a_vd.setType(diskType.shortValue());
		    
		    /**************************************************************************/
		    /* build storage extent table for virtual disk                            */
		    /**************************************************************************/
		    buildMDiskExtTableForVDisk(client, vdcop, a_vd, vec_allBasedOn);
		    
		}
		catch (CIMException ce) {
			// As in the other creators, a CIMException, including one raised while building the
			// extent table, is traced and logged as BTM0712E with the volume path, and the method
			// returns null.
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"createVirtualDisk", ce);
			}
			
			MessageLog.logMessage("BTM0712E", new Object[] {vdcop
					.toString() } );
			
			a_vd = null;
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createVirtualDisk");
			}
		}
		
		VirtualDisk traceResult = a_vd;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"createVirtualDisk", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Creates a ManagedDiskGroup object that holds information about the ManagedDiskGroup.
	 * 
	 * @param client client implementation
	 * @param clVendor name of vendor client is connected to
	 * @param mdgInst Instance holding information for the managed disk group
	 * @param namespace namespace that subsystem is defined in
	 * @return ManagedDiskGroup object, or null if its data could not be read
	 * @throws StorageException 
	 * @throws CIMException in CIMOM transaction is not complete
	 */
	public static ManagedDiskGroup createManagedDiskGroup(TivCIMClient client,
			String clVendor, CIMInstance mdgInst, String namespace) 
	throws StorageException, CIMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"createManagedDiskGroup", "client, clVendor, mdgInst, namespace");
		}
		
		// The group's object path is its identity. Unlike the disk creators, the CIM id comes from
		// InstanceID rather than DeviceID.
		CIMObjectPath mdgcop = client.getObjectPath(mdgInst);
		ManagedDiskGroup a_mdg = new ManagedDiskGroup(mdgcop.toString());
		
		try {
		    a_mdg.setNamespace(namespace);
		    a_mdg.setVendor(clVendor);
		    
		    String instanceID = (String)client.getValue(mdgInst, "InstanceID");
		    a_mdg.setCimId(instanceID);
		    
		    a_mdg.setElementName((String)client.getValue(mdgInst, "ElementName"));
		    
		    // The first OperationalStatus code is stored as an int status without a table lookup,
		    // and an empty vector throws.
		    Vector opStatus = (Vector)client.getValue(mdgInst, "OperationalStatus");
		    UnsignedInt16 mdgStatus = (UnsignedInt16) opStatus.get(0);
		    a_mdg.setStatus(mdgStatus.intValue());
		    
		    a_mdg.setPoolID((String)client.getValue(mdgInst, "PoolID"));
		    
		    UnsignedInt64 totalspace = null;
		    UnsignedInt64 capacity = null;
		    // primordial starts as FALSE, so the specification-1 branch, which never reads
		    // Primordial, always fills in extent size and volume count below.
		    Boolean primordial = Boolean.FALSE;
		    
		    // When the client reports specification 1, sizes come from TotalAvailableSpace and
		    // TotalCapacity in megabytes. Otherwise they come from RemainingManagedSpace and
		    // TotalManagedSpace in bytes.
		    int cimSpec = client.getSpecification();
		    if (cimSpec == 1) {
		    	// sizes are given in megabytes
		    
			    totalspace = (UnsignedInt64)client.getValue(mdgInst, "TotalAvailableSpace");
			    // Megabytes are scaled to bytes. For example, a TotalAvailableSpace of 100 becomes
			    // 104857600.
			    a_mdg.setTotalAvailableSpace(totalspace.longValue() * 1024 * 1024);
			    
			    capacity = (UnsignedInt64)client.getValue(mdgInst, "TotalCapacity");
			    a_mdg.setCapacity(capacity.longValue() * 1024 * 1024);
			    
			    // The raw megabyte figure is kept as capacityInMB, so both byte and megabyte forms
			    // stay available.
			    a_mdg.setCapacityInMB(capacity.longValue());
		    } 
		    else {
		    	// sizes are given in bytes
		    	
		    	primordial = (Boolean)client.getValue(mdgInst, "Primordial");
		    	
			    // In the byte-based branch the Primordial flag has already been read, and the
			    // sizes are stored as is.
			    totalspace = (UnsignedInt64)client.getValue(mdgInst, "RemainingManagedSpace");
			    a_mdg.setTotalAvailableSpace(totalspace.longValue());
			    
			    capacity = (UnsignedInt64)client.getValue(mdgInst, "TotalManagedSpace");
			    a_mdg.setCapacity(capacity.longValue());
			    
			    // Megabytes are derived by integer division, which truncates. 1073741824 bytes
			    // gives 1024, while 1500000 bytes gives 1.
			    a_mdg.setCapacityInMB(capacity.longValue() / 1024 / 1024);
		    }
		    
		    a_mdg.setStorageSystemType((short) 21);
		    
		    // Primordial is auto-unboxed here, so in the byte-based branch the property must be
		    // present. Groups flagged primordial skip ExtentSize and NumberOfStorageVolumes
		    // entirely.
		    if (!primordial) {
		    	// no need to set the following attributes if known primordial
		    	
			    UnsignedInt16 extentSize = (UnsignedInt16)client.getValue(mdgInst, "ExtentSize");
			    // ExtentSize is narrowed to short and NumberOfStorageVolumes to int.
			    a_mdg.setExtentSize(extentSize.shortValue());
			    
			    UnsignedInt16 numberVDisks = (UnsignedInt16)client.getValue(mdgInst, "NumberOfStorageVolumes");
			    a_mdg.setNVolumes(numberVDisks.intValue());
		    }
		    
		}
		catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"createManagedDiskGroup", ce);
			}
			
			// The read failure is logged as BTM0711E with the group path, and the method then
			// returns null.
			MessageLog.logMessage("BTM0711E", new Object[] {mdgcop
					.toString() } );
			
			a_mdg = null;
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createManagedDiskGroup");
			}
		}
		
		ManagedDiskGroup traceResult = a_mdg;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"createManagedDiskGroup", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Creates a BackendController object that holds information about the backend controller.
	 * 
	 * @param client client implementation
	 * @param clVendor name of vendor client is connected to
	 * @param bcInst Instance holding information for backend controller
	 * @param namespace namespace that subsystem is defined in
	 * @return BackendController object, or null if its data could not be read
	 * @throws StorageException 
	 * @throws CIMException in CIMOM transaction is not complete
	 */
	public static BackendController createBackendController(TivCIMClient client,
			String clVendor, CIMInstance bcInst, String namespace) 
	throws StorageException, CIMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"createBackendController", 
					"client, clVendor, bcInst, namespace");
		}
		
		CIMObjectPath bccop = client.getObjectPath(bcInst);
		// The controller path is resolved before the try block, so its CIMException propagates to
		// the caller.
		BackendController a_bc = new BackendController(bccop.toString());
		
		try {
			a_bc.setNamespace(namespace);
			a_bc.setVendor(clVendor);
			
			// DeviceID is stored twice, as the CIM id used for matching and as the controller id.
			String deviceid = (String)client.getValue(bcInst, "DeviceID");
			a_bc.setCimId(deviceid);
			
			a_bc.setControllerID(deviceid);
			
			String wwnn = (String)client.getValue(bcInst, "WWNN");
			a_bc.setControllerWWNN(wwnn);
			
			// The Wwpn vector is copied element by element into a String array of the same size.
			// An empty vector gives an empty array, and a non-String element throws
			// ClassCastException.
			Vector vec_wwpn = (Vector)client.getValue(bcInst, "Wwpn");
			String[] wwpns = new String[vec_wwpn.size()];
			for (int k = 0; k < vec_wwpn.size(); k++) {
				wwpns[k] = (String) vec_wwpn.get(k);
			}
			a_bc.setControllerWWPNs(wwpns);
			
			String nameController = (String)client.getValue(bcInst, "Name");
			a_bc.setControllerName(nameController);
			
			// ProtocolSupported is read only under CIM package 3, and the protocol is set only
			// when the provider returned a value.
			int cimPackage = client.getCimPackage();
			if (cimPackage == 3) {
				UnsignedInt16 protocol = (UnsignedInt16)client.getValue(bcInst, "ProtocolSupported");
				if (protocol != null) {
					a_bc.setProtocol(protocol.shortValue());
				}
			}
			
			// A null first OperationalStatus entry leaves the status unset, but an empty vector
			// throws on get(0).
			Vector opStatus = (Vector)client.getValue(bcInst, "OperationalStatus");
			UnsignedInt16 bcStatus = (UnsignedInt16) opStatus.get(0);
			if (bcStatus != null) {
				a_bc.setOperationalStatus(bcStatus.shortValue());
			}
			
		}
		catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"createBackendController", ce);
			}
			
			StorageException se = new StorageException("BTM0044E", new Object[] {bccop
					.toString() } );
			se.addException(new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce));
			
			// BTM0713E is logged with the controller path, and the caller receives null rather
			// than the CIMException.
			MessageLog.logMessage("BTM0713E", new Object[] {bccop
					.toString() } );
			
			a_bc = null;
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createBackendController");
			}
		}
		
		BackendController traceResult = a_bc;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"createBackendController", traceResult);
		}
		
		return traceResult;
	}
	
	
	
	/**
	 * Creates a FCPort object that holds information about the fcport.
	 * 
	 * @param client client implementation
	 * @param clVendor name of vendor client is connected to
	 * @param fcPortInst Instance holding information for fcport
	 * @param namespace namespace that subsystem is defined in
	 * @return FCPort object, or null if its data could not be read
	 * @throws StorageException 
	 * @throws CIMException in CIMOM transaction is not complete
	 */
	public static FCPort createFCPort(TivCIMClient client,
			String clVendor, CIMInstance fcPortInst, String namespace) 
	throws StorageException, CIMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"createFCPort", 
					"client, clVendor, fcpInst, namespace");
		}
		
		CIMObjectPath fcpcop = client.getObjectPath(fcPortInst);
		// Only DeviceID and PermanentAddress are read, which is why getFCPortPropList can restrict
		// the fetched properties to a short list.
		FCPort a_fcPort = new FCPort(fcpcop.toString());
		
		try {
			a_fcPort.setNamespace(namespace);
			a_fcPort.setVendor(clVendor);
			
			// set the match id
			String deviceID = (String)client.getValue(fcPortInst, "DeviceID");
			a_fcPort.setCimId(deviceID);
			
			// get and set the wwn
			String wwn = (String)client.getValue(fcPortInst, "PermanentAddress");
			a_fcPort.setWWN(wwn);
		}
		catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"createFCPort", ce);
			}
			
			// The read failure is logged as BTM0714E with the port path, and the port becomes
			// null. discoverFCPorts skips null ports.
			MessageLog.logMessage("BTM0714E", new Object[] {fcpcop
					.toString() } );
			
			a_fcPort = null;
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"createFCPort", ce);
			}
		}
		
		FCPort traceResult = a_fcPort;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"createFCPort", traceResult);
		}
		
		// a_fcPort and traceResult hold the same reference at this point, so the traced value is
		// the returned value.
		return a_fcPort;
	}
	
	/**
	 * Rebuilds the group's object path from its stored string and walks the CIM_Component
	 * associations to each CIM_StorageExtent. Each extent is fetched with its qualified class,
	 * turned into a ManagedDisk by createManagedDisk and added to the same group. A CIMException
	 * from the walk or the fetches becomes BTM0020E with a BTM0002E cause, is logged and thrown.
	 */
	private static ManagedDiskGroup discoverMDisks(ManagedDiskGroup origgroup, TivCIMClient client) 
	throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"discoverMDisks", "origgroup, client");
		}
		
		CIMInstance bvInst = null;
		CIMObjectPath bvCOP = null;
		CIMClass bvClass = null;
		ManagedDisk managedDisk = null;
		Enumeration enum_backVols = null;;
		
		// Discover the object path of parent group
		CIMObjectPath mdgcop = ObjectPathFactory.buildCIMObjectPath(origgroup.getObjPathString());
		
		// Discover all the back end volumes or Managed Disks
		try {
		    enum_backVols = client.associatorNames(mdgcop, 
				"CIM_Component", "CIM_StorageExtent");
		
		    while (enum_backVols.hasMoreElements()) {
			    // iterate through and get each Managed Disks object path
			    // also get the class and build an instance from the object
			    // path and its class
			    bvCOP = (CIMObjectPath) enum_backVols.nextElement();
			    // The class is fetched with qualifiers and combined with the path in getInstance,
			    // so createManagedDisk can read the Units qualifier on Capacity.
			    bvClass = client.getClassWithQualifiers(bvCOP);
			    bvInst = client.getInstance(bvCOP, bvClass);	
			    // The new disk inherits vendor and namespace from the group, and createManagedDisk
			    // may hand back null when the disk's properties could not be read.
			    managedDisk = createManagedDisk(client, origgroup.getVendor(), bvInst, origgroup.getNamespace());
			    origgroup.addDisk(managedDisk);
		    }
		}
		catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"discoverMDisks", ce);
			}
			
			StorageException se = new StorageException("BTM0020E", new Object[] {mdgcop.toString()} );
			se.addException(new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce));
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"discoverMDisks");
			}
			
			MessageLog.logMessage("BTM0020E", new Object[] {mdgcop.toString()} );
			
			throw se;
		}
		ManagedDiskGroup traceResult = origgroup;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"discoverMDisks", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Loads every CIM_BasedOn instance once, then builds a VirtualDisk for each CIM_StorageVolume
	 * allocated from the group, passing the full list to each createVirtualDisk. Each volume scans
	 * the whole list, so work grows with volumes × BasedOn instances. CIMExceptions are wrapped as
	 * BTM0022E, logged and thrown.
	 */
	private static ManagedDiskGroup discoverVDisks(ManagedDiskGroup origgroup, TivCIMClient client) 
	throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"discoverVDisks", "origgroup, client");
		}
		
		CIMInstance vdInst = null;
		CIMObjectPath vdCOP = null;
		CIMClass vdClass = null;
		VirtualDisk virtualDisk = null;
		Enumeration enum_VDisks = null;
		
		// Discover the object path of parent group
		CIMObjectPath mdgcop = ObjectPathFactory.buildCIMObjectPath(origgroup.getObjPathString());
		
		// Discover all Virtual Disks associated with the Managed Disk Group
		try {
		    // get all the based-on instances
		    String[] boprops = getBasedOnPropList(client);
		    // getBasedOnPropList returns null for CIM package 3. For other packages it limits the
		    // fetch to Dependent, Antecedent and ExtentCount, the three properties the extent
		    // builder reads.
		    Enumeration enum_basedOn = client.enumInstances("CIM_BasedOn", boprops);
		    // The enumeration is drained into a Vector because the same instances are reread for
		    // every volume, and an Enumeration can be walked only once.
		    Vector vec_allBO = new Vector();
		    while (enum_basedOn.hasMoreElements()) {
		    	vec_allBO.add(enum_basedOn.nextElement());
		    }
		    
		    // now get all the volumes for this group
		    enum_VDisks = client.associatorNames(mdgcop, 
				"CIM_AllocatedFromStoragePool", "CIM_StorageVolume");
		   
		    while (enum_VDisks.hasMoreElements()) {
			    // iterate through and get each Virtual Disks object path
			    // also get the class and build an instance from the object
			    // path and its class
			    vdCOP = (CIMObjectPath) enum_VDisks.nextElement();
			    // The qualified class matters here too: createVirtualDisk's instance must carry
			    // the property values the creator reads.
			    vdClass = client.getClassWithQualifiers(vdCOP);
			    vdInst = client.getInstance(vdCOP, vdClass);
			    
			    virtualDisk = createVirtualDisk(client, origgroup.getVendor(), vdInst, origgroup.getNamespace(), vec_allBO);
			    origgroup.addVirtualDisk(virtualDisk);
		    }
		}
		catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"discoverVDisks", ce);
			}
			
			StorageException se = new StorageException("BTM0022E", new Object[] {mdgcop.toString()} );
			se.addException(new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce));
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"discoverVDisks");
			}			
			
			MessageLog.logMessage("BTM0022E", new Object[] {mdgcop.toString()} );
			
			throw se;
		}
		ManagedDiskGroup traceResult = origgroup;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"discoverVDisks", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Matches a description by substring, so the label can appear anywhere in the text. The
	 * branches are tried in order and only the first match is set, and descriptions that match
	 * none of the four labels are ignored. The value is cast to String, so a non-String value
	 * throws ClassCastException.
	 */
	private static void setMatchingClusterProperty(Cluster cluster, String nameformat, Object value) {
		if (nameformat.indexOf("Cluster IP Address") >= 0) {
			cluster.setClusterIP((String) value);
		}
		else if (nameformat.indexOf("Subnet Mask") >= 0) {
			cluster.setSubnetMask((String)value);
		}
		else if (nameformat.indexOf("Default Gateway") >= 0) {
			cluster.setDefaultGateway((String)value);
		}
		else if (nameformat.indexOf("Service IP Address") >= 0) {
			cluster.setServiceIP((String) value);
		}
	}
	
	/**
	 * Uses the same substring-and-first-match rule as the cluster variant, mapping controller
	 * name, type, WWNN and id descriptions onto the ManagedDisk and ignoring all other
	 * descriptions.
	 */
	private static void setMatchingControllerProperty(ManagedDisk managedDisk, String nameformat, Object value) {
		if (nameformat.indexOf("Controller Name") >= 0) {
			managedDisk.setControllerName((String) value);
		}
		else if (nameformat.indexOf("Controller Type") >= 0) {
			managedDisk.setControllerType((String)value);
		}
		else if (nameformat.indexOf("Controller WWNN") >= 0) {
			managedDisk.setControllerWWNN((String)value);
		}
		else if (nameformat.indexOf("Controller ID") >= 0) {
			managedDisk.setControllerID((String) value);
		}
	}
	
	/**
	 * Scans every CIM_BasedOn instance for one whose Dependent names this volume. For each match,
	 * it records the Antecedent's DeviceID together with the ExtentCount through addMDiskExtent. A
	 * volume matched by several BasedOn instances gets one addMDiskExtent call per match, and how
	 * repeats combine is up to VirtualDisk.
	 */
	private static void buildMDiskExtTableForVDisk(TivCIMClient client, CIMObjectPath vdcop, 
			VirtualDisk a_vd, Vector vec_allBasedOn)
	throws CIMException, StorageException  {
		
		for (int idx = 0; idx < vec_allBasedOn.size(); idx++) {
			CIMInstance basedOnInst = (CIMInstance) vec_allBasedOn.get(idx);
			// Dependent and Antecedent are object paths, so their DeviceID, SystemName and class
			// names are read as key values from the path.
			CIMObjectPath dependent = (CIMObjectPath) client.getValue(basedOnInst, "Dependent");
			 
			String devid1 = (String) client.getValue(dependent, "DeviceID");
			String sysname1 = (String) client.getValue(dependent, "SystemName");
			String ccname1 = (String) client.getValue(dependent, "CreationClassName");
			String sysccname1 = (String) client.getValue(dependent, "SystemCreationClassName");
			
			String devid2 = (String) client.getValue(vdcop, "DeviceID");
			String sysname2 = (String) client.getValue(vdcop, "SystemName");
			String ccname2 = (String) client.getValue(vdcop, "CreationClassName");
			String sysccname2 = (String) client.getValue(vdcop, "SystemCreationClassName");
			
			// All four key values must match, ignoring case, because together they identify the
			// volume. A Dependent path lacking any of these keys yields a null string here, and
			// calling equalsIgnoreCase on it throws NullPointerException.
			if (devid1.equalsIgnoreCase(devid2) && sysname1.equalsIgnoreCase(sysname2) &&
				ccname1.equalsIgnoreCase(ccname2) && sysccname1.equalsIgnoreCase(sysccname2)) {
				
				// ExtentCount is read only for matching instances. It is the number of extents of
				// the volume that sit on that managed disk and is stored as a long.
				UnsignedInt64 extentCount = (UnsignedInt64) client.getValue(basedOnInst, "ExtentCount");
				
				CIMObjectPath antecedent = (CIMObjectPath) client.getValue(basedOnInst, "Antecedent");
				// only an Antecedent with a DeviceID key is added as an extent
				String deviceID = null;
				// The key names are compared ignoring case, and the loop stops at the first
				// DeviceID key found.
				Vector keys = antecedent.getKeys();
				for (int j=0; j<keys.size(); j++) {
					CIMProperty propKey = (CIMProperty)keys.get(j);
					if (propKey.getName().compareToIgnoreCase("DeviceID") == 0) {
						CIMValue propValue = propKey.getValue();
						deviceID = (String)propValue.getValue();
						break;
					}
				}
				if (deviceID != null) {
					a_vd.addMDiskExtent(deviceID, extentCount.longValue());
				}
			}			
	    }	
	}
	
	/**
	 * Fetches the cluster's FC port instances through CIM_Dependency for CIM package 3, or
	 * CIM_SystemDevice otherwise, limited to the property list from getFCPortPropList. Each
	 * instance gets its class qualifiers added before createFCPort reads it. On a CIMException the
	 * method logs BTM0717E and returns the cluster with whatever ports were added before the
	 * failure.
	 */
	private static Cluster discoverFCPorts(Cluster cluster, CIMObjectPath clcop, TivCIMClient client) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LSObjectCreationTool.class.getName(),
					"discoverFCPorts", "cluster, clcop, client");
		}
		
		CIMInstance fcPortInst = null;
		CIMClass fcPortClass = null;
		FCPort fcPort = null;
		Enumeration enum_FCPorts = null;
		
		try {
			// Get the cluster's fc port associators
			
			int cimPackage = client.getCimPackage();
			String[] props = getFCPortPropList(client);
			if (cimPackage == 3) {
				enum_FCPorts = client.associators(clcop, "CIM_Dependency", "CIM_FCPort", props);
			}
			else {
				enum_FCPorts = client.associators(clcop, "CIM_SystemDevice", "CIM_FCPort", props);
			}
			while (enum_FCPorts.hasMoreElements()) {
				// iterate through and get each fc port instance
				// also get its class and add the class qualifiers
				// to the instance
				fcPortInst = (CIMInstance) enum_FCPorts.nextElement();
				// The class is looked up by the instance's CreationClassName, which is why that
				// property is part of the fetched property list. An instance without it throws
				// NullPointerException here.
				fcPortClass = client.getClass((String)fcPortInst.getProperty("CreationClassName").getValue().getValue());
				fcPortInst = client.addQualifiers(fcPortInst, fcPortClass);
				
				fcPort = LSObjectCreationTool.createFCPort(client, cluster.getVendor(), fcPortInst, cluster.getNamespace());
				
				// A port whose properties could not be read comes back as null and is left out of
				// the cluster.
				if (fcPort != null)
					cluster.addFCPort(fcPort);
				
			} 
		}
		catch (CIMException ce) {

			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LSObjectCreationTool.class.getName(),
						"discoverFCPorts", ce);
			}
			
			StorageException se = new StorageException("BTM0088E", new Object[] { clcop.toString() } );
			se.addException(new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce));			
			
			client.getObjectPath(fcPortInst);
			MessageLog.logMessage("BTM0717E" , clcop.toString());
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(LSObjectCreationTool.class.getName(),
						"discoverFCPorts");
			}			
	
		}
		
		Cluster traceResult = cluster;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LSObjectCreationTool.class.getName(),
					"discoverFCPorts", traceResult);
		}
		
		return traceResult;
	}

	/**
	 * Returns null for CIM package 3. Otherwise it returns the key properties plus
	 * PermanentAddress, covering CreationClassName for the class lookup and DeviceID and
	 * PermanentAddress for createFCPort.
	 */
	private static String[] getFCPortPropList(TivCIMClient client) {
		int cimPackage = client.getCimPackage();
		if (cimPackage == 3) {
			// no property list for this CIM package
			return null;
		}
		
		// build a property list based on the cim version
		Vector propsvec = new Vector();
		propsvec.add("CreationClassName");
		propsvec.add("SystemCreationClassName");
		propsvec.add("SystemName");
		propsvec.add("DeviceID");
		propsvec.add("PermanentAddress");
		
		// The five names are copied from the vector into an array in insertion order.
		String[] props = new String[propsvec.size()];
		for (int pi=0; pi<propsvec.size(); pi++) {
			props[pi] = (String) propsvec.get(pi);
		}
			
		return props;
	}
	
	/**
	 * Returns null for CIM package 3, and otherwise exactly the three BasedOn properties
	 * buildMDiskExtTableForVDisk reads.
	 */
	private static String[] getBasedOnPropList(TivCIMClient client) {
		if (client.getCimPackage() == 3) {
			// no property list for this CIM package
			return null;
		}
		
		String[] props = new String[3];
		props[0] = "Dependent";
		props[1] = "Antecedent";
		props[2] = "ExtentCount";
		
		return props;
	}

}
