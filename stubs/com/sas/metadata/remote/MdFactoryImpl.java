package com.sas.metadata.remote;

/**
 * Stands in for the factory of the SAS Java Metadata Interface: it holds the connection to a
 * metadata server (MdOMRConnection) and the requests made on it (MdOMIUtil).
 */
public class MdFactoryImpl
{
	private boolean debug;
	private boolean loggingEnabled;
	private final MdUtil util = new MdUtil();
	private final MdOMRConnection connection = new MdOMRConnection();
	private final MdOMIUtil omiUtil = new MdOMIUtil(connection);

	public MdFactoryImpl(boolean debug)
	{
		this.debug = debug;
	}

	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}

	public void setLoggingEnabled(boolean loggingEnabled)
	{
		this.loggingEnabled = loggingEnabled;
	}

	public MdUtil getUtil()
	{
		return util;
	}

	public MdOMRConnection getConnection()
	{
		return connection;
	}

	public MdOMIUtil getOMIUtil()
	{
		return omiUtil;
	}
}
