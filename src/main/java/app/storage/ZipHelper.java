/*
 * Extracts zip archives into a folder and packs a directory tree into a caller-supplied
 * ZipOutputStream. unzip copies each entry through a 4096-byte buffer only after checking that its
 * canonical path stays inside the output folder. zipDirectory walks subfolders recursively, skips
 * .zip files and names each entry by its path from the data folder onward. The caller owns zos and
 * must finish or close it after zipDirectory returns.
 */
package app.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipHelper {
    public static void unzip(String str, String outputFolder) throws IOException {
        int BUFFER = 4096;
        ZipFile zipFile = new ZipFile(new File(str));
        new File(outputFolder).mkdir();
        // The canonical form resolves .. segments and symbolic links, so the containment check
        // below compares real locations.
        String destination = new File(outputFolder).getCanonicalPath();
        Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();
        while (zipEnum.hasMoreElements()) {
            ZipEntry zipEntry = zipEnum.nextElement();
            String name = zipEntry.getName();
            File destFile = new File(outputFolder, name);
            File destinationParent = destFile.getParentFile();
            String canonicalPath = destFile.getCanonicalPath();
            // Reject entries that would be extracted outside the output folder.
            StringBuilder prefix = new StringBuilder(destination);
            prefix.append(File.separator);
            // The trailing separator keeps a sibling such as /out2 from passing as inside /out;
            // for example, entry ../x.txt under /out resolves to /x.txt and is rejected.
            if (!canonicalPath.startsWith(prefix.toString())) {
                throw new IOException(com.google.android.gms.ads.internal.util.client.a_2.d("Invalid zip entry path: ", name));
            }
            // Only the parent folders are created here, so an empty directory entry leaves no
            // folder of its own.
            destinationParent.mkdirs();
            if (!zipEntry.isDirectory()) {
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                byte[] buffer = new byte[BUFFER];
                FileOutputStream fos = new FileOutputStream(destFile);
                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
                while (true) {
                    int len = bis.read(buffer, 0, BUFFER);
                    if (len == -1) {
                        break;
                    }
                    dest.write(buffer, 0, len);
                }
                dest.flush();
                // Closing dest also closes the FileOutputStream it wraps.
                dest.close();
                bis.close();
            }
        }
    }

    public static void zipDirectory(File directory, ZipOutputStream zos) throws IOException {
        File[] files = directory.listFiles();
        byte[] buffer = new byte[4096];
        for (File file : files) {
            if (file.isDirectory()) {
                zipDirectory(file, zos);
            } else {
                String absolutePath = file.getAbsolutePath();
                // A dot before the last path separator does not start an extension.
                boolean isZip;
                if (absolutePath == null) {
                    isZip = false;
                } else {
                    int dotIndex = absolutePath.lastIndexOf('.');
                    // Example: /a.b/file has its last dot before the last slash, so dotIndex
                    // becomes -1 and the extension is empty.
                    if (Math.max(absolutePath.lastIndexOf('/'), absolutePath.lastIndexOf('\\')) > dotIndex) {
                        dotIndex = -1;
                    }
                    String extension = dotIndex == -1 ? "" : absolutePath.substring(dotIndex + 1);
                    // The comparison is case-sensitive, so a file ending in .ZIP is still added.
                    isZip = extension.equals("zip");
                }
                if (!isZip) {
                    FileInputStream fis = new FileInputStream(file.getAbsolutePath());
                    String path = file.getAbsolutePath();
                    // The offset 7 skips "/files/" within "/files/data", so /x/files/data/a.txt
                    // becomes the entry data/a.txt.
                    String entryName = path.substring(path.indexOf("/files/data") + 7);
                    ZipEntry ze = new ZipEntry(entryName);
                    zos.putNextEntry(ze);
                    while (true) {
                        int len = fis.read(buffer);
                        if (len <= 0) {
                            break;
                        }
                        zos.write(buffer, 0, len);
                    }
                    zos.closeEntry();
                    fis.close();
                }
            }
        }
    }
}
