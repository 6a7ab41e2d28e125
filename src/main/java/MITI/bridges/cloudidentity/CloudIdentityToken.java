package MITI.bridges.cloudidentity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The credentials a cloud provider gave for a resource (an access token and its expiry, or the
 * keys of a temporary session). It travels between processes and bridges in its serialized form,
 * a JSON object of the credential names and values.
 */
public class CloudIdentityToken {

    /**
     * The credentials a token may hold. The names of the Amazon ones are the element names of the
     * security token service's answer.
     */
    public enum Credential {
        ACCESS_KEY_ID("AccessKeyId"),
        SECRET_ACCESS_KEY("SecretAccessKey"),
        SESSION_TOKEN("SessionToken"),
        EXPIRATION("Expiration"),
        ACCESS_TOKEN("access_token"),
        /** The expiry of the access token, in milliseconds since the epoch. */
        EXPIRE("expire"),
        PROJECT_ID("project_id");

        private final String name;

        Credential(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Map<String, String> credentials = new LinkedHashMap<String, String>();

    public CloudIdentityToken() {
    }

    /**
     * Reads a token from its serialized form.
     *
     * @throws com.google.gson.JsonSyntaxException when the text is not a serialized token
     */
    public CloudIdentityToken(String serialized) {
        Map<String, String> values = new Gson().fromJson(serialized, new TypeToken<Map<String, String>>() {}.getType());
        if (values != null)
            credentials.putAll(values);
    }

    /**
     * Sets a credential; a null value removes it.
     *
     * @return this token
     */
    public CloudIdentityToken putCredentials(Credential credential, String value) {
        if (value == null)
            credentials.remove(credential.getName());
        else
            credentials.put(credential.getName(), value);
        return this;
    }

    /**
     * @return the value of the credential, or null when the token lacks it
     */
    public String getCredentials(Credential credential) {
        return credentials.get(credential.getName());
    }

    public String serialize() {
        return new Gson().toJson(credentials);
    }
}
