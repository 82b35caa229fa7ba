package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

////////////////////////////////////////////////////////////////////////////////

// We try to implement array resizing ourselves, instead of relying on
// Vectors to do it for us.  An ArrayManipulator takes care of one field
// and its Reference objects, which is why ArrayManipulator appears in both
// the FieldDescriptor and in the Reference classes.  ArrayManipulators are
// all maintained in several linked lists by the AutoParser instance.

////////////////////////////////////////////////////////////////////////////////

public class ArrayManipulator {

    public ArrayManipulator next;		// In a linked list
    public FieldDescriptor field;		// The owner of this array
    /**
     * The component type of the array class passed in, e.g. String for String[].
     */
    public Class elementClass;
    public ClassDescriptor elementClassDesc;

    public Reference elementRefs;	// References to individual elements, also
    			// maintained in linked lists.  The content of each element will
    			// be fixed up once I have the final value.

    public String id;			// of this array

    ////////////////////////////////////////////////////////////////////////////

    private static final int INITIAL_ALLOC = 5;

    ////////////////////////////////////////////////////////////////////////////

    private ObjectDescriptor objDesc;

    private Object array;		// grows by doubling
    private int allocd;
    private int used;

    ////////////////////////////////////////////////////////////////////////////

    public ArrayManipulator(ObjectDescriptor pObjDesc,
		FieldDescriptor pField, Class arrayClass)
            throws LocalizableException {

    	if (TraceLogger.enableTrace) TraceLogger.entry(ArrayManipulator.class.getName(),
				"ArrayManipulator", "pObjDesc, pField, arrayClass");

    	objDesc = pObjDesc;
        field = pField;
        elementClass = arrayClass.getComponentType();
        elementClassDesc = objDesc.autoParser.getClassDescriptor(elementClass);

        // Nested array element types get no descriptor here, and append() then falls back to
        // Array.set.
        if (elementClassDesc == null && !elementClass.isArray()){
            	// elementClass is an outsider -- we don't have its metrics.
            	// But make an inaccurate entry in our database, hopefully
            	// to be refined later by the Serializer.
 
            elementClassDesc = new ComplexClassDescriptor(elementClass);
            // Saved so that later lookups of the same class reuse this descriptor rather than make
            // another.
            objDesc.autoParser.saveClassDescriptor(elementClassDesc);
        }

        // Starts with room for 5 elements; capacity then doubles as 5, 10, 20 and so on.
        array = Array.newInstance(elementClass, INITIAL_ALLOC);
        allocd = INITIAL_ALLOC;
        used = 0;

        // Called after the storage is set up; it can throw, leaving this manipulator unused.
        objDesc.autoParser.checkAndClaim(field);

    	if (TraceLogger.enableTrace) TraceLogger.exit(ArrayManipulator.class.getName(),
				"ArrayManipulator");
    }

    ////////////////////////////////////////////////////////////////////////////

    private void resize(int newSize){
    	if (TraceLogger.enableTrace) TraceLogger.entry(ArrayManipulator.class.getName(),
				"resize", "newSize");

    	Object newArray = Array.newInstance(elementClass, newSize);
        // Copies only the used part, so shrinking to used in getFinalValue keeps every element.
        System.arraycopy(array, 0, newArray, 0, used);
        array = newArray;
        allocd = newSize;

    	if (TraceLogger.enableTrace) TraceLogger.exit(ArrayManipulator.class.getName(),
				"resize");
    }

    ////////////////////////////////////////////////////////////////////////////

    public int append(Object self) throws LocalizableException {
    	if (TraceLogger.enableTrace) TraceLogger.entry(ArrayManipulator.class.getName(),
				"append", "self");

    	// Grows before writing, so used always stays below allocd at the write.
    	if (used >= allocd){
            resize(allocd << 1);
        }
        if (elementClassDesc != null){
            // Simple element types go through their descriptor, which parses the value and reports
            // a bad value as a LocalizableException.
            elementClassDesc.setArrayElement(array, used, self);
        }else{
            Array.set(array, used, self);
        }

        // Returns the slot index just written, counted from 0.
        int result = used;
        ++used;
    	if (TraceLogger.enableTrace) TraceLogger.exit(ArrayManipulator.class.getName(),
				"append", result);
    	return result;

    } // End of append()

    ////////////////////////////////////////////////////////////////////////////

    // Trims the array to its used length and points all element References at it.

    public Object getFinalValue(){
    	if (TraceLogger.enableTrace) TraceLogger.entry(ArrayManipulator.class.getName(),
				"getFinalValue", "");

    	// Trims so the returned array's length equals the number of appended elements, e.g. 7 used
    	// of 10 gives length 7.
    	if (used != allocd){
            resize(used);
        }

        // Every element reference must point at the final trimmed array, since resizing replaced
        // the earlier one.
        for (Reference ref = elementRefs; ref != null; ref = ref.next){
            ref.object = array;	// i.e., later to be set back to the enclosing
            			// class instance containing this array.
        }

    	if (TraceLogger.enableTrace) TraceLogger.exit(ArrayManipulator.class.getName(),
				"getFinalValue", array);
    	return array;

    } // End of getFinalValue

    ////////////////////////////////////////////////////////////////////////////

    public Object getLastObject(){
        // Works only for arrays of reference types and needs at least one appended element;
        // otherwise a cast or index exception.
        Object[] cast = (Object[])array;
        return cast[used-1];
    }

    ////////////////////////////////////////////////////////////////////////////

    public Class getArrayClass(){
        // Reflects the current storage; it is the same class before and after trimming.
        return array.getClass();
    }

    ////////////////////////////////////////////////////////////////////////////

} // End of ArrayManipulator class

////////////////////////////////////////////////////////////////////////////////
