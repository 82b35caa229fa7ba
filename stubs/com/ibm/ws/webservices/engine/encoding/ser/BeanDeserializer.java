// Stand-in for the application server's web-services engine: reads a bean from an element. Each
// child element is offered to the tryElementSet* methods: simple values as text, others read with
// the deserializer of the field's XML type (TypeDesc) or of the bean property's class. The default
// tryElementSet* methods set the bean property of the child's local name.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BeanDeserializer implements Deserializer {

    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;
    protected Object value;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public String getMechanismType() {
        return "";
    }

    public void createValue() {
        try {
            value = javaType.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + javaType.getName(), e);
        }
    }

    public Object deserialize(Element element, DeserializationContext context) throws IOException {
        createValue();
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (a.getNamespaceURI() == null || !a.getNamespaceURI().startsWith("http://www.w3.org/")) {
                tryAttributeSetFromString(QNameTable.createQName("", a.getLocalName() == null ? a.getNodeName()
                        : a.getLocalName()), a.getNodeValue());
            }
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element child = (Element) n;
            QName name = QNameTable.createQName(child.getNamespaceURI(), child.getLocalName());
            if (DeserializationContext.isNil(child)) {
                tryElementSetFromObject(name, null);
                continue;
            }
            FieldDesc field = typeDesc == null ? null : typeDesc.getFieldByXmlName(name);
            QName type = field == null ? null : field.getXmlType();
            Class propertyType = propertyType(name.getLocalPart());
            boolean simple = type != null ? TypeMappingImpl.XSD.equals(type.getNamespaceURI())
                    : context.getTypeMapping().deserializerFor(propertyType, null) == null;
            if (simple) {
                tryElementSetFromString(name, child.getTextContent());
            } else {
                Object v = context.deserialize(child, propertyType, type);
                if (!tryElementSetFromObject(name, v) && v instanceof List) {
                    tryElementSetFromList(name, (List) v);
                }
            }
        }
        return value;
    }

    private Method setter(String property) {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method m : javaType.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) {
                return m;
            }
        }
        return null;
    }

    private Class propertyType(String property) {
        Method m = setter(property);
        return m == null ? null : m.getParameterTypes()[0];
    }

    private boolean set(QName name, Object v) {
        Method m = setter(name.getLocalPart());
        if (m == null) {
            return false;
        }
        try {
            Class t = m.getParameterTypes()[0];
            if (v instanceof String) {
                v = SimpleDeserializer.convert((String) v, t);
            } else if (v instanceof List && t.isArray()) {
                List l = (List) v;
                Object a = Array.newInstance(t.getComponentType(), l.size());
                for (int i = 0; i < l.size(); i++) {
                    Array.set(a, i, l.get(i));
                }
                v = a;
            }
            m.invoke(value, v);
            return true;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return false;
        }
    }

    protected boolean tryElementSetFromString(QName name, String text) {
        return set(name, text);
    }

    protected boolean tryAttributeSetFromString(QName name, String text) {
        return set(name, text);
    }

    protected boolean tryElementSetFromObject(QName name, Object object) {
        return object == null || set(name, object);
    }

    protected boolean tryElementSetFromList(QName name, List list) {
        return set(name, list);
    }
}
