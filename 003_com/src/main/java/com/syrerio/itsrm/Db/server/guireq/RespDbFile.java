/*
 * Serializable record for one database file, chained into a singly linked list through next;
 * fileType takes one of the byte codes declared at the end.
 */
package com.syrerio.itsrm.Db.server.guireq;

import java.io.Serializable;

/**
 * RespDbFile struct
 */
public class RespDbFile implements Serializable
{
  static final long serialVersionUID = 7603699166292697859L;
  public RespDbFile next;              /* next device file in linked list */
  public int ID;
  public int filesystemID;
  public String tablespace;
  public String name;
  public byte fileType;
  public long fileSize;         // mb
  public long freeSpace;        // mb, calculated
  public byte autoExtend;	
  
  /**
   * Codes for fileType, typed as byte to match that field.
   */
  public static final byte DATA_FILE        = 0;
  public static final byte LOG_FILE         = 1;
  public static final byte CONTROL_FILE     = 2;
  public static final byte ARCHIVE_FILE     = 3;
  public static final byte ACTIVE_LOG_FILE  = 4;
}
