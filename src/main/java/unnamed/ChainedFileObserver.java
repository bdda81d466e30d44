/*
 * Passes file-system events up a chain of observers. An observer with a parent forwards each event
 * to the parent's onChildEvent, along with the bare name and a path built from its own watched
 * path.
 */
package unnamed;

import android.os.FileObserver;

import java.io.File;

public class ChainedFileObserver extends FileObserver{
    private String path;
    private ChainedFileObserver parent;

    public ChainedFileObserver(String path) {
        super(path);
        this.path = path;
    }

    public ChainedFileObserver() {
        super("");
    }

    public ChainedFileObserver getParent() {
        return parent;
    }

    public String getPath() {
        return path;
    }

    public void setParent(ChainedFileObserver parent){
        this.parent = parent;
    }
    @Override
    public void onEvent(int event, String path) {
        if (parent!=null){
            // Without a parent the event is dropped. For path "/data" and name "a.txt", the joined
            // path is "/data/a.txt" on Android.
            parent.onChildEvent(event,path,this.path+ File.separator+path);
        }
    }
    // Receives events forwarded by child observers; does nothing by default.
    public void onChildEvent(int event,String name,String path){
    }
}
