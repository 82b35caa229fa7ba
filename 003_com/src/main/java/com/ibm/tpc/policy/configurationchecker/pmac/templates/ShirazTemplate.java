package com.ibm.tpc.policy.configurationchecker.pmac.templates;

import com.ibm.autonomic.policy.pod.policyobjects.ACPolicy;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyValidationException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.TemplateVariable;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;

import java.util.Map;
import java.util.Properties;

/**
 * This class is responsible for creating a valid ACPolicy object with the correct
 * values set for each of the template variables defined by a Policy Template.
 */
public abstract class ShirazTemplate 
{
	
	/**
	 * The ACTemplate associated with this template. 
	 */
	public ACTemplate template;
	
	/**
	 * A set of Properties used to store the values of the template variables.
	 */
	private Properties variableValues;
	
	/**
	 * Creates a template
	 * @param temp the associated ACTemplate
	 */
	public ShirazTemplate(ACTemplate temp) 
	{
		// Values put here are kept separately from the ACTemplate; generateXMLPolicy reads only
		// the template, so subclasses that set values only through put rely on the ACTemplate
		// seeing them some other way.
		variableValues = new Properties();
		template = temp;
	}
	
	/**
	 * Creates a template given an XMLTemplate
	 * @param xmlTemplate an XML template
	 */
	public ShirazTemplate(String xmlTemplate) throws TemplateException, PolicyException
	{
		variableValues = new Properties();
		// Parsing failures in the XML surface as TemplateException or PolicyException from the
		// ACTemplate constructor.
		template = new ACTemplate(xmlTemplate);
	}
	
	
	protected void setTemplate(ACTemplate template) {
		this.template = template;
	}
	 
	
	/**
	 * Returns a list of the template variables specified in the Policy Template.
	 * @return a list of the template variables specified in the Policy Template.
	 */
	public TemplateVariable[] getTemplateVariables() {
		return template.getTemplateVariables();
	}
	
	/**
	 * Sets a template variable based on a TemplateVariable
	 * @param templateVariable
	 * @param value
	 */
	public void put(TemplateVariable templateVariable, Object value) {
		// Properties is a Hashtable, so a null name or value throws a NullPointerException; a
		// repeated name replaces the earlier value.
		variableValues.put(templateVariable.getName(), value);
	}
	
	/**
	 * Sets a template variable based on a TemplateVariable name
	 * @param templateVariableName
	 * @param value
	 */
	public void put(String templateVariableName, Object value) {
		variableValues.put(templateVariableName, value);
	}
	
	/**
	 * Add all of the name/value pairs specified in the given Map.
	 * @param templateVariableNameValueMap a Map mapping template variable names to template variable values.
	 */
	public void putAll(Map templateVariableNameValueMap) {
		variableValues.putAll(templateVariableNameValueMap);
	}

	/**
	 * Constructs an ACPolicy object by replacing all variable references in the Policy Template with
	 * their specified values.
	 * @return an ACPolicy object
	 * @throws PolicyException
	 * @throws TemplateException
	 * @throws PolicyValidationException
	 */
	public ACPolicy generateACPolicy() throws PolicyException, TemplateException, PolicyValidationException {
		// Builds the XML first, so any template error surfaces before the ACPolicy is constructed.
		return new ACPolicy(generateXMLPolicy());
	}
	
	/**
	 * Constructs an XML policy by replacing all variable references in the Policy Template with
	 * their specified values.
	 * @return the XML policy string
	 * @throws TemplateException
	 */
	public String generateXMLPolicy() throws TemplateException {
		return template.generatePolicy();
	}
	
	/**
	 * Constructs an ACPolicy object by replacing all variable references in the Policy Template with
	 * their specified values.
	 * @return an ACPolicy
	 * @throws TemplateException
	 * @throws PolicyException
	 * @throws PolicyValidationException
	 */
	public ACPolicy generateACPolicy(Map inputs) throws PolicyException, TemplateException, PolicyValidationException 
	{
		// Parameters must be checked and set before generation, or the policy is built from stale
		// or unset values.
		checkAndSetParameterValues(inputs);
		ACPolicy policy = generateACPolicy();
		return policy;
	}
	
	/**
	 * Constructs an XML policy by replacing all variable references in the Policy Template with
	 * their specified values.
	 * @return the XML policy string
	 * @throws TemplateException
	 */
	public String generateXMLPolicy(Map inputs) throws TemplateException
	{
		// Same order as generateACPolicy(Map): set values, then generate.
		checkAndSetParameterValues(inputs);
		String policy = generateXMLPolicy();
		return policy;
	}
	
	/**
	 * Subclasses validate the inputs and record each template variable value; called once per
	 * generation request.
	 */
	abstract public void checkAndSetParameterValues(Map inputs) throws TemplateException;
	
}
