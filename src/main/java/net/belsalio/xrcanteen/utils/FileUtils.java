/*
 * Produces File handles inside a "flower" folder on external storage, giving each one a random
 * UUID name that keeps the original extension. The constructor makes sure the folder exists.
 * createFile only builds the path and creates nothing on disk. It also stores the generated name,
 * so getNewFileName reflects the latest createFile call on this instance.
 */
package net.belsalio.xrcanteen.utils;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class FileUtils {
    /**
     * Stays "" until the first createFile call.
     */
    private String newFileName = "";

    public String getNewFileName() {
        return newFileName;
    }

    /**
     * Field initializers run before the constructor body, so path is set by the time the directory
     * check runs.
     */
    private String path = Environment.getExternalStorageDirectory().toString() + "/flower";

    public FileUtils() {
        File dir = new File(path);

        if (!dir.exists()) {//如果上述文件夹不存在
            dir.mkdirs();
        }
    }


    public File createFile(String fileName) {
        newFileName = getNewFileName(fileName);
        return new File(path, newFileName);
    }

    /**
     * 生成新文件名
     * @param oldFileName 旧文件名(不含路径)
     * @return
     */
    private static String getNewFileName(String oldFileName) {
        // Removing the dashes leaves 32 hex characters. Example: "a.jpg" becomes "<32 hex>.jpg",
        // and "README" becomes the bare hex name.
        String name = UUID.randomUUID().toString().replaceAll("-", "");
        String extension = getExtension(oldFileName);
        return extension == null ? name : String.format("%s.%s", name, extension);
    }

    /**
     * 从文件完整名称分离文件扩展名
     * @param fileName
     * @return
     */
    private static String getExtension(String fileName) {
        // lastIndexOf means "x.tar.gz" yields "gz", and a trailing dot as in "x." yields an empty
        // extension.
        int dot = fileName.lastIndexOf(".");
        if (dot == -1) return null; // 如果没有找到扩展名
        else return fileName.substring(dot+1); // 返回扩展名
    }

}
