/*
 * Wraps a MIRDataSource so that lineage queries report SQL failures as ServiceException, keeping
 * the original SQLException as the cause.
 */
package MITI.server.services.lineage.database;

import MITI.messages.MIRLineageImpl.LNGTRC;
import MITI.server.services.common.ServiceException;
import MITI.util.database.CommonDataSource;
import MITI.util.database.DBErrorCodes;
import MITI.util.database.MIRDataSource;

import java.sql.SQLException;

/**
 * Data Source for Lineage TVF queries
 */
public class LineageDataSource extends CommonDataSource<ServiceException> {

	public LineageDataSource (MIRDataSource ds) {
		super (ds, ServiceException.class);
	}

	@Override
	protected void handle (SQLException se) throws ServiceException {
		// Fatal codes get the generic fatal message; any other error falls through to the lineage
		// trace message carrying the driver text.
		if (ds.getErrorCode (se).isFatalError ()) {
			throw new ServiceException (DBErrorCodes.getFatalErrorMsg (se), se);
		}
		throw new ServiceException (LNGTRC.ERR_TRACE_LINEAGE_SQL_ERROR.getMessage (se.getMessage ()), se);
	}

}
