/*
 * Copies the current row of a JDBC ResultSet into a topology graph bean, one populate method per
 * entity kind: fabrics, databases, file systems, subsystems, tape devices, switches, hosts, HBAs,
 * ports, zones, controllers, pools, volumes, disks and groups. Each method reads named columns and
 * passes most values through getUpdateDictionary, so equal values across rows share one instance
 * held in this populator's dictionary map. Numeric codes are then turned into booleans, Longs or
 * labels and copied onto the bean. Most methods end with setStatus, which derives health from a
 * detectable flag and a status code via translateStatus. The caller positions the ResultSet on a
 * row before each call, and no method here advances it.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphAlias;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

/**
 * Class to populate Topology Entities model objects.
 */
public class ViewerEntityPopulator {

	static Random r = new Random();

	/**
	 * Shared Integer zero that populateFabric uses to reset a fabric's entity counts, so every
	 * reset fabric refers to this one instance.
	 */
	public static final Integer ZERO_INT = new Integer(0);

	/**
	 * Interning table behind getUpdateDictionary, mapping each value to the first equal instance
	 * seen. It belongs to this populator instance and no method of this class removes entries, so
	 * it grows with every distinct value read during the populator's lifetime.
	 */
	HashMap dictionary = new HashMap();

	/**
	 * Function: use the hash map: dictionary to check for duplicate values.
	 * 
	 * @return entry if it is not a duplicate. If a duplicate is found, then the stored value is returned
	 */
	public synchronized Object getUpdateDictionary(Object entry) {
		// The lookup uses equals and hashCode, and a hit returns the stored instance, so two rows
		// with equal vendor strings end up pointing at one String object. A null entry misses, is
		// stored under a null key with a null value, and null is returned, so callers can pass
		// nullable column values straight through. The method is synchronized because the map is a
		// plain HashMap shared by every populate call on this instance.
		Object value = dictionary.get(entry);
		if (value == null) {
			dictionary.put(entry, entry);
			return entry;
		} else {
			return value;
		}
	}

	/**
	 * Reverse lookup in the Port_Types constant table, keyed by the code's decimal string, turns
	 * the number into a port type name; a null code returns null without a lookup.
	 */
	public String getPortType(Integer type) {
		String res = null;
		if (type != null) {
			res = DBConstants.getKeyFromValue("Port_Types", type.toString());
		}
		return res;
	}

	/**
	 * Same reverse lookup as getPortType, but against the Enabled_State table; a null state
	 * returns null.
	 */
	public String getPortEnabledState(Integer state) {
		String res = null;
		if (state != null) {
			res = DBConstants.getKeyFromValue("Enabled_State", state.toString());
		}
		return res;
	}

	/**
	 * Translation takes two steps: the OS_Type table turns the code into a message key, and
	 * MessageLog resolves that key to display text. A null code, or a null key from the first
	 * step, leaves the result null.
	 */
	public String getOsType(Integer osType) {
		String result = null;
		if (osType != null) {
			String osTypeStr = DBConstants.getKeyFromValue("OS_Type", osType.toString());
			if (osTypeStr != null) {
				result = MessageLog.getMessageNoID(osTypeStr);
			}
		}
		return result;
	}
	
	/**
	 * Codes of 30 and above are resolved as PE type strings, and lower codes, including negatives,
	 * as node type strings. For example, 30 goes to getPeTypeString and 29 to getNodeTypeString.
	 */
	public String getOtherType(Integer type) {
		if(null == type) {
			return null;
		}
		String res = null;
		if(type.intValue() >= 30) {
			res = FabricGuiUtil.getPeTypeString(type.intValue());			
		}else {
			res = FabricGuiUtil.getNodeTypeString(type.intValue());
		}
		return res;
	}

	/**
	 * The integer is a bit value that DBConstants expands into a Vector of value strings, and each
	 * of these is mapped back to its Operational_Status key in the order returned. A null input
	 * returns null rather than an empty Vector.
	 */
	public Vector getOperationalStatus(Integer status) {
		if (status == null) {
			return null;
		}
		Vector multiStatus = DBConstants.convertOperationalstatusBitValueToArray(status);
		Vector result = new Vector();
		Iterator iter = multiStatus.iterator();
		while (iter.hasNext()) {
			String value = (String) iter.next();
			result.add(DBConstants.getKeyFromValue("Operational_Status", value));
		}
		return result;
	}
	
	/**
	 * Database status codes 0 to 3 map to normal, warning, critical and missing. Any other code,
	 * such as 4 or -1, and null all become unknown. setStatus uses this as its second step.
	 */
	public Integer translateStatus(Integer status){
    	if (status!=null){
    		if (status.intValue() == 0)
    			status = GraphModelConstant.STATUS_NORMAL;
    		else if (status.intValue() == 1)
    			status = GraphModelConstant.STATUS_WARNING;
    		else if (status.intValue() == 2)
    			status = GraphModelConstant.STATUS_CRITICAL;
    		else if (status.intValue() == 3)
    			status = GraphModelConstant.STATUS_MISSING;
    		else status = GraphModelConstant.STATUS_UNKNOWN;
    	} else 
    		return GraphModelConstant.STATUS_UNKNOWN;    	
    	return status;
    }
	/**
	 * Set health status on a GraphEntity based on its detectability and propagated health status
	 */
	public void setStatus(GraphEntity entity, Integer detectable, Integer
			propagated_status) {

		// Detectable takes priority over the status code: null gives unknown, 0 or 3 give missing
		// whatever the status says, and any other value defers to translateStatus. For example,
		// detectable 1 with status 2 gives critical, while detectable 3 with status 2 gives
		// missing. Callers pass either a propagated or a consolidated status, and some pass a
		// fixed detectable of 1 so that only the status code decides.
		if (detectable == null)
			entity.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
		else if(detectable.intValue() == 0 || detectable.intValue() == 3)
			entity.setHealthStatus(GraphModelConstant.STATUS_MISSING);
		else
			entity.setHealthStatus(translateStatus(propagated_status));
	}

	/**
	 * Every column goes through getUpdateDictionary, so repeated WWNs, names and attribute strings
	 * across fabric rows become shared instances. The casts expect the driver to return String and
	 * Integer for these columns; any other type fails with ClassCastException.
	 */
	public void populateFabric(ResultSet resultSet, GraphFabric gSan) throws SQLException {
        String WWN = (String) getUpdateDictionary(resultSet.getObject("FABRIC_WWN"));
        String name = (String) getUpdateDictionary(resultSet.getObject("NAME"));
        String parentName = (String) getUpdateDictionary(resultSet.getObject("PARENT_DISPLAY_NAME"));
        
        Integer activeValue = (Integer) getUpdateDictionary(resultSet.getObject("ACTIVE"));
        // ACTIVE is kept three-valued here: 1 gives TRUE, 0 gives FALSE, and null or any other
        // number leaves it null. This differs from populateZone, where everything except 1 is
        // FALSE.
        Boolean active = null;
        if (activeValue != null && activeValue.intValue() == 1) {
        	active = Boolean.TRUE;
        } else if (activeValue != null && activeValue.intValue() == 0) {
        	active = Boolean.FALSE;
        }
        
        Integer isPhysical = (Integer) getUpdateDictionary(resultSet.getObject("IS_PHYSICAL"));
        // IS_PHYSICAL defaults the other way: only an explicit 0 marks the fabric as not physical,
        // and null, 1 or any other value gives TRUE.
        Boolean isPhysicalVal = null;
        if (isPhysical != null && isPhysical.intValue() == 0) {
        	isPhysicalVal = Boolean.FALSE;
        } else {
        	isPhysicalVal = Boolean.TRUE;
        }
        
        String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
        
        String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
        String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
        String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));

        Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
        
        Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));

        Integer operational = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
        gSan.setOperationalStatus(operational);
        
		gSan.setWWN(WWN);
		gSan.setName(name);
		gSan.setParentLabel(parentName);
		gSan.setActive(active);
		gSan.setIsPhysical(isPhysicalVal);
		gSan.setDisplayName(displayName);
		gSan.setUDP1(udp1);
		gSan.setUDP2(udp2);
		gSan.setUDP3(udp3);		
		
		// The member counts start at the shared ZERO_INT; this method does no counting, so they
		// stay zero here.
		gSan.setNumOfSubsystems(ViewerEntityPopulator.ZERO_INT);
		gSan.setNumOfComputers(ViewerEntityPopulator.ZERO_INT);
		gSan.setNumOfSwitches(ViewerEntityPopulator.ZERO_INT);
		gSan.setNumOfOthers(ViewerEntityPopulator.ZERO_INT);
		gSan.setNumOfTapeLibraries(ViewerEntityPopulator.ZERO_INT);
		// Health comes from DETECTABLE and PROPAGATED_STATUS through setStatus, independently of
		// the OPERATIONAL_STATUS bit value stored above.
		setStatus(gSan, detectable, propagatedStatus);

	}
	/**
	 * Only the RDBMS_NAME column is read, and it becomes the group's display name.
	 */
	public void populateRDBMS(ResultSet resultSet,
            GraphDatabaseGroup gRDBMS) throws SQLException {

   String name = (String) getUpdateDictionary(resultSet.getObject
           ("RDBMS_NAME"));
   
   gRDBMS.setDisplayName(name);

}

/**
 * Database rows carry only a NAME column, which becomes the display name; table space and table
 * file rows follow the same pattern.
 */
public void populateDatabase(ResultSet resultSet,
                        GraphDatabase gDB) throws SQLException {
   String name = (String) getUpdateDictionary(resultSet.getObject
           ("NAME"));
   
   gDB.setDisplayName(name);        
}

public void populateTableSpace(ResultSet resultSet,
                        GraphTableSpace gTS) throws SQLException {
   String name = (String) getUpdateDictionary(resultSet.getObject
           ("NAME"));
   
   gTS.setDisplayName(name);
   
}

/**
 * Table file rows fill a GraphTableSpace bean exactly as populateTableSpace does, reading the same
 * NAME column.
 */
public void populateTableFile(ResultSet resultSet,
        GraphTableSpace gTS) throws SQLException {

    String name = (String) getUpdateDictionary(resultSet.getObject
        ("NAME"));
    
    gTS.setDisplayName(name);
    
}

	public void populateFileSystem(ResultSet resultSet,
                               GraphFilesystem gFS) throws SQLException {

		// PHYSICAL_SIZE arrives as a BigDecimal and is narrowed with longValue, which drops any
		// fraction, so 1024.9 becomes 1024; a null size stays null.
		BigDecimal size = (BigDecimal) getUpdateDictionary(resultSet.getObject("PHYSICAL_SIZE"));		
		String mountPoint = (String) getUpdateDictionary(resultSet.getObject("MOUNT_POINT"));
		Integer type = (Integer) getUpdateDictionary(resultSet.getObject("FILESYSTEM_TYPE"));
		
		// The mount point doubles as the display name, so file systems are labelled by where they
		// are mounted.
		gFS.setDisplayName(mountPoint);
		gFS.setMountPoint(mountPoint);
		gFS.setPhysicalSize(size != null ? new Long(size.longValue()) : null);
		gFS.setType(type);
		
	}

	public void populateLVM(ResultSet resultSet,
                        GraphLogicalVolumeManager gLVM) throws SQLException {
		String name = (String) getUpdateDictionary(resultSet.getObject("NAME"));
		Integer type = (Integer) getUpdateDictionary(resultSet.getObject("VOLGROUP_TYPE"));
		// CAPACITY and FREESPACE are BigDecimal columns, narrowed to Long the same way as the
		// file-system size, with null staying null. VOLGROUP_TYPE is stored as the raw integer.
		BigDecimal capacity = (BigDecimal) getUpdateDictionary(resultSet.getObject("CAPACITY"));
		BigDecimal freespace = (BigDecimal) getUpdateDictionary(resultSet.getObject("FREESPACE"));
		gLVM.setDisplayName(name);
		gLVM.setFreeSpace(freespace != null ? new Long(freespace.longValue()) : null);
		gLVM.setCapacity(capacity != null ? new Long(capacity.longValue()) : null);
		gLVM.setType(type);		
	}
	
	public void populateLogicalVolume(ResultSet resultSet,
                        GraphLogicalVolume gLogicalVolume) throws SQLException {
		// Logical volumes are labelled by their PATH column alone.
		String path = (String) getUpdateDictionary(resultSet.getObject("PATH"));
		gLogicalVolume.setDisplayName(path);
	}

	public void populateSubsystem(ResultSet resultSet, GraphSubsystem gArray, HashMap<String,String> tiers) throws SQLException {
		// The three capacities are read as plain Objects because their column type may vary, and
		// each is converted below by the same three-way pattern.
		Object allocatedCapacityObject = getUpdateDictionary(resultSet.getObject("ALLOCATED_CAPACITY"));
		Object availableCapacityObject= getUpdateDictionary(resultSet.getObject("AVAILABLE_CAPACITY"));
		Object backendStorageCapacityObject = getUpdateDictionary(resultSet.getObject("BACKEND_STORAGE_CAPACITY"));
		Long allocatedCapacity = null;
		// A BigDecimal is narrowed with longValue. Any other type throws ClassCastException and is
		// parsed from its toString, so an Integer 500 becomes 500L. A null column casts cleanly,
		// but longValue then throws NullPointerException, which the generic handler turns into
		// null. The fallback text must be a whole number: a Double printing as 5.0E9 makes the
		// parse throw NumberFormatException, which the sibling handler does not cover, so it
		// leaves the method.
		try {
			allocatedCapacity = new Long(((BigDecimal)allocatedCapacityObject).longValue());
		} catch (ClassCastException cce) {
			allocatedCapacity = new Long(allocatedCapacityObject.toString());
		} catch (Exception e) {
			allocatedCapacity = null;
		}
		Long availableCapacity = null;
		try {
			availableCapacity = new Long(((BigDecimal)availableCapacityObject).longValue());
		} catch (ClassCastException cce) {
			availableCapacity = new Long(availableCapacityObject.toString());
		} catch (Exception e) {
			availableCapacity = null;
		}
		Long backendStorageCapacity = null;
		try {
			backendStorageCapacity = new Long(((BigDecimal)backendStorageCapacityObject).longValue());
		} catch (ClassCastException cce) {
			backendStorageCapacity = new Long(backendStorageCapacityObject.toString());
		} catch (Exception e) {
			backendStorageCapacity = null;
		}
		String vendor = (String) getUpdateDictionary(resultSet.getObject("VENDOR"));
		String model = (String) getUpdateDictionary(resultSet.getObject("MODEL"));
		
		// CACHE is cast to Long, so the driver must return a Long or null for it.
		Long cache = (Long) getUpdateDictionary(resultSet.getObject("CACHE"));
		
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
		String defaultElementManager = (String) getUpdateDictionary(resultSet.getObject("DEFAULT_MANAGER"));
		
		// OS_TYPE must be non-null. It is unboxed at once, and a null throws NullPointerException
		// before any field of the bean is set.
		int osType = ((Integer) getUpdateDictionary(resultSet.getObject("OS_TYPE"))).intValue();
		
		String type = (String) getUpdateDictionary(resultSet.getObject("TYPE"));
		
		String serial = (String) getUpdateDictionary(resultSet.getObject("SERIAL_NUMBER"));
		
		String ipAddress = (String) getUpdateDictionary(resultSet.getObject("IP_ADDRESS"));
		
		String codeLevel = (String) getUpdateDictionary(resultSet.getObject("CODE_LEVEL"));
		
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
		Integer consolidatedStat = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));

       String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
       String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
       String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));
       
       		
       // The virtualizer flag depends on exact, case-sensitive TYPE matches against three names.
       // With a null TYPE the flag is not touched, and the bean keeps whatever it held.
       if (type!=null){
	       if (type.equals("SVC")||type.equals("Storwize V7000")||type.equals("Storwize V7000U"))
	       		gArray.setIsVirtualizer(Boolean.TRUE);
	       else gArray.setIsVirtualizer(Boolean.FALSE);			
		}
       
       gArray.setAllocatedCapacity(allocatedCapacity);
       gArray.setAvailableCapacity(availableCapacity);
       gArray.setBackendStorageCapacity(backendStorageCapacity);
       gArray.setVendor(vendor);
       gArray.setModel(model);
       gArray.setCache(cache);
       // An OS_TYPE of 54 replaces the TYPE text with the FLASHV840 subsystem type name; every
       // other code keeps TYPE as read.
       gArray.setType(osType == 54 ? StorageSubsystemType.FLASHV840.toString() : type);
       gArray.setCodeLevel(codeLevel);
       gArray.setDisplayName(displayName);
       gArray.setIPAddress(ipAddress);
       gArray.setSerialNumber(serial);
       gArray.setOperationalStatus(operationalStatus);
       gArray.setDefaultElementManager(defaultElementManager);
       gArray.setUDP1(udp1);
       gArray.setUDP2(udp2);
       gArray.setUDP3(udp3);
       // The tier strings come from the caller's map, not from the ResultSet. The map must be
       // non-null, and a missing key just sets null.
       gArray.setTiers(tiers.get("TIERS"));
       gArray.setTierCapacities(tiers.get("TIERCAPACITIES"));
       gArray.setTierFreeCapacities(tiers.get("TIERFREECAPACITIES"));
       setStatus(gArray, detectable, propagatedStatus);
	}

	/**
	 * Tape library columns map one to one onto the bean: TOTAL_CARTRIDGES becomes the cartridge
	 * count, MAX_CARTRIDGES the maximum and TOTAL_DRIVES the drive count. Health comes from
	 * DETECTABLE and PROPAGATED_STATUS.
	 */
	public void populateTapeLibrary(ResultSet resultSet, GraphTapeLibrary gTapeLibrary) throws SQLException {	
		String firmwareVersion = (String) getUpdateDictionary(resultSet.getObject("FIRMWARE_VERSION"));
		String vendor = (String) getUpdateDictionary(resultSet.getObject("VENDOR"));
		String model = (String) getUpdateDictionary(resultSet.getObject("MODEL"));
		String serialNumber = (String) getUpdateDictionary(resultSet.getObject("SERIAL_NUMBER"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
		String defaultElementManager = (String) getUpdateDictionary(resultSet.getObject("DEFAULT_MANAGER"));
		Integer totalCartridges = (Integer) getUpdateDictionary(resultSet.getObject("TOTAL_CARTRIDGES"));
		Integer totalDrives = (Integer) getUpdateDictionary(resultSet.getObject("TOTAL_DRIVES"));
		Integer maxNumOfCartridges = (Integer)getUpdateDictionary(resultSet.getObject("MAX_CARTRIDGES"));
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));    		
		Integer consolidatedStat = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
        String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
        String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
        String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));

        gTapeLibrary.setFirmwareVersion(firmwareVersion);
        gTapeLibrary.setVendor(vendor);
        gTapeLibrary.setModel(model);		
        gTapeLibrary.setMaxNumOfCartridges(maxNumOfCartridges);
        gTapeLibrary.setNumOfCartridges(totalCartridges);
        gTapeLibrary.setNumOfDrives(totalDrives);
        gTapeLibrary.setDisplayName(displayName);
        gTapeLibrary.setSerialNumber(serialNumber);
        gTapeLibrary.setDefaultElementManager(defaultElementManager);
        gTapeLibrary.setUDP1(udp1);
        gTapeLibrary.setUDP2(udp2);
        gTapeLibrary.setUDP3(udp3);
        gTapeLibrary.setOperationalStatus(operationalStatus);
        setStatus(gTapeLibrary, detectable, propagatedStatus);				
	}

	public void populateTapeDrive(ResultSet resultSet, GraphTapeDrive gTapeDrive) throws SQLException {	

		Integer consolidatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
		Integer needsCleaning = (Integer) getUpdateDictionary(resultSet.getObject("NEEDS_CLEANING"));
		// MOUNT_COUNT is cast to Long, so the driver must deliver a Long or null.
		Long mountCount = (Long) getUpdateDictionary(resultSet.getObject("MOUNT_COUNT"));
		String location = (String) getUpdateDictionary(resultSet.getObject("LOCATION"));
		String firmwareVersion = (String) getUpdateDictionary(resultSet.getObject("FIRMWARE_VERSION"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));

		// Only a NEEDS_CLEANING value of exactly 1 marks the drive for cleaning; null, 0 or any
		// other value gives FALSE, so the flag is never left null.
		if (needsCleaning != null && new Integer(1).equals(needsCleaning)) {
			gTapeDrive.setNeedCleaning(Boolean.TRUE);
		} else {
			gTapeDrive.setNeedCleaning(Boolean.FALSE);
		}

		
		gTapeDrive.setFirmwareVersion(firmwareVersion);	
		String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
		String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
		String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));
		gTapeDrive.setDisplayName(displayName);
		gTapeDrive.setOperationalStatus(operationalStatus);
		gTapeDrive.setMountCount(mountCount);
		gTapeDrive.setLocation(location);
		gTapeDrive.setUDP1(udp1);
		gTapeDrive.setUDP2(udp2);
		gTapeDrive.setUDP3(udp3);
		// Tape drives, like libraries and media changers, take health from DETECTABLE and
		// PROPAGATED_STATUS.
		setStatus(gTapeDrive, detectable, propagatedStatus);
	}
	
	/**
	 * Media changers carry only a firmware version, a display name, an operational status and the
	 * three user attributes, and their health comes from DETECTABLE and PROPAGATED_STATUS.
	 */
	public void populateTapeMediaChanger(ResultSet resultSet, GraphMediaChanger gTapeMediaChanger) throws SQLException {	
		Integer consolidatedStat = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));    		
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
		String firmwareVersion = (String) getUpdateDictionary(resultSet.getObject("FIRMWARE_VERSION"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));


		gTapeMediaChanger.setFirmwareVersion(firmwareVersion);		
		String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
		String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
		String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));

		gTapeMediaChanger.setDisplayName(displayName);
		gTapeMediaChanger.setOperationalStatus(operationalStatus);

		gTapeMediaChanger.setUDP1(udp1);
		gTapeMediaChanger.setUDP2(udp2);
		gTapeMediaChanger.setUDP3(udp3);		
		setStatus(gTapeMediaChanger, detectable, propagatedStatus);
	}

	/**
	 * All descriptive switch columns are interned and copied straight to the bean. DOMAIN and
	 * VERSION are read as strings, and the parent WWN decides the switch type.
	 */
	public void populateSwitch(ResultSet resultSet, GraphSwitch gSwitch, boolean usePropagatedStatus) throws SQLException {		
		String vendor = (String) getUpdateDictionary(resultSet.getObject("VENDOR"));
		String model = (String) getUpdateDictionary(resultSet.getObject("MODEL"));
		String logicalName = (String) getUpdateDictionary(resultSet.getObject("LOGICAL_NAME"));
		String switchWwn = (String) getUpdateDictionary(resultSet.getObject("SWITCH_WWN"));
		String serialNumber = (String) getUpdateDictionary(resultSet.getObject("SERIAL_NUMBER"));
		String description = (String) getUpdateDictionary(resultSet.getObject("DESCRIPTION"));
		String ipAddress = (String) getUpdateDictionary(resultSet.getObject("IP_ADDRESS"));
		String domain = (String) getUpdateDictionary(resultSet.getObject("DOMAIN"));
		String version = (String) getUpdateDictionary(resultSet.getObject("VERSION"));
		String defaultElementManager = (String) getUpdateDictionary(resultSet.getObject("DEFAULT_MANAGER"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));		   
        String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
        String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
        String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));
		String parentSwitchWwn = (String)	getUpdateDictionary(resultSet.getObject("PARENT_SWITCH_WWN"));

		gSwitch.setVendor(vendor);
		gSwitch.setModel(model);
		gSwitch.setLogicalName(logicalName);
		gSwitch.setWWN(switchWwn);
		gSwitch.setSerialNumber(serialNumber);
		gSwitch.setDescription(description);
		gSwitch.setIPAddress(ipAddress);
		gSwitch.setDomain(domain);
		gSwitch.setVersion(version);
		gSwitch.setDisplayName(displayName);
		gSwitch.setParentWWN(parentSwitchWwn);
		
		// A switch with a non-blank PARENT_SWITCH_WWN is labelled virtual, and any other switch
		// physical. Because of the trim, a WWN of only spaces counts as absent and gives physical.
		if(parentSwitchWwn != null && !parentSwitchWwn.trim().equals("")) {
			gSwitch.setSwitchType(GuiUtil.getString("TOPO_LABEL_COMMON_VIRTUAL"));
		} else {
			gSwitch.setSwitchType(GuiUtil.getString("TOPO_LABEL_COMMON_PHYSICAL"));
		}

		gSwitch.setUDP1(udp1);
		gSwitch.setUDP2(udp2);
		gSwitch.setUDP3(udp3);
		gSwitch.setDefaultElementManager(defaultElementManager);
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
        Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
        gSwitch.setOperationalStatus(operationalStatus);
		// Switch health combines DETECTABLE with PROPAGATED_STATUS.
		setStatus(gSwitch, detectable, propagatedStatus);
	}

	/**
	 * A host node is built from its row plus live agent data. The OS code is translated to text,
	 * the installed-agent labels combine DAT_STATUS and DEV_STATUS with the agent's communication
	 * type from the server's agent manager, and the computer type comes from the cluster and
	 * virtual flags.
	 */
	public void populateHost(ResultSet resultSet, GraphComputer gHost) throws SQLException {
		String GUID = (String) getUpdateDictionary(resultSet.getObject("GUID"));
		String hostName = (String) getUpdateDictionary(resultSet.getObject("HOST_NAME"));
		// OS_TYPE is read raw rather than interned. Only its translated text from getOsType is
		// interned and stored, and the raw code is still needed further down for the cluster
		// check.
		Integer osTypeInt = (Integer) resultSet.getObject("OS_TYPE");
		String osType = (String) getUpdateDictionary(getOsType(osTypeInt));
		String osVersion = (String)getUpdateDictionary(resultSet.getObject("OS_VERSION"));
		String ipAddress = (String)getUpdateDictionary(resultSet.getObject("IP_ADDRESS"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
		String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
		String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
		String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));
		String datAgnt = (String) getUpdateDictionary(resultSet.getObject("DAT_STATUS"));
		String devAgnt = (String) getUpdateDictionary(resultSet.getObject("DEV_STATUS"));
		Integer isVirtual = (Integer) getUpdateDictionary(resultSet.getObject("ISVIRTUAL"));
		Integer isHypervisor = (Integer) getUpdateDictionary(resultSet.getObject("ISHYPERVISOR"));
		String parentLabel = (String) getUpdateDictionary(resultSet.getObject("PARENTLABEL"));

		// cpuArchitecture is not populated
		String cpuArchitecture = null;

		gHost.setGUID(GUID);
		gHost.setOSType(osType);
		gHost.setOSVersion(osVersion);
		gHost.setHostname(hostName);
		gHost.setIPAddress(ipAddress);
		// bothAgnts decides whether a comma separates the two agent entries. It only tests for
		// null, so trimming devAgnt afterwards does not change it.
		boolean bothAgnts = datAgnt != null && devAgnt != null;

		if (devAgnt != null)
			devAgnt=devAgnt.trim();
		// HOST_ID selects the agent registration from the server-wide agent manager. With no
		// registered agent, commType stays 0 and sraVersion stays empty.
		Integer hostId = (Integer)resultSet.getObject("HOST_ID");
		AgentManager.AgentAddress agent = Server.agentMgr.getAgent(hostId);
		short commType = 0;
		String sraVersion = "";
		if (agent != null) {
			commType = agent.getsCommType();
			// Only native agents get their decoded software version appended, with a leading space
			// so it follows the agent type word.
			if (SRAConstants.isNativeAgent(commType)) {
				sraVersion = " " + SoftwareVersion.decode(agent.getSoftwareVersion()); 
			}
		} 

		// The agents label is built from the two status strings. With a non-native agent,
		// DAT_STATUS "Up" and DEV_STATUS " Down " give "data(Up),device(Down)". With only
		// DEV_STATUS set the label is "device(Down)", and with neither it is the empty string. A
		// native agent replaces "data" with "storage resource" followed by the version.
		String dataAgtType = !SRAConstants.isNativeAgent(commType) ? "data" : "storage resource";
		String agents =  (datAgnt != null ? dataAgtType+sraVersion + "(" + datAgnt + ")": "")	
				+ (bothAgnts ? "," : "") + (devAgnt != null ? "device("+ devAgnt + ")" : "");	

		gHost.setAgentsInstalled((String) getUpdateDictionary(agents));
		
		// The second agent field defaults to "0.0.0" and is replaced by the decoded version only
		// for native agents. If decoding throws, message SRV0993E is logged with the host's
		// display name, the default is kept, and the method carries on.
		String vers = "0.0.0" ;			
        try {
            if (SRAConstants.isNativeAgent(commType)) {
                vers = SoftwareVersion.decode(agent.getSoftwareVersion());
            }
        } catch (Exception e) {
            MessageLog.logMessage("SRV0993E",displayName);
        }
		gHost.setAgentsInstalledV2(vers);
		
		gHost.setDisplayName(displayName);
		gHost.setUDP1(udp1);
		gHost.setUDP2(udp2);
		gHost.setUDP3(udp3);
		// ISVIRTUAL and ISHYPERVISOR are TRUE only when exactly 1; null or any other value gives
		// FALSE. The isVirtual flag is therefore never null when getIsVirtual is unboxed below.
		gHost.setIsVirtual(isVirtual == null ? Boolean.FALSE : new Boolean(isVirtual.intValue() == 1));
		gHost.setIsHypervisor(isHypervisor == null ? Boolean.FALSE : new Boolean(isHypervisor.intValue() == 1));
		gHost.setParentLabel(parentLabel);
		// Computer type is chosen in order of precedence: OS codes of cluster resource groups are
		// labelled not applicable, then virtual hosts are labelled virtual, and everything else
		// physical. The raw osTypeInt is tested for null before the cluster check.
		if (osTypeInt!=null && Constants.isClusterResourceGroup(osTypeInt)) {
		    gHost.setComputerType(GuiUtil.getString("TOPO_LABEL_COMMON_NA"));	
		} else if(gHost.getIsVirtual()) {
			gHost.setComputerType(GuiUtil.getString("TOPO_LABEL_COMMON_VIRTUAL"));	    	    	
		} else {
			gHost.setComputerType(GuiUtil.getString("TOPO_LABEL_COMMON_PHYSICAL"));
		}

		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
		gHost.setOperationalStatus(operationalStatus);
		// Host health combines DETECTABLE with PROPAGATED_STATUS.
		setStatus(gHost, detectable, propagatedStatus);

	}

	public void populateHBA(ResultSet resultSet, GraphHBA gHba, boolean usePropagatedStatus) throws SQLException {
		String vendor = (String) getUpdateDictionary(resultSet.getObject("VENDOR"));
		String model = (String) getUpdateDictionary(resultSet.getObject("MODEL"));
		Integer apiVersion = (Integer) getUpdateDictionary(resultSet.getObject("API_VERSION"));
		String wwn = (String) getUpdateDictionary(resultSet.getObject("HBA_WWN"));
		String firmwareVersion = (String) getUpdateDictionary(resultSet.getObject("FIRMWARE_VERSION"));
		String serialNumber = (String) getUpdateDictionary(resultSet.getObject("SERIAL_NUMBER"));
		String driverVersion = (String) getUpdateDictionary(resultSet.getObject("DRIVER_VERSION"));
		String driverName = (String) getUpdateDictionary(resultSet.getObject("DRIVER_NAME"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));		

		gHba.setVendor(vendor);
		gHba.setModel(model);
		gHba.setWWN(wwn);		
		gHba.setFirmwareVersion(firmwareVersion);
		gHba.setSerialNumber(serialNumber);
		gHba.setDriverVersion(driverVersion);
		gHba.setDriverName(driverName);
		gHba.setDisplayName(displayName);
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
		gHba.setOperationalStatus(operationalStatus);
		// A fixed status of 0 is passed instead of a column value, and translateStatus maps it to
		// normal. An HBA can therefore only be unknown (detectable null), missing (detectable 0 or
		// 3) or normal.
		setStatus(gHba, detectable, new Integer(0));

	}
	/**
	 * Other devices store DISPLAY_TYPE as the raw number; getOtherType is the method that turns
	 * such a code into text.
	 */
	public void populateOther(ResultSet resultSet, GraphOther gOther) throws SQLException {
		Integer displayType = (Integer) getUpdateDictionary(resultSet.getObject("DISPLAY_TYPE"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));

        String vendor  = (String) getUpdateDictionary(resultSet.getObject("VENDOR"));
        String model   = (String) getUpdateDictionary(resultSet.getObject("MODEL"));
        String serial  = (String) getUpdateDictionary(resultSet.getObject("SERIAL_NUMBER"));

        gOther.setDisplayName(displayName);		
		gOther.setType(displayType);
		gOther.setVendor(vendor);
		gOther.setModel(model);
		gOther.setSerialNumber(serial);
		setStatus(gOther, detectable, propagatedStatus);
	}

	public void populatePort(ResultSet resultSet, GraphFCPort gFCPort) throws SQLException {
		// The single-port form passes an empty suffix, so it reads the plain column names.
		populatePort(resultSet, gFCPort, "");
	}

	public void populatePort(ResultSet resultSet, GraphFCPort gFCPort, String subfix) throws SQLException {

		// subfix is appended to every column name, which lets one row carry several ports' columns
		// side by side. With subfix "2" this reads TYPE2, DISPLAY_NAME2 and so on, and with "" the
		// plain names.
		Integer type = (Integer) getUpdateDictionary(resultSet.getObject("TYPE" + subfix));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME" + subfix));
		String portNumber = (String) getUpdateDictionary(resultSet.getObject("PORT_NUMBER" + subfix));
		String name = (String) getUpdateDictionary(resultSet.getObject("NAME" + subfix));
		Long portSpeed = (Long) getUpdateDictionary(resultSet.getObject("PORT_SPEED" + subfix));
		String index = (String) getUpdateDictionary(resultSet.getObject("INDEX" + subfix));

		gFCPort.setName(name);
		// The type code is translated through Port_Types, and the resulting name, not the number,
		// is interned and stored.
		gFCPort.setType((String) getUpdateDictionary(getPortType(type)));
		gFCPort.setPortNumber(portNumber);
		
		gFCPort.setDisplayName(displayName);
		gFCPort.setPortSpeed(portSpeed);
		gFCPort.setIndex(index);

		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS" + subfix));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE" + subfix));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS" + subfix));
		gFCPort.setOperationalStatus(operationalStatus);
		// Port health uses CONSOLIDATED_STATUS rather than a propagated status.
		setStatus(gFCPort, detectable, consolidateStatus);
	}	
	
	/**
	 * Switch ports are filled like populatePort, except that slot and index are optional columns
	 * and the enabled state is also recorded.
	 */
	public void populateSwitchPort(ResultSet resultSet, GraphFCPort gFCPort, boolean retrieveSlot) throws SQLException {		
		Integer type = (Integer) getUpdateDictionary(resultSet.getObject("TYPE"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
		String portNumber = (String) getUpdateDictionary(resultSet.getObject("PORT_NUMBER"));
		String name = (String) getUpdateDictionary(resultSet.getObject("NAME"));
		Long portSpeed = (Long) getUpdateDictionary(resultSet.getObject("PORT_SPEED"));
		
		// Some queries do not select SLOT, and JDBC getObject throws SQLException for a column
		// label the row lacks. The column list is therefore scanned first, and SLOT and INDEX are
		// read only when a SLOT column exists; names are matched after trimming and ignoring case.
		ResultSetMetaData resultSetMetaData = resultSet.getMetaData();		//check which column(s) was returned
		int numColumns = resultSetMetaData.getColumnCount ( );
	    for ( int i = 1; i <= numColumns; i ++)
	    {
	      String columnName = resultSetMetaData.getColumnName ( i ).trim();	      
	      if(columnName.equalsIgnoreCase("SLOT")) {
	    	  String index = (String) getUpdateDictionary(resultSet.getObject("INDEX"));
	    	  String slot = (String) getUpdateDictionary(resultSet.getObject("SLOT"));
			  
	    	  // Slot and index are set together, and only when INDEX is non-blank; the slot is
	    	  // trimmed and may still be null. The loop stops at the first SLOT column found.
	    	  if(index != null && index.trim().length() > 0) {
				gFCPort.setSlot(  slot != null ? slot.trim() : null  );
	    		gFCPort.setIndex(index);
	    	  }
	    	  break;
	      }
	    }		
		gFCPort.setName(name);
		gFCPort.setType((String) getUpdateDictionary(getPortType(type)));
		gFCPort.setPortNumber(portNumber);
		gFCPort.setDisplayName(displayName);
		gFCPort.setPortSpeed(portSpeed);
		
		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
		// Switch ports also record ENABLED_STATE as the raw code; getPortEnabledState can turn it
		// into a name.
		Integer enabledState = (Integer) getUpdateDictionary(resultSet.getObject("ENABLED_STATE"));
		gFCPort.setOperationalStatus(operationalStatus);
		gFCPort.setEnabledState(enabledState);		
		setStatus(gFCPort, detectable, consolidateStatus);
	}	
	
	/**
	 * Port-to-port links get a simpler status from DETECTABLE alone: null is unknown, 0 is
	 * missing, and every other value is normal. A detectable of 3, which setStatus treats as
	 * missing, counts as normal here.
	 */
	public void populatePort2Port(ResultSet resultSet, GraphEntity gNode) throws SQLException {
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		
		if(detectable==null)
  	         gNode.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
        else if (detectable.intValue()==0) 
    	    gNode.setHealthStatus(GraphModelConstant.STATUS_MISSING);
        else gNode.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	}	

	public void populateZone(ResultSet resultSet, GraphZone gZone) throws SQLException {
		Integer zoneTypeVal = (Integer) getUpdateDictionary(resultSet.getObject("ZONE_TYPE"));
		String zoneType = null;
			
		// ACTIVE is two-valued here: only 1 gives TRUE, while null, 0 or any other value gives
		// FALSE.
		Integer activeVal = (Integer) getUpdateDictionary(resultSet.getObject("ACTIVE"));
		Boolean active = null;
		if (activeVal != null && activeVal.intValue() == 1) {
			active = Boolean.TRUE;
		} else {
			active = Boolean.FALSE;
		}

		String fabricWwn = (String) getUpdateDictionary(resultSet.getObject("FABRIC_WWN"));		
		String zoneName = (String) getUpdateDictionary(resultSet.getObject("ZONE_NAME"));
		String description = (String) getUpdateDictionary(resultSet.getObject("DESCRIPTION"));
		
		gZone.setActive(active);	
		gZone.setDescription(description);
		gZone.setZoneType(zoneType);
		gZone.setDisplayName(zoneName);
		// Zones, zone sets and aliases set their health to unknown rather than deriving it from
		// status columns.
		gZone.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);

	}

	/**
	 * Zone sets follow the same ACTIVE rule as zones: only 1 means active.
	 */
	public void populateZoneSet(ResultSet resultSet, GraphZoneSet gZoneSet) throws SQLException {
		Integer activeVal = (Integer) getUpdateDictionary(resultSet.getObject("ACTIVE"));
		Boolean active = null;
		if (activeVal != null && activeVal.intValue() == 1) {
			active = Boolean.TRUE;
		} else {
			active = Boolean.FALSE;
		}
		String fabricWwn = (String) getUpdateDictionary(resultSet.getObject("FABRIC_WWN"));		
		String zoneSetName = (String) getUpdateDictionary(resultSet.getObject("ZSET_NAME"));
		String description = (String) getUpdateDictionary(resultSet.getObject("DESCRIPTION"));
		gZoneSet.setActive(active);	
		gZoneSet.setDescription(description);		
		gZoneSet.setDisplayName(zoneSetName);
		gZoneSet.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
	}

	/**
	 * Aliases carry only a name and a description.
	 */
	public void populateAlias(ResultSet resultSet, GraphAlias gAlias) throws SQLException {
		
		String aliasName = (String) getUpdateDictionary(resultSet.getObject("ALIAS_NAME"));
		String description = (String) getUpdateDictionary(resultSet.getObject("DESCRIPTION"));

		gAlias.setDescription(description);		
		gAlias.setDisplayName(aliasName);
		gAlias.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
	}

	public void populateController(ResultSet resultSet, GraphController gController) throws SQLException {
		// Controller columns are read directly, without interning. The label is the driver name,
		// followed by ": " and the port WWN unless the WWN is null or the string "0". DRIVER_NAME
		// "abc" with PORT_WWN "123" gives "abc: 123", with PORT_WWN "0" just "abc", and a null
		// driver name gives "null: 123" through string concatenation.
		String driverName = (String) resultSet.getObject("DRIVER_NAME"); 		
		String portWWN = (String) resultSet.getObject("PORT_WWN");
		String displayName = driverName;
		if(portWWN != null && !portWWN.equals("0")) {
			displayName += ": " + portWWN;
		}

		gController.setDisplayName(displayName);
	}
	
	public void populateHostDisk(ResultSet resultSet, GraphDisk gDisk) throws SQLException {
		// Host disk columns are read directly, not interned. The serial number comes from
		// getDiskSerialNumber, which substitutes the unknown-entity label when FLAGS marks the
		// serial as generated.
		String vendor = (String) resultSet.getObject("VENDOR");
		String model = (String) resultSet.getObject("MODEL");
		String serialNumber = getDiskSerialNumber(resultSet);
		Integer volumeId = (Integer)resultSet.getObject("VOLUME_ID");
		Integer adapterId = (Integer)resultSet.getObject("ADAPTER");
		Integer busId = (Integer)resultSet.getObject("BUS");
		Integer targetId = (Integer)resultSet.getObject("TARGET");
		Integer lunId = (Integer)resultSet.getObject("LUN");
		String path = (String)resultSet.getObject("PATH"); 
		Long capacity = (Long)resultSet.getObject("CAPACITY");
		Integer consolidated_status = (Integer)resultSet.getObject("CONSOLIDATED_STATUS");
		Integer operational_status = (Integer)resultSet.getObject("OPERATIONAL_STATUS");
		

		gDisk.setVendor(vendor);
		gDisk.setModel(model);
		gDisk.setSerialNumber(serialNumber);
		gDisk.setAdapterID(adapterId);
		gDisk.setBusID(busId);
		gDisk.setTargetID(targetId);
		gDisk.setLunID(lunId);
		// The capacity is copied into a new Long from the column's value, or left null.
		gDisk.setCapacity(capacity == null ? null : new Long(capacity.longValue()));
		gDisk.setOperationalStatus(operational_status);
		gDisk.setDisplayName(path);
		
        try {
            // IS_VM is optional. When the query lacks the column, getObject throws SQLException
            // and the disk is marked not virtual; a present value of 0 gives FALSE and anything
            // else TRUE.
            Integer isVM = (Integer)resultSet.getObject("IS_VM");
            gDisk.setIsVirtual( isVM.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        } catch(SQLException ex) {
            gDisk.setIsVirtual(Boolean.FALSE);
        }
		
        // Host disks get an empty tier string, since no tiers map is passed here.
        gDisk.setTier("");
        
		// A detectable of 1 is forced, so the disk's health is simply the translated
		// CONSOLIDATED_STATUS; for example, 1 gives warning.
		setStatus(gDisk, new Integer(1), consolidated_status);
	}

	/**
	 * A pool row is converted here. isVirtual and checkLocalBackend decide which optional columns
	 * are read, and tiers supplies the Easy Tier strings.
	 */
	public void populateStoragePool(ResultSet resultSet, GraphPool gPool, HashMap<String,String> tiers, boolean checkLocalBackend, boolean isVirtual)
	throws SQLException {

		// The four space columns are read as Objects and converted like the subsystem capacities.
		// TOTAL_MANAGED_SPACE expects a Double while the others expect BigDecimal, so a BigDecimal
		// total takes the toString path, where "1000" parses to 1000L.
		Object totalManagedSpaceObject = getUpdateDictionary(resultSet.getObject("TOTAL_MANAGED_SPACE"));
		Object configuredSpaceObject = getUpdateDictionary(resultSet.getObject("CONFIGURED_SPACE"));
		Object freeSpaceObject = getUpdateDictionary(resultSet.getObject("FREE_SPACE"));
		Object remaningManagedSpaceObject =  getUpdateDictionary(resultSet.getObject("REMAINING_MANAGED_SPACE"));
		String type = (String) getUpdateDictionary(resultSet.getObject("TYPE"));
		
		Long totalManagedSpace = null;
		try {
			totalManagedSpace = new Long(((Double)totalManagedSpaceObject).longValue());
		} catch (ClassCastException cce) {
			totalManagedSpace = new Long(totalManagedSpaceObject.toString());
		} catch (Exception e) {
			totalManagedSpace = null;
		}
		Long configuredSpace = null;
		// Configured and free space are set only for pools whose TYPE is exactly "XIV"; for other
		// types they stay null. A null TYPE throws NullPointerException inside the try, and the
		// generic handler turns that into null as well.
		try {
			if (type.equals("XIV"))
				configuredSpace = new Long(((Double)configuredSpaceObject).longValue());
		} catch (ClassCastException cce) {
			configuredSpace = new Long(configuredSpaceObject.toString());
		} catch (Exception e) {
			configuredSpace = null;
		}
		Long freeSpace = null;
		try {
			if (type.equals("XIV"))
				freeSpace = new Long(((BigDecimal)freeSpaceObject).longValue());
		} catch (ClassCastException cce) {
			freeSpace = new Long(freeSpaceObject.toString());
		} catch (Exception e) {
			freeSpace = null;
		}
		Long remaningManagedSpace = null;
		try {
			remaningManagedSpace = new Long(((BigDecimal)remaningManagedSpaceObject).longValue());
		} catch (ClassCastException cce) {
			remaningManagedSpace = new Long(remaningManagedSpaceObject.toString());
		} catch (Exception e) {
			remaningManagedSpace = null;
		}
		
		
		String RAIDLevel = (String) getUpdateDictionary(resultSet.getObject("RAID_LEVEL"));
		
		Integer primordialVal = (Integer)getUpdateDictionary(resultSet.getObject("PRIMORDIAL"));
		Integer isSePool = (Integer)getUpdateDictionary(resultSet.getObject("IS_SE_POOL"));
		
		// PRIMORDIAL is TRUE only for 1; null and any other value give FALSE.
		Boolean primordial = null;
        if (primordialVal != null && primordialVal.intValue() == 1) {
        	primordial = Boolean.TRUE;
        } else {
        	primordial = Boolean.FALSE;
        }

        Integer numOfStorageVolumes = (Integer) getUpdateDictionary(resultSet.getObject("NUMBER_OF_STORAGE_VOLUMES"));
        Integer totalDisks = null;
        // Virtualized pools count backend volumes as their disks, while other pools use
        // TOTAL_DISKS. Only the chosen column is read, so the other need not be in the query.
        if (isVirtual) {
        	totalDisks = (Integer) getUpdateDictionary(resultSet.getObject("NUMBER_OF_BACKEND_VOLUMES"));
        } else {
        	totalDisks = (Integer) getUpdateDictionary(resultSet.getObject("TOTAL_DISKS"));        		
        }

        Integer localBackendPool = null;
        // LOCAL_BACKEND_POOL is read only when requested, so queries without that column still
        // work. When it is skipped, it defaults to 0 below.
        if (checkLocalBackend)
        	localBackendPool = (Integer) getUpdateDictionary(resultSet.getObject("LOCAL_BACKEND_POOL"));

        String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
		String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
		String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));

		// Missing counts and a missing mixed-pool flag default to 0, so the bean never receives
		// null for these three.
		if (numOfStorageVolumes == null)
			numOfStorageVolumes = new Integer(0);
		if (totalDisks == null)
			totalDisks = new Integer(0);
		if (localBackendPool == null)
			localBackendPool = new Integer(0);
		
		gPool.setNumOfDisks(totalDisks);
		gPool.setIsMixPool(localBackendPool);
		gPool.setTotalManagedSpace(totalManagedSpace);
		gPool.setConfiguredSpace(configuredSpace);
		gPool.setFreeSpace(freeSpace);
		gPool.setRemainingManagedSpace(remaningManagedSpace);
		gPool.setRAIDLevel(RAIDLevel);

		gPool.setPrimodial(primordial);
		gPool.setNumOfVolumes(numOfStorageVolumes);
		gPool.setUDP1(udp1);
		gPool.setUDP2(udp2);
		gPool.setUDP3(udp3);		
		gPool.setDisplayName(displayName);
		gPool.setIsSePool(isSePool);

		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));        
		gPool.setOperationalStatus(operationalStatus);
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));

        // Encryption and solid-state values are set only when present; a null leaves the bean's
        // previous value. Any nonzero encryption value counts as TRUE, while IS_SOLID_STATE is
        // stored as the raw integer.
        Integer isEncryptable = (Integer) getUpdateDictionary(resultSet.getObject("IS_ENCRYPTABLE"));
        if(isEncryptable != null){
            gPool.setIsEncryptable( isEncryptable.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
        Integer isEncrypted = (Integer) getUpdateDictionary(resultSet.getObject("IS_ENCRYPTED"));
        if(isEncrypted != null){
            gPool.setIsEncrypted( isEncrypted.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
        Integer solidState = (Integer) getUpdateDictionary(resultSet.getObject("IS_SOLID_STATE"));
        if(solidState != null){
            gPool.setSolidState(solidState);
        }
        
		// Easy Tier fields come from the caller's tiers map under fixed keys, and a missing key
		// sets null.
		gPool.setEasyTier(tiers.get("EASYTIER"));
		gPool.setEasyTierStatus(tiers.get("EASYTIERSTATUS"));
		gPool.setTiers(tiers.get("TIERS"));
		gPool.setTierDiskCounts(tiers.get("TIERDISKCOUNTS"));
		gPool.setTierCapacities(tiers.get("TIERCAPACITIES"));
		gPool.setTierFreeCapacities(tiers.get("TIERFREECAPACITIES"));
		
		// Pool health combines DETECTABLE with PROPAGATED_STATUS.
		setStatus(gPool, detectable, propagatedStatus);
	}

	public static int ctr = 0;
	public void populateStorageVolume(ResultSet resultSet, GraphVolume gVolume, HashMap<String,String> tiers)
	throws SQLException {

		// CAPACITY and USED_SPACE are cast straight to Long, unlike pool and subsystem spaces, so
		// the driver must return a Long or null.
		Long capacity = (Long)getUpdateDictionary(resultSet.getObject("CAPACITY"));   		
		Long usedspace = (Long)getUpdateDictionary(resultSet.getObject("USED_SPACE"));        

		Integer isAssigned = (Integer)getUpdateDictionary(resultSet.getObject("IS_ASSIGNED"));
		Integer isSeVolume = (Integer)getUpdateDictionary(resultSet.getObject("IS_SE_VOLUME"));
		// IS_ASSIGNED 1 gives TRUE, and 0 or null give FALSE. Any other value, such as 2, leaves
		// the flag null.
		Boolean _isAssigned = null;
		if (isAssigned != null) {
			if (isAssigned.intValue() == 1)
				_isAssigned = Boolean.TRUE;
			else if (isAssigned.intValue() == 0)
				_isAssigned = Boolean.FALSE;
		} else _isAssigned = Boolean.FALSE;			
		
   		Integer format = (Integer) getUpdateDictionary(resultSet.getObject("FORMAT"));
   		
        // The format defaults to fixed block, so null, 0 or codes above 6 such as 7 are all shown
        // as fixed block.
        Integer gvFormat = GraphVolume.FORMAT_FB;
   		if (format != null) {
   			// 1..4 are fixed block, 5 and 6 are CKD 3380 and 3390
   			if (format.intValue() >= 1 && 
   					format.intValue() <= 4)
   				gvFormat = GraphVolume.FORMAT_FB;
   			else if (format.intValue() == 5)
   				gvFormat = GraphVolume.FORMAT_CKD_3380;
   			else if (format.intValue() == 6)
   				gvFormat = GraphVolume.FORMAT_CKD_3390;   				
   		}

   		String udp1 = (String)getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
   		String udp2 = (String)getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
   		String udp3 = (String)getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));
   		String displayName = (String)getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));

   		gVolume.setIsAssigned(_isAssigned);
   		gVolume.setIsSeVolume(isSeVolume);
   		gVolume.setCapacity(capacity);
   		gVolume.setUsedSpace(usedspace);   		
   		gVolume.setUDP1(udp1);
   		gVolume.setUDP2(udp2);
   		gVolume.setUDP3(udp3);
   		gVolume.setDisplayName(displayName);   		
   		gVolume.setFormat(gvFormat);

   		Integer consolidateStatus = (Integer)getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));
   		Integer detectable = (Integer)getUpdateDictionary(resultSet.getObject("DETECTABLE"));
   		Integer operationalStatus = (Integer)getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));
   		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));

        // The encryption flags follow the pool rule: they are set only when present, and any
        // nonzero value means TRUE.
        Integer isEncryptable = (Integer) getUpdateDictionary(resultSet.getObject("IS_ENCRYPTABLE"));
        if(isEncryptable != null){
            gVolume.setIsEncryptable( isEncryptable.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
        Integer isEncrypted = (Integer) getUpdateDictionary(resultSet.getObject("IS_ENCRYPTED"));
        if(isEncrypted != null){
            gVolume.setIsEncrypted( isEncrypted.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
        
   		gVolume.setOperationalStatus(operationalStatus);
   		// Volumes take the Easy Tier settings, tiers and tier capacities from the map, but no free
   		// capacities or disk counts.
   		gVolume.setEasyTier(tiers.get("EASYTIER"));
   		gVolume.setEasyTierStatus(tiers.get("EASYTIERSTATUS"));
   		gVolume.setTiers(tiers.get("TIERS"));
   		gVolume.setTierCapacities(tiers.get("TIERCAPACITIES"));
   		
   		// Volume health combines DETECTABLE with PROPAGATED_STATUS.
   		setStatus(gVolume, detectable, propagatedStatus);
	}

	/**
	 * Storage disks are filled like host disks, but with interned values, optional virtual,
	 * solid-state and encryption flags, and the tier list from the caller's map.
	 */
	public void populateStorageDisk(ResultSet resultSet, GraphDisk gDisk, boolean setIsVirtual, HashMap<String,String> tiers)
	throws SQLException {
		Long capacity = (Long)getUpdateDictionary(resultSet.getObject("CAPACITY"));
		String displayName = (String)getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
		String vendor = (String) getUpdateDictionary(resultSet.getObject("VENDOR"));
		String model = (String) getUpdateDictionary(resultSet.getObject("MODEL"));

		// The serial number, possibly already replaced by the unknown-entity label, is interned
		// after getDiskSerialNumber computes it.
		String serialNumber = (String) getUpdateDictionary(getDiskSerialNumber(resultSet));

		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));        

		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));

		gDisk.setCapacity(capacity);
		gDisk.setSerialNumber(serialNumber);
		gDisk.setDisplayName(displayName);
		gDisk.setVendor(vendor);
		gDisk.setModel(model);
		// IS_VIRTUAL is read only when setIsVirtual is true, so callers whose query lacks the
		// column pass false and get FALSE. When it is read, null leaves the flag unset and any
		// nonzero value gives TRUE.
		if (setIsVirtual) {
            Integer isVirtual = (Integer) getUpdateDictionary(resultSet.getObject("IS_VIRTUAL"));
            if(isVirtual != null){
                gDisk.setIsVirtual( isVirtual.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
            }
		} else {
			gDisk.setIsVirtual(Boolean.FALSE);
		}

        Integer isSolidState = (Integer) getUpdateDictionary(resultSet.getObject("IS_SOLID_STATE"));
        if(isSolidState != null){
            gDisk.setIsSolidState( isSolidState.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
        Integer isEncryptable = (Integer) getUpdateDictionary(resultSet.getObject("IS_ENCRYPTABLE"));
        if(isEncryptable != null){
            gDisk.setIsEncryptable( isEncryptable.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
        Integer isEncrypted = (Integer) getUpdateDictionary(resultSet.getObject("IS_ENCRYPTED"));
        if(isEncrypted != null){
            gDisk.setIsEncrypted( isEncrypted.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
        
		// Disks use only the TIERS entry of the map.
		gDisk.setTier(tiers.get("TIERS"));
		gDisk.setOperationalStatus(operationalStatus);
		// Disk health uses CONSOLIDATED_STATUS with DETECTABLE.
		setStatus(gDisk, detectable, consolidateStatus);		
	}
	
	public void populateVolumeGroup(ResultSet resultSet, GraphSwitch gSwitch) throws SQLException {		
	}

	public void populateVMDisk(ResultSet resultSet, GraphVMDisk gDisk) throws SQLException {
		String displayName = (String) getUpdateDictionary(resultSet.getObject("DISPLAY_NAME"));
		String hypervisorName = (String) getUpdateDictionary(resultSet.getObject("HYPERVISOR_NAME"));
		String fileName = (String) getUpdateDictionary(resultSet.getObject("PATH"));
		Long capacity = null;
		// LOGICAL_SIZE is fetched once to test for null and again to convert. A non-null value
		// must be a BigDecimal, and it is narrowed to Long with any fraction dropped.
		if (resultSet.getObject("LOGICAL_SIZE")!= null) {
			capacity = new Long(((BigDecimal)getUpdateDictionary(resultSet.getObject("LOGICAL_SIZE"))).longValue());
		}

		Integer operationalStatus = (Integer) getUpdateDictionary(resultSet.getObject("OPERATIONAL_STATUS"));        
		
		Integer detectable = (Integer) getUpdateDictionary(resultSet.getObject("DETECTABLE"));
		Integer consolidateStatus = (Integer) getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS"));

		gDisk.setDisplayName(displayName);
		gDisk.setHypervisor(hypervisorName);
		gDisk.setFileName(fileName);
		gDisk.setCapacity(capacity);
		gDisk.setOperationalStatus(operationalStatus);		
		// VM disk health uses CONSOLIDATED_STATUS with DETECTABLE.
		setStatus(gDisk, detectable, consolidateStatus);		
	}
	
	/**
	 * A storage resource group's name comes from GROUP_NAME. Its relationship and provisioning
	 * profile get defaults when absent, and its health comes from PROPAGATED_STATUS alone.
	 */
	public void populateSRG(ResultSet resultSet, GraphSRG gSRG) throws SQLException {		
		String creator = (String) getUpdateDictionary(resultSet.getObject("CREATOR"));
		String displayName = (String) getUpdateDictionary(resultSet.getObject("GROUP_NAME"));
		String description = (String) getUpdateDictionary(resultSet.getObject("DESCRIPTION"));
		// LAST_MODIFIED is a BigDecimal that is narrowed to Long when stored; null stays null.
		BigDecimal lastModified = (BigDecimal) getUpdateDictionary(resultSet.getObject("LAST_MODIFIED"));
		String lastModifiedBy = (String) getUpdateDictionary(resultSet.getObject("LAST_MODIFIED_BY"));
		Integer groupType = (Integer) getUpdateDictionary(resultSet.getObject("GROUP_TYPE"));
		Integer flags = (Integer) getUpdateDictionary(resultSet.getObject("FLAGS"));
		
		Integer propagatedStatus = (Integer) getUpdateDictionary(resultSet.getObject("PROPAGATED_STATUS"));
		   		
   		String udp1 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB1"));
   		String udp2 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB2"));
   		String udp3 = (String) getUpdateDictionary(resultSet.getObject("USER_ATTRIB3"));
   		String relationship =(String) getUpdateDictionary(resultSet.getObject("RELATIONSHIP"));
   		// A null or blank RELATIONSHIP is shown as "n/a", so a value of only spaces also becomes
   		// "n/a".
   		if (relationship ==null || relationship.trim().equals("")) relationship = "n/a";

   		// a missing profile id is reported as -1
   		Object tmpObj = getUpdateDictionary(resultSet.getObject("PROFILE_ID"));
   		Integer profileId = null;
   		if (tmpObj==null)
   			profileId = new Integer(-1);
   		else 
   			profileId = (Integer) tmpObj;
   			
                
		gSRG.setCreator(creator);
		gSRG.setDisplayName(displayName);
		gSRG.setDescription(description);
		gSRG.setLastModified(lastModified != null ? new Long(lastModified.longValue()) : null);
		gSRG.setLastModifiedBy(lastModifiedBy);
		gSRG.setGroupType(groupType);
		gSRG.setFlags(flags);
		gSRG.setUDP1(udp1);
		gSRG.setUDP2(udp2);
		gSRG.setUDP3(udp3);
		gSRG.setRelationship(relationship);
		gSRG.setProvisioningProfileID(profileId);
				
		// 1 is passed as detectable instead of a column value, so the group's health is the
		// translated PROPAGATED_STATUS alone.
		setStatus(gSRG, new Integer(1), propagatedStatus);   		
	}

	private String getDiskSerialNumber(ResultSet resultSet) throws SQLException {
		String serialNumber = null;
		boolean isGeneratedSerialNumber = false;
		
		try {
		    // FLAGS may come back as any Number type, so it is read through Number and narrowed to
		    // short before masking. A missing FLAGS column throws SQLException, and the serial is
		    // then treated as not generated.
		    Number flags = (Number)resultSet.getObject("FLAGS");
		    // bit 2 marks a generated serial number
		    isGeneratedSerialNumber = (flags != null) && ((flags.shortValue() & 2) != 0);
		} catch (SQLException ignored){
		    // Keep serialNumber as null and isGeneratedSerialNumber as false
		}
		
		// For example, FLAGS 6 gives 6 & 2 = 2, so the localized unknown-entity label is returned
		// and SERIAL_NUMBER is never read. FLAGS 5 gives 0, so SERIAL_NUMBER is read.
		if(isGeneratedSerialNumber) {
		    serialNumber = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
		}
		else {
		    // The serial is returned as read, not interned; populateStorageDisk interns the result
		    // and populateHostDisk does not.
		    serialNumber = (String)resultSet.getObject("SERIAL_NUMBER");
		}
		
		return serialNumber;
	}
}
