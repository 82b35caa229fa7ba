/*
 * Defines constants shared by the SAN event processors: event priority bounds, numeric event type
 * codes with matching text tags, and dotted item paths into SmartEvent data. The type codes run
 * from 0 to 13 without gaps, and each code doubles as the index of its tag in eventTypeTags.
 * Adding a type therefore means adding a code and a tag at the same position. Because the
 * interface extends Serializable, any class that implements it to reach these constants also
 * becomes serializable.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import java.io.Serializable;

/**
 * Some constants needed in the SAN manager event
 * processors.
 */

public interface EventConstants extends Serializable
{
     public static final int EVENT_TIMESTAMP_EQUALITY_TOLERANCE = 1;
     
     /**
      * Priorities are ordered so that a larger number means a higher priority, from 0 up to 2.
      */
     public static final int EVENT_PRIORITY_MIN = 0;
     public static final int EVENT_PRIORITY_NORM = 1;
     public static final int EVENT_PRIORITY_MAX = 2;

    /**
     * These codes must stay consecutive from 0 because they are used as array indices;
     * EVENTTYPE_UNKNOWN at 13 is the last one.
     */
    public static final int EVENTTYPE_LINK_UP = 0;
    public static final int EVENTTYPE_LINK_DOWN = 1; 
    public static final int EVENTTYPE_ACTIVATED = 2;
    public static final int EVENTTYPE_DEACTIVATED = 3;
    public static final int EVENTTYPE_POWERON = 4;
    public static final int EVENTTYPE_POWEROFF = 5;
    public static final int EVENTTYPE_CHANGEAGENT_NOTRESPONDING = 6;
    public static final int EVENTTYPE_CHANGEAGENT_LOGGEDIN = 7;
    public static final int EVENTTYPE_CHANGEAGENT_LOGGEDOUT = 8;
    public static final int EVENTTYPE_LIP_REINITIALIZE = 9;
    public static final int EVENTTYPE_LIP_RESET = 10;
    public static final int EVENTTYPE_SCR_UPDATE = 11;
    public static final int EVENTTYPE_CHANGE_GENERAL = 12;
    public static final int EVENTTYPE_UNKNOWN = 13;

    public static final String TAG_CHANGEAGENT_SNMP = "Snmp";
    public static final String TAG_CHANGEAGENT_INBAND = "Inband";
    /**
     * Joins the segments of the SmartEvent item paths below, and each path also begins with it.
     */
    public static final String ITEM_SEPARATOR = ".";
     
    public static final String TAG_EVENTTYPE_LINK_UP = "LinkUp";
    public static final String TAG_EVENTTYPE_LINK_DOWN = "LinkDown";
    public static final String TAG_EVENTTYPE_ACTIVATED = "Activated";
    public static final String TAG_EVENTTYPE_DEACTIVATED = "Deactivated";
    public static final String TAG_EVENTTYPE_POWERON = "PowerOn";
    public static final String TAG_EVENTTYPE_POWEROFF = "PowerOff";
    public static final String TAG_EVENTTYPE_CHANGEAGENT_NOTRESPONDING = "ChangeAgentNotResponding";
    public static final String TAG_EVENTTYPE_CHANGEAGENT_LOGGEDIN = "ChangeAgentLoggedIn";
    public static final String TAG_EVENTTYPE_CHANGEAGENT_LOGGEDOUT = "ChangeAgentLoggedOut";    
    public static final String TAG_EVENTTYPE_LIP_REINITIALIZE = "LIPReinitialize";
    public static final String TAG_EVENTTYPE_LIP_RESET = "LIPReset";
    /**
     * The tag for SCR_UPDATE is "RSCN", so it cannot be built from the constant's name. Look it up
     * through eventTypeTags instead.
     */
    public static final String TAG_EVENTTYPE_SCR_UPDATE = "RSCN";
    public static final String TAG_EVENTTYPE_CHANGE_GENERAL = "ChangeEvent";
    public static final String TAG_EVENTTYPE_UNKNOWN = "UnknownEvent";

    /**
     * Entry order must match the EVENTTYPE_ codes. For example, eventTypeTags[EVENTTYPE_LIP_RESET]
     * is eventTypeTags[10], which gives "LIPReset". There are fourteen entries, indices 0 to 13.
     */
    public static final String[] eventTypeTags = 
    { 
        TAG_EVENTTYPE_LINK_UP, 
        TAG_EVENTTYPE_LINK_DOWN,
        TAG_EVENTTYPE_ACTIVATED, 
        TAG_EVENTTYPE_DEACTIVATED,
        TAG_EVENTTYPE_POWERON,
        TAG_EVENTTYPE_POWEROFF, 
        TAG_EVENTTYPE_CHANGEAGENT_NOTRESPONDING, 
        TAG_EVENTTYPE_CHANGEAGENT_LOGGEDIN, 
        TAG_EVENTTYPE_CHANGEAGENT_LOGGEDOUT,
        TAG_EVENTTYPE_LIP_REINITIALIZE,
        TAG_EVENTTYPE_LIP_RESET,
        TAG_EVENTTYPE_SCR_UPDATE,
        TAG_EVENTTYPE_CHANGE_GENERAL,
        TAG_EVENTTYPE_UNKNOWN
    };
    
    // item paths of SmartEvent data
    public static final String TAG_EVENTTYPE = ITEM_SEPARATOR+"SmartEvent"+ITEM_SEPARATOR+"EventType";
    /**
     * TAG_PRIORITY evaluates to ".SmartEvent.Priority".
     */
    public static final String TAG_PRIORITY = ITEM_SEPARATOR+"SmartEvent"+ITEM_SEPARATOR+"Priority";
    public static final String TAG_DESCRIPTION = ITEM_SEPARATOR+"SmartEvent"+ITEM_SEPARATOR+"Description";
    /**
     * The action paths add a SmartAction level, so TAG_ACTIONTARGET evaluates to
     * ".SmartEvent.SmartAction.Target".
     */
    public static final String TAG_ACTIONTARGET = ITEM_SEPARATOR+"SmartEvent"+ITEM_SEPARATOR+"SmartAction"+ITEM_SEPARATOR+"Target";
    public static final String TAG_ACTIONTYPE = ITEM_SEPARATOR+"SmartEvent"+ITEM_SEPARATOR+"SmartAction"+ITEM_SEPARATOR+"ActionType";
    public static final String TAG_ACTIONDESCRIPTION = ITEM_SEPARATOR+"SmartEvent"+ITEM_SEPARATOR+"SmartAction"+ITEM_SEPARATOR+"ActionDescription";
}
