/*
 * Supplies the French text for sixteen storage-network policy rules and two zone-limit settings,
 * as a ListResourceBundle. Each key constant names one entry, and getContents hands the key/value
 * table to the ResourceBundle machinery, which builds its lookup map from that table on first use.
 * Each rule has three entries: a short title, a one-sentence description and a longer explanation.
 * The zone settings each have a label and a description. Callers fetch an entry by passing one of
 * these key strings to getString on the bundle loaded for a French locale.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the suffix _fr to the base name
 * com.ibm.tpc.policy.api.resources.PolicyResources, so the class name and package must stay in
 * step with that base name. getBundle creates the bundle through the implicit public no-argument
 * constructor. A key missing here is looked up along the parent chain, such as a bundle with no
 * suffix if that class exists. If no bundle in the chain has the key, getString throws
 * MissingResourceException.
 */
public class PolicyResources_fr extends ListResourceBundle {
  /**
   * Each key constant's value equals its own field name, so passing the constant or the literal
   * gives the same lookup. These are package-private compile-time constants, so code in this
   * package that uses them has the string inlined. Changing a value, not just a field name,
   * changes the key that every locale bundle for this base name must share for fallback to work.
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
  /**
   * The numeric suffix links a title to the Description and Explanation keys with the same number.
   * For example, Policy_12 pairs with Policy_12_Description and Policy_12_Explanation.
   */
  static final String Policy_10 = "Policy_10";
  static final String Policy_11 = "Policy_11";
  static final String Policy_12 = "Policy_12";
  static final String Policy_13 = "Policy_13";
  static final String Policy_14 = "Policy_14";
  static final String Policy_15 = "Policy_15";
  static final String Policy_16 = "Policy_16";

  /**
   * Description keys hold the one-sentence statement of what each numbered rule requires. These
   * values contain apostrophes, as in n'est. If a value is passed through MessageFormat, each
   * single quote is read as a quote character and dropped, so such text must go to getString
   * directly or have its quotes doubled.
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
  /**
   * Policy_14 to Policy_16 are about replication plans, Metro Mirror LSS ratios and connectivity
   * rather than zoning. Like the others, they are only text here; this class holds no check logic.
   */
  static final String Policy_16_Description = "Policy_16_Description";

  /**
   * Explanation keys hold the longer text: why each rule matters and, for several rules, which
   * scopes it does not support. Policy_2 excludes both the fabric and zone set scopes. Policy_1
   * and Policy_7 exclude only the fabric scope. Policy_8 through Policy_12 exclude only the zone
   * set scope.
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
  /**
   * Policy_15's explanation states the limit behind the 1:4 ratio in its description: up to 4
   * secondary LSS may connect to one primary LSS.
   */
  static final String Policy_16_Explanation = "Policy_16_Explanation";

  /**
   * ZoneCount and ZoneMemberCount label the two limits checked by Policy_12 and Policy_13. Their
   * descriptions say a fabric holds at most ZoneCount zones and a zone at most ZoneMemberCount
   * members. These match the literal x in those two policy descriptions, which is plain text and
   * not a {0} argument for formatting.
   */
  static final String ZoneCount = "ZoneCount";
  static final String ZoneMemberCount = "ZoneMemberCount";
  /**
   * These _Description keys follow the same suffix pattern as the policy keys, so appending
   * _Description to a base key gives a valid key in both groups.
   */
  static final String ZoneCount_Description = "ZoneCount_Description";
  static final String ZoneMemberCount_Description = "ZoneMemberCount_Description";

  /**
   * The table has 52 rows, each a two-element array of key then value: 16 titles, 16 descriptions,
   * 16 explanations and 4 zone entries. ListResourceBundle reads the table into a hash map on the
   * first lookup. A row with a null key or value makes that load throw NullPointerException. If a
   * key appears twice, the later row wins. The order of rows has no effect on lookup.
   */
  final static Object contents[][] = new Object[][] { 
    { Policy_1, "R\u00C3\u00A8gle 1"},
    { Policy_2, "R\u00C3\u00A8gle 2"},
    { Policy_3, "R\u00C3\u00A8gle 3"},
    { Policy_4, "R\u00C3\u00A8gle 4"},
    { Policy_5, "R\u00C3\u00A8gle 5"},
    { Policy_6, "R\u00C3\u00A8gle 6"},
    { Policy_7, "R\u00C3\u00A8gle 7"},
    { Policy_8, "R\u00C3\u00A8gle 8"},
    { Policy_9, "R\u00C3\u00A8gle 9"},
    { Policy_10, "R\u00C3\u00A8gle 10"},
    { Policy_11, "R\u00C3\u00A8gle 11"},
    { Policy_12, "R\u00C3\u00A8gle 12"},
    { Policy_13, "R\u00C3\u00A8gle 13"},
    { Policy_14, "R\u00C3\u00A8gle 14"},
    { Policy_15, "R\u00C3\u00A8gle 15"},
    { Policy_16, "R\u00C3\u00A8gle 16"},

    { Policy_1_Description, "Chaque ordinateur et port de sous-syst\u00C3\u00A8me de stockage connect\u00C3\u00A9 doit figurer dans au moins une zone des jeux de zones indiqu\u00C3\u00A9s."},
    { Policy_2_Description, "Chaque adaptateur de bus h\u00C3\u00B4te (HBA) acc\u00C3\u00A8de \u00C3\u00A0 des ports de sous-syst\u00C3\u00A8me de stockage ou de bande, mais pas aux deux."},
    { Policy_3_Description, "Chaque volume n'est accessible qu'aux ordinateurs qui utilisent le m\u00C3\u00AAme syst\u00C3\u00A8me d'exploitation (m\u00C3\u00AAme type et m\u00C3\u00AAme version)."},
    { Policy_4_Description, "Chaque zone ne contient que des adaptateurs de bus h\u00C3\u00B4te (HBA) provenant d'un m\u00C3\u00AAme fournisseur."},
    { Policy_5_Description, "Chaque zone ne contient qu'un seul mod\u00C3\u00A8le de sous-syst\u00C3\u00A8me de stockage."},
    { Policy_6_Description, "Chaque zone fait partie d'un jeu de zones."},
    { Policy_7_Description, "Chaque h\u00C3\u00B4te doit \u00C3\u00AAtre plac\u00C3\u00A9 dans une zone pour pouvoir acc\u00C3\u00A9der aux volumes qui lui sont affect\u00C3\u00A9s."},
    { Policy_8_Description, "Chaque ordinateur contient des adaptateurs de bus h\u00C3\u00B4te (HBA) de m\u00C3\u00AAme mod\u00C3\u00A8le et qui utilisent la m\u00C3\u00AAme version de microprogramme (firmware)."},
    { Policy_9_Description, "Pour chaque type d'h\u00C3\u00B4te et syst\u00C3\u00A8me d'exploitation, chaque mod\u00C3\u00A8le d'adaptateur de bus h\u00C3\u00B4te (HBA) d'un mod\u00C3\u00A8le donn\u00C3\u00A9 doit utiliser la m\u00C3\u00AAme version de microprogramme (firmware) et de pilote."},
    { Policy_10_Description, "Tous les commutateurs (switch) de r\u00C3\u00A9seau de stockage (SAN) d'un mod\u00C3\u00A8le donn\u00C3\u00A9 doivent utiliser la m\u00C3\u00AAme version de microprogramme (firmware)."},
    { Policy_11_Description, "Tous les sous-syst\u00C3\u00A8mes de stockage d'un mod\u00C3\u00A8le donn\u00C3\u00A9 doivent utiliser la m\u00C3\u00AAme version de microprogramme (firmware)."},
    { Policy_12_Description, "Aucune matrice ne peut comporter plus de x zones."},
    { Policy_13_Description, "Aucune zone ne peut comporter plus de x membres."},
    { Policy_14_Description, "Le plan de r\u00C3\u00A9plication est intact vis \u00C3\u00A0 vis des groupes de ressources de stockage."},
    { Policy_15_Description, "Tous les volumes source impliqu\u00C3\u00A9s dans des sessions de reprise en ligne et de reprise par restauration Metro Mirror se conforment \u00C3\u00A0 un rapport 1:4 entre les LSS primaires et secondaires pour un sc\u00C3\u00A9nario de reprise par restauration (Failback) directionnel."},
    { Policy_16_Description, "La connectivit\u00C3\u00A9 inter/intra est valide pour les d\u00C3\u00A9ploiements de plan de r\u00C3\u00A9plication."},

    { Policy_1_Explanation, "D\u00C3\u00A9termine si un administrateur a omis d'affecter \u00C3\u00A0 une zone un port connect\u00C3\u00A9. Placer les ports connect\u00C3\u00A9s dans des zones est utile en termes de s\u00C3\u00A9curit\u00C3\u00A9 et de performances. Les ports sont g\u00C3\u00A9n\u00C3\u00A9ralement regroup\u00C3\u00A9s en zones en fonction des applications, des syst\u00C3\u00A8mes d'exploitation de serveur utilis\u00C3\u00A9s ou des fournisseurs des adaptateurs de bus h\u00C3\u00B4te (HBA). La port\u00C3\u00A9e Matrice n'est pas prise en charge par cette r\u00C3\u00A8gle."},
    { Policy_2_Explanation, "D\u00C3\u00A9termine si un adaptateur de bus h\u00C3\u00B4te (HBA) peut acc\u00C3\u00A9der \u00C3\u00A0 la fois \u00C3\u00A0 des ports de sous-syst\u00C3\u00A8me de stockage et \u00C3\u00A0 des ports de bande. La gestion de la m\u00C3\u00A9moire tampon des HBA \u00C3\u00A9tant configur\u00C3\u00A9e diff\u00C3\u00A9remment pour les sous-syst\u00C3\u00A8mes de stockage et les bandes, il n'est pas souhaitable d'utiliser un m\u00C3\u00AAme HBA pour communiquer avec des disques et des bandes. Une violation de r\u00C3\u00A8gle est signal\u00C3\u00A9e si un jeu de zones permet \u00C3\u00A0 un port d'HBA d'acc\u00C3\u00A9der \u00C3\u00A0 la fois \u00C3\u00A0 des disques et \u00C3\u00A0 des bandes. Les port\u00C3\u00A9es Matrice et Jeu de zones ne sont pas prises en charge par cette r\u00C3\u00A8gle, car un HBA peut \u00C3\u00AAtre connect\u00C3\u00A9 \u00C3\u00A0 plusieurs matrices."},
    { Policy_3_Explanation, "D\u00C3\u00A9termine si des ordinateurs utilisant des syst\u00C3\u00A8mes d'exploitation diff\u00C3\u00A9rents peuvent acc\u00C3\u00A9der aux m\u00C3\u00AAmes volumes de stockage. Le partage de volumes entre des ordinateurs utilisant des syst\u00C3\u00A8mes d'exploitation diff\u00C3\u00A9rents risque d'endommager les donn\u00C3\u00A9es stock\u00C3\u00A9es sur ces volumes, que ces ordinateurs appartiennent ou non \u00C3\u00A0 la m\u00C3\u00AAme zone."},
    { Policy_4_Explanation, "D\u00C3\u00A9termine si les adaptateurs de bus h\u00C3\u00B4te (HBA) sont regroup\u00C3\u00A9s en zones en fonction de leur fournisseur. La r\u00C3\u00A9ception d'une notification RSCN (Registered State Change Notification, avis de modification d'\u00C3\u00A9tat enregistr\u00C3\u00A9) peut conduire un HBA \u00C3\u00A0 perdre l'une des unit\u00C3\u00A9s d'une zone, l'emp\u00C3\u00AAchant ainsi de voir les autres unit\u00C3\u00A9s de cette zone ou de communiquer avec elles.  Pour \u00C3\u00A9viter ce risque de perte, placez les HBA dans les zones en fonction de leur fournisseur."},
    { Policy_5_Explanation, "D\u00C3\u00A9termine si une zone peut contenir des sous-syst\u00C3\u00A8mes de stockage diff\u00C3\u00A9rents. Bien que regrouper dans une m\u00C3\u00AAme zone des sous-syst\u00C3\u00A8mes de stockage de mod\u00C3\u00A8les et de fournisseurs diff\u00C3\u00A9rents ne pose pas de probl\u00C3\u00A8me sur le plan technique, il se peut que cela complique le travail de l'administrateur. Lorsque les sous-syst\u00C3\u00A8mes de stockage identiques sont plac\u00C3\u00A9s dans une m\u00C3\u00AAme zone, l'administrateur peut ais\u00C3\u00A9ment les regrouper pour diff\u00C3\u00A9rentes applications."},
    { Policy_6_Explanation, "D\u00C3\u00A9termine si des zones peuvent \u00C3\u00AAtre orphelines. Les zones orphelines sont des zones qui ne sont associ\u00C3\u00A9es \u00C3\u00A0 aucun jeu de zones. Elles sont inutiles car leurs d\u00C3\u00A9finitions ne sont pas utilis\u00C3\u00A9es et car elles consomment des ressources du commutateur (switch)."},
    { Policy_7_Explanation, "D\u00C3\u00A9termine si les zones qui ont \u00C3\u00A9t\u00C3\u00A9 configur\u00C3\u00A9es par l'administrateur de stockage permettent \u00C3\u00A0 chaque ordinateur d'acc\u00C3\u00A9der \u00C3\u00A0 tous les volumes de stockage qui lui ont \u00C3\u00A9t\u00C3\u00A9 affect\u00C3\u00A9s. L'administrateur indique les ports de sous-syst\u00C3\u00A8me de stockage via lesquels le port de l'ordinateur acc\u00C3\u00A8de aux volumes, mais il peut oublier de configurer les zones qui permettent aux ports de communiquer lors de l'affectation des volumes. Cette r\u00C3\u00A8gle d\u00C3\u00A9termine \u00C3\u00A9galement si les zones qui ont \u00C3\u00A9t\u00C3\u00A9 d\u00C3\u00A9finies rendent un ou plusieurs des volumes inaccessibles aux ports des ordinateurs auxquels ils ont \u00C3\u00A9t\u00C3\u00A9 affect\u00C3\u00A9s. La port\u00C3\u00A9e Matrice n'est pas prise en charge par cette r\u00C3\u00A8gle."},
    { Policy_8_Explanation, "V\u00C3\u00A9rifie si les adaptateurs de bus h\u00C3\u00B4te (HBA) de chaque ordinateur sont du m\u00C3\u00AAme type. Utiliser un seul type de HBA r\u00C3\u00A9duit les risques de probl\u00C3\u00A8me de configuration. Cette r\u00C3\u00A8gle v\u00C3\u00A9rifie \u00C3\u00A9galement si les mises \u00C3\u00A0 niveau du microprogramme (firmware) ont \u00C3\u00A9t\u00C3\u00A9 correctement effectu\u00C3\u00A9es pour les HBA de chaque ordinateur. La port\u00C3\u00A9e Jeu de zones n'est pas prise en charge par cette r\u00C3\u00A8gle."},
    { Policy_9_Explanation, "D\u00C3\u00A9termine si toutes les mises \u00C3\u00A0 niveau du microprogramme (firmware) et des pilotes ont \u00C3\u00A9t\u00C3\u00A9 effectu\u00C3\u00A9es pour les adaptateurs de bus h\u00C3\u00B4te (HBA) dans le syst\u00C3\u00A8me d'exploitation. La port\u00C3\u00A9e Jeu de zones n'est pas prise en charge par cette r\u00C3\u00A8gle."},
    { Policy_10_Explanation, "D\u00C3\u00A9termine si les mises \u00C3\u00A0 niveau du microprogramme (firmware) ont \u00C3\u00A9t\u00C3\u00A9 effectu\u00C3\u00A9es pour tous les commutateurs du m\u00C3\u00AAme type. Par exemple, si vous disposez de quatre commutateurs de r\u00C3\u00A9seau de stockage (SAN) de mod\u00C3\u00A8le identique provenant du m\u00C3\u00AAme fournisseur et que vous mettez \u00C3\u00A0 niveau le microprogramme de l'un d'eux, il est conseill\u00C3\u00A9 d'effectuer \u00C3\u00A9galement cette mise \u00C3\u00A0 niveau sur les autres. La port\u00C3\u00A9e Jeu de zones n'est pas prise en charge par cette r\u00C3\u00A8gle."},
    { Policy_11_Explanation, "D\u00C3\u00A9termine si les mises \u00C3\u00A0 niveau du microprogramme (firmware) ont \u00C3\u00A9t\u00C3\u00A9 effectu\u00C3\u00A9es pour tous les sous-syst\u00C3\u00A8mes de stockage du m\u00C3\u00AAme type. Par exemple, si vous disposez de quatre sous-syst\u00C3\u00A8mes de stockage de mod\u00C3\u00A8le identique provenant du m\u00C3\u00AAme fournisseur et que vous mettez \u00C3\u00A0 niveau le microprogramme de l'un d'eux, il est conseill\u00C3\u00A9 d'effectuer \u00C3\u00A9galement cette mise \u00C3\u00A0 niveau sur les autres. La port\u00C3\u00A9e Jeu de zones n'est pas prise en charge par cette r\u00C3\u00A8gle."},
    { Policy_12_Explanation, "V\u00C3\u00A9rifie si le nombre de d\u00C3\u00A9finitions de zones de la matrice est sup\u00C3\u00A9rieur au nombre que vous avez indiqu\u00C3\u00A9. Pour les matrices de grande taille, un nombre de d\u00C3\u00A9finitions de zones trop \u00C3\u00A9lev\u00C3\u00A9 peut se r\u00C3\u00A9v\u00C3\u00A9ler probl\u00C3\u00A9matique. Les d\u00C3\u00A9finitions de zones d'une matrice sont contr\u00C3\u00B4l\u00C3\u00A9es par l'un des commutateurs de cette matrice, et limiter leur nombre permet d'\u00C3\u00A9viter que les tables de segmentation du commutateur ne deviennent \u00C3\u00A0 court d'espace. La port\u00C3\u00A9e Jeu de zones n'est pas prise en charge par cette r\u00C3\u00A8gle."},
    { Policy_13_Explanation, "V\u00C3\u00A9rifie si le nombre de membres de zone de la matrice est sup\u00C3\u00A9rieur au nombre que vous avez indiqu\u00C3\u00A9. Pour les matrices de grande taille, un nombre de membres de zone trop \u00C3\u00A9lev\u00C3\u00A9 peut se r\u00C3\u00A9v\u00C3\u00A9ler probl\u00C3\u00A9matique. Les membres de zone d'une matrice sont contr\u00C3\u00B4l\u00C3\u00A9s par l'un des commutateurs de cette matrice, et limiter leur nombre permet d'\u00C3\u00A9viter que les tables de segmentation du commutateur ne deviennent \u00C3\u00A0 court d'espace."},
    { Policy_14_Explanation, "D\u00C3\u00A9termine si les groupes de ressources de stockage auxquels sont associ\u00C3\u00A9s de profils de r\u00C3\u00A9silience sont intacts en ce qui concerne leurs membres et leurs relations de r\u00C3\u00A9plication."},
    { Policy_15_Explanation, "La fonction Metro Mirror (Reprise en ligne et reprise par restauration) peut \u00C3\u00AAtre directionnelle et jusqu'\u00C3\u00A0 4 LSS secondaires peuvent \u00C3\u00AAtre connect\u00C3\u00A9s \u00C3\u00A0 un LSS primaire."},
    { Policy_16_Explanation, "V\u00C3\u00A9rifie si une connectivit\u00C3\u00A9 soit directe, soit via une matrice Fiber Channel, existe pour les d\u00C3\u00A9ploiements de session de r\u00C3\u00A9silience."},
    { ZoneCount, "Nombre de zones"},
    { ZoneMemberCount, "Nombre de membres de zone"},
    { ZoneCount_Description, "Nombre maximum de zones que peut contenir une matrice."},
    { ZoneMemberCount_Description, "Nombre maximum de membres que peut contenir une zone."},
  };

  /**
   * Overrides the one abstract method of ListResourceBundle. The framework calls it once, when the
   * lookup map is first needed, and then answers every later lookup on that instance from the map
   * it built.
   */
  @Override
  public Object[][] getContents() {
    // Returns the static table itself, not a copy, so all instances of this bundle read the same
    // row arrays.
    return contents;
  }
}
