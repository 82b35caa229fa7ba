package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.srm.util.SRMCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * PdcStatsContext is the provider-specific implementation of IStatsContext.
 * It holds the device ID, agent ID's, credentials and collection settings
 * of a monitored device.
*/
public class PdcStatsContext implements IStatsContext
{

    /**
     * Only the full constructor and the two setters for device and agents reject null; the
     * no-argument constructor leaves this null, and transformInstance() and toString() dereference
     * it.
     */
    private DeviceId did;
	private String[] strAgentIds;
    private String strUsername;
    private String strPassword;
    private int iTimeout;
    private int iIntLen;
    private String strCertLoc;
    private String strTempDir;
    private PerfTimestamp[] aptsLast;
    private String strAuthMech;
    private HashMap hmMiscProps;
    
    static final String PDCSTATSCONTEXT_DEV_ID = "DeviceId";
    static final String PDCSTATSCONTEXT_AGENT_ID = "AgentIds";
    static final String PDCSTATSCONTEXT_USERNAME = "Username";
    static final String PDCSTATSCONTEXT_PASSWORD = "Password";
    static final String PDCSTATSCONTEXT_TIMEOUT = "Timeout";
    static final String PDCSTATSCONTEXT_INT_LEN = "IntervalLength";
    public static final String PDCSTATSCONTEXT_CERT_LOC = "CertificateLocation";
    public static final String PDCSTATSCONTEXT_TEMP_DIR = "TempDirectory";    
    static final String PDCSTATSCONTEXT_LAST_TIME = "LastTimestamps";
    static final String PDCSTATSCONTEXT_AUTH_MECH = "AuthMechanism";
    static final String PDCSTATSCONTEXT_MISC = "MiscProperties";
    static final String PDCSTATSCONTEXT_SUBJOB_CLASS = "SubjobClassname";
    
    static final String DEVICEID_SNAP_ID = "SnapshotId";
    static final String DEVICEID_DEV_TYPE = "DeviceType";
    static final String DEVICEID_DEV_KEY = "DeviceKey";
    static final String DEVICEID_OS_TYPE = "OsType";
    static final String DEVICEID_INT_NAME = "InternalName";
    static final String DEVICEID_EXT_NAME = "DisplayName";
    
    static final String PERFTIMESTAMP_MILLIS = "TimeMillis";
    static final String PERFTIMESTAMP_OFFSET = "ZoneDstOffset";

    static final String TSPC = " - TSPC ";
    
    public PdcStatsContext() {
    	did = null;
    	strAgentIds = null;
        strPassword = null;
        strUsername = null;
        iIntLen = 0;
        iTimeout = 0;
        strTempDir = null;
        strCertLoc = null;
        aptsLast = null;
        strAuthMech = null;
        hmMiscProps = null;
    }

    /**
     * Constructs an instance of this class with the specified parameter values.
     * 
     * @param devId (DeviceId): Device ID of the resource on the monitored hub device.
     * @param agents (String []): Array of agent ID's corresponding to the hub storage device.
     * @param user (String): The hub storage device username.
     * @param pwd (String): The hub storage device password (encrypted).
     * @param timeout (int): Amount of time (in seconds) to transfer data before expiring.
     * @param intervalLen (int): Length of the interval (in seconds) at which data is transferred.
     * @param certLoc (String): Location of the key store containing TLS credentials.
     * @param tempDir (String): Directory location of temporary files.
     * @param lastTime (PerfTimestamp[]): Array of time stamps indicating the last successful transfer of data.
     * @param authMechanism (String): The authorization mechanism used for adding a device. 
     * @param miscProps (HashMap): Container of miscellaneous properties, where the key is a property name and the value is a property value.
     */
    public PdcStatsContext(DeviceId devId, String[] agents, String user, String pwd, int timeout, int intervalLen, String certLoc, String tempDir, PerfTimestamp[] lastTime, String authMechanism, HashMap miscProps) {
        // An empty agents array passes the null checks and fails here with
        // ArrayIndexOutOfBoundsException, not IllegalArgumentException; setAgentIds() checks the
        // length first.
        if (devId == null || agents == null || agents[0] == null)
            throw new IllegalArgumentException("Device or Agent arguments are invalid.");
        did = devId;
        strAgentIds = agents;
        strUsername = user;
        strPassword = pwd;
        iTimeout = timeout;
        iIntLen = intervalLen;
        strCertLoc = certLoc;
        strTempDir = tempDir;
        aptsLast = lastTime;
        strAuthMech = authMechanism;
        hmMiscProps = miscProps;
    }

    /**
     * The same with the class of the handler that the external process runs for the device (it
     * travels with the miscellaneous properties).
     */
    public PdcStatsContext(DeviceId devId, String[] agents, String user, String pwd, int timeout, int intervalLen, String certLoc, String tempDir, PerfTimestamp[] lastTime, String authMechanism, String subjobClassname, HashMap miscProps) {
        this(devId, agents, user, pwd, timeout, intervalLen, certLoc, tempDir, lastTime, authMechanism,
                miscProps != null ? miscProps : new HashMap());
        if (subjobClassname != null)
            hmMiscProps.put(PDCSTATSCONTEXT_SUBJOB_CLASS, subjobClassname);
    }

    /** The class of the handler that the external process runs for the device; null if none. */
    public String getStrSubjobClassname() {
        return getMiscProperty(PDCSTATSCONTEXT_SUBJOB_CLASS);
    }

    /**
     * Populates this instance from the representation specified in a string before returning it.
     * 
     * @param text (String): Textual (String) representation of a class instance 
     *         returned from this class' transformInstance() method.
     * @return (IStatsContext): This instance, populated from the text.
     * @throws (IllegalArgumentException): Indicates a format issue was detected in 
     *         specified text when reconstructing the class instance from text.
     * @deprecated
     */
    @Deprecated
    @Override
    public IStatsContext populateInstance(String text) throws IllegalArgumentException {
        DeviceId devId = null;
        String[] agentIds = null;
        String username = null;
        String password = null;
        // -999 marks "field not present in the text", so a serialized timeout or interval of -999
        // cannot be told apart from a missing one and leaves the current value unchanged.
        int timeout = -999;
        int intLen = -999;
        String certLoc = null;
        String tempDir = null;
        PerfTimestamp[] lastTime = null;
        String authMechanism = null;
        HashMap misc = null;
        
        // Only "\n" is split on; text written with a "\r\n" line separator keeps a trailing "\r"
        // on each line, which the trim() calls below remove.
        String[] lines = text.split("\\n"); // Expecting lines to split on newline char. 
        
        String[] tokens = null;
        int currLine = 0;

        // Find first non-empty line.
        while (currLine < lines.length && (lines[currLine] == null || lines[currLine].trim().length() <= 0))
            ++currLine;
        
        // First line of output by transformInstance is of the form "<CLASS NAME> - TSPC <TPC VERSION>".
        String tmp = this.getClass().getName() + TSPC;
        // If the text is empty or all blank, currLine equals lines.length here and this throws
        // ArrayIndexOutOfBoundsException instead of IllegalArgumentException.
        if (!lines[currLine].startsWith(tmp))
            throw new IllegalArgumentException("Unrecognized input string format.  Expected \""+this.getClass().getName()+TSPC+"\", received \""+lines[currLine].substring(0, Math.min(lines[currLine].length(), tmp.length()))+"\"");
        // Only the presence of a version string is checked; its value is never compared with the
        // local version.
        String version = lines[currLine].substring(tmp.length()).trim();
        if (version == null || version.length() == 0)
            throw new IllegalArgumentException("Version string not found.");
        ++currLine;    // Advance past version string.

        // Read lines containing all member fields, one field per line.
        for (; currLine < lines.length; ++currLine) {
            lines[currLine] = lines[currLine].trim();
            if (lines[currLine].length() == 0)
                continue;

            // Separate individual field tokens.  There should be two per line.  
            tokens = lines[currLine].split("[\\s=]"); // Expecting "=" or whitespace delimiters between field name and value.

            // Fix duplicate and empty delimiter instances (e.g. clean up array).
            int k = 0;
            // A line that splits into no non-empty tokens cannot reach here because blank lines
            // were skipped, so tokens[0] is always a real token afterwards.
            for (int j = 0; j < tokens.length; ++j) {
                if (tokens[j].length() > 0)
                    tokens[k++] = tokens[j].trim();  // Shift valid tokens to beginnings of array.
            }

            // Now parse entry line, one field at a time.
            // DeviceId
            if (tokens[0].equals(PDCSTATSCONTEXT_DEV_ID)) {
                int snapId = -1;
                short devType = 0;
                int devKey = -1;
                short osType = 0;
                String intName = null;
                String extName = null;

                // The header line must read "DeviceId=com...DeviceId (" with whitespace before
                // "(", matching what transformInstance() writes.
                if (tokens.length < 3 || !tokens[1].equals(DeviceId.class.getName()) || !tokens[2].equals("("))
                    throw new IllegalArgumentException("Unrecognized input string format.  Expected \""+PDCSTATSCONTEXT_DEV_ID+"="+DeviceId.class.getName()+" (\", received \""+lines[currLine]+"\"");

                // DeviceId values
                ++currLine; // Advance to lines of DeviceId values.
                // Reads tagged values until a lone ")"; if the input ends first, the DeviceId is
                // still built from whatever was read so far.
                for (; currLine < lines.length; ++currLine) {
                    try {
                        lines[currLine] = lines[currLine].trim();
                        if (lines[currLine].length() == 0)
                            continue;
                        
                        // Expecting lines of form <TAG>=<VALUE> or a lone ")".
                        tokens = lines[currLine].split("[\\s=]"); // Expecting "=" or whitespace delimiters between field name and value.

                        // Fix duplicate and empty delimiter instances (e.g. clean up array).
                        k = 0;
                        for (int j = 0; j < tokens.length; ++j) {
                            if (tokens[j].length() > 0)
                                tokens[k++] = tokens[j].trim();  // Shift valid tokens to beginnings of array.
                        }

                        // Done with values when we reach line with single ")" token.
                        if (tokens[0].equals(")"))
                            break;

                        if (tokens[0].equals(DEVICEID_SNAP_ID))
                            snapId = Integer.parseInt(tokens[1]);
                        else if (tokens[0].equals(DEVICEID_DEV_TYPE)) {
                            devType = Short.parseShort(tokens[1]);
                            // Device types outside 1..11 are rejected; the catch below rewraps
                            // this as an "Invalid DeviceType value" message.
                            if (devType <= 0 || devType > 11)
                                throw new IllegalArgumentException("Unrecognized device type: "+tokens[1]);
                        }
                        else if (tokens[0].equals(DEVICEID_DEV_KEY))
                            devKey = Integer.parseInt(tokens[1]);
                        else if (tokens[0].equals(DEVICEID_OS_TYPE))
                            osType = Short.parseShort(tokens[1]);
                        else if (tokens[0].equals(DEVICEID_INT_NAME))
                            intName = lines[currLine].substring(lines[currLine].indexOf('=')+1).trim();
                        else if (tokens[0].equals(DEVICEID_EXT_NAME))
                            extName = lines[currLine].substring(lines[currLine].indexOf('=')+1).trim();
                    }
                    catch (Exception exc) {
                        // Any parse failure, including a missing value that raises
                        // ArrayIndexOutOfBoundsException, is turned into IllegalArgumentException.
                        if (tokens.length < 2)
                            throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                        else
                            throw new IllegalArgumentException("Invalid "+tokens[0]+" value: "+tokens[1]);
                    }
                }

                // Values have been read, create DeviceId member and resume with next field.
                devId = new DeviceId(snapId, devType, devKey, osType, intName, extName);
                // Skips the outer loop's increment target logic: currLine now sits on the ")"
                // line, which the for-loop's ++currLine steps past.
                continue;
            }   
            
            // The agent-ID block does not use the "Agent" name when splitting values: each whole
            // trimmed line becomes one ID, so IDs may contain spaces but not a leading "]".
            if (tokens[0].equals(PDCSTATSCONTEXT_AGENT_ID)) {
                ArrayList alTmp = new ArrayList();

                // AgentId values
                if (tokens.length < 3 || !tokens[1].equals(String.class.getName()) || !tokens[2].equals("["))
                    throw new IllegalArgumentException("Unrecognized input string format.  Expected \""+PDCSTATSCONTEXT_AGENT_ID+"="+String.class.getName()+" [\", received \""+lines[currLine]+"\"");
                ++currLine;
                for (; currLine < lines.length; ++currLine) {
                    lines[currLine] = lines[currLine].trim();
                    if (lines[currLine].length() == 0)
                        continue;
                    
                    // Expecting values of format "<VALUE>" or closing "]".
                    tokens = lines[currLine].split("[\\s]"); // Expecting whitespace delimiters.

                    // Fix duplicate and empty delimiter instances (e.g. clean up array).
                    k = 0;
                    for (int j = 0; j < tokens.length; ++j) {
                        if (tokens[j].length() > 0)
                            tokens[k++] = tokens[j].trim();  // Shift valid tokens to beginnings of array.
                    }

                    // Done with values when we receive closing "]".
                    if (tokens[0].equals("]"))
                        break;

                    // We have an actual value, add it to list.
                    alTmp.add(lines[currLine]);
                }

                // Values have been read, create the agent ID member and resume with next field.
                agentIds = (String[]) alTmp.toArray(new String[alTmp.size()]);
                continue;
            }
            
            // Username
            if (tokens[0].equals(PDCSTATSCONTEXT_USERNAME)) {
                if (tokens.length < 2)
                    throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                else
                    username = tokens[1];
                continue;
            }
            
            // Password
            if (tokens[0].equals(PDCSTATSCONTEXT_PASSWORD)) {
                if (tokens.length < 2)
                    throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                else
                    password = tokens[1];
                // Overwrites the token taken above with everything after the first '=', so
                // encrypted passwords containing '=' or spaces survive intact.
                password = lines[currLine].substring(lines[currLine].indexOf('=')+1).trim();
                continue;
            }
            
            // Timeout
            if (tokens[0].equals(PDCSTATSCONTEXT_TIMEOUT)) {
                if (tokens.length < 2)
                    throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                try {
                    timeout = Integer.parseInt(tokens[1]);
                }
                catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Invalid timeout value: "+tokens[1]);
                }
                continue;
            }
            
            // Interval Length
            if (tokens[0].equals(PDCSTATSCONTEXT_INT_LEN)) {
                if (tokens.length < 2)
                    throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                try {
                    intLen = Integer.parseInt(tokens[1]);
                }
                catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Invalid interval-length value: "+tokens[1]);
                }
                continue;
            }
            
            // Certificate Location
            if (tokens[0].equals(PDCSTATSCONTEXT_CERT_LOC)) {
                if (tokens.length < 2)
                    throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                // Takes the rest of the line after the first '=' so paths with spaces or '=' are
                // kept whole; the same holds for TempDirectory and AuthMechanism.
                certLoc = lines[currLine].substring(lines[currLine].indexOf('=')+1).trim();
                continue;
            }
            
            // Temp Directory
            if (tokens[0].equals(PDCSTATSCONTEXT_TEMP_DIR)) {
                if (tokens.length < 2)
                    throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                tempDir = lines[currLine].substring(lines[currLine].indexOf('=')+1).trim();
                continue;
            }

            // Last Time
            if (tokens[0].equals(PDCSTATSCONTEXT_LAST_TIME)) {
                ArrayList alTmp = new ArrayList();
                
                // LastTime values
                PerfTimestamp ptsTmp = null;
                long millis = 0;
                int offset = 0;
                if (tokens.length < 3 || !tokens[1].equals(PerfTimestamp.class.getName()) || !tokens[2].equals("["))
                    throw new IllegalArgumentException("Unrecognized input string format.  Expected \""+PDCSTATSCONTEXT_LAST_TIME+"="+PerfTimestamp.class.getName()+" [\", received \""+lines[currLine]+"\"");
                ++currLine;
                for (; currLine < lines.length; ++currLine) {
                    lines[currLine] = lines[currLine].trim();
                    if (lines[currLine].length() == 0)
                        continue;
                    
                    // Expecting values of format "PerfTimestamp (" + "<PARM> = <VALUE>" + ")" or closing "]".
                    tokens = lines[currLine].split("[\\s=]"); // Expecting "=" or whitespace delimiters.

                    // Fix duplicate and empty delimiter instances (e.g. clean up array).
                    k = 0;
                    for (int j = 0; j < tokens.length; ++j) {
                        if (tokens[j].length() > 0)
                            tokens[k++] = tokens[j].trim();  // Shift valid tokens to beginnings of array.
                    }

                    // Done with values when we receive closing "]".
                    if (tokens[0].equals("]"))
                        break;
                    
                    // Each "PerfTimestamp (" resets both values, so a field missing from one entry
                    // defaults to 0 instead of carrying over from the previous entry.
                    if (tokens.length >= 2 && tokens[0].equals(PerfTimestamp.class.getName()) && tokens[1].equals("(")) {
                        offset = 0;
                        millis = 0;
                    }
                    else if (tokens[0].equals(")")) {
                        // An entry is added only when its ")" is seen; an unterminated last entry
                        // before "]" is dropped.
                        ptsTmp = new PerfTimestamp(millis, offset);
                    }
                    else {
                        try {
                            if (tokens[0].equals(PERFTIMESTAMP_MILLIS))
                                millis = Long.parseLong(tokens[1]);
                            else if (tokens[0].equals(PERFTIMESTAMP_OFFSET))
                                offset = Integer.parseInt(tokens[1]);
                        }
                        catch (Exception exc) {
                            if (tokens.length < 2)
                                throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                            else
                                throw new IllegalArgumentException("Invalid "+tokens[0]+" value: "+tokens[1]);
                        }
                    }
                    
                    // We have an actual value, add it to list.
                    if (ptsTmp != null) {
                        alTmp.add(ptsTmp);
                        ptsTmp = null;
                    }
                }

                // Values have been read, create the relevant member and resume with next field.
                lastTime = (PerfTimestamp[]) alTmp.toArray(new PerfTimestamp[alTmp.size()]);
                continue;
            }

            // AuthMechanism
            if (tokens[0].equals(PDCSTATSCONTEXT_AUTH_MECH)) {
                if (tokens.length < 2)
                    throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                authMechanism = lines[currLine].substring(lines[currLine].indexOf('=')+1).trim();
                continue;
            }
            
            // MiscProperties
            if (tokens[0].equals(PDCSTATSCONTEXT_MISC)) {
                // Created before the header check, but only assigned to the field at the end if
                // parsing completes, so a malformed header leaves hmMiscProps unchanged.
                misc = new HashMap();
                if (tokens.length < 3 || !tokens[1].equals(HashMap.class.getName()) || !tokens[2].equals("("))
                    throw new IllegalArgumentException("Unrecognized input string format.  Expected \""+PDCSTATSCONTEXT_MISC+"="+HashMap.class.getName()+" (\", received \""+lines[currLine]+"\"");
                
                // Misc values, one pair per entry.
                ++currLine;
                for (; currLine < lines.length; ++currLine) {
                    lines[currLine] = lines[currLine].trim();
                    if (lines[currLine].length() == 0)
                        continue;
                    
                    // Expecting values of format "<KEY> = <VALUE>" or closing ")".
                    tokens = lines[currLine].split("[\\s=]"); // Expecting "=" or whitespace delimiters.

                    // Fix duplicate and empty delimiter instances (e.g. clean up array).
                    k = 0;
                    for (int j = 0; j < tokens.length; ++j) {
                        if (tokens[j].length() > 0)
                            tokens[k++] = tokens[j].trim();  // Shift valid tokens to beginnings of array.
                    }

                    // Done with values when we receive closing ")".
                    if (tokens[0].equals(")"))
                        break;
                    
                    // Keys and values are split on whitespace and '=', so only their first word
                    // survives; a value "a b" reads back as "a".
                    if (tokens.length >= 2)
                        misc.put(tokens[0], tokens[1]);
                    else
                        throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                }
                continue;
            }
        }
        
        // The constructor checks paramaters for validity.  Instead, overwrite existing values directly.
        if (devId != null)
            did = devId;
        if (agentIds != null)
            strAgentIds = agentIds;
        if (username != null)
            strUsername = username;
        if (password != null)
            strPassword = password;
        if (timeout != -999)
            iTimeout = timeout;
        if (intLen != -999)
            iIntLen = intLen;
        if (certLoc != null)
            strCertLoc = certLoc;
        if (tempDir != null)
            strTempDir = tempDir;
        if (lastTime != null)
            aptsLast = lastTime;
        if (authMechanism != null)
            strAuthMech = authMechanism;
        if (misc != null)
            hmMiscProps = misc;
        
        return this;
    }
    

    /**
     * Returns a textual (String) representation of the class instance, which can be
     * used to represent the instance in an external system.
     * This method and populateInstance(String) are to be used in tandem.
     * 
     * @return (String): Textual representation of this class instance.
     * @throws (IllegalArgumentException): Indicates a format issue was detected in 
     *         transforming the class instance into a String.
     * @deprecated
     */
    @Deprecated
    @Override
    public String transformInstance() throws IllegalArgumentException {
        StringBuffer sb = new StringBuffer(512);
        // The platform line separator is used, e.g. "\r\n" on Windows; populateInstance()
        // tolerates this because it trims every line.
        String nl = System.getProperty("line.separator");
        String tb = "\t";

        // Header "<class name> - TSPC <version>" followed by a blank line; populateInstance()
        // requires exactly this prefix on its first non-blank line.
        sb.append(this.getClass().getName()).append(TSPC).append(TPCVersion.getLocalVersion()).append(nl).append(nl);
        // DeviceId
        sb.append(PDCSTATSCONTEXT_DEV_ID).append('=').append(did.getClass().getName()).append(" (").append(nl);
        sb.append(tb).append(DEVICEID_SNAP_ID).append('=').append(did.getSnapshotId()).append(nl);
        sb.append(tb).append(DEVICEID_DEV_TYPE).append('=').append(did.getDeviceType()).append(nl);
        sb.append(tb).append(DEVICEID_DEV_KEY).append('=').append(did.getDeviceKey()).append(nl);
        sb.append(tb).append(DEVICEID_OS_TYPE).append('=').append(did.getOsType()).append(nl);
        // A null internal name is written as the text "null" and reads back as that string, not as
        // null.
        sb.append(tb).append(DEVICEID_INT_NAME).append('=').append(did.getInternalName()).append(nl);
        // DisplayName is left out when null so that it reads back as null rather than "null".
        if (did.getDisplayName() != null)
            sb.append(tb).append(DEVICEID_EXT_NAME).append('=').append(did.getDisplayName()).append(nl);
        sb.append(')').append(nl);

        // Agent IDs
        sb.append(PDCSTATSCONTEXT_AGENT_ID).append('=').append(String.class.getName()).append(" [").append(nl);
        for (int i = 0; i < strAgentIds.length; ++i)
            sb.append(tb).append(strAgentIds[i]).append(nl);
        sb.append(']').append(nl);
        
        // Username, timeout, interval length
        if (strUsername != null)
            sb.append(PDCSTATSCONTEXT_USERNAME).append('=').append(strUsername).append(nl);
        // Timeout and interval are always written, so a round trip always restores them unless one
        // equals -999.
        sb.append(PDCSTATSCONTEXT_TIMEOUT).append('=').append(iTimeout).append(nl);
        sb.append(PDCSTATSCONTEXT_INT_LEN).append('=').append(iIntLen).append(nl);
        
        // Cert location, temp directory
        if (strCertLoc != null)
            sb.append(PDCSTATSCONTEXT_CERT_LOC).append('=').append(strCertLoc).append(nl);
        if (strTempDir != null)
            sb.append(PDCSTATSCONTEXT_TEMP_DIR).append('=').append(strTempDir).append(nl);
        
        // Last time stamp
        sb.append(PDCSTATSCONTEXT_LAST_TIME).append('=').append(PerfTimestamp.class.getName()).append(" [").append(nl);
        // Null array entries are skipped, so the read-back array may be shorter than the original.
        for (int i = 0; aptsLast != null && i < aptsLast.length; ++i) {
            if (aptsLast[i] != null) {
                sb.append(tb).append(PerfTimestamp.class.getName()).append(" (").append(nl);
                sb.append(tb).append(tb).append(PERFTIMESTAMP_MILLIS).append('=').append(aptsLast[i].getTimeInMillis()).append(nl);
                sb.append(tb).append(tb).append(PERFTIMESTAMP_OFFSET).append('=').append(aptsLast[i].getZoneOffset()).append(nl);
                sb.append(tb).append(')').append(nl);
            }
        }
        sb.append(']').append(nl);
        
        // Auth mechanism
        if (strAuthMech != null)
            sb.append(PDCSTATSCONTEXT_AUTH_MECH).append('=').append(strAuthMech).append(nl);
        
        // Miscellaneous properties
        if (hmMiscProps != null) {
            sb.append(PDCSTATSCONTEXT_MISC).append('=').append(hmMiscProps.getClass().getName()).append(" (").append(nl);
            Iterator itr = hmMiscProps.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry me = (Map.Entry) itr.next();
                // Keys and values are cast to String; a non-String entry put directly into the map
                // throws ClassCastException here.
                sb.append(tb).append((String) me.getKey()).append('=').append((String) me.getValue()).append(nl);
            }
            sb.append(')').append(nl);
        }
        
        return sb.toString();
    }

    /**
	 * Returns a reference to the device ID of the resource on the monitored
	 * hub device for which this context object was created.
     * @return (DeviceId): The Device ID instance representing the hub device
     *         being monitored.
	 */
	public DeviceId getDeviceId() {
		return did;
	}

	/**
	 * Returns a reference to the agent IDs provided at instance creation.  These
     * agent ID's represent the hub storage device.
     * @return (String[]): Array of agent ID's corresponding to the hub storage.
     */
	public String[] getAgentIds() {
		return strAgentIds;
	}

	/**
	 * Returns the hub storage device username provided at instance creation.
     * @return (String): The hub storage device username.
	 */
	public String getUsername() {
		return strUsername;
	}

    /**
     * Returns the hub storage device password (encrypted) provided at instance creation.
     * @return (String): The hub storage device password (encrypted).
     */
	public String getEncryptedPassword() {
		return strPassword;
	}

	/**
	 * Returns the amount of time allotted (in seconds) to transfer data before expiring.
     * @return (int): Amount of time (in seconds) to transfer data before expiring.
	 */
	public int getTimeout() {
		return iTimeout;
	}

	/**
	 * Returns the length of the interval at which data is transferred.
     * @return (int): Length of the interval (in seconds) at which data is transferred.
	 */
	public int getIntervalLength() {
		return iIntLen;
	}

    /**
     * Returns the location of the key store containing TLS credentials.
     * @return (String): Location of the key store containing TLS credentials.
     */
	public String getCertLocation() {
		return strCertLoc;
	}

    /**
     * Returns the directory location of temporary files.
     * @return (String): Directory location of temporary files.
     */
	public String getTempDir() {
		return strTempDir;
	}

	/**
	 * Returns an array of time stamps indicating the last successful data transfer.
	 * @return (PerfTimestamp[]): Array of time stamps indicating the last successful 
     *         transfer of data.
	 */
	public PerfTimestamp[] getLastCollectionTime() {
		return aptsLast;
	}
	
	/**
	 * Retrieves the value of a miscellaneous property set during construction
	 * of this class instance (on the basis of a known property name).  A
	 * null value is returned if the property name was not found.
	 * @param strPropName (String): Name of the property whose value is to be retrieved.
	 * @return (String): Value of the property name.
	 */
	public String getMiscProperty(String strPropName) {
		// Returns null both when no property map exists and when the name is absent or mapped to
		// null.
		if (hmMiscProps != null)
			return (String) hmMiscProps.get(strPropName);
		return null;
	}
	
	/**
	 * Sets the value of the device ID of the resource on the monitored hub device 
	 * to be pulled.
	 * @param devId (DeviceId): Device ID of the resource on the monitored hub device.
	 */
	public void setDeviceId(DeviceId devId) {
		if (devId == null)
			throw new IllegalArgumentException("Specified device ID is null.");
		did = devId;
	}
	
	/**
	 * Sets the value of the agent ID of the collectors capable of pulling the resource
	 * represented by the device ID provided at instantiation.
	 * @param agentIds (String[]): Array of agent ID's corresponding to the hub storage device.
	 */
	public void setAgentIds(String[] agentIds) {
		// Unlike the constructor, an empty array is rejected here before agentIds[0] is read.
		if (agentIds == null || agentIds.length == 0 || agentIds[0] == null)
			throw new IllegalArgumentException("Specified agent ID is null.");
		strAgentIds = agentIds;
	}
	
	/**
	 * Sets the username.
	 * @param strUser (String): The hub storage device username.
	 */
	public void setUsername(String strUser) {
		strUsername = strUser;
	}
	
	/**
	 * Sets the encrypted password.
	 * @param strNewPwd (String): The hub storage device password (encrypted).
	 */
	public void setEncryptedPassword(String strNewPwd) {
		strPassword = strNewPwd;
	}
	
	/**
	 * Sets the timeout value (in seconds).
	 * @param timeout (int): Amount of time (in seconds) to transfer data before expiring.
	 */
	public void setTimeout(int timeout) {
		iTimeout = timeout;
	}
	
	/**
	 * Sets the reporting the interval length (in seconds).
	 * @param length (int): Length of the interval (in seconds) at which data is transferred.
	 */
	public void setIntervalLength(int length) {
		iIntLen = length;
	}
	
	/**
	 * Sets the certification location for authentication purpose (null for no certification).
	 * @param certLocation (String): Location of the key store containing TLS credentials.
	 */
	public void setCertLocation(String certLocation) {
		strCertLoc = certLocation;
	}
	
	/**
	 * Sets the location of temp files to use when receiving performance data files.
	 * @param tempDir (String): Directory location of temporary files.
	 */
	public void setTempDir(String tempDir) {
	    strTempDir = tempDir;
	}
	
	/**
	 * Sets an array of time stamps indicating the last successful data transfer, including
	 * its time zone.
	 * @param timestamp (PerfTimestamp[]): Array of time stamps indicating the last successful 
	 *        transfer of data.
	 */
	public void setLastCollectionTime(PerfTimestamp[] timestamp) {
		aptsLast = timestamp;
	}
	
	/**
	 * Sets the authorization mechanism used when adding a device.
	 * @param authMech (String): The authorization mechanism used for adding a device.
     */
	public void setAuthMechanism(String authMech) {
	    strAuthMech = authMech;
	}
	
	/**
	 * Adds the specified miscellaneous property (key) and value to an existing 
	 * if a new key is provided or update the existing key if it is not new.
	 * @param strPropName (String): Name of the miscellaneous property (the key).
	 * @param strPropValue (String): Value of the miscellaneous property.
	 */
	public void setMiscProperty(String strPropName, String strPropValue) {
		// The map is created lazily, so the first call after construction with a null map makes
		// one.
		if (hmMiscProps == null)
			hmMiscProps = new HashMap();
		hmMiscProps.put(strPropName, strPropValue);
	}
	
    /**
     * Returns the decrypted password, or the stored value if decryption fails.
     * @return (String): The decrypted password.
     */
	public String getDecryptedPassword() {
	    String retVal = strPassword;
	    try {
	        // Any failure, including a null or unencrypted password, is swallowed and the stored
	        // value is returned as is.
	        retVal = SRMCrypto.decrypt(strPassword);
	    }
	    catch (Exception exc) {
	    }
	    return retVal;
	}
	
	/**
	 * Retrieves the authorization mechanism used when adding a device.
	 * A null value is returned if not set.
	 * @return (String): The authorization mechanism used for adding a device.
	 */
	public String getAuthMechanism() {
	    return strAuthMech;
	}
	
	@Override
	public String toString()
	{
		StringBuffer	sb = new StringBuffer(512);
		sb.append("PdcStatsContext = (");
		// Throws NullPointerException when did or strAgentIds is null, e.g. on an instance from
		// the no-argument constructor.
		sb.append("did=").append(did.getTraceName());
		sb.append(", agents=(");
        for (int i = 0; i < strAgentIds.length; ++i) {
            if (i == 0)
                sb.append(strAgentIds[i]);
            else
                sb.append(',').append(strAgentIds[i]);
        }
		sb.append("), user=").append(strUsername);
		// Writes the stored (encrypted) password value, not the decrypted one.
		sb.append(", pwd=").append(strPassword);
		sb.append(", timeout=").append(iTimeout);
		sb.append(", intLen=").append(iIntLen);
		sb.append(", certLoc=").append(strCertLoc);
		sb.append(", authMech=").append(strAuthMech);
        for (int i = 0; aptsLast != null && i < aptsLast.length; ++i) {
            if (aptsLast[i] != null)
                sb.append(", ").append(aptsLast[i].toString());
        }
        if (hmMiscProps != null) {
            sb.append(", misc=(");
            for (Iterator itr = hmMiscProps.entrySet().iterator(); itr.hasNext();) {
                Map.Entry me = (Map.Entry) itr.next();
                sb.append(me.getKey().toString()).append('=');
                if (me.getValue() != null)
                    sb.append(me.getValue().toString());
                else
                    sb.append("null");
                if (itr.hasNext())
                    sb.append(", ");
            }
            sb.append(')');
        }
		sb.append(")");
		return sb.toString();
	}
}
