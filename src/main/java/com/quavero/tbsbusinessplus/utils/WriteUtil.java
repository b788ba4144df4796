package com.quavero.tbsbusinessplus.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Writes a multipart/form-data body for the image upload screens and reads the reply.
 * <p>
 * The boundary is fixed: the screens declare "multipart/form-data; boundary=--my_boundary--" in
 * their Content-Type header and never pass it in. Each write call emits complete parts, so the
 * calls can follow one another in any order; paramsEnd closes the body.
 */
public class WriteUtil {

    /**
     * Must equal the boundary in the callers' Content-Type header.
     */
    private static final String BOUNDARY = "--my_boundary--";
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";

    /**
     * One text part per entry: name = key, body = value (UTF-8).
     */
    public static void writeStringParams(Map<String, String> textParams, DataOutputStream ds) throws IOException {
        if (textParams == null) {
            return;
        }
        for (Map.Entry<String, String> entry : textParams.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
            sb.append(LINE_END);
            sb.append(value).append(LINE_END);
            ds.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        ds.flush();
    }

    /**
     * One file part per entry: name = key, filename = the file's name, then the file's bytes.
     */
    public static void writeFileParams(Map<String, File> fileParams, DataOutputStream ds) throws IOException {
        if (fileParams == null) {
            return;
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                    .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type: ").append(getContentType(file)).append(LINE_END);
            sb.append(LINE_END);
            ds.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            ds.write(getBytes(file));
            ds.write(LINE_END.getBytes(StandardCharsets.UTF_8));
        }
        ds.flush();
    }

    /**
     * Closing delimiter of the body.
     */
    public static void paramsEnd(DataOutputStream ds) throws IOException {
        ds.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes(StandardCharsets.UTF_8));
        ds.flush();
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            is.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] getBytes(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static String getContentType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }
}
