/*
 * Supplies, through one shared instance, fixed cell-relative paths of the WAS admin authorization,
 * security and WIM configuration documents under the DefaultNode cell.
 */
package com.ibm.tpc.sso.service;

import com.ibm.tpc.sso.common.WasURIs;

public class TpcWasURIs implements WasURIs
{

    public static final WasURIs instance = new TpcWasURIs();

    private TpcWasURIs()
    {
        // Use instance instead of new
    }

    public String getAdminAuthzXmlUri()
    {
        return "cells/DefaultNode/admin-authz.xml";
    }

    public String getSecurityXmlUri()
    {
        return "cells/DefaultNode/security.xml";
    }

    public String getWimConfigXmlUri()
    {
        return "cells/DefaultNode/wim/config/wimconfig.xml";
    }
}
