/*
 * Declares the numeric codes for performance metrics as short constants, one per metric, with
 * values running from 801 to 874 without gaps or repeats. The class holds no state and no methods,
 * so callers only pass these codes around by value or compare against them.
 */
package com.ibm.tpc.gui.perf.common;

public class MetricTypes {
    
    /**
     * The first nine codes form a three-by-three grid: read, write and total, each in normal,
     * sequential and overall variants. So a code here equals 801 plus three times the kind plus
     * the variant; sequential write is 801 + 3*1 + 1 = 805.
     */
    public static final short NORMAL_READ_IO_RATE = 801;
    public static final short SEQUENTIAL_READ_IO_RATE = 802;
    public static final short OVERALL_READ_IO_RATE = 803;
    public static final short NORMAL_WRITE_IO_RATE = 804;
    public static final short SEQUENTIAL_WRITE_IO_RATE = 805;
    public static final short OVERALL_WRITE_IO_RATE = 806;
    public static final short NORMAL_TOTAL_IO_RATE = 807;
    public static final short SEQUENTIAL_TOTAL_IO_RATE = 808;
    public static final short OVERALL_TOTAL_IO_RATE = 809;
    /**
     * Cache hit codes repeat the same grid from 810, so sequential write cache hits is 810 + 3*1 +
     * 1 = 814.
     */
    public static final short NORMAL_READ_CACHE_HITS = 810;
    public static final short SEQUENTIAL_READ_CACHE_HITS = 811;
    public static final short OVERALL_READ_CACHE_HITS = 812;
    public static final short NORMAL_WRITE_CACHE_HITS = 813;
    public static final short SEQUENTIAL_WRITE_CACHE_HITS = 814;
    public static final short OVERALL_WRITE_CACHE_HITS = 815;
    public static final short NORMAL_TOTAL_CACHE_HITS = 816;
    public static final short SEQUENTIAL_TOTAL_CACHE_HITS = 817;
    public static final short OVERALL_TOTAL_CACHE_HITS = 818;
    /**
     * From here most metrics come in triples ordered read, write, then total or overall, each one
     * more than the last.
     */
    public static final short READ_DATA_RATE = 819;
    public static final short WRITE_DATA_RATE = 820;
    public static final short TOTAL_DATA_RATE = 821;
    public static final short READ_RESPONSE_TIME = 822;
    public static final short WRITE_RESPONSE_TIME = 823;
    public static final short OVERALL_RESPONSE_TIME = 824;
    public static final short READ_TRANSFER_SIZE = 825;
    public static final short WRITE_TRANSFER_SIZE = 826;
    public static final short OVERALL_TRANSFER_SIZE = 827;
    /**
     * These codes are single values with no write or total partner, so the triple pattern does not
     * apply to them.
     */
    public static final short RECORD_MODE_READ_IO_RATE = 828;
    public static final short RECORD_MODE_READ_CACHE_HITS = 829;
    public static final short DISK_TO_CACHE_IO_RATE = 830;
    public static final short CACHE_TO_DISK_IO_RATE = 831;
    public static final short NVS_FULL_PERCENTAGE = 832;
    public static final short NVS_DELAYED_IO_RATE = 833;
    public static final short CACHE_HOLDING_TIME = 834;
    /**
     * The backend codes 835 to 843 repeat the I/O rate, data rate and response time triples in the
     * same order as the front-end codes 801 to 824.
     */
    public static final short BACKEND_READ_IO_RATE = 835;
    public static final short BACKEND_WRITE_IO_RATE = 836;
    public static final short BACKEND_TOTAL_IO_RATE = 837;
    public static final short BACKEND_READ_DATA_RATE = 838;
    public static final short BACKEND_WRITE_DATA_RATE = 839;
    public static final short BACKEND_TOTAL_DATA_RATE = 840;
    public static final short BACKEND_READ_RESPONSE_TIME = 841;
    public static final short BACKEND_WRITE_RESPONSE_TIME = 842;
    public static final short BACKEND_TOTAL_RESPONSE_TIME  = 843;
    /**
     * Queue times sit between the two backend blocks, so a test for backend codes must cover both
     * 835 to 843 and 847 to 849.
     */
    public static final short READ_QUEUE_TIME = 844;
    public static final short WRITE_QUEUE_TIME = 845;
    public static final short OVERALL_QUEUE_TIME = 846;
    public static final short BACKEND_READ_TRANSFER_SIZE = 847;
    public static final short BACKEND_WRITE_TRANSFER_SIZE = 848;
    public static final short BACKEND_OVERALL_TRANSFER_SIZE = 849;
    /**
     * These two percentage codes stand alone and break the triple layout before the port codes
     * begin.
     */
    public static final short DISK_UTILIZATION_PERCENTAGE = 850;
    public static final short SEQUENTIAL_IO_PERCENTAGE = 851;
    /**
     * Port codes run from 852 to 871 as send, receive, then total or overall triples, apart from
     * the peak pair below.
     */
    public static final short PORT_SEND_IO_RATE = 852;
    public static final short PORT_RECEIVE_IO_RATE = 853;
    public static final short PORT_TOTAL_IO_RATE = 854;
    public static final short PORT_SEND_PACKET_RATE = 855;
    public static final short PORT_RECEIVE_PACKET_RATE = 856;
    public static final short PORT_TOTAL_PACKET_RATE = 857;
    public static final short PORT_SEND_DATA_RATE = 858;
    public static final short PORT_RECEIVE_DATA_RATE = 859;
    public static final short PORT_TOTAL_DATA_RATE = 860;
    /**
     * Only send and receive have a peak code, so the triples after this pair are shifted by two
     * against the earlier port triples.
     */
    public static final short PORT_PEAK_SEND_DATA_RATE = 861;
    public static final short PORT_PEAK_RECEIVE_DATA_RATE = 862;
    public static final short PORT_SEND_RESPONSE_TIME = 863;
    public static final short PORT_RECEIVE_RESPONSE_TIME = 864;
    public static final short PORT_OVERALL_RESPONSE_TIME = 865;
    public static final short PORT_SEND_TRANSFER_SIZE = 866;
    public static final short PORT_RECEIVE_TRANSFER_SIZE = 867;
    public static final short PORT_OVERALL_TRANSFER_SIZE = 868;
    public static final short PORT_SEND_PACKET_SIZE = 869;
    public static final short PORT_RECEIVE_PACKET_SIZE = 870;
    public static final short PORT_OVERALL_PACKET_SIZE = 871;
    /**
     * The last three codes stand alone, and 874 is the highest value in the class.
     */
    public static final short ERROR_FRAME_RATE = 872;
    public static final short DUMPED_FRAME_RATE = 873;
    public static final short LINK_FAILURE_RATE = 874;
    
}
