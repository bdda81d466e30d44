/*
 * Loads a line-based template into entries, from the given stream or, when that is null, from the
 * kfmt.dat asset. Each line is keyed by the text before its first colon and stored whole as the
 * element's content. An IOException leaves entries null, so users must check for null before
 * reading.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class KfmtTable {

    // kfmt 节点(元素) 对象
    public LiteMap<String, KfmtElement> entries;
    
    /**
     * 从流中读取 kfmt 模板
     */
    public KfmtTable(Context context, InputStream input) {
        InputStream inputStream = input;
        BufferedReader bufferedReader = null;
        try {
            if (inputStream == null) {
                inputStream = context.getAssets().open("kfmt.dat");
            }
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            parseLines(bufferedReader);
        } catch (IOException e) {
            // Drops any entries parsed before the error, so a partly read file is never used.
            entries = null;
        } finally {
            try {
                // Closing the reader also closes the stream it wraps, so the second close acts on
                // an already closed stream.
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e3) {
                InfocLog.logException(e3);
            }
        }
    }
    
    private void parseLines(BufferedReader bufferedReader) throws IOException {
        entries = new LiteMap<>();
        
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            if (!TextUtils.isEmpty(line) && line.contains(":")) {
                // For the line a:b:c the key is a and the content is the whole line a:b:c.
                String key = line.substring(0, line.indexOf(":"));
                KfmtElement ele = new KfmtElement();
                
                ele.key = key;
                ele.content = line;
                
                entries.put(key, ele);
            } else {
                // Empty lines and lines without a colon are reported and skipped, not stored.
                InfocLog.logDebugOrThrow("kfmt.dat 文件可能被篡改，请检查");
            }
        }
    }
    
}
