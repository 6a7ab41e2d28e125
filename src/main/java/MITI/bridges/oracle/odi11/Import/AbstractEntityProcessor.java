package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;

import oracle.odi.core.OdiInstance;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * A processor of one kind of object of an ODI 11g repository: it makes the content of an object in
 * the directory structure (named, described and dated as the object) and the model of that content.
 */
public abstract class AbstractEntityProcessor extends MITI.bridges.oracle.odi.common.AbstractEntityProcessor
{
	private final AbstractMetadataImporter importProcessor;

	public AbstractEntityProcessor(AbstractMetadataImporter importProcessor) throws MIRException
	{
		this.importProcessor = importProcessor;
	}

	public AbstractMetadataImporter getImportProcessor()
	{
		return importProcessor;
	}

	public DirectoryProcessor getDirectoryProcessor()
	{
		return directoryProcessor;
	}

	public OdiInstance getOdiInstance()
	{
		return importProcessor.getOdiInstance();
	}

	/** The id of an object of the repository (see OdiIdGenerator). */
	public static String buildUniqueId(AbstractRepositoryEntity entity)
	{
		return idGenerator.buildUniqueId(entity);
	}

	/** The content of an object, made in its folder when it has none. */
	protected abstract MIRContent getContent(AbstractRepositoryEntity entity);

	protected String getName(AbstractRepositoryEntity entity)
	{
		return ((AbstractOdiEntity) entity).getName();
	}

	protected String getDescription(AbstractRepositoryEntity entity)
	{
		return ((AbstractOdiEntity) entity).getDescription();
	}

	protected String getNativeType(AbstractRepositoryEntity entity)
	{
		return entity.getClass().getSimpleName();
	}

	/** Names, describes and dates the content of an object and adds it to a folder. */
	protected void initContent(MIRFolder folder, MIRContent content, AbstractRepositoryEntity entity)
	{
		content.setName(getName(entity));
		content.setDescription(getDescription(entity));
		content.setNativeType(getNativeType(entity));
		content.setNativeId(buildUniqueId(entity));
		if (entity instanceof AbstractOdiEntity)
		{
			content.setCreationTime(MIROracleDataIntegratorImport.timeProcessor.toMIRDate(((AbstractOdiEntity) entity).getFirstDate()));
			content.setLastModificationTime(MIROracleDataIntegratorImport.timeProcessor.toMIRDate(((AbstractOdiEntity) entity).getLastDate()));
		}
		else
			content.setLastModificationTime(new MIRDate());
		folder.addFolderContentUniqueName(content);
	}

	/** The system of the data integration models: Oracle Data Integrator 11g. */
	protected void setSystemType(MIRModel model)
	{
		model.setSystemType("ORACLE DATA INTEGRATOR");
		model.setSystemMajorVersion(MIROracleDataIntegratorImport.getMajorVersion());
		model.setSystemMinorVersion(MIROracleDataIntegratorImport.getMinorVersion());
	}

	/** Records that a model was imported by this bridge. */
	protected void createMetaOrigin(MIRModel model)
	{
		model.addMetadataOrigin(JavaBridge.generateMetadataOrigin(MIROracleDataIntegratorImport.class));
	}

	protected void attachModelToContent(MIRModel model, MIRContent content)
	{
		content.addModel(model);
	}
}
