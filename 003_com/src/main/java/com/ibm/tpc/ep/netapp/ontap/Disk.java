/*
 * Models one filer disk. getDisks and getDisk run the disk-list-info command through
 * Entity.getEntities, which creates a Disk for each child element under disk-details and fills it
 * with populate from the XML. toSerializableObject writes every field under its ATTR key and tags
 * the object with entityType "disk". Entity.load reads such an object back by matching keys to
 * field names, so a key restores a field only when the two are spelled the same. getDisk filters
 * by disk name and turns one API error number into a null result, and main exercises these calls
 * against a filer.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.List;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

public class Disk extends Entity {

	public static final String RAID_STATE_PARTNER = "partner";
	public static final String RAID_STATE_PRESENT = "present";
	public static final String RAID_STATE_PENDING = "pending";
	
	/**
	 * Written under Entity.ATTR_ENTITYTYPENAME by toSerializableObject; EntityFactory compares
	 * against this same constant, ignoring case, to decide to build a Disk from a serialized
	 * object.
	 */
	public static final String ATTR_ENTITYTYPE = "disk";
	/**
	 * Each key below is spelled exactly like the field it serializes (for example "aggregate" for
	 * aggregate), because Entity.load looks each non-static declared field up by its own name; a
	 * key that differs from its field leaves that field at its initial value after a load.
	 */
	public static final String ATTR_AGGREGATE = "aggregate";
	public static final String ATTR_BAY = "bay";
	public static final String ATTR_BLOCKSREAD = "blocksRead";
	public static final String ATTR_BLOCKSWRITTEN = "blocksWritten";
	public static final String ATTR_BROKENDETAILS = "brokenDetails";
	public static final String ATTR_BYTESPERSECTOR = "bytesPerSector";
	public static final String ATTR_CHECKSUMCOMPATIBILITY = "checksumCompatibility";
	public static final String ATTR_COPYDESTINATION = "copyDestination";
	public static final String ATTR_COPYPERCENT = "copyPercent";
	public static final String ATTR_DISKMODEL = "diskModel";
	public static final String ATTR_DISKTYPE = "diskType";
	public static final String ATTR_DISKUID = "diskUid";
	public static final String ATTR_EFFECTIVEDISKTYPE = "effectiveDiskType";
	public static final String ATTR_FIRMWAREREVISION = "firmwareRevision";
	public static final String ATTR_GROWNDEFECTLISTCOUNT = "grownDefectListCount";
	public static final String ATTR_HOSTADAPTER = "hostAdapter";
	public static final String ATTR_ID = "id";
	/**
	 * The constant's name is spelled ATTR_DYNAMCALLYQUALIFIED, but its value matches the field
	 * dynamicallyQualified, which is what load uses.
	 */
	public static final String ATTR_DYNAMCALLYQUALIFIED = "dynamicallyQualified";
	public static final String ATTR_OFFLINE = "offline";
	public static final String ATTR_PREFAILED = "prefailed";
	public static final String ATTR_REPLACING = "replacing";
	public static final String ATTR_ZEROED = "zeroed";
	public static final String ATTR_PHYSICALBLOCKS = "physicalBlocks";
	public static final String ATTR_PHYSICALSPACE = "physicalSpace";
	public static final String ATTR_PLEX = "plex";
	public static final String ATTR_POOL = "pool";
	public static final String ATTR_PORT = "port";
	public static final String ATTR_PORTNAME = "portName";
	public static final String ATTR_POWERONHOURS = "poweronHours";
	public static final String ATTR_RAIDGROUP = "raidGroup";
	public static final String ATTR_RAIDSTATE = "raidState";
	public static final String ATTR_RAIDTYPE = "raidType";
	public static final String ATTR_RAWDISKSECTORS = "rawDiskSectors";
	public static final String ATTR_RECONSTRUCTIONPERCENT = "reconstructionPercent";
	public static final String ATTR_RPM = "rpm";
	public static final String ATTR_SCRUBCOUNT = "scrubCount";
	public static final String ATTR_SCRUBLASTDONE = "scrubLastDone";
	public static final String ATTR_SECONDARYNAME = "secondaryName";
	public static final String ATTR_SECONDARYPORT = "secondaryPort";
	public static final String ATTR_SERIALNUMBER = "serialNumber";
	public static final String ATTR_SHELF = "shelf";
	public static final String ATTR_SHMTIMEINTERVAL = "shmTimeInterval";
	/**
	 * This key is "usedBlock" and so is the field it restores. Entity.load looks fields up by field
	 * name, so renaming either side changes which value is restored.
	 */
	public static final String ATTR_USEDBLOCKS = "usedBlock";
	public static final String ATTR_USEDSPACE = "usedSpace";
	public static final String ATTR_VENDORID = "vendorId";
	public static final String ATTR_VOLUME = "volume";
	public static final String ATTR_ZEROINGPERCENT = "zeroingPercent";
	
	
	/**
	 * Initial values here match the fallbacks populate passes for absent XML children (null, "0",
	 * "false") and the third argument toSerializableObject passes for each key, so a disk with no
	 * data serializes with those defaults throughout.
	 */
	private String aggregate = null;
	private String bay = null;
	private long blocksRead = 0;
	private long blocksWritten = 0;
	private String brokenDetails = null;
	private int bytesPerSector = 0;
	private String checksumCompatibility = null;
	private String copyDestination = null;
	private int copyPercent = 0;
	private String diskModel = null;
	private String diskType = null;
	private String diskUid = null;
	private String effectiveDiskType = null;
	private String firmwareRevision = null;
	private long grownDefectListCount = 0;
	private String hostAdapter = null;
	private int id = 0;
	private boolean dynamicallyQualified = false;
	private boolean offline = false;
	private boolean prefailed = false;
	private boolean replacing = false;
	private boolean zeroed = false;
	private long physicalBlocks = 0;
	private long physicalSpace = 0;
	private String plex = null;
	private String pool = null;
	private String port = null;
	private String portName = null;
	private long poweronHours = 0;
	private String raidGroup = null;
	private String raidState = null;
	private String raidType = null;
	private long rawDiskSectors = 0;
	private int reconstructionPercent = 0;
	private int rpm = 0;
	private long scrubCount = 0;
	private long scrubLastDone = 0;
	private String secondaryName = null;
	private String secondaryPort = null;
	private String serialNumber = null;
	private String shelf = null;
	private long shmTimeInterval = 0;
	private long usedBlock = 0;
	private long usedSpace = 0;
	private String vendorId = null;
	private String volume = null;
	private int zeroingPercent = 0;
	
	
	/**
	 * @param connection
	 * 		The connection to the storage system
	 * @return
	 * 		The list of disks
	 * @throws NetAppException
	 */
	@SuppressWarnings("unchecked")
	public static List<Disk> getDisks(OntapConnection connection) throws NetAppException {
		// Passing null properties sends no filter, so the command covers every disk. The result is
		// null rather than empty when nothing comes back, because Entity.populateList only creates
		// its list when it adds the first entity.
		return (List<Disk>) getEntities(Disk.class, connection, "disk-list-info", null, "disk-details");
	}
	
	
	/**
	 * @param connection
	 * 		The connection to the storage system
	 * @param diskName
	 * 		The name of the disk to return
	 * @return
	 * 		The specified disk
	 * @throws NetAppException
	 */
	@SuppressWarnings("unchecked")
	public static Disk getDisk(OntapConnection connection, String diskName) throws NetAppException
	{
		// Hashtable rejects null values, so a null diskName throws NullPointerException here
		// before any command is sent.
		Hashtable<String, String> properties = new Hashtable<String, String>();
		properties.put("disk", diskName);
		List<Disk> list = null;
		try {
			list = (List<Disk>) getEntities(Disk.class, connection, "disk-list-info", properties, "disk-details");
		}
		catch (NetAppException ex)
		{
			// Only a NaAPIFailedException wrapped as the cause is inspected; any other failure, or
			// any other error number, is rethrown unchanged.
			Throwable cause = ex.getCause();
			if ((cause != null) && (cause instanceof NaAPIFailedException))
			{
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				// Error number 13150 from the filer is reported to the caller as a null result
				// instead of an exception.
				if (nae.getErrno() == 13150)
					return null;
			}
			throw ex;
		}
		// A non-null list always holds at least one disk, since populateList never returns an
		// empty list, so get(0) cannot fail here; when several disks match, the first one is
		// returned.
		if (list != null)
			return list.get(0);
		else
			return null;
	}
	
	
	/**
	 * Reads each value from the child element with the hyphenated XML name. Absent strings become
	 * null and absent numbers parse their "0" fallback; a present value that is not a number makes
	 * parseInt or parseLong throw NumberFormatException, which is not a NetAppException.
	 */
	@Override
	protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException {
		// name is the inherited Entity field, so getName and equals see the value read here.
		name = connection.getChildContent(elem, "name", null);
		aggregate = connection.getChildContent(elem, "aggregate", null);
		bay = connection.getChildContent(elem, "bay", null);
		// Example: <blocks-read>1234</blocks-read> gives 1234, and a missing blocks-read child
		// gives the fallback "0", so 0.
		blocksRead = Long.parseLong(connection.getChildContent(elem, "blocks-read", "0"));
		blocksWritten = Long.parseLong(connection.getChildContent(elem, "blocks-written", "0"));
		brokenDetails = connection.getChildContent(elem, "broken-details", null);
		// The int fields parse with Integer.parseInt, so text outside the int range throws even
		// though the value would fit in a long.
		bytesPerSector = Integer.parseInt(connection.getChildContent(elem, "bytes-per-sector", "0"));
		checksumCompatibility = connection.getChildContent(elem, "checksum-compatibility", null);
		copyDestination = connection.getChildContent(elem, "copy-destination", null);
		copyPercent = Integer.parseInt(connection.getChildContent(elem, "copy-percent", "0"));
		diskModel = connection.getChildContent(elem, "disk-model", null);
		diskType = connection.getChildContent(elem, "disk-type", null);
		diskUid = connection.getChildContent(elem, "disk-uid", null);
		effectiveDiskType = connection.getChildContent(elem, "effective-disk-type", null);
		firmwareRevision = connection.getChildContent(elem, "firmware-revision", null);
		grownDefectListCount = Long.parseLong(connection.getChildContent(elem, "grown-defect-list-count", "0"));
		hostAdapter = connection.getChildContent(elem, "host-adapter", null);
		id = Integer.parseInt(connection.getChildContent(elem, "id", "0"));
		// Flags are true only for the text "true" in any letter case: "TRUE" gives true, while
		// "yes", "1" or a missing child give false.
		dynamicallyQualified = connection.getChildContent(elem, "is-dynamically-qualified", "false").equalsIgnoreCase("true");
		offline = connection.getChildContent(elem, "is-offline", "false").equalsIgnoreCase("true");
		prefailed = connection.getChildContent(elem, "is-prefailed", "false").equalsIgnoreCase("true");
		replacing = connection.getChildContent(elem, "is-replacing", "false").equalsIgnoreCase("true");
		zeroed = connection.getChildContent(elem, "is-zeroed", "false").equalsIgnoreCase("true");
		physicalBlocks = Long.parseLong(connection.getChildContent(elem, "physical-blocks", "0"));
		physicalSpace = Long.parseLong(connection.getChildContent(elem, "physical-space", "0"));
		plex = connection.getChildContent(elem, "plex", null);
		pool = connection.getChildContent(elem, "pool", null);
		port = connection.getChildContent(elem, "port", null);
		portName = connection.getChildContent(elem, "port-name", null);
		poweronHours = Long.parseLong(connection.getChildContent(elem, "poweron-hours", "0"));
		raidGroup = connection.getChildContent(elem, "raid-group", null);
		raidState = connection.getChildContent(elem, "raid-state", null);
		raidType = connection.getChildContent(elem, "raid-type", null);
		rawDiskSectors = Long.parseLong(connection.getChildContent(elem, "raw-disk-sectors", "0"));
		reconstructionPercent = Integer.parseInt(connection.getChildContent(elem, "reconstruction-percent", "0"));
		rpm = Integer.parseInt(connection.getChildContent(elem, "rpm", "0"));
		scrubCount = Long.parseLong(connection.getChildContent(elem, "scrub-count", "0"));
		scrubLastDone = Long.parseLong(connection.getChildContent(elem, "scrub-last-done", "0"));
		secondaryName = connection.getChildContent(elem, "secondary-name", null);
		secondaryPort = connection.getChildContent(elem, "secondary-port", null);
		serialNumber = connection.getChildContent(elem, "serial-number", null);
		shelf = connection.getChildContent(elem, "shelf", null);
		shmTimeInterval = Long.parseLong(connection.getChildContent(elem, "shm-time-interval", "0"));
		// The XML child is "used-blocks", but the field and its serialized key are both
		// "usedBlock".
		usedBlock = Long.parseLong(connection.getChildContent(elem, "used-blocks", "0"));
		usedSpace = Long.parseLong(connection.getChildContent(elem, "used-space", "0"));
		vendorId = connection.getChildContent(elem, "vendor-id", null);
		volume = connection.getChildContent(elem, "volume", null);
		zeroingPercent = Integer.parseInt(connection.getChildContent(elem, "zeroing-percent", "0"));
		
		// Always true, so Entity.populateList keeps every element it parses and never skips a
		// disk.
		return true;
	}


	/**
	 * The name uses the two-argument putString, while every other field passes a third argument
	 * equal to the field's initial value.
	 */
	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		
		// EntityFactory reads this entityType to pick the class, so an object without it cannot be
		// rebuilt as a Disk.
		obj.putString(Entity.ATTR_ENTITYTYPENAME, ATTR_ENTITYTYPE);
		
		obj.putString(Entity.ATTR_NAME, name);
		obj.putString(ATTR_AGGREGATE, aggregate, null);
		obj.putString(ATTR_BAY, bay, null);
		obj.putLong(ATTR_BLOCKSREAD, blocksRead, 0);
		obj.putLong(ATTR_BLOCKSWRITTEN, blocksWritten, 0);
		obj.putString(ATTR_BROKENDETAILS, brokenDetails, null);
		obj.putInt(ATTR_BYTESPERSECTOR, bytesPerSector, 0);
		obj.putString(ATTR_CHECKSUMCOMPATIBILITY, checksumCompatibility, null);
		obj.putString(ATTR_COPYDESTINATION, copyDestination, null);
		obj.putInt(ATTR_COPYPERCENT, copyPercent, 0);
		obj.putString(ATTR_DISKMODEL, diskModel, null);
		obj.putString(ATTR_DISKTYPE, diskType, null);
		obj.putString(ATTR_DISKUID, diskUid, null);
		obj.putString(ATTR_EFFECTIVEDISKTYPE, effectiveDiskType, null);
		obj.putString(ATTR_FIRMWAREREVISION, firmwareRevision, null);
		obj.putLong(ATTR_GROWNDEFECTLISTCOUNT, grownDefectListCount, 0);
		obj.putString(ATTR_HOSTADAPTER, hostAdapter, null);
		// Entity.load casts stored numbers to Long and narrows them with intValue for int fields,
		// so id and the other int values come back as ints after a load.
		obj.putInt(ATTR_ID, id, 0);
		obj.putBoolean(ATTR_DYNAMCALLYQUALIFIED, dynamicallyQualified, false);
		obj.putBoolean(ATTR_OFFLINE, offline, false);
		obj.putBoolean(ATTR_PREFAILED, prefailed, false);
		obj.putBoolean(ATTR_REPLACING, replacing, false);
		obj.putBoolean(ATTR_ZEROED, zeroed, false);
		obj.putLong(ATTR_PHYSICALBLOCKS, physicalBlocks, 0);
		obj.putLong(ATTR_PHYSICALSPACE, physicalSpace, 0);
		obj.putString(ATTR_PLEX, plex, null);
		obj.putString(ATTR_POOL, pool, null);
		obj.putString(ATTR_PORT, port, null);
		obj.putString(ATTR_PORTNAME, portName, null);
		obj.putLong(ATTR_POWERONHOURS, poweronHours, 0);
		obj.putString(ATTR_RAIDGROUP, raidGroup, null);
		obj.putString(ATTR_RAIDSTATE, raidState, null);
		obj.putString(ATTR_RAIDTYPE, raidType, null);
		obj.putLong(ATTR_RAWDISKSECTORS, rawDiskSectors, 0);
		obj.putInt(ATTR_RECONSTRUCTIONPERCENT, reconstructionPercent, 0);
		obj.putInt(ATTR_RPM, rpm, 0);
		obj.putLong(ATTR_SCRUBCOUNT, scrubCount, 0);
		obj.putLong(ATTR_SCRUBLASTDONE, scrubLastDone, 0);
		obj.putString(ATTR_SECONDARYNAME, secondaryName, null);
		obj.putString(ATTR_SECONDARYPORT, secondaryPort, null);
		obj.putString(ATTR_SERIALNUMBER, serialNumber, null);
		obj.putString(ATTR_SHELF, shelf, null);
		obj.putLong(ATTR_SHMTIMEINTERVAL, shmTimeInterval, 0);
		// Serialized under "usedBlock", the same name as the field, which is what lets load
		// restore it.
		obj.putLong(ATTR_USEDBLOCKS, usedBlock, 0);
		obj.putLong(ATTR_USEDSPACE, usedSpace, 0);
		obj.putString(ATTR_VENDORID, vendorId, null);
		obj.putString(ATTR_VOLUME, volume, null);
		obj.putInt(ATTR_ZEROINGPERCENT, zeroingPercent, 0);
		
		return obj;
	}


	@Override
	public String toString() {
		// Returns the same verbose JSON that Entity.equals compares, so two disks that print alike
		// are equal.
		return this.toSerializableObject().toVerboseJSON();
	}


	/**
	 * The accessors below return what populate or load last stored: null for absent strings, 0 for
	 * absent numbers, false for absent flags.
	 */
	public String getAggregate() {
		return aggregate;
	}


	public String getBay() {
		return bay;
	}


	public long getBlocksRead() {
		return blocksRead;
	}


	public long getBlocksWritten() {
		return blocksWritten;
	}


	public String getBrokenDetails() {
		return brokenDetails;
	}


	public int getBytesPerSector() {
		return bytesPerSector;
	}


	public String getChecksumCompatibility() {
		return checksumCompatibility;
	}


	public String getCopyDestination() {
		return copyDestination;
	}


	public int getCopyPercent() {
		return copyPercent;
	}


	public String getDiskModel() {
		return diskModel;
	}


	public String getDiskType() {
		return diskType;
	}


	public String getDiskUid() {
		return diskUid;
	}


	public String getEffectiveDiskType() {
		return effectiveDiskType;
	}


	public String getFirmwareRevision() {
		return firmwareRevision;
	}


	public long getGrownDefectListCount() {
		return grownDefectListCount;
	}


	public String getHostAdapter() {
		return hostAdapter;
	}


	public int getId() {
		return id;
	}


	public boolean isDynamicallyQualified() {
		return dynamicallyQualified;
	}


	/**
	 * True only when is-offline was "true" in any case, or when a loaded object held true under
	 * "offline".
	 */
	public boolean isOffline() {
		return offline;
	}


	public boolean isPrefailed() {
		return prefailed;
	}


	public boolean isReplacing() {
		return replacing;
	}


	public boolean isZeroed() {
		return zeroed;
	}


	public long getPhysicalBlocks() {
		return physicalBlocks;
	}


	public long getPhysicalSpace() {
		return physicalSpace;
	}


	public String getPlex() {
		return plex;
	}


	public String getPool() {
		return pool;
	}


	public String getPort() {
		return port;
	}


	public String getPortName() {
		return portName;
	}


	public long getPoweronHours() {
		return poweronHours;
	}


	public String getRaidGroup() {
		return raidGroup;
	}


	public String getRaidState() {
		return raidState;
	}


	public String getRaidType() {
		return raidType;
	}


	public long getRawDiskSectors() {
		return rawDiskSectors;
	}


	public int getReconstructionPercent() {
		return reconstructionPercent;
	}


	public int getRpm() {
		return rpm;
	}


	public long getScrubCount() {
		return scrubCount;
	}


	public long getScrubLastDone() {
		return scrubLastDone;
	}


	public String getSecondaryName() {
		return secondaryName;
	}


	public String getSecondaryPort() {
		return secondaryPort;
	}


	public String getSerialNumber() {
		return serialNumber;
	}


	public String getShelf() {
		return shelf;
	}


	public long getShmTimeInterval() {
		return shmTimeInterval;
	}


	/**
	 * Returns the field usedBlock; the getter's plural name differs from both the field and its
	 * key.
	 */
	public long getUsedBlocks() {
		return usedBlock;
	}


	public long getUsedSpace() {
		return usedSpace;
	}


	public String getVendorId() {
		return vendorId;
	}


	public String getVolume() {
		return volume;
	}


	public int getZeroingPercent() {
		return zeroingPercent;
	}


	/**
	 * Simple test of the Disk class's methods
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Lists all disks, fetches the first one again by name, then asks for a name expected to
		// be absent, which exercises the null result from getDisk.
		try
		{
			Disk disk = null;
			//Connect to the Filer
			OntapConnection conn = new OntapConnection("filer.example", "root", "PASSWORD_PLACEHOLDER");
			
			//Get a list of all disks
			System.out.println("***Listing disks***");
			List<Disk> list = getDisks(conn);
			// getDisks returns null rather than an empty list, so null is the only "no disks" case
			// to check.
			if (list == null)
				System.out.println("No disks found");
			else
			{	
				System.out.println("Found " + list.size() + " disks: ");
				for(Disk d : list)
					System.out.println(d.toSerializableObject().toCompactJSON());
			}
			
			//Get a disk that does exist, and print out all attributes
			if (list != null)
			{	
				System.out.println("\n***Getting a disk that exists***");
				// The lookup uses the name populate read, so a successful round trip shows that
				// filtering by the "disk" property finds the same disk.
				disk = getDisk(conn, list.get(0).getName());
				if (disk != null)
					System.out.println(disk.toSerializableObject().toVerboseJSON());
				else
					System.out.println("ERROR: Disk " + list.get(0).getName() + " not found");
			}
				
			//Get a disk that does not exist
			System.out.println("\n***Getting a disk that hopefully does not exist***");
			// Expected to end in null through the error number check in getDisk; any other failure
			// reaches the catch below.
			disk = getDisk(conn, "disk_does_not_exit");
			if (disk != null)
				System.out.println(disk.toSerializableObject().toCompactJSON());
			else
				System.out.println("Disk disk_does_not_exit not found");
			
			System.out.println("\n***Completed all tests***");
		}
		catch (Exception e)
		{
			// Any exception, including a failed connection or a rethrown NetAppException, stops
			// the remaining steps and only prints its stack trace.
			e.printStackTrace();
		}
	}
}
