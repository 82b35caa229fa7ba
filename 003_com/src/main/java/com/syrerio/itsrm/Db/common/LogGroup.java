package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** Class to represent a database log group (e.g. a set of Oracle redo logs) */
public class LogGroup extends LinkedResource implements Serializable, NativeAgentPrintableObject
{
	/** For serializable implementation */
    static final long serialVersionUID = 6491424327148845102L;
    
	/**
	 * Identifier of the database the log group belongs to.  If the log group is determined to be associated with
	 * a database monitored under ITSRM, this is the identifier (for that database) corresponding to the appropriate
	 * row in the Db2r_database table.  Otherwise, this field is set to 0.
	 */
	public int lgDatabaseID;

	/**
	 * Identifier of the log group (if the log group is monitored under ITSRM).  If the log group does not correspond
	 * to a monitored log group, this field is set to 0.
	 */
	public int lgGroupID;
	
	/** Sequence number of the log group */
	public int lgSequence;
	
	/**
	 * Head of the linked list of LogFile objects associated with this log group.  pack() moves the list
	 * into lgPackedLF and unpack() rebuilds it from there.
	 */
	public LogFile lgLogFile;
	
	/**
	 * Packed representation of the list of LogFile objects associated with this log group.
	 */
	public LogFile[] lgPackedLF;
	
	/**
	 * Current status of the log group: CURRENT, ACTIVE, INACTIVE, CLEARING, CLEARING_CURRENT, or UNUSED
	 */
	public byte lgStatus;
	
	/** True if DBMS archives the log groups, false otherwise */
	public boolean lgArchived;

	/** Current "used size" of the log group */
	public int lgSize;
	
	/**
	 * Type of DBMS.
	 */
	public byte lgDbmsType;
	
	/**
	 * Status codes stored in lgStatus; loadValues copies the parsed byte without checking it
	 * against this range.
	 */
	public static final byte CURRENT = 0;
	public static final byte ACTIVE = 1;
	public static final byte INACTIVE = 2;
	public static final byte CLEARING = 3;
	public static final byte CLEARING_CURRENT = 4;
	public static final byte UNUSED = 5;
	
	/**
	 * Field names, in the order this object reports them as its primitive fields. "ID" is
	 * inherited.
	 */
	private static final String[] logGroupPrimitiveFields =
	{
			"lgDatabaseID",
			"lgGroupID",
			"lgSequence",
			"lgStatus",
			"lgArchived",
			"lgSize",
			"lgDbmsType",
			"ID"
	};

	/**
	 * The linked file list, its packed array form and the inherited next group pointer are
	 * reported apart from the primitive values.
	 */
	private static final String[] logGroupNonPrimitiveFields =
	{
			"lgLogFile",
			"lgPackedLF",
			"next"
	};
	
	private static final String logGroupHeaderName = "LogGroup";

	private enum FieldNameValue
	{
		f_NotDefined,
		f_lgDatabaseID,
		f_lgGroupID,
		f_lgSequence,
		f_lgStatus,
		f_lgArchived,
		f_lgSize,
		f_lgDbmsType,
		f_ID;
	}
	
	private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
	
	static
	{
		s_mapFieldNameValues.put("lgDatabaseID", FieldNameValue.f_lgDatabaseID);
		s_mapFieldNameValues.put("lgGroupID", FieldNameValue.f_lgGroupID);
		s_mapFieldNameValues.put("lgSequence", FieldNameValue.f_lgSequence);
		s_mapFieldNameValues.put("lgStatus", FieldNameValue.f_lgStatus);
		s_mapFieldNameValues.put("lgArchived", FieldNameValue.f_lgArchived);
		s_mapFieldNameValues.put("lgSize", FieldNameValue.f_lgSize);
		s_mapFieldNameValues.put("lgDbmsType", FieldNameValue.f_lgDbmsType);
		s_mapFieldNameValues.put("ID", FieldNameValue.f_ID);
	}
	
    /**
     * Determine if another LogGroup object has sequence, status, archived, and size attributes identical
     * to this one.
     * 
     * @param o Reference to another LogGroup object
     * @return true if attributes are identical, false otherwise.
     */
    public boolean equals(Object o)
    {
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.entry(LogGroup.class.getName(), "equals", "o");
    	}
    	// A null or non-LogGroup argument compares unequal.
    	LogGroup other = o instanceof LogGroup ? (LogGroup)o : null;
    	
    	// The log files (lgLogFile and lgPackedLF) are not compared.
    	final boolean traceResult =
    		(
    			(other != null) &&
    			(lgSequence == other.lgSequence) &&
    			(lgStatus == other.lgStatus) &&
    			(lgArchived == other.lgArchived) &&
    			(lgSize == other.lgSize)
    		);
    	
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.exit(LogGroup.class.getName(), "equals", traceResult);
    	}
    	
    	return(traceResult);
    }

    /**
     * Pack the list of LogFile objects associated with this log group.
     */
    void pack()
    {
    	// Converts the linked list headed by lgLogFile into the lgPackedLF array. The list is
    	// emptied and each node's next link is cleared. The array holds the list in reverse order:
    	// A->B->C becomes [C, B, A].
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.entry(LogGroup.class.getName(), "pack", "");
    	}
    	
    	// Count objects
    	LogFile lf;
    	int lfCount = 0;
    	// The first pass only counts the nodes, so the array can be sized exactly; an empty list
    	// gives a zero-length array.
    	for (lf = lgLogFile; lf != null; lf = (LogFile)lf.next)
    	{
    		lfCount++;
    	}
    	
    	// Add objects into array
    	lgPackedLF = new LogFile[lfCount];
    	LinkedResource nextLR;
    	while (lgLogFile != null)
    	{
    		// Remove top object, save reference to next one
    		nextLR = lgLogFile.next;
    		// Clearing the link before storing the node leaves no chains between array elements.
    		lgLogFile.next = null;
    		// Filling from the end puts the list head in the last slot, and unpack relies on this
    		// order.
    		lgPackedLF[--lfCount] = lgLogFile;
    		lgLogFile = (LogFile)nextLR;
    	}
    	
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.exit(LogGroup.class.getName(), "pack");
    	}
    }
    
    /**
     * Unpack representation of the list of LogFile objects associated with this log group.
     */
    void unpack()
    {
    	// Rebuilds lgLogFile from lgPackedLF and then drops the array. Each element is pushed onto
    	// the front of the list, which undoes the reversal done by pack: [C, B, A] becomes
    	// A->B->C. A null or empty array leaves an empty list.
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.entry(LogGroup.class.getName(), "unpack", "");
    	}
    	
    	int length;
    	if (lgPackedLF != null)
    		length = lgPackedLF.length;
    	else
    		length = 0;
    	
    	// Starting from null makes the first pushed element the tail, whose next link then becomes
    	// null.
    	lgLogFile = null;
    	
    	if (length != 0)
    	{
    		for (int i = 0; i < length; i++)
    		{
    			LogFile lf = lgPackedLF[i];
    			lf.next = (LinkedResource)lgLogFile;
    			lgLogFile = lf;
    		}
    	}
    	
    	// Delete packed array
    	lgPackedLF = null;
    	
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.exit(LogGroup.class.getName(), "unpack");
    	}
    }

	public String getHeaderString()
	{
		return logGroupHeaderName;
	}


	public String[] getNonPrimitiveFields()
	{
		return logGroupNonPrimitiveFields;
	}


	public String[] getPrimitiveFields()
	{
		return logGroupPrimitiveFields;
	}
	
	/**
	 * Fills this group from a parser entity. Child LogFile entities are appended to lgLogFile and
	 * child LogGroup entities to the chain starting at next, both in the order the parser returns
	 * them. Returns false on the first failure.
	 */
	public boolean loadLogGroup(ParserAPI parser,
			ParserAPI.Entity passedEntity) throws GeneralException
	{
		ParserAPI.Entity entity;
		if (passedEntity == null)
		{
			entity = parser.findNextEntity(passedEntity);
		}
		else
		{
			entity = passedEntity;
		}

		String entityName = entity.entityName;
		String[] fieldNames = parser.getEntityHeader(entityName);
		Vector<String[]> valuesVector = parser.getEntityData(entity);
		String[] values = valuesVector.firstElement();
		
		if (!loadValues(fieldNames, values))
		{
			return false;
		}
		Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
		
		for(int i = 0; i < entities.size(); ++i)
		{
			ParserAPI.Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			if (subEntityName.equals("LogFile"))
			{
				if (lgLogFile == null)
				{					
					lgLogFile = new LogFile();
					
					if (!lgLogFile.loadLogFile(parser, subEntity))
					{
						return false;
					}
				}
				else
				{
					// Walks to the tail so each file is appended after the ones already loaded,
					// keeping the parser's order.
					LinkedResource nextPointer = lgLogFile;
								
					while (nextPointer.next != null)
					{
						nextPointer = nextPointer.next;
					}
					
					LogFile tempLogFile = new LogFile();
					if (!tempLogFile.loadLogFile(parser, subEntity))
					{
						return false;
					}
					// The new file is linked in only after it loaded successfully, so a failed
					// load leaves the list unchanged.
					nextPointer.next = tempLogFile;
				}
			}
			else if (subEntityName.equals(logGroupHeaderName))
			{
				if (next == null)
				{					
					LogGroup tempLogGroup = new LogGroup();
					
					if (!tempLogGroup.loadLogGroup(parser, subEntity))
					{
						return false;
					}
					next = tempLogGroup;
				}
				else
				{
					// Sibling groups nest as children of this entity and are appended to the end
					// of this group's next chain.
					LinkedResource nextPointer = next;
								
					while (nextPointer.next != null)
					{
						nextPointer = nextPointer.next;
					}
					
					LogGroup tempLogGroup = new LogGroup();
					if (!tempLogGroup.loadLogGroup(parser, subEntity))
					{
						return false;
					}
					nextPointer.next = tempLogGroup;
				}
			}
			else
			{
				// error
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * The header and value arrays must be the same length. Returns false on a length mismatch or a
	 * header with no case below.
	 */
	private boolean loadValues(String[] headers, String[] values)
	{		
		int headerSize = headers.length;
		int valueSize = values.length;
		
		if (headerSize != valueSize)
		{
			return false;
		}
		
		for (int i = 0; i < headerSize; i++)
		{
			String header = headers[i];
			String value = values[i];
			
			switch (s_mapFieldNameValues.getOrDefault(header, FieldNameValue.f_NotDefined))
			{
			
			case f_lgDatabaseID:
				lgDatabaseID = Integer.valueOf(value);
				break;
				
			case f_lgGroupID:
				lgGroupID = Integer.valueOf(value);
				break;
				
			case f_lgSequence:
				lgSequence = Integer.valueOf(value);
				break;
				
			case f_lgStatus:
				lgStatus = Byte.valueOf(value);
				break;
				
			case f_lgArchived:
				// Only an exact "Y" means archived; any other value, including "y" or "N", is
				// stored as false.
				if (value.equals("Y"))
					lgArchived = true;
				else
					lgArchived = false;
				break;
					
			case f_lgSize:
				lgSize = Integer.valueOf(value);
				break;
				
			case f_lgDbmsType:
				lgDbmsType = Byte.valueOf(value);
				break;
				
			case f_ID:
				ID = Integer.valueOf(value);
				break;
				
			default:
				return false;	
			}
		}	
		return true;
	}
}
