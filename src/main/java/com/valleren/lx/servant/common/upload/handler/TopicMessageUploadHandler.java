/*
 * Converts an UploadFile before its request is sent. When fileUri names an existing local file,
 * that file is posted synchronously to the upload endpoint as the multipart field "file". The
 * returned server URL and the local file's size are then written back into the same object. Files
 * with no local path, or whose local file no longer exists, pass through unchanged.
 */
package com.valleren.lx.servant.common.upload.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.http.entity.NamedValue;
import com.valleren.lx.servant.common.http.entity.form.FileFormField;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.ImageUploadResponse;
import com.valleren.lx.servant.model.file.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题、回答、申请里带的文件：本地文件（fileUri）先上传到服务器，换成服务器上的路径（filePath）；
 * 已上传过的原样返回。上传失败时抛出异常，由上传处理器按失败处理。
 */
public class TopicMessageUploadHandler extends MessageHandler<UploadFile> {

	@Override
	public Class<? extends Object> getModelClass() {
		return UploadFile.class;
	}

	@Override
	public Object convert(UploadFile file) {
		String local = localPath(file.getFileUri());
		// A local file that no longer exists is treated as already uploaded, not as an error.
		if (local == null || !new File(local).exists()) {
			return file;
		}
		FileFormField field = new FileFormField();
		field.setName("file");
		field.setFilePath(local);
		List<NamedValue> params = new ArrayList<NamedValue>();
		params.add(field);
		ApiResponse<ImageUploadResponse> response = ApiClient.syncRequestList(ApiConstants.UPLOAD, null, params,
				null, new TypeToken<ApiResponse<ImageUploadResponse>>() {
				});
		// A null response, a failure flag and an empty result all end in an exception, so the
		// caller never gets a file back without a server path.
		if (response == null || !response.isSuccess() || response.result == null) {
			throw new IllegalStateException("upload failed: " + local);
		}
		file.setFilePath(response.result.url);
		// The size is read from the local file after the upload succeeds and is narrowed to int.
		file.setFileSize((int) new File(local).length());
		return file;
	}

	/** fileUri 里的本地文件路径（file:// 地址或路径），不是本地文件时为 null */
	private static String localPath(String uri) {
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		if (uri.startsWith("file://")) {
			return Uri.parse(uri).getPath();
		}
		return uri.startsWith("/") ? uri : null;
	}
}
