package com.ibm.tpc.dmc.api;

import com.ibm.tpc.dmc.ElementManagerMgmtConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;

/**
 * Describes an element manager known to the data store.
 */
public class ElementManager  implements Serializable, Cloneable
{
	/**
	 * Changing this value makes serialized instances from older builds fail to deserialize.
	 */
	static final long serialVersionUID = -4566583863427655040L;  // Used to guarantee version compatibility.

    private static final String CLASSNAME = ElementManager.class.getName();

    private static final ILogger trcLogger = LogManagerFactory.getTraceLogger(ElementManagerMgmtConstants.TRC_LOGGER);

    /**
     * Used as the "not yet assigned" id; the default constructor also uses it for cimomId instead
     * of NO_ASSOCIATED_CIMOM.
     */
    public static final int INVALID_ID = Integer.MIN_VALUE;

    /**
     * A cimomId value meaning no CIMOM is associated. It differs from INVALID_ID, which marks an
     * unset value.
     */
    public static final int NO_ASSOCIATED_CIMOM = -1;

    private int id;
    private String url;
    private String displayName;
    private String description;
    private String version;
    private ElementManagerType type;
    private ElementManagerStatus status;
    private Timestamp statusTimestamp;
    private int cimomId;

    /**
     * Creates a ElementManager with default values.
     */
    public ElementManager() {
        // All references are null and both ids are INVALID_ID, so callers must set fields before
        // relying on them.
        this(INVALID_ID, null, null, null, null, null, null, null, INVALID_ID);
    }

    /**
     * Creates a ElementManager.
     *
     * @param id A int representing the id
     * @param url A String representing the url
     * @param displayName A String representing the displayName
     * @param description A String representing the description
     * @param version A String representing the version
     * @param type A ElementManagerType representing the type
     * @param status A ElementManagerStatus representing the status
     * @param statusTimestamp A Timestamp representing the statusTimestamp
     * @param cimomId A int representing the cimomId
     */
    public ElementManager(int id, String url, String displayName, String description, String version, ElementManagerType type, ElementManagerStatus status, Timestamp statusTimestamp, int cimomId) {
        setId(id);
        setUrl(url);
        setDisplayName(displayName);
        setDescription(description);
        setVersion(version);
        setType(type);
        setStatus(status);
        setStatusTimestamp(statusTimestamp);
        setCimomId(cimomId);
    }

    /**
     * Creates a copy of this object with its own copy of the status timestamp.
     *
     * @return An Object containing the copy.
     */
    public Object clone() throws CloneNotSupportedException
    {
        ElementManager clone = (ElementManager)super.clone();
        // Timestamp is mutable, so it is copied; the other references are shared with the
        // original.
        clone.statusTimestamp = (statusTimestamp != null) ? (Timestamp)statusTimestamp.clone(): null;
        return clone;
    }

    /**
     * Copies the contents of the ElementManager. This is only a shallow copy.
     *
     * @param em A ElementManager representing the ElementManager to be copied.
     */
    public void copy(ElementManager em) {
        // The fields are assigned directly, with no copying, so this object and em share the same
        // Timestamp and other references. Throws NullPointerException if em is null.
        setId(em.getId());
        setUrl(em.getUrl());
        setDisplayName(em.getDisplayName());
        setDescription(em.getDescription());
        setVersion(em.getVersion());
        setType(em.getType());
        setStatus(em.getStatus());
        setStatusTimestamp(em.getStatusTimestamp());
        setCimomId(em.getCimomId());
    }

    /**
     * This represents the ID of the CIMOM associated with this Element Manager.
     * A value of NO_ASSOCIATED_CIMOM indicates there is no CIMOM associated
     * with this Element Manager.
     *
     * @return An int representing the cimomId
     */
    public int getCimomId() {
        return cimomId;
    }

    /**
     * This is a user set description for the ElementManager (Optional).
     *
     * @return A String representing the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * This is a readable name associated with the element manager.
     *
     * @return A String representing the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * This can be used to display a human readable name associated with the Element Manager. 
     * This routine will first try to return the element manager display name and if null or zero 
     * length will then try to return a subset of the URL name.
     *
     * @return A String representing a user friendly name associated with the element manager.
     */
    public String getUserFriendlyName() {
        String name = getDisplayName();
        // A display name that is blank after trimming counts as missing, the same as null.
        if ((name == null) || (name.trim().length() == 0) ) {
            try {
                // If url is null, the URL constructor throws MalformedURLException and the
                // fallback becomes the empty string.
                URL u = new URL(getUrl());
                name = new StringBuffer().append(u.getProtocol()).append("://").append(u.getHost()).toString();
            } catch (MalformedURLException mue) {
                if (trcLogger.isLogging())
                    trcLogger.exception(
                        IRecordType.TYPE_ERR,
                        CLASSNAME,
                        "getUserFriendlyName",
                        mue);
                // Never returns null: an unparsable URL yields "".
                name = "";
            }
        }
        return name;
    }


    /**
     * This is a unique ID for the element manager in the data store.
     *
     * @return An int representing the Id of the element manager
     */
    public int getId() {
        return id;
    }

    /**
     * This is a value representing the current status of the element manager.
     *
     * @return An ElementManagerStatus representing the status of the element manager
     */
    public ElementManagerStatus getStatus() {
        return status;
    }

    /**
     * This is a timestamp value representing the current status of the element manager.
     *
     * @return An Timestamp representing the status timestamp of the element manager
     */
    public Timestamp getStatusTimestamp() {
        return statusTimestamp;
    }

    /**
     * This is the type of element manager.
     *
     * @return An ElementManagerType representing the type of the element manager
     */
    public ElementManagerType getType() {
        return type;
    }

    /**
     * This is the URL by which the element manager can be contacted.
     *
     * @return A String representing the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * This is a String representation of the version of the element manager.
     *
     * @return A String representing the version
     */
    /**
     * Whether the element manager was discovered with an identifier in place of a URL (no scheme
     * such as "https://"), so it cannot be connected to or resolved as one.
     */
    public boolean isKnownNonUrl() {
        return url != null && url.indexOf("://") < 0;
    }

    public String getVersion() {
        return version;
    }

    /**
     * This represents the ID of the CIMOM associated with this Element Manager.
     * A value of NO_ASSOCIATED_CIMOM indicates there is no CIMOM associated
     * with this Element Manager.
     *
     * @param cimomId An int representing the id to set
     */
    public void setCimomId(int cimomId) {
        this.cimomId = cimomId;
    }

    /**
     * This is a user set description for the ElementManager (Optional).
     *
     * @param description A String representing the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * This is a readable name associated with the element manager.
     *
     * @param displayName A String representing the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * This is a unique ID for the element manager in the data store.
     *
     * @param id An int representing the Id of the element manager
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * This is a value representing the current status of the element manager.
     *
     * @param status A ElementManagerStatus representing the status of the element manager
     */
    public void setStatus(ElementManagerStatus status) {
        this.status = status;
    }

    /**
     * This is a timestamp value representing the current status of the element manager.
     *
     * @param statusTimestamp A Timestamp representing the status timestamp of the element manager
     */
    public void setStatusTimestamp(Timestamp statusTimestamp) {
        this.statusTimestamp = statusTimestamp;
    }

    /**
     * This is the type of element manager.
     *
     * @param type A ElementManagerType representing the type of the element manager
     */
    public void setType(ElementManagerType type) {
        this.type = type;
    }

    /**
     * This is the URL by which the element manager can be contacted.
     *
     * @param url A String representing the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This is a String representation of the version of the element manager.
     *
     * @param version A String representing the version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String toString() {
        // Null fields are printed as "null" within the quotes.
        StringBuffer buffer = new StringBuffer("ElementManager[");
        buffer.append(" id = \"" + getId() + "\"");
        buffer.append(" url = \"" + getUrl() + "\"");
        buffer.append(" displayName = \"" + getDisplayName() + "\"");
        buffer.append(" description = \"" + getDescription() + "\"");
        buffer.append(" version = \"" + getVersion() + "\"");
        buffer.append(" type = \"" + getType() + "\"");
        buffer.append(" status = \"" + getStatus() + "\"");
        buffer.append(" statusTimestamp = \"" + getStatusTimestamp() + "\"");
        buffer.append(" cimomId = \"" + getCimomId() + "\"");
        buffer.append(" ]");
        return buffer.toString();
    }
}
