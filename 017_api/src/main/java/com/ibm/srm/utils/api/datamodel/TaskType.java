/*
 * Maps each kind of task to a fixed integer code and looks constants up by that code or by their
 * exact constant name. Each constant passes its code to the constructor, and getNumber returns it.
 * forNumber switches over the codes 1 through 33 and forName over the 33 matching names; anything
 * else leaves the result null. UNRECOGNIZED carries -1, but neither lookup has a case for it, so
 * neither one ever returns it. A new constant needs a case in both switches, or both lookups will
 * return null for it.
 */
package com.ibm.srm.utils.api.datamodel;

/**
 * Codes run from 1 to 33 with no gaps or repeats, and each matches one case in forNumber. The
 * constant's own identifier is the string that forName matches.
 */
public enum TaskType {
    ADD_SYSTEM(1),
    REMOVE_SYSTEM(2),
    UPDATE_SYSTEM_SCHEDULE(3),
    UPDATE_SYSTEM_CREDENTIALS(4),
    DISCOVERY(5),
    FAILOVER(6),
    TEST_CONNECTION(7),
    START_PROBE_COLLECTION(8),
    STOP_PROBE_COLLECTION(9),
    UPLOAD_SYSTEM_LOGS(10),
    START_PERFORMANCE_COLLECTION(11),
    STOP_PERFORMANCE_COLLECTION(12),
    START_EVENT_COLLECTION(13),
    STOP_EVENT_COLLECTION(14),
    RESTART_ALL_COLLECTIONS(15),
    REPORT(16),
    UPGRADE_DATA_COLLECTOR(17),
    EXPIRE_EXECUTION(18),
    EXPIRE_TASK(19),
    UPLOAD_COLLECTOR_LOGS(20),
    STOP_ALL_COLLECTIONS(21),
    START_ALL_COLLECTIONS(22),
    RUN_PROBE_NOW(23),
    EXPIRE_NEXT_SCHEDULED_EXECUTION(24),
    EXPORT_PERFORMANCE_DATA(25),
    CREATE_TICKET(26),
    UPDATE_COLLECTOR_SETTINGS(27),
    RENEW_TOKEN(28),
    WARRANTY_CHECK(29),
    CLEANUP_OUT_OF_WARRANTY_SYSTEMS(30),
    SWITCH_DC_ACH(31),
    CAPACITY_FORECAST(32),
    WARRANTY_SALES_ALERT(33),

    
    /**
     * Has code -1, yet forNumber(-1) and forName("UNRECOGNIZED") both return null. Code gets this
     * constant only by naming it directly, not through either lookup.
     */
    UNRECOGNIZED(-1);

    /**
     * Enum value
     */
    private int value;
  
    /**
     * Constructor
     */
    private TaskType(int value) {
      // Sets the code that getNumber reports; for example, DISCOVERY(5) stores 5.
      this.value = value;
    }
    
    
    /**
     * Returns the declared code, so for every constant except UNRECOGNIZED, forNumber(getNumber())
     * gives back the same constant; UNRECOGNIZED gives -1, and forNumber(-1) is null.
     */
    public int getNumber() {
        return value;
    }
    
    /**
     * Each case from 1 to 33 assigns one constant, and there is no default branch. So 0, negative
     * numbers and anything above 33 leave result null. Example: forNumber(17) returns
     * UPGRADE_DATA_COLLECTOR, and forNumber(34) returns null.
     */
    public static TaskType forNumber(int value) {
        TaskType result = null;
        switch(value) {
        case 1:
            result = ADD_SYSTEM;
            break;
        case 2:
            result = REMOVE_SYSTEM;
            break;
        case 3:
            result = UPDATE_SYSTEM_SCHEDULE;
            break;
        case 4:
            result = UPDATE_SYSTEM_CREDENTIALS;
            break;
        case 5:
            result = DISCOVERY;
            break;
        case 6:
            result = FAILOVER;
            break;
        case 7:
            result = TEST_CONNECTION;
            break;
        case 8:
            result = START_PROBE_COLLECTION;
            break;
        case 9:
            result = STOP_PROBE_COLLECTION;
            break;
        case 10:
            result = UPLOAD_SYSTEM_LOGS;
            break;
        case 11:
            result = START_PERFORMANCE_COLLECTION;
            break;
        case 12:
            result = STOP_PERFORMANCE_COLLECTION;
            break;
        case 13:
            result = START_EVENT_COLLECTION;
            break;
        case 14:
            result = STOP_EVENT_COLLECTION;
            break;
        case 15:
            result = RESTART_ALL_COLLECTIONS;
            break;
        case 16:
            result = REPORT;
            break;
        case 17:
            result = UPGRADE_DATA_COLLECTOR;
            break;
        case 18:
            result = EXPIRE_EXECUTION;
            break;
        case 19:
            result = EXPIRE_TASK;
            break;
        case 20:
            result = UPLOAD_COLLECTOR_LOGS;
            break;
        case 21:
            result = STOP_ALL_COLLECTIONS;
            break;
        case 22:
            result = START_ALL_COLLECTIONS;
            break;
        case 23:
            result = RUN_PROBE_NOW;
            break;
        case 24:
            result = EXPIRE_NEXT_SCHEDULED_EXECUTION;
            break;
        case 25:
            result = EXPORT_PERFORMANCE_DATA;
            break;
        case 26:
            result = CREATE_TICKET;
            break;
        case 27:
            result = UPDATE_COLLECTOR_SETTINGS;
            break;
        case 28:
            result = RENEW_TOKEN;
            break;
        case 29:
            result = WARRANTY_CHECK;
        break;
        case 30:
            result = CLEANUP_OUT_OF_WARRANTY_SYSTEMS;
        break;
        case 31:
            result = SWITCH_DC_ACH;
        break;
        case 32:
            result = CAPACITY_FORECAST;
        break;
        case 33:
            result = WARRANTY_SALES_ALERT;
        break;
}
        // A null here means the code had no matching case, so callers must check for null before
        // using the result.
        return result;
    }
    
    /**
     * Matching is exact and case-sensitive, so "discovery" or "DISCOVERY " returns null. A null
     * name throws NullPointerException, because a switch on a String dereferences its argument.
     * Unlike valueOf, an unknown name returns null rather than throwing IllegalArgumentException.
     */
    public static TaskType forName(String name) {
        TaskType result = null;
        switch(name) {
        case "ADD_SYSTEM":
            result = ADD_SYSTEM;
            break;
        case "REMOVE_SYSTEM":
            result = REMOVE_SYSTEM;
            break;
        case "UPDATE_SYSTEM_SCHEDULE":
            result = UPDATE_SYSTEM_SCHEDULE;
            break;
        case "UPDATE_SYSTEM_CREDENTIALS":
            result = UPDATE_SYSTEM_CREDENTIALS;
            break;
        case "DISCOVERY":
            result = DISCOVERY;
            break;
        case "FAILOVER":
            result = FAILOVER;
            break;
        case "TEST_CONNECTION":
            result = TEST_CONNECTION;
            break;
        case "START_PROBE_COLLECTION":
            result = START_PROBE_COLLECTION;
            break;
        case "STOP_PROBE_COLLECTION":
            result = STOP_PROBE_COLLECTION;
            break;
        case "UPLOAD_SYSTEM_LOGS":
            result = UPLOAD_SYSTEM_LOGS;
            break;
        case "START_PERFORMANCE_COLLECTION":
            result = START_PERFORMANCE_COLLECTION;
            break;
        case "STOP_PERFORMANCE_COLLECTION":
            result = STOP_PERFORMANCE_COLLECTION;
            break;
        case "START_EVENT_COLLECTION":
            result = START_EVENT_COLLECTION;
            break;
        case "STOP_EVENT_COLLECTION":
            result = STOP_EVENT_COLLECTION;
            break;
        case "RESTART_ALL_COLLECTIONS":
            result = RESTART_ALL_COLLECTIONS;
            break;
        case "REPORT":
            result = REPORT;
            break;
        case "UPGRADE_DATA_COLLECTOR":
            result = UPGRADE_DATA_COLLECTOR;
            break;
        case "EXPIRE_EXECUTION":
            result = EXPIRE_EXECUTION;
            break;
        case "EXPIRE_TASK":
            result = EXPIRE_TASK;
            break;
        case "UPLOAD_COLLECTOR_LOGS":
            result = UPLOAD_COLLECTOR_LOGS;
            break;
        case "STOP_ALL_COLLECTIONS":
            result = STOP_ALL_COLLECTIONS;
            break;
        case "START_ALL_COLLECTIONS":
            result = START_ALL_COLLECTIONS;
            break;
        case "RUN_PROBE_NOW":
            result = RUN_PROBE_NOW;
            break;
        case "EXPIRE_NEXT_SCHEDULED_EXECUTION":
            result = EXPIRE_NEXT_SCHEDULED_EXECUTION;
            break;
        case "EXPORT_PERFORMANCE_DATA":
            result = EXPORT_PERFORMANCE_DATA;
            break;
        case "CREATE_TICKET":
            result = CREATE_TICKET;
            break;
        case "UPDATE_COLLECTOR_SETTINGS":
            result = UPDATE_COLLECTOR_SETTINGS;
            break;
        case "RENEW_TOKEN":
            result = RENEW_TOKEN;
            break;
        case "WARRANTY_CHECK":
           result = WARRANTY_CHECK;
        break;
        case "CLEANUP_OUT_OF_WARRANTY_SYSTEMS":
           result = CLEANUP_OUT_OF_WARRANTY_SYSTEMS;
        break;
        case "SWITCH_DC_ACH":
           result = SWITCH_DC_ACH;
        break;
        case "CAPACITY_FORECAST":
           result = CAPACITY_FORECAST;
        break;
        case "WARRANTY_SALES_ALERT":
           result = WARRANTY_SALES_ALERT;
        break;
}
        // Null here means the name matched none of the 33 cases, which includes "UNRECOGNIZED"
        // itself.
        return result;
    }
}
