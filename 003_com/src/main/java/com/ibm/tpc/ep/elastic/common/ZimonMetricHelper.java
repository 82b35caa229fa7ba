package com.ibm.tpc.ep.elastic.common;

import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class to parse a ZiMon data structure
 *
 */
public class ZimonMetricHelper {

	/**
	 * Each helper holds one entity. Helpers for other entities form a singly linked chain through
	 * cNextMetric, in the order their names were first seen.
	 */
	private String cName=null;
	private int cKeyPosition = 0;
	private List<IZimonMetric> cMetricOrder=null;
	private Map<String,Set<Integer>> cMetrics=new HashMap<String,Set<Integer>>();
	
	// The next metric in the chain. This will be null if there is no next metric.
	private ZimonMetricHelper cNextMetric = null;

	private ILoggingService ils;
	private static String newLine;
	
	/**
	 * constructor which initializes the metrics
	 * @param metricName
	 * @param pmDataColumnPosition
	 * @param metricKeyHeader
	 * @param pEntitynameKeyPosition
	 * @param pMetrics the metrics mapped into output column order
	 * @param logger
	 */
	public ZimonMetricHelper(String metricName, int pmDataColumnPosition, ArrayList<ArrayList<String>> metricKeyHeader, int pEntitynameKeyPosition, IZimonMetric[] pMetrics, ILoggingService logger) {
		this.ils = logger;
		// the position of the Key for the entity Name in the ZiMon key value pair header
		this.cKeyPosition = pEntitynameKeyPosition;
		// Get the name of the entity and then inject the first metric
		this.cName = parseHeaderKey(metricKeyHeader);
		// newLine is static but is set only here, so the copying constructor relies on this one
		// having run first.
		this.newLine = System.getProperty("line.separator");
		
		// Build the metricMap and metricOrder
		// Initialize the set of metric column indexes
		this.cMetricOrder = new ArrayList<IZimonMetric>(pMetrics.length+1);
		for (IZimonMetric metric : pMetrics) {
			// add(index, ...) throws unless indexes arrive in the order 0..n-1 with no gaps, which
			// holds for enum values() passed in ordinal order.
			cMetricOrder.add(metric.getIndex(), metric);
			cMetrics.put(metric.getMetric(), new HashSet<Integer>());
		}
		
		addHeaderKeyRow(metricName,pmDataColumnPosition);
	}
	
	/**
	 * Constructor
	 * @param templateMetric
	 * @param pEntityName
	 */
	protected ZimonMetricHelper(ZimonMetricHelper templateMetric, String pEntityName) {
		this.ils = templateMetric.ils;
		this.cKeyPosition = templateMetric.cKeyPosition;
		// Build the metricMap and metricOrder
		// Initialize the set of metric column indexes
		this.cMetricOrder = new ArrayList<IZimonMetric>(templateMetric.cMetricOrder.size());
		// Every entity shares the template's column order, so all rows line up under a single
		// header.
		cMetricOrder.addAll(templateMetric.cMetricOrder);
		
		for (String metricName : templateMetric.cMetrics.keySet()) {
			cMetrics.put(metricName, new HashSet<Integer>());
		}
		
		this.cName = pEntityName;
	}

	
	/**
	 * Add a new header rule to this ZimonMetricHelper
	 * 
	 * @param metricName
	 * @param pmDataColumnPosition
	 * @param metricKeyHeader
	 */
	public void addMetricHeaderKey(String metricName, int pmDataColumnPosition, ArrayList<ArrayList<String>> metricKeyHeader) {
		String entityName = this.parseHeaderKey(metricKeyHeader);
		// When the entity name differs from this one, the header is handed down the chain, and a
		// new helper is appended at the end for a name not yet seen.
		if (cName.equals(entityName)) {
			addHeaderKeyRow(metricName,pmDataColumnPosition);
		} else {
			if (cNextMetric == null) {
				cNextMetric = new ZimonMetricHelper(this, entityName);
			}
			cNextMetric.addMetricHeaderKey(metricName, pmDataColumnPosition, metricKeyHeader);
		}

	}
	
	/**
	 * Obtain the entity that this Rule is for.
	 * @return
	 */
	public String getEntityName() {
		return cName;
	}
	

	/**
	 * Obtain a List of metric entities.
	 * @return
	 */
	public List<ZimonMetricHelper> getEntites() {
		ArrayList<ZimonMetricHelper> ret = new ArrayList<ZimonMetricHelper>();
		addAllEntities(ret);
		return ret;
	}
	
	/**
	 * Traverse the metric chain recursively adding each element to the passed List.
	 * @param entitiyList
	 */
	protected void addAllEntities(List<ZimonMetricHelper> entitiyList) {
		entitiyList.add(this);
		if (cNextMetric != null) {
			cNextMetric.addAllEntities(entitiyList);
		}
	}
	
	/**
	 * Gets the entity name from the key / value pair header for that row
	 * 
	 * @param metricKey
	 * @return
	 */
	protected String parseHeaderKey(ArrayList<ArrayList<String>> metricKey) {

		String name = null;
		if (metricKey != null && !metricKey.isEmpty()) {
			ArrayList<String> innerMetric = metricKey.get(0);
			if (innerMetric != null && !innerMetric.isEmpty()) {
				String keyHeader = innerMetric.get(0);
				// The header key fields are separated by "|". For example, "node1|CPU|cpu_user"
				// with position 0 gives "node1".
				String[] keys = keyHeader.split("\\|");
				if (keys.length > cKeyPosition)
					name = keys[cKeyPosition];
			}
		}
		if (name == null || name.trim().length() == 0) {
			String err = "Unable to parse entityname at position " + this.cKeyPosition + " in header " + metricKey;
			try {
				ils.debugMin(this, "addMetricHeaderKey", err);
			} catch (Exception e) {
				System.out.println("ZimonMetricHelper.parseHeaderKey, err = "+err);
				System.out.println("Caught exception inside ZimonMetricHelper.addMetricHeaderKey, e = "+e.getMessage());
				e.printStackTrace();
			}
			// A missing or blank entity name is fatal, so the constructor and addMetricHeaderKey
			// throw IllegalArgumentException.
			throw new IllegalArgumentException(err);
		}

		return name;
	}
	
	/**
	 * Add the metric info to this map entry
	 * @param metricName
	 * @param rowPosition
	 */
	protected void addHeaderKeyRow(String metricName, int rowPosition) {

		// Metrics not listed in pMetrics are logged and ignored.
		Set<Integer> metricColumnIndexes = cMetrics.get(metricName);
		if (metricColumnIndexes != null) {
			metricColumnIndexes.add(rowPosition);
		} else {
			try {
				ils.debugMax(this, "addHeaderKeyRow", "PM metric "+metricName+" is unknown for entity " + cName + "!");
			} catch (Exception e) {
				System.out.println("Caught exception inside ZimonMetricHelper.addHeaderKeyRow, e = "+e.getMessage());
				System.out.println("PM metric "+metricName+" is unknown for entity " + cName + "!");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Append the header record that should be written out
	 * @param outText
	 */
	public void writeHeader(StringBuilder outText) {
		// Start with the default ZiMon columns
		outText.append(ELASTICZiMonConstants.TIMESTAMP).append(ELASTICZiMonConstants.SEPARATOR);
		outText.append(ELASTICZiMonConstants.ENTITY_NAME);
		// Append each Metric Column needed
		for (IZimonMetric metric : cMetricOrder) {
			outText.append(ELASTICZiMonConstants.SEPARATOR);
			outText.append(metric.getMetric());
		}
		
		outText.append(newLine);
	}
	
	/**
	 * Append all related metric data to the StringBuilder
	 * 
	 * @param columns a List of data return columns
	 * @param out the colon delimited data lines
	 */
	public void printRow(List<Number> columns, StringBuilder out) {
		StringBuilder dataRow = new StringBuilder();
		boolean skipLine=true;
		// Append the basic default unique identifiers first (eg. timestamp and name)
		dataRow.append(columns.get(0)).append(ELASTICZiMonConstants.SEPARATOR);
		dataRow.append(cName);
		
		for (IZimonMetric metric : cMetricOrder) {
			Number metricCounter = null;
			int truncationFactor = metric.getTruncationFactor();
			Set<Integer> metricDataPos = cMetrics.get(metric.getMetric());
			// Several data columns can belong to one metric, and their non-null values are summed.
			for (Integer position : metricDataPos) {
				Number metricData = columns.get(position);
				if (metricData != null) {
					if (null == metricCounter) {
						// Initialize our counter by starting with the first value collected
						metricCounter = metricData;
					} else if (truncationFactor == -1) {
						// If the truncation factor is -1, that means we're working with an integer column. Add as a long.
						metricCounter = metricCounter.longValue() + metricData.longValue();
					} else {
						metricCounter = metricCounter.doubleValue() + metricData.doubleValue();
					}
				}
			}
			dataRow.append(ELASTICZiMonConstants.SEPARATOR);
			// A metric with no data still gets its separator, so an empty field keeps the later
			// columns aligned.
			if (null != metricCounter) {
				// The row is only written if at least one metric has data
				skipLine = false;
				if (truncationFactor != -1) {
					// Only apply a truncation if we have one defined
					metricCounter = metricCounter.doubleValue() * Math.pow(10, truncationFactor);
					// Round to nearest integer (nearest decimal place defined in truncation factor)
					metricCounter = Math.round(metricCounter.doubleValue());
				}
				dataRow.append(metricCounter);
			}
		}
		// A row in which every metric is null is dropped, but the rest of the chain is still
		// printed.
		if (!skipLine) {
			out.append(dataRow);
			out.append(newLine);
		}
		if (cNextMetric != null) {
			cNextMetric.printRow(columns, out);
		}
	}
}
