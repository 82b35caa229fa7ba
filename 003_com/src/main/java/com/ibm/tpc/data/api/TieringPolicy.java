package com.ibm.tpc.data.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  A tiering policy contains the following information:
 *  <ul> 
 *  <li>1.Policy ID and Policy Name</li>
 *  <li>2.Policy Priority.</li>
 *  <li>3.Source SRG group Id and Name.</li>
 *  <li>4.The candidate destination SRG group Id and Name.</li>
 *  <li>5.TieringCondition list. A tiering policy can have multiple tiering conditions.</li>
 *  </ul>
 */
public class TieringPolicy implements Serializable
{

    /**
     * Serializable policy with a source group, a candidate destination group, a priority and a
     * list of conditions.
     */
    private static final long serialVersionUID = 8705012115010998791L;
    private String policyName = null;
    private int policyID = -1;
    private int sourceSRGID = -1;
    private String sourceSRGName = null;
    private String sourceSRGCreator = null;
    private int candidateDestinationSRGID = -1;
    private String candidateDestinationSRGName = null;
    private String candidateDestinationSRGCreator = null;
    private int policyPriority = -1;
    /**
     * Never null after construction, because the constructor always creates an empty list.
     */
    private List<TieringPolicyCondition> policyConditions = null;

    /**
     * Constructor for Class TieringPolicy.
     * @param id - id.
     * @param from - from.
     * @param fromName - fromName.
     * @param fromCreator - fromCreator.
     * @param to - to.
     * @param toName - toName
     * @param toCreator - toCreator.
     * @param priority - priority.
     * @param name - name.
     */
    public TieringPolicy(int id, int from, String fromName, String fromCreator, int to, String toName, String toCreator, int priority, String name)
    {
        super();
        this.policyName = name;
        this.policyID = id;
        this.sourceSRGID = from;
        this.sourceSRGName = fromName;
        this.sourceSRGCreator = fromCreator;
        this.candidateDestinationSRGID = to;
        this.candidateDestinationSRGName = toName;
        this.candidateDestinationSRGCreator = toCreator;
        this.policyPriority = priority;
        this.policyConditions = new ArrayList<TieringPolicyCondition>();
    }
    
    /**
     * Adds TieringPolicyCondition.
     * @param condition - condition
     */
    public void addCondition(TieringPolicyCondition condition)
    {
        this.policyConditions.add(condition);
    }
    
    /**
     * Returns TieringPolicyCondition
     * @return returns TieringPolicyCondition
     */
    public List<TieringPolicyCondition> getPolicyConditions()
    {
        // Returns the live list, so changes the caller makes show up in this policy.
        return this.policyConditions;
    }

    /**
     * Returns Policy Name.
     * @return returns policyName
     */
    public String getPolicyName()
    {
        return this.policyName;
    }

    /**
     * Returns Policy id.
     * @return returns policyID
     */
    public int getPolicyID()
    {
        return this.policyID;
    }

    /**
     * Returns Source SRG id.
     * @return returns sourceSRGID
     */
    public int getSourceSRGID()
    {
        return this.sourceSRGID;
    }

    /**
     * Returns Source SRG Name.
     * @return returns sourceSRGName
     */
    public String getSourceSRGName()
    {
        return this.sourceSRGName;
    }

    /** 
     * Returns candidate Destination SRG Id.
     * @return returns candidateDestinationSRGID
     */
    public int getCandidateDestinationSRGID()
    {
        return this.candidateDestinationSRGID;
    }

    /**
     * Returns candidate Destination SRG name.
     * @return returns candidateDestinationSRGName
     */
    public String getCandidateDestinationSRGName()
    {
        return this.candidateDestinationSRGName;
    }
    
    /**
     * Returns Policy Priority.
     * @return returns policyPriority.
     */
    public int getPolicyPriority()
    {
        return this.policyPriority;
    }
    
    /**
     * Returns sourceSRGCreator.
     * @return returns sourceSRGCreator.
     */
    public String getSourceSRGCreator()
    {
        return this.sourceSRGCreator;
    }
    
    /**
     * Returns candidateDestinationSRGCreator.
     * @return returns candidateDestinationSRGCreator.
     */
    public String getCandidateDestinationSRGCreator()
    {
        return this.candidateDestinationSRGCreator;
    }

    /**
     * Equals method.
     * @return boolean
     */
    @Override
    public boolean equals(Object obj)
    {
        // Equality depends only on policyName. Two policies with different IDs but the same name
        // are equal.
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof TieringPolicy))
        {
            return false;
        }
        // Throws NullPointerException if this policy's name is null.
        if (this.policyName.equals(((TieringPolicy) obj).getPolicyName()))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Hash code.
     * @return int.
     */
    @Override
    public int hashCode()
    {
        // Uses only policyName, to match equals. A null name throws here. Long.intValue keeps the
        // low 32 bits of the constant, and the product may overflow, which is harmless in a hash.
        return this.policyName.hashCode() * (new Long(8705012115010998791L)).intValue();
    }
}
