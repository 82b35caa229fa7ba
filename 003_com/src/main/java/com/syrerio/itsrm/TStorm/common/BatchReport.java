package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * This class represents a batch report definition.
 */
public class BatchReport implements Serializable
{
   static final long serialVersionUID = 4013739466987188629L;

   public int reportID;
   public GuiReportReq grr;
   public String fileMask;
   public byte reportType = 1;

   public Object data;

   //Settings used when writing reports to disk.
   public String historyHeader;
   public boolean includeHeaders;
   public boolean includeTotals;
   public byte spaceUnits;

   public Request saveChartSettingsReq;
   public boolean useLegacyColNames = false;
   public String destination;			// Agent End Point attribute for report job.
   public String agentName;					// Agent Name attribute for report job.

   //Constants representing the report types.
   public final static int CSV_REPORT = 1;
   public final static int FORMATTED_REPORT = 2;
   public final static int IMPORT_REPORT = 3;
   public final static int PRINT_REPORT = 4;
   public final static int PDF_REPORT = 5;
   public final static int HTML_REPORT = 6;
   public final static int HISTORY_REPORT = 7;
   public final static int PDF_CHART_REPORT = 8;
   public final static int HTML_CHART_REPORT = 9;

   //Miscellaneous variables used to translate filemasks (tokens) to their
   //corresponding text.
   public final static String[] msgIDs = {"STG5161L", "STG5162L", "STG5163L",
                                          "STG5164L", "STG5165L", "STG5166L",
                                          "STG5167L"};
   /**
    * Each token is the message ID wrapped in braces, for example "{STG5161L}", which is always 10
    * characters long.
    */
   public final static String[] keywords = {"{STG5161L}", "{STG5162L}", "{STG5163L}",
                                            "{STG5164L}", "{STG5165L}", "{STG5166L}",
                                            "{STG5167L}"};
   /**
    * The localized text is looked up once, when the class is loaded, so later changes of locale
    * are not picked up.
    */
   public final static String[] messageText = {"{" + MessageLog.getMessageNoID(msgIDs[0]) + "}",
                                               "{" + MessageLog.getMessageNoID(msgIDs[1]) + "}",
                                               "{" + MessageLog.getMessageNoID(msgIDs[2]) + "}",
                                               "{" + MessageLog.getMessageNoID(msgIDs[3]) + "}",
                                               "{" + MessageLog.getMessageNoID(msgIDs[4]) + "}",
                                               "{" + MessageLog.getMessageNoID(msgIDs[5]) + "}",
                                               "{" + MessageLog.getMessageNoID(msgIDs[6]) + "}"};

   //Script-related fields.
   public String scriptName;
   public byte[] scriptBody;
   public String scriptExtension;

   /**
    * Determines whether two batch report objects are identical.
    *
    * @param pOther The object whose fields are to be compared to this one's.
    * @return true if two fields are equivalent.
    */
   @Override
   public boolean equals( Object pOther ){
      BatchReport other = (BatchReport) pOther;

      // Case sensitivity of the destination comparison depends on the operating system this code
      // runs on, not on the agent's.
      boolean isWindows = (System.getProperty("os.name").toLowerCase(Locale.US).startsWith("windows") ? true: false);

      // grr and fileMask must be non-null on this object, or the comparison throws
      // NullPointerException.
      return (this.grr.equals(other.grr) &&
              this.fileMask.equals(other.fileMask) &&
              this.reportType == other.reportType &&
              this.includeHeaders == other.includeHeaders &&
              this.includeTotals == other.includeTotals &&
              this.spaceUnits == other.spaceUnits &&
              Util.stringsEqual(this.scriptName, other.scriptName) &&
              this.useLegacyColNames == other.useLegacyColNames &&
              pathsEqual(this.destination, other.destination, isWindows) &&
              Util.stringsEqual(this.agentName, other.agentName)
              );
   }

   /**
    * Returns a clone of this object.
    *
    * @return a new object which contains the values of the original object
    */
   @Override
   public Object clone(){

     // Only the fields listed below are copied; reportID, data, the script body and the remaining
     // fields keep their default values.
     BatchReport result = new BatchReport();

     result.grr = (GuiReportReq)this.grr.clone();
     result.fileMask = this.fileMask;
     result.reportType = this.reportType;
     result.scriptName = this.scriptName;
     result.includeHeaders = this.includeHeaders;
     result.includeTotals = this.includeTotals;
     result.spaceUnits = this.spaceUnits;
     result.useLegacyColNames = this.useLegacyColNames;
     result.destination = this.destination;
     result.agentName = this.agentName;

     return result;
   }


   /**
    * Indicates whether anything has been defined for this report.
    *
    * @return true if there is no definition for this report
    */
   public boolean isEmpty()
   {
     // grr must be non-null; a null fileMask alone is enough to count as empty.
     return (grr.reportType == 0) ||
            (fileMask == null);
   }


   /**
    * Converts a filemask that contains tokens to the equivalent which contains
    * the applicable message text.  If no filemask is passed, this report's is
    * used.  If no set of text tokens is passed, the default set is used.
    *
    * @param mask the filemask to convert
    * @param text the text tokens to use
    * @return String the filemask with message text substituted for the token
    */
   public String maskToText(String mask, String[] text){
     if(TraceLogger.enableTrace){
       TraceLogger.entry(BatchReport.class.getName(), "maskToText", "mask, text");
     }
     String returnMask = mask;

     if (mask == null)
     {
       returnMask = fileMask;
     }

     if (text == null)
     {
       text = messageText;
     }

     // Each token is replaced until none is left, because indexOf always searches again from the
     // start of the updated string.
     for (int i=0; i<keywords.length; i++)
     {
       int ix = returnMask.indexOf(keywords[i]);
       while (ix >= 0)
       {
         //each keyword token is 10 characters long
         if (ix == 0)
         {
           // For example, "{STG5161L}_x" with replacement text "{A}" becomes "{A}_x": 10
           // characters are dropped.
           returnMask = text[i] + returnMask.substring(10);
         }
         else
         {
           returnMask = returnMask.substring(0,ix) + text[i] + returnMask.substring(ix+10);
         }

         ix = returnMask.indexOf(keywords[i]);
       }
     }
     if(TraceLogger.enableTrace){
       TraceLogger.exit(BatchReport.class.getName(), "maskToText", returnMask);
     }
     return returnMask;
   }


   /**
    * Converts a filemask that contains message text to the equivalent which contains
    * the applicable token.  If no set of text tokens is passed, the default set is used.
    *
    * @param text the text tokens to use
    * @return String the filemask with message text substituted for the token
    */
   public String maskToIDs(String[] text){
     if(TraceLogger.enableTrace){
       TraceLogger.entry(BatchReport.class.getName(), "maskToIDs", "text");
     }
     String returnMask = fileMask;

     if (text == null){
       text = messageText;
     }

     for (int i=0; i<keywords.length; i++){
       // The replacement text can have any length, so its own length is used here instead of 10.
       int ix = returnMask.indexOf(text[i]);
       while (ix >= 0){
         if (ix == 0){
           returnMask = keywords[i] + returnMask.substring(text[i].length());
         }
         else{
           returnMask = returnMask.substring(0,ix) + keywords[i] + returnMask.substring(ix+text[i].length());
         }

         ix = returnMask.indexOf(text[i]);
       }
     }
     if(TraceLogger.enableTrace){
       TraceLogger.exit(BatchReport.class.getName(), "maskToIDs", returnMask);
     }
     return returnMask;
   }

   /**
    * This routine checks two location path ignore case
    * for Windows client and case sensitve for other clients
    * then return true if they are equal, or false in other cases
    * 
    * The two paths could contain / or \, both paths have their
    * trailing \ or / removed first, then File.getPath() is used to
    * normalize the separators.
    * 
    * @param path1 - The 1st path string to be compared
    * @param path2 - The 2nd path string to be compared
    * @param isClientWindows - true to compare ignoring case
    * @return boolean true, if the two path strings are equal, false otherwise 
    */
   static public boolean pathsEqual(String path1, String path2, boolean isClientWindows){
	  
	  boolean equal = true;
	  
	  //null and empty strings are treated as equal
	  if ((Util.isEmpty(path1))||(Util.isEmpty(path2)))	
	  {
		  // The paths are equal when both are empty; if only one of them is empty, they differ.
		  if ((Util.isEmpty(path1))&&(Util.isEmpty(path2)))
		  {
			  equal = true;
		  }
		  else
			  equal = false;
	  }else
	  {	  
		  //Remove trailing "/" or "\"
		  path1 = removeEndSlashes(path1);
		  path2 = removeEndSlashes(path2);
		  
		  //Use File obj to resolve the differences between /,\
		  path1 = new File(path1).getPath();
		  path2 = new File(path2).getPath();
		 
		  //Use String obj to compare
		  if (isClientWindows){
			  equal = Util.stringsEqualIgnoreCase(path1, path2);
		  }
		  else{
			  equal = Util.stringsEqual(path1, path2);
		  }
	  }
	  
	  return equal;
   }   
      
   /**
    * This routine removes the trailing one or more \ or /
    * unless the path is the root "/".
    * 
    * @param location String
    * @return String, the path string without trailing \ or /
    */
   static public String removeEndSlashes(String location) {
   	  
	  if (location == null) 
	  {
		  return null;
	  }
	      
	  //Don't adjust the path if it is root "/"
	  if (!location.equals("/"))
	  {  
		  //Strip off trailing "\" and "/" characters
		  while (location.endsWith("\\") ||
		  		 location.endsWith("/")) {
			  location = location.substring(0, location.length() - 1);
		  }
	  }

	  return location;
   }

}
