// Stand-in for the com.bigun.http library: see BigunHttp.
package com.bigun.http;

public class Response {
    public int responseCode;
    /** The body, or for a download the path that the body was written to. */
    public String result;
}
