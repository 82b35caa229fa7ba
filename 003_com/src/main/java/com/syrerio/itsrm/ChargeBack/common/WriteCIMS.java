package com.syrerio.itsrm.ChargeBack.common;

import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
* WriteCIMS writes out the contents of the Server's Charge Back Response information.
*/
public class WriteCIMS {

    /** String containing the name of the CIMS file to create.
        Can be null, in which case no file is created. */
    private String fileName;

    /** PrintWriter for writing files */
    private PrintWriter writer;

    /** Server's Charge Back Response information to write to file. */
    private CBDataResp cbResp;

    /** Record header (unused). */
    private String header;

    /** Used to fill in the Charge Back fields required by the CIMS define. */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * SimpleDateFormat is not thread-safe, so one WriteInvoice or WriteCIMS instance must not run
     * create from several threads.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Captured once when the object is built, so every record in a file carries the construction
     * date, not the write time.
     */
    private Date now = new Date();
    private String date = dateFormat.format(now);
    private String fromTime = "";
    private String toTime = "";

    /**
     * Set to the construction time; writeData only changes its seconds, so hour and minute stay
     * fixed for the whole file.
     */
    private Calendar cal = Calendar.getInstance();

    /** Constant report headers. */
    public static final String OSUSER_HEADER  = "TSAOU1";
    public static final String OSCOMP_HEADER  = "TSAOC1";
    public static final String DBUSER_HEADER  = "TSADU1";
    public static final String DBTBSP_HEADER  = "TSADT1";

    /**
         The WriteCIMS constructor.

         @param fileName   is the name of the file to create.
         @param cbResp   is the Server's Charge Back Response information.
    */
    public WriteCIMS(String fileName, CBDataResp cbResp) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteCIMS.class.getName(), "WriteCIMS", "fileName, cbResp");
        }

        this.fileName = fileName;
        this.cbResp = cbResp;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteCIMS.class.getName(), "WriteCIMS");
        }
    }

    /**
        Create a CIMS Charge Back file.

        @return  returns 0 if file created. Otherwise, error codes are:
                 10 = no file name given, 11 = opening the file failed.
    */
    public int create() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteCIMS.class.getName(), "create", "");
        }

        // Open the output file.
        if (fileName == null) {
            // A null file name is reported as a return code, not an exception; nothing is opened
            // or written.
            int traceResult = 10;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(WriteCIMS.class.getName(), "create", traceResult);
            }
            return traceResult;
        }
        try {
            // Opening truncates any existing file of this name; the writer uses the platform
            // default character encoding.
            FileOutputStream fos = new FileOutputStream(fileName);
            OutputStreamWriter stream = new OutputStreamWriter(fos);
            // Autoflush makes every println push the record out, so a partly written file holds
            // only whole lines.
            writer = new PrintWriter(stream, true);
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(WriteCIMS.class.getName(), "create", e);
            }
            int traceResult = 11;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(WriteCIMS.class.getName(), "create", traceResult);
            }
            return traceResult;
        }

        // Write the CIMS items.
        writeData(OSUSER_HEADER, cbResp.osUserData);
        // Record order in the file is always OS users, OS computers, database users, tablespaces;
        // a null array adds no lines.
        writeData(OSCOMP_HEADER, cbResp.osCompData);
        writeData(DBUSER_HEADER, cbResp.dbUserData);
        writeData(DBTBSP_HEADER, cbResp.dbTbspData);

        // All done with the output file.
        writer.close();

        int traceResult = 0;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteCIMS.class.getName(), "create", traceResult);
        }
        return traceResult;
    }

    /**
        Writes the CIMS items.

        @param  header - the type of write to be done.
        @param  data   - the data to be written.
    */
    private void writeData(String header, CBData[] data) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteCIMS.class.getName(), "writeData", "header, data");
        }

        // A null array is skipped, but an empty one just writes no records.
        if (data == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(WriteCIMS.class.getName(), "writeData");
            }
            return;
        }

        // Make the from and to time strings spanning the current minute.
        cal.set(Calendar.SECOND, 0);
        // From and to times span one minute, e.g. 14:05:00 to 14:05:59, repeated on every record
        // of the file.
        fromTime = timeFormat.format(cal.getTime());
        cal.set(Calendar.SECOND, 59);
        toTime   = timeFormat.format(cal.getTime());

        for (int i = 0; i < data.length; i++) {
            // Each record is one comma-separated line: header, start and end date, start and end
            // time, an empty field, 3, creator, group, name, 1, byte size. A null string field
            // prints as "null".
            writer.print(header);
            writer.print(",");
            writer.print(date);
            writer.print(",");
            writer.print(date);
            writer.print(",");
            writer.print(fromTime);
            writer.print(",");
            writer.print(toTime);
            writer.print(",,3,");
            writer.print(data[i].groupCreator);
            writer.print(",");
            writer.print(data[i].getGroupName());
            writer.print(",");
            writer.print(data[i].name);
            writer.print(",1,");
            writer.print(data[i].size);
            writer.println();

        } // end for

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteCIMS.class.getName(), "writeData");
        }

    } // end of write data

} // end of class
