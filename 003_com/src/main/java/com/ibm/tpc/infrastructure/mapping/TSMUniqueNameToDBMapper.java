package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for identifying unique-name values of TSM objects.
 */
public class TSMUniqueNameToDBMapper extends TSMDBAttributeMapper {
}
