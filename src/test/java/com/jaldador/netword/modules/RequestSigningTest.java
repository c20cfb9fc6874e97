/*
 * Checks request signing in two places: Md5Utils must build its signed string from only the
 * parameters it was given, sorted by key and followed by a timestamp, and
 * RetrofitUtils.TokenHeaderInterceptor must add timestamp and sign query parameters without
 * duplicating existing ones or altering a JSON body. Requests run through a real OkHttpClient
 * whose second interceptor records what the first one hands on and answers with an empty 200, so
 * no network is reached.
 */
package com.jaldador.netword.modules;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.jaldador.netword.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The request signing of Md5Utils and RetrofitUtils.TokenHeaderInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    @Test
    public void md5UtilsSignsEachRequestsOwnParametersInKeyOrder() {
        // Made first so that the id parameter of this earlier call would turn up in the expected
        // string if state carried over to the next getInstance call.
        Md5Utils.getInstance(Map.of("id", 3)).getMd5(); // an earlier request
        Md5Utils md5 = Md5Utils.getInstance(Map.of("room_id", 7, "page", 1));
        String time = md5.getTime();
        // The expected input is the keys in ascending order, page then room_id then timestamp,
        // joined as key=value with &, followed directly by 123; with a time of T it reads
        // page=1&room_id=7&timestamp=T123.
        assertEquals(Md5Util.get("page=1&room_id=7&timestamp=" + time + "123"), md5.getMd5());
    }

    @Test
    public void signedGetSendsItsQueryOnceWithTheTimestampItWasSignedWith() throws IOException {
        Request plain = sent(new Request.Builder().url("http://127.0.0.1/user/user/show").build());
        String timestamp = plain.url().queryParameter("timestamp");
        // A request with no query of its own signs only timestamp=<value>, URL-encoded so that =
        // becomes %3D before hashing; the sign is compared in upper case.
        String signed = URLEncoder.encode("timestamp=" + timestamp, StandardCharsets.UTF_8.name());
        assertEquals(Md5Util.get(signed).toUpperCase(), plain.url().queryParameter("sign"));

        Request paged = sent(new Request.Builder().url("http://127.0.0.1/market/charge/gold?page=2").build());
        assertEquals(List.of("2"), paged.url().queryParameterValues("page"));
        // A single page value and a single sign show that the signed query replaces the existing
        // one rather than being appended to it.
        assertEquals(1, paged.url().queryParameterValues("sign").size());
    }

    @Test
    public void signedPostKeepsTheNumbersOfItsBody() throws IOException {
        Request post = sent(new Request.Builder().url("http://127.0.0.1/market/charge/order")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"id\":5}")).build());
        Buffer body = new Buffer();
        post.body().writeTo(body);
        // The id must still read 5 after the interceptor has handled the body, not a floating form
        // such as 5.0.
        assertEquals("5", JsonParser.parseString(body.readUtf8()).getAsJsonObject().get("id").toString());
    }

    /** The request as TokenHeaderInterceptor hands it on. */
    private static Request sent(Request request) throws IOException {
        // A one-element array because the lambda can only assign into an effectively final
        // variable.
        Request[] out = new Request[1];
        new OkHttpClient.Builder().addInterceptor(new RetrofitUtils.TokenHeaderInterceptor()).addInterceptor(chain -> {
            out[0] = chain.request();
            return new Response.Builder().request(out[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build().newCall(request).execute().close();
        return out[0];
    }
}
