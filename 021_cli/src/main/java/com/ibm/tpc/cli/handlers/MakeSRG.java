/*
 * Creates a storage resource group from the command's name, description and three udp parameters
 * through the data service, then reports one row holding the group's name and a status message.
 * execute drives the flow: getInstances does the remote work and builds the row, the row goes to
 * the client's formatter, generic options are applied, and then output is printed with the
 * client's own success message turned off. After a successful create, all groups are fetched to
 * find the stored full name, which can carry a prefix before a dot.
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
import com.ibm.tpc.data.api.SRG;

import java.util.ArrayList;

public class MakeSRG extends BasicHandler implements CustomHandler
{
    /**
     * Names of the output class properties that each result row fills.
     */
    private static final String NAME = "Name";
    private static final String STATUS = "Status";

    public void execute(MetaMethod mm) throws MetaProcessException {

 
        TpcCliClient tpcc = (TpcCliClient)(mm.getMotherProvider().getMetaClient());
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }

        processGenericOptions(mm, tpcc);

        tpcc.output();
        // The Status column already reports the outcome, so the client's own success message is
        // switched off after printing.
        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,  TpcCliClient tpcc) throws MetaProcessException {
        // Quote character handed to wrapString when the Name column is written.
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
        try 
        {
	    	IDataManagerService dataProxy = getDataProxy(mm);
            String srgName = mm.getParamByName("name").getValue();
            String srgDesc = mm.getParamByName("description").getValue();
            String srgUDP1 = mm.getParamByName("udp1").getValue();
            String srgUDP2 = mm.getParamByName("udp2").getValue();
            String srgUDP3 = mm.getParamByName("udp3").getValue();
            // The boolean result picks the status message key and decides whether the full-name
            // lookup runs at all.
            boolean isSuccess = dataProxy.createStorageResourceGroup(srgName, srgDesc, srgUDP1, srgUDP2, srgUDP3);
            // Stays the name as typed when creation fails or when no stored group matches below.
            String fullName = srgName;
            String statusString =  isSuccess ? "disk.vol_success" : "disk.vol_fail";
            if (isSuccess)
            {
            	SRG[] srgs = dataProxy.getAllStorageResourceGroups();
            	for (int i = 0; i < srgs.length; i++)
            	{
            		SRG srg = srgs[i];
            		// Matches by the suffix "." plus the name, so "Finance" matches a stored
            		// "owner.Finance" but not "xFinance" or a bare "Finance"; the first match in
            		// array order wins.
            		if (srg.name.endsWith("."+srgName))
            		{
            			fullName = srg.name;
            			break;
            		}
            	}
            }
            MetaInstance mi = new MetaInstance(mc, null, mml);
            mi.addProperty(mc.getPropertyByName(NAME), wrapString(getStringAttribute(fullName), qsch));
            mi.addProperty(mc.getPropertyByName(STATUS), tpcc.getMessage(statusString));
            mis.add(mi);

        } catch (Exception e) {
            // Any failure, including one from the remote create or lookup, is converted into a
            // MetaProcessException for the client.
            throw createMetaProcessException (e, tpcc);
        }

        // Holds exactly one row whenever no exception was thrown.
        return (MetaInstance[])mis.toArray(new MetaInstance[0]);
    }
    
    private String getStringAttribute(String val)
    {
    	// Writes "-" in place of a null value.
    	return null == val ? "-" : val;
    }
}
