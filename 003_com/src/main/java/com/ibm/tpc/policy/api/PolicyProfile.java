package com.ibm.tpc.policy.api;

import com.ibm.tpc.policy.api.util.Util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;

/** Represents a profile of policies (e.g., automated configuration wizard, end user guidance, zone checker) to
 * run as a group. A profile contains a set of Policy objects.  Policy objects can be any type of
 * policy.
 *
 */
public class PolicyProfile  implements Cloneable, Serializable
{
	static final long serialVersionUID = 8186753271517095300L;
	
    /**
     * Only the profile ID, name and policies take part in equals.
     */
    private int policyProfileId;
    private String name;
    private String description;
    private String creatorName;
    private String modifiedByUserName;
    private Timestamp modifiedDate; 
    private Policy[] policies;

    /**
     * The array is stored as given, not copied.
     */
    public void setPolicies(Policy[] pols){
    	this.policies = pols;
    }
    
    
    /**
     * Private constructor to block creating a policy profile object without any parameters.
     */
    private PolicyProfile() {}

    
    /**
     * Creates a policy profile object.
     *
     * @param policyProfileId The (internal) unique identifier for this policy profile.
     * @param name the policy profile name
     * @param creatorName the creator of the policy profile
     * @param modifiedByUserName the user who modified this policy profile
     * @param modifiedDate the date/time the policy profile was created or last modified
     * @param description the policy profile description
     * @param policies Array of {@link com.ibm.tpc.policy.api.Policy Policy} objects
     */
    public PolicyProfile(int         policyProfileId, 
    					String      name, 
            String      creatorName,
            String      modifiedByUserName,
            Timestamp   modifiedDate,
            String      description,
            Policy[]    policies)
    {
    	this.policyProfileId = policyProfileId;
        this.name = name;
        this.creatorName = creatorName;
        this.modifiedByUserName = modifiedByUserName;
        this.modifiedDate = modifiedDate;
        this.description = description;
        this.policies = policies;
    }


    /**
     * Returns the policy profile ID
     *
     * @return the policy profile ID
     */
    public int getPolicyProfileId() {
        return policyProfileId;
    }

    /**
     * Returns the policy profile name
     *
     * @return the policy profile name
     */
    public String getName() {
        return name;
    }
    
    
    /**
     * Return the creator of the policy profile
     * 
     * @return creatorName the creator of the policy profile
     */
    public String getCreatorName() {
        return creatorName;
    }
    
    /**
     * Return the user who modified this policy profile
     * 
     * @return modifiedByUserName the user who modified this policy profile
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
     * Returns the policy descriptive string
     *
     * @return the policy description or <code>null</code> if no description exists
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the policies contained in this profile
     *
     * @return the policies contained in this profile
     */
    public Policy[] getPolicies() {
        return policies;
    }
    
    /**
     * Returns the a list of policy IDs in this profile in any order.
     * 
     * @return list of policy IDs or null if there are no policies in policy profile.
     */
    public int[] getPolicyIds() {
        if(policies == null) {
            return null;
        }
        
        // Keeps the array's order and length. A null entry throws NullPointerException, and an
        // empty policies array gives an empty result, not null.
        int[] policyIds = new int[policies.length];
        for(int i=0; i<policies.length; i++) {
            policyIds[i] = policies[i].getPolicyId();
        }
        return policyIds;
    }    
    
    /**
     * Deep-copies the policies array through Policy.clone, keeping null entries. If a Policy clone
     * fails, that entry becomes null and no error is raised.
     */
    public Object clone() {
    	PolicyProfile rv = null;
    	try {
    		// First get a shallow copy
    		rv = (PolicyProfile) super.clone();
    		// Now update this object for deep copy
    		if (this.policies != null) {
    			rv.policies = new Policy[ this.policies.length ];
    			for ( int i=0; i < this.policies.length; i++) {
    			    if(this.policies[i] != null)
    	                rv.policies[i] = (Policy) this.policies[i].clone();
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

		// A non-PolicyProfile argument throws ClassCastException. The policies are compared in
		// order with Policy.equals, so the same policies in a different order are unequal.
		PolicyProfile other = (PolicyProfile) anObject;
		// Should this check the description?
		return ((this.policyProfileId == other.policyProfileId)
				&& (Util.stringsEqual(this.name, other.name)) 
				&& (Arrays.equals(this.policies, other.policies)));
	}

	/**
	 * Returns a hash code consistent with equals.
	 * @return the hash code.
	 */
	public int hashCode() {
		return policyProfileId;
	}

	// This handles nulls.  Should use this method in places where the equals()
	// method may be called with a member that is null.
	public static boolean profilesEqual( PolicyProfile one, PolicyProfile two) {
		// Two nulls are equal, and exactly one null is unequal.
		if ( one == null )
			return (two == null);
		else
			if ( two == null )
				return false;
		
		return one.equals(two);
	}

}
