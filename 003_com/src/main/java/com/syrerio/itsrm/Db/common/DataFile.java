/*
 * Holds the attributes of one database data file and fills them from a parser entity whose header
 * names are paired with string values. The loader matches each header against a name-to-enum map
 * and parses the text into the matching field. Child entities named "DataFile" are each loaded
 * recursively into new objects and chained onto the inherited next link, producing a depth-first
 * list. The header name and the two field-name arrays also serve the NativeAgent printing
 * interface. Equality compares only the size and status figures, and clone returns the inherited
 * shallow copy, or null when copying is refused.
 */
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
 * This class represents a database data file.
 * 
 */
public class DataFile extends LinkedResource implements Serializable, Cloneable, NativeAgentPrintableObject
{
    /**
     * Kept fixed so that DataFile objects serialized earlier still deserialize; changing it makes
     * Java reject those streams with InvalidClassException.
     */
    static final long serialVersionUID = -5095900518880701944L;

    public int        dfTablespaceID;
    public int        dfOID;
    public String     dfName;
    public int        dfFsID;
    public String     dfFsName;
    public byte       dfStatus; /* ONLINE: 0; OFFLINE: 1; RECOVER: 2 */
    public byte       dfEnabled; /* READ_ONLY: 0; READ_WRITE: 1; DISABLED: 2 */
    /**
     * Set to true only when the loaded text is exactly "Y"; any other text, including "y" or "N",
     * yields false.
     */
    public boolean    dfAutoextend;
    public long       dfMaxSize;
    public int        dfIncrementBy;
    public byte       dfFileType; /* REGULAR: 0; RAW_PARTITION: 1 */
    public long       dfTotalSize;
    public long       dfFreespace;
    public int        dfFreeExtents;
    public int        dfCoalescedExt;
    public int        dfMinFreeExtent;
    public int        dfMaxFreeExtent;
    public long       dfCreateTime; /* the create date */
    public long       dfDiscoveredTime; /* the discovered date */
    public byte       dfDbmsType;
    public int        dfGroupID;
    public int        dfCount;
    /**
     * Loaded like dfAutoextend: only the exact text "Y" gives true.
     */
    public boolean    dfNoSpaceUsage;

    /* for encoding/decoding */
    private static final String[] dataFilePrimitiveFields   = new String[] {
            "dfTablespaceID", "dfOID", "dfName", "dfFsID", "dfFsName",        // 4
            "dfStatus", "dfEnabled", "dfAutoextend", "dfMaxSize",              // 8
            "dfIncrementBy", "dfFileType", "dfTotalSize", "dfFreespace",       // 12
            "dfFreeExtents", "dfCoalescedExt", "dfMinFreeExtent",              // 15
            "dfMaxFreeExtent", "dfCreateTime", "dfDiscoveredTime",             // 18
            "dfDbmsType", "dfGroupID", "dfCount", "dfNoSpaceUsage",            // 22
            "ID"                                                               // 23
                                                           };

    /**
     * Fields printed as object references rather than values; "next" is the inherited link to the
     * following DataFile. The primitive list above holds 24 names, and its trailing numbers are
     * the zero-based index of the last name on each line, so "ID" sits at index 23.
     */
    private static final String[] dataFileNonPrimitiveFields = new String[] {
            "next"                                          };

    /**
     * Serves both as the header returned by getHeaderString and as the entity name loadDataFile
     * requires of every child entity, so changing it affects output and parsing together.
     */
    private static final String   dataFileHeaderName         = "DataFile";      /* the
                                                                                 * header
                                                                                 * name
                                                                                 */

    private static enum FieldNameValue {
        /**
         * Has no key in s_mapFieldNameValues; loadValues substitutes it for any unknown header so
         * the switch reaches its default branch and loading fails.
         */
        f_NotDefined,
        f_dfTablespaceID,
        f_dfOID,
        f_dfName,
        f_dfFsID,
        f_dfFsName,
        f_dfStatus,
        f_dfEnabled,
        f_dfAutoextend,
        f_dfMaxSize,
        f_dfIncrementBy,
        f_dfFileType,
        f_dfTotalSize,
        f_dfFreespace,
        f_dfFreeExtents,
        f_dfCoalescedExt,
        f_dfMinFreeExtent,
        f_dfMaxFreeExtent,
        f_dfCreateTime,
        f_dfDiscoveredTime,
        f_dfDbmsType,
        f_dfGroupID,
        f_dfCount,
        f_dfNoSpaceUsage,
        f_ID
    }

    /**
     * Filled once by the static initializer below and only read after that, so lookups in
     * loadValues see a fixed table shared by all instances.
     */
    private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();

    /**
     * Values for dfStatus; RECOVER is 2, matching the comment on that field.
     */
    public static final byte                   ONLINE               = 0; /*
                                                                          * ONLINE
                                                                          * status
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */
    public static final byte                   OFFLINE              = 1; /*
                                                                          * OFFLINE
                                                                          * status
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */
    public static final byte                   RECOVER              = 2; /*
                                                                          * RECOVER
                                                                          * status
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */
    public static final byte                   PERCENT_GROWTH       = 3;

    /*
     * The next three are for the dff_fragments (values of dff_type)
     * stored in DataFileFragment objects.
     */
    public static final byte                   DATA_FRAGMENT        = 0;
    /**
     * Together with DATA_FRAGMENT and MIXED_FRAGMENT these are type codes for fragments held
     * elsewhere, not for any field of this class.
     */
    public static final byte                   LOG_FRAGMENT         = 1;
    public static final byte                   MIXED_FRAGMENT       = 2;

    /**
     * Values for dfEnabled; they reuse the numbers 0 to 2 that the status constants above also
     * use, so the field being tested decides the meaning.
     */
    public static final byte                   READ_ONLY            = 0; /*
                                                                          * READ_ONLY
                                                                          * status
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */
    public static final byte                   READ_WRITE           = 1; /*
                                                                          * READ_WRITE
                                                                          * status
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */
    public static final byte                   DISABLED             = 2; /*
                                                                          * DISABLED
                                                                          * status
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */

    public static final byte                   REGULAR              = 0; /*
                                                                          * REGULAR
                                                                          * type
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */
    public static final byte                   RAW_PARTITION        = 1; /*
                                                                          * RAW
                                                                          * type
                                                                          * for
                                                                          * files
                                                                          * .
                                                                          */

    public static final byte                   SMS                  = 0; /*
                                                                          * SMS
                                                                          * space
                                                                          * management
                                                                          * for
                                                                          * tablespace
                                                                          * containers
                                                                          * .
                                                                          */
    public static final byte                   DMS_RAW              = 1; /*
                                                                          * DMS
                                                                          * RAW
                                                                          * space
                                                                          * management
                                                                          * for
                                                                          * tablespace
                                                                          * containers
                                                                          * .
                                                                          */
    public static final byte                   DMS_FILE             = 2; /*
                                                                          * DMS
                                                                          * FILE
                                                                          * space
                                                                          * management
                                                                          * for
                                                                          * tablespace
                                                                          * containers
                                                                          * .
                                                                          */

    static
    {
        // Each key must equal the header text exactly, case included, and matches one name in
        // dataFilePrimitiveFields; a name added to that array without a matching put here makes
        // loadValues return false whenever that header arrives.
        s_mapFieldNameValues.put("dfTablespaceID", FieldNameValue.f_dfTablespaceID);
        s_mapFieldNameValues.put("dfOID", FieldNameValue.f_dfOID);
        s_mapFieldNameValues.put("dfName", FieldNameValue.f_dfName);
        s_mapFieldNameValues.put("dfFsID", FieldNameValue.f_dfFsID);
        s_mapFieldNameValues.put("dfFsName", FieldNameValue.f_dfFsName);
        s_mapFieldNameValues.put("dfStatus", FieldNameValue.f_dfStatus);
        s_mapFieldNameValues.put("dfEnabled", FieldNameValue.f_dfEnabled);
        s_mapFieldNameValues.put("dfAutoextend", FieldNameValue.f_dfAutoextend);
        s_mapFieldNameValues.put("dfMaxSize", FieldNameValue.f_dfMaxSize);
        s_mapFieldNameValues.put("dfIncrementBy", FieldNameValue.f_dfIncrementBy);
        s_mapFieldNameValues.put("dfFileType", FieldNameValue.f_dfFileType);
        s_mapFieldNameValues.put("dfTotalSize", FieldNameValue.f_dfTotalSize);
        s_mapFieldNameValues.put("dfFreespace", FieldNameValue.f_dfFreespace);
        s_mapFieldNameValues.put("dfFreeExtents", FieldNameValue.f_dfFreeExtents);
        s_mapFieldNameValues.put("dfCoalescedExt", FieldNameValue.f_dfCoalescedExt);
        s_mapFieldNameValues.put("dfMinFreeExtent", FieldNameValue.f_dfMinFreeExtent);
        s_mapFieldNameValues.put("dfMaxFreeExtent", FieldNameValue.f_dfMaxFreeExtent);
        s_mapFieldNameValues.put("dfCreateTime", FieldNameValue.f_dfCreateTime);
        s_mapFieldNameValues.put("dfDiscoveredTime", FieldNameValue.f_dfDiscoveredTime);
        s_mapFieldNameValues.put("dfDbmsType", FieldNameValue.f_dfDbmsType);
        s_mapFieldNameValues.put("dfGroupID", FieldNameValue.f_dfGroupID);
        s_mapFieldNameValues.put("dfCount", FieldNameValue.f_dfCount);
        s_mapFieldNameValues.put("dfNoSpaceUsage", FieldNameValue.f_dfNoSpaceUsage);
        // "ID" maps to the inherited ID field rather than a df-prefixed one, which is why it is
        // the last entry in both this map and the primitive array.
        s_mapFieldNameValues.put("ID", FieldNameValue.f_ID);
    }

    /**
     * Determines whether this is equal to the DataFile passed.
     * 
     * @param o - a DataFile object.
     * @return true - if the values in o are the same as this DataFile.
     * @return false - if some values in o are not the same as this DataFile.
     */
    public boolean equals(Object o)
    {
        // Every trace call is guarded by enableTrace, so no trace arguments are built when tracing
        // is off.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DataFile.class.getName(), "equals", "o");

        // Checked before the cast so that a non-DataFile argument returns false instead of
        // throwing ClassCastException.
        if (!(o instanceof DataFile))
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(DataFile.class.getName(), "equals", Boolean.FALSE);
            return false;
        }

        /* ID fields are not compared */
        DataFile dataFile = (DataFile) o;

        // Equality compares only name, status, autoextend, sizes, free-extent counts and file
        // system ID. Identifiers, tablespace, enabled state, times, DBMS type, group, count and
        // the linked next file are ignored, so two files from different tablespaces with the same
        // name and figures compare equal. A null or non-DataFile argument compares unequal.
        // hashCode is not overridden alongside this method.
        boolean retVal = Util.stringsEqual(this.dfName, dataFile.dfName)
                && this.dfStatus == dataFile.dfStatus
                && this.dfAutoextend == dataFile.dfAutoextend
                && this.dfMaxSize == dataFile.dfMaxSize
                && this.dfFileType == dataFile.dfFileType
                && this.dfTotalSize == dataFile.dfTotalSize
                && this.dfFreespace == dataFile.dfFreespace
                && this.dfFreeExtents == dataFile.dfFreeExtents
                && this.dfCoalescedExt == dataFile.dfCoalescedExt
                && this.dfFsID == dataFile.dfFsID
                && this.dfMinFreeExtent == dataFile.dfMinFreeExtent
                && this.dfMaxFreeExtent == dataFile.dfMaxFreeExtent;

        // The boolean is boxed to the shared Boolean constants for the exit trace.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DataFile.class.getName(), "equals",
                    (retVal ? Boolean.TRUE : Boolean.FALSE));

        return retVal;
    }

    /**
     * Creates a shallow copy of this DataFile.
     * 
     * @return a DataFile clone, or null if cloning is not supported
     */
    public Object clone()
    {
        // The empty string is passed as the argument description because clone takes no
        // parameters.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(DataFile.class.getName(), "clone", "");

        Object o;
        try
        {
            // The copy comes from the inherited clone, so any reference fields, the next link
            // included, follow whatever that method does.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(DataFile.class.getName(), "clone", e);
            // The exception is reported only when tracing is on; otherwise a caller sees nothing
            // but the null return and must check for it.
            o = null;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(DataFile.class.getName(), "clone", o);
        return o;
    }

    /**
     * Returns the header string used with NativeAgent when sending out a
     * data file object.
     * 
     * @return String the string as described above
     */
    public String getHeaderString()
    {
        // Returns the same constant that loadDataFile compares child entity names against.
        return dataFileHeaderName;
    }

    /**
     * Gets the non primitive fields of the data file.
     * 
     * @return an array of non primitive field names
     */
    public String[] getNonPrimitiveFields()
    {
        // The static array itself is returned, so a caller that writes into it changes the list
        // for every instance.
        return dataFileNonPrimitiveFields;
    }

    /**
     * Gets the primitive fields of the data file.
     * 
     * @return an array of primitive field names
     */
    public String[] getPrimitiveFields()
    {
        // As with the non-primitive list, the shared static array is returned; its 24 names must
        // stay in step with the keys of s_mapFieldNameValues.
        return dataFilePrimitiveFields;
    }

    /**
     * Loads datafile from the parser.
     * 
     * @param parser - a ParserAPI object
     * @param passedEntity - an Entity object
     * @return true - a datafile was loaded
     * @return false - no datafile was loaded
     * @throws GeneralException
     */
    public boolean loadDataFile(ParserAPI parser, Entity passedEntity) throws GeneralException
    {
        String[] headers;
        Vector<String[]> values;
        Entity entity;
        String headerName;

        // With no entity given, the parser is asked for the next one by passing null as the
        // starting point; a caller that already holds an entity passes it to skip that search.
        if (passedEntity == null)
        {
            entity = parser.findNextEntity(passedEntity);
        }
        else
        {
            entity = passedEntity;
        }

        // The top entity's own name picks which header row to use and is not checked against
        // "DataFile"; only children are checked.
        headerName = entity.entityName;

        headers = parser.getEntityHeader(headerName);
        // Only the first data row is loaded. If the vector is empty, firstElement throws
        // NoSuchElementException, which is not a GeneralException and so passes straight through.
        values = parser.getEntityData(entity);
        // Checked before any children are read, so a header and value mismatch or an unknown
        // header stops the load here with no chain built.
        if (loadValues(headers, values.firstElement()) == false)
            return false;

        Vector<Entity> entities = parser.getEntityChildren(entity);

        // Children are handled in parser order. A false result part way leaves this object's
        // fields and any earlier links in place, so a caller that gets false may still hold a
        // partly filled object.
        for (int i = 0; i < entities.size(); i++)
        {
            Entity tempEntity = entities.elementAt(i);
            String entityName = tempEntity.entityName;
            // Each child must itself be a DataFile entity; any other name ends the whole load with
            // false, after earlier siblings have been chained.
            if (entityName.equals(dataFileHeaderName))
            {
                // The first child becomes the direct next link. The child's own recursive load has
                // already chained its descendants behind it before it is attached.
                if (next == null)
                {
                    DataFile tempDataFile = new DataFile();
                    if (tempDataFile.loadDataFile(parser, tempEntity) == false)
                        return false;
                    next = tempDataFile;
                }
                else
                {
                    // Later children are added at the tail of the whole chain. For children A and
                    // B where A has child A1, the chain ends up this, A, A1, B, because the walk
                    // for B passes through A1.
                    LinkedResource nextPointer;
                    nextPointer = next;
                    while (nextPointer.next != null)
                    {
                        nextPointer = nextPointer.next;
                    }
                    DataFile tmpDataFile = new DataFile();
                    if (tmpDataFile.loadDataFile(parser, tempEntity) == false)
                        return false;
                    nextPointer.next = tmpDataFile;
                }
            }
            else
            {
                // Any entity other than a DataFile child rejects the whole entity tree, not just
                // that one child.
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the values of this object.
     * 
     * @param headers - an array of string representing the header parameter
     *            names of the fields of this object
     * @param values - an array of string representing the values of the fields
     *            of this object
     * @return true - this object is populated with values headers and values
     * @return false - this object could not be populated
     */
    private boolean loadValues(String[] headers, String[] values)
    {
        FieldNameValue value = FieldNameValue.f_NotDefined;

        // Headers and values are matched by position: the value at index i belongs to the header
        // at index i.
        int headerSize = headers.length;

        /* check if the passed headers have the same number as the values */
        int valueSize = values.length;
        // A count mismatch, for example 24 headers with 23 values, returns false before any field
        // is touched, so the object keeps its previous values.
        if (headerSize != valueSize)
        {
            return false;
        }

        /* the number of fields to load */
        int totalFields = headerSize;

        /* load each field value */
        for (int i = 0; i < totalFields; ++i)
        {
            String header = headers[i];
            String valueString = values[i];

            // A header missing from the map gives null from HashMap.get; it is replaced by
            // f_NotDefined, because a switch on a null enum would throw NullPointerException.
            value = s_mapFieldNameValues.get(header);
            if (value == null)
            {
                value = FieldNameValue.f_NotDefined;
            }

            switch (value)
            {
            case f_dfTablespaceID:
                // Integer.valueOf throws NumberFormatException for text that is not a decimal int,
                // such as "" or "12.5". The exception leaves this method and loadDataFile
                // uncaught, and fields set for earlier headers keep their new values.
                dfTablespaceID = Integer.valueOf(valueString);
                break;

            case f_dfOID:
                dfOID = Integer.valueOf(valueString);
                break;

            case f_dfName:
                // The literal text "null" stands for a missing name and is stored as a Java null,
                // so it compares equal to another null name in equals.
                if (valueString.equals("null"))
                {
                    dfName = null;
                }
                else
                {
                    dfName = valueString;
                }
                break;

            case f_dfFsID:
                dfFsID = Integer.valueOf(valueString);
                break;

            case f_dfFsName:
                if (valueString.equals("null"))
                {
                    dfFsName = null;
                }
                else
                {
                    dfFsName = valueString;
                }
                break;

            case f_dfStatus:
                // Byte.valueOf accepts only -128 to 127, so text such as "200" throws
                // NumberFormatException instead of wrapping around.
                dfStatus = Byte.valueOf(valueString);
                break;

            case f_dfEnabled:
                dfEnabled = Byte.valueOf(valueString);
                break;

            case f_dfAutoextend:
                if (valueString.equals("Y"))
                {
                    dfAutoextend = true;
                }
                else
                {
                    dfAutoextend = false;
                }
                break;

            case f_dfMaxSize:
                // Sizes and times are parsed as long, so values beyond the int range load without
                // overflow.
                dfMaxSize = Long.valueOf(valueString);
                break;

            case f_dfIncrementBy:
                dfIncrementBy = Integer.valueOf(valueString);
                break;

            case f_dfFileType:
                dfFileType = Byte.valueOf(valueString);
                break;

            case f_dfTotalSize:
                dfTotalSize = Long.valueOf(valueString);
                break;

            case f_dfFreespace:
                dfFreespace = Long.valueOf(valueString);
                break;

            case f_dfFreeExtents:
                dfFreeExtents = Integer.valueOf(valueString);
                break;

            case f_dfCoalescedExt:
                dfCoalescedExt = Integer.valueOf(valueString);
                break;

            case f_dfMinFreeExtent:
                dfMinFreeExtent = Integer.valueOf(valueString);
                break;

            case f_dfMaxFreeExtent:
                dfMaxFreeExtent = Integer.valueOf(valueString);
                break;

            case f_dfCreateTime:
                dfCreateTime = Long.valueOf(valueString);
                break;

            case f_dfDiscoveredTime:
                dfDiscoveredTime = Long.valueOf(valueString);
                break;

            case f_dfDbmsType:
                dfDbmsType = Byte.valueOf(valueString);
                break;

            case f_dfGroupID:
                dfGroupID = Integer.valueOf(valueString);
                break;

            case f_dfCount:
                dfCount = Integer.valueOf(valueString);
                break;

            case f_dfNoSpaceUsage:
                if (valueString.equals("Y"))
                {
                    dfNoSpaceUsage = true;
                }
                else
                {
                    dfNoSpaceUsage = false;
                }
                break;

            case f_ID:
                // Assigns the inherited ID field; its type comes from LinkedResource, and the
                // parsed Integer is converted as needed.
                ID = Integer.valueOf(valueString);
                break;

            // Reached for headers that are not in the map. The method returns at once, so the
            // headers that came before have already been applied and the later ones are never
            // read.
            default:
                /* the field name is unknown */
                return false;
            }
        }

        // Reached only when every header was known and every value parsed.
        return true;
    }
}
