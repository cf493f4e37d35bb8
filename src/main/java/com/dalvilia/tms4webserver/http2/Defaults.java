package com.dalvilia.tms4webserver.http2;

final class Defaults {

    // bytes a streamer writes at a time
    static final int BUFFER_SIZE = 8192;

    private Defaults() {
    }

}
