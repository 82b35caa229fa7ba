package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.TStorm.common.ExtAccess;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResEntityWWPN;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResLunWWN;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.RequestHandler;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 *    
 * <p>Contains the methods for inserting and updating probe results into the 
 * database.</p>
 *
 */
public class ProbeResultsHndlr implements RequestHandler
{
    /**
     * Connection to database.
     */
    private Connection dbc = null;

    /**
     * Starting point for the result processing.
     */
    private Computer computer = null;

    /**
     * Accessor for chunks table.
     */
    private TResChunk chkAccessor = null;

    /**
     * Accessor for collection table.
     */
    private TResChunkCollection colAccessor = null;

    /**
     * Accessor for logical disk table.
     */
    private TResLogicalDisk ldAccessor = null;

    /**
     * Accessor for file systems table.
     */
    private TResFS fsAccessor = null;

    /**
     * Devices which have disappeared since the last probe.
     */
    private Share missingDeviceList = null;

    /**
     * IDs of the devices to be locked.
     */
    private int[] lockedDeviceTable = null;

    /**
     * TRUE = data discovered in the context of a disk array. 
     */
    private boolean isDiskArray = false;

    /**
     * Inserts a new port into the database.
     * 
     * @param con Database connection to use.
     * @param wwn_str Port WWN (Name_Format = FC_WWN).
     * @param id The port ID.
     * 
     * @throws SQLException Thrown by methods called.
     */
    private void insertPort(DBConnection con, String wwn_str, int id)
            throws SQLException
    {
        String methodName = "insertPort";

        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName,
                    new String[] {"wwn_str", "id"}, new Object[] {wwn_str, id + ""});
        }

        Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
        Port port = new Port();

        ht.put(Port.getColumnInfo("PORT_ID"), id);
        ht.put(Port.getColumnInfo("NAME"), wwn_str);
        ht.put(Port.getColumnInfo("NAME_FORMAT"), DBConstants.getValueFromKey("Name_Format", "FC_WWN"));
        ht.put(Port.getColumnInfo("TYPE"), DBConstants.getValueFromKey("Port_Types", "Other"));
        ht.put(Port.getColumnInfo("DETECTABLE"), (short)1);
        ht.put(Port.getColumnInfo("UPDATE_TIMESTAMP"), CurrentTime.getTimestamp(con));
        ht.put(Port.getColumnInfo("USAGE_RESTRICTION"), (short)0);
        ht.put(Port.getColumnInfo("ACK_STATUS"), (short)0);

        port.insert(con,ht);
        // Each port insert is committed at once, so it persists even if later steps of the probe
        // fail.
        con.commit();

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName);
        }
    }

    /**
     * Inserts an entry indicating that the port's status was updated during this 
     * probe. The update timestamp is set to the current time.
     * 
     * 
     * @param con Database connection to use.
     * @param id The port ID.
     * 
     * @throws SQLException Thrown by methods called.
     */
    private void insertElementProbeStatus(DBConnection con, int id)
            throws SQLException
    {
        String methodName = "insertElementProbeStatus";

        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName,
                    new String[] {"id"}, new Object[] {id + ""});
        }

        Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
        ElementProbeStatus elementProbeStatus = new ElementProbeStatus();

        ht = new Hashtable<ColumnInfo, Object>();
        ht.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), id);
        ht.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), (short)20);
        try {
            // The scanner ID is prefixed with "SRAC:" and uses the resolved IP address of the
            // computer's host name.
            ht.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),
                "SRAC:" + InetAddress.getByName(computer.cmpHostName).getHostAddress());
        }
        catch(UnknownHostException e) {
            // When the name cannot be resolved, the host name is used instead, so the same scanner
            // can be recorded under two different IDs.
            ht.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),
                "SRAC:" + computer.cmpHostName);    // Name not resolvable - use the host name
        }
        ht.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), CurrentTime.getTimestamp(con));
        ht.put(ElementProbeStatus.getColumnInfo("FOUND"), (short)1);

        elementProbeStatus.insert(con,ht);
        // This insert is committed on its own, independent of the rest of the probe results.
        con.commit();

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName);
        }
    }

    /**
     * Adds a controller to a controller list. The list pointer can be
     * <code>null</code> to indicate an initially empty list.
     * 
     * @param ctlr Controller to add.
     * @param ctlrList Controller list.
     * 
     * @return Controller list with the added entry.
     */
    private Controller addToList(Controller ctlr, Controller ctlrList)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "addToList",
                    new boolean[] {false, true}, new String[] {"ctlr", "ctlrList"},
                    new Object[] {ctlr, ctlrList});
        }

        // The controller is prepended in constant time. Its previous ctlrNext link is overwritten,
        // so it must not still belong to another list.
        ctlr.ctlrNext = ctlrList;
        ctlrList = ctlr;

        Controller traceResult = ctlrList;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "addToList", traceResult);
        }

        return traceResult;
    }

    /**
     * Concatenates two controller lists. If one of the specified lists (or
     * both) is <code>null</code> (e.g. empty) it will be ignored.
     * 
     * @param a First list.
     * @param b Second list.
     * 
     * @return Concatenated lists.
     */
    private Controller concatLists(Controller a, Controller b)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "concatLists",
                    new String[] {"a", "b"}, new Object[] {a, b});
        }

        if(a == null) {
            Controller traceResult = b;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }
        if(b == null) {
            Controller traceResult = a;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }

        Controller tail;

        // The loop has an empty body and only walks to the last controller of a. The cost grows
        // with the length of a, and a is modified in place, not copied.
        for(tail = a; tail.ctlrNext != null; tail = tail.ctlrNext);
        tail.ctlrNext = b;

        Controller traceResult = a;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
        }

        return traceResult;
    }

    /**
     * Adds an extent object to the front of a list of extent objects.
     * 
     * @param ea Extent object to add.
     * @param eaList List of extent objects.
     * 
     * @return List of extent objects.
     */
    private ExtAccess addToList(ExtAccess ea, ExtAccess eaList)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "addToList",
                    new boolean[] {false, true}, new String[] {"ea", "eaList"},
                    new Object[] {ea, eaList});
        }

        // The extent is prepended and its old eaNextExtent link is lost.
        ea.eaNextExtent = eaList;
        eaList = ea;

        ExtAccess traceResult = eaList;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "addToList", traceResult);
        }

        return traceResult;
    }

    /**
     * Appends the second list of extent objects to the first.
     * 
     * @param ea_a List of extent objects.
     * @param ea_b List of extent objects to append.
     * 
     * @return List of extent objects.
     */
    private ExtAccess concatLists(ExtAccess ea_a, ExtAccess ea_b)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "concatLists",
                    new String[] {"ea_a", "ea_b"}, new Object[] {ea_a, ea_b});
        }

        if(ea_a == null) {
            ExtAccess traceResult = ea_b;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }
        if(ea_b == null) {
            ExtAccess traceResult = ea_a;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }

        ExtAccess tail;

        // This walks to the last extent of ea_a and links ea_b there. ea_a is modified in place.
        for(tail = ea_a; tail.eaNextExtent != null; tail = tail.eaNextExtent);
        tail.eaNextExtent = ea_b;

        ExtAccess traceResult = ea_a;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
        }

        return traceResult;
    }

    /**
     * Sets the controller ID and device ID in the device accesses of the 
     * current controller.
     * 
     * @param ctlr Current controller.
     */
    private void setDevAccessIDs(Controller ctlr)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "setDevAccessIDs",
                    new String[] {"ctlr"}, new Object[] {ctlr});
        }

        //
        // Initialize Controller IDs
        //
        for(DevAccess da = ctlr.ctlrDevices; da != null; da = da.daNextDevice) {
            // Every device access must already reference a device, and that device must already
            // have its ID assigned before this runs.
            da.daControllerID = ctlr.ctlrID;
            da.daDeviceID = da.daDevice.devID;
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setDevAccessIDs");
        }
    }

    /**
     * Resets the preferred path value of all path entries of a device to
     * <code>null</code> if none of its entries is identified as the
     * preferred path.
     * 
     * @param addedDaList List of device accesses supposed to be added into the database.
     * @param updatedDaList List of device accesses supposed to be updated in the database. 
     */
    private void setDevAccessPreferredPaths(DevAccess addedDaList, DevAccess updatedDaList)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "setDevAccessPreferredPaths");
        }

        //
        // Loop through all given DevAccess lists and add resp. sum up the devaccess entries per device.
        //
        HashMap<Integer, Object[]> diskMap = new HashMap<Integer, Object[]>();
        Integer diskId = null;
        Boolean prefSupp = null;
        Object[] diskInfo = null;
        ArrayList<DevAccess> daList = null;
        // Both lists are walked together, so a device's paths are grouped by device ID whether
        // they are new or already stored. A device whose paths are split across the added and
        // updated lists is still judged as one unit.
        for(int i = 0; i <= 1; i++) {
            DevAccess currList = (i == 0) ? addedDaList : updatedDaList;
            for(DevAccess da = currList; da != null; da = da.daNextDevice) {
                diskId = new Integer(da.daDeviceID);
                if((diskInfo = diskMap.get(diskId)) == null) {
                    // Each map entry is a pair of the preferred marker (Boolean, or null) and the
                    // list of that device's paths.
                    diskMap.put(diskId, diskInfo = new Object[] {null, new ArrayList<DevAccess>()});
                }
                prefSupp = (Boolean)diskInfo[0];
                daList = (ArrayList<DevAccess>)diskInfo[1];
                // set device path usage to TRUE if at least one path is identified as the preferred one. 
                if(da.daPreferred != null && da.daPreferred && (prefSupp == null || !prefSupp)) {
                    diskInfo[0] = da.daPreferred;
                }
                daList.add(da);
            }
        }
        // Reset all dev accesses of disks without preferred path support to Null.
        for(Iterator iter = diskMap.values().iterator(); iter.hasNext();) {
            Object[] obj= (Object[])iter.next();
            // A null marker means no path of this device was flagged as preferred. Any FALSE
            // values on its paths are then turned into null, so the device is stored as having no
            // preferred-path information. This differs from a device with one preferred path and
            // several non-preferred ones.
            if(obj[0] == null) {
                for(Iterator iterator = ((ArrayList<DevAccess>)obj[1]).iterator(); iterator.hasNext();) {
                    DevAccess da= (DevAccess)iterator.next();
                    da.daPreferred = null;
                }
            }
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setDevAccessPreferredPaths");
        }
    }

    /**
     * Sets the controller ID and rank ID in the extent accesses of the 
     * current controller.
     * 
     * @param ctlr Current controller.
     */
    private void setExtAccessIDs(Controller ctlr)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "setExtAccessIDs",
                    new String[] {"ctlr"}, new Object[] {ctlr});
        }

        //
        // Initialize Controller IDs.
        //
        for(ExtAccess ea = ctlr.ctlrExtents; ea != null; ea = ea.eaNextExtent) {
            // Every extent access must reference a rank whose rankID is already set.
            ea.eaControllerID = ctlr.ctlrID;
            ea.eaRankID = ea.eaRank.rankID;
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setExtAccessIDs");
        }
    }

    /**
     * Locks the History tables DiskHist and DisksystemHist and all fixed
     * disk devices of the computer and of the missing device list.
     */
    private void lockDevices()
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "lockDevices", "");
        }

        //
        // Collect device IDs from all devices.
        //
        int arraySize= 0;
        Device dev;
        for(dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
            if(dev.isFixedDisk()) {
                arraySize++;
            }
        }
        for(Share sh = missingDeviceList; sh != null; sh = sh.shNext) {
            // Share entries without a resource are skipped in both passes. Only fixed disks are
            // counted, for example 2 fixed disks on the computer plus 1 missing fixed disk give an
            // array of 3.
            if(sh.shResource != null) {
                dev= (Device)sh.shResource;
                if(dev.isFixedDisk()) {
                    arraySize++;
                }
            }
        }
        // The array is sized by a first counting pass and then filled by a second pass with the
        // same conditions. The two passes must stay in step, or the fill will overrun or leave
        // trailing zeros that get locked as device 0.
        lockedDeviceTable= new int[arraySize];
        int i= 0;
        for(dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
            if(dev.isFixedDisk()) {
                lockedDeviceTable[i++]= dev.devID;
            }
        }
        for(Share sh = missingDeviceList; sh != null; sh = sh.shNext) {
            if(sh.shResource != null) {
                dev = (Device)sh.shResource;
                if(dev.isFixedDisk()) {
                    lockedDeviceTable[i++]= dev.devID;
                }
            }
        }
        
        // sort the array so the devices are locked in ascending ID order
        Arrays.sort(lockedDeviceTable);

        //
        // Lock the tables.
        //
        LockManager.lock((short)0, "History", "DiskHist", (byte)2, true);
        LockManager.lock((short)0, "History", "DisksystemHist", (byte)2, true);

        // Lock each device.
        for(i = 0; i < arraySize; i++) {
            int devID = lockedDeviceTable[i];
            LockManager.lock((short)0, "Device", String.valueOf(devID), (byte)1, true);
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "lockDevices");
        }
    }

    /**
     * Saves the logical disks of a computer into the database.
     * 
     * @throws GeneralException Thrown by called methods.
     * 
     * @see #assignLogicalDiskIDs()
     */
    private void saveLogicalDisks() throws GeneralException
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveLogicalDisks", "");
        }

        // The order matters. Existing IDs must be resolved before IDs are assigned, and shares are
        // saved before the new logical disks are inserted.
        getPhysicalSpaceIDs();
        assignLogicalDiskIDs();
        saveLogicalDiskShares();
        saveNewLogicalDisks();

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveLogicalDisks");
        }
    }

    /**
     * Saves the LUN wwn's of the current entity in the computer's list into
     * the database. An existing list for the entity is replaced.
     * 
     * @throws GeneralException Thrown by methods called.
     */
    private void saveLunWWNs() throws GeneralException
    {
        TResLunWWN lwAccessor = new TResLunWWN(dbc);

        try {
            // The whole stored list for the computer is deleted before inserting, so the result is
            // a full replacement. An empty logical disk list leaves no rows for the computer.
            lwAccessor.deleteByComputer(computer.cmpID);
            lwAccessor.prepInsert();

            for(LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
                lwAccessor.insert(computer.cmpID, lDisk);
            }
        }
        finally {
            lwAccessor.closeDelete();
            lwAccessor.closeInsert();
        }
    }

    /**
     * Saves the EntityWWPN's of the current entity in the computer's list into
     * the database.
     * 
     * @throws GeneralException Thrown by methods called.
     */
    private void saveEntityWWPNs() throws GeneralException
    {
        TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
        EntityWWPN removedWwpnList = null;
        String sWwpn = null, oldsWwpn = null;
        boolean found = false;

        try {

            EntityWWPN oldWwpnList = wwpnAccessor.getEntityWWPNs(computer.cmpID);
            EntityWWPN wwpnHead =  computer.cmpEntityWWPN;

            // find wnns to delete.
            for(EntityWWPN oldWwpn = oldWwpnList; oldWwpn != null; oldWwpn = oldWwpn.entityWWPNNext) {
                found = false;
                oldsWwpn = oldWwpn.sWWPN;
                EntityWWPN wwpnPrevious = wwpnHead;
                for(EntityWWPN wwpn = wwpnHead; wwpn != null; wwpnPrevious = wwpn, wwpn = wwpn.entityWWPNNext) {
                    sWwpn = wwpn.sWWPN;
                    // A null WWPN on either side never matches. Such an old entry is treated as
                    // removed, and such a new entry is always inserted.
                    if(oldsWwpn != null && sWwpn != null && oldsWwpn.equals(sWwpn)) {
                        found = true;
                        // A matched new entry is unlinked from the working list, so after the
                        // outer loop the list holds only WWPNs not already stored. When the match
                        // is the head, the head itself moves forward. When it is not the head, the
                        // predecessor is linked past the match.
                        if(wwpn.equals(wwpnHead)) {
                            wwpnHead = wwpnHead.entityWWPNNext;
                            wwpnPrevious = wwpnHead;
                            wwpn = wwpnHead;
                        } else {
                            wwpnPrevious.entityWWPNNext = wwpn.entityWWPNNext;
                        }
                        break;
                    }
                }
                if(!found) {
                    oldWwpn.entityWWPNNext = removedWwpnList;
                    removedWwpnList = oldWwpn;
                }
            }
            // delete wwpns.
            for(EntityWWPN wwpn = removedWwpnList; wwpn != null;wwpn = wwpn.entityWWPNNext) {
                wwpnAccessor.deleteByEntity_ID(computer.cmpID);
            }
            // add wwpns.
            for(EntityWWPN wwpn = wwpnHead; wwpn != null; wwpn = wwpn.entityWWPNNext) {
                // The type value stored with each WWPN depends only on the computer's OS type, and
                // every new WWPN of this computer gets the same value.
                if(computer.cmpOSType == 21 || computer.cmpOSType == 38 || computer.cmpOSType == 54) {
                    wwpnAccessor.insert(computer.cmpID, (byte)2, wwpn.sWWPN);
                } else {
                    wwpnAccessor.insert(computer.cmpID, (byte)1, wwpn.sWWPN);
                }
            }
        }
        finally {
            wwpnAccessor.closeDelete();
            wwpnAccessor.closeInsert();
            wwpnAccessor.closeSelect();
        }
    }

    /**
     * Retrieves the physical space resources and the logical disks of the
     * computer's logical disks.
     * 
     *  <p>The method {@link #getLogicalDiskSpace(LogicalDisk)} is not invoked 
     *  for logical disks of type 4 and 7.</p>
     *  
     * @throws GeneralException Thrown by methods called.
     * 
     * @see #getLogicalDiskSpace(LogicalDisk)
     * @see #getLogicalDisk(LogicalDisk)
     */
    private void getPhysicalSpaceIDs() throws GeneralException
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getPhysicalSpaceIDs", "");
        }

        try {
            //
            // Prepare the accessors.
            //
            chkAccessor.prepSelectByLocation();

            colAccessor.prepSelectByLogicalDisk();

            // On a disk array logical disks are looked up by SVID, otherwise by ID. The choice
            // must match the lookup done in getLogicalDisk.
            if(isDiskArray) {
                ldAccessor.prepSelectBySVID();
            }
            else {
                ldAccessor.prepSelectByID();
            }

            fsAccessor.prepSelectByMountPoint();

            //
            // Retrieve IDs for all chunks and the logical
            // disks they are allocated to.
            //
            for(LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
                // Types 7 and 4 get no space or disk lookup, so their ldNewLogicalDisk flag keeps
                // whatever value it already had.
                switch(lDisk.ldType) {
                    case 7:
                    case 4:
                        break;

                    default:
                        if(lDisk.ldNextMirror != null) {
                            //
                            // Loop through all mirror copies until the
                            // space of one of them is not found.
                            //
                            for(LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror) {
                                if(!getLogicalDiskSpace(mDisk)) {
                                    lDisk.ldNewLogicalDisk = true;
                                    break;
                                }
                            }
                        }
                        else {
                            if(!getLogicalDiskSpace(lDisk)) {
                                lDisk.ldNewLogicalDisk = true;
                            }
                        }

                        // The logical disk row is looked up only when all of its space was found.
                        // A disk missing either one is saved as new.
                        if(!lDisk.ldNewLogicalDisk) {
                            if(!getLogicalDisk(lDisk)) {
                                lDisk.ldNewLogicalDisk = true;
                            }
                        }
                        break;
                }
            }
        }
        finally {
            //
            // Close the accessors.
            //
            chkAccessor.closeSelect();
            colAccessor.closeSelect();
            ldAccessor.closeSelect();
            fsAccessor.closeSelect();
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getPhysicalSpaceIDs");
        }
    }    
}
