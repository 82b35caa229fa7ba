package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

////////////////////////////////////////////////////////////////////////////////

// One ClassDescriptor instance is generated for every class that we encounter,
// i.e., in an attempt to parse our first occurrence of that class.
// ClassDescriptor takes care of metadata and field-setting.

abstract class ClassDescriptor {

    public Class getDescribedClass(){
        return clazz;
    }

    ////////////////////////////////////////////////////////////////////////////

	// called by FieldEnumerator for values, such as String, Integer, Boolean
    
    public boolean isSimple(){
        // Defaults to simple; a subclass with fields must override this.
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////

	// called by ParseStack.handleStartElement()
	// Only ComplexClassDescriptor will ever have a getField() called.

    public FieldDescriptor getField(String name){
        // Simple classes have no named fields, so every lookup gives null.
        return null;
    }

    ////////////////////////////////////////////////////////////////////////////

	// returns all the FieldDescriptors in this Class

    public FieldDescriptor getAllFields(){
        return null;
    }

    ////////////////////////////////////////////////////////////////////////////

	// returns the number of FieldDescriptors in this Class

    public int getNFields(){
        return 0;
    }

    ////////////////////////////////////////////////////////////////////////////

    public int idHighest;	// the highest ID of any element of this Class

    ////////////////////////////////////////////////////////////////////////////

    public Object newInstance(){	// used by ComplexClassDescriptor
        return null;
    }

    ////////////////////////////////////////////////////////////////////////////

    protected Class clazz;

    ////////////////////////////////////////////////////////////////////////////

    protected abstract void setUpValue(Object self) throws LocalizableException;

    ////////////////////////////////////////////////////////////////////////////

    protected abstract void doSetValue(Object parent, FieldDescriptor parentField);

    ////////////////////////////////////////////////////////////////////////////

    protected abstract void doSetArrayElement(Object array, int index)
            throws IllegalArgumentException;

    ////////////////////////////////////////////////////////////////////////////

    protected abstract String getValueClassName();

    ////////////////////////////////////////////////////////////////////////////

    // This is used directly if parent is available, i.e., for simple int,
    // String, etc. values, and maybe indirectly through FixupDescriptor
    // otherwise (except for ComplexClassDescriptor, in which case ObjectID
    // has its own version).

    public void setValue(Object parent, FieldDescriptor parentField, Object self)
            throws LocalizableException {
        // Parsing comes first so a bad value throws before the parent field is changed.
        setUpValue(self);
        doSetValue(parent, parentField);

    } // End of setValue()

   ////////////////////////////////////////////////////////////////////////////

    // This logic will never be used for a ComplexClassDescriptor, but will
    // be used for the array-element case for all simple classes.

    public void setArrayElement(Object array, int index, Object self)
            throws LocalizableException {
        // Like setValue, the value is parsed into instance state first, so one descriptor must not
        // set two elements at once.
        setUpValue(self);
        try {
            doSetArrayElement(array, index);
        }catch (IllegalArgumentException e){
        	if (TraceLogger.enableTrace) TraceLogger.exception(ClassDescriptor.class.getName(),
					"setArrayElement", e);

        	Object[] parms = { getValueClassName(), e.getMessage() };
            throw new LocalizableException("GEN0519E", parms);
        }

    } // End of setArrayElement

    ////////////////////////////////////////////////////////////////////////////

    public abstract String formatField(Object object, FieldDescriptor field);

    ////////////////////////////////////////////////////////////////////////////

    public abstract String formatArrayElement(Object array, int index);

    ////////////////////////////////////////////////////////////////////////////

    public ClassDescriptor(Class pClass){
        clazz = pClass;
        idHighest = -1;
    }

    ////////////////////////////////////////////////////////////////////////////

    protected static String getClassName(Object obj){

        String result;

        if (obj == null){
            // Gives a readable name for a null value in error messages.
            result = "NULL";
        }else{
            result = obj.getClass().getName();
        }
        return result;

    } // End of getClassName()

    ////////////////////////////////////////////////////////////////////////////

} // End of ClassDescriptor class

////////////////////////////////////////////////////////////////////////////////
