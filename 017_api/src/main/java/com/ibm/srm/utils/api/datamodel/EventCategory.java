/*
 * Maps each event category to a fixed integer code from 0 to 12, with UNRECOGNIZED at -1, and back
 * again by number or by exact name. Both lookups return null for anything they do not list,
 * UNRECOGNIZED included.
 */
package com.ibm.srm.utils.api.datamodel;

public enum EventCategory {
    UNSPECIFIED (0),
    OTHER (1),
    JOB (2),
    PERFORMANCE (3),
    SERVER (4),
    STORAGE_SYSTEM (5),
    APPLICATION (6),
    GENERAL_GROUP (7),
    CUSTOM (8),
    FABRIC (9),
    SWITCH (10),
    ENVIRONMENT (11),
    ENCLOSURE (12),
    UNRECOGNIZED (-1)
    ;

    private int value;

    private EventCategory(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * For example, forNumber(5) gives STORAGE_SYSTEM, while forNumber(13) and forNumber(-1) give
     * null.
     */
    public static EventCategory forNumber(int value) {
        switch (value) {
            case 0: return UNSPECIFIED;
            case 1: return OTHER;
            case 2: return JOB;
            case 3: return PERFORMANCE;
            case 4: return SERVER;
            case 5: return STORAGE_SYSTEM;
            case 6: return APPLICATION;
            case 7: return GENERAL_GROUP;
            case 8: return CUSTOM;
            case 9: return FABRIC;
            case 10: return SWITCH;
            case 11: return ENVIRONMENT;
            case 12: return ENCLOSURE;
            default: return null;
        }
    }

    /**
     * Case-sensitive; a null name throws NullPointerException because the switch dereferences the
     * String.
     */
    public static EventCategory forName(String name) {
        switch (name) {
            case "UNSPECIFIED": return UNSPECIFIED;
            case "OTHER": return OTHER;
            case "JOB": return JOB;
            case "PERFORMANCE": return PERFORMANCE;
            case "SERVER": return SERVER;
            case "STORAGE_SYSTEM": return STORAGE_SYSTEM;
            case "APPLICATION": return APPLICATION;
            case "GENERAL_GROUP": return GENERAL_GROUP;
            case "CUSTOM": return CUSTOM;
            case "FABRIC": return FABRIC;
            case "SWITCH": return SWITCH;
            case "ENVIRONMENT": return ENVIRONMENT;
            case "ENCLOSURE": return ENCLOSURE;
            default: return null;
        }
    }
}
