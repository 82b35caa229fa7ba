/*
 * Lists the components that have performance data for either one fabric or one storage subsystem.
 * getInstances requires exactly one of the two selections: choosing both raises a
 * too-many-parameters error, and choosing neither raises a missing-parameter error. The matching
 * performance proxy returns component IDs filtered by the level, component type and time range,
 * all derived from the method through PerfUtils. buildResultSet wraps each non-null ID in a
 * one-property row. execute adds every row to the formatter, applies generic options and prints.
 */
package com.ibm.tpc.cli.handlers.fabric;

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
import com.ibm.tpc.common.api.TPCRemoteException;

import java.util.ArrayList;

public class ListComponents
    extends BasicHandler
    implements CustomHandler
{

    public ListComponents()
    {
    }

    public void execute(MetaMethod mm)
        throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();

        MetaClass mc = (MetaClass) mm.getParent();

        MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        // No null check is needed, because getInstances either throws or returns an array,
        // possibly empty.
        for (int i = 0; i < oinst.length; i++)
            frm.addItem(oinst[i]);
        processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass metaClass, MetaMessageListener metaMessageListener, MetaMethod metaMethod, TpcCliClient tpcc)
        throws MetaProcessException
    {
        ArrayList resultSet = new ArrayList();
        try
        {
            // Choosing both is rejected before any remote call.
            if (PerfUtils.fabricSelected(metaMethod) && PerfUtils.subsysSelected(metaMethod))
            {
                throw createMetaProcessException("reporting.too_many_parameters", 7, tpcc);
            }
            String ComponentList[];
            if (PerfUtils.fabricSelected(metaMethod))
            {
                ComponentList = getFabricComponents(metaMethod);
            }
            else
            {
                if (PerfUtils.subsysSelected(metaMethod))
                {
                    ComponentList = getDiskComponents(metaMethod);
                }
                else
                {
                    // Both this exception and the one above are thrown inside the try, so the
                    // catch below also passes them through createMetaProcessException.
                    throw new MetaProcessException(metaMethod, "syntax.missingreqiredparameter", 
                         new Object[] {"{ -fabric fabric|-subsys subsys }"});
                }
            }
            buildResultSet(metaClass, metaMessageListener, metaMethod, resultSet, ComponentList);
        }
        catch(Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }
        return (MetaInstance[])resultSet.toArray(new MetaInstance[0]);
    }

    private void buildResultSet(MetaClass metaClass, MetaMessageListener metaMessageListener, MetaMethod metaMethod, ArrayList resultSet, String componentList[])
        throws MetaProcessException
    {
        String qsch = metaMethod.getParamByName("QuoteCharacter").getValue();
        // Null IDs are skipped, so the row count can be lower than componentList.length. Each
        // Component value is wrapped with the quote character.
        for (int i = 0; i < componentList.length; i++)
        {
            MetaInstance m = new MetaInstance(metaClass, null, metaMessageListener);
            if (componentList[i] != null)
            {
                m.addProperty(metaClass.getPropertyByName("Component"), PerfUtils.wrapString(componentList[i], qsch));
                resultSet.add(m);
            }
        }
    }

    private String[] getDiskComponents(MetaMethod metaMethod)
        throws TPCRemoteException, MetaProcessException
    {
        // The subsys value is sent as a one-element array. Level, component type and time range
        // are derived by PerfUtils from the same method's parameters.
        return PerfUtils.getDiskPerformanceProxy(metaMethod).getDiskCompIdsWithPerfData(PerfUtils.getLevel(metaMethod), 
            PerfUtils.getComponentType(metaMethod), new String[] {
                metaMethod.getParamByName("subsys").getValue()
            }, PerfUtils.getTimeRange(metaMethod));
    }

    private String[] getFabricComponents(MetaMethod metaMethod)
        throws TPCRemoteException, MetaProcessException
    {
        // Same shape as getDiskComponents, but it uses the fabric parameter and the fabric
        // performance proxy.
        return PerfUtils.getFabricPerformanceProxy(metaMethod).getFabricCompIdsWithPerfData(PerfUtils.getLevel(metaMethod),
            PerfUtils.getComponentType(metaMethod), new String[] {
                metaMethod.getParamByName("fabric").getValue()
            }, PerfUtils.getTimeRange(metaMethod));
    }
}
