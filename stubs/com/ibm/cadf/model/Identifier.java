/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

import java.util.UUID;

/** Identifiers of CADF events and resources. */
public class Identifier {

    /** @return a new identifier, unique to this event */
    public static String generateUniqueId() {
        return UUID.randomUUID().toString();
    }
}
