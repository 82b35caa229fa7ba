// Stand-in for the installer framework: what a product action is given as it installs.
package com.installshield.product;

public class ProductActionSupport {
}
