/*
 * Models one storage volume read from an ONTAP filer through the NetApp manage API, and offers
 * static operations that list, fetch, create, resize, destroy and take volumes offline or online.
 * Reads go through the inherited getEntitiesWithIterator with the volume-list-info iterator API
 * names and "verbose" set. populate copies one returned NaElement into the fields, and
 * toSerializableObject turns those fields back into an object keyed by the ATTR constants, which
 * toString prints as compact JSON. handleList rebuilds the three list fields from JSON arrays.
 * Each change operation builds an argument table, lets the caller's entries override it, invokes
 * one command and, for create and resize, reads the volume back through getVolume.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.OrderedJSONObject;
import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

/**
 * The fields hold the last values copied in by populate or handleList; apart from those two paths
 * and CloneParentInfo's setters there are no setters, so a Volume is filled in once and then read.
 */
public class Volume extends Entity {
	/**
	 * Written under the fixed key "entityType" so a consumer of the serialized form can tell a
	 * volume from other entity kinds.
	 */
	public static final String ATTR_ENTITYTYPE = "volume";
	/**
	 * Each ATTR value below equals the name of the field it serializes; handleList depends on
	 * that, because it compares reflected field names against ATTR_CLONECHILDREN, ATTR_PLEXES and
	 * ATTR_CLONEPARENTS.
	 */
	public static final String ATTR_AUTOSIZEINCREMENTSIZE = "autosizeIncrementSize";
	public static final String ATTR_AUTOSIZEENABLED = "autosizeEnabled";
	public static final String ATTR_AUTOSIZEMAXIMUMSIZE = "autosizeMaximumSize";
	public static final String ATTR_CHECKSUMSTYLE = "checksumStyle";
	public static final String ATTR_CLONECHILDREN = "cloneChildren";
	public static final String ATTR_CLONEPARENTS = "cloneParents";
	public static final String ATTR_COMPRESSEDDATA = "compressedData";
	public static final String ATTR_DECOMPRESSEDDATA = "decompressedData";
	public static final String ATTR_DECOMPRESSIONCOMPLETEPERCENT = "decompressionCompletePercent";
	public static final String ATTR_COMPRESSIONENABLED = "compressionEnabled";
	public static final String ATTR_COMPRESSIONSAVEDPERCENT = "compressionSavedPercent";
	public static final String ATTR_CONTAININGAGGREGATE = "containingAggregate";
	public static final String ATTR_DISKCOUNT = "diskCount";
	public static final String ATTR_EXPIRYDATE = "expiryDate";
	public static final String ATTR_FILESTOTAL = "filesTotal";
	public static final String ATTR_FILESUSED = "filesUsed";
	public static final String ATTR_FORMATTEDEXPIRYDATE = "formattedExpiryDate";
	public static final String ATTR_CHECKSUMENABLED = "checksumEnabled";
	public static final String ATTR_INSNAPMIRRORJUMPAHEAD = "inSnapmirrorJumpahead";
	public static final String ATTR_INCONSISTENT = "inconsistent";
	public static final String ATTR_INVALID = "invalid";
	public static final String ATTR_SNAPLOCK = "snaplock";
	public static final String ATTR_UNRECOVERABLE = "unrecoverable";
	public static final String ATTR_WRAPAROUND = "wraparound";
	public static final String ATTR_MIRRORSTATUS = "mirrorStatus";
	public static final String ATTR_OWNINGVFILER = "owningvFiler";
	public static final String ATTR_PERCENTUSED = "percentUsed";
	public static final String ATTR_PLEXCOUNT = "plexCount";
	public static final String ATTR_PLEXES = "plexes";
	public static final String ATTR_QUOTAINIT = "quotaInit";
	public static final String ATTR_RAIDSIZE = "raidSize";
	public static final String ATTR_RAIDSTATUS = "raidStatus";
	public static final String ATTR_REMOTELOCATION = "remoteLocation";
	public static final String ATTR_RESERVE = "reserve";
	public static final String ATTR_RESERVEREQUIRED = "reserveRequired";
	public static final String ATTR_RESERVEUSED = "reserveUsed";
	public static final String ATTR_RESERVEUSEDACTUAL = "reserveUsedActual";
	public static final String ATTR_SISLASTOPERATIONBEGIN = "sisLastOperationBegin";
	public static final String ATTR_SISLASTOPERATIONEND = "sisLastOperationEnd";
	public static final String ATTR_SISLASTOPERATIONERROR = "sisLastOperationError";
	public static final String ATTR_SISLASTOPERATIONSIZE = "sisLastOperationSize";
	public static final String ATTR_SISPERCENTSAVED = "sisPercentSaved";
	public static final String ATTR_SISPROGRESS = "sisProgress";
	public static final String ATTR_SISSCHEDULE = "sisSchedule";
	public static final String ATTR_SISSIZESAVED = "sisSizeSaved";
	public static final String ATTR_SISSIZESHARED = "sisSizeShared";
	public static final String ATTR_SISSTATE = "sisState";
	public static final String ATTR_SISSTATUS = "sisStatus";
	public static final String ATTR_SISTYPE = "sisType";
	public static final String ATTR_SIZEAVAILABLE = "sizeAvailable";
	public static final String ATTR_SIZETOTAL = "sizeTotal";
	public static final String ATTR_SIZEUSED = "sizeUsed";
	public static final String ATTR_SNAPAUTODELETECOMMITMENT = "snapAutodeleteCommitment";
	public static final String ATTR_SNAPAUTODELETEDEFERDELETE = "snapAutodeleteDeferDelete";
	public static final String ATTR_SNAPAUTODELETEDELETEORDER = "snapAutodeleteDeleteOrder";
	public static final String ATTR_SNAPAUTODELETEDESTROYLIST = "snapAutodeleteDestroyList";
	public static final String ATTR_SNAPAUTODELETEPREFIX = "snapAutodeletePrefix";
	public static final String ATTR_SNAPAUTODELETESTATE = "snapAutodeleteState";
	public static final String ATTR_SNAPAUTODELETETARGETFREESPACE = "snapAutodeleteTargetFreeSpace";
	public static final String ATTR_SNAPAUTODELETETRIGGER = "snapAutodeleteTrigger";
	public static final String ATTR_SNAPLOCKTYPE = "snaplockType";
	public static final String ATTR_SNAPSHOTBLOCKSRESERVED = "snapshotBlocksReserved";
	public static final String ATTR_SNAPSHOTPERCENTRESERVED = "snapshotPercentReserved";
	public static final String ATTR_SPACERESERVE = "spaceReserve";
	public static final String ATTR_SPACERESERVEENABLED = "spaceReserveEnabled";
	public static final String ATTR_STATE = "state";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_UUID = "uuid";

	
	/**
	 * A non-static inner class, so each instance is tied to a Volume; code outside Volume would
	 * need volume.new CloneParentInfo(). Either name may be null, but populate adds an entry only
	 * when at least one of them is present.
	 */
	public class CloneParentInfo {
		/**
		 * These two keys name the members of each clone-parent JSON object, both when handleList
		 * reads one and when toSerializableObject writes one.
		 */
		public static final String ATTR_SNAPSHOTNAME = "snapshotName";
		public static final String ATTR_VOLUMENAME = "volumeName";

		private String snapshotName = null;
		private String volumeName = null;
		
		public String getSnapshotName() {
			return snapshotName;
		}
		
		public void setSnapshotName(String snapshotName) {
			this.snapshotName = snapshotName;
		}
		
		public String getVolumeName() {
			return volumeName;
		}
		
		public void setVolumeName(String volumeName) {
			this.volumeName = volumeName;
		}
		
		/**
		 * Both names are passed with null as the third argument, the same as the String fields of
		 * Volume, so an entry missing one name is handled like a missing volume-level string.
		 */
		public SerializableObject toSerializableObject() {
			SerializableObject obj = new SerializableObject();
			obj.putString(ATTR_SNAPSHOTNAME, snapshotName, null);
			obj.putString(ATTR_VOLUMENAME, volumeName, null);
			return obj;
		}
	}
		
	/**
	 * Numeric fields start at 0 and booleans at false, and these same values are the third
	 * argument of the matching put call in toSerializableObject.
	 */
	private long autosizeIncrementSize = 0;
	private boolean autosizeEnabled = false;
	private long autosizeMaximumSize = 0;
	private String checksumStyle = null;
	/**
	 * Stays null, not empty, until at least one clone child with a name is found;
	 * toSerializableObject then leaves the "cloneChildren" key out entirely.
	 */
	private List<String> cloneChildren = null;
	/**
	 * Null until populate finds a parent entry with a snapshot or volume name, or handleList
	 * rebuilds it from JSON.
	 */
	private List<CloneParentInfo> cloneParents = null;
	private long compressedData = 0;
	private long decompressedData = 0;
	private int decompressionCompletePercent = 0;
	private boolean compressionEnabled = false;
	private int compressionSavedPercent = 0;
	private String containingAggregate = null;
	private long diskCount = 0;
	private long expiryDate = 0;
	private long filesTotal = 0;
	private long filesUsed = 0;
	private String formattedExpiryDate = null;
	private boolean checksumEnabled = false;
	private boolean inSnapmirrorJumpahead = false;
	private boolean inconsistent = false;
	private boolean invalid = false;
	private boolean snaplock = false;
	private boolean unrecoverable = false;
	private boolean wraparound = false;
	private String mirrorStatus = null;
	private String owningvFiler = null;
	private int percentUsed = 0;
	private int plexCount = 0;
	/**
	 * Filled like cloneChildren, from each child's "name" under the "plexes" element, and left
	 * null when none carry a name.
	 */
	private List<String> plexes = null;
	private int quotaInit = 0;
	private int raidSize = 0;
	private String raidStatus = null;
	private String remoteLocation = null;
	private long reserve = 0;
	private long reserveRequired = 0;
	private long reserveUsed = 0;
	private long reserveUsedActual = 0;
	private String sisLastOperationBegin = null;
	private String sisLastOperationEnd = null;
	private String sisLastOperationError = null;
	private long sisLastOperationSize = 0;
	private int sisPercentSaved = 0;
	private String sisProgress = null;
	private String sisSchedule = null;
	private long sisSizeSaved = 0;
	private long sisSizeShared = 0;
	private String sisState = null;
	private String sisStatus = null;
	private String sisType = null;
	private long sizeAvailable = 0;
	private long sizeTotal = 0;
	private long sizeUsed = 0;
	private String snapAutodeleteCommitment = null;
	private String snapAutodeleteDeferDelete = null;
	private String snapAutodeleteDeleteOrder = null;
	private String snapAutodeleteDestroyList = null;
	private String snapAutodeletePrefix = null;
	private String snapAutodeleteState = null;
	private int snapAutodeleteTargetFreeSpace = 0;
	private String snapAutodeleteTrigger = null;
	private String snaplockType = null;
	private long snapshotBlocksReserved = 0;
	private int snapshotPercentReserved = 0;
	private String spaceReserve = null;
	private boolean spaceReserveEnabled = false;
	private String state = null;
	private String type = null;
	private String uuid = null;
	
	/**
	 * Rebuilds a list-valued field from a JSON array; value must be a JSONArray or the cast throws
	 * ClassCastException. Field names are compared case-insensitively against the ATTR constants,
	 * and any other list field is left unchanged without an error.
	 */
	protected void handleList(Field f, Object value) throws IllegalAccessException {
		String fieldName = f.getName();
		
		// cloneChildren and plexes share one branch because both hold plain strings; each array
		// element is cast to String, so a number or object in the array throws ClassCastException.
		if (fieldName.equalsIgnoreCase(ATTR_CLONECHILDREN) || fieldName.equalsIgnoreCase(ATTR_PLEXES)) {
			List<String> values = new Vector<String>();
			
			for (int i = 0; i < ((JSONArray)value).size(); i++) {
				String data = (String) ((JSONArray)value).get(i);

				values.add(data);
			}
			// The new Vector replaces whatever list the field held before rather than adding to
			// it, so calling this twice leaves only the second array's entries.
			f.set(this, values);
		} else if (fieldName.equalsIgnoreCase(ATTR_CLONEPARENTS)) {
			List<CloneParentInfo> cloneParents = new Vector<CloneParentInfo>();
			
			for (int i = 0; i < ((JSONArray)value).size(); i++) {
				// Each clone-parent entry must be an OrderedJSONObject; a key missing from it
				// leaves that name null on the CloneParentInfo rather than skipping the entry.
				OrderedJSONObject parent = (OrderedJSONObject) ((JSONArray)value).get(i);
				CloneParentInfo info = new CloneParentInfo();
				
				info.setSnapshotName((String) parent.get(CloneParentInfo.ATTR_SNAPSHOTNAME));
				info.setVolumeName((String) parent.get(CloneParentInfo.ATTR_VOLUMENAME));
				cloneParents.add(info);
			}
			f.set(this, cloneParents);
		}
	}
	
	/**
	 * Lists every volume the connection can see, with "verbose" set to true so the filer returns
	 * the detailed attributes that populate reads.
	 */
	public static List<Volume> getVolumes(OntapConnection connection) throws NetAppException {
		// Set up properties
		Hashtable<String,String> properties = new Hashtable<String,String>();
		
		// No "volume" property is set here, unlike getVolume, so the iterator is not limited to
		// one name.
		properties.put("verbose", "true");
		return (List<Volume>) getEntitiesWithIterator(Volume.class, connection, 
				"volume-list-info-iter-start", "volume-list-info-iter-next", "volume-list-info-iter-end", properties,
				"volumes");
	}
	
	/**
	 * Fetches one volume by name using the same iterator calls as getVolumes, with "volume" added
	 * to narrow the result.
	 */
	public static Volume getVolume(OntapConnection connection, String name) throws NetAppException {
		// Set up properties
		Hashtable<String,String> properties = new Hashtable<String,String>();
		List<Volume> list = null;
		
		properties.put("volume", name);
		properties.put("verbose", "true");
		try {
			list = (List<Volume>) getEntitiesWithIterator(Volume.class, connection, 
					"volume-list-info-iter-start", "volume-list-info-iter-next", "volume-list-info-iter-end", properties,
					"volumes");
		} catch (NetAppException ex) {
			// Only an API failure carrying errno 13040 is turned into a null result; any other
			// NetAppException, including one with no cause, is rethrown unchanged.
			Throwable cause = ex.getCause();
			
			if (cause != null && cause instanceof NaAPIFailedException) {
				// errno 13040 is treated as "volume not found"
				NaAPIFailedException nae = (NaAPIFailedException) cause;
				
				if (nae.getErrno() == 13040) return null;
			}
			throw ex;
		}
		// Returns the first element of the list; a null list also gives null, so callers get null
		// both for the not-found errno and for a null listing.
		if (list != null) {
			return list.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Creates a volume of sizeInGB gigabytes in the given aggregate, then returns it as re-read
	 * from the filer; the result can be null if getVolume then reports the volume as not found.
	 */
	public static Volume createVolume(OntapConnection connection, String name,
			long sizeInGB, String aggregate, Hashtable<String, String> properties) throws NetAppException {
		// First make sure we have a valid connection
		if (connection == null) throw new NetAppException("ONTAP connection is null");
		
		// Validate arguments
		if (name == null || name.length() == 0) throw new NetAppException("Volume name is null or empty");
		// Arguments are checked before any command is sent, so a bad name, aggregate or size never
		// reaches the filer.
		if (aggregate == null || aggregate.length() == 0) throw new NetAppException("Aggregate name is null or empty");
		// Zero and negative sizes are rejected, so the size sent is at least "1g".
		if (sizeInGB <= 0) throw new NetAppException("Invalid volume size " + sizeInGB);
		
		// Set up properties
		Hashtable<String,String> props = new Hashtable<String,String>();
		
		props.put("volume", name);
		// The size is sent as text with a "g" suffix, for example 20 becomes "20g".
		props.put("size", sizeInGB + "g");
		props.put("containing-aggr-name", aggregate);
		
		// Now add the properties passed into the method, if any; they override the ones set above
		if (properties != null) {
			// Caller entries are copied after the defaults, so a caller "size" of "500m" replaces
			// "20g". A Hashtable holds no null keys or values, so every entry copied here has
			// both.
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		
		// Invoke the command
		connection.invokeCommand("volume-create", props, null);
		
		// Get the volume and return it
		return getVolume(connection, name);
	}
	
	/**
	 * Grows or shrinks a volume by changeInGB gigabytes relative to its current size, then
	 * re-reads it through getVolume.
	 */
	public static Volume changeVolumeSize(OntapConnection connection, String name, long changeInGB, 
			Hashtable<String, String> properties) throws NetAppException {
		// First make sure we have a valid connection
		if (connection == null) throw new NetAppException("ONTAP connection is null");
		
		// Validate arguments
		if (name == null || name.length() == 0) throw new NetAppException("Volume name is null or empty");
		// Zero is rejected because a change of nothing would still send a command; any non-zero
		// value, positive or negative, is accepted.
		if (changeInGB == 0) throw new NetAppException("Invalid change size " + changeInGB);
		
		// Set up properties
		Hashtable<String,String> props = new Hashtable<String,String>();
		
		props.put("volume", name);
		// The sign picks the prefix, so 10 becomes "+10g" and -5 becomes "-5g", making the new
		// size relative to the current one.
		if (changeInGB > 0) {
			props.put("new-size", "+" + changeInGB + "g");			
		} else {
			// The value is negated before joining so the text carries one minus sign, for example
			// -5 becomes 5 and then "-5g".
			props.put("new-size", "-" + (-changeInGB) + "g");
		}
		
		// Now add the properties passed into the method, if any; they override the ones set above
		if (properties != null) {
			// As in createVolume, a caller entry such as "new-size" replaces the relative value
			// built above.
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		
		// Invoke the command
		connection.invokeCommand("volume-size", props, null);
		
		// Get the volume and return it
		return getVolume(connection, name);
	}
	
	/**
	 * Sends volume-destroy for the named volume. Unlike create and resize, nothing is read back,
	 * so success means only that invokeCommand returned without throwing.
	 */
	public static void deleteVolume(OntapConnection connection, String name, Hashtable<String, String> properties) throws NetAppException {
		// First make sure we have a valid connection
		if (connection == null) throw new NetAppException("ONTAP connection is null");
		
		// Validate arguments
		if (name == null || name.length() == 0) throw new NetAppException("Volume name is null or empty");
		
		// Set up properties
		Hashtable<String,String> props = new Hashtable<String,String>();
		
		// The name goes under the "name" key here, while create, resize and getVolume use
		// "volume"; volume-offline and volume-online also use "name".
		props.put("name", name);
		
		// Now add the properties passed into the method, if any; they override the ones set above
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		
		// Invoke the command
		connection.invokeCommand("volume-destroy", props, null);
		
		return;
	}
	
	/**
	 * Takes the named volume offline through volume-offline; arguments are checked and merged the
	 * same way as in deleteVolume.
	 */
	public static void volumeOffline(OntapConnection connection, String name, Hashtable<String, String> properties) throws NetAppException {
		// First make sure we have a valid connection
		if (connection == null) throw new NetAppException("ONTAP connection is null");
		
		// Validate arguments
		if (name == null || name.length() == 0) throw new NetAppException("Volume name is null or empty");
		
		// Set up properties
		Hashtable<String,String> props = new Hashtable<String,String>();
		
		// A caller entry with the key "name" replaces this value during the merge below.
		props.put("name", name);
		
		// Now add the properties passed into the method, if any; they override the ones set above
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		
		// Invoke the command
		connection.invokeCommand("volume-offline", props, null);
		
		return;
	}
	
	/**
	 * Brings the named volume online through volume-online; it is the counterpart of volumeOffline
	 * and takes arguments in the same shape.
	 */
	public static void volumeOnline(OntapConnection connection, String name, Hashtable<String, String> properties) throws NetAppException {
		// First make sure we have a valid connection
		if (connection == null) throw new NetAppException("ONTAP connection is null");
		
		// Validate arguments
		if (name == null || name.length() == 0) throw new NetAppException("Volume name is null or empty");
		
		// Set up properties
		Hashtable<String,String> props = new Hashtable<String,String>();
		
		// A caller-supplied entry with the same key replaces this value, so the name sent may
		// differ from the name argument.
		props.put("name", name);
		
		// Now add the properties passed into the method, if any; they override the ones set above
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		
		// Invoke the command
		connection.invokeCommand("volume-online", props, null);
		
		return;
	}
	
	/**
	 * Copies one volume element's children into the fields and always returns true. Numeric text
	 * goes through Long.parseLong or Integer.parseInt, so non-numeric content throws
	 * NumberFormatException. Lists are only created, never cleared, so on a reused Volume they
	 * keep earlier entries and grow; a fresh instance is assumed.
	 */
	protected boolean populate(OntapConnection connection, NaElement elem)throws NetAppException {
		// name is the inherited field that toSerializableObject writes under the "name" key.
		this.name = connection.getChildContent(elem, "name", null);
		
		// autosize-info
		NaElement asElem = elem.getChildByName("autosize-info");
		// The three autosize fields are read only when "autosize-info" is present; otherwise they
		// keep their 0 and false values.
		if (asElem != null) {
			this.autosizeIncrementSize = Long.parseLong(connection.getChildContent(asElem, 
					"increment-size", "0"));
			// Booleans are set only when the text equals "true" ignoring case, so "TRUE" gives
			// true and any other text, such as "yes" or "1", gives false.
			this.autosizeEnabled = connection.getChildContent(asElem, "is-enabled", "false").equalsIgnoreCase("true");
			this.autosizeMaximumSize = Long.parseLong(connection.getChildContent(asElem,
					"maximum-size", "0"));
		}
		this.checksumStyle = connection.getChildContent(elem, "checksum-style", null);
		
		// clone-children
		NaElement list = elem.getChildByName("clone-children");
		Iterator it = null;
		// The iterator stays null when the container element is absent, so the loop below is
		// skipped and cloneChildren stays null.
		if (list != null) it = list.getChildren().iterator();
		if (it != null) {
				while (it.hasNext()) {
					NaElement e = (NaElement) it.next();
					String s = connection.getChildContent(e, "clone-child-name", null);
					
					// A child without "clone-child-name" is skipped instead of adding a null entry
					// to the list.
					if (s != null) {
						if (this.cloneChildren == null) this.cloneChildren = new Vector<String>();
						this.cloneChildren.add(s);
					}						
				}
		}
		
		// clone-parents
		list = elem.getChildByName("clone-parent");
		it = null;
		if (list != null) it = list.getChildren().iterator();
		if (it != null) {
				while (it.hasNext()) {
					NaElement e = (NaElement) it.next();
					String sn = connection.getChildContent(e, "parent-snapshot-name", null);
					String vol = connection.getChildContent(e, "parent-volume-name", null);
					
					// An entry is kept when either name is present, so a parent with only a volume
					// name gets a CloneParentInfo whose snapshot name is null.
					if (sn != null || vol != null) {
						if (this.cloneParents == null) this.cloneParents = new Vector<CloneParentInfo>();
						CloneParentInfo info = new CloneParentInfo();
						info.setSnapshotName(sn);
						info.setVolumeName(vol);
						this.cloneParents.add(info);
					}
				}
		}

		// compression-info
		NaElement compElem = elem.getChildByName("compression-info");
		// All five compression fields are read only when "compression-info" is present; without it
		// they keep their initial values.
		if (compElem != null) {
			this.compressedData = Long.parseLong(connection.getChildContent(compElem, "compressed-data",
					"0"));
			this.decompressedData = Long.parseLong(connection.getChildContent(compElem, "data-decompressed",
					"0"));
			this.decompressionCompletePercent = Integer.parseInt(connection.getChildContent(compElem, "decomp-complete-percentage",
					"0"));
			this.compressionEnabled = connection.getChildContent(compElem, "is-compression-enabled", "false").
					equalsIgnoreCase("true");
			this.compressionSavedPercent = Integer.parseInt(connection.getChildContent(compElem, "saved-percentage",
					"0"));
		}
		this.containingAggregate = connection.getChildContent(elem, "containing-aggregate", null);
		
		// disk-count and the other counts are parsed as long even where the field is an int
		// elsewhere, so a count above the int range still parses here.
		this.diskCount = Long.parseLong(connection.getChildContent(elem, "disk-count", "0"));
		this.expiryDate = Long.parseLong(connection.getChildContent(elem, "expiry-date", "0"));
		this.filesTotal = Long.parseLong(connection.getChildContent(elem, "files-total", "0"));
		this.filesUsed = Long.parseLong(connection.getChildContent(elem, "files-used", "0"));
		this.formattedExpiryDate = connection.getChildContent(elem, "formatted-expiry-date", null);
		
		// The seven "is-" flags below use the same case-insensitive "true" test as the autosize
		// and compression flags.
		this.checksumEnabled = connection.getChildContent(elem, "is-checksum-enabled", "false").equalsIgnoreCase("true");
		this.inSnapmirrorJumpahead = connection.getChildContent(elem, "is-in-snapmirror-jumpahead", "false").equalsIgnoreCase("true");
		this.inconsistent = connection.getChildContent(elem, "is-inconsistent", "false").equalsIgnoreCase("true");
		this.invalid = connection.getChildContent(elem, "is-invalid", "false").equalsIgnoreCase("true");
		this.snaplock = connection.getChildContent(elem, "is-snaplock", "false").equalsIgnoreCase("true");
		this.unrecoverable = connection.getChildContent(elem, "is-unrecoverable", "false").equalsIgnoreCase("true");
		this.wraparound = connection.getChildContent(elem, "is-wraparound", "false").equalsIgnoreCase("true");
		this.mirrorStatus = connection.getChildContent(elem, "mirror-status", null);
		this.owningvFiler = connection.getChildContent(elem, "owning-vfiler", null);
		// Percentages and counts are parsed with Integer.parseInt, so text beyond the int range
		// throws NumberFormatException.
		this.percentUsed = Integer.parseInt(connection.getChildContent(elem, "percentage-used", "0"));
		this.plexCount = Integer.parseInt(connection.getChildContent(elem, "plex-count", "0"));
		
		// plexes
		list = elem.getChildByName("plexes");
		it = null;
		// Same pattern as clone-children: each child's "name" is kept and a nameless child is
		// skipped.
		if (list != null) it = list.getChildren().iterator();
		if (it != null) {
				while (it.hasNext()) {
					NaElement e = (NaElement) it.next();
					String s = connection.getChildContent(e, "name", null);
					
					if (s != null) {
						if (this.plexes == null) this.plexes = new Vector<String>();
						this.plexes.add(s);
					}						
				}
		}
		this.quotaInit = Integer.parseInt(connection.getChildContent(elem, "quota-init", "0"));
		this.raidSize = Integer.parseInt(connection.getChildContent(elem, "raid-size", "0"));
		this.raidStatus = connection.getChildContent(elem, "raid-status", null);
		this.remoteLocation = connection.getChildContent(elem, "remote-location", null);
		this.reserve = Long.parseLong(connection.getChildContent(elem, "reserve", "0"));
		this.reserveRequired = Long.parseLong(connection.getChildContent(elem, "reserve-required", "0"));
		this.reserveUsed = Long.parseLong(connection.getChildContent(elem, "reserve-used", "0"));
		this.reserveUsedActual = Long.parseLong(connection.getChildContent(elem, "reserve-used-actual", "0"));

		// sis-info
		NaElement sisElem = elem.getChildByName("sis-info");
		// All twelve sis fields come from the "sis-info" element; when it is absent they keep null
		// or 0 from a fresh instance.
		if (sisElem != null) {
			this.sisLastOperationBegin = connection.getChildContent(sisElem, "last-operation-begin", null);
			this.sisLastOperationEnd = connection.getChildContent(sisElem, "last-operation-end", null);
			this.sisLastOperationError = connection.getChildContent(sisElem, "last-operation-error", null);
			this.sisLastOperationSize = Long.parseLong(connection.getChildContent(sisElem, "last-operation-size", "0"));
			this.sisPercentSaved = Integer.parseInt(connection.getChildContent(sisElem, "percentage-saved", "0"));
			this.sisProgress = connection.getChildContent(sisElem, "progress", null);
			this.sisSchedule = connection.getChildContent(sisElem, "schedule", null);
			this.sisSizeSaved = Long.parseLong(connection.getChildContent(sisElem, "size-saved", "0"));
			this.sisSizeShared = Long.parseLong(connection.getChildContent(sisElem, "size-shared", "0"));
			this.sisState = connection.getChildContent(sisElem, "state", null);
			this.sisStatus = connection.getChildContent(sisElem, "status", null);
			this.sisType = connection.getChildContent(sisElem, "type", null);
		}
		// Size fields are parsed as long, so byte counts larger than the int range are held
		// without overflow.
		this.sizeAvailable = Long.parseLong(connection.getChildContent(elem, "size-available", "0"));
		this.sizeTotal = Long.parseLong(connection.getChildContent(elem, "size-total", "0"));
		this.sizeUsed = Long.parseLong(connection.getChildContent(elem, "size-used", "0"));
		
		// snap autodelete attributes (element and child names are placeholders)
		NaElement sadElem = elem.getChildByName("compression-info");
		if (sadElem != null) {
			this.snapAutodeleteCommitment = connection.getChildContent(sadElem, "xxx", null);
			this.snapAutodeleteDeferDelete = connection.getChildContent(sadElem, "xxx", null);
			this.snapAutodeleteDeleteOrder = connection.getChildContent(sadElem, "xxx", null);
			this.snapAutodeleteDestroyList = connection.getChildContent(sadElem, "xxx", null);
			this.snapAutodeletePrefix = connection.getChildContent(sadElem, "xxx", null);
			this.snapAutodeleteState = connection.getChildContent(sadElem, "xxx", null);
			this.snapAutodeleteTargetFreeSpace = Integer.parseInt(connection.getChildContent(sadElem, "xxx", "0"));
			this.snapAutodeleteTrigger = connection.getChildContent(sadElem, "xxx", null);
		}
		this.snaplockType = connection.getChildContent(elem, "snaplock-type", null);
		this.snapshotBlocksReserved = Long.parseLong(connection.getChildContent(elem, "snapshot-blocks-reserved", "0"));
		this.snapshotPercentReserved = Integer.parseInt(connection.getChildContent(elem, "snapshot-percent-reserved", "0"));
		this.spaceReserve = connection.getChildContent(elem, "space-reserve", null);
		// Uses the same case-insensitive "true" test as the other booleans; any other text leaves
		// spaceReserveEnabled false.
		this.spaceReserveEnabled = connection.getChildContent(elem, "space-reserve-enabled", "false").equalsIgnoreCase("true"); 
		this.state = connection.getChildContent(elem, "state", null);
		this.type = connection.getChildContent(elem, "type", null);
		this.uuid = connection.getChildContent(elem, "uuid", null);
		
		return true;	
	}
	
	/**
	 * Builds the serialized form in a fixed order, with every scalar field passed together with
	 * its initial value as the third argument. The three lists are added only when non-null, so
	 * their keys are absent from the output rather than empty arrays.
	 */
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		
		// The entity type and name use the two-argument putString, unlike every other string field
		// below.
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("name", this.name);
		obj.putLong(ATTR_AUTOSIZEINCREMENTSIZE, this.autosizeIncrementSize, 0);
		obj.putBoolean(ATTR_AUTOSIZEENABLED, this.autosizeEnabled, false);
		obj.putLong(ATTR_AUTOSIZEMAXIMUMSIZE, this.autosizeMaximumSize, 0);
		obj.putString(ATTR_CHECKSUMSTYLE, this.checksumStyle, null);
		
		// cloneChildren
		if (this.cloneChildren != null) {
			// The array follows the list's order, which is the order populate met the children or
			// the order of the source JSON array.
			SerializableArray ccArray = new SerializableArray();
			
			for (String s : this.cloneChildren) {
				ccArray.addString(s);
			}
			obj.putSerializableArray(ATTR_CLONECHILDREN, ccArray);
		}
		
		// cloneParents
		if (this.cloneParents != null) {
			SerializableArray cpArray = new SerializableArray();
			
			for (CloneParentInfo info : this.cloneParents) {
				// Each parent becomes a nested object with "snapshotName" and "volumeName", the
				// shape handleList reads back.
				cpArray.addSerializableObject(info.toSerializableObject());
			}
			obj.putSerializableArray(ATTR_CLONEPARENTS, cpArray);
		}
		obj.putLong(ATTR_COMPRESSEDDATA, this.compressedData, 0);
		obj.putLong(ATTR_DECOMPRESSEDDATA, this.decompressedData, 0);
		obj.putInt(ATTR_DECOMPRESSIONCOMPLETEPERCENT, this.decompressionCompletePercent, 0);
		obj.putBoolean(ATTR_COMPRESSIONENABLED, this.compressionEnabled, false);
		obj.putInt(ATTR_COMPRESSIONSAVEDPERCENT, this.compressionSavedPercent, 0);
		obj.putString(ATTR_CONTAININGAGGREGATE, this.containingAggregate, null);
		obj.putLong(ATTR_DISKCOUNT, this.diskCount, 0);
		obj.putLong(ATTR_EXPIRYDATE, this.expiryDate, 0);
		obj.putLong(ATTR_FILESTOTAL, this.filesTotal, 0);
		obj.putLong(ATTR_FILESUSED, this.filesUsed, 0);
		obj.putString(ATTR_FORMATTEDEXPIRYDATE, this.formattedExpiryDate, null);
		obj.putBoolean(ATTR_CHECKSUMENABLED, this.checksumEnabled, false);
		obj.putBoolean(ATTR_INSNAPMIRRORJUMPAHEAD, this.inSnapmirrorJumpahead, false);
		obj.putBoolean(ATTR_INCONSISTENT, this.inconsistent, false);
		obj.putBoolean(ATTR_INVALID, this.invalid, false);
		obj.putBoolean(ATTR_SNAPLOCK, this.snaplock, false);
		obj.putBoolean(ATTR_UNRECOVERABLE, this.unrecoverable, false);
		obj.putBoolean(ATTR_WRAPAROUND, this.wraparound, false);
		obj.putString(ATTR_MIRRORSTATUS, this.mirrorStatus, null);
		obj.putString(ATTR_OWNINGVFILER, this.owningvFiler, null);
		obj.putInt(ATTR_PERCENTUSED, this.percentUsed, 0);
		obj.putInt(ATTR_PLEXCOUNT, this.plexCount, 0);
		
		// Plexes
		if (this.plexes != null) {
			SerializableArray plexesArray = new SerializableArray();
			
			for (String s : this.plexes) {
				plexesArray.addString(s);
			}
			obj.putSerializableArray(ATTR_PLEXES, plexesArray);
		}		
		obj.putInt(ATTR_QUOTAINIT, this.quotaInit, 0);
		obj.putInt(ATTR_RAIDSIZE, this.raidSize, 0);
		obj.putString(ATTR_RAIDSTATUS, this.raidStatus, null);
		obj.putString(ATTR_REMOTELOCATION, this.remoteLocation, null);
		obj.putLong(ATTR_RESERVE, this.reserve, 0);
		obj.putLong(ATTR_RESERVEREQUIRED, this.reserveRequired, 0);
		obj.putLong(ATTR_RESERVEUSED, this.reserveUsed, 0);
		obj.putLong(ATTR_RESERVEUSEDACTUAL, this.reserveUsedActual, 0);
		obj.putString(ATTR_SISLASTOPERATIONBEGIN, this.sisLastOperationBegin, null);
		obj.putString(ATTR_SISLASTOPERATIONEND, this.sisLastOperationEnd, null);
		obj.putString(ATTR_SISLASTOPERATIONERROR, this.sisLastOperationError, null);
		obj.putLong(ATTR_SISLASTOPERATIONSIZE, this.sisLastOperationSize, 0);
		obj.putInt(ATTR_SISPERCENTSAVED, this.sisPercentSaved, 0);
		obj.putString(ATTR_SISPROGRESS, this.sisProgress, null);
		obj.putString(ATTR_SISSCHEDULE, this.sisSchedule, null);
		obj.putLong(ATTR_SISSIZESAVED, this.sisSizeSaved, 0);
		obj.putLong(ATTR_SISSIZESHARED, this.sisSizeShared, 0);
		obj.putString(ATTR_SISSTATE, this.sisState, null);
		obj.putString(ATTR_SISSTATUS, this.sisStatus, null);
		obj.putString(ATTR_SISTYPE, this.sisType, null);
		obj.putLong(ATTR_SIZEAVAILABLE, this.sizeAvailable, 0);
		obj.putLong(ATTR_SIZETOTAL, this.sizeTotal, 0);
		obj.putLong(ATTR_SIZEUSED, this.sizeUsed, 0);
		obj.putString(ATTR_SNAPAUTODELETECOMMITMENT, this.snapAutodeleteCommitment, null);
		obj.putString(ATTR_SNAPAUTODELETEDEFERDELETE, this.snapAutodeleteDeferDelete, null);
		obj.putString(ATTR_SNAPAUTODELETEDELETEORDER, this.snapAutodeleteDeleteOrder, null);
		obj.putString(ATTR_SNAPAUTODELETEDESTROYLIST, this.snapAutodeleteDestroyList, null);
		obj.putString(ATTR_SNAPAUTODELETEPREFIX, this.snapAutodeletePrefix, null);
		obj.putString(ATTR_SNAPAUTODELETESTATE, this.snapAutodeleteState, null);
		obj.putInt(ATTR_SNAPAUTODELETETARGETFREESPACE, this.snapAutodeleteTargetFreeSpace, 0);
		obj.putString(ATTR_SNAPAUTODELETETRIGGER, this.snapAutodeleteTrigger, null);
		obj.putString(ATTR_SNAPLOCKTYPE, this.snaplockType, null);
		obj.putLong(ATTR_SNAPSHOTBLOCKSRESERVED, this.snapshotBlocksReserved, 0);
		obj.putInt(ATTR_SNAPSHOTPERCENTRESERVED, this.snapshotPercentReserved, 0);
		obj.putString(ATTR_SPACERESERVE, this.spaceReserve, null);
		obj.putBoolean(ATTR_SPACERESERVEENABLED, this.spaceReserveEnabled, false);
		obj.putString(ATTR_STATE, this.state, null);
		obj.putString(ATTR_TYPE, this.type, null);
		obj.putString(ATTR_UUID, this.uuid, null);
		
		return obj;
	}
	
	/**
	 * Returns the same compact JSON the serialized form produces, so it reflects every field,
	 * including the lists when they are present.
	 */
	public String toString() {
		SerializableObject obj = this.toSerializableObject();
		
		return obj.toCompactJSON();
	}

	public long getAutosizeIncrementSize() {
		return autosizeIncrementSize;
	}

	public boolean isAutosizeEnabled() {
		return autosizeEnabled;
	}

	public long getAutosizeMaximumSize() {
		return autosizeMaximumSize;
	}

	public String getChecksumStyle() {
		return checksumStyle;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller show up here and in later
	 * serialization; null when no named clone child was found.
	 */
	public List<String> getCloneChildren() {
		return cloneChildren;
	}

	/**
	 * Returns the internal list of CloneParentInfo objects, whose setters change this volume's
	 * data directly; null when no parent entry was found.
	 */
	public List<CloneParentInfo> getCloneParents() {
		return cloneParents;
	}

	public long getCompressedData() {
		return compressedData;
	}

	public long getDecompressedData() {
		return decompressedData;
	}

	public int getDecompressionCompletePercent() {
		return decompressionCompletePercent;
	}

	public boolean isCompressionEnabled() {
		return compressionEnabled;
	}

	public int getCompressionSavedPercent() {
		return compressionSavedPercent;
	}

	public String getContainingAggregate() {
		return containingAggregate;
	}

	public long getDiskCount() {
		return diskCount;
	}

	public long getExpiryDate() {
		return expiryDate;
	}

	public long getFilesTotal() {
		return filesTotal;
	}

	public long getFilesUsed() {
		return filesUsed;
	}

	public String getFormattedExpiryDate() {
		return formattedExpiryDate;
	}

	public boolean isChecksumEnabled() {
		return checksumEnabled;
	}

	public boolean isInSnapmirrorJumpahead() {
		return inSnapmirrorJumpahead;
	}

	public boolean isInconsistent() {
		return inconsistent;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public boolean isSnaplock() {
		return snaplock;
	}

	public boolean isUnrecoverable() {
		return unrecoverable;
	}

	public boolean isWraparound() {
		return wraparound;
	}

	public String getMirrorStatus() {
		return mirrorStatus;
	}

	public String getOwningvFiler() {
		return owningvFiler;
	}

	public int getPercentUsed() {
		return percentUsed;
	}

	public int getPlexCount() {
		return plexCount;
	}

	/**
	 * Returns the internal list, null when no named plex was found; it is not tied to plexCount,
	 * which is parsed separately.
	 */
	public List<String> getPlexes() {
		return plexes;
	}

	public int getQuotaInit() {
		return quotaInit;
	}

	public int getRaidSize() {
		return raidSize;
	}

	public String getRaidStatus() {
		return raidStatus;
	}

	public String getRemoteLocation() {
		return remoteLocation;
	}

	public long getReserve() {
		return reserve;
	}

	public long getReserveRequired() {
		return reserveRequired;
	}

	public long getReserveUsed() {
		return reserveUsed;
	}

	public long getReserveUsedActual() {
		return reserveUsedActual;
	}

	public String getSisLastOperationBegin() {
		return sisLastOperationBegin;
	}

	public String getSisLastOperationEnd() {
		return sisLastOperationEnd;
	}

	public String getSisLastOperationError() {
		return sisLastOperationError;
	}

	public long getSisLastOperationSize() {
		return sisLastOperationSize;
	}

	public int getSisPercentSaved() {
		return sisPercentSaved;
	}

	public String getSisProgress() {
		return sisProgress;
	}

	public String getSisSchedule() {
		return sisSchedule;
	}

	public long getSisSizeSaved() {
		return sisSizeSaved;
	}

	public long getSisSizeShared() {
		return sisSizeShared;
	}

	public String getSisState() {
		return sisState;
	}

	public String getSisStatus() {
		return sisStatus;
	}

	public String getSisType() {
		return sisType;
	}

	public long getSizeAvailable() {
		return sizeAvailable;
	}

	public long getSizeTotal() {
		return sizeTotal;
	}

	public long getSizeUsed() {
		return sizeUsed;
	}

	public String getSnapAutodeleteCommitment() {
		return snapAutodeleteCommitment;
	}

	public String getSnapAutodeleteDeferDelete() {
		return snapAutodeleteDeferDelete;
	}

	public String getSnapAutodeleteDeleteOrder() {
		return snapAutodeleteDeleteOrder;
	}

	public String getSnapAutodeleteDestroyList() {
		return snapAutodeleteDestroyList;
	}

	public String getSnapAutodeletePrefix() {
		return snapAutodeletePrefix;
	}

	public String getSnapAutodeleteState() {
		return snapAutodeleteState;
	}

	public int getSnapAutodeleteTargetFreeSpace() {
		return snapAutodeleteTargetFreeSpace;
	}

	public String getSnapAutodeleteTrigger() {
		return snapAutodeleteTrigger;
	}

	public String getSnaplockType() {
		return snaplockType;
	}

	public long getSnapshotBlocksReserved() {
		return snapshotBlocksReserved;
	}

	public int getSnapshotPercentReserved() {
		return snapshotPercentReserved;
	}

	public String getSpaceReserve() {
		return spaceReserve;
	}

	public boolean isSpaceReserveEnabled() {
		return spaceReserveEnabled;
	}

	public String getState() {
		return state;
	}

	public String getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * Manual exercise of the read paths against a live filer: list everything, fetch a listed
	 * volume by name, then fetch a name expected to be missing to drive the null return of
	 * getVolume.
	 */
	public static void main(String[] args) {
		try {
			Volume vol = null;
			OntapConnection conn = new OntapConnection("filer.storage.example", "root", "<password>");
			
			// List all volumes
			System.out.println("***Listing volumes***");
			List<Volume> list = Volume.getVolumes(conn);
			
			// getVolumes passes along whatever the iterator returns, so a null list is handled
			// here as "no volumes".
			if (list == null) {
				System.out.println("No volumes found");
			} else {
				System.out.println("Found " + list.size() + " volumes: ");
				for (Volume v : list) {
					System.out.println(v.toSerializableObject().toCompactJSON());
				}
			}
			
			// Get a volume that does exist
			if (list != null) {
				System.out.println("\n***Getting a volume that exists***");
				vol = Volume.getVolume(conn, list.get(93).getName());
				if (vol != null) {
					// Verbose JSON is printed here for the single volume, while the listing uses
					// the compact form.
					System.out.println(vol.toSerializableObject().toVerboseJSON());
				} else {
					System.out.println("ERROR: Volume " + list.get(93).getName() + " not found");
				}
			}
			
			// Get a volume that does not exist
			System.out.println("\n***Getting a volume that hopefully does not exist***");
			// Takes the not-found path in getVolume, where errno 13040 comes back as null instead
			// of an exception.
			vol = Volume.getVolume(conn, "volume_does_not_exit");
			if (vol != null) {
				System.out.println(vol.toSerializableObject().toCompactJSON());
			} else {
				System.out.println("Volume volume_does_not_exit not found");
			}
			System.out.println("\n***Completed all tests***");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
