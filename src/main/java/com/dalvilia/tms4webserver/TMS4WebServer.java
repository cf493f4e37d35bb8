package com.dalvilia.tms4webserver;

import android.os.Build;

public class TMS4WebServer {

    /**
     * @return true from Android 9 (Pie) on, where the server takes TLS sockets
     */
    public static boolean isCheckPieVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

}
