package com.valleren.im;

/**
 * The message database and request helper under the name most callers use; its members
 * stand in GroupApi, which holds them all.
 */
public class ImMessageHelper extends GroupApi {
}
