package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Class to represent a logical DBMS log extent (files, partitions, devices, etc. - the term "extent" is used
 * within the ITSRM solution to denote any type of container for database log data).
 */
public class LogFile extends LinkedResource implements Serializable, NativeAgentPrintableObject
{
	/** For serializable implementation */
    static final long serialVersionUID = -8168709395989139038L;
    
	/**
	 * Identifier of the database the log extent belongs to.  If the log extent is determined to be associated
	 * with a database monitored under ITSRM, this is the identifier (for that database) corresponding to the
	 * appropriate row in the Db2r_database table.  Otherwise, this field is set to 0.
	 */
	public int lfDatabaseID;
	
	/**
	 * Identifier of the database log group the log extent belongs to.  If the selected DBMS is one that segregates
	 * log space into a set of log groups, and the log extent is determined to belong to a monitored log group,
	 * this is the identifier corresponding to the appropriate row in the Db2r_LogGroup table.  Otherwise, this
	 * field is set to 0.
	 */
	public int lfGroupID;
	
	/** Name of the log extent */
	public String lfName;
	
	/**
	 * Identifier of the mount point that contains the log extent.
	 */
	public int lfFsID;
	
	/** Name of the mount point that contains the log extent */
	public String lfFsName;
	
	/**
	 * Type of extent (file, raw, etc.) Each supported DBMS can recognize its own set of extent types.
	 */
	public byte lfFileType;
	
	/**
	 * Type of DBMS.
	 */
	public byte lfDbmsType;
	
	/** True if DBMS auto-extends log extent when full.  False if auto-extend disallowed. */
	public boolean lfAutoextend;

	/** Configured maximum size of the log extent */
	public int lfMaxSize;
	
	/** Current capacity of the log extent */
	public int lfTotalSize;
	
	/**
	 * Number of bytes to increment the log extent by when auto-extension is performed (if set to 0, auto-extend
	 * by percentage instead)
	 */
	public int lfGrowth;
	
	/** Percentage to increase log extent capacity by when auto-extension is performed (if set to 0, auto-extend
	 * by lfGrowth bytes instead)
	 */
	public byte lfPercentGrowth;
	
	/**
	 * Field names, in the order this object reports them as its primitive fields; every name
	 * except "ID" matches a public field declared above.
	 */
	private static final String[] logFilePrimitiveFields =
	{
			"lfDatabaseID",
			"lfGroupID",
			"lfName",
			"lfFsID",
			"lfFsName",
			"lfFileType",
			"lfDbmsType",
			"lfAutoextend",
			"lfMaxSize",
			"lfTotalSize",
			"lfGrowth",
			"lfPercentGrowth",
			"ID"
	};
	
	/**
	 * The only linked reference is the inherited "next" pointer, so it is listed apart from the
	 * primitive values.
	 */
	private static final String[] logFileNonPrimitiveFields =
	{
			"next"
	};

	/**
	 * Entity name used both as this object's header and to recognise a child LogFile entity while
	 * loading.
	 */
	private static final String logFileHeaderName = "LogFile";

	
	/**
	 * Maps a header name onto a switch label so loadValues can dispatch on it. f_NotDefined is
	 * never put into the lookup map.
	 */
	private enum FieldNameValue
	{
		f_NotDefined,
		f_lfDatabaseID,
		f_lfGroupID,
		f_lfName,
		f_lfFsID,
		f_lfFsName,
		f_lfFileType,
		f_lfDbmsType,
		f_lfAutoextend,
		f_lfMaxSize,
		f_lfTotalSize,
		f_lfGrowth,
		f_lfPercentGrowth,
		f_ID;
	}
	
	/**
	 * Filled once in the static block below and only read afterwards. The keys must match the
	 * header names the parser returns, case included.
	 */
	private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
	
	static
	{
		s_mapFieldNameValues.put("lfDatabaseID", FieldNameValue.f_lfDatabaseID);
		s_mapFieldNameValues.put("lfGroupID", FieldNameValue.f_lfGroupID);
		s_mapFieldNameValues.put("lfName", FieldNameValue.f_lfName);
		s_mapFieldNameValues.put("lfFsID", FieldNameValue.f_lfFsID);
		s_mapFieldNameValues.put("lfFsName", FieldNameValue.f_lfFsName);
		s_mapFieldNameValues.put("lfFileType", FieldNameValue.f_lfFileType);
		s_mapFieldNameValues.put("lfDbmsType", FieldNameValue.f_lfDbmsType);
		s_mapFieldNameValues.put("lfAutoextend", FieldNameValue.f_lfAutoextend);
		s_mapFieldNameValues.put("lfMaxSize", FieldNameValue.f_lfMaxSize);
		s_mapFieldNameValues.put("lfTotalSize", FieldNameValue.f_lfTotalSize);
		s_mapFieldNameValues.put("lfGrowth", FieldNameValue.f_lfGrowth);
		s_mapFieldNameValues.put("lfPercentGrowth", FieldNameValue.f_lfPercentGrowth);
		s_mapFieldNameValues.put("ID", FieldNameValue.f_ID);
	}

    /**
     * Determine if another LogFile object has attributes identical to this one.
     * 
     * @param o Reference to another LogFile object
     * @return true if attributes are identical, false otherwise.
     */
    public boolean equals(Object o)
    {
    	// A null or non-LogFile argument compares unequal.
    	if (!(o instanceof LogFile))
    		return false;
    	LogFile other = (LogFile)o;
    	
    	// Compares the name and the physical attributes. The database, group, DBMS type, file
    	// system name and ID are left out, so two extents that differ only in those fields still
    	// compare equal.
    	return(Util.stringsEqual(lfName, other.lfName) &&
    		(lfFsID == other.lfFsID) &&
    		(lfFileType == other.lfFileType) &&
    		(lfAutoextend == other.lfAutoextend) &&
    		(lfMaxSize == other.lfMaxSize) &&
    		(lfTotalSize == other.lfTotalSize) &&
    		(lfGrowth == other.lfGrowth) &&
    		(lfPercentGrowth == other.lfPercentGrowth));
    }

	public String getHeaderString()
	{
		return logFileHeaderName;
	}


	public String[] getNonPrimitiveFields()
	{
		return logFileNonPrimitiveFields;
	}


	public String[] getPrimitiveFields()
	{
		return logFilePrimitiveFields;
	}
	
	/**
	 * Fills this object from a parser entity and links any child LogFile entities. With a null
	 * entity the parser is asked for the next entity. Returns false on the first header/value
	 * mismatch, unknown field or unexpected child.
	 */
	public boolean loadLogFile(ParserAPI parser,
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
		// Only the first data row of the entity is read; any further rows are ignored.
		String[] values = valuesVector.firstElement();
		
		if (!loadValues(fieldNames, values))
		{
			return false;
		}
		// Children are read only after this object's own values have loaded successfully.
		Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
		
		for(int i = 0; i < entities.size(); ++i)
		{
			ParserAPI.Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			// A child can only be another LogFile; any other child name aborts the load.
			if (subEntityName.equals(logFileHeaderName))
			{
				LogFile tempLogFile = new LogFile();
				if (!tempLogFile.loadLogFile(parser, subEntity))
				{
					return false;
				}
				next = tempLogFile;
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
	 * Header i names the value at index i, so both arrays must have the same length. Returns false
	 * when the lengths differ or a header has no case below. Numbers are parsed with valueOf, so
	 * text that is not a number throws NumberFormatException instead of returning false.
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
			
			case f_lfDatabaseID:
				lfDatabaseID = Integer.valueOf(value);
				break;
				
			case f_lfGroupID:
				lfGroupID = Integer.valueOf(value);
				break;
				
			case f_lfName:
				// The literal text "null" stands for a null name; any other text, including an
				// empty string, is kept as given.
				if (value.equals("null"))
					lfName = null;
				else
					lfName = value;
				break;
				
			case f_lfFsID:
				lfFsID = Integer.valueOf(value);
				break;
				
			case f_lfFsName:
				if (value.equals("null"))
					lfFsName = null;
				else
					lfFsName = value;
				break;
				
			case f_lfFileType:
				// Byte.valueOf only accepts -128..127, so a type code outside that range throws
				// NumberFormatException.
				lfFileType = Byte.valueOf(value);
				break;
					
			case f_lfDbmsType:
				lfDbmsType = Byte.valueOf(value);
				break;
				
			case f_lfAutoextend:
				break;
				
			case f_lfMaxSize:
				lfMaxSize = Integer.valueOf(value);
				break;
				
			case f_lfTotalSize:
				lfTotalSize = Integer.valueOf(value);
				break;
				
			case f_lfGrowth:
				lfGrowth = Integer.valueOf(value);
				break;
				
			case f_lfPercentGrowth:
				lfPercentGrowth = Byte.valueOf(value);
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
