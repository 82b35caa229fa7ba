package com.ibm.tpc.policy.api;

import com.ibm.tpc.policy.api.util.Util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Comparator;

/** Base class for various kinds of policies (e.g., automated configuration wizard, end user guidance, zone checker). 

 <p>A policy is an operational statement that is used to operate against a known situation.  This
 object defines the attributes common to all policies.</p>
 */
public class Policy  implements Cloneable, Serializable
{
	static final long serialVersionUID = -6119774446012774422L;

	/**
	 * Non-parametric policy type
	 */
	public static final int NON_PARAMETRIC_POLICY = 1;
	
	/**
	 * Parametric template policy type.
	 */
	public static final int PARAMETRIC_TEMPLATE = 2;
	
	/**
	 * Parametric user policy type.
	 */
	public static final int PARAMETRIC_POLICY = 3;
	
	/**
	 * PolicyManagement policy type
	 */
	public static final int PMAC_POLICY = 1;
	
	
    /**
     * Only policyName and values take part in equals. The ID, the dates, the description and the
     * parameters do not.
     */
    private int policyId;
    private String policyName;
    private String creatorName;
    private String modifiedByUserName;
    private Timestamp modifiedDate; 
    private String description;
    /**
     * -1 marks a policy whose template no longer exists. The public constructor always overwrites
     * it, so -1 only appears when passed in.
     */
    private int templateId = -1;
    private int policyType; 
    private PolicyParameter[] parameters;
    private PolicyParameterValue[] values;
    private String decisionName;
    private String descriptionKey;
    private String explanationKey;
    private int guiScope;
    
    /*
     * Sets the parameters of the policy
     */
    public void setParameters(PolicyParameter[] parameters){
    	// The array is stored as given and not copied, so later changes by the caller are visible
    	// here.
    	this.parameters = parameters;
    }
    
    /* 
     * Sets the parameter values of the policy
     */ 
    public void setValues(PolicyParameterValue[] values){
    	this.values = values;
    }
    
    /**
     * Private constructor for creating policy objects.
     */
    private Policy() {}
    
    /**
     * Creates a parametric policy object.
     *
     * @param policyId the (internal) unique identifier for the policy
     * @param policyName the policy name; see getPolicyName
     * @param creatorName the creator of the policy
     * @param modifiedByUserName the user who modified this policy
     * @param modifiedDate the date/time the policy was created or last modified
     * @param description the policy description; see getDescription
     * @param templateId Id for the template used to create this policy
     * @param policyType integer type of policy
     * @param parameters array of templated parameter objects
     * @param values array of values bound to the parameters 
     * @param decisionName name of the decision for this policy (obtained from the policy template)
     * @param descriptionKey the message key for displaying the policy description; see getDescriptionKey
     * @param explanationKey the message key for displaying the policy explanation; see getExplanationKey
     * @param guiScope the scope of the policy
     */
    public Policy(int         policyId, 
            String      policyName, 
            String      creatorName,
            String      modifiedByUserName,
            Timestamp   modifiedDate,
            String      description,
            int         templateId,
            int         policyType,
            PolicyParameter[] parameters,
            PolicyParameterValue[] values,
            String      decisionName,
            String      descriptionKey,
            String 		explanationKey,
            int 		guiScope)
    {
    	this.policyId = policyId;
        this.policyName = policyName;
        this.creatorName = creatorName;
        this.modifiedByUserName = modifiedByUserName;
        this.modifiedDate = modifiedDate;
        this.description = description;
        this.templateId = templateId;
        this.policyType = policyType;
        this.parameters = parameters;
        this.values = values;
        this.decisionName = decisionName;
        this.descriptionKey = descriptionKey;
        this.explanationKey = explanationKey;
        this.guiScope = guiScope;
    }

    /**
     * Returns the (internal) unique identifier for the policy;
     *
     * @return the (internal) unique identifier for the policy
     */
    public int getPolicyId() {
        return policyId;
    }

    /**
     * Returns the policy name
     *
     * @return the policy name
     */
    public String getPolicyName() {
        return policyName;
    }
    
    /**
     * Return the creator of the policy
     * 
     * @return creatorName the creator of the policy
     */
    public String getCreatorName() {
        return creatorName;
    }
    
    /**
     * Return the user who modified this policy
     * 
     * @return modifiedByUserName the user who modified this policy
     */
    public String getModifiedByUserName() {
        return modifiedByUserName;
    }
    
    /**
     * @return Returns the modifiedDate.
     */
    public Timestamp getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Returns the descriptive string
     *
     * @return the description or <code>null</code> if no description exists
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the template used to create this policy
     * 
     * @return the template ID used to create this policy; -1 if the template used
     *   to create this policy has been deleted
     */
    public int getTemplateId() {
        return templateId;
    }
    /**
     * Returns the type of policy
     * 
     * @return the type of policy
     */
    public int getPolicyType() {
        return policyType;
    }

    /**
     * Returns the parameters of the policy object
     * 
     * @return the PolicyParameter objects of the policy object
     */
    public PolicyParameter[] getParameters() {
        return parameters;
    }
    
    /**
     * Returns the values of the policy object
     * 
     * @return the PolicyParameterValue objects of the policy object
     */
    public PolicyParameterValue[] getValues() {
        return values;
    }
    
    /**
     * Returns the message key for displaying the policy description
     * 
     * @return the message key for displaying the policy description
     */
    public String getDescriptionKey() {
        return descriptionKey;
    }

    /**
     * Returns the message key for displaying the policy explanation
     * 
     * @return the message key for displaying the policy explanation
     */
    public String getExplanationKey() {
        return explanationKey;
    }
    
    /**
     * Deep copy: the arrays and their elements are cloned, while the strings and the Timestamp are
     * shared. A null entry in parameters throws NullPointerException, whereas null entries in
     * values stay null.
     */
    public Object clone() {
    	Policy rv = null;
    	try {
    		// First get a shallow copy
    		rv = (Policy) super.clone();
    		// Now update this object for deep copy
    		if (this.parameters != null) {
    			rv.parameters = new PolicyParameter[ this.parameters.length ];
    			for ( int i=0; i < this.parameters.length; i++) {
    				rv.parameters[i] = (PolicyParameter) this.parameters[i].clone();
    			}
    		}
    		if (this.values != null) {
    			rv.values = new PolicyParameterValue[ this.values.length ];
        		for ( int i=0; i < this.values.length; i++) {
        		    if (this.values[i] != null)
        		        rv.values[i] = (PolicyParameterValue) this.values[i].clone();
        		}
    		}
    	} catch (CloneNotSupportedException e) {  
    	    // Clone failure gives null instead of an exception, so callers must be ready for null.
    	    return null;   	
    	}
    	return rv;
    }
    
    /**
     * Whether or not this object is equivalent to the given object. The name and parameter
     * values define the object.  Updates such as the description, dates, and policy IDs do nothing, but
     * changes to these parameters and parameter values make something different.
     * @param anObject Other object
     * @return true if the objects are the same.
     */
    public boolean equals(Object anObject)
    {
        if(anObject == null)
            return false;

        // Any non-Policy argument throws ClassCastException instead of returning false.
        Policy other = (Policy)anObject;
        boolean namesEq = false;
        namesEq = Util.stringsEqual(this.policyName, other.policyName);

        boolean arraysEq = false;
        // Arrays.equals compares element by element with PolicyParameterValue.equals, and two null
        // arrays count as equal.
        arraysEq = Arrays.equals(this.values, other.getValues());

        boolean ret = false;
        if (namesEq && arraysEq)
            ret = true;

        return ret;
    }

    /**
     * Hash code consistent with equals: uses the policy name and the number of values.
     * @return the hash code
     */
    public int hashCode()
    {
        int h = Util.isEmpty(policyName) ? 0 : policyName.hashCode();
        return 31 * h + ((values == null) ? -1 : values.length);
    }

    /**
     * @return Returns the decisionName.
     */
    public String getDecisionName() {
        return decisionName;
    }
    /**
     * Set the decisionName
     * @param decisionName the decisionName to set.
     */
    public void setDecisionName(String decisionName) {
        this.decisionName = decisionName;
    }

	/**
	 * @return Returns the guiScope.
	 */
	public int getGuiScope() {
		return guiScope;
	}
	/**
	 * Set the guiScope
	 * @param guiScope the guiScope to set.
	 */
	public void setGuiScope(int guiScope) {
		this.guiScope = guiScope;
	}
	
    /**
     * Orders null first, then by ID: templates and non-parametric policies use their own policy
     * ID, while user parametric policies use their template ID, so they sort next to their
     * template. Example: a template with ID 5 and a user policy with template ID 5 compare as 0.
     */
    public static class PolicyComparator implements Comparator {
    	
    	public int compare(Object policy1, Object policy2) {
    		if ( policy1 == null) {
    			if(policy2==null) {
    				return 0;
    			}
    			else {
    				// policy2 > policy1
    				return -1;
    			}
    		} else
    			if ( policy2 == null ) {
    				return 1;
    			}
    		
    		int id1;
    		Policy p1 = (Policy) policy1;
    		// PMAC_POLICY has the same value as NON_PARAMETRIC_POLICY (1), so those policies also
    		// sort by their own ID.
    		if (p1.getPolicyType() == Policy.NON_PARAMETRIC_POLICY || 
    				p1.getPolicyType() == Policy.PARAMETRIC_TEMPLATE){
    			id1 = p1.getPolicyId();
    		} else {
	    		// Every other policy type, including unknown values, sorts by template ID; with a
	    		// deleted template (-1) it sorts before every positive ID.
	    		id1 = p1.getTemplateId();
    		}
    		
    		int id2;
    		Policy p2 = (Policy) policy2;
    		if (p2.getPolicyType() == Policy.NON_PARAMETRIC_POLICY || 
    				p2.getPolicyType() == Policy.PARAMETRIC_TEMPLATE){
    			id2 = p2.getPolicyId();
    		} else {
	    		id2 = p2.getTemplateId();
    		}
    		
    		if(id1<id2) {
    			return -1;
    		}
    		else if(id1 > id2) {
    			return 1;
    		}
    		else
    			return 0;
    	}
    }
}
