/*
 * Holds the attributes of one database table, filled in from a ParserAPI entity, and is
 * Java-serializable. loadTable reads the entity's header and first data row and hands them to
 * loadValues. loadValues looks each header up in s_mapFieldNameValues and parses the matching
 * string into its typed field. loadTable then appends child Segment and UserOrGroup entities to
 * the tbSegmentList and tbCreator chains, and pack later turns the Segment chain into an array.
 * hashCode and equals both read tbCreator as a UserOrGroup, so the creator must come from a child
 * entity rather than a header string.
 */
package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Non-transient fields are written by Java serialization. tbSegmentList is a chain of Segment
 * linked through sgNext until pack replaces it with a Segment[]. tbCreator is either a UserOrGroup
 * chain linked through ugNext or the plain String that loadValues stores.
 */
public class Table implements java.io.Serializable {
	
	/**
	 * Fixed stream version for Java serialization; changing it makes Table objects serialized
	 * earlier unreadable.
	 */
	static final long serialVersionUID = -407710259278722072L;
	// Table ID, from DBREPOS
	public transient int tbOID;
	
	// Tablespace OID
	public int			tbTablespaceID;
	// Statistic OID
	// A zero value means that no statistics have been gathered for this table.
	public int			tbStatisticID;
	// Statistic Type
	public byte			tbStatisticType;
	// Table name
	public String		tbName;
	// Creator, owner
	public Serializable	tbCreator;
	// Table type
	// 0 = Cluster
	// 1 = Table
	// 2 = Partitioned
	// 3 = Subpartitioned
	// 4 = Partition
	public byte tbType;
	// Table Type constants
	public static final byte CLUSTER = 0;
	public static final byte TABLE = 1;
	public static final byte PARTITIONED = 2;
	public static final byte SUBPARTITIONED = 3;
	public static final byte PARTITION = 4;
	// Segment list
	public Serializable tbSegmentList;
	// Number of segments
	public short tbSegments;
	// Number of partitions
	public short tbPartitions;
	// Number of indexes
	public short tbIndexes;
	// Reserved space size
	public short tbPctFree;
	// Maximum percentage of used space
	public short tbPctUsed;
	// Initial number of transactions
	public short tbIniTrans;
	// Maximum number of transactions
	public short tbMaxTrans;
	// Initial extent size
	public int tbInitialExtent;
	// Next extent size
	public int tbNextExtent;
	// Minimum number of extents
	public int tbMinExtents;
	// Maximum number of extents
	public int tbMaxExtents;
	// Extent increase parameter
	public short tbPctIncrease;
	// total table size
	public long tbTotalSize;
	// index size on the table
	public long tbIndexSize;
	// unused space
	public long tbUnusedSpace;
	// number of blocks on the free list
	public int tbFreelistBlks;
	// total number of extents of the table
	public int tbExtents;
	// number of items in calculating the sample of the table
	public short tbNumAnalyzed;
	// last statistic time
	public long tbAnalyzeTime;
	// user statistics flag
	public boolean tbUserStats;
	// number of rows in a table
	public long tbRowCount;
	// number of chained rows
	public long tbChainedRows;
	// average row length
	public long tbAvgRowLength;
	// average free space in the table extents
	public int tbAvgFreeSpace;
	// average free space in the table freelist
	public int tbAvgFreelistSpace;
	// first discovered time
	public long tbDiscoveredTime;
	// removed time
	public long tbRemovedTime;
	// DBMS type
	public byte tbDbmsType;
	public static final byte LARGEST_TABLES = 0;
	public static final byte MONITORED_TABLE = 1;
	// DB where table is created
	public String tbDB;
	// Monitored flag
	public transient boolean tbMonitored;
	/**
	 * tbParent and tbNext are transient, like tbOID and tbMonitored, so they read back as null
	 * after deserialization and must be set again by whoever needs them.
	 */
	public transient Table tbParent;
	public transient Table tbNext;

	/**
	 * Values looked up by header name in loadValues; f_NotDefined has no key in
	 * s_mapFieldNameValues, so a lookup never returns it.
	 */
	private enum FieldNameValue
	{
		f_NotDefined,
		f_tbTablespaceID,
		f_tbStatisticID,
		f_tbStatisticType,
		f_tbName,
		f_tbCreator,
		f_tbType,
		f_tbSegments,
		f_tbPartitions,
		f_tbIndexes,
		f_tbPctFree,
		f_tbPctUsed,
		f_tbIniTrans,
		f_tbMaxTrans,
		f_tbInitialExtent,
		f_tbNextExtent,
		f_tbMinExtents,
		f_tbMaxExtents,
		f_tbPctIncrease,
		f_tbTotalSize,
		f_tbIndexSize,
		f_tbUnusedSpace,
		f_tbFreelistBlks,
		f_tbExtents,
		f_tbNumAnalyzed,
		f_tbAnalyzeTime,
		f_tbUserStats,
		f_tbRowCount,
		f_tbChainedRows,
		f_tbAvgRowLength,
		f_tbAvgFreeSpace,
		f_tbAvgFreelistSpace,
		f_tbDiscoveredTime,
		f_tbRemovedTime,
		f_tbDbmsType,
		f_tbDB
	};
	
	/**
	 * Maps each header name, exactly and case-sensitively, to its enum constant; loadValues
	 * rejects any header not listed here, including tbOID, tbSegmentList and the transient fields.
	 */
	private static Map<String,FieldNameValue> s_mapFieldNameValues = new HashMap<String,FieldNameValue>(); static {
		s_mapFieldNameValues.put("tbTablespaceID",FieldNameValue.f_tbTablespaceID);
		s_mapFieldNameValues.put("tbStatisticID",FieldNameValue.f_tbStatisticID);
		s_mapFieldNameValues.put("tbStatisticType",FieldNameValue.f_tbStatisticType);
		s_mapFieldNameValues.put("tbName",FieldNameValue.f_tbName);
		s_mapFieldNameValues.put("tbCreator",FieldNameValue.f_tbCreator);
		s_mapFieldNameValues.put("tbType",FieldNameValue.f_tbType);
		s_mapFieldNameValues.put("tbSegments",FieldNameValue.f_tbSegments);
		s_mapFieldNameValues.put("tbPartitions",FieldNameValue.f_tbPartitions);
		s_mapFieldNameValues.put("tbIndexes",FieldNameValue.f_tbIndexes);
		s_mapFieldNameValues.put("tbPctFree",FieldNameValue.f_tbPctFree);
		s_mapFieldNameValues.put("tbPctUsed",FieldNameValue.f_tbPctUsed);
		s_mapFieldNameValues.put("tbIniTrans",FieldNameValue.f_tbIniTrans);
		s_mapFieldNameValues.put("tbMaxTrans",FieldNameValue.f_tbMaxTrans);
		s_mapFieldNameValues.put("tbInitialExtent",FieldNameValue.f_tbInitialExtent);
		s_mapFieldNameValues.put("tbNextExtent",FieldNameValue.f_tbNextExtent);
		s_mapFieldNameValues.put("tbMinExtents",FieldNameValue.f_tbMinExtents);
		s_mapFieldNameValues.put("tbMaxExtents",FieldNameValue.f_tbMaxExtents);
		s_mapFieldNameValues.put("tbPctIncrease",FieldNameValue.f_tbPctIncrease);
		s_mapFieldNameValues.put("tbTotalSize",FieldNameValue.f_tbTotalSize);
		s_mapFieldNameValues.put("tbIndexSize",FieldNameValue.f_tbIndexSize);
		s_mapFieldNameValues.put("tbUnusedSpace",FieldNameValue.f_tbUnusedSpace);
		s_mapFieldNameValues.put("tbFreelistBlks",FieldNameValue.f_tbFreelistBlks);
		s_mapFieldNameValues.put("tbExtents",FieldNameValue.f_tbExtents);
		s_mapFieldNameValues.put("tbNumAnalyzed",FieldNameValue.f_tbNumAnalyzed);
		s_mapFieldNameValues.put("tbAnalyzeTime",FieldNameValue.f_tbAnalyzeTime);
		s_mapFieldNameValues.put("tbUserStats",FieldNameValue.f_tbUserStats);
		s_mapFieldNameValues.put("tbRowCount",FieldNameValue.f_tbRowCount);
		s_mapFieldNameValues.put("tbChainedRows",FieldNameValue.f_tbChainedRows);
		s_mapFieldNameValues.put("tbAvgRowLength",FieldNameValue.f_tbAvgRowLength);
		s_mapFieldNameValues.put("tbAvgFreeSpace",FieldNameValue.f_tbAvgFreeSpace);
		s_mapFieldNameValues.put("tbAvgFreelistSpace",FieldNameValue.f_tbAvgFreelistSpace);
		s_mapFieldNameValues.put("tbDiscoveredTime",FieldNameValue.f_tbDiscoveredTime);
		s_mapFieldNameValues.put("tbRemovedTime",FieldNameValue.f_tbRemovedTime);
		s_mapFieldNameValues.put("tbDbmsType",FieldNameValue.f_tbDbmsType);
		s_mapFieldNameValues.put("tbDB",FieldNameValue.f_tbDB);
	};

	/**
	 * Get Remove Time
	 * Return Removed Time
	 */
	public long getRemovedTime(){
		final String methodName = "getRemovedTime";
		// Trace calls run only when TraceLogger.enableTrace is set; reading the field into retval
		// first lets the exit trace log exactly the value returned.
		if(TraceLogger.enableTrace){
			TraceLogger.entry(Table.class.getName(), methodName, "");
		}
		long retval = tbRemovedTime;		
		if(TraceLogger.enableTrace){
			TraceLogger.exit(Table.class.getName(), methodName, retval);
		}
		return retval;
	}
	
	/**
	 * Set Remove Time
	 */
	public void setRemovedTime(long removedTime){
		final String methodName = "setRemovedTime";
		if(TraceLogger.enableTrace){
			TraceLogger.entry(Table.class.getName(), methodName, "removedTime");
		}
		tbRemovedTime = removedTime;
		if(TraceLogger.enableTrace){
			TraceLogger.exit(Table.class.getName(), methodName);
		}
	}

	/**
	 * Replaces the Segment chain in tbSegmentList with a Segment[] in reversed order and unlinks
	 * each segment; nothing happens when tbSegmentList is null or already an array, since
	 * instanceof Segment is false for both.
	 */
	public void pack(){
		final String methodName = "pack";
		
		if(TraceLogger.enableTrace){
			TraceLogger.entry(Table.class.getName(), methodName, "");
		}
	    if ( tbSegmentList instanceof Segment ) {
	    	// count the list
	    	int sCount = 0;
	    	Segment s = (Segment)tbSegmentList;
	    	while ( s != null ) {
	    		sCount++;
	    		s = s.sgNext;
	    	}
	    	// build and fill the array
	    	Segment[] sArray = new Segment[sCount];
	    	// Each pass detaches the current head and stores it at the highest free index: for the
	    	// chain A→B→C (count 3), A lands at index 2, B at 1 and C at 0, giving [C, B, A].
	    	while ( --sCount >= 0 ) {
	    		s = (Segment)tbSegmentList;
	    		tbSegmentList = s.sgNext;
	    		// Clearing sgNext makes each array element stand alone, so serializing one element
	    		// no longer drags the rest of the former chain with it.
	    		s.sgNext = null;
	    		sArray[sCount] = s;
	    	}
	    	tbSegmentList = (Serializable)sArray;
	    }
		if(TraceLogger.enableTrace){
			TraceLogger.exit(Table.class.getName(), methodName);
		}
	}
	/**
	 * Adds the name's hash, the creator's ugID and the type, the same three values equals
	 * compares, so equal tables hash alike; it needs a non-null tbName and a UserOrGroup in
	 * tbCreator, otherwise it throws a NullPointerException or ClassCastException.
	 */
	public int hashCode() {
		final String methodName = "hashCode";
		
		if(TraceLogger.enableTrace){
			TraceLogger.entry(Table.class.getName(), methodName, "");
		}
		UserOrGroup constant = (UserOrGroup) tbCreator;
		int retval = tbName.hashCode()+constant.ugID+tbType;
		
		if(TraceLogger.enableTrace){
			TraceLogger.exit(Table.class.getName(), methodName, retval);
		}
		return retval;
	}

	/**
	 * Two tables are equal when tbType, tbName and the head creator's ugID all match; o must be a
	 * non-null Table and both creators must be UserOrGroup objects, since the casts are made
	 * directly.
	 */
	public boolean equals(Object o) {
		final String methodName = "equals";
		
		if(TraceLogger.enableTrace){
			TraceLogger.entry(Table.class.getName(), methodName, "o");
		}
		boolean retval = true;
		Table tg2 = (Table)o;
		if (tbType == tg2.tbType && tbName.equals(tg2.tbName) ) {
			UserOrGroup constant = (UserOrGroup) tbCreator;			
			UserOrGroup constant2 = (UserOrGroup) tg2.tbCreator;
			retval = constant.ugID == constant2.ugID;
		}
		else {
			retval = false;
		}
		if(TraceLogger.enableTrace){
			TraceLogger.exit(Table.class.getName(), methodName, retval);
		}
		return retval;
	}

	/**
	 * Fills this table from passedEntity, or, when that is null, from the next entity the parser
	 * finds. Any other child name, or a failed load of the row or a child, returns false and keeps
	 * the fields already set.
	 */
	public boolean loadTable(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException {
		String[] fieldNames;
		String[] values;
		Vector<String[]> valuesVector;
		ParserAPI.Entity entity;
		
		// if no passed entity is given in, find the single one
		// in the file
		if(passedEntity == null)
			entity = parser.findNextEntity(passedEntity);
		else
			entity = passedEntity;
		String entityName = entity.entityName;
				
		fieldNames = parser.getEntityHeader(entityName);
		valuesVector = parser.getEntityData(entity);
		// Only the first data row is read and later rows are ignored; an empty vector makes
		// firstElement throw NoSuchElementException.
		values = valuesVector.firstElement();
		if(!(loadValues(fieldNames,values)))
			return false;
		
		Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
		
		for(int i=0;i<entities.size();i++) {
			entity = entities.get(i);
			entityName = entity.entityName;
			
			if(entityName.equals("Segment")) {
				if(this.tbSegmentList == null) {
					// This is the first element - create the segment object and assign it to 
					// this table's segment list
					Segment tempSegment = new Segment();
					if(!(tempSegment.loadSegment(parser,entity)))
						return false;
					this.tbSegmentList = tempSegment;	
				}
				else {
					// Each new segment is added after walking from the head to the last sgNext, so
					// the chain keeps the children's order, which pack later reverses.
					Segment nextPointer = (Segment) this.tbSegmentList;
					while(true) {
						if(nextPointer.sgNext != null) 
							nextPointer = nextPointer.sgNext;						
						else {
							Segment tmpSegment = new Segment();
							if(!(tmpSegment.loadSegment(parser,entity)))
								return false;
							nextPointer.sgNext = tmpSegment;
							break;
						}
					}
				}
			}
			else if(entityName.equals("UserOrGroup")) {
				// The first UserOrGroup child becomes the creator; later ones are chained behind
				// it through ugNext, and hashCode and equals look only at the head.
				if(this.tbCreator == null) {
					// This is the first element - create the user or group object and assign it to 
					// this table's creator field
					this.tbCreator = new UserOrGroup();
					if(!(((UserOrGroup) this.tbCreator).loadUserOrGroup(parser,entity)))
						return false;
				}
				else {
					UserOrGroup nextPointer = (UserOrGroup) this.tbCreator;
					while(true) {
						if(nextPointer.ugNext != null) 
							nextPointer = nextPointer.ugNext;						
						else {
							UserOrGroup tmpUserOrGroup = new UserOrGroup();
							if(!(tmpUserOrGroup.loadUserOrGroup(parser,entity)))
								return false;
							nextPointer.ugNext = tmpUserOrGroup;
							break;
						}
					}
				}
			}
			else
			{
				// Any child other than Segment or UserOrGroup aborts the load with false, after
				// earlier children have already been attached.
				return false;
			}
		}	
		
		return true;
	}

	/**
	 * Pairs headers[i] with values[i]. A length mismatch or an unknown header returns false, with
	 * fields before the bad header already assigned. Numeric fields go through Long, Integer,
	 * Short or Byte.valueOf, so non-numeric or out-of-range text throws NumberFormatException
	 * instead of returning false; for example, "200" for a byte field exceeds 127.
	 */
	private boolean loadValues(String[] headers, String[] values) {
		
		int headerSize = headers.length;
		int valueSize = values.length;
		
		if(headerSize != valueSize) {
			return false;
		}
		
		String header;
		String value;
		FieldNameValue fnv;

		for(int i=0; i<headerSize;i++) {
			header = headers[i];
			value = values[i];

			fnv = s_mapFieldNameValues.get(header);
			if (fnv == null)
				return false;
			switch(fnv)
			{
			default:
				return false;
			case f_tbAnalyzeTime:
				this.tbAnalyzeTime = Long.valueOf(value);
				break;
			case f_tbAvgFreelistSpace:
				this.tbAvgFreelistSpace = Integer.valueOf(value);
				break;
			case f_tbAvgFreeSpace:
				this.tbAvgFreeSpace = Integer.valueOf(value);
				break;
			case f_tbAvgRowLength:
				this.tbAvgRowLength = Long.valueOf(value);
				break;
			case f_tbChainedRows:
				this.tbChainedRows = Long.valueOf(value);
				break;
			case f_tbCreator:
				// The literal text "null" stands for a null reference in tbCreator, tbDB and
				// tbName; any other text is stored as-is.
				if (value.equals("null")) this.tbCreator = null;
				else this.tbCreator = value;
				break;
			case f_tbDB:
				if (value.equals("null")) this.tbDB = null;
				else this.tbDB = value;
				break;
			case f_tbDbmsType:
				this.tbDbmsType = Byte.valueOf(value);
				break;
			case f_tbDiscoveredTime:
				this.tbDiscoveredTime = Long.valueOf(value);
				break;
			case f_tbExtents:
				this.tbExtents = Integer.valueOf(value);
				break;
			case f_tbFreelistBlks:
				this.tbFreelistBlks = Integer.valueOf(value);
				break;
			case f_tbIndexes:
				this.tbIndexes = Short.valueOf(value);
				break;
			case f_tbIndexSize:
				this.tbIndexSize = Long.valueOf(value);
				break;
			case f_tbIniTrans:
				this.tbIniTrans = Short.valueOf(value);
				break;
			case f_tbInitialExtent:
				this.tbInitialExtent = Integer.valueOf(value);
				break;
			case f_tbMaxExtents:
				this.tbMaxExtents = Integer.valueOf(value);
				break;
			case f_tbMaxTrans:
				this.tbMaxTrans = Short.valueOf(value);
				break;
			case f_tbMinExtents:
				this.tbMinExtents = Integer.valueOf(value);
				break;
			case f_tbName:
				if (value.equals("null")) this.tbName = null;
				else this.tbName = value;
				break;
			case f_tbNextExtent:
				this.tbNextExtent = Integer.valueOf(value);
				break;
			case f_tbNumAnalyzed:
				this.tbNumAnalyzed = Short.valueOf(value);
				break;
			case f_tbPartitions:
				this.tbPartitions = Short.valueOf(value);
				break;
			case f_tbPctFree:
				this.tbPctFree = Short.valueOf(value);
				break;
			case f_tbPctIncrease:
				this.tbPctIncrease = Short.valueOf(value);
				break;
			case f_tbPctUsed:
				this.tbPctUsed = Short.valueOf(value);
				break;
			case f_tbRemovedTime:
				this.tbRemovedTime = Long.valueOf(value);
				break;
			case f_tbRowCount:
				this.tbRowCount = Long.valueOf(value);
				break;
			case f_tbSegments:
				this.tbSegments = Short.valueOf(value);
				break;
			case f_tbStatisticID:
				this.tbStatisticID = Integer.valueOf(value);
				break;
			case f_tbStatisticType:
				this.tbStatisticType = Byte.valueOf(value);
				break;
			case f_tbTablespaceID:
				this.tbTablespaceID = Integer.valueOf(value);
				break;
			case f_tbTotalSize:
				this.tbTotalSize = Long.valueOf(value);
				break;
			case f_tbType:
				this.tbType = Byte.valueOf(value);
				break;
			case f_tbUnusedSpace:
				this.tbUnusedSpace = Long.valueOf(value);
				break;
			case f_tbUserStats:
				// Only the exact text "Y" sets the flag; "y", "N" or anything else gives false.
				if(value.equals("Y"))
					this.tbUserStats = true;
				else
					this.tbUserStats = false;
				break;
			}
		}	
		
		return true;
	}

};
