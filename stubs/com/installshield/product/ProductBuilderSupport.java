// Stand-in for the installer framework: what a product bean puts into the installer it is built into.
package com.installshield.product;

import com.installshield.wizard.WizardBuilderSupport;

public class ProductBuilderSupport extends WizardBuilderSupport {
}
