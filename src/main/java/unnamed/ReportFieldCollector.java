package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.acra.ReportField;
import org.acra.builder.ReportBuilder;
import org.acra.collector.BaseReportFieldCollector;
import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;

/**
 * Base class of the ACRA field collectors: subclasses collect the listed fields with CrashReportRequest / ReportWriter
 */
public abstract class ReportFieldCollector extends BaseReportFieldCollector {

    public ReportFieldCollector(ReportField... reportFields) {
        super(reportFields);
    }

    /**
     * Whether to collect the field; by default as ACRA's configuration says
     */
    public boolean shouldCollect(@NonNull Context context, @NonNull CoreConfiguration config,
                                 @NonNull ReportField collect, @NonNull CrashReportRequest request) {
        return super.shouldCollect(context, config, collect, request.builder);
    }

    public abstract void collect(ReportField collect, @NonNull Context context, @NonNull CoreConfiguration config,
                                 @NonNull CrashReportRequest request, @NonNull ReportWriter target) throws Exception;

    @Override
    public final boolean shouldCollect(@NonNull Context context, @NonNull CoreConfiguration config,
                                       @NonNull ReportField collect, @NonNull ReportBuilder reportBuilder) {
        return shouldCollect(context, config, collect, new CrashReportRequest(reportBuilder));
    }

    @Override
    public final void collect(@NonNull ReportField reportField, @NonNull Context context,
                              @NonNull CoreConfiguration config, @NonNull ReportBuilder reportBuilder,
                              @NonNull CrashReportData target) throws Exception {
        collect(reportField, context, config, new CrashReportRequest(reportBuilder), new ReportWriter(target));
    }
}
