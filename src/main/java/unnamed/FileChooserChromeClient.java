/*
 * Forwards WebView file-chooser requests to the FileChooserListener given at construction. Both
 * openFileChooser overloads pass their single-Uri callback and accept type to one listener method.
 * onShowFileChooser passes its multi-Uri callback to the other.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {

    private FileChooserListener listener;

    public FileChooserChromeClient(FileChooserListener chooserListener) {
        listener = chooserListener;
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        listener.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture argument is dropped, so this overload behaves like the two-argument one.
        listener.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        listener.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the app handles the chooser, so the listener must
        // eventually invoke filePathCallback, with null to cancel.
        return true;
    }

    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }


}
