/*
 * Reads fields out of json-simple objects returned by the repository's REST calls and turns them
 * into typed values or APIResponseObject instances. The typed getters share one pattern: a missing
 * key or a null value yields the caller's default, and a value of the wrong type becomes a
 * MIRException naming the field. getError builds on getString to turn the optional "error" object
 * into an APIError. The two deserialize methods each read the "result" field their own way, then
 * attach that error.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class APIResponseObjectDeserializer
{
    private static final String RESULT           = "result";
    private static final String ERROR            = "error";
    private static final String ERROR_CODE       = "errorCode";
    private static final String MESSAGE          = "message";
    private static final String DETAILS          = "details";

    /**
     * Returns defaultValue when the key is absent or maps to null. Otherwise the value is cast,
     * and a non-string such as a number is reported as a MIRException instead of a
     * ClassCastException.
     */
    public static String getString(JSONObject jObj, String field, String defaultValue) throws MIRException
    {
        String result = defaultValue;

        Object o = null;

        if (jObj.containsKey(field))
        {
            o = jObj.get(field);

            if (o != null)
            {
                try
                {
                    result = (String) o;
                }
                catch (ClassCastException e)
                {
                    throw new MIRException("Field '" + field + "''s value '" + o.toString() + "' is not a valid string");
                }
            }
        }

        return result;
    }

    public static boolean getBoolean(JSONObject jObj, String field, boolean defaultValue) throws MIRException
    {
        boolean result = defaultValue;

        Object o = null;

        if (jObj.containsKey(field))
        {
            o = jObj.get(field);

            if (o != null)
            {
                try
                {
                    result = (Boolean) o;
                }
                catch (ClassCastException e)
                {
                    throw new MIRException("Field '" + field + "''s value '" + o.toString() + "' is not a valid boolean");
                }
            }
        }

        return result;
    }

    /**
     * Parses the value's text instead of casting, so a JSON integer (a Long in json-simple) and a
     * numeric string both work. For example, Long 42 becomes "42" and then 42. A decimal such as
     * 4.0, or any number outside the int range, fails to parse and is reported as invalid.
     */
    public static int getInt(JSONObject jObj, String field, int defaultValue) throws MIRException
    {
        int result = defaultValue;

        Object o = null;

        if (jObj.containsKey(field))
        {
            o = jObj.get(field);

            if (o != null)
            {
                try
                {
                    result = Integer.parseInt(o.toString());
                }
                catch (NumberFormatException e)
                {
                    throw new MIRException("Field '" + field + "''s value '" + o.toString() + "' is not a valid integer");
                }
            }
        }

        return result;
    }

    public static short getShort(JSONObject jObj, String field, short defaultValue) throws MIRException
    {
        // The narrowing cast keeps only the low 16 bits, so 70000 becomes 4464 with no error
        // raised.
        return (short) getInt(jObj, field, defaultValue);
    }

    /**
     * Unlike the other getters, there is no default here. An absent key or a null value returns
     * null.
     */
    public static JSONArray getJsonArray(JSONObject jObj, String field) throws MIRException
    {
        JSONArray result = null;

        Object o = null;

        if (jObj.containsKey(field))
        {
            o = jObj.get(field);

            if (o != null)
            {
                try
                {
                    result = (JSONArray) o;
                }
                catch (ClassCastException e)
                {
                    throw new MIRException("Field '" + field + "''s value '" + o.toString() + "' is not a valid array");
                }
            }
        }

        return result;
    }

    /**
     * Returns null when there is no "error" entry. Each of the three nested fields may be null. An
     * error code that is present must match an ErrorCode constant name exactly, because valueOf
     * throws IllegalArgumentException for any other text. Only the cast of the "error" value
     * itself is turned into a MIRException here.
     */
    private static APIError getError(JSONObject jObj) throws MIRException
    {
        APIError result = null;

        Object o = null;

        if (jObj.containsKey(ERROR))
        {
            o = jObj.get(ERROR);

            if (o != null)
            {
                try
                {
                    JSONObject jError = (JSONObject) o;

                    String errorCodeV   = getString(jError, ERROR_CODE, null);
                    String messageV     = getString(jError, MESSAGE, null);
                    String detailsV     = getString(jError, DETAILS, null);

                    APIResponseObject.ErrorCode errorCode = null;
                    if (errorCodeV != null)
                    {
                        errorCode = APIResponseObject.ErrorCode.valueOf(errorCodeV);
                    }

                    result = new APIError(errorCode, messageV, detailsV);
                }
                catch (ClassCastException e)
                {
                    throw new MIRException("Field '" + ERROR + "''s value '" + o.toString() + "' is not a valid JSONObject");
                }
            }
        }

        return result;
    }

    public static APIResponseObject deserializeRepositoryBrowseOutput(JSONObject jObj) throws MIRException
    {
        // The result and the error are read independently, so a response can carry both a result
        // and an error.
        APIResponseObject result = new APIResponseObject();

        if (jObj.containsKey(RESULT))
        {
            JSONObject jResult = (JSONObject) jObj.get(RESULT);
            if (jResult != null)
            {
                RepositoryDirectoryStructure model = RepositoryDirectoryStructureDeserializer.deserialize(jResult);
                result.setResult(model);
            }
        }

        APIError error = getError(jObj);
        result.setError(error);

        return result;
    }

    public static APIResponseObject deserializeLoadModelOutput(JSONObject jObj) throws MIRException
    {
        APIResponseObject result = new APIResponseObject();

        // A key that is present but maps to null gives false through getBoolean's default. An
        // absent key leaves the result unset.
        if (jObj.containsKey(RESULT))
        {
            boolean value = getBoolean(jObj, RESULT, false);
            result.setResult(value);
        }

        APIError error = getError(jObj);
        result.setError(error);

        return result;
    }
}
