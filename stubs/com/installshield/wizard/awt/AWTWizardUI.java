// Stand-in for the installer framework (plain stand-in).
package com.installshield.wizard.awt;

public class AWTWizardUI {
}
