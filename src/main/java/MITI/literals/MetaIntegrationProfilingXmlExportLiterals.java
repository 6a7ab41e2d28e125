/*
 * Holds the user-facing texts of the profiling export bridge as TextLiteral constants. Each
 * constant is registered with a key and English text in one shared collection named
 * MetaIntegrationProfilingXmlExport. The texts carry ${...} placeholders such as
 * ${BridgeLib.export_bridge_name}, which refer to literals of another collection. get looks any
 * literal up by its key. Because the constructor is private, COLLECTION is the only instance, and
 * every constant is built as an inner TextLiteral of it during class initialization.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class MetaIntegrationProfilingXmlExportLiterals extends
		TextLiteralCollection
{
	private MetaIntegrationProfilingXmlExportLiterals()
	{
		super("MetaIntegrationProfilingXmlExport");
	}
	/**
	 * Static fields initialize from top to bottom, so COLLECTION must stay above the literal
	 * constants. If it were placed below them, each COLLECTION.new TextLiteral would run on a null
	 * reference and class loading would fail.
	 */
	private static TextLiteralCollection COLLECTION =
		new MetaIntegrationProfilingXmlExportLiterals();

	/**
	 * The long text is joined by concatenation, with blank lines separating paragraphs. The common
	 * requirements, FAQ, limitations and support headers are pulled in through BridgeLib
	 * placeholders, and the "n/a" lines fill the requirements and FAQ sections.
	 */
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONPROFILINGXML_EXPORT_DESCRIPTION =
			COLLECTION.new TextLiteral(
					"bridge_spec_metaintegrationprofilingxml_export_description",
					"This ${BridgeLib.export_bridge_name} generates the metadata under a MIR metamodel profile specific to the source technology / tool metamodel. The exported metadata can be in XML format (by default) or CSV files (one per metadata object).\n\n"
							+ "The Meta Integration Repository (MIR) Metamodel is an evolution of the standard OMG CWM (Common Warehouse Metamodel) designed to support today's data technology and tools. The MIR metamodel is used as the neutral metadata format between any ${BridgeLib.import_bridge_name} and any ${BridgeLib.export_bridge_name}.  The MIR metamodel is developed and maintained as a UML Class diagram but that is just the metamodel aspect which does not include the thousands of business rules used by any ${BridgeLib.import_bridge_name} to populate the metadata, and any ${BridgeLib.export_bridge_name} to forward engineer the metadata. In addition to its complexity, the MIR metamodel is neutral, therefore the metadata instances  (e.g. a Snowflake, Talend or Tableau model) are difficult to comprehend for any data catalog / data governance end user because it does not look like their original metadata from many aspects: not only the metadata names are different, but the organizational aspect (grouping hierarchy) is different. This is why any ${BridgeLib.import_bridge_name} has an associate MIR Profiles for each supported technology / tool.\n\n"
							+ "These MIR profiles are metamodels representing each technology / tool metamodel matching as much as possible the original metadata. These MIR profiles are also developed and maintained as UML class diagrams, obviously derived (semantically mapped) from the MIR metamodel. The generated MIR profiles per technology/tool are delivered as directories containing XML files within\nconf/MIRProfiles/profiles/.\n\n"
							+ "Most ${BridgeLib.export_bridge_name} have their own MIR profile because of their unique proprietary custom metamodel, that this the case of most BI (like BusinessObjects, Norbevia, PowerBI, Qlik, Tableau, and DI/ETL/ELT (PowerCenter, Talend, etc.) tools. However, some MIR profiles are shared on common technology, in particular relational database profile which is used for all RDBMS databases (like Oracle, SQLServer, PostgreSQL, Snowflake, DataBricks, etc.).\n\n"
							+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
							+ "n/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n"
							+ "\n${BridgeLib.bridge_spec_common_support_header}");

	public static final TextLiteral BP_OUTPUT_DIRECTORY_NAME =
			COLLECTION.new TextLiteral(
					"bp_output_directory_name", 
					"Output Directory");
	/**
	 * The model.xml name here matches the file the export class builds for a single model written
	 * as XML. Directory structure or CSV output is written to the directory itself.
	 */
	public static final TextLiteral BP_OUTPUT_DIRECTORY_DESC =
			COLLECTION.new TextLiteral(
					"bp_output_directory_desc",
					" Specify the output directory where to save the profiling output."
					+ " If this is a single model, then there would be one file model.xml and if its a multi-model, then there would be multiple files with a main.xml for the directory structure.");
	public static final TextLiteral BP_FILE_DEFAULT =
			COLLECTION.new TextLiteral(
					"bp_file_default", "");

	public static final TextLiteral BP_PROFILE_DIRECTORY_NAME =
			COLLECTION.new TextLiteral(
					"bp_profile_directory_name", 
					"Profiles Directory");
	public static final TextLiteral BP_PROFILE_DIRECTORY_DESC =
			COLLECTION.new TextLiteral(
					"bp_profile_directory_desc",
					" Specify the directory where the profiles are present.");
	public static final TextLiteral BP_PROFILE_FILE_NAME =
			COLLECTION.new TextLiteral(
					"bp_profile_file_name",
					 "Profile File");
	public static final TextLiteral BP_PROFILE_FILE_DESC =
			COLLECTION.new TextLiteral(
					"bp_profile_file_desc",
					"Specify the profile file to use. " +
					"If this is empty, then the ${BridgeLib.export_bridge_name} will decide based on the input model.");
	public static final TextLiteral BP_OUTPUT_FORMAT_NAME =
			COLLECTION.new TextLiteral(
					"bp_output_format_name",
					"Output Format");

	public static final TextLiteral BP_OUTPUT_FORMAT_DESC =
			COLLECTION.new TextLiteral(
					"bp_output_format_desc",
					"Select the output format.");

	/**
	 * The XML and CSV literals are the display texts for the two output formats. The exporter
	 * switches to CSV only on the CSV option id and treats every other value as XML.
	 */
	public static final TextLiteral BP_OUTPUT_FORMAT_XML =
			COLLECTION.new TextLiteral(
					"bp_output_format_xml",
					"XML");

	public static final TextLiteral BP_OUTPUT_FORMAT_CSV =
			COLLECTION.new TextLiteral(
					"bp_output_format_csv",
					"CSV");

	public static final TextLiteral BP_MISCELLANEOUS_NAME =
			COLLECTION.new TextLiteral(
					"bp_miscellaneous_name",
					 "Miscellaneous");
	/**
	 * Each option is written as its flag on one line followed by its explanation, after the common
	 * export options pulled in from BridgeLib. The two flags named here are the ones decodeOptions
	 * checks with MiscParams.contains.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC =
			COLLECTION.new TextLiteral(
					"bp_miscellaneous_desc",
					"${BridgeLib.bp_misc_common_export_options}\n"
					+ "\nMETAINTEGRATION PROFILING EXPORT OPTIONS\n"
					+ "-ProfiledObjectIdentity \nTo generate object identity according to the Profile.\n"
					+ "\n-profiler.new\nTo use a new Profiler implementation for database multimodels"  );
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT =
			COLLECTION.new TextLiteral(
					"bp_miscellaneous_default", 
					"");

	/**
	 * Looks a literal up in COLLECTION by its key, for example "bp_output_format_csv" for the CSV
	 * format text.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
