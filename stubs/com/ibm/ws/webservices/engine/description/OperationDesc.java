// Stand-in for the application server's web-services engine: an operation, its parts, faults and
// binding.
package com.ibm.ws.webservices.engine.description;

import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class OperationDesc {

    private final String name;
    private final QName elementQName;
    private final ParameterDesc[] parameters;
    private final ParameterDesc returnDesc;
    private final FaultDesc[] faults;
    private final String soapAction;
    private final Map<String, Object> options = new HashMap<>();
    private Style style = Style.WRAPPED;
    private Use use = Use.LITERAL;

    public OperationDesc(String name, QName elementQName, ParameterDesc[] parameters, ParameterDesc returnDesc,
            FaultDesc[] faults, String soapAction) {
        this.name = name;
        this.elementQName = elementQName;
        this.parameters = parameters;
        this.returnDesc = returnDesc;
        this.faults = faults;
        this.soapAction = soapAction;
    }

    public String getName() { return name; }
    public QName getElementQName() { return elementQName; }
    public ParameterDesc[] getParameters() { return parameters; }
    public ParameterDesc getReturnParamDesc() { return returnDesc; }
    public FaultDesc[] getFaults() { return faults; }
    public String getSoapAction() { return soapAction; }
    public void setOption(String name, Object value) { options.put(name, value); }
    public Object getOption(String name) { return options.get(name); }
    public void setStyle(Style style) { this.style = style; }
    public Style getStyle() { return style; }
    public void setUse(Use use) { this.use = use; }
    public Use getUse() { return use; }
}
