/*
 * Holds the service's plain display texts as a ListResourceBundle of key and text pairs; only
 * ServiceDescription has a matching key constant.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice;

import java.util.ListResourceBundle;

public class Texts extends ListResourceBundle {

private static final String COPYRIGHT =
  "Licensed Materials - Property of Example Vendor\n" +
  "5608-TC1\n" +
  "(C)Copyright Example Vendor 2000, 2003 All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Object[][] contents_ = {
        { "startup", "The SAN Disk Manager Host Service has started." },
        { "shutdown", "The SAN Disk Manager Host Service has shutdown." },
        { "ServiceDescription", "Host Manager Service" }
    };

    /**
     * Must equal its key in contents_; "startup" and "shutdown" are looked up by literal.
     */
    public static final String ServiceDescription = "ServiceDescription";

    public Object[][] getContents() {
        return contents_;
    }

}
