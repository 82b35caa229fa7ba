package com.ibm.srm.utils.api.constants;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at runtime from annotated fields. Summarizations and nonEssentialMetricConstants have no
 * defaults, so every use must set them, while precision defaults to 0.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MetricType {

    /**
     * precision of the metric
     *
     * @return
     */
    short precision() default 0;

    /**
     * Summarization to be used
     *
     * @return
     */
    String summarizations();

    /**
     * If this metric is not a part of essential metric for all component type, then those
     * component types which uses this metric needs to be mentioned here
     *
     * @return
     */
    String[] nonEssentialMetricConstants();

}
