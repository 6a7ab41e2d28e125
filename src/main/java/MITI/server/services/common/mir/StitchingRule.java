package MITI.server.services.common.mir;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * This abstraction of a SUMBSUMPTION STITCHING RULE
 */
public class StitchingRule implements Comparable<StitchingRule> {

	//supplier model path associated with the rule
	private String modelPath = "";

	//schema mapping of the rule
	private Map<String, String> mappedSchemas = new HashMap<String, String>();

	//ignored schema mapping of the rule
	private Set<String> ignoredSchemas = new HashSet<String>();

	//parameterised mapping of the rule
	private Map<String, String> parameters = new HashMap<String, String>();

	//internal structure for holding the rule matching score
	private int matchingScore = -1;

	//internal structure for holding the rule stitching score
	private int stitchingScore = -1;

	//internal structure for holding the rule approval status
	private boolean approved = false;
		
	//the terms of the mapping model
	private static final String RULE_MODEL_PATH = "MODEL_PATH.";
	private static final String RULE_CLIENT_SCHEMA = "CLIENT_SCHEMA.";
	private static final String RULE_SUPPLIER_SCHEMA = "SUPPLIER_SCHEMA.";
	private static final String RULE_STITCHING_PARAMETER = "PARAMETER.";
	
	//the default supplier term indicating a "no supplier schema name exists" or "no supplier schema name requested" case
	private static final String MITI_NULL_SUPPLIER_NAME = "__MITI_NULL_SUPPLIER_NAME__@@"; 
	
	//constant term indicating that the schema has to be ignored during request/stitching/query constructions
	private static final String MITI_IGNORED_SCHEMA_NAME = "__MITI_IGNORED_SCHEMA_NAME__@@"; 

	//constants holding the matching score stitching score and approval status
	private static final String MATCHING_SCORE = "MATCHING_SCORE";
	private static final String STITCHING_SCORE = "STICHING_SCORE";
	private static final String IS_APPROVED = "IS_APPROVED";
	
	
	public StitchingRule (){	
	}
	
	/**
	 * Copy constructor
	 * @param other the rule to copy
	 */
	public StitchingRule (StitchingRule other){    	
    	
    	this.modelPath = other.modelPath;
    	// The collections are copied so later changes to either rule don't reach the other.
    	this.mappedSchemas = new HashMap<String, String>(other.mappedSchemas);
    	this.ignoredSchemas = new HashSet<String>(other.ignoredSchemas);
    	this.parameters = new HashMap<String, String>(other.parameters);
    	this.approved = other.approved;
    	this.matchingScore = other.matchingScore;
    	this.stitchingScore = other.stitchingScore;
    }

	public String getModelPath() {
		return modelPath;
	}

	public void setModelPath(String modelPath) {
		// Null is stored as "" so that serialize's isEmpty check and compareTo can rely on a
		// non-null path.
		this.modelPath = modelPath != null? modelPath : "";
	}

	/**
	 * Utility method for getting the default supplier schema name if exists in the rule 
	 * @return the supplier name mapped to the empty client schema name, or null if none
	 */
	public String getDefaultSchema() {
		// The empty client schema name is the key for the default mapping.
		return mappedSchemas.get("");
	}

	/**
	 * Utility method for adding the default mappings of the null terms
	 * @param supplierSchema
	 */
	public void setDefaultSchema(String supplierSchema) {
		addMappedSchema("", supplierSchema);
	}
	
	/**
	 * Method for adding a proper mapping to a client schema name and a supplier name of the rule 
	 * @param clientSchema non-null string representing the client schema (if not an empty string to represent default NULL schemas)
	 * @param supplierSchema non-null string representing the supplier name;
	 */
	public void addMappedSchema (String clientSchema, String supplierSchema) {
		// A client schema is kept in at most one of the two collections, so a later add of either
		// kind replaces an earlier one.
		ignoredSchemas.remove(clientSchema);
		mappedSchemas.put(clientSchema, supplierSchema);
	}

	/**
	 * Method for adding an ignored mapping to a client schema name 
	 * @param name non-null string representing the client schema (if not an empty string to represent default NULL schemas)
	 */
	public void addIgnoredSchema (String name) {
		mappedSchemas.remove(name);
		ignoredSchemas.add(name);
	}
	
	/**
	 * Method for getting a stitching parameterised value
	 * @param paramName non-null string representing the parameter term
	 * @return string holding the value of the parameterisation
	 */
	public String getParameter (String paramName) {
		return parameters.get(paramName);
	}
	
	/**
	 * Method for setting a stitching parameterised value
	 * @param paramName non-null string representing the parameter term
	 * @param paramValue string holding the corresponded value of the parameterisation
	 */
	public void addParameter (String paramName, String paramValue) {		
		parameters.put(paramName, paramValue);
	}

	/**
	 * Method for getting the mapped schemas of the rule
	 * @return a map of client schema names to supplier schema names
	 */
	public Map<String, String> getMappedSchemas () {
		// Returns the live map, so changes made through it change this rule and skip the removal
		// from the ignored set.
		return mappedSchemas;
	}
	
	/**
	 * Method for getting the ignored schemas of the rule
	 * @return the client schema names ignored by the rule
	 */
	public Collection<String> getIgnoredSchemas() {
		return ignoredSchemas;
	}
	
	/**
	 * Serialises this rule into a standard property file	
	 * @return the property file content
	 */
	public final String serialize () {
    	
		StringWriter result = new StringWriter();		
		Properties props = new Properties();
		
		if (!modelPath.isEmpty())
			props.put(RULE_MODEL_PATH, modelPath);
		
		// One counter runs through both loops so that mapped and ignored entries share one
		// gap-free index range. deserialize stops at the first missing index, so a gap would drop
		// every entry after it. Indices follow HashMap/HashSet order and can differ between runs.
		int counter = 0;
		
		//marshall client schemas and supplier data
		for (Entry<String, String> entry : mappedSchemas.entrySet()) {
			
			props.put(RULE_CLIENT_SCHEMA + counter, entry.getKey());
			props.put(RULE_SUPPLIER_SCHEMA + counter, entry.getValue());
			
			counter++;
		}

		//marshall the ignored schemas and supplier data
		for (String ignSchem : ignoredSchemas) {
		
			props.put(RULE_CLIENT_SCHEMA + counter, ignSchem);
			props.put(RULE_SUPPLIER_SCHEMA + counter, MITI_IGNORED_SCHEMA_NAME);
			
			counter++;
		}
		
		if (!parameters.isEmpty()) {
			
			for (Entry<String, String> entry : parameters.entrySet())	
				props.put(RULE_STITCHING_PARAMETER + entry.getKey(), entry.getValue());
		}
		
		props.put(MATCHING_SCORE, String.valueOf(matchingScore));
		props.put(STITCHING_SCORE, String.valueOf(stitchingScore));
		props.put(IS_APPROVED, String.valueOf(approved));
		
		//write everything into a standard property file
		try {
			// Properties.store also writes a timestamp comment line, so two serialisations of the
			// same rule can differ as text.
			props.store(result, null);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		
		return result.toString();
	}
	
	/**
	 * Reads a property file and constructs a stitching rule based upon its content
	 * @param input the property file content
	 */
	public static StitchingRule deserialize (String input) {
	
		StitchingRule result = new StitchingRule();
		
		// A null input gives a rule with default values: empty path, no schemas, scores of -1 and
		// not approved.
		if (input != null) {
			
			Properties props = new Properties();
			
			try {
				props.load(new StringReader(input));
			} catch (IOException e) {
				throw new IllegalArgumentException(e.getMessage(), e);
			}
		
			//extract all the modelling propererties
			for (Iterator<?> iter = props.keySet().iterator(); iter.hasNext();) {
			
				String term = (String) iter.next();
			
				if (term.startsWith(RULE_STITCHING_PARAMETER))
					result.addParameter(term.substring(RULE_STITCHING_PARAMETER.length()), props.getProperty(term));
				else if (RULE_MODEL_PATH.equals(term))
					result.setModelPath(props.getProperty(term));
				else if (MATCHING_SCORE.equals(term))
					result.setMatchingScore(Integer.parseInt(props.getProperty(term)));
				else if (STITCHING_SCORE.equals(term))
					result.setStitchingScore(Integer.parseInt(props.getProperty(term)));
				else if (IS_APPROVED.equals(term))
					result.setApproved((Boolean.parseBoolean(props.getProperty(term))));
			}
			
			int i = 0;
		
			// Numbering may start at 0 or 1, since a missing index 0 is skipped. After the first
			// entry found, the first missing index ends the read, so any later entries are never
			// loaded.
			while (true) {
			
				String clientSchemaKey = RULE_CLIENT_SCHEMA + i;
				String clientSchemaName = props.getProperty(clientSchemaKey);
			
				if (clientSchemaName != null) {
				
					String supplierSchemaKey = RULE_SUPPLIER_SCHEMA + i;
					String supplierSchemaName = props.getProperty(supplierSchemaKey);
					
					//if it is an ignored schema
					if (supplierSchemaName.equals(MITI_IGNORED_SCHEMA_NAME))				
						result.addIgnoredSchema(clientSchemaName);					
					else if (!supplierSchemaName.equals(MITI_NULL_SUPPLIER_NAME)) //otherwise if it is a valid one
						result.addMappedSchema(clientSchemaName, supplierSchemaName);
				
					i++;
				}
				else {

					//if no more schemas exists break the loop; otherwise move to the next one
					if (i > 0)
						break;
				
					i++;
				}
			}
		}
		
		return result;
	}

	public int compareTo(StitchingRule rightRule) {
		
		// Only the model path and the mapped schemas take part. Rules that differ only in ignored
		// schemas, parameters, scores or approval compare as 0.
		int comp = modelPath.compareTo(rightRule.modelPath);
		int diff = 0;
		
		if (comp == 0) {

			if ((diff = mappedSchemas.size() - rightRule.mappedSchemas.size()) == 0) {
			
				Iterator<Entry<String, String>> rightIter = new TreeMap<String, String>(rightRule.mappedSchemas).entrySet().iterator();
				
				for (Entry<String, String> entry : new TreeMap<String, String>(mappedSchemas).entrySet()) {
				
					Entry<String, String> rightEntry = rightIter.next();
					
					if ((diff = entry.getKey().compareTo(rightEntry.getKey())) != 0)
						return diff;

					if ((diff = entry.getValue().compareTo(rightEntry.getValue())) != 0)		
						return diff;
				}
			}
			else
				return diff;
		}
		else
			return comp;
		
		return comp;			
	}

	public int getMatchingScore() {
		return matchingScore;
	}

	public void setMatchingScore(int matchingScore) {
		this.matchingScore = matchingScore;
	}

	public boolean isApproved() {
		return approved;
	}

	public void setApproved(boolean approved) {
		this.approved = approved;
	}

	public int getStitchingScore() {
		return stitchingScore;
	}

	public void setStitchingScore(int stitchScore) {
		this.stitchingScore = stitchScore;
	}
}
