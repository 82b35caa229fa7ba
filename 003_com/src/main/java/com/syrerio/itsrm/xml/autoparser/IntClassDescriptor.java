package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

/**
 * Describes an int object.
 */
class IntClassDescriptor extends ClassDescriptor {

    /**
     * Constructor.
     */
    public IntClassDescriptor() {
        super(Integer.TYPE);
    }


    /**
     * Overrides ClassDescriptor.setUpValue(Object).
     * Converts a string to an int and stores it as value.
     * Throws an Exception if it doesn't work.
     */
    protected void setUpValue(Object self)
    throws LocalizableException {
        String s = self.toString();
        // At most 4 bytes, so 8 hex digits; "0xFFFFFFFF" is accepted and intValue turns it into
        // -1.
        Long parsedVal = LongClassDescriptor.parseHex(s, 4);
        if (parsedVal != null) {
            // parseHex() returned real value
            value = parsedVal.intValue();
        } else {
            // Is not a valid hex number so parse like normal
            try {
                // Decimal input keeps to int range, unlike hex input, so "4294967295" fails here.
                value = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(IntClassDescriptor.class.getName(),
                                          "setUpValue",
                                          e);
                }

                Object[] parms = { getValueClassName(), s };
                throw new LocalizableException("GEN0522E", parms);
            }
        }
    }


    /**
     * Overrides ClassDescriptor.doSetValue(Object, FieldDescriptor).
     * Uses the setXXX() family to set the value.
     */
    protected void doSetValue(Object parent, FieldDescriptor parentField) {
        parentField.setInt(parent, value);
    } // doSetValue


    /**
     * Overrides ClassDescriptor.doSetArrayElement(Object, int).
     */
    protected void doSetArrayElement(Object array, int index)
    throws IllegalArgumentException {
        Array.setInt(array, index, value);
    }


    /**
     * Retrieves a class name that will be reported if setUpValue()
     * does not work.
     * Overrides ClassDescriptor.getValueClassName().
     */
    protected String getValueClassName() {
        return "int";
    } // getValueClassName


    /**
     * This gets a field from a Java object as a string.
     * Overrides ClassDescriptor.formatField(Object, FieldDescriptor).
     */
    public String formatField(Object object, FieldDescriptor field) {
        // The field is read through native code as an int, so the field must be of that type.
        value = field.getInt(object);
        return Integer.toString(value);
    }


    /**
     * This gets an array element from an array of Java objects as
     * a string.
     * Overrides ClassDescriptor.formatArrayElement(Object, int).
     */
    public String formatArrayElement(Object array, int index) {
        value = Array.getInt(array, index);
        return Integer.toString(value);
    }


    /**
     * Temporarily stored value
     */
    private int value;
}//IntClassDescriptor
