package MITI.ddl.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations of an external (Hive) table: its own and those of its partitions. Once a file is
 * made for each, the partition locations are marked as having their sample files.
 */
public class ExternalTableLocations {

	private final List<String> locations = new ArrayList<String>();
	private boolean partitionLocationsWithSamples;

	public void addLocation(String location) {
		if (!locations.contains(location))
			locations.add(location);
	}

	public List<String> getLocations() {
		return locations;
	}

	public void setPartitionLocationsWithSamples() {
		partitionLocationsWithSamples = true;
	}

	public boolean isPartitionLocationsWithSamples() {
		return partitionLocationsWithSamples;
	}
}
