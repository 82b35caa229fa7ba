/*
 * Holds one module-based storage configuration on top of ConfigurationInput: module counts,
 * per-speed port counts, sync and async Rc port counts and types, a host port type, SSD caching
 * and disk capacity and speed. The main constructor maps raw machine type, model and version
 * strings and three bits-per-second speeds onto private enum constants with findBestMatch lookups
 * that pick the nearest supported entry. Port counts sit in one array indexed by ChannelType
 * ordinal, which the per-speed getters read back. The *Enum getters hand out the Diskmagic number
 * codes of the chosen constants.
 */
package com.ibm.tpc.perf.diskmagic;

public class ConfigurationInputXiv extends ConfigurationInput {
  private ClusterType clusterType;
  private int numDataMods;
  private int numIntfMods;
  private int numGtwyMods;
  private int numSecMods;
  /**
   * Sized to the number of ChannelType constants, five, and indexed by ordinal, so reordering or
   * adding constants moves the slot each getter reads.
   */
  private int[] numPorts;
  private int numSyncPorts;
  private int numAsyncPorts;
  private ChannelType syncRcChanTyp;
  private ChannelType asyncRcChanTyp;
  private boolean ssdCaching;
  /**
   * With the two Rc types it is set from its own speed argument through ChannelType.findBestMatch.
   */
  private ChannelType hostChanTyp;
  private int numActivePorts;
  private int diskCap;
  private int diskRpm;

  /**
   * A supported cluster type (machine type, model and version) with its Diskmagic number code.
   */
  private enum ClusterType {
    /**
     * Both machine types list the same models and version levels with the same codes, so a code
     * identifies model and version but not machine type.
     */
    XIV_2810_R2("2810", "A14", "10.0", 1),
    XIV_2810_R2_2("2810", "A14", "10.2", 2),
    XIV_2810_R2_4("2810", "A14", "10.2.4", 3),
    XIV_2810_R3("2810", "114", "11.0", 4),
    XIV_2810_R3_2("2810", "214", "11.2", 5),
    XIV_2812_R2("2812", "A14", "10.0", 1),
    XIV_2812_R2_2("2812", "A14", "10.2", 2),
    XIV_2812_R2_4("2812", "A14", "10.2.4", 3),
    XIV_2812_R3("2812", "114", "11.0", 4),
    XIV_2812_R3_2("2812", "214", "11.2", 5);
    
    private String machineType;
    private String model;
    private String version;
    private short diskMagic;
    
    private ClusterType(String machineType, String model, String version, int diskMagic) {
      this.machineType = machineType;
      this.model = model;
      this.version = version;
      this.diskMagic = (short) diskMagic;
    }
    
    /**
     * Returns the machine type of this enum value (like "2812").
     * @return The machine type of this enum value.
     */
    public final String getMachineType() {
      return machineType;
    }
    
   /**
     * Returns the model of this enum value (like "114").
     * @return The model of this enum value.
     */
   public final String getModel() {
      return model;
    }
    
    /**
     * Returns the code level of this enum value.
     * @return The code level of this enum value.
     */
    public final String getVersion() {
      return version;
    }

    /**
     * Returns the internal, Diskmagic API specific number code of this enum value.
     * @return The internal, Diskmagic API specific number code of this enum value.
     */
    public final short getDiskMagicEnum() {
      return diskMagic;
    }

    /**
     * True only for codes above XIV_2810_R3's code 4, which here means XIV_2810_R3_2 and
     * XIV_2812_R3_2.
     */
    public boolean isGen3() {
      return getDiskMagicEnum() > XIV_2810_R3.diskMagic;
    }

    /**
     * Same backward scan as the ConfigurationInputSvc cluster lookup, comparing getModel. Example:
     * 2812, 114, 11.1 passes XIV_2812_R3_2 with model 214 and stops at XIV_2812_R3 since 11.1
     * sorts at or above 11.0. Versions compare as strings, so 10.2.1 sorts below 10.2.4 but above
     * 10.2 and gives XIV_2810_R2_2 for 2810 A14.
     */
    static public ClusterType findBestMatch(String type, String model, String ver) {
      ClusterType retVal = null;
      int comp = -1;
      boolean bModel = false;
      for (int i = values().length - 1; i >= 0; i--) {
        comp = values()[i].getMachineType().compareTo(type);
        if (comp < 0)
          break;
  
        if (comp > 0)
          continue;
    
        // machine type matched, try to find the best fit amongst the model
        retVal = values()[i];
        while (i >= 0 && values()[i].getMachineType().compareTo(type) == 0) {
          comp = values()[i].getModel().compareTo(model);
          if (comp != 0 && bModel) {
            // all entries of the matching model have been passed; keep the last one found
            break;
          }
    
          if (comp == 0) {
            retVal = values()[i];
            bModel = true;

            if (ver.compareTo(retVal.getVersion()) >= 0) {
              // a "perfect" match; let's break here
              break;
            }
          }
          i--;
        }
  
        break;
      }

      // if nothing was found, retry with machine type 2810 as fallback
      if (retVal == null && type.compareTo(ClusterType.XIV_2810_R2.machineType) != 0)
        retVal = findBestMatch(ClusterType.XIV_2810_R2.machineType, model, ver);

      return retVal;
    };
  }

  private enum ChannelType {
    ChanType_iSCSI_1GBPS(1,1),
    ChanType_FC_2GBPS(2,2),
    ChanType_FC_4GBPS(4,3),
    ChanType_FC_8GBPS(8,4),
    ChanType_iSCSI_10GBPS(10,5);
  
    private int speedGbps;
    private short diskMagic;
    
    private ChannelType(int speed, int diskMagic) {
      speedGbps = speed;
      this.diskMagic = (short) diskMagic;
    }
    
    public final int getPortSpeed() {
      return speedGbps;
    }
    
    public final short getDiskMagicEnum() {
     return diskMagic; 
    }
  
    /**
     * Same nearest-speed rule as the ConfigurationInputSvc channel lookup, over 1, 2, 4, 8 and 10.
     * Example: 1.0E10 gives about 9.41, distance 0.59 to 10 then 1.41 to 8, so
     * ChanType_iSCSI_10GBPS; ties go to the slower speed.
     */
    static public ChannelType findBestMatch(long speedBps) {
      ChannelType retVal = null;
      double conv = ((double) speedBps) / 1.0625E9;
      double delta = Integer.MAX_VALUE;
      for (int i = values().length - 1; i >= 0; i--) {
        int typeSpd = values()[i].getPortSpeed();
        double newDelta = Math.abs(typeSpd - conv);
        if (delta < newDelta)
          break;
    
        delta = newDelta;
        retVal = values()[i];
      }
      return retVal;
    }
  }

  /**
   * The host type shares the ChanType_FC_2GBPS constant set for both Rc types; disk capacity and
   * speed start at 0.
   */
  public ConfigurationInputXiv() {
    super();
    clusterType = ClusterType.XIV_2810_R2;
    numDataMods = 9;
    numIntfMods = 4;
    numGtwyMods = 4;
    numSecMods = 0;
    numAsyncPorts = 0;
    numSyncPorts = 0;
    syncRcChanTyp = asyncRcChanTyp = ChannelType.ChanType_FC_2GBPS;
    ssdCaching = false;
    hostChanTyp = syncRcChanTyp;
    numActivePorts = 0;
    diskCap = 0;
    diskRpm = 0;
    numPorts = new int[ChannelType.values().length];
    for (int i = 0; i < ChannelType.values().length; i++)
      numPorts[i] = 0;
  }
  
  /**
   * Each of the five per-speed port counts goes into its ordinal slot of numPorts, and the three
   * speeds are matched independently.
   */
  public ConfigurationInputXiv(String type, String model, String version,
      int dataMods, int intfMods, int gtwyMods, int secMods, 
      int fcPorts2Gbps, int fcPorts4Gbps, int fcPorts8Gbps,  int iscsiPorts1Gbps, int iscsiPorts10Gbps,
      int syncPorts, int asyncPorts, 
      long syncPortSpeed, long asyncPortSpeed, int distance, boolean ssdCache,
      int activePorts, long activePortSpeed, int diskCapacity, int diskSpeed) {
    super(distance);
    numDataMods = dataMods;
    numIntfMods = intfMods;
    numGtwyMods = gtwyMods;
    numSecMods = secMods;
    numPorts = new int[ChannelType.values().length];
    numPorts[ChannelType.ChanType_iSCSI_1GBPS.ordinal()] = iscsiPorts1Gbps;
    numPorts[ChannelType.ChanType_FC_2GBPS.ordinal()] = fcPorts2Gbps;
    numPorts[ChannelType.ChanType_FC_4GBPS.ordinal()] = fcPorts4Gbps;
    numPorts[ChannelType.ChanType_FC_8GBPS.ordinal()] = fcPorts8Gbps;
    numPorts[ChannelType.ChanType_iSCSI_10GBPS.ordinal()] = iscsiPorts10Gbps;
    numSyncPorts = syncPorts;
    numAsyncPorts = asyncPorts;
    ssdCaching = ssdCache;
    numActivePorts = activePorts;
    diskCap = diskCapacity;
    diskRpm = diskSpeed;
    
    syncRcChanTyp = ChannelType.findBestMatch(syncPortSpeed);
    asyncRcChanTyp = ChannelType.findBestMatch(asyncPortSpeed);
    hostChanTyp = ChannelType.findBestMatch(activePortSpeed);
    
    // With the 2810 retry this is never null for a non-null type; a null type throws
    // NullPointerException from compareTo.
    clusterType = ClusterType.findBestMatch(type, model, version);
  }

  public final ClusterType getClusterType() {
    return clusterType;
  }

  public final int getNumDataMods() {
    return numDataMods;
  }

  public final int getNumInterfaceMods() {
    return numIntfMods;
  }

  public final int getNumGatewayMods() {
    return numGtwyMods;
  }

  public final int getNumSecondaryMods() {
    return numSecMods;
  }

  public final int getNumActivePorts() {
    return numActivePorts;
  }

  /**
   * Each per-speed getter reads the numPorts slot of its ChannelType ordinal, the slot the main
   * constructor wrote from the matching argument.
   */
  public final int getNum2GbpsFcPorts() {
    return numPorts[ChannelType.ChanType_FC_2GBPS.ordinal()];
  }

  public final int getNum4GbpsFcPorts() {
    return numPorts[ChannelType.ChanType_FC_4GBPS.ordinal()];
  }

  public final int getNum8GbpsFcPorts() {
    return numPorts[ChannelType.ChanType_FC_8GBPS.ordinal()];
  }

  public final int getNum1GbpsScsiPorts() {
    return numPorts[ChannelType.ChanType_iSCSI_1GBPS.ordinal()];
  }

  public final int getNum10GbpsScsiPorts() {
    return numPorts[ChannelType.ChanType_iSCSI_10GBPS.ordinal()];
  }

  public final int getNumSyncRcPorts() {
    return numSyncPorts;
  }

  public final int getNumAsyncRcPorts() {
    return numAsyncPorts;
  }

  public final ChannelType getActivePortType() {
    return hostChanTyp;
  }

  public final ChannelType getSyncRcPortType() {
    return syncRcChanTyp;
  }

  public final ChannelType getAsyncRcPortType() {
    return asyncRcChanTyp;
  }

  public final boolean isSsdCachingEnabled() {
    return ssdCaching;
  }

  public final int getDiskCapacity() {
    return diskCap;
  }

  public final int getDiskSpeed() {
    return diskRpm;
  }

  /**
   * Reports false for a null cluster type.
   */
  public boolean isGen3() {
    return clusterType != null && clusterType.isGen3();
  }

  /**
   * Widens the short code; the codes listed run from 1 to 5.
   */
  public int getClusterTypeEnum() {
    return clusterType.getDiskMagicEnum();
  }

  /**
   * Channel codes rise with speed, from 1 for 1 Gbps iSCSI to 5 for 10 Gbps iSCSI.
   */
  public int getActivePortTypeEnum() {
    return hostChanTyp.getDiskMagicEnum(); 
  }

  public int getSyncRcPortTypeEnum() {
    return syncRcChanTyp.getDiskMagicEnum();
   }

  public int getAsyncRcPortTypeEnum() {
    return asyncRcChanTyp.getDiskMagicEnum();
  }
}
