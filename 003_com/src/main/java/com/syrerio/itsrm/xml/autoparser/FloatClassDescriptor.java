package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

/**
 * Describes a float object.
 */
class FloatClassDescriptor extends ClassDescriptor {

    /**
     * Constructor.
     */
    public FloatClassDescriptor() {
        super(Float.TYPE);
    }


    /**
     * Overrides ClassDescriptor.setUpValue(Object).
     * Converts a string to a float and stores it as value.
     * Throws an Exception if it doesn't work.
     */
    protected void setUpValue(Object self)
    throws LocalizableException {
        String s = self.toString();
        try {
            // parseFloat accepts the same forms as parseDouble, and values outside float range
            // become infinity rather than failing.
            value = Float.parseFloat(s);
        } catch (NumberFormatException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FloatClassDescriptor.class.getName(),
                                      "setUpValue",
                                      e);
            }

            Object[] parms = { getValueClassName(), s };
            throw new LocalizableException("GEN0522E", parms);
        }
    }


    /**
     * Overrides ClassDescriptor.doSetValue(Object, FieldDescriptor).
     * Uses the setXXX() family to set the value.
     */
    protected void doSetValue(Object parent, FieldDescriptor parentField) {
        parentField.setFloat(parent, value);
    } // doSetValue


    /**
     * Overrides ClassDescriptor.doSetArrayElement(Object, int).
     */
    protected void doSetArrayElement(Object array, int index)
    throws IllegalArgumentException {
        Array.setFloat(array, index, value);
    }


    /**
     * Retrieves a class name that will be reported if setUpValue()
     * does not work.
     * Overrides ClassDescriptor.getValueClassName().
     */
    protected String getValueClassName() {
        return "float";
    } // getValueClassName


    /**
     * This gets a field from a Java object as a string.
     * Overrides ClassDescriptor.formatField(Object, FieldDescriptor).
     */
    public String formatField(Object object, FieldDescriptor field) {
        // The field is read through native code as a float, so the field must be of that type.
        value = field.getFloat(object);
        return Float.toString(value);
    }


    /**
     * This gets an array element from an array of Java objects as
     * a string.
     * Overrides ClassDescriptor.formatArrayElement(Object, int).
     */
    public String formatArrayElement(Object array, int index) {
        value = Array.getFloat(array, index);
        return Float.toString(value);
    }


    /**
     * Temporarily stored value
     */
    private float value;
}//FloatClassDescriptor
