package MITI.messages.MIRApacheKafkaSchemaRegistry;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;

import MITI.literals.ApacheKafkaSchemaRegistryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_KAFKA class holds the error codes, messages and bridge parameters for the Apache Kafka Schema Registry import.
 * <p>
 *
 * @see ApacheKafkaSchemaRegistryImportLiterals
 */
public class MBI_KAFKA
{

	/**
	 * Prefix for MBI_KAFKA: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheKafkaSchemaRegistryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral MSG_DBG = new MessageLiteral("MBI_KAFKA_D0001", ApacheKafkaSchemaRegistryImportLiterals.MSG_DBG, DEBUG);
	public static final BridgeOptionLiteral PRM_SCHEMA_REGISTRY_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaSchemaRegistryImportLiterals.PRM_SCHEMA_REGISTRY_URL_NAME, ApacheKafkaSchemaRegistryImportLiterals.PRM_SCHEMA_REGISTRY_URL_DESC, ApacheKafkaSchemaRegistryImportLiterals.TXT_SCHEMA_REGISTRY_URL_DEFAULT);
	public static final BridgeOptionLiteral PRM_TOPICS_PATTERN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaSchemaRegistryImportLiterals.PRM_TOPICS_PATTERN_NAME, ApacheKafkaSchemaRegistryImportLiterals.PRM_TOPICS_PATTERN_DESC, null);
	public static final BridgeOptionLiteral PRM_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaSchemaRegistryImportLiterals.PRM_MISCELLANEOUS_NAME, ApacheKafkaSchemaRegistryImportLiterals.PRM_MISCELLANEOUS_DESC, null);

}
