package MITI.bridges.oracle.bipublisher.common;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

/**
 * Finds or creates the data store objects a report refers to: connections, their packages,
 * dimensions (data groups), dimension attributes (data elements), parameters and their answers.
 * Each object is looked up by name in its parent first, so a name is created once.
 */
public class PublisherUtil {

	/**
	 * The data source connection of a name, created with the given store type when the model has
	 * none of that name.
	 */
	public static MIRStoreConnection importDataSource(MIRStoreModel model, String name, byte storeType) {
		MIRStoreConnection connection = model.getStoreConnection(name);

		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setStoreType(storeType);
			model.addStoreConnection(connection);
		}

		return connection;
	}

	public static MIRConnectionPackage getConnectionPackage(MIRStoreConnection connection, String name) {
		MIRConnectionPackage connectionPackage = connection.getConnectionPackage(name);

		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			connection.addConnectionPackage(connectionPackage);
		}

		return connectionPackage;
	}

	/**
	 * The dimension of a name in a package; null without a package.
	 */
	public static MIRClassifier createDimension(MIRConnectionPackage connectionPackage, String name) {
		if (connectionPackage == null) {
			return null;
		}

		MIRClassifier dimension = connectionPackage.getClassifier(name);

		if (dimension == null) {
			dimension = new MIRDimension();
			dimension.setName(name);
			connectionPackage.addNamespaceElement(dimension);
			connectionPackage.addClassifier(dimension);
		}

		return dimension;
	}

	/**
	 * The attribute of a name in a dimension (positioned after the others); null without a
	 * dimension.
	 */
	public static MIRFeature createDimensionAttribute(MIRClassifier dimension, String name) {
		if (dimension == null) {
			return null;
		}

		MIRFeature attribute = dimension.getFeature(name);

		if (attribute == null) {
			attribute = new MIRDimensionAttribute();
			attribute.setName(name);
			dimension.addFeature(attribute);
			attribute.setPosition((short)dimension.getFeatureCount());
		}

		return attribute;
	}

	/**
	 * The parameter (prompt) of a name in a package, asking the given question.
	 */
	public static MIRClassifier createParameter(MIRConnectionPackage connectionPackage, String name, String question) {
		MIRClassifier parameter = connectionPackage.getClassifier(name);

		if (parameter == null) {
			MIRPrompt prompt = new MIRPrompt();
			prompt.setName(name);
			prompt.setQuestion(question);
			connectionPackage.addNamespaceElement(prompt);
			connectionPackage.addClassifier(prompt);
			parameter = prompt;
		}

		return parameter;
	}

	/**
	 * The answer of a name of a parameter, holding the given value.
	 */
	public static MIRFeature getParameterAnswer(MIRClassifier parameter, String name, String value) {
		MIRFeature answer = parameter.getFeature(name);

		if (answer == null) {
			MIRPromptAnswer promptAnswer = new MIRPromptAnswer();
			promptAnswer.setName(name);
			promptAnswer.setInitialValue(value);
			parameter.addFeature(promptAnswer);
			promptAnswer.setPosition((short)parameter.getFeatureCount());
			answer = promptAnswer;
		}

		return answer;
	}
}
