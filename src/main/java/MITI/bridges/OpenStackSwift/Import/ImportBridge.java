/*
 * Imports the metadata of an OpenStack Swift container into a directory-structure model through
 * Hadoop's Swift file system. run calls init and derives a cache file name from the local host
 * name and the root folder path. It then builds a cache and a DirectoryStructureBuilder, lets
 * loadMetadata hand a FileSystemProcessor, the builder, the options and the Hadoop configuration
 * to an OpenStackSwiftObjectIterator, runs mergePartitions and returns the builder's directory.
 * createOptions fills both the typed options and the Hadoop configuration, so it must have run
 * before loadMetadata or getHadoopConfiguration read them. test calls init and then
 * testConnection, which reports success whenever a status lookup on a fixed swift path does not
 * throw.
 */
package MITI.bridges.OpenStackSwift.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.swift.OpenStackSwiftObjectIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROpenStackSwift.MBI_SWIFTFS;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Import bridge for OpenStack Swift containers.
 */

public class ImportBridge extends MITI.bridges.filesystem.ImportBridge
{
	/**
	 * Typed Swift options set by createOptions and returned by getOptions; run reads the root
	 * folder path from them, and loadMetadata reads the container name and the miscellaneous text.
	 */
	protected OpenStackSwiftImportOptions options = null;

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException
	{
		BLIB.DBG_DEBUG.log("Started OpenStack Swift multi-model bridge");
		this.init(options);
		this.manager = manager;

		String cacheFile = null;

		try
		{
			// Backslashes, colons and slashes become dots, then each non-overlapping pair of dots
			// becomes one. For example, host node1 with root C:\data/x gives node1.C:\data/x, then
			// node1.C..data.x, then node1.C.data.x. Three separators in a row still leave two
			// dots, because the second pass does not rescan its own output.
			cacheFile = String.format("%s.%s", InetAddress.getLocalHost().getHostName(), this.options.getRootFolderPath()).replaceAll("[\\\\:/]", ".").replaceAll("\\.\\.", ".");
		}
		catch (UnknownHostException e)
		{
			// Only the message of the host lookup failure is kept in the MIRException.
			throw new MIRException(e.getMessage());
		}

		this.cache = new MIMBCache("OpenStackSwift", cacheFile, 8, 0);
		this.directoryBuilder = new DirectoryStructureBuilder(this.getCacheManager(), this.generateMetadataOrigin(), "swift-fs", this.getOptions());

		// loadMetadata must fill the builder first; mergePartitions runs only after it, just
		// before the directory is taken from the builder.
		this.loadMetadata();
		this.mergePartitions();

		return this.directoryBuilder.getDirectory();
	}

	@Override
	protected void loadMetadata()
	{
		// Set on the shared configuration before the iterator below receives it, so the iterator
		// sees this value.
		this.config.set("dfs.client.use.datanode.hostname", "true");

		FileSystemProcessor fsp = new FileSystemProcessor("swift", this.options.getMisc(), this.logger, this);
		OpenStackSwiftObjectIterator iterator = new OpenStackSwiftObjectIterator(fsp, this.directoryBuilder, this.options, this.config);
		iterator.iterate(this.options.getContainer());
	}
	
	@Override
	protected void createOptions(BridgeOptions options) throws MIRException
	{
		String username = options.getValue(MBI_SWIFTFS.BP_USER, false);
		String password = options.getValue(MBI_SWIFTFS.BP_PASSWORD, false);
		String container = options.getValue(MBI_SWIFTFS.BP_CONTAINER, false);
		String misc = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
		
		this.options = this.createOptionsInstance();
		File directory;
		try
		{
			directory = MIRBridgeLib.makeTempDir("swift-download");
		}
		catch (IOException e)
		{
			throw new MIRException(e.getMessage());
		}
		// The return value of mkdirs is ignored, so an existing directory is not an error here.
		directory.mkdirs();
		this.options.setDownloadFolder(directory);
		this.options.setContainer(container);
		this.options.setMiscellaneous(misc);
		
		this.config = new Configuration();
		this.config.set("fs.swift.impl", "org.apache.hadoop.fs.swift.snative.SwiftNativeFileSystem");
		this.config.set("fs.defaultFS", "swift://sample-container.miti");
		this.config.set("fs.swift.service.miti.username", username);
		this.config.set("fs.swift.service.miti.password", password);		
	}
	
	public Configuration getHadoopConfiguration()
	{
		return config;
	}
	
	@Override
	protected OpenStackSwiftImportOptions getOptions()
	{
		return this.options;
	}

	@Override
	protected OpenStackSwiftImportOptions createOptionsInstance()
	{
		return new OpenStackSwiftImportOptions();
	}
	
	@Override
	public boolean testConnection()
	{
		try
		{
			FileSystem fs = FileSystem.get(new Configuration());
			// Any IOException counts as failure. When the lookup returns, a file and a directory
			// both count as success and differ only in the debug line.
			if (fs.getFileStatus(new Path("swift://sample-container.miti/users.avro")).isFile())
			{
				BLIB.DBG_DEBUG.log("found remote file");
			}
			else
			{
				BLIB.DBG_DEBUG.log("found remote container");
			}
		
			return true;
		}
		catch (IOException e)
		{
			BLIB.DBG_DEBUG.log(e, "IO Exception");
			return false;
		}
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		MBI_SWIFTFS.MSG_TEST_EXECUTED.log();
		// init runs before the connection test, as in run.
		init(options);

		if (this.testConnection())
		{
			MBI_SWIFTFS.MSG_CONNECTION_TEST_SUCCESSED.log();
			return true;
		}
		else
		{
			MBI_SWIFTFS.MSG_CONNECTION_TEST_FAILED.log();
			return false;
		}
	}

	/**
	 * Returns null for every directory and options value.
	 */
	public MIRDirectoryStructureModel browse(String directory, BridgeOptions options) throws MIRException
	{
		return null;
	}
	
}
