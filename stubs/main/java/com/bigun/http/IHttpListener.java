// Stand-in for the com.bigun.http library: see BigunHttp.
package com.bigun.http;

public interface IHttpListener {
    void onSuccess(Response response);

    void onFailure(Exception e, int responseCode);
}
