// Stand-in for the com.bigun.http library, which is not served: a small working replacement on
// HttpURLConnection. Requests run on ThreadPoolManager's pool and answer on the main looper. JSON sends
// the params as a JSON body, FileUpload a multipart form of the params and of each file under fileKey,
// Download writes the body to downloadFilePath. No connection answers onFailure(e, 0); an HTTP error
// answers onFailure with the error body as the exception's message and the status code.
package com.bigun.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.json.JSONObject;

public class BigunHttp {

    public static void post(Request request, IHttpListener listener) {
        get(request.setMethod("POST"), listener);
    }

    public static void get(final Request request, final IHttpListener listener) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Response response = new Response();
                Exception error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(request.connectTimeOut);
                    connection.setReadTimeout(request.readTimeOut);
                    connection.setRequestMethod(request.method);
                    if (request.method.equals("POST")) {
                        connection.setDoOutput(true);
                        writeBody(connection, request);
                    }
                    response.responseCode = connection.getResponseCode();
                    if (response.responseCode >= 400) {
                        error = new IOException(new String(connection.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
                    } else if (request.requestType == RequestType.Download) {
                        Files.copy(connection.getInputStream(), new File(request.downloadFilePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        response.result = request.downloadFilePath;
                    } else {
                        response.result = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Exception failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailure(failure, response.responseCode);
                        }
                    }
                });
            }
        });
    }

    private static void writeBody(HttpURLConnection connection, Request request) throws IOException {
        String boundary = "bigun" + System.nanoTime();
        boolean upload = request.requestType == RequestType.FileUpload;
        connection.setRequestProperty("Content-Type", upload ? "multipart/form-data; boundary=" + boundary : "application/json");
        OutputStream out = connection.getOutputStream();
        if (!upload) {
            write(out, new JSONObject(request.params).toString());
            return;
        }
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n");
        }
        for (File file : request.files) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + request.fileKey + "\"; filename=\"" + file.getName() + "\"\r\n\r\n");
            Files.copy(file.toPath(), out);
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
