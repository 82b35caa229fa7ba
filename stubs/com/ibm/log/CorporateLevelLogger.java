/*
 * Stand-in for the logging toolkit (com.ibm.log): a level logger that also names who logs
 * (organization, product, component, product instance, client); the client is the correlation
 * id of its events.
 */
package com.ibm.log;

public class CorporateLevelLogger extends LevelLogger {

    private String organization;
    private String product;
    private String component;
    private String productInstance;
    private String client;
    private String serverFormat;

    public CorporateLevelLogger() {
    }

    public CorporateLevelLogger(String name) {
        super(name);
    }

    @Override
    protected String getCorrelationId() {
        return client;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getProductInstance() {
        return productInstance;
    }

    public void setProductInstance(String productInstance) {
        this.productInstance = productInstance;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getServerFormat() {
        return serverFormat;
    }

    public void setServerFormat(String serverFormat) {
        this.serverFormat = serverFormat;
    }
}
