package com.ibm.tpc.server.guireq.topology.views;

/**
 * SQL view definitions and view table references used for topology view
 * entity connections.
 */
public class ViewerCommon {

  /**
   * Each table-reference constant holds a view name followed by an alias, ready to drop into a
   * FROM clause. Other SQL must refer to its columns through that alias.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_TAPE = "T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE ZSET2ZONE_ENT_CON_TO_TAPE";

  /**
   * The entity's own port is not matched to a zone directly. It goes through PORT2PORT to the
   * linked port (PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1), and the zone is taken from
   * PORTS_FROM_ENTITY.PORT_ID2. Changing either join column reverses the direction of the link.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_TAPE_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "    TAPE2PORT.PREFIX_ID TAPE_PREFIX_ID, \n" +
    "\t TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" +
    "    PORT2ZONE.ZONE_ID ZONE_ID, \n" +
    "    PORTS_FROM_OTHEREND_PORT.PREFIX_ID,\n" +
    "\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID \n" +
    "FROM \n" +
        // tape library to port relation
        "T_VIEW_VTAPE2PORT TAPE2PORT,\n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
            "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
            "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
            "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT,\n"+

        // port to zone relation
        "T_VIEW_PORT2ZONE PORT2ZONE \n"+
            "WHERE \n"+
            "    TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
            "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * This alias matches the view name, so columns are read as ZONE2MEMBER_ENT_CON_TO_TAPE.ZONE_ID
   * and so on.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_TAPE = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE ZONE2MEMBER_ENT_CON_TO_TAPE";

  /**
   * This references the view built by ZSET2ZONE_ENT_CON_TO_SWITCH_VIEW, with the view name used as
   * its alias.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SWITCH = "T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH ZSET2ZONE_ENT_CON_TO_SWITCH";

  /**
   * All the sources are comma joins, so they act as inner joins. A switch port with no linked
   * port, no entity mapping or no zone yields no row at all. It does not yield a row with null
   * zone columns.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "    SWITCH2PORT.PREFIX_ID, \n" +
    "\t SWITCH2PORT.SWITCH_ID SWITCH_ID, \n" +
    "\t PORT2ZONE.ZONE_ID ZONE_ID, \n"+
    "    ZSET2ZONE.ZSET_ID ZSET_ID \n"+
    "FROM \n"+
        // switch to port relation
        "T_VIEW_VSWITCH2PORT SWITCH2PORT,\n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
            "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
            "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
            "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT, \n"+
        // port to zone relation
        "T_VIEW_PORT2ZONE PORT2ZONE, "+

        // zone set to zone relation
        "T_RES_ZSET2ZONE ZSET2ZONE \n"+
            "WHERE \n"+
            "\tSWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
            "\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and \n"+
              "   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID";

  /**
   * This references the view built by ZONES_ENT_CON_TO_SWITCH_VIEW.
   */
  public static final String ZONES_ENT_CON_TO_SWITCH = "T_VIEW_ZONES_ENT_CON_TO_SWITCH ZONES_ENT_CON_TO_SWITCH";

  /**
   * DISTINCT is needed because several switch ports, or several links, can lead to the same zone.
   * Without it the same switch and zone pair would repeat once per path.
   */
  public static final String ZONES_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSWITCH2PORT.PREFIX_ID,  \n" +
      "\t  SWITCH2PORT.SWITCH_ID SWITCH_ID, \n" +
        "\t  PORT2ZONE.ZONE_ID ZONE_ID \n" +
        "FROM \n" +
        // switch to port relation
        "T_VIEW_VSWITCH2PORT SWITCH2PORT,\n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
           "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
           "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
           "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT,\n"+

        // port to zone relation
        "T_VIEW_PORT2ZONE PORT2ZONE \n"+
            "WHERE \n"+
            "    SWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and\n"+
            "\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * This references the view built by ZSET_ENT_CON_TO_SWITCH_VIEW.
   */
  public static final String ZSET_ENT_CON_TO_SWITCH = "T_VIEW_ZSET_ENT_CON_TO_SWITCH ZSET_ENT_CON_TO_SWITCH";

  /**
   * The zone set comes from PORT2ZSET on the linked port, not from zones through ZSET2ZONE. The
   * result may therefore differ from ZSET2ZONE_ENT_CON_TO_SWITCH_VIEW for the same switch.
   */
  public static final String ZSET_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSWITCH2PORT.PREFIX_ID,  \n" +
    "\tSWITCH2PORT.SWITCH_ID SWITCH_ID, \n" + 
    "\tPORT2ZSET.ZSET_ID ZSET_ID \n" +
    "FROM \n" +
        // switch to port relation
        "T_VIEW_VSWITCH2PORT SWITCH2PORT, \n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
           "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
           "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
           "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT,\n"+

        // port to zone set relation
        "T_VIEW_PORT2ZSET PORT2ZSET \n"+
            "WHERE \n"+
            "    SWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
            "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID";

  /**
   * This references the view built by ZSET2ZONE_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZSET2ZONE_ENT_CON_TO_SUBSYSTEM ZSET2ZONE_ENT_CON_TO_SUBSYSTEM";

  /**
   * T_RES_ZSET2ZONE is joined by ZONE_ID, so a zone listed in several zone sets gives one row per
   * zone set for the same subsystem and zone.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n"+
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID,  \n" + 
    "   SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n" + 
    "\tPORT2ZONE.ZONE_ID ZONE_ID, \n" +
    "   ZSET2ZONE.ZSET_ID ZSET_ID \n" +
    "FROM \n"+
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n"+
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
    "FROM \n"+
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
    "T_VIEW_PORT2PORT PORT2PORT \n"+
    "WHERE \n"+
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
    ") PORTS_FROM_OTHEREND_PORT, \n"+
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE, "+

    // zone set to zone relation
    "T_RES_ZSET2ZONE ZSET2ZONE \n"+
    "WHERE \n"+
    "\tSUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
    "\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and \n"+
    "   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID";

  /**
   * This references the view built by ZONES_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZONES_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM ZONES_ENT_CON_TO_SUBSYSTEM";

  /**
   * Rows hold the subsystem and the zone of the port linked to it. A subsystem linked into several
   * zones gives one row per zone.
   */
  public static final String ZONES_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n"+
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID,  \n"+
    "\tSUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n"+
    "\tPORT2ZONE.ZONE_ID ZONE_ID \n"+
    "FROM \n"+
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" + 
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" + 
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" + 
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" + 
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" +
    "    SUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and\n"+
    "\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * This references the view built by ZSET_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZSET_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM ZSET_ENT_CON_TO_SUBSYSTEM";

  /**
   * The zone set is read from PORT2ZSET on the linked port, with no zone step in between.
   */
  public static final String ZSET_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID,  \n" +
    "\tSUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n" +
    "\tPORT2ZSET.ZSET_ID ZSET_ID \n" +
    "FROM \n" +
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" +
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" +
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" +
    "FROM \n" +
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" +
    "WHERE \n" +
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +

    // port to zone set relation
    "T_VIEW_PORT2ZSET PORT2ZSET \n" +
    "WHERE \n" +
    "    SUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
    "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID ";

  /**
   * This references the view built by ZSET_ENT_CON_TO_HOST_VIEW.
   */
  public static final String ZSET_ENT_CON_TO_HOST = "T_VIEW_ZSET_ENT_CON_TO_HOST ZSET_ENT_CON_TO_HOST";

  /**
   * Hosts whose ports have no link, or whose linked port has no zone set, are left out by the
   * inner joins.
   */
  public static final String ZSET_ENT_CON_TO_HOST_VIEW = 
  "SELECT DISTINCT \n"+
  // PREFIX_ID is selected with each id so the entity can be resolved
  "\tHOST2PORT.PREFIX_ID, \n"+ 
  "\t  HOST2PORT.HOST_ID HOST_ID, \n" +
  "\t  PORT2ZSET.ZSET_ID ZSET_ID \n" +
  "FROM \n" +
  // host to port relation
  "T_VIEW_VHOST2PORT HOST2PORT, \n" +

  // remote port of each linked port, with the entity that owns it
  "(SELECT DISTINCT \n" + 
  "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
  "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" + 
  "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
  "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" + 
  "FROM \n" + 
  "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
  "T_VIEW_PORT2PORT PORT2PORT \n" +
  "WHERE \n" + 
  "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
  ") PORTS_FROM_OTHEREND_PORT,\n" +

  // port to zone set relation
  "T_VIEW_PORT2ZSET PORT2ZSET \n" +
  "WHERE \n" +
  "    HOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
  "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID ";

  /**
   * This references the view built by ZONES_ENT_CON_TO_HOST_VIEW.
   */
  public static final String ZONES_ENT_CON_TO_HOST = "T_VIEW_ZONES_ENT_CON_TO_HOST ZONES_ENT_CON_TO_HOST";

  /**
   * Rows hold the host and the zone of the linked port, made unique by DISTINCT.
   */
  public static final String ZONES_ENT_CON_TO_HOST_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tHOST2PORT.PREFIX_ID, \n" +
    "\tHOST2PORT.HOST_ID HOST_ID, \n" +
    "\tPORT2ZONE.ZONE_ID ZONE_ID \n" +
    "FROM \n" +
    // host to port relation
    "T_VIEW_VHOST2PORT HOST2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" + 
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" + 
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" +
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" + 
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" + 
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +

    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" +
    "    HOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and\n"+
    "\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * This references the view built by ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM";

  /**
   * SUBSYSTEM_PREFIX_ID is aliased for the same reason, since PORTS_FROM_OTHEREND_PORT.PREFIX_ID
   * is also selected here. Each row pairs a subsystem and zone with the entity found at the far
   * end of the link.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID SUBSYSTEM_PREFIX_ID,  \n" + 
    "   SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n" + 
    "   PORT2ZONE.ZONE_ID ZONE_ID, \n"+
    "    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, \n"+
    "\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID \n"+
    "FROM \n"+
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n"+
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" +
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
    ") PORTS_FROM_OTHEREND_PORT,\n" +
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" + 
    "    SUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
    "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * This references the view built by ZONE2MEMBER_ENT_CON_TO_SWITCH_VIEW.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SWITCH = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_SWITCH ZONE2MEMBER_ENT_CON_TO_SWITCH";

  /**
   * The entity prefix is aliased SWITCH_PREFIX_ID because the other end's PREFIX_ID is selected in
   * the same list. Two columns named PREFIX_ID would leave the view with duplicate column names.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "    SWITCH2PORT.PREFIX_ID SWITCH_PREFIX_ID, \n" +
    "\t SWITCH2PORT.SWITCH_ID SWITCH_ID, \n" + 
    "    PORT2ZONE.ZONE_ID ZONE_ID, \n" +
    "    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, \n" + 
    "\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID \n" +
    "FROM \n" + 
    // switch to port relation
    "T_VIEW_VSWITCH2PORT SWITCH2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" +
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" +
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" +
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" +
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" + 
    "    SWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
    "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
}
