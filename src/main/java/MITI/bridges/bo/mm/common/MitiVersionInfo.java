/*
 * Holds a version string and a build date, both set only by the constructor. toString renders them
 * as the version, two spaces, "Build" and the date, printing "null" for a missing part.
 */
package MITI.bridges.bo.mm.common;

public class MitiVersionInfo{
    private String mitiVersion;
    private String buildDate;

    public MitiVersionInfo(final String mitiVersion, final String buildDate){
        this.mitiVersion = mitiVersion;
        this.buildDate = buildDate;
    }

    public String getMitiVersion(){ return mitiVersion; }
    public String getBuildDate(){ return buildDate; }

    @Override
    public String toString(){
        StringBuilder s = new StringBuilder();
        s.append(mitiVersion);
        s.append("  Build ").append(buildDate);
        return s.toString();
    }
}
