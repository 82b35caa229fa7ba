package com.syrerio.itsrm.xml.autoparser;

import java.lang.reflect.Array;

////////////////////////////////////////////////////////////////////////////////
// Describes String values: parsed from the element text as it is, and
// formatted with XML escaping where the text needs it.
class StringClassDescriptor extends ClassDescriptor
	implements Formatter.CharAccessor {

    ////////////////////////////////////////////////////////////////////////////
    private String value;

    ////////////////////////////////////////////////////////////////////////////
    public StringClassDescriptor(){
        super(String.class);
    }

    ////////////////////////////////////////////////////////////////////////////
    protected void setUpValue(Object self){
        // A value that is not a String is stored as its toString() text. Null stays null.
        value = (self != null) ? self.toString() : null;
    }

    ////////////////////////////////////////////////////////////////////////////
    protected void doSetValue(Object parent, FieldDescriptor parentField){
        parentField.setObject(parent, value);
    }

    ////////////////////////////////////////////////////////////////////////////
    protected void doSetArrayElement(Object array, int index)
            throws IllegalArgumentException {
        Array.set(array, index, value);
    }

    ////////////////////////////////////////////////////////////////////////////
    protected String getValueClassName(){
        return getClassName(value);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Implement CharAccessor
    public int length(){
        // Reads whatever value was stored last, which is why format() must run right after value
        // is set. A null value throws NullPointerException here.
        return value.length();
    }
    public char charAt(int index){
        return value.charAt(index);
    }

    ////////////////////////////////////////////////////////////////////////////
    public String formatField(Object object, FieldDescriptor field){
        // The value is kept in the field so that Formatter.escape can read it through the
        // CharAccessor methods. Two formatting calls must not overlap on one instance.
        value = (String)field.getObject(object);
        return format();
    }

    ////////////////////////////////////////////////////////////////////////////
    public String formatArrayElement(Object array, int index){
        value = (String)Array.get(array, index);
        return format();
    }

    ////////////////////////////////////////////////////////////////////////////
    private String format(){
        // Formatter.escape() returns null when no escaping is required.
        String result = Formatter.escape(this);
        // No escaping needed means the string is returned unchanged.
        if (result == null){
            result = value;
        }
        return result;
    }
} // End of StringClassDescriptor class
