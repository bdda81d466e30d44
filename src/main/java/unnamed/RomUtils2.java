package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * rom信息获取工具类
 *
 */
public class RomUtils2 {

    private static Map propertyByManufacturer = new HashMap();

    static {
        propertyByManufacturer.put("HUAWEI", "ro.build.version.emui");
        propertyByManufacturer.put("OPPO", "ro.build.version.opporom");
        propertyByManufacturer.put("vivo", "ro.vivo.os.build.display.id");
        propertyByManufacturer.put("Xiaomi", "ro.miui.ui.version.name");
        propertyByManufacturer.put("Meizu", "ro.build.display.id");
        propertyByManufacturer.put("default", "ro.build.display.id");
    }

    /**
     * 获取rom版本的属性值
     *
     */
    public static String getRomVersionProperty() {
        String property = (String) propertyByManufacturer.get(Build.MANUFACTURER);
        if (TextUtils.isEmpty(property)) {
            property = (String) propertyByManufacturer.get("default");
        }
        return getSystemProperty(property, "unknown");
    }

    /**
     * 获取rom版本，比如 4.4/5.0.1...
     *
     */
    public static String getRomVersion() {
        try {
            String rom = getRomVersionProperty();
            if (rom.contains("Flyme")) {
                return rom.replace("Flyme", "").trim();
            }

            if (Build.MANUFACTURER.equals("OPPO")) {
                return getRomVersionProperty();
            } else
            {
                return getRomVersionProperty().split("_")[1];
            }
        } catch (Exception e) {
            return getRomVersionProperty();
        }
    }

    /**
     * 获取rom版本的主版本号。比如 4.4/5.0.1...
     *
     * @return 主版本号
     */
    public static int getRomVersionMajor() {
        String romVersion = getRomVersion();
        if (romVersion == null || romVersion.isEmpty()) {
            return 0;
        }
        try {
            if (romVersion.contains(".")) {
                int version = Integer.parseInt(romVersion.substring(0, romVersion.indexOf(".")));
                return version;
            } else
            {
                return Integer.parseInt(romVersion);
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * 获取rom名称
     *
     */
    public static String getRomName() {
        try {
            String rom = getRomVersionProperty();
            if (rom.contains("Flyme")) {
                return "Flyme";
            }

            String manufature = Build.MANUFACTURER;
            if (manufature.equals("OPPO")) {
                return manufature;
            } else
            {
                return rom.split("_")[0];
            }
        } catch (Exception e) {
        }

        return getRomVersionProperty();
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            String value = (String) method.invoke(null, key, defaultValue);

            return value;
        } catch (Exception e) {
        }

        return defaultValue;
    }

    /**
     * 打印Build字段信息
     */
    public static void logBuildFields() {
        Field[] fields = Build.class.getDeclaredFields();
        StringBuilder sb = new StringBuilder();
        for (Field field : fields) {
            if (Modifier.isFinal(field.getModifiers()) && Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers()) && field.getType().getSimpleName().equals("String")) {
                try {

                    sb.append(field.getName() + " = " + field.get(null) + "\n");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        SwitchableLog.log("RomUtils", sb.toString() + "\n" + getRomVersionProperty());
    }


}
