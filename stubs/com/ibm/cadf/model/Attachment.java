/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

import java.io.Serializable;

/** Extra content carried by a CADF event: its type, the content itself and a name. */
public class Attachment implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String typeURI;
    private final Object content;
    private final String name;

    public Attachment(String typeURI, Object content, String name) {
        this.typeURI = typeURI;
        this.content = content;
        this.name = name;
    }

    public String getTypeURI() {
        return typeURI;
    }

    public Object getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
