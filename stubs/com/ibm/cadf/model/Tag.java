/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry.
 */
package com.ibm.cadf.model;

/** A tag of a CADF event, in the form name:value. */
public class Tag {
}
