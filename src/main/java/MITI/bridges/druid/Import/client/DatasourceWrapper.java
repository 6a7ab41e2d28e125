/*
 * Wraps an IDruidClient with the Druid REST calls the import needs: datasource names, one
 * datasource in full, its merged segment metadata, its latest completed task and that task's
 * payload. Each method builds a fresh parameter map, passes the endpoint path and Gson target type
 * to the client, and returns what the client yields, which is null when a request fails or no dump
 * file exists.
 */
package MITI.bridges.druid.Import.client;

import MITI.bridges.druid.Import.entity.Datasource;
import MITI.bridges.druid.Import.entity.Payload;
import MITI.bridges.druid.Import.entity.SegmentMetadata;
import MITI.bridges.druid.Import.entity.Task;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatasourceWrapper
{
	private IDruidClient client;
	
	public DatasourceWrapper(IDruidClient client)
	{
		this.client = client;
	}

	public List<String> getDatasources()
	{
		// The anonymous TypeToken subclass keeps the generic List<String> type at runtime so Gson
		// can build a typed list.
		Type listType = new TypeToken<List<String>>(){}.getType();
		List<String> datasources = client.doGetData("/druid/v2/datasources", listType, new HashMap<String, String>());
		return datasources; 
	}

	public Datasource getDatasource(String datasourceName)
	{
		Map<String, String> params = new HashMap<String, String>();
		// Sent as a query parameter with an empty value, so the dump folder for this call is named
		// full=.
		params.put("full", "");
		Datasource datasource = client.doGetData("/druid/coordinator/v1/datasources/" + datasourceName, Datasource.class, params);
		return datasource; 
	}
	
	public List<SegmentMetadata> getSegmentMetadata(String datasourceName)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("queryType", "segmentMetadata");
		params.put("dataSource", datasourceName);
		// Sent by POST, so the client turns these three entries into a JSON body of string values.
		params.put("merge", "true");
		
		Type listType = new TypeToken<List<SegmentMetadata>>(){}.getType();
		return client.doPostData("/druid/v2", listType, params);
	}

	public List<Task> getTasks(String datasourceName, int daysInterval)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", datasourceName);
		params.put("state", "complete");
		params.put("max", "1");

		// With daysInterval 365 the window runs from 365 days before today up to today, sent as
		// two ISO dates joined by an underscore, and at most one completed task is asked for.
		LocalDate endDate = LocalDate.now();		
		LocalDate startDate = endDate.minusDays(daysInterval);
		
		params.put("createdTimeInterval", startDate.toString() + "_" + endDate.toString());
		
		Type listType = new TypeToken<List<Task>>(){}.getType();
		return client.doGetData("druid/indexer/v1/tasks", listType, params);
	}

	public Payload getPayload(String taskId)
	{
		Map<String, String> params = new HashMap<String, String>();
		Payload payload = client.doGetData("druid/indexer/v1/task/" + taskId, Payload.class, params);
		return payload; 
	}

}
