/*
 * Converts text to and from the primitive char type. setUpValue accepts only text of exactly one
 * character and keeps it in the value field for doSetValue or doSetArrayElement to write.
 * Formatting a field returns that character as a string, with <, & and " replaced by their XML
 * entities.
 */
package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

class CharClassDescriptor extends ClassDescriptor {

    private char value;

    ////////////////////////////////////////////////////////////////////////////

    public CharClassDescriptor(){
        super(char.class);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void setUpValue(Object self) throws LocalizableException {

        // self must be non-null, since toString is called on it directly.
        String s = self.toString();

        // Empty text, or text of two or more characters such as "ab", is rejected with the text as
        // the only message parameter.
        if (s.length() == 1){
            value = s.charAt(0);
        }else{
            Object[] parms = { s };
            throw new LocalizableException("GEN0517E", parms);
        }

    } // End of setUpValue()

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetValue(Object parent, FieldDescriptor parentField){
        parentField.setChar(parent, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetArrayElement(Object array, int index)
            throws IllegalArgumentException {
        Array.setChar(array, index, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected String getValueClassName(){
        return "char";
    }

    ////////////////////////////////////////////////////////////////////////////

    public String formatField(Object object, FieldDescriptor field){

        // Autoescape

        char[] array;
        String result;

        // The character read also overwrites the shared value field.
        value = field.getChar(object);
        // Only these three characters are escaped; '>' and any other character, for example 'x',
        // come back as a one-character string.
        switch (value){
            case '<': result = "&lt;"; break;
            case '&': result = "&amp;"; break;
            case '"': result = "&quot;"; break;
            default:
                    array = new char[1];
                    array[0] = value;
                    result = new String(array);
                    break;
        }

        return result;

    } // End of formatField()

    ////////////////////////////////////////////////////////////////////////////

    public String formatArrayElement(Object array, int index){

        throw new RuntimeException();

    } // End of formatArrayElement()

    ////////////////////////////////////////////////////////////////////////////

} // End of CharClassDescriptor class

////////////////////////////////////////////////////////////////////////////////
