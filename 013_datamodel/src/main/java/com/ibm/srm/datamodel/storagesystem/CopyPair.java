package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * Holds one copy relationship between a source and a target. copyType takes the COPY_TYPE_
 * constants or a NetApp id, copySubType the methodology, and status a NetApp relationship status
 * id.
 */
public class CopyPair extends Entity {

	// Following are all the copy types that are supported currently. 
	public static final short COPY_TYPE_FLASH_COPY 					= 1;
	public static final short COPY_TYPE_METRO_MIRROR 				= 2;
	public static final short COPY_TYPE_GLOBAL_MIRROR 				= 3;
	public static final short COPY_TYPE_GLOBAL_COPY 				= 4; 
	public static final short COPY_TYPE_MIRROR 						= 5; 
	
	// Copy methodologies: full copy or incremental
	public static final short COPY_METHODOLOGY_FULL_COPY 			= 0;
	public static final short COPY_METHODOLOGY_INCREMENTAL 			= 1;
	
	// NetApp Clustered Data Ontap copy types, as named by snapmirror/snapvault.
	public enum NetappCopyType {
		COPY_TYPE_ASYNC_MIRROR("async_mirror",(short) 0x05),
		/**
		 * Sync and async mirror share id 5, so the id alone cannot tell them apart, and
		 * getCopyType(5) always returns COPY_TYPE_ASYNC_MIRROR, the first constant declared.
		 */
		COPY_TYPE_SYNC_MIRROR("sync_mirror",(short) 0x05),
		COPY_TYPE_VAULT("vault",(short) 0x08),
		COPY_TYPE_MIRROR_AND_VAULT("mirror_vault",(short) 0x09);
		
		// The name of a copy type
		private String name; 
		
		// The copy type id; several names may share the same id
		private short copyId; 
		
		// Maps copy type names to their ids for easy look up 
		private static final HashMap<String, Short> lookup
			= new HashMap<String, Short>();

		static {
			// The map is filled in the static initializer, which runs after all constants are
			// built, so every name is present before any lookup.
			EnumSet.allOf(NetappCopyType.class).stream().forEach(c->{
				lookup.put(c.getName(),c.getValue());
			});
		}

		NetappCopyType (String name, short copyId){
			this.name=name;
			this.copyId=copyId;
		}
		
		private String getName () {
			return this.name;
		}
		
		public short getValue (){
			return this.copyId;
		}
		
		/**
		 * The lookup holds boxed Shorts, so an unknown or null name unboxes null here and throws
		 * NullPointerException rather than returning a default.
		 */
		public static short getValuebyName (String name){
			// Given the name of a copy type, return the corresponding value.
			return lookup.get(name);
		}
		
		public static NetappCopyType getCopyType(short value){
			// Given the enum value, return the enum itself
			for (NetappCopyType ct: EnumSet.allOf(NetappCopyType.class))
			{
				// The first declared constant with a matching id wins, so the declaration order
				// decides which constant comes back for a shared id.
				if(ct.getValue() == value)
				{
					return ct;
				}
			}		
			// Returns null for any id no constant carries; callers must handle that.
			return null;
		}
		
		public static EnumSet<NetappCopyType> getAllCopyTypes (){		
			return EnumSet.allOf(NetappCopyType.class);
		}
		
		public static Set<Short> getAllNetappTypes(){
			// Get the distinct copy type values supported for NetApp.
			HashSet<Short> uniqueValues = new HashSet<Short>(); 
			// Several names share one id (async_mirror and sync_mirror both map to 5), so the
			// returned set can hold fewer values than there are names.
			for (Short value : lookup.values()) {
				// Add it to the set
				uniqueValues.add(value);	
			}		
			
			//Return the set, as is
			return uniqueValues;
		}

	}
	
	// Encapsulates the IDs of relationship status for NetApp. 
	public enum NetappRelationshipStatus {
		// The numbers are in decimal format.
		IDLE("idle",(short) 45),
		TRANSFERRING("transferring",(short) 46),
		CHECKING("checking",(short) 47),
		QUIESCING("quiescing",(short) 48),
		QUIESCED("quiesced",(short) 49),
		QUEUED("queued",(short) 50),
		/**
		 * PREPARING carries 25 while the other statuses run 45 to 53; the numbers are ids, not an
		 * order of states.
		 */
		PREPARING("preparing",(short) 25),
		FINALIZING("finalizing",(short) 51),
		ABORTING("aborting",(short) 52),
		BREAKING("breaking",(short) 53);
		
		// The string name
		private final String name; 
		
		// The numeric value
		private final short value;
		
		// Add the status names to hash. Note that the keys are stored as strings
		// and values as short. 
		private static final HashMap<String, Short> lookup
		= new HashMap<String, Short>();

		static {
			EnumSet.allOf(NetappRelationshipStatus.class).stream().forEach(c->{
				lookup.put(c.getName(),c.getValue());
			});
		}

		NetappRelationshipStatus(String name, short value){
			this.name=name;
			this.value=value;
		}
		
		/**
		 * The names come out in HashMap order, not in declaration order.
		 */
		public static String[] getAllStatuses(){
			return lookup.keySet().toArray(new String[lookup.size()]);
		}
		
		private String getName () {
			return this.name;
		}
		
		public short getValue (){
			return this.value;
		}
		
		/**
		 * An unknown or null status name throws NullPointerException while the lookup value is
		 * unboxed.
		 */
		public static short getValuebyName (String name){
			// Given the name of a relationship status, return the corresponding value.
			return lookup.get(name);
		}
		
		public static NetappRelationshipStatus getEnum(short value){
			// Given the value, return the enum itself
			for (NetappRelationshipStatus status: EnumSet.allOf(NetappRelationshipStatus.class))
			{
				if(status.getValue() == value)
				{
					return status;
				}
			}			
			// Returns null for any value that no status carries.
			return null;
		}
		
		public static EnumSet<NetappRelationshipStatus> getAllRelationshipStatuses (){		
			return EnumSet.allOf(NetappRelationshipStatus.class);
		}
	}

	public static final String ATTR_ENTITYTYPE = CopyPair.class.getSimpleName();

	public static final String ATTR_SOURCECOPYKEY = "sourceCopyKey";

	public static final String ATTR_TARGETCOPYKEY = "targetCopyKey";

	public static final String ATTR_SOURCECOPYID = "sourceCopyId";

	public static final String ATTR_TARGETCOPYID = "targetCopyId";

	public static final String ATTR_SOURCESYSTEMNAME = "sourceSystemName";

	public static final String ATTR_TARGETSYSTEMNAME = "targetSystemName";
	
	public static final String ATTR_SOURCESVMNAME = "sourceSVMName";

	public static final String ATTR_TARGETSVMNAME = "targetSVMName";

	public static final String ATTR_COPYTYPE = "copyType";

	public static final String ATTR_COPYSUBTYPE = "copySubType";

	public static final String ATTR_STATUS = "status";

	public static final String ATTR_SYNCTIME = "syncTime";

	public static final String ATTR_ISLOCAL = "isLocal";

	public static final String ATTR_ISREMOTE = "isRemote";

	public static final String ATTR_ISASYNCHRONOUS = "isAsynchronous";

	public static final String ATTR_ISSYNCHRONOUS = "isSynchronous";

	public static final String ATTR_ISMIRROR = "isMirror";

	public static final String ATTR_ISSNAPSHOT = "isSnapshot";

	public static final String ATTR_ISCLONE = "isClone";

	public static final String ATTR_ISFULLCOPY = "isFullCopy";

	public static final String ATTR_ISINCREMENTAL = "isIncremental";

	private String	sourceCopyKey		= null;

	private String	targetCopyKey 		= null;

	private String	sourceCopyId 		= null;

	private String	targetCopyId 		= null;

	private String	sourceSystemName 	= null;

	private String	targetSystemName 	= null;
	
	private String	sourceSVMName		= null;

	private String	targetSVMName		= null;	

	/**
	 * -1 means not set; the same -1 is the default when the field is absent from parsed JSON.
	 */
	private short	copyType 			= -1;

	private short	copySubType 		= -1; 

	private short	status 				= -1;

	private String	syncTime 			= null;

	/**
	 * The boolean flags below are left out of toSerializableObject and fromSerializableObject, so
	 * they reset to false after a JSON round trip.
	 */
	private boolean isLocal 			= false;

	private boolean isRemote 			= false;  

	private boolean isAsynchronous 		= false;

	private boolean isSynchronous 		= false;

	private boolean isMirror 			= false;

	private boolean isSnapshot 			= false;

	private boolean isClone 			= false;
	
	private boolean isFullCopy 			= false;
	
	private boolean isIncremental 		= false;

	/**
	 * Writes only the string and numeric fields; what putString does with a null value is left to
	 * SerializableObject.
	 */
	@Override
	protected SerializableObject toSerializableObject()
	{
		SerializableObject obj = new SerializableObject();

		obj.putString("entityType", 	CopyPair.ATTR_ENTITYTYPE);
		// datasourceId and entityType come from Entity; entityType is always written as the simple
		// class name, whatever the field holds.
		obj.putString("datasourceId", datasourceId); 

		obj.putString(CopyPair.ATTR_SOURCECOPYKEY,	 	sourceCopyKey);
		obj.putString(CopyPair.ATTR_TARGETCOPYKEY, 		targetCopyKey); 
		obj.putString(CopyPair.ATTR_SOURCECOPYID, 		sourceCopyId);
		obj.putString(CopyPair.ATTR_TARGETCOPYID, 		targetCopyId); 
		obj.putString(CopyPair.ATTR_SOURCESYSTEMNAME, 	sourceSystemName);
		obj.putString(CopyPair.ATTR_TARGETSYSTEMNAME, 	targetSystemName);
		obj.putString(CopyPair.ATTR_SOURCESVMNAME, 	sourceSVMName);
		obj.putString(CopyPair.ATTR_TARGETSVMNAME, 	targetSVMName); 
		// Unset copy type, subtype and status are written as -1, and the reader maps a missing key
		// back to -1.
		obj.putShort(CopyPair.ATTR_COPYTYPE, 			copyType);
		obj.putShort(CopyPair.ATTR_COPYSUBTYPE, 		copySubType);
		obj.putShort(CopyPair.ATTR_STATUS, 				status); 
		obj.putString(CopyPair.ATTR_SYNCTIME, 	syncTime);

		return obj;
	}

	/**
	 * 
	 * @param json
	 * @return CopyPair object or null
	 * @throws IOException
	 */
	public static CopyPair fromJSON(String json) throws IOException
	{
		SerializableObject so = SerializableObject.parseJSON(json);

		return fromSerializableObject(so);
	}

	/** 
	 * 
	 * @param so
	 * @return CopyPair object or null
	 */
	protected static CopyPair fromSerializableObject(SerializableObject so)
	{
		CopyPair entity = null;

		// Null or empty input yields null, not an empty CopyPair; fromJSON passes this null on to
		// its caller.
		if (so != null && !so.isEmpty()) {
			entity = new CopyPair();

			// entityType is fixed to this class name, and whatever the JSON held under that key is
			// ignored.
			entity.entityType 	= CopyPair.ATTR_ENTITYTYPE;
			entity.datasourceId = so.getString("datasourceId", null);

			entity.sourceCopyKey 	= so.getString(CopyPair.ATTR_SOURCECOPYKEY, null);
			entity.targetCopyKey 	= so.getString(CopyPair.ATTR_TARGETCOPYKEY, null); 
			entity.sourceCopyId 	= so.getString(CopyPair.ATTR_SOURCECOPYID, null);
			entity.targetCopyId 	= so.getString(CopyPair.ATTR_TARGETCOPYID, null); 
			entity.sourceSystemName = so.getString(CopyPair.ATTR_SOURCESYSTEMNAME, null);
			entity.targetSystemName = so.getString(CopyPair.ATTR_TARGETSYSTEMNAME, null);
			entity.sourceSVMName 	= so.getString(CopyPair.ATTR_SOURCESVMNAME, null);
			entity.targetSVMName 	= so.getString(CopyPair.ATTR_TARGETSVMNAME, null);
			entity.copyType 		= so.getShort(CopyPair.ATTR_COPYTYPE, 		(short) -1);
			entity.copySubType 		= so.getShort(CopyPair.ATTR_COPYSUBTYPE, 	(short) -1);
			entity.status 			= so.getShort(CopyPair.ATTR_STATUS, 		(short) -1); 
			entity.syncTime 		= so.getString(CopyPair.ATTR_SYNCTIME, 	null); 
		}

		return entity;
	}
	
	public void setSourceCopyKey(String sourceCopyKey) {  this.sourceCopyKey = sourceCopyKey;  }

	public String getSourceCopyKey() {  return sourceCopyKey;  }

	public void setTargetCopyKey(String targetCopyKey) {  this.targetCopyKey = targetCopyKey;  }

	public String getTargetCopyKey() {  return targetCopyKey;  }

	public void setSourceCopyId(String sourceCopyId) {  this.sourceCopyId = sourceCopyId;  }

	public String getSourceCopyId() {  return sourceCopyId;  }

	public void setTargetCopyId(String targetCopyId) {  this.targetCopyId = targetCopyId;  }

	public String getTargetCopyId() {  return targetCopyId;  }

	public void setSourceSystemName(String sourceSystemName) {  this.sourceSystemName = sourceSystemName;  }

	public String getSourceSystemName() {  return sourceSystemName;  }

	public void setTargetSystemName(String targetSystemName) {  this.targetSystemName = targetSystemName;  }

	public String getTargetSystemName() {  return targetSystemName;  }

	public void setSourceSVMName(String sourceSVMName) {  this.sourceSVMName = sourceSVMName;  }

	public String getSourceSVMName() {  return sourceSVMName;  }  
	
	public void setTargetSVMName(String targetSVMName) {  this.targetSVMName = targetSVMName;  }

	public String getTargetSVMName() {  return targetSVMName;  }
	
	public void setCopyType(short copyType) {  this.copyType = copyType;  }

	public short getCopyType() {  return copyType;  }

	public void setCopySubType(short copySubType) {  this.copySubType = copySubType;  }

	public short getCopySubType() {  return copySubType;  }

	public void setStatus(short status) {  this.status = status;  }

	public short getStatus() {  return status;  }

	public void setSyncTime(String syncTime) {  this.syncTime = syncTime;  }

	public String getSyncTime() {  return syncTime;  }

	public void setLocal(boolean isLocal) {  this.isLocal = isLocal;  }

	public boolean isLocal() {  return isLocal;  }

	public void setRemote(boolean isRemote) {  this.isRemote = isRemote;  }

	public boolean isRemote() {  return isRemote;  }
	
	public void setAsynchronous(boolean isAsynchronous) {  this.isAsynchronous = isAsynchronous;  }

	public boolean isAsynchronous() {  return isAsynchronous;  }

	public void setSynchronous(boolean isSynchronous) {  this.isSynchronous = isSynchronous;  }

	public boolean isSynchronous() {  return isSynchronous;  }  
	
	public void setMirror(boolean isMirror) {  this.isMirror = isMirror;  }

	public boolean isMirror() {  return isMirror;  }

	public void setSnapshot(boolean isSnapshot) {  this.isSnapshot = isSnapshot;  }

	public boolean isSnapshot() {  return isSnapshot;  }

	public void setClone(boolean isClone) {  this.isClone = isClone;  }

	public boolean isClone() {  return isClone;  }  
	
	public void setFullCopy(boolean isFullCopy) {  this.isFullCopy = isFullCopy;  }

	public boolean isFullCopy() {  return isFullCopy;  }

	public void setIncremental(boolean isIncremental) {  this.isIncremental = isIncremental;  }

	public boolean isIncremental() {  return isIncremental;  }
	
	/**
	 * Ids are compared without regard to case; a null volume or a null volume id throws
	 * NullPointerException, while a null sourceCopyId just gives false.
	 */
	public boolean isSource(Volume volume) {  return volume.getId().equalsIgnoreCase(this.sourceCopyId);  }
	
	/**
	 * Same comparison as isSource, but against targetCopyId.
	 */
	public boolean isTarget(Volume volume) {  return volume.getId().equalsIgnoreCase(this.targetCopyId);  }

	@Override
	public String getEntityType() {  return ATTR_ENTITYTYPE;  }

	/***
	 * Function to convert time from milliseconds to human-readable date-time format. This is a wrapper to 
	 * the java.sql class Timestamp, which is the JDBC canonical form of SQL datetime
	 * @param syncTime, the time in milliseconds - note that the time in milliseconds is 
	 * wrt to epoch time, which is why the below code doesn't do anything special to time zone
	 * and adjustment for local time
	 * @return string representation of milliseconds as mentioned above.
	 */
	public static String convertMsToTimestamp(long syncTime) {

		// Convert the syncTime in milliseconds to a timestamp, which is basically an epoch time
		Timestamp ts=new Timestamp(syncTime);

		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff in the JVM default time zone; for
		// example 0 prints as 1970-01-01 00:00:00.0 only when that zone is UTC.
		return ts.toString();
	}
	
	@Override
	public Hashtable<Object, Object> toHashtable() {
		
		// Create a new Hashtable for copy information
		Hashtable<Object, Object> copyPairInfo = new Hashtable<Object, Object>();
		
		// Put in only a subset of the copy pair attributes
		putInHashtable(copyPairInfo,CopyPair.ATTR_SOURCECOPYID, getSourceCopyId());
		putInHashtable(copyPairInfo,CopyPair.ATTR_TARGETCOPYID, getTargetCopyId());
		// The short values are boxed to Short here, so readers of the table must cast to Short,
		// not Integer.
		putInHashtable(copyPairInfo,CopyPair.ATTR_COPYTYPE, getCopyType());
		putInHashtable(copyPairInfo,CopyPair.ATTR_COPYSUBTYPE, getCopySubType());
		putInHashtable(copyPairInfo,CopyPair.ATTR_STATUS, getStatus());
		putInHashtable(copyPairInfo,CopyPair.ATTR_SOURCESYSTEMNAME, getSourceSystemName());
		putInHashtable(copyPairInfo,CopyPair.ATTR_TARGETSYSTEMNAME, getTargetSystemName());	
		putInHashtable(copyPairInfo,CopyPair.ATTR_SOURCESVMNAME, getSourceSVMName());
		putInHashtable(copyPairInfo,CopyPair.ATTR_TARGETSVMNAME, getTargetSVMName());	
		putInHashtable(copyPairInfo,CopyPair.ATTR_SYNCTIME, getSyncTime());
		
		return copyPairInfo;
	}
}
