/*
 * Represents an element manager's type as shared instances keyed by a short id, of which only
 * UNKNOWN and DS8K are defined. toType maps a stored integer to one of them, and equals and
 * hashCode compare the id alone.
 */
package com.ibm.tpc.dmc.api;

import java.io.Serializable;

/**
 * Type of an element manager.
 */
public class ElementManagerType implements Serializable
{
	static final long serialVersionUID = -2300215303313120567L;

    public static final short  ID_UNKNOWN = 0;
    public static final short  ID_DS8K = 25;

    public static final ElementManagerType UNKNOWN = new ElementManagerType(ID_UNKNOWN);
    public static final ElementManagerType DS8K = new ElementManagerType(ID_DS8K);

    private short id;

    public static ElementManagerType toType(int typeId) {
        ElementManagerType type;
        switch(typeId) {
            case ID_DS8K:
                type = DS8K;
                break;

            // Any id other than 25, including 0, returns UNKNOWN; for example toType(3) gives
            // UNKNOWN, never null.
            default:
                type = UNKNOWN;
        }
        return type;
    }

    private ElementManagerType(short id) {
        this.id = id;
    }

    public boolean equals(Object object) {
        return (object instanceof ElementManagerType) && (this.id == ((ElementManagerType)object).id);
    }

    public short getId() {
        return id;
    }

    /**
     * The hash is the id itself, consistent with equals.
     */
    public int hashCode() {
        return getId();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("ElementManagerType[");
        buffer.append(" id = ").append(getId());
        buffer.append(" ]");
        return buffer.toString();
    }
}
