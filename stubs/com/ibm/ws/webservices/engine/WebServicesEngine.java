// Stand-in for the application server's web-services engine: the client engine, which holds the
// literal type mapping that its stubs register their types in.
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

public class WebServicesEngine {

    private final TypeMappingImpl typeMapping = new TypeMappingImpl();

    public TypeMappingImpl getTypeMapping() {
        return typeMapping;
    }
}
