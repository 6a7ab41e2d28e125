package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRParameterDefinition;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Imports the parameters (variables or sequences) that the objects of a project can read, as the
 * parameter definitions of a model of the project's folder.
 */
public abstract class AbstractParameterProcessor extends AbstractEntityProcessor
{
	protected final OdiProject project;
	/** The name of the content of the parameters: Variables or Sequences. */
	private final String contentName;

	public AbstractParameterProcessor(AbstractMetadataImporter importer, OdiProject project, String contentName) throws MIRException
	{
		super(importer);
		this.project = project;
		this.contentName = contentName;
	}

	/** Imports the parameters; the content of their model, null when there is none. */
	public abstract MIRContent importParameters(IOdiEntityManager entityManager) throws MIRException;

	@Override
	protected String getName(AbstractRepositoryEntity entity)
	{
		return contentName;
	}

	/** The content of the parameters in the project's folder, made when missing. */
	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity)
	{
		MIRFolder folder = getDirectoryProcessor().buildFoldersPathFromODIFolder(getDirectoryProcessor().getProjectsFolder(), project, "PR");
		MIRFolderContent content = folder.getFolderContent(contentName);
		if (content instanceof MIRDiDesignContent)
			return (MIRDiDesignContent) content;
		MIRDiDesignContent designContent = new MIRDiDesignContent();
		initContent(folder, designContent, entity);
		designContent.setNativeId(buildUniqueId(entity) + "_" + contentName);
		return designContent;
	}

	/** The model of the parameters, made with its content. */
	protected MIRDiModel getModel()
	{
		MIRContent content = getContent(project);
		if (content.getModel() != null)
			return (MIRDiModel) content.getModel();
		MIRDiModel model = new MIRDiModel();
		model.setName(content.getName());
		model.setNativeType(content.getNativeType());
		model.setDescription(content.getDescription());
		setSystemType(model);
		createMetaOrigin(model);
		attachModelToContent(model, content);
		return model;
	}

	/** A parameter of the model, unless the model has one of the name. */
	protected void addParameter(MIRDiModel model, OdiProject parameterProject, String name, String description, Object value,
			String nativeType, OdiVariable.DataType dataType)
	{
		if (model.getParameterDefinition(name) != null)
			return;
		MIRParameterDefinition parameter = new MIRParameterDefinition();
		parameter.setName(name);
		parameter.setDescription(description);
		parameter.setValue(value == null ? "" : value.toString());
		parameter.setNativeType(nativeType + (dataType == null ? "" : " " + dataType.name()));
		model.addParameterDefinition(parameter);
	}
}
