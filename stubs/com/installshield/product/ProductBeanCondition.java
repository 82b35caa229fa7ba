// Stand-in for the installer framework: a condition on a product bean.
package com.installshield.product;

public abstract class ProductBeanCondition {

    private ProductBean productBean = new ProductBean();

    public void setProductBean(ProductBean bean) {
        this.productBean = bean;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public abstract boolean evaluateTrueCondition();

    public abstract String defaultName();

    public abstract String describe();

    public void build(ProductBuilderSupport support) {
    }
}
