package com.ibm.tpc.perf.api;

/** 
 * Threshold constants
 * 
 */
public interface IThresholdConstants{
	
	/**
	 * Each threshold id is a metric id; the same numbers appear in THRESHOLD_LIST and must be kept
	 * in step with it.
	 */
	public static final short thresh_contr_total_io_rate = 809;		/* Total I/O Rate (overall)		ops/s */
	public static final short thresh_contr_total_data_rate = 821;	/* Total Data Rate (overall) 	MB/s */
	public static final short thresh_contr_nvs_full_perc = 832;		/* NVS full percentage (%) 		% */
	public static final short thresh_contr_cache_hold_time = 834;	/* Cache hold time */
	public static final short thresh_array_total_io_rate = 837;		/* Total I/O Rate (overall)		ops/s */
	public static final short thresh_array_total_data_rate = 840;	/* Total Data Rate (overall)	MB/s */
	public static final short thresh_array_read_resp_time = 841;	/* Read Response Time			ms */
	public static final short thresh_array_write_resp_time = 842;	/* Write Response Time			ms */
	public static final short thresh_array_total_resp_time = 843;	/* Overall Response Time		ms */
	public static final short thresh_array_read_queue_time = 844;	/* Read Queue Time				ms */
	public static final short thresh_array_write_queue_time= 845;	/* Write Queue Time				ms */
	public static final short thresh_array_disk_util_perc = 850;	/* Disk Utilization 			% */
	public static final short thresh_port_total_io_rate = 854;		/* Total I/O Rate (overall)		ops/s */
	public static final short thresh_port_total_pkt_rate= 857;		/* Total Packet Rate (overall)	packets/s */
	/**
	 * Measured in bytes per second, unlike the MB/s controller and array data rates.
	 */
	public static final short thresh_port_total_data_rate= 860;		/* Packet Data Rate				bytes/s */
	public static final short thresh_port_total_resp_time= 865;		/* Overall Response Time 		ms */
	public static final short thresh_port_err_frame_rate = 872;		/* Error Frame Rate				f/s */
	public static final short thresh_port_dmp_frame_rate = 873;		/* Discarded Frame Rate			f/s */
	public static final short thresh_port_link_fail_rate = 874;		/* Link Failure rate			err/s */
	public static final short thresh_port_loss_sync_rate = 875;		/* Loss of Synch rate			s/s */
	public static final short thresh_port_loss_sig_rate = 876;		/* Loss of Signal rate			s/s */
	public static final short thresh_port_crc_err_rate = 877;		/* CRC error rate				c/s */
	public static final short thresh_port_c3_disc_rate = 881;		/* Class 3 frames discarded		f/s */
	public static final short thresh_port_zbbc_rate = 884;			/* Transmit buffers empty		b/s */
	public static final short thresh_port_c3_disc_send_to_rate = 885;/* Class 3 send timeout frames	timeouts/s*/
	public static final short thresh_port_c3_disc_recv_to_rate = 886;/* Class 3 recv timeout frames	timeouts/s*/
	public static final short thresh_port_cr_recov_lr_rate = 887;	/* Credit recovery Link reset Rate resets/s  */
	public static final short thresh_port_rdy_prio_rate = 888;		/* Receive Buffer-to-buffer-credit Zero Rate count */
	public static final short thresh_port_flapping_rate = 889;		/* Flapping rate				count/s */
	/**
	 * Node utilization shares the controller prefix; its id is 900.
	 */
	public static final short thresh_contr_cpu_util = 900;			/* Node Utilization				% */
	public static final short thresh_port_p2ln_rt_send = 925;		/* Point to Point Response send	ms */
	public static final short thresh_port_p2ln_rt_recv = 926;		/* Point to Point Response rec	ms */
	public static final short thresh_port_p2ln_qt_send = 928;		/* Queue time send				ms */
	public static final short thresh_port_p2ln_qt_recv = 929;		/* Queue time receive			ms */
	public static final short thresh_contr_npref_perc = 949;		/* Non preferred path  use percentage */
	public static final short thresh_array_peak_rt_write = 951;		/* Volume peak read/write response time */
	public static final short thresh_port_util_send = 972;			/* Utilization Percentage send (%) % */
	public static final short thresh_port_util_recv = 973;			/* Utilization Percentage receive (%) % */
	public static final short thresh_port_bndw_send = 975;			/* Bandwidth Send (MB/s) MB/s */
	public static final short thresh_port_bndw_recv = 976;			/* Bandwidth Receive (MB/s) MB/s */
	public static final short thresh_port_psp_rate = 988;			/* Port shortage drop rate drops/sec drops/sec */
	public static final short thresh_port_itw_rate = 989;			/* Intermix Transmission words/sec words/sec */
	public static final short thresh_port_zbbc_timer = 990;			/* Port Zero Rx buffer Timer % */
	public static final short thresh_port_lr_send_rate = 991;		/* Link Reset Send Rate lr/s lr/s */
	public static final short thresh_port_lr_recv_rate = 992;		/* Link Reset Receive Rate lr/s lr/s */
	/**
	 * Ids from 1019 up are still below Short.MAX_VALUE (32767), so the short type holds them
	 * without narrowing.
	 */
	public static final short thresh_port_zbbc_perc = 1019;		/* Port Zero Buffer Bond Credit % */
	public static final short thresh_port_congest_index = 1024;		/* Port Congestion Index count */
	public static final short thresh_port_link_quality = 1028;		/* Port Link Quality */
	public static final short thresh_port_link_itw = 1029;		/* Port Intermix Transmission */
	public static final short thresh_port_exchg_high = 1031;		/* Port Exchange Throttling High */
	public static final short thresh_port_busy = 1033;		/* Port Busy Frames */
	public static final short thresh_port_exchg_overrun = 1035;		/* Exchanges Exhausted Rate */
	public static final short thresh_port_send_zbc = 1036;		/* Port send zero credit */
	/**
	 * Highest threshold id; THRESHOLD_LIST ends with it and is kept in ascending order.
	 */
	public static final short thresh_port_recv_zbc = 1037;		/* Port receive zero credit */

		
	/**
	 * List of all Perf thresholds.
	 */
	public static final short[] THRESHOLD_LIST =  {
		809,		/* Total I/O Rate (overall)		ops/s */
		821,		/* Total Data Rate (overall)	MB/s */
		832,		/* NVS full percentage (%) 		% */
		834,		/* Cache hold time */
		837,		/* Total I/O Rate (overall)		ops/s */
		840,		/* Total Data Rate (overall)	MB/s */
		841,		/* Read Response Time			ms */
		842,		/* Write Response Time			ms */
		843,		/* Overall Response Time		ms */
		844,		/* Read Queue Time				ms */
		845,		/* Write Queue Time				ms */
		850,		/* Disk Utilization 			% */
		854,		/* Total I/O Rate (overall)		ops/s */
		857,		/* Total Packet Rate (overall)	packets/s */
		860,		/* Packet Data Rate				bytes/s */
		865,		/* Overall Response Time 		ms */
		872,		/* Error Frame Rate				f/s */
		873,		/* Discarded Frame Rate			f/s */
		874,		/* Link Failure rate			err/s */
		875,		/* Loss of Synch rate			s/s */
		876,		/* Loss of Signal rate			s/s */
		877,		/* CRC error rate				c/s */
		881,		/* Class 3 frames discarded		f/s */
		884,		/* Transmit buffers empty		b/s */
		885,		/* Class 3 send timeout frames	timeouts/s*/
		886,		/* Class 3 recv timeout frames	timeouts/s*/
		887,		/* Credit recovery Link reset Rate resets/s  */
		888,		/* Receive Buffer-to-buffer-credit Zero Rate count */
		889,		/* Flapping rate				count/s */
		900,		/* Node Utilization				% */
		925,		/* Point to Point Response send	ms */
		926,		/* Point to Point Response rec	ms */
		928,		/* Queue time send				ms */
		929,		/* Queue time receive			ms */
		949,		/* Non preferred path  use percentage */
		951,		/* Volume peak read/write response time */
		972,		/* Utilization Percentage send (%) % */
		973,		/* Utilization Percentage receive (%) % */
		975,		/* Bandwidth Send (MB/s) MB/s */
		976,		/* Bandwidth Receive (MB/s) MB/s */
		988, 		/* Port shortage drop rate drops/sec drops/sec */
		989,		/* Intermix Transmission words/sec words/sec */
		990,		/* Port Zero Rx buffer Timer % */
		991,		/* Link Reset Send Rate lr/s lr/s */
		992,		/* Link Reset Receive Rate lr/s lr/s */
		1019,		/* Port Zero Buffer Bond Credit % */
		1024,		/* Port Congestion Index count */
		1028,		/* Port Link Quality */
		1029,		/* Port Intermix Transmission */
		1031,		/* Port Exchange Throttling High */
		1033,		/* Port Busy Frames */
		1035,		/* Exchanges Exhausted Rate */
		1036,		/* Port send zero credit */
		1037		/* Port receive zero credit */
	};
}
