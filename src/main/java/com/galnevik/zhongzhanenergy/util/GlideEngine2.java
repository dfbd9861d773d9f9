package com.galnevik.zhongzhanenergy.util;

/**
 * The picker engine under the name the avatar and service screens use; it loads as GlideLoadEngine does.
 */
public class GlideEngine2 extends GlideLoadEngine {
}
