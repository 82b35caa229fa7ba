package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

/**
 * Describes a double object.
 */
class DoubleClassDescriptor extends ClassDescriptor {

    /**
     * Constructor.
     */
    public DoubleClassDescriptor() {
        super(Double.TYPE);
    }


    /**
     * Overrides ClassDescriptor.setUpValue().
     * Converts a string to a double and stores it as value.
     * Throws an Exception if it doesn't work.
     */
    protected void setUpValue(Object self)
    throws LocalizableException {
        String s = self.toString();
        try {
            // parseDouble allows surrounding whitespace, "NaN", "Infinity" and a trailing d or f
            // suffix, so these are all accepted.
            value = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(DoubleClassDescriptor.class.getName(),
                                      "setUpValue",
                                      e);
            }

            // The same message key is used by the float, int and long descriptors, with the type
            // name and the rejected text.
            Object[] parms = { getValueClassName(), s };
            throw new LocalizableException("GEN0522E", parms);
        }
    }


    /**
     * Overrides ClassDescriptor.doSetValue().
     * Uses the setXXX() family to set the value.
     */
    protected void doSetValue(Object parent, FieldDescriptor parentField) {
        parentField.setDouble(parent, value);
    } // doSetValue


    /**
     * Overrides ClassDescriptor.doSetArrayElement(Object, int).
     */
    protected void doSetArrayElement(Object array, int index)
    throws IllegalArgumentException {
        Array.setDouble(array, index, value);
    }


    /**
     * Retrieves a class name that will be reported if setUpValue()
     * does not work.
     * Overrides ClassDescriptor.getValueClassName().
     */
    protected String getValueClassName() {
        return "double";
    } // getValueClassName


    /**
     * This gets a field from a Java object as a string.
     * Overrides ClassDescriptor.formatField(Object, FieldDescriptor).
     */
    public String formatField(Object object, FieldDescriptor field) {
        // The field is read through native code, with no type check, so it must really be a
        // double.
        value = field.getDouble(object);
        return Double.toString(value);
    }


    /**
     * This gets an array element from an array of Java objects as
     * a string.
     * Overrides ClassDescriptor.formatArrayElement(Object, int).
     */
    public String formatArrayElement(Object array, int index) {
        value = Array.getDouble(array, index);
        return Double.toString(value);
    }


    /**
     * Temporarily stored value
     */
    private double value;
}//DoubleClassDescriptor
