package com.syrerio.itsrm.server;

/**
 * Names a handler class and the product codes under which it is available.
 */
public class RequestHandlerDesc {

    /**
     * Convenience form for a handler tied to a single product code.
     */
    public RequestHandlerDesc(String className, int productCode) {
        this(className, new int[] { productCode });
    }

    public RequestHandlerDesc(String className, int[] productCodes) {
        this.className = className;
        this.productCodes = productCodes;
    }

    /**
     * Determine if one of our services is on the system.
     */
    public boolean isInstalled() {
        // True when the server reports any of these product codes as installed.
        return Server.isInstalled(productCodes);
    }

    // === Class Members ====================================================

    public String className;
    public int[] productCodes;
}
