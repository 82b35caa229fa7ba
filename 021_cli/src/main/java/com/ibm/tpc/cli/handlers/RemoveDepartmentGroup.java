/*
 * Runs the CLI command that deletes one department group. execute asks getInstances to parse the
 * -id and -rmchildren options and to call the group manager service. That call's result becomes a
 * single row with the group name and a success or failure message. The row is added to the
 * formatter, the generic filter, sort and limit options are applied, and the output is printed.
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
import com.ibm.tpc.groups.api.IGroupManagerService;
import com.ibm.tpc.groups.util.GroupResult;

import java.util.ArrayList;

public class RemoveDepartmentGroup extends BasicHandler implements CustomHandler {
	
	
	/**
	 * Names of the MetaClass properties that make up the result row.
	 */
	private static final String NAME = "Name";
    private static final String STATUS = "Status";
    
	
   /**
    * Steps run in order: build the rows, add them to the formatter, apply generic options, print.
    * The success message is switched off only after output.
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
      // The row's Status column already reports the result, so the generic success message is
      // suppressed.
      tpcc.setShowSuccess(false);
   }

   private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
      throws MetaProcessException 
   {
      // Quote character used by wrapString around names that contain spaces.
      String qsch = mm.getParamByName("QuoteCharacter").getValue();
      ArrayList mis = new ArrayList();
      
      boolean deleteChildren = false;
      GroupResult gRes = null;

      try 
      {
        //Bind proxy....
          IGroupManagerService groupProxy = getGroupProxy(mm);
          
          //Parse the arguments
          String idString = (String) mm.getParamByName("id").getValue();
          
          // Stays -1 when -id is missing or blank, and that value is passed to the service as is.
          int deptGroupId = -1;
          
          if(idString!=null && !idString.trim().equals("")) {
              try {
                  //Make sure user-supplied id is parseable.
                  //Vaild id must be in the format "/Department/#", where # is an integer
                  if(!idString.startsWith("/Department/")){
                      // An id such as "12" or "/Dept/12", which lacks the "/Department/" prefix,
                      // is rejected here. Because this is inside the outer try, the exception also
                      // passes through createMetaProcessException below.
                      throw BasicHandler.createMetaProcessException("Groups.invalid_argument", new Object[]{idString, "-id"}, 5, (TpcCliClient) mm.getMotherProvider().getMetaClient()); 
                  }
                  
                  //Parse id as int at end of string make sure int is valid.
                  deptGroupId = Integer.parseInt(idString.substring("/Department/".length()));
              } catch(NumberFormatException nfe) {
                  // Raised when the text after the prefix is not an int, for example
                  // "/Department/abc" or "/Department/".
                  throw BasicHandler.createMetaProcessException("Groups.invalid_argument", new Object[]{idString, "-id"}, 5, (TpcCliClient) mm.getMotherProvider().getMetaClient()); 
              }
          }
          // Only the exact value "true" turns on deletion of child groups.
          if(((String)mm.getParamByName("rmchildren").getValue()).equals("true")) deleteChildren = true;
          //Delete group
          gRes = groupProxy.deleteDepartmentGroupFromCLI(deptGroupId, deleteChildren);
          
          // The same message keys serve both outcomes, chosen by the result's isSuccess flag.
          String statusString = (gRes.isSuccess)? "disk.vol_success": "disk.vol_fail";
          

          MetaInstance mi = new MetaInstance(mc, null, mml); 
          // A null group name is shown as "-".
          mi.addProperty(mc.getPropertyByName(NAME), wrapString(getStringAttribute(gRes.name), qsch));
          mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));

         mis.add(mi);     
      } catch (Exception e) {
         // Every failure, including option errors raised above, is converted with
         // createMetaProcessException.
         throw createMetaProcessException(e, tpcc); 
      } 
      
      return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
   }
   
   private String getStringAttribute(String val) {
      return (val == null) ? "-" : val;

   }
}
