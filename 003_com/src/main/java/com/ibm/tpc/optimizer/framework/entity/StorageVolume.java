package com.ibm.tpc.optimizer.framework.entity;

import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.SystemStatsTuple;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.framework.stats.Stats;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Volume entity that belongs to at most one storage pool at a time and carries a time-keyed
 * workload profile map; clone() is shallow, so a copy shares its port, copyset and host
 * collections and its caches with the source.
 */
public class StorageVolume extends Entity implements Cloneable, HasPorts {
    private int volType;

    private long len = 0;
    private boolean isAssigned = false;
    private short reservedValue = 0;

    private List portList = null;
    private List csList = null;
    private StoragePool storagePool;
    private EntityStats svStats = null; 

    private EntityStats svAggrStats = null;
    private HashMap<Double, WorkloadProfileData> wpdMap = null;     // per-SV/LUN time series wpd loaded from file
    public void setTempStoragePool(StoragePool tempStoragePool) {
        this.tempStoragePool = tempStoragePool;
    }

    public StoragePool getTempStoragePool() {
        return tempStoragePool;
    }


    private StoragePool tempStoragePool;                  // Where the object actually exists
    private HashSet hostSet = null;
    private SVCCluster mdiskSVCCl = null;               // SVC cluster which contains this MDisk 

    // we'd like to keep all data in a single HashMap -
    // for instance the last calculated utilization, so we do not have to recompute for each cluster  
    private HashMap utilizationDataCache = new HashMap();



    private int mdiskId = -1;                 // = -1 means no mdisk associated with this vdisk
    private int iogroupId = -1;                // = -1 means no iogroup
    private int preferredNode = -1;             // = -1 means unknown 
    private String displayName = null;
    private String elementName = null;
    private int seVolumeType = 0;
    private long usedCapacity; // space used
    private int autoexpand; // get autoexpand
    private int warningLevel; // the warning threshold saved on disk
    private int grainSize; // the grain size of the volume
    private String flashCopyId; // the flash copy id it belongs to, set to null if it is not in flash copy relationship
    private String metroMirrorId;
    private String uniqueId; // the unique id
    private String volumeId; // the volume id
    private int mirrorCount;

    public short getCompressed() {
        return compressed;
    }

    public void setCompressed(short compressed) {
        this.compressed = compressed;
    }

    private short compressed;

        private long maxLen = 0;                     //  The  max volume size                            



    //********** CONSTRUCTORS ***************                              

    public StorageVolume(long id, String name,short nameFormat,int volType,long len, boolean isAssigned,  
                     StoragePool extentPool, int iogroupId, int mdiskId, int preferredNode, double threshold, OptimizerEntityMap iDb) {

       super(id, name, nameFormat, threshold, iDb);     
       commonConst(id, volType, len, isAssigned, iogroupId, mdiskId, preferredNode); 
       addToStoragePool(extentPool);
       // Must run after commonConst, because it reads iogroupId and preferredNode; a volume whose
       // IO group or preferred node cannot be found is silently not registered with any node.
       handleSVC();
                    }

    private void commonConst(long id, int volType, long len, boolean isAssigned, int iogroupId, int mdiskId, int preferredNode) {

       this.volType = volType; 
       this.len = len;
       this.isAssigned = isAssigned;

       portList = new LinkedList();  
       csList = new LinkedList();
       this.mdiskId = mdiskId;
       this.iogroupId = iogroupId;
       this.preferredNode = preferredNode;
       svStats = new EntityStats();
       svAggrStats = new EntityStats();

       // Start out with the shared static default map
       wpdMap = defWpdMap;
       // Re-adding the default profile on each construction keeps the shared map non-empty even if
       // another volume has cleared it.
       wpdMap.put( OptimizerGlobals.DEFAULT_TIME, WorkloadProfileData.getDefaultWPD());
    }

    private void handleSVC() {

       // Only positive IO group ids are looked up; the -1 default, and also 0, skip node
       // registration entirely.
       if (iogroupId > 0) {
         IOGroup ioGrp = (IOGroup)getDb().getEntityObject(new Long(iogroupId));
         if (ioGrp != null) {
           SVCNode node = (SVCNode)ioGrp.getSVCNode(new Integer(preferredNode));
           if (node != null)
             node.addVdisk(this);
         }
       }
    }

    public EntityStats getStatsDB() {
        return svStats;

    }

    public EntityStats getAggrStatsDB() {
        return svAggrStats;
    }

    /**
     * Never returns null: a volume whose map was cleared falls back to the shared static default
     * map, which is refilled with the default profile.
     */
    public HashMap<Double, WorkloadProfileData> getWpdMap() {
        // if no wpd was loaded then use the default wpd 
        if (wpdMap==null) {
            wpdMap = defWpdMap;
            wpdMap.put( OptimizerGlobals.DEFAULT_TIME, WorkloadProfileData.getDefaultWPD());
        }
        
        return wpdMap;
    }
    
       /**
         * Clears this volume's workload profile data map.
         */
        
    public void clearWpdMap(){
        if (wpdMap!=null) { 
            wpdMap.clear();
            // Clearing the shared default map empties it for every volume that still points at it,
            // so the default entry is put back before this volume lets go of it.
            if (wpdMap==defWpdMap) // get it back to a quasi-default state
                defWpdMap.put( OptimizerGlobals.DEFAULT_TIME, WorkloadProfileData.getDefaultWPD());
            // After this, the next getWpdMap call rebinds the volume to the shared default map.
            wpdMap = null;
        }
      }

    /**
     * The given map is stored as is, not copied; null is allowed and is replaced with the default
     * on the next getWpdMap call.
     */
    public void setWpdMap(HashMap inWpdMap) {
      wpdMap = inWpdMap;
    }

    public long getSize() {
        return len;
    }

    public boolean isAssigned() {
        return isAssigned;
    }



   /**
    * This method add the volume to the the storage pool. 
    */

   public void addToStoragePool(StoragePool pool) {
      if (pool != null) {
         storagePool = pool;
         storagePool.addVolume(this);
       }
    }

   /**
    * Used to remove this Volueme from a Storage Pool. This
    * will set the Storage Pool of this Volume to be NULL
    */
    private void removeFromStoragePool() throws Exception {
      if (storagePool != null) { 
        storagePool.removeVolume(this);
        storagePool = null;
       }
    }

  public void setSize(long size) throws Exception {
      len = size;
   }

   public void setSizeNoUpdateDisplay(long size) {
      len = size;
   }

   public void setAssigned(boolean isAssigned) {
      this.isAssigned = isAssigned;
   }

   public List    getCopysetList() { 
       return csList; 
   }

    static private HashMap<Double, WorkloadProfileData> defWpdMap = new HashMap<>();

    public static HashMap getDefWpdMap() {
        return defWpdMap;
    }

   /**
    * Migrates this Volume from this Storage Pool to another.
    * If the destination is the same Storage Pool, no operations
    * are performed.
    */
   public void migrate(StoragePool dst) throws Exception {
      // Compares by identity, so migrating to the current pool leaves the pool's volume list
      // untouched; a null destination just detaches the volume.
      if (dst == storagePool) return;
      removeFromStoragePool();
      addToStoragePool(dst);
   }

   /**
    * Performs the clean-up operation associated with deleting the
    * Volume. In particular, this Volume is removed from the Storage
    * Pool in which it belongs. This means that after this operation
    * is performed, the Storage Pool no longer refers to this Volume.
    */
    protected void free() throws Exception {
      removeFromStoragePool();
   }

   /**
    * Validates all invariants associated with this entity.
    */
    public void validate() throws Exception {  }

   public Object getStats(String perfFile) { return null; }

   /**
   * Creates a shallow copy of this volume.
   */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares lists, maps and the pool reference with this volume and
        // is not added to the pool.
        StorageVolume vol2 = (StorageVolume) super.clone();
        return vol2;
    }

   public StoragePool getStoragePool() {
      return storagePool;
   }

   @Override
   public String toString() {
      return "["      + getName() + "(" + getDisplayName() + ")"+ " : " +
              "owner="+ (storagePool!=null ? storagePool.getName() : " ") + " "  +
              "len="  + len    +
              "]";
   }

   // Implementation of Entity abstract methods 
   public Iterator iterator() { return Collections.EMPTY_LIST.iterator(); }
   protected void setId() { } 
   public int numChildren() { return 0; }

   public void addPort(Port port) {
      // Ports are ignored if already present, so the list holds no duplicates by equals.
      if (portList != null && !portList.contains(port)) { 
        portList.add(port);
      }
   }  
   public List getPortList(){
      return portList;
   }   

    public void setMaxSize(long size) {
       maxLen = size;
    }

    public long getMaxSize() {
        return maxLen;
    }

    public void addHost(HostServer host) {
        if (hostSet == null) hostSet = new HashSet();
        hostSet.add(host);
    }

    public HashSet getHostSet() {
        return hostSet;
    }

    public void setMdiskSVCCluster(SVCCluster svcCl) {
        mdiskSVCCl = svcCl;
    }

    public SVCCluster getMdiskSVCCluster() {
        return mdiskSVCCl;
    }


 
    public String getWpdMapStr() {
      StringBuffer sb = new StringBuffer();
        sb.append("WPD ");
        // Reads through getWpdMap, so after clearWpdMap this volume falls back to the
        // shared default map.
        Iterator iter = getWpdMap().keySet().iterator();
        while(iter.hasNext()) {
          double time = Double.parseDouble(iter.next().toString());
          WorkloadProfileData wpd =   wpdMap.get(new Double(time));
          // Identity test: entries holding the shared default profile print only a newline, so the
          // output has one line per time key.
          if (wpd != WorkloadProfileData.getDefaultWPD()) { 
              sb.append(this.getName() + " ");
              sb.append(time + " ");
              sb.append(wpd.toString());
          }
          sb.append("\n");
        }
       return sb.toString();
   }    

    public int getVolType() {
        return volType;
    }

    public void setVolType(int volType) {
        this.volType = volType;
    }

    public int getIogroupId() {
        return iogroupId;
    }

    public void setIogroupId(int iogroupId) {
        this.iogroupId = iogroupId;
    }

    public int getMdiskId() {
        return mdiskId;
    }

    public void setMdiskId(int mdiskId) {
        this.mdiskId = mdiskId;
    }

     /**
      * Percentile of the IO rates over every time key, using this entity's utilization threshold
      * as the percentile; with only the default entry, the result comes from that single value.
      */
     public double calcSVPercentileIOR() {
       // SVs roll up their stats to a percentile rather than an average
       HashMap wpdMap = this.getWpdMap(); // this return the Time to WPD join
       Set timeSet = wpdMap.keySet(); // get the time set
       double data[] = new double[timeSet.size()];
       int i = 0;
       for (Iterator iter = timeSet.iterator(); iter.hasNext();) {
        Double time = (Double)iter.next();
        data[i++] = ((WorkloadProfileData) wpdMap.get(time)).getIoRate();
       } 
       return Stats.percentile(data,0,data.length,this.utilizationThreshold);
     }

     /**
      * Adds this volume's share to each port's utilization percentage, keyed by port WWN, so calls
      * for several volumes accumulate into the same map. For example, 1000 IO/s at 64000 bytes per
      * transfer is 64 units; over 2 ports that is 32 each, which is 32% of a 100-capacity port. An
      * empty port list divides by zero and gives infinite or NaN values.
      */
     public void calculatePortUtilizationMap(HashMap portUtilMap, List svPortList, WorkloadProfileData svWpd) {
      
        double ior = svWpd.getIoRate();
        double gbps = ior * svWpd.getAverageTransferSize() / 1000000;
        double gbps_per_port = gbps / svPortList.size(); // assume even distribution across all ports
        Iterator iter = svPortList.iterator();
        while (iter.hasNext()) {
          Port port = (Port)iter.next();
          Double utilOrig = (Double)portUtilMap.get(port.getWwn());
          Double util = new Double((gbps_per_port * 100)/port.getCapacityGbps());
          if (utilOrig != null) {
              util = new Double(utilOrig.doubleValue()+util.doubleValue());
          }
          portUtilMap.put(port.getWwn(), util);
        }
     }
     

    // Func: return portlist associated with this stpool/volume by storagepool type
    // SVCCluster and it's IOGroup(nodes) are treated as StorageController at this moment

    public List genCandidatePortList(StorageController targetSC, boolean beConservative) {

        List volumePortList = this.getPortList();
        List targetPortList = targetSC.getPortList();

        List candidatePortList = new LinkedList();

        // find all connected fabrics from the volume ports
        HashSet sourceVolumeConnectedFabrics = new HashSet();
        Iterator itrVolPorts = volumePortList.iterator();
        while (itrVolPorts.hasNext()) {
            Port volPort = (Port)itrVolPorts.next();
            if (volPort.getFabricWWN() != null && !sourceVolumeConnectedFabrics.contains(volPort.getFabricWWN())) {
                sourceVolumeConnectedFabrics.add(volPort.getFabricWWN());
            }
        }

        // find all connected fabrics from the subsystem ports
        HashSet targetSubsystemConnectedFabrics = new HashSet();
        Iterator itrSubsystemPorts = targetPortList.iterator();
        while (itrSubsystemPorts.hasNext()) {
            Port scPort = (Port)itrSubsystemPorts.next();
            if (scPort.getFabricWWN() != null && !targetSubsystemConnectedFabrics.contains(scPort.getFabricWWN())) {
                targetSubsystemConnectedFabrics.add(scPort.getFabricWWN());
            }
        }

        // find all fabric are common in volume fabrics and subsystem fabrics
        List commonFabrics = new LinkedList();
        Iterator itrTargetFabrics = targetSubsystemConnectedFabrics.iterator();
        while (itrTargetFabrics.hasNext()) {
            String targetFabric = (String)itrTargetFabrics.next();
            if (sourceVolumeConnectedFabrics.contains(targetFabric)) {
                commonFabrics.add(targetFabric);
            }
        }

        Iterator iter = targetPortList.iterator();
        while (iter.hasNext()) {
            Port port = (Port) iter.next();
            // within the same subsystem, don't add ports that belong to the volume
            if (this.getStoragePool() != null && this.getStoragePool().getStorageController() == targetSC) {
                if (volumePortList.contains(port)) {
                    continue;
                }
            }

            if (beConservative) {
                // only ports on a fabric shared with the volume
                if (port.getFabricWWN() != null && commonFabrics.contains(port.getFabricWWN())) {
                    candidatePortList.add(port);
                }

            } else {
                // every port beside in port
                candidatePortList.add(port);
            }
        }

        return candidatePortList;
    }


    /**
     * Cache keyed by pool id (Long) and holding SystemStatsTuple values, so a utilization computed
     * for one pool is not recomputed.
     */
    public HashMap getutilizationDataCache() {
       return utilizationDataCache;
    }

    public void setutilizationDataCache (HashMap utilizationDataCache) {
       this.utilizationDataCache = utilizationDataCache;
    }

    public SystemStatsTuple getCachedSystemStatsForPool(long poolId) {
        // Returns null when nothing has been cached yet for the pool.
        SystemStatsTuple sst = (SystemStatsTuple)utilizationDataCache.get(new Long(poolId));
        return sst;
    }

    public void setCachedSystemStatsForPool(long poolId, SystemStatsTuple sst) {
        utilizationDataCache.put(new Long(poolId), sst);
    }

  public int getPreferredNode() {
    return this.preferredNode;
  }

  public void setPreferredNode(int preferredNode) {
    this.preferredNode = preferredNode;
  }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

  public String getElementName() {
    return elementName;
  }

  public void setElementName(String elementName) {
    this.elementName = elementName;
  }

  public int getSEVolumeType() {
    return this.seVolumeType;
  }
  public void setSEVolumeType(int seVolumeType) {
    this.seVolumeType = seVolumeType;
  }
  public int getAutoexpand() {
    return autoexpand;
  }

  public void setAutoexpand(int autoexpand) {
    this.autoexpand = autoexpand;
  }

  public int getGrainSize() {
    return grainSize;
  }

  public void setGrainSize(int grainSize) {
    this.grainSize = grainSize;
  }

  public long getUsedCapacity() {
    return usedCapacity;
  }

  public void setUsedCapacity(long usedCapacity) {
    this.usedCapacity = usedCapacity;
  }

  public int getWarningLevel() {
    return warningLevel;
  }

  public void setWarningLevel(int warningLevel) {
    this.warningLevel = warningLevel;
  }

  public String getFlashCopyId() {
    return flashCopyId;
  }

  public void setFlashCopyId(String flashCopyId) {
    this.flashCopyId = flashCopyId;
  }


    public String getMetroMirrorId() {
        return metroMirrorId;
    }

    public void setMetroMirrorId(String metroMirrorId) {
        this.metroMirrorId = metroMirrorId;
    }

    public int getMirrorCount() {
        return mirrorCount;
    }

    public void setMirrorCount(int mirrorCount) {
        this.mirrorCount = mirrorCount;
    }

    public String getUniqueId() {
    return uniqueId;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }

  public String getVolumeId() {
    return volumeId;
  }

  public void setVolumeId(String volumeId) {
    this.volumeId = volumeId;
  }

  public short getReservedValue() {
    return reservedValue;
  }

  public void setReservedValue(short reservedValue) {
    this.reservedValue = reservedValue;
  }


 

}
