package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.tpc.server.sra.parser.ParserAPI.Entity;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * One archive log destination row; child ArchLogDir entities are chained after it through next.
 */
public class ArchLogDir extends LinkedResource implements Serializable, NativeAgentPrintableObject
{
    final static long serialVersionUID = -5492026357455401897L;
    
    //Constants
    private final static String[] archLogDirPrimitiveFields = { "aldDatabaseID", "aldDestID", "aldName", "aldFsID", "aldFsName", "aldSize", "aldCount", "aldStatus", "aldFailureTime", "ID"
    };
    private static final String[] archLogDirNonPrimitiveFields = { "next"
    };
    private static final String archLogDirHeaderName = "ArchLogDir";
    
    /**
     * f_NotDefined is the lookup default for header names missing from the map, which makes
     * loadValues fail.
     */
    private static enum FieldNameValue {
        f_NotDefined, f_aldDatabaseID, f_aldDestID, f_aldName, f_aldFsID, f_aldFsName, f_aldSize, f_aldCount, f_aldStatus, f_aldFailureTime, f_ID
    };
    /**
     * Filled once in the static block; each key must match a header name sent by the parser
     * exactly.
     */
    private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
    
    /**
     * database object id
     */
    public int aldDatabaseID;
    /**
     * log destination object id
     */
    public int aldDestID;
    /**
     * Archived Log name if defined
     */
    public String aldName;
    /**
     * Archived Log filesystem object id
     */
    public int aldFsID;
    /**
     * Archived Log filesystem name
     */
    public String aldFsName;
    /**
     * size of the space used in this archived log
     */
    public int aldSize;
    /**
     * number of the archived files in this archived log
     */
    public int aldCount;
    /**
     * status of the destination
     */
    public byte aldStatus;
    /**
     * time stamp when the destination started to fail
     */
    public long aldFailureTime;
    
    /**
     * valid
     */
    public final static byte VALID = 0;
    /**
     * inactive
     */
    public final static byte INACTIVE = 1;
    /**
     * deferred
     */
    public final static byte DEFERRED = 2;
    /**
     * error
     */
    public final static byte ERROR = 3;
    /**
     * disabled
     */
    public final static byte DISABLED = 4;
    /**
     * bad parameter
     */
    public final static byte BAD_PARAM = 5;
    /**
     * unknown
     */
    public final static byte UNKNOWN = 6;
    /**
     * udb database
     */
    public final static byte UDB = 7;

    static
    {
        s_mapFieldNameValues.put("aldDatabaseID", FieldNameValue.f_aldDatabaseID);
        s_mapFieldNameValues.put("aldDestID", FieldNameValue.f_aldDestID);
        s_mapFieldNameValues.put("aldName", FieldNameValue.f_aldName);
        s_mapFieldNameValues.put("aldFsID", FieldNameValue.f_aldFsID);
        s_mapFieldNameValues.put("aldFsName", FieldNameValue.f_aldFsName);
        s_mapFieldNameValues.put("aldSize", FieldNameValue.f_aldSize);
        s_mapFieldNameValues.put("aldCount", FieldNameValue.f_aldCount);
        s_mapFieldNameValues.put("aldStatus", FieldNameValue.f_aldStatus);
        s_mapFieldNameValues.put("aldFailureTime", FieldNameValue.f_aldFailureTime);
        s_mapFieldNameValues.put("ID", FieldNameValue.f_ID);
    }

    /**
     * Test for equality with provided object.
     * 
     * @param obj - the object to compare this one to.
     * @return boolean true if equal, false if not equal.
     */
    public boolean equals(Object obj)
    {
        // A null or non-ArchLogDir argument compares unequal.
        boolean b = true;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ArchLogDir.class.getName(), "equals", "o");
        }
        ArchLogDir other = obj instanceof ArchLogDir ? (ArchLogDir) obj : null;
        // Database ID, destination ID, file system name and ID are not compared, so rows that
        // differ only in those fields count as equal.
        b = other != null && Util.stringsEqual(aldName, other.aldName) && (aldStatus == other.aldStatus) && (aldCount == other.aldCount) && (aldSize == other.aldSize) && (aldFsID == other.aldFsID)
                && (aldFailureTime == other.aldFailureTime);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ArchLogDir.class.getName(), "equals", b);
        }
        return b;
    }
    
    /**
     * Gets ArchLogDir Header string
     * 
     * @return String header representation of this class.
     */
    public String getHeaderString()
    {
        return archLogDirHeaderName;
    }
    
    /**
     * Gets non-primitive fields section of the DDL for marshalling purposes.
     * 
     * @return String[] fields array of non-primitive fields.
     */
    public String[] getNonPrimitiveFields()
    {
        return archLogDirNonPrimitiveFields;
    }

	/**
	 * Gets primitive fields section of the DDL for marshalling purposes.
	 * 
	 * @return String[] fields array of primitive fields.
	 */
    public String[] getPrimitiveFields()
    {
        return archLogDirPrimitiveFields;
    }
    
	/**
	 * Load and parse the incoming data into this objects attributes.
	 * 
	 * @param parser
	 *            - Utility that will parse the raw data into usable objects.
	 * @param passedEntity
	 *            - If not null then we are not the first ones to parse this data.
	 * @return boolean true - if successful, false - if not.
	 * @throws GeneralException
	 */
	public boolean loadArchLogDir(ParserAPI parser, Entity passedEntity) throws GeneralException
	{
		Entity entity;
		if (passedEntity == null)
			entity = parser.findNextEntity(passedEntity);
		else
			entity = passedEntity;

		String entityName = entity.entityName;
		// Field names come from the header for this entity type, and values are matched to them by
		// position.
		String[] fieldNames = parser.getEntityHeader(entityName);
		Vector<String[]> valuesVector = parser.getEntityData(entity);
		// Only the first data row is loaded; firstElement throws if the parser returns no rows.
		String[] values = valuesVector.firstElement();
		if (loadValues(fieldNames, values) == false)
			return false;

		Vector<Entity> entities = parser.getEntityChildren(entity);
		// Children are appended in order at the end of the chain, which keeps the parser's order
		// for the list.
		for (int i = 0; i < entities.size(); i++)
		{
			Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			//the entity name should match the current class name, which will provide the LinkedResource functionality
			if (!(subEntityName.equals("ArchLogDir")))
				return false;

			// The first child links straight to next; later ones walk the list to its tail, so
			// adding n children takes quadratic time.
			if (next == null)
			{
				ArchLogDir tempArchLogDir = new ArchLogDir();
				// Each child loads its own children recursively before it is linked.
				if (!tempArchLogDir.loadArchLogDir(parser, subEntity))
					return false;
				next = tempArchLogDir;
			}
			else
			{
				LinkedResource nextPointer = next;
				while (nextPointer.next != null)
					nextPointer = nextPointer.next;
				ArchLogDir tempArchLogDir = new ArchLogDir();
				if (!tempArchLogDir.loadArchLogDir(parser, subEntity))
					return false;
				nextPointer.next = tempArchLogDir;
			}
		}
		return true;
	}
    
	/**
	 * Lookup the fields names and load the respective data values into this objects attribute values.
	 * 
	 * @param headers
	 *            String array containing the field names
	 * @param values
	 *            String array containing values for the fields whose name was matched by position in headers.
	 * @return boolean true - if successful, false if not.
	 */
	private boolean loadValues(String[] headers, String[] values)
	{
		int headerSize = headers.length;
		int valueSize = values.length;
		// Header and value counts must match exactly; for example, 10 headers with 9 values fail
		// before any field is set.
		if (headerSize != valueSize)
			return false;

		for (int i = 0; i < headerSize; i++)
		{
			String header = headers[i];
			String value = values[i];
			// An unknown header returns false partway through, and fields assigned before it keep
			// their new values.
			switch (s_mapFieldNameValues.getOrDefault(header, FieldNameValue.f_NotDefined))
			{
			case f_aldDatabaseID:
				// Integer.valueOf throws NumberFormatException on non-numeric text instead of
				// returning false.
				aldDatabaseID = Integer.valueOf(value);
				break;
			case f_aldDestID:
				aldDestID = Integer.valueOf(value);
				break;
			case f_aldName:
				// The literal text "null" stands for a missing name and becomes a Java null.
				if (value.equals("null"))
					aldName = null;
				else
					aldName = value;
				break;
			case f_aldFsID:
				aldFsID = Integer.valueOf(value);
				break;
			case f_aldFsName:
				if (value.equals("null"))
					aldFsName = null;
				else
					aldFsName = value;
				break;
			case f_aldSize:
				aldSize = Integer.valueOf(value);
				break;
			case f_aldCount:
				aldCount = Integer.valueOf(value);
				break;
			case f_aldStatus:
				// Byte.valueOf accepts only -128 to 127; the status constants above use 0 to 7.
				aldStatus = Byte.valueOf(value);
				break;
			case f_aldFailureTime:
				aldFailureTime = Long.valueOf(value);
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
