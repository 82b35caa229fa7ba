/*
 * Renders a measurement as " ; "-separated "Label: value" text for audit records, covering its
 * result, its metric id and its nested metric's fields, and skipping nulls.
 */
package com.ibm.srm.utils.audit;

import com.ibm.cadf.exception.CADFException;
import com.ibm.cadf.model.Measurement;
import com.ibm.cadf.model.Metric;

public class SIMeasurement extends Measurement{

	public SIMeasurement(String result, Metric metric, String metricId) throws CADFException {
		super(result, metric, metricId);
	}

	private static final long serialVersionUID = 1L;

    private final String RESULT = "Result: ";
    private final String METRIC_ID = "MetricId: ";
    private final String UNIT = "Unit: ";
    private final String NAME = "MetricName: ";
    private final String METRIC = "Metric:";

    /**
     * For example, a result of "5" and a metric named "iops" build "Result: 5 ; Metric:MetricName:
     * iops ; ", which becomes "Result: 5 ; Metric:MetricName: iops" after trimming.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (null != getResult()) {
            sb.append(RESULT).append(getResult()).append(" ; ");
        }

        if (null != getMetricId()) {
            sb.append(METRIC_ID).append(getMetricId()).append(" ; ");
        }

        if (null != getMetric()) {
            // This prefix has no space or separator after it, so the first metric field follows
            // directly, as in "Metric:MetricId: m1".
            sb.append(METRIC);
            if (null != getMetric().getMetricId()) {
                sb.append(METRIC_ID).append(getMetric().getMetricId()).append(" ; ");
            }
            if (null != getMetric().getName()) {
                sb.append(NAME).append(getMetric().getName()).append(" ; ");
            }
            if (null != getMetric().getUnit()) {
                sb.append(UNIT).append(getMetric().getUnit()).append(" ; ");
            }
            // Both branches trim the same way, dropping only the last separator.
            sb = AuditUtils.removeTrailingSemiColon(sb);
        } else {
            sb = AuditUtils.removeTrailingSemiColon(sb);
        }

        return sb.toString();
    }
}
