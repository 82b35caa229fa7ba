package com.syrerio.itsrm.xml.autoparser;

/**
 * <p>Associates an object in the serialized graph with an ID, used to trace circular and backwards
 * references. Equality and hashing are based on the identity of the held object.</p>
 * 
 *
 */
class ObjectID
{
	/**
	 * a reference to an <code>Object</code> in the XML stream.
	 */
	 
	private Object reference;
	
	/**
	 * an integer value containing a uniquely identifying ID, or zero if none has been assigned.
	 */
	
	private int id = 0;
	
	/**
	 * <p>Supplies ID numbers.</p>
	 *
	 */
	
	public interface Assigner
	{
		/**
		 * <p>Gets the next ID.</p>
		 * @return The next serial number.
		 */
		
		int nextID();
	}
	
	/**
	 * Constructs a new <code>ObjectID</code> object for the given <code>Object</code> object.
	 * @param pReference the object.
	 */
	
	public ObjectID(Object pReference)
	{
		reference = pReference;
	}
	
	/**
	 * Gets the <code>Object</code> identified by this <code>ObjectID</code> object.
	 * @return The <code>Object</code> object.
	 */
	
	public Object getObject()
	{
		return reference;
	}
	
	/**
	 * If the current ID is zero, sets the ID to the next value from the given <code>Assigner</code>
	 * object.
	 * @param assigner a generator that has the next serial number ready.
	 */

	public void assignID(Assigner assigner)
	{
		// An ID is assigned at most once, so repeated lookups of the same object keep one number;
		// 0 means none yet.
		if (id == 0)
			id = assigner.nextID();
	}
	
	/**
	 * Gets the serial number assigned to this object, or zero if none has been assigned yet.
	 * @return the current ID.
	 */
	
	public int getID()
	{
		return id;
	}
	
	/**
	 * Sets the object associated with this serial number
	 * @param pReference the object.
	 */
	
	public void setObject(Object pReference)
	{
		reference = pReference;
	}
	
	/**
	 * Returns the identity hash code of the <code>Object</code> associated with this serial number.
	 * @return the hash code.
	 */

	@Override
	public int hashCode()
	{
		// Identity hashing matches equals, so two distinct but equal objects in the graph still
		// get separate entries.
		return System.identityHashCode(reference);
	}
	
	/**
	 * Determines whether an object is equal to another.
	 * @param arg the <code>ObjectID</code> object to be compared.
	 * @return <code>true</code> if and only if the argument holds the same object as this object.
	 */
	 
	@Override
	public boolean equals(Object arg)
	{
		// The argument is cast without a type check; only ObjectID instances may be compared.
		ObjectID other = (ObjectID)arg;
		return reference == other.reference;
	}
}
