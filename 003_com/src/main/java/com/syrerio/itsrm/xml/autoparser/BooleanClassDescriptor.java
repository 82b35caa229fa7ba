/*
 * Converts text to and from the primitive boolean type. setUpValue, called by
 * ClassDescriptor.setValue or setArrayElement, parses the text into the value field, and
 * doSetValue or doSetArrayElement then writes that stored value, so the parse must come first. The
 * format methods turn a field or an array element back into "true" or "false".
 */
package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

class BooleanClassDescriptor extends ClassDescriptor {

    private boolean value;

    ////////////////////////////////////////////////////////////////////////////

    public BooleanClassDescriptor(){
        super(boolean.class);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void setUpValue(Object self) throws LocalizableException {

        // Matching ignores case because the text is uppercased first: "t", "True" and "1" all give
        // true, while "yes" falls through to the exception, whose parameters are the class name
        // and the uppercased text.
        String s = self.toString().toUpperCase();
        if (s.equals("TRUE") || s.equals("T") || s.equals("1")){
            value = true;
        }else if (s.equals("FALSE") || s.equals("F") || s.equals("0")){
            value = false;
        }else{
            Object[] parms = { getValueClassName(), s };
            throw new LocalizableException("GEN0522E", parms);
        }

    } // End of setUpValue()

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetValue(Object parent, FieldDescriptor parentField){
        parentField.setBoolean(parent, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetArrayElement(Object array, int index)
            throws IllegalArgumentException {
        Array.setBoolean(array, index, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected String getValueClassName(){
        return "boolean";
    }

    ////////////////////////////////////////////////////////////////////////////

    public String formatField(Object object, FieldDescriptor field){

        boolean value = field.getBoolean(object);
        return format(value);

    } // End of formatField()

    ////////////////////////////////////////////////////////////////////////////

    public String formatArrayElement(Object array, int index){

        // Unlike formatField, this overwrites the value field, so the last element formatted is
        // left behind in it.
        value = Array.getBoolean(array, index);
        return format(value);

    } // End of formatArrayElement()

    ////////////////////////////////////////////////////////////////////////////

    private static String format(boolean value){

        Boolean obj = new Boolean(value);
        return obj.toString();

    } // End of format()

    ////////////////////////////////////////////////////////////////////////////

} // End of BooleanClassDescriptor class

////////////////////////////////////////////////////////////////////////////////
