/*
 * Appends tagged text entries to one log file whose directory, name and tag are set by configure.
 * log and logThrowable each wrap a single string in a list and pass it to writeEntries, which
 * formats and writes it. Every method is synchronized on the class, so entries from different
 * threads do not interleave.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger {
    private static String logDirectory = "";
    private static String logFileName = "";
    private static String logTag = "";

    public static synchronized void log(String log) {
        List<String> logs = new ArrayList<String>();
        logs.add(log);
        writeEntries(logs);
    }

    /**
     * Must run before logging; while the name or tag is empty, writeEntries writes nothing.
     */
    public static synchronized void configure(String logPath, String logFilename, String tag) {
        logDirectory = logPath;
        logFileName = logFilename;
        logTag = tag;
    }

    public static synchronized void logThrowable(Throwable ex) {
        List<String> logs = new ArrayList<String>();
        // A null throwable still writes an entry, with empty text after the tag.
        String ex_str = "";
        if (ex != null) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            ex_str = sw.toString();
        }
        logs.add(ex_str);
        writeEntries(logs);
    }

    private static synchronized void writeEntries(List<String> logEntries) {
        // Skips all work unless StringUtil.isEmpty is false for both the file name and the tag.
        if ((!StringUtil.isEmpty(logFileName)) && (!StringUtil.isEmpty(logTag))) {
            StringBuffer entryBuffer = new StringBuffer();
            String newLine = "\n";
            // Entry format is the tag, then ", " before each item, then a newline: tag APP and
            // text started give "APP, started\n".
            entryBuffer.append(logTag);
            for (String log : logEntries) {
                entryBuffer.append(", " + log);
            }
            entryBuffer.append(newLine);
            try {
                File baseDir = new File(logDirectory);
                if (!baseDir.exists()) {
                    baseDir.mkdirs();
                }
                File targetFile = new File(logDirectory, logFileName);
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }
                // Limit file size to 50K
                long logFileSize = targetFile.length();
                FileWriter fileWriter;
                // When the entry would push the file past 51200, the file is truncated and
                // restarted with this entry. For example, 51000 existing plus a 300-character
                // entry gives 51300, so the old content is dropped. File length counts bytes while
                // the buffer counts chars.
                if (logFileSize + entryBuffer.length() <= 51200) {
                    fileWriter = new FileWriter(targetFile, true);
                } else {
                    fileWriter = new FileWriter(targetFile);
                }
                fileWriter.write(entryBuffer.toString());
                fileWriter.flush();
                fileWriter.close();
            } catch (Exception ex) {
            }
        }
    }
}
