/*
 * Calls rollbackTransaction on the fabric named by the Fabric parameter, through a service proxy
 * built from the url, user and pwd parameters. A non-zero result is reported with the
 * fabric.rollback_trans_failed message, and StartTrans calls startTransaction the same way.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.fabric.api.IFabricManagerService;

//==============================================
public class RollBack extends BasicHandler
  implements CustomHandler 
//==============================================
{

  public void execute(MetaMethod mm) 
    throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    Formatter frm = tpcc.getFormatterObject();
    MetaClass mc = (MetaClass)mm.getParent();

    // Get base details which are common to all methods:
    String password = mm.getParamByName("pwd").getValue(); 
    String userid = mm.getParamByName("user").getValue(); 
    String url = mm.getParamByName("url").getValue();     
    // getParamByName is called with the key Fabric, capitalised, unlike most handlers here, which
    // use fabric.
    String fabric = mm.getParamByName("Fabric").getValue();

    IFabricManagerService proxy = getFabricProxy(url, userid, password);
    int trCode = -1;
    try {
      // Any exception from the service, whatever its type, is passed to createMetaProcessException
      // together with the client.
      trCode = proxy.rollbackTransaction(fabric);
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }
    
    if (trCode != 0) {
      throw createMetaProcessException("fabric.rollback_trans_failed", 14, tpcc);
    }
    
    tpcc.setShowSuccess(false);    
  }

} // end RollBack class
