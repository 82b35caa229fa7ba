/*
 * Passes the dataSourceURL parameter to setFabricZSDataSource for the named fabric, through a
 * service proxy built from the url, user and pwd parameters. No return value is read, so the
 * command fails only when the call throws.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

//==============================================
public class SetFabricZoneSetDataSource extends BasicHandler
  implements CustomHandler 
//==============================================
{

  public void execute(MetaMethod mm) 
    throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    MetaClass mc = (MetaClass)mm.getParent();
    MetaMessageListener mml = tpcc.getListener();

    String password = mm.getParamByName("pwd").getValue(); 
    String userid = mm.getParamByName("user").getValue(); 
    String url = mm.getParamByName("url").getValue(); 


    String fabric = mm.getParamByName("fabric").getValue();
    String dataSourceUrl = mm.getParamByName("dataSourceURL").getValue();

    IFabricManagerService proxy = getFabricProxy(url, userid, password);

    if (proxy == null) return;

    try {
      proxy.setFabricZSDataSource(fabric, dataSourceUrl);
    } catch (NumberFormatException nfe) {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }
    
    tpcc.setShowSuccess(false);
  }

} // end SetFabricZoneSetDataSource class
