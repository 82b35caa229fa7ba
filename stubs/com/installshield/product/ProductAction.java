// Stand-in for the installer framework: a product bean that acts as the product is installed,
// replaced or uninstalled.
package com.installshield.product;

public abstract class ProductAction extends ProductBean {

    public abstract void install(ProductActionSupport support) throws ProductException;

    public void replace(ProductAction oldAction, ProductActionSupport support) throws ProductException {
        install(support);
    }

    public abstract void uninstall(ProductActionSupport support) throws ProductException;

    public void build(ProductBuilderSupport support) {
    }
}
