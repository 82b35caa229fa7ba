// Stand-in for the installer framework: a condition on a wizard bean.
package com.installshield.wizard;

public abstract class WizardBeanCondition {

    private WizardBean wizardBean = new WizardBean();
    private boolean immutable;
    private int evaluate = 1;

    public void setWizardBean(WizardBean bean) {
        this.wizardBean = bean;
    }

    public WizardBean getWizardBean() {
        return wizardBean;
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

    public void build(WizardBuilderSupport support) {
    }
}
