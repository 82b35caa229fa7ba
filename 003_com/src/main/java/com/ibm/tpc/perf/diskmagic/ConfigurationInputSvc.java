/*
 * Holds one storage cluster's settings on top of what ConfigurationInput keeps: cluster type, the
 * numIoGroups and numPorts counts, port channel type and a compression flag. The main constructor
 * and the string and speed setters turn raw machine type, model, version and bits-per-second
 * values into enum constants through the two findBestMatch lookups, which pick the nearest
 * supported entry rather than demand an exact one. getClusterTypeEnum and getChannelTypeEnum then
 * give out the Diskmagic number codes of the chosen constants, or 0 when a constant is null.
 */
package com.ibm.tpc.perf.diskmagic;

public class ConfigurationInputSvc extends ConfigurationInput {

  /**
   * Null only after setClusterType with a string triple whose machine type is not found, or an
   * explicit null; the main constructor throws instead.
   */
  private ClusterType clusterType;
  private int numIoGroups;
  private int numPorts;
  /**
   * Null only after setChannelType(null) or a speed whose first distance in
   * ChannelType.findBestMatch exceeds Integer.MAX_VALUE.
   */
  private ChannelType chanType;
  private boolean compression;

  /**
   * A supported cluster type (machine type, model and version) with its Diskmagic number code.
   */
  public enum ClusterType {
    /**
     * Codes are not unique, for example 2073 and 2076 models 100 and 300 at level 6.2 all use 11,
     * and findBestMatch walks this declaration order backwards.
     */
    Type2071_ModCG8_Ver64("2071", "CG8", "6.4", 17),
    Type2071_ModCG8_Ver71("2071", "CG8", "7.1", 21),
    Type2071_ModCG8_Ver72("2071", "CG8", "7.2", 29),
    Type2072_ModCG8_Ver64("2072", "CG8", "6.4", 18),
    Type2072_ModCG8_Ver71("2072", "CG8", "7.1", 22),
    Type2072_ModCG8_Ver72("2072", "CG8", "7.2", 30),
    Type2073_Mod100_Ver61("2073", "100", "6.1", 10),
    Type2073_Mod100_Ver62("2073", "100", "6.2", 11),
    Type2073_Mod100_Ver63("2073", "100", "6.3", 13),
    Type2073_Mod100_Ver64("2073", "100", "6.4", 15),
    Type2073_Mod100_Ver71("2073", "100", "7.1", 24),
    Type2073_Mod100_Ver72("2073", "100", "7.2", 32),
    Type2073_Mod300_Ver62("2073", "300", "6.2", 11),
    Type2073_Mod300_Ver63("2073", "300", "6.3", 13),
    Type2073_Mod300_Ver64("2073", "300", "6.4", 15),
    Type2073_Mod300_Ver71("2073", "300", "7.1", 24),
    Type2073_Mod300_Ver72("2073", "300", "7.2", 32),
    Type2078_Mod12C_Ver72("2078", "12C", "7.2", 28),
    Type2078_Mod24C_Ver72("2078", "24C", "7.2", 28),
    Type2076_Mod100_Ver61("2076", "100", "6.1", 10),
    Type2076_Mod100_Ver62("2076", "100", "6.2", 11),
    Type2076_Mod100_Ver63("2076", "100", "6.3", 13),
    Type2076_Mod100_Ver64("2076", "100", "6.4", 15),
    Type2076_Mod100_Ver71("2076", "100", "7.1", 24),
    Type2076_Mod100_Ver72("2076", "100", "7.2", 32),
    Type2076_Mod300_Ver62("2076", "300", "6.2", 11),
    Type2076_Mod300_Ver63("2076", "300", "6.3", 13),
    Type2076_Mod300_Ver64("2076", "300", "6.4", 15),
    Type2076_Mod300_Ver71("2076", "300", "7.1", 24),
    Type2076_Mod300_Ver72("2076", "300", "7.2", 32),
    Type2145_Mod4F2_Ver1("2145", "4F2", "1", 1),
    Type2145_Mod4F2_Ver2("2145", "4F2", "2", 3),
    Type2145_Mod8F2_Ver31("2145", "8F2", "3.1", 4),
    Type2145_Mod8F4_Ver41("2145", "8F4", "4.1", 5),
    Type2145_Mod8G4_Ver42("2145", "8G4", "4.2", 6),
    Type2145_Mod8G4_Ver43("2145", "8G4", "4.3", 7),
    Type2145_ModCF8_Ver51("2145", "CF8", "5.1", 8),
    Type2145_ModCF8_Ver61("2145", "CF8", "6.1", 9),
    Type2145_ModCG8_Ver62("2145", "CG8", "6.2", 12),
    Type2145_ModCG8_Ver63("2145", "CG8", "6.3", 14),
    Type2145_ModCG8_Ver64("2145", "CG8", "6.4", 16),
    Type2145_ModCG8_Ver71("2145", "CG8", "7.1", 26),
    Type2145_ModCG8_Ver72("2145", "CG8", "7.2", 34),
    Type4939_ModIT1_Ver64("4939", "IT1", "6.4", 19),
    Type4939_ModIT1_Ver71("4939", "IT1", "7.1", 25),
    Type4939_ModIT1_Ver72("4939", "IT1", "7.2", 33);

    private String machineType;
    private String nodeModel;
    private String version;
    private short diskMagic;

    private ClusterType(String machineType, String nodeModel, String version, int diskMagic) {
      this.machineType = machineType;
      this.nodeModel = nodeModel;
      this.version = version;
      this.diskMagic = (short) diskMagic;
    }

    /**
     * Returns the machine type of this enum value (like "2078").
     * @return The machine type of this enum value.
     */
    public final String getMachineType() {
      return machineType;
    }

    /**
     * Returns the node model of this enum value (like "CG8").
     * @return The node model of this enum value.
     */
    public final String getNodeModel() {
      return nodeModel;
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
     * Scans from the last constant to the first, skips entries whose machine type sorts above type
     * and stops at the first one sorting below it, so null comes back when type is never met; a
     * null type throws NullPointerException from compareTo.
     */
    public static ClusterType findBestMatch(String type, String model, String ver) {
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
        // Among entries of the model it moves to older ones until ver compares at or above the
        // entry's version, giving the last-declared version not above ver, or the first-declared
        // one when ver is below all. Versions compare as strings, character by character. Example:
        // 2145, CG8, 6.5 passes 7.2 and 7.1 and stops at Type2145_ModCG8_Ver64.
        while (i >= 0 && values()[i].getMachineType().compareTo(type) == 0) {
          comp = values()[i].getNodeModel().compareTo(model);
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
        // Only the first run of matching machine-type entries met going backwards is searched.
        break;
      }

      return retVal;
    }
 };

 public enum ChannelType {
   ChanType_FC_1GBPS(1, 4),
   ChanType_FC_2GBPS(2, 5),
   ChanType_FC_4GBPS(4, 7),
   ChanType_FC_8GBPS(8, 9);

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

  static public ChannelType findBestMatch(long speedBps) {
    ChannelType retVal = null;
    // The speed in bits per second is divided by 1.0625E9 and compared with each nominal speed
    // from fastest to slowest. Example: 4.25E9 gives 4.0, distances 4, 0, then 2, so the scan
    // stops and returns ChanType_FC_4GBPS.
    double conv = ((double) speedBps) / 1.0625E9;
    // If the first distance already exceeds this start value the loop breaks before assigning, and
    // null is returned.
    double delta = Integer.MAX_VALUE;
    for (int i = values().length - 1; i >= 0; i--) {
      int typeSpd = values()[i].getPortSpeed();
      double newDelta = Math.abs(typeSpd - conv);
      // Only a strictly larger distance stops the scan, so a tie goes to the slower speed: 3.0 is
      // 1 from both 4 and 2 and yields ChanType_FC_2GBPS.
      if (delta < newDelta)
        break;

      delta = newDelta;
      retVal = values()[i];
    }
    return retVal;
  }
 }

 /**
  * Defaults to the constant with code 1 and the slowest channel type, so both enum getters return
  * non-zero codes.
  */
 public ConfigurationInputSvc() {
   super();
   clusterType = ClusterType.Type2145_Mod4F2_Ver1;
   numIoGroups = 1;
   numPorts = 8;
   chanType = ChannelType.ChanType_FC_1GBPS;
   compression = false;
 }

 public ConfigurationInputSvc(String type, String model, String version,
     int iogs, int ports, long speed, int distance, boolean compress)
 {
   super(distance);
   numIoGroups = iogs;
   numPorts = ports;
   compression = compress;

   // find the port speed matching to the speed given in bps
   chanType = ChannelType.findBestMatch(speed);

   // try each of the comma separated models until one matches exactly
   String models[] = model.split(",");
   // Each comma-separated model is tried in order; the loop stops at the first result carrying
   // exactly that model, otherwise clusterType keeps the last attempt's result. Example: 2145 with
   // XYZ,CG8 and 7.2 gets Type2145_ModCG8_Ver72 for XYZ, rejects it, then accepts it for CG8.
   for (int i = 0; i < models.length; i++) {
     clusterType = ClusterType.findBestMatch(type, models[i], version);
     if (clusterType != null && clusterType.getNodeModel().equals(models[i]))
       break;
   }

   // A null result depends on the machine type alone, so all attempts fail alike; a model string
   // of only commas splits to no candidates and also lands here with clusterType still null.
   if (clusterType == null) {
     throw new IllegalArgumentException(
         "The given machine type (" +
         type +
         ") is not supported by DiskMagic.");
   }
 }

 public final ClusterType getClusterType() {
   return clusterType;
 }

 public final int getNumIoGroups() {
   return numIoGroups;
 }

 public final int getNumFcPorts() {
   return numPorts;
 }

 public final ChannelType getChannelType() {
   return chanType;
 }

 public final boolean isCompressionEnabled() {
   return compression;
 }

 public void setClusterType(ClusterType newType) {
   clusterType = newType;
 }

 /**
  * Unlike the constructor this may store null, and it takes model as one value without comma
  * splitting.
  */
 public void setClusterType(String type, String model, String ver) {
   clusterType = ClusterType.findBestMatch(type, model, ver);
 }

 public void setNumIoGroups(int newNum) {
   numIoGroups = newNum;
 }

 public void setNumFcPorts(int newNum) {
   numPorts = newNum;
 }

 public void setChannelType(ChannelType newType) {
   chanType = newType;
 }

 /**
  * Uses the same nearest-speed rule as the constructor, with the speed in bits per second.
  */
 public void setChannelType(long portSpeed) {
   chanType = ChannelType.findBestMatch(portSpeed);
 }

 public void setCompressionEnabled(boolean comp) {
   compression = comp;
 }

 /**
  * No cluster constant uses code 0, so 0 marks an unset type; the same holds for channel codes.
  */
 public int getClusterTypeEnum() {
   return clusterType != null ? (int) clusterType.getDiskMagicEnum() : 0;
 }

 public int getChannelTypeEnum() {
   return chanType != null ? (int) chanType.getDiskMagicEnum() : 0;
 }
}
