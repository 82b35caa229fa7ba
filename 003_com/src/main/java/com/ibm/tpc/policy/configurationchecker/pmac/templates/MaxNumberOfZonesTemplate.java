/*
 * Copies the MaxNumberOfZones input onto its template variable so the ShirazTemplate base class
 * can then turn the template into policy XML.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.templates;

import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;

import java.util.Map;

public class MaxNumberOfZonesTemplate extends ShirazTemplate
{
    public MaxNumberOfZonesTemplate(ACTemplate temp)
    {
        super(temp);
    }

    public MaxNumberOfZonesTemplate(String xmlTemplate) throws TemplateException, PolicyException
    {
        super(xmlTemplate);
    }
    
    public void checkAndSetParameterValues(Map inputs) throws TemplateException
    {
        Object MaxNumberOfZones = inputs.get("MaxNumberOfZones");

        // The value is written directly onto the ACTemplate through toString, so a Long 40 becomes
        // "40". The map must hold this key, or the call throws.
        template.setCurrentValue("MaxNumberOfZones", MaxNumberOfZones.toString());
    }

}
