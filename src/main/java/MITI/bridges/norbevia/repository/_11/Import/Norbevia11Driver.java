package MITI.bridges.norbevia.repository._11.Import;

import MITI.bridges.norbevia.repository._10.Import.Norbevia10Driver;

import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.Dispatcher_PortType;

/**
 * The driver of a Norbevia 11 server: the same web-service SDK (bibus 3) and the same calls as
 * Norbevia 10, whose driver it is.
 */
public class Norbevia11Driver extends Norbevia10Driver
{
	public Norbevia11Driver(ContentManagerService_PortType cmService, Dispatcher_PortType dispatcherService)
	{
		super(cmService, dispatcherService);
	}
}
