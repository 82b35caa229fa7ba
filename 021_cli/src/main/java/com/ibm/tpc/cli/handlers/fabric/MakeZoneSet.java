/*
 * Creates a zone set in a fabric through a service proxy built from the url, user and pwd
 * parameters. The zone set takes its name from the first target name, and a non-zero return from
 * createZoneSet becomes a fabric.failure error.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

//==============================================
public class MakeZoneSet extends BasicHandler
  implements CustomHandler 
//==============================================
{

  public void execute(MetaMethod mm) 
    throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();

    String password = mm.getParamByName("pwd").getValue(); 
    String userid = mm.getParamByName("user").getValue(); 
    String url = mm.getParamByName("url").getValue();

    String fabric = mm.getParamByName("fabric").getValue(); 

    String[] targets = mm.getTargetNames(true);
    // At least one target name is required, and only the first is used; any further names are
    // ignored.
    String zoneSetName = targets[0];
              
    IFabricManagerService proxy = getFabricProxy(url, userid, password);
    int rc = -1;
    
    // Without a proxy, the handler returns without creating anything and without raising an error.
    if (proxy == null) return;
    
    try {
      rc = proxy.createZoneSet(fabric, zoneSetName);
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }
    if (rc != 0) {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    }
    tpcc.setShowSuccess(false);    
  }

} // end MakeZoneSet class
