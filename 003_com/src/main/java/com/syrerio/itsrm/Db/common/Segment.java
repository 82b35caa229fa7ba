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
 * A segment is either a Table, Index, Cluster or Rollback.  This class represents the 
 * values common to all these segment types.
 */
public class Segment implements Serializable, Cloneable 
{
	/**
	 * Fixed so that serialized segments stay compatible across builds; the transient fields,
	 * including sgNext, are not written.
	 */
	static final long serialVersionUID = -5032686407796027360L;

    // The next segment in a list of segments.
    transient public Segment sgNext;

	/**
	 * Identifies the type of space
	 */
	public int sgStatisticID;

	/**
	 * Identifies what the data is describing.  It is either the most empty
	 * blocks, the most used extents or the table that is monitored.
	 */
	public byte sgStatisticType;

	/**
	 * The schema that owns this segment.
	 */
	public Serializable sgOwner;

	/**
	 * The segment name
	 */
	public String sgName;

	/**
	 * The partition.  null for segments that aren't partitioned
	 */
	public String sgPartition;

	/**
	 * The type name
	 */
	public transient String sgTypeName;

	/**
	 * Identifies the segment type after it has been encoded.
	 */
	public short sgTypeID;

	/**
	 * The tablespace.
	 */
	public String sgTablespaceName;

	/**
	 * The TABLESPACE_ID part of the ROWID.  The rowID is a pseudocolumn added to 
	 * every table to uniquely identify a row.  It encodes the tablespaceID, the 
	 * fileID, the extent where the table line is located (DATA_OBJECT_ID), the 
	 * row within that extent and an internal oracle value.
	 */
	public int sgTablespaceID;

	/**
	 * The size in bytes
	 */
	public long sgSize;

	/**
	 * The amount of unused space in bytes
	 */
	public long sgUnusedSpace;

	/**
	 * The number of extents
	 */
	public int sgExtents;

	/**
	 * Identifies the storage clause
	 */
	public int sgInitialExtent;

	/**
	 * Identifies the storage clause
	 */
	public int sgNextExtent;

	/**
	 * Identifies the storage clause
	 */
	public int sgMinExtents;

	/**
	 * Identifies the storage clause
	 */
	public int sgMaxExtents;

	/**
	 * Identifies the storage clause
	 */
	public short sgPctIncrease;

	/**
	 * Identifies the storage clause
	 */
	public int sgFreelistBlocks;

	/**
	 * Identifies the storage clause
	 */
	public short sgFreelistGroups;

	/**
	 * The owner of the parent entity.
	 */
	public Serializable sgParentOwner;

	/**
	 * Identifies the parent entity which in an index's parent table
	 */
	public String sgParentName;

	/**
	 * Identifies the parent entity type
	 */
	public byte sgParentTypeID;

	/**
	 * the Oracle number for the entity (DATA_OBJECT_ID of the DBA_OBJECTS table)
	 */
	public int sgOID;

	/**
	 * Contains dependent tables information
	 */
	public DepTable sgDepTable;

	/**
	 * The number of rows in the table segment
	 */
	public long sgRowCount;

	/**
	 * RDBMS Tablespace 
	 */
	public transient int sgRdbmsTsID;

	/**
	 * RDBMS File ID 
	 */
	public transient int sgRdbmsFileID;

	/**
	 * RDBMS Block ID 
	 */
	public transient int sgBlockID;

	/**
	 * Statistics update time
	 */ 
	public transient long sgStatsTime;

	/**
	 * The number of blocks before HWM.
	 */
	public transient long sgFPages;

	/**
	 * The actual number of data pages.
	 */
	public transient long sgNPages;

	/**
	 * Values for sgStatisticType, saying which statistic a segment row belongs to.
	 */
	public static final byte MOST_EMPTY_BLOCKS = 1;
	public static final byte MOST_EXTENTS      = 2;
	public static final byte MONITORED_TABLE   = 3;

	/*
	 * There are serveral types of Table as classifed by "types" in the dba_objects table of Oracle 
	 * and so there are individual constants reserved for those types.  These constants are prefixed 
	 * with "TABLE_"and there is one for each in "dba_objects" table.
	 */
	public static final short TABLE              = 1;
	/**
	 * The type constants are ordered so that isTable, isIndex, isLob and isData can test ranges: 1
	 * to 5 are tables and clusters, 6 to 9 indexes, 10 to 12 LOBs, and 13 and up non-data. A new
	 * constant must go into the right range, and TYPE_NAMES must get an entry at the same index.
	 */
	public static final short TABLE_PARTITION    = 2;
	public static final short TABLE_SUBPARTITION = 3;
	public static final short NESTED_TABLE       = 4;  // in base table

	public static final short CLUSTER            = 5;

	/*
	 * There are serveral types of Index as classifed by "types" in the dba_objects table of Oracle 
	 * and so there are individual constants reserved for those types.  These constants are prefixed 
	 * with "INDEX_"and there is one for each in "dba_objects" table.
	 */
	public static final short INDEX              = 6;
	public static final short INDEX_PARTITION    = 7;
	public static final short INDEX_SUBPARTITION = 8;
	public static final short LOBINDEX           = 9;   // an index on the LOBSEGMENT


	// These types are processed by the statistic code
	public static final short LOBSEGMENT         = 10;  // LOBSEGMENT type
	public static final short LOB_PARTITION      = 11;  // LOB_PARTITION type
	public static final short LOB_SUBPARTITION   = 12;  // LOB_SUBPARTITION type

	// These types are non-data objects and are ignored by the statistic code
	public static final short ROLLBACK           = 13;
	public static final short DEFERRED_ROLLBACK  = 14;
	public static final short TEMPORARY          = 15;
	public static final short CACHE              = 16;
	  
	// this type captures any type that we haven't explicitly covered.
	public static final short UNDEFINED          = 17;

	/**
	 * Indexed directly by type ID, so entry n must be the name for constant n, and the array
	 * length (18) caps valid IDs at 17. These strings match those tested in encodeType, so
	 * encoding a name and then looking it up gives the same name back.
	 */
	private static final String[] TYPE_NAMES =
	{
		// this array is indexed by the type constants so it begins 
		// with a null sice 0 is not defined
		null,
		"TABLE",               // 1
		"TABLE PARTITION",     // 2
		"TABLE SUBPARTITION",  // 3
		"NESTED TABLE",        // 4
		"CLUSTER",
		"INDEX",               // 6
		"INDEX PARTITION",     // 7
		"INDEX SUBPARTITION",  // 8
		"LOBINDEX",            // 9
		"LOBSEGMENT",
		"LOB PARTITION",
		"LOB SUBPARTITION",    // 12
		"ROLLBACK",            // 13
		"DEFERRED ROLLBACK",
		"TEMPORARY",
		"CACHE",
		"UNDEFINED"          // 17
	};

	/**
	 * f_NotDefined stands in for header names missing from the map, so the switch in loadValues
	 * never sees a null and rejects the unknown name in its default case.
	 */
	private enum FieldNameValue
	{
		f_NotDefined,
		f_sgStatisticID,
		f_sgStatisticType,
		f_sgName,
		f_sgPartition,
		f_sgTypeID,
		f_sgTablespaceName,
		f_sgTablespaceID,
		f_sgSize,
		f_sgUnusedSpace,
		f_sgExtents,
		f_sgInitialExtent,
		f_sgNextExtent,
		f_sgMinExtents,
		f_sgMaxExtents,
		f_sgPctIncrease,
		f_sgFreelistBlocks,
		f_sgFreelistGroups,
		f_sgParentName,
		f_sgParentTypeID,
		f_sgOID,
		f_sgRowCount,
		f_sgOwner,
		f_sgParentOwner
	}

	// Maps the parser's field names to the fields of this class
	private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
	/**
	 * Keys must match the header names the parser emits exactly, since a header missing here makes
	 * loadValues fail the whole segment.
	 */
	static
	{
		s_mapFieldNameValues.put("sgStatisticID",   FieldNameValue.f_sgStatisticID);
		s_mapFieldNameValues.put("sgStatisticType", FieldNameValue.f_sgStatisticType);
		s_mapFieldNameValues.put("sgName",          FieldNameValue.f_sgName);
		s_mapFieldNameValues.put("sgPartition",     FieldNameValue.f_sgPartition);
		s_mapFieldNameValues.put("sgTypeID",        FieldNameValue.f_sgTypeID);
		s_mapFieldNameValues.put("sgTablespaceName", FieldNameValue.f_sgTablespaceName);
		s_mapFieldNameValues.put("sgTablespaceID",   FieldNameValue.f_sgTablespaceID);
		s_mapFieldNameValues.put("sgSize",          FieldNameValue.f_sgSize);
		s_mapFieldNameValues.put("sgUnusedSpace",   FieldNameValue.f_sgUnusedSpace);
		s_mapFieldNameValues.put("sgExtents",       FieldNameValue.f_sgExtents);
		s_mapFieldNameValues.put("sgInitialExtent", FieldNameValue.f_sgInitialExtent);
		s_mapFieldNameValues.put("sgNextExtent",    FieldNameValue.f_sgNextExtent);
		s_mapFieldNameValues.put("sgMinExtents",    FieldNameValue.f_sgMinExtents);
		s_mapFieldNameValues.put("sgMaxExtents",    FieldNameValue.f_sgMaxExtents);
		s_mapFieldNameValues.put("sgPctIncrease",   FieldNameValue.f_sgPctIncrease);
		s_mapFieldNameValues.put("sgFreelistBlocks", FieldNameValue.f_sgFreelistBlocks);
		s_mapFieldNameValues.put("sgFreelistGroups", FieldNameValue.f_sgFreelistGroups);
		s_mapFieldNameValues.put("sgParentName",    FieldNameValue.f_sgParentName);
		s_mapFieldNameValues.put("sgParentTypeID",  FieldNameValue.f_sgParentTypeID);
		s_mapFieldNameValues.put("sgOID",           FieldNameValue.f_sgOID);
		s_mapFieldNameValues.put("sgRowCount",      FieldNameValue.f_sgRowCount);
		s_mapFieldNameValues.put("sgOwner",         FieldNameValue.f_sgOwner);
		s_mapFieldNameValues.put("sgParentOwner",   FieldNameValue.f_sgParentOwner);
	}
	  
	public Segment()
	{
		
	}

	/**
	 * Sets sgTypeID from sgTypeName.
	 */
	public void encodeType()
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(Segment.class.getName(), "encodeType", "");
		}

		// sgTypeName must be set before calling, or this throws NullPointerException. Any name not
		// listed, including a different case, becomes UNDEFINED instead of failing.
		short type;
		if(sgTypeName.equals("TABLE"))
		{
			type = TABLE;
		}
		else if(sgTypeName.equals("INDEX"))
		{
			type = INDEX;
		}
		else if(sgTypeName.equals("CLUSTER"))
		{
			type = CLUSTER;
		}
		else if(sgTypeName.equals("TABLE PARTITION"))
		{
			type = TABLE_PARTITION;
		}
		else if(sgTypeName.equals("INDEX PARTITION"))
		{
			type = INDEX_PARTITION;
		}
		else if(sgTypeName.equals("TABLE SUBPARTITION"))
		{
			type = TABLE_SUBPARTITION;
		}
		else if(sgTypeName.equals("INDEX SUBPARTITION"))
		{
			type = INDEX_SUBPARTITION;
		}
		else if(sgTypeName.equals("LOBSEGMENT"))
		{
			type = LOBSEGMENT;
		}
		else if(sgTypeName.equals("LOBINDEX"))
		{
			type = LOBINDEX;
		}
		else if(sgTypeName.equals("LOB PARTITION"))
		{
			type = LOB_PARTITION;
		}
		else if(sgTypeName.equals("LOB SUBPARTITION"))
		{
			type = LOB_SUBPARTITION;
		}
		else if(sgTypeName.equals("ROLLBACK"))
		{
			type = ROLLBACK;
		}
		else if(sgTypeName.equals("NESTED TABLE"))
		{
			type = NESTED_TABLE;
		}
		else if(sgTypeName.equals("DEFERRED ROLLBACK"))
		{
			type = DEFERRED_ROLLBACK;
		}
		else if(sgTypeName.equals("TEMPORARY"))
		{
			type = TEMPORARY;
		}
		else if(sgTypeName.equals("CACHE"))
		{
			type = CACHE;
		}
		else
		{
			type = UNDEFINED;
		}
		sgTypeID = type;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(Segment.class.getName(), "encodeType");
		}
	}

	/*
	 * Given one of the type constants, return the corresponding string.
	 */
	static public String getTypeName(int typeID)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(Segment.class.getName(), "getTypeName", "typeID");
		}

		// No bounds check: a typeID below 0 or above 17 throws ArrayIndexOutOfBoundsException, and
		// 0 returns null.
		String traceResult = TYPE_NAMES[typeID];

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(Segment.class.getName(), "getTypeName", traceResult);
		}
		return traceResult;
	}

	/*
	 * Return the type name for this object.
	 */
	public String getTypeName()
	{
		// Prefer the raw name read from the database. It is transient, so after deserialization it
		// is null and the name comes from sgTypeID instead.
		if(sgTypeName != null) return sgTypeName;

		return TYPE_NAMES[sgTypeID];
	}

	public boolean isTable()
	{
		// Includes CLUSTER (5) as a table, along with TABLE through NESTED_TABLE.
		return (sgTypeID >= TABLE) && (sgTypeID <= CLUSTER);
	}

	public boolean isIndex()
	{
		return (sgTypeID >= INDEX) && (sgTypeID <= LOBINDEX);
	}

	public boolean isLob()
	{
		return (sgTypeID >= LOBSEGMENT) && (sgTypeID <= LOB_SUBPARTITION);
	}

	public boolean isData()
	{
		// Any ID from 0 to 12 counts as data, including 0, which has no type. ROLLBACK and above,
		// UNDEFINED included, do not.
		return (sgTypeID < ROLLBACK);
	}
	  
	/**
	 * Returns a copy of this segment without its list link and dependent tables.
	 * @return Object
	 */
	@Override
	public Object clone()
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(Segment.class.getName(), "clone", "");
		}

		Segment clone = null; 
		try
		{
			// Shallow copy: sgOwner, sgParentOwner and the strings are shared with the original.
			clone = (Segment)super.clone();
			// Dropping the link keeps a cloned element from dragging along the rest of the list it
			// came from.
			clone.sgNext = null; // don't copy multiple elements
			clone.sgDepTable = null; // don't copy multiple elements
		}
		catch(CloneNotSupportedException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(Segment.class.getName(), "clone", e);
			}
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(Segment.class.getName(), "clone");
			}
			// Cannot happen while this class implements Cloneable; it is thrown only to satisfy
			// the checked exception.
			throw new RuntimeException();
		}

		Object traceResult = clone;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(Segment.class.getName(), "clone", traceResult);
		}
		return traceResult;
	}

	public boolean loadSegment(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
	{
		String entityName;
		String[] fieldNames;
		String[] values;
		Vector<String[]> valuesVector;
		Vector<ParserAPI.Entity> entities;
		int i;

		ParserAPI.Entity entity;
		if (passedEntity == null)
		{
			// When no entity is given, the parser's next entity is read. A null result would throw
			// NullPointerException on the next line.
			entity = parser.findNextEntity(passedEntity);
		}
		else
		{
			entity = passedEntity;
		}
		entityName = entity.entityName;

		// load Segment fields
		fieldNames = parser.getEntityHeader(entityName);
		valuesVector = parser.getEntityData(entity);
		// Only the first data row is used; firstElement throws NoSuchElementException if there are
		// none.
		values = valuesVector.firstElement();
		if (!loadValues(fieldNames, values))
		{
			return false;
		}

		// load Segment children
		entities = parser.getEntityChildren(entity);
		// Every child must be an owner UserOrGroup or a DepTable. Any other child makes the load
		// fail, though fields already set stay set.
		for (i = 0; i < entities.size(); i++)
		{
			ParserAPI.Entity subEntity = entities.get(i);
			String subEntityName = subEntity.entityName;
			if (subEntityName.equals("UserOrGroup"))
			{
				String varName = subEntity.varName;
				if (varName.equals("sgOwner"))
				{
					// A child entity overrides any owner string set earlier from the header
					// values.
					sgOwner = new UserOrGroup();
					if (!((UserOrGroup)sgOwner).loadUserOrGroup(parser, subEntity))
					{
						return false;
					}
				}
				else if (varName.equals("sgParentOwner"))
				{
					sgParentOwner = new UserOrGroup();
					if (!((UserOrGroup)sgParentOwner).loadUserOrGroup(parser, subEntity))
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else if (subEntityName.equals("DepTable"))
			{
				sgDepTable = new DepTable();
				if (!sgDepTable.loadDepTable(parser, subEntity))
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}

		return true;
	}

	private boolean loadValues(String[] headers, String[] values)
	{
		int headerSize = headers.length;
		int valueSize = values.length;
		// Headers and values are paired by position, so a count mismatch rejects the whole row.
		if (headerSize != valueSize)
		{
			return false;
		}
		for (int i = 0; i < headerSize; i++)
		{
			String header = headers[i];
			String value = values[i];
			FieldNameValue field = s_mapFieldNameValues.get(header);
			if (field == null)
			{
				// unknown field names are rejected by the default case
				field = FieldNameValue.f_NotDefined;
			}
			switch (field)
			{
				case f_sgStatisticID:
					// Numeric parses throw NumberFormatException on bad text instead of returning
					// false.
					sgStatisticID = Integer.parseInt(value);
					break;
				case f_sgStatisticType:
					sgStatisticType = Byte.parseByte(value);
					break;
				case f_sgName:
					// The literal text "null" marks a null string field in the parser's data.
					if (value.equals("null"))
					{
						sgName = null;
					}
					else
					{
						sgName = value;
					}
					break;
				case f_sgPartition:
					if (value.equals("null"))
					{
						sgPartition = null;
					}
					else
					{
						sgPartition = value;
					}
					break;
				case f_sgTypeID:
					sgTypeID = Short.parseShort(value);
					break;
				case f_sgTablespaceName:
					if (value.equals("null"))
					{
						sgTablespaceName = null;
					}
					else
					{
						sgTablespaceName = value;
					}
					break;
				case f_sgTablespaceID:
					sgTablespaceID = Integer.parseInt(value);
					break;
				case f_sgSize:
					sgSize = Long.parseLong(value);
					break;
				case f_sgUnusedSpace:
					sgUnusedSpace = Long.parseLong(value);
					break;
				case f_sgExtents:
					sgExtents = Integer.parseInt(value);
					break;
				case f_sgInitialExtent:
					sgInitialExtent = Integer.parseInt(value);
					break;
				case f_sgNextExtent:
					sgNextExtent = Integer.parseInt(value);
					break;
				case f_sgMinExtents:
					sgMinExtents = Integer.parseInt(value);
					break;
				case f_sgMaxExtents:
					sgMaxExtents = Integer.parseInt(value);
					break;
				case f_sgPctIncrease:
					sgPctIncrease = Short.parseShort(value);
					break;
				case f_sgFreelistBlocks:
					sgFreelistBlocks = Integer.parseInt(value);
					break;
				case f_sgFreelistGroups:
					sgFreelistGroups = Short.parseShort(value);
					break;
				case f_sgParentName:
					if (value.equals("null"))
					{
						sgParentName = null;
					}
					else
					{
						sgParentName = value;
					}
					break;
				case f_sgParentTypeID:
					sgParentTypeID = Byte.parseByte(value);
					break;
				case f_sgOID:
					sgOID = Integer.parseInt(value);
					break;
				case f_sgRowCount:
					sgRowCount = Long.parseLong(value);
					break;
				case f_sgOwner:
					if (value.equals("null"))
					{
						sgOwner = null;
					}
					else
					{
						// The owner may be a plain String here or a UserOrGroup from loadSegment,
						// which is why the field is typed Serializable.
						sgOwner = new String(value);
					}
					break;
				case f_sgParentOwner:
					if (value.equals("null"))
					{
						sgParentOwner = null;
					}
					else
					{
						sgParentOwner = new String(value);
					}
					break;
				// Reached for f_NotDefined, meaning a header that is not in s_mapFieldNameValues.
				default:
					return false;
			}
		}
		return true;
	}

}
