package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * <p>Contains basic information about an object being managed by <code>AutoParser</code>.</p>
 * <p><code>ObjectDescriptor</code> objects are created during normal XML parsing.</p>
 *
 */
class ObjectDescriptor
{
	/**
	 * the top-level <code>AutoParser</code> object
	 */
	public AutoParser autoParser;

	/**
	 * the managed object itself
	 */
	 
	public Object theObject;

	/**
	 * the <code>id</code>, if any, assigned to a managed object in the original XML stream
	 */
	
	public String id;

	/**
	 * the <code>ClassDescriptor</code> object that suits the object we are parsing
	 */

	public ClassDescriptor classDescriptor;

	/**
	 * the parent <code>ObjectDescriptor</code>
	 */
	 
	public ObjectDescriptor parent;

	/**
	 * for an object declared as the value of a field, a reference to the <code>FieldDescriptor</code> 
	 * object describing the field
	 */
	
	public FieldDescriptor parentField;

	/**
	 * for an object declared as an element of an array, a reference to an <code>ArrayManipulator</code> 
	 * object with which it is associated
	 */
	 
	public ArrayManipulator parentArray;

	/**
	 * a <code>StringBuffer</code> holding text content of the object
	 */
	
	public StringBuffer text; 
	
	/**
	 * a boolean array used to keep track of which fields of the class of <code>theObject</code> have
	 * been accounted for by the XML source
	 */
	 
	public boolean[] usedFields;
	
	/**
	 * the first in a singly-linked list of <code>ArrayManipulator</code>s that <code>theObject</code>
	 * owns
	 */
	 
	public ArrayManipulator childArrays;

	/**
	 * Constructs a new <code>ObjectDescriptor</code> object and initializes it with the specified top-level
	 * <code>AutoParser</code> object.
	 * @param pAutoParser the parent <code>AutoParser</code> object.
	 */
	 
	public ObjectDescriptor(AutoParser pAutoParser)
	{
		// The other fields stay null until parsing fills them; usedFields and childArrays are
		// managed by the caller and by getChildArray.
		autoParser = pAutoParser;
	}

	/**
	 * Gets the <code>ArrayManipulator</code> for the specified <code>FieldDescriptor</code>, creating and
	 * registering a new one if none exists yet.
	 *
	 * @param field the <code>FieldDescriptor</code> of the field of this class that owns the array.
	 * @param clazz the <code>Class</code> object of the array type for a new array.
	 * @return the <code>ArrayManipulator</code> for the specified field.
	 */
	 
	public ArrayManipulator getChildArray(FieldDescriptor field, Class clazz)
		throws LocalizableException
	{
		// At most one ArrayManipulator exists per field, so repeated elements of the same field
		// accumulate into one array.
		ArrayManipulator result = getChildArray(field);
		if (result == null)
		{
			result = new ArrayManipulator(this, field, clazz);
			// The new manipulator is pushed on the front of the list, so the list runs in reverse
			// order of creation.
			result.next = childArrays;
			childArrays = result;
		}
		return result;
	}

	/**
	 * Gets the array <code>Class</code> object of the <code>ArrayManipulator</code> associated with the
	 * specified field, or <code>null</code> if there is none.
	 * @param field the <code>FieldDescriptor</code> of the field of this class that owns the array.
	 * @return the <code>Class</code> object, or <code>null</code> if not defined.
	 */
	 
	public Class getChildArrayClass(FieldDescriptor field)
	{
		Class result;
		// Returns null when no element for this field has been met yet.
		ArrayManipulator arrayThingy = getChildArray(field);
		if (arrayThingy != null)
			result = arrayThingy.getArrayClass();
		else
			result = null;

		return result;
	}

	/**
	 * Gets an <code>ArrayManipulator</code> associated with a specified <code>FieldDescriptor</code>.
	 * @param field the <code>FieldDescriptor</code> of the field of this class that owns the array.
	 * @return the <code>ArrayManipulator</code> for the specified field, or <code>null</code> if none.
	 */
	 
	private ArrayManipulator getChildArray(FieldDescriptor field)
	{
		ArrayManipulator result;
		for (result = childArrays; result != null; result = result.next)
		{
			// Fields are matched by identity, so the same FieldDescriptor instance must be used
			// for every lookup of a field.
			if (result.field == field)
				break;
		}
		return result;
	}

}
