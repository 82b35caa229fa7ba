/*
 * Renames a storage resource group and can also replace its description and three user-defined
 * properties. getInstances reads the current and new names, leaves each optional value null when
 * its parameter is missing, and calls the data manager service once. On success it searches the
 * stored groups for one whose name ends with "." plus the new name, so it can report the full
 * name. Either way it builds one row holding the name and a localized status message. execute adds
 * that row to the formatter, applies generic options and prints.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.SRG;

import java.util.ArrayList;

/**
 * TPC CLI Handler for the UPDATE SRG command.
 */
public class UpdateSRG
    extends BasicHandler
    implements CustomHandler
{
    private static final String NAME = "Name";
    private static final String STATUS = "Status";

    /**
     * Constructor.
     * 
     */
    public UpdateSRG()
    {
    }

    /**
     * This is the CustomHandler method that will be run first to actually implement the
     * 
     * functionality of the method.
     * 
     * @param mm
     * 
     * @throws MetaProcessException
     */
    public void execute(MetaMethod mm)
        throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();

        MetaClass mc = (MetaClass) mm.getParent();

        MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

        if (oinst != null)
        {
            for (int i = 0; i < oinst.length; i++)
                frm.addItem(oinst[i]);
        }

        processGenericOptions(mm, tpcc);

        tpcc.output();

        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
        TpcCliClient tpcc)
        throws MetaProcessException
    {
        // This quote character is used when wrapping the reported name.
        String qsch = mm.getParamByName("QuoteCharacter").getValue();

        ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
        MetaInstance mi;

        try
        {
            IDataManagerService dataProxy = getDataProxy(mm);

            String currentSRGName = mm.getParamByName("currentname").getValue();

            String newSRGName = mm.getParamByName("newname").getValue();

            // null marks a value that was not given. Each optional value is read only when its
            // MetaParameter is not missing.
            String newDescription = null;
            String newUDP1 = null;
            String newUDP2 = null;
            String newUDP3 = null;
            MetaParameter mp = mm.getParamByName("newdescription");
            if (!mp.isMissing())
                newDescription = mp.getValue();
            mp = mm.getParamByName("newudp1");
            if (!mp.isMissing())
                newUDP1 = mp.getValue();
            mp = mm.getParamByName("newudp2");
            if (!mp.isMissing())
                newUDP2 = mp.getValue();
            mp = mm.getParamByName("newudp3");
            if (!mp.isMissing())
                newUDP3 = mp.getValue();

            boolean isSuccess = dataProxy.updateStorageResourceGroup(currentSRGName,
                newSRGName, newDescription, newUDP1, newUDP2, newUDP3);
            // Falls back to the short new name when the update fails or no stored group matches.
            String fullName = newSRGName;
            String statusString = isSuccess ? "disk.vol_success" : "disk.vol_fail";
            if (isSuccess)
            {
                SRG[] srgs = dataProxy.getAllStorageResourceGroups();
                for (SRG srg : srgs)
                {
                    // The match requires the "." separator. For newname gold, a stored group
                    // admin.gold matches and becomes fullName, while admingold does not; the first
                    // match in the array wins.
                    if (srg.name.endsWith("." + newSRGName))
                    {
                        fullName = srg.name;
                        break;
                    }
                }
            }
            mi = new MetaInstance(mc, null, mml);
            // getStringAttribute turns a null name into "-" before wrapping, so the Name property
            // never receives null.
            mi.addProperty(mc.getPropertyByName(NAME), wrapString(getStringAttribute(
                fullName), qsch));
            // The status text is looked up by key in the client's message catalog.
            mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
            mis.add(mi);
        }
        catch (Exception e)
        {
            // Any failure, including one from the lookup of all groups, surfaces as a
            // MetaProcessException, so no partial row is returned.
            throw createMetaProcessException(e, tpcc);
        }
        // On the normal path the array holds exactly one row.
        return mis.toArray(new MetaInstance[0]);
    }

    private String getStringAttribute(String val)
    {

        return (val == null) ? "-" : val;

    }
}
