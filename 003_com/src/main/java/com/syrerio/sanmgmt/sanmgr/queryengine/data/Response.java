/*
 * Carries the outcome of a query as a serializable value. It holds an int return code, an optional
 * text payload kept as gzip-compressed bytes, an optional Header with twelve Vectors of new,
 * changed and missing entities, and level and benchmark fields. Every constructor fetches the
 * trace and message loggers into static fields shared by all instances, then sets the instance
 * fields. String-array payloads are joined by convertToString, turned into bytes by
 * convertToByteArray and packed by compressData. getData reverses this with uncompressData, and
 * toString builds a readable dump from the header, the decoded data and each non-null entity
 * Vector.
 */
package com.syrerio.sanmgmt.sanmgr.queryengine.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Serialization writes returnCode, data, header, the entity Vectors and the level fields. The
 * static loggers are not written, so a deserialized instance logs through whatever loggers the
 * process last stored. Writing succeeds only if the Header and every Vector element can themselves
 * be serialized.
 */
public class Response implements Serializable
{
// This class provides a Response object to hold the results of a QueryEngine query.
// A Response object consists of the following:
//     1) a return code indicating success (0) or an error (non-zero)
//     2) the data requested by the query:
//        a) a string representation of the response (stored gzip-compressed), or
//        b) a Header, PLUS Vectors of each type of entity (connUnit, port, sensor and event),
//            one Vector per type for new entities, another for changed entities and another
//            for missing entities
//     3) level information for deciding whether a full scan is needed
//             *) level
//             *) benchmark_level
//             *) benchmark_label
//     4) An indicator as to whether the current level is the same as the benchmark level

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
                                            "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
                                            "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights - Use, duplication \n" +
                                            "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Changing this value makes already serialized Response objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 20001130;
    
    // Loggers and logger stuff used by this class
    static final String MESSAGE_NAME = "san.SanQueryEngineMsgLogger";
    static final String TRACE_NAME = "san.logger.trace.SanQueryEngineTraceLogger";
    /**
     * Static and public, so each constructor call replaces them for every instance. compressData
     * and uncompressData read them, which is why each constructor assigns them before it
     * compresses anything.
     */
    public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    /**
     * Every constructor sets this file on msgLogger. The catch blocks in compressData and
     * uncompressData then pass message keys such as QueryEngine_compressDataException to that
     * logger.
     */
    private static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS";
    static final String className = Response.class.getName();
    
    // For the return code
    public static int RETURN_CODE_OK = 0;
    /**
     * Only RETURN_CODE_OK is zero. These three are distinct non-zero values, in line with the
     * class rule that any non-zero return code means an error.
     */
    public static int RETURN_CODE_ERROR = 47;
    public static int RETURN_CODE_INACTIVE_SCANNER = 48;
    public static int RETURN_CODE_MCDATA_I10K = 49;

    // The required attributes
    private int returnCode;
    /**
     * Gzip-compressed bytes of the payload text. It is null when no text or only empty text was
     * given, or when compression failed, and getData turns null into an empty string.
     */
    private byte[] data;
    /**
     * Set only by the two Header-taking constructors and setHeader, and null otherwise, in which
     * case toString skips it.
     */
    private Header header = null;

    // Collections of entities for incremental information
    private Vector newConnUnitEntities = null;
    private Vector newPortEntities = null;
    private Vector newSensorEntities = null;
    private Vector newEventEntities = null;
    private Vector changedConnUnitEntities = null;
    private Vector changedPortEntities = null;
    private Vector changedSensorEntities = null;
    private Vector changedEventEntities = null;
    private Vector missingConnUnitEntities = null;
    private Vector missingPortEntities = null;
    private Vector missingSensorEntities = null;
    private Vector missingEventEntities = null;

    // Full scan information
    private int level;
    private int benchmarkLevel;
    private String benchmarkLabel;

    private boolean sameAsBenchmark;

    // Constructors

    public Response(String data)
    {
        String methodName = "Response(data)";

        // The loggers are fetched before compressData is called below, because compressData logs
        // through these static fields.
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        // setMessageFile runs on every construction because msgLogger is replaced each time.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        if(msgLogger != null)
        {
             msgLogger.setMessageFile(MSG_FILE);
        }

        returnCode = RETURN_CODE_OK;

        // Both null and "" leave data null, so getData later returns an empty string for either. A
        // string of a single space is still compressed.
        if(data == null || data.equals(""))
            this.data = null;
        else
        {
            // getBytes uses the platform default charset, and getData decodes with the same
            // default. Text therefore round-trips only while both run under one charset.
            this.data = compressData(data.getBytes());  // data gets assigned a zipped byte array
        }
        
        level = -1;
        benchmarkLevel = -1;
        benchmarkLabel = "";

        sameAsBenchmark = false;

        if(traceLogger != null && traceLogger.isLogging())
        {
            String msg = "Input: rc = " + returnCode;

            if(this.data == null)
                msg += ", uncompressed data is NULL";
            else
                msg += ", compressed data length = " + this.data.length;

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, msg);
        }
    }

    /**
     * Works like the String constructor but joins the array elements with no separator before
     * compressing and takes the level fields from the caller. The return code is still fixed at
     * RETURN_CODE_OK.
     */
    public Response(String[] data, int level, int benchmarkLevel, String benchmarkLabel, boolean sameAsBenchmark)
    {
        String methodName = "Response(data, level, bnchmrkLvl, bnchmrkLbl, sameAsBnchmrk)";

        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        if(msgLogger != null)
        {
             msgLogger.setMessageFile(MSG_FILE);
        }

        returnCode = RETURN_CODE_OK;

        // An array of empty strings passes this test yet still yields null data. For {"", ""},
        // convertToByteArray returns a zero-length array and compressData returns null for it.
        if(data == null || data.length == 0)
            this.data = null;
        else
        {
            this.data = compressData(convertToByteArray(data));   // data gets assigned a zipped byte array
        }
        
        // The values are stored without checks. sameAsBenchmark is taken as given rather than
        // derived from comparing level with benchmarkLevel.
        this.level = level;
        this.benchmarkLevel = benchmarkLevel;
        this.benchmarkLabel = benchmarkLabel;

        this.sameAsBenchmark = sameAsBenchmark;

        if(traceLogger != null && traceLogger.isLogging())
        {
            String msg = "Input: rc = " + returnCode + " sameAsBenchmark = " + this.sameAsBenchmark;

            if(this.data == null)
                msg += ", uncompressed data is NULL";
            else
                msg += ", compressed data length = " + this.data.length;

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, msg);
        }
    }

    /**
     * The only String-array constructor that takes both a return code and the level fields.
     * benchmarkLabel is stored as given, including null.
     */
    public Response(int returnCode, String[] data, int level, int benchmarkLevel, String benchmarkLabel,
                    boolean sameAsBenchmark)
    {
        String methodName = "Response(rtnCode, data, level, bnchmrkLvl, bnchmrkLbl, sameAsBnchmrk)";

        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        if(msgLogger != null)
        {
             msgLogger.setMessageFile(MSG_FILE);
        }

        this.returnCode = returnCode;

        if(data == null || data.length == 0)
            this.data = null;
        else
        {
            this.data = compressData(convertToByteArray(data));       // data gets assigned a zipped byte array
        }
        
        this.level = level;
        this.benchmarkLevel = benchmarkLevel;
        this.benchmarkLabel = benchmarkLabel;
        this.sameAsBenchmark = sameAsBenchmark;

        if(traceLogger != null && traceLogger.isLogging())
        {
            String msg = "Input: rc = " + this.returnCode + " sameAsBenchmark = " + this.sameAsBenchmark;

            if(this.data == null)
                msg += ", uncompressed data is NULL";
            else
                msg += ", compressed data length = " + this.data.length;

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, msg);
        }
    }

    public Response(int returnCode, String[] data)
    {
        // This constructor joins the passed strings and stores them compressed as the Response object's data.

        String methodName = "Response(rtnCode, data)";

        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        if(msgLogger != null)
        {
             msgLogger.setMessageFile(MSG_FILE);
        }

        // Joining, the handling of null or empty arrays and the -1 level defaults match the other
        // String-array constructors.
        this.returnCode = returnCode;

        if(data == null || data.length == 0)
            this.data = null;
        else
        {
            this.data = compressData(convertToByteArray(data));  // data gets assigned a zipped byte array
        }

        level = -1;
        benchmarkLevel = -1;
        benchmarkLabel = "";

        sameAsBenchmark = false;

        if(traceLogger != null && traceLogger.isLogging())
        {
            String msg = "Input: rc = " + this.returnCode;

            if(this.data == null)
                msg += ", uncompressed data is NULL";
            else
                msg += ", compressed data length = " + this.data.length;

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, msg);
        }
    }

    public Response(int returnCode, String data)
    {
        // This constructor takes a string and stores it compressed as the Response object's data.

        String methodName = "Response(rtnCode, data)";
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        if(msgLogger != null)
        {
             msgLogger.setMessageFile(MSG_FILE);
        }

        // Unlike Response(String), the caller picks the return code. The empty-text rule and the
        // level defaults are the same.
        this.returnCode = returnCode;

        if(data == null || data.equals(""))
            this.data = null;
        else
        {
            this.data = compressData(data.getBytes());   // data gets assigned a zipped byte array
        }
        
        level = -1;
        benchmarkLevel = -1;
        benchmarkLabel = "";

        sameAsBenchmark = false;
        
        if(traceLogger != null && traceLogger.isLogging())
        {
            String msg = "Input: rc = " + this.returnCode;

            if(this.data == null)
                msg += ", uncompressed data is NULL";
            else
                msg += ", compressed data length = " + this.data.length;

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, msg);
        }
    }

    /**
     * Builds an incremental result. data stays null, so getData returns an empty string, and the
     * return code is always RETURN_CODE_OK. Any entity Vector may be null, and toString then
     * leaves out its section.
     */
    public Response(Header header,
                    Vector newConnUnitEntities, Vector newPortEntities, Vector newSensorEntities,
                    Vector newEventEntities, Vector changedConnUnitEntities, Vector changedPortEntities,
                    Vector changedSensorEntities, Vector changedEventEntities, Vector missingConnUnitEntities,
                    Vector missingPortEntities, Vector missingSensorEntities, Vector missingEventEntities, 
                    int level, int benchmarkLevel, String benchmarkLabel, boolean sameAsBenchmark)
    {
        String methodName = "Response(header, newConnUnitEntities, newPortEntities, newSensorEntities, " +
                            "newEventEntities, changedConnUnitEntities, changedPortEntities, " +
                            "changedSensorEntities, changedEventEntities, missingConnUnitEntities, " +
                            "missingPortEntities, missingSensorEntities, missingEventEntities, level, " +
                            "benchmarkLevel, benchmarkLabel, sameAsBenchmark)";
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        if(msgLogger != null)
        {
             msgLogger.setMessageFile(MSG_FILE);
        }

        returnCode = RETURN_CODE_OK;
        this.header = header;
        this.newConnUnitEntities = newConnUnitEntities;
        this.newPortEntities = newPortEntities;
        this.newSensorEntities = newSensorEntities;
        this.newEventEntities = newEventEntities;
        this.changedConnUnitEntities = changedConnUnitEntities;
        this.changedPortEntities = changedPortEntities;
        this.changedSensorEntities = changedSensorEntities;
        this.changedEventEntities = changedEventEntities;
        this.missingConnUnitEntities = missingConnUnitEntities;
        this.missingPortEntities = missingPortEntities;
        this.missingSensorEntities = missingSensorEntities;
        this.missingEventEntities = missingEventEntities;

        this.data = null;
        this.level = level;
        this.benchmarkLevel = benchmarkLevel;
        this.benchmarkLabel = benchmarkLabel;

        this.sameAsBenchmark = sameAsBenchmark;
        
        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public Response(int returnCode, Header header)
    {
        // This constructor takes a header and sets the Response object's header to the passed header.
        // The data is set to null when using this constructor.

        String methodName = "Response(rtnCode, header)";

        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger != null && traceLogger.isLogging())
        {
             traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        if(msgLogger != null)
        {
             msgLogger.setMessageFile(MSG_FILE);
        }

        // This is the only constructor that takes both a return code and a header. The entity
        // Vectors stay null, so only the header and the scalar fields carry information.
        this.returnCode = returnCode;
        this.header = header;
        this.data = null;
        level = -1;
        benchmarkLevel = -1;
        benchmarkLabel = "";
        sameAsBenchmark = false;

        if(traceLogger != null && traceLogger.isLogging())
        {
            String msg = "Input: rc = " + this.returnCode;

            // header.toString() is appended straight after the return code text with no separator.
            if(this.header == null)
                msg += ", header is NULL";
            else
                msg += header.toString();

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, msg);
        }
    }

    // get methods

    public int getReturnCode()
    {return returnCode;}

    public int getLevel()
    {return level;}

    public int getBenchmarkLevel()
    {return benchmarkLevel;}
        
    public String getBenchmarkLabel()
    {return benchmarkLabel;}

    public boolean isSameAsBenchmark()
    {return sameAsBenchmark;}

    /**
     * Decompresses on every call rather than caching the text, so each call costs a full gunzip.
     * compressData never produces a zero-length array, but the length check also covers that case.
     */
    public String getData()
    {
        if(data == null || data.length == 0)
            return new String();
        else
            return new String(uncompressData(data));
    }

    public Header getHeader()
    {return header;}

    /**
     * The only mutator for header. It can replace any header set by a constructor, including with
     * null.
     */
    public void setHeader(Header hdr)
    {header = hdr;}

    public Vector getNewConnUnitEntities()
    {return newConnUnitEntities;}

    public Vector getNewPortEntities()
    {return newPortEntities;}

    public Vector getNewSensorEntities()
    {return newSensorEntities;}

    public Vector getNewEventEntities()
    {return newEventEntities;}

    public Vector getChangedConnUnitEntities()
    {return changedConnUnitEntities;}

    public Vector getChangedPortEntities()
    {return changedPortEntities;}

    public Vector getChangedSensorEntities()
    {return changedSensorEntities;}

    public Vector getChangedEventEntities()
    {return changedEventEntities;}

    public Vector getMissingConnUnitEntities()
    {return missingConnUnitEntities;}

    public Vector getMissingPortEntities()
    {return missingPortEntities;}

    public Vector getMissingSensorEntities()
    {return missingSensorEntities;}

    public Vector getMissingEventEntities()
    {return missingEventEntities;}

    // Other methods

    @Override
    public String toString()
    {
        // Sections appear in a fixed order: scalar fields, header, decoded data, then the Vectors
        // grouped as new, changed and missing. Within each group the order is connUnit, port,
        // sensor, event. sameAsBenchmark is not printed.
        String result = new String();
        result = result.concat("\nResponse object\n");

        result = result.concat("  Return code = " + returnCode + "\n");
        result = result.concat("  Level = " + level + "\n");
        result = result.concat("  BenchmarkLevel = " + benchmarkLevel + "\n");
        result = result.concat("  BenchmarkLabel = \"" + benchmarkLabel + "\"\n\n");

        if(header != null)
        {
            result = result.concat(header.toString() + "\n\n");
        }

        // Calls getData, so printing a Response decompresses the whole payload.
        if(data != null)
        {
            result = result.concat("  Data = \n" + getData() + "\n\n");
        }
        
        if(newConnUnitEntities != null)
        {
           result = result.concat("\n    New connUnit Entities\n" +
                                  entityCollectionToString(newConnUnitEntities));
        }
        if(newPortEntities != null)
        {
           result = result.concat("\n    New Port Entities\n" +
                                  entityCollectionToString(newPortEntities));
        }
        if(newSensorEntities != null)
        {
           result = result.concat("\n    New Sensor Entities\n" +
                                  entityCollectionToString(newSensorEntities));
        }
        if(newEventEntities != null)
        {
           result = result.concat("\n    New Event Entities\n" +
                                  entityCollectionToString(newEventEntities));
        }
        if(changedConnUnitEntities != null)
        {
           result = result.concat("\n    Changed connUnit Entities\n" +
                                  entityCollectionToString(changedConnUnitEntities));
        }
        if(changedPortEntities != null)
        {
           result = result.concat("\n    Changed Port Entities\n" +
                                  entityCollectionToString(changedPortEntities));
        }
        if(changedSensorEntities != null)
        {
           result = result.concat("\n    Changed Sensor Entities\n" +
                                  entityCollectionToString(changedSensorEntities));
        }
        if(changedEventEntities != null)
        {
           result = result.concat("\n    Changed Event Entities\n" +
                                  entityCollectionToString(changedEventEntities));
        }
        if(missingConnUnitEntities != null)
        {
           result = result.concat("\n    Missing connUnit Entities\n" +
                                  entityCollectionToString(missingConnUnitEntities));
        }
        if(missingPortEntities != null)
        {
           result = result.concat("\n    Missing Port Entities\n" +
                                  entityCollectionToString(missingPortEntities));
        }
        if(missingSensorEntities != null)
        {
           result = result.concat("\n    Missing Sensor Entities\n" +
                                  entityCollectionToString(missingSensorEntities));
        }
        if(missingEventEntities != null)
        {
           result = result.concat("\n    Missing Event Entities\n" +
                                  entityCollectionToString(missingEventEntities));
        }
        return result;
    }

    /**
     * Concatenates Entity.toString() for each element in index order with no separator. An element
     * that is not an Entity raises ClassCastException, and an empty Vector gives an empty string.
     */
    private String entityCollectionToString(Vector pList)
    {
        String result = new String();
        for(int i = 0; i < pList.size(); i++)
        {
            Entity pentity = (Entity)pList.elementAt(i);
            result = result.concat(pentity.toString());
        }
        return result;
    }

    /**
     * Returns null for null or empty input, and also when the stream throws IOException after the
     * error has been logged. Otherwise it returns a complete gzip stream with header and trailer,
     * so the result is never zero-length.
     */
    private byte[] compressData(byte[] d)
    {
        String methodName = "compressData";
        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        byte[] bytes = null;
        if(d != null && d.length != 0)
        {
            try
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(baos);
                gos.write(d, 0, d.length);
                // close() must come before toByteArray(). It finishes the deflater and writes the
                // gzip trailer, and without it the collected bytes would be incomplete and fail to
                // decompress.
                gos.close();
                bytes = baos.toByteArray();
            }
            catch (IOException e)
            {
                if(traceLogger != null && traceLogger.isLogging())
                   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "QueryEngine_compressDataException", e);
            }
        }

        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return bytes;
    }

    /**
     * Inverse of compressData. Returns null for null or empty input, or on IOException, for
     * example when the bytes are not a valid gzip stream.
     */
    private byte[] uncompressData(byte[] d)
    {
        String methodName = "uncompressData";
        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        byte[] bytes = null;
        if(d != null && d.length != 0)
        {
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(d);
                GZIPInputStream gis = new GZIPInputStream(bais);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int bytesRead;
                // Copies in 1024-byte chunks until read returns -1. For example, 2500 decompressed
                // bytes arrive as several reads of at most 1024 each, and only the count actually
                // read is written each time.
                while( (bytesRead = gis.read(buffer, 0, buffer.length)) != -1 )
                {
                    baos.write(buffer, 0, bytesRead);
                }
                gis.close();
                bytes = baos.toByteArray();
            }
            catch (IOException e)
            {
                if(traceLogger != null && traceLogger.isLogging())
                   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
                                  "QueryEngine_uncompressDataException", e);
            }
        }

        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return bytes;
    }

    /**
     * Joins the elements in order with no separator, so {"ab", "cd"} gives "abcd", and a null
     * element is appended as the text "null" by StringBuffer. It returns null, not an empty
     * string, for a null or empty array.
     */
    private String convertToString(String[] s)
    {
        String methodName = "convertToString";
        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        StringBuffer result = new StringBuffer();
        String str = null;
        if(s != null && s.length != 0)
        {
            for(int i = 0; i < s.length; i++)
            {
                result.append(s[i]);
            }
            str = result.toString();
        }

        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return str;
    }

    /**
     * Returns null for a null or empty array. Otherwise it returns the joined text's bytes in the
     * platform default charset, which are zero-length when every element is empty.
     */
    private byte[] convertToByteArray(String[] s)
    {
        String methodName = "convertToByteArray";
        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        byte[] bytes = null;
        if(s != null && s.length != 0)
        {
            bytes = convertToString(s).getBytes();
        }

        if(traceLogger != null && traceLogger.isLogging())
        {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return bytes;
    }

    // setters
    public void setLevel(int level)
    {this.level = level;}

    /**
     * These setters, like setLevel, change only the level fields and sameAsBenchmark. The payload,
     * return code and entity Vectors cannot be changed after construction.
     */
    public void setBenchmarkLevel(int benchmarkLevel)
    {this.benchmarkLevel = benchmarkLevel;}

    public void setBenchmarkLabel(String benchmarkLabel)
    {this.benchmarkLabel = benchmarkLabel;}

    public void setSameAsBenchmark(boolean sameAsBenchmark)
    {this.sameAsBenchmark = sameAsBenchmark;}
}
