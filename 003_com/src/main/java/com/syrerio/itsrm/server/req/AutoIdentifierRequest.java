/*
 * Serializable request holding an identifier type and a count, both plain ints that are read and
 * written through getters and setters.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class AutoIdentifierRequest implements Serializable {

    private static final long serialVersionUID = 5460550011806185206L;

    private int identifierType;

    private int identifierCount;

    /**
     * Both values start at zero, so a request built this way and never set carries type 0 with a
     * count of 0.
     */
    public AutoIdentifierRequest() {
        this.identifierType = 0;
        this.identifierCount = 0;
    }

    public AutoIdentifierRequest(int identifierType, int identifierCount) {
        this.identifierType = identifierType;
        this.identifierCount = identifierCount;
    }

    public int getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(int identifierType) {
        this.identifierType = identifierType;
    }

    public int getIdentifierCount() {
        return identifierCount;
    }

    public void setIdentifierCount(int identifierCount) {
        this.identifierCount = identifierCount;
    }
}
