/*
 * Handles a list of zone aliases given as target names, in one of two modes chosen by the zone
 * parameter. With no zone, each alias is deleted by its own deleteZoneAlias call. With a zone, all
 * aliases are removed from that zone's members in one removeZoneMembersFromZone call. A failure
 * code in either mode ends in a fabric.failure error.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

// ================================================================
public class RemoveZoneAliases extends BasicHandler
  implements CustomHandler 
// ================================================================
{
  public void execute(MetaMethod mm) 
      throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

    String password = mm.getParamByName("pwd").getValue(); 
    String userid = mm.getParamByName("user").getValue();
    String url = mm.getParamByName("url").getValue();
    String fabric = mm.getParamByName("fabric").getValue();

    String zone = mm.getParamByName("zone").getValue();
    String[] zoneAliases = mm.getTargetNames(true);
    
    IFabricManagerService proxy = getFabricProxy(url, userid, password);
            
    int rc = -1;
    
    if (proxy == null) return;
    
    short type = 0;
    int returnCode = -1;
    
    boolean individualSumRC = false;
    
    try {

      // A null or empty zone selects delete mode. The loop keeps going after a failed delete and
      // records the failure in individualSumRC, so the remaining aliases are still tried.
      if ((zone == null) || (zone.length() == 0))
      {
        for (int i = 0; i < zoneAliases.length; i++) {
          returnCode = proxy.deleteZoneAlias(fabric, zoneAliases[i]);
          if (returnCode != 0)
            individualSumRC = true;
        }
      } else
      {
        short[] types = new short[zoneAliases.length];
        for (int i = 0; ((zoneAliases != null) && (i < zoneAliases.length)); i++)
          types[i] = 15;
        returnCode = proxy.removeZoneMembersFromZone(fabric, zone, zoneAliases, types);
      }
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }
    
    // returnCode holds only the last delete's code, so the flag is what catches an earlier
    // failure; e.g. codes 5 then 0 leave returnCode at 0 but the flag set.
    if (((zone == null) || (zone.length() == 0)) && (individualSumRC))
    {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    }
    // With no target names in delete mode, the loop never runs, so returnCode stays -1 and this
    // check throws.
    if (returnCode != 0)
    {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    }
    
    tpcc.setShowSuccess(false);
  }

} // end RemoveZoneAliases
