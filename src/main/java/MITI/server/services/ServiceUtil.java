package MITI.server.services;

import MITI.messages.MIRServices.SVCC;

import java.util.ArrayList;
import java.util.List;

public class ServiceUtil {

	/**
	 * Resolves a slash-separated path into its segments, e.g. "/a//./b/../c/" gives [a, c].
	 */
	public static List<String> splitRepositoryPath(String location) {
		String[] tmpLocationArray = location.split("/");
		List<String> locationList = new ArrayList<String>();

		for (String value : tmpLocationArray) {
			// ignore empty parts and "."
			if(value.length() == 0 || value.equals(".")) continue;

			// handle "..": remove the last location from the location list, or fail if there is none
			if("..".equals(value)) {
                // A ".." that would go above the root is rejected rather than ignored.
                if(locationList.size() == 0) {
                    throw new IllegalArgumentException(SVCC.ERR_SPECIFIED_PATH_DOES_NOT_EXIST.getMessage(new Object[] { location }));
                }
                locationList.remove(locationList.size()-1);
                continue;
            }

			locationList.add(value);
		}
		return locationList;
	}

}
