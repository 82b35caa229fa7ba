package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;

import java.lang.reflect.Array;

// A convenience superclass for deriving ObjectArrayEnumerator and
// PrimitiveArrayEnumerator 

abstract class ArrayEnumerator extends Enumerator {

    /**
     * Builds the formatter for the element at the current index; it may push work onto the stack
     * and report so through addedToStack.
     */
    protected abstract Formatter makeFormatter(MutableBoolean addedToStack);

    protected FieldDescriptor parentField;
    protected ObjectID reference;
    protected Object array;
    protected int index;
    protected int length;

    // We surround the entire List with a Reference ID.

    public ArrayEnumerator(FieldDescriptor pParentField, ObjectID pReference){

        if (TraceLogger.enableTrace) TraceLogger.entry(ArrayEnumerator.class.getName(),
        		"ArrayEnumerator", "pParentField, pReference");
        
        parentField = pParentField;
        reference = pReference;	// An ObjectID
        array = reference.getObject();
        // Starts at -1 so the first call to next() yields the array's own ID before any element.
        index = -1;
        // Fixed when the enumerator is built; an array of length 0 still yields its ID once and
        // then null.
        length = Array.getLength(array);
        
        if (TraceLogger.enableTrace) TraceLogger.exit(ArrayEnumerator.class.getName(),
        		"ArrayEnumerator");

    } // End of ArrayEnumerator()
    
////////////////////////////////////////////////////////////////////////////////

    public Formatter next(MutableBoolean addedToStack){
    	if (TraceLogger.enableTrace) TraceLogger.entry(ArrayEnumerator.class.getName(),
				"next", "addedToStack");

    	// Cleared on every call so only makeFormatter can report a push; the ID and end cases
    	// never push.
    	addedToStack.value = false;
        Formatter result;

        // Call order is ID, then elements 0 to length-1, then null for every later call.
        if (index == -1){
	// This class knows how to reference an array as opposed a specific index.
            result = new ArrayIDFormatter(reference, parentField, array.getClass() != getDeclaredClass());
        }else if (index < length){

            result = makeFormatter(addedToStack);
        }else{
            result = null;
        }

        // Advanced after the formatter is chosen, so makeFormatter sees the index of the element
        // it formats.
        ++index;
        if (TraceLogger.enableTrace) TraceLogger.exit(ArrayEnumerator.class.getName(),
        	"next", result);
        return result;
	
    } // End of next()

////////////////////////////////////////////////////////////////////////////////

    // We must consider the class of the entire array that we're putting out,
    // while disregarding the array length.  This is vital when we are putting
    // out an array referenced by ID (as we are here).

    // If we're contained in an ObjectEnumerator whose object is the
    // placeholder array AND whose parent is an ObjectArrayEnumerator,
    // return the elementClass from that parent array.  Otherwise,
    // just return the parentField's class.

    private Class getDeclaredClass(){
    	if (TraceLogger.enableTrace) TraceLogger.entry(ArrayEnumerator.class.getName(),
				"getDeclaredClass", "");

    	Class result = parentField.clazz;
        // Assumes the parent is always an ObjectEnumerator; any other parent throws
        // ClassCastException here.
        ObjectEnumerator castParent = (ObjectEnumerator)parent;

        // parent is the ObjectEnumerator

        if (castParent.object instanceof Placeholder
            && parent.parent instanceof ObjectArrayEnumerator){

            // For a placeholder inside an object array, the declared type is the parent array's
            // element class, not the field's class.
            ObjectArrayEnumerator granny = (ObjectArrayEnumerator)parent.parent;
            result = granny.elementClass;
        }

    	if (TraceLogger.enableTrace) TraceLogger.exit(ArrayEnumerator.class.getName(),
				"getDeclaredClass", result);
    	return result;

    } // End of getDeclaredClass()

////////////////////////////////////////////////////////////////////////////////

} // End of ArrayEnumerator class

////////////////////////////////////////////////////////////////////////////////
