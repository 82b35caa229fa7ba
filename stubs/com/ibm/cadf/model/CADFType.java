/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

/** The CADF vocabularies used by events. */
public class CADFType {

    /** The kinds of CADF event; value is the name written in the event. */
    public enum EVENTTYPE {
        ACTIVITY("activity"), MONITOR("monitor"), CONTROL("control");

        public final String value;

        EVENTTYPE(String value) {
            this.value = value;
        }
    }
}
