package com.jaldador.netword.utils;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.commonui.weight.SelectIamgeVIew;
import com.google.gson.JsonObject;
import com.jaldador.netword.modules.RetrofitUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads pictures through ApiService.uploadImg (multipart, part name "file"). The server answers
 * with the usual envelope, {"code":200,"data":{"url":"..."}}, and data.url is handed to the
 * listener. Listeners are always called on the activity's UI thread.
 */
public class UpFileUtils {

    private static final String TAG = "UpFileUtils";
    private static final String PART_NAME = "file";

    public interface UpSingleListance {
        /**
         * @param url   address of the uploaded picture
         * @param index position of the picture in the upload (0 for a single picture)
         */
        void upSingleFileSuccess(String url, int index);

        void upSingleFileFail();
    }

    /**
     * Uploads one picture. A content uri is first copied into the cache directory; when uri is
     * null, path names the file to send instead.
     */
    public static void upSingleFile(Activity activity, Uri uri, String path, UpSingleListance listance, int index) {
        File file;
        if (uri != null) {
            try {
                file = SelectIamgeVIew.getFileFromUri(activity, uri);
            } catch (RuntimeException e) {
                Log.e(TAG, "upSingleFile: cannot read " + uri, e);
                file = null;
            }
        } else {
            file = path == null ? null : new File(path);
        }
        upload(activity, file, listance, index, null);
    }

    /**
     * Uploads files one after another, starting at index. Each success reports its own index and
     * then starts the next file; the first failure reports upSingleFileFail and stops. firstPath
     * is the path of the first picture as the picker gave it, and is only logged.
     */
    public static void upMultipleFiles(Activity activity, ArrayList<File> files, String firstPath, UpSingleListance listance, int index) {
        if (index >= files.size()) {
            return;
        }
        if (index == 0) {
            Log.i(TAG, "upMultipleFiles: " + files.size() + " file(s), first " + firstPath);
        }
        upload(activity, files.get(index), listance, index,
                () -> upMultipleFiles(activity, files, firstPath, listance, index + 1));
    }

    /**
     * Sends one file; after a success, next (if any) runs on the UI thread.
     */
    private static void upload(Activity activity, File file, UpSingleListance listance, int index, Runnable next) {
        // A picture that could not be copied (or a missing path) cannot be sent.
        if (file == null) {
            activity.runOnUiThread(listance::upSingleFileFail);
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(PART_NAME, file.getName(), requestBody);
        RetrofitUtils.getInstance().uploadImg(part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = readUrl(response);
                activity.runOnUiThread(() -> {
                    if (url == null) {
                        listance.upSingleFileFail();
                        return;
                    }
                    listance.upSingleFileSuccess(url, index);
                    if (next != null) {
                        next.run();
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "upload failed: " + file, t);
                activity.runOnUiThread(listance::upSingleFileFail);
            }
        });
    }

    /**
     * data.url of a code-200 answer, or null for an HTTP error, another code or an answer of
     * another shape.
     */
    private static String readUrl(Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            return null;
        }
        try {
            JsonObject root = GsonUtils.getInstance().fromJson(body.string(), JsonObject.class);
            if (root.get("code").getAsInt() != 200) {
                Log.e(TAG, "upload refused: " + root);
                return null;
            }
            return root.getAsJsonObject("data").get("url").getAsString();
        } catch (Exception e) {
            Log.e(TAG, "unexpected upload answer", e);
            return null;
        }
    }
}
