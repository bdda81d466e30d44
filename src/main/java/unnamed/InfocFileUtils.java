/*
 * Saves report payloads as .ich files under filesDir/infoc_sdk/<folder> and manages their life
 * through the file name alone. A new name holds the tag, a random UUID, the creation time in
 * milliseconds and a counter that starts at 0. renameWithIndex raises that counter by one on each
 * call, and shouldDiscard reads the time and counter back to decide whether a file is too old or
 * has used up its count. readFileBytes loads a file's contents back.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InfocFileUtils {
    
    /**
     * Builds the same path that saveBytesToFile writes into, but does not create it.
     */
    public static File getSubDir(Context context, String name) {
        return new File(context.getFilesDir() + File.separator
                + "infoc_sdk" + File.separator + name);
    }
    
    /**
     * 保存二进制内容到本地
     *
     * @param folder  目录
     * @param bytes   保存内容
     */
    public static boolean saveBytesToFile(Context context, String folder, String tag, byte[] bytes) {
        if (context == null || bytes == null) {
            return false;
        }
        
        // 创建主目录
        File mainFolder = new File(context.getFilesDir(), "infoc_sdk");
        // The main folder must exist before the subfolder, because mkdir creates only one level at
        // a time.
        if (!mainFolder.exists()) {
            mainFolder.mkdir();
        }
        
        // 创建子目录
        File subFolder = new File(mainFolder, folder);
        if (!subFolder.exists()) {
            subFolder.mkdir();
        }
        
        // 生成 fileName
        String fileName = tag + "_" + UUID.randomUUID().toString()
                + "_" + System.currentTimeMillis() + "_0.ich";
        boolean write = false;
        try {
            File file = new File(subFolder, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            FileChannel channel = fileOutputStream.getChannel();
            // tryLock returns null when another process holds the lock; then nothing is written
            // and false is returned, though an empty file has already been created.
            FileLock lock = channel.tryLock();
            if (lock != null) {
                fileOutputStream.write(bytes);
                lock.release();
                write = true;
            }
            fileOutputStream.close();
            
        } catch (IOException e) {
            InfocLog.logException(e);
        }
        return write;
    }
    
    /**
     * 判断文件是否抛弃
     * 根据文件名判断
     */
    public static boolean shouldDiscard(File file, int discardDay, int discardFin) {
        long createTime = 0;
        int currentNum = 0;
        
        // 取出文件的创建时间
        try {
            String fileName = file.getName();
            // The greedy prefix makes the groups capture the last two numeric segments, so
            // tag_<uuid>_1234_2.ich yields createTime 1234 and currentNum 2.
            Pattern pattern = Pattern.compile(".*_(\\d+)_(\\d+).ich");
            Matcher matcher = pattern.matcher(fileName);
            
            // 没有匹配上，返回 true
            if (!matcher.matches()) {
                // A name that does not match the pattern is always discarded.
                return true;
            }
            
            // 匹配上了，取出时间
            createTime = Long.parseLong(matcher.group(1));
            currentNum = Integer.parseInt(matcher.group(2));
            
            // 把下一次要使用的 index 给到 matcher 对象
            matcher.reset(String.valueOf(currentNum + 1));
        } catch (Exception e) {
            InfocLog.logException(e);
        }
        
        // 创建时间不正常
        if (createTime <= 0) {
            return true;
        }
        
        // 判断文件存在时间
        long daysCount = (long) (0.5 + (System.currentTimeMillis() - createTime) / (24 * 60 * 60 * 1000));
        if (daysCount >= discardDay) {
            // 文件存在时间已经超过了抛弃时间
            return true;
        }
        
        // 当前创建的第 n 个文件大于最大数量 m
        if (currentNum >= discardFin) {
            return true;
        }
        
        return false;
    }
    
    /**
     * 根据提供的文件，读取文件中的二进制
     */
    public static byte[] readFileBytes(File target) throws IOException {
        FileInputStream inputStream = new FileInputStream(target);
        // The buffer size is capped at 1024, but the loop below reads to end of file, so longer
        // files are still returned whole.
        int available = inputStream.available();
        if (available > 1024) {
            available = 1024;
        }
        // A file that reports nothing available, such as an empty one, gives null rather than an
        // empty array.
        if (available <= 0) {
            inputStream.close();
            return null;
        }
        
        byte[] buffer = new byte[available];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while (true) {
            int len;
            if ((len = inputStream.read(buffer)) == -1) {
                break;
            }
            output.write(buffer, 0, len);
        }
        inputStream.close();
        
        return output.toByteArray();
    }
    
    /**
     * 给定一个文件，使文件名包含索引值
     */
    public static void renameWithIndex(File target) {
        try {
            String fileName = target.getName();
            int index = 0;
            // 根据 xxxxx_number.ich，获取最后的 number
            Pattern pattern = Pattern.compile(".*_(\\d+).ich");
            Matcher matcher = pattern.matcher(fileName);
            
            // 如果匹配上，得到 index，否则 index 为 0
            if (matcher.matches()) {
                index = Integer.parseInt(matcher.group(1));
            }
            
            String newName = fileName.replaceAll("_(\\d+).ich", "_" + (index + 1) + ".ich");
            File newFile = new File(target.getParent() + File.separator + newName);
            // If the rename fails, the file keeps its old name and counter without any error being
            // raised.
            if (target.renameTo(newFile)) {
                InfocLog.debug("重命名：" + fileName + "  --> " + newName);
            }
        } catch (Exception e) {
            InfocLog.logException(e);
        }
    }
    
}
