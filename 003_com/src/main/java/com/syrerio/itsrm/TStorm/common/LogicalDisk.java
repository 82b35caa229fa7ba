package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * LogicalDisk
 */
public class LogicalDisk implements Serializable, Cloneable{
    
  static final long serialVersionUID = -7333215328383301242L;

    private static String className = LogicalDisk.class.getName();
  
  public transient LogicalDisk ldNext; /* Pointer to next LogicalDisk */
  public transient LogicalDisk ldNextMirror; /* Pointer to mirror */
  public transient ChunkCollection ldCollectionList; /* List of scattered Chunk structures */
  public Filesystem ldFilesystem; /* Pointer to a Filesystem structure */
  public transient Filesystem ldRepoFilesystem;
  public String ldPath; /* absolute path to details... */
  public String[] ldRanks;  /* IBM DS8K: sequence of ranks of capacity in this LD */
  public transient String ldTruePath; /* absolute path to logical disk... */
  public long ldCapacity; /* Capacity of LD in bytes */
  public long ldRealCapacity; /* Capacity of the device in bytes.  Can be used to detect if cross volume or non zero header offset. */
  public long ldOverhead; /* Overhead in bytes */
  public int ldParentLogicalDiskID; /* Parent's Logical Disk ID */
  public int ldID; /* Logical Disk ID */
  public short ldUseCount; /* Number of times this LD is used */
  public byte ldType; /* Type of logical disk */
  public short ldStorageType; /* Filesystem, Raw Partition, Logical Volume, etc. */
  public boolean ldDiskDetectable; /* True if disk was detected by a scanner */
  public boolean ldSpaceEfficient; /* True if volume is space efficient */
  public short ldVdiskCopyId = -1; /* ID which relates this VDisk UID to the host */
  public boolean ldIsPrimaryCopy; /* Whether the LD is the primary vdisk or a mirror copy */
  public int ldRaid; // RAID level for this LD
  public short ldCopyServices; /* Set if disk part of PPRC or Flashcopy pair */
  public int ldSpaceGuarantee; /* For NFS type 'volume's - the space guarantee */
  public static final byte PRE_ALLOCATED = (byte) 1;
  public static final byte THIN_PROVISION = (byte) 0;
  public byte ldVolRaidLevel; /* RAID level from GetVolumeProperties session */
  /**
   * This starts as not known and keeps that value until one of the LUN_IS_* values is assigned.
   */
  public byte lun_identity = LUN_IDENTITY_NOT_KNOWN; /* host LUN is virtualization status */
  public byte ldMirrorCount; /* Number of mirrors that this LD is part of */
  public transient boolean ldNewLogicalDisk;
  public boolean ldIsSwap; /* if this LD contains all of the swap devices for the system */
  /**
   * Not transient, so serializing this object also serializes the whole source LD it points to.
   */
  public LogicalDisk ldSnapSource;  /* If this LD is a snapshot, then this field is usually not null */
  public int ldSnapSourceID;  /* If this LD is a snapshot, then this field identifies the source of the snapshot
                                  Note: Do NOT use this field other than when processing LD's to be stored.
                                        Rely on ldSnapSource instead 
                                        -1 indicates this LD is not a snapshot.
                                         0 indicates that the source is unknown 
                                     N > 0 indicates N is an LD ID for a snapshot source
                              */
  private short ldFlags; /* 
                              Defines multiple bits:
                               bit 0 - 0 means not a snapshot, 1 is SS
                               bit 1 indicates a VCM DB snapshot
                               bits 2 & 3 identify the replication mode
                               bit 4 indicates that this volume is not exposed to hosts
                          */ 
  public transient short ldOldFlags; /* Same as ldFlags */
  public DiskPath[] ldHostPaths; /* HBA's host can reach this LD with */
  public int ldVolgroupID;  /* Check volume_group table where ld_volgroup_id = id  */
  public transient int ldOldVolgroupID;  /* Same as ldVolgroupID */
  public VolGroup ldVgroup;
  public LunWWN ldLunWWNs; /* Linked list of LUN WWNs this LD is reachable as */
  public ChunkCollection[] ldPackedCollectionList; /* Array of ChunkCollection's that delineate the scattered LDs */
  public LogicalDisk[] ldPackedMirrors;
  public LunWWN[] ldPackedLunWWNs;
  
  public boolean ldIsEncryptable;
  public boolean ldIsEncrypted;
  public TieringInfo ldTieringInfo = null;
  public String ldName;
  public String ldDeviceId;
  public String ldAggrName;
   

  /** Cloneable interface method allows us to make copies of objects */
  public Object clone()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(LogicalDisk.class.getName(), "clone", ""); 
    LogicalDisk rv;
    try {
      rv = (LogicalDisk) super.clone();
    
      /* In Java, pointer copies result in aliases being created in that a change in the
       * original object will result in the same change in the clone.  This can have
       * unintended consequences.  So... where possible we do a complete object copy
       * instead of just copying the pointer.
       */
      if (ldNext != null)
        rv.ldNext = (LogicalDisk)ldNext.clone();
      if(ldTieringInfo != null){
          rv.ldTieringInfo = (TieringInfo)ldTieringInfo.clone();
      }
      
    } catch (CloneNotSupportedException ce) {
      /* Log the message */
      if (TraceLogger.enableTrace)
        TraceLogger.exception(LogicalDisk.class.getName(), "clone",  ce);
      // A failed clone returns null rather than throwing, so callers must check the result.
      rv = null;
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(LogicalDisk.class.getName(), "clone", rv);
    
    return rv;
  }
  
  /**
   * Determine whether a disk is Count-Key-Data
   */
  public static boolean isCKD(short format)
  {
    // The format codes 5 to 8 are a separate set from the FIXED_BLOCK, VARIABLE_BLOCK and CKD
    // constants at the end of the class, and CKD (3) is not one of them.
    boolean isCKD = false;
    
    /* Format codes 5 through 8 are CKD formats */
    switch (format)
    {
      case 5:
      case 6:
      case 7:
      case 8:
        isCKD = true;
        break;
      default:
        isCKD = false;
    }
    
    return isCKD;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object ld) {
    // The argument is cast without a type or null check, so a null or non-LogicalDisk argument
    // throws. Paths, IDs, names and flags are not compared, and hashCode is not overridden to
    // match.
    return ((((LogicalDisk) ld).ldType == this.ldType) && 
            (((LogicalDisk) ld).ldRaid == this.ldRaid) && 
            (((LogicalDisk) ld).ldMirrorCount == this.ldMirrorCount) && 
            (((LogicalDisk) ld).ldCapacity == this.ldCapacity)
           && (((LogicalDisk) ld).ldRealCapacity == this.ldRealCapacity)
            && (((LogicalDisk) ld).ldIsSwap == this.ldIsSwap) &&
            (((LogicalDisk) ld).ldOverhead == this.ldOverhead)
            && (((LogicalDisk) ld).ldStorageType == this.ldStorageType)
            && (((LogicalDisk) ld).ldCopyServices == this.ldCopyServices)
            && (((LogicalDisk) ld).ldIsEncryptable == this.ldIsEncryptable)
            && (((LogicalDisk) ld).ldIsEncrypted == this.ldIsEncrypted));
  }
  
  /**
     * Bit is set if this LD is a snapshot.
     * 
     * @return true IFF the bit is set.
     */
    public boolean isSnapshot()
    {
      return ((ldFlags & 0x01) != 0); 
    }
    
    /**
     * Bit is set if this LD represent a VCM DB snapshot
     * 
     * @return true IFF the VCM DB bit is set
     */
    public boolean isVCMDB()
    {
      return ((ldFlags & 0x02) != 0); 
    }
    
    /**
     * @return the replication mode held in bits 2 and 3 of the flags
     */
    public byte getReplicationMode()
    {
      // Masks bits 2 and 3 and then shifts them down. Example: flags 0x1D give (0x1D & 0x0C) >> 2
      // = 0x0C >> 2 = 3.
      return (byte) ((ldFlags  & 0x0C)  >> 2);
    }
    
    /**
     * @return true IFF the volume is not exposed to hosts
     */
    public boolean notExposed()
    {
      return ((ldFlags & 0x10) != 0); 
    }
    
    /**
     * Derives the snapshot source ID from the snapshot flag and
     * ldSnapSource, as the ldSnapSourceID may not yet be set.  
     * 
     * @return The snapshot source ID for storage to the DB
     */
    public int setSnapSourceID()
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(LogicalDisk.class.getName(), "setSnapSourceID", ""); 
      
      // Any earlier value of ldSnapSourceID is overwritten: -1 when bit 0 is clear, the source's
      // ldID when ldSnapSource is linked, otherwise 0 for an unknown source.
      if (!isSnapshot())
      {
        ldSnapSourceID = -1;  /* Not a snapshot */
      }
      else
      {
        if (ldSnapSource != null)
        {
          ldSnapSourceID = ldSnapSource.ldID;
        }
        else
        {
          /* Source unknown */
          ldSnapSourceID = 0;
        }
      }    
      
      if (TraceLogger.enableTrace)
        TraceLogger.exit(LogicalDisk.class.getName(), "setSnapSourceID", ldSnapSourceID);
      
      return ldSnapSourceID;
    }
    
    public short getFlags()
    {
      return ldFlags;
    }
      
    public void setFlags(short replicationMode, boolean pVCMDB, boolean pNotExposed)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(LogicalDisk.class.getName(), "setFlags", "replicationMode, pVCMDB, pNotExposed"); 
      
      // Bits 2 and 3 hold the replication mode; a value wider than two bits spills into bits 4 and
      // up, so a mode of 4 would set the not-exposed bit 0x10 by mistake. Example: mode 2 gives 2
      // << 2 = 0x08.
      ldFlags = (short) (replicationMode << 2); 
      // The snapshot bit follows ldSnapSourceID, not any argument: 0 (unknown source) and N > 0
      // both set bit 0, and -1 clears it. Set ldSnapSourceID before calling this, or the snapshot
      // bit will be stale.
      if (ldSnapSourceID >= 0)
        ldFlags |= 0x01;
      if (pVCMDB)
        ldFlags |= 0x02;
      if (pNotExposed)
        ldFlags |= 0x10;
        
      if (TraceLogger.enableTrace)
        TraceLogger.exit(LogicalDisk.class.getName(), "setFlags");
    }
    /**
     * Stores the raw bits unchanged, with no check on the snapshot bit against ldSnapSourceID and
     * no masking of unused bits.
     */
    public void setFlags(short opaque)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(LogicalDisk.class.getName(), "setFlags", "opaque"); 
      ldFlags = opaque;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(LogicalDisk.class.getName(), "setFlags");
    }
    
/* pack & unpack methods -------------------------------------------------- */
  
 /** 
  *  The pack method converts Java objects to the array representation 
  *  needed for the persistent form.  
  *  
  *  @param [in/out] recurse  If true, recurse over related objects.
  *  
  *  @return void
  */
  private void pack(boolean recurse) {
      
      LogicalDisk ld; 
    
     /* Make sure the collection chunks are packed by collection. */
     for (ChunkCollection cc = this.ldCollectionList;
                              cc != null; cc = cc.ccNext) 
     {
        // A collection that already has a packed chunk list and no live list was packed before;
        // repacking it would replace the packed array with the result of packing a null list.
        if (cc.ccPackedChunkList != null && cc.ccChunkList == null)
          continue; 
       
        // Packing must happen per collection before the collection list itself is turned into an
        // array, because after that the linked list is gone.
        cc.ccPackedChunkList = Chunk.packByCollection(cc.ccChunkList);
        cc.ccChunkList = null; 
     }   
    
      /* Pack linked list of Chunk collections into an array */
      this.ldPackedCollectionList = ChunkCollection.pack(this.ldCollectionList);
      // Packed and linked forms are never kept together; the list is cleared so that only the
      // array form is serialized. The linked fields are transient and would be lost on
      // serialization anyway.
      this.ldCollectionList = null;
    
      /* Pack linked list of LUN/WWNs into an array */
      this.ldPackedLunWWNs = (LunWWN[])Packer.pack(this.ldLunWWNs);
      this.ldLunWWNs = null;
    
      // Only the top LD walks its mirror chain; each mirror is packed with recurse false so that
      // it does not try to pack a chain of its own.
      if (recurse)
      { 
          /* First figure out how many mirrors there are */
          int rvs = 0; 
          for (ld = this.ldNextMirror; ld != null; ld = ld.ldNextMirror)
              rvs++; 
        
          this.ldPackedMirrors = new LogicalDisk[rvs]; 
        
          /* Now, pack each of the mirrors into the packedMirrors array. */
          rvs = 0; 
          for (ld = this.ldNextMirror; ld != null; 
                    ld = ld.ldNextMirror)
          {
              this.ldPackedMirrors[rvs] = ld;
              ld.pack(false); 
              rvs++; 
          }
          // The chain is cut only after every mirror is copied into the array. The mirrors' own
          // ldNextMirror links stay set here, and unpack rebuilds them from the array order.
          this.ldNextMirror = null;
      }    
  } 
  public void pack()
  {
     pack(true); 
  }
 /** 
  *  The unpack method converts the packed array representation of this 
  *  object back into conventional Java form.  
  *  
  *  @param [in/out] recurse  If true, recurse over the related objects.
  *  
  *  @return void
  */
  private void unpack(boolean recurse)
  { 
      int j, size=0;
      LogicalDisk ld;
      ChunkCollection cc; 
  
      if (recurse)
      { 
          /* Add all the mirrors */
          if (ldPackedMirrors == null) 
              size = 0; 
          else
              size = ldPackedMirrors.length;
              
          // Walking backwards and pushing each mirror onto the head rebuilds the chain in array
          // order. Example: [A, B] gives this -> A -> B.
          for (j = size; j > 0; j--)
          {
              ld = this.ldPackedMirrors[j-1];  
              // If ldNextMirror is already set, the old chain is appended after the unpacked
              // mirrors rather than replaced, so calling unpack twice links the mirrors twice.
              ld.ldNextMirror = this.ldNextMirror; 
              this.ldNextMirror = ld; 
              ld.unpack(false); 
          }     
      }
      /* Map the linked list of chunk collections */
      this.ldCollectionList = ChunkCollection.unpack(this.ldPackedCollectionList);
      this.ldPackedCollectionList = null; 
    
       /* Unpack chunk list by collection */
      for (cc = this.ldCollectionList; cc != null; cc = cc.ccNext)
      {
         // The packed chunk lists stay in place on each collection. pack sees a packed list with a
         // null live list as already done, which is why it skips it.
         cc.ccChunkList = Chunk.unpackByCollection(cc.ccPackedChunkList);
      }   

      /* Unpack LUN/WWNs */
      this.ldLunWWNs = (LunWWN)Packer.unpack(this.ldPackedLunWWNs);
 }
   
  public void unpack()
  {
     unpack(true); 
  }
  
  /**
   * Turns the ldNext chain into an array and unlinks every node as it goes, so the list no longer
   * exists as a chain afterwards. A null head gives an empty array.
   */
  public static LogicalDisk[] packLDs(LogicalDisk ld) 
  { 
      int j; 
      LogicalDisk lt = ld;
      for (j=0;lt != null; lt = lt.ldNext)
          j++;
      LogicalDisk[] arr = new LogicalDisk[j]; 
      for (j=0;ld != null; j++)
      { 
          arr[j] = ld; 
          lt = ld.ldNext; 
          // ldNext is transient; clearing it keeps each array element standing alone when
          // serialized. unpackLDs restores the links.
          ld.ldNext = null; 
          ld = lt; 
      }
      return arr; 
  }
  
  /**
   * A null or empty array gives null. Otherwise ldNext is relinked in array order, and the last
   * element keeps whatever ldNext it already had.
   */
  public static LogicalDisk unpackLDs(LogicalDisk[] arr) 
  { 
      int i, j; 
      
      j = 0; 
      if (arr != null)
          j = arr.length;
      if (j == 0)
          return null;
      LogicalDisk ld = arr[0]; 
      LogicalDisk lt = ld; 
      for (i = 1; i < j; i++)
      {
          LogicalDisk m = arr[i]; 
          lt.ldNext = m; 
          lt = m; 
      }
      return ld;  
  }
 
public boolean isComplex()
{
    boolean rv = false; 
   
    // Only LD types built from other LogicalDisk objects count as complex. COLLECTION_MIRROR and
    // STRIPE_SET are not included.
    switch (this.ldType)
    {
    case LogicalDisk.LOGICAL_DISK_MIRROR :
    case LogicalDisk.LOGICAL_DISK_STRIPE :
    case LogicalDisk.LOGICAL_DISK_CONCAT :
        rv = true; 
    }
    return rv; 
}
    
    /* *************************************************************** */
    /* ********************** PRINT LOGICALDISK ********************** */
    /* *************************************************************** */

    /**
    * Convert the root node LogicalDisk into XML format and send it to the print generator
    *                          handler class specified by the caller.
    * @param  gp  The print generator handler to be used.
    */
    public void printLogicalDisk(GenericPrint gp)
    {
        // An index of 0 means the root node, so no INDEX child is printed for it.
        int ind = 0;
        this.printLogicalDisk(gp, ind);
    }

    /**
    * Convert a LogicalDisk object (and any child objects) into XML format and send them to
    *                          the print generator handler class specified by the caller.
    * @param  gp  The print generator handler to be used.
    * @param  ind The numeric index of this data node.
    */
    public void printLogicalDisk(GenericPrint gp, int ind)
    {
        // Start the node...
        gp.printOpenTag("LogicalDisk");

        // Print the version attribute...
        gp.setAttribute("version", String.valueOf(1));

        /* ... print the current node.. */

        /* ... print the index tag if applicable... */
        if (ind != 0)
            gp.printChildNode("INDEX", String.valueOf(ind)); // "LogicalDisk" "INDEX" String.valueOf(ind)

        gp.printChildNode("ldPath", ldPath);                 // "LogicalDisk" "ldPath"         this.ldPath
        gp.printChildNode("ldTruePath", ldTruePath);         // "LogicalDisk" "ldTruePath"     this.ldTruePath
        gp.printChildNode("ldCapacity", String.valueOf(ldCapacity));   // "LogicalDisk" "ldCapacity"     String.valueOf(this.ldCapacity)
        gp.printChildNode("ldRealCapacity", String.valueOf(ldRealCapacity));   // "LogicalDisk" "ldRealCapacity" String.valueOf(this.ldRealCapacity)
        gp.printChildNode("ldOverhead", String.valueOf(ldOverhead));   // "LogicalDisk" "ldOverhead"     String.valueOf(this.ldOverhead)
        gp.printChildNode("ldType", String.valueOf(ldType));      // "LogicalDisk" "ldType"         String.valueOf(this.ldType)
        gp.printChildNode("ldStorageType", String.valueOf(ldStorageType));       // "LogicalDisk" "ldStorageType"  String.valueOf(this.ldStorageType)
        gp.printChildNode("ldMirrorCount", String.valueOf(ldMirrorCount));   // "LogicalDisk" "ldMirrorCount"  String.valueOf(this.ldMirrorCount)

        if (ldIsSwap) gp.printChildNode("ldIsSwap", "Y"); // "LogicalDisk" "ldIsSwap"       "Y"
        else gp.printChildNode("ldIsSwap", "N");                                // "LogicalDisk" "ldIsSwap"       "N"
    
        gp.printChildNode("ldSnapSourceID", String.valueOf(ldSnapSourceID));

        // output LogicalDisk Child Entities
        if (ldFilesystem != null)            // Has LogicalDisk filesystem (even if empty)
        {
            ldFilesystem.printFilesystem(gp);     // LogicalDisk Filesystem data
        }
        if (ldVgroup != null)
        {
            gp.printChildNode("ldVolumeGroup", ldVgroup.vgName); // "LogicalDisk" "ldVolumeGroup"   ldVgroup.vgName
        }
        // Only the packed arrays are printed, so call this after pack(). Before packing, the
        // linked mirrors, LUN WWNs and collections are not printed.
        if (this.ldPackedMirrors != null)                // Has LogicalDisk Mirror(s)
        {
            for (int i = 0; i < this.ldPackedMirrors.length; i++)
                {
                    LogicalDisk ldt = ldPackedMirrors[i];    // LogicalDisk Mirror
                    // Children are numbered from 1, so that 0 stays reserved for the root node.
                    ldt.printLogicalDisk(gp, (i+1));         // 1, ..., n
                }
        }
        if (this.ldPackedLunWWNs != null)                // Has LogicalDisk LUN WWNs(s)
        {
            for (int i = 0; i < this.ldPackedLunWWNs.length; i++)
                {
                    LunWWN ln = ldPackedLunWWNs[i];            // LogicalDisk LunWWN
                    ln.printLunWWN(gp, (i+1));                // 1, ..., n
                }
        }
        if (this.ldPackedCollectionList != null)                // Has 1..n
        {
            for (int i = 0; i < this.ldPackedCollectionList.length; i++)
                {
                    ChunkCollection ccl = ldPackedCollectionList[i];// LogicalDisk ChunkCollection
                    ccl.printChunkCllctn(gp, (i+1));            // 1, ..., n
                }
        }

        // Close the node...
        gp.printCloseTag("LogicalDisk");
    }

    


  /**
   * Each constant must have a matching entry in primitiveMap and a case in loadData. The columns
   * loadData accepts are exactly the keys of primitiveMap.
   */
  private enum PrimitiveFields {
  f_ldPath,f_ldTruePath,
  f_ldCapacity,f_ldOverhead,f_ldType,f_ldStorageType,f_ldMirrorCount,
  f_ldIsSwap,f_ldName,f_ldDeviceId,f_ldSnapSourceID,f_ldVolRaidLevel,
  f_ldAggrName,f_ldSpaceGuarantee,f_ldFlags
  }
   
  private static Map<String,PrimitiveFields> primitiveMap;

  public static final String[] FORMATS;
  
  static {
  primitiveMap = new HashMap<String,PrimitiveFields>();
  primitiveMap.put("ldPath", PrimitiveFields.f_ldPath);primitiveMap.put("ldTruePath", PrimitiveFields.f_ldTruePath);primitiveMap.put("ldCapacity", PrimitiveFields.f_ldCapacity);primitiveMap.put("ldOverhead", PrimitiveFields.f_ldOverhead);
  primitiveMap.put("ldType", PrimitiveFields.f_ldType);primitiveMap.put("ldStorageType", PrimitiveFields.f_ldStorageType);primitiveMap.put("ldMirrorCount", PrimitiveFields.f_ldMirrorCount);primitiveMap.put("ldIsSwap", PrimitiveFields.f_ldIsSwap);primitiveMap.put("ldName", PrimitiveFields.f_ldName);
  primitiveMap.put("ldDeviceId", PrimitiveFields.f_ldDeviceId);primitiveMap.put("ldSnapSourceID", PrimitiveFields.f_ldSnapSourceID);primitiveMap.put("ldVolRaidLevel", PrimitiveFields.f_ldVolRaidLevel);
  
  primitiveMap.put("ldAggrName", PrimitiveFields.f_ldAggrName);primitiveMap.put("ldSpaceGuarantee", PrimitiveFields.f_ldSpaceGuarantee);
  primitiveMap.put("ldFlags", PrimitiveFields.f_ldFlags);

  /* Same disk formats as VolGroup, first nine entries */
  FORMATS = new String[] { VolGroup.FORMATS[0], VolGroup.FORMATS[1], VolGroup.FORMATS[2],
                           VolGroup.FORMATS[3], VolGroup.FORMATS[4], VolGroup.FORMATS[5],
                           VolGroup.FORMATS[6], VolGroup.FORMATS[7], VolGroup.FORMATS[8] };
} 

    /**
    * Fill this LogicalDisk (and its child Filesystem / LogicalDisk entities) from parsed data.
    * @param  parser        The parser holding the data.
    * @param  passedEntity  The entity to load, or null to take the next entity from the parser.
    * @return true if the data was loaded successfully.
    */
    public boolean parseData(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
    {
        String methodName = "parseData()";
        boolean rv = false;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "parser, passedEntity");

        ParserAPI.Entity entity;
        if (passedEntity == null)
            entity = parser.findNextEntity(passedEntity);
        else
            entity = passedEntity;

        // If passedEntity is null and the parser finds no further entity, this line throws a
        // NullPointerException.
        String entityName = entity.entityName;
        String[] fieldNames = parser.getEntityHeader(entityName);
        Vector<String[]> fieldValues = parser.getEntityData(entity);
        Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);

        // Only the first data row of the entity is loaded, and any other rows are ignored. An
        // empty row set makes firstElement throw.
        if (loadData(fieldNames, fieldValues.firstElement()))
        {
            for (int i = 0; i < entities.size(); i++)
            {
                ParserAPI.Entity subEntity = entities.elementAt(i);
                String subEntityName = subEntity.entityName;
                // Child entity names are matched ignoring case. Children with other names are
                // skipped without any error.
                if (subEntityName.compareToIgnoreCase("Filesystem") == 0)
                {
                    if (ldFilesystem == null)
                        ldFilesystem = new Filesystem();
                    if (!ldFilesystem.parseData(parser, subEntity))
                    {
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(3, className, methodName, "Error parsing LogicalDisk (ldFilesystem).");
                            TraceLogger.exit(className, methodName, rv);
                        }
                        return rv;
                    }
                }
                else if (subEntityName.compareToIgnoreCase("LogicalDisk") == 0)
                {
                    // Every LogicalDisk child is parsed into a new object appended to the end of
                    // the ldNext chain.
                    LogicalDisk ldChild = new LogicalDisk();
                    if (ldNext == null)
                        ldNext = ldChild;
                    else
                    {
                        LogicalDisk ldTail = ldNext;
                        while (ldTail.ldNext != null)
                            ldTail = ldTail.ldNext;
                        ldTail.ldNext = ldChild;
                    }
                    if (!ldChild.parseData(parser, subEntity))
                    {
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(3, className, methodName, "Error parsing LogicalDisk (ldNext).");
                            TraceLogger.exit(className, methodName, rv);
                        }
                        return rv;
                    }
                }
            }
            rv = true;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(className, methodName, rv);
            return rv;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(3, className, methodName, "Error parsing LogicalDisk.");
            TraceLogger.exit(className, methodName, rv);
        }
        return rv;
    }

    /**
    * Set the primitive fields of this LogicalDisk from matching header / value pairs.
    * @param  headers  The field names.
    * @param  values   The field values, in the same order as the headers.
    * @return true if all headers were known and loaded.
    */
    private boolean loadData(String[] headers, String[] values)
    {
        String methodName = "loadData()";
        boolean rv = false;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "headers, values");

        int headerSize = headers.length;
        int valueSize = values.length;
        // A row with a header count different from its value count is rejected as a whole, and no
        // field is set.
        if (headerSize != valueSize)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(3, className, methodName, "The number of headers and values do not match.");
                TraceLogger.exit(className, methodName, rv);
            }
            return rv;
        }

        for (int i = 0; i < headerSize; i++)
        {
            String header = headers[i];
            String value = values[i];
            // An unknown header stops the load with false. Fields already assigned from earlier
            // columns keep their new values, so the object can be left partly loaded.
            PrimitiveFields field = primitiveMap.get(header);
            if (field == null)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(3, className, methodName, "Undefined header: " + header + " found.");
                    TraceLogger.exit(className, methodName, rv);
                }
                return rv;
            }
            /* Empty or "null" string values are stored as null */
            switch (field)
            {
            case f_ldPath:
                // The empty string and "null" in any case both load as a Java null.
                if (value.length() != 0 && value.compareToIgnoreCase("null") != 0)
                    ldPath = value;
                else
                    ldPath = null;
                break;
            case f_ldTruePath:
                if (value.length() != 0 && value.compareToIgnoreCase("null") != 0)
                    ldTruePath = value;
                else
                    ldTruePath = null;
                break;
            case f_ldCapacity:
                // A number that does not parse throws NumberFormatException, which is not caught
                // here and goes to the caller of parseData.
                ldCapacity = Long.valueOf(value);
                break;
            case f_ldOverhead:
                ldOverhead = Long.valueOf(value);
                break;
            case f_ldType:
                ldType = Byte.valueOf(value);
                break;
            case f_ldStorageType:
                ldStorageType = Short.valueOf(value);
                break;
            case f_ldMirrorCount:
                ldMirrorCount = Byte.valueOf(value);
                break;
            case f_ldIsSwap:
                // Boolean.valueOf never throws; only "true" in any case gives true, and anything
                // else, including "Y", gives false.
                ldIsSwap = Boolean.valueOf(value);
                break;
            case f_ldName:
                if (value.length() != 0 && value.compareToIgnoreCase("null") != 0)
                    ldName = value;
                else
                    ldName = null;
                break;
            case f_ldDeviceId:
                if (value.length() != 0 && value.compareToIgnoreCase("null") != 0)
                    ldDeviceId = value;
                else
                    ldDeviceId = null;
                break;
            case f_ldSnapSourceID:
                ldSnapSourceID = Integer.valueOf(value);
                break;
            case f_ldVolRaidLevel:
                ldVolRaidLevel = Byte.valueOf(value);
                break;
            case f_ldAggrName:
                if (value.length() != 0 && value.compareToIgnoreCase("null") != 0)
                    ldAggrName = value;
                else
                    ldAggrName = null;
                break;
            case f_ldSpaceGuarantee:
                ldSpaceGuarantee = Integer.valueOf(value);
                break;
            case f_ldFlags:
                // The raw bit field is loaded as it is, without any check of the snapshot bit
                // against ldSnapSourceID.
                ldFlags = Short.valueOf(value);
                break;
            // Reached only if a new enum constant is added without a case here, so every new
            // constant needs a case as well as a map entry.
            default:
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(3, className, methodName, "Undefined header: " + header + " found.");
                    TraceLogger.exit(className, methodName, rv);
                }
                return rv;
            }
        }

        rv = true;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, rv);
        return rv;
    }
   
                    
public static final byte RAW                   = (byte)0x00; /* Raw disk */

public static final byte CONCATENATION         = (byte)0x01; /* Concatenation of Chunks */
  
public static final byte COLLECTION_MIRROR     = (byte)0x02; /* Here be LogicalDisks:
                                                                Mirror sets that point
                                                                directly to ChunkCollection
                                                                objects */
public static final byte LOGICAL_DISK_MIRROR   = (byte)0x03; /* Here be LogicalDisks:
                                                                Mirror sets that point
                                                                directly to LogicalDisk
                                                                objects */
public static final byte VIRTUAL_MEMORY        = (byte)0x04; /* Virtual memory */
  
public static final byte LOGICAL_DISK_STRIPE   = (byte)0x05; /* Stripe of LogicalDisk objects */

public static final byte LOGICAL_DISK_CONCAT   = (byte)0x06; /* Concat of LogicalDisk objects */
  
public static final byte UNKNOWN               = (byte)0x07; /* Unknown LD type */

public static final byte STRIPE_SET            = (byte)0x08; // IBM use - LD is a strip of other LDs

public static final byte IMAGE                 = (byte)0x09; /* Snapshot / Clone of a disk */

public static final byte ROUTER                = (byte)0x0A; // IBM use - Identifies an LD as known through router

public static final byte TRADITIONAL           = (byte)0x0B; /* IBM use 'traditional' LD */

public static final byte FLEXIBLE              = (byte)0x0C; /* IBM use 'flexible' LD */

public static final byte MAX_TYPE              = (byte)0x0D; /* Maximum valid LD type */

public static final byte SONAS_LD           = (byte)0x53; /* Sonas Logical Disk */

public static final byte REMOTE           = (byte)0x52; /* Remote device or disk */

public static final byte SONAS_NSD           = (byte)0x4e; /* Sonas Network Shared Disk */

public static final String SONAS_NSD_CHAR           = "N"; /* Sonas Network Shared Disk Character Type */

public static final String SONAS_LD_CHAR           = "S"; /* Sonas Logical Disk Character Type */

public static final String REMOTE_CHAR           = "R"; /* Remote device or Disk Character Type */


  /* LUN virtualization values for lun_identity field */
public static final byte LUN_IS_NOT_VIRTUALIZED = (byte) 0x00;
public static final byte LUN_IS_VIRTUALIZED = (byte) 0x01;
public static final byte LUN_IS_SVC_LUN = (byte) 0x02;  /* Using SVC Vdisk as data source */
public static final byte LUN_IDENTITY_NOT_KNOWN = (byte) 0x07;  /* default value until we know */




  
private static final String STRIPE_SET_STRING = MessageLog.getMessageNoID("GEN0170I");

  /**
   * The array is indexed by LD type, so its entry order must match the type constants 0 to 12. The
   * two entries on one line fill slots 5 and 6. IMAGE and ROUTER map to an empty string, and types
   * from MAX_TYPE up, including the SONAS and REMOTE codes, are out of range for this array.
   */
  public static final String[] TYPES =
    { MessageLog.getMessageNoID("GEN0120I"),     // RAW                  0                 Raw Disk
      MessageLog.getMessageNoID("GEN0121I"),     // CONCATENATION        1                 Concatenation
      MessageLog.getMessageNoID("GEN0122I"),     // COLLECTION_MIRROR    2                 Collection Mirror
      MessageLog.getMessageNoID("GEN0123I"),     // LOGICAL_DISK_MIRROR  3                 LD Mirror
      MessageLog.getMessageNoID("GEN0124I"),     // VIRTUAL_MEMORY       4                 Virtual Memory
      STRIPE_SET_STRING, MessageLog.getMessageNoID("GEN0171I"),               // LOGICAL_DISK_STRIPE  5                 LD {message}
                                               // LOGICAL_DISK_CONCAT  6                 LD {message}
      MessageLog.getMessageNoID("GEN0183T"),     // UNKNOWN              7                 Unknown 
      STRIPE_SET_STRING,                         // STRIPE_SET           8... 
      "",                                        // IMAGE                9  GEN????  Image
      "",                                        // ROUTER               10 GEN????  ROUTER
      MessageLog.getMessageNoID("GEN7068I"),      // TRADITIONAL          11 GEN7068  Traditional 
      MessageLog.getMessageNoID("GEN7069I") };    // FLEXIBLE             12 GEN7069  Flexible

/**
 * The possible string representations of the diskVDiskType attribute.
 */
  public static final byte SEQUENTIAL    = (byte)0;
  public static final byte STRIPPED      = (byte)1;
  public static final byte MANY          = (byte)4;
  
  /**
   * The array is indexed by VDisk type value: slot 2 shows the unknown text, slots 3 and 5 to 8
   * are empty, and slot 9 is the image type, which has no named constant here.
   */
  public static final String[] VDISK_TYPES = {
    MessageLog.getMessageNoID("GEN0251I"),         // SEQUENTIAL
    MessageLog.getMessageNoID("GEN0252I"),         // STRIPPED
    MessageLog.getMessageNoID("GEN0183T"),         // (Unknown VDisk Type)
    "",                                            // (no type string for 3)
    MessageLog.getMessageNoID("GEN0254I"),         // MANY
    "",                                            // (no type string for 5)
    "",                                            // (no type string for 6)
    "",                                            // (no type string for 7)
    "",                                            // (no type string for 8)
    MessageLog.getMessageNoID("GEN0253I")};        // IMAGE

/**
 * Bits of the 'ldFlags' field:
 */
    
    private static final short SNAPSHOT     = 0x0001;
    private static final short  VCM_DB        = 0x0002;
    private static final short  REPLICATION_MASK = 0x000C;
    private static final short  REPLICATION_SHIFT = 2;
    private static final short  NOT_EXPOSED = 0x0010;
    
    /**
     * These are replication mode values for bits 2 and 3, before the shift, not bits of ldFlags
     * themselves.
     */
    public static final short NOT_REPLICATED     = 0x0000;
    public static final short REPLICATION_SOURCE = 0x0001;
    public static final short REPLICATION_TARGET = 0x0002;

/* ldCopyServices 
 * The values of ldCopyServices indicate different copy services
 * configurations in SVC for LUNs
 */
    
    public static final short NO_COPY_RELATIONSHIP = (short) 0x0000;
    public static final short FC_SOURCE = (short) 0x0001;
    public static final short FC_TARGET = (short) 0x0002;
    public static final short FC_TARGET_SOURCE = (short) 0x0003;
   

    public static final short UNKNOWN_TYPE = (short) 0x0000;
    
    public static final short FIXED_BLOCK = 0x0001;   /* Disk format type */
    public static final short VARIABLE_BLOCK = 0x0002;
    public static final short CKD = 0x0003;
   
  
} // end of LogicalDisk()
