/*
 * Models one storage pool of a controller: its capacity figures, its volumes and ports,
 * per-I/O-group statistics, workload profile data and the volumes planned to move into or out of
 * it. The constructor hands the id, name and threshold to Entity, runs initialize to store
 * attributes through the setters, then commonConst builds the collections and registers the pool
 * with its controller. addVolume, removeVolume and the markVolume methods keep this pool's
 * unassigned total and the controller's used and unassigned totals in step. getStorageVolumes
 * filters volumes by type bits, and only on device type 4 controllers. getFreeRealSpace projects
 * free space from the planned in and out volumes of every I/O group.
 */
package com.ibm.tpc.optimizer.framework.entity;

import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.model.SystemStatsTuple;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class StoragePool extends Entity implements Comparable, HasPorts {
	private String className = StoragePool.class.getName();
	private static ILogger msgLogger = OptimizerConstants.msgLogger;
	private static ILogger traceLogger = OptimizerConstants.traceLogger;
	/**
	 * Shared by all pools and built lazily by getDefWpdMap: one key,
	 * OptimizerGlobals.DEFAULT_TIME, mapped to defWpdVec, which holds a single default profile.
	 */
	private static HashMap defWpdMap = null;
	private static Vector defWpdVec = null;

	/**
	 * Most methods dereference this without a null check, so it must stay set from initialize
	 * until free clears it.
	 */
	private StorageController sc;
	
	/**
	 * The three lists are created in commonConst; svList becomes null after free.
	 */
	private List diskList = null;
	private List portList = null;
	private List svList = null;

	private int numRanks = -1;

	/**
	 * setTotalSpace ignores non-positive values. removeVolume lowers this field by the size of
	 * each removed volume whose type has bit 4 set.
	 */
	public long totalSpace = 0;
	public long freeSpace = 0;
	
	
    private int extentSize = 0;
	private long totalAvailableSpace = 0;
	private long configuredSpace = 0;
	

	private long repositoryCapacity = 0;
	private long usedRepositoryCapacity = 0;
	private long usedCapacity = 0;
	private long oldUsedSpace;
	/**
	 * Running sum of the sizes of unassigned volumes, changed together with the controller's own
	 * unassigned counter.
	 */
	private long unassignedSpace = 0;
	/**
	 * Keyed by Integer I/O group id; commonConst pre-creates the entry for -1.
	 */
	private HashMap spStats = null;
	
	/**
	 * getWpdMap looks entries up with a Long key, so ids stored as Integer are never found.
	 */
	private HashMap hardSetWpdsMap = new HashMap();
	private long virtualCapacity = 0;
	
	private String tpcInstanceId;

    private String lockBehavior;
    
  private String sslssId = null;


	/**
	 * Per I/O group, the planned outgoing volumes mapped to their destination pools, and the
	 * planned incoming volumes; both are created lazily by their getters.
	 */
	private HashMap<Integer, HashMap<StorageVolume, StoragePool>> algoOutVolMap;
	private HashMap<Integer, List<StorageVolume>> algoInVolMap;

	/**
	 * setRaidType keeps only values 0 to 9; any other value becomes 1.
	 */
	private int raidType = -1;
	private short hddType = -1;
	
	
	/**
	 * setFormat stores one of these three codes; getFormatName turns them into text.
	 */
	public static short POOL_FORMAT_UNKNOWN	= 0;
	public static short POOL_FORMAT_FB	= 1;
	public static short POOL_FORMAT_CKD	= 2;
	private short format		= POOL_FORMAT_UNKNOWN;

	private String haIntf;
	private double readST = 0.0;

	private boolean missingPerformanceData = true;

	private String encryptionGroupId;
	private short sPoolDiskType = 0;
	private boolean isSpaceEffecient = false;

	/**
	 * Stays 8 unless setNumDiskArrays runs on a device type 5 controller. lNumRaidRanks is set
	 * from the same constructor argument with no such check.
	 */
	private long numDiskArrays = 8;  // Number of Disk Arrays or Disk Classes
	private long lNumRaidRanks = 2;

	private boolean online = true;
 
	private int operationalStatus;
	
	public double poolFactor;
	
public	double	poolSpaceThreshold;
public	PoolTypeFlags poolType;

	public int iNumOfPhyDisksInPool;	/* Num of physical disks in pool */
	public int iNumOfPhyDisksInArray;	/* Num disks per array */
	private short sNumOfDataModules;	
 
	private int poolTier;
	
	/**
	 * Both reserved values are stored raw; the MB getters divide them by 2048.
	 */
	private long cReservedPhysicalSpace = 0;
	private long cReservedVirtualSpace = 0;
	
    private long cTseVolumeCapacity = 0;

  /**
   * Throws if sc is null, because setNumDiskArrays reads the controller type without a check.
   * Registration with the controller happens last, after all fields are set.
   */
  public StoragePool(
			long id,
			String poolName,
			short nameFormat,
			PoolTypeFlags poolType, 
			StorageController sc,
			
			int iNumOfPhyDisksInPool, 
			int iNumOfPhyDisksInArray,
			short hddType,
			
			String intf,
			int raidType,
			short iformat,
			long totalSpace,
			long freeSpace,
			double threshold,
			OptimizerEntityMap iDb,
			String encryptionGroupId,
			short  sPoolDiskType,
			long numDiskArrays,
			boolean isConsolidatedStatus, 
			
			int poolTier
			
  		
  		) throws Exception {
  	super(id, poolName, nameFormat, threshold, iDb);
		
  	initialize(
				poolType, sc, hddType,intf,iNumOfPhyDisksInPool,
				iNumOfPhyDisksInArray, raidType, iformat,
				totalSpace, freeSpace,
				encryptionGroupId, 
				sPoolDiskType, numDiskArrays, isConsolidatedStatus, 
				poolTier); 
		commonConst(sc);
	}
  	private void initialize(
			PoolTypeFlags poolType,
			StorageController sc,
			short hddType,
			String intf,
			int iNumOfPhyDisksInPool,
			int iNumOfPhyDisksInArray,
			int raidType,
			short iformat,
			long totalSpace,
			long freeSpace,
			String encryptionGroupId,
			short  sPoolDiskType,	 
			long numDiskArrays,
			boolean isConsolidatedStatus,
			int poolTier
			){
  		setRaidType(raidType);
  		setHddType(hddType);
      
    // Must come before setFormat and setNumDiskArrays, which both read this controller's type.
    this.sc = sc;
      // A value of zero or less leaves totalSpace at 0.
      setTotalSpace(totalSpace);
      setFreeSpace(freeSpace);
      setHaIntf(intf);
      setPoolType(poolType);
      setFormat(iformat);
      setEncryptionGroupId(encryptionGroupId);
      setPoolDiskType(sPoolDiskType);
      setNumDiskArrays(numDiskArrays);
      // Takes the argument unconditionally. Example: on device type 3 with 4 arrays, numDiskArrays
      // stays 8 while the rank count becomes 4.
      setNumRaidRanks(numDiskArrays); 
      setOnline(isConsolidatedStatus);
      
      setNumOfPhyDisksInPool(iNumOfPhyDisksInPool);
      setNumOfPhyDisksInArray(iNumOfPhyDisksInArray);
      setPoolTier(poolTier);
  	}
  	
	/**
	 * Each call replaces both static collections, so earlier references to the old map or vector
	 * no longer see later changes.
	 */
	public static void initDefaultPoolWpd() {
		defWpdMap = new HashMap();

		defWpdVec = new Vector();
		defWpdVec.add(WorkloadProfileData.getDefaultWPD());
		defWpdMap.put(OptimizerGlobals.DEFAULT_TIME, defWpdVec);
	}

	/**
	 * The lists and the -1 stats entry exist before sc.addStoragePool runs, so the controller sees
	 * a pool that is ready to use.
	 */
	private void commonConst(StorageController sc) throws Exception {
		
		spStats = new HashMap();
		spStats.put(new Integer(-1), new EntityStats());
		diskList = new LinkedList();	
		portList = new LinkedList();	
		svList = new LinkedList();	

		sc.addStoragePool(this);
	}
	public final String getRaidName(int rType) {
		return RaidType.getRaidName(rType);
	}
	
	public final String getDiskName(int dType) {
		// A new HardDiskType is built on every call.
		HardDiskType hddCfg = new HardDiskType();
		return hddCfg.getHddName(dType);
	}
	
	/**
	 * Clears svList and the controller link after deregistering. Later calls to addVolume,
	 * getStorageVolumes, toString and others then throw NullPointerException, so this must be the
	 * last call made on the pool.
	 */
	protected void free() throws Exception {
		
		
		if (svList.size() > 0) {
		}
		svList = null;
		sc.removeStoragePool(this);
		sc = null;
	}

	/**
	 * Volumes whose type has bit 4 set are listed but leave every counter alone. Example: an
	 * unassigned volume of size 100 without bit 4 raises the controller's used space by 100 and
	 * both unassigned totals by 100. Adding the same volume twice counts it twice.
	 */
	public void addVolume(StorageVolume volume) {
		
		
		
		svList.add(volume);

		if ((volume.getVolType() & 4) == 0) {
			sc.setUsedSpace(sc.getUsedSpace() + volume.getSize());
			if (!volume.isAssigned()) {
				unassignedSpace += volume.getSize();
				sc.setUnassignedSpace(sc.getUnassignedSpace() + volume.getSize());
			}
		}
	
		
	}

	/**
	 * Acts only on a change of state, so repeated calls subtract the size once.
	 */
	public void markVolumeAssigned(StorageVolume volume) {
		
		if (!volume.isAssigned()) {
			volume.setAssigned(true);
			unassignedSpace -= volume.getSize();
			sc.setUnassignedSpace(sc.getUnassignedSpace() - volume.getSize());
		}
	}
	
	public void markVolumeUnassigned(StorageVolume volume) {
		if (volume.isAssigned()) {
			volume.setAssigned(false);
			unassignedSpace += volume.getSize();
			sc.setUnassignedSpace(sc.getUnassignedSpace() + volume.getSize());
		}
	}
	
	/**
	 * The counters are adjusted whether or not the volume was in the list, so removing the same
	 * volume twice subtracts its size twice.
	 */
	public void removeVolume(StorageVolume volume) throws Exception {
		
		
		if (svList.contains(volume)) {
			if (db.isExists(new Long(volume.getEntityId())))
			if (volume.getStoragePool() != this) {
				
			}
		}
		svList.remove(volume);
	

		if ((volume.getVolType() & 4) == 0) {
			sc.setUsedSpace(sc.getUsedSpace() - volume.getSize());
			if (!volume.isAssigned()) {
				unassignedSpace -= volume.getSize();
				sc.setUnassignedSpace(sc.getUnassignedSpace() - volume.getSize());
			}
		}
		else {
			// For bit-4 volumes, the pool's totalSpace shrinks instead of the controller's used
			// space.
			totalSpace -= volume.getSize();
		}
	}

	public void validate() throws Exception {
	}
	/**
	 * Filters only on device type 4; other controllers count every volume. When all three low bits
	 * are requested, the full list is counted. Otherwise a volume counts if it shares any
	 * requested bit: for volType 2, types 2 and 3 count but type 4 does not.
	 */
	public int getNumVolumes(int volType) {
		
		if (sc.getStorageControllerType().getDevType() == 4) {
			if ((volType & 7) == 7) {
				return svList.size();
			} else {
				List mSVList = new LinkedList();
				Iterator iter = svList.iterator();
				while (iter.hasNext()) {
					StorageVolume sv = (StorageVolume) iter.next();
					if ((sv.getVolType() & volType) > 0) {
						mSVList.add(sv);
					}
				}
				return mSVList.size();
			}
		}
		
		return svList.size();
	}

	

	
	public int getRaidType(){
		

		return raidType;
	}
	
	
	public StorageController getStorageController() {
		

		return sc;
	}
	
	public String toString() {
		
		// Needs sc set, so this throws after free.
		return "[" + getName() + ": owner=" + sc.getName()
			+ " raid=" + getRaidName(raidType) + "," + numRanks + "]";
	}

	
	public short getHddType() {
		
		return hddType;
	}
	public int getNumRanks() {
		
		return numRanks;
	}
	
	protected void setId() {
		
		return;
	}
	
	/**
	 * Duplicates, judged by equals, are ignored.
	 */
	public void addPort(Port port) {
		
		if (portList != null) {
			if (!portList.contains(port)) {
				portList.add(port);
			}
		}
	}
	
	public List getPortList() {
		
		return portList;
	}
	
	public PoolTypeFlags  getPoolType() {
		
		return poolType;
	}
	public void setPoolType(PoolTypeFlags poolType) {
		this.poolType = poolType;
	}
	public String getHaIntf(){
		
		return haIntf;
	}
	/**
	 * A null interface is replaced by the string "MM_CHANNEL_TYPE_FIBRE_4GB".
	 */
	public void setHaIntf(String haIntf) {
		
			if(haIntf!=null) this.haIntf= haIntf; 
			else
				this.haIntf="MM_CHANNEL_TYPE_FIBRE_4GB";
		}


	public void setSvList(List svList) {
		this.svList = svList;
	}
	/**
	 * Builds the shared default map on first use.
	 */
	public static HashMap getDefWpdMap() {
		
		if (defWpdMap == null)
		{
			initDefaultPoolWpd();
		}
		return defWpdMap;
	}
	public static void setDefWpdMap(HashMap defWpdMap) {
		StoragePool.defWpdMap = defWpdMap;
	}
	/**
	 * Example: total 1000 with free 300 gives 700.
	 */
	public long getBaseUsedSpace(){
		return totalSpace - freeSpace;
	}
	public long getOldUsedSpace(){
		return oldUsedSpace;
	}
	public void setOldUsedSpace(long oldUsedSpace){
		this.oldUsedSpace = oldUsedSpace;
	}

	public void setHddType(short hddType) {
		this.hddType = hddType;
	}

	/**
	 * Example: 12 or -1 both store 1.
	 */
	public void setRaidType(int raidType) {
		if (raidType >= 0 && raidType < 10) {
			this.raidType = raidType;
		}else{
			this.raidType = 1;
		}
	}	
	public long getTotalSpace() {
		
		return totalSpace;
	}
	public void setTotalSpace(long totalSpace) {
		if (totalSpace > 0) // non-positive values are ignored
			this.totalSpace = totalSpace;
		
	}
	public List getDiskList() {
		
		return diskList;
	}
	
	/**
	 * A missing entry is created and stored, so later calls with the same id return the same
	 * object.
	 */
	public EntityStats getStatsDB(int ioGroupId) {
		
		EntityStats retStats = (EntityStats)spStats.get(new Integer(ioGroupId));
		
		if (retStats == null) {
			retStats = new EntityStats();
			spStats.put(new Integer(ioGroupId), retStats); 			
		}
		
		return retStats;
	}
	
	/**
	 * Removes the -1 entry as well; the next getStatsDB(-1) creates a fresh one.
	 */
	public void clearEntityStats() {
		
		spStats.clear();
	}

	public void setEntityStats(HashMap stats) {
		spStats = stats;
	}

	public HashMap getEntityStats() {
		
		return spStats;
	}

	/**
	 * Collects each matching volume's profile stored under key Double 0 into one vector, returned
	 * under the same key. A volume without that key adds a null element.
	 */
	private HashMap getPoolWPDVector(int volType, int ioGroupId) {
		
		String methodName = "getPoolWPDVector";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(
				IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		Vector vec = new Vector();
		Iterator iter = getStorageVolumes(volType, ioGroupId).iterator();
		while (iter.hasNext()) {
			StorageVolume sv = (StorageVolume) iter.next();
			vec.add(sv.getWpdMap().get(new Double(0)));
		}
		
		HashMap poolWpdMap = new HashMap();
		poolWpdMap.put(new Double(0), vec);
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(
				IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return poolWpdMap;
	}

	/**
	 * A profile set by hand for the group wins. Otherwise an SVCCluster pools the type 2 volumes
	 * of this I/O group, and any other controller pools the type 1 volumes of all groups (-1).
	 */
	public HashMap getWpdMap(int ioGroupId) {
		
		
		HashMap ret = (HashMap)hardSetWpdsMap.get(new Long(ioGroupId));
		if (ret != null) {
			return ret;
		} else if (getStorageController() instanceof SVCCluster) {
			return getPoolWPDVector(2, ioGroupId);
		} else {
			return getPoolWPDVector(1, -1);
		}
	}
	
	public List getStorageVolumes(int volType, int ioGroupId) {
		
		return getStorageVolumes(volType, ioGroupId, false);
	}
	
	public List getStorageVolumes(int volType, int ioGroupId, boolean ignoreMirroredVols) {
		
		return getStorageVolumes(volType, ioGroupId, ignoreMirroredVols, false); 
	}

	/**
	 * When the controller is not type 4, or all three low bits are requested, the pool's own list
	 * is returned rather than a new one, so a caller that changes it changes the pool. Volume
	 * types with neither bit 2 nor bit 4, such as 1, yield an empty list on type 4 controllers.
	 */
	public List getStorageVolumes(int volType, int ioGroupId, boolean ignoreMirroredVols, boolean ignoreNSDVolumes) {
		if (sc.getStorageControllerType().getDevType() == 4) {
			
			if ((volType & 7)  == 7) {
				return svList;
			} else {
				List mSVList = new LinkedList();
				Iterator iter = svList.iterator();
				while (iter.hasNext()) {
					StorageVolume sv = (StorageVolume) iter.next();
					
					// The reserved-value skip applies only on this filtered path.
					if (ignoreNSDVolumes && sv.getReservedValue() == 1) { 
						continue;
					}
					
					// With bit 4 requested, any shared type bit is enough; the I/O group and
					// mirror count are not checked.
					if ((volType & 4)
							> 0) {
						if ((sv.getVolType() & volType) > 0) {
							mSVList.add(sv);
						}
					} else if ((volType & 2) > 0
						&& (ioGroupId == -1 || ioGroupId == sv
								.getIogroupId())
							&& (sv.getVolType() & volType) > 0) {
						// Comes down to: keep the volume unless mirrored volumes are being ignored
						// and its mirror count isn't 1.
						if (!ignoreMirroredVols || (ignoreMirroredVols && sv.getMirrorCount() == 1)) { 
							mSVList.add(sv);
						}
					}
				}
				return mSVList;
			}
		}
		return svList;
	}

 
	public List getStorageVolumes(int volType) {
		
		
		return getStorageVolumes(volType, false);
	}

	public List getStorageVolumes(int volType, boolean ignoreMirroredVols) {
		
		return getStorageVolumes(volType, ignoreMirroredVols, false);
	}

	/**
	 * Same filtering as the I/O group overload without the group test; the own-list return applies
	 * here too.
	 */
	public List getStorageVolumes(int volType, boolean ignoreMirroredVols, boolean ignoreNSDVolumes ) {
		if (sc.getStorageControllerType().getDevType() == 4) {
			if ((volType & 7) == 7) {
				
					return svList;
				} else {
				List mSVList = new LinkedList();
				Iterator iter = svList.iterator();
				while (iter.hasNext()) {
					StorageVolume sv = (StorageVolume) iter.next();
					
					if (ignoreNSDVolumes && sv.getReservedValue() == 1) { 
						continue;
					}
					
					if ((volType & 4)
							> 0) {
						if ((sv.getVolType() & volType) > 0) {
							mSVList.add(sv);
						}
					} else if ((volType & 2) > 0
							&& (sv.getVolType() & volType) > 0) {
						if (!ignoreMirroredVols || (ignoreMirroredVols && sv.getMirrorCount() == 1)) { 
							
							mSVList.add(sv);
						} 
                    }
				}
				return mSVList;
			}
		}
		return svList;
	}
	public double getReadST() {
		
		return readST;
	}
	
	public void setReadST(double readST) {
		this.readST = readST;
	}

	/**
	 * Uses type 1 for all groups (-1) and type 2 for a given group. Both size bounds are
	 * inclusive: with bounds 10 and 20, unassigned volumes of size 10 and 20 both qualify.
	 */
	public List getCandidateUnassignedVolumes(long minSize, long maxSize, int ioGroupId) {
		
		List volList = new LinkedList();
		int volType = 1;

		if (ioGroupId != -1) {
			volType = 2;
		}
		
		Iterator iter = getStorageVolumes(volType, ioGroupId).iterator();
		while (iter.hasNext()) {
			
	
			 	StorageVolume v = (StorageVolume)iter.next();
				if (
						! v.isAssigned() 
						&&
						v.getSize() >= minSize		
						&&
						v.getSize() <= maxSize) {
					volList.add(v);
				}
			}
		

		return volList;

	}
	
	
	
	
	/**
	 * Only the first tuple of the results is used, and nothing is saved when the list is null or
	 * empty. Each non-null statistics store gets its own map, with port utilisations added, stored
	 * under currTime.
	 */
	public void saveStats(
		Double currTime, 
		EntityStats poolStatsDB,
		EntityStats scStatsDB,
		SystemStats 	results
		
	) {
		
		List ssList = results.getList();
		if (ssList != null && ssList.size() > 0) {
			 SystemStatsTuple sst = (SystemStatsTuple)ssList.get(0);
			if (poolStatsDB != null) {
				HashMap statsMap = sst.genPoolStatsMap(currTime, poolStatsDB);
				sst.savePortUtils(statsMap);
				poolStatsDB.putStats(currTime, statsMap);
			}
			if (scStatsDB != null) {
				HashMap statsMap2 = sst.genSCStatsMap(currTime, scStatsDB);
				sst.savePortUtils(statsMap2);
				scStatsDB.putStats(currTime, statsMap2);
			}
		}
	}
	/**
	 * Fetches the samples between startTime and currTime and pivots them into one array per
	 * parameter.
	 */
	public static HashMap genPred(
		EntityStats statsDB, double startTime, double currTime) {
	
		Object[] poolResultsArray = statsDB.getStats(startTime, currTime);
		HashMap predMap = getResultsMap(poolResultsArray);
		
		return predMap;
	}
	
	/**
	 * Turns an array of per-sample maps into parameter name mapped to a double array indexed by
	 * sample. A parameter missing from a sample leaves 0.0 there: samples {a=1} and {a=2,b=5} give
	 * a=[1,2] and b=[0,5]. Values are parsed from toString, so a non-numeric value throws
	 * NumberFormatException. A null array gives an empty map.
	 */
	private static HashMap getResultsMap(Object[] poolResultsArray) {
		HashMap arrayMap = new HashMap();
		
		if (poolResultsArray != null) {
			for (int i = 0; i < poolResultsArray.length; i++) {
				HashMap statsMap = (HashMap) poolResultsArray[i];
				Iterator iter = statsMap.keySet().iterator();

				while (iter.hasNext()) {
					String param = (String) iter.next();
					double[] results = (double[]) arrayMap.get(param);

					if (results == null) {
						results = new double[poolResultsArray.length];
					}
					results[i] = Double.parseDouble(statsMap.get(param).toString());
					arrayMap.put(param, results);
				}
			}
		}
		
		return arrayMap;
	}	
	
	/**
	 * getAlgoOutVolMap stores the map it returns, so the put lands in the pool's state. Adding the
	 * same volume again replaces its destination.
	 */
	public void addAlgoOutVol(
		StorageVolume outVol, 
		StoragePool outPool,
		int ioGroupId) {
		
		HashMap<StorageVolume, StoragePool> volMap = getAlgoOutVolMap(ioGroupId);
		
		if (volMap == null) {
			volMap = new HashMap<StorageVolume, StoragePool>();
		}

		volMap.put(outVol, outPool);
	}
	
	/**
	 * The returned list is the stored one; adding a volume twice lists it twice.
	 */
	public void addAlgoInVol(
		StorageVolume inVol, 
		int ioGroupId) {
		
		List<StorageVolume> volList = getAlgoInVolList(ioGroupId);
		
		if (volList == null) {
			volList = new LinkedList<StorageVolume>();
		}
		
		volList.add(inVol);
	}
	
	public void removeAlgoOutVol(
			StorageVolume outVol,
			int ioGroupId) {

		HashMap<StorageVolume, StoragePool> volMap = getAlgoOutVolMap(ioGroupId);

		if (volMap != null) {
			volMap.remove(outVol);
		}
	}

	public void removeAlgoInVol(
			StorageVolume inVol,
			int ioGroupId) {
		List<StorageVolume> volList = getAlgoInVolList(ioGroupId);

		if (volList != null) {
			volList.remove(inVol);
		}
	}
	
	/**
	 * Starts from available space minus reserved physical MB, then walks every I/O group plus -1.
	 * Planned incoming volumes are subtracted and planned outgoing ones added back. Example:
	 * available 1000, reserved 4096 raw (2 MB), incoming 100, outgoing 50 gives 948.
	 */
	public long getFreeRealSpace() {
		
		long freeRealSpace = getTotalAvailableSpace() - getReservedPhysicalSpaceMB();

		StorageController sc = getStorageController();
		Vector<Integer> ioGrpVec = new Vector<Integer>();
		if (sc instanceof SVCCluster) {
			ioGrpVec = ((SVCCluster)sc).getIoGroupVec();
			if (! ioGrpVec.contains(new Integer(-1))) {
				ioGrpVec.add(new Integer(-1));
			}
		}
		else {
			ioGrpVec.add(new Integer(-1));
		}
		
		Iterator<Integer> ioGrpVecIter = ioGrpVec.iterator();
		while (ioGrpVecIter.hasNext()) {
			Integer ioGroupId = ioGrpVecIter.next();
			

			// The getters create and store empty entries for every group visited, so this call
			// also fills both planning maps.
			Iterator<StorageVolume> iter = getAlgoInVolList(ioGroupId).iterator();
			while (iter.hasNext()) {
				StorageVolume potentialInVol = iter.next();
				freeRealSpace -= potentialInVol.getSize();
			}
			
			Iterator<StorageVolume>  iter1= getAlgoOutVolMap(ioGroupId).keySet().iterator();
			while (iter1.hasNext()) {
				StorageVolume potentialOutVol = iter1.next();
				freeRealSpace += potentialOutVol.getSize();
			}
		}
		return freeRealSpace;
	}
	
	public long getUsedRealSpace() {
		
		
		// Mixes totalSpace with a free figure based on totalAvailableSpace.
		return totalSpace - getFreeRealSpace();
	}
	public long getFreeVirtualSpace() {
		
		
		// Example: freeSpace 500 and reserved virtual 4096 raw give 498.
		return freeSpace - getReservedVirtualSpaceMB();
	}

	
	public boolean isMissingPerformanceData(){
		return missingPerformanceData;
		
	}
	public void setMissingPerformanceData(boolean missingPerformanceData){
		this.missingPerformanceData = missingPerformanceData;
	}
	/**
	 * True only when used plus the new volume is strictly below total: total 1000, used 900 and a
	 * source of 100 give false.
	 */
	public boolean isSpaceUtilizationBelowThreshold(long srcVolSize) {
		
		boolean result = false;
		long poolUsedSpace = getUsedRealSpace() + srcVolSize;
		long poolThresholdSpace = getTotalSpace(); 	

		if (poolUsedSpace < poolThresholdSpace) {
			result = true;
		} else {
			result = false;
		}
	
	return result;
}
	
	public short getFormat() {
		
		return format;
	}

	public String getFormatName() {
		
		if (format == POOL_FORMAT_FB) {
			return "FB";
		} else if (format == POOL_FORMAT_CKD) {
			return "CKD";
		}

		return "UNKNOWN";
	}
	/**
	 * Controller types 1 to 3 map codes 1 to 4 to FB, 5 to 8 to CKD, and any other code to
	 * unknown. Any other type, including 0 when the controller or its type is missing, always
	 * gives FB.
	 */
	public void setFormat(short iformat) {
		
		
		short devType = 0;
		if(this.sc!=null && this.sc.getStorageControllerType()!=null)
		devType = this.sc.getStorageControllerType().getDevType();
		
		if (devType == 3 || devType == 2 ||
				devType == 1) {
			
			if(iformat >= 1 
					&& iformat <= 4)
				format = POOL_FORMAT_FB;
			else if(iformat >= 5 
					&& iformat <= 8)
				format = POOL_FORMAT_CKD;
			else
				format = POOL_FORMAT_UNKNOWN;
		}else{
			
			format = POOL_FORMAT_FB;
		}
	}
	
	public String getEncryptionGroupId() {
		
		return encryptionGroupId;
	}
	
	public void setEncryptionGroupId(String encryptionGroupId){
		this.encryptionGroupId= encryptionGroupId;
	}

	public short getPoolDiskType() {
		
		return sPoolDiskType;
	}
	
	public void setPoolDiskType(short sPoolDiskType) {
		this.sPoolDiskType= sPoolDiskType;
	}

	public int getNumOfPhyDisksInPool() {
		
		return iNumOfPhyDisksInPool;
	}
	
	public void setNumOfPhyDisksInPool(int iNumOfPhyDisksInPool) {
		this.iNumOfPhyDisksInPool= iNumOfPhyDisksInPool;
	}
	
	public int getNumOfPhyDisksInArray() {
		
		return iNumOfPhyDisksInArray;
	}
	

	public void setNumOfPhyDisksInArray(int iNumOfPhyDisksInArray) {
		this.iNumOfPhyDisksInArray= iNumOfPhyDisksInArray;
	}

	


	public long getNumDiskArrays() {
		
		return numDiskArrays;
	}
	
	
	
	/**
	 * Only device type 5 controllers keep the value; the call throws NullPointerException if the
	 * pool has no controller.
	 */
	public void setNumDiskArrays(long numDiskArrays) {

		if ( getStorageController().getStorageControllerType().getDevType() == 5 ) {
			
			this.numDiskArrays = numDiskArrays;
		}
		return;
	}

	/**
	 * Never returns null; a missing group gets an empty list, stored for later calls.
	 */
	public List<StorageVolume> getAlgoInVolList(int ioGroupId) {

		if (algoInVolMap == null) {
			algoInVolMap = new HashMap<Integer, List<StorageVolume>>();
		}

		List<StorageVolume> retList = 
			algoInVolMap.get(new Integer(ioGroupId));

		if (retList == null) {
			retList =
			new LinkedList<StorageVolume>();

			algoInVolMap.put(new Integer(ioGroupId), retList);
		}
		return retList;
	}

	/**
	 * Like getAlgoInVolList, creates and stores an empty map for a group seen for the first time.
	 */
	public HashMap<StorageVolume, StoragePool> getAlgoOutVolMap(int ioGroupId) {

		if (algoOutVolMap == null) {
			algoOutVolMap = new HashMap<Integer, HashMap<StorageVolume, StoragePool>>();
		}

		HashMap<StorageVolume, StoragePool> retMap = algoOutVolMap.get(new Integer(ioGroupId));

		if (retMap == null) {
			retMap =
				new HashMap<StorageVolume, StoragePool>();

			algoOutVolMap.put(new Integer(ioGroupId), retMap);
		}
		return retMap;
	}
	
	public boolean isOnline() {
		return online;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}


	public long getBaseFreeSpace(){
		
		return freeSpace;
	}
	public void setFreeSpace(long freeSpace) {
		this.freeSpace = freeSpace;
	}

	public HashMap getHardSetWpdsMap() {
		return hardSetWpdsMap;
	}

	public void setHardSetWpdsMap(HashMap hardSetWpdsMap) {
		this.hardSetWpdsMap = hardSetWpdsMap;
	}

	public long getVirtualCapacity() {
		return virtualCapacity;
	}

	public void setVirtualCapacity(long virtualCapacity) {
		this.virtualCapacity = virtualCapacity;
	}
	

	public String getTpcInstanceId(){
		
		return tpcInstanceId;
	
	}

	public void setTpcInstanceId(String tpcInstanceId){
		
		this.tpcInstanceId = tpcInstanceId;
		
	}

	public long getNumRaidRanks(){
		return this.lNumRaidRanks;
	}

	public void setNumRaidRanks(long numRaidRanks){
		this.lNumRaidRanks = numRaidRanks;
		return ;
	}

	public boolean  isSpaceEffecient() {
		
		return isSpaceEffecient;
	}
	public void setSpaceEffecient(boolean isSpaceEffecient) {
		this.isSpaceEffecient = isSpaceEffecient;
	}

	public long getConfiguredSpace() {
		
		return configuredSpace;
	}
	public void setConfiguredSpace(long configuredSpace) {
		this.configuredSpace = configuredSpace;
	}

	public long getTotalAvailableSpace() {
		
		return totalAvailableSpace;
	}
	public void setTotalAvailableSpace(long totalAvailableSpace) {
		this.totalAvailableSpace = totalAvailableSpace;
	}

	public String getLockBehavior() {
		return this.lockBehavior;
	}
	
	public void setLockBehavior(String temLockBehavior) {
		this.lockBehavior = temLockBehavior;
	}
	
	public long getUsedRepositoryCapacity() {
		return this.usedRepositoryCapacity;
	}
	
	public void setUsedRepositoryCapacity(long availableRepositoryCapacity) {
		this.usedRepositoryCapacity  = availableRepositoryCapacity;
	} 

	public long getRepositoryCapacity() {
		return this.repositoryCapacity;
	}
	
	public void setRepositoryCapacity(long repositoryCapacity) {
		this.repositoryCapacity  = repositoryCapacity;
	}

	public long getUsedCapacity() {
		return this.usedCapacity ;
	}
	
	public void setUsedCapacity(long usedCapacity) {
		this.usedCapacity  = usedCapacity;
	} 
	

	public int getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(int operationalStatus) {
		this.operationalStatus = operationalStatus;
	}
		

	public String getSsLssId(){
  	
  	return this.sslssId;
  }
  	public void setSsLssId(String lss){
  	this.sslssId=lss;
  }

	public int getExtentSize() {
		return extentSize;
	}

	public void setExtentSize(int extentSz) {
		this.extentSize = extentSz;
	}
 
 
	public short getNumOfDataModules() {
		return sNumOfDataModules;
	}
	

	public void setNumOfDataModules(short sNumOfDataModules) {
		this.sNumOfDataModules= sNumOfDataModules;
	}
	
	
	/**
	 * Uses the parameter, not the sNumOfDataModules field. Counts not listed, such as 7 or 16,
	 * give the default 2.
	 */
	public short getNumOfInterfaceModules(short sNumOfDataModules)
	{
	  	 
		 short sNumOfInterfaceModules = 2; /* Default Value when sNumOfDataModules unknown (6) */
		 
		switch (sNumOfDataModules)
		{
		case 6:
			sNumOfInterfaceModules = 2;
			break;
			
		case 9:
		case 10:
			sNumOfInterfaceModules = 4;
			break;
		case 11:
		case 12:
			sNumOfInterfaceModules = 5;
			break;
		case 13:
		case 14:
		case 15:
			sNumOfInterfaceModules = 6;
			break;
		default:
			break;
		}
		
		return sNumOfInterfaceModules;
	}
	  	 

	public int getPoolTier() {
		return poolTier;
	}
	
	public void setPoolTier(int tier) {
		this.poolTier=tier;
	}
	
	public long getReservedPhysicalSpace() {
		return cReservedPhysicalSpace;
	}
	
	/**
	 * Integer division by 2048 truncates: 5000 gives 2.
	 */
	public long getReservedPhysicalSpaceMB() {
		return cReservedPhysicalSpace/(1024*2);
	}
	
	public void setReservedPhysicalSpace(long pReservedPhysicalSpace) {
		cReservedPhysicalSpace=pReservedPhysicalSpace;
	}
	
	public long getReservedVirtualSpace() {
		return cReservedVirtualSpace;
	}
	
	public long getReservedVirtualSpaceMB() {
		return cReservedVirtualSpace/(1024*2);
	}
	
	public void setReservedVirtualSpace(long pReservedVirtualSpace) {
		cReservedVirtualSpace=pReservedVirtualSpace;
	}
	
	public long getTseVolumeCapacity() {
		return cTseVolumeCapacity;
	}
	
	public void setTseVolumeCapacity(long pTseVolumeCapacity) {
		cTseVolumeCapacity=pTseVolumeCapacity;
	}
	
}
