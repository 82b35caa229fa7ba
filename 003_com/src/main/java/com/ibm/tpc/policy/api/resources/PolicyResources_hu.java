/*
 * Supplies Hungarian display text for a set of policy checks through Java's ListResourceBundle
 * mechanism. Sixteen numbered policies each get three string keys: a short name, a one-sentence
 * description and a longer explanation. Two zone limits get a label and a description each. The
 * key constants come first, then the contents table pairs each key with its text, and getContents
 * hands that table to ListResourceBundle, which builds its lookup from it.
 * ResourceBundle.getBundle picks this class for a hu locale because of the _hu suffix on its name.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * The _hu suffix ties this class to the Hungarian locale. A getBundle call with base name
 * com.ibm.tpc.policy.api.resources.PolicyResources and a hu locale loads it. Keys missing here are
 * looked up in the parent bundles that getBundle chains behind it, and if no bundle has them the
 * lookup ends in MissingResourceException. getBundle creates the class through a public
 * no-argument constructor, which the implicit default constructor provides.
 */
public class PolicyResources_hu extends ListResourceBundle {

    // Policy naming and description keys
    static final String Policy_1               =  "Policy_1";
    /**
     * Numbered keys run from 1 to 16 with no gaps. The number is part of the key string itself,
     * not an index into the contents array.
     */
    static final String Policy_2               =  "Policy_2";
    static final String Policy_3               =  "Policy_3";
    static final String Policy_4               =  "Policy_4";
    static final String Policy_5               =  "Policy_5";
    static final String Policy_6               =  "Policy_6";
    static final String Policy_7               =  "Policy_7";
    static final String Policy_8               =  "Policy_8";
    static final String Policy_9               =  "Policy_9";
    static final String Policy_10               =  "Policy_10";
    static final String Policy_11               =  "Policy_11";
    static final String Policy_12               =  "Policy_12";
    static final String Policy_13               =  "Policy_13";
    static final String Policy_14               =  "Policy_14";
    static final String Policy_15               =  "Policy_15";
    /**
     * Numbering stops at 16. A new policy needs a name, a description and an explanation constant,
     * plus a row for each in contents. Without those rows, getString for the new key falls through
     * to the parent bundles and can end in MissingResourceException.
     */
    static final String Policy_16               =  "Policy_16";

    /**
     * Each description key adds the suffix _Description to its policy key, so Policy_7 pairs with
     * Policy_7_Description. The pairing rests on the shared number in the key string, not on the
     * row's position in the table.
     */
    static final String Policy_1_Description   =  "Policy_1_Description";
    static final String Policy_2_Description   =  "Policy_2_Description";
    static final String Policy_3_Description   =  "Policy_3_Description";
    static final String Policy_4_Description   =  "Policy_4_Description";
    static final String Policy_5_Description   =  "Policy_5_Description";
    static final String Policy_6_Description   =  "Policy_6_Description";
    static final String Policy_7_Description   =  "Policy_7_Description";
    static final String Policy_8_Description   =  "Policy_8_Description";
    static final String Policy_9_Description   =  "Policy_9_Description";
    static final String Policy_10_Description   =  "Policy_10_Description";
    static final String Policy_11_Description   =  "Policy_11_Description";
    static final String Policy_12_Description   =  "Policy_12_Description";
    static final String Policy_13_Description   =  "Policy_13_Description";
    static final String Policy_14_Description   =  "Policy_14_Description";
    static final String Policy_15_Description   =  "Policy_15_Description";
    /**
     * Policy_16_Description is the last description key; its row in contents comes just before the
     * explanation block begins.
     */
    static final String Policy_16_Description   =  "Policy_16_Description";

    // Policy explanation keys
    static final String Policy_1_Explanation   =  "Policy_1_Explanation";
    static final String Policy_2_Explanation   =  "Policy_2_Explanation";
    static final String Policy_3_Explanation   =  "Policy_3_Explanation";
    static final String Policy_4_Explanation   =  "Policy_4_Explanation";
    static final String Policy_5_Explanation   =  "Policy_5_Explanation";
    static final String Policy_6_Explanation   =  "Policy_6_Explanation";
    static final String Policy_7_Explanation   =  "Policy_7_Explanation";
    static final String Policy_8_Explanation   =  "Policy_8_Explanation";
    static final String Policy_9_Explanation   =  "Policy_9_Explanation";
    static final String Policy_10_Explanation   =  "Policy_10_Explanation";
    static final String Policy_11_Explanation   =  "Policy_11_Explanation";
    static final String Policy_12_Explanation   =  "Policy_12_Explanation";
    static final String Policy_13_Explanation   =  "Policy_13_Explanation";
    static final String Policy_14_Explanation   =  "Policy_14_Explanation";
    static final String Policy_15_Explanation   =  "Policy_15_Explanation";
    /**
     * With Policy_16_Explanation the triples are complete. Each of the 48 policy key constants
     * declared above is used in exactly one row of contents.
     */
    static final String Policy_16_Explanation   =  "Policy_16_Explanation";

    // Constraint property keys
    static final String ZoneCount = "ZoneCount";
    /**
     * ZoneMemberCount and ZoneCount share a prefix but are separate keys. ResourceBundle matches
     * keys exactly and case-sensitively, so a lookup must give the full string.
     */
    static final String ZoneMemberCount = "ZoneMemberCount";
    /**
     * The constraint description keys follow the same _Description suffix rule as the policy keys,
     * so ZoneCount pairs with ZoneCount_Description.
     */
    static final String ZoneCount_Description = "ZoneCount_Description";
    static final String ZoneMemberCount_Description = "ZoneMemberCount_Description";

    static final Object[][] contents = {

        // BEGIN POLICY ATTRIBUTE NAMING/DESCRIPTIONS
    { Policy_1, "Ir\u00E1nyelv 1"},
    { Policy_2, "Ir\u00E1nyelv 2"},
    { Policy_3, "Ir\u00E1nyelv 3"},
    { Policy_4, "Ir\u00E1nyelv 4"},
    { Policy_5, "Ir\u00E1nyelv 5"},
    { Policy_6, "Ir\u00E1nyelv 6"},
    { Policy_7, "Ir\u00E1nyelv 7"},
    { Policy_8, "Ir\u00E1nyelv 8"},
    { Policy_9, "Ir\u00E1nyelv 9"},
    { Policy_10, "Ir\u00E1nyelv 10"},
    { Policy_11, "Ir\u00E1nyelv 11"},
    { Policy_12, "Ir\u00E1nyelv 12"},
    { Policy_13, "Ir\u00E1nyelv 13"},
    { Policy_14, "Ir\u00E1nyelv 14"},
    { Policy_15, "Ir\u00E1nyelv 15"},
    { Policy_16, "Ir\u00E1nyelv 16"},

    { Policy_1_Description, "Az egyes csatlakoztatott sz\u00E1m\u00EDt\u00F3g\u00E9peknek \u00E9s t\u00E1rol\u00E1si alrendszereknek a megadott z\u00F3nak\u00E9szletek legal\u00E1bb egyik z\u00F3n\u00E1j\u00E1ban kell lenni\u00FCk."},
    { Policy_2_Description, "Az egyes HBA-k hozz\u00E1f\u00E9rhetnek t\u00E1rol\u00E1si alrendszer portokhoz vagy szalagportokhoz, de mindkett\u0151h\u00F6z nem."},
    { Policy_3_Description, "Az egyes k\u00F6tetekhez csak az azonos t\u00EDpus\u00FA \u00E9s v\u00E1ltozat\u00FA oper\u00E1ci\u00F3s rendszert futtat\u00F3 sz\u00E1m\u00EDt\u00F3g\u00E9pek f\u00E9rhetnek hozz\u00E1."},
    { Policy_4_Description, "Az egyes z\u00F3n\u00E1k csak egy sz\u00E1ll\u00EDt\u00F3t\u00F3l sz\u00E1rmaz\u00F3 HBA-kat tartalmazhatnak."},
    { Policy_5_Description, "Az egyes z\u00F3n\u00E1k a t\u00E1rol\u00E1si alrendszer egy modellj\u00E9t tartalmazhatj\u00E1k csak."},
    { Policy_6_Description, "Az egyes z\u00F3n\u00E1k z\u00F3nak\u00E9szlethez tartoznak."},
    { Policy_7_Description, "Az egyes gazdag\u00E9peket z\u00F3n\u00E1hoz kell rendelni, hogy a gazdag\u00E9p az \u00F6sszes hozz\u00E1rendelt k\u00F6tethez hozz\u00E1f\u00E9rjen."},
    { Policy_8_Description, "Az egyes sz\u00E1m\u00EDt\u00F3g\u00E9pek csak azonos modell\u0171 \u00E9s bels\u0151 vez\u00E9rl\u0151program-v\u00E1ltozat\u00FA HBA-val rendelkezhetnek."},
    { Policy_9_Description, "Az egyes gazdag\u00E9pt\u00EDpusokra, illetve oper\u00E1ci\u00F3s rendszerekre vonatkoz\u00F3an adott modell\u0171 HBA-k bels\u0151 vez\u00E9rl\u0151programj\u00E1nak \u00E9s illeszt\u0151programj\u00E1nak azonos v\u00E1ltozattal kell rendelkezni\u00FCk."},
    { Policy_10_Description, "Adott modell\u0171 SAN kapcsol\u00F3knak azonos bels\u0151 vez\u00E9rl\u0151program v\u00E1ltozattal kell rendelkezni\u00FCk."},
    { Policy_11_Description, "Az adott modellel rendelkez\u0151 t\u00E1rol\u00E1si alrendszereknek azonos firmware-v\u00E1ltozattal kell rendelkezni\u00FCk."},
    { Policy_12_Description, "Minden szerkezet maximum x z\u00F3n\u00E1val rendelkezhet."},
    { Policy_13_Description, "Minden z\u00F3na maximum x z\u00F3nataggal rendelkezhet."},
    { Policy_14_Description, "A replik\u00E1l\u00E1si terv s\u00E9rtetlen a t\u00E1rol\u00F3er\u0151forr\u00E1s-csoportok tekintet\u00E9ben."},
    { Policy_15_Description, "A Metro Mirror Failover/Failback munkamenetekben l\u00E9v\u0151 \u00F6sszes forr\u00E1s-lemezk\u00F6tet megfelel az 1:4 els\u0151dleges/m\u00E1sodlagos logikai alrendszer ar\u00E1nynak vissza\u00E1ll\u00E1si ir\u00E1ny forgat\u00F3k\u00F6nyv eset\u00E9n."},
    { Policy_16_Description, "A telephelyek k\u00F6z\u00F6tti \u00E9s telephelyen bel\u00FCli kapcsolatok megfelelnek a replik\u00E1l\u00E1si tervek telep\u00EDt\u00E9s\u00E9hez."},
    // END POLICY ATTRIBUTE NAMING/DESCRIPTIONS

    // BEGIN POLICY EXPLANATIONS
    { Policy_1_Explanation,  "Meghat\u00E1rozza, hogy az adminisztr\u00E1tor elfelejtett-e egy csatlakoztatott portot z\u00F3n\u00E1hoz rendelni. A csatlakoztatott portok z\u00F3n\u00E1hoz rendel\u00E9se biztons\u00E1gi \u00E9s teljes\u00EDtm\u00E9ny okokb\u00F3l egyar\u00E1nt hasznos. A portok \u00E1ltal\u00E1ban alkalmaz\u00E1sok, kiszolg\u00E1l\u00F3 oper\u00E1ci\u00F3s rendszerek vagy HBA sz\u00E1ll\u00EDt\u00F3k alapj\u00E1n vannak z\u00F3n\u00E1kba csoportos\u00EDtva. A h\u00E1zirend nem t\u00E1mogatja a szerkezet hat\u00F3k\u00F6rt."},
    { Policy_2_Explanation,  "Meghat\u00E1rozza, hogy egy HBA a t\u00E1rol\u00E1si alrendszer \u00E9s a szalagportokhoz egyar\u00E1nt hozz\u00E1f\u00E9r-e. Mivel a HBA pufferfel\u00FCgyelet m\u00E1sk\u00E9pp van be\u00E1ll\u00EDtva a t\u00E1rol\u00E1si alrendszerekhez \u00E9s a szalaghoz, nem aj\u00E1nlatos azonos HBA-t haszn\u00E1lni a lemez- \u00E9s szalagforgalomhoz. Ir\u00E1nyelv s\u00E9rt\u00E9s t\u00F6rt\u00E9nik, ha egy z\u00F3nak\u00E9szlet HBA port sz\u00E1m\u00E1ra engedi, hogy lemezt \u00E9s szalagot egyar\u00E1nt el\u00E9rjen. A szerkezet- \u00E9s z\u00F3nak\u00E9szlet-hat\u00F3k\u00F6r\u00F6ket a h\u00E1zirend nem t\u00E1mogatja, mivel a HBA t\u00F6bb szerkezethez csatlakoztathat\u00F3."},
    { Policy_3_Explanation,  "Meghat\u00E1rozza, ha a k\u00FCl\u00F6nb\u00F6z\u0151 oper\u00E1ci\u00F3s rendszert futtat\u00F3 sz\u00E1m\u00EDt\u00F3g\u00E9pek ugyanazt a t\u00E1rol\u00F3k\u00F6teteket \u00E9rik el. Ha k\u00FCl\u00F6nb\u00F6z\u0151 oper\u00E1ci\u00F3s rendszert futtat\u00F3 sz\u00E1m\u00EDt\u00F3g\u00E9pek ugyanazokat a k\u00F6teteket haszn\u00E1lj\u00E1k, akkor a k\u00F6teteken t\u00E1rolt adatok s\u00E9r\u00FClhetnek. Ez att\u00F3l f\u00FCggetlen\u00FCl \u00E9rv\u00E9nyes, hogy a sz\u00E1m\u00EDt\u00F3g\u00E9pek ugyanabban a z\u00F3n\u00E1ban vannak-e."},
    { Policy_4_Explanation,  "Meghat\u00E1rozza, hogy a k\u00FCl\u00F6nb\u00F6z\u0151 sz\u00E1ll\u00EDt\u00F3t\u00EDpusokt\u00F3l sz\u00E1rmaz\u00F3 HBA-k a saj\u00E1t z\u00F3n\u00E1jukban vannak-e. Bejegyezett \u00E1llapotv\u00E1ltoz\u00E1si \u00E9rtes\u00EDt\u00E9s (RSCN) \u00E9rkez\u00E9se hat\u00E1s\u00E1ra a HBA elveszthet egy z\u00F3n\u00E1ba rendelt eszk\u00F6zt, amely megakad\u00E1lyozza, hogy a HBA a z\u00F3na t\u00F6bbi eszk\u00F6z\u00E9t l\u00E1ssa vagy kommunik\u00E1ljon azokkal.  A z\u00F3n\u00E1ba rendelt eszk\u00F6z elveszt\u00E9s\u00E9nek elker\u00FCl\u00E9se \u00E9rdek\u00E9ben tartsa a k\u00FCl\u00F6nb\u00F6z\u0151 sz\u00E1ll\u00EDt\u00F3t\u00EDpusok HBA-it a saj\u00E1t z\u00F3n\u00E1jukban."},
    { Policy_5_Explanation,  "Meghat\u00E1rozza, ha a k\u00FCl\u00F6nb\u00F6z\u0151 t\u00E1rol\u00E1si alrendszerek ugyanabban a z\u00F3n\u00E1ban vannak. B\u00E1r a k\u00FCl\u00F6nb\u00F6z\u0151 sz\u00E1ll\u00EDt\u00F3kt\u00F3l sz\u00E1rmaz\u00F3 vagy k\u00FCl\u00F6nb\u00F6z\u0151 modellel rendelkez\u0151 t\u00E1rol\u00E1si alrendszerek azonos z\u00F3n\u00E1ban tart\u00E1sa nem j\u00E1r technikai probl\u00E9m\u00E1kkal, az adminisztr\u00E1tor sz\u00E1m\u00E1ra neh\u00E9zs\u00E9get okozhat ezek rendszerez\u00E9se. Ha hasonl\u00F3 t\u00E1rol\u00E1si rendszerek vannak ugyanabban a z\u00F3n\u00E1ban, akkor az adminisztr\u00E1tor egyszer\u0171en csoportos\u00EDthatja azokat k\u00FCl\u00F6nb\u00F6z\u0151 alkalmaz\u00E1sokhoz."},
    { Policy_6_Explanation,  "Meghat\u00E1rozza az \u00E1rva z\u00F3n\u00E1k jelenl\u00E9t\u00E9t. Az \u00E1rvaz\u00F3n\u00E1k nincsenek z\u00F3nak\u00E9szlethez rendelve. Ezek nem hasznosak, mivel defin\u00EDci\u00F3juk nem ker\u00FCl felhaszn\u00E1l\u00E1sra \u00E9s kapcsol\u00F3-er\u0151forr\u00E1sokat foglalnak."},
    { Policy_7_Explanation,  "Meghat\u00E1rozza, hogy a t\u00E1rol\u00F3adminisztr\u00E1tor \u00E1ltal be\u00E1ll\u00EDtott z\u00F3n\u00E1k lehet\u0151v\u00E9 teszik-e minden sz\u00E1m\u00EDt\u00F3g\u00E9p sz\u00E1m\u00E1ra az \u00F6sszes hozz\u00E1rendelt t\u00E1rol\u00F3k\u00F6tet el\u00E9r\u00E9s\u00E9t. Az adminisztr\u00E1tor megadja a t\u00E1rol\u00E1si alrendszer portokat, amelyen kereszt\u00FCl a sz\u00E1m\u00EDt\u00F3g\u00E9p hozz\u00E1f\u00E9r a k\u00F6tetekhez, de elk\u00E9pzelhet\u0151, hogy elfelejt z\u00F3n\u00E1kat be\u00E1ll\u00EDtani, amelyek lehet\u0151v\u00E9 teszik a portok kommunik\u00E1ci\u00F3j\u00E1t a k\u00F6tethozz\u00E1rendel\u00E9s sor\u00E1n. A h\u00E1zirend azt is meghat\u00E1rozza, hogy a z\u00F3nak\u00E9pz\u00E9s hat\u00E1s\u00E1ra a hozz\u00E1rendelt k\u00F6tetek el\u00E9rhetetlenek-e lesznek a sz\u00E1m\u00EDt\u00F3g\u00E9p portjai sz\u00E1m\u00E1ra. A h\u00E1zirend nem t\u00E1mogatja a szerkezet hat\u00F3k\u00F6rt."},
    { Policy_8_Explanation,  "Ellen\u0151rzi, hogy csak egy t\u00EDpus\u00FA HBA van-e minden sz\u00E1m\u00EDt\u00F3g\u00E9pen. Egy HBA t\u00EDpus alkalmaz\u00E1sa minim\u00E1lisra cs\u00F6kkenti a konfigur\u00E1ci\u00F3s probl\u00E9m\u00E1kat. A h\u00E1zirend azt is ellen\u0151rzi, hogy a firmware friss\u00EDt\u00E9sek a sz\u00E1m\u00EDt\u00F3g\u00E9p minden HBA-j\u00E1n megfelel\u0151en v\u00E9gbementek-e. A h\u00E1zirend nem t\u00E1mogatja a z\u00F3nak\u00E9szlet hat\u00F3k\u00F6rt."},
    { Policy_9_Explanation,  "Meghat\u00E1rozza, hogy az oper\u00E1ci\u00F3s rendszeren az \u00F6sszes HBA-ra vonatkoz\u00F3an v\u00E9grehajt\u00E1sra ker\u00FClt-e az \u00F6sszes bels\u0151 vez\u00E9rl\u0151program \u00E9s illeszt\u0151program friss\u00EDt\u00E9sek. A h\u00E1zirend nem t\u00E1mogatja a z\u00F3nak\u00E9szlet hat\u00F3k\u00F6rt."},
    { Policy_10_Explanation,  "Meghat\u00E1rozza, hogy a firmware-friss\u00EDt\u00E9sek az \u00F6sszes azonos t\u00EDpus\u00fa kapcsol\u00F3hoz v\u00E9grehajt\u00E1sra ker\u00FCltek-e. Ha p\u00E9ld\u00E1ul n\u00E9gy azonos modell\u0171 SAN kapcsol\u00F3 \u00E1ll rendelkez\u00E9sre ugyanatt\u00F3l a sz\u00E1ll\u00EDt\u00F3t\u00F3l \u00E9s az egyiken firmware-friss\u00EDt\u00E9st hajt v\u00E9gre, akkor a friss\u00EDt\u00E9st aj\u00E1nlatos a t\u00F6bbi kapcsol\u00F3n is elv\u00E9gezni. A h\u00E1zirend nem t\u00E1mogatja a z\u00F3nak\u00E9szlet hat\u00F3k\u00F6rt."},
    { Policy_11_Explanation,  "Meghat\u00E1rozza, hogy a firmware-friss\u00EDt\u00E9sek az \u00F6sszes azonos t\u00EDpus\u00fa t\u00E1rol\u00E1si alrendszerhez v\u00E9grehajt\u00E1sra ker\u00FCltek-e. Ha p\u00E9ld\u00E1ul n\u00E9gy azonos t\u00E1rol\u00E1si alrendszer \u00E1ll rendelkez\u00E9sre ugyanatt\u00F3l a sz\u00E1ll\u00EDt\u00F3t\u00F3l \u00E9s az egyiken firmware-friss\u00EDt\u00E9st hajt v\u00E9gre, akkor a friss\u00EDt\u00E9st aj\u00E1nlatos a t\u00F6bbi t\u00E1rol\u00E1si alrendszeren is elv\u00E9gezni. A h\u00E1zirend nem t\u00E1mogatja a z\u00F3nak\u00E9szlet hat\u00F3k\u00F6rt."},
    { Policy_12_Explanation,  "Ellen\u0151rzi, hogy a szerkezetben l\u00E9v\u0151 z\u00F3nadefin\u00EDci\u00F3k sz\u00E1ma nagyobb-e az \u00D6n \u00E1ltal megadott sz\u00E1mn\u00E1l. A nagy szerkezetekben a t\u00FAl nagy sz\u00E1m\u00FA z\u00F3nadefin\u00EDci\u00F3 probl\u00E9m\u00E1t okozhat. A szerkezet-z\u00F3nadefin\u00EDci\u00F3kat a szerkezet egyik kapcsol\u00F3ja fel\u00FCgyeli, \u00EDgy a sz\u00E1muk korl\u00E1toz\u00E1sa biztos\u00EDtja, hogy a kapcsol\u00F3 z\u00F3nak\u00E9pz\u00E9si t\u00E1bl\u00E1ja ne legyen nagyobb a rendelkez\u00E9sre \u00E1ll\u00F3 ter\u00FCletn\u00E9l. A h\u00E1zirend nem t\u00E1mogatja a z\u00F3nak\u00E9szlet hat\u00F3k\u00F6rt."},
    { Policy_13_Explanation,  "Ellen\u0151rzi, hogy a z\u00F3n\u00E1ban l\u00E9v\u0151 z\u00F3natagok sz\u00E1ma nagyobb-e az \u00D6n \u00E1ltal megadottn\u00E1l. A nagy szerkezetekben a t\u00FAl nagy sz\u00E1m\u00FA z\u00F3natag probl\u00E9m\u00E1t okozhat. A szerkezet-z\u00F3natagokat a szerkezet egyik kapcsol\u00F3ja fel\u00FCgyeli, \u00EDgy a sz\u00E1muk korl\u00E1toz\u00E1sa biztos\u00EDtja, hogy a kapcsol\u00F3 z\u00F3nak\u00E9pz\u00E9si t\u00E1bl\u00E1ja ne legyen nagyobb a rendelkez\u00E9sre \u00E1ll\u00F3 ter\u00FCletn\u00E9l."},
    { Policy_14_Explanation,  "Meghat\u00E1rozza, hogy a t\u00E1rs\u00EDtott redundancia profilokkal rendelkez\u0151 SRG-k \u00E9pek-e a tagok \u00E9s azok replik\u00E1l\u00E1si viszonyai tekintet\u00E9ben."},
    { Policy_15_Explanation,  "A Metro Mirror (\u00E1t\u00E1ll\u00E1s/vissza\u00E1ll\u00E1s) ir\u00E1nnyal rendelkezhet, \u00E9s legfeljebb 4 m\u00E1sodlagos logikai alrendszer kapcsol\u00F3dhat egy els\u0151dleges logikai alrendszerhez."},
    { Policy_16_Explanation,  "Ellen\u0151rzi, hogy redund\u00E1ns munkamenet telep\u00EDt\u00E9s eset\u00E9n l\u00E9tezik-e kapcsolat vagy k\u00F6zvetlen\u00FCl vagy sz\u00E1loptika csatorn\u00E1s m\u00E1trixon kereszt\u00FCl."},
    // END POLICY EXPLANATIONS

    // Begin Constraint Properties
    { ZoneCount,                   "Z\u00F3nasz\u00E1ml\u00E1l\u00F3" },
    { ZoneMemberCount,             "Z\u00F3natag sz\u00E1ml\u00E1l\u00F3" },
    { ZoneCount_Description,       "M\u00E1trixban megengedett maxim\u00E1lis sz\u00E1m\u00FA z\u00F3na." },
    { ZoneMemberCount_Description, "M\u00E1trixban megengedett maxim\u00E1lis sz\u00E1m\u00FA z\u00F3natag." }
    // End Constraint Properties


    };

    /**
     * ListResourceBundle calls this the first time it needs a key or the key set. It builds its
     * key-to-value map from the returned rows, and later lookups use that map rather than calling
     * here again.
     */
    @Override
    public Object[][] getContents() {
        // Every call returns the same static array, and nothing here copies it, so a change to any
        // of its rows would be seen by every instance of this bundle. For example,
        // getString("Policy_3") on a bundle loaded from this class finds the row keyed Policy_3
        // and returns "Irányelv 3". getObject on the same key returns that String typed as Object.
        return contents;
    }
}
