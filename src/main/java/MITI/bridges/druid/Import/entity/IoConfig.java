/*
 * Maps a task's ioConfig. The task's "inputSource" or "inputSpec" object is turned into one Source
 * shape by a shared deserializer. The getters read from inputSource when it is set and otherwise
 * from inputSpec. At least one of the two must be present, or the getters fail.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IoConfig extends BaseIoConfig{



	/**
	 * Both fields use the same deserializer, so either JSON layout yields the same Source shape.
	 */
	@SerializedName("inputSource")
	@JsonAdapter(SourceDeserializer.class)
	private Source inputSource;

	@SerializedName("inputSpec")
	@JsonAdapter(SourceDeserializer.class)
	private Source inputSpec;


	/**
	 * Flattened form of an input source. paths, urls and files stay null unless their keys appear.
	 * baseDir and filter default to "".
	 */
	public static class Source {

		public String inputSourceType;

		public List<String> paths = null;

		public List<String> urls = null;

		public String baseDir="";

		public String filter="";

		public List<String> files;
	}

	public class SourceDeserializer implements JsonDeserializer<Source> {
		@Override
		public Source deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {
			JsonObject jsonObject = json.getAsJsonObject();
			Source inputSource = new Source();
			// "type" is required; a source with no "type" fails here.
			inputSource.inputSourceType = jsonObject.get("type").getAsString();

			// "uris" may be an array or one string. Both end up as a list, so "uris":"a" gives
			// urls ["a"].
			if (jsonObject.has("uris")) {
				JsonElement uris = jsonObject.get("uris");
				if (uris.isJsonArray()) {
					Type listType = new TypeToken<List<String>>() {
					}.getType();
					inputSource.urls = context.deserialize(uris, listType);
				} else {
					if (inputSource.urls == null) {
						inputSource.urls = new ArrayList<>();
					}
					inputSource.urls.add(uris.getAsString());
				}
			}

			if (jsonObject.has("paths")) {
				JsonElement paths = jsonObject.get("paths");
				if (paths.isJsonArray()) {
					Type listType = new TypeToken<List<String>>() {
					}.getType();
					// Unlike uris and files, this array is read by a new Gson instance, not the
					// context. Any adapters registered on the calling Gson are not used here.
					inputSource.paths = new Gson().fromJson(paths, listType);
				} else {
					if (inputSource.paths == null) {
						inputSource.paths = new ArrayList<>();
					}
					inputSource.paths.add(paths.getAsString());
				}
			}

			// A source with "baseDir" must also have "filter", or getAsString is called on a
			// missing value and fails. "files" is read only when it is an array; any other form
			// leaves files null.
			if (jsonObject.has("baseDir")) {
				inputSource.baseDir = jsonObject.get("baseDir").getAsString();
				inputSource.filter = jsonObject.get("filter").getAsString();
				if (jsonObject.has("files")) {
					JsonElement files = jsonObject.get("files");
					if (files.isJsonArray()) {
						Type listType = new TypeToken<List<String>>() {
						}.getType();
						inputSource.files = context.deserialize(files, listType);
					}
				}
			}

			return inputSource;
		}
	}

	/**
	 * inputSource wins whenever both are present. Every getter below goes through here, so each
	 * one fails when both fields are null.
	 */
	public Source getSource(){
		if (inputSource != null) {
			return inputSource;
		}
		return inputSpec;
	}
	
	public  List<String> getPaths() {
		return getSource().paths;
	}

	public String getInputSourceType() {
		return getSource().inputSourceType;
	}

	public String getBaseDir() {
		return getSource().baseDir;

	}

	public String getFilter() {
		return getSource().filter;
	}

	public List<String> getFiles() {
		return getSource().files;

	}

	public List<String> getUrls() {
		return getSource().urls;
	}
}
