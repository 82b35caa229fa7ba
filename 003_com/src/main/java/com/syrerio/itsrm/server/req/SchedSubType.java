/*
 * Holds one short constant, zero, whose name marks it as no longer in use.
 */
package com.syrerio.itsrm.server.req;

public class SchedSubType {

    public static final short DONT_USE_ANYMORE = 0;
 }
