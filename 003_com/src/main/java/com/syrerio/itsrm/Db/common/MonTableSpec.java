package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Class to represent a table that the user has selected for table monitoring.
 */
public class MonTableSpec implements Serializable, NativeAgentPrintableObject
{
	/** For serializable implementation */
    static final long serialVersionUID = 3011694257713461565L;
    
	/**
	 * Next MonTableSpec in the linked list
	 */
	public MonTableSpec mtsNext;
	
	/** Identifier of this table monitoring specification */
	public int mtsID;
	
	/** Identifier of the database monitoring group this object is a part of */
	public int mtsGroupID;
	
	/** Identifier of the computer this table resides on */
	public int mtsComputerID;
	
	/** Identifier of the database this table resides in */
	public int mtsDatabaseID;
	
	/** DBMS type */
	public byte mtsDbmsType;
	
	/** Name of database the table resides in - may be null */
	public String mtsTableDB;
	
	/** Creator of table (schema or owner name) */
	public String mtsTableCreator;
	
	/** Name of table */
	public String mtsTableName;
	
	/**
	 * List of Table objects associated with this specification.
	 */
	public List mtsTableList;
	
	/** Name of the instance the table is located on */
	public String mtsInstanceName;
	
	/**
	 * Mask flag for the database name.
	 */
	public transient boolean mtsDBMask;
	
	/**
	 * Mask flag for the table creator name.
	 */
	public transient boolean mtsCreatorMask;
	
	/**
	 * Mask flag for the table name.
	 */
	public transient boolean mtsNameMask;
	
	/**
	 * Name of computer this table resides on
	 */
	public transient String mtsComputerName;
	
	/**
	 * Field names, in the order this object reports them as its primitive fields. The transient
	 * fields and the table list are not included.
	 */
	private static final String[] primitiveFields =
	{
			"mtsID",
			"mtsGroupID",
			"mtsComputerID",
			"mtsDatabaseID",
			"mtsDbmsType",
			"mtsTableDB",
			"mtsTableCreator",
			"mtsTableName",
			"mtsInstanceName"
	};
	/**
	 * The chain pointer mtsNext is reported apart from the primitive values.
	 */
	private static final String[] nonPrimitiveFields=
	{
			"mtsNext"
	};
	
	/**
	 * Maps a header name onto a switch label in loadValues. f_NotDefined is never put into the
	 * lookup map.
	 */
	private enum FieldNameValue
	{
		f_NotDefined,
		f_mtsID,
		f_mtsGroupID,
		f_mtsComputerID,
		f_mtsDatabaseID,
		f_mtsDbmsType,
		f_mtsTableDB,
		f_mtsTableCreator,
		f_mtsTableName,
		f_mtsInstanceName;
	}
	
	private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
	
	static
	{
		s_mapFieldNameValues.put("mtsID", FieldNameValue.f_mtsID);
		s_mapFieldNameValues.put("mtsGroupID", FieldNameValue.f_mtsGroupID);
		s_mapFieldNameValues.put("mtsComputerID", FieldNameValue.f_mtsComputerID);
		s_mapFieldNameValues.put("mtsDatabaseID", FieldNameValue.f_mtsDatabaseID);
		s_mapFieldNameValues.put("mtsDbmsType", FieldNameValue.f_mtsDbmsType);
		s_mapFieldNameValues.put("mtsTableDB", FieldNameValue.f_mtsTableDB);
		s_mapFieldNameValues.put("mtsTableCreator", FieldNameValue.f_mtsTableCreator);
		s_mapFieldNameValues.put("mtsTableName", FieldNameValue.f_mtsTableName);
		s_mapFieldNameValues.put("mtsInstanceName", FieldNameValue.f_mtsInstanceName);
	}
	
	/**
	 * Clone MonTableSpec object.
	 * 
	 * Note: this does NOT clone mtsNext, mtsTableList or the mask flags.
	 * 
	 * @return Reference to cloned object
	 */
	public MonTableSpec cloneTable()
	{
		// Copies the scalar and string fields plus mtsComputerName. The copy shares the String
		// instances, has a null mtsNext and table list, and has all mask flags false.
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(MonTableSpec.class.getName(), "cloneTable", "");
		}
		
		MonTableSpec result = new MonTableSpec();
		
		result.mtsID = mtsID;
		result.mtsGroupID = mtsGroupID;
		result.mtsComputerID = mtsComputerID;
		result.mtsDatabaseID = mtsDatabaseID;
		result.mtsDbmsType = mtsDbmsType;
		result.mtsTableDB = mtsTableDB;
		result.mtsTableCreator = mtsTableCreator;
		result.mtsTableName = mtsTableName;
		result.mtsInstanceName = mtsInstanceName;
		
		result.mtsComputerName = mtsComputerName;
		
		final MonTableSpec traceResult = result;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(MonTableSpec.class.getName(), "cloneTable", traceResult);
		}
		
		return(traceResult);
	}
	
    /** 
     * Compares equality of this entry with the one specified.
     * <P>
     * Only the table database, computer ID, database ID, creator and table name are compared.
     *
     * @param otherTable Baseline entry to compare with.
     * @return True if comparison is favorable; False otherwise.
     */
    public boolean equals(MonTableSpec otherTable)
    {
		// This overloads rather than overrides Object.equals, so collections comparing with
		// equals(Object) use identity instead. A null mtsTableCreator or mtsTableName on this
		// object throws NullPointerException; mtsTableDB may be null on either side.
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(MonTableSpec.class.getName(), "equals", "otherTable");
		}
		
    	final boolean traceResult =
    		(
    			Util.stringsEqual(mtsTableDB, otherTable.mtsTableDB) &&
    			(mtsComputerID == otherTable.mtsComputerID ) &&
    			(mtsDatabaseID == otherTable.mtsDatabaseID ) &&
    			mtsTableCreator.equals(otherTable.mtsTableCreator) &&
    			mtsTableName.equals(otherTable.mtsTableName)
    		);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(MonTableSpec.class.getName(), "equals", traceResult);
		}
		
    	return(traceResult);
    }
    
    public String toString()
    {
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(MonTableSpec.class.getName(), "toString", "");
		}
		
    	final StringBuffer buf = new StringBuffer();
    	
    	// The database prefix is written only when it is present, e.g. "DB1.OWNER.T1" or
    	// "OWNER.T1".
    	if (!Util.isEmpty(mtsTableDB))
    	{
    		buf.append(mtsTableDB);
    		buf.append('.');
    	}
    	buf.append(mtsTableCreator);
    	buf.append('.');
    	buf.append(mtsTableName);
    	
    	final String traceResult = buf.toString();
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(MonTableSpec.class.getName(), "toString", traceResult);
		}
		
    	return(traceResult);
    }

	public String getHeaderString()
	{
		return "MonTableSpec";
	}


	public String[] getNonPrimitiveFields()
	{
		return nonPrimitiveFields;
	}


	public String[] getPrimitiveFields()
	{
		return primitiveFields;
	}
	
	/**
	 * Fills this spec from a parser entity. Child MonTableSpec entities are appended to the
	 * mtsNext chain; child Table entities are loaded, packed and added to mtsTableList. Any other
	 * child name makes it return false.
	 */
	boolean loadMonTableSpec(ParserAPI parser,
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
			// The expected child name comes from the class's simple name, so renaming the class
			// changes which entities are accepted.
			if (subEntityName.equals(MonTableSpec.class.getSimpleName()))
			{
				if (mtsNext == null)
				{					
					mtsNext = new MonTableSpec();
					
					if (!mtsNext.loadMonTableSpec(parser, subEntity))
					{
						return false;
					}
				}
				else
				{
					MonTableSpec nextPointer = mtsNext;
								
					while (nextPointer.mtsNext != null)
					{
						nextPointer = nextPointer.mtsNext;
					}
					
					MonTableSpec tmpMonTableSpec = new MonTableSpec();
					if (!tmpMonTableSpec.loadMonTableSpec(parser, subEntity))
					{
						return false;
					}
					nextPointer.mtsNext = tmpMonTableSpec;
				}
			}
			else if (subEntityName.equals("Table"))
			{
				Table tempTable = new Table();
				// The list is created before the table is loaded, so a failed table load still
				// leaves an empty, non-null list.
				if (mtsTableList == null)
				{
					mtsTableList = new ArrayList<Table>();
				}
				if (!tempTable.loadTable(parser, subEntity))
				{
					return false;
				}
				else
				{
					// Each table is packed before it is stored, so the list holds packed Table
					// objects.
					tempTable.pack();
					mtsTableList.add(tempTable);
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
	 * header with no case below. Numeric text is parsed with valueOf and throws when it is not a
	 * number.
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
			
			switch (s_mapFieldNameValues.containsKey(header) ? s_mapFieldNameValues.get(header) : FieldNameValue.f_NotDefined)
			{
			case f_mtsID:
				mtsID = Integer.valueOf(value);
				break;
				
			case f_mtsGroupID:
				mtsGroupID = Integer.valueOf(value);
				break;
				
			case f_mtsComputerID:
				mtsComputerID = Integer.valueOf(value);
				break;
					
			case f_mtsDatabaseID:
				mtsDatabaseID = Integer.valueOf(value);
				break;
				
			case f_mtsDbmsType:
				mtsDbmsType = Byte.valueOf(value);
				break;
				
			case f_mtsTableDB:
				// The literal text "null" is turned into a real null; any other text is kept as
				// given.
				if (value.equals("null"))
					mtsTableDB = null;
				else
					mtsTableDB = value;
				break;
				
			case f_mtsTableCreator:
				if (value.equals("null"))
					mtsTableCreator = null;
				else
					mtsTableCreator = value;
				break;
				
			case f_mtsTableName:
				if (value.equals("null"))
					mtsTableName = null;
				else
					mtsTableName = value;
				break;
				
			case f_mtsInstanceName:
				if (value.equals("null"))
					mtsInstanceName = null;
				else
					mtsInstanceName = value;
				
				break;
				
			default:
				return false;	
			}
		}		
		return true;
	}
}
