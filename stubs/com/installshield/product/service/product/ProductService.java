// Stand-in for the installer framework: the service that reads and sets properties of the product
// tree's beans.
package com.installshield.product.service.product;

import com.installshield.wizard.service.ServiceException;

public interface ProductService {

    Object getProductBeanProperty(String productTree, String beanId, String property) throws ServiceException;

    void setProductBeanProperty(String productTree, String beanId, String property, Object value)
            throws ServiceException;
}
