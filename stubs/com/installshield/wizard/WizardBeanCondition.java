// Stand-in for the installer framework: a condition on a wizard bean.
package com.installshield.wizard;

public abstract class WizardBeanCondition {

    private WizardBean wizardBean = new WizardBean();

    public void setWizardBean(WizardBean bean) {
        this.wizardBean = bean;
    }

    public WizardBean getWizardBean() {
        return wizardBean;
    }

    public abstract boolean evaluateTrueCondition();

    public abstract String defaultName();

    public abstract String describe();

    public void build(WizardBuilderSupport support) {
    }
}
