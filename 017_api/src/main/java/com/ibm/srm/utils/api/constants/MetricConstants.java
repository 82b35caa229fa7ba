package com.ibm.srm.utils.api.constants;

import java.lang.reflect.Field;

/**
 * Identifiers of the performance metrics. A metric's id is a short, annotated with its
 * {@link MetricType}; {@link CounterMetricTypes} scans them.
 */
public interface MetricConstants {

    /**
     * @return whether the metric is a capacity metric, that is, the metric of a capacity column of
     *         the data model ({@link ColumnConstants} names it in its {@link ColumnMetadata})
     */
    static boolean isCapacityMetric(short metricType) {
        // Each call scans the public fields of ColumnConstants by reflection, with no cache. A
        // metric is a capacity metric when any column's metadata names it, so the SONAS ids below
        // give false unless a column names them.
        for (Field field : ColumnConstants.class.getFields()) {
            ColumnMetadata column = field.getAnnotation(ColumnMetadata.class);
            if (column != null && column.metric() == metricType) {
                return true;
            }
        }
        return false;
    }

    /*
     * The performance metrics of the SONAS file storage system (its clusters, nodes, pools and file
     * systems), as SONASPerformaceMetrics names them for the statistics that the SONAS collector
     * reads. No ids were given for them: they take the range 4001-4037 of their own, in the order
     * in which SONASPerformaceMetrics lists them (cluster, node, pool, file system). They are
     * objects, as their users compare them by shortValue().
     */
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clnt_recd = 4001;
    /**
     * Interface fields are public static final. Short caches only -128 to 127, so two boxed 4001
     * values may differ under ==; compare them with shortValue() or equals.
     */
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clnt_send = 4002;
    /**
     * From here to 4016 the cluster metrics come in pairs: create and delete, open and close, read
     * and write, with latencies before operation counts.
     */
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_creat_lat = 4003;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_del_lat = 4004;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_creat_oper = 4005;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_del_oper = 4006;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_open_lat = 4007;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_close_lat = 4008;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_open_oper = 4009;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_close_oper = 4010;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_read_lat = 4011;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_write_lat = 4012;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_read_oper = 4013;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_write_oper = 4014;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_read = 4015;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_clstr_write = 4016;
    /**
     * 4017 to 4033 are the node's CPU and memory metrics, in the order SONASPerformaceMetrics
     * lists them.
     */
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_cpu_int = 4017;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_cpu_ctxt_switches = 4018;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cpu_hard_int = 4019;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cpu_idle = 4020;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cpu_iowait = 4021;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cpu_nice = 4022;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cpu_soft_int = 4023;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cpu_system = 4024;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cpu_user = 4025;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_buf_mem = 4026;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_cache_mem = 4027;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_dirty_mem = 4028;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_free_mem = 4029;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_mem = 4030;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_swap_cache_mem = 4031;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_swap_free_mem = 4032;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_avg_swap_mem = 4033;
    /**
     * The pool's bytes read and written.
     */
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_pool_bytes_read = 4034;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_pool_bytes_write = 4035;
    /**
     * The file system's bytes read and written. A new SONAS metric would take 4038, keeping the
     * range contiguous and in list order.
     */
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_fs_bytes_read = 4036;
    @MetricType(summarizations = Summarization.PERFORMANCE, nonEssentialMetricConstants = {})
    Short met_fs_bytes_write = 4037;
}
