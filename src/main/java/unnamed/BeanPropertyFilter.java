package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * 序列化时只保留该类（及其父类）声明的、有值的公开字段
 */
public class BeanPropertyFilter implements PropertyFilter {

    private final Set<String> names = new HashSet<>();

    public BeanPropertyFilter(Class<?> beanClass) {
        Class<?> clazz = beanClass;
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                JSONField jsonField = field.getAnnotation(JSONField.class);
                if (jsonField != null && !jsonField.name().isEmpty()) {
                    names.add(jsonField.name());
                } else {
                    names.add(field.getName());
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return value != null && names.contains(name);
    }
}
