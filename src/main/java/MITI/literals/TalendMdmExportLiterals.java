/*
 * Defines the English texts for the Talend MDM export bridge as one shared TextLiteralCollection.
 * A single instance is built when the class loads, and every public constant is an inner
 * TextLiteral created against that instance from a lookup key and its text. The constants cover a
 * long bridge description, then the BP_ entries (file, enumerations, default language with its
 * choices), then error, progress and warning messages. Static fields initialize in the order they
 * are written, so the shared instance must be declared before every literal. Callers either read a
 * constant directly or fetch one by its key string through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Subclasses TextLiteralCollection so the inner TextLiteral class can be created against an
 * instance of this type. Beyond holding the constants and the static lookup, it adds no behavior
 * of its own.
 */
public class TalendMdmExportLiterals extends TextLiteralCollection
{
  /**
   * Private, so the only instance is the one assigned to COLLECTION below. Other code reaches the
   * texts through the static fields or through get and never builds a second collection of this
   * kind.
   */
  private TalendMdmExportLiterals() {
    // Passes the collection name to the superclass constructor. The per-literal keys below are
    // separate strings and do not repeat this name, so changing one does not change the other.
    super("TalendMdmExport");
  }
  
  /**
   * Created during static initialization, ahead of the fields below, because Java runs static
   * initializers in textual order. Each later field evaluates COLLECTION.new TextLiteral(...). If
   * this declaration were moved below them, COLLECTION would still be null at that point, and
   * class initialization would fail with a NullPointerException.
   */
  private static TextLiteralCollection COLLECTION = new TalendMdmExportLiterals();
  /**
   * Literal \n sequences split this text into paragraphs. The ${BridgeLib....} tokens stay in the
   * string exactly as written, because nothing in this class expands them. Like every key in this
   * class, the key is the field name in lower case: BRIDGE_SPEC_TALENDMDM_EXPORT_DESCRIPTION
   * becomes bridge_spec_talendmdm_export_description. Keeping that pattern lets anyone calling get
   * work out the key from the constant's name.
   */
  public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_TALENDMDM_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_talendmdm_export_description", "The ${BridgeLib.export_bridge_name} generates an XML Schema file.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\nWhen importing from a multi model source technology (e.g. a database server with multiple databases or schemas), only one model (e.g. schema) is exported. Therefore, limit the import scope to a single model (e.g. subset one schema of a database).\n\n${BridgeLib.bridge_spec_common_support_header}");
  /**
   * Label for the file entry. It starts a trio that shares the bp_file_ key prefix and differs
   * only in the _name, _desc and _default suffix. The enumerations and language groups use _name
   * and _desc the same way, but list their choices instead of a default.
   */
  public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
  public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "Specify here the XML Schema file to export.");
  public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
  public static final TextLiteralCollection.TextLiteral BP_ENUMERATIONS_NAME = COLLECTION.new TextLiteral("bp_enumerations_name", "Enumerations");
  /**
   * The two options quoted in this description, 'Generate xsd:element' and 'Generate
   * xsd:enumeration', match the texts of the two choice literals on the next lines character for
   * character. Edit all three together so the description keeps naming the choices' own texts.
   */
  public static final TextLiteralCollection.TextLiteral BP_ENUMERATIONS_DESC = COLLECTION.new TextLiteral("bp_enumerations_desc", "Specifies how to print enumerations:\n\n- 'Generate xsd:element'\nEnumerations are generated as separate entities.\n\n- 'Generate xsd:enumeration'\nEnumerations are generated as XSD enumeration.");
  /**
   * A double underscore separates the group prefix bp_enumerations from the choice part
   * enum_xsd_element. The language choices use a single underscore instead, as in
   * bp_language_enum_en. Any code that builds these keys from a pattern has to follow each group's
   * own form.
   */
  public static final TextLiteralCollection.TextLiteral BP_ENUMERATIONS__ENUM_XSD_ELEMENT = COLLECTION.new TextLiteral("bp_enumerations__enum_xsd_element", "Generate xsd:element");
  public static final TextLiteralCollection.TextLiteral BP_ENUMERATIONS__ENUM_XSD_ENUMERATION = COLLECTION.new TextLiteral("bp_enumerations__enum_xsd_enumeration", "Generate xsd:enumeration");
  /**
   * Label for the language choice list. The choices follow as BP_LANGUAGE_ENUM_ constants whose
   * suffix is two letters. For example, BP_LANGUAGE_ENUM_DE has key bp_language_enum_de and text
   * German.
   */
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_NAME = COLLECTION.new TextLiteral("bp_language_name", "Default language");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_DESC = COLLECTION.new TextLiteral("bp_language_desc", "Specify the language you would like to use.");
  /**
   * The first three choices are English, French and Spanish. After them the list runs broadly in
   * English alphabetical order of the display names, from Abkhazian to Zulu. Declaration order is
   * also the order in which these TextLiterals are constructed during class initialization.
   */
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_EN = COLLECTION.new TextLiteral("bp_language_enum_en", "English");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_FR = COLLECTION.new TextLiteral("bp_language_enum_fr", "French");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_ES = COLLECTION.new TextLiteral("bp_language_enum_es", "Spanish");
  /**
   * Every language constant has one shape: field BP_LANGUAGE_ENUM_XX, key bp_language_enum_xx,
   * display name as text. There are 139 such constants, from English through Zulu. A new language
   * needs a field of the same shape with a key that no other field in this class uses, since get
   * is called with a key string.
   */
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AB = COLLECTION.new TextLiteral("bp_language_enum_ab", "Abkhazian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AA = COLLECTION.new TextLiteral("bp_language_enum_aa", "Afar");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AF = COLLECTION.new TextLiteral("bp_language_enum_af", "Afrikaans");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SQ = COLLECTION.new TextLiteral("bp_language_enum_sq", "Albanian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AM = COLLECTION.new TextLiteral("bp_language_enum_am", "Amharic");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AR = COLLECTION.new TextLiteral("bp_language_enum_ar", "Arabic");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_HY = COLLECTION.new TextLiteral("bp_language_enum_hy", "Armenian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AS = COLLECTION.new TextLiteral("bp_language_enum_as", "Assamese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AY = COLLECTION.new TextLiteral("bp_language_enum_ay", "Aymara");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_AZ = COLLECTION.new TextLiteral("bp_language_enum_az", "Azerbaijani");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BA = COLLECTION.new TextLiteral("bp_language_enum_ba", "Bashkir");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_EU = COLLECTION.new TextLiteral("bp_language_enum_eu", "Basque");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BN = COLLECTION.new TextLiteral("bp_language_enum_bn", "Bengali (Bangla)");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_DZ = COLLECTION.new TextLiteral("bp_language_enum_dz", "Bhutani");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BH = COLLECTION.new TextLiteral("bp_language_enum_bh", "Bihari");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BI = COLLECTION.new TextLiteral("bp_language_enum_bi", "Bislama");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BR = COLLECTION.new TextLiteral("bp_language_enum_br", "Breton");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BG = COLLECTION.new TextLiteral("bp_language_enum_bg", "Bulgarian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MY = COLLECTION.new TextLiteral("bp_language_enum_my", "Burmese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BE = COLLECTION.new TextLiteral("bp_language_enum_be", "Byelorussian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KM = COLLECTION.new TextLiteral("bp_language_enum_km", "Cambodian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_CA = COLLECTION.new TextLiteral("bp_language_enum_ca", "Catalan");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_ZH = COLLECTION.new TextLiteral("bp_language_enum_zh", "Chinese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_CO = COLLECTION.new TextLiteral("bp_language_enum_co", "Corsican");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_HR = COLLECTION.new TextLiteral("bp_language_enum_hr", "Croatian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_CS = COLLECTION.new TextLiteral("bp_language_enum_cs", "Czech");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_DA = COLLECTION.new TextLiteral("bp_language_enum_da", "Danish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_NL = COLLECTION.new TextLiteral("bp_language_enum_nl", "Dutch");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_EO = COLLECTION.new TextLiteral("bp_language_enum_eo", "Esperanto");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_ET = COLLECTION.new TextLiteral("bp_language_enum_et", "Estonian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_FO = COLLECTION.new TextLiteral("bp_language_enum_fo", "Faeroese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_FA = COLLECTION.new TextLiteral("bp_language_enum_fa", "Farsi");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_FJ = COLLECTION.new TextLiteral("bp_language_enum_fj", "Fiji");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_FI = COLLECTION.new TextLiteral("bp_language_enum_fi", "Finnish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_FY = COLLECTION.new TextLiteral("bp_language_enum_fy", "Frisian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_GL = COLLECTION.new TextLiteral("bp_language_enum_gl", "Galician");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KA = COLLECTION.new TextLiteral("bp_language_enum_ka", "Georgian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_DE = COLLECTION.new TextLiteral("bp_language_enum_de", "German");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_EL = COLLECTION.new TextLiteral("bp_language_enum_el", "Greek");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KL = COLLECTION.new TextLiteral("bp_language_enum_kl", "Greenlandic");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_GN = COLLECTION.new TextLiteral("bp_language_enum_gn", "Guarani");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_GU = COLLECTION.new TextLiteral("bp_language_enum_gu", "Gujarati");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_HA = COLLECTION.new TextLiteral("bp_language_enum_ha", "Hausa");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IW = COLLECTION.new TextLiteral("bp_language_enum_iw", "Hebrew");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_HI = COLLECTION.new TextLiteral("bp_language_enum_hi", "Hindi");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_HU = COLLECTION.new TextLiteral("bp_language_enum_hu", "Hungarian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IS = COLLECTION.new TextLiteral("bp_language_enum_is", "Icelandic");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IN = COLLECTION.new TextLiteral("bp_language_enum_in", "Indonesian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IA = COLLECTION.new TextLiteral("bp_language_enum_ia", "Interlingua");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IE = COLLECTION.new TextLiteral("bp_language_enum_ie", "Interlingue");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IU = COLLECTION.new TextLiteral("bp_language_enum_iu", "Inuktitut");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IK = COLLECTION.new TextLiteral("bp_language_enum_ik", "Inupiak");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_GA = COLLECTION.new TextLiteral("bp_language_enum_ga", "Irish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_IT = COLLECTION.new TextLiteral("bp_language_enum_it", "Italian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_JA = COLLECTION.new TextLiteral("bp_language_enum_ja", "Japanese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_YI = COLLECTION.new TextLiteral("bp_language_enum_yi", "Yiddish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_JW = COLLECTION.new TextLiteral("bp_language_enum_jw", "Javanese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KN = COLLECTION.new TextLiteral("bp_language_enum_kn", "Kannada");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KS = COLLECTION.new TextLiteral("bp_language_enum_ks", "Kashmiri");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KK = COLLECTION.new TextLiteral("bp_language_enum_kk", "Kazakh");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_RW = COLLECTION.new TextLiteral("bp_language_enum_rw", "Kinyarwanda");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KY = COLLECTION.new TextLiteral("bp_language_enum_ky", "Kirghiz");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_RN = COLLECTION.new TextLiteral("bp_language_enum_rn", "Kirundi");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KO = COLLECTION.new TextLiteral("bp_language_enum_ko", "Korean");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_KU = COLLECTION.new TextLiteral("bp_language_enum_ku", "Kurdish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_LO = COLLECTION.new TextLiteral("bp_language_enum_lo", "Laothian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_LA = COLLECTION.new TextLiteral("bp_language_enum_la", "Latin");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_LV = COLLECTION.new TextLiteral("bp_language_enum_lv", "Latvian (Lettish)");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_LN = COLLECTION.new TextLiteral("bp_language_enum_ln", "Lingala");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_LT = COLLECTION.new TextLiteral("bp_language_enum_lt", "Lithuanian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MK = COLLECTION.new TextLiteral("bp_language_enum_mk", "Macedonian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MG = COLLECTION.new TextLiteral("bp_language_enum_mg", "Malagasy");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MS = COLLECTION.new TextLiteral("bp_language_enum_ms", "Malay");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_ML = COLLECTION.new TextLiteral("bp_language_enum_ml", "Malayalam");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MT = COLLECTION.new TextLiteral("bp_language_enum_mt", "Maltese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_GV = COLLECTION.new TextLiteral("bp_language_enum_gv", "Manx Gaelic");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MI = COLLECTION.new TextLiteral("bp_language_enum_mi", "Maori");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MR = COLLECTION.new TextLiteral("bp_language_enum_mr", "Marathi");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MO = COLLECTION.new TextLiteral("bp_language_enum_mo", "Moldavian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_MN = COLLECTION.new TextLiteral("bp_language_enum_mn", "Mongolian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_NA = COLLECTION.new TextLiteral("bp_language_enum_na", "Nauru");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_NE = COLLECTION.new TextLiteral("bp_language_enum_ne", "Nepali");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_NO = COLLECTION.new TextLiteral("bp_language_enum_no", "Norwegian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_OC = COLLECTION.new TextLiteral("bp_language_enum_oc", "Occitan");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_OR = COLLECTION.new TextLiteral("bp_language_enum_or", "Oriya");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_OM = COLLECTION.new TextLiteral("bp_language_enum_om", "Oromo (Afan)");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_PS = COLLECTION.new TextLiteral("bp_language_enum_ps", "Pashto (Pushto)");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_PL = COLLECTION.new TextLiteral("bp_language_enum_pl", "Polish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_PT = COLLECTION.new TextLiteral("bp_language_enum_pt", "Portuguese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_PA = COLLECTION.new TextLiteral("bp_language_enum_pa", "Punjabi");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_QU = COLLECTION.new TextLiteral("bp_language_enum_qu", "Quechua");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_RM = COLLECTION.new TextLiteral("bp_language_enum_rm", "Rhaeto-Romance");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_RO = COLLECTION.new TextLiteral("bp_language_enum_ro", "Romanian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_RU = COLLECTION.new TextLiteral("bp_language_enum_ru", "Russian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SM = COLLECTION.new TextLiteral("bp_language_enum_sm", "Samoan");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SG = COLLECTION.new TextLiteral("bp_language_enum_sg", "Sangro");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SA = COLLECTION.new TextLiteral("bp_language_enum_sa", "Sanskrit");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_GD = COLLECTION.new TextLiteral("bp_language_enum_gd", "Scots Gaelic");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SR = COLLECTION.new TextLiteral("bp_language_enum_sr", "Serbian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SH = COLLECTION.new TextLiteral("bp_language_enum_sh", "Serbo-Croatian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_ST = COLLECTION.new TextLiteral("bp_language_enum_st", "Sesotho");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TN = COLLECTION.new TextLiteral("bp_language_enum_tn", "Setswana");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SN = COLLECTION.new TextLiteral("bp_language_enum_sn", "Shona");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SD = COLLECTION.new TextLiteral("bp_language_enum_sd", "Sindhi");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SI = COLLECTION.new TextLiteral("bp_language_enum_si", "Singhalese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SS = COLLECTION.new TextLiteral("bp_language_enum_ss", "Siswati");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SK = COLLECTION.new TextLiteral("bp_language_enum_sk", "Slovak");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SL = COLLECTION.new TextLiteral("bp_language_enum_sl", "Slovenian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SO = COLLECTION.new TextLiteral("bp_language_enum_so", "Somali");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SU = COLLECTION.new TextLiteral("bp_language_enum_su", "Sundanese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SW = COLLECTION.new TextLiteral("bp_language_enum_sw", "Swahili");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_SV = COLLECTION.new TextLiteral("bp_language_enum_sv", "Swedish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TL = COLLECTION.new TextLiteral("bp_language_enum_tl", "Tagalog");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TG = COLLECTION.new TextLiteral("bp_language_enum_tg", "Tajik");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TA = COLLECTION.new TextLiteral("bp_language_enum_ta", "Tamil");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TT = COLLECTION.new TextLiteral("bp_language_enum_tt", "Tatar");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TE = COLLECTION.new TextLiteral("bp_language_enum_te", "Telugu");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TH = COLLECTION.new TextLiteral("bp_language_enum_th", "Thai");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_BO = COLLECTION.new TextLiteral("bp_language_enum_bo", "Tibetan");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TI = COLLECTION.new TextLiteral("bp_language_enum_ti", "Tigrinya");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TO = COLLECTION.new TextLiteral("bp_language_enum_to", "Tonga");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TS = COLLECTION.new TextLiteral("bp_language_enum_ts", "Tsonga");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TR = COLLECTION.new TextLiteral("bp_language_enum_tr", "Turkish");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TK = COLLECTION.new TextLiteral("bp_language_enum_tk", "Turkmen");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_TW = COLLECTION.new TextLiteral("bp_language_enum_tw", "Twi");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_UG = COLLECTION.new TextLiteral("bp_language_enum_ug", "Uighur");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_UK = COLLECTION.new TextLiteral("bp_language_enum_uk", "Ukrainian");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_UR = COLLECTION.new TextLiteral("bp_language_enum_ur", "Urdu");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_UZ = COLLECTION.new TextLiteral("bp_language_enum_uz", "Uzbek");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_VI = COLLECTION.new TextLiteral("bp_language_enum_vi", "Vietnamese");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_VO = COLLECTION.new TextLiteral("bp_language_enum_vo", "Volapuk");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_CY = COLLECTION.new TextLiteral("bp_language_enum_cy", "Welsh");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_WO = COLLECTION.new TextLiteral("bp_language_enum_wo", "Wolof");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_XH = COLLECTION.new TextLiteral("bp_language_enum_xh", "Xhosa");
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_YO = COLLECTION.new TextLiteral("bp_language_enum_yo", "Yoruba");
  /**
   * Last language choice. The message texts that follow are not part of the language list, and
   * their keys use the err_, msg_ and wrn_ prefixes instead of bp_.
   */
  public static final TextLiteralCollection.TextLiteral BP_LANGUAGE_ENUM_ZU = COLLECTION.new TextLiteral("bp_language_enum_zu", "Zulu");
  /**
   * Holds one placeholder, {0}, which stands for the file that could not be written. The single
   * quotes around it are part of the text itself. The code that uses this literal has to supply
   * the value for {0}.
   */
  public static final TextLiteralCollection.TextLiteral ERR_CANNOT_WRITE_FILE = COLLECTION.new TextLiteral("err_cannot_write_file", "Cannot write the file '{0}'.");
  /**
   * Plain progress text with no placeholders. Unlike the messages around it, it needs no values
   * filled in.
   */
  public static final TextLiteralCollection.TextLiteral MSG_EXPORTING = COLLECTION.new TextLiteral("msg_exporting", "Exporting ...");
  /**
   * Holds two placeholders. Going by the sentence, {0} is the entity and {1} the generalization.
   * The text states its rule: an entity can be a subtype in only one generalization, and an extra
   * one is exported as an association.
   */
  public static final TextLiteralCollection.TextLiteral WRN_EXPORT_GENERALIZATION_AS_ASSOCIATION = COLLECTION.new TextLiteral("wrn_export_generalization_as_association", "The Entity '{0}' can not be subtype in more than one Generalization. The Generalization '{1}' will be exported as an Association.");
  /**
   * Holds three placeholders in reading order: attribute {0}, entity {1}, foreign key {2}. If the
   * words are reordered without renumbering the placeholders, values end up paired with the wrong
   * slots.
   */
  public static final TextLiteralCollection.TextLiteral WRN_REMOVING_FOREIGN_KEY = COLLECTION.new TextLiteral("wrn_removing_foreign_key", "The Foreign Key Attribute '{0}' of Entity '{1}' is already associated to Candidate Key Attribute. Skipping Foreign Key '{2}'.");
  /**
   * Here {0} names the sub-type, {1} the attribute and {2} the primary key. The phrase 'sub-type
   * MDM' and the mixed capitalization are kept as written, since the text is used word for word.
   */
  public static final TextLiteralCollection.TextLiteral WRN_SKIPPING_ATTRIBUTE = COLLECTION.new TextLiteral("wrn_skipping_attribute", "The sub-type MDM '{0}' cannot add attribute '{1}' to Primary Key '{2}'. Skipping it.");
  /**
   * Follows the same layout as the foreign key warning: attribute {0}, entity {1}, then the
   * skipped item {2}. Here the skipped item is an enumeration rather than a foreign key.
   */
  public static final TextLiteralCollection.TextLiteral WRN_SKIPPING_ENUMERATION = COLLECTION.new TextLiteral("wrn_skipping_enumeration", "The Attribute '{0}' of Entity '{1}' is already associated to an Enumeration. Skipping Enumeration '{2}'.");
  /**
   * Here {0} is the attribute's old name, {1} its new name and {2} the child entity. Unlike the
   * other warnings, this one reports a change that was made rather than something that was
   * skipped.
   */
  public static final TextLiteralCollection.TextLiteral WRN_RENAMING_ATTRIBUTE_OF_CHILD_ENTITY = COLLECTION.new TextLiteral("wrn_renaming_attribute_of_child_entity", "The Attribute '{0}' has been renamed '{1}' in child Entity '{2}', to avoid conflict with Attribute in parent Entity.");
  
  /**
   * Looks up a literal of this collection by key string, such as "msg_exporting", by passing the
   * key to getLiteral on the shared instance. Calling a static method initializes the class first,
   * so every constant above is already constructed before the lookup runs. What comes back for a
   * key that no constant here uses is decided by getLiteral.
   */
  public static final TextLiteralCollection.TextLiteral get(String name) {
    // Goes through COLLECTION rather than this, because the method is static and has no instance
    // of its own to call getLiteral on.
    return COLLECTION.getLiteral(name);
  }
}
