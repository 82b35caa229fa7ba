/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

import java.io.Serializable;

/** The credential a resource acted with: the account name (token) and its type. */
public class Credential implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String token;

    public Credential(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }
}
