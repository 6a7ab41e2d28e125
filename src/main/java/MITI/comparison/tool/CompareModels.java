/*
 * Command-line tool that loads a source and a destination model, turns the requested attribute
 * identifiers into attribute types, compares the two models and prints the result. main parses the
 * options first, because every option object is read only after CommandLineParser.process has
 * filled it. A bad option prints the error and usage and exits 1, and -h prints usage and exits 0.
 * compareModels builds lineage links for each model, wraps each model in a ModelObject, runs a
 * MixComparator over the pair and then removes both models from their caches. The same array of
 * options drives both parsing and the usage text.
 */
package MITI.comparison.tool;

import MITI.MIRException;
import MITI.comparison.core.ModelComparator;
import MITI.lineage.links.Links;
import MITI.lineage.links.ModelLineageBuilder;
import MITI.messages.MIRComparisonUtil.CMPU;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.CompareOptions;
import MITI.server.services.common.mir.ComparedObjects;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.MandatoryOption;
import MITI.util.cmd.RepeatableOption;
import MITI.util.cmd.TypedOption;

import java.util.Collection;
import java.util.HashSet;

public class CompareModels {

	private static HelpOption helpOption = new HelpOption();
	private static MandatoryOption srcModelPathOption = new MandatoryOption(new String[] {"-s", "--src"}, CMPU.PARAM_DESCR_SRC_MODEL.toString(), TypedOption.Type.PATH);
    private static MandatoryOption dstModelPathOption = new MandatoryOption(new String[] {"-d", "--dst"}, CMPU.PARAM_DESCR_DST_MODEL.toString(), TypedOption.Type.PATH);
    private static RepeatableOption attributeIdOption = new RepeatableOption(new String[] {"-a", "--attrId"}, CMPU.PARAM_DESCR_ATTRIBUTE_ID.toString());
    

	private static CommandLineOption[] options = new CommandLineOption[] { helpOption, srcModelPathOption, dstModelPathOption, attributeIdOption };
    
    private static void printUsage() {
        System.out.println(CMPU.PARAM_DESCR_H.toString());
        CommandLineParser.printUsage(options, System.out);
    }

    public static void main(String[] args) {
    	try {
            // Parsing starts at index 0 and stores the values in the static option objects that
            // the rest of main reads.
            CommandLineParser.process(args, 0, options);
        }
        catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            printUsage();
            System.exit(1);
        }
        
    	if (helpOption.isSet()) {
    	    printUsage();
    	    System.exit(0);
    	}

        MIRMixCache srcCache = new MIRMixCache(srcModelPathOption.getFileValue());
    	MIRMixCache dstCache = new MIRMixCache(dstModelPathOption.getFileValue());
    	
    	HashSet<AttributeType> attributeTypes = new HashSet<>();
    	
    	// The raw double cast only changes the static type of the repeated -a values, and a value
    	// given twice becomes one entry in the set.
    	for (String strid : (Collection<String>) (Collection) attributeIdOption.getValues()) {
    		// The prefix "MIRAttributeType." is 17 characters long, so "MIRAttributeType.Foo" is
    		// reduced to "Foo" before lookup.
    		if (strid.startsWith("MIRAttributeType.")) {
    			strid = strid.substring(17);
    		}
    		// The plain name is tried first and the C++ style name only when it yields a negative
    		// id; a negative id from both lookups means the identifier is not supported.
    		short id = MIRAttributeType.parseString(strid);
    		if (id < 0) {
    			id = MIRAttributeType.parseCppString(strid);
    		}
    		if (id >= 0) {
	    		attributeTypes.add(new AttributeType(id));
    		} else {
    			// This throw happens before the try block below, so ERR_GENERAL_FAILURE does not
    			// log it.
    			throw new IllegalArgumentException(CMPU.ERR_UNSUPPORTED_ATTRIBUTE_TYPE.getMessage(new Object[] {strid}));
    		}
    	}
    	
    	try {
    		// Both models are loaded inside the try, so a load failure is logged and ends with
    		// exit code 1.
    		MIRModel srcModel = srcCache.loadDirectoryStructure();
    		MIRModel dstModel = dstCache.loadDirectoryStructure();
        	ComparedObjects result = compareModels(srcModel, srcCache, dstModel, dstCache, attributeTypes);
        	System.out.println(result.toString());
        	// Exit code 0 is used only on success. On failure the error is logged and the exit
        	// code is 1.
        	System.exit(0);
    	} catch (Exception e) {
    		CMPU.ERR_GENERAL_FAILURE.log(e, new Object[] {e.getMessage()});
    		System.exit(1);
    	}    	
	}
	
	/**
	 * The models must already be loaded from the given caches, and the caches are left without
	 * these two models when the method returns normally.
	 */
	public static ComparedObjects compareModels(MIRModel srcModel, MIRMixCache srcCache, MIRModel dstModel, MIRMixCache dstCache, HashSet<AttributeType> attributeTypes) throws MIRException {
		// build lineage links for the models
		Links srcLinks = ModelLineageBuilder.buildLinks(srcModel, srcCache);
		Links dstLinks = ModelLineageBuilder.buildLinks(dstModel, dstCache);
		
    	// run model diff
    	AttributeType[] attrsArray = null;
    	
    	// An empty set passes null rather than an empty array to CompareOptions.
    	if (attributeTypes.size() > 0) {
    		attrsArray = attributeTypes.toArray(new AttributeType[attributeTypes.size()]);
    	}
    	
    	// configure this compare
    	CompareOptions options = new CompareOptions(attrsArray);

    	// MixComparator lets the comparator load and release nested models through ModelObject.
    	ModelComparator comparator = new MixComparator(options);

    	ComparedObjects result = comparator.compare(new ModelObject(srcModel, srcCache, srcLinks), new ModelObject(dstModel, dstCache, dstLinks));
    	
    	// Removal runs only after compare has returned.
    	srcCache.removeModel(srcModel);
    	dstCache.removeModel(dstModel);

    	return result;
	}
}
