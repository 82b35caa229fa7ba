// Stand-in for ExpressionCreator of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

import com.ibm.autonomic.policy.common.ConfigInfo;
import com.ibm.autonomic.policy.expression.acplfactory.ACPLExpressionFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Makes the expression of an XML element: elements of the core namespace (or none) by
 * ACPLExpressionFactory, those of another namespace by the factory that ConfigInfo's
 * EXTENDED_EXPRESSIONS names for it.
 */
public final class ExpressionCreator {

    public static final String CORE_NAMESPACE = ACPLExpressionFactory.NAMESPACE;

    private static final Map<String, ExpressionFactory> FACTORIES = new HashMap<>();
    private static String registered;

    private ExpressionCreator() {
    }

    public static Expression createExpression(Element element) throws ExpressionException {
        String namespace = element.getNamespaceURI();
        if (namespace == null || namespace.equals(CORE_NAMESPACE)) {
            return ACPLExpressionFactory.getInstance().createExpression(element);
        }
        ExpressionFactory factory = factory(namespace);
        if (factory == null) {
            throw new ExpressionException(1, EvaluationException.MESSAGE_FILE, "ERROR_FACTORY_NOT_FOUND",
                    new Object[] { element.getLocalName(), namespace });
        }
        return factory.createExpression(element);
    }

    private static synchronized ExpressionFactory factory(String namespace) throws ExpressionException {
        String extended = ConfigInfo.getInstance().getRuntimeProperty("EXTENDED_EXPRESSIONS");
        if (extended != null && !extended.equals(registered)) {
            FACTORIES.clear();
            try {
                DocumentBuilderFactory builders = DocumentBuilderFactory.newInstance();
                NodeList entries = builders.newDocumentBuilder().parse(new InputSource(new StringReader(extended)))
                        .getElementsByTagName("extendedExpression");
                for (int i = 0; i < entries.getLength(); i++) {
                    Element entry = (Element) entries.item(i);
                    String uri = text(entry, "namespaceURI");
                    String factoryClass = text(entry, "factoryClass");
                    FACTORIES.put(uri, (ExpressionFactory) Class.forName(factoryClass).getDeclaredConstructor().newInstance());
                }
            } catch (Exception e) {
                throw new ExpressionException(1, EvaluationException.MESSAGE_FILE, "ERROR_EXTENDED_EXPRESSIONS",
                        new Object[] { extended }, e);
            }
            registered = extended;
        }
        return FACTORIES.get(namespace);
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
