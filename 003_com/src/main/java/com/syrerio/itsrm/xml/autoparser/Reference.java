package com.syrerio.itsrm.xml.autoparser;

/**
 * <p>Keeps track of a reference. Since the enclosed objects or arrays don't necessarily exist in Java at the 
 * time a reference is discovered, these linked-list objects keep track of what needs to be done to the
 * object being referenced later when all the information is present.</p>
 * <p>A <code>Reference</code> refers either to a field (by its <code>FieldDescriptor</code> object) or to
 * an array element (by its index).</p>
 * 
 *
 */
class Reference
{
	/**
	 * a <code>Reference</code> object pointing to the next item of the singly-linked list, or
	 * <code>null</code> for the end of the list.
	 */
	 
	public Reference next;
	
	/**
	 * if this reference refers to a field, the <code>FieldDescriptor</code> object describing 
	 * the field.
	 */
	
	public FieldDescriptor field;
	
	/**
	 * if this reference refers to an array element, the index of the element; -1 otherwise.
	 */
	 
	public int arrayIndex = -1;
	
	/**
	 * the object involved in the reference.
	 */
	
	public Object object;
	
	/**
	 * the ID referenced.
	 */
	
	public String id;
	
	/**
	 * Constructs a new <code>Reference</code> object.
	 */
	
	public Reference()
	{

	}
}
