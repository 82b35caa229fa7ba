package com.ibm.srm.utils.api;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.util.BitSet;

/**
 * Class to build integer relationship types out of two component types and a sub-relationship
 * type, and to retrieve the component types involved in a relationship from such an integer.
 *
 */
public class RelationshipUtils {

  private static final String className = RelationshipUtils.class.getSimpleName();

  private static ITracer processTracer = LogAndTraceManager.getProcessTracer();

  /**
   * Default relationship type
   */
  public static final byte TYPE_DEFAULT_RELATIONSHIP = 0;

  /**
   * Type for group member relationship
   */
  public static final byte TYPE_GROUP_MEMBER_RELATIONSHIP = 1;

  /**
   * Type for explicit group relationship
   */
  public static final byte TYPE_GROUP_EXPLICIT_RELATIONSHIP = 2;

  /**
   * Type for Back End Volume created for Volume Backend Relationship
   */
  public static final byte TYPE_BACK_END_VOLUME = 1;

  /**
   * Volume Remote Replication pair/CG type
   */
  public static final byte TYPE_VOLUME_REMOTE_RELATIONSHIP_RELATIONSHIP = 1;

  /**
   * Type VDiskMirror relationship
   */
  public static final byte TYPE_VOLUME_VDISK_MIRROR_RELATIONSHIP = 2;

  /**
   * Type Volume Flashcopy relationship
   */
  public static final byte TYPE_VOLUME_FLASHCOPY_RELATIONSHIP = 3;

  /**
   * Type Volume Hyperswap relationship
   */
  public static final byte TYPE_VOLUME_HYPERSWAP_RELATIONSHIP = 4;

  /**
   * Type for excluding a volume from reclaim
   */
  public static final byte TYPE_EXCLUDE_RECLAIM_VOLUME_RELATIONSHIP = 1;

  /**
   * Type for parent relationship
   */
  public static final byte TYPE_PARENT_RELATIONSHIP = 1;

  /**
   * Type for explicit related resource relationship
   */
  public static final byte TYPE_EXPLICIT_RELATED_RESOURCE_RELATIONSHIP = 2;
  /**
   * This method will accept only entity types and not focus on any relationship type. Passing type
   * in this case will be zero. The lower of the two component types is stored in the rightmost 14
   * bits and the higher one in the next 14 bits.
   *
   *
   * @param compType
   *          resource type of one entity
   * @param relatedCompType
   *          resource type of related entity
   * @return relationship or dependencyType expressed as integer
   */
  public static int getRelationshipType(short compType, short relatedCompType) {
    // Dependency type 0 equals TYPE_DEFAULT_RELATIONSHIP, so bits 28 to 30 stay clear.
    return RelationshipUtils.getRelationshipType(compType, relatedCompType, (byte) 0, null);
  }

  public static int getRelationshipType(short compType, short relatedCompType, ITracer tracer) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType, (byte) 0, tracer);
  }

  /**
   * Function takes component types and calls generic getRelationshipType to build the integer
   * using a Bit Set. The lower of the two component types is stored in the rightmost 14 bits, the
   * higher one in the next 14 bits and the dependency type in the 3 bits above them.
   *
   * @param compType
   *          resource type of one of the entities involved
   * @param relatedCompType
   *          resource type of another entity involved
   * @param dependencyType
   *          Define sub-relationship for component type defined. Use predefined Type Final
   *          variables defined above
   * @return Integer which will be used to define type of relationship
   */
  public static int getRelationshipType(short compType, short relatedCompType,
      byte dependencyType) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType, dependencyType, null);
  }

  /**
   * Type for group member relationship
   *
   * Use RelationshipUtils.TYPE_GROUP_MEMBER_RELATIONSHIP for type argument
   *
   *
   * @param compType
   *          resource type of one of the entities involved
   * @param relatedCompType
   *          resource type of another entity involved
   * @return Integer which will be used to define type of relationship
   */
  public static int getGroupMemberRelationshipType(short compType, short relatedCompType) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType,
        RelationshipUtils.TYPE_GROUP_MEMBER_RELATIONSHIP);
  }

  /**
   * Type for Group explicit relationship
   *
   * Use RelationshipUtils.TYPE_GROUP_EXPLICIT_RELATIONSHIP for type argument
   *
   *
   * @param compType
   *          resource type of one of the entities involved
   * @param relatedCompType
   *          resource type of another entity involved
   * @return Integer which will be used to define type of relationship
   */
  public static int getGroupExplicitRelationshipType(short compType, short relatedCompType) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType,
        RelationshipUtils.TYPE_GROUP_EXPLICIT_RELATIONSHIP);
  }

  /**
   * Type for Back End Volume created for Volume Backend Relationship
   *
   * Use RelationshipUtils.TYPE_BACK_END_VOLUME for type argument
   *
   *
   * @param compType
   *          resource type of one of the entities involved
   * @param relatedCompType
   *          resource type of another entity involved
   * @return Integer which will be used to define type of relationship
   */
  public static int getBackEndVolumeRelationshipType(short compType, short relatedCompType) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType,
        RelationshipUtils.TYPE_BACK_END_VOLUME);
  }

  /**
   * Relationship created to exclude a volume from reclaim
   *
   * Use RelationshipUtils.TYPE_EXCLUDE_RECLAIM_VOLUME_RELATIONSHIP for type argument
   *
   *
   * @param compType
   *          resource type of one of the entities involved
   * @param relatedCompType
   *          resource type of another entity involved
   * @return Integer which will be used to define type of relationship
   */
  public static int getExcludeReclamRelationshipType(short compType, short relatedCompType) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType,
            RelationshipUtils.TYPE_EXCLUDE_RECLAIM_VOLUME_RELATIONSHIP);
  }

  /**
   * VDiskMirror relationship created for Volumes
   *
   * Use RelationshipUtils.TYPE_VOLUME_VDISK_MIRROR_RELATIONSHIP for type argument
   *
   *
   * @param compType
   *          Volume
   * @param relatedCompType
   *          backEnd Volume
   * @return Integer which will be used to define type of relationship
   */
  public static int getRelationshipTypeVolumeVDiskMirror(short compType, short relatedCompType) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType,
        RelationshipUtils.TYPE_VOLUME_VDISK_MIRROR_RELATIONSHIP);
  }

  /**
   * Flash Copy Relationship parent-child relationship created for Flashcopy/ Volumes
   *
   * Use RelationshipUtils.TYPE_VOLUME_FLASHCOPY_RELATIONSHIP for dependencyType argument
   *
   *
   * @param parentCompType
   *          flashcopy name
   * @param childCompType
   *          flashcopy target volume
   * @return Integer which will be used to define type of relationship
   */
  public static int getRelationshipTypeVolumeFlashcopy(short parentCompType, short childCompType) {
    return RelationshipUtils.getRelationshipType(parentCompType, childCompType,
        RelationshipUtils.TYPE_VOLUME_FLASHCOPY_RELATIONSHIP);
  }

  /**
   * VolumeRemoteReplication..See above note for usage
   *
   * Use RelationshipUtils.TYPE_VOLUME_REMOTE_RELATIONSHIP_RELATIONSHIP for dependencyType
   * argument
   *
   *
   * @param compType
   *          compType
   * @param relatedCompType
   *          relatedCompType
   * @return Integer which will be used to define type of relationship
   */
  public static int getRelationshipTypeVolumeRemoteRelationship(short compType,
      short relatedCompType) {
    return RelationshipUtils.getRelationshipType(compType, relatedCompType,
        RelationshipUtils.TYPE_VOLUME_REMOTE_RELATIONSHIP_RELATIONSHIP);
  }

  /**
   * VolumeRemoteRelationship for Hyperswap..See above note for usage
   *
   * Use RelationshipUtils.TYPE_VOLUME_HYPERSWAP_RELATIONSHIP for dependencyType
   * argument
   *
   *
   * @param volumeType
   *          compType
   * @param hyperswapType
   *          relatedCompType
   * @return Integer which will be used to define type of relationship
   */
  public static int getRelationshipTypeVolumeHyperswap(short volumeType, short hyperswapType) {
    return RelationshipUtils.getRelationshipType(volumeType, hyperswapType,
        RelationshipUtils.TYPE_VOLUME_HYPERSWAP_RELATIONSHIP);
  }

  /**
   * Returns an integer containing the lower of compType and relatedCompType in the rightmost 14
   * bits, the higher one in the next 14 bits and dependencyType in the 3 bits above them. Use
   * individual relationships to get specific relationship type
   *
   * @param compType
   *          <b>Use predefined compTypes. Make entries of new COMP_TYPE properties for any new
   *          resource types</b>
   * @param relatedCompType
   *          <b>Use predefined compTypes. Make entries of new COMP_TYPE properties for any new
   *          resource types</b>
   * @param dependencyType
   *          Use any one of the above Final Ints defining Dependency types
   * @param tracer
   *          ITracer object for required logging
   * @return relationship or dependencyType expressed as integer; returns -1 if there is any issue
   */
  public static int getRelationshipType(short compType, short relatedCompType, byte dependencyType,
      ITracer tracer) {
    String methodName = "getRelationshipType";
    if (null == tracer) {
      // A null tracer falls back to the shared process tracer, so the error report below always
      // has a target.
      tracer = RelationshipUtils.processTracer;
    }

    // Allow only positive integers to be passed as arguments and limit values to
    // represent 14 or 3 digits depending on
    // the position in Integer
    if ((compType < 0) || (compType > 16383) || (relatedCompType < 0)
        || (relatedCompType > 16383) || (dependencyType < 0) || (dependencyType > 7)) {
      // Out-of-range input is logged and gives -1 instead of an exception. Valid results never
      // have bit 31 set, so -1 cannot clash with a real type.
      ITracer.error(tracer, RelationshipUtils.className, methodName,
          "Invalid component type specified. ",
          new Object[] { compType, relatedCompType, dependencyType });

      return -1;
    }

    // Switch comp types to represent each relation in unique manner. To have
    // lower value as left argument
    short adjustedCompType = compType;
    // The smaller type always goes in the low field, so (a, b) and (b, a) encode to the same
    // integer. getTypes therefore cannot recover which argument came first.
    short adjustedRelatedCompType = relatedCompType;

    if (relatedCompType < compType) {
      adjustedCompType = relatedCompType;
      adjustedRelatedCompType = compType;
    }

    // The size is only a hint; the highest bit ever set is bit 30, which fits one long.
    BitSet bset = new BitSet(32);

    // First 14 bits would be used to represent first number entered
    bset = RelationshipUtils.setBinaryBitNum(0, bset, adjustedCompType);

    // For next 14 bits reserved for second number
    bset = RelationshipUtils.setBinaryBitNum(14, bset, adjustedRelatedCompType);

    // Store frameType at left most 3 bits if any
    bset = RelationshipUtils.setBinaryBitNum(28, bset, dependencyType);

    // Use first index of bitset to return type, as the long array can have only
    // 1 entry; an empty bit set yields no entry
    final long[] la = bset.toLongArray();

    // An all-zero input (types 0, 0 and dependency 0) leaves the set empty, so toLongArray returns
    // no element and 0 is used. Example: types 5 and 3 with dependency 2 give 3 + (5 << 14) + (2
    // << 28) = 3 + 81920 + 536870912 = 536952835.
    final int relType = la.length > 0 ? (int) la[0] : 0;

    return relType;
  }

  /**
   * Private method to set the bits of the binary representation of type, starting at the
   * specified bit number
   *
   * @param startBitNum
   *          starting bit number in bSet
   * @param bSet
   *          current bit set, on which bits would be added
   * @param type
   *          type to add to bit set
   * @return updated bit set consisting of type
   */
  private static BitSet setBinaryBitNum(int startBitNum, BitSet bSet, short type) {
    // The caller's range check keeps type within 14 bits (3 bits for the dependency), so the loop
    // never writes into the next field.
    int remainder =0;

    // represent type as a binary
    while (type > 0) {
      // The lowest bit is read first and written at startBitNum, then the next bit one position
      // higher. Example: 6 (binary 110) starting at 14 sets bits 15 and 16.
      remainder = type % 2;
      if (remainder == 1) {
        bSet.set(startBitNum);
      }

      // Zero and negative values end the loop at once and set no bits.
      type = (short) (type / 2);
      startBitNum++;
    }

    return bSet;
  }

  /**
   *
   * @param relationshipType
   * @return frameType integer.
   */
  public static byte getType(int relationshipType) {
    // Do a right shift of 28 on provided relationShipType to get left most bits
    // for frameType
    return (byte) (relationshipType >> 28);
  }

  /**
   *
   * @param relationshipType
   * @return array of three short types
   */
  public static short[] getTypes(int relationshipType) {
    final short[] values = new short[3];

    // The low 14 bits hold the smaller component type.
    values[0] = (short) (relationshipType & 16383); // 16383= 11111111111111B

    // Bits 14 to 27 hold the larger component type.
    values[1] = (short) ((relationshipType >> 14) & 16383);

    // The shift leaves only the dependency type, because encoded values never have bit 31 set. An
    // input of -1 gives -1 here.
    values[2] = (short) (relationshipType >> 28);

    return values;
  }
}
