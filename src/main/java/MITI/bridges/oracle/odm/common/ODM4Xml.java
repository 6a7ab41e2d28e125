/*
 * Holds, as public final strings, the element and attribute names that a reader of a Data Modeler
 * design matches, plus the root tag of the design file given at construction. Every name is a
 * constant instance field, so instances differ only in designTag. Names that differ only in letter
 * case or underscores, such as Domain and domain or font_name and fontName, are separate names,
 * because XML names are matched case-sensitively.
 */
package MITI.bridges.oracle.odm.common;

/**
 * Names of the XML elements (e_) and attributes (a_) read from the files of a Data Modeler design
 * (design file, Objects.local lists, object files, diagrams, dl_settings.xml) and from the types.xml
 * of the Data Modeler installation (the types_ names).
 */
public class ODM4Xml {

	/** The root element of a Data Modeler 4 design file (.dmd). */
	public final static String MDD4_TAG = "OSDM_Design";

	/** The root element of the design file this set of names reads. */
	public final String designTag;

	/**
	 * The a_ and e_ prefixes record whether a name is an attribute or an element; the text alone
	 * cannot tell, since containerWithKeyObject, localFKIndex and schemaObject appear in both
	 * lists with the same text.
	 */
	public final String a_background = "background";
	public final String a_classname = "classname";
	public final String a_color = "color";
	public final String a_columnID = "columnID";
	public final String a_containerWithKeyObject = "containerWithKeyObject";
	public final String a_fkAssociation = "fkAssociation";
	/**
	 * Attribute fo_type, with an underscore, is a different name from element foType.
	 */
	public final String a_fo_type = "fo_type";
	/**
	 * The attribute forms font_color, font_name, font_size and font_style use underscores, while
	 * the element forms fontName, fontSize and fontStyle use camel case; each pair names different
	 * XML.
	 */
	public final String a_font_color = "font_color";
	public final String a_font_name = "font_name";
	public final String a_font_size = "font_size";
	public final String a_font_style = "font_style";
	public final String a_foreground = "foreground";
	public final String a_height = "height";
	/**
	 * id, objectID and oid are three separate attribute names and cannot stand in for one another.
	 */
	public final String a_id = "id";
	public final String a_localFKIndex = "localFKIndex";
	public final String a_markedGenerate = "markedGenerate";
	public final String a_name = "name";
	public final String a_objectID = "objectID";
	public final String a_objectType = "objectType";
	public final String a_oid = "oid";
	public final String a_referredColumn = "referredColumn";
	public final String a_schemaObject = "schemaObject";
	public final String a_seqName = "seqName";
	public final String a_sortOrder = "sortOrder";
	public final String a_type = "type";
	/**
	 * The types_ names come from types.xml: objectid is all lower case, so it differs from
	 * objectID at a_objectID.
	 */
	public final String a_types_objectid = "objectid";
	/**
	 * rdbms is also an attribute of types.xml, not of the design files.
	 */
	public final String a_types_rdbms = "rdbms";
	public final String a_value = "value";
	public final String a_width = "width";
	public final String a_x = "x";
	public final String a_y = "y";

	public final String e_associations = "associations";
	public final String e_Attribute = "Attribute";
	public final String e_attributeRef = "attributeRef";
	public final String e_attributes = "attributes";
	public final String e_backgroundColor = "backgroundColor";
	public final String e_bounds = "bounds";
	public final String e_colAssociation = "colAssociation";
	public final String e_colorRGB = "colorRGB";
	/**
	 * Column with a capital and columns are separate elements.
	 */
	public final String e_Column = "Column";
	public final String e_columns = "columns";
	public final String e_colUsage = "colUsage";
	public final String e_comment = "comment";
	public final String e_Connector = "Connector";
	public final String e_connectors = "connectors";
	public final String e_containerWithKeyObject = "containerWithKeyObject";
	public final String e_createdBy = "createdBy";
	public final String e_createdTime = "createdTime";
	public final String e_dataType = "dataType";
	public final String e_dataTypePrecision = "dataTypePrecision";
	public final String e_dataTypeScale = "dataTypeScale";
	public final String e_dataTypeSize = "dataTypeSize";
	public final String e_default_fonts_and_colors = "default_fonts_and_colors";
	public final String e_default_line_widths_and_colors = "default_line_widths_and_colors";
	public final String e_defaultValue = "defaultValue";
	public final String e_deleteRule = "deleteRule";
	public final String e_diagramColor = "diagramColor";
	public final String e_Display = "Display";
	public final String e_displays = "displays";
	/**
	 * Domain and domain differ only in the capital letter, so both names are kept.
	 */
	public final String e_Domain = "Domain";
	public final String e_domain = "domain";
	public final String e_domains = "domains";
	public final String e_dominantRole = "dominantRole";
	public final String e_entity = "entity";
	public final String e_expectedVolumes = "expectedVolumes";
	public final String e_fc_object = "fc_object";
	public final String e_font_object = "font_object";
	public final String e_fontName = "fontName";
	/**
	 * FontObject is a distinct element from font_object at e_font_object.
	 */
	public final String e_FontObject = "FontObject";
	public final String e_fonts = "fonts";
	public final String e_fontSize = "fontSize";
	public final String e_fontStyle = "fontStyle";
	public final String e_foregroundColor = "foregroundColor";
	public final String e_foType = "foType";
	public final String e_generatorID = "generatorID";
	public final String e_growthPercent = "growthPercent";
	public final String e_growthType = "growthType";
	public final String e_identifier = "identifier";
	public final String e_identifiers = "identifiers";
	public final String e_identifying = "identifying";
	public final String e_ind_PK_UK = "ind_PK_UK";
	public final String e_indexColumnUsage = "indexColumnUsage";
	public final String e_indexes = "indexes";
	public final String e_indexExpression = "indexExpression";
	public final String e_indexState = "indexState";
	public final String e_keyObject = "keyObject";
	public final String e_lineWidth = "lineWidth";
	public final String e_localFKIndex = "localFKIndex";
	/**
	 * logicalDatatype belongs to the design files; the types.xml element is logicaltype, all lower
	 * case, at e_types_logicaltype.
	 */
	public final String e_logicalDatatype = "logicalDatatype";
	public final String e_lwc_object = "lwc_object";
	public final String e_maxVolumes = "maxVolumes";
	public final String e_minVolumes = "minVolumes";
	public final String e_nameOnSource = "nameOnSource";
	public final String e_nameOnTarget = "nameOnTarget";
	public final String e_notation = "notation";
	public final String e_notes = "notes";
	public final String e_nullsAllowed = "nullsAllowed";
	public final String e_objectViews = "objectViews";
	public final String e_optionalSource = "optionalSource";
	public final String e_optionalTarget = "optionalTarget";
	/**
	 * OView keeps its capital O and capital V exactly as written; any other casing will not match.
	 */
	public final String e_OView = "OView";
	public final String e_pk = "pk";
	public final String e_point = "point";
	public final String e_points = "points";
	public final String e_propertyMap = "propertyMap";
	public final String e_referedAttribute = "referedAttribute";
	public final String e_relationID = "relationID";
	public final String e_relations = "relations";
	public final String e_schemaObject = "schemaObject";
	public final String e_selectedRDBMSSite = "selectedRDBMSSite";
	public final String e_showAllDetails = "showAllDetails";
	public final String e_showDatatype = "showDatatype";
	public final String e_showElements = "showElements";
	public final String e_showKeyElements = "showKeyElements";
	public final String e_showLabels = "showLabels";
	public final String e_showSchemaName = "showSchemaName";
	public final String e_site = "site";
	public final String e_sourceCardinality = "sourceCardinality";
	public final String e_sourceEntity = "sourceEntity";
	public final String e_sourcePk = "sourcePk";
	public final String e_targetCardinalityString = "targetCardinalityString";
	public final String e_targetEntity = "targetEntity";
	public final String e_targetPk = "targetPk";
	public final String e_typeID = "typeID";
	/**
	 * logicaltype and mapping are element names of types.xml, so they are matched only in that
	 * file.
	 */
	public final String e_types_logicaltype = "logicaltype";
	public final String e_types_mapping = "mapping";
	public final String e_usedAttributes = "usedAttributes";
	public final String e_userDefinedSQL = "userDefinedSQL";
	public final String e_usesDefaultValue = "usesDefaultValue";
	public final String e_viewElement = "viewElement";
	public final String e_viewElements = "viewElements";

	/**
	 * designTag is the only value set per instance; for example, new ODM4Xml(MDD4_TAG) expects the
	 * root element "OSDM_Design".
	 */
	public ODM4Xml(String designTag) {
		this.designTag = designTag;
	}
}
