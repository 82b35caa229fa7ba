/*
 * Builds the inventory record for the agent's host and for the NAS filers that host mounts, then
 * fills in exports, MAC addresses and HBA port WWNs. probe() creates the Computer record. It then
 * sets rc to 8, so the platform steps must lower rc to 4 or less before filesystems and exports
 * are tallied. probeNAS() runs a full probe on each filer that supports one. It then walks the
 * mount table and attaches each NFS or SANFS mount that matches a listed filer to a filer record
 * chained on computer.cmpNasFiler. correlateHBAs() relies on hbaList, which getHBAPortWWNs() must
 * fill first.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.Nas.agent.AutoMounts;
import com.syrerio.itsrm.Nas.agent.netapp.ProbeNetAppFiler;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public abstract class Probe extends CommonProbe
{

/**
 * Native export lookup for the local host; probe() lowers rc to 4 when it returns false but still
 * sorts and correlates what was found.
 */
private native boolean getExports();

/**
 * Native export enumeration for one filer's computer record; each caller sets rc to 4 on false and
 * still calls sortExports on the same record afterwards.
 */
public static native boolean enumExports(Computer comp, String networkName);

/**
 * Linked list (via wwNext) filled by getHBAPortWWNs and walked by correlateHBAs; null means no HBA
 * ports were found or the lookup failed.
 */
public HBAAPIWWN hbaList = null;

public int probe(com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp pProbeDef) 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "probe", "pProbeDef");
  probeDef = pProbeDef;
  computer = new Computer();
  computer.cmpOSType = Agent.hardwareID.osType;
  computer.cmpCPUArchitecture = Agent.hardwareID.cpuArchitecture;
  computer.cmpID = ComputerID.cachedCID.computerID;

  // Starting at 8 means the method returns early unless platformSpecific() or clusterCorrelation()
  // bring rc down to 4 or less.
  rc = 8;

  // Get the MAC addresses associated with any standard ethernet interface
  //
  getMacAddresses();

  platformSpecific();

  clusterCorrelation();

  if (rc > 4) 
  {
    int traceResult = rc;
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "probe", traceResult);
    return traceResult;
  }

  // From here on, runs only when the platform steps succeeded; the order matters because exports
  // must be fetched before sortExports and correlateExports use them.
  computer.cmpLastBootTime = Agent.systemBoot;

  tallyGlobals();

  tallyFS(computer);

  if (!getExports())
    rc = 4;

  sortExports(computer);

  correlateExports();

  int traceResult = rc;
  if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "probe", traceResult);
  return traceResult;
}

private int handleNFSMount(Mounts mount) 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "handleNFSMount", "mount");
  // Without filers in the probe definition no NFS mount can be matched, so the mount is ignored
  // and rc is left unchanged.
  if (probeDef.pdNasFiler == null) 
  {
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleNFSMount");
    return rc;
  }

  int i;
  String s = mount.special;
  // The special field must look like host:/path with a non-empty host; for "filer1:/vol/vol0" the
  // index is 6, giving host "filer1". A missing host or ":/" logs a warning and raises rc to at
  // least 4 without lowering it.
  if ((i = s.indexOf(":/")) <= 0) 
  {
    MessageLog.logMessage("NAA0039W", s);
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleNFSMount");
    if (rc < 4)
      rc = 4;
    return rc;
  }

  String s2 = s.substring(0, i).toLowerCase();
  String ipAddress = null;
  String altName = null;
  InetAddress inetA;
  try 
  {
    // Retrieve the DNS information for the input host name
    //
    inetA = InetAddress.getByName(s2);
  }
  catch (UnknownHostException e) 
  {
    // An unresolvable host is not an error; matching below then falls back to the literal host
    // string only.
    inetA = null;
  }
  if (inetA != null) 
  {
    // Print out more debug info including IP address and canonical hostname
    //
    ipAddress = inetA.getHostAddress();
    altName = inetA.getCanonicalHostName();
    if (TraceLogger.enableTrace)
      TraceLogger.traceMessage(2, Probe.class.getName(), "handleNFSMount", " >> Processing NFS mount: "
          + mount.mountPoint + " for FS " + mount.special + " with remote host = " + s2 + ", IP address = "
          + ipAddress + ", canonical hostname = " + altName);
  }
  else 
  {
    // Print out less debug info since we don't have IP / canonical hostname...
    //
    if (TraceLogger.enableTrace)
      TraceLogger.traceMessage(2, Probe.class.getName(), "handleNFSMount", " >> Processing NFS mount: "
          + mount.mountPoint + " for FS " + mount.special + " with remote host = " + s2
          + ", IP address = NULL, canonical hostname = NULL");
  }

  NasFiler nf;
  // The loop leaves nf at the first matching filer, or at null when nothing matched, which the
  // check after the loop relies on.
  for (nf = probeDef.pdNasFiler; nf != null; nf = nf.nfNext) 
  {
    if (TraceLogger.enableTrace)
      TraceLogger.traceMessage(2, Probe.class.getName(), "handleNFSMount", ">> Comparing against filer name = "
          + nf.nfName + ", network name = " + nf.nfNetworkName + ", IP address = " + nf.nfIPAddress);

    // Match against network name, filer name, or IP address
    //
    if (nf.nfNetworkName.equals(s2) || nf.nfName.equals(s2) || nf.nfIPAddress.equals(s2)) 
    {
      TraceLogger.traceMessage(2, Probe.class.getName(), "handleNFSMount",
          ">> Found matching filer name / network name / IP address for NFS mount " + mount.mountPoint
              + " with remote host " + s2);
      break;
    }

    // On a successful lookup of the initial input host name, check to see if
    // it matches any of the filer name or IP address
    //
    else if ((inetA != null) && nf.nfName.equals(altName) || nf.nfIPAddress.equals(ipAddress)) 
    {
      TraceLogger.traceMessage(2, Probe.class.getName(), "handleNFSMount",
          ">> Found matching filer name / IP address for NFS mount " + mount.mountPoint
              + " with canonical host name " + s2 + " / IP address " + ipAddress);
      break;
    }
  }
  if (nf == null) 
  {
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleNFSMount");
    return rc;
  }

  // Keeps the leading slash: with i = 6 in "filer1:/vol/vol0", s1 is "/vol/vol0", compared against
  // the filer's known mount points.
  String s1 = s.substring(i + 1);
  Filesystem fs = null;
  Filesystem prev = null;
  // Walks the filer's filesystem list while remembering the predecessor, so the match can be
  // unlinked below.
  for (fs = nf.nfFilesystems; fs != null && !fs.fsMountPoint.equals(s1); fs = fs.fsNext)
    prev = fs;

  if (fs == null) 
  {
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleNFSMount");
    return rc;
  }
  // Unlinking the filesystem from the probe definition's filer means a later mount of the same
  // export no longer finds it and is skipped.
  if (prev == null)
    nf.nfFilesystems = fs.fsNext;
  else
    prev.fsNext = fs.fsNext;

  // A failed stat raises rc to 4 and returns before the filesystem is attached; it was already
  // unlinked above, so it is dropped from this probe.
  if (mount.statFS(fs) != 0) 
  {
    rc = 4;
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleNFSMount");
    return rc;
  }

  fs.fsScanningCompID = ComputerID.cachedCID.computerID;

  // Get the mount option type flag from the agent NFS mount structure.
  //
  fs.fsType = (short) mount.flags;
  if (TraceLogger.enableTrace)
    TraceLogger.traceMessage(2, Probe.class.getName(), "handleNFSMount", ">> Set fsType to " + fs.fsType
        + " for NFS mount point " + fs.fsMountPoint);

  NasFiler filer;
  // Looks for a filer record already built for this host, keyed by nfComputerID, so each filer is
  // created and has its exports enumerated only once however many of its exports are mounted.
  for (filer = computer.cmpNasFiler; filer != null && filer.nfComputerID != nf.nfComputerID; filer = filer.nfNext);
  if (filer == null) 
  {
    // Copies only identifying fields from the probe definition's filer into a fresh record, then
    // prepends it to the computer's filer chain.
    filer = new NasFiler();
    filer.nfComputerID = nf.nfComputerID;
    filer.nfName = nf.nfName;
    filer.nfNetworkName = nf.nfNetworkName;
    filer.nfIPAddress = nf.nfIPAddress;
    filer.nfManufacturer = nf.nfManufacturer;
    makeNASComputer(filer);
    if (!enumExports(filer.nfComputer, filer.nfNetworkName))
      rc = 4;
    sortExports(filer.nfComputer);
    filer.nfNext = computer.cmpNasFiler;
    computer.cmpNasFiler = filer;
  }
  if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, Probe.class.getName(), "handleNFSMount",
      ">> Adding FS " + fs.fsMountPoint + " to filer with network name = " + filer.nfNetworkName);
  // Both paths end here, so the filesystem joins either the existing filer record or the one just
  // created.
  addFSToFiler(filer, fs);

  if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleNFSMount");
  return rc;
}

private void handleSANFSMount(Mounts mount) 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "handleSANFSMount", "mount");
  if (probeDef.pdNasFiler == null) 
  {
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleSANFSMount");
    return;
  }

  // The special field is used directly as the cluster name; an empty one is logged and the mount
  // ignored.
  String sanfsClusterName = mount.special;
  if (sanfsClusterName.length() <= 0) 
  {
    MessageLog.logMessage("NAA0116I", sanfsClusterName);
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleSANFSMount");
    return;
  }

  NasFiler nf;
  for (nf = probeDef.pdNasFiler; nf != null; nf = nf.nfNext) 
  {
    // Takes the first listed filer with nfOSType 23 or a case-insensitive name match, so a type-23
    // filer earlier in the list wins over a later exact name match.
    if (nf.nfOSType == 23 || nf.nfName.compareToIgnoreCase(sanfsClusterName) == 0)
      break;
  }
  if (nf == null) 
  {
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleSANFSMount");
    return;
  }

  Filesystem fs;
  // Only the head of that filer's filesystem list is used; with no filesystem listed, rc becomes 4
  // and the mount is skipped.
  fs = nf.nfFilesystems;

  if (fs == null) 
  {
    rc = 4;
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleSANFSMount");
    return;
  }

  if (mount.statFS(fs) != 0) 
  {
    rc = 4;
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleSANFSMount");
    return;
  }

  fs.fsScanningCompID = ComputerID.cachedCID.computerID;
  fs.fsType = 18;

  // Inode and file counts are not reported for SANFS
  //
  fs.fsFreeInodes = -1;
  fs.fsMaxFiles = -1;
  fs.fsUsedInodes = -1;

  NasFiler filer;
  // Same find-or-create lookup by nfComputerID as in handleNFSMount, but no exports are enumerated
  // here and the free-space total is added only when the record is created.
  for (filer = computer.cmpNasFiler; filer != null && filer.nfComputerID != nf.nfComputerID; filer = filer.nfNext);
  if (filer == null) 
  {
    filer = new NasFiler();
    filer.nfComputerID = nf.nfComputerID;
    filer.nfName = nf.nfName;
    filer.nfNetworkName = nf.nfNetworkName;
    filer.nfIPAddress = nf.nfIPAddress;
    filer.nfManufacturer = nf.nfManufacturer;
    makeNASComputer(filer);
    filer.nfComputer.cmpOSType = 23;
    filer.nfComputer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
    filer.nfNext = computer.cmpNasFiler;
    computer.cmpNasFiler = filer;
  }
  addFSToFiler(filer, fs);

  if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleSANFSMount");
}

protected int handleTMPFS(Mounts mounts) 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "handleTMPFS", "mounts");
  Filesystem filesystem = new Filesystem();
  // A positive stat result is returned at once and nothing is added; zero or negative results
  // continue.
  int result = mounts.statFS(filesystem);
  if (result > 0) 
  {
    int traceResult = result;
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleTMPFS", traceResult);
    return traceResult;
  }
  filesystem.fsType = 10;
  filesystem.fsMountPoint = mounts.mountPoint;

  // The logical disk and filesystem point at each other, and the disk is prepended to the
  // computer's logical disk chain at the end.
  LogicalDisk logicalDisk = new LogicalDisk();
  filesystem.fsLogicalDisk = logicalDisk;
  logicalDisk.ldFilesystem = filesystem;
  logicalDisk.ldType = 4;
  logicalDisk.ldCollectionList = null;

  // The path is "VM_" plus the computer ID in lowercase hex, for example ID 255 gives "VM_ff".
  StringBuffer str = new StringBuffer(40);
  str.append("VM_");
  str.append(Integer.toHexString(ComputerID.cachedCID.computerID));

  logicalDisk.ldPath = str.toString();
  logicalDisk.ldTruePath = logicalDisk.ldPath;
  logicalDisk.ldCapacity = computer.cmpRAM + computer.cmpSwapSpace;
  // Capacity is RAM plus swap shifted left by 11, that is times 2048; RAM 1024 plus swap 1024
  // gives 2048, then 4194304.
  logicalDisk.ldCapacity <<= 11;
  logicalDisk.ldNext = computer.cmpLogicalDisk;
  computer.cmpLogicalDisk = logicalDisk;

  int traceResult = result;
  if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleTMPFS", traceResult);
  return traceResult;
}

private boolean handleAllNFSMounts(Mounts mounts) 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "handleAllNFSMounts", "mounts");
  // If the mount table cannot be opened the caller treats it as a failure and probeNAS returns 8.
  if (!(mounts.openMnttab())) 
  {
    boolean traceResult = false;
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleAllNFSMounts", traceResult);
    return traceResult;
  }

  // Scanning stops as soon as rc exceeds 4; the stop flag forces rc to 8, which ends the loop on
  // the next check.
  while (rc <= 4 && mounts.nextMount()) 
  {
    if (Agent.stopNow) 
    {
      MessageLog.logMessage("AGT0157E");
      rc = 8;
    }
    else 
    {
      // Match against any NFS-type mount string
      //
      if (mounts.type != null && mounts.type.startsWith("nfs")) 
      {
        // The NFS handler's rc only ever raises the running value, never lowers it.
        int tmpRC = handleNFSMount(mounts);
        if (tmpRC > rc)
          rc = tmpRC;
      }

      // Match against SANFS
      //
      else if (mounts.type != null && mounts.type.equalsIgnoreCase("sanfs")) 
      {
        // SANFS handling changes rc directly and returns nothing, so there is no result to merge
        // here.
        handleSANFSMount(mounts);
      }
    }
  }
  // True means every mount processed left rc at 4 or below.
  boolean traceResult = rc <= 4;
  if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "handleAllNFSMounts", traceResult);
  return traceResult;
}

public int probeNAS(ProbeDefResp def, Computer comp) 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "probeNAS", "def, comp");
  computer = comp;
  probeDef = def;

  NasFiler newRemainingNasFiler = null;
  NasFiler sortedNasFiler = null;
  NasFiler savedFiler = null;
  // Splits the probe definition's filer list in place: filers that support a full probe are
  // unlinked and pushed onto sortedNasFiler in reverse order, and the rest stay for mount
  // matching. For A(full), B(not), C(full): pdNasFiler becomes B alone and sortedNasFiler becomes
  // C then A.
  for (NasFiler filer = probeDef.pdNasFiler; filer != null; filer = savedFiler) 
  {
    // The next link is saved first because a moved filer's nfNext is overwritten when it is pushed
    // onto the sorted list.
    savedFiler = filer.nfNext;
    if (!Constants.supportsFullProbe(filer.nfOSType)) 
    {
      // Tracks the last filer kept, so a following removed filer can be bypassed by patching this
      // one's nfNext.
      newRemainingNasFiler = filer;
    }
    else 
    {
      if (newRemainingNasFiler != null)
        newRemainingNasFiler.nfNext = savedFiler;
      else
        probeDef.pdNasFiler = savedFiler;
      filer.nfNext = sortedNasFiler;
      sortedNasFiler = filer;
    }
  }

  // rc starts at 0 here and each filer's result can only raise it, up to 4.
  for (rc = 0; rc <= 4 && sortedNasFiler != null;) 
  {
    NasFiler localNasFiler = sortedNasFiler.nfNext;
    ProbeNetAppFiler probe = null;

    // Use the NetApp specific probe interface as the primary target
    //
    probe = new ProbeNetAppFiler();

    int tRC = 0;
    if (Agent.stopNow)
      tRC = 8;
    else
      tRC = probe.probe(sortedNasFiler, null);
    // A filer whose probe returns more than 4, including a stop request, caps rc at 4 and is left
    // off the computer's filer chain, so its exports are never enumerated.
    if (tRC > 4) 
    {
      rc = 4;
    }
    else 
    {
      if (tRC > rc)
        rc = tRC;
      if (!enumExports(sortedNasFiler.nfComputer, sortedNasFiler.nfNetworkName))
        rc = 4;
      sortExports(sortedNasFiler.nfComputer);
      // A successful filer is prepended to the computer's filer chain after its exports are
      // enumerated and sorted.
      sortedNasFiler.nfNext = computer.cmpNasFiler;
      computer.cmpNasFiler = sortedNasFiler;
    }
    sortedNasFiler = localNasFiler;
  }

  if (rc > 4) 
  {
    int traceResult = rc;
    if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "probeNAS", traceResult);
    return traceResult;
  }

  // Mount matching is needed only when filers remain that were not fully probed.
  if (probeDef.pdNasFiler != null) 
  {
    Mounts mounts = new Mounts();
    if (!handleAllNFSMounts(mounts)) 
    {
      int traceResult = 8;
      if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "probeNAS", traceResult);
      return traceResult;
    }

    // Only a ProbeSolaris instance also scans automounted filesystems, with a second pass through
    // the same handler.
    if (this instanceof ProbeSolaris) 
    {
      mounts = new AutoMounts();
      if (!handleAllNFSMounts(mounts)) 
      {
        int traceResult = 8;
        if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "probeNAS", traceResult);
        return traceResult;
      }
    }
  }
  int traceResult = rc;
  if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "probeNAS", traceResult);
  return traceResult;
}

public abstract void clusterCorrelation();

public abstract void correlateExports();

protected void getHBAPortWWNs() 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "getHBAPortWWNs", "");
  // Cleared first so a failed lookup leaves no stale list from an earlier call for correlateHBAs
  // to use.
  this.hbaList = null;
  try
  {
    hbaList = WWNviaHBAAPI.getCurrent().findWWNs();
  } catch (LocalizableException le)
  {
    if (TraceLogger.enableTrace) TraceLogger.exception(Probe.class.getName(), "getHBAPortWWNs", le);
    // The failure is printed and swallowed; the probe continues with no HBA list.
    le.print();
  }
  if (TraceLogger.enableTrace) TraceLogger.exit(Probe.class.getName(), "getHBAPortWWNs");
}

protected void correlateHBAs() 
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "correlateHBAs", "");
  short inst = 0;
  Controller ctlr;
  DevAccess daptr;

  // Clears every controller's match flag and counts the controllers; the count becomes the next
  // instance number given to simulated controllers.
  for (ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) 
  {
    ctlr.ctlrUpdate = false;
    inst++;
  }

  boolean hba_update = false;
  short portNumber = -1;
  String parentName = null;
  HBAAPIWWN hba;

  for (hba = hbaList; hba != null; hba = hba.wwNext) 
  {
    hba_update = false;
    portNumber = -1;
    // With no OS path, no existing controller can be matched, so the port always gets a simulated
    // controller.
    if (hba.wwOSPath != null) 
    {
      // For OS types 4 and 5 the port number is parsed from the characters between index 8 and the
      // first colon; for example "xxxxxxxx3:0" has its colon at index 9 and yields port 3. With no
      // colon the port stays -1.
      if ((computer.cmpOSType == 4) || (computer.cmpOSType == 5)) 
      {
        // Look for the ':' delimiter for the port number
        //
        int i = hba.wwOSPath.indexOf(':');
        if (i > -1) {
          portNumber = Short.parseShort(hba.wwOSPath.substring(8, i));
        }
        else {
          portNumber = -1;
        }
        if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs", ">> Processing Windows Controller path "
              + hba.wwOSPath + " for adapter port " + portNumber);
      }

      // Save the matching string
      //
      for (ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) 
      {
        // Each controller can be claimed by one HBA port only, since a match sets ctlrUpdate and
        // later ports skip it.
        if (ctlr.ctlrUpdate == false) 
        {
          if (computer.cmpOSType == 6) 
          {
            // Match on the long WWPN
            //
            if (ctlr.ctlrHBAPortWWN == hba.wwName) 
            {
              ctlr.ctlrType = 5;
              ctlr.ctlrTarget = -1;
              ctlr.ctlrUpdate = true;
              hba_update = true;
              if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs",
                    ">> Processing Solaris Controller path " + hba.wwOSPath + " on Controller " + ctlr.ctlrDriverName
                        + " and Instance " + ctlr.ctlrInstance + " using Adapter WWPN (long format) [" + hba.wwName
                        + "]");
              break;
            }

            // Otherwise check the path
            //
            if (ctlr.ctlrPath == null) 
            {
              // Print a debug message for the cases where the Solaris controller name does not
              // have a corresponding path name
              //
              if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs",
                    ">> Unable to process Solaris Controller path " + hba.wwOSPath + " for Controller "
                        + ctlr.ctlrDriverName + " and Instance " + ctlr.ctlrInstance);
              continue;
            }

            // Find the parent node in the name in cases where this is a child node
            //
            int i = ctlr.ctlrPath.lastIndexOf(':');
            if (i > -1)
              parentName = ctlr.ctlrPath.toUpperCase().substring(0, i);
            else
              parentName = ctlr.ctlrPath.toUpperCase();
            if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs",
                  ">> Processing Solaris Controller path " + hba.wwOSPath + " on Controller " + ctlr.ctlrDriverName
                      + " and Instance " + ctlr.ctlrInstance + " with path name " + ctlr.ctlrPath
                      + " and parent path name " + parentName);

            // Match on Solaris path
            //
            i = hba.wwOSPath.toUpperCase().indexOf(parentName);
            if (i > -1) 
            {
              ctlr.ctlrHBAPortWWN = hba.wwName;
              ctlr.ctlrType = 5;
              ctlr.ctlrUpdate = true;
              hba_update = true;
              if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs", ">> Found Adapter WWPN (long format) ["
                    + hba.wwName + "] using parent path name");
              break;
            }
          }

          // Match for non-Solaris
          //
          else 
          {
            // Other OS types match purely by instance number against the parsed port; a port of -1
            // matches only a controller whose instance is -1.
            if (ctlr.ctlrInstance == portNumber) 
            {
              ctlr.ctlrHBAPortWWN = hba.wwName;
              ctlr.ctlrType = 5;
              ctlr.ctlrUpdate = true;
              hba_update = true;
              if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs", ">> Found Adapter WWPN (long format) ["
                    + hba.wwName + "] using Instance " + ctlr.ctlrInstance);
              break;
            }
          }
        }
      }
    }

    // An HBA port that matched no controller gets a simulated controller record prepended to the
    // computer's controller chain.
    if (!(hba_update)) 
    {
      // Create a new simulated controller
      //
      Controller ctlr_new = new Controller();
      ctlr_new.ctlrID = -1;
      ctlr_new.ctlrType = 5;
      ctlr_new.ctlrDriverDescription = "Simulated Controller";
      if (hba.wwOSPath == null) 
      {
        ctlr_new.ctlrDriverName = "Simulated";
      }
      else 
      {
        ctlr_new.ctlrDriverName = hba.wwOSPath;
      }
      // Uses the parsed port number when there is one; otherwise takes the next free counter
      // value, which increments for each such controller.
      if (portNumber > -1) 
      {
        ctlr_new.ctlrInstance = portNumber;
      }
      else 
      {
        ctlr_new.ctlrInstance = inst++;
      }

      ctlr_new.ctlrBusNumber = (short) hba.wwBusNumber;
      ctlr_new.ctlrTarget = -1;
      ctlr_new.ctlrHBAPortWWN = hba.wwName;
      ctlr_new.ctlrUpdate = true;
      ctlr_new.ctlrNext = computer.cmpController;
      computer.cmpController = ctlr_new;

      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs",
            ">> Created Simulated Controller with DriverName = " + ctlr_new.ctlrDriverName + ", BusNumber = "
                + ctlr_new.ctlrBusNumber + ", Target = " + ctlr_new.ctlrTarget + ", Instance = " + ctlr_new.ctlrInstance
                + ", Adapter WWPN (long format) = [" + ctlr_new.ctlrHBAPortWWN + "]");

    }

    else 
    {
      // Populate the Target WWPN in the DevAccess structure where the hba_update = true.
      //

      // Scan the new target WWPN list
      //
      HashMap hmPtr = new HashMap();
      // Builds a map from target number to port WWN, both held as decimal strings; for example
      // target 3 with WWN 1234 stores "3" to "1234".
      HBAAPIPortWWN wwPN = hba.wwTargetPorts;
      while (wwPN != null) 
      {
        short targetNumber;
        targetNumber = (short) wwPN.wwTarget;
        hmPtr.put(Short.toString(targetNumber), Long.toString(wwPN.wwnPort));
        wwPN = wwPN.wwNext;
      }

      // This branch relies on the inner loop having broken with ctlr still pointing at the matched
      // controller. Devices that already have a target WWN keep it.
      for (daptr = ctlr.ctlrDevices; daptr != null; daptr = daptr.daNextDevice) 
      {
        if (daptr.daTargetPortWWN != 0)
          continue;

        // Use the target numeric value to map against and retrieve the WWN
        //
        String targetWWN = (String) hmPtr.get(Integer.toString(daptr.daTarget));
        if (targetWWN != null) 
        {
          daptr.daTargetPortWWN = Long.parseLong(targetWWN);
          if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, Probe.class.getName(), "correlateHBAs", ">> Retrieved Target WWPN (long format) = ["
                + daptr.daTargetPortWWN + "], device path = " + daptr.daPath + ", device name = " + daptr.daName
                + ", Target (short format) = " + daptr.daNewTarget + ", LUN = " + daptr.daLUN);
        }
      }
    }
  }

  // Now reset the type of controllers that were not matched to an HBA port
  //
  if (computer.cmpOSType == 6) 
  {
    for (ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) 
    {
      if (ctlr.ctlrUpdate == false) 
      {
        if (ctlr.ctlrType == 5)
          ctlr.ctlrType = 0;
      }
    }
  }

}

/**
 * Native setup, run once by the static block below when the class loads, before any of the other
 * native methods can be called.
 */
private static native void initIDs();

static {
  initIDs();
}

protected void getMacAddresses()
{
  if (TraceLogger.enableTrace) TraceLogger.entry(Probe.class.getName(), "getMacAddresses", "");

  // A shell script that prints one MAC address per line, chosen by the uname result. The SunOS
  // branch zero-pads single-digit octets, so "8:0:20:a:b:c" becomes "08:00:20:0a:0b:0c". The HP-UX
  // branch drops the first two characters of each lanscan line and puts a colon between every pair
  // of characters.
  String macString = ":\n"
    + "OS=`uname -s`\n"
    + "if [ \"$OS\" = \"Linux\" ]\n"
    + " then\n"
    + "     ifconfig -a | grep HWaddr | awk -F\" \" '{print $NF}'\n"
    + " elif [ \"$OS\" = \"AIX\" ]\n then\n"
    + "   netstat -ia | grep [0-9A-F]:[0-9A-F] | grep -v :: | awk -F\" \" '{print $NF}'\n"
    + " elif [ \"$OS\" = \"SunOS\" ]\n then\n"
    + "   ifconfig -a | grep -i ether | awk -F\" \" '{print $NF}' | awk -F\":\" '{ \n"
    + "         for (i = 1; i <= NF; i++)\n"
    + "         {\n"
    + "         if (length($i) < 2)\n"
    + "             out = \"0\"$i\n"
    + "             else\n"
    + "             out = $i\n"
    + "         if (i == 1)\n"
    + "           printf(\"%s\", out)\n"
    + "             else\n"
    + "           printf(\":%s\", out)\n"
    + "         }\n"
    + "      print \"\"\n"
    + "  }'\n"
    + " elif [ \"$OS\" = \"HP-UX\" ]\n"
    + " then\n"
    + "     lanscan -a | cut -c3- | awk '{ \n"
    + "       for (i = 1; i < length; i+=2)\n"
    + "       {\n"
    + "       if (i == 1)\n"
    + "         printf(\"%s\", substr($0, i, 2))\n"
    + "           else\n"
    + "         printf(\":%s\", substr($0, i, 2))\n"
    + "       }\n"
    + "    print \"\"\n"
    + "    }'\n"
    + "\n"
    + "fi\n";

  File tmpF = null;
  try
  {
    // Create the temp file holding the script to be executed
    //
    tmpF = File.createTempFile("mac", "adr");
    // Marked for deletion at exit as a backstop; the normal path deletes it explicitly after the
    // script runs.
    tmpF.deleteOnExit();
    FileOutputStream fos = new FileOutputStream(tmpF);
    // The stream auto-flushes, and both streams are closed before the script is launched so the
    // shell sees the whole file.
    PrintStream ps = new PrintStream(fos, true);
    ps.println(macString);
    ps.close();
    fos.close();

    // Execute the script
    //
    String command[] = {
        "/bin/sh", tmpF.getPath()
    };
    CmdExecer ce = new com.syrerio.itsrm.agent.svp.CmdExecer(command);
    if (!ce.exec())
    {
      // There was an error launching the mac address script
      //
      MessageLog.logMessage("STA0356E");
      if (TraceLogger.enableTrace)  TraceLogger.exit(Probe.class.getName(), "getMacAddresses");
      return;
    }

    // Parse the MAC address execution output
    //
    String line = null;
    String lines[] = new String[10];

    // Read up to 10 lines of output, stopping at the end of the stream
    //
    int adpt = 0;
    // At most 10 addresses are kept; any extra output lines are left unread.
    for (adpt = 0; adpt < 10; adpt++)
    {
      line = ce.stdout.readLine();
      if (line == null)
      {
        break;
      }
      lines[adpt] = line;
    }

    // macAddresses is assigned only when at least one line was read, so empty output leaves the
    // field as it was.
    if (adpt > 0)
    {
      computer.macAddresses = new String[adpt];
      for (short j = 0; j < adpt; j++)
      {
        computer.macAddresses[j] = lines[j];
      }
    }
    ce.close();
  } catch (IOException e)
  {
    // Read or write errors are logged to the thread log and the method returns normally without
    // addresses.
    e.printStackTrace(MessageLog.getThreadLog());
  }

  // Delete the temp file if it was created
  //
  if (tmpF != null) tmpF.delete();

  if (TraceLogger.enableTrace)  TraceLogger.exit(Probe.class.getName(), "getMacAddresses");
}

}
