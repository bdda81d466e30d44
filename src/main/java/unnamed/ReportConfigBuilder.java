package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import org.acra.config.CoreConfiguration;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.data.StringFormat;
import org.acra.plugins.Plugin;
import org.acra.plugins.PluginLoader;
import org.acra.plugins.ServicePluginLoader;
import org.acra.sender.ReportSenderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * ACRA 配置：报告格式与发送工厂（发送工厂与 ACRA 自带的插件一起加载）
 */
public class ReportConfigBuilder {

    private final Application application;
    private final List<Class<? extends ReportSenderFactory>> senderFactories = new ArrayList<>();
    private StringFormat reportFormat = StringFormat.JSON;

    public ReportConfigBuilder(Application application) {
        this.application = application;
    }

    public ReportConfigBuilder setSenderFactory(Class<? extends ReportSenderFactory> factoryClass) {
        senderFactories.clear();
        senderFactories.add(factoryClass);
        return this;
    }

    public ReportConfigBuilder setReportFormat(StringFormat format) {
        reportFormat = format;
        return this;
    }

    public CoreConfiguration build() {
        return new CoreConfigurationBuilder()
                .withSharedPreferencesName(application.getPackageName() + ".acra")
                .withReportFormat(reportFormat)
                .withPluginLoader(new SenderPluginLoader(new ArrayList<>(senderFactories)))
                .build();
    }

    /**
     * ACRA 自带的插件，加上指定的发送工厂
     */
    static final class SenderPluginLoader implements PluginLoader {

        private final ArrayList<Class<? extends ReportSenderFactory>> factories;
        private final ServicePluginLoader services = new ServicePluginLoader();

        SenderPluginLoader(ArrayList<Class<? extends ReportSenderFactory>> factories) {
            this.factories = factories;
        }

        private <T extends Plugin> List<T> addFactories(List<T> plugins, Class<T> type, CoreConfiguration config) {
            List<T> result = new ArrayList<>(plugins);
            if (type.isAssignableFrom(ReportSenderFactory.class)) {
                for (Class<? extends ReportSenderFactory> factoryClass : factories) {
                    try {
                        T plugin = type.cast(factoryClass.newInstance());
                        if (config == null || plugin.enabled(config)) {
                            result.add(plugin);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @NonNull
        @Override
        public <T extends Plugin> List<T> load(@NonNull Class<T> type) {
            return addFactories(services.load(type), type, null);
        }

        @NonNull
        @Override
        public <T extends Plugin> List<T> loadEnabled(@NonNull CoreConfiguration config, @NonNull Class<T> type) {
            return addFactories(services.loadEnabled(config, type), type, config);
        }
    }
}
