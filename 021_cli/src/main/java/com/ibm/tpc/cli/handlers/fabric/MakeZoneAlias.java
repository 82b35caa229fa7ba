/*
 * Creates a named zone alias in a fabric and, when the validated target port list is present, adds
 * those ports to it as members. The service proxy is built from the url, user and pwd parameters.
 * Creation runs first, members are added only when creation returned 0, and any non-zero code ends
 * in a fabric.failure error.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

//==============================================
public class MakeZoneAlias extends BasicHandler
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
    String zoneAlias = mm.getParamByName("za").getValue(); 

    String[] ports = mm.getTargetNames(true);
    
    // validatePorts may replace the list, so every later step checks ports for null before using
    // it.
    ports = validatePorts(ports, mm);
    
    IFabricManagerService proxy = getFabricProxy(url, userid, password);
    int rc = -1;
    
    if (proxy == null) return;
    
    short type = 0;
    int zpCode = -1;
    int zRc = -1;
    try {
      zRc = proxy.createZoneAlias(fabric, zoneAlias);

      if ((zRc == 0) && (ports != null)) {
        short[] zpType = new short[ports.length];
        // Builds a type array parallel to ports, with one 0xB entry per port, because the service
        // call matches names to types by index.
        for (int i = 0; ((ports != null) && (i < ports.length)); i++)
          zpType[i] = 0xB;
        zpCode = proxy.addZoneMembersToZoneAlias(fabric, zoneAlias, ports, zpType);
      }
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }

    // zpCode stays -1 unless members were added, so when ports are present a failed creation also
    // throws here; e.g. zRc 0 with ports null skips both branches and succeeds.
    if ((ports != null) && (zpCode != 0))
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    else if (zRc != 0) {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    }

    tpcc.setShowSuccess(false);
  }

} // end MakeZoneAlias class
