package com.ibm.tpc.optimization.algorithms.sorters;

import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;

import java.util.Comparator;

/**
 * The volume selector.
 */
public class VolumeSelector implements Comparator<StorageVolumeModel> {

    /**
     * The direction.
     */
    private short direction;
    
    /**
     * The metric.
     */
    private final short metric;

    /**
     * Constructor.
     */
    public VolumeSelector(boolean most, short metric) {
        if (most) {
            direction = 1;
        } else {
            direction = 0;
        }
        this.metric = metric;
    }

    /**
     * Compares two arguments for order.
     * 
     * @param sv1
     *            The first argument.
     * @param sv2
     *            The second argument.
     * @return the comparison result; volumes are ordered by ascending metric, or by descending metric if the selector was created for most.
     */
    public int compare(StorageVolumeModel sv1, StorageVolumeModel sv2) {
        double metric1 = 0.0;
        double metric2 = 0.0;
        
        // Only metric 2 is computed: I/O rate per GiB of capacity. Any other value leaves both
        // sides at 0.0, so all volumes compare equal.
        if (metric == 2){
        	// A null volume or one without performance data counts as 0.0.
        	if (sv1 != null && sv1.getModelPerformanceData() != null) {
        		double ioRate = sv1.getModelPerformanceData().getIORate();
        		long capacityIn512ByteBlocks = sv1.getCapacity();
        		// Capacity is in 512-byte blocks. For example, 2097152 blocks is 1 GiB, so an I/O
        		// rate of 500 gives a metric of 500.
        		double capacityInGiB = (512.0*capacityIn512ByteBlocks/1024/1024/1024);
        		metric1 = ioRate/capacityInGiB;
         	}
        	if (sv2 != null && sv2.getModelPerformanceData() != null) {
        		double ioRate = sv2.getModelPerformanceData().getIORate();
        		long capacityIn512ByteBlocks = sv2.getCapacity();
        		double capacityInGiB = (512.0*capacityIn512ByteBlocks/1024/1024/1024);
        		metric2 = ioRate/capacityInGiB;
        	}
        }
        
        // direction 0 orders ascending and 1 orders descending. The "most" constructor argument
        // selects 1.
        return (direction == 0) ? ((metric1 > metric2) ? 1 : (metric1 == metric2) ? 0 : -1) :
            ((metric2 > metric1) ? 1 : (metric2 == metric1) ? 0 : -1);
    }
    
}
