package MITI.bridges.MicrosoftSqlServerRs.Common;

/**
 * SSRS data source
 */
public class ReportServerDataSource extends ReportServerObject {

}
