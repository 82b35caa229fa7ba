// Stand-in for the installer framework: the event that runs a wizard bean.
package com.installshield.wizard;

import java.util.EventObject;

public class WizardBeanEvent extends EventObject {

    public WizardBeanEvent(Object source) {
        super(source);
    }
}
