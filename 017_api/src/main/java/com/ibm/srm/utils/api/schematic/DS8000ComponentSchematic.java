/*
 * Defines each kind of storage component as an enum constant keyed by a short type code, and lets
 * callers find a constant from an int code through getSchematic. Each constant holds its own fixed
 * sets of Short counter codes, post-aggregation codes, property names and related component codes.
 * These are built once, when the enum class initializes, and handed out by the IComponentSchematic
 * getters each constant overrides. Related-type sets point at other constants by their type codes:
 * PORT names HA's 95, and VOL names POOL, RANK, NODE and HOSTCONN. The static lookup map is filled
 * after every constant exists, and nothing in this enum writes to it after that.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every constant has its own body, so each one is an anonymous subclass. As a result
 * PORT.getClass() is not DS8000ComponentSchematic.class, and getDeclaringClass() is the call that
 * returns the enum type. A getter that a body does not override, such as getRemainsInMemory for
 * PORT, VOL and RANK, falls back to the version inherited from IComponentSchematic, so results
 * differ per constant depending on which methods each body declares.
 */
public enum DS8000ComponentSchematic implements IComponentSchematic {
		/**
		 * Type code 22, which getSchematic(22) maps back to this constant. PORT is the only
		 * constant here that overrides getRelatedTypes, getPropertyTypes and
		 * getExpectedCounterTypes all together. VOL, RANK and ARRAY override only two of the
		 * three.
		 */
		PORT ((short) 22) {
		    // The (short) casts make Arrays.asList produce List<Short>; bare int literals would
		    // give List<Integer>, which cannot fill a Set<Short>. Lookups must pass a Short as
		    // well: contains((short) 407) is true, while contains(407) boxes to Integer 407 and is
		    // false. As a HashSet it does not keep the listing order, and a code written twice
		    // would be stored once.
		    private final Set<Short> expectedCounters =
					new HashSet<>(Arrays.asList( (short) 407, // ASSIGNED BY DRIVER
		            (short) 408, // DUMMY_CT_AA_BTE_ASSIGNED	
		            (short) 410, // DUMMY_CT_AA_BTE_BUSY	
		            (short) 411, // DUMMY_CT_AA_BTE_AVG_DATA_RATE	
		            (short) 413, // DUMMY_CT_AA_BTE_MAX_DATA_RATE
		            (short) 414, // DUMMY_CT_AA_BTE_AVG_FRAME_SIZE
		            (short) 421, // DUMMY_CT_AA_BTB_ASSIGNED
		            (short) 422, // DUMMY_CT_AA_BTB_BUSY
		            (short) 424, // DUMMY_CT_AA_BTB_AVG_DATA_RATE
		            (short) 425, // DUMMY_CT_AA_BTB_MAX_DATA_RATE
		            (short) 427, // DUMMY_CT_AA_BTB_AVG_FRAME_SIZE
		            (short) 428, // DUMMY_CT_AA_BTB_MIN_FRAME_SIZE
		            (short) 433, // DUMMY_CT_AA_BTBCLASS2_ASSIGNED
		            (short) 434, // DUMMY_CT_AA_BTBCLASS2_BUSY
		            (short) 436, // DUMMY_CT_AA_BTBCLASS2_AVG_DATA_RATE
		            (short) 437, // DUMMY_CT_AA_BTBCLASS2_MAX_DATA_RATE
		            (short) 439, // DUMMY_CT_AA_BTBCLASS2_AVG_FRAME_SIZE
		            (short) 440, // DUMMY_CT_AA_BTBCLASS2_MIN_FRAME_SIZE
		            (short) 504, // CAPACITY
		            (short) 506, // ALLOCATED
		            (short) 507, // FULL_RATIO
		            (short) 508, // VSPA_CR
		            (short) 509, // USED
		            (short) 510, // ALLOCATION_UNITS
		            (short) 511, // ALLOCATED_RATIO
		            (short) 519, //VSPA_SR
		            (short) 520, // PERCENT_REDUCTION
		            (short) 529, // AVG_COMPRESSION_CAPACITY
		            (short) 530, // AVG_COMPRESSION_COMPACITY
		            (short) 531, // MAXIMUM_COMPRESSION_CAPACITY
		            (short) 532, // MAXIMUM_COMPRESSION_COMPACITY
		            (short) 533, // COMPR_ENABLED
		            (short) 540, // VSPA_CR_DRS
		            (short) 541, // USED_DRS
		            (short) 542, // ALLOCATED_DRS
		            (short) 543, // VSPA_SR_DRS
		            (short) 544 // PERCENT_REDUCTION_DRS

		   ));

		    // Feeds getPostAggregationMetrics and is kept apart from the larger
		    // processedPortMetrics set, which getPostAggregationCounters returns. The two getters
		    // pair with fields whose names do not match them. Its 1024 entry is also the single
		    // code in HA's set of the same name.
		    private final Set<Short> postAggregationMetrics =
		                    new HashSet<>(Arrays.asList(
		                    		(short) 972, // [MB/T]\*		
		                    		(short) 973, // [MB/T]\*
		                    		(short) 974, // [MB/T]\*
		                    		(short) 975, // [MB/T]\*
		                    		(short) 976, // [MB/T]\*
		                    		(short) 977, // [MB/T]
		                    		(short) 1024// PATH_UP
		                    		));

            // Codes returned by getPostAggregationCounters. HA's processedPortMetrics is a strict
            // subset of these: it lacks 872, 874 to 877, 887, 988, 989, 991 to 997, 1029, 1281 and
            // 1282. Because HA and SUBSYSTEM build their own separate literals, a code added here
            // is not added to them.
            private final Set<Short> processedPortMetrics =
                            new HashSet<>(Arrays.asList(    (short) 852, // TOTAL_DATA_RATE
                                                            (short) 853, // TOTAL_INPUT_RATE
                                                            (short) 854, // TOTAL_IO_RATE
                                                            (short) 858,	// DUMMY_BTB_UTIL
                                                            (short) 859,	// DUMMY_BTE_UTIL
                                                            (short) 860, // TOTAL_IO_COUNT
                                                            (short) 863, // RCV_I_OPS
                                                            (short) 864, // SEQS_RCVD
                                                            (short) 865, // TOTAL_RECV_BYTES
                                                            (short) 866, // TOTAL_SEND_BYTES
                                                            (short) 867, // RESP_I_OPS
                                                            (short) 868, // CMDS_SENT
                                                            (short) 872, // CPAC_RESPONSES
                                                            (short) 874, // PORT_LINK_FAIL
                                                            (short) 875, // PORT_LOSS_OF_SYNC
                                                            (short) 876, // PORT_LOSS_OF_SIGNAL
                                                            (short) 877, // PORT_LINK_RESET
                                                            (short) 887, // SPA_BTP_AVG_QUEUE_LENGTH
    		                                                (short) 954, // SYS_RESSPONSETIME
                                                            (short) 955, // SYS_LATENCYBUCKETRANGE0
                                                            (short) 956, // SYS_LATENCYBUCKETRANGE1
                                                            (short) 957, // SYS_LATENCYBUCKETRANGE2
                                                            (short) 958, // SYS_LATENCYBUCKETRANGE3
                                                            (short) 959, // SYS_LATENCYBUCKETRANGE4
                                                            (short) 960, // SYS_LATENCYBUCKETRANGE5
                                                            (short) 961, // SYS_LATENCYBUCKETRANGE6
                                                            (short) 962, // SYS_LATENCYBUCKETRANGE7
                                                            (short) 963, // SYS_LATENCYBUCKETRANGE8
                                                            (short) 964, // SYS_LATENCYBUCKETRANGE9
                                                            (short) 965, // SYS_LATENCYBUCKETRANGE10
                                                            (short) 966, // SYS_LATENCYBUCKETRANGE11
                                                            (short) 967, // SYS_LATENCYBUCKETRANGE12
                                                            (short) 968, // SYS_LATENCYBUCKETRANGE13
                                                            (short) 969, // SYS_LATENCYBUCKETRANGE14
                                                            (short) 970, // SYS_LATENCYBUCKETRANGE15
                                                            (short) 971, // SYS_LATENCYBUCKETRANGE16
                                                            (short) 979, // PORTLINKERRREPORT
                                                            (short) 980, // CHANNELIDENTIFIER
                                                            (short) 981, // PORTERRRESFORMON
                                                            (short) 982, // NSQUAREDS
                                                            (short) 983, // MEANER
                                                            (short) 984, // VARIANCEER
                                                            (short) 985, // PORTERRDELTABASE
                                                            (short) 986, // PORTERRRETENTION
                                                            (short) 987, // PORTERRTHRESHOLD
                                                            (short) 988, // SYS_GETOK_REQUESTS
                                                            (short) 989, // SYS_PUTOK_REQUESTS
                                                            (short) 991, // SPA_BTP_CUR_QUEUE_LENGTH
                                                            (short) 992, // SPA_BTP_PATHS	
                                                            (short) 993, // SPA_BTE_CUR_QUEUE_LENGTH	
                                                            (short) 994, // SPA_BTE_PATHS
                                                            (short) 995, // SPA_BTB_CUR_QUEUE_LENGTH
                                                            (short) 996, // SPA_BTB_PATHS
                                                            (short) 997, // SPA_BTBC2_CUR_QUEUE_LENGTH
                                                            (short) 1029, // PORT_ERROR_FRAME_RATE
                                                            (short) 1030, // CHANNEL_SEND_LATENCY
                                                            (short) 1031, // CHANNEL_RECV_LATENCY
                                                            (short) 1032, // PORT_BB_CREDIT_ZERO
                                                            (short) 1033, // - BB_CREDIT_ZERO_LEGACY
                                                            (short) 1034, // PORT_CIRC_F_LEGACY
                                                            (short) 1035, // PORT_CIRC_T_LEGACY
                                                            (short) 1036, // PORT_CCOUT_LEGACY
                                                            (short) 1037, // BB_BUFFERSZ_OUT
                                                            (short) 1281, // QPRST_ACTUAL_MBPSIOPSBPSMBPSRO_CALLBACK_ERROR
                                                            (short) 1282 // E2E_IO QOS MAX IO Execution TIME
    			  ));
            
			// One property name, "speed_gbps". HA lists the same name in its own HashSet, a
			// different instance, so editing one set leaves the other unchanged.
			private final Set<String> propertyTypes =
		            		new HashSet<> (Arrays.asList( "speed_gbps"));

		    // Holds 95, the type code of the HA constant, so getSchematic on this set's only
		    // element resolves to HA.
		    private final Set<Short> relatedTypes =
								new HashSet<>(Arrays.asList((short) 95 //Host Adapter
								));

            // Reports BOTH, as VOL, RANK and DA do. The other six constants report RELATIONSHIP.
            @Override public SystemType getBelongingSystem() {
                return SystemType.BOTH;
            }

			// Returns the field itself rather than a copy, so every caller shares one mutable set
			// for this constant. A caller that adds or removes an element changes what every later
			// caller of this getter receives.
			@Override
			public Set<Short> getRelatedTypes() {
				return relatedTypes;
		        }
			
			// Only PORT, HA, ARRAY and SUBSYSTEM override this getter. For the other six constants
			// the result comes from the interface's version.
			@Override
			public Set<String> getPropertyTypes() {
		        	return propertyTypes;
		        }
		    // Only PORT, VOL and RANK supply their own expected counter sets. For the remaining
		    // seven constants this getter resolves to IComponentSchematic.
		    @Override
		    public Set<Short> getExpectedCounterTypes() {
		        return expectedCounters;
		    }

		    // Returns the display name "Port", which differs from name() ("PORT"). Code that needs
		    // the enum identifier for valueOf must use name(), not this string.
		    @Override public String getComponentName() {
		        return "Port";
		    }		    
            
            // Returns processedPortMetrics, not the field called postAggregationMetrics. To change
            // what this getter reports, edit processedPortMetrics.
            @Override
            public Set<Short> getPostAggregationCounters() {
                return this.processedPortMetrics;
            }

            // Has no @Override annotation, but VOL's method with the same signature carries one,
            // so this still overrides the interface method. The annotation only adds a
            // compile-time check; leaving it off changes nothing at run time.
            public Set<Short> getPostAggregationMetrics() {
                return this.postAggregationMetrics;
            }
		},

		/**
		 * Type code 14. VOL is the only constant with a relationship property map, which the
		 * private helper at the end of this body builds.
		 */
		VOL((short) 14) {
	        // Each element is another constant's type code: 10 is POOL, 56 is RANK, 6 is NODE and
	        // 20 is HOSTCONN. All four resolve through getSchematic.
	        private final Set<Short> relatedTypes = new HashSet<>(Arrays.asList
									//RC				RC 
	    							((short) 10,	//Pool
	    							(short) 56,		//Rank
	    							(short) 6,		//Controller
		    						(short) 20 	//hostConn
	    							));

		    // Instance initializers in a constant body run in textual order, after the enum
		    // constructor has set componentType. At this point relatedTypes is already built but
		    // expectedCounters and the later sets are still null. The helper reads none of them,
		    // so calling it here is fine; a helper that read a later field would see null.
		    private final Map<Short, Set<String>> relationshipsPropertyTypes = createRelationshipsPropertyTypesMap();

	        // Expected raw counter codes, all between 1 and 94. None of them overlaps PORT's
	        // expected codes (407 to 544) or RANK's (201 to 214 and 850). Lookups need Short
	        // values, for the same reason as PORT's sets.
	        private final Set<Short> expectedCounters = new HashSet<>(Arrays.asList(
	                (short)1, //OPERATIONS
	                (short)2, //OPERATIONS_READ	
	                (short)4, // IO_DELAY_TIME
	                (short)5, //ELAPSED_TIME
	                (short)10, //DRC_BYTES
	                (short)11,// DRC_READ_BYTES
	                (short)13, //DRC_OPERATIONS
	                (short)14, //OPERATIONS_WRITE	
	                (short)22, //CACHE_OPERATIONS
	                (short)23, //CACHE_HITS
	                (short)28, //CACHE_TRACK_STCACHE_HITS
	                (short)29, //CACHE_TRACK_STCACHE_LOOKUP
	                (short)31, //CACHE_TRACK_OPERATIONS
	                (short)32, //CACHE_TRACK_HITS
	                (short)33, //CACHE_TRACK_BYPASS
	                (short)37, //CACHE_RANDOM_CACHE_HITS
	                (short) 39, // CACHE_QUICKWRITESTATS_OPERATIONS
	                (short) 40, // CACHE_QUICKWRITESTATS_LOOKUP
	                (short) 41, // CACHE_QUICKWRITESTATS_HITS
	                (short)48, //OPERATIONS_REJECTED
	                (short)93, //IOS_CACHE_CLASS1
	                (short)94 //IOS_CACHE_CLASS2
	                ));
		        
		        // Holds the single code 978, which NODE and SUBSYSTEM also list next to 834.
		        private final Set<Short> postAggregationMetrics =
		                new HashSet<>(Arrays.asList(
		                (short)978//DELTA_MEAN
		                ));
            
	            // Holds the same codes as HOSTCONN's processedHostMetrics: 801 to 833 plus 943 to
	            // 947. POOL and NODE list these too and add 835 to 843 and 847 to 849. Each
	            // constant keeps its own copy, so a change here must be repeated by hand wherever
	            // the lists should stay equal.
	            private final Set<Short> processedVolumeMetrics =
                            new HashSet<>(Arrays.asList( (short) 801, // ELAPSED_TIME_IO_OPERATION_B/W	
                                                         (short) 802, //ELAPSED_TIME_IO_OPERATION_BYTES	
                                                         (short) 803, //ELAPSED_TIME_IO_DELAY_TIME	
                                                         (short) 804, //ELAPSED_TIME
                                                         (short) 805, // TOTAL_IO_RATE_IO_B/W	
                                                         (short) 806, // TOTAL_IO_RATE_IO_OPS	
                                                         (short) 807, // TOTAL_IO_RATE_IO_BYTES	
                                                         (short) 808, // TOTAL_IO_RATE_IO_DELAY_TIME	
                                                         (short) 809, // TOTAL_RATE_TOTAL_DATA_RATE
                                                         (short) 810, // TOTAL_IO_RATES
                                                         (short) 811, // HIT_RATIO_CACHE_HITS
                                                         (short) 812, // HIT_RATIO_IOTYPE	
                                                         (short) 813, // IO_RATE_READ_BYTES
                                                         (short) 814, // IO_RATE_READ_ENTITY
                                                         (short) 815, // IO_RATE_READ_RATE	
                                                         (short) 816, // IO_RATE_WRITE_BYTES	
                                                         (short) 817, //IO_RATE_WRITE_ENTITY	
                                                         (short) 818, //IO_RATE_WRITE_RATE
                                                         (short) 819, //IO_RATE_IO_ENTITY	
                                                         (short) 820, //IO_RATE_IO_RATE
                                                         (short) 821, // TRANSFER_SIZE_AVG_BYTES	
                                                         (short) 822, //TRANSFER_SIZE_MAX_BYTES	
                                                         (short) 823, //TRANSFER_SIZE_IOTYPE_WRITE_BYTES	
                                                         (short) 824, //TRANSFER_SIZE_IOTYPE_WRITE_SIZE	
                                                         (short) 825, //TRANSFER_SIZE_NUM_OPS	
                                                         (short) 826, //TRANSFER_SIZE_READ_BYTES	
                                                         (short) 827, //TRANSFER_SIZE_READ_SIZE	
                                                         (short) 828, //UTIL_PERCENT_READ_BYTES
                                                         (short) 829, //UTIL_PERCENT_READ_ENTITY	
                                                         (short) 830, //UTIL_PERCENT_READ_UTIL	
                                                         (short) 831, // UTIL_PERCENT_WRITE_BYTES
                                                         (short) 832, // UTIL_PERCENT_WRITE_ENTITY	
                                                         (short) 833, // UTIL_PERCENT_WRITE_UTIL
                                                         (short) 943, // SF_HIT_RATIO_CACHE_HITS	
                                                         (short) 944, //SF_HIT_RATIO_IOTYPE	
                                                         (short) 945, //SF_IO_RATE_READ_BYTES
                                                         (short) 946, //SF_IO_RATE_READ_ENTITY
                                                         (short) 947 //SF_IO_RATE_READ_RATE
	            ));
            
	        // BOTH, the same as PORT.
	        @Override public SystemType getBelongingSystem() {
	                return SystemType.BOTH;
            }
	        
	        // Returns the four related codes as a shared set. A caller that wants to modify the
	        // set should copy it first, because the field is returned directly.
	        @Override
	        public Set<Short> getRelatedTypes() {
			return relatedTypes;
	        }

	        // Overrides the enum-level default, which returns null. For any other constant a
	        // caller gets null rather than an empty map and must check for it.
	        @Override
	        public Map<Short, Set<String>> getRelationshipsPropertyTypes() {
			return relationshipsPropertyTypes;
	        }

	        // Returns the 22-code expected counter set built above.
	        @Override
	        public Set<Short> getExpectedCounterTypes() {
			return expectedCounters;
	        }

	        // Returns "Volume". getSchematic finds constants by type code, never by this name.
	        @Override public String getComponentName() {
	            return "Volume";
	        }

	        // Returns processedVolumeMetrics, the larger of VOL's two code sets.
	        @Override
	        public Set<Short> getPostAggregationCounters() {
	            return processedVolumeMetrics;
	        }

	        // Returns the one-element set holding 978. Unlike RANK, DA, POOL and HOSTCONN, VOL
	        // gives a non-null result here.
	        @Override
	        public Set<Short> getPostAggregationMetrics() {
	            return postAggregationMetrics;
	        }

	    // Private to VOL's body and called only from the relationshipsPropertyTypes initializer,
	    // so it runs once, when the constant is created during enum class initialization. Worked
	    // case: the map ends with one key, (short) 56, mapped to a set holding
	    // "TOTAL_NUM_EXTENTS". get((short) 56) therefore finds that set, while get(56) with an
	    // Integer key returns null.
	    private Map<Short, Set<String>> createRelationshipsPropertyTypesMap() {
		    // Keys must be Short to match the declared Map<Short, Set<String>>, which is why the
		    // literal in the put below is cast.
		    Map<Short, Set<String>> relationshipPropertyTypeMap = new HashMap<>(1);
		    // 56 is RANK's type code, so the entry is keyed by the related constant's code, and it
		    // matches one of the codes in VOL's relatedTypes.
		    relationshipPropertyTypeMap.put((short) 56, new HashSet<>(Arrays.asList("TOTAL_NUM_EXTENTS")));
		    return relationshipPropertyTypeMap;

	    }

		},

		/**
		 * Type code 56, the key VOL's relationship map uses. RANK overrides getRelatedTypes and
		 * getExpectedCounterTypes but not getPropertyTypes or getRemainsInMemory, so those two
		 * come from the interface.
		 */
		RANK ((short) 56) {
		    // Codes 10, 6 and 15 belong to POOL, NODE and ARRAY, and getSchematic resolves each of
		    // them.
		    private final Set<Short> relatedTypes = new HashSet<>(Arrays.asList
									//RC				RC					RC
		    							((short) 10, 	//Pool				RC
		    							(short) 6, 		//Controller		RC
		    							(short) 15 		//Array				RC
		    							));
		    
		    // Seven expected raw codes. 850 is also the only entry in ARRAY's
		    // postAggregationMetrics, while DA and ARRAY list 851 among their processed codes
		    // instead.
		    private final Set<Short> expectedCounters =
					new HashSet<>(Arrays.asList((short) 201, // RANK_DELAY
		            (short) 202, // IO_REQUEST_RANK
		            (short) 207, // RANK_EXTENT_POOL_ERROR
		            (short) 208, // RANK_DA_ERROR
		            (short) 213, // DUMMY_RANK_EXTENT_POOL_ERROR
		            (short) 214, // DUMMY_RANK_DA_ERROR
		            (short) 850 //DEVICE_UTIL
		            ));
			// The codes 835 to 843 and 847 to 849, twelve in all. DA's and ARRAY's processed sets
			// hold these same twelve plus 851.
			private final Set<Short> processedRankMetrics =
					new HashSet<>(Arrays.asList( (short) 835, //NUM_PHONE_HOME_DISKS
						(short) 836, //MAX_PRE_PHONE_HOME_READ_ERRORS
						(short) 837, //PHONE_HOME_IOS
						(short) 838, //PHONE_HOME_LFS
						(short) 839, //PHONE_HOME_TURNS
						(short) 840, //PHONE_HOME_READ_PRE_ERRORS
						(short) 841, //PHONE_HOME_RESP_TIME
						(short) 842, //PHONE_HOME_DLF_CTR
						(short) 843, //PHONE_HOME_DLF_TIME
						(short) 847, //IO_RATE_TASK_BYTES
						(short) 848, //IO_RATE_TASK_ENTITY
						(short) 849)); //IO_RATE_TASK_RATE
			// BOTH, as for PORT, VOL and DA.
			@Override public SystemType getBelongingSystem() {
				return SystemType.BOTH;
			}
			// Returns the three related codes without copying them.
			@Override
			public Set<Short> getRelatedTypes() {
				return relatedTypes;
			}
			// Returns the seven-code expected set.
			@Override
			public Set<Short> getExpectedCounterTypes() {
				return expectedCounters;
			}
		
			// Returns "Rank". Unlike DA's "DeviceAdapters" or NODE's "Controller", this name
			// matches the constant name apart from letter case.
			@Override public String getComponentName() {
				return "Rank";
			}
	
		    // Returns the twelve-code processed set.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedRankMetrics;
		    }
	
		    // Returns null instead of an empty set, as DA, POOL and HOSTCONN also do. Callers must
		    // check for null before iterating the result or calling contains on it.
		    public Set<Short> getPostAggregationMetrics() {
			    return null;
		    }
	    },
	    
	    /**
	     * Type code 94, which ARRAY lists as its only related type. DA overrides none of
	     * getRelatedTypes, getExpectedCounterTypes or getPropertyTypes, so all three come from
	     * IComponentSchematic.
	     */
	    DA ((short) 94) {

	    // Has the same content as ARRAY's processedDiskMetrics but is a separate set. RANK's
	    // processed set is this one without 851.
	    private final Set<Short> processedDAMetrics =
		new HashSet<>(Arrays.asList((short) 835, //NUM_PHONE_HOME_DISKS
		                                (short) 836, //MAX_PRE_PHONE_HOME_READ_ERRORS
		                                (short) 837, //PHONE_HOME_IOS
		                                (short) 838, //PHONE_HOME_LFS
		                                (short) 839, //PHONE_HOME_TURNS
		                                (short) 840, //PHONE_HOME_READ_PRE_ERRORS
		                                (short) 841, //PHONE_HOME_RESP_TIME	
		                                (short) 842, //PHONE_HOME_DLF_CTR  resu
		                                (short) 843, // PHONE_HOME_DLF_TIME	
		                                (short) 847, // IO_RATE_TASK_BYTES
		                                (short) 848, //IO_RATE_TASK_ENTITY  resu
		                                (short) 849, //IO_RATE_TASK_RATE	
		                                (short) 851 //DEVICE_UTIL
		                                ));

			// BOTH. DA is the last constant in declaration order to report BOTH; every constant
			// after it reports RELATIONSHIP.
			@Override
			public SystemType getBelongingSystem() {
				return SystemType.BOTH;
			}

			// true here and for every constant declared after DA. PORT, VOL and RANK inherit the
			// interface's version instead.
			@Override
			public boolean getRemainsInMemory() {
				return true;
			}

			// Returns "DeviceAdapters", which does not follow the constant name. Code comparing
			// this string with name() will not find a match for DA.
			@Override public String getComponentName() {
				return "DeviceAdapters";
			}

		    // Returns the thirteen processed codes above.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedDAMetrics;
		    }

		    // Returns null, so callers asking DA for post-aggregation metrics must handle a
		    // missing set.
		    @Override
		    public Set<Short> getPostAggregationMetrics() {
			    return null;
		    }

	    },
	    
	    /**
	     * Type code 95, the code PORT lists as related. HA reports RELATIONSHIP even though PORT,
	     * which points to it, reports BOTH.
	     */
	    HA ((short) 95) {
		    // The same single property name as PORT, held in an independent set.
		    private final Set<String> propertyTypes = new HashSet<>(Arrays.asList(
		    		"speed_gbps"
		    ));	
		    // Only 1024, which PORT's postAggregationMetrics also contains.
		    private final Set<Short> postAggregationMetrics =
			new HashSet<>(Arrays.asList(
			(short)1024// PATH_UP
			));

		    // Named like PORT's field but a distinct set, and a strict subset of PORT's processed
		    // codes. Edits to either list are not carried over to the other.
		    private final Set<Short> processedPortMetrics =
                            new HashSet<>(Arrays.asList(    (short) 852, // TOTAL_DATA_RATE
                                                            (short) 853, // TOTAL_INPUT_RATE
                                                            (short) 854, // TOTAL_IO_RATE
                                                            (short) 858,	// DUMMY_BTB_UTIL
                                                            (short) 859,	// DUMMY_BTE_UTIL
                                                            (short) 860, // TOTAL_IO_COUNT
                                                            (short) 863, // RCV_I_OPS
                                                            (short) 864, // SEQS_RCVD
                                                            (short) 865, // TOTAL_RECV_BYTES
                                                            (short) 866, // TOTAL_SEND_BYTES
                                                            (short) 867, // RESP_I_OPS
                                                            (short) 868, // CMDS_SENT
                                                            (short) 954, // SYS_RESSPONSETIME
                                                            (short) 955, // SYS_LATENCYBUCKETRANGE0
                                                            (short) 956, // SYS_LATENCYBUCKETRANGE1
                                                            (short) 957, // SYS_LATENCYBUCKETRANGE2
                                                            (short) 958, // SYS_LATENCYBUCKETRANGE3
                                                            (short) 959, // SYS_LATENCYBUCKETRANGE4
                                                            (short) 960, // SYS_LATENCYBUCKETRANGE5
                                                            (short) 961, // SYS_LATENCYBUCKETRANGE6
                                                            (short) 962, // SYS_LATENCYBUCKETRANGE7
                                                            (short) 963, // SYS_LATENCYBUCKETRANGE8
                                                            (short) 964, // SYS_LATENCYBUCKETRANGE9
                                                            (short) 965, // SYS_LATENCYBUCKETRANGE10
                                                            (short) 966, // SYS_LATENCYBUCKETRANGE11
                                                            (short) 967, // SYS_LATENCYBUCKETRANGE12
                                                            (short) 968, // SYS_LATENCYBUCKETRANGE13
                                                            (short) 969, // SYS_LATENCYBUCKETRANGE14
                                                            (short) 970, // SYS_LATENCYBUCKETRANGE15
                                                            (short) 971, // SYS_LATENCYBUCKETRANGE16
                                                            (short) 979, // PORTLINKERRREPORT
                                                            (short) 980, // CHANNELIDENTIFIER
                                                            (short) 981, // PORTERRRESFORMON
                                                            (short) 982, // NSQUAREDS
                                                            (short) 983, // MEANER
                                                            (short) 984, // VARIANCEER
                                                            (short) 985, // PORTERRDELTABASE
                                                            (short) 986, // PORTERRRETENTION
                                                            (short) 987, // PORTERRTHRESHOLD
    			                                    (short) 1030, // CHANNEL_SEND_LATENCY
    			                                    (short) 1031, // CHANNEL_RECV_LATENCY
    			                                    (short) 1032, // PORT_BB_CREDIT_ZERO
    			                                    (short) 1033, // - BB_CREDIT_ZERO_LEGACY
    			                                    (short) 1034, // PORT_CIRC_F_LEGACY
    			                                    (short) 1035, // PORT_CIRC_T_LEGACY
    			                                    (short) 1036, // PORT_CCOUT_LEGACY
    			                                    (short) 1037  // BB_BUFFERSZ_OUT
    			  ));
		    
			// RELATIONSHIP. HA is the first constant in declaration order to report it.
			@Override public SystemType getBelongingSystem() {
				return SystemType.RELATIONSHIP;
			}

			// Returns the set holding "speed_gbps".
			@Override
			public Set<String> getPropertyTypes() {
				return propertyTypes;
			}

			// true, as for DA and every later constant.
			@Override
			public boolean getRemainsInMemory() {
				return true;
			}

			// "Host Adapter" is the only display name here that contains a space. Code that splits
			// these names or uses them as keys has to allow for it.
			@Override public String getComponentName() {
				return "Host Adapter";
			}
	
		    // Returns processedPortMetrics, which inside this body is HA's own field, not PORT's.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedPortMetrics;
		    }
		    

		    // Has no @Override, yet it overrides the interface method with the same signature. It
		    // returns the set holding 1024.
		    public Set<Short> getPostAggregationMetrics() {
			    return this.postAggregationMetrics;
		    }
	
	    },
			
	    /**
	     * Type code 6, which VOL and RANK both list as related. Its processed set has the same
	     * codes as POOL's, and its post-aggregation set has the same codes as SUBSYSTEM's.
	     */
	    NODE ((short) 6) {	    	
	    	// Codes 834 and 978. SUBSYSTEM holds the same two; VOL holds only 978.
	    	private final Set<Short> postAggregationMetrics =
	    			new HashSet<>(Arrays.asList(
	    					(short) 834, //SCDEVICE_UTIL
	    					(short)978// DELTA_MEAN
	    					));

	    	// Same codes as POOL's processedPoolMetrics: 801 to 833, 835 to 843, 847 to 849 and
	    	// 943 to 947. The trailing words after some entries sit inside comments and do not
	    	// change which codes belong to the set.
	    	private final Set<Short> processedControllerMetrics =
                            new HashSet<>(Arrays.asList( (short) 801, // ELAPSED_TIME_IO_OPERATION_B/W  compound
                                                         (short) 802, //ELAPSED_TIME_IO_OPERATION_BYTES  compound
                                                         (short) 803, //ELAPSED_TIME_IO_DELAY_TIME  compound
                                                         (short) 804, //ELAPSED_TIME  compound
                                                         (short) 805, // TOTAL_IO_RATE_IO_B/W  compound
                                                         (short) 806, // TOTAL_IO_RATE_IO_OPS  compound
                                                         (short) 807, // TOTAL_IO_RATE_IO_BYTES   compound
                                                         (short) 808, // TOTAL_IO_RATE_IO_DELAY_TIME  compound
                                                         (short) 809, // TOTAL_RATE_TOTAL_DATA_RATE  compound
                                                         (short) 810, // TOTAL_IO_RATES compound
                                                         (short) 811, // HIT_RATIO_CACHE_HITS    compound
                                                         (short) 812, // HIT_RATIO_IOTYPE        compound
                                                         (short) 813, // IO_RATE_READ_BYTES      compound
                                                         (short) 814, // IO_RATE_READ_ENTITY     compound
                                                         (short) 815, // IO_RATE_READ_RATE       compound
                                                         (short) 816, // IO_RATE_WRITE_BYTES     compound      
                                                         (short) 817, //IO_RATE_WRITE_ENTITY    compound      
                                                         (short) 818, //IO_RATE_WRITE_RATE      compound
                                                         (short) 819, //IO_RATE_IO_ENTITY       compound
                                                         (short) 820, //IO_RATE_IO_RATE         compound
                                                         (short) 821, // TRANSFER_SIZE_AVG_BYTES compound         
                                                         (short) 822, //TRANSFER_SIZE_MAX_BYTES  compound        
                                                         (short) 823, //TRANSFER_SIZE_IOTYPE_WRITE_BYTES  compound                
                                                         (short) 824, //TRANSFER_SIZE_IOTYPE_WRITE_SIZE   compound               
                                                         (short) 825, //TRANSFER_SIZE_NUM_OPS     compound              
                                                         (short) 826, //TRANSFER_SIZE_READ_BYTES      compound
                                                         (short) 827, //TRANSFER_SIZE_READ_SIZE     compound
                                                         (short) 828, //UTIL_PERCENT_READ_BYTES resu
                                                         (short) 829, //UTIL_PERCENT_READ_ENTITY compound
                                                         (short) 830, //UTIL_PERCENT_READ_UTIL compound
                                                         (short) 831, // UTIL_PERCENT_WRITE_BYTES resu
                                                         (short) 832, // UTIL_PERCENT_WRITE_ENTITY  resu
                                                         (short) 833, // UTIL_PERCENT_WRITE_UTIL resu
                                                         (short) 835, //NUM_PHONE_HOME_DISKS	
                                                         (short) 836, //MAX_PRE_PHONE_HOME_READ_ERRORS
                                                         (short) 837, //PHONE_HOME_IOS	
                                                         (short) 838, //PHONE_HOME_LFS	
                                                         (short) 839, //PHONE_HOME_TURNS	
                                                         (short) 840, //PHONE_HOME_READ_PRE_ERRORS	
                                                         (short) 841, //PHONE_HOME_RESP_TIME	
                                                         (short) 842, //PHONE_HOME_DLF_CTR  resu
                                                         (short) 843, // PHONE_HOME_DLF_TIME	
                                                         (short) 847, // IO_RATE_TASK_BYTES compound
                                                         (short) 848, //IO_RATE_TASK_ENTITY  resu
                                                         (short) 849, //IO_RATE_TASK_RATE	compound
                                                         (short) 943, // SF_HIT_RATIO_CACHE_HITS	compound
                                                         (short) 944, //SF_HIT_RATIO_IOTYPE	compound
                                                         (short) 945, //SF_IO_RATE_READ_BYTES compound 
                                                         (short) 946, //SF_IO_RATE_READ_ENTITY compound
                                                         (short) 947 //SF_IO_RATE_READ_RATE compound
    			));

			// RELATIONSHIP, matching HA, POOL, ARRAY, HOSTCONN and SUBSYSTEM.
			@Override public SystemType getBelongingSystem() {
				return SystemType.RELATIONSHIP;
			}

			// Overrides the inherited version with a constant true.
			@Override
			public boolean getRemainsInMemory() {
				return true;
			}

			// Returns "Controller" for the NODE constant. name() gives "NODE", so the two strings
			// are not interchangeable.
			@Override public String getComponentName() {
				return "Controller";
			}
	
		    // Returns the fifty-code processed set, not the two-code postAggregationMetrics field.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedControllerMetrics;
		    }

		    // Non-null, unlike POOL's result; returns the set holding 834 and 978.
		    public Set<Short> getPostAggregationMetrics() {
		    	return this.postAggregationMetrics;
		    }
	    },
	    
	    /**
	     * Type code 10, which VOL and RANK list as related. POOL is the only constant that
	     * overrides getCapacityMetricTypes.
	     */
	    POOL ((short) 10) {
		    // One capacity code, 1416. It lies within the short range (at most 32767), so the cast
		    // keeps its value unchanged.
		    private final Set<Short> capacityMetrcTypes =
					new HashSet<>(Arrays.asList(
			(short)1416 //Allocation Utilitization
		    ));	    	

	    // Same membership as NODE's processed set, built as its own HashSet.
	    private final Set<Short> processedPoolMetrics =
                            new HashSet<>(Arrays.asList( (short) 801, // ELAPSED_TIME_IO_OPERATION_B/W	
                                                         (short) 802, //ELAPSED_TIME_IO_OPERATION_BYTES	
                                                         (short) 803, //ELAPSED_TIME_IO_DELAY_TIME	
                                                         (short) 804, //ELAPSED_TIME
                                                         (short) 805, // TOTAL_IO_RATE_IO_B/W	
                                                         (short) 806, // TOTAL_IO_RATE_IO_OPS	
                                                         (short) 807, // TOTAL_IO_RATE_IO_BYTES	
                                                         (short) 808, // TOTAL_IO_RATE_IO_DELAY_TIME	
                                                         (short) 809, // TOTAL_RATE_TOTAL_DATA_RATE
                                                         (short) 810, // TOTAL_IO_RATES
                                                         (short) 811, // HIT_RATIO_CACHE_HITS
                                                         (short) 812, // HIT_RATIO_IOTYPE	
                                                         (short) 813, // IO_RATE_READ_BYTES
                                                         (short) 814, // IO_RATE_READ_ENTITY
                                                         (short) 815, // IO_RATE_READ_RATE	
                                                         (short) 816, // IO_RATE_WRITE_BYTES	
                                                         (short) 817, //IO_RATE_WRITE_ENTITY	
                                                         (short) 818, //IO_RATE_WRITE_RATE
                                                         (short) 819, //IO_RATE_IO_ENTITY	
                                                         (short) 820, //IO_RATE_IO_RATE
                                                         (short) 821, // TRANSFER_SIZE_AVG_BYTES	
                                                         (short) 822, //TRANSFER_SIZE_MAX_BYTES	
                                                         (short) 823, //TRANSFER_SIZE_IOTYPE_WRITE_BYTES	
                                                         (short) 824, //TRANSFER_SIZE_IOTYPE_WRITE_SIZE	
                                                         (short) 825, //TRANSFER_SIZE_NUM_OPS	
                                                         (short) 826, //TRANSFER_SIZE_READ_BYTES	
                                                         (short) 827, //TRANSFER_SIZE_READ_SIZE	
                                                         (short) 828, //UTIL_PERCENT_READ_BYTES
                                                         (short) 829, //UTIL_PERCENT_READ_ENTITY	
                                                         (short) 830, //UTIL_PERCENT_READ_UTIL	
                                                         (short) 831, // UTIL_PERCENT_WRITE_BYTES
                                                         (short) 832, // UTIL_PERCENT_WRITE_ENTITY	
                                                         (short) 833, // UTIL_PERCENT_WRITE_UTIL
                                                         (short) 835, //NUM_PHONE_HOME_DISKS	
                                                         (short) 836, //MAX_PRE_PHONE_HOME_READ_ERRORS
                                                         (short) 837, //PHONE_HOME_IOS	
                                                         (short) 838, //PHONE_HOME_LFS	
                                                         (short) 839, //PHONE_HOME_TURNS	
                                                         (short) 840, //PHONE_HOME_READ_PRE_ERRORS	
                                                         (short) 841, //PHONE_HOME_RESP_TIME	
                                                         (short) 842, //PHONE_HOME_DLF_CTR  resu
                                                         (short) 843, // PHONE_HOME_DLF_TIME	
                                                         (short) 847, // IO_RATE_TASK_BYTES
                                                         (short) 848, //IO_RATE_TASK_ENTITY  resu
                                                         (short) 849, //IO_RATE_TASK_RATE	
                                                         (short) 943, // SF_HIT_RATIO_CACHE_HITS	
                                                         (short) 944, //SF_HIT_RATIO_IOTYPE	
                                                         (short) 945, //SF_IO_RATE_READ_BYTES
                                                         (short) 946, //SF_IO_RATE_READ_ENTITY
                                                         (short) 947 //SF_IO_RATE_READ_RATE
    ));
			// RELATIONSHIP, like every constant from HA onward.
			@Override public SystemType getBelongingSystem() {
				return SystemType.RELATIONSHIP;
			}

			// Constant true.
			@Override
			public boolean getRemainsInMemory() {
				return true;
			}
			// Returns the one-element capacity set. For the other nine constants this getter comes
			// from IComponentSchematic.
			@Override
			public Set<Short> getCapacityMetricTypes(){
				return capacityMetrcTypes;
			}

			// Returns "Pool". Nothing in this enum maps display names back to constants; only type
			// codes are mapped, through getSchematic.
			@Override public String getComponentName() {
				return "Pool";
			}
	
		    // Returns the fifty processed codes: 33 from 801 to 833, 9 from 835 to 843, 3 from 847
		    // to 849 and 5 from 943 to 947.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedPoolMetrics;
		    }
	
		    // Returns null rather than an empty set, so a caller iterating the result must test
		    // for null first.
		    public Set<Short> getPostAggregationMetrics() {
			    return null;
		    }
	
	    },

	    /**
	     * Type code 15, which RANK lists as related. ARRAY in turn points to DA through code 94,
	     * so following related types leads RANK to ARRAY and then to DA.
	     */
	    ARRAY ((short) 15){

	    	// Two property names, "width" and "raid_level". The HashSet does not keep the order in
	    	// which they are listed.
	    	private final Set<String> propertyTypes = new HashSet<>(Arrays.asList("width", "raid_level"));

		    // Only code 94, DA's type code.
		    private final Set<Short> relatedTypes =
				new HashSet<>(Arrays.asList((short) 94 //DA
		    ));	    	

	    // Code 850, which also appears in RANK's expected counter set. Here it is reported as a
	    // post-aggregation metric instead.
	    private final Set<Short> postAggregationMetrics =
                            new HashSet<>(Arrays.asList(
                            		(short)850// DEVICE_UTIL
                            ));

	    // The same thirteen codes as DA's processedDAMetrics, 851 included, kept as a separate
	    // set.
	    private final Set<Short> processedDiskMetrics =
		new HashSet<>(Arrays.asList((short) 835, //NUM_PHONE_HOME_DISKS
		                                (short) 836, //MAX_PRE_PHONE_HOME_READ_ERRORS
		                                (short) 837, //PHONE_HOME_IOS
		                                (short) 838, //PHONE_HOME_LFS
		                                (short) 839, //PHONE_HOME_TURNS
		                                (short) 840, //PHONE_HOME_READ_PRE_ERRORS
		                                (short) 841, //PHONE_HOME_RESP_TIME	
		                                (short) 842, //PHONE_HOME_DLF_CTR  resu
		                                (short) 843, // PHONE_HOME_DLF_TIME	
		                                (short) 847, // IO_RATE_TASK_BYTES
		                                (short) 848, //IO_RATE_TASK_ENTITY  resu
		                                (short) 849, //IO_RATE_TASK_RATE	
		                                (short) 851 //DEVICE_UTIL
                                                ));

			// RELATIONSHIP.
			@Override public SystemType getBelongingSystem() {
				return SystemType.RELATIONSHIP;
			}

			// Returns the one related code, 94.
			@Override
			public Set<Short> getRelatedTypes() {
				return relatedTypes;
		    }
			// Constant true.
			@Override
			public boolean getRemainsInMemory() {
				return true;
			}

			// Returns the width and raid_level names.
			@Override
			public Set<String> getPropertyTypes() {
				return propertyTypes;
			}

			// Returns "Array".
			@Override public String getComponentName() {
				return "Array";
			}
	
		    // Returns processedDiskMetrics, the thirteen-code set.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedDiskMetrics;
		    }
	
		    // Returns the set holding 850, so ARRAY is non-null here where RANK and DA return
		    // null.
		    public Set<Short> getPostAggregationMetrics() {
		    	return this.postAggregationMetrics;
		    }

	    },

	    /**
	     * Type code 20, which VOL lists as related. HOSTCONN overrides none of the related,
	     * expected or property getters.
	     */
	    HOSTCONN ((short) 20){
	    	
	    // Same codes as VOL's processedVolumeMetrics, without the 835 to 843 and 847 to 849 codes
	    // that POOL and NODE carry.
	    private final Set<Short> processedHostMetrics =
                            new HashSet<>(Arrays.asList( 
                                                         (short) 801, // ELAPSED_TIME_IO_OPERATION_B/W	
                                                         (short) 802, //ELAPSED_TIME_IO_OPERATION_BYTES	
                                                         (short) 803, //ELAPSED_TIME_IO_DELAY_TIME	
                                                         (short) 804, //ELAPSED_TIME
                                                         (short) 805, // TOTAL_IO_RATE_IO_B/W	
                                                         (short) 806, // TOTAL_IO_RATE_IO_OPS	
                                                         (short) 807, // TOTAL_IO_RATE_IO_BYTES	
                                                         (short) 808, // TOTAL_IO_RATE_IO_DELAY_TIME	
                                                         (short) 809, // TOTAL_RATE_TOTAL_DATA_RATE
                                                         (short) 810, // TOTAL_IO_RATES
                                                         (short) 811, // HIT_RATIO_CACHE_HITS
                                                         (short) 812, // HIT_RATIO_IOTYPE	
                                                         (short) 813, // IO_RATE_READ_BYTES
                                                         (short) 814, // IO_RATE_READ_ENTITY
                                                         (short) 815, // IO_RATE_READ_RATE	
                                                         (short) 816, // IO_RATE_WRITE_BYTES	
                                                         (short) 817, //IO_RATE_WRITE_ENTITY	
                                                         (short) 818, //IO_RATE_WRITE_RATE
                                                         (short) 819, //IO_RATE_IO_ENTITY	
                                                         (short) 820, //IO_RATE_IO_RATE
                                                         (short) 821, // TRANSFER_SIZE_AVG_BYTES	
                                                         (short) 822, //TRANSFER_SIZE_MAX_BYTES	
                                                         (short) 823, //TRANSFER_SIZE_IOTYPE_WRITE_BYTES	
                                                         (short) 824, //TRANSFER_SIZE_IOTYPE_WRITE_SIZE	
                                                         (short) 825, //TRANSFER_SIZE_NUM_OPS	
                                                         (short) 826, //TRANSFER_SIZE_READ_BYTES	
                                                         (short) 827, //TRANSFER_SIZE_READ_SIZE	
                                                         (short) 828, //UTIL_PERCENT_READ_BYTES
                                                         (short) 829, //UTIL_PERCENT_READ_ENTITY	
                                                         (short) 830, //UTIL_PERCENT_READ_UTIL	
                                                         (short) 831, // UTIL_PERCENT_WRITE_BYTES
                                                         (short) 832, // UTIL_PERCENT_WRITE_ENTITY	
                                                         (short) 833, // UTIL_PERCENT_WRITE_UTIL
                                                         (short) 943, // SF_HIT_RATIO_CACHE_HITS	
                                                         (short) 944, //SF_HIT_RATIO_IOTYPE	
                                                         (short) 945, //SF_IO_RATE_READ_BYTES
                                                         (short) 946, //SF_IO_RATE_READ_ENTITY
                                                         (short) 947 //SF_IO_RATE_READ_RATE
    ));

			// RELATIONSHIP.
			@Override public SystemType getBelongingSystem() {
				return SystemType.RELATIONSHIP;
			}

			// Constant true.
			@Override
			public boolean getRemainsInMemory() {
				return true;
			}

			// Returns "HostConn", written in a different case from the constant name HOSTCONN.
			@Override public String getComponentName() {
				return "HostConn";
			}
	
		    // Returns the 38 processed codes: 801 to 833 plus 943 to 947.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedHostMetrics;
		    }
	
		    // Returns null, so HOSTCONN joins RANK, DA and POOL in needing a null check.
		    public Set<Short> getPostAggregationMetrics() {
		    	return null;
		    }
	    },
	    
		/**
		 * Type code 1. SUBSYSTEM is the only constant whose getPropertyTypes returns "CACHE". Its
		 * processed set mixes the 801 to 849 codes with port codes from 852 upward.
		 */
		SUBSYSTEM ((short) 1) {

			// The same two codes as NODE's set, 834 and 978.
			private final Set<Short> postAggregationMetrics =
				new HashSet<>(Arrays.asList(
				(short) 834, //SCDEVICE_UTIL
				(short)978// DELTA_MEAN
				));

	    // Combines every code in POOL's set with port codes, but takes only some latency bucket
	    // codes (957 to 959, 963 to 965 and 969 to 971) and stops at 1036. As a result 1037, 1281
	    // and 1282, which PORT's set has, are not here, and neither are 954 to 956 or 979 to 987.
	    private final Set<Short> processedSystemMetrics =
                            new HashSet<>(Arrays.asList(
                                                         (short) 801, // ELAPSED_TIME_IO_OPERATION_B/W compound	
                                                         (short) 802, //ELAPSED_TIME_IO_OPERATION_BYTES	compound
                                                         (short) 803, //ELAPSED_TIME_IO_DELAY_TIME	compound
                                                         (short) 804, //ELAPSED_TIME compound
                                                         (short) 805, // TOTAL_IO_RATE_IO_B/W	
                                                         (short) 806, // TOTAL_IO_RATE_IO_OPS	
                                                         (short) 807, // TOTAL_IO_RATE_IO_BYTES	
                                                         (short) 808, // TOTAL_IO_RATE_IO_DELAY_TIME	
                                                         (short) 809, // TOTAL_RATE_TOTAL_DATA_RATE
                                                         (short) 810, // TOTAL_IO_RATES compound
                                                         (short) 811, // HIT_RATIO_CACHE_HITS compound
                                                         (short) 812, // HIT_RATIO_IOTYPE	compound
                                                         (short) 813, // IO_RATE_READ_BYTES	compound
                                                         (short) 814, // IO_RATE_READ_ENTITY compound
                                                         (short) 815, // IO_RATE_READ_RATE	compound
                                                         (short) 816, // IO_RATE_WRITE_BYTES	compound
                                                         (short) 817, //IO_RATE_WRITE_ENTITY	compound
                                                         (short) 818, //IO_RATE_WRITE_RATE compound
                                                         (short) 819, //IO_RATE_IO_ENTITY	compound
                                                         (short) 820, //IO_RATE_IO_RATE compound
                                                         (short) 821, // TRANSFER_SIZE_AVG_BYTES	compound
                                                         (short) 822, //TRANSFER_SIZE_MAX_BYTES	compound
                                                         (short) 823, //TRANSFER_SIZE_IOTYPE_WRITE_BYTES	compound
                                                         (short) 824, //TRANSFER_SIZE_IOTYPE_WRITE_SIZE	compound
                                                         (short) 825, //TRANSFER_SIZE_NUM_OPS	compound
                                                         (short) 826, //TRANSFER_SIZE_READ_BYTES	compound
                                                         (short) 827, //TRANSFER_SIZE_READ_SIZE	compound
                                                         (short) 828, //UTIL_PERCENT_READ_BYTES compound
                                                         (short) 829, //UTIL_PERCENT_READ_ENTITY	compound
                                                         (short) 830, //UTIL_PERCENT_READ_UTIL	compound
                                                         (short) 831, // UTIL_PERCENT_WRITE_BYTES compound
                                                         (short) 832, // UTIL_PERCENT_WRITE_ENTITY	compound
                                                         (short) 833, // UTIL_PERCENT_WRITE_UTIL compound
                                                         (short) 835, //NUM_PHONE_HOME_DISKS	compound
                                                         (short) 836, //MAX_PRE_PHONE_HOME_READ_ERRORS compound
                                                         (short) 837, //PHONE_HOME_IOS	compound
                                                         (short) 838, //PHONE_HOME_LFS	compound
                                                         (short) 839, //PHONE_HOME_TURNS	compound
                                                         (short) 840, //PHONE_HOME_READ_PRE_ERRORS	compound
                                                         (short) 841, //PHONE_HOME_RESP_TIME	compound
                                                         (short) 842, //PHONE_HOME_DLF_CTR  resu
                                                         (short) 843, // PHONE_HOME_DLF_TIME	compound
                                                         (short) 847, // IO_RATE_TASK_BYTES compound
                                                         (short) 848, //IO_RATE_TASK_ENTITY  resu
                                                         (short) 849, //IO_RATE_TASK_RATE	compound
                                                         (short) 852, // TOTAL_DATA_RATE
                                                         (short) 853, // TOTAL_INPUT_RATE
                                                         (short) 854, // TOTAL_IO_RATE
                                                         (short) 858,	// DUMMY_BTB_UTIL
                                                         (short) 859,	// DUMMY_BTE_UTIL
                                                         (short) 860, // TOTAL_IO_COUNT
                                                         (short) 863, // RCV_I_OPS
                                                         (short) 864, // SEQS_RCVD
                                                         (short) 865, // TOTAL_RECV_BYTES
                                                         (short) 866, // TOTAL_SEND_BYTES
                                                         (short) 867, // RESP_I_OPS
                                                         (short) 868, // CMDS_SENT
                                                         (short) 872, // CPAC_RESPONSES
                                                         (short) 874, // PORT_LINK_FAIL
                                                         (short) 875, // PORT_LOSS_OF_SYNC
                                                         (short) 876, // PORT_LOSS_OF_SIGNAL
                                                         (short) 877, // PORT_LINK_RESET
                                                         (short) 887, // SPA_BTP_AVG_QUEUE_LENGTH
                                                         (short) 943, // SF_HIT_RATIO_CACHE_HITS resu
                                                         (short) 944, //SF_HIT_RATIO_IOTYPE resu
                                                         (short) 945, //SF_IO_RATE_READ_BYTES resu
                                                         (short) 946, //SF_IO_RATE_READ_ENTITY resu
                                                         (short) 947, //SF_IO_RATE_READ_RATE resu
                                                         (short) 957, // SYS_LATENCYBUCKETRANGE2 resu
                                                         (short) 958, // SYS_LATENCYBUCKETRANGE3 resu
                                                         (short) 959, // SYS_LATENCYBUCKETRANGE4 resu
                                                         (short) 963, // SYS_LATENCYBUCKETRANGE8 resu
                                                         (short) 964, // SYS_LATENCYBUCKETRANGE9 resu
                                                         (short) 965, // SYS_LATENCYBUCKETRANGE10 resu
                                                         (short) 969, // SYS_LATENCYBUCKETRANGE14 resu
                                                         (short) 970, // SYS_LATENCYBUCKETRANGE15 resu
                                                         (short) 971, // SYS_LATENCYBUCKETRANGE16 resu
                                                         (short) 988, // SYS_GETOK_REQUESTS resu
                                                         (short) 989, // SYS_PUTOK_REQUESTS	resu
                                                         (short) 991, // SPA_BTP_CUR_QUEUE_LENGTH resu
                                                         (short) 992, // SPA_BTP_PATHS	resu
                                                         (short) 993, // SPA_BTE_CUR_QUEUE_LENGTH resu	
                                                         (short) 994, // SPA_BTE_PATHS resu
                                                         (short) 995, // SPA_BTB_CUR_QUEUE_LENGTH resu
                                                         (short) 996, // SPA_BTB_PATHS resu
                                                         (short) 997, // SPA_BTBC2_CUR_QUEUE_LENGTH resu
                                                         (short) 1029, // PORT_ERROR_FRAME_RATE
                                                         (short) 1030, // CHANNEL_SEND_LATENCY
                                                         (short) 1031, // CHANNEL_RECV_LATENCY
                                                         (short) 1032, // PORT_BB_CREDIT_ZERO
                                                         (short) 1033, // - BB_CREDIT_ZERO_LEGACY
                                                         (short) 1034, // PORT_CIRC_F_LEGACY
                                                         (short) 1035, // PORT_CIRC_T_LEGACY
                                                         (short) 1036 // PORT_CCOUT_LEGACY
			  ));

			// The single property name "CACHE".
			private final Set<String> propertyTypes = new HashSet<>(Arrays.asList("CACHE"));

			// RELATIONSHIP.
			@Override public SystemType getBelongingSystem() {
				return SystemType.RELATIONSHIP;
			}

			// Constant true.
			@Override
			public boolean getRemainsInMemory() {
			    return true;
			}

			// Returns the "CACHE" set.
			@Override
			public Set<String> getPropertyTypes() {
				return propertyTypes;
			}

		    // Returns processedSystemMetrics, the largest code set in this enum.
		    @Override
		    public Set<Short> getPostAggregationCounters() {
		    	return processedSystemMetrics;
		    }

		    // Returns the set holding 834 and 978.
		    @Override
		    public Set<Short> getPostAggregationMetrics() {
		    	return this.postAggregationMetrics;
		    }

			// Returns "SubsystemComponent". Where this override sits inside the constant body has
			// no effect on behavior.
			@Override
			public String getComponentName() {
			    return "SubsystemComponent";
			}
		};


	/**
	 * Set once by the enum constructor from each constant's argument and read through
	 * getComponentType. Each of the ten constants passes a different value, and getSchematic
	 * depends on that.
	 */
	private short componentType;

	/**
	 * Abstract at enum level, so every constant body must implement it; a new constant without
	 * this override will not compile.
	 */
	public abstract String getComponentName();

	/**
	 * Runs before the constant body's field initializers, so componentType is already set by the
	 * time those initializers execute.
	 */
	DS8000ComponentSchematic(short t) { componentType = t; }

	/**
	 * Returns the short code. getSchematic takes an int, so a caller can pass this value straight
	 * in and Java widens it.
	 */
	@Override
	public short getComponentType() { return componentType; }

	/**
	 * The default for every constant except VOL. Callers get null, not an empty map.
	 */
	public Map<Short, Set<String>> getRelationshipsPropertyTypes() { return null; }

	/**
	 * Keyed by Integer rather than Short so that getSchematic can take a plain int argument.
	 */
	private static Map<Integer, DS8000ComponentSchematic> schematicMap;
	static {
	    // Static initializers of an enum run after all of its constants have been constructed, so
	    // values() below already returns all ten.
	    schematicMap = new HashMap<>();

	    // values() returns a new array in declaration order on each call. Iterating it registers
	    // every constant under its type code.
	    for (DS8000ComponentSchematic v : values()) {
	        // The (int) cast is needed because the key type is Integer, and a boxed Short would
	        // never equal the Integer that getSchematic looks up. The codes are all different, so
	        // no put overwrites another; if two constants shared a code, only the later one would
	        // stay reachable.
	        schematicMap.put((int) v.getComponentType(), v);
	    }
	}

	/**
	 * Looks up the code in the prebuilt map. getSchematic(56) returns RANK and getSchematic(95)
	 * returns HA, while a code with no constant, such as 2, yields null, which callers must
	 * handle.
	 */
	public static DS8000ComponentSchematic getSchematic(int componentType) {
	    // The int argument is autoboxed to Integer, which matches the map's key type, so a code
	    // from getComponentType finds its constant.
	    return schematicMap.get(componentType);
	}


}
