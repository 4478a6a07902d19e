/*
 * Maps short bank keys prefixed "b_" or "io_" to color, logo and icon resources, and maps card
 * numbers and sheba strings back to those keys. Five static tables are filled lazily by
 * initLookupTables, which every public lookup calls first, so callers need no setup. A key found
 * from a card prefix or sheba code can go straight into the color, logo and icon getters, which
 * fall back to default resources for null or unknown keys. The tables are filled once and are not
 * cleared anywhere in this class.
 */
package app.util;

import app.res.DrawableIds;

import java.util.HashMap;
import java.util.Map;

public abstract class BankLookup {
    /**
     * Key to color resource; several keys share DrawableIds.colorGeneric, and the io_askarie,
     * io_etebari_tose and io_samen entries hold the same ids as in logoIdsByName.
     */
    private static Map<String, Integer> colorIdsByName = new HashMap();
    /**
     * Key to logo resource; getLogoIdByName falls back to DrawableIds.defaultIcon for keys missing
     * here.
     */
    private static Map<String, Integer> logoIdsByName = new HashMap();
    /**
     * Key to icon resource; io_askarie and io_samen have no entry, so getIconIdByName returns
     * DrawableIds.defaultIcon for them.
     */
    private static Map<String, Integer> iconIdsByName = new HashMap();
    /**
     * Six-character card prefix to bank key; several prefixes can lead to the same key.
     */
    private static Map<String, String> bankNameByCardPrefix = new HashMap();
    /**
     * Four-character code cut from a sheba to bank key; some keys of the resource tables have no
     * code here and are reachable only by name.
     */
    private static Map<String, String> bankNameByShebaCode = new HashMap();

    /**
     * Looks the key up twice, once to test for null and once to unbox; a null key or one without
     * an entry gives DrawableIds.defaultColor, while the logo and icon getters fall back to
     * DrawableIds.defaultIcon.
     */
    public static int getColorIdByName(String bankName) {
        initLookupTables();
        return bankName == null ? DrawableIds.defaultColor : colorIdsByName.get(bankName) == null ? DrawableIds.defaultColor : colorIdsByName.get(bankName).intValue();
    }

    public static int getLogoIdByName(String bankName) {
        initLookupTables();
        return bankName == null ? DrawableIds.defaultIcon : logoIdsByName.get(bankName) == null ? DrawableIds.defaultIcon : logoIdsByName.get(bankName).intValue();
    }

    public static int getIconIdByName(String bankName) {
        initLookupTables();
        return bankName == null ? DrawableIds.defaultIcon : iconIdsByName.get(bankName) == null ? DrawableIds.defaultIcon : iconIdsByName.get(bankName).intValue();
    }

    /**
     * Uses only the first six characters, so a full card number or any partial one of at least six
     * digits works; shorter input gives null and a null prefix throws NullPointerException at
     * length(). Example: "1234567890123456" is looked up as "123456", which has no entry, so the
     * result is null.
     */
    public static String getBankNameByCardPrefix(String prefix) {
        initLookupTables();
        if (prefix.length() < 6) {
            return null;
        }

        return bankNameByCardPrefix.containsKey(prefix.substring(0, 6))
                ? bankNameByCardPrefix.get(prefix.substring(0, 6))
                : null;
    }

    /**
     * Removes every "IR", needs at least six remaining characters, then looks up characters 2 to 5
     * of what is left. Example: "IR120345..." becomes "120345..." and is looked up as "0345". A
     * null sheba throws NullPointerException at replace.
     */
    public static String getBankNameByShebaCode(String sheba) {
        initLookupTables();
        String strippedSheba = sheba.replace("IR", "");
        if (strippedSheba.length() < 6) {
            return null;
        }

        return bankNameByShebaCode.containsKey(strippedSheba.substring(2, 6))
                ? bankNameByShebaCode.get(strippedSheba.substring(2, 6))
                : null;
    }

    /**
     * Fills all five tables on the first call. The guard returns as soon as the color or logo
     * table has entries; since one call fills every table, later calls stop there, and each
     * block's isEmpty check only matters during that first call.
     */
    public static void initLookupTables() {
        if (colorIdsByName.size() > 0 || logoIdsByName.size() > 0) {
            return;
        }

        // These keys are the names the other tables resolve to; keys without a color of their own
        // point at DrawableIds.colorGeneric.
        if (colorIdsByName.isEmpty()) {
            colorIdsByName.put("b_ansar", DrawableIds.colorGeneric);
            colorIdsByName.put("b_ayande", DrawableIds.colorAyande);
            colorIdsByName.put("b_dey", DrawableIds.colorDey);
            colorIdsByName.put("b_eghtesad_novin", DrawableIds.colorEghtesadNovin);
            colorIdsByName.put("b_gardeshgari", DrawableIds.colorGardeshgari);
            colorIdsByName.put("b_ghavamin", DrawableIds.colorGeneric);
            colorIdsByName.put("b_hekmat", DrawableIds.colorGeneric);
            colorIdsByName.put("b_iran_venezuela", DrawableIds.colorIranVenezuela);
            colorIdsByName.put("b_iranzamin", DrawableIds.colorIranzamin);
            colorIdsByName.put("b_karafarin", DrawableIds.colorKarafarin);
            colorIdsByName.put("b_keshavarzi", DrawableIds.colorKeshavarzi);
            colorIdsByName.put("b_khavarmiane", DrawableIds.colorKhavarmiane);
            colorIdsByName.put("b_maskan", DrawableIds.colorMaskan);
            colorIdsByName.put("b_mehr_eqtesad", DrawableIds.colorGeneric);
            colorIdsByName.put("b_mehr_iran", DrawableIds.colorMehrIran);
            colorIdsByName.put("b_mellat", DrawableIds.colorMellat);
            colorIdsByName.put("b_melli", DrawableIds.colorMelli);
            colorIdsByName.put("b_parsian", DrawableIds.colorParsian);
            colorIdsByName.put("b_pasargad", DrawableIds.colorPasargad);
            colorIdsByName.put("b_post", DrawableIds.colorPost);
            colorIdsByName.put("b_refah", DrawableIds.colorRefah);
            colorIdsByName.put("b_resalat", DrawableIds.colorResalat);
            colorIdsByName.put("b_saderat", DrawableIds.colorSaderat);
            colorIdsByName.put("b_saman", DrawableIds.colorSaman);
            colorIdsByName.put("b_sanat_madan", DrawableIds.colorSanatMadan);
            colorIdsByName.put("b_sarmaye", DrawableIds.colorSarmaye);
            colorIdsByName.put("b_sepah", DrawableIds.colorGeneric);
            colorIdsByName.put("b_shahr", DrawableIds.colorShahr);
            colorIdsByName.put("b_sina", DrawableIds.colorSina);
            colorIdsByName.put("b_taavon", DrawableIds.colorTaavon);
            colorIdsByName.put("b_tejarat", DrawableIds.colorTejarat);
            colorIdsByName.put("b_tosee_saderat", DrawableIds.colorToseeSaderat);
            colorIdsByName.put("io_askarie", DrawableIds.askarieId);
            colorIdsByName.put("io_etebari_tose", DrawableIds.etebariToseId);
            colorIdsByName.put("io_kosar", DrawableIds.colorGeneric);
            colorIdsByName.put("io_samen", DrawableIds.samenId);
        }

        // Same key set as the color table; keys without a logo of their own point at
        // DrawableIds.logoGeneric.
        if (logoIdsByName.isEmpty()) {
            logoIdsByName.put("b_ansar", DrawableIds.logoGeneric);
            logoIdsByName.put("b_ayande", DrawableIds.logoAyande);
            logoIdsByName.put("b_dey", DrawableIds.logoDey);
            logoIdsByName.put("b_eghtesad_novin", DrawableIds.logoEghtesadNovin);
            logoIdsByName.put("b_gardeshgari", DrawableIds.logoGardeshgari);
            logoIdsByName.put("b_ghavamin", DrawableIds.logoGeneric);
            logoIdsByName.put("b_hekmat", DrawableIds.logoGeneric);
            logoIdsByName.put("b_iran_venezuela", DrawableIds.logoIranVenezuela);
            logoIdsByName.put("b_iranzamin", DrawableIds.logoIranzamin);
            logoIdsByName.put("b_karafarin", DrawableIds.logoKarafarin);
            logoIdsByName.put("b_keshavarzi", DrawableIds.logoKeshavarzi);
            logoIdsByName.put("b_khavarmiane", DrawableIds.logoKhavarmiane);
            logoIdsByName.put("b_maskan", DrawableIds.logoMaskan);
            logoIdsByName.put("b_mehr_eqtesad", DrawableIds.logoGeneric);
            logoIdsByName.put("b_mehr_iran", DrawableIds.logoMehrIran);
            logoIdsByName.put("b_mellat", DrawableIds.logoMellat);
            logoIdsByName.put("b_melli", DrawableIds.logoMelli);
            logoIdsByName.put("b_parsian", DrawableIds.logoParsian);
            logoIdsByName.put("b_pasargad", DrawableIds.logoPasargad);
            logoIdsByName.put("b_post", DrawableIds.logoPost);
            logoIdsByName.put("b_refah", DrawableIds.logoRefah);
            logoIdsByName.put("b_resalat", DrawableIds.logoResalat);
            logoIdsByName.put("b_saderat", DrawableIds.logoSaderat);
            logoIdsByName.put("b_saman", DrawableIds.logoSaman);
            logoIdsByName.put("b_sanat_madan", DrawableIds.logoSanatMadan);
            logoIdsByName.put("b_sarmaye", DrawableIds.logoSarmaye);
            logoIdsByName.put("b_sepah", DrawableIds.logoGeneric);
            logoIdsByName.put("b_shahr", DrawableIds.logoShahr);
            logoIdsByName.put("b_sina", DrawableIds.logoSina);
            logoIdsByName.put("b_taavon", DrawableIds.logoTaavon);
            logoIdsByName.put("b_tejarat", DrawableIds.logoTejarat);
            logoIdsByName.put("b_tosee_saderat", DrawableIds.logoToseeSaderat);
            logoIdsByName.put("io_askarie", DrawableIds.askarieId);
            logoIdsByName.put("io_etebari_tose", DrawableIds.etebariToseId);
            logoIdsByName.put("io_kosar", DrawableIds.logoGeneric);
            logoIdsByName.put("io_samen", DrawableIds.samenId);
        }

        // Same keys as the logo table minus io_askarie and io_samen, and io_etebari_tose uses a
        // separate icon id rather than its logo id.
        if (iconIdsByName.isEmpty()) {
            iconIdsByName.put("b_ansar", DrawableIds.iconGeneric);
            iconIdsByName.put("b_ayande", DrawableIds.iconAyande);
            iconIdsByName.put("b_dey", DrawableIds.iconDey);
            iconIdsByName.put("b_eghtesad_novin", DrawableIds.iconEghtesadNovin);
            iconIdsByName.put("b_gardeshgari", DrawableIds.iconGardeshgari);
            iconIdsByName.put("b_ghavamin", DrawableIds.iconGeneric);
            iconIdsByName.put("b_hekmat", DrawableIds.iconGeneric);
            iconIdsByName.put("b_iran_venezuela", DrawableIds.iconIranVenezuela);
            iconIdsByName.put("b_iranzamin", DrawableIds.iconIranzamin);
            iconIdsByName.put("b_karafarin", DrawableIds.iconKarafarin);
            iconIdsByName.put("b_keshavarzi", DrawableIds.iconKeshavarzi);
            iconIdsByName.put("b_khavarmiane", DrawableIds.iconKhavarmiane);
            iconIdsByName.put("b_maskan", DrawableIds.iconMaskan);
            iconIdsByName.put("b_mehr_eqtesad", DrawableIds.iconGeneric);
            iconIdsByName.put("b_mehr_iran", DrawableIds.iconMehrIran);
            iconIdsByName.put("b_mellat", DrawableIds.iconMellat);
            iconIdsByName.put("b_melli", DrawableIds.iconMelli);
            iconIdsByName.put("b_parsian", DrawableIds.iconParsian);
            iconIdsByName.put("b_pasargad", DrawableIds.iconPasargad);
            iconIdsByName.put("b_post", DrawableIds.iconPost);
            iconIdsByName.put("b_refah", DrawableIds.iconRefah);
            iconIdsByName.put("b_resalat", DrawableIds.iconResalat);
            iconIdsByName.put("b_saderat", DrawableIds.iconSaderat);
            iconIdsByName.put("b_saman", DrawableIds.iconSaman);
            iconIdsByName.put("b_sanat_madan", DrawableIds.iconSanatMadan);
            iconIdsByName.put("b_sarmaye", DrawableIds.iconSarmaye);
            iconIdsByName.put("b_sepah", DrawableIds.iconGeneric);
            iconIdsByName.put("b_shahr", DrawableIds.iconShahr);
            iconIdsByName.put("b_sina", DrawableIds.iconSina);
            iconIdsByName.put("b_taavon", DrawableIds.iconTaavon);
            iconIdsByName.put("b_tejarat", DrawableIds.iconTejarat);
            iconIdsByName.put("b_tosee_saderat", DrawableIds.iconToseeSaderat);
            iconIdsByName.put("io_etebari_tose", DrawableIds.etebariToseIcon);
            iconIdsByName.put("io_kosar", DrawableIds.iconGeneric);
        }

        // Each prefix is matched exactly against the first six characters of a card number; a
        // prefix must stay unique, since a repeated put overwrites the earlier key.
        if (bankNameByCardPrefix.isEmpty()) {
            bankNameByCardPrefix.put("627381", "b_ansar");
            bankNameByCardPrefix.put("636214", "b_ayande");
            bankNameByCardPrefix.put("502938", "b_dey");
            bankNameByCardPrefix.put("627412", "b_eghtesad_novin");
            bankNameByCardPrefix.put("505416", "b_gardeshgari");
            bankNameByCardPrefix.put("639599", "b_ghavamin");
            bankNameByCardPrefix.put("636949", "b_hekmat");
            bankNameByCardPrefix.put("505785", "b_iranzamin");
            bankNameByCardPrefix.put("627488", "b_karafarin");
            bankNameByCardPrefix.put("502910", "b_karafarin");
            bankNameByCardPrefix.put("603770", "b_keshavarzi");
            bankNameByCardPrefix.put("639217", "b_keshavarzi");
            bankNameByCardPrefix.put("585947", "b_khavarmiane");
            bankNameByCardPrefix.put("628023", "b_maskan");
            bankNameByCardPrefix.put("639370", "b_mehr_eqtesad");
            bankNameByCardPrefix.put("606373", "b_mehr_iran");
            bankNameByCardPrefix.put("610433", "b_mellat");
            bankNameByCardPrefix.put("991975", "b_mellat");
            bankNameByCardPrefix.put("603799", "b_melli");
            bankNameByCardPrefix.put("622106", "b_parsian");
            bankNameByCardPrefix.put("639194", "b_parsian");
            bankNameByCardPrefix.put("627884", "b_parsian");
            bankNameByCardPrefix.put("639347", "b_pasargad");
            bankNameByCardPrefix.put("502229", "b_pasargad");
            bankNameByCardPrefix.put("627760", "b_post");
            bankNameByCardPrefix.put("589463", "b_refah");
            bankNameByCardPrefix.put("504172", "b_resalat");
            bankNameByCardPrefix.put("603769", "b_saderat");
            bankNameByCardPrefix.put("621986", "b_saman");
            bankNameByCardPrefix.put("627961", "b_sanat_madan");
            bankNameByCardPrefix.put("639607", "b_sarmaye");
            bankNameByCardPrefix.put("589210", "b_sepah");
            bankNameByCardPrefix.put("502806", "b_shahr");
            bankNameByCardPrefix.put("504706", "b_shahr");
            bankNameByCardPrefix.put("639346", "b_sina");
            bankNameByCardPrefix.put("502908", "b_taavon");
            bankNameByCardPrefix.put("627353", "b_tejarat");
            bankNameByCardPrefix.put("585983", "b_tejarat");
            bankNameByCardPrefix.put("627648", "b_tosee_saderat");
            bankNameByCardPrefix.put("207177", "b_tosee_saderat");
            bankNameByCardPrefix.put("606265", "io_askarie");
            bankNameByCardPrefix.put("628157", "io_etebari_tose");
            bankNameByCardPrefix.put("505801", "io_kosar");
        }

        // Codes are compared with the four characters getBankNameByShebaCode cuts from positions 2
        // to 5 after removing "IR", so each must be exactly four characters, leading zero
        // included, or it can never match.
        if (bankNameByShebaCode.isEmpty()) {
            bankNameByShebaCode.put("0630", "b_ansar");
            bankNameByShebaCode.put("0620", "b_ayande");
            bankNameByShebaCode.put("0660", "b_dey");
            bankNameByShebaCode.put("0550", "b_eghtesad_novin");
            bankNameByShebaCode.put("0640", "b_gardeshgari");
            bankNameByShebaCode.put("0520", "b_ghavamin");
            bankNameByShebaCode.put("0650", "b_hekmat");
            bankNameByShebaCode.put("0690", "b_iranzamin");
            bankNameByShebaCode.put("0530", "b_karafarin");
            bankNameByShebaCode.put("0160", "b_keshavarzi");
            bankNameByShebaCode.put("0780", "b_khavarmiane");
            bankNameByShebaCode.put("0140", "b_maskan");
            bankNameByShebaCode.put("0600", "b_mehr_iran");
            bankNameByShebaCode.put("0120", "b_mellat");
            bankNameByShebaCode.put("0170", "b_melli");
            bankNameByShebaCode.put("0540", "b_parsian");
            bankNameByShebaCode.put("0570", "b_pasargad");
            bankNameByShebaCode.put("0210", "b_post");
            bankNameByShebaCode.put("0130", "b_refah");
            bankNameByShebaCode.put("0700", "b_resalat");
            bankNameByShebaCode.put("0190", "b_saderat");
            bankNameByShebaCode.put("0560", "b_saman");
            bankNameByShebaCode.put("0110", "b_sanat_madan");
            bankNameByShebaCode.put("0580", "b_sarmaye");
            bankNameByShebaCode.put("0150", "b_sepah");
            bankNameByShebaCode.put("0610", "b_shahr");
            bankNameByShebaCode.put("0590", "b_sina");
            bankNameByShebaCode.put("0220", "b_taavon");
            bankNameByShebaCode.put("0180", "b_tejarat");
            bankNameByShebaCode.put("0200", "b_tosee_saderat");
            bankNameByShebaCode.put("0510", "io_etebari_tose");
        }
    }
}
