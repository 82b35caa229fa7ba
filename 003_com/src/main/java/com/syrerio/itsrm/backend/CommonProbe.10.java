package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public abstract class CommonProbe {
   protected int handleRc;

   // Builds a mirror logical disk with one primitive logical disk per non-log plex,
   // each path being the volume name followed by a two-digit copy number.
   private LogicalDisk MakeLogicalDiskMirror(CommonProbe.HashedVolume hashVolume, int copyNumber) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(CommonProbe.class.getName(), "MakeLogicalDiskMirror", "hashVolume, copyNumber");
      }

      LogicalDisk logicalDisk = new LogicalDisk();
      LogicalDisk ld = null;
      LogicalDisk lastLogicalDisk = null;
      CommonProbe.HashedPlex hashPlex = hashVolume.hashPlex;
      String twoDigitNumber = null;
      String pathBase = hashVolume.vrtsVolume.name + "_";
      int count = 0;
      logicalDisk.ldType = 3;
      // Holds the count of data plexes found by the caller, which can exceed the number of copies
      // actually chained when some primitive disks fail.
      logicalDisk.ldMirrorCount = (byte)copyNumber;
      lastLogicalDisk = logicalDisk;

      for(; hashPlex != null; hashPlex = hashPlex.next) {
         if (!hashPlex.vrtsPlex.isLogPlex()) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeLogicalDiskMirror", ">> Creating MIRROR logical disk for non-log plex " + hashPlex.vrtsPlex.name);
            }

            ld = this.MakePrimitiveLogicalDisk(hashPlex);
            if (ld != null) {
               // Copy numbers below 10 get a leading zero so paths sort evenly, e.g. vol_00 ...
               // vol_09, vol_10; from 100 on the suffix grows to three digits.
               if (count < 10) {
                  twoDigitNumber = "0" + count;
               } else {
                  twoDigitNumber = "" + count;
               }

               ld.ldPath = pathBase + twoDigitNumber;
               // Copies are chained through ldNextMirror behind the mirror disk, in plex list
               // order; a plex whose primitive disk is null is skipped and does not use up a
               // number.
               lastLogicalDisk.ldNextMirror = ld;
               lastLogicalDisk = ld;
               ++count;
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeLogicalDiskMirror", ">> Updated ldPath = " + ld.ldPath);
               }
            }
         }
      }

      // No copy could be built
      if (lastLogicalDisk == logicalDisk) {
         logicalDisk = null;
      }

      LogicalDisk traceResult = logicalDisk;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(CommonProbe.class.getName(), "MakeLogicalDiskMirror", traceResult);
      }

      return traceResult;
   }

   /**
    * Builds the logical disk for a volume from its data plexes; log plexes are never counted.
    * isSubVolume enables the striped-mirror downgrade used for subvolumes of a layered volume.
    * Returns null when no disk can be built.
    */
   private LogicalDisk HandleSimpleVolume(CommonProbe.HashedVolume hashVolume, boolean isSubVolume) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(CommonProbe.class.getName(), "HandleSimpleVolume", "hashVolume, isSubVolume");
      }

      int copyNumber = 0;
      CommonProbe.HashedPlex hashPlex = null;
      CommonProbe.HashedPlex savedPlex = null;
      boolean allConcat = true;
      LogicalDisk logicalDisk = null;
      ChunkCollection collection = null;
      hashPlex = hashVolume.hashPlex;

      while(hashPlex != null) {
         if (!hashPlex.vrtsPlex.isLogPlex()) {
            savedPlex = hashPlex;
            ++copyNumber;
            if (!hashPlex.vrtsPlex.layout.equals("CONCAT")) {
               allConcat = false;
            }
         }

         hashPlex = hashPlex.next;
      }

      if (copyNumber == 0) {
         // No non-log plex means nothing to model; the volume is warned about, handleRc is set to
         // 4 and null is returned.
         if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Warning:  Volume " + hashVolume.vrtsVolume.name + " has no data plex");
         }

         MessageLog.logMessage("STA0237W", hashVolume.vrtsVolume.name);
         this.handleRc = 4;
         LogicalDisk traceResult = null;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleSimpleVolume", traceResult);
         }

         return traceResult;
      } else {
         // A striped, mirrored subvolume cannot be described, so it is reported and treated as
         // all-concatenated, which sends it down the collection-mirror path below.
         if (isSubVolume && copyNumber > 1 && !allConcat) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Warning:  SubVolume " + hashVolume.vrtsVolume.name + " has striped plex ... classified as concatenated");
            }

            MessageLog.logMessage("STA0238W", hashVolume.vrtsVolume.name);
            allConcat = true;
            this.handleRc = 4;
         }

         // With exactly one data plex, savedPlex is that plex and no mirror is built.
         if (copyNumber == 1) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Calling MakePrimitiveLogicalDisk() on savedPlex " + savedPlex.vrtsPlex.name);
            }

            logicalDisk = this.MakePrimitiveLogicalDisk(savedPlex);
         } else if (allConcat) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Calling MakeCollectionMirror() on hashVolume.hashPlex " + hashVolume.hashPlex.vrtsPlex.name);
            }

            // Every data plex is concatenated, so all copies are merged into one collection mirror
            // starting from the volume's first plex, log plexes included in the walk.
            logicalDisk = this.MakeCollectionMirror(hashVolume.hashPlex);
         } else {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Calling MakeLogicalDiskMirror() on hashVolume " + hashVolume.vrtsVolume.name + " with " + copyNumber + " copies of mirror");
            }

            logicalDisk = this.MakeLogicalDiskMirror(hashVolume, copyNumber);
         }

         LogicalDisk traceResult = logicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleSimpleVolume", traceResult);
         }

         return traceResult;
      }
   }

   /**
    * Builds the logical disk for a layered volume, whose subvolumes are listed from assocVolume
    * through next. Returns null and may set handleRc to 4 when the volume cannot be described.
    */
   private LogicalDisk HandleLayeredVolume(CommonProbe.HashedVolume hashVolume) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(CommonProbe.class.getName(), "HandleLayeredVolume", "hashVolume");
      }

      int n = 0;
      CommonProbe.HashedPlex hashPlex = null;
      CommonProbe.HashedPlex savedPlex = null;
      LogicalDisk retLogicalDisk = null;
      int nSubVolumes = 0;
      LogicalDisk lastLogicalDisk = null;
      LogicalDisk logicalDisk = null;
      String basePath = null;
      String msgID = null;
      byte ldType = 0;
      hashPlex = hashVolume.hashPlex;

      while(hashPlex != null) {
         if (!hashPlex.vrtsPlex.isLogPlex()) {
            ++n;
            savedPlex = hashPlex;
         }

         hashPlex = hashPlex.next;
      }

      // Only layered volumes with exactly one data plex are handled; zero plexes and mirrored
      // layered volumes both log a warning, set handleRc to 4 and return null.
      if (n != 1) {
         if (n == 0) {
            msgID = "STA0237W";
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Warning:  Volume " + hashVolume.vrtsVolume.name + " has no data plex");
            }
         } else {
            msgID = "STA0239W";
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Warning:  Found mirrored layered volume " + hashVolume.vrtsVolume.name);
            }
         }

         MessageLog.logMessage(msgID, hashVolume.vrtsVolume.name);
         this.handleRc = 4;
         retLogicalDisk = null;
         LogicalDisk traceResult = retLogicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleLayeredVolume", traceResult);
         }

         return traceResult;
      } else if (hashVolume.assocVolume.next == null) {
         if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Calling HandleSimpleVolume() on subvolume " + hashVolume.assocVolume.vrtsVolume.name);
         }

         retLogicalDisk = this.HandleSimpleVolume(hashVolume.assocVolume, false);
         LogicalDisk traceResult = retLogicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleLayeredVolume", traceResult);
         }

         return traceResult;
      } else {
         // The one data plex decides how the subvolumes are combined; any layout other than CONCAT
         // or STRIPE (RAID-5) is reported and treated as striped.
         if (savedPlex.vrtsPlex.layout.equals("CONCAT")) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Creating CONCAT logicial disk for plex " + savedPlex.vrtsPlex.name);
            }

            ldType = 6;
         } else if (savedPlex.vrtsPlex.layout.equals("STRIPE")) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Creating STRIPE logicial disk for plex " + savedPlex.vrtsPlex.name);
            }

            ldType = 5;
         } else {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Warning:  Found RAID-5 layered volume " + hashVolume.vrtsVolume.name + " ... classified as striped");
            }

            MessageLog.logMessage("STA0240W", hashVolume.vrtsVolume.name);
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Creating STRIPE logicial disk for plex " + savedPlex.vrtsPlex.name);
            }

            ldType = 5;
         }

         retLogicalDisk = new LogicalDisk();
         retLogicalDisk.ldType = ldType;
         basePath = hashVolume.vrtsVolume.name + "_";
         nSubVolumes = 0;
         lastLogicalDisk = retLogicalDisk;

         // One logical disk per subvolume, chained behind the layered volume's disk
         for(hashVolume = hashVolume.assocVolume; hashVolume != null; hashVolume = hashVolume.next) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Calling HandleSimpleVolume() on subvolume " + hashVolume.vrtsVolume.name);
            }

            logicalDisk = this.HandleSimpleVolume(hashVolume, true);
            if (logicalDisk != null) {
               // Subvolume suffixes are plain indexes with no zero padding, unlike the two-digit
               // suffixes of mirror copies.
               logicalDisk.ldPath = basePath + nSubVolumes;
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Updated ldPath = " + logicalDisk.ldPath);
               }

               lastLogicalDisk.ldNextMirror = logicalDisk;
               lastLogicalDisk = logicalDisk;
            }

            // Counted even when the subvolume yields no disk, so path suffixes keep each
            // subvolume's position, e.g. vol_0 and vol_2 when the middle one fails, and
            // ldMirrorCount includes failed subvolumes.
            ++nSubVolumes;
         }

         // If no subvolume produced a disk, the empty wrapper is dropped and null is returned.
         if (lastLogicalDisk != retLogicalDisk) {
            // Cast to byte, so counts above 127 wrap around.
            retLogicalDisk.ldMirrorCount = (byte)nSubVolumes;
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Updated ldMirrorCount = " + retLogicalDisk.ldMirrorCount);
            }
         } else {
            retLogicalDisk = null;
         }

         LogicalDisk traceResult = retLogicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleLayeredVolume", traceResult);
         }

         return traceResult;
      }
   }

   /**
    * Returns null for every name here.
    */
   protected Disk lookUpDisk(String canonicalName) {
      return null;
   }
}
