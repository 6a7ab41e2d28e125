/*
 * Declares seven coded messages and fifteen bridge options for the Apache Kafka import, with all
 * texts from ApacheKafkaImportLiterals. Message codes are MBI_KAFKA_, then level letter, then a
 * running number from 0001 to 0007. For example, MBI_KAFKA_W0006 is the sixth entry, at WARNING
 * level. The option constants are named with PRM_ while the literals they read are named with BP_,
 * so PRM_TOPICS_PATTERN reads BP_TOPICS_PATTERN_NAME.
 */
package MITI.messages.MIRApacheKafka;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.ApacheKafkaImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_KAFKA class holds the error codes, messages and bridge parameters for the Apache Kafka import.
 * <p>
 *
 * @see ApacheKafkaImportLiterals
 */
public class MBI_KAFKA
{

	/**
	 * Prefix for MBI_KAFKA: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheKafkaImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a constant, so every call returns ApacheKafkaImport.
		return PREFIX;
	}

	/**
	 * This is the only DEBUG entry, so it is the only code with D.
	 */
	public static final MessageLiteral MSG_DBG = new MessageLiteral("MBI_KAFKA_D0001", ApacheKafkaImportLiterals.MSG_DBG, DEBUG);
	/**
	 * Both empty-URL messages are at ERROR level, with codes E0002 and E0003.
	 */
	public static final MessageLiteral MSG_ERR_EMPTY_BOOTSTRAP_URL = new MessageLiteral("MBI_KAFKA_E0002", ApacheKafkaImportLiterals.MSG_ERR_EMPTY_BOOTSTRAP_URL, ERROR);
	public static final MessageLiteral MSG_ERR_EMPTY_SERVICES_URL = new MessageLiteral("MBI_KAFKA_E0003", ApacheKafkaImportLiterals.MSG_ERR_EMPTY_SERVICES_URL, ERROR);
	/**
	 * The two STATUS entries get separate codes, S0004 and S0005.
	 */
	public static final MessageLiteral MSG_INFO_PROCESSING_BY_DATA = new MessageLiteral("MBI_KAFKA_S0004", ApacheKafkaImportLiterals.MSG_INFO_PROCESSING_BY_DATA, STATUS);
	public static final MessageLiteral MSG_INFO_PROCESSING_BY_SCHEMA_REGISTRY = new MessageLiteral("MBI_KAFKA_S0005", ApacheKafkaImportLiterals.MSG_INFO_PROCESSING_BY_SCHEMA_REGISTRY, STATUS);
	/**
	 * The two WARNING entries close the list as W0006 and W0007.
	 */
	public static final MessageLiteral MSG_NO_SCHEMA_REGISTRY_URL = new MessageLiteral("MBI_KAFKA_W0006", ApacheKafkaImportLiterals.MSG_NO_SCHEMA_REGISTRY_URL, WARNING);
	public static final MessageLiteral MSG_NO_TOPICS = new MessageLiteral("MBI_KAFKA_W0007", ApacheKafkaImportLiterals.MSG_NO_TOPICS, WARNING);
	/**
	 * The first four options each supply a default constant. Every option after them passes null,
	 * except the SSL flag, which defaults to false.
	 */
	public static final BridgeOptionLiteral PRM_SCHEMA_REGISTRY_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaImportLiterals.BP_SCHEMA_REGISTRY_URL_NAME, ApacheKafkaImportLiterals.BP_SCHEMA_REGISTRY_URL_DESC, ApacheKafkaImportLiterals.BP_SCHEMA_REGISTRY_URL_DEFAULT);
	public static final BridgeOptionLiteral PRM_TOPICS_PATTERN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaImportLiterals.BP_TOPICS_PATTERN_NAME, ApacheKafkaImportLiterals.BP_TOPICS_PATTERN_DESC, ApacheKafkaImportLiterals.BP_TOPICS_PATTERN_DEFAULT);
	public static final BridgeOptionLiteral PRM_BOOTSTRAP_SERVERS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaImportLiterals.BP_BOOTSTRAP_SERVERS_NAME, ApacheKafkaImportLiterals.BP_BOOTSTRAP_SERVERS_DESC, ApacheKafkaImportLiterals.BP_BOOTSTRAP_SERVERS_DEFAULT);
	/**
	 * Typed NUMERIC; it is the only numeric option in this class.
	 */
	public static final BridgeOptionLiteral PRM_NUMBER_OF_MSSGS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, ApacheKafkaImportLiterals.BP_NUMBER_OF_MSSGS_NAME, ApacheKafkaImportLiterals.BP_NUMBER_OF_MSSGS_DESC, ApacheKafkaImportLiterals.BP_NUMBER_OF_MSSGS_DEFAULT);
	/**
	 * Uses the three-argument constructor, which takes a boolean default instead of a Type; the
	 * default is false.
	 */
	public static final BridgeOptionLiteral PRM_USE_SSL = new BridgeOptionLiteral(ApacheKafkaImportLiterals.BP_USE_SSL_NAME, ApacheKafkaImportLiterals.BP_USE_SSL_DESC, false);
	/**
	 * The truststore and keystore paths are typed FILE and their passwords PASSWORD, each with a
	 * null default.
	 */
	public static final BridgeOptionLiteral PRM_TRUSTSTORE_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheKafkaImportLiterals.BP_TRUSTSTORE_PATH_NAME, ApacheKafkaImportLiterals.BP_TRUSTSTORE_PATH_DESC, null);
	public static final BridgeOptionLiteral PRM_TRUSTSTORE_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheKafkaImportLiterals.BP_TRUSTSTORE_PASSWORD_NAME, ApacheKafkaImportLiterals.BP_TRUSTSTORE_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral PRM_KEYSTORE_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheKafkaImportLiterals.BP_KEYSTORE_PATH_NAME, ApacheKafkaImportLiterals.BP_KEYSTORE_PATH_DESC, null);
	public static final BridgeOptionLiteral PRM_KEYSTORE_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheKafkaImportLiterals.BP_KEYSTORE_PASSWORD_NAME, ApacheKafkaImportLiterals.BP_KEYSTORE_PASSWORD_DESC, null);
	/**
	 * The key password is a third PASSWORD option, separate from the two store passwords.
	 */
	public static final BridgeOptionLiteral PRM_KEY_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheKafkaImportLiterals.BP_KEY_PASSWORD_NAME, ApacheKafkaImportLiterals.BP_KEY_PASSWORD_DESC, null);
	/**
	 * This option and the kinit and Kerberos configuration options below are typed FILE; the
	 * principal name between them is a STRING.
	 */
	public static final BridgeOptionLiteral PRM_JASS_CONFIG = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheKafkaImportLiterals.BP_JASS_CONFIG_NAME, ApacheKafkaImportLiterals.BP_JASS_CONFIG_DESC, null);
	public static final BridgeOptionLiteral PRM_KAFKA_PRINC_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaImportLiterals.BP_KAFKA_PRINC_NAME_NAME, ApacheKafkaImportLiterals.BP_KAFKA_PRINC_NAME_DESC, null);
	public static final BridgeOptionLiteral PRM_KINIT_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheKafkaImportLiterals.BP_KINIT_PATH_NAME, ApacheKafkaImportLiterals.BP_KINIT_PATH_DESC, null);
	public static final BridgeOptionLiteral PRM_KERBEROS_CONFIG = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheKafkaImportLiterals.BP_KERBEROS_CONFIG_NAME, ApacheKafkaImportLiterals.BP_KERBEROS_CONFIG_DESC, null);
	/**
	 * This is the last option: a STRING with a null default.
	 */
	public static final BridgeOptionLiteral PRM_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheKafkaImportLiterals.BP_MISCELLANEOUS_NAME, ApacheKafkaImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
