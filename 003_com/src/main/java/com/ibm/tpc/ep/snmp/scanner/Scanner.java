/*
 * Turns scanner output into benchmark files and supplies shared helpers for the scanner
 * subclasses, which set the inherited loggers, timeout and scan id before using them. The text
 * overload of processXMLDeltaScan splits its input into newline-terminated lines. It hands them to
 * the array overload, which names the file from the scan id with benchmarkFileNameFromScanId,
 * prefixes getBinLocation (always empty, so the path is relative) and writes the joined text as
 * one serialized String. readString and compare work on the same line arrays: the first reads a
 * stream while dropping lines that contain "TOS error", the second compares two arrays by their
 * joined text. getExecutableLocation caches a bin path built from a system property and the
 * platform interp, and getAgentByAddress picks a target by address or DNS name.
 */
package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.PDLogger;
import com.ibm.tpc.ep.snmp.scanner.interfaces.IScanner;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class Scanner implements IScanner {

    /**
     * Trace and message loggers are null until a subclass assigns them, which is why every use
     * here is guarded by a null check.
     */
    protected PDLogger traceLogger = null;

    protected PDLogger msgLogger = null;

    static final String className = Scanner.class.getName();

    private String binLocation = null;

    private String executableLocation = null;

    /**
     * Public and set outside this class; subclasses pass it to processXMLDeltaScan to name the
     * benchmark file.
     */
    public String scanId = null;

    protected int snmpTimeout;

    /**
     * Process the string data returned from MibQueryEngine call. In this case, the input is a string of xml which is split into lines and saved as the benchmark.
     * 
     * @param scanId - the scan id identifies this scan
     * 
     * @param sData - the data returned by the most recent run scanner
     * 
     * @param returnCode - the return code associated with the running of the scanner
     * 
     * @param benchmarkLabel - the label appended to the benchmark file name
     */

    public void processXMLDeltaScan(String scanId, String sData, int returnCode, String benchmarkLabel) {
        final String methodName = "processXMLDeltaScan with String"; //$NON-NLS-1$
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        //
        // massage string to binary
        String[] saData = null;
        // Both '\r' and '\n' are delimiters, so CRLF counts as one break and empty lines vanish;
        // each kept line gets a single "\n" back. For example "a\r\n\r\nb" becomes {"a\n", "b\n"}.
        // A null sData makes the tokenizer throw NullPointerException.
        StringTokenizer st = new StringTokenizer(sData, "\r\n");
        Vector outV = new Vector();
        String s;
        while (st.hasMoreTokens()) {
            s = st.nextToken() + "\n";
            outV.add(s);
        }
        saData = new String[outV.size()];
        outV.copyInto(saData);
        if (traceLogger != null && traceLogger.isLogging()) {
            // The exit is traced before delegating, so the array overload's entry and exit records
            // follow this method's exit rather than nesting inside it.
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        processXMLDeltaScan(scanId, saData, returnCode, benchmarkLabel);
    }

    /**
     * The actual processing is done here - save the data as the benchmark file
     */

    public void processXMLDeltaScan(String scanId, String[] sData, int returnCode, String benchmarkLabel) {

        final String methodName = "processDeltaScan with String[]"; //$NON-NLS-1$
        FileOutputStream out = null;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        int oldLevel = -1;
        String[] oldData = new String[0];

        // Convert scan id to a valid filename
        String fileName = benchmarkFileNameFromScanId(scanId);

        //
        // Save the data to a file named after the scan id
        try {
            File file = new File(getBinLocation() + fileName + ".BM_" + benchmarkLabel);
        }

        catch (Exception e) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_readBenchmarkError", getBinLocation() + fileName + ".BM_" + benchmarkLabel);
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            oldLevel = -1;
        }

        try {
            out = new FileOutputStream(getBinLocation() + fileName + ".BM_" + benchmarkLabel);
            // The file holds Java serialization data, a stream header followed by one String
            // object, so it has to be read back with ObjectInputStream rather than as plain text.
            ObjectOutputStream outStream = new ObjectOutputStream(out);

            Integer newLevel = new Integer((oldLevel < 1000) ? (oldLevel + 1) : 0);
            StringBuilder ssb = new StringBuilder();
            // Elements are joined with no separator; line breaks survive only because the String
            // overload appended "\n" to each line.
            for (int i = 0; i < sData.length; i++) {
                ssb.append(sData[i]);
            }
            Object obj = ssb.toString();
            outStream.writeObject(obj);
            outStream.flush();
            out.close();
            // Clearing the reference after a successful close keeps the catch block below from
            // closing the stream a second time.
            out = null;
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
            }
        } catch (Exception e) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_saveBenchmarkError");
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e1) {
                    msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_saveBenchmarkError");
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e1);
                }
            }
        }
    }

    /*
     * Convert the scan id to a valid file name. The parts separated by ':' or '.' are joined with '_'. If the scan id has no parts, it is returned unchanged.
     */
    private String benchmarkFileNameFromScanId(String scanId) {

        final String methodName = "benchmarkFileNameFromScanId"; //$NON-NLS-1$

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        String[] fileNameParts = null; // Holds parts of the file name
        // ':' and '.' are both delimiters and runs of them collapse, so "host.example::161" yields
        // the parts host, example and 161. A null scanId throws NullPointerException.
        StringTokenizer st = new StringTokenizer(scanId, ":.");
        Vector outV = new Vector();
        String s;
        while (st.hasMoreTokens()) {
            s = st.nextToken();
            outV.add(s);
        }
        fileNameParts = new String[outV.size()];
        outV.copyInto(fileNameParts);
        String fileName = new String("");

        if (fileNameParts.length > 0) {
            // All parts but the last are followed by "_", and the last is appended bare, so the
            // name has no trailing underscore: "host_example_161".
            for (int i = 0; i < fileNameParts.length - 1; i++) {
                fileName += fileNameParts[i] + "_";
            }
            fileName += fileNameParts[fileNameParts.length - 1];
        } else {
            // Reached only when scanId is empty or made of delimiters alone, for example "::",
            // which is then used unchanged as the file name.
            fileName = scanId;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return fileName;
    }

    /**
     * Read the lines of a stream, skipping lines that contain error output
     */

    public String[] readString(InputStream in) {
        final String methodName = "readString"; //$NON-NLS-1$

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        int buffSize = 1024;
        byte ch[] = new byte[buffSize];
        Vector dataVector = new Vector();

        // Lines are read through this reader with the platform default charset; the stream is
        // neither closed here nor after the loop, so the caller owns it.
        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader bufReader = new BufferedReader(isr);

        BufferedInputStream bIn = new BufferedInputStream(in, buffSize);

        boolean done = false;

        int pos = 0;
        String data;
        String errorOutput = "TOS error";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "readString with filter for error messages embedded in xml\n");
        }

        try {

            // readLine strips line terminators, so unlike the String overload of
            // processXMLDeltaScan the returned lines carry no "\n". Any line containing "TOS
            // error" anywhere is dropped and only traced.
            while ((data = bufReader.readLine()) != null) {

                pos = data.indexOf(errorOutput);
                if (pos == -1) {
                    dataVector.add(data);
                } else {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner output filtered is " + data + "\n");
                    }
                }

            }

        } catch (IOException e) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_retrieveDataError");
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        String[] result = new String[dataVector.size()];
        dataVector.toArray(result);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
    }

    /**
     * Compare the string data received from MibQueryEngine
     */

    public boolean compare(String[] data, String[] oldData) {

        final String methodName = "compare"; //$NON-NLS-1$

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Comparing to benchmark ");
        }

        // Both arrays are flattened without separators, so {"ab", "c"} matches {"a", "bc"}; two
        // empty arrays match, and a null array throws NullPointerException.
        StringBuffer fullData = new StringBuffer("");
        for (int i = 0; i < data.length; i++) {
            fullData.append(data[i]);
        }

        StringBuffer fullOldData = new StringBuffer("");
        for (int i = 0; i < oldData.length; i++) {
            fullOldData.append(oldData[i]);
        }

        boolean same = fullData.toString().equals(fullOldData.toString());

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ((same) ? "Match with benchmark" : "Mismatch with benchmark"));
        }
        return same;
    }

    /*
     * Location of the benchmark files; always the current directory.
     */
    private String getBinLocation() {

        final String methodName = "getBinLocation"; //$NON-NLS-1$

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // The field is reset on every call, so the benchmark path never picks up a directory from
        // anywhere else.
        binLocation = "";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return binLocation;
    }

    /**
     * Used by all low level scanners in order to construct executable names
     * 
     * get the full path of the bin directory
     * 
     */

    public String getExecutableLocation() {
        final String methodName = "getExecutableLocation"; //$NON-NLS-1$
        String baseDir;
        String interp;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Computed once per instance; later calls return the cached value even if the system
        // property changes afterwards.
        if (executableLocation == null) {
            baseDir = System.getProperty("tsnm.baseDir", "");
            // With no base directory, or an interp that is null or "unknown", the location is
            // empty and executable names are used as bare names. Otherwise baseDir "/opt/t" gives
            // "/opt/t/bin/<interp>/" with the platform separator.
            if (baseDir != null && (!baseDir.equalsIgnoreCase(""))) {
                interp = getInterp();
                // && binds tighter than ||, so this is true when interp equals "unknown" or when
                // interp is null.
                if (interp != null && interp.equals("unknown") || interp == null) {
                    executableLocation = "";
                } else {
                    executableLocation = baseDir + File.separator + "bin" + File.separator + interp + File.separator;
                }
            } else {
                executableLocation = "";
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return executableLocation;

    }

    /**
     * constructs the interp
     * 
     * some systems require a different MibQueryEngine.
     * 
     * @return String - the interp to use
     * 
     */

    private String getInterp() {
        String intrp;
        String methodName = "getInterp";
        final String osName = System.getProperty("os.name");
        final String osVersion = System.getProperty("os.version");
        final String osArch = System.getProperty("os.arch");

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Calling InterpResolver.getInterp with osName: " + osName + " osVersion: " + osVersion + " osArch: " + osArch);
        }
        // The interp is chosen by InterpResolver from the JVM's os.name, os.version and os.arch
        // properties.
        intrp = InterpResolver.getInterp(osName, osVersion, osArch);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName, "Interp for " + osName + " version " + osVersion + " arch " + osArch + " is " + intrp);
        }

        return intrp;
    }

    /**
     * Returns the first target whose IP address or DNS name equals address, ignoring case, or null
     * when address is null or nothing matches. A null targets array with a non-null address throws
     * NullPointerException.
     */
    SNMPAgent getAgentByAddress(String address, SNMPAgent[] targets) {

        SNMPAgent agent = null;
        if (null != address) {
            for (int i = 0; i < targets.length; i++) {
                if (address.equalsIgnoreCase(targets[i].getIpAddress()) || address.equalsIgnoreCase(targets[i].getDnsName())) {
                    agent = targets[i];
                    break;
                }
            }
        }
        return agent;
    }
}
