/*
 * Holds two fixed int IDs with consecutive values for boolean resources.
 */
package com.valleren.lx.res;

/**
 * 资源id文件的辅助类
 * 
 */
public final class BoolResources
{
    public static final int default_circle_indicator_centered = 2131296256;
    
    public static final int default_circle_indicator_snap = 2131296257;
    
}
