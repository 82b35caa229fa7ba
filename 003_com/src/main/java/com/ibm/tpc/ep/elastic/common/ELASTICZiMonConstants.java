/*
 * Holds the ZiMon base column names, the colon separator and two enums of node and filesystem
 * metrics. Each metric holds its data key, a decimal truncation factor and its column index, which
 * is its ordinal.
 */
package com.ibm.tpc.ep.elastic.common;

public class ELASTICZiMonConstants {
	/**
	 * Basic ZiMon Column Names
	 */
	public static String TIMESTAMP = "timestamp";
	public static String ENTITY_NAME = "name";
	public static String SEPARATOR = ":";
	
	public enum NodeMetric implements IZimonMetric {
		METRIC_CPU_SYSTEM("cpu_system", 2),              //Truncate this metric to 2 decimals
		METRIC_CPU_USER("cpu_user", 2),
		METRIC_MEM_MEMTOTAL("mem_memtotal"),
		METRIC_MEM_MEMFREE("mem_memfree"),
		METRIC_MEM_ACTIVE("mem_active"),
		METRIC_MEM_CACHED("mem_cached"),
		METRIC_MEM_BUFFERS("mem_buffers"),
		METRIC_GPFS_NS_READ_OPS("gpfs_ns_read_ops"),
		METRIC_GPFS_NS_WRITE_OPS("gpfs_ns_write_ops");
		
		String metric;
		/**
		 * A value of -1 means no truncation; only the two-argument constructor replaces it.
		 */
		int truncationFactor = -1;
		
		NodeMetric(String pMetric) {
			this.metric = pMetric;
		}
		NodeMetric(String pMetric, int pTruncationFactor) {
			this(pMetric);
			this.truncationFactor = pTruncationFactor;
		}
		public String getMetric() {
			return this.metric;
		};
		/**
		 * Returns the data key rather than the constant name, so concatenation yields for example
		 * "cpu_user".
		 */
		public String toString() {
			return this.metric;
		}
		public int getTruncationFactor() {
			return truncationFactor;
		}
		/**
		 * The index is the ordinal, so reordering constants moves output columns;
		 * ZimonMetricHelper inserts each metric into its column list at this index.
		 */
		public int getIndex() {
			return this.ordinal();
		}
	}
	
	/**
	 * Filesystem metrics
	 */
	public enum FSMetric implements IZimonMetric {
		METRIC_GPFS_FS_BYTES_READ("gpfs_fs_bytes_read"),
		METRIC_GPFS_FS_BYTES_WRITTEN("gpfs_fs_bytes_written"),
		METRIC_GPFS_FS_READ_OPS("gpfs_fs_read_ops"),
		METRIC_GPFS_FS_WRITE_OPS("gpfs_fs_write_ops"),
		METRIC_GPFS_FS_TOT_QUEUE_WAIT_RD("gpfs_fs_tot_queue_wait_rd", 3),   //Truncate this metric to 3 decimals
		METRIC_GPFS_FS_TOT_QUEUE_WAIT_WR("gpfs_fs_tot_queue_wait_wr", 3);
		
		String metric;
		/**
		 * Stays at -1 unless the two-argument constructor sets it, as for the queue wait metrics
		 * (3).
		 */
		int truncationFactor = -1;
		
		FSMetric(String pMetric) {
			this.metric = pMetric;
		}
		FSMetric(String pMetric, int pTruncationFactor) {
			this(pMetric);
			this.truncationFactor = pTruncationFactor;
		}
		public String getMetric() {
			return this.metric;
		};
		public String toString() {
			return this.metric;
		}
		public int getTruncationFactor() {
			return truncationFactor;
		}
		public int getIndex() {
			return this.ordinal();
		}
	}
	
	public static String TAG_FILESYSTEM = "GPFS FILESYSTEMS";
	public static String TAG_NODE = "GPFS NODES";
}
