package com.quanotec.player;

import a8.a0_2;
import a8.c_2;
import a8.d0_2;
import a8.x;

import android.os.Bundle;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import m8.g_2;

import w7.b_2;

/**
 * Same credential handling as ProxyCredentialsAuthenticator; used when a proxy is set without a
 * header.
 */
public final class ProxyCredentialsAuthenticatorAlt implements c_2 {
    public final Bundle bundle;

    public ProxyCredentialsAuthenticatorAlt(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final x a(d0_2 route, a0_2 response) {
        // Fields 2 and 3 of "host,port,user,pass". Fewer fields throws at the time of the
        // challenge.
        String bundleUserStr = bundle.getString("proxy").split(",")[2];
        String bundlePassStr = bundle.getString("proxy").split(",")[3];

        b_2.d(bundleUserStr, "username");
        b_2.d(bundlePassStr, "password");

        Charset charset = StandardCharsets.ISO_8859_1;
        b_2.c(charset, "ISO_8859_1");

        String credentials = bundleUserStr + ":" + bundlePassStr;

        g_2 emptyBytes = g_2.r;
        b_2.d(credentials, "<this>");
        byte[] bytes = credentials.getBytes(charset);
        b_2.c(bytes, "(this as java.lang.String).getBytes(charset)");

        // Encoded as ISO-8859-1 bytes with the "Basic " scheme. A rebuilt request is always
        // returned, never null.
        String encodedCredentials = b_2.h(new g_2(bytes).a(), "Basic ");

        x request = response.o;
        request.getClass();
        x.a_2 builder = new x.a_2(request);
        builder.a("Proxy-Authorization", encodedCredentials);
        return builder.b();
    }
}
