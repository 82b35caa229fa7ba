/*
 * Numeric codes in four groups, state, completion, origin and action, each with an unknown value
 * of 0.
 */
package com.ibm.srm.utils.api.constants;

public interface PMMonitorStateConstants {
    public static final short state_unknown     = 0;
    public static final short state_inactive    = 1;
    public static final short state_starting    = 2;
    public static final short state_active      = 3;
    public static final short state_spinning    = 4;
    public static final short state_stopping    = 5;
    public static final short state_purging     = 6;
    public static final short state_deleting    = 7;
    /**
     * Aliases the highest state code, 7, so valid states run from 0 to state_last; a state added
     * after it needs this alias moved.
     */
    public static final short state_last        = state_deleting;

    public static final short comp_unknown      = 0;
    public static final short comp_completed    = 1;
    public static final short comp_warning      = 2;
    public static final short comp_failed       = 3;
    public static final short comp_canceled     = 4;
    public static final short comp_shutdown     = 5;
    public static final short comp_last         = comp_shutdown;

    // constants for origin
    public static final short origin_unknown    = 0;
    public static final short origin_ibm        = 1;
    public static final short origin_default    = 2;
    public static final short origin_user       = 3;

    public static final short action_none       = 1;
    /**
     * Unknown is declared after none in this group, but its value is still 0 and none is 1.
     */
    public static final short action_unknown    = 0;
    public static final short action_alert      = 2;
    public static final short action_stop       = 3;
    public static final short action_alert2     = 4;
    /**
     * Highest action code, 4; the origin group has no such bound.
     */
    public static final short action_last       = action_alert2;

}
