/*
 * Sends the property_key parameter and a value to setFabricSMISProbePolicy for a fabric, through a
 * service proxy built from the url, user and pwd parameters. The value must be the text 0 or 1 and
 * is parsed and checked before the service is called. Both bad input and a negative return code
 * end in a fabric.failure error.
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
public class SetFabricProbePolicy extends BasicHandler
  implements CustomHandler 
//==============================================
{

  public void execute(MetaMethod mm) 
    throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    MetaClass mc = (MetaClass)mm.getParent();
    MetaMessageListener mml = tpcc.getListener();

    // Get base details which are common to all methods:
    String password = mm.getParamByName("pwd").getValue(); 
    String userid = mm.getParamByName("user").getValue(); 
    String url = mm.getParamByName("url").getValue();     
    String fabric = mm.getParamByName("fabric").getValue();
    // Get information specific to this method:
    String propertyKey = mm.getParamByName("property_key").getValue();
    String property = mm.getParamByName("property").getValue();

    IFabricManagerService proxy = getFabricProxy(url, userid, password);
    
    if (proxy == null) return;
      
    int returnCode = -1;
    
    // attempt to convert input to an int.  If we fail, then this is 
    // an invalid input
    //
    try {
      int intProp = Integer.parseInt(property);
      // A value that parses but is not 0 or 1 throws NumberFormatException on purpose, so it
      // shares the handling of unparsable text; e.g. "2" and "yes" both end in fabric.failure.
      if (intProp != 0 && intProp != 1) {
        throw new NumberFormatException();
      }
      returnCode = proxy.setFabricSMISProbePolicy(fabric, propertyKey, intProp);
    } catch (NumberFormatException nfe) {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    } catch (Exception e) {
      throw createMetaProcessException(e, tpcc);
    }
    
    // Only negative codes count as failure here; a result of 0 or any positive code succeeds.
    if (returnCode < 0) {
      throw createMetaProcessException("fabric.failure", 14, tpcc);
    }
    
    tpcc.setShowSuccess(false);    
  }

} // end SetFabricProbePolicy class
