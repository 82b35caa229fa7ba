/*
 * Supplies the Polish-locale text for a set of policy-related message keys through the standard
 * Java ListResourceBundle mechanism. Each key is a String constant whose value equals its own
 * name. The static contents array pairs each key with its translated text. The library calls
 * getContents to build its lookup, so a request such as
 * ResourceBundle.getBundle("com.ibm.tpc.policy.api.resources.PolicyResources", new Locale("pl"))
 * can resolve to this class by its _pl suffix. Callers then read values with getString(key).
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be supplied here. The inherited ListResourceBundle code builds its
 * key-to-value map from that array the first time a key is looked up, and it answers getString,
 * getObject and getKeys from that map. A key absent from this bundle is then looked for in any
 * parent bundle. If no bundle has it, getString throws MissingResourceException.
 */
public class PolicyResources_pl extends ListResourceBundle
{

    /**
     * Every key constant holds a string identical to its field name, so Policy_1 and the literal
     * "Policy_1" name the same entry. The constants have package access, so only classes in this
     * package can refer to them by field. Renaming a value breaks lookups from callers that pass
     * the literal, and it breaks any other locale bundle under the same base name that uses the
     * old key.
     */
    static final String Policy_1 = "Policy_1";
    static final String Policy_2 = "Policy_2";
    static final String Policy_3 = "Policy_3";
    static final String Policy_4 = "Policy_4";
    static final String Policy_5 = "Policy_5";
    static final String Policy_6 = "Policy_6";
    static final String Policy_7 = "Policy_7";
    /**
     * The policy name keys run without gaps from 1 to 16. Each contents row for these keys maps to
     * the word "Strategia" followed by the same number, so Policy_8 resolves to "Strategia 8".
     */
    static final String Policy_8 = "Policy_8";
    static final String Policy_9 = "Policy_9";
    static final String Policy_10 = "Policy_10";
    static final String Policy_11 = "Policy_11";
    static final String Policy_12 = "Policy_12";
    static final String Policy_13 = "Policy_13";
    static final String Policy_14 = "Policy_14";
    static final String Policy_15 = "Policy_15";
    /**
     * Adding a new numbered policy takes a constant here and a matching row in contents. A
     * constant with no row adds nothing to the bundle: a lookup of that key falls through to any
     * parent bundle and otherwise fails with MissingResourceException.
     */
    static final String Policy_16 = "Policy_16";

    /**
     * Description keys follow the pattern "Policy_" + N + "_Description" for the same N from 1 to
     * 16 as the name keys. For example, N = 12 gives "Policy_12_Description". Keeping the three
     * groups on identical numbers lets a policy's name, description and explanation all resolve
     * for any N in that range.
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
    /**
     * Each numbered key appears once in the contents array. The order of rows there has no effect
     * on lookup, because the library indexes rows by key rather than by position.
     */
    static final String Policy_10_Description = "Policy_10_Description";
    static final String Policy_11_Description = "Policy_11_Description";
    static final String Policy_12_Description = "Policy_12_Description";
    static final String Policy_13_Description = "Policy_13_Description";
    static final String Policy_14_Description = "Policy_14_Description";
    static final String Policy_15_Description = "Policy_15_Description";
    static final String Policy_16_Description = "Policy_16_Description";

    /**
     * Explanation keys use the pattern "Policy_" + N + "_Explanation" for N from 1 to 16. Their
     * contents rows carry the longest, multi-sentence values in the bundle. They are looked up in
     * exactly the same way as the short names, so length plays no part in resolution.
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
    /**
     * The explanation group ends at Policy_16_Explanation, matching the highest number in the name
     * and description groups. Together the three numbered groups contribute 48 of the rows in
     * contents.
     */
    static final String Policy_10_Explanation = "Policy_10_Explanation";
    static final String Policy_11_Explanation = "Policy_11_Explanation";
    static final String Policy_12_Explanation = "Policy_12_Explanation";
    static final String Policy_13_Explanation = "Policy_13_Explanation";
    static final String Policy_14_Explanation = "Policy_14_Explanation";
    static final String Policy_15_Explanation = "Policy_15_Explanation";
    static final String Policy_16_Explanation = "Policy_16_Explanation";

    /**
     * The zone keys stand outside the numbered policy scheme. There are four of them: two base
     * keys and, for each, a matching key formed by appending "_Description". Their four rows at
     * the end of contents bring the total to 52 rows.
     */
    static final String ZoneCount = "ZoneCount";
    /**
     * ZoneMemberCount is paired with ZoneMemberCount_Description in the same way that ZoneCount is
     * paired with ZoneCount_Description. Keeping that suffix rule lets a caller holding either
     * base key derive its companion key by appending "_Description".
     */
    static final String ZoneMemberCount = "ZoneMemberCount";
    /**
     * The two description constants below have their own rows in contents, separate from their
     * base keys. Removing one row leaves its base key resolvable but makes only the description
     * fall through to parent lookup.
     */
    static final String ZoneCount_Description = "ZoneCount_Description";
    static final String ZoneMemberCount_Description = "ZoneMemberCount_Description";
    
 
    /**
     * The resources for this class
     */
    static final Object[][] contents = 
    {
        { Policy_1, "Strategia 1"},
        { Policy_2, "Strategia 2"},
        { Policy_3, "Strategia 3"},
        { Policy_4, "Strategia 4"},
        { Policy_5, "Strategia 5"},
        { Policy_6, "Strategia 6"},
        { Policy_7, "Strategia 7"},
        { Policy_8, "Strategia 8"},
        { Policy_9, "Strategia 9"},
        { Policy_10, "Strategia 10"},
        { Policy_11, "Strategia 11"},
        { Policy_12, "Strategia 12"},
        { Policy_13, "Strategia 13"},
        { Policy_14, "Strategia 14"},
        { Policy_15, "Strategia 15"},
        { Policy_16, "Strategia 16"},

        { Policy_1_Description, "Ka\u00c5\u00bcdy pod\u00c5\u0082\u00c4\u0085czony port komputera i podsystemu pami\u00c4\u0099ci masowej musi by\u00c4\u0087 w przynajmniej jednej strefie w podanych zestawach stref."},
        { Policy_2_Description, "Ka\u00c5\u00bcdy adapter HBA uzyskuje dost\u00c4\u0099p do port\u00c3\u00b3w podsystemu lub port\u00c3\u00b3w ta\u00c5\u009bm, ale nie obu jednocze\u00c5\u009bnie."},
        { Policy_3_Description, "Ka\u00c5\u00bcdy wolumin jest dost\u00c4\u0099pny tylko dla komputer\u00c3\u00b3w z takim samym typem i wersj\u00c4\u0085 systemu operacyjnego."},
        { Policy_4_Description, "Ka\u00c5\u00bcda strefa zawiera tylko adaptery HBA pochodz\u00c4\u0085ce od jednego dostawcy."},
        { Policy_5_Description, "Ka\u00c5\u00bcda strefa zawiera tylko jeden model podsystemu pami\u00c4\u0099ci masowej."},
        { Policy_6_Description, "Ka\u00c5\u00bcda strefa jest cz\u00c4\u0099\u00c5\u009bci\u00c4\u0085 zestawu stref."},
        { Policy_7_Description, "Ka\u00c5\u00bcdy host musi by\u00c4\u0087 w strefie w celu uzyskania dost\u00c4\u0099pu do wszystkich przypisanych wolumin\u00c3\u00b3w."},
        { Policy_8_Description, "Ka\u00c5\u00bcdy komputer posiada adaptery HBA tego samego typu i z tak\u00c4\u0085 sam\u00c4\u0085 wersj\u00c4\u0085 oprogramowania wbudowanego."},
        { Policy_9_Description, "Dla ka\u00c5\u00bcdego typu hosta i systemu operacyjnego ka\u00c5\u00bcdy adapter HBA o podanym modelu musi mie\u00c4\u0087 t\u00c4\u0099 sam\u00c4\u0085 wersj\u00c4\u0099 oprogramowania wbudowanego."},
        { Policy_10_Description, "Ka\u00c5\u00bcdy prze\u00c5\u0082\u00c4\u0085cznik SAN danego typu musi mie\u00c4\u0087 t\u00c4\u0099 sam\u00c4\u0085 wersj\u00c4\u0099 oprogramowania wbudowanego."},
        { Policy_11_Description, "Ka\u00c5\u00bcdy podsystem pami\u00c4\u0099ci masowej danego typu musi mie\u00c4\u0087 t\u00c4\u0099 sam\u00c4\u0085 wersj\u00c4\u0099 oprogramowania wbudowanego."},
        { Policy_12_Description, "Ka\u00c5\u00bcda sie\u00c4\u0087 \u00c5\u009bwiat\u00c5\u0082owodowa mo\u00c5\u00bce mie\u00c4\u0087 maksymalnie x stref."},
        { Policy_13_Description, "Ka\u00c5\u00bcda strefa mo\u00c5\u00bce mie\u00c4\u0087 maksymalnie x element\u00c3\u00b3w."},
        { Policy_14_Description, "Plan replikacji pozosta\u00c5\u0082 bez zmian w odniesieniu do SRG."},
        { Policy_15_Description, "Wszystkie woluminy \u00c5\u00bar\u00c3\u00b3d\u00c5\u0082owe bior\u00c4\u0085ce udzia\u00c5\u0082 w sesjach Metro Mirror Failover/Failback spe\u00c5\u0082niaj\u00c4\u0085 warunek podzia\u00c5\u0082u 1:4 dla podstawowego do zapasowego LSS w scenariuszu kierowania dla prze\u00c5\u0082\u00c4\u0085czenia poawaryjnego."},
        { Policy_16_Description, "Po\u00c5\u0082\u00c4\u0085czenia wewn\u00c4\u0085trz i na zewn\u00c4\u0085trz o\u00c5\u009brodka s\u00c4\u0085 poprawne dla wdra\u00c5\u00bcania planu replikacji."},
        
        { Policy_1_Explanation, "Okre\u00c5\u009bla, czy administrator zapomnia\u00c5\u0082 umie\u00c5\u009bci\u00c4\u0087 w strefie pod\u00c5\u0082\u00c4\u0085czony port. Umieszczenie pod\u00c5\u0082\u00c4\u0085czonego portu w strefie jest zalecane z przyczyn bezpiecze\u00c5\u0084stwa i wydajno\u00c5\u009bci. Porty s\u00c4\u0085 zwykle grupowane w strefy w oparciu o aplikacje, systemy operacyjne lub dostawc\u00c3\u00b3w adapter\u00c3\u00b3w HBA. Zasi\u00c4\u0099g sieci \u00c5\u009bwiat\u00c5\u0082owodowej nie jest obs\u00c5\u0082ugiwany przez t\u00c4\u0099 strategi\u00c4\u0099."},
        { Policy_2_Explanation, "Okre\u00c5\u009bla, czy adapter HBA uzyskuje dost\u00c4\u0099p zar\u00c3\u00b3wno do podsystemu pami\u00c4\u0099ci masowej, jak i do port\u00c3\u00b3w ta\u00c5\u009bm. Poniewa\u00c5\u00bc zarz\u00c4\u0085dzanie buforami adaptera HBA jest inaczej konfigurowane dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej i dla ta\u00c5\u009bm, nie jest po\u00c5\u00bc\u00c4\u0085dane u\u00c5\u00bcywanie tego samego adaptera zar\u00c3\u00b3wno do obs\u00c5\u0082ugi dysk\u00c3\u00b3w, jak i do obs\u00c5\u0082ugi ta\u00c5\u009bm. Je\u00c5\u009bli zestaw stref pozwala portowi HBA na dost\u00c4\u0099p zar\u00c3\u00b3wno do dysku, jak i ta\u00c5\u009bmy, generowane jest naruszenie strategii. Zasi\u00c4\u0099gi sieci \u00c5\u009bwiat\u00c5\u0082owodowej i zestawu stref nie s\u00c4\u0085 obs\u00c5\u0082ugiwane przez t\u00c4\u0099 strategi\u00c4\u0099, poniewa\u00c5\u00bc adapter HBA mo\u00c5\u00bce by\u00c4\u0087 pod\u00c5\u0082\u00c4\u0085czony do wielu sieci \u00c5\u009bwiat\u00c5\u0082owodowych."},
        { Policy_3_Explanation, "Okre\u00c5\u009bla, czy komputery z r\u00c3\u00b3\u00c5\u00bcnymi systemami operacyjnymi mog\u00c4\u0085 uzyskiwa\u00c4\u0087 dost\u00c4\u0099p do tych samych wolumin\u00c3\u00b3w pami\u00c4\u0099ci masowej. U\u00c5\u00bcycie tego samego woluminu przez komputery z r\u00c3\u00b3\u00c5\u00bcnymi systemami operacyjnymi mo\u00c5\u00bce prowadzi\u00c4\u0087 do utraty danych zapisywanych na woluminie. Ma zastosowanie niezale\u00c5\u00bcnie od tego, czy komputery s\u00c4\u0085 w tej samej strefie."},
        { Policy_4_Explanation, "Okre\u00c5\u009bla, czy adaptery HBA pochodz\u00c4\u0085ce od r\u00c3\u00b3\u00c5\u00bcnych dostawc\u00c3\u00b3w s\u00c4\u0085 umieszczone w swoich w\u00c5\u0082asnych strefach. odebranie powiadomienia o zmianie zarejestrowanego stanu (RSCN) mo\u00c5\u00bce spowodowa\u00c4\u0087 utrat\u00c4\u0099 przez adapter HBA dost\u00c4\u0099pu do urz\u00c4\u0085dzenia umieszczonego w strefie, co uniemo\u00c5\u00bcliwi dost\u00c4\u0099p lub komunikacj\u00c4\u0099 z innymi urz\u00c4\u0085dzeniami w tej strefie.  Aby tego unikn\u00c4\u0085\u00c4\u0087, nale\u00c5\u00bcy u\u00c5\u00bcywa\u00c4\u0087 adapter\u00c3\u00b3w HBA innych producent\u00c3\u00b3w w r\u00c3\u00b3\u00c5\u00bcnych strefach."},
        { Policy_5_Explanation, "Okre\u00c5\u009bla, czy w tej samej strefie dost\u00c4\u0099pne s\u00c4\u0085 r\u00c3\u00b3\u00c5\u00bcne podsystemy pami\u00c4\u0099ci masowej. Pomimo tego, \u00c5\u00bce nie wi\u00c4\u0085\u00c5\u00bc\u00c4\u0085 si\u00c4\u0099 z tym \u00c5\u00bcadne problemy techniczne, administrator mo\u00c5\u00bce uzna\u00c4\u0087, \u00c5\u00bce utrudnia to zarz\u00c4\u0085dzanie pami\u00c4\u0099ci\u00c4\u0085 masow\u00c4\u0085. Je\u00c5\u009bli w jednej strefie umieszczone s\u00c4\u0085 podobne podsystemy pami\u00c4\u0099ci masowej, administrator mo\u00c5\u00bce \u00c5\u0082atwo pogrupowa\u00c4\u0087 je dla r\u00c3\u00b3\u00c5\u00bcnych aplikacji."},
        { Policy_6_Explanation, "Okre\u00c5\u009bla wyst\u00c4\u0099powanie stref osieroconych. Strefy osierocone nie s\u00c4\u0085 powi\u00c4\u0085zane z \u00c5\u00bcadnym zestawem stref. Nie s\u00c4\u0085 one u\u00c5\u00bcyteczne, poniewa\u00c5\u00bc nie s\u00c4\u0085 u\u00c5\u00bcywane, zajmuj\u00c4\u0085 tylko zasoby prze\u00c5\u0082\u00c4\u0085cznika."},
        { Policy_7_Explanation, "Okre\u00c5\u009bla, czy strefy zosta\u00c5\u0082y skonfigurowane przez administratora w spos\u00c3\u00b3b pozwalaj\u00c4\u0085cy ka\u00c5\u00bcdemu komputerowi na dost\u00c4\u0099p do wszystkich przypisanych wolumin\u00c3\u00b3w pami\u00c4\u0099ci masowej. Administrator okre\u00c5\u009bla porty podsystemu pami\u00c4\u0099ci masowej, przez kt\u00c3\u00b3re port komputera uzyskuje dost\u00c4\u0099p do wolumin\u00c3\u00b3w, mo\u00c5\u00bce jednak zapomnie\u00c4\u0087 o skonfigurowaniu stref, co umo\u00c5\u00bcliwia komunikacj\u00c4\u0099 port\u00c3\u00b3w podczas przypisywania wolumin\u00c3\u00b3w. Ta strategia r\u00c3\u00b3wnie\u00c5\u00bc okre\u00c5\u009bla, czy u\u00c5\u00bcywanie stref nie powoduje braku dost\u00c4\u0099pno\u00c5\u009bci port\u00c3\u00b3w komputera do przypisanych wolumin\u00c3\u00b3w. Zasi\u00c4\u0099g sieci \u00c5\u009bwiat\u00c5\u0082owodowej nie jest obs\u00c5\u0082ugiwany przez t\u00c4\u0099 strategi\u00c4\u0099."},
        { Policy_8_Explanation, "Sprawdza, czy w ka\u00c5\u00bcdym komputerze istnieje tylko jeden rodzaj adapter\u00c3\u00b3w HBA. U\u00c5\u00bcywanie adapter\u00c3\u00b3w HBA jednego rodzaju minimalizuje problemy konfiguracyjne. Strategia r\u00c3\u00b3wnie\u00c5\u00bc sprawdza, czy aktualizacja oprogramowania wbudowanego zosta\u00c5\u0082a poprawnie wykonana dla wszystkich adapter\u00c3\u00b3w HBA w komputerze. Zasi\u00c4\u0099g zestawu stref nie jest obs\u00c5\u0082ugiwany przez t\u00c4\u0099 strategi\u00c4\u0099."},
        { Policy_9_Explanation, "Okre\u00c5\u009bla, czy dla adapter\u00c3\u00b3w HBA w systemie operacyjnym wykonano wszystkie aktualizacje oprogramowania wbudowanego i sterownik\u00c3\u00b3w. Zasi\u00c4\u0099g zestawu stref nie jest obs\u00c5\u0082ugiwany przez t\u00c4\u0099 strategi\u00c4\u0099."},
        { Policy_10_Explanation, "Okre\u00c5\u009bla, czy we wszystkich prze\u00c5\u0082\u00c4\u0085cznikach tego samego typu wykonano aktualizacje oprogramowania wbudowanego. Na przyk\u00c5\u0082ad, je\u00c5\u009bli w sieci SAN istniej\u00c4\u0085 cztery identyczne prze\u00c5\u0082\u00c4\u0085czniki tego samego producenta, najlepiej jest dokona\u00c4\u0087 aktualizacji oprogramowania wbudowanego we wszystkich tych prze\u00c5\u0082\u00c4\u0085cznikach. Zasi\u00c4\u0099g zestawu stref nie jest obs\u00c5\u0082ugiwany przez t\u00c4\u0099 strategi\u00c4\u0099."},
        { Policy_11_Explanation, "Okre\u00c5\u009bla, czy we wszystkich podsystemach pami\u00c4\u0099ci masowej tego samego typu wykonano aktualizacje oprogramowania wbudowanego. Na przyk\u00c5\u0082ad, je\u00c5\u009bli w sieci SAN istniej\u00c4\u0085 cztery identyczne podsystemy pami\u00c4\u0099ci masowej tego samego producenta, najlepiej jest dokona\u00c4\u0087 aktualizacji oprogramowania wbudowanego we wszystkich tych podsystemach. Zasi\u00c4\u0099g zestawu stref nie jest obs\u00c5\u0082ugiwany przez t\u00c4\u0099 strategi\u00c4\u0099."},
        { Policy_12_Explanation, "Sprawdza, czy liczba definicji stref w sieci \u00c5\u009bwiat\u00c5\u0082owodowej jest wi\u00c4\u0099ksza od wprowadzonej liczby. W du\u00c5\u00bcych sieciach \u00c5\u009bwiat\u00c5\u0082owodowych zbyt wielka liczba definicji stref mo\u00c5\u00bce by\u00c4\u0087 problemem. Definicje stref w sieci \u00c5\u009bwiat\u00c5\u0082owodowej s\u00c4\u0085 kontrolowane przez jeden z prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w w tej sieci, ograniczenie tej liczby zapewnia, \u00c5\u00bce nie wyczerpie si\u00c4\u0099 wolne miejsce w tabelach stref w prze\u00c5\u0082\u00c4\u0085czniku. Zasi\u00c4\u0099g zestawu stref nie jest obs\u00c5\u0082ugiwany przez t\u00c4\u0099 strategi\u00c4\u0099."},
        { Policy_13_Explanation, "Sprawdza, czy liczba element\u00c3\u00b3w stref w sieci \u00c5\u009bwiat\u00c5\u0082owodowej jest wi\u00c4\u0099ksza od wprowadzonej liczby. W du\u00c5\u00bcych sieciach \u00c5\u009bwiat\u00c5\u0082owodowych zbyt wielka liczba element\u00c3\u00b3w stref mo\u00c5\u00bce by\u00c4\u0087 problemem. Elementy strefy w sieci \u00c5\u009bwiat\u00c5\u0082owodowej s\u00c4\u0085 kontrolowane przez jeden z prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w w tej sieci, ograniczenie tej liczby zapewnia, \u00c5\u00bce nie wyczerpie si\u00c4\u0099 wolne miejsce w tabelach stref w prze\u00c5\u0082\u00c4\u0085czniku."},
        { Policy_14_Explanation, "Okre\u00c5\u009bla, czy SRG, kt\u00c3\u00b3re maj\u00c4\u0085 powi\u00c4\u0085zane profile elastyczno\u00c5\u009bci pozostan\u00c4\u0085 niezmienione z zachowaniem ich cz\u00c5\u0082onk\u00c3\u00b3w i relacji replikacji."},
        { Policy_15_Explanation, "Sesje Metro Mirror (Failover/Failback) mog\u00c4\u0085 by\u00c4\u0087 kierunkowe, a do podstawowego podsystemu LSS mo\u00c5\u00bcna pod\u00c5\u0082\u00c4\u0085czy\u00c4\u0087 do czterech podsystem\u00c3\u00b3w zapasowych LSS."},
        { Policy_16_Explanation, "Sprawdza, czy jest dost\u00c4\u0099pna \u00c5\u0082\u00c4\u0085czno\u00c5\u009b\u00c4\u0087 bezpo\u00c5\u009brednia lub za po\u00c5\u009brednictwem sieci \u00c5\u009bwiat\u00c5\u0082owodowej umo\u00c5\u00bcliwiaj\u00c4\u0085ca uruchomienie sesji odpornej na awarie."},
        
        { ZoneCount, "Liczba stref" },
        { ZoneMemberCount, "Liczba element\u00c3\u00b3w strefy" },
        { ZoneCount_Description, "Maksymalna liczba stref, kt\u00c3\u00b3re mo\u00c5\u00bce zawiera\u00c4\u0087 sie\u00c4\u0087 \u00c5\u009bwiat\u00c5\u0082owodowa."},
        { ZoneMemberCount_Description, "Maksymalna liczba element\u00c3\u00b3w stref, kt\u00c3\u00b3re mo\u00c5\u00bce zawiera\u00c4\u0087 strefa." }
    };
 
    /**
     * The resources for this class
     * @return The resources.
     */
    public Object[][] getContents()
    { 
       // Returns the static contents array itself, so every call yields the same reference.
       // ListResourceBundle reads column 0 of each row as the String key and column 1 as the
       // value. A null in either column of any row makes the first lookup fail with
       // NullPointerException while the map is being built. If two rows share a key, the row that
       // comes later replaces the earlier one in the map. Trace: getString("Policy_3") builds the
       // map on first use, finds the row whose key is Policy_3, and returns "Strategia 3".
       return contents;
    }
 
}
