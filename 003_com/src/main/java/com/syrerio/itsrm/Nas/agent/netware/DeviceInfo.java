/*
 * Describes one device and lets space be carved from it as a single chunk on its own disk. The
 * removable and shared flags count as set whenever their strings are non-null, whatever the text.
 * The allocation methods update the attached diDisk in place, so diDisk must be set before any of
 * them is called.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class DeviceInfo implements Serializable, Incisor
{
   public int       deviceID;

   public String    deviceName;

   private short    deviceType;

   private String   removable;

   private String   deviceShared;

   public int       unitSize;

   public int       sectors;

   public long      capacity;

   public long      alignment;

   public DeviceRAID deviceRAID;

   public Result    result;

   public com.syrerio.itsrm.TStorm.common.Disk
             diDisk;

   public boolean isRemovable()
   {
      return (removable != null);
   }

   public boolean isFixedDisk()
   {
      // Type 0 alone is not enough: a device that is also marked removable is not treated as
      // fixed.
      return deviceType == 0 && !isRemovable();
   }

   public boolean isShared()
   {
      return (deviceShared != null);
   }

   public void decreaseFreeSpace( long pBlocks )
   {
      diDisk.dskHistory.dkhFreeSpace -= pBlocks;
   }

   /**
    * Builds one chunk at the given offset and size on diDisk and pushes it onto the front of that
    * disk's chunk list. It wraps the chunk in a new type 0 collection with a count of 1, then
    * charges the whole size against the disk's free space.
    */
   public ChunkCollection biteOff( long pOffset, long pSize )
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( DeviceInfo.class.getName(),
            "biteOff", "offset, length" );

      Chunk chunk = new Chunk();
      chunk.chkDisk = diDisk;
      chunk.chkPartition = -1;
      chunk.chkUnitSize = 512;
      chunk.chkSize = pSize;
      chunk.chkOffset = pOffset;
      chunk.chkNextOnDisk = diDisk.dskChunk;
      diDisk.dskChunk = chunk;

      ChunkCollection result = new ChunkCollection();
      chunk.chkCollection = result;
      result.ccChunkList  = chunk;
      result.ccType       = 0;
      result.ccChunkCount = 1;

      decreaseFreeSpace( pSize );

      if (TraceLogger.enableTrace)
         TraceLogger.exit( DeviceInfo.class.getName(),
            "biteOff", result );

      return result;
   }

   public long getCapacity()
   {
      return diDisk.dskCapacity;
   }

}
