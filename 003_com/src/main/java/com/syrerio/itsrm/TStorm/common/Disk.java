package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.xmsg.MessageLog;

/**
   Disk represents a physical disk device.
 */
public class Disk extends Device {
   static final long serialVersionUID = -3536586598237348595L;

   /**
      Number of bytes in a sector.
    */
   public int dskSectorSize;
   /**
      Average number of sectors per track.
    */
   public int dskSectorsPerAvgTrack;
   /**
      Number of sectors in the outer track.
    */
   public int dskSectorsPerOuterTrack;
   /**
      Number of sectors in the inner track.
    */
   public int dskSectorsPerInnerTrack;
   /**
      Number of read/write heads.
    */
   public int dskHeads;
   /**
      Number of cylinders on the disk.
    */
   public int dskCylinders;
   /**
      Number of bytes in the block size used by the storage controller.
    */
   public int dskLogicalBlockSize;
   /**
      Capacity of the disk in megabytes.
    */
   public long dskCapacity;
   /**
      Rotations per minute for the disk.
    */
   public int dskRPM;
   /**
     Minutes the disk has been powered on
    */
   public int dskMinutesPoweredOn;
   /**
     Number of blocks reserved as spares
    */
   public int dskSpareBlocks;
   /**
     Plex name that this disk belongs to
    */
   public String dskPlexName;
   /**
     RAID Level of the disk.
   */
   public String dskRaidLevel;
   /**
      Host paths to the disk.
    */
   public Share[] dskHostPaths;
   /**
      Paths to the disk.
    */
   public DiskPath[] dskDataPaths;
   /**
     Write protected disk.
    */
   public boolean dskWriteProtected;
   /**
     Drive Write Cache Enabled
    */
   public boolean dskWriteCacheEnabled;
   /**
     Drive Read Cache Disabled
    */
   public boolean dskReadCacheDisabled;
   /**
     Drive auto write reallocation enabled
    */
   public boolean dskAutoWriteRealloc;
   /**
     Disk auto read reallocation enabled
    */
   public boolean dskAutoReadRealloc;
   /**
     Drive will not continue on error
    */
   public boolean dskNoErrorRecovery;
   /**
     Drive will probably fail
    */
   public boolean dskFailurePredicted;
   /**
     Tells if TPC can detect this disk.  That usually means
     that TSTOR is ok with binding to the metadata.
   */
   public boolean dskDetectable;
   /**
     This is a virtualized disk LUN.
   */
   public boolean dskSSMapped;
   /**
     This is a virtualized disk LUN.
   */
   public boolean dskIsVirtualized;
   /**
      This is an encryptable disk on a managed storage system.
    */
   public boolean dskIsEncryptable;
   /**
      This is an encrypted disk on a managed storage system.
    */
   public boolean dskIsEncrypted;

    /**
      True indicates the disk is Solid State
    */
   public boolean dskIsSolidState;
   /**
      This holds change data information for disk.
    */
   public DiskHistory dskHistory;
   /**
      This holds tier the information for the disk
    */
   public TieringInfo dskTieringInfo = null;
   /**
     Holds information from the getExtendedDeviceData method.
   */
   public byte dskIdentity = DISK_IDENTITY_UNKNOWN;

   /**
    * These are possible values for dskIdentity. New disks start at DISK_IDENTITY_UNKNOWN, and
    * initUnknown resets to it.
    */
   public static final byte SS_DISK = 0;
   public static final byte SVC_DISK_KNOWN_LUN = 1;
   public static final byte SVC_DISK_UNKNOWN_LUN = 2;
   public static final byte LOCAL_HARD_DISK = 3;
   public static final byte DISK_IDENTITY_UNKNOWN = 7;

   /**
      Pointer to the list of chunks indicate what space is being used on this disk.
    */
   public transient Chunk dskChunk;
   /**
      This is the packed version of the chunk pointer above.
    */
   public Chunk[] dskPackedChunks;
   /**
      The number of chunks residing on this disk.
    */
   public transient int dskChunkCount;
   /**
      The total count of all chunks referenced by this disk.
    */
   public transient long myChunkCount;


   /**
    * Desired-state codes for dskDesiredAWRE, dskDesiredARRE and dskDesiredNoErrRcvry. They index
    * into STATES, so values outside 0 to 3 have no label.
    */
   public static final byte USE_GLOBAL = 0;
   public static final byte LEAVE_ALONE = 1;
   public static final byte TURN_OFF = 2;
   public static final byte TURN_ON = 3;


   /**
    * The labels are fetched once when the class loads, in the order of the codes above.
    */
   public static final String[] STATES = new String[]
      {MessageLog.getMessageNoID("GEN0116I"),
       MessageLog.getMessageNoID("GEN0117I"),
       MessageLog.getMessageNoID("GEN0118I"),
       MessageLog.getMessageNoID("GEN0119I")};

   /**
     Desired AWRE state.
   */
   public byte dskDesiredAWRE;
   /**
     Desired ARRE state.
   */
   public byte dskDesiredARRE;
   /**
     Desired No Error Recovery state.
   */
   public byte dskDesiredNoErrRcvry;

   public int dskVolgroupID;
   public VolumeGroup dskVolgroup;

   /**
      The ID of the logical disk.
    */
   public int dskLogicalDiskID;
   private boolean isSpare;

   /**
    * This disk signatures.  A signature uses the information from
    * the storage system.  Not the data on the disk.
   */
   public String dskSignature;

   /**
      Packs the chunk array for insertion into the database.
    */
   public void pack() {
      // Repacks when nothing is packed yet or a live chain exists. Calling it again after packing
      // keeps the existing array instead of overwriting it with an empty one.
      if ((dskPackedChunks == null) || (dskChunk != null)) {
         dskPackedChunks = Chunk.packByDisk(dskChunk);
         dskChunk = null;
      }
   }
   /**
     Unpacks the chunk array so that it is usable in memory.
    */
   public void unpack() {
      // Replaces any live chain and clears the packed array, so the disk keeps only one form at a
      // time.
      dskChunk = Chunk.unpackByDisk(dskPackedChunks);
      dskPackedChunks = null;
   }

   public void setSpare(boolean pIsSpare) {
      this.isSpare = pIsSpare;
   }

   public boolean isSpare() {
      return this.isSpare;
   }

   public void initUnknown() {
      // -1 marks values that could not be obtained, so consumers can tell them apart from a real
      // zero.
      dskSectorsPerAvgTrack = -1;
      dskSectorsPerOuterTrack = -1;
      dskSectorsPerInnerTrack = -1;
      dskHeads = -1;
      dskCylinders = -1;
      dskRPM = -1;
      dskMinutesPoweredOn = -1;
      dskSpareBlocks = -1;

      // Replaces any existing history with a new one whose counters all mean unknown.
      dskHistory = new DiskHistory();
      dskHistory.dkhPrimaryDefects = -1;
      dskHistory.dkhGrownDefects = -1;
      dskHistory.dkhRecoveredWriteErrors = -1;
      dskHistory.dkhUnrecoveredWriteErrors = -1;
      dskHistory.dkhBytesWritten = -1L;
      dskHistory.dkhRecoveredReadErrors = -1;
      dskHistory.dkhUnrecoveredReadErrors = -1;
      dskHistory.dkhBytesRead = -1L;
      dskHistory.dkhRecoveredVerifyErrors = -1;
      dskHistory.dkhUnrecoveredVerifyErrors = -1;
      dskHistory.dkhNonMediumErrors = -1;
      // -274 is below absolute zero in Celsius, so it can never be a real reading.
      dskHistory.dkhTemperature = -274;

      dskIdentity = DISK_IDENTITY_UNKNOWN;
   }

   /**
      printDisk prints the disk specific fields
    */
   public void printDisk(GenericPrint gp) {
        // Any exception stops output partway and is swallowed, so the caller can get a truncated
        // Disk section with no error.
        try {
            gp.printChildNode("Cylinders", String.valueOf(dskCylinders));
            gp.printChildNode("Heads", String.valueOf(dskHeads));
            gp.printChildNode("TotalSize", String.valueOf(dskCapacity));
            gp.printChildNode("SectorSize", String.valueOf(dskSectorSize));
            gp.printChildNode("SectorsPerAvgTrack", String.valueOf(dskSectorsPerAvgTrack));
            gp.printChildNode("SectorsPerOuterTrack", String.valueOf(dskSectorsPerOuterTrack));
            gp.printChildNode("SectorsPerInnerTrack", String.valueOf(dskSectorsPerInnerTrack));
            gp.printChildNode("LogicalBlockSize", String.valueOf(dskLogicalBlockSize));
            gp.printChildNode("RPM", String.valueOf(dskRPM));
            gp.printChildNode("MinutesPoweredOn", String.valueOf(dskMinutesPoweredOn));
            gp.printChildNode("SpareBlocks", String.valueOf(dskSpareBlocks));
            // String.valueOf turns a null plex name into the text "null" rather than dropping the
            // value.
            gp.printChildNode("PlexName", String.valueOf(dskPlexName));
            
            if (dskWriteProtected) {
                gp.printChildNode("WriteProtected", "Y");
            } else {
                gp.printChildNode("WriteProtected", "N");
            }
            
            if (dskWriteCacheEnabled) {
                gp.printChildNode("WriteCacheEnabled", "Y");
            } else {
                gp.printChildNode("WriteCacheEnabled", "N");
            }
            
            if (dskReadCacheDisabled) {
                gp.printChildNode("ReadCacheDisabled", "Y");
            } else {
                gp.printChildNode("ReadCacheDisabled", "N");
            }
            
            if (dskAutoWriteRealloc) {
                gp.printChildNode("AutomaticWriteReallocation", "Y");
            } else {
                gp.printChildNode("AutomaticWriteReallocation", "N");
            }
            
            if (dskAutoReadRealloc) {
                gp.printChildNode("AutomaticReadReallocation", "Y");
            } else {
                gp.printChildNode("AutomaticReadReallocation", "N");
            }

            if (dskNoErrorRecovery) {
                // Printed as ReadContinuous, taken from dskNoErrorRecovery.
                gp.printChildNode("ReadContinuous", "Y");
            } else {
                gp.printChildNode("ReadContinuous", "N");
            }
            
            if (dskFailurePredicted) {
                gp.printChildNode("FailurePredicted", "Y");
            } else {
                gp.printChildNode("FailurePredicted", "N");
            }
            
            gp.printChildNode("ChunkCount", String.valueOf(dskChunkCount));
            
            if (isSpare) {
                gp.printChildNode("IsSpare", "Y");
            } else {
                gp.printChildNode("IsSpare", "N");
            }
        } catch (Exception errX) {
        }
   }
}
