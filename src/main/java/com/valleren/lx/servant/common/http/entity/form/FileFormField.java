/*
 * Form part for a file upload: setFilePath turns a path into a ProgressFileBody, and getValue
 * returns that body so HttpMethod.getEntity can cast it to ContentBody.
 */
package com.valleren.lx.servant.common.http.entity.form;

import android.text.TextUtils;

import com.valleren.lx.servant.common.http.entity.NamedValue;

import java.io.File;

import org.apache.http.entity.mime.content.ContentBody;

public class FileFormField implements NamedValue{
    private String name;
    private ContentBody body;
    
    private void setFile(File file) {
        body = new ProgressFileBody(file, "application/x-www-form-urlencoded");
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Object getValue() {
        return getBody();
    }
    
    public void setFilePath(String path){
        // A null or empty path leaves the body unchanged, so a field whose path was never set
        // returns null.
        if(!TextUtils.isEmpty(path))
        setFile(new File(path));
    }
    public ContentBody getBody(){
        return body;
    }
}
