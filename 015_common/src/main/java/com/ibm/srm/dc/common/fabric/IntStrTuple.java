/*
 * Holds an int paired with a string; createPortRange reads only the int, through getInt, which
 * unboxes the stored Integer.
 */
package com.ibm.srm.dc.common.fabric;

public class IntStrTuple {
    protected Integer intVal;
    protected String strVal;

    public IntStrTuple(int intVal, String strVal) {
        this.intVal = intVal;
        this.strVal = strVal;
    }

    public int getInt() {
        return intVal;
    }

    public String getString() {
        return strVal;
    }

}
