/*
 * Copies the MaxNumberOfZoneMembers input onto its template variable so the ShirazTemplate base
 * class can then generate the policy text from the template.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.templates;

import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;

import java.util.Map;

public class MaxNumberOfZoneMembersTemplate extends ShirazTemplate
{
    public MaxNumberOfZoneMembersTemplate(ACTemplate temp)
    {
        super(temp);
    }
    
    public MaxNumberOfZoneMembersTemplate(String xmlTemplate) throws TemplateException, PolicyException
    {
        super(xmlTemplate);
    }
    
    public void checkAndSetParameterValues(Map inputs) throws TemplateException
    {
        Object MaxNumberOfZoneMembers = inputs.get("MaxNumberOfZoneMembers");

        // The value goes straight onto the ACTemplate as text, not through put, so any input type
        // works: an Integer 16 becomes "16". A missing key leaves a null here, and toString then
        // throws.
        template.setCurrentValue("MaxNumberOfZoneMembers", MaxNumberOfZoneMembers.toString());
    }
}
