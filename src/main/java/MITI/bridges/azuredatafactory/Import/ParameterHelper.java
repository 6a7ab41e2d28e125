/*
 * Turns entity parameters into MIRParameterDefinition objects and places them either in a model or
 * in a tree of named parameter contexts. createParameterHelper builds a fresh model inside its own
 * design content. Callers then push and pop contexts around addParameters or
 * addParameterDefinition, and each definition goes into the context on top of the stack, or into
 * the model when the stack is empty. Names get an entity-type prefix, and a parameter without a
 * default takes its own name wrapped in underscores as its value. The static addParametersToModel
 * methods work on a given model directly and skip names it already defines.
 */
package MITI.bridges.azuredatafactory.Import;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRParameterDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ParameterHelper
{
	private MIRDiModel model;
	/**
	 * Open contexts, innermost on top; definitions reach the model itself only while this is
	 * empty.
	 */
	Stack<MIRNamedParameterContext> stack = new Stack<MIRNamedParameterContext>();
	
	public static ParameterHelper createParameterHelper(String parametersName)
	{
		MIRNamedParameterContext context = null;
		MIRDiModel model = new MIRDiModel();
		MIRADFImportBridge.createMetadataOriginGeneric(model);
		model.setName(parametersName + ".parameters");

		MIRDiDesignContent content = new MIRDiDesignContent();
		content.setName(model.getName());
		content.setNativeType("{RUNTIME}");
		// The content is not kept in a field, so afterwards it can be reached only through the
		// model, which is what getParametersDesignContent relies on.
		content.addModel(model);
		
 		return new ParameterHelper(model);
	}
	
	private ParameterHelper(MIRDiModel model)
	{
		this.model = model;
	}
	
	public MIRDiDesignContent getParametersDesignContent()
	{
		return (MIRDiDesignContent)this.model.getContent();
	}
	
	/**
	 * A pushed context is nested under the current top, or becomes a root context of the model
	 * when none is open; each push needs a matching pop.
	 */
	void pushNamedParameterContext(MIRNamedParameterContext context)
	{
		if (stack.size()>0)
		{
			stack.peek().addChildParameterContext(context);	
		}
		else
		{
			model.addParameterContext(context);
		}
		stack.push(context);
	}
	
	void popNamedParameterContext()
	{
		// Popping an empty stack throws EmptyStackException.
		stack.pop();
	}
	
	public static String getParameterNamePrefix(BasicEntity entity)
	{
	 	String prefix = "";
		
		switch(entity.getEntityId().getEntityType())
		{
		case DATAFLOWS:
			prefix = "dataflow";
			break;
		case PIPELINES:
			// pipeline parameters are used without a prefix
			return "";
		case DATASETS:
			prefix = "dataset";
			break;
		default:
			break;
		}
		// Only spaces are replaced, e.g. a dataflow named "Load Sales" gives
		// "dataflow_Load_Sales_". Entity types other than dataflows, pipelines and datasets get a
		// bare "_Load_Sales_".
		return prefix + "_" + entity.getName().replaceAll(" ", "_") + "_";
	}
	
	public static void addParametersToModel(List<EntityParameter> parameters, MIRDiModel model, String prefix)
	{
		List<MIRParameterDefinition> mirParameters = convertToParameterDefinitions(parameters, prefix);
		for(MIRParameterDefinition mirParameter : mirParameters)
		{
			// The first definition of a name wins; a later parameter with the same prefixed name
			// is dropped.
			if (model.getParameterDefinition(mirParameter.getName())==null)
			{
				model.addParameterDefinition(mirParameter);
			}
		}
	}
	
	public static void addParametersToModel(BasicEntity entity, MIRDiModel model, String prefix)
	{
		addParametersToModel(entity.getProperties().getParameters(), model, prefix);
	}
	
	public static void addParametersToModel(BasicEntity entity, MIRDiModel model)
	{
		String prefix = getParameterNamePrefix(entity);
		addParametersToModel(entity, model, prefix);
	}

	public void addParameters(BasicEntity entity)
	{
		String prefix = getParameterNamePrefix(entity);
		// Unlike addParametersToModel, this makes no duplicate check before adding.
		List<MIRParameterDefinition> mirParameters = convertToParameterDefinitions(entity.getProperties().getParameters(), prefix); 	
		for(MIRParameterDefinition mirParameter : mirParameters)
		{
			addParameterDefinition(mirParameter);
		}
	}
	
	public static List<MIRParameterDefinition> convertToParameterDefinitions(List<EntityParameter> parameters, String prefix)
	{
		List<MIRParameterDefinition> mirParameters = new ArrayList<MIRParameterDefinition>();
		for(EntityParameter parameter : parameters)
		{
			MIRParameterDefinition mirParameter = new MIRParameterDefinition();
			String name = prefix + parameter.getName();
			String defaultValue = parameter.getDefaultValue();
			mirParameter.setName(name);
			// An empty default is treated like null, e.g. prefix "dataset_Orders_" and parameter
			// "day" with no default give name "dataset_Orders_day" and value
			// "_dataset_Orders_day_".
			mirParameter.setValue(
					defaultValue==null || defaultValue.isEmpty()? 
					"_" + name + "_":
					defaultValue
				);
			mirParameters.add(mirParameter);
		}
		return mirParameters;
	}
	
	public void addParameterDefinition(MIRParameterDefinition parameterDefinition)
	{
		if (stack.size()>0)
		{
			stack.peek().addParameterDefinition(parameterDefinition);
		}
		else
		{
			model.addParameterDefinition(parameterDefinition);
		}
	}

}
