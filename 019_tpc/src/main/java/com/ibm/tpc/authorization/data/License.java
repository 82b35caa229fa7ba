/*
 * Defines the license kinds, each with an id used as a bit mask and a display name, and finds a
 * license by its id.
 */
package com.ibm.tpc.authorization.data;

import java.util.Arrays;
import java.util.List;

public enum License {
    DEVICE(0x01, "Device"),
    DISK(0x03, "Disk"),
    MRE(0x03, "Mid-range disk"),
    FABRIC(0x05, "Fabric"),
    DATA(0x09, "Data"),
    BASIC_EDITION(0x0b, "Basic edition"),
    /**
     * Combined editions OR their parts' ids: 0x01|0x03|0x05 gives 0x07, and TPCAE adds 0x09 to
     * give 0x0f.
     */
    TPC(DEVICE.id|DISK.id|FABRIC.id, "TPC"),
    TPCEE(DISK.id, "TPC Embedded Edition"),
    TPCAE(DEVICE.id|DISK.id|FABRIC.id|DATA.id, "TPC Advanced Edition");
    
    private int id;
    private String name = null;
    
    License(int id, String name){
        this.id = id;
        this.name = name;
    }

    public int getId(){
        return id;
    }
    
    public String getName(){
        return name;
    }
    
    /**
     * Scans in declaration order and returns the first match, so 0x03 gives DISK rather than MRE
     * or TPCEE; an id that matches nothing gives null.
     */
    public static License getLicenseByID(int id){
        License result = null;
        License[] values = License.values();
        if(values != null){
           List<License> licences = Arrays.asList(values);
           for(License currLicense:licences){
               if(currLicense.id == id){
                  result=currLicense; 
                  break;
               }
           }
        }
        
        return result;
    }
    
    
    
}
