/*
 * Part of the stand-in game server (see GameServer): reads the first file part of a multipart/form-data body.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {

    private Multipart() {
    }

    static byte[] firstFile(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int headers = start + boundary.length;
            int data = indexOf(body, headerEnd, headers);
            if (data < 0) return null;
            String head = new String(body, headers, data - headers, StandardCharsets.UTF_8);
            data += headerEnd.length;
            int next = indexOf(body, boundary, data);
            if (next < 0) return null;
            if (head.contains("filename=")) return Arrays.copyOfRange(body, data, next - 2);
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
