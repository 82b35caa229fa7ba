// Stand-in for the application server's web-services engine: the base of generated client stubs.
// A call (Stub.Invoke) writes the operation's wrapped document/literal body with the registered
// serializers into a SOAP message (SAAJ), posts it to the endpoint with SAAJ's SOAPConnection and
// reads the return part, or the fault, from the answer. Stub properties: the request transport
// headers ("com.ibm.websphere.webservices.requestTransportProperties", a Map) are sent, the response
// headers are filled into the "...responseTransportProperties" Map, and with
// javax.xml.rpc.session.maintain the cookies that the server sets are sent back.
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesEngine;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class Stub implements javax.xml.rpc.Stub {

    public static final String REQUEST_HEADERS = "com.ibm.websphere.webservices.requestTransportProperties";
    public static final String RESPONSE_HEADERS = "com.ibm.websphere.webservices.responseTransportProperties";

    protected javax.xml.rpc.Service service;
    protected WebServicesEngine engine;
    protected URL cachedEndpoint;
    protected Connection connection;
    protected MessageContext[] messageContexts;
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    private String portName;

    public void _setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object _getProperty(String name) {
        return properties.get(name);
    }

    public Iterator _getPropertyNames() {
        return properties.keySet().iterator();
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getPortName() {
        return portName;
    }

    protected javax.xml.rpc.encoding.TypeMapping getTypeMapping(String encodingStyle) {
        return engine.getTypeMapping();
    }

    /** Copies the stub's properties into the context of an operation. */
    protected void primeMessageContext(MessageContext mc) {
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            if (mc.getProperty(e.getKey()) == null) {
                mc.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    /** @return the value as the given class: a List becomes an array of the class's component type */
    protected Object convert(Object value, Class type) {
        if (value instanceof List && type.isArray()) {
            List l = (List) value;
            Object a = Array.newInstance(type.getComponentType(), l.size());
            for (int i = 0; i < l.size(); i++) {
                Array.set(a, i, l.get(i));
            }
            return a;
        }
        return type.cast(value);
    }

    /** One call of an operation. */
    public static class Invoke {

        private final Stub stub;
        private final Connection connection;
        private final MessageContext mc;
        private final Object[] parameters;

        public Invoke(Stub stub, Connection connection, MessageContext mc, Object[] parameters) {
            this.stub = stub;
            this.connection = connection;
            this.mc = mc;
            this.parameters = parameters;
        }

        /** @return the return part as a ParamValue at index 0; empty for a void operation */
        public Vector invoke() throws WebServicesFault {
            // This stub never reads the operation's style and use or the context's encoding style,
            // so every call goes out as wrapped document/literal, while the engine's own call
            // follows the operation's style and use.
            OperationDesc op = mc.getOperation();
            TypeMappingImpl tm = mc.getEngine().getTypeMapping();
            try {
                SOAPMessage request = MessageFactory.newInstance().createMessage();
                QName opName = op.getElementQName();
                SOAPElement wrapper = request.getSOAPBody().addChildElement(opName.getLocalPart(), "op",
                        opName.getNamespaceURI());
                SerializationContext ctx = new SerializationContext(wrapper, tm,
                        !Boolean.FALSE.equals(mc.getProperty("send_type_attr")));
                int i = 0;
                for (ParameterDesc p : op.getParameters()) {
                    if (p.getMode() != ParameterDesc.OUT) {
                        ctx.serialize(p.getQName(), null, parameters[i++], p.getTypeQName(), true, null);
                    }
                }
                if (mc.useSOAPAction()) {
                    request.getMimeHeaders().setHeader("SOAPAction", "\"" + mc.getSOAPActionURI() + "\"");
                }
                Object headers = stub._getProperty(REQUEST_HEADERS);
                if (headers instanceof Map) {
                    for (Map.Entry<?, ?> h : ((Map<?, ?>) headers).entrySet()) {
                        request.getMimeHeaders().addHeader(h.getKey().toString(), String.valueOf(h.getValue()));
                    }
                }
                boolean session = Boolean.TRUE.equals(stub._getProperty(SESSION_MAINTAIN_PROPERTY));
                if (session && !stub.cookies.isEmpty()) {
                    StringBuilder c = new StringBuilder();
                    for (Map.Entry<String, String> e : stub.cookies.entrySet()) {
                        c.append(c.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
                    }
                    request.getMimeHeaders().addHeader("Cookie", c.toString());
                }
                request.saveChanges();
                SOAPConnection conn = SOAPConnectionFactory.newInstance().createConnection();
                SOAPMessage response;
                try {
                    response = conn.call(request, connection.getEndpoint());
                } finally {
                    conn.close();
                }
                readHeaders(response, session);
                return readBody(op, response.getSOAPBody(), tm);
            } catch (SOAPException | IOException e) {
                throw WebServicesFault.makeFault(e);
            }
        }

        @SuppressWarnings("unchecked")
        private void readHeaders(SOAPMessage response, boolean session) {
            Object wanted = stub._getProperty(RESPONSE_HEADERS);
            for (Iterator<?> it = response.getMimeHeaders().getAllHeaders(); it.hasNext();) {
                MimeHeader h = (MimeHeader) it.next();
                if (wanted instanceof Map && ((Map<String, Object>) wanted).containsKey(h.getName())) {
                    ((Map<String, Object>) wanted).put(h.getName(), h.getValue());
                }
                if (session && "Set-Cookie".equalsIgnoreCase(h.getName())) {
                    String pair = h.getValue().split(";", 2)[0];
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        stub.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }

        private Vector readBody(OperationDesc op, SOAPBody body, TypeMappingImpl tm)
                throws WebServicesFault, IOException {
            if (body.hasFault()) {
                SOAPFault fault = body.getFault();
                Detail detail = fault.getDetail();
                Exception user = null;
                if (detail != null && op.getFaults() != null) {
                    for (Iterator<?> it = detail.getDetailEntries(); it.hasNext();) {
                        DetailEntry d = (DetailEntry) it.next();
                        for (FaultDesc f : op.getFaults()) {
                            if (f.getQName().getLocalPart().equals(d.getLocalName())) {
                                user = new SOAPFaultException(fault.getFaultCodeAsQName(), fault.getFaultString(),
                                        fault.getFaultActor(), detail);
                            }
                        }
                    }
                }
                throw new WebServicesFault(fault.getFaultString(), user);
            }
            Vector<Object> out = new Vector<>();
            ParameterDesc ret = op.getReturnParamDesc();
            if (ret == null || ret.getJavaType() == void.class) {
                return out;
            }
            Element wrapper = firstElement(body);
            Element part = null;
            for (Node n = wrapper == null ? null : wrapper.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE && (part == null || ret.getQName() != null
                        && ret.getQName().getLocalPart().equals(n.getLocalName()))) {
                    part = (Element) n;
                }
            }
            if (part == null) {
                throw new WebServicesFault("no " + ret.getQName() + " in the response", null);
            }
            out.add(new ParamValue(ret.getQName(),
                    new DeserializationContext(tm).deserialize(part, ret.getJavaType(), ret.getTypeQName())));
            return out;
        }

        private static Element firstElement(Node parent) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    return (Element) n;
                }
            }
            return null;
        }
    }
}
