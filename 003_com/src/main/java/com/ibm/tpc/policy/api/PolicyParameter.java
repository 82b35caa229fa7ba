package com.ibm.tpc.policy.api;

import com.ibm.tpc.policy.api.util.Util;

import java.io.Serializable;

/** Represents the parameter for a specific policy.  For example, a zoning policy might have 2 parameterized
 * attributes:  if hosts zoned to the same storage, then they are only allowed in a special "shared zones"
 * zoneset; if hosts of a certain class are zoned to the same storage, then they are only allowed to be zoned to
 * the other hosts of that class only.  "Same storage" would be a singular parameter; the "class" would be the
 * parameter that can be in a list of possible classes.
 *
 */
public class PolicyParameter implements Cloneable, Serializable
{
	static final long serialVersionUID = -199787358438703554L;
	
    /**
     * Possible types for the parameter: short
     */
    public static final short SHORT = 1;
    
    /**
     * Possible types for the parameter: integer
     */
    public static final short INTEGER = 2;

    /**
     * Possible types for the parameter:  long
     */
    public static final short LONG = 3;
    
    /**
     * Possible types for the parameter: String
     */
    public static final short STRING = 4;

    /**
     * Possible types for the parameter: array of  String.
     */
    public static final short ARRAY_OF_STRING = 5;
    
    private int parameterId;
    private String name;
    private short type;
    private String descriptionKey;

    /**
     * Creates a policy parameter.
     * 
     * @param parameterId A parameter ID for this policy template parameter.
     * @param name Name of the parameter.
     * @param type Type of the parameter; only {@link #SHORT}, {@link #INTEGER}, {@link #LONG}, {@link #STRING},
     *        {@link #ARRAY_OF_STRING} are currently supported.
     * @param descriptionKey The description message key for this parameter.
     */
    public PolicyParameter(int parameterId, String name, short type, String descriptionKey)
    {
        this.parameterId = parameterId;
        this.name      = name;
        this.type      = type;
        this.descriptionKey = descriptionKey;
    }

    /**
     * Returns the parameter ID.
     * 
     * @return Returns the parameter ID.
     */
    public int getParameterId() {
        return parameterId;
    }

    /**
     * Returns the parameter name.
     * 
     * @return Returns the parameter name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the parameter type.  Possible values: {@link #SHORT}, {@link #INTEGER}, {@link #LONG}, {@link #STRING},  
     *    or {@link #ARRAY_OF_STRING}.
     * 
     * @return Returns the parameter type.
     */
    public short getType() {
        return type;
    }
    
    /**
     * Returns the description key.
     * 
     * @return Returns the description key.
     */
    public String getDescriptionKey() {
    	return descriptionKey;
    }

    /**
     * All fields are an int, a short or immutable Strings, so a shallow copy shares nothing that
     * can change.
     */
    public Object clone() {
    	PolicyParameter rv = null;
    	try {
    		// A shallow copy is sufficient
    		rv = (PolicyParameter) super.clone();
    	} catch (CloneNotSupportedException e) {     		
    	}
    	return rv;
    }

	/**
	 * descriptionKey is ignored. A non-PolicyParameter argument throws ClassCastException.
	 */
	public boolean equals(Object anObject) {
		if (anObject == null)
			return false;

		PolicyParameter other = (PolicyParameter) anObject;
		// Should this check the description?
		return ((this.parameterId == other.parameterId)
				&& (Util.stringsEqual(this.name, other.name))
				&& (this.type == other.type));
	}

	public int hashCode() {
		return 31 * parameterId + type;
	}

	// This handles nulls.  Should use this method in places where the equals()
	// method may be called with a member that is null.
	public static boolean policyParametersEqual( PolicyParameter one, PolicyParameter two) {
		// Two nulls are equal, and exactly one null is unequal.
		if ( one == null )
			return (two == null);
		else
			if ( two == null )
				return false;
		
		return one.equals(two);
	}

}
