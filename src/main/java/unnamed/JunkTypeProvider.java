package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk type groups that the junk clean page scans, in the order it shows them.
 */
public class JunkTypeProvider {

    public static List<JunkCleanInfo> getJunkInfos(Context context) {
        List<JunkCleanInfo> groups = new ArrayList<>();
        groups.add(createGroup(context, IJunkType.CACHE, R.string.junk_clean_type_cache, R.mipmap.junk_clean_system_cache));
        groups.add(createGroup(context, IJunkType.RESIDUAL_FILE, R.string.junk_clean_type_residual, R.mipmap.junk_clean_folder));
        groups.add(createGroup(context, IJunkType.APK_FILE, R.string.junk_clean_type_apk, R.mipmap.junk_clean_apk));
        groups.add(createGroup(context, IJunkType.MEMORY, R.string.junk_clean_type_memory, R.mipmap.junk_clean_memory));
        groups.add(createGroup(context, IJunkType.BIG_FILE, R.string.junk_clean_type_big_file, R.mipmap.junk_clean_big_files));
        return groups;
    }

    private static JunkCleanInfo createGroup(Context context, IJunkType type, int nameRes, int iconRes) {
        JunkCleanInfo group = new JunkCleanInfo();
        group.setType(type);
        group.setName(context.getString(nameRes));
        group.setIcon(iconRes);
        group.setIsChoosed(true);
        return group;
    }
}
