// Stand-in for the installer framework: the console wizard interface.
package com.installshield.wizard.console;

import com.installshield.wizard.WizardUI;

public class ConsoleWizardUI implements WizardUI {
}
