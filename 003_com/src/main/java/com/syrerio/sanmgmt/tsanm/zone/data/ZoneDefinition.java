package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * In-memory model of a zoning configuration: four entity lists (zone sets, zones, members,
 * aliases) plus four link tables that join them by name. Links hold names rather than object
 * references, so renaming an entity without rewriting its links leaves them dangling, and every
 * lookup through a link re-resolves the name with a linear scan.
 */
public class ZoneDefinition implements Serializable, Cloneable {

   static final long serialVersionUID = 7902029858130148138L;
   private String version = "${version}";

   protected ArrayList<ZoneSet> zonesets;
   protected ArrayList<Zone> zones;
   protected ArrayList<ZoneMember> members;
   protected ArrayList<ZoneAlias> aliases;

   protected ArrayList<ZoneSet2Zone> zoneset2zone;
   protected ArrayList<Zone2ZoneMember> zone2member;
   protected ArrayList<Zone2ZoneAlias> zone2alias;
   protected ArrayList<ZoneAlias2ZoneMember> alias2member;

   private String activeZoneSet = null;
   private String lastActiveZoneSet = null;

   private boolean guiCreated = false;
   private ZoneDefinition actCopyOfActZS = null;

   static final String className = ZoneDefinition.class.getName();
 
   public ZoneDefinition() {
      zonesets = new ArrayList<ZoneSet>();
      zones = new ArrayList<Zone>();
      members = new ArrayList<ZoneMember>();
      aliases = new ArrayList<ZoneAlias>();

      zoneset2zone = new ArrayList<ZoneSet2Zone>();
      zone2member = new ArrayList<Zone2ZoneMember>();
      zone2alias = new ArrayList<Zone2ZoneAlias>();
      alias2member = new ArrayList<ZoneAlias2ZoneMember>();
   }

   /**
    * Creates a copy of this zone definition. The lists are copied, their
    * elements are shared with this instance.
    * 
    * @return Clone of this object.
    */
   public synchronized Object clone() {

      try {
         ZoneDefinition z = (ZoneDefinition) super.clone();

         z.zonesets = (ArrayList<ZoneSet>) zonesets.clone();
         z.zones = (ArrayList<Zone>) zones.clone();
         z.members = (ArrayList<ZoneMember>) members.clone();
         z.aliases = (ArrayList<ZoneAlias>) aliases.clone();
         z.zoneset2zone = (ArrayList<ZoneSet2Zone>) zoneset2zone.clone();
         z.zone2member = (ArrayList<Zone2ZoneMember>) zone2member.clone();
         z.zone2alias = (ArrayList<Zone2ZoneAlias>) zone2alias.clone();
         z.alias2member = (ArrayList<ZoneAlias2ZoneMember>) alias2member.clone();

         return z;

      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }
   }

   public String toString() {
      String zd = null;
      zd = new String();
      ZoneMember tempMem;
      // An empty definition prints a fixed message. Link tables are not checked, so links without
      // entities print nothing.
      if (zonesets.size() <= 0 && zones.size() <= 0 && members.size() <= 0 && aliases.size() <= 0) {
         zd = zd.concat("\nNothing present in the Zone Definition\n");
      } else {
         zd = zd.concat("\n\n===========================================================");

         zd = zd.concat("\nZone Definition members:\n");

         zd = zd.concat("\n\tZoneSets:\n");
         ZoneSet zsArray[] = zonesets.toArray(new ZoneSet[0]);
         for (int i = 0; i < zsArray.length; i++) {
            zd = zd.concat("\t\t" + zsArray[i].getName() + "\n");
         }

         zd = zd.concat("\n\tActive ZoneSet:\n");
         if (activeZoneSet != null) {
            zd = zd.concat("\t\t" + activeZoneSet + "\n");
         }

         zd = zd.concat("\n\tZones:\n");
         Zone zArray[] = zones.toArray(new Zone[0]);
         for (int i = 0; i < zArray.length; i++) {
            zd = zd.concat("\t\t" + zArray[i].getName() + "; " + zArray[i].getVendorType() + "\n");
            Enumeration e = zArray[i].getParameterNames();
            while (e.hasMoreElements()) {
               String name = (String) e.nextElement();
               zd = zd.concat("\t\t\tParameter: " + name + ", "
                     + zArray[i].getParameterValue(name) + "\n");
            }
         }

         zd = zd.concat("\n\tZoneAliases:\n");
         ZoneAlias zaArray[] = aliases.toArray(new ZoneAlias[0]);
         for (int i = 0; i < zaArray.length; i++) {
            zd = zd.concat("\t\t" + zaArray[i].getName() + "\n");
         }

         zd = zd.concat("\n\tZoneMembers:\n");
         ZoneMember zmArray[] = members.toArray(new ZoneMember[0]);
         for (int i = 0; i < zmArray.length; i++) {
            zd = zd.concat("\t\t" + zmArray[i].getName() + "; " + zmArray[i].getType() + "\n");

         }

         zd = zd.concat("\n\nZone Definition relationships:\n");
         for (int i = 0; i < zsArray.length; i++) {
            String zs = zsArray[i].getName();
            if ((activeZoneSet != null) && (zs.equals(activeZoneSet))) {
               zd = zd.concat("\n\tActive ZoneSet: " + zs + "\n");
            } else {
               zd = zd.concat("\n\tZoneSet: " + zs + "\n");
            }

            ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);
            for (int j = 0; j < zs2zArray.length; j++) {
               if (zs2zArray[j].getZoneSetName().equals(zsArray[i].getName())) {
                  zd = zd.concat("\t\tZone: " + zs2zArray[j].getZoneName() + "; "
                        + zs2zArray[j].getZoneVendorType() + "\n");
                  // Throws NullPointerException if a link names a zone that is not in the zones
                  // list.
                  Zone thisZone = getZone(zs2zArray[j].getZoneName(), zs2zArray[j]
                        .getZoneVendorType());
                  Enumeration e = thisZone.getParameterNames();
                  while (e.hasMoreElements()) {
                     String name = (String) e.nextElement();
                     zd = zd.concat("\t\t\tParameter: " + name + ", "
                           + thisZone.getParameterValue(name) + "\n");
                  }

                  Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
                  for (int k = 0; k < z2zaArray.length; k++) {
                     if (z2zaArray[k].getZoneName().equals(zs2zArray[j].getZoneName())) {
                        zd = zd.concat("\t\t\tZoneAlias: " + z2zaArray[k].getZoneAliasName()
                              + "\n");
                        ZoneAlias2ZoneMember za2zmArray[] = alias2member
                              .toArray(new ZoneAlias2ZoneMember[0]);
                        for (int l = 0; l < za2zmArray.length; l++) {
                           if (za2zmArray[l].getZoneAliasName().equals(
                                 z2zaArray[k].getZoneAliasName())) {
                              // getZoneMember can return null for a dangling link, which would
                              // throw here.
                              tempMem = getZoneMember(za2zmArray[l].getZoneMemberName(),
                                    za2zmArray[l].getZoneMemberType());
                              zd = zd.concat("\t\t\t\tZoneMember: " + tempMem.getName() + "; "
                                    + tempMem.getType() + "\n");
                           }
                        }
                     }
                  }
                  Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
                  for (int k = 0; k < z2zmArray.length; k++) {
                     if (z2zmArray[k].getZoneName().equals(zs2zArray[j].getZoneName())) {
                        tempMem = getZoneMember(z2zmArray[k].getZoneMemberName(), z2zmArray[k]
                              .getZoneMemberType());
                        zd = zd.concat("\t\t\tZoneMember: " + tempMem.getName() + "; "
                              + tempMem.getType() + "\n");
                     }
                  }
               }
            }
         }

         for (int i = 0; i < zArray.length; i++) {
            // Orphaned zones with content are listed after the zone sets; empty orphaned zones are
            // left out.
            if (isOrphaned(zArray[i]) && !isEmpty(zArray[i])) {
               zd = zd.concat("\n\tZone: " + zArray[i].getName() + "; " + zArray[i].getVendorType()
                     + "\n");
               Enumeration e = zArray[i].getParameterNames();
               while (e.hasMoreElements()) {
                  String name = (String) e.nextElement();
                  zd = zd.concat("\t\tParameter: " + name + ", "
                        + zArray[i].getParameterValue(name) + "\n");
               }

               Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
               for (int k = 0; k < z2zaArray.length; k++) {
                  if (z2zaArray[k].getZoneName().equals(zArray[i].getName())) {
                     zd = zd.concat("\t\tZoneAlias: " + z2zaArray[k].getZoneAliasName() + "\n");
                     ZoneAlias2ZoneMember za2zmArray[] = alias2member
                           .toArray(new ZoneAlias2ZoneMember[0]);
                     for (int l = 0; l < za2zmArray.length; l++) {
                        if (za2zmArray[l].getZoneAliasName().equals(
                              z2zaArray[k].getZoneAliasName())) {
                           tempMem = getZoneMember(za2zmArray[l].getZoneMemberName(),
                                 za2zmArray[l].getZoneMemberType());
                           zd = zd.concat("\t\t\tZoneMember: " + tempMem.getName() + "; "
                                 + tempMem.getType() + "\n");
                        }
                     }
                  }
               }
               Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
               for (int k = 0; k < z2zmArray.length; k++) {
                  if (z2zmArray[k].getZoneName().equals(zArray[i].getName())) {
                     tempMem = getZoneMember(z2zmArray[k].getZoneMemberName(), z2zmArray[k]
                           .getZoneMemberType());
                     zd = zd.concat("\t\tZoneMember: " + tempMem.getName() + "; "
                           + tempMem.getType() + "\n");
                  }
               }
            }
         }

         for (int i = 0; i < zaArray.length; i++) {
            if (isOrphaned(zaArray[i]) && !isEmpty(zaArray[i])) {
               zd = zd.concat("\n\tZoneAlias: " + zaArray[i].getName() + "\n");

               ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
               for (int l = 0; l < za2zmArray.length; l++) {
                  if (za2zmArray[l].getZoneAliasName().equals(zaArray[i].getName())) {
                     tempMem = getZoneMember(za2zmArray[l].getZoneMemberName(), za2zmArray[l]
                           .getZoneMemberType());
                     zd = zd.concat("\t\tZoneMember: " + tempMem.getName() + "; "
                           + tempMem.getType() + "\n");
                  }
               }
            }
         }
         zd = zd.concat("===========================================================\n\n");
      }
      return zd;
   }

   ///////////////////////////////////////
   //
   // Zone Sets
   //
   /////////////////////////////////////// 

   public void addZoneSets(ZoneSet[] zonesets) {
      for (int i = 0; i < zonesets.length; i++) {
         addZoneSet(zonesets[i]);
      }
   }

   public void addZoneSet(ZoneSet zoneset) {
      if (zoneset != null) {
         boolean zonesetAdded = false;
         // Re-adding an equal zone set replaces the stored instance only when the new one is
         // flagged. Otherwise the existing instance is kept and the argument is discarded.
         // Remove-then-add moves the entry to the end of the list.
         if (!zonesets.contains(zoneset)) {
            zonesets.add(zoneset);
            zonesetAdded = true;
         } else if (zoneset.isFlagged()) {
            zonesets.remove(zoneset);
            zonesets.add(zoneset);
            zonesetAdded = true;
         }
         // Restores the active status lost in deleteZoneSet: when a zone set with the remembered
         // name comes back while nothing else is active, it becomes active again.
         if (zonesetAdded && activeZoneSet == null && lastActiveZoneSet != null
               && lastActiveZoneSet.equals(zoneset.getName())) {
            activeZoneSet = zoneset.getName();
            lastActiveZoneSet = null;
         }
      }
      return;
   }

   /**
    * @return return a copy of the active zone set.
    */
   public ZoneDefinition getActCopyOfActZS() {
      if (actCopyOfActZS == null) {
         return new ZoneDefinition();
      }
      return actCopyOfActZS;
   }

   public void setActCopyOfActZS(ZoneDefinition actCopyOfActZS) {
      this.actCopyOfActZS = actCopyOfActZS;
   }

   public ZoneSet[] getZoneSets() {
      return zonesets.toArray(new ZoneSet[0]);
   }

   public ZoneSet[] getZoneSets(Zone zone) {
      ArrayList<ZoneSet> zonesets = new ArrayList<ZoneSet>();

      if (zone != null) {
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);
         for (int i = 0; i < zs2zArray.length; i++) {
            if (zs2zArray[i].getZoneName().equals(zone.getName())) {
               zonesets.add(getZoneSet(zs2zArray[i].getZoneSetName()));
            }
         }
      }

      return zonesets.toArray(new ZoneSet[0]);
   }

   public ZoneSet getZoneSet(String zsName) {

      if (zsName != null) {
         ZoneSet zsArray[] = zonesets.toArray(new ZoneSet[0]);
         for (int i = 0; i < zsArray.length; i++) {
            if (zsArray[i].getName().equals(zsName))
               return zsArray[i];
         }
      }

      return null;
   }

   public void deleteZoneSets(ZoneSet[] zsArray) {
      for (int i = 0; i < zsArray.length; i++) {
         deleteZoneSet(zsArray[i]);
      }

   }

   public void deleteZoneSet(ZoneSet zs) {
	   
      if (zs != null) {

         // Moves the active name into lastActiveZoneSet so that addZoneSet can reactivate a zone
         // set with the same name later. Zones linked to this set are unlinked, but the zones
         // themselves stay in the definition.
         if (activeZoneSet != null && (activeZoneSet.equals(zs.getName()))) {
            activeZoneSet = null;
            lastActiveZoneSet = zs.getName();
         }
         zonesets.remove(zs);
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);

         for (int j = 0; j < zs2zArray.length; j++) {
            if (zs2zArray[j].getZoneSetName().equals(zs.getName())) {
               // This lookup result is never used; removing the link is the only effect of the
               // loop.
               Zone z = getZone(zs2zArray[j].getZoneName(), zs2zArray[j].getZoneVendorType());

               zoneset2zone.remove(zs2zArray[j]);
            }// end if
         }// end for : zs2zArray.length

      }// end if: zs != null
   }

   /**
    * Activate given ZoneSet by adding if necessary to ZoneDefinition and
    * updating active ZoneSet name.
    * 
    * @param zoneSet
    */
   public void activateZoneSet(ZoneSet zoneSet) {
      if (zoneSet != null) {
         addZoneSet(zoneSet);
         activeZoneSet = zoneSet.getName();
         lastActiveZoneSet = null;
      }
   }

   public void deactivateZoneSet() {
      activeZoneSet = null;
      lastActiveZoneSet = null;
   }

   /**
    * Deactivate given zoneSet within ZoneDefinition if found to be active.
    * 
    * @param zoneSet
    */
   public void deactivateZoneSet(ZoneSet zoneSet) {
      if (zoneSet != null) {
         if (activeZoneSet != null && activeZoneSet.equals(zoneSet.getName())) {
            activeZoneSet = null;
            lastActiveZoneSet = null;
         }
      }
   }

   public ZoneSet getActiveZoneSet() {
      if (activeZoneSet != null) {
         return getZoneSet(activeZoneSet);
      } else {
         return null;
      }
   }

   // private checks
   private boolean isEmpty(ZoneSet zoneSet) {
      String methodName = "isEmpty(zoneset)";
      boolean empty = true;

      if (zoneSet != null) {
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);
         for (int j = 0; j < zs2zArray.length; j++) {
            if (zs2zArray[j].getZoneSetName().equals(zoneSet.getName())) {
               empty = false;
               break;
            }
         }
      } else {
         empty = false;
      }

      return empty;
   }

   ///////////////////////////////////////
   //
   // Zones
   //
   /////////////////////////////////////// 

   public void addZones(Zone[] zones) {
      for (int i = 0; i < zones.length; i++) {
         addZone(zones[i]);
      }

   }

   public void addZone(Zone zone) {
      if (zone != null) {
         if (!zones.contains(zone)) {
            zones.add(zone);
         } else if (zone.isFlagged()) {
            zones.remove(zone);
            zones.add(zone);
         }
      }
      return;
   }

   public void addZone(ZoneSet zoneset, Zone zone) {
      if ((zoneset != null) && (zone != null)) {
         addZoneSet(zoneset);
         addZone(zone);

         ZoneSet2Zone zs2z = new ZoneSet2Zone(zoneset.getName(), zone.getName(), zone
               .getVendorType());
         if (!zoneset2zone.contains(zs2z)) {
            zoneset2zone.add(zs2z);
         }
      }

      return;
   }

   public void removeZone(ZoneSet zoneset, Zone zone) {
      if ((zoneset != null) && (zone != null)) {
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);

         for (int j = 0; j < zs2zArray.length; j++) {
            if ((zs2zArray[j].getZoneSetName().equals(zoneset.getName()))
                  && (zs2zArray[j].getZoneName().equals(zone.getName()))) {
               ZoneSet zs = getZoneSet(zs2zArray[j].getZoneSetName());

               zoneset2zone.remove(zs2zArray[j]);

               // Removing the last zone of a zone set deletes the set itself. If that set was
               // active, it goes to lastActiveZoneSet through deleteZoneSet.
               if (isEmpty(zs)) {
                  deleteZoneSet(zs);
               }
            }
         }
      }
   }

   /**
    * Removes the zone from the parent zone set. Returns a list of any empty
    * zone sets. If the zone set becomes empty, it becomes dissasociated from
    * this zone definition.
    * 
    * @param zoneset
    * @param zone
    * @return List of empty zone sets.
    */
   public ZoneSet[] removeZoneAndReturnDeletedZoneSets(ZoneSet zoneset, Zone zone) {
      ArrayList deletedZoneSets = new ArrayList();

      if ((zoneset != null) && (zone != null)) {
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);

         for (int j = 0; j < zs2zArray.length; j++) {
            if ((zs2zArray[j].getZoneSetName().equals(zoneset.getName()))
                  && (zs2zArray[j].getZoneName().equals(zone.getName()))) {
               ZoneSet zs = getZoneSet(zs2zArray[j].getZoneSetName());

               zoneset2zone.remove(zs2zArray[j]);

               if (isEmpty(zs)) {
                  // Each zone set is reported once, even when several links to it are removed in
                  // the same call.
                  if (!deletedZoneSets.contains(zs)) {
                     deletedZoneSets.add(zs);
                  }
                  deleteZoneSet(zs);
               }

            }
         }
      }

      return (ZoneSet[]) deletedZoneSets.toArray(new ZoneSet[0]);
   }

   public Zone[] getZones() {
      return zones.toArray(new Zone[0]);
   }

   public Zone getZone(String name) {
      if (name != null) {
         Zone[] zoneArray = zones.toArray(new Zone[0]);
         for (int i = 0; i < zoneArray.length; i++) {
            // This overload only finds zones whose vendor type is 1. Use getZone(name, vendorType)
            // for zones of any other type.
            if (zoneArray[i].getName().equals(name) && zoneArray[i].getVendorType() == 1)
               return zoneArray[i];
         }
      }
      return null;
   }

   public Zone getZone(String name, short vendorType) {
      if (name != null) {
         Zone[] zoneArray = zones.toArray(new Zone[0]);
         for (int i = 0; i < zoneArray.length; i++) {
            if (zoneArray[i].getName().equals(name) && zoneArray[i].getVendorType() == vendorType)
               return zoneArray[i];
         }
      }
      return null;
   }

   public Zone[] getZones(ZoneSet zoneset) {
      ArrayList zones = new ArrayList();

      if (zoneset != null) {
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);
         for (int i = 0; i < zs2zArray.length; i++) {
            if (zs2zArray[i].getZoneSetName().equals(zoneset.getName())) {
               zones.add(getZone(zs2zArray[i].getZoneName(), zs2zArray[i].getZoneVendorType()));
            }
         }
      }
      return (Zone[]) zones.toArray(new Zone[0]);
   }

   public Zone[] getZones(ZoneAlias alias) {
      ArrayList zones = new ArrayList();

      if (alias != null) {
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int i = 0; i < z2zaArray.length; i++) {
            if (z2zaArray[i].getZoneAliasName().equals(alias.getName())) {
               zones.add(getZone(z2zaArray[i].getZoneName(), z2zaArray[i].getZoneVendorType()));
            }
         }
      }
      return (Zone[]) zones.toArray(new Zone[0]);
   }

   public Zone[] getZones(ZoneMember member) {
      ArrayList zones = new ArrayList();
      if (member != null) {
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
         for (int i = 0; i < z2zmArray.length; i++) {
            if (z2zmArray[i].getZoneMemberName().equalsIgnoreCase(member.getName())
                  && z2zmArray[i].getZoneMemberType() == member.getType()) {
               zones.add(getZone(z2zmArray[i].getZoneName(), z2zmArray[i].getZoneVendorType()));
            }
         }
      }

      return (Zone[]) zones.toArray(new Zone[0]);
   }

   public void deleteZones(Zone[] zoneArray) {
      for (int i = 0; i < zoneArray.length; i++) {
         deleteZone(zoneArray[i]);
      }
   }

   public void deleteZone(Zone zone) {
      String methodName = "deleteZone";
      if (zone != null) {
         zones.remove(zone);
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);

         for (int j = 0; j < zs2zArray.length; j++) {
            if (zs2zArray[j].getZoneName().equals(zone.getName())) {
               ZoneSet zs = getZoneSet(zs2zArray[j].getZoneSetName());

               zoneset2zone.remove(zs2zArray[j]);

            // A zone set left with no zones is deleted in the same pass. Later iterations can then
            // get null from getZoneSet for that set; isEmpty(null) is false, so the null is
            // ignored.
            if (isEmpty(zs)) {
                 deleteZoneSet(zs);
              }
            }// end if
         }// end for : zs2zArray.length

         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int j = 0; j < z2zaArray.length; j++) {
            if (z2zaArray[j].getZoneName().equals(zone.getName())) {
               // The alias found here is never used: removing a zone unlinks its aliases but keeps
               // them as entities, even if they are now orphaned.
               ZoneAlias za = getZoneAlias(z2zaArray[j].getZoneAliasName());
               zone2alias.remove(z2zaArray[j]);
            }
         }
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
         for (int j = 0; j < z2zmArray.length; j++) {
            if (z2zmArray[j].getZoneName().equals(zone.getName())) {
               ZoneMember zm = getZoneMember(z2zmArray[j].getZoneMemberName(), z2zmArray[j]
                     .getZoneMemberType());
               zone2member.remove(z2zmArray[j]);
               // A member is deleted only once no zone and no alias links it. deleteMember can in
               // turn delete zones and aliases that it leaves empty.
               if (isOrphaned(zm)) {
                  deleteMember(zm);
               }
            }
         }
      }
   }

   /**
    * @return Each ZoneSet element that became empty after Zone deletion was
    *         returned in this array, if any. If no deleted ZoneSets occurred,
    *         then an array of length zero is returned.
    */
   public ZoneSet[] deleteZoneAndReturnDeletedZoneSets(Zone zone) {
      ArrayList deletedZoneSets = new ArrayList();
      // The list is passed into deleteZone so the zone sets it empties can be gathered across
      // several calls without duplicates.
      deleteZone(zone, deletedZoneSets);
      return (ZoneSet[]) deletedZoneSets.toArray(new ZoneSet[0]);
   }

   /**
    * @return Each ZoneSet element that became empty after Zone deletion was
    *         returned in this array, if any. If no deleted ZoneSets occurred,
    *         then an array of length zero is returned.
    */
   public ZoneSet[] deleteZonesAndReturnDeletedZoneSets(Zone zoneArray[]) {
      ArrayList deletedZoneSets = new ArrayList();
      for (int i = 0; i < zoneArray.length; i++) {
         deleteZone(zoneArray[i], deletedZoneSets);
      }
      return (ZoneSet[]) deletedZoneSets.toArray(new ZoneSet[0]);
   }

   /**
    * Each ZoneSet element that became empty after any Zone deletions will be
    * added to the deletedZoneSets parameter if the empty ZoneSet was not
    * already in deletedZoneSets.
    */
   public void deleteZone(Zone zone, ArrayList deletedZoneSets) {
      if (zone != null) {
         zones.remove(zone);
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);

         for (int j = 0; j < zs2zArray.length; j++) {
            if (zs2zArray[j].getZoneName().equals(zone.getName())) {
               ZoneSet zs = getZoneSet(zs2zArray[j].getZoneSetName());

               zoneset2zone.remove(zs2zArray[j]);

               // Same rule as removeZoneAndReturnDeletedZoneSets: each emptied set is recorded
               // once, then deleted.
               if (isEmpty(zs)) {
                  if (!deletedZoneSets.contains(zs)) {
                     deletedZoneSets.add(zs);
                  }
                  deleteZoneSet(zs);
               }
			}// end if
		}// end for : zs2zArray.length

         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int j = 0; j < z2zaArray.length; j++) {
            if (z2zaArray[j].getZoneName().equals(zone.getName())) {
               ZoneAlias za = getZoneAlias(z2zaArray[j].getZoneAliasName());
               zone2alias.remove(z2zaArray[j]);
            }
         }
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
         for (int j = 0; j < z2zmArray.length; j++) {
            if (z2zmArray[j].getZoneName().equals(zone.getName())) {
               ZoneMember zm = getZoneMember(z2zmArray[j].getZoneMemberName(), z2zmArray[j]
                     .getZoneMemberType());
               zone2member.remove(z2zmArray[j]);
               if (isOrphaned(zm)) {
                  deleteMember(zm);
               }
            }
         }
      }
   }

   /**
    * A zone is orphaned when no zone set links to it by name. A null zone counts as not orphaned,
    * so callers skip it.
    */
   private boolean isOrphaned(Zone zone) {
      String methodName = "isOrphaned(zone)";
      boolean orphaned = true;

      if (zone != null) {
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);
         for (int j = 0; j < zs2zArray.length; j++) {
            if (zs2zArray[j].getZoneName().equals(zone.getName())) {
               orphaned = false;
               break;
            }
         }

      } else {
         orphaned = false;
      }

      return orphaned;
   }

   /**
    * A zone is empty when it links to neither an alias nor a member. Null counts as not empty, so
    * a failed lookup never triggers a deletion.
    */
   private boolean isEmpty(Zone zone) {
      String methodName = "isEmpty(zone)";
      boolean empty = true;

      if (zone != null) {
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int j = 0; j < z2zaArray.length; j++) {
            if (z2zaArray[j].getZoneName().equals(zone.getName())) {
               empty = false;
               break;
            }
         }
         if (empty) {
            Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
            for (int j = 0; j < z2zmArray.length; j++) {
               if (z2zmArray[j].getZoneName().equals(zone.getName())) {
                  empty = false;
                  break;
               }
            }
         }
      } else {
         empty = false;
      }

      return empty;
   }

   ///////////////////////////////////////
   //
   // Members
   //
   /////////////////////////////////////// 

   public void addMembers(ZoneMember[] members) {
      String methodName = "addMembers";
      for (int i = 0; i < members.length; i++) {
         addMember(members[i]);
      }
   }

   public void addMember(ZoneMember member) {
      String methodName = "addMember";
      if (member != null) {
         // Members are never replaced on re-add, even when flagged, unlike zone sets, zones and
         // aliases.
         if (!members.contains(member)) {
            members.add(member);
         }
      }
      return;
   }

   public void addMember(Zone zone, ZoneMember member) {
      if (zone != null && member != null) {
         addZone(zone);
         addMember(member);

         Zone2ZoneMember z2zm = new Zone2ZoneMember(zone.getName(), zone.getVendorType(), member
               .getName(), member.getType());
         if (!zone2member.contains(z2zm)) {
            zone2member.add(z2zm);
         }
      }
      return;
   }

   public void addMembers(Zone zone, ZoneMember[] members) {
      if (zone != null) {
         addZone(zone);
         addMembers(members);

         // A null members array throws NullPointerException in addMembers before this loop. Null
         // entries are skipped both there and here.
         for (int i = 0; i < members.length; i++) {
            if (members[i] != null) {
               Zone2ZoneMember z2zm = new Zone2ZoneMember(zone.getName(), zone.getVendorType(),
                     members[i].getName(), members[i].getType());
               if (!zone2member.contains(z2zm)) {
                  zone2member.add(z2zm);
               }
            }
         }
      }
   }

   public void addMember(ZoneAlias alias, ZoneMember member) {
      if (alias != null && member != null) {
         addAlias(alias);
         addMember(member);

         ZoneAlias2ZoneMember za2zm = new ZoneAlias2ZoneMember(alias.getName(), member.getName(),
               member.getType());
         if (!alias2member.contains(za2zm)) {
            alias2member.add(za2zm);
         }
      }
      return;
   }

   public void addMembers(ZoneAlias alias, ZoneMember[] members) {
      if (alias != null) {
         addAlias(alias);
         addMembers(members);

         for (int i = 0; i < members.length; i++) {
            if (members[i] != null) {
               ZoneAlias2ZoneMember za2zm = new ZoneAlias2ZoneMember(alias.getName(), members[i]
                     .getName(), members[i].getType());
               if (!alias2member.contains(za2zm)) {
                  alias2member.add(za2zm);
               }
            }
         }
      }
   }

   public void removeMember(Zone zone, ZoneMember member) {
      String methodName = "removeMember(zone, member)";
      if (zone != null && member != null) {
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
         for (int j = 0; j < z2zmArray.length; j++) {
            if (z2zmArray[j].getZoneName().equals(zone.getName())
                  && z2zmArray[j].getZoneMemberName().equalsIgnoreCase(member.getName())
                  && z2zmArray[j].getZoneMemberType() == member.getType()) {

               Zone z = getZone(z2zmArray[j].getZoneName(), z2zmArray[j].getZoneVendorType());

               zone2member.remove(z2zmArray[j]);

               // Unlinking the last member or alias of a zone deletes the zone, and that in turn
               // can delete a zone set left empty by it.
               if (isEmpty(z)) {
                  this.deleteZone(z);
               }

            }// end if
         }// end for : z2zmArray.length
      }// end if: zone != null
   }

   public void removeMember(ZoneAlias alias, ZoneMember member) {
      if (alias != null && member != null) {
         ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
         for (int j = 0; j < za2zmArray.length; j++) {
            if (za2zmArray[j].getZoneAliasName().equals(alias.getName())
                  && za2zmArray[j].getZoneMemberName().equalsIgnoreCase(member.getName())
                  && za2zmArray[j].getZoneMemberType() == member.getType()) {

               ZoneAlias za = getZoneAlias(za2zmArray[j].getZoneAliasName());
               alias2member.remove(za2zmArray[j]);

               if (isEmpty(za)) {
                  this.deleteAlias(za);
               }
            }// end if
         }// end for : za2zmArray.length
      }// end if: alias != null
   }

   public ZoneMember[] getMembers() {
      String methodName = "getMembers";
      return members.toArray(new ZoneMember[0]);
   }

   public ZoneMember[] getMembers(Zone zone) {
      String methodName = "getMembers(zone)";
      ArrayList members = new ArrayList();

      if (zone != null) {
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
         for (int i = 0; i < z2zmArray.length; i++) {
            if (z2zmArray[i].getZoneName().equals(zone.getName())) {
               members.add(getZoneMember(z2zmArray[i].getZoneMemberName(), z2zmArray[i]
                     .getZoneMemberType()));
            }
         }
      }

      return (ZoneMember[]) members.toArray(new ZoneMember[0]);
   }

   public ZoneMember[] getMembers(ZoneAlias alias) {
      ArrayList members = new ArrayList();

      if (alias != null) {
         ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
         for (int i = 0; i < za2zmArray.length; i++) {
            if (za2zmArray[i].getZoneAliasName().equals(alias.getName())) {
               members.add(getZoneMember(za2zmArray[i].getZoneMemberName(), za2zmArray[i]
                     .getZoneMemberType()));
            }
         }
      }

      return (ZoneMember[]) members.toArray(new ZoneMember[0]);
   }

   public ZoneMember getZoneMember(String name, short type) {
      String methodName = "getZoneMember";

      if (name != null) {
         ZoneMember zoneMemberArray[] = members.toArray(new ZoneMember[0]);

         // type 10 matches any member type
         for (int i = 0; i < zoneMemberArray.length; i++) {
            if (zoneMemberArray[i].getName().equalsIgnoreCase(name)
                  && (zoneMemberArray[i].getType() == type
                        || zoneMemberArray[i].getType() == 10 || type == 10)) {
               return zoneMemberArray[i];
            }
         }
      }
      return null;
   }

   public void deleteMembers(ZoneMember zoneMemberArray[]) {
      String methodName = "deleteMembers";
      for (int i = 0; i < zoneMemberArray.length; i++) {
         deleteMember(zoneMemberArray[i]);
      }
      return;
   }

   /**
    * Member links are matched by name ignoring case and by exact type. Each zone or alias that
    * loses its last content is deleted along with it.
    */
   public void deleteMember(ZoneMember member) {
      if (member != null) {
         members.remove(member);
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
         for (int j = 0; j < z2zmArray.length; j++) {
            if (z2zmArray[j].getZoneMemberName().equalsIgnoreCase(member.getName())
                  && z2zmArray[j].getZoneMemberType() == member.getType()) {
               Zone zone = getZone(z2zmArray[j].getZoneName(), z2zmArray[j].getZoneVendorType());
               zone2member.remove(z2zmArray[j]);
               if (isEmpty(zone)) {
                  this.deleteZone(zone);
               }
            }// end if
         }// end for : z2zmArray.length

         ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
         for (int j = 0; j < za2zmArray.length; j++) {
            if (za2zmArray[j].getZoneMemberName().equalsIgnoreCase(member.getName())
                  && za2zmArray[j].getZoneMemberType() == member.getType()) {

               ZoneAlias za = getZoneAlias(za2zmArray[j].getZoneAliasName());
               alias2member.remove(za2zmArray[j]);
               if (isEmpty(za)) {
                  this.deleteAlias(za);
               }
            }// end if
         }// end for : za2zmArray.length
      }// end if: member != null
   }

   private boolean isOrphaned(ZoneMember member) {
      String methodName = "isOrphaned(member)";
      boolean orphaned = true;

      if (member != null) {
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);
         for (int j = 0; j < z2zmArray.length; j++) {
            // Uses equalsIgnoreCase, like the matching used when links are removed, so a link
            // whose member name differs only in case still counts.
            if (z2zmArray[j].getZoneMemberName().equalsIgnoreCase(member.getName())
                  && z2zmArray[j].getZoneMemberType() == member.getType()) {
               orphaned = false;
               break;
            }
         }

         if (orphaned) {
            ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
            for (int j = 0; j < za2zmArray.length; j++) {
               if (za2zmArray[j].getZoneMemberName().equalsIgnoreCase(member.getName())
                     && za2zmArray[j].getZoneMemberType() == member.getType()) {
                  orphaned = false;
                  break;
               }
            }
         }

      } else {
         orphaned = false;
      }

      return orphaned;
   }

   ///////////////////////////////////////
   //
   // Aliases
   //
   /////////////////////////////////////// 

   public void addAliases(ZoneAlias[] aliases) {
      for (int i = 0; i < aliases.length; i++) {
         addAlias(aliases[i]);
      }
   }
   
   public void addAlias(ZoneAlias alias) {
      if (alias != null) {
         if (!aliases.contains(alias)) {
            aliases.add(alias);
         } else if (alias.isFlagged()) {
            aliases.remove(alias);
            aliases.add(alias);
         }
      }
      return;
   }

   public void addAlias(Zone zone, ZoneAlias alias) {
      String methodName = "addAlias(zone, alias)";
      
      if ((zone != null) && (alias != null)) {
         addZone(zone);
         addAlias(alias);

         Zone2ZoneAlias z2za = new Zone2ZoneAlias(zone.getName(), zone.getVendorType(), alias
               .getName());
         if (!zone2alias.contains(z2za)) {
            zone2alias.add(z2za);
         }
      }
      return;
   }

   public void removeAlias(Zone zone, ZoneAlias alias) {
      String methodName = "removeAlias";
      if ((zone != null) && (alias != null)) {
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int j = 0; j < z2zaArray.length; j++) {
            if ((z2zaArray[j].getZoneName().equals(zone.getName()))
                  && (z2zaArray[j].getZoneAliasName().equals(alias.getName()))) {
               Zone z = getZone(z2zaArray[j].getZoneName(), z2zaArray[j].getZoneVendorType());

               zone2alias.remove(z2zaArray[j]);

               if (isEmpty(z)) {
                  this.deleteZone(z);
               }

            }// end if
         }// end for : z2zaArray.length
      }// end if: zone != null
   }

   public ZoneAlias[] getAliases() {
      String methodName = "getAliases";
      return aliases.toArray(new ZoneAlias[0]);
   }

   public ZoneAlias[] getAliases(Zone zone) {
      ArrayList aliases = new ArrayList();
      if (zone != null) {
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int i = 0; i < z2zaArray.length; i++) {
            if (z2zaArray[i].getZoneName().equals(zone.getName())) {
               aliases.add(getZoneAlias(z2zaArray[i].getZoneAliasName()));
            }
         }
      }
      return (ZoneAlias[]) aliases.toArray(new ZoneAlias[0]);
   }
   
   public ZoneAlias[] getAliases(ZoneMember member) {
      String methodName = "getAliases(member)";
      ArrayList aliases = new ArrayList();

      if (member != null) {
         ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
         for (int i = 0; i < za2zmArray.length; i++) {
            if (za2zmArray[i].getZoneMemberName().equalsIgnoreCase(member.getName())
                  && za2zmArray[i].getZoneMemberType() == member.getType()) {
               aliases.add(getZoneAlias(za2zmArray[i].getZoneAliasName()));
            }
         }
      }

      return (ZoneAlias[]) aliases.toArray(new ZoneAlias[0]);
   }

   public ZoneAlias getZoneAlias(String name) {
      String methodName = "getZoneAlias";

      if (name != null) {
         ZoneAlias zoneAliasArray[] = aliases.toArray(new ZoneAlias[0]);

         for (int i = 0; i < zoneAliasArray.length; i++) {
            if (zoneAliasArray[i].getName().equals(name)) {
               return zoneAliasArray[i];
            }
         }
      }
      return null;
   }

   public void deleteAliases(ZoneAlias zoneAliasArray[]) {
      String methodName = "deleteAliases";
      for (int i = 0; i < zoneAliasArray.length; i++) {
         deleteAlias(zoneAliasArray[i]);
      }
      return;
   }

   public void deleteAlias(ZoneAlias alias) {
      String methodName = "deleteAlias";
      if (alias != null) {
         aliases.remove(alias);
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);  
         for (int j = 0; j < z2zaArray.length; j++) {
            if (z2zaArray[j].getZoneAliasName().equals(alias.getName())) {
               Zone zone = getZone(z2zaArray[j].getZoneName(), z2zaArray[j].getZoneVendorType());    
               zone2alias.remove(z2zaArray[j]);
               if (isEmpty(zone)) {
                  this.deleteZone(zone);
               }
            }// end if
         }// end for : z2zaArray.length

         ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
         for (int j = 0; j < za2zmArray.length; j++) {
            if (za2zmArray[j].getZoneAliasName().equals(alias.getName())) {
               ZoneMember member = getZoneMember(za2zmArray[j].getZoneMemberName(), za2zmArray[j]
                     .getZoneMemberType());
               alias2member.remove(za2zmArray[j]);
               // Members shared with another zone or alias survive; only members this alias was
               // the last link for are removed.
               if (isOrphaned(member)) {
                  this.deleteMember(member);
               }
            }// end if
         }// end for : za2zmArray.length
      }// end if: alias != null
   }

   /**
    * Deletes the alias and collects the zones it leaves empty in emptiedZones.
    * If deleteEmptiedParents is true, those zones are deleted as well and any
    * zone sets emptied by that are collected in deletedZoneSets.
    */
   private void deleteAlias(ZoneAlias alias, boolean deleteEmptiedParents, ArrayList emptiedZones, ArrayList deletedZoneSets) {
      if (alias != null) {
         aliases.remove(alias);
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int j = 0; j < z2zaArray.length; j++) {
            if (z2zaArray[j].getZoneAliasName().equals(alias.getName())) {
               // Like deleteAlias(ZoneAlias), this resolves the zone by name and vendor type.
               Zone z = getZone(z2zaArray[j].getZoneName(), z2zaArray[j].getZoneVendorType());
               zone2alias.remove(z2zaArray[j]);
               if (isEmpty(z)) {
                  if (!emptiedZones.contains(z)) {
                     emptiedZones.add(z);
                  }
                  if(deleteEmptiedParents)
                     this.deleteZone(z,deletedZoneSets);
               }
            }// end if
         }// end for : z2zaArray.length

         ZoneAlias2ZoneMember a2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
         for (int j = 0; j < a2zmArray.length; j++) {
            if (a2zmArray[j].getZoneAliasName().equals(alias.getName())) {
               ZoneMember zm = getZoneMember(a2zmArray[j].getZoneMemberName(), a2zmArray[j]
                     .getZoneMemberType());
               alias2member.remove(a2zmArray[j]);
               if (isOrphaned(zm)) {
                  this.deleteMember(zm);
               }
            }// end if
         }// end for : a2zmArray.length
      }// end if: alias != null
   }

   /**
    * Caller is returned alias's parents that will be empty after deletion, if
    * any. If no parents will be empty, then length of returned arrays will be
    * zero.
    * 
    * @return Object[] {Zones[], ZoneSets[]}
    */
   public Object[] deleteAliasAndReturnDeletedZonesandZoneSets(ZoneAlias alias) {
      ArrayList deletedZones = new ArrayList();
      ArrayList deletedZoneSets = new ArrayList();
      deleteAlias(alias, true, deletedZones,deletedZoneSets);
      Zone[] zones = (Zone[]) deletedZones.toArray(new Zone[0]);
      ZoneSet[] zsets = (ZoneSet[])deletedZoneSets.toArray(new ZoneSet[0]); 
      Object[] deleted = {zones, zsets};
      return deleted;
   }

   /**
    * Caller is returned aliases's parents that will be empty after deletion, if
    * any. If no parents will be empty, then length of returned arrays will be
    * zero.
    * 
    * @return Object[] {Zones[], ZoneSets[]}
    */
   public Object[] deleteAliasesAndReturnDeletedZonesandZoneSets(ZoneAlias[] aliasArray) {
      ArrayList deletedZones = new ArrayList();
      ArrayList deletedZoneSets = new ArrayList();
      for (int i = 0; i < aliasArray.length; i++) {
         deleteAlias(aliasArray[i], true, deletedZones,deletedZoneSets);
      }
      Zone[] zones = (Zone[]) deletedZones.toArray(new Zone[0]);
      ZoneSet[] zsets= (ZoneSet[]) deletedZoneSets.toArray(new ZoneSet[0]);
      Object[] deleted ={zones, zsets};
      return deleted;
  }

   public Zone[] deleteAliasAndReturnEmptyZones(ZoneAlias alias) {
      ArrayList emptyZones = new ArrayList();
      deleteAlias(alias,false, emptyZones,null);
      Zone[] zones = (Zone[]) emptyZones.toArray(new Zone[0]);
      return zones;
   }

   public Zone[] deleteAliasesAndReturnEmptyZones(ZoneAlias[] aliasArray) {
      ArrayList emptyZones = new ArrayList();
      for (int i = 0; i < aliasArray.length; i++) {
         deleteAlias(aliasArray[i], false, emptyZones,null);
      }
      Zone[] zones = (Zone[]) emptyZones.toArray(new Zone[0]);
      return zones;
   }

   /**
    * An alias is orphaned when no zone references it, even if it still has members.
    */
   private boolean isOrphaned(ZoneAlias alias) {
      boolean orphaned = true;

      if (alias != null) {
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);
         for (int j = 0; j < z2zaArray.length; j++) {
            if (z2zaArray[j].getZoneAliasName().equals(alias.getName())) {
               orphaned = false;
               break;
            }
         }

      } else {
         orphaned = false;
      }

      return orphaned;
   }

   /**
    * Null counts as not empty, so deleteAlias is not called with a null from a failed lookup.
    */
   private boolean isEmpty(ZoneAlias alias) {
      boolean empty = true;

      if (alias != null) {
         ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);
         for (int j = 0; j < za2zmArray.length; j++) {
            if (za2zmArray[j].getZoneAliasName().equals(alias.getName())) {
               empty = false;
               break;
            }
         }
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * Check if the zone set, zoneset in this instance is the same as in the
    * external zone definition. This method differs from
    * isSameZoneSet(otherDef, zoneSetName, true) in that it does not compare
    * descriptions.
    * 
    * @param otherDef
    *           External zone definition.
    * @param zoneSetName
    *           Name of zone set to compare.
    * @return True if zone sets are identical, otherwise false.
    */
   public boolean isSameZoneSet(ZoneDefinition otherDef, String zoneSetName) {
      return isSameZoneSet(otherDef, zoneSetName, false);
   }

   /**
    * Check if the zone set, zoneset in this instance is the same as in the
    * external zone definition.
    * 
    * @param otherDef
    *           External zone definition.
    * @param zoneSetName
    *           Name of zone set to compare.
    * @param bCompareDescriptions
    *           Include description in comparison of zone attributes if true.
    * @return True if zone sets are identical, otherwise false.
    */
   public boolean isSameZoneSet(ZoneDefinition otherDef, String zoneSetName,
         boolean bCompareDescriptions) {
      boolean isSame = true;

      if (otherDef == null) {
         isSame = false;
      } else {
         ZoneSet zoneSet1 = getZoneSet(zoneSetName);
         ZoneSet zoneSet2 = otherDef.getZoneSet(zoneSetName);

         // isIdenticalTo is called on zoneSet1 only after the null check; zoneSet2 may be null and
         // is passed in as is. The description comparison below then assumes zoneSet2 is not null.
         if ((zoneSet1 != null) && zoneSet1.isIdenticalTo(zoneSet2)) {

            if (bCompareDescriptions) {
               // compare zone set descriptions
               isSame = compareDescriptions(zoneSet1.getDescription(), zoneSet2.getDescription());
            }

            if (isSame) {
               // compare zone definitions
               Zone[] z = getZones(zoneSet1);
               Zone[] otherZ = otherDef.getZones(zoneSet2);
               // The counts must match and every zone here must be in the other set with the same
               // content. Duplicate links on one side could still make this pass with a different
               // composition.
               if (z.length == otherZ.length) {
                  for (int i = 0; i < z.length; i++) {
                     if ((!otherDef.zoneSetContainsZone(zoneSet2, z[i]))
                           || (!isSameZone(otherDef, z[i].getName(), z[i].getVendorType(), bCompareDescriptions))) {
                        isSame = false;
                        break;
                     }
                  }
               } else {
                  isSame = false;
               }
            }

         } else {
            isSame = false;
         }
      }

      return isSame;
   }

   /**
    * Check if the zone set in this instance's active copy of its active zone
    * set is identical to the zone set of that name in the external zone
    * definition.
    * 
    * @param otherDef
    *           External zone definition.
    * @param zoneSetName
    *           Name of zone set to compare.
    * @param bCompareDescriptions
    *           Include description in comparison of zone attributes if true.
    * @return True if zone sets are identical, otherwise false.
    */
   public boolean isSameZoneSet(ZoneDefinition otherDef, String zoneSetName,
         boolean bCompareDescriptions,               boolean isActiveCopy) {
		   
      boolean isSame = true;

      if (otherDef == null) {
         isSame = false;
      } else {
         // Compares the stored active copy, not the live zone sets. When no copy has been set,
         // getActCopyOfActZS returns an empty definition and the result is false.
         ZoneSet zoneSet1 = getActCopyOfActZS().getZoneSet(zoneSetName);
         ZoneSet zoneSet2 = otherDef.getZoneSet(zoneSetName);

         if ((zoneSet1 != null) && zoneSet1.isIdenticalTo(zoneSet2)) {

            if (bCompareDescriptions) {
               // compare zone set descriptions
               isSame = compareDescriptions(zoneSet1.getDescription(), zoneSet2.getDescription());
            }

            if (isSame) {
               // compare zone definitions
               Zone[] z = getActCopyOfActZS().getZones(zoneSet1);
               Zone[] otherZ = otherDef.getZones(zoneSet2);
               if (z.length == otherZ.length) {
                  for (int i = 0; i < z.length; i++) {
                     if ((!otherDef.zoneSetContainsZone(zoneSet2, z[i]))
                           || (!isSameZone(otherDef, z[i].getName(), z[i].getVendorType(), bCompareDescriptions, true))) {
                    	 isSame = false;
                        break;
                     }
                  }
               } else {
                  isSame = false;
               }
            }

         } else {
            isSame = false;
         }
      }

      return isSame;
   }
   /**
    * Check if the zone set name's identity (zone and its membership composition
    * etc.) is different between the current instance and another given zone
    * definition. The zones found unique on either side are also returned in
    * the given lists.
    * 
    * @param otherDef
    *           External zone definition.
    * @param zoneSetName
    *           Name of zone set to compare.
    * @param uniqueZones
    *           empty list to populate with unique zones.
    * @param otherUniqueZones
    *           empty list to populate with other unique zones.
    * @return True if the named zone set has the same identity in both zone
    *         definitions.
    */
   public boolean isSameZoneSet(ZoneDefinition otherDef, String zoneSetName, ArrayList uniqueZones,
         ArrayList otherUniqueZones) {
      boolean isSame = true;

      // The caller's lists are always cleared first, even when otherDef is null.
      uniqueZones.clear();
      otherUniqueZones.clear();

      if (otherDef == null) {
         isSame = false;

         // no other definition, so every zone here is unique
         ZoneSet zoneSet1 = this.getZoneSet(zoneSetName);
         Zone[] z = this.getZones(zoneSet1);
         for (int i = 0; i < z.length; i++) {
            uniqueZones.add(z[i]);
         }
      } else {

         // The unique lists are filled only when the sets differ; identical sets leave both lists
         // empty.
         isSame = isSameZoneSet(otherDef, zoneSetName);
         if (!isSame) {
            // contains same zone instances
            ZoneSet zoneSet1 = this.getZoneSet(zoneSetName);
            Zone[] z = this.getZones(zoneSet1);
            ZoneSet zoneSet2 = otherDef.getZoneSet(zoneSetName);

            for (int i = 0; i < z.length; i++) {
               if ((zoneSet2 == null) || (!otherDef.zoneSetContainsZone(zoneSet2, z[i]))
                     || (!isSameZone(otherDef, z[i].getName(), z[i].getVendorType()))) {
                  // any zone here that is inequal goes to unique zones
                  uniqueZones.add(z[i]);
               }
            }

            if (zoneSet2 != null) {
               Zone[] otherZ = otherDef.getZones(zoneSet2);
               for (int i = 0; i < otherZ.length; i++) {
                  // Zones missing entirely from this definition are reported, as are zones present
                  // but placed or composed differently.
                  if (this.getZone(otherZ[i].getName(), otherZ[i].getVendorType()) == null) {
                     otherUniqueZones.add(otherZ[i]);

                  } else if ((!zoneSetContainsZone(zoneSet1, otherZ[i]))
                        || (!isSameZone(otherDef, otherZ[i].getName(), otherZ[i].getVendorType()))) {

                     otherUniqueZones.add(otherZ[i]);

                  }
               }
            }
         }
      }
      return isSame;
   }

   /**
    * @param otherDef
    *           External zone definition.
    * @param zoneName
    *           Name of zone.
    * @param zoneVendorType
    *           Type of zone.
    * @return True if same zone.
    */
   public boolean isSameZone(ZoneDefinition otherDef, String zoneName, short zoneVendorType) {
      return isSameZone(otherDef, zoneName, zoneVendorType, false);
   }

   /**
    * Check if the zone, zone of this instance is the same as in the external
    * zone definition.
    * 
    * @param otherDef
    *           External zone definition.
    * @param zoneName
    *           Name of zone to compare.
    * @param bCompareDescriptions
    *           Compare zone descriptions?
    * @return True if same zone.
    */
   public boolean isSameZone(ZoneDefinition otherDef, String zoneName, short zoneVendorType,
         boolean bCompareDescriptions) {
      boolean isSame = true;

      if (otherDef == null) {
         isSame = false;
      } else {
         Zone zone1 = getZone(zoneName, zoneVendorType);
         Zone zone2 = otherDef.getZone(zoneName, zoneVendorType);

         if ((zone1 != null) && zone1.isIdenticalTo(zone2)) {

            if (bCompareDescriptions) {
               // compare zone descriptions
               isSame = compareDescriptions(zone1.getDescription(), zone2.getDescription());
            }

            if (isSame) {
               // compare member comprisement
               ZoneMember[] zm = getMembers(zone1);
               ZoneMember[] otherZm = otherDef.getMembers(zone2);
               if (zm.length == otherZm.length) {
                  for (int i = 0; i < zm.length; i++) {
                     // zoneContainsMember resolves links through getZoneMember, which treats type
                     // 10 as a wildcard, so membership can match across types.
                     if (!otherDef.zoneContainsMember(zone2, zm[i])) {
                        isSame = false;
                        break;
                     }
                     ZoneMember otherM =  otherDef.getZoneMember(zm[i].getName(), zm[i].getType());
                     // otherM may be null if the lookup fails; isIdenticalTo must then return
                     // false for the check to hold.
                     if (!zm[i].isIdenticalTo(otherM)) {
                        isSame = false;
                        break;
                     }
                  }

                  if (isSame) {
                     // compare alias comprisement
                     ZoneAlias[] za = getAliases(zone1);
                     ZoneAlias[] otherZa = otherDef.getAliases(zone2);
                     if (za.length == otherZa.length) {
                        for (int i = 0; i < za.length; i++) {
                           if ((!otherDef.zoneContainsAlias(zone2, za[i]))
                                 || (!isSameAlias(otherDef, za[i].getName(), bCompareDescriptions))) {
                              isSame = false;
                              break;
                           }
                        }
                     } else {
                        isSame = false;
                     }
                  }

               } else {
                  isSame = false;
               }
            }

         } else {
            isSame = false;
         }
      }

      return isSame;
   }

   /**
    * Check if the zone in this instance's active copy of its active zone set
    * is the same as the zone of that name in the external zone definition.
    * 
    * @param otherDef
    *           External zone definition.
    * @param zoneName
    *           Name of zone to compare.
    * @param bCompareDescriptions
    *           Compare zone descriptions?
    * @return True if same zone.
    */
   public boolean isSameZone(ZoneDefinition otherDef, String zoneName, short zoneVendorType,
         boolean bCompareDescriptions, boolean isActiveCopy) {
      boolean isSame = true;

      if (otherDef == null) {
         isSame = false;
      } else {
         Zone zone1 = getActCopyOfActZS().getZone(zoneName, zoneVendorType);
         Zone zone2 = otherDef.getZone(zoneName, zoneVendorType);

         if ((zone1 != null) && zone1.isIdenticalTo(zone2)) {

            if (bCompareDescriptions) {
               // compare zone descriptions
               isSame = compareDescriptions(zone1.getDescription(), zone2.getDescription());
            }

            if (isSame) {
               // compare member comprisement
               ZoneMember[] zm = getActCopyOfActZS().getMembers(zone1);
               ZoneMember[] otherZm = otherDef.getMembers(zone2);
               if (zm.length == otherZm.length) {
                  for (int i = 0; i < zm.length; i++) {
                     if (!otherDef.zoneContainsMember(zone2, zm[i])) {
                        isSame = false;
                        break;
                     }
                     ZoneMember otherM =  otherDef.getZoneMember(zm[i].getName(), zm[i].getType());
                     if (!zm[i].isIdenticalTo(otherM)) {
                        isSame = false;
                        break;
                     }
                  }

                  if (isSame) {
                     // compare alias comprisement
                     ZoneAlias[] za = getActCopyOfActZS().getAliases(zone1);
                     ZoneAlias[] otherZa = otherDef.getAliases(zone2);
                     if (za.length == otherZa.length) {
                        for (int i = 0; i < za.length; i++) {
                           if ((!otherDef.zoneContainsAlias(zone2, za[i]))
                                 || (!isSameAlias(otherDef, za[i].getName(), bCompareDescriptions))) {
                              isSame = false;
                              break;
                           }
                        }
                     } else {
                        isSame = false;
                     }
                  }

               } else {
                  isSame = false;
               }
            }

         } else {
            isSame = false;
         }
      }

      return isSame;
   }

   public boolean isSameAlias(ZoneDefinition otherDef, String aliasName) {
      return isSameAlias(otherDef, aliasName, false);
   }

   /**
    * Check if the alias of this instance is the same as in the external zone
    * definition.
    * 
    * @param otherDef
    *           External zone definition.
    * @param aliasName
    *           Name of alias to compare.
    * @return True if same alias.
    */
   public boolean isSameAlias(ZoneDefinition otherDef, String aliasName, boolean bCompareDescriptions) {
      boolean isSame = true;

      if (otherDef == null) {
         isSame = false;
      } else {
         ZoneAlias alias1 = getZoneAlias(aliasName);
         ZoneAlias alias2 = otherDef.getZoneAlias(aliasName);

         if ((alias1 != null) && alias1.isIdenticalTo(alias2)) {

            if (bCompareDescriptions) {
               // compare alias descriptions
               isSame = compareDescriptions(alias1.getDescription(), alias2.getDescription());
            }

            if (isSame) {
               // compare member comprisement
               ZoneMember[] zm = getMembers(alias1);
               ZoneMember[] otherZm = otherDef.getMembers(alias2);
               if (zm.length == otherZm.length) {
                  for (int i = 0; i < zm.length; i++) {
                     if ((!otherDef.zoneAliasContainsMember(alias2, zm[i]))
                           || (!zm[i].isIdenticalTo(otherDef.getZoneMember(zm[i].getName(), zm[i]
                                 .getType())))) {
                        isSame = false;
                        break;
                     }
                  }
               } else {
                  isSame = false;
               }
            }

         } else {
            isSame = false;
         }
      }

      return isSame;
   }

   /**
    * Check if Zone, z, is part of ZoneSet zs in this instance.
    */
   public boolean zoneSetContainsZone(ZoneSet zs, Zone z) {
      boolean containsZone = false;

      if ((zs != null) && (z != null)) {
         ZoneSet2Zone zs2zArray[] = zoneset2zone.toArray(new ZoneSet2Zone[0]);

         for (int j = 0; j < zs2zArray.length; j++) {
            if (zs2zArray[j].getZoneSetName().equals(zs.getName())) {
               Zone zone = getZone(zs2zArray[j].getZoneName(), zs2zArray[j].getZoneVendorType());

               // Compares with equals against the resolved zone. A link whose zone no longer
               // exists resolves to null and never matches.
               if (z.equals(zone)) {
                  containsZone = true;
                  break;
               }

            }// end if
         }// end for : zs2zArray.length
      }// end if: zs != null

      return containsZone;
   }

   /**
    * Check if Member, zm, is part of Zone z in this instance.
    */
   public boolean zoneContainsMember(Zone z, ZoneMember zm) {
      boolean containsMember = false;

      if ((z != null) && (zm != null)) {
         // non alias members
         Zone2ZoneMember z2zmArray[] = zone2member.toArray(new Zone2ZoneMember[0]);

         for (int j = 0; j < z2zmArray.length; j++) {
            if (z2zmArray[j].getZoneName().equals(z.getName())) {
               ZoneMember member = getZoneMember(z2zmArray[j].getZoneMemberName(), z2zmArray[j]
                     .getZoneMemberType());

               if (zm.equals(member)) {
                  containsMember = true;
                  break;
               }

            }// end if
         }// end for : z2zmArray.length
      }// end if: zone != null

      return containsMember;
   }

   /**
    * Check if Member zm is part of ZoneAlias za in this instance.
    * 
    * @param za
    *           ZoneAlias
    * @param zm
    *           ZoneMember
    * 
    * @return boolean True if alias contains member.
    */
   public boolean zoneAliasContainsMember(ZoneAlias za, ZoneMember zm) {
      boolean containsMember = false;

      if ((za != null) && (zm != null)) {
         // alias members
         ZoneAlias2ZoneMember za2zmArray[] = alias2member.toArray(new ZoneAlias2ZoneMember[0]);

         for (int j = 0; j < za2zmArray.length; j++) {
            if (za2zmArray[j].getZoneAliasName().equals(za.getName())) {
               ZoneMember member = getZoneMember(za2zmArray[j].getZoneMemberName(), za2zmArray[j]
                     .getZoneMemberType());

               if (zm.equals(member)) {
                  containsMember = true;
                  break;
               }

            }// end if
         }// end for : za2zmArray.length
      }// end if: za != null

      return containsMember;
   }

   /**
    * Check if Zone z has referenced alias za in this instance. Alias need not
    * be associated with ZoneMember list in this instance.
    * 
    * @param za
    *           ZoneAlias
    * @param z
    *           Zone
    * @return boolean True if Zone has alias.
    */
   public boolean zoneContainsAlias(Zone z, ZoneAlias za) {
      boolean containsAlias = false;

      if ((z != null) && (za != null)) {
         // aliases
         Zone2ZoneAlias z2zaArray[] = zone2alias.toArray(new Zone2ZoneAlias[0]);

         for (int j = 0; j < z2zaArray.length; j++) {
            if (z2zaArray[j].getZoneName().equals(z.getName())) {
               ZoneAlias alias = getZoneAlias(z2zaArray[j].getZoneAliasName());

               if (za.equals(alias)) {
                  containsAlias = true;
                  break;
               }

            }// end if
         }// end for : z2zaArray.length
      }// end if: zone != null

      return containsAlias;
   }

   /**
    * @return True if two descriptions are the same, otherwise false.
    */
   private boolean compareDescriptions(String description1, String description2) {
      // Two null descriptions count as equal; null and non-null do not.
      boolean isSame;
      if (description1 != null) {
         isSame = description1.equals(description2);
      } else {
         isSame = description2 == null;
      }
      return isSame;
   }

   /**
    * Uses isSameZoneSet(ZoneDefinition, String, boolean), so descriptions are
    * taken into account.
    */
   public boolean equals(Object o) {
      // Only zone sets are compared, including their zones, members and aliases. Zones and aliases
      // not in any set, the active state and the active copy are ignored. hashCode is not
      // overridden alongside this, so equal definitions can hash differently.
      boolean isSame = false;

      if (o != null && (o instanceof ZoneDefinition)) {

         ZoneSet[] zoneSets = getZoneSets();
         ZoneSet[] otherZoneSets = ((ZoneDefinition) o).getZoneSets();

         if (zoneSets.length == otherZoneSets.length) {
            isSame = true;
            for (int i = 0; i < zoneSets.length; i++) {
               if (!(isSameZoneSet((ZoneDefinition)o, zoneSets[i].getName(), true))) {
                  isSame = false;
                  break;
               }
            }
         }
      }

      return isSame;
   }
   
   /**
    * Like equals, but descriptions are not examined; the active copies of the
    * active zone sets, orphaned zones and orphaned aliases are compared too.
    */
   public boolean equalsIgnoreDescriptions(Object o) {
      boolean isSame = false;

      if (o != null && (o instanceof ZoneDefinition)) {

         ZoneSet[] zoneSets = getZoneSets();
         ZoneSet[] otherZoneSets = ((ZoneDefinition) o).getZoneSets();
         if (zoneSets.length != otherZoneSets.length) {
            return false;
         }
         
         isSame = true;
         for (int i = 0; i < zoneSets.length; i++) {
            if (!(isSameZoneSet((ZoneDefinition)o, zoneSets[i].getName()))) {
               return false;
            }
         }
         //if active status of zoneset not the same then return false;
         if((getActCopyOfActZS() == null) ^ (((ZoneDefinition) o).getActCopyOfActZS() == null)
        	|| (getActCopyOfActZS() != null)^(((ZoneDefinition) o).getActCopyOfActZS() != null)){
        	 return false;
         }
         
         //get all zoneset of active Copy
         ZoneSet[] actCopyZoneSets = (getActCopyOfActZS()).getZoneSets();
         ZoneSet[] otherActCopyZoneSets =  (((ZoneDefinition) o).getActCopyOfActZS()).getZoneSets();
         
         // getZoneSets never returns null, so these null tests always pass.
         if((actCopyZoneSets != null) && (otherActCopyZoneSets != null) &&
        	 (actCopyZoneSets.length != otherActCopyZoneSets.length)){
        	 
        	 return false;	 
         }
         if((actCopyZoneSets != null) && (otherActCopyZoneSets != null)){
        	 isSame = true;
        	 for (int i = 0; i < actCopyZoneSets.length; i++) {
        		 // Each zone set of this instance's active copy is compared against the other
        		 // instance's active copy, through the active-copy overload.
        		 if (!(isSameZoneSet((((ZoneDefinition) o).getActCopyOfActZS()), actCopyZoneSets[i].getName(),false,true))) {
        			 return false;
        		 }
        	 }
         }
         
         // compare zones
         
         Zone[] zones = getZones();
         Zone[] otherZones = (((ZoneDefinition) o).getZones());
         if(zones.length != otherZones.length){
        	 return false;
         }
         isSame = true;
         for (int j = 0; j < zones.length; j++) {
        	 // Zones that belong to a set were already checked through the zone sets, so only
        	 // orphaned zones are compared here. isSameZone looks the zone up by name and vendor
        	 // type in o.
        	 if (isOrphaned(zones[j])) { 
        		 if (!(isSameZone((ZoneDefinition) o, zones[j].getName(),zones[j].getVendorType()))) {
        			 return false;
        		 }
        		 
        	 }
         }
         
         
         //compare aliases
         ZoneAlias[] aliases = getAliases();
         ZoneAlias[] otherZoneAliases = (((ZoneDefinition) o).getAliases());
         if(aliases.length != otherZoneAliases.length){
        	 return false;
         }  
         isSame = true;
         for (int k = 0; k < aliases.length; k++) {
        	 // Aliases used by zones were covered through the zones. Only orphaned aliases are
        	 // checked by name here.
        	 if (isOrphaned(aliases[k])) { 
        		 if (!(isSameAlias((ZoneDefinition) o, aliases[k].getName()))) {
        			 return false;
        		 }
         }
         
         //compare Members , no need to compare zone members as all zone members of all zones are verified
       
         }}

      return isSame;
   }
   
   /**
    * Same as equalsIgnoreDescriptions() except Active copy of active Zoneset's is compared with 
    * zoneset present in other ZoneDefn
    */
   public boolean equalsIgnoreDescriptionsAndMissingInactiveCopyOfActiveZoneSet(Object o) {
      /*
       * If this definition no longer contains the zone set held in its active
       * copy, that zone set and its zones are removed from a clone of the
       * other definition before the two are compared.
       */
      boolean isSame = false;
      boolean activeCopyMatchInactiveCopy = true; 
      // Works on a clone of o so the deletions below do not change the caller's definition. The
      // clone shares element objects with o but has its own lists.
      ZoneDefinition origZDef = (ZoneDefinition) ((ZoneDefinition) o).clone();
      ZoneSet currActZset = null;
      ZoneDefinition currentActCopyOfActZS = getActCopyOfActZS();
      ZoneDefinition origActCopyOfActZS    = origZDef.getActCopyOfActZS();

      if((currentActCopyOfActZS == null) ^ (origActCopyOfActZS == null)
    	|| (currentActCopyOfActZS != null)^(origActCopyOfActZS != null)){
          return false;
      }
      
      // Throws NullPointerException when both active copies are null, because the XOR test above
      // lets that case through. getActCopyOfActZS never returns null, though, so this only happens
      // if a subclass overrides it.
      if(currentActCopyOfActZS.getZoneSets().length != 0)   {

          ZoneSet[] zsInCopyOfActZs = currentActCopyOfActZS.getZoneSets();
          // Only the first zone set of the active copy is used; updateActiveZoneSet adds exactly
          // one.
          if(zsInCopyOfActZs != null)
              currActZset =zsInCopyOfActZs[0];

    	  // When this definition still has the zone set from its active copy, isSame stays false
    	  // and the method returns false.
    	  if( currActZset != null //current cfg has an active zone set
			  && this.getZoneSet(currActZset.getName()) == null // but this definition no longer has it
          ) { 	


			  if( currActZset != null //current cfg has an active zone set
			  && origZDef.getZoneSet(currActZset.getName()) != null // and the other definition has a zone set of that name
			) {
			  activeCopyMatchInactiveCopy = isSameZoneSet(origZDef, currActZset.getName(), false,true);  //compare only active copy of active, to the actual zset in the other zoneDefn
				if(!activeCopyMatchInactiveCopy)
					return false;
			    }
         		
    		  //Delete active copy of zone set from  dest ZoneDefn
    		  
    		  //Delete active copy of zones & zone memebers from  dest ZoneDefn
    		  Zone actZones[] = currentActCopyOfActZS.getZones(currActZset);
    		  Zone currZone = null;
    		  origZDef.deleteZoneSet(currActZset);
    		  
    		  //if previous active zones exsist in orig zdefn, then delete those
    		  for(int i=0; i<actZones.length;i++) {
    			  currZone = actZones[i];
    			  // Zones that still exist here are kept in the clone so both sides are compared
    			  // with them. The zone is looked up by name and vendor type.
    			  if(this.getZone(currZone.getName(), currZone.getVendorType()) == null) { //only if this zone does'nt exist in the curzdefn
    				  origZDef.deleteZone(currZone); //automatically takes care of removing its members from zone2member table
    			  }
    		  }
    		  
    		  // now both old-active-copy and dest are same(ignore ordering)
    		  isSame = this.equalsIgnoreDescriptions(origZDef);
    		  
    	  }
          
      }else return false;
      return isSame;
   }

 
   
   /**
    * This method will update the active zone set with the current. This is done to keep the active copy of active zone set
    * up to date with the real one.
    */
   public void updateActiveZoneSet() {
   	// Rebuilds the copy from scratch each time. If no zone set is active, the copy ends up empty,
   	// because addZoneSet and getZones ignore null.
   	actCopyOfActZS = new ZoneDefinition();
	   
   	ZoneSet activeZS = getActiveZoneSet();
   	actCopyOfActZS.addZoneSet(activeZS);
   	Zone[] activeZones  = getZones(activeZS);
   	
   	for(int znIndex=0; znIndex < activeZones.length; znIndex++ ){
   		Zone activeZone = activeZones[znIndex];
   		actCopyOfActZS.addZone(activeZS, activeZone);
   		ZoneMember[] members = getMembers(activeZone);
   		for(int memIndex=0; memIndex < members.length; memIndex++) {
   			actCopyOfActZS.addMember(activeZone, members[memIndex]);
   		}
   		ZoneAlias[] aliases = getAliases(activeZone);
   		for(int alIndex=0; alIndex < aliases.length; alIndex++) {
   			members = getMembers(aliases[alIndex]);
   			for(int memIndex=0; memIndex < members.length; memIndex++) {
	   			// Alias members are flattened into direct zone members, so the copy holds no
	   			// aliases. Comparisons of zones that use aliases therefore see different alias
	   			// counts.
	   			actCopyOfActZS.addMember(activeZone, members[memIndex]);
	   		}
   		}
   		
   	}
   	
   }
   
   
   ///////////////////////////////////////
   // PROTECTED COLLECTION ACCESSORS      
   /////////////////////////////////////// 
   
   /**
	 * @return Returns the version.
	 */
	public String getVersion() {
		// version can be null after deserialization from an older form; an unset value falls back
		// to this literal.
		if ( version == null ) version = "1.3.0";
		
		return version;
	}
	
   /**
    * Read-only views backed by the live lists: they reflect later changes and throw if modified.
    */
   public Collection<ZoneSet> getProtectedZoneSets() {
      return Collections.unmodifiableCollection(zonesets);
   }
   
   public Collection<Zone> getProtectedZones() {
      return Collections.unmodifiableCollection(zones);
   }
   
   public Collection<ZoneAlias> getProtectedZoneAliases() {
      return Collections.unmodifiableCollection(aliases);
   }

   ///////////////////////////////////////
   // FLAGGED ZONE DEFINITION COMPONENTS       
   /////////////////////////////////////// 
   
   public List<Zone> getFlaggedZones() {
      ArrayList<Zone> result = new ArrayList<Zone>();
      for(int i=0; i < zones.size(); i++) {
         Zone zone = zones.get(i);
         if(zone != null && zone.isFlagged() ) {
            result.add(zone);
         }
      }
      return result;
   }
   
   public List<ZoneAlias> getFlaggedZoneAliases() {
      ArrayList<ZoneAlias> result = new ArrayList<ZoneAlias>();
      for(int i=0; i < aliases.size(); i++) {
         ZoneAlias zoneAlias = aliases.get(i);
         if(zoneAlias != null && zoneAlias.isFlagged() ) {
            result.add(zoneAlias);
         }
      }
      return result;
   }
     
   public List<ZoneSet> getFlaggedZoneSets() {
      ArrayList<ZoneSet> result = new ArrayList<ZoneSet>();
      for(int i=0; i < zonesets.size(); i++) {
         ZoneSet zoneSet = zonesets.get(i);
         if(zoneSet != null && zoneSet.isFlagged() ) {
            result.add(zoneSet);
         }
      }
      return result;
   }
   
   /**
    * Flag active zone set definition by setting its object's flag.
    */
   public void flagActiveZoneSet() {
      if(activeZoneSet != null && activeZoneSet.length() > 0) {
         ZoneSet actZSet = getZoneSet(activeZoneSet);
         if(actZSet != null) {
            // The zone set is removed and re-added around the flag change, which moves it to the
            // end of the list. The same pattern is used in the other flag methods below.
            zonesets.remove(actZSet);
            actZSet.setFlagged(true);
            zonesets.add(actZSet);
         }
      }
   }
   
   /**
    * Flag named zone definition by setting its object's flag.
    * 
    * @param zoneName Name of zone to flag as true.
    */
   public void flagZone(String zoneName) {
      if(zoneName != null && zoneName.length() > 0) {
         // Finds only zones with vendor type 1, so zones of other types cannot be flagged by name.
         Zone zone = getZone(zoneName);
         if(zone != null) {
            zones.remove(zone);
            zone.setFlagged(true);
            zones.add(zone);
         }
      }
   }

   /**
    * Flag named zone set definition by setting its object's flag.
    * 
    * @param zoneSetName Name of zone set to flag as true.
    */
   public void flagZoneSet(String zoneSetName) {
      if(zoneSetName != null && zoneSetName.length() > 0) {
         ZoneSet zoneSet = getZoneSet(zoneSetName);
         if(zoneSet != null) {
            zonesets.remove(zoneSet);
            zoneSet.setFlagged(true);
            zonesets.add(zoneSet);
         }
      }
   }

   /**
    * Flag named zone alias definition by setting its object's flag.
    * 
    * @param zoneAliasName Name of zone alias to flag as true.
    */
   public void flagZoneAlias(String zoneAliasName) {
      if(zoneAliasName != null && zoneAliasName.length() > 0) {
         ZoneAlias zoneAlias = getZoneAlias(zoneAliasName);
         if(zoneAlias != null) {
            aliases.remove(zoneAlias);
            zoneAlias.setFlagged(true);
            aliases.add(zoneAlias);
         }
      }
   }
   
   public boolean isGuiCreated() {
      return guiCreated;
   }

   public void setGuiCreated(boolean guiCreated) {
      this.guiCreated = guiCreated;
   }
 

}
