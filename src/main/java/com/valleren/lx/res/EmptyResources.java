package com.valleren.lx.res;

/**
 * 资源id文件的辅助类
 * 
 */
public final class EmptyResources
{
}
