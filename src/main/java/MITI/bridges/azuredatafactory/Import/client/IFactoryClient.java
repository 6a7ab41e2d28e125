package MITI.bridges.azuredatafactory.Import.client;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;
import MITI.bridges.azuredatafactory.Import.entity.EntityId;

import java.util.List;

/**
 * What the Azure Data Factory import reads: the data factories of a subscription and the entities
 * of each (pipelines, datasets, linked services, data flows, triggers). Two implementations:
 * RestFactoryClient reads the management API, DumpFactoryClient the answers it saved.
 */
public interface IFactoryClient
{
	List<BasicEntity> listFactories() throws MIRException;

	List<BasicEntity> listEntities(EntityId factory, EntityType type) throws MIRException;
}
