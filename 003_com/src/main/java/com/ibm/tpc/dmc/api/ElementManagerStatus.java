/*
 * Represents an element manager's status as a small set of shared instances keyed by a short id.
 * toStatus turns a stored integer back into one of the three constants, and equals and hashCode go
 * by id alone, so a deserialized copy still equals its constant.
 */
package com.ibm.tpc.dmc.api;

import java.io.Serializable;

/**
 * Status of an element manager.
 */
public class ElementManagerStatus implements Serializable
{
	static final long serialVersionUID = -9145959586163126319L;

    public static final short  ID_UNKNOWN = 0;
    public static final short  ID_AVAILABLE = 1;
    public static final short  ID_UNAVAILABLE = 2;

    public static final ElementManagerStatus UNKNOWN = new ElementManagerStatus(ID_UNKNOWN);
    public static final ElementManagerStatus AVAILABLE = new ElementManagerStatus(ID_AVAILABLE);
    public static final ElementManagerStatus UNAVAILABLE = new ElementManagerStatus(ID_UNAVAILABLE);

    private short id;

    public static ElementManagerStatus toStatus(int statusId) {
        ElementManagerStatus status;
        switch(statusId) {
            case ID_AVAILABLE:
                status = AVAILABLE;
                break;

            case ID_UNAVAILABLE:
                status = UNAVAILABLE;
                break;

            // Any other id, such as 7 or a negative value, yields UNKNOWN instead of failing, so
            // toStatus never returns null.
            default:
                status = UNKNOWN;
        }
        return status;
    }

    private ElementManagerStatus(short id) {
        this.id = id;
    }

    public boolean equals(Object object) {
        return (object instanceof ElementManagerStatus) && (this.id == ((ElementManagerStatus)object).id);
    }

    public short getId() {
        return id;
    }

    /**
     * Equal ids give equal hashes, matching equals; the short id widens to the int result.
     */
    public int hashCode() {
        return getId();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("ElementManagerStatus[");
        buffer.append(" id = ").append(getId());
        buffer.append(" ]");
        return buffer.toString();
    }
}
