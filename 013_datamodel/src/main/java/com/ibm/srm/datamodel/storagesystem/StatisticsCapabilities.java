/*
 * StatisticsCapabilities holds statistics capability settings for one data source: a poll
 * interval, two clock tick intervals, and several int code arrays, each paired with an array of
 * description strings. The code arrays come in a general group and a file system group, and there
 * is also a tri-state advanced metrics flag. toSerializableObject writes every field under the
 * ATTR_ keys, and fromJSON and fromSerializableObject rebuild an instance from the same keys, so
 * both directions must agree on them. toHashtable exports only part of the general group, folding
 * each code array into an int bit mask with extractIntVecPropertyAsBitMask.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

public class StatisticsCapabilities extends Entity {
	
    /**
     * The entity type tag is the class's simple name. It is written under "entityType" and
     * returned by getEntityType, so renaming the class changes the serialized tag.
     */
    public static final String ATTR_ENTITYTYPE = StatisticsCapabilities.class.getSimpleName();
	
	/**
	 * Each key below is used by both toSerializableObject and fromSerializableObject. Changing one
	 * string changes both sides at once, and data stored under the earlier string then reads back
	 * as that field's default.
	 */
	public static final String ATTR_POLLINTERVAL = "pollInterval";
	public static final String ATTR_CLOCKTICKINTERVAL = "clockTickInterval";
	public static final String ATTR_ELEMENTTYPESSUPPORTED = "elementTypesSupported";
	public static final String ATTR_ELEMENTTYPESSUPPORTEDDESCRIPTION = "elementTypesSupportedDescription";
	public static final String ATTR_SYNCHRONOUSMETHODSSUPPORTED = "synchronousMethodsSupported";
	public static final String ATTR_SYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION = "synchronousMethodsSupportedDescription";
	public static final String ATTR_ASYNCHRONOUSMETHODSSUPPORTED = "asynchronousMethodsSupported";
	public static final String ATTR_ASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION = "asynchronousMethodsSupportedDescription";
	public static final String ATTR_ADVANCEDMETRICSSUPPORTED = "advancedMetricsSupported";

	/**
	 * The file system keys mirror the general ones, but there is no separate file system poll
	 * interval key.
	 */
	public static final String ATTR_FILESYSTEMCLOCKTICKINTERVAL = "fileSystemClockTickInterval";
	public static final String ATTR_FILESYSTEMELEMENTTYPESSUPPORTED = "fileSystemElementTypesSupported";
	public static final String ATTR_FILESYSTEMELEMENTTYPESSUPPORTEDDESCRIPTION = "fileSystemElementTypesSupportedDescription";
	public static final String ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTED = "fileSystemSynchronousMethodsSupported";
	public static final String ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION = "fileSystemSynchronousMethodsSupportedDescription";
	public static final String ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTED = "fileSystemAsynchronousMethodsSupported";
	public static final String ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION = "fileSystemAsynchronousMethodsSupportedDescription";
	
	// suggested interval between polling the metric data for this data source
	private long pollInterval = -1;
	
	// clock tick interval, defined as a number of polling intervals
	private long clockTickInterval = -1;
	
	/**
	 * Code arrays use null for "not set". Serialization treats an empty array the same as null,
	 * and reading turns both back into null. In toHashtable the codes are treated as bit
	 * positions, so each value is meant to lie in 0..31.
	 */
	private int[] elementTypesSupported = null;
	/**
	 * Description arrays sit next to their code arrays by name only; nothing here compares their
	 * lengths or matches entries by index.
	 */
	private String[] elementTypesSupportedDescription = null;
	private int[] synchronousMethodsSupported = null;
	private String[] synchronousMethodsSupportedDescription = null;
	private int[] asynchronousMethodsSupported = null;
	private String[] asynchronousMethodsSupportedDescription = null;
	
	// file system clock tick interval, defined as a number of polling intervals
	private long fileSystemClockTickInterval = -1;

	/**
	 * File system counterparts of the general code and description arrays, serialized and parsed
	 * with the same null-or-empty rules.
	 */
	private int[] fileSystemElementTypesSupported = null;
	private String[] fileSystemElementTypesSupportedDescription = null;
	private int[] fileSystemSynchronousMethodsSupported = null;
	private String[] fileSystemSynchronousMethodsSupportedDescription = null;
	private int[] fileSystemAsynchronousMethodsSupported = null;
	private String[] fileSystemAsynchronousMethodsSupportedDescription = null;

	/**
	 * A Boolean rather than a boolean gives three states: true, false, and null for unknown. Both
	 * serialization and parsing keep null as null.
	 */
	private Boolean advancedMetricsSupported = null;	
	
    
	
	@Override
    protected SerializableObject toSerializableObject()	{
    	SerializableObject obj = new SerializableObject();
    	obj.putString("entityType", ATTR_ENTITYTYPE);
    	obj.putString("id", this.id);
    	obj.putString("datasourceId", this.datasourceId);
    	obj.putLong(ATTR_POLLINTERVAL, this.pollInterval);
    	obj.putLong(ATTR_CLOCKTICKINTERVAL, this.clockTickInterval);
    	
		// A missing or empty code array writes both its key and its description key as null. Its
		// description is then dropped even when present. For example, codes {} with descriptions
		// {"x"} produce two null entries.
		if(this.elementTypesSupported == null || this.elementTypesSupported.length == 0)
		{
			obj.putString(ATTR_ELEMENTTYPESSUPPORTED, null);
			obj.putString(ATTR_ELEMENTTYPESSUPPORTEDDESCRIPTION, null);
		}
		else
		{
			// Each int is copied one by one into a new SerializableArray, keeping the array's
			// order.
			SerializableArray etsArray = new SerializableArray();
			for(int i=0; i<this.elementTypesSupported.length; i++)
			{
				etsArray.addInt(this.elementTypesSupported[i]);
			}
			obj.putSerializableArray(ATTR_ELEMENTTYPESSUPPORTED, etsArray);
			
			// A description array is only considered once its code array is non-empty. A null or
			// empty description then writes a null entry, so the key is still present.
			if(this.elementTypesSupportedDescription == null || this.elementTypesSupportedDescription.length == 0)
			{
				obj.putString(ATTR_ELEMENTTYPESSUPPORTEDDESCRIPTION, null);				
			}
			else
			{
				SerializableArray etsdArray = new SerializableArray();
				for(int i=0; i<this.elementTypesSupportedDescription.length; i++)
				{
					etsdArray.addString(this.elementTypesSupportedDescription[i]);
				}
				obj.putSerializableArray(ATTR_ELEMENTTYPESSUPPORTEDDESCRIPTION, etsdArray);
			}
		}

    	// Same null-or-empty rule as the element types, applied to the synchronous method codes
    	// and their descriptions.
    	if(this.synchronousMethodsSupported == null || this.synchronousMethodsSupported.length == 0)
    	{
			obj.putString(ATTR_SYNCHRONOUSMETHODSSUPPORTED, null);
			obj.putString(ATTR_SYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);
    	}
    	else
    	{
			SerializableArray smsArray = new SerializableArray();
			for(int i=0; i<this.synchronousMethodsSupported.length; i++)
			{
				smsArray.addInt(this.synchronousMethodsSupported[i]);
			}
			obj.putSerializableArray(ATTR_SYNCHRONOUSMETHODSSUPPORTED, smsArray);
			
			if(this.synchronousMethodsSupportedDescription == null || this.synchronousMethodsSupportedDescription.length == 0)
			{
				obj.putString(ATTR_SYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);
			}
			else
			{
				SerializableArray smsdArray = new SerializableArray();
				for(int i=0; i<this.synchronousMethodsSupportedDescription.length; i++)
				{
					smsdArray.addString(this.synchronousMethodsSupportedDescription[i]);
				}
				obj.putSerializableArray(ATTR_SYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, smsdArray);
			}
    	}
    		
    	// Same rule again for the asynchronous method codes and descriptions.
    	if(this.asynchronousMethodsSupported == null || this.asynchronousMethodsSupported.length == 0)
    	{
			obj.putString(ATTR_ASYNCHRONOUSMETHODSSUPPORTED, null);
			obj.putString(ATTR_ASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);
    	}
    	else
    	{
			SerializableArray amsArray = new SerializableArray();
			for(int i=0; i<this.asynchronousMethodsSupported.length; i++)
			{
				amsArray.addInt(this.asynchronousMethodsSupported[i]);
			}
			obj.putSerializableArray(ATTR_ASYNCHRONOUSMETHODSSUPPORTED, amsArray);
			
			if(this.asynchronousMethodsSupportedDescription == null || this.asynchronousMethodsSupportedDescription.length == 0)
			{
				obj.putString(ATTR_ASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);				
			}
			else
			{
				SerializableArray amsdArray = new SerializableArray();
				for(int i=0; i<this.asynchronousMethodsSupportedDescription.length; i++)
				{
					amsdArray.addString(this.asynchronousMethodsSupportedDescription[i]);
				}
				obj.putSerializableArray(ATTR_ASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, amsdArray);
			}
    	}

    	// The file system group starts here and repeats the three-block pattern above with the
    	// file system fields and keys.
    	obj.putLong(ATTR_FILESYSTEMCLOCKTICKINTERVAL, this.fileSystemClockTickInterval);
    	
		if(this.fileSystemElementTypesSupported == null || this.fileSystemElementTypesSupported.length == 0)
		{
			obj.putString(ATTR_FILESYSTEMELEMENTTYPESSUPPORTED, null);
			obj.putString(ATTR_FILESYSTEMELEMENTTYPESSUPPORTEDDESCRIPTION, null);
		}
		else
		{
			SerializableArray fsetsArray = new SerializableArray();
			for(int i=0; i<this.fileSystemElementTypesSupported.length; i++)
			{
				fsetsArray.addInt(this.fileSystemElementTypesSupported[i]);
			}
			obj.putSerializableArray(ATTR_FILESYSTEMELEMENTTYPESSUPPORTED, fsetsArray);
			
			if(this.fileSystemElementTypesSupportedDescription == null || this.fileSystemElementTypesSupportedDescription.length == 0)
			{
				obj.putString(ATTR_FILESYSTEMELEMENTTYPESSUPPORTEDDESCRIPTION, null);				
			}
			else
			{
				SerializableArray fsetsdArray = new SerializableArray();
				for(int i=0; i<this.fileSystemElementTypesSupportedDescription.length; i++)
				{
					fsetsdArray.addString(this.fileSystemElementTypesSupportedDescription[i]);
				}
				obj.putSerializableArray(ATTR_FILESYSTEMELEMENTTYPESSUPPORTEDDESCRIPTION, fsetsdArray);
			}
		}

    	if(this.fileSystemSynchronousMethodsSupported == null || this.fileSystemSynchronousMethodsSupported.length == 0)
    	{
			obj.putString(ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTED, null);
			obj.putString(ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);
    	}
    	else
    	{
			SerializableArray fssmsArray = new SerializableArray();
			for(int i=0; i<this.fileSystemSynchronousMethodsSupported.length; i++)
			{
				fssmsArray.addInt(this.fileSystemSynchronousMethodsSupported[i]);
			}
			obj.putSerializableArray(ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTED, fssmsArray);
			
			if(this.fileSystemSynchronousMethodsSupportedDescription == null || this.fileSystemSynchronousMethodsSupportedDescription.length == 0)
			{
				obj.putString(ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);
			}
			else
			{
				SerializableArray fssmsdArray = new SerializableArray();
				for(int i=0; i<this.fileSystemSynchronousMethodsSupportedDescription.length; i++)
				{
					fssmsdArray.addString(this.fileSystemSynchronousMethodsSupportedDescription[i]);
				}
				obj.putSerializableArray(ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, fssmsdArray);
			}
    	}
    		
    	if(this.fileSystemAsynchronousMethodsSupported == null || this.fileSystemAsynchronousMethodsSupported.length == 0)
    	{
			obj.putString(ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTED, null);
			obj.putString(ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);
    	}
    	else
    	{
			SerializableArray fsamsArray = new SerializableArray();
			for(int i=0; i<this.fileSystemAsynchronousMethodsSupported.length; i++)
			{
				fsamsArray.addInt(this.fileSystemAsynchronousMethodsSupported[i]);
			}
			obj.putSerializableArray(ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTED, fsamsArray);
			
			if(this.fileSystemAsynchronousMethodsSupportedDescription == null || this.fileSystemAsynchronousMethodsSupportedDescription.length == 0)
			{
				obj.putString(ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, null);				
			}
			else
			{
				SerializableArray fsamsdArray = new SerializableArray();
				for(int i=0; i<this.fileSystemAsynchronousMethodsSupportedDescription.length; i++)
				{
					fsamsdArray.addString(this.fileSystemAsynchronousMethodsSupportedDescription[i]);
				}
				obj.putSerializableArray(ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION, fsamsdArray);
			}
    	}

    	// A null flag is passed straight to putBoolean, so the unknown state is written rather
    	// than coerced to false.
    	obj.putBoolean(ATTR_ADVANCEDMETRICSSUPPORTED, this.advancedMetricsSupported);
    	return obj;
    }
	

    /**
     * Parses the text and delegates to fromSerializableObject. A parse failure surfaces as the
     * IOException, while an empty JSON object yields null rather than an entity.
     */
    public static StatisticsCapabilities fromJSON(String json) throws IOException {
        SerializableObject so = SerializableObject.parseJSON(json);
        return StatisticsCapabilities.fromSerializableObject(so);
    }

    /**
     * Rebuilds an entity field by field, falling back to defaults for absent keys: -1 for the
     * longs, null for the arrays and the flag. An empty array in the input also becomes null. So a
     * null code array and an empty code array both round-trip as null.
     */
    protected static StatisticsCapabilities fromSerializableObject(SerializableObject so) {
        if (so == null || so.isEmpty()) {
            return null;
        }

        StatisticsCapabilities entity = new StatisticsCapabilities();
        // entityType is set from the constant rather than read from the input, so any "entityType"
        // value in the data is ignored.
        entity.entityType = ATTR_ENTITYTYPE;
        entity.id = so.getString("id", null);
        entity.datasourceId = so.getString("datasourceId", null);
		entity.pollInterval = so.getLong(ATTR_POLLINTERVAL, -1);
		entity.clockTickInterval = so.getLong(ATTR_CLOCKTICKINTERVAL, -1);
		// The one local arr is reused for every key. Each array is read on its own, and elements
		// that cannot be read fall back to -1 for ints and null for strings. For example, [3, "a"]
		// could read as {3, -1}.
		SerializableArray arr = so.getSerializableArray(ATTR_ELEMENTTYPESSUPPORTED);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.elementTypesSupported = new int[len];
			for(int i=0; i<len; i++)
			{
				entity.elementTypesSupported[i] = arr.getInt(i, -1);
			}
		}
		// Unlike the writer, the reader takes a description array even when the matching code
		// array was absent. Data written elsewhere can therefore produce descriptions without
		// codes.
		arr = so.getSerializableArray(ATTR_ELEMENTTYPESSUPPORTEDDESCRIPTION);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.elementTypesSupportedDescription = new String[len];
			for(int i=0; i<len; i++)
			{
				entity.elementTypesSupportedDescription[i] = arr.getString(i, null);
			}
		}
		// Synchronous method codes and their descriptions, read with the same rules as the element
		// types.
		arr = so.getSerializableArray(ATTR_SYNCHRONOUSMETHODSSUPPORTED);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.synchronousMethodsSupported = new int[len];
			for(int i=0; i<len; i++)
			{
				entity.synchronousMethodsSupported[i] = arr.getInt(i, -1);
			}
		}
		arr = so.getSerializableArray(ATTR_SYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.synchronousMethodsSupportedDescription = new String[len];
			for(int i=0; i<len; i++)
			{
				entity.synchronousMethodsSupportedDescription[i] = arr.getString(i, null);
			}
		}
		// Asynchronous method codes and their descriptions, read with the same rules.
		arr = so.getSerializableArray(ATTR_ASYNCHRONOUSMETHODSSUPPORTED);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.asynchronousMethodsSupported = new int[len];
			for(int i=0; i<len; i++)
			{
				entity.asynchronousMethodsSupported[i] = arr.getInt(i, -1);
			}
		}
		arr = so.getSerializableArray(ATTR_ASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.asynchronousMethodsSupportedDescription = new String[len];
			for(int i=0; i<len; i++)
			{
				entity.asynchronousMethodsSupportedDescription[i] = arr.getString(i, null);
			}
		}

		// The file system clock tick interval defaults to -1 like the general one. The six file
		// system arrays that follow use the same read pattern as the general group.
		entity.fileSystemClockTickInterval = so.getLong(ATTR_FILESYSTEMCLOCKTICKINTERVAL, -1);
		arr = so.getSerializableArray(ATTR_FILESYSTEMELEMENTTYPESSUPPORTED);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.fileSystemElementTypesSupported = new int[len];
			for(int i=0; i<len; i++)
			{
				entity.fileSystemElementTypesSupported[i] = arr.getInt(i, -1);
			}
		}
		arr = so.getSerializableArray(ATTR_FILESYSTEMELEMENTTYPESSUPPORTEDDESCRIPTION);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.fileSystemElementTypesSupportedDescription = new String[len];
			for(int i=0; i<len; i++)
			{
				entity.fileSystemElementTypesSupportedDescription[i] = arr.getString(i, null);
			}
		}
		arr = so.getSerializableArray(ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTED);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.fileSystemSynchronousMethodsSupported = new int[len];
			for(int i=0; i<len; i++)
			{
				entity.fileSystemSynchronousMethodsSupported[i] = arr.getInt(i, -1);
			}
		}
		arr = so.getSerializableArray(ATTR_FILESYSTEMSYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.fileSystemSynchronousMethodsSupportedDescription = new String[len];
			for(int i=0; i<len; i++)
			{
				entity.fileSystemSynchronousMethodsSupportedDescription[i] = arr.getString(i, null);
			}
		}
		arr = so.getSerializableArray(ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTED);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.fileSystemAsynchronousMethodsSupported = new int[len];
			for(int i=0; i<len; i++)
			{
				entity.fileSystemAsynchronousMethodsSupported[i] = arr.getInt(i, -1);
			}
		}
		arr = so.getSerializableArray(ATTR_FILESYSTEMASYNCHRONOUSMETHODSSUPPORTEDDESCRIPTION);
		if(arr != null && arr.isEmpty() == false)
		{
			int len = arr.size();
			entity.fileSystemAsynchronousMethodsSupportedDescription = new String[len];
			for(int i=0; i<len; i++)
			{
				entity.fileSystemAsynchronousMethodsSupportedDescription[i] = arr.getString(i, null);
			}
		}
		
		// A null default keeps an absent flag as null, matching how toSerializableObject writes an
		// unset flag.
		entity.advancedMetricsSupported = so.getBoolean(ATTR_ADVANCEDMETRICSSUPPORTED, null);

		return entity;

    }

	
	/**
	 * The accessors below store and return the field values directly. Array getters hand out the
	 * stored array itself, and setters keep the caller's array. A change made through either
	 * reference therefore shows up in later serialization and in toHashtable.
	 */
	public long getPollInterval()
	{
		return pollInterval;
	}

	public void setPollInterval(long pollInterval)
	{
		this.pollInterval = pollInterval;
	}
	
	public long getClockTickInterval()
	{
		return this.clockTickInterval;
	}

	public void setClockTickInterval(long clockTickInterval)
	{
		this.clockTickInterval = clockTickInterval;
	}
	
	public long getFileSystemClockTickInterval()
	{
		return this.fileSystemClockTickInterval;
	}

	/**
	 * The parameter is named clockTickInterval but sets only the file system interval; the general
	 * interval is untouched.
	 */
	public void setFileSystemClockTickInterval(long clockTickInterval)
	{
		this.fileSystemClockTickInterval = clockTickInterval;
	}

	/**
	 * May return null, both when never set and after parsing an absent or empty array.
	 */
	public int[] getElementTypesSupported()	{
		return elementTypesSupported;
	}

	public void setElementTypesSupported(int[] elementTypesSupported) {
		this.elementTypesSupported = elementTypesSupported;
	}

	public String[] getElementTypesSupportedDescription() {
		return elementTypesSupportedDescription;
	}
	
	public void setElementTypesSupportedDescription(String[] elementTypesSupportedDescription)
	{
		this.elementTypesSupportedDescription = elementTypesSupportedDescription;
	}
	
	public int[] getFileSystemElementTypesSupported()	{
		return fileSystemElementTypesSupported;
	}

	public void setFileSystemElementTypesSupported(int[] elementTypesSupported) {
		this.fileSystemElementTypesSupported = elementTypesSupported;
	}

	public String[] getFileSystemElementTypesSupportedDescription() {
		return fileSystemElementTypesSupportedDescription;
	}
	
	public void setFileSystemElementTypesSupportedDescription(String[] elementTypesSupportedDescription)
	{
		this.fileSystemElementTypesSupportedDescription = elementTypesSupportedDescription;
	}
	
	public int[] getSynchronousMethodsSupported()	{
		return synchronousMethodsSupported;
	}

	public void setSynchronousMethodsSupported(int[] synchronousMethodsSupported) {
		this.synchronousMethodsSupported = synchronousMethodsSupported;
	}

	public String[] getSynchronousMethodsSupportedDescription() {
		return synchronousMethodsSupportedDescription;
	}
	
	public void setSynchronousMethodsSupportedDescription(String[] synchronousMethodsSupportedDescription)
	{
		this.synchronousMethodsSupportedDescription = synchronousMethodsSupportedDescription;
	}
	
	public int[] getFileSystemSynchronousMethodsSupported()	{
		return fileSystemSynchronousMethodsSupported;
	}

	public void setFileSystemSynchronousMethodsSupported(int[] synchronousMethodsSupported) {
		this.fileSystemSynchronousMethodsSupported = synchronousMethodsSupported;
	}

	public String[] getFileSystemSynchronousMethodsSupportedDescription() {
		return fileSystemSynchronousMethodsSupportedDescription;
	}
	
	public void setFileSystemSynchronousMethodsSupportedDescription(String[] synchronousMethodsSupportedDescription)
	{
		this.fileSystemSynchronousMethodsSupportedDescription = synchronousMethodsSupportedDescription;
	}
	
	public int[] getAsynchronousMethodsSupported()	{
		return asynchronousMethodsSupported;
	}

	public void setAsynchronousMethodsSupported(int[] asynchronousMethodsSupported) {
		this.asynchronousMethodsSupported = asynchronousMethodsSupported;
	}

	public String[] getAsynchronousMethodsSupportedDescription() {
		return asynchronousMethodsSupportedDescription;
	}
	
	public void setAsynchronousMethodsSupportedDescription(String[] asynchronousMethodsSupportedDescription)
	{
		this.asynchronousMethodsSupportedDescription = asynchronousMethodsSupportedDescription;
	}
	
	public int[] getFileSystemAsynchronousMethodsSupported()	{
		return fileSystemAsynchronousMethodsSupported;
	}

	public void setFileSystemAsynchronousMethodsSupported(int[] asynchronousMethodsSupported) {
		this.fileSystemAsynchronousMethodsSupported = asynchronousMethodsSupported;
	}

	public String[] getFileSystemAsynchronousMethodsSupportedDescription() {
		return fileSystemAsynchronousMethodsSupportedDescription;
	}
	
	public void setFileSystemAsynchronousMethodsSupportedDescription(String[] asynchronousMethodsSupportedDescription)
	{
		this.fileSystemAsynchronousMethodsSupportedDescription = asynchronousMethodsSupportedDescription;
	}
	
	/**
	 * Returns the Boolean object, so callers must handle null before unboxing.
	 */
	public Boolean isAdvancedMetricsSupported() {
		return advancedMetricsSupported;
	}

	public void setAdvancedMetricsSupported(Boolean advancedMetricsSupported) {
		this.advancedMetricsSupported = advancedMetricsSupported;
	}

    
	/**
	 * Returns the same simple-name constant that toSerializableObject writes under "entityType".
	 */
	@Override
	public String getEntityType()
	{
		return ATTR_ENTITYTYPE;
	}

	/**
	 *  Converts the attributes used by the bsp module to a Hashtable.
	 */	
	@Override
	@SuppressWarnings("unchecked")
    public Hashtable<Object, Object> toHashtable()
	{
		
		// Only pollInterval, clockTickInterval and the three general code arrays are exported.
		// Descriptions, all file system fields and the advanced flag are left out. The intervals
		// go in as their current values, -1 included.
		Hashtable<Object, Object> bspUpdates = new Hashtable<Object, Object>();

		putInHashtable(bspUpdates, ATTR_POLLINTERVAL, this.getPollInterval());
		// Each code array is turned into one int before storing. For example, element types {0, 2,
		// 3} become 1 + 4 + 8 = 13, and a null array becomes 0.
		putInHashtable(bspUpdates, ATTR_ELEMENTTYPESSUPPORTED, this.extractIntVecPropertyAsBitMask(this.getElementTypesSupported()));
		putInHashtable(bspUpdates, ATTR_SYNCHRONOUSMETHODSSUPPORTED, this.extractIntVecPropertyAsBitMask(this.getSynchronousMethodsSupported()));
		putInHashtable(bspUpdates, ATTR_ASYNCHRONOUSMETHODSSUPPORTED, this.extractIntVecPropertyAsBitMask(this.getAsynchronousMethodsSupported()));
		putInHashtable(bspUpdates, ATTR_CLOCKTICKINTERVAL, this.getClockTickInterval());

		return bspUpdates; 
	}
	
	/**
	 * Converts an int array of bit positions to a bit mask.
	 * @param intVec int[] containg the values to be set in the bit mask
	 * @return bit mask with set bits contained in the such defined int array
	 */
	private int extractIntVecPropertyAsBitMask(int[] intVec) {	
		// Starts from 0, so a null or empty array returns 0, the same as an array with no usable
		// bits.
		int bitMaskOut = 0;

		if (intVec != null) {

			for (int i = 0; i < intVec.length; i += 1) {

				// Duplicate positions collapse: {2, 2} gives 4, not 8. Java masks an int shift
				// count to its low five bits, so position 33 sets the same bit as 1, and -1 sets
				// bit 31. Position 31 makes the mask negative, for example {31} gives
				// Integer.MIN_VALUE.
				int bitPosition = intVec[i];

				// Switch bit to 1
				int newBit = 1 << bitPosition;
				bitMaskOut = bitMaskOut | newBit;
			}
		}
		
		return bitMaskOut;

	}
	

}
