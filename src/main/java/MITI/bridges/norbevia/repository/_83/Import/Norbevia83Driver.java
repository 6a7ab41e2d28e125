package MITI.bridges.norbevia.repository._83.Import;

import MITI.bridges.norbevia.repository._10.Import.Norbevia10Driver;

import com.norbevia.developer.schemas.bibus._3.ContentManagerService_Port;
import com.norbevia.developer.schemas.bibus._3.Dispatcher_Port;

/**
 * The driver of a Norbevia 8.3 (or later 8.x) server: the same web-service SDK (bibus 3) as Norbevia 10,
 * whose driver it is, on the ports under the names of the 8.x SDK.
 */
public class Norbevia83Driver extends Norbevia10Driver
{
	public Norbevia83Driver(ContentManagerService_Port cmService, Dispatcher_Port dispatcherService)
	{
		super(cmService, dispatcherService);
	}
}
