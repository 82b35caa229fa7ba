// Stand-in for ACPolicy of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pod.policyobjects;

import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.Expression;
import com.ibm.autonomic.policy.expression.ExpressionCreator;
import com.ibm.autonomic.policy.expression.ExpressionException;
import com.ibm.autonomic.policy.expression.SensorLookup;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A policy: when its condition holds for a resource, it makes its decision, a set of named results.
 * Written as
 * <pre>
 * &lt;Policy scope="..." name="..." version="1.0" decisionName="..." description="..."
 *         xmlns:exp="http://www.ibm.com/namespaces/autonomic/policy/expressions/1.2"&gt;
 *   &lt;Condition&gt;<i>an expression</i>&lt;/Condition&gt;
 *   &lt;Decision&gt;&lt;Result name="severity"&gt;<i>an expression</i>&lt;/Result&gt;...&lt;/Decision&gt;
 * &lt;/Policy&gt;
 * </pre>
 * A document may hold several policies under one root (&lt;Policies&gt;).
 */
public class ACPolicy {

    private final Element element;
    private String scope;
    private String name;
    private String version;
    private final String decisionName;
    private final String description;
    private final Expression condition;
    private final Map<String, Expression> decision = new LinkedHashMap<>();

    /** The single policy of the XML text. */
    public ACPolicy(String xml) throws PolicyException, PolicyValidationException {
        this(single(parse(xml)));
    }

    private ACPolicy(Element policy) throws PolicyException, PolicyValidationException {
        this.element = policy;
        this.scope = required(policy, "scope");
        this.name = required(policy, "name");
        this.version = policy.getAttribute("version").isEmpty() ? "1.0" : policy.getAttribute("version");
        this.decisionName = required(policy, "decisionName");
        this.description = policy.getAttribute("description");
        try {
            Element conditionElement = child(policy, "Condition");
            if (conditionElement == null || firstElement(conditionElement) == null) {
                throw new PolicyValidationException("POLICY_WITHOUT_CONDITION", new Object[] { name }, null);
            }
            this.condition = ExpressionCreator.createExpression(firstElement(conditionElement));
            Element decisionElement = child(policy, "Decision");
            if (decisionElement != null) {
                NodeList results = decisionElement.getChildNodes();
                for (int i = 0; i < results.getLength(); i++) {
                    if (results.item(i) instanceof Element) {
                        Element result = (Element) results.item(i);
                        decision.put(result.getAttribute("name"), ExpressionCreator.createExpression(firstElement(result)));
                    }
                }
            }
        } catch (ExpressionException e) {
            throw new PolicyException("INVALID_POLICY_EXPRESSION", new Object[] { name }, e);
        }
    }

    /** The policies of an XML document (a Policy element, or a root holding Policy elements). */
    public static List<ACPolicy> parseAll(String xml) throws PolicyException, PolicyValidationException {
        Element root = parse(xml);
        List<ACPolicy> policies = new ArrayList<>();
        if (localName(root).equals("Policy")) {
            policies.add(new ACPolicy(root));
        } else {
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element && localName((Element) children.item(i)).equals("Policy")) {
                    policies.add(new ACPolicy((Element) children.item(i)));
                }
            }
        }
        return policies;
    }

    static Element parse(String xml) throws PolicyException {
        if (xml == null) {
            throw new PolicyException("NULL_POLICY", null, null);
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            return document.getDocumentElement();
        } catch (Exception e) {
            throw new PolicyException("INVALID_POLICY_XML", new Object[] { e.getMessage() }, e);
        }
    }

    private static Element single(Element root) throws PolicyException {
        if (localName(root).equals("Policy")) {
            return root;
        }
        Element policy = child(root, "Policy");
        if (policy == null) {
            throw new PolicyException("NO_POLICY_IN_XML", null, null);
        }
        return policy;
    }

    static String localName(Element element) {
        return element.getLocalName() != null ? element.getLocalName() : element.getTagName();
    }

    static Element child(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element && localName((Element) children.item(i)).equals(name)) {
                return (Element) children.item(i);
            }
        }
        return null;
    }

    private static Element firstElement(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String required(Element policy, String attribute) throws PolicyValidationException {
        String value = policy.getAttribute(attribute);
        if (value.isEmpty()) {
            throw new PolicyValidationException("POLICY_ATTRIBUTE_MISSING", new Object[] { attribute }, null);
        }
        return value;
    }

    static String serialize(Element element) throws PolicyException {
        try {
            StringWriter text = new StringWriter();
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(element), new StreamResult(text));
            return text.toString();
        } catch (Exception e) {
            throw new PolicyException("INVALID_POLICY_XML", new Object[] { e.getMessage() }, e);
        }
    }

    /** The policy as XML text. */
    public String getXML() throws PolicyException {
        return serialize(element);
    }

    @Override
    public String toString() {
        try {
            return getXML();
        } catch (PolicyException e) {
            return "[policy " + scope + "/" + name + "/" + version + "]";
        }
    }

    public void setScopeName(String scope) {
        this.scope = scope;
        element.setAttribute("scope", scope);
    }

    public void setName(String name) {
        this.name = name;
        element.setAttribute("name", name);
    }

    public void setVersion(String version) {
        this.version = version;
        element.setAttribute("version", version);
    }

    public String getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getDecisionName() {
        return decisionName;
    }

    public String getDescription() {
        return description;
    }

    /** The decision (result name to value) when the condition holds for the sensor values, else null. */
    public Map<String, Object> evaluate(SensorLookup sensors) throws EvaluationException {
        Object holds = condition.evaluate(sensors);
        if (!Boolean.TRUE.equals(holds)) {
            return null;
        }
        Map<String, Object> results = new LinkedHashMap<>();
        for (Map.Entry<String, Expression> result : decision.entrySet()) {
            results.put(result.getKey(), result.getValue().evaluate(sensors));
        }
        return results;
    }
}
