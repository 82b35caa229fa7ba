// Stand-in for the installer framework: a condition on a product bean.
package com.installshield.product;

public abstract class ProductBeanCondition {

    private ProductBean productBean = new ProductBean();
    private boolean immutable;
    private int evaluate = 1;

    public void setProductBean(ProductBean bean) {
        this.productBean = bean;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    /** Whether the condition may be changed in the builder. */
    public void setImmutable(boolean immutable) {
        this.immutable = immutable;
    }

    /** @return 1 when the condition must hold (the default), 2 when it must not */
    public int getEvaluate() {
        return evaluate;
    }

    public abstract boolean evaluateTrueCondition();

    public abstract String defaultName();

    public abstract String describe();

    public void build(ProductBuilderSupport support) {
    }
}
