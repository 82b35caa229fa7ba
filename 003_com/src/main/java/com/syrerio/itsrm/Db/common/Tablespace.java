/*
 * Models one tablespace's catalog attributes and fills them from entities read through ParserAPI.
 * loadTablespace takes the first data row of an entity and maps each header to a field with
 * loadValues. It then appends child DataFile entities to the tsDataFile list and child Tablespace
 * entities to the chain on the inherited next link. The DataFile list head is transient, so pack
 * moves the nodes into the serialized tsPackedDf array and unpack rebuilds the list in its
 * original order; pack must run before serialization for data files to travel with the object.
 * getHeaderString and the two field-name arrays describe the object for printing.
 */
package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Instances chain to further Tablespaces through the inherited next link, while their own
 * DataFiles hang off tsDataFile.
 */
public class Tablespace extends LinkedResource implements Serializable, NativeAgentPrintableObject {
	/**
	 * These three are transient, so standard deserialization leaves them null; tsDataFile is
	 * rebuilt only by unpack.
	 */
	public transient Database tsDatabase;
	public transient Table tsTable;
	public transient DataFile tsDataFile;
	/**
	 * Serialized copy of the DataFile list, filled by pack and set back to null by unpack; its
	 * order is the reverse of the list's.
	 */
	public DataFile tsPackedDf[];
	public int tsDatabaseID;
	public int tsOwnerID;
	public int tsGroupID;
	public int tsOID;
	/**
	 * Count as read from input; pack does not rely on it and counts the list nodes instead.
	 */
	public int tsDataFiles;
	public String tsName;
	public String tsOwner;
	/**
	 * Compared against the byte status constants declared below; loadValues parses it with
	 * Byte.valueOf, so text outside -128..127 throws NumberFormatException.
	 */
	public byte tsStatus;
	public boolean tsTemporary;
	public int tsTableCount;
	public int tsIndexCount;
	public int tsOtherCount;
	public long tsUnusedSpace;
	public int tsMinExtentSize;
	public int tsInitialExtent;
	public int tsNextExtent;
	public int tsMinExtents;
	public int tsMaxExtents;
	public short tsPctIncrease;
	public boolean tsLogging;
	public long tsTotalSize;
	public long tsFreespace;
	public int tsFreeExtents;
	public int tsCoalescedExt;         // number of coalesced extents
	public int tsMinFreeExtent;
	public int tsMaxFreeExtent;
	public long tsScanTime;
	public long tsDiscoveredTime;
	public long tsRemovedTime;
	public long tsDumpTime;
	public int tsBlockSize;
	public long tsLogFreespace;
	public long tsLogSize;
	public long tsLogOnlySize;
	public byte tsDbmsType;
	public long tsMirrorSize;
	public String tsNodeGroup;
	public boolean tsNoSpaceUsage;
	
  /**
   * Fixed stream version: changing it makes previously serialized Tablespaces fail to deserialize
   * with InvalidClassException.
   */
  static final long serialVersionUID = 269457253439570387L;
			
	@Override
	public boolean equals(Object passedObject) {
  	if (TraceLogger.enableTrace){TraceLogger.entry(Tablespace.class.getName(),"equals","o");}
  	// instanceof is false for null, so equals(null) returns false here, as does comparison with
  	// any non-Tablespace.
  	if (!(passedObject instanceof Tablespace)) {
  		if (TraceLogger.enableTrace){TraceLogger.exit(Tablespace.class.getName(),"equals",false);}
  		return false;
  	}
  	Tablespace tablespace = (Tablespace)passedObject;
  	
		// Compares only the catalog attributes listed here;
		// tsDatabaseID, the IDs, the object counts, tsUnusedSpace, tsScanTime, tsDiscoveredTime,
		// tsDbmsType, tsNodeGroup and tsNoSpaceUsage do not affect equality.
		boolean traceResult = Util.stringsEqual(tsOwner,tablespace.tsOwner)
  	   && (tsOID == tablespace.tsOID)
  	   && (tsDataFiles == tablespace.tsDataFiles)
  	   && Util.stringsEqual(tsName,tablespace.tsName)
  	   && (tsStatus == tablespace.tsStatus)
			 && (tsTemporary == tablespace.tsTemporary)
			 && (tsMinExtentSize == tablespace.tsMinExtentSize)
       && (tsInitialExtent == tablespace.tsInitialExtent)
       && (tsNextExtent == tablespace.tsNextExtent)
       && (tsMinExtents == tablespace.tsMinExtents)
       && (tsMaxExtents == tablespace.tsMaxExtents)
       && (tsPctIncrease == tablespace.tsPctIncrease)
       && (tsLogging == tablespace.tsLogging)
       && (tsBlockSize == tablespace.tsBlockSize)
       && (tsTotalSize == tablespace.tsTotalSize)
       && (tsFreespace == tablespace.tsFreespace)
       && (tsFreeExtents == tablespace.tsFreeExtents)
       && (tsCoalescedExt == tablespace.tsCoalescedExt)
       && (tsMinFreeExtent == tablespace.tsMinFreeExtent)
       && (tsMaxFreeExtent == tablespace.tsMaxFreeExtent)
       && (tsLogSize == tablespace.tsLogSize)
       && (tsLogOnlySize == tablespace.tsLogOnlySize)
       && (tsLogFreespace == tablespace.tsLogFreespace)
       && (tsMirrorSize == tablespace.tsMirrorSize)
       && (tsDumpTime == tablespace.tsDumpTime)
       && (tsRemovedTime == tablespace.tsRemovedTime);

  	if (TraceLogger.enableTrace){TraceLogger.exit(Tablespace.class.getName(),"equals",traceResult);}
  	return traceResult;
	}

  /**
   * Backs the overridden removed-time accessors with tsRemovedTime, the same field loadValues
   * fills and equals compares.
   */
  @Override
  public long getRemovedTime() {
  	return tsRemovedTime;
  }
  
  @Override
  public void setRemovedTime( long passedTime ) {
  	tsRemovedTime = passedTime;
  }

  /*-- These pack/unpack methods convert the linked list of DataFiles of this Tablespace --*/
  /*-- into an array (which is serialized, unlike the transient list head) and back.     --*/
	void pack() {
		if (TraceLogger.enableTrace){TraceLogger.entry(Tablespace.class.getName(),"pack","");}
  	// tsDataFiles may not be valid here, so count the nodes 
  	DataFile tempDataFile = tsDataFile;
  	DataFile nextDf;
  	int i = 0;
  	while ( tempDataFile != null ) {
  		i += 1;
  		tempDataFile = (DataFile)tempDataFile.next;
  	}
		// Example: for the list A -> B -> C the count loop leaves i at 3, so the array has three
		// slots.
		tsPackedDf = new DataFile[i];
  	// Fills from the end backwards: A goes to slot 2, B to 1, C to 0, giving [C, B, A]; the loop
  	// ends with tsDataFile null, so afterwards only the array holds the nodes.
  	while ( tsDataFile != null ) {
  		nextDf = (DataFile)tsDataFile.next;
  		// Unlinks each node so the array alone records the order; unpack relinks them.
  		tsDataFile.next = null;
  		i -= 1;
  		tsPackedDf[i] = tsDataFile;
  		tsDataFile = nextDf;
  	}
  	if (TraceLogger.enableTrace){TraceLogger.exit(Tablespace.class.getName(),"pack");}
	}

  /**
   * Pushes array elements onto the list head from index 0 upward, undoing pack's reversal: [C, B,
   * A] pushes C, then B, then A, giving A -> B -> C again. A null or empty tsPackedDf yields an
   * empty list.
   */
  void unpack() {
  	if (TraceLogger.enableTrace){TraceLogger.entry(Tablespace.class.getName(),"unpack","");}
  	int num = ( tsPackedDf != null ? tsPackedDf.length : 0 );
  	// Any list present before the call is dropped, not merged with the packed nodes.
  	tsDataFile = null;
  	if ( num != 0 ) {
	  	for ( int i=0; i<num; i++ ) {
	  		DataFile df = tsPackedDf[i];
	  		df.next = tsDataFile;
	  		tsDataFile = df;
	  	}
  	}
  	// Clears the array so the nodes are reached only through the list again.
  	tsPackedDf = null;
  	if (TraceLogger.enableTrace){TraceLogger.exit(Tablespace.class.getName(),"unpack");}
  };
	
	/**
	 * Byte codes for tsStatus; codes 4 to 8 are marked as UDB-only.
	 */
	public static final byte ONLINE=0;                 /* online                   */
	public static final byte OFFLINE=1;									/* offline                  */
	public static final byte READ_ONLY=2;								/* read only                */
	public static final byte SUSPECT=3;									/* suspect                  */
	public static final byte QUIESCE_NONSHARE=4;				/* quiesce nonshare		 (UDB)*/
	public static final byte LOAD_PENDING=5;						/* load pending				 (UDB)*/
	public static final byte BACKUP_PENDING=6;					/* backup pending			 (UDB)*/
	public static final byte RESTORE_PENDING=7;					/* restore pending 			 (UDB)*/
	public static final byte REORG_IN_PROGRESS=8;				/* reorg in progress		 (UDB)*/

	/**
	 * Int codes under the UDB_ prefix, kept separate from the byte status codes.
	 */
	public static final int UDB_DMS = 0;
	public static final int UDB_SMS = 1;
	
	public static final int UDB_REGULAR = 0;
	public static final int UDB_LONG = 1;
	public static final int UDB_SYSTEM_TEMP = 2;
	public static final int UDB_DECLARED_TEMP = 3;
	
  /**
   * One constant per loadable header name; f_NotDefined has no map entry and is what loadValues
   * switches on for an unrecognized header, sending it to the default branch.
   */
  private enum FieldNameValue
  {
  	f_NotDefined,
  	f_tsDatabaseID,
  	f_tsOwnerID,
  	f_tsGroupID,
  	f_tsOID,
  	f_tsDataFiles,
  	f_tsName,
  	f_tsOwner,
  	f_tsStatus,
  	f_tsTemporary,
  	f_tsTableCount,
  	f_tsIndexCount,
  	f_tsOtherCount,
  	f_tsUnusedSpace,
  	f_tsMinExtentSize,
  	f_tsInitialExtent,
  	f_tsNextExtent,
  	f_tsMinExtents,
  	f_tsMaxExtents,
  	f_tsPctIncrease,
  	f_tsLogging,
  	f_tsTotalSize,
  	f_tsFreespace,
  	f_tsFreeExtents,
  	f_tsCoalescedExt,
  	f_tsMinFreeExtent,
  	f_tsMaxFreeExtent,
  	f_tsScanTime,
  	f_tsDiscoveredTime,
  	f_tsRemovedTime,
  	f_tsDumpTime,
  	f_tsBlockSize,
  	f_tsLogFreespace,
  	f_tsLogSize,
  	f_tsLogOnlySize,
  	f_tsDbmsType,
  	f_tsMirrorSize,
  	f_tsNodeGroup,
  	f_tsNoSpaceUsage,
  	f_ID,
  }
  
  /**
   * Header name to enum, filled once in the static block and read only by loadValues; keys must
   * match header text exactly, case included, and "ID" maps to the inherited ID field.
   */
  private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
  static
  {
    s_mapFieldNameValues.put( "tsDatabaseID", FieldNameValue.f_tsDatabaseID);
    s_mapFieldNameValues.put( "tsOwnerID", FieldNameValue.f_tsOwnerID);
    s_mapFieldNameValues.put( "tsGroupID", FieldNameValue.f_tsGroupID);
    s_mapFieldNameValues.put( "tsOID", FieldNameValue.f_tsOID);
    s_mapFieldNameValues.put( "tsDataFiles", FieldNameValue.f_tsDataFiles);
    s_mapFieldNameValues.put( "tsName", FieldNameValue.f_tsName);
    s_mapFieldNameValues.put( "tsOwner", FieldNameValue.f_tsOwner);
  	s_mapFieldNameValues.put( "tsStatus", FieldNameValue.f_tsStatus);
    s_mapFieldNameValues.put( "tsTemporary", FieldNameValue.f_tsTemporary);
    s_mapFieldNameValues.put( "tsTableCount", FieldNameValue.f_tsTableCount);
    s_mapFieldNameValues.put( "tsIndexCount", FieldNameValue.f_tsIndexCount);
    s_mapFieldNameValues.put( "tsOtherCount", FieldNameValue.f_tsOtherCount);
    s_mapFieldNameValues.put( "tsUnusedSpace", FieldNameValue.f_tsUnusedSpace);
    s_mapFieldNameValues.put( "tsMinExtentSize", FieldNameValue.f_tsMinExtentSize);
    s_mapFieldNameValues.put( "tsInitialExtent", FieldNameValue.f_tsInitialExtent);
    s_mapFieldNameValues.put( "tsNextExtent", FieldNameValue.f_tsNextExtent);
    s_mapFieldNameValues.put( "tsMinExtents", FieldNameValue.f_tsMinExtents);
    s_mapFieldNameValues.put( "tsMaxExtents", FieldNameValue.f_tsMaxExtents);
    s_mapFieldNameValues.put( "tsPctIncrease", FieldNameValue.f_tsPctIncrease);
    s_mapFieldNameValues.put( "tsLogging", FieldNameValue.f_tsLogging);
    s_mapFieldNameValues.put( "tsTotalSize", FieldNameValue.f_tsTotalSize);
    s_mapFieldNameValues.put( "tsFreespace", FieldNameValue.f_tsFreespace);
    s_mapFieldNameValues.put( "tsFreeExtents", FieldNameValue.f_tsFreeExtents);
  	s_mapFieldNameValues.put( "tsCoalescedExt", FieldNameValue.f_tsCoalescedExt);
    s_mapFieldNameValues.put( "tsMinFreeExtent", FieldNameValue.f_tsMinFreeExtent);
    s_mapFieldNameValues.put( "tsMaxFreeExtent", FieldNameValue.f_tsMaxFreeExtent);
    s_mapFieldNameValues.put( "tsScanTime", FieldNameValue.f_tsScanTime);
    s_mapFieldNameValues.put( "tsDiscoveredTime", FieldNameValue.f_tsDiscoveredTime);
  	s_mapFieldNameValues.put( "tsRemovedTime", FieldNameValue.f_tsRemovedTime);
  	s_mapFieldNameValues.put( "tsDumpTime", FieldNameValue.f_tsDumpTime);
  	s_mapFieldNameValues.put( "tsBlockSize", FieldNameValue.f_tsBlockSize);
    s_mapFieldNameValues.put( "tsLogFreespace", FieldNameValue.f_tsLogFreespace);
    s_mapFieldNameValues.put( "tsLogSize", FieldNameValue.f_tsLogSize);
    s_mapFieldNameValues.put( "tsLogOnlySize", FieldNameValue.f_tsLogOnlySize);
    s_mapFieldNameValues.put( "tsDbmsType", FieldNameValue.f_tsDbmsType);
    s_mapFieldNameValues.put( "tsMirrorSize", FieldNameValue.f_tsMirrorSize);
    s_mapFieldNameValues.put( "tsNodeGroup", FieldNameValue.f_tsNodeGroup);
    s_mapFieldNameValues.put( "tsNoSpaceUsage", FieldNameValue.f_tsNoSpaceUsage);
    s_mapFieldNameValues.put( "ID", FieldNameValue.f_ID);
   
  }  
	
	/**
	 * Scalar field names reported through getPrimitiveFields, the same names used as map keys;
	 * adding a loadable field means updating the field, the enum, the map, this array and the
	 * switch together.
	 */
	private static final String[] tablespacePrimitiveFields =
  {
		"tsDatabaseID",
		"tsOwnerID",
		"tsGroupID",
		"tsOID",
		"tsDataFiles",
		"tsName",
		"tsOwner",
		"tsStatus",
		"tsTemporary",
		"tsTableCount",
		"tsIndexCount",
		"tsOtherCount",
		"tsUnusedSpace",
		"tsMinExtentSize",
		"tsInitialExtent",
		"tsNextExtent",
		"tsMinExtents",
		"tsMaxExtents",
		"tsPctIncrease",
		"tsLogging",
		"tsTotalSize",
		"tsFreespace",
		"tsFreeExtents",
		"tsCoalescedExt",
		"tsMinFreeExtent",
		"tsMaxFreeExtent",
		"tsScanTime",
		"tsDiscoveredTime",
  	"tsRemovedTime",
  	"tsDumpTime",
		"tsBlockSize",
		"tsLogFreespace",
		"tsLogSize",
		"tsLogOnlySize",
		"tsDbmsType",
		"tsMirrorSize",
		"tsNodeGroup",
		"tsNoSpaceUsage",
		"ID"
	};
  
  /**
   * Reference-typed fields, including the inherited next link, reported through
   * getNonPrimitiveFields.
   */
  private static final String[] tablespaceNonPrimitiveFields =
  {
  	"tsDataFile",
  	"tsPackedDf",
  	"next",
  };
  
  private static final String tablespaceHeaderName = "Tablespace";
  
  /**
   * Same literal as the child entity name that loadTablespace treats as a nested tablespace.
   */
  public String getHeaderString()
  {
    return tablespaceHeaderName;
  }
  
  public String[] getNonPrimitiveFields()
  {
  	return tablespaceNonPrimitiveFields;
  }

  public String[] getPrimitiveFields()
  {
  	return tablespacePrimitiveFields;
  }
  
  
  /**
   * Returns false on a row length mismatch, an unknown header or an unknown child entity; objects
   * already loaded stay attached, so a false result can leave this Tablespace partly filled. Bad
   * numeric text surfaces as NumberFormatException rather than false.
   */
  public boolean loadTablespace(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
  {
  	ParserAPI.Entity tempEntity;
  	
  	// With no entity given, asks the parser for the next one starting from null.
  	if (passedEntity == null)
  	  tempEntity = parser.findNextEntity( passedEntity );
  	else
  	  tempEntity = passedEntity;

  	String tempName = tempEntity.entityName;

  	String[] tempFieldNames = parser.getEntityHeader(tempName);
  	Vector<String []> tempFieldValuesVector = parser.getEntityData(tempEntity);
    // Only the first data row is used; Vector.firstElement throws NoSuchElementException if the
    // entity has no rows.
    String[] tempFieldValues = tempFieldValuesVector.firstElement();
    
    if (!loadValues(tempFieldNames, tempFieldValues))
    {
    	return false;
    }
  	
    // Children are handled in parser order, so the DataFile list and the Tablespace chain keep
    // that order.
    Vector<ParserAPI.Entity> tempDataVector = parser.getEntityChildren(tempEntity);
    
   	for (int i = 0 ; i < tempDataVector.size(); i++)
   	{
    	ParserAPI.Entity subEntity = tempDataVector.elementAt(i);
    	String subEntityName = subEntity.entityName;
    	
      if (subEntityName.equals("DataFile"))
      {
      	// The first DataFile becomes the list head; later ones go to the tail found by walking
      	// next, so each append walks the whole list.
      	if (tsDataFile == null)
      	{
      	  tsDataFile = new DataFile();
      	  if (!tsDataFile.loadDataFile( parser, subEntity ))
      	  {
      	  	return false;
      	  }
      	}
        else
        {
        	LinkedResource nextPointer = tsDataFile;
        	while (nextPointer.next != null)
        	{
        		nextPointer = nextPointer.next;
        	}

        	DataFile tempDataFile = new DataFile();
        	// A failed child load returns before linking, so that DataFile is dropped while
        	// earlier ones stay in the list.
        	if (!tempDataFile.loadDataFile( parser, subEntity ))
        	{
        		return false;
        	}
        	
        	nextPointer.next = tempDataFile;
        }
      }
      else if (subEntityName.equals("Tablespace"))
      {
      	// Nested Tablespace entities are loaded recursively and appended to the flat chain on this
      	// object's next link, after any tablespaces that chain already holds, including ones a
      	// nested load linked in.
      	if (next == null)
        {
      		Tablespace tempTablsespace = new Tablespace();
        	if (!tempTablsespace.loadTablespace( parser, subEntity ))
        	{
        		return false;
        	}
        	
        	next = tempTablsespace;
        }
        else
        {
        	LinkedResource nextPointer = next;
        	while (nextPointer.next != null)
        	{
        		nextPointer = nextPointer.next;
        	}

        	Tablespace tempTablespace = new Tablespace();
        	if (!tempTablespace.loadTablespace(parser, subEntity))
        	{
        		return false;
        	}
        	
        	nextPointer.next = tempTablespace;
        }
      }
      else
      {
      	// Any child other than DataFile or Tablespace stops loading with false.
      	return false;
      }
    }
   	
   	return true;
  }

  
  /**
   * Headers and values are matched by position; a length mismatch returns false before any field
   * is set.
   */
  private boolean loadValues (String[] passedHeaders, String[] passedValues)
  {
  	String fieldName;
  	String value;
    
    int hSize = passedHeaders.length;
    int vSize = passedValues.length;
    
    if ( hSize != vSize )
    {
      return false;
    }
    
    for (int j = 0; j < hSize; j++)
    {
    	fieldName = passedHeaders[j];
    	value = passedValues[j];

      // unknown headers fall through to the default branch
      switch(s_mapFieldNameValues.getOrDefault(fieldName, FieldNameValue.f_NotDefined))
    	{
    		// Numeric cases use Integer, Long, Short or Byte valueOf, which throw
    		// NumberFormatException on non-numeric or out-of-range text, leaving fields stored
    		// earlier in the row assigned.
    		case f_tsDatabaseID:
    			tsDatabaseID = Integer.valueOf(value).intValue();
    			break;
    		case f_tsOwnerID:
    			tsOwnerID = Integer.valueOf(value).intValue();
    			break;
    		case f_tsGroupID:
    			tsGroupID = Integer.valueOf(value).intValue();
    			break;
    		case f_tsOID:
    			tsOID = Integer.valueOf(value).intValue();
    			break;
    		case f_tsDataFiles:
    			tsDataFiles = Integer.valueOf(value).intValue();
    			break;
    		case f_tsName:
    			// The literal text "null" means a null reference, here and for tsOwner and
    			// tsNodeGroup.
    			if (value.equals("null"))
    				tsName = null;
    			else
    				tsName = value;
    			break;
    		case f_tsOwner:
    			if (value.equals("null"))
    				tsOwner = null;
    			else
    				tsOwner = value;
    			break;
    		case f_tsStatus:
    			tsStatus = Byte.valueOf(value).byteValue();
    			break;
    		case f_tsTemporary:
    			// Only exactly "Y" gives true; "y", "N" or any other text gives false, as for
    			// tsLogging and tsNoSpaceUsage.
    			if (value.equals("Y"))
    				tsTemporary = true;
    			else
    				tsTemporary = false;
    			break;
    		case f_tsTableCount:
    			tsTableCount = Integer.valueOf(value).intValue();
    			break;
    		case f_tsIndexCount:
    			tsIndexCount = Integer.valueOf(value).intValue();
    			break;
    		case f_tsOtherCount:
    			tsOtherCount = Integer.valueOf(value).intValue();
    			break;
    		case f_tsUnusedSpace:
    			tsUnusedSpace = Long.valueOf(value).longValue();
    			break;
    		case f_tsMinExtentSize:
    			tsMinExtentSize = Integer.valueOf(value).intValue();
    			break;
    		case f_tsInitialExtent:
    			tsInitialExtent = Integer.valueOf(value).intValue();
    			break;
    		case f_tsNextExtent:
    			tsNextExtent = Integer.valueOf(value).intValue();
    			break;
    		case f_tsMinExtents:
    			tsMinExtents = Integer.valueOf(value).intValue();
    			break;
    		case f_tsMaxExtents:
    			tsMaxExtents = Integer.valueOf(value).intValue();
    			break;
    		case f_tsPctIncrease:
    			tsPctIncrease = Short.valueOf(value).shortValue();
    			break;
    		case f_tsLogging:
    			if (value.equals("Y"))
    				tsLogging = true;
    			else
    				tsLogging = false;
    			break;
    		case f_tsTotalSize:
    			tsTotalSize = Long.valueOf(value).longValue();
    			break;
    		case f_tsFreespace:
    			tsFreespace = Long.valueOf(value).longValue();
    			break;
    		case f_tsFreeExtents:
    			tsFreeExtents = Integer.valueOf(value).intValue();
    			break;
    		case f_tsCoalescedExt:
    			tsCoalescedExt = Integer.valueOf(value).intValue();
    			break;
    		case f_tsMinFreeExtent:
    			tsMinFreeExtent = Integer.valueOf(value).intValue();
    			break;
    		case f_tsMaxFreeExtent:
    			tsMaxFreeExtent = Integer.valueOf(value).intValue();
    			break;
    		case f_tsScanTime:
    			tsScanTime = Long.valueOf(value).longValue();
    			break;
    		case f_tsDiscoveredTime:
    			tsDiscoveredTime = Long.valueOf(value).longValue();
    			break;
    		case f_tsRemovedTime:
    			tsRemovedTime = Long.valueOf(value).longValue();
    			break;
    		case f_tsDumpTime:
    			tsDumpTime = Long.valueOf(value).longValue();
    			break;
    		case f_tsBlockSize:
    			tsBlockSize = Integer.valueOf(value).intValue();
    			break;
    		case f_tsLogFreespace:
    			tsLogFreespace = Long.valueOf(value).longValue();
    			break;
    		case f_tsLogSize:
    			tsLogSize = Long.valueOf(value).longValue();
    			break;
    		case f_tsLogOnlySize:
    			tsLogOnlySize = Long.valueOf(value).longValue();
    			break;
    		case f_tsDbmsType:
    			tsDbmsType = Byte.valueOf(value).byteValue();
    			break;
    		case f_tsMirrorSize:
    			tsMirrorSize = Long.valueOf(value).longValue();
    			break;
    		case f_tsNodeGroup:
    			if (value.equals("null"))
    				tsNodeGroup = null;
    			else
    				tsNodeGroup = value;
    			break;
    		case f_tsNoSpaceUsage:
    			if (value.equals("Y"))
    				tsNoSpaceUsage = true;
    			else
    				tsNoSpaceUsage = false;
    			break;
    		case f_ID:
    			// ID is inherited, not declared in this class.
    			ID = Integer.valueOf(value).intValue();
    			break;
    			// An unknown header returns false at once, after earlier columns of the row have
    			// already been stored.
    			default :
    				return false;
    	}
    }
    
    return true;
  }
}
