package com.ibm.tpc.policy.api;

import java.io.Serializable;

/** Represents a value for a specific policy parameter.  For example, a zoning policy has a parameter
 * called "host type" that has 2 values:  <i>string</i> type and name "Windows host"
 *
 */
public class PolicyParameterValue 
		implements Serializable, Cloneable
{
	static final long serialVersionUID = -6329917721742287051L;
	
    private PolicyParameter parameter;
	/**
	 * The runtime class has to match parameter.getType() (Short, Integer, Long, String or
	 * String[]). clone casts on that basis and throws ClassCastException on a mismatch.
	 */
	private Object value;

	/**
	 * Creates a policy parameter object.
	 * 
	 * @param parameter The parameter object. 
	 * @param value An object type corresponding to the kind of parameter.
	 * 		short type --> a Short object
	 * 		integer type --> an Integer object
	 * 		long type --> a Long object
	 * 		string type --> a String Object
	 * 		"list of strings" --> an array of Strings
	 */
	public PolicyParameterValue(PolicyParameter parameter, Object value) 
    {
	    this.parameter = parameter;
        this.value = value;
    }

	/**
	 * Constructor where the value parameter is a String type 
	 * @param parameter The parameter object. 
	 * @param value A String of the string type of the parameter
	 */
	public PolicyParameterValue(PolicyParameter parameter, String value) {
	    this.parameter = parameter;
	    
        // A null parameter throws NullPointerException here. SHORT, INTEGER and LONG are
        // converted; any other type keeps the String as is.
        switch(parameter.getType()) {
          case PolicyParameter.INTEGER:
            // Text that is not an integer, such as "abc" or "3.5", throws NumberFormatException,
            // and so does a null value.
            this.value = new Integer(Integer.parseInt(value));
            break;
          case PolicyParameter.SHORT:
            this.value = new Short(Short.parseShort(value));
            break;
          case PolicyParameter.LONG:
            this.value = new Long(Long.parseLong(value));
            break;
          default:
            this.value = value;
        }            
    }
	
    /**
     * Return the parameter object
     * @return the parameter object
     */
    public PolicyParameter getParameter() {
        return parameter;
    }
    
	/**
	 * Return the value of this policy parameter object.
	 * 
	 * @return value An object of type expected the parameter.  Based on the parameter type, see
	 * 		  {@link #PolicyParameterValue}.
	 */
	public Object getValue() {
		return value;
	}
	
    /**
     * Sets the value of this policy parameter object.
     * 
     * @param value An object of type expected the parameter.  Based on the parameter type, see
     *        {@link #PolicyParameterValue}.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Validates the specified value against the supported policy parameter value types.
     * @param objValue Object to validate.
     * @return true if the value is a type that is supported, false otherwise.
     */
    public boolean validateValue(Object objValue) {
        // Checks only the Java type against the parameter type, never the range or contents. For
        // example, an Integer is valid for INTEGER but not for LONG.
        if (objValue == null || parameter == null)
            return false;
        
        switch(parameter.getType()) {
        case PolicyParameter.SHORT:
            return objValue instanceof Short;
        case PolicyParameter.INTEGER:
            return objValue instanceof Integer;
        case PolicyParameter.LONG:
            return objValue instanceof Long;
        case PolicyParameter.STRING:
            return objValue instanceof String;
        case PolicyParameter.ARRAY_OF_STRING:
            return objValue instanceof String[];                    
        default:
            return false;
        }
    }
    
    public Object clone() {
    	PolicyParameterValue rv = null;
    	try {
    		// First get a shallow copy
    		rv = (PolicyParameterValue) super.clone();
    		// Now update this object for deep copy
    		if(this.parameter != null) {
    		    rv.parameter = (PolicyParameter) this.parameter.clone();
    		}
    		// Copies the value according to the parameter type, so the copy holds no mutable array
    		// shared with the original. A null value or a null parameter leaves the value as the
    		// shallow copy.
    		if(this.parameter != null && rv.value != null) {
	    		switch(this.parameter.getType()) {
	    		case PolicyParameter.INTEGER:
	    			rv.value = new Integer(((Integer)this.value).intValue());
	    			break;
	    		case PolicyParameter.SHORT:
	    		    rv.value = new Short(((Short)this.value).shortValue());
	    		    break;
	    		case PolicyParameter.LONG:
	    			rv.value = new Long(((Long)this.value).longValue());
	    			break;
	    		case PolicyParameter.STRING:
	    			rv.value = new String(((String)this.value));
	    			break;
	    		case PolicyParameter.ARRAY_OF_STRING:
	    			// A null element in the array throws NullPointerException when it is copied.
	    			String[] objValue = (String[])this.value;
	    			String[] cloneValue = new String[objValue.length];
	    			for(int i=0; i<objValue.length; i++)
	    				cloneValue[i] = new String(objValue[i]);
	    			rv.value = cloneValue;
	    		}
    		}
    	} catch (CloneNotSupportedException e) {  
    		return null;
    	}    	
    	return rv;
    }

	/**
	 * Return whether or not this object is equivalent to the specified object
	 * @param anObject Other object.
	 * @return true if they are equal.
	 */
	public boolean equals(Object anObject) {
		if (anObject == null)
			return false;

		PolicyParameterValue other = (PolicyParameterValue) anObject;
		if (!PolicyParameter.policyParametersEqual( this.parameter, other.parameter))
			return false;

		// Two null values are equal only when the parameters have already matched. A single null
		// value fails validateValue below and so is unequal.
		if (this.value == null && other.value == null)
		    return true;
		
		// Obtaining the type from the parent 'PolicyParameter' instead of the types of the objects 'value' and
		// 'other.value' is important, since == on String objects compares references,
		// so you can not simply use:  if(value == other.value). Also have to be careful with 'null' values.
		if(!validateValue(value) || !validateValue(other.value))
		    return false;
		
		// Values are compared by content, not by reference. Any unlisted type falls through and
		// returns false.
		switch(parameter.getType()) {
		case PolicyParameter.INTEGER:
		    return ((Integer)value).intValue() == ((Integer)other.value).intValue();
		case PolicyParameter.SHORT:
		    return ((Short)value).shortValue() == ((Short)other.value).shortValue();
		case PolicyParameter.LONG:
		    return ((Long)value).longValue() == ((Long)other.value).longValue();
		case PolicyParameter.STRING:
		    return ((String)value).equals(other.value);
		case PolicyParameter.ARRAY_OF_STRING:
		    String[] objValue = (String[])value;
		    String[] cloneValue = (String[])other.value;
		    if (objValue.length != cloneValue.length)
		        return false;
            for(int i=0; i<objValue.length; i++)
                if(!objValue[i].equals(cloneValue[i]))
                    return false;
		    return objValue.length == cloneValue.length;
		}
		
		return false;
	}

	public int hashCode() {
		return (parameter == null) ? 0 : parameter.hashCode();
	}
}
