/*
 * Fetches a fixed list of attributes for storage subsystems from the disk manager service once, in
 * the constructor, and keeps one attribute map per subsystem id. Every getter afterwards reads
 * only that cache, so its values are a snapshot from construction time. The id passed to a getter
 * must be one of the ids returned by getSubsystemIds.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class acts as a cache of attributes extracted from TPC for a TPC Subystem. 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TpcSubsystem {
    /**
     * Maps each subsystem id to its attribute map, keyed by the attribute names requested below;
     * only the constructor fills it.
     */
    private HashMap<String,HashMap<String, Object>> hmattribs = null;

    public TpcSubsystem(IDiskManagerService diskManagerService, String[] subSystemIds) throws TPCServerException, 
                                                                                              InvalidParameterException, 
                                                                                              MissingParameterException, 
                                                                                              TPCRemoteException {
        hmattribs = new HashMap<String, HashMap<String, Object>>();

        // A null or empty id array means every subsystem, so the ids are asked from the service;
        // if it returns none, the cache stays empty.
        if(null == subSystemIds || 0 == subSystemIds.length) {
            subSystemIds = diskManagerService.getStorageSubsystems(null);
        }

        if(subSystemIds.length > 0) {
            // Every key a getter below reads is in this list, so a getter for a new attribute
            // needs its name added here too, or the service is never asked for it.
            String SSAttribs[] = {
                "SUBSYSTEM_ID",
                "ALLOCATED_CAPACITY",
                "AVAILABLE_CAPACITY",
                "BACKEND_STORAGE_CAPACITY",
                "VENDOR_ID",
                "MODEL_ID",
                "NAME",
                "NAME_FORMAT",
                "CACHE",
                "NVS",
                "DG_FREESPACE",
                "N_DISKS",
                "N_LUNS",
                "LAST_PROBE_TIME",
                "PROBE_STATUS",
                "GROUP_ID",
                "PROBING_HOST_ID",
                "VG_CAPACITY",
                "VG_FREESPACE",
                "OS_TYPE",
                "PRODUCT_STATES",
                "TYPE",
                "IP_ADDRESS",
                "CODE_LEVEL",
                "SERIAL_NUMBER",
                "PHYSICAL_PACKAGE_ID",
                "LGLDISK_ASSIGNED_CAPACITY",
                "LUN_CAPACITY_ZOS",
                "DISPLAY_NAME",
                "DETECTABLE",
                "OPERATIONAL_STATUS",
                "CONSOLIDATED_STATUS",
                "PROPAGATED_STATUS",
                "USER_ATTRIB1",
                "USER_ATTRIB2",
                "USER_ATTRIB3",
                "CHANGED_TIMESTAMP",
                "ACCESS_INFO",
                "USER_PROVIDED_NAME",
                "USER_PROVIDED_LOCATION",
                "COLLECTION_STATUS",
                "UPDATE_TIMESTAMP",
                "TIME_ZONE",
            };
            
            HashMap<String,Object>[] hmSSAttribs = diskManagerService.getStorageSubsystemAttributes(subSystemIds, SSAttribs);
            
            // Pairs ids and maps by position, so the i-th map is taken as the attributes of the
            // i-th id; a repeated id keeps the map at its last position.
            for(int i=0; i<subSystemIds.length; i++) {
                hmattribs.put(subSystemIds[i], hmSSAttribs[i]);
            }
        }
    }

    /**
     * Returns the map's live key view rather than a copy, so removing from it drops cached
     * entries.
     */
    public Set<String> getSubsystemIds() {
       return hmattribs.keySet(); 
    }
   
    /**
     * Like every getter here, this throws NullPointerException for an id that is not in the cache.
     * The cast also fails unless the stored value is a Date.
     */
    public Date getChangedDate(String subSystemId) {
        return (Date)hmattribs.get(subSystemId).get(
                "CHANGED_TIMESTAMP");
    }

    /**
     * Uses the user-provided name and falls back to the display name only when it is null, so an
     * empty user-provided name is still returned.
     */
    public String getDisplayName(String subSystemId) {
        String name = (String)hmattribs.get(subSystemId).get(
                "USER_PROVIDED_NAME");
        if (name == null) {
            name = (String)hmattribs.get(subSystemId).get(
                    "DISPLAY_NAME");
        }
        return name;
    }

    public String getMachineName(String subSystemId) {
        return (String)hmattribs.get(subSystemId).get("NAME");    
    }

    public String getIpAddress(String subSystemId) {
        return (String)hmattribs.get(subSystemId).get("IP_ADDRESS");          
    }

    public String getManufacturer(String subSystemId) {
        return (String)hmattribs.get(subSystemId).get("VENDOR_ID");           
    }

    public String getMachineType(String subSystemId) {
        return (String)hmattribs.get(subSystemId).get("TYPE");
    }

    public String getModel(String subSystemId) {
        return (String)hmattribs.get(subSystemId).get("MODEL_ID");              
    }

    public String getSerialNumber(String subSystemId) {
        return (String)hmattribs.get(subSystemId).get("SERIAL_NUMBER");         
    }

    /**
     * Splits the comma-separated attribute with StringTokenizer, which drops empty tokens and
     * keeps spaces: "a,,b" gives [a, b], and "a, b" gives [a, " b"]. A null attribute gives an
     * empty array.
     */
    public String[] getIPAddresses(String subSystemId) {
        ArrayList<String> ipList = new ArrayList<String>();
        String ipAddrStr = (String)hmattribs.get(subSystemId).get("IP_ADDRESS");
        
        if(ipAddrStr != null) {
            StringTokenizer st = new StringTokenizer(ipAddrStr, ",");
            while(st.hasMoreTokens()) {
                ipList.add(st.nextToken());
            }
        }
        return ipList.toArray(new String[0]);
    }

    /**
     * Uses toString instead of a cast, so the stored value need not be a String; a null value
     * throws NullPointerException.
     */
    public String getSubsystemID(String subSystemId) {
        return hmattribs.get(subSystemId).get("SUBSYSTEM_ID").toString();  
    }

    /**
     * Uses the same toString conversion for the code level, with the same failure on null.
     */
    public String getSoftwareVersion(String subSystemId) {
        return hmattribs.get(subSystemId).get("CODE_LEVEL").toString();
    }
}
