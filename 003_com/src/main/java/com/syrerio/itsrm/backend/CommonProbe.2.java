package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public abstract class CommonProbe
{

    public Computer computer;

    /** The released devices not attached to any buses */
    protected DevAccess removables;

    /* =====================================================================
     *
     *  arrangeDevices(Computer)
     *
     * ================================================================== */

    /**
     * Arrange the order of the Devices and Controllers.
     * Controllers and the device paths on each controller are sorted.
     * Devices that are reachable on more than one path (same serial number)
     * are collapsed into a single device, and the extra paths are logged.
     */
    public static void arrangeDevices( Computer comp, CommonProbe self )
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "arrangeDevices",
                               "computer, self"  );
        }

        Controller controller;
        Device     device;
        Device     twin;
        DevAccess  daccess;
        DevAccess  daNext;

        // The device chain is rebuilt from scratch below, so any devices already listed on the
        // computer are discarded first.
        comp.cmpDevice = null;

        // Controllers and paths are collected into TreeSets using the comparators, so two entries
        // the comparator reports as equal are kept only once.
        SortedSet ctlrSorter = new TreeSet(new CtlrCompare());
        SortedSet accessSorter = new TreeSet(new AccessCompare());
        Map<String, Device>devMap = new HashMap<String, Device>();
        Map<String, Set>duplMap = new HashMap<String, Set>();

        // Trace all controllers/paths before sorting
        if (TraceLogger.enableTrace)
        {
            int ndx;
            int d;

            for (ndx = 0, controller = comp.cmpController; controller != null; controller = controller.ctlrNext, ndx++)
            {
                TraceLogger.traceMessage( 2,
                                          "com.syrerio.itsrm.backend.CommonProbe",
                                          "arrangeDevices",
                                          ">>  unsorted controller["
                                          + ndx
                                          + "]:"
                                          + " driveName = "
                                          + controller.ctlrDriverName
                                          + ", instance = "
                                          + controller.ctlrInstance
                                          + ", bus = "
                                          + controller.ctlrBusNumber );

                for (d = 0, daccess = controller.ctlrDevices; daccess != null; d++, daccess = (DevAccess)daccess.daNextDevice)
                {
                    device = (Device) daccess.daDevice;

                    TraceLogger.traceMessage( 2,
                                              "com.syrerio.itsrm.backend.CommonProbe",
                                              "arrangeDevices",
                                              ">>  device["
                                              + d
                                              + "]:"
                                              + " daControllerID = "
                                              + daccess.daControllerID
                                              + ", daDeviceID = "
                                              + daccess.daDeviceID
                                              + ", daName = "
                                              + daccess.daName
                                              + ", daPath = "
                                              + daccess.daPath
                                              + ", daTarget = "
                                              + daccess.daTarget
                                              + ", daLUN = "
                                              + daccess.daLUN
                                              + ", daPath = "
                                              + daccess.daInactive
                                              + ", devManufacturer = "
                                              + device.devManufacturer
                                              + ", devModel = "
                                              + device.devModel
                                              + ", devSerialNumber = "
                                              + device.devSerialNumber );
                }
            }
        }

        for (controller = comp.cmpController; controller != null; controller = controller.ctlrNext)
        {
            ctlrSorter.add(controller);
            for (daccess = controller.ctlrDevices; daccess != null; daccess = (DevAccess)daccess.daNextDevice)
            {
                accessSorter.add(daccess);
                device = daccess.daDevice;
                // Devices are keyed by serial number, so two paths reporting the same serial are
                // treated as one physical device; devices with a null serial number are also
                // grouped together under the null key.
                Object obj = devMap.get(device.devSerialNumber);
                if (obj == null) // Add new device
                {
                    devMap.put(device.devSerialNumber, device);
                    device.devNext = comp.cmpDevice;
                    comp.cmpDevice = device;
                    daccess.daNextController = null;
                    device.devControllers = daccess;
                }
                else // Duplicate device found
                {
                    twin = (Device) obj;
                    // The twin becomes the single Device every path to this serial number now
                    // refers to; the duplicate Device object is dropped and only reached through
                    // its Disk chunks below.
                    daccess.daDevice = twin;  // Re-assign the duplicate DevAccess.daDevice to the twin
                    daNext = twin.devControllers; // Pick up existing twin daccess chain
                    Set pathList = (Set)duplMap.get(device.devSerialNumber);

                    if (pathList == null)
                    {
                        // Add path only once for the existing device path
                        pathList = new TreeSet();
                        // The first duplicate seen for a serial number also records the path of
                        // the device already kept, so the logged set holds every path, not only
                        // the extra ones.
                        pathList.add(daNext.daPath);
                        duplMap.put(device.devSerialNumber, pathList);
                    }
                    pathList.add(daccess.daPath);

                    // When the duplicate Disk carries chunks, they are moved onto the twin and
                    // pointed back at it, so partitions found on a later path are not lost; a twin
                    // already holding chunks has them replaced.
                    if (device instanceof Disk)
                    {
                        if (((Disk)device).dskChunk != null)
                        {
                            Disk td1 = (Disk) device;
                            Disk td2 = (Disk) twin;
                            td2.dskChunk = td1.dskChunk;
                            td2.dskChunk.chkDisk = td2;
                        }
                    }

                    // Chain daccess to the twin
                    daccess.daNextController = daNext;
                    twin.devControllers = daccess;

                    // Passing a null self skips the multipath callback, which lets the static form
                    // run without a probe instance.
                    if (self != null)
                    {
                        self.multiPathDevice(twin, device);
                    }
                }
            }

            // Now sort the devices on this controller

            controller.ctlrDevices = null;

            for (Iterator it=accessSorter.iterator(); it.hasNext(); )
            {
                DevAccess daObj = (DevAccess) it.next();
                daObj.daNextDevice = controller.ctlrDevices;
                controller.ctlrDevices = daObj;
            }

            // The sorter is reused for the next controller, so it must be emptied here or paths
            // would leak onto other controllers.
            accessSorter.clear();
        }

        // The controller chain is rebuilt the same way, by prepending in sorter order, giving
        // descending comparator order.
        comp.cmpController = null;
        devMap = null; // Encourage GC

        for (Iterator it=ctlrSorter.iterator(); it.hasNext(); )
        {
            Controller ctlObj = null;
            ctlObj = (Controller) it.next();
            ctlObj.ctlrNext = comp.cmpController;
            comp.cmpController = ctlObj;
        }

        // Trace all controllers/paths after sorting
        if (TraceLogger.enableTrace)
        {
            int ndx;
            int d;

            for (ndx = 0, controller = comp.cmpController; controller != null; controller = controller.ctlrNext, ndx++)
            {
                TraceLogger.traceMessage( 2,
                                          "com.syrerio.itsrm.backend.CommonProbe",
                                          "arrangeDevices",
                                          ">>  sorted controller["
                                          + ndx
                                          + "]:"
                                          + " driveName = "
                                          + controller.ctlrDriverName
                                          + ", instance = "
                                          + controller.ctlrInstance
                                          + ", bus = "
                                          + controller.ctlrBusNumber );

                for (d = 0, daccess = controller.ctlrDevices; daccess != null; d++, daccess = (DevAccess)daccess.daNextDevice)
                {
                    device = (Device) daccess.daDevice;

                    TraceLogger.traceMessage( 2,
                                              "com.syrerio.itsrm.backend.CommonProbe",
                                              "arrangeDevices",
                                              ">>  device["
                                              + d
                                              + "]:"
                                              + " daControllerID = "
                                              + daccess.daControllerID
                                              + ", daDeviceID = "
                                              + daccess.daDeviceID
                                              + ", daName = "
                                              + daccess.daName
                                              + ", daPath = "
                                              + daccess.daPath
                                              + ", daTarget = "
                                              + daccess.daTarget
                                              + ", daLUN = "
                                              + daccess.daLUN
                                              + ", daPath = "
                                              + daccess.daInactive
                                              + ", devManufacturer = "
                                              + device.devManufacturer
                                              + ", devModel = "
                                              + device.devModel
                                              + ", devSerialNumber = "
                                              + device.devSerialNumber );
                }
            }
        }

        // Display all duplicate paths found
        for (Iterator it=duplMap.values().iterator(); it.hasNext(); )
        {
            Set pathObj = (Set)it.next();
            Iterator pi = pathObj.iterator();
            String devPath = "";
            if (pi.hasNext())
            {
                devPath = (String)pi.next();
            }
            if (pi.hasNext())
            {
                StringBuffer paths1 = new StringBuffer((String)pi.next());
                while (pi.hasNext())
                {
                    String thisPath  = (String)pi.next();
                    paths1.append(", ").append(thisPath);
                }

                MessageLog.logMessage("STA0167I", devPath, paths1.toString());
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "arrangeDevices" );
        }
    }

    /**
     * This is the instance version of the 2-parameter arrangeDevices.
     */
    protected void arrangeDevices()
    {
        arrangeDevices(computer, this);
    }

    /* =====================================================================
    *
    *   notEmpty(Object[]) - Checks if at least one element in array is non-null
    *
    * ================================================================== */

    /**
     * Checks if at least one element in array is non-null
     */
    private static boolean notEmpty(Object[] array)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "notEmpty",
                               "array"  );
        }

        int count = null == array ? 0 : array.length;
        boolean empty = true;

        // The loop stops at the first non-null element.
        for (int i = 0; empty && i < count; i++)
        {
            if(array[i] != null)
            { empty = false; }
        }

        boolean traceResult = !empty;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "notEmpty",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   cleanSimpleLD(LogicalDisk) - Deletes empty CollectionS
    *                              in ONE LogicalDisk structure.
    *
    * ================================================================== */

    /**
     * Deletes empty CollectionS in ONE LogicalDisk structure.
     * A Collection is empty if it has neither a chunk list nor a
     * non-null element in its packed chunk list.
     *
     * @param ld the LogicalDisk to clean
     *
     * @return true if the LogicalDisk still has a
     *         non-null CollectionList after empty CollectionS
     *         are removed.
     */
    private static boolean cleanSimpleLD(LogicalDisk ld)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cleanSimpleLD",
                               "ld"  );
        }

        ChunkCollection coll;
        ChunkCollection prevColl = null;

        // Removal unlinks a collection without advancing prevColl, so consecutive empty
        // collections are all removed; the loop continues through the removed node's ccNext, which
        // still points ahead.
        for (coll = (ChunkCollection)ld.ldCollectionList; coll != null; coll = (ChunkCollection)coll.ccNext)
        {
            if (coll.ccChunkList != null || notEmpty(coll.ccPackedChunkList))
            { prevColl = coll; } // keep it
            else if (prevColl != null)
            { prevColl.ccNext = coll.ccNext; }
            else
            { ld.ldCollectionList = coll.ccNext; }
        }

        // True when at least one collection remains.
        boolean traceResult = ld.ldCollectionList != null;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cleanSimpleLD",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   cleanComplexLD(LogicalDisk) - Deletes empty Collections
    *                                 from a complex LogicalDisk
    *
    * ================================================================== */

    /**
     * Deletes empty Collections in a Complex LogicalDisk structure.
     * Mirrors left without Collections are unlinked from the mirror chain.
     *
     * @param logicalDisk a Pointer to a LogicalDisk structure of
     *                 ONLY Complex LogicalDisks.
     *
     * @return boolean flag to determine if LogicalDisk will have a
     *         null Collection List after Collections are
     *         removed or not.
     **/
    private static boolean cleanComplexLD( LogicalDisk logicalDisk )
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cleanComplexLD",
                               "logicalDisk"  );
        }

        // ------------------------------------------------------
        // subLD checks will always use ldNextMirror, not ldNext.
        // ------------------------------------------------------
        LogicalDisk LD, prevLD;

        LD = logicalDisk.ldNextMirror;
        prevLD = null;

        while ( null != LD )
        {
            if (cleanSimpleLD(LD))
            {
                prevLD = LD; // keep it
            } // this subLD has a list of Chunks
            else
            {
                // The mirror count is decremented once per removed sub-disk so it stays equal to
                // the number of mirrors still linked.
                logicalDisk.ldMirrorCount--;
                // unlink the empty mirror
                if (prevLD != null)
                {
                    prevLD.ldNextMirror = LD.ldNextMirror;
                }
                else
                {
                    logicalDisk.ldNextMirror = LD.ldNextMirror;
                }
            }

            // A removed sub-disk still has its ldNextMirror, so the walk continues correctly past
            // it.
            LD = LD.ldNextMirror;
        }

        // we reached the end of this list, so return boolean flag for
        // whether collections are in Complex Logical Disk
        boolean traceResult = logicalDisk.ldNextMirror != null;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cleanComplexLD",
                              traceResult );
        }

        return traceResult;
    }


    /* =====================================================================
    *
    *   removeChunklessCollections( ) - Removes Chunk-less Collections from LogicalDisks
    *
    * ================================================================== */

    /**
     * Removes Chunk-less Collections from LogicalDisks.
     * In addition to this Logical Disks
     * are marked to be ignored if their Collections are
     * removed using "type = 7" to designate this.
     */
    private void removeChunklessCollections()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "removeChunklessCollections",
                               ""  );
        }

        LogicalDisk ldisk;
        boolean     hasCollections;

        // ---------------------------------------------------
        // Check All LDISK recs for null collections, when found
        // Set ldisk type to 7, & delete LDISK Collection records.
        // ---------------------------------------------------
        for ( ldisk = computer.cmpLogicalDisk; ldisk != null;  ldisk = ldisk.ldNext )
        {
            if ( ldisk.isComplex() )
            {
                hasCollections = cleanComplexLD(ldisk);
            }
            else
            {
                hasCollections = cleanSimpleLD(ldisk);
            }

            if ( !hasCollections )
            {
                // Type 7 marks a logical disk whose collections were all removed; the disk itself
                // stays in the chain.
                ldisk.ldType = 7;
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "removeChunklessCollections" );
        }
    }

    /* =====================================================================
    *
    *   promoteChunk()
    *
    * ================================================================== */

    /*
     * Promote the source chunk to a collection and then to a logical disk
     */
    protected LogicalDisk promoteChunk(Chunk chunk)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "promoteChunk",
                               "chunk"  );
        }

        ChunkCollection coll = chunk.chkCollection;
        LogicalDisk ld;

        if (coll != null)
        {
            LogicalDisk traceResult = coll.ccLogicalDisk;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                                  "promoteChunk",
                                  traceResult );
            }

            return traceResult;
        }

        coll = new ChunkCollection();
        // A single-chunk collection gets striping size -1 and sequence number 0, and the logical
        // disk capacity equals the chunk size.
        coll.ccStripingSize = -1;
        coll.ccSeqno = 0;
        coll.ccType = 0;
        coll.ccChunkList = chunk;
        chunk.chkCollection = coll;
        chunk.chkSeqno = 0;

        ld = new LogicalDisk();
        coll.ccLogicalDisk = ld;
        ld.ldCollectionList = coll;
        ld.ldType = 0;
        ld.ldCapacity = chunk.chkSize;

        if (chunk.chkDisk != null)
        {
            // Swap is flagged only when the chunk has a disk and its disk ID is -2.
            ld.ldIsSwap = chunk.chkDiskID == -2;
        }

        // The new logical disk is prepended to the computer's list.
        ld.ldNext = computer.cmpLogicalDisk;
        computer.cmpLogicalDisk = ld;

        LogicalDisk traceResult = ld;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "promoteChunk",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   cleanUpPartitionsAndDisks( Computer )  - Removes irrelevant partitions
    *                                            & disks from the computer_s structs
    *
    * ================================================================== */

    /**
     * Removes irrelevant partitions & disks from the computer_s structs.
     * <PRE>
     * 1) Remove any collections that have no Chunks assigned to them.
     * 2) Promote chunks without a collection to their own logical disk.
     * 3) Delist any device that is not a disk and move its paths to the removables.
     * 4) Remove controllers that have no devices and no HBA port WWN.
     * </PRE>
     */
    protected void cleanUpPartitionsAndDisks()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cleanUpPartitionsAndDisks",
                               "" );
        }

        Device dp;
        DevAccess access, dap;
        Controller controller;
        Device prevDev = null;
        DevAccess prevDA;
        DevAccess nextDA;

        // --------------------------------------------------------------
        // Modify the devices array
        // --------------------------------------------------------------

        removeChunklessCollections();

        for (dp = computer.cmpDevice; dp != null; dp = dp.devNext)
        {
            if (dp instanceof Disk)
            {
                // --------------------------------------------------------------
                // Check out the chunks on this device
                // --------------------------------------------------------------
                Disk disk = (Disk)dp;

                for ( Chunk chkp = disk.dskChunk;
                      chkp != null;
                      chkp = chkp.chkNextOnDisk )
                {
                    // Each Disk chunk without a collection becomes its own logical disk.
                    if (chkp.chkCollection == null)
                    {
                        promoteChunk(chkp);
                    }
                }

                // prevDev only advances on kept devices, so removing several non-disks in a row
                // keeps the chain linked.
                prevDev = dp;
            }

            else
            {
                // --------------------------------------------------------------
                // Not a disk. Delist it from the Computer Device chain.
                // --------------------------------------------------------------
                if (prevDev != null)
                {
                    prevDev.devNext = dp.devNext;
                } // remove
                else
                {
                    computer.cmpDevice = dp.devNext;
                } // remove

                // --------------------------------------------------------------
                // Remove its paths from the controllers and move them
                // to the removables.
                // --------------------------------------------------------------
                for (dap = dp.devControllers; dap != null; )
                {
                    //
                    // Scan through the device path list for this Controller
                    // to find the path for this Device
                    //
                    controller = dap.daController;

                    // The path is searched for on its controller's chain; if it is not found there
                    // the controller chain is left unchanged, but the path still goes to the
                    // removables.
                    prevDA = null;

                    for (access = controller.ctlrDevices;
                         access != dap && access != null;
                         access = (DevAccess)access.daNextDevice)
                    {
                        prevDA = access;
                    }

                    if (access == dap)
                    {
                        if (prevDA != null)
                        {
                            prevDA.daNextDevice = access.daNextDevice;
                        } // remove
                        else
                        {
                            controller.ctlrDevices = access.daNextDevice;
                        }
                    } // remove

                    // The next controller link is saved before daNextDevice is overwritten, since
                    // the path is pushed onto the removables through daNextDevice.
                    nextDA = (DevAccess)dap.daNextController;

                    dap.daNextDevice = removables;
                    removables = dap;

                    dap = nextDA;
                }

            }
        }

        // --------------------------------------------------------------
        // Modify the controllers array.
        // Remove the empty controllers (no paths to devices and no HBA port WWN).
        // --------------------------------------------------------------
        Controller Ctrl;
        Controller prevCtl = null;

        for (Ctrl = computer.cmpController; Ctrl != null; )
        {
            // --------------------------------------------------------------
            // Check out the devices on this controller
            // --------------------------------------------------------------
            if ((Ctrl.ctlrDevices == null) && !(Ctrl.ctlrHBAPortWWN > 0))
            {
                // --------------------------------------------------------------
                // There are no devices on this controller, remove it.
                // --------------------------------------------------------------

                if (prevCtl == null)
                {
                    computer.cmpController = Ctrl.ctlrNext;
                }
                else
                {
                    prevCtl.ctlrNext = Ctrl.ctlrNext; // remove
                }

                // After removal the walk resumes at the node that now follows prevCtl, without
                // advancing prevCtl.
                Ctrl = prevCtl != null ? prevCtl.ctlrNext : computer.cmpController;
            }
            else
            {
                // It has devices. Keep the controller.
                prevCtl = Ctrl;
                Ctrl = Ctrl.ctlrNext;
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cleanUpPartitionsAndDisks" );
        }
    }

    /* =====================================================================
    *
    *   cloneController()
    *
    * ================================================================== */

    /**
     * Clones a controller, but copies only the driver name, driver
     * description, target and type.
     *
     * @param ctlr the original controller
     * @return the cloned controller
     */
    protected Controller cloneController(Controller ctlr)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cloneController",
                               "ctlr"  );
        }

        Controller clone = new Controller();
        clone.ctlrDriverName = ctlr.ctlrDriverName;
        clone.ctlrDriverDescription = ctlr.ctlrDriverDescription;
        clone.ctlrTarget = ctlr.ctlrTarget;
        clone.ctlrType = ctlr.ctlrType;

        Controller traceResult = clone;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cloneController",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   makeNASComputer(NasFiler)
    *
    * ================================================================== */

    /**
     * Initialize a COMPUTER record for NAS filer.
     *
     * @param nFiler pointer to a NasFiler structure
     */

    protected static void makeNASComputer (NasFiler nFiler) {
        Computer nComp;

        nComp = new Computer();

        nComp.cmpManufacturer = nFiler.nfManufacturer;
        nComp.cmpDomain = nFiler.nfDomain;

      if (nFiler.nfDomain != null) {
          nComp.cmpDomainID = nFiler.nfDomain.domID;
		} else {
          // A filer without a domain gets domain ID -1.
          nComp.cmpDomainID = -1;
		}

        nComp.cmpOSType = 9;
        nComp.cmpRAM = -1;
        nComp.cmpSwapSpace = -1;
        nComp.cmpDiskCapacity = -1;
        nComp.cmpDiskFreeSpace = -1;
        nComp.cmpOwnedDiskCap = -1;
        nComp.cmpOwnedDiskFreeSp = -1;
        nComp.cmpFilesystemFreeSpace = -1;
        nComp.cmpOSVersion = " ";
        nComp.cmpProcessorType = " ";
        nComp.cmpModel = " ";
       nComp.cmpSerialNumber = " ";

        // ----- as a link between Computer & NasFiler -----
       nComp.cmpID = nFiler.nfComputerID;
        // ----- record the computer structure -----
        nFiler.nfComputer = nComp;

    } //makeNASComputer

    /* =====================================================================
     * 
     *  addFSToFiler - add the filesystem with a LogicalDisk to filer
     * 
     * @param nFiler pointer to a NasFiler structure
     * @param fSystem pointer to a Filesystem structure
     * 
     **/
    
    protected static void addFSToFiler (NasFiler nFiler, Filesystem fSystem) {

        Computer nComp;
        LogicalDisk nLD;

        nLD = new LogicalDisk();
        nLD.ldCapacity = fSystem.fsCapacity;
        nLD.ldPath = fSystem.fsMountPoint;
        nLD.ldFilesystem = fSystem;
        fSystem.fsLogicalDisk = nLD;
        nLD.ldType = 7;
        nComp = nFiler.nfComputer;
        nLD.ldNext = nComp.cmpLogicalDisk;
        nComp.cmpLogicalDisk = nLD;
    
    } //addFSToFiler

    protected static boolean bPathOption = false;

    protected int handleRc;

    /**
     * Disk name to host id map
     */
    protected static HashMap diskHostidMap = null;//<name,hostid>

    static protected long blockSize = 512;
    /**
     * With the 512 block size this multiplier is 1; it is computed once at class load and does not
     * follow later changes to blockSize.
     */
    static protected long blockMultiplier = (blockSize / 512);

    protected static final int NONE_NULL = +1;
    protected static final int     ALL_NULL = 0;
    protected static final int    SOME_NULL = -1;

    /**
     * A ShellCommand handles the details of running shell commands.
     *
     * It runs the given command line through /bin/sh -c, logs a message
     * if the command could not be run, and exposes the stdout and stderr
     * of the command as BufferedReaders. cleanUp() releases the resources
     * of the child process.
     */
    public static class ShellCommand
    {

        public BufferedReader bufferReader;
        public BufferedReader stderrReader;
        public boolean bCool;
        public CmdExecer execer;

        public ShellCommand(String commandLine)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry( ShellCommand.class.getName(),
                                   "ShellCommand",
                                   "commandLine"  );
            }

            String[] cmd = new String[]{"/bin/sh", "-c", commandLine} ;

            execer = new CmdExecer(cmd);
            bCool = execer.exec();

            if ( !bCool )
            {
                MessageLog.logMessage("STA0360W", commandLine);
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage( 2,
                                              ShellCommand.class.getName(),
                                              "ShellCommand",
                                              ">> Error in executing command: " + commandLine );

                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "ShellCommand" );
                }

                return;
            }

            bufferReader = execer.stdout;
            stderrReader = execer.stderr;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit( ShellCommand.class.getName(),
                                  "ShellCommand" );
            }
        }

        public String getString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry( ShellCommand.class.getName(),
                                   "getString",
                                   ""  );
            }

            try
            {
                // Returns null at end of output and an empty string after a read error, so callers
                // looping until null stop on end of output.
                String s = "";
                s = bufferReader.readLine(); // returns null buffer when end of file

                String traceResult = s;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getString",
                                      traceResult );
                }

                return traceResult;
            }
            catch (IOException ie)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception( ShellCommand.class.getName(),
                                           "getString",
                                           ie );
                }

                MessageLog.logMessage("STA0361W");

                String traceResult = "";

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage( 2,
                                              ShellCommand.class.getName(),
                                              "getString",
                                              ">> Got IOException: Unable to collect command output" );

                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getString",
                                      traceResult );
                }

                return traceResult;
            } // catch io
        } // getString

        public String getErrString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry( ShellCommand.class.getName(),
                                   "getErrString",
                                   ""  );
            }

            try
            {
                try
                {
                    // The half-second wait gives the child time to write to stderr before ready()
                    // is checked; without it early errors could be missed.
                    Thread.sleep(500);
                }
                catch(InterruptedException ie) {}

                // Returns null when nothing is waiting on stderr, so a null result means no error
                // was seen at this point.
                if (stderrReader.ready())
                {
                    String s = "";
                    s = stderrReader.readLine();

                    String traceResult = s;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit( ShellCommand.class.getName(),
                                          "getErrString",
                                          traceResult );
                    }

                    return traceResult;
                }

                String traceResult = null;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getErrString",
                                      "null" );
                }

                return traceResult;
            }
            catch (IOException ie)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception( ShellCommand.class.getName(),
                                           "getErrString",
                                           ie );

                }

                MessageLog.logMessage("STA0361W");

                String traceResult = "";

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage( 2,
                                              ShellCommand.class.getName(),
                                              "getErrString",
                                              ">> Got IOException: Unable to collect command output" );

                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getErrString",
                                      traceResult );
                }

                return traceResult;
            }
        } // getErrString

        public void cleanUp()
        {
            cleanUpChild(execer);
        }

    }

    private static void cleanUpChild(CmdExecer child)
    {
        child.close();
    }

    /**
     * A method to determine if Veritas volume manager software is running.
     *
     * @return true, if they are running
     *              false if they are not, or there is an error.
     */
    protected boolean isVeritasRunning()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "isVeritasRunning",
                               ""  );
        }

        boolean isRunning = false;

        String cmd =  "/usr/sbin/vxdctl mode | awk '{ print $2 }'" ;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage( 2,
                                      "com.syrerio.itsrm.backend.CommonProbe",
                                      "setAttributes",
                                      ">> executing ... " + cmd );
        }

        String buffer = null;

        ShellCommand sc = new ShellCommand(cmd);

        // Any line on stderr is treated as failure, and the command is not considered running.
        if (!sc.bCool || (sc.getErrString() != null))
        {
            MessageLog.logMessage("STA0389W");
            sc.cleanUp();

            boolean traceResult = isRunning;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                                  "isVeritasRunning",
                                  traceResult );
            }

            return traceResult;
        }

        while ((buffer = sc.getString() ) != null)
        {
            // if buffer == "enabled"
            if (buffer.compareTo("enabled") == 0)
            { isRunning = true; }
            else
            { MessageLog.logMessage("STA0350W"); }
        } // end while

        sc.cleanUp();

        boolean traceResult = isRunning;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "isVeritasRunning",
                              traceResult );

        }

        return traceResult;
    }

}
