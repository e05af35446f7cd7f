// Stand-in for the media picker library's FileUtils (com.select.mediaplug), written from its callers.
package com.select.mediaplug;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Copies the file at src to dst (replacing it); returns false when the copy fails. */
    public static boolean copy(String src, String dst) {
        try (InputStream in = new FileInputStream(src)) {
            return copy(in, dst);
        } catch (IOException e) {
            return false;
        }
    }

    static boolean copy(InputStream in, String dst) {
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
