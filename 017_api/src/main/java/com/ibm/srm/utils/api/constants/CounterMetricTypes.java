package com.ibm.srm.utils.api.constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class CounterMetricTypes implements CounterMetricTypeFactory, CounterMetricConstants {
    
    /**
     * instance must be declared before the static block, because init() hands it to each
     * CounterMetricType. Moving it below would pass null.
     */
    private static final CounterMetricTypes instance = new CounterMetricTypes();
    private static Map<Short, CounterMetricType> typeMap = new HashMap<Short, CounterMetricType>();
    
    static {
    	init();
    }
    private CounterMetricTypes() {
    	super();
    }
    
    /**
     * Return singleton instance for this utility class
     * 
     * @return singleton instance of the utility class
     */
    public static CounterMetricTypeFactory getInstance() {
        return instance;
    }
    
    /**
     * Must run after typeMap is initialised, which the order of the static declarations ensures.
     * Calling it again simply re-puts the same entries. getFields returns only public fields,
     * including those inherited from the extended interfaces.
     */
    public static void init() {
    	// Use reflection to scan static fields in the CounterMetricConstants interface.
    	// For all fields annotated with a CounterType, MetricType, populate
    	// a type map for efficient runtime lookup.
    	Field fields[] = CounterMetricConstants.class.getFields();
    	for (Field field: fields) {
    		// for each static short (or Short)
    		if ((field.getType().equals(short.class) || field.getType().equals(Short.class)) &&
    			Modifier.isStatic(field.getModifiers())) {
    			Summarization[] summarizations = null;
    			// Counter types keep precision 0, which gives factor 1. Only MetricType supplies a
    			// precision. When a field has both annotations, CounterType wins.
    			short precision = 0;
				CounterType counter = field.getAnnotation(CounterType.class);
				if (counter != null) {
					summarizations = Summarization.getCounterMetricSummarizations(counter.summarizations());
				} else {
					MetricType metric = field.getAnnotation(MetricType.class);
					if (metric != null) {
						summarizations = Summarization.getCounterMetricSummarizations(metric.summarizations());
						precision = metric.precision();
					}
				}
				// Fields with neither annotation are skipped, so getCounterMetricType returns null
				// for them.
				if (summarizations != null) {
		    		try {
		    			// add a type, summarization mapping to the map
						short value = ((Number) field.get(null)).shortValue();
			    		// Duplicate constant values overwrite each other, and the field read last
			    		// wins.
			    		typeMap.put(value, new CounterMetricType(instance, value, precision, summarizations));
					} catch (IllegalArgumentException | IllegalAccessException e) {
						// unreadable field, skip it
					}
				}
    		}
    	}
    }
    @Override
    public CounterMetricType getCounterMetricType(short typeid) {
    	return typeMap.get(typeid);
    }

    public static void main(String[] args) {
    }
    
}
