/*
 * Lists the native model formats, each paired with a display description. Lookup by description
 * ignores case and returns null when nothing matches.
 */
package MITI.bridges.file.common.bridge;

public enum ModelNativeType {
    COBOL("Cobol"),
    AVRO("Avro"),
    XLSX("Xlsx"),
    ORC("Orc"),
    PARQUET("Parquet"),
    JSON("Json"),
    XML("Xml"),
    FIXED_WIDTH("Fixed Width"),
    CSV("Csv"),
    COLLECTION("COLLECTION"),
    PROTOBUF("ProtoBuf"),
    NON_STRUCTURAL(null);

    final String description;

    ModelNativeType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }


    /**
     * A null argument throws NullPointerException. NON_STRUCTURAL has a null description, so it is
     * never returned.
     */
    public static ModelNativeType getTypeByDescription(String description) {
        for (ModelNativeType modelNativeType : values()) {
            if (description.equalsIgnoreCase(modelNativeType.getDescription()))
                return modelNativeType;
        }

        return null;
    }
}
