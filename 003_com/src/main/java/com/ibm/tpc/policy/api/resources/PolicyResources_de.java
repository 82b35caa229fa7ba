/*
 * Supplies German display text for policy names, policy descriptions, policy explanations and two
 * zone-limit parameters as a Java resource bundle. Each key constant holds a string equal to its
 * own name, and the contents table pairs each key with its German text. When a lookup first needs
 * the table, the ListResourceBundle machinery calls getContents once and builds a lookup map from
 * the table's pairs. ResourceBundle.getBundle picks this class for German locales by the _de
 * suffix on the shared base name. Keys missing here are then sought in any parent bundle that
 * getBundle chains behind it.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * Holds no per-instance state; all text lives in the static table, so every instance created for
 * the German locale serves identical strings.
 */
public class PolicyResources_de extends ListResourceBundle
{
   /**
    * Sixteen title keys run from Policy_1 to Policy_16, each value spelled exactly like its
    * constant name. Callers elsewhere in the package may pass either the constant or the literal,
    * so a key's value must not change unless every lookup changes with it; otherwise getString
    * throws MissingResourceException for the old key. For example, looking up Policy_5 here yields
    * "Richtlinie 5".
    */
   static final String Policy_1 = "Policy_1";
   static final String Policy_2 = "Policy_2";
   static final String Policy_3 = "Policy_3";
   static final String Policy_4 = "Policy_4";
   static final String Policy_5 = "Policy_5";
   static final String Policy_6 = "Policy_6";
   static final String Policy_7 = "Policy_7";
   static final String Policy_8 = "Policy_8";
   static final String Policy_9 = "Policy_9";
   static final String Policy_10 = "Policy_10";
   static final String Policy_11 = "Policy_11";
   static final String Policy_12 = "Policy_12";
   static final String Policy_13 = "Policy_13";
   static final String Policy_14 = "Policy_14";
   static final String Policy_15 = "Policy_15";
   static final String Policy_16 = "Policy_16";

   /**
    * The description keys follow the same numbering as the title keys, so policy n is described
    * under Policy_n_Description. Adding a seventeenth policy needs a constant here, a title key,
    * an explanation key and matching rows in contents; otherwise a lookup for the missing one
    * falls through to the parent bundle or fails.
    */
   static final String Policy_1_Description = "Policy_1_Description";
   static final String Policy_2_Description = "Policy_2_Description";
   static final String Policy_3_Description = "Policy_3_Description";
   static final String Policy_4_Description = "Policy_4_Description";
   static final String Policy_5_Description = "Policy_5_Description";
   static final String Policy_6_Description = "Policy_6_Description";
   static final String Policy_7_Description = "Policy_7_Description";
   static final String Policy_8_Description = "Policy_8_Description";
   static final String Policy_9_Description = "Policy_9_Description";
   static final String Policy_10_Description = "Policy_10_Description";
   static final String Policy_11_Description = "Policy_11_Description";
   static final String Policy_12_Description = "Policy_12_Description";
   static final String Policy_13_Description = "Policy_13_Description";
   static final String Policy_14_Description = "Policy_14_Description";
   static final String Policy_15_Description = "Policy_15_Description";
   static final String Policy_16_Description = "Policy_16_Description";

   /**
    * The explanation keys give each policy a longer text saying what it checks and why, again
    * indexed 1 to 16 in step with the title and description keys. They are package-private like
    * the other constants, so code outside this package cannot refer to them by name and must use
    * the literal key strings.
    */
   static final String Policy_1_Explanation = "Policy_1_Explanation";
   static final String Policy_2_Explanation = "Policy_2_Explanation";
   static final String Policy_3_Explanation = "Policy_3_Explanation";
   static final String Policy_4_Explanation = "Policy_4_Explanation";
   static final String Policy_5_Explanation = "Policy_5_Explanation";
   static final String Policy_6_Explanation = "Policy_6_Explanation";
   static final String Policy_7_Explanation = "Policy_7_Explanation";
   static final String Policy_8_Explanation = "Policy_8_Explanation";
   static final String Policy_9_Explanation = "Policy_9_Explanation";
   static final String Policy_10_Explanation = "Policy_10_Explanation";
   static final String Policy_11_Explanation = "Policy_11_Explanation";
   static final String Policy_12_Explanation = "Policy_12_Explanation";
   static final String Policy_13_Explanation = "Policy_13_Explanation";
   static final String Policy_14_Explanation = "Policy_14_Explanation";
   static final String Policy_15_Explanation = "Policy_15_Explanation";
   static final String Policy_16_Explanation = "Policy_16_Explanation";

   /**
    * These keys label two numeric limits rather than policies. Their description texts name the
    * same maxima that the Policy_12 and Policy_13 descriptions write as x: zones per structure and
    * members per zone.
    */
   static final String ZoneCount = "ZoneCount";
   static final String ZoneMemberCount = "ZoneMemberCount";

   /**
    * These texts explain the two limit labels above, one sentence each, for display beside the
    * value being entered.
    */
   static final String ZoneCount_Description = "ZoneCount_Description";
   static final String ZoneMemberCount_Description = "ZoneMemberCount_Description";

   /**
    * Each inner array must hold exactly two elements, a non-null String key at index 0 and a
    * non-null value at index 1. ListResourceBundle casts index 0 to String, so a non-String key
    * throws ClassCastException when the table loads. A null key or value throws
    * NullPointerException at that point, not at compile time. Rows are stored one after another
    * into a map, so if a key appears twice the later row's text is the one returned. The table has
    * 52 rows: 16 titles, 16 descriptions, 16 explanations, two limit labels and their two
    * descriptions. The order of rows has no effect on lookups.
    */
   static final Object[][] contents =
   {
      { Policy_1, "Richtlinie 1" },
      { Policy_2, "Richtlinie 2" },
      { Policy_3, "Richtlinie 3" },
      { Policy_4, "Richtlinie 4" },
      { Policy_5, "Richtlinie 5" },
      { Policy_6, "Richtlinie 6" },
      { Policy_7, "Richtlinie 7" },
      { Policy_8, "Richtlinie 8" },
      { Policy_9, "Richtlinie 9" },
      { Policy_10, "Richtlinie 10" },
      { Policy_11, "Richtlinie 11" },
      { Policy_12, "Richtlinie 12" },
      { Policy_13, "Richtlinie 13" },
      { Policy_14, "Richtlinie 14" },
      { Policy_15, "Richtlinie 15" },
      { Policy_16, "Richtlinie 16" },

      { Policy_1_Description, "Jeder verbundene Computer und jeder Speichersubsystemport m\u00c3\u00bcssen sich in mindestens einer Zone in den angegebenen Zonengruppen befinden." },
      { Policy_2_Description, "Jeder HBA greift entweder auf Speichersubsystemports oder auf Bandports zu." },
      { Policy_3_Description, "Auf jeden Datentr\u00c3\u00a4ger wird nur \u00c3\u00bcber Computer zugegriffen, die denselben Betriebssystemtyp und dieselbe Betriebssystemversion ausf\u00c3\u00bchren." },
      { Policy_4_Description, "Jede Zone enth\u00c3\u00a4lt nur HBAs eines einzigen Anbieters." },
      { Policy_5_Description, "Jede Zone enth\u00c3\u00a4lt nur ein einziges Speichersubsystemmodell." },
      { Policy_6_Description, "Jede Zone ist Teil einer Zonengruppe." },
      { Policy_7_Description, "Jeder Host muss \u00c3\u00bcber Zonen verf\u00c3\u00bcgen, damit er auf alle ihm zugeordneten Datentr\u00c3\u00a4ger zugreifen kann." },
      { Policy_8_Description, "Jeder Computer verf\u00c3\u00bcgt nur \u00c3\u00bcber HBAs desselben Modells und derselben Firmware-Version." },
      { Policy_9_Description, "F\u00c3\u00bcr jeden Hosttyp und jedes Betriebssystem m\u00c3\u00bcssen die einzelnen HBAs eines angegebenen Modells \u00c3\u00bcber dieselbe Firmware- und Treiberversion verf\u00c3\u00bcgen." },
      { Policy_10_Description, "Jeder SAN-Switch eines angegebenen Modells muss dieselbe Firmware-Version aufweisen." },
      { Policy_11_Description, "Jedes Speichersubsystem eines angegebenen Modells muss dieselbe Firmware-Version aufweisen." },
      { Policy_12_Description, "Jede Struktur kann \u00c3\u00bcber ein Maximum von x Zonen verf\u00c3\u00bcgen." },
      { Policy_13_Description, "Jede Zone kann \u00c3\u00bcber ein Maximum von x Zonenmitgliedern verf\u00c3\u00bcgen." },
      { Policy_14_Description, "Der Replikationsplan ist im Hinblick auf die SRG(s) intakt." },
      { Policy_15_Description, "Alle Quellendatentr\u00c3\u00a4ger, die in Metro Mirror Failover/Failback-Sitzungen einbezogen sind, entsprechen einem 1:4-Verh\u00c3\u00a4ltnis von prim\u00c3\u00a4ren zu sekund\u00c3\u00a4ren logischen Subsystemen (Lss) f\u00c3\u00bcr ein Szenario mit Zur\u00c3\u00bccksetzungsrichtung." },
      { Policy_16_Description, "Die standortinterne und -\u00c3\u00bcbergreifende Konnektivit\u00c3\u00a4t ist f\u00c3\u00bcr Replikationsplanimplementierungen g\u00c3\u00bcltig." },

      { Policy_1_Explanation, "Ermittelt, ob ein Administrator vergessen hat, einen verbundenen Port in eine Zone zu setzen. Aus Sicherheitsgr\u00c3\u00bcnden und Leistungsaspekten ist es sinnvoll, verbundene Ports in Zonen zu setzen. Ports werden in der Regel in Zonen auf der Basis von Anwendungen, Serverbetriebssystemen oder HBA-Anbietern gruppiert. Der Strukturbereich wird von dieser Richtlinie nicht unterst\u00c3\u00bctzt." },
      { Policy_2_Explanation, "Ermittelt, ob ein HBA sowohl auf die Speichersubsystem- als auch auf die Bandports zugreift. Da das HBA-Puffermanagement f\u00c3\u00bcr Speichersubsysteme und B\u00c3\u00a4nder unterschiedlich konfiguriert wird, ist es nicht sinnvoll, ein und denselben HBA sowohl f\u00c3\u00bcr den Datenverkehr auf Platten als auch auf B\u00c3\u00a4ndern zu verwenden. Ein Richtlinienversto\u00c3\u009f wird generiert, wenn eine Zonengruppe zul\u00c3\u00a4sst, dass ein HBA-Port sowohl auf Platten als auch auf B\u00c3\u00a4nder zugreift. Die Struktur- und Zonengruppenbereiche werden von dieser Richtlinie nicht unterst\u00c3\u00bctzt, da ein HBA mit mehreren Strukturen verbunden werden kann." },
      { Policy_3_Explanation, "Ermittelt, ob Computer, die unterschiedliche Betriebssysteme ausf\u00c3\u00bchren, auf dieselben Datentr\u00c3\u00a4ger zugreifen. Die Verwendung derselben Datentr\u00c3\u00a4ger von Computern, die unterschiedliche Betriebssysteme ausf\u00c3\u00bchren, kann zur Besch\u00c3\u00a4digung der Daten f\u00c3\u00bchren, die auf den Datentr\u00c3\u00a4gern gespeichert sind. Dies gilt unabh\u00c3\u00a4ngig davon, ob sich die Computer in derselben Zone befinden." },
      { Policy_4_Explanation, "Ermittelt, ob sich HBAs unterschiedlicher Anbietertypen in ihrer eigenen Zone befinden. Der Empfang einer RSCN (Registered State Change Notification) kann dazu f\u00c3\u00bchren, dass ein HBA die Verbindung zu einer Einheit in der Zone verliert; dies kann dazu f\u00c3\u00bchren, dass der HBA keine anderen Einheiten in der Zone erkennt bzw. nicht mit anderen Einheiten in der Zone kommunizieren kann.  Um ein Abhandenkommen einer Verbindung zu einer Einheit in der Zone zu vermeiden, sollten Sie HBAs unterschiedlicher Anbietertypen in der jeweils eigenen Zone aufbewahren." },
      { Policy_5_Explanation, "Ermittelt, ob sich unterschiedliche Speichersubsysteme in ein und derselben Zone befinden. Zwar gibt keine technischen Probleme mit Speichersubsystemen unterschiedlicher Anbieter und mit unterschiedlichen Modellen in ein und derselben Zone, jedoch kann ein Administrator durchaus Schwierigkeiten mit deren Verwaltung haben. Wenn sich \u00c3\u00a4hnliche Speichersysteme in ein und derselben Zone befinden, kann ein Administrator sie ohne gro\u00c3\u009fen Aufwand f\u00c3\u00bcr unterschiedliche Anwendungen gruppieren." },
      { Policy_6_Explanation, "Ermittelt, ob verwaiste Zonen vorhanden sind. Keiner Zonengruppe sind verwaiste Zonen zugeordnet. Sie sind nicht sehr n\u00c3\u00bctzlich, da ihre Definitionen nicht verwendet werden und sie Switchressourcen belegen." },
      { Policy_7_Explanation, "Ermittelt, ob die Zonen, die vom Speicheradministrator konfiguriert wurden, jedem Computer den Zugriff auf s\u00c3\u00a4mtliche Speicherdatentr\u00c3\u00a4ger gew\u00c3\u00a4hren, die ihm zugeordnet sind. Der Administrator gibt die Speichersubsystemports an, \u00c3\u00bcber die der Computer-Port auf Datentr\u00c3\u00a4ger zugreift; m\u00c3\u00b6glicherweise vergisst der Administrator die Konfiguration von Zonen, die es den Ports erm\u00c3\u00b6glichen, bei der Datentr\u00c3\u00a4gerzuordnung zu kommunizieren. Diese Richtlinie ermittelt auch, ob das Zoning dazu f\u00c3\u00bchrt, dass Computer-Ports nicht auf zugeordnete Datentr\u00c3\u00a4ger zugreifen k\u00c3\u00b6nnen. Der Strukturbereich wird von dieser Richtlinie nicht unterst\u00c3\u00bctzt." },
      { Policy_8_Explanation, "Pr\u00c3\u00bcft, ob auf jedem Computer nur ein HBA-Typ vorhanden ist. Wird nur ein HBA-Typ verwendet, kann dies Konfigurationsprobleme reduzieren. Die Richtlinie \u00c3\u00bcberpr\u00c3\u00bcft auch, ob Firmware-Upgrades f\u00c3\u00bcr alle HBAs auf einem Computer ordnungsgem\u00c3\u00a4\u00c3\u009f durchgef\u00c3\u00bchrt wurden. Der Zonengruppenbereich wird von dieser Richtlinie nicht unterst\u00c3\u00bctzt." },
      { Policy_9_Explanation, "Ermittelt, ob alle Firmware- und Treiberupgrades f\u00c3\u00bcr die HBAs auf dem Betriebssystem durchgef\u00c3\u00bchrt wurden. Der Zonengruppenbereich wird von dieser Richtlinie nicht unterst\u00c3\u00bctzt." },
      { Policy_10_Explanation, "Ermittelt, ob Firmware-Upgrades f\u00c3\u00bcr alle Switches desselben Typs durchgef\u00c3\u00bchrt wurden. Beispiel: Wenn Sie \u00c3\u00bcber vier identische SAN-Switchmodelle desselben Anbieters verf\u00c3\u00bcgen und Sie f\u00c3\u00bcr eines ein Firmware-Upgrade durchf\u00c3\u00bchren, sollten Sie auch f\u00c3\u00bcr alle anderen ein Upgrade durchf\u00c3\u00bchren. Der Zonengruppenbereich wird von dieser Richtlinie nicht unterst\u00c3\u00bctzt." },
      { Policy_11_Explanation, "Ermittelt, ob Firmware-Upgrades f\u00c3\u00bcr alle Speichersubsysteme desselben Typs durchgef\u00c3\u00bchrt wurden. Beispiel: Wenn Sie \u00c3\u00bcber vier identische Speichersubsysteme desselben Anbieters verf\u00c3\u00bcgen und Sie f\u00c3\u00bcr eines ein Firmware-Upgrade durchf\u00c3\u00bchren, sollten Sie auch f\u00c3\u00bcr alle anderen ein Upgrade durchf\u00c3\u00bchren. Der Zonengruppenbereich wird von dieser Richtlinie nicht unterst\u00c3\u00bctzt." },
      { Policy_12_Explanation, "\u00c3\u009cberpr\u00c3\u00bcft, ob die Anzahl Zonendefinitionen in der Struktur gr\u00c3\u00b6\u00c3\u009fer ist als die von Ihnen eingegebene Anzahl. Bei umfangreichen Strukturen kann eine gro\u00c3\u009fe Anzahl Zonendefinitionen zu einem Problem werden. Strukturzonendefinitionen werden von einem der Switches dieser Struktur gesteuert; durch eine Eingrenzung ihrer Anzahl wird sichergestellt, dass der Speicherplatz der Zoningtabellen des Switch nicht knapp wird. Der Zonengruppenbereich wird von dieser Richtlinie nicht unterst\u00c3\u00bctzt." },
      { Policy_13_Explanation, "\u00c3\u009cberpr\u00c3\u00bcft, ob die Anzahl Zonenmitglieder in einer Zone gr\u00c3\u00b6\u00c3\u009fer ist als die von Ihnen eingegebene Anzahl. Bei umfangreichen Strukturen kann eine gro\u00c3\u009fe Anzahl Zonenmitglieder zu einem Problem werden. Strukturzonenmitglieder werden von einem der Switches dieser Struktur gesteuert; durch eine Eingrenzung ihrer Anzahl wird sichergestellt, dass der Speicherplatz der Zoningtabellen des Switch nicht knapp wird." },
      { Policy_14_Explanation, "Ermittelt, ob Speicherressourcengruppen (SRGs), die zugeordnete Mehrfachverf\u00c3\u00bcgbarkeitprofile haben, im Hinblick auf ihre Mitglieder und ihre Replikationsbeziehungen intakt sind." },
      { Policy_15_Explanation, "Metro Mirror (Failover/Failback) kann gerichtet sein, und es k\u00c3\u00b6nnen bis zu 4 sekund\u00c3\u00a4re logische Subsysteme (LSS) mit einem prim\u00c3\u00a4ren LSS verbunden sein." },
      { Policy_16_Explanation, "\u00c3\u009cberpr\u00c3\u00bcft, ob die Konnektivit\u00c3\u00a4t (direkt oder durch eine Fibre-Channel-Struktur) f\u00c3\u00bcr Implementierungen von Mehrfachverf\u00c3\u00bcgbarkeitssitzungen vorhanden ist." },

      {ZoneCount , "Anzahl Zonen" },
      {ZoneMemberCount , "Anzahl Zonenmitglieder" },

      {ZoneCount_Description, "Die maximale Anzahl von Zonen, die in einer Struktur vorhanden sein k\u00c3\u00b6nnen."},
      {ZoneMemberCount_Description, "Die maximale Anzahl von Zonenmitgliedern, die in einer Zone vorhanden sein k\u00c3\u00b6nnen."}

};

   /**
    * Called by the ListResourceBundle base class, not usually by application code, the first time
    * a key is looked up through handleGetObject or the key enumeration. Its result is cached in
    * the bundle's map from then on, so later changes to the array are not guaranteed to show up in
    * lookups.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the static array itself rather than building a new one per call. Every instance
      // therefore hands the base class the same 52 pairs, and no table is allocated when a bundle
      // is constructed.
      return contents;
   }
}
