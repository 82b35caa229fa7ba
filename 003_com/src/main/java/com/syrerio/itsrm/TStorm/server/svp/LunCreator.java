package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.VolumeID;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.storagepool.PoolList;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.SimpleMessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Vector;

/*
 * A class which creates new volumes.
 */
public class LunCreator {

	private CIMService		cimservice;
	private CIMAccessParameterSet 	cimaccessparam;
	private String 			namespace;

	private static final int ESSMAXVOLUMES = 256;

	public LunCreator(CIMService cimservice, CIMAccessParameterSet cimaccessparams,
			String namespace) {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(LunCreator.class.getName(), "LunCreator",
					"cimservice, cimaccessparams, namespace");

		this.cimservice = cimservice;
		cimaccessparam = cimaccessparams;
		this.namespace = namespace;

		if(TraceLogger.enableTrace)
			TraceLogger.exit(LunCreator.class.getName(), "LunCreator");
	}

	/*
	 * Creates the needed dummy volumes on the first of the pools passed in that has
	 * enough free space.
	 *
	 * Assumes the following:
	 * 		1.  You have determined the number of volumes needed
	 * 		2.  You have found the pools on which to supposedly create the volumes
	 * 		3.  These pools are sorted by free space (largest free space to smallest)
	 *
	 * Params:
	 * 		numberOfLuns - int - Number of LUNs to create of equal sizes
	 * 		desiredSize - long - The size of each of the LUNs in megabytes
	 * 		minimumCreateSize - long - Minimum LUN size you desire in megabytes
	 * 		storagePools - Vector(PoolData) - Pools on which we want to create the LUNs
	 * 		lunLog - SimpleMessageLog - MessageLog for adding STS messages
	 * 		machineName - String - Name of the storage system
	 * 		stgSystemType - short - Used to denote if method should create a DS6k or ESS or other
	 *
	 * Returns:
	 * 		createdLun - Vector(String) - the NEW LUN IDs that can be deleted
	 *
	 * Throws:
	 * 		StorageException - All of the pools are full or Some unrecoverable error (BTM0232E)
	 */
	public Vector withinPoolList(int numberOfLuns, long desiredSize, long minimumCreateSize, Vector storagePools,
			SimpleMessageLog lunLog, String machineName, short stgSystemType) throws StorageException {

		if(TraceLogger.enableTrace)
			TraceLogger.entry(LunCreator.class.getName(), "withinPoolList",
			"numberOfLuns, desiredSize, minimumCreateSize, storagePools, lunLog, machineName, stgSystemType");

		Vector newVolumes = null;
		int numberOfPools = 0;
		int poolIndex = 0;
		long poolCapacity = 0;
		long createSize = 0;
		long ssSizeIncrement = 0;
		long totalSizeNeeded = 0;
		CimomLunHndlr.PoolData storagePool = null;
		String logMessage2 = null;

		try {

	     	// With no LUNs requested or no pools given, this returns null rather than an empty
	     	// Vector, so callers must check for null.
	     	if(numberOfLuns < 1 || storagePools == null || storagePools.size() < 1) {
				Vector traceResult = null;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(LunCreator.class.getName(), "withinPoolList", traceResult);
				return traceResult;
			}

			numberOfPools = storagePools.size();

			// The first pool is the largest in our list of pools passed in
			storagePool = (CimomLunHndlr.PoolData)storagePools.get(poolIndex);

			newVolumes = new Vector(numberOfLuns);

			// The sizes from here on are in bytes, not megabytes, because calculateCreateSize
			// converts and rounds them.
			createSize = calculateCreateSize(desiredSize, minimumCreateSize, stgSystemType);
			// One pool must hold every LUN. For example, 3 LUNs of 100000000 bytes need 300000000
			// bytes free in a single pool.
			totalSizeNeeded = createSize * numberOfLuns;
			String msg = MessageLog.getMessage("STG2056L");
			MessageLog.logMessage("STG1297T", msg, createSize + " " + totalSizeNeeded);	

			for (poolIndex = 0; poolIndex < numberOfPools; poolIndex++) {
				storagePool = (CimomLunHndlr.PoolData)storagePools.get(poolIndex);
				
				// TO DO - Factor the required extent sizes including metadata, 
				// repositiories etc. in addition to the Lun sizes required 
				// - currently not being considered 

				// Check to see if the current pool has adequate free space for
				// the number of needed volumes of a certain size
				if(storagePool.freespace > totalSizeNeeded) {

					// Only the first pool that passes the free-space check gets a creation
					// attempt. After that attempt the method returns, unless the request is
					// retried on the next pool.
					int volIndex = 0;
				   	DeviceRequest devRequest = new DeviceRequest();
					DeviceRequestHndlr.initDeviceServerComm(devRequest);
					// get a bound reference to the DiskManager service
					IDiskManagerService dmService = (IDiskManagerService) ServiceRegistry.bind(
													devRequest.deviceServerHost,
													devRequest.deviceServerPort,
													"DiskManagerService",
													IDiskManagerService.class);
					if(dmService == null) {
						MessageLog.logMessage("SRV0450E", IDiskManagerService.class.getName());
						// If the DiskManager service cannot be bound, this returns the still-empty
						// result Vector instead of throwing.
						return newVolumes;
					}

					Vector newVolumeVector = new Vector();
					// Each requested LUN gets its own entry, all of the same rounded size, so the
					// service creates numberOfLuns volumes in one job.
					long[] sizes = new long[numberOfLuns];
			        //Set the same size for each within the array
			        for (int i=0;i<numberOfLuns;i++) {
			            sizes[i] = createSize;
			        }
					String[] poolIds = new String[1];
					// All volumes are requested in this single pool. Spreading them over pools is
					// not attempted.
					poolIds[0] = storagePool.storage_pool_id;

					try {

						TPCAsyncResult tar = dmService.createStorageVolumes(sizes, poolIds, null, null);
						// This blocks until the asynchronous creation job finishes, so the sub-job
						// results read below are final.
						TPCAsyncResult tarDone = dmService.waitForJobToComplete(tar.getJobId());
						if ( tarDone == null ) {
							MessageLog.logMessage("SRV0710E","TPCAsyncResult");
							if(TraceLogger.enableTrace)
							TraceLogger.traceMessage(1, CimomLunHndlr.class.getName(),
									"withinPoolList", "TPCAsyncResult is null.");
						}
						TPCAsyncResult[] tarAll = tarDone.getSubJobResults();

						if ( tarAll != null ) {
							for( int x = 0; x < tarAll.length; x++ ) {
								
								// Each sub-job carries its own return code and status. Only
								// sub-jobs that pass this filter contribute a volume ID, and only
								// the first ID of each.
								int rc = tarAll[x].getRc();
								int status = tarAll[x].getStatus();
								// Keep the volume of each sub-job with an accepted return code and status
								if ((rc == 0 || rc == -1) &&
									status != 0 ) {
									VolumeID[] vId = (VolumeID[])tarAll[x].getResults();
									newVolumeVector.add(vId[0].getStorageVolumeID());
								}
							}
						}

						// All requested volumes were created
						if (newVolumeVector.size() >= numberOfLuns) {
							return newVolumeVector;
						}

						//Remove the volumes that were created on this pool
						if (stgSystemType == 12) {	//Volumes on this system type are not deleted,
													//each one is logged as abandoned instead
							for(int i=0; i<newVolumeVector.size(); i++) {
								String abandonedId = (String)newVolumeVector.elementAt(i);
								Object [] abandonArgs = {
									abandonedId, 
									Float.toString((float)createSize), 
									MessageLog.getMessageNoID(Constants.OSTYPES[stgSystemType]),
									storagePool.storage_pool_id,
									machineName
								};

								SimpleMessageLog.logMessage("STS0722E", abandonArgs);
							}
						}
						else {
							int size = newVolumeVector.size();
							String[] volumeIds = new String[size];
							for(int v = 0; v < size; v++) {
								volumeIds[v] = (String) newVolumeVector.elementAt(v);

							}
							dmService.deleteStorageVolumes(volumeIds);
						}

						newVolumeVector.clear();
						// Try the next pool
						if (newVolumeVector == null || newVolumeVector.size() <= 0) {
							continue;
						}

					}
					catch(UndeclaredThrowableException ute) {
				   		MessageLog.logException("SRV0451E", ute, "withinPoolList");

						if(TraceLogger.enableTrace)
							TraceLogger.exit(CimomLunHndlr.class.getName(), "completeDeviceJob", 8);
				    	ute.getCause().printStackTrace();

						//Try allocating on another pool
						if(poolIndex + 1 < numberOfPools){
							// Any other failure from the service ends the search. Only this error
							// moves on to the next pool.
							continue;
						}
						else {
							if(TraceLogger.enableTrace)
								TraceLogger.exit(LunCreator.class.getName(), "withinPoolList");

							// The message ID here is BTM0233E, which differs from the BTM0232E
							// used for the other failures of this method.
							throw new StorageException("BTM0233E", null);
						}
					}
					catch(OutOfMemoryError ome) {
						MessageLog.logException("SRV0770E", new Exception(ome.getCause()), "withinPoolList");
						if(TraceLogger.enableTrace)
							TraceLogger.exit(CimomLunHndlr.class.getName(), "completeDeviceJob", 8);
						ome.getCause().printStackTrace();
					}
					catch(Exception e) {
				    	MessageLog.logException("STG0040T", e);
				    	e.printStackTrace();
				   	}
					catch(Throwable e) {
				    	MessageLog.logException("STG0040T", (new Exception(e)));
				   		e.printStackTrace();
				    }
					// The three catches below log the problem and fall through to here, so the
					// caller gets the empty result Vector instead of an exception.
					Vector traceResult = newVolumes;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(LunCreator.class.getName(), "withinPoolList", traceResult);
					return traceResult;
				}
				else {
					logMessage2 = totalSizeNeeded + "";
					// Not enough free space in this pool; log it and try the next one
					MessageLog.logMessage("BTM0200E",
										  logMessage2,
										  storagePool.storage_pool_id
										 );
				}
			}
		}
		catch(Exception e) {
			// Any other exception, including one from a size calculation with an unsupported
			// system type, is wrapped as BTM0232E with the cause attached.
			if(TraceLogger.enableTrace)
				TraceLogger.exception(LunCreator.class.getName(), "withinPoolList", e);

			StorageException se = new StorageException("BTM0232E", null, null, e);

			if(TraceLogger.enableTrace)
				TraceLogger.exit(LunCreator.class.getName(), "withinPoolList");

			throw se;
		}

		// This is reached only when no pool had more free space than the total needed.
		StorageException se = new StorageException("BTM0232E", null);

		if(TraceLogger.enableTrace)
			TraceLogger.exit(LunCreator.class.getName(), "withinPoolList");

		throw se;
    }

	/*
	 * Mehtod that runs a test to determine which pool has enough
	 * free space for creating the needed LUNs.
	 *
	 * Assumes the following:
	 *		1.  You have determined the number of volumes needed
	 *		2.  You have found the pools on which to supposedly create the volumes
	 *		3.  These pools are sorted by free space (largest free space to smallest)
	 *
	 * Params:
	 * 		numberOfLuns - int - Number of LUNs to create of equal sizes
	 * 		desiredSize - long - The size of each of the LUNs in megabytes
	 * 		minimumCreateSize - long - Minimum LUN size you desire in megabytes
	 * 		storagePools - Vector(PoolData) - Pools on which we want to create the LUNs
	 * 		stgSystemType - short - Used to denote if method should create a DS6k or ESS or other
	 *
	 * Returns:
	 * 		selectedPools - Vector(TestPoolList) - Vector containing the selected pool and the
	 * 										size of each LUN to create in megabytes
	 *
	 * Throws:
	 * 		StorageException - All of the pools are full or Some unrecoverable error (BTM0233E)
	 */
	public Vector testPoolList(int numberOfLuns, long desiredSize, long minimumCreateSize, Vector storagePools,
			short stgSystemType) throws StorageException {

		if(TraceLogger.enableTrace)
			TraceLogger.entry(LunCreator.class.getName(), "testPoolList",
			"numberOfLuns, desiredSize, minimumCreateSize, storagePools");

		// The PoolList built here is not kept.
		new PoolList(cimservice, cimaccessparam, namespace);
		TestPoolList selectedPoolList = new TestPoolList();
		Vector selectedPools = null;
		int numberOfPools = 0;
		int poolIndex = 0;
		long poolCapacity = 0;
		long createSize = 0;
		long totalSizeNeeded = 0;
		CimomLunHndlr.PoolData storagePool = null;

		try {

	     	// As in withinPoolList, empty or missing input yields null rather than an exception.
	     	if(numberOfLuns < 1 || storagePools == null || storagePools.size() < 1) {
	     		Vector traceResult = null;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(LunCreator.class.getName(), "testPoolList", traceResult);
				return traceResult;
			}

			numberOfPools = storagePools.size();

			selectedPools = new Vector(numberOfPools);

			// The first pool is the largest in our list of pools passed in
			storagePool = (CimomLunHndlr.PoolData)storagePools.get(poolIndex);

			createSize = calculateCreateSize(desiredSize, minimumCreateSize, stgSystemType);
			totalSizeNeeded = createSize * numberOfLuns;

			for (poolIndex = 0; poolIndex < numberOfPools; poolIndex++) {
				storagePool = (CimomLunHndlr.PoolData)storagePools.get(poolIndex);
				
				// TO DO - Factor the required extent sizes including metadata, 
				// repositiories etc. in addition to the Lun sizes required 
				// - currently not being considered 
				int volumeNumber = storagePool.totalVolume;

				// Check to see if the current pool has adequate free space for
				// the number of needed volumes of a certain size
				if(storagePool.freespace > totalSizeNeeded) {

					// On system type 12, a pool that would reach the limit of 256 volumes is
					// skipped unless two things hold: the new LUNs bring it to exactly 256, and
					// its free space, rounded down to 100000000-byte steps, equals the total
					// needed. For example, 254 existing volumes plus 2 LUNs of 100000000 bytes
					// with 250000000 free rounds down to 200000000 and is accepted.
					if(stgSystemType == 12 && volumeNumber + numberOfLuns >= ESSMAXVOLUMES) {
						long freeCapacity = roundDownSize(storagePool.freespace, storageSystemSizeIncrement(stgSystemType));
						if ((volumeNumber + numberOfLuns == ESSMAXVOLUMES) && (freeCapacity == totalSizeNeeded))
							;
						else
							continue;
					}

					selectedPoolList.setStoragePool(storagePool);

					// The size is reported in megabytes. For example, 100000000 bytes divided by
					// 1048576 gives about 95.37.
					selectedPoolList.setSizeToCreate((float)createSize*1/ (float)(1048576) );
					// At most one pool is ever added, because the method returns on the first
					// match.
					selectedPools.add(selectedPoolList);
					Vector traceResult = selectedPools;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(LunCreator.class.getName(), "testPoolList", traceResult);
					return traceResult;
				}

			}

		}
		catch(Exception e) {
			if(TraceLogger.enableTrace)
				TraceLogger.exception(LunCreator.class.getName(), "testPoolList", e);

			StorageException se = new StorageException("BTM0233E", null, e.toString());

			if(TraceLogger.enableTrace)
				TraceLogger.exit(LunCreator.class.getName(), "testPoolList");

			throw se;
		}

		StorageException se = new StorageException("BTM0233E", null);

		if(TraceLogger.enableTrace)
			TraceLogger.exit(LunCreator.class.getName(), "testPoolList");

		throw se;
	}

	/*
	 * Mehtod to convert the desired sizes of the volumes into useable
	 * sizes for the storage system.  Here we factor in the minimum size
	 * the customer wants to create and the size the
	 * storage system will allows us to create.
	 *
	 * Params:
	 * 		desiredSz - long - The size the user wants the LUN to be
	 * 		minCreateSz - long - The minimum LUN size the user is willing to accept
	 * 		ssType - short - Used to denote if method should create a DS6k or ESS or other
	 *
	 * Returns:
	 * 		createSz - long - The size of volume we want to and can create
	 */
	private long calculateCreateSize(long desiredSz, long minCreateSz, short ssType) {

		if(TraceLogger.enableTrace)
			TraceLogger.entry(LunCreator.class.getName(), "calculateCreateSize",
							  "desiredSz, minCreateSz, ssType");


		// The conversion is from megabytes to bytes. For example, 1500 MB becomes 1572864000
		// bytes.
		long createSz = desiredSz * (long)(1024) * (long)(1024);

		long ssSizeIncrement = storageSystemSizeIncrement(ssType);

		// The larger of the desired size and the minimum size wins, both compared in bytes.
		if((minCreateSz * (long)(1024) * (long)(1024)) > createSz) {
			createSz = minCreateSz * (long)(1024) * (long)(1024);
		}

		//Rounds up the create sz to the correct size we can create on the
		//storage system
		if (ssSizeIncrement > createSz) {
			createSz = ssSizeIncrement;
		}

		// For types other than 12, 25 and 27 the increment is 0, so this modulo throws
		// ArithmeticException.
		if (createSz % ssSizeIncrement > 0) {
			// Only sizes that are not already a multiple are rounded, because roundUpSize always
			// adds a full increment.
			createSz = roundUpSize(createSz, ssSizeIncrement);
		}


		long traceResult = createSz;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(LunCreator.class.getName(), "calculateCreateSize", Float.toString(traceResult));

		return traceResult;
	}

	// This function is used to set the size increments for 
	// the supported storage system types
	private long storageSystemSizeIncrement(short ssType) {
		long sizeIncrement = 0;

		// Type 12 allocates in steps of 100000000 bytes. Types 25 and 27 allocate in steps of
		// 1073741824 bytes (1 GiB). All other types get 0.
		if (ssType == 12) {
			sizeIncrement = (long)(100000000);
		}
		else if ((ssType == 25) ||
				 (ssType == 27)) {	
			sizeIncrement = (long)(1073741824);
		}

		return sizeIncrement;
	}

	// Rounds a size up to the next multiple of the increment
	private long roundUpSize(long oldSize, long increment) {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(LunCreator.class.getName(), "roundUpSize", "oldSize, increment");

		long remainder = 0;
		long modSz = 0;
		long newSz = 0;

		// The increment must be non-zero.
		remainder = oldSize%increment;
		modSz = oldSize - remainder;

		newSz = modSz / increment;
		newSz = newSz * increment;
		// A full increment is added even when oldSize is already a multiple. For example,
		// 2147483648 with 1 GiB steps becomes 3221225472. For 1572864000 the steps are: remainder
		// 499122176, base 1073741824, result 2147483648.
		newSz += increment;

		long traceResult = newSz;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(LunCreator.class.getName(), "roundUpSize", Float.toString(traceResult));

		return traceResult;
	}

	// Rounds a size down to a multiple of the increment
	private long roundDownSize(long oldSize, long increment) {

		if(TraceLogger.enableTrace)
			TraceLogger.entry(LunCreator.class.getName(), "roundDownSize", "oldSize, increment");

		long remainder = 0;
		long modSz = 0;

		// The increment must be non-zero.
		remainder = oldSize%increment;
		modSz = oldSize - remainder;

		long newSize = modSz / increment;
		// The result is the largest multiple not above oldSize. For example, 250000000 with steps
		// of 100000000 gives 200000000.
		newSize *= increment;

		long traceResult = newSize;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(LunCreator.class.getName(), "roundDownSize", Float.toString(traceResult));

		return traceResult;
	}

	//Use this if you want to create size as "X" number of Gigabytes, such as 1GB 2GB 3GB
	private float convertToGb(float size, int num) {
		float sizeGb = (float) (0.0);

		// The result is size times num, expressed in GiB. For example, 536870912 times 4 gives
		// 2.0.
		sizeGb = (size*num) / 1073741824;

		return sizeGb;
	}

	//Will convert any number to a String, take care when using with very large ints
	private String convertToString(float size) {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(LunCreator.class.getName(), "convertToString", "size");

		Float sizeConvert = new Float(size);

		// The fraction is truncated, not rounded. A float only holds about 7 significant digits,
		// so large byte counts come out approximate. For example, 100000001 becomes 100000000.
		String sizeString = Long.toString(sizeConvert.longValue());

		String traceResult = sizeString;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(LunCreator.class.getName(), "convertToString", traceResult);

		return traceResult;
	}

}
