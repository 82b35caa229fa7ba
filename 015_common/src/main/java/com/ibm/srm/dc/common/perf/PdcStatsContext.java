package com.ibm.srm.dc.common.perf;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.connect.SVCKeyUploadUtil;
import com.ibm.srm.dc.common.datamodel.DeviceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PdcStatsContext is the collectors' implementation of IStatsContext. It holds the device ID,
 * agent IDs, credentials and collection settings of a monitored device, the job's properties
 * (the misc map) and its working directory. An instance travels to an external process as the
 * text of transformInstance(), read back there by populateInstance().
 */
public class PdcStatsContext implements IStatsContext
{
    private DeviceId did;
    private String[] strAgentIds;
    private String strUsername;
    private String strPassword;
    private String strPassphrase;
    private int iTimeout;
    private int iIntLen;
    private String strCertLoc;
    private String strTempDir;
    private PerfTimestamp[] aptsLast;
    private String strAuthMech;
    @SuppressWarnings("rawtypes")
    private Map hmMiscProps;
    private String workingDirectory;
    private String outputFile;
    private boolean firstCollection;
    private long collectionStartTime;
    private long collectionEndTime;
    private String deviceTimezone;

    static final String PDCSTATSCONTEXT_DEV_ID = "DeviceId";
    static final String PDCSTATSCONTEXT_AGENT_ID = "AgentIds";
    static final String PDCSTATSCONTEXT_USERNAME = "Username";
    static final String PDCSTATSCONTEXT_PASSWORD = "Password";
    static final String PDCSTATSCONTEXT_PASSPHRASE = "Passphrase";
    static final String PDCSTATSCONTEXT_TIMEOUT = "Timeout";
    static final String PDCSTATSCONTEXT_INT_LEN = "IntervalLength";
    public static final String PDCSTATSCONTEXT_CERT_LOC = "CertificateLocation";
    public static final String PDCSTATSCONTEXT_TEMP_DIR = "TempDirectory";
    static final String PDCSTATSCONTEXT_LAST_TIME = "LastTimestamps";
    static final String PDCSTATSCONTEXT_AUTH_MECH = "AuthMechanism";
    static final String PDCSTATSCONTEXT_MISC = "MiscProperties";

    static final String DEVICEID_DEV_TYPE = "DeviceType";
    static final String DEVICEID_OS_TYPE = "OsType";
    static final String DEVICEID_INT_NAME = "InternalName";
    static final String DEVICEID_EXT_NAME = "DisplayName";
    static final String DEVICEID_SYSTEM_UUID = "SystemUUID";

    static final String PERFTIMESTAMP_MILLIS = "TimeMillis";
    static final String PERFTIMESTAMP_OFFSET = "ZoneDstOffset";

    static final String TSPC = " - TSPC ";
    static final String VERSION = "1";

    public PdcStatsContext() {
    }

    /**
     * @param devId device ID of the monitored device
     * @param agents addresses of the agents (contact points) that reach the device
     * @param user the device user name
     * @param pwd the device password (encrypted)
     * @param timeout seconds a transfer may take
     * @param intervalLen length of the collection interval in seconds
     * @param certLoc location of the key or certificate, or null
     * @param tempDir directory for temporary files, or null
     * @param lastTime time stamps of the last collection
     * @param authMechanism the authentication type (password or publickey)
     * @param miscProps the job's properties, or null
     */
    @SuppressWarnings("rawtypes")
    public PdcStatsContext(DeviceId devId, String[] agents, String user, String pwd, int timeout, int intervalLen, String certLoc, String tempDir, PerfTimestamp[] lastTime, String authMechanism, Map miscProps) {
        if (devId == null || agents == null)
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
     * @param passphrase the passphrase of the key at certLoc (encrypted), or null
     */
    @SuppressWarnings("rawtypes")
    public PdcStatsContext(DeviceId devId, String[] agents, String user, String pwd, int timeout, int intervalLen, String certLoc, String tempDir, PerfTimestamp[] lastTime, String authMechanism, Map miscProps, String passphrase) {
        this(devId, agents, user, pwd, timeout, intervalLen, certLoc, tempDir, lastTime, authMechanism, miscProps);
        strPassphrase = passphrase;
    }

    /**
     * Populates this instance from the text that transformInstance() (or the task request's
     * own writer) gives: a header line "&lt;class name&gt; - TSPC &lt;version&gt;", then one field a
     * line as NAME=VALUE, where the device ID, agent IDs, time stamps and misc properties are
     * blocks closed by a line ")" or "]". Values run to the end of their line.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public IStatsContext populateInstance(String text) throws IllegalArgumentException {
        String[] lines = text.split("\\n");
        int currLine = 0;
        while (currLine < lines.length && lines[currLine].trim().length() == 0)
            ++currLine;

        String header = this.getClass().getName() + TSPC;
        if (currLine >= lines.length || !lines[currLine].trim().startsWith(header))
            throw new IllegalArgumentException("Unrecognized input string format.  Expected \"" + header + "\"");
        if (lines[currLine].trim().substring(header.length()).trim().length() == 0)
            throw new IllegalArgumentException("Version string not found.");

        for (++currLine; currLine < lines.length; ++currLine) {
            String line = lines[currLine].trim();
            int eq = line.indexOf('=');
            if (line.length() == 0 || eq < 0)
                continue;
            String name = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();

            if (name.equals(PDCSTATSCONTEXT_DEV_ID)) {
                Map<String, String> values = new HashMap<String, String>();
                currLine = readBlock(lines, currLine, ")", values, null);
                try {
                    did = new DeviceId(Short.parseShort(values.getOrDefault(DEVICEID_DEV_TYPE, "0")),
                            Short.parseShort(values.getOrDefault(DEVICEID_OS_TYPE, "0")),
                            values.get(DEVICEID_INT_NAME), values.get(DEVICEID_EXT_NAME),
                            values.get(DEVICEID_SYSTEM_UUID), 0);
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Invalid " + PDCSTATSCONTEXT_DEV_ID + " value: " + values);
                }
            } else if (name.equals(PDCSTATSCONTEXT_AGENT_ID)) {
                List<String> agents = new ArrayList<String>();
                currLine = readBlock(lines, currLine, "]", null, agents);
                strAgentIds = agents.toArray(new String[agents.size()]);
            } else if (name.equals(PDCSTATSCONTEXT_LAST_TIME)) {
                List<String> stamps = new ArrayList<String>();
                currLine = readBlock(lines, currLine, "]", null, stamps);
                List<PerfTimestamp> times = new ArrayList<PerfTimestamp>();
                long millis = 0;
                for (String stamp : stamps) {
                    // each time stamp is a block of TimeMillis and ZoneDstOffset closed by ")"
                    if (stamp.startsWith(PERFTIMESTAMP_MILLIS))
                        millis = Long.parseLong(stamp.substring(stamp.indexOf('=') + 1).trim());
                    else if (stamp.startsWith(PERFTIMESTAMP_OFFSET))
                        times.add(new PerfTimestamp(millis, Integer.parseInt(stamp.substring(stamp.indexOf('=') + 1).trim())));
                }
                aptsLast = times.toArray(new PerfTimestamp[times.size()]);
            } else if (name.equals(PDCSTATSCONTEXT_MISC)) {
                Map<String, String> misc = new HashMap<String, String>();
                currLine = readBlock(lines, currLine, ")", misc, null);
                hmMiscProps = misc;
            } else if (name.equals(PDCSTATSCONTEXT_USERNAME)) {
                strUsername = value;
            } else if (name.equals(PDCSTATSCONTEXT_PASSWORD)) {
                strPassword = value;
            } else if (name.equals(PDCSTATSCONTEXT_PASSPHRASE)) {
                strPassphrase = value;
            } else if (name.equals(PDCSTATSCONTEXT_TIMEOUT) || name.equals(PDCSTATSCONTEXT_INT_LEN)) {
                try {
                    if (name.equals(PDCSTATSCONTEXT_TIMEOUT))
                        iTimeout = Integer.parseInt(value);
                    else
                        iIntLen = Integer.parseInt(value);
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Invalid " + name + " value: " + value);
                }
            } else if (name.equals(PDCSTATSCONTEXT_CERT_LOC)) {
                strCertLoc = value;
            } else if (name.equals(PDCSTATSCONTEXT_TEMP_DIR)) {
                strTempDir = value;
            } else if (name.equals(PDCSTATSCONTEXT_AUTH_MECH)) {
                strAuthMech = value;
            }
        }
        return this;
    }

    /**
     * Reads the lines of a block after its opening line up to the closing line: NAME=VALUE lines
     * into values, or whole lines into items.
     * @return the index of the closing line
     */
    private static int readBlock(String[] lines, int openLine, String close, Map<String, String> values, List<String> items) {
        int currLine = openLine + 1;
        for (; currLine < lines.length; ++currLine) {
            String line = lines[currLine].trim();
            if (line.equals(close))
                break;
            if (line.length() == 0)
                continue;
            if (values != null) {
                int eq = line.indexOf('=');
                if (eq < 0)
                    throw new IllegalArgumentException("Missing " + line + " value.");
                values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            } else if (!line.endsWith("(") && !line.equals(")")) {
                items.add(line);
            }
        }
        return currLine;
    }

    /**
     * @return the text that populateInstance() reads back
     */
    @SuppressWarnings("rawtypes")
    @Override
    public String transformInstance() throws IllegalArgumentException {
        StringBuffer sb = new StringBuffer(512);
        String nl = System.getProperty("line.separator");
        String tb = "\t";

        sb.append(this.getClass().getName()).append(TSPC).append(VERSION).append(nl).append(nl);
        sb.append(PDCSTATSCONTEXT_DEV_ID).append('=').append(DeviceId.class.getName()).append(" (").append(nl);
        sb.append(tb).append(DEVICEID_DEV_TYPE).append('=').append(did.getDeviceType()).append(nl);
        sb.append(tb).append(DEVICEID_OS_TYPE).append('=').append(did.getOsType()).append(nl);
        sb.append(tb).append(DEVICEID_INT_NAME).append('=').append(did.getInternalName()).append(nl);
        if (did.getDisplayName() != null)
            sb.append(tb).append(DEVICEID_EXT_NAME).append('=').append(did.getDisplayName()).append(nl);
        sb.append(tb).append(DEVICEID_SYSTEM_UUID).append('=').append(did.getSystemUUID()).append(nl);
        sb.append(')').append(nl);

        sb.append(PDCSTATSCONTEXT_AGENT_ID).append('=').append(String.class.getName()).append(" [").append(nl);
        for (int i = 0; strAgentIds != null && i < strAgentIds.length; ++i)
            sb.append(tb).append(strAgentIds[i]).append(nl);
        sb.append(']').append(nl);

        if (strUsername != null)
            sb.append(PDCSTATSCONTEXT_USERNAME).append('=').append(strUsername).append(nl);
        if (strPassword != null)
            sb.append(PDCSTATSCONTEXT_PASSWORD).append('=').append(strPassword).append(nl);
        if (strPassphrase != null)
            sb.append(PDCSTATSCONTEXT_PASSPHRASE).append('=').append(strPassphrase).append(nl);
        sb.append(PDCSTATSCONTEXT_TIMEOUT).append('=').append(iTimeout).append(nl);
        sb.append(PDCSTATSCONTEXT_INT_LEN).append('=').append(iIntLen).append(nl);
        if (strCertLoc != null)
            sb.append(PDCSTATSCONTEXT_CERT_LOC).append('=').append(strCertLoc).append(nl);
        if (strTempDir != null)
            sb.append(PDCSTATSCONTEXT_TEMP_DIR).append('=').append(strTempDir).append(nl);

        sb.append(PDCSTATSCONTEXT_LAST_TIME).append('=').append(PerfTimestamp.class.getName()).append(" [").append(nl);
        for (int i = 0; aptsLast != null && i < aptsLast.length; ++i) {
            if (aptsLast[i] != null) {
                sb.append(tb).append(PerfTimestamp.class.getName()).append(" (").append(nl);
                sb.append(tb).append(tb).append(PERFTIMESTAMP_MILLIS).append('=').append(aptsLast[i].getTimeInMillis()).append(nl);
                sb.append(tb).append(tb).append(PERFTIMESTAMP_OFFSET).append('=').append(aptsLast[i].getZoneOffset()).append(nl);
                sb.append(tb).append(')').append(nl);
            }
        }
        sb.append(']').append(nl);

        if (strAuthMech != null)
            sb.append(PDCSTATSCONTEXT_AUTH_MECH).append('=').append(strAuthMech).append(nl);

        if (hmMiscProps != null) {
            sb.append(PDCSTATSCONTEXT_MISC).append('=').append(hmMiscProps.getClass().getName()).append(" (").append(nl);
            for (Object o : hmMiscProps.entrySet()) {
                Map.Entry me = (Map.Entry) o;
                sb.append(tb).append(me.getKey()).append('=').append(me.getValue()).append(nl);
            }
            sb.append(')').append(nl);
        }
        return sb.toString();
    }

    @Override
    public DeviceId getDeviceId() {
        return did;
    }

    public void setDeviceId(DeviceId devId) {
        if (devId == null)
            throw new IllegalArgumentException("Specified device ID is null.");
        did = devId;
    }

    @Override
    public String[] getAgentIds() {
        return strAgentIds;
    }

    @Override
    public String getUsername() {
        return strUsername;
    }

    @Override
    public String getEncryptedPassword() {
        return strPassword;
    }

    @Override
    public void setEncryptedPassword(String strNewPwd) {
        strPassword = strNewPwd;
    }

    /**
     * @return the decrypted password, or the stored value if it does not decrypt
     */
    @Override
    public String getDecryptedPassword() {
        return SVCKeyUploadUtil.safeDecrypt(strPassword);
    }

    @Override
    public String getEncryptedPassphrase() {
        return strPassphrase;
    }

    @Override
    public void setEncryptedPassphrase(String encryptedPassphrase) {
        strPassphrase = encryptedPassphrase;
    }

    @Override
    public String getDecryptedPassphrase() {
        return SVCKeyUploadUtil.safeDecrypt(strPassphrase);
    }

    @Override
    public int getTimeout() {
        return iTimeout;
    }

    @Override
    public int getIntervalLength() {
        return iIntLen;
    }

    @Override
    public String getCertLocation() {
        return strCertLoc;
    }

    public void setCertLocation(String certLocation) {
        strCertLoc = certLocation;
    }

    @Override
    public String getTempDir() {
        return strTempDir;
    }

    @Override
    public void setTempDir(String tempDir) {
        strTempDir = tempDir;
    }

    @Override
    public PerfTimestamp[] getLastCollectionTime() {
        return aptsLast;
    }

    @Override
    public void setLastCollectionTime(PerfTimestamp[] timestamp) {
        aptsLast = timestamp;
    }

    @Override
    public String getAuthMechanism() {
        return strAuthMech;
    }

    /**
     * @return the value of a job property, or null if there is none
     */
    @Override
    public String getMiscProperty(String strPropName) {
        if (hmMiscProps != null)
            return (String) hmMiscProps.get(strPropName);
        return null;
    }

    /**
     * Adds or replaces a job property; the map is made on first use.
     */
    @SuppressWarnings("unchecked")
    public void setMiscProperty(String strPropName, String strPropValue) {
        if (hmMiscProps == null)
            hmMiscProps = new HashMap<String, String>();
        hmMiscProps.put(strPropName, strPropValue);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Map getMiscMap() {
        return hmMiscProps;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setMiscMap(Map miscMap) {
        hmMiscProps = miscMap;
    }

    @Override
    public boolean isFirstCollection() {
        return firstCollection;
    }

    @Override
    public void setFirstCollection(boolean firstCollection) {
        this.firstCollection = firstCollection;
    }

    @Override
    public String getWorkingDirectory() {
        return workingDirectory;
    }

    @Override
    public void setWorkingDirectory(String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    @Override
    public String getOutputFile() {
        return outputFile;
    }

    @Override
    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    @Override
    public long getCollectionStartTime() {
        return collectionStartTime;
    }

    @Override
    public void setCollectionStartTime(long collectionStartTime) {
        this.collectionStartTime = collectionStartTime;
    }

    @Override
    public long getCollectionEndTime() {
        return collectionEndTime;
    }

    @Override
    public void setCollectionEndTime(long collectionEndTime) {
        this.collectionEndTime = collectionEndTime;
    }

    @Override
    public String getDeviceTimezone() {
        return deviceTimezone;
    }

    @Override
    public void setDeviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(256);
        sb.append("PdcStatsContext = (did=").append(did != null ? did.getTraceName() : null);
        sb.append(", agents=(");
        for (int i = 0; strAgentIds != null && i < strAgentIds.length; ++i)
            sb.append(i == 0 ? "" : ",").append(strAgentIds[i]);
        sb.append("), user=").append(strUsername);
        sb.append(", timeout=").append(iTimeout);
        sb.append(", intLen=").append(iIntLen);
        sb.append(", certLoc=").append(strCertLoc);
        sb.append(", authMech=").append(strAuthMech);
        sb.append(", workDir=").append(workingDirectory);
        sb.append(", misc=").append(hmMiscProps).append(')');
        return sb.toString();
    }
}
