// Stand-in for ACTemplate of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pod.policyobjects.templates;

import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A template of policies: variables with default values and a policy text in which ${name} stands
 * for a variable's value. Written as
 * <pre>
 * &lt;Template name="..." scope="..." version="1.0"&gt;
 *   &lt;Variable name="MaxNumberOfZones" default="100"/&gt;...
 *   &lt;Policy ...&gt;...${MaxNumberOfZones}...&lt;/Policy&gt;
 * &lt;/Template&gt;
 * </pre>
 */
public class ACTemplate {

    private final String xml;
    private final String templateName;
    private final String scope;
    private final String version;
    private final List<TemplateVariable> variables = new ArrayList<>();
    private final String policyText;

    public ACTemplate(String xml) throws TemplateException, PolicyException {
        if (xml == null) {
            throw new TemplateException("NULL_TEMPLATE", null, null);
        }
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new PolicyException("INVALID_TEMPLATE_XML", new Object[] { e.getMessage() }, e);
        }
        this.xml = xml;
        this.templateName = root.getAttribute("name");
        this.scope = root.getAttribute("scope");
        this.version = root.getAttribute("version").isEmpty() ? "1.0" : root.getAttribute("version");
        if (templateName.isEmpty()) {
            throw new TemplateException("TEMPLATE_WITHOUT_NAME", null, null);
        }
        Element policy = null;
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                Element child = (Element) children.item(i);
                String name = child.getLocalName() != null ? child.getLocalName() : child.getTagName();
                if (name.equals("Variable")) {
                    variables.add(new TemplateVariable(child.getAttribute("name"), child.getAttribute("default")));
                } else if (name.equals("Policy")) {
                    policy = child;
                }
            }
        }
        if (policy == null) {
            throw new TemplateException("TEMPLATE_WITHOUT_POLICY", new Object[] { templateName }, null);
        }
        try {
            StringWriter text = new StringWriter();
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(policy), new StreamResult(text));
            this.policyText = text.toString();
        } catch (Exception e) {
            throw new PolicyException("INVALID_TEMPLATE_XML", new Object[] { e.getMessage() }, e);
        }
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getScope() {
        return scope;
    }

    public String getVersion() {
        return version;
    }

    public String getXML() {
        return xml;
    }

    public TemplateVariable[] getTemplateVariables() {
        return variables.toArray(new TemplateVariable[0]);
    }

    public void setCurrentValue(String variableName, String value) throws TemplateException {
        for (TemplateVariable variable : variables) {
            if (variable.getName().equals(variableName)) {
                variable.setCurrentValue(value);
                return;
            }
        }
        throw new TemplateException("UNKNOWN_TEMPLATE_VARIABLE", new Object[] { variableName, templateName }, null);
    }

    /** The policy with each ${variable} replaced by its value (XML-escaped). */
    public String generatePolicy() throws TemplateException {
        String policy = policyText;
        for (TemplateVariable variable : variables) {
            String value = variable.getCurrentValue();
            if (value == null) {
                throw new TemplateException("TEMPLATE_VARIABLE_WITHOUT_VALUE", new Object[] { variable.getName() }, null);
            }
            policy = policy.replace("${" + variable.getName() + "}", value.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;").replace("\"", "&quot;"));
        }
        return policy;
    }
}
