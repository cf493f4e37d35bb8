package com.dalvilia.tms4webserver.http2;

/**
 * What a ResponseBase serves: remote content opened through the TMS4 library, or a local file.
 */
public enum ResponseType {
    STREAM,
    FILE
}
