package unnamed;

import org.acra.builder.ReportBuilder;

/**
 * Request of the crash report being built (ACRA's ReportBuilder)
 */
public class CrashReportRequest {

    final ReportBuilder builder;

    public CrashReportRequest(ReportBuilder builder) {
        this.builder = builder;
    }

    /** Whether to send silently (without telling the user) */
    public boolean isSilent() {
        return builder.isSendSilently();
    }
}
