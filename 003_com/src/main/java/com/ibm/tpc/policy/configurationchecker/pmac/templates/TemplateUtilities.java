/*
 * Builds XML expression elements used as template variable values, maps template names to the
 * concrete ShirazTemplate subclasses, and wraps the policy editor storage. createShirazTemplate
 * with a handle fetches the template XML through getXMLTemplate, parses it into an ACTemplate and
 * picks the subclass from the static name-to-number table. Port lists from the subclasses pass
 * through parsePorts and then createCollectionConstant, which nests one scalar constant per entry
 * under a single collection element. Every storage call obtains its PolicyEditorStorage through
 * getPES.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.templates;

import com.ibm.autonomic.policy.designpatterns.auditor.PolicyEditorStorage;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyValidationException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.ACTemplate;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;
import com.ibm.autonomic.policy.pss.PolicyHandle;
import com.ibm.autonomic.policy.pss.PolicyStorageException;
import com.ibm.autonomic.policy.pss.TemplateHandle;

import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TemplateUtilities 
{
	
	/**
	 * Namespace and prefix shared by all the elements built here, so a collection and its scalar
	 * children sit in the same expressions namespace under the exp: prefix.
	 */
	static String EXPRESSIONS_URI = "http://www.ibm.com/namespaces/autonomic/policy/expressions/1.2";
	static String EXPRESSION_PREFIX_WITH_COLON = "exp:";
	
	/**
	 * Returns the root of a fresh document whose children follow the array order. For {"A1","B2"}
	 * the result is a CollectionConstant holding two StringConstant elements, each with a Value
	 * child containing A1 or B2. An empty array gives a collection with no children.
	 */
	protected static Element createCollectionConstant(Object[] constants)
    {
        Document doc = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();
        } catch (FactoryConfigurationError e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        Element collectionConstant = doc.createElementNS(EXPRESSIONS_URI, EXPRESSION_PREFIX_WITH_COLON
                + "CollectionConstant");
        doc.appendChild(collectionConstant);

        for (int i = 0; i < constants.length; i++) {
            // The two-argument builder creates each child in this same doc, because DOM refuses to
            // append a node owned by another document.
            Element scalarConstantElement = createScalarConstantElement(doc,constants[i]);
            collectionConstant.appendChild(scalarConstantElement);

        }		
         
        return collectionConstant;
    }
	
	/**
	 * Builds a standalone constant in a document of its own, whereas the overload below uses the
	 * caller's document. Both choose the tag the same way.
	 */
	protected static Element createScalarConstantElement(Object object)
    {
        Document doc = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();
        } catch (FactoryConfigurationError e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // The tag comes from the simple class name. The package is cut off after the last dot, so
        // java.lang.Integer becomes Integer and selects IntegerConstant.
        String className = object.getClass().getName();
        int indexOfLastDot = className.lastIndexOf('.');
        className = className.substring(indexOfLastDot+1);
        String tagName = null,
               textValue = null;
        // Only the first letter of the simple name is checked, plus the second letter for names
        // that start with S. A simple name starting with any other letter raises
        // IllegalArgumentException.
        switch(className.charAt(0))
        {
            case 'B': // Boolean
                tagName = "BooleanConstant";
                textValue = object.toString().toLowerCase();
                break;
            case 'D': // Double
                tagName = "DoubleConstant";
                textValue = object.toString();
                break;
            case 'F': // Float
                tagName = "FloatConstant";
                textValue = object.toString();
                break;
            case 'I': // Integer
                tagName = "IntegerConstant";
                textValue = object.toString();
                break;
            case 'L': // Long
                tagName = "LongConstant";
                textValue = object.toString();
                break;
            case 'S': // String
                // Short and String both start with S, so the second character tells them apart: h
                // for Short, t for String.
                if (className.charAt(1) == 'h')
                {
                    // Short
                    tagName = "ShortConstant";
                    textValue = object.toString();
                } else {
                    tagName = "StringConstant";
                    textValue = object.toString();
                }
                break;
            default:
                throw new IllegalArgumentException();
        }

        // The constant element is namespaced, but its Value child is created without a namespace.
        Element constantElement = doc.createElementNS(EXPRESSIONS_URI, EXPRESSION_PREFIX_WITH_COLON + tagName);
        Element Value = doc.createElement("Value");
        Node textNode = doc.createTextNode(textValue);
        Value.appendChild(textNode);
        constantElement.appendChild(Value);
        return constantElement;
    }
	
	// the object passed in must be a scalar constant
    protected static Element createScalarConstantElement(Document doc, Object object)
    {
        // Uses the same type-to-tag rules as the one-argument version. The element belongs to doc
        // but is not attached, so the caller places it.
        String className = object.getClass().getName();
        int indexOfLastDot = className.lastIndexOf('.');
        className = className.substring(indexOfLastDot+1);
        String tagName = null,
               textValue = null;
        switch(className.charAt(0))
        {
            case 'B': // Boolean
                tagName = "BooleanConstant";
                textValue = object.toString().toLowerCase();
                break;
            case 'D': // Double
                tagName = "DoubleConstant";
                textValue = object.toString();
                break;
            case 'F': // Float
                tagName = "FloatConstant";
                textValue = object.toString();
                break;
            case 'I': // Integer
                tagName = "IntegerConstant";
                textValue = object.toString();
                break;
            case 'L': // Long
                tagName = "LongConstant";
                textValue = object.toString();
                break;
            case 'S': // String
                if (className.charAt(1) == 'h')
                {
                    // Short
                    tagName = "ShortConstant";
                    textValue = object.toString();
                } else {
                    tagName = "StringConstant";
                    textValue = object.toString();
                }
                break;
            default:
                throw new IllegalArgumentException();
        }

        Element constantElement = doc.createElementNS(EXPRESSIONS_URI, EXPRESSION_PREFIX_WITH_COLON + tagName);
        Element Value = doc.createElement("Value");
        Node textNode = doc.createTextNode(textValue);
        Value.appendChild(textNode);
        constantElement.appendChild(Value);
        return constantElement;
    }
	
	/**
	 * Splits a comma-separated list and trims each entry, so " A1, B2 ,C3" gives A1, B2 and C3.
	 * String.split drops trailing empty entries, so "A1,B2," yields two ports, and an empty input
	 * yields one empty string. The input must not be null.
	 */
	protected static String[] parsePorts(String hostPorts)
	{
		
		String[] untrimmedPorts = hostPorts.split(",");
		
		String[] trimmedPorts = new String[untrimmedPorts.length];
		
		for (int i = 0; i < untrimmedPorts.length; i++)
		{
			trimmedPorts[i] = untrimmedPorts[i].trim();
		}
		
		return trimmedPorts;
		
		
	}

	/**
	 * Maps each template name to the number that createShirazTemplate switches on. A name that is
	 * not a key here cannot be created. Key 2, ExclusiveControllerAndHostPortsTemplate, selects
	 * the ExclusiveStorageControllerAndHostPortsTemplate class.
	 */
	static HashMap templateNameToTemplateID = new HashMap();

	static {
		templateNameToTemplateID.put("ExclusiveHostPortsTemplate", new Integer(1));
		templateNameToTemplateID.put("ExclusiveControllerAndHostPortsTemplate", new Integer(2));
		templateNameToTemplateID.put("MaxNumberOfZonesTemplate", new Integer(3));
		templateNameToTemplateID.put("MaxNumberOfZoneMembersTemplate", new Integer(4));
	}

	/**
	 * Wraps the handle in a one-element array for the storage lookup and returns the first result,
	 * the only one requested.
	 */
	public static String getXMLTemplate(TemplateHandle handle) throws PolicyStorageException
	{

		PolicyEditorStorage pes = getPES();
		String templateAsXMLString = null;

		String[] templates = pes.getTemplatesByHandle(new TemplateHandle[]{handle});
		templateAsXMLString = templates[0];

		return templateAsXMLString;
	}
	
	/**
	 * Every storage operation in this class gets its PolicyEditorStorage here, through
	 * getInstance.
	 */
	private static PolicyEditorStorage getPES() throws PolicyStorageException
	{
		PolicyEditorStorage pes = null;

		pes = PolicyEditorStorage.getInstance();

		return pes;
	}

	/**
	 * Parses the XML once and hands that same ACTemplate to the chosen subclass, which then sets
	 * its variables on the parsed template. A template named MaxNumberOfZonesTemplate, for
	 * example, maps to 3 and yields a MaxNumberOfZonesTemplate.
	 */
	public static ShirazTemplate createShirazTemplate(String templateXMLString) throws TemplateException, PolicyException
	{

		ShirazTemplate result = null;
		ACTemplate template = new ACTemplate(templateXMLString);
		String templateName = template.getTemplateName();
		int templateNumber = ((Integer)templateNameToTemplateID.get(templateName)).intValue();

		switch (templateNumber)
		{
			case 1:
				result = new ExclusiveHostPortsTemplate(template);
				break;
			case 2:
				result = new ExclusiveStorageControllerAndHostPortsTemplate(template);
				break;
			case 3:
				result = new MaxNumberOfZonesTemplate(template);
				break;
			case 4:
				result = new MaxNumberOfZoneMembersTemplate(template);
				break;
		}
		
		return result;
	}
	
	/**
	 * Loads the template XML from storage by handle, then leaves parsing and the choice of
	 * subclass to the string overload.
	 */
	public static ShirazTemplate createShirazTemplate(TemplateHandle TemplateID) throws PolicyStorageException, TemplateException, PolicyException
	{
		String templateAsXMLString = getXMLTemplate(TemplateID);
		ShirazTemplate result = createShirazTemplate(templateAsXMLString);
		return result;
	}
	
	/**
	 * Stores the XML policies through storage without deploying them.
	 */
	public static void saveXMLPolicies(String XMLPolicy) throws PolicyException, PolicyStorageException, PolicyValidationException
	{
		
		PolicyEditorStorage pes = getPES();
		
		// save the policies. 
		
		pes.saveXMLPolicies(XMLPolicy);
		
		
	}
	
	/**
	 * Saves the XML first and only then asks the policy manager service to deploy. It passes the
	 * given handle as a one-element array and null as the second argument. If saving throws, no
	 * deploy call is made.
	 */
	public static void saveAndDeployXMLPolicies(String XMLPolicy, PolicyHandle pHandle) throws PolicyException, PolicyStorageException, PolicyValidationException
	{
		
		PolicyEditorStorage pes = getPES();
		
		// save the policies. 
		
		PolicyHandle[] policyHandles = new PolicyHandle[]{pHandle};
		
		pes.saveXMLPolicies(XMLPolicy);
		
		pes.getPolicyManagerService().deployUndeployPolicies(policyHandles, null);
	}
	
}
