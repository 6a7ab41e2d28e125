package MITI.bridges.hbase.imp.rest;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractMetadataLoader;
import MITI.bridges.hbase.imp.options.ImportOptions;

import java.util.HashSet;

public class MetadataLoader  extends AbstractMetadataLoader {
	
	public MetadataLoader(ImportOptions conf) throws MIRException {
		super(conf);
	}

	@Override
	public boolean test() {
		return false;
	}
	
	@Override
	public void loadTables() {
	}

	@Override
	protected void loadColumnFamilies(HashSet<String> tableInstanceBindings) {
	}
}
