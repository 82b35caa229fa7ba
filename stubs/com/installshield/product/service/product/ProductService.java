// Stand-in for the installer framework (plain stand-in).
package com.installshield.product.service.product;

public interface ProductService {
}
