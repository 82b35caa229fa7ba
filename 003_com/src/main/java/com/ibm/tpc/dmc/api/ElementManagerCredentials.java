package com.ibm.tpc.dmc.api;

import java.io.Serializable;

/**
 * Credentials used by a user to access an element manager.
 */
public class ElementManagerCredentials implements Serializable
{
	/**
	 * Changing this value breaks deserialization of instances written by earlier builds.
	 */
	static final long serialVersionUID = 1463898910674449976L;  // Used to guarantee version compatibility.

    private int elementManagerId;
    private String userId;
    private String elementManagerUserId;
    private String elementManagerPassword;

    /**
     * Creates a new ElementManagerCredentials instance.
     *
     */
    public ElementManagerCredentials() {
        // Starts with no element manager bound, and userId, elementManagerUserId and
        // elementManagerPassword all null.
        this(ElementManager.INVALID_ID, null, null, null);
    }

    /**
     * Creates a new ElementManagerCredentials instance.
     *
     * @param elementManagerId A int representing the element manager id
     * @param userId A String representing the tpc user id
     * @param elementManagerUserId A String representing the element manager user id
     * @param elementManagerPassword A String representing the element manager password
     */
    public ElementManagerCredentials(int elementManagerId, String userId, String elementManagerUserId, String elementManagerPassword) {
        setElementManagerId(elementManagerId);
        setUserId(userId);
        setElementManagerUserId(elementManagerUserId);
        setElementManagerPassword(elementManagerPassword);
    }

    public int getElementManagerId() {
        return elementManagerId;
    }
    /**
     * Returns the password in plain form; only toString masks it.
     */
    public String getElementManagerPassword() {
        return elementManagerPassword;
    }
    public String getElementManagerUserId() {
        return elementManagerUserId;
    }
    public String getUserId() {
        return userId;
    }
    public void setElementManagerId(int elementManagerId) {
        this.elementManagerId = elementManagerId;
    }
    public void setElementManagerPassword(String elementManagerPassword) {
        this.elementManagerPassword = elementManagerPassword;
    }
    public void setElementManagerUserId(String elementManagerUserId) {
        this.elementManagerUserId = elementManagerUserId;
    }
    /**
     * The parameter name differs from the field, but it sets the same userId.
     */
    public void setUserId(String tpcUserId) {
        this.userId = tpcUserId;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("ElementManagerCredentials[");
        buffer.append(" elementManagerId = \"" + getElementManagerId() + "\"");
        buffer.append(" userId = \"" + getUserId() + "\"");
        buffer.append(" elementManagerUserId = \"" + getElementManagerUserId() + "\"");
        // The password is always printed as a fixed mask, so this string never shows it or its
        // length, even when it is null.
        buffer.append(" elementManagerPassword = \"*******\"" );
        buffer.append(" ]");
        return buffer.toString();
    }

}
