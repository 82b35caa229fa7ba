package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.common.MutableBoolean;

/**
 * <p>Creates {@link PrimitiveElementFormatter} objects that represent the elements of
 * a primitive value array.</p>
 * <p>See {@link ArrayEnumerator}.</p>
 *
 */
class PrimitiveArrayEnumerator extends ArrayEnumerator
{
	/**
	 * the <code>ClassDescriptor</code> object describing the primitive component class of the 
	 * enumerated array.
	 */
	
	private ClassDescriptor classDesc;
	
	/**
	 * Constructs a new <code>PrimitiveArrayEnumerator</code> object and initializes it with the 
	 * specified values.
	 * @param serializer the master <code>Serializer</code> object.
	 * @param pParentField a <code>FieldDescriptor</code> object describing the field of the parent 
	 * object which holds the array being enumerated.
	 * @param pReference an <code>ObjectID</code> object containing the reference to the array.
	 */
	
	public PrimitiveArrayEnumerator(Serializer serializer, FieldDescriptor pParentField, ObjectID pReference)
	{
		// The array's component type is primitive, so its descriptor comes from the preloaded
		// class map.
		super(pParentField, pReference);
		Class primitiveType = array.getClass().getComponentType(); 
		classDesc = serializer.getClassDescriptor(primitiveType);
	}

	/**
	 * creates a new <code>Formatter</code> object.
	 * @param ignored unused.
	 * @return the new <code>Formatter</code> object.
	 */
	 
	@Override
	protected Formatter makeFormatter(MutableBoolean ignored)
	{
		// Primitive elements cannot be shared or refer to anything, so each element is formatted
		// inline and no level is ever added.
		return new PrimitiveElementFormatter(classDesc, parentField.fieldName, array, index);
	}
}
