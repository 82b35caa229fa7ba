/*
 * Runs the CLI command that deletes one named group through the data manager service. The same
 * handler serves two commands: when the owning MetaClass's CLI name is "RemoveAppGroup" it deletes
 * an application group, and otherwise a storage resource group. The boolean result becomes a
 * single row with the requested name and a success or failure message. That row goes through the
 * formatter and the generic options before output.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.data.api.IDataManagerService;

import java.util.ArrayList;

public class RemoveSRG extends BasicHandler implements CustomHandler {
	
	
	private static final String NAME = "Name";
    private static final String STATUS = "Status";
    
	
   /**
    * Same order as the other remove handlers: build rows, add to formatter, apply generic options,
    * print, then suppress the generic success message.
    */
   public void execute(MetaMethod mm) throws MetaProcessException {

      // Get the TpcCliClient Mother Provider
      TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
                                           .getMetaClient();

      // Get the Formatter object
      Formatter frm = tpcc.getFormatterObject();

      // Get the MetaClass Parent
      MetaClass mc = (MetaClass) mm.getParent();

      // Get the MetaMessageListener associated with this MetaMethod
      MetaMessageListener mml = tpcc.getListener();

		// Get instances
      MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

      if (oinst != null) {
         for (int i = 0; i < oinst.length; i++) {
            frm.addItem(oinst[i]);
         }
      }

      /* process filter, sort, and limit options */
      processGenericOptions(mm, tpcc);

   // output results
      tpcc.output();
      tpcc.setShowSuccess(false);
   }

   private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
      throws MetaProcessException 
   {
      String qsch = mm.getParamByName("QuoteCharacter").getValue();
      ArrayList mis = new ArrayList();

      try 
      {
          // Storage resource group is the default; only the class name "RemoveAppGroup", in any
          // letter case, selects application groups.
          boolean isSRGCommand = true;
          if (mc.getCLIName().compareToIgnoreCase("RemoveAppGroup") == 0) {
              isSRGCommand = false;
          }
          
          
          IDataManagerService dataProxy = getDataProxy(mm);
          
          // The name from -name is sent to the service without change and is also the one shown in
          // the row.
          String srgName = (String) mm.getParamByName("name").getValue();
          
          boolean isSuccess = false;
          if (isSRGCommand) 
        	  isSuccess = dataProxy.deleteStorageResourceGroup(srgName);
          else
              isSuccess = dataProxy.deleteApplicationGroup(srgName);
         
          // The message key follows the boolean that the service returns.
          String statusString = (isSuccess)? "disk.vol_success": "disk.vol_fail";
          

          MetaInstance mi = new MetaInstance(mc, null, mml); 
          // Shows the requested name, or "-" if it is null, quoted when it contains a space.
          mi.addProperty(mc.getPropertyByName(NAME), wrapString(getStringAttribute(srgName), qsch));
          mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));

         mis.add(mi);     
      } catch (Exception e) {
         // Service and binding failures are converted with createMetaProcessException, so no row
         // is returned.
         throw createMetaProcessException(e, tpcc); 
      } 
      
      return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
   }
   
   private String getStringAttribute(String val) {
      return (val == null) ? "-" : val;
   }
}
