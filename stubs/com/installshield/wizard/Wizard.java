// Stand-in for the installer framework: a running wizard, its interface and services.
package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

public class Wizard {

    private final WizardUI ui;
    private final WizardServices services = new WizardServices();

    public Wizard(WizardUI ui) {
        this.ui = ui;
    }

    /** @return the interface, null for a silent run */
    public WizardUI getUI() {
        return ui;
    }

    public WizardServices getServices() {
        return services;
    }
}
