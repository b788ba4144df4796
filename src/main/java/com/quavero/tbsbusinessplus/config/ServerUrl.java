package com.quavero.tbsbusinessplus.config;

/**
 * The one place that reads the server setting. When the system property "tbs.server" is given
 * (for example http://127.0.0.1:8080/), every server address the app names goes to that server
 * instead, with its path kept; without it the addresses stay as written.
 */
public class ServerUrl {

    public static final String PROPERTY = "tbs.server";

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "" : url.substring(pathStart + 1);
        return (server.endsWith("/") ? server : server + "/") + path;
    }
}
