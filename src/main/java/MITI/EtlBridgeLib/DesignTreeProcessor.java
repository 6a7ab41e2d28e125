package MITI.EtlBridgeLib;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Post-processes the models of an ETL import once they are in the directory structure: each model
 * (loaded from the multi-model files when saved) gets its metadata origin and profile, store models
 * are processed, and the source features of DI feature maps are resolved from their operation
 * texts; changed models are saved again.
 */
public class DesignTreeProcessor
{
	/** One level of the folder path of the content being processed. */
	public static class CallStackEntry
	{
		public final CallStackEntry parent;
		public final MIRFolderContent folderContent;

		public CallStackEntry(CallStackEntry parent, MIRFolderContent folderContent)
		{
			this.parent = parent;
			this.folderContent = folderContent;
		}
	}

	protected final JavaBridge imvBridge;
	protected final MIRLogger imvLogger;
	protected final MIRMixManager imvMixManager;
	protected final ArrayList<MIRParameterFinder> imvParameterFinders = new ArrayList<MIRParameterFinder>();
	protected final int imvExpressionDbType;
	protected final MIRDirectoryStructureModel imvDirectoryStructure;
	protected final String imvMiscellaneous;
	/** Parser type given to the mapping expression parsers. */
	protected int imvParserType = 0;
	/** When set, a design content without model gets an empty DI model. */
	protected boolean imvExecuteEmptyDesigns = false;

	/**
	 * @param parameterFinders the MIRParameterFinder among them are used; may be null
	 * @param expressionDbType the database type of transformation expressions
	 */
	public DesignTreeProcessor(JavaBridge bridge, MIRLogger logger, MIRMixManager mixManager, ArrayList<?> parameterFinders,
			int expressionDbType, MIRDirectoryStructureModel directoryStructure)
	{
		this(bridge, logger, mixManager, parameterFinders, expressionDbType, directoryStructure, "");
	}

	public DesignTreeProcessor(JavaBridge bridge, MIRLogger logger, MIRMixManager mixManager, ArrayList<?> parameterFinders,
			int expressionDbType, MIRDirectoryStructureModel directoryStructure, String miscellaneous)
	{
		imvBridge = bridge;
		imvLogger = logger;
		imvMixManager = mixManager;
		if (parameterFinders != null)
			for (Object finder : parameterFinders)
				if (finder instanceof MIRParameterFinder)
					imvParameterFinders.add((MIRParameterFinder) finder);
		imvExpressionDbType = expressionDbType;
		imvDirectoryStructure = directoryStructure;
		imvMiscellaneous = miscellaneous == null ? "" : miscellaneous;
	}

	public void execute() throws MIRException
	{
		processContents(imvDirectoryStructure.getFolderContents(), null);
	}

	private void processContents(Collection<MIRFolderContent> contents, CallStackEntry parent) throws MIRException
	{
		for (MIRFolderContent folderContent : contents)
		{
			CallStackEntry entry = new CallStackEntry(parent, folderContent);
			if (folderContent instanceof MIRFolder)
				processContents(((MIRFolder) folderContent).getFolderContents(), entry);
			else if (folderContent instanceof MIRContent)
				processContent((MIRContent) folderContent, entry);
		}
	}

	private void processContent(MIRContent content, CallStackEntry entry) throws MIRException
	{
		MIRModel model = content.getModel();
		boolean inFile = imvMixManager != null && imvMixManager.getFile(content).isFile();
		if (model == null && inFile)
			model = imvMixManager.loadModel(content);
		if (model == null && imvExecuteEmptyDesigns && content instanceof MIRDiDesignContent)
		{
			model = new MIRDiModel();
			model.setName(content.getName());
			content.addModel(model);
		}
		if (model == null)
			return;
		BLIB.DBG_DEBUG.log("Processing " + content.getName());
		boolean save = processModel(model);
		if (content instanceof MIRDiRuntimeContent)
			onRuntimeCompleted(model, entry);
		// with a mix manager the model lives in its file: saved when changed (or not yet written),
		// then detached so that the directory structure is saved without it
		if (imvMixManager != null)
		{
			if (save || !inFile || content instanceof MIRDiRuntimeContent)
				imvMixManager.saveModel(content);
			content.removeModel();
		}
	}

	/** @return whether the model is to be saved */
	private boolean processModel(MIRModel model) throws MIRException
	{
		boolean save = false;
		if (model.getMetadataOrigin() == null && imvBridge != null)
		{
			model.addMetadataOrigin(imvBridge.generateMetadataOrigin());
			save = true;
		}
		if (model.getMetadataOrigin() != null)
		{
			int profileId = getModelProfileId(model);
			if (profileId != model.getMetadataOrigin().getProfileId())
			{
				model.getMetadataOrigin().setProfileId(profileId);
				save = true;
			}
		}
		if (model instanceof MIRStoreModel)
			save |= processStoreModel((MIRStoreModel) model);
		else if (model instanceof MIRDiModel)
		{
			ArrayList<MIRClassifierMap> maps = new ArrayList<MIRClassifierMap>(((MIRDiModel) model).getClassifierMaps());
			for (MIRTransformation transformation : ((MIRDiModel) model).getTransformations())
				maps.addAll(transformation.getClassifierMaps());
			for (MIRClassifierMap classifierMap : maps)
				for (MIRFeatureMap featureMap : classifierMap.getFeatureMaps())
					save |= processFeatureMap(featureMap);
		}
		return save;
	}

	/** Resolves the source features of a map that has an operation text and none yet. */
	private boolean processFeatureMap(MIRFeatureMap featureMap)
	{
		String operation = featureMap.getOperation();
		if (operation == null || operation.trim().isEmpty() || featureMap.getSourceFeatureCount() > 0)
			return false;
		String parameter = getQueryParameterName(operation.trim());
		if (parameter.isEmpty() && featureMap.getDestinationFeature() != null)
			parameter = getTransformationTaskVariableName(featureMap.getDestinationFeature(), operation);
		if (!parameter.isEmpty())
		{
			BLIB.DBG_DEBUG.log("Parameter " + parameter);
			return false;
		}
		return getMappingExpressionParser(featureMap).parse(featureMap) > 0;
	}

	/**
	 * Marks the characters of text that belong to a parameter found by one of the parameter finders.
	 */
	public boolean[] getParameterMask(String text)
	{
		boolean[] mask = new boolean[text.length()];
		for (MIRParameterFinder finder : imvParameterFinders)
		{
			MIRParameterFinder.Positions positions = new MIRParameterFinder.Positions(0);
			while (positions.start < text.length() && !finder.findParameter(text, positions).isEmpty())
			{
				for (int i = positions.start; i < positions.end; i++)
					mask[i] = true;
				positions.start = Math.max(positions.end, positions.start + 1);
			}
		}
		return mask;
	}

	/** The profile of the model: its own, else that of the directory structure. */
	protected int getModelProfileId(MIRModel model)
	{
		int profileId = model.getMetadataOrigin() != null ? model.getMetadataOrigin().getProfileId() : 0;
		if (profileId == 0 && imvDirectoryStructure.getMetadataOrigin() != null)
			profileId = imvDirectoryStructure.getMetadataOrigin().getProfileId();
		return profileId;
	}

	/** @return whether the store model is to be saved */
	protected boolean processStoreModel(MIRStoreModel model) throws MIRException
	{
		return true;
	}

	public int getTransformationExpressionDbType(MIRFeatureMap featureMap)
	{
		return imvExpressionDbType;
	}

	/** The parameter name when the whole SQL text is a parameter reference, else "". */
	public String getQueryParameterName(String sql)
	{
		return "";
	}

	/** The task variable that the expression of the element sets, else "". */
	public String getTransformationTaskVariableName(MIRElement element, String expression)
	{
		return "";
	}

	/** Called after the model of a DI runtime content is processed, before it is saved. */
	public void onRuntimeCompleted(MIRModel runtimeModel, CallStackEntry entry)
	{
	}

	protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap featureMap)
	{
		return new MappingExpressionParser(this, imvParserType, getTransformationExpressionDbType(featureMap));
	}
}
