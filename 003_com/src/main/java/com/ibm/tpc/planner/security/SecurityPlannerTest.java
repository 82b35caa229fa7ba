/*
 * Builds a small storage network by hand, asks SecurityPlannerServiceAPI to advise zoning for it,
 * and prints the result. The network has four hosts with their HBAs and host ports, four storage
 * subsystems and their ports, all held in one PlannerData. Link objects (HBA to host, port to HBA,
 * port to host, port to subsystem) are created from the instances already added and then added
 * themselves. The local value test picks which data paths and policies are set. The policies reach
 * the service inside a Planner_AdviseZoningArgs stored on the plan, and the same policy objects
 * are read back for their violated flags before printAllZoneStuff dumps the zone records the plan
 * then holds.
 */
package com.ibm.tpc.planner.security;

import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_HBA2Host;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2HBA;
import com.ibm.tpc.planner.data.spec.Planner_Port2Host;
import com.ibm.tpc.planner.data.spec.Planner_Port2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_Zone2Port;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet2Zone;

import java.util.Vector;

/**
 * Command-line driver with no fields of its own: all data lives in the PlannerData built inside
 * main, and the int constants serve only to pick a scenario.
 */
public class SecurityPlannerTest {
   /**
    * Scenario selectors compared against test in main. Only SAME_VENDOR_HBA and SAME_CTRL_TYPE
    * have branches of their own, so VANILLA and each other value fall through to the final else,
    * which sets four data paths and no policies.
    */
   public static final int VANILLA = 1;
   public static final int SAME_VENDOR_HBA = 2;
   public static final int MAX_ZONE_MEMBERS = 3;
   public static final int SAME_CTRL_TYPE = 4;
   public static final int ZONE_PER_CLUSTER = 5;
   public static final int ZONE_PER_CTRL = 6;
   public static final int ZONE_PER_CTRL_TYPE = 7;

   /**
    * Prints the zone data held by plan in four groups: zones, zone sets, zone-set-to-zone links
    * and zone-to-port links. Each group relies on the records' toString and is preceded by a gap.
    * It is called after adviseZoning, so it shows whatever zone records the plan carries at that
    * point; an empty array prints only the gap for its group.
    */
   public static void printAllZoneStuff(PlannerData plan)
   {
      // println of "\n" writes two line breaks, leaving a blank line between groups.
      System.out.println("\n");
      Planner_Zone[] prtZones = plan.getAllZones();
      for (int i = 0; i < prtZones.length; i++)
      {
         System.out.println(prtZones[i].toString());
      }

      System.out.println("\n");
      Planner_ZoneSet[] prtZoneSets = plan.getAllZoneSets();
      for (int i = 0; i < prtZoneSets.length; i++)
      {
         System.out.println(prtZoneSets[i].toString());
      }

      System.out.println("\n");
      Planner_ZoneSet2Zone[] prtZoneSetToZones = plan.getAllZoneSet2Zones();
      for (int i = 0; i < prtZoneSetToZones.length; i++) {
         System.out.println(prtZoneSetToZones[i].toString());
      }

      System.out.println("\n");
      Planner_Zone2Port[] prtZone2Ports = plan.getAllZone2Ports();
      for (int i = 0; i < prtZone2Ports.length; i++) {
         System.out.println(prtZone2Ports[i].toString());
      }

   }


   public static void main(String[] args)
   {
      // Single container that every host, HBA, port, subsystem, link, data path and the zoning
      // arguments are added to; it is the only object handed to adviseZoning.
      PlannerData plan = new PlannerData();

      SecurityPlannerServiceAPI sp = null;

      // Construction can throw. On failure the stack trace is printed and the JVM exits, since sp
      // would otherwise stay null and the later adviseZoning call could not run.
      try
      {
         sp = new SecurityPlannerServiceAPI();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.exit(0);
      }

     // Each fabric is a Vector holding one string identifier. The vector is passed as the last
     // argument of each Planner_DataPath, which lets a scenario split its paths between two
     // distinct fabric vectors.
     Vector fabric1 = new Vector();
     fabric1.add("2001000B46E8AE81");

     Vector fabric2 = new Vector();
     fabric2.add("10000060695161C7");

      // Add a few hosts
      Planner_Host host1 = new  Planner_Host(1);
      // IDs follow a positional scheme used throughout: host n owns HBAs n1 and n2, and HBA nm
      // owns ports nm1 and nm2. For example, port 212 is the second port on the first HBA of host
      // 2. Names and WWNs repeat the IDs as strings.
      host1.setName("HOST1");

      Planner_Host host2 = new  Planner_Host(2);
      host2.setName("HOST2");

      Planner_Host host3 = new  Planner_Host(3);
      host3.setName("HOST3");

      Planner_Host host4 = new  Planner_Host(4);
      host4.setName("HOST4");

      plan.add(host1);
      plan.add(host2);
      plan.add(host3);
      plan.add(host4);


      // Vendor IDs are set so that host1 mixes vendors (hba11 is 1, hba12 is 2), while host2 (1,
      // 1), host3 (3, 3) and host4 (2, 2) each use a single vendor. The SAME_VENDOR_HBA scenario
      // draws its paths from host1 and host3, contrasting the mixed and uniform cases.
      Planner_HBA hba11 = new Planner_HBA(11);
      hba11.setWWN("HBA11");
      hba11.setVendorID(1);

      Planner_HBA hba12 = new Planner_HBA(12);
      hba12.setWWN("HBA12");
      hba12.setVendorID(2);

      Planner_HBA hba21 = new Planner_HBA(21);
      hba21.setWWN("HBA21");
      hba21.setVendorID(1);

      Planner_HBA hba22 = new Planner_HBA(22);
      hba22.setWWN("HBA22");
      hba22.setVendorID(1);

      Planner_HBA hba31 = new Planner_HBA(31);
      hba31.setWWN("HBA31");
      hba31.setVendorID(3);

      Planner_HBA hba32 = new Planner_HBA(32);
      hba32.setWWN("HBA32");
      hba32.setVendorID(3);

      Planner_HBA hba41 = new Planner_HBA(41);
      hba41.setWWN("HBA41");
      hba41.setVendorID(2);

      Planner_HBA hba42 = new Planner_HBA(42);
      hba42.setWWN("HBA42");
      hba42.setVendorID(2);

      // The HBAs are added to plan before the link objects that reference them are built and
      // added.
      plan.add(hba11);
      plan.add(hba12);
      plan.add(hba21);
      plan.add(hba22);
      plan.add(hba31);
      plan.add(hba32);
      plan.add(hba41);
      plan.add(hba42);


      // Sixteen host ports, two per HBA, named by the same scheme; port 322, for instance, is the
      // second port of hba32 on host3.
      Planner_Port port111 = new Planner_Port(111);
      port111.setWWN("P111");

      Planner_Port port112 = new Planner_Port(112);
      port112.setWWN("P112");

      Planner_Port port121 = new Planner_Port(121);
      port121.setWWN("P121");

      Planner_Port port122 = new Planner_Port(122);
      port122.setWWN("P122");

      Planner_Port port211 = new Planner_Port(211);
      port211.setWWN("P211");

      Planner_Port port212 = new Planner_Port(212);
      port212.setWWN("P212");

      Planner_Port port221 = new Planner_Port(221);
      port221.setWWN("P221");

      Planner_Port port222 = new Planner_Port(222);
      port222.setWWN("P222");

      Planner_Port port311 = new Planner_Port(311);
      port311.setWWN("P311");

      Planner_Port port312 = new Planner_Port(312);
      port312.setWWN("P312");

      Planner_Port port321 = new Planner_Port(321);
      port321.setWWN("P321");

      Planner_Port port322 = new Planner_Port(322);
      port322.setWWN("P322");

      Planner_Port port411 = new Planner_Port(411);
      port411.setWWN("P411");

      Planner_Port port412 = new Planner_Port(412);
      port412.setWWN("P412");

      Planner_Port port421 = new Planner_Port(421);
      port421.setWWN("P421");

      Planner_Port port422 = new Planner_Port(422);
      port422.setWWN("P422");


      plan.add(port111);
      plan.add(port112);
      plan.add(port121);
      plan.add(port122);
      plan.add(port211);
      plan.add(port212);
      plan.add(port221);
      plan.add(port222);
      plan.add(port311);
      plan.add(port312);
      plan.add(port321);
      plan.add(port322);
      plan.add(port411);
      plan.add(port412);
      plan.add(port421);
      plan.add(port422);


      // Host to HBA
      Planner_HBA2Host hba11Tohost1 = new Planner_HBA2Host(hba11, host1);
      // Each host gets exactly two HBAs. The link objects take the HBA and host instances already
      // added to plan, not their numeric IDs.
      Planner_HBA2Host hba12Tohost1 = new Planner_HBA2Host(hba12, host1);
      Planner_HBA2Host hba21Tohost2 = new Planner_HBA2Host(hba21, host2);
      Planner_HBA2Host hba22Tohost2 = new Planner_HBA2Host(hba22, host2);
      Planner_HBA2Host hba31Tohost3 = new Planner_HBA2Host(hba31, host3);
      Planner_HBA2Host hba32Tohost3 = new Planner_HBA2Host(hba32, host3);
      Planner_HBA2Host hba41Tohost4 = new Planner_HBA2Host(hba41, host4);
      Planner_HBA2Host hba42Tohost4 = new Planner_HBA2Host(hba42, host4);

      // Links are added only after both of their end objects are in plan.
      plan.add(hba11Tohost1);
      plan.add(hba12Tohost1);
      plan.add(hba21Tohost2);
      plan.add(hba22Tohost2);
      plan.add(hba31Tohost3);
      plan.add(hba32Tohost3);
      plan.add(hba41Tohost4);
      plan.add(hba42Tohost4);

      // Host Ports to HBA
      Planner_Port2HBA port111Tohba11 = new Planner_Port2HBA(port111, hba11);
      // Every HBA owns two host ports. Together with the HBA-to-host links, this lets a port be
      // traced to its host through its HBA as well as through the direct Port2Host links below.
      Planner_Port2HBA port112Tohba11 = new Planner_Port2HBA(port112, hba11);
      Planner_Port2HBA port121Tohba12 = new Planner_Port2HBA(port121, hba12);
      Planner_Port2HBA port122Tohba12 = new Planner_Port2HBA(port122, hba12);

      Planner_Port2HBA port211Tohba21 = new Planner_Port2HBA(port211, hba21);
      Planner_Port2HBA port212Tohba21 = new Planner_Port2HBA(port212, hba21);
      Planner_Port2HBA port221Tohba22 = new Planner_Port2HBA(port221, hba22);
      Planner_Port2HBA port222Tohba22 = new Planner_Port2HBA(port222, hba22);

      Planner_Port2HBA port311Tohba31 = new Planner_Port2HBA(port311, hba31);
      Planner_Port2HBA port312Tohba31 = new Planner_Port2HBA(port312, hba31);
      Planner_Port2HBA port321Tohba32 = new Planner_Port2HBA(port321, hba32);
      Planner_Port2HBA port322Tohba32 = new Planner_Port2HBA(port322, hba32);

      Planner_Port2HBA port411Tohba41 = new Planner_Port2HBA(port411, hba41);
      Planner_Port2HBA port412Tohba41 = new Planner_Port2HBA(port412, hba41);
      Planner_Port2HBA port421Tohba42 = new Planner_Port2HBA(port421, hba42);
      Planner_Port2HBA port422Tohba42 = new Planner_Port2HBA(port422, hba42);


      // Sixteen port-to-HBA links, one per host port, so every host port has exactly one owning
      // HBA.
      plan.add(port111Tohba11);
      plan.add(port112Tohba11);
      plan.add(port121Tohba12);
      plan.add(port122Tohba12);
      plan.add(port211Tohba21);
      plan.add(port212Tohba21);
      plan.add(port221Tohba22);
      plan.add(port222Tohba22);
      plan.add(port311Tohba31);
      plan.add(port312Tohba31);
      plan.add(port321Tohba32);
      plan.add(port322Tohba32);
      plan.add(port411Tohba41);
      plan.add(port412Tohba41);
      plan.add(port421Tohba42);
      plan.add(port422Tohba42);

      // One port can be connected to a number of hosts
      Planner_Port2Host port111Tohost1 = new Planner_Port2Host(port111, host1);
      // These direct port-to-host links agree with the HBA chain above: each of the sixteen ports
      // maps to the host whose number leads its ID, so port 321 belongs to host 3.
      Planner_Port2Host port112Tohost1 = new Planner_Port2Host(port112, host1);
      Planner_Port2Host port121Tohost1 = new Planner_Port2Host(port121, host1);
      Planner_Port2Host port122Tohost1 = new Planner_Port2Host(port122, host1);

      Planner_Port2Host port211Tohost2 = new Planner_Port2Host(port211, host2);
      Planner_Port2Host port212Tohost2 = new Planner_Port2Host(port212, host2);
      Planner_Port2Host port221Tohost2 = new Planner_Port2Host(port221, host2);
      Planner_Port2Host port222Tohost2 = new Planner_Port2Host(port222, host2);

      Planner_Port2Host port311Tohost3 = new Planner_Port2Host(port311, host3);
      Planner_Port2Host port312Tohost3 = new Planner_Port2Host(port312, host3);
      Planner_Port2Host port321Tohost3 = new Planner_Port2Host(port321, host3);
      Planner_Port2Host port322Tohost3 = new Planner_Port2Host(port322, host3);

      Planner_Port2Host port411Tohost4 = new Planner_Port2Host(port411, host4);
      Planner_Port2Host port412Tohost4 = new Planner_Port2Host(port412, host4);
      Planner_Port2Host port421Tohost4 = new Planner_Port2Host(port421, host4);
      Planner_Port2Host port422Tohost4 = new Planner_Port2Host(port422, host4);


      // Added after the ports and hosts they join, like the other link groups.
      plan.add(port111Tohost1);
      plan.add(port112Tohost1);
      plan.add(port121Tohost1);
      plan.add(port122Tohost1);
      plan.add(port211Tohost2);
      plan.add(port212Tohost2);
      plan.add(port221Tohost2);
      plan.add(port222Tohost2);
      plan.add(port311Tohost3);
      plan.add(port312Tohost3);
      plan.add(port321Tohost3);
      plan.add(port322Tohost3);
      plan.add(port411Tohost4);
      plan.add(port412Tohost4);
      plan.add(port421Tohost4);
      plan.add(port422Tohost4);

      // The two subsystem types split the four subsystems: SS5 and SS6 are Type1, and SS7 and SS8
      // are Type2. The SAME_CTRL_TYPE scenario draws on both types.
      Planner_Subsystem subsystem5 = new Planner_Subsystem(5);
      subsystem5.setName("SS5");
      subsystem5.setType("Type1");

      Planner_Subsystem subsystem6 = new Planner_Subsystem(6);
      subsystem6.setName("SS6");
      subsystem6.setType("Type1");

      Planner_Subsystem subsystem7 = new Planner_Subsystem(7);
      subsystem7.setName("SS7");
      subsystem7.setType("Type2");

      Planner_Subsystem subsystem8 = new Planner_Subsystem(8);
      subsystem8.setName("SS8");
      subsystem8.setType("Type2");

      plan.add(subsystem5);
      plan.add(subsystem6);
      plan.add(subsystem7);
      plan.add(subsystem8);


      // Storage ports are numbered sk for port k of subsystem s, eight per subsystem, so port 63
      // is the third port of subsystem 6.
      Planner_Port port51 = new Planner_Port(51);
      port51.setWWN("P51");

      Planner_Port port52 = new Planner_Port(52);
      port52.setWWN("P52");

      Planner_Port port53 = new Planner_Port(53);
      port53.setWWN("P53");

      Planner_Port port54 = new Planner_Port(54);
      port54.setWWN("P54");

      Planner_Port port55 = new Planner_Port(55);
      port55.setWWN("P55");

      Planner_Port port56 = new Planner_Port(56);
      port56.setWWN("P56");

      Planner_Port port57 = new Planner_Port(57);
      port57.setWWN("P57");

      Planner_Port port58 = new Planner_Port(58);
      port58.setWWN("P58");

      Planner_Port port61 = new Planner_Port(61);
      port61.setWWN("P61");

      Planner_Port port62 = new Planner_Port(62);
      port62.setWWN("P62");

      Planner_Port port63 = new Planner_Port(63);
      port63.setWWN("P63");

      Planner_Port port64 = new Planner_Port(64);
      port64.setWWN("P64");

      Planner_Port port65 = new Planner_Port(65);
      port65.setWWN("P65");

      Planner_Port port66 = new Planner_Port(66);
      port66.setWWN("P66");

      Planner_Port port67 = new Planner_Port(67);
      port67.setWWN("P67");

      Planner_Port port68 = new Planner_Port(68);
      port68.setWWN("P68");

      Planner_Port port71 = new Planner_Port(71);
      port71.setWWN("P71");

      Planner_Port port72 = new Planner_Port(72);
      port72.setWWN("P72");

      Planner_Port port73 = new Planner_Port(73);
      port73.setWWN("P73");

      Planner_Port port74 = new Planner_Port(74);
      port74.setWWN("P74");

      Planner_Port port75 = new Planner_Port(75);
      port75.setWWN("P75");

      Planner_Port port76 = new Planner_Port(76);
      port76.setWWN("P76");

      Planner_Port port77 = new Planner_Port(77);
      port77.setWWN("P77");

      Planner_Port port78 = new Planner_Port(78);
      port78.setWWN("P78");

      Planner_Port port81 = new Planner_Port(81);
      port81.setWWN("P81");

      Planner_Port port82 = new Planner_Port(82);
      port82.setWWN("P82");

      Planner_Port port83 = new Planner_Port(83);
      port83.setWWN("P83");

      Planner_Port port84 = new Planner_Port(84);
      port84.setWWN("P84");

      Planner_Port port85 = new Planner_Port(85);
      port85.setWWN("P85");

      Planner_Port port86 = new Planner_Port(86);
      port86.setWWN("P86");

      Planner_Port port87 = new Planner_Port(87);
      port87.setWWN("P87");

      Planner_Port port88 = new Planner_Port(88);
      port88.setWWN("P88");

      // Registers the storage ports in plan ahead of their subsystem links. The data paths below
      // refer only to subsystem ports 51, 52, 61, 62, 71 and 72.
      plan.add(port51);
      plan.add(port52);
      plan.add(port53);
      plan.add(port54);
      plan.add(port55);
      plan.add(port56);
      plan.add(port57);
      plan.add(port58);
      plan.add(port61);
      plan.add(port62);
      plan.add(port63);
      plan.add(port64);
      plan.add(port66);
      plan.add(port66);
      plan.add(port67);
      plan.add(port68);
      plan.add(port71);
      plan.add(port72);
      plan.add(port73);
      plan.add(port74);
      plan.add(port77);
      plan.add(port76);
      plan.add(port77);
      plan.add(port78);
      plan.add(port81);
      plan.add(port82);
      plan.add(port83);
      plan.add(port84);
      plan.add(port88);
      plan.add(port86);
      plan.add(port87);
      plan.add(port88);


      // Each storage port is linked to the subsystem whose number leads its ID, giving eight ports
      // per subsystem.
      Planner_Port2Subsystem port51ToSubsystem5 = new Planner_Port2Subsystem(port51, subsystem5);
      Planner_Port2Subsystem port52ToSubsystem5 = new Planner_Port2Subsystem(port52, subsystem5);
      Planner_Port2Subsystem port53ToSubsystem5 = new Planner_Port2Subsystem(port53, subsystem5);
      Planner_Port2Subsystem port54ToSubsystem5 = new Planner_Port2Subsystem(port54, subsystem5);
      Planner_Port2Subsystem port55ToSubsystem5 = new Planner_Port2Subsystem(port55, subsystem5);
      Planner_Port2Subsystem port56ToSubsystem5 = new Planner_Port2Subsystem(port56, subsystem5);
      Planner_Port2Subsystem port57ToSubsystem5 = new Planner_Port2Subsystem(port57, subsystem5);
      Planner_Port2Subsystem port58ToSubsystem5 = new Planner_Port2Subsystem(port58, subsystem5);

      Planner_Port2Subsystem port61ToSubsystem6 = new Planner_Port2Subsystem(port61, subsystem6);
      Planner_Port2Subsystem port62ToSubsystem6 = new Planner_Port2Subsystem(port62, subsystem6);
      Planner_Port2Subsystem port63ToSubsystem6 = new Planner_Port2Subsystem(port63, subsystem6);
      Planner_Port2Subsystem port64ToSubsystem6 = new Planner_Port2Subsystem(port64, subsystem6);
      Planner_Port2Subsystem port65ToSubsystem6 = new Planner_Port2Subsystem(port65, subsystem6);
      Planner_Port2Subsystem port66ToSubsystem6 = new Planner_Port2Subsystem(port66, subsystem6);
      Planner_Port2Subsystem port67ToSubsystem6 = new Planner_Port2Subsystem(port67, subsystem6);
      Planner_Port2Subsystem port68ToSubsystem6 = new Planner_Port2Subsystem(port68, subsystem6);

      Planner_Port2Subsystem port71ToSubsystem7 = new Planner_Port2Subsystem(port71, subsystem7);
      Planner_Port2Subsystem port72ToSubsystem7 = new Planner_Port2Subsystem(port72, subsystem7);
      Planner_Port2Subsystem port73ToSubsystem7 = new Planner_Port2Subsystem(port73, subsystem7);
      Planner_Port2Subsystem port74ToSubsystem7 = new Planner_Port2Subsystem(port74, subsystem7);
      Planner_Port2Subsystem port75ToSubsystem7 = new Planner_Port2Subsystem(port75, subsystem7);
      Planner_Port2Subsystem port76ToSubsystem7 = new Planner_Port2Subsystem(port76, subsystem7);
      Planner_Port2Subsystem port77ToSubsystem7 = new Planner_Port2Subsystem(port77, subsystem7);
      Planner_Port2Subsystem port78ToSubsystem7 = new Planner_Port2Subsystem(port78, subsystem7);

      Planner_Port2Subsystem port81ToSubsystem8 = new Planner_Port2Subsystem(port81, subsystem8);
      Planner_Port2Subsystem port82ToSubsystem8 = new Planner_Port2Subsystem(port82, subsystem8);
      Planner_Port2Subsystem port83ToSubsystem8 = new Planner_Port2Subsystem(port83, subsystem8);
      Planner_Port2Subsystem port84ToSubsystem8 = new Planner_Port2Subsystem(port84, subsystem8);
      Planner_Port2Subsystem port85ToSubsystem8 = new Planner_Port2Subsystem(port85, subsystem8);
      Planner_Port2Subsystem port86ToSubsystem8 = new Planner_Port2Subsystem(port86, subsystem8);
      Planner_Port2Subsystem port87ToSubsystem8 = new Planner_Port2Subsystem(port87, subsystem8);
      Planner_Port2Subsystem port88ToSubsystem8 = new Planner_Port2Subsystem(port88, subsystem8);


      // The port-to-subsystem links go into plan after both the ports and the subsystems are
      // present.
      plan.add(port51ToSubsystem5);
      plan.add(port52ToSubsystem5);
      plan.add(port53ToSubsystem5);
      plan.add(port54ToSubsystem5);
      plan.add(port55ToSubsystem5);
      plan.add(port56ToSubsystem5);
      plan.add(port57ToSubsystem5);
      plan.add(port58ToSubsystem5);
      plan.add(port61ToSubsystem6);
      plan.add(port62ToSubsystem6);
      plan.add(port63ToSubsystem6);
      plan.add(port64ToSubsystem6);
      plan.add(port66ToSubsystem6);
      plan.add(port66ToSubsystem6);
      plan.add(port67ToSubsystem6);
      plan.add(port68ToSubsystem6);
      plan.add(port71ToSubsystem7);
      plan.add(port72ToSubsystem7);
      plan.add(port73ToSubsystem7);
      plan.add(port74ToSubsystem7);
      plan.add(port77ToSubsystem7);
      plan.add(port76ToSubsystem7);
      plan.add(port77ToSubsystem7);
      plan.add(port78ToSubsystem7);
      plan.add(port81ToSubsystem8);
      plan.add(port82ToSubsystem8);
      plan.add(port83ToSubsystem8);
      plan.add(port84ToSubsystem8);
      plan.add(port88ToSubsystem8);
      plan.add(port86ToSubsystem8);
      plan.add(port87ToSubsystem8);
      plan.add(port88ToSubsystem8);

      /*
       * ------------ SET POLICIES ------------
       */

      //------ Guidance Policies ---------

      // Assign unique ID to Guidance policies
      Planner_Policy policy1 = new Planner_Policy(1);
      Planner_Policy policy2 = new Planner_Policy(2);
      Planner_Policy policy3 = new Planner_Policy(3);


      //------ Validation Policies --------

      // Assign unique ID to Validation policies
      Planner_Policy policy51 = new Planner_Policy(51);
      Planner_Policy policy52 = new Planner_Policy(52);
      Planner_Policy policy53 = new Planner_Policy(53);

      /*
       * ------------ SET DATAPATHS ------------
       */

      // Assign ID to Our volume
      Planner_Policy guidancePolicy = null;
      // Both stay null unless a scenario branch sets them. The else branch leaves both null, so
      // the checks after adviseZoning print no policy lines there, and the null values are what go
      // into the zoning arguments.
      Planner_Policy[] validationPolicies = null;
      // One volume object is shared by every data path in each scenario.
      Planner_StorageVolume volume = new Planner_StorageVolume(1);

      // With ZONE_PER_CTRL_TYPE (7), test matches neither SAME_VENDOR_HBA (2) nor SAME_CTRL_TYPE
      // (4). The final else therefore runs: four paths, all on fabric1, from host1's port111 and
      // port112 and host2's port211 and port212 to subsystem ports 51 and 52.
      int test = ZONE_PER_CTRL_TYPE;

      // To run another scenario, change the value assigned to test above; no argument from args is
      // read.
      if (test == SAME_VENDOR_HBA) {
       // Form a data path
       Planner_DataPath dp1 = new Planner_DataPath(port111, port51, volume, 1, fabric1);
       // The arguments are host port, storage port, volume, a number and the fabric vector. Here
       // host1's four ports (on HBAs of vendors 1 and 2) reach port51 and port52, and host3's four
       // ports (both HBAs vendor 3) do the same. Paths are spread across fabric1 and fabric2.
       Planner_DataPath dp2 = new Planner_DataPath(port112, port51, volume, 2, fabric1);
       Planner_DataPath dp3 = new Planner_DataPath(port121, port51, volume, 3, fabric1);
       Planner_DataPath dp4 = new Planner_DataPath(port122, port51, volume, 4, fabric2);

       Planner_DataPath dp5 = new Planner_DataPath(port111, port52, volume, 5, fabric2);
       Planner_DataPath dp6 = new Planner_DataPath(port112, port52, volume, 6, fabric2);
       Planner_DataPath dp7 = new Planner_DataPath(port121, port52, volume, 7, fabric2);
       Planner_DataPath dp8 = new Planner_DataPath(port122, port52, volume, 8, fabric2);

       Planner_DataPath dp9 = new Planner_DataPath(port311, port51, volume, 9, fabric1);
       Planner_DataPath dp10 = new Planner_DataPath(port312, port51, volume, 10, fabric1);
       Planner_DataPath dp11 = new Planner_DataPath(port321, port51, volume, 11, fabric1);
       Planner_DataPath dp12 = new Planner_DataPath(port322, port51, volume, 12, fabric1);

       Planner_DataPath dp13 = new Planner_DataPath(port311, port52, volume, 13, fabric2);
       Planner_DataPath dp14 = new Planner_DataPath(port312, port52, volume, 13, fabric2);
       Planner_DataPath dp15 = new Planner_DataPath(port321, port52, volume, 14, fabric2);
       Planner_DataPath dp16 = new Planner_DataPath(port322, port52, volume, 15, fabric2);

       // Add it to the group of datapaths
       // All performance analysis/validation uses data in this group
       plan.add(dp1);
       plan.add(dp2);
       plan.add(dp3);
       plan.add(dp4);
       plan.add(dp5);
       plan.add(dp6);
       plan.add(dp7);
       plan.add(dp8);
       plan.add(dp9);
       plan.add(dp10);
       plan.add(dp11);
       plan.add(dp12);
       plan.add(dp13);
       plan.add(dp14);
       plan.add(dp15);
       plan.add(dp16);

         // Only the SAME VENDOR HBA check (51) runs as validation, together with guidance policy
         // 1. These new objects are the ones whose violated flags are printed afterwards.
         validationPolicies = new Planner_Policy[1];
         validationPolicies[0] = new Planner_Policy(51);
         guidancePolicy = new Planner_Policy(1);
      }



      else if (test == SAME_CTRL_TYPE) {
       // Form a data path
       Planner_DataPath dp1 = new Planner_DataPath(port111, port51, volume, 1, fabric1);
       // host1's port111 (hba11, vendor 1) and port121 (hba12, vendor 2) each reach two ports on
       // each of SS5 and SS6 (Type1) and SS7 (Type2), all on fabric1. As a result, every host port
       // in this scenario sees both subsystem types.
       Planner_DataPath dp2 = new Planner_DataPath(port111, port52, volume, 2, fabric1);
       Planner_DataPath dp3 = new Planner_DataPath(port111, port61, volume, 3, fabric1);
       Planner_DataPath dp4 = new Planner_DataPath(port111, port62, volume, 4, fabric1);
       Planner_DataPath dp5 = new Planner_DataPath(port111, port71, volume, 5, fabric1);
       Planner_DataPath dp6 = new Planner_DataPath(port111, port72, volume, 6, fabric1);
       Planner_DataPath dp7 = new Planner_DataPath(port121, port51, volume, 7, fabric1);
       Planner_DataPath dp8 = new Planner_DataPath(port121, port52, volume, 8, fabric1);
       Planner_DataPath dp9 = new Planner_DataPath(port121, port61, volume, 9, fabric1);
       Planner_DataPath dp10 = new Planner_DataPath(port121, port62, volume, 10, fabric1);
       Planner_DataPath dp11 = new Planner_DataPath(port121, port71, volume, 11, fabric1);
       Planner_DataPath dp12 = new Planner_DataPath(port121, port72, volume, 12, fabric1);

       // Add it to the group of datapaths
       // All performance analysis/validation uses data in this group
       plan.add(dp1);
       plan.add(dp2);
       plan.add(dp3);
       plan.add(dp4);
       plan.add(dp5);
       plan.add(dp6);
       plan.add(dp7);
       plan.add(dp8);
       plan.add(dp9);
       plan.add(dp10);
       plan.add(dp11);
       plan.add(dp12);

         // Two validation policies, SAME CTRL TYPE (52) then SAME VENDOR HBA (51), are checked,
         // and their results print in that array order. guidancePolicy stays null in this branch,
         // so no guidance line is printed.
         validationPolicies = new Planner_Policy[2];
         validationPolicies[0] = new Planner_Policy(52);
         validationPolicies[1] = new Planner_Policy(51);
      }

      else {
         // Form a data path
         Planner_DataPath dp1 = new Planner_DataPath(port111, port51, volume, 1, fabric1);
         // Each path pairs one host port with port51 or port52 of subsystem 5 on fabric1. Both
         // host1 (mixed vendors) and host2 (one vendor) take part, while no policy is set.
         Planner_DataPath dp2 = new Planner_DataPath(port112, port52, volume, 2, fabric1);
         Planner_DataPath dp3 = new Planner_DataPath(port211, port51, volume, 3, fabric1);
         Planner_DataPath dp4 = new Planner_DataPath(port212, port52, volume, 4, fabric1);

         // Add it to the group of datapaths
         // All performance analysis/validation uses data in this group
         plan.add(dp1);
         plan.add(dp2);
         plan.add(dp3);
         plan.add(dp4);
      }


      // Any exception from building the arguments through the final printing is caught and its
      // stack trace printed, after which main returns normally.
      try
      {
         /*
          * ------------ START THE ZONING TEST ------------
          */
          Planner_AdviseZoningArgs input = new Planner_AdviseZoningArgs(guidancePolicy, validationPolicies, "1234", false, "newZone");

          // adviseZoning receives only plan, so the arguments must be attached to it first. The
          // guidance and validation policy objects travel inside these arguments, and the
          // remaining positional values "1234", false and "newZone" are passed unchanged.
          plan.setAdviseZoningArgs(input);
         sp.adviseZoning(plan);


         /*
          * ------------ CHECK THE RESULT ------------
          */
         System.out.println("\n--------------------------------");

         // The policy objects read here are the same instances passed in through input, so
         // isViolated reports whatever adviseZoning left set on them.
         if (null != guidancePolicy)
         {
            System.out.println ("Guidance policy violated = " + guidancePolicy.isViolated());
         }

         if (null != validationPolicies)
         {
            // Loops over the array in its built order, one printed line per validation policy.
            for (int i = 0; i < validationPolicies.length; i++)
            {
               // getPolicyID is mapped back to a readable label. In the SAME_CTRL_TYPE scenario
               // this prints "SAME CTRL TYPE" and then "SAME VENDOR HBA", each followed by its
               // violated flag.
               System.out.println ("Validation policy: " + getPolicyName(validationPolicies[i].getPolicyID()) + " violated = " + validationPolicies[i].isViolated());
            }
         }

         // Runs in every scenario, including the else branch where no policy is passed.
         printAllZoneStuff(plan);

      } catch (Exception e)
      {
         e.printStackTrace();
      }

   }

   /**
    * Maps validation policy IDs 51 to 54 to printable labels. Any other ID, including the guidance
    * IDs 1 to 3, yields "INVALID"; for example, ID 52 returns "SAME CTRL TYPE" and ID 2 returns
    * "INVALID".
    */
   private static String getPolicyName (int index) {
      switch(index) {
         case 51:
            return "SAME VENDOR HBA";
         case 52:
            return "SAME CTRL TYPE";
         case 53:
            return "MAX ZONE MEMBERS";
         case 54:
            return "MAX ZONES FABRIC";
         default:
            return "INVALID";
      }
   }
}
