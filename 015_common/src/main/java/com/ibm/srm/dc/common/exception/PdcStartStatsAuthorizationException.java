/*
 * Carries the device and collector frequencies of a refused start-statistics request alongside the
 * user, role and target kept by the parent authorization exception. transformInstance writes these
 * fields as key=value lines between the header and whatever the base class appends, and
 * populateInstance reads that same layout back into this instance. Both methods rely on the
 * inherited header, message and per-instance helpers, so the key names here must match on both
 * sides.
 */
package com.ibm.srm.dc.common.exception;

/**
 * PdcAuthorizationException subclass that also stores the device and collector
 * frequencies specified in the request.
 */
public class PdcStartStatsAuthorizationException extends PdcAuthorizationException {
    static final long serialVersionUID = 72148882552693L;

    /**
     * Keys shared by transformInstance and populateInstance; renaming one breaks reading back text
     * written earlier.
     */
    static final String PDCEXCEPTION_DEV_FREQ = "DeviceFrequency";
    static final String PDCEXCEPTION_COL_FREQ = "CollectorFrequency";

    /**
     * Both frequencies may be null, in which case transformInstance omits their lines.
     */
    private String strDeviceFrequency;
    private String strCollectorFrequency;

    /**
     * Constructs a new exception with the specified detail message
     * @param message exception message detail
     */
    public PdcStartStatsAuthorizationException(String message) {
        // Only the message is known here, so the frequencies start out null.
        super(message);
        strDeviceFrequency = null;
        strCollectorFrequency = null;
    }

    /**
     * Constructs a new exception with the specified attributes.
     * 
     * @param deviceFrequency Frequency at which performance data was requested for devices. May be null.
     * @param collectorFrequency Frequency at which performance data was requested for Collector. May be null.
     * @param user User name for the user making the request.
     * @param role Role needed to perform the request.
     * @param target Target of the request.
     */
    public PdcStartStatsAuthorizationException(
            String deviceFrequency,
            String collectorFrequency,
            String user,
            String role,
            String target)
    {
        super(user, role, target);
        strDeviceFrequency = deviceFrequency;
        strCollectorFrequency = collectorFrequency;
    }

    /**
     * Constructs a new exception with the specified attributes.
     * 
     * @param deviceFrequency Frequency at which performance data was requested for devices. May be null.
     * @param collectorFrequency Frequency at which performance data was requested for Collector. May be null.
     * @param user User name for the user making the request.
     * @param role Role needed to perform the request.
     * @param target Target of the request.
     * @param message Detail message for the exception.
     */
    public PdcStartStatsAuthorizationException(
            String deviceFrequency,
            String collectorFrequency,
            String user,
            String role,
            String target,
            String message
            )
    {
        super(user, role, target, message);
        strDeviceFrequency = deviceFrequency;
        strCollectorFrequency = collectorFrequency;
    }

    /**
     * Constructs a new exception with the specified attributes.
     * 
     * @param deviceFrequency Frequency at which performance data was requested for devices. May be null.
     * @param collectorFrequency Frequency at which performance data was requested for Collector. May be null.
     * @param user User name for the user making the request.
     * @param role Role needed to perform the request.
     * @param target Target of the request.
     * @param message Detail message for the exception.
     * @param parent Parent throwable
     */
    public PdcStartStatsAuthorizationException(
            String deviceFrequency,
            String collectorFrequency,
            String user,
            String role,
            String target,
            String message,
            Throwable parent
            )
    {
        super(user, role, target, message, parent);
        strDeviceFrequency = deviceFrequency;
        strCollectorFrequency = collectorFrequency;
    }

    /**
     * Parses text made by transformInstance and fills this instance in place, returning this. A
     * NullPointerException results on null text, and IllegalArgumentException when a known key has
     * no value.
     */
    public PdcException populateInstance (String text)
            throws IllegalArgumentException
    {
        String[] lines = text.split("\\n");
        String tokens[] = null;
        String user = null, role = null, target = null;
        String deviceFrequency = null;
        String collectorFrequency = null;
        int msgLine = -1;

        // One-element array so parseHeader can hand back the version along with the index of its
        // last header line.
        String[] tmp = new String[1];
        int currLine = parseHeader(lines, tmp);
        String version = tmp[0];
        
        // Starts one past the header and stops at the end of the text or at the first key it does
        // not know.
        for (currLine++; currLine < lines.length; currLine++)
        {
            lines[currLine] = lines[currLine].trim();
            if (lines[currLine].length() == 0) continue;

            // Splitting on each single space or '=' leaves empty strings, e.g. "Username = jo"
            // gives [Username, "", "", jo].
            tokens = lines[currLine].split("[\\s=]");
            
            // Moves non-empty tokens forward so tokens[0] is the key and tokens[1] its first word;
            // in the example tokens[1] becomes jo. The array keeps its length, so later slots hold
            // leftover entries.
            for (int j = 0, k = 0; j < tokens.length; j++)
            {
                if (tokens[j].length() > 0)
                    tokens[k++] = tokens[j].trim();
            }

            if (tokens[0].equals(PDCEXCEPTION_DEV_FREQ))
            {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                // Frequencies keep only the first word after the key.
                deviceFrequency = tokens[1];
            }
            else if (tokens[0].equals(PDCEXCEPTION_COL_FREQ))
            {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                collectorFrequency = tokens[1];
            }
            else if (tokens[0].equals("Username"))
            {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                // Takes the whole rest of the line minus the leading separators, so a user name
                // containing spaces stays intact, unlike the frequency values.
                user = lines[currLine].substring(tokens[0].length()).replaceFirst("^[\\s=]+", "");
            }
            else if (tokens[0].equals("Role"))
            {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                role = lines[currLine].substring(tokens[0].length()).replaceFirst("^[\\s=]+", "");
            }
            else if (tokens[0].equals("Target"))
            {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                target = lines[currLine].substring(tokens[0].length()).replaceFirst("^[\\s=]+", "");
            }
            else if (msgLine < 0 && tokens[0].equals(PDCEXCEPTION_MESSAGE))
            {
                //remember the message line so the base can parse it, and keep reading this block
                msgLine = currLine;
            }
            else
            {
                    //some other property/object was found -- fall back and let the base handle it
                currLine--;
                break;
            }
        }
        
        // The base parser is pointed at the line before the remembered message, or at the last
        // line handled here, so it takes over from there with the same version.
        populateInstance(this, lines, msgLine >= 0 ? msgLine - 1 : currLine, version);        
        
        // Applied after the base parse so these values win; null checks stop a missing key from
        // wiping a value the base may have set.
        if (deviceFrequency != null) this.setDeviceFrequency(deviceFrequency);
        if (collectorFrequency != null) this.setCollectorFrequency(collectorFrequency);
        if (user != null) this.setUsername(user);
        if (role != null) this.setRole(role);
        if (target != null) this.setTarget(target);
        
        return this;
    }
    
    /**
     * Builds the text form read by populateInstance: header, then message, frequencies, user, role
     * and target, each as key=value, skipping null fields, and finally whatever the base adds.
     */
    public String transformInstance()
    {
        StringBuffer sb = new StringBuffer(512);
        // The platform separator may be \r\n; populateInstance splits on \n and trims each line,
        // so the \r is dropped on reading.
        String nl = System.getProperty("line.separator");
        
        writeHeader(sb);

        if (this.getMessage() != null)
            sb.append(PDCEXCEPTION_MESSAGE+"=").append(formatMessage(this.getMessage())).append(nl);
        if (this.getDeviceFrequency() != null)
            sb.append(PDCEXCEPTION_DEV_FREQ+"=").append(this.getDeviceFrequency()).append(nl);
        if (this.getCollectorFrequency() != null)
            sb.append(PDCEXCEPTION_COL_FREQ+"=").append(this.getCollectorFrequency()).append(nl);
        if (this.getUsername() != null)
            sb.append("Username=").append(this.getUsername()).append(nl);
        if (this.getRole() != null)
            sb.append("Role=").append(this.getRole()).append(nl);
        if (this.getTarget() != null)
            sb.append("Target=").append(this.getTarget()).append(nl);
        
        // Base fields come last, after the keys populateInstance handles itself, which is where
        // its fallback to the base parser expects them.
        transformInstance(this, sb, "");
        
        return sb.toString();
    }


    public String getDeviceFrequency() {
        return strDeviceFrequency;
    }

    public void setDeviceFrequency(String deviceFrequency) {
        strDeviceFrequency = deviceFrequency;
    }

    public String getCollectorFrequency() {
        return strCollectorFrequency;
    }

    public void setCollectorFrequency(String collectorFrequency) {
        strCollectorFrequency = collectorFrequency;
    }


	/**
	 * Shows both frequencies, which may print as null, followed by the parent's own string.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PdcStartStatsAuthorizationException [deviceFrequency=");
		builder.append(strDeviceFrequency);
		builder.append(", collectorFrequency=");
		builder.append(strCollectorFrequency);
		builder.append(", inheritedToString()=");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
