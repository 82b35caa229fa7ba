package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
*
* Chunk represents one chunk which is a small segment of a Disk
*
*/

public class Chunk implements Serializable, Cloneable
{
    /**
     * Fixed UID keeps serialized chunks readable across builds of this class.
     */
    static final long serialVersionUID = -699063184665304380L;

    /*
    * Physical attributes of a chunk
    */
    public Disk chkDisk; // pointer back to the disk which owns this chunk
    /**
     * The list pointers are transient; use the pack and unpack methods to carry list order across
     * serialization.
     */
    public transient Chunk chkNextOnDisk; // next chunk on the same disk (do not serialize)
    public int chkDiskID; // system assigned ID for the disk of the this chunk
    public transient ChunkCollection chkCollection; // pointer back to the chunkcollection which owns this chunk (do not serialize)
    public transient Chunk chkNextInCollection; // next chunk in list owned by the same collection (do not serialize)
    public int chkCollectionID; // ID for the ChunkCollection of the this chunk.
    public int chkLogicalDiskID; // ID for the logical disk to be associated with this chunk.
    public short chkSeqno; // sequence number of this chunk
    public short chkPartition; // chunk partition
    public int chkUnitSize; // chunk unit size
    public long chkSize; // chunkSize
    public long chkOffset; // chunkOffset
    public boolean chkHasDB; // does this chunk belong to a database?

    /**
     * Compares only disk ID, partition, unit size, size, offset and the database flag; seqno,
     * collection and logical disk are ignored. A non-Chunk argument throws ClassCastException, and
     * hashCode is not overridden to match.
     */
    public boolean equals(Object obj)
    {
        Chunk that = (Chunk)obj;
        return that.chkDiskID == chkDiskID &&
               that.chkPartition == chkPartition &&
               that.chkUnitSize == chkUnitSize &&
               that.chkSize == chkSize &&
               that.chkOffset == chkOffset &&
               that.chkHasDB == chkHasDB;
    }

    /*****************************************************************************
    * Pack the links so that chunks are linked in ordered chunk-collection order.
    * The next pointer is transient, so the array keeps the order when serialized.
    *    INPUT: A linked list of chunks ordered into collections by next pointer.
    *    OUTPUT: A pointer array with elements in order of next ptr. The links are broken.
    *****************************************************************************/
    public static Chunk[] packByCollection(Chunk chk)
    {
        Chunk[] result;
        Chunk tempptr;
        int i, num;

        // Count the chunk nodes:
        num=0;
        // First pass counts the nodes so the array can be sized exactly before the links are
        // broken.
        tempptr = chk;
        while (tempptr != null)
        {
            num++;
            tempptr=tempptr.chkNextInCollection;
        }

        result = new Chunk[num];

        i=0;
        while (chk != null)
        {
            result[i] = chk;
            i++;
            tempptr=chk.chkNextInCollection;
            // After this the input list no longer exists as a list; call unpackByCollection to
            // rebuild it.
            chk.chkNextInCollection = null; // break the ptr
            chk = tempptr;
        }
        return result;
    } // end packByCollection()

    /**
    * Restore the chunk chkNextInCollection pointers by following the input Chunk array.
    * return the header of the linked-chunk.
    */
    public static Chunk unpackByCollection(Chunk[] chunkArray)
    {
        Chunk result, lead, trail;
        int i, len;

        len = 0;
        if (chunkArray != null)
            len = chunkArray.length;
        // A null or empty array gives null, the empty list.
        if (len == 0)
            return null;

        // The head comes from element 0 without a null check, so a null first element returns null
        // and the rest is lost.
        result = chunkArray[0];
        lead = result;

        for (i=1; i<len; i++)
        {
            trail = chunkArray[i];
            // Null slots are skipped, so the rebuilt list joins the remaining chunks. The last
            // chunk's pointer is not cleared, so any link it already had stays.
            if (trail != null)
            {
                lead.chkNextInCollection = trail;
                lead = trail;
            }
        }
        return result;
    } // end static unpackByCollection

    /*****************************************************************************
    * Pack the links so that chunks are linked in ordered chunk-disk order.
    * The next pointer is transient, so the array keeps the order when serialized.
    *    INPUT: A linked list of chunks ordered into disk chunk lists by next ptr.
    *    OUTPUT: A pointer array with elements in order of connected chunk list. The links are broken.
    *****************************************************************************/
    public static Chunk[] packByDisk(Chunk chk)
    {
        Chunk[] result;
        Chunk tempptr;
        int i, num;

        // Count the chunk nodes:
        num=0;
        tempptr = chk;
        while (tempptr != null)
        {
            num++;
            tempptr=tempptr.chkNextOnDisk;
        }

        result = new Chunk[num];

        i=0;
        while (chk != null)
        {
            result[i] = chk;
            i++;
            tempptr=chk.chkNextOnDisk;
            // Same scheme as packByCollection, but it breaks the chkNextOnDisk links and leaves
            // the collection links alone.
            chk.chkNextOnDisk = null; // break the ptr
            chk = tempptr;
        }
        return result;
    } // end packByDisk()

    /**
    * Restore the chunk chkNextOnDisk pointers by following the input Chunk array.
    * return the header of the linked-chunk.
    */
    public static Chunk unpackByDisk(Chunk[] chunkArray)
    {
        Chunk result, lead, trail;
        int i, len;

        len = 0;
        if (chunkArray != null)
            len = chunkArray.length;
        if (len == 0)
            return null;

        result = chunkArray[0];
        lead = result;

        for (i=1; i<len; i++)
        {
            trail = chunkArray[i];
            // Null slots are skipped as in unpackByCollection.
            if (trail != null)
            {
                lead.chkNextOnDisk = trail;
                lead = trail;
            }
        }
        return result;
    } // end unpackByDisk

    /*
    * Clone the Chunk object.
    *   Note: this is a shallow copy made by the default
    *   clone() method from the Object class.
    */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            throw new RuntimeException(); // should never get here
        }
        return o;
    }

    /**
    * output as a formatted string.
    */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("\n");
        buf.append("chkDiskID (disk_id): " + chkDiskID + "\n");
        buf.append("chkCollectionID (collection_id): " + chkCollectionID + "\n");
        buf.append("chkLogicalDiskID (logical_disk_id): " + chkLogicalDiskID + "\n");
        buf.append("chkSeqno (seqno): " + chkSeqno + "\n");
        buf.append("chkPartiton (partition): " + chkPartition + "\n");
        buf.append("chkUnitSize (unit_size): " + chkUnitSize + "\n");
        buf.append("chkSize (chunk_size): " + chkSize + "\n");
        buf.append("chkOffset (offset): " + chkOffset + "\n");
        buf.append("chkHasDB: " + chkHasDB + "\n");
        return buf.toString();
    }

    /**
    * Print the data in a formatted way, using GenericPrint object.
    */
    public void printChunk(GenericPrint gp)
    {
        int ind = 0;
        printChunk(gp, ind);
    }

    public void printChunk(GenericPrint gp, int index)
    {
        int version = 1;
        gp.printOpenTag("Chunk");
        gp.setAttribute("version", String.valueOf(version));

        // Index 0 is how the one-argument overload prints, and it writes no INDEX node.
        if (index != 0)
        {
            gp.printChildNode("INDEX", String.valueOf(index));
        }

        if (chkDisk != null)
        {
            // The disk is written by its device key, not in full, and the node is left out when
            // the chunk has no disk.
            gp.printChildNode("chkDisk", chkDisk.makeDeviceKey());
        }
        gp.printChildNode("chkSeqno", String.valueOf(chkSeqno));
        gp.printChildNode("chkPartition", String.valueOf(chkPartition));
        gp.printChildNode("chkUnitSize", String.valueOf(chkUnitSize));
        gp.printChildNode("chkSize", String.valueOf(chkSize));
        gp.printChildNode("chkOffset", String.valueOf(chkOffset));
        if (chkHasDB)
            gp.printChildNode("chkHasDB", "Y");
        else
            gp.printChildNode("chkHasDB", "N");

        gp.printCloseTag("Chunk");
    }
}
