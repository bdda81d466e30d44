/*
 * Describes an Intent as plain strings and assembles it in buildIntent. If an action is set, it is
 * used as is. With no action but a class name, an explicit component is set in the stored package,
 * with one class name swapped on some devices. The package is always set, data is parsed as a Uri,
 * and extras are one key=value string split at the first '='.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class IntentInfo implements Cloneable {

    private String action;
    private String className;
    private String category;
    private String extras;
    private String data;
    private String packageName;
    
    // On Android P and later the startup manager activity is swapped for the normal app list on these devices.
    private String fixComponentClass(String componentClass) {
        // Only the suffix is matched; in every other case the name is returned unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && com.blankj.utilcode.util.RomUtils.isHuawei()
                && componentClass.endsWith("StartupAppControlActivity")
                ? "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity" : componentClass;
    }
    
    private String extractExtraKey() {
        try {
            // Text before the first '=', so "from=home" gives "from". With no '=', indexOf gives
            // -1, substring throws and an empty key is returned.
            String param1 = this.extras.substring(0, this.extras.indexOf("="));
            return param1;
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return "";
    }
    
    private String extractExtraValue() {
        try {
            // Text after the first '=', so "a=b=c" gives "b=c". With no '=' this is the whole
            // string, because -1 + 1 = 0.
            String param2 = this.extras.substring(this.extras.indexOf("=") + 1);
            return param2;
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return "";
    }
    
    // Extras are stored as a single "key=value" pair.
    public void applyExtras(Intent intent) {
        if(this.extras != null && !this.extras.isEmpty()) {
            String param1 = this.extractExtraKey();
            String param2 = this.extractExtraValue();
            
            // Both parts must be non-empty, so "key=", "=value" or a string without '=' adds
            // nothing.
            if(!param1.isEmpty() && !param2.isEmpty()) {
                intent.putExtra(param1, param2);
            }
        }
    }

    public Intent buildIntent() {
        // new Intent(null) gives an Intent with no action, and only then can the component branch
        // run.
        Intent intent = new Intent(this.action);
        if(this.action == null && this.className != null) {
            String componentClass = fixComponentClass(this.className);
            // packageName must be non-null here, because ComponentName rejects a null package.
            intent.setComponent(new ComponentName(this.packageName, componentClass));
        }
    
        // The package is set even on action intents, which narrows resolution to that app.
        intent.setPackage(this.packageName);
    
        if(this.data != null) {
            intent.setData(Uri.parse(this.data));
        }
    
        this.applyExtras(intent);
    
        return intent;
    }
    
    @Override
    public Object clone() {
        try {
            Object object = super.clone();
            return object;
        } catch(CloneNotSupportedException cloneNotSupportedException) {
            cloneNotSupportedException.printStackTrace();
            return this;
        }
    }
    
    
    public String getClassName() {
        return this.className;
    }

    public String getAction() {
        return this.action;
    }

    public String getCategory() {
        return this.category;
    }

    public String getData() {
        return this.data;
    }

    public String getExtras() {
        return this.extras;
    }
    
    public String getPackageName() {
        return this.packageName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClassName(String className) {
        this.className = className;
    }
    
    public void setCategory(String category) {
        this.category = category;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtras(String extra) {
        this.extras = extra;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
