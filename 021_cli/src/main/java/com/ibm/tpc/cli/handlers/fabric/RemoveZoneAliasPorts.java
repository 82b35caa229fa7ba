/*
 * Removes the ports given as target names from the zone alias named by the za parameter, through a
 * service proxy built from the url, user and pwd parameters. One removeZoneMembersFromZoneAlias
 * call handles the whole list, and any non-zero return becomes a fabric.failure error.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

// ================================================================
public class RemoveZoneAliasPorts extends BasicHandler
  implements CustomHandler 
// ================================================================
{
  public void execute(MetaMethod mm) 
      throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

    // Get base details which are common to all methods:
    String password = mm.getParamByName("pwd").getValue(); 
    String userid = mm.getParamByName("user").getValue();
    String url = mm.getParamByName("url").getValue();
    String fabric = mm.getParamByName("fabric").getValue();
    // Get information specific to this method:
    String za = mm.getParamByName("za").getValue();
    String[] zoneAliasPorts = mm.getTargetNames(true);

    // Type codes run parallel to the port names, one entry of 15 per port, and the service call
    // matches them by index.
    short[] aliasPortTypes = new short[zoneAliasPorts.length];

    for (int i = 0; i < aliasPortTypes.length; i++) 
      aliasPortTypes[i] = 15;
      

    IFabricManagerService proxy = getFabricProxy(url, userid, password);
        
    // The type array is already built at this point, but with no proxy the handler returns without
    // removing anything and without raising an error.
    if (proxy == null) return;
            

    int rc = -1;
    try {
      rc = proxy.removeZoneMembersFromZoneAlias(
        fabric, za, zoneAliasPorts, aliasPortTypes);
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }
    if (rc != 0) {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    }
    tpcc.setShowSuccess(false);
  }

} // end RemoveZoneAliasPorts
