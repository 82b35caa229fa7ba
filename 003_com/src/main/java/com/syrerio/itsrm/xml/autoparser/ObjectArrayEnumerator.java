package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;

import java.lang.reflect.Array;

/**
 * <p>Creates {@link Formatter} objects that represent the elements of an Object array.</p>
 * <p>See {@link ArrayEnumerator}.</p>
 *
 */
class ObjectArrayEnumerator extends ArrayEnumerator
{
	/**
	 * a <code>Class</code> object representing an array of <code>Object</code>.
	 */
	
	public static Class objectArrayClass;
	
	/**
	 * The Class for Object[] is taken from an empty instance, which needs no reflection lookup by
	 * name.
	 */
	static
	{
		Object[] thingy = new Object[0];
		objectArrayClass = thingy.getClass();
	}

	/**
	 * the component class of the array being enumerated.
	 */
	 
	protected Class elementClass;
	
	/**
	 * the master <code>Serializer</code> object.
	 */
	
	private Serializer serializer;
	
	/**
	 * the <code>ClassDescriptor</code> object describing the class of elements (if simple, 
	 * <code>null</code> otherwise).
	 */
	
	private ClassDescriptor elementClassDesc;
	
	/**
	 * boolean indicating whether or not elements are allowed to be simple.
	 */
	 
	private boolean elementMayBeSimple;

	/**
	 * Constructs a new <code>ObjectArrayEnumerator</code> object and initializes it with the given values.
	 * @param pSerializer the <code>Serializer</code> object.
	 * @param pParentField the <code>FieldDescriptor</code> object representing the parent of the enumerated array.
	 * @param pReference the <code>ObjectID</code> object representing the array.
	 */
	
	public ObjectArrayEnumerator(Serializer pSerializer, FieldDescriptor pParentField, ObjectID pReference)
	{
		super(pParentField, pReference);
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(ObjectArrayEnumerator.class.getName(), "ObjectArrayEnumerator", 
				"pSerializer, pParentField, pReference");
		}
		
		serializer = pSerializer;
		Class arrayClass = array.getClass();
		elementClass = arrayClass.getComponentType();
		// Elements whose declared type allows arrays, or is Comparable, may hold values of several
		// runtime classes, so simplicity is decided per element in makeFormatter rather than once
		// here.
		elementMayBeSimple = AutoParser.fieldAllowsArray(elementClass) || elementClass == Comparable.class;
		
		if (!elementMayBeSimple)
		{
			// Otherwise the declared element class fixes how every non-null element is written, so
			// its descriptor is looked up once; it is kept only when simple, and elementClassDesc
			// stays null for complex elements.
			ClassDescriptor classDesc = serializer.getClassDescriptor(elementClass);
			if (classDesc != null && classDesc.isSimple())
				elementClassDesc = classDesc; // save the class descriptor for later use
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ObjectArrayEnumerator.class.getName(), "ObjectArrayEnumerator");
	}

	@Override
	protected Formatter makeFormatter(MutableBoolean addedToStack)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ObjectArrayEnumerator.class.getName(), "makeFormatter", 
				"addedToStack");

		// A null element becomes a reference with ID 0, which RefFormatter writes as "null".
		Object element = Array.get(array, index);
		if (element == null)
		{
			/*
			 * a null element is written as a null reference.
			 */
			Formatter traceResult = new RefFormatter(parentField, 0);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectArrayEnumerator.class.getName(), "makeFormatter", 
					traceResult);
			
			return traceResult;
		}
		// Looking an element up registers it on first sight; a nonzero ID means the object was met
		// before, so only a reference is written.
		ObjectID elementRef = serializer.lookUpObject(element);
		
		int id = elementRef.getID();
		if (id != 0)
		{
			Formatter traceResult = new RefFormatter(parentField, id);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectArrayEnumerator.class.getName(), "makeFormatter", 
					traceResult);
			
			return traceResult;
		}
		
		// A simple element is written inline and produces no new level.
		if (elementClassDesc != null)
		{
			Formatter traceResult = new SimpleElementFormatter(elementClassDesc, parentField.fieldName, 
				array, index, elementRef);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectArrayEnumerator.class.getName(), "makeFormatter", 
					traceResult);
			
			return traceResult;
		}
		
		Class clazz = element.getClass();
		if (elementMayBeSimple)
		{
			// Here the runtime class decides, since the declared element type cannot.
			ClassDescriptor classDesc = serializer.getClassDescriptor(clazz);
			if (classDesc != null && classDesc.isSimple())
			{ 
				Formatter traceResult = new SimpleElementFormatter(classDesc, parentField.fieldName, array, 
					index, elementRef);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ObjectArrayEnumerator.class.getName(), "makeFormatter", 
						traceResult);
				
				return traceResult;
			}
		}
		Enumerator nextLevel;
		/*
		 * check to see if an element is itself an array.
		 */
		 
		if (clazz.isArray())
		{
			// An array nested as an element is unregistered and wrapped in a Placeholder under a
			// fresh ObjectID that is never put in the map, so the wrapper is enumerated as an
			// ordinary object and the class name is always emitted.
			serializer.removeObject(element); // remove object by element value
			Placeholder placeholder = new Placeholder();
			placeholder.reference = element;
			ObjectID throwAway = new ObjectID(placeholder); // generate an unregistered ObjectID for it
			/*
			 * ...and we can let ObjectEnumerator deal with it.
		 	 */			
			nextLevel = new ObjectEnumerator(serializer, throwAway, true, parentField.fieldName);
		}
		else
			nextLevel = new ObjectEnumerator(serializer, elementRef, 
				clazz != elementClass, parentField.fieldName);
		
		// Returning null with addedToStack set tells the caller to descend into the new level
		// before resuming this array.
		serializer.addToStack(nextLevel);
		addedToStack.value = true;
		Formatter traceResult = null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ObjectArrayEnumerator.class.getName(), "makeFormatter", 
				traceResult);
		
		return traceResult;
	}
}
