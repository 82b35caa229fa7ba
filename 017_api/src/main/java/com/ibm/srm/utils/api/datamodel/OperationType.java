/*
 * Maps operation kinds to fixed numbers and names and back.
 */
package com.ibm.srm.utils.api.datamodel;

public enum OperationType {
    ADD(0),
    UPDATE(1),
    DELETE(2),
    DELETE_RELATIONSHIP(3),
    READ(4),

    UNRECOGNIZED(-1);

    private int value;

    private OperationType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Unknown numbers, -1 included, return null rather than UNRECOGNIZED; forName does the same
     * for unknown names and throws NullPointerException for a null name.
     */
    public static OperationType forNumber(int value) {
        switch (value) {
            case 0: return ADD;
            case 1: return UPDATE;
            case 2: return DELETE;
            case 3: return DELETE_RELATIONSHIP;
            case 4: return READ;
            default: return null;
        }
    }

    public static OperationType forName(String name) {
        switch (name) {
            case "ADD": return ADD;
            case "UPDATE": return UPDATE;
            case "DELETE": return DELETE;
            case "DELETE_RELATIONSHIP": return DELETE_RELATIONSHIP;
            case "READ": return READ;
            default: return null;
        }
    }
}
