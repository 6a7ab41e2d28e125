package MITI.bridges.atlas.common;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.thread.SimpleThreadPool;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Helpers shared by the REST metadata bridges: the HTTP client made from the bridge options, JSON
 * backups of the server's answers, the thread pool of the requests and the building of DI models.
 */
public class GenericUtils {

	/**
	 * Makes the client of the server named by the URL option, with the login and password options.
	 * The Kerberos configuration and login configuration options, when given, become the JDK's
	 * krb5 and JAAS settings, which its HTTP negotiation uses.
	 */
	public static HttpClient createHttpClient(BridgeOptions options) throws MIRException {
		String url = options.getValue(MBI_ATLAS.BP_URL, true);
		String krb5 = options.getValue(MBI_ATLAS.BP_KRB5);
		if (!isNullOrEmpty(krb5)) {
			System.setProperty("java.security.krb5.conf", krb5);
		}
		String loginConf = options.getValue(MBI_ATLAS.BP_LOGIN_CONF);
		if (!isNullOrEmpty(loginConf)) {
			System.setProperty("java.security.auth.login.config", loginConf);
			System.setProperty("javax.security.auth.useSubjectCredsOnly", "false");
		}
		return new HttpClient(url, options.getValue(MBI_ATLAS.BP_LOGIN), options.getValue(MBI_ATLAS.BP_PASSWORD));
	}

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/**
	 * The value's text, or "" when the value is null.
	 */
	public static String toStringOrDefault(Object value) {
		return toStringOrDefault(value, "");
	}

	/**
	 * The value's text, or the default when the value is null.
	 */
	public static String toStringOrDefault(Object value, String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}

	/**
	 * A pool of the given number of threads (at least one) named after the requested results.
	 * The tasks add their rows to the results collection.
	 */
	public static SimpleThreadPool createPool(int poolSize, String resultName, Collection<?> results) {
		return new SimpleThreadPool(resultName, poolSize);
	}

	/**
	 * Writes the rows as JSON into the file.
	 */
	public static void backupResults(JSONArray results, File file) throws IOException {
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			results.writeJSONString(writer);
		}
	}

	/**
	 * Reads back a file written by backupResults.
	 */
	public static Object restoreFromBackup(File file) throws IOException, ParseException {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return new JSONParser().parse(reader);
		}
	}

	/**
	 * Sets the feature's name, 1-based position, type and description, and returns it.
	 */
	public static MIRFeature createDefaultFeature(MIRFeature feature, String name, int position, MIRType type, String description) {
		feature.setName(name);
		feature.setPosition((short) position);
		if (type != null) {
			feature.addType(type);
		}
		feature.setDescription(description);
		return feature;
	}

	/**
	 * Maps each column of the output table from the input table's column of the same name (case
	 * ignored) in the classifier map, and adds both tables to the map's classifiers.
	 */
	public static void hardMappTables(MIRQueryTable input, MIRQueryTable output, MIRClassifierMap map) {
		for (MIRFeature to : output.getFeatures()) {
			for (MIRFeature from : input.getFeatures()) {
				if (from.getName().equalsIgnoreCase(to.getName())) {
					MIRFeatureMap featureMap = new MIRFeatureMap();
					featureMap.setName(from.getName() + "TO" + to.getName());
					featureMap.addSourceFeature(from);
					featureMap.addDestinationFeature(to);
					map.addFeatureMap(featureMap);
					break;
				}
			}
		}
		if (map.getSourceClassifier(input.getName()) == null) {
			map.addSourceClassifier(input);
		}
		if (map.getDestinationClassifier() == null) {
			map.addDestinationClassifier(output);
		}
	}

	/**
	 * Whether the model passes the default validation (quietly; the faults are logged).
	 */
	public static boolean validateModel(MIRDiModel model) {
		return MIRValidation.validate(model, MIRValidationLevel.getDefaultLevel());
	}

	/**
	 * Writes the model's content into its file of the multi-model.
	 */
	public static void saveModel(MIRDiModel model, MIRMixManager mixManager) throws MIRException {
		mixManager.saveModel(model.getContent());
	}
}
