package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 *  This is the representation of an aggregate in TStorm
 * 
*/
public class ChunkCollection implements Serializable {

  static final long serialVersionUID = 7816088963908310531L;

  /**
   *  ID of this object
   */
  public int ccID;

  /**
   *  Linked list of the chunks in this collection
   */
  public transient Chunk ccChunkList;

  /**
   *  The logical disk that this object represents
   */
  public LogicalDisk ccLogicalDisk;

  /**
   *  The ID of the logical disk on which this aggregate exists
   */
  public int ccLogicalDiskID;

  /**
   *  The number of bytes per stripe unit for a striped aggregate.
   */
  public int ccStripingSize;

  /**
   *  Used to order the list of aggregates
   */
  public short ccSeqno;

  /**
   * The type of an aggregate: 
   *  CONCATENATION     0 Concatenation containing two or more chunks
   *                      Multiple chunks on the same logical disk are allowed.
   *  STRIPE_SET        1 Stripe set. the sequence of chunks originates from
   *                      underlying logical disks.
   *  RAID_5            2 RAID-5. the sequence of chunks originates from
   *                      underlying logical disks.
   *  RAID_4            3 RAID-4. the sequence of chunks originates from
   *                      underlying logical disks
   *  RAID_S            4 RAID-S. the sequence of chunks originates from
   *                      underlying logical disks
   *  MIRROR            5 Mirrored aggregate. the sequence of chunks originates from
   *                      underlying logical disks
   *  RAID_3            6 RAID3. The sequence of chunks originates from
   *                      underlying logical disks.
   *  RAID_6            7 RAID6. The sequence of chunks originates from
   *                      underlying logical disks.
   */
  public byte ccType;

  /**
   * Aggr named used in aggr_chunks. This must correspond to the
   * aggregate Caption attribute.
   */
  public String ccAggrName;

  /**
   *  Used in db to refer to the aggregate's underlying
   *  chunks. Blank if no chunks exist
   */
  public Chunk[] ccPackedChunkList;

  /**
   *  Number of chunks in the collection
   */
  public transient int ccChunkCount;

  /**
   *  Definition of different types of chunk collections.
   */
  public static final byte CONCATENATION = 0;

  /**
   *  Stripe Set 
   */
  public static final byte STRIPE_SET = 1;

  /**
   *  RAID 5
   */
  public static final byte RAID_5 = 2;

  /**
   *  RAID 4 
   */
  public static final byte RAID_4 = 3;

  /**
   *  RAID S
   */
  public static final byte RAID_S = 4;

  /**
   *  Mirror
   */
  public static final byte MIRROR = 5;

  /**
   *  RAID 3
   */
  public static final byte RAID_3 = 6;

  /**
   *  RAID 6 
   */
  public static final byte RAID_6 = 7;

  /**
   *  Array - index to human readable String interpretation
   */
  public static final String[] TYPES = {"CONCATENATION", "STRIPE_SET", "RAID_5", "RAID_4", "RAID_S", "MIRROR", "RAID_3", "RAID_6" };

  /**
   *  Used to link the entries together in the inventory
   */
  public transient ChunkCollection ccNext;

  /**
   *  Convert a Linked list to an array
   *
   *  @param  ccList  linked list of ChunkCollection objects
   *  @return an array of ChunkCollection objects
   */
  public static ChunkCollection[] pack(ChunkCollection ccList) {
    // count the number of elements for the array
    ChunkCollection currentCC = ccList;
    // An empty list (null) yields a zero-length array, not null.
    int chunkCount = 0;
    while (currentCC != null) {
      chunkCount++;
      currentCC = currentCC.ccNext;
    }
    // create the output array
    ChunkCollection[] ccOut = new ChunkCollection[chunkCount];
    // The array is sized by the first pass, so the list must not change between the two passes or
    // elements are lost or the index overruns.
    chunkCount = 0;
    while (ccList != null) {
      ccOut[chunkCount] = ccList;
      chunkCount++;
      currentCC = ccList.ccNext;
      // Each element's ccNext is cleared as it is copied, so after packing the objects no longer
      // form a list and the argument cannot be walked again. The next element is saved first so
      // the walk can continue.
      ccList.ccNext = null;
      ccList = currentCC;
    }
    return ccOut;
  }

  /**
   *  Convert an array to a linked list
   *
   *  @param  ccArray array of ChunkCollection objects
   *  @return a linked list of ChunkCollection objects
   */
  public static ChunkCollection unpack(ChunkCollection[] ccArray) {
    // determine the size of the array
    int ccCount = 0;
    if (ccArray != null) {
      ccCount = ccArray.length;
    }
    // handle the special case
    if (ccCount == 0) {
      // Both a null array and a zero-length array give an empty (null) list, so unpack of pack of
      // null returns null.
      return null;
    }
    // set up the linked list and a pointer to the end of it
    ChunkCollection cc = ccArray[0];
    ChunkCollection cur = cc;
    // add the list elements
    for (int i = 1; i < ccCount; i++) {
      // A null entry past index 0 ends up in the list and makes the next iteration throw a
      // NullPointerException. A null at index 0 throws on the first link.
      ChunkCollection next = ccArray[i];
      // The last element's ccNext is never assigned, so it keeps whatever link it already had. An
      // array from pack has all links cleared, but a hand-built array may carry a stale tail.
      cur.ccNext = next;
      cur = next;
    }
    // all done
    return cc;
  }

  /** 
   *  Dump the chunk collection
   */
  public String toString() {
    // Only scalar fields are dumped. Chunks, the logical disk and the aggregate name are left out.
    StringBuffer buf = new StringBuffer();
    buf.append("\n");
    buf.append("ccID: " + ccID + "\n");
    buf.append("ccLogicalDiskID: " + ccLogicalDiskID + "\n");
    buf.append("ccStripingSize: " + ccStripingSize + "\n");
    buf.append("ccSeqno: " + ccSeqno + "\n");
    buf.append("ccType: " + ccType + "\n");
    return buf.toString();
  }

  /**
   * Print the Chunk Collection details in XML format.
   *
   * @param      gp      Calling <code>GenericPrint</code> object
   */
  public void printChunkCllctn(GenericPrint gp) {

    int ind = 0 ;
    printChunkCllctn(gp, ind) ;
  }

  /**
   * Print the Chunk Collection details in XML format.
   *
   * @param      gp      Calling <code>GenericPrint</code> object.
   * @param      ind     Index of Chunk Collection within a Chunk Collection
   *                     list eg. An aggregate ChunkCllctn Element.
   */
  public void printChunkCllctn(GenericPrint gp, int ind) {

    gp.printOpenTag("ChunkCollection");
      gp.setAttribute("version",
                      String.valueOf(1));

      // 0 means the ChunkCollection is at top level
      // and there is no corresponding list element.
      if (0 != ind) {
        // Child chunks are printed with 1-based indexes, so 0 is free to mean "no INDEX element".
        gp.printChildNode("INDEX", String.valueOf(ind));
      }

      if (null != ccLogicalDisk) {
        gp.printChildNode("ccLogicalDisk", ccLogicalDisk.ldPath);
      }

      gp.printChildNode("ccStripingSize", String.valueOf(ccStripingSize));
      gp.printChildNode("ccSeqno", String.valueOf(ccSeqno));
      gp.printChildNode("ccType", String.valueOf(ccType));
      // String.valueOf on a null name prints the text "null" rather than omitting the node.
      gp.printChildNode("ccAggrName", String.valueOf(ccAggrName));

      if (null != ccPackedChunkList) {
        for (int j = 0; j < ccPackedChunkList.length; j++) {
          // Null slots are skipped, but each printed chunk still gets its array position plus one,
          // so indexes can have gaps.
          if (null == ccPackedChunkList[j]) {
            continue;
          }
          ccPackedChunkList[j].printChunk(gp, (j+1));
        }
      }

    gp.printCloseTag("ChunkCollection");
  }

}
