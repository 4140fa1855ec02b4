/*
 * Text form field holding a name and a String value, which getValue returns.
 */
package com.valleren.lx.servant.common.http.entity.form;

import com.valleren.lx.servant.common.http.entity.NamedValue;

public class TextFormField implements NamedValue{
    private String name;
    private String value;
    @Override
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Returns a String, not a ContentBody, so these fields suit query strings built by getParams
     * rather than multipart parts.
     */
    @Override
    public Object getValue() {
        return getText();
    }
    
    public void setValue(String value){
        this.value = value;
    }
    public String getText(){
        return value;
    }
}
