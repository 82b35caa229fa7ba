package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/*
 * Data needed for the client to display one row of the old file, big file or
 * duplicate reports.  RptServer uses the logicalSize to find big files
 * quickly, since any file containing a big purgeable region must be big in the
 * logical sense.
 */
public class RespFile implements Serializable, Cloneable {
  static final long serialVersionUID= 7603699166292697859L;
  public String path;
  public String name;
  public String owner;
  private String groupOrDomain;
  public String groupCreator;		/* The GROUP's creator */
  private String OSgroup;
  public String computerName;
  public String filesystem;
  public int computerID;		/* ComputerID of the file */
  public int filesystemID;
  
  public int ownerID;		/* DB ID of the file "owner" */
  public int ownerCID;		/* Constraint ID for owner */
  public int groupID;
  public int OSgroupCID;
  public long size;
  /**
   * Negative one means the file is not a TSM file, so a size check must handle that value.
   */
  public long logicalSize;	/* TSM only; -1 if not a TSM file */
  public int attributes;
  public boolean bSupportsAB= false;

  // --- NOTE: scan_comp_id is only used by util ETLServer.addFiles().
  // --- It is NOT processed by any of the reports.
  public transient int scan_comp_id;

  // --- NOTE: fsNameLength is only used by util ETLServer.addFiles().
  // --- It is NOT processed by any of the reports.
  public short fsNameLength;

  public long accessTime;
  public long modifyTime;
  public long createTime;
  public RespFile next;

  public Object clone() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFile.class.getName(), "clone", "");
    try { 
      Object retObj=super.clone();
      if( TraceLogger.enableTrace) TraceLogger.exit(RespFile.class.getName(), "clone", retObj);
      return retObj;
    } catch( CloneNotSupportedException ex) {
      if( TraceLogger.enableTrace) TraceLogger.exception(RespFile.class.getName(), "clone", ex);
    }
    Object retObj=null;
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFile.class.getName(), "clone", retObj);
    return retObj;
  }

  public String getGroupOrDomain() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFile.class.getName(), "getGroupOrDomain", "");
    String retStr=Util.getTranslatedName(groupOrDomain);
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFile.class.getName(), "getGroupOrDomain", retStr);
    return retStr;
  }

  public void setGroupOrDomain( String pGroupOrDomain ) {
    groupOrDomain= pGroupOrDomain;
  }

  public String getOSgroup() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFile.class.getName(), "getOSgroup", "");
    String retStr=Util.getTranslatedName(OSgroup);
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFile.class.getName(), "getOSgroup", retStr);
    return retStr;
  }

  public void setOSgroup( String pOSgroup ) {
    OSgroup= pOSgroup;
  }

  /**
   * Turns a linked list into an array and cuts every next link, so the list cannot be walked
   * afterward. pNumRows must be at least the list length or an ArrayIndexOutOfBoundsException is
   * thrown. When it is larger, the unused slots stay null. When it is 0 or less, the result is
   * null and the list is left as it was.
   */
  public static RespFile[] packItUp(RespFile pListHdr, int pNumRows ) {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFile.class.getName(), "packItUp", "listHdr, totalRows");
    RespFile[] retArr=null;
    if( pNumRows > 0) {
      retArr= new RespFile[pNumRows];
      // The count parameter is reused here as the write index.
      pNumRows= 0;
      RespFile next;
      while( pListHdr != null) {
	next= pListHdr.next;
	// Clear the link before storing the node so the array entries stand alone.
	pListHdr.next= null;
	retArr[pNumRows]= pListHdr;
	pNumRows++;
	pListHdr= next;
      }
    } // end if
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFile.class.getName(), "packItUp", retArr);
    return( retArr);
  } // end packItUp

  /**
   * Uses the name, or the path if the name is empty, or else the filesystem. Files that compare
   * equal have the same name and path, so they land in the same hash bucket.
   */
  public int hashCode() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFile.class.getName(), "hashCode", "");
    int retInt=0;
    if( !Util.isEmpty( name)) {
      retInt=name.hashCode();
    }
    else if (!Util.isEmpty( path)) {
      retInt=path.hashCode();
    }
    else {
      // Reached only when both name and path are empty; a null filesystem then throws.
      retInt=filesystem.hashCode();
    }
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFile.class.getName(), "hashCode", retInt);
    return( retInt);
  } // end hashCode

  /**
   * Equal when the filesystemID, name and path all match. A non-RespFile argument throws
   * ClassCastException, and a null argument throws NullPointerException.
   */
  public boolean equals(Object pOther ) {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFile.class.getName(), "equals", "pOther");
    RespFile other= ( RespFile) pOther;
    boolean retBool=( this.filesystemID == other.filesystemID
    		&& Util.stringsEqual( this.name, other.name)
    		&& Util.stringsEqual( this.path, other.path));
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFile.class.getName(), "equals", retBool);
    return( retBool);
  } // end equals

} // end RespFile
