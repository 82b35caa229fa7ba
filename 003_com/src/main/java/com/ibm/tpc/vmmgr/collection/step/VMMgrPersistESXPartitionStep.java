package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DiskHist;
import com.ibm.tpc.infrastructure.database.sql.SqlDiskHist;
import com.ibm.tpc.vmmgr.collection.VMMgrProcessor;
import com.ibm.tpc.vmmgr.collection.object.HostFilesystemVolume;
import com.ibm.tpc.vmmgr.collection.object.HostScsiDisk;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.HostDiskPartitionAttributes;
import com.vmware.vim25.HostDiskPartitionBlockRange;
import com.vmware.vim25.HostDiskPartitionInfo;
import com.vmware.vim25.HostScsiDiskPartition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class VMMgrPersistESXPartitionStep extends VMMgrDiscoverStep {
	
	protected String className = VMMgrPersistESXPartitionStep.class.getName();

	public VMMgrPersistESXPartitionStep(GenericProcessor pProcessor){
		super(null, null, pProcessor);
	}

	public VMMgrPersistESXPartitionStep(GenericProcessor pProcessor, IProgressLogger pProgressLogger) {
		super(null, null, pProcessor, pProgressLogger);
	}


	@Override
	public boolean process(String discoverRequest, Map pParameters) throws Exception {
		String methodName = "process";
		boolean mResult = false;
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { discoverRequest,	pParameters });
		}
		progressLogger.entry();
		
		try {
			// The result is unused; the call still fails early if the request or its router entry
			// is missing.
			Router.getRouter().getRequest(discoverRequest).getScannerId();

			// get hypervisor context
			HypervisorContainer mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER"); 

			// get hashtable with database references
			Map mKeyReferences = (Map) pParameters.get("PARAM_DBREFERENCES");

			// maps of container objects
			Map mHostDiskPartitionInfoMap = (Map) pParameters.get("PARAM_HOSTDISKPARTITIONINFO_CONTAINER_MAP");
			Map mHostFilesystemVolumeMap = (Map) pParameters.get("PARAM_HOSTFILESYSTEMVOLUME_CONTAINER_MAP");
			
			//Get Map of HostScsiDisks using Canonical Names as keys instead of Disk Names
			//This will be used later when looking up HostScsiDisk for each Partition of each Datastore/HostFilesystemVolume
			//Because Disk Names are used as shared Resource Ids, and as such can be shared amoang two or more different hypervisors,
			// and because we cannot guarantee that the same names (symanticly and not only syntacticaly) are used amoang hypervisors,
			//We cannot use HostScsiDisks Map (containing all HostScsiDisks discovered amoaNg all ESX hypervisors) using disk names as keys
			// The CanonicalName cannot be shared amoang two or more ESX hypervisors
			Map mHostScsiDiskMap = getHostScsiDiskByCanonicalNameMap(pParameters);
	
			// Generate list for Lun UUIDs		
			HashSet<String> mLunUuidSet = new HashSet<String> ();

			// Determine Lun UUIDs of VMs's raw disk mappings for this hypervisor
			if ( !VMMgrPersistESXHypervisorStep.determineVMLunUuids(pParameters, mLunUuidSet) ) {
				// The LUN UUID set must be filled before any partition is handled, because both
				// the partition filter and the free-space update depend on it.
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Failed to aquire VirtualMachines LunUUIDs. " + mHypervisor.getName());
				
				throw new DiscoveryException("Failed to aquire VirtualMachines LunUUIDs. " + mHypervisor.getName());
			}

			/*
			 * The goal of this processing is to create container objects of type HostDiskPartitionAttributes
			 * and hereby to get the partitions STARTSECTOR and ENDSECTOR information.
			 */
			List<ObjectPropertyContainer> mDiskPartitionAttrList = new ArrayList<ObjectPropertyContainer>();
			// FOR EACH FILESYSTEM_VOLUME iterate over partitions  (value)
			Iterator<?> mVolumeIt = mHostFilesystemVolumeMap.values().iterator();
			while (mVolumeIt.hasNext()) { 
				ObjectPropertyContainer mHostFilesystemVolume = (ObjectPropertyContainer) mVolumeIt.next();

				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Processing HostFilesystemVolume of hypervisor {0}: {1}. ", new Object[] { mHypervisor.getName(), mHostFilesystemVolume });
				
				String mHostFileystemVolumeName = (String) mHostFilesystemVolume.getAllProperties().get(HostFilesystemVolume.NAME.name());
				Hashtable mHostFilesystemVolumeRef = (Hashtable) mKeyReferences.get(VMMgrProcessor.getDBReferenceKey(mHostFilesystemVolume)); //reference to persisted container

				// get Key-Members for Entity HostScsiDiskPartition
				HostScsiDiskPartition[] mPartitions = null;
				List<HostScsiDiskPartition> listPartitions = (List<HostScsiDiskPartition>) mHostFilesystemVolume.getAllProperties().get(HostFilesystemVolume.EXTENT.name());
				if (listPartitions != null)
					mPartitions = (HostScsiDiskPartition[]) listPartitions.toArray(new HostScsiDiskPartition[0]);

				if ( mPartitions != null ) {
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "HostScsiDiskPartitions to handle for volume. " + new Object[] { mHypervisor, mHostFilesystemVolume, mPartitions });
				
					// FOR EACH PARTITION
					for ( int bPartCtr=0; bPartCtr<mPartitions.length; bPartCtr++ ) {
						String bDiskName = mPartitions[bPartCtr].getDiskName();
						// Partitions name their disk by canonical name, so the lookup goes through
						// the per-hypervisor canonical-name map. A partition whose disk is not
						// found is skipped.
						ObjectPropertyContainer bDisk = (ObjectPropertyContainer) mHostScsiDiskMap.get(bDiskName);
						if (bDisk == null) {
							if (traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "No HostScsiDisk found for hypervisor {0}, disk {1}", new Object[] { mHypervisor.getName(), bDiskName });
							
							continue;
						}
						
						// If this volume is mapped as a raw disk mapping for a VM, the disk is not visible for free space calculation
						Object bUuid = bDisk.getAllProperties().get(HostScsiDisk.UUID.name());
						// Raw-disk-mapped LUNs produce no partition attributes.
						if ( bUuid != null && mLunUuidSet.contains(bUuid) ) {
							if (traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Found HostScsiDisk mapped as VM raw disk, for hypervisor {0}, disk {1}", new Object[] { mHypervisor.getName(), bDisk });
							
							continue;
						}
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Found HostScsiDisk for hypervisor {0}, disk {1}", new Object[] { mHypervisor.getName(), bDisk });
						
						String mDevicePath = (String) bDisk.getAllProperties().get(HostScsiDisk.DEVICEPATH.name());

						Hashtable mHostScsiDiskRef = (Hashtable) mKeyReferences.get(VMMgrProcessor.getDBReferenceKey(bDisk)); //reference to persisted container
						
						// get Partition information
						HostDiskPartitionInfo mPartInfo = (HostDiskPartitionInfo) mHostDiskPartitionInfoMap.get(mDevicePath);
						if (mPartInfo != null) {
							// The block size defaults to 512 bytes when the layout or its total is
							// absent.
							int mBlockSize = 0x200;
							if (mPartInfo.getLayout() != null) {
								if (mPartInfo.getLayout().getTotal() != null) {
									mBlockSize = mPartInfo.getLayout().getTotal().getBlockSize();
								}
							}

							// Unlike the block-size lookup above, this line calls getLayout()
							// without a null check.
							List<HostDiskPartitionBlockRange> mBlockRange = mPartInfo.getLayout().getPartition();
							List<HostDiskPartitionAttributes> mAttributes = mPartInfo.getSpec().getPartition();

							if (traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Processing partition BlockRange and Attributes for hypervisor {0}, devicePath {1} ", new Object[] { mHypervisor.getName(), mDevicePath });
							
							// get list of block range 
							// use Map, attribute-partitionId 1 should not been an assumption, need to iterate 
							Map mBlockRangeMap = new HashMap();
							for (int i=0; i<mBlockRange.size(); i++){
								Integer bPart = mBlockRange.get(i).getPartition();
								mBlockRangeMap.put(bPart, mBlockRange.get(i));
							}
							
							// The null check on mAttributes lets a spec with no partition list
							// produce no attributes instead of failing.
							for ( int bAttrCtr=0; mAttributes != null && bAttrCtr<mAttributes.size(); bAttrCtr++ ) {
								Integer bPartition = new Integer(mAttributes.get(bAttrCtr).getPartition());
								HostDiskPartitionBlockRange bBlockRange = (HostDiskPartitionBlockRange) mBlockRangeMap.get(bPartition);
								// An attribute with no matching block range is logged and skipped.
								if ( bBlockRange != null ) {
									// generate container, map attributes
									ObjectPropertyContainer mCont = new ObjectPropertyContainer("HostDiskPartitionAttributes");
										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.START.name(), new Long(bBlockRange.getStart().getBlock()).toString()); 
										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.END.name(), new Long(bBlockRange.getEnd().getBlock()).toString());
										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.BLOCKSIZE.name(), new Integer(mBlockSize).toString());

										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.DEVICENAME.name(), mPartInfo.getDeviceName());
										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.PARTITION.name(), bPartition.toString());
										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.STARTSECTOR.name(), new Long(mAttributes.get(bAttrCtr).getStartSector()).toString());
										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.ENDSECTOR.name(), new Long(mAttributes.get(bAttrCtr).getEndSector()).toString());
										mCont.addProperty(com.ibm.tpc.vmmgr.collection.object.HostDiskPartitionAttributes.TYPE.name(), mAttributes.get(bAttrCtr).getType());
										
										// The volume references are merged before the disk
										// references, so if a key appears in both, the disk value
										// wins.
										if (mHostFilesystemVolumeRef != null)
											mCont.getAllProperties().putAll( mHostFilesystemVolumeRef );
										
										if (mHostScsiDiskRef != null)
											mCont.getAllProperties().putAll( mHostScsiDiskRef );

										if (traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Adding HostDiskPartitionAttributes for hypervisor {0}: {1} ", new Object[] { mHypervisor.getName(), mCont });
										
										mDiskPartitionAttrList.add(mCont);
								}
								else {
									if (traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_WARNING, getClass().getName(), methodName, "No HostDiskPartitionBlockRange available for hypervisor {0}, partition {1} of Disk {2}. ", new Object[] { mHypervisor.getName(), bPartition, bDisk });
									
								}
							}
						}
						else {
							if (traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_WARNING, getClass().getName(), methodName, "No HostDiskPartitionInfo available for hypervisor {0}, Disk {1}. ", new Object[] { mHypervisor.getName(), bDisk });
							
						}
					}
				}
				else { //mPartitions == null
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "No Partitions available for hypervisor {0}, HostFilesystemVolume {1}. ", new Object[] { mHypervisor.getName(), mHostFileystemVolumeName });
					
				}
			} // next filesystem volume
			

			// Persist HostDiskPartitionAttributes			
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Persisting HostDiskPartitionAttributes of hypervisor {0}: {1}", new Object[] { mHypervisor.getName(), mDiskPartitionAttrList });
			
			// Attributes must be persisted before the free-space update and the follow-on steps,
			// which run with the same parameters.
			persistDataWithProcessor(mDiskPartitionAttrList, discoverRequest, pParameters);
			

			this.updateFreeSpaceInDiskHist(mHypervisor, pParameters, mHostScsiDiskMap, mKeyReferences, mLunUuidSet);

			processSteps(discoverRequest, pParameters, mDiskPartitionAttrList);
			
			mResult = true;
		}
		catch (DiscoveryException bEx) {
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
			
			// Both exception types are traced and then rethrown unchanged; other exceptions
			// propagate without this trace. The progress and trace exits always run.
			throw bEx;
		}
		catch (ClassCastException bEx) {
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
			
			throw bEx;			
		}
		finally {
			progressLogger.exit();
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
		}	
		return mResult;
	}

	
	/*
	 * Get Map of HostScsiDisks using Canonical Names as keys instead of Disk Names
	 * This will be used later when looking up HostScsiDisk for each Partition of each Datastore/HostFilesystemVolume
	 * Because Disk Names are used as shared Resource Ids, and as such can be shared amoang two or more different hypervisors,
	 * and because we cannot guarantee that the same names (symanticly and not only syntacticaly) are used amoang hypervisors,
	 * we cannot use HostScsiDisks Map (containing all HostScsiDisks discovered amoaNg all ESX hypervisors) using disk names as keys.
	 * Thus, we will use the CanonicalName String, which will not be shared amoang two or more ESX hypervisors.
	*/
		
	@SuppressWarnings("unchecked")
	protected Map getHostScsiDiskByCanonicalNameMap(Map pParameters)
	{
		// Disks with no canonical name all land under the null key, and only the last of them is
		// kept. A missing source map gives an empty map, not null.
		Map mMap = new HashMap(); //instances of ObjectPropertyContainer
		Map mOldMap = (Map) pParameters.get("PARAM_HOSTSCSIDISK_CONTAINER_MAP"); //instances of ObjectPropertyContainer
		if ( mOldMap != null )
		{
			Iterator bIt = mOldMap.values().iterator();
			while( bIt.hasNext() )
			{
				ObjectPropertyContainer mDisk = (ObjectPropertyContainer)bIt.next();
				String mCanonicalName = (String) mDisk.getAllProperties().get(HostScsiDisk.CANONICALNAME.name());
				mMap.put(mCanonicalName, mDisk);
			}
		}
		return mMap;
	}
	
	
	// Updates CAPACITY and FREE_SPACE in T_STAT_DISH_HIST in its own transaction, which is committed and closed here
	
	protected void updateFreeSpaceInDiskHist(HypervisorContainer pHypervisor, Map pParameters, Map pHostScsiDiskMap, Map pKeyReferences, Set pLunUuidSet) throws DiscoveryException
	{
		String methodName = "updateFreeSpaceInDiskHist";

		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
				"Calculating capacity and free space in order to update CAPACITY and FREE_SPACE in T_STAT_DISH_HIST for disks of hypervisor {0}", 
				new Object[] { pHypervisor.getName() });

		//Here's the Map structure:
		//    Map Key: the DISK_ID 
		//    Map Value: it's an array (Object[]) whith the following contents:
		//       - Object[0]: the capacity in sectors (a String)
		//       - Object[1]: the free space in sectors (a String), calculated as difference of the capacity from the allocated space
		HashMap mDiskCapacityAndFreeSpaceMap = new HashMap();
		
		try
		{
			// 1. Calculate the disks capacity: the result is a Map
			// - key:   the disk name
			// - value: the disk capacity in BYTES (Long)
			Map mDiskCapacityMap = new HashMap();
			// A null result means the capacity calculation failed; an empty map is not a failure
			// and simply leads to no updates.
			if ( VMMgrPersistESXHypervisorStep.calculateDiskCapacity(pHypervisor, mDiskCapacityMap) == null )
			{
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Failed to get disks capacity by invoking VMMgrPersistESXHypervisorStep.calculateDiskCapacity() method.");

				throw new DiscoveryException("Failed to get disks capacity");
			}

			// 2. Calculate the disks allocated space: the result is a Map
			// - key:   the disk name
			// - value: the disk allocated space in BYTES (Long)
			Map mDiskAllocatedSpaceMap = new HashMap();
			// Long.MIN_VALUE is the failure signal from calculateTotalSectors; any other value,
			// including zero, counts as success.
			if ( VMMgrPersistESXHypervisorStep.calculateTotalSectors(pHypervisor, pParameters, mDiskCapacityMap, pLunUuidSet, mDiskAllocatedSpaceMap) == Long.MIN_VALUE )
			{
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Failed to get disks allocated space by invoking VMMgrPersistESXHypervisorStep.calculateTotalSectors() method.");

				throw new DiscoveryException("Failed to get disks allocated space");
			}

			// 3. Create a map to allow searches by device name
			Map mDiskMap = new HashMap(pHostScsiDiskMap.size());
			Iterator bIt = pHostScsiDiskMap.values().iterator();
			while (bIt.hasNext())
			{
				ObjectPropertyContainer bDisk = (ObjectPropertyContainer) bIt.next();
				// Re-keying by DEVICENAME is needed because the capacity and allocated-space maps
				// are keyed by device name, not canonical name. If two disks share a device name,
				// the later one silently replaces the earlier.
				String bDeviceName = (String) bDisk.getAllProperties().get(HostScsiDisk.DEVICENAME.name());
				mDiskMap.put(bDeviceName, bDisk);
			}

			// 4. Cycle the disks of the hypervisor calculated above and collect capacity and free space
			bIt = mDiskCapacityMap.keySet().iterator();
			while (bIt.hasNext())
			{
				String bDeviceName = (String) bIt.next();
				
				ObjectPropertyContainer bDisk = (ObjectPropertyContainer) mDiskMap.get(bDeviceName);
				// Capacity is keyed by device name, but only disks in the canonical-name map can
				// be resolved to a DB reference, so any other device is skipped.
				if (bDisk == null)
				{
					continue;
				}
				
				Hashtable mHostScsiDiskRef = (Hashtable) pKeyReferences.get(VMMgrProcessor.getDBReferenceKey(bDisk)); //reference to persisted container
				if ( mHostScsiDiskRef == null )
					continue;

				// The reference table stores its keys in lower case, so the column name is lowered
				// before the lookup; a disk without this id is skipped and never updated.
				String bDiskId = (String) mHostScsiDiskRef.get("PHYSICAL_VOLUME_ID".toLowerCase());
				if (bDiskId == null)
					continue;

				Long bCapacityBytesL = (Long) mDiskCapacityMap.get(bDeviceName);
				// Capacity arrives in bytes and is converted to 512-byte sectors, so 10737418240
				// bytes becomes 20971520 sectors; any remainder below one sector is dropped.
				long bCapacity = bCapacityBytesL.longValue() / 512;

				//bFreeSpace is equal to bCapacity by default
				long bFreeSpace = bCapacity;

				// If this volume is mapped as a raw disk mapping for a VM, the disk is not visible for free space calculation
				Object bUuid = bDisk.getAllProperties().get(HostScsiDisk.UUID.name());

				// A disk whose UUID is in the raw-disk LUN set is written with capacity but zero
				// free space, in line with process, where such disks get no partition attributes.
				if (bUuid != null && pLunUuidSet.contains(bUuid))
				{
					//In the case this volume is mapped as a raw disk mapping for a VM, the disk is not visible for free space calculation, so bFreeSpace is 0
					bFreeSpace = 0;
				}
				else
				{
					//The disk is visible, so get the allocated capacity
					Long bAllocatedSpaceBytesL = (Long) mDiskAllocatedSpaceMap.get(bDeviceName);
					
					if (bAllocatedSpaceBytesL != null)
					{
						// Allocated space is converted to sectors the same way as the capacity, so
						// that the difference is taken in one unit only.
						long bAllocatedSpace = bAllocatedSpaceBytesL.longValue() / 512;
						bFreeSpace = bCapacity - bAllocatedSpace;
						
						// Allocated space can exceed capacity, so the difference is clamped to
						// zero and a negative FREE_SPACE is never written.
						if (bFreeSpace < 0)
						{
							bFreeSpace = 0;
						}
					}
				}

				mDiskCapacityAndFreeSpaceMap.put(bDiskId, new Object[]{Long.toString(bCapacity), Long.toString(bFreeSpace)});
			}
		}
		catch (DiscoveryException discEx)
		{
			throw discEx;
		}
		catch (Exception bEx)
		{
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Failed to calculate CAPACITY and FREE_SPACE in order to update T_STAT_DISH_HIST. " + TraceHelper.getStackTraceMsg(bEx));
			
			throw new DiscoveryException(bEx);
		}
		
		//At this point we have all the values of CAPACITY and FREE_SPACE for the disks of this hypervisor
		String mDiskIDs[] = new String[0];
		mDiskIDs = (String[]) mDiskCapacityAndFreeSpaceMap.keySet().toArray(mDiskIDs);

		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Updating CAPACITY and FREE_SPACE in T_STAT_DISH_HIST for hypervisor {0} for for disks having DISK_IDs {1}",	new Object[] { pHypervisor.getName(), mDiskIDs });
		
		//Now update CAPACITY and FREE_SPACE in T_STAT_DISH_HIST 
		
		DBConnection conn = null;
		try
		{
			// Get a connection and disable the autocommit
			conn = ServiceUtils.getConnection();
			// All disk rows are updated in one transaction, so either every CAPACITY and
			// FREE_SPACE update is committed or, on any failure, all are rolled back.
			conn.setAutoCommit(false);

			Iterator bIt = mDiskCapacityAndFreeSpaceMap.keySet().iterator();
			while (bIt.hasNext())
			{
				String bDiskId = (String) bIt.next();
				Object[] bVal = (Object[]) mDiskCapacityAndFreeSpaceMap.get(bDiskId);
				String bCapacity = (String)bVal[0];
				String bFreeSpace = (String)bVal[1];
				// The key and value vectors are paired by position, so their order must stay the
				// same: capacity, free space, then disk id.
				Vector mHashKeys = new Vector();
				mHashKeys.add(DiskHist.getColumnInfo("CAPACITY"));
				mHashKeys.add(DiskHist.getColumnInfo("FREE_SPACE"));
				mHashKeys.add(DiskHist.getColumnInfo("DISK_ID"));
				Vector mHashValues = new Vector();
				mHashValues.add(bCapacity);
				mHashValues.add(bFreeSpace);
				mHashValues.add(bDiskId);
				
				// create query parameter hashtable
				Hashtable mQueryParams = ComplexQuery.generateHashtable(mHashKeys, mHashValues);
				SqlDiskHist.sqlUpdate( conn, SqlDiskHist.updateCapacityAndFreeSpace, mQueryParams );
			}
			
			conn.commit();
		}
		catch (Exception bEx)
		{
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Failed to update CAPACITY and FREE_SPACE in T_STAT_DISH_HIST. " + TraceHelper.getStackTraceMsg(bEx));
			
			// A failed rollback is ignored, so that the original cause is the one wrapped and
			// thrown.
			try
			{
				if ( conn != null )
					conn.rollback();
			}
			catch (SQLException ignore)
			{
			}
			
			throw new DiscoveryException(bEx);
		}
		finally
		{
			// The connection is always closed, whether the commit succeeds or the update fails,
			// and errors from closing it are ignored.
			if ( conn != null)
			{
				try
				{
					conn.close();
				} catch (SQLException ignore)
				{
				}
			}
		}
	}
}
