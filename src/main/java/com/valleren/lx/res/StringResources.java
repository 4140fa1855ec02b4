/*
 * Holds a single fixed int ID for the date string resource.
 */
package com.valleren.lx.res;

/**
 * 资源id文件的辅助类
 * 
 */
public final class StringResources
{
    public static final int date = 2131099648;
}
