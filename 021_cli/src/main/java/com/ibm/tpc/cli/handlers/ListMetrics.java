/*
 * Lists the performance metrics for one fabric or one storage subsystem. getInstances requires
 * exactly one of the fabric and subsystem options. It fetches the metric array from the matching
 * performance proxy, passing the level, the component type and the named fabric or subsys.
 * buildResultSet then turns each metric into a row holding its quoted name and its metric type.
 * execute keeps only rows matched on GUID when target names are given, feeds them to the formatter
 * and prints them with the success message turned off.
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

/*
 * This class provides the main logic to list the metrics 
 * for a given component
 */
public class ListMetrics extends BasicHandler implements CustomHandler {
	/*
	 * execute the command
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		MetaInstance oinst[] = getInstances(mc, mml, mm, tpcc);
		/* Filter target names if provided */
		String tNames[] = mm.getTargetNames(true);
		// With target names, only instances that filterOnTargetNames matches on the GUID property
		// reach the formatter. Otherwise every instance does.
		if (tNames != null) {
			Vector finst = filterOnTargetNames(oinst, tNames, "GUID");
			for (int i = 0; i < finst.size(); i++) {
				frm.addItem((MetaInstance) finst.get(i));
			}
		} else {
			for (int i = 0; i < oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	/*
	 * MAIN METHOD: get list of metrics for a given fabric or disk subsystem
	 */
	private MetaInstance[] getInstances(MetaClass metaClass, MetaMessageListener metaMessageListener, MetaMethod metaMethod, TpcCliClient tpcc) throws MetaProcessException {
		ArrayList resultSet = new ArrayList();
		try {
			/* Verify that only one option was specified; both is an error */
			if (PerfUtils.fabricSelected(metaMethod) && PerfUtils.subsysSelected(metaMethod)) {
				throw createMetaProcessException("reporting.too_many_parameters", 7, tpcc);
			}
			
			// Despite its name, fabricMetrics also holds the disk metrics when the subsystem
			// option is chosen.
			IMetric[] fabricMetrics;
			if (PerfUtils.fabricSelected(metaMethod)) {
				fabricMetrics = getFabricMetrics(metaMethod);
			} else if (PerfUtils.subsysSelected(metaMethod)) {
				fabricMetrics = getDiskMetrics(metaMethod);
			} else {
				// The neither-option error is thrown inside the try, so, like the error above, it
				// also passes through createMetaProcessException below.
				throw new MetaProcessException(metaMethod, 
						"syntax.missingreqiredparameter", 
						new Object[]{"{ -fabric fabric|-subsys subsys }"});
			}
			buildResultSet(metaClass, metaMessageListener, metaMethod, resultSet, fabricMetrics);
		} catch (Exception ex) {
			throw createMetaProcessException(ex, tpcc);
		}
		// An empty result list yields a zero-length array rather than null, which execute loops
		// over directly.
		return (MetaInstance[])resultSet.toArray(new MetaInstance[0]);
	}
	/*
	 * populate instance data by building meta instances
	 */
	private void buildResultSet(MetaClass metaClass, MetaMessageListener metaMessageListener,
			MetaMethod metaMethod, ArrayList resultSet, IMetric[] metricList)
			throws MetaProcessException {
		String qsch = metaMethod.getParamByName("QuoteCharacter").getValue();
		// Each metric gives one row: its name quoted with the QuoteCharacter parameter when
		// needed, and its metric type as a decimal string.
		for (int i = 0; i < metricList.length; i++) {
			MetaInstance m = new MetaInstance(metaClass, null, metaMessageListener);
			m.addProperty(metaClass.getPropertyByName("Metric"),
					PerfUtils.wrapString(metricList[i].getName(), qsch));
			m.addProperty(metaClass.getPropertyByName("Value"),
					String.valueOf(metricList[i].getMetricType()));
			resultSet.add(m);
		}
	}
	/*
	 * get list of metrics for a given subsystem
	 */	
	private IMetric[] getDiskMetrics(MetaMethod metaMethod) throws TPCRemoteException,
			MetaProcessException {
		// The value of the subsys parameter selects the subsystem whose metrics are listed for the
		// chosen level and component type.
		return PerfUtils.getDiskPerformanceProxy(metaMethod).getDiskMetricList(
				PerfUtils.getLevel(metaMethod),
				PerfUtils.getComponentType(metaMethod),
				metaMethod.getParamByName("subsys").getValue());
	}
	/*
	 * get list of metrics for a given fabric
	 */	
	private IMetric[] getFabricMetrics(MetaMethod metaMethod) throws TPCRemoteException,
			MetaProcessException {
		// The value of the fabric parameter selects the fabric whose metrics are listed for the
		// chosen level and component type.
		return PerfUtils.getFabricPerformanceProxy(metaMethod).getFabricMetricList(
				PerfUtils.getLevel(metaMethod),
				PerfUtils.getComponentType(metaMethod),
				metaMethod.getParamByName("fabric").getValue());
	}
}
