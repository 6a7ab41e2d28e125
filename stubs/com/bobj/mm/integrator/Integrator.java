package com.bobj.mm.integrator;

import com.bobj.mm.sdk.MetadataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the metadata-management server's base of the integrators, the programs that load
 * the metadata of a source into a configuration. The server (see IntegratorRunner) gives an
 * integrator the configuration it loads into (MM) and the parameters of its source (getArg),
 * lets it read its own parameters (handleUtilityArgs) and runs it (integrate).
 */
public abstract class Integrator
{
	/** The configuration the integrator loads into. */
	protected MetadataManager MM;

	private final Map<String, String> args = new HashMap<String, String>();

	/**
	 * The value of a parameter of the integrator's source, or null.
	 */
	protected String getArg(String name)
	{
		return args.get(name);
	}

	/**
	 * Reads the parameters of the integrator's own.
	 */
	protected abstract void handleUtilityArgs();

	/**
	 * Loads the metadata of the source into the configuration.
	 */
	public abstract void integrate() throws Exception;

	/**
	 * Gives the integrator its configuration and the parameters of its source.
	 */
	void setUp(MetadataManager metadataManager, Map<String, String> parameters)
	{
		MM = metadataManager;
		args.putAll(parameters);
	}
}
