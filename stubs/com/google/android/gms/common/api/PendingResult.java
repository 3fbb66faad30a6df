// Stand-in for Google Play services' PendingResult: the result is built and delivered on the main thread, only if the client was connected at the call.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class PendingResult<R extends Result> {

    private final boolean connected;
    private final Supplier<R> result;

    public PendingResult(GoogleApiClient client, Supplier<R> result) {
        this.connected = client != null && client.isConnected();
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        if (!connected)
            return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result.get()));
    }
}
