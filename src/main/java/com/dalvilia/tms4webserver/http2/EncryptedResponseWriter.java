package com.dalvilia.tms4webserver.http2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Streams an EncryptedMediaSource's remote content: the response header, then the content from
 * the range start on, fetched with a Range request from the source URL.
 */
class EncryptedResponseWriter extends ResponseWriter {

    /**
     * @param context the TMS4 context the content was opened with; the content reads as it is
     */
    EncryptedResponseWriter(long context, long offset, String header, OutputStream out) {
        super(offset, 0L, null, out);
        this.header = header;
    }

    void setSource(long offset, String url) {
        this.offset = offset;
        this.fileName = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileName).openConnection();
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
            InputStream in = connection.getInputStream();
            out.write(header.getBytes());
            byte[] buffer = new byte[bufferSize];
            int read;
            while (!isInterrupted() && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
