/*
 * Converts between arrays of device identifiers and singly linked NameList chains. The three list
 * builders walk the array from front to back and prepend each new node, so the chain they return
 * holds the devices in reverse array order. Each node stores the display name in nlName, the
 * internal name in nlName2 and the device type in nlID2, plus fixed codes in nlInfo and nlID that
 * differ by method. createDeviceList reads a chain back in chain order, so an array sent through a
 * builder and back comes out reversed.
 */
package com.ibm.tpc.gui.perf.common;

import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.common.NameList;

public class PMUtil {
    
    /**
     * Every node gets nlInfo 112 and nlID 20; an empty array returns null rather than a node.
     */
    public static com.syrerio.itsrm.common.NameList createSubsystemNameList( PMDeviceId[] subsystem_list ) {
        
        int size = subsystem_list.length;		
        NameList subsystemNameList = null;
        
        // Example: for [A, B], A is built first with nlNext null, then B with nlNext pointing at
        // A, so the result is B then A.
        for( short i = 0; i < size; i++ ) {
            
            NameList nameList = new NameList();
            nameList.nlName = subsystem_list[i].getDisplayName();
            nameList.nlName2 = subsystem_list[i].getInternalName();
            nameList.nlInfo = 112;
            nameList.nlID = 20;
            nameList.nlID2 = subsystem_list[ i ].getDeviceType();
            
            // prepend to the list
            nameList.nlNext = subsystemNameList;
            subsystemNameList = nameList;
        }
        
        return subsystemNameList;
    }
    
    
    
    
    /**
     * Works like the first builder, except that nlInfo comes from resourceType, so one
     * caller-chosen value is applied to every node.
     */
    public static com.syrerio.itsrm.common.NameList createSubsystemNameList( DeviceId[] subsystem_list, short resourceType) {
        
        int size = subsystem_list.length;		
        NameList subsystemNameList = null;
        
        for( short i = 0; i < size; i++ ) {
            
            NameList nameList = new NameList();
            nameList.nlName = subsystem_list[i].getDisplayName();
            nameList.nlName2 = subsystem_list[i].getInternalName();
            nameList.nlInfo = resourceType;
            nameList.nlID = 20;
            nameList.nlID2 = subsystem_list[ i ].getDeviceType();
            
            nameList.nlNext = subsystemNameList;
            subsystemNameList = nameList;
        }
        
        return subsystemNameList;
    }
    
   
    
    
    /**
     * Uses two passes: the first counts the nodes so the array can be sized, and the second fills
     * it. A null chain gives an empty array.
     */
    public static TPCDeviceId[] createDeviceList( com.syrerio.itsrm.common.NameList namelist ) {
        
        int size = 0;
        
        for( NameList nl = namelist; nl != null; nl = nl.nlNext) {
            size++;
        }
        
        TPCDeviceId[] deviceArray = new TPCDeviceId[size];
        
        int i = 0;
        
        // The parameter itself serves as the cursor and moves one node along per slot, so array
        // order matches chain order.
        for( ; i < size && namelist != null; i++) {
            
            // The constructor takes the internal id first, which is why nlName2 is passed before
            // nlName.
            deviceArray[i] = new PMDeviceId( namelist.nlName2, namelist.nlName);
            // nlID2 is narrowed to short, which keeps only the low 16 bits of a wider value.
            deviceArray[i].setDeviceType((short)namelist.nlID2);
            namelist = namelist.nlNext;
            
        }
        
        return deviceArray;
    }  
    
 
  
    
    /**
     * Fabric nodes get the fixed codes 114 in nlInfo and 100 in nlID, and are prepended like
     * subsystem nodes.
     */
    public static com.syrerio.itsrm.common.NameList createFabricNameList( PMDeviceId[] fabric_list ) {
        
        int size = fabric_list.length;
        NameList fabricNameList = null;
        
        for( short i = 0; i < size; i++ ) {
            
            NameList nameList = new NameList();
            nameList.nlName = fabric_list[i].getDisplayName();
            nameList.nlName2 = fabric_list[i].getInternalName();
            nameList.nlInfo = 114;
            nameList.nlID = 100; 
            nameList.nlID2 = fabric_list[ i ].getDeviceType();
            
            nameList.nlNext = fabricNameList;
            fabricNameList = nameList;
        }
        
        return fabricNameList;
    }
    
    
    /**
     * Switch nodes take DeviceId input and get nlInfo 121 and nlID 25.
     */
    public static com.syrerio.itsrm.common.NameList createFabricSwitchNameList( DeviceId[] fabric_list ) {
      
        int size = fabric_list.length;		
        NameList fabricNameList = null;
        
        for( short i = 0; i < size; i++ ) {
            
            NameList nameList = new NameList();
            nameList.nlName = fabric_list[i].getDisplayName();
            nameList.nlName2 = fabric_list[i].getInternalName();
            nameList.nlInfo = 121;
            nameList.nlID = 25;
            nameList.nlID2 = fabric_list[i].getDeviceType();
            
            nameList.nlNext = fabricNameList;
            fabricNameList = nameList;
        }
        
        return fabricNameList;	
    }
}
