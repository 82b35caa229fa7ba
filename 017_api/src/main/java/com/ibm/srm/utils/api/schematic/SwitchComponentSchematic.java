/*
 * Models four switch component kinds as enum constants, each holding a numeric component type code
 * plus fixed sets of counter, metric, property and related type codes. Each constant overrides
 * only the IComponentSchematic methods it needs. A static map is filled once at class
 * initialization from values(), so getSchematic can find a constant by its code. Getters return
 * the stored sets themselves, so every caller shares one instance per constant.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum SwitchComponentSchematic implements IComponentSchematic {
   /**
    * Type code 45. Its one related type, 66, is TRUNK's code. Its post-aggregation counter set
    * holds the 33 codes shared with the other constants plus 1281 and 1282.
    */
   PORT((short) 45) {

      private final Set<Short> relatedTypes = new HashSet<Short>(Arrays.asList(new Short[] { 66 }));
      private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList(new Short[] { 404, 405, 416, 417, 419, 420, 501, 504, 505, 506, 507, 508, 509,
            510, 511, 512, 513, 514, 517, 518, 519, 520, 521, 522, 523, 524, 525, 526, 527, 534,
            535, 536, 538, 750}));
      private final Set<Short> postAggregationMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 975,  976, 977, 1028, 861, 862, 1024}));
      private final Set<Short> processedPortMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 855, 856, 857, 858, 859, 860, 869, 870, 871, 872, 873, 
            874, 875, 876, 877, 878, 879, 880, 881, 882, 883, 884, 885, 886, 887, 988, 989, 991, 992, 1019, 1026, 1027, 1029, 1281, 1282}));
      private final Set<String> propertyTypes = new HashSet<String>(Arrays.asList(new String[] { "speed_gbps", "port_type", "state"}));
      
      @Override
      public SystemType getBelongingSystem() {
         return SystemType.BOTH;
      }
      
      @Override
      public Set<String> getPropertyTypes() {
         return propertyTypes;
      }

      @Override
      public Set<Short> getExpectedCounterTypes() {
         return expectedCounters;
      }

      @Override
      public String getComponentName() {
         return "Port";
      }

      @Override
      public Set<Short> getRelatedTypes() {
         return relatedTypes;
      }

      // The set named processedPortMetrics answers the counters call, and postAggregationMetrics
      // answers the metrics call. The same pairing holds in ISL and TRUNK.
      @Override
      public Set<Short> getPostAggregationCounters() {
         return this.processedPortMetrics;
      }
      
      @Override
      public Set<Short> getPostAggregationMetrics() {
         return this.postAggregationMetrics;
      }

   },
   /**
    * Type code 55. It reports no belonging system. Its post-aggregation metric set omits 861 and
    * 862, which PORT, ISL and TRUNK include.
    */
   SWITCH((short) 55) {
      private final Set<Short> postAggregationMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 975,  976, 977, 1028, 1024}));
      private final Set<Short> processedSystemMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 855, 856, 857, 858, 859, 860, 869, 870, 871, 872, 873, 
            874, 875, 876, 877, 878, 879, 880, 881, 882, 883, 884, 885, 886, 887, 988, 989, 991, 992, 1019, 1026, 1027, 1029}));

      @Override
      public SystemType getBelongingSystem() {
         return null;
      }

      @Override
      public Set<Short> getPostAggregationCounters() {
         return processedSystemMetrics;
      }

      @Override
      public Set<Short> getPostAggregationMetrics() {
         return postAggregationMetrics;
      }

      @Override
      public String getComponentName() {
         return "SwitchComponent";
      }
   },
   /**
    * Type code 48. It reports no belonging system. Its sets match TRUNK's code for code.
    */
   ISL((short)48) {

      private final Set<Short> postAggregationMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 975, 976, 977, 1028, 861, 862, 1024}));
      
      private final Set<Short> processedPortMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 855, 856, 857, 858, 859, 860, 869, 870, 871, 872, 873, 
            874, 875, 876, 877, 878, 879, 880, 881, 882, 883, 884, 885, 886, 887, 988, 989, 991, 
            992, 1019, 1026, 1027, 1029}));
      
    @Override
    public SystemType getBelongingSystem() {
       return null;
    }

    @Override
    public String getComponentName() {
       return "ISL";
    }
    
    @Override
    public Set<Short> getPostAggregationCounters() {
       return this.processedPortMetrics;
    }
    
    @Override
    public Set<Short> getPostAggregationMetrics() {
       return this.postAggregationMetrics;
    }

},
   /**
    * Type code 66, the code that PORT lists as related. It is the only constant tied to
    * SystemType.RELATIONSHIP.
    */
   TRUNK((short)66) {
		      
      private final Set<Short> postAggregationMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 975, 976, 977, 1028, 861, 862, 1024}));
      
      private final Set<Short> processedPortMetrics = new HashSet<Short>(Arrays.asList(new Short[] { 855, 856, 857, 858, 859, 860, 869, 870, 871, 872, 873, 
            874, 875, 876, 877, 878, 879, 880, 881, 882, 883, 884, 885, 886, 887, 988, 989, 991, 
            992, 1019, 1026, 1027, 1029}));
      
    @Override
    public SystemType getBelongingSystem() {
	   return SystemType.RELATIONSHIP;
	}

    @Override
    public String getComponentName() {
       return "TRUNK";
    }
    
    @Override
    public Set<Short> getPostAggregationCounters() {
       return this.processedPortMetrics;
    }
    
    @Override
    public Set<Short> getPostAggregationMetrics() {
       return this.postAggregationMetrics;
    }
   };

   /**
    * Each constant's constructor sets this once, and it never changes afterwards.
    */
   private short componentType;

   /**
    * Abstract, so every constant must supply its own name. The four names here are not uniform in
    * case.
    */
   public abstract String getComponentName();

   SwitchComponentSchematic(short compType) {
      componentType = compType;
   }

   @Override
   public short getComponentType() {
      return componentType;
   }

   /**
    * No constant overrides this, so it returns null for all four, and callers must handle null.
    */
   public Map<Short, Set<String>> getRelationshipsPropertyTypes() {
      return null;
   }

   /**
    * Keys are Integer, so an int argument to getSchematic autoboxes to a matching key. A boxed
    * Short key would never equal an Integer, which is why each code is cast to int before
    * insertion.
    */
   private static Map<Integer, SwitchComponentSchematic> schematicMap = new HashMap<>();

   static {
      // Enum constants are built before this block runs, so values() is complete. The codes 45,
      // 55, 48 and 66 are distinct, so no entry overwrites another.
      for (SwitchComponentSchematic schematic : SwitchComponentSchematic.values()) {
         schematicMap.put((int) schematic.getComponentType(), schematic);
      }
   }

   /**
    * For example, 66 yields TRUNK, while a code with no constant, such as 0, yields null.
    */
   public static SwitchComponentSchematic getSchematic(int componentType) {
      return schematicMap.get(componentType);
   }
}
