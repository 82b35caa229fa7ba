/*
 * Holds one provisioning plan's schedule data, its delivery-unit settings and the resources the
 * plan creates or changes. The resources are zones, volumes, volume mappings, multipathing entries
 * and shares, plus a single filesystem and fileset. Each resource class extends a shared base that
 * records the action to take and the status of that resource's sub-job. Volume mappings point at
 * their Volume objects, which lets mappings be looked up by volume name and compared by host and
 * volume. Plan timing is kept as raw timestamps, from which the duration and the executable flag
 * are derived.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Provisioning task details, holding the objects created within a provisioning plan.
 */
public class ProvisioningUserTaskDetails implements
    IProvisioningUserTaskDetails {
  
	private static final long serialVersionUID = -5774544680544182731L;
	
	/**
	 * Stays -1 until a schedule ID is assigned, and toString prints it as-is.
	 */
	private int scheduleID = -1;
  
 private String planName,owner,scheduleCreator;
 
  private Status planStatus;
 /**
  * Only averageDuration gets the -1 initializer, so schedStart, startTime and finishTime start at
  * 0. getDuration and isExecutable treat 0 as "not yet set" and -1 as "no average given".
  */
 private long schedStart,startTime,finishTime,averageDuration =-1;
 /**
  * Plans start deletable and disabled, since the boolean default is false.
  */
 private boolean isDeleteable = true, isEnabled;
 
 /**
  * Only duID is initialized to -1, while both run numbers start at 0.
  */
 private int sidRunNumber,jobRunNumber,duID=-1;
  
  private ISMACDeliveryUnit.DUType duType;
/**
 * -1 here and in the pool and service-class IDs below marks a delivery-unit value that has not
 * been filled in.
 */
private long duTotalCapacity =-1;
private String   duName;
 private int  duCapacityPoolId=-1;
private String duServiceClassName;
private int duServiceClassId=-1;
private String userDefinedTicketLabel;
private boolean AdminApproval = false;
private String duCapacityPoolName;

  /**
   * Each resource list starts empty, so its getter returns a usable list until a setter replaces
   * it. The setters keep the caller's list object itself, so later changes to that list show
   * through here.
   */
  private List<Zone> Zones = new ArrayList<Zone>();
  private List<TPCMessage> zoneMessages = new ArrayList<TPCMessage>();
  private List<Volume> Volumes = new ArrayList<Volume>();
  private List<VolumeMapping> VolumeMappings = new ArrayList<VolumeMapping>();
  private List<MultiPathing> MultiPathMappings = new ArrayList<MultiPathing>();
  private List<TPCMessage> multipathingMessages = new ArrayList<TPCMessage>();
  
  /**
   * The plan holds at most one filesystem and one fileset, and both are null until set. The
   * deprecated list getters wrap them in a list of zero or one element.
   */
  private Filesystem cFilesystem = null; 
  private FileSet cFileset = null;
  private List<Share> Shares = new ArrayList<Share>();

  /**
   * Walks the mapping list in order and keeps each mapping whose volume name matches, ignoring
   * case. Names "VOL1", "vol1" and "vol2" searched with "Vol1" give the first two mappings. A null
   * argument matches nothing and yields an empty list.
   */
  public List<VolumeMapping> getVolumeMappingsByVolName(String name){
      List<VolumeMapping> associatedMappings = new ArrayList<VolumeMapping>();
      // getMapVolume never yields null here: for a mapping without a stored volume it builds one
      // from the legacy fields, so matching also works for mappings carried over from those
      // fields.
      for(VolumeMapping associatedMapping :  getVolumeMappings()){
          if(associatedMapping.getMapVolume().getVolName().equalsIgnoreCase(name)){
              associatedMappings.add(associatedMapping);
          }
      }
      return associatedMappings;
  }

  
  /**
   * Base entity in an provisioning plan.
   */
  public static abstract class ProvPlanRessource 
	  implements IResource {
    
      /**
       * The resource classes below are declared Serializable through their interfaces, so each has
       * its own version ID.
       */
      private static final long serialVersionUID = 9023155510816574194L;
      
      /**
       * The no-argument constructor leaves this as CREATE. Zone, Volume, Filesystem, FileSet,
       * Share and Nsd all rely on that default, while VolumeMapping passes ASSIGN and MultiPathing
       * passes MODIFY.
       */
      private Action action = Action.CREATE;
    private Status subJobStatus;
    
    public ProvPlanRessource()
      {
        // Every resource starts with UNKNOWN sub-job status until the job that runs it reports
        // back.
        this.subJobStatus = Status.UNKNOWN;
      }
    
    public ProvPlanRessource(Action createAction)
      {
    	// The action passed in may be null. Nothing here substitutes CREATE for it.
    	this.action = createAction;
        this.subJobStatus = Status.UNKNOWN;
      }
    
    
    public void setSubJobStatus(Status status) {
      this.subJobStatus=status;
    }
    public Status getSubJobStatus() {
      return this.subJobStatus;
    }
    
    public void setAction(Action action) {
      this.action = action;
    }
    
    public Action getAction() {
      return this.action;
    }
  }
  /**
   * FC Zone in a provisioning plan.
   */
  public static class Zone extends ProvPlanRessource
      implements IZone {
	  
    private static final long serialVersionUID = 6743723184865190371L;
    
    private String zoneName;
    private int zoneID;
    /**
     * Null until set, and stored by reference rather than copied.
     */
    private List<String> WWPNs;
    private int zoneSetID;
	private String zoneSetName;
    private int fabricID;
    private String fabricDisplayName;
    private String fabricWWN;
    
    public void setZoneName(String zoneName) {
      this.zoneName = zoneName;
    }
    public String getZoneName() {
      return this.zoneName;
    }
    public void setZoneID(int zoneID) {
      this.zoneID=zoneID;
    }
    public int getZoneID() {
      return this.zoneID;
    }
    public int getFabricID() {
      return this.fabricID;
    }
    public void setFabricID(int fabricID) {
      this.fabricID = fabricID;
    }
    public String getFabricDisplayName() {
      return this.fabricDisplayName;
    }
    public void setFabricDisplayName(String fabricDisplayName) {
      this.fabricDisplayName = fabricDisplayName;
    }
    public void setFabricWWN(String fabricWWN) {
      this.fabricWWN = fabricWWN;
    }
    public String getFabricWWN() {
      return this.fabricWWN;
    }
    public void setWWPNs(List<String> wWPNs) {
      this.WWPNs = wWPNs;
    }
    public List<String> getWWPNs() {
      return this.WWPNs;
    }
    
    
    public void setZoneSetID(int zoneSetID) {
      this.zoneSetID = zoneSetID;
    }
    public int getZoneSetID() {
      return this.zoneSetID;
    }
    public void setZoneSetName(String zoneSetName) {
      this.zoneSetName = zoneSetName;
    }
    public String getZoneSetName() {
      return this.zoneSetName;
    }
    
  }

  /**
   * Volume in a provisioning plan
   */
  public static class Volume extends ProvPlanRessource
      implements IVolume {
    private static final long serialVersionUID = -8014967788475911919L;
    
    /**
     * The IDs are 0 until set. Unlike the plan's own duID, this duID has no -1 marker.
     */
    private int volID;
    private String volName;
    private long volSize;
    private int volSsID;
    private String volSsName;
    private String volSsType; // storage system type
    private int volPoolID;
    private short volPoolType;
    private String volPoolName;
    /**
     * Delivery-unit ID for this volume alone, kept apart from the plan-level duID.
     */
    private int duID;
    
    private boolean thinProvisioned = false;
    /**
     * A plain int code with default 0. This class gives no meaning to its values.
     */
    private int thinProvisioningType = 0;
	private boolean compressed = false;
	private boolean isEncrypted = false;
	private boolean isVdiskCopy = false;

    
    
    public void setVolID(int volID) {
      this.volID = volID;
    }
    public int getVolID() {
      return this.volID;
    }
    public void setDuID(int duID) {
      this.duID = duID;
    }
 
    public int getDuID() {
      return this.duID;
    }
    public void setVolName(String volName) {
      this.volName = volName;
    }
    public String getVolName() {
      return this.volName;
    }
    public short getVolPoolType() {
      return this.volPoolType;
    }

    public void setVolPoolType(short volPoolType) {
      this.volPoolType = volPoolType;
    }

    public void setVolPoolID(int volPoolID) {
      this.volPoolID = volPoolID;
    }
    public int getVolPoolID() {
      return this.volPoolID;
    }
    public void setVolPoolName(String volPoolName) {
      this.volPoolName = volPoolName;
    }
    public String getVolPoolName() {
      return this.volPoolName;
    }
    public void setVolSize(long volSize) {
      this.volSize = volSize;
    }
    public long getVolSize() {
      return this.volSize;
    }
    public void setVolSsID(int volSsID) {
      this.volSsID = volSsID;
    }
    public int getVolSsID() {
      return this.volSsID;
    }
    public void setVolSsName(String volSsName) {
      this.volSsName = volSsName;
    }
    public String getVolSsName() {
      return this.volSsName;
    }
    
    public String getSsType() {
        return this.volSsType;
    }
    
    public void setSsType(String pSsType) {
        this.volSsType = pSsType;
    }
    
	public void setThinProvisioned(boolean thinProvisioned) {
		this.thinProvisioned = thinProvisioned;
	}
	public boolean isThinProvisioned() {
		return this.thinProvisioned;
	}
	
	public void setThinProvisioningType(int thinProvisioningType) {
		this.thinProvisioningType = thinProvisioningType;
	}
	public int getThinProvisioningType() {
		return this.thinProvisioningType;
	}
	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}
	public boolean isCompressed() {
		return this.compressed;
	}
	public void setEncrypted(boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
	}
	public boolean isEncrypted() {
		return this.isEncrypted;
	}
	public void setVdiskCopy(boolean isVdiskCopy) {
		this.isVdiskCopy = isVdiskCopy;
	}
	public boolean isVdiskCopy() {
		return this.isVdiskCopy;
	}

  }
  

  /**
   * Volume -Host mapping in a provisioning plan
   */
  
  public static class VolumeMapping extends ProvPlanRessource implements IVolumeMapping {
    private static final long serialVersionUID = -7242390650061700803L;
    
    /**
     * hostID is the first field that equals() compares.
     */
    private String hostName;
    private int hostID;
    private short hostOStype;
    /**
     * Null until setInitiatorPorts runs. After that call it is never null.
     */
    private List<String> initiatorPorts;
    /**
     * The three deprecated fields feed createVolumeFromMigratedTask only. They are read only when
     * no Volume object was stored on this mapping.
     */
    @Deprecated
    private String mapVolumeName;
    @Deprecated
    private int mapVolID;
    @Deprecated
    private boolean thinProvisioned= false; //For use in upgrades.
    private boolean isHypervisor;
    private boolean isVM;
	/**
	 * The volume this mapping assigns. When it is null, getMapVolume builds one from the
	 * deprecated fields.
	 */
	private Volume mapVolume;
	private String clusterName;
	private int clusterId;

    /**
     * Assign mapping for the given volume.
     */
    public VolumeMapping(Volume volume) {
    	// Mappings always start with the ASSIGN action rather than the base default CREATE.
    	super(Action.ASSIGN);
    	this.mapVolume = volume;
    }
    
    public void setHostName(String hostName) {
      this.hostName=hostName;
    }
    public String getHostName() {
      return this.hostName;
    }    
    public void setHostID(int hostID) {
      this.hostID = hostID;
    }
    public int getHostID() {
      return this.hostID;
    }    
    public void setHostOStype(short hostOStype) {
      this.hostOStype = hostOStype;
    }
    public short getHostOStype() {
      return this.hostOStype;
    }

    /**
     * @param initiatorPorts
     *            the WWPNs or IQNs of the host.
     */
    public void setInitiatorPorts(List<String> initiatorPorts) { 
        // Always builds a new list, so the caller's list is never kept, and a null argument leaves
        // an empty list.
        this.initiatorPorts = new ArrayList<String>();
        if(initiatorPorts != null){
            for(String initPort : initiatorPorts){
                // Drops duplicates but keeps first-seen order, so ["p1","p2","p1"] becomes
                // ["p1","p2"]. contains() compares exactly, so ports that differ only in letter
                // case both stay.
                if(!this.initiatorPorts.contains(initPort)){
                    this.initiatorPorts.add(initPort);
                }
            }
        }
    }
    
    public List<String> getInitiatorPorts() {
      return this.initiatorPorts;
    }


	public boolean isHypervisor() {
		return this.isHypervisor;
	}


	public boolean isVM() {
		return this.isVM;
	}

	public void setIsVM(boolean isVM) {
		this.isVM = isVM;
	}

	public void setHypervisor(boolean isHypervisor) {
		this.isHypervisor = isHypervisor;
	}
	
	@Override
	public boolean equals(Object o) {
		
		// Rejects null and anything that is not a VolumeMapping. instanceof alone would already
		// reject null.
		if(o==null || !(o instanceof VolumeMapping)) {
			return false;
		}
		else {
			VolumeMapping oVolmap = (VolumeMapping)o;
			
			// Different hosts never match, whatever the volumes are.
			if(this.hostID!=oVolmap.hostID) {
				return false;
			}
			
			if(this.getMapVolume()==null) {
				return false;
			}
			// Only this side's volume ID is checked. If it is 0 or less, the names alone decide.
			// For example, ID 0 and name "db1" matches any mapping on the same host whose volume
			// is named "db1".
			if(this.getMapVolume().volID>0 && this.getMapVolume().volID != oVolmap.getMapVolume().volID){
				return false;
			}
			
			// The final match needs a non-null name on this side that equals the other's name
			// exactly, case included. Two mappings whose volumes both have null names are
			// therefore unequal.
			if(this.getMapVolume().volName !=null && this.getMapVolume().volName.equals(oVolmap.getMapVolume().volName)) {
				return true;
			}
		}
		
		
		return false;
	}
	
	public void setMapVolume(Volume mapVolume) {
		this.mapVolume = mapVolume;
	}
	
	/**
	 * When no volume is stored, each call returns a new Volume. Changes made to that returned
	 * object are lost on the next call.
	 */
	public Volume getMapVolume() {
		if(mapVolume !=null) {
			return this.mapVolume;
		}
		else {
			return createVolumeFromMigratedTask();
		}
		
	}
	
	public String getClusterName() {
		return this.clusterName;
	}
	
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;	
	}
	
	public int getClusterId() {
		return this.clusterId;
	}
	
	public void setClusterId(int clusterId) {
		this.clusterId = clusterId;
	}

	/**
	 * @return A new volume object from the deprecated variables from the upgrade from older productions.
	 * See classes member declaration for further details.
	 */
	@Deprecated
	private Volume createVolumeFromMigratedTask(){
		// Copies only the name, ID and thin flag. Every other Volume field stays at its default,
		// and the action stays CREATE.
		Volume upgradedVolume = new Volume();
		upgradedVolume.setVolName(mapVolumeName);
		upgradedVolume.setVolID(mapVolID);
		upgradedVolume.setThinProvisioned(thinProvisioned);
		return upgradedVolume;
	}
    
  }
  
  /**
   * Multipathing setting for one host. It is built with the MODIFY action because it changes an
   * existing host policy.
   */
  public static class MultiPathing extends ProvPlanRessource implements IMultiPathing {
	private static final long serialVersionUID = -4150039596319388178L;
	
	private String mp_hostName;
    private int mp_hostID;
    private int mp_policyID;
    /**
     * The policy is held as a MultiPathMode value. It is set through setMp_policyName and read
     * through getMultiPathPolicy.
     */
    private MultiPathMode mp_policyName;
    private boolean isHypervisor;
	private String clusterName;
	private int clusterId;
    
    public MultiPathing() {
    	// Multipathing entries start as MODIFY, not the base default CREATE.
    	super(Action.MODIFY);
    }
    
    public void setMp_hostName(String m_hostName) {
      this.mp_hostName=m_hostName;
    }
    public String getMp_hostName() {
      return this.mp_hostName;
    }    
    public void setMp_hostID(int m_hostID) {
      this.mp_hostID = m_hostID;
    }
    public int getMp_hostID() {
      return this.mp_hostID;
    } 
    public void setMp_policyID(int policyID) {
      this.mp_policyID = policyID;
    }
    public int getMp_policyID() {
      return this.mp_policyID;
    }
    public void setMp_policyName(MultiPathMode mp_policyName) {
      this.mp_policyName = mp_policyName;
    }
    public MultiPathMode getMultiPathPolicy() {
      return this.mp_policyName;
    }

	public boolean isHypervisor() {
		return this.isHypervisor;
	}

	public void setHypervisor(boolean isHypervisor) {
		this.isHypervisor = isHypervisor;
	}
	
	public String getClusterName() {
		return this.clusterName;
	}
	
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;	
	}
	
	public int getClusterId() {
		return this.clusterId;
	}
	
	public void setClusterId(int clusterId) {
		this.clusterId = clusterId;
	}
  }

    public static class Filesystem extends ProvPlanRessource implements IFilesystem {

		private static final long serialVersionUID = -3611302926308987052L;
		
        private int fsID;
        private String fsName;
        private long FsCapacity;
        /**
         * Null until set, and kept by reference. Each Nsd in it carries its own action and status.
         */
        private List<Nsd> listNSD;
        private String filerName;
        private String filerType;
        private int filerID;

        public void setFsID(int fsID) {
            this.fsID = fsID;
        }

        public int getFsID() {
            return this.fsID;
        }

        public void setFsName(String fsName) {
            this.fsName = fsName;
        }

        public String getFsName() {
            return this.fsName;
        }

        public void setListNSD(List<Nsd> listNSD) {
            this.listNSD = listNSD;
        }

        public List<Nsd> getListNSD() {
            return this.listNSD;
        }

        public void setFsCapacity(long fsCapacity) {
            this.FsCapacity = fsCapacity;
        }

        public long getFsCapacity() {
            return this.FsCapacity;
        }

        public void setFilerName(String filerName) {
            this.filerName = filerName;
        }

        public String getFilerName() {
            return this.filerName;
        }
        
        public void setFilerType(String filerType) {
            this.filerType = filerType;
        }

        public String getFilerType() {
            return this.filerType;
        }

        public void setFilerID(int filerID) {
            this.filerID = filerID;
        }

        public int getFilerID() {
            return this.filerID;
        }

    }
    
    /**
     * Provisioning job: Fileset
     *
     */

    public static class FileSet extends ProvPlanRessource implements IFileSet {
		
    	private static final long serialVersionUID = 4828147556373240049L;
		private int fSetID;
        private String fSetName;
        private long quotaSize;
        private int fsID;
        private String fsName;
        private String fsMountPoint;
        private String owner;
        private String group;
        private String filerName;
        private String filerType;
        private int filerID;
        /**
         * 0 until set. It has no -1 marker like the plan's duID.
         */
        private int duID;

        public void setfSetID(int fSetID) {
            this.fSetID = fSetID;
        }

        public int getfSetID() {
            return this.fSetID;
        }

        public void setfSetName(String fSetName) {
            this.fSetName = fSetName;
        }

        public String getfSetName() {
            return this.fSetName;
        }

        public void setQuotaSize(long quotaSize) {
            this.quotaSize = quotaSize;
        }

        public long getQuotaSize() {
            return this.quotaSize;
        }

        public void setFsID(int fsID) {
            this.fsID = fsID;
        }

        public int getFsID() {
            return this.fsID;
        }

        public void setFsName(String fsName) {
            this.fsName = fsName;
        }

        public String getFsName() {
            return this.fsName;
        }

        public void setFsMountPoint(String fsMountPoint) {
            this.fsMountPoint = fsMountPoint;
        }

        public String getFsMountPoint() {
            return this.fsMountPoint;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getOwner() {
            return this.owner;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getGroup() {
            return this.group;
        }

        public void setFilerID(int filerID) {
            this.filerID = filerID;
        }

        public int getFilerID() {
            return this.filerID;
        }

        public void setFilerName(String filerName) {
            this.filerName = filerName;
        }

        public String getFilerName() {
            return this.filerName;
        }

        public void setFilerType(String filerType) {
            this.filerType = filerType;
        }

        public String getFilerType() {
            return this.filerType;
        }

        public void setDuID(int duID) {
            this.duID = duID;
        }

        public int getDuID() {
            return this.duID;
        }

    }
    
    public static class Share extends ProvPlanRessource implements IShare {

        private static final long serialVersionUID = -5243924451903584052L;
        private int shareID;
        private String shareName;
        
        /**
         * Pairs one share protocol with the action to apply to it, so a single share can carry
         * different actions for each of its protocols.
         */
        public static class ProtocolStatus implements IShare.IProtocolStatus, Serializable {
            
            private static final long serialVersionUID = 2140329384603441320L;
            
            private ShareProtocolType cProtocolType;
            private Action cProtocolAction;
            
            public ProtocolStatus(ShareProtocolType pProtocolType, Action pProtocolAction){
                this.cProtocolType = pProtocolType;
                this.cProtocolAction = pProtocolAction;
            }
            
            public ShareProtocolType getProtocolType() {
                return this.cProtocolType;
            }
            public void setProtocolType(ShareProtocolType pProtocolType) {
                this.cProtocolType = pProtocolType;
            }
            public Action getProtocolAction() {
                return this.cProtocolAction;
            }
            public void setProtocolAction(Action pProtocolAction) {
                this.cProtocolAction = pProtocolAction;
            }
        }

        /**
         * Null until setProtocols runs, and the caller's list is kept as given.
         */
        private List<IShare.IProtocolStatus> protocols;
        
        
        public void setShareID(int shareID) {
            this.shareID = shareID;
        }

        public int getShareID() {
            return this.shareID;
        }

        public void setShareName(String shareName) {
            this.shareName = shareName;
        }

        public String getShareName() {
            return this.shareName;
        }
        public void setProtocols(List<IShare.IProtocolStatus> protocols) {
            this.protocols = protocols;
        }

        public List<IShare.IProtocolStatus> getProtocols() {
            return this.protocols;
        }
    }
    
    public static class Nsd extends ProvPlanRessource implements INsd {
    	
    	private static final long serialVersionUID = 2451250799935463079L;

    	private int nsdID;
        private String nsdName;
        
        /**
         * Leaves the ID at 0 and the name null. Both constructors start the NSD as CREATE through
         * the base constructor.
         */
        public Nsd() {
            
        }
        /**
         * The ID and name are stored exactly as passed in.
         */
        public Nsd(int autoID, String name) {
            this.nsdID = autoID;
            this.nsdName = name;
        }
        
        public int getNsdID() {
            return this.nsdID;
        }

        public void setNsdID(int nsdID) {
            this.nsdID = nsdID;
        }

        public String getNsdName() {
            return this.nsdName;
        }

        public void setNsdName(String nsdName) {
            this.nsdName = nsdName;
        }
    }


public void setScheduleID(int scheduleID) {
	this.scheduleID = scheduleID;
}


public int getScheduleID() {
	return scheduleID;
}


public void setPlanName(String planName) {
	this.planName = planName;
}


public String getPlanName() {
	return planName;
}


public void setPlanStatus(Status planStatus) {
	this.planStatus = planStatus;
}


public String getOwner() {
	return owner;
}


public void setOwner(String owner) {
	this.owner = owner;
}


/**
 * Null until setPlanStatus runs, because no default is assigned.
 */
public Status getPlanStatus() {
	return planStatus;
}


public void setSchedStart(long schedStart) {
	this.schedStart = schedStart;
}


public long getSchedStart() {
	return schedStart;
}


public long getDuration() {
	// With no average set (still -1) and a finish time recorded, the duration is computed from the
	// timestamps: start 1000 and finish 4500 give 3500. Any other average set through setDuration
	// is returned as-is. If the plan has not finished and no average is set, the result is -1.
	if(this.averageDuration == -1 && this.finishTime!=0) {
		return this.finishTime-this.startTime;
	}
	else
	return averageDuration;
	
}


/**
 * Setting -1 here brings back the duration computed from start and finish.
 */
public void setDuration(long averageDuration) {
	this.averageDuration = averageDuration;
}




public void setIsEnabled(boolean enabled) {
	isEnabled = enabled;
}


public boolean isEnabled() {
	return isEnabled;
}


public void setSidRunNumber(int sidRunNumber) {
	this.sidRunNumber = sidRunNumber;
}


public int getSidRunNumber() {
	return sidRunNumber;
}

public void setJobRunNumber(int jobRunNumber) {
	this.jobRunNumber = jobRunNumber;
}


public int getJobRunNumber() {
	return jobRunNumber;
}

public boolean isExecutable() {
	// A plan counts as executable only while its start time is still 0. Once setStartTime stores a
	// nonzero value, this returns false.
	if(this.startTime ==0 ) {
		return true;
	}
	return false;
}

public void setIsDeletable(boolean isDeleteable) {
	this.isDeleteable = isDeleteable;
}


/**
 * true unless setIsDeletable(false) has been called.
 */
public boolean isDeletable() {
	return isDeleteable;
}


public void setStartTime(long startTime) {
	this.startTime = startTime;
}


public long getStartTime() {
	return startTime;
}


public void setFinishTime(long finishTime) {
	this.finishTime = finishTime;
}


public long getFinishTime() {
	return finishTime;
}

public void setScheduleCreator(String creator) {
	this.scheduleCreator = creator;
}


public String getScheduleCreator() {
	return scheduleCreator;
}


public void setDuID(int duID) {
	this.duID = duID;
}


public int getDuID() {
	return duID;
}


public void setDuTotalCapacity(long duTotalCapacity) {
	this.duTotalCapacity = duTotalCapacity;
}


public long getDuTotalCapacity() {
	return duTotalCapacity;
}


public void setDuName(String duName) {
	this.duName = duName;
}


public String getDuName() {
	return duName;
}


public void setDuCapacityPoolId(int duCapacityPoolId) {
	this.duCapacityPoolId = duCapacityPoolId;
}


public int getDuCapacityPoolId() {
	return duCapacityPoolId;
}


public void setDuServiceClassName(String duServiceClassName) {
	this.duServiceClassName = duServiceClassName;
}


public String getDuServiceClassName() {
	return duServiceClassName;
}


public void setDuServiceClassId(int duServiceClassId) {
	this.duServiceClassId = duServiceClassId;
}


public int getDuServiceClassId() {
	return duServiceClassId;
}


public void setUserDefinedTicketLabel(String userDefinedTicketLabel) {
	this.userDefinedTicketLabel = userDefinedTicketLabel;
}


public String getUserDefinedTicketLabel() {
	return userDefinedTicketLabel;
}


public void setDuType(ISMACDeliveryUnit.DUType duType) {
	this.duType = duType;
}

public ISMACDeliveryUnit.DUType getDuType() {
	return duType;
}


public void setAdminApprovalRequired(boolean adminApproval) {
	this.AdminApproval = adminApproval;
}


public boolean isAdminApprovalRequired() {
	return AdminApproval;
}


/**
 * Replaces the list with the caller's object. Passing null makes getVolumes return null.
 */
public void setVolumes(List<Volume> volumes) {
	Volumes = volumes;
}



public List<Volume> getVolumes() {
	return Volumes;
}


public void setVolumeMappings(List<VolumeMapping> volumeMappings) {
	VolumeMappings = volumeMappings;
}


/**
 * getVolumeMappingsByVolName reads this list, so it must not be null when that method runs.
 */
public List<VolumeMapping> getVolumeMappings() {
	return VolumeMappings;
}


public void setZones(List<Zone> zones) {
	Zones = zones;
}


public List<Zone> getZones() {
	return Zones;
}


public void setMultiPathMappings(List<MultiPathing> multiPathMappings) {
	MultiPathMappings = multiPathMappings;
}


public List<MultiPathing> getMultiPathMappings() {
	return MultiPathMappings;
}


@Deprecated
public List<Filesystem> getFilesystems() {
    // A new list is built on each call, so adding to it does not change the plan. It holds at most
    // the one stored filesystem.
    List<Filesystem> mFSs = new ArrayList<Filesystem>();
    if(this.cFilesystem != null)
        mFSs.add(this.cFilesystem);
    return mFSs;
}


public void setFilesystem(Filesystem filesystem)
{
    this.cFilesystem = filesystem;

}



public Filesystem getFilesystem()
{
    return this.cFilesystem;
}


public void setFileset(FileSet fileset)
{
    this.cFileset = fileset;
}



public FileSet getFileset() {
    return this.cFileset;
}


@Deprecated
public List<FileSet> getFilesets() {
    // Same as getFilesystems: a new list holding zero or one fileset, with no link back to the
    // plan.
    List<FileSet> mFSs = new ArrayList<FileSet>();
    if(this.cFileset != null)
        mFSs.add(this.cFileset);
    return mFSs;
}

public void setShares(List<Share> shares) {
    Shares = shares;
}


public List<Share> getShares() {
    return Shares;
}


public List<TPCMessage> getZoneMessages() {
	return zoneMessages;
}


public void setZoneMessages(List<TPCMessage> zoneMessages) {
	this.zoneMessages = zoneMessages;
}


public List<TPCMessage> getMultipathingMessages() {
	return multipathingMessages;
}


public void setMultipathingMessages(List<TPCMessage> multipathingMessages) {
	this.multipathingMessages = multipathingMessages;
}


public String getDuCapacityPoolName() {
    return duCapacityPoolName;
}
public void setDuCapacityPoolName(String duCapacityPoolName) {
    this.duCapacityPoolName = duCapacityPoolName;
}


@Override
public String toString() {
// Prints only schedule and delivery-unit fields. Owner, times, flags and resource lists are left
// out, and unset IDs print as -1.
StringBuffer sb = new StringBuffer();
sb.append("Plan Schedule ID: "+scheduleID).append("\n");
sb.append("Plan Name: "+planName).append("\n");
sb.append("Plan Status: "+planStatus).append("\n");
sb.append("schedule Start Time: " +schedStart).append("\n");


sb.append("Delivery Unit ID: "+duID ).append("\n");
sb.append("Delivery Unit Name: "+duName).append("\n");
sb.append("DU Total Capacity: "+duTotalCapacity).append("\n");
sb.append("DU Capacity Pool ID: "+duCapacityPoolId).append("\n");
sb.append("DU Service Class Name: "+duServiceClassName).append("\n");
sb.append("Ticket Label: "+userDefinedTicketLabel).append("\n");
sb.append("DU Capacity Pool Name: "+duCapacityPoolName).append("\n");
return sb.toString();
}
}
