package com.dalvilia.tms4webserver.http2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;

/**
 * A local file: its path is looked up under the server's root path in the session's app root, and
 * a RangeStreamer serves it from the range asked for.
 */
public class FileConnection extends ResponseBase {

    static final int ERROR_NO_APP_ROOT = 1;
    static final int ERROR_NO_FILE = 2;
    static final int ERROR_UNREADABLE = 3;

    private String appRoot;
    private File file;
    private long contentLength;

    FileConnection(String path) {
        super(path);
        type = ResponseType.FILE;
    }

    public int prepare(String appRoot) {
        return prepareWithOption(appRoot, null, 0);
    }

    public int prepare(String appRoot, String sessionPath) {
        return prepareWithOption(appRoot, sessionPath, 0);
    }

    /**
     * Starts the session in the app root, which must be a folder. Reading a plain file needs
     * neither the session path nor the option.
     */
    public int prepareWithOption(String appRoot, String sessionPath, int option) {
        if (appRoot == null || !new File(appRoot).isDirectory()) {
            return ERROR_NO_APP_ROOT;
        }
        this.appRoot = appRoot;
        return 0;
    }

    public int resolve(String rootPath) {
        file = new File(appRoot, rootPath + path);
        return file.isFile() ? 0 : ERROR_NO_FILE;
    }

    /**
     * Reads the file's length and date.
     */
    public int getInfo() {
        if (!file.canRead()) {
            return ERROR_UNREADABLE;
        }
        contentLength = file.length();
        lastModified = file.lastModified();
        return 0;
    }

    @Override
    public int open() {
        return getInfo();
    }

    // a plain file holds no library context
    @Override
    public int closeContext() {
        return 0;
    }

    @Override
    public void writeTo(OutputStream out, LineReader reader, int outputBufferSize) {
        if (worker != null && reader.hasRange()) {
            stopWorker();
        }
        worker = new RangeStreamer(reader.getRangeStart(), contentLength, file.getPath(), new BufferedOutputStream(out));
        worker.header = reader.createHeader(0L, contentLength, formatDate(lastModified), getMimeType());
        worker.setBufferSize(outputBufferSize);
        worker.start();
    }

}
