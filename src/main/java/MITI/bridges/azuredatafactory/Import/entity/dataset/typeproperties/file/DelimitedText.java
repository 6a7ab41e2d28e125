/*
 * Models a delimited-text file dataset in the file package: the delimiter, escape and quote
 * characters are expressions read into DynamicContent, plus a Boolean header flag. Path and type
 * come from the inherited location object, since getPath is not overridden.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class DelimitedText extends BasicFileDatasetTypeProperties
{
    //region Propriétés
    @JsonAdapter(ExpressionDeserializer.class)
    @SerializedName("columnDelimiter")
    DynamicContent columnDelimiter = new DynamicContent();

    /**
     * An unset escape character is still a non-null DynamicContent, because the initializer fills
     * it before Gson reads any keys.
     */
    @JsonAdapter(ExpressionDeserializer.class)
    @SerializedName("escapeChar")
    DynamicContent escapeChar = new DynamicContent();

    /**
     * There is no default value, so this is null when the key is missing.
     */
    @SerializedName("firstRowAsHeader")
    Boolean firstRowAsHeader;

    @JsonAdapter(ExpressionDeserializer.class)
    @SerializedName("quoteChar")
    DynamicContent quoteChar = new DynamicContent();
    //endregion

    //region Getters
    public String getColumnDelimiter() {
        return columnDelimiter.toString();
    }

    public String getEscapeChar() {
        return escapeChar.toString();
    }

    /**
     * Returns the boxed value as is; check for null before unboxing.
     */
    public Boolean getIsFirstRowHeader() {
        return firstRowAsHeader;
    }

    /**
     * Needs a non-null quoteChar field, since toString is called without a check.
     */
    public String getQuoteChar() {
        return quoteChar.toString();
    }
    //endregion
}
