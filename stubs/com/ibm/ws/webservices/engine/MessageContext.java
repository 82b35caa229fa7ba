// Stand-in for the application server's web-services engine: the settings of one call (operation,
// SOAPAction, encoding style, properties).
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.util.HashMap;
import java.util.Map;

public class MessageContext implements Cloneable {

    private final WebServicesEngine engine;
    private OperationDesc operation;
    private boolean useSOAPAction;
    private String soapActionURI;
    private String encodingStyle = "";
    private HashMap<String, Object> properties = new HashMap<>();

    public MessageContext(WebServicesEngine engine) {
        this.engine = engine;
    }

    public WebServicesEngine getEngine() { return engine; }
    public void setOperation(OperationDesc operation) { this.operation = operation; }
    public OperationDesc getOperation() { return operation; }
    public void setUseSOAPAction(boolean use) { this.useSOAPAction = use; }
    public boolean useSOAPAction() { return useSOAPAction; }
    public void setSOAPActionURI(String uri) { this.soapActionURI = uri; }
    public String getSOAPActionURI() { return soapActionURI; }
    public void setEncodingStyle(String style) { this.encodingStyle = style; }
    public String getEncodingStyle() { return encodingStyle; }
    public void setProperty(String name, Object value) { properties.put(name, value); }
    public Object getProperty(String name) { return properties.get(name); }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @SuppressWarnings("unchecked")
    public Object clone() throws CloneNotSupportedException {
        MessageContext c = (MessageContext) super.clone();
        c.properties = (HashMap<String, Object>) properties.clone();
        return c;
    }
}
