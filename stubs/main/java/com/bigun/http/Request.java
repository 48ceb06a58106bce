// Stand-in for the com.bigun.http library: see BigunHttp.
package com.bigun.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Request {
    String url, method = "GET", fileKey = "file", downloadFilePath;
    Map<String, String> params;
    List<File> files = new ArrayList<>();
    RequestType requestType = RequestType.JSON;
    int connectTimeOut = 10000, readTimeOut = 10000;

    public static Request create() {
        return new Request();
    }

    public Request setUrl(String url) { this.url = url; return this; }
    public Request setMethod(String method) { this.method = method; return this; }
    public Request setParams(Map<String, String> params) { this.params = params; return this; }
    /** Bodies are always sent as UTF-8. */
    public Request setEncode(boolean encode) { return this; }
    public Request setConnectTimeOut(int connectTimeOut) { this.connectTimeOut = connectTimeOut; return this; }
    public Request setReadTimeOut(int readTimeOut) { this.readTimeOut = readTimeOut; return this; }
    public Request setRequestType(RequestType requestType) { this.requestType = requestType; return this; }
    public Request setFiles(List<File> files) { this.files = files; return this; }
    public Request setFileKey(String fileKey) { this.fileKey = fileKey; return this; }
    public Request setDownloadFilePath(String path) { this.downloadFilePath = path; return this; }
}
