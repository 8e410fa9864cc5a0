/*
 * Reads a local image file, Base64-encodes its bytes and posts them with the file name to the
 * upload endpoint, then reports back through the supplied callback. All the work runs in the
 * constructor, so creating an instance is the upload. The local path and the caller's tag are
 * echoed in the callbacks so replies can be matched to requests. A read error goes to the failure
 * callback and no request is sent.
 */
package com.jh.live.governance.utils;

import android.content.Context;
import android.util.Base64;

import com.jh.common.app.application.AddressConfig;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a saved image file and reports the address the server keeps it under.
 */
public class FindFaultImageUtils {

    /**
     * Result callbacks. imageTag is the object the caller passed in, handed back untouched.
     */
    public interface ImageFileUpLoadInterface {
        void upLoadSuccess(String locFilePath, String fileUrl, Object imageTag);

        void upLoadFaild(String json, Object imageTag);
    }

    public FindFaultImageUtils(Context context, final String locFilePath, final ImageFileUpLoadInterface callback,
                               final Object imageTag) {
        Map<String, String> request = new HashMap<>();
        try {
            request.put("FileName", new File(locFilePath).getName());
            // The whole file is read into memory and encoded without line breaks (NO_WRAP).
            request.put("Data", Base64.encodeToString(Files.readAllBytes(new File(locFilePath).toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            // The exception message may be null. The method returns here, so no upload is
            // attempted.
            callback.upLoadFaild(e.getMessage(), imageTag);
            return;
        }
        HttpRequestUtils.postHttpData(request, AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/File/Upload",
                new ICallBack<String>() {
                    @Override
                    public void success(String fileUrl) {
                        // The reply body, parsed as a String, is taken as the stored file's
                        // address.
                        callback.upLoadSuccess(locFilePath, fileUrl, imageTag);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNotNetWork) {
                        callback.upLoadFaild(errMsg, imageTag);
                    }
                }, String.class);
    }
}
