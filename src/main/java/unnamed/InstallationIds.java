package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Id of this installation: on first access a random UUID is generated and stored in a file; unchanged until uninstall
 */
public final class InstallationIds {

    private static final String FILE_NAME = "INSTALLATION";

    private static String installationId;

    private InstallationIds() {
    }

    public static synchronized String getInstallationId(Context context) {
        if (installationId == null) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!file.exists()) {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    } finally {
                        out.close();
                    }
                }
                byte[] data = new byte[(int) file.length()];
                InputStream in = new FileInputStream(file);
                try {
                    int read = 0;
                    while (read < data.length) {
                        int count = in.read(data, read, data.length - read);
                        if (count < 0) {
                            break;
                        }
                        read += count;
                    }
                } finally {
                    in.close();
                }
                installationId = new String(data, StandardCharsets.UTF_8);
            } catch (IOException e) {
                return "";
            }
        }
        return installationId;
    }
}
