/*
 * Lists the names of the performance metrics available for either one fabric or one storage
 * subsystem. execute gets the rows from getInstances, optionally narrows them to the requested
 * target names, adds them to the formatter, applies the generic options and prints. getInstances
 * requires exactly one of the fabric and subsystem selections and fetches the metric list from the
 * matching performance proxy. buildResultSet then turns each metric into a row holding its quoted
 * name.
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
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.perf.api.IMetric;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Lists the reports.
 * <p>
 * if subsys, lists all the metric names available for a given subsystem
 * <p>
 * if fabric, lists all the metric names available for a given fabric
 */
public class ListReports extends BasicHandler implements CustomHandler {
	/**
	 * This method lists the metric names.
	 *
	 * @param mm the meta method being executed
	 * @throws MetaProcessException
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
	    MetaMessageListener mml = tpcc.getListener();
		// oinst is never null here: getInstances either throws or returns an array, which may be
		// empty.
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
	            	 	
		String[] tNames = mm.getTargetNames(true);

		if (tNames != null) {
			// When target names are given, only the rows that filterOnTargetNames matches on their
			// GUID property are shown.
			Vector finst = filterOnTargetNames(oinst, tNames, "GUID");
			for (int i = 0; i < finst.size(); i++)
				frm.addItem((MetaInstance)finst.get(i));
		}
		else {
			for (int i = 0; i < oinst.length; i++)
				frm.addItem(oinst[i]);
		}
	
		processGenericOptions(mm, tpcc); 
	
	    tpcc.output();
	    tpcc.setShowSuccess(false);
	}
	
	private MetaInstance[] getInstances(MetaClass metaClass, MetaMessageListener metaMessageListener, MetaMethod metaMethod, TpcCliClient tpcc) throws MetaProcessException {
	    ArrayList resultSet = new ArrayList();
		try {
		    IMetric[] metricList;
		    
		    // Selecting both a fabric and a subsystem is rejected before any remote call is made.
		    if ((PerfUtils.fabricSelected(metaMethod) && PerfUtils.subsysSelected(metaMethod))) {
		        throw createMetaProcessException("reporting.too_many_parameters", 7, tpcc);
		    }
		    if (PerfUtils.fabricSelected(metaMethod)) {
		        metricList = getFabricMetrics(metaMethod);
		    } else if (PerfUtils.subsysSelected(metaMethod)) {
		        metricList = getDiskMetrics(metaMethod);
		    } else { // throw an error. Must have one or the other
		        // With neither selection, the syntax error names both alternatives as the missing
		        // required parameter.
		        throw new MetaProcessException(metaMethod, "syntax.missingreqiredparameter", new Object[] {"{ -fabric fabric|-subsys subsys }"}); 
		    }
		       
		    buildResultSet(metaClass, metaMessageListener, metaMethod, resultSet, metricList);		    
		} catch (Exception e) { 
			// Both validation errors above and any remote failure are rethrown from here through
			// createMetaProcessException.
			throw	createMetaProcessException(e, tpcc);
		}

		// An empty metric list gives an empty array rather than null.
		return (MetaInstance[]) resultSet.toArray(new MetaInstance[0]);
	}

    private void buildResultSet(MetaClass metaClass, MetaMessageListener metaMessageListener, MetaMethod metaMethod, ArrayList resultSet, IMetric[] metricList) throws MetaProcessException {
        // The quote character is read once and applied to every metric name.
        String qsch = metaMethod.getParamByName("QuoteCharacter").getValue();
        for (int i = 0; i < metricList.length; i++) {
            MetaInstance m = new MetaInstance(metaClass, null, metaMessageListener);
            // Each row carries only the Metric property, set to the metric name wrapped in the
            // quote character.
            m.addProperty(metaClass.getPropertyByName("Metric"), PerfUtils.wrapString(metricList[i].getName(), qsch));
            resultSet.add(m);
        }
    }

    private IMetric[] getDiskMetrics(MetaMethod metaMethod) throws TPCRemoteException, MetaProcessException {
        // Queries the disk performance proxy with the component type taken from the method and the
        // value of the subsys option.
        return PerfUtils.getDiskPerformanceProxy(metaMethod).getDiskMetricList((short)0, PerfUtils.getComponentType(metaMethod), metaMethod.getParamByName("subsys").getValue());
    }

    private IMetric[] getFabricMetrics(MetaMethod metaMethod) throws TPCRemoteException, MetaProcessException {
        // Mirrors getDiskMetrics, using the fabric performance proxy and the value of the fabric
        // option.
        return PerfUtils.getFabricPerformanceProxy(metaMethod).getFabricMetricList((short)0, PerfUtils.getComponentType(metaMethod), metaMethod.getParamByName("fabric").getValue());
    }
}
