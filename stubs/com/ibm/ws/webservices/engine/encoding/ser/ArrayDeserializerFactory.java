// Stand-in for the application server's web-services engine: reads an array from the child elements
// of an element, each read as the component type.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializationContext;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ArrayDeserializerFactory extends BaseDeserializerFactory {

    private final QName componentType;

    public ArrayDeserializerFactory(Class javaType, QName xmlType, QName componentName, QName componentType) {
        super(javaType, xmlType);
        this.componentType = componentType;
    }

    public Deserializer getDeserializerAs(String mechanism) {
        return new com.ibm.ws.webservices.engine.encoding.Deserializer() {
            public String getMechanismType() {
                return "";
            }

            public Object deserialize(Element element, DeserializationContext context) throws IOException {
                Class item = javaType.getComponentType();
                List<Object> items = new ArrayList<>();
                for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n.getNodeType() == Node.ELEMENT_NODE) {
                        items.add(context.deserialize((Element) n, item, componentType));
                    }
                }
                Object a = Array.newInstance(item, items.size());
                for (int i = 0; i < items.size(); i++) {
                    Array.set(a, i, items.get(i));
                }
                return a;
            }
        };
    }
}
