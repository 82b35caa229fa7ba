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
 * One control file row; child ControlFile entities are chained after it through next.
 */
public class ControlFile extends LinkedResource implements Serializable, NativeAgentPrintableObject
{
    final static long serialVersionUID = 1106879124245531964L;
    
    //Constants
    private final static String[] controlFilePrimitiveFields = { "cfDatabaseID", "cfName", "cfFsID", "cfFsName", "cfSize", "ID"
    };
    private static final String[] controlFileNonPrimitiveFields = { "next"
    };
    private static final String controlFileHeaderName = "ControlFile";
    
    private static enum FieldNameValue {
        f_NotDefined, f_cfDatabaseID, f_cfName, f_cfFsID, f_cfFsName, f_cfSize, f_ID
    };
    /**
     * Filled once in the static block; unknown headers map to f_NotDefined and make loadValues
     * fail.
     */
    private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();

    static
    {
        s_mapFieldNameValues.put("cfDatabaseID", FieldNameValue.f_cfDatabaseID);
        s_mapFieldNameValues.put("cfName", FieldNameValue.f_cfName);
        s_mapFieldNameValues.put("cfFsID", FieldNameValue.f_cfFsID);
        s_mapFieldNameValues.put("cfFsName", FieldNameValue.f_cfFsName);
        s_mapFieldNameValues.put("cfSize", FieldNameValue.f_cfSize);
        s_mapFieldNameValues.put("ID", FieldNameValue.f_ID);
    }
    
    /**
     * database object id
     */
    public int cfDatabaseID;
    /**
     * control file name
     */
    public String cfName;
    /**
     * object id of the file system that the control file belongs to
     */
    public int cfFsID;
    /**
     * the file system name that the control file belongs to
     */
    public String cfFsName;
    /**
     * the size of the control file
     */
    public int cfSize;
    
    /**
     * Test for equality with provided object.
     * 
     * @param obj - the object to compare this one to.
     * @return boolean true if equal, false if not equal.
     */
    public boolean equals(Object obj)
    {
        boolean b = true;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ControlFile.class.getName(), "equals", "o"); //$NON-NLS-1$
        }
        // A null or non-ControlFile argument compares unequal; database ID, file system name and
        // ID are left out of the comparison.
        ControlFile other = obj instanceof ControlFile ? (ControlFile) obj : null;
        b = other != null && Util.stringsEqual(cfName, other.cfName) && (cfFsID == other.cfFsID) && (cfSize == other.cfSize);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ControlFile.class.getName(), "equals", b); //$NON-NLS-1$
        }
        return b;
    }
    
    /**
     * Gets ControlFile Header string
     * 
     * @return String header representation of this class.
     */
    public String getHeaderString()
    {
        return controlFileHeaderName;
    }
    
    /**
     * Gets non-primitive fields section of the DDL for marshalling purposes.
     * 
     * @return String[] fields array of non-primitive fields.
     */
    public String[] getNonPrimitiveFields()
    {
        return controlFileNonPrimitiveFields;
    }

	/**
	 * Gets primitive fields section of the DDL for marshalling purposes.
	 * 
	 * @return String[] fields array of primitive fields.
	 */
    public String[] getPrimitiveFields()
    {
        return controlFilePrimitiveFields;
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
	public boolean loadControlFile(ParserAPI parser, Entity passedEntity) throws GeneralException
	{
		Entity entity;
		if (passedEntity == null)
			entity = parser.findNextEntity(passedEntity);
		else
			entity = passedEntity;

		String entityName = entity.entityName;
		// Values are matched to these header names by position.
		String[] fieldNames = parser.getEntityHeader(entityName);
		Vector<String[]> valuesVector = parser.getEntityData(entity);
		// Only the first data row is read; an empty result makes firstElement throw.
		String[] values = valuesVector.firstElement();
		if (loadValues(fieldNames, values) == false)
			return false;

		Vector<Entity> entities = parser.getEntityChildren(entity);
		for (int i = 0; i < entities.size(); i++)
		{
			Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			// Any child that is not a ControlFile fails the whole load, and nodes linked before it
			// stay in the chain.
			if (!(subEntityName.equals("ControlFile")))
			{
				return false;
			}
			// New nodes go to the tail so the chain keeps the parser's child order.
			if (next == null)
			{
				ControlFile tempControlFile = new ControlFile();
				if (tempControlFile.loadControlFile(parser, subEntity) == false)
					return false;
				next = tempControlFile;
			}
			else
			{
				LinkedResource nextPointer = next;
				while (nextPointer.next != null)
					nextPointer = nextPointer.next;
				ControlFile tmpControlFile = new ControlFile();
				if (tmpControlFile.loadControlFile(parser, subEntity) == false)
					return false;
				nextPointer.next = tmpControlFile;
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
		// The counts must match exactly, for example 6 headers with 6 values.
		if (headerSize != valueSize)
			return false;

		for (int i = 0; i < headerSize; i++)
		{
			String header = headers[i];
			String value = values[i];
			// An unmapped header returns false, and earlier fields stay assigned.
			switch (s_mapFieldNameValues.getOrDefault(header, FieldNameValue.f_NotDefined))
			{
			case f_cfDatabaseID:
				cfDatabaseID = Integer.valueOf(value);
				break;
			case f_cfName:
				// The literal "null" becomes a Java null and not a file named null.
				if (value.equals("null"))
					cfName = null;
				else
					cfName = value;
				break;
			case f_cfFsID:
				cfFsID = Integer.valueOf(value);
				break;
			case f_cfFsName:
				if (value.equals("null"))
					cfFsName = null;
				else
					cfFsName = value;
				break;
			case f_cfSize:
				// Integer.valueOf throws NumberFormatException on non-numeric or out-of-range text
				// instead of returning false.
				cfSize = Integer.valueOf(value);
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
