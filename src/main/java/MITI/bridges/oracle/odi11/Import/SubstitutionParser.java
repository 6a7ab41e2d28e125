/*
 * Expands "<%= ... %>" macro blocks in a text by running them as JavaScript in a Nashorn engine,
 * using naming data taken from one target datastore. The constructor reads the datastore's
 * context, logical and physical schema, technology flags, prefixes, masks and partition into
 * string fields. evaluateOdiRefMacro turns those fields into JavaScript variable declarations and
 * adds the optional filter array from setDataSet and the static API script from
 * setSubstitutionAPICode. It evaluates all of this, then replaces each block with the value it
 * evaluates to. setSubstitutionAPICode must be called first, or every input comes back unchanged.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import oracle.odi.domain.model.OdiPartition;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.interfaces.DataSet;
import oracle.odi.domain.project.interfaces.Filter;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiDataServer;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiPhysicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

public class SubstitutionParser {

    final String beginBlock  = "<%";
    final String endBlock  = "%>";
    /**
     * Shared by all instances; while it is null or empty, evaluateOdiRefMacro returns its input
     * untouched.
     */
    private static String jsSubstitutionAPI;

    /**
     * Set from the target technology; they decide whether catalog and work-schema names are read
     * from the physical schema.
     */
    boolean                  isCatalogSupported = false;
    boolean                  isSchemaSupported = false;
    /**
     * These start as empty strings, so a value the constructor cannot resolve is declared in the
     * script as an empty string.
     */
    private String            technologyName = "";
    private String            contextName = "";
    private String            logicalSchemaName = "";
    private String            dataServerInstanceName = "";
    private String            catalogName = "";
    private String            workCatalogName = "";
    private String            databaseSchemaName = "";
    private String            workSchemaName = "";
    private String            errorTablePrefix = "";
    private String            integrationTablePrefix = "";
    private String            journalTablePrefix = "";
    private String            journalTriggerPrefix = "";
    private String            journalViewPrefix = "";
    private String            loadingTablePrefix = "";
    private String            temporaryIndexPrefix = "";
    private String            localObjectMask = "";
    private String            localSequenceMask = "";
    private String            partitionMask = "";
    private String            remoteObjectMask = "";
    private String            remoteSequenceMask = "";
    private String            subPartitionMask = "";
    private String            partitionName = "";

    /**
     * JavaScript declaration of dataSetFilters built by setDataSet; while it is empty, the script
     * declares no filter array.
     */
    private String jsFilters = "";

    /**
     * Reads everything from the datastore once. The physical schema can only be resolved when both
     * a logical schema and a context are known; otherwise every physical-schema field stays empty.
     */
    public SubstitutionParser(OdiInterface.TargetDataStore dataStore) {
        OdiInterface odiInterface = dataStore.getOdiInterface();
        OdiContext context = dataStore.getForcedTargetContext();
        // A forced target context takes precedence; contextName is filled only when falling back
        // to the interface's optimization context.
        if (context == null) {
          context = odiInterface.getOptimizationContext();
          if (context != null) {
            contextName = context.getName();
          }
        }
        OdiLogicalSchema odiLogicalSchema = dataStore.getLogicalSchema();
        OdiPhysicalSchema physicalSchema = null;
        if (odiLogicalSchema != null) {
            logicalSchemaName = odiLogicalSchema.getName();
            if (context != null) {
              physicalSchema = odiLogicalSchema.getPhysicalSchema(context);
            } else {
              BridgeUtils.debugMsg("Can't initialize Physical Schema in SubstitutionParser when Context is not specified");
            }
            OdiTechnology odiTechnology = odiLogicalSchema.getTechnology();
            if (odiTechnology != null) {
                isCatalogSupported = odiTechnology.isCatalogSupported();
                isSchemaSupported = odiTechnology.isSchemaSupported();
                technologyName = odiTechnology.getName();
            }
        }

        if (physicalSchema != null) {
            // Catalog names are read only for technologies that support catalogs, and the work
            // schema below only for those that support schemas.
            if (isCatalogSupported) {
                catalogName = physicalSchema.getCatalogName();
                workCatalogName = physicalSchema.getWorkCatalogName();
            }
            errorTablePrefix = physicalSchema.getErrorTablePrefix();
            integrationTablePrefix = physicalSchema.getIntegrationTablePrefix();
            journalTablePrefix = physicalSchema.getJournalTablePrefix();
            journalTriggerPrefix = physicalSchema.getJournalTriggerPrefix();
            journalViewPrefix = physicalSchema.getJournalViewPrefix();
            loadingTablePrefix = physicalSchema.getLoadingTablePrefix();
            localObjectMask = physicalSchema.getLocalObjectMask();
            localSequenceMask = physicalSchema.getLocalSequenceMask();
            partitionMask = physicalSchema.getPartitionMask();
            remoteObjectMask = physicalSchema.getRemoteObjectMask();
            remoteSequenceMask = physicalSchema.getRemoteSequenceMask();
            subPartitionMask = physicalSchema.getSubPartitionMask();
            temporaryIndexPrefix = physicalSchema.getTemporaryIndexPrefix();
            if (isSchemaSupported) {
                workSchemaName = physicalSchema.getWorkSchemaName();
            }
            OdiDataServer dataServer = physicalSchema.getDataServer();
            if (dataServer != null) {
                dataServerInstanceName = dataServer.getServerInstanceName();
            }
        }
        OdiInterface.DatabaseSchema databaseSchema = dataStore.getDatabaseSchema();
        if (databaseSchema != null) {
            databaseSchemaName = databaseSchema.name();
        }

        OdiPartition partition = dataStore.getPartition();
        if (partition != null) {
            partitionName = partition.getName();
        }
    }

    /**
     * One engine is shared by all instances; each evaluateOdiRefMacro call re-evaluates the
     * variable declarations in it, so the blocks see the calling instance's values.
     */
    private static     ScriptEngineManager factory = new ScriptEngineManager();
    private static     ScriptEngine engine = factory.getEngineByName("nashorn");
    /**
     * Wraps JavaScript eval so each block's text can be run through Invocable.invokeFunction and
     * its value handed back to Java.
     */
    private static final String functionsText =
            "function evaluateOdiExpression(expressionText) {" +
                    "return eval(expressionText);" +
                    "}";
    // group 2: expression inside a <%= ... %> block, group 3: literal text between blocks
    static final Pattern pattern = Pattern.compile("(<%=([^<%]*)%>)|([^<%]*)", Pattern.MULTILINE);
    /**
     * Returns source unchanged when no API script is set or it lacks "<%", "%>" or "odiRef.";
     * otherwise returns the expanded text, or on a script error whatever was built before the
     * failure, possibly empty. Example: "SELECT <%=X%> FROM T" matches the literal "SELECT ", the
     * block X and the literal " FROM T", giving "SELECT " plus the value of X plus " FROM T".
     */
    public String evaluateOdiRefMacro(String source) {
        if (BridgeUtils.isNullOrEmpty(jsSubstitutionAPI)) return source;
        if (!source.contains(beginBlock) || !source.contains(endBlock)) return source;
        if (!source.contains("odiRef.")) return source;
        BridgeUtils.debugMsg("Parsing expression '"+source+"'");
        // Order matters: variable declarations, then the filter array, then the API script, so the
        // API code can refer to both.
        StringBuilder sbJS = new StringBuilder();
        appendInitStatement(sbJS,"isCatalogSupported",this.isCatalogSupported);
        appendInitStatement(sbJS,"isSchemaSupported",this.isSchemaSupported);
        appendInitStatement(sbJS,"technologyName",this.technologyName);
        appendInitStatement(sbJS,"contextName",this.contextName);
        appendInitStatement(sbJS,"logicalSchemaName",this.logicalSchemaName);
        appendInitStatement(sbJS,"dataServerInstanceName",this.dataServerInstanceName);
        appendInitStatement(sbJS,"catalogName",this.catalogName);
        appendInitStatement(sbJS,"workCatalogName",this.workCatalogName);
        appendInitStatement(sbJS,"databaseSchemaName",this.databaseSchemaName);
        appendInitStatement(sbJS,"workSchemaName",this.workSchemaName);
        appendInitStatement(sbJS,"errorTablePrefix", this.errorTablePrefix);
        appendInitStatement(sbJS,"integrationTablePrefix",this.integrationTablePrefix); 
        appendInitStatement(sbJS,"journalTablePrefix",this.journalTablePrefix);
        appendInitStatement(sbJS,"journalTriggerPrefix",this.journalTriggerPrefix);
        appendInitStatement(sbJS,"journalViewPrefix",this.journalViewPrefix);
        appendInitStatement(sbJS,"loadingTablePrefix",this.loadingTablePrefix);
        appendInitStatement(sbJS,"temporaryIndexPrefix",this.temporaryIndexPrefix);
        appendInitStatement(sbJS,"localObjectMask",this.localObjectMask); 
        appendInitStatement(sbJS,"localSequenceMask",this.localSequenceMask);
        appendInitStatement(sbJS,"partitionMask",this.partitionMask);
        appendInitStatement(sbJS,"remoteObjectMask",this.remoteObjectMask);
        appendInitStatement(sbJS,"remoteSequenceMask",this.remoteSequenceMask);
        appendInitStatement(sbJS,"subPartitionMask",this.subPartitionMask);
        appendInitStatement(sbJS,"partitionName",this.partitionName);
        sbJS.append("\n");
        sbJS.append(jsFilters);
        sbJS.append("\n");
        sbJS.append(jsSubstitutionAPI);
        
        StringBuilder sbExpression = new StringBuilder();
        try {
            // Evaluated on every call so the shared engine holds this instance's values before any
            // block runs.
            engine.eval(sbJS.toString());
            engine.eval(functionsText);
            Matcher m = pattern.matcher(source);
            Invocable inv = (Invocable) engine;
            // Each match is either a block (group 2 set) or a run of literal text (group 3 set);
            // the literal alternative also matches empty strings, which add nothing. The block
            // pattern excludes '<' and '%', so a block whose expression holds either character is
            // not matched as a block.
            while (m.find()) {
                // groupCount() is fixed by the pattern at 3, so both branches run for every match
                // and the null checks decide what is appended.
                if (m.groupCount()>1) {
                    // For a literal match group 2 is null and still passed in; a null result is
                    // skipped.
                    Object expression = inv.invokeFunction("evaluateOdiExpression", m.group(2));
                    if (expression != null) {
                        sbExpression.append(expression.toString());
                    }
                }
                if (m.groupCount()>2) {
                    String constant = m.group(3);
                    if (constant != null) {
                        sbExpression.append(constant);
                    }
                }
            }
            BridgeUtils.debugMsg("\tevaluated expression:[\n"+sbExpression.toString()+"]");
        } catch (ScriptException | NoSuchMethodException e) {
            BLIB.DBG_DEBUG.log(e, "Script Exception");
        }
        return sbExpression.toString();
    }
    
    /**
     * Declares a JavaScript string variable, escaping only double quotes: name n with value a"b
     * becomes var n = "a\"b"; and a null value writes no declaration.
     */
    private void appendInitStatement(StringBuilder sb, String name, String value) {
      if (value != null) sb.append(String.format("var %s = \"%s\";\n", name, value.replace("\"", "\\\"")));
    }

    /**
     * Writes the boolean unquoted, e.g. var isSchemaSupported = true;
     */
    private void appendInitStatement(StringBuilder sb, String name, boolean value) {
      sb.append(String.format("var %s = %s;\n", name, value));
    }
    /**
     * Static, so one API script serves every instance; set it before evaluating any macro.
     */
    public static void setSubstitutionAPICode(String scriptText) {
        jsSubstitutionAPI = scriptText;
    }
    /**
     * Replaces any earlier filters with a JavaScript array of the data set's filter SQL with
     * quotes escaped: filters A=1 and B=2 give var dataSetFilters = ["A=1","B=2"]; and no filters
     * give var dataSetFilters = [];
     */
    public void setDataSet(DataSet dataSet) {
        jsFilters = "var dataSetFilters = [";
        for (Filter filter : dataSet.getFilters()) {
            String sql = filter.getSql();
            jsFilters+= "\""+(sql == null ? null : sql.replace("\"", "\\\""))+"\",";
        }
        // Drops the comma left after the last element; with no filters there is none to drop.
        jsFilters = jsFilters.replaceAll(",$","");
        jsFilters+="];";
    }
}
