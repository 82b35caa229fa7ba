/*
 * Turns rows of a filesystem-name table read over SNMP into Filesystem records attached to the
 * filer's logical disks. Each row must have an OctetString value under a 13-element OID. Names
 * that ImportManager does not accept as NetApp volumes are skipped quietly. Every other name loses
 * one trailing slash and is matched by exact path against the logical disks already on comp.
 * currentVolume counts down from the volume count given at construction, so the table may yield at
 * most that many accepted rows.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.Nas.agent.ImportManager;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;

public class FilesystemTableHandler extends TableHandler
{
  /**
   * Starts at nVols and drops by one for each accepted row; it is never raised again.
   */
  protected int currentVolume;
  protected int nVols;

  public FilesystemTableHandler(OID pOID, NasFiler pFiler, SnmpSession pListener, int pNVols)
  {
    super(pOID, pFiler, pListener);
    if (TraceLogger.enableTrace) TraceLogger.entry(FilesystemTableHandler.class.getName(), "FilesystemTableHandler", "pOID, pFiler, pListener, pNVols");
    
    badTypeMsgID = "NAA0088E";
    tableOIDLength = 12;
    nVols = pNVols;
    currentVolume = nVols;
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FilesystemTableHandler.class.getName(), "FilesystemTableHandler");
 }

  /**
   * Checks the length of component of this OID's name after the table OID.
   * @return message ID, or null if value is OK.
   */
  protected String checkNameLength( )
  {
	 if (TraceLogger.enableTrace) TraceLogger.entry(FilesystemTableHandler.class.getName(), "checkNameLength", "");
	 
	 String result = null;

    // This is the 12-element table OID plus one trailing element, which finishProcessing later
    // reads as the cluster size.
    if (array.length != 13)
    {
      result = "NAA0087E";
    }
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FilesystemTableHandler.class.getName(), "checkNameLength", result);
    
    return result;
  }
  /**
   * Checks the type of the value bound to this OID.
   */
  protected boolean typeOK(Serializable content)
  {
    return content instanceof OctetString;
  }
  protected void finishProcessing(String fsName, int volNo) throws GeneralException
  {
	if (TraceLogger.enableTrace) TraceLogger.entry(FilesystemTableHandler.class.getName(), "finishProcessing", "fsName, volNo");
	  
    LogicalDisk ld = null;
    // Linear scan of the disk list; compareTo returns 0 only for identical strings, so case and
    // any extra character prevent a match.
    for (ld = comp.cmpLogicalDisk; ld != null; ld = ld.ldNext)
    {
      if (ld.ldPath.compareTo(fsName) == 0) break;
    }
    if (ld == null)
    {
      // process has already decremented currentVolume, so the number reported equals volNo for
      // this row.
      Object[] args = { fsName, new Integer(currentVolume) };
      String s = MessageLog.getMessage("NAA0090E", args);
      if (TraceLogger.enableTrace) TraceLogger.exit(FilesystemTableHandler.class.getName(), "finishProcessing");
      
      throw new GeneralException(s);
    }
    Filesystem fs = new Filesystem();
    fs.fsComputerID = filer.nfComputerID;
    // -1 marks values this table does not supply; capacity, used and free space start unset.
    fs.fsMaxFiles = -1L;
    fs.fsUsedInodes = -1;
    fs.fsFreeInodes = -1;
    fs.fsMountPoint = fsName;
    fs.fsPhysicalSize = ld.ldCapacity;
    fs.fsCapacity = -1L;
    fs.fsUsedSpace = -1L;
    fs.fsFreeSpace = -1L;
    fs.fsType = 15;
    // The last OID element is cast to int and used as the cluster size.
    fs.fsClusterSize = (int)array[array.length-1];
    fs.fsLogicalDisk = ld;
    // Linking both ways lets the disk and the filesystem each reach the other.
    ld.ldFilesystem = fs;
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FilesystemTableHandler.class.getName(), "finishProcessing");
  }
  protected void process(Serializable content) throws GeneralException
  {
	 if (TraceLogger.enableTrace) TraceLogger.entry(FilesystemTableHandler.class.getName(), "process", "content"); 
	  
    String fsName = ((OctetString)content).toDisplayString();
    if (!ImportManager.isNetAppVolume(fsName)) 
    {
    	if (TraceLogger.enableTrace) TraceLogger.exit(FilesystemTableHandler.class.getName(), "process");
    	
    	return;
    }
    // Only one trailing slash is removed: "/vol/vol0/" becomes "/vol/vol0", and "/vol/vol0//"
    // keeps one slash.
    if (fsName.endsWith("/")) fsName = fsName.substring(0, fsName.length() - 1);
    int volNo = currentVolume - 1;
    // With nVols = 2, the first accepted row gets volNo 1 and the second gets 0. A third gets -1,
    // which throws NAA0089E.
    if (volNo < 0)
    {
      Object[] args = { fsName, new Integer(nVols) };
      String s = MessageLog.getMessage("NAA0089E", args);
      if (TraceLogger.enableTrace) TraceLogger.exit(FilesystemTableHandler.class.getName(), "process");
      
      throw new GeneralException(s);
    }
    // The counter is stored before finishProcessing, so a row that fails the disk lookup still
    // uses up its place in the count.
    currentVolume = volNo;
    finishProcessing(fsName, volNo);
    
    if (TraceLogger.enableTrace) TraceLogger.exit(FilesystemTableHandler.class.getName(), "process");
  }
}
