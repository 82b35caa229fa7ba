/*
 * Prepares an external process from its command line. initialize sets the default locale and time
 * zone from system properties. It then parses the arguments into a working directory and a list of
 * properties files, each paired with an inline password or "-", and reads the missing passwords
 * from standard input. Finally it loads each file from the working directory into Properties that
 * carry the switches file name and the resolved password. The same working directory later anchors
 * the output and status files and the job tracers.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.types.IExternalProcessConstants;
import com.ibm.srm.dc.runtime.api.IExternalProcessCommon;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class ExternalProcessCommon implements IExternalProcessCommon {

    /**
     * Key under which each subjob's resolved password is stored in its returned properties.
     */
    public final static String EP_PASSWORD_KEY = "ep_password";
    public final static String EP_SUBJOBID_KEY = "ep_subjobid";
    public final static String DATASTORE_KEY = "ep_logsettingsfile";
    /**
     * Argument that introduces a password: it is followed by the password or "-" and then a
     * properties file name.
     */
    public final static String PASSWORD_PARAMETER = "-p";

    public final static String EQUALS = "=";
    /**
     * Marks a password that must come from standard input, both as a -p value and as the
     * placeholder stored for bare file names.
     */
    public final static String MINUS = "-";

    /**
     * Each entry is {file name, password or "-"}, in command-line order; both readMissingPasswords
     * and convertInputFiles walk this list.
     */
    private List<String[]> cInputFiles = null;
    private String cWorkingDir = null;
    /**
     * Maps subjob ID to password, filled from stdin lines; stays null when no entry needs stdin.
     */
    private Map<String, String> cPasswords = null;
    /**
     * Set when any file lacks an inline password, which makes readMissingPasswords consume stdin.
     */
    private boolean cReadPWFromStdIn = false;
    private List<Properties> cSubJobProps = null;

    public ExternalProcessCommon() {
        cInputFiles = new ArrayList<String[]>();
        cSubJobProps = new ArrayList<Properties>();
    }

    public List<Properties> initialize(String[] pArgs) throws IOException {

        this.processServerLocaleAndTimeZone();

        // Parsing must come before readMissingPasswords, which uses the flag and the "-" markers
        // it sets to decide how many stdin lines to read. Conversion needs both steps done. The
        // returned list is this object's own field.
        this.parseArgs(pArgs);

        this.readMissingPasswords();
        this.convertInputFiles();

        return this.cSubJobProps;
    }

    private void convertInputFiles() throws IOException {

        Iterator<String[]> mJobIt = this.cInputFiles.iterator();
        String[] mJobData;
        Properties mSubJobProps;
        String mSubJobID;
        String mISPw;

        while (mJobIt.hasNext()) {
            mJobData = mJobIt.next();
            // A missing file throws IllegalArgumentException, and a read failure throws
            // RuntimeException.
            mSubJobProps = this.loadJobProperties(mJobData[0]);
            mSubJobProps.setProperty("ep_switches_file", mJobData[0]);

            // Each file must define ep_subjobid; without it, trim throws a NullPointerException.
            mSubJobID = mSubJobProps.getProperty(EP_SUBJOBID_KEY).trim();
            // A stdin password keyed by this subjob ID wins over the inline one. With neither, the
            // subjob is rejected. Example: "dir -p secret a.txt", where a.txt holds ep_subjobid=7,
            // needs no stdin, so ep_password becomes "secret".
            mISPw = (this.cPasswords != null) ? this.cPasswords.get(mSubJobID) : null;
            if (null == mISPw) {
                if (MINUS.equals(mJobData[1])) {
                    throw new IllegalArgumentException("No password available for subjob " + mSubJobID
                            + " (" + mJobData[0] + ")");
                }
            }
            mSubJobProps.put(EP_PASSWORD_KEY, (null != mISPw) ? mISPw : mJobData[1]);

            this.cSubJobProps.add(mSubJobProps);
            mSubJobProps.getProperty(DATASTORE_KEY);

        }
    }

    /**
     * A blank or absent serverLocale or serverTimeZone property leaves the corresponding JVM
     * default unchanged.
     */
    private void processServerLocaleAndTimeZone() {

        // obtain the server locale
        String serverLocaleStr = System.getProperty("serverLocale");
        if (null != serverLocaleStr && (serverLocaleStr = serverLocaleStr.trim()).length() > 0) {
            String[] localeComponents = {"", "", ""};
            // Takes up to three underscore-separated parts as language, country and variant;
            // "en_US" gives Locale("en", "US", ""), and missing parts stay empty.
            StringTokenizer tokenizer = new StringTokenizer(serverLocaleStr, "_");
            for (int i = 0; i < 3 && tokenizer.hasMoreTokens(); i++) {
                localeComponents[i] = tokenizer.nextToken().trim();
            }
            Locale serverLocale = new Locale(localeComponents[0], localeComponents[1], localeComponents[2]);
            Locale.setDefault(serverLocale);
        }

        // obtain the server time zone
        String serverTimeZoneStr = System.getProperty("serverTimeZone");
        if (null != serverTimeZoneStr && (serverTimeZoneStr = serverTimeZoneStr.trim()).length() > 0) {
            // verify that serverTimeZoneStr is a valid TimeZone identifier rather than defaulting to GMT
            TimeZone serverTimeZone = TimeZone.getTimeZone(serverTimeZoneStr);
            if (null != serverTimeZone) {
                // TimeZone.getTimeZone returns GMT for unknown IDs, so a GMT result is applied
                // only when "GMT" was requested literally. For example, "Foo/Bar" is ignored,
                // while "GMT" and "Europe/Paris" are set.
                if (!(serverTimeZone.getID()).equals("GMT") || serverTimeZoneStr.equals("GMT")) {
                    TimeZone.setDefault(serverTimeZone);
                }

            }
        }
        return;
    }

    private void parseArgs(String[] pArgs) {
        if (pArgs.length < 2) {
            this.printUsage();
            throw new IllegalArgumentException("Invalid invocation arguments");
        }
        this.cWorkingDir = pArgs[0];
        int bIndex = 1;
        while (bIndex < pArgs.length) {
            if (PASSWORD_PARAMETER.equals(pArgs[bIndex])) {
                // A -p needs two more arguments: with 4 arguments and -p at index 1, index 3 must
                // exist because 1 + 2 < 4.
                if (bIndex + 2 >= pArgs.length) {
                    this.printUsage();
                    throw new IllegalArgumentException("Invalid invocation argument at index " + bIndex);
                }

                // Stored as {file, password}, the reverse of their command-line order.
                this.cInputFiles.add(new String[]{pArgs[bIndex + 2], pArgs[bIndex + 1]});
                if (MINUS.equals(pArgs[bIndex + 1])) {
                    this.cReadPWFromStdIn = true;
                }

                // Together with the shared increment below, this skips all three arguments: -p,
                // the password and the file.
                bIndex += 2;
            } else { // no password
                this.cInputFiles.add(new String[]{pArgs[bIndex], MINUS});
                // Bare files, like "-p -", set this flag so their passwords are read from stdin.
                this.cReadPWFromStdIn = true;
            }

            // Example: "dir -p - a.txt b.txt" yields {a.txt, -} and {b.txt, -}, so stdin must
            // supply two lines.
            bIndex += 1;
        }

    }

    /**
     * Reads one stdin line for each "-" entry. Lines are keyed by subjob ID rather than by
     * position, so their order need not match the files, only their count.
     */
    private void readMissingPasswords() throws IOException {
        if (this.cReadPWFromStdIn) {
            BufferedReader mStdIn = null;

            this.cPasswords = new HashMap<String, String>();

            try {
                mStdIn = new BufferedReader(new InputStreamReader(System.in));

                Iterator<String[]> mJobIt = this.cInputFiles.iterator();
                String[] mJobData;
                String bPassword;
                int bLine = 0;

                while (mJobIt.hasNext()) {
                    mJobData = mJobIt.next();
                    if (MINUS.equals(mJobData[1])) {
                        // readLine returns null at end of input, so too few lines fail here with a
                        // NullPointerException.
                        bPassword = mStdIn.readLine().trim();
                        bLine += 1;
                        int equalsIndex = bPassword.indexOf(EQUALS);
                        // The '=' must not come first, and only the first one splits the line.
                        // "7=a=b" maps 7 to "a=b", while "=abc" or "abc" is rejected with its
                        // 1-based line number.
                        if (equalsIndex > 0) {
                            this.cPasswords.put(bPassword.substring(0, equalsIndex),
                                    bPassword.substring(equalsIndex + 1));
                        } else {
                            throw new IllegalArgumentException("Password unprefixed with subjob-id"
                                    + " (" + bLine + ")");
                        }
                    }

                }
            } finally {
                if (null != mStdIn) {
                    try {
                        // Closing this reader also closes System.in, so standard input cannot be
                        // read again in this process.
                        mStdIn.close();
                    } catch (IOException pEx) {
                        // ignore
                    }
                }
            }

        }

    }

    private void printUsage() {
        System.out.println("usage:\n"
                + "java ExternalProcessCommon [-p <-|password1>] prop1.txt {[-p <-|passwordn>] propn.txt}");

        System.out.println("Examples:\n"
                + "\tno password (read password from stdin):\"C:\\Program Files\\IBM\\TPC\\device\\log\\EPM\\12345\\8\" -p - 3_DS8k_1300203_input.txt");

        System.out.println("Examples:\n"
                + "\tno password (read password from stdin):\"C:\\Program Files\\IBM\\TPC\\device\\log\\EPM\\12345\\8\" 3_DS8k_1300203_input.txt");

        System.out.println("Examples:\n"
                + "\twith password as param:\"C:\\Program Files\\IBM\\TPC\\device\\log\\EPM\\12345\\8\" -p topsecret 3_DS8k_1300203_input.txt");

    }

    /**
     * Resolves the name against the working directory with a '/' separator. All failures surface
     * as unchecked exceptions: IllegalArgumentException for a missing file and RuntimeException
     * wrapping an IOException.
     */
    protected Properties loadJobProperties(String pFileName) {
        Properties mReturn = null;
        FileInputStream mIS = null;

        File mInputPropertiesFile = new File(this.getWorkingDir() + "/" + pFileName);

        if (mInputPropertiesFile.exists()) {
            try {
                mIS = new FileInputStream(mInputPropertiesFile);
                mReturn = new Properties();
                mReturn.load(mIS);

            } catch (IOException pEx) {
                throw new RuntimeException(pEx);
            } finally {
                if (null != mIS) {
                    try {
                        mIS.close();
                    } catch (IOException pEx) {
                        // ignore
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Input-properties file " + pFileName
                    + " does not exist in folder " + this.getWorkingDir());
        }

        return mReturn;
    }

    /**
     * Returns the file output stream to the subjob's output file
     *
     * @return file output stream
     */
    @Override
    public OutputStream getSubjobOutputFile(String outputFileName) throws FileNotFoundException {
        return getFileOutputStream(outputFileName, "output.txt");
    }

    /**
     * Returns the file output stream to the subjob's status file
     *
     * @return file output stream
     */
    @Override
    public OutputStream getSubjobStatusFile(String statusFileName) throws FileNotFoundException {
        return getFileOutputStream(statusFileName, "status.txt");
    }

    /**
     * A null or empty name falls back to the default, so a null output name writes
     * <workingDir>/output.txt. An existing file is truncated, and the caller must close the
     * stream.
     */
    private OutputStream getFileOutputStream(String fileName, String defaultFileName) throws FileNotFoundException {
        return new FileOutputStream(getWorkingDir() + "/"
                + (fileName != null && !fileName.isEmpty() ? fileName : defaultFileName));
    }

    @Override
    public String getWorkingDir() {
        return cWorkingDir;
    }

    @Override
    public ITracer getJobTracer(String component) {

        ITracer tracer;
        // The tracer writes under the working directory with the external process log prefix.
        // Before initialize, that directory is still null.
        tracer = LogAndTraceManager.getTracer(component, cWorkingDir, IExternalProcessConstants.EP_LOGFILENAME_PREFIX);

        return tracer;
    }

    @Override
    public ILoggerAndITracer getJobLoggerAndTracer(String pMessagesComponent, String pTracingComponent, String pResourceBundle) throws IOException {
        return LogAndTraceManager.getLoggerAndTracer(pMessagesComponent, pTracingComponent, IExternalProcessConstants.EP_LOGFILENAME_PREFIX, cWorkingDir, pResourceBundle);
    }

}
