/*
 * Wraps the outcome of one server call, either a transport error or a parsed response, together
 * with the API it came from and an attached object. The error constructor leaves code, msg, time
 * and map at their defaults. The response constructor copies those four fields and leaves
 * volleyError unset.
 */
package com.valleren.lx.scene.model;

import com.android.volley.VolleyError;
import com.valleren.lx.scene.http.SceneApi;

/**
 * 服务器响应返回值
 * 
 * 
 */
public class ScHttpResponseResult extends AbsServerResponse{
	
	private SceneApi urlSceneConstant;
	
	/**
	 * 错误对象
	 */
	private VolleyError volleyError;
	
	private Object targe;
	
	public ScHttpResponseResult(VolleyError volleyError){
		this.volleyError = volleyError;
	}
	
	public ScHttpResponseResult(AbsServerResponse response){
		this.code = response.code;
		this.msg = response.msg;
		this.time = response.time;
		this.map = response.map;
	}
	
	public Object getTarge() {
		return targe;
	}
	
	public SceneApi getUrlSceneConstant() {
		return urlSceneConstant;
	}
	
	public void setTarge(Object targe) {
		this.targe = targe;
	}
	
	public void setUrlSceneConstant(SceneApi urlSceneConstant) {
		this.urlSceneConstant = urlSceneConstant;
	}

}
