package com.ibm.tpc.saas.request;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.Properties;

/**
 * Base request.
 *  
 */
public class BaseRequest implements Serializable {

    /**
     * Keep this stable across sender and receiver; a mismatch breaks deserialization of every
     * request subclass sharing this base.
     */
    private static final long serialVersionUID = 3931923900648750529L;

    /**
     * Request types which require server-style logs.
     */
    private static final EnumSet<RequestType> typesRequiringServerStyleLogs = EnumSet.of(
            RequestType.EXEC_JAVA_EP,
            RequestType.EXEC_NATIVE_EP);

    /**
     * Unique id to associate this request with its result.
     */
    protected int processID = 0;
    
    /**
     * Type of this request.
     */
    protected RequestType requestType = null;
    
    /**
     * Array of attachments.
     */
    private Attachment[] attachments = null;
    
    /**
     * Set of name-value pairs.
     */
    private Properties inputProperties = null;

    /**
     * Priority.
     */
    private Priority priority = Priority.LOW;
    
    /**
     * Locale of the server.
     */
    private String serverLocale = null;

    /**
     * Time zone for the server.
     */
    private String serverTimeZone = null;

    /**
     * Time on the server.
     */
    private long serverTime = -1;

    /**
     * Constructor.
     */
    public BaseRequest() {
        
    }

    /**
     * Constructor.
     * 
     * @param processID    unique id to associate this request with its result.
     * @param requestType  request type.
     */
    public BaseRequest(int processID, RequestType requestType) {
        // Priority is left at its LOW default when this constructor is used.
        this.processID = processID;
        this.requestType = requestType;
    }
    
    /**
     * Constructor.
     * 
     * @param processID    unique id to associate this request with its result.
     * @param requestType  request type.
     * @param priority     priority.
     */
    public BaseRequest(int processID, RequestType requestType, Priority priority) {
        this.processID = processID;
        this.requestType = requestType;
        this.priority = priority;
    }
    
    /**
     * Gets the process ID.
     * 
     * @return int
     */
    public int getProcessID() {
        return processID;
    }
    
    /**
     * Gets the request type.
     * 
     * @return RequestType 
     */
    public RequestType getRequestType() {
        return requestType;
    }
    
    /**
     * Gets the attachments.
     * 
     * @return  array of attachments.
     */
    public Attachment[] getAttachments() {
        return attachments;
    }

    /**
     * Sets the attachments.
     * 
     * @param attachments  attachments.
     */
    public void setAttachments(Attachment[] attachments) {
        this.attachments = attachments;
    }

    /**
     * Gets the input properties.
     * 
     * @return  name-value pairs.
     */
    public Properties getInputProperties() {
        return inputProperties;
    }

    /**
     * Sets the input properties.
     * 
     * @param inputProperties  name-value pairs.
     */
    public void setInputProperties(Properties inputProperties) {
        this.inputProperties = inputProperties;
    }

    /**
     * Gets the priority.
     * 
     * @return  the priority.
     */
    public Priority getPriority() {
        return priority;
    }
    
    /**
     * Gets the server locale.
     * 
     * @return  the server locale
     */
    public String getServerLocale() {
        return serverLocale;
    }

    /**
     * Sets the server locale.
     * 
     * @param serverLocale  the server locale
     */
    public void setServerLocale(String serverLocale) {
        this.serverLocale = serverLocale;
    }

    /**
     * Gets the server time zone.
     * 
     * @return  the server time zone
     */
    public String getServerTimeZone() {
        return serverTimeZone;
    }

    /**
     * Sets the server time zone.
     * 
     * @param serverTimeZone  the server time zone
     */
    public void setServerTimeZone(String serverTimeZone) {
        this.serverTimeZone = serverTimeZone;
    }

    /**
     * Gets the server time.
     * 
     * @return  the server time. Is -1 if not set.
     */
    public long getServerTime() {
        return serverTime;
    }

    /**
     * Sets the server time.
     * 
     * @param serverTime  the server time.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public boolean requiresServerStyleLogs() {
        // A null request type, as left by the no-argument constructor, yields false rather than an
        // exception.
        return typesRequiringServerStyleLogs.contains(requestType);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return toString(true);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BaseRequest)) {
            return false;
        }
        BaseRequest br = (BaseRequest) o;
        // Equality rests on the process ID alone, so two requests of different types or subclasses
        // with the same ID compare equal.
        return getProcessID() == br.getProcessID();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Matches equals: equal process IDs give equal hash codes, which keeps hash-based
        // collections consistent.
        return processID;
    }

    /**
     * To string, for subclasses.
     * 
     * @param header true if want class name and square brackets, false otherwise.
     * @return  String
     */
    public String toString(boolean header) {
        // Subclasses call this with header false and prepend their own header, so each level emits
        // its fields once inside a single bracket pair.
        StringBuffer sb = new StringBuffer();
        if (header) {
            sb.append(getClass().getName()).append("[");
        }
        // Every field is followed by ", ", so the output ends in ", ]" when the header is on.
        sb.append("processID=").append(processID).append(", ");
        sb.append("requestType=").append(requestType).append(", ");
        if (header) {
            sb.append("]");
        }
        return sb.toString();
    }

}
