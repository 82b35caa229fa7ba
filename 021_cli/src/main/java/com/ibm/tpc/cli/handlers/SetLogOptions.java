/*
 * Applies logging settings from the command line through a remote CLI dispatcher. execute reads
 * four log options and the connection parameters, and stops with a no-arguments message when none
 * is given. Otherwise it sends each option as its own set dispatch. parseResult takes the first
 * word of the reply's second line, and when that word is Failed, execute prints a property-set
 * failure message. Messages are collected on the client and written out by a final output call.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.util.StringTokenizer;

public class SetLogOptions extends BasicHandler implements CustomHandler
{
    public void
    execute (MetaMethod mm)
        throws MetaProcessException
    {

        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        MetaClass mc = (MetaClass)mm.getParent();
        tpcc.getListener();
       
        
        String fkey = mm.getParamByName ("filterkey").getValue();
        String mfiles = mm.getParamByName ("maxfiles").getValue();
        String mfilesize = mm.getParamByName ("maxfilesize").getValue();
        String format = mm.getParamByName ("format").getValue();
        
        String password = mm.getParamByName ("pwd").getValue();
        String userid = mm.getParamByName ("user").getValue();
        String url = mm.getParamByName ("url").getValue();
       
        
        // These checks come before the dispatcher lookup, so a call with no log options returns
        // before any connection is made.
        if (fkey != "" || mfiles != "" || mfilesize != "" || format != ""){
         // do nothing
        }
        else
        {
        	tpcc.printMessage ("generic.no_args");
        	tpcc.output();
        	tpcc.setShowSuccess( false );
        	return;
        }
            
        // One dispatcher serves every set call below, built from the url, user and pwd parameters.
        ICliDispatcher cli = getCliDispatcher(url, userid, password,
                "log");
       
        try
        {
        	if (fkey != "")
           {
           	// Upper-casing lets input such as warn match WARN. Any other level prints an
           	// invalid-argument message and nothing is dispatched for it.
           	fkey = fkey.toUpperCase();
        	if (fkey.equals("INFO") || fkey.equals("WARN") || fkey.equals("ERROR"))
        			{
        				   String[] args= {"-filterkey", fkey};
        				   String resStr = cli.dispatch("set", args);
        				   if (parseResult(resStr).equals("Failed"))
        				   {
        					  Object[] msgArgs = {"filterkey"};
        					  tpcc.printMessage("generic.prop_set_failed",
        				                msgArgs);   
        				   }
        			}
        	else
        			{
        			String[] args = {"filterkey"};
        			tpcc.printMessage ("generic.invalid_args_to_prop_set", args);
        			}
        	}	
           if (mfiles != "")
           {
        	   String[] args= {"-maxfiles", mfiles};
        	   String resStr = cli.dispatch("set", args);
        	   if (parseResult(resStr).equals("Failed"))
        	   {
        		   Object[] msgArgs = {"filterkey"};
				   tpcc.printMessage("generic.prop_set_failed",
			                msgArgs);   
        	   }
           }
           if (mfilesize != "")
           {
        	   int fsz = 0;
        	   try{
        	       fsz = Integer.parseInt(mfilesize);
        	   }
        	   catch (NumberFormatException nfe) // have to print something legible
        	   {
        		  // A non-numeric size ends the command here. Any filterkey and maxfiles calls
        		  // have already been dispatched, and format is never reached, so this path
        		  // flushes output itself.
        		  String[] msgArgs = {mfilesize};
				  tpcc.printMessage("generic.invalid_args_to_prop_set", msgArgs);
				  tpcc.output();
				  tpcc.setShowSuccess( false );
				   return;
        	   }
        	   // The size is taken in thousands: an input of 5 is sent as -maxfilesize 5000.
        	   mfilesize = String.valueOf(fsz *= 1000);
        	   String[] args= {"-maxfilesize", mfilesize};
        	   String resStr = cli.dispatch("set", args);
        	   if (parseResult(resStr).equals("Failed"))
        	   {
        		   Object[] msgArgs = {"filterkey"};
				   tpcc.printMessage("generic.prop_set_failed",
			                msgArgs);   
        	   }           	   
           }
           if (format != "")
           {
        	   // Format names are compared case-sensitively, so only these two exact spellings are
        	   // dispatched.
        	   if (format.equals("plain_text") || format.equals("pdxml")) 
        		   {
        		       String[] args = {"-format", format};
        			   String resStr = cli.dispatch("set", args);
        			   if (parseResult(resStr).equals("Failed"))
        			   {
        				   Object[] msgArgs = {"filterkey"};
        				   tpcc.printMessage("generic.prop_set_failed",
        			                msgArgs);   
        			   }  
        		   }
        	   else
        	   {  		   
        		   String[] msgArgs = {"format"};
        		   tpcc.printMessage ("generic.invalid_args_to_prop_set", msgArgs);   
        	   }
           }
          
        }
        catch (Exception e)
        {
            // Any exception from a dispatch call or from parsing a reply is wrapped here, and the
            // final output call below is then skipped.
            throw createMetaProcessException (e, tpcc);
        }
        tpcc.output();
        tpcc.setShowSuccess( false );
    }
   
    /**
     * Splits the reply on newlines and returns the first space-separated word of the second line.
     * For the reply "header\nFailed to set" it returns Failed. A reply with fewer than two lines
     * makes nextToken throw NoSuchElementException.
     */
    String parseResult(String resStr)
    {
        StringTokenizer strTok = new StringTokenizer(resStr, "\n");
        String firstStr = strTok.nextToken();
        String secStr = strTok.nextToken();
        StringTokenizer xTok = new StringTokenizer(secStr, " ");       
        String retVal = xTok.nextToken();
        return retVal;
    }
}
