package unnamed;

import org.acra.builder.ReportBuilder;

/**
 * 正在生成的崩溃报告的请求（ACRA 的 ReportBuilder）
 */
public class CrashReportRequest {

    final ReportBuilder builder;

    public CrashReportRequest(ReportBuilder builder) {
        this.builder = builder;
    }

    /** 是否静默发送（不提示用户） */
    public boolean isSilent() {
        return builder.isSendSilently();
    }
}
