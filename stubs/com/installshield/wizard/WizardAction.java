// Stand-in for the installer framework: a wizard bean that acts when the wizard reaches it.
package com.installshield.wizard;

public abstract class WizardAction extends WizardBean {

    public abstract void execute(WizardBeanEvent event);

    public void build(WizardBuilderSupport support) {
    }
}
