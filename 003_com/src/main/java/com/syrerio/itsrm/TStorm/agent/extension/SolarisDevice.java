/*
 * Wraps one LUN for Solaris disk management: it builds shell command lines for format, vxdisk,
 * vxdmpadm, vxdisksetup, vxdiskunsetup and vxdg, runs each through CmdProcessor, and judges the
 * outcome from the exit code or by scanning stdout for keywords. Construction turns the given
 * paths into OS device names and picks the first non-vpath one as name, which later commands
 * target. Each disk-changing operation runs its command and, on exit code 0, runs a second query
 * to confirm the change. A failed command or check logs STA1134E and STA1132E and throws
 * FSExtendException with severity 1. All methods share the instance fields name and dbgMsg and the
 * static envVar prefix.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Package-private device built from a LUN id and its paths; the path list and cursor helpers
 * (firstPath, currentPath, nextPath, endOfPath, isVpath) and envVarArray come from Device.
 */
class SolarisDevice extends Device implements ISolarisConstants,
    IFSExtendExceptions {

  /**
   * label appends the command file path, then " -s " and the device name to this prefix.
   */
  private static final String FORMAT_CMD = "/usr/sbin/format -f ";

  private static final String LIST_VXDISK_BASIC_CMD = "/usr/sbin/vxdisk list ";

  private static final String LIST_VXDISK_DETAILED_CMD = "/usr/sbin/vxdisk -s list ";

  private static final String LIST_DG_VXDISK_CMD = "/usr/sbin/vxdisk -g ";

  private static final String INIT_VXDISK_CMD = "/usr/sbin/vxdisk -f init ";

  /**
   * Ends in "=", so the DMP node name is appended directly with no space.
   */
  private static final String GET_DMP_SUBPATHS_CMD = "/usr/sbin/vxdmpadm getsubpaths dmpnodename=";

  /**
   * Like the other prefixes, it ends in a space so the device name can be concatenated straight
   * onto it.
   */
  private static final String SETUP_VXDISK_CMD = "/etc/vx/bin/vxdisksetup -i ";

  private static final String UNSETUP_VXDISK_CMD = "/etc/vx/bin/vxdiskunsetup -C ";

  /**
   * Shared by addToDiskGroup ("adddisk") and removeFromDiskGroup ("rmdisk"); the disk group name
   * follows directly.
   */
  private static final String VXDG_CMD = "/usr/sbin/vxdg -g ";

  private static final String REMOVE_VXDISK_CMD = "/usr/sbin/vxdisk rm ";

  /**
   * Static, so every constructor call overwrites it with the runtime class name; it is used only
   * as the source tag in MessageLog calls.
   */
  private static String className = null;

  /**
   * Target device for format, vxdisksetup, vxdiskunsetup and adddisk and for the verify queries.
   * Set during construction by getOSDeviceNames and possibly replaced by isDMPNodeDevice; stays
   * null if every path is a vpath.
   */
  private String name = null;

  /**
   * Filled only by isVisibleToVxVM when vxdisk output has a "numpaths:" entry; until then it is
   * null and numSubpaths is 0.
   */
  private String[] subpaths = null;

  private int numSubpaths = 0;

  /**
   * Set to true during construction as soon as one LUN path is a vpath device; it is never reset.
   */
  private boolean vpathFound = false;

  private String vpath = null;

  /**
   * Prefix placed before most command strings, forcing the C locale so that the keywords parsed
   * from output ("flags:", "online", "ready") are in English. It is static and "" until the first
   * constructor sets it.
   */
  private static String envVar = "";

  /**
   * Scratch text overwritten by nearly every step of every method; only some of its values are
   * passed to MessageLog.
   */
  private String dbgMsg = null;

  /**
   * The super call runs before the field initializers, so name is still null when
   * convertPathsToOSDevices runs and is then set by getOSDeviceNames.
   */
  SolarisDevice(String lunID, String[] paths) {
    super(lunID, paths);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "SolarisDevice",
          "lunID, paths");

    className = this.getClass().getName();

    // Set before the path conversion so that every command built afterwards carries the locale
    // prefix.
    envVar = "LANG=C ";
    convertPathsToOSDevices();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "SolarisDevice");
  }

  void setName(String name) {
    this.name = name;
  }

  String getName() {
    return name;
  }

  int numberOfSubpaths() {
    return numSubpaths;
  }

  String[] getSubPaths() {
    return subpaths;
  }

  String getSDDPath() {
    return vpath;
  }

  boolean vPathFound() {
    return vpathFound;
  }

  /**
   * Runs "vxdisk list" on the current path and returns true when the token after "flags:" is
   * "online". As a side effect it loads subpaths and numSubpaths from the "numpaths:" entry in the
   * same output.
   */
  boolean isVisibleToVxVM() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "isVisibleToVxVM", "");

    String methodName = "isVisibleToVxVM()";

    // Assume the disk is not visible to VxVM
    boolean vxvmControl = false;
    // For a current path of c1t0d0 this gives "LANG=C /usr/sbin/vxdisk list c1t0d0".
    String cmd = envVar + LIST_VXDISK_BASIC_CMD + currentPath();
    dbgMsg = "cmd = " + cmd;
    int rc = -1;
    String[] message = { "    Checking for device visible to VxVM..." };
    CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    rc = p.execCmd();
    String stdoutMsg = new String(p.getStdOut());
    String stderrMsg = new String(p.getStdErr());
    // When both streams have text, the stderr text replaces the stdout text in dbgMsg; neither is
    // logged by this method.
    if (stdoutMsg.length() != 0)
      dbgMsg = "stdout = \n" + p.getStdOut();
    if (stderrMsg.length() != 0)
      dbgMsg = "stderr = \n" + p.getStdErr();
    // Output is parsed only on exit code 0; otherwise the result is false and subpaths and
    // numSubpaths keep their previous values.
    if (rc == 0) {
      StringTokenizer parser = new StringTokenizer(stdoutMsg);
      String token = null;
      while (parser.hasMoreTokens()) {
        token = parser.nextToken();
        // Keywords are matched without regard to case here, whereas the verify methods compare
        // them exactly.
        if (token.equalsIgnoreCase("flags:")) {
          token = parser.nextToken();
          if (token.equalsIgnoreCase("online")) {
            // The disk is visible to VxVM, or is a vxdmpnode
            vxvmControl = true;
          } // endif flags = online
        } // endif token = flags:
        // The subpath list follows "numpaths:"; parse it and stop scanning
        if (token.equalsIgnoreCase("numpaths:")) {
          // With output "numpaths: 2 p1 a p2 b" this sets numSubpaths to 2 and subpaths to {p1,
          // p2}. If the output ends early, nextToken throws NoSuchElementException, which
          // propagates to the caller.
          token = parser.nextToken();
          numSubpaths = Integer.parseInt(token);
          subpaths = new String[numSubpaths];
          for (int i = 0; i < numSubpaths; i++) {
            token = parser.nextToken();
            subpaths[i] = token;
            // Discards the token that follows each subpath name, so only every other token is
            // stored.
            token = parser.nextToken();
          }
          // Tokens after the subpath list are not scanned, so a "flags:" entry placed later would
          // not be seen.
          break;
        } // endif token numpaths:
      } // end while more tokens
    } else { // end if rc = 0
      // The disk is not visible to VxVM nor setup as a vxdmpnode
      vxvmControl = false;
    } // end else

    dbgMsg = vxvmControl + " for device " + currentPath();
    MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

    boolean traceResult = vxvmControl;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "isVisibleToVxVM", traceResult);
    return traceResult;
  }

  /**
   * Asks vxdmpadm for the subpaths of the current path's slice-2 node; exit code 0 counts as a DMP
   * node. In that case it also makes the current path the device name.
   */
  boolean isDMPNodeDevice() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "isDMPNodeDevice", "");

    String methodName = "isDMPNodeDevice()";

    // Assume the device is not a DMP Node device
    boolean isDMPNode = false;
    String curPath = currentPath();
    // For a current path of c1t0d0 the node queried is c1t0d0s2, i.e. "dmpnodename=c1t0d0s2".
    String cmd = envVar + GET_DMP_SUBPATHS_CMD + curPath + "s2";
    dbgMsg = "cmd = " + cmd;
    int rc = -1;
    // Build the param array. The first value is the message
    // and the rest of the array is the arguments
    String[] message = { "    Checking for DMP Node device..." };
    CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    rc = p.execCmd();
    String stdoutMsg = new String(p.getStdOut());
    String stderrMsg = new String(p.getStdErr());
    if (stdoutMsg.length() != 0)
      dbgMsg = "stdout = \n" + p.getStdOut();
    if (stderrMsg.length() != 0)
      dbgMsg = "stderr = \n" + p.getStdErr();
    if (rc == 0) {
      // The path is a DMP node device
      isDMPNode = true;
      // From here on, label, configVxVMDisk and the disk group commands act on this path instead
      // of the name picked at construction.
      if (!name.equals(curPath)) {
        name = curPath;
        dbgMsg = "    Updated device name to " + curPath;
        MessageLog.logMessage("STA1133I", dbgMsg);
      }
    } else {
      isDMPNode = false;
    } // end else

    dbgMsg = isDMPNode + " for node " + curPath + "s2";
    MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

    boolean traceResult = isDMPNode;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "isDMPNodeDevice", traceResult);
    return traceResult;
  }

  /**
   * Runs format with the given command file against name. Failure is judged from stderr only, and
   * the exit code is returned as it is.
   */
  int label(File cmdFile) throws FSExtendException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "label", "cmdFile");

    String methodName = "label(File)";

    // With cmdFile /tmp/fmt and name c1t0d0: "LANG=C /usr/sbin/format -f /tmp/fmt -s c1t0d0".
    String cmd = envVar + FORMAT_CMD + cmdFile.getPath() + " -s " + name;

    dbgMsg = "cmd = " + cmd;

    int rc = -1;
    // Build the param array. The first value is the message
    // and the rest of the array is the arguments
    String[] message = { "    Labeling device..." };
    CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    rc = p.execCmd();
    String stdoutMsg = new String(p.getStdOut());
    String stderrMsg = new String(p.getStdErr());
    if (stdoutMsg.length() != 0)
      dbgMsg = "stdout = \n" + p.getStdOut();
    if (stderrMsg.length() != 0)
      dbgMsg = "stderr = \n" + p.getStdErr();
    // Any stderr text fails, except text starting with "Mode sense page" when stdout is empty. So
    // stderr "Mode sense page..." with no stdout passes, but the same stderr with some stdout
    // throws.
    if ((stderrMsg.length() != 0)
        && (!stderrMsg.startsWith("Mode sense page") || stdoutMsg.length() != 0)) {
      dbgMsg = "Unable to label device " + name;
      MessageLog.logMessage("STA1134E", dbgMsg);
      MessageLog.logMessage("STA1132E", className, methodName);
      FSExtendException fse;
      String[] parameters = { name };
      fse = new FSExtendException("STA1301E",
          parameters, stderrMsg);
      fse.setSeverity(1);

      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "label");
      throw fse;
    }
    // Reached without an exit-code check, so a nonzero rc with empty stderr is logged and returned
    // rather than thrown.
    MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

    int traceResult = rc;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "label", traceResult);
    return traceResult;
  }

  /**
   * Runs vxdisksetup -i on name. It returns 0 only when both the command succeeds and
   * verifyDiskIsUsable confirms the disk; every other outcome throws STA1304E.
   */
  int configVxVMDisk() throws FSExtendException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "configVxVMDisk", "");

    String methodName = "configVxVMDisk()";

    String cmd = null;

    cmd = envVar;
    cmd = cmd + SETUP_VXDISK_CMD + name;

    dbgMsg = "cmd = " + cmd;

    int rc = -1;
    // Build the param array. The first value is the message
    // and the rest of the array is the arguments
    String[] message = { "    Configuring VM Disk..." };
    CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    rc = p.execCmd();
    String stdoutMsg = new String(p.getStdOut());
    String stderrMsg = new String(p.getStdErr());
    if (stdoutMsg.length() != 0)
      dbgMsg = "stdout = \n" + p.getStdOut();
    if (stderrMsg.length() != 0)
      dbgMsg = "stderr = \n" + p.getStdErr();
    // Exit code 0 alone is not accepted; the follow-up "vxdisk -s list" query must show "flags:
    // online ready".
    if (rc == 0) {
      // Was the disk really setup?
      if (!verifyDiskIsUsable()) {
        dbgMsg = "Unable to setup device " + name;
        MessageLog.logMessage("STA1134E", dbgMsg);
        MessageLog.logMessage("STA1132E", className, methodName);
        FSExtendException fse;
        String[] parameters = { name };
        fse = new FSExtendException("STA1304E",
            parameters);
        fse.setSeverity(1);

        if (TraceLogger.enableTrace)
          TraceLogger.exit(SolarisDevice.class.getName(), "configVxVMDisk");
        throw fse;
      }
      MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

      int traceResult = rc;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "configVxVMDisk", traceResult);
      return traceResult;
    }
    // rc is not 0, write message
    dbgMsg = "Unable to setup device " + name;
    MessageLog.logMessage("STA1134E", dbgMsg);
    MessageLog.logMessage("STA1132E", className, methodName);
    FSExtendException fse;
    String[] parameters = { name };
    // The command's stderr is attached to the exception only when there is some; the verify
    // failure path above never attaches it.
    if (stderrMsg.length() != 0)
      fse = new FSExtendException("STA1304E", parameters,
          stderrMsg);
    else
      fse = new FSExtendException("STA1304E", parameters);
    fse.setSeverity(1);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "configVxVMDisk");
    throw fse;
  }

  /**
   * Adds name to disk group dgName under the VM disk name vmDisk. It returns 0 only when vxdg
   * succeeds and the disk then lists in that group; otherwise it throws STA1306E.
   */
  int addToDiskGroup(String dgName, String vmDisk) throws FSExtendException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "addToDiskGroup",
          "dgName, vmDisk");

    String methodName = "addToDiskGroup(String,String)";

    String cmd = null;

    // For dgName datadg, vmDisk disk01 and name c1t0d0: "LANG=C /usr/sbin/vxdg -g datadg adddisk
    // disk01=c1t0d0".
    cmd = envVar + VXDG_CMD + dgName + " adddisk " + vmDisk + "=" + name;

    dbgMsg = "cmd = " + cmd;

    int rc = -1;
    // Build the param array. The first value is the message
    // and the rest of the array is the arguments
    String[] message = { "    Adding device to disk group..." };
    CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    rc = p.execCmd();

    String stdoutMsg = new String(p.getStdOut());
    String stderrMsg = new String(p.getStdErr());

    if (stdoutMsg.length() != 0)
      dbgMsg = "stdout = \n" + p.getStdOut();
    if (stderrMsg.length() != 0)
      dbgMsg = "stderr = \n" + p.getStdErr();
    // Success is confirmed by verifyDiskAdded, which only checks that "vxdisk -g dgName list
    // vmDisk" exits with 0.
    if (rc == 0) {
      // Was the disk really added to the diskgroup?
      if (!verifyDiskAdded(dgName, vmDisk)) {
        dbgMsg = "Unable to add device " + name + " to diskgroup " + dgName;
        MessageLog.logMessage("STA1134E", dbgMsg);
        MessageLog.logMessage("STA1132E", className, methodName);
        FSExtendException fse;
        String[] parameters = { name, dgName };
        fse = new FSExtendException("STA1306E",
            parameters);
        fse.setSeverity(1);

        if (TraceLogger.enableTrace)
          TraceLogger.exit(SolarisDevice.class.getName(), "addToDiskGroup");
        throw fse;
      }
      MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

      int traceResult = rc;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "addToDiskGroup", traceResult);
      return traceResult;
    }
    // rc is not 0, write message
    dbgMsg = "Unable to add device " + name + " to diskgroup " + dgName;
    MessageLog.logMessage("STA1134E", dbgMsg);
    MessageLog.logMessage("STA1132E", className, methodName);
    FSExtendException fse;
    String[] parameters = { name, dgName };
    if (stderrMsg.length() != 0)
      fse = new FSExtendException("STA1306E", parameters,
          stderrMsg);
    else
      fse = new FSExtendException("STA1306E", parameters);
    fse.setSeverity(1);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "addToDiskGroup");
    throw fse;
  }

  /**
   * Runs vxdiskunsetup -C on name and then requires verifyDiskIsUnusable to see "flags: online
   * error". Every failure throws STA1305E.
   */
  int unconfigVxVMDisk() throws FSExtendException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "unconfigVxVMDisk", "");

    String methodName = "unconfigVxVMDisk()";

    String cmd = null;

    // Unlike the other commands, this one is built without the envVar prefix and is not recorded
    // in dbgMsg.
    cmd = UNSETUP_VXDISK_CMD + name;

    int rc = -1;
    // Build the param array. The first value is the message
    // and the rest of the array is the arguments
    String[] message = { "    Unconfiguring VM Disk..." };
    CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    rc = p.execCmd();

    String stdoutMsg = new String(p.getStdOut());
    String stderrMsg = new String(p.getStdErr());
    if (stdoutMsg.length() != 0)
      dbgMsg = "stdout = \n" + p.getStdOut();
    if (stderrMsg.length() != 0)
      dbgMsg = "stderr = \n" + p.getStdErr();
    // The verify check reads the same detailed listing as configVxVMDisk but expects "error" in
    // place of "ready".
    if (rc == 0) {
      // Was the disk really unsetup?
      if (!verifyDiskIsUnusable()) {
        dbgMsg = "Unable to unsetup device " + name;
        MessageLog.logMessage("STA1134E", dbgMsg);
        MessageLog.logMessage("STA1132E", className, methodName);
        FSExtendException fse;
        String[] parameters = { name };
        fse = new FSExtendException("STA1305E",
            parameters);
        fse.setSeverity(1);

        if (TraceLogger.enableTrace)
          TraceLogger.exit(SolarisDevice.class.getName(), "unconfigVxVMDisk");
        throw fse;
      }
      MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

      int traceResult = rc;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "unconfigVxVMDisk", traceResult);
      return traceResult;
    } else { // end if rc = 0
      // rc is not 0, write message
      dbgMsg = "Unable to unsetup device " + name;
      MessageLog.logMessage("STA1134E", dbgMsg);
      MessageLog.logMessage("STA1132E", className, methodName);
      FSExtendException fse;
      String[] parameters = { name };
      if (stderrMsg.length() != 0)
        fse = new FSExtendException("STA1305E",
            parameters, stderrMsg);
      else
        fse = new FSExtendException("STA1305E",
            parameters);
      fse.setSeverity(1);

      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "unconfigVxVMDisk");
      throw fse;
    } // end else
  }

  /**
   * Removes VM disk vmDisk from disk group dgName. It returns 0 only when vxdg succeeds and
   * verifyDiskRemoved sees exit code 11 from the follow-up listing; otherwise it throws STA1307E.
   */
  int removeFromDiskGroup(String dgName, String vmDisk) throws FSExtendException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "removeFromDiskGroup",
          "dgName, vmDisk");

    String methodName = "removeFromDiskGroup(String,String)";

    String cmd = null;
    // For dgName datadg and vmDisk disk01: "LANG=C /usr/sbin/vxdg -g datadg rmdisk disk01"; the
    // device name itself is not part of the command.
    cmd = envVar + VXDG_CMD + dgName + " rmdisk " + vmDisk;

    dbgMsg = "cmd = " + cmd;

    int rc = -1;
    // Build the param array. The first value is the message
    // and the rest of the array is the arguments
    String[] message = { "    Removing device from disk group..." };
    CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
    rc = p.execCmd();

    String stdoutMsg = new String(p.getStdOut());
    String stderrMsg = new String(p.getStdErr());
    if (stdoutMsg.length() != 0)
      dbgMsg = "stdout = \n" + p.getStdOut();
    if (stderrMsg.length() != 0)
      dbgMsg = "stderr = \n" + p.getStdErr();
    if (rc == 0) {
      // Was the disk really removed from disk group?
      if (!verifyDiskRemoved(dgName, vmDisk)) {
        dbgMsg = "Unable to remove VM Disk " + vmDisk +
            " from diskgroup " + dgName;
        MessageLog.logMessage("STA1134E", dbgMsg);
        MessageLog.logMessage("STA1132E", className, methodName);
        FSExtendException fse;
        String[] parameters = { name, dgName };
        fse = new FSExtendException("STA1307E",
            parameters);
        fse.setSeverity(1);

        if (TraceLogger.enableTrace)
          TraceLogger.exit(SolarisDevice.class.getName(), "removeFromDiskGroup");
        throw fse;
      }
      MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));

      int traceResult = rc;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "removeFromDiskGroup", traceResult);
      return traceResult;
    }

    // rc is not 0, write message
    dbgMsg = "Unable to remove VM Disk " + vmDisk + " from diskgroup " + dgName;
    MessageLog.logMessage("STA1134E", dbgMsg);
    MessageLog.logMessage("STA1132E", className, methodName);
    FSExtendException fse;
    String[] parameters = { name, dgName };
    if (stderrMsg.length() != 0)
      fse = new FSExtendException("STA1307E",
          parameters, stderrMsg);
    else
      fse = new FSExtendException("STA1307E",
          parameters);
    fse.setSeverity(1);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "removeFromDiskGroup");
    throw fse;
  }

  /**
   * The order matters: getRawDeviceNames runs first and its result is stored in paths before
   * getOSDeviceNames walks the paths and sets name.
   */
  private void convertPathsToOSDevices() {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "convertPathsToOSDevices", "");

    String methodName = "convertPathsToOSDevices()";

    // Get the raw device names for the given paths
    paths = getRawDeviceNames();

    // Convert the paths to OS device names
    paths = getOSDeviceNames();

    // The name of the device was set inside
    // getOSDeviceNames()
    dbgMsg = "Device picked as primary path = " + name;
    MessageLog.logMessage("STA1133I", dbgMsg);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "convertPathsToOSDevices");
  }

  /**
   * Returns one entry per path in cursor order. Non-vpath paths lose their trailing slice suffix,
   * vpath paths are kept unchanged, and the first non-vpath path becomes name.
   */
  private String[] getOSDeviceNames() {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "getOSDeviceNames", "");

    String methodName = "getOSDeviceNames()";

    // Sized from numberOfPaths(), and each path visited fills one slot.
    String[] names = new String[numberOfPaths()];

    boolean setOSName = false;
    int i = 0;
    int endIndex = 0;

    // Iterate over paths and set name if not an vpath device
    firstPath();
    while (!endOfPath()) {
      String path = currentPath();
      // Ignore vpath devices
      if (isVpath()) {
        vpathFound = true;
        dbgMsg = "Found vpath device " + path + " in LUN paths ==> Ignored for current release";
        MessageLog.logMessage("STA1133I", dbgMsg);
      } else { // Convert the path to the root entry
        dbgMsg = "Found normal device " + path + " in LUN paths";
        // Cuts at the last "s" only when it lies past index 0. For example, c1t0d0s2 has its last
        // "s" at index 6 and becomes c1t0d0, while a path with no "s" (index -1) is left as is.
        endIndex = path.lastIndexOf("s");
        if (endIndex > 0) {
          path = path.substring(0, endIndex);
          dbgMsg += " ==> Converted path to " + path;
        }
        MessageLog.logMessage("STA1133I", dbgMsg);
        // Later non-vpath paths are still converted and returned but do not change name; if all
        // paths are vpaths, setName is never called.
        if (!setOSName) {
          // The first device that is not a vpath device
          // sets the device name
          setName(path);
          setOSName = true;
        }

      }

      // Vpath entries are stored unconverted, so the returned array mixes converted names and
      // vpath names in the original order.
      names[i++] = path;
      nextPath();
    }

    String[] traceResult = names;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SolarisDevice.class.getName(), "getOSDeviceNames", traceResult);
    return traceResult;
  }

  /**
   * Runs "vxdisk -s list" on name and returns true only if the tokens "flags:", "online" and
   * "ready" appear in a row. A nonzero exit code gives false.
   */
  private boolean verifyDiskIsUsable() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "verifyDiskIsUsable", "");

    String methodName = "verifyDiskIsUsable()";

    boolean diskOnline = false;
    boolean traceResult;
    // Because the finally block returns, any exception thrown while running the command is
    // discarded and the method returns the current flag, which is false unless already set.
    try {
      String cmd = envVar + LIST_VXDISK_DETAILED_CMD + name;

      dbgMsg = "cmd = " + cmd;

      int rc = -1;

      // Build the param array. The first value is the message
      // and the rest of the array is the arguments
      String[] message = { "    Verifying disk is usable..." };
      CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
      rc = p.execCmd();

      String stdoutMsg = new String(p.getStdOut());
      String stderrMsg = new String(p.getStdErr());
      if (stdoutMsg.length() != 0)
        dbgMsg = "stdout = \n" + p.getStdOut();
      if (stderrMsg.length() != 0)
        dbgMsg = "stderr = \n" + p.getStdErr();
      if (rc == 0) {
        StringTokenizer parser = new StringTokenizer(stdoutMsg);
        String token = null;
        while (parser.hasMoreTokens()) {
          token = parser.nextToken();
          // Exact, case-sensitive comparisons. The scan goes on past a non-matching "flags:" group
          // and stops at the first full match.
          if (token.equals("flags:")) {
            token = parser.nextToken();
            if (token.equals("online")) {
              token = parser.nextToken();
              if (token.equals("ready")) {
                diskOnline = true;
                break;
              }
            }
          }
        }
      } else { // end if rc = 0
        diskOnline = false;
      }
    } // end try
    finally {
      // Always log and return the result, also when the check failed
      dbgMsg = diskOnline + " for disk " + name;
      MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

      traceResult = diskOnline;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "verifyDiskIsUsable", traceResult);
      return traceResult;
    }
  }

  /**
   * Lists vmDisk within disk group dgName and treats exit code 0 as proof that the disk was added;
   * stdout is not examined.
   */
  private boolean verifyDiskAdded(String dgName, String vmDisk) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "verifyDiskAdded", "dgName, vmDisk");

    String methodName = "verifyDiskAdded()";

    boolean diskAdded = false;
    boolean traceResult;
    try {
      String cmd = envVar + LIST_DG_VXDISK_CMD + dgName +
          " list " + vmDisk;

      dbgMsg = "cmd = " + cmd;

      int rc = -1;
      // Build the param array. The first value is the message
      // and the rest of the array is the arguments
      String[] message = { "    Verifying device is added to disk group..." };
      CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
      rc = p.execCmd();

      String stdoutMsg = new String(p.getStdOut());
      String stderrMsg = new String(p.getStdErr());
      if (stdoutMsg.length() != 0)
        dbgMsg = "stdout = \n" + p.getStdOut();
      if (stderrMsg.length() != 0)
        dbgMsg = "stderr = \n" + p.getStdErr();
      // Only the exit code decides the result; any text on stdout or stderr is ignored.
      if (rc == 0) {
        diskAdded = true;
      } else { // if rc != 0
        diskAdded = false;
      }
    } // end try
    finally {
      // Always log and return the result, also when the check failed
      dbgMsg = diskAdded + " for disk " + vmDisk + " in DG " + dgName;
      MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

      traceResult = diskAdded;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "verifyDiskAdded", traceResult);
      return traceResult;
    }
  }

  /**
   * Mirror of verifyDiskIsUsable: it returns true when the detailed listing of name shows "flags:
   * online error" in a row, meaning the disk is no longer set up.
   */
  private boolean verifyDiskIsUnusable() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "verifyDiskIsUnusable", "");

    String methodName = "verifyDiskIsUnusable()";

    boolean diskOffline = false;
    boolean traceResult;
    try {
      String cmd = envVar + LIST_VXDISK_DETAILED_CMD + name;

      dbgMsg = "cmd = " + cmd;

      int rc = -1;
      // Build the param array. The first value is the message
      // and the rest of the array is the arguments
      String[] message = { "    Verifying disk is unusable..." };
      CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
      rc = p.execCmd();

      String stdoutMsg = new String(p.getStdOut());
      String stderrMsg = new String(p.getStdErr());
      if (stdoutMsg.length() != 0)
        dbgMsg = "stdout = \n" + p.getStdOut();
      if (stderrMsg.length() != 0)
        dbgMsg = "stderr = \n" + p.getStdErr();
      if (rc == 0) {
        StringTokenizer parser = new StringTokenizer(stdoutMsg);
        String token = null;
        while (parser.hasMoreTokens()) {
          token = parser.nextToken();
          if (token.equals("flags:")) {
            token = parser.nextToken();
            if (token.equals("online")) {
              token = parser.nextToken();
              // "online" followed by any other word, such as "ready", leaves the result false, and
              // the scan carries on to later tokens.
              if (token.equals("error")) {
                diskOffline = true;
                break;
              }
            }
          }
        }
      } else { // end if rc = 0
        diskOffline = false;
      }
    } // end try
    finally {
      // Always log and return the result, also when the check failed
      dbgMsg = diskOffline + " for disk " + name;
      MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

      traceResult = diskOffline;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "verifyDiskIsUnusable", traceResult);
      return traceResult;
    }
  }

  /**
   * Runs the quiet disk group listing for vmDisk and treats only exit code 11 as removed; exit
   * code 0, or any other code, gives false.
   */
  private boolean verifyDiskRemoved(String dgName, String vmDisk) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SolarisDevice.class.getName(), "verifyDiskRemoved", "dgName, vmDisk");

    String methodName = "verifyDiskRemoved()";

    boolean diskRemoved = false;
    boolean traceResult;
    try {
      // For dgName datadg and vmDisk disk01: "LANG=C /usr/sbin/vxdisk -g datadg -q list disk01".
      String cmd = envVar + LIST_DG_VXDISK_CMD + dgName +
          " -q list " + vmDisk;

      dbgMsg = "cmd = " + cmd;

      int rc = -1;
      // Build the param array. The first value is the message
      // and the rest of the array is the arguments
      String[] message = { "    Verifying device is removed from disk group..." };
      CmdProcessor p = new CmdProcessor(cmd, envVarArray, message);
      rc = p.execCmd();

      String stdoutMsg = new String(p.getStdOut());
      String stderrMsg = new String(p.getStdErr());
      if (stdoutMsg.length() != 0)
        dbgMsg = "stdout = \n" + p.getStdOut();
      if (stderrMsg.length() != 0)
        dbgMsg = "stderr = \n" + p.getStdErr();
      // Exit code 11 means the disk is no longer in the disk group
      if (rc == 11) {
        diskRemoved = true;
      } else { // if rc != 11
        diskRemoved = false;
      }
    } // end try
    finally {
      // Always log and return the result, also when the check failed
      dbgMsg = diskRemoved + " for disk " + name;
      MessageLog.logMessage("STA1131I", className, methodName, dbgMsg);

      traceResult = diskRemoved;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SolarisDevice.class.getName(), "verifyDiskRemoved", traceResult);
      return traceResult;
    }
  }
}
