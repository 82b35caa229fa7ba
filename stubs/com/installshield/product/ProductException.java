// Stand-in for the installer framework: a product action failed.
package com.installshield.product;

public class ProductException extends Exception {

    public ProductException(String message) {
        super(message);
    }
}
