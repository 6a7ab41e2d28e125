/*
 * Parses a Swagger 2 or OpenAPI 3 JSON file with Jackson and builds a store model named by
 * info/title, or the file name when that is absent. Schemas become classes in one package, and
 * each operation of each path becomes a class in another. Schema properties go through
 * addProperties, which follows $ref, merges allOf parts and marks required names, and then through
 * addProperty. That method either inlines a referred schema or makes an attribute typed by type().
 * Base types and non-enumerated derived types are cached by name for the whole import, so equal
 * names share one type. The root and model fields are set by importModel before any other method
 * reads them.
 */
package MITI.bridges.OpenApi.Import;

import MITI.MIRException;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

/**
 * Builds a store model from a Swagger 2 / OpenAPI 3 JSON document: the package "Schemas" holds a
 * class per schema (definitions or components/schemas) with an attribute per property, the package
 * "Paths" a class per operation ("GET /pets") with an attribute per parameter and request body
 * property. With -inline, a property referring to another schema is replaced by that schema's
 * properties, named "property.subproperty" (a schema met again inside itself is not expanded).
 */
public class JsonMetadataLoader {

	/**
	 * The order in which a path's operations become classes; other keys of a path item, such as
	 * parameters, are not operations.
	 */
	private static final String[] METHODS = { "get", "put", "post", "delete", "options", "head", "patch", "trace" };

	private final ImportOptions options;
	private final MIRLogger log;
	private JsonNode root;
	private MIRStoreModel model;
	/**
	 * One base type per JSON type name, such as "string" or "object".
	 */
	private final Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	/**
	 * Derived types by name; enumerated ones are never stored here, so each keeps its own values.
	 */
	private final Map<String, MIRDerivedType> types = new HashMap<String, MIRDerivedType>();

	public JsonMetadataLoader(ImportOptions options, MIRLogger log) {
		this.options = options;
		this.log = log;
	}

	public MIRStoreModel importModel(File file, MIRMetadataOrigin metadataOrigin) throws MIRException {
		MBI_API.PARSING_FILE.log(this.log);
		try {
			this.root = new ObjectMapper().readTree(file);
		} catch (IOException e) {
			throw new MIRException(MBI_API.JSON_ERROR.getMessage(e.getMessage()), e);
		}
		// A file whose top level is not an object, such as an array, is refused.
		if (this.root == null || !this.root.isObject()) {
			throw new MIRException(MBI_API.JSON_ERROR.getMessage("The document is not a JSON object."));
		}
		this.model = new MIRStoreModel();
		this.model.addMetadataOrigin(metadataOrigin);
		JsonNode info = this.root.path("info");
		this.model.setName(info.path("title").asText(file.getName()));
		this.model.setDescription(info.path("description").asText(""));

		MIRDesignPackage schemas = addPackage("Schemas");
		JsonNode definitions = this.root.path("components").path("schemas");
		// OpenAPI 3 components/schemas is used when present; Swagger 2 definitions only when it is
		// missing altogether.
		if (definitions.isMissingNode()) {
			definitions = this.root.path("definitions");
		}
		// Fields of a missing node are empty, so a document without schemas leaves the package
		// empty.
		for (Iterator<Map.Entry<String, JsonNode>> it = definitions.fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> definition = it.next();
			MIRClass schema = addClass(schemas, definition.getKey(), definition.getValue(), "Schema");
			Set<String> visiting = new HashSet<String>();
			// Starting with the schema's own name stops a property that refers back to it from
			// expanding it inside itself.
			visiting.add(definition.getKey());
			addProperties(schema, "", definition.getValue(), visiting);
		}

		MIRDesignPackage paths = addPackage("Paths");
		for (Iterator<Map.Entry<String, JsonNode>> it = this.root.path("paths").fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> path = it.next();
			for (String method : METHODS) {
				JsonNode operation = path.getValue().path(method);
				if (!operation.isObject()) {
					continue;
				}
				// The class is named by method and path, e.g. "GET /pets/{id}".
				MIRClass cls = addClass(paths, method.toUpperCase() + " " + path.getKey(), operation, "Operation");
				if (operation.has("operationId")) {
					cls.setNativeId(operation.get("operationId").asText());
				}
				// The path item's parameters come first, minus those the operation redefines; the
				// operation's own parameters follow.
				addParameters(cls, notOverridden(path.getValue().path("parameters"), operation.path("parameters")));
				addParameters(cls, operation.path("parameters"));
				// Iterating an object node yields its values, so every media type's schema adds
				// its properties.
				for (JsonNode content : operation.path("requestBody").path("content")) {
					addProperties(cls, "", content.path("schema"), new HashSet<String>());
				}
			}
		}
		return this.model;
	}

	private MIRDesignPackage addPackage(String name) {
		MIRDesignPackage pack = new MIRDesignPackage();
		pack.setName(name);
		this.model.addDesignPackage(pack);
		return pack;
	}

	private MIRClass addClass(MIRDesignPackage pack, String name, JsonNode node, String nativeType) {
		MIRClass cls = new MIRClass();
		cls.setName(name);
		cls.setNativeType(nativeType);
		cls.setDescription(node.path("description").asText(node.path("summary").asText("")));
		pack.addNamespaceElement(cls);
		return cls;
	}

	/**
	 * A Swagger 2 body parameter gives its schema's properties; any other parameter one attribute.
	 */
	private void addParameters(MIRClass cls, JsonNode parameters) {
		for (JsonNode parameter : parameters) {
			// A referenced parameter such as "#/parameters/limit" is replaced by its definition.
			parameter = resolve(parameter);
			if ("body".equals(parameter.path("in").asText())) {
				addProperties(cls, "", parameter.path("schema"), new HashSet<String>());
			} else {
				// An OpenAPI 3 parameter has its type in schema; a Swagger 2 non-body parameter
				// has it on itself.
				JsonNode schema = parameter.has("schema") ? parameter.get("schema") : parameter;
				MIRAttribute attribute = addProperty(cls, parameter.path("name").asText(), schema, parameter.path("description").asText(""), new HashSet<String>());
				if (attribute != null) {
					// Required defaults to false, so a parameter is optional unless it says
					// required true.
					attribute.setOptional(!parameter.path("required").asBoolean(false));
				}
			}
		}
	}

	/**
	 * The path item parameters that the operation does not redefine with the same name and location.
	 */
	private JsonNode notOverridden(JsonNode pathParameters, JsonNode operationParameters) {
		Set<String> keys = new HashSet<String>();
		for (JsonNode parameter : operationParameters) {
			JsonNode resolved = resolve(parameter);
			// The key joins location and name, e.g. "query limit", so a header and a query
			// parameter of one name stay distinct.
			keys.add(resolved.path("in").asText() + " " + resolved.path("name").asText());
		}
		ArrayNode kept = new ObjectMapper().createArrayNode();
		for (JsonNode parameter : pathParameters) {
			JsonNode resolved = resolve(parameter);
			if (!keys.contains(resolved.path("in").asText() + " " + resolved.path("name").asText())) {
				// The unresolved parameter is kept; addParameters resolves it again.
				kept.add(parameter);
			}
		}
		return kept;
	}

	private void addProperties(MIRClass cls, String prefix, JsonNode schema, Set<String> visiting) {
		String reference = schema.path("$ref").asText(null);
		if (reference != null) {
			String name = referenceName(reference);
			// A name already on the current chain adds nothing, which breaks cycles such as a Node
			// whose children refer to Node.
			if (!visiting.add(name)) {
				return;
			}
			addProperties(cls, prefix, resolve(schema), visiting);
			// Removed afterwards, so only the chain being expanded blocks a name, and a sibling
			// property may expand the same schema again.
			visiting.remove(name);
			return;
		}
		// Properties of allOf parts are added before the schema's own, with the same prefix.
		for (JsonNode part : schema.path("allOf")) {
			addProperties(cls, prefix, part, visiting);
		}
		Set<String> required = new HashSet<String>();
		for (JsonNode name : schema.path("required")) {
			required.add(name.asText());
		}
		for (Iterator<Map.Entry<String, JsonNode>> it = schema.path("properties").fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> property = it.next();
			MIRAttribute attribute = addProperty(cls, prefix + property.getKey(), property.getValue(),
					property.getValue().path("description").asText(""), visiting);
			if (attribute != null) {
				// Required is judged by this schema's own required list only.
				attribute.setOptional(!required.contains(property.getKey()));
			}
		}
	}

	/**
	 * Returns the attribute made, or null when the property was inlined.
	 */
	private MIRAttribute addProperty(MIRClass cls, String name, JsonNode schema, String description, Set<String> visiting) {
		String reference = schema.path("$ref").asText(null);
		// Inlining needs the option and a referred schema not already being expanded; otherwise
		// the property becomes one attribute typed by the schema's name.
		if (reference != null && this.options.isInline() && !visiting.contains(referenceName(reference))) {
			// With inlining, Pet.owner referring to Person gives attributes such as "owner.name"
			// and "owner.age"; the referring node is passed so addProperties adds the name to
			// visiting.
			addProperties(cls, name + ".", schema, visiting);
			return null;
		}
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(name);
		attribute.setDescription(description);
		cls.addFeature(attribute);
		attribute.addType(type(name, schema));
		return attribute;
	}

	/**
	 * The type of a property: the referred schema's name, else its format, else its type. A
	 * property with an enumeration gets its own type holding the values, each value once.
	 */
	private MIRDerivedType type(String propertyName, JsonNode schema) {
		String reference = schema.path("$ref").asText(null);
		// A reference has base type object, as has a schema with no type.
		String baseName = reference != null ? "object" : schema.path("type").asText("object");
		// {type integer, format int64} gives base "integer" and derived type "int64"; {type
		// string} gives "string" for both.
		String name = reference != null ? referenceName(reference) : schema.path("format").asText(baseName);
		MIRBaseType base = this.baseTypes.get(baseName);
		if (base == null) {
			base = new MIRBaseType();
			base.setName(baseName);
			base.setDataType(dataType(baseName, ""));
			this.model.addType(base);
			this.baseTypes.put(baseName, base);
		}
		JsonNode values = schema.path("enum");
		// An enumeration always gets a new type, even when a type of that name is already cached.
		MIRDerivedType type = values.size() == 0 ? this.types.get(name) : null;
		if (type == null) {
			type = new MIRDerivedType();
			type.setName(name);
			type.setDataType(dataType(baseName, schema.path("format").asText("")));
			type.addDerivedFromConcreteType(base);
			this.model.addType(type);
			if (values.size() == 0) {
				this.types.put(name, type);
			}
		}
		Set<String> seen = new HashSet<String>();
		for (JsonNode value : values) {
			// A repeated value is logged and skipped, so positions of the kept values run 0, 1, 2
			// without gaps.
			if (!seen.add(value.asText())) {
				MBI_API.INVALID_ENUMERATION.log(this.log, value.asText(), propertyName);
				continue;
			}
			MIRTypeValue typeValue = new MIRTypeValue();
			typeValue.setName(value.asText());
			typeValue.setValue(value.asText());
			typeValue.setPosition((short) (seen.size() - 1));
			type.addTypeValue(typeValue);
		}
		return type;
	}

	/**
	 * The MIR data type of a JSON schema type and format, as the file bridges map their field
	 * types; an object, an array or a reference has none.
	 */
	private static String dataType(String type, String format) {
		// The format decides first: string with date gives SQL_DATE, and integer with int64 gives
		// SQL_BIGINT.
		switch (format) {
		case "int32":
			return "SQL_INTEGER";
		case "int64":
			return "SQL_BIGINT";
		case "float":
			return "SQL_REAL";
		case "double":
			return "SQL_DOUBLE";
		case "date":
			return "SQL_DATE";
		case "date-time":
			return "SQL_TIMESTAMP";
		default:
			break;
		}
		switch (type) {
		case "string":
			return "SQL_VARCHAR";
		case "integer":
			return "SQL_INTEGER";
		case "number":
			return "SQL_DOUBLE";
		case "boolean":
			return "SQL_BOOLEAN";
		default:
			// object, array and unknown types get no data type.
			return null;
		}
	}

	/**
	 * Follows a local reference ("#/components/schemas/Pet"); a node without one is returned as is.
	 */
	private JsonNode resolve(JsonNode node) {
		String reference = node.path("$ref").asText(null);
		// A reference not starting with "#" is not followed.
		if (reference == null || !reference.startsWith("#")) {
			return node;
		}
		// The part after "#" is a JSON pointer: "#/definitions/Pet" looks up "/definitions/Pet",
		// and a pointer that finds nothing gives a missing node.
		return this.root.at(reference.substring(1));
	}

	private static String referenceName(String reference) {
		// The last path segment, "#/components/schemas/Pet" gives "Pet"; without a slash the whole
		// reference.
		return reference.substring(reference.lastIndexOf('/') + 1);
	}
}
