// Stand-in for the installer framework (plain stand-in).
package com.installshield.wizard;

public class WizardAction {
}
