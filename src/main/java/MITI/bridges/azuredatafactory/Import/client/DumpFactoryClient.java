/*
 * Replays a dump instead of calling the service. The folder holds factories.json and, per factory,
 * one file per entity type under resource group and factory. RestFactoryClient writes its backup
 * through the same factoriesFile and entitiesFile, which is why they are package-visible statics.
 * A missing file reads as an empty list, so a partial dump gives factories with no entities rather
 * than an error.
 */
package MITI.bridges.azuredatafactory.Import.client;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityList;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;
import MITI.bridges.azuredatafactory.Import.entity.EntityId;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the answers that RestFactoryClient saved with -backup: factories.json, then for each
 * factory &lt;resource group&gt;/&lt;factory&gt;/&lt;entity type&gt;.json, each a list as the management API
 * answers it ({"value": [...]}).
 */
public class DumpFactoryClient implements IFactoryClient
{
	private final Path folder;

	public DumpFactoryClient(Path folder)
	{
		this.folder = folder;
	}

	static Path factoriesFile(Path folder)
	{
		return folder.resolve("factories.json");
	}

	static Path entitiesFile(Path folder, EntityId factory, EntityType type)
	{
		// For resource group rg1, factory adf1 and type text T, this resolves to
		// folder/rg1/adf1/T.json.
		return folder.resolve(factory.getResourceGroupName()).resolve(factory.getFactoryName()).resolve(type.getTypeText() + ".json");
	}

	private static List<BasicEntity> read(Path file) throws MIRException
	{
		// A missing file, or a directory at that path, is read as no entities.
		if (!Files.isRegularFile(file))
			return new ArrayList<BasicEntity>();
		try
		{
			EntityList<BasicEntity> list = new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8),
					new TypeToken<EntityList<BasicEntity>>() {}.getType());
			// Gson returns null for empty file content, which is turned into an empty list here.
			return list == null ? new ArrayList<BasicEntity>() : list.list;
		}
		catch (IOException e)
		{
			// Read failures keep the IOException as the cause.
			throw new MIRException(e.getMessage(), e);
		}
	}

	@Override
	public List<BasicEntity> listFactories() throws MIRException
	{
		return read(factoriesFile(folder));
	}

	@Override
	public List<BasicEntity> listEntities(EntityId factory, EntityType type) throws MIRException
	{
		return read(entitiesFile(folder, factory, type));
	}
}
