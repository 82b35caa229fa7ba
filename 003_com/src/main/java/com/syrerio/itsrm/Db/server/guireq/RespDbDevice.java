package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
* RespDbDevice struct
* some values do not get filled in response data, DbDevice -> RespDbDevice
* ex., ID
*/
public class RespDbDevice implements Serializable
{
  static final long serialVersionUID=5551212L;
  public RespDbDevice   rdvNext;
  public int    ID;
  public String rdvGroupCreator;
  private String rdvGroupName;
  public int    rdvComputerID;
  public String rdvComputerName;     /* target computer */
  public String rdvInstanceName;    /* name of instance on target computer */
  /**
   * The byte codes are listed in the comment below; a code outside 0 to 18 has no listed meaning.
   */
  public byte   rdvType;             /* 0 = University Ingres, 
                                        1 = Ingres
                                        2 = ASE
                                        3 = IQ Main
                                        4 = Raw IQ Temp
                                        5 = File IQ Temp
                                        6 = IQ Open Transaction Store
                                        7 = RTS
                                        8 = QS
                                        9 = RTS/QS
                                        10 = Informix Chunk 
                                        11 = Oracle Datafile
                                        12 = Oracle Online Redo Log File
                                        13 = Container
                                        14 = Oracle Archived Redo Log File
                                        15 = Oracle Backup Piece
                                        16 = Oracle Image Copy
                                        17 = Oracle Flashback File
                                        18 = TX_Log */
  public String rdvName;             /* device name; file name for IQ/CogosGeneric/Oracle */ 
  public String rdvPathName;         /* pathname  */
  public int    rdvFsID;             /* Filesystem managing this DbDevice */
  /**
   * Holds the same value as rdvPathName unless the mirror lives on a different computer.
   */
  public String rdvMirrorPathName;   /* mirror pathname; same as pathname
                                        unless mirror is on different computer */ 
  public int    rdvMirrorFsID;
  public int    rdvRdbmsID;          /* rdbms managing this RdbmsDevice */
  public int    rdvLow;              /* span allocation low, if any */
  public int    rdvHigh;             /* span allocation high, if any */
  public short  rdvStatus;           /* status */
  public int    rdvFragments;
  /**
   * rdvTotalSize, rdvFreeSpace and rdvUsedSpace move together when space is allocated: free goes
   * down as used goes up.
   */
  public long   rdvTotalSize;        /* increases as size of device increases */
  public long   rdvFreeSpace;        /* decreases with allocation of device to FsDevice */
  public long   rdvUsedSpace;        /* increases with allocation of device to FsDevice */
  public long   rdvDiscoveredTime;
  public long   rdvRemovedTime;

  /**
   * These constants mark the primary and mirror sides of a device.
   */
  public static final int PRIMARY_DEVICE  = 0;
  public static final int MIRROR_DEVICE   = 1;

  //Tivoli only
  public transient short percentage;        /* (freeSpace/totalSize) * 100, round up */

  /**
   * Returns the translated display name; the raw value is held only in rdvGroupName.
   */
  public String getRdvGroupName()
  { return(Util.getTranslatedName(rdvGroupName)); }

  public void setRdvGroupName(String name)
  {
    rdvGroupName = name;
  }
}
