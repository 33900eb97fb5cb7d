/*
 * Answers a proxy authentication challenge by resending the request with a Basic
 * Proxy-Authorization header. The header value is "Basic " plus the Base64 of "user:password",
 * encoded as ISO-8859-1. Player uses it on the HLS path when both the header and proxy extras are
 * present.
 */
package com.quanotec.player;

import android.os.Bundle;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import okio.ByteString;

public final class ProxyCredentialsAuthenticator implements Authenticator {
    public final Bundle bundle;

    public ProxyCredentialsAuthenticator(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        // User and password are fields 2 and 3 of "host,port,user,password". A value with fewer
        // than four fields throws here.
        String bundleUserStr = bundle.getString("proxy").split(",")[2];
        String bundlePassStr = bundle.getString("proxy").split(",")[3];

        Intrinsics.checkNotNullParameter(bundleUserStr, "username");
        Intrinsics.checkNotNullParameter(bundlePassStr, "password");

        Charset charset = StandardCharsets.ISO_8859_1;
        Intrinsics.checkNotNullExpressionValue(charset, "ISO_8859_1");

        String credentials = bundleUserStr + ":" + bundlePassStr;

        Intrinsics.checkNotNullParameter(credentials, "<this>");
        byte[] bytes = credentials.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");

        // For example, user "u" and password "p" give "u:p" and the header value "Basic dTpw".
        String encodedCredentials = Intrinsics.stringPlus("Basic ", ByteString.of(bytes).base64());

        Request request = response.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Proxy-Authorization", encodedCredentials);
        return builder.build();
    }
}
