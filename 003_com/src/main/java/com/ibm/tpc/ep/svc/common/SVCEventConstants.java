/*
 * Maps the numeric object ids carried by SVC events to object type names and CLI list commands,
 * and holds related string and numeric constants. SVCEventType is the core: each constant carries
 * an id, a type name that doubles as its toString, a primary command and any extra SVCCommands.
 * Two static maps, filled after the constants exist, resolve an event's id or type name back to a
 * constant. The three static getters read cooldown and rate settings from DiskManagerConfigSvc,
 * passing a fixed default with each key.
 */
package com.ibm.tpc.ep.svc.common;

import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVCEventConstants {

    public static final String BELLWETHER_RECEIVED = "bellwetherReceived";
    public static final int BELLWETHER_ID = -1;
    public static final String EVENT_BASE = "events-";
    /**
     * Declared short to match SVCEventType.objectId and the Short keys of its id lookup map.
     */
    public static final short SVC_CLUSTER_OBJECT_ID = 0x0010;
    public static final short SVC_CLUSTERIP_OBJECT_ID = 0x0016;
    public static final short SVC_CONTROLLER_OBJECT_ID = 0x001B;
    public static final short SVC_FCPORT_OBJECT_ID = 0x0102;
    public static final short SVC_HOST_OBJECT_ID = 0x0100;
    public static final short SVC_IOGROUP_OBJECT_ID = 0x0103;
    public static final short SVC_ISCSIAUTH_OBJECT_ID = 0x0015;
    public static final short SVC_MDISK_OBJECT_ID = 0x000D;
    public static final short SVC_MDISKGRP_OBJECT_ID = 0x0009;
    public static final short SVC_NODE_OBJECT_ID = 0x0105;
    public static final short SVC_PORTIP_OBJECT_ID = 0x0017;
    public static final short SVC_DRIVE_OBJECT_ID = 0x001A;
    public static final short SVC_VDISK_OBJECT_ID = 0x0000;
    public static final short SVC_FCMAP_OBJECT_ID = 0x0004;
    public static final short SVC_FRCRELATIONSHIP_OBJECT_ID = 0x0001;
    
    public static final String SVC_EVENT_ERROR_CODE_INVALID_OR_DUPLICATED_PARAMETER = "CMMVC6070E";
    public static final String SVC_EVENT_ERROR_CODE_OBJECT_NOT_EXISTS = "CMMVC5804E";

    /**
     * Each constant pairs a CLI list command with the header string returned by getOutputHeader.
     * MDISK and HOST attach these as additional commands beside their main command.
     */
    public static enum SVCCommands {
        
        GET_HOST_IOGROUPS("lshostiogrp", "hostiogrp"),
        GET_HOST_VDISKMAP("lshostvdiskmap", "datapath"),
        GET_MDISK_EXTENTS("lsmdiskextent", "mdiskextent");

        private String cmd;
        private String header;
        
        SVCCommands(String command, String outputFileHeader){
            this.cmd = command; 
            header = outputFileHeader;
        }
            
        public String getCommand(){
            return cmd;
        }
         
        public String getOutputHeader(){
            return header;
        }

    }
    
    /**
     * Enum representing the supported mappings between SVC object ids,
     * object type names and CLI commands
     * 
     */
    public static enum SVCEventType {
    
    	/** Cluster / Cluster-IP */
    	CLUSTER(SVCEventConstants.SVC_CLUSTER_OBJECT_ID, "cluster", "lscluster"),
    	CLUSTERIP(SVCEventConstants.SVC_CLUSTERIP_OBJECT_ID, "cluster", "lscluster"),
    	
    	/** IOGroup */
    	IOGROUP(SVCEventConstants.SVC_IOGROUP_OBJECT_ID, "io_grp", "lsiogrp"),
    	
    	/** Node */
    	NODE(SVCEventConstants.SVC_NODE_OBJECT_ID, "node", "lsnode"),
    	
		/** Portip */
		IPPORT(SVCEventConstants.SVC_PORTIP_OBJECT_ID, "ipport", "lsportip"),
    	
    	/** Fcport */
		FCPORT(SVCEventConstants.SVC_FCPORT_OBJECT_ID, "fcport", "lsportfc"),
		
		/** Backend Controller */
		BE_CONTROLLER(SVCEventConstants.SVC_CONTROLLER_OBJECT_ID, "backend_controller", "lscontroller"),
		
		VDISK(SVCEventConstants.SVC_VDISK_OBJECT_ID, "storagevolume", "lsvdisk"),
		
		/** Mdiskgrp */
		MDISKGRP(SVCEventConstants.SVC_MDISKGRP_OBJECT_ID, "mdiskgroup", "lsmdiskgrp"),
		
		/** Array */
		ARRAY(SVCEventConstants.SVC_MDISK_OBJECT_ID, "storagearray", "lsarray"),
	
		/** Mdisk */
		// mdisk events also run lsmdiskextent
		MDISK(SVCEventConstants.SVC_MDISK_OBJECT_ID, "storageextent", "lsmdisk", new ArrayList<SVCCommands>(
                Arrays.asList(SVCCommands.GET_MDISK_EXTENTS))),
		
		/** Drive*/
		DRIVE(SVCEventConstants.SVC_DRIVE_OBJECT_ID, "ldisk", "lsdrive"),
		
		/** Host */
		// host events also run lshostiogrp and lshostvdiskmap
		HOST(SVCEventConstants.SVC_HOST_OBJECT_ID, "masking_info", "lshost", new ArrayList<SVCCommands>(
                Arrays.asList(SVCCommands.GET_HOST_IOGROUPS, SVCCommands.GET_HOST_VDISKMAP))),
		
		/** FlashCopyMapping */
		FLASH_COPY_MAPPING(SVCEventConstants.SVC_FCMAP_OBJECT_ID, "fcmap", "lsfcmap"),
		
		/** RemoteCopyRel */
		REMOTE_COPY_RELATIONSHIP(SVCEventConstants.SVC_FRCRELATIONSHIP_OBJECT_ID, "rcrelationship", "lsrcrelationship"),
		/**
		 * Order matters for the lookups. When two constants share an id or a type name, the later
		 * one overwrites the earlier in the map. ARRAY and MDISK share SVC_MDISK_OBJECT_ID, so an
		 * id lookup returns MDISK. For the "cluster"
		 * type name, the result is CLUSTERIP.
		 */
		;
		
		/**
		 * Set once by the four-argument constructor. additionalCLICommands is never null, since a
		 * missing list is replaced by an empty one.
		 */
		private final short objectId;
		private final String objectType;
		private final String objectCLICommand;
		private final List<SVCCommands> additionalCLICommands;
		
	    /**
	     * Both maps are declared before the static blocks, so they exist when those blocks fill
	     * them. Enum constants are constructed earlier still, so their constructors cannot use
	     * these maps.
	     */
	    private static final Map<Short, SVCEventType> lookup  = new HashMap<Short, SVCEventType>();
	    private static final Map<String, SVCEventType> lookupForObjectName  = new HashMap<String, SVCEventType>();
		
	    static
	    {
	    for (SVCEventType o : EnumSet.allOf(SVCEventType.class))
	    	lookup.put(o.getObjectId(), o);
	    }
	    
	    static {
            for (SVCEventType o : EnumSet.allOf(SVCEventType.class)) {
                // Keys on toString(), the objectType, not the constant name. So
                // getSVCEventTypeForStr("storagevolume") returns VDISK while "VDISK" returns null.
                lookupForObjectName.put(o.toString(), o);
            }
        }

        SVCEventType(short objectId, String objectType, String objectCLICommand) {
	    	this(objectId, objectType, objectCLICommand, null);
	    }
	    
	    SVCEventType(short objectId, String objectType, String objectCLICommand, List<SVCCommands> additonalCLICommandList)
	    {
	    	this.objectId = objectId;
	    	this.objectType = objectType;
	    	this.objectCLICommand = objectCLICommand; 
	    	// A null list becomes a fresh empty ArrayList, so callers can iterate
	    	// getAdditionalCommands() without a null check. A non-null list is kept as the same
	    	// instance.
	    	this.additionalCLICommands = (additonalCLICommandList==null) 
                ? new ArrayList<SVCCommands>()
                : additonalCLICommandList;
	    }
	    
	    public short getObjectId() {
	    	return objectId;
	    }
	    
	    public String getCLICommandForSVCEvent() {
	    	return objectCLICommand;
	    }
	    
	    /**
	     * Returns the type name in place of the Java constant name. String conversion of a
	     * constant and the name lookup map both rely on this.
	     */
	    public String toString() {
	    	return objectType;
	    }
	    
	    /**
	     * Returns the stored list itself, so a change one caller makes is seen by every later
	     * caller for that constant.
	     */
	    public List<SVCCommands> getAdditionalCommands() {
	    	return additionalCLICommands;
	    }
	    public static SVCEventType getSVCEventTypeForStr(String objectType) {
            return lookupForObjectName.get(objectType);
        }
	    /**
	     * The long is narrowed to its low 16 bits and boxed to Short to match the map keys;
	     * without the cast a boxed Long would match no key. For example 0x10105 becomes 0x0105 and
	     * returns NODE, and an id with no constant returns null.
	     */
	    public static SVCEventType getSVCEventTypeForId(long eventClass) {
	        return lookup.get((short)eventClass);
	    }
	}

	/**
	 * Passes key NAPI.SVCFullprobeCooldown with 20 as the default argument. The value is fetched
	 * on every call, not cached here.
	 */
	public static int getSvcFullProbeRunCooldown() {
	    return DiskManagerConfigSvc.getIntConfigValue("NAPI.SVCFullprobeCooldown", 20);
	}
	
	/**
	 * Same pattern with key NAPI.SVCEventMiniprobeCooldown and default 3.
	 */
	public static int getSvcEventMiniProbeCooldown() {
        return DiskManagerConfigSvc.getIntConfigValue("NAPI.SVCEventMiniprobeCooldown", 3);
    }
    
    /**
     * Same pattern with key NAPI.SVCEventMiniProbeRate and default 1000.
     */
    public static int getSvcEventMiniProbeRate() {
        return DiskManagerConfigSvc.getIntConfigValue("NAPI.SVCEventMiniProbeRate", 1000);
    }

	
}
