// Stand-in for the installer framework: a bean of the product tree, with the installer's services.
package com.installshield.product;

import com.installshield.wizard.WizardBean;

public class ProductBean extends WizardBean {
}
