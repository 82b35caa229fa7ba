/*
 * Calls startTransaction on the fabric named by the Fabric parameter, through a service proxy
 * built from the url, user and pwd parameters. A non-zero result is reported with the
 * fabric.start_trans_failed message, and RollBack calls rollbackTransaction the same way.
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
public class StartTrans extends BasicHandler
  implements CustomHandler 
//==============================================
{

  public void execute(MetaMethod mm) 
    throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    Formatter frm = tpcc.getFormatterObject();
    MetaClass mc = (MetaClass)mm.getParent();

    String password = mm.getParamByName("pwd").getValue(); 
    String userid = mm.getParamByName("user").getValue();
    String url = mm.getParamByName("url").getValue();
    // The key here is Fabric, capitalised as in RollBack, while the zone handlers here read
    // fabric.
    String fabric = mm.getParamByName("Fabric").getValue();

    IFabricManagerService proxy = getFabricProxy(url, userid, password);
    int trCode = -1;
    try {
      trCode = proxy.startTransaction(fabric);
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }
    
    // Any non-zero code, not only a negative one, produces the transaction-specific message rather
    // than fabric.failure.
    if (trCode != 0) {
      throw createMetaProcessException("fabric.start_trans_failed", 14, tpcc);
    }
    
    tpcc.setShowSuccess(false);    
  }

} // end StartTrans class
