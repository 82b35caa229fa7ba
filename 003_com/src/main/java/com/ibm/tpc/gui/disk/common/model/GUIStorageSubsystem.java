/*
 * Represents one storage subsystem for the GUI. getInstance builds it from a map whose keys are
 * the column names in DB_ATTRIBUTES: it turns the TYPE text into a TYPE_ code, multiplies block
 * counts by 512 to get bytes, and picks where capacities come from based on the type. It also
 * skips user-entered fields that hold null or "__NULL__". Callers may then attach capability data
 * through setCapabilities, which also sets the operation flags, along with tiering info, RM
 * details and an RM server state. clone copies this class's fields onto a new instance and leaves
 * the inherited entity fields to super.clone.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;

public class GUIStorageSubsystem extends GUIEntity implements Serializable {
    
	public static final long serialVersionUID = 20050727170516L;
	/**
	 * Codes that getInstance assigns from the TYPE column text; 0 to 16 are named types and
	 * TYPE_OTHER (99) covers any text that matches none of them.
	 */
	static public final int TYPE_ESS = 0;
    static public final int TYPE_DS4000 = 1;
    static public final int TYPE_DS6000 = 2;
    static public final int TYPE_DS8000 = 3;
    static public final int TYPE_SVC = 4;
    static public final int TYPE_HDS = 5;
    static public final int TYPE_EMC = 6;
    static public final int TYPE_HP = 7;
    static public final int TYPE_SUN = 8;
    static public final int TYPE_FUJITSU = 9;
    static public final int TYPE_HPXP = 10;
    static public final int TYPE_NETAPP = 11;
    static public final int TYPE_XIV = 12;
    static public final int TYPE_DS5000 = 13;
    static public final int TYPE_STORWIZE = 14;
    static public final int TYPE_IFS = 15;
    static public final int TYPE_SONAS = 16;
    static public final int TYPE_OTHER = 99;

    /**
     * Named once so that DB_ATTRIBUTES and getInstance use the same spelling for the model and
     * vendor columns.
     */
    static final public String DB_ATTRIBUTE_MODEL = "MODEL";
    static final public String DB_ATTRIBUTE_VENDOR = "VENDOR";

    /**
     * getInstance looks up each column name in this list in its map, so a caller filling that map
     * needs a value under every one of these keys.
     */
    static final public String[] DB_ATTRIBUTES = {
    	"SUBSYSTEM_ID",
        "NAME",
        "NAME_FORMAT",
        "DISPLAY_NAME",
        "PROPAGATED_STATUS",
        "DETECTABLE",
        "TYPE",
        DB_ATTRIBUTE_MODEL,
        DB_ATTRIBUTE_VENDOR,
        "MODEL_ID",
        "VENDOR_ID",
        "CODE_LEVEL",
        "SERIAL_NUMBER",
        "ACCESS_INFO",
        "IP_ADDRESS",
        "ALLOCATED_CAPACITY",
        "AVAILABLE_CAPACITY",
        "VG_CAPACITY",
        "VG_FREESPACE",
        "USER_PROVIDED_NAME",
        "USER_PROVIDED_LOCATION",
        "USER_ATTRIB1",
        "USER_ATTRIB2",
        "USER_ATTRIB3",
        "LAST_PROBE_TIME",
        "VG_REAL_CONFIGURED_SPACE",
        "VG_REAL_FREE_SPACE"
        
    };
        
    /**
     * Builds a subsystem from one row of column values. The caller's subsysId becomes the entity
     * id, while the numeric SUBSYSTEM_ID column goes to internalId. Each number from
     * GUIEntityUtil.getNumberValue is cast to the exact boxed type Integer, Short or Long, so a
     * value of another numeric type ends in a ClassCastException.
     */
    static public GUIStorageSubsystem getInstance(HashMap subsysAttr, String subsysId) {
        GUIStorageSubsystem subsys = new GUIStorageSubsystem();
        
         int id = ((Integer)GUIEntityUtil.getNumberValue(subsysAttr.get("SUBSYSTEM_ID"))).intValue();
         String name = (String)subsysAttr.get("NAME");
         short nameFormat = ((Short)GUIEntityUtil.getNumberValue(subsysAttr.get("NAME_FORMAT"))).shortValue();
         String dispname = (String)GUIEntityUtil.getStringValue(subsysAttr.get("DISPLAY_NAME"));
         String typeStr = (String)GUIEntityUtil.getStringValue(subsysAttr.get("TYPE"));
         String modelId = (String)GUIEntityUtil.getStringValue(subsysAttr.get("MODEL_ID"));
         String model = (String)GUIEntityUtil.getStringValue(subsysAttr.get(DB_ATTRIBUTE_MODEL));
         String vendorId = (String)GUIEntityUtil.getStringValue(subsysAttr.get("VENDOR_ID"));
         String vendor = (String)GUIEntityUtil.getStringValue(subsysAttr.get(DB_ATTRIBUTE_VENDOR));
         String serialNum = (String)GUIEntityUtil.getStringValue(subsysAttr.get("SERIAL_NUMBER"));
         String revision = (String)GUIEntityUtil.getStringValue(subsysAttr.get("CODE_LEVEL"));
         String username = (String)GUIEntityUtil.getStringValue(subsysAttr.get("USER_PROVIDED_NAME"));
         String elementMgr = (String)GUIEntityUtil.getStringValue(subsysAttr.get("ACCESS_INFO"));
         String ip=(String)GUIEntityUtil.getStringValue(subsysAttr.get("IP_ADDRESS"));
         short state =((Short)GUIEntityUtil.getNumberValue(subsysAttr.get("PROPAGATED_STATUS"))).shortValue(); 
         // Any non-zero DETECTABLE value counts as detectable.
         boolean detectable = (((Short)GUIEntityUtil.getNumberValue(subsysAttr.get("DETECTABLE"))).shortValue()!=0);
         // unusedCap holds ALLOCATED_CAPACITY and is later passed to setUsedCapacity, while
         // usedCap holds AVAILABLE_CAPACITY and is passed to setUnusedCapacity.
         long unusedCap = ((Long)GUIEntityUtil.getNumberValue(subsysAttr.get("ALLOCATED_CAPACITY"))).longValue();
         long usedCap = ((Long)GUIEntityUtil.getNumberValue(subsysAttr.get("AVAILABLE_CAPACITY"))).longValue();
         long vgCap = ((Long)GUIEntityUtil.getNumberValue(subsysAttr.get("VG_CAPACITY"))).longValue();
         long freeCap = ((Long)GUIEntityUtil.getNumberValue(subsysAttr.get("VG_FREESPACE"))).longValue();
         String location = (String)GUIEntityUtil.getStringValue(subsysAttr.get("USER_PROVIDED_LOCATION"));
         String udp1 =(String)GUIEntityUtil.getStringValue(subsysAttr.get("USER_ATTRIB1"));
         String udp2 =(String)GUIEntityUtil.getStringValue(subsysAttr.get("USER_ATTRIB2"));
         String udp3 =(String)GUIEntityUtil.getStringValue(subsysAttr.get("USER_ATTRIB3"));
         // Unboxed from Long; these two are multiplied by 512 at the end for every subsystem type.
         long vgRealConfigSpace = (Long)GUIEntityUtil.getNumberValue(subsysAttr.get("VG_REAL_CONFIGURED_SPACE"));
         long vgRealFreeSpace = (Long)GUIEntityUtil.getNumberValue(subsysAttr.get("VG_REAL_FREE_SPACE"));
 
         // Matching is exact and case-sensitive, so "Storwize V7000" and "Storwize V7000U" get
         // different codes, and text such as "ds4000" falls through to TYPE_OTHER.
         int type = TYPE_OTHER;
         if (typeStr.equals("DS4000")) {
             type = TYPE_DS4000;
         }else if(typeStr.equals("DS5000")){
        	 type= TYPE_DS5000;
         }else if (typeStr.equals("DS6000")) {
             type = TYPE_DS6000;
         } else if (typeStr.equals("DS8000")) {
             type = TYPE_DS8000;
         } else if (typeStr.equals("ESS")) {
             type = TYPE_ESS;
         } else if (typeStr.equals("SVC")) {
             type = TYPE_SVC;
         } else if (typeStr.equals("Storwize V7000")) {
             type = TYPE_STORWIZE;
         } else if(typeStr.equals("HDS")){
        	 type = TYPE_HDS;
         } else if(typeStr.equals("EMC")){
        	 type = TYPE_EMC;
         } else if(typeStr.equals("HP")){
        	 type = TYPE_HP;
         } else if(typeStr.equals("FUJITSU")){
        	 type = TYPE_FUJITSU;
         } else if(typeStr.equals("XP")){
        	 type = TYPE_HPXP;
         } else if(typeStr.equals("SUN")){
        	 type = TYPE_SUN;
         } else if(typeStr.equals("NetApp")){
        	 type = TYPE_NETAPP;
         } else if(typeStr.equals("XIV")){
        	 type = TYPE_XIV;
         } else if(typeStr.equals("Storwize V7000U")){
        	 type = TYPE_IFS;
         } else if(typeStr.equals("SONAS")) {
        	 type = TYPE_SONAS;
         }

         // The != compares references, so only the sentinel object from DBConstants itself marks
         // the subsystem as not probed; any other timestamp, even an equal but distinct instance,
         // counts as probed.
         Timestamp timestamp = (Timestamp)subsysAttr.get("LAST_PROBE_TIME");
         if(timestamp!= DBConstants.INVALID_TIMESTAMP_VALUE){
         	subsys.setProbed(true);
         }else{
         	subsys.setProbed(false);
         }
         
        // The id comes from the caller's subsysId argument, not from the SUBSYSTEM_ID column.
        subsys.setId(subsysId);
        subsys.setName(name);
        subsys.setNameFormat(nameFormat);
        // A null or "__NULL__" name leaves userProvidedName at its default of "". The element
        // manager, IP address and the three user attributes below follow the same rule.
        if(null==username || username.equals("__NULL__")){
        }else{
        	subsys.setUserProvidedName(username);
        }
        subsys.setState(state);
        subsys.setDetectable(detectable);
        subsys.setRevision(revision);
        subsys.setVendor(vendor);
        subsys.setModel(model);
        subsys.setSerialNumber(serialNum);
        
        if(null==elementMgr || elementMgr.equals("__NULL__")){
        }else{
        	subsys.setElementManager(elementMgr);
        }
        // Capacities are stored in 512-byte blocks
        if(vgCap==0 || type==TYPE_SVC
        			|| type == TYPE_STORWIZE
        			|| type == TYPE_IFS
        			|| type == TYPE_SONAS ){
        	// Used when there is no volume group capacity or the type is SVC, Storwize, IFS or
        	// SONAS. Allocated blocks become used bytes and available blocks become unused bytes.
        	subsys.setUsedCapacity(unusedCap*512);
            subsys.setUnusedCapacity(usedCap*512);
        }else{
            // Otherwise used space comes from the volume group totals. For example, VG_CAPACITY
            // 1000 and VG_FREESPACE 400 give used 1000*512 - 400*512 = 307200 bytes and unused
            // 204800 bytes.
            subsys.setUsedCapacity(vgCap*512 - freeCap*512);
            subsys.setUnusedCapacity(freeCap*512);
        }
        
        
        // Unlike the other user-entered text, location is stored as read, even when it is null or
        // "__NULL__".
        subsys.setLocation(location);
        if(null==ip || ip.equals("__NULL__")){
        }else{
        	subsys.setIpAddress(ip);
        }
        // The DISPLAY_NAME column is kept as the entity's device id.
        subsys.setDeviceId(dispname);
        
        subsys.setType(type);
        // The numeric database id read from SUBSYSTEM_ID, kept apart from the string entity id.
        subsys.setInternalId(id);
        
        if(null==udp1 || udp1.equals("__NULL__")){
        }else{
        	subsys.setUserAttrib1(udp1);
        }
        if(null==udp2 || udp2.equals("__NULL__")){
        }else{
        	subsys.setUserAttrib2(udp2);
        }
        if(null==udp3 || udp3.equals("__NULL__")){
        }else{
        	subsys.setUserAttrib3(udp3);
        }
        // Real configured and free space are turned from blocks into bytes for every type, outside
        // the capacity branch above.
        subsys.setRealConfiguredSpace(vgRealConfigSpace*512);
        subsys.setRealFreeSpace(vgRealFreeSpace*512);
        return subsys;
    }
    
	public String getElementManager() {
        return elementManager;
    }
    public void setElementManager(String elementManager) {
        this.elementManager = elementManager;
    }
    public String getRevision() {
        return revision;
    }
    public void setRevision(String revision) {
        this.revision = revision;
    }
    public String getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    public int getType() {
        return type;
    }
    /**
     * Expects one of the TYPE_ codes; getInstance uses these same codes and sets the type for
     * every row.
     */
    public void setType(int type) {
        this.type = type;
    }
    /**
     * In bytes when filled by getInstance: either AVAILABLE_CAPACITY or VG_FREESPACE times 512,
     * depending on the capacity branch.
     */
    public long getUnusedCapacity() {
        return unusedCapacity;
    }
    
    public void setUnusedCapacity(long unusedCapacity) {
        this.unusedCapacity = unusedCapacity;
    }
    /**
     * In bytes when filled by getInstance: either ALLOCATED_CAPACITY times 512, or the volume
     * group capacity minus its free space, both times 512.
     */
    public long getUsedCapacity() {
        return usedCapacity;
    }
    
    public void setUsedCapacity(long usedCapacity) {
        this.usedCapacity = usedCapacity;
    }
      
    /**
     * In bytes when filled by getInstance, from VG_REAL_CONFIGURED_SPACE times 512.
     */
    public long getRealConfiguredSpace() {
        return realConfiguredSpace;
    }
    
    public void setRealConfiguredSpace(long realConfiguredSpace) {
        this.realConfiguredSpace = realConfiguredSpace;
    }
      
    public long getRealFreeSpace() {
        return realFreeSpace;
    }
    
    public void setRealFreeSpace(long realFreeSpace) {
        this.realFreeSpace = realFreeSpace;
    }
    public String getVendor() {
        return vendor;
    }
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    
    /**
     * False unless it is set directly or copied in by setCapabilities.
     */
    public boolean isTargetPortRestrictionSupported() {
        return isTargetPortRestrictionSupported;
    }
    
    public void setTargetPortRestrictionSupported(
            boolean isTargetPortRestrictionSupported) {
        this.isTargetPortRestrictionSupported = isTargetPortRestrictionSupported;
    }
    
    /**
     * Holds -1 until it is set; getInstance fills it from the SUBSYSTEM_ID column.
     */
    public int getInternalId() {
        return internalId;
    }
    
    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }
    
    /**
     * Starts true and changes only through its setter or setCapabilities.
     */
    public boolean isPortAssignmentSupported() {
        return isPortAssignmentSupported;
    }
    
    public void setPortAssignmentSupported(boolean isPortAssignmentSupported) {
        this.isPortAssignmentSupported = isPortAssignmentSupported;
    }
    
    public boolean isPortUnassignmentSupported() {
        return isPortUnassignmentSupported;
    }
    
    public void setPortUnassignmentSupported(boolean isPortUnassignmentSupported) {
        this.isPortUnassignmentSupported = isPortUnassignmentSupported;
    }
        
    public boolean isVolumeCreationSupported() {
        return isVolumeCreationSupported;
    }
    
    public void setVolumeCreationSupported(boolean isVolumeCreationSupported) {
        this.isVolumeCreationSupported = isVolumeCreationSupported;
    }
    
    public boolean isVolumeDeletionSupported() {
        return isVolumeDeletionSupported;
    }
    
    public void setVolumeDeletionSupported(boolean isVolumeDeletionSupported) {
        this.isVolumeDeletionSupported = isVolumeDeletionSupported;
    }
    
    /**
     * Keeps the capability object for getCapabilityData and copies its five flags into this
     * object's own fields. Later changes to subsysCap are seen through getCapabilityData but not
     * in those flags. subsysCap must not be null, because its methods are called here.
     */
    public void setCapabilities(GUICapabilityData subsysCap){
        
        capabilityData = subsysCap;
        setVolumeCreationSupported(subsysCap.isVolumeCreationSupported());
        setVolumeDeletionSupported(subsysCap.isVolumeDeletionSupported());
        setPortAssignmentSupported(subsysCap.isPortAssignmentSupported());
        setPortUnassignmentSupported(subsysCap.isPortUnassignmentSupported());
        setTargetPortRestrictionSupported(subsysCap.isTargetPortRestrictionSupported());
    }
    
    public GUICapabilityData getCapabilityData(){
        return capabilityData;
    }
    public short getNameFormat() {
        return nameFormat;
    }
    
    public void setNameFormat(short nameFormat) {
        this.nameFormat = nameFormat;
    }
    public String getUserProvidedName() {
        return userProvidedName;
    }
    
    public void setUserProvidedName(String userProvidedName) {
        this.userProvidedName = userProvidedName;
    }
    /**
     * Defaults to "" rather than null; getInstance leaves it at that when IP_ADDRESS is null or
     * "__NULL__".
     */
    public String getIpAddress() {
        return ipAddress;
    }
    
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
    /**
     * @return Returns the probed.
     */
    public boolean isProbed() {
        return probed;
    }
    /**
     * @param probed The probed to set.
     */
    public void setProbed(boolean probed) {
        this.probed = probed;
    }
    
    /**
     * Get the RMSubSystemBean.  May be null.
     */
    public RMSubSystemBean getRmDetails() {
    	return rmDetails;
    }
    
    /**
     * Set the RMSubSystemBean.
     * @param rmDetails
     */
    public void setRmDetails(RMSubSystemBean rmDetails) {
    	this.rmDetails = rmDetails;
    }
    
    /**
     * Get the RM SubSystem Server State.
     * 0 - socket communications with SubSystem server is allowed.
     * 1 - socket communications with SubSystem server is NOT allowed.
     * 2 - SubSystem server does not exist.
     * 
     * @return rmServerState
     */
    public int getRmServerState() {
    	return rmServerState;
    }
    
    /**
     *  Set RM Server State
     * @param serverState
     */
    public void setRmServerState(int serverState) {
    	// Accepts any int; the RM_SERVER_ constants name the 0, 1 and 2 states described on
    	// getRmServerState.
    	rmServerState = serverState;
    }

    /*
    * Set the Tiering info
    */  
    public void setTieringInfo(GUITieringInfo[] subsysTiers) {
        // Stores the caller's array reference, so getTieringInfo returns that same array and clone
        // shares it.
        tieringInfo = subsysTiers;
    }
    
    public GUITieringInfo[] getTieringInfo() {
        return tieringInfo;
    }
    
    /**
     * Copies fields onto a new instance, while super.clone(o) handles the base entity fields. The
     * capability data, tiering array and RM bean are shared by reference, not duplicated.
     * setCapabilities also overwrites the four flags set just above it with values from
     * capabilityData, and is skipped when capabilityData is null.
     */
    public Object clone() {
        GUIStorageSubsystem o = new GUIStorageSubsystem();
        
        super.clone(o);
        
        o.setType(type);
        o.setVendor(vendor);
        o.setModel(model);
        o.setSerialNumber(serialNumber);
        o.setRevision(revision);
        o.setElementManager(elementManager);
        o.setUsedCapacity(usedCapacity);
        o.setUnusedCapacity(unusedCapacity);
        o.setRealConfiguredSpace(realConfiguredSpace);
        o.setRealFreeSpace(realFreeSpace);
        o.setVolumeCreationSupported(isVolumeCreationSupported);
        o.setVolumeDeletionSupported(isVolumeDeletionSupported);
        o.setPortAssignmentSupported(isPortAssignmentSupported);
        o.setPortUnassignmentSupported(isPortUnassignmentSupported);
        // Skipped when no capabilities were ever set, because setCapabilities reads from
        // its argument.
        if (capabilityData != null) {
            o.setCapabilities(capabilityData);
        }
        o.setTieringInfo(tieringInfo);
        // Runs after setCapabilities, so this object's own target-port flag wins over the one
        // taken from capabilityData.
        o.setTargetPortRestrictionSupported(isTargetPortRestrictionSupported);
        o.setLocation(location);
        o.setIpAddress(ipAddress);
        o.setInternalId(internalId);
        o.setNameFormat(nameFormat);
        o.setUserProvidedName(userProvidedName);
        o.setProbed(probed);
        o.setRmDetails(rmDetails);
        o.setRmServerState(rmServerState);
        
        return o;  
    }
    
    /**
     * TYPE_OTHER until setType is called.
     */
    private int type = TYPE_OTHER;
    private String vendor = null;
    private String model = null;
    // This is the storage subsystem serial number, not the tstor internal number
    private String serialNumber = null;
    private String revision = null;
    private String elementManager = null;
    private long usedCapacity =0;
    private long unusedCapacity = 0;
    private long realConfiguredSpace = 0;
    private long realFreeSpace = 0;
    /**
     * The four operation flags start true, so a subsystem that never received capability data
     * reports each of these operations as supported.
     */
    private boolean isVolumeCreationSupported = true;
    private boolean isVolumeDeletionSupported = true;
    private boolean isPortAssignmentSupported = true;
    private boolean isPortUnassignmentSupported = true;
    private GUICapabilityData capabilityData = null;
    private GUITieringInfo[] tieringInfo = null;
    private boolean isTargetPortRestrictionSupported = false;
    private String location = null;
    private String ipAddress = "";
    private int internalId = -1;
    private short nameFormat = 0;
    private String userProvidedName = "";
    // This is the probed status of subsystem
    private boolean probed = false;
    private RMSubSystemBean rmDetails = null;
    /**
     * Starts as RM_SERVER_AVAILABLE (0) until setRmServerState is called.
     */
    private int rmServerState = RM_SERVER_AVAILABLE;
    
    /**
     * Values for rmServerState, matching the 0, 1 and 2 states documented on getRmServerState.
     */
    public static final int RM_SERVER_AVAILABLE = 0;
    public static final int RM_SERVER_UNAVAILABLE = 1;
    public static final int RM_SERVER_NOT_INSTALLED = 2;
}
