// Stand-in for the installer framework (plain stand-in).
package com.installshield.product;

public class ProductActionSupport {
}
