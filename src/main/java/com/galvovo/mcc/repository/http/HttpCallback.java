package com.galvovo.mcc.repository.http;

import com.galvovo.framework.http.HttpClient;
import com.galvovo.framework.http.bean.HttpError;

/**
 * The answer to a request, on the main thread; T is the type the data is parsed into.
 */
public abstract class HttpCallback<T> implements HttpClient.Callback<T> {
    @Override
    public abstract void onSuccess(int code, String message, T data);

    @Override
    public abstract void onFailed(HttpError error);
}
