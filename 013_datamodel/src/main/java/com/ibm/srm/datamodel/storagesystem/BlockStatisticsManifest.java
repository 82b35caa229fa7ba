/*
 * Stores a set of boolean include flags, an element type code, an ordered list of CSV names and a
 * storage system id, and converts them to and from the JSON model used by Entity. Writing goes
 * through toSerializableObject, which emits the inherited id fields, then the storage system id,
 * element type, CSV sequence and every include flag under the ATTR_ keys. Reading goes through
 * fromJSON, which parses text and hands the result to fromSerializableObject; that method fills a
 * new instance and falls back to the constructor's defaults for absent keys. toHashtable gives a
 * flat map of the element type and the flags, and the accessors read and write the fields with no
 * checks.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Fields are listed by hand in the constructor, toSerializableObject, fromSerializableObject and
 * toHashtable. A new field must be added to each of them, or it will silently be lost on a round
 * trip or left out of the map.
 */
public class BlockStatisticsManifest extends Entity {

	/**
	 * Derived from the class's simple name, so renaming the class changes the entityType value
	 * written to JSON and returned by getEntityType.
	 */
	public final static String ATTR_ENTITYTYPE = BlockStatisticsManifest.class.getSimpleName();
	/**
	 * The ATTR_ values are the JSON key names. Changing one means JSON written with the old key is
	 * read as if the key were absent, so the default value is used instead.
	 */
	public final static String ATTR_ELEMENTTYPE = "elementType";
	public final static String ATTR_INCLUDESTATISTICTIME = "includeStatisticTime";
	public final static String ATTR_INCLUDETOTALIOS = "includeTotalIOs";
	public final static String ATTR_INCLUDEKBYTESTRANFERRED = "includeKbytesTransferred";
	public final static String ATTR_INCLUDEIOTIMECOUNTER = "includeIOTimeCounter";
	public final static String ATTR_INCLUDEREADIOS = "includeReadIOs";
	public final static String ATTR_INCLUDEREADHITIOS = "includeReadHitIOs";
	public final static String ATTR_INCLUDEREADIOTIMECOUNTER = "includeReadIOTimeCounter";
	public final static String ATTR_INCLUDEREADHITIOTIMECOUNTER = "includeReadHitIOTimeCounter";
	public final static String ATTR_INCLUDEKBYTESREAD = "includeKbytesRead";
	public final static String ATTR_INCLUDEWRITEIOS = "includeWriteIOs";
	public final static String ATTR_INCLUDEWRITEHITIOS = "includeWriteHitIOs";
	public final static String ATTR_INCLUDEWRITEIOTIMECOUNTER = "includeWriteIOTimeCounter";
	public final static String ATTR_INCLUDEWRITEHITIOTIMECOUNTER = "includeWriteHitIOTimeCounter";
	public final static String ATTR_INCLUDEKBYTESWRITTEN = "includeKbytesWritten";
	public final static String ATTR_INCLUDEIDLETIMECOUNTER = "includeIdleTimeCounter";
	public final static String ATTR_INCLUDEMAINTOP = "includeMaintOp";
	public final static String ATTR_INCLUDEMAINTTIMECOUNTER = "includeMaintTimeCounter";
	public final static String ATTR_INCLUDETOTALHITIOS = "includeTotalHitIOs";
	public final static String ATTR_INCLUDEREADSEQUENTIALIOS = "includeReadSequentialIOs";
	public final static String ATTR_INCLUDEREADSEQUENTIALHITIOS = "includeReadSequentialHitIOs";
	public final static String ATTR_INCLUDEWRITESEQUENTIALIOS = "includeWriteSequentialIOs";
	public final static String ATTR_INCLUDEWRITESEQUENTIALHITIOS = "includeWriteSequentialHitIOs";
	/**
	 * Key under which the CSV sequence is written and read, even though its value is a string
	 * array rather than a flag.
	 */
	public final static String ATTR_INCLUDECSVSEQUENCE = "includeCSVSequence";
	public final static String ATTR_STORAGESYSTEMID = "storageSystemId";

	/**
	 * Element type code; -1 is both the constructor default and the fallback when the key is
	 * missing on read.
	 */
	private int elementType;
	/**
	 * Ordered names for the CSV sequence. It is null when unset, and the accessors share this
	 * array reference rather than copying it.
	 */
	private String[] csvSequence;
	private String storageSystemId;
	/**
	 * Each include flag defaults to false and is written, read and mapped under the ATTR_ key or
	 * literal of the same name.
	 */
	private boolean includeStatisticTime;
	private boolean includeTotalIOs;
	private boolean includeKbytesTransferred;
	private boolean includeIOTimeCounter;
	private boolean includeReadIOs;
	private boolean includeReadHitIOs;
	private boolean includeReadIOTimeCounter;
	private boolean includeReadHitIOTimeCounter;
	private boolean includeKbytesRead;
	private boolean includeWriteIOs;
	private boolean includeWriteHitIOs;
	private boolean includeWriteIOTimeCounter;
	private boolean includeWriteHitIOTimeCounter;
	private boolean includeKbytesWritten;
	private boolean includeIdleTimeCounter;
	private boolean includeMaintOp;
	private boolean includeMaintTimeCounter;
	private boolean includeTotalHitIOs;
	private boolean includeReadSequentialIOs;
	private boolean includeReadSequentialHitIOs;
	private boolean includeWriteSequentialIOs;
	private boolean includeWriteSequentialHitIOs;
	

	/**
	 * Sets every field to the same value fromSerializableObject uses as its fallback, so an object
	 * read from JSON with missing keys matches a freshly built one.
	 */
	public BlockStatisticsManifest() {
		super();
		this.elementType = -1;
		this.csvSequence = null;
		this.storageSystemId = null;
		this.includeStatisticTime = false;
		this.includeTotalIOs = false;
		this.includeKbytesTransferred = false;
		this.includeIOTimeCounter = false;
		this.includeReadIOs = false;
		this.includeReadHitIOs = false;
		this.includeReadIOTimeCounter = false;
		this.includeReadHitIOTimeCounter = false;
		this.includeKbytesRead = false;
		this.includeWriteIOs = false;
		this.includeWriteHitIOs = false;
		this.includeWriteIOTimeCounter = false;
		this.includeWriteHitIOTimeCounter = false;
		this.includeKbytesWritten = false;
		this.includeIdleTimeCounter = false;
		this.includeMaintOp = false;
		this.includeMaintTimeCounter = false;
		this.includeTotalHitIOs = false;
		this.includeReadSequentialIOs = false;
		this.includeReadSequentialHitIOs = false;
		this.includeWriteSequentialIOs = false;
		this.includeWriteSequentialHitIOs = false;
	}

	/**
	 * Builds the JSON-ready form: the fixed entity type and the inherited id and datasourceId come
	 * first, then this class's fields. Every flag is written whether true or false, so a reader
	 * always finds all the flag keys.
	 */
	@Override
	protected SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		// id and datasourceId come from Entity and are written as they stand, including when they
		// are null.
		obj.putString("id", this.id);
		obj.putString("datasourceId", this.datasourceId);

		obj.putString(ATTR_STORAGESYSTEMID, this.storageSystemId);
		obj.putInt(ATTR_ELEMENTTYPE, this.elementType);
		// Only a non-empty array is written as an array. A null array and a zero-length array both
		// become a null string value under the same key, so the two cannot be told apart once
		// written.
		if (csvSequence != null && csvSequence.length != 0) {
			SerializableArray csvArray = new SerializableArray();
			// Elements are copied in index order, so the CSV order is kept in the output; null
			// elements are passed to addString as they are.
			for (int i = 0; i < csvSequence.length; i++) {
				csvArray.addString(csvSequence[i]);
			}
			obj.putSerializableArray(ATTR_INCLUDECSVSEQUENCE, csvArray);
		} else {
			obj.putString(ATTR_INCLUDECSVSEQUENCE, null);
		}
		obj.putBoolean(ATTR_INCLUDESTATISTICTIME, this.includeStatisticTime);
		obj.putBoolean(ATTR_INCLUDETOTALIOS, this.includeTotalIOs);
		obj.putBoolean(ATTR_INCLUDEKBYTESTRANFERRED, this.includeKbytesTransferred);
		obj.putBoolean(ATTR_INCLUDEIOTIMECOUNTER, this.includeIOTimeCounter);
		obj.putBoolean(ATTR_INCLUDEREADIOS, this.includeReadIOs);
		obj.putBoolean(ATTR_INCLUDEREADHITIOS, this.includeReadHitIOs);
		obj.putBoolean(ATTR_INCLUDEREADIOTIMECOUNTER, this.includeReadIOTimeCounter);
		obj.putBoolean(ATTR_INCLUDEREADHITIOTIMECOUNTER, this.includeReadHitIOTimeCounter);
		obj.putBoolean(ATTR_INCLUDEKBYTESREAD, this.includeKbytesRead);
		obj.putBoolean(ATTR_INCLUDEWRITEIOS, this.includeWriteIOs);
		obj.putBoolean(ATTR_INCLUDEWRITEHITIOS, this.includeWriteHitIOs);
		obj.putBoolean(ATTR_INCLUDEWRITEIOTIMECOUNTER, this.includeWriteIOTimeCounter);
		obj.putBoolean(ATTR_INCLUDEWRITEHITIOTIMECOUNTER, this.includeWriteHitIOTimeCounter);
		obj.putBoolean(ATTR_INCLUDEKBYTESWRITTEN, this.includeKbytesWritten);
		obj.putBoolean(ATTR_INCLUDEIDLETIMECOUNTER, this.includeIdleTimeCounter);
		obj.putBoolean(ATTR_INCLUDEMAINTOP, this.includeMaintOp);
		obj.putBoolean(ATTR_INCLUDEMAINTTIMECOUNTER, this.includeMaintTimeCounter);
		obj.putBoolean(ATTR_INCLUDETOTALHITIOS, this.includeTotalHitIOs);
		obj.putBoolean(ATTR_INCLUDEREADSEQUENTIALIOS, this.includeReadSequentialIOs);
		obj.putBoolean(ATTR_INCLUDEREADSEQUENTIALHITIOS, this.includeReadSequentialHitIOs);
		obj.putBoolean(ATTR_INCLUDEWRITESEQUENTIALIOS, this.includeWriteSequentialIOs);
		obj.putBoolean(ATTR_INCLUDEWRITESEQUENTIALHITIOS, this.includeWriteSequentialHitIOs);
		
		return obj;
	}

	/**
	 * Parses the text with SerializableObject.parseJSON, which can throw IOException, and then
	 * builds the instance. The result can also be null when the parsed object is null or empty, so
	 * callers need a null check as well as exception handling.
	 */
	public static BlockStatisticsManifest fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return BlockStatisticsManifest.fromSerializableObject(so);
	}

	protected static BlockStatisticsManifest fromSerializableObject(SerializableObject so) {
		// A null or empty object yields null rather than an instance holding only default values.
		if (so == null || so.isEmpty()) {
			return null;
		}

		BlockStatisticsManifest entity = new BlockStatisticsManifest();
		// The entity type is set from the constant, not from the JSON's own entityType value, so
		// an object carrying any entityType is still read as this class.
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.storageSystemId = so.getString(ATTR_STORAGESYSTEMID, null);
		// Absent keys fall back to the constructor defaults: -1 for elementType, null for the
		// strings and false for every flag. For example, JSON holding only {"id":"a"} yields id
		// "a", elementType -1, a null csvSequence and all flags false.
		entity.elementType = so.getInt(ATTR_ELEMENTTYPE, -1);
		SerializableArray arr = so.getSerializableArray(ATTR_INCLUDECSVSEQUENCE);
		// A missing or empty array leaves csvSequence null, as the constructor set it, never a
		// zero-length array.
		if (arr != null && !arr.isEmpty()) {
			int len = arr.size();
			// The new array has the same size as the JSON array, and each element is read with
			// null as the fallback value.
			entity.csvSequence = new String[len];
			for (int i = 0; i < len; i++) {
				entity.csvSequence[i] = arr.getString(i, null);
			}
		}
		entity.includeStatisticTime = so.getBoolean(ATTR_INCLUDESTATISTICTIME, false);
		entity.includeTotalIOs = so.getBoolean(ATTR_INCLUDETOTALIOS, false);
		entity.includeKbytesTransferred = so.getBoolean(ATTR_INCLUDEKBYTESTRANFERRED, false);
		entity.includeIOTimeCounter = so.getBoolean(ATTR_INCLUDEIOTIMECOUNTER, false);
		entity.includeReadIOs = so.getBoolean(ATTR_INCLUDEREADIOS, false);
		entity.includeReadHitIOs = so.getBoolean(ATTR_INCLUDEREADHITIOS, false);
		entity.includeReadIOTimeCounter = so.getBoolean(ATTR_INCLUDEREADIOTIMECOUNTER, false);
		entity.includeReadHitIOTimeCounter = so.getBoolean(ATTR_INCLUDEREADHITIOTIMECOUNTER, false);
		entity.includeKbytesRead = so.getBoolean(ATTR_INCLUDEKBYTESREAD, false);
		entity.includeWriteIOs = so.getBoolean(ATTR_INCLUDEWRITEIOS, false);
		entity.includeWriteHitIOs = so.getBoolean(ATTR_INCLUDEWRITEHITIOS, false);
		entity.includeWriteIOTimeCounter = so.getBoolean(ATTR_INCLUDEWRITEIOTIMECOUNTER, false);
		entity.includeWriteHitIOTimeCounter = so.getBoolean(ATTR_INCLUDEWRITEHITIOTIMECOUNTER, false);
		entity.includeKbytesWritten = so.getBoolean(ATTR_INCLUDEKBYTESWRITTEN, false);
		entity.includeIdleTimeCounter = so.getBoolean(ATTR_INCLUDEIDLETIMECOUNTER, false);
		entity.includeMaintOp = so.getBoolean(ATTR_INCLUDEMAINTOP, false);
		entity.includeMaintTimeCounter = so.getBoolean(ATTR_INCLUDEMAINTTIMECOUNTER, false);
		entity.includeTotalHitIOs = so.getBoolean(ATTR_INCLUDETOTALHITIOS, false);
		entity.includeReadSequentialIOs = so.getBoolean(ATTR_INCLUDEREADSEQUENTIALIOS, false);
		entity.includeReadSequentialHitIOs = so.getBoolean(ATTR_INCLUDEREADSEQUENTIALHITIOS, false);
		entity.includeWriteSequentialIOs = so.getBoolean(ATTR_INCLUDEWRITESEQUENTIALIOS, false);
		entity.includeWriteSequentialHitIOs = so.getBoolean(ATTR_INCLUDEWRITESEQUENTIALHITIOS, false);

		return entity;
	}

	/**
	 * Returns -1 when no element type was set or read.
	 */
	public int getElementType() {
		return elementType;
	}

	public void setElementType(int elementType) {
		this.elementType = elementType;
	}

	public boolean getIncludeStatisticTime() {
		return includeStatisticTime;
	}

	public void setIncludeStatisticTime(boolean includeStatisticTime) {
		this.includeStatisticTime = includeStatisticTime;
	}

	public boolean getIncludeTotalIOs() {
		return includeTotalIOs;
	}

	public void setIncludeTotalIOs(boolean includeTotalIOs) {
		this.includeTotalIOs = includeTotalIOs;
	}

	public boolean getIncludeKbytesTransferred() {
		return includeKbytesTransferred;
	}

	public void setIncludeKbytesTransferred(boolean includeKbytesTransferred) {
		this.includeKbytesTransferred = includeKbytesTransferred;
	}

	public boolean getIncludeIOTimeCounter() {
		return includeIOTimeCounter;
	}

	public void setIncludeIOTimeCounter(boolean includeIOTimeCounter) {
		this.includeIOTimeCounter = includeIOTimeCounter;
	}

	public boolean getIncludeReadIOs() {
		return includeReadIOs;
	}

	public void setIncludeReadIOs(boolean includeReadIOs) {
		this.includeReadIOs = includeReadIOs;
	}

	public boolean getIncludeReadHitIOs() {
		return includeReadHitIOs;
	}

	/**
	 * Sets the field that getIncludeReadHitIOs returns.
	 */
	public void setIncludeReatHitIOs(boolean includeReadHitIOs) {
		this.includeReadHitIOs = includeReadHitIOs;
	}

	public boolean getIncludeReadIOTimeCounter() {
		return includeReadIOTimeCounter;
	}

	public void setIncludeReadIOTimeCounter(boolean includeReadIOTimeCounter) {
		this.includeReadIOTimeCounter = includeReadIOTimeCounter;
	}

	public boolean getIncludeReadHitIOTimeCounter() {
		return includeReadHitIOTimeCounter;
	}

	public void setIncludeReadHitIOTimeCounter(boolean includeReadHitIOTimeCounter) {
		this.includeReadHitIOTimeCounter = includeReadHitIOTimeCounter;
	}

	public boolean getIncludeKbytesRead() {
		return includeKbytesRead;
	}

	public void setIncludeKbytesRead(boolean includeKbytesRead) {
		this.includeKbytesRead = includeKbytesRead;
	}

	public boolean getIncludeWriteIOs() {
		return includeWriteIOs;
	}

	public void setIncludeWriteIOs(boolean includeWriteIOs) {
		this.includeWriteIOs = includeWriteIOs;
	}

	public boolean getIncludeWriteHitIOs() {
		return includeWriteHitIOs;
	}

	public void setIncludeWriteHitIOs(boolean includeWriteHitIOs) {
		this.includeWriteHitIOs = includeWriteHitIOs;
	}

	public boolean getIncludeWriteIOTimeCounter() {
		return includeWriteIOTimeCounter;
	}

	public void setIncludeWriteIOTimeCounter(boolean includeWriteIOTimeCounter) {
		this.includeWriteIOTimeCounter = includeWriteIOTimeCounter;
	}

	public boolean getIncludeWriteHitIOTimeCounter() {
		return includeWriteHitIOTimeCounter;
	}

	public void setIncludeWriteHitIOTimeCounter(boolean includeWriteHitIOTimeCounter) {
		this.includeWriteHitIOTimeCounter = includeWriteHitIOTimeCounter;
	}

	public boolean getIncludeKbytesWritten() {
		return includeKbytesWritten;
	}

	public void setIncludeKbytesWritten(boolean includeKbytesWritten) {
		this.includeKbytesWritten = includeKbytesWritten;
	}

	public boolean getIncludeIdleTimeCounter() {
		return includeIdleTimeCounter;
	}

	public void setIncludeIdleTimeCounter(boolean includeIdleTimeCounter) {
		this.includeIdleTimeCounter = includeIdleTimeCounter;
	}

	public boolean getIncludeMaintOp() {
		return includeMaintOp;
	}

	public void setIncludeMaintOp(boolean includeMaintOp) {
		this.includeMaintOp = includeMaintOp;
	}

	public boolean getIncludeMaintTimeCounter() {
		return includeMaintTimeCounter;
	}

	public void setIncludeMaintTimeCounter(boolean includeMaintTimeCounter) {
		this.includeMaintTimeCounter = includeMaintTimeCounter;
	}

	public boolean getIncludeTotalHitIOs() {
		return includeTotalHitIOs;
	}

	public void setIncludeTotalHitIOs(boolean includeTotalHitIOs) {
		this.includeTotalHitIOs = includeTotalHitIOs;
	}

	public boolean getIncludeReadSequentialIOs() {
		return includeReadSequentialIOs;
	}

	public void setIncludeReadSequentialIOs(boolean includeReadSequentialIOs) {
		this.includeReadSequentialIOs = includeReadSequentialIOs;
	}

	public boolean getIncludeReadSequentialHitIOs() {
		return includeReadSequentialHitIOs;
	}

	public void setIncludeReadSequentialHitIOs(boolean includeReadSequentialHitIOs) {
		this.includeReadSequentialHitIOs = includeReadSequentialHitIOs;
	}

	public boolean getIncludeWriteSequentialIOs() {
		return includeWriteSequentialIOs;
	}

	public void setIncludeWriteSequentialIOs(boolean includeWriteSequentialIOs) {
		this.includeWriteSequentialIOs = includeWriteSequentialIOs;
	}

	public boolean getIncludeWriteSequentialHitIOs() {
		return includeWriteSequentialHitIOs;
	}

	public void setIncludeWriteSequentialHitIOs(boolean includeWriteSequentialHitIOs) {
		this.includeWriteSequentialHitIOs = includeWriteSequentialHitIOs;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it alter this object's
	 * sequence and what the next toSerializableObject writes.
	 */
	public String[] getCSVSequence() {
		return csvSequence;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array show up here. An empty
	 * array passed in is written to JSON the same way as null.
	 */
	public void setCSVSequence(String[] csvSequence) {
		this.csvSequence = csvSequence;
	}

	public String getStorageSystemId() {
		return storageSystemId;
	}

	public void setStorageSystemId(String storageSystemId) {
		this.storageSystemId = storageSystemId;
	}

	/**
	 * Returns the same constant that toSerializableObject writes as entityType.
	 */
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}

	/**
	 * Flattens the element type and the include flags through the inherited putInHashtable.
	 * storageSystemId, csvSequence and the inherited ids are not added. The keys are string
	 * literals equal to the ATTR_ values, so changing a constant does not change the map keys, and
	 * the two must be kept in step by hand.
	 */
	@Override
	public Hashtable<Object, Object> toHashtable() {
		// A new table is built on each call and holds boxed copies of primitive values, so changes
		// to it do not reach this object's fields.
		Hashtable<Object, Object> manifestProps = new Hashtable<Object, Object>();
		putInHashtable(manifestProps, "elementType", getElementType());
		putInHashtable(manifestProps, "includeStatisticTime", getIncludeStatisticTime());
		putInHashtable(manifestProps, "includeTotalIOs", getIncludeTotalIOs());
		putInHashtable(manifestProps, "includeKbytesTransferred", getIncludeKbytesTransferred());
		putInHashtable(manifestProps, "includeIOTimeCounter", getIncludeIOTimeCounter());
		putInHashtable(manifestProps, "includeReadIOs", getIncludeReadIOs());
		putInHashtable(manifestProps, "includeReadHitIOs", getIncludeReadHitIOs());
		putInHashtable(manifestProps, "includeReadIOTimeCounter", getIncludeReadIOTimeCounter());
		putInHashtable(manifestProps, "includeReadHitIOTimeCounter", getIncludeReadHitIOTimeCounter());
		putInHashtable(manifestProps, "includeKbytesRead", getIncludeKbytesRead());
		putInHashtable(manifestProps, "includeWriteIOs", getIncludeWriteIOs());
		putInHashtable(manifestProps, "includeWriteHitIOs", getIncludeWriteHitIOs());
		putInHashtable(manifestProps, "includeWriteIOTimeCounter", getIncludeWriteIOTimeCounter());
		putInHashtable(manifestProps, "includeWriteHitIOTimeCounter", getIncludeWriteHitIOTimeCounter());
		putInHashtable(manifestProps, "includeKbytesWritten", getIncludeKbytesWritten());
		putInHashtable(manifestProps, "includeIdleTimeCounter", getIncludeIdleTimeCounter());
		putInHashtable(manifestProps, "includeMaintOp", getIncludeMaintOp());
		putInHashtable(manifestProps, "includeMaintTimeCounter", getIncludeMaintTimeCounter());
		putInHashtable(manifestProps, "includeTotalHitIOs", getIncludeTotalHitIOs());
		putInHashtable(manifestProps, "includeReadSequentialIOs", getIncludeReadSequentialIOs());
		putInHashtable(manifestProps, "includeReadSequentialHitIOs", getIncludeReadSequentialHitIOs());
		putInHashtable(manifestProps, "includeWriteSequentialIOs", getIncludeWriteSequentialIOs());
		putInHashtable(manifestProps, "includeWriteSequentialHitIOs", getIncludeWriteSequentialHitIOs());
		return manifestProps;
	}

}
