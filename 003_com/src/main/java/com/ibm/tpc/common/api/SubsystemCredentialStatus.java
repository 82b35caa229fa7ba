package com.ibm.tpc.common.api;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This class defines the allowed values for subsystem credential status.
 * This information is defined for a set of pre-specified values.
 */
public class SubsystemCredentialStatus implements Serializable, Comparable <SubsystemCredentialStatus> {

	private static final long serialVersionUID = 1L;
	
	/**
     * The <code>SubsystemCredentialStatus</code> to identify that the subsystem's credentials are missing.
     * The value is identified as ID=0 and name="Missing".
    */
	public static final SubsystemCredentialStatus MISSING	= new SubsystemCredentialStatus ("Missing"  , (short)0 );
	/**
	* The <code>SubsystemCredentialStatus</code> to identify that the subsystem's credentials need to be updated.
	* The value is identified as ID=1 and name="Required".
	*/
	public final static SubsystemCredentialStatus REQUIRED 	= new SubsystemCredentialStatus ("Required" , (short)1 );
	/**
	* The <code>SubsystemCredentialStatus</code> to identify that the subsystem's credentials have been added or updated.
	* The value is identified as ID=2 and name="Present".
	*/
	public final static SubsystemCredentialStatus PRESENT 	= new SubsystemCredentialStatus ("Present"  , (short)2 );
	/**
	* The <code>SubsystemCredentialStatus</code> to identify that the subsystem's credential status is unknown.
	* The value is identified as ID=-1 and name="Unknown".
	*/
	public final static SubsystemCredentialStatus UNKNOWN 	= new SubsystemCredentialStatus ("Unknown"  ,(short)-1);
	/**
	* Set of Status elements.
	*/
	private final static SubsystemCredentialStatus[] stElements = {
		SubsystemCredentialStatus.MISSING,
		SubsystemCredentialStatus.REQUIRED,
		SubsystemCredentialStatus.PRESENT,
		SubsystemCredentialStatus.UNKNOWN
	};
	/**
	* Store the number of elements created.
	*/
	private static int stNextOrdinal = 0;

	/**
	* Define ordinal, ID, and name for the element.
	*/ 
	private final int     cElementOrdinal = stNextOrdinal++;
	/**
	 * Name and ID are transient, so a deserialized copy carries only its ordinal, and readResolve
	 * must swap it for the shared constant before these fields can be read.
	 */
	private final transient String cElementName;
	private final transient short  cElementID;

	private SubsystemCredentialStatus(String pName, short pID)
	{
	    cElementName = pName;
	    cElementID = pID;
	}

	/**
	* Implements method from Comparable. Comparison is based on position
	* (ordinal) of element.
	*
	* @param pObj 					The object being compared.
	* @return int					The return value for the comparison.
	*/
	public int compareTo(SubsystemCredentialStatus pObj) 
	{
	    // Ordinals are small and non-negative, so this subtraction cannot overflow. The order is
	    // the order of creation: MISSING < REQUIRED < PRESENT < UNKNOWN, even though UNKNOWN has
	    // the lowest ID.
	    return cElementOrdinal - pObj.cElementOrdinal;
	}

	/**
	* Implements the readResolve method for serialization.
	* @return Object                The {@link Object}.
	* @throws ObjectStreamException A catch of all the input streams.
	*/
	private Object readResolve() throws ObjectStreamException
	{
	   // The ordinal indexes stElements, so the array must list the constants in the same order
	   // they are declared. Reordering either one makes deserialization return the wrong status.
	   return stElements[cElementOrdinal];
	}
	/**
	 * Returns a String representation of this <code>SubsystemCredentialStatus</code>.
	 * @return String			a String representation of this status.
	 */
	@Override
	public String toString()
	{
	    return( cElementName );
	}
	/**
	 * Returns an ID value (a <code>short</code>) that corresponds to this status.
	 * @return short			the ID value corresponding to this status.
	 */
	public short toID()
	{
	    return( cElementID );
	}
	/**
	 * Returns a <code>SubsystemCredentialStatus</code> for the specified <code>String</code> value.
	 * @param pStatus			is a <code>String</code> value representing the status desired.
	 * @return SubsystemCredentialStatus  the <code>SubsystemCredentialStatus</code> for <code>pStatus</code>.
	 */
	public static SubsystemCredentialStatus getStatus(String pStatus)
	{
	   // Matching ignores case. A null or unmatched name falls through to UNKNOWN rather than
	   // failing.
	   for (int bI= 0; bI < stElements.length; bI++)
	   {
	        if (stElements[bI].cElementName.equalsIgnoreCase(pStatus))
	        {
	    	 return stElements[bI];
	        }
	   }
	   // UNKNOWN is also the result for names that match no constant, so callers cannot tell
	   // "Unknown" apart from bad input.
	   return( UNKNOWN );
	}
	/**
	 * Returns a status for the specified short value. 
	 * @param pID				is a short value representing the status ID desired.
	 * @return SubsystemCredentialStatus the status for the ID <code>pID</code>.
	 */
	public static SubsystemCredentialStatus getStatus(short pID)
	{
	    // An ID that matches no constant, for example 7, returns UNKNOWN, the same as an explicit
	    // -1.
	    for (int bI=0; bI < stElements.length; bI++)
	    {
			if (stElements[bI].cElementID == pID)
			{
				return stElements[bI];
			}
	    }
	    return( UNKNOWN );
	}
	
	/*
	 * Returns the name of this status.
	 */
	@Deprecated
	public String localize(){
		return cElementName;
	}
	
	/*
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		// The hash depends only on the ordinal, which keeps it consistent with equals.
		result = prime * result + cElementOrdinal;
		return result;
	}
	
	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SubsystemCredentialStatus))
			return false;
		SubsystemCredentialStatus other = (SubsystemCredentialStatus) obj;
		// Equality is decided by ordinal alone, so a deserialized copy equals its constant even
		// before it is resolved.
		if (cElementOrdinal != other.cElementOrdinal)
			return false;
		return true;
	}
}
