/*
 * Lists quotas for the list quotas command. It reads the connection and selection parameters and
 * asks the disk manager service for quota IDs, chosen by explicit ID, by filesystem or by device.
 * Each ID becomes a MetaInstance of the command's class. In long mode, or when explicit quota IDs
 * passed validation, it also fetches one attribute map per quota: long mode fills every column
 * from that map, while other rows carry only the ID and "-" elsewhere. execute hands the rows to
 * the client's formatter, applies the generic options, prints, and then switches off the client's
 * success message.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.cli.handlers.PerfUtils;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implementation class for the list quotas command
 */
public class ListQuotas extends BasicHandler implements CustomHandler
{
    
    /**
     * Apart from ID and DETECTABLE, each of these strings is used both as a key into a quota's
     * attribute map and as the name of the MetaClass property that receives the formatted value.
     */
    private static final String ID = "ID";
    
    private static final String NAME = "NAME";
    
    private static final String FILESYSTEM = "FILESYSTEM";
    
    private static final String TYPE = "TYPE";
    
    private static final String SOFTLIMITUSAGE = "SOFTLIMITUSAGE";
    
    private static final String HARDLIMITUSAGE = "HARDLIMITUSAGE";
    
    private static final String USEDUSAGE = "USEDUSAGE";
    
    private static final String SOFTLIMITINODE = "SOFTLIMITINODE";
    
    private static final String HARDLIMITINODE = "HARDLIMITINODE";
    
    private static final String USEDINODE = "USEDINODE";
    
    private static final String GRACETIMEUSAGE = "GRACETIMEUSAGE";
    
    private static final String GRACETIMEINODE = "GRACETIMEINODE";
    
    private static final String INDOUBT = "INDOUBT";
    
    /**
     * Key of the filter map passed to both quota lookups in getInstances, where it is set to 1.
     */
    private static final String DETECTABLE = "DETECTABLE";
    
    /**
     * Codes read from a quota's TYPE attribute; an absent TYPE is treated as group (0), and any
     * code other than these three is shown with the "unknown" message.
     */
    private static final short QUOTA_TYPE_GROUP = (short) 0;
    
    private static final short QUOTA_TYPE_USER = (short) 1;
    
    private static final short QUOTA_TYPE_FILESET = (short) 2;
    
    /**
     * Divisor for the usage limits, used usage and usage grace time: 1048576 * 2 = 2097152, so a
     * stored 4194304 is shown as 2.00.
     */
    private static long CONVERT_TO_GIGABYTE = ((long) 1048576) * 2;
    
    
    /**
     * A null result from getInstances adds no items, but generic options and output still run; the
     * success message is turned off only after printing.
     */
    public void execute (MetaMethod mm) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider ()
                .getMetaClient ();
        Formatter frm = tpcc.getFormatterObject ();
        MetaClass mc = (MetaClass) mm.getParent ();
        MetaMessageListener mml = tpcc.getListener ();
        MetaInstance[] oinst = getInstances (mc, mml, mm, tpcc);
        if (oinst != null)
         for (int i = 0; i < oinst.length; i++)
            frm.addItem (oinst[i]);

        processGenericOptions (mm, tpcc);
        tpcc.output ();
        //suppress output from the handler
        tpcc.setShowSuccess (false);
    }

    /**
     * The actual implementation of the command.
     */
    private MetaInstance[] getInstances (MetaClass mc,
            MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
            throws MetaProcessException
    {
        // longFlag selects full detail columns; quotaFlag records that explicit quota IDs survived
        // validation, which also forces an attribute lookup so that IDs without attributes are
        // dropped.
        boolean longFlag = false;
        boolean quotaFlag = false;
        
        // Connection values feed the disk service proxy; QuoteCharacter wraps string columns, and
        // Device, Quota_Filesystem and Quota choose which quotas are listed.
        String password = mm.getParamByName ("pwd").getValue ();
        String userid = mm.getParamByName ("user").getValue ();
        String url = mm.getParamByName ("url").getValue ();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        String device = mm.getParamByName("Device").getValue();
        String fsArray[] = mm.getParamByName("Quota_Filesystem").toArray();
        String quotaArray[] = mm.getParamByName("Quota").toArray();
        
        // If validation returns null, quotaArray becomes null and quotaFlag stays false, so the
        // selection below falls through to filesystems or the device.
        if (quotaArray != null && quotaArray.length > 0) {
            quotaArray = validateQuotaIds(quotaArray, mm);
            if (quotaArray != null) {
                quotaFlag = true;
            } 
        }
        
        // Only the exact value "true" turns on long mode; any other value calls setShortMode on
        // the method.
        if (((String) mm.getParamByName ("long").getValue ()).equals ("true")) longFlag = true;
        else setShortMode (mm, tpcc);

        String[] quotas = null;
        HashMap[] attMap = null;
        
        HashMap quotaProps = new HashMap();
        quotaProps.put (DETECTABLE, new Short((short) 1));
        IDiskManagerService proxy = getDiskProxy (url, userid, password);
        try
        {
          // Selection priority: validated quota IDs first, then the quotas of every listed
          // filesystem, then all quotas of the device; with none of these the generic no-args
          // error with code 14 is raised.
          if (quotaArray != null && quotaArray.length > 0) {
              quotas = quotaArray;
          } else if (fsArray != null && fsArray.length > 0) {         
              // Each filesystem is queried separately and the arrays are flattened in order; e.g.
              // two filesystems returning 2 and 3 IDs give a 5-element quotas array with the first
              // filesystem's IDs first.
              String[][] arrFsSet = new String[fsArray.length][];
              
              for (int i=0; i<fsArray.length; i++) {
                  arrFsSet[i] = proxy.getQuotasForFilesystem(fsArray[i], quotaProps);
              }
              ArrayList<String> fsList = new ArrayList<String>();
              for (int i=0; i<arrFsSet.length; i++) {
                  for (int j=0; j<arrFsSet[i].length; j++) {
                      fsList.add(arrFsSet[i][j]);
                  }
              }
              quotas = new String[fsList.size()];
              quotas = fsList.toArray(quotas);
          } else if (device != null && device.length() > 0) {
              quotas = proxy.getQuotasForSubsystem (device, quotaProps);
          } else {
              // This throw is inside the try, so it also reaches the catch below and is passed
              // through createMetaProcessException(e, tpcc).
              throw createMetaProcessException ("generic.no_args", 14, tpcc);
          }
          // nothing to list
          if (quotas == null || quotas.length == 0)
              return null;
          
          // get the details from the quotas list
          if (longFlag || quotaFlag)        
            attMap = proxy.getQuotaAttributes(quotas);
        }
        catch (Exception e)
        {
            // Any failure from the proxy calls becomes a MetaProcessException built from the
            // original exception.
            throw createMetaProcessException (e, tpcc);
        }
        // If details were requested but none came back, nothing is listed; below, attMap is
        // indexed in step with quotas.
        if ((longFlag || quotaFlag) && attMap == null) return null ;
        ArrayList mises = new ArrayList (quotas.length);

        for (int i = 0; i < quotas.length; i++)
        {
            // Parses as (!quotaFlag && !longFlag) || attMap[i] != null: with neither flag every ID
            // is listed and the null attMap is never read; otherwise a quota whose map is null is
            // skipped. With only quotaFlag set, the row still gets "-" columns.
            if (!quotaFlag && !longFlag || attMap[i] != null)
            {
                MetaInstance mis = new MetaInstance (mc, null, mml);
                // The ID is wrapped in the user's quote character, like the other string columns.
                mis.addProperty (mc.getPropertyByName (ID), 
                        wrapString (quotas[i], qsch));
                
                // full properties
                if (longFlag) { 
                    //properties of long flag (csv or long)
                    String name = (String) attMap[i].get (NAME);
                    // Name and filesystem are trimmed before wrapping, so blanks around the
                    // service's values don't reach the output.
                    name = name.trim();
                    mis.addProperty (mc.getPropertyByName (NAME), 
                            wrapString (name, qsch));
                    
                    String file_system = (String) attMap[i].get (FILESYSTEM);
                    file_system = file_system.trim();
                    mis.addProperty (mc.getPropertyByName (FILESYSTEM), 
                            wrapString (file_system, qsch));

                    // The type code is mapped to a localized message; e.g. 1 gives the
                    // "sonas.user" text and 7 gives the "unknown" text.
                    Short typeInt = (Short) attMap[i].get (TYPE);
                    short type = (typeInt != null) ? typeInt.shortValue()
                            : QUOTA_TYPE_GROUP;
                    StringBuffer typeString = new StringBuffer();
                    if ( type == QUOTA_TYPE_USER ) {
                        typeString.append(tpcc.getMessage("sonas.user"));
                    } else if ( type == QUOTA_TYPE_GROUP ) {
                        typeString.append(tpcc.getMessage("sonas.group"));
                    } else if ( type == QUOTA_TYPE_FILESET ) {
                        typeString.append(tpcc.getMessage("sonas.fileset"));
                    } else {
                        typeString.append(tpcc.getMessage("unknown"));
                    }
      
                    mis.addProperty (mc.getPropertyByName (TYPE), 
                            wrapString (typeString.toString(), qsch));
      
                    Long soft_usage = (Long) attMap[i]
                            .get (SOFTLIMITUSAGE);
                    // Scaled by CONVERT_TO_GIGABYTE and formatted with two decimals in the default
                    // locale, with grouping as PerfUtils.paramSet reports for the Grouping
                    // parameter; e.g. 3145728 becomes 1.50.
                    double soft_usage_GB = soft_usage.doubleValue()/CONVERT_TO_GIGABYTE;  
                    mis.addProperty (mc.getPropertyByName (SOFTLIMITUSAGE), 
                            getDoubleString(new Double(soft_usage_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                    Long hard_usage = (Long) attMap[i]
                            .get (HARDLIMITUSAGE);
                    double hard_usage_GB = hard_usage.doubleValue()/CONVERT_TO_GIGABYTE;     
                    mis.addProperty (mc.getPropertyByName (HARDLIMITUSAGE), 
                            getDoubleString(new Double(hard_usage_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                    Long used_usage = (Long) attMap[i]
                            .get (USEDUSAGE);

                    double used_usage_GB = used_usage.doubleValue()/CONVERT_TO_GIGABYTE;     
      
                    mis.addProperty (mc.getPropertyByName (USEDUSAGE), 
                            getDoubleString(new Double(used_usage_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                    Long soft_inode = (Long) attMap[i]
                            .get (SOFTLIMITINODE);
                    // Inode counts are not scaled; they go through the same two-decimal formatter,
                    // so 5000 becomes 5000.00 apart from grouping.
                    mis.addProperty (mc.getPropertyByName (SOFTLIMITINODE), 
                            getDoubleString(new Double(soft_inode.longValue()), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                    Long hard_inode = (Long) attMap[i]
                            .get (HARDLIMITINODE);
                    mis.addProperty (mc.getPropertyByName (HARDLIMITINODE), 
                            getDoubleString(new Double(hard_inode.longValue()), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                    Long used_inode = (Long) attMap[i]
                            .get (USEDINODE);
                    mis.addProperty (mc.getPropertyByName (USEDINODE), 
                            getDoubleString(new Double(used_inode.longValue()), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                    Long grace_usage = (Long) attMap[i]
                            .get (GRACETIMEUSAGE);
                    // -1 marks an expired grace period and is shown as the "sonas.expired"
                    // message; other values are divided by the same divisor as usage.
                    if (grace_usage.longValue() == -1) 
                        mis.addProperty (mc.getPropertyByName (GRACETIMEUSAGE), 
                                tpcc.getMessage("sonas.expired"));
                    else {
                      double grace_usage_GB = grace_usage.doubleValue()/CONVERT_TO_GIGABYTE;
                      mis.addProperty (mc.getPropertyByName (GRACETIMEUSAGE), 
                            getDoubleString(new Double(grace_usage_GB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
                      
                    }
      
      
                    Long grace_inode = (Long) attMap[i]
                            .get (GRACETIMEINODE);
                    // Same -1 expired rule as the usage grace time, but other values are shown
                    // unscaled.
                    if (grace_inode.longValue() == -1) 
                        mis.addProperty (mc.getPropertyByName (GRACETIMEINODE), 
                                tpcc.getMessage("sonas.expired"));
                    else
                      mis.addProperty (mc.getPropertyByName (GRACETIMEINODE), 
                            getDoubleString(new Double(grace_inode.longValue()), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                    // The in-doubt value is formatted unscaled, like the inode counts.
                    Long indoubt = (Long) attMap[i]
                            .get (INDOUBT);
                    mis.addProperty (mc.getPropertyByName (INDOUBT), 
                            getDoubleString(new Double(indoubt.longValue()), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
      
                } else { 
                    //normal flag
                    mis.addProperty (mc.getPropertyByName (NAME), "-");

                    // In short mode every detail column gets "-", so each row has the same
                    // properties as in long mode.
                    mis.addProperty (mc.getPropertyByName (FILESYSTEM),  "-");
      
                    mis.addProperty (mc.getPropertyByName (TYPE), "-");
      
                    mis.addProperty (mc.getPropertyByName (SOFTLIMITUSAGE), "-");
      
                    mis.addProperty (mc.getPropertyByName (HARDLIMITUSAGE), "-");
      
                    mis.addProperty (mc.getPropertyByName (USEDUSAGE), "-");
      
                    mis.addProperty (mc.getPropertyByName (SOFTLIMITINODE), "-");
      
                    mis.addProperty (mc.getPropertyByName (HARDLIMITINODE), "-");
                    
                    mis.addProperty(mc.getPropertyByName (USEDINODE), "-");
      
                    mis.addProperty (mc.getPropertyByName (GRACETIMEUSAGE), "-");
      
                    mis.addProperty (mc.getPropertyByName (GRACETIMEINODE), "-");
      
                    mis.addProperty (mc.getPropertyByName (INDOUBT), "-");

                }

                mises.add (mis);
            }
        } //for
        
        // This can be an empty array when every quota was skipped for lacking attributes; execute
        // then adds no items.
        return (MetaInstance[]) mises
                .toArray (new MetaInstance[mises.size ()]);
    }
    
    /**
     * Validate user input of Quota IDs.
     * @param targets
     * @return valid targets
     * @throws MetaProcessException
     */
    private String[] validateQuotaIds (String[] targets, MetaMethod mm)
            throws MetaProcessException
    {
        // Delegates to BasicHandler's validateTargets; its result, possibly null, replaces the
        // user's quota IDs in getInstances.
        return validateTargets (targets, mm);
    }

}
