package com.valleren.lx.queen.ui.view;

/**
 * 一个标记接口，用作类型判断
 */
public interface CommentBarMarker {

}
