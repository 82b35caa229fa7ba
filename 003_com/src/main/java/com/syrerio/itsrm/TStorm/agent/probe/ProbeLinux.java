/*
 * Probes a Linux host's storage hardware for the agent and records the results on the inherited
 * computer model: controllers, disks with their access paths and partitions, logical disks and
 * mounted filesystems. platformSpecific drives the run, starting with the native
 * getComputerConfig. When cpuArchitecture is 5 it reads /proc/dasd/devices and /proc/partitions.
 * Otherwise it scans SCSI hosts in /sys or /proc/scsi, SCSI and IDE disks, multipath drivers and
 * array-controller files, then copies target port WWNs onto each controller's device accesses. The
 * SCSI host scan and updateTargetPorts share the targetPorts and adapterPorts maps, and
 * getApplications must fill multipathDrivers before findMultiPaths reads it. Every probe raises
 * the shared rc; a value above 4 stops loops and becomes a GeneralException.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.multipath.CommandProcessor;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathDMLinux;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathDriver;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathEMCPPLinux;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDLinux;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.identity.MainframeLinuxHWID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
  * This class exposes platform-specific hardware probing facilities of the Linux
  * operating system to the ITSRM agent.
  * @see com.syrerio.itsrm.TStorm.agent.probe.Probe
  */
public class ProbeLinux extends Probe {
     static final String copyright =
    "Licensed Materials - Property of Example Corp\n"+
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"+
    "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication \n"+
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Read by findDASD, where each line describes one disk and is parsed for its major number,
     * device name, block size and block count.
     */
    private static final String PROC_DASD_DEVICES = "/proc/dasd/devices";
    /**
     * Read by getSCSIsdDisks, findDASDPartitions and findCCISSDiskCapacity. The first two skip its
     * two header lines and expect at least four whitespace-separated fields per line: major,
     * minor, size in 1 KiB blocks and name.
     */
    private static final String PROC_PARTITIONS = "/proc/partitions";

    // used to get HBA type and Port WWN
    private static final String SYS = "/sys";
    /**
     * Appended to SYS to form /sys/class/scsi_host, /sys/class/fc_host and
     * /sys/class/fc_remote_ports, each holding one directory per host or remote port.
     */
    private static final String CLASS_SCSI_HOST = "/class/scsi_host";
    private static final String CLASS_FC_HOST = "/class/fc_host";
    private static final String CLASS_FC_REMOTE_PORTS = "/class/fc_remote_ports";
    /**
     * File names read inside a host or remote-port directory; only the first line of each file is
     * ever used.
     */
    private static final String PROC_NAME = "proc_name";
    private static final String PORT_NAME = "port_name";
    /**
     * getModelNameFromSys tries these three file names in this order and stops at the first one
     * that exists as a file.
     */
    private static final String MODEL_NAME = "modelname";
    private static final String MODEL_NAME_TWO = "model_name";
    private static final String MODEL_NAME_THREE = "model";
    /**
     * Per remote port, this file holds the SCSI target number that becomes the key of a
     * targetPorts entry.
     */
    private static final String SCSI_TARGET_ID = "scsi_target_id";

    /**
     * Base of the per-driver directories /proc/scsi/<driver>/<instance> read by getHBAPortWWN and
     * findSCSIControllersFromProc; findSCSIDisks also opens /proc/scsi/scsi to test whether SCSI
     * is configured at all.
     */
    private static final String PROC_SCSI = "/proc/scsi";
    /**
     * Joined into /usr/sbin/datapath and run by findVpaths with the arguments query device; the
     * directory also serves as the command's working directory.
     */
    private static final String DATAPATH_DIR = "/usr/sbin/";
    private static final String DATAPATH_CMD = "datapath";
    /**
     * Joined into /sbin/multipath and run by findDMpaths with the arguments -v 1 -l, again with
     * the directory as working directory.
     */
    private static final String MULTIPATH_CMD = "multipath";
    private static final String MULTIPATH_DIR = "/sbin/";
    /**
     * driverType codes passed from findCompaqArrays to parseCompaqVolume. With IDA_DRIVER the size
     * is read from the driver file's own line; with CCISS_DRIVER it is looked up in
     * /proc/partitions.
     */
    private static final int IDA_DRIVER = 1;
    private static final int CCISS_DRIVER = 2;
    /**
     * Put into z by getHBAPortWWN when a port name from /sys is already known. Being above -1 it
     * passes the z > -1 test, and comparing z against it selects the known port name instead of
     * parsing the current line.
     */
    private static final int SKIP_PORT_LINE = 999;
    /**
     * Kernel release from the os.version property, set once in the static block. It is null if
     * reading it was denied, which sends findSCSIControllers to /proc/scsi.
     */
    private static String osVersion = null;

    /**
     * Whether SCSI disks are queried through their /dev/sg node. findSCSIDisks takes it from
     * queryObj.useSGPath when it creates queryObj; otherwise the default true holds.
     */
    private boolean useSGDevice = true;
    /**
     * Passed to every native SCSI and multipath probe. It is set from queryObj.sgVersionAtLeast3
     * and forced to true by findDMpaths, so later probes in the same run see whichever value was
     * set last.
     */
    private boolean useSG = false;
    /**
     * Static, so it keeps its value across instances. platformSpecific sets it on each run from
     * the installed and running checks, and it gates every volume-manager step that follows.
     */
    private static boolean veritasLoaded = false;

    // device access name -> device, built on first lookup
    private HashMap diskMap = null;

    /**
     * Created at most once per instance by whichever of findSCSIDisks, findVpaths or
     * findEMCPowerPaths runs first, then reused. A failed construction leaves it null, so a later
     * method tries again.
     */
    private LinuxDeviceQuery queryObj = null;

    /**
     * Driver name given to the single controller that findDMpaths creates for all device-mapper
     * maps it finds.
     */
    private static final String DM_MULTIPATH_DRIVER = "dm-multipath";

    /** Multipath drivers found on this system */
    private Set multipathDrivers = new HashSet();

    /**
     * Maps a target number (decimal string) to a target port WWN (decimal string of the parsed
     * long) for the adapter being read. It is replaced by a new map at each getHBAPortWWN or
     * getTargetPortsFromSys call, so each adapter keeps its own map inside adapterPorts.
     */
    private HashMap targetPorts = new HashMap();
    /**
     * Maps an adapter WWN, as Long.toString of ctlrHBAPortWWN, to that adapter's targetPorts map.
     * It is filled during the SCSI host scan and read by updateTargetPorts once all devices exist.
     */
    private HashMap adapterPorts = new HashMap();

    /**
     * Native set-up, run once from the static block before any other native method of this class
     * is called.
     */
    private static native void initIDs();

    /**
     * Native SCSI probe of one disk. devPath is the /dev/sd node and sgPath the node actually
     * queried, which is either the sg node or the sd node again. The int it returns is merged into
     * rc by taking the maximum.
     */
    private native int probeSCSIDevice(String devPath, boolean useSG, String sgPath);
    /**
     * Native IDE probe of one drive on ctlr. seqNo counts only the drives handed to it on that
     * controller, and deviceType comes from the deviceTypes map or is -1.
     */
    private native int probeIDEDevice(String devPath, Controller ctlr, int seqNo, int deviceType);
    /**
     * Native probe that completes a DASD disk prepared by findDASD; a LocalizableException makes
     * findDASD drop that disk and set rc to 4.
     */
    private native void probeDASD(Disk disk) throws LocalizableException;
    /**
     * Native probe of one multipath pseudo-device under ctlr. resolvePaths is 1 from findVpaths
     * and 0 from findDMpaths and findEMCPowerPaths, and the result joins rc by maximum.
     */
    private native int probeVpathDevice(String devPath, Controller ctlr, int deviceNumber, boolean useSG, int resolvePaths);
    /**
     * Native call whose result becomes rc at the start of platformSpecific; above 4 it ends the
     * run before anything else is probed.
     */
    private native int getComputerConfig();

    /**
     * Native partition scan of the disk at devPath. Its boolean result decides in
     * parseCompaqVolume whether the disk gets an access path on its controller.
     */
    private static native boolean findPartitions(Disk disk, String devPath);

    /**
     * Maps the first line of an IDE drive's /proc/ide media file to the device type passed to
     * probeIDEDevice; strings not in the map become -1.
     */
    private static Map deviceTypes;

    static {

         // Runs in the class initializer so it completes before any instance makes a native call.
         initIDs();

         // Only "cdrom", mapped to 1, is treated specially: findIDEDisks does not probe such
         // drives.
         deviceTypes = new HashMap();
         deviceTypes.put("disk", new Integer(0));
         deviceTypes.put("floppy", new Integer(4));
         deviceTypes.put("cdrom", new Integer(1));
         deviceTypes.put("tape", new Integer(256));

         try {

              // A SecurityException here leaves osVersion null instead of failing class loading.
              Properties systemProps = System.getProperties();
              osVersion = systemProps.getProperty("os.version"); // get os version
         } catch(SecurityException ex) {

              if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, ProbeLinux.class.getName(),
                                            "static", "Failed to obtain OS version.");
         }
    }

    /**
     * Walks computer.cmpController and returns the first controller whose driver name equals
     * driverName or whose instance equals instance. If none matches, a new controller with type
     * 12, bus 0, target -1 and a one-space description is created, pushed on the head of the list
     * and returned, so a repeated call with the same driver name finds it again.
     */
    private Controller findDASDController(String driverName, int instance) {

        Controller result;

        // first, check for existing controller
        for (result = computer.cmpController;
             result != null;
             result = result.ctlrNext)
            if (result.ctlrDriverName.equals(driverName) || result.ctlrInstance == instance)
                break;

        // Nothing matched. The new controller goes to the head of the list, which is where every
        // probe in this class inserts controllers.
        if (result == null) {
            result = new Controller();
            result.ctlrType = 12;
            result.ctlrDriverName = driverName;
            result.ctlrInstance = (short)instance;
            result.ctlrBusNumber = 0;
            result.ctlrTarget = -1;
            result.ctlrDriverDescription = " ";
            result.ctlrNext = computer.cmpController;
            computer.cmpController = result;
        }

        return (result);
    } // method findDASDController

    /**
     * Chooses the source for SCSI host adapters from the kernel release: /sys/class/scsi_host for
     * 2.6 and later, /proc/scsi otherwise.
     */
    private void findSCSIControllers() throws GeneralException {

    // Plain string comparison, character by character. "2.6.32" and "3.10" compare at or above
    // "2.6" and use /sys, while "2.4.21" uses /proc; a null osVersion also uses /proc.
    if (osVersion != null && osVersion.compareTo("2.6") >= 0) // check for version of os
         findSCSIControllersFromSys();
    else
     findSCSIControllersFromProc();
    } // findSCSIControllers

    /**
     * Check /sys for controller information.
     */
    private void findSCSIControllersFromSys() throws GeneralException {
       // Creates one controller per /sys/class/scsi_host/hostN directory. For each host it reads
       // the driver name from proc_name and a port name from port_name or fc_host, then lets
       // getHBAPortWWN read /proc/scsi/<driver>/N. Only when that file is absent are the model
       // name and target ports taken from /sys. A failure on one host is printed and the loop
       // moves on, keeping any controller already linked.
       final String methodName = "findSCSIControllersFromSys";

    // sysClassScsiHost is the fixed prefix for every host path; procBuffer is cut back to
    // /proc/scsi for each host before the driver name is appended.
    StringBuffer sysClassScsiHost = new StringBuffer(SYS).append(CLASS_SCSI_HOST);
    StringBuffer procBuffer = new StringBuffer(PROC_SCSI);

    Reader fileReader = null;
    File scsiHostDir = new File(sysClassScsiHost.toString());
    String controllerName = null;
    String portName = null;

    // A null list means the directory is missing or unreadable. That is logged as informational
    // and no controllers are added by this method.
    String[] dir1entries = scsiHostDir.list();
         if (dir1entries == null) { // can't find any SCSI Controllers

             MessageLog.logMessage("STA0214I");
             return;
        }

    String procNameFileName = null;
    String portNameFileName = null;
    for (int i=0; i<dir1entries.length; i++)
    {
        int instanceNumber = -1;
        try
        {
            // Directory names have the form hostN, so the text after the first four characters is
            // the instance: "host3" gives 3. A non-numeric suffix raises NumberFormatException,
            // which the generic handler below catches, and the entry is skipped.
            instanceNumber = Integer.parseInt(dir1entries[i].substring(4));  // get instance number

            procNameFileName = new StringBuffer(sysClassScsiHost)
                        .append("/").append(dir1entries[i])
                                    .append("/").append(PROC_NAME).toString();
            portNameFileName = new StringBuffer(sysClassScsiHost)
                        .append("/").append(dir1entries[i])
                                    .append("/").append(PORT_NAME).toString();

            if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIControllersFromSys"
                                               ,">> procNameFileName = " + procNameFileName + " and portNameFileName = " + portNameFileName);
            // read in associated proc_name file
            fileReader = null;
            controllerName = null;
            // Only the first line of proc_name is used, as the controller's driver name; it also
            // names the /proc/scsi subdirectory tried below.
            fileReader = new FileReader(procNameFileName);

            BufferedReader reader = new BufferedReader(fileReader);
            controllerName = reader.readLine(); // driver name of the controller
            reader.close();

            if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIControllersFromSys"
                                               , ">> Creating controller " + controllerName + " instance " + instanceNumber);

            // read in file for port name
            File filePortName = new File(portNameFileName.toString());
            // port_name under scsi_host is used when present. Otherwise findFCControllerPort looks
            // under /sys/class/fc_host with the same hostN name and may return null.
            if (filePortName.isFile()) {
 
                fileReader = new FileReader(portNameFileName);

                reader = new BufferedReader(fileReader);
                portName = reader.readLine(); // where portName is the adapter port
                reader.close();

                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIControllersFromSys"
                                     , ">> Found:  Port name = " + portName + " for instance " + instanceNumber);
            }
            else {

                // otherwise look for the port name under fc_host
                portName = findFCControllerPort(dir1entries[i]);

                if (portName == null)
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIControllersFromSys"
                                         , ">> Not Found:  Port name for instance " + instanceNumber);
            }

            // found a generic controller, create, fill in structure
            Controller ctlr = new Controller();
            // The controller is linked at the head of computer.cmpController before its ports are
            // read, so it stays on the list even if a later step in this iteration throws.
            ctlr.ctlrNext = computer.cmpController;
            computer.cmpController = ctlr;
            ctlr.ctlrDriverName = controllerName;
            ctlr.ctlrDriverDescription = null;
            ctlr.ctlrTarget = -1;
            ctlr.ctlrType = 0;
            ctlr.ctlrInstance = (short)instanceNumber;

            // get associated HBA portWWN
            procBuffer.setLength(PROC_SCSI.length());   // truncate existing buffer to /proc/scsi
            procBuffer.append("/").append(controllerName); // drop in driver name

            // getHBAPortWWN returns false when /proc/scsi/<driver>/N is not a file or cannot be
            // opened. The model name then replaces the driver name, and the target ports come from
            // /sys/class/fc_remote_ports.
            if (!getHBAPortWWN(procBuffer, portName, ctlr))
        {   
       // no /proc/scsi entry, take model name and target ports from /sys
        ctlr.ctlrDriverName = getModelNameFromSys(dir1entries[i], ctlr);
                  // Sets ctlrHBAPortWWN and ctlrType from portName and stores this host's target
                  // map in adapterPorts. With a null portName the WWN becomes 0, which
                  // updateTargetPorts ignores.
                  getTargetPortsFromSys(portName, ctlr);
        }
        } 
        catch (IOException e) 
        {   
            // An I/O failure on proc_name or port_name is printed and the next host is tried; the
            // controller may already be linked if the failure came later.
            if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "findSCSIControllersFromSys" 
                                             , "I/O Failed to get controller name from " + procNameFileName );
            GeneralException ge = new GeneralException();
            ge.print();
        }
        catch (GeneralException ge) 
            {   
                   if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "findSCSIControllersFromSys" 
                                             , "Failed to get controller name from " + procNameFileName );
                ge.print();
            }
        catch (Exception ex) 
        {   
                   if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "findSCSIControllersFromSys" 
                                             , "Failed to get controller instance from " + dir1entries[i]);
        GeneralException ge = new GeneralException();
            ge.print();
        }   
        finally
        {
        // Closing here covers the paths where an exception skipped reader.close(); errors from
        // this close are ignored.
        if (fileReader != null) 
        {
            try 
            {
                fileReader.close();
            } 
            catch (IOException e) 
            {
                // ignore errors on close
            }
        }
        }
    } // for i < length
    }

    /**
     * Read the port name of a fibre channel host from /sys/class/fc_host.
     */
    private String findFCControllerPort(String fcHostName) throws GeneralException {

       // Returns the first line of /sys/class/fc_host/<fcHostName>/port_name, or null when that
       // file does not exist. Any read failure becomes a GeneralException, which
       // findSCSIControllersFromSys catches for that host alone.
       final String methodName = "findFCControllerPort";

    StringBuffer sysClassFCHost = new StringBuffer(SYS).append(CLASS_FC_HOST);

    Reader fileReader = null;
    String portName = null;
    String portNameFileName = null;

    try {
            portNameFileName = new StringBuffer(sysClassFCHost)
                .append("/").append(fcHostName)
                            .append("/").append(PORT_NAME).toString();

            if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findFCControllerPort"
                                               , ">> portNameFileName = " + portNameFileName );

            // build path for port name
               File filePortName = new File(portNameFileName.toString());

                // A host without fc_host/port_name yields null rather than an error.
                if (filePortName.isFile()) {
                  fileReader = new FileReader(portNameFileName);

                BufferedReader reader = new BufferedReader(fileReader);
                portName = reader.readLine(); // where portName is the adapter port
                reader.close();

                if (TraceLogger.enableTrace)
                             TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findFCControllerPort"
                                                 , ">> Found:  Port name = " + portName + " for fibre channel " + fcHostName);
            
                 } else {
                      portName = null;
                     }

       }
    catch (IOException e)
    {
        if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "findFCControllerPort"
                                 , "Failed to get controller wwn from " + portNameFileName);
        // The caller's GeneralException handler prints this and continues with the next host.
        throw new GeneralException();
    }
    catch (Exception ex)
    {
        if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "findFCControllerPort"
                                 , "Failed to get controller wwn from " + portNameFileName);
        throw new GeneralException();
    }
    finally
    {
        if (fileReader != null)
        {
            try
            {
                fileReader.close();
            }
            catch (IOException e)
            {
                // ignore errors on close
            }
        }
    }

    return portName;

    }


    /**
     * Get the model name from the scsi_host directory contents.
     * If this fails, use the driver name already set on the controller.
     */
    private String getModelNameFromSys(String fcHostName, Controller ctlr) throws GeneralException {

       // Starts from the controller's current driver name and replaces it with the first line of
       // the first existing file among modelname, model_name and model in
       // /sys/class/scsi_host/<host>. If none exists, the driver name is returned unchanged. Read
       // errors become GeneralException.
       final String methodName = "getModelNameFromSys";

    StringBuffer sysClassSCSIHost = new StringBuffer(SYS).append(CLASS_SCSI_HOST);

    Reader fileReader = null;
    String modelName = ctlr.ctlrDriverName;
    String modelNameFileName = null;

    try {
        // Check for 'modelname' file
            modelNameFileName = new StringBuffer(sysClassSCSIHost)
                .append("/").append(fcHostName)
                            .append("/").append(MODEL_NAME).toString();

            if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getModelNameFromSys"
                                               , ">> modelNameFileName = " + modelNameFileName );

            // build path for modelname
               File fileModelName = new File(modelNameFileName.toString());

            // First choice is modelname. An empty file makes readLine return null, and null is
            // then returned as the model name.
            if (fileModelName.isFile()) {
                fileReader = new FileReader(modelNameFileName);

                BufferedReader reader = new BufferedReader(fileReader);
                modelName = reader.readLine(); // where modelName is the modelname information
                reader.close();

                if (TraceLogger.enableTrace)
                             TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getModelNameFromSys"
                                                 , ">> Found:  Model name = " + modelName + " for " + fcHostName);
            }
            else {            
            // no modelname, check model_name
                modelNameFileName = new StringBuffer(sysClassSCSIHost)
                    .append("/").append(fcHostName)
                        .append("/").append(MODEL_NAME_TWO).toString();

            if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getModelNameFromSys"
                                               , ">> modelNameFileName = " + modelNameFileName );

            // build path for model_name
               File fileModelNameTwo = new File(modelNameFileName.toString());

                if (fileModelNameTwo.isFile()) {
                fileReader = new FileReader(modelNameFileName);

                BufferedReader reader = new BufferedReader(fileReader);
                modelName = reader.readLine(); // where modelName is the model_name information
                reader.close();

                if (TraceLogger.enableTrace)
                             TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getModelNameFromSys"
                                                 , ">> Found:  Model name = " + modelName + " for " + fcHostName);
                }
                else {
                        // no modelname, no model_name, check model
                        modelNameFileName = new StringBuffer(sysClassSCSIHost)
                            .append("/").append(fcHostName)
                                .append("/").append(MODEL_NAME_THREE).toString();

                    if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getModelNameFromSys"
                                                       , ">> modelNameFileName = " + modelNameFileName );

                    // build path for model
                       File fileModelNameThree = new File(modelNameFileName.toString());

                    if (fileModelNameThree.isFile()) {
                           fileReader = new FileReader(modelNameFileName);

                            BufferedReader reader = new BufferedReader(fileReader);
                            modelName = reader.readLine(); // where modelName is the model information
                            reader.close();

                            if (TraceLogger.enableTrace)
                                 TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getModelNameFromSys"
                                                     , ">> Found:  Model name = " + modelName + " for " + fcHostName);
                           }
                          
                          else /* didn't find any model name information */
                            if (TraceLogger.enableTrace)
                                 TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getModelNameFromSys"
                                             , ">> Not Found:  Model name for " + fcHostName);
                }
            }

       }
    catch (IOException e)
    {
        if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "getModelNameFromSys"
                                                  , "Failed to get model name from " + modelNameFileName);
        // The caller's handler for GeneralException prints it; in that case the controller keeps
        // its driver name and getTargetPortsFromSys is not reached.
        throw new GeneralException();
    }
    catch (Exception ex)
    {
        if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "getModelNameFromSys"
                                                  , "Failed to get model name from " + modelNameFileName);
        throw new GeneralException();
    }
    finally
    {
        if (fileReader != null)
        {
            try
            {
                fileReader.close();
            }
            catch (IOException e)
            {
                // ignore errors on close
            }
        }
    }

    return modelName;  
    }


    /**
         * Create a temporary map for the adapter
         * consisting of its targets and their WWPNs.
         */
    private void getTargetPortsFromSys(String portName, Controller ctlr) throws GeneralException {

        // Sets the adapter WWN and type from portName. For every /sys/class/fc_remote_ports entry
        // belonging to this controller's host number, it collects scsi_target_id paired with the
        // port WWN into a fresh targetPorts map, then stores that map in adapterPorts under the
        // adapter WWN. Remote ports lacking either file, or with a negative or non-numeric target
        // id, are skipped; an I/O error aborts with GeneralException.
        final String methodName = "getTargetPortsFromSys";

        StringBuffer sysClassFCPort = new StringBuffer(SYS).append(CLASS_FC_REMOTE_PORTS);

        Reader fileReader = null;
        String portNameFileName = null;
        String scsiTargetFileName = null;
        // A fresh map per call means entries of a previous adapter never leak into this one, while
        // adapterPorts keeps the earlier map.
        targetPorts = new HashMap(); // build a new hashmap each time called

        // No port name: WWN 0 marks the controller as having none, which updateTargetPorts skips,
        // and the type becomes -1.
        if(portName == null)
          {
            ctlr.ctlrHBAPortWWN = 0;
                    ctlr.ctlrType = -1;
                    if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                                , "Unknown controller type for " + ctlr.ctlrDriverName + ".");
          }
        else
          {

                // port_name holds a 0x prefix followed by 16 hex digits, so characters 2 to 17 are
                // the digits passed to parseWWN.
                ctlr.ctlrHBAPortWWN = parseWWN(portName.substring(2, 18));
                    ctlr.ctlrType = 5;
                    if (TraceLogger.enableTrace)
                 TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                     , ">> Found:  Adapter Port = " + ctlr.ctlrDriverName + " Adapter Port WWN = [" + portName.substring(2, 18) + "]");
          }

    File fcPortDir = new File(sysClassFCPort.toString());
            // No remote ports directory: the adapter WWN and type stay set, but no map is stored
            // in adapterPorts.
            String[] dir1fcportentries = fcPortDir.list();
            if (dir1fcportentries == null) {  // if no remote entries found, return
                if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                     , "Unable to process SCSI target identifiers for " + ctlr.ctlrDriverName + ".");
                return;
         }

        for (int i=0; i<dir1fcportentries.length; i++)
    {

            // search for relevant fc_remote_ports instances
        int instanceNumber = Integer.parseInt(dir1fcportentries[i].substring(6, dir1fcportentries[i].indexOf(":")));

        // Entries are named rport-H:B-N, and the digits between the six-character prefix and the
        // first colon are the host number. "rport-2:0-1" therefore belongs to the controller with
        // instance 2, and all other entries are ignored.
        if (instanceNumber == ctlr.ctlrInstance)
            {
                try 
        {

                      // The text after the last dash, "1" in "rport-2:0-1", is used only in trace
                      // messages.
                      String entryName = dir1fcportentries[i].substring(dir1fcportentries[i].lastIndexOf("-") + 1);

                  // check for associated SCSI target identifier and WWPN
                      portNameFileName = new StringBuffer(sysClassFCPort)
                    .append("/").append(dir1fcportentries[i])
                                .append("/").append(PORT_NAME).toString();

                if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                     , ">> portNameFileName = " + portNameFileName );
            fileReader = null;

                          // build path for port name
                          File filePortName = new File(portNameFileName.toString());

                // portName is reused here for the remote port's WWN; the adapter's own WWN is
                // already stored in ctlr.
                if (filePortName.isFile()) {
                        fileReader = new FileReader(portNameFileName);

                    BufferedReader reader = new BufferedReader(fileReader);
                            portName = reader.readLine(); // where portName is the target WWPN
                            reader.close();

                            scsiTargetFileName = new StringBuffer(sysClassFCPort)
                          .append("/").append(dir1fcportentries[i])
                                      .append("/").append(SCSI_TARGET_ID).toString();

                            if (TraceLogger.enableTrace)
                                     TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                                 , ">> scsiTargetFileName = " + scsiTargetFileName );

                            // build path for SCSI target id
                            File scsiTargetName = new File(scsiTargetFileName);

                    // An entry is made only when both port_name and scsi_target_id exist for the
                    // remote port.
                    if (scsiTargetName.isFile()) {

                        fileReader = new FileReader(scsiTargetFileName);

                        reader = new BufferedReader(fileReader);
                            String targetName = reader.readLine(); // where targetName is the target id
                            reader.close();

                                try {
                                        // Negative target ids are skipped, and non-numeric ones
                                        // are caught just below. The stored value uses the same
                                        // 16-digit window as the adapter WWN: "0x1234567890abcdef"
                                        // is stored as "1311768467294899695".
                                        if(Long.parseLong(targetName) >= 0)
                                          {
                                              targetPorts.put(targetName, Long.toString(parseWWN(portName.substring(2, 18))));
                                                    if (TraceLogger.enableTrace)
                                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                         , ">> Found:  Port name = " + portName + " for instance " + instanceNumber + " and target " + targetName);
                                          }
                                        else
                                          {
                                                    if (TraceLogger.enableTrace)
                                                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                         , ">> Not Processed:  scsi target id for port name = " + portName + " and target = " + targetName);
                                          }
                                }
                                catch (NumberFormatException e)
                                {
                                          if (TraceLogger.enableTrace)
                                                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                                     , ">> Not Processed:  scsi target id for port name = " + portName + " and entry " + entryName);
                                }
                    } else
                        if (TraceLogger.enableTrace)
                                 TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                          , ">> Not Found:  scsi target id for port name = " + portName + " and entry " + entryName);
                     }  
                 else
                      {
                           if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                             , ">> Not Found:  Port name for instance " + instanceNumber + " and target " + entryName);
                          }
            }
            catch (IOException e)
             {
            if (TraceLogger.enableTrace)
                             TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                                      , "Failed to get target port name for " + dir1fcportentries[i]);
            // Any I/O error on a remote port aborts the scan for this adapter, so nothing is put
            // into adapterPorts for it.
            throw new GeneralException();
              }
              catch (Exception ex)
              {
                 if (TraceLogger.enableTrace)
                           TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "getTargetPortsFromSys"
                                                  , "Failed to get target port name from " + dir1fcportentries[i]);
                            throw new GeneralException();
            }
        finally
        {
                if (fileReader != null)
            {
                try
                          {
                                         fileReader.close();
                        }
                catch (IOException e)
                    {
                    // ignore errors on close
                   }
              }
            }
           } // contains controller instance
    } // for i < length

        // Keyed by the decimal form of the adapter WWN. A controller without a port name is stored
        // under "0", which updateTargetPorts never looks up.
        adapterPorts.put(Long.toString(ctlr.ctlrHBAPortWWN), targetPorts); // add map to adapterPorts map
    }



    /**
     * Used for kernels older than 2.6, or when os.version is unknown. Every numeric file in each
     * /proc/scsi/<driver> directory is one host instance. For each, a controller with that driver
     * name and instance is linked at the head of the list, and getHBAPortWWN reads its WWNs from
     * that same file.
     */
    private void findSCSIControllersFromProc() throws GeneralException {

    StringBuffer buf = new StringBuffer(PROC_SCSI);
    File dir1 = new File(buf.toString());

    // buf now ends with /proc/scsi/ and is cut back to that length after each driver, so the next
    // driver name can be appended.
    buf.append('/');

    String[] dir1entries = dir1.list();
        if (dir1entries == null) { // can't find any SCSI Controllers

            MessageLog.logMessage("STA0214I");
            return;
        }

    for (int i=0; i<dir1entries.length; i++) {
        buf.append(dir1entries[i]);
            File file = new File(buf.toString());

            // list() returns null for plain files such as /proc/scsi/scsi and for unreadable
            // entries; the buffer is reset before moving on.
            String[] dirEntries = file.list();
        if (dirEntries == null) {
        buf.setLength(PROC_SCSI.length() + 1); // setting again
            continue;
        } // I/O error, so let's try the next candidate
     // expect buf to contain "/proc/scsi/driverName"

     for (int j=0; j<dirEntries.length; j++)
     {
        // scan up for content files
        int x;

        try
        {
           // Only numeric names are host instances; other files in a driver directory are ignored.
           x = Integer.parseInt(dirEntries[j]);
        } catch (NumberFormatException e) {
           continue;
        }

        // found a generic controller, create, fill in structure
        Controller ctlr = new Controller();

        ctlr.ctlrNext = computer.cmpController;
        computer.cmpController = ctlr;
        ctlr.ctlrDriverName = dir1entries[i];
        ctlr.ctlrDriverDescription = null;
        ctlr.ctlrTarget = -1;
        ctlr.ctlrType = 0;
        ctlr.ctlrInstance = (short)x;

             // No sysfs port name exists on this path, so getHBAPortWWN must find the adapter WWN
             // in the file itself; its existence result is not needed here.
             getHBAPortWWN(buf, null, ctlr);      
     } // for j < length

     buf.setLength(PROC_SCSI.length() + 1);
      } // for i < length
    }

    /**
     * Probes SCSI disks through the native probeSCSIDevice, one disk per index. Names come from
     * the sd names in /proc/partitions or, when there are none, from the index (sda to sdz, then
     * sdaa). The sg node number comes from queryObj.sgMap at the same index. Missing nodes are
     * skipped, Agent.stopNow ends the loop with rc 8, and an rc above 4 after the loop raises
     * GeneralException.
     */
    private void findSCSIDisks() throws GeneralException {

    // to see if SCSI disks are configured at all
    StringBuffer buf = new StringBuffer(PROC_SCSI)
        .append("/").append("scsi");
    Reader raw = null;

    // If /proc/scsi/scsi cannot be opened, SCSI is treated as not configured and the method
    // returns quietly. The file is opened only as a test and closed at once.
    try {
            raw = new FileReader(buf.toString());
    } catch (IOException e) {
    return;
    } finally {
            if (raw != null)
            try {
                raw.close();
            } catch (IOException e) {
                // ignore the errors on close
            }
    }

    // check for native sd disk names in /proc/partitions;
    // if any are found, use them instead of /dev/sd[a-z][a-z] names built from the disk index
    boolean useSDMap = false;
    int numSDs = 0;

    // getSCSIsdDisks throws on an unreadable or malformed /proc/partitions. That exception leaves
    // this method and ends the probing in platformSpecific with rc 8.
    Map sdMap = getSCSIsdDisks();

    if (sdMap == null)
    {
         if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks", ">> Failed to get SCSI sd disks from /proc/partitions...useSDMap = " + useSDMap);
    }
    else
    {
        numSDs = sdMap.size();
        // An empty map falls back to names built from the disk index.
        if (numSDs > 0)
             useSDMap = true;

        if (TraceLogger.enableTrace)
       TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks", ">> Got " + numSDs + " SCSI sd disks from " +
                          "/proc/partitions..." + "useSDMap = " + useSDMap);
    }

    // Need to find SCSI disks in order to find maps. Then the associated /dev/sg?? device may be found.
    // Not all /dev/sd?? names exist.

    int[] sgMap = null;     // numbers of linux sg disks
    int scsiDisks = 0;     // number of SCSI disks - not all of these will be physically present

    // sgMap, useSG and useSGDevice are taken from queryObj when this call creates it. In
    // platformSpecific this method runs before findVpaths and findEMCPowerPaths, the other methods
    // that create queryObj.
    if (queryObj == null)
    {
        // Get the map of /dev/sg nodes for the system and whether sg is at level 3 or better
        try
        {
             queryObj = new LinuxDeviceQuery();
        }
        catch (LocalizableException e)
        {
             e.print();

             if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                                              , ">> Caught LocalizableException in LinuxDeviceQuery() ... exiting");
             return;
        }

        useSG = queryObj.sgVersionAtLeast3;
        useSGDevice = queryObj.useSGPath;

        if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                                        , ">> useSG = " + useSG + " and useSGDevice = " + useSGDevice );

        // Entry i is appended to /dev/sg to form the sg node paired with disk i.
        sgMap = queryObj.sgMap;
    }

    // The assignment inside the condition sets scsiDisks, which is the loop bound when no sd names
    // were found.
    if (sgMap == null ||                               // no disk devices exist
        ((scsiDisks = sgMap.length) == 0) )            // or no sg nodes found
    {
        if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                           , ">> No SCSI disk devices found ... exiting");
        return;
    }

    // The buffers are reused for each disk, truncated back to "/dev/sd" and "/dev/sg".

    buf = new StringBuffer();
    // Both buffers are built once and cut back to their seven-character prefixes /dev/sd and
    // /dev/sg after each disk, so each iteration only appends a suffix.
    buf.append("/dev/sd");

    StringBuffer sgBuf = new StringBuffer();
    sgBuf.append("/dev/sg");

    // if using native sd disk names, set number SCSI disks to
    // number in sd disk map.

    int sdIndex;

    // With sd names the loop runs over the names found; otherwise it runs over all sgMap entries.
    // Either way sgMap[i] is read, so name i is paired with sg entry i.
    if (useSDMap)
         sdIndex = numSDs;
    else
         sdIndex = scsiDisks;

    // An rc above 4 from an earlier probe stops the loop before the next disk.
    for (int i=0; i<sdIndex && rc <= 4; i++)
    {
        if (useSDMap)
        {
             // The whole path is rebuilt from /dev/ and the name stored under key i, so "sdb"
             // gives /dev/sdb.
             buf.setLength(0);
             buf.append("/dev/");
             String sdName = (String)sdMap.get(new Integer(i));
             
             buf.append(sdName);
             if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                                                   , ">> Got sd path = " + buf.toString() + " from sdMap");
        }
        else
        {

          // set sd path from disk index
            if (i >= 26) { // past /dev/sda - sdz
                // Two-letter names after sdz. Index 26 gives sdaa and 27 gives sdab, because
                // i/26-1 is 0 for indices 26 to 51 (letter a) and i%26 picks the second letter;
                // index 52 begins sdba.
                char c = (char)('a'+i/26-1);
                buf.append(c);
            }

            char c = (char)('a'+i%26);
            buf.append(c);
            if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                                                   , ">> Got sd path = " + buf.toString() + " from disk index");

        }

        // For example, sgMap[i] = 5 makes /dev/sg5.
        sgBuf.append(sgMap[i]);

        if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                       , ">> Current SCSI disk " + i + " with sd path = " + buf.toString() + " and sg path " + sgBuf.toString());

        // check to see if disk node exists
        if (!(new File(buf.toString())).exists())
        {
           if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                            , ">> sd path " + buf.toString() + " does not exist ... skipping to next path");
            // Both buffers go back to /dev/sd and /dev/sg before the next disk; every early exit
            // from an iteration must do this too.
            buf.setLength(7);
            sgBuf.setLength(7);
            continue;
        }

        // The sg node is checked only when disks are probed through it.
        if (useSGDevice && !(new File(sgBuf.toString())).exists())
        {
          if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                           , ">> sg path " + sgBuf.toString() + " does not exist ... skipping to next path");
            buf.setLength(7);
            sgBuf.setLength(7);
            continue;
        }

        // Checked after the node tests and before the probe, so a stop request never interrupts a
        // native call. rc 8 also triggers the exception after the loop.
        if (Agent.stopNow) {
            rc = 8;
            break;
        }

        int x;

        if (useSGDevice)
        {
          if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                                           , ">> Calling probeSCSIDevice() with sg path " + sgBuf.toString() );
            // The sd path identifies the disk, and the sg path is the node queried.
            x = probeSCSIDevice(buf.toString(), useSG, sgBuf.toString());

        }
        else
        {
        if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                         , ">> Calling probeSCSIDevice() with sd path " + buf.toString() );
            // Without sg, the sd node is passed as both paths.
            x = probeSCSIDevice(buf.toString(), useSG, buf.toString());
        }

        buf.setLength(7);
        sgBuf.setLength(7);

        // rc only grows, so the worst result over all disks is kept.
        if (x > rc) {
            rc = x;
            if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                               , ">> Updated rc to " + rc);
        }
    } // for i...

    // For example, one probe returning 8 makes rc 8, which stops the loop and raises
    // GeneralException here; platformSpecific turns that into rc 8.
    if (rc > 4) { // Don't continue

         if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks"
                            , ">> rc > 4 ... throwing GeneralException");
         throw new GeneralException();
    }   

    if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIDisks", ">> Exiting normally");  
    } // findSCSIDisks

    /**
     * Reads /proc/scsi/<driver>/<instance> line by line. The adapter WWN comes from an
     * adapter-port= line, a Portname: line or the given sysfs portName; target WWNs come from
     * target-N= lines or from lines starting with lpfc. Targets go into a fresh targetPorts map,
     * stored in adapterPorts only if at least one target was found. Returns true once the file is
     * opened; open or read failures log a message and set rc to 4.
     */
    private boolean getHBAPortWWN(StringBuffer buf, String portName, Controller ctlr) {

        boolean exists = false;     // assume not (states if controller exists)
        // For controller instance 1 this is /proc/scsi/<driver>/1; a missing file returns false
        // without logging.
        String myFile = buf.toString() + "/" + Integer.toString(ctlr.ctlrInstance);

        // check file existence
        if (!(new File(myFile)).isFile()) 
          return exists;

        Reader raw;

        try 
        {
        raw = new FileReader(myFile);
        } 
        catch (IOException e) 
        {
         MessageLog.logException("STA0800W", e, myFile);
         rc = 4;
         return exists;
        }

        exists = true;
        BufferedReader cooked = new BufferedReader(raw);
        String line;
        String wwn;
        int y;
        int z;

        targetPorts = new HashMap(); // don't care about prior entries, just add map to adapterPorts

        try
        {
             boolean adapterPortUpdate = false;
             boolean targetPortUpdate = false;
             boolean issueMissingMsg = true;

             // adapterPortUpdate, once true, blocks further adapter-port= lines and the sysfs port
             // name. targetPortUpdate decides whether the map is stored.
             while ((line = cooked.readLine()) != null)
             {
                     z = line.indexOf("adapter-port=");

                // For "...adapter-port=1234567890abcdef;" the 16 characters after the 13-character
                // key are the WWN; only the first such line is used.
                if (z > -1 && !adapterPortUpdate)
                      try
                {
                    wwn = line.substring((z + 13), (z + 29));

                         // add info to controller
                    ctlr.ctlrHBAPortWWN = parseWWN(wwn);  // stash wwn value
                    ctlr.ctlrType = 5;
                        adapterPortUpdate = true;

                    if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getHBAPortWWN"
                                                       , ">> Found:  Adapter Port = " + ctlr.ctlrDriverName + " Adapter Port WWN = [" + wwn + "]");
                } 
                catch (StringIndexOutOfBoundsException e)
                {
                               // A line too short to hold 16 digits is echoed to standard output
                               // and skipped, leaving the adapter WWN unchanged.
                               System.out.println("Port Line = " + line);
                }
                     
        z = line.indexOf("target-");

                if (z > -1)
                {
            // The target number is the text between "target-" and the first '=' in the line, and
            // the WWN is the 16 characters after that '='. "...target-3=1234567890abcdef;" stores
            // "3" with the value "1311768467294899695".
            y = line.indexOf("=");

                       if (y > -1)
                   try
                {
                       String targetName = line.substring((z + 7), y);
                       wwn = line.substring((y + 1), (y + 17));
                       // add to map, WWN stored as decimal string of its long value

                           targetPorts.put(targetName, Long.toString(parseWWN(wwn)));
                       targetPortUpdate = true;

                           if (TraceLogger.enableTrace)
                                     TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getHBAPortWWN"
                                                      , ">> Found: Target Number = " + targetName + " Target Port WWN = [" + wwn + "]");
                }
                    catch (StringIndexOutOfBoundsException e)
                    {
                               System.out.println("Target Line = " + line);
                           }
                 }

                    // When /sys already gave a port name of at least 18 characters (0x plus 16
                    // digits), z becomes SKIP_PORT_LINE on every line. The first line then takes
                    // the WWN from that name, unless an adapter-port= line already set it.
                    // Otherwise a Portname: line is searched for.
                    if ((portName != null) && portName.length() >= 18)
                     z = SKIP_PORT_LINE;
                    else
                        z = line.indexOf("Portname:");

             if (z > -1 && !adapterPortUpdate)
                {
                        try
                   {
            // With SKIP_PORT_LINE, characters 2 to 17 of the sysfs name are the 16 hex digits.
            // Setting adapterPortUpdate here stops every later line from replacing the value.
            if (z == SKIP_PORT_LINE)
            {
                wwn = portName.substring(2, 18);
                                adapterPortUpdate = true;
            }
            else
            {
                         // After the ten-character "Portname: " come 23 characters, the
                         // colon-separated form xx:xx:xx:xx:xx:xx:xx:xx that parseWWN accepts.
                         // adapterPortUpdate stays false here, so a later Portname: line
                         // overwrites the value.
                         wwn = line.substring((z + 10), (z + 33));
                                adapterPortUpdate = false;
            }

                             // add info to controller
                    ctlr.ctlrHBAPortWWN = parseWWN(wwn);  // stash wwn value
                    ctlr.ctlrType = 5;

                    if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getHBAPortWWN"
                                               , ">> Found:  Adapter Port = " + ctlr.ctlrDriverName + " Adapter Port WWN = [" + wwn + "]");
                        } 
                        catch (StringIndexOutOfBoundsException e)
                        {
                               System.out.println("Port Line = " + line);
                        }
                     }

                 // look for FC target wwn for Emulex HBAs
                 z = line.indexOf("lpfc");
                 // Only lines that begin with lpfc, at index 0, are read as per-target lines.
                 if (z == 0)
                 {
                        // The line is split on single whitespace characters: the first token
                        // labels the target, and the WWN is the token following one equal to WWPN.
                        String[] emulexTokens = line.split("\\s");

                    try
                    {
                        // The target number follows the first 't' in the first token and is hex. A
                        // first token such as "lpfc0t0A" gives "0A", which parses to 10 and is
                        // stored as "10", matching the decimal daTarget keys used by
                        // updateTargetPorts.
                        y = emulexTokens[0].indexOf("t");
                        if (y > -1)
                        {
                                   // strip t and leading zeros
                                   String targetName = emulexTokens[0].substring(y + 1);
                                   targetName = Short.toString(Short.parseShort(targetName, 16));

                                   // look for WWPN
                                   issueMissingMsg = true;
                                   // Scans the remaining tokens for WWPN and takes the token after
                                   // it. The first match ends the scan; with no match, only a
                                   // trace message is written.
                                   for (int x = 1; x < emulexTokens.length; x++)
                                     if (emulexTokens[x].equals("WWPN"))
                                           {
                       // add to map, WWN stored as decimal string of its long value
                       wwn = emulexTokens[x+1]; // get to the WWPN value
                       targetPorts.put(targetName, Long.toString(parseWWN(wwn)));
                       targetPortUpdate = true;
                       issueMissingMsg = false;
                       if (TraceLogger.enableTrace)
                                     TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getHBAPortWWN"
                                                           , ">> Found: Target Number = " + targetName + " Target Port WWN = [" + wwn + "]");
                       break;         
                                       }
                                   if (issueMissingMsg)
                                   {
                        if (TraceLogger.enableTrace)
                                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "getHBAPortWWN"
                                                              , ">> Cannot find Target Port WWN for Target Number = " + targetName);
                        }
                               }
                         }
                                catch (StringIndexOutOfBoundsException e)
                         {
                                 System.out.println("Target Line = " + line);
                         }
             }
             }
                 // Only a file that yielded at least one target is recorded, keyed by whatever
                 // ctlrHBAPortWWN holds at this point.
                 if (targetPortUpdate)
                   adapterPorts.put(Long.toString(ctlr.ctlrHBAPortWWN), targetPorts); // add map to adapterPorts map

        } 
        catch (IOException e) 
        {
         // A read failure leaves the result true because the file was opened. Values already set
         // on ctlr stay, but the map is not stored.
         MessageLog.logException("STA0800E", e, myFile);
         rc = 4;
        }
        
        try 
        {
         cooked.close();
        } 
        catch (IOException e) 
        {
        // don't care about any errors here
        }

        return exists;
    } // getHBAPortWWN


    /**
     * Turns a WWN in plain hex or colon-separated form into its 64-bit value. Spaces are trimmed,
     * and the colon form has its eight byte pairs joined, so "12:34:56:78:9a:bc:de:f0" becomes
     * "123456789abcdef0". The result is parsed as unsigned hex, and anything that does not parse
     * returns -2. A colon form shorter than 23 characters throws StringIndexOutOfBoundsException,
     * which getHBAPortWWN catches around each of its calls.
     */
    private long parseWWN(String wwn)
    {
         long result = 0;

         // remove surrounding spaces before parsing the wwn as hex

         wwn = wwn.trim();    

         // be prepared for possible embedded colon character
         if (wwn.indexOf(':') > -1)
         {
              // Pairs start at positions 0, 3, 6 and so on up to 21, so each colon after a pair is
              // skipped.
              StringBuffer buf = new StringBuffer(16);     
              // colon-separated form: xx:xx:xx:xx:xx:xx:xx:xx
              buf.append(wwn.substring(0, 2));
            buf.append(wwn.substring(3, 5));
            buf.append(wwn.substring(6, 8));
            buf.append(wwn.substring(9, 11));
            buf.append(wwn.substring(12, 14));
            buf.append(wwn.substring(15, 17));
            buf.append(wwn.substring(18, 20));
            buf.append(wwn.substring(21, 23));
            wwn = buf.toString();
         }

         wwn = wwn.toUpperCase();

         try
         {
            // A 16-digit value with the top bit set, such as "C050760000000001", is larger than
            // Long.MAX_VALUE, so it is read as unsigned and kept as its 64-bit pattern.
            result = Long.parseUnsignedLong(wwn, 16);
         }
         catch (NumberFormatException e)
         {
            // -2 marks an unparseable WWN. It is still stored, so a bad value shows as -2 rather
            // than 0, which updateTargetPorts treats as having no WWN.
            result = -2;
         }

         return result;
    }


    /**
     * Update the devices of each controller with target port WWNs.
     */
    private void updateTargetPorts() {

        // Called after all disk probes. For each controller with a nonzero adapter WWN it looks up
        // that adapter's target map and copies the WWN of the matching target number onto each
        // device access; accesses whose target is not in the map keep their value.
        for (Controller ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext)
        {
          // disregard Controller object if it has no HBA Port WWN
          if (ctlr.ctlrHBAPortWWN != 0)
          {
             HashMap targets = (HashMap)adapterPorts.get(Long.toString(ctlr.ctlrHBAPortWWN));
             if (targets != null)
             {                    // no port map for this adapter otherwise

               for (DevAccess devAccess = ctlr.ctlrDevices; devAccess != null; devAccess = devAccess.daNextDevice)
               {
                  // daTarget is looked up as a decimal string, the form the target keys were
                  // stored in. The stored decimal string parses back to the long that parseWWN
                  // produced, including the negative values of WWNs with the top bit set.
                  String targetWWN = (String)targets.get(Integer.toString(devAccess.daTarget));
                  if (targetWWN != null)
                     devAccess.daTargetPortWWN = Long.parseLong(targetWWN);
               }
             }
          }
        }
    }


    /**
     * Find multipath disks managed by SDD, dm-multipath or EMC PowerPath.
     */
    private void findMultiPaths() throws GeneralException {
        // Dispatches to one discovery method per multipath driver recorded by getApplications, so
        // getApplications must run first; with none recorded, nothing happens. multipathDrivers is
        // a HashSet, so the call order is not fixed. That matters because findDMpaths forces useSG
        // to true, while the other two change it only when they create queryObj.
        final String methodName = "findMultiPaths()";

        if (TraceLogger.enableTrace)
            TraceLogger.entry (getClass().getName(), methodName, "()");

        Iterator it = multipathDrivers.iterator();
        while (it.hasNext())
        {
            MultipathDriver multipathDriver = (MultipathDriver)it.next();
            if (multipathDriver instanceof MultipathSDDLinux) {
                findVpaths();
            } else if(multipathDriver instanceof MultipathDMLinux)
            {
                findDMpaths();
            } else if(multipathDriver instanceof MultipathEMCPPLinux) {
                findEMCPowerPaths();
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName);
    }

    /**
     * Find disk paths that are managed by DM, dm-multipath.
     * Runs "multipath -v 1 -l", adds every non-empty output line as a device
     * under /dev/mapper and probes it with probeVpathDevice.
     * Standard error output is not read.
     */
    private void findDMpaths() throws GeneralException {
        // Output is read to the end before any probe starts, and an I/O error keeps the names
        // already read. One controller of type 10 with instance -1 is created only if at least one
        // name was read, and each map is probed with its list index as device number. An rc above
        // 4 after the loop raises GeneralException.
        String methodName = "findDMpaths()";

            if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(2
            ,ProbeLinux.class.getName()
            ,"findDMpaths...entry"
            ,"dm_multipath_version found.");

        if (TraceLogger.enableTrace)
             TraceLogger.entry (getClass().getName(), methodName, "");

        ArrayList dmpathList = new ArrayList(); // device names below /dev/mapper/

        String cmd = new StringBuffer(MULTIPATH_DIR).append(MULTIPATH_CMD).toString();
        String[] command = {cmd, "-v", "1","-l"};

        CommandProcessor cmdProcessor = new CommandProcessor(command, new File(MULTIPATH_DIR));

        // The command runs with /sbin/ as working directory; both of its streams are closed in the
        // finally block.
        cmdProcessor.executeCommandGetStream();

        InputStream stdOut = cmdProcessor.getStdOutStream();
        InputStream stdErr = cmdProcessor.getStdErrStream();

        BufferedReader br = null;

        try
        {

             // No output stream means the command produced nothing usable; nothing is added and rc
             // is unchanged.
             if (stdOut == null)
             {
                if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, getClass().getName(), methodName,
                                             "No stdOut from multipath -v 1 "
                       + "-l query device command!");

                return;
            }

            br = new BufferedReader(new InputStreamReader(stdOut));

            String line = null;

            while ( (line = br.readLine()) != null)
            {
                if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                            "Parsing line: " + line);
                        // Whole lines become map names without trimming; only empty lines are
                        // skipped.
                        if (line.length() == 0)

                             continue; // simply ignore these for now
                                else
                            {

                    if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2
                    ,ProbeLinux.class.getName()
                    ,"findDMpaths"
                    ,"dmpathlist=  " + line);

                    dmpathList.add(line);
                }

                 }

        }
        catch(IOException ioe)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(), methodName, ioe);
        }
        finally
        {
            try
            {
                if (br != null)
                    br.close();

                if (stdOut != null)
                    stdOut.close();

                if (stdErr != null)
                    stdErr.close();
            }
            catch(IOException ioe) {  }
        }

        if (dmpathList.size() > 0) {

            StringBuffer buf = new StringBuffer();

            // Forced for every map found here, and it stays true for any later probe in this run.
            useSG = true;  // probeVpathDevice queries through the SG device

            // build controllers
            Controller ctlr = new Controller();

            ctlr.ctlrNext = computer.cmpController;
            computer.cmpController = ctlr;
            ctlr.ctlrDriverName = DM_MULTIPATH_DRIVER;
            ctlr.ctlrDriverDescription = "Device Mapper Multipath";
            ctlr.ctlrTarget = -1;
            ctlr.ctlrType = 10;
            ctlr.ctlrInstance = -1;
            String valSize = String.valueOf(dmpathList.size());
            if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findDMpaths()"
                                           , "dmpathlist.size= " + valSize);

            // Add each device to list
            for (int i=0; i<dmpathList.size() && rc <= 4; i++)
            {
                buf.setLength(0);

                buf.append("/dev/mapper/");
                buf.append((String)dmpathList.get(i));

                // With 0 the native probe is told not to resolve the underlying paths, unlike
                // findVpaths, which passes 1.
                boolean resolvePaths = false;   // dm-multipath resolves this

                if (Agent.stopNow) {
                    rc = 8;
                    break;
                }

                if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findDMpaths()"
                                               , "calling probeVPathDevice on " + buf + " without resolving paths");

                // The device number is the map's position in the command output, 0 for the first
                // line.
                int x = probeVpathDevice(buf.toString(), ctlr, i, useSG, resolvePaths ? 1 : 0);

                if (x > rc) {
                    rc = x;
                }
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit (getClass().getName(), methodName);

        // rc is shared, so an rc above 4 left by earlier probes also raises the exception here.
        if (rc > 4)
            throw new GeneralException();

        if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2
                   , ProbeLinux.class.getName()
                   , "exit findDMpath "
                   , "");


        }

    /**
     * Walks the /proc/ide/ideN directories. Each gets one controller of type 1, described by its
     * model file, and every drive subdirectory whose media file is not cdrom is probed. An
     * unlistable controller directory, or a media file with no line, raises GeneralException. An
     * rc above 4 after any controller also raises it, and a missing /proc/ide is logged as
     * informational.
     */
    private void findIDEDisks() throws GeneralException {

    StringBuffer buf = new StringBuffer("/proc/ide");
    File topDir = new File(buf.toString());

    buf.append('/');

    String[] topDirEntries = topDir.list();
        if (topDirEntries == null) {
            MessageLog.logMessage("STA0215I");
            return;
        }

    for (int i=0; i<topDirEntries.length; i++) {
        int instance;

        // Entries not starting with ide are not controllers and are skipped.
        if (!topDirEntries[i].startsWith("ide")) {
            continue;     // not IDE controller
        }

        try {
        // "ide0" gives instance 0; entries whose suffix is not a number are skipped.
        instance = Integer.parseInt(topDirEntries[i].substring(3));
     } catch (NumberFormatException e) {
            continue;
     }

     buf.append(topDirEntries[i]);

     File ctlrDir = new File(buf.toString());

     buf.append('/');

     String[] ctlrDirEntries = ctlrDir.list();
     if (ctlrDirEntries == null) {
            MessageLog.logMessage("STA0121E", buf.toString());
            throw new GeneralException();
     }

     // Linked at the head of the list before its drives are probed, so it stays listed even if a
     // later step throws.
     Controller ctlr = new Controller();

     ctlr.ctlrNext = computer.cmpController;
     computer.cmpController = ctlr;
     ctlr.ctlrTarget = -1;
     ctlr.ctlrType = 1;
     ctlr.ctlrInstance = (short)instance;
     ctlr.ctlrDriverName = "ide";
     ctlr.ctlrDriverDescription = " ";

     int length = buf.length();

     // buf is now /proc/ide/ideN/model. length keeps the /proc/ide/ideN/ prefix so each drive's
     // entry name can be appended.
     buf.append("model");

     BufferedReader cooked = null;
     Reader raw;
     try {
         raw = new FileReader(buf.toString());
         cooked = new BufferedReader(raw);
         String line = cooked.readLine();
         // Only the first line is kept; an unreadable or empty model file leaves the one-space
         // description.
         if (line != null)
            ctlr.ctlrDriverDescription = line;
     } catch (IOException e) {
            // don't care
     }
     if (cooked != null)
         try {
            cooked.close();
         } catch (IOException ex) {
            // ignore errors on close
         }

     // Counts only drives passed to probeIDEDevice, so skipped CD-ROMs and non-drive entries leave
     // no gaps in the numbering.
     int seqNo = 0;         // sequential disk number for the controller

     for (int j=0; j<ctlrDirEntries.length && rc <= 4; j++) { // scan for disks
            // Each entry of the controller directory is tried as a drive through its
            // /proc/ide/ideN/<entry>/media file.
            buf.setLength(length);
         buf.append(ctlrDirEntries[j]);
         buf.append("/media");

         cooked = null;

            String deviceTypeString = null;
            try {
                raw = new FileReader(buf.toString());
                cooked = new BufferedReader(raw);
             deviceTypeString = cooked.readLine();
        } catch (IOException e) {
            // entry without a media file, skipped below
         }
         // cooked stays null only when the media file could not be opened, meaning the entry is
         // not a drive, and such entries are skipped.
         if (cooked != null) {
             try { cooked.close(); } catch (IOException e) {}
         } else
             continue;
            // A media file that opened but holds no line is an error for the whole probe.
            if (deviceTypeString == null) {
            MessageLog.logMessage("STA0119E", buf.toString());
            throw new GeneralException();
        }

        Integer obj = (Integer)deviceTypes.get(deviceTypeString);
        int deviceType;
        if (obj != null)
             deviceType = obj.intValue();
        else
            deviceType = -1;

        // skip CD-ROMs
        if (Agent.stopNow) {
            rc = 8;
            break;
        } else if (deviceType != 1) {
                if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findIDEDisks"
                                         , "Calling native probeIDEDevice() on device /dev/" + ctlrDirEntries[j]);                  
            // Type 1 is the value deviceTypes gives "cdrom". Unknown media strings, mapped to -1,
            // are still probed.
            int rrc = probeIDEDevice("/dev/" + ctlrDirEntries[j],
                                     ctlr, seqNo, deviceType);
            if (rrc > rc)
                    rc = rrc;
            seqNo++;
        }
     } // for j

     // Checked after each controller, so drives already probed on it stay attached when the
     // exception is raised.
     if (rc > 4) {
        throw new GeneralException();
     }

         // "/proc/ide/" is ten characters; cutting back to it lets the next ideN be appended.
         buf.setLength(10);     // trim down to /proc/ide/
      } // for i
    }

    /**
     * Read a line from a buffered reader.
     * Returns null if no line was available (end of stream).
     */
    private static String readLine(BufferedReader in, String fileName)
    throws GeneralException {
        // An IOException is logged as GEN0133E with the file name, the reader is closed, and
        // GeneralException is thrown, so callers need no cleanup of their own on that path.
        String result;
        try {
            result = in.readLine();
        } catch (IOException e) {
            MessageLog.logException("GEN0133E", e, fileName);
            try {
                in.close();
            } catch (IOException ignored) {}
            throw new GeneralException();
        }
        return result;
    }

    /**
     * Retrieve a number contained within a substring of a line of text.
     */
    private static long getNumber(String field, String line, int fieldNumber,
                                  char terminator, String fileName)
    throws GeneralException {
        // Parses the part of field before the first terminator: "94:" with ':' gives 94, and
        // "4096," with ',' gives 4096. A terminator absent or at position 0 leaves the field
        // whole, and '\0' is passed for plain numbers. The long is cast to int, so values beyond
        // the int range wrap. Non-numeric text raises STA0343E, naming the line, field number and
        // file.
        int pos = field.indexOf(terminator);
        if (pos > 0)
            field = field.substring(0, pos);
        int result = -1;
        try {
            result = (int)Long.parseLong(field);
        } catch (NumberFormatException e) {
            Object[] parms = {line, new Integer(fieldNumber), fileName};
            throw new GeneralException("STA0343E", parms);
        }
        return result;
    }

    private static BufferedReader openReader(String name)
    throws GeneralException {
        // Open failures become GEN0029E carrying the I/O message. The caller owns the returned
        // reader and releases it with closeReader.
        Reader reader = null;
        try {
            reader = new FileReader(name);
        } catch (IOException e) {
            throw new GeneralException("GEN0029E", null, e.getMessage());
        }
        return new BufferedReader(reader);
    }

    private static void closeReader(Reader in) {
        // Close errors are dropped, so cleanup on an error path cannot replace the exception being
        // thrown.
        try {
            in.close();
        } catch (IOException ignored) {}
    }

    // return Map of SCSI sd disk names obtained from /proc/partitions
    private static Map getSCSIsdDisks()
    throws GeneralException {

        // Keys are Integers 0, 1, 2 and so on, in the order whole sd disks appear in the file,
        // with their names as values; partitions and non-sd names are skipped. A line with fewer
        // than four fields closes the file and raises STA0344E.
        if (TraceLogger.enableTrace)
             TraceLogger.entry( ProbeLinux.class.getName(), "findSCSIsdDisks", "");

        Map result = new HashMap();
        BufferedReader in = openReader(PROC_PARTITIONS);
        String line;

        int lineCount = 0;
        int diskCount = 0;
        String[] fields = new String[4];

        while ((line = readLine(in, PROC_PARTITIONS)) != null)
        {
            // The first two lines, the column header and the blank line after it, are skipped.
            if (lineCount <= 1) // skip two-line header
            {
                lineCount++;
                continue;
            }

            List list = Util.splitLine(line, 0);
            Iterator iterator = list.iterator();
            int i = 0;
            // Only the first four fields are copied into the reused array; extra fields are
            // ignored.
            while (i < fields.length && iterator.hasNext())
                fields[i++] = (String) iterator.next();

            if (i < fields.length) {
                closeReader(in);
                Object[] parms = {line, PROC_PARTITIONS};
                throw new GeneralException("STA0344E", parms);
            }
            // The fourth field is the name: sda is kept, sda1 is skipped as a partition, and hda
            // is skipped for not starting with sd.
            String partitionName = fields[3]; // 4th - partition name

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIsdDisks"
                   , ">> Current partitionName = " + partitionName);

            // skip non scsi sd disks
            if (partitionName.startsWith("sd") == false)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIsdDisks"
                   , ">> Skipping non-sd disk");
                continue;
            }

            // skip sd partitions: a name ending in a digit is a partition

            i = partitionName.length();
            // A trailing digit marks a partition, so sdb2 is dropped while sdaa, a disk past sdz,
            // is kept.
            if (Character.isDigit(partitionName.charAt(i-1)))
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIsdDisks"
                   , ">> Skipping sd disk partition");
                continue;
            }

            // diskCount advances only when a disk is added, so keys stay contiguous; findSCSIDisks
            // relies on that when it reads keys 0 up to size-1.
            Integer key = new Integer(diskCount);

            String name = (String)result.get(key);
            if (name == null)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIsdDisks"
                                   , ">> Adding key = " + key.intValue() + " and value = " + partitionName + " to Hash Map result");
                result.put(key, partitionName);
                diskCount++;
            }
        }
        closeReader(in);

        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIsdDisks"
                   , ">> Found total of " + diskCount + " SCSI sd disks");

            int count = result.size();
            String disk;

            for (int i = 0; i < count; i++)
            {
                disk = (String)result.get(new Integer(i));

                TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findSCSIsdDisks",
                                   ">> sd disk[" + i + "] = " + disk);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeLinux.class.getName(), "findSCSIsdDisks", result);

        return result;

    }

    /**
     * Builds the key shared by findDASDPartitions and findDASD, so a disk's partitions are found
     * by major number and name: 94 and dasda give "94/dasda".
     */
    private static String makeDASDKey(int major, String dasdName) {
        StringBuffer buf = new StringBuffer(20);
        buf.append(major);
        buf.append('/');
        buf.append(dasdName);
        return buf.toString();
    }

    private static Map findDASDPartitions()
    throws GeneralException {

        // Maps makeDASDKey(major, disk name) to a list of Chunks, one per /proc/partitions line
        // whose name ends in digits. The trailing digits are the partition number and the rest is
        // the disk name. Sizes are converted from 1 KiB blocks to 512-byte units, and malformed
        // lines close the file and rethrow.
        Map result = new HashMap();

        BufferedReader in = openReader(PROC_PARTITIONS);
        String line;
        int lineCount = 0;
        String[] fields = new String[4];
        while ((line = readLine(in, PROC_PARTITIONS)) != null) {

            // skip two-line header
            if (lineCount <= 1) {
                lineCount++;
                continue;
            }

            List list = Util.splitLine(line, 0);
            Iterator iterator = list.iterator();
            int i = 0;
            while (i < fields.length && iterator.hasNext())
                fields[i++] = (String)iterator.next();
            if (i < fields.length) {
                closeReader(in);
                Object[] parms = {line, PROC_PARTITIONS};
                throw new GeneralException("STA0344E", parms);
            }
            String partitionName = fields[3]; // 4th - partition name
            i = partitionName.length();
            // Trailing digits are stripped: "dasda1" leaves i = 5, with disk "dasda" and partition
            // "1". A name without a trailing digit, such as the whole disk "dasda", is skipped.
            while (i > 0 && Character.isDigit(partitionName.charAt(i-1)))
                i--;
            if (i == partitionName.length())
                continue;     // not dasd partition
            String diskName = partitionName.substring(0, i);
            String s = partitionName.substring(i);
            // The digit run is parsed as a short; a run too large for a short throws
            // NumberFormatException.
            short partition = Short.parseShort(s);

            int major;
            long x;
            try {
                major = (int)getNumber(fields[0], line, 0, '\0', PROC_PARTITIONS);
                x = getNumber(fields[2], line, 2, '\0', PROC_PARTITIONS);
            } catch (GeneralException e) {
                closeReader(in);
                throw e;
            }
            // Doubling converts the 1 KiB block count of field 3 into 512-byte units, so 1000
            // becomes 2000, matching chkUnitSize 512.
            x <<= 1;
            String key = makeDASDKey(major, diskName);
            list = (List)result.get(key);
            if (list == null) {
                list = new LinkedList();
                result.put(key, list);
            }
            // The iterator stops at the first chunk whose chkSeqno is below the new partition
            // number and steps back one place, so the new chunk is inserted before it. If no chunk
            // qualifies, the new chunk is appended at the end.
            boolean going = true;
            ListIterator listIterator = list.listIterator();
            while (going && listIterator.hasNext()) {
                Chunk chunk = (Chunk)listIterator.next();
                if (chunk.chkSeqno < partition)
                    going = false;
            }

            if (!going)
                listIterator.previous();

            Chunk chunk = new Chunk();
            chunk.chkPartition = partition;
            chunk.chkUnitSize = 512;
            chunk.chkSize = x;

            listIterator.add(chunk);
        }
        closeReader(in);

        return result;
    }

    private void findDASD() throws GeneralException {

        // Reads /proc/dasd/devices and builds one Disk with a single access path per line. Each
        // disk is completed by the native probeDASD and given the partitions found by
        // findDASDPartitions as chunks with running offsets. A line without a device name raises
        // STA0344E and a stop request raises AGT0157E; a probe failure only drops that disk and
        // sets rc to 4.
        Map partitionMap = findDASDPartitions();

    BufferedReader in = openReader(PROC_DASD_DEVICES);
    String line;
    while ((line = readLine(in, PROC_DASD_DEVICES)) != null) {

            List list = Util.splitLine(line, 0);
            Iterator iterator = list.iterator();
            String path = null;
            String name = null;
            boolean foundAt = false;
            boolean foundIs = false;
            boolean foundBlocksize = false;
            int fieldNumber = -1;
            int major = -1;
            int blockSize = -1;
            long nBlocks = -1;

            // Fields are consumed in a fixed order: skip to "at", read the major number, skip to
            // "is", read the name, skip to a field starting with "blocksize", then read the block
            // size and block count. "0.0.0150(ECKD) at ( 94:  0) is dasda : active at blocksize:
            // 4096, 601020 blocks, 2347 MB" gives major 94, name dasda, block size 4096 and 601020
            // blocks. The loop ends once the count is read.
            while (nBlocks < 0 && iterator.hasNext()) {
                fieldNumber++;

                String field = (String)iterator.next();

                if (!foundAt) {
                    if (field.equals("at"))
                        foundAt = true;
                    continue;
                }
                // One-character fields such as a lone "(" are skipped. A "(" attached to the
                // number is removed, then the text before ':' is parsed.
                if (major < 0) {
                    if (field.length() <= 1)
                        continue;
                    if (field.charAt(0) == '(')
                        field = field.substring(1);
                    try {
                        major = (int)getNumber(field, line, fieldNumber, ':', PROC_DASD_DEVICES);
                    } catch (GeneralException e) {
                        closeReader(in);
                        throw e;
                    }
                    continue;
                }
                if (!foundIs) {
                    if (field.equals("is"))
                        foundIs = true;
                    continue;
                }
                // The name may carry a trailing colon, as in "dasda:", which is cut off; the path
                // becomes /dev/dasda.
                if (path == null) {
                    int i = field.indexOf(':');
                    if (i > 0)
                        name = field.substring(0, i);
                    else
                        name = field;
                    path = "/dev/" + name;

                    continue;
                }
                if (!foundBlocksize) {
                    if (field.startsWith("blocksize"))
                        foundBlocksize = true;
                    continue;
                }
                try {
                    if (blockSize < 0)
                        blockSize = (int)getNumber(field, line, fieldNumber, ',', PROC_DASD_DEVICES);
                    else
                        nBlocks = getNumber(field, line, fieldNumber, ',', PROC_DASD_DEVICES);
                } catch (GeneralException e) {
                    closeReader(in);
                    throw e;
                }
            }
            // Without a name the line cannot be used; any other missing value only leaves -1
            // behind.
            if (path == null) {
                closeReader(in);
                Object[] parms = {line, PROC_DASD_DEVICES};
                throw new GeneralException("STA0344E", parms);
            }
            DevAccess da = new DevAccess();
            da.daPath = path;
            Disk disk = new Disk();
            disk.initUnknown();
            da.daDevice = disk;
            disk.devControllers = da;
            disk.devType = 0;
            disk.devFirmwareRev = " ";
            disk.dskLogicalBlockSize = blockSize;
            // nBlocks*blockSize >> 9 gives 512-byte units, so 601020 blocks of 4096 bytes give
            // 4808160.
            if (nBlocks < 0)
                disk.dskCapacity = -1;
            else
                disk.dskCapacity = (nBlocks*blockSize) >> 9;
            DiskHistory dkh = disk.dskHistory;
            dkh.dkhFreeSpace = -1;
            // Checked for each disk before the native probe; the exception ends findDASD and,
            // through platformSpecific, the run with rc 8.
            if (Agent.stopNow)
                throw new GeneralException("AGT0157E", (Object[])null);
            try {
                if (TraceLogger.enableTrace)
                     TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findDASD"
                      , "Calling native probeDASD() on disk " + disk.devName);
                probeDASD(disk);
            } catch (LocalizableException e) {
                disk = null;
                e.print();
                rc = 4;
            }
            if (disk != null) {
                dkh.dkhCapacity = disk.dskCapacity;
                // When MainframeLinuxHWID.underVM is true, the serial number is extended with a
                // space, the agent's local name, a comma and the device name.
                if (MainframeLinuxHWID.underVM) { // include the computer name in the serial number
                    StringBuffer buf = new StringBuffer(64);
                    buf.append(disk.devSerialNumber);
                    buf.append(' ');
                    buf.append(Agent.localName);
                    buf.append(',');
                    buf.append(name);
                    disk.devSerialNumber = buf.toString();
                }

                String key = makeDASDKey(major, name);
                list = (List)partitionMap.get(key);
                if (list != null) {
                    // Each chunk is pushed onto the front of disk.dskChunk, so the disk's chain
                    // holds the chunks in reverse list order.
                    iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Chunk chunk = (Chunk)iterator.next();
                        chunk.chkDisk = disk;
                        chunk.chkNextOnDisk = disk.dskChunk;
                        disk.dskChunk = chunk;
                    }
                    // Offsets are assigned in list order as running sums of chunk sizes, so sizes
                    // 2000 and 3000 give offsets 0 and 2000.
                    long offset = 0;
                    iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Chunk chunk = (Chunk)iterator.next();
                        chunk.chkOffset = offset;
                        offset += chunk.chkSize;
                    }
                    // Free space is capacity minus the total partition size: 4808160 - 5000 =
                    // 4803160. A disk without partitions keeps -1.
                    dkh.dkhFreeSpace = dkh.dkhCapacity-offset;
                }
            }
    }
    closeReader(in);
    }

    private static String stripLeadingSpace(String line, int pos) {
        // Returns line from the first non-whitespace character at or after pos. If only whitespace
        // remains, a single space is returned, which findCompaqArrays uses to recognise blank
        // lines.
        int length = line.length();
        while (pos < length && Character.isWhitespace(line.charAt(pos)))
            pos++;
        if (pos < length)
            line = line.substring(pos);
        else
            line = " ";
        return line;
    } // stripLeadingSpace

    private static String extractCompaqDescription(String line) {
        String result = " ";
        // Returns the text after the first colon with leading whitespace removed, so "ida0: Array
        // Controller" gives "Array Controller"; a line without a colon gives a single space.
        int pos = line.indexOf(':');
        if (pos >= 0)
            result = stripLeadingSpace(line, pos+1);
        return result;
    }

    private boolean parseCompaqVolume(Controller ctlr, String line, int pos,
                                      String ctlrSig, String firmwareRev,
                                      int driverType) {

         if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeLinux.class.getName(), "parseCompaqVolume",
                 "ctlr, line, pos, ctlrSig, firmwareRev, driverType");

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume",
                                         ">> Current line = " + line + ", pos = " + pos + ", ctlrSig = " + ctlrSig +
                                         ", firmwareRev = " + firmwareRev + ", driverType = " + driverType);
        // find disk device number
        int diskNumber = -1;
        // Builds one disk from a logical-drive line of the array driver file, where pos is the
        // index of the line's first colon. The size comes from blksz= and nr_blks= for IDA or from
        // /proc/partitions for CCISS, and the native findPartitions decides whether the disk gets
        // a DevAccess on ctlr. Returns false only when no disk number is found or findPartitions
        // fails, after which findCompaqArrays stops reading volumes and drops the controller.
        int pos2 = line.lastIndexOf('d', pos);
        // For "ida/c0d1: ..." the last 'd' before the colon is at index 6 and follows the digit 0,
        // so the disk number is "1". A 'd' without a digit before it is rejected.
        if (pos2 > 0 && Character.isDigit(line.charAt(pos2-1))) {
            try {
                diskNumber = Integer.parseInt(line.substring(pos2+1, pos));
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                           , ">> Found diskNumber = " + diskNumber);
            } catch (NumberFormatException e) {}
        }
        // With no disk number, STA0261E is logged with the controller instance and the line, and
        // false tells the caller to stop.
        if (diskNumber < 0) {
            Object[] args = {new Integer(ctlr.ctlrInstance), line};
            MessageLog.logMessage("STA0261E", args);
            boolean traceResult = false;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ProbeLinux.class.getName(), "parseCompaqVolume", traceResult);
            return (traceResult);
        }

        // find sector size and number of blocks
        int length = line.length();
        int sectorSize = -1;
        long nBlocks = -1;
        String msgID = null;
        if (driverType == IDA_DRIVER) { // get info from proc
        
             if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                     , ">> Processing IDA driver disk ...");

        // The digits right after "blksz=" are the sector size; the search starts at the colon.
        int pos3 = line.indexOf("blksz=", pos);
        if (pos3 > 0) {
            pos3 += 6;
            pos2 = pos3;
            while (pos2 < length && Character.isDigit(line.charAt(pos2)))
                pos2++;
            try {
                sectorSize = Integer.parseInt(line.substring(pos3, pos2));
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                       , ">> Found sectorSize = " + sectorSize);
            } catch (NumberFormatException e) {}
        }
        // A missing value only logs a warning and sets rc to 4. If both are missing, STA0263W is
        // logged in place of STA0262W.
        if (sectorSize < 0)
            msgID = "STA0262W";
        pos3 = line.indexOf("nr_blks=", pos);
        if (pos3 > 0) {
            pos3 += 8;
            pos2 = pos3;
            while (pos2 < length && Character.isDigit(line.charAt(pos2)))
                pos2++;
            try {
                nBlocks = Long.parseLong(line.substring(pos3, pos2));
                if (TraceLogger.enableTrace)
                     TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                    , ">> Found nBLocks = " + nBlocks);
            } catch (NumberFormatException e) {}
        }
        if (nBlocks < 0)
            msgID = "STA0263W";
        if (msgID != null) {
            Object[] args = {new Integer(ctlr.ctlrInstance), line};
            MessageLog.logMessage(msgID, args);
            rc = 4;
        }
        }  // get info from proc
        else {     // get capacity info from /proc/partitions

              if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                     , ">> Processing CCISS driver disk ...");

            // The device name is the text before the colon, such as "cciss/c0d0", and is matched
            // against the fourth field of /proc/partitions.
            String devName = line.substring(0, pos);

             try {

              if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                                    , ">> Calling findCCISSDiskCapacity() for device = " + devName);
                  // The result is already in 512-byte units, so the assumed sectorSize of 512
                  // leaves it unchanged in the conversion below. A failed lookup leaves both the
                  // size and the sector size at -1.
                  nBlocks = findCCISSDiskCapacity(devName); // returns number of blocks in 512-byte increments

                  if (nBlocks > 0)
                     sectorSize = 512; // just assume the sector size is 512

               if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume",
                                     ">> Got nBLocks = " + nBlocks + " and sectorSize = " + sectorSize + " for device " + devName);
             } // if the capacity lookup fails, continue processing without capacity
             catch (GeneralException e) {
          //ignore, just let us continue without capacity info
         }
    } // get info from /proc/partitions

    // Create the physical disk in its most fragmented form
    if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                    , ">> Constructing Disk and its Chunks for COMPAQ disk ...");

    Disk disk = new Disk();
    disk.initUnknown();
    disk.devManufacturer = "COMPAQ";
    disk.devModel = "Logical Disk";
    disk.devFirmwareRev = firmwareRev;
    disk.devSerialNumber = ctlrSig + "-" + diskNumber;
    disk.devType = 0;
    disk.dskSectorSize = sectorSize;
    disk.dskLogicalBlockSize = sectorSize;

    // Convert the capacity in terms of sectorSize to 512-byte increments

    if (nBlocks > 0 && sectorSize > 0)
    {
        // nBlocks*sectorSize >> 9 gives 512-byte units, so 1000 blocks of 2048 bytes give 4000,
        // while 512-byte sectors leave the value unchanged. An unknown size stays -1.
        nBlocks *= sectorSize;
        nBlocks >>= 9;
    }

    disk.dskCapacity = nBlocks;
    disk.dskHistory.dkhCapacity = nBlocks;

    // For example /dev/ida/c0d1; this path is passed to findPartitions and becomes the access
    // path.
    String path = "/dev/" + line.substring(0, pos);

    if (driverType == CCISS_DRIVER)
    {
         disk.devFlags = 2; // disk is from CCISS driver
         // CCISS disks replace the signature-based serial with the computer ID, a dash and the
         // device path.
         disk.devSerialNumber = ComputerID.cachedCID.computerID + "-" + path; // build unique serial number

          if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                    , ">> Generated Serial Number for CCISS disk " + path + ": " + disk.devSerialNumber);
    }

    if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                    , ">> Calling findPartitions() for disk with path " + path);

    boolean ok = findPartitions(disk, path);

    if (ok) {
        if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                         , ">> Constructing DevAccess for COMPAQ disk path " + path);

         // The access name is the path without its five-character "/dev/" prefix, such as
         // "ida/c0d1", with the disk number as target and LUN 0. The access joins the head of
         // ctlr.ctlrDevices even though the caller may still drop ctlr.
         DevAccess da = new DevAccess();
        da.daDevice = disk;
        disk.devControllers = da;
        da.daTarget = diskNumber;
        da.daLUN = 0;
        da.daName = path.substring(5);
        da.daPath = path;
        da.daController = ctlr;
        da.daNextDevice = ctlr.ctlrDevices;
        ctlr.ctlrDevices = da;
        // promoteChunk inserts this "p" between the disk path and the partition number, giving
        // /dev/ida/c0d1p2 rather than /dev/ida/c0d12.
        disk.devCanonicalName = "p";
        if (driverType == CCISS_DRIVER)  // CCISS disk has no LU so need unsupported model flag
             {
             da.daDevice.devUnsupportedModel = true;
             }

        if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                              , ">> Added new DevAccess: daName = " + da.daName + ", da.daPath = " + da.daPath + ", da.daTarget = "
                                              + da.daTarget + ", da.daLUN = " + da.daLUN);
    }
    else
    {
        if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "parseCompaqVolume"
                           , ">> findPartitions() failed for disk with path " + path);
    }

    boolean traceResult = ok;

    if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeLinux.class.getName(), "parseCompaqVolume", traceResult);

    return (traceResult);
    }

    private void findCompaqArrays() throws GeneralException {

        if (TraceLogger.enableTrace)
              TraceLogger.entry(ProbeLinux.class.getName(), "findCompaqArrays", "");

        // Reads one driver file per controller from /proc/driver/cpqarray, with names ida<N>, or
        // from /proc/driver/cciss, with names cciss<N>, when the first directory cannot be listed.
        // Header lines supply description, signature and firmware revision until the header ends.
        // Each following line with a colon past position 0 is a logical drive for
        // parseCompaqVolume. The controller is linked only if every volume parsed; an unfinished
        // header, a missing signature or an unparseable volume raises GeneralException.
        String line = null;
        int driverType = 0;
        StringBuffer buf;
    
        buf = new StringBuffer("/proc/driver/cpqarray"); // first, try old IDA driver, then try the cciss driver
        File dir = new File(buf.toString());
        buf.append('/');

        String[] dirEntries = dir.list();
        // The cciss directory is read only when the cpqarray directory cannot be listed.
        if (dirEntries == null) {
             buf = new StringBuffer("/proc/driver/cciss"); // this is CCISS driver
             dir = new File(buf.toString());
             buf.append('/');
             dirEntries = dir.list();

             if (dirEntries == null) {
                 if (TraceLogger.enableTrace) {
                 TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                 , ">> No files found in /proc/driver/cciss ... exiting");
                    TraceLogger.exit(ProbeLinux.class.getName(), "findCompaqArrays");
                 }

                 return;  // can't find any Compaq controllers
             }

             if (TraceLogger.enableTrace)
             TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                      , ">> Found files in /proc/driver/cciss");
        } else {
            if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                     , ">> Found files in /proc/driver/cpqarray");
        }

    // The driver type is chosen per file by its name prefix; other file names are skipped.
    for (int i=0; i<dirEntries.length; i++) { // scan this directory for driver files
            String name;
            if (dirEntries[i].startsWith("ida")) {
            if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                        , ">> Found IDA driver...");
           driverType = IDA_DRIVER;          // IDA?
           // "/proc/driver/cpqarray/" is 22 characters, so cutting back to it keeps the directory
           // prefix for this file name.
           buf.setLength(22);                // "/proc/driver/cpqarray/"
        }
            else if (dirEntries[i].startsWith("cciss")) { // CCISS?
            if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                             , ">> Found CCISS driver...");

               driverType = CCISS_DRIVER;
               // "/proc/driver/cciss/" is 19 characters long.
               buf.setLength(19);                // "/proc/driver/cciss/"
        }
        else {
            if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                             , ">> No IDA or CCISS driver found ... continue to next file");
               continue;
        }

        buf.append(dirEntries[i]);
        name = buf.toString();

        int instanceNumber = -1;

        try {
            // "ida3" gives 3 and "cciss0" gives 0. A non-numeric suffix leaves -1, which logs
            // STA0258W, sets rc to 4 and skips the file.
            if (driverType == IDA_DRIVER)
               instanceNumber = Integer.parseInt(dirEntries[i].substring(3));  // get integer instance value after 3-character name for IDA driver
            else
               instanceNumber = Integer.parseInt(dirEntries[i].substring(5));  // get integer instance value after 5-character name for CCISS driver

            if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                , ">> Found driver name " + name + " with instance number " + instanceNumber);

        } catch (NumberFormatException e) {
        }

        if (instanceNumber < 0) 
        {
            MessageLog.logMessage("STA0258W", name);
            rc = 4;
        } 
        else {
            Reader raw;

            try {
                raw = new FileReader(name);
            } 
            catch (IOException e) {
                MessageLog.logException("GEN0029E", e);
                throw new GeneralException();
            }

            BufferedReader cooked = new BufferedReader(raw);

            String firmwareRev = " ";
            String controllerSignature = " ";
            String description = " ";

            int pos;
            // For CCISS a blank line ends the header only after a "Sequential access devices" line
            // has been seen; for IDA the first blank line ends it.
            boolean foundSequentialLine = false;    // CCISS headers end after the sequential devices line
            boolean inHeader = true;
            while (inHeader && (line = readLine(cooked, name)) != null) {
                // Leading whitespace is removed, and a blank line becomes a single space, the form
                // the blank-line test below expects.
                line = stripLeadingSpace(line, 0);
                // we now check for patterns in remaining lines
                if (line.startsWith(dirEntries[i])) 
                {
                    description = extractCompaqDescription(line);
                    if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                          , ">> Got driver description: " + description);
                } 
                else if (line.startsWith("Controller Sig: 0x") ||
                     line.startsWith("Board ID: 0x")) 
                {
                    // The offset is picked by driver type: 18 skips "Controller Sig: 0x" and 12
                    // skips "Board ID: 0x".
                    if (driverType == IDA_DRIVER)
                  controllerSignature = line.substring(18);
                    else
                  controllerSignature = line.substring(12);
                    if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                          , ">> Got driver signature: " + controllerSignature);
                } 
                else if (line.startsWith("Firmware Revision: ") || line.startsWith("Firmware Version: ")) { // different formats
                    // 19 is the length of "Firmware Revision: ", so the rest of the line is kept
                    // as the revision.
                    firmwareRev = line.substring(19);
                    if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                          , ">> Got driver firmware version: " + firmwareRev);
                } 
                else if (line.startsWith("Logical Drive Info")) 
                {
                    // "Logical Drive Info" ends the header immediately for either driver.
                    inHeader = false;   // next loop reads volumes

                    if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                           , ">> Set inHeader to false");
                } 
                else if (line.startsWith("Sequential access devices")) 
                 {
                    foundSequentialLine = true;

                    if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                           , ">> Set foundSequentialLine to true");

                } 
                else if (line.startsWith(" ") && line.length() == 1) {    // blank line
                    if (foundSequentialLine || driverType != CCISS_DRIVER)  // so we know not to quit early on CCISS
                    {
                       inHeader = false;   // next loop reads volumes

                       if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                                 , ">> Set inHeader to false");
                    }
                }
            } // while more header lines

            // Stays true until a volume line fails, and decides whether the controller is linked.
            boolean parseable = true;

            // Read the logical drive lines within each array
            if (!inHeader && !Util.isEmpty(controllerSignature)) 
            {    // found an array controller
                if (TraceLogger.enableTrace)
                       TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                          , ">> Construction new Controller for driver " + name);
                // build new controller
                Controller ctlr = new Controller();
                // Controller fields are set before volumes are read, because parseCompaqVolume
                // uses ctlrInstance in its messages and attaches accesses to ctlr.
                ctlr.ctlrInstance = (short)instanceNumber;

                if (driverType == IDA_DRIVER)
                   ctlr.ctlrDriverName = "ida";
                else
                   ctlr.ctlrDriverName = "cciss";   

                ctlr.ctlrDriverDescription = description;
                ctlr.ctlrTarget = -1;
                ctlr.ctlrType = 7;

                // read in individual volumes
                while (parseable &&
                     (line = readLine(cooked, name)) != null &&
                         (pos = line.indexOf(':')) > 0) {
                    // Volume lines are read until end of file, a line whose first colon is missing
                    // or at position 0, or the first failed parse; pos is that colon's index.
                    parseable = parseCompaqVolume(ctlr, line, pos,
                                          controllerSignature,
                                          firmwareRev, driverType);
                }

                // Only a fully parsed controller is added to computer.cmpController.
                if (parseable) 
                {
                     ctlr.ctlrNext = computer.cmpController;
                     computer.cmpController = ctlr;
                }
            }

            try 
            {
                cooked.close();
            } 
            catch (IOException e) 
            {
                // don't care
            }

            // The header never ended before end of file, so the file is unusable and the whole
            // probe stops.
            if (inHeader) 
            {
                // never found end of header or volume list
                // discard all results
                if (TraceLogger.enableTrace)
                       TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                  , ">> inHeader is set ... throwing GeneralException");

                throw new GeneralException();
            }

            // Checked after the file is closed; a header that ended without a signature produces
            // STA0260E naming the file.
            if (Util.isEmpty(controllerSignature)) 
            {
                 if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                         , ">> No controller signature found ... logging STA0260E and throwing GeneralException");

                MessageLog.logMessage("STA0260E", name);
                throw new GeneralException();
            }

            if (!parseable) 
            {
                // There was an unparseable volume line, discard all results
                if (TraceLogger.enableTrace)
                       TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCompaqArrays"
                                                , ">> Driver file is not parseable ... throwing GeneralException");

                throw new GeneralException();
            }
            
        }
    }

    if (TraceLogger.enableTrace)
         TraceLogger.exit(ProbeLinux.class.getName(), "findCompaqArrays");
    } // findCompaqArrays

    private long findCCISSDiskCapacity(String devName) throws GeneralException {

        if (TraceLogger.enableTrace)
             TraceLogger.entry(ProbeLinux.class.getName(), "findCCISSDiskCapacity", "devName");

        // Looks up devName in /proc/partitions and returns its size in 512-byte units, or -1 if no
        // line matches. A line is examined when devName occurs in it after position 0 and it has
        // at least four space-separated tokens. The third token is taken as the size and doubled,
        // and the loop ends once the fourth token equals devName, ignoring case. Open failures and
        // non-numeric sizes raise GeneralException; read errors log STA0119E and set rc to 4.
        StringBuffer buf = new StringBuffer(PROC_PARTITIONS);

        Reader raw;

        try {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCCISSDiskCapacity"
                              , ">> Looking for CCISS disk capacity in " + PROC_PARTITIONS + " for device " + devName);

            raw = new FileReader(buf.toString());
        } catch (IOException e) {
            MessageLog.logException("STA0121E", e, buf.toString());
            throw new GeneralException();
        }

        long capacity = -1;
        BufferedReader cooked = new BufferedReader(raw);
        String line;

        try {

            boolean found = false;
            String token = null;

            while (!found && (line = cooked.readLine()) != null)
            {
                // "104 0 35561280 cciss/c0d0" gives 71122560 and matches. "cciss/c0d0p1" also
                // contains the name but fails the fourth-token test, so the scan goes on.
                if (line.indexOf(devName) > 0) // look for lines containing the devName
                {
                    if (TraceLogger.enableTrace)
                     TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCCISSDiskCapacity"
                           , ">> Found line (" + line + ") containing devName " + devName);

                    // StringTokenizer treats runs of spaces as one delimiter, so the padding
                    // between columns yields no empty tokens.
                    StringTokenizer st = new StringTokenizer(line, " ");
                    if (st.countTokens() >= 4)
                    {
                        for (int i = 0; i < 4; i++) // find number of blocks and verify devName
                        {
                            token = st.nextToken();

                            if (i == 2) // number of blocks is in this field
                                try
                                {
                                    // The third field counts 1 KiB blocks; doubling it gives the
                                    // 512-byte units parseCompaqVolume expects.
                                    capacity = Long.parseLong(token);
                                    // multiply by 2 to convert 1024-byte blocks to 512-byte increments
                                    capacity *= 2;
                                    if (TraceLogger.enableTrace)
                                       TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCCISSDiskCapacity"
                                       , ">> Got capacity = " + capacity + " 512-byte blocks (token = " + token + ")");
                                }
                                catch (NumberFormatException nfe)
                                {
                                    Object[] parms = {line, new Integer(3), buf.toString()};
                                    throw new GeneralException("STA0343E", parms);
                                }
                            else if (i == 3) // ensure that the device name matches
                            {
                                if (token.compareToIgnoreCase(devName) == 0)
                                {
                                    if (TraceLogger.enableTrace)
                                        TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCCISSDiskCapacity"
                                        , ">> Found token (" + token + ") with matching device name " + devName);
                                    found= true;
                                }
                                else
                                    if (TraceLogger.enableTrace)
                                        TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findCCISSDiskCapacity"
                                        , ">> No token found with matching device name " + devName);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            MessageLog.logException("STA0119E", e, buf.toString());
            rc = 4;
        }
        try {
            cooked.close();
        } catch (IOException e) {
            // don't care about any errors here
        }

        long traceResult = capacity;

        if (TraceLogger.enableTrace)
             TraceLogger.exit(ProbeLinux.class.getName(), "findCCISSDiskCapacity", traceResult);

        return (traceResult);
    }


    /**
     * This interface extends the superclass to name disks,
     * honoring canonical device naming.
     */
    @Override
    protected LogicalDisk promoteChunk(Chunk chunk) {
        // Chunks with a negative partition number are not promoted and yield null. For the others
        // the superclass builds the logical disk. If it leaves a type-0 disk without a path, the
        // path becomes the first access path, then the canonical name if any, then the partition
        // number. So /dev/sda with partition 1 gives /dev/sda1, and /dev/cciss/c0d0 with "p" gives
        // /dev/cciss/c0d0p1.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeLinux.class.getName(), "promoteChunk", "chunk");

        LogicalDisk logicalDisk;

        // chunks without a partition number are not promoted
        if (chunk.chkPartition >= 0) {

                if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "promoteChunk"
                                                   , ">> Promoting chunk " + chunk.chkPartition + " of disk path "
                                                  + chunk.chkDisk.devControllers.daPath + " to LogicalDisk");
            logicalDisk = super.promoteChunk(chunk);

            if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "promoteChunk"
                                       , ">> Promoted chunk " + chunk.chkPartition + ": ldType = " + logicalDisk.ldType + ", ldName = " + logicalDisk.ldName +
                                              ", ldPath = " + logicalDisk.ldPath + ", ldTruePath = " + logicalDisk.ldTruePath + ", ldCapacity = " + logicalDisk.ldCapacity);

            if (logicalDisk.ldType == 0 && logicalDisk.ldPath == null) {

                Device device = chunk.chkDisk;
                if (device.devCanonicalName == null)
                logicalDisk.ldPath = device.devControllers.daPath + Integer.toString(chunk.chkPartition);
                else
                   logicalDisk.ldPath = device.devControllers.daPath + device.devCanonicalName + Integer.toString(chunk.chkPartition);

                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "promoteChunk"
                                         , ">> Updated RAW logicalDisk ldPath = " + logicalDisk.ldPath);
            }
        }
        else {
            if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "promoteChunk"
                                            , ">> Skip promoting chunk " + chunk.chkPartition + " of disk path "
                                    + chunk.chkDisk.devControllers.daPath + " to LogicalDisk");

            logicalDisk = null;
        }

        if (TraceLogger.enableTrace)
             TraceLogger.exit(ProbeLinux.class.getName(), "promoteChunk", logicalDisk);

        return logicalDisk;
    }

    @Override
    protected void platformSpecific() {

        // The steps run in a fixed order, each relying on the earlier ones. A GeneralException
        // from any discovery step sets rc to 8 and ends the run, and the exception is printed only
        // if it carries a message ID.
        rc = getComputerConfig();
        if (rc > 4)
            return;

        // The manufacturer comes from the agent's hardware ID; a missing model or serial number
        // becomes a single space.
        HardwareID hardwareID = Agent.hardwareID;
        computer.cmpManufacturer = hardwareID.manufacturer;
        if (HardwareID.model != null)
            computer.cmpModel = HardwareID.model;
        else
            computer.cmpModel = " ";
        if (HardwareID.serialNumber != null)
            computer.cmpSerialNumber = HardwareID.serialNumber;
        else
            computer.cmpSerialNumber = " ";

        try {
        // cpuArchitecture 5 takes the DASD path only; every other value runs the SCSI, IDE,
        // multipath and array probes.
        if (Agent.hardwareID.cpuArchitecture == 5) {
            findDASD();
        } else {

            // getApplications fills multipathDrivers for findMultiPaths, and the SCSI host scan
            // fills adapterPorts. updateTargetPorts runs after every probe, so all controllers
            // already carry their devices.
            getApplications();
            findSCSIControllers();
            findSCSIDisks();
            findIDEDisks();
            findMultiPaths();
            findCompaqArrays();

            updateTargetPorts();
            }
        }
        catch (GeneralException e) {
        if (e.messageID != null)
            e.print();
        rc = 8;
        return;
    }

    //check for Veritas...
    try
        {
       // An installed and running volume manager sets veritasLoaded; an installed one that is not
       // running clears it and sets rc to 4. Any exception is printed and sets rc to 4, leaving
       // veritasLoaded as it was.
       String veritasVersion = getVeritasVersion();
       if(veritasVersion != null) // Veritas is installed
       {
          if (TraceLogger.enableTrace)
                       TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                   , ">> Calling isVeritasRunning()...");
             boolean isRunning = isVeritasRunning();
              if (!isRunning) // Veritas is installed but not up and running
          {
                      if (TraceLogger.enableTrace)
                             TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                    , ">> Veritas is installed but not up and running");
                 veritasLoaded = false;
                rc = 4;
          }
          else     // Veritas is installed and up and running
              {
                if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                , ">> Veritas is installed and running");
                veritasLoaded = true;
         }
           }
       else   // Veritas is not installed
           {
               if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                  , ">> Veritas is not installed ");
              veritasLoaded = false;
         }
       if (TraceLogger.enableTrace)
                 TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                               , ">> veritasLoaded = " + veritasLoaded);

        }
        catch(Exception e) {
            if (TraceLogger.enableTrace)
                 TraceLogger.exception(ProbeLinux.class.getName(), "platformSpecific", e);
            e.printStackTrace();
            rc = 4;
        }
        // bPathOption is reset on every run and set only when the volume manager is loaded.
        // Otherwise veritasHostName is cleared, so the owner lookup below is skipped.
        bPathOption=false;
    if (veritasLoaded)
        {
        if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                  , ">> Calling determineVeritasHostName()...");
            determineVeritasHostName(); // set veritasHostName
        if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific", ">> veritasHostName = " + veritasHostName);
        if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                     , ">> Calling isVxDiskPathAvailable()...");
        bPathOption = isVxDiskPathAvailable(); // set bPathOption
        }
    else
      {
           veritasHostName = "";
      }

    // No probe found any controller, so STA0216E is logged, rc becomes 8 and no mount is matched.
    if (computer.cmpController == null) {
        MessageLog.logMessage("STA0216E");
        rc = 8;
        return;
    }

        arrangeDevices();

    int i = -1;
    if (veritasLoaded) {

        if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                     , ">> Before getting VxVM disk owner: veritasHostName = " + veritasHostName);
        // Disk owners are read only when a host name was determined.
        if (veritasHostName != null && veritasHostName.compareTo("") != 0)
             {
            getVxVMDiskOwners(); // set vxvmDiskOwner
            updateVxVMDisksOwnedByOthers(computer);
             }

        if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                     , ">> Calling handleVeritas()...");
            // handleVeritas may raise rc; above 4 the run ends before the mount table is read.
            i = handleVeritas();
        if (i > rc) {
            rc = i;
            if (rc > 4) {
                if (TraceLogger.enableTrace)
                      TraceLogger.exit(ProbeLinux.class.getName(), "platformSpecific");
                return;
            }
        }
    }

    // The access map is built after cleanUpPartitionsAndDisks, from the device list as it stands
    // then. It maps every access path of a multipath disk to that disk's first access.
    cleanUpPartitionsAndDisks();
    Map multipathAccessMap = buildMultipathAccessMap();
    Mounts mounts = new Mounts();

    // Without a mount table no filesystems are recorded and rc becomes 8.
    if (!mounts.openMnttab()) 
        {
        rc = 8;
        return;
    }

    // Mounts are processed only while rc stays at or below 4, so a result above 4 from handleTMPFS
    // stops the loop.
    while (rc <= 4 && mounts.nextMount()) {
        // skip network and pseudo filesystems
        if (mounts.type.startsWith("nfs") || mounts.type.startsWith("sanfs") || mounts.type.equals("rpc_pipefs")
            || mounts.type.equals("usbfs") || mounts.type.equals("sysfs"))
        continue;  // to next mount

        // Memory-backed filesystems go to handleTMPFS, whose result joins rc by maximum.
        if (mounts.type.equals("tmpfs") || mounts.type.equals("shm")) {
            int r = handleTMPFS(mounts);
            if (r > rc)
                rc = r;
        } else {

                    // strip partition number to find disk
        int pos = mounts.special.length();
        // Trailing digits are split off, so "/dev/sdb1" gives stripped "/dev/sdb" and partition
        // "1". A device name without trailing digits keeps no partition part.
        while (pos > 0 && Character.isDigit(mounts.special.charAt(pos-1)))
               pos--;
        String stripped = mounts.special.substring(0, pos); // stripped == disk path when multipathing is in effect
            String partitionNumber = mounts.special.substring(pos, mounts.special.length());
            String searchPath = mounts.special;             // searchPath in ldPath

                if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                               , ">> searchPath = " + searchPath + ", stripped = " + stripped + ", partitionNumber = "
                                                + partitionNumber + " for filesystem " + mounts.special + " with mountPoint = " + mounts.mountPoint
                                               + " and type = " + mounts.type);

        // For a multipath disk the logical disk's path is built from the first access path, so the
        // search uses that path. A mount of /dev/sdc1 on a disk whose first access is /dev/sdb is
        // looked up as /dev/sdb1.
        if (multipathAccessMap.containsKey(stripped))    // is the path managed by multiple paths?
        {
           DevAccess access = (DevAccess)multipathAccessMap.get(stripped);

           StringBuffer newPath = new StringBuffer(access.daPath);
               newPath.append(partitionNumber);             // adding partitionNumber to the first access path
               searchPath = newPath.toString();

           if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                          , ">> Updated searchPath = " + searchPath + " for filesystem " + mounts.special);
            }

                // now we search through logical disks
            LogicalDisk logicalDisk;
            // Linear search of computer.cmpLogicalDisk for an exact ldPath match.
            for (logicalDisk = computer.cmpLogicalDisk;
                 (logicalDisk != null) &&
                 (!searchPath.equals(logicalDisk.ldPath));
                 logicalDisk = logicalDisk.ldNext)
                ;  // searching for logical disk with path equal to searchPath

            if (logicalDisk != null)
                     if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                                 , ">> Found logicalDisk with ldPath = " + logicalDisk.ldPath + " for filesystem " + mounts.special);

            // The mounted path differs from the first access path. The logical disk takes the
            // mounted path, and the device's access chain is reordered so the mounted access comes
            // first; the map is then rebuilt.
            if (logicalDisk != null &&
                logicalDisk.ldFilesystem == null &&
                !searchPath.equals(mounts.special)) {   // use the mount table path when the disk
                                                // does not have a filesystem yet
                logicalDisk.ldPath = mounts.special;
                if (TraceLogger.enableTrace)
                             TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                              , ">> Updated ldPath to " + logicalDisk.ldPath + " on logicalDisk with multipaths");

                // make the mounted path the first access path of the device
                DevAccess orgAccess = (DevAccess)multipathAccessMap.get(stripped);
                Device tmpDevice = orgAccess.daDevice;
                DevAccess tmpAccess = null;
                DevAccess swapAccess = null;
                tmpAccess = orgAccess;
                        // Trace for the chain A, B, C mounted through C: the loop stops at B, B's
                        // next becomes A, A's next becomes C's old next, and C's next becomes B,
                        // giving C, B, A. Mounted through B, the result is B, A, C.
                        while(!tmpAccess.daNextController.daPath.equals(stripped))
                    tmpAccess = tmpAccess.daNextController;
                swapAccess = tmpAccess.daNextController;
                tmpAccess.daNextController = orgAccess;
                tmpAccess = orgAccess.daNextController;
                orgAccess.daNextController = swapAccess.daNextController;
                swapAccess.daNextController = tmpAccess;
                tmpDevice.devControllers = swapAccess;

                // update map
                multipathAccessMap = buildMultipathAccessMap();
            }

            if (logicalDisk == null) {
                // the logical disk could be not-yet-promoted removable media
                // if its path matches the path part of searchPath, an error message
                // should not be output

                boolean notRemovable = true;

                // A mount of removable media whose disk has no logical disk yet is accepted
                // silently when stripped equals an access path in removables.
                for (DevAccess access = removables;
                         notRemovable && access != null;
                         access = access.daNextDevice) {
                      if (stripped.equals(access.daPath)) {
                        notRemovable = false;
                        break;
                    }
                }

                    // Otherwise STA0101W is logged and rc set to 4. A logical disk of type 7, with
                    // unknown capacity and the mount path, is created at the head of the list so
                    // the filesystem is still recorded.
                    if (notRemovable) {
                          MessageLog.logMessage("STA0101W", mounts.mountPoint, mounts.type, mounts.special);
                          rc = 4;
                          logicalDisk = new LogicalDisk();
                          logicalDisk.ldPath = mounts.special;
                          logicalDisk.ldType = 7;
                          logicalDisk.ldCapacity = -1;
                          logicalDisk.ldNext = computer.cmpLogicalDisk;
                          computer.cmpLogicalDisk = logicalDisk;
                          if (TraceLogger.enableTrace)
                                 TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                              , ">> No logicalDisk found for filesystem " + mounts.special + " ... logged STA0101W and created " +
                                                    "UNKNOWN logicalDisk");
                        }
            }

            if (logicalDisk != null) {

                Filesystem filesystem = new Filesystem();

                if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                    , "Calling mounts.statFS() on filesystem " + mounts.special + " mounted on " + mounts.mountPoint +
                                                       " of type " + mounts.type);
                // statFS is given the new Filesystem; a nonzero result sets rc to 4 and the
                // filesystem is not linked.
                if (mounts.statFS(filesystem) != 0) {
                    rc = 4;
                    if (TraceLogger.enableTrace)
                           TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                         , "mounts.statFS() failed ... set rc to 4");
                } else {

                    if (TraceLogger.enableTrace)
                               TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                         , "mounts.statFS() succeed ... fsPhysicalSize = " + filesystem.fsPhysicalSize);

                    // A second mount of the same device keeps the first filesystem, and STA0100W
                    // names both mount points.
                    if (logicalDisk.ldFilesystem != null) {
                            if (TraceLogger.enableTrace)
                                   TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                         , "Found multiple filesystems " + mounts.mountPoint + " and " +
                                       logicalDisk.ldFilesystem.fsMountPoint + " mounted on " + mounts.special);

                MessageLog.logMessage("STA0100W", mounts.special, mounts.mountPoint, logicalDisk.ldFilesystem.fsMountPoint);

                rc = 4;
                    } else {
                        logicalDisk.ldFilesystem = filesystem;
                        filesystem.fsLogicalDisk = logicalDisk;
                        logicalDisk.ldIsSwap = false;

                        // Type codes by name: names ending in msdos or fat give 0, reiser* gives
                        // 20, ext3 gives 5, ext with a fourth character above '3' (ext4) gives 23,
                        // other ext names (ext2) give 4, names ending in vxfs give 8, and anything
                        // else gives -1.
                        if (mounts.type.endsWith("msdos") || mounts.type.endsWith("fat"))
                                filesystem.fsType = 0;
                        else if (mounts.type.startsWith("reiser"))
                                filesystem.fsType = 20;
                        else if (mounts.type.startsWith("ext")) {
                                // Expect type = ext2, ext3, ext..., so scan the fourth character
                                if (mounts.type.charAt(3) == '3')
                                    filesystem.fsType = 5;
                                else if (mounts.type.charAt(3) > '3')
                                    filesystem.fsType = 23; // FS type for extended filesystem
                                else
                                    filesystem.fsType = 4;
                        } else if (mounts.type.endsWith("vxfs"))
                                filesystem.fsType = 8;
                    else  // defer actual type detection
                        filesystem.fsType = -1;
                    filesystem.fsMountPoint = mounts.mountPoint;

                        if (TraceLogger.enableTrace)
                               TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "platformSpecific"
                                         , "FS: mountPoint = " + filesystem.fsMountPoint + ", capacity = " + filesystem.fsCapacity + ", freeSpace = " + filesystem.fsFreeSpace +
                                        ", usedSpace = " + filesystem.fsUsedSpace + ", type = " + filesystem.fsType);
                    }
                }
            }
        }
    }
    }

    /**
     * Checks for the presence of the VRTSvxvm major package and returns the version. 
     * It checks for three different packages:
     * 
     * VRTSvxvm
     * VRTSvxvm-common
     * VRTSvxvm-platform
     * 
     * @return version of Veritas 
     */
    private String getVeritasVersion() 
    {
         // Runs "rpm -qi" for each package name in order and returns the value of the first
         // Version line found. A query that fails or reports an error string ends the search at
         // once with null. A successful query without a Version line moves on to the next name,
         // and null is returned if none has one.
         final String method = "getVeritasVersion";
         String[] vxvmPkgs = {"VRTSvxvm",
                              "VRTSvxvm-common",
                              "VRTSvxvm-platform"
                             };
         String version = null;

         if (TraceLogger.enableTrace)
              TraceLogger.entry(ProbeLinux.class.getName(), method, "");

        for (int i = 0; i < vxvmPkgs.length; i++) 
        {
             if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(2, ProbeLinux.class.getName(), method, "Executing ... rpm -qi " + vxvmPkgs[i]);
        
             CommonProbe.ShellCommand shell = new CommonProbe.ShellCommand("rpm -qi " + vxvmPkgs[i]);

             if (shell.bCool && (shell.getErrString() == null))
             {
                  String buffer = null;

                  while ((buffer = shell.getString()) != null)
                  {
                       if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), method, "Current rpm buffer = " + buffer);

                       if (!buffer.startsWith("Version"))
                            continue;

                       // "Version     : 1.2.3" splits on spaces, colons and other whitespace into
                       // "Version" and "1.2.3", and the second token is the version; lines with
                       // fewer than two tokens are ignored.
                       StringTokenizer tokenizer = new StringTokenizer(buffer, " :\t\n\r\f");

                       if (tokenizer.countTokens() < 2)
                            continue;

                       tokenizer.nextToken();

                       version = tokenizer.nextToken();

                       if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), method, "Found VRTSvxvm version = " + version);

                       break;
                  }

                  // Each shell command is cleaned up on both branches before the next package is
                  // queried.
                  shell.cleanUp();

                  if (version != null) // found package
                       break;
             }
             else
             {
                  shell.cleanUp();

                  String traceResult = version;

                  if (TraceLogger.enableTrace)
                       TraceLogger.exit(ProbeLinux.class.getName(), method, traceResult);
        
                  return (traceResult);
             }
        }

        String traceResult = version;

        if (TraceLogger.enableTrace)
             TraceLogger.exit(ProbeLinux.class.getName(), method, traceResult);

        return (traceResult);
   }

    private Map buildMultipathAccessMap() {

        // Maps every access path of each disk with more than one access to that disk's first
        // DevAccess, so a disk reachable as A, B and C yields A, B and C all mapped to A.
        // Single-path disks and non-disk devices are left out, so a missing key means the path is
        // not multipathed.
        Map multipathAccessMap = new HashMap();
        Device devicePtr = null;

        for (devicePtr = computer.cmpDevice;
             devicePtr != null;
             devicePtr = devicePtr.devNext) {
            if (devicePtr instanceof Disk &&
                devicePtr.devControllers.daNextController != null) { // disk is multipathed
            DevAccess access = devicePtr.devControllers;
            multipathAccessMap.put(access.daPath, access);

            for (DevAccess otherAccess = access.daNextController;
             otherAccess != null; otherAccess = otherAccess.daNextController)
            multipathAccessMap.put(otherAccess.daPath, access);
        }
        }
        return (multipathAccessMap);
    } // buildMultipathAccessMap

    private void getApplications() throws GeneralException {
        // Asks each of the three multipath driver classes for its version. Those reporting a
        // non-empty version are added to multipathDrivers, and their versions become
        // computer.applications in the order checked. With none found, applications is a
        // one-element array holding null.
        final String methodName = "getApplications";
        List driversToCheck = new ArrayList();
        List driverVersionList = new ArrayList();

        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "");

        driversToCheck.add(new MultipathSDDLinux());
        driversToCheck.add(new MultipathEMCPPLinux());
        driversToCheck.add(new MultipathDMLinux());

        Iterator it = driversToCheck.listIterator();
        while (it.hasNext())
        {
            MultipathDriver multipathDriver = (MultipathDriver)it.next();

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                         "Trying with " + multipathDriver.getClass().getName());

            String driverVersion = multipathDriver.getVersion();
            if (driverVersion != null && driverVersion.length() > 0)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, getClass().getName(), methodName,
                                             "Found driver " + driverVersion);
                multipathDrivers.add(multipathDriver);
                driverVersionList.add(driverVersion);
            }
        }

        if (driverVersionList.size() == 0)
        {
            computer.applications = new String[1];
            computer.applications[0] = null;
        }
        else
            computer.applications = (String[])driverVersionList.toArray(new String[0]);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName, driverVersionList.toString());
    }

    /**
     * Returns null on this platform.
     */
    protected File getFile() {
        return (null); // not implemented
    }

    /**
     * This method searches controllers and devices for existence of device
     * supporting given Disk name. If existent Disk object is returned.
     * @param        canonicalName disk name as used in VxVM
     * @return        disk object for associated disk
     */
    @Override
    protected Disk lookUpDisk(String canonicalName) {
         // The map from access name (daName) to device is built on the first call from every
         // access path of every device, then reused, so devices added after that call are not
         // found. A later access with the same name replaces an earlier one. Unknown names log
         // STA0226W, names mapped to a non-Disk device log STA0227W, and both cases return null.
         if (TraceLogger.enableTrace)
              TraceLogger.entry(ProbeLinux.class.getName(), "lookUpDisk", "canonicalName");

         if (diskMap == null) {

             diskMap = new HashMap();
             int count = 0;
             for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
                 if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "lookUpDisk"
                               , ">> Current device: Manufacturer = " + dev.devManufacturer + ", Model = " + dev.devModel
                                + ", SerialNumber = " + dev.devSerialNumber);

                  for (DevAccess devCon = dev.devControllers; devCon != null; devCon = devCon.daNextController) {
                        if (TraceLogger.enableTrace)
                        {
                             // count advances only while tracing, since it only numbers trace
                             // lines.
                             count++;
                            TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "lookUpDisk"
                                                      , ">> count = " + count + " Disk daName:" + devCon.daName + ", daPath = " + devCon.daPath);
                        }

                      // Keyed by access name, such as "ida/c0d1" for an array volume.
                      diskMap.put(devCon.daName, devCon.daDevice);
                  }
              }

              if (TraceLogger.enableTrace)
                       TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "lookUpDisk"
                                         , ">> Size of diskMap = " + diskMap.size());
         }

         Disk result = null;
         Object obj = null;

         obj = diskMap.get(canonicalName);
         if (obj == null) {
                     MessageLog.logMessage("STA0226W", canonicalName);
                     if (TraceLogger.enableTrace)
                           TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "lookUpDisk"
                                 , "Logged STA0226W ... Disk not found for VxVM disk " + canonicalName);
         } else if (obj instanceof Disk) {
             result = (Disk)obj;
             if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "lookUpDisk"
                          , "Found Disk with path " + result.devControllers.daPath + " for VxVM disk " + canonicalName);
         } else {
             MessageLog.logMessage("STA0227W", canonicalName);
             if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(1, ProbeLinux.class.getName(), "lookUpDisk"
                         , "Logged STA0227W ... VRTSvxvm managing removable disk for VxVM disk " + canonicalName);
         }

         if (TraceLogger.enableTrace)
                     TraceLogger.exit(ProbeLinux.class.getName(), "lookUpDisk", result);

         return (result);
    }

    /**
     * This interface is called to update logical disk with Veritas filesystem counterpart (if exists).
     * @param    ld list of logical disks to be processed
     * @param    hashVolume hashed volume containing Veritas filesystem
     * @param    logicalDisk veritas logical disk
     */
    @Override
    public void processFilesystems(LogicalDisk ld, CommonProbe.HashedVolume hashVolume, LogicalDisk logicalDisk)
    {
         // Walks the list from ld, comparing the last path component of each ldPath with the
         // volume's name: "/dev/vx/dsk/dg1/vol01" gives "vol01". At the first match for a volume
         // with a filesystem, that filesystem moves to logicalDisk with its capacity as physical
         // size and type 8. The matched entry is then unlinked through its predecessor and the
         // walk stops. Finally, every mirror chained after logicalDisk gets the volume length as
         // capacity.
         boolean filesystemFlag = false;
         // ldPrev starts as a new LogicalDisk, so the unlink step needs no special case for the
         // first entry.
         LogicalDisk ldPrev = new LogicalDisk();
         LogicalDisk ldnm = null;

        while (ld != null)
        {
            int index = 0;
            index = ld.ldPath.lastIndexOf("/");
            String volName = ld.ldPath.substring(index + 1); // retrieve volume name from logical disk path

            // Both the name match and a filesystem on the volume are needed; a name match alone
            // leaves the entry in the list and the walk continues.
            if (volName.equals(hashVolume.vrtsVolume.name))
            if (hashVolume.vrtsVolume.filesystem != null)
            {
                logicalDisk.ldFilesystem = ld.ldFilesystem;
                logicalDisk.ldFilesystem.fsPhysicalSize = ld.ldFilesystem.fsCapacity;
                logicalDisk.ldFilesystem.fsType = 8;
                filesystemFlag = true;
            }
            if (filesystemFlag)
            {
                ldPrev.ldNext = ld.ldNext;
                ld = ldPrev.ldNext;
                break;
            }
            ldPrev = ld;
            ld = ld.ldNext;
        }
        // set the volume length as capacity on all mirrors of the volume
        ldnm = logicalDisk;
        // The loop starts from logicalDisk's first mirror, so logicalDisk itself keeps its
        // capacity.
        while ((ldnm = ldnm.ldNextMirror) != null)
        {
            ldnm.ldCapacity = hashVolume.vrtsVolume.length;
        }
    }


    /**
     * No cluster correlation is performed on this platform; the override leaves everything
     * unchanged.
     */
    @Override
    public void clusterCorrelation()
   {
   }

    /**
     * This method looks for vpathnn disks reported by "datapath query device".
     */
    private void findVpaths() throws GeneralException {
        // Runs "/usr/sbin/datapath query device" with /usr/sbin/ as working directory. From each
        // line containing DEVICE NAME: it takes the second token as device number and the first
        // token containing "vpath" as device name. If any were found, one controller of type 10
        // and instance -1 is created, and each /dev/<name> is probed with path resolution on. An
        // rc above 4 afterwards raises GeneralException.
        String methodName = "findVpaths()";
        String DEVICE_NAME = "DEVICE NAME:";

            if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(2
            ,ProbeLinux.class.getName()
            ,"...findVpaths...entry...... "
            ,"");

        if (TraceLogger.enableTrace)
            TraceLogger.entry (getClass().getName(), methodName, "");

        ArrayList vpathList = new ArrayList(); // contains vpath device names
    ArrayList deviceNumberList = new ArrayList(); // Integer disk number for each vpath name
    String cmd = new StringBuffer(DATAPATH_DIR).append(DATAPATH_CMD).toString();
    String[] command = {cmd, "query", "device"};

        CommandProcessor cmdProcessor = new CommandProcessor(command, new File(DATAPATH_DIR));

        cmdProcessor.executeCommandGetStream();

        InputStream stdOut = cmdProcessor.getStdOutStream();
        InputStream stdErr = cmdProcessor.getStdErrStream();

        BufferedReader br = null;
    try
    {

             if (stdOut == null)
             {
                if (TraceLogger.enableTrace)
                   TraceLogger.traceMessage(2, getClass().getName(), methodName,
                                             "No stdOut from datapath query device command!");

                return;
            }

            br = new BufferedReader(new InputStreamReader(stdOut));

            String line = null;

            // parse out vpath names - could sort by disk number but not needed
            while ( (line = br.readLine()) != null)
            {

                if(line.length() == 0)
                        continue;

        // In "Dev#:  3  DEVICE NAME: vpathd  Type: ..." tokens are counted from 1: token 2 gives
        // device 3, and token 5, the first containing "vpath", gives the name and ends the scan. A
        // line where DEVICE NAME: starts at index 0 is not considered.
        if (line.indexOf(DEVICE_NAME) > 0)
        {
                   StringTokenizer tokenizer = new StringTokenizer(line);
               String token;
               int deviceNumber = 0;
               int tokenCtr = 0;

                   while (tokenizer.hasMoreTokens())
               {
                  tokenCtr++;

               token = tokenizer.nextToken();

              if (tokenCtr == 2)
                  deviceNumber = Integer.parseInt(token);

                      if (token.indexOf("vpath") != -1)
                  {

                      if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, getClass().getName(), methodName,
                                               "Found vpath Disk " + deviceNumber + ", " + token);
                              vpathList.add(token);
                     deviceNumberList.add(new Integer(deviceNumber));
                              break;
                       }
                   }
               }

            }

        }
        catch(IOException ioe)
        {
            if (TraceLogger.enableTrace)
                    TraceLogger.exception(getClass().getName(), methodName, ioe);
        }
        finally
        {
            try
            {
                if (br != null)
                    br.close();

                if (stdOut != null)
                    stdOut.close();

                if (stdErr != null)
                    stdErr.close();
            }
            catch(IOException ioe) {  }
        }

        // queryObj is created here only if no earlier step did, and only useSG is taken from it.
        // If creation fails, the method returns without creating a controller or probing.
        if (vpathList.size() > 0) {

            StringBuffer buf = new StringBuffer();

            if (queryObj == null)
            {
                // Get the map of /dev/sg nodes for the system and whether sg is at level 3 or better
                try
                {
                    queryObj = new LinuxDeviceQuery();
                }
                catch (LocalizableException e)
                {
                    e.print();

                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, getClass().getName(), methodName
                                                    , "Caught LocalizableException in LinuxDeviceQuery() ... exiting");
                    return;
                }

                useSG = queryObj.sgVersionAtLeast3;
            }

            // build controllers
            Controller ctlr = new Controller();

            ctlr.ctlrNext = computer.cmpController;
            computer.cmpController = ctlr;
            ctlr.ctlrDriverName = "SDD";
            ctlr.ctlrDriverDescription = "IBM Subsystem Device Driver";
            ctlr.ctlrTarget = -1;
            ctlr.ctlrType = 10;
            ctlr.ctlrInstance = -1;

            // Stops early on rc above 4 or on a stop request, which leaves rc at 8.
            for (int i=0; i<vpathList.size() && rc <= 4; i++)
        {
                buf.setLength(0);
                buf.append("/dev/");
                buf.append((String)vpathList.get(i));

                int deviceNumber = ((Integer)deviceNumberList.get(i)).intValue();

            if (Agent.stopNow) {
            rc = 8;
            break;
            }

                    if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findVpaths()"
                                               , "calling probeVPathDevice on " + buf + " with resolving paths");

            // Passes 1, so unlike the other multipath methods the native probe resolves the
            // underlying paths; the device number comes from the command output.
            int x = probeVpathDevice(buf.toString(), ctlr, deviceNumber, useSG, 1);

               if (x > rc)
                     rc = x;
                }
            }

        if (TraceLogger.enableTrace)
            TraceLogger.exit (getClass().getName(), methodName);

        if (rc > 4)
            throw new GeneralException();

        return;
    }

    /**
     * Find disk paths that are managed by EMC PowerPath on Linux
     */
    private void findEMCPowerPaths() throws GeneralException {
        // Runs "/sbin/powermt display dev=all" with /sbin/ as working directory and collects the
        // name from each line containing "Pseudo name=". After reading the whole output, it
        // creates one controller and probes each /dev/<name> with path resolution off, using the
        // list index as device number. An absent output stream adds nothing, and an rc above 4
        // afterwards raises GeneralException.
        String methodName = "findEMCPowerPath()";
        String DEVICE_NAME = "Pseudo name=";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "");

        ArrayList pathList = new ArrayList(); // contains String device names

        String[] command = {"/sbin/powermt", "display", "dev=all"};
        CommandProcessor cmdProcessor = new CommandProcessor(command, new File("/sbin/"));

        cmdProcessor.executeCommandGetStream();

        InputStream stdOut = cmdProcessor.getStdOutStream();
        InputStream stdErr = cmdProcessor.getStdErrStream();

        BufferedReader br = null;

        try {
            if (stdOut == null) {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, getClass().getName(), methodName,
                            "No stdOut from powermt command!");

                return;
            }

            br = new BufferedReader(new InputStreamReader(stdOut));

            String line = null;

            while ((line = br.readLine()) != null) {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                            "Parsing line: " + line);
                if (line.length() == 0)
                    continue;

                if (line.indexOf(DEVICE_NAME) >= 0) {
                    // The name is whatever follows the key in the trimmed line, which is expected
                    // to start with the key: "Pseudo name=name0" gives "name0" and the path
                    // /dev/name0.
                    String path = line.trim().substring(DEVICE_NAME.length());

                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                "Parsed line, found: " + path);

                    pathList.add(path);
                }
            }

        } catch (IOException ioe) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(), methodName, ioe);
        } finally {
            try {
                if (br != null)
                    br.close();

                if (stdOut != null)
                    stdOut.close();

                if (stdErr != null)
                    stdErr.close();
            } catch (IOException ioe) {
            }
        }

        if (pathList.size() > 0) {

            StringBuffer buf = new StringBuffer();

            // Same on-demand creation of queryObj as in findVpaths; a failure returns before any
            // controller is created.
            if (queryObj == null) {
                // Get the map of /dev/sg nodes for the system and whether sg is at level 3 or better
                try {
                    queryObj = new LinuxDeviceQuery();
                } catch (LocalizableException e)
                {
                    e.print();

                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, getClass().getName(), methodName,
                                "Caught LocalizableException in LinuxDeviceQuery() ... exiting");
                    return;
                }

                useSG = queryObj.sgVersionAtLeast3;
            }

            // build controllers
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, getClass().getName(), methodName,
                        "Creating EMC Powerpath controller.");
            Controller ctlr = new Controller();

            ctlr.ctlrNext = computer.cmpController;
            computer.cmpController = ctlr;
            ctlr.ctlrDriverName = "powerpath";
            ctlr.ctlrDriverDescription = "EMC Powerpath Device Driver";
            ctlr.ctlrTarget = -1;
            ctlr.ctlrType = 10;
            ctlr.ctlrInstance = -1;

            for (int i = 0; i < pathList.size() && rc <= 4; i++) {
                buf.setLength(0);
                buf.append("/dev/");

                buf.append(pathList.get(i));

                if (Agent.stopNow) {
                    rc = 8;
                    break;
                }

                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeLinux.class.getName(), "findEMCPowerPath()"
                            , "calling probeVPathDevice on " + buf + " without resolving paths");

                // Passes 0, so the native probe does not resolve the underlying paths; device
                // numbers follow output order starting at 0.
                int x = probeVpathDevice(buf.toString(), ctlr, i, useSG, 0);

                if (x > rc)
                    rc = x;
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName);

        if (rc > 4)
            throw new GeneralException();

        return;
    }

    /**
     * No exports are correlated on this platform; the override does nothing.
     */
    @Override
    public void correlateExports() {
    }

}
