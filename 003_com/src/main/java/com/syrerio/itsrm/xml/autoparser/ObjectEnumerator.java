package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * <p>Creates {@link Formatter} objects that represent the fields of an object.</p>
 * <p>When <code>ObjectEnumerator.next()</code> is called to extract the first formatter, it generates one 
 * of type {@link PreambleFormatter}. Successive formatters are for each non-primitive field, and finally an
 * {@link EndTagFormatter} object is returned to set the closing tag. The <code>ObjectEnumerator.next()</code>
 * method then returns <code>null</code>.</p>
 * <p>See {@link Enumerator}.</p>
 * 
 */
class ObjectEnumerator extends Enumerator
{
	/**
	 * the enclosing <code>Serializer</code> object.
	 */
	
	private Serializer serializer;
	
	/**
	 * the <code>ObjectID</code> object representing the object to be enumerated.
	 */
	 
	private ObjectID reference;
	
	/**
	 * a boolean indicating whether or not to emit a class name in the <code>PreambleFormatter</code> 
	 * object.
	 */
	 
	private boolean needClassName;
	
	/**
	 * a <code>ComplexClassDescriptor</code> object describing the class of the enumerated object.
	 */
	 
	private ComplexClassDescriptor desc;
	
	/**
	 * the current field in the enumeration.
	 */
	 
	private FieldDescriptor currentField;
	
	/**
	 * a boolean indicating whether or not the preamble has already been generated.
	 */
	 
	private boolean preambleQueued;
	
	/**
	 * a boolean indicating whether or not the end tag has already been generated.
	 */
	 
	private boolean endTagQueued;
	
	/**
	 * the tag to use.
	 */
	 
	private String tag;
	
	/** 
	 * the object being enumerated.
	 */
	 
	public Object object;
	
	/**
	 * Constructs a new <code>ObjectEnumerator</code> object and initializes it with the given 
	 * parameters.
	 * @param pSerializer the <code>Serializer</code> object.
	 * @param pReference the <code>ObjectID</code> object representing the object to be enumerated.
	 * @param pNeedClassName a boolean indicating whether or not to emit a class name in the 
	 * <code>PreambleFormatter</code> object.
	 * @param pTag the tag to use.
	 */

	public ObjectEnumerator(Serializer pSerializer, ObjectID pReference, boolean pNeedClassName, String pTag)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ObjectEnumerator.class.getName(), "ObjectEnumerator", 
				"pSerializer, pReference, pNeedClassName, pTag");
			
		serializer = pSerializer;
		reference = pReference;
		needClassName = pNeedClassName;
		tag = pTag;
		// The referenced object must be non-null; a null value is turned into a reference before
		// an enumerator is created.
		object = reference.getObject();
		Class clazz = object.getClass();
		// The cast assumes any descriptor cached for a non-simple class is a
		// ComplexClassDescriptor; callers only reach here after the simple-class check has failed.
		desc = (ComplexClassDescriptor)serializer.getClassDescriptor(clazz); // see if we've done it before
		
		if (desc == null) // we haven't
		{	
			// Building and rearranging a descriptor is done once per class and then cached on the
			// serializer for later objects of that class.
			desc = new ComplexClassDescriptor(clazz);
			desc.rearrangeFields();
			serializer.saveClassDescriptor(desc);
		}
		
		preambleQueued = false;
		endTagQueued = false;
		// Only non-primitive fields are walked here; primitive fields are written as attributes by
		// PreambleFormatter.
		currentField = desc.nonPrimitive;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ObjectEnumerator.class.getName(), "ObjectEnumerator");
	}

	/**
	 * Gets the next <code>Formatter</code> object representing a field of the object.
	 * @param addedToStack a <code>MutableBoolean</code> object receiving <code>true</code> if another
	 * access level has been added to the stack.
	 * @return the next <code>Formatter</code> object, or <code>null</code> if no more are available.
	 */
	 
	@Override
	public Formatter next(MutableBoolean addedToStack)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ObjectEnumerator.class.getName(), "next", 
				"addedToStack");
								
		// Cleared on every call so the caller sees true only when this call pushed a level.
		addedToStack.value = false;
		Formatter result;
		
		// The order is fixed: one preamble, then one result per non-primitive field, then one end
		// tag, then null forever.
		if (!preambleQueued)
		{
			preambleQueued = true;
			result = new PreambleFormatter(reference, desc, tag, needClassName);
			Formatter traceResult = result;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectEnumerator.class.getName(), "next", 
					traceResult);
			
			return traceResult;
		}
		
		if (currentField == null)
		{
			if (endTagQueued)
			{
				result = null; // past the last field
				Formatter traceResult = result;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ObjectEnumerator.class.getName(), "next", 
						traceResult);
				
				return traceResult;
			}
			
			
			endTagQueued = true;
			result = new EndTagFormatter(tag);
			Formatter traceResult = result;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectEnumerator.class.getName(), "next", 
					traceResult);
			
			return traceResult;
		}
		
		// The field cursor advances even when a level was pushed, so on return to this enumerator
		// the next field is taken up.
		result = makeFormatter(addedToStack);
		currentField = currentField.next;
		Formatter traceResult = result;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ObjectEnumerator.class.getName(), "next", 
				traceResult);
		
		return traceResult;
	}

	/**
	 * Creates a new <code>Formatter</code> object to represent a field.
	 * @param addedToStack a <code>MutableBoolean</code> object receiving <code>true</code> if another 
	 * access level has been added to the stack.
	 * @return the new <code>Formatter</code> object, or <code>null</code> if a level was added.
	 */
	 
	private Formatter makeFormatter(MutableBoolean addedToStack)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ObjectEnumerator.class.getName(), "makeFormatter", 
				"addedToStack");
		Object value = currentField.getObject(object);
		
		if (value == null)
		{
			Formatter traceResult = makeReference(0);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectEnumerator.class.getName(), "makeFormatter", 
					traceResult);
			
			return traceResult;
		}
		
		// The first sight of a value registers it with ID 0; a later sight assigns an ID, so
		// shared or circular objects are written once and then referenced.
		ObjectID fieldRef = serializer.lookUpObject(value);
		
		int id = fieldRef.getID();
		if (id != 0)
		{
			Formatter traceResult = makeReference(id);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectEnumerator.class.getName(), "makeFormatter", 
					traceResult);
			
			return traceResult;
		}
		Class clazz = value.getClass();
		ClassDescriptor classDesc = serializer.getClassDescriptor(clazz);
		
		if (classDesc != null && classDesc.isSimple())
		{	
			Formatter traceResult = new SimpleFieldFormatter(classDesc, currentField, 
				object, fieldRef);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ObjectEnumerator.class.getName(), "makeFormatter", 
					traceResult);
			
			return traceResult;
		}
		
		// A complex value gets its own enumerator and this method returns null; the caller must
		// not treat that null as the end of this object.
		addedToStack.value = true;
		Enumerator nextLevel;
		
		if (!clazz.isArray())
		{
			// The class name is needed only when the runtime class differs from the declared field
			// type.
			boolean childNeedsClassName = clazz != currentField.clazz;
			nextLevel = new ObjectEnumerator(serializer, fieldRef, childNeedsClassName, 
				currentField.fieldName);
		}
		else if (clazz.getComponentType().isPrimitive())
			nextLevel = new PrimitiveArrayEnumerator(serializer, currentField, fieldRef);
		else
			nextLevel = new ObjectArrayEnumerator(serializer, currentField, fieldRef);
		serializer.addToStack(nextLevel);
		Formatter traceResult = null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ObjectEnumerator.class.getName(), "makeFormatter", 
				traceResult);
		
		return traceResult;
	}

	/**
	 * Generates a reference to another object. 
	 * @param id the ID to be referenced (0 for null).
	 * @return the new <code>Formatter</code> object.
	 */
	
	private Formatter makeReference(int id)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ObjectEnumerator.class.getName(), "makeReference", 
				"id");
		Formatter result;
		// Fields whose declared type has a complex component get an array-style reference tag
		// instead of a plain one.
		if (AutoParser.getComplexComponent(currentField.clazz) != null)
			result = new ArrayRefFormatter(currentField, id);
		else
			result = new RefFormatter(currentField, id);
		Formatter traceResult = result;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ObjectEnumerator.class.getName(), "makeReference", 
				traceResult);
		
		return traceResult;
	}

}
