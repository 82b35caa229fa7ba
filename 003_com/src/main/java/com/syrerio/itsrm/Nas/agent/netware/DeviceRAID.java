/*
 * Carves space from a RAID device across every disk in drTemplate, a template collection with one
 * chunk per member disk. Totals and offsets are first scaled to a per-disk share by blocksPerDisk.
 * Each template disk then gets a new chunk of that share, and its free space is reduced by the
 * same amount. The three transient links are not serialized, so after deserialization they are
 * null and must be set again before any method is used.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class DeviceRAID implements Serializable, Incisor
{
   public byte   raidType;

   public long   elementSize;

   public int    stripeSize;

   public short  restripeFlag;

   public transient DeviceRAID drNext;

   public transient DeviceInfo drParent;

   public transient ChunkCollection drTemplate;

   /**
    * For example, 300 blocks over a 4-chunk type 2 template gives 300 / 3 = 100 per disk, and over
    * a 3-chunk template of another type gives 100. A type 2 template needs at least two chunks,
    * and any other type at least one, or the division throws ArithmeticException.
    */
   private long blocksPerDisk( long pTotal )
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( DeviceRAID.class.getName(),
            "blocksPerDisk", "blocks" );

      int denominator = drTemplate.ccChunkCount;
      // one chunk of a type 2 collection holds no data blocks
      if (drTemplate.ccType == 2)
         --denominator;
      long result = pTotal / denominator;

      if (TraceLogger.enableTrace)
         TraceLogger.exit( DeviceRAID.class.getName(),
            "blocksPerDisk", result );

      return result;
   }

   public void decreaseFreeSpace( long pBlocks )
   {
      pBlocks = blocksPerDisk( pBlocks );

      for ( Chunk chunk = drTemplate.ccChunkList; 
         chunk != null; 
         chunk = chunk.chkNextInCollection )
      {
         chunk.chkDisk.dskHistory.dkhFreeSpace -= pBlocks;
      }
   }

   /**
    * Offset and size are per-disk values, so each new chunk starts at its template chunk's offset
    * plus the scaled offset. Free space is reduced here directly, not through decreaseFreeSpace.
    */
   public ChunkCollection biteOff( long pOffset, long pSize )
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( DeviceRAID.class.getName(),
            "biteOff", "offset, length" );

      pSize = blocksPerDisk( pSize );
      pOffset = blocksPerDisk( pOffset );

      ChunkCollection result = new ChunkCollection();
      result.ccType = drTemplate.ccType;
      result.ccStripingSize = drTemplate.ccStripingSize;
      result.ccChunkCount = drTemplate.ccChunkCount;

      // Seqno counts down while chunks are pushed to the front of the list. Template chunks A, B
      // and C get 3, 2 and 1, so the result list reads C, B, A in ascending seqno order.
      short seqno = (short) (drTemplate.ccChunkCount);
      Chunk srcChunk = drTemplate.ccChunkList;
      while (srcChunk != null)
      {
         Disk disk = srcChunk.chkDisk;
         disk.dskHistory.dkhFreeSpace -= pSize;

         Chunk chunk = new Chunk();
         chunk.chkDisk = disk;
         chunk.chkCollection = result;
         chunk.chkUnitSize = 512;
         chunk.chkPartition = -1;
         chunk.chkSeqno = seqno;
         chunk.chkSize = pSize;
         chunk.chkOffset = srcChunk.chkOffset + pOffset;
         chunk.chkNextOnDisk = disk.dskChunk;
         disk.dskChunk = chunk;

         chunk.chkNextInCollection = result.ccChunkList;
         result.ccChunkList = chunk;

         srcChunk = srcChunk.chkNextInCollection;
         --seqno;
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit( DeviceRAID.class.getName(),
            "biteOff", result );

      return result;
   }

   public long getCapacity()
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry( DeviceRAID.class.getName(),
            "getCapacity", "" );

      // convert capacity from sectors to blocks
      long result = (drParent.capacity * drParent.unitSize) >> 9;

      if (TraceLogger.enableTrace)
         TraceLogger.exit( DeviceRAID.class.getName(),
            "getCapacity", result );

      return result;
   }

}
