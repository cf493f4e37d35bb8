package com.dalvilia.tms4webserver.http2;

import java.io.OutputStream;

/**
 * Streams one response: the header, then the source's content from offset on, bufferSize bytes at a
 * time, until its end or an interrupt.
 */
public abstract class ResponseWriter extends Thread {

    long offset;
    // the content's whole length in bytes
    final long length;
    String fileName;
    final OutputStream out;
    String header;
    int bufferSize = Defaults.BUFFER_SIZE;

    ResponseWriter(long offset, long length, String fileName, OutputStream out) {
        this.offset = offset;
        this.length = length;
        this.fileName = fileName;
        this.out = out;
    }

    /**
     * Sets the number of bytes written at a time.
     */
    void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

}
