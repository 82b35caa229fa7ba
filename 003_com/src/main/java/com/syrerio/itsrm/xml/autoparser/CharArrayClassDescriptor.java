/*
 * Converts between text and char[] values, and serves as the Formatter.CharAccessor over its own
 * value field. setUpValue copies the text's characters into value, which doSetValue or
 * doSetArrayElement then stores. When formatting, the array read from the field or element is
 * placed in value first, because Formatter.escape reads it back through length and charAt.
 */
package com.syrerio.itsrm.xml.autoparser;

import java.lang.reflect.Array;

class CharArrayClassDescriptor extends ClassDescriptor
	implements Formatter.CharAccessor {

    /**
     * Class object for char[], taken from a one-element instance in the static block and given to
     * the superclass constructor.
     */
    static Class charArrayClass;

    static {
        char[] dummy = { '.' };
        charArrayClass = dummy.getClass();
    }

    ////////////////////////////////////////////////////////////////////////////

    private char[] value;

    ////////////////////////////////////////////////////////////////////////////

    public CharArrayClassDescriptor(){
        super(charArrayClass);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void setUpValue(Object self){
        // A null input stores a null array rather than an empty one.
        if (self != null){
            value = self.toString().toCharArray();
        }else{
            value = null;
        }

    } // End of setUpValue()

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
        // length and charAt read whatever value currently holds, so they work only after a format
        // method or setUpValue has set it to a non-null array.
        return value.length;
    }

    public char charAt(int index){
        return value[index];
    }

    ////////////////////////////////////////////////////////////////////////////

    public String formatField(Object object, FieldDescriptor field){

        value = (char[])field.getObject(object);
        return format();

    } // End of formatField()

    ////////////////////////////////////////////////////////////////////////////

    public String formatArrayElement(Object array, int index){

        // Array.get returns one element of an array of char[] arrays; it is cast and then stored
        // in value so the accessor methods can reach it.
        value = (char[])Array.get(array, index);
        return format();

    } // End of formatArrayElement()

    ////////////////////////////////////////////////////////////////////////////

    private String format(){

	// The contract of Formatter.escape() is such that if no escaping
        // is required, then null is returned.

        String result = Formatter.escape(this);
        if (result == null){
            result = new String(value);
        }
        return result;

    } // End of format()

    ////////////////////////////////////////////////////////////////////////////

} // End of CharArrayClassDescriptor class

////////////////////////////////////////////////////////////////////////////////
