package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDD;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDHPUX;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * ProbeHPUX is the device probe for Hewlett-Packard Unix.
 */
public class ProbeHPUX extends Probe {

  static final String copyright =
    "Licensed Materials - Property of IBM\n" +
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
    "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The map from hash keys to Device objects.
   */
  private Map diskMap;

  /**
   * The map from device access names to Device objects.
   */
  private Map newDiskMap;

  /**
   * The map from VG names to VolGroup objects.
   */
  private Map volMap;

  /**
   * A hash key to be reused.
   */
  private MutableLong tempKey;

  /**
   * Native handle for the lv_map array.
   */
  private long lvMap;

  /**
   * Size of the lv_map array.
   */
  private int lvMapSize;

  private static boolean veritasLoaded = false;

  /**
   * Creates and initializes a hash key.
   * 
   * @param dev the Device whose discovered time is the key value
   * 
   * @return a new MutableLong
   */
  private MutableLong makeHashKey(Device dev) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "makeHashKey", "dev");
    MutableLong traceResult = new MutableLong(dev.devDiscoveredTime);
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "makeHashKey", traceResult);
    return traceResult;
  }

  /**
   * Finds a Device object in the diskMap hash table, or null if it isn't
   * in the hash table.
   * 
   * @param dev_t the dev_t to look up
   * 
   * @return the Device object corresponding to the dev_t.
   */
  private Object lookUpDisk(long dev_t) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "lookUpDisk", "dev_t");
    // tempKey is reused for lookups so that no new key is created on each call. It must be set
    // first, and it is only valid after platformSpecific has assigned it. The value must never be
    // put into diskMap as a key.
    tempKey.value = dev_t;
    Object traceResult = diskMap.get(tempKey);
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "lookUpDisk", traceResult);
    return traceResult;
  }

  /**
   * Creates a new HP VG object.
   * 
   * @param name Name of the VG
   * @param capacity Total space
   * @param freespace Free space
   */
  private void addVolGroup(String name, long capacity, long freespace) {
    VolGroup nextVolgroup = null;
    VolGroup hpVolgroup = new VolGroup();
    hpVolgroup.vgName = name;
    hpVolgroup.vgType = 1;
    hpVolgroup.vgTotalSpace = capacity;
    hpVolgroup.vgFreeSpace = freespace;
    // The new VG is added at the head of the computer's VG list, so the list is in reverse order
    // of creation.
    nextVolgroup = computer.cmpVolGroup;
    hpVolgroup.vgNext = nextVolgroup;
    computer.cmpVolGroup = hpVolgroup;
    volMap.put(name, hpVolgroup);
  }

  /**
   * Adds a device to the devices of a VG.
   * 
   * @param disk the Device to add
   * @param name the name of the VG to update
   */
  private void addVolGroupDev(Object disk, String name) {
    // The VG must already have been added through addVolGroup; otherwise hpVolgroup is null and
    // this throws. The device array is rebuilt each time, so adding a device costs time linear in
    // the array size.
    VolGroup hpVolgroup = (VolGroup) volMap.get(name);
    LinkedList vgDevlist = new LinkedList();
    if (hpVolgroup.vgDevices != null) {
      Device[] dev = hpVolgroup.vgDevices;
      for (int i = 0; i < dev.length; i++) {
        Device olddev = dev[i];
        vgDevlist.add(olddev);
      }
    }
    vgDevlist.add((Device) disk);
    hpVolgroup.vgDevices = new Device[vgDevlist.size()];
    vgDevlist.toArray(hpVolgroup.vgDevices);
  }

  /**
   * Associates a LogicalDisk with a HPVG object.
   * 
   * @param ld the LogicalDisk to map
   * @param name the name of the VG
   */
  private void mapLDtoVol(LogicalDisk ld, String name) {
    ld.ldVgroup = (VolGroup) volMap.get(name);
  }

  /**
   * Associates a dev_t with a LogicalDisk, using the diskMap hash table.
   * 
   * @param dev_t the dev_t value of the LogicalDisk
   * @param ld the LogicalDisk to label
   */
  private void hashLogicalDisk(long dev_t, LogicalDisk ld) {
    // A new key is needed here because the map keeps the key object; reusing tempKey would change
    // a stored key.
    MutableLong key = new MutableLong(dev_t);
    diskMap.put(key, ld);
  }

  /**
   * After multipathed devices have been merged, points the hash key of
   * the discarded device at the kept one in the diskMap.
   * 
   * @param kept the Device object that was kept
   * 
   * @param discarded the Device object that was discarded
   */
  @Override
  protected void multiPathDevice(Device kept, Device discarded) {
    // After this, a lookup by the discarded device's discovered time returns the device that was
    // kept.
    diskMap.put(makeHashKey(discarded), kept);
  }

  /**
   * Maps a natively returned return code to an overall return code.
   * If the return code isn't worse than the worst so far,
   * nothing happens.  Otherwise, the code is set to match.
   * If the overall return code is > 4, return true, indicating that
   * probing should stop.
   * 
   * @param i the return code to update with
   * 
   * @return true if the overall return code was > 4, false if <= 4
   */
  private boolean updateReturnCode(int i) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "updateReturnCode", "i");
    // rc only ever rises, and a value above 4 stops the probe.
    if (i > rc) rc = i;
    boolean traceResult = rc > 4;
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "updateReturnCode", traceResult);
    return traceResult;
  }

  /**
   * Returns the version of the named package as listed by swlist,
   * or null if it is not found.
   */
  protected String getVeritasVersion(String verName) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "getVeritasVersion", "");
    // Here are the first few lines of output from a "swlist VRTSvxvm"
    //                                  # Initializing...
    //  # Viewing  /usr/sbin/swlist
    //      # Target: /
    //  # VRTSvxvm                          4.1b.001.003    Veritas Volume Manager
    String version = null;
    CommonProbe.ShellCommand shell = new CommonProbe.ShellCommand("swlist " + verName);
    if (shell.bCool) {
      // When swlist writes to stderr, the loop is skipped and null is returned, just as when the
      // package is not found.
      while (shell.getErrString() == null) { // There is no stderr output
        String buffer = null;
        while ((buffer = shell.getString()) != null) {
          if (buffer.startsWith("# " + verName)) {
            StringTokenizer tokenizer = new StringTokenizer(buffer);
            // A matching line needs at least four tokens, "#", name, version and description; the
            // third token is taken as the version.
            if (tokenizer.countTokens() > 3) {
              tokenizer.nextToken(); // Comment #
              tokenizer.nextToken(); // Version name VRTSvxvm
              version = tokenizer.nextToken(); // Version
              break;
            }
          }
        }
        shell.cleanUp();
        String traceResult = version;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "getVeritasVersion", traceResult);
        return traceResult;
      }
    }
    shell.cleanUp();
    String traceResult = version;
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "getVeritasVersion", traceResult);
    return traceResult;
  }
  
  @Override
  protected void platformSpecific() {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "platformSpecific", "");
    getApplications();
    try {
      // Determine Veritas is installed
      String veritasVersion = getVeritasVersion("VRTSvxvm");
      if (veritasVersion != null) {

        if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Calling isVeritasRunning()...");

        // Determine Veritas is running
        boolean isRunning = isVeritasRunning();
        if (isRunning == false) {
          if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Veritas is installed but not up and running");
          veritasLoaded = false;
          // Veritas being installed but not running makes this a warning-level result, and the
          // probe goes on without VxVM.
          rc = 4;
        } else {
          if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Veritas is installed and running");
          veritasLoaded = true;
        }
      } else 
      {
        if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Veritas is not installed ");
        veritasLoaded = false;
      }

    }

    catch (Exception e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(ProbeHPUX.class.getName(), "platformSpecific", e);
      e.printStackTrace();
      rc = 4;
    }

    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> veritasLoaded = " + veritasLoaded);

    bPathOption = false;
    if (veritasLoaded) {
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Calling determineVeritasHostName()...");

      determineVeritasHostName();

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> veritasHostName = " + veritasHostName);

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Calling isVxDiskPathAvailable()...");
      
      bPathOption = isVxDiskPathAvailable();
    } else {
      veritasHostName = "";
    }

    // This overwrites any rc set earlier rather than taking the worse of the two, so a warning
    // raised above is lost unless findDisks reports one too.
    rc = findDisks();
    if (rc > 4) {
      if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "platformSpecific");
      return;
    }

    // Update each Device information with Target Port and LUN ID
    setHPDeviceAccess();

    diskMap = new HashMap();
    volMap = new HashMap();
    // The hash keys are built after arrangeDevices, so they are keyed on each final Device's
    // discovered time.
    arrangeDevices();
    for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
      diskMap.put(makeHashKey(dev), dev);
    }
    tempKey = new MutableLong();
    int i = makeLogicalDisks();
    if (updateReturnCode(i)) {
      if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "platformSpecific");
      return;
    }

    i = getComputerConfig();
    if (updateReturnCode(i)) {
      if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "platformSpecific");
      return;
    }

    // Create a map of device access name key and Device value.
    newDiskMap = new HashMap();
    int count = 0;
    for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext) {

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Current device: Manufacturer = " + dev.devManufacturer + ", Model = " + dev.devModel + ", SerialNumber = " + dev.devSerialNumber);

      for (DevAccess devCon = dev.devControllers; devCon != null; devCon = devCon.daNextController) {
        if (TraceLogger.enableTrace) {
          count = count + 1;
          TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> count = " + count + " Disk daName:" + devCon.daName + ", daPath = " + devCon.daPath);
        }

        // If two controllers report the same access name, the later one replaces the earlier;
        // lookUpDisk(String) resolves VxVM names through this map.
        newDiskMap.put(devCon.daName, devCon.daDevice);
      }
    }

    // Hook up the VxVM disk groups and disks with the devices.
    if (veritasLoaded) {
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Before getting VxVM disk owner: veritasHostName = " + veritasHostName);

      // Disk ownership is resolved only when a non-empty Veritas host name was found.
      if (veritasHostName != null && veritasHostName.compareTo("") != 0) {
        getVxVMDiskOwners();

        // Resolve VxVM Disks that are owned by others.
        updateVxVMDisksOwnedByOthers(computer);
      }
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "platformSpecific", ">> Calling handleVeritas() ...");

      i = handleVeritas();
      if (i > rc) {
        rc = i;
        if (rc > 4) {
          if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "platformSpecific");
          return;
        }
      }
    }

    cleanUpPartitionsAndDisks();
    Mounts mounts = new Mounts();
    if (!mounts.openMnttab()) {
      rc = 8;
      if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "platformSpecific");
      return;
    }
    // Mount processing stops once rc goes above 4. Failures inside the loop only set rc to 4, so
    // it runs through every entry.
    while (rc <= 4 && mounts.nextMount()) {
      // if the filesystem is mounted on a different computer, ignore
      if (mounts.type.startsWith("nfs")) continue;
      LogicalDisk logicalDisk;
      // This is a linear scan that finds the first logical disk whose path is the same device as
      // the mount's special file.
      for (logicalDisk = computer.cmpLogicalDisk; logicalDisk != null && !isSameDevice(mounts.special, logicalDisk.ldPath); logicalDisk = logicalDisk.ldNext) ;
      if (logicalDisk != null) {
        Filesystem filesystem = new Filesystem();
        if (mounts.statFS(filesystem) != 0) {
          rc = 4;
          continue;
        }
        // A second mount of the same logical disk is reported with STA0100W, and the first
        // filesystem is kept.
        if (logicalDisk.ldFilesystem != null) {
          MessageLog.logMessage("STA0100W", mounts.special, mounts.mountPoint, logicalDisk.ldFilesystem.fsMountPoint);
          rc = 4;
          continue;
        }
        filesystem.fsType = -1;
        // fsType is 8 for vxfs, 7 for hfs or ufs, and -1 for any other type.
        if (mounts.type.equals("vxfs")) filesystem.fsType = 8; else if (mounts.type.equals("hfs") || mounts.type.equals("ufs")) filesystem.fsType = 7;
        filesystem.fsMountPoint = mounts.mountPoint;
        logicalDisk.ldFilesystem = filesystem;
        filesystem.fsLogicalDisk = logicalDisk;
        continue;
      }
      // check for removable filesystems
      {
        boolean warn = true;
        // Mounts on known removable devices are skipped silently; any other mount with no matching
        // logical disk is reported with STA0101W.
        for (DevAccess access = removables; warn && access != null; access = access.daNextDevice) if (isSameDevice(mounts.special, access.daPath)) warn = false;
        if (warn) {
          MessageLog.logMessage("STA0101W", mounts.mountPoint, mounts.type, mounts.special);
          rc = 4;
        }
      }
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "platformSpecific");
  }

  /**
   * populate the ids with methods and fields.
   */
  private static native void initIDs();

  static {
    initIDs();
  }

  private native int findDisks();

  private native int makeLogicalDisks();

  private native int getComputerConfig();
  
  private native boolean isSameDevice(String devicePath, String otherPath);

  /**
   * Looks up a Disk using the canonical device name as output by VxVM. 
   * 
   * It is not possible to match on vendor info and serial number in the VxVM 
   * side, as VxVM may choose to list the disks in any order (the ordering 
   * bears no consistent relation to the actual order in the controller, and 
   * it may even change from one execution of the command to the next), so it 
   * is not possible to get a match using vendor info and serial number.  So 
   * the match is guaranteed to be unique only by device name.
   */
  @Override
  protected Disk lookUpDisk(String canonicalName) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "lookUpDisk", "canonicalName");
    Disk result = null;
    Object obj = null;
    // A null from this map means the name is unknown. A non-Disk value is treated as a removable
    // or other device, and in that case null is returned after a warning.
    obj = newDiskMap.get(canonicalName);

    if (obj == null) {
      MessageLog.logMessage("STA0226W", canonicalName);
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "lookUpDisk", ">> Logged STA0226W ... Disk not found for VxVM disk " + canonicalName);
    } else if (obj instanceof Disk) {
      result = (Disk) obj;
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "lookUpDisk", ">> Found Disk with path " + result.devControllers.daPath + " for VxVM disk " + canonicalName);
    } else {
      // Assume it belongs to something else like removable.
      MessageLog.logMessage("STA0227W", canonicalName);
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "lookUpDisk", ">> Logged STA0227W ... VRTSvxvm managing removable disk for VxVM disk " + canonicalName);
    }
    Disk traceResult = result;
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "lookUpDisk", traceResult);
    return traceResult;
  }

  /**
   * Currently returns null in all cases.
   */
  @Override
  protected LogicalDisk promoteChunk(Chunk chunk) {
    return null;
  }
 
  /**
   * Gathers the Application Version.
   */
  private void getApplications() {
      computer.applications = new String[1];
      MultipathSDD multipathSDD = new MultipathSDDHPUX();
      computer.applications[0] = multipathSDD.getVersion();
  }
  
  @Override
  public void correlateExports() {}

  @Override
  public void clusterCorrelation() {}

  /**
   * Sets Target Port WWN, Target Device ID and LUN ID in DevAccess.
   */
  private void setHPDeviceAccess() {
    String nPortID = null;
    String lunID = null;
    String ctlr_wwn = null;
    String dev_wwn = null;

    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "setHPDeviceAccess", "");

    for (Controller ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) {
      // FC only
      if (ctlr.ctlrType == 5) {
        // Retrieve Adatpter Port WWN and set in Controller
        String cmd = "/opt/fcms/bin/fcmsutil /dev/" + ctlr.ctlrPath + " | grep \"Port World Wide Name\"";
        String cmdArray[] = { "/bin/sh", "-c", cmd };

        CmdExecer p = new CmdExecer(cmdArray);
        int y;
        if (p.exec()) {
          try {
            if ((ctlr_wwn = p.stdout.readLine()) != null) {
              ctlr_wwn = ctlr_wwn.toUpperCase();
              y = ctlr_wwn.indexOf("0X");
            } else {
              y = -1;
            }
            if (y > -1) {
              // This reads the 16 hex digits after "0X" as an unsigned 64-bit WWN. A line with
              // fewer than 16 digits after "0X" throws StringIndexOutOfBoundsException, which the
              // IOException handler does not catch.
              ctlr.ctlrHBAPortWWN = Long.parseUnsignedLong(ctlr_wwn.substring(y + 2, y + 18), 16);
              if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "setHPDeviceAccess", ">> Found: Adapter Port = " + ctlr.ctlrDriverName + " Adapter Port WWN = [" + ctlr_wwn.substring(y + 2, y + 18) + "]");
            } else {
              if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "setHPDeviceAccess", ">> Cannot Find Adapter Port WWN for Adapter Port = " + ctlr.ctlrDriverName);
            }

          } catch (IOException e) {
            e.printStackTrace(MessageLog.getThreadLog());
          }
        }
        p.close();

        // The cache holds one entry per N_Port ID for this controller, so each remote port is
        // queried only once. A stored value starts at "0X", so characters 2 to 18 are the 16 hex
        // digits of the WWN.
        HashMap targetPortMap = new HashMap();
        // Retrieve Target Port WWN and set in DevAccess
        for (DevAccess devAccess = ctlr.ctlrDevices; devAccess != null; devAccess = devAccess.daNextDevice) {
          // Only an 8-character target string with a 4-character LUN string is decoded; any other
          // length leaves daNewTarget and daNewLUN at 0 and no remote lookup is run.
          if (devAccess.daTargetString.length() == 8 && devAccess.daLUNString.length() == 4) {
            int z = (devAccess.daTargetString).indexOf("FF");
            if (z == 4) {

              // N_PORT_ID with 4 format
              nPortID = devAccess.daTargetString.substring(0, z) + devAccess.daTargetString.charAt(7) + devAccess.daLUNString.charAt(3);
              lunID = devAccess.daLUNString.substring(2).toUpperCase();
              devAccess.daNewLUN = Integer.parseInt(lunID, 16);
            } else {

              // N_PORT_ID with 6 format
              nPortID = devAccess.daTargetString.substring(0, 6);

              String binaryLUNstring;
              if ((devAccess.daDriverName).toLowerCase().equals("fcpmux")) {

                // LUN ID with Peripheral Devices
                binaryLUNstring = "10" + convertBinary(devAccess.daLUNString.substring(0, 2), 6) + convertBinary(devAccess.daTargetString.substring(6), 3) + convertBinary(devAccess.daLUNString.substring(2), 5);
                lunID = Integer.toHexString(Integer.parseInt(binaryLUNstring, 2));

              } else {

                // LUN ID without Peripheral Devices
                binaryLUNstring = "01" + convertBinary(devAccess.daTargetString.substring(6), 7) + convertBinary(devAccess.daLUNString.substring(0, 2), 4) + convertBinary(devAccess.daLUNString.substring(2), 3);
                lunID = Integer.toHexString(Integer.parseInt(binaryLUNstring, 2));
              }
              devAccess.daNewLUN = Integer.parseInt(lunID, 16);
            }

            nPortID = nPortID.toUpperCase();
            devAccess.daNewTarget = Integer.parseInt(nPortID, 16);
            // The old target and LUN fields are set to -999 once the new FC values have been
            // filled in.
            devAccess.daTarget = -999;
            devAccess.daLUN = -999;

            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "setHPDeviceAccess", ">> Found: Target Device = " + devAccess.daName + " Target String = [" + devAccess.daTargetString + "] N_Port_ID = [" + nPortID + "] LUN String = [" + devAccess.daLUNString + "] LUN ID = [" + lunID + "]");

            dev_wwn = (String) targetPortMap.get(nPortID);
            if (dev_wwn != null) {
              devAccess.daTargetPortWWN = Long.parseUnsignedLong(dev_wwn.substring(2, 18), 16);
            } else {
              String devCmd = "/opt/fcms/bin/fcmsutil /dev/" + ctlr.ctlrPath + " get remote 0X" + nPortID + " | grep \"Port World Wide Name\"";
              String devCmdArray[] = { "/bin/sh", "-c", devCmd };
              CmdExecer devp = new CmdExecer(devCmdArray);
              if (devp.exec()) {
                try {
                  if ((dev_wwn = devp.stdout.readLine()) != null) {
                    dev_wwn = dev_wwn.toUpperCase();
                    y = dev_wwn.indexOf("0X");
                  } else {
                    // There are no pattern matching lines, ignore
                    y = -1;
                  }

                  if (y > -1) {
                    targetPortMap.put(nPortID, dev_wwn.substring(y));
                    devAccess.daTargetPortWWN = Long.parseUnsignedLong(dev_wwn.substring(y + 2, y + 18), 16);

                    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "setHPDeviceAccess", ">> Found: Target Device = " + devAccess.daName + " Target Port WWN = [" + dev_wwn.substring(y + 2, y + 18) + "]");
                  } else {
                    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeHPUX.class.getName(), "setHPDeviceAccess", ">> Cannot Find Target Port WWN for Target Device = " + devAccess.daName);
                  }

                } catch (IOException e) {
                  e.printStackTrace(MessageLog.getThreadLog());
                }
              }
              devp.close();
            }
          } else {
            // Missing Target String or LUN String, no need to proceed further
            // for this target
            devAccess.daNewLUN = 0;
            devAccess.daNewTarget = 0;
          }
        }
      }
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "setHPDeviceAccess", "");

  }

  /**
   * Convert the Hex to Binary String with the bit length
   * specified.
   */
  private String convertBinary(String hexValue, int size) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeHPUX.class.getName(), "convertBinary", "hexValue, size");

    // This left-pads the binary form of hexValue with zeros up to size bits. Example: ("3", 5)
    // gives "00011". A value already wider than size is returned unchanged.
    String binResult = Integer.toBinaryString(Integer.parseInt(hexValue, 16));
    int binLength = binResult.length();
    if (binLength < size) {
      for (int i = size; i > binLength; i--) {
        binResult = "0" + binResult;
      }
    }
    String traceResult = binResult;
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeHPUX.class.getName(), "convertBinary", traceResult);
    return traceResult;
  }

}
