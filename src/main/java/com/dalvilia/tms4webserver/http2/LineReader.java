package com.dalvilia.tms4webserver.http2;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an HTTP request (the URI of its request line, the start of its Range header) and makes
 * the header of its response.
 */
public class LineReader {

    private static final Pattern RANGE = Pattern.compile("(?i)range:\\s*bytes=(\\d{1,18})-\\d*\\s*");

    private String uri;
    private long rangeStart = -1;

    LineReader(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        if (line == null) {
            return;
        }
        String[] parts = line.split(" ");
        if (parts.length > 1) {
            uri = parts[1];
        }
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            Matcher matcher = RANGE.matcher(line);
            if (matcher.matches()) {
                rangeStart = Long.parseLong(matcher.group(1));
            }
        }
    }

    /**
     * @return the request's URI, null when there was no request line
     */
    public String getUri() {
        return uri;
    }

    public boolean hasRange() {
        return rangeStart >= 0;
    }

    /**
     * @return the first byte asked for, 0 without a Range header
     */
    public long getRangeStart() {
        return hasRange() ? rangeStart : 0L;
    }

    /**
     * Makes the response header for content of the given length: 206 with a Content-Range for a
     * range request, else 200. The context plays no part in the header.
     */
    public String createHeader(long context, long length, String date, String mimeType) {
        long start = getRangeStart();
        StringBuilder sb = new StringBuilder();
        if (hasRange()) {
            sb.append("HTTP/1.1 206 Partial Content\r\n");
            sb.append("Content-Range: bytes ").append(start).append('-').append(length - 1).append('/').append(length).append("\r\n");
        } else {
            sb.append("HTTP/1.1 200 OK\r\n");
        }
        sb.append("Content-Type: ").append(mimeType).append("\r\n");
        sb.append("Content-Length: ").append(length - start).append("\r\n");
        sb.append("Last-Modified: ").append(date).append("\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        sb.append("Connection: close\r\n\r\n");
        return sb.toString();
    }

}
