/*
 * Turns the parsed JSON of a dbt manifest.json into an object graph that the importer reads. The
 * private constructor leaves the static parse method as the way to build one. It walks the
 * top-level "sources", "nodes", "macros" and "docs" objects and wraps each entry in the matching
 * inner class. It links each entry back to the new Manifest, files it in a HashMap keyed by the
 * entry's unique_id, and reads "metadata" last. All entry types are non-static inner classes
 * created through the Manifest, so Model.getArtifact reaches its owner without a stored field.
 */
package MITI.bridges.DbtFile.Import;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Represents the DBT Manifest file
 *
 */
public class Manifest extends MITI.bridges.DbtFile.Import.Artifact {
	
	/**
	 * Sources of all the models
	 */
	private HashMap<String, Source>  sources = new HashMap<String, Source>();

	/**
	 * All the models, including tests definitions
	 */
	private HashMap<String, MITI.bridges.DbtFile.Import.Artifact.DbtModel> models = new HashMap<String, MITI.bridges.DbtFile.Import.Artifact.DbtModel>();

	/**
	 * All the macro's
	 */
	private HashMap<String, Macros> macros = new HashMap<String, Macros>();

	/**
	 * All docs blocks
	 */
	private HashMap<String, Doc> docs = new HashMap<String, Doc>();

	/**
	 * Metadata information of the manifest file
	 */
	private Metadata metadata;

	/**
	 * Physical location of the file
	 */
	private String filePath;

	/**
	 * JSONObject representation of the manifest file
	 */
	private JSONObject root;

	/**
	 * Private constructor, call the parse method
	 */
	private Manifest() {
		// Reached only from parse, which fills every field after construction.
		super();
	}

	/**
	 * Parses the manifest file an returns a Manifest object representation
	 * @param path Path of the manifest.json file
	 * @param root Root JSONObject of the manifest.json file
	 * @param skipTests Should tests be skipped during the parsing
	 * @param skipAnalysis Should analysis be skipped during the parsing
	 * @return a Manifest object representation
	 */
	public static Manifest parse(String path, JSONObject root, boolean skipTests, boolean skipAnalysis) {
		Manifest m = new Manifest();
		m.root = root;
		m.filePath = path;
		// Each section is optional: a missing key, or a value that is not a JSON object, leaves
		// the matching map empty.
		Object osrc = root.get("sources");
		if (osrc instanceof JSONObject) {
			for (Object o0 : ((JSONObject) osrc).keySet()) {
				// Each value must itself be a JSON object or the cast throws. The outer key is
				// ignored and the entry is stored under its own unique_id, so two entries sharing
				// a unique_id leave only the one visited last. The back-link is set through a cast
				// because the private field is declared in ManifestObject, not in the subclass.
				Source source = m.new Source((JSONObject) ((JSONObject) osrc).get(o0));
				((ManifestObject) source).manifest = m;
				m.sources.put(source.getUniqueId(), source);
			}

		}

		osrc = root.get("nodes");
		if (osrc instanceof JSONObject) {
			for (Object o0 : ((JSONObject) osrc).keySet()) {
				// The filters test only the unique_id prefix, so with skipTests an id like
				// "test.proj.not_null_orders_id" is dropped while "model.proj.orders" is kept.
				// Every node needs a unique_id here, or toString throws.
				if(skipTests && ((JSONObject) ((JSONObject) osrc).get(o0)).get("unique_id").toString().startsWith("test"))
					continue;
				if(skipAnalysis && ((JSONObject) ((JSONObject) osrc).get(o0)).get("unique_id").toString().startsWith("analysis"))
					continue;
				// Any node not filtered out becomes a Model, including tests when skipTests is
				// false.
				Model model = m.new Model((JSONObject) ((JSONObject) osrc).get(o0));
				((ManifestObject) model).manifest = m;
				m.models.put(model.getUniqueId(), model);
			}
		}

		osrc = root.get("macros");
		if (osrc instanceof JSONObject) {
			for (Object o0 : ((JSONObject) osrc).keySet()) {
				Macros macro = m.new Macros((JSONObject) ((JSONObject) osrc).get(o0));
				((ManifestObject) macro).manifest = m;
				m.macros.put(macro.getUniqueId(), macro);
			}
		}

		osrc = root.get("docs");
		if (osrc instanceof JSONObject) {
			for (Object o0 : ((JSONObject) osrc).keySet()) {
				Doc doc = m.new Doc((JSONObject) ((JSONObject) osrc).get(o0));
				((ManifestObject) doc).manifest = m;
				m.docs.put(doc.getUniqueId(), doc);
			}
		}
		// Metadata is built after all sections, and its constructor reads straight from the
		// object, so the manifest must contain a "metadata" object or parse throws a
		// NullPointerException.
		m.metadata = m.new Metadata((JSONObject) root.get("metadata"));
		return m;
	}

	@Override
	public String getConnectionType() {
		// Relies on parse having set metadata; returns the adapter_type string recorded there.
		return this.metadata.getAdapter_type();
	}

	/**
	 * @return list of models, including tests definitions
	 */
	@Override
	public Collection<MITI.bridges.DbtFile.Import.Artifact.DbtModel> getModels() {
		// A live view over the map's values in HashMap order, not a copy.
		return this.models.values();
	}

	/**
	 * @return the metadata of the manifest file
	 */
	public Metadata getMetadata() {
		return this.metadata;
	}

	/**
	 * Return the model object corresponding to id
	 * @param id id of the model to return
	 * @return the model object corresponding to id
	 */
	public Model getModel(String id) {
		// Returns null for an unknown id; the cast holds because parse puts only Model instances
		// in this map.
		return (Model) this.models.get(id);
	}

	/**
	 * @return list of macro's
	 */
	public Collection<Macros> getMacros() {
		return this.macros.values();
	}

	/**
	 * 
	 * @param id
	 * @return the corresponding macro
	 */
	public Macros getMacros(String id) {
		return this.macros.get(id);
	}

	/**
	 * @return the different sources
	 */
	public Collection<Source> getSources() {
		return this.sources.values();
	}

	/**
	 * @return the doc blocks
	 */
	public Collection<Doc> getDocs() {
		return this.docs.values();
	}

	/**
	 * @return the path of the file
	 */
	public String getFilePath() {
		return this.filePath;
	}

	/**
	 * Represents objects in a DBT Manifest
	 */
	public class ManifestObject implements Comparable<ManifestObject> {
		/**
		 * Common fields copied as-is from the entry's JSON; any absent key stays null.
		 */
		private String name;
		private String unique_id;
		private String package_name;
		private String root_path;
		private String path;
		private String original_file_path;

		/**
		 * Back-link to the owning Manifest, set by parse after construction rather than by the
		 * constructor, so objects built any other way have it null.
		 */
		private Manifest manifest;

		public ManifestObject() {
		}

		public ManifestObject(JSONObject json) {
			this.name = (String) json.get("name");
			this.unique_id = (String) json.get("unique_id");
			this.package_name = (String) json.get("package_name");
			this.root_path = (String) json.get("root_path");
			this.path = (String) json.get("path");
			this.original_file_path = (String) json.get("original_file_path");
		}
		
		public String getName() {
			return name;
		}

		public String getUniqueId() {
			return unique_id;
		}

		public String getPackageName() {
			return package_name;
		}

		public String getRootPath() {
			return root_path;
		}

		public String getPath() {
			return path;
		}

		public String getOriginalFilePath() {
			return original_file_path;
		}

		public Manifest getManifest() {
			return this.manifest;
		}

		public int hashCode() {
			// The hash comes from unique_id alone, and a null unique_id makes this throw.
			return this.unique_id.hashCode();
		}

		@Override
		public int compareTo(ManifestObject o) {
			// Orders by descending hash of unique_id: with this hash 3 and the other 10 the result
			// is 7, placing this object after the other. Two ids with the same hash compare as
			// equal.
			return o.hashCode() - this.hashCode();
		}
	}

	/**
	 * A dbt macro entry: its SQL text, creation time, macro dependencies and argument list.
	 */
	public class Macros extends ManifestObject {

		private String macro_sql;
		private String resource_type;
		private String description;
		private double created_at;
		private ArrayList<String> arguments = new ArrayList<String>();

		private DependsOn dependsOn = new DependsOn();

		public Macros(JSONObject json) {
			super(json);
			this.macro_sql = (String) json.get("macro_sql");
			this.resource_type = (String) json.get("resource_type");
			this.description = (String) json.get("description");
			// json-simple reads whole numbers as Long, so created_at must be a decimal number; a
			// whole-number or missing value makes this line throw.
			this.created_at = (Double) json.get("created_at");

			// Only depends_on.macros is read for a macro.
			Object deps = json.get("depends_on");
			if (deps instanceof JSONObject) {
				Object macs = ((JSONObject) deps).get("macros");
				if (macs instanceof JSONArray) {
					for (Object o3 : (JSONArray) macs) {
						dependsOn.macros.add((String) o3);
					}
				}

			}
			// Arguments are stored through String.valueOf, so an argument that is a JSON object is
			// kept as its JSON text.
			Object arguments = json.get("arguments");
			if (arguments instanceof JSONArray) {
				for (Object o3 : (JSONArray) arguments) {
					this.arguments.add(String.valueOf(o3));
				}
			}
		}

		public String getMacroSql() {
			return this.macro_sql;
		}

		public String getDescription() {
			return this.description;
		}

		public double getCreated_at() {
			return this.created_at;
		}

		public String getResource_type() {
			return this.resource_type;
		}

		public DependsOn getDependsOn() {
			return this.dependsOn;
		}
	}

	/**
	 * A model Object in the manifest.json file
	 */
	public class Model extends ManifestObject implements MITI.bridges.DbtFile.Import.Artifact.DbtModel{

		private boolean compiled;
		private String resource_type;
		private String database;
		private String schema;
		private String raw_code;
		private String language;
		private String alias;
		private String checksum;
		private String description;
		private double created_at;
		private String compiled_code;
		private String relation_name;

		/**
		 * dependsOn.nodes holds the ids listed in depends_on.nodes and is the set getChildren
		 * returns.
		 */
		private DependsOn dependsOn = new DependsOn();
		private Config config = new Config();

		/**
		 * Columns are kept sorted by name, then description, so two columns with the same name and
		 * description collapse into one.
		 */
		private TreeSet<Column> columns = new TreeSet<Column>();

		public Model(JSONObject json) {
			super(json);
			// getOrDefault supplies false when "compiled" is absent; a present non-boolean value
			// fails the cast.
			this.compiled = (boolean) json.getOrDefault("compiled", false);
			this.resource_type = (String) json.get("resource_type");
			this.database = (String) json.get("database");
			this.schema = (String) json.get("schema");
			this.raw_code = (String) json.get("raw_code");
			this.language = (String) json.get("language");
			this.alias = (String) json.get("alias");
			this.description = (String) json.get("description");
			// As in Macros, created_at must be a decimal JSON number.
			this.created_at = (Double) json.get("created_at");
			this.compiled_code = (String) json.get("compiled_code");
			// Falls back to the compiled_sql key when compiled_code is absent, so either key fills
			// the same field.
			if (this.compiled_code == null)
				this.compiled_code = (String) json.get("compiled_sql");
			this.relation_name = (String) json.get("relation_name");
			// An absent relation_name becomes an empty string, so callers need no null check.
			if (this.relation_name == null) {
				this.relation_name = "";
			}
			
			// Only config.materialized is taken; without a config object getMaterializedType
			// returns null.
			Object conf = json.get("config");
			if (conf instanceof JSONObject) {
				Object mat = ((JSONObject) conf).get("materialized");
				this.config.materialized = (String) mat;
			}

			// The checksum is nested as checksum.checksum; if the outer value is not an object the
			// field stays null.
			Object check = json.get("checksum");
			if (check instanceof JSONObject) {
				this.checksum = (String) ((JSONObject) check).get("checksum");
			}

			Object dpnds = json.get("depends_on");
			if (dpnds instanceof JSONObject) {
				Object nds = ((JSONObject) dpnds).get("nodes");
				if (nds instanceof JSONArray) {
					for (Object o3 : (JSONArray) nds) {
						this.dependsOn.nodes.add((String) o3);
					}
				}
				Object macs = ((JSONObject) dpnds).get("macros");
				if (macs instanceof JSONArray) {
					for (Object o3 : (JSONArray) macs) {
						this.dependsOn.macros.add((String) o3);
					}
				}

			}
			// Column keys are ignored and each value is parsed on its own; every column needs a
			// name because the sorted set orders by it.
			Object cols = json.get("columns");
			if (cols instanceof JSONObject) {
				for (Object o0 : ((JSONObject) cols).values()) {
					Column column = new Column((JSONObject) o0);
					this.columns.add(column);
				}
			}

		}

		public String getAlias() {
			return this.alias;
		}

		public String getChecksum() {
			return this.checksum;
		}

		public double getCreatedAt() {
			return this.created_at;
		}

		public DependsOn getDependsOn() {
			return this.dependsOn;
		}

		public String getResourceType() {
			return this.resource_type;
		}

		public String getRawCode() {
			return this.raw_code;
		}

		public String getRelationName() {
			return this.relation_name;
		}

		public boolean isCompiled() {
			return this.compiled;
		}

		public String getLanguage() {
			return this.language;
		}

		@Override
		public String getDescription() {
			return this.description;
		}

		@Override
		public String getDatabase() {
			return this.database;
		}

		@Override
		public String getCompiledCode() {
			return this.compiled_code;
		}

		@Override
		public String getSchema() {
			return this.schema;
		}

		@Override
		public Collection<String> getChildren() {
			// Returns the live depends_on.nodes set, the ids this model reads from, so changes
			// made by a caller change the model.
			return this.dependsOn.nodes;
		}

		@Override
		public Artifact getArtifact() {
			// Uses the enclosing instance, so it does not depend on the separately set manifest
			// field.
			return Manifest.this;
		}

		@Override
		public String getMaterializedType() {
			return this.config.getMaterialized();
		}
	}
	
	/**
	 * Only generated_at, project_id, user_id, dbt_version and adapter_type are read from the JSON;
	 * the other fields keep their defaults, null or false.
	 */
	public class Metadata {
		private String dbt_schema_version;
		private String dbt_version;
		private String generated_at;
		private String invocation_id;
		private String project_id;
		private String user_id;
		private boolean send_anonymous_usage_stats;
		private String adapter_type;
		
		public Metadata(JSONObject json) {
			this.generated_at = (String) json.get("generated_at");
			this.project_id = (String) json.get("project_id");
			this.user_id = (String) json.get("user_id");
			this.dbt_version = (String) json.get("dbt_version");
			this.adapter_type = (String) json.get("adapter_type");
		}
		
		/**
		 * Renders as "<user_id> - <project_id>", printing null for a missing value.
		 */
		public String toString() {
			return this.user_id+" - "+this.project_id ;
		}

		public String getInvocation_id() {
			return invocation_id;
		}

		public String getDbt_schema_version() {
			return dbt_schema_version;
		}

		public String getProject_id() {
			return project_id;
		}

		public String getDbt_version() {
			return dbt_version;
		}

		public String getGenerated_at() {
			return generated_at;
		}

		public String getUser_id() {
			return user_id;
		}

		public boolean isSend_anonymous_usage_stats() {
			return send_anonymous_usage_stats;
		}

		public String getAdapter_type() {
			return adapter_type;
		}

		
	}
	
	/**
	 * A declared dbt source entry; its fields mirror the keys of the source JSON.
	 */
	public class Source extends ManifestObject {

		private ArrayList<String> fqn = new ArrayList<String>();
		private String resource_type;
		private String database;
		private String schema;
		private String source_name;
		private String source_description;
		private String loader;
		private String identifier;
		private String description;
		private String relation_name;
		private double created_at;

		public Source() {
			super();
		}

		public Source(JSONObject json) {
			super(json);
			// Each fqn element must be a string or the cast throws; a missing fqn leaves the list
			// empty.
			Object list = json.get("fqn");
			if (list instanceof JSONArray) {
				for (Object o3 : (JSONArray) list) {
					this.fqn.add((String) o3);
				}
			}
			this.resource_type = (String) json.get("resource_type");
			this.database = (String) json.get("database");
			this.schema = (String) json.get("schema");
			this.source_name = (String) json.get("source_name");
			this.source_description = (String) json.get("source_description");
			this.loader = (String) json.get("loader");
			this.identifier = (String) json.get("identifier");
			this.description = (String) json.get("description");
			this.relation_name = (String) json.get("relation_name");
			// An absent relation_name becomes an empty string, as in Model.
			if (this.relation_name == null) {
				this.relation_name = "";
			}
			
			// created_at must be a decimal JSON number; a whole-number or missing value throws.
			this.created_at = (Double) json.get("created_at");

		}

		public ArrayList<String> getFqn() {
			return fqn;
		}

		public String getResource_type() {
			return resource_type;
		}

		public String getDatabase() {
			return database;
		}

		public String getSchema() {
			return schema;
		}

		public String getSource_name() {
			return source_name;
		}

		public String getSource_description() {
			return source_description;
		}

		public String getLoader() {
			return loader;
		}

		public String getIdentifier() {
			return identifier;
		}

		public String getDescription() {
			return description;
		}

		public String getRelation_name() {
			return relation_name;
		}

		public double getCreated_at() {
			return created_at;
		}
	}
	
	/**
	 * A docs block: beyond the common fields, only block_contents is read.
	 */
	public class Doc extends ManifestObject {

		private String block_contents;


		public Doc() {
			super();
		}

		public Doc(JSONObject json) {
			super(json);
			this.block_contents = (String) json.get("block_contents");		

		}

		public String getBlock_contents() {
			return block_contents;
		}
	}

	/**
	 * Dependency for a model
	 */
	public class DependsOn implements Comparable<DependsOn> {
		/**
		 * Sorted sets, so a duplicate id in the JSON is stored once and iteration is alphabetical.
		 */
		private TreeSet<String> macros = new TreeSet<String>();
		private TreeSet<String> nodes = new TreeSet<String>();

		public TreeSet<String> getMacros() {
			return this.macros;
		}

		public TreeSet<String> getNodes() {
			return this.nodes;
		}

		@Override
		public int compareTo(DependsOn o) {
			// Compares by size first, then element by element in sorted order. For {a,b} against
			// {a,c} the sizes match and "b".compareTo("c") gives a negative result; equal sets
			// give 0.
			int diff = this.nodes.size() - o.nodes.size();
			if (diff == 0) {
				String[] o1 = this.nodes.toArray(new String[this.nodes.size()]);
				String[] o2 = o.nodes.toArray(new String[o.nodes.size()]);
				// The loop bound uses this set's size, which equals the other's on this path.
				for (int i = 0; i < this.nodes.size(); i++)
					if ((diff = o1[i].compareTo(o2[i])) != 0)
						return diff;
			}
			return diff;
		}

	}

	/**
	 * Holds only the materialization, filled by Model from config.materialized.
	 */
	public class Config {
		private String materialized;

		public String getMaterialized() {
			return this.materialized;
		}
	}

	/**
	 * A model column as listed in the manifest; both constructors set data_type to an empty string
	 * and neither reads it from the JSON.
	 */
	public class Column implements Comparable<Column> {
		private String name;
		private String description;
		private String data_type;

		public Column() {
			this.data_type = "";
		}

		public Column(JSONObject json) {
			this.data_type = "";
			this.name = (String) json.get("name");
			this.description = (String) json.get("description");
		}

		public String getName() {
			return this.name;
		}

		public String getDescription() {
			return this.description;
		}

		public String getData_type() {
			return this.data_type;
		}

		public int compareTo(Column o) {
			int diff = name.compareTo(o.name);
			// Ties on name are broken by description with null first, so ("id", null) sorts before
			// ("id", "key").
			return diff != 0 ? diff : Comparator.nullsFirst(Comparator.<String>naturalOrder()).compare(description, o.description);
		}
	}

}
