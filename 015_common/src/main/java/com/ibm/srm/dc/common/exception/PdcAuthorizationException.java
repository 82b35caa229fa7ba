package com.ibm.srm.dc.common.exception;

/**
 * <p>This class represents a refused authorization: the user, in the given
 * role, may not act on the target (a device or its agent). It holds the
 * user name, role and target, a message, and may wrap a parent Throwable.</p>
 */
public class PdcAuthorizationException extends PdcException {
    static final long serialVersionUID = 5410945120733520116L;

    private String strUsername;
    private String strRole;
    private String strTarget;

    public PdcAuthorizationException(String message) {
        super(message);
    }

    public PdcAuthorizationException(String user, String role, String target) {
        this(user, role, target, null, null);
    }

    public PdcAuthorizationException(String user, String role, String target, String message) {
        this(user, role, target, message, null);
    }

    public PdcAuthorizationException(String user, String role, String target, String message,
            Throwable parent) {
        super(message, parent);
        strUsername = user;
        strRole = role;
        strTarget = target;
    }

    public String getUsername() {
        return strUsername;
    }

    public void setUsername(String user) {
        strUsername = user;
    }

    public String getRole() {
        return strRole;
    }

    public void setRole(String role) {
        strRole = role;
    }

    public String getTarget() {
        return strTarget;
    }

    public void setTarget(String target) {
        strTarget = target;
    }

    /**
     * Populates this exception, including user, role and target, from the serialized string.
     * @param text Serialized object string.
     * @throws IllegalArgumentException if a parsing problem occurs.
     * @return This object.
     */
    public PdcException populateInstance (String text)
            throws IllegalArgumentException
    {
        String[] lines = text.split("\\n");
        String tokens[] = null;
        String user = null, role = null, target = null;

        String[] tmp = new String[1];
        int currLine = parseHeader(lines, tmp);
        String version = tmp[0];

        for (currLine++; currLine < lines.length; currLine++)
        {
            lines[currLine] = lines[currLine].trim();
            if (lines[currLine].length() == 0) continue;

            tokens = lines[currLine].split("[\\s=]");

            for (int j = 0, k = 0; j < tokens.length; j++)
            {
                if (tokens[j].length() > 0)
                    tokens[k++] = tokens[j].trim();
            }

            if (tokens[0].equals(PDCEXCEPTION_MESSAGE))
            {
                    //the message is not parsed here
            }
            else if (tokens[0].equals("Username") || tokens[0].equals("Role") || tokens[0].equals("Target"))
            {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                String value = lines[currLine].substring(tokens[0].length()).replaceFirst("^[\\s=]+", "");
                if (tokens[0].equals("Username")) user = value;
                else if (tokens[0].equals("Role")) role = value;
                else target = value;
            }
            else
            {
                    //some other property/object was found -- let the base class handle it
                currLine--;
                break;
            }
        }

        populateInstance(this, lines, currLine, version);

        if (user != null) this.setUsername(user);
        if (role != null) this.setRole(role);
        if (target != null) this.setTarget(target);

        return this;
    }

    /**
     * Serializes this exception, including user, role and target.
     */
    public String transformInstance()
    {
        StringBuffer sb = new StringBuffer(512);
        String nl = System.getProperty("line.separator");

        writeHeader(sb);

        if (this.getMessage() != null)
            sb.append(PDCEXCEPTION_MESSAGE+"=").append(formatMessage(this.getMessage())).append(nl);
        if (this.getUsername() != null)
            sb.append("Username=").append(this.getUsername()).append(nl);
        if (this.getRole() != null)
            sb.append("Role=").append(this.getRole()).append(nl);
        if (this.getTarget() != null)
            sb.append("Target=").append(this.getTarget()).append(nl);

        transformInstance(this, sb, "");

        return sb.toString();
    }

    public String toString()
    {
        return getClass().getName() + ": " + getMessage() + " (user: " + strUsername
                + ", role: " + strRole + ", target: " + strTarget + ")";
    }
}
