// Stand-in for the com.bigun.http library: see BigunHttp.
package com.bigun.http;

public enum RequestType {
    JSON, FileUpload, Download
}
