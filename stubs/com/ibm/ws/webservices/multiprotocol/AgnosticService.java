// Stand-in for the application server's web-services engine: the base of generated service locators,
// which make the generated stub of a port for an endpoint address.
package com.ibm.ws.webservices.multiprotocol;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

public abstract class AgnosticService extends com.ibm.ws.webservices.engine.client.Service {

    protected ServiceContext context;
    private final QName serviceName;

    protected AgnosticService(QName serviceName) {
        this.serviceName = serviceName;
        this.context = new ServiceContext();
    }

    protected AgnosticService(ServiceContext context) {
        this.serviceName = null;
        this.context = context;
    }

    public QName getServiceName() {
        return serviceName;
    }

    protected javax.xml.rpc.Call createCall(QName portName, String operationName, String inputName)
            throws ServiceException {
        throw new ServiceException("dynamic calls are not supported");
    }

    /** @return a new instance of the stub class, made with its (URL, Service) constructor */
    protected Remote getStub(String portName, String bindingNamespace, Class serviceEndpointInterface,
            String stubClassName, String address) throws ServiceException {
        try {
            Class c = Class.forName(stubClassName, true, serviceEndpointInterface.getClassLoader());
            return (Remote) c.getConstructor(URL.class, javax.xml.rpc.Service.class).newInstance(new URL(address), this);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }
}
